package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.OrbiAdvancedConfigActivity;
import com.torvilor.netgearup.orbi.view.OrbiPppoeConfigActivity;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusActivity;
import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The mesh wizard finds no internet on DHCP: the user sets the internet type (own class: the screen router is one per process). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshWizardInternetTypeTest {

    @Before
    public void startBlankRouterWithoutInternet() throws Exception {
        blankRouterWithoutInternet();
    }

    /** A blank router whose internet is down, and the app's internet check served beside it. */
    static void blankRouterWithoutInternet() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
        RouterStandIn.set("currentsetting", "InternetConnectionStatus", "Down");
        MeshWizardStartTest.serveInternetCheck();
    }

    @After
    public void stopRouter() {
        MeshWizardStartTest.stopRouterAndInternetCheck();
    }

    /** The user signs in to the blank router; the wizard's internet check fails, its "no internet" screen's advanced button opens the internet type screen. */
    static Activity advancedSetup() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        Activity shown = MeshWizardStartTest.until(MeshWizardStartTest.signedIn(wizard), CheckInternetStatusActivity.class);
        MeshWizardStartTest.page(shown, InternetCheckFailFragment.class).getNewViewModel().onPrimaryCtaClicked();
        return MeshWizardStartTest.until(shown, OrbiAdvancedConfigActivity.class);
    }

    /** The router's answers come on the services' threads: waits until the stand-in holds the value. */
    static void storedBy(Activity shown, String name, String value) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; !value.equals(RouterStandIn.get("WANIPConnection", name)) && System.currentTimeMillis() < end; ) {
            Thread.sleep(250);
            shown = OlderStartFlowTest.settle(shown);
        }
    }

    /** The PPPoE login given on its screen is set on the router as its connection type. */
    @Test
    public void noInternetOnDhcpThePppoeLoginIsSetOnTheRouter() throws Exception {
        Activity advanced = advancedSetup();
        advanced.findViewById(R.id.pppopeLaoyout).performClick();
        Activity pppoe = MeshWizardStartTest.until(advanced, OrbiPppoeConfigActivity.class);
        ((TextView) pppoe.findViewById(R.id.username)).setText("jdoe@isp.example");
        ((TextView) pppoe.findViewById(R.id.password)).setText("dsl-secret-7");
        pppoe.findViewById(R.id.apply_btn).performClick();
        storedBy(pppoe, "WANType", "PPPoE");

        assertEquals("PPPoE jdoe@isp.example dsl-secret-7", RouterStandIn.get("WANIPConnection", "WANType") + " "
                + RouterStandIn.get("WANIPConnection", "NewISPLoginname") + " " + RouterStandIn.get("WANIPConnection", "NewISPPassword"));
    }
}
