package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The account session kept across a restart: a returning user whose phone has internet is asked to sign in at the
 * older start (no stored token) and signs in on the account's screens; the account's store on disk then holds the
 * session token (read here with a fresh parser, as a restarted process reads it), and the next start checks that
 * token with the cloud and goes past the sign-in to the router's admin login. (Robolectric runs one process: the
 * second start is in the same one.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAcrossRestartTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @After
    public void stopInternetCheck() {
        System.clearProperty("internet.check.url");
    }

    @Test
    public void theSessionOfTheSignInIsReadOnTheNextStartWhichGoesPastTheSignIn() throws Exception {
        BaseActivity admin = signInAtTheStart();

        String token = CamWrapper.get().getAccessToken();
        assertFalse(token.isEmpty());
        File store = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/cam_preferences.xml");
        AccountSessionTest.until(() -> token.equals(stored(store, "token")));

        Activity next = startAgain(admin, AdminLoginActivity.class);
        assertEquals(AdminLoginActivity.class, next.getClass());
    }

    /** The older start's sign-in of a returning user with internet, on to the router's admin login. */
    static BaseActivity signInAtTheStart() throws Exception {
        Activity login = signInScreenAtTheStart(CloudSession.PASSWORD);
        AccountSessionTest.until(login::isFinishing);
        BaseActivity admin = (BaseActivity) OlderStartFlowTest.settle(login);
        assertEquals(AdminLoginActivity.class, admin.getClass());
        return admin;
    }

    /**
     * The start's sign-in screen (the account exists), the password typed and sign-in tapped: the second start, the
     * first one's user having gone to the router's dashboard from the start menu (a returning user).
     */
    static Activity signInScreenAtTheStart(String password) throws Exception {
        MeshWizardStartTest.serveInternetCheck();
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, CloudSession.PASSWORD);
        Activity landing = startAgain((BaseActivity) OlderStartFlowTest.agreeToTerms(), LandingActivity.class);
        assertEquals(LandingActivity.class, landing.getClass());
        landing.findViewById(com.torvilor.commonaccount.R.id.cam_landing_sign_in).performClick();
        Activity login = OlderStartFlowTest.settle(landing);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((EditText) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText(password);
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        return login;
    }

    /** The start again, until the screen expected shows. */
    static Activity startAgain(BaseActivity admin, Class<? extends Activity> expected) throws Exception {
        admin.finish();
        admin.navController.setWizardActivityLaunched(false); // a new process has a new wizard: its steps are in memory only
        admin.upController.resetWizard();
        return MeshWizardStartTest.until(OlderStartFlowTest.launchWizard(), expected); // the token check answers on its own thread
    }

    /** The string of the name in a SharedPreferences file, parsed afresh ("" if none). */
    static String stored(File file, String name) {
        try {
            NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string");
            for (int i = 0; i < strings.getLength(); i++) {
                Element e = (Element) strings.item(i);
                if (name.equals(e.getAttribute("name"))) {
                    return e.getTextContent();
                }
            }
        } catch (Exception notYetWritten) {
            // the write is still under way
        }
        return "";
    }
}
