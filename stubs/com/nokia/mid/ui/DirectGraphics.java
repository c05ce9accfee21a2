package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the Nokia UI API's DirectGraphics, which a Nokia phone supplies and no registry
 * serves. Only the image drawing with a manipulation that the game uses.
 */
public interface DirectGraphics
{
    /** Mirrors the image left to right. */
    int FLIP_HORIZONTAL = 0x2000;
    /** Turns the image 90 degrees counter-clockwise. */
    int ROTATE_90 = 90;
    /** Turns the image 270 degrees counter-clockwise. */
    int ROTATE_270 = 270;

    /**
     * Draws img at x, y with the anchor of Graphics.drawImage, after the manipulation; 0 draws
     * it unchanged.
     */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
