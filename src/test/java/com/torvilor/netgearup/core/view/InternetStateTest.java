package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/**
 * The older dashboard's internet state, with the app's internet check pointed at the router stand-in (setting
 * internet.check.url). With the internet up the start asks for the account's sign-in first (done before the start).
 */
@RunWith(RobolectricTestRunner.class)
public class InternetStateTest {

    @Before
    public void startRouterAndCloud() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        System.setProperty("internet.check.url", "http://" + GlobalModeSetting.getAddress());
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + CloudStandIn.start(0).getAddress().getPort());
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty("internet.check.url");
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    /** The router's internet is up: the check's file is served and the dashboard reads Online. */
    @Test
    public void dashboardReadsOnlineWhileTheRoutersInternetIsUp() throws Exception {
        RouterStandIn.set("currentsetting", "InternetConnectionStatus", "Up");
        CloudSession.signIn();
        Activity login = OlderStartFlowTest.agreeToTerms();
        for (long end = System.currentTimeMillis() + 60_000; !(login instanceof AdminLoginActivity) && System.currentTimeMillis() < end; ) {
            Thread.sleep(200); // the cloud's account checks answer on their own threads
            login = OlderStartFlowTest.settle(login);
        }
        Activity overview = OlderStartFlowTest.wizardEnded((BaseActivity) OlderStartFlowTest.logIn(login, RouterStandIn.DEFAULT_ADMIN_PASSWORD));

        assertEquals(overview.getString(R.string.online), ((TextView) overview.findViewById(R.id.connection_status)).getText().toString());
    }
}
