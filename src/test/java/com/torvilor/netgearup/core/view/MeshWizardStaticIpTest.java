package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.OrbiConfigStaticIpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The mesh wizard finds no internet on DHCP: the user gives static addresses (own class: the screen router is one per process). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshWizardStaticIpTest {

    @Before
    public void startBlankRouterWithoutInternet() throws Exception {
        MeshWizardInternetTypeTest.blankRouterWithoutInternet();
    }

    @After
    public void stopRouter() {
        MeshWizardStartTest.stopRouterAndInternetCheck();
    }

    /** The address, mask, gateway and DNS given on the static IP screen are what the router keeps. */
    @Test
    public void noInternetOnDhcpStaticAddressesAreSetOnTheRouter() throws Exception {
        Activity advanced = MeshWizardInternetTypeTest.advancedSetup();
        // Tapping the static IP row starts the screen that until then waits for from the advanced
        // screen.
        advanced.findViewById(R.id.staticIpLayout).performClick();
        Activity fixed = MeshWizardStartTest.until(advanced, OrbiConfigStaticIpActivity.class);
        ((TextView) fixed.findViewById(R.id.staticIp)).setText("203.0.113.24");
        ((TextView) fixed.findViewById(R.id.staticSubnet)).setText("255.255.255.0");
        ((TextView) fixed.findViewById(R.id.staticGateway)).setText("203.0.113.1");
        ((TextView) fixed.findViewById(R.id.staticDns)).setText("198.51.100.53");
        fixed.findViewById(R.id.apply_btn).performClick();
        MeshWizardInternetTypeTest.storedBy(fixed, "NewExternalIPAddress", "203.0.113.24");

        // The five values are joined with spaces into one string, so a single assertion shows
        // every field at once; NewAddressingType must read Static.
        assertEquals("Static 203.0.113.24 255.255.255.0 203.0.113.1 198.51.100.53", RouterStandIn.get("WANIPConnection", "NewAddressingType")
                + " " + RouterStandIn.get("WANIPConnection", "NewExternalIPAddress") + " " + RouterStandIn.get("WANIPConnection", "NewSubnetMask")
                + " " + RouterStandIn.get("WANIPConnection", "NewDefaultGateway") + " " + RouterStandIn.get("WANIPConnection", "NewPrimaryDNS"));
    }
}
