package com.torvilor.netgearup;

import android.app.Activity;
import android.view.View;


import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.network.chp.ChpApiImpl;
import com.torvilor.nhora.onboarding.cob.configure.ConfigurationActivity;
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationStatusActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingActivity;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;

/**
 * The configuration of the newer start whose cloud calls fail: the troubleshooting screen's "retry" brings back
 * the screen that failed (the configuration, then its status), which asks the cloud again and, answered, goes on
 * (to the status, then to joining the Wi-Fi).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationStatusRetryTest {

    @After
    public void stop() {
        new ConfigurationStatusDoneTest().stop();
    }

    /** The cloud calls of the configuration go to the cloud stand-in, or (not answering) to a path it serves nothing on. */
    private static void answering(boolean answering, int port) {
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + (answering ? "/UpBackend/" : "/none/"));
        ChpApiImpl.reset();
    }

    @Test
    public void retryAsksTheFailedScreensCallAgainAndGoesOn() throws Exception {
        ConfigurationStatusDoneTest.registeredRouter();
        int port = new java.net.URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY)).getPort();
        CustomizeActivity shown = ConfigurationStatusDoneTest.customizeScreen();
        View chosen = CreateWifiNetworkTest.customized(shown);
        // the configuration's first call gets no answer the app can read: the troubleshooting screen follows
        answering(false, port);
        chosen.performClick();
        Activity troubleshooting = AppStart.followUntil(AppStart.followUntil(shown, ConfigurationActivity.class), TroubleshootingActivity.class);
        assertEquals(TroubleshootingActivity.class, troubleshooting.getClass());

        // the cloud answers again; "retry": the configuration screen again, which sets it this time
        answering(true, port);
        AppStart.viewOnceShown(troubleshooting, R.id.btn_primary).performClick();
        Activity configure = AppStart.followUntil(troubleshooting, ConfigurationActivity.class);
        assertEquals(ConfigurationActivity.class, configure.getClass());
        for (int i = 0; i < 300 && configure.findViewById(R.id.btn_notify_continue) == null; i++) {
            Thread.sleep(100);
            AppStart.follow(configure);
        }

        // the same for the status call: the troubleshooting screen follows the status screen
        answering(false, port);
        configure.findViewById(R.id.btn_notify_continue).performClick();
        troubleshooting = AppStart.followUntil(AppStart.followUntil(configure, ConfigurationStatusActivity.class), TroubleshootingActivity.class);
        assertEquals(TroubleshootingActivity.class, troubleshooting.getClass());

        // "retry": the status screen again, whose status is done
        answering(true, port);
        AppStart.viewOnceShown(troubleshooting, R.id.btn_primary).performClick();
        Activity again = AppStart.followUntil(troubleshooting, ConfigurationStatusActivity.class);
        assertEquals(ConfigurationStatusActivity.class, again.getClass());
        assertEquals(JoinWiFiActivity.class, AppStart.followUntil(again, JoinWiFiActivity.class).getClass());
    }
}
