/*
 * Runs an arcade game as a MIDlet. The player slides along a bench and throws peels onto two
 * lanes, and walkers crossing the screen trip on them for points. A Timer fires FieldMover every
 * 60 ms, and FieldMover uses the shared state field to tick GameCanvas, the menu canvas Intro or
 * one of the online score forms. GameCanvas.paint moves, collides, scores and draws everything for
 * one frame. All state lives in fields of the MIDlet, which each nested class reaches through its
 * midlet reference. A finished game leads through Gameover and a name form to a saved score table
 * and an optional HTTP submission.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet holds every piece of game, menu and score state as fields, and the nested canvases
 * and forms change them directly. The int field state selects the screen: 0 loading, 1 title, 2
 * main menu, 3 to 7 its text and score pages, 8 exit, 10 the running game, 11 score submission, 12
 * online scores, 13 the submit prompt and 15 the in-game menu. Key handlers and scroll methods
 * change state, and the next tick or paint acts on it.
 */
public class BananaSplit_N60 extends MIDlet
{
    /**
     * display is used for every screen switch, and each screen hands control on by calling
     * setCurrent on it.
     */
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    SubmitPoints subPts;
    ShowScore shwScr;
    Gameover gameover;
    /**
     * FieldMover is the periodic driver. startApp cancels this timer and schedules a fresh
     * FieldMover on a new Timer, so the instances created here are replaced before they run
     * anything.
     */
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();
    /**
     * Created on first use by GameCanvas.random and shared by every random draw in the game.
     */
    Random mRandom;
    /**
     * gamePaint counts paints of the game canvas and stops at 5. GameCanvas.scroll may auto-pause
     * only once it is 5, and each path back into the game from a menu resets it to 0 first. cnt
     * counts Gameover paints.
     */
    public int gamePaint, cnt;
    /**
     * These start as the canvas size read by GameCanvas's constructor; startApp then fixes them at
     * 176 by 208, and all layout maths uses these fields.
     */
    int width , height;
    /**
     * While checkPause is true, paint draws only the pause banner, scroll stops repainting, and
     * the game keys are ignored except SOFTKEY2, which toggles the flag back.
     */
    public boolean checkPause;
    /**
     * Records the answer on the submit prompt. Entername starts an online submission only when it
     * is true, and otherwise just saves the score locally.
     */
    public boolean yes;
    /**
     * bg is dropped by the Gameover constructor and loaded again by PlayAgain. imgintro is loaded
     * while the loading screen paints and released when the menu opens; imgmenu is loaded when the
     * title is left.
     */
    public Image bg , peel , imgmenu , imgintro ,  brush , bullet , imggameover , loading  , arrow;
    /**
     * For man, kudi, buddi, budda, girl and boyr the walk frames start at index 2, and a fall
     * shows frame 1, then 0, and ends on 3. grlw and boyw walk from index 0 and fall on 3 then 4,
     * ending on 1. In kutta, 3 and 4 are the walking frames, 0 and 1 alternate while the dog
     * stands, 2 follows them, and 5 is the piece drawn at pissx, pissy.
     */
    public Image[] tripper = new Image[2] , bird = new Image[3],kutta = new Image[6] , boyw = new Image[5] , grlw = new Image[5] ,boyr = new Image[5] , girl = new Image[5], man = new Image[5] , budda = new Image[5] , buddi = new Image[5] , kudi = new Image[5] ;
    /**
     * Menu bullet position. Items are 15 px apart from y 62, so item n sits at 62 + 15(n − 1):
     * item 8 at 167, item 4 at 107.
     */
    int selectx , selecty;	
    /**
     * Held-key flags: keyPressed sets them and keyReleased clears them, and paint moves the player
     * 5 px per frame while one is set.
     */
    boolean kpr , kpl;	
    /**
     * up1, down1 and fire are one-shot latches: Intro's keyPressed sets them to 1 and scroll1 acts
     * on them on the next tick. ready becomes 5 once the title has been painted. index is both a
     * loop variable in startApp and the bird's frame counter. sound is 0 for on and 1 for off.
     */
    int state , count , ready , index ,up1 , down1 , right , left , fire ,sound = 0;
    /**
     * inGame becomes 1 when the game canvas paints and 0 in Gameover. gameend is 1 after a game
     * ends, which makes the next start from the menu run PlayAgain. peelfire is 0 with no peel in
     * flight, 1 for a throw to the roadly lane and 2 for the roadry lane. peelcnt is the highest
     * peel slot in use.
     */
    int inGame , gameend ,  clock ,  peelfire , peelcnt;
    /**
     * page is the index of the 11-line page shown on the text screens; only How2play changes it,
     * between 0 and 1.
     */
    int page , peelx , peely;
    /**
     * sweepcnt counts completed two-pass broom sweeps, and the third one clears the score. poopx
     * and poopy are the dropping's position, parked off-screen when none is falling.
     */
    int sweepcnt , poopx , poopy;	
    /**
     * peelsx and peelsy are each peel's bottom-left draw point. peelsy grows by 10 per frame while
     * its peel is in flight.
     */
    int[] peelsx = new int[100];
    int[] peelsy = new int[100] ;
    /**
     * peelpos is the lane a landed peel lies in: 1 for roadly, 2 for roadry, 0 before landing.
     * Walkers moving right test only lane 1 and walkers moving left only lane 2.
     */
    int[] peelpos = new int[100];
    /**
     * showpeel is 0 while a peel lies on the ground and is drawn. It is 1 once a trip or the broom
     * has removed the peel, or while the slot is free.
     */
    int[] showpeel = new int[100];
    /**
     * Loop index of paint's peel-drawing loop, kept as a field.
     */
    int peelIdx;	
    /**
     * touch is 1 from a peel's landing until a walker slips on it. A peel still in flight has
     * touch 0, so no walker can trip on it.
     */
    int[] touch = new int[100];
    /**
     * poopHit keeps one dropping from counting twice. birdflag and birdfly are 1 while a bird pass
     * is under way, and birddir is 0 on the leftward leg and 1 on the way back. rnd holds the
     * latest 1-in-10 launch draw.
     */
    int tripperX , tripperY , dogy , pissx , pissy , poopHit ,rnd , birdx , birdy , birddir , birdfly , birdflag; 
    int manx , manFlip;
    int buddix , buddiFlip;
    int buddax , buddaFlip ;
    /**
     * Each dir field is set by random(2) at spawn. With 0 the walker starts at x 180 and walks
     * left on the roadry lane; with 1 it starts at x −40 and walks right on the roadly lane. bflag
     * is the coin that chooses between budda and buddi.
     */
    int buddadir = 0 , mandir , kudidir , buddidir , girldir , bflag , dogdir , boyrdir , grlwdir , boywdir;
    /**
     * Walker counters have three ranges. Below zero they count up by one per idle frame as a spawn
     * countdown, at zero the walker spawns on its next block, and from one up they drive the walk
     * cycle 2, 3, 4, 5. Leaving the screen puts each counter back to its own start value, such as
     * −15 for mancnt.
     */
    int kudicnt , mancnt , buddicnt , buddacnt , boyrcnt , girlcnt , grlwcnt , boywcnt , dogcnt; 
    /**
     * roadly and roadry are the baselines of the two lanes, 160 and 200. time1 counts frames while
     * peel slots are in use and is what calls the broom. dogstop is 0 while the dog walks and
     * counts frames once it has stopped.
     */
    int roadly , roadry , time1 , dogx , dogstop;	
    /**
     * A Flip of 1 marks a walker that has tripped and now slides back the way it came, drawn
     * facing the other way.
     */
    int girlx , girlFlip , boyrx, boyrFlip , grlwx , boywx , boywFlip , kudix , kudiFlip;
    /**
     * grlwFlip is the reversed-direction flag for the grlw walker. The man's spawn checks read the
     * same field.
     */
    int go = 0 , grlwFlip ;	
    /**
     * Fall counters are 0 while walking and count up one per frame through the fall animation.
     * They then stay at their end value, 8, or 6 for girl and boyr, and at that value the walker
     * moves again.
     */
    int manfall, buddafall , buddifall , kudifall , girlfall , boyrfall , grlwfall ; 
    int boywfall ;	
    /**
     * walk counts walkers that left the screen without tripping. A trip sets it back to 0 while it
     * is below 3, and from level 2 reaching 3 brings in the dog.
     */
    int walk;
    /**
     * level runs from 1 to 3. selectno is the highlighted item of whichever menu is up.
     */
    int level , selectno;
    /**
     * tripcnt counts trips toward the next level and restarts on each level-up; buddi and budda
     * trips change the score but not tripcnt. poopcnt counts droppings that hit the player.
     */
    int score , totalscore , tripcnt , poopcnt;
    /**
     * brushx is 0 before a sweep, 40 on its first pass and 93 on its second. brushcnt below zero
     * means the broom is idle, and from 1 up it times the current pass frame by frame.
     */
    int brushx , brushy , brushcnt;
    /**
     * select holds next_char's draw. Each gen flag is 1 while its walker may still call next_char
     * by passing its trigger point. The walker clears it when it does so and sets it again on
     * leaving the screen.
     */
    int select , gen , genGrlw , genMan , genKudi , genBuddi , genBudda , genGirl,  genBoyr , genBoyw ;
    /**
     * poopState is 1 while a dropping is falling and 0 otherwise; a new drop can start only from
     * 0.
     */
    int poopState;
    /**
     * Sound indexes in use are 0 for the title tune, 2 for a trip, 3 for a dropping hit and for
     * dog direction 0, and 4 for Gameover and dog direction 1.
     */
    private static Player [] snd = new Player[5];
    public InputStream [] istream = new InputStream[5];
    /**
     * Resource names for the players, in the same index order as snd and istream.
     */
    String[] sndnm = {"/intro.mid" , "/hit01.mid" , "/hit02.mid" , "hit03.mid" , "/over.mid"};
    /**
     * Each text array is shown 11 lines to a page, 13 px apart, inside a 143 px clip (11 × 13).
     * game2play fits one page, and how2play's 22 lines make two.
     */
    public String[] game2play = {"It’s a beautiful evening at the" , "park with joggers flocking to" , "the track. It couldn’t get any" , "better than this, as you’re here" ,
                                 "to make ‘em slip & fall! Throw" , "banana peels in front of them" , "and take them down! Watch out" ,
                                  "for the neighbourhood mutt." , "Seeing him sniff around is a" , "sure sign that your game isn’t" , "going too well!!"};
    public String[] how2play = {"Press 4 or LEFT to move left on" ,  "the bench." , "Press 6 or RIGHT to move right" , "on the bench." , 
                                "Press FIRE to throw a banana" , "peel right next to you." , "Press 0 to throw a banana peel" , "further away.",
                                "Avoid the falling bird-droppings," , "You have to go home to clean up" , "if they hit you thrice." ,
                                "Make sure the neighbourhood" , "mutt doesn’t use your leg" , "as a fire hydrant, or you go" , "home to wash up.",
                                "Trip the hot chick and double" , "your score, but cut your score" , "by half if you trip the old man" , "or lady." , 
                                "Watch out for the grumpy broom," , "it takes away all your points" , "if it appears thrice."};
    /**
     * Drawn centred 18 px apart on the About screen, which has no paging.
     */
    public String[] about={"Copyright © Pocketplay Ltd." ,"For any enquiries, send an" , "email to games@pocketplay.example" , 
						   "Visit us at www.pocketplay.example"};
    /**
     * store holds the last score table written by Entername, in the format restartGame reads back.
     */
    String store;
    /**
     * Base address of the score server, which SubmitPoints and ShowScore build their URLs on.
     * startApp replaces it with the JAD attribute Score-Server where the JAD has one.
     */
    String server = "http://203.0.113.10/wapsite/";
    /**
     * temp, temp1 and xch are Sorting's swap scratch and its count of swaps in the current pass.
     */
    public int temp;
    public int xch;
    String temp1;
    String name1;
    /**
     * str and scr are the local score table: six names with their scores, kept in descending order
     * by Sorting. The Top Score screen shows the first five, and slot 5 is where a new entry is
     * written before sorting.
     */
    String[] str = { "Allen" , "Weaver" , "Sachs" , "Rickman " , "Enrico" , "Fern" };
    int[] scr = { 0 , 0 , 0 , 0 , 0 , 0};
    /**
     * Sorts by score, highest first, moving each name together with its score. Each pass walks the
     * unsorted front and swaps neighbours whose left score is lower, so a low score can sink many
     * places in one pass while a high one rises only one. With 50, 40, 0, 0, 0, 70 the 70 needs
     * five passes to reach slot 0, and a sixth pass finds nothing to swap and returns.
     */
    public void Sorting() {
        int i = 0;
        while(i < scr.length) {
            xch = 0;
            // The bound shrinks by one each pass because the lowest remaining score has already
            // sunk to the end. The test is strict, so equal scores keep their order and a new
            // entry tied with a stored one stays below it.
            for(int k = 0 ; k < scr.length - i - 1 ; k++) {
                if(scr[k] < scr[k+1]) {
                    temp = scr[k];
                    temp1 = str[k];
                    scr[k] = scr[k+1];
                    str[k] = str[k+1];
                    scr[k+1] = temp;
                    str[k+1] = temp1;
                    xch ++;
                }
            }
            // A pass without a swap proves the table is ordered, so the remaining passes are
            // skipped.
            if(xch == 0)
                return;
            i++;
        }
    }
        /**
         * name is the TextField that each Entername builds and reads. enterName is replaced with a
         * new form each time name entry opens.
         */
        public TextField name;	
        public Entername enterName = new Entername(this);
    /**
     * Only the canvases are built here; images, sounds, the saved table and the timer are set up
     * in startApp. GameCanvas's constructor copies its own size into width and height, which
     * startApp later overrides.
     */
    public BananaSplit_N60() 
    {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        display = Display.getDisplay(this);
    }   
    /**
     * Shows the game-over screen. The Gameover constructor moves state away from 10, so FieldMover
     * stops ticking the game canvas.
     */
    public void End() 
    {
        gameover=new Gameover(this);
        display.setCurrent(gameover);
    }

    /**
     * Restores a fresh game at level 1 with score 0. Walkers go back to their start countdowns,
     * none is falling, every peel slot is freed, and resetRound centres the player. Intro's
     * state-10 paint calls it when a game is started after gameend was set, and it reloads bg
     * because Gameover drops it.
     */
    public void PlayAgain() 
    {
        mancnt = -15;
        kudicnt = -30;
        buddicnt = -35;
        buddacnt = -45;
        boyrcnt = -20;
        girlcnt = -40;
        dogcnt = -1;
        brushcnt = -10;
        grlwcnt = -25;
        boywcnt = -50;
        boywfall = 0;
        manfall = 0;
        buddafall = 0;
        buddifall = 0;
        kudifall = 0;
        girlfall = 0;
        boyrfall = 0;
        grlwfall = 0;
        fire = 0;
        tripcnt = 0;
        level = 1;
        score = 0;
        // resetRound also clears the dropping, the dog, the broom position and walk, and sets
        // every gen flag again.
        resetRound();
        poopcnt = 0;
        time1 = 0;
        peelcnt = 0;
        // showpeel 1 and touch 0 leave every slot invisible and untrippable until a throw fills
        // it.
        for(int i = 0; i < 100; i++)
        {
            showpeel[i] = 1;
            peelsx[i] =0;
            peelsy[i] = 0;
            peelpos[i] = 0;
            touch[i] = 0;
        }	
        // Released here; the Gameover constructor loads it again for the next game-over screen.
        imggameover = null;
        try
        {
            // A failed load only logs, and the game is then drawn with a null background.
            bg = Image.createImage("/bg.gif");
        }
        catch(Exception e)
        {
            System.out.println("Eroor In bg");
        }
    }
    /**
     * Loads and prefetches the MIDI players for all sounds.
     **/
    public void intsnd(int a) 
    {
        int k = 0;
        while(k <= istream.length) 
        {
            try 
            {
                // Each sound is loaded in its own try, so a missing resource leaves only that slot
                // empty while the others still load and prefetch.
                istream[k] = getClass().getResourceAsStream(sndnm[k]);
                snd[k] = Manager.createPlayer(istream[k], "audio/midi");
                snd[k].prefetch();
            }
            catch(Exception e) 
            {	
            }	
            k++;
        }
    }
    /**
     * Stops all players and starts the given sound if sound is on.
     **/
    public void playsnd(int i) 
    {
        try
        {
            // sound 0 means on; item 4 of the main menu flips it between 0 and 1.
            if(sound == 0)
            {
                int j = 0;
                // Every player is stopped before the new one starts, so the new sound never
                // overlaps an earlier one.
                while(j <= 4) 
                {
                    snd[j].stop();
                    j++;
                }
                snd[i].start();
                System.out.println("Snd Started");
            }
        }
        catch(MediaException e)
        {
        }
    }
    /**
     * Resets per-round state for PlayAgain, the in-game New Game and startApp: player position and
     * keys, lanes, menu bullet, dropping, bird flags, dog, broom and the gen flags. It reads
     * width, so width must already hold the layout width.
     */
    public void resetRound() 
    {
        poopHit = 0;
        walk = 0;
        // Lane baselines. Walkers are drawn bottom-aligned on them, and a peel lands once its y
        // passes the lane by 5.
        roadly = 160;
        roadry = 200;
        sweepcnt = 0;
        peelIdx = 0;
        dogstop = 0;
        selectno = 1;
        poopcnt = 0;
        // −100 keeps the dropping off-screen until a bird releases one.
        poopx = -100;
        poopy = -100;
        // With startApp's width of 176 this puts the player at 176 / 2 − 15 = 73.
        tripperX = width/2 - 15;
        kpl = false;		
        kpr = false;
        // Places the menu bullet on item 1, matching selectno 1.
        selectx = 27;
        selecty = 62;
        // tripperY is the bottom of the player sprite, and a thrown peel starts 15 px below it, at
        // y 145.
        tripperY = 130;
        birdflag = 0;
        birdfly = 0;
        // dogy is the top of the dog sprite; the dog frames are drawn from it, some of them 3 px
        // higher.
        dogy = 125;
        dogstop = 0;
        brushx = 0;
        brushy = 0;
        // With every gen flag at 1, each walker can call next_char once by passing its trigger
        // point on its next crossing.
        genGrlw = 1;
        genMan = 1;
        genKudi = 1;
        genBuddi = 1;
        genBudda = 1;
        genGirl = 1;
        genBoyr = 1;
        genBoyw = 1;
    }		
    /**
     * Runs at launch and on every resume. It reads the saved table and all images again, resets
     * level, counters and peel slots, restarts the timer and shows Intro in state 0. A resume
     * therefore comes back to the loading screen rather than to the paused game.
     */
    public void startApp()   
    {
        if(getAppProperty("Score-Server") != null)
            server = getAppProperty("Score-Server");
        // The string from SaveGame is parsed into str and scr. If parsing fails, the entries
        // already read keep their new values and the rest keep their defaults.
        store=SaveGame.getGameData();
        restartGame(store);	
        try 
        {		
            // All images share one try, so the first failed load skips every image after it.
            arrow = Image.createImage("/arrow.gif");		
            peel = Image.createImage("/peel.gif");
            bullet = Image.createImage("/bullet60.gif");
            loading = Image.createImage("/loading.gif");
            bg = Image.createImage("/bg.gif");
            brush = Image.createImage("/brush.gif");
            // Frame files are numbered from 01, so index 0 loads the file ending in 01.gif.
            for(index=0 ; index <2; index++)
                tripper[index] = Image.createImage("/a0"+(index+1)+".gif");	
            for(index=0 ; index <3; index++)
                bird[index] = Image.createImage("/b0"+(index+1)+".gif");	
            for(index=0 ; index <6; index++)
                kutta[index] = Image.createImage("/c0"+(index+1)+".gif");	
            for(index=0 ; index <5; index++)
            {
                boyr[index] = Image.createImage("/d0"+(index+1)+".gif");
                girl[index] = Image.createImage("/e0"+(index+1)+".gif");
            }
            for(index=0 ; index <5; index++) 
            {
                boyw[index] = Image.createImage("/extraboy0"+(index+1)+".gif");		
                grlw[index] = Image.createImage("/extragrl0"+(index+1)+".gif");
                man[index] = Image.createImage("/f0"+(index+1)+".gif");
                budda[index] = Image.createImage("/g0"+(index+1)+".gif");
                buddi[index] = Image.createImage("/h0"+(index+1)+".gif");
                kudi[index] = Image.createImage("/i0"+(index+1)+".gif");
            }	
        }
        catch(Exception e) 
        {
            System.out.println("Error in startapp");
        }
        fire =0;
        // Fixed 176x208 layout. It overrides the size GameCanvas read and must come before
        // resetRound so that tripperX is centred on it.
        width = 176;
        height = 208;
        fire =0; 
        resetRound();
        // State 0 makes Intro draw the loading bar, and after about 20 paints Intro moves on by
        // itself.
        state = 0;
        tripcnt = 0;
        level = 1;
        time1 = 0;
        peelcnt = 0;
        // Start countdowns, in frames. At level 1 every counter counts up together, so the man, at
        // −15, reaches zero first, after 15 frames, and spawns on the 16th, while grlw has only
        // reached −10.
        mancnt = -15;
        kudicnt = -30;
        buddicnt = -35;
        buddacnt = -45;
        boyrcnt = -20;
        girlcnt = -40;
        dogcnt = -1;
        brushcnt = -10;
        grlwcnt = -25;
        boywcnt = -50;
        // Every slot becomes invisible and untrippable; peelsx and peelsy are left as they are
        // because a throw overwrites them.
        for(int i = 0; i < 100; i++)
        {
            showpeel[i] = 1;
            touch[i] = 0;
        }		
        // A resume calls startApp again: the timer before it stops, so only one drives the screens.
        timer.cancel();
        // A TimerTask can be scheduled only once, so the new Timer needs a new FieldMover.
        mover = new FieldMover(this);
        timer = new Timer();
        // No initial delay, then one tick every 60 ms, about 16 frames a second. Each tick is one
        // game frame while state is 10.
        timer.schedule(mover, 0, 60);
        display.setCurrent(intro); 
    }   
    // Saved table format: name@score/name*score~name^score(name)score!name#score%name&score
    void restartGame(String saved)
    {	
        try
        {
            str[0]=saved.substring(0,saved.indexOf('@'));			
            scr[0]=Integer.parseInt(saved.substring((saved.indexOf('@'))+1,saved.indexOf('/')));				
            str[1]=saved.substring((saved.indexOf('/'))+1,saved.indexOf('*'));				
            scr[1]=Integer.parseInt(saved.substring((saved.indexOf('*'))+1,saved.indexOf('~')));
            str[2]=saved.substring((saved.indexOf('~'))+1,saved.indexOf('^'));				
            scr[2]=Integer.parseInt(saved.substring((saved.indexOf('^'))+1,saved.indexOf('(')));				
            str[3]=saved.substring((saved.indexOf('('))+1,saved.indexOf(')'));
            scr[3]=Integer.parseInt(saved.substring((saved.indexOf(')'))+1,saved.indexOf('!')));
            str[4]=saved.substring((saved.indexOf('!'))+1,saved.indexOf('#'));
            scr[4]=Integer.parseInt(saved.substring((saved.indexOf('#'))+1,saved.indexOf('%')));
            str[5]=saved.substring((saved.indexOf('%'))+1,saved.indexOf('&'));
            // The last score has no closing separator and runs to the end of the string.
            scr[5]=Integer.parseInt(saved.substring((saved.indexOf('&'))+1,saved.length()));	
        }
        catch(Exception e)
        {
            System.out.println("Here is an exception in reading Game settings"+ e);
        }
    }
    /**
     * Nothing happens here; the game pauses itself in GameCanvas.scroll once its canvas is no
     * longer shown.
     */
    public void pauseApp() 
    {
    }
        
    /**
     * Holds no resources to release; Intro's exit path calls it just before notifyDestroyed.
     */
    public void destroyApp(boolean unconditional)  
    {
    }
    /**
     * Full-screen canvas that runs the game. Each tick FieldMover calls scroll, which repaints,
     * and paint then advances every moving object by one frame, tests collisions, applies scoring
     * and level rules and draws the result. The init methods place a walker at its starting edge,
     * the key handlers set the flags paint reads, next_char starts an extra walker and random
     * draws from the shared Random.
     */
    public static class GameCanvas extends FullCanvas 
    {
        private final BananaSplit_N60 midlet;
        public GameCanvas(BananaSplit_N60 midlet) 
        {
            this.midlet = midlet;
            // Records the canvas size when the MIDlet is constructed; startApp replaces it with
            // 176 by 208.
            midlet.width = this.getWidth();
            midlet.height = this.getHeight();
        }
        /**
         * All game rules run inside paint, so the game advances only when the canvas actually
         * paints. The order is: player and peel flight, peel drawing, player movement, broom, the
         * level-1 walkers grlw, boyw, man, kudi, buddi and budda, then from level 2 the bird, dog,
         * girl and boyr, then level and end checks, and last the score bar.
         */
        public void paint(Graphics g)  
        {
            if(!midlet.checkPause)
            {	
                // Marks a game as under way, which makes item 1 of the main menu read
                // Continue2play.
                midlet.inGame = 1;
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                // The background starts at y 14, under the 16 px score bar drawn at the end of the
                // frame. The ground fill from y 150 covers everything below.
                g.drawImage(midlet.bg ,0 ,14, g.TOP| g.LEFT);
                g.setColor(10367024);			
                g.fillRect(0,150,midlet.width,midlet.height);
                // With no peel in flight the player stands in the idle pose, tripper[0].
                if(midlet.peelfire == 0)
                    g.drawImage(midlet.tripper[0] ,midlet.tripperX ,midlet.tripperY, g.BOTTOM| g.LEFT );
                // The peel in flight is always the newest slot, peelcnt, because a throw needs
                // peelfire 0, and it drops 10 px per frame. From 145 a lane-1 peel needs two
                // frames to reach 165, and a lane-2 peel six frames to reach 205.
                if(midlet.peelfire >= 1) 
                {
                    midlet.peelsy[midlet.peelcnt] += 10;
                    // The throw pose shows while the peel is between the player and the roadly
                    // line (y 145 to 159); after that the idle pose returns.
                    if(midlet.peelsy[midlet.peelcnt] >= midlet.tripperY + 15 && midlet.peelsy[midlet.peelcnt] < midlet.roadly)
                        g.drawImage(midlet.tripper[1] ,midlet.tripperX-1 ,midlet.tripperY, g.BOTTOM| g.LEFT );	
                    else if(midlet.peelsy[midlet.peelcnt] >= midlet.roadly)	
                        g.drawImage(midlet.tripper[0] ,midlet.tripperX ,midlet.tripperY, g.BOTTOM| g.LEFT );	
                    // Landing fixes the peel's lane and sets touch so walkers can trip on it.
                    // peelfire returns to 0, which allows the next throw.
                    if(midlet.peelsy[midlet.peelcnt] >= midlet.roadly + 5 & midlet.peelfire == 1) 
                    {
                        midlet.peelfire = 0;
                        midlet.peelpos[midlet.peelcnt] = 1;
                        midlet.touch[midlet.peelcnt] = 1;
                    }
                    else if(midlet.peelsy[midlet.peelcnt] >= midlet.roadry +5 && midlet.peelfire == 2) 
                    {
                        midlet.peelfire = 0;
                        midlet.peelpos[midlet.peelcnt] = 2;
                        midlet.touch[midlet.peelcnt] = 1;
                    }
                }
                // Peels are drawn rotated, and only visible ones (showpeel 0). Drawing and time1
                // both run only while peelcnt is below 99.
                if(midlet.peelcnt < 99) 
                {	
                    midlet.peelIdx = 1;
                    while(midlet.peelIdx <= midlet.peelcnt)
                    {
                        if(midlet.showpeel[midlet.peelIdx] == 0)
                            dg.drawImage( midlet.peel ,midlet.peelsx[midlet.peelIdx] ,midlet.peelsy[midlet.peelIdx] ,g.BOTTOM| g.LEFT ,DirectGraphics.ROTATE_90);
                        midlet.peelIdx++;
                    }
                    // time1 counts frames while any slot is in use, counting walker traffic time
                    // too, and drops to 0 as soon as peelcnt is 0. The broom test below reads it.
                    if(midlet.peelcnt > 0)
                        midlet.time1++;
                    else if(midlet.peelcnt == 0) 
                    {
                        midlet.time1 = 0;
                    }
                }
                // The player moves 5 px per frame and is clamped to x 30..115. From the start at
                // 73 the right limit is reached in 9 frames.
                if(midlet.kpr) 
                {
                    midlet.tripperX+=5;
                    if(midlet.tripperX>=115)
                        midlet.tripperX = 115;
                }
                else if(midlet.kpl) 
                {
                    midlet.tripperX-=5;
                    if(midlet.tripperX <= 30)
                        midlet.tripperX = 30;
                }
                // The broom is called only when no walker in the list, no dog and no broom is
                // active, and peels have been in use for at least 90 frames, 5.4 s at 60 ms. It
                // also needs at least one visible peel and sweepcnt no higher than 3. Setting i to
                // peelcnt ends the loop at the first such peel.
                if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                midlet.boywcnt < 0 && midlet.boyrcnt < 0 && midlet.girlcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0 && 
                midlet.time1 >= 90) 
                {
                    for(int i = 1 ;i <= midlet.peelcnt ;i++) 
                    {
                        // A single visible peel is enough to start the broom; peels consumed by
                        // trips still occupy slots but do not count here.
                        if(midlet.showpeel[i] == 0 && midlet.sweepcnt <= 3) 
                        {
                            midlet.brushcnt = 0; i = midlet.peelcnt;
                        }
                    }
                }
                // brushcnt 0 starts a pass: the first at x 40, and at x 93 the one that starts
                // when the first ends. The broom starts at y 209, just below the 208 px screen.
                if(midlet.brushcnt == 0) 
                {
                    if(midlet.brushx == 0) 
                    {
                        midlet.brushx = 40;
                    }
                    else if(midlet.brushx == 40) 
                    {
                        midlet.brushx = 93;
                    }
                    midlet.brushcnt = 1;
                    midlet.brushy = 209;
                }
                else if(midlet.brushcnt >= 1) 
                {
                    // A pass lasts 28 frames. At brushcnt 2 to 9 the broom rises 8 px a frame from
                    // 209 to 145, from 10 to 19 it holds, and from 20 it sinks 8 px a frame until
                    // y is at least 210, which is 217 after nine steps.
                    midlet.brushcnt++;
                    if(midlet.brushcnt < 10) 
                    {				
                        midlet.brushy-=8;
                    }
                    else if(midlet.brushcnt >= 10 && midlet.brushcnt < 20) 
                    {
                        // Peels are removed once per pass, on the frame brushcnt reaches 10. The
                        // pass at 40 clears visible peels with x below 88 and the pass at 93 those
                        // at 88 or more, one half of the 176 px screen each.
                        if(midlet.brushcnt == 10) 
                        {
                            for(int i = 1; i <= midlet.peelcnt; i++) 
                            {
                                if(midlet.brushx == 40 && midlet.peelsx[i] < 88 && midlet.showpeel[i] == 0)
                                    midlet.showpeel[i] =1;
                                else if(midlet.brushx == 93 && midlet.peelsx[i] >= 88 && midlet.showpeel[i] == 0)
                                    midlet.showpeel[i] = 1;
                            }
                        }
                    }
                    else if(midlet.brushcnt >= 20)
                        midlet.brushy+=8;
                    g.drawImage(midlet.brush ,midlet.brushx ,midlet.brushy, g.TOP| g.LEFT);
                    // The first pass hands over to the second by setting brushcnt back to 0, so
                    // the next frame moves the broom to x 93.
                    if(midlet.brushy >= 210 && midlet.brushx == 40) 
                    {				
                        midlet.brushcnt = 0;
                    }
                    else if(midlet.brushy >= 210 && midlet.brushx == 93) 	
                    {		
                        // The second pass ends the sweep. Every slot becomes free and throws
                        // restart at slot 1, the broom idles at −10, time1 restarts, and sweepcnt
                        // counts one more sweep.
                        midlet.peelcnt = 0;				
                        midlet.brushcnt = -10;
                        midlet.brushx = 0;
                        midlet.time1 = 0;
                        midlet.sweepcnt++;
                    }
                }
                // level starts at 1, so the walkers in this block run at every level.
                if(midlet.level >=1) 
                {				
                    // grlwcnt counts up one per frame while none of man, kudi, buddi, budda, grlw,
                    // girl, boyr, the dog or the broom is active. The other blocks run similar
                    // tests in order within the frame, so once a counter they test reaches 0, the
                    // blocks after it stop counting in that frame.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0)
                        midlet.grlwcnt++;
                    else if(midlet.grlwcnt == 0) 
                    {
                        // Spawn: a random direction, then grlwinit places the walker at its edge
                        // and sets grlwcnt to 1.
                        midlet.grlwdir = random(2);
                        grlwinit();
                    }
                    else if(midlet.grlwcnt >= 1) 
                    {
                        // grlwcnt cycles 2, 3, 4, 5: it is bumped every frame and 6 wraps to 2.
                        // Counts 2 and 3 draw grlw[0], and 4 and 5 draw grlw[1].
                        midlet.grlwcnt++;
                        if(midlet.grlwcnt == 6)
                            midlet.grlwcnt = 2;	
                        // Direction 0 walks left on the roadry lane and tests only lane-2 peels.
                        if(midlet.grlwdir == 0) 
                        {
                            // While falling (grlwfall 1 to 7) the walker neither moves nor checks
                            // peels. At 8 it walks again, now flipped, back to the right.
                            if(midlet.grlwfall != 0 && midlet.grlwfall != 8) 
                            {	
                                if(midlet.grlwfall >= 1 && midlet.grlwfall != 8) 
                                {
                                    // Fall counts 2 to 4 show grlw[3] and 5 to 7 grlw[4]; the step
                                    // to 8 draws grlw[1] and ends the animation.
                                    midlet.grlwfall++;
                                    if(midlet.grlwfall >= 2 && midlet.grlwfall < 5) 
                                    {
                                        g.drawImage(midlet.grlw[3] ,midlet.grlwx+3 ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    }
                                    else if(midlet.grlwfall >= 5 && midlet.grlwfall < 8) 								
                                        g.drawImage(midlet.grlw[4] ,midlet.grlwx+5 ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    else if(midlet.grlwfall >= 7)
                                    {
                                        g.drawImage(midlet.grlw[1] ,midlet.grlwx+5 ,midlet.roadry, g.BOTTOM| g.LEFT);
                                        midlet.grlwfall = 8;
                                    }	
                                }
                            }
                            else 
                            {
                                // Movement and peel checks run only on even counts, so the walker
                                // steps every other frame. At level 1, 9 px a step takes 25 steps,
                                // about 50 frames, to get from 180 to −40.
                                if(midlet.grlwcnt%2 == 0) 
                                {
                                    // grlwFlip 0 walks left at the level's speed. After a trip
                                    // (grlwFlip 1) the walker slides back to the right, drawn
                                    // flipped, at 11 px per step.
                                    if(midlet.grlwFlip == 0) 
                                    {
                                        // Speeds per step: 9 px at level 1, 11 at level 2 and 12
                                        // at level 3.
                                        if(midlet.level == 1)
                                            midlet.grlwx-=9;
                                        else if(midlet.level == 2)
                                            midlet.grlwx-=11;
                                        else if(midlet.level == 3) 
                                        {
                                            midlet.grlwx-=12;
                                        }
                                        // At level 2 passing x 25 calls next_char once. At level 3
                                        // the second branch fires earlier, as soon as x is below
                                        // 100, because x drops below 100 long before it drops
                                        // below 25.
                                        if(midlet.level >= 2 && midlet.grlwx<25 && midlet.genGrlw == 1 && midlet.grlwFlip == 0) 
                                        {
                                            midlet.genGrlw = 0;
                                            next_char(midlet.genGrlw);
                                        }
                                        else if(midlet.level >= 3 && midlet.grlwx<100 && midlet.genGrlw == 1 && midlet.grlwFlip == 0) 
                                        {
                                            midlet.genGrlw = 0;
                                            next_char(midlet.genGrlw);
                                        }
                                    }
                                    else if(midlet.grlwFlip == 1) 
                                        midlet.grlwx+=11;	
                                    // Every peel slot is tested, starting from slot 1, on each
                                    // step frame.
                                    for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                    {
                                        // A walker moving left trips on a landed, visible lane-2
                                        // peel whose x lies from grlwx − 9 to grlwx + 10.
                                        if(midlet.grlwdir == 0 && midlet.grlwx <= midlet.peelsx[i]+9 && midlet.grlwx+10>= midlet.peelsx[i] &&
                                        midlet.grlwfall == 0 && midlet.peelpos[i] == 2 && midlet.showpeel[i] == 0 && midlet.touch[i] == 1) 
                                        {
                                            // A trip starts the fall, consumes the peel so nobody
                                            // else can slip on it, and turns the walker back. At
                                            // levels 1 and 2 it also calls next_char, whatever
                                            // genGrlw was.
                                            midlet.grlwfall = 1;
                                            if(midlet.level >= 1 && midlet.level <3) 
                                            {
                                                midlet.genGrlw = 0;
                                                next_char(midlet.genGrlw);
                                            }
                                            midlet.touch[i] = 0;
                                            midlet.showpeel[i] = 1;
                                            midlet.grlwFlip = 1;
                                            // A grlw trip adds 50 points and counts one trip
                                            // toward the next level.
                                            midlet.score+=50;
                                            midlet.tripcnt++;
                                            // A trip clears the count of escaped walkers unless it
                                            // has already reached 3.
                                            if(midlet.walk<3)
                                                midlet.walk = 0;	
                                            midlet.playsnd(2);
                                        }
                                    }
                                }				
                                // Walking frames; a tripped walker is drawn mirrored while it
                                // slides back.
                                if(midlet.grlwcnt >= 2 && midlet.grlwcnt < 4)	
                                {			
                                    if(midlet.grlwFlip == 0)
                                        g.drawImage(midlet.grlw[0] ,midlet.grlwx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.grlwFlip == 1)
                                        dg.drawImage(midlet.grlw[0] ,midlet.grlwx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.grlwcnt >= 4 && midlet.grlwcnt < 6) 
                                {
                                    if(midlet.grlwFlip == 0)
                                        g.drawImage(midlet.grlw[1] ,midlet.grlwx-4 ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.grlwFlip == 1)
                                        dg.drawImage(midlet.grlw[1] ,midlet.grlwx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.grlwcnt >= 6 && midlet.grlwcnt < 8) 
                                {
                                    if(midlet.grlwFlip == 0)
                                        g.drawImage(midlet.grlw[2] ,midlet.grlwx+4 ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.grlwFlip == 1)
                                        dg.drawImage(midlet.grlw[2] ,midlet.grlwx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                            }
                            // An unflipped walker at x −40 or less got past, so walk counts it. A
                            // flipped one leaves on the right at 216 or more and is not counted.
                            // Either way grlwcnt restarts its countdown at −25 and genGrlw is set
                            // again.
                            if(midlet.grlwx <=-40 && midlet.grlwFlip == 0) 
                            {
                                midlet.grlwcnt = -25;
                                midlet.walk++;
                                midlet.genGrlw = 1;
                            }
                            else if(midlet.grlwx >=216 && midlet.grlwFlip == 1) 
                            {
                                midlet.grlwcnt = -25;
                                midlet.genGrlw = 1;
                            }
                        }
                        else if(midlet.grlwdir == 1) 
                        {
                            // Direction 1 walks right on the roadly lane and tests only lane-1
                            // peels. Falling freezes the walker in the same way; at 8 it slides
                            // back left.
                            if(midlet.grlwfall == 0 || midlet.grlwfall == 8) 
                            {								
                                if(midlet.grlwcnt%2 == 0) 
                                {
                                    if(midlet.grlwFlip == 0) 
                                    {
                                        // Rightward speeds are 9, 10 and 11 px per step by level,
                                        // and after a trip the walker slides back at 10 px.
                                        if(midlet.level == 1)
                                            midlet.grlwx+=9;
                                        else if(midlet.level == 2)
                                            midlet.grlwx+=10;
                                        else if(midlet.level == 3) 
                                        {
                                            midlet.grlwx+=11;
                                        }
                                        // At level 2 passing x 100 triggers next_char. At level 3
                                        // the second branch fires as soon as x passes 25, about 65
                                        // px into the crossing.
                                        if(midlet.level >= 2 && midlet.grlwx > 100 && midlet.genGrlw == 1 && midlet.grlwFlip == 0) 
                                        {
                                            midlet.genGrlw = 0;
                                            next_char(midlet.genGrlw);
                                        }
                                        else if(midlet.level >= 3 && midlet.grlwx > 25 && midlet.genGrlw == 1 && midlet.grlwFlip == 0)
                                        {
                                            midlet.genGrlw = 0;
                                            next_char(midlet.genGrlw);
                                        }
                                    }
                                    else if(midlet.grlwFlip == 1) 
                                        midlet.grlwx-=10;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving right, grlw trips on a landed, visible lane-1 peel
                                    // whose x lies from grlwx − 9 to grlwx + 23.
                                    if(midlet.grlwdir == 1 && midlet.grlwx+23 >= midlet.peelsx[i] && midlet.grlwx <= midlet.peelsx[i]+9 &&
                                    midlet.peelpos[i] == 1 && midlet.grlwfall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) 
                                    {
                                        midlet.grlwfall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genGrlw = 0;
                                            next_char(midlet.genGrlw);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.grlwFlip = 1;
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;
                                        midlet.playsnd(2);
                                    }
                                }	
                                // The x offsets differ per frame and per facing, so sprites of
                                // different frames line up on the same walker position.
                                if(midlet.grlwcnt >= 2 && midlet.grlwcnt < 4)	
                                {									
                                    if(midlet.grlwFlip == 0) 
                                        dg.drawImage(midlet.grlw[0] ,midlet.grlwx+9 ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.grlwFlip == 1)									
                                        g.drawImage(midlet.grlw[0] ,midlet.grlwx ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.grlwcnt >= 4 && midlet.grlwcnt < 6) 
                                {	
                                    if(midlet.grlwFlip == 0) 
                                        dg.drawImage(midlet.grlw[1] ,midlet.grlwx+11-4 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.grlwFlip == 1)									
                                        g.drawImage(midlet.grlw[1] ,midlet.grlwx+5 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.grlwcnt >= 6 && midlet.grlwcnt < 8) 
                                {
                                    if(midlet.grlwFlip == 0) 
                                    {
                                        dg.drawImage(midlet.grlw[2] ,midlet.grlwx+5+2 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.grlwFlip == 1)
                                        g.drawImage(midlet.grlw[2] ,midlet.grlwx-1 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                            }
                            else if(midlet.grlwfall >= 1 && midlet.grlwfall != 8) 
                            {
                                // Fall counts 2 and 3 show grlw[3] and 4 to 7 grlw[4]; the step to
                                // 8 draws grlw[1] and lets the walker move again.
                                midlet.grlwfall++;
                                if(midlet.grlwfall >= 2 && midlet.grlwfall < 4) 								{
                                    dg.drawImage(midlet.grlw[3] ,midlet.grlwx+9 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);																			
                                }
                                else if(midlet.grlwfall >= 4 && midlet.grlwfall< 8) 									
                                    dg.drawImage(midlet.grlw[4] ,midlet.grlwx+10 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);																			
                                else if(midlet.grlwfall >= 5) 
                                {									
                                    dg.drawImage(midlet.grlw[1] ,midlet.grlwx+8 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);																			
                                    midlet.grlwfall = 8;				
                                }
                            }
                            // Mirror of the left exit: an unflipped walker reaching 216 counts as
                            // an escape, and a flipped one leaves at −40 or less without counting.
                            if(midlet.grlwx >=216 && midlet.grlwFlip == 0) 
                            {	
                                midlet.grlwcnt = -25;
                                midlet.walk++;
                                midlet.genGrlw = 1;
                            }
                            else if(midlet.grlwx <=-40 && midlet.grlwFlip == 1) 
                            {
                                midlet.grlwcnt = -25;
                                midlet.genGrlw = 1;
                            }
                        }
                    }
                    // boyw runs the same machine as grlw. Unlike the other walkers' idle tests,
                    // this one includes boywcnt, so boyw counts down only while it is itself idle.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.boywcnt < 0 && midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0)
                        midlet.boywcnt++;
                    else if(midlet.boywcnt == 0) 
                    {
                        // Spawn picks a random side; boywinit puts boyw at 180 or −40 and sets
                        // boywcnt to 1.
                        midlet.boywdir = random(2);
                        boywinit();
                    }
                    else if(midlet.boywcnt >= 1) 
                    {
                        // Same 2 to 5 walk cycle as grlw: counts 2 and 3 draw frame 0 and counts 4
                        // and 5 draw frame 1.
                        midlet.boywcnt++;
                        if(midlet.boywcnt == 6)
                            midlet.boywcnt = 2;
                        if(midlet.boywdir == 0) 
                        {
                            // A falling boyw stays in place for seven frames, showing boyw[3] then
                            // boyw[4], then ends on boyw[1] with boywfall 8.
                            if(midlet.boywfall != 0 && midlet.boywfall != 8) 
                            {	
                                if(midlet.boywfall >= 1 && midlet.boywfall != 8) 
                                {
                                    midlet.boywfall++;
                                    if(midlet.boywfall >= 2 && midlet.boywfall < 5) 
                                        g.drawImage(midlet.boyw[3] ,midlet.boywx+3 ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    else if(midlet.boywfall >= 5 && midlet.boywfall < 8) 								
                                        g.drawImage(midlet.boyw[4] ,midlet.boywx+5 ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    else if(midlet.boywfall >= 7) 
                                    {
                                        g.drawImage(midlet.boyw[1] ,midlet.boywx+5 ,midlet.roadry, g.BOTTOM| g.LEFT);
                                        midlet.boywfall = 8;
                                    }	
                                }
                            }
                            else 
                            {
                                // Steps happen on even counts only, every other frame.
                                if(midlet.boywcnt%2 == 0) 
                                {
                                    if(midlet.boywFlip == 0) 
                                    {
                                        // Leftward speeds are 9, 11 and 12 px per step by level;
                                        // after a trip boyw slides back right at 11 px.
                                        if(midlet.level == 1)
                                            midlet.boywx-=9;
                                        else if(midlet.level == 2)
                                            midlet.boywx-=11;
                                        else if(midlet.level == 3) 
                                        {
                                            midlet.boywx-=12;
                                        }
                                        // Passing x 25 at level 2, or x 100 at level 3, calls
                                        // next_char once per crossing.
                                        if(midlet.level >= 2 && midlet.boywx<25 && midlet.genBoyw == 1)
                                        {
                                            midlet.genBoyw = 0;
                                            next_char(midlet.genBoyw);
                                        }
                                        else if(midlet.level >= 3 && midlet.boywx<100 && midlet.genBoyw == 1) 
                                        {
                                            midlet.genBoyw = 0;
                                            next_char(midlet.genBoyw);
                                        }
                                    }
                                    else if(midlet.boywFlip == 1) 
                                        midlet.boywx+=11;
                                    for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                    {
                                        // Same catch range as grlw moving left: a lane-2 peel from
                                        // boywx − 9 to boywx + 10.
                                        if(midlet.boywdir == 0 && midlet.boywx <= midlet.peelsx[i]+9 && midlet.boywx+10 >= midlet.peelsx[i] &&
                                        midlet.boywfall == 0 && midlet.peelpos[i] == 2 && midlet.showpeel[i] == 0 && midlet.touch[i] == 1) 
                                        {
                                            midlet.boywfall = 1;
                                            if(midlet.level >= 1 && midlet.level <3) 
                                            {
                                                midlet.genBoyw = 0;
                                                next_char(midlet.genBoyw);
                                            }
                                            midlet.touch[i] = 0;
                                            midlet.showpeel[i] = 1;
                                            midlet.boywFlip = 1;
                                            // A boyw trip adds 50 points and one toward the level.
                                            midlet.score+=50;
                                            midlet.tripcnt++;
                                            if(midlet.walk<3)
                                                midlet.walk = 0;	
                                            midlet.playsnd(2);
                                        }
                                    }
                                }			
                                // Walking frames, drawn mirrored once boyw has tripped.
                                if(midlet.boywcnt >= 2 && midlet.boywcnt < 4) 
                                {			
                                    if(midlet.boywFlip == 0)
                                        g.drawImage(midlet.boyw[0] ,midlet.boywx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.boywFlip == 1)
                                        dg.drawImage(midlet.boyw[0] ,midlet.boywx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.boywcnt >= 4 && midlet.boywcnt < 6) 
                                {
                                    if(midlet.boywFlip == 0)
                                        g.drawImage(midlet.boyw[1] ,midlet.boywx-4 ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.boywFlip == 1)
                                        dg.drawImage(midlet.boyw[1] ,midlet.boywx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.boywcnt >= 6 && midlet.boywcnt < 8) 
                                {
                                    if(midlet.boywFlip == 0)
                                        g.drawImage(midlet.boyw[2] ,midlet.boywx+4 ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.boywFlip == 1)
                                        dg.drawImage(midlet.boyw[2] ,midlet.boywx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                            }
                            // boyw's countdown restarts at −50, the longest of the walkers; only
                            // an unflipped exit adds to walk.
                            if(midlet.boywx <=-40 && midlet.boywFlip == 0) 
                            {
                                midlet.boywcnt = -50;
                                midlet.walk++;
                                midlet.genBoyw = 1;
                            }
                            else if(midlet.boywx >=216 && midlet.boywFlip == 1) 
                            {
                                midlet.boywcnt = -50;
                                midlet.genBoyw = 1;
                            }
                        }
                        else if(midlet.boywdir == 1) 
                        {
                            // Direction 1 on the roadly lane: frozen while falling, moving again
                            // at boywfall 8.
                            if(midlet.boywfall == 0 || midlet.boywfall == 8) 
                            {								
                                if(midlet.boywcnt%2 == 0) 
                                {
                                    if(midlet.boywFlip == 0) 
                                    {
                                        // Rightward speeds are 9, 11 and 12 px per step, and a
                                        // tripped boyw slides back left at 11 px.
                                        if(midlet.level == 1)
                                            midlet.boywx+=9;
                                        else if(midlet.level == 2)
                                            midlet.boywx+=11;
                                        else if(midlet.level == 3) 
                                        {
                                            midlet.boywx+=12;
                                        }
                                        // Passing x 100 at level 2, or x 25 at level 3, triggers
                                        // next_char once.
                                        if(midlet.level >= 2 && midlet.boywx > 100 && midlet.genBoyw == 1) 
                                        {
                                            midlet.genBoyw = 0;
                                            next_char(midlet.genBoyw);
                                        }
                                        else if(midlet.level >= 3 && midlet.boywx > 25 && midlet.genBoyw == 1) 
                                        {
                                            midlet.genBoyw = 0;
                                            next_char(midlet.genBoyw);
                                        }
                                    }
                                    else if(midlet.boywFlip == 1) 
                                        midlet.boywx-=11;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving right, boyw trips on a lane-1 peel from boywx − 9 to
                                    // boywx + 23.
                                    if(midlet.boywdir == 1 && midlet.boywx+23 >= midlet.peelsx[i] && midlet.boywx <= midlet.peelsx[i]+9 &&
                                    midlet.peelpos[i] == 1 && midlet.boywfall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1)
                                    {
                                        midlet.boywfall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genBoyw = 0;
                                            next_char(midlet.genBoyw);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.boywFlip = 1;
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;
                                        midlet.playsnd(2);
                                    }
                                }
                                // Flipped draw calls use small x offsets so the mirrored frames
                                // line up with the plain ones.
                                if(midlet.boywcnt >= 2 && midlet.boywcnt < 4) 
                                {									
                                    if(midlet.boywFlip == 0) 
                                        dg.drawImage(midlet.boyw[0] ,midlet.boywx+9 ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.boywFlip == 1)
                                        g.drawImage(midlet.boyw[0] ,midlet.boywx ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.boywcnt >= 4 && midlet.boywcnt < 6) 
                                {	
                                    if(midlet.boywFlip == 0) 
                                        dg.drawImage(midlet.boyw[1] ,midlet.boywx+11-4 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.boywFlip == 1)
                                        g.drawImage(midlet.boyw[1] ,midlet.boywx+5 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.boywcnt >= 6 && midlet.boywcnt < 8) 
                                {
                                    if(midlet.boywFlip == 0) 
                                    {
                                        dg.drawImage(midlet.boyw[2] ,midlet.boywx+5+2 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.boywFlip == 1)
                                        g.drawImage(midlet.boyw[2] ,midlet.boywx-1 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                            }
                            else if(midlet.boywfall >= 1 && midlet.boywfall != 8) 
                            {
                                // Fall counts 2 and 3 show boyw[3], 4 to 7 boyw[4], and 8 ends on
                                // boyw[1].
                                midlet.boywfall++;
                                if(midlet.boywfall >= 2 && midlet.boywfall < 4) 								
                                    dg.drawImage(midlet.boyw[3] ,midlet.boywx+9 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.boywfall >= 4 && midlet.boywfall< 8) 									
                                    dg.drawImage(midlet.boyw[4] ,midlet.boywx+10 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.boywfall >= 5) 
                                {
                                    dg.drawImage(midlet.boyw[1] ,midlet.boywx+8 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                    midlet.boywfall = 8;							
                                }
                            }
                            // An unflipped boyw past 216 counts as an escape; a flipped one
                            // leaving at −40 does not. Both restart at −50.
                            if(midlet.boywx >=216 && midlet.boywFlip == 0) 								{
                                midlet.boywcnt = -50;
                                midlet.walk++;
                                midlet.genBoyw = 1;
                            }
                            else if(midlet.boywx <=-40 && midlet.boywFlip == 1) 
                            {
                                midlet.boywcnt = -50;
                                midlet.genBoyw = 1;
                            }
                        }
                    }
                    // The man's idle countdown starts at −15 and restarts there, the shortest, so
                    // at level 1 he is usually the first to appear.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0)
                        midlet.mancnt++;
                    else if(midlet.mancnt == 0) 
                    {
                        // Spawn: random side, then maninit sets x, clears fall and flip, and sets
                        // mancnt to 1.
                        midlet.mandir = random(2);
                        maninit();
                    }
                    else if(midlet.mancnt >= 1) 
                    {
                        midlet.mancnt++;
                        if(midlet.mancnt == 6)
                            midlet.mancnt = 2;
                        if(midlet.mandir == 0) 
                        {
                            // Walking runs when manfall is 0, or 8 after a fall.
                            if(midlet.manfall == 0 || midlet.manfall == 8) 
                            {	
                                // Even counts only, one step every other frame.
                                if(midlet.mancnt%2 == 0) 
                                {
                                    if(midlet.manFlip == 0) 
                                    {
                                        // Leftward speeds are 8, 9 and 10 px per step by level,
                                        // and back to the right at 9 px after a trip. At level 1
                                        // the crossing from 180 takes 28 steps, about 56 frames.
                                        if(midlet.level == 1)
                                            midlet.manx-=8;
                                        else if(midlet.level == 2)
                                            midlet.manx-=9;
                                        else if(midlet.level == 3) 
                                            midlet.manx-=10;
                                        if(midlet.level >= 2 && midlet.manx < 25 && midlet.genMan == 1  && midlet.grlwFlip == 0) 
                                        {
                                            midlet.genMan = 0;
                                            next_char(midlet.genMan);
                                        }
                                        else if(midlet.level >= 3 && midlet.manx < 100 && midlet.genMan == 1 && midlet.grlwFlip == 0) 
                                        {
                                            midlet.genMan = 0;
                                            next_char(midlet.genMan);
                                        }
                                    }
                                    else if(midlet.manFlip == 1) 
                                        midlet.manx+=9;
                                }
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving left, the man trips on a lane-2 peel from manx − 9 to
                                    // manx + 10.
                                    if(midlet.mandir == 0 && midlet.manx <= midlet.peelsx[i]+9 && midlet.manx+10 >= midlet.peelsx[i] &&
                                    midlet.manfall == 0 && midlet.peelpos[i] ==2 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) 
                                    {
                                        midlet.manfall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genMan = 0;
                                            next_char(midlet.genMan);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.manFlip = 1;
                                        // A man trip adds 50 points and one toward the level.
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	
                                        midlet.playsnd(2);
                                    }
                                }	
                                // Walking frames use man[2] and man[3], mirrored once he has
                                // tripped.
                                if(midlet.mancnt >= 2 && midlet.mancnt < 4) 
                                {			
                                    if(midlet.manFlip == 0)
                                        g.drawImage(midlet.man[2] ,midlet.manx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.manFlip == 1)
                                        dg.drawImage(midlet.man[2] ,midlet.manx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.mancnt >= 4 && midlet.mancnt < 6) 
                                {
                                    if(midlet.manFlip == 0)
                                        g.drawImage(midlet.man[3] ,midlet.manx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.manFlip == 1)
                                        dg.drawImage(midlet.man[3] ,midlet.manx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.mancnt >= 6 && midlet.mancnt < 8) 
                                {
                                    if(midlet.manFlip == 0)
                                        g.drawImage(midlet.man[4] ,midlet.manx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.manFlip == 1)
                                        dg.drawImage(midlet.man[4] ,midlet.manx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                            }
                            else if(midlet.manfall >= 1 && midlet.manfall != 8) 
                            {
                                midlet.manfall++;
                                // Fall counts 2 to 4 show man[1] and 5 to 7 man[0]; the step to 8
                                // draws man[3] and ends the fall.
                                if(midlet.manfall >= 2 && midlet.manfall < 5) 
                                {
                                    g.drawImage(midlet.man[1] ,midlet.manx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                }
                                else if(midlet.manfall >= 5 && midlet.manfall < 8) 								
                                    g.drawImage(midlet.man[0] ,midlet.manx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                else if(midlet.manfall >= 7) 
                                {
                                    g.drawImage(midlet.man[3] ,midlet.manx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    midlet.manfall = 8;
                                }				
                            }
                            // Unflipped exit at −40 counts as an escape and a flipped exit at 216
                            // does not; both restart the countdown at −15.
                            if(midlet.manx <=-40 && midlet.manFlip == 0) 
                            {	
                                midlet.mancnt = -15;
                                midlet.walk++;
                                midlet.genMan = 1;
                            }
                            else if(midlet.manx >=216 && midlet.manFlip == 1) 
                            {	
                                midlet.mancnt = -15;
                                midlet.genMan = 1;
                            }
                        }
                        else if(midlet.mandir == 1) 
                        {
                            // Direction 1: the man walks right on the roadly lane and tests lane-1
                            // peels only.
                            if(midlet.manfall == 0 || midlet.manfall == 8) 
                            {								
                                // Moving right, the man steps only on count 4, once per four-frame
                                // cycle. At 8 px a step, level 1 takes 32 steps, about 128 frames,
                                // to get from −40 to 216.
                                if(midlet.mancnt == 4 || midlet.mancnt == 6 || midlet.mancnt == 8)
                                {
                                    if(midlet.manFlip == 0) 
                                    {
                                        // Rightward speeds are 8, 9 and 10 px per step by level;
                                        // after a trip he slides back left at 9 px on the same
                                        // count.
                                        if(midlet.level == 1)
                                            midlet.manx+=8;
                                        else if(midlet.level == 2)
                                            midlet.manx+=9;
                                        else if(midlet.level == 3) 
                                        {
                                            midlet.manx+=10;
                                        }
                                        if(midlet.level >= 2 && midlet.manx > 100 && midlet.genMan == 1 && midlet.grlwFlip == 0) 
                                        {
                                            midlet.genMan = 0;
                                            next_char(midlet.genMan);
                                        }
                                        else if(midlet.level >= 3 && midlet.manx > 25 && midlet.genMan == 1 && midlet.grlwFlip == 0) 
                                        {
                                            midlet.genMan = 0;
                                            next_char(midlet.genMan);
                                        }
                                    }
                                    else if(midlet.manFlip == 1) 
                                        midlet.manx-=9;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving right, the man trips on a lane-1 peel from manx − 9
                                    // to manx + 23.
                                    if(midlet.mandir == 1 && midlet.manx+23 >= midlet.peelsx[i] && midlet.manx <= midlet.peelsx[i]+9 &&
                                    midlet.peelpos[i] == 1 && midlet.manfall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) 
                                    {
                                        midlet.manfall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genMan = 0;
                                            next_char(midlet.genMan);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.manFlip = 1;
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	
                                        midlet.playsnd(2);
                                    }
                                }
                                // Walking frames drawn bottom-aligned on roadly, mirrored while
                                // unflipped and plain once he has tripped.
                                if(midlet.mancnt >= 2 && midlet.mancnt < 4) 
                                {									
                                    if(midlet.manFlip == 0) 
                                        dg.drawImage(midlet.man[2] ,midlet.manx ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.manFlip == 1)
                                        g.drawImage(midlet.man[2] ,midlet.manx ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.mancnt >= 4 && midlet.mancnt < 6) 
                                {	
                                    if(midlet.manFlip == 0) 
                                        dg.drawImage(midlet.man[3] ,midlet.manx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.manFlip == 1)
                                        g.drawImage(midlet.man[3] ,midlet.manx+5 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.mancnt >= 6 && midlet.mancnt < 8)
                                {
                                    if(midlet.manFlip == 0) 
                                    {
                                        dg.drawImage(midlet.man[4] ,midlet.manx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.manFlip == 1)
                                        g.drawImage(midlet.man[4] ,midlet.manx-1 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                            }
                            else if(midlet.manfall >= 1 && midlet.manfall != 8) 
                            {
                                // Fall counts 2 and 3 show man[1] and 4 to 7 man[0]; at 8 he ends
                                // on man[3] and walks again.
                                midlet.manfall++;
                                if(midlet.manfall >= 2 && midlet.manfall < 4) 								
                                    dg.drawImage(midlet.man[1] ,midlet.manx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.manfall >= 4 && midlet.manfall< 8) 									
                                    dg.drawImage(midlet.man[0] ,midlet.manx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.manfall >= 5) 
                                {
                                    dg.drawImage(midlet.man[3] ,midlet.manx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                    midlet.manfall = 8;
                                }
                            }								if(midlet.manx >=216 && midlet.manFlip == 0) 
                            {	
                                midlet.mancnt = -15;
                                midlet.walk++;
                                midlet.genMan = 1;
                            }
                            else if(midlet.manx <=-40 && midlet.manFlip == 1) 
                            {
                                midlet.mancnt = -15;
                                midlet.genMan = 1;
                            }
                        }
                    }
                    // kudi's countdown starts and restarts at −30.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0)
                        midlet.kudicnt++;
                    else if(midlet.kudicnt == 0) 
                    {
                        midlet.kudidir = random(2);
                        kudiinit();
                    }
                    else if(midlet.kudicnt >= 1) 
                    {
                        // Same 2 to 5 cycle; kudi's walking frames are kudi[2] and kudi[3].
                        midlet.kudicnt++;
                        if(midlet.kudicnt == 6)
                            midlet.kudicnt = 2;
                        if(midlet.kudidir == 0) 
                        {
                            // kudi walks when kudifall is 0 or 8 and is frozen for the fall in
                            // between.
                            if(midlet.kudifall == 0 || midlet.kudifall == 8) 
                            {								if(midlet.kudicnt%2 == 0) 
                                {
                                    if(midlet.kudiFlip == 0) 
                                    {
                                        // kudi moves 12 px per step at level 1 and 14 at levels 2
                                        // and 3, the fastest of the level-1 walkers: about 19
                                        // steps, 38 frames, to cross at level 1. After a trip kudi
                                        // slides back at 13 px.
                                        if(midlet.level == 1)
                                            midlet.kudix-=12;
                                        else if(midlet.level == 2 || midlet.level == 3) 
                                        {
                                            midlet.kudix-=14;
                                        }
                                        if(midlet.level >= 2 && midlet.kudix < 25 && midlet.genKudi == 1) 
                                        {
                                            midlet.genKudi = 0;
                                            next_char(midlet.genKudi);
                                        }
                                        else if(midlet.level >= 3 && midlet.kudix < 100 && midlet.genKudi == 1) 
                                        {
                                            midlet.genKudi = 0;
                                            next_char(midlet.genKudi);
                                        }
                                    }
                                    else if(midlet.kudiFlip == 1) 
                                        midlet.kudix+=13;
                                }
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving left, kudi trips on a lane-2 peel from kudix − 9 to
                                    // kudix + 19, a wider catch than most walkers.
                                    if(midlet.kudidir == 0 && midlet.kudix <= midlet.peelsx[i]+9 && midlet.kudix+19 >= midlet.peelsx[i] &&
                                    midlet.kudifall == 0 && midlet.peelpos[i] ==2 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) {
                                        midlet.kudifall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genKudi = 0;
                                            next_char(midlet.genKudi);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.kudiFlip = 1;
                                        // A kudi trip doubles the score instead of adding 50, so
                                        // 350 becomes 700 and a score of 0 stays 0. It still
                                        // counts toward the level.
                                        midlet.score*=2;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;
                                        midlet.playsnd(2);
                                    }
                                }	if(midlet.kudicnt >= 2 && midlet.kudicnt < 4) 
                                {			
                                    if(midlet.kudiFlip == 0)
                                        g.drawImage(midlet.kudi[2] ,midlet.kudix ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.kudiFlip == 1)
                                        dg.drawImage(midlet.kudi[2] ,midlet.kudix ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.kudicnt >= 4 && midlet.kudicnt < 6) 
                                {
                                    if(midlet.kudiFlip == 0)
                                        g.drawImage(midlet.kudi[3] ,midlet.kudix ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.kudiFlip == 1)
                                        dg.drawImage(midlet.kudi[3] ,midlet.kudix ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.kudicnt >= 6 && midlet.kudicnt < 8) 
                                {
                                    if(midlet.kudiFlip == 0)
                                        g.drawImage(midlet.kudi[4] ,midlet.kudix ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.kudiFlip == 1)
                                        dg.drawImage(midlet.kudi[4] ,midlet.kudix ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                            }
                            else if(midlet.kudifall >= 1 && midlet.kudifall != 8) 
                            {
                                midlet.kudifall++;
                                // Fall counts 2 and 3 show kudi[1], 4 to 7 kudi[0], and 8 ends on
                                // kudi[3].
                                if(midlet.kudifall >= 2 && midlet.kudifall < 4) 
                                {
                                    g.drawImage(midlet.kudi[1] ,midlet.kudix ,midlet.roadry, g.BOTTOM| g.LEFT);
                                }
                                else if(midlet.kudifall >= 4 && midlet.kudifall < 8) 								
                                    g.drawImage(midlet.kudi[0] ,midlet.kudix ,midlet.roadry, g.BOTTOM| g.LEFT);
                                else if(midlet.kudifall >= 5) 
                                {
                                    g.drawImage(midlet.kudi[3] ,midlet.kudix ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    midlet.kudifall = 8;
                                }
                            }
                            // Either exit restarts kudi at −30; only the unflipped one adds to
                            // walk.
                            if(midlet.kudix <=-40 && midlet.kudiFlip == 0) 
                            {	
                                midlet.kudicnt = -30;
                                midlet.walk++;
                                midlet.genKudi = 1;
                            }
                            else if(midlet.kudix >=216 && midlet.kudiFlip == 1) 
                            {	
                                midlet.kudicnt = -30;
                                midlet.genKudi = 1;
                            }
                        }
                        else if(midlet.kudidir == 1) 
                        {
                            // Rightward kudi steps on counts 2 and 4, so again every other frame.
                            if(midlet.kudifall == 0 || midlet.kudifall == 8) 
                            {								if(midlet.kudicnt == 2 || midlet.kudicnt == 4 || midlet.kudicnt == 6)
                                {
                                    if(midlet.kudiFlip == 0) 
                                    {
                                        // Rightward speeds match the leftward ones, 12 then 14 px,
                                        // and the slide back after a trip is 13 px.
                                        if(midlet.level == 1)
                                            midlet.kudix+=12;
                                        else if(midlet.level == 2 || midlet.level == 3) 
                                        {
                                            midlet.kudix+=14;
                                        }
                                        if(midlet.level >= 2 && midlet.kudix > 100 && midlet.genKudi == 1) 
                                        {
                                            midlet.genKudi = 0;
                                            next_char(midlet.genKudi);
                                        }
                                        else if(midlet.level >= 3 && midlet.kudix > 25 && midlet.genKudi == 1) 
                                        {
                                            midlet.genKudi = 0;
                                            next_char(midlet.genKudi);
                                        }
                                    }
                                    else if(midlet.kudiFlip == 1) 
                                        midlet.kudix-=13;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving right, kudi trips on a lane-1 peel from kudix − 10 to
                                    // kudix + 23.
                                    if(midlet.kudidir == 1 && midlet.kudix+23 >= midlet.peelsx[i] && midlet.kudix <= midlet.peelsx[i]+10 &&
                                    midlet.peelpos[i] == 1 && midlet.kudifall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) {
                                        midlet.kudifall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genKudi = 0;
                                            next_char(midlet.genKudi);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.kudiFlip = 1;
                                        // Rightward trips double the score too.
                                        midlet.score*=2;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	
                                        midlet.playsnd(2);
                                    }
                                }	
                                if(midlet.kudicnt >= 2 && midlet.kudicnt < 4) 
                                {
                                    if(midlet.kudiFlip == 0) 
                                        dg.drawImage(midlet.kudi[2] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.kudiFlip == 1)
                                        g.drawImage(midlet.kudi[2] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.kudicnt >= 4 && midlet.kudicnt < 6) 
                                {	
                                    if(midlet.kudiFlip == 0) 
                                        dg.drawImage(midlet.kudi[3] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.kudiFlip == 1)
                                        g.drawImage(midlet.kudi[3] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.kudicnt >= 6 && midlet.kudicnt < 8) 
                                {
                                    if(midlet.kudiFlip == 0) 
                                    {
                                        dg.drawImage(midlet.kudi[4] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.kudiFlip == 1)
                                        g.drawImage(midlet.kudi[4] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                            }
                            else if(midlet.kudifall >= 1 && midlet.kudifall != 8) 
                            {
                                // Same fall sequence as the leftward kudi, drawn mirrored:
                                // kudi[1], kudi[0], then kudi[3] at 8.
                                midlet.kudifall++;
                                if(midlet.kudifall >= 2 && midlet.kudifall < 4) 								
                                    dg.drawImage(midlet.kudi[1] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.kudifall >= 4 && midlet.kudifall< 8) 									
                                    dg.drawImage(midlet.kudi[0] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.kudifall >= 5) 
                                {
                                    dg.drawImage(midlet.kudi[3] ,midlet.kudix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                    midlet.kudifall = 8;
                                }
                            }
                            if(midlet.kudix >=216 && midlet.kudiFlip == 0) 
                            {
                                midlet.kudicnt = -30;
                                midlet.walk++;
                                midlet.genKudi = 1;
                            }
                            else if(midlet.kudix <=-40 && midlet.kudiFlip == 1) 
                            {
                                midlet.kudicnt = -30;
                                midlet.genKudi = 1;
                            }
                        }
                    }
                    // buddi's countdown starts and restarts at −35. buddi and budda are never
                    // started together by next_char, which needs both idle.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0)
                        midlet.buddicnt++;
                    else if(midlet.buddicnt == 0) 
                    {
                        midlet.buddidir = random(2);
                        buddiinit();
                    }
                    else if(midlet.buddicnt >= 1) 
                    {
                        // Same 2 to 5 walk cycle, using buddi[2] and buddi[3].
                        midlet.buddicnt++;
                        if(midlet.buddicnt == 6)
                            midlet.buddicnt = 2;
                        if(midlet.buddidir == 0) 
                        {
                            if(midlet.buddifall == 0 || midlet.buddifall == 8) 
                            {								if(midlet.buddicnt%2 == 0) 
                                {
                                    if(midlet.buddiFlip == 0) 
                                    {
                                        // buddi moves 5 px per step at every level, the slowest
                                        // walker: 44 steps, about 88 frames, to cross from 180 to
                                        // −40.
                                        midlet.buddix-=5;
                                        if(midlet.level >= 2 && midlet.buddix < 25 && midlet.genBuddi == 1) 
                                        {
                                            midlet.genBuddi = 0;
                                            next_char(midlet.genBuddi);
                                        }
                                        else if(midlet.level >= 3 && midlet.buddix < 100 && midlet.genBuddi == 1) 
                                        {
                                            midlet.genBuddi = 0;
                                            next_char(midlet.genBuddi);
                                        }
                                    }
                                    else if(midlet.buddiFlip == 1) 
                                        midlet.buddix+=5;
                                }
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving left, buddi trips on a lane-2 peel from buddix − 9 to
                                    // buddix + 10.
                                    if(midlet.buddidir == 0
                                        && midlet.buddix <= midlet.peelsx[i]+9 && midlet.buddix+10 >= midlet.peelsx[i] &&
                                    midlet.buddifall == 0 && midlet.peelpos[i] ==2 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) {
                                        midlet.buddifall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genBuddi = 0;
                                            next_char(midlet.genBuddi);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.buddiFlip = 1;
                                        // A buddi trip halves the score with integer division, so
                                        // 75 becomes 37, and it does not count toward the level.
                                        midlet.score/=2;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;
                                        midlet.playsnd(2);
                                    }
                                }	if(midlet.buddicnt >= 2 && midlet.buddicnt < 4) 
                                {			
                                    if(midlet.buddiFlip == 0)
                                        g.drawImage(midlet.buddi[2] ,midlet.buddix ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.buddiFlip == 1)
                                        dg.drawImage(midlet.buddi[2] ,midlet.buddix ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.buddicnt >= 4 && midlet.buddicnt < 6) 
                                {
                                    if(midlet.buddiFlip == 0)
                                        g.drawImage(midlet.buddi[3] ,midlet.buddix ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.buddiFlip == 1)
                                        dg.drawImage(midlet.buddi[3] ,midlet.buddix ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.buddicnt >= 6 && midlet.buddicnt < 8) 
                                {
                                    if(midlet.buddiFlip == 0)
                                        g.drawImage(midlet.buddi[4] ,midlet.buddix ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.buddiFlip == 1)
                                        dg.drawImage(midlet.buddi[4] ,midlet.buddix ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                            }
                            else if(midlet.buddifall >= 1 && midlet.buddifall != 8) 
                            {
                                // Fall counts 2 and 3 show buddi[1], 4 to 7 buddi[0], and 8 ends
                                // on buddi[3].
                                midlet.buddifall++;
                                if(midlet.buddifall >= 2 && midlet.buddifall < 4) 
                                {
                                    g.drawImage(midlet.buddi[1] ,midlet.buddix ,midlet.roadry, g.BOTTOM| g.LEFT);
                                }
                                else if(midlet.buddifall >= 4 && midlet.buddifall < 8) 								
                                    g.drawImage(midlet.buddi[0] ,midlet.buddix ,midlet.roadry, g.BOTTOM| g.LEFT);
                                else if(midlet.buddifall >= 5) 
                                {
                                    g.drawImage(midlet.buddi[3] ,midlet.buddix ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    midlet.buddifall = 8;
                                }
                            }
                            // When buddi leaves, budda's counter is reset too, both to −35, so the
                            // pair count down afresh. buddi's block runs first, so in such a tie
                            // buddi reaches zero before budda.
                            if(midlet.buddix <=-40 && midlet.buddiFlip == 0) 
                            {
                                midlet.buddicnt = -35;
                                midlet.walk++;
                                midlet.genBuddi = 1;
                                midlet.buddacnt = -35;
                            }
                            else if(midlet.buddix >=216 && midlet.buddiFlip == 1) 
                            {
                                midlet.buddicnt = -35;
                                midlet.genBuddi = 1;
                                midlet.buddacnt = -35;
                            }
                        }
                        else if(midlet.buddidir == 1) 
                        {
                            if(midlet.buddifall == 0 || midlet.buddifall == 8) 
                            {
                                if(midlet.buddicnt%2 == 0)
                                {
                                    if(midlet.buddiFlip == 0) 
                                    {
                                        // Rightward buddi also moves 5 px per step, and slides
                                        // back at 5 px after a trip.
                                        midlet.buddix+=5;
                                        if(midlet.level >= 2 && midlet.buddix > 100 && midlet.genBuddi == 1)
                                        {
                                            midlet.genBuddi = 0;
                                            next_char(midlet.genBuddi);
                                        }
                                        else if(midlet.level >= 3 && midlet.buddix > 25 && midlet.genBuddi == 1)
                                        {
                                            midlet.genBuddi = 0;
                                            next_char(midlet.genBuddi);
                                        }
                                    }									else if(midlet.buddiFlip == 1) 
                                        midlet.buddix-=5;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving right, buddi trips on a lane-1 peel from buddix − 10
                                    // to buddix + 23.
                                    if(midlet.buddidir == 1 && midlet.buddix+23 >= midlet.peelsx[i] && midlet.buddix <= midlet.peelsx[i]+10 &&
                                    midlet.peelpos[i] == 1 && midlet.buddifall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) {
                                        midlet.buddifall = 1;
                                        if(midlet.level >= 1 && midlet.level <3)
                                        {
                                            midlet.genBuddi = 0;
                                            next_char(midlet.genBuddi);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.buddiFlip = 1;
                                        // Halves the score, again without adding to tripcnt.
                                        midlet.score/=2;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	
                                        midlet.playsnd(2);
                                    }
                                }
                                if(midlet.buddicnt >= 2 && midlet.buddicnt < 4) 
                                {									
                                    if(midlet.buddiFlip == 0) 
                                        dg.drawImage(midlet.buddi[2] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.buddiFlip == 1)
                                        g.drawImage(midlet.buddi[2] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.buddicnt >= 4 && midlet.buddicnt < 6) 
                                {	
                                    if(midlet.buddiFlip == 0)
                                        dg.drawImage(midlet.buddi[3] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.buddiFlip == 1)
                                        g.drawImage(midlet.buddi[3] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.buddicnt >= 6 && midlet.buddicnt < 8) 
                                {
                                    if(midlet.buddiFlip == 0) 
                                    {
                                        dg.drawImage(midlet.buddi[4] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.buddiFlip == 1)
                                        g.drawImage(midlet.buddi[4] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                            }
                            else if(midlet.buddifall >= 1 && midlet.buddifall != 8) 
                            {
                                midlet.buddifall++;
                                if(midlet.buddifall >= 2 && midlet.buddifall < 4) 								
                                    dg.drawImage(midlet.buddi[1] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.buddifall >= 4 && midlet.buddifall< 8) 									
                                    dg.drawImage(midlet.buddi[0] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.buddifall >= 5) 
                                {
                                    dg.drawImage(midlet.buddi[3] ,midlet.buddix ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                    midlet.buddifall = 8;				}
                            }
                            if(midlet.buddix >=216 && midlet.buddiFlip == 0) 
                            {
                                midlet.buddicnt = -35;
                                midlet.walk++;
                                midlet.genBuddi = 1;
                                midlet.buddacnt = -35;
                            }
                            else if(midlet.buddix <=-40 && midlet.buddiFlip == 1) 
                            {
                                midlet.buddicnt = -35;
                                midlet.genBuddi = 1;
                                midlet.buddacnt = -35;
                            }
                        }
                    }
                    // budda's countdown starts and restarts at −45, and budda leaving resets
                    // buddi's counter to −35.
                    if(midlet.mancnt < 0 && midlet.kudicnt < 0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0)
                        midlet.buddacnt++;
                    else if(midlet.buddacnt == 0) 
                    {
                        midlet.buddadir = random(2);
                        buddainit();
                    }
                    else if(midlet.buddacnt >= 1) 
                    {
                        midlet.buddacnt++;
                        if(midlet.buddacnt == 6)
                            midlet.buddacnt = 2;
                        if(midlet.buddadir == 0) 
                        {
                            if(midlet.buddafall == 0 || midlet.buddafall == 8) 
                            {
                                if(midlet.buddacnt%2 == 0)
                                {
                                    if(midlet.buddaFlip == 0) 
                                    {
                                        // Moving left, budda steps 5 px at every level and slides
                                        // back at 5 px after a trip.
                                        midlet.buddax-=5;
                                        if(midlet.level >= 2 && midlet.buddax < 25 && midlet.genBudda == 1) 
                                        {
                                            midlet.genBudda = 0;
                                            next_char(midlet.genBudda);
                                        }
                                        else if(midlet.level >= 3 && midlet.buddax < 100 && midlet.genBudda == 1) 
                                        {
                                            midlet.genBudda = 0;
                                            next_char(midlet.genBudda);
                                        }
                                    }
                                    else if(midlet.buddaFlip == 1) 
                                        midlet.buddax+=5;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving left, budda trips on a lane-2 peel from buddax − 9 to
                                    // buddax + 25, the widest leftward catch.
                                    if(midlet.buddadir == 0 && midlet.buddax <= midlet.peelsx[i]+9 && midlet.buddax+25 >= midlet.peelsx[i] &&
                                    midlet.buddafall == 0 && midlet.peelpos[i] ==2 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) {
                                        midlet.buddafall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genBudda = 0;
                                            next_char(midlet.genBudda);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.buddaFlip = 1;
                                        // A budda trip halves the score like buddi's and is not
                                        // counted toward the level.
                                        midlet.score/=2;
                                        midlet.touch[i] = 0;
                                        midlet.playsnd(2);
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	
                                    }
                                }	
                                if(midlet.buddacnt >= 2 && midlet.buddacnt < 4) 
                                {			
                                    if(midlet.buddaFlip == 0)
                                        g.drawImage(midlet.budda[2] ,midlet.buddax ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.buddaFlip == 1)
                                        dg.drawImage(midlet.budda[2] ,midlet.buddax ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.buddacnt >= 4 && midlet.buddacnt < 6) 
                                {
                                    if(midlet.buddaFlip == 0)
                                        g.drawImage(midlet.budda[3] ,midlet.buddax ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.buddaFlip == 1)
                                        dg.drawImage(midlet.budda[3] ,midlet.buddax ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.buddacnt >= 6 && midlet.buddacnt < 8) 
                                {
                                    if(midlet.buddaFlip == 0)
                                        g.drawImage(midlet.budda[4] ,midlet.buddax ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.buddaFlip == 1)
                                        dg.drawImage(midlet.budda[4] ,midlet.buddax ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                            }
                            else if(midlet.buddafall >= 1 && midlet.buddafall != 8) 										{					midlet.buddafall++;
                                if(midlet.buddafall >= 2 && midlet.buddafall < 4) 
                                {
                                    g.drawImage(midlet.budda[1] ,midlet.buddax ,midlet.roadry, g.BOTTOM| g.LEFT);
                                }
                                else if(midlet.buddafall >= 4 && midlet.buddafall< 8) 									
                                    g.drawImage(midlet.budda[0] ,midlet.buddax ,midlet.roadry, g.BOTTOM| g.LEFT);
                                else if(midlet.buddafall >= 5) 
                                {
                                    g.drawImage(midlet.budda[3] ,midlet.buddax ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    midlet.buddafall = 8;				
                                }
                            }
                            // On leaving, budda restarts at −45 and buddi at −35, so buddi's
                            // countdown finishes first.
                            if(midlet.buddax <=-40 && midlet.buddaFlip == 0) 										{
                                midlet.buddacnt = -45;
                                midlet.walk++;
                                midlet.genBudda = 1;
                                midlet.buddicnt = -35;
                            }
                            else if(midlet.buddax >=216 && midlet.buddaFlip == 1)
                            {
                                midlet.buddacnt = -45;
                                midlet.genBudda = 1;
                                midlet.buddicnt = -35;
                            }
                        }
                        else if(midlet.buddadir == 1) 
                        {	
                            if(midlet.buddafall == 0 || midlet.buddafall == 8) 
                            {
                                if(midlet.buddacnt%2 == 0) 
                                {
                                    if(midlet.buddaFlip == 0) 
                                    {
                                        // Moving right, budda steps 7 px, faster than leftward,
                                        // and slides back at 7 px after a trip.
                                        midlet.buddax+=7;
                                        if(midlet.level >= 2 && midlet.buddax > 100 && midlet.genBudda == 1) 
                                        {
                                            midlet.genBudda = 0;
                                            next_char(midlet.genBudda);
                                        }
                                        else if(midlet.level >= 3 && midlet.buddax > 25 && midlet.genBudda == 1) 
                                        {
                                            midlet.genBudda = 0;
                                            next_char(midlet.genBudda);	
                                        }
                                    }
                                    else if(midlet.buddaFlip == 1) 
                                        midlet.buddax-=7;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving right, budda trips on a lane-1 peel from buddax − 10
                                    // to buddax + 23.
                                    if(midlet.buddadir == 1 && midlet.buddax+23 >= midlet.peelsx[i] && midlet.buddax <= midlet.peelsx[i]+10 &&
                                    midlet.peelpos[i] == 1 && midlet.buddafall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) {
                                        midlet.buddafall = 1;
                                        if(midlet.level >= 1 && midlet.level <3)
                                        {
                                            midlet.genBudda = 0;
                                            next_char(midlet.genBudda);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.buddaFlip = 1;
                                        // Halves the score; the sound call inside repeats the
                                        // sound-on check that playsnd itself makes.
                                        midlet.score/=2;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	if(midlet.sound == 0){
                                            midlet.playsnd(2);
                                        }
                                    }
                                }	
                                if(midlet.buddacnt >= 2 && midlet.buddacnt < 4) 
                                {									if(midlet.buddaFlip == 0) 
                                        dg.drawImage(midlet.budda[2] ,midlet.buddax ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.buddaFlip == 1)
                                        g.drawImage(midlet.budda[2] ,midlet.buddax ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.buddacnt >= 4 && midlet.buddacnt < 6) 
                                {	
                                    if(midlet.buddaFlip == 0)
                                        dg.drawImage(midlet.budda[3] ,midlet.buddax+5 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.buddaFlip == 1)
                                        g.drawImage(midlet.budda[3] ,midlet.buddax+5 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.buddacnt >= 6 && midlet.buddacnt < 8) 
                                {
                                    if(midlet.buddaFlip == 0) 
                                    {
                                        dg.drawImage(midlet.budda[4] ,midlet.buddax-1 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.buddaFlip == 1)
                                        g.drawImage(midlet.budda[4] ,midlet.buddax-1 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                            }
                            else if(midlet.buddafall >= 1 && midlet.buddafall != 8) 
                            {
                                midlet.buddafall++;
                                if(midlet.buddafall >= 2 && midlet.buddafall < 4) 								
                                    dg.drawImage(midlet.budda[1] ,midlet.buddax ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.buddafall >= 4 && midlet.buddafall< 8) 									
                                    dg.drawImage(midlet.budda[0] ,midlet.buddax ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.buddafall >= 5) 
                                {
                                    dg.drawImage(midlet.budda[3] ,midlet.buddax ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                    midlet.buddafall = 8;				
                                }
                            }
                            if(midlet.buddax >=216 && midlet.buddaFlip == 0) 
                            {
                                midlet.buddacnt = -45;
                                midlet.walk++;
                                midlet.genBudda = 1;
                                midlet.buddicnt = -35;
                            }
                            else if(midlet.buddax <=-40 && midlet.buddaFlip == 1) 
                            {
                                midlet.buddacnt = -45;
                                midlet.genBudda = 1;	
                                midlet.buddicnt = -35;
                            }
                        }
                    }
                }
                // From level 2 on, a bird can cross the top of the screen and drop on the player.
                if(midlet.level >= 2) 
                {
                    if(midlet.birdflag == 0)
                    {
                        // While no bird is out, each frame has a 1-in-10 chance (random(10) == 1)
                        // of launching one at x 200, y 35 with its dropping reset.
                        midlet.rnd = random(10);
                        if(midlet.rnd == 1)
                        {
                            midlet.birdflag = 1;
                            midlet.birdfly = 1;
                            midlet.birdx = 200;
                            midlet.birdy = 35;
                            midlet.index = 0;
                            midlet.poopy = 50;
                            midlet.poopState = 0;
                        }
                    }
                    if(midlet.birdfly == 1 && midlet.birddir == 0) 
                    {
                        // The bird flies 6 px per frame at level 2 and 8 at level 3.
                        if(midlet.level == 2)
                            midlet.birdx-=6;
                        else if(midlet.level == 3)
                            midlet.birdx-=8;
                        // The dropping is released when the bird's x is within tripperX − 1 to
                        // tripperX + 5, a 7 px window, provided no dropping is already falling.
                        if(midlet.birdx <= midlet.tripperX + 5 && midlet.birdx >= midlet.tripperX -1 && midlet.poopState == 0) 
                        {
                            midlet.poopState = 1;
                            midlet.poopx = midlet.birdx+3;
                        }
                        else if(midlet.poopState == 1)
                        {
                            // The dropping falls 10 px per frame at level 2 and 12 at level 3,
                            // starting at y 50 on the first drop of a launch.
                            if(midlet.level == 2)
                                midlet.poopy+=10;
                            else if(midlet.level == 3)
                                midlet.poopy+=12;
                            g.drawImage(midlet.bird[2] ,midlet.poopx ,midlet.poopy, g.TOP| g.LEFT);	
                            // A hit counts once per drop (poopHit). It needs the dropping's bottom
                            // to reach the top of the tripper sprite, less 5 px, and its x to be
                            // within the sprite's width.
                            if(midlet.poopy+midlet.bird[2].getHeight() >= midlet.tripperY-midlet.tripper[1].getHeight()-5 && midlet.poopHit == 0 && midlet.poopx >= midlet.tripperX && midlet.poopx <= midlet.tripperX + midlet.tripper[1].getWidth())
                            {
                                midlet.poopcnt++;		midlet.poopHit = 1;
                                midlet.playsnd(3);
                            }
                            // Below y 100 (tripperY − 30) the dropping is parked off-screen and
                            // can be released again; the next drop in this pass starts from the
                            // reset y.
                            if(midlet.poopy > midlet.tripperY-30) 
                            {
                                midlet.poopx = -350;
                                midlet.poopy = 35;
                                midlet.poopState = 0;
                                midlet.poopHit = 0;
                            }
                        }
                        // index runs 1 to 4: 1 and 2 draw bird[0], 3 and 4 draw bird[1], and 4
                        // wraps to 0.
                        midlet.index++;
                        if(midlet.index >= 0 && midlet.index < 3)
                        {
                            dg.drawImage(midlet.bird[0] ,midlet.birdx ,midlet.birdy, g.TOP | Graphics.LEFT,0);
                        }
                        else if(midlet.index >= 3 && midlet.index < 5) 
                        {
                            dg.drawImage(midlet.bird[1] ,midlet.birdx ,midlet.birdy, g.TOP | Graphics.LEFT,0);
                            if(midlet.index == 4)
                                midlet.index = 0;
                        }
                        // The bird turns far off-screen, at x −450, about 109 frames after launch
                        // at level 2 ((200 + 450) / 6). From 100000 points it turns at −45, so it
                        // is back over the player much sooner.
                        if((midlet.birdx <= -450 && midlet.score < 100000) || (midlet.birdx <= -45 && midlet.score >= 100000))
                        {
                            midlet.birdx = -30;
                            midlet.index = 0;
                            midlet.birddir = 1;
                        }
                    }
                    else if(midlet.birddir == 1 && midlet.birdfly == 1) 
                    {
                        if(midlet.level == 2)
                            midlet.birdx+=6;
                        else if(midlet.level == 3)
                            midlet.birdx+=8;
                        // The return leg releases a dropping in the same window, at birdx + 5.
                        if(midlet.birdx <= midlet.tripperX + 5 && midlet.birdx >= midlet.tripperX -1 && midlet.poopState == 0) 
                        {
                            midlet.poopState = 1;
                            midlet.poopx = midlet.birdx+5;
                        }
                        else if(midlet.poopState == 1) 
                        {
                            if(midlet.level == 2)
                                midlet.poopy+=10;
                            else if(midlet.level == 3)
                                midlet.poopy+=12;
                            g.drawImage(midlet.bird[2] ,midlet.poopx ,midlet.poopy, g.TOP| g.LEFT);
                            if(midlet.poopy+midlet.bird[2].getHeight() >= midlet.tripperY-midlet.tripper[1].getHeight()-5 && midlet.poopx >= midlet.tripperX && midlet.poopHit == 0 && midlet.poopx <= midlet.tripperX + midlet.tripper[1].getWidth())
                            {
                                midlet.poopcnt++;		midlet.poopHit = 1;
                                midlet.playsnd(3);
                            }
                            if(midlet.poopy > midlet.tripperY-30) 
                            {
                                midlet.poopx = -400;
                                midlet.poopy = 23;
                                midlet.poopState = 0;
                                midlet.poopHit = 0;
                            }
                        }
                        midlet.index++;
                        if(midlet.index >= 0 && midlet.index < 3)
                        {
                            dg.drawImage(midlet.bird[0] ,midlet.birdx ,midlet.birdy, g.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                        }
                        else if(midlet.index >= 3 && midlet.index < 5) 
                        {
                            dg.drawImage(midlet.bird[1] ,midlet.birdx ,midlet.birdy, g.TOP | Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                            if(midlet.index == 4)
                                midlet.index = 0;
                        }
                        // The return leg ends at x 350, or 176 from 100000 points, and clears the
                        // flags so a new launch can be drawn next frame.
                        if((midlet.birdx >= 350 && midlet.score < 100000) || (midlet.birdx >= 176 && midlet.score >= 100000)) {
                            midlet.birdx = midlet.width;
                            midlet.birdfly = 0;
                            midlet.birdflag = 0;		
                            midlet.birddir = 0;
                            midlet.index = 0;
                        }
                    }
    
                    // The dog's counter counts up only while no walker in the list, no dog and no
                    // broom is active, and walk has reached 3. From its start at −1 one such frame
                    // brings it to 0; the walk check after the walkers can also set it to 0
                    // directly.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0 && midlet.walk >= 3)
                        midlet.dogcnt++;
                    else if(midlet.dogcnt == 0) 
                    {
                        // Spawn: the dog starts at x 180 or −40 with dogcnt 1, and the block below
                        // advances it in the same frame.
                        midlet.dogcnt = 1;		
                        midlet.dogdir = random(2);
                        if(midlet.dogdir ==0) 
                            midlet.dogx = 180;
                        else if(midlet.dogdir == 1) 
                            midlet.dogx = -40;
                        midlet.pissy = midlet.dogy+10;
                    }
                    if(midlet.dogcnt >= 1)
                    {
                        midlet.dogcnt++;
                        if(midlet.dogcnt == 6)
                            midlet.dogcnt = 2;
                        if(midlet.dogdir == 0) 
                        {
                            if(midlet.dogstop == 0) 
                            {
                                if(midlet.dogcnt%2 == 0) 
                                {
                                    // The dog walks 4 px every other frame until its x is at most
                                    // tripperX − 10. From 180 with the player at 73 that takes 30
                                    // steps, about 60 frames.
                                    midlet.dogx-=4;
                                    if(midlet.dogx <= midlet.tripperX-10) 
                                    {
                                        midlet.dogstop = 1;
                                    }
                                }
                                if(midlet.dogcnt >= 2 && midlet.dogcnt < 4) {g.drawImage(midlet.kutta[3] ,midlet.dogx ,midlet.dogy, g.TOP| g.LEFT);
                                }
                                else if(midlet.dogcnt >= 4 && midlet.dogcnt < 6)
                                {
                                    g.drawImage(midlet.kutta[4] ,midlet.dogx ,midlet.dogy, g.TOP| g.LEFT);			
                                }
                            }
                            else if(midlet.dogstop >= 1)
                            {
                                // Once the dog has stopped, dogstop counts frames. Below 7 the two
                                // standing frames alternate, 7 and 8 show kutta[2] with 8 fixing
                                // where kutta[5] starts, 9 to 19 move kutta[5] and play a sound,
                                // and 19 ends the game, 18 frames (about 1.1 s) after stopping.
                                midlet.dogstop++;
                                if(midlet.dogstop == 20)
                                    midlet.dogstop = -1;
                                if(midlet.dogstop%2 == 0 && midlet.dogstop < 7)
                                    g.drawImage(midlet.kutta[0] ,midlet.dogx ,midlet.dogy-3, g.TOP| g.LEFT);
                                else if(midlet.dogstop%2 != 0 && midlet.dogstop < 7) 
                                    g.drawImage(midlet.kutta[1] ,midlet.dogx ,midlet.dogy-3, g.TOP| g.LEFT);
                                else if(midlet.dogstop >= 7 && midlet.dogstop < 9){
                                    g.drawImage(midlet.kutta[2] ,midlet.dogx ,midlet.dogy, g.TOP| g.LEFT);	
                                    if(midlet.dogstop == 8) 
                                    {
                                        midlet.pissx = midlet.dogx+12;
                                        midlet.pissy = midlet.dogy+7;
                                    }
                                }
                                else if(midlet.dogstop >= 9 && midlet.dogstop < 20)
                                {
                                    // kutta[5] moves 1 px right and 2 px up per frame from dogx +
                                    // 12, dogy + 7.
                                    g.drawImage(midlet.kutta[5] ,midlet.pissx ,midlet.pissy, g.TOP| g.LEFT);	
                                    g.drawImage(midlet.kutta[1] ,midlet.dogx ,midlet.dogy-3, g.TOP| g.LEFT);
                                    midlet.pissx++;
                                    midlet.pissy-=2;
                                    midlet.playsnd(3);
                                    if(midlet.dogstop == 19) 
                                    {
                                        midlet.gameend=1;
                                        midlet.End();
                                    }
                                }
                            }
                        }
                        else if(midlet.dogdir == 1) 
                        {
                            if(midlet.dogstop == 0) 
                            {
                                if(midlet.dogcnt%2 == 0) 
                                {
                                    midlet.dogx+=4;
                                    // Coming from the left, the dog stops once its x reaches
                                    // tripperX + 25.
                                    if(midlet.dogx >= midlet.tripperX+25)
                                        midlet.dogstop = 1;
                                }
                                if(midlet.dogcnt >= 2 && midlet.dogcnt < 4) 
                                    dg.drawImage(midlet.kutta[3] ,midlet.dogx ,midlet.dogy, g.TOP| g.LEFT,DirectGraphics.FLIP_HORIZONTAL);										
                                else if(midlet.dogcnt >= 4 && midlet.dogcnt < 6) 								{
                                    dg.drawImage(midlet.kutta[4] ,midlet.dogx ,midlet.dogy, g.TOP| g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                }
                            }
                            else if(midlet.dogstop >= 1) 
                            {
                                // Same timeline as the other side, drawn mirrored: kutta[5] starts
                                // at dogx − 3, dogy − 4 and moves 1 px left and up per frame, with
                                // game over at 19.
                                midlet.dogstop++;
                                if(midlet.dogstop%2 == 0 && midlet.dogstop < 7)
                                    dg.drawImage(midlet.kutta[0] ,midlet.dogx ,midlet.dogy-3, g.TOP| g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                else if(midlet.dogstop%2 != 0 && midlet.dogstop < 7) 
                                    dg.drawImage(midlet.kutta[1] ,midlet.dogx ,midlet.dogy-3, g.TOP| g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                else if(midlet.dogstop >= 7 && midlet.dogstop < 9) 
                                {
                                    dg.drawImage(midlet.kutta[2] ,midlet.dogx ,midlet.dogy, g.TOP| g.LEFT,DirectGraphics.FLIP_HORIZONTAL);	
                                    if(midlet.dogstop == 8) 
                                    {
                                        midlet.pissx = midlet.dogx-3;
                                        midlet.pissy = midlet.dogy-4;
                                    }
                                }
                                else if(midlet.dogstop >= 9 && midlet.dogstop < 20) 
                                {
                                    dg.drawImage(midlet.kutta[2] ,midlet.dogx ,midlet.dogy, g.TOP| g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    dg.drawImage(midlet.kutta[5] ,midlet.pissx ,midlet.pissy, g.TOP| g.LEFT,DirectGraphics.FLIP_HORIZONTAL);	
                                    midlet.pissx--;
                                    midlet.pissy--;
                                    midlet.playsnd(4);
                                    if(midlet.dogstop == 19) 
                                    {
                                        midlet.gameend=1;
                                        midlet.End();
                                    }
                                }
                            }
                        }
                    }
                    // girl and boyr exist only from level 2, as this block shows, and their falls
                    // end at 6 rather than 8. girl's countdown is −40.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0)
                        midlet.girlcnt++;
                    else if(midlet.girlcnt == 0) 
                    {
                        midlet.girldir = random(2);
                        girlinit();
                    }
                    else if(midlet.girlcnt >= 1) {
                        // Same 2 to 5 cycle, with girl[2] and girl[3] as walking frames.
                        midlet.girlcnt++;
                        if(midlet.girlcnt == 6)
                            midlet.girlcnt = 2;	
                        if(midlet.girldir == 0) {
                            if(midlet.girlfall == 0 || midlet.girlfall == 6) 
                            {
                                if(midlet.girlcnt%2 == 0) 
                                {
                                    if(midlet.girlFlip == 0) 
                                    {
                                        // girl moves 10 px per step at level 2 and 13 at level 3,
                                        // and slides back at 10 px after a trip.
                                        if(midlet.level == 2)								
                                            midlet.girlx-=10;
                                        if(midlet.level == 3)								
                                            midlet.girlx-=13;		
                                        if(midlet.level >= 2 && midlet.girlx < 25 && midlet.genGirl == 1) 
                                        {
                                            midlet.genGirl = 0;
                                            next_char(midlet.genGirl);
                                        }
                                        else if(midlet.level >= 3 && midlet.girlx < 100 && midlet.genGirl == 1) 
                                        {
                                            midlet.genGirl = 0;
                                            next_char(midlet.genGirl);
                                        }
                                    }
                                    else if(midlet.girlFlip == 1) 
                                        midlet.girlx+=10;		
                                }
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving left, girl trips on a lane-2 peel from girlx − 9 to
                                    // girlx + 12.
                                    if(midlet.girldir == 0 && midlet.girlx <= midlet.peelsx[i]+9 && midlet.girlx+12>= midlet.peelsx[i] &&
                                    midlet.girlfall == 0 && midlet.peelpos[i] == 2 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) 
                                    {
                                        midlet.girlfall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genGirl = 0;
                                            next_char(midlet.genGirl);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.girlFlip = 1;
                                        // A girl trip adds 50 points and one toward the level.
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;
                                        midlet.playsnd(2);
                                    }
                                }	
                                if(midlet.girlcnt >= 2 && midlet.girlcnt < 4) 
                                {			
                                    if(midlet.girlFlip == 0)
                                        g.drawImage(midlet.girl[2] ,midlet.girlx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.girlFlip == 1)
                                        dg.drawImage(midlet.girl[2] ,midlet.girlx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.girlcnt >= 4 && midlet.girlcnt < 6) 
                                {
                                    if(midlet.girlFlip == 0)
                                        g.drawImage(midlet.girl[3] ,midlet.girlx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.girlFlip == 1)
                                        dg.drawImage(midlet.girl[3] ,midlet.girlx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);										
                                }
                                else if(midlet.girlcnt >= 6 && midlet.girlcnt < 8) 
                                {
                                    if(midlet.girlFlip == 0)
                                        g.drawImage(midlet.girl[4] ,midlet.girlx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.girlFlip == 1)
                                        dg.drawImage(midlet.girl[4] ,midlet.girlx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);										
                                }
                            }
                            else if(midlet.girlfall >= 1 && midlet.girlfall != 6)
                            {
                                // Fall counts 2 and 3 show girl[1] and 4 and 5 girl[0]; the step
                                // to 6 draws girl[3] and lets her walk again.
                                midlet.girlfall++;
                                if(midlet.girlfall >= 2 && midlet.girlfall < 4) 
                                {
                                    g.drawImage(midlet.girl[1] ,midlet.girlx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                }
                                else if(midlet.girlfall >= 4 && midlet.girlfall < 6) 								
                                    g.drawImage(midlet.girl[0] ,midlet.girlx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                else if(midlet.girlfall >= 5)
                                {
                                    g.drawImage(midlet.girl[3] ,midlet.girlx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    midlet.girlfall = 6;
                                }	
                            }
                            // Either exit restarts girl at −40; only an unflipped one adds to
                            // walk.
                            if(midlet.girlx <=-40 && midlet.girlFlip == 0) 
                            {
                                midlet.girlcnt = -40;
                                midlet.walk++;
                                midlet.genGirl = 1;
                            }
                            else if(midlet.girlx >=216 && midlet.girlFlip == 1) 
                            {
                                midlet.girlcnt = -40;
                                midlet.genGirl = 1;
                            }
                        }
                        else if(midlet.girldir == 1) 
                        {
                            if(midlet.girlfall == 0 || midlet.girlfall == 6) 
                            {
                                if(midlet.girlcnt%2 == 0) 
                                {
                                    if(midlet.girlFlip == 0) 
                                    {
                                        // Rightward speeds are 10 and 13 px per step, and the
                                        // slide back is 10 px.
                                        if(midlet.level == 2)								
                                            midlet.girlx+=10;
                                        if(midlet.level == 3)								
                                            midlet.girlx+=13;		
                                        // Passing x 100 triggers next_char at level 2; at level 3
                                        // the trigger is passing x 30.
                                        if(midlet.level >= 2 && midlet.girlx > 100 && midlet.genGirl == 1)
                                        {
                                            midlet.genGirl = 0;
                                            next_char(midlet.genGirl);
                                        }
                                        else if(midlet.level >= 3 && midlet.girlx > 30 && midlet.genGirl == 1) 
                                        {
                                            midlet.genGirl = 0;
                                            next_char(midlet.genGirl);
                                        }
                                    }
                                    else if(midlet.girlFlip == 1) 
                                        midlet.girlx-=10;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving right, girl trips on a lane-1 peel from girlx − 10 to
                                    // girlx + 23.
                                    if(midlet.girldir == 1 && midlet.girlx+23 >= midlet.peelsx[i] && midlet.girlx <= midlet.peelsx[i]+10 &&
                                    midlet.peelpos[i] == 1 && midlet.girlfall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) 
                                    {
                                        midlet.girlfall = 1;
                                        if(midlet.level >= 1 && midlet.level <3)
                                        {
                                            midlet.genGirl = 0;
                                            next_char(midlet.genGirl);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.girlFlip = 1;
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	
                                        midlet.playsnd(2);
                                    }
                                }
                                if(midlet.girlcnt >= 2 && midlet.girlcnt < 4) 
                                {									
                                    if(midlet.girlFlip == 0) 
                                        dg.drawImage(midlet.girl[2] ,midlet.girlx ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.girlFlip == 1)
                                        g.drawImage(midlet.girl[2] ,midlet.girlx ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.girlcnt >= 4 && midlet.girlcnt < 6) 
                                {	
                                    if(midlet.girlFlip == 0) 
                                        dg.drawImage(midlet.girl[3] ,midlet.girlx+5 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.girlFlip == 1)
                                        g.drawImage(midlet.girl[3] ,midlet.girlx+5 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.girlcnt >= 6 && midlet.girlcnt < 8) 
                                {
                                    if(midlet.girlFlip == 0) 
                                    {
                                        dg.drawImage(midlet.girl[4] ,midlet.girlx-1 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.girlFlip == 1)
                                        g.drawImage(midlet.girl[4] ,midlet.girlx-1 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }	
                            }
                            else if(midlet.girlfall >= 1 && midlet.girlfall != 6) 
                            {
                                // Mirrored fall: girl[1], then girl[0], then girl[3] at 6.
                                midlet.girlfall++;
                                if(midlet.girlfall >= 2 && midlet.girlfall < 4) 								
                                    dg.drawImage(midlet.girl[1] ,midlet.girlx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.girlfall >= 4 && midlet.girlfall< 6) 									
                                    dg.drawImage(midlet.girl[0] ,midlet.girlx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.girlfall >= 5)
                                {
                                    dg.drawImage(midlet.girl[3] ,midlet.girlx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                    midlet.girlfall = 6;			}
                            }
                            if(midlet.girlx >=216 && midlet.girlFlip == 0) 
                            {	
                                midlet.girlcnt = -40;
                                midlet.walk++;
                                midlet.genGirl = 1;
                            }
                            else if(midlet.girlx <=-40 && midlet.girlFlip == 1)
                            {
                                midlet.girlcnt = -40;
                                midlet.genGirl = 1;
                            }
                        }
                    }
                    // boyr, like girl, appears only from level 2; its countdown is −20.
                    if(midlet.mancnt<0 && midlet.kudicnt<0 && midlet.buddicnt < 0 && midlet.buddacnt < 0 && midlet.grlwcnt < 0 && 
                    midlet.girlcnt < 0 && midlet.boyrcnt < 0 && midlet.dogcnt < 0 && midlet.brushcnt < 0) 
                        midlet.boyrcnt++;
                    else if(midlet.boyrcnt == 0) 
                    {
                        midlet.boyrdir = random(2);
                        boyrinit();
                    }
                    else if(midlet.boyrcnt >= 1) 
                    {
                        // Same 2 to 5 walk cycle, using boyr[2] and boyr[3].
                        midlet.boyrcnt++;
                        if(midlet.boyrcnt == 6)
                            midlet.boyrcnt = 2;
                        if(midlet.boyrdir == 0) {
                            if(midlet.boyrfall == 0 || midlet.boyrfall == 6) 
                            {	
                                if(midlet.boyrcnt%2 == 0) 
                                {
                                    if(midlet.boyrFlip == 0) 
                                    {
                                        // boyr is the fastest walker: 12 px per step at level 2
                                        // and 15 at level 3, and 13 px back after a trip.
                                        if(midlet.level == 2)
                                            midlet.boyrx-=12;
                                        if(midlet.level == 3)
                                            midlet.boyrx-=15;
                                        if(midlet.level >= 2 && midlet.boyrx < 25 && midlet.genBoyr == 1) 
                                        {
                                            midlet.genBoyr = 0;
                                            next_char(midlet.genBoyr);
                                        }
                                        else if(midlet.level >= 3 && midlet.boyrx < 100 && midlet.genBoyr == 1) 
                                        {
                                            midlet.genBoyr = 0;
                                            next_char(midlet.genBoyr);
                                        }
                                    }
                                    else if(midlet.boyrFlip == 1) 
                                        midlet.boyrx+=13;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++) 
                                {
                                    // Moving left, boyr trips on a lane-2 peel from boyrx − 9 to
                                    // boyrx + 10.
                                    if(midlet.boyrdir == 0 && midlet.boyrx <= midlet.peelsx[i]+9 && midlet.boyrx+10>= midlet.peelsx[i] &&
                                    midlet.boyrfall == 0 && midlet.peelpos[i] == 2 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) 
                                    {
                                        midlet.boyrfall = 1;
                                        midlet.showpeel[i] = 1;
                                        midlet.boyrFlip = 1;
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genBoyr = 0;
                                            next_char(midlet.genBoyr);
                                        }
                                        midlet.playsnd(2);
                                        if(midlet.walk<3)
                                            midlet.walk = 0;
                                    }
                                }	
                                if(midlet.boyrcnt >= 2 && midlet.boyrcnt < 4) 
                                {			
                                    if(midlet.boyrFlip == 0)
                                        g.drawImage(midlet.boyr[2] ,midlet.boyrx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.boyrFlip == 1)
                                        dg.drawImage(midlet.boyr[2] ,midlet.boyrx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);											
                                }
                                else if(midlet.boyrcnt >= 4 && midlet.boyrcnt < 6) 
                                {
                                    if(midlet.boyrFlip == 0)
                                        g.drawImage(midlet.boyr[3] ,midlet.boyrx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.boyrFlip == 1)
                                        dg.drawImage(midlet.boyr[3] ,midlet.boyrx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);										
                                }
                                else if(midlet.boyrcnt >= 6 && midlet.boyrcnt < 8) 
                                {
                                    if(midlet.boyrFlip == 0)
                                        g.drawImage(midlet.boyr[4] ,midlet.boyrx ,midlet.roadry, g.BOTTOM|g.LEFT);
                                    else if(midlet.boyrFlip == 1)
                                        dg.drawImage(midlet.boyr[4] ,midlet.boyrx ,midlet.roadry, Graphics.BOTTOM | Graphics.LEFT ,DirectGraphics.FLIP_HORIZONTAL);										
                                }
                            }
                            else if(midlet.boyrfall >= 1 && midlet.boyrfall != 6) 
                            {
                                // Fall counts 2 and 3 show boyr[1] and 4 and 5 boyr[0]; at 6 it
                                // ends on boyr[3].
                                midlet.boyrfall++;
                                if(midlet.boyrfall >= 2 && midlet.boyrfall < 4)
                                {
                                    g.drawImage(midlet.boyr[1] ,midlet.boyrx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                }
                                else if(midlet.boyrfall >= 4 && midlet.boyrfall < 6) 								
                                    g.drawImage(midlet.boyr[0] ,midlet.boyrx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                else if(midlet.boyrfall >= 5) 
                                {
                                    g.drawImage(midlet.boyr[3] ,midlet.boyrx ,midlet.roadry, g.BOTTOM| g.LEFT);
                                    midlet.boyrfall = 6;
                                }
                            }
                            // Either exit restarts boyr at −20; only an unflipped exit counts
                            // toward walk.
                            if(midlet.boyrx <=-40 && midlet.boyrFlip == 0) 
                            {	
                                midlet.boyrcnt = -20;
                                midlet.walk++;
                                midlet.genBoyr = 1;
                            }
                            else if(midlet.boyrx >=216 && midlet.boyrFlip == 1)
                            {
                                midlet.boyrcnt = -20;
                                midlet.genBoyr = 1;
                            }
                        }
                        else if(midlet.boyrdir == 1) 
                        {
                            if(midlet.boyrfall == 0 || midlet.boyrfall == 6) 
                            {
                                if(midlet.boyrcnt%2 == 0) 
                                {
                                    if(midlet.boyrFlip == 0) 
                                    {
                                        // Rightward speeds are 12 and 15 px per step, with a 13 px
                                        // slide back after a trip.
                                        if(midlet.level == 2)
                                            midlet.boyrx+=12;
                                        if(midlet.level == 3)
                                            midlet.boyrx+=15;
                                        if(midlet.level >= 2 && midlet.boyrx > 100 && midlet.genBoyr == 1) 
                                        {
                                            midlet.genBoyr = 0;
                                            next_char(midlet.genBoyr);
                                        }
                                        else if(midlet.level >= 3 && midlet.boyrx > 25 && midlet.genBoyr == 1) 
                                        {
                                            midlet.genBoyr = 0;
                                            next_char(midlet.genBoyr);
                                        }
                                    }
                                    else if(midlet.boyrFlip == 1) 
                                        midlet.boyrx-=13;
                                }	
                                for(int i = 1 ; i<=midlet.peelcnt; i++)
                                {
                                    // Moving right, boyr trips on a lane-1 peel from boyrx − 10 to
                                    // boyrx + 23.
                                    if(midlet.boyrdir == 1 && midlet.boyrx+23 >= midlet.peelsx[i] && midlet.boyrx <= midlet.peelsx[i]+10 &&
                                    midlet.peelpos[i] == 1 && midlet.boyrfall == 0 && midlet.showpeel[i] == 0 && midlet.touch[i] ==1) 
                                    {
                                        midlet.boyrfall = 1;
                                        if(midlet.level >= 1 && midlet.level <3) 
                                        {
                                            midlet.genBoyr = 0;
                                            next_char(midlet.genBoyr);
                                        }
                                        midlet.showpeel[i] = 1;
                                        midlet.boyrFlip = 1;
                                        midlet.score+=50;
                                        midlet.tripcnt++;
                                        midlet.touch[i] = 0;
                                        if(midlet.walk<3)
                                            midlet.walk = 0;	
                                        midlet.playsnd(2);
                                    }
                                }
                                if(midlet.boyrcnt >= 2 && midlet.boyrcnt < 4) 
                                {									if(midlet.boyrFlip == 0) 
                                        dg.drawImage(midlet.boyr[2] ,midlet.boyrx ,midlet.roadly, g.BOTTOM|g.LEFT ,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.boyrFlip == 1)
                                        g.drawImage(midlet.boyr[2] ,midlet.boyrx ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.boyrcnt >= 4 && midlet.boyrcnt < 6)
                                {	
                                    if(midlet.boyrFlip == 0) 
                                        dg.drawImage(midlet.boyr[3] ,midlet.boyrx+5 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    else if(midlet.boyrFlip == 1)
                                        g.drawImage(midlet.boyr[3] ,midlet.boyrx+5 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                                else if(midlet.boyrcnt >= 6 && midlet.boyrcnt < 8) 
                                {
                                    if(midlet.boyrFlip == 0) 
                                    {
                                        dg.drawImage(midlet.boyr[4] ,midlet.boyrx-1 ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);
                                    }
                                    else if(midlet.boyrFlip == 1)
                                        g.drawImage(midlet.boyr[4] ,midlet.boyrx-1 ,midlet.roadly, g.BOTTOM|g.LEFT);
                                }
                            }
                            else if(midlet.boyrfall >= 1 && midlet.boyrfall != 6) 
                            {
                                // Mirrored fall: boyr[1], then boyr[0], then boyr[3] at 6.
                                midlet.boyrfall++;
                                if(midlet.boyrfall >= 2 && midlet.boyrfall < 4) 								
                                    dg.drawImage(midlet.boyr[1] ,midlet.boyrx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.boyrfall >= 4 && midlet.boyrfall< 6) 									
                                    dg.drawImage(midlet.boyr[0] ,midlet.boyrx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                else if(midlet.boyrfall >= 5) 
                                {
                                    dg.drawImage(midlet.boyr[3] ,midlet.boyrx ,midlet.roadly, g.BOTTOM|g.LEFT,DirectGraphics.FLIP_HORIZONTAL);				
                                    midlet.boyrfall = 6;
                                }
                            }
                            if(midlet.boyrx >=216 && midlet.boyrFlip == 0) 
                            {	
                                midlet.boyrcnt = -20;
                                midlet.walk++;
                                midlet.genBoyr = 1;
                            }
                            else if(midlet.boyrx <=-40 && midlet.boyrFlip == 1)
                            {
                                midlet.boyrcnt = -20;
                                midlet.genBoyr = 1;
                            }
                        }
                    }
                }
                // Level-ups: 10 counted trips at level 1, then 20 more at level 2, with tripcnt
                // restarting each time. At level 3 the 30th counted trip ends the game, so a full
                // game takes 60 counted trips.
                if(midlet.tripcnt >= 10 && midlet.level == 1) 
                {
                    midlet.level++;
                    midlet.tripcnt = 0;
                }
                else if(midlet.tripcnt >= 20 && midlet.level == 2) 
                {
                    midlet.level++;
                    midlet.tripcnt = 0;
                }
                else if(midlet.tripcnt == 30 && midlet.level == 3) 
                {
                    midlet.gameend = 1;
                    midlet.End();
                }
                // From level 2, three escapes without a trip in between bring the dog at once,
                // even while walkers are still out. walk jumps to −100, so this check does not
                // fire again on the following frames.
                if(midlet.level >= 2 && midlet.walk >= 3) 
                {
                    midlet.dogcnt = 0;
                    midlet.walk = -100;
                }
                // The third completed sweep wipes the score, and sweepcnt starts over.
                if(midlet.sweepcnt >= 3 && midlet.level >= 1) 
                {
                    midlet.score = 0;
                    midlet.sweepcnt = 0;	
                }
                // Three dropping hits end the game; Gameover then shows the dropping message.
                if(midlet.poopcnt >=3) 
                {
                    midlet.gameend = 1;
                    midlet.End();
                }
                // The 16 px score bar is drawn last, so nothing in the frame covers it.
                g.setColor(0,0,0);
                g.fillRect(0,0,midlet.width,16);
                g.setColor(255,255,255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));	
                // Score is clamped at 0 before it is shown.
                if(midlet.score <= 0) 
                    midlet.score = 0;
                g.drawString("SCORE: "+midlet.score ,2 ,3, g.TOP| g.LEFT);
                g.drawString("POOP: "+midlet.poopcnt ,midlet.width-2 ,3, g.TOP| g.RIGHT);
            }
            else if(midlet.checkPause) 
            {
                // Paused: only a banner is drawn over whatever the canvas already shows, and no
                // game rule runs.
                g.setColor(0XFF0000);
                g.fillRect(0,midlet.height/2-2, midlet.width, 14);
                g.setColor(0XFFFFFF);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
                g.drawString("Game Paused" , midlet.width/2,midlet.height/2, g.TOP| g.HCENTER);
            }
            // gamePaint stops at 5; scroll needs it at 5 before it may auto-pause.
            midlet.gamePaint++;
            if(midlet.gamePaint >= 5)
                midlet.gamePaint = 5;
        } 
        /**
         * Puts grlw at its start edge, x 180 for direction 0 and −40 for direction 1, clears fall
         * and flip, and sets the counter to 1 so walking starts next frame.
         */
        public void grlwinit() 
        {								
            if(midlet.grlwdir == 0) midlet.grlwx = 180;
            else if(midlet.grlwdir == 1) {
                midlet.grlwx = -40;
            }
            midlet.grlwfall = 0;
            midlet.grlwcnt = 1;
            midlet.grlwFlip = 0;
        }
        /**
         * Same start for kudi: edge by kudidir, no fall, not flipped, counter 1.
         */
        public void kudiinit() 
        {
            if(midlet.kudidir == 0) midlet.kudix = 180;
            else if(midlet.kudidir == 1) {
                midlet.kudix = -40;
            }
            midlet.kudifall = 0;
            midlet.kudicnt = 1;
            midlet.kudiFlip = 0;
        }
        /**
         * Same start for budda, with the edge chosen by buddadir.
         */
        public void buddainit() {
            if(midlet.buddadir == 0) midlet.buddax = 180;
            else if(midlet.buddadir == 1) {
                midlet.buddax = -40;
            }
            midlet.buddafall = 0;
            midlet.buddacnt = 1;
            midlet.buddaFlip = 0;
        }
        /**
         * Same start for boyr, with the edge chosen by boyrdir.
         */
        public void boyrinit() {
            if(midlet.boyrdir == 0) midlet.boyrx = 180;
            else if(midlet.boyrdir == 1) {
                midlet.boyrx = -40;
            }
            midlet.boyrfall = 0;
            midlet.boyrcnt = 1;
            midlet.boyrFlip = 0;
        }
        /**
         * Same start for boyw, with the edge chosen by boywdir.
         */
        public void boywinit() {
            if(midlet.boywdir == 0) midlet.boywx = 180;
            else if(midlet.boywdir == 1) {
                midlet.boywx = -40;
            }
            midlet.boywfall = 0;
            midlet.boywcnt = 1;
            midlet.boywFlip = 0;
        }
        /**
         * Same start for the man, with the edge chosen by mandir.
         */
        public void maninit() {
            if(midlet.mandir == 0) midlet.manx = 180;
            else if(midlet.mandir == 1) {
                midlet.manx = -40;
            }
            midlet.manfall = 0;
            midlet.mancnt = 1;
            midlet.manFlip = 0;		
        }
        /**
         * Same start for buddi, with the edge chosen by buddidir.
         */
        public void buddiinit() {
            if(midlet.buddidir == 0) midlet.buddix = 180;
            else if(midlet.buddidir == 1) {
                midlet.buddix = -40;
            }
            midlet.buddifall = 0;
            midlet.buddicnt = 1;
            midlet.buddiFlip = 0;
        }
        /**
         * Same start for girl, with the edge chosen by girldir.
         */
        public void girlinit() {
            if(midlet.girldir == 0) midlet.girlx = 180;
            else if(midlet.girldir == 1) {
                midlet.girlx = -40;
            }
            midlet.girlfall = 0;
            midlet.girlcnt = 1;
            midlet.girlFlip = 0;		
        }
        /**
         * Key handling only sets flags and peel slots; paint applies them on the next frame.
         */
        public void keyPressed(int key) {
            switch(this.getGameAction(key)) {
                case Canvas.UP:
                    if(!midlet.checkPause) {
                    }
                    break;
                case Canvas.LEFT:
                    if(!midlet.checkPause) {
                        // Movement can start only while the dog is absent (dogcnt below 0).
                        if(midlet.dogcnt < 0)
                            midlet.kpl = true;
                    }	
                    break;
                case Canvas.RIGHT:
                    if(!midlet.checkPause) {
                        if(midlet.dogcnt < 0)
                            midlet.kpr = true;
                    }	
                    break;
                case Canvas.FIRE:
                    if(!midlet.checkPause) {	
                        // A new peel is thrown only when none is in flight, the broom is idle and
                        // a slot is free. peelcnt is incremented before use, so peels occupy slots
                        // 1 to 99. The peel starts at the tripper's x and 15 px below its baseline.
                        if(midlet.peelfire == 0 && midlet.brushcnt < 0 && midlet.peelcnt < 99) {								midlet.peelfire = 1;
                            midlet.peelcnt++;
                            midlet.showpeel[midlet.peelcnt] = 0;
                            midlet.peelsx[midlet.peelcnt] = midlet.tripperX;
                            midlet.peelsy[midlet.peelcnt] = midlet.tripperY+15;
                        }
                    }
                    break;
                // SOFTKEY1 or key 1 opens the in-game menu. State 15 stops FieldMover from ticking
                // the game, gamePaint is reset so the auto-pause waits again after a return, and
                // the bullet goes back to item 1.
                default:								if(key == KEY_SOFTKEY1 && !midlet.checkPause) {
                    midlet.gamePaint = 0;
                    midlet.selectno = 1;
                    midlet.selectx = 27;
                    midlet.selecty = 62;
                    midlet.state = 15;
                    midlet.display.setCurrent (midlet.intro);
                }	
                if(key == KEY_NUM1 && !midlet.checkPause) {
                    midlet.gamePaint = 0;
                    midlet.selectno = 1;
                    midlet.selectx = 27;
                    midlet.selecty = 62;
                    midlet.state = 15;
                    midlet.display.setCurrent (midlet.intro);
                }	
                // SOFTKEY2 toggles pause even while paused. The repaint shows the banner, or on
                // resume the next game frame.
                if(key == KEY_SOFTKEY2) {
                    midlet.checkPause = !midlet.checkPause;
                    this.repaint();
                }
                // Key 0 throws like FIRE but sets peelfire 2, so the peel flies further and lands
                // in the roadry lane.
                if(key == Canvas.KEY_NUM0 && !midlet.checkPause) {	
                    if(midlet.peelfire == 0 && midlet.brushcnt < 0 && midlet.peelcnt < 99) {		
                        midlet.peelfire = 2;
                        midlet.peelcnt++;
                        midlet.showpeel[midlet.peelcnt] = 0;
                        midlet.peelsx[midlet.peelcnt] = midlet.tripperX;
                        midlet.peelsy[midlet.peelcnt] = midlet.tripperY+15;
                    }
                }
                break;
            }
        }
        /**
         * Releasing LEFT or RIGHT stops movement, except while paused.
         */
        public void keyReleased(int key) {
            switch(this.getGameAction(key)) {
                case Canvas.LEFT:
                    if(!midlet.checkPause) 
                        midlet.kpl = false;
                    break;
                case Canvas.RIGHT:
                    if(!midlet.checkPause) 
                        midlet.kpr = false;
                    break;
                default:
                    break;
            }
        }
        /**
         * Starts one more walker at random. select 0 is the man, 1 grlw, 2 boyw, 3 buddi or budda,
         * 5 kudi, 6 boyr and 7 girl, with boyr and girl needing level 2. A walker starts only if
         * its counter is negative (idle), and a draw with no matching idle walker starts nobody.
         * Setting a counter to 0 makes that walker spawn on its next block.
         */
        public void next_char(int gen) 
        {		
            if(gen == 0) 
            {
                // Every caller passes a gen value of 0, so this draw runs on each call.
                midlet.select = random(8);
                if(midlet.select == 0 && midlet.mancnt < 0 && midlet.level >= 1) 
                {
                    midlet.mancnt = 0;
                }
                else if(midlet.select == 1 && midlet.grlwcnt < 0 && midlet.level >= 1)
                {
                    midlet.grlwcnt = 0;
                }
                else if(midlet.select == 2 && midlet.boywcnt < 0 && midlet.level >= 1)
                {
                    midlet.boywcnt = 0;
                }
                else if(midlet.select == 3 && (midlet.buddicnt < 0 || midlet.buddacnt < 0) && midlet.level >= 1)
                {
                    // For select 3 a coin flip chooses budda or buddi, and only while both are
                    // idle, so the two are never out at once through this path.
                    midlet.bflag = random(2);				
                    if(midlet.bflag == 0 && midlet.buddacnt < 0 && midlet.buddicnt < 0)
                    {
                        midlet.buddacnt = 0;
                    }
                    else if(midlet.bflag == 1 && midlet.buddicnt < 0 && midlet.buddacnt < 0)
                    {
                        midlet.buddicnt = 0;
                    }
                }
                else if(midlet.select == 5 && midlet.kudicnt < 0 && midlet.level >= 1) 
                {
                    midlet.kudicnt = 0;
                }
                else if(midlet.select == 6 && midlet.boyrcnt < 0 && midlet.level >= 2) 
                {
                    midlet.boyrcnt = 0;
                }
                else if(midlet.select == 7 && midlet.girlcnt < 0 && midlet.level >= 2)
                {
                    midlet.girlcnt = 0;
                }
            }	
        }
        /**
         * Returns a value in 0..a-1 from one Random, made on the first call, so that calls in the
         * same millisecond still differ. % keeps the sign of nextInt, so abs is needed: -7 % 2 is
         * -1, which gives 1.
         */
        public int random(int a) 
        {
            if(midlet.mRandom == null)
                midlet.mRandom = new Random();	
            return Math.abs(midlet.mRandom.nextInt()%a);
        }
        /**
         * Runs on the timer thread each tick in state 10. If the game canvas is no longer shown
         * after it has painted five times, the game pauses itself. Otherwise an unpaused game is
         * repainted, which runs one frame of paint; a paused game is not repainted and stays
         * frozen.
         */
        public void scroll() 
        {
            // isShown turns false when another screen, such as an incoming call, covers the
            // canvas. gamePaint keeps this from firing before the canvas has actually painted
            // after a switch.
            if(!midlet.gameCanvas.isShown() && midlet.gamePaint == 5) 
            {
                midlet.checkPause = true;	
            }
            else if(!midlet.checkPause) 
            {
                this.repaint();
            }
        }
    }
    
    /**
     * Timer task that sends each 60 ms tick on by state: 10 to the game, 11 to score submission,
     * 12 to the online scores and every other state to Intro.scroll1. It runs on the Timer's
     * thread, so a blocking network call in those methods delays every later tick.
     */
    static class FieldMover extends TimerTask 
    {
        private final BananaSplit_N60 midlet;
        FieldMover(BananaSplit_N60 midlet) 
        {
            this.midlet = midlet;
        }
        public void run() 
        {
            if(midlet.state == 10)
                midlet.gameCanvas.scroll();
            else if(midlet.state == 11) {
                midlet.subPts.scroll();
            }
            else if(midlet.state == 12)
            {
                midlet.shwScr.scroll();
            }
            else
                midlet.intro.scroll1();
        }
    }
    /**
     * Game-over screen, built fresh by End. Its constructor moves state to 15 so ticks go to the
     * menu rather than the game, frees bg and loads the game-over picture. paint shows the score
     * and the reason the game ended, and FIRE or SOFTKEY1 leads to the submit prompt.
     */
    public static class Gameover extends FullCanvas 
    {
        private final BananaSplit_N60 midlet;
        public Gameover(BananaSplit_N60 midlet) 
        {
            this.midlet = midlet;
            // gameend 1 makes the next start from the menu run PlayAgain, and inGame 0 makes item
            // 1 read Play Again.
            midlet.state = 15;
            midlet.gamePaint = 0;
            midlet.cnt = 0;
            midlet.inGame = 0;		
            midlet.gameend = 1;
            try 
            {
                // bg is released before the new picture loads, and PlayAgain loads it back.
                midlet.bg = null;
                midlet.imggameover = Image.createImage("/gameover.gif");
            }
            catch(Exception e) {
                System.out.println("Error in gameover");
            }
        }
        public void paint(Graphics g)
        {
            midlet.cnt++;
            g.setColor(0XFFFFFC);
            g.fillRect(0 , 0, midlet.width, midlet.height);
            g.setColor(0);
            g.drawImage(midlet.imggameover ,0 ,0, g.TOP| g.LEFT);
            g.setColor(0);
            if(midlet.score <= 0)
                midlet.score = 0;
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
            g.drawString("You Scored : "+midlet.score , midlet.width/2 , midlet.height-20, g.TOP| g.HCENTER);
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            // The reason line is chosen by poopcnt first and then by whether the dog was out;
            // other endings show only the score.
            if(midlet.poopcnt >= 3)
            {	
                g.drawString("You are a Poop-Star!" ,midlet.width/2 ,midlet.height/2-5, g.TOP|g.HCENTER);
            }
            else if(midlet.dogcnt >= 1)
            {	
                g.drawString("Covered in Doggy Pee!" ,midlet.width/2 ,midlet.height/2-5, g.TOP|g.HCENTER);
            }
            // The game-over sound is restarted on each of the first 19 paints.
            if(midlet.cnt < 20)
                midlet.playsnd(4);
        }
        /**
         * FIRE or SOFTKEY1 sets state 13 and shows Intro, which draws the submit prompt.
         */
        public void keyPressed(int key) 
        {
            switch(this.getGameAction(key)) 
            {
                case Canvas.FIRE: 
                    midlet.state = 13; 
                    midlet.display.setCurrent (midlet.intro);
                    break;
                default: 
                    if(key == KEY_SOFTKEY1) 
                    {
                        midlet.state = 13; 
                        midlet.display.setCurrent (midlet.intro);
                    }
                    break;
            }
        }	
    }
    /**
     * Canvas for every non-game screen. paint draws the screen for the current state. scroll1, run
     * each tick, applies the latched up, down and fire keys to move the bullet and change state,
     * then repaints. keyPressed sets those latches, while the soft keys act at once.
     */
    public static class Intro extends FullCanvas 
    {
        private final BananaSplit_N60 midlet;	
        public Intro(BananaSplit_N60 midlet) 
        {
            this.midlet = midlet;
        }	
        /**
         * Draws by state; states 8 and 10 do their work here rather than drawing, so they take
         * effect on the repaint that follows the choice.
         */
        public void paint(Graphics g) 
        {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            // count goes up once per paint and drives the loading bar in state 0.
            midlet.count++;
            if(midlet.state == 0) 
            {
                g.drawImage(midlet.loading ,0 , 0, g.TOP|g.LEFT);
                g.setColor(0,0,0);
                // The bar grows 5 px per paint, reaching 100 px after 20 paints inside the 116 px
                // frame.
                g.fillRect(30 , 194, midlet.count*5, 10);
                g.setColor(255, 0,0);
                g.drawRect(28, 192, 116, 12);
                // On the 21st paint the sounds are loaded, the title tune starts and the title
                // screen (state 1) follows.
                if(midlet.count > 20)
                {
                    midlet.intsnd(4);	
                    midlet.playsnd(0);
                    midlet.state = 1; 
                    midlet.count = 0; 
                    midlet.ready =0;
                }
                try 
                {	
                    // The title picture is loaded here, on each paint of the loading screen, ready
                    // for state 1.
                    midlet.imgintro = Image.createImage("/intro60.gif");
                }
                catch(Exception e) 
                {				
                }
            }				
            else if(midlet.state == 1) 
            {		
                g.drawImage(midlet.imgintro ,0 , 0, g.TOP| g.LEFT);
                g.setColor(0,0,0);
                g.fillRect(40 , midlet.height-28, 95, 20);
                g.setColor(0XFFFFFF);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));			
                g.drawString("Press JoyStick" , midlet.width/2,midlet.height - 25, g.TOP| g.HCENTER);
                // ready 5 tells scroll1 the title has been drawn, so FIRE now opens the menu. A
                // FIRE pressed during loading stays latched and takes effect as soon as this is
                // set.
                midlet.ready = 5;
            }	
            else if(midlet.state ==2) 
            {
                // The title picture is released once the main menu shows, and the text pages start
                // again from page 0.
                midlet.imgintro = null;
                midlet.page = 0;	
                g.setColor( 0xFED456);
                g.fillRect( 0 , 56, midlet.width, midlet.height);
                g.drawImage(midlet.imgmenu ,0 ,0, g.TOP| g.LEFT);
                g.drawImage(midlet.bullet ,midlet.selectx ,midlet.selecty, g.TOP| g.LEFT);
                g.setColor(0);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
                g.drawString("©Pocketplay" ,midlet.width/2,midlet.height-20, g.TOP| g.HCENTER);
                g.setColor(16776960);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                // Item 1 reads Play Again after a finished game (gameend 1, inGame 0),
                // Continue2play while a game is under way (inGame 1) and Start2play before the
                // first game.
                if(midlet.gameend == 1)
                {
                    if(midlet.inGame == 1)
                    {
                        if(midlet.selectno == 1)
                        {
                            g.setColor(0xFF0000);
                            g.drawString("Continue2play", 60 ,65, g.TOP| g.LEFT);
                        }	
                        else
                        {
                            g.setColor(0);
                            g.drawString("Continue2play", 60 ,65, g.TOP| g.LEFT);
                        }
                    }
                    else 
                    {
                        if(midlet.selectno == 1)
                        {
                            g.setColor(0xFF0000);
                            g.drawString("Play Again", 60 ,65, g.TOP| g.LEFT);
                        }
                        else
                        {
                            g.setColor(0);
                            g.drawString("Play Again", 60 ,65, g.TOP| g.LEFT);
                        }	
                    }	
                }
                if(midlet.gameend != 1) 
                {	
                    if(midlet.inGame == 1)
                    {
                        if(midlet.selectno == 1)
                        {
                            g.setColor(0xFF0000);
                            g.drawString("Continue2play", 60 ,65, g.TOP| g.LEFT);
                        }
                        else
                        {
                            g.setColor(0);
                            g.drawString("Continue2play", 60 ,65, g.TOP| g.LEFT);
                        }
                    }
                    else 
                    {
                        if(midlet.selectno == 1)
                        {
                            g.setColor(0xFF0000);
                            g.drawString("Start2play", 60 ,65, g.TOP| g.LEFT);
                        }
                        else
                        {
                            g.setColor(0);
                            g.drawString("Start2play", 60 ,65, g.TOP| g.LEFT);
                        }					
                    }
                }			
                // Each item is red when selected and black otherwise, at y 65 + 15(n − 1), 3 px
                // below the bullet's row.
                if(midlet.selectno == 2)
                {
                    g.setColor(0xFF0000);
                    g.drawString("Game2play", 60 ,80, g.TOP| g.LEFT);
                }
                else
                {
                    g.setColor(0);
                    g.drawString("Game2play", 60 ,80, g.TOP| g.LEFT);
                }				
                if(midlet.selectno == 3)
                {
                    g.setColor(0xFF0000);
                    g.drawString("How2play", 60 ,95, g.TOP| g.LEFT);
                }	
                else
                {
                    g.setColor(0);
                    g.drawString("How2play", 60 ,95, g.TOP| g.LEFT);
                }
                // The label shows the current setting: sound 0 reads ON.
                if(midlet.sound == 0)
                {
                    if(midlet.selectno == 4)
                    {
                        g.setColor(0xFF0000);
                        g.drawString("Sound ON", 60 ,110, g.TOP| g.LEFT);
                    }	
                    else
                    {
                        g.setColor(0);
                        g.drawString("Sound ON", 60 ,110, g.TOP| g.LEFT);
                    }
                }
                else {				
                    if(midlet.selectno == 4)
                    {
                        g.setColor(0xFF0000);
                        g.drawString("Sound OFF", 60 ,110, g.TOP| g.LEFT);
                    }	
                    else
                    {
                        g.setColor(0);
                        g.drawString("Sound OFF", 60 ,110, g.TOP| g.LEFT);
                    }
                }
                if(midlet.selectno == 5)
                {
                    g.setColor(0xFF0000);
                    g.drawString("Top Score", 60 ,125, g.TOP| g.LEFT);
                }	
                else
                {
                    g.setColor(0);
                    g.drawString("Top Score", 60 ,125, g.TOP| g.LEFT);
                }
    
                if(midlet.selectno == 6)
                {
                    g.setColor(0xFF0000);
                    g.drawString("Hall Of Fame", 60 ,140, g.TOP| g.LEFT);
                }	
                else
                {
                    g.setColor(0);
                    g.drawString("Hall Of Fame", 60 ,140, g.TOP| g.LEFT);
                }				
                if(midlet.selectno == 7)
                {
                    g.setColor(0xFF0000);
                    g.drawString("About", 60 ,155, g.TOP| g.LEFT);
                }	
                else
                {
                    g.setColor(0);
                    g.drawString("About", 60 ,155, g.TOP| g.LEFT);
                }
                if(midlet.selectno == 8)
                {
                    g.setColor(0xFF0000);
                    g.drawString("Exit", 60 ,170, g.TOP| g.LEFT);	
                }
                else
                {
                    g.setColor(0);
                    g.drawString("Exit", 60 ,170, g.TOP| g.LEFT);
                }
            }				
            else if(midlet.state ==3) 
            {
                g.setColor( 0xFED456);
                g.fillRect( 0 , 0, midlet.width, midlet.height);
                g.setColor(0);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
                g.drawString("Game2play" ,midlet.width/2, 5, g.TOP| g.HCENTER);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));	
                // The clip keeps 11 lines of 13 px visible, so lines beyond the first page are cut
                // off.
                g.setClip(0, 30, midlet.width, 143);
                for(int i =midlet.page*11; i<midlet.game2play.length; i++) 
                {	
                    g.drawString(""+midlet.game2play[i] , 5 , 30+(i-(midlet.page*11))*13, g.TOP| g.LEFT);	
                }

                return;
            }
            else if(midlet.state ==4)
            {
                g.setColor( 0xFED456);
                g.fillRect( 0 , 0, midlet.width, midlet.height);
                g.setColor(0);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
                g.drawString("How2play" ,midlet.width/2, 5, g.TOP| g.HCENTER);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));	
                g.setClip(0, 30, midlet.width, 143);
                for(int i =midlet.page*11; i<midlet.how2play.length; i++) 
                {	
                    g.drawString(""+midlet.how2play[i] , 5 , 30+(i-(midlet.page*11))*13, g.TOP| g.LEFT);
                }
                // The clip is reset so the page arrow can be drawn outside the text area.
                g.setClip(0,0,midlet.width,midlet.height);
                // The arrow is drawn at the bottom, rotated, on page 0 and at the top, rotated the
                // other way, on page 1.
                if(midlet.page == 0)
                {	
                    dg.drawImage(midlet.arrow ,midlet.width/2 , midlet.height-30, g.TOP| g.HCENTER, DirectGraphics.ROTATE_270);
                }
                if(midlet.page == 1)
                {	
                    dg.drawImage(midlet.arrow ,midlet.width/2 ,20, g.TOP| g.HCENTER, DirectGraphics.ROTATE_90);
                }	
                return;
            }
            else if(midlet.state == 5)
            {
                g.setColor( 0xFED456);
                g.fillRect( 0 , 0, midlet.width, midlet.height);
                g.drawImage(midlet.imgmenu ,0 ,0, g.TOP| g.LEFT);
                g.setColor(0);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
                g.drawString("TOP SCORE" ,midlet.width/2, 65, g.TOP| g.HCENTER);
                g.drawString("©Pocketplay" ,midlet.width/2,midlet.height-20, g.TOP| g.HCENTER);
                // Only the first five entries are drawn; slot 5 holds the lowest of the six.
                for(int i =0 ;i<midlet.scr.length-1; i++)
                {
                    g.drawString(""+midlet.str[i] , 45 , 80+i*15, g.TOP| g.LEFT);
                    g.drawString(""+midlet.scr[i] , 90 , 80+i*15, g.TOP| g.LEFT);
                }

            }
            else if(midlet.state ==6) 
            {															
             g.setColor( 0xFED456);
             g.fillRect( 0 , 0, midlet.width, midlet.height);	
             g.setColor(0);	
             g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
             g.drawString("Hall of Fame", this.getWidth()/2, 28, g.TOP | g.HCENTER);				
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
             g.drawString("Top 10 Scores", midlet.width/2,60,g.TOP | g.HCENTER);
             g.drawString("Downloading data may",midlet.width/2,75, g.TOP|g.HCENTER);
             g.drawString("take some time." , midlet.width/2,90,g.TOP|Graphics.HCENTER);
             g.drawString("(NOTE:-This functionality is", midlet.width/2,120,g.TOP|g.HCENTER);
             g.drawString("available  only with", midlet.width/2,135,g.TOP|g.HCENTER);
             g.drawString("compatible handsets &", midlet.width/2,150,g.TOP|g.HCENTER);
             g.drawString("operator networks.)",midlet.width/2,165, g.TOP | g.HCENTER);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
             g.drawString("Back" , this.getWidth()-2,this.getHeight()-12, g.TOP | g.RIGHT );
             g.drawString("Continue" , 2 ,this.getHeight()-12, g.TOP | g.LEFT );
            }
            else if(midlet.state ==7) 
            {																	
             g.setColor( 0xFED456);
             g.fillRect( 0 , 0, midlet.width, midlet.height);
             g.setColor(0);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
             g.drawString("About" ,midlet.width/2, 5, g.TOP| g.HCENTER);
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));	
             for(int i = 0;i < midlet.about.length;i++) 
             {
                 g.drawString(""+midlet.about[i] , midlet.width/2 , 65+i*18, g.TOP| g.HCENTER);		
             }
              return;
          }
            else if(midlet.state == 8)
            {
                // Exit runs inside paint, triggered by the repaint scroll1 makes right after Exit
                // is chosen.
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
            }
            else if(midlet.state == 10)
            {
                // A new game after gameend resets everything through PlayAgain, and then the game
                // canvas is shown. From then on FieldMover ticks GameCanvas.
                midlet.gamePaint = 0;
                if(midlet.gameend == 1)
                {
                    midlet.PlayAgain();
                    midlet.gameend = 0;
                }
                midlet.display.setCurrent (midlet.gameCanvas);
            }
            else if(midlet.state == 15)
            {	
                // In-game menu: Continue2play resumes the game as it was, New Game resets it, Main
                // Menu leaves it paused in state 2 and Exit quits.
                g.setColor( 0xFED456);
                g.fillRect( 0 , 0, midlet.width, midlet.height);
                g.drawImage(midlet.imgmenu ,0 ,0, g.TOP| g.LEFT);
                g.drawImage(midlet.bullet ,midlet.selectx ,midlet.selecty, g.TOP| g.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
                g.drawString("©Pocketplay" ,midlet.width/2,midlet.height-15, g.TOP| g.HCENTER);
                if(midlet.selectno == 1)
                {
                    g.setColor(0xFF0000);
                    g.drawString("Continue2play", 60 ,65, g.TOP| g.LEFT);
                }	
                else
                {
                    g.setColor(0);
                    g.drawString("Continue2play", 60 ,65, g.TOP| g.LEFT);
                }
                if(midlet.selectno == 2)
                {
                    g.setColor(0xFF0000);
                    g.drawString("New Game", 60 ,80, g.TOP| g.LEFT);
                }
                else
                {
                    g.setColor(0);
                    g.drawString("New Game", 60 ,80, g.TOP| g.LEFT);
                }
    
                if(midlet.selectno == 3)
                {
                    g.setColor(0xFF0000);
                    g.drawString("Main Menu", 60 ,95, g.TOP| g.LEFT);
                }	
                else
                {		g.setColor(0);
                    g.drawString("Main Menu", 60 ,95, g.TOP| g.LEFT);
                }
    
                if(midlet.selectno == 4)
                {
                    g.setColor(0xFF0000);
                    g.drawString("Exit", 60 ,110, g.TOP| g.LEFT);	
                }
                else
                {
                    g.setColor(0);
                    g.drawString("Exit", 60 ,110, g.TOP| g.LEFT);		
                }
            }
            else if(midlet.state ==13)   
            {				
             // Submit prompt: the left soft key (SOFTKEY1) answers Yes and the right (SOFTKEY2)
             // No, as the labels at the bottom show.
             g.setColor(0XFFFFFC);
             g.fillRect(0 , 0, this.getWidth(), this.getHeight());
             g.setColor(0,0,128);		
             g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
             g.drawString("Wanna compete with " , midlet.width/2, 60, g.TOP | g.HCENTER);
             g.drawString("other gamers? Submit ", midlet.width/2,75,g.TOP | g.HCENTER);
             g.drawString("your score now...",midlet.width/2,90, g.TOP|g.HCENTER);
             g.drawString("(NOTE:-This functionality is", midlet.width/2,120,g.TOP|g.HCENTER);
             g.drawString("available  only with", midlet.width/2,135,g.TOP|g.HCENTER);
             g.drawString("compatible handsets &", midlet.width/2,150,g.TOP|g.HCENTER);
             g.drawString("operator networks.)",midlet.width/2,165, g.TOP | g.HCENTER);
             g.drawString("Yes" , 5 , midlet.height-12, g.TOP | g.LEFT);
             g.drawString("No" , midlet.width-15 , midlet.height-12, g.TOP | g.LEFT);
         }
        }		
        /**
         * Runs each tick in every state except 10, 11 and 12. Up and down move the bullet 15 px
         * and wrap: on the 8-item main menu up from item 1 goes to item 8 at y 167, and on the
         * 4-item in-game menu to item 4 at y 107. At most one fire action is then taken, chosen by
         * state and selectno.
         */
        public void scroll1() 
        {
            // Each latch is cleared when used, so the bullet moves at most one item per tick in
            // each direction.
            if(midlet.up1 == 1 && midlet.state == 2 && midlet.selectno > 1)
            {
                midlet.selectno--;
                midlet.up1 = 0;
                midlet.selecty-=15;
            }
            else if(midlet.up1 == 1 && midlet.state == 2 && midlet.selectno == 1) 
            {
                midlet.selectno = 8;
                midlet.up1 = 0;
                midlet.selecty = 167;
            }
            else if(midlet.up1 == 1 && midlet.state == 15 && midlet.selectno > 1) 
            {
                midlet.selectno--;
                midlet.up1 = 0;
                midlet.selecty-=15;
            }
            else if(midlet.up1 == 1 && midlet.state == 15 && midlet.selectno == 1) 
            {
                midlet.selectno = 4;
                midlet.up1 = 0;
                midlet.selecty = 107;
            }
            // Down wraps from the last item back to item 1 at y 62.
            if(midlet.down1 == 1 && midlet.state == 2 && midlet.selectno < 8) 
            {
                midlet.selectno++;
                midlet.down1 = 0;
                midlet.selecty+=15;
            }
            else if(midlet.down1 == 1 && midlet.state == 2 && midlet.selectno == 8) 
            {	
                midlet.selectno = 1;
                midlet.down1 = 0;
                midlet.selecty = 62;
            }
            else if(midlet.down1 == 1 && midlet.state == 15 && midlet.selectno < 4) {
                midlet.selectno++;
                midlet.down1 = 0;
                midlet.selecty+=15;
            }
            else if(midlet.down1 == 1 && midlet.state == 15 && midlet.selectno == 4) 
            {	
                midlet.selectno = 1;
                midlet.down1 = 0;
                midlet.selecty = 62;
            }
            // From the title, FIRE loads the menu picture and opens the main menu.
            if(midlet.fire == 1 && midlet.ready == 5) 
            {
                midlet.imgintro = null;
                try 
                {
                    midlet.imgmenu = Image.createImage("/bgmenu.gif");
                }
                catch(Exception e) 
                {
                    System.out.println("Eroor"+e);
                }
                midlet.state = 2; 
                midlet.ready = 0;
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && (midlet.state == 2 || midlet.state == 15) && midlet.selectno == 1) 
            {
                // Item 1 on either menu starts or resumes the game through state 10; Intro's paint
                // of state 10 decides whether PlayAgain runs.
                midlet.state = 10; 
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && midlet.state == 15 && midlet.selectno == 2) 
            {
                // New Game from the in-game menu resets the game in place and starts it at once,
                // leaving gameend as it was.
                midlet.mancnt = -15;
                midlet.kudicnt = -30;
                midlet.buddicnt = -35;
                midlet.buddacnt = -45;
                midlet.boyrcnt = -20;
                midlet.girlcnt = -40;
                midlet.dogcnt = -1;
                midlet.brushcnt = -10;
                midlet.grlwcnt = -25;
                midlet.boywcnt = -50;
                midlet.manfall = 0;
                midlet.buddafall = 0;
                midlet.buddifall = 0;
                midlet.kudifall = 0;
                midlet.girlfall = 0;
                midlet.boyrfall = 0;
                midlet.grlwfall = 0;
                midlet.fire = 0;
                midlet.score = 0;
                midlet.tripcnt = 0;
                midlet.level = 1;
                midlet.time1 = 0;
                midlet.peelcnt = 0;
                for(int i =0; i<100; i++) 
                {
                    midlet.showpeel[i] = 1;
                    midlet.peelsx[i] =0;
                    midlet.peelsy[i] = 0;
                    midlet.peelpos[i] = 0;
                    midlet.touch[i] = 0;
                }
                midlet.level = 1;
                // Puts the player back in the centre and re-arms the round state after the
                // counters above.
                midlet.resetRound();
                midlet.state = 10;
            }
            else if(midlet.fire == 1 && midlet.state == 15 && midlet.selectno == 4) 
            {
                // Exit from the in-game menu goes through state 8, which paint turns into
                // notifyDestroyed.
                midlet.state = 8;
            }
            else if(midlet.fire ==1 && midlet.state == 15 && midlet.selectno == 3) 
            {
                // Main Menu returns to state 2 with the bullet on item 1; the game keeps its
                // state, so item 1 there reads Continue2play.
                midlet.selectno = 1;
                midlet.fire = 0;
                midlet.selectx = 27;
                midlet.selecty = 62;
                midlet.state = 2;
            }
            else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 2) 
            {
                // A text page keeps the selectno it was opened with, so the next FIRE on that page
                // matches its return branch.
                midlet.state = 3; 
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && midlet.state == 3 && midlet.selectno == 2) 
            {
                midlet.state = 2; 
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 3) 
            {
                midlet.state = 4;
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && midlet.state == 4 && midlet.selectno == 3) 
            {
                midlet.state = 2;
                midlet.fire = 0;
            }				
            else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 4 && midlet.sound == 0) {
                // The sound item only flips the flag; a tune already playing is not stopped here.
                midlet.sound = 1;
                midlet.fire = 0;
            }				
            else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 4 && midlet.sound == 1) {
                midlet.sound = 0;
                midlet.fire = 0;
            }
    
             else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 5) {
                midlet.state = 5;
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && midlet.state == 5 && midlet.selectno == 5) {
                midlet.state = 2;
                midlet.fire = 0;
            }
    
            else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 6) {
                midlet.state = 6;
                midlet.fire = 0;
            }
            else if(midlet.fire ==1 && midlet.state == 6 && midlet.selectno == 6) 
            {
                midlet.state = 2;
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 7) {
                midlet.state = 7;
                midlet.fire = 0;
            }
            else if(midlet.fire ==1 && midlet.state == 7 && midlet.selectno == 7) {
                midlet.state = 2;
                midlet.fire = 0;
            }
            else if(midlet.fire == 1 && midlet.state == 2 && midlet.selectno == 8) {
                midlet.state = 8;
                midlet.fire = 0;	
            }	
            // Whenever the main menu is up, the How2play page returns to 0.
            if(midlet.state == 2) 
            {
                midlet.page = 0;
            }
            // Repaints every tick, so Intro shows each change and carries out states 8 and 10 in
            // paint.
            this.repaint(); 
        }
        /**
         * Sets the latches scroll1 reads; UP and DOWN also turn the How2play page, kept within 0
         * and 1.
         */
        public void keyPressed(int key) 
        {
            switch(this.getGameAction(key)) 
            {
                case Canvas.UP: 
                    // A latch is only set, not counted, so several presses within one tick make
                    // one move.
                    if(midlet.up1 == 0) 
                        midlet.up1 = 1; 
                    if(midlet.state == 4)
                    {
                        midlet.page--;
                        if(midlet.page <= 0) 
                        {	
                            midlet.page = 0;
                        }
                    }	
                    break;
                case Canvas.DOWN: 
                    if(midlet.down1 == 0)
                        midlet.down1 = 1; 
                    if(midlet.state == 4)
                    {
                        midlet.page++;
                        if(midlet.page >=  1) 	
                        {	
                            midlet.page = 1;
                        }
                    }	
                    break;
                case Canvas.FIRE: 
                    if(midlet.fire == 0) 
                        midlet.fire = 1; 
                    break;
                default: 
                   if(key == KEY_SOFTKEY1) 
                    {
                        // SOFTKEY1 acts as FIRE on the listed screens, opens the online scores
                        // from the Hall of Fame prompt (state 6), answers Yes on the submit prompt
                        // (state 13) and otherwise returns to the main menu.
                        if(midlet.fire == 0 && (midlet.state == 1 || midlet.state == 0 || midlet.state == 2 || midlet.state == 3 || midlet.state == 4 || midlet.state == 7 || midlet.state == 15 || midlet.state == 5)) 
                        {
                            midlet.fire = 1; 
                        }
                        else if(midlet.state ==6)
                        {
                            // ShowScore counts from cnt 1, and state 12 routes the ticks to it.
                            midlet.shwScr = new ShowScore(midlet);
                        midlet.shwScr.cnt = 1;
                            midlet.display.setCurrent(midlet.shwScr);
                            midlet.state = 12;
                        }
                        else if(midlet.state == 13) 
                        {
                            // Yes opens name entry with yes true, so the score is also submitted
                            // online after it is saved.
                            midlet.enterName = new Entername(midlet);
                            midlet.display.setCurrent(midlet.enterName);
                            midlet.yes = true;
                        }
                        else 
                        {
                            midlet.state = 2; 
                            midlet.display.setCurrent (midlet.intro);
                        }
                    }
                    else if(key == KEY_SOFTKEY2) 
                    {
                        if(midlet.state == 13) 
                        {
                            // No on the submit prompt puts the score into scratch slot 5. If it
                            // beats none of the top five, the player goes back to the menu;
                            // otherwise name entry opens to save it locally (yes false).
                            midlet.yes = false;
                            midlet.scr[5] = midlet.score;												if(midlet.score <= midlet.scr[0] && midlet.score <= midlet.scr[1] && midlet.score <= midlet.scr[2] && midlet.score <= midlet.scr[3] && midlet.score <= midlet.scr[4]) 
                            {	
                                midlet.state = 2;
                                midlet.display.setCurrent (midlet.intro);
                            }	
                            else 
                            {
                                midlet.enterName = new Entername(midlet);
                                midlet.display.setCurrent(midlet.enterName);
                            }
                        }
                        // SOFTKEY2 on the Hall of Fame prompt is Back.
                        if(midlet.state ==6) 
                        {
                            midlet.display.setCurrent (midlet.intro);
                            midlet.state = 2;
                        }
                    }
                    else if(key == Canvas.KEY_NUM7) 
                    {
                        // Key 7 prints the current state to the console.
                        System.out.println("a"+midlet.state);
                    }
                    break;
            }
        }
    }
    
    /**
     * Form that asks for a name of up to 7 characters after a game. OK writes the name and score
     * into the local table and, if yes is set, hands over to SubmitPoints. Cancel drops the score
     * and returns to the main menu.
     */
    static class Entername extends Form implements CommandListener 
    {
        private final BananaSplit_N60 midlet;
        private Command cmOK;
        private Command cmCancel;
         Entername(BananaSplit_N60 midlet) 
        {
            super("Enter Your Name");
            this.midlet = midlet;
            cmOK = new Command("OK", Command.SCREEN, 1);
            cmCancel = new Command("Cancel", Command.CANCEL, 1);
            // The TextField is stored on the midlet, and each new Entername replaces it.
            midlet.name = new TextField("Your name:", "", 7, TextField.ANY);
            this.addCommand(cmOK);
            this.addCommand(cmCancel);
            this.append(midlet.name);
            this.setCommandListener(this);
        }
        /**
         * Runs when the user picks OK or Cancel on the name form.
         */
        public void commandAction(Command c,Displayable d) {
            if(c == cmOK) 
            {
                // An empty name is ignored and the form stays up.
                if(midlet.name.getString().length() != 0) 
                {
                    midlet.name1 = midlet.name.getString();
                    // The saved table's separators in a name become underscores, as
                    // restartGame can't read a name that holds one.
                    for(int i = 0; i < "@/*~^()!#%&".length(); i++)
                        midlet.name1 = midlet.name1.replace("@/*~^()!#%&".charAt(i), '_');
                    // The new entry overwrites slot 5, and Sorting then moves it into place. With
                    // 90, 80, 70, 60, 50, 0 and a new 75 the table becomes 90, 80, 75, 70, 60, 50.
                    midlet.scr[5] = midlet.score;
                    midlet.str[5] = midlet.name1;
                    midlet.Sorting();
                    // Serialized in the order restartGame expects: each name, its own separator,
                    // then its score.
                    midlet.store = midlet.str[0]+"@"+midlet.scr[0]+"/"+midlet.str[1]+"*"+midlet.scr[1]+"~"+midlet.str[2]+"^"+midlet.scr[2]+"("+midlet.str[3]+")"+midlet.scr[3]+"!"+midlet.str[4]+"#"+midlet.scr[4]+"%"+midlet.str[5]+"&"+midlet.scr[5];
                    // The string given to SaveGame is what startApp reads back on the next launch.
                    SaveGame.saveGame(midlet.store);
                    System.out.println("store "+midlet.store);
                    // gameend 1 makes the main menu offer Play Again and reset the next game.
                    midlet.gamePaint = 0;
                    midlet.fire = 0;
                    midlet.gameend = 1;
                    // yes is set by Yes on the submit prompt and cleared by No. Without it the
                    // entry is only saved locally.
                    if(midlet.yes)
                    {
                        midlet.subPts = new SubmitPoints(midlet);
                        midlet.state = 11;
                        midlet.subPts.setData(midlet.score, midlet.name1);
                        midlet.display.setCurrent(midlet.subPts);
                    }
                    else 
                    {					
                        midlet.state = 2; 
                        midlet.display.setCurrent (midlet.intro);
                    }
                }
            }
            else if(c == cmCancel) 
            {
                // Cancel leaves the table unchanged and returns to the main menu.
                midlet.state = 2; 
                midlet.display.setCurrent (midlet.intro);
            }
        }	
    }
    /**
     * Form that sends one score to the score server. setData lists the name and score and adds OK.
     * OK or Try Again arms a countdown, and scroll, ticked in state 11, calls subPoints nine ticks
     * later. Success returns to the menu, and failure swaps OK for Try Again.
     */
    static class SubmitPoints extends Form implements CommandListener
    {
        private final BananaSplit_N60 midlet;
        private Command cmOK;
        private Command cmCancel;
        private TextField txtName;
        private String strName;
        private int points;
        /**
         * checkSub counts OK or Try Again presses since the last reset, and only the first starts
         * a submission.
         */
        private int checkSub;
        private Command cmTry;
        /**
         * cnt is 0 while idle; from 1 it counts ticks, and at 10 the request is made.
         */
        public int cnt;
            /**
             * Only Cancel is present until setData adds OK.
             */
            SubmitPoints(BananaSplit_N60 midlet)
        {
            super("Submit Points");	
            this.midlet = midlet;
            cmOK = new Command("OK", Command.SCREEN, 1);
            cmTry = new Command("Try Again", Command.SCREEN, 1);
            cmCancel = new Command("Cancel", Command.CANCEL, 1);
            this.addCommand(cmCancel);
            this.setCommandListener(this);
        }
        /**
         * Called on the timer thread, so subPoints blocks further ticks until the request returns.
         * cnt keeps counting past 10, so one arming makes one request.
         */
        public void scroll()
        {
            if(cnt > 0)
            {
                cnt++;
            }
            if(cnt == 10)
            {
                subPoints();
            }   
        }

        /**
         * Sends the score with a single HTTP GET and leaves the form according to the outcome.
         */
        public void subPoints()
        {
            try
            {
                // Query parameters are the game, the player name with spaces turned into
                // underscores, the score and series 60. Any response code counts as sent, and only
                // an exception counts as a failure.
                HttpConnection hc = (HttpConnection)Connector.open(midlet.server+"SubmitScore.asp?game=BannanaSplit&name="+strName.replace(' ','_')+"&score="+points+"&series=60");
                hc.getResponseCode();
                hc.close();
                // The form is emptied and both commands removed before returning to the main menu.
                for (;this.size()>0;) 
                {
                    this.delete(this.size()-1);
                }
                this.removeCommand(cmOK);
                this.removeCommand(cmTry);
                midlet.state = 2;
                midlet.display.setCurrent(midlet.intro);
            }
            catch(Exception e)
            {
                // On failure OK is swapped for Try Again, the form shows only the failure message,
                // and checkSub is cleared so Try Again can arm a new attempt.
                e.printStackTrace();
                this.removeCommand(cmOK);
                this.addCommand(cmTry);
                for(;this.size()>=1;)
                {
                    this.delete(this.size()-1);
                }
                checkSub = 0; 
                this.append("Connection Failed\n");
            }   
        }
        /**
         * Handles Cancel, OK and Try Again.
         */
        public void commandAction(Command c,Displayable d) 
        {
            // Cancel empties the form and returns to the main menu. State 2 also stops ticks from
            // reaching scroll.
            if(c == cmCancel) 
            {
                for(;this.size()>0;) 
                {
                    this.delete(this.size()-1);
                }
                this.removeCommand(cmOK);
                this.removeCommand(cmTry);
                midlet.state = 2;
                midlet.display.setCurrent(midlet.intro);
                checkSub = 0 ;
            }
            else if(c == cmOK) 
            {
                // The first OK arms the countdown and shows a wait message; later presses do
                // nothing until checkSub is reset.
                checkSub++;
                if(checkSub == 1)
                {
                    cnt = 1;	
                    this.append("Submiting your score please wait...");
                }
            }
            else if(c == cmTry)
            {
                // Try Again re-arms the countdown, keeping the form's first item, the failure
                // message.
                checkSub++;
                if(checkSub == 1)
                {
                    cnt = 1;
                    for(; this.size()>1; )
                    {
                        this.delete(this.size()-1);
                    }
                    this.append("Submiting your score please wait...");	
                }
            }
        }
        /**
         * Must run before the form is shown: it stores the score and name, resets the countdown
         * and the guard, lists the entry and adds OK.
         */
        public void setData(int pts,String nm)
        {
            points = pts;
            cnt = 0;
            checkSub =0;
            strName = new String(nm);
            this.append("Name "+nm+"\nScore "+pts+"\n");
            this.addCommand(cmOK);
        }
        /**
         * Returns the score given to setData.
         */
        public int getData()
        {	
            return points;
        }
    }
    /**
     * Form that downloads and lists the online top ten. Intro sets cnt to 1 and state 12, and each
     * tick scroll shows a wait message at cnt 1 and fetches at 10. getScore reads the reply into
     * str, formatScore splits it into name and score pairs and lists them, then adds Back. Any
     * failure returns to the menu with an alert.
     */
    static class ShowScore extends Form implements CommandListener
    {
            private String [][]score;
            private String str;
            private Command cmBack;	
            private Command cmExit;
            private Alert altErr;
            int cnt;    
            /**
             * TOP is the number of scores requested and listed; the parse table gets TOP + 1 rows.
             */
            public static final int TOP=10; 
        public static final int ROW=10; 
        public static final int COL=2; 
        private final BananaSplit_N60 midlet;

        /**
         * Back is only created here and added after the list is built; the alert is prepared for
         * getScore's failure path.
         */
        ShowScore(BananaSplit_N60 midlet)
        {
            super("Hall of fame");
            this.midlet = midlet;
            cmBack = new Command("Back",Command.BACK,1);
            altErr = new Alert("Connection Error");
            altErr.setString("Couldn't retirve data from the server.");
            altErr.setType(AlertType.ERROR);
            altErr.setTimeout(3000);
            this.setCommandListener(this);
        }
        /**
         * The message at cnt 1 is appended in the same tick cnt moves to 2, so it appears once.
         * formatScore sets cnt to 0, which stops both the counting and any further fetch.
         */
        public void scroll()
        {
            if(cnt == 10)
            {
                getScore();
            }
            if(cnt == 1)
            {
                this.append("Please wait while retrieving online scores...");
            }
            if(cnt>0)
                cnt++;
        }
        /**
         * Fetches the reply text, then hands it to formatScore; any exception takes the failure
         * path.
         */
        public void getScore()
        {
            try
            {
                score = null;
                // A fresh table per fetch: row j, column 0 is a name and column 1 its score.
                score = new String[TOP+1][COL];
                str = "";   
                HttpConnection hc = (HttpConnection)Connector.open(midlet.server+"ShowScore.asp?game=BannanaSplit&series=60&top="+TOP);
                InputStream in = hc.openInputStream();
                // getLength returns −1 when the server sends no length, and then the body is read
                // byte by byte to the end of the stream.
                int length = (int)hc.getLength();
    
                if(length>0)
                {
                    // With a known length, up to 512 bytes are read per call until length bytes
                    // arrive or the stream ends early.
                    byte b[]=new byte[Math.min(length, 512)];
                    int remaining = length;
                    int n;
                    while(remaining > 0 && (n = in.read(b, 0, Math.min(remaining, b.length))) != -1)
                    {
                        for(int i=0;i<n;i++)
                        {
                            // Each byte becomes one char, so the reply is taken as single-byte
                            // text.
                            str = str+(char)b[i];
                        }
                        remaining -= n;
                    }
                }
                else
                {
                    int r=0;
                    while((r=in.read())!=-1)
                    {
                        str = str+(char)r;
                    }
                }
                in.close();
                hc.close();
                formatScore();
            }
            catch(Exception e)
            {	
                // Any error returns to the main menu behind a 3-second alert, empties the form,
                // and through state 2 stops the ticks reaching this form.
                midlet.state = 2; 
                midlet.display.setCurrent(altErr,midlet.intro);
                for(;this.size()>0;) 
                {
                    this.delete(this.size()-1);
                }

                e.printStackTrace();
            }
        }
        /**
         * Splits str on the two-character separator ~~ into alternating name and score cells. For
         * "Ann~~120~~Bob~~90" row 0 is Ann, 120 and row 1 is Bob, 90. Text between separators is
         * added char by char to the current cell.
         */
        private void formatScore()
        {   
            try
            {
                // Removes the wait message, item 0.
                this.delete(0);
                int i,j,k;
                j=0;k=0;
                score[j][k]="";
                for(i=0;i<str.length();i++)
                {
                    // A ~~ pair closes the current cell: after a score the row advances, and after
                    // a name the column does. The second ~ is skipped.
                    if(str.charAt(i)=='~' && str.charAt(i+1)=='~')
                    {
                        if(k==COL-1)
                        {
                            j++;
                            k=0;
                        }
                        else
                            k++;
                        score[j][k]="";
                        i++;
                        continue;
                    }
                    // Any other character extends the current cell, starting from the empty string
                    // set when the cell opened.
                    score[j][k]=score[j][k]+str.charAt(i);
                }
                try
                {
                    for(;this.size()>0;)
                    {		
                        this.delete(this.size()-1);
                    }
                }catch(Exception ee){}	
                // The list is rebuilt from an empty form, headed by the count requested.
                this.append("Top "+TOP+" scores\n");
                for(i=0;i<TOP;i++)
                {
                    // Only rows with a real name are listed, numbered from 1.
                    if(score[i][0] != null && score[i][0].length()!=0 && !score[i][0].equals("null"))
                        this.append(""+(i+1)+". "+score[i][0]+" - "+score[i][1]+"\n");
                }
                // cnt 0 stops scroll from counting or fetching again.
                cnt = 0;
            }
            catch(Exception exp)
            {}
            // Back is added even if parsing threw partway, so the user can leave the form.
            this.addCommand(cmBack);	
        }
        /**
         * Back returns to the main menu and empties the form, removing the Back command as well.
         */
        public void commandAction(Command c,Displayable d)
        {
            if(c==cmBack)
            {
                midlet.state = 2;
                midlet.display.setCurrent(midlet.intro);
                for(;this.size()>0;) 
                {
                    this.delete(this.size()-1);
                }
                this.removeCommand(cmBack);
            }
        }
    }
}
