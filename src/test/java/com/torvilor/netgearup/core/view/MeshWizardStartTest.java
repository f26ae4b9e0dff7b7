package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Activity.LandingActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;
import com.torvilor.netgearup.databinding.CreateWifiNetworkBinding;
import com.torvilor.netgearup.orbi.view.SatelliteListActivity;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatActivity;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatFragment;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkActivity;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkFragment;

import com.torvilor.netgearup.core.utils.GlobalModeSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/** The mesh setup wizard (OrbiWizardController) started as its screens start it, against a blank router stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshWizardStartTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = blankRouter();

    /** As a test's {@code @Rule}: a blank router stand-in started before the test; it and the internet check's setting end after it. */
    static TestRule blankRouter() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                OlderStartFlowTest.startSetUpRouter();
                RouterStandIn.set("DeviceConfig", "BlankState", "1");
            }

            @Override
            protected void after() {
                stopRouterAndInternetCheck();
            }
        };
    }

    static void stopRouterAndInternetCheck() {
        RouterStandIn.stop();
        System.clearProperty("internet.check.url");
    }

    /** The internet check's file, served by the router stand-in (the check's setting points it there). */
    public static void serveInternetCheck() {
        System.setProperty("internet.check.url", "http://" + GlobalModeSetting.getAddress());
    }

    /** The screens the app starts, followed until one of the class shows (the screen router starts them from background work). */
    public static Activity until(Activity shown, Class<? extends Activity> cls) throws Exception {
        return until(shown, cls, false);
    }

    /** As until(shown, cls); polling: while the dashboard polls (OlderStartFlowTest.settle's polling). */
    static Activity until(Activity shown, Class<? extends Activity> cls, boolean polling) throws Exception {
        for (long end = System.currentTimeMillis() + 300_000; !cls.isInstance(shown) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shown = OlderStartFlowTest.settle(shown, () -> false, polling);
        }
        return shown;
    }

    /** The fragment of the class once the screen router has put it into the screen. */
    public static <T extends Fragment> T page(Activity screen, Class<T> cls) throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    return cls.cast(f);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /**
     * A new user from the wizard's terms step to the mesh wizard's admin login, on its screens: the terms agreed, "set
     * up new", the mesh entry set up by hand for a kit of two satellites, the modem restart, the Ethernet step, the
     * satellites placed and their power-up waited out (the slider closes once its time passed), then "I have connected"
     * to the router's Wi-Fi: the wizard finds the blank router, whose login the app doesn't know, and asks for it.
     */
    static Activity adminLogin(Activity launched) throws Exception {
        Activity mesh = MeshProductTypeTest.placeTheSatellites(OlderStartFlowTest.onStartMenu(OlderStartFlowTest.settle(OlderStartFlowTest.agree(launched)), R.id.btn_primary));
        mesh.findViewById(R.id.orbi_wizard_primary_button).performClick(); // placed and powered
        Activity slider = OlderStartFlowTest.settle(mesh);
        assertEquals(EducationalSliderActivity.class, slider.getClass());
        for (long end = System.currentTimeMillis() + 60_000; !slider.isFinishing() && System.currentTimeMillis() < end; ) {
            OlderStartFlowTest.settle(slider); // the power-up time passes
        }
        mesh.findViewById(R.id.orbi_wizard_primary_button).performClick(); // "I have connected"
        Activity login = until(mesh, AdminLoginActivity.class);
        assertEquals(AdminLoginActivity.class, login.getClass());
        assertEquals("OrbiWizardController", login.getIntent().getStringExtra("WizardController"));
        return login;
    }

    /** As adminLogin, the factory login given there (a fingerprint offer put off): the screen that follows. */
    static Activity signedIn(Activity launched) throws Exception {
        Activity shown = OlderStartFlowTest.logIn(adminLogin(launched), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        if (shown instanceof TouchIdEnableActivity) {
            shown.findViewById(R.id.btn_maybelater).performClick();
            shown = OlderStartFlowTest.settle(shown);
        }
        return shown;
    }

    /** As signedIn, on past the kit's satellites listed (next) to "your system is active" with the router's Wi-Fi read: the wizard's screen. */
    static Activity systemActive(BaseActivity wizard) throws Exception {
        return systemActive(wizard, signedIn(wizard));
    }

    /** As systemActive(wizard), from the screen the admin login led to. */
    static Activity systemActive(BaseActivity wizard, Activity signedIn) throws Exception {
        Activity list = until(signedIn, SatelliteListActivity.class);
        assertEquals(SatelliteListActivity.class, list.getClass());
        list.findViewById(R.id.button_satellite_next).performClick();
        for (long end = System.currentTimeMillis() + 60_000; !wizard.wizardStatusModel.stepGatherWLANCredentials.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250); // the router's answers come on the services' threads
            OlderStartFlowTest.settle(list);
        }
        OlderStartFlowTest.settle(list);
        assertTrue(list.isFinishing());
        return wizard.navController.currentOrbiWizardActivity;
    }

    /**
     * The user goes on from "your system is active", names the Wi-Fi on the create Wi-Fi network screen, sets a new
     * admin password on its screen and gives the security answers on theirs: the wizard applies them. Returns the
     * admin password screen.
     */
    static Activity configApplied(BaseActivity wizard) throws Exception {
        return answered(adminPasswordSet(wizard), wizard);
    }

    /** On the admin password screen just left, the security questions' screen the wizard opened: answers given there, the wizard applies the config. */
    static Activity answered(Activity admin, BaseActivity wizard) throws Exception {
        Intent questions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        Activity answers = Robolectric.buildActivity(SecurityQuestionsActivity.class, questions).setup().get();
        ((Spinner) answers.findViewById(R.id.security_question1)).setSelection(0);
        ((TextView) answers.findViewById(R.id.security_answer1)).setText("Rex");
        ((TextView) answers.findViewById(R.id.security_answer2)).setText("Paris"); // the second question as offered
        answers.findViewById(R.id.security_questions_button).performClick();
        for (long end = System.currentTimeMillis() + 60_000; !wizard.wizardStatusModel.stepFinishConfig.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250);
            OlderStartFlowTest.settle(admin);
        }
        return admin;
    }

    /** The wizard up to the admin password screen, the new admin password given there. Returns that screen. */
    static Activity adminPasswordSet(BaseActivity wizard) throws Exception {
        serveInternetCheck();
        return adminPasswordSet(wizard, signedIn(wizard));
    }

    /** As adminPasswordSet(wizard), from the screen the admin login led to. */
    static Activity adminPasswordSet(BaseActivity wizard, Activity signedIn) throws Exception {
        Activity shown = systemActive(wizard, signedIn);
        assertEquals("HOME-WIFI", wizard.routerStatusModel.band2GStatus.getSsid());

        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        return newAdminPassword(until(shown, CreateWiFiNetworkActivity.class), "ATTIC-MESH", "attic-pass-2024");
    }

    /** The Wi-Fi's name and password typed on the create Wi-Fi network screen, then the new admin password on the screen that follows: that screen. */
    static Activity newAdminPassword(Activity personalize, String ssid, String password) throws Exception {
        assertEquals(CreateWiFiNetworkActivity.class, personalize.getClass());
        View network = page(personalize, CreateWiFiNetworkFragment.class).requireView();
        OlderStartFlowTest.settle(personalize); // the screen filled with the router's Wi-Fi
        ((TextView) network.findViewById(R.id.ssid_edittext)).setText(ssid);
        ((TextView) network.findViewById(R.id.password_edittext)).setText(password);
        DataBindingUtil.<CreateWifiNetworkBinding>getBinding(network).createNetworkBtn.performClick();
        Activity admin = until(personalize, ChangeAdminPasswordActivity.class);
        assertEquals(ChangeAdminPasswordActivity.class, admin.getClass());
        ((TextView) admin.findViewById(R.id.setup_username)).setText(RouterStandIn.ADMIN_USER);
        ((TextView) admin.findViewById(R.id.setup_password)).setText("NewAdminPass42");
        admin.findViewById(R.id.reset_password_button).performClick();
        ShadowLooper.idleMainLooper();
        return admin;
    }

    /**
     * A new user sets up a mesh kit of two satellites on a blank router, all on the screens (adminLogin, then the
     * factory login, the satellites listed, the Wi-Fi's name and password, the admin password and the security
     * answers, the phone joined to the new Wi-Fi, the satellites' positioning left for later and the account's
     * sign-in the setup asks for): the dashboard opens and its Wi-Fi tile names the new Wi-Fi, and the router keeps
     * what was given on the way; the kit's satellite count is kept for the router.
     */
    @Test
    public void aNewUsersMeshSetupEndsOnTheDashboardWithTheWiFiGiven() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, CloudSession.PASSWORD);
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        Activity shown = MeshWizardReconnectTest.upAndRunning(wizard);
        wizard.navController.currentOrbiWizardActivity.findViewById(R.id.orbi_wizard_primary_button).performClick(); // "up and running"
        Activity position = until(shown, PositionSatActivity.class);
        page(position, PositionSatFragment.class); // the screen router puts the page in on its own time
        AppStart.find(position, "text:" + position.getString(R.string.set_up_later)).performClick();
        TextView head = wizard.navController.currentOrbiWizardActivity.findViewById(R.id.orbi_wizard_status_head);
        for (long end = System.currentTimeMillis() + 60_000; !head.getText().toString().equals(position.getString(R.string.setup_sso_mandate))
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(250); // the setup's end on the router, then the account it asks for
            OlderStartFlowTest.settle(position);
        }
        wizard.navController.currentOrbiWizardActivity.findViewById(R.id.orbi_wizard_primary_button).performClick(); // sign in
        Activity landing = until(position, LandingActivity.class);
        landing.findViewById(com.torvilor.commonaccount.R.id.cam_landing_sign_in).performClick();
        Activity login = OlderStartFlowTest.settle(landing);
        ((TextView) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_email)).setText(AccountSessionTest.EMAIL);
        ((TextView) login.findViewById(com.torvilor.commonaccount.R.id.cam_login_password)).setText(CloudSession.PASSWORD);
        login.findViewById(com.torvilor.commonaccount.R.id.cam_login_button).performClick();
        Activity dashboard = until(login, OverviewActivity.class, true);
        assertEquals(OverviewActivity.class, dashboard.getClass());

        View root = dashboard.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920); // the dashboard's tiles as the next frame lays them out
        java.util.ArrayList<View> tile = new java.util.ArrayList<>();
        root.findViewsWithText(tile, "\"ATTIC-MESH\"", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tile.size());
        assertEquals(2, wizard.localStorageModel.getNoOfSatellites(wizard.routerStatusModel.getSerialNumber()));
        assertEquals("ATTIC-MESH", RouterStandIn.get("WLAN:2G", "NewSSID"));
        assertEquals("attic-pass-2024", RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));
        assertEquals("NewAdminPass42", RouterStandIn.get("admin", "Password"));
        assertEquals("1 Rex 6 Paris", RouterStandIn.get("admin", "SecurityQuestion1") + " " + RouterStandIn.get("admin", "Answer1")
                + " " + RouterStandIn.get("admin", "SecurityQuestion2") + " " + RouterStandIn.get("admin", "Answer2"));
        wizard.deviceAPIController.stopUpdateTask(); // the dashboard's polling
    }
}
