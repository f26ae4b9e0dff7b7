package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.router.RouterStandIn;

/**
 * A carrier's router: the detection keeps its page's Customization, which the feature list reads.
 * (A class of its own: the guest Wi-Fi it turns off stays off for WiFiSettingsTest's guest test in the same class.)
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierRouterTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Its Customization names Verizon: the router has no guest Wi-Fi, so the dashboard offers no guest tile. */
    @Test
    public void aVerizonRoutersDashboardHasNoGuestWifiTile() throws Exception {
        RouterStandIn.set("currentsetting", "Customization", "Verizon");
        ListAdapter tiles = ((GridView) WiFiSettingsTest.opened(OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(),
                RouterStandIn.DEFAULT_ADMIN_PASSWORD), OverviewActivity.class).findViewById(R.id.grid)).getAdapter();
        List<Object> kinds = new ArrayList<>();
        for (int i = 0; i < tiles.getCount(); i++) {
            kinds.add(tiles.getItem(i));
        }
        assertTrue(kinds.contains("wifi_settings"));
        assertFalse(kinds.contains("guest_wifi"));
    }
}
