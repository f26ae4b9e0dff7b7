/*
 * Runs a debug screen for Circle cloud requests. It has one input form and one result field for
 * each request, and each response is printed raw. Each button reads its text fields and resolves
 * the router's device id from local storage, using the router serial number and the CAM access
 * token. It then calls the matching DeviceAPIController method. Results come back through the
 * CircleCallBackHandler callbacks, which this activity registers for in onResume. A handled
 * callback closes the progress dialog and writes the status code and the response's toString into
 * that form's result view; callbacks for other features are left empty.
 */
package com.torvilor.netgearup.core.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BedTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.CategoriesResponse;
import com.torvilor.netgearup.core.model.responses.CategoryFilterUpdateResponse;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse;
import com.torvilor.netgearup.core.model.responses.FiltersResponse;
import com.torvilor.netgearup.core.model.responses.GetParentalControlStatusResponse;
import com.torvilor.netgearup.core.model.responses.OffTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.responses.PlatformFilterUpdateResponse;
import com.torvilor.netgearup.core.model.responses.ProfileCreateResponse;
import com.torvilor.netgearup.core.model.responses.ProfileListResponse;
import com.torvilor.netgearup.core.model.responses.ProfileUpdateResponse;
import com.torvilor.netgearup.core.model.responses.TimeLimitAddResponse;
import com.torvilor.netgearup.core.model.responses.UpCloudConnectedDevicesResp;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.ConnectedDevice;
import com.torvilor.netgearup.core.model.vo.circle.Filter;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.UploadPicResponse;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.databinding.ActivityCircleDebugBinding;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.List;
import java.util.Locale;

/**
 * The activity is both the click listener for the thirteen send buttons and the callback target
 * for the controller. Because of that, a request and its response meet only through the fields
 * below. deviceAPIController, navController, localStorageModel and routerStatusModel are not
 * declared here, so they are inherited from BaseActivity.
 */
public class CircleDebugActivity extends BaseActivity implements DeviceAPIController.CircleCallBackHandler, View.OnClickListener {

    /**
     * Only used to tag the log line written when onClick receives a view id it does not handle.
     */
    private static final String TAG = "CircleDebugActivity";

    // create profile
    private EditText circleProfileNameCreate, circleProfileDescCreate, circleProfileFilterCreate;
    /**
     * Each "...Resp" TextView is written only by its matching response callback. The format is the
     * status code, a space, then the response's toString.
     */
    private TextView createResp;

    // update profile
    private EditText circleProfileId, circleProfileNameUpdate, circleProfileDescUpdate;
    private TextView updateResp;

    // delete profile
    private EditText circleDeleteProfileId;
    private TextView deleteProfileResp;

    // add device to profile
    private EditText circleAddDeviceProfileId, macAddr;
    private TextView addDeviceProfileResp;

    // getProfileList
    private TextView getProfileListResp;

    // activate
    private TextView activateResp;

    // deactivate
    private TextView deactivateResp;

    // pause internet
    private CheckBox pauseInternetCb;
    private TextView pauseInternetResp;

    // profile pause
    private CheckBox pauseProfileCb;
    private EditText circlePauseProfileId;
    private TextView pauseProfileResp;

    // get devices by profile
    private EditText circleGetDevicesProfileId;
    private TextView getDevicesProfileResp;

    // get categories
    private TextView getCategoriesResp;

    // get filters
    private TextView getFiltersResp;

    // get Status
    private TextView getStatusResp;

    /**
     * Assigned in onCreate by DataBindingUtil. It is the only way this class reaches the two
     * included history layouts, ilVisitedHistory and ilFilteredHistory. Their fields, buttons and
     * result views are read through it rather than through findViewById.
     */
    private ActivityCircleDebugBinding activityCircleDebugBinding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews runs. Otherwise every findViewById call
        // there would return null, and the setOnClickListener calls would throw.
        activityCircleDebugBinding = DataBindingUtil.setContentView(this,R.layout.activity_circle_debug);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume makes sure responses are delivered to this instance. The key
        // passed is the fully qualified class name as a string. Requests sent before registration
        // could not have their responses handled here.
        deviceAPIController.registerCircleCallBackHandler(this, "com.torvilor.netgearup.core.view.CircleDebugActivity");
    }

    /**
     * Looks up each form's inputs and result view and stores them in fields, because onClick and
     * the callbacks need them later. The send buttons stay local variables since they are only
     * needed to attach listeners.
     */
    private void initViews() {

        circleProfileNameCreate = findViewById(R.id.circle_profile_name_create);
        circleProfileDescCreate = findViewById(R.id.circle_profile_desc_create);
        circleProfileFilterCreate = findViewById(R.id.circle_profile_filter);
        createResp= findViewById(R.id.create_resp);
        // The create button is a TextView used as a button; the other send buttons are handled the
        // same way.
        TextView sendCreate = findViewById(R.id.send_create);

        // update profile info
        circleProfileId = findViewById(R.id.circle_profile_id);
        circleProfileNameUpdate = findViewById(R.id.circle_profile_name_update);
        circleProfileDescUpdate = findViewById(R.id.circle_profile_desc_update);
        updateResp = findViewById(R.id.update_resp);
        TextView sendUpdate = findViewById(R.id.send_update);

        // delete profile info
        circleDeleteProfileId = findViewById(R.id.circle_delete_profile_id);
        deleteProfileResp = findViewById(R.id.delete_profile_resp);
        TextView sendDelete = findViewById(R.id.send_delete);

        // add devices to profile
        circleAddDeviceProfileId = findViewById(R.id.circle_add_device_profile_id);
        macAddr = findViewById(R.id.mac_addr);
        addDeviceProfileResp = findViewById(R.id.add_device_profile_resp);
        TextView sendAddDevice = findViewById(R.id.send_add_device);

        // get Profile List
        getProfileListResp = findViewById(R.id.get_profile_list_resp);
        TextView sendGetProfileList = findViewById(R.id.send_get_profile_list);

        // activate
        activateResp = findViewById(R.id.activate_resp);
        TextView sendActivate = findViewById(R.id.send_activate);
        //deactivate
        deactivateResp = findViewById(R.id.deactivate_resp);
        TextView sendDeactivate = findViewById(R.id.send_deactivate);
        // pause internet
        pauseInternetCb = findViewById(R.id.pause_internet_cb);
        pauseInternetResp = findViewById(R.id.pause_internet_resp);
        TextView sendPause = findViewById(R.id.send_pause);

        // pause profile
        pauseProfileCb = findViewById(R.id.pause_profile_cb);
        circlePauseProfileId = findViewById(R.id.circle_pause_profile_id);
        pauseProfileResp = findViewById(R.id.pause_profile_resp);
        TextView sendPauseProfile = findViewById(R.id.send_pause_profile);

        // getDevicesByProfileId
        circleGetDevicesProfileId = findViewById(R.id.circle_get_devices_profile_id);
        getDevicesProfileResp = findViewById(R.id.get_devices_profile_resp);
        TextView sendGetDevices = findViewById(R.id.send_get_devices);

        // get categories
        getCategoriesResp = findViewById(R.id.get_categories_resp);
        TextView sendGetCategories = findViewById(R.id.send_get_categories);

        // get filters
        getFiltersResp = findViewById(R.id.get_filters_resp);
        TextView sendGetFilters = findViewById(R.id.send_get_filters);


        // get Status
        TextView sendGetStatus = findViewById(R.id.send_get_status);
        getStatusResp = findViewById(R.id.get_status_resp);



        // All thirteen buttons share this activity as listener, and onClick tells them apart by
        // view id. A new button wired here also needs a branch in onClick, or it falls into the
        // logging default case.
        sendCreate.setOnClickListener(this);
        sendUpdate.setOnClickListener(this);
        sendActivate.setOnClickListener(this);
        sendDelete.setOnClickListener(this);
        sendDeactivate.setOnClickListener(this);
        sendPause.setOnClickListener(this);
        sendPauseProfile.setOnClickListener(this);
        sendAddDevice.setOnClickListener(this);
        sendGetProfileList.setOnClickListener(this);
        sendGetDevices.setOnClickListener(this);
        sendGetCategories.setOnClickListener(this);
        sendGetFilters.setOnClickListener(this);
        sendGetStatus.setOnClickListener(this);
        // Both included layouts expose a button named sendHistoryStatus. So these two are wired
        // with their own lambdas instead of going through the id switch in onClick. They also show
        // their own progress dialog inside the send methods.
        activityCircleDebugBinding.ilVisitedHistory.sendHistoryStatus.setOnClickListener(v -> sendGetVisitedHistoryStatusAPI());
        activityCircleDebugBinding.ilFilteredHistory.sendHistoryStatus.setOnClickListener(v -> sendGetFilteredHistoryAPI());
    }

    @Override
    public void onClick(@NonNull View view) {
        // The dialog is shown before the id is examined, so it appears for every click. The
        // response callback that matches the request closes it.
        navController.showProgressDialog(this, getString(R.string.please_wait));
        int id = view.getId();
        // Field text is passed as typed, without trimming or checks. An empty field sends an empty
        // string, and the controller and server decide what that means.
        if (id == R.id.send_create) {
            sendCreateProfileAPI(circleProfileNameCreate.getText().toString(),
                    circleProfileDescCreate.getText().toString(), circleProfileFilterCreate.getText().toString());
        } else if (id == R.id.send_update) {
            sendUpdateProfileAPI(circleProfileId.getText().toString(), circleProfileNameUpdate.getText().toString(),
                    circleProfileDescUpdate.getText().toString());
        } else if (id == R.id.send_delete) {
            sendDeleteProfileAPI(circleDeleteProfileId.getText().toString());
        } else if (id == R.id.send_activate) {
            sendActivateCircleAPI();
        } else if (id == R.id.send_deactivate) {
            sendDeactivateCircleAPI();
        } else if (id == R.id.send_add_device) {
            sendAddDeviceToProfileAPI(circleAddDeviceProfileId.getText().toString(), macAddr.getText().toString());
        } else if (id == R.id.send_pause) {
            // isChecked() is read at click time, so the current checkbox state is the value sent,
            // for example checked sends true.
            sendPauseInternetAPI(pauseInternetCb.isChecked());
        } else if (id == R.id.send_pause_profile) {
            sendPauseProfileAPI(pauseProfileCb.isChecked(), circlePauseProfileId.getText().toString());
        } else if (id == R.id.send_get_profile_list) {
            sendGetProfileListAPI();
        } else if (id == R.id.send_get_devices) {
            sendGetDevicesFromProfileAPI(circleGetDevicesProfileId.getText().toString());
        } else if (id == R.id.send_get_categories) {
            sendGetCategoriesAPI();
        } else if (id == R.id.send_get_filters) {
            sendGetFiltersAPI();
        } else if (id == R.id.send_get_status) {
            sendGetStatusAPI();
        } else {
            // Reached only by a view that has this activity as listener but matches none of the
            // ids above.
            NtgrLogger.ntgrLog(TAG, "onClick: default case called, no action available.");
        }

    }

    /**
     * Builds a Profile from the create form. The filter is sent as a Filter object whose id is the
     * raw text of the filter field, so typing "7" gives a Filter with id "7". Like every send
     * method below, it first asks localStorageModel for the device id using the router serial
     * number and the current access token. It then passes that token again to the controller.
     */
    private void sendCreateProfileAPI(String profileName, String profileDesc, String filterID) {
        Profile profile = new Profile();
        profile.setName(profileName);
        profile.setDescription(profileDesc);
        Filter filter = new Filter();
        filter.setId(filterID);
        profile.setFilter(filter);
        // The access token is fetched from the CamWrapper singleton twice per request, once for
        // the device id lookup and once for the call itself.
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.createCircleProfile(CamWrapper.get().getAccessToken(), deviceId, profile);
    }

    /**
     * Unlike create, the update profile carries an id and no filter. The controller receives only
     * id, name and description from this form.
     */
    private void sendUpdateProfileAPI(String profileId, String profileName, String profileDesc) {
        Profile profile = new Profile();
        profile.setId(profileId);
        profile.setName(profileName);
        profile.setDescription(profileDesc);
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.updateCircleProfile(CamWrapper.get().getAccessToken(), deviceId, profile);
    }

    /**
     * The profile id is forwarded as typed; no lookup or check happens here.
     */
    private void sendDeleteProfileAPI(String profileID) {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.deleteCircleProfile(CamWrapper.get().getAccessToken(), deviceId, profileID);
    }

    /**
     * Sends the typed profile id and MAC text unchanged. The callback echoes the profile id and
     * MAC, but this screen shows only the status and response.
     */
    private void sendAddDeviceToProfileAPI(String profileId, String macAddr) {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.addDeviceToCircleProfile(CamWrapper.get().getAccessToken(), deviceId, profileId, macAddr);
    }

    /**
     * Asks for the devices under the typed profile id. The reply arrives as a list in
     * getDevicesFromCircleProfileResponse.
     */
    private void sendGetDevicesFromProfileAPI(String profileId) {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.getDevicesFromCircleProfile(CamWrapper.get().getAccessToken(), deviceId, profileId);
    }

    /**
     * Needs no input beyond the device id and token.
     */
    private void sendGetProfileListAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.getCircleProfiles(CamWrapper.get().getAccessToken(), deviceId);
    }

    private void sendActivateCircleAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.activateCircle(CamWrapper.get().getAccessToken(), deviceId);
    }

    private void sendDeactivateCircleAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.deactivateCircle(CamWrapper.get().getAccessToken(), deviceId);
    }

    /**
     * Passes the checkbox state straight through as the pause value, so a checked box sends true.
     */
    private void sendPauseInternetAPI(boolean isChecked) {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.pauseInternetCircle(CamWrapper.get().getAccessToken(), deviceId, isChecked);
    }

    /**
     * The parameter order here is (isChecked, profileID), but the controller call takes profileID
     * before the flag. Keep that swap in mind when changing either signature.
     */
    private void sendPauseProfileAPI(boolean isChecked, String profileID) {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.pauseProfileCircle(CamWrapper.get().getAccessToken(), deviceId, profileID, isChecked);
    }

    /**
     * Categories and filters are fetched separately. Each reply is printed into its own result
     * view.
     */
    private void sendGetCategoriesAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.getCategoriesCircle(CamWrapper.get().getAccessToken(), deviceId);
    }

    private void sendGetFiltersAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.getFiltersCircle(CamWrapper.get().getAccessToken(), deviceId);
    }

    /**
     * Its reply comes back through getPCStatusResponse, not a callback named after this method.
     */
    private void sendGetStatusAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        deviceAPIController.getParentalControlStatus(CamWrapper.get().getAccessToken(), deviceId);
    }

    /**
     * Uses the back-enabled progress dialog variant instead of the one from onClick. The four
     * included-layout fields go to the controller as strings in this order: profile id, day, max
     * records, time. An empty field sends "".
     */
    private void sendGetFilteredHistoryAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        navController.showProgressDialogBackEnable(this, getString(R.string.please_wait));
        deviceAPIController.getPcFilteredHistory(CamWrapper.get().getAccessToken(), deviceId,
                getTextFromEditText(activityCircleDebugBinding.ilFilteredHistory.etProfileId),getTextFromEditText(activityCircleDebugBinding.ilFilteredHistory.etDay),
                getTextFromEditText(activityCircleDebugBinding.ilFilteredHistory.etCircleMaxRecords),getTextFromEditText(activityCircleDebugBinding.ilFilteredHistory.etTime));
    }

    /**
     * Same shape as the filtered-history request but reads from the visited-history include. Its
     * reply is shown by getPCVisitedHistoryStatusResponse.
     */
    private void sendGetVisitedHistoryStatusAPI() {
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        navController.showProgressDialogBackEnable(this, getString(R.string.please_wait));
        deviceAPIController.getPCVisitedHistoryStatus(CamWrapper.get().getAccessToken(), deviceId,
                getTextFromEditText(activityCircleDebugBinding.ilVisitedHistory.etProfileId),getTextFromEditText(activityCircleDebugBinding.ilVisitedHistory.etDay),
                getTextFromEditText(activityCircleDebugBinding.ilVisitedHistory.etCircleMaxRecords),getTextFromEditText(activityCircleDebugBinding.ilVisitedHistory.etTime));
    }


    /**
     * Each handled callback first closes the progress dialog, then formats the result with the
     * default locale. For example, status 200 and a response whose toString is "R" display "200
     * R". Digits in %d can vary with the device locale.
     */
    @Override
    public void createCircleProfileResponse(int statusCode, @NonNull ProfileCreateResponse profileCreateResponse) {
        navController.cancelProgressDialog();
        createResp.setText(String.format(Locale.getDefault(),"%d %s" ,statusCode , profileCreateResponse.toString()));
    }

    /**
     * Empty overrides like this one exist only to satisfy the callback interface. This screen
     * shows nothing for them, and they do not touch the progress dialog.
     */
    @Override
    public void uploadProfilePicResponse(int status, @NonNull UploadPicResponse uploadPicResponse) {

    }

    @Override
    public void downloadProfilePicResponse(int status, @NonNull BaseResModel baseResModel, @Nullable Bitmap bitmap, @NonNull Profile profile, @NonNull String hashKey) {

    }

    @Override
    public void updateCircleProfileResponse(int statusCode, @NonNull ProfileUpdateResponse profileUpdateResponse) {
        navController.cancelProgressDialog();
        updateResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode , profileUpdateResponse.toString()));
    }

    @Override
    public void deleteCircleProfileResponse(int statusCode, @NonNull BaseResModel baseResModel) {
        navController.cancelProgressDialog();
        deleteProfileResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode , baseResModel.toString()));
    }

    @Override
    public void deleteProfilePicResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    /**
     * The echoed profileId and macAddr parameters are not shown. Only the status and response
     * object reach the view.
     */
    @Override
    public void addDeviceToCircleProfileResponse(int statusCode, @NonNull BaseResModel baseResModel, @NonNull String profileId, @NonNull String macAddr) {
        navController.cancelProgressDialog();
        addDeviceProfileResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode , baseResModel.toString()));
    }

    /**
     * The device list is printed with List.toString, so an empty result shows as "[]" after the
     * status code, for example "200 []".
     */
    @Override
    public void getDevicesFromCircleProfileResponse(int statusCode, @NonNull List<ConnectedDevice> venDevices) {
        navController.cancelProgressDialog();
        getDevicesProfileResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode , venDevices.toString()));
    }

    @Override
    public void getCircleConnectedDevicesResponse(int status, @NonNull UpCloudConnectedDevicesResp upCloudConnectedDevicesResp) {

    }

    @Override
    public void getProfileListFromCircleResponse(int statusCode, @NonNull ProfileListResponse profiles) {
        navController.cancelProgressDialog();
        getProfileListResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode , profiles.toString()));
    }

    @Override
    public void activateCircleResponse(int statusCode, @NonNull BaseResModel baseResModel) {
        navController.cancelProgressDialog();
        activateResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode , baseResModel.toString()));
    }

    @Override
    public void deactivateCircleResponse(int statusCode, @NonNull BaseResModel baseResModel) {
        navController.cancelProgressDialog();
        deactivateResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode , baseResModel.toString()));
    }

    @Override
    public void pauseInternetResponse(int statusCode, @NonNull BaseResModel baseResModel) {
        navController.cancelProgressDialog();
        pauseInternetResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode, baseResModel.toString()));
    }

    @Override
    public void pauseProfileResponse(int statusCode, @NonNull BaseResModel baseResModel) {
        navController.cancelProgressDialog();
        pauseProfileResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode, baseResModel.toString()));
    }

    @Override
    public void getCategoriesResponse(int statusCode, @NonNull CategoriesResponse categories) {
        navController.cancelProgressDialog();
        getCategoriesResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode, categories.toString()));
    }

    @Override
    public void getFiltersResponse(int statusCode, @NonNull FiltersResponse filters) {
        navController.cancelProgressDialog();
        getFiltersResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode, filters.toString()));
    }

    /**
     * Receives the reply to the request sent by sendGetStatusAPI.
     */
    @Override
    public void getPCStatusResponse(int statusCode, @NonNull GetParentalControlStatusResponse getParentalControlStatusResponse) {
        navController.cancelProgressDialog();
        getStatusResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode, getParentalControlStatusResponse.toString()));
    }

    /**
     * Writes into the result view inside the visited-history include, reached through the binding
     * rather than a stored field.
     */
    @Override
    public void getPCVisitedHistoryStatusResponse(int statusCode, @NonNull CircleVisitedHistoryResponse circleVisitedHistoryResponse) {
        navController.cancelProgressDialog();
        activityCircleDebugBinding.ilVisitedHistory.getHistoryStatusResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode, circleVisitedHistoryResponse.toString()));
    }

    /**
     * Mirrors the visited-history handler but targets the filtered-history include's result view.
     */
    @Override
    public void getPCFilteredHistoryStatusResponse(int statusCode, @NonNull CircleFilteredHistoryResponse circleFilteredHistoryResponse) {
        navController.cancelProgressDialog();
        activityCircleDebugBinding.ilFilteredHistory.getHistoryStatusResp.setText(String.format(Locale.getDefault(),"%d %s", statusCode, circleFilteredHistoryResponse.toString()));
    }

    @Override
    public void getPCInternetStatusResponse(int status, @NonNull PCInternetStatusResponse pcInternetStatusResponse) {
    }

    /**
     * Returns "" when the view reference is null instead of throwing. A missing include field
     * therefore sends an empty value rather than crashing the history requests.
     */
    private String getTextFromEditText(EditText editText){
        return editText != null ? editText.getText().toString(): "";
    }

    /**
     * This and the overrides below are empty. Their results are not shown on this debug screen.
     */
    @Override
    public void saveCircleCategoryFilterListResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void listKidDevicesResponse(int status, @NonNull KidDevicesResponse kidDevicesResponse) {

    }

    @Override
    public void deleteKidDeviceResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void authorizeKidAppResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void setBedTimesResponse(int status, @NonNull BedTimeSetResponse bedTimeSetResponse) {

    }

    @Override
    public void setOffTimesResponse(int status, @NonNull OffTimeSetResponse offTimeSetResponse) {

    }

    @Override
    public void circlev2EnableDisableResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void addTimeLimitRewardResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void setTimeLimitsResponse(int status, @NonNull TimeLimitAddResponse timeLimitAddResponse) {

    }

    @Override
    public void clearTimeLimitRewardResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void getUsageCategoryResponse(int status, @NonNull CircleUsageCategoryResponse circleUsageCategoryResponse, @NonNull String hash, @NonNull String profileId, @NonNull String day, @NonNull String nDay) {

    }

    @Override
    public void getCircleUsageSitesResponse(int status, @NonNull CircleUsageSiteResponse circleUsageSiteResponse, @NonNull String key, @NonNull String day, @NonNull String nDay) {

    }

    @Override
    public void updateCategoryResponse(int status, @NonNull CategoryFilterUpdateResponse categoryFilterUpdateResponse) {

    }

    @Override
    public void saveCirclePlatformFilterListResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void updatePlatformResponse(int status, @NonNull PlatformFilterUpdateResponse platformFilterUpdateResponse) {

    }

    @Override
    public void setAdminDeviceMacResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void pauseConnectedDeviceResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void addToAppsResponse(int status, @NonNull PlatformFilterUpdateResponse platformFilterUpdateResponse) {

    }

    @Override
    public void addCustomFilterToUrlResponse(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void deleteCustomFilterToUrlResponse(int status, @NonNull BaseResModel baseResModel) {

    }
}
