// Stand-in for ksoap2-android (not served on Maven Central): org.ksoap2.serialization.SoapPrimitive.
// Own code written from the app's callers; an element that carried only text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    protected final String namespace;
    protected final String name;
    protected final Object value;

    public SoapPrimitive(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
