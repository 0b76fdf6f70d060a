/*
 * Writer that appends each write to an in-memory StringBuffer, which getBuffer returns live; flush
 * and close do nothing.
 */
package core;

import java.io.Writer;

/**
 * A Writer that collects what is written.
 */
public class TextOutput extends Writer {

    private final StringBuffer buffer = new StringBuffer();

    public void write(char[] cbuf, int off, int len) {
        buffer.append(cbuf, off, len);
    }

    public void flush() {
    }

    public void close() {
    }

    public StringBuffer getBuffer() {
        return buffer;
    }
}
