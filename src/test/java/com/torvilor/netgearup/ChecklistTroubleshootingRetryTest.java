package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.FragmentActivity;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.onboarding.checklist.ChecklistFragment;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * The newer start, signed in, whose checklist finds no internet (the connectivity check gets no "Microsoft NCSI"):
 * the troubleshooting screen's "retry" brings the checklist back, whose checks run again and, with the internet
 * back, reach the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTroubleshootingRetryTest {

    @After
    public void stop() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("cloud.url.CHP");
        System.clearProperty("internet.check.url");
    }

    /**
     * The newer start up to the checklist (signed in or only signed up, the router's label read); the first troubleshooting screen it starts (the
     * checklist runs its checks again with each later start event: those screens are let end). With internet off, the
     * connectivity check asks the cloud stand-in, which has no such file.
     */
    static Activity firstTroubleshooting(boolean signedIn, boolean internet, String label) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + "/UpBackend/");
        AppStart.startProcess();
        CamWrapper.get().initCam(app);
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        if (signedIn) {
            AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the sign-in's screens
        }
        AppStart.startRouter();
        System.setProperty("internet.check.url", internet ? System.getProperty("router.url") : "http://127.0.0.1:" + port);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        AppStart.setKillSwitch(true);
        Activity shown = QRScanTest.labelScanned(AppStart.acceptNewFlowTerms(), label);
        LocationChecklistStartTest.allowLocation(shown);
        // the checklist runs its checks (their timers run on the main clock) and hands the failed one on
        assertEquals(ChecklistActivity.class, AppStart.followUntil(shown, ChecklistActivity.class).getClass());
        Intent first = null;
        for (int i = 0; i < 300 && first == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            first = shadowOf(app).getNextStartedActivity();
        }
        for (int quiet = 0; quiet < 20; quiet++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            quiet = shadowOf(app).getNextStartedActivity() == null ? quiet : 0;
        }
        assertEquals(TroubleshootingActivity.class.getName(), first.getComponent().getClassName());
        return Robolectric.buildActivity(TroubleshootingActivity.class, first).setup().get();
    }

    @Test
    public void retryRunsTheChecklistsChecksAgain() throws Exception {
        Activity shown = firstTroubleshooting(true, false, QRScanTest.LABEL);
        // the network issue (or its "still" form), whose button is "retry"; no check reached the cloud
        assertTrue(shown.getIntent().getStringExtra("troubleshootingUI").endsWith("NETWORK_ISSUE"));
        String token = CamWrapper.get().getAccessToken();
        assertNull(CloudStandIn.accountId(token));

        // the internet is back; "retry": the checklist again, whose checks now go on to the cloud (the user data)
        System.setProperty("internet.check.url", System.getProperty("router.url"));
        AppStart.viewOnceShown(shown, R.id.btn_primary).performClick();
        shown = AppStart.followUntil(shown, ChecklistActivity.class);
        assertNotNull(AppStart.fragmentOnceShown((FragmentActivity) shown, ChecklistFragment.class));
        for (int i = 0; i < 300 && CloudStandIn.accountId(token) == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertNotNull(CloudStandIn.accountId(token));
    }
}
