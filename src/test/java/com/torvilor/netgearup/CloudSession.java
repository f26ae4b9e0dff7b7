package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.cloud.CloudStandIn;

/**
 * Test helper (`@Rule public final CloudSession cloud = new CloudSession();`): the cloud stand-in for one test, the app
 * pointed at it, and the set-up the account, parental-control and support tests start from (signed in, the router
 * registered and current, a contract bought).
 */
public class CloudSession extends ExternalResource {
    public static final String PASSWORD = "s3cret-pass";

    @Override
    protected void before() throws Exception {
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    /** Signs up and in on the account's login screen; the account id the cloud gave. */
    public static String signIn() throws InterruptedException {
        String id = AccountSessionTest.signUp(AccountSessionTest.EMAIL, PASSWORD);
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, PASSWORD);
        return id;
    }

    /** Makes the router with this serial, and the device id its registration gave, the app's current router. */
    public static AggregatorEntryPoint useRouter(String serial, String deviceId) {
        AggregatorEntryPoint app = ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent();
        app.getRouterStatusModel().serialNumber = serial;
        app.getLocalStorageModel().setDeviceId(deviceId, serial, CamWrapper.get().getAccessToken());
        return app;
    }

    /** Signs in, registers the router as the app's registration call does and makes it the current router. */
    public static AggregatorEntryPoint registeredRouter() throws Exception {
        return useRouter(SecurityStatusTest.SERIAL, SecurityStatusTest.signInAndRegister());
    }

    /** Buys a paid contract of this type for the router on the account, as the store's purchase does. */
    public static void buy(String type, String expires) throws Exception {
        buy(type, expires, "");
    }

    /** The same, with more fields of the contract (",\"name\":\"value\"..."). */
    public static void buy(String type, String expires, String moreFields) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/account/contracts").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"owner\":\"" + AccountSessionTest.EMAIL + "\",\"serialNumber\":\"" + SecurityStatusTest.SERIAL
                    + "\",\"registration_ID\":\"" + SecurityStatusTest.SERIAL + "\",\"type\":\"" + type + "\",\"planType\":\"Paid\",\"dtExpires\":\"" + expires + "\"" + moreFields + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }
}
