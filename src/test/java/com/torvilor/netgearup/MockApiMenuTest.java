/*
 * Walks from the debug screen's mock API row to the mock API settings, ticks both boxes, saves,
 * and checks that both stored flags read true and that the screen is finishing. Two polling loops
 * hold the test together. The first waits, before any click, until the fragment's view model has
 * delivered the stored values to its two observers. The second waits until the preference store
 * reports both flags as true. Each loop idles the main looper between sleeps so that posted work
 * can run.
 */
package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvilor.netgearup.core.view.DebugActivity;
import com.torvilor.netgearup.databinding.FragmentMockApiBinding;
import com.torvilor.nhora.debugMenu.mock.MockAPIActivity;
import com.torvilor.nhora.debugMenu.mock.MockAPIFragment;
import com.torvilor.nhora.debugMenu.mock.MockPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The debug screen's mock API row opens the mock API settings; the boxes ticked there are saved where
 * the app's mock interceptor reads them, and saving closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MockApiMenuTest {

    @Test
    public void mockApiRowOpensTheSettingsWhichSaveTheTickedBoxes() throws Exception {
        AppStart.giveDeviceAnId();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.rl_mock_api).performClick();

        MockAPIActivity screen = MobileHotspotSetupTest.next(MockAPIActivity.class);
        MockAPIFragment fragment = AppStart.fragmentOnceShown(screen, MockAPIFragment.class);
        // the screen first shows what is stored (read on the store's own thread): both values come
        java.util.List<Boolean> loaded = new java.util.ArrayList<>();
        fragment.getNewViewModel().isMockEnabled().observeForever(loaded::add);
        fragment.getNewViewModel().isSuccessMockResponseEnabled().observeForever(loaded::add);
        // This runs for up to 30 seconds, until four values have arrived across the two observers.
        // Clicking before then would tick the boxes before the stored values are shown.
        for (long end = System.currentTimeMillis() + 30_000; loaded.size() < 4 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        FragmentMockApiBinding binding = (FragmentMockApiBinding) fragment.getBinding();
        // Each click flips a box from its loaded state, so the test expects both boxes to start
        // unticked.
        binding.cbEnableMock.performClick();
        binding.cbSuccessResponse.performClick();
        binding.btnPrimary.performClick();

        AtomicReference<Boolean> enabled = new AtomicReference<>();
        AtomicReference<Boolean> success = new AtomicReference<>();
        // Only true values are recorded. An earlier false emission leaves the reference null, so
        // the loop below keeps waiting for the saved value.
        MockPreferences.Companion.getInstance().getMockAPIEnabled().observeForever(v -> { if (v) enabled.set(v); });
        MockPreferences.Companion.getInstance().getSuccessMockResponseEnabled().observeForever(v -> { if (v) success.set(v); });
        // The loop stops once both flags are true or 30 seconds pass. On a timeout the references
        // stay null, and the assertions below fail with null rather than false.
        for (long end = System.currentTimeMillis() + 30_000; (enabled.get() == null || success.get() == null) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.TRUE, enabled.get());
        assertEquals(Boolean.TRUE, success.get());
        // Saving finishes the settings activity.
        assertTrue(screen.isFinishing());
    }
}
