/*
 * Shows one numeric result in a relief-decorated box. It listens on the event channel given to its
 * constructor and rewrites its text block with each new value, formatted to the given number of
 * decimals.
 */
package daltevex.ap.flux;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

class OutputBox extends SimWindow implements EventSubscriber
{
    private CompositeTextBlock text;
    private int accuracy = 0;
    private double v;

    /**
     * Receives event
     * @param event event value
     */
    public void receiveEvent(Object event)
    {
        double v = ((Double)event).doubleValue();
        // Equal values skip the redraw; v starts at 0, so an initial 0 leaves the text as it was
        // built.
        if (this.v == v)
        {
            return;
        }
        this.v = v;
        text.setString(CUtil.fString(this.v,accuracy));
        repaint();
    }
  /**
   * OutputBox constructor
   * @param parent parent SimWindow
   * @param refpoint reference coordinate corner
   * @param size    dimension
   */
    OutputBox(SimWindow parent, Point refpoint, Dimension size, String evtName, int accuracy)
    {
        super(parent, refpoint, size);
        new ReliefDecoration(this);
        this.accuracy = accuracy;
        subscribe(evtName, this);
    }

    /**
     * Init CompositeTextBlock
     *
     * @param text CompositeTextBlock
     */
    void setCompositeTextBlock(CompositeTextBlock text)
    {
        // Only the first block is kept. It must be set before a changed value arrives, because
        // receiveEvent writes to it.
        if (this.text != null)
        {
          return;
        }
        this.text = text;
    }

    /**
     * repaint method override
     */
    public void repaint()
    {
        paintAll();
        flushBuffer();
    }
}
