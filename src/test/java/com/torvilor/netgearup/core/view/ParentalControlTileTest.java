package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleSupportedHelper;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleActivationActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleActivationPendingActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCreateProfileIntroActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleBasicLearnMoreUpSellActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleCongratsActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleDeviceActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleFilterV2Activity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleWizardActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileListActivity;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * The dashboard's parental-control tile, for a router registered to the signed-in account. The router's support for it
 * (CDIL and Circle v2 in its feature list, which the feature-list parser never reads) and this session's registrations
 * (device and product, by the signed-in account) are given as the app keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlTileTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @After
    public void forgetParentalControlsShown() {
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().clear();
        CircleSupportedHelper.setCanShowSPCTile(false);
    }

    /**
     * Bought and not yet started: the tile starts parental controls on the activation screen, which goes on to the first profile's
     * welcome; the tile then reads activated. With a profile made earlier (no filter yet), the welcome leads to the wizard's
     * profile list; the phone's Back there leaves the wizard and closes the welcome too.
     */
    @Test
    public void aBoughtPlanIsStartedFromTheTile() throws Exception {
        Activity overview = supportingDashboard(LocalDate.now(ZoneOffset.UTC).plusYears(1));

        Profile sam = new Profile(); // made earlier, on another phone
        sam.setName("Sam");
        List<Object> made = new ArrayList<>();
        ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent().getCircleHelper().createProfile(sam, new ArrayList<>(), new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { made.add(profile); }
            public void failure(int statusCode, String errorDesc, List<String> failedMacs) { made.add(statusCode); }
        });
        AccountSessionTest.until(() -> !made.isEmpty());
        MeshSystemScreensTest.tapTile(overview, "parental_control_v2");
        Activity activation = next(overview, CircleActivationActivity.class);
        Activity welcome = next(activation, CircleCreateProfileIntroActivity.class);

        assertEquals("PREMIUM", ((BaseActivity) overview).routerStatusModel.getPcSubscriptionStatus().getPlan());
        // the tile now tells the plan started
        assertEquals(overview.getString(R.string.activated),
                ((TextView) MeshSystemScreensTest.tileView(overview, "parental_control_v2").findViewById(R.id.armorbadgeTileTxt)).getText().toString());

        welcome.findViewById(R.id.primary_btn).performClick();
        Activity list = next(welcome, CircleWizardActivity.class); // the wizard's profile list: the earlier profile, no filter yet, no "done"
        list.onBackPressed(); // the phone's Back
        assertTrue(list.isFinishing());
        assertTrue(welcome.isFinishing()); // NavController.closeCreateProfileIntroActivity
    }

    /**
     * Bought before the app started, so the dashboard read the contract: the tile opens the activation-pending screen, whose
     * activate starts parental controls on the activation screen; on to the welcome, both close.
     */
    @Test
    public void aPlanBoughtBeforeIsStartedFromTheActivationPendingScreen() throws Exception {
        CloudSession.buy("Parental/Circle control", LocalDate.now(ZoneOffset.UTC).plusYears(1).toString());
        Activity overview = supportingDashboard(null);
        MeshSystemScreensTest.tapTile(overview, "parental_control_v2");
        Activity pending = next(overview, CircleActivationPendingActivity.class);

        pending.findViewById(R.id.primary_btn).performClick();
        Activity activation = next(pending, CircleActivationActivity.class);
        next(activation, CircleCreateProfileIntroActivity.class);
        assertTrue(activation.isFinishing()); // NavController.closeCircleActivationActivity
        assertTrue(pending.isFinishing()); // NavController.closeCircleActPendingActivity
    }

    /**
     * Bought, no profile yet: the welcome's first profile (named, no device, the teen level) ends on the congratulations,
     * closing the wizard's screens behind it; its button opens the parental-control dashboard, the profile list; the
     * congratulations and the welcome close.
     */
    @Test
    public void theFirstProfileEndsOnTheCongratulationsWhichOpenTheProfileList() throws Exception {
        Activity overview = supportingDashboard(LocalDate.now(ZoneOffset.UTC).plusYears(1));
        MeshSystemScreensTest.tapTile(overview, "parental_control_v2");
        Activity welcome = next(next(overview, CircleActivationActivity.class), CircleCreateProfileIntroActivity.class);

        welcome.findViewById(R.id.primary_btn).performClick();
        Activity name = next(welcome, CircleWizardActivity.class);
        TextView field = name.findViewById(R.id.first_edit);
        shadowOf(name).setCurrentFocus(field); // the user taps the field (the window reports it focused) and types
        field.setText("Sam");
        name.findViewById(R.id.circle_wizard_primary_button).performClick();
        Activity devices = next(name, CircleDeviceActivity.class);
        devices.findViewById(R.id.btn_save).performClick();
        Activity level = next(devices, CircleFilterV2Activity.class);
        level.findViewById(R.id.teen).performClick();
        Activity congrats = next(level, CircleCongratsActivity.class);
        assertTrue(level.isFinishing()); // the summary step's NavController.closeCircleFilterActivity
        assertTrue(name.isFinishing()); // closeCircleWizardActivity
        assertTrue(devices.isFinishing()); // closeCircleDeviceActivity
        congrats.findViewById(R.id.primary_btn).performClick();
        next(congrats, CircleProfileListActivity.class);
        assertTrue(congrats.isFinishing()); // NavController.closeCongratsActivity
        assertTrue(welcome.isFinishing());
    }

    /**
     * Unpaid (billing answers unpaid): the tile starts nothing and opens the profile list of the basic plan; its pause of
     * the home's internet, a premium feature, opens the basic plan's learn-more page.
     */
    @Test
    public void unpaidTheTileOpensTheBasicProfileList() throws Exception {
        Activity overview = supportingDashboard(null);

        MeshSystemScreensTest.tapTile(overview, "parental_control_v2");
        Activity profiles = next(overview, CircleProfileListActivity.class);

        assertEquals("BASIC", ((BaseActivity) overview).routerStatusModel.getPcSubscriptionStatus().getPlan());
        assertEquals(List.of(), CloudStandIn.servicesAsked());
        profiles.findViewById(R.id.circle_header).findViewById(R.id.cross_btn).performClick();
        next(profiles, CircleBasicLearnMoreUpSellActivity.class);
    }

    /** The dashboard of a registered router supporting parental controls (a plan bought to the given day, none if null), shown again. */
    private static Activity supportingDashboard(LocalDate ends) throws Exception {
        Activity overview = SecurityTileTest.overview(null);
        if (ends != null) {
            CloudSession.buy("Parental/Circle control", ends.toString());
        }
        BaseActivity base = (BaseActivity) overview;
        base.routerStatusModel.getFeatureList().setCDIL(1.0);
        base.routerStatusModel.getFeatureList().setCirclev2Support(1.0);
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().addAll(EnumSet.allOf(CircleSupportedHelper.SPCCriteriaProgress.class));
        base.localStorageModel.saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, "",
                base.routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(overview);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(overview);
        return overview;
    }

    /** The screen the current one opens next, once the cloud answered (it must be of this kind). */
    private static Activity next(Activity current, Class<? extends Activity> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100); // the cloud's answers come on other threads
            OlderStartFlowTest.settle(current, () -> shadowOf(app).peekNextStartedActivity() != null);
        }
        assertEquals(screen.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
