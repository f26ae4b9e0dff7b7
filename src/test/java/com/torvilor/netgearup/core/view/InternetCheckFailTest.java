package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.FragmentInternetCheckFailBinding;
import com.torvilor.nhora.onboarding.checkInternet.advanceSetup.AdvanceNetworkSetupFragment;
import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * The status check on a router with its cable in but no internet (its check answers code 4, the
 * ping failed): the routing table brings the internet-check-fail page, which explains the ping
 * failure and whose "advanced setup" opens the advanced network setup page.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class InternetCheckFailTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void noInternetShowsThePingFailureAndOffersAdvancedSetup() throws Exception {
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        RouterStandIn.set("currentsetting", "InternetConnectionStatus", "Down");
        Activity check = InternetStatusCheckTest.checkOpened(wizard);
        FragmentManager fragmentManager = ((FragmentActivity) check).getSupportFragmentManager();

        for (long end = System.currentTimeMillis() + 60_000; fragmentManager.findFragmentByTag(InternetCheckFailFragment.class.getName()) == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the check pauses before it shows its result and before it goes on
            OlderStartFlowTest.settle(check);
        }
        InternetCheckFailFragment fail = MeshWizardStartTest.page(check, InternetCheckFailFragment.class);
        FragmentInternetCheckFailBinding page = DataBindingUtil.getBinding(fail.requireView());
        OlderStartFlowTest.settle(check);
        assertEquals(check.getString(R.string.no_internet_ping_failure_desc), page.description.getText().toString());

        page.btnPrimary.performClick();
        assertNotNull(MeshWizardStartTest.page(check, AdvanceNetworkSetupFragment.class));
    }
}
