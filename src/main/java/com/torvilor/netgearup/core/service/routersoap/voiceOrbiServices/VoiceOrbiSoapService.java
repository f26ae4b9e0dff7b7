/*
 * Turns in-app requests for the router's voice-control SOAP service into SOAP calls, and reports
 * each outcome as a broadcast. Each public static starter packs its arguments into an Intent,
 * tagged with a private action string plus the SOAP port and timeout, and passes it to
 * context.startService. onHandleIntent reads that action back, unpacks the same extra keys and
 * calls the matching private send method. Each send method builds a SoapObject in the service
 * namespace and calls callAndReturnResults from the base class. It then hands the SoapResult to
 * broadcastSoapResult, which always reports success and the response code, and copies parsed
 * fields only for the three read operations. Nothing is shared between calls except the constant
 * strings, so the extra keys written by a starter and read in onHandleIntent must stay identical,
 * or the value arrives as null or 0.
 */
package com.torvilor.netgearup.core.service.routersoap.voiceOrbiServices;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.torvilor.netgearup.core.model.voice.CustomEq;
import com.torvilor.netgearup.core.model.voice.TriggerLanguage;
import com.torvilor.netgearup.core.utils.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * Voice Orbi Services Soap API call's implementation to access router's web services.
 */
public class VoiceOrbiSoapService extends RouterBaseSoapService {


    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////
    private static final String ORBI_SERVICE_VOICE_CONTROL = "urn:NETGEAR-ROUTER:service:VoiceControl:1";

    /**
     * Intent extra keys for the router's SOAP port and the call timeout. Every starter sets both,
     * and onHandleIntent falls back to 80 and 6000 when either is missing.
     */
    private static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
    private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";

    /**
     * Request actions that onHandleIntent compares with equals to pick a send method. An intent
     * whose action matches none of them is dropped without any SOAP call or broadcast.
     */
    private static final String ACTION_GET_VOICE_CONTROL_ALL = "com.torvilor.netgearup.core.service.action.ACTION_GET_VOICE_CONTROL_ALL";
    private static final String ACTION_GET_VOICE_CONTROL_STATUS = "com.torvilor.netgearup.core.service.action.ACTION_GET_VOICE_CONTROL_STATUS";
    private static final String ACTION_SET_VOICE_CONTROL_VOLUME = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_VOLUME";
    private static final String ACTION_SET_VOICE_CONTROL_MUTE_MIC = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_MUTE_MIC";
    private static final String ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER";
    private static final String ACTION_SET_AVS_AUTH_DATA = "com.torvilor.netgearup.core.service.action.ACTION_SET_AVS_AUTH_DATA";
    private static final String ACTION_SET_VOICE_CONTROL_EQ = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_EQ";
    private static final String ACTION_SET_VOICE_CONTROL_TRIGGER_LANG = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_TRIGGER_LANG";
    private static final String ACTION_SET_VOICE_CONTROL_LOG_OFF = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_LOG_OFF";
    private static final String ACTION_GET_AVS_CODE_CHALLENGE = "com.torvilor.netgearup.core.service.action.ACTION_GET_AVS_CODE_CHALLENGE";
    private static final String ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START= "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START";
    private static final String ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END";
    private static final String ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE";

    // Response actions
    private static final String ACTION_RESPONSE_GET_VOICE_CONTROL_ALL = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_VOICE_CONTROL_ALL";
    /**
     * These must equal, character for character, the broadcast literals in sendGetVoiceControlAll,
     * sendGetVoiceControlStatus and sendGetAvsCodeChallenge. broadcastSoapResult finds the
     * response fields to parse only by this equality, so changing one side alone drops the data
     * extras from the broadcast.
     */
    private static final String ACTION_RESPONSE_GET_VOICE_CONTROL_STATUS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS";
    private static final String ACTION_RESPONSE_GET_AVS_CODE_CHALLENGE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE";

    // Parameters Action RESPONSE_ACTIONS_VOICE_ORBI
    private static final String EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE";
    /**
     * Present on every broadcast, whatever the outcome. They carry SoapResult.success and
     * SoapResult.responseCode, so a receiver can tell a failed call apart from a call that
     * returned no data.
     */
    private static final String EXTRA_ACTION_VOICE_ORBI_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_VOICE_ORBI_SUCCESS";
    /**
     * Keys for the parsed response fields, each stored as the String returned by
     * SoapParser.getProperty. Because they are private, code in any other class has to repeat the
     * literal strings to read them.
     */
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_ALL = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_ALL";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_SUPPORT = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_SUPPORT";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_REG_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_REG_STATUS";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_MAX_VOLUME = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_MAX_VOLUME";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_CURRENT_VOLUME = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_CURRENT_VOLUME";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_MIC = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_MIC";
    private static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_SPEAKER = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_SPEAKER";
    private static final String EXTRA_RESPONSE_GET_VC_CURRENT_PRESET_EQ = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CURRENT_PRESET_EQ";
    private static final String EXTRA_RESPONSE_GET_VC_CURRENT_CUSTOM_EQ = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CURRENT_CUSTOM_EQ";
    private static final String EXTRA_RESPONSE_GET_VC_CUSTOM_EQ_RANGE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CUSTOM_EQ_RANGE";
    private static final String EXTRA_RESPONSE_GET_VC_CURRENT_TRIGGER_LANG = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CURRENT_TRIGGER_LANG";
    private static final String EXTRA_RESPONSE_GET_VC_SUPPORT_TRIGGER_LANG = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_SUPPORT_TRIGGER_LANG";
    private static final String EXTRA_RESPONSE_GET_VC_AVS_SERVICE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_AVS_SERVICE_STATUS";
    private static final String EXTRA_RESPONSE_GET_VC_LWA_USER_ID = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_LWA_USER_ID";
    private static final String EXTRA_RESPONSE_GET_REQUEST_SOUND_START = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_REQUEST_SOUND_START";
    private static final String EXTRA_RESPONSE_GET_REQUEST_SOUND_END = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_REQUEST_SOUND_END";


    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public VoiceOrbiSoapService () {
        // The name is passed to the base class constructor; every request handled here goes
        // through the single instance created by the platform for this service class.
        super("VoiceOrbiSoapService");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Static Access to Service Requests
    ///////////////////////////////////////////////////////////////////////////

    public static void startGetVoiceControlAll(@NonNull Context context,
                                               int routerSoapPort,
                                               int timeout) {
        // Takes no MAC address, because GetVoiceControlAll is sent with no properties. The result
        // comes back as a single CurrentVoiceControlList string extra.
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_GET_VOICE_CONTROL_ALL);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * The MAC address travels under the extra key "MACAddress", which is also the SOAP property
     * name used in sendGetVoiceControlStatus. The reply broadcast carries the eighteen status
     * fields parsed in broadcastSoapResult.
     */
    public static void startGetVoiceControlStatus(@NonNull Context context,
                                               @NonNull String macAddress,
                                               int routerSoapPort,
                                               int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_GET_VOICE_CONTROL_STATUS);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * newVolume is passed through unchanged; no range check is done here. If the extra is ever
     * missing, onHandleIntent reads it as 0.
     */
    public static void startSetVoiceControlVolume(@NonNull Context context,
                                               @NonNull String macAddress,
                                               int newVolume,
                                               int routerSoapPort,
                                               int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_VOICE_CONTROL_VOLUME);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("NewVolume", newVolume);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    public static void startSetAvsAuthData(@NonNull Context context,
                                               @NonNull String macAddress,
                                               @NonNull String authCode,
                                               @NonNull String clientId,
                                               @NonNull String redirectUri,
                                               @NonNull String lwaUserId,
                                               @NonNull TriggerLanguage language,
                                               int routerSoapPort,
                                               int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_AVS_AUTH_DATA);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("AuthCode", authCode);
        intent.putExtra("ClientId", clientId);
        intent.putExtra("RedirectUri", redirectUri);
        intent.putExtra("LwaUserId", lwaUserId);
        intent.putExtra("NewTriggerLanguage", language);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * customEq may be null. It only reaches the router when presetEq is 1, so for any other preset
     * the custom values are carried through the Intent and then ignored.
     */
    public static void startSetVoiceControlEq(@NonNull Context context,
                                           @NonNull String macAddress,
                                           int presetEq,
                                           @Nullable CustomEq customEq,
                                           int routerSoapPort,
                                           int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_VOICE_CONTROL_EQ);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("NewPresetEQ", presetEq);
        intent.putExtra("NewCustomEQ", customEq);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * The language must be non-null, because sendSetVoiceControlTriggerLanguage calls its getters
     * without a null check.
     */
    public static void startSetVoiceControlTriggerLanguage(@NonNull Context context,
                                              @NonNull String macAddress,
                                              @NonNull TriggerLanguage language,
                                              int routerSoapPort,
                                              int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_VOICE_CONTROL_TRIGGER_LANG);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("NewTriggerLanguage", language);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * Sends the router's SetVoiceControlLogoff operation for the given MAC address. The broadcast
     * carries only the success flag and the response code.
     */
    public static void startSetVoiceControlLogOff(@NonNull Context context,
                                                       @NonNull String macAddress,
                                                       int routerSoapPort,
                                                       int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_VOICE_CONTROL_LOG_OFF);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * The reply broadcast carries SerialNumber, ProductId and AvsCodeChallenge under the same
     * extra keys that the status reply uses, so a receiver can read them in the same way.
     */
    public static void startGetAvsCodeChallenge(@NonNull Context context,
                                                       @NonNull String macAddress,
                                                       int routerSoapPort,
                                                       int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_GET_AVS_CODE_CHALLENGE);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * The value goes out as the integer property NewRequestSoundStart. A missing extra is read as
     * 0 in onHandleIntent.
     */
    public static void startSetVoiceControlRequestSoundStart(@NonNull Context context,
                                                       @NonNull String macAddress,
                                                       int newRequestSoundStart,
                                                       int routerSoapPort,
                                                       int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("NewRequestSoundStart", newRequestSoundStart);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * Mirrors startSetVoiceControlRequestSoundStart, using the property NewRequestSoundEnd.
     */
    public static void startSetVoiceControlRequestSoundEnd(@NonNull Context context,
                                                             @NonNull String macAddress,
                                                             int newRequestSoundEnd,
                                                             int routerSoapPort,
                                                             int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("NewRequestSoundEnd", newRequestSoundEnd);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * The only request sent without a MAC address: the request carries nothing but the
     * NewOOBLanguage string.
     */
    public static void startSetVoiceControlOobLanguage(@NonNull Context context,
                                                           @NonNull String language,
                                                           int routerSoapPort,
                                                           int timeout) {
        Intent intent = new Intent(context, VoiceOrbiSoapService.class);
        intent.setAction(ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE);
        intent.putExtra("NewOOBLanguage", language);
        intent.putExtra(EXTRA_SOAP_PORT, routerSoapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored: no SOAP call is made and no broadcast is sent.
        if (intent != null) {
            final String action = intent.getAction();
            // Defaults that apply when the starter omitted the extras. For example, an intent
            // without EXTRA_SOAP_PORT calls the router on port 80 with a timeout of 6000.
            int routerSoapPort = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int timeout = intent.getIntExtra(EXTRA_TIMEOUT, 6000);

            // An if/else chain on the action string. The first match wins, and each branch reads
            // only the extras its own starter wrote.
            if (ACTION_GET_VOICE_CONTROL_ALL.equals(action)) {
                sendGetVoiceControlAll(routerSoapPort, timeout);
            } else if (ACTION_GET_VOICE_CONTROL_STATUS.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                sendGetVoiceControlStatus(macAddress, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_VOLUME.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                // A missing NewVolume extra becomes 0 and is sent as volume 0, not rejected.
                int newVolume = intent.getIntExtra("NewVolume", 0);
                sendSetVoiceControlVolume(macAddress, newVolume, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_MUTE_MIC.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                // The MUTE_MIC and MUTE_SPEAKER branches use the extra keys "NewMuteMic" and
                // "NewMuteStatus". Any intent carrying these actions has to use exactly those
                // keys, or the mute value is sent as 0.
                int newMute = intent.getIntExtra("NewMuteMic", 0);
                sendSetVoiceControlMuteMic(macAddress, newMute, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                int newMute = intent.getIntExtra("NewMuteStatus", 0);
                sendSetVoiceControlMuteSpeaker(macAddress, newMute, routerSoapPort, timeout);
            } else if (ACTION_SET_AVS_AUTH_DATA.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                String authCode = intent.getStringExtra("AuthCode");
                String clientId = intent.getStringExtra("ClientId");
                String redirectUri = intent.getStringExtra("RedirectUri");
                String lwaUserId = intent.getStringExtra("LwaUserId");
                // getParcelableExtra returns null if the extra is absent. That null would then be
                // dereferenced in sendSetAvsAuthData.
                TriggerLanguage language = intent.getParcelableExtra("NewTriggerLanguage");
                sendSetAvsAuthData(macAddress, authCode, clientId, redirectUri, lwaUserId, language, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_EQ.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                int preset = intent.getIntExtra("NewPresetEQ", 0);
                // May legitimately be null. sendSetVoiceControlEq checks for that before building
                // the custom EQ element.
                CustomEq customEq = intent.getParcelableExtra("NewCustomEQ");
                sendSetVoiceControlEq(macAddress, preset, customEq, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_TRIGGER_LANG.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                TriggerLanguage triggerLanguage = intent.getParcelableExtra("NewTriggerLanguage");
                sendSetVoiceControlTriggerLanguage(macAddress, triggerLanguage, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_LOG_OFF.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                sendSetVoiceControlLogOff(macAddress, routerSoapPort, timeout);
            } else if (ACTION_GET_AVS_CODE_CHALLENGE.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                sendGetAvsCodeChallenge(macAddress, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                int newRequestSoundStart = intent.getIntExtra("NewRequestSoundStart", 0);
                sendSetVoiceControlRequestSoundStart(macAddress, newRequestSoundStart, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END.equals(action)) {
                String macAddress = intent.getStringExtra("MACAddress");
                int newRequestSoundEnd = intent.getIntExtra("NewRequestSoundEnd", 0);
                sendSetVoiceControlRequestSoundEnd(macAddress, newRequestSoundEnd, routerSoapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE.equals(action)) {
                // No MAC address is read for this action, matching what its starter puts in.
                String oobLanguage = intent.getStringExtra("NewOOBLanguage");
                sendSetVoiceControlOobLanguage(oobLanguage, routerSoapPort, timeout);
            }
        }
    }





    /**
     * Sends SetVoiceControlOOBLanguage with the single string property and broadcasts only the
     * success flag and the response code, since broadcastSoapResult parses nothing for this
     * action.
     */
    private void sendSetVoiceControlOobLanguage(String newOOBLanguage, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlOOBLanguage");
        request.addProperty("NewOOBLanguage", newOOBLanguage);

        // The SOAP action is the service namespace, a '#' and the operation name, for example
        // ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlOOBLanguage". The part after '#' must
        // match the SoapObject name on the line above.
        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlOOBLanguage";
        // The request is first passed through the base class helper getSerializationWithSessionId.
        // callAndReturnResults then takes the action string, port and timeout and returns the
        // SoapResult that is broadcast below.
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        // No parsing branch exists for this action, so the broadcast carries only the success flag
        // and the response code.
        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE";
        broadcastSoapResult(soapResult, broadcastActionString);
    }


    /**
     * Same shape as the other setters: MAC address plus one integer property, then a result
     * broadcast with no parsed fields.
     */
    private void sendSetVoiceControlRequestSoundEnd(String macAddress, int newRequestSoundEnd, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlRequestSoundEnd");
        request.addProperty("MACAddress", macAddress);
        request.addProperty("NewRequestSoundEnd", newRequestSoundEnd);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlRequestSoundEnd";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END";
        broadcastSoapResult(soapResult, broadcastActionString);
    }


    /**
     * Counterpart of sendSetVoiceControlRequestSoundEnd; the order of the two addProperty calls
     * sets the order of the elements in the request.
     */
    private void sendSetVoiceControlRequestSoundStart(String macAddress, int newRequestSoundStart, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlRequestSoundStart");
        request.addProperty("MACAddress", macAddress);
        request.addProperty("NewRequestSoundStart", newRequestSoundStart);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlRequestSoundStart";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START";
        broadcastSoapResult(soapResult, broadcastActionString);
    }


    /**
     * The broadcast literal below must equal ACTION_RESPONSE_GET_AVS_CODE_CHALLENGE so that
     * broadcastSoapResult attaches the serial number, product id and code challenge.
     */
    private void sendGetAvsCodeChallenge(String macAddress, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "GetAvsCodeChallenge");
        request.addProperty("MACAddress", macAddress);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#GetAvsCodeChallenge";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE";
        broadcastSoapResult(soapResult, broadcastActionString);
    }

    private void sendSetVoiceControlLogOff(String macAddress, int port, int timeout) {
        // The operation name sent to the router is spelled "SetVoiceControlLogoff" both here and
        // in the SOAP action two lines down. Keep the two spellings identical, since the action
        // string and the element name are built independently.
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlLogoff");
        request.addProperty("MACAddress", macAddress);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlLogoff";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_LOG_OFF";
        broadcastSoapResult(soapResult, broadcastActionString);
    }

    /**
     * Sends the language as a nested element, not as flat properties. triggerLanguage must be
     * non-null, because both designators are read from it directly.
     */
    private void sendSetVoiceControlTriggerLanguage(String macAddress, TriggerLanguage triggerLanguage,
                                         int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlTriggerLanguage");
        request.addProperty("MACAddress", macAddress);

        // The child element has a null namespace and is named NewTriggerLanguage, holding
        // LanguageDesignator then RegionDesignator. sendSetAvsAuthData builds the same pair under
        // the different name TriggerLanguage.
        SoapObject language = new SoapObject(null, "NewTriggerLanguage" );
        language.addProperty("LanguageDesignator", triggerLanguage.getLanguageDesignator());
        language.addProperty("RegionDesignator", triggerLanguage.getRegionDesignator());
        request.addSoapObject(language);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlTriggerLanguage";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_TRIGGER_LANG";
        broadcastSoapResult(soapResult, broadcastActionString);
    }

    /**
     * NewPresetEQ is always sent. The NewCustomEQ element is added only under the condition below,
     * so the request has either two or three children.
     */
    private void sendSetVoiceControlEq(String macAddress, int presetEQ, CustomEq customEq,
                                         int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlEQ");
        request.addProperty("MACAddress", macAddress);
        request.addProperty("NewPresetEQ", presetEQ);
        // Custom treble/bass values are only sent for preset 1
        if (presetEQ == 1 && customEq != null) {
            // Worked cases: preset 1 with a CustomEq sends NewCustomEQ with Treble and Bass;
            // preset 1 with null customEq sends the preset alone; preset 2 with any customEq also
            // sends the preset alone.
            SoapObject customEqObject = new SoapObject(null, "NewCustomEQ" );
            customEqObject.addProperty("Treble", customEq.treble);
            customEqObject.addProperty("Bass", customEq.bass);
            request.addSoapObject(customEqObject);
        }

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlEQ";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_EQ";
        broadcastSoapResult(soapResult, broadcastActionString);
    }




    /**
     * The request has no properties at all. The only field read from the reply is
     * CurrentVoiceControlList, kept as one unparsed string.
     */
    private void sendGetVoiceControlAll(int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "GetVoiceControlAll");

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#GetVoiceControlAll";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        // Must equal ACTION_RESPONSE_GET_VOICE_CONTROL_ALL, or the CurrentVoiceControlList extra
        // is never added.
        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_VOICE_CONTROL_ALL";
        broadcastSoapResult(soapResult, broadcastActionString);
    }

    /**
     * The one read that takes a MAC address. Its reply is the largest, parsed into eighteen extras
     * by broadcastSoapResult.
     */
    private void sendGetVoiceControlStatus(String macAddress, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "GetVoiceControlStatus");

        request.addProperty("MACAddress", macAddress);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#GetVoiceControlStatus";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        // Must equal ACTION_RESPONSE_GET_VOICE_CONTROL_STATUS; this equality is what selects the
        // eighteen-field parsing branch.
        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS";
        broadcastSoapResult(soapResult, broadcastActionString);
    }

    /**
     * The volume goes to the router as the integer property NewVolume, with no clamping against
     * the MaxVolume that the status call reports.
     */
    private void sendSetVoiceControlVolume(String macAddress, int newVolume, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlVolume");

        request.addProperty("MACAddress", macAddress);
        request.addProperty("NewVolume", newVolume);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlVolume";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_VOLUME";
        broadcastSoapResult(soapResult, broadcastActionString);
    }


    /**
     * The mute flag is an int sent as NewMuteMic. This code does not restrict its value.
     */
    private void sendSetVoiceControlMuteMic(String macAddress, int newMute, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlMuteMic");

        request.addProperty("MACAddress", macAddress);
        request.addProperty("NewMuteMic", newMute);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlMuteMic";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_MIC";
        broadcastSoapResult(soapResult, broadcastActionString);
    }

    /**
     * The speaker setting uses the property name NewMuteStatus, not a name built like NewMuteMic.
     * Both the intent extra and the SOAP property use that key.
     */
    private void sendSetVoiceControlMuteSpeaker(String macAddress, int newMuteStatus, int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetVoiceControlMuteSpeaker");

        request.addProperty("MACAddress", macAddress);
        request.addProperty("NewMuteStatus", newMuteStatus);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetVoiceControlMuteSpeaker";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER";
        broadcastSoapResult(soapResult, broadcastActionString);
    }


    /**
     * The five string properties are added in a fixed order before the nested TriggerLanguage
     * element, and that order becomes the element order of the request. language must be non-null.
     */
    private void sendSetAvsAuthData(String macAddress, String authCode, String clientId,
                                     String redirectUri, String lwaUserId, TriggerLanguage language,
                                     int port, int timeout) {
        SoapObject request = new SoapObject(ORBI_SERVICE_VOICE_CONTROL, "SetAvsAuthData");

        request.addProperty("MACAddress", macAddress);
        request.addProperty("AuthCode", authCode);
        request.addProperty("ClientId", clientId);
        request.addProperty("RedirectUri", redirectUri);
        request.addProperty("LwaUserId", lwaUserId);

        // This nested element is named TriggerLanguage, whereas sendSetVoiceControlTriggerLanguage
        // uses NewTriggerLanguage; each name is kept as its own operation sends it.
        SoapObject triggerLanguage = new SoapObject(null, "TriggerLanguage" );
        triggerLanguage.addProperty("LanguageDesignator", language.getLanguageDesignator());
        triggerLanguage.addProperty("RegionDesignator", language.getRegionDesignator());
        request.addSoapObject(triggerLanguage);

        final String methodAction = ORBI_SERVICE_VOICE_CONTROL + "#SetAvsAuthData";
        SoapResult soapResult = callAndReturnResults(methodAction, getSerializationWithSessionId(request), port, timeout);

        Log.v(this.getClass().getSimpleName(), "SoapResult");

        final String broadcastActionString = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_AVS_AUTH_DATA";
        broadcastSoapResult(soapResult, broadcastActionString);
    }


    /**
     * Builds one broadcast per SOAP call. The success flag and the response code are always set.
     * Parsed fields are added only when the call succeeded, the response is non-null and
     * actionString matches one of the three read responses. Every value is copied as the String
     * from SoapParser.getProperty, with no conversion to numbers.
     */
    private void broadcastSoapResult(@NonNull SoapResult soapResult, final String actionString) {
        Intent intent = new Intent();
        intent.setAction(actionString);
        // No component or package is set, so the intent is delivered by its action and the default
        // category to whatever receivers match it.
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_VOICE_ORBI_SUCCESS, soapResult.success);
        intent.putExtra(EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE, soapResult.responseCode);

        // A failed call, or a success with a null response, still broadcasts, but without data
        // extras. Receivers then get null from getStringExtra for every data key.
        if (soapResult.success && soapResult.response != null) {
            if (ACTION_RESPONSE_GET_VOICE_CONTROL_ALL.equals(actionString)) {
                // The whole voice-control list is forwarded as one string; splitting it is left to
                // the receiver.
                String value = SoapParser.getProperty(soapResult.response, "CurrentVoiceControlList");
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_ALL, value);
            } else if (ACTION_RESPONSE_GET_VOICE_CONTROL_STATUS.equals(actionString)) {
                // Eighteen properties are read from the status response, and each is put under its
                // own extra below. A property missing from the response is forwarded as whatever
                // SoapParser.getProperty returns for it.
                final String VALUE_CURRENT_VOLUME = SoapParser.getProperty(soapResult.response, "CurrentVolume");
                final String VALUE_MAX_VOLUME = SoapParser.getProperty(soapResult.response, "MaxVolume");
                final String VALUE_MUTE_MIC = SoapParser.getProperty(soapResult.response, "MuteMic");
                final String VALUE_MUTE_SPEAKER= SoapParser.getProperty(soapResult.response, "MuteSpeaker");
                final String SERIAL_NUMBER = SoapParser.getProperty(soapResult.response, "SerialNumber");
                final String PRODUCT_ID = SoapParser.getProperty(soapResult.response, "ProductId");
                final String AVS_REG_STATUS = SoapParser.getProperty(soapResult.response, "AvsRegStatus");
                final String AVS_SUPPORT = SoapParser.getProperty(soapResult.response, "AvsSupport");
                final String AVS_CODE_CHALLENGE = SoapParser.getProperty(soapResult.response, "AvsCodeChallenge");
                final String AVS_SERVICE_STATUS = SoapParser.getProperty(soapResult.response, "AvsServiceStatus");
                final String LWA_USER_ID = SoapParser.getProperty(soapResult.response, "LwaUserId");
                final String SUPPORT_TRIGGER_LANGUAGE = SoapParser.getProperty(soapResult.response, "SupportTriggerLanguage");
                final String CURRENT_TRIGGER_LANGUAGE = SoapParser.getProperty(soapResult.response, "CurrentTriggerLanguage");
                final String CURRENT_PRESET_EQ = SoapParser.getProperty(soapResult.response, "CurrentPresetEQ");
                final String CUSTOM_EQ_RANGE = SoapParser.getProperty(soapResult.response, "CustomEQRange");
                final String CURRENT_CUSTOM_EQ = SoapParser.getProperty(soapResult.response, "CurrentCustomEQ");
                final String REQUEST_SOUND_START = SoapParser.getProperty(soapResult.response, "RequestSoundStart");
                final String REQUEST_SOUND_END = SoapParser.getProperty(soapResult.response, "RequestSoundEnd");

                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_SUPPORT, AVS_SUPPORT);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_REG_STATUS, AVS_REG_STATUS);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID, PRODUCT_ID);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER, SERIAL_NUMBER);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE, AVS_CODE_CHALLENGE);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_MAX_VOLUME, VALUE_MAX_VOLUME);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_CURRENT_VOLUME, VALUE_CURRENT_VOLUME);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_MIC, VALUE_MUTE_MIC);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_SPEAKER, VALUE_MUTE_SPEAKER);
                intent.putExtra(EXTRA_RESPONSE_GET_VC_AVS_SERVICE_STATUS, AVS_SERVICE_STATUS);
                intent.putExtra(EXTRA_RESPONSE_GET_VC_CURRENT_CUSTOM_EQ, CURRENT_CUSTOM_EQ);
                intent.putExtra(EXTRA_RESPONSE_GET_VC_CURRENT_PRESET_EQ, CURRENT_PRESET_EQ);
                intent.putExtra(EXTRA_RESPONSE_GET_VC_CURRENT_TRIGGER_LANG, CURRENT_TRIGGER_LANGUAGE);
                intent.putExtra(EXTRA_RESPONSE_GET_VC_CUSTOM_EQ_RANGE, CUSTOM_EQ_RANGE);
                intent.putExtra(EXTRA_RESPONSE_GET_VC_SUPPORT_TRIGGER_LANG, SUPPORT_TRIGGER_LANGUAGE);
                intent.putExtra(EXTRA_RESPONSE_GET_VC_LWA_USER_ID, LWA_USER_ID);
                intent.putExtra(EXTRA_RESPONSE_GET_REQUEST_SOUND_START, REQUEST_SOUND_START);
                intent.putExtra(EXTRA_RESPONSE_GET_REQUEST_SOUND_END, REQUEST_SOUND_END);
            } else if (ACTION_RESPONSE_GET_AVS_CODE_CHALLENGE.equals(actionString)) {
                // Reuses the status extra keys for these three fields, so the same receiver code
                // can read either the status broadcast or the code challenge broadcast.
                final String SERIAL_NUMBER = SoapParser.getProperty(soapResult.response, "SerialNumber");
                final String PRODUCT_ID = SoapParser.getProperty(soapResult.response, "ProductId");
                final String AVS_CODE_CHALLENGE = SoapParser.getProperty(soapResult.response, "AvsCodeChallenge");

                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID, PRODUCT_ID);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER, SERIAL_NUMBER);
                intent.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE, AVS_CODE_CHALLENGE);
            }
        }

        // Sent exactly once per handled request, so every send method produces one broadcast
        // whether or not the SOAP call succeeded.
        sendBroadcast(intent);
    }

}
