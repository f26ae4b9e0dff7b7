package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.torvilor.netgearup.core.view.WizardActivity;

import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo;
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationWifiInfo;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiActivity;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiAndroid10Fragment;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.Action;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.ui.ScreenRoutingActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining the phone to the Wi-Fi network the router was set up with (Android 10 and later: the app
 * suggests the network and opens the system's internet panel). Once the phone is on that network
 * the screen goes on to the survey offer (when its flag is on) and then to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinWiFiTest {

    /** The next activity the app starts, waiting for background work (null if none came). */
    static Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(100);
        }
        return next;
    }

    /** The dashboard's start once it came (null if none came; the host screen's own checks may start others first). */
    static Intent dashboard() throws InterruptedException {
        Intent next;
        do {
            next = nextStarted();
        } while (next != null && !WizardActivity.class.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** The join screen once the phone joined the network it offers (flags as the test set them). */
    static JoinWiFiActivity joined() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the customize step stored the network the router is set up with
        RouterCustomizationInfo customized = new RouterCustomizationInfo(null, null, new RouterCustomizationWifiInfo("HomeMesh", "s3cret-pass"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> OnboardingStoreRepository.Companion.getInstance().updateCustomizeInfo(customized, c));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // the router was configured already: the configure step routes on to joining the Wi-Fi
        Intent host = ScreenRoutingActivity.Companion.getIntent(app, new Action("present", "checklist", null, null, null, null));
        Robolectric.buildActivity(ChecklistActivity.class, host).setup();
        ScreenRouterService.INSTANCE.dispatchAction("configure", ActionEvent.JOIN_WIFI);
        Intent join = nextStarted();
        assertNotNull(join);
        assertEquals(JoinWiFiActivity.class.getName(), join.getComponent().getClassName());
        JoinWiFiActivity shown = Robolectric.buildActivity(JoinWiFiActivity.class, join).setup().get();

        AppStart.viewOnceShown(shown, R.id.btn_join_wifi).performClick();
        Intent panel = nextStarted();
        assertNotNull(panel);
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, panel.getAction());

        // the user joins the network in the panel and closes it
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeMesh");
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(shown).receiveResult(panel, Activity.RESULT_CANCELED, null);

        // joined: the screen goes on to the onboarding survey offer
        JoinWiFiAndroid10Fragment screen = (JoinWiFiAndroid10Fragment) shown.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (int i = 0; i < 300 && screen.getNewViewModel().getGotoSurvey().getValue() == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(Boolean.TRUE, screen.getNewViewModel().getGotoSurvey().getValue());
        return shown;
    }

    @Test
    public void phoneOnTheSetUpNetworkGoesOnToTheDashboard() throws Exception {
        AppStart.giveDeviceAnId();
        AppStart.setKillSwitch(true);
        joined();
        // no survey offered (its flag is off): the join screen routes on under its own name to the dashboard
        assertNotNull(dashboard());
    }
}
