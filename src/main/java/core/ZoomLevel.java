/*
 * Converts between degrees and level pixels by linear interpolation over the level's bounds, and
 * builds tile URLs from a pattern. Pixel 0 is the west or north edge.
 */
package core;

/**
 * One zoom level of a tiled map: tiles minX..maxX by minY..maxY, each tileSize pixels, spanning
 * the bounds linearly.
 */
public class ZoomLevel {

    final int zoom;
    final int minX;
    final int minY;
    final int maxX;
    final int maxY;
    final int tileSize;
    private final double north;
    private final double west;
    private final double south;
    private final double east;
    private final String tilePattern;
    final String markers;

    public ZoomLevel(int zoom, int minX, int minY, int maxX, int maxY, int tileSize, double north, double west,
            double south, double east, String tilePattern, String markers) {
        this.zoom = zoom;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.tileSize = tileSize;
        this.north = north;
        this.west = west;
        this.south = south;
        this.east = east;
        this.tilePattern = tilePattern;
        this.markers = markers;
    }

    public int getX(double longitude) {
        // Rounds to the nearest pixel: with tiles 0..3 of 128 pixels over 51.3..51.5, longitude
        // 51.4 gives 0.1*512/0.2 = 256.
        return (int) Math.floor((longitude - west) * (maxX - minX + 1) * tileSize / (east - west) + 0.5);
    }

    public int getY(double latitude) {
        // Latitude grows northwards while y grows downwards, hence north minus latitude; 35.75
        // gives 0.05*512/0.2 = 128.
        return (int) Math.floor((north - latitude) * (maxY - minY + 1) * tileSize / (north - south) + 0.5);
    }

    public double getLongitude(int x) {
        // Inverse of getX without rounding, so a round trip is off by at most half a pixel's worth
        // of degrees.
        return west + x * (east - west) / ((maxX - minX + 1) * tileSize);
    }

    public double getLatitude(int y) {
        return north - y * (north - south) / ((maxY - minY + 1) * tileSize);
    }

    public String getTileUrl(int x, int y) {
        // The pattern t/{z}-{x}-{y}.png at zoom 1 and tile 3,2 gives t/1-3-2.png.
        String url = StringUtil.replace(tilePattern, "{z}", String.valueOf(zoom));
        return StringUtil.replace(StringUtil.replace(url, "{x}", String.valueOf(x)), "{y}", String.valueOf(y));
    }
}
