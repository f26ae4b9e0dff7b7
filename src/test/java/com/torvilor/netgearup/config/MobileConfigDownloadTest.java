package com.torvilor.netgearup.config;

import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.config.model.ConfigResponse;
import com.torvilor.netgearup.config.model.SupportedRouter;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ValHelper;

import org.junit.After;
import org.junit.Before;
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

import retrofit2.Response;
import stubs.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;

/** The mobile config download (ConfigAPIController on the app's Retrofit set-up) against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MobileConfigDownloadTest {

    private int port;

    @Before
    public void startCloud() throws Exception {
        // Port 0 lets the system pick a free port; the chosen one is read back so publishing and
        // the app's address reach the same server.
        port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
    }

    @After
    public void stopCloud() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    @Test
    public void aNewerConfigIsDownloadedAndTheSameVersionIsNotSentAgain() throws Exception {
        publish("up", "{\"configVersion\":3,\"devices\":[]}");

        Response<ConfigResponse> newer = new ConfigAPIController().getConfig("up", 2);
        assertEquals(3, newer.body().getConfigVersion());
        Response<ConfigResponse> same = new ConfigAPIController().getConfig("up", 3);
        assertEquals(CloudStandIn.NO_UPDATE_AVAILABLE, same.body().getErrorCode());
    }

    /** The app loads the newer config; only this build's routers are offered, and the next start reads the saved copy. */
    @Test
    public void theDownloadedConfigOffersThisAppsRoutersAndIsReadAgainOnTheNextStart() throws Exception {
        // Which app id belongs to this build depends on the build flavour, so the published lists
        // are built from both ids rather than fixed strings.
        String thisApp = ProductTypeUtils.isOrbi() ? "orbi" : "up";
        String otherApp = ProductTypeUtils.isOrbi() ? "up" : "orbi";
        // RBR860 names both apps in one comma-separated value and RAX50 only the other app. So the
        // supported list keeps RBR860 alone, while the all-routers list keeps both in published
        // order.
        publish("prod", "{\"configVersion\":7,\"devices\":[{\"model\":\"RBR860\",\"appSupported\":\"" + otherApp + ", " + thisApp
                + "\"},{\"model\":\"RAX50\",\"appSupported\":\"" + otherApp + "\"}]}");

        ConfigModel downloaded = new ConfigRepository(RuntimeEnvironment.getApplication()).checkForUpdates();
        // A second repository instance reads what the first one saved, without a download,
        // standing in for the next start.
        ConfigModel nextStart = new ConfigRepository(RuntimeEnvironment.getApplication()).loadConfig();

        assertEquals(List.of("RBR860"), models(downloaded.getSupportedRouters()));
        assertEquals(List.of("RBR860", "RAX50"), models(downloaded.getAllSupportedRouters()));
        assertEquals(List.of("RBR860"), models(nextStart.getSupportedRouters()));
    }

    private void publish(String appId, String config) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/UpBackend/mobile-config?appId=" + appId).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("X-DreamFactoryAPIKey", "publisher");
        try (OutputStream out = put.getOutputStream()) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        // Asserting 200 here makes a refused publish fail at its cause rather than as a wrong
        // download later.
        assertEquals(200, put.getResponseCode());
    }

    private static List<String> models(List<SupportedRouter> routers) {
        List<String> models = new ArrayList<>();
        for (SupportedRouter router : routers) {
            models.add(router.getModel());
        }
        return models;
    }
}
