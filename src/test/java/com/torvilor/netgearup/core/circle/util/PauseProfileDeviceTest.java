package com.torvilor.netgearup.core.circle.util;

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

import stubs.cloud.CloudStandIn;

/**
 * Pausing and resuming the internet of a profile's device through the app's CircleHelper (as the
 * parental-control device screens call it) against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseProfileDeviceTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void aProfileDeviceIsPausedAndResumedInTheCloud() throws Exception {
        CloudSession.signIn();
        // The device id the router's device registration left for this account.
        AggregatorEntryPoint app = CloudSession.useRouter("6LA1234567", "42");
        CircleHelper circleHelper = app.getCircleHelper();
        List<String> results = new ArrayList<>();
        // A failure is recorded with its type and message, so the final list shows which call
        // failed and why.
        CircleHelper.CirlcePauseConnectedDeviceCallback callback = new CircleHelper.CirlcePauseConnectedDeviceCallback() {
            public void success() { results.add("done"); }
            public void failure(@Nullable String message, int errorType) { results.add("failed " + errorType + " " + message); }
        };

        circleHelper.pauseUnpauseConnectedDevice("kid1", "AA:BB:CC:DD:EE:01", true, callback);
        AccountSessionTest.until(() -> results.size() == 1);
        // Comparing with Boolean.TRUE, and not with a plain boolean, keeps a null answer, meaning
        // no state was recorded, from passing as paused.
        assertEquals(Boolean.TRUE, CloudStandIn.paused("kid1", "AA:BB:CC:DD:EE:01"));

        circleHelper.pauseUnpauseConnectedDevice("kid1", "AA:BB:CC:DD:EE:01", false, callback);
        AccountSessionTest.until(() -> results.size() == 2);
        // FALSE, not null, shows that the resume call changed the stored state, not merely left it
        // unset.
        assertEquals(Boolean.FALSE, CloudStandIn.paused("kid1", "AA:BB:CC:DD:EE:01"));
        assertEquals(List.of("done", "done"), results);
    }
}
