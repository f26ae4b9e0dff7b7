package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.view.ConnectWifiInstructionsActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The router's admin login at the older start with the phone's Wi-Fi turned off. (Own class: the screen router is one per process.) */
@RunWith(RobolectricTestRunner.class)
public class WiFiOffAtLoginTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Wi-Fi turned off before signing in to the router: the steps to join its Wi-Fi open, for Wi-Fi off. */
    @Test
    public void signingInWithWiFiOffOpensTheStepsToJoinTheWiFi() throws Exception {
        Activity login = OlderStartFlowTest.agreeToTerms();
        ((WifiManager) login.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);

        Activity shown = OlderStartFlowTest.logIn(login, RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        assertEquals(ConnectWifiInstructionsActivity.class, shown.getClass());
        AppStart.show(shown, "s33-wifioff");
        assertEquals(DetectionResponse.DetectionError.PD_WIFI_OFF, shown.getIntent().getSerializableExtra(ConnectWifiInstructionsActivity.DETECTION_ERROR_KEY));
    }
}
