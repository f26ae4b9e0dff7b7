/*
 * Fetches router device information and the current satellite list over SOAP and delivers the
 * parsed values to the app as broadcasts. Two static starters queue intents that carry a port, a
 * timeout and a from-update-task flag. onHandleIntent reads these extras and dispatches by action
 * to getInfo or getSatellites. Each of those sends a request with no properties through the base
 * class and passes the SoapResult, a response action and the flag to broadcastResult.
 * broadcastResult chooses which response properties to copy by comparing that response action, so
 * the strings passed in and the strings tested there must match.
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
 * Service that calls the router's SOAP service to get device info.
 */
public class RouterDeviceGetInfoSoapService extends RouterBaseSoapService {


    /**
     * Property names looked up in the GetInfo response; lookups use these exact spellings and
     * letter case, including the lowercase "version" in several, so change them only to match the
     * router's reply.
     */
    private final String modelName = "ModelName";
    private final String description = "Description";
    private final String serialNumber = "SerialNumber";
    private final String firmwareVersion = "Firmwareversion";
    private final String smartAgentVersion = "SmartAgentversion";
    private final String firewallVersion = "FirewallVersion";
    private final String vpnVersion = "VPNVersion";
    private final String otherSoftwareVersion = "OthersoftwareVersion";
    private final String hardwareVersion = "Hardwareversion";
    private final String otherHardwareVersion = "Otherhardwareversion";
    private final String firstUseDate = "FirstUseDate";
    private final String deviceName = "DeviceName";
    private final String deviceMode = "DeviceMode";

    public RouterDeviceGetInfoSoapService() {
        super("RouterDeviceGetInfoSoapService");
    }

    /**
     * Starts this service to get the router's device info.
     */
    public static void startGetInfo(final Context context, final int port, final int timeoutMs, final boolean isFromUpdateTask) {
        // The action set below routes this intent to getInfo in onHandleIntent.
        Intent intent = new Intent(context, RouterDeviceGetInfoSoapService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.DeviceGetInfo");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMs);
        // The flag plays no part in the request; it is only carried through to the result
        // broadcast.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isFromUpdateTask);
        context.startService(intent);
    }


    /**
     * Starts this service to get the current satellites.
     */
    public static void startGetSatellites(final Context context, final int port, final int timeoutMs, final boolean isFromUpdateTask) {
        Intent intent = new Intent(context, RouterDeviceGetInfoSoapService.class);
        // Same extras as startGetInfo; only this action differs, routing the intent to
        // getSatellites.
        intent.setAction("com.torvilor.netgearup.core.service.action.GetSatellites");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMs);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isFromUpdateTask);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is dropped without a broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // All three extras are read before dispatch because both actions use them; missing
            // extras default to port 80, 6000 ms and false.
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeoutMs = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean isFromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);

            // equals is called on the constant so a null action does not throw; any other action
            // is ignored.
            if ("com.torvilor.netgearup.core.service.action.DeviceGetInfo".equals(action)) {
                getInfo(port, timeoutMs, isFromUpdateTask);
            } else if ("com.torvilor.netgearup.core.service.action.GetSatellites".equals(action)) {
                getSatellites(port, timeoutMs, isFromUpdateTask);
            }
        }
    }

    /**
     * Handle action GetInfo in the provided background thread with the provided
     * parameters.
     */
    private void getInfo(int port, int timeoutMs, boolean isFromUpdateTask) {
        // GetInfo takes no input, so no properties are added before serialization.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceInfo:1",
                "GetInfo");

        // The namespace-plus-method string must name the same method as the SoapObject above.
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetInfo",
                getSerializationWithSessionId(request), port, timeoutMs);
        // Logs only a fixed tag and text, not the result contents.
        Log.v(getClass().getSimpleName(), "SoapResult");

        // This response action is also the value broadcastResult compares to decide that the
        // device-info fields should be parsed.
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_DEVICE_GET_INFO", isFromUpdateTask);
    }

    /**
     * Handle action GetCurrentSatellites in the provided background thread with the provided
     * parameters.
     */
    private void getSatellites(int port, int timeoutMs, boolean isFromUpdateTask) {
        // Like GetInfo, GetCurrentSatellites is sent with no properties.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceInfo:1",
                "GetCurrentSatellites");

        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceInfo:1#GetCurrentSatellites",
                getSerializationWithSessionId(request), port, timeoutMs);
        Log.v(getClass().getSimpleName(), "SoapResult");

        // broadcastResult matches this action to copy only the CurrentSatellites property.
        broadcastResult(soapResult, "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_SATELLITES", isFromUpdateTask);
    }

    /**
     * Broadcast intent result to app
     *
     * @param soapResult The result from SOAP service
     * @param broadcast  the broadcast intent to send to app
     */
    private void broadcastResult(SoapResult soapResult, String broadcast, boolean isFromUpdateTask) {
        Intent intent = new Intent();
        // Receivers register for this action; the default category and the package below narrow
        // delivery to this app.
        intent.setAction(broadcast);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(getPackageName());

        // append result data
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_SUCCESS", soapResult.success);
        // The caller's flag is echoed on success and failure broadcasts alike.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", isFromUpdateTask);

        // The payload is parsed only when the call succeeded and returned a body; for example,
        // success true with a null soapObject still broadcasts just the success flag and the
        // update-task flag.
        if (soapResult.success&& null != soapResult.soapObject) { // data is returned
            final SoapObject response = soapResult.soapObject;
            // Branching on the response action lets both calls share one broadcast method; an
            // action that matches neither branch is still broadcast, with no payload.
            if ("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_DEVICE_GET_INFO".equals(broadcast)) { //set data into intent
                // get all info fields
                String strModelName = SoapParser.getPropertyAsString(soapResult.soapObject, modelName);
                // Each field is read by name from the top-level response object through SoapParser
                // and kept as a string.
                String strDescription = SoapParser.getPropertyAsString(soapResult.soapObject, description);
                String strSerialNumber = SoapParser.getPropertyAsString(soapResult.soapObject, serialNumber);
                String strFwVersion = SoapParser.getPropertyAsString(soapResult.soapObject, firmwareVersion);
                String strSmartAgentVersion = SoapParser.getPropertyAsString(soapResult.soapObject, smartAgentVersion);
                String strFirewallVersion = SoapParser.getPropertyAsString(soapResult.soapObject, firewallVersion);
                String strVpnVersion = SoapParser.getPropertyAsString(soapResult.soapObject, vpnVersion);
                String strOtherFwVersion = SoapParser.getPropertyAsString(soapResult.soapObject, otherSoftwareVersion);
                String strHardwareVersion = SoapParser.getPropertyAsString(soapResult.soapObject, hardwareVersion);
                String strOtherHardwareVersion = SoapParser.getPropertyAsString(soapResult.soapObject, otherHardwareVersion);
                String strFirstUseDate = SoapParser.getPropertyAsString(soapResult.soapObject, firstUseDate);
                String strDeviceName = SoapParser.getPropertyAsString(soapResult.soapObject, deviceName);
                String strDeviceMode = SoapParser.getPropertyAsString(soapResult.soapObject, deviceMode);

                // save all fields into complete broadcast
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_MODEL_NAME", strModelName);
                // Every parsed value goes into its own extra, thirteen in all counting the model
                // name above, and receivers read them by these keys.
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_DESCRIPTION", strDescription);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_SERIAL_NUMBER", strSerialNumber);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_FIRMWARE_VERSION", strFwVersion);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_SMARTAGENT_VERSION", strSmartAgentVersion);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_FIREWALL_VERSION", strFirewallVersion);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_VPN_VERSION", strVpnVersion);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_OTHER_SOFTWARE_VERSION", strOtherFwVersion);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_HARDWARE_VERSION", strHardwareVersion);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_OTHER_HARDWARE_VERSION", strOtherHardwareVersion);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_FIRST_USE_DATE", strFirstUseDate);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_DEVICE_NAME", strDeviceName);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_GET_INFO_DEVICE_MODE", strDeviceMode);

            } else if ("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_GET_SATELLITES".equals(broadcast)) {
                // add the current satellites to broadcast intent
                String strCurrentSatellites = SoapParser.getPropertyAsString(soapResult.soapObject, "CurrentSatellites");
                // The satellite list is passed on as the single string SoapParser returns, with no
                // splitting here.
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CURRENT_SATELLITE_STRING", strCurrentSatellites);
            }
        }

        // broadcast the result
        sendBroadcast(intent);
    }
}
