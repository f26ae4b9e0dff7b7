package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import stubs.router.RouterStandIn;

/** Registering the product from the router settings, signed in to the account, logged in to the router. */
@RunWith(RobolectricTestRunner.class)
public class RouterSettingsRegistrationTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** "Register" on the router settings: the cloud keeps the router under the account, and the settings opened again say it is registered. */
    @Test
    public void registerOnRouterSettingsRegistersTheRouterToTheAccount() throws Exception {
        // The serial is set before the login and searched for afterwards, so the two values must
        // stay the same.
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000G0031");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        // The sign-in comes after the wizard and before settings open; the next assertion expects
        // the register row to be visible by then.
        CloudSession.signIn();
        login.navController.openRouterSettings();
        RouterSettingActivity settings = (RouterSettingActivity) OlderStartFlowTest.settle(login);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.register_product_tv).getVisibility());

        settings.findViewById(R.id.register_product_tv).performClick();
        // Each poll idles the main looper so posted work runs; the wait ends once the settings
        // screen is finishing.
        AccountSessionTest.until(() -> {
            ShadowLooper.idleMainLooper();
            return settings.isFinishing();
        });

        assertEquals(Integer.valueOf(200), searchBySerial("6LA00000G0031").getMeta().getCode());
        Intent told = shadowOf(settings.getApplication()).getNextStartedActivity(); // the alert saying it is registered
        // Other started screens may come first in the queue, so they are skipped. If none is
        // AlertDialogActivity, told ends null and the next line throws, failing the test.
        while (told != null && !AlertDialogActivity.class.getName().equals(told.getComponent().getClassName())) {
            told = shadowOf(settings.getApplication()).getNextStartedActivity();
        }
        assertEquals(settings.getString(R.string.my_netgear_registration_completed), told.getStringExtra("message"));
        settings.navController.openRouterSettings();
        RouterSettingActivity again = (RouterSettingActivity) OlderStartFlowTest.settle(settings);
        assertEquals(View.VISIBLE, again.findViewById(R.id.product_registered_tv).getVisibility());
    }

    /** The account API's search for a registered serial, with the signed-in account's token. */
    static ProductSearchResponse searchBySerial(String serial) throws Exception {
        // error and failure store nothing, so the wait below ends only on a successful answer.
        AtomicReference<ProductSearchResponse> found = new AtomicReference<>();
        CommonAccountManager.getInstance().registrationSearchBySerialNumberUsingOneCloud(CamWrapper.get().getAccessToken(), serial,
                new RestController.MethodsCallback<ProductSearchResponse>() {
                    public void success(ProductSearchResponse response) { found.set(response); }
                    public void error(String message) { }
                    public void failure(Throwable t) { }
                });
        AccountSessionTest.until(() -> found.get() != null);
        return found.get();
    }
}
