package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;

/**
 * The older start flow against the router stand-in: the terms step, the start menu, the detection result, the
 * router admin login, as a new user on a phone without a fingerprint sensor reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderStartFlowTest {

    private Application app;

    @Before
    public void startRouter() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startSetUpRouter();
    }

    /** The router stand-in, set up (not blank), with the app pointed at it. */
    public static void startSetUpRouter() throws Exception {
        int port = RouterStandIn.start(0).getAddress().getPort();
        GlobalModeSetting.setAddress("127.0.0.1:" + port);
        RouterStandIn.set("DeviceConfig", "BlankState", "0");
    }

    /** As a test's {@code @Rule}: the set-up router stand-in started before the test and stopped after it. */
    public static TestRule setUpRouter() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startSetUpRouter();
            }

            @Override
            protected void after() {
                RouterStandIn.stop();
            }
        };
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** Runs the services the app started and opens the activities it started until nothing more happens; returns the screen shown. */
    public static Activity settle(Activity current) throws Exception {
        return settle(current, () -> false);
    }

    /** As settle(current), stopping once the condition holds (checked before each service or screen it started is run). */
    public static Activity settle(Activity current, BooleanSupplier done) throws Exception {
        return settle(current, done, false);
    }

    /**
     * As settle(current, done); while the dashboard polls, half a second passes before each service instead of 2 s:
     * one service each 2 s falls behind the services its polling starts, and a request the app makes waits behind them.
     */
    @SuppressWarnings("unchecked")
    static Activity settle(Activity current, BooleanSupplier done, boolean polling) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(polling ? 500 : 2000, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return current;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService((Class<? extends IntentService>) cls, service).create().handleIntent();
                } else {
                    Robolectric.buildService(cls, service).create().startCommand(0, 1);
                }
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
        return current;
    }

    /** A new user (permissions given) starts the app: the wizard's terms step, after its detection ran. */
    public static Activity launchWizard() throws Exception {
        return launchWizard(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** As launchWizard(), the app started by the given intent (a notification's tap). */
    public static Activity launchWizard(Intent start) throws Exception {
        return settle(startWizard(start)); // the detection and internet check the wizard started while the terms were read
    }

    /** As launchWizard(start), before the services the wizard started (detection, internet check) ran. */
    public static Activity startWizard(Intent start) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity wizard = AppStart.launch(start);
        for (long end = System.currentTimeMillis() + 60_000; !(wizard instanceof WizardActivity) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the launcher routes after the config loaded on a background thread
            wizard = AppStart.follow(wizard);
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        return wizard;
    }

    /** The user ticks the terms and agrees on the wizard's terms step; returns the wizard screen. */
    static Activity agree(Activity wizard) {
        ((CheckBox) wizard.findViewById(R.id.cb_terms_conditions)).setChecked(true);
        wizard.findViewById(R.id.btn_agree).performClick();
        return wizard;
    }

    /** Whether the start menu shows (over the wizard screen). */
    public static boolean startMenuShows() {
        Dialog menu = ShadowDialog.getLatestDialog();
        return menu != null && menu.isShowing() && menu.findViewById(R.id.btn_primary) != null;
    }

    /** The user taps a choice of the start menu showing (btn_primary: set up a new system, btn_secondary: go to the dashboard); the screen that follows. */
    public static Activity onStartMenu(Activity shown, int choice) throws Exception {
        assertTrue("the start menu shows", startMenuShows());
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the wizard goes on half a second after the choice
        return settle(shown);
    }

    /** The new user agrees to the terms and goes to the dashboard of the system found, from the start menu. */
    public static Activity agreeToTerms() throws Exception {
        return agreeToTerms(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** As agreeToTerms(), the app started by the given intent. */
    public static Activity agreeToTerms(Intent start) throws Exception {
        return onStartMenu(settle(agree(launchWizard(start))), R.id.btn_secondary);
    }

    /** The new user agrees to the terms and sets up a new system from the start menu: the product selection. */
    public static Activity setUpNewSystem() throws Exception {
        return onStartMenu(settle(agree(launchWizard())), R.id.btn_primary);
    }

    public static Activity logIn(Activity login, String password) throws Exception {
        ((TextView) login.findViewById(R.id.login_username)).setText(RouterStandIn.ADMIN_USER);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_confirm_button).performClick();
        return settle(login);
    }

    /**
     * The internet check still runs when the user agrees: its progress shows on the splash, and the start menu (set up
     * a new system, go to the dashboard) follows when it ends.
     */
    @Test
    public void theStartMenuFollowsTheInternetChecksProgress() throws Exception {
        BaseActivity wizard = (BaseActivity) startWizard(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        for (int i = 0; i < 300 && !wizard.routerStatusModel.getInternetStatus().isInternetCheckAPIInProgress(); i++) {
            ShadowLooper.idleMainLooper(); // the check starts once the config loaded (on a background thread)
            Thread.sleep(100);
        }
        agree(wizard);
        ShadowLooper.idleMainLooper();

        assertTrue(wizard.routerStatusModel.getInternetStatus().isInternetCheckAPIInProgress());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.pb_splash_slider).getVisibility());
        assertEquals(View.GONE, wizard.findViewById(R.id.ll_terms_conditions).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        settle(wizard);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(wizard.getString(R.string.go_to_dashboard), ((TextView) menu.findViewById(R.id.btn_secondary)).getText().toString());
    }

    /** The router found on the network is set up (not blank), so going to the dashboard from the start menu leads to its admin login. */
    @Test
    public void agreeingWithASetUpRouterFoundOpensItsAdminLogin() throws Exception {
        Activity shown = agreeToTerms();

        assertEquals(AdminLoginActivity.class, shown.getClass());
        assertEquals("UPWizardController", shown.getIntent().getStringExtra("WizardController"));
        assertEquals("RBR750", ((BaseActivity) shown).routerStatusModel.model);
    }

    /** The stand-in refuses a wrong admin password (the error shows); the right one lets the wizard read the router. */
    @Test
    public void adminLoginRefusesAWrongPasswordAndGoesOnWithTheRightOne() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000T0042");
        Activity login = agreeToTerms();

        Activity alert = logIn(login, "not-the-password");
        assertEquals(AlertDialogActivity.class, alert.getClass());
        assertEquals(login.getString(R.string.admin_login_error_msg), alert.getIntent().getStringExtra("message"));
        assertEquals(login.getString(R.string.admin_login_error_msg), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.login_password)).getText().toString());

        logIn(login, RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        assertTrue(login.isFinishing());
        assertEquals("6LA00000T0042", ((BaseActivity) login).routerStatusModel.serialNumber);
    }

    /** On a phone with a fingerprint sensor the login offers fingerprint sign-in; "maybe later" lets the wizard go on reading the router. */
    @Test
    public void loginOffersFingerprintSignInAndMaybeLaterGoesOn() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000T0051");
        Activity login = agreeToTerms();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        Activity offer = logIn(login, RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        assertEquals(TouchIdEnableActivity.class, offer.getClass());
        assertEquals("UPWizardController", offer.getIntent().getStringExtra("WizardController"));

        offer.findViewById(R.id.btn_maybelater).performClick();
        wizardEnded((BaseActivity) offer); // the wizard runs on to the dashboard, whose polling would reach the next test
        assertEquals("6LA00000T0051", ((BaseActivity) offer).routerStatusModel.serialNumber);
    }

    /** After the login the wizard reads the router's feature list: the versions the router reports are kept and the wizard goes on. */
    @Test
    public void afterTheLoginTheWizardKeepsTheRoutersFeatureList() throws Exception {
        BaseActivity login = (BaseActivity) logIn(agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);

        assertTrue(login.wizardStatusModel.stepGetSupportFeatureList.isCompleted());
        assertEquals(1.0, login.routerStatusModel.getFeatureList().getCircle(), 0);
        assertEquals(1.0, login.routerStatusModel.getFeatureList().dynamicQoS, 0);
        assertEquals(0.0, login.routerStatusModel.getFeatureList().openDNS, 0);
        assertTrue(login.wizardStatusModel.stepGatherWlanInfo.isCompleted());
    }

    /** The wizard ends once the cloud's claim check answered (here: failed): the overview opens and its polling leaves the looper idle. */
    @Test
    public void afterTheWizardTheOverviewOpens() throws Exception {
        BaseActivity login = (BaseActivity) logIn(agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);

        assertEquals(OverviewActivity.class, wizardEnded(login).getClass());
    }

    /** Waits for the wizard's last step, the cloud's claim check (answered on its own thread), and returns the screen it ends on. */
    public static Activity wizardEnded(BaseActivity login) throws Exception {
        for (int i = 0; i < 600 && !login.wizardStatusModel.stepCheckRemoteClaimed.isCompleted(); i++) { // slow under load
            Thread.sleep(100);
        }
        // the wizard's end, posted from the claim check's thread: the overview is started and its polling posted
        for (int i = 0; i < 300 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        login.deviceAPIController.stopUpdateTask(); // the polling would keep settle() busy with its services
        Activity shown = settle(login);
        login.deviceAPIController.stopUpdateTask(); // and again as the overview started it
        login.deviceAPIController.getConfigModel().setResetPollingDelay(Integer.MAX_VALUE); // screens that restart it poll once
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the dashboard's polls queued meanwhile are dropped
        }
        return shown;
    }
}
