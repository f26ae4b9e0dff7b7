package com.torvilor.netgearup.extender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.ChangeAdminPasswordActivity;
import com.torvilor.netgearup.core.view.SecurityQuestionsActivity;
import com.torvilor.netgearup.core.view.MeshWizardStartTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.extender.view.ExtenderWizardActivity;
import com.torvilor.netgearup.extender.view.NetworkListActivity;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkActivity;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * The extender picked on the product selection, with the phone on its setup network: the wizard finds it, logs in and
 * reads its information, features and Wi-Fi, then checks whether it was set up before.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtenderSetupTest {

    @Before
    public void startExtender() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        AppStart.extender();
    }

    @After
    public void stopExtender() {
        RouterDetectionService.setMockWebServerAddress("");
        RouterStandIn.stop();
    }

    /** The extender picked on the product selection, with the phone on its setup network, as far as its Wi-Fi info. */
    private static BaseActivity pickExtender() throws Exception {
        AppStart.onWifi(ExtenderWizardController.EXT_DEFAULT_SSID);
        Activity selection = OlderStartFlowTest.setUpNewSystem();

        selection.findViewById(R.id.ll_product_router).findViewById(R.id.ll_item).performClick();
        Activity wizard = OlderStartFlowTest.settle(selection);
        assertEquals(ExtenderWizardActivity.class, wizard.getClass());
        wizard.findViewById(R.id.setup_button).performClick(); // positioned
        OlderStartFlowTest.settle(wizard);
        wizard.findViewById(R.id.setup_button).performClick(); // plugged in
        OlderStartFlowTest.settle(wizard);
        return (BaseActivity) wizard;
    }

    /** An extender set up before is read, then the "already set up" dialog names the network joined; continuing goes on with the setup. */
    @Test
    public void setUpExtenderIsReadAndOffersToContinue() throws Exception {
        BaseActivity shown = pickExtender();
        assertEquals("4XT00000E0007", shown.routerStatusModel.serialNumber);
        assertEquals(true, shown.wizardStatusModel.stepGetDeviceInfo.isCompleted());
        assertEquals(true, shown.wizardStatusModel.stepGatherWlanInfo.isCompleted());

        Dialog alreadySetUp = ShadowDialog.getLatestDialog();
        assertTrue(alreadySetUp.isShowing());
        assertEquals(shown.getString(R.string.extender_already_setup).replace("{?}", ExtenderWizardController.EXT_DEFAULT_SSID),
                ((TextView) alreadySetUp.findViewById(R.id.tv_blank_state_title)).getText().toString());
        assertEquals(false, shown.wizardStatusModel.stepCheckBlankState.isCompleted());

        alreadySetUp.findViewById(R.id.tv_continue).performClick();
        OlderStartFlowTest.settle(shown);
        assertFalse(alreadySetUp.isShowing());
        assertEquals(true, shown.wizardStatusModel.stepCheckBlankState.isCompleted());
        assertEquals(true, shown.wizardStatusModel.stepGetWirelessRegion.isCompleted());
    }

    /** A factory-new extender takes its factory admin login and goes past the blank-state check without a dialog. */
    @Test
    public void factoryNewExtenderSetupContinuesAfterLogin() throws Exception {
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        BaseActivity shown = pickExtender();

        assertEquals(true, shown.wizardStatusModel.stepAuthenticate.isCompleted());
        assertEquals("4XT00000E0007", shown.routerStatusModel.serialNumber);
        assertEquals(true, shown.wizardStatusModel.stepCheckBlankState.isCompleted());
        assertEquals(true, shown.wizardStatusModel.stepGetWirelessRegion.isCompleted());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); // the start menu closed, no other
    }

    /** The "found" and "let's connect" screens of the picked extender: the list of the networks it scanned, once scanned. */
    private static Activity scannedNetworks(BaseActivity wizard) throws Exception {
        wizard.findViewById(R.id.setup_button).performClick(); // found
        OlderStartFlowTest.settle(wizard);
        wizard.findViewById(R.id.setup_button).performClick(); // let's connect to the router
        Activity list = OlderStartFlowTest.settle(wizard);
        for (int i = 0; i < 5 && !Boolean.TRUE.equals(wizard.wizardStatusModel.stepScanNetworks.isCompleted()); i++) {
            list = OlderStartFlowTest.settle(list); // the scan's result is asked for 5 s after the scan started
        }
        return list;
    }

    /**
     * Past the region step: the "found" and "let's connect" screens lead to the networks the extender scanned, by band,
     * the strongest signal first; pulling the list down scans again.
     */
    @Test
    public void foundExtenderScansTheNetworksToJoin() throws Exception {
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("WLAN:2G", "APListXML", "<AP><Radio>2.4G</Radio><SSID>HOME-WIFI</SSID><Channel>6</Channel>"
                + "<Security>WPA2-PSK</Security><MAC>00:00:5E:00:53:10</MAC><SignalStrength>40</SignalStrength></AP><AP><Radio>2.4G</Radio>"
                + "<SSID>NEIGHBOUR</SSID><Channel>1</Channel><Security>WPA2-PSK</Security><MAC>00:00:5E:00:53:20</MAC><SignalStrength>85</SignalStrength></AP>");
        BaseActivity wizard = pickExtender();
        Activity list = scannedNetworks(wizard);
        assertEquals("USA", wizard.routerStatusModel.selectedRegionCode); // the extender's own region, taken without asking

        assertEquals(NetworkListActivity.class, list.getClass());
        assertEquals(true, wizard.wizardStatusModel.stepScanNetworks.isCompleted());
        RecyclerView networks = list.findViewById(R.id.rv_network_list);
        assertEquals(3, networks.getAdapter().getItemCount()); // and "other network"
        assertEquals("NEIGHBOUR", ((TextView) networks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ssid)).getText().toString());
        assertEquals("85", wizard.routerStatusModel.getBandStatusExtHashMap().get("2.4G").get(0).getSignalStrength());

        // pulling the list down scans again: no "scanning" dialog over its spinner, which stops once the networks came back
        SwipeRefreshLayout pull = ((NetworkListActivity) list).getSwipeRefreshLayout();
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the scan starts half a second after the pull
        assertNull(wizard.navController.getProgressDialog());
        for (int i = 0; i < 5 && !Boolean.TRUE.equals(wizard.wizardStatusModel.stepScanNetworks.isCompleted()); i++) {
            OlderStartFlowTest.settle(list);
        }
        assertFalse(pull.isRefreshing());
    }

    /**
     * The home network picked (no 5 GHz one) and its password typed: the extender joins it, its verify result reads it
     * connected, and the extender's own Wi-Fi takes the home network's name and password; the phone is then asked onto
     * it and joins it, finds the extender there by mDNS and logs in again; the user sets the extender's admin login and
     * security answers, and the finished setup marks the extender set up.
     */
    @Test
    public void extenderJoinsThePickedNetworkIsFoundThereAndItsSetupFinishes() throws Exception {
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("WLAN:2G", "APListXML", "<AP><Radio>2.4G</Radio><SSID>UPSTAIRS</SSID><Channel>6</Channel>"
                + "<Security>WPA2-PSK</Security><MAC>00:00:5E:00:53:10</MAC></AP>");
        BaseActivity wizard = pickExtender();
        Activity list = scannedNetworks(wizard);
        ((RecyclerView) list.findViewById(R.id.rv_network_list)).findViewHolderForAdapterPosition(0).itemView.performClick(); // the 2.4 GHz network
        Activity fiveG = OlderStartFlowTest.settle(list);
        ViewGroup screen = (ViewGroup) fiveG.findViewById(R.id.rv_network_list).getParent();
        screen.getChildAt(screen.indexOfChild(fiveG.findViewById(R.id.rv_network_list)) + 1).performClick(); // skip: no 5 GHz network
        Activity password = OlderStartFlowTest.settle(fiveG);
        ((TextView) password.findViewById(R.id.et_password)).setText("upstairs-pass");
        password.findViewById(R.id.btn_next).performClick();
        Activity shown = password;
        for (int i = 0; i < 40 && !Boolean.TRUE.equals(wizard.wizardStatusModel.stepConfigAPInterfaceExt.isCompleted()); i++) {
            shown = OlderStartFlowTest.settle(shown); // the verify result is asked for 30 s after the extender took the network
        }

        assertEquals(true, wizard.wizardStatusModel.stepVerifyPassword.isCompleted());
        assertEquals(true, wizard.wizardStatusModel.stepConfigAPInterfaceExt.isCompleted());
        assertEquals("UPSTAIRS", wizard.routerStatusModel.getBand2GStatus().getPendingNewSsid());
        assertEquals("UPSTAIRS", RouterStandIn.get("WLAN:5G", "NewSSID")); // the extender's own 5 GHz Wi-Fi
        assertEquals("upstairs-pass", RouterStandIn.get("WLAN:5G", "NewWPAPassphrase"));

        // after the extender's 30 s the join screen suggests the home network, with its password, to the phone
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        Activity join = MeshWizardStartTest.until(shown, JoinNetworkActivity.class);
        MeshWizardStartTest.page(join, JoinNetworkFragment.class).getNewViewModel().onPrimaryCtaClicked();
        ShadowLooper.idleMainLooper();
        assertEquals("UPSTAIRS", wifi.getNetworkSuggestions().get(0).getSsid());
        assertEquals("upstairs-pass", wifi.getNetworkSuggestions().get(0).getPassphrase());

        // the phone joins it and the join screen hands back to the wizard, which looks for the extender there by mDNS:
        // the extender answers (AppStart.HomeNetwork), is found at its address, logs in with its admin login and is the one set up (serial)
        AppStart.onWifi("UPSTAIRS");
        shadowOf(join).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putIntegerArrayListExtra(
                Settings.EXTRA_WIFI_NETWORK_RESULT_LIST, new ArrayList<>(List.of(Settings.ADD_WIFI_RESULT_SUCCESS))));
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS); // the extender is looked for 5 s after the join
        assertTrue(join.isFinishing());
        assertEquals("EX7500", wizard.routerStatusModel.extServiceHashMap.get("127.0.0.1").model);
        for (int i = 0; i < 10 && wizard.navController.currentExtenderWizardActivity == null; i++) {
            OlderStartFlowTest.settle(wizard);
        }
        Activity found = OlderStartFlowTest.settle(wizard.navController.currentExtenderWizardActivity);
        assertEquals(found.getString(R.string.connected_to), ((TextView) found.findViewById(R.id.instruction_head)).getText().toString());
        found.findViewById(R.id.setup_button).performClick();
        Activity admin = MeshWizardStartTest.until(found, ChangeAdminPasswordActivity.class);
        assertTrue(wizard.wizardStatusModel.stepAutoConnectExt.isCompleted());
        ((TextView) admin.findViewById(R.id.setup_username)).setText("upstairs-admin");
        ((TextView) admin.findViewById(R.id.setup_password)).setText("NewAdminPass42");
        admin.findViewById(R.id.reset_password_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent questions = shadowOf(app).getNextStartedActivity();
        assertEquals(SecurityQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        Activity answers = Robolectric.buildActivity(SecurityQuestionsActivity.class, questions).setup().get();
        ((Spinner) answers.findViewById(R.id.security_question1)).setSelection(0);
        ((TextView) answers.findViewById(R.id.security_answer1)).setText("Rex");
        ((TextView) answers.findViewById(R.id.security_answer2)).setText("Paris");
        answers.findViewById(R.id.security_questions_button).performClick();
        for (int i = 0; i < 40 && !Boolean.TRUE.equals(wizard.wizardStatusModel.stepGetMDNSData.isCompleted()); i++) {
            Thread.sleep(250); // the extender's answers come on the services' threads
            OlderStartFlowTest.settle(answers);
        }
        assertEquals("upstairs-admin", RouterStandIn.get("DeviceConfig", "NewUsername"));
        assertEquals("NewAdminPass42", RouterStandIn.get("admin", "Password"));
        assertEquals("Rex", RouterStandIn.get("admin", "Answer1"));

        // the firmware checked, the wizard says the extender is up and running; going on marks it set up
        Activity done = OlderStartFlowTest.settle(wizard.navController.currentExtenderWizardActivity);
        assertEquals(done.getString(R.string.setup_up_and_running), ((TextView) done.findViewById(R.id.instruction_head)).getText().toString());
        done.findViewById(R.id.setup_button).performClick();
        for (int i = 0; i < 20 && !Boolean.TRUE.equals(wizard.wizardStatusModel.stepSetBlankState.isCompleted()); i++) {
            Thread.sleep(250);
            OlderStartFlowTest.settle(done);
        }
        assertEquals("0", RouterStandIn.get("DeviceConfig", "BlankState"));
    }
}
