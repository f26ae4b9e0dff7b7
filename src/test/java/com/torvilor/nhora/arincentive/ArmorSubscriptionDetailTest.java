package com.torvilor.nhora.arincentive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.handler.SubscriptionsListTest;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.MeshWizardStartTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.SecurityTileTest;
import com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationFragment;
import com.torvilor.nhora.arincentive.cancelSubscription.ChooseReasonFragment;
import com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountFragment;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;
import com.torvilor.netgearup.databinding.FragmentArmorSubscriptionDetailPageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.time.LocalDate;
import java.util.GregorianCalendar;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.torvilor.netgearup.CloudSession;


/**
 * Managing the security subscription: the page the dashboard menu's subscriptions open for it shows the bought contract
 * (the stand-in's) renewing on its expiry day, with the action to cancel the auto-renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmorSubscriptionDetailTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void showsWhenTheBoughtSubscriptionRenews() throws Exception {
        ArmorSubscriptionDetailActivity screen = openSubscriptionDetail();
        FragmentArmorSubscriptionDetailPageBinding page = ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding();

        assertEquals("Your subscription renews on " + day(2030, 0, 31) + ".", page.subscriptionDetailBoxDescription.getText().toString());
        assertEquals(screen.getString(R.string.armor_subscription_cancel_auto_renew), page.txtCta.getText().toString());
        assertEquals(View.VISIBLE, page.bottomCta.getVisibility());
    }

    /**
     * The page's amount is the contract's, in its currency; "Cancel auto-renewal" leads through the cancellation's
     * screens (the offer to stay, a reason, the discount turned down) and the page, read again from the cloud, says
     * auto-renewal is off. Each step is the user's touch on the words shown.
     */
    @Test
    public void cancellingTheAutoRenewalGoesThroughTheCancellationToThePageSayingItIsOff() throws Exception {
        ArmorSubscriptionDetailActivity screen = openSubscriptionDetail();
        assertEquals("$69.99", ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding().txtNextBillingAmount.getText().toString());

        touch(screen, screen.getString(R.string.armor_subscription_cancel_auto_renew));
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorARCancellationFragment);
        touch(screen, screen.getString(R.string.armor_ar_cancel_now));
        AccountSessionTest.until(() -> shown(screen) instanceof ChooseReasonFragment);
        touch(screen, "It costs too much");
        touch(screen, screen.getString(R.string.armor_ar_reason_continue));
        AccountSessionTest.until(() -> shown(screen) instanceof SpecialDiscountFragment);
        touch(screen, screen.getString(R.string.armor_ar_offer_cancel));
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorSubscriptionDetailFragment
                && screen.getString(R.string.armor_subscription_auto_renew_off).equals(
                ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding().subscriptionDetailBoxTitle.getText().toString()));
    }

    /** The user's touch on the words shown, once they show and take touches. */
    private static void touch(Activity screen, String words) throws InterruptedException {
        AccountSessionTest.until(() -> AppStart.find(screen, "text:" + words) != null && AppStart.find(screen, "text:" + words).isEnabled());
        AppStart.tap(screen, "text:" + words);
    }

    /**
     * Signs in, buys a renewing subscription (expires 2030-01-31) for the logged-in router and opens its page from the
     * dashboard menu's subscriptions, with the new auto-renew flow's flag and native security billing on (as the debug
     * menu stores them). The menu lists the subscriptions once the dashboard, online (the stand-in serves the internet
     * check), read the plans on sale and the security status (its device check, which needs the push token).
     */
    public static ArmorSubscriptionDetailActivity openSubscriptionDetail() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance().updateOptimizelyFlags(
                Map.of("app_armorsubscription_ar_cancellation", true, "app_nativearmorbilling", true, "app_armorinternational", true), c));
        MeshWizardStartTest.serveInternetCheck();
        SubscriptionsListTest.publishPlans("[{\"PlanType\":\"Armor\",\"Type\":\"Paid\",\"Cost\":\"69.99\",\"Duration\":\"12\"}]");
        Activity overview = SecurityTileTest.overview(LocalDate.of(2030, 1, 31), CancelOfferTest.RENEWING);
        RouterStatusModel read = ((BaseActivity) overview).routerStatusModel;
        // the dashboard's reads, answered on other threads: the security status, the contracts bought and on sale
        AccountSessionTest.until(() -> read.getArmorCurrentStatus() > 0 && read.getCustomerGetContractMFAResponse() != null
                && read.getAvailableContracts() != null);
        overview.findViewById(R.id.hamburger_menu).performClick();
        View row = ShadowDialog.getLatestDialog().findViewById(R.id.ll_my_subscription);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        ArmorSubscriptionDetailActivity screen = (ArmorSubscriptionDetailActivity) SecurityTileTest.opened(overview, ArmorSubscriptionDetailActivity.class);
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorSubscriptionDetailFragment
                && ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding().bottomCta.getVisibility() == View.VISIBLE);
        return screen;
    }

    public static Fragment shown(ArmorSubscriptionDetailActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String day(int year, int month, int day) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(year, month, day).getTime());
    }
}
