/*
 * Sends the router's WLANConfiguration SOAP calls that read and write virtual networks and VAPs
 * and read a radio, then broadcasts each outcome. Callers use the static startAction methods. Each
 * one packs an action string, ids or object fields, the SOAP port and the timeout into an explicit
 * Intent, and hands it with the response receiver to ActivityUtils.startService. onHandleIntent
 * matches the action, unpacks the same extras and calls one handleAction method. That method
 * builds a SoapObject, attaches the session with getSerializationWithSessionId, calls
 * callAndReturnResults and passes the SoapResponse to dispatchResponseIntent. The extra keys and
 * action strings a start method writes must exactly match the ones read in onHandleIntent.
 */
package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.model.VirtualNetwork;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;

/**
 * This service performs the virtual network, VAP and radio SOAP APIs of the
 * router's WLANConfiguration service.
 */
public class MultipleSSIDWLANConfigSoapService extends RouterBaseSoapService {

    /**
     * Boolean extra on every result broadcast, copied from SoapResponse.success; it is set whether
     * or not the call succeeded.
     */
    public static final String EXTRA_RESPONSE_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SUCCESS";
    /**
     * Echoed back only on successful Get results, so a receiver can tell replies to an update task
     * from replies to a direct request; Set results never carry it.
     */
    public static final String EXTRA_FROM_UPDATE_TASK = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";
    /**
     * Holds the virtual network text from a successful GetVirtualNetwork; it is absent when the
     * call failed or returned no body.
     */
    public static final String EXTRA_VIRTUAL_NETWORK = "com.torvilor.netgearup.core.service.EXTRA_VIRTUAL_NETWORK";
    /**
     * Holds the JSON text that NtgKSOAPHelper.getAsJson builds from the Radio property of a
     * successful GetRadio reply.
     */
    public static final String EXTRA_RADIO = "com.torvilor.netgearup.core.service.EXTRA_RADIO";
    /**
     * Holds the JSON text built from the VAP property of a successful GetVAP reply.
     */
    public static final String EXTRA_VAP = "com.torvilor.netgearup.core.service.EXTRA_VAP";

    /**
     * These parameters map to the SOAP API fields.
     */
    public static final String PARAM_NETWORK_ID = "NetworkID";
    public static final String PARAM_RADIO_ID = "RadioID";
    public static final String PARAM_VAP_ID = "VAPID";
    /**
     * Broadcast actions for results. A receiver must filter on these exact strings, and
     * dispatchResponseIntent compares against them to decide which extras to add.
     */
    public static final String RESPONSE_GET_VIRTUAL_NETWORK = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_VIRTUAL_NETWORK";
    public static final String RESPONSE_SET_VIRTUAL_NETWORK = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_VIRTUAL_NETWORK";
    public static final String RESPONSE_GET_VAP = "com.dragonflow.android.orbi.core.service.RESPONSE_GetVAP";
    public static final String RESPONSE_SET_VAP = "com.dragonflow.android.orbi.core.service.RESPONSE_SetVAP";
    public static final String RESPONSE_GET_RADIO = "com.dragonflow.android.orbi.core.service.RESPONSE_GetRadio";
    /**
     * Extra carrying SoapResponse.responseCode on every result broadcast, including failures.
     */
    public static final String RESPONSE_CODE ="RESPONSE_CODE";
    public MultipleSSIDWLANConfigSoapService() {
        super("MultipleSSIDWLANConfigSoapService");
    }

    /**
     * Execute the 'GetVirtualNetwork' SOAP API
     * @param context the caller
     * @param networkId the network Id, 0 is a special case
     */
    public static void startActionGetVirtualNetwork(@NonNull Context context, @NonNull BroadcastReceiver responseReceiver, int networkId, int soapPort, int timeoutMillis, boolean fromUpdateTask) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "startActionGetVirtualNetwork: networkID = " + networkId + " fromUpdateTask= " + fromUpdateTask);
        Intent intent = new Intent(context, MultipleSSIDWLANConfigSoapService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_GET_VIRTUAL_NETWORK");
        // If this extra is missing, onHandleIntent reads the network id as 3.
        intent.putExtra(PARAM_NETWORK_ID, networkId);
        // Port and timeout travel under these literal keys, and onHandleIntent reads them back
        // with the identical strings, so both places must change together.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
        // ActivityUtils.startService receives both the Intent and responseReceiver; the SOAP call
        // itself runs later, in onHandleIntent.
        ActivityUtils.startService(context,responseReceiver, intent);
    }

    /**
     * Execute the 'SetVirtualNetwork' SOAP API
     * @param context the caller
     * @param virtualNetwork the virtual network object
     */
    public static void startActionSetVirtualNetwork(@NonNull Context context, @NonNull BroadcastReceiver responseReceiver, @NonNull VirtualNetwork virtualNetwork, int soapPort, int timeoutMillis) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "startActionSetVirtualNetwork: virtualNetwork = " + virtualNetwork);
        Intent intent = new Intent(context, MultipleSSIDWLANConfigSoapService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_SET_VIRTUAL_NETWORK");
        // Each VirtualNetwork field is stored under its SOAP field name, and
        // handleActionSetVirtualNetwork reads it back under the same key with getIntExtra or
        // getStringExtra. An Android get*Extra call returns its default, or null, when the key is
        // absent or holds a different type, so the put and get types must agree.
        intent.putExtra("NetworkID", virtualNetwork.getNetworkID());
        intent.putExtra("Enabled", virtualNetwork.getEnabled());
        intent.putExtra("Name", virtualNetwork.getName());
        intent.putExtra("VAPs", virtualNetwork.getVAPs());
        intent.putExtra("Schedule", virtualNetwork.getSchedule());
        intent.putExtra("SupportedRadioList", virtualNetwork.getSupportedRadioList());
        intent.putExtra("SmartConnectSupported", virtualNetwork.getSmartConnectSupported());
        intent.putExtra("SmartConnectEnabled", virtualNetwork.getSmartConnectEnabled());
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        ActivityUtils.startService(context,responseReceiver, intent);
    }

    /**
     * Queues a 'GetRadio' call for radioId; the result arrives as RESPONSE_GET_RADIO, with the
     * radio JSON in EXTRA_RADIO on success.
     */
    public static void startActionGetRadio(@NonNull Context context, @NonNull BroadcastReceiver responseReceiver, int radioId, int soapPort, int timeoutMillis,  boolean fromUpdateTask) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "startActionGetRadio: radioId = " + radioId + " fromUpdateTask = " + fromUpdateTask);
        Intent intent = new Intent(context, MultipleSSIDWLANConfigSoapService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_GET_RADIO");
        intent.putExtra(PARAM_RADIO_ID, radioId);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK,fromUpdateTask);
        ActivityUtils.startService(context, responseReceiver, intent);
    }

    /**
     * Execute the 'GetVAP' SOAP API
     * @param context the caller
     * @param vapId the Id of the VAP
     */
    public static void startActionGetVAP(@NonNull Context context, @NonNull BroadcastReceiver responseReceiver, int vapId, int soapPort, int timeoutMillis, boolean fromUpdateTask) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "startActionGetVAP: vapId = " + vapId  + " fromUpdateTask = " + fromUpdateTask);
        Intent intent = new Intent(context, MultipleSSIDWLANConfigSoapService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_GET_VAP");
        intent.putExtra(PARAM_VAP_ID, vapId);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK,fromUpdateTask);
        ActivityUtils.startService(context, responseReceiver, intent);
    }

    /**
     * Execute the 'SetVAP' SOAP API
     * @param context the caller
     * @param vap the virtual access point object
     */
    public static void startActionSetVAP(@NonNull Context context, @NonNull BroadcastReceiver responseReceiver, @NonNull Vap vap, int soapPort, int timeoutMillis) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "startActionSetVAP: vap = " + vap);
        Intent intent = new Intent(context, MultipleSSIDWLANConfigSoapService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_SET_VAP");
        // Enabled, SSID, passphrase, security mode and radios come from the Vap's pending getters,
        // so this sends the edits waiting to be applied, while Schedule and SSIDBroadcast come
        // from its current values.
        intent.putExtra("VAPID", vap.getVapId());
        intent.putExtra("Enabled", vap.getPendingEnable());
        intent.putExtra("SSID", vap.getPendingNewSsid());
        intent.putExtra("Passphrase", vap.getPendingNewPassPhrase());
        intent.putExtra("CurrentSecurityMode", vap.getPendingSecurityMode());
        intent.putExtra("Radios", vap.getPendingRadio());
        intent.putExtra("Schedule", vap.getSchedule());
        intent.putExtra("SSIDBroadcast", vap.getSsidBroadcast());
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeoutMillis);
        ActivityUtils.startService(context, responseReceiver, intent);
    }

    /**
     * Handles one request per Intent. A null Intent or an unknown action sends no SOAP call and no
     * broadcast.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "onHandleIntent");
        if (intent != null) {
            final String action = intent.getAction();
            // If the port or timeout extra is missing, the value falls back to 80 or to 6000 ms.
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeoutMillis = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // Assigned only in the Get branches, because the Set handlers pass false on their own.
            final boolean fromUpdateTask;
            if ("com.torvilor.netgearup.core.service.action.ACTION_GET_VIRTUAL_NETWORK".equals(action)) {
                // A missing network id becomes 3. A supplied value, including 0, is used as given,
                // and 0 changes how dispatchResponseIntent parses the reply.
                final int networkId = intent.getIntExtra(PARAM_NETWORK_ID, 3);
                fromUpdateTask = intent.getBooleanExtra(
                        EXTRA_FROM_UPDATE_TASK, false);
                handleActionGetVirtualNetwork(networkId, soapPort, timeoutMillis, fromUpdateTask);
            }
            else if("com.torvilor.netgearup.core.service.action.ACTION_GET_RADIO".equals(action)) {
                // A missing radio id becomes 0, while missing network and VAP ids become 3.
                final int radioId = intent.getIntExtra(PARAM_RADIO_ID, 0);
                fromUpdateTask = intent.getBooleanExtra(
                        EXTRA_FROM_UPDATE_TASK, false);
                handleActionGetRadio(radioId, soapPort, timeoutMillis, fromUpdateTask);
            }
            else if ("com.torvilor.netgearup.core.service.action.ACTION_SET_VIRTUAL_NETWORK".equals(action)) {
                // Set handlers take the whole Intent because they read many fields, not just one
                // id.
                handleActionSetVirtualNetwork(intent, soapPort, timeoutMillis);
            }else if("com.torvilor.netgearup.core.service.action.ACTION_GET_VAP".equals(action)){
                final int vapId = intent.getIntExtra(PARAM_VAP_ID,3);
                fromUpdateTask = intent.getBooleanExtra(
                        EXTRA_FROM_UPDATE_TASK, false);
                handleActionGetVAP(vapId, soapPort, timeoutMillis, fromUpdateTask);
            }else if("com.torvilor.netgearup.core.service.action.ACTION_SET_VAP".equals(action)){
                handleActionSetVAP(intent, soapPort, timeoutMillis);
            }
            else {
                NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "No action required");
            }
        }
    }

    private void handleActionGetVirtualNetwork(int networkId, int soapPort, int timeoutMillis, boolean fromUpdateTask) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "handleActionGetVirtualNetwork: networkId = " + networkId);
        // Every handler uses this WLANConfiguration namespace. The SOAPAction passed to
        // callAndReturnResults is the namespace, '#' and the method name, and it must name the
        // same method as this SoapObject.
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetVirtualNetwork");
        soapObject.addProperty(PARAM_NETWORK_ID, networkId);
        // The session-wrapped object, not soapObject itself, is what callAndReturnResults sends.
        SoapObject getObjGetVirtualNetwork = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetVirtualNetwork", getObjGetVirtualNetwork, soapPort, timeoutMillis);
        // networkId is passed on so the broadcast can say which network the reply belongs to, and
        // so dispatchResponseIntent can choose how to parse it.
        dispatchResponseIntent(soapResponse, RESPONSE_GET_VIRTUAL_NETWORK, fromUpdateTask, networkId);
    }

    private void handleActionSetVirtualNetwork(@NonNull Intent intent, int soapPort, int timeoutMillis) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "handleActionSetVirtualNetwork");
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "SetVirtualNetwork");
        // kSOAP writes properties in the order they are added, so this sequence sets the field
        // order of the SetVirtualNetwork request body.
        soapObject.addProperty(PARAM_NETWORK_ID, intent.getIntExtra("NetworkID", 3));
        soapObject.addProperty("Enabled", intent.getIntExtra("Enabled", 0));
        soapObject.addProperty("Name", intent.getStringExtra("Name"));
        soapObject.addProperty("VAPs", intent.getStringExtra("VAPs"));
        soapObject.addProperty("Schedule", intent.getStringExtra("Schedule"));
        soapObject.addProperty("SupportedRadioList", intent.getStringExtra("SupportedRadioList"));
        soapObject.addProperty("SmartConnectSupported", intent.getIntExtra("SmartConnectSupported", 0));
        soapObject.addProperty("SmartConnectEnabled", intent.getStringExtra("SmartConnectEnabled"));
        SoapObject getObjSetVirtualNetwork = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetVirtualNetwork", getObjSetVirtualNetwork, soapPort, timeoutMillis);
        // The network id is read again so the broadcast names the network even when the call
        // failed; fromUpdateTask is always false for Set results.
        dispatchResponseIntent(soapResponse, RESPONSE_SET_VIRTUAL_NETWORK, false, intent.getIntExtra("NetworkID", 3));
    }

    private void handleActionGetRadio(int radioID, int soapPort, int timeoutMillis, boolean fromUpdateTask) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "handleActionGetVAP: vapId = " + radioID);
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetRadio");
        soapObject.addProperty(PARAM_RADIO_ID, radioID);
        SoapObject getObjGetVirtualNetwork = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetRadio", getObjGetVirtualNetwork, soapPort, timeoutMillis);
        dispatchResponseIntent(soapResponse, RESPONSE_GET_RADIO, fromUpdateTask, 0);
    }

    private void handleActionGetVAP(int vapId, int soapPort, int timeoutMillis, boolean fromUpdateTask) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "handleActionGetVAP: vapId = " + vapId);
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetVAP");
        soapObject.addProperty(PARAM_VAP_ID, vapId);
        SoapObject getObjGetVirtualNetwork = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetVAP", getObjGetVirtualNetwork, soapPort, timeoutMillis);
        dispatchResponseIntent(soapResponse, RESPONSE_GET_VAP, fromUpdateTask, vapId);
    }

    private void handleActionSetVAP(@NonNull Intent intent, int soapPort, int timeoutMillis) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "handleActionSetVAP");
        SoapObject soapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "SetVAP");
        // The VAP id defaults to 3 and the integer fields to 0 when their extras are missing;
        // string fields are read as null.
        soapObject.addProperty(PARAM_VAP_ID, intent.getIntExtra("VAPID", 3));
        soapObject.addProperty("Enabled", intent.getIntExtra("Enabled", 0));
        soapObject.addProperty("SSID", intent.getStringExtra("SSID"));
        soapObject.addProperty("Passphrase", intent.getStringExtra("Passphrase"));
        soapObject.addProperty("Schedule", intent.getStringExtra("Schedule"));
        soapObject.addProperty("CurrentSecurityMode", intent.getStringExtra("CurrentSecurityMode"));
        soapObject.addProperty("Radios", intent.getStringExtra("Radios"));
        soapObject.addProperty("SSIDBroadcast", intent.getIntExtra("SSIDBroadcast", 0));
        SoapObject getObjGetVirtualNetwork = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetVAP", getObjGetVirtualNetwork, soapPort, timeoutMillis);
        // As with SetVirtualNetwork, the VAP id is always echoed so the receiver can match the
        // result to its VAP.
        dispatchResponseIntent(soapResponse, RESPONSE_SET_VAP, false, intent.getIntExtra("VAPID", 3));
    }

    /**
     * Builds and sends one broadcast per SOAP call. Every result carries RESPONSE_CODE and
     * EXTRA_RESPONSE_SUCCESS. Get results add the id, fromUpdateTask and a payload only when the
     * call succeeded and returned a SoapObject. Otherwise the receiver gets only the code, the
     * success flag and, for Set results, the id.
     */
    private void dispatchResponseIntent(@NonNull SoapResponse soapResponse, String action, boolean fromUpdateTask, int param) {
        NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "dispatchResponseIntent: action = " + action + " fromUpdateTask = " + fromUpdateTask + " id = " + param + " soapResponse = " + soapResponse);
        // construct a result intent.
        Intent responseIntent = new Intent();
        // craft a result action.
        responseIntent.setAction(action);

        // default category
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // Put the results in it.
        responseIntent.putExtra(RESPONSE_CODE, soapResponse.responseCode);
        responseIntent.putExtra(EXTRA_RESPONSE_SUCCESS, soapResponse.success);

        final boolean success = soapResponse.success;
        // Set ids are added before the success check, so a failed write can still be matched to
        // its network or VAP.
        if (RESPONSE_SET_VIRTUAL_NETWORK.equals(action)) {
            responseIntent.putExtra(PARAM_NETWORK_ID, param);
        }
        if(RESPONSE_SET_VAP.equals(action)){
            responseIntent.putExtra(PARAM_VAP_ID, param);
        }

        // A success flag with a null soapObject adds no payload, and a failed call never adds one.
        if (success && soapResponse.soapObject != null) {
            if (RESPONSE_GET_VIRTUAL_NETWORK.equals(action)) {
                responseIntent.putExtra(PARAM_NETWORK_ID, param);
                responseIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
                String virtualNetwork;
                // Network id 0 reads the reply through safelyGetVirtualPropertyAsString on the
                // whole response object. Any other id, for example 2, reads only the
                // 'VirtualNetwork' property.
                if (param == 0) {
                    virtualNetwork = NtgKSOAPHelper.safelyGetVirtualPropertyAsString(soapResponse.soapObject);
                }
                else {
                    virtualNetwork = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "VirtualNetwork");
                }
                NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "dispatchResponseIntent: virtualNetwork = " + virtualNetwork);
                responseIntent.putExtra(EXTRA_VIRTUAL_NETWORK, virtualNetwork);
            }
            else if (RESPONSE_GET_VAP.equals(action)) {
                responseIntent.putExtra(PARAM_VAP_ID, param);
                responseIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
                // The third argument differs per call ('anyType=' here, 'Radio=anyType' for
                // GetRadio) and is passed to getAsJson unchanged.
                String vap = NtgKSOAPHelper.getAsJson(soapResponse.soapObject, "VAP", "anyType=");
                NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "dispatchResponseIntent: vap = " + vap);
                responseIntent.putExtra(EXTRA_VAP, vap);
            }else if (RESPONSE_GET_RADIO.equals(action)) {
                responseIntent.putExtra(PARAM_RADIO_ID, param);
                responseIntent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);
                String getRadio = NtgKSOAPHelper.getAsJson(soapResponse.soapObject, "Radio", "Radio=anyType");
                NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "dispatchResponseIntent: Radio = " + getRadio);
                NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "dispatchResponseIntent: Radio soapObject = " + soapResponse.soapObject);
                responseIntent.putExtra(EXTRA_RADIO, getRadio);
            }
            else {
                // A successful Set result also reaches this branch and gets nothing beyond the
                // code, the flag and its id.
                NtgrLogger.ntgrLog("MultipleSSIDWLANConfigSoapService", "No action required");
            }
        }
        // Broadcast the result.
        sendBroadcast(responseIntent);
    }
}
