/*
 * Checks the rules that change a round's course: trips raising the level, the broom sweeping an
 * untripped peel and wiping the score on its third sweep, droppings and the dog ending the game,
 * one jogger at a time on the track, and No at the submit prompt leading to Play Again. Counters
 * are set just short of their limits between frames, so one more event sets off each rule.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import com.nokia.mid.ui.FullCanvas;
import org.junit.Test;

public class RulesTest extends MidletTest
{
    /**
     * One trip on top of tripcnt 9 gives level 2 and resets tripcnt to 0; 19 plus one gives level
     * 3; at level 3, 28 plus one leaves the game running at 29, and 29 plus one ends it with
     * gameend 1.
     */
    @Test
    public void tripsRaiseTheLevelAndEndTheGameAtLevelThree()
    {
        play();
        between(() -> { joggerAtPeel(); midlet.tripcnt = 9; });
        await("level 2", () -> midlet.level == 2);
        assertEquals(0, midlet.tripcnt);
        between(() -> { joggerAtPeel(); midlet.tripcnt = 19; });
        await("level 3", () -> midlet.level == 3);
        assertEquals(0, midlet.tripcnt);
        between(() -> { joggerAtPeel(); midlet.tripcnt = 28; });
        await("a trip", () -> midlet.tripcnt == 29);
        assertFalse(gameOver());
        between(() -> { joggerAtPeel(); midlet.tripcnt = 29; });
        await("the game over", () -> gameOver());
        assertEquals(1, midlet.gameend);
    }

    @Test
    public void broomSweepsAnUntrippedPeelAndItsThirdSweepWipesTheScore()
    {
        play();
        // A tripper at x 100 throws the peel into the right half, and a score of 500 shows that
        // the first sweep leaves the score alone.
        between(() -> { quiet(); midlet.level = 1; midlet.score = 500; midlet.sweepcnt = 0; midlet.tripperX = 100; });
        action(Canvas.FIRE);
        await("the peel to land", () -> midlet.peelcnt == 1 && midlet.touch[1] == 1);
        await("the broom", () -> midlet.brushcnt >= 0);
        // The broom does not start before time1 reaches 90.
        assertTrue(midlet.time1 >= 90);
        await("the left half's sweep", () -> midlet.brushx == 40 && midlet.brushcnt > 10);
        assertEquals(0, midlet.showpeel[1]);
        await("the right half's sweep", () -> midlet.brushx == 93 && midlet.brushcnt > 10);
        // The broom passes the left half at brushx 40 with the peel at 100 still shown, and hides
        // it only at 93 on the right half.
        assertEquals(1, midlet.showpeel[1]);
        await("the end of the sweep", () -> midlet.sweepcnt == 1);
        assertEquals(0, midlet.peelcnt);
        // After the first sweep the peel count is 0 again, sweepcnt is 1, and the score is still
        // 500.
        assertEquals(500, midlet.score);
        // A landed peel, time1 one frame short of 90 and sweepcnt 2 make the next sweep the third,
        // which sets score and sweepcnt to 0.
        between(() -> { landedPeel(40, 1); midlet.time1 = 89; midlet.sweepcnt = 2; });
        await("the third sweep", () -> midlet.brushcnt < 0 && midlet.peelcnt == 0);
        assertEquals(0, midlet.score);
        assertEquals(0, midlet.sweepcnt);
    }

    @Test
    public void thirdDroppingOnTheTripperEndsTheGame()
    {
        play();
        // With poopcnt 1 and birdflag 0, one dropping raises the count to 2 and the next, at 3,
        // ends the game with the Poop-Star message.
        between(() -> { quiet(); midlet.level = 2; midlet.poopcnt = 1; midlet.birdflag = 0; });
        await("a dropping", () -> midlet.poopcnt == 2);
        await("the game over", () -> gameOver());
        assertEquals(3, midlet.poopcnt);
        assertTrue(drawn(g -> midlet.gameover.paint(g)).contains("You are a Poop-Star!"));
    }

    @Test
    public void threeUntrippedWalkersBringTheDogThatEndsTheGame()
    {
        play();
        // The third walker to leave untripped: the jogger, about to leave past x -40.
        between(() -> {
            quiet();
            midlet.level = 2;
            midlet.poopcnt = 0;
            // walk at 2 makes the jogger the third untripped walker once it leaves.
            midlet.walk = 2;
            midlet.grlwdir = 0;
            midlet.gameCanvas.grlwinit();
            midlet.grlwx = -35;
        });
        await("the dog", () -> midlet.dogcnt >= 1);
        int x = midlet.tripperX;
        display().keyPressed(midlet.gameCanvas.getKeyCode(Canvas.RIGHT));
        between(() -> {});
        // Once the dog is out, RIGHT sets no kpr and the tripper keeps its x until the game ends
        // with the Doggy Pee message.
        assertFalse(midlet.kpr);
        display().keyReleased(midlet.gameCanvas.getKeyCode(Canvas.RIGHT));
        await("the game over", () -> gameOver());
        assertEquals(x, midlet.tripperX);
        assertTrue(drawn(g -> midlet.gameover.paint(g)).contains("Covered in Doggy Pee!"));
    }

    @Test
    public void secondJoggerWaitsWhileTheFirstIsOnTheTrack()
    {
        play();
        between(() -> {
            quiet();
            midlet.level = 1;
            midlet.grlwdir = 0;
            midlet.gameCanvas.grlwinit();
            // boywcnt -1 puts the second jogger one count from starting while the first is on the
            // track.
            midlet.boywcnt = -1;
        });
        final boolean[] together = {false};
        await("the first jogger to leave", () -> {
            // together records any frame in which grlwcnt > 0 and boywcnt >= 0 both hold; it must
            // stay false until grlwcnt turns negative.
            together[0] |= midlet.grlwcnt > 0 && midlet.boywcnt >= 0;
            return midlet.grlwcnt < 0;
        });
        assertFalse(together[0]);
    }

    /**
     * A score of 0 brings the Wanna compete with prompt; No goes to the main menu showing Play
     * Again, and FIRE there starts a new round at level 1 with droppings and score at 0.
     */
    @Test
    public void noWithALowScoreAfterGameOverLeadsToPlayAgain()
    {
        submitPrompt(0);
        assertTrue(drawn(g -> midlet.intro.paint(g)).contains("Wanna compete with "));
        key(FullCanvas.KEY_SOFTKEY2);
        await("the main menu", () -> midlet.state == 2);
        assertEquals(midlet.intro, display().getCurrent());
        assertTrue(drawn(g -> midlet.intro.paint(g)).contains("Play Again"));
        action(Canvas.FIRE);
        await("a fresh round", () -> display().getCurrent() == midlet.gameCanvas && midlet.gameend == 0);
        assertEquals(1, midlet.level);
        assertEquals(0, midlet.poopcnt);
        assertEquals(0, midlet.score);
    }
}
