package com.torvilor.netgearup.config;

import com.torvilor.netgearup.config.model.ConfigResponse;
import com.torvilor.netgearup.core.utils.ValHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import retrofit2.Response;
import stubs.cloud.CloudStandIn;

import static org.junit.Assert.assertEquals;

/** The mobile config download (ConfigAPIController on the app's Retrofit set-up) against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MobileConfigDownloadTest {

    private int port;

    @Before
    public void startCloud() throws Exception {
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
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/UpBackend/mobile-config?appId=up").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("X-DreamFactoryAPIKey", "publisher");
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"configVersion\":3,\"devices\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());

        Response<ConfigResponse> newer = new ConfigAPIController().getConfig("up", 2);
        assertEquals(3, newer.body().getConfigVersion());
        Response<ConfigResponse> same = new ConfigAPIController().getConfig("up", 3);
        assertEquals(CloudStandIn.NO_UPDATE_AVAILABLE, same.body().getErrorCode());
    }
}
