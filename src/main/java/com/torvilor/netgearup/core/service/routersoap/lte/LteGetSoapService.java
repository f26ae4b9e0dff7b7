package com.torvilor.netgearup.core.service.routersoap.lte;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.lte.ScannedNetworkList;
import com.torvilor.netgearup.core.model.vo.lte.SmsList;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Service to make get soap calls related to LTE data
 */
public class LteGetSoapService extends RouterBaseSoapService {

    /**
     * This is used as the log tag and is also passed to the base class constructor.
     */
    public static final String CLASS_NAME = "LteGetSoapService";

    /**
     * Each SOAP_ACTION constant below is this namespace, then "#", then the method name. For
     * example, GetSIMStatus gives
     * "urn:NETGEAR-ROUTER:service:WAN3GinterfaceConfig:1#GetSIMStatus".
     */
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WAN3GinterfaceConfig:1";

    // Extras common to all LTE responses
    public static final String EXTRA_LTE_SUCCESS =
            "com.torvilor.netgearup.core.service.EXTRA_LTE_SUCCESS";
    /**
     * This is sent on every response next to EXTRA_LTE_SUCCESS, including failures.
     */
    public static final String EXTRA_LTE_RESPONSE_CODE =
            "com.torvilor.netgearup.core.service.EXTRA_LTE_RESPONSE_CODE";

    /**
     * Request actions are what onHandleIntent switches on, and the matching RESPONSE actions are
     * what dispatchLteResponseIntent switches on. The two sets must stay distinct, because each
     * response branch is chosen by its RESPONSE string alone.
     */
    public static final String ACTION_GET_SIM_STATUS =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_SIM_STATUS";
    /**
     * Response actions use a different prefix from request actions. Receivers must filter on these
     * exact strings to get replies.
     */
    public static final String RESPONSE_GET_SIM_STATUS =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_SIM_STATUS";
    // Extras for ACTION_GET_SIM_STATUS intent
    public static final String EXTRA_SIM_STATUS =
            "com.torvilor.netgearup.core.service.EXTRA_SIM_STATUS";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_SIM_STATUS = "GetSIMStatus";

    public static final String ACTION_GET_WIRELESS_BROADBAND_INFO =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_WIRELESS_BROADBAND_INFO";
    public static final String RESPONSE_GET_WIRELESS_BROADBAND_INFO =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_WIRELESS_BROADBAND_INFO";
    // Extras for ACTION_GET_WIRELESS_BROADBAND_INFO intent
    public static final String EXTRA_MODEM_IDENTITY =
            "com.torvilor.netgearup.core.service.EXTRA_MODEM_IDENTITY";
    public static final String EXTRA_MODEM_SW_VERSION =
            "com.torvilor.netgearup.core.service.EXTRA_MODEM_SW_VERSION";
    public static final String EXTRA_IMSI =
            "com.torvilor.netgearup.core.service.EXTRA_IMSI";
    public static final String EXTRA_IMEI =
            "com.torvilor.netgearup.core.service.EXTRA_IMEI";
    public static final String EXTRA_OPERATOR_NAME =
            "com.torvilor.netgearup.core.service.EXTRA_OPERATOR_NAME";
    public static final String EXTRA_NETWORK_MODE =
            "com.torvilor.netgearup.core.service.EXTRA_NETWORK_MODE";
    public static final String EXTRA_RSSI =
            "com.torvilor.netgearup.core.service.EXTRA_RSSI";
    public static final String EXTRA_MODEM_CURRENT_STATUS =
            "com.torvilor.netgearup.core.service.EXTRA_MODEM_CURRENT_STATUS";
    public static final String EXTRA_MODEM_TYPE =
            "com.torvilor.netgearup.core.service.EXTRA_MODEM_TYPE";
    public static final String EXTRA_PHONE_NUMBER =
            "com.torvilor.netgearup.core.service.EXTRA_PHONE_NUMBER";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_WIRELESS_BROADBAND_INFO =
            "GetWirelessBroadbandInfo";

    public static final String ACTION_GET_APN_SETTING =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_APN_SETTING";
    public static final String RESPONSE_GET_APN_SETTING =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_APN_SETTING";
    // Extras for ACTION_GET_APN_SETTING intent
    public static final String EXTRA_APN_NAME =
            "com.torvilor.netgearup.core.service.EXTRA_APN_NAME";
    public static final String EXTRA_USERNAME =
            "com.torvilor.netgearup.core.service.EXTRA_USERNAME";
    public static final String EXTRA_PASSWORD =
            "com.torvilor.netgearup.core.service.EXTRA_PASSWORD";
    public static final String EXTRA_AUTHTYPE =
            "com.torvilor.netgearup.core.service.EXTRA_AUTHTYPE";
    public static final String EXTRA_TYPE =
            "com.torvilor.netgearup.core.service.EXTRA_TYPE";
    public static final String EXTRA_PDPROAMINGTYPE =
            "com.torvilor.netgearup.core.service.EXTRA_PDPROAMINGTYPE";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_APN_SETTING = "GetAPNSetting";

    public static final String ACTION_GET_SIGNAL_STRENGTH_BARS =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_SIGNAL_STRENGTH_BARS";
    public static final String RESPONSE_GET_SIGNAL_STRENGTH_BARS =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_SIGNAL_STRENGTH_BARS";
    // Extras for ACTION_GET_SIGNAL_STRENGTH_BARS intent
    public static final String EXTRA_SIGNALSTRENTHBAR =
            "com.torvilor.netgearup.core.service.EXTRA_SIGNALSTRENTHBAR";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_SIGNAL_STRENGTH_BARS =
            "GetSignalStrengthBars";

    public static final String ACTION_GET_CURRENT_INTERNET_TYPE =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_CURRENT_INTERNET_TYPE";
    public static final String RESPONSE_GET_CURRENT_INTERNET_TYPE =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_CURRENT_INTERNET_TYPE";
    // Extras for ACTION_GET_CURRENT_INTERNET_TYPE intent
    public static final String EXTRA_CURRENTINTERNETTYPE =
            "com.torvilor.netgearup.core.service.EXTRA_CURRENTINTERNETTYPE";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_CURRENT_INTERNET_TYPE =
            "GetCurrentInternetType";

    public static final String ACTION_GET_CONNECTION_TYPE =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_CONNECTION_TYPE";
    public static final String RESPONSE_GET_CONNECTION_TYPE =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_CONNECTION_TYPE";
    // Extras for ACTION_GET_CONNECTION_TYPE intent
    public static final String EXTRA_WANACCESSTYPE =
            "com.torvilor.netgearup.core.service.EXTRA_WANACCESSTYPE";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_CONNECTION_TYPE = "GetConnectionType";

    /**
     * GetNetworkMode has no extra of its own. Its result goes out under EXTRA_NETWORK_MODE.
     */
    public static final String ACTION_GET_NETWORK_MODE =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_NETWORK_MODE";
    public static final String RESPONSE_GET_NETWORK_MODE =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_NETWORK_MODE";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_NETWORK_MODE = "GetNetworkMode";

    public static final String ACTION_GET_NETWORK_PROVIDER_LIST =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_NETWORK_PROVIDER_LIST";
    public static final String RESPONSE_GET_NETWORK_PROVIDER_LIST =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_NETWORK_PROVIDER_LIST";
    // Extras for ACTION_GET_NETWORK_PROVIDER_LIST intent
    public static final String EXTRA_NETWORK_PROVIDER_LIST =
            "com.torvilor.netgearup.core.service.EXTRA_NETWORK_PROVIDER_LIST";
    /**
     * This key holds a Bundle, and the list itself sits inside that Bundle under
     * EXTRA_NETWORK_PROVIDER_LIST.
     */
    public static final String EXTRA_NETWORK_PROVIDER_ARRAY_LIST =
            "com.torvilor.netgearup.core.service.EXTRA_NETWORK_PROVIDER_ARRAY_LIST";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_NETWORK_PROVIDER_LIST =
            "GetNetworkProviderList";

    public static final String ACTION_GET_BAND_REGION =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_BAND_REGION";
    public static final String RESPONSE_GET_BAND_REGION =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_BAND_REGION";
    // Extras for ACTION_GET_BAND_REGION intent
    public static final String EXTRA_GET_BAND_REGION =
            "com.torvilor.netgearup.core.service.EXTRA_GET_BAND_REGION";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_BAND_REGION = "GetBandRegion";

    public static final String ACTION_GET_ADVANCE_INFO =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_ADVANCE_INFO";
    public static final String RESPONSE_GET_ADVANCE_INFO =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_ADVANCE_INFO";
    // Extras for ACTION_GET_ADVANCE_INFO intent
    public static final String EXTRA_MCC =
            "com.torvilor.netgearup.core.service.EXTRA_MCC";
    public static final String EXTRA_MNC =
            "com.torvilor.netgearup.core.service.EXTRA_MNC";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_ADVANCE_INFO = "GetAdvanceInfo";

    public static final String ACTION_GET_SMS_INFO =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_SMS_INFO";
    public static final String RESPONSE_GET_SMS_INFO =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_SMS_INFO";
    // Extras for ACTION_GET_SMS_INFO intent
    public static final String EXTRA_SMS_INFO_LIST =
            "com.torvilor.netgearup.core.service.EXTRA_SMS_INFO_LIST";
    /**
     * The unread and total counts are sent as strings, exactly as read from the response.
     */
    public static final String EXTRA_UNREAD_MSG =
            "com.torvilor.netgearup.core.service.EXTRA_UNREAD_MSG";
    public static final String EXTRA_MSG_COUNT =
            "com.torvilor.netgearup.core.service.EXTRA_MSG_COUNT";
    /**
     * This key holds a Bundle, and the messages sit inside it under EXTRA_SMS_INFO_LIST.
     */
    public static final String EXTRA_SMS_INFO_ARRAY_LIST =
            "com.torvilor.netgearup.core.service.EXTRA_SMS_INFO_ARRAY_LIST";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_SMS_INFO = "GetSMSInfo";

    public static final String ACTION_GET_SIM_PIN_MODE =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_SIM_PIN_MODE";
    public static final String RESPONSE_GET_SIM_PIN_MODE =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_SIM_PIN_MODE";
    // Extras for ACTION_GET_SIM_PIN_MODE intent
    public static final String EXTRA_SIMPINMODE =
            "com.torvilor.netgearup.core.service.EXTRA_SIMPINMODE";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_SIM_PIN_MODE = "GetSIMPINMode";

    public static final String ACTION_GET_PS_SERVICE =
            "com.torvilor.netgearup.core.service.action.ACTION_GET_PS_SERVICE";
    public static final String RESPONSE_GET_PS_SERVICE =
            "com.dragonflow.android.orbi.core.service.RESPONSE_GET_PS_SERVICE";
    // Extras for ACTION_GET_PS_SERVICE intent
    public static final String EXTRA_PS_SERVICE_TYPE =
            "com.torvilor.netgearup.core.service.EXTRA_PS_SERVICE_TYPE";
    // SOAP methods
    public static final String SOAP_METHOD_NAME_GET_PS_SERVICE = "GetPSService";

    /**
     * SOAP action for the GetWirelessBroadbandInfo call
     */
    public static final String SOAP_ACTION_GET_WIRELESS_BROADBAND_INFO = SOAP_SERVICE_NAMESPACE +
            "#" + SOAP_METHOD_NAME_GET_WIRELESS_BROADBAND_INFO;
    /**
     * SOAP action for the GetSimStatus call
     */
    public static final String SOAP_ACTION_GET_SIM_STATUS = SOAP_SERVICE_NAMESPACE +
            "#" + SOAP_METHOD_NAME_GET_SIM_STATUS;
    /**
     * SOAP action for the GetApnSetting call
     */
    public static final String SOAP_ACTION_GET_APN_SETTING = SOAP_SERVICE_NAMESPACE +
            "#" + SOAP_METHOD_NAME_GET_APN_SETTING;
    /**
     * SOAP action for the GetSignalStrengthBars
     */
    public static final String SOAP_ACTION_GET_SIGNAL_STRENGTH_BARS = SOAP_SERVICE_NAMESPACE +
            "#" + SOAP_METHOD_NAME_GET_SIGNAL_STRENGTH_BARS;
    /**
     * SOAP action for the GetCurrentInternetType
     */
    public static final String SOAP_ACTION_GET_CURRENT_INTERNET_TYPE = SOAP_SERVICE_NAMESPACE +
            "#" + SOAP_METHOD_NAME_GET_CURRENT_INTERNET_TYPE;
    /**
     * SOAP action for the GetConnectionType
     */
    public static final String SOAP_ACTION_GET_CONNECTION_TYPE = SOAP_SERVICE_NAMESPACE + "#" +
            SOAP_METHOD_NAME_GET_CONNECTION_TYPE;
    /**
     * SOAP action for the GetNetworkMode
     */
    public static final String SOAP_ACTION_GET_NETWORK_MODE = SOAP_SERVICE_NAMESPACE + "#" +
            SOAP_METHOD_NAME_GET_NETWORK_MODE;
    /**
     * SOAP action for the GetNetworkProviderList
     */
    public static final String SOAP_ACTION_GET_NETWORK_PROVIDER_LIST = SOAP_SERVICE_NAMESPACE +
            "#" + SOAP_METHOD_NAME_GET_NETWORK_PROVIDER_LIST;
    /**
     * SOAP action for the GetBandRegion
     */
    public static final String SOAP_ACTION_GET_BAND_REGION = SOAP_SERVICE_NAMESPACE + "#" +
            SOAP_METHOD_NAME_GET_BAND_REGION;
    /**
     * SOAP action for the GetAdvanceInfo
     */
    public static final String SOAP_ACTION_GET_ADVANCE_INFO = SOAP_SERVICE_NAMESPACE + "#" +
            SOAP_METHOD_NAME_GET_ADVANCE_INFO;
    /**
     * SOAP action for the GetSMSInfo
     */
    public static final String SOAP_ACTION_GET_SMS_INFO = SOAP_SERVICE_NAMESPACE + "#" +
            SOAP_METHOD_NAME_GET_SMS_INFO;
    /**
     * SOAP action for the GetSIMPINMode
     */
    public static final String SOAP_ACTION_GET_SIM_PIN_MODE = SOAP_SERVICE_NAMESPACE + "#" +
            SOAP_METHOD_NAME_GET_SIM_PIN_MODE;
    /**
     * SOAP action for the GetPsService
     */
    public static final String SOAP_ACTION_GET_PS_SERVICE = SOAP_SERVICE_NAMESPACE + "#" +
            SOAP_METHOD_NAME_GET_PS_SERVICE;

    /**
     * Empty constructor
     */
    public LteGetSoapService() { super(CLASS_NAME); }

    /**
     * Calls the GetSimStatus method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetSimStatus(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        // Every startAction method writes the same two extra keys that onHandleIntent reads back.
        // Changing a key in one place without the other silently brings back the defaults of 80
        // and 6000.
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_SIM_STATUS);
        // The port key includes "routersoap" in its prefix, unlike the timeout key on the next
        // line.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetWirelessBroadbandInfo method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetWirelessBroadbandInfo(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_WIRELESS_BROADBAND_INFO);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetApnSetting method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetApnSetting(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_APN_SETTING);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetConnectionType method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetConnectionType(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_CONNECTION_TYPE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetCurrentInternetType method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetCurrentInternetType(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_CURRENT_INTERNET_TYPE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetSignalStrengthBars method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetSignalStrengthBars(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_SIGNAL_STRENGTH_BARS);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetSimPinMode method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetSimPinMode(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_SIM_PIN_MODE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetBandRegion method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetBandRegion(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_BAND_REGION);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetNetworkMode method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetNetworkMode(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_NETWORK_MODE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetNetworkProviderList method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetNetworkProviderList(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_NETWORK_PROVIDER_LIST);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetPsService method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetPSService(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_PS_SERVICE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetAdvanceInfo method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetAdvanceInfo(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_ADVANCE_INFO);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT",timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Calls the GetSmsInfo method
     * @param context Context
     * @param receiver Receiver for SOAP calls to send responses
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public static void startActionGetSmsInfo(@NonNull Context context,
            @NonNull BroadcastReceiver receiver, int port, int timeout) {
        Intent intent = new Intent(context, LteGetSoapService.class);
        intent.setAction(ACTION_GET_SMS_INFO);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Called by {@link android.app.IntentService#onStartCommand} to handle new Intents. Intents
     * are queued for processing, and will be processed soon (not immediately). This IntentService
     * will stop itself once there is no more work to do.
     * @param intent The Intent
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent is ignored, and no broadcast is sent for it.
        if (intent != null) {
            String action = intent.getAction();
            // This key must match the one written by the startAction methods character for
            // character. The port key contains "routersoap" and the timeout key does not. If the
            // extra is missing, the port falls back to 80.
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT",
                    80);
            // If the timeout extra is missing, it falls back to 6000, in the same unit the
            // startAction callers pass.
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // Every intent arriving here must carry an action, because a switch on a null String
            // throws NullPointerException. An action that matches no case is dropped, and no
            // response broadcast is sent for it.
            switch (action) {
                case ACTION_GET_SIM_STATUS:
                    handleActionGetSimStatus(port, timeout);
                    break;
                case ACTION_GET_WIRELESS_BROADBAND_INFO:
                    handleActionGetWirelessBroadbandInfo(port, timeout);
                    break;
                case ACTION_GET_APN_SETTING:
                    handleActionGetApnSetting(port, timeout);
                    break;
                case ACTION_GET_CONNECTION_TYPE:
                    handleActionGetConnectionType(port, timeout);
                    break;
                case ACTION_GET_CURRENT_INTERNET_TYPE:
                    handleActionGetCurrentInternetType(port, timeout);
                    break;
                case ACTION_GET_SIGNAL_STRENGTH_BARS:
                    handleActionGetSignalStrenthBar(port, timeout);
                    break;
                case ACTION_GET_SIM_PIN_MODE:
                    handleActionGetSimPinMode(port, timeout);
                    break;
                case ACTION_GET_BAND_REGION:
                    handleActionGetBandRegion(port, timeout);
                    break;
                case ACTION_GET_NETWORK_MODE:
                    handleActionGetNetworkMode(port, timeout);
                    break;
                case ACTION_GET_NETWORK_PROVIDER_LIST:
                    handleActionGetNetworkProviderList(port, timeout);
                    break;
                case ACTION_GET_PS_SERVICE:
                    handleActionGetPSService(port,timeout);
                    break;
                case ACTION_GET_ADVANCE_INFO:
                    handleActionGetAdvanceInfo(port,timeout);
                    break;
                case ACTION_GET_SMS_INFO:
                    handleActionGetSMSInfo(port,timeout);
                    break;
            }
        }
    }

    /**
     * Action to call the GetSimStatus method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetSimStatus(int port, int timeout){
        //start a soap envelope with method name and namespace
        // The request has no child properties, because GetSIMStatus takes no arguments here. The
        // same holds for every handler below.
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_SIM_STATUS);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        // The SOAP action string must belong to the same method as the request built above. The
        // RESPONSE constant passed to dispatch then selects which fields are parsed. A mismatched
        // pair parses the wrong fields or falls to the default case.
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_SIM_STATUS, envelope,
                port, timeout);
        // This logs only a fixed label, not the contents of the result.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // This runs whether or not the call succeeded, and the dispatch decides what to include.
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_SIM_STATUS);
    }

    /**
     * Action to call the GetWirelessBroadbandInfo method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetWirelessBroadbandInfo(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_WIRELESS_BROADBAND_INFO);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_WIRELESS_BROADBAND_INFO,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_WIRELESS_BROADBAND_INFO);
    }

    /**
     * Action to call the GetApnSetting method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetApnSetting(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_APN_SETTING);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_APN_SETTING, envelope,
                port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_APN_SETTING);
    }

    /**
     * Action to call the GetConnectionType method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetConnectionType(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_CONNECTION_TYPE);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_CONNECTION_TYPE,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_CONNECTION_TYPE);
    }

    /**
     * Action to call the GetCurrentInternetType method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetCurrentInternetType(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_CURRENT_INTERNET_TYPE);
        //serialize
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_CURRENT_INTERNET_TYPE,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_CURRENT_INTERNET_TYPE);
    }

    /**
     * Action to call the GetSignalStrengthBar method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetSignalStrenthBar(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_SIGNAL_STRENGTH_BARS);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_SIGNAL_STRENGTH_BARS,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_SIGNAL_STRENGTH_BARS);
    }

    /**
     * Action to call the GetSimPinMode method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetSimPinMode(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_SIM_PIN_MODE);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_SIM_PIN_MODE,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_SIM_PIN_MODE);
    }

    /**
     * Action to call the GetBandRegion method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetBandRegion(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_BAND_REGION);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_BAND_REGION,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_BAND_REGION);
    }

    /**
     * Action to call the GetNetworkMode method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetNetworkMode(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_NETWORK_MODE);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_NETWORK_MODE,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_NETWORK_MODE);
    }

    /**
     * Action to call the GetNetworkProviderList method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetNetworkProviderList(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_NETWORK_PROVIDER_LIST);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_NETWORK_PROVIDER_LIST,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_NETWORK_PROVIDER_LIST);
    }

    /**
     * Action to call the GetPsService method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetPSService(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_PS_SERVICE);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_PS_SERVICE,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_PS_SERVICE);
    }

    /**
     * Action to call the GetAdvanceInfo method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetAdvanceInfo(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_ADVANCE_INFO);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_ADVANCE_INFO,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_ADVANCE_INFO);
    }

    /**
     * Action to call the GetSMSInfo method
     * @param port SOAP port to use
     * @param timeout execution timeout
     */
    public final void handleActionGetSMSInfo(int port, int timeout) {
        //start a new soap envelope with method name and namespace
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_SMS_INFO);
        //serialize envelope
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_SMS_INFO,
                envelope, port, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(soapResult, RESPONSE_GET_SMS_INFO);
    }

    /**
     * Send the broadcast with the response data included as extras
     * @param soapResponse Data from the Soap response
     * @param outIntentAction intended action for the broadcast
     */
    public final void dispatchLteResponseIntent(@NonNull SoapResponse soapResponse,
            @NonNull String outIntentAction){
        // No component is set, so delivery relies on the action, the package and the default
        // category added below.
        Intent outIntent = new Intent();
        outIntent.setAction(outIntentAction);
        // Tying the broadcast to this app's package keeps it from reaching receivers in other
        // apps. That includes the APN credentials and modem identifiers carried by some responses.
        outIntent.setPackage(getPackageName());
        outIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The success flag and response code are added before any branch, so every response
        // carries them whatever the outcome.
        outIntent.putExtra(EXTRA_LTE_SUCCESS, soapResponse.success);
        outIntent.putExtra(EXTRA_LTE_RESPONSE_CODE, soapResponse.responseCode);
        // Only a success equal to Boolean.TRUE, together with a non-null soapObject, adds payload
        // extras. Boolean.TRUE.equals is false for anything else, null included. Every other
        // result carries just the two common extras, so receivers must check EXTRA_LTE_SUCCESS
        // before reading the rest.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            switch (outIntentAction) {
                case RESPONSE_GET_SIM_STATUS:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetSimStatusResponse",
                            NtgrLogger.LogType.V);
                    // Each field is read by name from the response object. The property names must
                    // match what the router returns.
                    String simStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewSIMStatus");
                    outIntent.putExtra(EXTRA_SIM_STATUS, simStatus);
                    break;
                case RESPONSE_GET_WIRELESS_BROADBAND_INFO:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetWirelessBroadbandInfoResponse",
                            NtgrLogger.LogType.V);
                    String modemIdentity = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewModemIdentity");
                    String modemSWversion = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewModemSWversion");
                    String imsi = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
                            "NewIMSI");
                    String imei = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
                            "NewIMEI");
                    String operatorName = NtgKSOAPHelper
                            .safelyGetPropertyAsString(soapResponse.soapObject, "NewOperatorName");
                    String networkMode = NtgKSOAPHelper
                            .safelyGetPropertyAsString(soapResponse.soapObject, "NewNetworkMode");
                    String rssi = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
                            "NewRSSI");
                    String modemCurrentStatus = NtgKSOAPHelper
                            .safelyGetPropertyAsString(soapResponse.soapObject,
                                    "NewModemCurrentStatus");
                    String modemType = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewModemType");
                    String phoneNumber = NtgKSOAPHelper
                            .safelyGetPropertyAsString(soapResponse.soapObject, "NewPhoneNumber");
                    outIntent.putExtra(EXTRA_MODEM_IDENTITY, modemIdentity);
                    outIntent.putExtra(EXTRA_MODEM_SW_VERSION, modemSWversion);
                    outIntent.putExtra(EXTRA_IMSI,imsi);
                    outIntent.putExtra(EXTRA_IMEI,imei);
                    outIntent.putExtra(EXTRA_OPERATOR_NAME,operatorName);
                    outIntent.putExtra(EXTRA_NETWORK_MODE,networkMode);
                    outIntent.putExtra(EXTRA_RSSI,rssi);
                    outIntent.putExtra(EXTRA_MODEM_CURRENT_STATUS,modemCurrentStatus);
                    outIntent.putExtra(EXTRA_MODEM_TYPE,modemType);
                    outIntent.putExtra(EXTRA_PHONE_NUMBER,phoneNumber);
                    break;
                case RESPONSE_GET_APN_SETTING:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetApnSettingResponse",
                            NtgrLogger.LogType.V);
                    // The APN fields are read by names without the "New" prefix used by the other
                    // responses.
                    String apnName = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "ApnName");
                    String userName = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "Username");
                    String Password = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "Password");
                    String Authtype = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "Authtype");
                    String Type = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject,
                            "Type");
                    String Pdproamingtype = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "Pdproamingtype");

                    outIntent.putExtra(EXTRA_APN_NAME,apnName);
                    outIntent.putExtra(EXTRA_USERNAME,userName);
                    outIntent.putExtra(EXTRA_PASSWORD,Password);
                    outIntent.putExtra(EXTRA_AUTHTYPE,Authtype);
                    outIntent.putExtra(EXTRA_TYPE,Type);
                    outIntent.putExtra(EXTRA_PDPROAMINGTYPE,Pdproamingtype);
                    break;
                case RESPONSE_GET_CONNECTION_TYPE:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetConnectionTypeResponse",
                            NtgrLogger.LogType.V);
                    String newWanAccessType = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewWANAccessType");
                    outIntent.putExtra(EXTRA_WANACCESSTYPE, newWanAccessType);
                    break;
                case RESPONSE_GET_CURRENT_INTERNET_TYPE:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetCurrentInternetTypeResponse",
                            NtgrLogger.LogType.V);
                    String currentinterNetType = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewCurrentInternetType");
                    outIntent.putExtra(EXTRA_CURRENTINTERNETTYPE, currentinterNetType);
                    break;
                case RESPONSE_GET_SIGNAL_STRENGTH_BARS:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetSignalStrengthResponse",
                            NtgrLogger.LogType.V);
                    String signalStrentbar = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewSignalStrengthBar");
                    outIntent.putExtra(EXTRA_SIGNALSTRENTHBAR, signalStrentbar);
                    break;

                case RESPONSE_GET_SIM_PIN_MODE:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetSimPinModeResponse",
                            NtgrLogger.LogType.V);
                    String simPinMode = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                    .soapObject, "NewPINMode");
                    outIntent.putExtra(EXTRA_SIMPINMODE, simPinMode);
                    break;

                case RESPONSE_GET_BAND_REGION:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetBandRegionResponse",
                            NtgrLogger.LogType.V);
                    String getBandRegion = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewBandRegion");
                    outIntent.putExtra(EXTRA_GET_BAND_REGION, getBandRegion);
                    break;

                case RESPONSE_GET_NETWORK_MODE:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetNetworkModeResponse",
                            NtgrLogger.LogType.V);
                    String getNetworkMode = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewMode");
                    // This reuses EXTRA_NETWORK_MODE, the key also used by the broadband info
                    // response, but the value here comes from NewMode rather than NewNetworkMode.
                    // Receivers tell the two apart by the response action.
                    outIntent.putExtra(EXTRA_NETWORK_MODE, getNetworkMode);
                    break;
                case RESPONSE_GET_NETWORK_PROVIDER_LIST:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetNetworkProviderListResponse",
                            NtgrLogger.LogType.V);
                    // Holding Parcelable is what putParcelableArrayList accepts, so
                    // ScannedNetworkList has to stay Parcelable for this to compile.
                    ArrayList<Parcelable> networkProviderList = new ArrayList<>();
                    // Any exception while walking NewNetworkList lands in the catch, for example
                    // when a child cannot be cast to SoapObject. Entries parsed before the failure
                    // stay in the list and are still sent.
                    try {
                        SoapObject networkProviderSoapObject = (SoapObject)soapResponse
                                .soapObject.getProperty("NewNetworkList");
                        // Each child of NewNetworkList is read as one network with five named
                        // fields. An empty NewNetworkList gives an empty list.
                        for (int i = 0; i < networkProviderSoapObject.getPropertyCount(); i++) {
                            // A child that is not a SoapObject throws ClassCastException here,
                            // which is handled by the catch below.
                            SoapObject subItem = (SoapObject)networkProviderSoapObject
                                    .getProperty(i);
                            ScannedNetworkList networkList = new ScannedNetworkList();
                            networkList.setLongName(NtgKSOAPHelper.safelyGetPropertyAsString(
                                    subItem, "LongName"));
                            networkList.setShortName(NtgKSOAPHelper.safelyGetPropertyAsString(
                                    subItem, "ShortName"));
                            networkList.setPlmn(NtgKSOAPHelper.safelyGetPropertyAsString(subItem,
                                    "Plmn"));
                            networkList.setStat(NtgKSOAPHelper.safelyGetPropertyAsString(subItem,
                                    "Stat"));
                            networkList.setAct(NtgKSOAPHelper.safelyGetPropertyAsString(subItem,
                                    "Act"));
                            // An entry is added only after all five setters have run, so a failure
                            // inside one child leaves that child out.
                            networkProviderList.add(networkList);
                        }
                    } catch (Exception e) {
                        NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent -> Exception"+ e
                                .getMessage(), e);
                    }
                    // Receivers have to unwrap twice. First they read the Bundle under
                    // EXTRA_NETWORK_PROVIDER_ARRAY_LIST, then the list inside it under
                    // EXTRA_NETWORK_PROVIDER_LIST. When nothing was parsed, the list is sent empty
                    // rather than left out.
                    Bundle args = new Bundle();
                    args.putParcelableArrayList(EXTRA_NETWORK_PROVIDER_LIST,networkProviderList);
                    outIntent.putExtra(EXTRA_NETWORK_PROVIDER_ARRAY_LIST, args);
                    break;
                case RESPONSE_GET_PS_SERVICE:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetPSServiceResponse",
                            NtgrLogger.LogType.V);
                    String getNetworkStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                    .soapObject, "NewPSServiceType");
                    outIntent.putExtra(EXTRA_PS_SERVICE_TYPE, getNetworkStatus);
                    break;
                case RESPONSE_GET_ADVANCE_INFO:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetAdvanceInfoResponse",
                            NtgrLogger.LogType.V);
                    String getMCC = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewMCC");
                    String getMNC = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse
                            .soapObject, "NewMNC");
                    outIntent.putExtra(EXTRA_MCC,getMCC);
                    outIntent.putExtra(EXTRA_MNC,getMNC);
                    break;
                case RESPONSE_GET_SMS_INFO:
                    NtgrLogger.ntgrLog(CLASS_NAME, "GetSMSInfoResponse",
                            NtgrLogger.LogType.V);
                    // Adding SmsList to this list requires it to be Parcelable, just as
                    // ScannedNetworkList is for the provider list.
                    ArrayList<Parcelable> smsInfoList = new ArrayList<>();
                    // If NewSMS is missing or is not an object, an empty object stands in for it,
                    // so the counts are unset, the list is empty and the broadcast is still sent.
                    SoapObject responseObj;
                    try {
                        responseObj = (SoapObject) soapResponse.soapObject.getProperty
                                ("NewSMS");
                    } catch (RuntimeException e) {
                        NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent -> Exception" + e
                                .getMessage(), e);
                        responseObj = new SoapObject(SOAP_SERVICE_NAMESPACE, "NewSMS");
                    }
                    String getUnReadMsg = NtgKSOAPHelper.safelyGetPropertyAsString(responseObj,
                            "UnreadMsgs");
                    String getMsgCount = NtgKSOAPHelper.safelyGetPropertyAsString(responseObj,
                            "MsgCounts");
                    // For example, a getPropertyCount() of 5 yields messages from indices 2, 3 and
                    // 4, which is three entries. A count of 2 or less skips the loop and sends an
                    // empty list. A failure partway through keeps the messages parsed before it.
                    try {
                        // the first two properties are the unread and total message counts
                        for(int i=2; i<responseObj.getPropertyCount(); i++){
                            SoapObject subItem = (SoapObject) responseObj.getProperty(i);
                            SmsList smsList = new SmsList();
                            smsList.setMsgTime(NtgKSOAPHelper.safelyGetPropertyAsString(subItem,
                                    "Time"));
                            smsList.setMsgText(NtgKSOAPHelper.safelyGetPropertyAsString(subItem,
                                    "Text"));
                            smsList.setMsgType(NtgKSOAPHelper.safelyGetPropertyAsString(subItem,
                                    "Type"));
                            smsList.setSender(NtgKSOAPHelper.safelyGetPropertyAsString(subItem,
                                    "Sender"));
                            // Boolean.parseBoolean gives true only for "true" in any letter case.
                            // A null, empty or any other value marks the message as unread.
                            smsList.setRead(Boolean.parseBoolean(NtgKSOAPHelper.
                                    safelyGetPropertyAsString(subItem, "Read")));
                            smsInfoList.add(smsList);
                        }
                    } catch (Exception e){
                        NtgrLogger.ntgrLog(CLASS_NAME,"dispatchResponseIntent -> Exception" + e
                                .getMessage(), e);
                    }
                    // Both counts are forwarded as the strings read from NewSMS, not as numbers.
                    // They are set even when the message loop failed, so they can disagree with
                    // the size of the list.
                    outIntent.putExtra(EXTRA_UNREAD_MSG, getUnReadMsg);
                    outIntent.putExtra(EXTRA_MSG_COUNT,getMsgCount);
                    // As with the provider list, the messages sit inside a Bundle under
                    // EXTRA_SMS_INFO_LIST, and that Bundle goes under EXTRA_SMS_INFO_ARRAY_LIST.
                    // An empty list is still sent if parsing failed.
                    Bundle unReadArgs = new Bundle();
                    unReadArgs.putParcelableArrayList(EXTRA_SMS_INFO_LIST,smsInfoList);
                    outIntent.putExtra(EXTRA_SMS_INFO_ARRAY_LIST, unReadArgs);
                    break;
                // This is reached only if a handler passes a response action with no branch here.
                // The broadcast still goes out with just success and response code.
                default:
                    NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent: default case called, " +
                            "no action available.");
                    break;
            }
        }
        // Every call that gets this far sends exactly one broadcast, including failed calls and
        // the default case. Receivers can therefore wait for one reply per request that reaches
        // dispatch.
        sendBroadcast(outIntent);
    }

}
