/*
 * Detects shakes from motion-sensor readings and, every fourth time shakeDetected is called, dumps
 * logcat into a timestamped text file in app-specific external storage and then clears logcat.
 * onSensorChanged converts each reading to g-force, drops readings too close to the last accepted
 * shake, counts shakes and passes that count to the listener. shakeDetected keeps its own separate
 * counter and does not read the sensor count. A static helper asks for read and write storage
 * permissions when write permission is missing.
 */
package com.torvilor.netgearup.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NtgLogCapture implements SensorEventListener {
    private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Requests storage permissions if the app does not have write permission.
     */
    public static void verifyStoragePermissions(@NonNull Activity activity) {
        // Check if we have write permission
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only write permission is checked, but when it is missing both read and write are
        // requested together with request code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    1
            );
        }
    }

    // **************************** Detect shake and share logs

    private OnShakeListener mListener;
    /**
     * Time of the last accepted shake in milliseconds; it starts at 0, so the first strong reading
     * passes both time checks.
     */
    private long mShakeTimestamp;
    private int mShakeCount;
    /**
     * Counts calls to shakeDetected and is independent of mShakeCount.
     */
    private int shakeHandlerCount = 0;

    public interface OnShakeListener {
        void onShake(int count);
    }

    public void setOnShakeListener(@Nullable OnShakeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSensorChanged(@NonNull SensorEvent event) {
        // Without a listener, readings are ignored entirely, so neither the timestamp nor the
        // count advances.
        if (mListener != null) {
            // Expects at least three values per event, one per axis.
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // gForce will be close to 1 when there is no movement.
            double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            // A reading at rest such as (0, 0, 9.81) gives about 1.0 g, so only a sharp jolt
            // passes the 2.7 g threshold.
            if (gForce > 2.7f) {
                final long now = System.currentTimeMillis();
                // ignore shake events too close to each other (500ms)
                if (mShakeTimestamp + 500 > now) {
                    return;
                }

                // reset the shake count after 3 seconds of no shakes
                if (mShakeTimestamp + 3000 < now) {
                    mShakeCount = 0;
                }

                // Updated only for accepted shakes, so readings dropped by the 500 ms check do not
                // extend the 3-second reset window.
                mShakeTimestamp = now;
                mShakeCount++;

                mListener.onShake(mShakeCount);
            }
        }
    }

    public void shakeDetected(@NonNull Context appContext) {
        // Calls one to three raise the counter to 1, 2 and 3; the fourth call finds 3, resets it
        // to 0 and sends logs, so the cycle repeats every four calls.
        if (shakeHandlerCount < 3) {
            shakeHandlerCount++;
        } else {
            shakeHandlerCount = 0;
            sendLogs(appContext);
        }
    }

    private void sendLogs(@NonNull Context appContext) {
        NtgrLogger.ntgrLog("NtgLogCapture", "%%%%%%%%%%%% Sending Logs %%%%%%%%%%%%%%%%%%");
        try {
            // The directory is named after the app name string; the leading slash in the child
            // name still resolves inside that directory.
            File logFile = new File(appContext.getExternalFilesDir(
                    appContext.getString(R.string.app_name)),
                    "/netgearup_log_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date()) + ".txt");
            logFile.createNewFile();
            String cmd = "logcat -d -v time -f " + logFile.getAbsolutePath();
            // -d dumps the current buffer and exits; waitFor blocks this thread until the file is
            // written, so logcat is cleared only after the dump.
            Runtime.getRuntime().exec(cmd).waitFor();
            clearLogcat();
            Toast.makeText(appContext, "SAVING LOGS TO SDCARD", Toast.LENGTH_LONG).show();
        } catch (IOException ex) {
            NtgrLogger.ntgrLog("NtgLogCapture", "sendLogs -> Exception" + ex.getMessage(), ex);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that waitFor cleared before logging.
            Thread.currentThread().interrupt();
            NtgrLogger.ntgrLog("NtgLogCapture", "sendLogs -> Exception" + ex.getMessage(), ex);
        }
    }

    public void clearLogcat() {
        String[] cmd = new String[]{"logcat", "-c"};
        try {
            // The clear process is started but not awaited.
            Runtime.getRuntime().exec(cmd);
        } catch (IOException ex) {
            NtgrLogger.ntgrLog("NtgLogCapture", "clearLogcat -> Exception" + ex.getMessage(), ex);
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(@NonNull Sensor sensor, int accuracy) {
    }
}
