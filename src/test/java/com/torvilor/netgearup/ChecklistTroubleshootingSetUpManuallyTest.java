package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;
import com.torvilor.nhora.network.ChpErrorCodes;
import com.torvilor.nhora.troubleshooting.Troubleshooting;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The newer start, signed in and with internet, the router's label a plain Wi-Fi code (no serial number): the
 * checklist's capabilities check lacks the serial number, and the troubleshooting screen offers "set up manually",
 * which opens the older app's device detection (`deviceDetection`; its own class: the screen router is one per process).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.torvilor.netgearup.core.view.ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ChecklistTroubleshootingSetUpManuallyTest {

    @After
    public void stop() {
        new ChecklistTroubleshootingRetryTest().stop();
    }

    @Test
    public void setUpManuallyOpensDeviceDetection() throws Exception {
        Activity shown = ChecklistTroubleshootingRetryTest.firstTroubleshooting(true, true, "WIFI:S:HomeMesh;T:WPA;P:s3cret-pass;;");
        assertEquals(Troubleshooting.UNKNOWN_ERROR_GENERAL_V2_DIRECT.name(), shown.getIntent().getStringExtra("troubleshootingUI"));
        assertEquals(ChpErrorCodes.MISSING_PARAMETERS.getCode(), shown.getIntent().getIntExtra("errorCode", 0));

        TextView setUpManually = (TextView) AppStart.viewOnceShown(shown, R.id.btn_primary);
        assertFalse(setUpManually.getText().toString().contains("%")); // the button's words, no raw placeholder
        setUpManually.performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // this build's device detection goes on in the mesh wizard (the dashboard would open the older app's wizard)
        assertEquals(OrbiWizardActivity.class.getName(), next.getComponent().getClassName());
    }
}
