/*
 * Immutable holder of the object an action was started from.
 */
package core;

/**
 * What an action is run with.
 */
public class ToolkitEvent {

    private final Object source;

    public ToolkitEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
