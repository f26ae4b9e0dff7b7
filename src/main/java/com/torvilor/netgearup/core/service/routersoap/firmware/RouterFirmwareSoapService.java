package com.torvilor.netgearup.core.service.routersoap.firmware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;

/**
 * Turns each intent action into one SOAP call to the router and answers with one broadcast under
 * the matching RESPONSE_ name. The debug actions send the same requests as the normal ones but
 * answer under the separate _DEBUG names, so receivers of one kind never see the other's results.
 */
public class RouterFirmwareSoapService extends RouterBaseSoapService {
    // -----------------------------------------------------------------------------------------------
    // Constants.
    // -----------------------------------------------------------------------------------------------
    public static final String CLASS_NAME = RouterFirmwareSoapService.class.getSimpleName();

    // Service namespace.
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    public static final String CABLE_SOAP_SERVICE_NAMESPACE  = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";

    // Soap actions.
    public static final String SOAP_ACTION_CHECK_FIRMWARE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#CheckAppNewFirmware";
    public static final String SOAP_ACTION_UPDATE_FIRMWARE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1#UpdateNewFirmware";
    /**
     * Each SOAP action must be its namespace, then "#", then the method name. This one uses the
     * DeviceInfo namespace (CABLE_SOAP_SERVICE_NAMESPACE), not DeviceConfig, so change it together
     * with that namespace and METHOD_NAME_GET_FW_STATUS.
     */
    public static final String SOAP_ACTION_GET_FW_STATUS = "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetCableFwDownloadStatus";

    // Soap Method names
    public static final String METHOD_NAME_CHECK_FIRMWARE = "CheckAppNewFirmware";
    public static final String METHOD_NAME_UPDATE_FIRMWARE = "UpdateNewFirmware";
    public static final String METHOD_NAME_GET_FW_STATUS = "GetCableFwDownloadStatus";


    // Response names.
    public static final String RESPONSE_ROUTER_CHECK_FIRMWARE = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CHECK_FIRMWARE";
    public static final String RESPONSE_ROUTER_UPDATE_FIRMWARE = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_UPDATE_FIRMWARE";
    /**
     * Receivers must filter on this exact string. It does not follow the pattern of the other
     * response names, so don't build it from them.
     */
    public static final String RESPONSE_ROUTER_UPDATE_FIRMWARE_CABLE = "com.dragonflow.android.orbicore.service.action.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_CABLE";
    public static final String RESPONSE_ROUTER_CHECK_FIRMWARE_DEBUG = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_CHECK_FIRMWARE_DEBUG";
    public static final String RESPONSE_ROUTER_UPDATE_FIRMWARE_DEBUG = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_UPDATE_FIRMWARE_DEBUG";

    // Service actions.
    public static final String ACTION_ACTION_ROUTER_CHECK_FIRMWARE = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_CHECK_FIRMWARE";
    public static final String ACTION_ACTION_ROUTER_UPDATE_FIRMWARE = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE";
    public static final String ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_CABLE = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_CABLE";
    public static final String ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG";
    public static final String ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG";

    // Extra key response.
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    public static final String EXTRA_RESPONSE_REBOOT_TIME = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_REBOOT_TIME";
    public static final String EXTRA_RESPONSE_ROUTER_FIRMWARE_CURRENT_VERSION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CURRENT_VERSION";
    public static final String EXTRA_RESPONSE_ROUTER_FIRMWARE_NEW_VERSION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_NEW_VERSION";
    public static final String EXTRA_RESPONSE_ROUTER_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_RESPONSE_CODE";
    public static final String EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS";
    public static final String EXTRA_RESPONSE_CMFW_DOWNLOAD_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CMFW_DOWNLOAD_STATUS";

    // General extras.
    public static final String EXTRA_CHECK_DURATION = "com.torvilor.netgearup.core.service.EXTRA_CHECK_DURATION";

    //Firmware check attempt limit
    public static final int FIRMWARE_ATTEMPT_LIMIT = 1;

    // Properties.
    public static final String PROPERTY_REBOOT_TIME = "RebootTime";

    public RouterFirmwareSoapService() {
        super("RouterAuthenticateSoapService");
    }

    /**
     * Starts this service to perform action Check Firmware with the given parameters. If the service is already
     * performing a task this action will be queued.
     * <p>
     * To receive the results of the operation, a {@link BroadcastReceiver} is needed to handle the
     * {@link #RESPONSE_ROUTER_CHECK_FIRMWARE} intent.
     *
     * @param context  The context. Cannot be null.
     * @param receiver The broadcast receiver used to receive the result. Cannot be null.
     * @param soapPort The port of the soap service.
     * @param timeoutMillis The timeout in milliseconds.
     */
    public static void startRouterCheckUpdate(@NonNull Context context,
                                              @NonNull BroadcastReceiver receiver,
                                              int soapPort,
                                              int timeoutMillis) {
        // Build intent.
        Intent requestIntent = new Intent(context, RouterFirmwareSoapService.class);
        requestIntent.setAction(ACTION_ACTION_ROUTER_CHECK_FIRMWARE);
        // This key and the timeout key below differ in one path segment ("routersoap"). Each must
        // match, character for character, the key read in onHandleIntent, or the default is used
        // instead.
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        // Integer division gives whole seconds, rounded down: 6500 ms becomes 6, and anything
        // under 1000 ms becomes 0.
        requestIntent.putExtra(EXTRA_CHECK_DURATION,timeoutMillis/1000);
        ActivityUtils.startService(context, receiver, requestIntent);
    }

    /**
     * Same request as startRouterCheckUpdate. updateTask is sent back unchanged in the debug
     * response, so the receiver can tell which flow asked.
     */
    public static void startRouterCheckUpdateDebug(@NonNull Context context,
                                              @NonNull BroadcastReceiver receiver,
                                              int soapPort,
                                              int timeoutMillis, boolean updateTask) {
        // Build intent.
        Intent requestIntent = new Intent(context, RouterFirmwareSoapService.class);
        requestIntent.setAction(ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        requestIntent.putExtra(EXTRA_FROM_UPDATE_TASK, updateTask);
        requestIntent.putExtra(EXTRA_CHECK_DURATION,timeoutMillis/1000);
        ActivityUtils.startService(context, receiver, requestIntent);
    }

    /**
     * Starts this service to perform action Update Firmware with the given parameters. If the service is already
     * performing a task this action will be queued.
     * <p>
     * To receive the results of the operation, a {@link BroadcastReceiver} is needed to handle the
     * {@link #RESPONSE_ROUTER_UPDATE_FIRMWARE} intent.
     *
     * @param context  The context. Cannot be null.
     * @param receiver The broadcast receiver used to receive the result. Cannot be null.
     * @param soapPort The port of the soap service.
     * @param timeoutMillis The timeout in milliseconds.
     */
    public static void startRouterUpdate(@NonNull Context context,
                                       @NonNull BroadcastReceiver receiver,
                                       int soapPort,
                                       int timeoutMillis) {
        // Build intent.
        Intent requestIntent = new Intent(context, RouterFirmwareSoapService.class);
        requestIntent.setAction(ACTION_ACTION_ROUTER_UPDATE_FIRMWARE);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        ActivityUtils.startService(context, receiver, requestIntent);
    }

    /**
     * Same as startRouterUpdate, except that the answer also carries the response code.
     */
    public static void startRouterUpdateDebug(@NonNull Context context,
                                         @NonNull BroadcastReceiver receiver,
                                         int soapPort,
                                         int timeoutMillis) {
        // Build intent.
        Intent requestIntent = new Intent(context, RouterFirmwareSoapService.class);
        requestIntent.setAction(ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        ActivityUtils.startService(context, receiver, requestIntent);
    }

    /**
     * Starts this service to get the cable modem firmware download status with the given parameters. If the
     * service is already performing a task this action will be queued.
     * <p>
     * To receive the results of the operation, a {@link BroadcastReceiver} is needed to handle the
     * {@link #RESPONSE_ROUTER_UPDATE_FIRMWARE_CABLE} intent.
     *
     * @param context  The context. Cannot be null.
     * @param receiver The broadcast receiver used to receive the result. Cannot be null.
     * @param soapPort The port of the soap service.
     * @param timeoutMillis The timeout in milliseconds.
     */
    public static void startGetCMFWDownloadStatus(@NonNull Context context,
                                                  @NonNull BroadcastReceiver receiver,
                                         int soapPort,
                                         int timeoutMillis) {
        // Build intent.
        Intent requestIntent = new Intent(context, RouterFirmwareSoapService.class);
        requestIntent.setAction(ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_CABLE);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        requestIntent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        ActivityUtils.startService(context, receiver, requestIntent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent is dropped, and no broadcast is sent for it.
        if (intent != null) {
            // Extract data from the intent.
            String action = intent.getAction();
            // If the extras are missing, port 80 and a 6000 ms timeout are used.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeoutMillis = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // The value is in seconds. Only the two check starters put it, and they always do. So
            // the fallback of 6000 applies only to intents built some other way.
            int checkDurationSecond = intent.getIntExtra(EXTRA_CHECK_DURATION, 6000);
            // Only the debug check starter sets this. Every other action reads false.
            boolean isFromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            // Decide what action to execute and do it.
            if (ACTION_ACTION_ROUTER_CHECK_FIRMWARE.equals(action)) {
                handleActionCheckFirmwareUpdate(soapPort, timeoutMillis,checkDurationSecond);
            } else if (ACTION_ACTION_ROUTER_UPDATE_FIRMWARE.equals(action)) {
                handleActionUpdateFirmware(soapPort, timeoutMillis);
            } else if (ACTION_ACTION_ROUTER_CHECK_FIRMWARE_DEBUG.equals(action)) {
                handleActionCheckFirmwareUpdateDebug(soapPort, timeoutMillis,isFromUpdateTask,checkDurationSecond);
            } else if (ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_DEBUG.equals(action)) {
                handleActionUpdateFirmwareDebug(soapPort, timeoutMillis);
            }else if (ACTION_ACTION_ROUTER_UPDATE_FIRMWARE_CABLE.equals(action)) {
                handleActionGetCMFWDownloadStatus(soapPort, timeoutMillis);
            }else {
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * Handle action Get Firmware update status.
     *
     */
    public final void handleActionGetCMFWDownloadStatus(int soapPort,
                                          int timeoutMillis) {

        // Perform the request, get the response and send it back.
        SoapObject requestSoapObject = new SoapObject(CABLE_SOAP_SERVICE_NAMESPACE,METHOD_NAME_GET_FW_STATUS);
        // Every request goes through this wrapper before the call. The check requests add their
        // properties to requestSoapObject first, so the properties go into the wrapped object.
        SoapObject dataSpace = getSerializationWithSessionId(requestSoapObject);
        // The attempt limit is FIRMWARE_ATTEMPT_LIMIT (1) for every call in this class.
        SoapResponse cmFwDownloadStatusCheckResponse = callAndReturnResults(SOAP_ACTION_GET_FW_STATUS, dataSpace, soapPort, timeoutMillis, FIRMWARE_ATTEMPT_LIMIT);
        dispatchGetCMFWDownloadStatusResponse(cmFwDownloadStatusCheckResponse);
    }

    /**
     * Handle action Check Firmware update.
     *
     */
    public final void handleActionCheckFirmwareUpdate(int soapPort,
                                                 int timeoutMillis,
                                                 int durationSeconds) {

        // Perform the request, get the response and send it back.
        SoapObject requestSoapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_CHECK_FIRMWARE);
        // The router takes this in seconds, as set by the starter: a 6000 ms timeout is sent as 6.
        requestSoapObject.addProperty("CheckDurationSecond",durationSeconds);
        SoapObject dataSpace = getSerializationWithSessionId(requestSoapObject);
        SoapResponse response = callAndReturnResults(SOAP_ACTION_CHECK_FIRMWARE, dataSpace, soapPort, timeoutMillis, FIRMWARE_ATTEMPT_LIMIT);
        dispatchFirmwareCheckResponse(response);
    }

    /**
     * Handle action Update Firmware
     *
     */
    public final void handleActionUpdateFirmware(int soapPort,
                                            int timeoutMillis) {

        // Perform the request, get the response and send it back.
        SoapObject requestSoapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_UPDATE_FIRMWARE);
        // Sent as the integer 1. The debug update sends the string "1".
        requestSoapObject.addProperty("YesOrNo", 1);
        SoapObject dataSpace = getSerializationWithSessionId(requestSoapObject);
        SoapResponse response = callAndReturnResults(SOAP_ACTION_UPDATE_FIRMWARE, dataSpace, soapPort, timeoutMillis, FIRMWARE_ATTEMPT_LIMIT);
        dispatchFirmwareUpdateResponse(response);
    }

    /**
     * Handle action Check Firmware update.
     *
     */
    public final void handleActionCheckFirmwareUpdateDebug(int soapPort,
                                                 int timeoutMillis, boolean fromUpdateTask, int checkDurationSeconds) {
        // Perform the request, get the response and send it back.
        NtgrLogger.ntgrLog(CLASS_NAME,"--->handleActionCheckFirmwareUpdate");
        // Same request as handleActionCheckFirmwareUpdate. Only the dispatch differs.
        SoapObject requestSoapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_CHECK_FIRMWARE);
        requestSoapObject.addProperty("CheckDurationSecond",checkDurationSeconds);
        SoapObject dataSpace = getSerializationWithSessionId(requestSoapObject);
        SoapResponse response = callAndReturnResults(SOAP_ACTION_CHECK_FIRMWARE, dataSpace, soapPort, timeoutMillis, FIRMWARE_ATTEMPT_LIMIT);
        dispatchFirmwareCheckResponseDebug(response, fromUpdateTask);
    }

    /**
     * Handle action Update Firmware
     */
    public final void handleActionUpdateFirmwareDebug(int soapPort,
                                            int timeoutMillis) {
        // Perform the request, get the response and send it back.
        NtgrLogger.ntgrLog(CLASS_NAME,"inside handleActionUpdateFirmware ");
        SoapObject requestSoapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_UPDATE_FIRMWARE);
        requestSoapObject.addProperty("YesOrNo", "1");
        SoapObject dataSpace = getSerializationWithSessionId(requestSoapObject);
        SoapResponse response = callAndReturnResults(SOAP_ACTION_UPDATE_FIRMWARE, dataSpace, soapPort, timeoutMillis, FIRMWARE_ATTEMPT_LIMIT);
        dispatchFirmwareUpdateResponseDebug(response);
    }

    /**
     * Dispatch the firmware response information to the Broadcast receiver.
     *
     * @param soapResponse The raw object response.
     */
    public final void dispatchFirmwareCheckResponse(@NonNull SoapResponse soapResponse) {
        // Put the results in an intent.
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ROUTER_CHECK_FIRMWARE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With no soapObject, both version extras are left out, and receivers read them as null.
        // The response code and success flag are always put.
        if (soapResponse.soapObject != null) {
            String currentVersion = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "CurrentVersion");
            String newVersion = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewVersion");
            intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_CURRENT_VERSION, currentVersion);
            intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_NEW_VERSION, newVersion);
        }
        intent.putExtra(EXTRA_RESPONSE_ROUTER_RESPONSE_CODE, soapResponse.responseCode);
        intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, soapResponse.success);

        // Dispatch the intent.
        sendBroadcast(intent);
    }

    /**
     * Dispatch the firmware update response information to the Broadcast receiver.
     *
     * @param soapResponse The raw object response.
     */
    private void dispatchFirmwareUpdateResponse(@NonNull SoapResponse soapResponse) {
        // Put the results in an intent.
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ROUTER_UPDATE_FIRMWARE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Boolean.TRUE.equals is false for both false and null. A reboot time is read only on
        // confirmed success with a body, so on failure the extra is absent.
        if (Boolean.TRUE.equals(soapResponse.success)) {
            if (soapResponse.soapObject != null) {
                String rebootTime = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
                        PROPERTY_REBOOT_TIME);
                intent.putExtra(EXTRA_RESPONSE_REBOOT_TIME, rebootTime);
            }
        }
        // Unlike the debug update broadcast, this one carries no response code.
        intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, soapResponse.success);

        // Dispatch the intent.
        sendBroadcast(intent);
    }

    /**
     * Dispatch the firmware response information to the Broadcast receiver for Debug purpose
     *
     * @param soapResponse The raw object response.
     */
    public final void dispatchFirmwareCheckResponseDebug(@NonNull SoapResponse soapResponse, boolean updateTask) {
        NtgrLogger.ntgrLog(CLASS_NAME,"---> dispatchFirmwareCheckResponseDebug");
        // Put the results in an intent.
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ROUTER_CHECK_FIRMWARE_DEBUG);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // updateTask is put back on every debug check response, whatever the result, so the
        // receiver can route it.
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, updateTask);
        if (soapResponse.soapObject != null) {
            String currentVersion = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "CurrentVersion");
            String newVersion = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewVersion");
            intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_CURRENT_VERSION, currentVersion);
            intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_NEW_VERSION, newVersion);
        }
        intent.putExtra(EXTRA_RESPONSE_ROUTER_RESPONSE_CODE, soapResponse.responseCode);
        intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, soapResponse.success);

        // Dispatch the intent.
        sendBroadcast(intent);
    }

    /**
     * Dispatch the firmware update response information to the Broadcast receiver for Debug purpose
     *
     * @param soapResponse The raw object response.
     */
    public final void dispatchFirmwareUpdateResponseDebug(@NonNull SoapResponse soapResponse) {
        // Put the results in an intent.
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ROUTER_UPDATE_FIRMWARE_DEBUG);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Same rule as the normal update: the reboot time is put only when success is exactly
        // Boolean.TRUE and a body exists.
        if (Boolean.TRUE.equals(soapResponse.success)) {
            if (soapResponse.soapObject != null) {
                String rebootTime = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
                        PROPERTY_REBOOT_TIME);
                intent.putExtra(EXTRA_RESPONSE_REBOOT_TIME, rebootTime);
            }
        }
        // The debug update broadcast, unlike the normal one, includes the response code.
        intent.putExtra(EXTRA_RESPONSE_ROUTER_RESPONSE_CODE, soapResponse.responseCode);
        intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, soapResponse.success);

        // Dispatch the intent.
        sendBroadcast(intent);
    }

    /**
     * The response for get firmware update status
     *
     * @param soapResponse the raw object response.
     */
    public final void dispatchGetCMFWDownloadStatusResponse(@NonNull SoapResponse soapResponse) {
        // Put the results in an intent.
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ROUTER_UPDATE_FIRMWARE_CABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String CMFWDownloadStatus;
        // With no soapObject, the status extra is absent. Only the success flag is always sent.
        if (soapResponse.soapObject != null) {
            CMFWDownloadStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,"CMFWDownloadStatus");
            intent.putExtra(EXTRA_RESPONSE_CMFW_DOWNLOAD_STATUS, CMFWDownloadStatus);
        }
        intent.putExtra(EXTRA_RESPONSE_ROUTER_FIRMWARE_CHECK_SUCCESS, soapResponse.success);

        // Dispatch the intent.
        sendBroadcast(intent);
    }
}
