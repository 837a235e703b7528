/*
 * Draws electric field lines, either for one charge at the centre of the apparatus or for two
 * charges on its horizontal axis. needUpdate stores the charges and their offset and derives the
 * angular spacing of the lines leaving each charge. show then draws with the origin moved to the
 * centre. One charge gets straight radial lines. With two charges, each line is traced in
 * one-pixel steps along the superposed Coulomb field until it leaves the visible rectangle or
 * comes within 5 pixels of the other charge, and each path is mirrored below the axis. Lines from
 * the charge traced first that land on the other charge narrow that charge's angle range, so they
 * are not drawn twice.
 */
package daltevex.ap.flux;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.graphLib2.DoublePoint;
import daltevex.objava3.DecUtil;

class Physics
{
    /**
     * Steps between arrowheads. The counter runs across all lines of one charge, and a mirrored
     * pair of arrows appears every 61 steps.
     */
    private static final int DRAWARROW = 60;
    /**
     * Length in pixels of each tracing step; getCorrection scales the field direction to it.
     */
    private static final double ACCU = 1;

    private Apparatus apparat;
    private double charge1Value;
    private double charge2Value;
    /**
     * Angular spacing between lines leaving charge 1.
     */
    private double delta1Angle;
    /**
     * First angle for charge 1: half a spacing, or π for a zero charge, so that no line is drawn.
     */
    private double start1Angle;
    private double delta2Angle;
    private double start2Angle;
    private boolean isOneCharge = true;
    /**
     * Charge 1 sits at x = -pixelDistanceHalf and charge 2 at +pixelDistanceHalf in the centred
     * coordinates; the value is 0 in one-charge mode.
     */
    private double pixelDistanceHalf;
    /**
     * Length of the radial lines in one-charge mode.
     */
    private double globalRadius;
    /**
     * Visible area in centred coordinates; traced lines stop when they leave it.
     */
    private Rectangle parentRect;

/**
 * computes parameters for lines and arrows
 * @param apparat     container for drawing lines and arrows
 */
    Physics(Apparatus apparat) {
        this.apparat = apparat;
        pixelDistanceHalf = 0;
        // Sets the starting charges in one-charge mode, so pixelDistanceHalf stays 0 and the
        // distance is not used. This runs before globalRadius and parentRect are set; needUpdate
        // reads neither.
        needUpdate(Data.initQ1, Data.initQ2, Data.initD * Data.koefD, true);
        // Half the diagonal, so radial lines from the centre reach the corners; a 400x300 area
        // gives hypot(200, 150) = 250.
        globalRadius = hypot(apparat.getSize().width / 2, apparat.getSize().height / 2);
        // Same size as the apparatus but centred on the origin, matching the translate in show.
        parentRect = new Rectangle(-apparat.getSize().width / 2, -apparat.getSize().height / 2, apparat.getSize().width, apparat.getSize().height);
    }

    /**
     *
     * update parameters for drawing
     * @param q1    charge 1 value
     * @param q2     charge 2 value
     * @param d      distance duble charge
     * @param isOneCharge  check if one or two charges are in the field
     */

    void needUpdate(double q1, double q2, double d, boolean isOneCharge) {
        charge1Value = q1;
        // A zero charge gets start angle π, so every loop that runs while angle < π draws none of
        // its lines; its delta keeps its previous value.
        if (charge1Value == 0) {
            start1Angle = Math.PI;
        } else {
            // The line count grows linearly with |q|. If linesMin + linesPerK*|q| is 8, delta is
            // π/4 and start is π/8, giving π/8, 3π/8, 5π/8 and 7π/8 in the upper half plus their
            // mirrors: 8 lines in all.
            delta1Angle = 2 * Math.PI / (Data.linesMin + Data.linesPerK * (charge1Value > 0 ? charge1Value : -charge1Value));
            start1Angle = 0.5 * delta1Angle;
        }
        charge2Value = q2;
        if (charge2Value == 0) {
            start2Angle = Math.PI;
        } else {
            // Same spacing rule for charge 2.
            delta2Angle = 2 * Math.PI / (Data.linesMin + Data.linesPerK * (charge2Value > 0 ? charge2Value : -charge2Value));
            start2Angle = 0.5 * delta2Angle;
        }
        // d is used unscaled as each charge's offset from the centre; one-charge mode ignores it.
        if (isOneCharge) {
            pixelDistanceHalf = 0;
        } else {
            pixelDistanceHalf = d;

        }
        this.isOneCharge = isOneCharge;
    }
/**
   * graphics representing
 * @param gc  graphics context
 */
    void show(Graphics gc) {
        int rpx = apparat.getSize().width / 2;
        int rpy = apparat.getSize().height / 2;
        // Moves the origin to the apparatus centre; the last line undoes this, so the caller's
        // Graphics is returned as it came.
        gc.translate(rpx, rpy);
        gc.setColor(Data.fieldColor);
        int drawArrow;
        if (isOneCharge) {
            // Only angles in (0, π) are stepped; the call with -angle draws the lower half.
            for (double angle = start1Angle; angle < Math.PI; angle += delta1Angle) {
                drawPolarVector(gc, new DoublePoint(0, 0), angle, globalRadius, charge1Value > 0);
                drawPolarVector(gc, new DoublePoint(0, 0), -angle, globalRadius, charge1Value > 0);
            }
        } else {  // two charges in the field
            // True only when the signs are opposite and |q1| < |q2| (for example q1 = 1, q2 = -3);
            // then charge 2 is traced first. Same signs, equal magnitudes or a larger |q1| take
            // the other branch.
            if (!((Math.abs(charge1Value) >= Math.abs(charge2Value)) || (charge1Value * charge2Value >= 0))) {
                // Upper bound for charge 1's angles, lowered by one spacing for each charge 2 line
                // that ends on charge 1.
                double end1Angle = Math.PI;
                drawArrow = 0;
                for (double angle = start2Angle; angle < Math.PI; angle += delta2Angle) {
                    // Starts 5 pixels from charge 2, at +pixelDistanceHalf.
                    DoublePoint curVector = getInitVector(pixelDistanceHalf, angle);
                    // Mirror image below the axis. The field of two charges on the x axis is
                    // symmetric, so each step is reused with its y negated.
                    DoublePoint sopVector = new DoublePoint(curVector.x, -curVector.y);
                    boolean nextStep = false;
                    do {
                        // The step follows the field for a positive source and opposes it for a
                        // negative one, so the trace always moves away from the charge it starts
                        // on.
                        DoublePoint addVector = getCorrection(curVector, charge2Value > 0);
                        // When drawArrow reads DRAWARROW, the upper path gets an arrow. The
                        // increment below then passes DRAWARROW, which draws the mirrored arrow
                        // and resets the count, so both arrows land on the same step.
                        if (drawArrow == DRAWARROW) drawIndefPointer(gc, curVector, addDP(curVector, addVector), charge2Value > 0);
                        drawLine(gc, curVector, addDP(curVector, addVector));
                        curVector = addDP(curVector, addVector);
                        addVector.y = -addVector.y;
                        if (++drawArrow > DRAWARROW) {
                            drawArrow = 0;
                            drawIndefPointer(gc, sopVector, addDP(sopVector, addVector), charge2Value > 0);
                        }
                        drawLine(gc, sopVector, addDP(sopVector, addVector));
                        sopVector = addDP(sopVector, addVector);
                        nextStep = false;
                        // The trace stops on leaving the rectangle or on coming within 5 pixels of
                        // charge 1. Only the second case lowers end1Angle, because that line
                        // already joins both charges.
                        if (satisfactionField(curVector)) {
                            if (satisfactionHole(curVector, true)) {
                                nextStep = true;
                            } else {
                                end1Angle -= delta1Angle;
                            }
                        }
                    } while (nextStep);
                }
                drawArrow = 0;
                // Runs from the side facing away from charge 2 toward it. With k lines landed,
                // end1Angle is π - k·delta1, so the loop stops once angle is no longer above
                // k·delta1, skipping the k lines nearest charge 2.
                for (double angle = Math.PI - start1Angle; angle > Math.PI - end1Angle; angle -= delta1Angle) {
                    DoublePoint curVector = getInitVector(-pixelDistanceHalf, angle);
                    DoublePoint sopVector = new DoublePoint(curVector.x, -curVector.y);
                    while (true) {
                        DoublePoint addVector = getCorrection(curVector, charge1Value > 0);
                        if (drawArrow == DRAWARROW) drawIndefPointer(gc, curVector, addDP(curVector, addVector), charge1Value > 0);
                        drawLine(gc, curVector, addDP(curVector, addVector));
                        curVector = addDP(curVector, addVector);
                        addVector.y = -addVector.y;
                        if (++drawArrow > DRAWARROW) {
                            drawArrow = 0;
                            drawIndefPointer(gc, sopVector, addDP(sopVector, addVector), charge1Value > 0);
                        }
                        drawLine(gc, sopVector, addDP(sopVector, addVector));
                        sopVector = addDP(sopVector, addVector);
                        // The trace ends on leaving the rectangle or within 5 pixels of charge 2.
                        if (!(satisfactionField(curVector) && satisfactionHole(curVector, false))) {
                            break;
                        }
                    }
                }
            } else {
                double end2Angle = Math.PI;
                drawArrow = 0;
                // Charge 1 is traced first, starting with the angles that face charge 2; each line
                // ending within 5 pixels of charge 2 lowers end2Angle.
                for (double angle = start1Angle; angle < Math.PI; angle += delta1Angle) {
                    DoublePoint curVector = getInitVector(-pixelDistanceHalf, angle);
                    DoublePoint sopVector = new DoublePoint(curVector.x, -curVector.y);
                    boolean nextStep = false;
                    do {
                        DoublePoint addVector = getCorrection(curVector, charge1Value > 0);
                        if (drawArrow == DRAWARROW) drawIndefPointer(gc, curVector, addDP(curVector, addVector), charge1Value > 0);
                        drawLine(gc, curVector, addDP(curVector, addVector));
                        curVector = addDP(curVector, addVector);
                        addVector.y = -addVector.y;
                        if (++drawArrow > DRAWARROW) {
                            drawArrow = 0;
                            drawIndefPointer(gc, sopVector, addDP(sopVector, addVector), charge1Value > 0);
                        }
                        drawLine(gc, sopVector, addDP(sopVector, addVector));
                        sopVector = addDP(sopVector, addVector);
                        nextStep = false;
                        if (satisfactionField(curVector)) {
                            if (satisfactionHole(curVector, false)) {
                                nextStep = true;
                            } else {
                                end2Angle -= delta2Angle;
                            }
                        }
                    } while (nextStep);
                }
                drawArrow = 0;
                // Charge 2's angles near π face charge 1. Stopping below end2Angle = π - k·delta2
                // skips the k lines already drawn from charge 1; with like charges none land, so
                // all are drawn.
                for (double angle = start2Angle; angle < end2Angle; angle += delta2Angle) {
                    DoublePoint curVector = getInitVector(pixelDistanceHalf, angle);
                    DoublePoint sopVector = new DoublePoint(curVector.x, -curVector.y);
                    while (true) {
                        DoublePoint addVector = getCorrection(curVector, charge2Value > 0);
                        if (drawArrow == DRAWARROW) drawIndefPointer(gc, curVector, addDP(curVector, addVector), charge2Value > 0);
                        drawLine(gc, curVector, addDP(curVector, addVector));
                        curVector = addDP(curVector, addVector);
                        addVector.y = -addVector.y;
                        if (++drawArrow > DRAWARROW) {
                            drawArrow = 0;
                            drawIndefPointer(gc, sopVector, addDP(sopVector, addVector), charge2Value > 0);
                        }
                        drawLine(gc, sopVector, addDP(sopVector, addVector));
                        sopVector = addDP(sopVector, addVector);
                        // The trace ends on leaving the rectangle or within 5 pixels of charge 1.
                        if (!(satisfactionField(curVector) && satisfactionHole(curVector, true))) {
                            break;
                        }
                    }
                }
            }
        }
        gc.translate(-rpx, -rpy);
    }

    /**
     *  drawing line
     * @param gc graphics context
     * @param _stPoint   start point
     * @param _angle      angle
     * @param _radius     radius
     * @param isPositive
     */
    private void drawPolarVector(Graphics gc, DoublePoint _stPoint, double _angle, double _radius, boolean isPositive) {
        // The offsets are rounded first, so the line and the arrow's midpoint use the same integer
        // end.
        int dx = (int) Math.round(_radius * Math.cos(_angle));
        int dy = (int) Math.round(_radius * Math.sin(_angle));
        gc.drawLine((int) Math.round(_stPoint.x), (int) Math.round(_stPoint.y), (int) Math.round(_stPoint.x + dx), (int) Math.round(_stPoint.y + dy));
        // For a positive charge the arrow runs from the centre to the midpoint; for a negative one
        // it runs from the outer end, so it points toward the charge.
        double sx = isPositive ? _stPoint.x : _stPoint.x + dx;
        double sy = isPositive ? _stPoint.y : _stPoint.y + dy;
        drawPointer(gc, sx, sy, _stPoint.x + dx / 2.0, _stPoint.y + dy / 2.0);
    }

    /**
     *  draw arrows
     * @param gc graphic context
     * @param _stPoint start point
     * @param _endPoint  end point
     * @param _dir  check direction for arrows
     */
    private void drawIndefPointer(Graphics gc, DoublePoint _stPoint, DoublePoint _endPoint, boolean _dir) {
        // The step is scaled by 14, so with one-pixel steps the arrow spans about 14 pixels.
        double dx = 14 * (_endPoint.x - _stPoint.x);
        double dy = 14 * (_endPoint.y - _stPoint.y);
        // With _dir the arrow points along the step, otherwise against it. Since steps move away
        // from the source, arrows point outward from a positive source and inward to a negative
        // one.
        if (_dir) {
            drawPointer(gc, _stPoint.x - dx, _stPoint.y - dy, _endPoint.x, _endPoint.y);
        } else {
            drawPointer(gc, _endPoint.x + dx, _endPoint.y + dy, _stPoint.x, _stPoint.y);
        }
    }

    /**
     * draw arrow
     * @param gc  graphics context
     * @param startX  start x coordinate
     * @param startY   start y coordinate
     * @param endX     end x coordinate
     * @param endY     end y coordinate
     */

    private void drawPointer(Graphics gc, double startX, double startY, double endX, double endY) {
        // Rounds to pixels before handing the points to DecUtil.drawPointer.
        int x1 = (int) Math.round(startX);
        int y1 = (int) Math.round(startY);
        int x2 = (int) Math.round(endX);
        int y2 = (int) Math.round(endY);
        DecUtil.drawPointer(gc, new Point(x1, y1), new Point(x2, y2), 8);
    }

    /**
     * Point 5 pixels from the charge at (_distToCharge, 0) in direction _angle; 5 is also the
     * radius satisfactionHole treats as reaching a charge.
     */
    private DoublePoint getInitVector(double _distToCharge, double _angle) {
        return new DoublePoint(_distToCharge + 5 * Math.cos(_angle), 5 * Math.sin(_angle));
    }

    /**
     * True while the point is more than 5 pixels from charge 1 at -pixelDistanceHalf when isHole1
     * is set, or from charge 2 at +pixelDistanceHalf otherwise.
     */
    private boolean satisfactionHole(DoublePoint _vector, boolean isHole1) {
        double dx = isHole1 ? pixelDistanceHalf : -pixelDistanceHalf;
        return (hypot(_vector.x + dx, _vector.y) > 5);
    }

    private boolean satisfactionField(DoublePoint _vector) {
        // Rounds to the nearest pixel; Rectangle.contains excludes the right and bottom edges.
        int x = (int) Math.round(_vector.x), y = (int) Math.round(_vector.y);
        return parentRect.contains(x, y);
    }

    /**
     * Coulomb superposition: each charge adds q times the offset from it over the distance cubed.
     * The sum is normalized to length ACCU and reversed when _alongField is false. Where the field
     * cancels exactly, the length is 0 and the components become NaN.
     */
    private DoublePoint getCorrection(DoublePoint _vector, boolean _alongField) {
        // Distances to charge 1 at -pixelDistanceHalf and to charge 2 at +pixelDistanceHalf.
        double rd1 = hypot(_vector.x + pixelDistanceHalf, _vector.y);
        double rd2 = hypot(_vector.x - pixelDistanceHalf, _vector.y);
        double coeffA = charge1Value / (rd1 * rd1 * rd1);
        double coeffB = charge2Value / (rd2 * rd2 * rd2);
        double EleVectorX = coeffA * (_vector.x + pixelDistanceHalf) + coeffB * (_vector.x - pixelDistanceHalf);
        double EleVectorY = coeffA * _vector.y + coeffB * _vector.y;
        double EleVectorLenght = hypot(EleVectorX, EleVectorY);
        // Normalising keeps every step ACCU pixels long however strong the field, so weak regions
        // are traced as finely as strong ones.
        DoublePoint c = new DoublePoint(ACCU * EleVectorX / EleVectorLenght, ACCU * EleVectorY / EleVectorLenght);
        if (!_alongField) {
            c.x = -c.x;
            c.y = -c.y;
        }
        return c;
    }

    private void drawLine(Graphics gc, DoublePoint p1, DoublePoint p2) {
        gc.drawLine((int) Math.round(p1.x), (int) Math.round(p1.y), (int) Math.round(p2.x), (int) Math.round(p2.y));
    }

    /**
     * Returns a new point, so callers can negate addVector after using it without altering the
     * point already computed.
     */
    private DoublePoint addDP(DoublePoint p1, DoublePoint p2) {
        return new DoublePoint(p1.x + p2.x, p1.y + p2.y);
    }

    private double hypot(double x, double y) {
        return Math.sqrt(x * x + y * y);
    }
}
