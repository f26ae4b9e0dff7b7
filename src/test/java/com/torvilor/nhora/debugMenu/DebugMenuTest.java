/*
 * Drives the debug screens under Robolectric, from DebugActivity's end-points row to
 * DebugMenuActivity. It then ticks the ignore-firmware-update box and polls DebugMenuRepository's
 * flow until the stored value becomes true.
 */
package com.torvilor.nhora.debugMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.DebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The debug screen's server end-points row opens the debug menu; its "ignore firmware update"
 * box is kept in the debug menu's store.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void endPointsRowOpensTheMenuWhichKeepsIgnoreFirmwareUpdate() throws Exception {
        // Gives the device an id before the activity is built.
        AppStart.giveDeviceAnId();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.rltv_server_EndPoints).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // and that intent is then used to build the menu activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugMenuActivity.class.getName(), next.getComponent().getClassName());

        DebugMenuActivity menu = Robolectric.buildActivity(DebugMenuActivity.class, next).setup().get();
        menu.getBinding().cbIgnoreFwUpdate.performClick();

        boolean kept = false;
        // The box's value reaches the store asynchronously, so the loop polls for up to 30 seconds
        // and stops as soon as the stored value is true.
        for (long end = System.currentTimeMillis() + 30_000; !kept && System.currentTimeMillis() < end; ) {
            // Runs the main-looper work that the click posted before the store is read.
            shadowOf(Looper.getMainLooper()).idle();
            kept = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.first(DebugMenuRepository.Companion.getInstance().getIgnoreFWUpdate(), c));
            Thread.sleep(20);
        }
        // Fails if 30 seconds passed without the stored value becoming true.
        assertTrue(kept);
    }
}
