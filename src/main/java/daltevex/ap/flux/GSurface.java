/*
 * Shows the Gaussian surface as an ellipse centred on its reference point, with half-axes
 * gsHalfWidth and gsHalfHeight that paint, contains and the rim region all read. Pressing and
 * dragging inside it moves it through DragAndDrop; changeRefPoint then shrinks it where it would
 * cross the 5 px window margin. A child region covering only a 10 px rim takes drags that stretch
 * or shrink the ellipse through startChangeForm, changeForm and endChangeForm. After each move or
 * reshape, apparat.gsDataUpdated republishes the enclosed charge and flux, and the whole window is
 * repainted. A press switches the outline to the highlight colour until release.
 */
package daltevex.ap.flux;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.Region;
import daltevex.objava3.more.DragAndDrop;

class GSurface extends Region {

    /**
     * направления растяжения при изменении формы
     */
    private int koefW, koefH; 
    
    int gsHalfWidth = Data.gsHalfWidth;
    int gsHalfHeight = Data.gsHalfHeight;
    /**
     * Switches to gsLightColor while a press or a rim drag is in progress.
     */
    Color currentColor = Data.gsColor;

    private Apparatus apparat;

    /**
     * предыдущее положение мыши
     */
    private int oldX, oldY;

    
    public GSurface(Apparatus parent, Point refPoint) {

        super(parent, refPoint);
        
        apparat = parent;
        
        new DragAndDrop(this, null) {

            public void mouseDown(MouseEvent evt) {
                super.mouseDown(evt);
                currentColor = Data.gsLightColor;
                GSurface.this.repaint();
            }

            public void mouseUp(MouseEvent evt) {
                super.mouseUp(evt);
                currentColor = Data.gsColor;
                GSurface.this.repaint();
            }

            public void mouseDrag(MouseEvent evt) {
                super.mouseDrag(evt);
                // The drag has already moved the reference point; changeRefPoint then fits the
                // ellipse to the window.
                changeRefPoint();
            }       
        };


        // обод поверхности: изменение ее формы
        new Region(this, new Point()) {

            /**
             * Габариты те же, что у самой поверхности.
             */
            public Rectangle getRoughRect() {
                // The rim shares its parent's bounding box, since both are centred at the same
                // point.
                return getParent().getRoughRect();
            }

            // Draws nothing; GSurface.paint draws the outline.
            public void paint(Graphics g) {}

            protected void mouseDown(MouseEvent evt) {
                startChangeForm(evt.getPoint().x, evt.getPoint().y);
                // setCapture here is paired with releaseCapture on mouse up.
                setCapture();
            }

            protected void mouseUp(MouseEvent evt) {
                endChangeForm(evt.getPoint().x, evt.getPoint().y);
                releaseCapture();
            }

            protected void mouseDrag(MouseEvent evt) {
                changeForm(evt.getPoint().x, evt.getPoint().y);
            }


             /**
              * Cursor type changer
              */
             protected Cursor getCursor() {
                 return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
             }

            
            public boolean contains(int ix, int iy) {

                double s = Data.gsMinWH; // ширина обода
                double w = gsHalfWidth;
                double h = gsHalfHeight;
                double x = ix;
                double y = iy;
                // True between the outer ellipse and one 10 px smaller on each half-axis. Example
                // with w = 155, h = 60: at (150, 0) the outer test gives 0.94 ≤ 1 and the inner
                // test gives 1.07 ≥ 1, so the point is on the rim. At (100, 0) the inner test
                // gives 0.48, so it is not.
                if ( (x*x)/(w*w) + (y*y)/(h*h) <= 1
                     && (x*x)/((w-s)*(w-s)) + (y*y)/((h-s)*(h-s)) >= 1)
                { // только обод
                    return true;
                } else {
                    return false;
                }
            } // end contains
        };
    } // end costructor


    public Rectangle getRoughRect() {
        // The bounding box is centred on the reference point, 2a wide and 2b high.
        return new Rectangle(-gsHalfWidth, -gsHalfHeight,
                             2*gsHalfWidth, 2*gsHalfHeight);
    }


    /**
     * Рисование эллипса.
     */
    public void paint(Graphics gc) {

        gc.setColor(currentColor);

        // полуоси эллипса
        double a = gsHalfWidth;
        double b = gsHalfHeight;
        {        
            // floating coordinate
            double x1_d = a;
            double y1_d = 0.;
            // Traces the ellipse as a polyline in angle steps of π/60. The bound goes one step
            // past 2π so that the last segment reaches back to the start.
            for (double t=0.; t<=2*Math.PI + Data.gsEDrawStep; t += Data.gsEDrawStep) {
                double x2_d = a*Math.cos(t);
                double y2_d = b*Math.sin(t);

                // and pixel:
                int x1 = (int)Math.round(x1_d);
                int y1 = (int)Math.round(y1_d);
                int x2 = (int)Math.round(x2_d);
                int y2 = (int)Math.round(y2_d);
                // Each segment's end becomes the next one's start.
                x1_d = x2_d;
                y1_d = y2_d;
                 for (int j=0; j<Data.gsLineSize; j++) {
                    // For j = 0, 1, 2 the shift is 0, −1, +1. Drawing each segment shifted both
                    // horizontally and vertically gives a 3 px thick line.
                    int shift = (j%2 == 0) ? j/2 : -j/2 - 1;
                    gc.drawLine(x1 + shift, y1, x2 + shift, y2);   
                    gc.drawLine(x1, y1 + shift, x2, y2 + shift);   
                }
            }
        }
    } // end paint

    
    public boolean contains(int ix, int iy) {
        double x = ix;
        double y = iy;
        double w = gsHalfWidth;
        double h = gsHalfHeight;
        // Standard ellipse test in coordinates relative to the reference point, boundary included.
        // Example: (155, 0) is inside with the default half-axes.
        if ( (x*x)/(w*w) + (y*y)/(h*h) <= 1 ) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Перерисовка всего окна.
     */
    public void repaint() {
          getSimWindow().paintAll();
          getSimWindow().flushBuffer();
    }
    
    /**
     * Перемещение поверхности; у краев окна она сжимается.
     */
    final void changeRefPoint() {
        
        Dimension pr = apparat.getSize();

        // refpoint
        int x = getRefPoint().x;
        int y = getRefPoint().y;

        // Near a wall the half-axis shrinks to the distance from the centre to the 5 px margin.
        // Example: x = 100 with half-width 155 gives 100 < 160, so the half-width becomes 95.
        // Below the 10 px minimum the half-axis stays at 10 and the centre itself is clamped.
        // Half-axes only shrink here; moving away again does not restore them.
        if ( x < Data.gsSpacing + gsHalfWidth ) {
            if (x > Data.gsSpacing + Data.gsMinWH) { // coordinate limit
                gsHalfWidth = x - Data.gsSpacing; // new gsW
            } else {
                gsHalfWidth = Data.gsMinWH;
                x = Data.gsSpacing + Data.gsMinWH; // hard limit
            }
        } else
        if ( x > pr.width - Data.gsSpacing - gsHalfWidth ) {
            if (x < pr.width - Data.gsSpacing - Data.gsMinWH) { // coordinate limit
                gsHalfWidth = pr.width - x - Data.gsSpacing; // new gsW
            } else {
                gsHalfWidth = Data.gsMinWH;
                x = pr.width - Data.gsSpacing - Data.gsMinWH; // hard limit
            }
        }
        if ( y < Data.gsSpacing + gsHalfHeight ) {
            if (y > Data.gsSpacing + Data.gsMinWH) { // coordinate limit
                gsHalfHeight = y - Data.gsSpacing; // new gsH
            } else {
                gsHalfHeight = Data.gsMinWH;
                y = Data.gsSpacing + Data.gsMinWH; // hard limit
            }
        } else
        if ( y > pr.height - Data.gsSpacing - gsHalfHeight ) {
            if (y < pr.height - Data.gsSpacing - Data.gsMinWH) { // coordinate limit
                gsHalfHeight = pr.height - y - Data.gsSpacing; // new gsH
            } else {
                gsHalfHeight = Data.gsMinWH;
                y = pr.height - Data.gsSpacing - Data.gsMinWH; // hard limit
            }
        }
        
        // пересчет заряда и потока
        apparat.gsDataUpdated();
        
        setRefPoint(x, y);
        repaint();
    } // end changeRefPoint;


    /**
     * Depending on cursor position, choose which sides are stretched.
     */
    final void startChangeForm(int x, int y) {
        currentColor = Data.gsLightColor; // start 
        oldX = x;
        oldY = y;

        // The outer halves of each half-axis select a side, and the middle band gives 0, which
        // leaves that axis unchanged. Example with a = 155: a/2 = 77 by integer division, so
        // grabbing at x = 150 gives koefW = 1 and grabbing at x = 50 gives 0.
        if ( x < -gsHalfWidth/2 ) {
            koefW = -1; 
        } else
        if ( x > gsHalfWidth/2 ) {
            koefW = 1; 
        } else {
            koefW = 0; // no inside move/strech
        }
        
        if ( y < -gsHalfHeight/2 ) {
            koefH = -1; 
        } else
        if ( y > gsHalfHeight/2 ) {
            koefH = 1; 
        } else {
            koefH = 0;
        }

        repaint();
    }


    final void endChangeForm(int x, int y) {
        // The x and y arguments are not used; only the colour is reset.
        currentColor = Data.gsColor; // end 
        repaint();
    }

    
    /**
     * Changer renew for different events.
     */
    final void changeForm(int x, int y) {
        
        Dimension pr = apparat.getSize();

        // The deltas are measured from the previous drag event, not from the press, so each call
        // applies only the latest step.
        int dW = x - oldX; // разница между oldX
        int dH = y - oldY; // разница между oldY
        oldX = x;
        oldY = y;

        // first, size
        gsHalfWidth += koefW * dW;
        gsHalfHeight += koefH * dH;

        // as strech or move for x:
        if (gsHalfWidth < Data.gsMinWH) {
            gsHalfWidth = Data.gsMinWH;
        } else
        if (gsHalfWidth > pr.width/2 - Data.gsSpacing) {
            gsHalfWidth = pr.width/2 - Data.gsSpacing;
        }

        // as strech or move for y:
        if (gsHalfHeight < Data.gsMinWH) {
            gsHalfHeight = Data.gsMinWH;
        } else
        if (gsHalfHeight > pr.height/2 - Data.gsSpacing) {
            gsHalfHeight = pr.height/2 - Data.gsSpacing;
        }

        x = getRefPoint().x;
        y = getRefPoint().y;

        // Only while the ellipse is growing. If the side away from the drag crosses the margin,
        // the centre shifts to keep that side on the margin. Otherwise, if the dragged side
        // crosses, the half-axis is cut to fit.
        if (koefW * dW > 0) { // strech
            if (koefW > 0) {
                if (x - gsHalfWidth < Data.gsSpacing) { // left wall
                    x = Data.gsSpacing + gsHalfWidth;
                } else
                if (x + gsHalfWidth > pr.width - Data.gsSpacing) { // right wall
                    gsHalfWidth = pr.width - Data.gsSpacing - x;
                }
            } else
            if (koefW < 0) {
                if (x + gsHalfWidth > pr.width - Data.gsSpacing) { // right wall
                    x = pr.width - Data.gsSpacing - gsHalfWidth;
                } else
                if (x - gsHalfWidth < Data.gsSpacing) { // left wall
                    gsHalfWidth = x - Data.gsSpacing;
                }
            }
        }
        
        if (koefH * dH > 0) { // strech
           if (koefH > 0) {
                if (y - gsHalfHeight < Data.gsSpacing) { // top wall
                    y = Data.gsSpacing + gsHalfHeight;
                } else
                if (y + gsHalfHeight > pr.height - Data.gsSpacing) { // bottom wall
                    gsHalfHeight = pr.height - Data.gsSpacing - y;
                }
            } else
            if (koefH < 0) {
                if (y + gsHalfHeight > pr.height - Data.gsSpacing) { // bottom wall
                    y = pr.height - Data.gsSpacing - gsHalfHeight;
                } else
                if (y - gsHalfHeight < Data.gsSpacing) { // top wall
                    gsHalfHeight = y - Data.gsSpacing;
                }
            }
        }
        
        // пересчет заряда и потока
        apparat.gsDataUpdated();
        
        // Applies the centre that may have shifted while the walls were handled.
        setRefPoint(x, y);
        repaint();
    } // end changeForm;
    
} // end GSurface;
