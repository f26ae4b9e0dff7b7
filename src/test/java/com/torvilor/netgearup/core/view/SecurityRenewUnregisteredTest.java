package com.torvilor.netgearup.core.view;

import static com.torvilor.netgearup.core.view.SecurityTileTest.overview;
import static com.torvilor.netgearup.core.view.SecurityTileTest.pressTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Renewal through the in-app store (see SecurityRenewStoreTest) of a router the signed-in account's product list does
 * not hold (another account registered it): the store is not opened; the screen the renewal started on sends the user to the security vendor's cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRenewUnregisteredTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void anUnregisteredRoutersRenewalOpensTheVendorsCart() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of("app_nativearmorbilling", true, "app_armorinternational", true), c));
        RouterStandIn.set("DeviceInfo", "SerialNumber", SecurityStatusTest.SERIAL);
        AppStart.ownedBy("earlier@example.com", CloudSession.PASSWORD); // by its earlier owner: the sign-in's registration finds it taken
        Activity overview = overview(LocalDate.now(ZoneOffset.UTC).minusDays(1));
        pressTile(overview, BdLoaderActivity.class);

        Intent next = null;
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10); // the cloud's answers (contracts, the account's products) come on other threads
            while ((next = shadowOf(overview).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                // the loader, shown again while the status is read
            }
        }
        assertTrue("no cart opened", next != null);
        RouterStatusModel router = ((BaseActivity) overview).routerStatusModel;
        assertEquals(ArmorUtils.getBDPortalUrl(router.getModel(), router), next.getDataString());
    }
}
