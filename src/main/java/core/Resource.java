/*
 * Names a readable resource by URL and opens it. A URL with "://" goes through the Generic
 * Connection Framework, and anything else is read from the class path with a leading slash added.
 * getData drains the stream into a byte array and closes the stream.
 */
package core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;

/**
 * A URL of markup, text or an image: a class path resource, or a connection where it has a
 * scheme.
 */
public class Resource {

    private final String url;

    public Resource(String url) {
        this.url = url;
    }

    /**
     * Resolves relative against the folder of base, unless it is absolute or has a scheme.
     */
    public Resource(String base, String relative) {
        // With base maps/city.map and relative markers0.xml the result is maps/markers0.xml; a
        // base without '/' adds no folder.
        this(relative == null || relative.startsWith("/") || relative.indexOf("://") > 0 ? relative
                : base.substring(0, base.lastIndexOf('/') + 1) + relative);
    }

    public String toString() {
        return url;
    }

    /**
     * The query is dropped; null where there is no such resource.
     */
    public InputStream openInputStream() throws IOException {
        String path = url.indexOf('?') < 0 ? url : url.substring(0, url.indexOf('?'));
        // Because the test is "> 0", a scheme must come before "://"; a path that starts with it
        // is looked up on the class path.
        if (path.indexOf("://") > 0) {
            return Connector.openInputStream(path);
        }
        return getClass().getResourceAsStream(path.startsWith("/") ? path : "/" + path);
    }

    public byte[] getData() throws IOException {
        InputStream in = openInputStream();
        if (in == null) {
            throw new IOException("Not found: " + url);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
