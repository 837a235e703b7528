/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * An applet that shows one HostPanel, draws its back buffer and hands it the mouse.
 */
public abstract class SimApplet extends Applet implements HostContainer {

    private HostPanel host;
    /**
     * The hint box beside the pointer.
     */
    private final Label hintLabel = new Label();
    private Region hintRegion;

    public abstract HostPanel createHost();

    /**
     * Builds the host once, runs its onCreate and paints it.
     */
    public void init() {
        if (host != null) {
            return;
        }
        setLayout(null);
        hintLabel.setBackground(new Color(255, 255, 225));
        hintLabel.setVisible(false);
        add(hintLabel);
        host = createHost();
        host.onCreate();
        host.repaint();

        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                host.mousePressed(e);
            }

            public void mouseDragged(MouseEvent e) {
                host.mouseCaptured(e);
            }

            public void mouseReleased(MouseEvent e) {
                host.mouseCaptured(e);
            }

            public void mouseMoved(MouseEvent e) {
                showHint(host.mouseMoved(e), e);
            }

            public void mouseExited(MouseEvent e) {
                showHint(null, e);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public Dimension getPreferredSize() {
        return (host == null) ? super.getPreferredSize() : host.getSize();
    }

    public void paint(Graphics g) {
        if (host != null) {
            g.drawImage(host.buffer, 0, 0, this);
        }
    }

    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Shows the hint of the region beside the pointer, or hides it for null; the box stays while
     * the pointer is over the same region.
     */
    private void showHint(Region region, MouseEvent e) {
        if (region == hintRegion) {
            return;
        }
        hintRegion = region;
        if (region == null) {
            hintLabel.setVisible(false);
            return;
        }
        hintLabel.setText(region.getHint());
        Dimension d = hintLabel.getPreferredSize();
        int x = Math.max(0, Math.min(e.getX() + 10, getWidth() - d.width));
        int y = (e.getY() + 20 + d.height > getHeight()) ? e.getY() - d.height - 4 : e.getY() + 20;
        hintLabel.setBounds(x, y, d.width, d.height);
        hintLabel.setVisible(true);
    }
}
