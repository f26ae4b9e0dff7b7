package com.torvilor.nhora.arincentive.cancelSubscription;

import static com.torvilor.nhora.arincentive.ArmorSubscriptionDetailTest.shown;
import static org.junit.Assert.assertEquals;



import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.nhora.arincentive.ArmorSubscriptionDetailActivity;
import com.torvilor.nhora.arincentive.ArmorSubscriptionDetailFragment;
import com.torvilor.nhora.arincentive.ArmorSubscriptionDetailTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.GregorianCalendar;
import org.junit.Rule;
import org.junit.rules.TestRule;
import com.torvilor.netgearup.CloudSession;


/**
 * The cancel step of the security subscription: its page's cancel-auto-renew action (opened from the dashboard menu's
 * subscriptions) leads to the offer screen, whose "cancel now" opens the reason
 * screen, which tells the user until when the bought subscription (the stand-in's contract) runs; its continue opens
 * the special discount offer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseReasonTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void cancelNowOpensTheReasonScreenWithTheContractsEndThenTheDiscountOffer() throws Exception {
        ArmorSubscriptionDetailActivity screen = ArmorSubscriptionDetailTest.openSubscriptionDetail();
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        // the page's cancel-auto-renew action: with the new flow's flag on, the offer screen comes first
        ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding().bottomCta.performClick();
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorARCancellationFragment);
        ((ArmorARCancellationFragment) shown(screen)).getBinding().btnCancelNow.performClick();
        AccountSessionTest.until(() -> shown(screen) instanceof ChooseReasonFragment);

        String end = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2030, 0, 31).getTime());
        assertEquals(app.getString(R.string.armor_ar_choose_reason_desc) + " " + end + ".",
                ((ChooseReasonFragment) shown(screen)).getBinding().tvSubHeading.getText().toString());
        // the reason screen's continue opens the special discount offer
        ((ChooseReasonFragment) shown(screen)).getBinding().btnContinue.performClick();
        AccountSessionTest.until(() -> shown(screen) instanceof SpecialDiscountFragment);
    }
}
