package com.torvilor.nhora.arincentive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.TwoStepVerificationActivity;
import com.torvilor.netgearup.databinding.FragmentArmorSubscriptionDetailPageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.GregorianCalendar;
import org.junit.Rule;
import com.torvilor.netgearup.CloudSession;


/**
 * Managing the security subscription: the page the app opens for it shows the bought contract
 * (the stand-in's) renewing on its expiry day, with the action to cancel the auto-renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmorSubscriptionDetailTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void showsWhenTheBoughtSubscriptionRenews() throws Exception {
        ArmorSubscriptionDetailActivity screen = openSubscriptionDetail();
        FragmentArmorSubscriptionDetailPageBinding page = ((ArmorSubscriptionDetailFragment) shown(screen)).getBinding();

        assertEquals("Your subscription renews on " + day(2030, 0, 31) + ".", page.subscriptionDetailBoxDescription.getText().toString());
        assertEquals(screen.getString(R.string.armor_subscription_cancel_auto_renew), page.txtCta.getText().toString());
        assertEquals(View.VISIBLE, page.bottomCta.getVisibility());
    }

    /** Signs in, buys a renewing subscription (expires 2030-01-31) and opens its page the way the app does. */
    static ArmorSubscriptionDetailActivity openSubscriptionDetail() throws Exception {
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

    static Fragment shown(ArmorSubscriptionDetailActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String day(int year, int month, int day) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(year, month, day).getTime());
    }
}
