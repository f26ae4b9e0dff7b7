/*
 * Drives the security SDK controller through the test cloud after the rules sign in and set up a
 * router. The test registers the router and publishes threats for its serial. It then fetches a
 * pair token from the backend and logs the SDK in, first with an unknown token and then with the
 * real one, before reading threats. Every callback appends one string to results, and each step
 * waits for its entry, so the list records outcomes in call order.
 */
package com.torvilor.netgearup.core.armor;

import org.junit.rules.TestRule;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantavia.csdklib.DataError;
import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.armor.storage.ArmorRepository;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import com.torvilor.netgearup.CloudSession;


/**
 * The security SDK's cloud, as the app's armor loader calls it (BdAPIController): it signs in with
 * the router's pair token from the app backend, then reads the threats blocked on that router in
 * the last 30 days, newest first; a token the backend never gave is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatsFromCloudTest {

    /**
     * One day in milliseconds, 86,400,000, used to date the published threats.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final List<String> results = new ArrayList<>();

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter(); // the router the app registers

    @Test
    public void signedInWithThePairTokenTheSdkReadsTheRoutersRecentThreats() throws Exception {
        String deviceId = SecurityStatusTest.signInAndRegister();
        long now = System.currentTimeMillis();
        // Threats are dated 3, 1 and 40 days back. The 40-day one falls before the 30-day cut-off,
        // and newest first puts malware.example (1 day) ahead of phishing.example (3 days).
        publishThreats("[" + threat("t1", "phishing.example", now - 3 * DAY) + "," + threat("t2", "malware.example", now - DAY)
                + "," + threat("t3", "old.example", now - 40 * DAY) + "]");
        BdAPIController sdk = new BdAPIController();

        // The unknown token's login adds an error entry, which the assertion expects to carry id
        // 32004; the real token's login then adds ok.
        login(sdk, "pair-never-given");
        login(sdk, pairToken(deviceId));
        sdk.hitThreatsDetailApi(RuntimeEnvironment.getApplication(), ArmorUtil.INSTANCE.get30DaysOldMillSec(), callback(data -> {
            StringBuilder objects = new StringBuilder("threats");
            for (ShieldedThreatDetail threat : CDManagmentHelper.parseShieldedThreatResponse(data)) {
                objects.append(' ').append(threat.getObject().getBlockedUrl());
            }
            return objects.toString();
        }), 0);
        // Three entries are expected: the two logins and the threat read, which has no waiting
        // helper of its own.
        AccountSessionTest.until(() -> results.size() == 3);

        assertEquals(List.of("error 32004", "ok", "threats malware.example phishing.example"), results);
    }

    private void login(BdAPIController sdk, String pairToken) throws Exception {
        // Counting entries before the call and waiting for the count to rise makes each login
        // finish before the next step starts.
        int before = results.size();
        sdk.loginSetup(RuntimeEnvironment.getApplication(), pairToken, callback(data -> "ok"));
        AccountSessionTest.until(() -> results.size() > before);
    }

    /**
     * On success, onData maps the SDK's data to a string; on error, the cloud error id is
     * recorded. Both outcomes add an entry, so either one ends the waits.
     */
    private BdAPIController.ArmorAPICallback callback(java.util.function.Function<Object, String> onData) {
        return new BdAPIController.ArmorAPICallback() {
            public void onSuccess(@NonNull Object data) { results.add(onData.apply(data)); }
            public void onError(@NonNull DataError error) { results.add("error " + error.getCloudErrorId()); }
        };
    }

    private String pairToken(String deviceId) throws Exception {
        ArmorHelper armorHelper = new ArmorRepository(RuntimeEnvironment.getApplication()).getArmorHelper();
        // A one-element array lets the anonymous callback hand the token back. Failure stores
        // non-null text, so the wait below still ends and the text becomes the token passed on.
        String[] token = {null};
        armorHelper.hitGetNgPairTokenApi(CamWrapper.get().getAccessToken(), deviceId, new ArmorHelper.GetPairTokenCallback() {
            public void success(@Nullable String pairToken) { token[0] = pairToken; }
            public void failure(@Nullable String message, int errorCode) { token[0] = "failed " + errorCode; }
        });
        AccountSessionTest.until(() -> token[0] != null);
        return token[0];
    }

    /**
     * The id fills both id and threat_id; date is in epoch milliseconds, like the now value the
     * test dates threats from.
     */
    private static String threat(String id, String object, long date) {
        return "{\"id\":\"" + id + "\",\"threat_id\":\"" + id + "\",\"device_id\":\"phone-1\",\"date\":" + date
                + ",\"threat_type\":\"malware\",\"object_type\":\"url\",\"object\":{\"blocked_url\":\"" + object + "\"}}";
    }

    /** The test's own publication: threats the security cloud blocked on the router. */
    private static void publishThreats(String threats) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/nimbus/publish/threats").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"serialNumber\":\"" + SecurityStatusTest.SERIAL + "\",\"threats\":" + threats + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }
}
