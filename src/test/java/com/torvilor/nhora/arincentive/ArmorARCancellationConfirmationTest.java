package com.torvilor.nhora.arincentive;

import static com.torvilor.nhora.arincentive.ArmorSubscriptionDetailTest.day;
import static com.torvilor.nhora.arincentive.ArmorSubscriptionDetailTest.shown;
import static org.junit.Assert.assertEquals;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.databinding.FragmentArmorSubscriptionDetailPageBinding;
import com.torvilor.nhora.armor.ArmorUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        ArmorSubscriptionDetailActivity screen = ArmorSubscriptionDetailTest.openSubscriptionDetail();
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
}
