/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.Region;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

/**
 * A number control: the value as text, and to its right a band that the user drags sideways, one
 * step per few pixels, within min..max. Each change is published as a Double.
 */
public class FloatingBand extends SimWindow {

    private static final int PIXELS_PER_STEP = 4;
    private static final int RIB_SPACING = 6;

    private final double min;
    private final double max;
    private final double step;
    private final int decimals;
    private final Color bandColor;
    private final String evtName;
    private final CompositeTextBlock text;
    private double value;

    /**
     * @param bandColor  colour of the band, null for light grey
     * @param textWidth  width of the text area left of the band
     */
    public FloatingBand(SimWindow parent, Point refPoint, Dimension size, double init, double min, double max,
                        double step, Color bandColor, String evtName, int textWidth) {
        super(parent, refPoint, size);
        new ReliefDecoration(this);
        this.min = min;
        this.max = max;
        this.step = step;
        this.bandColor = (bandColor == null) ? Color.lightGray : bandColor;
        this.evtName = evtName;
        decimals = Math.max(0, BigDecimal.valueOf(step).stripTrailingZeros().scale());
        value = init;
        text = new CompositeTextBlock(this, new Point(5, 7), "", CUtil.fString(init, decimals), "");
        final Rectangle area = new Rectangle(0, 0, size.width - textWidth - 15, size.height - 12);
        new Region(this, new Point(textWidth + 10, 6)) {

            private int pressX;
            private double pressValue;

            public Rectangle getRoughRect() {
                return new Rectangle(area);
            }

            /**
             * Ribs that roll with the value.
             */
            public void paint(Graphics g) {
                g.setColor(bandColor);
                g.fillRect(0, 0, area.width, area.height);
                g.setColor(Color.gray);
                int offset = (int) Math.round(value / step) * PIXELS_PER_STEP;
                for (int x = Math.floorMod(offset, RIB_SPACING); x < area.width; x += RIB_SPACING) {
                    g.drawLine(x, 1, x, area.height - 2);
                }
            }

            protected void mouseDown(MouseEvent evt) {
                pressX = evt.getX();
                pressValue = value;
                setCapture();
            }

            protected void mouseDrag(MouseEvent evt) {
                setValue(pressValue + (evt.getX() - pressX) / PIXELS_PER_STEP * step);
            }

            protected void mouseUp(MouseEvent evt) {
                releaseCapture();
            }
        };
    }

    public CompositeTextBlock getTextBlock() {
        return text;
    }

    public double getValue() {
        return value;
    }

    /**
     * Takes the parameter "name.value" as if the user had set it.
     */
    public void onCreate() {
        String v = getParameterValue();
        if (v != null) {
            setValue(Double.parseDouble(v.trim()));
        }
        super.onCreate();
    }

    /**
     * Sets the value as the user does: kept within min..max on the step grid; a change is shown
     * and published.
     */
    private void setValue(double v) {
        v = Math.max(min, Math.min(max, v));
        v = Double.parseDouble(CUtil.fString(Math.round(v / step) * step, decimals));
        if (v == value) {
            return;
        }
        value = v;
        text.setString(CUtil.fString(v, decimals));
        repaint();
        publishEvent(evtName, Double.valueOf(v));
    }
}
