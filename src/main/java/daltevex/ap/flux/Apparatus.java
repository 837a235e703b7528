/*
 * Draws one or two point charges on a panel, optionally over the field picture from Physics, hosts
 * the draggable Gaussian surface, and publishes three kinds of event: the field magnitude under
 * the pressed mouse, and the charge enclosed by the surface with its flux. needUpdate and
 * setFieldVisible store new settings, mark the off-screen image stale and repaint. paint rebuilds
 * that image only while it is marked stale and otherwise just copies it to the screen. onCreate
 * must run before paint or needUpdate, since it creates the Physics object and the image they use.
 * GSurface calls gsDataUpdated whenever it moves or changes shape.
 */
package daltevex.ap.flux;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;

import daltevex.controls.ImageMagic;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.DefPointConvertor;
import daltevex.objava3.more.PointAndClick;
import daltevex.objava3.more.ReliefDecoration;

/**
 * Визуализация работы физического прибора
 */
class Apparatus extends SimWindow {

    private double q1 = Data.initQ1;
    private double q2 = Data.initQ2;
    /**
     * Once needUpdate has run, d is in pixels: each charge sits round(d) pixels left or right of
     * the panel centre.
     */
    private double d  = Data.initD;
    private boolean isOneCharge = true;

    /**
     * Decides whether physics.show draws into the buffer during paint.
     */
    private boolean isEFVisible = true;

    private Physics physics;
    private GSurface gSurface;

    private SimMetaTeXBlock labelQ1;
    private SimMetaTeXBlock labelQ2;

    /**
     * The buffer holds the background, the field and the charge icons. needUpdateBufer tells paint
     * to redraw it; when it is false, paint only copies the buffer.
     */
    private Image doubleBuffer;
    private boolean needUpdateBufer;

    
    Apparatus(SimWindow parent, Point refPoint, Dimension size) {
        super(parent, refPoint, size);

        new ReliefDecoration(this);
        
        setBkgColor(Data.appBgColor);

        // подписи зарядов создаются один раз;
        // вторая видна только при двух зарядах
        labelQ1 = new SimMetaTeXBlock(this, new Point(getSize().width/2 + Data.qLabelShiftX,
                                               getSize().height/2 + Data.qLabelShiftY),
                               Data.res.getString("apparatQ1"));
        // The same align flags are used for both labels.
        labelQ1.setAlignFlags(18);

        // The origin is only a placeholder: needUpdate moves this label beside the right charge
        // before making it visible.
        labelQ2 = new SimMetaTeXBlock(this, new Point(0, 0),
                               Data.res.getString("apparatQ2"));
        labelQ2.setAlignFlags(18);
        labelQ2.setVisible(false); // для начала скрыта


        // реакция на мышь: измерение электрического поля в точке,
        // щелчки по самим зарядам не учитываются
        PointAndClick pac = new PointAndClick(this, null) {

            /**
             * "was click to charge" - we clicked to charge
             */
            private boolean wasClickToCharge;

            // A press within 5 px of a charge centre sets wasClickToCharge. mouseUp and mouseDrag
            // test the same flag, so the whole press, drag and release is then left out of field
            // measurement.
            public void mouseDown(MouseEvent evt) {
                super.mouseDown(evt);
                wasClickToCharge = false;

                // 5 px is half of Data.chargeSize (10), so the test area is the drawn icon.
                double minRE = 5.0; // радиус значка заряда в пикселях
                
                Point p = evt.getPoint();
                int x = Apparatus.this.getSize().width/2;
                int y = Apparatus.this.getSize().height/2;
                if (isOneCharge) {
                    double radius = hypot(p.x, p.y, x, y);
                    if (radius < minRE) {
                        wasClickToCharge = true;
                    }
                } else {
                    // Example: with d = 98 the charges are at centre x − 98 and centre x + 98 on
                    // the middle row.
                    int dx  = (int)Math.round(d);
                    double radius = hypot(p.x, p.y, x-dx, y);
                    if (radius < minRE) {
                        wasClickToCharge = true;
                    }
                    radius = hypot(p.x, p.y, x+dx, y);
                    if (radius < minRE) {
                        wasClickToCharge = true;
                    }
                }
                if (!wasClickToCharge) {
                    printElectricField(p);
                }
            }

            public void mouseUp(MouseEvent evt) {
                super.mouseUp(evt);
                if (!wasClickToCharge) {
                    // Passing null publishes a field of zero when the button is released.
                    printElectricField(null);
                }
            }

            public void mouseDrag(MouseEvent evt) {
                super.mouseDrag(evt);
                if (!wasClickToCharge) {
                    printElectricField(evt.getPoint());
                }
            }

            // Every point from 0 to width and from 0 to height counts as inside, edges included.
            public boolean contains(int x, int y) {
                if ((x >= 0) && (x <= Apparatus.this.getSize().width)
                    && (y >= 0) && (y <= Apparatus.this.getSize().height))
                {
                    return true;
                } else {
                    return false;
                }
            }       
        };
        pac.setPointConvertor(new DefPointConvertor());

        // The surface's reference point is the panel centre. Its contains tests take coordinates
        // relative to that point, which is why gsDataUpdated subtracts it.
        gSurface = new GSurface(this,
                                   new Point(getSize().width/2, getSize().height/2));
    } // end constructor


    public void repaint() {
        // Repaints the whole window through paintAll and flushBuffer; GSurface.repaint does the
        // same.
        paintAll();
        flushBuffer();
    }


    public void onCreate() {
        // Physics and the buffer are sized from the panel, so they are made here rather than in
        // the constructor. Setting the flag makes the first paint fill the buffer.
        physics = new Physics(this);
        doubleBuffer = ImageMagic.createImage(getSize().width, getSize().height);
        needUpdateBufer = true;
        super.onCreate();
    }


    /**
     * Synchronized with needUpdate and setFieldVisible, so the image is never built from
     * half-updated charge values.
     */
    public synchronized void paint(Graphics g) {
        super.paint(g);

        if (needUpdateBufer) {
            Graphics gc = doubleBuffer.getGraphics();
            gc.setColor(Data.appBgColor);
            gc.fillRect(0, 0, getSize().width, getSize().height);

            if (isEFVisible) {
                // physics.show uses the values last passed to physics.needUpdate.
                physics.show(gc);
            }

            int x = getSize().width/2;
            int y = getSize().height/2;
            if (isOneCharge) {
                drawCharge(gc, q1, x, y);
            } else {
                int dx = (int)Math.round(d);
                drawCharge(gc, q1, x-dx, y);
                drawCharge(gc, q2, x+dx, y);
            }
            // The Graphics was obtained from the image, so it is disposed after the drawing.
            gc.dispose();
            
            needUpdateBufer = false;
        }
        
        g.drawImage(doubleBuffer, 0, 0, this);
    } // end paint


    synchronized void setFieldVisible(boolean isEFVisible) {
        this.isEFVisible = isEFVisible;
        needUpdateBufer = true;
        repaint();
    }


    /**
     * Новые параметры зарядов; расстояние d переводится в пиксели.
     */
    synchronized void needUpdate(double q1, double q2, double d, boolean isOneCharge) {

        this.q1 = q1;
        this.q2 = q2;
        // d arrives in slider units and is scaled by koefD = 14/0.5 = 28 px per unit. Example: d =
        // 3.5 gives 98 px from the centre to each charge, 196 px between them.
        this.d = d*Data.koefD;
        this.isOneCharge = isOneCharge;

        if (isOneCharge) {
            labelQ2.setVisible(false);
            labelQ1.setRefPoint(getSize().width/2 + Data.qLabelShiftX,
                                 getSize().height/2 + Data.qLabelShiftY);
        } else {
            int dx  = (int)Math.round(this.d);
            labelQ2.setVisible(true);
            labelQ1.setRefPoint(getSize().width/2 - dx + Data.qLabelShiftX,
                                 getSize().height/2 + Data.qLabelShiftY);
            // The right label gets 2 px more offset than the left one.
            labelQ2.setRefPoint(getSize().width/2 + dx + 2 + Data.qLabelShiftX,
                                 getSize().height/2 + Data.qLabelShiftY);
        }

        // Physics receives the pixel distance, not the slider value.
        physics.needUpdate(this.q1, this.q2, this.d, this.isOneCharge);

        needUpdateBufer = true;

        // поверхность Гаусса пересчитывает заряд и поток
        gsDataUpdated();
        
        repaint();
    }


    /**
     * "GS data is updated" - recompute "flow"
     */
    void gsDataUpdated() {
        // Sums every charge whose centre lies inside the ellipse, then publishes the flux (charge
        // × 1.13) and the charge. Example: q1 = 3 and q2 = −3 both inside give 0; only q1 inside
        // gives charge 3 and flux 3.39.
        double charge = 0.; 
        int x = getSize().width/2;
        int y = getSize().height/2;
        Point gsrp = gSurface.getRefPoint();
        if (isOneCharge) {
            charge = gSurface.contains(x - gsrp.x, y - gsrp.y)
                     ? q1 : 0.;
        } else {
            int dx = (int)Math.round(d);
            if (gSurface.contains(x-dx - gsrp.x, y - gsrp.y)) {
                charge += q1;
            }
            if (gSurface.contains(x+dx - gsrp.x, y - gsrp.y)) {
                charge += q2;
            }
        }    
        publishEvent(Data.evtGSF, new Double(charge*Data.chargeFKoef));
        publishEvent(Data.evtGSQ, new Double(charge));
    }


    /**
     * Сообщить величину электрического поля в точке p
     * (p = null - кнопка мыши отпущена, значение сбрасывается).
     */
    private void printElectricField(Point p) {

        double eField = 0.;
        // null means the mouse was released: zero is published and nothing is computed.
        if (p == null) { // mouse up == reset field value
            publishEvent(Data.evtAppE, new Double(eField));
            return;
        }

        final double pixel2dist = 0.017857142857142856; // пересчет пикселей в метры

        // коэффициент закона Кулона
        final double coeff = 0.08991804694457363;
                    
        int x = getSize().width/2;
        int y = getSize().height/2;

        double minRE = 5.0; // мин радиус для измерения Е
        double minRI = 4.0; // мин радиус внутри заряда
        if (isOneCharge) {

            double radius = hypot(p.x, p.y, x, y);
            // Closer than 5 px, the distance is replaced by a random value between 4 and 5 px.
            // This keeps the reading finite at the charge centre, but it varies between calls.
            if (radius < minRE) {
                radius = minRI+(minRE-minRI)*Math.random(); // внутри шарика берем случайный радиус
            }
            // Distances are converted to metres before the Coulomb formula is applied.
            radius *= pixel2dist;
            // With one charge only the magnitude is needed: coeff·|q1|/r².
            eField = ((q1 > 0) ? coeff * q1 : coeff * (-q1))
                / (radius * radius);
        } else {
            int dx  = (int)Math.round(d);

            double r1 = hypot(p.x, p.y, x-dx, y);
            if (r1 < minRE) {
                r1 = minRI+(minRE-minRI)*Math.random(); // внутри шарика берем случайный радиус
            }
            r1 *= pixel2dist;
            
            double r2 = hypot(p.x, p.y, x+dx, y);
            if (r2 < minRE) {
                r2 = minRI+(minRE-minRI)*Math.random(); // внутри шарика берем случайный радиус
            }
            r2 *= pixel2dist;

            // Each charge adds coeff·q/r³ times its offset vector in metres (the pixel offset
            // times pixel2dist), which has length coeff·|q|/r². The x and y parts are summed
            // before the magnitude is taken, so fields of opposite charges can cancel.
            double elecX = coeff * q1/(r1*r1*r1) * pixel2dist * (p.x-(x - dx))
                             + coeff * q2/(r2*r2*r2) * pixel2dist * (p.x-(x + dx));
            double elecY = coeff * q1/(r1*r1*r1) * pixel2dist * (p.y-y)
                             + coeff * q2/(r2*r2*r2) * pixel2dist * (p.y-y);

            eField = Math.sqrt(elecX*elecX + elecY*elecY);
        } // end if

        publishEvent(Data.evtAppE, new Double(eField));
    } // end printElectricField


    /**
     * Euclidean distance between two points.
     */
    private double hypot(double x1, double y1, double x2, double y2)
    {
        return Math.sqrt( (x2-x1)*(x2-x1) + (y2-y1)*(y2-y1) );
    }


    /**
     * Заряд с центром в (x, y).
     */
    private void drawCharge(Graphics gc, double q, int x, int y) {
        // Moves from the centre to the top-left corner by half of chargeSize (5 px). The compound
        // assignment narrows the double result back to int.
        x -= Data.chargeSize/2;
        y -= Data.chargeSize/2;
        // A positive charge gets a plus sign, a negative one a minus, and zero a plain ball.
        if (q < 0) {
            drawNegativeCharge(gc, x, y);
        } else
        if (q > 0) {
            drawPositiveCharge(gc, x, y);
        } else {
            drawCharge(gc, x, y);
        }
    }


    /**
     * Нейтральный шарик с левым верхним углом в (x, y).
     */
    private void drawCharge(Graphics gc, int x, int y) {
        // Translating lets the pixel pattern use local 0–10 coordinates. The translate back at the
        // end leaves the caller's origin unchanged.
        gc.translate(x, y);

        // Overlapping rectangles build a rounded 10×10 gray outline. The light gray fill is one
        // pixel smaller at right and bottom, and the white highlight sits top-left.
        gc.setColor(Data.chargeBkColor);
        gc.fillRect(0, 3, 10, 4);
        gc.fillRect(3, 0, 4, 10);
        gc.fillRect(2, 1, 6, 8);
        gc.fillRect(1, 2, 8, 6);
        
        gc.setColor(Data.chargeColor); // background charge
        gc.fillRect(0, 3, 9, 3);
        gc.fillRect(3, 0, 3, 9);
        
        gc.fillRect(2, 1, 5, 7);
        gc.fillRect(1, 2, 7, 5);

        gc.setColor(Data.chargeBlickColor); // блик
        gc.fillRect(1, 2, 4, 2);
        gc.fillRect(2, 1, 2, 4);

        gc.translate(-x, -y);
    }


    /**
     * Положительный заряд с левым верхним углом в (x, y).
     */
    private void drawPositiveCharge(Graphics gc, int x, int y) {
        gc.translate(x, y);

        // Already translated, so the ball is drawn at local (0, 0).
        drawCharge(gc, 0, 0);

        // The shadow is the sign shape shifted one pixel right and down, painted before the sign
        // itself.
        gc.setColor(Data.chargePosBgColor); // тень знака "+"
        gc.fillRect(1, 4, 8, 2);
        gc.fillRect(4, 1, 2, 8);
        
        gc.setColor(Data.chargePosColor); // знак "+"
        gc.fillRect(0, 3, 8, 2);
        gc.fillRect(3, 0, 2, 8);

        gc.translate(-x, -y);
    }


    /**
     * Отрицательный заряд с левым верхним углом в (x, y).
     */
    private void drawNegativeCharge(Graphics gc, int x, int y) {
        gc.translate(x, y);

        drawCharge(gc, 0, 0);

        gc.setColor(Data.chargeNegBgColor); // тень знака "-"
        gc.fillRect(1, 4, 8, 2);
        
        gc.setColor(Data.chargeNegColor); // знак "-"
        gc.fillRect(0, 3, 8, 2);

        gc.translate(-x, -y);
    }
 
    
} // end class Apparatus
