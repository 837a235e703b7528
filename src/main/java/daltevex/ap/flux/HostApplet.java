/*
 * Applet whose createHost builds a Host panel inside itself.
 */
package daltevex.ap.flux;

import daltevex.objava3.HostPanel;
import daltevex.objava3.SimApplet;

public class HostApplet extends SimApplet {
    public HostPanel createHost() {
        return new Host(this);
    }

}
