package common;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Default applet environment for Runner: no parameters, the working folder as document and code
 * base.
 */
public class Stub implements AppletStub {

    public boolean isActive() {
        return true;
    }

    /**
     * The working folder.
     */
    public URL getDocumentBase() {
        try {
            return new File(".").getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public URL getCodeBase() {
        return getDocumentBase();
    }

    /**
     * No parameters are given.
     */
    public String getParameter(String name) {
        return null;
    }

    public AppletContext getAppletContext() {
        return null;
    }

    /**
     * The window keeps its size.
     */
    public void appletResize(int width, int height) {
    }
} // end Stub
