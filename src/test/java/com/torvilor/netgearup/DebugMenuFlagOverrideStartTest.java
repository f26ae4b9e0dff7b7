package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.nhora.debugMenu.DebugMenuActivity;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;
import com.torvilor.nhora.terms.TermsAndConditionsActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A flag switched on in the debug menu wins over the shipped datafile (where the newer flow's kill-switch is off):
 * ticking the kill-switch box there makes the next start take the newer flow, to its terms screen. The menu is
 * opened as the debug screen's end-points row opens it (DebugMenuTest); a class of its own: the screen router is
 * one per process.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuFlagOverrideStartTest {

    @Test
    public void killSwitchTickedInTheDebugMenuRoutesTheStartToTheNewerFlow() throws Exception {
        ActivityController<DebugMenuActivity> menuScreen = Robolectric.buildActivity(DebugMenuActivity.class).setup();
        menuScreen.get().getBinding().cbCobKillSwitch.performClick();
        AccountSessionTest.until(() -> Boolean.TRUE.equals(stored("app_cob_control"))); // the menu writes its store off the main thread
        menuScreen.pause().stop().destroy();

        Activity shown = AppStart.followUntil(AppStart.launch(), TermsAndConditionsActivity.class);
        assertEquals(TermsAndConditionsActivity.class, shown.getClass());
    }

    private static Boolean stored(String flag) {
        try {
            Map<String, Boolean> flags = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                    FlowKt.first(DebugMenuRepository.Companion.getInstance().getOptimizelyFlags(), c));
            return flags.get(flag);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
