package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * Rate the app: leaving a speed test that measured speeds, the dashboard asks for a rating (the store's in-app
 * review isn't on this device, so the app's own star dialog); "never ask" keeps it from asking after the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRatingAfterSpeedTestTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void afterASpeedTestTheDashboardAsksForARatingUntilToldNever() throws Exception {
        // no store app here to run the in-app review: its service can't be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);

        runSpeedTestAndLeave(login);
        Dialog rating = ratingShown(30_000);
        assertNotNull(rating);

        rating.findViewById(R.id.never_ask).performClick();
        assertFalse(rating.isShowing());
        runSpeedTestAndLeave(login);
        assertNull(ratingShown(1_000));
    }

    /** The speed test screen as the dashboard opens it: a run, then back to the dashboard. */
    private static void runSpeedTestAndLeave(BaseActivity login) throws Exception {
        login.navController.startSpeedTestActivity("", "");
        SpeedTestActivity speedTest = (SpeedTestActivity) OlderStartFlowTest.settle(login);
        speedTest.findViewById(R.id.button_speed_test).performClick();
        OlderStartFlowTest.settle(speedTest);
        speedTest.onBackPressed();
        OlderStartFlowTest.settle(speedTest);
    }

    /** The rating dialog, once the store's review has failed on its own thread (within the time given), or null. */
    private static Dialog ratingShown(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.ratingBar) != null) {
                return latest;
            }
            Thread.sleep(25);
        }
        return null;
    }
}
