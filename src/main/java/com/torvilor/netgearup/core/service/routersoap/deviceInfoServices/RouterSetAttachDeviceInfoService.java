/*
 * Asks the router to rename an attached device (with an icon choice) or the router itself,
 * identified by MAC, using a started service. The static starters pack name, MAC, icon choice,
 * SOAP port and timeout into an intent; onHandleIntent reads them back and dispatches on the
 * action. Each handler builds a SoapObject request, sends it through the base class's
 * callAndReturnResults with a session-id envelope, and broadcasts the success flag and response
 * code under a response action specific to that call. Nothing is shared between calls except the
 * string constants.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceInfoServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

public class RouterSetAttachDeviceInfoService extends RouterBaseSoapService {

    // Intent actions handled by this service
    private static final String ACTION_SET_DEVICE_NAME_ICON_BY_MAC = "com.torvilor.netgearup.core.service.action.ACTION_SET_DEVICE_NAME_ICON_BY_MAC";
    private static final String ACTION_SET_ROUTER_NAME_ICON_BY_MAC = "com.torvilor.netgearup.core.service.action.ACTION_SET_ROUTER_NAME_ICON_BY_MAC";

    public RouterSetAttachDeviceInfoService() {
        super("RouterGetAttachDeviceService");
    }

    /**
     * Starts this service to perform an action with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startSetDeviceNameIconByMac(Context context, String deviceName, String mac, int soapPort, int timeout, String iconChoice) {
        Intent intent = new Intent(context, RouterSetAttachDeviceInfoService.class);
        intent.setAction(ACTION_SET_DEVICE_NAME_ICON_BY_MAC);
        // The extra keys written here must match the keys read in onHandleIntent character for
        // character; the port key uses a different namespace segment from the other keys, so both
        // sides must keep that exact spelling.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_NAME", deviceName);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_MAC_ADDRESS", mac);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_TYPE", iconChoice);
        context.startService(intent);
    }

    /**
     * Unlike the device variant, this starter puts no EXTRA_DEVICE_TYPE extra, so onHandleIntent
     * reads iconChoice as null for this action, and this action never uses it.
     */
    public static void startSetRouterNameIconByMac(Context context, String deviceName, String mac, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterSetAttachDeviceInfoService.class);
        intent.setAction(ACTION_SET_ROUTER_NAME_ICON_BY_MAC);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_NAME", deviceName);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_MAC_ADDRESS", mac);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing and sends no broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // The starters in this class always set port and timeout, so the defaults of 80 and
            // 6000 apply only to intents that lack those extras.
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // getStringExtra returns null for an absent key; these values go into the request
            // unchanged, with no checks.
            final String deviceName = intent.getStringExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_NAME");
            final String mac = intent.getStringExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_MAC_ADDRESS");
            final String iconChoice = intent.getStringExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_DEVICE_TYPE");

            // Any action other than the two constants falls through silently, with no SOAP call
            // and no broadcast.
            if (ACTION_SET_DEVICE_NAME_ICON_BY_MAC.equals(action)) {
                setDeviceNameIconByMac(soapPort, timeout, deviceName, mac, iconChoice);
            } else if (ACTION_SET_ROUTER_NAME_ICON_BY_MAC.equals(action)) {
                setRouterNameIconByMac(soapPort, timeout, deviceName, mac);
            }
        }
    }

    private static final String SET_DEVICE_NAME_ICON_BY_MAC_METHOD_NAME = "SetDeviceNameIconByMAC";
    private static final String SET_DEVICE_NAME_ICON_BY_MAC_URI = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";
    /**
     * The request element namespace and the SOAP action URN hold the same value here but live in
     * separate constants.
     */
    private static final String SET_DEVICE_NAME_ICON_BY_MAC_TEMP_URI = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";

    private void setDeviceNameIconByMac(int soapPort, int timeout, String deviceName, String mac, String iconChoice) {
        SoapObject soapObject = new SoapObject(SET_DEVICE_NAME_ICON_BY_MAC_TEMP_URI, SET_DEVICE_NAME_ICON_BY_MAC_METHOD_NAME);
        // ksoap2 serializes properties in the order they are added, so the MAC, name and icon
        // choice go out in that order.
        soapObject.addProperty("NewDeviceNameIconMAC", mac);
        soapObject.addProperty("NewDeviceCustomName", deviceName);
        soapObject.addProperty("NewDeviceIconChoice", iconChoice);

        // The SOAP action is the URN, then '#', then the method name, for example
        // "urn:...:DeviceInfo:1#SetDeviceNameIconByMAC".
        final String SOAP_URL = SET_DEVICE_NAME_ICON_BY_MAC_URI + "#" + SET_DEVICE_NAME_ICON_BY_MAC_METHOD_NAME;
        SoapResult soapResult = callAndReturnResults(SOAP_URL, getSerializationWithSessionId(soapObject), soapPort, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        // The broadcast is sent whether or not the call succeeded; receivers tell the two
        // operations apart only by this action string.
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_DEVICE_NAME_ICON_BY_MAC");
    }

    private static final String SET_ROUTER_NAME_ICON_BY_MAC_METHOD_NAME = "SetNetgearDeviceName";
    private static final String SET_ROUTER_NAME_ICON_BY_MAC_URI = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";

    /**
     * Sends a different SOAP method, with just two properties, MAC and Name, and no icon choice.
     */
    private void setRouterNameIconByMac(int soapPort, int timeout, String deviceName, String mac) {
        SoapObject soapObject = new SoapObject(SET_ROUTER_NAME_ICON_BY_MAC_URI, SET_ROUTER_NAME_ICON_BY_MAC_METHOD_NAME);
        soapObject.addProperty("MAC", mac);
        soapObject.addProperty("Name", deviceName);

        final String SOAP_URL = SET_ROUTER_NAME_ICON_BY_MAC_URI + "#" + SET_ROUTER_NAME_ICON_BY_MAC_METHOD_NAME;
        SoapResult soapResult = callAndReturnResults(SOAP_URL, getSerializationWithSessionId(soapObject), soapPort, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_ROUTER_NAME_ICON_BY_MAC");
    }

    //Broadcast the Result
    private void broadcastResult(SoapResult soapResult, String action) {
        // soapResult must be non-null, because its fields are read directly. The intent has an
        // action and the default category but no component, so any matching registered receiver
        // gets it.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Receivers read the success flag under this key and the response code under the plain key
        // "RESPONSE_CODE"; both operations use the same two keys.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_ATTACHED_DEVICES_SUCCESS", soapResult.success);
        intent.putExtra("RESPONSE_CODE", soapResult.responseCode);


        sendBroadcast(intent);
    }

}
