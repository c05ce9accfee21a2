package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for the Nokia UI API's DirectUtils, which a Nokia phone supplies and no registry
 * serves. Its DirectGraphics draws on the MIDP Graphics through drawRegion with the matching
 * Sprite transform.
 */
public class DirectUtils
{
    public static DirectGraphics getDirectGraphics(final Graphics g)
    {
        return new DirectGraphics()
        {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation)
            {
                g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform(manipulation), x, y, anchor);
            }
        };
    }

    /**
     * Nokia's rotations turn counter-clockwise and Sprite's turn clockwise, so ROTATE_90 is
     * TRANS_ROT270 and ROTATE_270 is TRANS_ROT90.
     */
    static int transform(int manipulation)
    {
        switch(manipulation)
        {
            case DirectGraphics.FLIP_HORIZONTAL:
                return Sprite.TRANS_MIRROR;
            case DirectGraphics.ROTATE_90:
                return Sprite.TRANS_ROT270;
            case DirectGraphics.ROTATE_270:
                return Sprite.TRANS_ROT90;
            default:
                return Sprite.TRANS_NONE;
        }
    }
}
