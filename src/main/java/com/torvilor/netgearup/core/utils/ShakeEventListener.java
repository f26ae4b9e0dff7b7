/*
 * Detects a shake from accelerometer readings and calls the given listener once per detected
 * shake. The constructor registers the instance with the sensor service, so readings start at
 * once, and unregister must be called to stop them. Without an accelerometer nothing is
 * registered, and onShake never fires. onSensorChanged counts strong readings within a window and
 * keeps the time of the last report, which blocks further reports for a pause.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

/**
 * Calls back when the phone is shaken: the acceleration beyond gravity passes a threshold a few
 * times within a short window. Listening starts on construction.
 */
public class ShakeEventListener implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    private static final float SHAKE_THRESHOLD_G = 2.5f;
    private static final int SHAKES_NEEDED = 3;
    private static final long SHAKE_WINDOW_MS = 1500;
    private static final long SHAKE_PAUSE_MS = 3000;

    @NonNull
    private final OnShakeListener listener;
    private final SensorManager sensorManager;
    private int shakeCount;
    private long firstShakeTime;
    private long lastReportTime;

    public ShakeEventListener(@NonNull Context context, @NonNull OnShakeListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service or accelerometer leaves the listener unregistered instead of
        // failing.
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Stops listening to the accelerometer. Call when the owning screen is destroyed.
     */
    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by standard gravity gives g units. A phone at rest reads about 1 overall,
        // gravity included, so the 2.5 threshold needs a strong jolt.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_THRESHOLD_G) {
            return;
        }
        long now = System.currentTimeMillis();
        // For 3 s after a report, strong readings are ignored and not counted.
        if (now - lastReportTime < SHAKE_PAUSE_MS) {
            return;
        }
        // A strong reading more than 1.5 s after a window's first one starts a new window. For
        // example, readings at 0, 0.4 and 0.9 s report a shake on the third.
        if (now - firstShakeTime > SHAKE_WINDOW_MS) {
            firstShakeTime = now;
            shakeCount = 0;
        }
        if (++shakeCount >= SHAKES_NEEDED) {
            shakeCount = 0;
            lastReportTime = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
