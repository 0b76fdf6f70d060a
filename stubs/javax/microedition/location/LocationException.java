/*
 * Stand-in for JSR-179 (Location API), which no registry serves: only what the application
 * calls. No position can be had.
 */
package javax.microedition.location;

public class LocationException extends Exception {

    public LocationException(String message) {
        super(message);
    }
}
