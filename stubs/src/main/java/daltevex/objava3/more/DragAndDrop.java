/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3.more;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.Region;

/**
 * Covers its target's area and, from press to release, moves the target with the pointer.
 */
public class DragAndDrop extends Region {

    private final Region target;
    /**
     * Where the target was grabbed, in own coordinates.
     */
    private Point grip;

    public DragAndDrop(Region target, Point refPoint) {
        super(target, refPoint);
        this.target = target;
    }

    public Rectangle getRoughRect() {
        Rectangle r = target.getRoughRect();
        Point p = getRefPoint();
        r.translate(-p.x, -p.y);
        return r;
    }

    public boolean contains(int x, int y) {
        Point p = getRefPoint();
        return target.contains(x + p.x, y + p.y);
    }

    public void mouseDown(MouseEvent evt) {
        grip = evt.getPoint();
        setCapture();
    }

    public void mouseUp(MouseEvent evt) {
        releaseCapture();
    }

    /**
     * Moves the target so that the grip is under the pointer again.
     */
    public void mouseDrag(MouseEvent evt) {
        Point r = target.getRefPoint();
        target.setRefPoint(r.x + evt.getX() - grip.x, r.y + evt.getY() - grip.y);
    }
}
