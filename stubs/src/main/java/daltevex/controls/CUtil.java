/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.controls;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for the controls.
 */
public final class CUtil {

    private CUtil() {
    }

    /**
     * The number with exactly that many decimals and a point as separator, for example "3.39".
     */
    public static String fString(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
