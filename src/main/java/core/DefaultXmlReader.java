/*
 * Adapts the kXML pull parser to the XmlReader interface by setting its input in the constructor
 * and exposing attribute lookup under the getAttribute name.
 */
package core;

import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The kXML parser over a Reader.
 */
public class DefaultXmlReader extends KXmlParser implements XmlReader {

    public DefaultXmlReader(Reader reader) {
        try {
            setInput(reader);
        } catch (XmlPullParserException e) {
            // The checked parser exception is rethrown as an unchecked one carrying only its
            // message, so callers need no throws clause.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public String getAttribute(String namespace, String name) {
        return getAttributeValue(namespace, name);
    }
}
