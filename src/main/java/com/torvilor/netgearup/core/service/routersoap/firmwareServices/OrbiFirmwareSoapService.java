/*
 * Checks for new firmware, and starts a firmware update, on the router through two SOAP methods of
 * the DeviceConfig service, run from a started service. The static starters queue an intent with
 * port and timeout; the check starter also adds a fromUpdateTask flag, which is sent back
 * unchanged in the check broadcast so receivers can tell which caller asked. Both handlers send a
 * request with no properties and then broadcast. The check broadcast pulls CurrentVersion,
 * NewVersion and the VersionInfo string from the parsed response when one exists. Otherwise it
 * falls back to the envelope's bodyIn and to tag lookups in the raw response text.
 */
package com.torvilor.netgearup.core.service.routersoap.firmwareServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.parser.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.DeviceTypeUtils;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * IntentService used to perform Check and Install Latest Firmware SOAP Commands
 */
public class OrbiFirmwareSoapService extends RouterBaseSoapService {
    // Intent actions handled by this service
    private static final String ACTION_ORBI_CHECK_NEW_FIRMWARE = "com.torvilor.netgearup.core.service.action.ACTION_ORBI_CHECK_NEW_FIRMWARE";
    private static final String ACTION_ORBI_UPDATE_NEW_FIRMWARE = "com.torvilor.netgearup.core.service.action.ACTION_ORBI_UPDATE_NEW_FIRMWARE";

    public OrbiFirmwareSoapService() {
        super("OrbiFirmwareSoapService");
    }

    /**
     * Starts this service to perform an action with the given parameters. If the
     * service is already performing a task this action will be queued.
     */
    public static void startCheckFirmwareUpdate(Context context, int soapPort, int timeout, boolean fromUpdateTask) {
        Log.d("NetGear", "inside startOrbiCheckUpdateDebug" + soapPort);
        Intent intent = new Intent(context, OrbiFirmwareSoapService.class);
        intent.setAction(ACTION_ORBI_CHECK_NEW_FIRMWARE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // The service never acts on this flag; it only passes it through to
        // broadcastCheckFirmwareResult.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        context.startService(intent);
    }

    /**
     * Starts this service to perform an action with the given parameters. If the
     * service is already performing a task this action will be queued.
     */
    public static void startUpdateFirmware(Context context, int soapPort, int timeout) {
        Intent intent = new Intent(context, OrbiFirmwareSoapService.class);
        intent.setAction(ACTION_ORBI_UPDATE_NEW_FIRMWARE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("NetGear", "inside onHandleIntent");
        if (intent != null) {
            Log.d("NetGear", "inside intent != null");
            final String action = intent.getAction();
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // This is read for both actions but used only on the check path; it defaults to false
            // when absent.
            final boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            if (ACTION_ORBI_CHECK_NEW_FIRMWARE.equals(action)) {
                handleCheckFirmwareUpdate(soapPort, timeout, fromUpdateTask);
            } else if (ACTION_ORBI_UPDATE_NEW_FIRMWARE.equals(action)) {
                handleUpdateFirmware(soapPort, timeout);
            }
        }
    }

    private static final String CHECK_FIRMWARE_METHOD_NAME = "CheckAndDownloadNewFirmwareAll";
    private static final String CHECK_FIRMWARE_URI = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";

    private void handleCheckFirmwareUpdate(int soapPort, int timeout, boolean fromUpdateTask) {
        Log.d("NetGear", "inside handleActionCheckOrbiFirmwareUpdate");

        // The request has no properties, so its body is just the method element in the
        // DeviceConfig namespace.
        SoapObject soapObject = new SoapObject(CHECK_FIRMWARE_URI, CHECK_FIRMWARE_METHOD_NAME);

        final String SOAP_URL = CHECK_FIRMWARE_URI + "#" + CHECK_FIRMWARE_METHOD_NAME;
        // The envelope is kept so its response body can be read if the result has no SoapObject
        SoapSerializationEnvelope soapSerializationEnvelope = getSerializationWithSessionId(soapObject);
        SoapResult soapResult = callAndReturnResults(SOAP_URL, soapSerializationEnvelope, soapPort, timeout, 1);

        // The envelope is passed along so the fallback branch can read bodyIn when
        // soapResult.soapObject is null.
        broadcastCheckFirmwareResult(soapResult, fromUpdateTask, soapSerializationEnvelope);
    }

    private static final String UPDATE_FIRMWARE_METHOD_NAME = "UpdateNewFirmware2";
    private static final String UPDATE_FIRMWARE_URI = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";

    private void handleUpdateFirmware(int soapPort, int timeout) {
        Log.d("NetGear", "inside handleActionUpdateOrbiFirmware");

        SoapObject soapObject = new SoapObject(UPDATE_FIRMWARE_URI, UPDATE_FIRMWARE_METHOD_NAME);

        final String SOAP_URL = UPDATE_FIRMWARE_URI + "#" + UPDATE_FIRMWARE_METHOD_NAME;
        // Here the envelope is not kept, because the update broadcast needs only the result's
        // fields.
        SoapResult soapResult = callAndReturnResults(SOAP_URL, getSerializationWithSessionId(soapObject), soapPort, timeout, 1);

        broadcastUpdateFirmwareResult(soapResult);
    }

    private void broadcastCheckFirmwareResult(SoapResult soapResult, boolean fromUpdateTask, SoapSerializationEnvelope soapSerializationEnvelope) {
        Intent intent = new Intent();
        intent.setAction("com.dragonflow.android.orbi.core.service.RESPONSE_ORBI_CHECK_NEW_FIRMWARE");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);

        // Structured path: it walks VersionInfo, then device, then CurrentVersion and NewVersion
        // as nested SoapObjects.
        if (soapResult.soapObject != null) {
            try {
                final String PROPERTY_VERSION_INFO = "VersionInfo";
                final String PROPERTY_DEVICE = "device";
                final String PROPERTY_CURRENT_VERSION = "CurrentVersion";
                final String PROPERTY_NEW_VERSION = "NewVersion";

                String strVersionInfo = SoapParser.getPropertyAsString(soapResult.soapObject, PROPERTY_VERSION_INFO);
                // Both casts assume VersionInfo and device are SoapObjects; a primitive or missing
                // property throws here, before any version extra is added.
                SoapObject deviceObject = (SoapObject) ((SoapObject) soapResult.soapObject.getProperty(PROPERTY_VERSION_INFO)).getProperty(PROPERTY_DEVICE);

                String currentVersionString = SoapParser.getPropertyAsString(deviceObject, PROPERTY_CURRENT_VERSION);
                String newVersionString = SoapParser.getPropertyAsString(deviceObject, PROPERTY_NEW_VERSION);

                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_FIRMWARE_CURRENT_VERSION", currentVersionString);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_FIRMWARE_NEW_VERSION", newVersionString);
                intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_AVAILBABLE_FIRMWARE_STRING", strVersionInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fallback: if the envelope holds a SoapObject body, it is stored into the caller's
            // soapResult so VersionInfo can be read from it; otherwise soapResult.soapObject stays
            // null when passed to SoapParser.
            if (soapSerializationEnvelope.bodyIn instanceof SoapObject) {
                soapResult.soapObject = (SoapObject) soapSerializationEnvelope.bodyIn;
            }
            String strVersionInfo = SoapParser.getPropertyAsString(soapResult.soapObject, "VersionInfo");
            // The version numbers are found by tag name in the raw response text rather than in
            // the object tree, so they do not depend on how bodyIn was parsed.
            String currentVersionString = DeviceTypeUtils.getTagValue(soapResult.rawResponse, "CurrentVersion");
            String newVersionString = DeviceTypeUtils.getTagValue(soapResult.rawResponse, "NewVersion");
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_FIRMWARE_CURRENT_VERSION", currentVersionString);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_FIRMWARE_NEW_VERSION", newVersionString);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_AVAILBABLE_FIRMWARE_STRING", strVersionInfo);
        }


        // The response code and success flag are added after either branch, so both are present
        // even when version parsing failed.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_RESPONSE_CODE", soapResult.responseCode);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_FIRMWARE_CHECK_SUCCESS", soapResult.success);
        sendBroadcast(intent);
    }

    private void broadcastUpdateFirmwareResult(SoapResult soapResult) {
        Intent intent = new Intent();
        intent.setAction("com.dragonflow.android.orbi.core.service.RESPONSE_ORBI_UPDATE_NEW_FIRMWARE");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The response code is added only when a parsed SoapObject exists, so receivers must read
        // it with a default; the success flag is always added.
        if (soapResult.soapObject != null) {
            Log.d("NetGear", "inside soapResponse.soapObject != null");
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_RESPONSE_CODE", soapResult.responseCode);
        }
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ORBI_FIRMWARE_UPDATE_SUCCESS", soapResult.success);
        sendBroadcast(intent);
    }
}
