package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvilor.netgearup.core.view.AlertDialogActivity;
import com.torvilor.netgearup.core.view.DebugActivity;
import com.torvilor.netgearup.core.view.netgearplus.NetgearPlusDebugActivity;
import com.torvilor.netgearup.core.view.sat_defferal.SatDeffDebugActivity;
import com.torvilor.nhora.onboarding.wifi.positionsatellites.PositionSatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.router.RouterStandIn;

/**
 * The debug screen's rows for the satellite deferral and the plus subscription, as the debug screen wires them
 * (the plus row is hidden while the build's plus support is off): each opens its debug screen (the plus one says
 * whether the router is eligible for plus); the deferral
 * screen's "position satellites" row routes the dashboard's action to the positioning screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void debugRowsOpenTheDeferralAndPlusScreens() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        followUntil(AppStart.launch(), com.torvilor.nhora.terms.TermsAndConditionsActivity.class); // the screen router is running
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();

        assertEquals(View.GONE, debug.findViewById(R.id.rl_debug_netgearplus).getVisibility());
        debug.findViewById(R.id.rl_debug_netgearplus).performClick();
        NetgearPlusDebugActivity plus = next(NetgearPlusDebugActivity.class);
        // the account API answers an empty token, not none: eligibility is asked, and the plus flag is off
        assertEquals(plus.getString(R.string.no_btn),
                ((TextView) plus.findViewById(R.id.tv_netgear_plus_eligibility)).getText().toString());

        debug.findViewById(R.id.rl_sat_deferal).performClick();
        SatDeffDebugActivity deferral = next(SatDeffDebugActivity.class);
        deferral.findViewById(R.id.ll_pos_sat).performClick();
        assertNotNull(next(PositionSatActivity.class));
    }

    /** The debug screen's automatic speed test row opens its settings (expected speeds); their "next" the speed test screen with its history page. */
    @Test
    public void bstRowOpensTheSpeedTestSettingsAndThenTheHistory() throws Exception {
        AppStart.startRouter();
        AppStart.setKillSwitch(true);
        followUntil(AppStart.launch(), com.torvilor.nhora.terms.TermsAndConditionsActivity.class);
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();

        debug.findViewById(R.id.rl_bst).performClick();
        com.torvilor.netgearup.core.view.BstSettingActivity settings = next(com.torvilor.netgearup.core.view.BstSettingActivity.class);
        settings.findViewById(R.id.btn_next).performClick();
        com.torvilor.netgearup.core.view.SpeedTestActivity speedTest = next(com.torvilor.netgearup.core.view.SpeedTestActivity.class);
        ((com.google.android.material.tabs.TabLayout) speedTest.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) speedTest.findViewById(R.id.pager)).getCurrentItem());
    }

    private static Activity followUntil(Activity shown, Class<? extends Activity> cls) throws InterruptedException {
        return AppStart.followUntil(shown, cls);
    }

    /** The next activity the app starts, built and shown. */
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 30_000; intent == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(AlertDialogActivity.class.getName())) {
                intent = null; // the debug screen's account-id lookup, without an account: its error alert, whenever it comes
            }
            Thread.sleep(50);
        }
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
