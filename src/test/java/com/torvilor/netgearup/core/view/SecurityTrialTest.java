package com.torvilor.netgearup.core.view;

import static com.torvilor.netgearup.core.view.SecurityTileTest.overview;
import static com.torvilor.netgearup.core.view.SecurityTileTest.pressTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security tile (see SecurityTileTest) of a router without a subscription. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTrialTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** Trial: no subscription bought: the tile offers to activate the trial, which the cloud refuses (no trial is granted here), and says why. */
    @Test
    public void withoutASubscriptionTheTrialActivationIsRefused() throws Exception {
        Activity activation = pressTile(overview(null), LantaViaActivity.class);
        TextView activate = activation.findViewById(R.id.activate_btn);
        assertEquals(activation.getString(R.string.activate_trial_text), activate.getText().toString());

        activate.performClick();
        Activity progress = SecurityTileTest.opened(activation, BdActivationProgressActivity.class);
        TextView state = progress.findViewById(R.id.act_failed_tv);
        AccountSessionTest.until(() -> progress.getString(R.string.activation_failed).equals(state.getText().toString()));
        // and the cloud's refusal is told in an alert
        Intent alert;
        do {
            alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (alert != null && !AlertDialogActivity.class.getName().equals(alert.getComponent().getClassName()));
        assertNotNull(alert);
        assertEquals(false, alert.getStringExtra("message").isEmpty());
    }
}
