/*
 * These tests schedule the two create-profile reminders through UtilityMethods and read them back
 * from Robolectric's AlarmManager shadow. Each alarm is found by the request code of its
 * PendingIntent. One test switches the shadow's exact-alarm permission off, schedules, then turns
 * it on and sends the system's permission-changed broadcast. It checks that the Saturday reminder
 * is set again with allow-while-idle and the same trigger time. The other test checks the days and
 * times of the two triggers.
 */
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

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The create-profile reminder (the parental-control intro's "later") on a phone that doesn't let the app set exact alarms yet. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileReminderAlarmTest {

    @After
    public void allowExactAlarms() {
        // The permission flag is static on the shadow and one test sets it to false, so it is
        // reset after each test to keep later tests from inheriting it.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** The reminders are set inexact; once the user grants exact alarms (the system's broadcast) the one the permission
     *  receiver holds (the last set: Saturday's) is set exact for the same time. */
    @Test
    public void reminderIsSetExactOnceExactAlarmsAreAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The flag is turned off before scheduling so that the reminders are set with exact alarms
        // still refused.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        UtilityMethods.setCreateProfileAlarmForLocalNotification(app);
        ShadowAlarmManager.ScheduledAlarm inexact = alarm(alarms, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID);
        // The test treats allow-while-idle as the sign that an alarm was set on the exact path.
        assertFalse(inexact.isAllowWhileIdle());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        app.sendBroadcast(new Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED));
        // Broadcasts are delivered on the main looper, so it is idled to let the receiver run
        // before the assertions.
        ShadowLooper.idleMainLooper();

        // AlarmManager replaces an alarm whose PendingIntent matches, so setting the Saturday
        // alarm again leaves two alarms, not three.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertTrue(alarm(alarms, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID).isAllowWhileIdle());
        assertEquals(inexact.getTriggerAtMs(), alarm(alarms, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID).getTriggerAtMs());
    }

    /** "Later" on the parental-control intro: the reminder comes the next day at 17:00 and the next Saturday at 14:30. */
    @Test
    public void reminderComesTheNextDayAndTheNextSaturday() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Tomorrow is worked out before scheduling. Calendar.add carries the date over month and
        // year ends, so DAY_OF_YEAR stays comparable.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        UtilityMethods.setCreateProfileAlarmForLocalNotification(app);
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTimeInMillis(alarm(alarms, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_DAY_ALARM_ID).getTriggerAtMs());
        Calendar saturday = Calendar.getInstance();
        saturday.setTimeInMillis(alarm(alarms, CircleHelper.SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID).getTriggerAtMs());

        assertEquals(List.of(tomorrow.get(Calendar.DAY_OF_YEAR), 17, 0),
                List.of(nextDay.get(Calendar.DAY_OF_YEAR), nextDay.get(Calendar.HOUR_OF_DAY), nextDay.get(Calendar.MINUTE)));
        assertEquals(List.of(Calendar.SATURDAY, 14, 30),
                List.of(saturday.get(Calendar.DAY_OF_WEEK), saturday.get(Calendar.HOUR_OF_DAY), saturday.get(Calendar.MINUTE)));
        // For example, on a Saturday after 14:30 the alarm falls seven days later, while tomorrow
        // is Sunday at the current time, so the gap is still under seven days.
        assertTrue(saturday.after(Calendar.getInstance()) && saturday.getTimeInMillis() - tomorrow.getTimeInMillis() < TimeUnit.DAYS.toMillis(7));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, int alarmId) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == alarmId) {
                return alarm;
            }
        }
        // Throwing here makes a missing alarm fail the test with its id, rather than with a null
        // dereference in the caller.
        throw new AssertionError("no alarm " + alarmId);
    }
}
