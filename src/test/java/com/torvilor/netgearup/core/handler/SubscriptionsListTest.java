/*
 * Reaches the BillingSdkHandler inside ArmorRepository's helper by field name and checks what it
 * reads from the cloud before and after CloudSession.buy adds a plan. It checks two things: the
 * contract list with its purchase source, and the plans on sale with whether a trial is still
 * offered. A third test starts the subscriptions menu from TwoStepVerificationActivity and checks
 * that the please-wait dialog closes without a new activity starting. Each test first sets the
 * router serial in the app's status model to SecurityStatusTest.SERIAL.
 */
package com.torvilor.netgearup.core.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.armor.storage.ArmorRepository;
import com.torvilor.netgearup.core.model.vo.cam.AvailableContracts;
import com.torvilor.netgearup.core.model.vo.cam.Data;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.TwoStepVerificationActivity;
import com.torvilor.nhora.armor.data.ArmorContractType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The account's subscriptions and the plans on sale as BillingSdkHandler fetches them for the
 * subscriptions and add-ons menu: nothing is bought until the test's own purchase; then the router's
 * security plan is there, and its trial is no longer offered.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsListTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void noPlanUntilBoughtThenTheRoutersPaidSecurityPlan() throws Exception {
        CloudSession.signIn();
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        // The serial is set before any billing call, so every request made below sees this router.
        app.getComponent().getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        // A new ArmorRepository is built around the app, and its handler is read by the field name
        // "billingSdkHandler" with ReflectionHelpers.
        BillingSdkHandler billing = ReflectionHelpers.getField(new ArmorRepository(app).getArmorHelper(), "billingSdkHandler");
        List<String> results = new ArrayList<>();

        // Each answer becomes one line from listed, so the size of results counts the calls that
        // have answered.
        billing.getCepContracts(true, response -> results.add(listed(billing, response)));
        AccountSessionTest.until(() -> results.size() == 1);
        // Buying between the two reads is what makes the second list differ, now with one contract
        // and its expiry.
        CloudSession.buy("Armor", "2030-01-31");
        billing.getCepContracts(true, response -> results.add(listed(billing, response)));
        AccountSessionTest.until(() -> results.size() == 2);

        // The contract count comes first, then the purchase source, then the expiry only when a
        // contract exists.
        assertEquals(List.of("0 " + ArmorContractType.NO_CONTRACT_FOUND,
                "1 " + ArmorContractType.NOT_LANTAVIA_PAID + " 2030-01-31"), results);
    }

    @Test
    public void thePlansOnSaleWithTheirDetailAndNoSecondTrialOnceBought() throws Exception {
        CloudSession.signIn();
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        app.getComponent().getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        BillingSdkHandler billing = ReflectionHelpers.getField(new ArmorRepository(app).getArmorHelper(), "billingSdkHandler");
        // Publishes two plans for sale, one paid and one trial, before the first read.
        publishPlans("[{\"PlanType\":\"Armor\",\"Type\":\"Paid\",\"Cost\":\"69.99\",\"Duration\":\"12\"},"
                + "{\"PlanType\":\"Armor\",\"Type\":\"Trial\",\"Cost\":\"0\",\"Duration\":\"1\"}]");
        List<String> results = new ArrayList<>();

        billing.getAvailablePlans(true, plans -> results.add(offered(billing, plans)));
        AccountSessionTest.until(() -> results.size() == 1);
        CloudSession.buy("Armor", "2030-01-31");
        billing.getAvailablePlans(true, plans -> results.add(offered(billing, plans)));
        AccountSessionTest.until(() -> results.size() == 2);

        // After the purchase, the trial plan is no longer listed and isTrialPlanAvailable returns
        // null rather than true.
        assertEquals(List.of("Armor Paid 69.99/12, Armor Trial 0/1, trial true", "Armor Paid 69.99/12, trial null"), results);
    }

    /**
     * "My subscriptions" on a screen of the app (the dashboard starts it the same way): once the
     * contracts and plans are read, the billing SDK's menu is started for the router; it refuses
     * (nothing can be bought here), so the please-wait closes and no purchase page opens.
     */
    @Test
    public void theSubscriptionsMenuStartsBillingWhichRefusesAndOpensNoCheckout() throws Exception {
        CloudSession.signIn();
        NetgearUpApp app = (NetgearUpApp) RuntimeEnvironment.getApplication();
        app.getComponent().getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        // setup() takes the screen through its lifecycle, so its billing handler and navigation
        // controller are ready for the menu call.
        TwoStepVerificationActivity screen = Robolectric.buildActivity(TwoStepVerificationActivity.class).setup().get();
        // Drains every activity started while the screen was set up, so the null check at the end
        // sees only what the menu starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the menu
        }

        screen.billingSdkHandler.startMySubscriptionClickFlow(screen);
        ProgressDialog wait = screen.navController.getProgressDialog();
        // The dialog is showing right after the call, while contracts and plans are read; the wait
        // below ends when the flow closes it.
        assertTrue(wait.isShowing());
        AccountSessionTest.until(() -> !wait.isShowing());

        // No activity was started after the drain, so the refusal opened no purchase page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static String offered(BillingSdkHandler billing, AvailableContracts plans) {
        StringBuilder text = new StringBuilder();
        for (Data plan : plans.getData()) {
            text.append(plan.getPlanType()).append(' ').append(plan.getType()).append(' ')
                    .append(plan.getCost()).append('/').append(plan.getDuration()).append(", ");
        }
        // Each plan adds "type kind cost/duration, ", and the line ends with the trial check for
        // "Armor".
        return text + "trial " + billing.isTrialPlanAvailable(plans, "Armor");
    }

    public static void publishPlans(String plans) throws Exception {
        // The base address is read from the system property named by ValHelper.CLOUD_URL_PROPERTY,
        // and "/account/plans" is added to it.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/account/plans").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        // Try-with-resources closes the request body before the response code is read.
        try (OutputStream out = post.getOutputStream()) {
            out.write(plans.getBytes(StandardCharsets.UTF_8));
        }
        // Fails the calling test unless the cloud accepted the plans with 200.
        assertEquals(200, post.getResponseCode());
    }

    private static String listed(BillingSdkHandler billing, CustomerGetContractMFAResponse response) {
        List<CustomerGetContractMFAResponse.DataBean.ContractsBean> contracts = response.getData().getContracts();
        // Before the purchase the contract list is empty, so the line reads "0 " followed by the
        // purchase source, with no expiry.
        return contracts.size() + " " + billing.purchaseSource(response)
                + (contracts.isEmpty() ? "" : " " + contracts.get(0).getDtExpires());
    }
}
