/*
 * Stand-in for JSR-179 (Location API), which no registry serves: only what the application
 * calls. Latitude and longitude in degrees.
 */
package javax.microedition.location;

/**
 * Lacks altitude and accuracy, which JSR-179's version carries.
 */
public class QualifiedCoordinates {

    private final double latitude;
    private final double longitude;

    QualifiedCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
