/*
 * Fetches the router's attached-device list with either of two SOAP methods, broadcasts the list
 * string to the app, and stops the service after each result. onStartCommand stores each start id
 * in its intent. onHandleIntent copies that id into mCurrentStartId, adds 2000 ms to the timeout
 * and dispatches by action. The chosen method sends an empty request through the base class and
 * calls broadcastResult, which sends the result and then calls stopSelf with the saved id. Order
 * matters here: mCurrentStartId must be set from the same intent before broadcastResult runs.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceInfoServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * Unlike a service that only broadcasts, this one ends its own run through start ids once each
 * result is sent.
 */
public class RouterGetAttachDevicesService extends RouterBaseSoapService {

    /**
     * Creates the service that calls the router's SOAP service to get all attached devices.
     */
    public RouterGetAttachDevicesService() {
        super("RouterGetAttachDeviceService");
    }

    /**
     * Start id of the intent being handled, later passed to stopSelf; it stays -1 until the first
     * intent is handled. stopSelf(int) stops the service only if this id is the most recent start,
     * so a request queued behind the current one keeps the service running.
     */
    private int mCurrentStartId = -1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The start id is available only here, so it is stored in the intent for
            // onHandleIntent to read; a null intent gets no id.
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_START_ID", startId);
        }
        // Delegating to super keeps the base class's handling and return value.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Starts this service to get the attached devices.
     */
    public static void startGetAttachDevices(final Context context, final int port, final int timeoutMs, final boolean isFromUpdateTask) {
        Intent intent = new Intent(context, RouterGetAttachDevicesService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_DEVICE_GET_ATTACHED_DEVICES");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMs);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isFromUpdateTask);
        context.startService(intent);
    }

    /**
     * Starts this service to get the attached devices with GetAttachDevice2.
     */
    public static void startGetAttachDevices2(final Context context, final int port, final int timeoutMs, final boolean isFromUpdateTask) {
        Intent intent = new Intent(context, RouterGetAttachDevicesService.class);
        // Same extras as startGetAttachDevices; only the action differs, and it selects the
        // GetAttachDevice2 call.
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_DEVICE_GET_ATTACHED_DEVICES2");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMs);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isFromUpdateTask);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Set before the call so that broadcastResult stops the matching start; a missing
            // extra gives -1.
            mCurrentStartId = intent.getIntExtra("com.torvilor.netgearup.core.service.EXTRA_START_ID", -1);
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            // Missing port and timeout extras default to 80 and 6000 ms, before the increase
            // below.
            int timeoutMs = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            if ("com.torvilor.netgearup.core.service.action.ACTION_DEVICE_GET_ATTACHED_DEVICES".equals(action)) {
                boolean isFromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
                // allow extra time for the attached device list
                timeoutMs = timeoutMs + 2000;
                // The timeout is raised before the call: with the default 6000 ms the call gets
                // 8000 ms, and a caller passing 10000 gets 12000.
                getAttachDevice(port, timeoutMs, isFromUpdateTask);
            } else if ("com.torvilor.netgearup.core.service.action.ACTION_DEVICE_GET_ATTACHED_DEVICES2".equals(action)) {
                boolean isFromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
                // allow extra time for the attached device list
                timeoutMs = timeoutMs + 2000;
                // Same timeout increase as the first branch; the two branches differ only in the
                // method called.
                getAttachDevice2(port, timeoutMs, isFromUpdateTask);
            }
        }
    }

    /**
     * Handle action getAttachDevice in the provided background thread with the provided
     * parameters.
     */
    private void getAttachDevice(int port, int timeoutMs, boolean isFromUpdateTask) {
        // GetAttachDevice takes no input properties.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceInfo:1",
                "GetAttachDevice");

        SoapResult soapResult = callAndReturnResults(
                "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetAttachDevice", getSerializationWithSessionId(request), port, timeoutMs);
        Log.v(getClass().getSimpleName(), "SoapResult");

        // Each method has its own response action, so receivers can tell which method produced the
        // list.
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_ATTACHED_DEVICES", isFromUpdateTask);
    }

    /**
     * Handle action getAttachDevice2 in the provided background thread with the provided
     * parameters.
     */
    private void getAttachDevice2(int port, int timeoutMs, boolean isFromUpdateTask) {
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceInfo:1",
                "GetAttachDevice2");

        SoapResult soapResult = callAndReturnResults(
                "urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetAttachDevice2", getSerializationWithSessionId(request), port, timeoutMs);
        Log.v(getClass().getSimpleName(), "SoapResult");

        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_ATTACHED_DEVICES_2", isFromUpdateTask);
    }

    /**
     * Broadcast intent result back to app
     *
     * @param soapResult The result from SOAP service
     * @param broadcast  the broadcast intent to send to app
     */
    private void broadcastResult(SoapResult soapResult, String broadcast, boolean isFromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(broadcast);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(getPackageName());

        // append result data
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS", soapResult.success);
        // The flag is echoed on success and failure broadcasts alike.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isFromUpdateTask);

        // The list is attached only when the call succeeded and returned a body, and both methods
        // read the same NewAttachDevice property. The broadcast and the stopSelf call after it run
        // on every path, success or not.
        if (soapResult.success && null != soapResult.soapObject) { // data is returned
            String deviceArrayString = SoapParser.getPropertyAsString(soapResult.soapObject, "NewAttachDevice");
            // The device list stays one string and is not split here.
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_ARRAY_STRING", deviceArrayString);
        }
        // broadcast the result
        sendBroadcast(intent);

        // Stop service
        stopSelf(mCurrentStartId);
    }

}
