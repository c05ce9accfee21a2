/*
 * Checks the running round's controls and scoring: the tripper's speed and bench limits, peels
 * thrown by FIRE and 0, the score each walker's fall gives, a walker passing a peel in the other
 * lane, and pausing. Scenes are placed between frames with quiet, landedPeel and joggerAtPeel, and
 * progress is read from time1 and gamePaint.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import com.nokia.mid.ui.FullCanvas;
import org.junit.Test;

public class PlayTest extends MidletTest
{
    /** Holds the key of a game action down until the tripper stops at x, and two frames more. */
    static void holdUntil(int gameAction, final int x)
    {
        int code = midlet.gameCanvas.getKeyCode(gameAction);
        display().keyPressed(code);
        // The key stays down, so the tripper keeps moving until the bench edge stops it at x.
        await("the tripper at " + x, () -> midlet.tripperX == x);
        final int reached = midlet.time1;
        // Two more frames with the key still down show that x is a limit and not a point passed on
        // the way; the final check catches any step beyond it.
        await("two more frames", () -> midlet.time1 >= reached + 2);
        display().keyReleased(code);
        assertEquals(x, midlet.tripperX);
    }

    /**
     * The tripper moves 5 pixels a frame, so n frames of RIGHT add 5n to tripperX; the bench stops
     * it at 115 on the right and 30 on the left.
     */
    @Test
    public void tripperMovesFivePixelsAFrameWithinTheBench()
    {
        play();
        // A hidden peel keeps time1 counting frames without calling the broom.
        between(() -> {
            quiet();
            midlet.peelcnt = 1;
            midlet.showpeel[1] = 1;
            // Starting at 40 leaves room for several 5-pixel steps before the 115 limit.
            midlet.tripperX = 40;
        });
        int code = midlet.gameCanvas.getKeyCode(Canvas.RIGHT);
        display().keyPressed(code);
        final int[] start = new int[2];
        // The start frame and position are read in one pass so they belong to the same frame.
        between(() -> { start[0] = midlet.time1; start[1] = midlet.tripperX; });
        await("a few frames", () -> midlet.time1 >= start[0] + 4);
        between(() -> assertEquals(5 * (midlet.time1 - start[0]), midlet.tripperX - start[1]));
        display().keyReleased(code);
        holdUntil(Canvas.RIGHT, 115);
        holdUntil(Canvas.LEFT, 30);
    }

    /**
     * Key 0 throws to the far lane (peelpos 2, y roadry + 5) and FIRE to the near lane (peelpos 1,
     * y roadly + 5), both at the tripper's x of 60, filling slots 1 and 2 in turn.
     */
    @Test
    public void fireAndZeroThrowOnePeelAtATime()
    {
        play();
        between(() -> { quiet(); midlet.tripperX = 60; });
        key(Canvas.KEY_NUM0);
        action(Canvas.FIRE);
        // peelfire back at 0 means the thrown peel has landed and a new throw can begin.
        await("the far peel to land", () -> midlet.peelfire == 0 && midlet.peelcnt == 1);
        assertEquals(2, midlet.peelpos[1]);
        assertEquals(60, midlet.peelsx[1]);
        assertEquals(midlet.roadry + 5, midlet.peelsy[1]);
        assertEquals(1, midlet.touch[1]);
        action(Canvas.FIRE);
        await("the near peel to land", () -> midlet.peelfire == 0 && midlet.peelcnt == 2);
        assertEquals(1, midlet.peelpos[2]);
        assertEquals(midlet.roadly + 5, midlet.peelsy[2]);
        // With slot 99, the last, taken, neither key throws.
        between(() -> { midlet.peelcnt = 99; midlet.time1 = 0; });
        action(Canvas.FIRE);
        key(Canvas.KEY_NUM0);
        // An empty pass lets both key events be handled before the slot count and peelfire are
        // checked.
        between(() -> {});
        assertEquals(99, midlet.peelcnt);
        assertEquals(0, midlet.peelfire);
    }

    /**
     * Starting from 100, the jogger adds 50 to make 150, the girl doubles it to 300, and the old
     * man and old lady halve it to 150 and then 75; only the first two raise tripcnt, which ends
     * at 2.
     */
    @Test
    public void tripsScoreByWhoFalls()
    {
        play();
        // The jogger in the far lane adds 50 and uses the peel up.
        between(() -> { joggerAtPeel(); midlet.score = 100; midlet.tripcnt = 0; });
        await("the jogger to trip", () -> midlet.grlwfall != 0);
        assertEquals(150, midlet.score);
        assertEquals(1, midlet.tripcnt);
        // The trip hides the peel (showpeel 1) and clears touch, so the same peel cannot trip
        // another walker.
        assertEquals(1, midlet.showpeel[1]);
        assertEquals(0, midlet.touch[1]);
        String status = drawn(g -> midlet.gameCanvas.paint(g));
        assertTrue(status.contains("SCORE: 150"));
        // The status line shows the new score and a dropping count still at 0.
        assertTrue(status.contains("POOP: 0"));
        // The girl in the near lane doubles the score.
        between(() -> {
            quiet();
            landedPeel(80, 1);
            midlet.kudidir = 1;
            midlet.gameCanvas.kudiinit();
            // The girl starts at 60 in the near lane with kudidir 1 and reaches the peel at 80
            // from the left.
            midlet.kudix = 60;
        });
        await("the girl to trip", () -> midlet.kudifall != 0);
        assertEquals(300, midlet.score);
        // The old man and the old lady each halve it, and don't count as trips.
        between(() -> {
            quiet();
            landedPeel(80, 2);
            midlet.buddidir = 0;
            midlet.gameCanvas.buddiinit();
            // With direction 0 from x 85, the old man reaches the far-lane peel at 80 from the
            // right, as the jogger did.
            midlet.buddix = 85;
        });
        await("the old man to trip", () -> midlet.buddifall != 0);
        assertEquals(150, midlet.score);
        between(() -> {
            quiet();
            landedPeel(80, 2);
            midlet.buddadir = 0;
            midlet.gameCanvas.buddainit();
            midlet.buddax = 85;
        });
        await("the old lady to trip", () -> midlet.buddafall != 0);
        assertEquals(75, midlet.score);
        assertEquals(2, midlet.tripcnt);
    }

    /**
     * A far-lane jogger walks over a near-lane peel; by x 60 it has not fallen and the peel is
     * still shown.
     */
    @Test
    public void walkerPassesAPeelInTheOtherLane()
    {
        play();
        between(() -> {
            quiet();
            landedPeel(80, 1);
            midlet.grlwdir = 0;
            midlet.gameCanvas.grlwinit();
            midlet.grlwx = 85;
        });
        await("the jogger to pass the peel", () -> midlet.grlwx < 60);
        assertEquals(0, midlet.grlwfall);
        assertEquals(0, midlet.showpeel[1]);
    }

    /**
     * The right soft key toggles the pause; while paused, LEFT sets no kpl and the tripper stays
     * put. Hiding the canvas behind another screen also pauses the game, and the soft key resumes
     * it.
     */
    @Test
    public void rightSoftKeyPausesAndAHiddenGamePausesItself()
    {
        play();
        key(FullCanvas.KEY_SOFTKEY2);
        await("the pause", () -> midlet.checkPause);
        assertTrue(drawn(g -> midlet.gameCanvas.paint(g)).contains("Game Paused"));
        final int paused = midlet.tripperX;
        display().keyPressed(midlet.gameCanvas.getKeyCode(Canvas.LEFT));
        between(() -> {});
        assertFalse(midlet.kpl);
        display().keyReleased(midlet.gameCanvas.getKeyCode(Canvas.LEFT));
        assertEquals(paused, midlet.tripperX);
        key(FullCanvas.KEY_SOFTKEY2);
        await("the game to go on", () -> !midlet.checkPause);
        // The round must be painting again, with gamePaint at 5, before the canvas is hidden.
        await("five frames", () -> midlet.gamePaint == 5);
        // Showing another Form takes the game canvas off the display, and that alone must set
        // checkPause.
        between(() -> midlet.display.setCurrent(new Form("Call")));
        await("the pause of a hidden game", () -> midlet.checkPause);
        between(() -> midlet.display.setCurrent(midlet.gameCanvas));
        key(FullCanvas.KEY_SOFTKEY2);
        await("the game to go on", () -> !midlet.checkPause);
    }
}
