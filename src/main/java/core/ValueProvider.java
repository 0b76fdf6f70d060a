/*
 * Read access to a page's text and, by ID, its labels and values.
 */
package core;

/**
 * A page whose values can be read by name.
 */
public interface ValueProvider {

    String getText();

    String getLabel(Object ID);

    String getValue(Object ID);
}
