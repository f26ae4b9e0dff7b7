package com.torvilor.netgearup.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.seal.bridge.SeALBridgeJS;
import com.torvilor.netgearup.seal.package_manager.SeALDownloadManager;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.seal.services.ServicesHelper;
import com.torvilor.netgearup.seal.services.ServicesViewModel;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * An add-on service of the router, as the dashboard finds and opens it: the cloud's discovery lists it, its web
 * app is downloaded from the router and unpacked, so the dashboard shows its tile; the tile opens the web app,
 * whose bridge answers the page's session-token call with the token the cloud gives for the service.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOnServicesTest {

    @Before
    public void startStandIns() throws Exception {
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
        // the backend server changed: the app's services are rebuilt for it
        ((NetgearUpApp) RuntimeEnvironment.getApplication()).getComponent().provideRouterController().resetAppretrofitObject();
        OlderStartFlowTest.startSetUpRouter();
    }

    @After
    public void stopStandIns() {
        CloudStandIn.stop();
        RouterStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    @Test
    public void discoveredServiceIsDownloadedShownAndOpensWithItsBridge() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        String deviceId = SecurityStatusTest.signInAndRegister();
        AggregatorEntryPoint app = ((NetgearUpApp) context).getComponent();
        RouterStatusModel router = app.getRouterStatusModel();
        router.serialNumber = SecurityStatusTest.SERIAL;
        app.getLocalStorageModel().setDeviceId(deviceId, SecurityStatusTest.SERIAL, CamWrapper.get().getAccessToken());
        app.getLocalStorageModel().saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, "",
                router.serialNumber, CamWrapper.get().getXID());
        RouterStandIn.setWebApp("sardine", Map.of("index.html", "<html><body>Sardine</body></html>"));
        publishServices(deviceId, "[{\"name\":\"sardine\",\"title\":\"Sardine\",\"app\":{\"version\":\"1.0.2\",\"installable\":true}}]");

        // the dashboard's discovery step, with the controllers the app provides
        SeALDownloadManager downloads = new SeALDownloadManager(context);
        new ServicesViewModel().serviceDiscovery(router, new ServicesCHPApiController(new AppRetrofit(), app.getLocalStorageModel(), router), downloads);
        downloadAsThePhoneDoes(context);
        AccountSessionTest.until(() -> downloads.isWebAppAvailable("sardine"));
        assertEquals("Sardine", router.getDiscoveredServices("sardine").getTitle());
        assertTrue(ServicesHelper.isServiceSupported(router, app.getLocalStorageModel(), router.getDiscoveredServices("sardine"), downloads));

        app.getNavController().showSeALWebApp("sardine"); // the tile's step
        Intent opened = shadowOf(context).getNextStartedActivity();
        SeALServiceWebappActivity webApp = Robolectric.buildActivity(SeALServiceWebappActivity.class, opened).setup().get();
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) webApp.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String index = context.getExternalFilesDir("sardine").getAbsolutePath() + "/index.html";
        AccountSessionTest.until(() -> index.equals(shadowOf(page).getLastLoadedUrl()));

        ((SeALBridgeJS) shadowOf(page).getJavascriptInterface("SeALBridge")).getServiceSessionToken("7", "");
        String reply = "window.sealBridge.dispatchReply(\"7\", \"session-sardine-" + deviceId + "\", null);";
        AccountSessionTest.until(() -> reply.equals(shadowOf(page).getLastEvaluatedJavascript()));
    }

    /** The phone's download service: fetches what the app asked for and puts it where the app asked. */
    private static void downloadAsThePhoneDoes(Application context) throws Exception {
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        AccountSessionTest.until(() -> shadowOf(manager).getRequestCount() == 1);
        DownloadManager.Request request = null;
        for (long id = 0; request == null; id++) {
            request = shadowOf(manager).getRequest(id);
        }
        HttpURLConnection get = (HttpURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
        File zip = new File(context.getExternalFilesDir("tmp"), "sardine.zip");
        try (InputStream in = get.getInputStream()) {
            Files.copy(in, zip.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    /** The test's publication: the add-on services the cloud offers the router. */
    private static void publishServices(String deviceId, String services) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/UpBackend/publish/services").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"deviceId\":\"" + deviceId + "\",\"services\":" + services + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }
}
