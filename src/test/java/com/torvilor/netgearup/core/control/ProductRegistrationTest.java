/*
 * Builds a DeviceAPIController by hand around a RouterStatusModel with a fixed model and serial.
 * It registers the router twice for the signed-in customer, searches for it by serial through
 * CommonAccountManager, and then asks the controller whether the router is registered to this
 * account. The handler registered under "test" collects both kinds of answer. Each step waits on
 * that handler with AccountSessionTest.until, so the calls run strictly in order: register,
 * register again, search, check.
 */
package com.torvilor.netgearup.core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.core.rest_services.ExtendedTimeAppRetrofit;
import com.torvilor.netgearup.core.rest_services.RetrofitResponseHandler;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Product registration as the app sends it (DeviceAPIController, after sign-in) to the cloud
 * stand-in, and the app's later check that the router is registered with the signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class ProductRegistrationTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void theRouterIsRegisteredToTheSignedInAccountOnceAndFoundByItsSerial() throws Exception {
        // signIn returns the customer id that the registration is sent for.
        String customerId = CloudSession.signIn();
        Application app = RuntimeEnvironment.getApplication();
        RouterStatusModel router = new RouterStatusModel();
        router.model = "RBR750";
        router.serialNumber = "6LA1234567";
        router.setHardwareVersion("RBR750");
        router.setFirmwareVersion("V7.2.6.21");
        // Every dependency is created here rather than taken from the app's component; @Config
        // runs the test on a plain Application.
        DeviceAPIController api = new DeviceAPIController(app, new TrackingController(app, router), router,
                new LocalStorageModel(app), new AppRetrofit(), new ExtendedTimeAppRetrofit(), new RetrofitResponseHandler());
        List<ProductRegistrationResponse> answers = new ArrayList<>();
        AtomicReference<BillingSdkHandler.ProductRegisterWithSSO> registered = new AtomicReference<>();
        // Registration answers and the result of the match check both arrive through this handler.
        api.registerOneCloudApiCallbackHandler(new DeviceAPIController.OneCloudApiCallbackHandler() {
            public void hitProductRegistrationUsingOneCloudAPIResponse(ProductRegistrationResponse response) {
                answers.add(response);
            }

            public void isProductRegisterWithCurrentSso(BillingSdkHandler.ProductRegisterWithSSO matched, String origin) {
                registered.set(matched);
            }
        }, "test");

        // The access token of the session just opened; both registrations and the search send it.
        String token = CamWrapper.get().getAccessToken();
        api.hitProductRegistrationUsingOneCloudAPI(token, customerId, router.serialNumber, "2026-12-01", "DE", "app", "store");
        AccountSessionTest.until(() -> answers.size() == 1);
        // The same request goes out again with the same serial, to show that a second registration
        // is refused.
        api.hitProductRegistrationUsingOneCloudAPI(token, customerId, router.serialNumber, "2026-12-01", "DE", "app", "store");
        AccountSessionTest.until(() -> answers.size() == 2);

        assertEquals(Integer.valueOf(200), answers.get(0).getMeta().getCode());
        assertEquals(Integer.valueOf(0), answers.get(0).getMeta().getError());
        // The repeat answers with error 9039 instead of 0, so the router ends up registered only
        // once.
        assertEquals(Integer.valueOf(9039), answers.get(1).getMeta().getError());

        AtomicReference<ProductSearchResponse> found = new AtomicReference<>();
        CommonAccountManager.getInstance().registrationSearchBySerialNumberUsingOneCloud(token, router.serialNumber,
                new RestController.MethodsCallback<ProductSearchResponse>() {
                    public void success(ProductSearchResponse response) { found.set(response); }
                    // error and failure do nothing, so found stays null and only a successful
                    // search ends the wait.
                    public void error(String message) { }
                    public void failure(Throwable t) { }
                });
        AccountSessionTest.until(() -> found.get() != null);
        assertEquals(Integer.valueOf(200), found.get().getMeta().getCode());
        // The search answer's meta has no error value at all, unlike the registration answer,
        // which carries 0.
        assertNull(found.get().getMeta().getError());

        // Takes no arguments and works from the controller's own router; the verdict arrives
        // through isProductRegisterWithCurrentSso.
        api.checkProductRegister();
        AccountSessionTest.until(() -> registered.get() != null);
        assertEquals(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, registered.get());
    }
}
