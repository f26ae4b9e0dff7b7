package com.torvilor.nhora.dashboard.topology;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.torvilor.netgearup.LauncherActivity;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

/**
 * The network map: its view model, as the app's Hilt graph gives it to a screen, refreshes the
 * router (DeviceInfo GetInfo), its satellites (GetAllSatellites) and its LAN MAC address
 * (LANConfigSecurity GetInfo) from the router stand-in over the newer SOAP layer.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMapFromRouterTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void mapShowsTheRouterAndSatellitesTheRouterReports() throws Exception {
        int port = RouterStandIn.start(0).getAddress().getPort();
        GlobalModeSetting.setAddress("127.0.0.1:" + port);
        RouterStandIn.set("DeviceInfo", "ModelName", "RBR860");
        RouterStandIn.set("LANConfigSecurity", "NewLANMACAddress", "00:00:5E:00:53:0A");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5c0ffee42");
        LauncherActivity screen = Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN)).create().get();
        NetworkMapViewModel viewModel = new ViewModelProvider(screen).get(NetworkMapViewModel.class);
        LiveData<NetworkMapViewModel.NetworkMapUiState> shown = FlowLiveDataConversions.asLiveData(viewModel.getUiState());
        shown.observeForever(state -> { });

        viewModel.refresh();
        // The refresh runs on the app's IO threads against the stand-in; the map state is read on the main looper.
        for (long end = System.currentTimeMillis() + 30_000; !isShown(shown.getValue()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        NetworkMapViewModel.NetworkMapUiState state = shown.getValue();
        assertEquals("RBR860", state.getRouter().getModelName());
        assertEquals("6LA00000A0001", state.getRouter().getSerialNumber());
        assertEquals(1, state.getSatellites().size());
        assertEquals("00:00:5E:00:53:B1", state.getSatellites().get(0).getMacAddress());
        assertEquals("00:00:5E:00:53:0A", state.getRouterMacAddress());
    }

    private static boolean isShown(NetworkMapViewModel.NetworkMapUiState state) {
        return state != null && state.getRouter() != null && "RBR860".equals(state.getRouter().getModelName())
                && !state.getSatellites().isEmpty() && !state.getRouterMacAddress().isEmpty();
    }
}
