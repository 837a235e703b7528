/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * A checkbox with a plain black label, or a radio button (round box) when it belongs to a group.
 * A click toggles it and publishes its Boolean state; in a group it selects it through the group.
 */
public class SimCheckbox extends Region {

    private static final int BOX = 11;
    private static final Font FONT = new Font("SansSerif", Font.PLAIN, 11);

    private final Dimension size;
    private boolean state;
    private final String label;
    private final String evtName;
    private final SimCheckboxGroup group;

    public SimCheckbox(SimWindow parent, Point refPoint, Dimension size, boolean state, String label,
                       String evtName, SimCheckboxGroup group) {
        super(parent, refPoint);
        this.size = new Dimension(size);
        this.state = state;
        this.label = label;
        this.evtName = evtName;
        this.group = group;
        if (group != null) {
            group.add(this);
        }
    }

    public boolean getState() {
        return state;
    }

    /**
     * Sets the state without an event, redrawing on a change.
     */
    void setState(boolean state) {
        if (this.state != state) {
            this.state = state;
            repaint();
        }
    }

    public Rectangle getRoughRect() {
        return new Rectangle(size);
    }

    public void paint(Graphics g) {
        int y = (size.height - BOX) / 2;
        g.setColor(Color.white);
        g.fillRect(0, y, BOX, BOX);
        g.setColor(Color.darkGray);
        if (group != null) {
            g.drawOval(0, y, BOX, BOX);
        } else {
            g.drawRect(0, y, BOX, BOX);
        }
        g.setColor(Color.black);
        if (state && group != null) {
            g.fillOval(3, y + 3, BOX - 5, BOX - 5);
        } else if (state) {
            g.drawLine(3, y + 6, 5, y + 9);
            g.drawLine(5, y + 9, 9, y + 3);
        }
        g.setFont(FONT);
        FontMetrics fm = g.getFontMetrics();
        g.drawString(label, BOX + 3, (size.height + fm.getAscent() - fm.getDescent()) / 2);
    }

    /**
     * A click: a checkbox toggles, a radio button is selected.
     */
    protected void mouseDown(MouseEvent evt) {
        choose(group != null || !state);
    }

    /**
     * Takes the parameter "name.value" (true or false) as if the user had set it.
     */
    public void onCreate() {
        String value = getParameterValue();
        if (value != null) {
            choose(Boolean.parseBoolean(value.trim()));
        }
        super.onCreate();
    }

    /**
     * Sets the state as the user does: in a group only a selection counts; otherwise a change is
     * published.
     */
    private void choose(boolean state) {
        if (group != null) {
            if (state) {
                group.setSelectedCheckbox(this);
            }
        } else if (this.state != state) {
            setState(state);
            getSimWindow().publishEvent(evtName, Boolean.valueOf(state));
        }
    }
}
