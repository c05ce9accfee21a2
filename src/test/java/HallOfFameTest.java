/*
 * Runs the MIDlet with a temporary jad whose Score-Server property points at a local port, and
 * checks score submission and the Hall Of Fame list against a server that ScoreServer starts on
 * that port only when a test calls startServer. The port is picked once per class, and the server
 * is stopped after each test, so a test that never starts it finds nothing listening. submitName
 * and hallOfFame walk the screens by keys and commands, and the tests also call the server's URLs
 * directly to submit or read scores.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import com.nokia.mid.ui.FullCanvas;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the MIDlet against the score server's stand-in on a free local port. */
public class HallOfFameTest extends MidletTest
{
    static int port;
    static HttpServer server;

    /**
     * Starts the MIDlet from a temporary jad instead of BananaSplit_N60.jad; it has the same
     * static signature as MidletTest's startMidlet, so it hides that method.
     */
    @BeforeClass
    public static void startMidlet()
    {
        try
        {
            // Binding port 0 lets the system pick a free port, and closing the socket at once
            // leaves that port free for ScoreServer to bind later.
            ServerSocket free = new ServerSocket(0);
            port = free.getLocalPort();
            free.close();
            File jad = File.createTempFile("BananaSplit_N60", ".jad");
            jad.deleteOnExit();
            FileWriter w = new FileWriter(jad);
            // The Score-Server base URL ends in /wapsite/, the same path the tests use for
            // ShowScore.asp and SubmitScore.asp.
            w.write("MIDlet-1: BananaSplit_N60, , BananaSplit_N60\nMIDlet-Name: BananaSplit_N60\n"
                    + "MIDlet-Vendor: Pocketplay\nMIDlet-Version: 1.0.0\n"
                    + "Score-Server: http://127.0.0.1:" + port + "/wapsite/\n");
            w.close();
            start(jad.getPath());
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs after each test, so the next test begins with no server until it calls startServer.
     */
    @After
    public void stopServer()
    {
        if(server != null)
            server.stop(0);
        server = null;
    }

    static void startServer() throws Exception
    {
        server = ScoreServer.start(port);
    }

    /** Ends a round with the score and answers Yes, then enters the name. */
    static void submitName(int score, String name)
    {
        submitPrompt(score);
        // The left soft key answers Yes to the submit prompt, which leads to name entry.
        key(FullCanvas.KEY_SOFTKEY1);
        await("name entry", () -> display().getCurrent() == midlet.enterName);
        midlet.name.setString(name);
        command("OK");
        await("Submit Points", () -> display().getCurrent() == midlet.subPts);
        // For 120 and Ann the form reads "Name Ann\nScore 120\n\n".
        assertEquals("Name " + name + "\nScore " + score + "\n\n", text(midlet.subPts));
    }

    /**
     * Ann's score fails with no server, then goes through on Try Again once the server is up;
     * Bob's later Cancel sends nothing, so the server lists only Ann~~120.
     */
    @Test
    public void submittedScoreReachesTheServerOnceItIsUp() throws Exception
    {
        submitName(120, "Ann");
        command("OK");
        // OK sends the score, and with nothing listening the form changes to Connection Failed.
        await("the failure", () -> text(midlet.subPts).equals("Connection Failed\n\n"));
        startServer();
        command("Try Again");
        // Checked without waiting, so the wait text must already be on the form once Try Again has
        // been handled.
        assertTrue(text(midlet.subPts).contains("Submiting your score please wait..."));
        await("the main menu", () -> midlet.state == 2 && display().getCurrent() == midlet.intro);
        submitName(90, "Bob");
        command("Cancel");
        await("the main menu", () -> midlet.state == 2 && display().getCurrent() == midlet.intro);
        InputStream in = new URL("http://127.0.0.1:" + port + "/wapsite/ShowScore.asp?top=10").openStream();
        // A single Ann~~120 entry shows that Bob's cancelled score never reached the server.
        assertEquals("Ann~~120", new String(in.readAllBytes(), "UTF-8"));
    }

    /** Opens Hall Of Fame from the main menu and answers Continue with the left soft key. */
    static void openHallOfFame()
    {
        toMainMenu();
        select(6);
        action(Canvas.FIRE);
        // Item 6 of the main menu opens the Hall Of Fame prompt, which is state 6.
        await("the Hall of Fame prompt", () -> midlet.state == 6);
        key(FullCanvas.KEY_SOFTKEY1);
    }

    /** Opens Hall Of Fame, answers Continue and returns the list once Back is added; Back leaves it. */
    static String hallOfFame()
    {
        openHallOfFame();
        await("the wait message", () -> text(midlet.shwScr).startsWith("Please wait while retrieving online scores"));
        // The list's Back command marks the end of loading; reading the form before it appears
        // could return the wait message.
        await("the list's Back", () -> display().getCurrentUI().getCommandsUI().size() > 0);
        String list = text(midlet.shwScr);
        command("Back");
        await("the main menu", () -> midlet.state == 2 && display().getCurrent() == midlet.intro);
        return list;
    }

    /**
     * An empty server gives only the header; after Ann 120, Cat 300 and Bob 90 are submitted in
     * that order, the list numbers them by score from highest: Cat, Ann, Bob.
     */
    @Test
    public void hallOfFameListsTheServersScoresInOrder() throws Exception
    {
        startServer();
        assertEquals("Top 10 scores\n\n", hallOfFame());
        // These scores go straight to SubmitScore.asp as name and score query parameters, without
        // going through the MIDlet.
        for(String entry : new String[] {"Ann&score=120", "Cat&score=300", "Bob&score=90"})
            new URL("http://127.0.0.1:" + port + "/wapsite/SubmitScore.asp?name=" + entry).openStream().close();
        assertEquals("Top 10 scores\n\n1. Cat - 300\n\n2. Ann - 120\n\n3. Bob - 90\n\n", hallOfFame());
    }

    /**
     * With no server, Continue brings a Connection Error alert while state is already back at 2,
     * and the main menu follows the alert.
     */
    @Test
    public void hallOfFameWithTheServerDownShowsAnErrorAndReturns()
    {
        openHallOfFame();
        await("the error", () -> display().getCurrent() instanceof Alert);
        assertEquals("Connection Error", ((Alert) display().getCurrent()).getTitle());
        assertEquals(2, midlet.state);
        await("the main menu", () -> display().getCurrent() == midlet.intro);
    }
}
