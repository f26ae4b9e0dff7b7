/*
 * Lets the user turn remote access for the connected router on or off through a checkbox that
 * mirrors routerStatusModel.isClaimed. Each onResume shows a progress dialog and checks the
 * account access token. A valid token refreshes the remote device list, after which the checkbox
 * is set from the claimed flag; an invalid one opens the login UI and sets ssoShown, so the next
 * resume leaves the screen. A tap on the checkbox claims the router, opens the release popup, or
 * is refused while the app is in remote mode. Claim and release callbacks reset the checkbox and
 * show an error dialog on failure, and refresh the device list on success.
 */
package com.torvilor.netgearup.core.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.databinding.LayoutRemoteEnableDialogBinding;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.LocalizedString;

public class RemoteActivity extends BaseActivity {

    public static final String REMOTE_DETECT_ROUTER_CALLBACK_KEY = "com.torvilor.netgearup.core.view.RemoteActivity";
    /**
     * Null when the layout has no claim_device view, so every use checks for null first.
     */
    @Nullable
    protected CheckBox claimRemoteBtnToggle;
    private RelativeLayout remoteEnableRl;
    private static final String TAG = "RemoteActivity";

    /**
     * Holds the last error dialog built; while it is showing, further showRemoteEnableDialog calls
     * are dropped.
     */
    private AlertDialog errorDialog;
    /**
     * Set when the login UI is opened after an invalid token or a device list SSO failure; the
     * next onResume then closes this screen instead of checking the token again.
     */
    private boolean ssoShown = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        if (ProductTypeUtils.isOrbi()) {
            this.setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        this.setContentView(R.layout.activity_remote);
        // Hands this activity to the account manager as the receiver of its SDK events, which the
        // overrides below handle.
        CommonAccountManager.getInstance().setCamSDKEvents(RemoteActivity.this);
        claimRemoteBtnToggle = findViewById(R.id.claim_device);
        remoteEnableRl = findViewById(R.id.enable_remote_rl);
        if (claimRemoteBtnToggle != null) {
            claimRemoteBtnToggle.setOnClickListener(view -> {
                handleRemoteBtnToggleClick();
            });
        }
        TextView backBtnV = findViewById(R.id.back_btn);
        backBtnV.setOnClickListener(view -> onBackPressed());
        TextView title = findViewById(R.id.title);
        title.setText(getResources().getString(R.string.button_remote));
        // Shows the cached claimed flag at once; onResume refreshes it later through the device
        // list call.
        showClaimedDeviceState();
    }

    private void handleRemoteBtnToggleClick() {
        if (claimRemoteBtnToggle != null) {
            // A CheckBox flips its checked state before the click listener runs, so newState is
            // the state before the tap, and writing it back undoes the tap.
            boolean newState = !claimRemoteBtnToggle.isChecked();
            // In remote mode the tap is undone and a not-available popup is shown instead.
            if (GlobalModeSetting.getMode() == GlobalModeSetting.MODE.REMOTE) {
                navController.showRemoteFeatureNotAvailablePopup(this, LocalizedString.resource(R.string.cannot_disable_anywhere_access_while_remote));
                claimRemoteBtnToggle.setChecked(newState);
            } else {
                if (routerStatusModel.isClaimed) {
                    String deviceHardWareID = RemoteHelper.getLocalDeviceID(routerStatusModel);
                    if (!deviceHardWareID.equals("")) {
                        // The tap is undone, so the box stays checked while the popup is open.
                        navController.showRemoteDisablePopup(this, deviceHardWareID);
                        claimRemoteBtnToggle.setChecked(newState);
                    }
                } else {
                    // Checked at once. A failed claim unchecks it through showRemoteFailed(false),
                    // alreadyClaimed or ssoFailure.
                    claimRemoteBtnToggle.setChecked(true);
                    sendDeviceClaim();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closed later by whichever path handleSSO or the device list callbacks take.
        navController.showProgressDialog(this, getResources().getString(R.string.please_wait));
        // Drops any callback handlers still registered with deviceAPIController before this screen
        // starts its own requests.
        deviceAPIController.unRegisterAllCallbackHandlers();
        handleSSO();
        handlexCloudSupport(routerStatusModel.xCloudSupported);
    }

    @Override
    protected void onDestroy() {
        navController.cancelProgressDialog(); // cleanUP
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrLogger.ntgrLog(TAG,"onBackPressed method called");
    }

    /**
     * The enable row is hidden only when xCloudSupported is not "1" and the firmware is not shown
     * to be at least remoteMinVer; a null version result counts as older, because
     * Boolean.TRUE.equals(null) is false. For example, "0" with firmware below the minimum hides
     * the row, while "1" shows it whatever the firmware.
     */
    private void handlexCloudSupport(@NonNull String xCloudSupport) {
        if (!xCloudSupport.equals("1")
                && !Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.remoteMinVer))) {
            remoteEnableRl.setVisibility(View.GONE);
        } else {
            remoteEnableRl.setVisibility(View.VISIBLE);
        }
    }

    private void handleSSO() {
        // The login UI was opened from this instance, so returning to it closes the screen.
        if (ssoShown) {
            onBackPressed();
            return;
        }
        if (routerStatusModel.internetAvailable) {
            NtgrLogger.ntgrLog(TAG, "handleSSO() :: isTokenValid Call");
            // To check the calculation of oc isTokenValid API
            routerStatusModel.getOneCloudAPIsStartTimeHashMap().put("ocAccessTokenValidate_MFA",System.currentTimeMillis());
            // The start time stored under this key is read back under the same key by the
            // logOneCloudApiEvent call in handleIsTokenValidCallback.
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), this::handleIsTokenValidCallback);
        } else {
            // With no internet, neither the token check nor the list refresh runs, and the box
            // shows only the cached claimed flag.
            showToast(getResources().getString(R.string.check_interenet_cnn));
            navController.cancelProgressDialog(); // cleanUP
            showClaimedDeviceState();
        }
    }

    /**
     * errorInt is not read. A valid token moves on to the device list refresh, which closes the
     * progress dialog; an invalid token closes it here and opens the login UI.
     */
    private void handleIsTokenValidCallback(boolean isTokenValid, @Nullable Integer errorInt) {
        deviceAPIController.logOneCloudApiEvent("ocAccessTokenValidate_MFA",true,"-1");
        NtgrLogger.ntgrLog(TAG, "handleSSO():: isTokenValid: " + isTokenValid);

        if (!isTokenValid) {
            navController.cancelProgressDialog(); // cleanUP
            ssoShown = true;
            NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
            CommonAccountManager.getInstance().newShowLoginUI();
        } else {
            sendGetRemoteDevices();
        }
    }

    /**
     * Each call closes any progress dialog, builds a new dialog from the data-binding layout and
     * stores it in errorDialog. The cross and Later buttons only dismiss it.
     */
    public void showRemoteEnableDialog(@NonNull String message) {
        navController.cancelProgressDialog(); // cleanUP
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutRemoteEnableDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_remote_enable_dialog, null, false);
        builder.setView(binding.getRoot());

        errorDialog = builder.create();
        binding.description.setText(message);

        binding.btnOk.setOnClickListener(view -> {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
                // OK flips the box as a tap would, then retries the same toggle action.
                if (claimRemoteBtnToggle != null) {
                    claimRemoteBtnToggle.toggle();
                }
                handleRemoteBtnToggleClick();
            }
        });

        binding.crossBtn.setOnClickListener(view -> {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        });

        binding.btnLater.setOnClickListener(view -> {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        });

        // The dialog is not shown on a finishing activity, and any exception from show is logged
        // rather than thrown.
        if (!errorDialog.isShowing() && !isFinishing()) {
            try {
                errorDialog.show();
                // The window exists once show has run; a transparent background leaves only the
                // inflated layout visible.
                errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "Exception while trying to show showRemoteEnableDial, eog()", e);
            }
        }
    }

    private void showProgressDialog(final String text) {
        // Posted to the UI thread so it can be called from request callbacks.
        runOnUiThread(() -> navController.showProgressDialog(RemoteActivity.this, text));
    }

    /**
     * isUnClaim is the box state to restore: false unchecks it after a failed claim, and true
     * checks it again after a failed release, which unchecked it at the start.
     */
    protected void showRemoteFailed(boolean isUnClaim, @NonNull String errorDescription) {
        runOnUiThread(() -> { // reset toggle as Claim/unClaim failed and show error
            if (claimRemoteBtnToggle != null) {
                claimRemoteBtnToggle.setChecked(isUnClaim);
            }
            showRemoteEnableDialog(errorDescription);
        });
    }

    /**
     * The device list success callback calls this on the UI thread once the list is refreshed.
     */
    protected void showClaimedDeviceState() {
        if (routerStatusModel.isClaimed) {
            NtgrLogger.ntgrLog(TAG, "Device is claimed");
            if (claimRemoteBtnToggle != null) {
                claimRemoteBtnToggle.setChecked(true);
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "Device is NOT claimed");
            if (claimRemoteBtnToggle != null) {
                claimRemoteBtnToggle.setChecked(false);
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Once sign-in completes, navController shows the remote screen again.
        navController.showRemoteActivity();
        navController.setAppseeUserIdToXCloudId();
    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        navController.showRemoteActivity();
        navController.setAppseeUserIdToXCloudId();
    }


    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onCAMExit2FAScreen() {
        //Left Blank to override.
    }

    @Override
    public void onChangeEmailSuccess() {
        //Left Blank to override.
    }

    @Override
    public void onChangePasswordSuccess() {
        //Left Blank to override.
    }

    @Override
    public void onNetworkError(@NonNull Throwable throwable) {
        NtgrLogger.ntgrLog(TAG, "onNetworkError callback");
        navController.cancelProgressDialog();
        // The toast appears only while this screen is on top, so an error that arrives after
        // navigating away shows nothing.
        if (isThisActivityOnTopOfTheStack(RemoteActivity.class.getName())) {
            showToast(getResources().getString(R.string.check_interenet_cnn));
        }
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        super.onNetworkErrorSkipHandle();
        NtgrLogger.ntgrLog(TAG, "onNetworkErrorSkipHandle");
        // Closes all CAM screens opened through CamWrapper.
        CamWrapper.get().closeAllCamScreens();
    }

    /**
     * Fetches the remote device list through RemoteHelper, and every callback closes the progress
     * dialog. On success the checkbox is redrawn on the UI thread from
     * routerStatusModel.isClaimed.
     */
    protected void sendGetRemoteDevices() {
        RemoteHelper.sendGetRemoteDevices(localStorageModel, routerStatusModel, getConfigModel(), new RemoteHelper.RemoteDeviceListAPICallback() {

            @Override
            public void success() {
                navController.cancelProgressDialog(); // cleanUP
                runOnUiThread(() -> showClaimedDeviceState());
            }

            @Override
            public void failure() {
                navController.cancelProgressDialog(); // cleanUP
                showGenericErrorToast();
            }

            @Override
            public void ssoFailure() {
                navController.cancelProgressDialog(); // cleanUP
                // The resume that follows the login UI will then close this screen.
                ssoShown = true;
                NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
                CommonAccountManager.getInstance().newShowLoginUI();
            }
        });
    }


    /**
     * Claims the router for the signed-in account with a null first argument. Success shows a
     * toast and refreshes the device list, which closes the progress dialog. A failure, an SSO
     * failure or an already-claimed router each leave the checkbox unchecked.
     */
    private void sendDeviceClaim() {
        navController.showProgressDialog(this, getResources().getString(R.string.please_wait));
        RemoteHelper.sendDeviceClaim(null, localStorageModel, routerStatusModel, new RemoteHelper.RemoteClaimAPICallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog(TAG, "sendDeviceClaim: success");
                if (isThisActivityOnTopOfTheStack(RemoteActivity.class.getName())) {
                    showToast(getResources().getString(R.string.remote_enabled));
                }
                sendGetRemoteDevices();
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog(TAG, "sendDeviceClaim: failure");
                // showRemoteEnableDialog closes the progress dialog before the error appears.
                showRemoteFailed(false, getResources().getString(R.string.enable_ooh_error_subtitle));
            }

            @Override
            public void ssoFailure() {
                NtgrLogger.ntgrLog(TAG, "sendDeviceClaim: ssoFailure");
                navController.cancelProgressDialog(); // cleanUP
                runOnUiThread(() -> {
                    if (claimRemoteBtnToggle != null) {
                        claimRemoteBtnToggle.setChecked(false);
                    }
                });
                NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
                CommonAccountManager.getInstance().newShowLoginUI();
            }

            @Override
            public void alreadyClaimed() {
                NtgrLogger.ntgrLog(TAG, "sendDeviceClaim: alreadyClaimed");
                navController.cancelProgressDialog(); // cleanUP
                // The alert and the checkbox change are posted to the UI thread, since this
                // callback can arrive off it.
                runOnUiThread(() -> {
                    navController.showAlertDialogWithTitle(RemoteActivity.this,
                            getString(R.string.router_reg_with_other_act_title),
                            getString(R.string.router_reg_with_other_act));
                    if (claimRemoteBtnToggle != null) {
                        claimRemoteBtnToggle.setChecked(false);
                    }
                });
            }
        });
    }

    /**
     * Releases the router with the given ID, unchecking the box and showing a progress dialog
     * before the request. Success shows a toast and refreshes the list. Failure shows a toast plus
     * the error dialog and checks the box again through showRemoteFailed(true).
     */
    public void sendDeviceRelease(@NonNull String deviceID) {
        runOnUiThread(() -> {
            if (claimRemoteBtnToggle != null) {
                claimRemoteBtnToggle.setChecked(false);
            }
        });
        showProgressDialog(getString(R.string.updating));

        RemoteHelper.sendDeviceRelease(deviceID, new RemoteHelper.RemoteDeviceListAPICallback() {
            @Override
            public void success() {
                navController.cancelProgressDialog(); // cleanUP
                if (isThisActivityOnTopOfTheStack(RemoteActivity.class.getName())) {
                    showToast(getResources().getString(R.string.remote_disabled));
                }
                sendGetRemoteDevices();
            }

            @Override
            public void failure() {
                navController.cancelProgressDialog(); // cleanUP
                showGenericErrorToast();
                showRemoteFailed(true, getResources().getString(R.string.enable_ooh_error_subtitle));
            }

            @Override
            public void ssoFailure() {
                navController.cancelProgressDialog(); // cleanUP
                NtgrEventManager.ssoPromptEvent("other", "tokenExpired");
                CommonAccountManager.getInstance().newShowLoginUI();
            }
        });
    }

    protected void showGenericErrorToast() {
        // Shared by the list refresh and the release failure; it stays silent when another screen
        // is on top.
        if (isThisActivityOnTopOfTheStack(RemoteActivity.class.getName())) {
            showToast(getResources().getString(R.string.generic_error_desc));
        }
    }
}
