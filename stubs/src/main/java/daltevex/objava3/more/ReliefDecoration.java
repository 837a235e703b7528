/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import daltevex.objava3.SimWindow;

/**
 * A sunken relief border, drawn over its window after the children.
 */
public class ReliefDecoration {

    private static final Color[] TOP_LEFT = {Color.gray, Color.black};
    private static final Color[] BOTTOM_RIGHT = {Color.white, Color.lightGray};

    public ReliefDecoration(SimWindow window) {
        window.addDecoration(this);
    }

    /**
     * Draws the two border lines along the edges of a window of that size.
     */
    public void paint(Graphics g, Dimension size) {
        int w = size.width - 1;
        int h = size.height - 1;
        for (int i = 0; i < 2; i++) {
            g.setColor(TOP_LEFT[i]);
            g.drawLine(i, i, w - i, i);
            g.drawLine(i, i, i, h - i);
            g.setColor(BOTTOM_RIGHT[i]);
            g.drawLine(i + 1, h - i, w - i, h - i);
            g.drawLine(w - i, i + 1, w - i, h - i);
        }
    }
}
