/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3.more;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.Region;
import daltevex.objava3.SimWindow;

/**
 * Covers its window and hands presses, drags and the release to its public mouse methods,
 * capturing the mouse from press to release.
 */
public class PointAndClick extends Region {

    private DefPointConvertor convertor;

    public PointAndClick(SimWindow parent, Point refPoint) {
        super(parent, refPoint);
    }

    public void setPointConvertor(DefPointConvertor convertor) {
        this.convertor = convertor;
    }

    public Rectangle getRoughRect() {
        Point r = getRefPoint();
        Dimension d = getSimWindow().getSize();
        return new Rectangle(-r.x, -r.y, d.width, d.height);
    }

    public void mouseDown(MouseEvent evt) {
        setCapture();
    }

    public void mouseUp(MouseEvent evt) {
        releaseCapture();
    }

    public void mouseDrag(MouseEvent evt) {
    }

    /**
     * Passes the point through the convertor in window coordinates.
     */
    protected Point convertPoint(Point p) {
        if (convertor == null) {
            return p;
        }
        Point r = getRefPoint();
        Point w = convertor.convert(new Point(p.x + r.x, p.y + r.y), getSimWindow().getSize());
        return new Point(w.x - r.x, w.y - r.y);
    }
}
