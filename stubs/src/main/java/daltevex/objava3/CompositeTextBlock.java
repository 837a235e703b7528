/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Point;

/**
 * One line of prefix markup, a value in white plain text and postfix markup; a change shows at
 * the next paint.
 */
public class CompositeTextBlock extends SimMetaTeXBlock {

    private String prefix;
    private String value;
    private String postfix;

    public CompositeTextBlock(SimWindow parent, Point refPoint, String prefix, String value, String postfix) {
        super(parent, refPoint, "");
        this.prefix = prefix;
        this.value = value;
        this.postfix = postfix;
        compose();
    }

    public void setString(String value) {
        this.value = value;
        compose();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        compose();
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
        compose();
    }

    /**
     * Joins the three parts into one markup line, with a space after the value.
     */
    private void compose() {
        setMarkup(prefix + "\\color{white}{\\plain{" + value + "\\:}}" + postfix);
    }
}
