package com.torvilor.netgearup;

import android.app.Activity;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.network.NetworkManager;
import com.torvilor.nhora.network.chp.ChpApiImpl;
import com.torvilor.nhora.onboarding.cob.configure.ConfigurationActivity;
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationStatusActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeWifiFragment;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingActivity;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiActivity;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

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
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("cloud.url.CHP");
    }

    /** The cloud calls of the configuration go to the cloud stand-in, or (not answering) to a path it serves nothing on. */
    private static void answering(boolean answering, int port) {
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + (answering ? "/UpBackend/" : "/none/"));
        ChpApiImpl.reset();
    }

    @Test
    public void retryAsksTheFailedScreensCallAgainAndGoesOn() throws Exception {
        AppStart.startRouter();
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        answering(true, port);
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder()
            .setDefaultProcessName(RuntimeEnvironment.getApplication().getPackageName()).build());
        AppStart.giveDeviceAnId();
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        AtomicReference<NetworkManager.RequestStatus> registered = new AtomicReference<>();
        NetworkManager.INSTANCE.startRequest(NetworkManager.INSTANCE.registration("6LA1234567", "Cabin"))
            .getRequestStatusLiveData().observeForever(registered::set);
        AccountSessionTest.until(() -> registered.get() instanceof NetworkManager.RequestStatus.Succeeded);

        Activity shown = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        ScreenRouterService.INSTANCE.dispatchAction("setupSecurity", ActionEvent.CONTINUE, new Bundle());
        CustomizeViewModel chosen = AppStart.fragmentOnceShown((CustomizeActivity) shown, CustomizeWifiFragment.class).getFragmentViewModel();
        chosen.getAnswer1().setValue("Rex");
        chosen.getAnswer2().setValue("Oslo");
        chosen.getSsid().setValue("Cabin Net");
        chosen.getPassphrase().setValue("pine-cone-42");
        // the configuration's first call gets no answer the app can read: the troubleshooting screen follows
        answering(false, port);
        chosen.onContinueClick();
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
