package com.torvilor.netgearup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.config.ConfigViewModel;
import com.torvilor.netgearup.config.model.ConfigModel;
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

/**
 * The mobile config downloaded at the start of a signed-in user (the config-download flag on) and used: the router the
 * detection finds is judged by the downloaded list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigOnStartTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Rule
    public final CloudSession cloud = new CloudSession();

    /** The cloud's newer config no longer lists the router's model: after the terms the start says the router is not supported. */
    @Test
    public void aDownloadedConfigWithoutTheRoutersModelMakesItUnsupported() throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(System.getProperty(ValHelper.CLOUD_URL_PROPERTY) + "/UpBackend/mobile-config?appId=prod").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("X-DreamFactoryAPIKey", "publisher");
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"configVersion\":99,\"devices\":[{\"model\":\"RBR860\",\"appSupported\":\"up, orbi\"}]}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());
        Application app = RuntimeEnvironment.getApplication();
        OptimizelyViewModelHelper.instance.setOptimizelyClient(OptimizelyManager.builder().withSDKKey("local").build(app)
                .initialize(app, AppStart.flagDatafile("app_npiconfigdownloadfeature", true)));
        CloudSession.signIn();

        Activity wizard = OlderStartFlowTest.launchWizard();
        // the download runs beside the terms screen: agree once the downloaded config (one router) is the one in use
        AccountSessionTest.until(() -> {
            ConfigModel config = ConfigViewModel.get(app).getConfig().getValue();
            return config != null && config.getAllSupportedRouters().size() == 1;
        });
        ((CheckBox) wizard.findViewById(R.id.cb_terms_conditions)).setChecked(true);
        wizard.findViewById(R.id.btn_agree).performClick();
        Activity shown = OlderStartFlowTest.onStartMenu(OlderStartFlowTest.settle(wizard), R.id.btn_secondary);

        assertEquals(ErrorActivity.class, shown.getClass());
        assertEquals(shown.getString(R.string.setup_router_not_supported), ((TextView) shown.findViewById(R.id.error_title)).getText().toString());
        assertEquals("RBR750", ((TextView) shown.findViewById(R.id.error_image_label)).getText().toString());
    }
}
