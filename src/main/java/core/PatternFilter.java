/*
 * Input filter that checks each character of a text against a character-class pattern, which is
 * resolved once in the constructor.
 */
package core;

/**
 * Texts whose every character is in a class of characters and ranges such as a-z0-9; the
 * pattern is resolved through the parser.
 */
public class PatternFilter implements InputFilter {

    private final String pattern;

    public PatternFilter(MarkupParser parser, String pattern) {
        this.pattern = parser.resolve(pattern);
    }

    public boolean accept(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!inClass(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean inClass(char c) {
        for (int i = 0; i < pattern.length(); i++) {
            // A character, a '-' and a third character form a range; in a-c0-9., 'b' falls in a-c
            // and '.' matches as a literal.
            if (i + 2 < pattern.length() && pattern.charAt(i + 1) == '-') {
                if (c >= pattern.charAt(i) && c <= pattern.charAt(i + 2)) {
                    return true;
                }
                // Skips the hyphen and the upper bound so they are not tested as literals.
                i += 2;
            } else if (c == pattern.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
