/*
 * Stand-in for the daltevex applet framework, written from its callers in daltevex.ap.flux.
 */
package daltevex.controls;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Off-screen images.
 */
public final class ImageMagic {

    private ImageMagic() {
    }

    /**
     * An off-screen image of that size.
     */
    public static Image createImage(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }
}
