package com.torvilor.netgearup.core.view.armormodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.rules.TestRule;


/**
 * The score log, opened from the score screen the security dashboard's score tile opens: one row per score the cloud
 * stand-in holds for the router, newest first, each saying how its score moved from the one before.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreLogTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public final TestRule standIns = ThreatsScreenTest.standIns();

    @Test
    public void theLogShowsTheStoredScoresNewestFirstWithTheirChange() throws Exception {
        ArmorSecurity dashboard = ThreatsScreenTest.openDashboard();
        String deviceId = dashboard.localStorageModel.getDeviceId(SecurityStatusTest.SERIAL, CamWrapper.get().getAccessToken());
        long now = System.currentTimeMillis();
        // The scores are spaced one day apart and none is dated today: 20 three days ago, 40 two
        // days ago and 25 yesterday.
        setScore(deviceId, now - 3 * DAY, 20, "[{\"ST_ADMIN_PWD\":\"0\"},{\"ST_ARMOR_ENABLED\":\"20\"}]");
        setScore(deviceId, now - 2 * DAY, 40, "[{\"ST_ADMIN_PWD\":\"20\"},{\"ST_ARMOR_ENABLED\":\"20\"}]");
        setScore(deviceId, now - DAY, 25, "[{\"ST_ADMIN_PWD\":\"20\"},{\"ST_ARMOR_ENABLED\":\"5\"}]");

        dashboard.findViewById(R.id.score_tile).performClick();
        Intent scoreIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, scoreIntent).setup().get();
        // The log link is tapped only once the score screen's history read has reached the router
        // status model.
        AccountSessionTest.until(() -> dashboard.routerStatusModel.getScoreHistoryItem() != null);
        score.findViewById(R.id.tv_score_view_log).performClick();
        Intent logIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ScoreLogActivity log = Robolectric.buildActivity(ScoreLogActivity.class, logIntent).setup().get();

        RecyclerView list = log.findViewById(R.id.score_list);
        // Without an exact measure and layout the list binds no rows, and getChildCount is 0. Only
        // the rows that fit in the 1080x1920 area are counted, and all three do.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.score_log_score)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.score_log_change)).getText());
        }
        // Newest first, each row is compared with the score before it: 25 against 40 went down 15,
        // 40 against 20 went up 20, and 20 has no earlier score.
        assertEquals(List.of("25 Score went down 15 points", "40 Score went up 20 points", "20 First score"), rows);
    }

    /** Publishes an older score entry for the router, dated as given. */
    private static void setScore(String deviceId, long date, int score, String criteria) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/UpBackend/setScore").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("X-DreamFactoryAPIKey", "test");
        post.setRequestProperty("ssoToken", CamWrapper.get().getAccessToken());
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The criteria argument is spliced in as a raw JSON array, not as a quoted string.
            out.write(("{\"deviceId\":" + deviceId + ",\"date\":" + date + ",\"score\":" + score + ",\"criteria\":" + criteria + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Any answer other than 200 fails the test here, before any screen is opened.
        assertEquals(200, post.getResponseCode());
    }
}
