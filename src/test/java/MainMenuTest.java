/*
 * Drives the main menu: the bullet wrapping at both ends, FIRE opening screens and FIRE again
 * returning, the Sound item switching off and on, and How2play turning between its two pages. Each
 * test first goes to the menu's first item through toMainMenu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class MainMenuTest extends MidletTest
{
    @Test
    public void bulletWrapsBothWays()
    {
        toMainMenu();
        action(Canvas.UP);
        // Items are 15 pixels apart from y 62, so UP from item 1 lands on item 8 at 62 + 7 * 15 =
        // 167, and DOWN from there wraps back to 62.
        await("the bullet on Exit", () -> midlet.selectno == 8 && midlet.selecty == 62 + 7 * 15);
        action(Canvas.DOWN);
        await("the bullet on the first item", () -> midlet.selectno == 1 && midlet.selecty == 62);
    }

    @Test
    public void fireOpensEachScreenAndReturns()
    {
        toMainMenu();
        // Items 1, 4 and 8 are left out; the rest open states 3 to 7 in order, so item 2 opens
        // state 3 and item 5 opens state 5.
        int[] items = {2, 3, 5, 6, 7};
        int[] states = {3, 4, 5, 6, 7};
        for(int i = 0; i < items.length; i++)
        {
            final int state = states[i];
            select(items[i]);
            action(Canvas.FIRE);
            await("screen " + state, () -> midlet.state == state);
            action(Canvas.FIRE);
            await("the menu from screen " + state, () -> midlet.state == 2);
        }
        // The menu still draws its items after the five round trips, About among them.
        assertTrue(drawn(g -> midlet.intro.paint(g)).contains("About"));
    }

    @Test
    public void fireOnSoundSwitchesItOffAndOn()
    {
        toMainMenu();
        select(4);
        assertTrue(drawn(g -> midlet.intro.paint(g)).contains("Sound ON"));
        action(Canvas.FIRE);
        // sound 1 goes with the Sound OFF label and 0 with Sound ON.
        await("sound off", () -> midlet.sound == 1);
        assertTrue(drawn(g -> midlet.intro.paint(g)).contains("Sound OFF"));
        action(Canvas.FIRE);
        await("sound on", () -> midlet.sound == 0);
    }

    @Test
    public void how2playTurnsBetweenItsTwoPages()
    {
        toMainMenu();
        select(3);
        action(Canvas.FIRE);
        await("How2play", () -> midlet.state == 4);
        assertTrue(drawn(g -> midlet.intro.paint(g)).contains("Press 4 or LEFT"));
        action(Canvas.DOWN);
        action(Canvas.DOWN);
        // An empty pass on the event thread lets both DOWN presses be handled before page is read;
        // the second page has no Press 4 or LEFT hint.
        between(() -> {});
        assertEquals(1, midlet.page);
        assertFalse(drawn(g -> midlet.intro.paint(g)).contains("Press 4 or LEFT"));
        action(Canvas.UP);
        action(Canvas.UP);
        between(() -> {});
        assertEquals(0, midlet.page);
        action(Canvas.FIRE);
        // The menu consumes the UP and DOWN that stayed latched on the How2play screen.
        await("the menu", () -> midlet.state == 2 && midlet.up1 == 0 && midlet.down1 == 0);
    }
}
