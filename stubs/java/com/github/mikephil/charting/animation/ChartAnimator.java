// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.animation;

/** No animation is run by this stand-in: charts are always drawn complete. */
public class ChartAnimator {
}
