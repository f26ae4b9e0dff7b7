package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/** The dashboard's Best Buy tile: a Best Buy model whose subscription the cloud says was bought there. */
@RunWith(RobolectricTestRunner.class)
public class BestBuyTileTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    /**
     * Signed in, the dashboard of an RBR50 asks the cloud whether it was bought at Best Buy (a contract bought there);
     * the answer is kept and adds the Best Buy tile, which opens the Best Buy page.
     */
    @Test
    public void aRouterBoughtAtBestBuyGetsTheTileWhichOpensTheBestBuyPage() throws Exception {
        RouterStandIn.set("DeviceInfo", "ModelName", "RBR50");
        RouterStandIn.set("DeviceInfo", "SerialNumber", SecurityStatusTest.SERIAL);
        CloudSession.signIn();
        CloudSession.buy("Armor", "2030-01-01", ",\"purchaseSource\":\"BBY\"");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        // the app's internet check downloads from the maker's host, which no setting points here (README): online as it would read
        login.routerStatusModel.internetAvailable = true;
        Activity overview = OlderStartFlowTest.wizardEnded(login);
        AccountSessionTest.until(() -> {
            ShadowLooper.idleMainLooper();
            return !login.localStorageModel.getBestBuyProductDetails(SecurityStatusTest.SERIAL).isEmpty();
        });
        ShadowLooper.idleMainLooper();

        assertEquals(OverviewActivity.class, overview.getClass());
        assertTrue(login.localStorageModel.getBestBuyProductDetails(SecurityStatusTest.SERIAL).startsWith(SecurityStatusTest.SERIAL + "~1~"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MeshSystemScreensTest.tapTile(overview, "best_buy");
        assertEquals(BestBuyWebViewActivity.class, OlderStartFlowTest.settle(overview).getClass());
    }
}
