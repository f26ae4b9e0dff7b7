package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.FragmentAutoConnectWifiBinding;
import com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiActivity;
import com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiFragment;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkActivity;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.TimeUnit;

import stubs.router.RouterStandIn;

/**
 * A reboot from the router settings, the phone not brought back by the system's join dialog: the manual connect
 * screen. (Own class: the join screen comes through the screen router, one per process.)
 */
@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class RebootManualReconnectTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    private static void phoneOn(Context app, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * The progress screen waits while the router restarts; the join dialog cancelled with the phone on another network,
     * the manual connect screen opens; joined by hand, "connected" finds the router again and the overview shows.
     */
    @Test
    public void aCancelledJoinOpensTheManualConnectScreenWhichGoesOnOnceJoined() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        login.navController.openRouterSettings();
        Activity settings = OlderStartFlowTest.settle(login);
        settings.findViewById(R.id.reboot_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OlderStartFlowTest.settle(settings);
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES); // the router's reboot time, then the Wi-Fi restart delay
        Activity join = MeshWizardStartTest.until(settings, JoinNetworkActivity.class);
        assertNotNull(login.navController.currentProgressActivity);

        phoneOn(join.getApplication(), "NEIGHBOUR");
        MeshWizardStartTest.page(join, JoinNetworkFragment.class).getNewViewModel().onPrimaryCtaClicked(); // the join button
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(join.getApplication()).getNextStartedActivity();
        shadowOf(join).receiveResult(ask, Activity.RESULT_CANCELED, null);
        Activity manual = MeshWizardStartTest.until(join, AutoConnectWifiActivity.class);
        assertEquals(AutoConnectWifiActivity.class, manual.getClass());
        MeshWizardStartTest.page(manual, AutoConnectWifiFragment.class); ShadowLooper.idleMainLooper();
        com.torvilor.netgearup.AppStart.show(manual, "s33-manual");
        com.torvilor.netgearup.AppStart.show(login.navController.currentProgressActivity, "s33-progress");

        phoneOn(join.getApplication(), "HOME-WIFI"); // joined by hand
        FragmentAutoConnectWifiBinding page = DataBindingUtil.getBinding(MeshWizardStartTest.page(manual, AutoConnectWifiFragment.class).requireView());
        page.primaryCta.performClick();
        assertEquals(OverviewActivity.class, MeshWizardStartTest.until(manual, OverviewActivity.class).getClass());
    }
}
