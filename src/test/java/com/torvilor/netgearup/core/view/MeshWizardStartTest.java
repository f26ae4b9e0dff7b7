package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkActivity;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkFragment;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkViewModel;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubs.router.RouterStandIn;

/** The mesh setup wizard (OrbiWizardController) started as its screens start it, against a blank router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeshWizardStartTest {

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

    /** The wizard's first step finds the blank router and takes it as a supported mesh router (no error screen). */
    @Test
    public void wizardDetectsTheBlankRouter() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(wizard);

        assertEquals(OrbiWizardActivity.class, shown.getClass());
        assertTrue(wizard.wizardStatusModel.stepDetectRouter.isCompleted());
        assertEquals(RouterStatusModel.ConfigStatus.BLANK, wizard.routerStatusModel.getBlankState());
    }

    /**
     * The configuration error screen (the router refused the configuration; the stand-in never does, so the test shows
     * the screen as the wizard does then): its help opens the support help, whose forum link opens the forum.
     */
    @Test
    public void configErrorHelpOpensTheSupportHelp() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(wizard);
        wizard.navController.showOrbiWizardContent(wizard.contentModel.stepOrbiApplyConfigErrorContent, wizard.wizardStatusModel.stepOrbiApplyConfig,
                OrbiWizardActivity.OrbiWizardActivityState.APPLYING_CONFIG_ERROR);
        shown = OlderStartFlowTest.settle(shown);
        assertEquals(OrbiWizardActivity.class, shown.getClass());

        shown.findViewById(R.id.orbi_wizard_help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_community_forum).performClick();
        Intent forum = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forum.getAction());
        assertTrue(forum.getDataString(), forum.getDataString().startsWith("https://community."));
    }

    /** The screens the app starts, followed until one of the class shows (the screen router starts them from background work). */
    public static Activity until(Activity shown, Class<? extends Activity> cls) throws Exception {
        return until(shown, cls, false);
    }

    /** As until(shown, cls); polling: while the dashboard polls (OlderStartFlowTest.settle's polling). */
    static Activity until(Activity shown, Class<? extends Activity> cls, boolean polling) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; !cls.isInstance(shown) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shown = OlderStartFlowTest.settle(shown, () -> false, polling);
        }
        return shown;
    }

    /** The fragment of the class once the screen router has put it into the screen. */
    public static <T extends Fragment> T page(Activity screen, Class<T> cls) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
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
     * The user signs in with the factory admin login, goes on from "your system is active", names the
     * Wi-Fi on the create Wi-Fi network screen, sets a new admin password on its screen and gives the
     * security answers (the questions screen's call): the wizard applies them. Returns the admin password screen.
     */
    static Activity configApplied(BaseActivity wizard) throws Exception {
        Activity admin = adminPasswordSet(wizard);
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
        wizard.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(wizard);
        wizard.orbiWizardController.setAuthenticationCredentials(RouterStandIn.ADMIN_USER, RouterStandIn.DEFAULT_ADMIN_PASSWORD, false);
        for (long end = System.currentTimeMillis() + 60_000; !wizard.wizardStatusModel.stepGatherWLANCredentials.isCompleted() && System.currentTimeMillis() < end; ) {
            Thread.sleep(250); // the router's answers come on the services' threads
            shown = OlderStartFlowTest.settle(shown);
        }
        shown = OlderStartFlowTest.settle(shown);
        assertEquals(OrbiWizardActivity.class, shown.getClass());
        assertEquals("HOME-WIFI", wizard.routerStatusModel.band2GStatus.getSsid());

        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        Activity personalize = until(shown, CreateWiFiNetworkActivity.class);
        assertEquals(CreateWiFiNetworkActivity.class, personalize.getClass());
        CreateWiFiNetworkViewModel network = page(personalize, CreateWiFiNetworkFragment.class).getNewViewModel();
        network.getSsid().set("ATTIC-MESH");
        network.getPassphrase().set("attic-pass-2024");
        network.onContinueClick();
        Activity admin = until(personalize, ChangeAdminPasswordActivity.class);
        assertEquals(ChangeAdminPasswordActivity.class, admin.getClass());
        ((TextView) admin.findViewById(R.id.setup_username)).setText(RouterStandIn.ADMIN_USER);
        ((TextView) admin.findViewById(R.id.setup_password)).setText("NewAdminPass42");
        admin.findViewById(R.id.reset_password_button).performClick();
        ShadowLooper.idleMainLooper();
        return admin;
    }

    /** The Wi-Fi name and password given on the personalize screen and the new admin password are what the router stand-in keeps. */
    @Test
    public void wizardStoresTheChosenWiFiAndAdminPasswordOnTheRouter() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        configApplied(wizard);

        assertTrue(wizard.wizardStatusModel.stepFinishConfig.isCompleted());
        assertEquals("ATTIC-MESH", RouterStandIn.get("WLAN:2G", "NewSSID"));
        assertEquals("attic-pass-2024", RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));
        assertEquals("NewAdminPass42", RouterStandIn.get("admin", "Password"));
        assertEquals("1 Rex 6 Paris", RouterStandIn.get("admin", "SecurityQuestion1") + " " + RouterStandIn.get("admin", "Answer1")
                + " " + RouterStandIn.get("admin", "SecurityQuestion2") + " " + RouterStandIn.get("admin", "Answer2"));
    }
}
