/*
 * Drives a fresh AppletDriver in each test with pressed, dragged, released and moved mouse events
 * at fixed pixel points on the controls below the apparatus. It then checks the net charge and
 * flux readouts, the painted pixels and the hint text. Each band is stepped by horizontal drags;
 * in these tests 20 px of drag gives five charge steps or half a unit of distance.
 */
package daltevex.ap.flux;

import static daltevex.ap.flux.AppletDriver.BLACK;
import static daltevex.ap.flux.AppletDriver.GREEN;
import static daltevex.ap.flux.AppletDriver.WHITE;
import static daltevex.ap.flux.AppletDriver.click;
import static daltevex.ap.flux.AppletDriver.drag;
import static daltevex.ap.flux.AppletDriver.mouse;
import static daltevex.ap.flux.AppletDriver.pixel;
import static daltevex.ap.flux.AppletDriver.positiveChargeAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * The bands, the field checkbox, the radio group and the hints, driven by the mouse.
 */
public class ControlsTest {

    private final AppletDriver applet = new AppletDriver();

    @Test
    public void q1BandStepsTheChargeAndStopsAtItsEnds() {
        drag(applet, 110, 275, 100, 275, 90, 275); // 20 px left: 5 steps down from 3
        assertEquals(-2, applet.charge(), 0);
        // Flux follows the enclosed charge at 1.13 per unit, the default 3.39 over 3, so -2 × 1.13
        // = -2.26.
        assertEquals(-2.26, applet.flux(), 1e-9);
        // Dragging far past either end leaves the charge clamped at -5 or 5 instead of stepping
        // on.
        drag(applet, 110, 275, 70, 275, -300, 275);
        assertEquals(-5, applet.charge(), 0);
        drag(applet, 110, 275, 500, 275);
        assertEquals(5, applet.charge(), 0);
    }

    @Test
    public void radioGroupChoosesOneOrTwoCharges() {
        click(applet, 306, 352); // two charges
        assertEquals(0, applet.charge(), 0);            // 3 + (-3)
        assertEquals(BLACK, pixel(applet, 305, 352));    // selected
        assertEquals(WHITE, pixel(applet, 305, 334));    // and the other not
        // The q2 band's row turns from white to painted once the second charge is on.
        assertNotEquals(WHITE, pixel(applet, 100, 313)); // the q2 band shows
        // With two charges q1 sits 98 px left of the apparatus centre at 191, which puts it at 93.
        assertTrue(positiveChargeAt(applet, 93));

        click(applet, 306, 334); // one charge
        assertEquals(3, applet.charge(), 0);
        assertEquals(WHITE, pixel(applet, 305, 352));
        assertEquals(WHITE, pixel(applet, 100, 313));
        assertTrue(positiveChargeAt(applet, 191));
    }

    @Test
    public void q2AndDistanceBandsMoveAndChangeTheSecondCharge() {
        click(applet, 306, 352);
        drag(applet, 110, 312, 130, 312); // q2: -3 + 5 = 2
        assertEquals(5, applet.charge(), 0);
        // The distance scale here is 28 px per unit: 4.0 × 28 = 112, where 3.5 × 28 = 98 before.
        drag(applet, 110, 349, 130, 349); // x: 3.5 + 0.5 = 4.0, q1 at 191 - 112
        assertTrue(positiveChargeAt(applet, 79));
    }

    @Test
    public void fieldCheckboxHidesAndShowsTheLines() {
        click(applet, 295, 270);
        // Turning the field off leaves black where the green line below q1 was, while the charge
        // itself still paints.
        assertEquals(BLACK, pixel(applet, 196, 230));
        assertTrue(positiveChargeAt(applet, 191));
        click(applet, 295, 270);
        assertEquals(GREEN, pixel(applet, 196, 230));
    }

    @Test
    public void restingOnAControlShowsItsHintUntilThePointerLeaves() {
        mouse(applet, MouseEvent.MOUSE_MOVED, 40, 275);
        assertEquals("Change first charge", applet.hint());
        mouse(applet, MouseEvent.MOUSE_MOVED, 200, 350);
        assertEquals("Net charge inside the gaussian surface", applet.hint());
        // A point with no hinted region under it, up to the root, hides the box again.
        mouse(applet, MouseEvent.MOUSE_MOVED, 50, 50);
        assertNull(applet.hint());
    }
}
