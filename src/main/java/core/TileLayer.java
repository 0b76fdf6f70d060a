/*
 * Map overlay that draws every tile of the current zoom level. Each image is loaded on first use
 * and cached by URL, and the grid is placed from the screen point of the level's top-left pixel.
 */
package core;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the current level's tiles around the map's centre; a missing tile is left blank.
 */
public class TileLayer extends MapOverlay {

    final TileSource source;
    /** Images by URL; a URL stands for itself where its image is missing. */
    private final Hashtable tiles = new Hashtable();

    public TileLayer(TileSource source) {
        this.source = source;
    }

    public void paint(Graphics g) {
        ZoomLevel level = source.getLevel();
        // Pixel 0,0 of the level is its north-west corner, so origin is where tile minX,minY is
        // drawn.
        Offset origin = map.toScreen(level, level.getLatitude(0), level.getLongitude(0));
        for (int x = level.minX; x <= level.maxX; x++) {
            for (int y = level.minY; y <= level.maxY; y++) {
                String url = level.getTileUrl(x, y);
                Object tile = tiles.get(url);
                if (tile == null) {
                    try {
                        tile = Image.createImage(new Resource(url).openInputStream());
                    } catch (Exception e) {
                        // Caching the URL records the failure, so a missing tile is not retried on
                        // later paints.
                        tile = url;
                    }
                    tiles.put(url, tile);
                }
                if (tile instanceof Image) {
                    // With 128-pixel tiles, tile minX+2 starts 256 pixels right of origin.
                    g.drawImage((Image) tile, origin.x + (x - level.minX) * level.tileSize,
                            origin.y + (y - level.minY) * level.tileSize, DEFAULT_ALIGN);
                }
            }
        }
    }
}
