/*
 * Timer task that on each run asks the JSR-179 location provider for a fix, copies its latitude
 * and longitude into the marker, and repaints the marker's map.
 */
package core;

import java.util.TimerTask;

import javax.microedition.location.LocationProvider;
import javax.microedition.location.QualifiedCoordinates;

import ir.belvovik.toolkit.parser.MapParser2;

/**
 * Moves the position marker to the device's position (JSR-179) and repaints its map.
 */
public class PositionRefreshTask extends TimerTask {

    private final MapParser2.PositionMarker marker;

    public PositionRefreshTask(MapParser2.PositionMarker marker, MapParser2 parser) {
        this.marker = marker;
    }

    public void run() {
        try {
            // Uses default criteria and waits up to 60 seconds; on any failure the error is logged
            // and the marker keeps its old position.
            QualifiedCoordinates c = LocationProvider.getInstance(null).getLocation(60).getQualifiedCoordinates();
            marker.latitude = c.getLatitude();
            marker.longitude = c.getLongitude();
            marker.map.repaint();
        } catch (Exception e) {
            ErrorLog.error("PositionRefreshTask", null, e);
        }
    }
}
