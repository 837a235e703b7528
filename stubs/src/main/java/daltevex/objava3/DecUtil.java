/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Drawing helpers.
 */
public final class DecUtil {

    private DecUtil() {
    }

    /**
     * Fills an arrowhead of length size at to, pointing from from to to; nothing when they meet.
     */
    public static void drawPointer(Graphics g, Point from, Point to, int size) {
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double length = Math.hypot(dx, dy);
        if (length == 0) {
            return;
        }
        // back along the line to the base, then half a base width to each side
        double bx = dx / length * size;
        double by = dy / length * size;
        double sx = -by * 0.4;
        double sy = bx * 0.4;
        g.fillPolygon(new int[] {to.x, (int) Math.round(to.x - bx + sx), (int) Math.round(to.x - bx - sx)},
                      new int[] {to.y, (int) Math.round(to.y - by + sy), (int) Math.round(to.y - by - sy)}, 3);
    }
}
