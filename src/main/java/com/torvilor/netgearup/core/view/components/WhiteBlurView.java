package com.torvilor.netgearup.core.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * Dimmed backdrop of the help dialogs on screens on a light theme. It paints the overlay color read by
 * BaseBlurView (from XML, else the default below) over the whole view.
 */
public class WhiteBlurView extends BaseBlurView {

    public WhiteBlurView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs, Color.argb(200, 255, 255, 255), 4f, 10f);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getOverlayColor());
    }
}
