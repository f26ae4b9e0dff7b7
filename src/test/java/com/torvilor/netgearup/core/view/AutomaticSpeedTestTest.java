package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityStatusTest;
import com.torvilor.nhora.cam.CamWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.cloud.CloudStandIn;
import stubs.router.RouterStandIn;

/** The automatic (scheduled) speed test from the settings list: switched on and its expected speeds set, kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class AutomaticSpeedTestTest {

    @Before
    public void startRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
    }

    @After
    public void stopStandIns() {
        RouterStandIn.stop();
        CloudStandIn.stop();
        System.clearProperty(ValHelper.CLOUD_URL_PROPERTY);
    }

    /** The menu's settings, then the settings list's row: the automatic speed test screen. */
    private static BstToggleActivity openAutoSpeedTest(Activity overview) throws Exception {
        AppStart.tap(overview, "text:" + overview.getString(R.string.cancel)); // the parental-control prompt turned down
        AppStart.tap(overview, "tap:hamburger_menu");
        AppStart.tap(overview, "tap:ll_settings");
        Activity settings = OlderStartFlowTest.settle(overview);
        AppStart.tap(settings, "text:" + settings.getString(R.string.auto_speed_test_title));
        return (BstToggleActivity) OlderStartFlowTest.settle(settings);
    }

    /** Switched on, then expected speeds set: kept rounded to tens; a speed out of range is refused. */
    @Test
    public void switchedOnWithExpectedSpeedsRoundedToTens() throws Exception {
        // the user is signed in to the cloud and the router is registered to the account
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
        BaseActivity login = (BaseActivity) SecurityStatusTest.signedInDashboard();
        BstToggleActivity bst = openAutoSpeedTest(login);

        bst.findViewById(R.id.claim_device).performClick();
        AccountSessionTest.until(() -> bst.routerStatusModel.getBST_CURRENT_STATE() == RouterStatusModel.BSTState.BST_USER_SETTING_ON);
        assertEquals("1", CloudStandIn.automaticSpeedTest(SecurityStatusTest.SERIAL).get("bstUserSetting"));

        bst.findViewById(R.id.tv_download).performClick();
        Dialog speeds = ShadowDialog.getLatestDialog();
        ((EditText) speeds.findViewById(R.id.et_download_limit)).setText("347");
        ((EditText) speeds.findViewById(R.id.et_upload_limit)).setText("44");
        speeds.findViewById(R.id.tv_tutorial_button).performClick();
        AccountSessionTest.until(() -> "40".equals(bst.routerStatusModel.getUploadData()));

        assertEquals("350", CloudStandIn.automaticSpeedTest(SecurityStatusTest.SERIAL).get("estimatedDownloadSpeed"));
        assertEquals("40", CloudStandIn.automaticSpeedTest(SecurityStatusTest.SERIAL).get("estimatedUploadSpeed"));
        assertEquals("350 Mbps", ((TextView) bst.findViewById(R.id.et_download)).getText().toString());

        // closed with back, then opened again: the speeds typed in the popup shown are the ones saved
        bst.findViewById(R.id.tv_download).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        bst.findViewById(R.id.tv_download).performClick();
        speeds = ShadowDialog.getLatestDialog();
        ((EditText) speeds.findViewById(R.id.et_download_limit)).setText("500");
        speeds.findViewById(R.id.tv_tutorial_button).performClick();
        AccountSessionTest.until(() -> "500".equals(bst.routerStatusModel.getDownloadData()));
        assertEquals("500", CloudStandIn.automaticSpeedTest(SecurityStatusTest.SERIAL).get("estimatedDownloadSpeed"));

        // a download speed past 1024 Mbps is refused with the download alert; the cloud keeps the last one
        bst.findViewById(R.id.tv_download).performClick();
        speeds = ShadowDialog.getLatestDialog();
        ((EditText) speeds.findViewById(R.id.et_download_limit)).setText("2000");
        speeds.findViewById(R.id.tv_tutorial_button).performClick();
        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(bst.getString(R.string.ast_download_invalid_data_message), alert.getStringExtra("message"));
        assertEquals("500", CloudStandIn.automaticSpeedTest(SecurityStatusTest.SERIAL).get("estimatedDownloadSpeed"));
    }

    /**
     * The router is registered to another account (the dashboard's registration for the signed-in one is refused): the
     * cloud refuses the switch, the screen shows the error alert, the test stays off.
     */
    @Test
    public void switchRefusedForARouterNotOnTheAccount() throws Exception {
        int port = CloudStandIn.start(0).getAddress().getPort();
        System.setProperty(ValHelper.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + port);
        CamWrapper.get().initCam(RuntimeEnvironment.getApplication());
        BaseActivity login = (BaseActivity) SecurityStatusTest.signedInDashboard();
        AccountSessionTest.signUp("other@example.com", "s3cret-pass");
        AccountSessionTest.signIn("other@example.com", "s3cret-pass");
        BstToggleActivity bst = openAutoSpeedTest(login);
        bst.findViewById(R.id.claim_device).performClick();
        AccountSessionTest.until(() -> {
            ShadowLooper.idleMainLooper();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });

        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(bst.getString(R.string.generic_error_desc), alert.getStringExtra("message"));
        assertEquals(RouterStatusModel.BSTState.BST_USER_SETTING_OFF, bst.routerStatusModel.getBST_CURRENT_STATE());
    }
}
