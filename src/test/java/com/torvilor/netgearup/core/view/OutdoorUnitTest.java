package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.AppStart;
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

import java.util.ArrayList;
import java.util.List;

import stubs.router.RouterStandIn;

/** An outdoor satellite (one with lights) from the dashboard's outdoor tile: its light schedules. */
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

    /** The outdoor unit's details, opened by the dashboard's outdoor tile (the router's one outdoor unit). */
    static SatelliteInfoActivity outdoorUnit() throws Exception {
        return (SatelliteInfoActivity) fromTheOutdoorTile(dashboard());
    }

    /** What the dashboard's outdoor tile opens: the one outdoor unit's details, or the system's outdoor units when there are more. */
    static Activity fromTheOutdoorTile(OverviewActivity overview) throws Exception {
        AppStart.tap(overview, "text:" + overview.getString(R.string.overview_outdoor_satellites));
        return OlderStartFlowTest.settle(overview);
    }

    /** From the start, logged in to the router: the dashboard, once it read the router's satellites, its parental-control prompt turned down. */
    static OverviewActivity dashboard() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OverviewActivity overview = (OverviewActivity) OlderStartFlowTest.wizardEnded(login);
        overview.deviceAPIController.sendGetSatellites(false); // one round of the overview's polling (wizardEnded stopped it)
        OlderStartFlowTest.settle(overview);
        overview.deviceAPIController.stopUpdateTask();
        AppStart.tap(overview, "text:" + overview.getString(R.string.cancel)); // the parental-control prompt turned down
        return overview;
    }

    /** From the start, logged in to the router: the screen the dashboard's menu row opens, once the dashboard read the router's satellites. */
    static Activity fromTheMenu(int row) throws Exception {
        OverviewActivity overview = dashboard();
        overview.showMenuView();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        return OlderStartFlowTest.settle(overview);
    }

    /** The outdoor unit of the system's outdoor list at the given row, which shows its name. */
    static SatelliteInfoActivity unitFrom(Activity system, int row, String name) throws Exception {
        ListView outdoor = system.findViewById(R.id.outdoor_satellite_list);
        assertEquals(name, ((TextView) outdoor.getAdapter().getView(row, null, outdoor).findViewById(R.id.router_model_info)).getText().toString());
        outdoor.performItemClick(null, row, row);
        return (SatelliteInfoActivity) OlderStartFlowTest.settle(system);
    }

    /** The unit's schedules, from its lights page (shown where the router's firmware has schedules). */
    static Activity schedulesOf(SatelliteInfoActivity unit) throws Exception {
        SatelliteLightsFragment lights = MeshWizardStartTest.page(unit, SatelliteLightsFragment.class);
        assertEquals(android.view.View.VISIBLE, lights.requireView().findViewById(R.id.rl_schedules).getVisibility());
        lights.requireView().findViewById(R.id.rl_schedules).performClick();
        Activity list = OlderStartFlowTest.settle(unit);
        assertEquals(ScheduleListActivity.class, list.getClass());
        return list;
    }

    /** The schedules a unit's list shows, by name. */
    static List<String> listed(Activity list) {
        RecyclerView rows = list.findViewById(R.id.rv_schedule_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_schedule_name)).getText().toString());
        }
        return names;
    }

    /**
     * Each of two outdoor units: its schedules' create offers "Schedule 1"; a schedule named there and saved for the
     * weekend is kept by the router for that unit and listed; opened again, each unit lists its own schedule alone.
     */
    @Test
    public void aScheduleSavedOnEachUnitIsListedUnderThatUnitAlone() throws Exception {
        RouterStandIn.addSatellite("MAC=00:00:5E:00:53:B5|DeviceName=Garden|SerialNumber=6LB00000B0005");
        Activity system = fromTheOutdoorTile(dashboard());
        assertEquals(OrbiSystemActivity.class, system.getClass());
        String[] units = {"Patio", "Garden"};
        String[] names = {"Weekend dusk", "Garden night"};
        for (int u = 0; u < units.length; u++) {
            SatelliteInfoActivity unit = unitFrom(system, u, units[u]);
            Activity list = schedulesOf(unit);
            list.findViewById(R.id.tv_create).performClick();
            Activity create = OlderStartFlowTest.settle(list);
            assertEquals(CreateScheduleActivity.class, create.getClass());
            assertEquals("Schedule 1", ((TextView) create.findViewById(R.id.tv_schedule_name)).getText().toString()); // the new schedule's name as offered
            ((TextView) create.findViewById(R.id.tv_schedule_name)).setText(names[u]);
            create.findViewById(R.id.btn_sat).performClick();
            create.findViewById(R.id.btn_sun).performClick();
            create.findViewById(R.id.btn_save).performClick();
            OlderStartFlowTest.settle(create);
            assertEquals(List.of(names[u]), listed(list));
            list.onBackPressed();
            unit.onBackPressed();
        }
        for (int u = 0; u < units.length; u++) {
            SatelliteInfoActivity unit = unitFrom(system, u, units[u]);
            assertEquals(List.of(names[u]), listed(schedulesOf(unit))); // as the router keeps it for that unit
            unit.onBackPressed();
        }
    }

    /**
     * A new schedule, after a poll of the units came between, is offered as "Schedule 1" (the polled units keep the schedules
     * read); its name left blank, its save stays disabled, so a tap saves nothing; a name of spaces enables it, and the save
     * says to enter a name instead of sending it. The router keeps no schedule.
     */
    @Test
    public void aBlankScheduleNameIsRefused() throws Exception {
        OverviewActivity overview = dashboard();
        Activity list = schedulesOf((SatelliteInfoActivity) fromTheOutdoorTile(overview));
        overview.deviceAPIController.sendGetSatellites(false); // a round of the polling while the unit's screens show
        OlderStartFlowTest.settle(list);
        AppStart.tap(list, "tap:tv_create");
        Activity create = OlderStartFlowTest.settle(list);
        assertEquals("Schedule 1", ((TextView) create.findViewById(R.id.tv_schedule_name)).getText().toString());
        ((TextView) create.findViewById(R.id.tv_schedule_name)).setText("");
        AppStart.tap(create, "tap:btn_sun");
        AppStart.tap(create, "tap:btn_save");
        assertFalse(create.findViewById(R.id.btn_save).isEnabled());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast());
        ((TextView) create.findViewById(R.id.tv_schedule_name)).setText("   ");
        AppStart.tap(create, "tap:btn_save");
        OlderStartFlowTest.settle(create);
        assertEquals(create.getString(R.string.enter_schedule_name), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(null, RouterStandIn.get("LightingLEDSchedules", OUTDOOR));
    }

    /** A schedule the router already keeps for the unit is listed when the unit's schedules open. */
    @Test
    public void theRoutersSchedulesAreListed() throws Exception {
        RouterStandIn.set("LightingLEDSchedules", OUTDOOR, "<Schedule><Index>1</Index>"
            + "<PeriodStartTime>18:00</PeriodStartTime><PeriodEndTime>23:00</PeriodEndTime><PeriodWeekDayAll>1</PeriodWeekDayAll>"
            + "<LightingLEDBrightness>50</LightingLEDBrightness><ScheduleLabel>Evening</ScheduleLabel></Schedule>");
        assertEquals(java.util.List.of("Evening"), listed(schedulesOf(outdoorUnit())));
    }

    /**
     * Where the router's region has indoor mode (the EU), the lights page offers it; switched on there,
     * the router keeps it for the unit and the unit's screen, opened again, reads it back.
     */
    @Test
    public void indoorModeSwitchedOnIsKeptByTheRouterAndReadBack() throws Exception {
        RouterStandIn.set("WLAN:2G", "NewRegion", "DE");
        OverviewActivity overview = dashboard();
        SatelliteInfoActivity unit = (SatelliteInfoActivity) fromTheOutdoorTile(overview);
        SatelliteLightsFragment lights = MeshWizardStartTest.page(unit, SatelliteLightsFragment.class);
        OlderStartFlowTest.settle(unit);
        assertEquals(android.view.View.VISIBLE, lights.requireView().findViewById(R.id.rl_indoor_mode).getVisibility());
        assertFalse(unit.isIndoorMode);

        lights.requireView().findViewById(R.id.ev_enable_indoor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enable_indoor_mode).performClick();
        OlderStartFlowTest.settle(unit);
        assertTrue(unit.isIndoorMode);

        unit.onBackPressed();
        SatelliteInfoActivity again = (SatelliteInfoActivity) fromTheOutdoorTile(overview);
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
