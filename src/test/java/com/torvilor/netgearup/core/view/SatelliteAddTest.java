package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.view.educationalslider.activity.EducationalSliderActivity;
import com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity;
import com.torvilor.netgearup.orbi.view.PositionSatellitesActivity;
import com.torvilor.netgearup.orbi.view.WaitforOrbiLightRingWhiteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.router.RouterStandIn;

/** Adding a satellite from the dashboard's menu, as far as the router stand-in's satellite list takes it. */
@RunWith(RobolectricTestRunner.class)
public class SatelliteAddTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The dashboard's entry for satellites set up later opens the detection with what the router lists now (not a WPS search). */
    @Test
    public void dashboardEntryShowsTheSatellitesTheRouterLists() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        overview.deviceAPIController.sendGetSatellites(false);
        OlderStartFlowTest.settle(overview);

        overview.navController.openDetectingSatellitesActivity(DetectingSatellitesActivity.LandedFrom.SAT_DEF_DASHBOARD.name()); // as the overview's satellite entry
        Activity shown = OlderStartFlowTest.settle(overview);

        assertEquals(DetectingSatellitesActivity.class, shown.getClass());
        assertEquals(shown.getString(R.string.detected_satellites), ((TextView) shown.findViewById(R.id.wizard_status_head)).getText().toString());
        assertEquals("1", ((TextView) shown.findViewById(R.id.tv_detected_satellite)).getText().toString());
        shown.findViewById(R.id.right_btn).performClick(); // the help names how many the router lists
        assertEquals("1 satellites found", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.orbi_wizard_help_headline1)).getText().toString());
    }

    /** On the detection screen, the help's "look at the satellite's ring" text opens the light ring screen (wait for white). */
    @Test
    public void detectionHelpOpensTheLightRingScreen() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        overview.navController.openDetectingSatellitesActivity(DetectingSatellitesActivity.LandedFrom.SAT_DEF_DASHBOARD.name());
        Activity detection = OlderStartFlowTest.settle(overview);

        detection.findViewById(R.id.right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.orbi_wizard_help_text1).performClick();

        assertEquals(WaitforOrbiLightRingWhiteActivity.class, OlderStartFlowTest.settle(detection).getClass());
    }

    /**
     * The whole add from the menu: placed and powered, the slider while the satellite powers up, then the router's sync
     * (PressWPSPBC); the new satellite, whose sync button was pressed, joins in that WPS session, the router's WPS status
     * reports its MAC and the detection finds one more satellite in the router's list; "apply" shows the dashboard with it
     * among the system's units.
     */
    @Test
    public void aSatelliteSyncedByWpsJoinsTheSystem() throws Exception {
        Activity placing = OutdoorUnitTest.fromTheMenu(R.id.ll_add_satellite);
        assertEquals(PositionSatellitesActivity.class, placing.getClass());
        BaseActivity login = (BaseActivity) placing; // the app's controllers and models are one each
        assertEquals(1, login.navController.getNoOfAddSatellite());
        assertEquals(1, login.routerStatusModel.numberOfSatelliteSyncBeforeAddFlow); // the stand-in's one satellite
        placing.findViewById(R.id.place_and_power_bottom_btn).performClick();
        Activity slider = OlderStartFlowTest.settle(placing);
        assertEquals(EducationalSliderActivity.class, slider.getClass());

        AppStart.letTimePass(2); // the satellite's power-up time
        Activity detection = OlderStartFlowTest.settle(slider);
        assertEquals(DetectingSatellitesActivity.class, detection.getClass());
        AppStart.pressSatelliteSync("Office");
        TextView next = detection.findViewById(R.id.button_satellite_next);
        for (int i = 0; i < 5 && !next.getText().toString().equals(detection.getString(R.string.apply)); i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the detection asks the router's list a while after the WPS status
            OlderStartFlowTest.settle(detection);
        }
        assertEquals(detection.getString(R.string.apply), next.getText().toString());
        assertEquals("1", ((TextView) detection.findViewById(R.id.tv_detected_satellite)).getText().toString());

        next.performClick();
        assertEquals(OverviewActivity.class, OlderStartFlowTest.settle(detection).getClass());
        boolean listed = false;
        for (Satellite unit : login.routerStatusModel.getCurrentSatellites()) {
            listed |= "Office".equals(unit.getDeviceName());
        }
        assertTrue(listed);
    }
}
