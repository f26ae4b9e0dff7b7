package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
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

import java.io.File;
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

    /**
     * Firebase as a device has it: the app's Firebase set up (the merged manifest's component list, the project's
     * options) and the messaging token the push service issued, kept where the messaging library keeps it.
     */
    public static void firebaseHasToken(Application app, String token) throws Exception {
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.packageName = app.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : Arrays.asList("com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", "com.google.firebase.crashlytics.CrashlyticsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar", "com.google.firebase.sessions.FirebaseSessionsRegistrar",
                "com.google.firebase.ktx.FirebaseCommonKtxRegistrar", "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar")) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        try {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1234:android:1")
                    .setApiKey("AIza" + "0".repeat(35)).setProjectId("test").setGcmSenderId("1234").build());
        } catch (IllegalStateException noBuildId) {
            // Crashlytics refuses to start without the build id its Gradle plugin writes; the app catches that where it calls it
        }
        // the library's mark that its store was not restored from a backup (a restored store is cleared)
        new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        long version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|1234|*",
                "{\"token\":\"" + token + "\",\"appVersion\":\"" + version + "\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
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
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        firebaseHasToken(app, "fcm-token-1");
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
        assertEquals("fcm-token-1", CloudStandIn.pushToken(CamWrapper.get().getAccessToken()));
        RouterInfo router = (RouterInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                RouterRepository.Companion.getInstance().getRouterForSerial(SERIAL, c));
        assertEquals(Arrays.asList("WPS"), router.getCapabilities());
        assertEquals("RBR750", router.getModelNumber());
        // all four checks passed: the routing table goes on to customizing the router
        assertEquals(CustomizeActivity.class.getName(), next.getComponent().getClassName());
    }
}
