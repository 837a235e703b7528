/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio buttons of which one is selected; a new selection is published as the selected box.
 */
public class SimCheckboxGroup {

    private final String evtName;
    private final List<SimCheckbox> boxes = new ArrayList<SimCheckbox>();
    private SimCheckbox selected;

    public SimCheckboxGroup(String evtName) {
        this.evtName = evtName;
    }

    void add(SimCheckbox box) {
        boxes.add(box);
    }

    /**
     * Makes that box the single selected one; a change of selection publishes it.
     */
    public void setSelectedCheckbox(SimCheckbox box) {
        for (SimCheckbox b : boxes) {
            b.setState(b == box);
        }
        if (box != selected) {
            selected = box;
            box.getSimWindow().publishEvent(evtName, box);
        }
    }
}
