/*
 * Prints the tag and message to System.err, then the stack trace when there is a Throwable; a null
 * Throwable gives only the line.
 */
package core;

/**
 * Reports errors on the standard error stream.
 */
public class ErrorLog {

    public static void error(String tag, String message, Throwable t) {
        System.err.println(tag + ": " + message);
        if (t != null) {
            t.printStackTrace();
        }
    }
}
