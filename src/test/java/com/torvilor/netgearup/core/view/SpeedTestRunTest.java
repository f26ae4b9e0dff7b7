/*
 * Tests the speed test screen reached from the dashboard's speed_test tile after the admin login.
 * Each test first sets on RouterStandIn the speeds the router will report, then drives the screen.
 * One test checks a single run's shown values. The other runs twice with different speeds and
 * reads the rows on the history page. Every tap is followed by OlderStartFlowTest.settle, which
 * returns the activity that was started, so that queued work has finished before anything is
 * asserted.
 */
package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.router.RouterStandIn;

/** The speed test screen, as the dashboard opens it, runs the router's speed test and shows the speeds it measured. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestRunTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void runShowsTheRoutersMeasuredSpeeds() throws Exception {
        // These values are set before the login, so they are already in place when the run reads
        // them back from the router.
        RouterStandIn.set("AdvancedQoS", "NewOOKLADownlinkBandwidth", "87.25");
        RouterStandIn.set("AdvancedQoS", "NewOOKLAUplinkBandwidth", "21.50");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        MeshSystemScreensTest.tapTile(OlderStartFlowTest.wizardEnded(login), "speed_test"); // the wizard's end opens the overview
        // settle hands back the screen that the tile tap started, so the class check confirms the
        // tile leads to SpeedTestActivity.
        Activity speedTest = OlderStartFlowTest.settle(login);
        assertEquals(SpeedTestActivity.class, speedTest.getClass());

        speedTest.findViewById(R.id.button_speed_test).performClick();
        OlderStartFlowTest.settle(speedTest);

        // The run leaves the router's AdvancedQoS Action value at "0", read back from
        // RouterStandIn.
        assertEquals("0", RouterStandIn.get("AdvancedQoS", "Action"));
        // The screen shows the router's strings as given: "87.25" and "21.50" come through
        // unformatted here, unlike in the history rows.
        assertEquals("87.25", ((TextView) speedTest.findViewById(R.id.download_speed)).getText().toString());
        assertEquals("21.50", ((TextView) speedTest.findViewById(R.id.upload_speed)).getText().toString());
        assertEquals("Local", ((TextView) speedTest.findViewById(R.id.txt_location)).getText().toString()); // the test server's name
    }

    /** Two runs, then the history page: it lists both results, newest first, with the speeds the router measured. */
    @Test
    public void historyListsEachRunNewestFirst() throws Exception {
        RouterStandIn.set("AdvancedQoS", "NewOOKLALocation", "0"); // the test server as the screen reads it: a number
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        MeshSystemScreensTest.tapTile(OlderStartFlowTest.wizardEnded(login), "speed_test");
        SpeedTestActivity speedTest = (SpeedTestActivity) OlderStartFlowTest.settle(login);
        // Each pair is download then upload; the second run, 75/20, is the newer one.
        for (String[] speeds : new String[][]{{"50.5", "10.25"}, {"75", "20"}}) {
            RouterStandIn.set("AdvancedQoS", "NewOOKLADownlinkBandwidth", speeds[0]);
            RouterStandIn.set("AdvancedQoS", "NewOOKLAUplinkBandwidth", speeds[1]);
            speedTest.findViewById(R.id.button_speed_test).performClick();
            OlderStartFlowTest.settle(speedTest);
            Thread.sleep(5); // the results are stored under their time in milliseconds
        }

        ((ViewPager) speedTest.findViewById(R.id.pager)).setCurrentItem(1);
        // The history page is filled only when the pager has moved to it and the pending work has
        // run.
        OlderStartFlowTest.settle(speedTest);

        RecyclerView list = speedTest.findViewById(R.id.recycler_view);
        // A RecyclerView creates its row views only during layout, so without this fixed measure
        // and layout getChildCount would stay 0 and the list would look empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_download_speed)).getText() + "/" + ((TextView) row.findViewById(R.id.tv_upload_speed)).getText());
        }
        // The history shows two decimals, so "75" becomes "75.00" and "50.5" becomes "50.50". The
        // second run comes first, which is why the distinct store times matter.
        assertEquals(List.of("75.00/20.00", "50.50/10.25"), rows);
    }
}
