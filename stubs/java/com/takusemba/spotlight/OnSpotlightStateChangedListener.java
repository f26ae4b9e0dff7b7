// Stand-in for the Spotlight tour library (not served on Maven Central): only the members this app calls.
package com.takusemba.spotlight;

public interface OnSpotlightStateChangedListener {
    void onStarted();

    void onEnded();
}
