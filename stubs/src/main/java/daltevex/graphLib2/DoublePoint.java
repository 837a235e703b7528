/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.graphLib2;

/**
 * A point with double coordinates.
 */
public class DoublePoint {

    public double x;
    public double y;

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
