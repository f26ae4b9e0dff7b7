/*
 * Draws a rounded rectangle the size of the given view, centred on the anchor the spotlight passes
 * in; the view's width and height are read on every draw, so the shape follows later layout
 * changes.
 */
package com.torvilor.netgearup.core.utils.armormodule.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.takusemba.spotlight.shape.Shape;

public class CustomRectangleShape implements Shape {

    private View view;

    public CustomRectangleShape(@NonNull View view) {
        this.view = view;
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull PointF anchor, float value, @NonNull Paint paint) {
        // Half the size goes each side of the anchor: a 200 by 80 view at (500, 300) gives 400,260
        // to 600,340. The animation value is not used.
        float left = anchor.x - view.getWidth() / 2f;
        float top = anchor.y - view.getHeight() / 2f;
        float right = anchor.x + view.getWidth() / 2f;
        float bottom = anchor.y + view.getHeight() / 2f;
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, 30, 30, paint);
    }
}
