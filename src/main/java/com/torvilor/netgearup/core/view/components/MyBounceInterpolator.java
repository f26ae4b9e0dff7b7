package com.torvilor.netgearup.core.view.components;

import android.view.animation.Interpolator;

/**
 * Bounce that overshoots and settles: a cosine wave damped by an exponential.
 * amplitude sets how far it overshoots, frequency how many times it swings.
 */
public class MyBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
