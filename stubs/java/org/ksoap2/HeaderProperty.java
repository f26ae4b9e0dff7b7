// Stand-in for ksoap2-android (not served on Maven Central): org.ksoap2.HeaderProperty.
// Own code written from the app's callers; holds one HTTP header (name and value).
package org.ksoap2;

public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
