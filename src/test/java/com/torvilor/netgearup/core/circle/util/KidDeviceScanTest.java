/*
 * Both tests sign in and pick a router, then drive the kid-device screens that the app's
 * navigation controller starts. Each screen is built by hand from the intent recorded in
 * Robolectric's shadow application. The first test goes through the education screen and the
 * scanner with a decoded QR result. It passes the scanner's result back to the education screen by
 * hand, then lists the kid devices through CircleHelper. The second test authorizes a device
 * directly through CircleHelper, disconnects it on its screen after a confirmation dialog, and
 * checks that the list comes back empty. Answers are gathered in a list and waited on.
 */
package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.model.vo.circle.KidDevices;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidDeviceScanActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidsDisconnectActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleKidsEducationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a kid's device: the education screen the app opens for the device leads to the scanner,
 * the kid app's code read there authorizes the device in the cloud (waiting to pair), and the
 * scanner's answer brings the education screen to its last step; the kid devices listed then
 * hold the device.
 */
@RunWith(RobolectricTestRunner.class)
public class KidDeviceScanTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void aScannedKidAppAuthorizesTheDeviceWhichIsThenListedAsPending() throws Exception {
        CloudSession.signIn();
        AggregatorEntryPoint app = CloudSession.useRouter("6LA1234567", "42");
        // The model's kid-device list is set to a new empty list before the education screen reads
        // it.
        app.getRouterStatusModel().setKidDevicesList(new ArrayList<>());
        // The camera permission is granted before the scanner is built, because the scanner is set
        // up later in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        app.getNavController().openCircleKidsEducationScreen("AA:BB:CC:DD:EE:07");
        Intent educationIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CircleKidsEducationActivity education = Robolectric.buildActivity(CircleKidsEducationActivity.class, educationIntent).setup().get();
        // Two taps on the primary button step through the education screen until it starts the
        // scanner for a result, which the next line reads back.
        education.findViewById(R.id.primary_btn).performClick();
        education.findViewById(R.id.primary_btn).performClick();
        ShadowActivity.IntentForResult toScanner = shadowOf(education).getNextStartedActivityForResult();
        CircleKidDeviceScanActivity scanner = Robolectric.buildActivity(CircleKidDeviceScanActivity.class, toScanner.intent).setup().get();
        // A decoded QR result is fed in directly instead of a camera frame. It carries the same
        // values that the second test passes to getAuthorizeKidDevice.
        scanner.handleDecode(new Result("{\"d\":\"02:00:00:00:00:01\",\"a\":\"kid-app-1\",\"dn\":\"Sam's tablet\"}", null, null, BarcodeFormat.QR_CODE), null);
        // The scanner's result code and intent are read only after it has finished.
        AccountSessionTest.until(scanner::isFinishing);
        // Robolectric does not route results between activities built by hand, so the scanner's
        // result is handed to the education screen here.
        shadowOf(education).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        List<String> listed = new ArrayList<>();
        // Each listed kid device is recorded as its MAC followed by its pairing status. A failure
        // is recorded as well, so the wait below ends either way.
        app.getCircleHelper().listKidDevices(new CircleHelper.CircleListKidDevicesCallback() {
            public void success(KidDevicesResponse response) {
                for (KidDevices kid : response.getKidDevicesList()) {
                    listed.add(kid.getPhysicalMacAddress() + " " + kid.getPairingStatus());
                }
            }
            public void failure(@Nullable String serverErrorCode, int statusCode) { listed.add("failed " + statusCode); }
        });
        AccountSessionTest.until(() -> !listed.isEmpty());

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertTrue(shadowOf(scanner).getResultIntent().getBooleanExtra("kid_app_authorization_state", false));
        // A single entry shows that the education screen's device was added once, still waiting to
        // pair.
        assertEquals(List.of("AA:BB:CC:DD:EE:07 PENDING"), listed);
        // The education screen's last step (congratulations) has no way back.
        assertEquals(View.INVISIBLE, education.findViewById(R.id.back_btn).getVisibility());
    }

    /** A kid device waiting to pair, disconnected on the screen the app opens for it (its status and MAC handed on), is gone from the kid devices. */
    @Test
    public void aKidDeviceDisconnectedOnItsScreenIsNoLongerListed() throws Exception {
        CloudSession.signIn();
        AggregatorEntryPoint app = CloudSession.useRouter("6LA1234567", "42");
        List<String> listed = new ArrayList<>();
        // The device is authorized directly through the helper, skipping the scan, so that it
        // exists in the cloud before its disconnect screen opens.
        app.getCircleHelper().getAuthorizeKidDevice("AA:BB:CC:DD:EE:07", "02:00:00:00:00:01", "kid-app-1", new CircleHelper.CircleKidAppAuthorizationCallback() {
            public void success(@NonNull BaseResModel baseResModel) { listed.add("authorized"); }
            public void failure(int errorType) { listed.add("failed " + errorType); }
        });
        AccountSessionTest.until(() -> !listed.isEmpty());

        // The status passed here marks the device as authorized and pending, for this MAC.
        app.getNavController().openCircleKidsDisconnectActivity(CircleUIHelper.CompleteKidsAppStatus.AUTHORIZED_AND_PENDING, "AA:BB:CC:DD:EE:07");
        CircleKidsDisconnectActivity screen = Robolectric.buildActivity(CircleKidsDisconnectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The tap opens a confirmation dialog, and its positive button sends the disconnect.
        screen.findViewById(R.id.tv_activate_spc_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSessionTest.until(screen::isFinishing);
        app.getCircleHelper().listKidDevices(new CircleHelper.CircleListKidDevicesCallback() {
            public void success(KidDevicesResponse response) { listed.add("listed " + response.getKidDevicesList().size()); }
            public void failure(@Nullable String serverErrorCode, int statusCode) { listed.add("failed " + statusCode); }
        });
        // The list already holds "authorized", so two entries mean the listing has answered.
        AccountSessionTest.until(() -> listed.size() == 2);

        // An empty listing after the disconnect shows that the authorized device was removed.
        assertEquals(List.of("authorized", "listed 0"), listed);
    }
}
