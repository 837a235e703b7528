/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The base of everything drawn: a node of the panel's tree. Its reference point is relative to
 * its parent, and its own coordinates (paint, contains, mouse events) are relative to that point.
 */
public class Region {

    private final Region parent;
    private final Point refPoint;
    private final List<Region> children = new ArrayList<Region>();
    private boolean visible = true;
    private String name;
    private String hint;

    public Region(Region parent, Point refPoint) {
        this.parent = parent;
        this.refPoint = (refPoint == null) ? new Point() : new Point(refPoint);
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public Region getParent() {
        return parent;
    }

    public Point getRefPoint() {
        return new Point(refPoint);
    }

    public void setRefPoint(int x, int y) {
        refPoint.setLocation(x, y);
    }

    /**
     * Bounding box in own coordinates; empty unless a subclass has an area.
     */
    public Rectangle getRoughRect() {
        return new Rectangle();
    }

    public boolean contains(int x, int y) {
        return getRoughRect().contains(x, y);
    }

    /**
     * Draws the region itself; g is already moved to its own coordinates.
     */
    public void paint(Graphics g) {
    }

    /**
     * Redraws the window that holds the region.
     */
    public void repaint() {
        getSimWindow().repaint();
    }

    /**
     * The nearest enclosing SimWindow, this one when it is a window.
     */
    public SimWindow getSimWindow() {
        Region r = this;
        while (!(r instanceof SimWindow)) {
            r = r.parent;
        }
        return (SimWindow) r;
    }

    /**
     * Shows or hides the region with its children; a change redraws the parent's window.
     */
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (parent != null) {
            parent.getSimWindow().repaint();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    protected void mouseDown(MouseEvent evt) {
    }

    protected void mouseUp(MouseEvent evt) {
    }

    protected void mouseDrag(MouseEvent evt) {
    }

    /**
     * The pointer's shape over this region; null takes the parent's.
     */
    protected Cursor getCursor() {
        return null;
    }

    /**
     * Drags and the release go to this region until it releases the capture.
     */
    public void setCapture() {
        getHostPanel().capture = this;
    }

    public void releaseCapture() {
        HostPanel host = getHostPanel();
        if (host.capture == this) {
            host.capture = null;
        }
    }

    /**
     * Runs once after the whole panel is built, then for the children in the order they were
     * made.
     */
    public void onCreate() {
        for (Region child : children) {
            child.onCreate();
        }
    }

    /**
     * The applet parameter "name.value" of a named region, or null.
     */
    protected String getParameterValue() {
        return (name == null) ? null : getHostPanel().container.getParameter(name + ".value");
    }

    /**
     * Turns the pointer point, in own coordinates, into the point the mouse methods see.
     */
    protected Point convertPoint(Point p) {
        return p;
    }

    HostPanel getHostPanel() {
        Region r = this;
        while (r.parent != null) {
            r = r.parent;
        }
        return (HostPanel) r;
    }

    /**
     * The region's origin in panel coordinates.
     */
    Point getOrigin() {
        Point p = new Point();
        for (Region r = this; r != null; r = r.parent) {
            p.translate(r.refPoint.x, r.refPoint.y);
        }
        return p;
    }

    boolean isShowing() {
        for (Region r = this; r != null; r = r.parent) {
            if (!r.visible) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paints the region, then its visible children in order, each in its own coordinates.
     */
    void paintTree(Graphics g) {
        paint(g);
        for (Region child : children) {
            if (child.visible) {
                Graphics cg = g.create();
                cg.translate(child.refPoint.x, child.refPoint.y);
                child.paintTree(cg);
                cg.dispose();
            }
        }
    }

    /**
     * The deepest visible region under the point (own coordinates) whose contains is true, later
     * children first.
     */
    Region regionAt(int x, int y) {
        if (!visible) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Region child = children.get(i);
            Region found = child.regionAt(x - child.refPoint.x, y - child.refPoint.y);
            if (found != null) {
                return found;
            }
        }
        return contains(x, y) ? this : null;
    }

    /**
     * Hands a press, drag or release in panel coordinates to the mouse method of its kind.
     */
    void dispatchMouse(MouseEvent e) {
        Point o = getOrigin();
        Point p = convertPoint(new Point(e.getX() - o.x, e.getY() - o.y));
        MouseEvent own = new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(),
                                        p.x, p.y, e.getClickCount(), false, e.getButton());
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            mouseDown(own);
        } else if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            mouseDrag(own);
        } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
            mouseUp(own);
        }
    }
}
