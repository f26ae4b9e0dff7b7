package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Signing in, on the account screen, with an account the router isn't registered to shows the mismatch screen. */
@RunWith(RobolectricTestRunner.class)
public class SsoMismatchTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** The router is registered to the owner's account; another account signs in from the account screen, and keeps itself. */
    @Test
    public void anotherAccountsSignInShowsTheMismatchScreenAndKeepingItGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class,
                new Intent(app, AccountManagementActivity.class)).setup().get();
        account.routerStatusModel.serialNumber = "6LA1234567";
        String owner = AccountSessionTest.signUp("owner@example.com", "s3cret-pass");
        AccountSessionTest.signIn("owner@example.com", "s3cret-pass");
        List<ProductRegistrationResponse> registered = new ArrayList<>();
        account.deviceAPIController.registerOneCloudApiCallbackHandler(new DeviceAPIController.OneCloudApiCallbackHandler() {
            public void hitProductRegistrationUsingOneCloudAPIResponse(ProductRegistrationResponse response) {
                registered.add(response);
            }

            public void isProductRegisterWithCurrentSso(BillingSdkHandler.ProductRegisterWithSSO matched, String origin) {
            }
        }, "test");
        account.deviceAPIController.hitProductRegistrationUsingOneCloudAPI(CamWrapper.get().getAccessToken(), owner, "6LA1234567", "2026-12-01", "DE", "app", "store");
        AccountSessionTest.until(() -> registered.size() == 1);
        AccountSessionTest.signUp("guest@example.com", "s3cret-pass");

        ListView rows = account.findViewById(R.id.list_account_mgmt);
        rows.performItemClick(null, 1, 1);
        shadowOf(app).clearNextStartedActivities();
        AccountSessionTest.signIn("guest@example.com", "s3cret-pass");
        AccountSessionTest.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(SsoInstructionActivity.class.getName(), shown.getComponent().getClassName());
        Activity mismatch = Robolectric.buildActivity(SsoInstructionActivity.class, shown).setup().get();

        mismatch.findViewById(R.id.btn_use_current_Act).performClick();
        assertTrue(mismatch.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals(SecurityQaAnsVerifyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
