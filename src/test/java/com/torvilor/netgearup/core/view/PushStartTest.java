package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
 * alerts icon) listing both; then the one with a link, tapped in the phone's tray, opens the screen its link names.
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
                + "wait:1500,push:Data used|See this month's traffic|app://open?goto=trafficMeter,tap:notification_icon,wait:2000,tray:Data used,wait:3000");
        new AppStart().start();

        List<Activity> task = AppStart.task();
        Activity inbox = task.stream().filter(NotificationActivity.class::isInstance).findFirst().get();
        assertEquals(2, ((RecyclerView) inbox.findViewById(R.id.list_notification_new)).getAdapter().getItemCount());
        assertEquals(TrafficMeterActivity.class, task.get(task.size() - 1).getClass());
    }
}
