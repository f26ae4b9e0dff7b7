package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;


import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.CreateScheduleActivity;
import com.torvilor.netgearup.orbi.view.EnableIndoorModeActivity;
import com.torvilor.netgearup.orbi.view.OrbiSystemActivity;
import com.torvilor.netgearup.orbi.view.SatelliteInfoActivity;
import com.torvilor.netgearup.orbi.view.SatelliteLightsFragment;
import com.torvilor.netgearup.orbi.view.ScheduleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.router.RouterStandIn;

/** An outdoor satellite (one with lights) from the dashboard's menu: its light schedules. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorUnitTest {

    private static final String OUTDOOR = "00:00:5E:00:53:B1";

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.setSatellite(OUTDOOR, "IsLightingLEDSupported", "1");
        RouterStandIn.setSatellite(OUTDOOR, "DeviceName", "Patio");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** The outdoor unit's details, opened from the system's units in the menu ("your mesh units"). */
    static SatelliteInfoActivity outdoorUnit() throws Exception {
        return unitFrom(systemUnits());
    }

    /** The system's units screen, from the dashboard's menu ("your mesh units"). */
    static Activity systemUnits() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        overview.deviceAPIController.sendGetSatellites(false); // one round of the overview's polling (wizardEnded stopped it)
        OlderStartFlowTest.settle(overview);
        overview.deviceAPIController.stopUpdateTask();
        overview.showMenuView();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_your_orbis).performClick();
        Activity system = OlderStartFlowTest.settle(overview);
        assertEquals(OrbiSystemActivity.class, system.getClass());
        return system;
    }

    /** The outdoor unit's details, opened from the system's outdoor list. */
    static SatelliteInfoActivity unitFrom(Activity system) throws Exception {
        ListView outdoor = system.findViewById(R.id.outdoor_satellite_list);
        assertEquals("Patio", ((TextView) outdoor.getAdapter().getView(0, null, outdoor).findViewById(R.id.router_model_info)).getText().toString());
        outdoor.performItemClick(null, 0, 0);
        return (SatelliteInfoActivity) OlderStartFlowTest.settle(system);
    }

    /** The lights page's schedules open the unit's (empty) list; a new schedule saved there is kept by the router and listed. */
    @Test
    public void aNewLightScheduleIsKeptByTheRouterAndListed() throws Exception {
        SatelliteInfoActivity unit = outdoorUnit();
        SatelliteLightsFragment lights = MeshWizardStartTest.page(unit, SatelliteLightsFragment.class);
        assertEquals(android.view.View.VISIBLE, lights.requireView().findViewById(R.id.rl_schedules).getVisibility()); // the router's firmware has schedules
        lights.requireView().findViewById(R.id.rl_schedules).performClick();
        Activity list = OlderStartFlowTest.settle(unit);
        assertEquals(ScheduleListActivity.class, list.getClass());

        list.findViewById(R.id.tv_create).performClick();
        Activity create = OlderStartFlowTest.settle(list);
        assertEquals(CreateScheduleActivity.class, create.getClass());
        assertEquals("Schedule 1", ((TextView) create.findViewById(R.id.tv_schedule_name)).getText().toString()); // the new schedule's name as offered
        ((TextView) create.findViewById(R.id.tv_schedule_name)).setText("Evening");
        create.findViewById(R.id.btn_sat).performClick();
        create.findViewById(R.id.btn_save).performClick();
        OlderStartFlowTest.settle(create);

        assertEquals("Evening", RouterStandIn.get("DeviceConfig", "ScheduleLabel"));
        assertEquals("1", RouterStandIn.get("DeviceConfig", "PeriodWeekDaySaturday"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_schedule_list)).getAdapter().getItemCount());
    }

    /** A schedule the router already keeps for the unit is listed when the unit's schedules open. */
    @Test
    public void theRoutersSchedulesAreListed() throws Exception {
        RouterStandIn.set("DeviceConfig", "CurrentLightingLEDOnScheduleAll", "<Schedules><Schedule><Index>1</Index>"
            + "<PeriodStartTime>18:00</PeriodStartTime><PeriodEndTime>23:00</PeriodEndTime><PeriodWeekDayAll>1</PeriodWeekDayAll>"
            + "<LightingLEDBrightness>50</LightingLEDBrightness><ScheduleLabel>Evening</ScheduleLabel></Schedule></Schedules>");
        SatelliteInfoActivity unit = outdoorUnit();
        SatelliteLightsFragment lights = MeshWizardStartTest.page(unit, SatelliteLightsFragment.class);
        lights.requireView().findViewById(R.id.rl_schedules).performClick();
        Activity list = OlderStartFlowTest.settle(unit);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_schedule_list)).getAdapter().getItemCount());
    }

    /**
     * Where the router's region has indoor mode (the EU), the lights page offers it; switched on there,
     * the router keeps it for the unit and the unit's screen, opened again, reads it back.
     */
    @Test
    public void indoorModeSwitchedOnIsKeptByTheRouterAndReadBack() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewRegion", "DE");
        Activity system = systemUnits();
        SatelliteInfoActivity unit = unitFrom(system);
        SatelliteLightsFragment lights = MeshWizardStartTest.page(unit, SatelliteLightsFragment.class);
        OlderStartFlowTest.settle(unit);
        assertEquals(android.view.View.VISIBLE, lights.requireView().findViewById(R.id.rl_indoor_mode).getVisibility());
        assertFalse(unit.isIndoorMode);

        lights.requireView().findViewById(R.id.ev_enable_indoor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enable_indoor_mode).performClick();
        OlderStartFlowTest.settle(unit);
        assertTrue(unit.isIndoorMode);

        unit.onBackPressed();
        SatelliteInfoActivity again = unitFrom(system);
        MeshWizardStartTest.page(again, SatelliteLightsFragment.class);
        OlderStartFlowTest.settle(again);
        assertTrue(again.isIndoorMode);
    }

    /**
     * Where the router's region has indoor mode (the EU), the dashboard offers it once for an outdoor unit that has it
     * off; turned on there, the router keeps it for that unit.
     */
    @Test
    public void theDashboardOffersIndoorModeAndTheRouterKeepsIt() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewRegion", "DE");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        overview.deviceAPIController.sendGetSatellites(false); // one round of the overview's polling (wizardEnded stopped it)
        Activity offer = MeshWizardStartTest.until(overview, EnableIndoorModeActivity.class);
        assertEquals(EnableIndoorModeActivity.class, offer.getClass());

        offer.findViewById(R.id.tv_enable_indoor_mode).performClick();
        OlderStartFlowTest.settle(offer);
        assertEquals(OUTDOOR, RouterStandIn.get("DeviceConfig", "MACAddress"));
        assertEquals("1", RouterStandIn.get("DeviceConfig", "Location"));
        assertTrue(offer.isFinishing());
    }
}
