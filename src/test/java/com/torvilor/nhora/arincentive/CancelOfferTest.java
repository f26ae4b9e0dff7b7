package com.torvilor.nhora.arincentive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.TwoStepVerificationActivity;
import com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel;
import com.torvilor.nhora.armor.ArmorUtilsKt;
import com.torvilor.nhora.ui.util.AndroidResourceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import com.torvilor.netgearup.CloudSession;


/**
 * The cancel step of the auto-renewal offer (special discount screen, "cancel" chosen): the billing
 * cloud turns the router's contract's auto-renewal off and the refreshed contract shows it; with
 * no contract bought (unpaid) the request is refused and the error popup is raised.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOfferTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void cancellingTurnsAutoRenewOffAndUnpaidIsRefused() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        RouterStatusModel router = app.getComponent().getRouterStatusModel();
        router.serialNumber = SecurityStatusTest.SERIAL;
        TwoStepVerificationActivity screen = Robolectric.buildActivity(TwoStepVerificationActivity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the subscriptions menu
        }
        // The subscriptions menu starts the billing SDK for the signed-in user (it then refuses to sell).
        screen.billingSdkHandler.startMySubscriptionClickFlow(screen);
        ProgressDialog wait = screen.navController.getProgressDialog();
        AccountSessionTest.until(() -> !wait.isShowing());
        SpecialDiscountViewModel offer = new SpecialDiscountViewModel(new AndroidResourceProvider(app), router,
                screen.navController, new ARIncentiveUseCases(), screen.billingSdkHandler, new SavedStateHandle());

        offer.callAutoRenewAPI(ArmorUtilsKt.getArmorContract(router));
        AccountSessionTest.until(() -> Boolean.TRUE.equals(offer.getShowApiCallErrorPopup().getValue()));

        buyRenewingArmor();
        boolean[] read = {false};
        screen.billingSdkHandler.getRefreshedContracts(response -> read[0] = true);
        AccountSessionTest.until(() -> read[0]);
        assertEquals(true, ArmorUtilsKt.getArmorContract(router).isAutoRenew());
        offer.callAutoRenewAPI(ArmorUtilsKt.getArmorContract(router));
        AccountSessionTest.until(() -> !ArmorUtilsKt.getArmorContract(router).isAutoRenew());
    }

    /** The test's own purchase: a renewing "Armor" contract for the router. */
    static void buyRenewingArmor() throws Exception {
        CloudSession.buy("Armor", "2030-01-31", RENEWING);
    }

    /** The contract's fields that make it renew by itself, and what it costs. */
    static final String RENEWING = ",\"contract_SfId\":\"sf-1\",\"isAutoRenew\":\"true\",\"cost\":\"69.99\",\"currencyCode\":\"USD\"";
}
