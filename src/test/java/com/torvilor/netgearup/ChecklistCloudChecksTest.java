package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiActivity;
import com.torvilor.nhora.router.storage.RouterInfo;
import com.torvilor.nhora.router.storage.RouterRepository;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user's newer start, signed in, the router's label scanned after "set up new": the checklist's chain registers
 * the phone's push token with the cloud and reads the router's capabilities from it (kept for the router), then
 * registers the router and reads its remote configuration; the admin, security and Wi-Fi pages set the configuration
 * in the cloud, the router takes it from there (its admin password and Wi-Fi), and the start goes on to joining that Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistCloudChecksTest {

    /** The router stand-in's serial number, on its label (QRScanTest.LABEL). */
    private static final String SERIAL = "6LA00000A0001";

    @After
    public void stop() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("cloud.url.CHP");
        System.clearProperty("internet.check.url");
    }

    private static void publishCapabilities(String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/UpBackend/publish/capabilities").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void scannedRouterPassesTheChecksAndTakesTheWifiAndAdminPasswordChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startRouter();
        System.setProperty("internet.check.url", System.getProperty("router.url"));
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + "/UpBackend/");
        AppStart.startProcess();
        publishCapabilities("{\"serialNumber\":\"" + SERIAL + "\",\"modelNumber\":\"RBR750\",\"capabilities\":"
                + "[{\"featureName\":\"WPS\",\"enabled\":true},{\"featureName\":\"VOICE\",\"enabled\":false}]}");
        AppStart.giveDeviceAnId();
        CamWrapper.get().initCam(app);
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the sign-in's screens
        }

        AppStart.setKillSwitch(true);
        Activity shown = QRScanTest.labelScanned(AppStart.acceptNewFlowTerms(), QRScanTest.LABEL);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationChecklistStartTest.allowLocation(shown);

        // the checklist runs its chain on the work threads; all four checks passed, the routing table goes on to customizing
        shown = AppStart.followUntil(shown, CustomizeActivity.class);
        assertEquals(CustomizeActivity.class, shown.getClass());
        assertEquals(AppStart.PUSH_TOKEN, CloudStandIn.pushToken(CamWrapper.get().getAccessToken()));
        RouterInfo router = (RouterInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                RouterRepository.Companion.getInstance().getRouterForSerial(SERIAL, c));
        assertEquals(Arrays.asList("WPS"), router.getCapabilities());
        assertEquals("RBR750", router.getModelNumber());

        // the pages' choices, set in the cloud: the router takes them, and the start goes on to joining its Wi-Fi
        assertEquals(JoinWiFiActivity.class, ConfigurationStatusDoneTest.customizedToJoin((CustomizeActivity) shown).getClass());
        AccountSessionTest.until(() -> "Cabin Net".equals(RouterStandIn.get("WLAN:2G", "NewSSID")));
        assertEquals("pine-cone-42", RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));
        assertEquals("Admin-pass-42", RouterStandIn.get("admin", "Password"));
    }
}
