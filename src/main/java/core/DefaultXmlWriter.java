package core;

import org.kxml2.io.KXmlSerializer;

/**
 * The kXML serializer.
 */
public class DefaultXmlWriter extends KXmlSerializer implements XmlWriter {
}
