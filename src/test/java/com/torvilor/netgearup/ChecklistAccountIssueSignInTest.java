package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.network.ChpErrorCodes;
import com.torvilor.nhora.onboarding.checklist.ChecklistActivity;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingActivity;
import com.torvilor.nhora.onboarding.location.LocationPermissionActivity;
import com.torvilor.nhora.sso.SSOActivity;
import com.torvilor.nhora.troubleshooting.Troubleshooting;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * The newer start without a signed-in account: the checklist's first check (the user data for the cloud) has no
 * sign-in token (9911), so the checklist shows the account-issue troubleshooting screen; its "sign in" opens the
 * sign-in screen and, once signed in, the routing table leads back to the checklist.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistAccountIssueSignInTest {

    @After
    public void stop() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("cloud.url.CHP");
        System.clearProperty("internet.check.url");
    }

    @Test
    public void signingInFromTheAccountIssueGoesBackToTheChecklist() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + "/UpBackend/");
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        CamWrapper.get().initCam(app);
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AppStart.startRouter();
        // the phone is on Wi-Fi with internet: the connectivity check reads its file from the router stand-in
        System.setProperty("internet.check.url", System.getProperty("router.url"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        AppStart.setKillSwitch(true);
        Activity shown = AppStart.acceptNewFlowTerms();
        AppStart.viewOnceShown(shown, R.id.btn_primary).performClick();
        shown = AppStart.followUntil(AppStart.follow(shown), LocationPermissionActivity.class);
        LocationChecklistStartTest.allowLocation(shown);

        // the checklist runs its checks (their timers run on the main clock) and hands the failed one on
        shown = AppStart.followUntil(shown, ChecklistActivity.class);
        assertEquals(ChecklistActivity.class, shown.getClass());
        Intent first = null;
        for (int i = 0; i < 300 && first == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            first = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TroubleshootingActivity.class.getName(), first.getComponent().getClassName());
        // each start event that comes later runs the checks again and hands the failure on once more: let them end
        for (int quiet = 0; quiet < 20; quiet++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            quiet = shadowOf(app).getNextStartedActivity() == null ? quiet : 0;
        }
        shown = Robolectric.buildActivity(TroubleshootingActivity.class, first).setup().get();
        // the account issue (its "still" form when the check failed again before the screen showed)
        assertTrue(shown.getIntent().getStringExtra("troubleshootingUI").endsWith(Troubleshooting.ISSUE_WITH_YOUR_NETGEAR_ACCOUNT.name()));
        assertEquals(ChpErrorCodes.MISSING_SSO_TOKEN.getCode(), shown.getIntent().getIntExtra("errorCode", 0));

        // "sign in": the sign-in screen, then the account's own screens
        AppStart.viewOnceShown(shown, R.id.btn_primary).performClick();
        shown = AppStart.followUntil(shown, SSOActivity.class);
        Activity landing = AppStart.followUntil(shown, LandingActivity.class);
        landing.findViewById(com.torvilor.commonaccount.R.id.cam_landing_sign_in).performClick();
        Activity login = AppStart.follow(landing);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText("s3cret-pass");
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        AccountSessionTest.until(login::isFinishing);

        // the screen the sign-in starts next (not built here: the checklist's checks, now signed in, would go on past it)
        String next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            Intent started = shadowOf(app).getNextStartedActivity();
            next = started == null ? null : started.getComponent().getClassName();
        }
        assertEquals(ChecklistActivity.class.getName(), next);
    }
}
