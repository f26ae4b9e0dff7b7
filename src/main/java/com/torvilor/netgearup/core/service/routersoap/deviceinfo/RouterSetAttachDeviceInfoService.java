package com.torvilor.netgearup.core.service.routersoap.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;

/**
 * SOAP Service to handle RouterSetAttachedDeviceInfo
 */

public class RouterSetAttachDeviceInfoService extends RouterBaseSoapService {

    /**
     * Used as the log tag for this service's SOAP result messages.
     */
    public static final String CLASS_NAME = RouterSetAttachDeviceInfoService.class.getSimpleName();

    /*SetDeviceNameIconByMac Action related constants*/

    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";

    /**
     * Uses the same DeviceInfo namespace as RouterGetAttachDevicesService.
     */
    public static final String SOAP_ACTION_SET_DEVICE_NAME_ICON_BY_MAC = SOAP_SERVICE_NAMESPACE + "#SetDeviceNameIconByMAC";
    public static final String SOAP_METHOD_NAME_SET_DEVICE_NAME_ICON_BY_MAC = "SetDeviceNameIconByMAC";

    /**
     * onHandleIntent compares the incoming action against this exact string.
     */
    public static final String ACTION_SET_DEVICE_NAME_ICON_BY_MAC = "com.torvilor.netgearup.core.service.action.ACTION_SET_DEVICE_NAME_ICON_BY_MAC";
    public static final String RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC";

    /*SetRouterNameIconByMac Action related constants*/

    public static final String SOAP_ACTION_SET_ROUTER_DEVICE_NAME_BY_MAC = SOAP_SERVICE_NAMESPACE + "#SetNetgearDeviceName";
    public static final String SOAP_METHOD_NAME_SET_ROUTER_DEVICE_NAME_BY_MAC = "SetNetgearDeviceName";

    public static final String ACTION_SET_ROUTER_NAME_ICON_BY_MAC = "com.torvilor.netgearup.core.service.action.ACTION_SET_ROUTER_NAME_ICON_BY_MAC";
    public static final String RESPONSE_ROUTER_SET_ROUTER_NAME_ICON_BY_MAC = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_ROUTER_NAME_ICON_BY_MAC";

    /**
     * Both start methods use this key. For the router-name action it holds the router's name, not
     * a device name.
     */
    public static final String EXTRA_DEVICE_NAME = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_NAME";
    public static final String EXTRA_MAC_ADDRESS = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_MAC_ADDRESS";
    public static final String EXTRA_DEVICE_TYPE = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_TYPE";

    public static final String EXTRA_DEVICE_TYPE_V2_SUPPORTED = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_TYPE_V2_SUPPORTED";
    /**
     * This key has the same string value as
     * RouterGetAttachDevicesService.EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS, so either
     * constant reads the same extra.
     */
    public static final String EXTRA_RESPONSE_SET_ATTACH_DEVICE_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS";

    /**
     * Unlike the get service, replies from this service also carry the raw response code from
     * SoapResponse.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";

    public RouterSetAttachDeviceInfoService() {
        super("RouterGetAttachDeviceService");
    }

    /**
     * The public API to call SetDeviceNameIconByMac
     *
     * @param context                     The context of the activity who calls this action
     * @param localBroadcastReceiver      The broadcast receiver than can receive the response of the call
     * @param deviceName                  The desired new name for the device
     * @param macAddress                  The mac address of the device
     * @param soapPort                    The network port number that will be used
     * @param timeout                     The maximum timeout of the calling
     * @param deviceType                  The desired new  type for the device
     * @param isDeviceTypeV2Supported     Flag to determine if device type V2 supported in the current router
     */
    public static void startActionSetDeviceNameByMac(@NonNull Context context, @NonNull BroadcastReceiver localBroadcastReceiver, @NonNull String deviceName, @NonNull String macAddress, int soapPort, int timeout, @NonNull String deviceType,boolean isDeviceTypeV2Supported) {
        Intent intent = new Intent(context, RouterSetAttachDeviceInfoService.class);
        intent.setAction(ACTION_SET_DEVICE_NAME_ICON_BY_MAC);
        // These keys must match the literals read in onHandleIntent exactly, including the
        // differing "routersoap" segment.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(EXTRA_MAC_ADDRESS, macAddress);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        // This flag decides whether the device type is also sent as DeviceTypeV2.
        intent.putExtra(EXTRA_DEVICE_TYPE_V2_SUPPORTED,isDeviceTypeV2Supported);
        ActivityUtils.startService(context, localBroadcastReceiver, intent);
    }


    /**
     * The public API to call SetNetgearDeviceName
     *
     * @param context                     The context of the activity who calls this action
     * @param localBroadcastReceiver      The broadcast receiver than can receive the response of the call
     * @param routerName                  The desired new name for the router
     * @param macAddress                  The mac address of the router
     * @param soapPort                    The network port number that will be used
     * @param timeout                     The maximum timeout of the calling
     */
    public static void startActionSetRouterName(@NonNull Context context, @NonNull BroadcastReceiver localBroadcastReceiver, @NonNull String routerName, @NonNull String macAddress, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterSetAttachDeviceInfoService.class);
        intent.setAction(ACTION_SET_ROUTER_NAME_ICON_BY_MAC);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_DEVICE_NAME, routerName);
        intent.putExtra(EXTRA_MAC_ADDRESS, macAddress);
        ActivityUtils.startService(context, localBroadcastReceiver, intent);
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            // A missing port falls back to 80 and a missing timeout to 6000. No extra time is
            // added here, unlike the get service.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // getStringExtra returns null for an absent extra, and these values are passed to the
            // SOAP request unchecked. The router-name action never sets a device type, so that
            // value is null there and unused.
            String deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);
            String macAddress = intent.getStringExtra(EXTRA_MAC_ADDRESS);
            String deviceType = intent.getStringExtra(EXTRA_DEVICE_TYPE);

            if (ACTION_SET_DEVICE_NAME_ICON_BY_MAC.equals(action)) {
                boolean isDeviceTypeV2Supported = intent.getBooleanExtra(EXTRA_DEVICE_TYPE_V2_SUPPORTED, false);
                handleActionSetDeviceNameIconByMac(soapPort, timeout, deviceName, macAddress, deviceType,isDeviceTypeV2Supported);
            } else if (ACTION_SET_ROUTER_NAME_ICON_BY_MAC.equals(action)) {
                handleActionSetRouterNameByMac(soapPort, timeout, deviceName, macAddress);
            } else {
                // An unknown action only logs. No reply is broadcast.
                NtgrLogger.ntgrLog("No action required");
            }
        }

    }

    /*Implementation of setDeviceNameIcon*/

    public final void handleActionSetDeviceNameIconByMac(int soapPort, int timeout, final String deviceName, final String deviceMacAddress, final String deviceType, final boolean isDeviceTypeV2Supported) {
        final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_DEVICE_NAME_ICON_BY_MAC);
        soapObject.addProperty("NewDeviceNameIconMAC", deviceMacAddress);
        soapObject.addProperty("NewDeviceCustomName", deviceName);
        // The same deviceType string is sent as the icon choice and, when supported, again as
        // DeviceTypeV2.
        soapObject.addProperty("NewDeviceIconChoice", deviceType);
        if (isDeviceTypeV2Supported)
        {
            soapObject.addProperty("DeviceTypeV2", deviceType);
        }
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_DEVICE_NAME_ICON_BY_MAC, getSerializationWithSessionId(soapObject), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchSetDeviceInfoResponseIntent(soapResponse, RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC);
    }

    /*Implementation of setRouterNameIcon*/

    public final void handleActionSetRouterNameByMac(int soapPort, int timeout, final String deviceName, final String deviceMacAddress) {
        final SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_ROUTER_DEVICE_NAME_BY_MAC);
        // SetNetgearDeviceName takes its arguments as "MAC" and "Name", not the NewDevice-prefixed
        // names used by SetDeviceNameIconByMAC.
        soapObject.addProperty("MAC", deviceMacAddress);
        soapObject.addProperty("Name", deviceName);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_ROUTER_DEVICE_NAME_BY_MAC, getSerializationWithSessionId(soapObject), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchSetDeviceInfoResponseIntent(soapResponse, RESPONSE_ROUTER_SET_ROUTER_NAME_ICON_BY_MAC);
    }


    /**
     Invoke the response function based on the calling action
     * @param soapResponse The object holds the response from the rest API call
     * @param responseIntent The action for the intent that distinguish the current action
     */
    public final void dispatchSetDeviceInfoResponseIntent(@NonNull SoapResponse soapResponse, String responseIntent) {
        Intent intent = new Intent();
        intent.setAction(responseIntent);
        // Because the broadcast carries CATEGORY_DEFAULT, a receiver's IntentFilter must list that
        // category to match.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The reply carries only the success flag and response code, with no echo of the name or
        // MAC that was sent.
        intent.putExtra(EXTRA_RESPONSE_SET_ATTACH_DEVICE_INFO_SUCCESS, soapResponse.success);
        intent.putExtra(RESPONSE_CODE, soapResponse.responseCode);
        // The broadcast is sent on success and failure alike.
        sendBroadcast(intent);
    }

}
