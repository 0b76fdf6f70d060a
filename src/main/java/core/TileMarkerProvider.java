/*
 * Marker provider that replaces its list with the marker elements parsed from a UTF-8 XML file;
 * getMarkers returns the live Vector.
 */
package core;

import java.util.Vector;

/**
 * The markers of a marker file: <marker id lat lng icon caption command/> elements.
 */
public class TileMarkerProvider implements MarkerProvider {

    private final Vector markers = new Vector();

    public Vector getMarkers() {
        return markers;
    }

    public void reset() {
        markers.removeAllElements();
    }

    public void load(Resource file) {
        // The list is cleared first, so a failed load leaves either no markers or those read
        // before the error.
        reset();
        try {
            XmlReader r = new DefaultXmlReader(new StringSource(new String(file.getData(), "UTF-8")));
            while (r.next() != XmlReader.END_DOCUMENT) {
                if (r.getEventType() == XmlReader.START_TAG && "marker".equals(r.getName())) {
                    // id, lat and lng must parse as numbers; a missing or bad one throws and ends
                    // the load.
                    markers.addElement(new Marker(Integer.parseInt(r.getAttribute("", "id")),
                            Double.parseDouble(r.getAttribute("", "lat")), Double.parseDouble(r.getAttribute("", "lng")),
                            r.getAttribute("", "icon"), r.getAttribute("", "caption"), r.getAttribute("", "command")));
                }
            }
        } catch (Exception e) {
            ErrorLog.error("TileMarkerProvider", file.toString(), e);
        }
    }
}
