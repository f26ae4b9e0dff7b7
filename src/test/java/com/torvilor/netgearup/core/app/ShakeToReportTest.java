package com.torvilor.netgearup.core.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.torvilor.logging.InternalLogger;
import com.torvilor.netgearup.core.utils.ShakeEventListener;
import com.torvilor.logging.NtgrLog;
import com.torvilor.nhora.instabug.InstabugWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Shake to report a problem: the app's start listens to the phone's accelerometer and three readings above 2.5 g
 * start the bug report SDK with the token of the app's meta-data (the SDK's own start doesn't complete under
 * Robolectric, so its report screen doesn't show: README).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the application is created on first use: the accelerometer is there before
public class ShakeToReportTest {

    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShadowSensorManager sensors;
    private Application app;

    @Before
    public void startTheAppOnAPhoneWithAnAccelerometer() {
        Context phone = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        sensors = shadowOf((SensorManager) phone.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        app = RuntimeEnvironment.getApplication(); // NetgearUpApp.onCreate
        NtgrLog.selectLogger(new InternalLogger(app)); // a debug build's logger, which keeps the debug lines
    }

    @After
    public void noReportUnderWay() {
        InstabugWrapper.Companion.setInstabugSubmitInProgress(false); // the class's tests share the process
    }

    private void shake() {
        for (int i = 0; i < 3; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{30f, 0f, 9.81f}).build());
        }
    }

    /** Times the SDK start found no token (each a report the shake started). */
    private static long reportsStarted() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("init: no token")).count();
    }

    @Test
    public void aShakeStartsTheReportWithTheAppsToken() {
        assertTrue(sensors.getListeners().get(0) instanceof ShakeEventListener);

        shake();
        assertEquals(0, reportsStarted()); // the SDK was started with the token of the app's meta-data
        assertTrue(InstabugWrapper.Companion.getInstabugSubmitInProgress()); // the report is under way
    }

    @Test
    public void aShakeWhileAReportIsUnderWayDoesNothing() {
        InstabugWrapper.Companion.setInstabugSubmitInProgress(true);

        shake();
        assertEquals(0, reportsStarted());
        assertTrue(InstabugWrapper.Companion.getInstabugSubmitInProgress());
    }
}
