package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.view.components.ProgressActivity;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.EnumSet;

import stubs.router.RouterStandIn;

/** The older app's dashboard as the mesh wizard's end opens it after the router login: its tiles and its menu. */
@RunWith(RobolectricTestRunner.class)
public class OverviewDashboardTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @After
    public void forgetParentalControlsShown() {
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().clear();
        CircleSupportedHelper.setCanShowSPCTile(false);
    }

    private static Activity overview() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        return OlderStartFlowTest.wizardEnded(login);
    }

    /** The text under the tile of the given kind, as the dashboard's grid draws it. */
    static String tileInfo(Activity overview, String kind) {
        return ((TextView) MeshSystemScreensTest.tileView(overview, kind).findViewById(R.id.item_info)).getText().toString();
    }

    /** The Wi-Fi tile names the router's 2.4 GHz network, the device tile counts the devices the router reports attached. */
    @Test
    public void tilesShowTheRoutersWiFiNameAndDeviceCount() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewSSID", "LAKE-HOUSE");
        Activity overview = overview();

        assertEquals(OverviewActivity.class, overview.getClass());
        assertEquals("\"LAKE-HOUSE\"", tileInfo(overview, "wifi_settings"));
        assertEquals(overview.getString(R.string.dashboard_device_list_tile_info, 2), tileInfo(overview, "device_list"));
    }

    /** With parental controls shown for the router and no online count kept yet, the device tile counts the router's attached devices. */
    @Test
    public void deviceTileCountsAttachedDevicesBeforeTheCloudCountIsKept() throws Exception {
        Activity overview = overview();
        BaseActivity base = (BaseActivity) overview;
        base.routerStatusModel.getFeatureList().setCDIL(1.0);
        base.routerStatusModel.getFeatureList().setCirclev2Support(1.0);
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().addAll(EnumSet.allOf(CircleSupportedHelper.SPCCriteriaProgress.class));
        base.localStorageModel.saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, "",
                base.routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
        CircleSupportedHelper.setCanShowSPCTile(true);

        assertEquals(overview.getString(R.string.dashboard_device_list_tile_info, 2), tileInfo(overview, "device_list"));
    }

    /**
     * The phone leaves the Wi-Fi while the dashboard shows (the system's Wi-Fi broadcast): its "connecting" banner appears;
     * back on the router's Wi-Fi, the banner goes and the loading view shows while the dashboard logs in to the router
     * again, until the router answered.
     */
    @Test
    public void leavingTheWiFiShowsTheConnectingBannerAndComingBackLogsInAgain() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewSSID", "LAKE-HOUSE");
        Activity overview = overview();
        assertEquals(View.GONE, overview.findViewById(R.id.dashboard_connecting).getVisibility());

        NetworkInfo left = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED);
        overview.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, left));
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, overview.findViewById(R.id.dashboard_connecting).getVisibility());

        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("LAKE-HOUSE");
        shadowOf(overview.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(home);
        NetworkInfo back = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        overview.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, back));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overview.findViewById(R.id.dashboard_connecting).getVisibility());
        assertEquals(View.VISIBLE, overview.findViewById(R.id.loadingView).getVisibility());

        OlderStartFlowTest.settle(overview);
        assertEquals(View.GONE, overview.findViewById(R.id.loadingView).getVisibility());
    }

    /**
     * Reboot in the dashboard's menu, confirmed: the router stand-in is rebooted and the rebooting screen opens; once the router
     * took the reboot it searches for the router's Wi-Fi (the restart delay is the whole reboot time).
     */
    @Test
    public void menuRebootRebootsTheRouterAndShowsTheRebootingScreen() throws Exception {
        Activity overview = overview();
        overview.findViewById(R.id.hamburger_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_reboot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the click over through the looper
        Activity shown = OlderStartFlowTest.settle(overview);

        assertEquals(ProgressActivity.class, shown.getClass());
        assertEquals(shown.getString(R.string.searching_for_ssid, "HOME-WIFI"), ((TextView) shown.findViewById(R.id.instruction_head)).getText().toString());
        assertEquals("1", RouterStandIn.get("DeviceConfig", "Reboots"));
    }
}
