/*
 * Wraps the LTE requests of DeviceAPIController in per-operation callbacks and passes unrequested
 * LTE results on to named listeners. Each request method stores the caller's callback in a field
 * of its own, logs, and sends the request. The controller later calls the matching result method
 * on this object, which picks success, failure or a code-specific outcome, invokes the callback
 * once and clears its field. A few results that arrive with no callback waiting go to every
 * registered LteDataChangeListener instead. Some results also write into the shared
 * RouterStatusModel before anyone is told.
 */
package com.torvilor.netgearup.lte.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.lte.ApnSetting;
import com.torvilor.netgearup.core.model.vo.lte.BroadbandInfo;
import com.torvilor.netgearup.core.model.vo.lte.SmsList;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as both sender and receiver: the send calls go out through deviceApiController, and the
 * result overrides come back through the LteCallbackHandler interface once
 * registerLteHandlerCallbacks has handed this object over.
 */
public class LteHandler extends BaseHandler implements DeviceAPIController.LteCallbackHandler {
    private static final String TAG = "LteHandler";
    //LTE Specific Objects
    private DeviceAPIController deviceApiController;
    /**
     * Each slot holds one callback, not a queue. Calling a request again before its result arrives
     * replaces the earlier callback, and that earlier callback is never invoked. A null slot means
     * no request of that kind is waiting.
     */
    private GetWirelessBroadbandInfoCallback getWirelessBroadbandInfoCallback;
    private EnterSimPinCallback enterSimPinCallback;
    private EnterSimPukCallback enterSimPukCallback;
    private GetApnSettingCallback apnSettingCallback;
    private SetApnSettingCallback setApnSettingCallback;
    private GetBandRegionCallback getBandRegionCallback;
    private SetBandRegionCallback setBandRegionCallback;
    private SetConnectionTypeCallback setConnectionTypeCallback;
    private GetConnectionTypeCallback getConnectionTypeCallback;
    private SetSimPinModeCallback setSimPinModeCallback;
    private GetSimPinModeCallback getSimPinModeCallback;
    private ChangePinCodeCallback changePinCodeCallback;
    private GetNetworkModeCallback getNetworkModeCallback;
    private SetNetworkModeCallback setNetworkModeCallback;
    private SetNetworkProviderCallback setNetworkProviderCallback;
    private GetNetworkProviderListCallback getNetworkProviderListCallback;
    /**
     * The shared model that getAdvanceInfoResult and populateSMSDetails write into before they
     * notify anyone.
     */
    private RouterStatusModel routerStModel;
    /**
     * Keyed by listener name, so a second listener registered under an existing name replaces the
     * first. ConcurrentHashMap rejects null keys and values. Its iteration does not throw if
     * listeners are added or removed while a result is being dispatched.
     */
    private ConcurrentHashMap<String, LteDataChangeListener> lteDataChangeListenerHashMap = new ConcurrentHashMap<>();
    private GetAdvanceInfoCallback getAdvanceInfoCallback;
    private GetSmsInfoCallback getSmsInfoCallback;

    /**
     * All collaborators go to BaseHandler. Only the device controller and the router status model
     * are also kept here, under their own field names.
     */
    public LteHandler(@NonNull ApplicationLifecycleHandler appLifecycleHandler, @NonNull Context appContext,
                      @NonNull ConnectivityController connectivityController,
                      @NonNull DeviceAPIController deviceAPIController, @NonNull LocalStorageModel localStorageModel,
                      @NonNull RouterStatusModel routerStatusModel, @NonNull NavController navController,
                      @NonNull UpController upController) {
        super(appContext, appLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
        this.deviceApiController = deviceAPIController;
        this.routerStModel = routerStatusModel;
    }

    /**
     * Passes this object with a fixed string key. unRegisterLteHandlerCallbacks uses the same
     * literal, so change both together.
     */
    public void registerLteHandlerCallbacks() {
        deviceApiController.registerLteCallBackHandler(this, "com.torvilor.netgearup.core.handler.LteHandler");
    }

    public void unRegisterLteHandlerCallbacks() {
        deviceApiController.unregisterLteCallBackHandler("com.torvilor.netgearup.core.handler.LteHandler");
    }

    /**
     * Listeners are notified only by the broadcasting result methods. Broadband info, connection
     * type and SMS info are sent when no request is pending; internet type, signal bar and PS
     * service are sent on every success.
     */
    public void registerLteDataChangeListener(@NonNull String dataListenerName, @NonNull LteDataChangeListener dataChangeListener) {
        lteDataChangeListenerHashMap.put(dataListenerName, dataChangeListener);
    }

    /**
     * Removing a name that was never registered has no effect.
     */
    public void unRegisterLteDataChangeListener(@NonNull String dataListenerName) {
        lteDataChangeListenerHashMap.remove(dataListenerName);
    }

    /**
     * The caller learns only success or failure. The BroadbandInfo itself reaches listeners, and
     * only when the result arrives with no callback waiting.
     */
    public void getWirelessBroadbandInfo(@NonNull GetWirelessBroadbandInfoCallback callback) {
        this.getWirelessBroadbandInfoCallback = callback;
        NtgrLogger.ntgrLog(TAG, "GetWirelessBroadbandInfo");
        deviceApiController.sendGetWirelessBroadbandInfo();
    }

    /**
     * Takes one of two paths. A pending request gets its callback, and then the slot is cleared.
     * Otherwise the result is treated as a pushed update and sent to every listener, but only on
     * success. A failed update with nothing pending is just logged.
     */
    @Override
    public void getWirelessBroadbandInfoResult(boolean success, @NonNull String responseCode, @NonNull BroadbandInfo broadbandInfo) {
        if (getWirelessBroadbandInfoCallback != null) {
            if (success) {
                getWirelessBroadbandInfoCallback.success();
            } else {
                getWirelessBroadbandInfoCallback.failure();
            }
            // The slot is cleared after the callback returns, so the next unrequested result goes
            // to the listeners. A new request of this kind started from inside the callback would
            // have its slot cleared here as well.
            getWirelessBroadbandInfoCallback = null;
        } else {
            if (success) {
                for (LteDataChangeListener dataChangeListener : lteDataChangeListenerHashMap.values()) {
                    dataChangeListener.wirelessBroadbandInfoChange(success, broadbandInfo);
                }
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        }
    }

    /**
     * The PIN is forwarded as given; no length or digit check happens here.
     */
    public void enterSimPin(@NonNull String pinCode, @NonNull EnterSimPinCallback enterSimPinCallback) {
        this.enterSimPinCallback = enterSimPinCallback;
        NtgrLogger.ntgrLog(TAG, "EnterSimPin");
        deviceApiController.sendEnterSIMPIN(pinCode);
    }

    /**
     * Example: success false with responseCode "901" and retriesRemaining 2 calls incorrectPin(2).
     * The same failure with any other code calls failure(), and the count is dropped. With no
     * pending callback the result is ignored, not broadcast.
     */
    @Override
    public void enterSimPinResult(boolean success, @NonNull String responseCode, int retriesRemaining) {
        if (enterSimPinCallback != null) {
            if (success) {
                enterSimPinCallback.success(retriesRemaining);
            } else {
                if (responseCode.equals("901")) {
                    enterSimPinCallback.incorrectPin(retriesRemaining);
                } else {
                    enterSimPinCallback.failure();
                }
            }
            enterSimPinCallback = null;
        }
    }

    /**
     * The PUK and the new PIN go to the controller in one request, PUK first.
     */
    public void enterSimPuk(@NonNull String pukCode, @NonNull String pinCode, @NonNull EnterSimPukCallback enterSimPukCallback) {
        this.enterSimPukCallback = enterSimPukCallback;
        NtgrLogger.ntgrLog(TAG, "EnterSimPuk");
        deviceApiController.sendEnterSIMPUK(pukCode, pinCode);
    }

    /**
     * Has the same shape as enterSimPinResult but is keyed on "902", which routes to incorrectPuk
     * with the remaining retries; any other failure code goes to failure().
     */
    @Override
    public void enterSimPukResult(boolean success, @NonNull String responseCode, int retriesRemaining) {
        if (enterSimPukCallback != null) {
            if (success) {
                enterSimPukCallback.success(retriesRemaining);
            } else {
                if (responseCode.equals("902")) {
                    enterSimPukCallback.incorrectPuk(retriesRemaining);
                } else {
                    enterSimPukCallback.failure();
                }
            }
            enterSimPukCallback = null;
        }
    }

    /**
     * The callback is stored in apnSettingCallback, the one getter slot without a get prefix in
     * its name.
     */
    public void getApnSetting(@NonNull GetApnSettingCallback apnSettingCallback) {
        this.apnSettingCallback = apnSettingCallback;
        NtgrLogger.ntgrLog(TAG, "getAPNSetting");
        deviceApiController.sendGetAPNSetting();
    }

    /**
     * Failures split three ways: "903" goes to autoAPNInProgress, "904" to autoAPNFails, and every
     * other code to failure(). The callback receives no APN values, only the outcome.
     */
    @Override
    public void getApnSettingResult(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "GetAPNResponse");
        if (apnSettingCallback != null) {
            if (success) {
                apnSettingCallback.success();
            } else {
                if (responseCode.equals("903")) {
                    apnSettingCallback.autoAPNInProgress();
                } else if (responseCode.equals("904")) {
                    apnSettingCallback.autoAPNFails();
                } else {
                    apnSettingCallback.failure();
                }
            }
            apnSettingCallback = null;
        }
    }

    /**
     * The ApnSetting object is handed to the controller as passed in; its result is mapped to
     * plain success or failure.
     */
    public void setApnSetting(@NonNull SetApnSettingCallback setApnSettingCallback, @NonNull ApnSetting apnSetting) {
        this.setApnSettingCallback = setApnSettingCallback;
        NtgrLogger.ntgrLog(TAG, "setAPNSetting");
        deviceApiController.sendSetAPNSetting(apnSetting);
    }

    @Override
    public void setApnSettingResult(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "SetAPNResponse");
        if (setApnSettingCallback != null) {
            if (success) {
                setApnSettingCallback.success();
            } else {
                setApnSettingCallback.failure();
            }
            setApnSettingCallback = null;
        }
    }

    public void getConnectionType(@NonNull GetConnectionTypeCallback getConnectionTypeCallback) {
        this.getConnectionTypeCallback = getConnectionTypeCallback;
        NtgrLogger.ntgrLog(TAG, "getConnectionType");
        deviceApiController.sendGetConnectionType();
    }

    /**
     * Like the broadband result, an unrequested success is forwarded to listeners as
     * connectionTypeChange(true). An unrequested failure is dropped without the log line the
     * broadband path writes.
     */
    @Override
    public void getConnectionTypeResult(boolean success, @NonNull String responseCode) {
        if (getConnectionTypeCallback != null) {
            if (success) {
                getConnectionTypeCallback.success();
            } else {
                getConnectionTypeCallback.failure();
            }
            getConnectionTypeCallback = null;
        } else {
            if (success) {
                for (LteDataChangeListener dataChangeListener : lteDataChangeListenerHashMap.values()) {
                    dataChangeListener.connectionTypeChange(success);
                }
            }
        }
    }

    /**
     * Has no callback slot: every success goes to all listeners, and failures are ignored.
     */
    @Override
    public void getCurrentInternetTypeResult(boolean success, @NonNull String responseCode) {
        if (success) {
            for (LteDataChangeListener dataChangeListener : lteDataChangeListenerHashMap.values()) {
                dataChangeListener.currentInternetTypeChange(success);
            }
        }
    }

    /**
     * Follows the same pattern as getCurrentInternetTypeResult: only successes are broadcast, and
     * each listener receives true.
     */
    @Override
    public void getSignalStrengthBarResult(boolean success, @NonNull String responseCode) {
        if (success) {
            for (LteDataChangeListener dataChangeListener : lteDataChangeListenerHashMap.values()) {
                dataChangeListener.signalStrengthBarChange(success);
            }
        }
    }

    @Override
    public void simStatusResults(boolean success, @NonNull String responseCode, @NonNull String simStatus) {
    }

    public void getSimPinMode(@NonNull GetSimPinModeCallback getSimPinModeCallback) {
        this.getSimPinModeCallback = getSimPinModeCallback;
        NtgrLogger.ntgrLog(TAG, "getSimPinMode");
        deviceApiController.sendGetSimPinMode();
    }

    /**
     * This is the only getter that passes a value back: on success, ppmValue reaches the callback
     * as the string the controller supplied.
     */
    @Override
    public void getSimPinModeResult(boolean success, @NonNull String responseCode, @NonNull String ppmValue) {
        if (getSimPinModeCallback != null) {
            if (success) {
                getSimPinModeCallback.success(ppmValue);
            } else {
                getSimPinModeCallback.failure();
            }
            getSimPinModeCallback = null;
        }
    }

    /**
     * The PIN is sent together with the mode change. A wrong PIN comes back as code "901" in
     * setSimPinModeResult.
     */
    public void setSimPinMode(@NonNull String simPinMode, @NonNull String pinCode, @NonNull SetSimPinModeCallback setSimPinModeCallback) {
        this.setSimPinModeCallback = setSimPinModeCallback;
        NtgrLogger.ntgrLog(TAG, "setSimPinMode");
        deviceApiController.sendSetSimPinMode(simPinMode, pinCode);
    }

    /**
     * Unlike enterSimPinResult, success carries no retry count; only the "901" failure passes
     * retriesRemaining on.
     */
    @Override
    public void setSimPinModeResult(boolean success, @NonNull String responseCode, int retriesRemaining) {
        if (setSimPinModeCallback != null) {
            if (success) {
                setSimPinModeCallback.success();
            } else {
                if (responseCode.equals("901")) {
                    setSimPinModeCallback.incorrectPin(retriesRemaining);
                } else {
                    setSimPinModeCallback.failure();
                }
            }
            setSimPinModeCallback = null;
        }
    }

    /**
     * Mind the argument order: the new PIN comes first and the old PIN second, both here and in
     * sendChangeSimPin.
     */
    public void changeSimPin(@NonNull String newPinCode, @NonNull String oldPinCode, @NonNull ChangePinCodeCallback changePinCodeCallback) {
        this.changePinCodeCallback = changePinCodeCallback;
        NtgrLogger.ntgrLog(TAG, "changePinCode");
        deviceApiController.sendChangeSimPin(newPinCode, oldPinCode);
    }

    /**
     * Maps results the same way as setSimPinModeResult: "901" goes to incorrectPin with the count,
     * and anything else to failure().
     */
    @Override
    public void changePinCodeResult(boolean success, @NonNull String responseCode, int retriesRemaining) {
        if (changePinCodeCallback != null) {
            if (success) {
                changePinCodeCallback.success();
            } else {
                if (responseCode.equals("901")) {
                    changePinCodeCallback.incorrectPin(retriesRemaining);
                } else {
                    changePinCodeCallback.failure();
                }
            }
            changePinCodeCallback = null;
        }
    }

    public void getBandRegion(@NonNull GetBandRegionCallback getBandRegionCallback) {
        this.getBandRegionCallback = getBandRegionCallback;
        NtgrLogger.ntgrLog(TAG, "getBandRegion");
        deviceApiController.sendGetBandRegion();
    }

    /**
     * Does a plain success/failure mapping; the response code is not inspected, and an unrequested
     * result is ignored.
     */
    @Override
    public void getBandRegionResult(boolean success, @NonNull String respnseCode) {
        if (getBandRegionCallback != null) {
            if (success) {
                getBandRegionCallback.success();
            } else {
                getBandRegionCallback.failure();
            }
            getBandRegionCallback = null;
        }
    }

    /**
     * The region is an int passed straight through; no range check happens here.
     */
    public void setBandRegion(int bandRegion, @NonNull SetBandRegionCallback setBandRegionCallback) {
        this.setBandRegionCallback = setBandRegionCallback;
        NtgrLogger.ntgrLog(TAG, "setBandRegion");
        deviceApiController.sendSetBandRegion(bandRegion);
    }

    @Override
    public void setBandRegionResults(boolean success, @NonNull String responseCode) {
        if (setBandRegionCallback != null) {
            if (success) {
                setBandRegionCallback.success();
            } else {
                setBandRegionCallback.failure();
            }
            setBandRegionCallback = null;
        }
    }

    /**
     * The callback comes first and the connection type second, the reverse of the order most other
     * setters here use.
     */
    public void setConnectionType(@NonNull SetConnectionTypeCallback setConnectionTypeCallback, @NonNull String connType) {
        this.setConnectionTypeCallback = setConnectionTypeCallback;
        NtgrLogger.ntgrLog(TAG, "setConnectionType");
        deviceApiController.sendSetConnectionType(connType);
    }

    /**
     * Unlike getConnectionTypeResult, nothing is broadcast when no request is pending.
     */
    @Override
    public void setConnectionTypeResult(boolean success, @NonNull String responseCode) {
        if (setConnectionTypeCallback != null) {
            if (success) {
                setConnectionTypeCallback.success();
            } else {
                setConnectionTypeCallback.failure();
            }
            setConnectionTypeCallback = null;
        }
    }

    public void setNetworkMode(@NonNull String networkMode, @NonNull SetNetworkModeCallback setNetworkModeCallback) {
        this.setNetworkModeCallback = setNetworkModeCallback;
        NtgrLogger.ntgrLog(TAG, "setNetworkMode");
        deviceApiController.sendSetNetworkMode(networkMode);
    }

    /**
     * Logs on every result, even when no callback is waiting, before mapping success or failure.
     */
    @Override
    public void setNetworkModeResult(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "SetNetworkMode");
        if (setNetworkModeCallback != null) {
            if (success) {
                setNetworkModeCallback.success();
            } else {
                setNetworkModeCallback.failure();
            }
            setNetworkModeCallback = null;
        }
    }

    public void getNetworkMode(@NonNull GetNetworkModeCallback getnetworkModeCallback) {
        this.getNetworkModeCallback = getnetworkModeCallback;
        NtgrLogger.ntgrLog(TAG, "getNetworkMode");
        deviceApiController.sendGetNetworkMode();
    }

    /**
     * Only success or failure is reported; the response code is not used to pick an outcome.
     */
    @Override
    public void getNetworkModeResult(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "GetNetworkMode");
        if (getNetworkModeCallback != null) {
            if (success) {
                getNetworkModeCallback.success();
            } else {
                getNetworkModeCallback.failure();
            }
            getNetworkModeCallback = null;
        }
    }

    /**
     * plmn and conntype are forwarded in that order.
     */
    public void setNetworkProvider(@NonNull String plmn, @NonNull String conntype, @NonNull SetNetworkProviderCallback setNetworkProviderCallback) {
        this.setNetworkProviderCallback = setNetworkProviderCallback;
        NtgrLogger.ntgrLog(TAG, "setNetworkProvider");
        deviceApiController.sendSetNetworkProvider(plmn, conntype);
    }

    @Override
    public void setNetworkProviderResult(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "SetNetworkProvider");
        if (setNetworkProviderCallback != null) {
            if (success) {
                setNetworkProviderCallback.success();
            } else {
                setNetworkProviderCallback.failure();
            }
            setNetworkProviderCallback = null;
        }
    }

    public void getNetworkProviderList(@NonNull GetNetworkProviderListCallback getNetworkProviderListCallback) {
        this.getNetworkProviderListCallback = getNetworkProviderListCallback;
        NtgrLogger.ntgrLog(TAG, "getNetworkProviderList");
        deviceApiController.sendGetNetworkProviderList();
    }

    /**
     * A failure with code "1" goes to scanning(), and any other failure code to failure(). Either
     * way the slot is cleared, so a caller that wants a later list after scanning must call
     * getNetworkProviderList again with a callback.
     */
    @Override
    public void getNetworkProviderListResult(boolean success, @NonNull String responseCode) {
        NtgrLogger.ntgrLog(TAG, "GetNetworkProviderList");
        if (getNetworkProviderListCallback != null) {
            if (success) {
                getNetworkProviderListCallback.success();
            } else {
                if (responseCode.equals("1")) {
                    getNetworkProviderListCallback.scanning();
                } else {
                    getNetworkProviderListCallback.failure();
                }
            }
            getNetworkProviderListCallback = null;
        }
    }

    /**
     * Only broadcasts; failures are ignored, and there is no callback slot.
     */
    @Override
    public void getPSServiceResult(boolean success, @NonNull String responseCode) {
        if (success) {
            for (LteDataChangeListener dataChangeListener : lteDataChangeListenerHashMap.values()) {
                dataChangeListener.psServiceChange(success);
            }
        }
    }

    /**
     * Every method except wirelessBroadbandInfoChange carries only the success flag, so listeners
     * read any other data from where the handler stored it. Every call in this class sits inside a
     * success branch, so the flag delivered is always true.
     */
    public interface LteDataChangeListener {
       void wirelessBroadbandInfoChange(boolean success, @NonNull BroadbandInfo broadbandInfo);
       void connectionTypeChange(boolean success);
       void currentInternetTypeChange(boolean success);
       void signalStrengthBarChange(boolean success);
       void smsInfoChange(boolean success);
       void psServiceChange(boolean success);
    }

    public void getAdvanceInfo(@NonNull GetAdvanceInfoCallback getAdvanceInfoCallback) {
        this.getAdvanceInfoCallback = getAdvanceInfoCallback;
        NtgrLogger.ntgrLog(TAG, "getAdvanceInfo");
        deviceApiController.sendGetAdvanceInfo();
    }

    /**
     * MCC and MNC are stored in routerStModel before success() runs, so the callback can read them
     * from the model. On failure the previous values stay. With no pending callback the result is
     * dropped, and the model is not updated.
     */
    @Override
    public void getAdvanceInfoResult(boolean success, @NonNull String responseCode, @NonNull String MCC, @NonNull String MNC) {
        NtgrLogger.ntgrLog(TAG, "GetAdvanceInfoResult");
        if (getAdvanceInfoCallback != null) {
            if (success) {
                routerStModel.setMcc(MCC);
                routerStModel.setMnc(MNC);
                getAdvanceInfoCallback.success();
            } else {
                getAdvanceInfoCallback.failure();
            }
            getAdvanceInfoCallback = null;
        }
    }


    /**
     * A pending callback gets the model update and then success(). Otherwise a success updates the
     * model and notifies every listener through smsInfoChange.
     */
    @Override
    public void getSmsInfoResult(boolean success, @NonNull ArrayList<SmsList> smsList, @NonNull String unreadMsg, @NonNull String msgCount) {
        NtgrLogger.ntgrLog(TAG, "GetSmsInfoResult");
        if (getSmsInfoCallback != null) {
            if (success) {
                populateSMSDetails(smsList,unreadMsg,msgCount);
                getSmsInfoCallback.success();
            } else {
                getSmsInfoCallback.failure();
            }
            getSmsInfoCallback = null;
        } else {
            // The model is updated before the listeners are notified, as for a pending request, so
            // during smsInfoChange the RouterStatusModel holds the new SMS data.
            if (success) {
                populateSMSDetails(smsList,unreadMsg,msgCount);
                for (LteDataChangeListener dataChangeListener : lteDataChangeListenerHashMap.values()) {
                    dataChangeListener.smsInfoChange(success);
                }
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        }
    }

    /**
     * Writes all three values only when the list has at least one entry. A null or empty list
     * leaves the earlier list, unread count and message count in the model untouched, even though
     * the callers still report success. For example, an empty list with new counts keeps the old
     * counts.
     */
    private void populateSMSDetails(ArrayList<SmsList> smsList, String unreadMsg, String msgCount) {
        if (smsList!=null && !smsList.isEmpty()) {
            routerStModel.setSmsLists(smsList);
            routerStModel.setUnreadMsg(unreadMsg);
            routerStModel.setMsgCount(msgCount);
        }
    }

    /**
     * Each request takes one of these callback interfaces. Exactly one of its methods is called
     * per result that arrives while the callback is pending.
     */
    public interface GetWirelessBroadbandInfoCallback {
        void success();
        void failure();
    }

    /**
     * retriesRemaining is passed on success and on incorrectPin, exactly as the controller
     * reported it.
     */
    public interface EnterSimPinCallback {
        void success(int retriesRemaining);
        void incorrectPin(int retriesRemaining);
        void failure();
    }

    /**
     * incorrectPuk is chosen for code "902"; its retriesRemaining is the count the controller
     * reported.
     */
    public interface EnterSimPukCallback {
        void success(int retriesRemaining);
        void incorrectPuk(int retriesRemaining);
        void failure();
    }

    /**
     * autoAPNInProgress and autoAPNFails are failure outcomes chosen by response code, not
     * separate requests.
     */
    public interface GetApnSettingCallback {
        void success();
        void failure();
        void autoAPNInProgress();
        void autoAPNFails();
    }

    public interface SetApnSettingCallback {
        void success();
        void failure();
    }

    public interface GetBandRegionCallback {
        void success();
        void failure();
    }

    public interface SetBandRegionCallback {
        void success();
        void failure();
    }

    public interface GetConnectionTypeCallback {
        void success();
        void failure();
    }

    public interface SetConnectionTypeCallback {
        void success();
        void failure();
    }

    /**
     * incorrectPin is chosen for code "901"; success carries no count.
     */
    public interface SetSimPinModeCallback {
        void success();
        void incorrectPin(int retriesRemaining);
        void failure();
    }

    /**
     * ppmValue arrives as a string and is not parsed by the handler.
     */
    public interface GetSimPinModeCallback {
        void success(@NonNull String ppmValue);
        void failure();
    }

    public interface ChangePinCodeCallback {
        void success();
        void incorrectPin(int retriesRemaining);
        void failure();
    }

    public interface GetNetworkModeCallback {
        void success();
        void failure();
    }

    public interface SetNetworkModeCallback {
        void success();
        void failure();
    }

    public interface SetNetworkProviderCallback {
        void success();
        void failure();
    }

    /**
     * scanning() is a failure outcome selected by code "1". The slot is cleared with it, so this
     * callback receives nothing further.
     */
    public interface GetNetworkProviderListCallback {
        void success();
        void failure();
        void scanning();
    }

    /**
     * By the time success() runs, the MCC and MNC from the result are already in
     * RouterStatusModel.
     */
    public interface GetAdvanceInfoCallback {
        void success();
        void failure();
    }

    /**
     * Used by getSmsInfoResult. On success, the SMS data is in RouterStatusModel before success()
     * is called, provided the list was non-empty.
     */
    public interface GetSmsInfoCallback {
        void success();
        void failure();
    }
}
