import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import com.nokia.mid.ui.FullCanvas;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/**
 * Starts BananaSplit_N60 on MicroEmulator's Headless device, once per test class (each class
 * runs in a JVM of its own), and drives it through the device: keys and commands go through the
 * display's event queue, and the MIDlet's own timer and paint run the frames. Scenes are set and
 * conditions read on the event thread, between two frames.
 */
public abstract class MidletTest
{
    interface Condition
    {
        boolean holds();
    }

    static BananaSplit_N60 midlet;

    @BeforeClass
    public static void startMidlet()
    {
        start("BananaSplit_N60.jad");
    }

    static void start(String jad)
    {
        Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad, "BananaSplit_N60"});
        midlet = (BananaSplit_N60) MIDletBridge.getCurrentMIDlet();
        await("the title screen", () -> midlet.state == 1);
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Presses and releases a key of the device, given by its key code. */
    static void key(int code)
    {
        display().keyPressed(code);
        display().keyReleased(code);
    }

    /** Presses and releases the key of a game action such as Canvas.FIRE. */
    static void action(int gameAction)
    {
        key(midlet.intro.getKeyCode(gameAction));
    }

    /** Chooses the command with this label on the screen that is shown. */
    static void command(String label)
    {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for(int i = 0; i < commands.size(); i++)
        {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if(c.getLabel().equals(label))
            {
                display().commandAction(c, display().getCurrent());
                return;
            }
        }
        fail("no command " + label + " on " + display().getCurrent());
    }

    /** The text of the form's items, one item a line. */
    static String text(Form f)
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < f.size(); i++)
            sb.append(((StringItem) f.get(i)).getText()).append('\n');
        return sb.toString();
    }

    /** Runs r on the event thread, between two frames, and waits for it. */
    static void between(Runnable r)
    {
        final Throwable[] thrown = {null};
        final CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(() -> {
            try
            {
                r.run();
            }
            catch(Throwable t)
            {
                thrown[0] = t;
            }
            done.countDown();
        });
        try
        {
            if(!done.await(20, TimeUnit.SECONDS))
                fail("the event thread is stuck");
        }
        catch(InterruptedException e)
        {
            throw new RuntimeException(e);
        }
        if(thrown[0] != null)
            throw new RuntimeException(thrown[0]);
    }

    /** Waits until c holds between two frames. */
    static void await(String what, Condition c)
    {
        final boolean[] holds = {false};
        long end = System.currentTimeMillis() + 20000;
        while(true)
        {
            between(() -> holds[0] = c.holds());
            if(holds[0])
                return;
            if(System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try
            {
                Thread.sleep(5);
            }
            catch(InterruptedException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the MIDlet has ended and the device has let it go. */
    static void awaitEnd()
    {
        long end = System.currentTimeMillis() + 20000;
        while(MIDletBridge.getCurrentMIDlet() == midlet)
        {
            if(System.currentTimeMillis() > end)
                fail("timed out waiting for the MIDlet to end");
            Thread.yield();
        }
    }

    /**
     * Paints once, through painter, between two frames, on a screen image of its own, and returns
     * the strings it drew, one a line.
     */
    static String drawn(Consumer<Graphics> painter)
    {
        final StringBuffer text = new StringBuffer();
        final J2SEMutableImage screen = new J2SEMutableImage(176, 220);
        final Graphics2D awt = (Graphics2D) screen.getImage().getGraphics();
        awt.setClip(0, 0, 176, 220);
        between(() -> painter.accept(new J2SEDisplayGraphics(awt, screen)
        {
            public void drawString(String str, int x, int y, int anchor)
            {
                text.append(str).append('\n');
                super.drawString(str, x, y, anchor);
            }
        }));
        return text.toString();
    }

    /** Moves the menu's bullet to the item, one key a move. */
    static void select(int item)
    {
        while(midlet.selectno != item)
        {
            final int before = midlet.selectno;
            action(midlet.selectno < item ? Canvas.DOWN : Canvas.UP);
            await("the bullet to move", () -> midlet.selectno != before);
        }
    }

    static boolean gameOver()
    {
        return display().getCurrent() instanceof BananaSplit_N60.Gameover;
    }

    /** FIRE on the game-over screen opens the submit prompt. */
    static void openSubmitPrompt()
    {
        action(Canvas.FIRE);
        await("the submit prompt", () -> midlet.state == 13 && display().getCurrent() == midlet.intro);
    }

    /** From the title, a game over or the main menu, goes to the main menu's first item. */
    static void toMainMenu()
    {
        if(gameOver())
        {
            openSubmitPrompt();
            key(FullCanvas.KEY_SOFTKEY2);
            await("the main menu or name entry", () -> midlet.state == 2 || display().getCurrent() == midlet.enterName);
            if(midlet.state != 2)
                command("Cancel");
        }
        if(midlet.state == 1)
            action(Canvas.FIRE);
        await("the main menu", () -> midlet.state == 2);
        select(1);
    }

    /** Starts a round, or goes on with the one that is running, and waits for its frames. */
    static void play()
    {
        if(midlet.state != 10)
        {
            toMainMenu();
            action(Canvas.FIRE);
        }
        await("the game", () -> display().getCurrent() == midlet.gameCanvas && midlet.gamePaint > 0);
    }

    /** Ends a round with the score, and opens the submit prompt with FIRE on the game-over screen. */
    static void submitPrompt(final int score)
    {
        play();
        between(() -> { quiet(); midlet.score = score; midlet.poopcnt = 3; });
        await("the game over", () -> gameOver());
        openSubmitPrompt();
    }

    /** A scene: every walker idle for a long while, no broom, dog or peel; set between frames. */
    static void quiet()
    {
        midlet.mancnt = midlet.kudicnt = midlet.buddicnt = midlet.buddacnt = -10000;
        midlet.boyrcnt = midlet.girlcnt = midlet.grlwcnt = midlet.boywcnt = -10000;
        midlet.brushcnt = -10;
        midlet.brushx = 0;
        midlet.dogcnt = -1;
        midlet.dogstop = 0;
        midlet.walk = 0;
        midlet.time1 = 0;
        midlet.peelcnt = 0;
        midlet.peelfire = 0;
    }

    /** A scene: one landed peel at x in lane 1 (near) or 2 (far); set between frames. */
    static void landedPeel(int x, int lane)
    {
        midlet.peelcnt = 1;
        midlet.peelsx[1] = x;
        midlet.peelsy[1] = lane == 1 ? midlet.roadly + 5 : midlet.roadry + 5;
        midlet.peelpos[1] = lane;
        midlet.showpeel[1] = 0;
        midlet.touch[1] = 1;
    }

    /** A scene: the jogger in the far lane one step from a landed peel; set between frames. */
    static void joggerAtPeel()
    {
        quiet();
        landedPeel(80, 2);
        midlet.grlwdir = 0;
        midlet.gameCanvas.grlwinit();
        midlet.grlwx = 85;
    }
}
