// Stand-in for MPAndroidChart (not served on Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float mShadowHigh;

    public CandleEntry(float x, float high) {
        super(x, high);
        mShadowHigh = high;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
