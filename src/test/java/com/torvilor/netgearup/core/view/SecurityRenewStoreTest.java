package com.torvilor.netgearup.core.view;

import static com.torvilor.netgearup.core.view.SecurityTileTest.overview;
import static com.torvilor.netgearup.core.view.SecurityTileTest.pressTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.armor.ArmorUtilsKt;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Renewal of an ended security subscription (see SecurityRenewTest) with the in-app store for the security plan on (its
 * flag, as the debug menu stores it): the tile sends the user to the store, not to the vendor's cart; the store takes
 * no payment here, so nothing is paid and the subscription stays ended. (A class of its own: the flags stay in the debug
 * menu's store.)
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRenewStoreTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void renewalThroughTheStoreIsNotPaid() throws Exception {
        // the store for the security plan, for an account outside the US as the test's is
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of("app_nativearmorbilling", true, "app_armorinternational", true), c));
        LocalDate ended = LocalDate.now(ZoneOffset.UTC).minusDays(1);
        Activity overview = overview(ended);
        register((BaseActivity) overview);
        pressTile(overview, BdLoaderActivity.class);

        NetgearBillingManager store = NetgearBillingManager.getInstance();
        for (long end = System.currentTimeMillis() + 30_000; !"13".equals(store.getmCategoryId()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10); // the cloud's answers (contracts, registration, plans) come on other threads
        }
        assertEquals("13", store.getmCategoryId()); // the security plan's category, for this router
        assertEquals(SecurityStatusTest.SERIAL, store.getDeviceSerialNo());
        assertTrue(store.getSuccessfulPaymentCategoryIdList().isEmpty());
        Intent next; // the screens the renewal opened
        while ((next = shadowOf(overview).getNextStartedActivity()) != null) {
            assertTrue(next.toString(), !Intent.ACTION_VIEW.equals(next.getAction())); // no cart
        }
        // the subscription the app reads for the router afterwards still ended yesterday
        BaseActivity screen = (BaseActivity) overview;
        List<Object> read = new ArrayList<>();
        screen.billingSdkHandler.getCepContracts(true, read::add);
        AccountSessionTest.until(() -> !read.isEmpty());
        assertEquals(ended.toString(), ArmorUtilsKt.getArmorContract(screen.routerStatusModel).getExpiryDate());
    }

    /** Registers the router as a product of the signed-in account, as the app's product registration does. */
    private static void register(BaseActivity screen) throws Exception {
        List<ProductRegistrationResponse> registered = new ArrayList<>();
        screen.deviceAPIController.registerOneCloudApiCallbackHandler(new DeviceAPIController.OneCloudApiCallbackHandler() {
            public void hitProductRegistrationUsingOneCloudAPIResponse(ProductRegistrationResponse response) {
                registered.add(response);
            }

            public void isProductRegisterWithCurrentSso(BillingSdkHandler.ProductRegisterWithSSO matched, String origin) {
            }
        }, "test");
        screen.deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(), CamWrapper.get().getXID(),
                SecurityStatusTest.SERIAL, "2026-12-01", "DE", "app", "store");
        AccountSessionTest.until(() -> registered.size() == 1);
        screen.deviceAPIController.unRegisterOneCloudApiCallbackHandler("test");
        screen.localStorageModel.setRouterRegistered(true); // as the app keeps a registration that went through
    }
}
