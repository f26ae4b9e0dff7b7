package com.torvilor.netgearup.core.service.routersoap.voice_orbi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.TriggerLanguage;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;

/**
 * Service that processes VoiceOrbi actions
 *
 */
public class VoiceOrbiSoapService extends RouterBaseSoapService {

    /**
     * This name is passed to the base class and used as the log tag in every handler.
     */
    public static final String CLASS_NAME = "VoiceOrbiSoapService";

    /**
     * This is the namespace of every top-level request. Nested elements such as NewCustomEQ and
     * TriggerLanguage are built with a null namespace instead.
     */
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:VoiceControl:1";

    /**
     * Each PARAM name has two roles. It is the intent extra key between starter and handler, and
     * it is the element name sent to the router. Renaming one changes both the intent contract and
     * the SOAP message.
     */
    public static final String PARAM_LWA_USER_ID = "LwaUserId";
    public static final String PARAM_REDIRECT_URI = "RedirectUri";
    public static final String PARAM_CLIENT_ID = "ClientId";
    public static final String PARAM_AUTH_CODE = "AuthCode";
    public static final String PARAM_NEW_MUTE_STATUS = "NewMuteStatus";
    public static final String PARAM_NEW_MUTE_MIC = "NewMuteMic";
    public static final String PARAM_NEW_VOLUME = "NewVolume";
    public static final String PARAM_MAC_ADDRESS = "MACAddress";
    public static final String PARAM_NEW_PRESET_EQ = "NewPresetEQ";
    public static final String PARAM_NEW_CUSTOM_EQ = "NewCustomEQ";
    public static final String PARAM_NEW_TRIGGER_LANG = "NewTriggerLanguage";
    public static final String PARAM_NEW_REQUEST_SOUND_START = "NewRequestSoundStart";
    public static final String PARAM_NEW_REQUEST_SOUND_END = "NewRequestSoundEnd";
    public static final String PARAM_NEW_OOB_LANGUAGE = "NewOOBLanguage";

    /**
     * These must match the router's operation names, and each pairs with the SOAP_ACTION of the
     * same suffix below.
     */
    public static final String SOAP_METHOD_NAME_GET_VOICE_CONTROL_ALL = "GetVoiceControlAll";
    public static final String SOAP_METHOD_NAME_GET_VOICE_CONTROL_STATUS = "GetVoiceControlStatus";
    public static final String SOAP_METHOD_NAME_SET_AVS_AUTH_DATA = "SetAvsAuthData";
    public static final String SOAP_METHOD_NAME_SET_VOICE_CONTROL_EQ = "SetVoiceControlEQ";
    public static final String SOAP_METHOD_NAME_SET_VOICE_CONTROL_TRIGGER_LANG = "SetVoiceControlTriggerLanguage";
    public static final String SOAP_METHOD_NAME_SET_VOICE_CONTROL_LOG_OFF = "SetVoiceControlLogoff";
    public static final String SOAP_METHOD_GET_AVS_CODE_CHALLENGE = "GetAvsCodeChallenge";
    public static final String SOAP_METHOD_SET_VOICE_CONTROL_REQUEST_SOUND_START = "SetVoiceControlRequestSoundStart";
    public static final String SOAP_METHOD_SET_VOICE_CONTROL_REQUEST_SOUND_END = "SetVoiceControlRequestSoundEnd";
    public static final String SOAP_METHOD_SET_VOICE_CONTROL_OOB_LANGUAGE = "SetVoiceControlOOBLanguage";

    public static final String SOAP_METHOD_NAME_SET_VOICE_CONTROL_MUTE_MIC = "SetVoiceControlMuteMic";
    public static final String SOAP_METHOD_NAME_SET_VOICE_CONTROL_MUTE_SPEAKER = "SetVoiceControlMuteSpeaker";
    public static final String SOAP_METHOD_NAME_SET_VOICE_CONTROL_VOLUME = "SetVoiceControlVolume";
    /**
     * Each SOAP action is SOAP_SERVICE_NAMESPACE, then "#", then the method name; for example, the
     * namespace plus "#GetVoiceControlAll" gives this value. These strings are written out rather
     * than built from those constants, so a changed namespace or method name must be updated here
     * as well.
     */
    public static final String SOAP_ACTION_GET_VOICE_CONTROL_ALL = "urn:NETGEAR-ROUTER:service:VoiceControl:1#GetVoiceControlAll";
    public static final String SOAP_ACTION_GET_VOICE_CONTROL_STATUS = "urn:NETGEAR-ROUTER:service:VoiceControl:1#GetVoiceControlStatus";
    public static final String SOAP_ACTION_SET_AVS_AUTH_DATA = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetAvsAuthData";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_VOLUME = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlVolume";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_MUTE_MIC = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlMuteMic";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlMuteSpeaker";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_EQ = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlEQ";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_TRIGGER_LANG = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlTriggerLanguage";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_LOG_OFF = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlLogoff";
    public static final String SOAP_ACTION_GET_AVS_CODE_CHALLENGE = "urn:NETGEAR-ROUTER:service:VoiceControl:1#GetAvsCodeChallenge";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlRequestSoundStart";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlRequestSoundEnd";
    public static final String SOAP_ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE = "urn:NETGEAR-ROUTER:service:VoiceControl:1#SetVoiceControlOOBLanguage";


    // ----------------------------------------------------
    // Intent actions
    // ----------------------------------------------------

    public static final String ACTION_GET_VOICE_CONTROL_ALL = "com.torvilor.netgearup.core.service.action.ACTION_GET_VOICE_CONTROL_ALL";
    public static final String ACTION_GET_VOICE_CONTROL_STATUS = "com.torvilor.netgearup.core.service.action.ACTION_GET_VOICE_CONTROL_STATUS";
    public static final String ACTION_SET_AVS_AUTH_DATA = "com.torvilor.netgearup.core.service.action.ACTION_SET_AVS_AUTH_DATA";
    public static final String ACTION_SET_VOICE_CONTROL_EQ = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_EQ";
    public static final String ACTION_SET_VOICE_CONTROL_TRIGGER_LANG = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_TRIGGER_LANG";
    public static final String ACTION_SET_VOICE_CONTROL_LOG_OFF = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_LOG_OFF";
    public static final String ACTION_SET_VOICE_CONTROL_VOLUME = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_VOLUME";
    public static final String ACTION_GET_AVS_CODE_CHALLENGE = "com.torvilor.netgearup.core.service.action.ACTION_GET_AVS_CODE_CHALLENGE";
    public static final String ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START";
    public static final String ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END";
    public static final String ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE";

    public static final String ACTION_SET_VOICE_CONTROL_MUTE_MIC = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_MUTE_MIC";
    public static final String ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER = "com.torvilor.netgearup.core.service.action.ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER";
    /**
     * Reply actions use a different prefix from request actions. Receivers must filter on these
     * exact strings, and each handler names the one it broadcasts.
     */
    public static final String RESPONSE_ACTION_GET_VOICE_CONTROL_ALL = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_VOICE_CONTROL_ALL";
    public static final String RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS";
    public static final String RESPONSE_ACTION_SET_AVS_AUTH_DATA = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_AVS_AUTH_DATA";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_EQ = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_EQ";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_TRIGGER_LANG = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_TRIGGER_LANG";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_LOG_OFF = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_LOG_OFF";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_VOLUME = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_VOLUME";
    public static final String RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE";


    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_MIC = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_MIC";
    public static final String RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER";

    // ----------------------------------------------------
    // Intent extras
    // ----------------------------------------------------

    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_ALL = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_ALL";
    /**
     * Only the status reply fills this key. The code challenge reply also fills PRODUCT_ID,
     * SERIAL_NUMBER and AVS_CODE_CHALLENGE.
     */
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_SUPPORT = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_SUPPORT";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_REG_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_REG_STATUS";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_MAX_VOLUME = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_MAX_VOLUME";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_CURRENT_VOLUME = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_CURRENT_VOLUME";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_MIC = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_MIC";
    public static final String EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_SPEAKER = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_SPEAKER";
    /**
     * This is set on every reply, failed or not. Receivers should check it before reading any
     * payload extra.
     */
    public static final String EXTRA_ACTION_VOICE_ORBI_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_VOICE_ORBI_SUCCESS";
    public static final String EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE";
    public static final String EXTRA_RESPONSE_GET_VC_AVS_SERVICE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_AVS_SERVICE_STATUS";
    public static final String EXTRA_RESPONSE_GET_VC_CURRENT_CUSTOM_EQ = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CURRENT_CUSTOM_EQ";
    public static final String EXTRA_RESPONSE_GET_VC_CURRENT_PRESET_EQ = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CURRENT_PRESET_EQ";
    public static final String EXTRA_RESPONSE_GET_VC_CURRENT_TRIGGER_LANG = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CURRENT_TRIGGER_LANG";
    public static final String EXTRA_RESPONSE_GET_VC_CUSTOM_EQ_RANGE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_CUSTOM_EQ_RANGE";
    public static final String EXTRA_RESPONSE_GET_VC_SUPPORT_TRIGGER_LANG = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_SUPPORT_TRIGGER_LANG";
    public static final String EXTRA_RESPONSE_GET_VC_LWA_USER_ID = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_VC_LWA_USER_ID";
    public static final String EXTRA_RESPONSE_GET_REQUEST_SOUND_START = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_REQUEST_SOUND_START";
    public static final String EXTRA_RESPONSE_GET_REQUEST_SOUND_END = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_REQUEST_SOUND_END";

    //default class constructor
    public VoiceOrbiSoapService() {
        // The base class receives CLASS_NAME, the same value used as the log tag.
        super(CLASS_NAME);
    }

    // ----------------------------------------------------
    // Build intent actions
    // ----------------------------------------------------

    /**
     * Starts this service to perform method call of Soap GetVoiceControlAll
     *
     * @param caller        activity context
     * @param soapReceiver  BroadcastReceiver for receiving planned response
     * @param port          in case of port forwarding this is different from default port number
     * @param timeout       time duration given for the SOAP service call
     */
    public static void startActionGetVoiceControlAll(@NonNull Context caller,
                                                     @NonNull BroadcastReceiver soapReceiver, int port, int timeout) {
        // Each starter writes its parameters under the keys that onHandleIntent reads back. A key
        // added or renamed on one side only leaves the handler with its default value. The
        // receiver is handed to ActivityUtils.startService together with this intent.
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_GET_VOICE_CONTROL_ALL);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of  Soap GetVoiceControlStatus
     *
     * @param caller        activity context
     * @param soapReceiver  BroadcastReceiver for receiving planned response
     * @param macAddress    Device mac address
     * @param port          in case of port forwarding this is different from default port number
     * @param timeout       time duration given for the SOAP service call
     */
    public static void startActionGetVoiceControlStatus(@NonNull Context caller,
                                                        @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_GET_VOICE_CONTROL_STATUS);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlVolume
     *
     * @param caller        activity context
     * @param soapReceiver  BroadcastReceiver for receiving planned response
     * @param mac           Device mac address
     * @param volume        Voice interaction volume level.
     * @param port          in case of port forwarding this is different from default port number
     * @param timeout       time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlVolume(@NonNull Context caller,
                                                        @NonNull BroadcastReceiver soapReceiver, @NonNull String mac, int volume, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_VOLUME);
        broadcast.putExtra(PARAM_MAC_ADDRESS, mac);
        broadcast.putExtra(PARAM_NEW_VOLUME, volume);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlMuteMic
     *
     * @param caller        activity context
     * @param soapReceiver  BroadcastReceiver for receiving planned response
     * @param macAddress    Device mac address
     * @param muteMic       Mic mute setting
     * @param port          in case of port forwarding this is different from default port number
     * @param timeout       time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlMuteMic(@NonNull Context caller,
                                                         @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress,
                                                         int muteMic, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_MUTE_MIC);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra(PARAM_NEW_MUTE_MIC, muteMic);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlMuteSpeaker
     *
     * @param caller        activity context
     * @param soapReceiver  BroadcastReceiver for receiving planned response
     * @param macAddress    Device mac address
     * @param muteStatus    Speaker mute setting
     * @param port          in case of port forwarding this is different from default port number
     * @param timeout       time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlMuteSpeaker(@NonNull Context caller,
                                                             @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress,
                                                             int muteStatus, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra(PARAM_NEW_MUTE_STATUS, muteStatus);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetAvsAuthData
     *
     * @param caller         activity context
     * @param soapReceiver   BroadcastReceiver for receiving planned response
     * @param macAddress     Device mac address
     * @param authCode       Auth code.
     * @param clientId       Client id.
     * @param redirectUri    Redirect URI url property.
     * @param lwaUserId      User id.
     * @param language       Trigger language
     * @param port           in case of port forwarding this is different from default port number
     * @param timeout        time duration given for the SOAP service call
     */
    public static void startActionSetAvsAuthData(@NonNull Context caller,
                                                 @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress,
                                                 @NonNull String authCode, @NonNull String clientId, @NonNull String redirectUri, @NonNull String lwaUserId,
                                                 @NonNull TriggerLanguage language, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_AVS_AUTH_DATA);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra(PARAM_AUTH_CODE, authCode);
        broadcast.putExtra(PARAM_CLIENT_ID, clientId);
        broadcast.putExtra(PARAM_REDIRECT_URI, redirectUri);
        broadcast.putExtra(PARAM_LWA_USER_ID, lwaUserId);
        // The language is read back with getParcelableExtra, so it travels in the intent as a
        // Parcelable.
        broadcast.putExtra(PARAM_NEW_TRIGGER_LANG, language);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlEQ
     *
     * @param caller         activity context
     * @param soapReceiver   BroadcastReceiver for receiving planned response
     * @param macAddress     Device mac address
     * @param newPresetEQ    EQ preset; custom (1) sends the custom EQ values
     * @param customEQ       Optional field to provide bass and treble value in custom mode.
     * @param port           in case of port forwarding this is different from default port number
     * @param timeout        time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlEQ(@NonNull Context caller,
                                                    @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress, int newPresetEQ,
                                                    @Nullable CustomEQ customEQ, int port, int timeout) {

        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_EQ);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra(PARAM_NEW_PRESET_EQ, newPresetEQ);

        // The extra is left out when customEQ is null. The handler's getParcelableExtra then
        // returns null, and no custom EQ element is sent.
        if (customEQ != null) {
            // The handler reads this back with getParcelableExtra, so CustomEQ travels as a
            // Parcelable.
            broadcast.putExtra(PARAM_NEW_CUSTOM_EQ, customEQ);
        }

        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlTriggerLanguage
     *
     * @param caller      activity context
     * @param soapReceiver BroadcastReceiver for receiving planned response
     * @param macAddress  Device mac address
     * @param language    Trigger language
     * @param port        in case of port forwarding this is different from default port number
     * @param timeout     time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlTriggerLanguage(@NonNull Context caller,
                                                                 @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress,
                                                                 @NonNull TriggerLanguage language, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_TRIGGER_LANG);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra(PARAM_NEW_TRIGGER_LANG, language);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlLogoff
     *
     * @param caller        activity context
     * @param soapReceiver  BroadcastReceiver for receiving planned response
     * @param macAddress    Device mac address
     * @param port          in case of port forwarding this is different from default port number
     * @param timeout       time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlLogoff(@NonNull Context caller,
                                                        @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_LOG_OFF);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap GetAvsCodeChallenge
     *
     * @param caller        activity context
     * @param soapReceiver  BroadcastReceiver for receiving planned response
     * @param macAddress    Device mac address
     * @param port          in case of port forwarding this is different from default port number
     * @param timeout       time duration given for the SOAP service call
     */
    public static void startActionGetAvsCodeChallenge(@NonNull Context caller,
                                                      @NonNull BroadcastReceiver soapReceiver, @NonNull String macAddress, int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_GET_AVS_CODE_CHALLENGE);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlRequestSoundStart
     *
     * @param caller                activity context
     * @param soapReceiver          BroadcastReceiver for receiving planned response
     * @param macAddress            Device mac address
     * @param newRequestSoundStart  Request sound start setting
     * @param port                  in case of port forwarding this is different from default port number
     * @param timeout               time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlRequestSoundStart(@NonNull Context caller,
                                                                   @NonNull BroadcastReceiver soapReceiver,
                                                                   @NonNull String macAddress,
                                                                   int newRequestSoundStart,
                                                                   int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra(PARAM_NEW_REQUEST_SOUND_START, newRequestSoundStart);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlRequestSoundEnd
     *
     * @param caller            activity context
     * @param soapReceiver      BroadcastReceiver for receiving planned response
     * @param macAddress        Device mac address
     * @param newRequestSoundEnd  Request sound end setting
     * @param port              in case of port forwarding this is different from default port number
     * @param timeout           time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlRequestSoundEnd(@NonNull Context caller,
                                                                 @NonNull BroadcastReceiver soapReceiver,
                                                                 @NonNull String macAddress,
                                                                 int newRequestSoundEnd,
                                                                 int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END);
        broadcast.putExtra(PARAM_MAC_ADDRESS, macAddress);
        broadcast.putExtra(PARAM_NEW_REQUEST_SOUND_END, newRequestSoundEnd);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Starts this service to perform method call of Soap SetVoiceControlOOBLanguage
     *
     * @param caller            activity context
     * @param soapReceiver      BroadcastReceiver for receiving planned response
     * @param newOOBLanguage    Voice guidance language
     * @param port              in case of port forwarding this is different from default port number
     * @param timeout           time duration given for the SOAP service call
     */
    public static void startActionSetVoiceControlOOBLanguage(@NonNull Context caller,
                                                             @NonNull BroadcastReceiver soapReceiver,
                                                             @NonNull String newOOBLanguage,
                                                             int port, int timeout) {
        Intent broadcast = new Intent(caller, VoiceOrbiSoapService.class);
        broadcast.setAction(ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE);
        // This is the only starter besides GetVoiceControlAll that writes no MAC address.
        broadcast.putExtra(PARAM_NEW_OOB_LANGUAGE, newOOBLanguage);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        broadcast.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(caller, soapReceiver, broadcast);
    }

    /**
     * Service intent handler.<br>
     * Will start a SOAP request based on given action.
     *
     * @param intent intent to start the service with
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        // A null intent is ignored and produces no reply.
        if (intent != null) {
            final String action = intent.getAction();
            // This key must match the starter methods' key character for character. It contains a
            // "routersoap" segment that the timeout key lacks. If the extra is missing, the
            // request goes to port 80.
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            // This key has no "routersoap" segment, unlike the port key. If either key is changed
            // on only one side, the value silently falls back to its default, which is 6000 here
            // for the timeout.
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);


            if (ACTION_GET_VOICE_CONTROL_ALL.equals(action)) {
                handleActionGetVoiceControlAll(soapPort, timeout);
            } else if (ACTION_GET_VOICE_CONTROL_STATUS.equals(action)) {
                // This is null if the extra is absent, and it is passed on unchecked as the MAC
                // property.
                String stringPrimitive = intent.getStringExtra(PARAM_MAC_ADDRESS);
                handleActionGetVoiceControlStatus(stringPrimitive, soapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_VOLUME.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                // Each starter always writes its int extra. The 0 default applies only to intents
                // built elsewhere, and it is then sent to the router as a real value. The same
                // holds for the mute, preset and request sound extras below.
                int newVolume = intent.getIntExtra(PARAM_NEW_VOLUME, 0);
                handleActionSetVoiceControlVolume(macAddress, newVolume, soapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_MUTE_MIC.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                int newMuteMic = intent.getIntExtra(PARAM_NEW_MUTE_MIC, 0);
                handleActionSetVoiceControlMuteMic(macAddress, newMuteMic, soapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                int newMuteStatus = intent.getIntExtra(PARAM_NEW_MUTE_STATUS, 0);
                handleActionSetVoiceControlMuteSpeaker(macAddress, newMuteStatus, soapPort, timeout);
            } else if (ACTION_SET_AVS_AUTH_DATA.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                String authCode = intent.getStringExtra(PARAM_AUTH_CODE);
                String clientId = intent.getStringExtra(PARAM_CLIENT_ID);
                String redirectUri = intent.getStringExtra(PARAM_REDIRECT_URI);
                String lwaUserId = intent.getStringExtra(PARAM_LWA_USER_ID);
                // getParcelableExtra returns null when the extra is absent.
                // handleActionSetAvsAuthData calls getters on the language directly, so callers
                // must always supply one.
                TriggerLanguage language = intent.getParcelableExtra(PARAM_NEW_TRIGGER_LANG);
                handleActionSetAvsAuthData(macAddress, authCode, clientId, redirectUri, lwaUserId, language, soapPort, timeout);

            } else if (ACTION_SET_VOICE_CONTROL_EQ.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                // A missing preset defaults to 0, not the custom preset 1. That also drops any
                // custom EQ sent alongside it.
                int newPresetEQ = intent.getIntExtra(PARAM_NEW_PRESET_EQ, 0);
                CustomEQ customEQ = intent.getParcelableExtra(PARAM_NEW_CUSTOM_EQ);
                handleActionSetVoiceControlEQ(macAddress, newPresetEQ, customEQ, soapPort, timeout);

            } else if (ACTION_SET_VOICE_CONTROL_TRIGGER_LANG.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                // As with the auth data action, the language comes back null if absent. The
                // handler calls its getters directly, so it must be supplied.
                TriggerLanguage language = intent.getParcelableExtra(PARAM_NEW_TRIGGER_LANG);
                handleActionSetVoiceControlTriggerLang(macAddress, language, soapPort, timeout);

            } else if (ACTION_SET_VOICE_CONTROL_LOG_OFF.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                handleActionSetVoiceControlLogOff(macAddress, soapPort, timeout);

            } else if (ACTION_GET_AVS_CODE_CHALLENGE.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                handleGetAvsCodeChallenge(macAddress, soapPort, timeout);

            } else if (ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                int newRequestSoundStart = intent.getIntExtra(PARAM_NEW_REQUEST_SOUND_START, 0);
                handleSetVoiceControlRequestSoundStart(macAddress, newRequestSoundStart, soapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                int newRequestSoundEnd = intent.getIntExtra(PARAM_NEW_REQUEST_SOUND_END, 0);
                handleSetVoiceControlRequestSoundEnd(macAddress, newRequestSoundEnd, soapPort, timeout);
            } else if (ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE.equals(action)) {
                // No MAC address is read for this action. The request carries only the language
                // string.
                String newOOBLanguage = intent.getStringExtra(PARAM_NEW_OOB_LANGUAGE);
                handleSetVoiceControlOOBLanguage(newOOBLanguage, soapPort, timeout);
            } else {
                // An unknown or null action makes no SOAP call and sends no reply broadcast, so a
                // receiver waiting for one gets nothing.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    // ----------------------------------------------------
    // Handle intent actions
    // ----------------------------------------------------

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE} action.
     */
    public final void handleSetVoiceControlOOBLanguage(String newOOBLanguage, int soapPort, int timeout) {
        //method name and name space
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_SET_VOICE_CONTROL_OOB_LANGUAGE);

        //for each parameter create a property
        request.addProperty(PARAM_NEW_OOB_LANGUAGE, newOOBLanguage);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_OOB_LANGUAGE);
    }

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END} action.
     */
    public final void handleSetVoiceControlRequestSoundEnd(String macAddress,
                                                      int newRequestSoundEnd, int soapPort, int timeout) {
        //method name and name space
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_SET_VOICE_CONTROL_REQUEST_SOUND_END);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_NEW_REQUEST_SOUND_END, newRequestSoundEnd);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_END);
    }

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START} action.
     */
    public final void handleSetVoiceControlRequestSoundStart(String macAddress,
                                                        int newRequestSoundStart, int soapPort, int timeout) {
        //method name and name space
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_SET_VOICE_CONTROL_REQUEST_SOUND_START);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_NEW_REQUEST_SOUND_START, newRequestSoundStart);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_REQUEST_SOUND_START);
    }

    /**
     * Handler for {@link #ACTION_GET_AVS_CODE_CHALLENGE} action.
     */
    public final void handleGetAvsCodeChallenge(String macAddress, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_GET_AVS_CODE_CHALLENGE);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_AVS_CODE_CHALLENGE, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE);
    }

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_LOG_OFF} action.
     *
     * @param macAddress Device mac address
     */
    public final void handleActionSetVoiceControlLogOff(String macAddress, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_VOICE_CONTROL_LOG_OFF);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_LOG_OFF, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_LOG_OFF);
    }

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_TRIGGER_LANG} action.
     *
     * @param macAddress Device mac address
     * @param language   Trigger language
     */
    public final void handleActionSetVoiceControlTriggerLang(String macAddress, @NonNull TriggerLanguage language, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_VOICE_CONTROL_TRIGGER_LANG);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);

        // The language sits two levels deep: NewTriggerLanguage holds TriggerLanguage, which holds
        // LanguageDesignator and RegionDesignator. These child objects use a null namespace, while
        // the top-level request uses SOAP_SERVICE_NAMESPACE.
        SoapObject NewTriggerLanguage = new SoapObject(null, PARAM_NEW_TRIGGER_LANG);
        SoapObject TriggerLanguage = new SoapObject(null, "TriggerLanguage");
        // ksoap2 writes properties in the order they are added, so LanguageDesignator precedes
        // RegionDesignator in the XML.
        TriggerLanguage.addProperty("LanguageDesignator", language.getLanguageDesignator());
        TriggerLanguage.addProperty("RegionDesignator", language.getRegionDesignator());

        NewTriggerLanguage.addSoapObject(TriggerLanguage);
        request.addSoapObject(NewTriggerLanguage);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_TRIGGER_LANG, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_TRIGGER_LANG);
    }

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_EQ} action.
     *
     * @param macAddress Device mac address
     * @param presetEQ   EQ preset; custom (1) sends the custom EQ values
     * @param customEQ   Optional field to provide bass and treble value in custom mode.
     */
    public final void handleActionSetVoiceControlEQ(String macAddress, int presetEQ, @Nullable CustomEQ customEQ, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_VOICE_CONTROL_EQ);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        // The preset is always sent, whatever customEQ holds.
        request.addProperty(PARAM_NEW_PRESET_EQ, presetEQ);

        // The custom EQ element is sent only when presetEQ is 1 and customEQ is present. Preset 1
        // without customEQ sends the preset alone. Any other preset drops customEQ even if one was
        // given. With preset 1 and a CustomEQ, the request gains NewCustomEQ holding CustomEQ
        // holding Treble then Bass.
        if (presetEQ == 1 && customEQ != null) {
            SoapObject newCustomEQ = new SoapObject(null, PARAM_NEW_CUSTOM_EQ);
            SoapObject customEqTag = new SoapObject(null, "CustomEQ");
            // Treble is written before Bass, following the order of these calls.
            customEqTag.addProperty("Treble", customEQ.treble);
            customEqTag.addProperty("Bass", customEQ.bass);

            newCustomEQ.addSoapObject(customEqTag);
            request.addSoapObject(newCustomEQ);
        }
        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_EQ, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_EQ);
    }

    /**
     * Handler for {@link #ACTION_GET_VOICE_CONTROL_ALL} action.
     */
    public final void handleActionGetVoiceControlAll(int soapPort, int timeout) {
        //method name and name space
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_VOICE_CONTROL_ALL);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_VOICE_CONTROL_ALL, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_VOICE_CONTROL_ALL);
    }

    /**
     * Handler for {@link #ACTION_GET_VOICE_CONTROL_STATUS} action.
     *
     * @param macAddress Device mac address
     */
    public final void handleActionGetVoiceControlStatus(String macAddress, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_VOICE_CONTROL_STATUS);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_VOICE_CONTROL_STATUS, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS);
    }


    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_VOLUME} action.
     *
     * @param macAddress Device mac address
     * @param newVolume  Voice interaction volume level.
     */
    public final void handleActionSetVoiceControlVolume(String macAddress, int newVolume, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_VOICE_CONTROL_VOLUME);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_NEW_VOLUME, newVolume);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_VOLUME, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_VOLUME);
    }

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_MUTE_MIC} action.
     *
     * @param macAddress Device mac address
     * @param muteMic    Mic mute setting
     */
    public final void handleActionSetVoiceControlMuteMic(String macAddress, int muteMic, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_VOICE_CONTROL_MUTE_MIC);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_NEW_MUTE_MIC, muteMic);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_MUTE_MIC, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_MIC);
    }

    /**
     * Handler for {@link #ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER} action.
     *
     * @param macAddress Device mac address
     * @param muteStatus Speaker mute setting
     */
    public final void handleActionSetVoiceControlMuteSpeaker(String macAddress, int muteStatus, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_VOICE_CONTROL_MUTE_SPEAKER);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_NEW_MUTE_STATUS, muteStatus);

        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER, getSerializationWithSessionId(request), soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_VOICE_CONTROL_MUTE_SPEAKER);
    }

    /**
     * Handler for {@link #ACTION_SET_AVS_AUTH_DATA} action.
     *
     * @param macAddress     Device mac address
     * @param authCode       Auth code.
     * @param clientId       Client id.
     * @param redirectUri    Redirect URI url property.
     * @param lwaUserId      User id.
     * @param language       Trigger language
     * @param soapPort       in case of port forwarding this is different from default port number
     * @param timeout        time duration given for the SOAP service call
     */
    public final void handleActionSetAvsAuthData(String macAddress, String authCode, String clientId, String redirectUri, String lwaUserId, @NonNull TriggerLanguage language, int soapPort, int timeout) {
        //method name with namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_AVS_AUTH_DATA);

        //for each parameter create a property
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_AUTH_CODE, authCode);
        request.addProperty(PARAM_CLIENT_ID, clientId);
        request.addProperty(PARAM_REDIRECT_URI, redirectUri);
        request.addProperty(PARAM_LWA_USER_ID, lwaUserId);

        // Here TriggerLanguage is attached directly to the request, with no NewTriggerLanguage
        // wrapper as in the trigger language request. The two layouts are built separately, so a
        // change to one does not carry over to the other.
        SoapObject TriggerLanguage = new SoapObject(null, "TriggerLanguage");
        TriggerLanguage.addProperty("LanguageDesignator", language.getLanguageDesignator());
        TriggerLanguage.addProperty("RegionDesignator", language.getRegionDesignator());

        // This element is added after the four string properties, so it follows them in the XML.
        request.addSoapObject(TriggerLanguage);
        //call to SOAP service
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_AVS_AUTH_DATA, getSerializationWithSessionId(request), soapPort, timeout);

        // This logs a fixed marker only; no request or response field is written to the log here.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        //broadcast the SOAP result
        dispatchVoiceOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_AVS_AUTH_DATA);
    }
    // ----------------------------------------------------
    // Helper methods
    // ----------------------------------------------------

    /**
     * Used to pass VoiceOrbi SOAP results back to the caller via an intent.
     *
     * @param soapResult     holds SOAP call result
     * @param responseIntent determines what action needs to be taken upon receiving the broadcast
     */
    public final void dispatchVoiceOrbiResponseIntent(@NonNull SoapResponse soapResult, String responseIntent) {
        Intent wrlSoapResult = new Intent();
        wrlSoapResult.setAction(responseIntent);
        // Android delivers a broadcast only to filters that list every category the intent
        // carries. Receivers of these replies must therefore include CATEGORY_DEFAULT in their
        // IntentFilter.
        wrlSoapResult.addCategory(Intent.CATEGORY_DEFAULT);
        // The success flag and response code are set before any parsing, so every reply carries
        // them, including replies for failed calls.
        wrlSoapResult.putExtra(EXTRA_ACTION_VOICE_ORBI_SUCCESS, soapResult.success);
        wrlSoapResult.putExtra(EXTRA_ACTION_VOICE_ORBI_RESPONSE_CODE, soapResult.responseCode);

        // Payload extras are added only when success equals Boolean.TRUE and a response object
        // exists; any other value of success counts as failure. On failure the receiver gets only
        // the success flag and response code, and every payload key reads back as null.
        if (Boolean.TRUE.equals(soapResult.success) &&
                soapResult.soapObject != null) {

            // Only this reply, the status reply and the code challenge reply carry payload extras.
            // Every other reply action carries just the success flag and response code.
            if (RESPONSE_ACTION_GET_VOICE_CONTROL_ALL.equals(responseIntent)) {
                // The list is forwarded as one unparsed string, and the receiver does any parsing.
                String response = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "CurrentVoiceControlList");
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_ALL, response);
            } else if (RESPONSE_ACTION_GET_VOICE_CONTROL_STATUS.equals(responseIntent)) {

                // Every status field is passed on as a string, numbers and flags included, such as
                // MaxVolume and CurrentVolume; receivers convert them. The property names here
                // must match the element names in the router's response exactly.
                String avsSupport = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "AvsSupport");
                String avsRegStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "AvsRegStatus");
                String productId = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "ProductId");
                String serialNumber = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "SerialNumber");
                String avsCodeChallenge = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "AvsCodeChallenge");
                String maxVolume = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "MaxVolume");
                String currentVolume = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "CurrentVolume");
                String muteMic = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "MuteMic");
                String muteSpeaker = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "MuteSpeaker");
                String avsServiceStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "AvsServiceStatus");
                String lwaUserId = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "LwaUserId");
                String supportTriggerLanguage = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "SupportTriggerLanguage");
                String currentTriggerLanguage = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "CurrentTriggerLanguage");
                String currentPresetEQ = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "CurrentPresetEQ");
                String customEQRange = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "CustomEQRange");
                String currentCustomEQ = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "CurrentCustomEQ");
                String requestSoundStart = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "RequestSoundStart");
                String requestSoundEnd = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "RequestSoundEnd");

                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_SUPPORT, avsSupport);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_REG_STATUS, avsRegStatus);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID, productId);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER, serialNumber);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE, avsCodeChallenge);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_MAX_VOLUME, maxVolume);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_CURRENT_VOLUME, currentVolume);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_MIC, muteMic);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_MUTE_SPEAKER, muteSpeaker);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VC_AVS_SERVICE_STATUS, avsServiceStatus);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VC_CURRENT_CUSTOM_EQ, currentCustomEQ);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VC_CURRENT_PRESET_EQ, currentPresetEQ);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VC_CURRENT_TRIGGER_LANG, currentTriggerLanguage);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VC_CUSTOM_EQ_RANGE, customEQRange);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VC_SUPPORT_TRIGGER_LANG, supportTriggerLanguage);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VC_LWA_USER_ID, lwaUserId);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_REQUEST_SOUND_START, requestSoundStart);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_REQUEST_SOUND_END, requestSoundEnd);

            }  else if (RESPONSE_ACTION_GET_AVS_CODE_CHALLENGE.equals(responseIntent)) {
                String productId = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "ProductId");
                String serialNumber = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "SerialNumber");
                String avsCodeChallenge = NtgKSOAPHelper.safelyGetPropertyAsString(soapResult.soapObject, "AvsCodeChallenge");

                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_PRODUCT_ID, productId);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_SERIAL_NUMBER, serialNumber);
                wrlSoapResult.putExtra(EXTRA_RESPONSE_GET_VOICE_CONTROL_AVS_CODE_CHALLENGE, avsCodeChallenge);
            } else {
                NtgrLogger.ntgrLog("No action required");
            }

        }
        // Every path through this method ends here. Each handled request therefore yields exactly
        // one reply broadcast, whether or not the call succeeded.
        sendBroadcast(wrlSoapResult);
    }
}
