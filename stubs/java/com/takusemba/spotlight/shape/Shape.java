// Stand-in for the Spotlight tour library (not served on Maven Central): only the members this app calls.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/** Draws the hole cut into the overlay around a target's point. */
public interface Shape {
    void draw(Canvas canvas, PointF anchor, float value, Paint paint);
}
