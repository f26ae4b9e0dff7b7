/*
 * Wraps a pull parser obtained from XmlPullParserFactory and forwards every XmlPullParser call to
 * it unchanged, so all parsing behaviour comes from that delegate. The only state it adds is the
 * Reader or InputStream last handed to setInput, which close() closes. The usual order is
 * setFeature if needed, then setInput, then the next or nextTag calls, then close, typically
 * through try-with-resources.
 */
package com.torvilor.netgearup.core.ntg_ksoap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XmlPullParser used to read SOAP responses. It reads through the platform pull parser and can be
 * closed (try-with-resources), which closes the input it was given.
 */
public class NtgXmlParser implements XmlPullParser, Closeable {

    /**
     * All parsing happens here; no call changes arguments or results on the way through.
     */
    private final XmlPullParser parser;
    /**
     * The source given to the last successful setInput; null before any input and again after
     * close.
     */
    @Nullable
    private Closeable input;

    public NtgXmlParser() throws XmlPullParserException {
        // No features are set here, so namespace processing stays at the factory default until
        // setFeature turns it on; a factory failure reaches the caller as XmlPullParserException.
        parser = XmlPullParserFactory.newInstance().newPullParser();
    }

    @Override
    public void close() throws IOException {
        // Only the stored input is closed, not the delegate; clearing the field makes a second
        // close do nothing, and the parser can still take a new input afterwards.
        if (input != null) {
            input.close();
            input = null;
        }
    }

    /**
     * Per the XmlPull API, features are set before parsing starts; the delegate decides which
     * names it accepts and throws for the rest.
     */
    @Override
    public void setFeature(@NonNull String name, boolean state) throws XmlPullParserException {
        parser.setFeature(name, state);
    }

    @Override
    public boolean getFeature(@NonNull String name) {
        return parser.getFeature(name);
    }

    @Override
    public void setProperty(@NonNull String name, @Nullable Object value) throws XmlPullParserException {
        parser.setProperty(name, value);
    }

    @Nullable
    @Override
    public Object getProperty(@NonNull String name) {
        return parser.getProperty(name);
    }

    @Override
    public void setInput(@NonNull Reader in) throws XmlPullParserException {
        parser.setInput(in);
        // Stored only after the delegate accepted the reader, so a reader it rejected is not
        // closed by close().
        input = in;
    }

    @Override
    public void setInput(@NonNull InputStream inputStream, @Nullable String inputEncoding) throws XmlPullParserException {
        // A null encoding leaves the delegate to detect it from the stream, as the XmlPull API
        // defines.
        parser.setInput(inputStream, inputEncoding);
        input = inputStream;
    }

    @Nullable
    @Override
    public String getInputEncoding() {
        return parser.getInputEncoding();
    }

    @Override
    public void defineEntityReplacementText(@NonNull String entityName, @NonNull String replacementText) throws XmlPullParserException {
        parser.defineEntityReplacementText(entityName, replacementText);
    }

    @Override
    public int getNamespaceCount(int depth) throws XmlPullParserException {
        return parser.getNamespaceCount(depth);
    }

    @Nullable
    @Override
    public String getNamespacePrefix(int pos) throws XmlPullParserException {
        return parser.getNamespacePrefix(pos);
    }

    @Nullable
    @Override
    public String getNamespaceUri(int pos) throws XmlPullParserException {
        return parser.getNamespaceUri(pos);
    }

    @Nullable
    @Override
    public String getNamespace(@Nullable String prefix) {
        return parser.getNamespace(prefix);
    }

    @Override
    public int getDepth() {
        return parser.getDepth();
    }

    @Nullable
    @Override
    public String getPositionDescription() {
        return parser.getPositionDescription();
    }

    @Override
    public int getLineNumber() {
        return parser.getLineNumber();
    }

    @Override
    public int getColumnNumber() {
        return parser.getColumnNumber();
    }

    @Override
    public boolean isWhitespace() throws XmlPullParserException {
        return parser.isWhitespace();
    }

    @Nullable
    @Override
    public String getText() {
        return parser.getText();
    }

    @Nullable
    @Override
    public char[] getTextCharacters(@NonNull int[] holderForStartAndLength) {
        // The delegate fills holderForStartAndLength with the start and length of the current text
        // inside the returned array.
        return parser.getTextCharacters(holderForStartAndLength);
    }

    @Nullable
    @Override
    public String getNamespace() {
        return parser.getNamespace();
    }

    @Nullable
    @Override
    public String getName() {
        return parser.getName();
    }

    @Nullable
    @Override
    public String getPrefix() {
        return parser.getPrefix();
    }

    @Override
    public boolean isEmptyElementTag() throws XmlPullParserException {
        return parser.isEmptyElementTag();
    }

    @Override
    public int getAttributeCount() {
        return parser.getAttributeCount();
    }

    @Nullable
    @Override
    public String getAttributeNamespace(int index) {
        return parser.getAttributeNamespace(index);
    }

    @Nullable
    @Override
    public String getAttributeName(int index) {
        return parser.getAttributeName(index);
    }

    @Nullable
    @Override
    public String getAttributePrefix(int index) {
        return parser.getAttributePrefix(index);
    }

    @Nullable
    @Override
    public String getAttributeType(int index) {
        return parser.getAttributeType(index);
    }

    @Override
    public boolean isAttributeDefault(int index) {
        return parser.isAttributeDefault(index);
    }

    @Nullable
    @Override
    public String getAttributeValue(int index) {
        return parser.getAttributeValue(index);
    }

    @Nullable
    @Override
    public String getAttributeValue(@Nullable String namespace, @NonNull String name) {
        return parser.getAttributeValue(namespace, name);
    }

    @Override
    public int getEventType() throws XmlPullParserException {
        return parser.getEventType();
    }

    @Override
    public int next() throws XmlPullParserException, IOException {
        // next() skips comments and processing instructions and joins adjacent text, while
        // nextToken() below reports each token separately.
        return parser.next();
    }

    @Override
    public int nextToken() throws XmlPullParserException, IOException {
        return parser.nextToken();
    }

    @Override
    public void require(int type, @Nullable String namespace, @Nullable String name) throws XmlPullParserException, IOException {
        parser.require(type, namespace, name);
    }

    @Nullable
    @Override
    public String nextText() throws XmlPullParserException, IOException {
        // nextText() must start on a START_TAG and returns the element's text, ending on its
        // END_TAG.
        return parser.nextText();
    }

    @Override
    public int nextTag() throws XmlPullParserException, IOException {
        // nextTag() skips whitespace-only text and throws unless it lands on a start or end tag.
        return parser.nextTag();
    }
}
