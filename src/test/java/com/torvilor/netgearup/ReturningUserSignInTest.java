package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * The newer start's "sign in" for a returning user: the already-set-up screen's first button opens the SSO
 * screen, which opens the account's first screen; signing in there gives the cloud the user's data
 * (setUserData, as the SSO step does after a sign-in) and goes on to the older app's screens, whose wizard
 * (notifications not allowed on this phone) asks for them: the routing table opens the push education screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserSignInTest {

    @After
    public void stop() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        System.clearProperty("cloud.url.CHP");
    }

    @Test
    public void signingInFromTheSetupScreenRegistersTheUserAndGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        System.setProperty("cloud.url.CHP", "http://127.0.0.1:" + port + "/UpBackend/");
        AppStart.startProcess();
        CamWrapper.get().initCam(app);
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AppStart.startRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "0"); // the router is set up: "sign in" is offered
        AppStart.setKillSwitch(true);
        Activity setup = AppStart.acceptNewFlowTerms();

        AppStart.viewOnceShown(setup, R.id.btn_primary).performClick();
        Activity landing = AppStart.followUntil(setup, LandingActivity.class);
        landing.findViewById(com.torvilor.commonaccount.R.id.cam_landing_sign_in).performClick();
        Activity login = AppStart.follow(landing);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText("s3cret-pass");
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        AccountSessionTest.until(login::isFinishing);

        assertEquals(PushEducationActivity.class, AppStart.followUntil(login, PushEducationActivity.class).getClass());
        assertTrue(landing.isFinishing()); // the login's result closed the account's first screen
        AccountSessionTest.until(() -> CloudStandIn.accountId(CamWrapper.get().getAccessToken()) != null);
    }
}
