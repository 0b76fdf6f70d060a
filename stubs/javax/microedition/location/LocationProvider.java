/*
 * Stand-in for JSR-179 (Location API), which no registry serves: only what the application
 * calls. The position is the system property "location", written "lat,lng".
 */
package javax.microedition.location;

/**
 * Ignores criteria and timeout, which JSR-179 honours by returning null or throwing
 * LocationException.
 */
public class LocationProvider {

    public static LocationProvider getInstance(Criteria criteria) {
        return new LocationProvider();
    }

    public Location getLocation(int timeout) {
        String position = System.getProperty("location");
        int comma = position == null ? -1 : position.indexOf(',');
        if (comma < 0) {
            throw new IllegalStateException("No position: set the system property location to lat,lng");
        }
        return new Location(new QualifiedCoordinates(Double.parseDouble(position.substring(0, comma).trim()),
                Double.parseDouble(position.substring(comma + 1).trim())));
    }
}
