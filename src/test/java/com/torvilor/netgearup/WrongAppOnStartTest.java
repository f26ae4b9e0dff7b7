package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.view.ErrorActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper;
import com.optimizely.ab.android.sdk.OptimizelyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A router whose model the downloaded config gives only to the other app: the start shows the wrong-app screen. */
@RunWith(RobolectricTestRunner.class)
public class WrongAppOnStartTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** The config names only the Nighthawk app ("NH") for the router's model, this build is the Orbi one: the error screen offers to open that app (its package is on the phone). */
    @Test
    public void aRouterForTheOtherAppOpensTheWrongAppScreen() throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/UpBackend/mobile-config?appId=prod").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("X-DreamFactoryAPIKey", "publisher");
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"configVersion\":99,\"devices\":[{\"model\":\"RBR750\",\"appSupported\":\"NH\"}]}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());
        Application app = RuntimeEnvironment.getApplication();
        OptimizelyViewModelHelper.instance.setOptimizelyClient(OptimizelyManager.builder().withSDKKey("local").build(app)
                .initialize(app, AppStart.flagDatafile("app_npiconfigdownloadfeature", true)));
        CloudSession.signIn();

        Activity shown = OlderStartFlowTest.agreeToTerms();

        assertEquals(ErrorActivity.class, shown.getClass());
        assertEquals(shown.getString(R.string.open_nighthawk_app), ((TextView) shown.findViewById(R.id.error_tertiary_button)).getText().toString());
        assertEquals("RBR750", ((TextView) shown.findViewById(R.id.error_image_label)).getText().toString());
    }
}
