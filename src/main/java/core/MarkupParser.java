/*
 * Base for parsers that build a widget from XML markup. load reads a UTF-8 resource, feeds it
 * through a StringSource and DefaultXmlReader to the subclass's parse, and turns any failure into
 * a logged null.
 */
package core;

import belvovik.AhangePishvaz;

/**
 * Turns a markup document into a widget.
 */
public abstract class MarkupParser {

    public abstract Widget parse(XmlReader parser, Object[] param);

    /**
     * Parses the UTF-8 resource at url; errors are logged and give null.
     */
    public Widget load(String url, Object[] param) {
        try {
            return parse(new DefaultXmlReader(new StringSource(new String(new Resource(url).getData(), "UTF-8"))), param);
        } catch (Exception e) {
            ErrorLog.error("MarkupParser", url, e);
            return null;
        }
    }

    protected String resolve(Object value) {
        return AhangePishvaz.instance.evaluate(value);
    }

    /**
     * A style class may be written as {var}.
     */
    protected Object lookup(String name) {
        // Goes through resolve, that is AhangePishvaz.instance.evaluate.
        return resolve(name);
    }
}
