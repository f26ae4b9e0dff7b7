package com.torvilor.nhora.arincentive;

import static com.torvilor.nhora.arincentive.ArmorSubscriptionDetailTest.day;
import static com.torvilor.nhora.arincentive.ArmorSubscriptionDetailTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.TwoStepVerificationActivity;
import com.torvilor.netgearup.databinding.FragmentArmorSubscriptionDetailPageBinding;
import com.torvilor.nhora.armor.ArmorUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import com.torvilor.netgearup.CloudSession;


/**
 * Cancelling the auto-renewal from the subscription page (offers experiment off): the confirmation
 * screen comes first; "turn off" makes the billing cloud stop renewing and the page then shows
 * the day the subscription ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmorARCancellationConfirmationTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void turningOffStopsTheRenewalAndThePageShowsTheEnd() throws Exception {
        ArmorSubscriptionDetailActivity screen = openSubscriptionDetail();
        ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding().bottomCta.performClick();
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorARCancellationConfirmationFragment);

        ((ArmorARCancellationConfirmationFragment) shown(screen)).getBinding().btnTurnOffAutoRenew.performClick();
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorSubscriptionDetailFragment
                && screen.getString(R.string.armor_subscription_auto_renew_off).equals(
                ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding().subscriptionDetailBoxTitle.getText().toString()));

        FragmentArmorSubscriptionDetailPageBinding page = ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding();
        assertEquals("Your subscription ends on " + day(2030, 0, 31) + ".", page.subscriptionDetailBoxDescription.getText().toString());
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        assertEquals(false, ArmorUtilsKt.getArmorContract(app.getComponent().getRouterStatusModel()).isAutoRenew());
    }

    /**
     * Signs in, buys a renewing subscription (expires 2030-01-31) and opens its page with the new auto-renew flow's flag off:
     * the step the billing SDK's new-flow answer takes (the app asks the SDK for it only with the flag on, see ArmorSubscriptionDetailTest).
     */
    private static ArmorSubscriptionDetailActivity openSubscriptionDetail() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        app.getComponent().getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        CancelOfferTest.buyRenewingArmor();
        TwoStepVerificationActivity menu = Robolectric.buildActivity(TwoStepVerificationActivity.class).setup().get();
        menu.billingSdkHandler.startMySubscriptionClickFlow(menu);
        ProgressDialog wait = menu.navController.getProgressDialog();
        AccountSessionTest.until(() -> !wait.isShowing());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the subscription page
        }
        // the billing SDK's "new auto-renew flow" answer: the app's dashboard opens the page through the screen router
        menu.navController.showArmorSubscriptionDetailScreen();
        AccountSessionTest.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        ArmorSubscriptionDetailActivity screen = Robolectric.buildActivity(ArmorSubscriptionDetailActivity.class, detail).setup().get();
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorSubscriptionDetailFragment
                && ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding().bottomCta.getVisibility() == View.VISIBLE);
        return screen;
    }
}
