package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ValHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.router.RouterStandIn;

/**
 * A router with router SSO (LoginMethod 3.0) registered in the cloud to one account, the app signed in at the start with
 * another: the dashboard asks the cloud whether the account owns the router and shows the mismatch screen; so does the
 * account management's change of the security questions, which goes on to their verification once the user keeps the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoMismatchTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @After
    public void stopInternetCheck() {
        System.clearProperty("internet.check.url");
        // the next test's start is a new process: it knows no router's login method and no account's session yet
        GlobalModeSetting.resetLoginMethod();
        CommonAccountManager.getInstance().logout();
    }

    /** The router registered to the account from the owner's own phone: signed up (if new), signed in and registered with the cloud. */
    static void registeredTo(String email) throws Exception {
        String login = "email=" + email + "&password=" + CloudSession.PASSWORD;
        post("/account/ocRegister_MFA_GDPR", login, "");
        Matcher token = Pattern.compile("\"accessToken\":\"([^\"]+)\"").matcher(post("/account/ocAuth_MFA", login, ""));
        assertTrue(token.find());
        post("/account/ocProductRegister_MFA", "{\"serialNumber\":\"" + RouterStandIn.get("DeviceInfo", "SerialNumber") + "\"}", token.group(1));
    }

    private static String post(String path, String body, String token) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("X-DreamFactory-Api-Key", "owner-phone");
        post.setRequestProperty("accessToken", token);
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * The app started, signed in at the start's sign-in (AccountSessionTest.EMAIL) and logged in to the router's admin, its
     * dashboard opened; the router is registered to the owner's account and offers router SSO, and the app starts again: the
     * dashboard of that start (the admin login kept from the first one: the start's router SSO login sends it).
     */
    private static Activity dashboardOfARouterSsoStart(String owner) throws Exception {
        BaseActivity admin = SignInAcrossRestartTest.signInAtTheStart();
        registeredTo(owner);
        WiFiSettingsTest.opened(OlderStartFlowTest.logIn(admin, RouterStandIn.DEFAULT_ADMIN_PASSWORD), OverviewActivity.class);
        RouterStandIn.set("currentsetting", "LoginMethod", "3.0");
        admin.navController.setWizardActivityLaunched(false); // a new process has a new wizard: its steps are in memory only
        admin.upController.resetWizard();
        return WiFiSettingsTest.opened(OlderStartFlowTest.launchWizard(), OverviewActivity.class); // (the start itself may have opened it)
    }

    /** Another account owns the router: the dashboard shows the mismatch; keeping the account, the security questions' change leads to their verification. */
    @Test
    public void anotherAccountsRouterShowsTheMismatchAndKeepingTheAccountGoesOn() throws Exception {
        Activity overview = dashboardOfARouterSsoStart("owner@example.com");
        Activity mismatch = WiFiSettingsTest.opened(overview, SsoInstructionActivity.class);
        mismatch.findViewById(R.id.btn_use_current_Act).performClick();
        assertTrue(mismatch.isFinishing());

        overview.findViewById(R.id.hamburger_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_act_mgmt).performClick(); // router SSO: the app's account management
        Activity account = WiFiSettingsTest.opened(overview, AccountManagementActivity.class);
        ((ListView) account.findViewById(R.id.list_account_mgmt)).performItemClick(null, 1, 1); // change the security questions
        Activity login = WiFiSettingsTest.opened(account, LoginActivity.class);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText(CloudSession.PASSWORD);
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        WiFiSettingsTest.opened(login, SsoInstructionActivity.class).findViewById(R.id.btn_use_current_Act).performClick();
        assertNotNull(WiFiSettingsTest.opened(account, SecurityQaAnsVerifyActivity.class));
    }

    /** The signed-in account owns the router: no mismatch shows. */
    @Test
    public void theOwnersSignInShowsNoMismatch() throws Exception {
        Activity overview = dashboardOfARouterSsoStart(AccountSessionTest.EMAIL);
        assertNull(WiFiSettingsTest.started(overview, SsoInstructionActivity.class, 20_000)); // the cloud answers at once
    }
}
