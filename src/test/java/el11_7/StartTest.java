/*
 * Starts each simulation's main and Runner for real, then finds the opened window by title among
 * all frames and checks its size, that it cannot be resized, and what the applet inside paints.
 * The @After step disposes every frame so a later test never finds an earlier window, and appletOf
 * also skips frames that are no longer displayable. For Sim2 the output on System.out is captured
 * to check which parameters it asks for.
 */
package el11_7;

import static daltevex.ap.flux.AppletDriver.GREEN;
import static daltevex.ap.flux.AppletDriver.YELLOW;
import static daltevex.ap.flux.AppletDriver.click;
import static daltevex.ap.flux.AppletDriver.pixel;
import static daltevex.ap.flux.AppletDriver.positiveChargeAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import common.Runner;
import daltevex.ap.flux.AppletDriver;

/**
 * The two starts and Runner open their windows with the simulation in them.
 */
public class StartTest {

    @After
    public void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    /**
     * The applet of the open window of that title.
     */
    private static Applet appletOf(String title) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isDisplayable() && title.equals(frame.getTitle())) {
                assertFalse(frame.isResizable());
                // The applet is taken as the first component of the frame's content pane.
                return (Applet) ((JFrame) frame).getContentPane().getComponent(0);
            }
        }
        throw new AssertionError("no window " + title);
    }

    @Test
    public void simulation1ShowsOneChargeItsFieldAndTheSurface() {
        Sim1Main.main(new String[0]);
        Applet applet = appletOf("11.7 Simulation 1");
        assertEquals(new Dimension(392, 400), SwingUtilities.getWindowAncestor(applet).getSize());
        assertTrue(positiveChargeAt(applet, 191));       // q1 at the centre
        assertEquals(GREEN, pixel(applet, 196, 230));   // the field line straight down
        assertEquals(YELLOW, pixel(applet, 351, 130));  // the right end of the ellipse
    }

    @Test
    public void startReadsTheDefaultSurface() {
        AppletDriver applet = new AppletDriver();
        assertEquals(3, applet.charge(), 0);
        // The default surface encloses only q1 = 3, so the flux reads 3 × 1.13 = 3.39.
        assertEquals(3.39, applet.flux(), 1e-9);
    }

    @Test
    public void simulation2AsksForEachParameterAndStartsFromItsDistance() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush is on so every printed line reaches the buffer before it is read; the finally
        // block restores the console even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            Sim2Main.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        // The trailing empty string makes the expected text end with a separator, so each of the
        // six keys must end its own line, in this order.
        assertEquals(String.join(System.lineSeparator(), "fbQ1.value", "fbQ2.value", "fbD.value", "cbE.value",
                                 "rbQ1.value", "rbQ2.value", ""), out.toString());
        Applet applet = appletOf("11.7 Simulation 2");
        click(applet, 306, 352); // two charges
        // x = 3.0 puts q1 84 px left of the centre, at 107 px instead of 93
        assertTrue(positiveChargeAt(applet, 107));
    }

    @Test
    public void runnerOpensAnyAppletIn600By600WithTheDefaultStub() {
        final Dimension[] seen = new Dimension[1];
        // It starts as "unset" so the final null check shows that getParameter ran and returned
        // null.
        final String[] parameter = {"unset"};
        Runner.run("plain", new Applet() {
            public void init() {
                // Reading the window ancestor inside init works only if Runner places the applet
                // in its frame before calling init.
                seen[0] = SwingUtilities.getWindowAncestor(this).getSize();
                parameter[0] = getParameter("any");
            }
        });
        assertEquals(new Dimension(600, 600), seen[0]);
        assertEquals(new Dimension(600, 600), SwingUtilities.getWindowAncestor(appletOf("plain")).getSize());
        // The default Stub gives no parameters, so any name reads as null.
        assertNull(parameter[0]);
    }
}
