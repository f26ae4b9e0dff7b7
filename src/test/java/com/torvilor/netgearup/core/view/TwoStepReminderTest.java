package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.EntryPoints;

/**
 * The two-step verification reminder as the dashboard opens it (NavController.show2FAEducationalScreen):
 * "enable now" opens the account's two-step settings and closes the reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoStepReminderTest {

    @Test
    public void enableNowOpensTheTwoStepSettingsAndClosesTheReminder() {
        Application app = RuntimeEnvironment.getApplication();
        EntryPoints.get(app, AggregatorEntryPoint.class).getNavController().show2FAEducationalScreen();
        Intent opened = shadowOf(app).getNextStartedActivity();
        TwoStepVerificationActivity reminder = Robolectric.buildActivity(TwoStepVerificationActivity.class, opened).setup().get();

        reminder.findViewById(R.id.btn_primary).performClick();

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(MFASettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("isDirectOpen2FAScreen", false));
        assertTrue(reminder.isFinishing());
    }
}
