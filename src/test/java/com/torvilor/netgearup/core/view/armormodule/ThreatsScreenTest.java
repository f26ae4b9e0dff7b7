package com.torvilor.netgearup.core.view.armormodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.armor.storage.ArmorRepository;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.view.TwoStepVerificationActivity;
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
import org.robolectric.util.ReflectionHelpers;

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
import com.torvilor.netgearup.CloudSession;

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
        GlobalModeSetting.setAddress("127.0.0.1:" + RouterStandIn.start(0).getAddress().getPort());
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
     * The security dashboard as the app opens it, after the security cloud blocked three threats:
     * two of the attached phone, one of a tablet that isn't attached.
     */
    static ArmorSecurity openDashboard() throws Exception {
        String deviceId = SecurityStatusTest.signInAndRegister();
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        app.getRouterStatusModel().serialNumber = SecurityStatusTest.SERIAL;
        app.getLocalStorageModel().setDeviceId(deviceId, SecurityStatusTest.SERIAL, CamWrapper.get().getAccessToken());
        CloudSession.buy("Armor", LocalDate.now(ZoneOffset.UTC).plusYears(1).toString());
        ArmorHelper armorHelper = new ArmorRepository(RuntimeEnvironment.getApplication()).getArmorHelper();
        activateAndReadStatus(armorHelper, deviceId);
        // the router's attached devices, read from the router stand-in (a laptop and the phone) as the dashboard's polling reads them
        TwoStepVerificationActivity screen = Robolectric.buildActivity(TwoStepVerificationActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started on the way
        }
        screen.deviceAPIController.sendGetAttachDevices(true);
        OlderStartFlowTest.settle(screen);
        AccountSessionTest.until(() -> app.getRouterStatusModel().getAttachedDevices() != null && !app.getRouterStatusModel().getAttachedDevices().isEmpty());
        long now = System.currentTimeMillis();
        publish("devices", "[{\"device_id\":\"phone-1\",\"macs\":[\"00:00:5E:00:53:A2\"],\"display_name\":\"Phone\",\"device_os\":\"android\",\"protection_status\":{\"protected\":1}},"
                + "{\"device_id\":\"laptop-3\",\"macs\":[\"00:00:5E:00:53:A1\"],\"display_name\":\"Laptop\",\"device_os\":\"windows\",\"protection_status\":{\"protected\":0}},"
                + "{\"device_id\":\"tablet-2\",\"macs\":[\"AA:BB:CC:00:00:02\"],\"display_name\":\"Tablet\"}]");
        publish("threats", "[" + threat("t1", "phone-1", "phishing.example", now - 3 * DAY) + "," + threat("t2", "tablet-2", "away.example", now - 2 * DAY)
                + "," + threat("t3", "phone-1", "malware.example", now - DAY) + "]");

        app.getNavController().showArmorSecurity(pairToken(armorHelper, deviceId));
        Intent dashboardIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArmorSecurity dashboard = Robolectric.buildActivity(ArmorSecurity.class, dashboardIntent).setup().get();
        AccountSessionTest.until(() -> !app.getRouterStatusModel().getShieldedThreatDetails().isEmpty());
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

    /** Switches security on for the router and reads its status back, as the dashboard's tile does. */
    private static void activateAndReadStatus(ArmorHelper armorHelper, String deviceId) throws Exception {
        List<String> answers = new ArrayList<>();
        LantaViaHandler lantaViaHandler = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "lantaViaHandler");
        armorHelper.hitUpdateBdStatusApi(CamWrapper.get().getAccessToken(), deviceId, 1, lantaViaHandler, "MA", new ArmorHelper.UpdateBdStatusCallback() {
            public void success(@NonNull BaseResponseModel answer) { answers.add("activated"); }
            public void failure(@NonNull BaseResponseModel answer) { answers.add("refused"); }
        });
        AccountSessionTest.until(() -> answers.size() == 1);
        armorHelper.hitGetCurrentBdStatusApi(CamWrapper.get().getAccessToken(), deviceId, lantaViaHandler, new ArmorHelper.GetCurrentBdStatusCallback() {
            public void failure(@Nullable String message, int errorCode) { answers.add("failed"); }
            public void subscribed(@NonNull BaseResponseModel answer) { answers.add("subscribed"); }
            public void notSubscribed() { answers.add("not subscribed"); }
            public void expired() { answers.add("expired"); }
            public void renewed(@NonNull BaseResponseModel answer) { answers.add("renewed"); }
        });
        AccountSessionTest.until(() -> answers.size() == 2);
        assertEquals(List.of("activated", "subscribed"), answers);
    }

    private static String pairToken(ArmorHelper armorHelper, String deviceId) throws Exception {
        String[] token = {null};
        armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(), deviceId, new ArmorHelper.GetPairTokenCallback() {
            public void success(@Nullable String pairToken) { token[0] = pairToken; }
            public void failure(@Nullable String message, int errorCode) { token[0] = "failed " + errorCode; }
        });
        AccountSessionTest.until(() -> token[0] != null);
        return token[0];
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
