package daltevex.ap.flux;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Label;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import common.Stub;
import daltevex.objava3.HostPanel;

/**
 * Test driver: a HostApplet that records the readouts its panel publishes, with helpers that
 * drive an applet by mouse events and read what it paints.
 */
public class AppletDriver extends HostApplet {

    public static final int YELLOW = 0xffff00;
    public static final int RED = 0xff0000;
    public static final int GREEN = 0x00ff00;
    public static final int BLACK = 0x000000;
    public static final int WHITE = 0xffffff;

    /**
     * Last value published on each readout channel, and how many E values came.
     */
    private final Map<String, Double> readouts = new HashMap<String, Double>();
    int fieldEvents;
    /**
     * The panel that createHost built.
     */
    HostPanel host;

    /**
     * A started applet with the default Stub.
     */
    public AppletDriver() {
        setStub(new Stub());
        init();
    }

    public HostPanel createHost() {
        host = super.createHost();
        for (String channel : new String[] {Data.evtAppE, Data.evtGSF, Data.evtGSQ}) {
            host.subscribe(channel, event -> readouts.put(channel, (Double) event));
        }
        host.subscribe(Data.evtAppE, event -> fieldEvents++);
        return host;
    }

    public double field() {
        return readouts.get(Data.evtAppE);
    }

    public double flux() {
        return readouts.get(Data.evtGSF);
    }

    public double charge() {
        return readouts.get(Data.evtGSQ);
    }

    /**
     * Sends a mouse event of that kind at (x, y) to the applet, button 1 held for presses and
     * drags.
     */
    public static void mouse(Component applet, int id, int x, int y) {
        int mods = (id == MouseEvent.MOUSE_MOVED) ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        applet.dispatchEvent(new MouseEvent(applet, id, System.currentTimeMillis(), mods, x, y, 1, false,
                                            (id == MouseEvent.MOUSE_MOVED) ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
    }

    /**
     * Presses at the first point, drags through the others and releases at the last.
     */
    public static void drag(Component applet, int... xy) {
        mouse(applet, MouseEvent.MOUSE_PRESSED, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            mouse(applet, MouseEvent.MOUSE_DRAGGED, xy[i], xy[i + 1]);
        }
        mouse(applet, MouseEvent.MOUSE_RELEASED, xy[xy.length - 2], xy[xy.length - 1]);
    }

    public static void click(Component applet, int x, int y) {
        drag(applet, x, y);
    }

    /**
     * The colour the applet paints at (x, y), as 0xRRGGBB.
     */
    public static int pixel(Applet applet, int x, int y) {
        BufferedImage image = new BufferedImage(applet.getPreferredSize().width, applet.getPreferredSize().height,
                                                BufferedImage.TYPE_INT_RGB);
        applet.paint(image.getGraphics());
        return image.getRGB(x, y) & 0xffffff;
    }

    /**
     * Whether the red "+" of a positive charge is painted with its centre at x in the apparatus.
     */
    public static boolean positiveChargeAt(Applet applet, int x) {
        return pixel(applet, 5 + x - 5 + 3, 128) == RED;
    }

    /**
     * The hint box's text, or null while it is hidden.
     */
    public String hint() {
        for (Component c : getComponents()) {
            if (c instanceof Label && c.isVisible()) {
                return ((Label) c).getText();
            }
        }
        return null;
    }
}
