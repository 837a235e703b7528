package common;

import java.applet.Applet;
import java.applet.AppletStub;

import javax.swing.JFrame;

public abstract class Runner {

    /**
     * Run Applet in JFrame.
     */
    public static void run(String name, Applet applet) {
        run(name, applet, new Stub(), 600, 600);
    }

    /**
     * Run applet in JFrame
     *
     * @param name    frame name
     * @param applet  applet
     * @param stub    parameters source
     * @param width   window width
     * @param height  window height
     */
    public static void run(String name, Applet applet,
                           AppletStub stub, int width, int height)
    {
        JFrame frame = new JFrame(name);
        // The stub is attached before init because java.applet.Applet answers getParameter through
        // its stub, and init may read parameters.
        applet.setStub(stub);
        frame.getContentPane().add(applet);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(width, height);
        frame.setResizable(false);
        frame.setVisible(true);
        applet.init();
        applet.start();
        frame.validate();
    }
} // end Runner
