package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.seal.AddOnServicesTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The README's push list: two pushes the push service delivers while the dashboard shows, the inbox (the dashboard's
 * alerts icon) listing both; then the one with a link, tapped in the phone's tray, opens the screen its link names (the Wi-Fi settings).
 */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    @BeforeClass
    public static void startCloud() throws Exception {
        System.setProperty("start.account", "pat@example.com:s3cret-pass");
        AppStart.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        AppStart.stopCloud();
    }

    @Test
    public void pushesShowInTheInboxAndOneTappedInTheTrayOpensItsLink() throws Exception {
        System.setProperty("start.router", "set-up");
        System.setProperty("start.steps", AddOnServicesTest.SIGNED_IN + ",text:Cancel,push:Satellite offline|The living room satellite lost its link|,"
                + "wait:1500,push:Wi-Fi check|Your 2.4 GHz settings changed|app://open?goto=wifi,tap:notification_icon,wait:2000,tray:Wi-Fi check,wait:3000,wait:3000");
        new AppStart().start();

        List<Activity> task = AppStart.task();
        Activity inbox = task.stream().filter(NotificationActivity.class::isInstance).findFirst().get();
        assertEquals(2, ((RecyclerView) inbox.findViewById(R.id.list_notification_new)).getAdapter().getItemCount());
        Activity shown = task.get(task.size() - 1); // the older wizard the tap starts opens no second wizard over it
        assertEquals(WiFiSettingsActivity.class, shown.getClass());
        assertEquals("HOME-WIFI", ((TextView) shown.findViewById(R.id.ssid_2g_val)).getText().toString());
    }
}
