/*
 * The base for actions that take a list of arguments and then run on an event. Callers set the
 * arguments before calling execute, as the dic: command in AhangePishvaz does.
 */
package core;

/**
 * An action run with an event, configured by its arguments.
 */
public abstract class ActionHandler {

    private Object[] arguments;

    public Object[] getArguments() {
        return arguments;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public abstract void execute(ToolkitEvent event);
}
