package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.Locale;

public class ConnectedDeviceAlertActivity extends BaseActivity implements View.OnClickListener,
        DeviceAPIController.RouterCDCallbackHandler {

    private static final String TAG = "ConnectedDeviceAlertActivity";

    private TextView internetOfflineTxtNotification;
    private TextView internetOnlineTxtNotification;
    private RelativeLayout rrTopLayout;
    private LinearLayout llBottomLayout;
    private ImageView tickOfflineIv;
    private ImageView tickOnlineIv;
    private String tagStatus = "";
    private String deviceMacAdd = "";
    private AttachedDevice attachedDevice;
    private LinearLayout offlineButton;
    private LinearLayout onlineButton;

    /**
     * Called when the activity is created or re-created.
     * Part of the Activity lifecycle and performs initialization of the activity.
     *
     * @param savedInstanceState The saved state of the activity, if available.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so that the layout inflates with the Orbi or
        // Nighthawk styling.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_connected_device_alert);
        // initViews must run before setValuesToViews, because setTagStatus writes into the views
        // that it looks up.
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            String macAdd = intent.getStringExtra("connected_device_mac");
            // If no attached device matches the MAC extra, attachedDevice stays null. The labels
            // then keep their layout defaults, and both toggle buttons do nothing.
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(macAdd, routerStatusModel);
            setValuesToViews();
        }
    }

    /**
     * Configures the UI components with relevant data from the attached device.
     * <p>
     * Sets the tag status from the attached device and, if the device's MAC address
     * is available, stores it for later tagging requests.
     */
    private void setValuesToViews() {
        if (attachedDevice != null) {
            setTagStatus(attachedDevice.getCdTaggedStatus());
            // When the device has no MAC address, deviceMacAdd stays empty, and
            // hitDeviceTaggingApi then sends no request.
            if (!TextUtils.isEmpty(attachedDevice.getMacAddress())) {
                deviceMacAdd = attachedDevice.getMacAddress();
            }
        }
    }


    /**
     *  Updates the UI elements to reflect the current tag status of the connected device.
     *
     *  The method updates the text and background resources based on the provided tag status code.
     *  Supported statuses are:
     *  - 0: OFF
     *  - 1: ON
     *  - 2: Offline OFF, Online ON
     *  - 3: Offline ON, Online OFF
     *  - Otherwise, no action is taken.
     */
    private void setTagStatus(int tagStatus) {
        // The status code is the pair of offline and online notification states. The toggle
        // handlers later read that pair back from the label text, so the labels set here must
        // match off_ or on_ when compared ignoring case.
        if (tagStatus == 0) {
            internetOfflineTxtNotification.setText(getResources().getString(R.string.off_));
            internetOnlineTxtNotification.setText(getResources().getString(R.string.off_));
            internetOfflineTxtNotification.setTextColor(getResources().getColor(R.color.white));
            internetOnlineTxtNotification.setTextColor(getResources().getColor(R.color.white));
            offlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_grey_rectacle, getTheme()));
            onlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_grey_rectacle, getTheme()));
            tickOnlineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.form_close_gray, getTheme()));
            tickOfflineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.form_close_gray, getTheme()));
        } else if (tagStatus == 1) {
            internetOfflineTxtNotification.setText(getResources().getString(R.string.on_));
            internetOnlineTxtNotification.setText(getResources().getString(R.string.on).toUpperCase(Locale.getDefault()));
            internetOfflineTxtNotification.setTextColor(getResources().getColor(R.color.white));
            internetOnlineTxtNotification.setTextColor(getResources().getColor(R.color.white));
            offlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_green_rectacle, getTheme()));
            onlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_green_rectacle, getTheme()));
            tickOnlineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggle_checked_white, getTheme()));
            tickOfflineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggle_checked_white, getTheme()));
        } else if (tagStatus == 2) {
            internetOfflineTxtNotification.setText(getResources().getString(R.string.off_));
            internetOnlineTxtNotification.setText(getResources().getString(R.string.on_));
            internetOfflineTxtNotification.setTextColor(getResources().getColor(R.color.black));
            internetOnlineTxtNotification.setTextColor(getResources().getColor(R.color.white));
            offlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_grey_rectacle, getTheme()));
            onlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_green_rectacle, getTheme()));
            tickOnlineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggle_checked_white, getTheme()));
            tickOfflineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.form_close_gray, getTheme()));
        } else if (tagStatus == 3) {
            internetOfflineTxtNotification.setText(getResources().getString(R.string.on_));
            internetOnlineTxtNotification.setText(getResources().getString(R.string.off_));
            internetOfflineTxtNotification.setTextColor(getResources().getColor(R.color.white));
            internetOnlineTxtNotification.setTextColor(getResources().getColor(R.color.black));
            offlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_green_rectacle, getTheme()));
            onlineButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_grey_rectacle, getTheme()));
            tickOnlineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.form_close_gray, getTheme()));
            tickOfflineIv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.toggle_checked_white, getTheme()));
        } else {
            NtgrLogger.ntgrLog(TAG,"No action required");
        }
    }

    /**
     * Initializes the views and their click listeners.
     */
    private void initViews() {
        // The close icon, both toggle buttons and the "got it" button all route to onClick.
        findViewById(R.id.icon_close).setOnClickListener(this);
        findViewById(R.id.offlineButton).setOnClickListener(this);
        Button gotItBtn = findViewById(R.id.gotItBtn);
        gotItBtn.setOnClickListener(this);
        tickOnlineIv = findViewById(R.id.tick_online_iv);
        tickOfflineIv = findViewById(R.id.tick_offline_iv);
        llBottomLayout = findViewById(R.id.ll_bottom_layout);
        offlineButton = findViewById(R.id.offlineButton);
        offlineButton.setOnClickListener(this);
        internetOfflineTxtNotification = findViewById(R.id.internet_offline_txt);
        onlineButton = findViewById(R.id.onlineButton);
        onlineButton.setOnClickListener(this);
        internetOnlineTxtNotification = findViewById(R.id.internet_online_txt);
        rrTopLayout = findViewById(R.id.rr_top_layout);
        // Once the alert page has been acknowledged, the introduction section stays hidden and the
        // toggle section is shown on every later visit.
        if (localStorageModel.getAlertPageState()) {
            rrTopLayout.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.VISIBLE);
        } else {
            rrTopLayout.setVisibility(View.VISIBLE);
            llBottomLayout.setVisibility(View.GONE);
        }

        // The layout's default colours suit Orbi. Non-Orbi products recolour the background,
        // header, dividers and button to the Nighthawk palette.
        if (!ProductTypeUtils.isOrbi()) {
            LinearLayout backgroundLayout = findViewById(R.id.background_layout_connected_device);
            RelativeLayout headerLayout = findViewById(R.id.header_layout);
            View dividerView = findViewById(R.id.dividerView);
            View dividerView1 = findViewById(R.id.dividerView1);
            View dividerView2 = findViewById(R.id.dividerView2);
            dividerView.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView1.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView2.setBackgroundColor(getResources().getColor(R.color.white));
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            gotItBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.round_purple_rectangle));
            gotItBtn.setTextColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens in onResume and is undone only in onDestroy. navController can
        // therefore reach this activity while it is paused or stopped.
        navController.registerConnectedDeviceAlertProgressActivity(ConnectedDeviceAlertActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterConnectedDeviceAlertProgressActivity();
    }

    /**
     * Handles the back button press action.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by the back button also finishes the tag progress activity. Leaving through the
        // close icon calls only finish().
        navController.finishConnectedDeviceTagProgressActivity();
    }

    /**
     * Handles click events for various views in the Connected Device Alert Activity.
     *
     * @param v The view that was clicked
     */
    @Override
    public void onClick(@NonNull View v) {
        int viewId = v.getId();
        if (viewId == R.id.icon_close) {
            finish();
        } else if (viewId == R.id.offlineButton) {
            tagCDeviceOffBtnNotification();
        } else if (viewId == R.id.onlineButton) {
            tagCDeviceOnBtnNotification();
        } else if (viewId == R.id.gotItBtn) {
            // The acknowledgement is stored only once. Later taps change nothing, because the
            // toggle section is already showing.
            if (!localStorageModel.getAlertPageState()) {
                localStorageModel.saveAlertPageState(true);
                rrTopLayout.setVisibility(View.GONE);
                llBottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            NtgrLogger.ntgrLog(TAG,
                    "onClick: default case called, no action available.");
        }
    }
    /**
     * Toggles the online notification tag of the device.
     * This method checks the current status of offline and online notifications,
     * sets the tag status based on those statuses and then calls the
     * hitDeviceTaggingApi method to send it to the API.
     */
    private void tagCDeviceOnBtnNotification() {
        if (attachedDevice != null){
        if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_))) {
            // The new code is kept in the tagStatus field rather than in a local variable. The
            // success response reads it from there to update the device and the labels.
            tagStatus = "2";
        }
        else if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_))) {
            tagStatus = "3";
        } else if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_))) {
            tagStatus = "0";
        } else if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_))) {
            tagStatus = "1";
        } else {
            // If neither label pair matches, tagStatus keeps its previous value, which is empty
            // after a successful response, and that value is still sent.
            NtgrLogger.ntgrLog(TAG,"No action required");
        }
        hitDeviceTaggingApi(tagStatus, deviceMacAdd);
        }
    }

    /**
     * Toggles the offline notification tag of the device.
     * This method checks the current status of offline and online notifications,
     * sets the tag status based on those statuses and then calls the
     * hitDeviceTaggingApi method to send it to the API.
     */
    private void tagCDeviceOffBtnNotification() {
        if (attachedDevice != null) {
            if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_))) {
                tagStatus = "3";
            } else if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_))) {
                tagStatus = "2";
            } else if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_))) {
                tagStatus = "1";
            } else if (internetOfflineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.on_)) && internetOnlineTxtNotification.getText().toString().equalsIgnoreCase(getResources().getString(R.string.off_))) {
                tagStatus = "0";
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
            // tagStatus holds the pending code until the response arrives. If the request fails,
            // the code is left in the field and is not cleared.
            hitDeviceTaggingApi(tagStatus, deviceMacAdd);
        }
    }

    /**
     * Called when the activity is stopped.
     * Part of the Activity lifecycle; only logs the event.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NtgrLogger.ntgrLog(TAG,"onStop method called");
    }

    /**
     * Hits the device tagging API to update the tag status of a device.
     *
     * @param tagStatus The new tag status of the device ("0" to "3")
     * @param attachedDeviceMACAddress The MAC address of the attached device
     */
    private void hitDeviceTaggingApi(String tagStatus, String attachedDeviceMACAddress) {
        // The handler is registered under the ConnectedDeviceDetailActivity class name.
        // handleUpCloudApiResponse unregisters it under the same key, so both must change
        // together.
        deviceAPIController.registerCDCallBackHandler(ConnectedDeviceAlertActivity.this, ConnectedDeviceDetailActivity.class.getName());
        String access_token = CamWrapper.get().getAccessToken();
        // No request is made without a cloud access token. A serial number or MAC address is also
        // required further down.
        if (!access_token.isEmpty()) {
            String deviceSerialNumber = localStorageModel.getDeviceId(routerStatusModel.serialNumber, access_token);
            // Both callers reach this point only when attachedDevice is non-null, which this log
            // line relies on.
            NtgrLogger.ntgrLog(TAG, "hitApiUpCloudConnectedDevices: " + deviceSerialNumber + ":" + attachedDevice.getMacAddress());
            if ((deviceSerialNumber != null) && !deviceSerialNumber.isEmpty()){
                if(!TextUtils.isEmpty(attachedDeviceMACAddress)){
                    // The progress dialog is shown only when a request is actually sent. The
                    // response handler cancels it.
                    navController.showProgressDialog(ConnectedDeviceAlertActivity.this,getResources().getString(R.string.please_wait));
                    deviceAPIController.hitDeviceTaggingApi(access_token, deviceSerialNumber, attachedDeviceMACAddress, tagStatus,
                            ApiConstants.UpCloudApi.GET_UPCLOUD_TAGGING_CONNECTED_DEVICE);
                }
            }
        }
    }
    /**
     * Handles the response from the API when the tag status of a device is updated.
     *
     * @param result The result code of the API call (1 for success)
     * @param responseModel The response model containing the API response data
     * @param upCloudApiType The type of API call made
     */
    @Override
    public void getCDTaggingStatusResult(int result, @NonNull BaseResModel responseModel, @NonNull ApiConstants.UpCloudApi upCloudApiType) {
        handleUpCloudApiResponse(result, responseModel, upCloudApiType);
    }


    /**
     *
     * Handles the response from the UpCloud API and updates the UI accordingly.
     *
     * @param result The result of the API call.
     * @param responseModel The response model from the API call.
     * @param upCloudApiType The type of API call (e.g., GET_UPCLOUD_TAGGING_CONNECTED_DEVICE,
     *                       GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS).
     */
    private void handleUpCloudApiResponse(int result, BaseResModel responseModel, ApiConstants.UpCloudApi upCloudApiType) {
        // The handler is unregistered and the dialog is dismissed first, for every response type,
        // so that neither is left behind whatever the result.
        deviceAPIController.unRegisterCDModeCallBackHandler(ConnectedDeviceDetailActivity.class.getName());
        navController.cancelProgressDialog();
        switch (upCloudApiType) {
            case GET_UPCLOUD_TAGGING_CONNECTED_DEVICE:
                switch (result) {
                    // On success, the pending code is applied to the model and the labels. It is
                    // then cleared, so the next toggle derives a fresh code from the labels.
                    case 1:
                        if (attachedDevice != null)
                        attachedDevice.setCdTaggedStatus(Integer.valueOf(tagStatus));
                        setTagStatus(Integer.valueOf(tagStatus));
                        tagStatus ="";
                        break;

                    // Codes 450 and 470 are passed to the error display as they are. Any other
                    // result uses the error code carried in the response.
                    case ApiConstants.CLIENT_SOCKET_TIMEOUT:
                        navController.showUpCloudTagError(ApiConstants.CLIENT_SOCKET_TIMEOUT);
                        break;

                    case ApiConstants.NETWORK_NOT_CONNECTE_ERROR:
                        navController.showUpCloudTagError(ApiConstants.NETWORK_NOT_CONNECTE_ERROR);
                        break;

                    default:
                        navController.showUpCloudTagError(responseModel.getErrorCode());
                        break;
                }
                break;

            // A status update response needs no UI change here.
            case GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS:
                break;

            default:
                navController.showUpCloudTagError(responseModel.getErrorCode());
                break;
        }
    }



    /**
     * Customisation responses are not used by this screen.
     */
    @Override
    public void getCDCustomizeStatusResult(int result, @NonNull BaseResModel baseResModel, @NonNull ApiConstants.UpCloudApi upCloudApi) {

    }

    /**
     * Update status responses are not used by this screen.
     */
    @Override
    public void getCDUpdateStatusResult(int result, @NonNull BaseResModel responseModel, @NonNull ApiConstants.UpCloudApi upCloudApiType) {

    }
}
