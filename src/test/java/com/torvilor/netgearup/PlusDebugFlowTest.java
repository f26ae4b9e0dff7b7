/*
 * Opens the plus debug screen from the debug screen and follows two of its rows. The value-prop
 * row opens the onboarding. There the test waits for the title to fill in, dismisses the intro
 * dialog, and checks the title and the feature count against resources. It then closes the value
 * proposition and waits for the dashboard intent, checking its extras. The support row then swaps
 * the support fragment in on the same plus debug screen. Waiting is done by polling loops that
 * idle the main looper.
 */
package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.core.view.DebugActivity;
import com.torvilor.netgearup.core.view.OverviewActivity;
import com.torvilor.netgearup.core.view.netgearplus.NetgearPlusDebugActivity;
import com.torvilor.netgearup.nplus.dashboard.home.NplusSupportFragment;
import com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingActivity;
import com.torvilor.nhora.nplus.onboarding.valueprop.NetgearPlusValuePropFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The plus screens as the plus debug screen joins them (the build's plus support is off, so nothing else opens
 * them): its value-prop row opens the plus onboarding, which shows its intro and then the value proposition
 * (title and features from the onboarding's data); closing it opens the dashboard with the values the row passed.
 * Its support row puts the plus dashboard's support page in place of its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlusDebugFlowTest {

    @Test
    public void valuePropFromThePlusDebugScreenClosesToTheDashboard() throws Exception {
        AppStart.giveDeviceAnId();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.rl_debug_netgearplus).performClick();
        NetgearPlusDebugActivity plus = DebugScreensTest.next(NetgearPlusDebugActivity.class);

        plus.findViewById(R.id.lL_netgear_pluse_value_prop).performClick();
        NetgearPlusOnboardingActivity onboarding = DebugScreensTest.next(NetgearPlusOnboardingActivity.class);
        NetgearPlusValuePropFragment valueProp = AppStart.fragmentOnceShown(onboarding, NetgearPlusValuePropFragment.class);
        TextView title = valueProp.getBinding().tvValuePropTitle;
        // The title starts empty, so the loop waits up to 30 seconds for it to be filled, idling
        // the main looper every 50 ms.
        for (long end = System.currentTimeMillis() + 30_000; title.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The most recent dialog is taken to be the onboarding's intro. Its bottom button must
        // dismiss it.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        intro.findViewById(R.id.btn_bottom_cta).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(intro.isShowing());

        assertEquals(onboarding.getString(R.string.n_plus_value_prop_title), title.getText().toString());
        RecyclerView features = valueProp.getBinding().rvValuePropFeatures;
        // The adapter shows one item for each entry of the feature text array, so the two counts
        // must match.
        assertEquals(onboarding.getResources().getStringArray(R.array.array_netgear_plus_value_prop_feature_text).length,
                features.getAdapter().getItemCount());

        valueProp.getBinding().ivValuePropClose.performClick();
        Intent dashboard = null;
        // This polls the application's started-activity queue until an intent appears or 30
        // seconds pass. Each call removes the intent it returns.
        for (long end = System.currentTimeMillis() + 30_000; dashboard == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            dashboard = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(dashboard);
        assertEquals(OverviewActivity.class.getName(), dashboard.getComponent().getClassName());
        // For these three extras the defaults are the opposite of the expected values. If
        // "detection" or "cached" is missing, the check reads false; if "fromCOB" is missing, it
        // reads true, so the assertion fails instead of passing by default.
        assertEquals("Orbi", dashboard.getStringExtra("name"));
        assertTrue(dashboard.getBooleanExtra("detection", false));
        assertTrue(dashboard.getBooleanExtra("cached", false));
        assertFalse(dashboard.getBooleanExtra("fromCOB", true));

        // This row acts on the plus debug screen itself rather than starting another activity.
        plus.findViewById(R.id.lL_netgear_pluse_support_tab).performClick();
        assertNotNull(AppStart.fragmentOnceShown(plus, NplusSupportFragment.class));
        assertFalse(plus.findViewById(R.id.lL_netgear_pluse_value_prop).isShown()); // the rows make way for it
    }
}
