/*
 * Sends SOAP requests to the router's DeviceInfo service from a background intent service: one
 * request fetches every satellite, and the other removes one satellite by its MAC address. The
 * static start methods put the port, the timeout and either an update-task flag or a MAC into an
 * Intent and pass it to ActivityUtils.startService together with a receiver. onHandleIntent reads
 * these values back and routes on the Intent's action. Each handler builds a SoapObject, wraps it
 * in the base class's session envelope and calls callAndReturnResults. It then hands the result to
 * dispatchResponseIntent, which broadcasts the success flag and response code and, for the fetch,
 * a JSON list of satellites.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.SatelliteStatusEnum;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Request names, request building and result broadcasting live here, while the envelope and the
 * network call come from RouterBaseSoapService.
 */
public class RouterDeviceGetSatelliteInfoServices extends RouterBaseSoapService {
    public static final String CLASS_NAME = RouterDeviceGetSatelliteInfoServices.class.getSimpleName();

    public static final String ACTION_DEVICE_GET_ALL_SATELLITE = "com.torvilor.netgearup.core.service.action.GetAllSatelliteInfo";
    /**
     * Despite its name, this response-code key is also set on delete broadcasts, because both
     * handlers share dispatchResponseIntent.
     */
    public static final String EXTRA_RESPONSE_CODE_ALL_SATELLITE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_CODE_ALL_SATELLITE";
    public static final String EXTRA_RESPONSE_ALL_SATELLITE_INFO = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ALL_SATELLITE_INFO";
    public static final String EXTRA_RESPONSE_SATELLITE_INFO_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SATELLITE_INFO_SUCCESS";
    /**
     * This flag is used twice: first as a request extra read in onHandleIntent, then echoed back
     * on the fetch broadcast so receivers can tell where the request came from. Delete broadcasts
     * carry false.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";

    public static final String ACTION_DEVICE_DELETE_SATELLITE = "com.torvilor.netgearup.core.service.action.DeleteSatellite";

    /**
     * This is the child element of the fetch response that holds one SoapObject per satellite. The
     * PROPERTY_ names below are read from each of those children.
     */
    public static final String PROPERTY_CURRENT_SATELLITE = "CurrentSatellites";
    public static final String PROPERTY_IP = "IP";
    public static final String PROPERTY_MAC = "MAC";
    public static final String PROPERTY_DEVICE_NAME = "DeviceName";
    public static final String PROPERTY_DEVICE_NAME_USER_SET = "DeviceNameUserSet";
    public static final String PROPERTY_SIGNAL_STRENGTH = "SignalStrength";
    public static final String PROPERTY_SERIAL_NUMBER = "SerialNumber";
    public static final String PROPERTY_MODEL_NAME = "ModelName";
    public static final String PROPERTY_FW_VERSION = "FWVersion";
    public static final String PROPERTY_PARENT_MAC = "ParentMac";
    public static final String PROPERTY_HOP = "Hop";
    public static final String PROPERTY_BH_CONN_STATUS = "BHConnStatus";
    public static final String PROPERTY_AVS_SUPPORT = "AvsSupport";
    public static final String PROPERTY_KKBOX_SUPPORT = "KkboxSupport";
    public static final String PROPERTY_SATELLITE_STATUS = "SatelliteStatus";
    public static final String PROPERTY_LED_SUPPORTED= "IsLightingLEDSupported";
    public static final String PROPERTY_LED_ON_OFF_STATUS= "LightingLEDOnOffStatus";
    public static final String PROPERTY_LED_BRIGHTNESS_STATUS= "LightingLEDBrightnessStatus";
    public static final String PROPERTY_BH_CONN_TYPE= "BHConnType";

    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceInfo:1";
    public static final String SOAP_ACTION_GET_SATELLITES = SOAP_SERVICE_NAMESPACE + "#GetAllSatellites";
    /**
     * This is the broadcast action for fetch results. dispatchResponseIntent parses satellites
     * only when the action equals this string (ignoring case), so a response to any other action
     * never gets a satellite list.
     */
    public static final String RESPONSE_ALL_SATELLITE_INFO = "com.dragonflow.android.orbi.core.service.RESPONSE_ALL_SATELLITE_INFO";
    public static final String SOAP_METHOD_NAME_GET_SATELLITES = "GetAllSatellites";

    public static final String SOAP_ACTION_DELETE_SATELLITE = SOAP_SERVICE_NAMESPACE + "#DeleteCurrentSatellites";
    /**
     * This is the broadcast action for delete results. It carries only the success flag, the
     * response code, the update-task flag and an empty satellite list string.
     */
    public static final String RESPONSE_DELETE_SATELLITE = "com.dragonflow.android.orbi.core.service.RESPONSE_DELETE_SATELLITE";
    public static final String SOAP_METHOD_NAME_DELETE_SATELLITE = "DeleteCurrentSatellites";

    /**
     * This key is only the Intent extra name. The SOAP delete request itself sends the address
     * under the property "MAC".
     */
    public static final String PARAM_MAC_ADDRESS = "MACAddress";

    public RouterDeviceGetSatelliteInfoServices() {
        super("RouterDeviceGetSatelliteInfoServices");
    }

    /**
     * Calls soap services for getting all satellite information.
     */
    public static void startActionGetAllSatelliteInfo(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver,
                                                         int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, RouterDeviceGetSatelliteInfoServices.class);
        intent.setAction(ACTION_DEVICE_GET_ALL_SATELLITE);
        // These extra keys are literal strings, and they must match those read in onHandleIntent
        // character for character. Note that the port key contains a "routersoap" segment that the
        // timeout key lacks.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    public static void startActionDeleteSatellite(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver,
                                                  int port, int timeout, @NonNull String macAddress) {
        Intent intent = new Intent(context, RouterDeviceGetSatelliteInfoServices.class);
        intent.setAction(ACTION_DEVICE_DELETE_SATELLITE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // The MAC is carried to onHandleIntent and then forwarded unchanged into the delete
        // request.
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        ActivityUtils.startService(context, broadcastReceiver, intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // If an extra is missing, the port defaults to 80 and the timeout defaults to 6000.
            final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // For fetch intents the MAC is null, which is harmless because only the delete branch
            // uses it.
            final String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            // Any other action, including a null one, is only logged and no broadcast is sent, so
            // a waiting receiver gets no reply.
            if (ACTION_DEVICE_GET_ALL_SATELLITE.equals(action)) {
                handleActionGetInfo(port, timeout, fromUpdateTask);
            } else if (ACTION_DEVICE_DELETE_SATELLITE.equals(action)) {
                handleActionDeleteSatellite(port, timeout, macAddress);
            } else {
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * Handle the soap request for getting all satellites information
     */
    public final void handleActionGetInfo(int port, int timeout, boolean fromUpdateTask) {
        final SoapResponse soapResult;

        // The GetAllSatellites request carries no properties; the router returns every satellite
        // it knows.
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_SATELLITES);
        // The request must be wrapped by the base class's getSerializationWithSessionId before the
        // call, so the call goes out in that envelope rather than a plain one.
        SoapSerializationEnvelope sse = getSerializationWithSessionId(request);

        soapResult = callAndReturnResults(SOAP_ACTION_GET_SATELLITES, sse, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult" , NtgrLogger.LogType.V);

        // The result is dispatched whether or not the call succeeded; dispatchResponseIntent
        // decides whether there is anything to parse.
        dispatchResponseIntent(soapResult, RESPONSE_ALL_SATELLITE_INFO,fromUpdateTask);
    }

    /**
     * Handle the soap request for deleting a satellite
     */
    public final void handleActionDeleteSatellite(int port, int timeout, String macAddress) {
        final SoapResponse soapResult;

        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_DELETE_SATELLITE);
        // The argument is added as-is, so a null MAC reaches the SOAP request unchanged.
        request.addProperty("MAC", macAddress);
        SoapSerializationEnvelope sse = getSerializationWithSessionId(request);
        soapResult = callAndReturnResults(SOAP_ACTION_DELETE_SATELLITE, sse, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult" , NtgrLogger.LogType.V);
        // Deletes never come from the update task, so false is passed and no satellite parsing
        // takes place.
        dispatchResponseIntent(soapResult, RESPONSE_DELETE_SATELLITE,  false);
    }

    /**
     * Dispatch the response intent with the given action based on the soap request result.
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse,String action, boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Success and response code are set first, so receivers get them even when parsing is
        // skipped.
        intent.putExtra(EXTRA_RESPONSE_SATELLITE_INFO_SUCCESS, soapResponse.success);
        intent.putExtra(EXTRA_RESPONSE_CODE_ALL_SATELLITE, soapResponse.responseCode);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult : " + soapResponse.soapObject);

        // This defaults to an empty string, so the extra is always present. It stays "" on
        // failure, on delete, or when CurrentSatellites is not a SoapObject.
        String satelliteInfoList = "";

        // All four checks must pass: success is exactly Boolean.TRUE (a null success fails), there
        // is a body, the action is the fetch one, and CurrentSatellites is a SoapObject rather
        // than a primitive or absent.
        if (Boolean.TRUE.equals(soapResponse.success) &&
                soapResponse.soapObject != null && RESPONSE_ALL_SATELLITE_INFO.equalsIgnoreCase(action)
            && soapResponse.soapObject.getProperty(PROPERTY_CURRENT_SATELLITE) instanceof SoapObject) {

            List<Satellite> satelliteList = new ArrayList<>();

            SoapObject results = (SoapObject) soapResponse.soapObject.getProperty(PROPERTY_CURRENT_SATELLITE);

            // Each child is cast to SoapObject without checking, so the loop relies on every child
            // of CurrentSatellites being a structured satellite entry.
            for (int i = 0; i < results.getPropertyCount(); i++) {
                Satellite satellite = new Satellite();
                final SoapObject satelliteObj = (SoapObject) results.getProperty(i);
                String ipAddress = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_IP);
                String macAddress = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_MAC);
                String deviceName = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_DEVICE_NAME);
                // Boolean.parseBoolean yields true only for "true" in any letter case. Any other
                // text, or a null value, gives false.
                boolean deviceNameUserSet = Boolean.parseBoolean(NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_DEVICE_NAME_USER_SET));
                String serialNumber = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_SERIAL_NUMBER);
                String modelName = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_MODEL_NAME);
                String signalStrength = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_SIGNAL_STRENGTH);
                String hop = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_HOP);
                String parentMac = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_PARENT_MAC);
                String firmwareVersion = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_FW_VERSION);
                String bhConnStatus = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_BH_CONN_STATUS);
                String avsSupport = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_AVS_SUPPORT);
                String kkBoxSupport = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_KKBOX_SUPPORT);
                String isLightingLEDSupported = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_LED_SUPPORTED);
                String LightingLEDOnOffStatus = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_LED_ON_OFF_STATUS);
                String lightingLedBrightnessStatus = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_LED_BRIGHTNESS_STATUS);
                String bhConnType = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_BH_CONN_TYPE);

                String satelliteStatus = NtgKSOAPHelper.safelyGetPropertyAsString(satelliteObj, PROPERTY_SATELLITE_STATUS);


                satellite.setIpAddress(ipAddress);
                satellite.setMacAddress(macAddress);
                satellite.setDeviceName(deviceName);
                satellite.setDeviceNameUserSet(deviceNameUserSet);
                satellite.setSerialNumber(serialNumber);
                satellite.setModelName(modelName);
                satellite.setSignalStrength(signalStrength);
                satellite.setHop(hop);
                satellite.setParentMac(parentMac);
                satellite.setFirmwareVersion(firmwareVersion);
                // Numeric fields arrive as text and are converted by the StringUtils helpers: the
                // backhaul status and LED flags become ints, and the AVS and KKBOX values become
                // doubles.
                satellite.setBHConnStatus(StringUtils.parseInt(bhConnStatus));
                satellite.setAvsSupport(StringUtils.parseDouble(avsSupport));
                satellite.setKkboxSupport(StringUtils.parseDouble(kkBoxSupport));
                satellite.setLightingLEDSupported(StringUtils.parseInt(isLightingLEDSupported));
                satellite.setCurrentLightingLEDOnOffStatus(StringUtils.parseInt(LightingLEDOnOffStatus));
                // The brightness and backhaul type values are stored as raw strings without
                // conversion.
                satellite.setLightingLEDBrightnessStatus(lightingLedBrightnessStatus);
                satellite.setBHConnType(bhConnType);
                // The status text is mapped to an enum value through SatelliteStatusEnum's
                // companion fromString.
                satellite.setSatelliteStatus(SatelliteStatusEnum.Companion.fromString(satelliteStatus));

                // Entries with a null or empty MAC are built but dropped. For example, three
                // children where one has a blank MAC produce a list of two.
                if(!TextUtils.isEmpty(macAddress)){
                    satelliteList.add(satellite);
                }

            }

            // Gson turns the list into JSON, so a successful fetch with no usable satellites gives
            // "[]", which receivers can tell apart from the "" sent when parsing was skipped.
            satelliteInfoList = new Gson().toJson(satelliteList);

        }

        intent.putExtra(EXTRA_FROM_UPDATE_TASK,  fromUpdateTask);

        intent.putExtra(EXTRA_RESPONSE_ALL_SATELLITE_INFO, satelliteInfoList);
        // The broadcast is a plain global sendBroadcast with the action and the default category,
        // so receivers must filter on RESPONSE_ALL_SATELLITE_INFO or RESPONSE_DELETE_SATELLITE.
        sendBroadcast(intent);
    }

}
