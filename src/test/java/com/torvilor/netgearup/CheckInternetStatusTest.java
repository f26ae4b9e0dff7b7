package com.torvilor.netgearup;

import android.app.Activity;
import android.app.Application;

import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableActivity;
import com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableFragment;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusActivity;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusFragment;

import dagger.hilt.EntryPoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.router.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The router wizard's internet check (NavController's step, for routers that report the internet
 * status check): it asks the router how its WAN port is connected; with the cable unplugged it shows
 * no Ethernet connection and opens the Ethernet cable check, marked as opened from the internet check.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInternetStatusTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void unpluggedCableOpensTheCableCheck() throws Exception {
        AppStart.startRouter();
        AppStart.giveDeviceAnId();
        RouterStandIn.set("WANIPConnection", "WANType", "LINK_DOWN");
        Application app = RuntimeEnvironment.getApplication();
        EntryPoints.get(app, AggregatorEntryPoint.class).getNavController().showCheckInternetStatusScreen();

        Activity check = AppStart.followUntil(null, CheckInternetStatusActivity.class);
        CheckInternetStatusFragment checking = AppStart.fragmentOnceShown((CheckInternetStatusActivity) check, CheckInternetStatusFragment.class);
        Activity cable = AppStart.followUntil(check, CheckEthernetCableActivity.class);

        assertEquals(check.getString(R.string.desc_no_ethernet_connection), checking.getViewModel().getStateLd().getValue().getEthernetCheckText());
        assertTrue(cable.getIntent().getBooleanExtra(CheckEthernetCableActivity.isFromCheckInternetStatus, false));
        assertNotNull(AppStart.fragmentOnceShown((CheckEthernetCableActivity) cable, CheckEthernetCableFragment.class));
    }
}
