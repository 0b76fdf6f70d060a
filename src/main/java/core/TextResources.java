/*
 * Lazily created singleton whose name=value table is read when the first instance is made. load
 * can also be used on its own for any such file.
 */
package core;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The texts of /texts.txt and the images of /images.
 */
public class TextResources {

    private static TextResources instance;
    private final Hashtable texts = load("/texts.txt");

    public static TextResources getInstance() {
        if (instance == null) {
            instance = new TextResources();
        }
        return instance;
    }

    /**
     * The key itself where there is no such text.
     */
    public String getText(String key) {
        Object text = texts.get(key);
        return text == null ? key : text.toString();
    }

    /**
     * The image /images/key.png, or null.
     */
    public Bitmap getImage(String key) {
        try {
            return new Bitmap(key);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the name=value lines of a UTF-8 resource.
     */
    public static Hashtable load(String resource) {
        Hashtable table = new Hashtable();
        try {
            String[] lines = StringUtil.splitChar(new String(new Resource(resource).getData(), "UTF-8"), '\n');
            for (int i = 0; i < lines.length; i++) {
                int eq = lines[i].indexOf('=');
                // eq > 0 skips lines that have no '=' or that start with one; a value may contain
                // '=' because only the first one splits the line.
                if (eq > 0) {
                    // Both sides are trimmed, which also drops a \r left by CRLF line ends; a
                    // repeated name keeps its last value.
                    table.put(lines[i].substring(0, eq).trim(), lines[i].substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            // A read failure is logged and gives an empty table, so every getText then returns its
            // key.
            ErrorLog.error("TextResources", resource, e);
        }
        return table;
    }
}
