package com.torvilor.netgearup.core.circle.util;

import org.junit.rules.TestRule;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The parental-control plan the app reads (CircleHelper.getPCStatus, which decides between the
 * premium offer, the start and the controls): unpaid (billing answers unpaid) it is the basic plan
 * and the premium offer is due; only a bought parental-control contract makes it premium, to be
 * started, and started it reads active and premium.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlPlanTest {

    private final List<String> results = new ArrayList<>();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter(); // the router the app registers

    @Test
    public void unpaidIsBasicAndOnlyABoughtContractMakesItPremium() throws Exception {
        AggregatorEntryPoint app = CloudSession.registeredRouter();
        CircleHelper circleHelper = app.getCircleHelper();

        status(circleHelper);
        CloudSession.buy("Parental/Circle control", "2099-01-01");
        status(circleHelper);
        circleHelper.activateCircle(new CircleHelper.CircleActivationCallback() {
            public void success(int code, String message) { results.add("started"); }
            public void failure(int code, @Nullable String message) { results.add("failed " + code); }
        });
        AccountSessionTest.until(() -> results.size() == 3);
        status(circleHelper);

        assertEquals(List.of("not purchased", "not activated", "started", "activated"), results);
        assertEquals("PREMIUM", app.getRouterStatusModel().getPcSubscriptionStatus().getPlan());
    }

    private void status(CircleHelper circleHelper) throws Exception {
        int before = results.size();
        circleHelper.getPCStatus("ParentalControlPlanTest", new CircleHelper.CircleGetPCStatusCallback() {
            public void activated() { results.add("activated"); }
            public void expired() { results.add("expired"); }
            public void notActivated() { results.add("not activated"); }
            public void notPurchased() { results.add("not purchased"); }
            public void disabled() { results.add("disabled"); }
            public void failure() { results.add("failed"); }
        });
        AccountSessionTest.until(() -> results.size() > before);
    }
}
