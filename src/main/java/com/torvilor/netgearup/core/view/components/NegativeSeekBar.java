package com.torvilor.netgearup.core.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar whose range may start below zero. The underlying bar runs from 0 to max - min; values
 * given to it and reported by its listener are shifted by the minimum.
 */
public class NegativeSeekBar extends AppCompatSeekBar {

    // No initializers: the super constructor already calls the overrides below.
    private int minValue;
    private int maxValue;

    public NegativeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized void setMin(int min) {
        minValue = min;
        super.setMax(maxValue - minValue);
    }

    @Override
    public synchronized void setMax(int max) {
        maxValue = max;
        super.setMax(maxValue - minValue);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress - minValue);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(seekBar, progress + minValue, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }
}
