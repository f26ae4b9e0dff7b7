package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.torvilor.netgearup.core.utils.UtilityMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The create-profile reminder (the parental-control intro's "later") on a phone that doesn't let the app set exact alarms yet. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileReminderAlarmTest {

    @After
    public void allowExactAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** The reminder is set inexact; once the user grants exact alarms (the system's broadcast) it is set exact for the same time. */
    @Test
    public void reminderIsSetExactOnceExactAlarmsAreAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        UtilityMethods.setCreateProfileAlarmForLocalNotification(app);
        ShadowAlarmManager.ScheduledAlarm inexact = alarms.peekNextScheduledAlarm();
        assertFalse(inexact.isAllowWhileIdle());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        app.sendBroadcast(new Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED));
        ShadowLooper.idleMainLooper();

        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(alarms.peekNextScheduledAlarm().isAllowWhileIdle());
        assertEquals(inexact.getTriggerAtMs(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }
}
