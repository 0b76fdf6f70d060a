package core;

import org.xmlpull.v1.XmlSerializer;

/**
 * The serializer that writes generated markup.
 */
public interface XmlWriter extends XmlSerializer {
}
