package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.CreateWiFiNetworkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * An Asia-Pacific unit (its box's QR code names an APS SKU): after "your system is active" the mesh wizard
 * asks the router for its regions and opens the country/region screen; the region tapped there is
 * the one the wizard writes to the router with the new Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CountryRegionSelectionTest {

    @Before
    public void startBlankApsRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("WLAN:2G", "WirelessRegionList", "Australia,Japan,Korea");
    }

    @After
    public void stopRouter() {
        MeshWizardStartTest.stopRouterAndInternetCheck();
    }

    @Test
    public void theRegionChosenIsWrittenToTheRouter() throws Exception {
        MeshWizardStartTest.serveInternetCheck();
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        Activity login = MeshWizardStartTest.adminLogin(wizard);
        wizard.routerStatusModel.scannedSKU = "RBK752-100APS"; // as the box's QR scan (ScanQRCodeActivity) stores it
        Activity shown = MeshWizardStartTest.systemActive(wizard, OlderStartFlowTest.logIn(login, RouterStandIn.DEFAULT_ADMIN_PASSWORD));

        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        Activity countries = MeshWizardStartTest.until(shown, CountryRegionSelectionActivity.class);
        assertEquals(CountryRegionSelectionActivity.class, countries.getClass());
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Japan", ((TextView) list.getChildAt(1).findViewById(R.id.tv_country_name)).getText().toString());
        assertFalse(countries.findViewById(R.id.btn_next).isEnabled());

        list.getChildAt(1).performClick();
        assertTrue(countries.findViewById(R.id.btn_next).isEnabled());
        countries.findViewById(R.id.btn_next).performClick();

        Activity admin = MeshWizardStartTest.newAdminPassword(MeshWizardStartTest.until(countries, CreateWiFiNetworkActivity.class), "TOKYO-MESH", "tokyo-pass-2024");
        MeshWizardStartTest.answered(admin, wizard); // the wizard goes on to apply the Wi-Fi

        assertEquals("TOKYO-MESH", RouterStandIn.get("WLAN:2G", "NewSSID"));
        assertEquals("Japan", RouterStandIn.get("WLAN:2G", "NewRegion"));
    }
}
