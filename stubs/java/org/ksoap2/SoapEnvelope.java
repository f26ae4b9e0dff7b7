// Stand-in for ksoap2-android (not served on Maven Central): org.ksoap2.SoapEnvelope.
// Own code written from the app's callers. Writes a SOAP 1.1 envelope (Header with the
// headerOut children, Body with bodyOut) and parses a response envelope, leaving the first
// element of the Body in bodyIn as a SoapObject / SoapPrimitive tree.
// Here the envelope is itself a SoapObject (the Envelope element): the app's router services
// keep the envelope they get back either as a SoapObject or as a SoapSerializationEnvelope.
package org.ksoap2;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope extends SoapObject {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** First element of the parsed response Body. */
    public Object bodyIn;
    /** Element written into the request Body. */
    public Object bodyOut;
    /** Its children are written into the request Header. */
    public SoapObject headerOut;
    public final int version;

    public SoapEnvelope(int version) {
        super(ENV, "Envelope");
        this.version = version;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        if (headerOut != null) {
            writeChildren(writer, headerOut);
        }
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            writer.startTag(body.getNamespace(), body.getName());
            writeChildren(writer, body);
            writer.endTag(body.getNamespace(), body.getName());
        }
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    private static void writeChildren(XmlSerializer writer, SoapObject object) throws IOException {
        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < object.getPropertyCount(); i++) {
            object.getPropertyInfo(i, info);
            Object value = info.getValue();
            String namespace = value instanceof SoapObject ? ((SoapObject) value).getNamespace() : info.namespace;
            writer.startTag(namespace, info.name);
            if (value instanceof SoapObject) {
                writeChildren(writer, (SoapObject) value);
            } else if (value != null) {
                writer.text(value.toString());
            }
            writer.endTag(namespace, info.name);
        }
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        nextStartTag(parser);
        parser.require(XmlPullParser.START_TAG, null, "Envelope");
        int type = nextStartOrEnd(parser);
        if (type == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            skipElement(parser);
            type = nextStartOrEnd(parser);
        }
        parser.require(XmlPullParser.START_TAG, null, "Body");
        while (nextStartOrEnd(parser) == XmlPullParser.START_TAG) {
            Object element = readElement(parser, parser.getName());
            if (bodyIn == null) {
                bodyIn = element;
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Body");
    }

    private static void nextStartTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        int type = parser.getEventType();
        while (type != XmlPullParser.START_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP envelope in the response", parser, null);
            }
            type = parser.next();
        }
    }

    /** Moves to the next start or end tag, passing over text between elements. */
    private static int nextStartOrEnd(XmlPullParser parser) throws IOException, XmlPullParserException {
        int type = parser.next();
        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of the SOAP envelope", parser, null);
            }
            type = parser.next();
        }
        return type;
    }

    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int type = nextStartOrEnd(parser);
            depth += type == XmlPullParser.START_TAG ? 1 : -1;
        }
    }

    /**
     * Reads the element the parser stands on, up to its end tag. Text only gives a SoapPrimitive;
     * child elements, or no content but white space, give a SoapObject called objectName.
     */
    private static Object readElement(XmlPullParser parser, String objectName) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int type = parser.next();
        while (type != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, objectName);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser, "anyType"));
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end inside " + name, parser, null);
            }
            type = parser.next();
        }
        if (object != null) {
            return object;
        }
        if (text.toString().trim().isEmpty()) {
            return new SoapObject(namespace, objectName);
        }
        return new SoapPrimitive(namespace, name, text.toString());
    }
}
