package com.torvilor.netgearup.core.view.armormodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.LantaViaSettingActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.SecurityTileTest;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.ShieldedThreatActivity;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * The threats screen, opened from the security dashboard's threats tile: the dashboard signs the
 * security SDK in with the router's pair token, reads the SDK's devices and the threats, and the
 * screen lists the threats of the devices attached to the router (read from the router stand-in), newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatsScreenTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    @Rule
    public final TestRule standIns = standIns();

    /** As a test's {@code @Rule}: the router and cloud stand-ins started before the test and stopped after it. */
    static TestRule standIns() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startStandIns();
            }

            @Override
            protected void after() {
                stopStandIns();
            }
        };
    }

    static void startStandIns() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
    }

    static void stopStandIns() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    @Test
    public void theThreatsTileListsTheThreatsOfTheAttachedDevicesNewestFirst() throws Exception {
        ArmorSecurity dashboard = openDashboard();
        dashboard.findViewById(R.id.shielded_view).performClick();
        Intent threatsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShieldedThreatActivity threats = Robolectric.buildActivity(ShieldedThreatActivity.class, threatsIntent).setup().get();
        // the pager gets its tabs once the cloud's rules (the unblocked list) answered on another thread
        AccountSessionTest.until(() -> threats.findViewById(R.id.shielded_device_list) != null);

        assertEquals(List.of("malware.example", "phishing.example"), riskUrls(threats.findViewById(R.id.shielded_device_list)));
    }

    /**
     * The security dashboard as a user reaches it, after the security cloud blocked three threats (two of
     * the attached phone, one of a tablet that isn't attached): the router logged in, registered to the
     * signed-in account with a bought subscription; the overview's security tile opens the security
     * settings, whose switch turns protection on; the settings' launch button opens the dashboard.
     */
    static ArmorSecurity openDashboard() throws Exception {
        long now = System.currentTimeMillis();
        BaseActivity overview = (BaseActivity) SecurityTileTest.overview(LocalDate.now(ZoneOffset.UTC).plusYears(1));
        // one round of the overview's polling (the test stopped it) reads the router's attached devices: a laptop and the phone
        overview.deviceAPIController.resumePolling();
        OlderStartFlowTest.settle(overview, () -> overview.routerStatusModel.getAttachedDevices() != null && !overview.routerStatusModel.getAttachedDevices().isEmpty());
        overview.deviceAPIController.stopUpdateTask();
        publish("devices", "[{\"device_id\":\"phone-1\",\"macs\":[\"00:00:5E:00:53:A2\"],\"display_name\":\"Phone\",\"device_os\":\"android\",\"protection_status\":{\"protected\":1}},"
                + "{\"device_id\":\"laptop-3\",\"macs\":[\"00:00:5E:00:53:A1\"],\"display_name\":\"Laptop\",\"device_os\":\"windows\",\"protection_status\":{\"protected\":0}},"
                + "{\"device_id\":\"tablet-2\",\"macs\":[\"AA:BB:CC:00:00:02\"],\"display_name\":\"Tablet\"}]");
        publish("threats", "[" + threat("t1", "phone-1", "phishing.example", now - 3 * DAY) + "," + threat("t2", "tablet-2", "away.example", now - 2 * DAY)
                + "," + threat("t3", "phone-1", "malware.example", now - DAY) + "]");
        Activity settings = SecurityTileTest.pressTile(overview, LantaViaSettingActivity.class);
        settings.findViewById(R.id.switch_btn).performClick();
        AccountSessionTest.until(() -> settings.findViewById(R.id.launch_ng_central_btn).isEnabled());
        settings.findViewById(R.id.launch_ng_central_btn).performClick();
        ArmorSecurity dashboard = (ArmorSecurity) SecurityTileTest.opened(settings, ArmorSecurity.class);
        AccountSessionTest.until(() -> !dashboard.routerStatusModel.getShieldedThreatDetails().isEmpty());
        return dashboard;
    }

    static List<String> riskUrls(RecyclerView list) {
        return texts(list, R.id.risk_url);
    }

    static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return rows;
    }

    private static String threat(String id, String device, String object, long date) {
        return "{\"id\":\"" + id + "\",\"threat_id\":\"" + id + "\",\"device_id\":\"" + device + "\",\"date\":" + date
                + ",\"app_id\":\"com.torvilor.boxse\",\"threat_type\":\"malware\",\"object_type\":\"url\",\"object\":{\"blocked_url\":\"" + object + "\"}}";
    }

    /** The test's own publication: what the security cloud knows of the router (its devices, the threats it blocked). */
    static void publish(String what, String items) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/nimbus/publish/" + what).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"serialNumber\":\"" + SecurityStatusTest.SERIAL + "\",\"" + what + "\":" + items + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }
}
