/*
 * Runs router SOAP requests that list attached devices through either GetAttachDevice or
 * GetAttachDevice2, and broadcasts each result. The two static starters pack the port, timeout and
 * update-task flag into an explicit intent. onHandleIntent reads them back, adds 2000 ms to the
 * timeout and routes by action to a handler. Each handler sends an argument-free SoapObject
 * through callAndReturnResults and passes the response to dispatchResponseIntent. That method
 * chooses parsing by the reply action: the first variant forwards the raw NewAttachDevice string,
 * and the second builds a list of AttachedDevice objects inside a Bundle.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * SOAP service to handle various action of get attached devices
 */

public class RouterGetAttachDevicesService extends RouterBaseSoapService {

    public static final String CLASS_NAME = RouterGetAttachDevicesService.class.getSimpleName();

    /**
     * Shared by both SOAP methods and used as the prefix of each SOAPAction, so the first action
     * becomes this namespace followed by "#GetAttachDevice".
     */
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";

    /*GetAttachDevice Action related constants*/

    public static final String SOAP_ACTION_GET_ATTACHED_DEVICES = SOAP_SERVICE_NAMESPACE + "#GetAttachDevice";
    /**
     * Element name of the request body; it must match the text after '#' in
     * SOAP_ACTION_GET_ATTACHED_DEVICES for the pair to describe one call.
     */
    public static final String SOAP_METHOD_NAME_DEVICE_GET_ATTACHED_DEVICES = "GetAttachDevice";

    /**
     * Request action that onHandleIntent compares against to pick handleActionGetAttachedDevices.
     */
    public static final String ACTION_DEVICE_GET_ATTACHED_DEVICES = "com.torvilor.netgearup.core.service.action.ACTION_DEVICE_GET_ATTACHED_DEVICES";
    /**
     * Reply action for the first variant; dispatchResponseIntent also compares against it to
     * decide to forward the raw string, so it must differ from the GetAttachDevice2 reply action.
     */
    public static final String RESPONSE_ROUTER_GET_ATTACHED_DEVICES = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_ATTACHED_DEVICES";
    /**
     * Put on every reply, failures included, and read by receivers of both variants.
     */
    public static final String EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS";
    /**
     * Filled only on a successful GetAttachDevice reply; it holds the unparsed NewAttachDevice
     * value.
     */
    public static final String EXTRA_RESPONSE_DEVICE_ARRAY_STRING = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_ARRAY_STRING";
    /**
     * Carried on the request and copied onto the reply, so a receiver can tell background update
     * calls from user-started ones.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    /**
     * Filled only on a successful GetAttachDevice2 reply; the device list sits inside this Bundle,
     * not directly on the intent.
     */
    public static final String EXTRA_RESPONSE_DEVICES_BUNDLE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICES_BUNDLE";
    /**
     * Key inside the EXTRA_RESPONSE_DEVICES_BUNDLE Bundle, not on the reply intent itself.
     */
    public static final String EXTRA_RESPONSE_DEVICE_ARRAY_LIST = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_ARRAY_LIST";


    /*GetAttachDevice2 Action related constants*/

    public static final String SOAP_ACTION_GET_ATTACHED_DEVICES_2 = SOAP_SERVICE_NAMESPACE + "#GetAttachDevice2";
    /**
     * Request element name for the second variant, matching the suffix of
     * SOAP_ACTION_GET_ATTACHED_DEVICES_2.
     */
    public static final String SOAP_METHOD_NAME_DEVICE_GET_ATTACHED_DEVICES2 = "GetAttachDevice2";

    public static final String ACTION_DEVICE_GET_ATTACHED_DEVICES_2 = "com.torvilor.netgearup.core.service.action.ACTION_DEVICE_GET_ATTACHED_DEVICES2";
    public static final String RESPONSE_ROUTER_GET_ATTACHED_DEVICES_2 = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_ATTACHED_DEVICES_2";

    public RouterGetAttachDevicesService() {
        super("RouterGetAttachDeviceService");

    }

    /**
     Public API for getting attached devices
     * @param context The context of the calling caller
     * @param localBroadcastReceiver The broadcast receiver to get the callback
     * @param soapPort The network port number is used
     * @param timeout The timeout value for the this action
     * @param isFromUpdateTask flag to determine if the calling happens from background update task
     */
    public static void startActionGetAttachedDevices(@NonNull Context context, @NonNull BroadcastReceiver localBroadcastReceiver, int soapPort, int timeout, boolean isFromUpdateTask) {
        // The intent names this class explicitly, so it reaches this service and is then
        // dispatched by its action.
        Intent intent = new Intent(context, RouterGetAttachDevicesService.class);
        intent.setAction(ACTION_DEVICE_GET_ATTACHED_DEVICES);
        // The port and timeout keys are literal strings that must match the ones read in
        // onHandleIntent character for character; the port key contains a "routersoap" segment
        // that the timeout key lacks.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);
        ActivityUtils.startService(context, localBroadcastReceiver, intent);
    }

    /**
     Public API for getting the attached devices through GetAttachDevice2.
     * @param context The context of the service to call this
     * @param localBroadcastReceiver The broadcast receiver to get the callback
     * @param soapPort The network port number is used
     * @param timeout The timeout value for the this action
     * @param isFromUpdateTask flag to determine if the calling happens from background update task
     */
    public static void startActionGetAttachedDevices2(@NonNull Context context, @NonNull BroadcastReceiver localBroadcastReceiver, int soapPort, int timeout, boolean isFromUpdateTask) {
        Intent intent = new Intent(context, RouterGetAttachDevicesService.class);
        // Same extras as the first starter; only the action differs, and that is what selects the
        // GetAttachDevice2 path.
        intent.setAction(ACTION_DEVICE_GET_ATTACHED_DEVICES_2);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);
        ActivityUtils.startService(context, localBroadcastReceiver, intent);
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();

            // If an extra is absent, the defaults are port 80 and a 6000 ms timeout.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

            if (ACTION_DEVICE_GET_ATTACHED_DEVICES.equals(action)) {
                boolean isFromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
                // Both variants get 2000 ms extra, so a caller passing 6000 has the SOAP call run
                // with 8000, and a missing timeout also becomes 8000.
                timeout += 2000 ;
                handleActionGetAttachedDevices(soapPort, timeout, isFromUpdateTask);
            }else if (ACTION_DEVICE_GET_ATTACHED_DEVICES_2.equals(action)) {
                boolean isFromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);
                timeout += 2000 ;
                handleActionGetAttachedDevices2(soapPort, timeout, isFromUpdateTask);
            } else {
                // An unknown action is only logged: no broadcast goes out, so any receiver waiting
                // on a reply hears nothing.
                NtgrLogger.ntgrLog(CLASS_NAME, "No action required");
            }
        }
    }

     /*Implementation of getAttachedDevices*/

    public final void handleActionGetAttachedDevices(int soapPort, int timeout, boolean isFromUpdateTask) {
        // The request body carries no arguments; getSerializationWithSessionId wraps it for
        // sending.
        final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_DEVICE_GET_ATTACHED_DEVICES);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_ATTACHED_DEVICES, getSerializationWithSessionId(soapObject), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // The raw response goes straight to dispatch, which builds and sends the reply broadcast.
        dispatchResponseIntent(soapResponse, RESPONSE_ROUTER_GET_ATTACHED_DEVICES, isFromUpdateTask);
    }

     /*Implementation of getAttachedDevices2*/

    public final void handleActionGetAttachedDevices2(int soapPort, int timeout, boolean isFromUpdateTask) {
        final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_DEVICE_GET_ATTACHED_DEVICES2);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_ATTACHED_DEVICES_2, getSerializationWithSessionId(soapObject), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // The GetAttachDevice2 reply action is what makes dispatchResponseIntent take the
        // list-parsing branch.
        dispatchResponseIntent(soapResponse, RESPONSE_ROUTER_GET_ATTACHED_DEVICES_2, isFromUpdateTask);
    }


    /**
     Invoke the response function based on the calling action
     * @param soapResponse The object holds the response from the rest API call
     * @param responseIntent The action for the intent that distinguish the current action
     * @param isFromUpdateTask The flag to determine if the calling happened from background update task
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, @NonNull String responseIntent, boolean isFromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(responseIntent);
        // Category DEFAULT is added so the reply matches intent filters that declare that
        // category.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The success value is copied as received, before any parsing, so it reflects the SOAP
        // call and not the parsing.
        intent.putExtra(EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS, soapResponse.success);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, isFromUpdateTask);
        // Parsing only runs when success is exactly TRUE and a body exists; Boolean.TRUE.equals
        // also covers a null success. Otherwise the reply carries just the success and update-task
        // flags.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            if (responseIntent.equals(RESPONSE_ROUTER_GET_ATTACHED_DEVICES)){
                // GetAttachDevice returns all devices as one string value, so it is forwarded
                // unparsed for the receiver to split.
                String deviceInfoStr = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewAttachDevice");
                NtgrLogger.ntgrLog(CLASS_NAME, "AttachDevices: Parsed Device Info: " + deviceInfoStr);
                intent.putExtra(EXTRA_RESPONSE_DEVICE_ARRAY_STRING, deviceInfoStr);
            } else if (responseIntent.equals(RESPONSE_ROUTER_GET_ATTACHED_DEVICES_2)){
                Bundle bundle = new Bundle();
                ArrayList<AttachedDevice> deviceNewInfoArrayList= new ArrayList<>();
                try {
                    // GetAttachDevice2 returns a nested object with one child per device; if
                    // NewAttachDevice is not a SoapObject, the cast throws and the catch below
                    // takes over.
                    SoapObject newAttachDeviceSoapObject = (SoapObject) soapResponse.soapObject.getProperty("NewAttachDevice");
                    // Children are read by index in response order, so the list keeps the router's
                    // ordering.
                    for (int i = 0; i < newAttachDeviceSoapObject.getPropertyCount(); i++) {
                        // Each child is cast to SoapObject; a child of another type throws and
                        // ends the loop, keeping only the devices added before it.
                        SoapObject object = (SoapObject) newAttachDeviceSoapObject.getProperty(i);
                        AttachedDevice routerGetAttachedDevice2VersionInfo = new AttachedDevice();
                        routerGetAttachedDevice2VersionInfo.setNameUserSet(NtgKSOAPHelper.safelyGetPropertyAsString(object, "NameUserSet"));
                        routerGetAttachedDevice2VersionInfo.setSignalStrength(NtgKSOAPHelper.safelyGetPropertyAsString(object, "SignalStrength"));
                        routerGetAttachedDevice2VersionInfo.setSchedule(NtgKSOAPHelper.safelyGetPropertyAsString(object, "Schedule"));
                        routerGetAttachedDevice2VersionInfo.setDeviceTypeUserSet(NtgKSOAPHelper.safelyGetPropertyAsString(object, "DeviceTypeUserSet"));
                        routerGetAttachedDevice2VersionInfo.setQosPriority(NtgKSOAPHelper.safelyGetPropertyAsString(object, "QosPriority"));
                        routerGetAttachedDevice2VersionInfo.setSchedule(NtgKSOAPHelper.safelyGetPropertyAsString(object, "SchedulePeriod"));
                        routerGetAttachedDevice2VersionInfo.setIpAddress(NtgKSOAPHelper.safelyGetPropertyAsString(object, "IP"));
                        routerGetAttachedDevice2VersionInfo.setName(NtgKSOAPHelper.safelyGetPropertyAsString(object, "Name"));
                        routerGetAttachedDevice2VersionInfo.setMacAddress(NtgKSOAPHelper.safelyGetPropertyAsString(object, "MAC"));
                        routerGetAttachedDevice2VersionInfo.setConnectionType(NtgKSOAPHelper.safelyGetPropertyAsString(object, "ConnectionType"));
                        routerGetAttachedDevice2VersionInfo.setSsid(NtgKSOAPHelper.safelyGetPropertyAsString(object,"SSID"));
                        routerGetAttachedDevice2VersionInfo.setLinkRate(NtgKSOAPHelper.safelyGetPropertyAsString(object, "Linkspeed"));
                        routerGetAttachedDevice2VersionInfo.setDeviceType(NtgKSOAPHelper.safelyGetPropertyAsString(object, "DeviceType"));
                        routerGetAttachedDevice2VersionInfo.setDeviceType2(NtgKSOAPHelper.safelyGetPropertyAsString(object, "DeviceTypeV2"));
                        routerGetAttachedDevice2VersionInfo.setUpload(NtgKSOAPHelper.safelyGetPropertyAsString(object, "Upload"));
                        routerGetAttachedDevice2VersionInfo.setDownload(NtgKSOAPHelper.safelyGetPropertyAsString(object, "Download"));
                        routerGetAttachedDevice2VersionInfo.setConnAPMAC(NtgKSOAPHelper.safelyGetPropertyAsString(object, "ConnAPMAC"));
                        // The router's AllowOrBlock value is stored as the device status.
                        routerGetAttachedDevice2VersionInfo.setStatus(NtgKSOAPHelper.safelyGetPropertyAsString(object, "AllowOrBlock"));
                        routerGetAttachedDevice2VersionInfo.setCdModel(NtgKSOAPHelper.safelyGetPropertyAsString(object, "DeviceModel"));
                        routerGetAttachedDevice2VersionInfo.setCdBrand(NtgKSOAPHelper.safelyGetPropertyAsString(object, "DeviceBrand"));

                        NtgrLogger.ntgrLog(CLASS_NAME, "AttachDevices: Parsed Device Info: " + routerGetAttachedDevice2VersionInfo);
                        // A device is added only after all of its fields are read, so a failure
                        // mid-device never leaves a half-filled entry in the list.
                        deviceNewInfoArrayList.add(routerGetAttachedDevice2VersionInfo);
                    }

                } catch (Exception e) {
                    // Parsing errors are only logged: the reply still goes out with success TRUE
                    // and whatever devices were parsed. For example, if the second of three
                    // children fails, the list holds one device.
                    NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent -> Exception" + e.getMessage(), e);
                }
                // The list is put even when it is empty, so receivers of a successful
                // GetAttachDevice2 reply always find the Bundle and its key.
                bundle.putSerializable(EXTRA_RESPONSE_DEVICE_ARRAY_LIST, deviceNewInfoArrayList);
                intent.putExtra(EXTRA_RESPONSE_DEVICES_BUNDLE, bundle);
            } else {
                NtgrLogger.ntgrLog(CLASS_NAME, "No action required");
            }
        }
        // The reply goes out on every path through this method. IntentService stops the service
        // itself once no request is queued, so later queued requests still run.
        sendBroadcast(intent);
    }
}
