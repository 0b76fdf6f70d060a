/*
 * One entry of a Combo: the text shown between the arrows and the value the form reads while the
 * entry is selected.
 */
package core;

/**
 * An item of a Combo: the text shown and its value.
 */
public class ListItem {

    final String text;
    final String value;

    public ListItem(String text, String value) {
        this.text = text;
        this.value = value;
    }
}
