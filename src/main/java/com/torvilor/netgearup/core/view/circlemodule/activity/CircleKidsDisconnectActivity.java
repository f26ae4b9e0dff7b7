/*
 * Shows the kids app status for one device and lets the user disconnect it. The status and MAC
 * come from the intent extras "kid_status" and "kid_mac", and onCreate uses the status once to
 * choose the header and body texts. The disconnect button opens a confirmation dialog whose
 * positive button calls the delete service; success removes the device from the local kid device
 * list and finishes, while failure shows a toast and keeps the screen open.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.circle.KidDevices;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleBasicLearnMoreUpsellBinding;

public class CircleKidsDisconnectActivity extends BaseActivity {
    private ActivityCircleBasicLearnMoreUpsellBinding binding;
    /**
     * Used when the intent carries no "kid_status"; it selects the pending texts in both update
     * methods.
     */
    private CircleUIHelper.CompleteKidsAppStatus currentKidAppStatus = CircleUIHelper.CompleteKidsAppStatus.AUTHORIZED_AND_PENDING;
    /**
     * Stays empty without a "kid_mac" extra; getMACAddress also maps a null value to empty.
     */
    private String mMACAddress = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses the product's style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_circle_basic_learn_more_upsell);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("kid_status")) {
                currentKidAppStatus = (CircleUIHelper.CompleteKidsAppStatus) bundle.getSerializable("kid_status");
            }
            if (bundle.containsKey("kid_mac")) {
                mMACAddress = bundle.getString("kid_mac");
            }
        }
        updateHeaderText();
        updateBodyText();
        // Nothing is deleted until the dialog's Disconnect button is pressed.
        binding.tvActivateSpcButton.setOnClickListener((view)-> showKidDisconnectConfirmationDialog());
        binding.circleHeader.backBtn.setOnClickListener((view)-> onBackPressed());
    }

    private void updateHeaderText() {
        NtgrLogger.ntgrLog("KidsDisconnectActivity", "updateHeaderText, currentKidAppStatus: " + currentKidAppStatus.name());
        // Both AUTHORIZED_DONE states share the installed header; any other status, including the
        // default pending one, gets the install header.
        switch (currentKidAppStatus) {
            case AUTHORIZED_DONE_AND_CONNECTED:
            case AUTHORIZED_DONE_AND_DISCONNECTED:
                CircleUIHelper.updateHeaderBGColorWithText(this, binding.circleHeader, getString(R.string.kids_app_installed));
                break;
            default:
                CircleUIHelper.updateHeaderBGColorWithText(this, binding.circleHeader, getString(R.string.install_kids_app));
                break;
        }
    }

    private void updateBodyText() {
        NtgrLogger.ntgrLog("KidsDisconnectActivity", "updateBodyText, currentKidAppStatus: " + currentKidAppStatus.name());
        // The button is the red disconnect action whatever the status; only the name, message and
        // message alignment change.
        binding.tvActivateSpcButton.setText(R.string.my_time_disconnect);
        binding.tvActivateSpcButton.setTextColor(getResources().getColor(R.color.accent_red));
        switch (currentKidAppStatus) {
            case AUTHORIZED_DONE_AND_CONNECTED: {
                binding.tvNameBelowImage.setText(R.string.my_time_connected);
                binding.tvInfoMessage.setText(R.string.my_time_connected_desc);
                // Only the connected message is centered; the other two align to the start.
                binding.tvInfoMessage.setGravity(Gravity.CENTER);
                break;
            }
            case AUTHORIZED_DONE_AND_DISCONNECTED: {
                binding.tvNameBelowImage.setText(R.string.my_time_not_found);
                binding.tvInfoMessage.setText(R.string.my_time_not_found_desc);
                binding.tvInfoMessage.setGravity(Gravity.START);
                break;
            }
            default: {
                binding.tvNameBelowImage.setText(R.string.my_time_invite_pending);
                binding.tvInfoMessage.setText(R.string.my_time_pending_desc);
                binding.tvInfoMessage.setGravity(Gravity.START);
                break;
            }
        }
    }

    public void showKidDisconnectConfirmationDialog() {
        NtgrLogger.ntgrLog("KidsDisconnectActivity", "showKidDisconnectConfirmationDialog");
        AlertDialog alert = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.my_time_disconnected_popup_desc))
                .setTitle(getString(R.string.my_time_disconnected_popup_title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.my_time_disconnect), (dialog, id) -> {
                    NtgrLogger.ntgrLog("KidsDisconnectActivity", "showKidDisconnectConfirmationDialog--> Disconnect btn pressed");
                    deleteKidDevice();
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, id) -> {
                    NtgrLogger.ntgrLog("KidsDisconnectActivity", "showKidDisconnectConfirmationDialog--> Cancel btn pressed");
                    if (dialog != null && !isFinishing()) {
                        dialog.dismiss();
                    }
                }).create();
        // getButton returns the dialog's button only after show, so the red color is applied after
        // showing.
        if (!alert.isShowing() && !isFinishing()) {
            alert.show();
            (alert.getButton(DialogInterface.BUTTON_POSITIVE)).setTextColor(getResources().getColor(R.color.accent_red));
        }
    }

    private void deleteKidDevice() {
        NtgrLogger.ntgrLog("KidsDisconnectActivity", "deleteKidDevice");
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Success updates the local model before closing the progress dialog and finishing.
        circleHelper.deleteKidDevice(getMACAddress(), new CircleHelper.CircleDeleteKidDeviceCallback() {
            @Override
            public void success(@NonNull BaseResModel baseResModel) {
                NtgrLogger.ntgrLog("KidsDisconnectActivity", "deleteKidDevice, success");
                updateLocalModelAfterDeleteKidDevice();
                navController.cancelProgressDialog();
                finish();
            }

            @Override
            public void failure(@Nullable String message, int statusCode) {
                NtgrLogger.ntgrLog("KidsDisconnectActivity", "deleteKidDevice, failure");
                navController.cancelProgressDialog();
                // Failure leaves the local list as it was and keeps the screen open so the user
                // can try again.
                showToast(getString(R.string.something_went_wrong));
            }
        });
    }

    protected void updateLocalModelAfterDeleteKidDevice(){
        // Nothing changes when the list is null or no entry matches this MAC.
        if (routerStatusModel.getKidDevicesList() != null) {
            KidDevices mKidDevices = circleHelper.mapAttachedDeviceMacWithKidDeviceMac(getMACAddress());
            if (mKidDevices != null) {
                routerStatusModel.getKidDevicesList().remove(mKidDevices);
            }
        }
    }

    @NonNull
    public String getMACAddress() {
        return mMACAddress == null? "" : mMACAddress;
    }
}
