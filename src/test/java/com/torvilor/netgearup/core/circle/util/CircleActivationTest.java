package com.torvilor.netgearup.core.circle.util;

import org.junit.rules.TestRule;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleActivationActivity;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * Whether parental controls are offered for the router (its feature list, the registrations done in
 * this session, the product registered to the signed-in account), and starting them for the
 * registered router through CircleHelper, as the activation screen does: the cloud stand-in
 * activates once; a second start is answered "already active" (7031), which the app takes as
 * started too.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleActivationTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter(); // the router the app registers

    @Test
    public void parentalControlsStartOnceAndAStartAgainCountsAsStarted() throws Exception {
        // The rules have already run before this body, so the entry point returned here carries
        // the registered router whose CircleHelper is used below.
        AggregatorEntryPoint app = CloudSession.registeredRouter();
        CircleHelper circleHelper = app.getCircleHelper();
        List<String> results = new ArrayList<>();
        // Each answer is recorded with its branch and code, so one assertion checks both which
        // branch ran and what code it carried, in call order.
        CircleHelper.CircleActivationCallback callback = new CircleHelper.CircleActivationCallback() {
            public void success(int code, String message) { results.add("started " + code); }
            public void failure(int code, @Nullable String message) { results.add("failed " + code); }
        };

        // The second start is made only after the first answer has arrived, so the two requests
        // never overlap and the list order matches the call order.
        circleHelper.activateCircle(callback);
        AccountSessionTest.until(() -> results.size() == 1);
        circleHelper.activateCircle(callback);
        AccountSessionTest.until(() -> results.size() == 2);

        // The first start succeeds with code 0; the repeated start still reaches success, with
        // 7031.
        assertEquals(List.of("started 0", "started 7031"), results);
    }

    /** The trial asked for on the activation screen goes to the payments API for the router; nothing is paid there, so the screen reports the failure. */
    @Test
    public void theTrialAskedForOnTheActivationScreenIsRefusedUnpaid() throws Exception {
        AggregatorEntryPoint app = CloudSession.registeredRouter();

        // Under Robolectric a started activity is only recorded, not launched, so the next lines
        // take the recorded intent and build the screen from it.
        app.getNavController().openCircleActivationActivity(true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, which starts its work.
        CircleActivationActivity screen = Robolectric.buildActivity(CircleActivationActivity.class, opened).setup().get();
        TextView progress = screen.findViewById(R.id.tv_progress_msg);
        String failed = screen.getString(R.string.error_occurred_during_installation);
        // contentEquals compares with whatever CharSequence the view holds, whether or not it is a
        // plain String.
        AccountSessionTest.until(() -> failed.contentEquals(progress.getText()));

        // Exactly one entry means the trial was asked for once, for this router's serial.
        assertEquals(List.of(SecurityStatusTest.SERIAL + " Parental/Circle control trial"), CloudStandIn.servicesAsked());
    }

    @Test
    public void offeredOnlyForASupportingRouterRegisteredInThisSessionToThisAccount() {
        // The component is taken straight from the application: nothing is registered, and the
        // checks below read only the models.
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        RouterStatusModel router = app.getRouterStatusModel();
        LocalStorageModel storage = app.getLocalStorageModel();
        router.serialNumber = SecurityStatusTest.SERIAL;
        router.getFeatureList().setCDIL(1.0);
        router.getFeatureList().setCirclev2Support(1.0);
        // The criteria set comes from a static accessor, so it is cleared here to start from none
        // of the criteria being met.
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().clear();
        List<Boolean> offered = new ArrayList<>();

        // Both features are on but no criteria are met, so the first check gives false.
        offered.add(CircleSupportedHelper.showCDILandSPCPerAppSession(router, storage));
        CircleSupportedHelper.getSpcCriteriaProgressEnumSet().addAll(EnumSet.allOf(CircleSupportedHelper.SPCCriteriaProgress.class));
        // With every criterion met but the product saved as not matched to the account, the check
        // still gives false.
        storage.saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_NOT_MATCHED, "", router.serialNumber, CamWrapper.get().getXID());
        offered.add(CircleSupportedHelper.showCDILandSPCPerAppSession(router, storage));
        // Saved as matched to this account's id, all three conditions hold and the check gives
        // true.
        storage.saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, "", router.serialNumber, CamWrapper.get().getXID());
        offered.add(CircleSupportedHelper.showCDILandSPCPerAppSession(router, storage));
        // With parental-control v2 support turned off, the check gives false again even though the
        // other two conditions still hold.
        router.getFeatureList().setCirclev2Support(0);
        offered.add(CircleSupportedHelper.showCDILandSPCPerAppSession(router, storage));

        // The four checks were made with no criteria, a mismatched account, a matched account, and
        // support turned off.
        assertEquals(List.of(false, false, true, false), offered);
    }
}
