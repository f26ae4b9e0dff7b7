package com.torvilor.netgearup.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.seal.bridge.SeALBridgeJS;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.IntStream;

/**
 * The README's start command for the add-on services: the cloud offers two services for the router (one installable,
 * whose web app the router serves, one not) and the flag is rolled out; the user takes the third list's steps (the
 * router's admin login, the sign-in on the account's screens), turns the parental-control prompt down and taps the
 * service's tile. The app registers the router to the account after the sign-in, discovers the services, has the
 * phone download the web app from the router and unpacks it: the dashboard shows the installable service's tile only,
 * and the tile opens the web app with the router's page, whose bridge answers the page's session-token call with the
 * token the cloud gives for the service.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOnServicesTest {

    private static final String PAGE = "<html><body><h1>Kestrel</h1></body></html>";

    /** The third list of the README's start section (older flow, set-up router, sign-in on the account's screens). */
    public static final String SIGNED_IN = "wait:3000,tap:cb_terms_conditions,tap:btn_agree,wait:3000,wait:3000,text:Allow notifications,allow,"
            + "wait:3000,wait:3000,text:Enable location services,allow,wait:3000,wait:3000,wait:3000,tap:btn_secondary,"
            + "type:login_username=admin,type:login_password=password,tap:login_confirm_button,wait:3000,wait:3000,tap:btn_maybelater,"
            + "wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,"
            + "wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,wait:2000,"
            + "tap:cam_landing_sign_in,type:cam_login_email=pat@example.com,type:cam_login_password=s3cret-pass,tap:cam_login_button,wait:3000,wait:3000";

    @BeforeClass
    public static void startCloud() throws Exception {
        System.setProperty("start.account", "pat@example.com:s3cret-pass");
        AppStart.startCloud();
    }

    @AfterClass
    public static void stopCloud() {
        AppStart.stopCloud();
    }

    @Test
    public void theInstallableServiceShowsOnTheDashboardAndItsTileOpensTheRoutersWebApp() throws Exception {
        System.setProperty("start.router", "set-up");
        java.nio.file.Path input = java.nio.file.Files.createTempFile("start-input", ".txt"); // the stand-ins' input, as the README gives it
        java.nio.file.Files.write(input, List.of("flag app_dumaos",
                "POST /UpBackend/publish/services {\"serialNumber\":\"6LA00000A0001\",\"services\":["
                        + "{\"name\":\"kestrel\",\"title\":\"Kestrel\",\"app\":{\"version\":\"2.3.1\",\"installable\":true}},"
                        + "{\"name\":\"plover\",\"title\":\"Plover\",\"app\":{\"version\":\"1.0.0\",\"installable\":false}}]}",
                "webapp kestrel " + PAGE));
        System.setProperty("start.input", input.toString());
        System.setProperty("start.steps", SIGNED_IN + ",text:Cancel,wait:3000,wait:3000,text:Kestrel,wait:2000");
        new AppStart().start();

        List<Activity> task = AppStart.task();
        GridView tiles = task.get(task.size() - 2).findViewById(R.id.grid);
        List<Object> kinds = IntStream.range(0, tiles.getAdapter().getCount()).mapToObj(tiles.getAdapter()::getItem).collect(java.util.stream.Collectors.toList());
        assertTrue(kinds.toString(), kinds.contains("kestrel") && !kinds.contains("plover"));
        Activity webApp = task.get(task.size() - 1);
        assertEquals(SeALServiceWebappActivity.class, webApp.getClass());
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) webApp.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(PAGE, new String(Files.readAllBytes(Paths.get(java.net.URI.create(shadowOf(page).getLastLoadedUrl()))), StandardCharsets.UTF_8));

        ((SeALBridgeJS) shadowOf(page).getJavascriptInterface("SeALBridge")).getServiceSessionToken("7", ""); // the page's call
        AccountSessionTest.until(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("window.sealBridge.dispatchReply(\"7\", \"session-kestrel-"));
    }
}
