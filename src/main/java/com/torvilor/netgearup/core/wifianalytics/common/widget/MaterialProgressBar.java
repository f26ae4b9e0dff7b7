package com.torvilor.netgearup.core.wifianalytics.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The turning wheel the graphs show while the first scan is on its way.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(@NonNull Context context) {
        super(context);
    }

    public MaterialProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
