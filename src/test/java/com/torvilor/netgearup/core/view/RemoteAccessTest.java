package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/** Remote access: the router claimed to the signed-in account from the settings' Remote screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAccessTest {

    private String cloud;

    @Before
    public void startRouterAndCloud() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        cloud = "http://127.0.0.1:" + CloudStandIn.start(0).getAddress().getPort() + "/";
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, cloud);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
        RouterStandIn.stop();
    }

    /** Waits for the screen's cloud call (answered on OkHttp's thread) to close its progress dialog. */
    private static void answered(BaseActivity screen) throws Exception {
        AccountSessionTest.until(() -> {
            ShadowLooper.idleMainLooper();
            return screen.navController.getProgressDialog() == null;
        });
        ShadowLooper.idleMainLooper();
    }

    /** The app's task with the screen on top, as the phone's activity manager reports it (Robolectric lists no task). */
    private static void onTop(Activity screen) {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = new ComponentName(screen, screen.getClass());
        ((ShadowAppTask) Shadow.extract(task)).setTaskInfo(info);
        shadowOf(screen.getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
    }

    /** Settings -> Remote, tick "claim": the router registers itself with the relay for this account, the box stays ticked. */
    @Test
    public void claimingFromTheRemoteScreenRegistersTheRouterWithTheAccount() throws Exception {
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000R0007");
        AccountSessionTest.signUp(AccountSessionTest.EMAIL, "s3cret-pass");
        AccountSessionTest.signIn(AccountSessionTest.EMAIL, "s3cret-pass");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        // the app's internet check downloads from the maker's host, which no setting points here (README): online as it would read
        login.routerStatusModel.internetAvailable = true;

        login.navController.openWiFiSettingsList(); // the menu's Settings
        Activity settings = OlderStartFlowTest.settle(login);
        ListView list = settings.findViewById(R.id.list_wifi_settings_selection);
        int remote = 0;
        while (!settings.getString(R.string.button_remote).equals(list.getAdapter().getItem(remote))) {
            remote++;
        }
        list.performItemClick(null, remote, remote);
        RemoteActivity screen = (RemoteActivity) OlderStartFlowTest.settle(settings);
        onTop(screen); // the screen checks it is the task's top activity before its toasts
        answered(screen);
        CheckBox claim = screen.findViewById(R.id.claim_device);
        assertEquals(false, claim.isChecked());

        claim.performClick();
        AccountSessionTest.until(() -> screen.routerStatusModel.isClaimed);
        answered(screen);

        assertTrue(claim.isChecked());
        String devices;
        try (InputStream in = new URL(cloud + "relay/devices?t=" + CamWrapper.get().getAccessToken()).openStream()) {
            devices = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(devices, devices.contains("\"hardwareId\":\"6LA00000R0007\""));
        assertTrue(devices, devices.contains("\"model\":\"RBR750\""));
    }
}
