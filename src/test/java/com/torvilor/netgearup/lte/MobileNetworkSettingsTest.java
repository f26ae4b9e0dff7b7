package com.torvilor.netgearup.lte;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.MeshSystemScreensTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.SettingsSelectionActivity;
import com.torvilor.netgearup.lte.view.AddApnActivity;
import com.torvilor.netgearup.lte.view.ApnSetupActivity;
import com.torvilor.netgearup.lte.view.InternetSelectionActivity;
import com.torvilor.netgearup.lte.view.LteNetworkListActivity;
import com.torvilor.netgearup.lte.view.MobileNetworkSettingActivity;
import com.torvilor.netgearup.lte.view.PinSecurityToggleActivity;
import com.torvilor.netgearup.orbi.view.TopologyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/** An LTE router's mobile network settings, from the settings list: its internet type is read and changed on the router, its APN read and shown in its edit form; its mobile service on the network map. */
@RunWith(RobolectricTestRunner.class)
public class MobileNetworkSettingsTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceInfo", "ModelName", "LBR20");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void internetTypeIsReadAndChangedOnTheRouter() throws Exception {
        Activity mobile = openMobileNetworkSettings();
        clickRow(mobile, R.id.list_mobile_network_setting, mobile.getString(R.string.internet_type));
        Activity internetType = OlderStartFlowTest.settle(mobile);
        assertEquals(InternetSelectionActivity.class, internetType.getClass());
        // the router's failover type is the one ticked, so saving it again is not offered
        assertEquals(false, internetType.findViewById(R.id.btn_save).isEnabled());

        clickRow(internetType, R.id.list_internet, internetType.getString(R.string.eth_only));
        internetType.findViewById(R.id.btn_save).performClick();
        OlderStartFlowTest.settle(internetType);
        assertEquals("WAN1_Only", RouterStandIn.get("WAN3GinterfaceConfig", "NewWANAccessType"));
        // Ethernet only is no failover, so setting the system up again for it is offered
        assertEquals(internetType.getString(R.string.change_internet_type_desc),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void apnIsReadFromTheRouter() throws Exception {
        RouterStandIn.set("WAN3GinterfaceConfig", "ApnName", "internet.example");
        RouterStandIn.set("WAN3GinterfaceConfig", "Type", "IPv4v6");
        Activity mobile = openMobileNetworkSettings();
        clickRow(mobile, R.id.list_mobile_network_setting, mobile.getString(R.string.apn_setup));
        Activity apn = OlderStartFlowTest.settle(mobile);
        assertEquals(ApnSetupActivity.class, apn.getClass()); // the router has an APN: it is shown, not asked for
        assertEquals("internet.example", ((TextView) apn.findViewById(R.id.tv_apn_name)).getText().toString());
        apn.findViewById(R.id.btn_primary).performClick(); // edit: the form holds the router's APN and type (the type list's row is the TextView its adapter fills)
        Activity edit = OlderStartFlowTest.settle(apn);
        assertEquals(AddApnActivity.class, edit.getClass());
        assertEquals("internet.example", ((TextView) edit.findViewById(R.id.et_apn_value)).getText().toString());
        assertEquals("IPv4v6", ((TextView) ((android.widget.Spinner) edit.findViewById(R.id.spinner_pdp)).getSelectedView()).getText().toString());
    }

    /** The SIM's PIN changed from its security screen: the router gets the current PIN as the old one and the typed new one as the new. */
    @Test
    public void simPinIsChangedOnTheRouter() throws Exception {
        Activity mobile = openMobileNetworkSettings();
        clickRow(mobile, R.id.list_mobile_network_setting, mobile.getString(R.string.sim_security));
        Activity toggle = OlderStartFlowTest.settle(mobile);
        assertEquals(PinSecurityToggleActivity.class, toggle.getClass()); // the SIM is neither PIN- nor PUK-locked
        toggle.findViewById(R.id.tv_change_pin).performClick();
        Activity change = OlderStartFlowTest.settle(toggle);
        ((TextView) change.findViewById(R.id.et_old_pin)).setText("1234");
        ((TextView) change.findViewById(R.id.et_new_pin)).setText("5678");
        change.findViewById(R.id.btn_save).performClick();
        OlderStartFlowTest.settle(change);

        assertEquals("1234", RouterStandIn.get("WAN3GinterfaceConfig", "OldPINCode"));
        assertEquals("5678", RouterStandIn.get("WAN3GinterfaceConfig", "NewPINCode"));
    }

    /** Manual network selection: the router's scan lists the networks but a forbidden one (stat 3); the row tapped is the network the router is set to. */
    @Test
    public void theNetworkPickedFromTheScanIsSetOnTheRouter() throws Exception {
        RouterStandIn.set("WAN3GinterfaceConfig", "NewMode", "1"); // automatic
        RouterStandIn.set("WAN3GinterfaceConfig", "NewNetworkList",
                "LongName=Barred Net|ShortName=BN|Plmn=00101|Stat=3|Act=7;LongName=Open Net|ShortName=ON|Plmn=00102|Stat=1|Act=7");
        Activity mobile = openMobileNetworkSettings();
        clickRow(mobile, R.id.list_mobile_network_setting, mobile.getString(R.string.network_selection));
        Activity networks = OlderStartFlowTest.settle(mobile);
        assertEquals(LteNetworkListActivity.class, networks.getClass());
        networks.findViewById(R.id.iv_selection_switch).performClick(); // manual: the router scans
        OlderStartFlowTest.settle(networks);
        RecyclerView rows = networks.findViewById(R.id.recyclerview_scan_network);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // Open Net
        networks.findViewById(R.id.bt_save).performClick();
        OlderStartFlowTest.settle(networks);
        assertEquals("00102", RouterStandIn.get("WAN3GinterfaceConfig", "NewPlmn"));
    }

    /** A router without mobile service: the dashboard's poll asks the router for it, and the network map holds it for its signal bar. */
    @Test
    public void theMobileServiceReachesTheNetworkMap() throws Exception {
        RouterStandIn.set("WAN3GinterfaceConfig", "NewPSServiceType", "NONE");
        Activity overview = OlderStartFlowTest.wizardEnded((com.torvilor.netgearup.core.view.BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD));
        MeshSystemScreensTest.tapTile(overview, "network_map");
        TopologyActivity map = (TopologyActivity) OlderStartFlowTest.settle(overview);
        for (long end = System.currentTimeMillis() + 60_000; map.routerStatusModel.getPsService() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the router's answer comes on the service's thread
            OlderStartFlowTest.settle(map);
        }
        assertEquals("NONE", map.routerStatusModel.getPsService());
    }

    private static Activity openMobileNetworkSettings() throws Exception {
        OlderStartFlowTest.wizardEnded((com.torvilor.netgearup.core.view.BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD)); // the wizard's end opens the overview
        SettingsSelectionActivity settings = Robolectric.buildActivity(SettingsSelectionActivity.class).setup().get();
        settings.lteHandler.registerLteHandlerCallbacks(); // as the dashboard does for an LTE router
        clickRow(settings, R.id.list_wifi_settings_selection, settings.getString(R.string.mobile_network_setting));
        Activity mobile = OlderStartFlowTest.settle(settings);
        assertEquals(MobileNetworkSettingActivity.class, mobile.getClass());
        return mobile;
    }

    private static void clickRow(Activity activity, int listId, String label) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }
}
