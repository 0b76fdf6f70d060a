/*
 * A Page filled by a single MapWidget, passing layout, painting and keys to it.
 */
package core;

import javax.microedition.lcdui.Graphics;

/**
 * A page that the map fills.
 */
public class MapScreen extends Page {

    final MapWidget map;

    /**
     * Only the map is stored; the parser and the three flags are not.
     */
    public MapScreen(MarkupParser parser, MapWidget map, boolean background, boolean editable, boolean modal) {
        this.map = map;
    }

    public void onEvent(int event, Object data) {
        if (event == 8) {
            map.setBounds(offset, size);
        }
    }

    public void paint(Graphics g) {
        map.paint(g);
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        return map.keyPressed(keyCode, gameAction);
    }
}
