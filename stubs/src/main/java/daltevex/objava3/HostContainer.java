/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Cursor;
import java.awt.Graphics;

/**
 * What a panel needs from its applet: its graphics, its parameters and its cursor.
 */
public interface HostContainer {

    Graphics getGraphics();

    String getParameter(String name);

    void setCursor(Cursor cursor);
}
