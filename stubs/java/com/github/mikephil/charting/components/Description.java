// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

/** The app only switches the description off, so it carries no text. */
public class Description extends ComponentBase {
}
