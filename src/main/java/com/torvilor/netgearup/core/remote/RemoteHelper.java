/*
 * Talks to a cloud remote-management service over OkHttp to claim the current router, list the
 * account's devices and release a device. It turns HTTP status codes and the X-Error-Code header
 * into calls on two small callback interfaces. Each send method stamps the shared apiStartTime,
 * builds a request through RemoteAPI with the access token from CamWrapper, and hands it to
 * RemoteHttp. The async Callback then logs a timing event through logRmMgmtApiErrorEvent and
 * routes the result to success, failure, alreadyClaimed or ssoFailure. Parsed device lists are
 * stored on RouterStatusModel, where getTargetDevice, getLocalDeviceID and
 * connectDeviceAndGotoDash later read them.
 */
package com.torvilor.netgearup.core.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPRetryPolicy;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.nhora.cam.CamWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class ({@code RemoteHelper}) is related to Remote Management.
 */
public final class RemoteHelper {

    /**
     * The API name for the remoteClaimDevice. This is used for logging purpose.
     */
    protected static final String CLAIM_API_NAME = "remoteClaimDevice";

    /**
     * Retry policy for remote claim api.
     */
    protected static final NtgKSOAPRetryPolicy CLAIM_DEVICE_RETRY_POLICY = new NtgKSOAPRetryPolicy(2, 500);

    /**
     * Wall-clock start of the latest request from any send method. Only the IOException overload
     * of logRmMgmtApiErrorEvent reads it, because without a Response it has no send and receive
     * timestamps. All APIs share this one field.
     */
    private static long apiStartTime;


    /**
     * Private Constructor
     */
    private RemoteHelper() {
        // Since it's an utility class, we don't need a constructor
    }

    /**
     * Claims the current router for the signed-in account. The cookie is null on a first attempt
     * and on plain retries. Outcomes: 200 calls success, 400 or 403 calls alreadyClaimed, 401
     * either resends or calls ssoFailure, and any other status calls failure. Every attempt,
     * including resends, first checks the shared static retry policy, so concurrent claims draw on
     * the same budget.
     */
    public static void sendDeviceClaim(@Nullable String SSOCookie, @NonNull final LocalStorageModel localStorageModel,
                                       @NonNull final RouterStatusModel routerStatusModel,@NonNull final RemoteClaimAPICallback remoteClaimAPICallback) {
        // Read by the IOException logging path if this attempt fails without a response.
        apiStartTime = System.currentTimeMillis();

        // Once the policy refuses, the else branch resets it to 2 remaining retries and reports
        // failure instead of sending.
        if (CLAIM_DEVICE_RETRY_POLICY.shouldRetry()) {
            // The password is looked up by routerStatusModel.deviceClass, so that field should
            // hold the current router's class before a claim is sent.
            RemoteHttp.sendRemoteClaim(SSOCookie, RemoteAPI.remoteClaimDevice(CamWrapper.get().getAccessToken(), localStorageModel.getPassword(routerStatusModel.deviceClass)), new Callback() {
                @Override
                public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                    // Transport-level failure: the status is only recoverable from the exception
                    // message, which handleRemoteClaimOnFailure inspects.
                    logRmMgmtApiErrorEvent(CLAIM_API_NAME, e);
                    handleRemoteClaimOnFailure(e, remoteClaimAPICallback, localStorageModel, routerStatusModel);
                }

                @Override
                public void onResponse(@NonNull final Call call, @NonNull final Response response) {
                    try {
                        // Logs first so that a timing event exists even if the handling below
                        // throws.
                        logRmMgmtApiErrorEvent(CLAIM_API_NAME, response);
                        NtgrLogger.ntgrLog("RemoteHelper","***Claim Device Resp Code: "+response.code());
                        if (response.header("X-Error-Code") != null)
                        NtgrLogger.ntgrLog("RemoteHelper","*********** X-CLOUD-ERROR-CODE: "+response.header("X-Error-Code"));
                        switch (response.code()){
                            case 200:
                                localStorageModel.saveRemoteEnableStatus(true, routerStatusModel.serialNumber);
                                remoteClaimAPICallback.success();
                                break;

                            // 400 and 403 are handled like success for local state: remote access
                            // is marked enabled for this serial number before alreadyClaimed is
                            // called.
                            case 403:
                            case 400:
                                localStorageModel.saveRemoteEnableStatus(true, routerStatusModel.serialNumber);
                                remoteClaimAPICallback.alreadyClaimed();
                                break;

                            // Three 401 outcomes are checked in order: a fresh Set-Cookie resends
                            // with that cookie, one of the listed X-Error-Code values ends with
                            // ssoFailure, and anything else waits on the policy and resends
                            // without a cookie.
                            case 401:
                                // Retry with the new cookie if the cloud handed one out
                                if (response.header("Set-Cookie") != null) {
                                    // Resending with the cookie skips retryAfterDelay but still
                                    // passes the shouldRetry check at the top of the method.
                                    sendDeviceClaim(response.header("Set-Cookie"), localStorageModel, routerStatusModel, remoteClaimAPICallback);
                                } else if (response.header("X-Error-Code") != null && ("5021".equals(response.header("X-Error-Code")) ||
                                        "5025".equals(response.header("X-Error-Code"))||
                                        "5022".equals(response.header("X-Error-Code")) ||
                                        "5020".equals(response.header("X-Error-Code")))) {
                                    remoteClaimAPICallback.ssoFailure();
                                } else {
                                    // Delay comes from the shared policy before the cookie-less
                                    // resend.
                                    CLAIM_DEVICE_RETRY_POLICY.retryAfterDelay();
                                    sendDeviceClaim(null, localStorageModel, routerStatusModel, remoteClaimAPICallback);
                                }
                                break;

                            default:
                                // Covers every other status, including 5xx and 404.
                                remoteClaimAPICallback.failure();
                        }
                    } catch (Exception e) {
                        // Any exception thrown while handling, including from
                        // saveRemoteEnableStatus or a callback, is classified by its message text
                        // the same way as a transport failure.
                        handleRemoteClaimOnFailure(e, remoteClaimAPICallback, localStorageModel, routerStatusModel);
                    } finally {
                        // Runs on every branch, including after a recursive resend, so this
                        // response's connection is released.
                        response.close();
                    }
                }
            });
        } else{
            CLAIM_DEVICE_RETRY_POLICY.setRemainingRetries(2);
            remoteClaimAPICallback.failure();
        }
    }

    /**
     * Classifies a failed claim by substrings of the exception message. A message without "200"
     * that contains "403 Forbidden" or "400" marks remote enabled and calls alreadyClaimed, and
     * any other such message calls failure. A message containing "200" marks remote enabled and
     * calls success. A null message calls failure. Example: "HTTP 400" leads to alreadyClaimed,
     * while "timeout" leads to failure.
     */
    protected static void handleRemoteClaimOnFailure(@NonNull final Exception exception, @NonNull final RemoteClaimAPICallback remoteClaimAPICallback,
                                                   @NonNull final LocalStorageModel localStorageModel, @NonNull final RouterStatusModel routerStatusModel) {
        // The null check comes first, so a null message always falls to the else branch and from
        // there to failure.
        if (exception.getMessage() != null && !exception.getMessage().contains("200")) {
            NtgrLogger.ntgrLog("RemoteHelper", "Cause: " + exception.getCause() + ", Message: " + exception.getMessage());
            if (exception.getMessage().contains("403 Forbidden") || exception.getMessage().contains("400")) {
                localStorageModel.saveRemoteEnableStatus(true, routerStatusModel.serialNumber);
                remoteClaimAPICallback.alreadyClaimed();
            } else {
                remoteClaimAPICallback.failure();
            }
        } else {
            if (exception.getMessage() != null && exception.getMessage().contains("200")) {
                localStorageModel.saveRemoteEnableStatus(true, routerStatusModel.serialNumber);
                remoteClaimAPICallback.success();
            } else {
                remoteClaimAPICallback.failure();
            }
        }
    }

    /**
     * Passes -1 as the sentinel that selects the default request built without the extra argument.
     */
    public static void sendGetRemoteDevices(@NonNull final LocalStorageModel localStorageModel, @NonNull final RouterStatusModel routerStatusModel,
                                            @NonNull final ConfigModel configModel, @NonNull final RemoteDeviceListAPICallback remoteDeviceListAPICallback) {
        sendGetRemoteDevices(-1, localStorageModel, routerStatusModel, configModel, remoteDeviceListAPICallback);
    }

    /**
     * Fetches the account's device list. When retryOverwriteForGreaterAPITimeOut is -1, the
     * one-argument RemoteAPI.remoteDevices is used; otherwise the value is passed through
     * unchanged. On success, updateRemoteDeviceList both stores the list and calls the callback's
     * success.
     */
    public static void sendGetRemoteDevices(int retryOverwriteForGreaterAPITimeOut, @NonNull final LocalStorageModel localStorageModel, @NonNull final RouterStatusModel routerStatusModel,
                                            @NonNull final ConfigModel configModel, @NonNull final RemoteDeviceListAPICallback remoteDeviceListAPICallback) {
        apiStartTime = System.currentTimeMillis();
        RemoteHttp.sendRemoteAPI((retryOverwriteForGreaterAPITimeOut==-1)?RemoteAPI.remoteDevices(CamWrapper.get().getAccessToken()):
                RemoteAPI.remoteDevices(CamWrapper.get().getAccessToken(),retryOverwriteForGreaterAPITimeOut), new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                logRmMgmtApiErrorEvent("remoteDevices", e);
                NtgrLogger.ntgrLog("RemoteHelper", "Cause: " + e.getCause() + ", Message: " + e.getMessage());
                NtgrEventManager.sendDebugLog("GetRemoteDevices","onFailure");
                remoteDeviceListAPICallback.failure();
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
                logRmMgmtApiErrorEvent("remoteDevices", response);
                // Only 2xx responses have their body read; all other statuses go to
                // handleGenieCloudErrorResponse.
                if (response.isSuccessful()) {
                    try {
                        // ResponseBody.string() reads the whole body and closes it, so this branch
                        // needs no explicit close.
                        String responseString = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Throws JSONException when _type is absent, which sends control to the
                        // catch and its failure callback.
                        jsonObject.getString("_type");
                        // Only a case-insensitive "_Collection" body is parsed; any other type is
                        // reported as a parse failure.
                        if (jsonObject.getString("_type").equalsIgnoreCase("_Collection")) {
                            NtgrEventManager.sendDebugLog("GetRemoteDevices","success");
                            // The success callback fires inside updateRemoteDeviceList, before the
                            // device-info event below is sent.
                            updateRemoteDeviceList(jsonObject.getJSONArray("items"), routerStatusModel, configModel,localStorageModel, remoteDeviceListAPICallback);
                            NtgrEventManager.deviceInfoEvent(routerStatusModel.getModel(), routerStatusModel.getFirmwareVersion(), routerStatusModel.getSerialNumber());
                        } else {
                            NtgrEventManager.sendDebugLog("GetRemoteDevices","onFailureParse");
                            remoteDeviceListAPICallback.failure();
                        }
                    } catch (Exception e) {
                        NtgrLogger.ntgrLog("RemoteHelper", "Cause: " + e.getCause() + ", Message: " + e.getMessage(), e);
                        NtgrEventManager.sendDebugLog("GetRemoteDevices","onFailure"+e.getCause());
                        remoteDeviceListAPICallback.failure();
                    }
                } else {
                    NtgrEventManager.sendDebugLog("GetRemoteDevices","onFailure"+response.code());
                    // Closing here is safe for the call that follows, because
                    // handleGenieCloudErrorResponse reads only the status code and headers, which
                    // OkHttp keeps on the Response object.
                    response.close();
                    handleGenieCloudErrorResponse(response, remoteDeviceListAPICallback);
                }
            }
        });
    }

    /**
     * Rebuilds RouterStatusModel's device list from the items array. A null array stores an empty
     * list and still calls success. Each item whose hardwareId equals the router's serialNumber
     * sets isClaimed and saves remote-enabled status. Only items whose model passes the
     * ProductTypeUtils support check are kept. An item that throws, for example because a key is
     * missing, is logged, reported through failure and not added. Example: items for this router
     * and for one unsupported model give isClaimed true and a one-element list.
     */
    protected static void updateRemoteDeviceList(@Nullable final JSONArray jsonArray, @NonNull final RouterStatusModel routerStatusModel,
                                                 @NonNull final ConfigModel configModel, @NonNull final LocalStorageModel localStorageModel,
                                                 @NonNull final RemoteDeviceListAPICallback remoteDeviceListAPICallback) {

        ArrayList<RemoteDeviceInfo> remoteDeviceInfoArrayList = new ArrayList<>();
        // Reset before the loop so that a true value from an earlier fetch does not survive a list
        // that no longer contains this router.
        routerStatusModel.isClaimed = false;
        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    RemoteDeviceInfo remoteDeviceInfo = new RemoteDeviceInfo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    remoteDeviceInfo.setType(jsonObject.getString("_type"));
                    remoteDeviceInfo.setId(jsonObject.getString("_id"));
                    if (jsonObject.getString("hardwareId").equals(routerStatusModel.serialNumber)) {
                        NtgrLogger.ntgrLog("RemoteHelper", "Device is claimed. HardwareID: " + routerStatusModel.serialNumber);
                        routerStatusModel.isClaimed = true;
                        localStorageModel.saveRemoteEnableStatus(true, routerStatusModel.serialNumber);
                    }
                    remoteDeviceInfo.setHardwareID(jsonObject.getString("hardwareId"));
                    remoteDeviceInfo.setModel(jsonObject.getString("model"));
                    NtgrLogger.ntgrLog("RemoteHelper", "Model: " + remoteDeviceInfo.getModel());
                    remoteDeviceInfo.setOnline(jsonObject.getString("online"));
                    NtgrLogger.ntgrLog("RemoteHelper", "status: " + remoteDeviceInfo.getOnline());
                    // The claim check above runs before this filter, so an item can set isClaimed
                    // even when its model is filtered out.
                    if (ProductTypeUtils.checkCurrentBuildWithAppSupported(remoteDeviceInfo.getModel(),
                            ProductTypeUtils.getAppSupported(remoteDeviceInfo.getModel(), configModel.getSupportedRouters())))
                        remoteDeviceInfoArrayList.add(remoteDeviceInfo);
                } catch (Exception exception) {
                    NtgrLogger.ntgrLog("RemoteHelper", "Cause: " + exception.getCause() + ", Message: " + exception.getMessage(), exception);
                    remoteDeviceListAPICallback.failure();
                }
            }
        }
        // Replaces the stored list even when it is empty.
        routerStatusModel.setRemoteDeviceInfoArrayList(remoteDeviceInfoArrayList);
        remoteDeviceListAPICallback.success();
    }


    /**
     * Releases the device with the given cloud id from the account. deviceID is passed to
     * RemoteAPI unchecked. Non-2xx responses share the device-list error mapping.
     */
    public static void sendDeviceRelease(@Nullable String deviceID, @NonNull final RemoteDeviceListAPICallback remoteDeviceListAPICallback) {
        apiStartTime = System.currentTimeMillis();

        RemoteHttp.sendRemoteAPI(RemoteAPI.remoteReleaseDevice(CamWrapper.get().getAccessToken(), deviceID), new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                logRmMgmtApiErrorEvent("remoteReleaseDevice", e);
                NtgrLogger.ntgrLog("RemoteHelper", "Cause: " + e.getCause() + ", Message: " + e.getMessage());
                remoteDeviceListAPICallback.failure();
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
                logRmMgmtApiErrorEvent("remoteReleaseDevice", response);
                // Closed at once because only the status and headers are used below.
                response.close();
                if (response.isSuccessful()) {
                    remoteDeviceListAPICallback.success();
                } else {
                    handleGenieCloudErrorResponse(response, remoteDeviceListAPICallback);
                }
            }
        });
    }

    /**
     * Maps a non-2xx cloud response to one of the callback's outcomes. ssoFailure is used for 401
     * with one of the four listed X-Error-Code values, for 403 with the single listed value, and
     * for 400 with one of the three listed values. Everything else, including a missing header or
     * any other status, gives failure. Each branch calls exactly one callback method.
     */
    protected static void handleGenieCloudErrorResponse(@NonNull final Response response, @NonNull final RemoteDeviceListAPICallback remoteDeviceListAPICallback) {
        NtgrLogger.ntgrLog("RemoteHelper","handleGenieCloudErrorResponse. Resp Code: "+response.code());
        switch (response.code()){
            case 401:
                if (response.header("X-Error-Code") != null && ("5021".equals(response.header("X-Error-Code"))||
                        "5025".equals(response.header("X-Error-Code"))||
                        "5022".equals(response.header("X-Error-Code"))||
                        "5020".equals(response.header("X-Error-Code")))) {
                    NtgrLogger.ntgrLog("RemoteHelper","handleGenieCloudErrorResponse. X-Error-Code: "+response.header("X-Error-Code"));
                    remoteDeviceListAPICallback.ssoFailure();
                } else {
                    NtgrLogger.ntgrLog("RemoteHelper","handleGenieCloudErrorResponse -> General Failure");
                    remoteDeviceListAPICallback.failure();
                }
                break;

                case 403:
                    if (response.header("X-Error-Code") != null && ("5024".equals(response.header("X-Error-Code")))) {
                        NtgrLogger.ntgrLog("RemoteHelper", "handleGenieCloudErrorResponse. X-Error-Code: " + response.header("X-Error-Code"));
                        remoteDeviceListAPICallback.ssoFailure();
                    } else{
                        NtgrLogger.ntgrLog("RemoteHelper","handleGenieCloudErrorResponse -> General Failure");
                        remoteDeviceListAPICallback.failure();
                    }
                    break;

                case 400:
                    if (response.header("X-Error-Code") != null && ("5060".equals(response.header("X-Error-Code")) ||
                            "5173".equals(response.header("X-Error-Code")) ||
                            "5172".equals(response.header("X-Error-Code")))) {
                        NtgrLogger.ntgrLog("RemoteHelper","handleGenieCloudErrorResponse. X-Error-Code: "+response.header("X-Error-Code"));
                        remoteDeviceListAPICallback.ssoFailure();
                    } else{
                        NtgrLogger.ntgrLog("RemoteHelper","handleGenieCloudErrorResponse -> General Failure");
                        remoteDeviceListAPICallback.failure();
                    }
                    break;
                default:
                    remoteDeviceListAPICallback.failure();
        }
    }

    /**
     * Picks the online device to connect to from the stored list. An online device whose hardware
     * ID matches the last one connected is returned at once. Otherwise, zero online devices give
     * null, and one or more give the last online device in list order. Example: [A online, B
     * offline, C online] with no saved match counts 2 and returns C.
     */
    @Nullable
    public static RemoteDeviceInfo getTargetDevice(@NonNull final RouterStatusModel routerStatusModel, @NonNull final LocalStorageModel localStorageModel) {
        List<RemoteDeviceInfo> remoteDeviceInfoList = routerStatusModel.getRemoteDeviceInfoArrayList();
        RemoteDeviceInfo targetDeviceInfo = null;
        if (remoteDeviceInfoList != null && !remoteDeviceInfoList.isEmpty()) {
            NtgrLogger.ntgrLog("RemoteHelper", "onGetRemoteDeviceSuccess(): size" + remoteDeviceInfoList.size());
            int count = 0;
            for (RemoteDeviceInfo deviceInfo : remoteDeviceInfoList) {
                // isOnline takes the device itself as its argument.
                if (deviceInfo.isOnline(deviceInfo)) {
                    count++;
                    targetDeviceInfo = deviceInfo;
                    if (isLastRemoteDeviceSaved(localStorageModel, deviceInfo)) {
                        NtgrLogger.ntgrLog("RemoteHelper", "onGetRemoteDeviceSuccess(): LastRemoteDeviceSaved");
                        return deviceInfo;
                    }
                }
            }
            // The count==1 branch and the final else both return the last online device; only
            // count==0 returns null.
            if (count==1) {
                NtgrLogger.ntgrLog("RemoteHelper", "onGetRemoteDeviceSuccess(): Count 1 or last remote connected saved...connect to online device");
                return targetDeviceInfo;
            }
            else if(count==0){
                NtgrLogger.ntgrLog("RemoteHelper", "onGetRemoteDeviceSuccess(): Count 0 or more than 1 but not last connected saved");
                return null;
            }else{
                return targetDeviceInfo;
            }
        } else {
            NtgrLogger.ntgrLog("RemoteHelper", "onGetRemoteDeviceSuccess(): routerStatusModel.remoteDeviceInfoArrayList null or size 0");
        }
        return null;
    }

    /**
     * Case-insensitive comparison against the hardware ID that saveConnectedRemoteDevice stored.
     */
    public static boolean isLastRemoteDeviceSaved(@NonNull final LocalStorageModel localStorageModel,
                                                  @NonNull final RemoteDeviceInfo remoteDeviceInfos) {
        return localStorageModel.getLastRemoteConnected().equalsIgnoreCase(remoteDeviceInfos.getHardwareID());
    }

    /**
     * Prepares the app to drive the chosen device remotely. It hides the progress dialog, hands
     * the device's cloud id to RemoteAPI, and derives deviceClass from the model and the
     * supported-router list, saving it on the model and in storage. Controller initialization in
     * REMOTE mode runs last, after model and deviceClass are in place.
     */
    public static void connectDeviceAndGotoDash(@NonNull final NavController navController, @NonNull final RouterStatusModel routerStatusModel,
                                                @NonNull final LocalStorageModel localStorageModel, @NonNull final UpController upController,
                                                @NonNull final RemoteDeviceInfo targetDeviceInfo, @NonNull final ConfigModel configModel) {
        navController.cancelProgressDialog();

        RemoteAPI.setDeviceId(targetDeviceInfo.getId());
        // save deviceClass
        routerStatusModel.deviceClass = ProductTypeUtils.getDeviceClass(targetDeviceInfo.getModel(),
                configModel.getSupportedRouters());
        routerStatusModel.model = targetDeviceInfo.getModel();
        localStorageModel.saveDeviceClass(routerStatusModel.deviceClass);
        upController.initialize(GlobalModeSetting.MODE.REMOTE);
    }

    /**
     * Stores the serial number that getTargetDevice prefers next time, through
     * isLastRemoteDeviceSaved.
     */
    public static void saveConnectedRemoteDevice(@NonNull final LocalStorageModel localStorageModel, @NonNull final String serialNumber) {
        NtgrLogger.ntgrLog("RemoteHelper", "serialNumber " + serialNumber);
        localStorageModel.saveLastRemoteConnected(serialNumber);
    }

    /**
     * Returns the cloud id of the list entry whose hardware ID equals the router's serialNumber,
     * or "" when none matches. The enhanced for loop throws if the list was never set, so
     * updateRemoteDeviceList should have run first.
     */
    @NonNull
    public static String getLocalDeviceID(@NonNull final RouterStatusModel routerStatusModel){

        for (RemoteDeviceInfo remoteDeviceInfo: routerStatusModel.getRemoteDeviceInfoArrayList()){
            if(remoteDeviceInfo.getHardwareID().equals(routerStatusModel.serialNumber))
                return remoteDeviceInfo.getId();
        }
        return "";
    }

    /**
     * Event name is API_code, with _X-Error-Code appended when that header is non-empty. Duration
     * comes from OkHttp's own request and response timestamps. Example: sent at 1000 ms and
     * received at 1250 ms, a 401 with no header logs "remoteDevices_401" with "250".
     */
    protected static void logRmMgmtApiErrorEvent(@NonNull final String API, @NonNull final Response response){
        String responseTime = String.valueOf(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
        if (response.header("X-Error-Code")!=null && !response.header("X-Error-Code").isEmpty())
        NtgrEventManager.rmMgmtApiEvent(API+ "_" + response.code() + "_" + response.header("X-Error-Code"), responseTime);
        else
            NtgrEventManager.rmMgmtApiEvent(API+ "_" + response.code(), responseTime);
    }

    /**
     * Without a Response, the status is guessed from the message, checking "200", "400", "401",
     * "403" and "404" in that order, and the first match wins. Failing that, the cause's string is
     * used, and then "IOException". Duration is measured from apiStartTime, so it reflects
     * whichever send method ran last.
     */
    protected static void logRmMgmtApiErrorEvent(@NonNull final String API, @NonNull final IOException e){
        String responseTime = String.valueOf(System.currentTimeMillis() - apiStartTime);
        if (e.getMessage() != null) {
            if (e.getMessage().contains("200"))
                NtgrEventManager.rmMgmtApiEvent(API + "_" + "200", responseTime);
            else if (e.getMessage().contains("400"))
                NtgrEventManager.rmMgmtApiEvent(API + "_" + "400", responseTime);
            else if (e.getMessage().contains("401"))
                NtgrEventManager.rmMgmtApiEvent(API + "_" + "401", responseTime);
            else if (e.getMessage().contains("403"))
                NtgrEventManager.rmMgmtApiEvent(API + "_" + "403", responseTime);
            else if (e.getMessage().contains("404"))
                NtgrEventManager.rmMgmtApiEvent(API + "_" + "404", responseTime);
            else if (e.getCause() != null)
                NtgrEventManager.rmMgmtApiEvent(API + "_" + e.getCause(), responseTime);
            else
                NtgrEventManager.rmMgmtApiEvent(API + "_" + "IOException", responseTime);
        }else{
            NtgrEventManager.rmMgmtApiEvent(API + "_" + "IOException", responseTime);
        }
    }

    /**
     * Set only through setIsRouterWifi and read by the no-argument isRouterWifi. The two-argument
     * isRouterWifi computes its answer without touching this flag.
     */
    private static boolean isRouterWifi = false;

    /**
     * True only in REMOTE mode when connectedSSID is non-empty and equals one of the router's
     * non-empty band SSIDs wrapped in double quotes. A missing band status becomes "" and never
     * matches. Example: with a 2.4 GHz SSID of Home, "\"Home\"" matches but Home without quotes
     * does not.
     */
    public static boolean isRouterWifi(@NonNull final RouterStatusModel routerStatusModel, @NonNull final String connectedSSID){
        String routers2GSSID = routerStatusModel.getBand2GStatus() != null ? routerStatusModel.getBand2GStatus().getSsid() : "";
        String routers5GSSID = routerStatusModel.getBand5GStatus() != null ? routerStatusModel.getBand5GStatus().getSsid() : "";
        String routers5G1SSID = routerStatusModel.getBand5G1Status() != null ? routerStatusModel.getBand5G1Status().getSsid() : "";
        String routers6GSSID = routerStatusModel.getBand6GStatus() != null ? routerStatusModel.getBand6GStatus().getSsid() : "";
        String routers60GSSID = routerStatusModel.getBand60GStatus() != null ? routerStatusModel.getBand60GStatus().getSsid() : "";
        NtgrLogger.ntgrLog("RemoteHelper","isRouterWifi : mode = "+GlobalModeSetting.getMode()+" connectedSSID = "+connectedSSID
                +" routers2GSSID = "+routers2GSSID+" routers5GSSID = "+routers5GSSID+" routers5G1SSID = "+routers5G1SSID
                +" routers6GSSID = "+routers6GSSID+" routers60GSSID = "+routers60GSSID);
        return GlobalModeSetting.getMode().equals(GlobalModeSetting.MODE.REMOTE) && !TextUtils.isEmpty(connectedSSID) &&
                ((!TextUtils.isEmpty(routers2GSSID) && connectedSSID.equals("\""+routers2GSSID+"\""))
                        || (!TextUtils.isEmpty(routers5GSSID) && connectedSSID.equals("\""+routers5GSSID+"\""))
                        || (!TextUtils.isEmpty(routers5G1SSID) && connectedSSID.equals("\""+routers5G1SSID+"\""))
                        || (!TextUtils.isEmpty(routers6GSSID) && connectedSSID.equals("\""+routers6GSSID+"\""))
                        || (!TextUtils.isEmpty(routers60GSSID) && connectedSSID.equals("\""+routers60GSSID+"\"")));
    }

    /**
     * Returns the stored flag as it stands; nothing here recomputes it.
     */
    public static boolean isRouterWifi() {
        NtgrLogger.ntgrLog("RemoteHelper","isRouterWifi : "+isRouterWifi);
        return isRouterWifi;
    }

    public static void setIsRouterWifi(boolean isRouterWifi) {
        NtgrLogger.ntgrLog("RemoteHelper","setIsRouterWifi : "+isRouterWifi);
        RemoteHelper.isRouterWifi = isRouterWifi;
    }

    /**
     * An interface to be implemented by the receiving class.
     */
    public interface RemoteClaimAPICallback {

        void success();

        void failure();

        /**
         * Called for a 400 or 403 claim response, or for a failure message containing "403
         * Forbidden" or "400". Remote-enabled status is already saved before the call.
         */
        void alreadyClaimed();

        /**
         * Called when a claim gets a 401 without Set-Cookie that carries one of the listed
         * X-Error-Code values.
         */
        void ssoFailure();
    }

    /**
     * Outcomes for the device-list and release requests. There is no alreadyClaimed case.
     * updateRemoteDeviceList can call failure for a bad item and still call success after the
     * loop.
     */
    public interface RemoteDeviceListAPICallback{

        void success();

        void failure();

        /**
         * Reached only through handleGenieCloudErrorResponse's code-specific 400, 401 and 403
         * cases.
         */
        void ssoFailure();
    }
}
