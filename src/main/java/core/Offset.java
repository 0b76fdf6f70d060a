/*
 * Mutable x/y pair used for widget positions and screen points.
 */
package core;

/**
 * A position in pixels.
 */
public class Offset {

    public int x;
    public int y;

    public Offset(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
