package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.DetectingSatellitesActivity;
import com.torvilor.netgearup.orbi.view.PositionSatellitesActivity;
import com.torvilor.netgearup.orbi.view.WaitforOrbiLightRingWhiteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/** Adding a satellite from the dashboard's menu, as far as the router stand-in's satellite list takes it. */
@RunWith(RobolectricTestRunner.class)
public class SatelliteAddTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The menu's "add satellite" opens the placing screen for one satellite, counting the satellites the router has now. */
    @Test
    public void menuAddSatelliteOpensThePlacingScreen() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        overview.deviceAPIController.sendGetSatellites(false); // one round of the overview's polling (wizardEnded stopped it)
        OlderStartFlowTest.settle(overview);
        overview.deviceAPIController.stopUpdateTask();

        overview.showMenuView();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_add_satellite).performClick();
        Activity shown = OlderStartFlowTest.settle(overview);

        assertEquals(PositionSatellitesActivity.class, shown.getClass());
        assertEquals(1, login.navController.getNoOfAddSatellite());
        assertEquals(1, login.routerStatusModel.numberOfSatelliteSyncBeforeAddFlow); // the stand-in's one satellite
    }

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
}
