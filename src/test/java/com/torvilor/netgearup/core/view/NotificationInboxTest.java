package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubs.router.RouterStandIn;

/** A push as the app's push receiver gets it, in the tray and in the notifications screen (the dashboard's bell). */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The inbox, opened after the admin login. */
    private static NotificationActivity openInbox() throws Exception {
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login); // the wizard's end opens the overview
        login.navController.openNotificationActivity();
        return (NotificationActivity) OlderStartFlowTest.settle(login);
    }

    /** A push arrives through the system's broadcast (timestamp in seconds, as the push service sends it). */
    private static void receivePush(String title, String text, String deepLink, String timestamp) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("text", text).putExtra("deepLink", deepLink).putExtra("timestamp", timestamp));
        ShadowLooper.idleMainLooper();
    }

    /** The first row of the inbox's list, after the list was laid out. */
    private static View firstRow(Activity inbox) {
        RecyclerView list = inbox.findViewById(R.id.list_notification_new);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** A push received while the inbox is open shows in the tray and in the list; its detail opens, and deleting it there removes it. */
    @Test
    public void receivedPushShowsInTheInboxAndDeletingItInItsDetailRemovesIt() throws Exception {
        NotificationActivity inbox = openInbox();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.notification_layout_empty).getVisibility());

        receivePush("Satellite offline", "The living room satellite lost its link", "app://open?goto=topology", "1700000000");
        android.app.Notification shown = shadowOf((NotificationManager) inbox.getSystemService(Activity.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Satellite offline", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals(View.GONE, inbox.findViewById(R.id.notification_layout_empty).getVisibility());
        View row = firstRow(inbox);
        assertEquals("Satellite offline", ((TextView) row.findViewById(R.id.text_notification_title)).getText().toString());

        row.findViewById(R.id.message_view).performClick();
        Activity detail = OlderStartFlowTest.settle(inbox);
        assertEquals(NotificationDetailViewActivity.class, detail.getClass());
        assertEquals("Satellite offline", ((TextView) detail.findViewById(R.id.text_notification_title)).getText().toString());
        assertEquals("The living room satellite lost its link", ((TextView) detail.findViewById(R.id.text_notification_description)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.text_notification_time)).getText().toString().contains("2023"));

        detail.findViewById(R.id.icon_delete).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(DatabaseManager.getInstance(detail).getNotifications().isEmpty());
    }

    /** The button of a push's detail opens the screen its deep link names. */
    @Test
    public void pushDetailOpensTheScreenItsLinkNames() throws Exception {
        NotificationActivity inbox = openInbox();
        receivePush("Data used", "See this month's traffic", "app://open?goto=trafficMeter", "1700000100");
        firstRow(inbox).findViewById(R.id.message_view).performClick();
        Activity detail = OlderStartFlowTest.settle(inbox);

        detail.findViewById(R.id.launch_ng_central_btn).performClick();
        assertEquals(TrafficMeterActivity.class, OlderStartFlowTest.settle(detail).getClass());
    }

    /** A push without a link, tapped in the tray, starts the app; once the router's login is through, the notifications screen lists it. */
    @Test
    public void pushWithoutALinkTappedInTheTrayOpensTheNotificationsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance(app).getNotifications(); // the app ran before: its tables are made (queued on first use)
        receivePush("Router updated", "Your router runs its newest firmware", "", "1600000000"); // older than the class's other pushes
        android.app.Notification shown = shadowOf((NotificationManager) app.getSystemService(Activity.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();

        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(tap), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity inbox = OlderStartFlowTest.settle(OlderStartFlowTest.wizardEnded(login)); // the overview opened it
        assertEquals(NotificationActivity.class, inbox.getClass());
        RecyclerView list = (RecyclerView) firstRow(inbox).getParent(); // the class's tests share the app's database
        TextView last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.text_notification_title);
        assertEquals("Router updated", last.getText().toString());
    }

    /** Dismissing a push in the tray opens no screen and leaves it in the inbox; the dismissal is reported with its link. */
    @Test
    public void dismissedPushOpensNothingAndStaysInTheInbox() throws Exception {
        NotificationActivity inbox = openInbox();
        receivePush("Data used", "See this month's traffic", "app://open?goto=trafficMeter", "1700000100");
        android.app.Notification shown = shadowOf((NotificationManager) inbox.getSystemService(Activity.NOTIFICATION_SERVICE)).getAllNotifications().get(0);

        shown.deleteIntent.send(); // the user swipes it away
        assertEquals(inbox, OlderStartFlowTest.settle(inbox));
        Map<?, ?> dismissed = (Map<?, ?>) NtgrEventManager.getUserProp(null).get("SetNotificationDismissed");
        assertEquals("app://open?goto=trafficMeter", dismissed.get("deepLink"));
        assertEquals("System", dismissed.get("appState"));
        assertEquals(1, DatabaseManager.getInstance(inbox).getNotifications().size());
    }
}
