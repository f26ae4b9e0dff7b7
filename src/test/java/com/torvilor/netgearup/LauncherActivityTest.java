package com.torvilor.netgearup;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.view.WizardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void deviceId() {
        AppStart.giveDeviceAnId();
    }

    /** A first start with the kill-switch unknown routes to the older flow's WizardActivity, offline. */
    @Test
    public void firstStartRoutesToWizard() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) { // the kill-switch is decided off the main thread
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(next == null ? 100 : 0);
        }
        assertEquals(WizardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SET_GLOBAL_SETTING_OFFLINE", false));
        assertTrue(launcher.isFinishing());
    }

    /** Agreeing to the terms in the older flow is kept for the next start of the app. */
    @Test
    public void agreedTermsPersist() throws Exception {
        Activity wizard = AppStart.followUntil(AppStart.launch(), WizardActivity.class); // the kill-switch is decided off the main thread
        assertFalse(new LocalStorageModel(RuntimeEnvironment.getApplication()).getTermsAccepted());
        ((CheckBox) wizard.findViewById(R.id.cb_terms_conditions)).setChecked(true);
        wizard.findViewById(R.id.btn_agree).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(new LocalStorageModel(RuntimeEnvironment.getApplication()).getTermsAccepted());
    }
}
