package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's FullCanvas, which a Nokia phone supplies and no registry
 * serves. A Canvas that takes the whole screen and hands every key, the soft keys included, to
 * the subclass's keyPressed.
 */
public abstract class FullCanvas extends Canvas
{
    /** The left soft key's code on Nokia phones and on MicroEmulator's default device. */
    public static final int KEY_SOFTKEY1 = -6;
    /** The right soft key's code. */
    public static final int KEY_SOFTKEY2 = -7;

    protected FullCanvas()
    {
        setFullScreenMode(true);
    }
}
