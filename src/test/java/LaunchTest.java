import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class LaunchTest extends MidletTest
{
    @Test
    public void loadingBarLeadsToTitleAndFireOpensTheMenu()
    {
        // start() has already waited for the title screen, which the loading screen leads to.
        assertEquals(1, midlet.state);
        assertNotNull(midlet.imgintro);
        assertEquals(midlet.intro, display().getCurrent());
        action(Canvas.FIRE);
        await("the main menu", () -> midlet.state == 2);
        assertEquals(1, midlet.selectno);
        assertNotNull(midlet.imgmenu);
    }
}
