package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.OrbiSystemActivity;
import com.torvilor.netgearup.orbi.view.SatelliteInfoActivity;
import com.torvilor.netgearup.orbi.view.TopologyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/** The older mesh screens from the dashboard: the network map, the system's units, one satellite's details. */
@RunWith(RobolectricTestRunner.class)
public class MeshSystemScreensTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** Clicks the dashboard tile of the given kind. */
    public static void tapTile(Activity overview, String kind) {
        GridView grid = overview.findViewById(R.id.grid);
        int i = tileIndex(grid, kind);
        grid.performItemClick(null, i, i);
    }

    /** The dashboard tile of the given kind, as the grid shows it. */
    public static View tileView(Activity overview, String kind) {
        GridView grid = overview.findViewById(R.id.grid);
        return grid.getAdapter().getView(tileIndex(grid, kind), null, grid);
    }

    private static int tileIndex(GridView grid, String kind) {
        ListAdapter tiles = grid.getAdapter();
        for (int i = 0; i < tiles.getCount(); i++) {
            if (kind.equals(tiles.getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no " + kind + " tile");
    }

    /** Three satellites more on the router, logged in, the wizard ended: the network map's banner tapped opens the system's units. */
    private static Activity systemFromTheMapsBanner() throws Exception {
        RouterStandIn.addSatellite("MAC=00:00:5E:00:53:B2|DeviceName=Attic|SerialNumber=6LB00000B0002");
        RouterStandIn.addSatellite("MAC=00:00:5E:00:53:B3|DeviceName=Garage|SerialNumber=6LB00000B0003");
        RouterStandIn.addSatellite("MAC=00:00:5E:00:53:B4|DeviceName=Cellar|SerialNumber=6LB00000B0004");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(login);

        tapTile(overview, "network_map");
        Activity map = OlderStartFlowTest.settle(overview);
        assertEquals(TopologyActivity.class, map.getClass());
        for (long end = System.currentTimeMillis() + 30_000; map.findViewById(R.id.satellite_banner).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the satellites come on the services' threads
            OlderStartFlowTest.settle(map);
        }
        assertEquals(View.VISIBLE, map.findViewById(R.id.satellite_banner).getVisibility()); // more satellites than the map draws
        map.findViewById(R.id.satellite_banner).performClick();
        return OlderStartFlowTest.settle(map);
    }

    /**
     * With more satellites than the map draws, the map's banner opens the system's units: the router and the four
     * satellites the router lists, by name; the router's row opens its details with the LAN MAC the map asked the
     * router for; tapping a satellite opens its details under its name.
     */
    @Test
    public void networkMapLeadsToTheSystemAndASatellitesDetails() throws Exception {
        Activity system = systemFromTheMapsBanner();
        assertEquals(OrbiSystemActivity.class, system.getClass());
        ListView satellites = system.findViewById(R.id.satellite_list);
        assertEquals(4, satellites.getAdapter().getCount());
        View garage = satellites.getAdapter().getView(2, null, satellites);
        assertEquals("Garage", ((TextView) garage.findViewById(R.id.router_model_info)).getText().toString());
        system.findViewById(R.id.router_details).performClick(); // the router's own details: its LAN MAC as the map asked the router for it
        Activity router = OlderStartFlowTest.settle(system);
        assertEquals("00:00:5E:00:53:01", ((TextView) router.findViewById(R.id.satellite_mac)).getText().toString());

        satellites.performItemClick(garage, 2, 2);
        Activity details = OlderStartFlowTest.settle(system);
        assertEquals(SatelliteInfoActivity.class, details.getClass());
        assertEquals("Garage", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        androidx.viewpager.widget.PagerAdapter tabs = ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.pager)).getAdapter();
        assertEquals("Devices", tabs.getPageTitle(0).toString()); // the tabs' titles read plainly
        assertEquals("Details", tabs.getPageTitle(tabs.getCount() - 1).toString());
    }

    /** Turned sideways, the router's details page is built anew and still shows the router: its LAN MAC, its kind and the router name's label. */
    @Test
    public void theRoutersDetailsStillShowTheRouterAfterTheyAreRotated() throws Exception {
        Activity system = systemFromTheMapsBanner();
        system.findViewById(R.id.router_details).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<SatelliteInfoActivity> page = Robolectric.buildActivity(SatelliteInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(); // the tabs come with the first layout
        assertEquals("00:00:5E:00:53:01", ((TextView) page.get().findViewById(R.id.satellite_mac)).getText().toString());
        String kind = ((TextView) page.get().findViewById(R.id.tv_device_type)).getText().toString(); // the router's kind

        page.recreate(); // the phone is turned: the system builds the page and its details tab anew
        ShadowLooper.idleMainLooper();
        Activity rotated = page.get();
        assertEquals("00:00:5E:00:53:01", ((TextView) rotated.findViewById(R.id.satellite_mac)).getText().toString());
        assertEquals(kind, ((TextView) rotated.findViewById(R.id.tv_device_type)).getText().toString());
        assertEquals(rotated.getString(R.string.router_name_init_caps),
                String.valueOf(((TextInputLayout) rotated.findViewById(R.id.text_input_layout_satellite_name)).getHint()));
    }
}
