// Stand-in for ksoap2-android (not served on Maven Central): org.ksoap2.serialization.PropertyInfo.
// Own code written from the app's callers; describes one child (property) of a SoapObject.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public String namespace;
    protected Object type = Object.class;
    protected Object value;

    /** Class of the value: SoapObject.class or SoapPrimitive.class for parsed children. */
    public Object getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
