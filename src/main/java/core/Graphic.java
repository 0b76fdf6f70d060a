/*
 * The drawing contract shared by images and frames: paint at a position and report the width and
 * height used by layout.
 */
package core;

import javax.microedition.lcdui.Graphics;

/**
 * Something drawn at a place.
 */
public interface Graphic {

    void paint(Graphics g, int x, int y);

    int getWidth();

    int getHeight();
}
