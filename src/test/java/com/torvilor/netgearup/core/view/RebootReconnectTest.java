package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkActivity;
import com.torvilor.nhora.onboarding.joinNetwork.JoinNetworkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.router.RouterStandIn;

/**
 * After a reboot from the settings the phone is brought back onto the router's Wi-Fi (ConnectivityController's
 * auto-connect, as RebootHandler starts it); own class: the join screen comes through the screen router, one per process.
 */
@RunWith(RobolectricTestRunner.class)
public class RebootReconnectTest {

    private BaseActivity screen;

    @Before
    public void signIn() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        screen = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(screen);
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** A reboot the router doesn't take (it no longer answers) tells the user it went wrong. */
    @Test
    public void aRebootTheRouterDoesNotTakeSaysSo() throws Exception {
        RouterStandIn.stop();
        screen.rebootHandler.startReboot(screen);
        String said = screen.getString(R.string.something_went_wrong);
        OlderStartFlowTest.settle(screen, () -> said.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(said, ShadowToast.getTextOfLatestToast());
    }

    /** Once the router is back up, the join screen asks the system to add its Wi-Fi; on it, the app finds the router and shows the overview. */
    @Test
    public void afterTheRebootThePhoneRejoinsTheRouterAndTheOverviewShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen.rebootHandler.startReboot(screen);
        OlderStartFlowTest.settle(screen);
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES); // the router's reboot time, then the Wi-Fi restart delay
        Activity join = MeshWizardStartTest.until(screen, JoinNetworkActivity.class);
        assertEquals(JoinNetworkActivity.class, join.getClass());

        MeshWizardStartTest.page(join, JoinNetworkFragment.class).getNewViewModel().onPrimaryCtaClicked(); // the join button
        ShadowLooper.idleMainLooper();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        assertEquals("HOME-WIFI", wifi.getNetworkSuggestions().get(0).getSsid());
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, ask.getAction());

        WifiInfo info = ShadowWifiInfo.newInstance(); // the phone is back on the router's Wi-Fi
        shadowOf(info).setSSID("HOME-WIFI");
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(join).receiveResult(ask, Activity.RESULT_OK, new Intent().putIntegerArrayListExtra(
                Settings.EXTRA_WIFI_NETWORK_RESULT_LIST, new ArrayList<>(List.of(Settings.ADD_WIFI_RESULT_SUCCESS))));
        assertTrue(join.isFinishing());
        assertEquals(OverviewActivity.class, MeshWizardStartTest.until(join, OverviewActivity.class).getClass());
    }
}
