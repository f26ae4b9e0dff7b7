package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository;
import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo;
import com.torvilor.nhora.onboarding.cob.qr.QRCodeParser;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeActivity;
import com.torvilor.nhora.onboarding.location.LocationPermissionActivity;
import com.torvilor.nhora.router.storage.RouterInfo;
import com.torvilor.nhora.router.storage.RouterRepository;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newer flow's checklist with internet, signed in and the router's QR code scanned: its chain registers the
 * phone's push token with the cloud and reads the router's capabilities from it (kept for the router), then
 * registers the router and reads its remote configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistCloudChecksTest {

    private static final String SERIAL = "6LA1234567890";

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
    public void checklistRegistersPushTokenAndKeepsTheRoutersCapabilities() throws Exception {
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
        // the router's code, kept as the scan keeps it
        QRCodeInfo scanned = (QRCodeInfo) ((com.torvilor.nhora.util.Result.Success<?>) new QRCodeParser()
                .parseQRCode(SERIAL + ",A1B2C3D4E5F6,HomeMesh,s3cret-pass,RBK752-100NAS")).getValue();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> OnboardingStoreRepository.Companion.getInstance().updateQrCode(scanned, c));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the sign-in's screens
        }

        AppStart.setKillSwitch(true);
        Activity shown = AppStart.acceptNewFlowTerms();
        AppStart.viewOnceShown(shown, R.id.btn_primary).performClick();
        shown = AppStart.followUntil(AppStart.follow(shown), LocationPermissionActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationChecklistStartTest.allowLocation(shown);

        // the checklist opens and runs its chain on the work threads, then goes on
        boolean checklistShown = false;
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(ChecklistActivity.class.getName())) {
                Robolectric.buildActivity(ChecklistActivity.class, started).setup();
                checklistShown = true;
            } else if (started != null) {
                next = started;
            }
            Thread.sleep(100);
        }
        assertTrue(checklistShown);
        assertEquals(AppStart.PUSH_TOKEN, CloudStandIn.pushToken(CamWrapper.get().getAccessToken()));
        RouterInfo router = (RouterInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                RouterRepository.Companion.getInstance().getRouterForSerial(SERIAL, c));
        assertEquals(Arrays.asList("WPS"), router.getCapabilities());
        assertEquals("RBR750", router.getModelNumber());
        // all four checks passed: the routing table goes on to customizing the router
        assertEquals(CustomizeActivity.class.getName(), next.getComponent().getClassName());
    }
}
