/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3.more;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Turns the pointer point, in window coordinates, into the point a PointAndClick sees: by
 * default the point kept within the window.
 */
public class DefPointConvertor {

    public Point convert(Point p, Dimension window) {
        return new Point(Math.max(0, Math.min(p.x, window.width - 1)),
                         Math.max(0, Math.min(p.y, window.height - 1)));
    }
}
