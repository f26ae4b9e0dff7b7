/*
 * Finds the platform's minute NumberPicker by its system id and turns it into a wheel of 15-minute
 * steps. setCurrentMinute divides real minutes into a step index, while getCurrentMinute and the
 * time-changed listener multiply back. A non-null minutePicker marks the stepped mode in each
 * method.
 */
package com.torvilor.netgearup.core.view.components;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Spinner TimePicker whose minute wheel steps by TIME_PICKER_INTERVAL minutes. Minutes given to
 * and reported by it are real minutes; the wheel holds the step index. In a mode without the
 * minute wheel it behaves as a plain TimePicker.
 */
public class CustomIntervalTimePicker extends TimePicker {

    /**
     * The step count is 60 divided by this, here 4 steps labelled 00, 15, 30 and 45.
     */
    private static final int TIME_PICKER_INTERVAL = 15;

    private NumberPicker minutePicker;

    public CustomIntervalTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Yields 0 when the platform has no such id, leaving the picker plain.
        int minuteId = Resources.getSystem().getIdentifier("minute", "id", "android");
        View minuteView = minuteId != 0 ? findViewById(minuteId) : null;
        if (minuteView instanceof NumberPicker) {
            minutePicker = (NumberPicker) minuteView;
            int steps = 60 / TIME_PICKER_INTERVAL;
            String[] displayedValues = new String[steps];
            for (int i = 0; i < steps; i++) {
                displayedValues[i] = String.format(Locale.US, "%02d", i * TIME_PICKER_INTERVAL);
            }
            minutePicker.setMinValue(0);
            // The range is set before the labels so the four labels match its four values.
            minutePicker.setMaxValue(steps - 1);
            minutePicker.setDisplayedValues(displayedValues);
        }
    }

    @Override
    public void setCurrentMinute(Integer currentMinute) {
        // Minutes round down to a step: 40 / 15 = 2, so the wheel shows 30 and getCurrentMinute
        // returns 2 * 15 = 30. A null minute throws on unboxing.
        super.setCurrentMinute(minutePicker != null ? currentMinute / TIME_PICKER_INTERVAL : currentMinute);
    }

    @Override
    public Integer getCurrentMinute() {
        Integer minute = super.getCurrentMinute();
        return minutePicker != null ? minute * TIME_PICKER_INTERVAL : minute;
    }

    @Override
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        if (onTimeChangedListener == null) {
            super.setOnTimeChangedListener(null);
            return;
        }
        // The wrapper hands the caller real minutes, step 3 becoming 45.
        super.setOnTimeChangedListener((view, hourOfDay, minute) -> onTimeChangedListener.onTimeChanged(view, hourOfDay,
                minutePicker != null ? minute * TIME_PICKER_INTERVAL : minute));
    }
}
