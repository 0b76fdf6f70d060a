/*
 * Stand-in for JSR-179 (Location API), which no registry serves: only what the application
 * calls. A position read from the device.
 */
package javax.microedition.location;

/**
 * Holds only coordinates, while JSR-179's Location also has timestamp, speed and validity.
 */
public class Location {

    private final QualifiedCoordinates coordinates;

    Location(QualifiedCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public QualifiedCoordinates getQualifiedCoordinates() {
        return coordinates;
    }
}
