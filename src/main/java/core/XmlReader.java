/*
 * XmlPullParser plus getAttribute, which TileMarkerProvider calls with an empty namespace.
 */
package core;

import org.xmlpull.v1.XmlPullParser;

/**
 * The pull parser the markup parsers read.
 */
public interface XmlReader extends XmlPullParser {

    String getAttribute(String namespace, String name);
}
