/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import daltevex.controls.ImageMagic;

/**
 * The root window of an applet: holds the back buffer, the event channels and the mouse capture.
 */
public class HostPanel extends SimWindow {

    final HostContainer container;
    final Image buffer;
    final Map<String, List<EventSubscriber>> channels = new HashMap<String, List<EventSubscriber>>();
    /**
     * The region that gets drags and the release, or null.
     */
    Region capture;
    /**
     * Set by onCreate; painting waits for it, since windows finish their set-up there.
     */
    boolean created;

    public HostPanel(HostContainer container, Dimension size) {
        super(null, new Point(), size);
        this.container = container;
        buffer = ImageMagic.createImage(size.width, size.height);
        setBkgColor(Color.white);
    }

    public void onCreate() {
        created = true;
        super.onCreate();
    }

    /**
     * A press goes to the region under the pointer.
     */
    void mousePressed(MouseEvent e) {
        Region target = regionAt(e.getX(), e.getY());
        if (target != null) {
            target.dispatchMouse(e);
        }
    }

    /**
     * Drags and the release go to the capturing region.
     */
    void mouseCaptured(MouseEvent e) {
        if (capture != null) {
            capture.dispatchMouse(e);
        }
    }

    /**
     * Sets the applet's cursor from the region under the pointer and returns the nearest region
     * there with a hint, or null.
     */
    Region mouseMoved(MouseEvent e) {
        Region under = regionAt(e.getX(), e.getY());
        Cursor cursor = null;
        for (Region r = under; r != null && cursor == null; r = r.getParent()) {
            cursor = r.getCursor();
        }
        container.setCursor((cursor == null) ? Cursor.getDefaultCursor() : cursor);
        Region hinted = under;
        while (hinted != null && hinted.getHint() == null) {
            hinted = hinted.getParent();
        }
        return hinted;
    }
}
