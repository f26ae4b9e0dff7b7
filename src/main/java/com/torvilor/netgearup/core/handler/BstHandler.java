/*
 * Builds BstRequestModel payloads from the current router's serial number, the access token held
 * by CamWrapper and, for most calls, a device id looked up in local storage, and hands each
 * payload to DeviceAPIController with the matching UpCloudApi endpoint constant. Each request
 * method returns nothing and keeps no state of its own beyond the three injected collaborators.
 * setBstStatus goes through setFeaturePreference rather than a BST-specific request.
 */
package com.torvilor.netgearup.core.handler;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.requests.BstRequestModel;
import com.torvilor.netgearup.core.model.requests.FeaturePreference;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BstDetailsData;
import com.torvilor.netgearup.core.model.responses.BstGetPreferenceData;
import com.torvilor.netgearup.core.model.responses.BstHistoryData;
import com.torvilor.netgearup.core.model.responses.BstStatusData;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.nhora.cam.CamWrapper;

import javax.inject.Inject;

/**
 * BstHandler is used to communicate with the BST related apis
 */

public class BstHandler implements DeviceAPIController.RouterBSTCallbackHandler,
        DeviceAPIController.RouterBSTPreferenceCallbackHandler {
    private final @NonNull DeviceAPIController deviceAPIController;
    private final @NonNull LocalStorageModel localStorageModel;
    private final @NonNull RouterStatusModel routerStatusModel;


    @Inject
    public BstHandler(final @NonNull DeviceAPIController deviceAPIController,
                      final @NonNull LocalStorageModel localStorageModel,
                      final @NonNull RouterStatusModel routerStatusModel) {
        this.deviceAPIController = deviceAPIController;
        this.localStorageModel = localStorageModel;
        this.routerStatusModel = routerStatusModel;
    }

    /**
     * The access token is read from CamWrapper at call time, so each request carries whatever
     * token is current at that moment rather than one stored in this class.
     */
    public void getBstStatus() {
        // This is the two-argument form, device id then token; getBstHistory and getBstDetail
        // build the same shape and differ only in the endpoint constant they pass.
        final BstRequestModel model = new BstRequestModel(localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken()), CamWrapper.get().getAccessToken());
        deviceAPIController.hitGetBstStatusResult(model, ApiConstants.UpCloudApi.GET_BST_STATUS);
    }

    /**
     * Only the bst field of a fresh FeaturePreference is filled. The change goes out through the
     * feature-preference endpoint, not TOGGLE_BST.
     */
    public void setBstStatus(final @NonNull  String policyStatus) {
        FeaturePreference preference = new FeaturePreference();
        preference.setBst(policyStatus);
        setFeaturePreference(preference);
    }

    public void getBstHistory() {
        final BstRequestModel model = new BstRequestModel(localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken()), CamWrapper.get().getAccessToken());
        deviceAPIController.hitGetBstHistory(model, ApiConstants.UpCloudApi.GET_BST_HISTORY);
    }

    public void setBstSettings(final @NonNull  String upload, final @NonNull String downLoad) {
        // The arguments reach the model as download then upload, the reverse of this method's
        // parameter order; swapping them here would exchange the two values sent.
        final BstRequestModel model = new BstRequestModel(localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken()), CamWrapper.get().getAccessToken(), downLoad, upload);
        deviceAPIController.hitSetBstSettings(model, ApiConstants.UpCloudApi.UPDATE_BST_SETTING);
    }

    public void getBstDetail() {
        final BstRequestModel model = new BstRequestModel(localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken()), CamWrapper.get().getAccessToken());
        deviceAPIController.hitGetBstDetails(model, ApiConstants.UpCloudApi.GET_BST_DETAILS);
    }

    public void toggleBstStatus(final @NonNull  String status) {
        // The three-argument form adds the status string after device id and token and targets
        // TOGGLE_BST, a different endpoint from the one setBstStatus uses.
        final BstRequestModel model = new BstRequestModel(localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken()), CamWrapper.get().getAccessToken(), status);
        deviceAPIController.hitToggleBst(model, ApiConstants.UpCloudApi.TOGGLE_BST);
    }

    public void setFeaturePreference(final @NonNull  FeaturePreference featurePreference) {
        // Unlike the device-id requests, this model is built from token, serial number and
        // preference, with no device-id lookup in local storage.
        final BstRequestModel model = new BstRequestModel(CamWrapper.get().getAccessToken(), routerStatusModel.serialNumber, featurePreference);
        deviceAPIController.hitSetUserPreference(model, ApiConstants.UpCloudApi.SET_FEATURE_PREF);
    }

    public void getUserPreference() {
        // An empty string goes first, followed by the token and serial number; no local-storage
        // lookup is made for this request.
        final BstRequestModel model = new BstRequestModel("", CamWrapper.get().getAccessToken(), routerStatusModel.serialNumber);
        deviceAPIController.hitGetUserPreference(model, ApiConstants.UpCloudApi.GET_USER_PREF);
    }

    @Override
    public void bstToggleResult(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void getBstDetailResult(int status, @NonNull BstDetailsData baseResModel) {

    }

    @Override
    public void getBstHistoryResult(int status, @NonNull BstHistoryData bstHistoryData) {

    }

    @Override
    public void getBstStatusResult(int status, @NonNull BstStatusData bstStatusData) {

    }

    @Override
    public void getUserPreferenceResult(int status, @NonNull BstGetPreferenceData bstRequestModel) {

    }

    @Override
    public void setBstSettingResult(int status, @NonNull BaseResModel baseResModel) {

    }

    @Override
    public void setFeaturePreferenceResult(int status, @NonNull BaseResModel bstRequestModel) {

    }

    @Override
    public void setNotificationPreferenceResult(int status, @NonNull BaseResModel bstRequestModel) {

    }
}
