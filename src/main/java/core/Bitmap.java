/*
 * Loads a PNG from the images folder of the application's resources and draws it as an
 * ImageGraphic.
 */
package core;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The image /images/name.png.
 */
public class Bitmap extends ImageGraphic {

    public Bitmap(String name) throws IOException {
        // Image.createImage throws IOException when the resource is missing, and that exception
        // reaches the caller.
        super(Image.createImage("/images/" + name + ".png"));
    }
}
