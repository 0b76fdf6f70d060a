/*
 * Builds a map screen from map XML. load records the source URL so zoom tile patterns and marker
 * files resolve relative to it. parse collects zoom levels until layer-image closes, which turns
 * them into a TileSource and TileLayer. Closing zoom-manager adds a tile marker layer whose
 * ZoomListener reloads markers per zoom. After the document, the default center and an optional
 * locate command set the view and one marker. The shared PositionMarker is pointed at the map, a
 * SatelliteLayer is added, and the result is wrapped in a MapScreen.
 */
package ir.belvovik.toolkit.parser;

import core.Bitmap;
import core.ImageView;
import core.ListMarkerProvider;
import core.MapOverlay;
import core.MapScreen;
import core.MapWidget;
import core.Marker;
import core.MarkerClickHandler;
import core.MarkerLayer;
import core.MarkerProvider;
import core.MarkupParser;
import core.Offset;
import core.PositionRefreshTask;
import core.PropertyListener;
import core.Resource;
import core.StringUtil;
import core.TileLayer;
import core.TileMarkerProvider;
import core.TileSource;
import core.Widget;
import core.XmlReader;
import core.ZoomControl;
import core.ZoomLevel;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import belvovik.AhangePishvaz;

public class MapParser2 extends MarkupParser {

    /**
     * Records data as url before delegating; parse resolves zoom resources against url and clears
     * it afterwards, so a parse not reached through load uses them as written.
     */
    @Override
    public Widget load(String data, Object[] param) {
        url = data;
        return super.load(data, param);
    }
    private String url;

    @Override
    public Widget parse(XmlReader parser, Object[] param) {
        boolean leave = false;
        String defaultL = null;
        MapWidget map = new MapWidget();
        ZoomLevel[] zoomLevels = null;

        TileSource contentLayer = null;
        try {
            while (true) {
                switch (parser.next()) {
                    case XmlReader.END_DOCUMENT:
                        leave = true;
                        break;
                    case XmlReader.START_TAG:
                        if ("layer-image".equals(parser.getName())) {
                            // A second layer-image after one has closed throws, ending the read;
                            // the catch below only prints the trace, and the screen is still built
                            // from what was read.
                            if (contentLayer != null) {
                                throw new IllegalArgumentException("Just on content layer support in this module");
                            }
                        } else if ("map".equals(parser.getName())) {
                            // default holds lat,lng text and is applied after the loop.
                            defaultL = parser.getAttribute("", "default");
                        } else if ("zoom".equals(parser.getName())) {
                            String level = parser.getAttribute("", "level");
                            // parametters, spelled so, must give at least ten comma-separated
                            // numbers, six ints then four doubles; fewer or bad values throw and
                            // stop reading.
                            String[] parameters = StringUtil.splitChar(parser.getAttribute("", "parametters"), ',');
                            String pattern = parser.getAttribute("", "pattern");
                            String markerFile = parser.getAttribute("", "default");
                            // With a url set, pattern and the marker file are resolved against it
                            // through Resource; without one they pass through unchanged.
                            ZoomLevel zoomLevel = new ZoomLevel(Integer.parseInt(parameters[0]), Integer.parseInt(parameters[1]), Integer.parseInt(parameters[2]), Integer.parseInt(parameters[3]), Integer.parseInt(parameters[4]), Integer.parseInt(parameters[5]), Double.parseDouble(parameters[6]), Double.parseDouble(parameters[7]), Double.parseDouble(parameters[8]), Double.parseDouble(parameters[9]), url == null ? pattern : new Resource(url, pattern).toString(), url == null ? markerFile : new Resource(url, markerFile).toString());
                            // The array grows by one per zoom tag, so levels keep document order.
                            if (zoomLevels == null) {
                                zoomLevels = new ZoomLevel[1];
                                zoomLevels[0] = zoomLevel;
                            } else {
                                ZoomLevel[] tmp = new ZoomLevel[zoomLevels.length + 1];
                                tmp[tmp.length - 1] = zoomLevel;
                                System.arraycopy(zoomLevels, 0, tmp, 0, zoomLevels.length);
                                zoomLevels = tmp;
                            }
                        }

                        break;
                    case XmlReader.END_TAG:
                        if ("layer-image".equals(parser.getName())) {

                            // Built from the zoom levels read so far; if no zoom tag came before,
                            // zoomLevels is still null here.
                            contentLayer = new TileSource(zoomLevels);
                            TileLayer layer = new TileLayer(contentLayer);

                            map.addLayer(layer);
                        } else if ("zoom-manager".equals(parser.getName())) {
                            // Ignored unless a layer-image has already closed. The zoom control
                            // exists only with more than one zoom level. The direct calls load
                            // markers for the starting zoom.
                            if(contentLayer!=null){
                                TileMarkerProvider markerProvider = new TileMarkerProvider();
                                MarkerLayer layer = new MarkerLayer(markerProvider, contentLayer);
                                layer.setMarkerListener(new MarkerClickHandler(this));
                                map.addLayer(layer);
                                if (contentLayer.size() > 1) {
                                    ZoomControl zml = new ZoomControl(contentLayer, 0);

                                    ZoomListener zl = new ZoomListener(contentLayer, markerProvider);
                                    zml.addPropertyListener(zl);

                                    map.addLayer(zml);
                                    zl.propertyChanged(null, "Zoom");
                                } else {
                                    new ZoomListener(contentLayer, markerProvider).propertyChanged(null, "Zoom");
                                }
                            }
                        }
                        break;
                    case XmlReader.TEXT:
                        break;
                    default:
                        break;

                }
                if (leave) {
                    break;
                }
            }
        } catch (Exception e) {
            // After a read error the code below still runs with the layers added so far.
            e.printStackTrace();
        }
        if (defaultL != null) {
            System.out.println("defaultPosition: "+defaultL);
            String[] def = StringUtil.splitChar(defaultL, ',');
            // The default center is applied here and again below when locate set no location; both
            // use lat,lng order, e.g. 35.7,51.4 gives latitude 35.7 and longitude 51.4.
            map.setCenter(Double.parseDouble(def[0]), Double.parseDouble(def[1]));
        }
        // Cleared so a later parse not started by load does not reuse this base.
        url = null;
        boolean isLocationSet = false;
        Vector markers = new Vector();
        if (param!=null&&param.length > 0) {
            String command = param[0].toString();

            // For locate, param 1 and 2 are evaluated as latitude and longitude, 3 and 4 are
            // evaluated, and 5 is used as is; absent ones are null. The marker uses id 1.
            if ("locate".equals(command) && param.length > 2) {

                // These values must evaluate to decimal text; a NumberFormatException here is not
                // caught and leaves parse.
                double lat = Double.parseDouble(AhangePishvaz.instance.evaluate(param[1]));
                double lng = Double.parseDouble(AhangePishvaz.instance.evaluate(param[2]));
                map.setCenter(lat, lng);
                isLocationSet = true;
                String icon = param.length > 3 ? AhangePishvaz.instance.evaluate(param[3]) : null;
                String caption = param.length > 4 ? AhangePishvaz.instance.evaluate(param[4]) : null;
                String data = param.length > 5 ? param[5].toString() : null;
                Marker m = new Marker(1, lat, lng, icon, caption, data);
                markers.addElement(m);
                MarkerProvider markerProvider = new ListMarkerProvider(this,markers);
                // contentLayer is null here when no layer-image closed.
                MarkerLayer mLayer = new MarkerLayer(markerProvider, contentLayer);
                mLayer.setMarkerListener(new MarkerClickHandler(this));
                map.addLayer(mLayer);
            }
        }
        try {
            // One PositionMarker lives in a static field across parses, and only its map is
            // replaced, so its timer is started once.
            if(instance==null)
                instance=new PositionMarker();
            instance.map = map;
            // Added to the same Vector the locate ListMarkerProvider received.
            markers.addElement(instance);

            map.addLayer(new SatelliteLayer());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!isLocationSet && defaultL != null) {
            String[] def = StringUtil.splitChar(defaultL, ',');
            map.setCenter(Double.parseDouble(def[0]), Double.parseDouble(def[1]));
        }

        return new MapScreen(this, map, true, false, false);
    }

    /**
     * Reacts only to the Zoom property: loads markers from the tile source's current marker
     * location, or resets the provider when that location is null.
     */
    private class ZoomListener implements PropertyListener {

        TileSource mapSource;
        TileMarkerProvider tileMarkerManager;

        public ZoomListener(TileSource mapSource, TileMarkerProvider tileMarkerManager) {
            this.mapSource = mapSource;
            this.tileMarkerManager = tileMarkerManager;
        }

        @Override
        public void propertyChanged(Object source, String property) {
            if ("Zoom".equals(property)) {
                Object location = mapSource.getMarkerSource();
                if (location != null) {
                    tileMarkerManager.load(new Resource(location.toString()));
                } else {
                    tileMarkerManager.reset();
                }
            }
        }
    }
    /**
     * Shared by every MapParser2; dispose sets it back to null.
     */
    private static PositionMarker instance;
    /**
     * Its coordinates come from the public latitude and longitude fields, not the constructor
     * values; its id, Integer.MIN_VALUE, differs from the locate marker's id 1.
     */
    public class PositionMarker extends Marker {

        public double latitude = 0;
        public double longitude = 0;
        Timer timer=new Timer();
        TimerTask refreshTask;
        public PositionMarker() {
            super(Integer.MIN_VALUE, 0.0, 0.0, "sms", null, null);
            timer.schedule(new PositionRefreshTask(this,MapParser2.this),3000,60000);// first run after 3 s, then every minute
        }
        public MapWidget map;

        /**
         * Clears the shared instance and cancels both the timer and refreshTask.
         */
        private void dispose() {
            instance=null;
            timer.cancel();
            refreshTask.cancel();
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }
    }
    /**
     * Overlay holding one satellite icon; layout mode 2 and the image pair of icon and null are
     * passed as given.
     */
    private class SatelliteLayer extends MapOverlay {

        private ImageView satelliteGroup;

        public SatelliteLayer() {
            setLayoutMode(2);
            Bitmap icon=getResources().getImage("TOOLKIT_MAP_SATELITE");
            satelliteGroup = new ImageView();
            satelliteGroup.setImages(new Bitmap[]{icon,null},Widget.DEFAULT_ALIGN);
            add(satelliteGroup);
        }

        @Override
        public void onEvent(int event, Object data) {
            // Only event 8 is handled: it sizes the icon to its preferred size and places it at
            // offset 10,10.
            if (event == 8) {
                core.Size size = satelliteGroup.getPreferredSize();
                satelliteGroup.setBounds(new Offset(10,10), size );
            }
        }
    }
}
