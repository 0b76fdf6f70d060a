/*
 * A dictionary entry pairing a title with its description. find loads an index resource through
 * TextResources and builds the entry for one title, and AhangePishvaz passes the result to the
 * dictionary parser.
 */
package core;

/**
 * An entry of a dictionary index.
 */
public class IndexItem {

    private final String title;
    private final String description;

    public IndexItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The entry of that title in an index resource of title=description lines, or null.
     */
    public static IndexItem find(String index, String title) {
        // The whole index is loaded again on every call; nothing is cached here.
        Object description = TextResources.load(index).get(title);
        // An absent title gives null, which AhangePishvaz still wraps in a ToolkitEvent. Any value
        // is turned into its string form.
        return description == null ? null : new IndexItem(title, description.toString());
    }
}
