package daltevex.ap.flux;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimCheckbox;
import daltevex.objava3.SimCheckboxGroup;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.physics.FloatingBand;

/**
 * Panel that lays out the apparatus, the charge and distance bands, three output boxes and the
 * charge-count radio group, and reacts to its own controls.
 */
class Host extends HostPanel implements EventSubscriber
{
    private Apparatus apparat;
    private FloatingBand fbQ1; // charge 1 magnitude parametr band
    private FloatingBand fbQ2; // charge 2 magnitude parametr band
    private FloatingBand fbD; // distance between charges parametr band
    private SimCheckbox cbE; // checkbox with electric field
    private SimCheckbox rbQ1; // radiobutton for disabling second charge and floating band
    private SimCheckbox rbQ2; // radiobutton for enabling second charge and floating band

    /**
     * apparatus initialization and creation band data
     * 
     * @param parent
     */
    Host(HostContainer parent)
    {
        // Every child position below is absolute within the panel.
        super(parent, new Dimension(Data.appletWidth, Data.appletHeight));
        /* Adding Apparatus window*/
        apparat = new Apparatus(this, new Point(Data.appX, Data.appY), new Dimension(Data.appWidth, Data.appHeight));
        fbQ1 = createFloatingBand(new Point(Data.fbX, Data.fbQ1Y), new Dimension(Data.fbWidth, Data.fbHeight),
                Data.initQ1, Data.minQ1, Data.maxQ1, Data.stepQ1, Data.fbTextX, Data.evtQ1,
                "prefQ1", "suffQ1", "fbQ1Hint", "fbQ1");
        fbQ2 = createFloatingBand(new Point(Data.fbX, Data.fbQ2Y), new Dimension(Data.fbWidth, Data.fbHeight),
                Data.initQ2, Data.minQ2, Data.maxQ2, Data.stepQ2, Data.fbTextX, Data.evtQ2,
                "prefQ2", "suffQ2", "fbQ2Hint", "fbQ2");
        // Hidden at start because rbQ1, the one-charge choice, is selected below; receiveEvent
        // shows it again when rbQ2 is chosen.
        fbQ2.setVisible(false);
        // creating distance between two charges
        fbD = createFloatingBand(new Point(Data.fbX, Data.fbDY), new Dimension(Data.fbWidth, Data.fbHeight),
                Data.initD, Data.minD, Data.maxD, Data.stepD, Data.fbTextX, Data.evtD,
                "prefD", "suffD", "fbDHint", "fbD");
        // Like fbQ2, the distance band is shown only with two charges.
        fbD.setVisible(false);
        /*OUT BLOCKS*/
        /* Creating Output box with text messages for different result data*/
        OutputBox out = new OutputBox(this, new Point(Data.outX, Data.outEY), new Dimension(Data.outWidth, Data.outHeight),
                Data.evtAppE, 2);
        out.setCompositeTextBlock(new CompositeTextBlock(out, new Point(Data.outTextX, Data.outTextY),
                Data.res.getString("prefE"), CUtil.fString(0.00, 2),
                Data.res.getString("suffE")));
        out.setHint(Data.res.getString("outEHint"));
        /* Creating Output box with text messages for different result data*/
        out = new OutputBox(this, new Point(Data.outX, Data.outFY), new Dimension(Data.outWidth, Data.outHeight),
                Data.evtGSF, 2);
        out.setCompositeTextBlock(new CompositeTextBlock(out, new Point(Data.outTextX, Data.outTextY),
                Data.res.getString("prefF"), CUtil.fString(0.00, 2),
                Data.res.getString("suffF")));
        out.setHint(Data.res.getString("outFHint"));
        /* Creating Output box with text messages for different result data*/
        out = new OutputBox(this, new Point(Data.outX, Data.outQY), new Dimension(Data.outWidth, Data.outHeight),
                Data.evtGSQ, 0);
        out.setCompositeTextBlock(new CompositeTextBlock(out, new Point(Data.outTextX, Data.outTextY),
                Data.res.getString("prefQ"), CUtil.fString(0.00, 0),
                Data.res.getString("suffQ")));
        out.setHint(Data.res.getString("outQHint"));

        /* Create and initalizing a number of checkbox component*/
        cbE = new SimCheckbox(this, new Point(Data.cbEX, Data.cbEY), new Dimension(Data.cbEWidth, Data.cbEHeight), true,
                Data.res.getString("cbE"), Data.evtCbE, null);
        cbE.setName("cbE");
        cbE.setHint(Data.res.getString("cbEHint"));
        // Any Boolean event reaching receiveEvent is taken as this checkbox toggling.
        subscribe(Data.evtCbE, this);
        new SimMetaTeXBlock(this, new Point(Data.lbRbtX, Data.lbRbtY), Data.res.getString("rbTitle"), 2, 0);


        // creating one checkbox group with two radio buttons;
        SimCheckboxGroup cbGrp = new SimCheckboxGroup(Data.evtRbt);
        // Both buttons pass a null channel, so their changes arrive only through the group
        // channel.
        rbQ1 = new SimCheckbox(this, new Point(Data.rbX, Data.rbQ1Y), new Dimension(Data.rbWidth, Data.rbHeight), true,
                Data.res.getString("rbQ1"), null, cbGrp);
        rbQ1.setName("rbQ1");
        rbQ1.setHint(Data.res.getString("rbHint"));
        rbQ2 = new SimCheckbox(this, new Point(Data.rbX, Data.rbQ2Y), new Dimension(Data.rbWidth, Data.rbHeight), true,
                Data.res.getString("rbQ2"), null, cbGrp);
        rbQ2.setName("rbQ2");
        rbQ2.setHint(Data.res.getString("rbHint"));
        // Both buttons are built with state true; this call leaves rbQ1 as the single selection,
        // matching the hidden second-charge controls.
        cbGrp.setSelectedCheckbox(rbQ1);
        subscribe(Data.evtRbt, this);

    }

    /**
     * handles checkbox, radio button and band events
     */
    public void receiveEvent(Object event)
    {
        // The state is read from cbE rather than from the event, and the early return skips the
        // apparatus update below.
        if (event instanceof Boolean)
        {
            apparat.setFieldVisible(cbE.getState());
            return;
        } else if (event == rbQ1)
        {
            fbQ2.setVisible(false);
            fbD.setVisible(false);
        } else if (event == rbQ2)
        {
            fbQ2.setVisible(true);
            fbD.setVisible(true);
        }
        // Band changes and radio changes both end here; all current values go to the apparatus,
        // and a selected rbQ1 means one charge.
        apparat.needUpdate(fbQ1.getValue(), fbQ2.getValue(), fbD.getValue(), rbQ1.getState());
    }

    public void paint(Graphics g)
    {
        super.paint(g);
        /* Draw radio button group*/
        g.setColor(Data.boundShadowColor);
        // Two rectangles offset by one pixel draw the radio group frame with a shadow.
        g.drawRect(Data.boundX, Data.boundY, Data.boundWidth, Data.boundHeight);
        g.setColor(Data.boundColor);
        g.drawRect(Data.boundX + 1, Data.boundY + 1, Data.boundWidth, Data.boundHeight);
        g.setColor(Data.appColor);
        // This strip paints over the top edge of both frames beneath the group title.
        g.fillRect(Data.boundTX, Data.boundTY, Data.boundTWidth, Data.boundTHeight);
    }

    public void onCreate()
    {
        super.onCreate();
        // Host is subscribed to this channel, so this first event runs receiveEvent and passes the
        // initial band values to the apparatus.
        publishEvent(Data.evtQ1, new Double(Data.initQ1));
    }

    /* repaints all children and flushes the buffer */
    public void repaint()
    {
        // Paints all children and flushes the buffer instead of using the default repaint.
        paintAll();
        flushBuffer();
    }

    /**
     * create a FloatingBand object
     *
     * @param refPoint  reference point for output box
     * @param size      the size of output box parameters
     * @param initV     default value for band
     * @param minV      min value
     * @param maxVal    max value
     * @param step      step for change band
     * @param textX     relative position of title
     * @param evtName   event channel name
     * @param prefStr   messages
     * @param suffStr   messages
     * @param fbHint    messages
     * @param fbName    messages
     * @return FloatingBand object;
     */
    private FloatingBand createFloatingBand(Point refPoint, Dimension size, double initV, double minV, double maxVal, double step, int textX, String evtName, String prefStr, String suffStr, String fbHint, String fbName)
    {
        FloatingBand fb = new FloatingBand(this, refPoint, size, initV, minV, maxVal, step, null, evtName, Data.fbTextWidth);
        fb.getTextBlock().setPrefix(Data.res.getString(prefStr));
        fb.getTextBlock().setPostfix(Data.res.getString(suffStr));
        // Host subscribes to every band channel, so any band change reaches receiveEvent.
        subscribe(evtName, this);
        // Passing -1 keeps the band's own title position; otherwise only x moves.
        if (textX != -1)
        {
            fb.getTextBlock().setRefPoint(textX, fb.getTextBlock().getRefPoint().y);
        }
        fb.setHint(Data.res.getString(fbHint));
        fb.setName(fbName);

        return fb;
    }
}
