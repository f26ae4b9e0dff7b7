/*
 * Writes XML straight to a Writer while keeping its own stack of open elements and a list of
 * namespace declarations, each tied to the depth of the element that declares it. startTag leaves
 * the tag open so attributes and declarations can still be appended; the next content call, flush
 * or endTag closes it, and endTag writes " />" when nothing came in between. setPrefix queues a
 * prefix for the next startTag, getPrefix reuses the newest matching one or generates nN, and
 * endTag drops the declarations of the element it closes. setOutput must come first, since every
 * write goes to its writer.
 */
package com.torvilor.netgearup.core.ntg_ksoap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * XmlSerializer used to write the SOAP request. With escaping off, element text is written as it
 * stands (for routers that take special characters unencoded); attribute values are always
 * escaped. Namespaces without a prefix set by setPrefix get generated ones (n0, n1...).
 */
public class NtgXmlSerializer implements XmlSerializer {

    /**
     * When false, text() writes element text unchanged, so a '<' in it reaches the output as is;
     * attribute values and namespace URIs go through escape() regardless.
     */
    private final boolean enableEscaping;
    private Writer writer;
    /** True while the current start tag still waits for its closing '>'. */
    private boolean pending;
    private int depth;
    /**
     * Counter behind generated prefixes; setOutput does not reset it, so a second document on the
     * same serializer continues the numbering, e.g. n2 after n0 and n1.
     */
    private int autoPrefix;
    /** Open elements: namespace, prefix and name for each depth. */
    private final List<String[]> elements = new ArrayList<>();
    /** Declared prefixes: prefix, namespace, depth of the declaring element, written flag. */
    private final List<String[]> namespaces = new ArrayList<>();

    public NtgXmlSerializer(boolean enableEscaping) {
        this.enableEscaping = enableEscaping;
    }

    @Override
    public void setFeature(@NonNull String name, boolean state) {
        throw new IllegalStateException("unsupported feature " + name);
    }

    @Override
    public boolean getFeature(@NonNull String name) {
        return false;
    }

    @Override
    public void setProperty(@NonNull String name, @Nullable Object value) {
        throw new IllegalStateException("unsupported property " + name);
    }

    @Nullable
    @Override
    public Object getProperty(@NonNull String name) {
        return null;
    }

    @Override
    public void setOutput(@NonNull OutputStream os, @Nullable String encoding) throws IOException {
        // A null encoding means UTF-8; the BufferedWriter holds output until flush or endDocument.
        setOutput(new BufferedWriter(new OutputStreamWriter(os, encoding == null ? "UTF-8" : encoding)));
    }

    @Override
    public void setOutput(@NonNull Writer writer) {
        this.writer = writer;
        pending = false;
        depth = 0;
        elements.clear();
        namespaces.clear();
    }

    @Override
    public void startDocument(@Nullable String encoding, @Nullable Boolean standalone) throws IOException {
        // The encoding is declared only when one is passed here, independently of the encoding
        // given to setOutput.
        writer.write("<?xml version='1.0'");
        if (encoding != null) {
            writer.write(" encoding='" + encoding + "'");
        }
        if (standalone != null) {
            writer.write(" standalone='" + (standalone ? "yes" : "no") + "'");
        }
        writer.write("?>");
    }

    @Override
    public void endDocument() throws IOException {
        // Closes every element still open, innermost first; each endTag lowers depth by one, so
        // the loop ends at zero.
        while (depth > 0) {
            String[] element = elements.get(depth - 1);
            endTag(element[0], element[2]);
        }
        flush();
    }

    @Override
    public void setPrefix(@NonNull String prefix, @NonNull String namespace) {
        // Recorded at depth + 1, the depth the next startTag will have, and unwritten, so that
        // startTag emits it on the new element.
        namespaces.add(new String[]{prefix, namespace, String.valueOf(depth + 1), null});
    }

    @Nullable
    @Override
    public String getPrefix(@NonNull String namespace, boolean generatePrefix) {
        // Newest first, so a prefix declared on an inner element wins over an outer one for the
        // same namespace.
        for (int i = namespaces.size() - 1; i >= 0; i--) {
            if (namespace.equals(namespaces.get(i)[1])) {
                return namespaces.get(i)[0];
            }
        }
        if (!generatePrefix) {
            return null;
        }
        String prefix = "n" + autoPrefix++;
        String[] declaration = new String[]{prefix, namespace, String.valueOf(depth), null};
        namespaces.add(declaration);
        // While a start tag is still open the new declaration is written on it at once; otherwise
        // it waits in the list unwritten.
        if (pending) {
            try {
                writeDeclaration(declaration);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return prefix;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Nullable
    @Override
    public String getNamespace() {
        return depth == 0 ? null : elements.get(depth - 1)[0];
    }

    @Nullable
    @Override
    public String getName() {
        return depth == 0 ? null : elements.get(depth - 1)[2];
    }

    @NonNull
    @Override
    public XmlSerializer startTag(@Nullable String namespace, @NonNull String name) throws IOException {
        closePending();
        depth++;
        // depth is raised first, so a prefix generated here is recorded at the new element's depth
        // and written by the loop below; with pending already cleared by closePending, getPrefix
        // does not write it itself.
        String prefix = isEmpty(namespace) ? "" : getPrefix(namespace, true);
        elements.add(new String[]{namespace, prefix, name});
        writer.write('<');
        writer.write(qualified(prefix, name));
        for (String[] declaration : namespaces) {
            // Each declaration queued for this depth is written once; the fourth slot then marks
            // it as written.
            if (declaration[3] == null && Integer.parseInt(declaration[2]) == depth) {
                writeDeclaration(declaration);
            }
        }
        pending = true;
        return this;
    }

    @NonNull
    @Override
    public XmlSerializer attribute(@Nullable String namespace, @NonNull String name, @NonNull String value) throws IOException {
        if (!pending) {
            throw new IllegalStateException("attribute outside a start tag");
        }
        String prefix = "";
        if (!isEmpty(namespace)) {
            prefix = getPrefix(namespace, true);
            // getPrefix appends any new declaration last, so checking the last entry catches a
            // prefix still to be declared on this tag; one already written is skipped.
            String[] declaration = namespaces.get(namespaces.size() - 1);
            if (declaration[3] == null && prefix.equals(declaration[0])) {
                writeDeclaration(declaration);
            }
        }
        writer.write(' ');
        writer.write(qualified(prefix, name));
        writer.write("=\"");
        writer.write(escape(value, true));
        writer.write('"');
        return this;
    }

    @NonNull
    @Override
    public XmlSerializer endTag(@Nullable String namespace, @NonNull String name) throws IOException {
        // The arguments are not compared with the open element; the recorded prefix and name are
        // what gets written.
        String[] element = elements.remove(depth - 1);
        if (pending) {
            writer.write(" />");
            pending = false;
        } else {
            writer.write("</");
            writer.write(qualified(element[1], element[2]));
            writer.write('>');
        }
        for (int i = namespaces.size() - 1; i >= 0; i--) {
            // depth still holds the closing element's depth here, so declarations made for it and
            // any queued for a child that never started are dropped.
            if (Integer.parseInt(namespaces.get(i)[2]) >= depth) {
                namespaces.remove(i);
            }
        }
        depth--;
        return this;
    }

    @NonNull
    @Override
    public XmlSerializer text(@NonNull String text) throws IOException {
        closePending();
        // With escaping on, a & b < c becomes a &amp; b &lt; c; double quotes stay as they are in
        // element text.
        writer.write(enableEscaping ? escape(text, false) : text);
        return this;
    }

    @NonNull
    @Override
    public XmlSerializer text(@NonNull char[] buf, int start, int len) throws IOException {
        return text(new String(buf, start, len));
    }

    @Override
    public void cdsect(@NonNull String text) throws IOException {
        closePending();
        writer.write("<![CDATA[" + text + "]]>");
    }

    @Override
    public void entityRef(@NonNull String text) throws IOException {
        closePending();
        writer.write("&" + text + ";");
    }

    @Override
    public void processingInstruction(@NonNull String text) throws IOException {
        closePending();
        writer.write("<?" + text + "?>");
    }

    @Override
    public void comment(@NonNull String text) throws IOException {
        closePending();
        writer.write("<!--" + text + "-->");
    }

    @Override
    public void docdecl(@NonNull String text) throws IOException {
        closePending();
        // No space is added after DOCTYPE, so text has to begin with one.
        writer.write("<!DOCTYPE" + text + ">");
    }

    @Override
    public void ignorableWhitespace(@NonNull String text) throws IOException {
        closePending();
        writer.write(text);
    }

    @Override
    public void flush() throws IOException {
        closePending();
        writer.flush();
    }

    private void closePending() throws IOException {
        if (pending) {
            writer.write('>');
            pending = false;
        }
    }

    private void writeDeclaration(String[] declaration) throws IOException {
        // An empty prefix declares the default namespace with a plain xmlns attribute.
        writer.write(declaration[0].isEmpty() ? " xmlns=\"" : " xmlns:" + declaration[0] + "=\"");
        writer.write(escape(declaration[1], true));
        writer.write('"');
        declaration[3] = "written";
    }

    private static String qualified(String prefix, String name) {
        // A null or empty prefix gives the bare name; n0 and Body give n0:Body.
        return prefix == null || prefix.isEmpty() ? name : prefix + ":" + name;
    }

    private static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    /** Replaces &, < and > (and " inside attribute values) with entity references. */
    private static String escape(String value, boolean attribute) {
        // In an attribute, say "a" & b becomes say &quot;a&quot; &amp; b; apostrophes pass through
        // unchanged in both modes.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '&') {
                sb.append("&amp;");
            } else if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else if (c == '"' && attribute) {
                sb.append("&quot;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
