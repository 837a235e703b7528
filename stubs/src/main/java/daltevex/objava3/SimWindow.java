/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.List;

import daltevex.objava3.more.ReliefDecoration;

/**
 * A rectangular region with a background, its own decorations and access to the panel's back
 * buffer and event channels.
 */
public class SimWindow extends Region implements ImageObserver {

    private final Dimension size;
    private Color bkgColor = Color.darkGray;
    private final List<ReliefDecoration> decorations = new ArrayList<ReliefDecoration>();

    public SimWindow(SimWindow parent, Point refPoint, Dimension size) {
        super(parent, refPoint);
        this.size = new Dimension(size);
    }

    public Dimension getSize() {
        return new Dimension(size);
    }

    public Rectangle getRoughRect() {
        return new Rectangle(size);
    }

    public void setBkgColor(Color bkgColor) {
        this.bkgColor = bkgColor;
    }

    /**
     * Fills the background.
     */
    public void paint(Graphics g) {
        g.setColor(bkgColor);
        g.fillRect(0, 0, size.width, size.height);
    }

    /**
     * Adds a decoration drawn over the window after its children.
     */
    public void addDecoration(ReliefDecoration decoration) {
        decorations.add(decoration);
    }

    void paintTree(Graphics g) {
        g.clipRect(0, 0, size.width, size.height);
        super.paintTree(g);
        for (ReliefDecoration decoration : decorations) {
            decoration.paint(g, size);
        }
    }

    /**
     * Paints the window, its visible children and its decorations into the panel's back buffer;
     * nothing before the panel's onCreate or while the window is hidden.
     */
    public void paintAll() {
        HostPanel host = getHostPanel();
        if (!host.created || !isShowing()) {
            return;
        }
        Point o = getOrigin();
        Graphics g = host.buffer.getGraphics();
        g.translate(o.x, o.y);
        paintTree(g);
        g.dispose();
    }

    /**
     * Copies the window's part of the back buffer to the screen.
     */
    public void flushBuffer() {
        HostPanel host = getHostPanel();
        Graphics g = host.container.getGraphics();
        if (g == null) {
            return;
        }
        Point o = getOrigin();
        g.clipRect(o.x, o.y, size.width, size.height);
        g.drawImage(host.buffer, 0, 0, null);
        g.dispose();
    }

    public void repaint() {
        paintAll();
        flushBuffer();
    }

    public void subscribe(String evtName, EventSubscriber subscriber) {
        getHostPanel().channels.computeIfAbsent(evtName, k -> new ArrayList<EventSubscriber>()).add(subscriber);
    }

    /**
     * Delivers the event at once to every subscriber of that channel in the panel, in the order
     * they subscribed; a null channel publishes nothing.
     */
    public void publishEvent(String evtName, Object event) {
        List<EventSubscriber> subscribers = (evtName == null) ? null : getHostPanel().channels.get(evtName);
        if (subscribers == null) {
            return;
        }
        for (EventSubscriber subscriber : new ArrayList<EventSubscriber>(subscribers)) {
            subscriber.receiveEvent(event);
        }
    }

    /**
     * Off-screen images are complete at once.
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        return false;
    }
}
