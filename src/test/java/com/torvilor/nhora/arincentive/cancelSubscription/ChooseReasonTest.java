package com.torvilor.nhora.arincentive.cancelSubscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.TwoStepVerificationActivity;
import com.torvilor.nhora.arincentive.ArmorSubscriptionDetailActivity;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.screenrouting.model.Action;
import com.torvilor.nhora.screenrouting.model.ActionEvent;
import com.torvilor.nhora.ui.ScreenRoutingActivity;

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
 * The cancel step of the security subscription: "cancel now" on the offer screen opens the reason
 * screen, which tells the user until when the bought subscription (the stand-in's contract) runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseReasonTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void cancelNowOpensTheReasonScreenWithTheContractsEnd() throws Exception {
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        app.getComponent().getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        CloudSession.buy("Armor", "2030-01-31");
        TwoStepVerificationActivity menu = Robolectric.buildActivity(TwoStepVerificationActivity.class).setup().get();
        menu.billingSdkHandler.startMySubscriptionClickFlow(menu);
        ProgressDialog wait = menu.navController.getProgressDialog();
        AccountSessionTest.until(() -> !wait.isShowing());
        boolean[] read = {false};
        menu.billingSdkHandler.getRefreshedContracts(response -> read[0] = true);
        AccountSessionTest.until(() -> read[0]);

        // the subscription detail screen asks to cancel the auto-renewal: the offer screen comes first
        Intent detail = ScreenRoutingActivity.Companion.getIntent(app, new Action("present", "armorSubscriptionDetail", null, null, null, null));
        ArmorSubscriptionDetailActivity screen = Robolectric.buildActivity(ArmorSubscriptionDetailActivity.class, detail).setup().get();
        ScreenRouterService.INSTANCE.dispatchAction("armorSubscriptionDetail", ActionEvent.SHOW_ARMOR_AR_CANCELLATION);
        AccountSessionTest.until(() -> shown(screen) instanceof ArmorARCancellationFragment);
        ((ArmorARCancellationFragment) shown(screen)).getBinding().btnCancelNow.performClick();
        AccountSessionTest.until(() -> shown(screen) instanceof ChooseReasonFragment);

        String end = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2030, 0, 31).getTime());
        assertEquals(app.getString(R.string.armor_ar_choose_reason_desc) + " " + end + ".",
                ((ChooseReasonFragment) shown(screen)).getBinding().tvSubHeading.getText().toString());
    }

    private static Fragment shown(ArmorSubscriptionDetailActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
