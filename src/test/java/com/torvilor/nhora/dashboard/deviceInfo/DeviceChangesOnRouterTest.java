/*
 * Each test starts RouterStandIn on a free port, points the app at it, and gets
 * DeviceInfoShareViewModel from a LauncherActivity's ViewModelProvider. It then makes one write
 * and reads back the values RouterStandIn stored. awaitWritten is the sync point between the two:
 * the view model's dataWriting flag has to go true and then false, with no save error.
 */
package com.torvilor.nhora.dashboard.deviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import com.torvilor.netgearup.LauncherActivity;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.nhora.dashboard.deviceInfo.editDeviceName.DeviceNameChangeModel;
import com.torvilor.nhora.network.soap.responses.InternetAccessStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

/**
 * The device info screens' writes: the shared view model the app's Hilt graph gives a screen sends
 * them to the router stand-in over the newer SOAP layer.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceChangesOnRouterTest {

    private DeviceInfoShareViewModel viewModel;

    @Before
    public void startRouter() throws Exception {
        int port = RouterStandIn.start(0).getAddress().getPort();
        GlobalModeSetting.setAddress("127.0.0.1:" + port);
        // A fixed ANDROID_ID is written before the launcher activity is created.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5c0ffee42");
        LauncherActivity screen = Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
        // The view model is scoped to the activity, so it is built through the app's Hilt graph
        // rather than with new.
        viewModel = new ViewModelProvider(screen).get(DeviceInfoShareViewModel.class);
    }

    @After
    public void stopRouter() {
        // Stopping the server lets the next test's @Before start a new one on a fresh port.
        RouterStandIn.stop();
    }

    /** Blocking: ConfigurationStarted, SetBlockDeviceByMAC, then ConfigurationFinished. */
    @Test
    public void blockedDeviceIsStoredByTheRouter() throws Exception {
        viewModel.allowOrBlockDevice("00:00:5E:00:53:A2", InternetAccessStatus.BLOCK);
        awaitWritten();

        assertEquals("Block", RouterStandIn.get("DeviceConfig", "NewAllowOrBlock"));
        assertEquals("00:00:5E:00:53:A2", RouterStandIn.get("DeviceConfig", "NewMACAddress"));
        // "ChangesApplied" shows that the finishing call of the blocking sequence also reached the
        // router.
        assertEquals("ChangesApplied", RouterStandIn.get("DeviceConfig", "NewStatus"));
    }

    /** Renaming a satellite from the edit-name dialog: SetNetgearDeviceName. */
    @Test
    public void renamedSatelliteIsStoredByTheRouter() throws Exception {
        viewModel.changeDeviceName(new DeviceNameChangeModel("00:00:5E:00:53:B1", "Kitchen", DeviceType.SATELLITE));
        awaitWritten();

        assertEquals("Kitchen", RouterStandIn.get("DeviceInfo", "Name"));
        assertEquals("00:00:5E:00:53:B1", RouterStandIn.get("DeviceInfo", "MAC"));
    }

    /** The writes run on the app's IO threads against the stand-in; their end is posted to the main looper. */
    private void awaitWritten() throws InterruptedException {
        // The first idle lets the posted start of the write reach the LiveData; asserting TRUE
        // proves a write actually began before the wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, viewModel.getDataWriting().getValue());
        // Loops while the flag is TRUE or null, sleeping 50 ms and idling the main looper, for at
        // most 30 seconds.
        for (long end = System.currentTimeMillis() + 30_000; !Boolean.FALSE.equals(viewModel.getDataWriting().getValue()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.FALSE, viewModel.getDataWriting().getValue());
        // A null error message means the write took the success path, not only that it ended.
        assertNull(viewModel.getSaveErrorMessage().getValue());
    }
}
