/*
 * Implemented by objects that ZoomControl notifies with itself and "Zoom".
 */
package core;

/**
 * Told when a property of a source changes.
 */
public interface PropertyListener {

    void propertyChanged(Object source, String property);
}
