package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.torvilor.netgearup.LauncherActivity;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoViewModel;
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel;
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.router.RouterStandIn;

/**
 * The router's attached devices: the device info view model's refresh reads GetAttachDevice2 from
 * the router stand-in, and the attached-devices list of one access point shows its devices.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachedDevicesFromRouterTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void listShowsTheDevicesTheRouterReportsForItsAccessPoint() throws Exception {
        int port = RouterStandIn.start(0).getAddress().getPort();
        GlobalModeSetting.setAddress("127.0.0.1:" + port);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5c0ffee42");
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("mac", "00:00:5e:00:53:03").putExtra("isRouter", true);
        ViewModelProvider screen = new ViewModelProvider(Robolectric.buildActivity(LauncherActivity.class, intent).create().get());
        DeviceInfoViewModel deviceInfo = screen.get(DeviceInfoViewModel.class);
        AttachedDevicesSoapViewModel list = screen.get(AttachedDevicesSoapViewModel.class);
        FlowLiveDataConversions.asLiveData(deviceInfo.getUiState()).observeForever(state -> { });
        list.getAttachedDeviceUIState().observeForever(devices -> { });
        shadowOf(Looper.getMainLooper()).idle();

        deviceInfo.refresh();
        // The refresh runs on the app's IO threads against the stand-in; the list is read on the main looper.
        for (long end = System.currentTimeMillis() + 30_000; list.getItems().size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<AttachedDeviceSoapUIModel> items = list.getItems();
        assertEquals(2, items.size());
        assertEquals("Laptop", items.get(0).getName());
        assertEquals("00:00:5E:00:53:A1", items.get(0).getMacAddress());
        assertEquals("Phone", items.get(1).getName());
        assertEquals("192.0.2.11", items.get(1).getIpAddress());
    }
}
