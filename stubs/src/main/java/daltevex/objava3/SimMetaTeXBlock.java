/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * A line of text in a small TeX-like markup: \color{name}{...}, \italic{...}, \plain{...},
 * _x and _{...} subscripts, ^x and ^{...} superscripts, {...} groups, the spaces \: and \;, and
 * \mu, \Phi, \cdot. The text is passive: the mouse goes to what lies beneath it.
 */
public class SimMetaTeXBlock extends Region {

    /**
     * Alignment flags: centre on the reference point horizontally, vertically.
     */
    private static final int CENTER_X = 2;
    private static final int CENTER_Y = 16;

    private static final Font BASE_FONT = new Font("SansSerif", Font.PLAIN, 11);
    /**
     * Measures text whether or not a Graphics is at hand.
     */
    private static final Graphics MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();

    private String markup;
    private int alignFlags;
    /**
     * Offset of the text from the reference point.
     */
    private final int dx;
    private final int dy;

    public SimMetaTeXBlock(SimWindow parent, Point refPoint, String markup) {
        this(parent, refPoint, markup, 0, 0);
    }

    /**
     * A block whose text starts dx, dy pixels right of and below the reference point.
     */
    public SimMetaTeXBlock(SimWindow parent, Point refPoint, String markup, int dx, int dy) {
        super(parent, refPoint);
        this.markup = markup;
        this.dx = dx;
        this.dy = dy;
    }

    public void setAlignFlags(int alignFlags) {
        this.alignFlags = alignFlags;
    }

    void setMarkup(String markup) {
        this.markup = markup;
    }

    public Rectangle getRoughRect() {
        FontMetrics fm = MEASURE.getFontMetrics(BASE_FONT);
        int width = new Layout(markup, null, 0, 0).run();
        int height = fm.getAscent() + fm.getDescent() + 3;
        int x = dx - (((alignFlags & CENTER_X) != 0) ? width / 2 : 0);
        int y = dy - (((alignFlags & CENTER_Y) != 0) ? height / 2 : 0);
        return new Rectangle(x, y, width, height);
    }

    public boolean contains(int x, int y) {
        return false;
    }

    public void paint(Graphics g) {
        Rectangle r = getRoughRect();
        new Layout(markup, g, r.x, r.y + MEASURE.getFontMetrics(BASE_FONT).getAscent()).run();
    }

    /**
     * One pass over the markup from x on a baseline, drawing when g is not null.
     */
    private static final class Layout {

        private final String s;
        private final Graphics g;
        private final int baseline;
        private int pos;
        private int x;

        Layout(String s, Graphics g, int x, int baseline) {
            this.s = s;
            this.g = g;
            this.x = x;
            this.baseline = baseline;
        }

        /**
         * Lays out the whole markup; returns the width.
         */
        int run() {
            int start = x;
            while (pos < s.length()) {
                item(Color.black, BASE_FONT, 0);
            }
            return x - start;
        }

        /**
         * One item: a group, a command, a script or a character.
         */
        private void item(Color color, Font font, int shift) {
            char c = s.charAt(pos++);
            if (c == '{') {
                while (pos < s.length() && s.charAt(pos) != '}') {
                    item(color, font, shift);
                }
                pos++;
            } else if ((c == '_' || c == '^') && pos < s.length()) {
                float size = font.getSize2D();
                int scriptShift = Math.round((c == '_') ? size * 0.25f : -size * 0.4f);
                item(color, font.deriveFont(size * 0.7f), shift + scriptShift);
            } else if (c == '\\' && pos < s.length()) {
                command(color, font, shift);
            } else {
                text(String.valueOf(c), color, font, shift);
            }
        }

        private void command(Color color, Font font, int shift) {
            int start = pos;
            while (pos < s.length() && Character.isLetter(s.charAt(pos))) {
                pos++;
            }
            String word = s.substring(start, pos);
            if (word.isEmpty()) {
                char c = s.charAt(pos++);
                if (c == ':' || c == ';') { // medium and thick spaces: 4/18 and 5/18 of an em
                    x += Math.round(font.getSize2D() * ((c == ':') ? 4 : 5) / 18);
                } else {
                    text(String.valueOf(c), color, font, shift);
                }
                return;
            }
            if (pos < s.length() && s.charAt(pos) == ' ') { // as in TeX, a space ends the word
                pos++;
            }
            if (word.equals("color") && pos < s.length() && s.charAt(pos) == '{') {
                int end = s.indexOf('}', pos);
                Color named = colorNamed(s.substring(pos + 1, end));
                pos = end + 1;
                if (pos < s.length()) {
                    item(named, font, shift);
                }
            } else if ((word.equals("italic") || word.equals("plain")) && pos < s.length()) {
                item(color, font.deriveFont(word.equals("italic") ? Font.ITALIC : Font.PLAIN), shift);
            } else if (word.equals("mu")) {
                text("\u03bc", color, font, shift);
            } else if (word.equals("Phi")) {
                text("\u03a6", color, font, shift);
            } else if (word.equals("cdot")) {
                text("\u00b7", color, font, shift);
            } else {
                text(word, color, font, shift);
            }
        }

        private void text(String t, Color color, Font font, int shift) {
            if (g != null) {
                g.setColor(color);
                g.setFont(font);
                g.drawString(t, x, baseline + shift);
            }
            x += MEASURE.getFontMetrics(font).stringWidth(t);
        }

        /**
         * A java.awt.Color constant by name, such as white; black for an unknown name.
         */
        private static Color colorNamed(String name) {
            try {
                return (Color) Color.class.getField(name).get(null);
            } catch (ReflectiveOperationException e) {
                return Color.black;
            }
        }
    }
}
