package com.torvilor.netgearup.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.MeshSystemScreensTest;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.seal.bridge.SeALBridgeJS;
import com.torvilor.netgearup.seal.package_manager.SeALDownloadManager;
import com.torvilor.netgearup.seal.services.ServicesHelper;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.debugMenu.DebugMenuRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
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
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.router.RouterStandIn;

/**
 * An add-on service of the router, as the dashboard finds and opens it: the cloud's discovery lists it, its web
 * app is downloaded from the router and unpacked, so the dashboard shows its tile; the tile opens the web app,
 * whose bridge answers the page's session-token call with the token the cloud gives for the service. From the app's
 * start: signed in, the router registered, the add-on services flag on; the dashboard after log-in runs the discovery
 * (its sign-in/registration step's callback starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class AddOnServicesTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void discoveredServiceIsDownloadedShownAndOpensWithItsBridge() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // the add-on services flag as the debug menu stores it (each screen loads the debug menu's flags as it starts)
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of("app_dumaos", true), c));
        // the backend server changed (the cloud stand-in): the app's services are rebuilt for it, as the server settings do
        ((NetgearUpApp) context).getComponent().provideRouterController().resetAppretrofitObject();
        String deviceId = SecurityStatusTest.signInAndRegister();
        RouterStandIn.set("DeviceInfo", "SerialNumber", SecurityStatusTest.SERIAL);
        RouterStandIn.setWebApp("sardine", Map.of("index.html", "<html><body>Sardine</body></html>"));
        publishServices(deviceId, "[{\"name\":\"sardine\",\"title\":\"Sardine\",\"app\":{\"version\":\"1.0.2\",\"installable\":true}}]");

        // the dashboard after log-in starts the discovery itself
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        login.localStorageModel.saveProductRegisteredWithSSO(BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED, "",
                SecurityStatusTest.SERIAL, CamWrapper.get().getXID()); // as the registration keeps it
        Activity overview = OlderStartFlowTest.wizardEnded(login);
        downloadAsThePhoneDoes(context, overview);
        SeALDownloadManager downloads = new SeALDownloadManager(context);
        GridView tiles = overview.findViewById(R.id.grid);
        settleUntil(overview, () -> IntStream.range(0, tiles.getAdapter().getCount()).anyMatch(i -> "sardine".equals(tiles.getAdapter().getItem(i))));
        RouterStatusModel status = login.routerStatusModel;
        assertEquals("Sardine", status.getDiscoveredServices("sardine").getTitle());
        assertTrue(ServicesHelper.isServiceSupported(status, login.localStorageModel, status.getDiscoveredServices("sardine"), downloads));

        MeshSystemScreensTest.tapTile(overview, "sardine");
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(SeALServiceWebappActivity.class.getName(), opened.getComponent().getClassName());
        SeALServiceWebappActivity webApp = Robolectric.buildActivity(SeALServiceWebappActivity.class, opened).setup().get();
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) webApp.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        String index = context.getExternalFilesDir("sardine").getAbsolutePath() + "/index.html";
        AccountSessionTest.until(() -> index.equals(shadowOf(page).getLastLoadedUrl()));

        ((SeALBridgeJS) shadowOf(page).getJavascriptInterface("SeALBridge")).getServiceSessionToken("7", "");
        String reply = "window.sealBridge.dispatchReply(\"7\", \"session-sardine-" + deviceId + "\", null);";
        AccountSessionTest.until(() -> reply.equals(shadowOf(page).getLastEvaluatedJavascript()));
    }

    /** The phone's download service: fetches what the app asked for and puts it where the app asked. */
    private static void downloadAsThePhoneDoes(Application context, Activity overview) throws Exception {
        DownloadManager manager = context.getSystemService(DownloadManager.class);
        settleUntil(overview, () -> shadowOf(manager).getRequestCount() != 0);
        assertEquals(1, shadowOf(manager).getRequestCount());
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

    /** Runs the dashboard until the condition holds (the cloud's and the router's answers come on other threads). */
    private static void settleUntil(Activity overview, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            OlderStartFlowTest.settle(overview, done);
        }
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
