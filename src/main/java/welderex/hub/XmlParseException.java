/*
 * SAX parse error carrying a message and, optionally, the exception that caused it.
 */
package welderex.hub;

import org.xml.sax.SAXException;

public final class XmlParseException extends SAXException {
    public XmlParseException(final String message) {
        super(message);
    }

    public XmlParseException(final String message, final Exception inner) {
        super(message, inner);
    }
}
