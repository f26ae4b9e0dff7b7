package com.torvilor.nhora.dashboard.deviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.view.ConnectedDeviceDetailActivity;
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapFragment;
import com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsFragment;
import com.torvilor.nhora.dashboard.topology.NetworkMapActivity;
import com.torvilor.nhora.dashboard.topology.NetworkMapFragment;
import com.torvilor.nhora.dashboard.topology.NetworkMapViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.router.RouterStandIn;

/**
 * A tap on the router in the network map opens the device info pager by the routing table
 * (networkMap -> showDeviceInfo -> deviceInfo): its devices page lists the devices the router
 * stand-in reports on the router's access point (a device's row opens the older app's device detail),
 * its details page the router's model, serial number and LAN MAC address.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoFromNetworkMapTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void routerTappedOnTheMapShowsItsDevicesAndDetails() throws Exception {
        int port = RouterStandIn.start(0).getAddress().getPort();
        GlobalModeSetting.setAddress("127.0.0.1:" + port);
        RouterStandIn.set("DeviceInfo", "ModelName", "RBR860");
        RouterStandIn.set("LANConfigSecurity", "NewLANMACAddress", "00:00:5E:00:53:03");
        DeviceInfoFragment deviceInfo = routerTapped("RBR860");
        AttachedDevicesSoapFragment devices = once(deviceInfo.getChildFragmentManager(), AttachedDevicesSoapFragment.class);
        refreshed(deviceInfo);
        List<String> rows = texts(devices.getView());
        for (long end = System.currentTimeMillis() + 30_000; !(rows.contains("Laptop") && rows.contains("Phone")) && System.currentTimeMillis() < end; ) {
            idle();
            rows = texts(devices.getView());
        }
        assertTrue(rows.toString(), rows.contains("Laptop") && rows.contains("Phone"));

        // a device's row opens the older app's detail of that device
        RecyclerView list = devices.getView().findViewById(R.id.attach_devices_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Laptop")) list.getChildAt(i).performClick();
        }
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectedDeviceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("00:00:5E:00:53:A1", opened.getStringExtra("connected_device_mac"));

        ((ViewPager2) deviceInfo.getView().findViewById(R.id.pager)).setCurrentItem(1, false);
        DeviceDetailsFragment details = once(deviceInfo.getChildFragmentManager(), DeviceDetailsFragment.class);
        TextView serial = details.binding.satelliteSerialNumber;
        for (long end = System.currentTimeMillis() + 30_000; !"6LA00000A0001".equals(serial.getText().toString()) && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertEquals("6LA00000A0001", serial.getText().toString());
        assertEquals("RBR860", details.binding.tvHardwareVer.getText().toString());
        assertEquals("00:00:5E:00:53:03", details.binding.satelliteMac.getText().toString());
    }

    /** The network map with the router stand-in's router (of this model) tapped: the device info pager. */
    static DeviceInfoFragment routerTapped(String model) throws InterruptedException {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5c0ffee42");
        NetworkMapActivity map = Robolectric.buildActivity(NetworkMapActivity.class).setup().get();
        // the map's page as the routing table's transaction puts it in its screen
        NetworkMapFragment page = new NetworkMapFragment();
        Bundle args = new Bundle();
        args.putString("target", "networkMap");
        page.setArguments(args);
        map.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commitNow();
        NetworkMapViewModel viewModel = page.getFragmentViewModel();
        for (long end = System.currentTimeMillis() + 30_000; viewModel.getUiState().getValue().getRouterMacAddress().isEmpty() && System.currentTimeMillis() < end; ) {
            idle();
        }
        idle();

        // what the map's page calls when its router node is tapped
        viewModel.getNodeClickListener().onNetworkMapNodeCLick(viewModel.getUiState().getValue().getRouterMacAddress(), model);

        DeviceInfoFragment deviceInfo = once(map.getSupportFragmentManager(), DeviceInfoFragment.class);
        assertNotNull(deviceInfo);
        return deviceInfo;
    }

    /** The user pulls the screen down once it shows the router's state. */
    static void refreshed(DeviceInfoFragment deviceInfo) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; deviceInfo.getFragmentViewModel().getUiState().getValue().isRefreshing() && System.currentTimeMillis() < end; ) {
            idle();
        }
        deviceInfo.onRefresh();
    }

    /** The app's refreshes run on its IO threads against the stand-in; their results reach the main looper. */
    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T once(FragmentManager manager, Class<T> type) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            for (Fragment fragment : manager.getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            idle();
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
