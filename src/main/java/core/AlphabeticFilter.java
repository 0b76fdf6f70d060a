/*
 * Configures a PatternFilter with the character ranges a-zA-Z and passes the parser through to it.
 */
package core;

/**
 * Latin letters.
 */
public class AlphabeticFilter extends PatternFilter {

    public AlphabeticFilter(MarkupParser parser) {
        super(parser, "a-zA-Z");
    }
}
