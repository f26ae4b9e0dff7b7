package com.torvilor.netgearup;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiActivity;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.network.NetworkManager;
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationSharedViewModel;
import com.torvilor.nhora.onboarding.cob.configure.ConfigurationActivity;
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationStatusActivity;
import com.torvilor.nhora.onboarding.configurestatus.status.ConfigurationStatusFragment;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.ActionEvent;

import java.util.List;
import java.util.Map;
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
 * The configuration of the newer start, through the cloud: with the account signed in and the router
 * registered, the Wi-Fi chosen in customize is what the configuration screen (opened by the routing table)
 * sets in the cloud; after the notify step the
 * status screen the routing table opens next reads the cloud's status, and once that is done (and
 * the screen has shown its minimum time) the start goes on to joining that Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationStatusDoneTest {

    @After
    public void stop() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("cloud.url.CHP");
    }

    /**
     * The router and cloud stand-ins (its CHP under /UpBackend/), a signed-in account and the router registered to it:
     * the device id the registration gave.
     */
    static int registeredRouter() throws Exception {
        AppStart.startRouter();
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + "/UpBackend/");
        AppStart.startProcess();
        AppStart.giveDeviceAnId();
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        AtomicReference<NetworkManager.RequestStatus> registered = new AtomicReference<>();
        NetworkManager.INSTANCE.startRequest(NetworkManager.INSTANCE.registration("6LA1234567", "Cabin"))
            .getRequestStatusLiveData().observeForever(registered::set);
        AccountSessionTest.until(() -> registered.get() instanceof NetworkManager.RequestStatus.Succeeded);
        return (Integer) ((NetworkManager.RequestStatus.Succeeded) registered.get()).getData().get("DEVICE_ID");
    }

    /** The customize screen as the checklist's continue opens it (from an empty host screen), on its admin page. */
    static CustomizeActivity customizeScreen() throws InterruptedException {
        Robolectric.buildActivity(CustomizeActivity.class).setup();
        ScreenRouterService.INSTANCE.dispatchAction("checklist", ActionEvent.CONTINUE, new Bundle());
        return Robolectric.buildActivity(CustomizeActivity.class, JoinWiFiTest.nextStarted()).setup().get();
    }

    /**
     * The customize pages filled in (CreateWifiNetworkTest's values) and continued: once the configuration is set, the
     * routing table's notify step, whose continue opens the status; the screen its done opens.
     */
    static Activity customizedToJoin(CustomizeActivity shown) throws Exception {
        CreateWifiNetworkTest.customized(shown).performClick();
        Activity configure = AppStart.followUntil(shown, ConfigurationActivity.class);
        for (int i = 0; i < 300 && configure.findViewById(R.id.btn_notify_continue) == null; i++) {
            Thread.sleep(100);
            AppStart.follow(configure);
        }
        configure.findViewById(R.id.btn_notify_continue).performClick();
        ConfigurationStatusActivity status = (ConfigurationStatusActivity) AppStart.followUntil(configure, ConfigurationStatusActivity.class);
        AppStart.fragmentOnceShown(status, ConfigurationStatusFragment.class);
        // the status call runs on the work threads: wait for its answer without moving the screen's clock on
        ConfigurationSharedViewModel polling = new ViewModelProvider(status).get(ConfigurationSharedViewModel.class);
        AccountSessionTest.until(() -> polling.getConfigComplete().getValue() != null);
        return AppStart.followUntil(status, JoinWiFiActivity.class);
    }

    @Test
    public void chosenWifiIsSetInTheCloudAndItsStatusDoneGoesOnToJoiningIt() throws Exception {
        int deviceId = registeredRouter();
        // done: the status screen routes on to joining the Wi-Fi the router now broadcasts
        assertEquals(JoinWiFiActivity.class, customizedToJoin(customizeScreen()).getClass());
        Map<?, ?> set = (Map<?, ?>) ((Map<?, ?>) CloudStandIn.remoteConfiguration(CamWrapper.get().getAccessToken(), deviceId).get("network")).get("wifi");
        Map<?, ?> ssid = (Map<?, ?>) ((Map<?, ?>) ((List<?>) set.get("wifi")).get(0)).get("ssid");
        assertEquals("Cabin Net", ssid.get("name"));
        assertEquals("pine-cone-42", ssid.get("passphrase"));
    }
}
