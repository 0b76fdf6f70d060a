/*
 * Handles a click on a marker by letting the parser resolve the marker's command and running the
 * result through AhangePishvaz, with the page shown.
 */
package core;

import belvovik.AhangePishvaz;

/**
 * Runs a marker's command, resolved through the parser.
 */
public class MarkerClickHandler {

    private final MarkupParser parser;

    public MarkerClickHandler(MarkupParser parser) {
        this.parser = parser;
    }

    public void markerClicked(Marker marker) {
        // The marker must have a command the parser can resolve.
        AhangePishvaz.instance.execute(parser.resolve(marker.getCommand()), true);
    }
}
