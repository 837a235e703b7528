package daltevex.ap.flux;

import static daltevex.ap.flux.AppletDriver.RED;
import static daltevex.ap.flux.AppletDriver.YELLOW;
import static daltevex.ap.flux.AppletDriver.drag;
import static daltevex.ap.flux.AppletDriver.mouse;
import static daltevex.ap.flux.AppletDriver.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.DebugGraphics;

import org.junit.Test;

/**
 * The apparatus under the mouse: E at a point, moving and reshaping the Gaussian surface.
 */
public class ApparatusTest {

    private static final double COEFF = 0.08991804694457363;

    private final AppletDriver applet = new AppletDriver();

    @Test
    public void pressReadsTheFieldAndReleaseResetsIt() {
        // 84 px straight below q1 = 3, just outside the ellipse
        mouse(applet, MouseEvent.MOUSE_PRESSED, 196, 214);
        assertEquals(COEFF * 3 / (1.5 * 1.5), applet.field(), 1e-9);
        // past the bottom edge it reads at the edge, 124 px below q1
        mouse(applet, MouseEvent.MOUSE_DRAGGED, 196, 400);
        assertEquals(COEFF * 3 / Math.pow(124 / 56.0, 2), applet.field(), 1e-9);
        mouse(applet, MouseEvent.MOUSE_RELEASED, 196, 400);
        assertEquals(0, applet.field(), 0);
    }

    @Test
    public void pressOnAChargeShowsNothing() {
        drag(applet, 197, 131, 196, 214);
        assertEquals(0, applet.fieldEvents);
    }

    @Test
    public void twoChargesAddTheirFieldsAsVectors() {
        drag(applet, 306, 352); // two charges
        // on the axis right of the surface: 267 px from +3 and 71 px from -3, the fields oppose
        mouse(applet, MouseEvent.MOUSE_PRESSED, 5 + 360, 130);
        assertEquals(COEFF * 3 * (1 / Math.pow(71 / 56.0, 2) - 1 / Math.pow(267 / 56.0, 2)), applet.field(), 1e-9);
    }

    @Test
    public void everyArrowOfTwoChargesPointsAlongTheField() {
        // q1 = 3 at x = -98 and q2 = -3 at x = 98, in coordinates centred on the apparatus
        Physics physics = new Physics(new Apparatus(applet.host, new Point(5, 5), new Dimension(382, 250)));
        physics.needUpdate(Data.initQ1, Data.initQ2, Data.initD * Data.koefD, false);
        final int[] arrows = new int[2];
        physics.show(new DebugGraphics(new BufferedImage(382, 250, BufferedImage.TYPE_INT_RGB).getGraphics()) {
            // an arrowhead is the triangle tip, base corner, base corner
            public void fillPolygon(int[] x, int[] y, int n) {
                double ax = x[0] - (x[1] + x[2]) / 2.0;
                double ay = y[0] - (y[1] + y[2]) / 2.0;
                double r1 = Math.pow(Math.hypot(x[0] + 98, y[0]), 3);
                double r2 = Math.pow(Math.hypot(x[0] - 98, y[0]), 3);
                double ex = 3 * (x[0] + 98) / r1 - 3 * (x[0] - 98) / r2;
                double ey = 3 * y[0] / r1 - 3 * y[0] / r2;
                arrows[ax * ex + ay * ey > 0 ? 0 : 1]++;
            }
        });
        assertTrue(arrows[0] > 0);
        assertEquals(0, arrows[1]);
    }

    @Test
    public void draggingTheBodyMovesTheSurfaceOffTheCharge() {
        mouse(applet, MouseEvent.MOUSE_PRESSED, 120, 130);
        mouse(applet, MouseEvent.MOUSE_DRAGGED, 220, 130);
        // moved 100 px right, the surface shrinks to 86 px from the wall and leaves q1 out
        assertEquals(0, applet.charge(), 0);
        assertEquals(0, applet.flux(), 0);
        assertEquals(RED, pixel(applet, 5 + 291 + 86, 130));
        mouse(applet, MouseEvent.MOUSE_RELEASED, 220, 130);
        assertEquals(YELLOW, pixel(applet, 5 + 291 + 86, 130));
    }

    @Test
    public void theSurfaceStopsAtTheWall() {
        drag(applet, 120, 130, -400, 130);
        // pinned 15 px from the left wall with the smallest half-width, 10 px
        assertEquals(YELLOW, pixel(applet, 5 + 15 + 10, 130));
        assertEquals(0, applet.charge(), 0);
    }

    @Test
    public void draggingTheRimReshapesTheSurface() {
        mouse(applet, MouseEvent.MOUSE_MOVED, 5 + 191 + 150, 130);
        assertEquals(Cursor.HAND_CURSOR, applet.getCursor().getType());
        drag(applet, 120, 130, 180, 130); // centre to 251, half-width cut to 126 by the wall
        assertEquals(3, applet.charge(), 0);
        // the right rim pulled 80 px in: half-width 46 leaves q1, 60 px from the centre, out
        drag(applet, 5 + 251 + 120, 130, 5 + 251 + 40, 130);
        assertEquals(0, applet.charge(), 0);
    }

    @Test
    public void stretchingTheRimStopsAtTheWall() {
        drag(applet, 196, 130 + 57, 196, 130 + 400); // the bottom rim far down
        // half-height 120: the ellipse ends 5 px above the bottom wall
        assertEquals(YELLOW, pixel(applet, 196, 5 + 125 + 120));
    }
}
