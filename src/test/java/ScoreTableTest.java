/*
 * Checks the local Top Score table: name entry putting a score into it and saving it through
 * SaveGame so that a restarted MIDlet shows it, Sorting ordering scores, and restartGame reading
 * the saved string. The first test needs the record store to be empty when it starts, and it
 * restarts the MIDlet on the same device.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import com.nokia.mid.ui.FullCanvas;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class ScoreTableTest extends MidletTest
{
    /** Ends a round with the score, and answers the submit prompt with the soft key. */
    static void nameEntry(int score, int answer)
    {
        submitPrompt(score);
        key(answer);
        await("name entry", () -> display().getCurrent() == midlet.enterName);
    }

    @Test
    public void nameEntrySavesTheTableForTheNextStart()
    {
        // Yes, then Cancel: back to the menu with nothing saved.
        nameEntry(300, FullCanvas.KEY_SOFTKEY1);
        command("Cancel");
        await("the main menu", () -> midlet.state == 2 && display().getCurrent() == midlet.intro);
        // Cancel after Yes saves nothing, so getGameData still finds no record and returns null.
        assertNull(SaveGame.getGameData());
        // No in a later game saves locally only, whatever the earlier Yes.
        final String first = midlet.str[0];
        nameEntry(300, FullCanvas.KEY_SOFTKEY2);
        command("OK");
        between(() -> {});
        // OK with the name field still empty leaves name entry on the display.
        assertEquals(midlet.enterName, display().getCurrent());
        midlet.name.setString("Ann");
        command("OK");
        await("the main menu", () -> midlet.state == 2 && display().getCurrent() == midlet.intro);
        assertEquals("Ann", midlet.str[0]);
        assertEquals(300, midlet.scr[0]);
        // Ann at 300 takes first place, and the earlier first entry moves down to second.
        assertEquals(first, midlet.str[1]);
        // Exit, and start again on the same record store.
        select(8);
        action(Canvas.FIRE);
        awaitEnd();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        midlet = (BananaSplit_N60) MIDletBridge.getCurrentMIDlet();
        await("the title screen", () -> midlet.state == 1);
        toMainMenu();
        select(5);
        action(Canvas.FIRE);
        await("Top Score", () -> midlet.state == 5);
        // The Top Score screen draws its title and credit line, then each entry's name and score,
        // so the saved table comes back with Ann and 300 first.
        assertTrue(drawn(g -> midlet.intro.paint(g)).startsWith("TOP SCORE\n©Pocketplay\nAnn\n300\n" + first + "\n"));
    }

    /**
     * Sorting puts the highest score first and keeps the input order of ties: B and F at 90, and A
     * and C at 50; each name moves with its score.
     */
    @Test
    public void sortingOrdersByScoreKeepingNamesAndTheOrderOfTies()
    {
        midlet.str = new String[] {"A", "B", "C", "D", "E", "F"};
        midlet.scr = new int[] {50, 90, 50, 10, 70, 90};
        midlet.Sorting();
        assertArrayEquals(new String[] {"B", "F", "E", "A", "C", "D"}, midlet.str);
        assertArrayEquals(new int[] {90, 90, 70, 50, 50, 10}, midlet.scr);
    }

    @Test
    public void restartGameReadsTheSavedFormatAndKeepsWhatItReadBeforeAFault()
    {
        // Names and scores alternate, separated by the marks shown, so A@6/B*5 gives A with 6 and
        // B with 5.
        midlet.restartGame("A@6/B*5~C^4(D)3!E#2%F&1");
        assertArrayEquals(new String[] {"A", "B", "C", "D", "E", "F"}, midlet.str);
        assertArrayEquals(new int[] {6, 5, 4, 3, 2, 1}, midlet.scr);
        // Reading stops at the non-numeric score x: G with 9 and the name H are taken, while H's
        // score of 5 and entries C to F stay from before.
        midlet.restartGame("G@9/H*x~I^7");
        assertArrayEquals(new String[] {"G", "H", "C", "D", "E", "F"}, midlet.str);
        assertArrayEquals(new int[] {9, 5, 4, 3, 2, 1}, midlet.scr);
    }
}
