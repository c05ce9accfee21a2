/*
 * Plays a round and opens the in-game menu, state 15, with either the left soft key or key 1, then
 * checks that Continue resumes, New Game restarts, Main Menu leaves, and UP wraps the bullet to
 * Exit, which ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import com.nokia.mid.ui.FullCanvas;
import org.junit.Test;

public class InGameMenuTest extends MidletTest
{
    static void openMenu(int code)
    {
        key(code);
        await("the in-game menu", () -> midlet.state == 15 && display().getCurrent() == midlet.intro);
    }

    @Test
    public void menuContinuesRestartsLeavesAndExits()
    {
        play();
        // Level 2 and score 300 let Continue be told apart from New Game, which sets them back to
        // 1 and 0.
        between(() -> { midlet.level = 2; midlet.score = 300; });
        openMenu(FullCanvas.KEY_SOFTKEY1);
        String menu = drawn(g -> midlet.intro.paint(g));
        assertTrue(menu.contains("Continue2play") && menu.contains("New Game") && menu.contains("Main Menu"));
        action(Canvas.FIRE);
        await("the game to go on", () -> display().getCurrent() == midlet.gameCanvas && midlet.state == 10);
        assertEquals(2, midlet.level);
        openMenu(Canvas.KEY_NUM1);
        select(2);
        action(Canvas.FIRE);
        await("a new game", () -> display().getCurrent() == midlet.gameCanvas && midlet.level == 1);
        assertEquals(0, midlet.score);
        openMenu(FullCanvas.KEY_SOFTKEY1);
        select(3);
        action(Canvas.FIRE);
        await("the main menu", () -> midlet.state == 2);
        // After leaving a round for the main menu, the menu offers Continue2play.
        assertTrue(drawn(g -> midlet.intro.paint(g)).contains("Continue2play"));
        play();
        openMenu(FullCanvas.KEY_SOFTKEY1);
        // UP from the first item wraps to item 4, Exit, drawn at y 107.
        action(Canvas.UP);
        await("the bullet on Exit", () -> midlet.selectno == 4 && midlet.selecty == 107);
        action(Canvas.FIRE);
        awaitEnd();
    }
}
