// Stand-in for Apache Tika: hands character runs to the wrapped SAX content handler.
package org.apache.tika.sax;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Runs pass unchanged here; Tika's SafeContentHandler replaces characters invalid in XML.
 */
public class SafeContentHandler {
    private final ContentHandler handler;

    public SafeContentHandler(ContentHandler handler) {
        this.handler = handler;
    }

    public static void a(SafeContentHandler handler, char[] cbuf, int off, int len) throws SAXException {
        handler.handler.characters(cbuf, off, len);
    }

    public static void b(SafeContentHandler handler, char[] cbuf, int off, int len) throws SAXException {
        handler.handler.characters(cbuf, off, len);
    }

    public interface Output {
        void write(char[] cbuf, int off, int len) throws SAXException;
    }
}
