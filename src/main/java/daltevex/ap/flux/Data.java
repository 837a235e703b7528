package daltevex.ap.flux;

import java.awt.Color;
import java.util.ResourceBundle;

/**
 * Граф. конст. и пр. описательные данные
 */
class Data {

    /**
     * Loaded on first use of Data, and a missing bundle makes getBundle throw
     * MissingResourceException, so the class fails to initialise.
     */
    static final ResourceBundle res
        = ResourceBundle.getBundle("daltevex.ap.flux.Resources");

    static final int spacing = 5; // отступ между границей аплета и элементами устройства,
    /**
     * 2*5 + 382 = 392, the width Sim1Main and Sim2Main pass to Runner.
     */
    static final int appletWidth = 2*spacing + 382;
    static final int appletHeight = 371;
    
    static final int appX = spacing;
    static final int appY = spacing;
    static final int appWidth = appletWidth - 2*spacing;
    static final int appHeight = 250;
    
    // FB's options for fbD, fbQ1, fbQ2;
    static final int fbX = spacing;
    static final int fbWidth = 145;
    static final int fbHeight = 32;
    
    /**
     * The input blocks stack with 5 px gaps: Q1 at 260, Q2 at 297, D at 334.
     */
    static final int fbQ1Y = spacing + appHeight + spacing; // верх блока
    static final int fbQ2Y = spacing + appHeight + spacing + fbHeight + spacing; // верх блока
    static final int fbDY = spacing + appHeight + spacing + 2*(fbHeight + spacing); // верх блока
    
    static final int fbTextX = 10; // текст отступ
    static final int fbTextWidth = 70;

    // out options for apparat; E, F, Q;
    static final int outX = fbX + fbWidth + spacing;
    /**
     * outX is 5 + 145 + 5 = 155, and the checkbox column cbEX is 155 + 130 + 5 = 290.
     */
    static final int outWidth = 130;
    static final int outHeight = 32;
    
    static final int outEY = spacing + appHeight + spacing; // верх блока
    static final int outFY = spacing + appHeight + spacing + outHeight + spacing; // верх блока
    static final int outQY = spacing + appHeight + spacing + 2*(outHeight + spacing); // верх блока
    
    static final int outTextX = 10; // текст отступ
    static final int outTextY = 7; // текст отступ

    // cb for "Electric field" { Electric Field }
    static final int cbEX = outX + outWidth + spacing;
    static final int cbEY = spacing + appHeight + spacing;
    static final int cbEWidth = 97;
    static final int cbEHeight = 20;
    /**
     * Events are matched by these strings, so publisher and subscriber must use the same constant.
     */
    static final String evtCbE = "E cb state is changed";


    static final Color appColor = Color.white;

    // рамка
    static final Color boundShadowColor = Color.lightGray;
    static final Color boundColor = Color.darkGray;
    static final int boundX = outX + outWidth + spacing;
    static final int boundY = cbEY + 55;
    static final int boundWidth = fbWidth - 50;
    static final int boundHeight = 49;
    static final int boundTX = boundX + 8;
    static final int boundTY = boundY;
    static final int boundTWidth = boundWidth - 15;
    static final int boundTHeight = 2;
    
    // { Q1<    Q2< }
    static final int lbRbtX = boundTX + 3;
    static final int lbRbtY = boundY - 8;
    
    // {  <Q1    <Q2}
    static final int rbX = boundX + 10;
    static final int rbWidth = outWidth - 45;
    static final int rbHeight = 17;
    static final int rbQ1Y = boundY + 10;
    static final int rbQ2Y = rbQ1Y + 18;

    // Radiobuttons состояние
    static final String evtRbt = "Rbt state is channged";
    
    // cb for "Q1" { Q1<     }
    static final double initQ1 = 3.;
    static final double minQ1 = -5., maxQ1 = 5.;
    static final double stepQ1 = 1.;
    static final String evtQ1 = "Q1 is channged"; 

    // cb for "Q2" {     <Q2 }
    static final double initQ2 = -3.;
    static final double minQ2 = -5., maxQ2 = 5.;
    static final double stepQ2 = 1.;
    static final String evtQ2 = "Q2 is channged"; 

    // cb for "D" 
    static final double initD = 3.5;
    static final double minD = 2., maxD = 5.;
    static final double stepD = 0.1;
    static final String evtD = "D is channged"; 


    // Все <Physics>
    static final Color appBgColor = Color.black;

    // пикселей на единицу расстояния D
    static final double koefD = 14./0.5;
    static final double linesMin = 0.;
    static final double linesPerK = 6.;

    /**
     * The side of the square charge sprite in pixels, and drawCharge centres it by subtracting
     * half.
     */
    static final double chargeSize = 10.;

    static final int qLabelShiftX = 15;
    static final int qLabelShiftY = 11;

    static final Color fieldColor = Color.green;
    
    static final Color chargeBkColor = Color.gray;
    static final Color chargeColor = Color.lightGray;
    static final Color chargeBlickColor = Color.white;
    static final Color chargePosBgColor = new Color(128, 0, 0);
    static final Color chargePosColor = Color.red;
    static final Color chargeNegBgColor = new Color(0, 0, 128);
    static final Color chargeNegColor = Color.blue;

    
    // Все <Apparatus>
    static final String evtAppE = "Field point is changed"; 


    // пересчет заряда внутри поверхности в поток
    static final double chargeFKoef = 1.13;

    // поверхность Гаусса (эллипс)
    static final int gsHalfWidth = 155;
    /**
     * Default half-axes of 155 by 60 px. GSurface copies them per instance and changes only its
     * copies.
     */
    static final int gsHalfHeight = 60;
    
    static final int gsX = 36; // default
    static final int gsY = 65;
    static final int gsLineSize = 3; // толщина линии
    /**
     * This value is both the smallest half-axis and the width of the grab rim in GSurface.
     */
    static final int gsDNDSize = 10;
    static final int gsSpacing = 5; // отступ от края окна

    static final int gsMinWH = gsDNDSize; // мин. полуось
    
    /**
     * π/60 gives 120 segments per full turn of the ellipse.
     */
    static final double gsEDrawStep = Math.PI/60; // шаг по углу при рисовании

    static final Color gsColor = Color.yellow;
    static final Color gsLightColor = Color.red; // подсветка

    // события: заряд внутри поверхности и поток
    static final String evtGSQ = "GC Charge is changed"; 
    static final String evtGSF = "GC Flow is changed"; 

} // end Data
