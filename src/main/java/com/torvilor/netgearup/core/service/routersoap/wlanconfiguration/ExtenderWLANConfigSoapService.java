package com.torvilor.netgearup.core.service.routersoap.wlanconfiguration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Runs WLAN-configuration SOAP calls on a device. Static start methods pack the call into an
 * intent, onHandleIntent turns it into one SOAP request, and the outcome is always reported by a
 * broadcast whose action is the matching RESPONSE_* constant.
 */
public class ExtenderWLANConfigSoapService extends RouterBaseSoapService {
    /**
     * Used as the log tag for this class's log lines.
     */
    public static final String CLASS_NAME = "ExtenderWLANConfigSoapService";

    // ---------------------------------------------------------------------------------------------------------------------------
    // -----------------------------------------------   Soap Service attributes  ------------------------------------------------
    // ---------------------------------------------------------------------------------------------------------------------------
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";

    /**
     * Each SOAP action is the service namespace, a '#', and the method name, e.g.
     * "urn:NETGEAR-ROUTER:service:WLANConfiguration:1" + "#" + "GetWirelessRegion". Keep the
     * fragment equal to the matching SOAP_METHOD_NAME_* below.
     */
    public static final String SOAP_ACTION_GET_WIRELESS_REGION = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetWirelessRegion";
    public static final String SOAP_ACTION_GET_WIRELESS_REGION_LIST = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetWirelessRegionList";
    public static final String SOAP_ACTION_SET_WIRELESS_REGION = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetWirelessRegion";
    public static final String SOAP_ACTION_GET_AP_INFO_BY_RADIOS_START = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetAPInfoByRadiosStart";
    public static final String SOAP_ACTION_GET_AP_INFO_BY_RADIOS_RESULT = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetAPInfoByRadiosResult";
    public static final String SOAP_ACTION_GET_ROUTER_WLAN_VERIFY_RESULT = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetRouterWLANVerifyResult";
    public static final String SOAP_ACTION_GET_ROUTER_WLAN_INFO = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetRouterWLANInfo";
    public static final String SOAP_ACTION_GET_EXTENDER_MODE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetExtenderMode";
    public static final String SOAP_ACTION_SET_ROUTER_WLAN_NO_SECURITY = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetRouterWLANNoSecurity";
    public static final String SOAP_ACTION_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetRouterWLANWPAPSKByPassphrase";

    /**
     * These names become the request element built in each handler under SOAP_SERVICE_NAMESPACE,
     * so they must equal the fragment after '#' in the matching SOAP action.
     */
    public static final String SOAP_METHOD_NAME_GET_WIRELESS_REGION = "GetWirelessRegion";
    public static final String SOAP_METHOD_NAME_GET_WIRELESS_REGION_LIST = "GetWirelessRegionList";
    public static final String SOAP_METHOD_NAME_SET_WIRELESS_REGION = "SetWirelessRegion";
    public static final String SOAP_METHOD_NAME_GET_AP_INFO_BY_RADIOS_START = "GetAPInfoByRadiosStart";
    public static final String SOAP_METHOD_NAME_GET_AP_INFO_BY_RADIOS_RESULT = "GetAPInfoByRadiosResult";
    public static final String SOAP_METHOD_NAME_GET_ROUTER_WLAN_VERIFY_RESULT = "GetRouterWLANVerifyResult";
    public static final String SOAP_METHOD_NAME_GET_ROUTER_WLAN_INFO = "GetRouterWLANInfo";
    public static final String SOAP_METHOD_NAME_GET_EXTENDER_MODE = "GetExtenderMode";
    public static final String SOAP_METHOD_NAME_SET_ROUTER_WLAN_NO_SECURITY = "SetRouterWLANNoSecurity";
    public static final String SOAP_METHOD_NAME_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE = "SetRouterWLANWPAPSKByPassphrase";


    // ---------------------------------------------------------------------------------------------------------------------------
    // ----------------------------------------  Soap Service RESPONSE intent action  ------------------------------------------
    // ---------------------------------------------------------------------------------------------------------------------------
    // Response the result of 'GetWirelessRegion' operation.
    public static final String RESPONSE_GET_WIRELESS_REGION = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_WIRELESS_REGION";
    // Response the result of 'GetWirelessRegionList' operation.
    public static final String RESPONSE_GET_WIRELESS_REGION_LIST = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_WIRELESS_REGION_LIST";
    // Response the result of 'SetWirelessRegion' operation.
    public static final String RESPONSE_SET_WIRELESS_REGION = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_WIRELESS_REGION";
    // Response the result of 'GetAPInfoByRadiosStart' operation.
    public static final String RESPONSE_GET_AP_INFO_BY_RADIOS_START = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_AP_INFO_BY_RADIOS_START";
    // Response the result of 'GetAPInfoByRadiosResult' operation.
    public static final String RESPONSE_GET_AP_INFO_BY_RADIOS_RESULT = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_AP_INFO_BY_RADIOS_RESULT";
    // Response the result of 'GetRouterWLANVerifyResult' operation.
    public static final String RESPONSE_GET_ROUTER_WLAN_VERIFY_RESULT = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_ROUTER_WLAN_VERIFY_RESULT";
    // Response the result of 'GetRouterWLANInfo' operation.
    public static final String RESPONSE_GET_ROUTER_WLAN_INFO = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_ROUTER_WLAN_INFO";
    // Response the result of 'GetExtenderMode' operation.
    public static final String RESPONSE_GET_EXTENDER_MODE = "com.dragonflow.android.orbi.core.service.RESPONSE_GET_EXTENDER_MODE";
    // Response the result of 'SetRouterWLANNoSecurity' operation.
    public static final String RESPONSE_SET_ROUTER_WLAN_NO_SECURITY = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_ROUTER_WLAN_NO_SECURITY";
    // Response the result of 'SetRouterWLANWPAPSKByPassphrase' operation.
    public static final String RESPONSE_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE";


    // ---------------------------------------------------------------------------------------------------------------------------
    // -------------------------------------------  Service intent extra attributes   ----------------------------------------
    // ---------------------------------------------------------------------------------------------------------------------------

    // All service actions defined here
    public static final String ACTION_GET_WIRELESS_REGION = "com.torvilor.netgearup.core.service.action.ACTION_GET_WIRELESS_REGION";
    /**
     * These action strings are only compared inside onHandleIntent; they use a different prefix
     * from the RESPONSE_* broadcast actions, so a receiver filtering on one set will not see the
     * other.
     */
    public static final String ACTION_GET_WIRELESS_REGION_LIST = "com.torvilor.netgearup.core.service.action.ACTION_GET_WIRELESS_REGION_LIST";
    public static final String ACTION_SET_WIRELESS_REGION = "com.torvilor.netgearup.core.service.action.ACTION_SET_WIRELESS_REGION";
    public static final String ACTION_GET_AP_INFO_BY_RADIOS_START = "com.torvilor.netgearup.core.service.action.ACTION_GET_AP_INFO_BY_RADIOS_START";
    public static final String ACTION_GET_AP_INFO_BY_RADIOS_RESULT = "com.torvilor.netgearup.core.service.action.ACTION_GET_AP_INFO_BY_RADIOS_RESULT";
    public static final String ACTION_GET_ROUTER_WLAN_VERIFY_RESULT = "com.torvilor.netgearup.core.service.action.ACTION_GET_ROUTER_WLAN_VERIFY_RESULT";
    public static final String ACTION_GET_ROUTER_WLAN_INFO = "com.torvilor.netgearup.core.service.action.ACTION_GET_ROUTER_WLAN_INFO";
    public static final String ACTION_GET_EXTENDER_MODE = "com.torvilor.netgearup.core.service.action.ACTION_GET_EXTENDER_MODE";
    public static final String ACTION_SET_ROUTER_WLAN_NO_SECURITY = "com.torvilor.netgearup.core.service.action.ACTION_SET_ROUTER_WLAN_NO_SECURITY";
    public static final String ACTION_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE = "com.torvilor.netgearup.core.service.action.ACTION_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE";

    // Response extra intent key attributes
    public static final String EXTRA_WIRELESS_REGION = "com.torvilor.netgearup.core.service.EXTRA_WIRELESS_REGION";
    /**
     * Response extra keys. Receivers read them off the broadcast whose action is the matching
     * RESPONSE_* constant; none of them is set when the call failed.
     */
    public static final String EXTRA_WIRELESS_REGION_LIST = "com.torvilor.netgearup.core.service.EXTRA_WIRELESS_REGION_LIST";
    public static final String EXTRA_SCANNING_TIME = "com.torvilor.netgearup.core.service.EXTRA_SCANNING_TIME";
    public static final String EXTRA_AP_LIST_XML = "com.torvilor.netgearup.core.service.EXTRA_AP_LIST_XML";
    public static final String EXTRA_VERIFY_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_VERIFY_RESPONSE_CODE";
    public static final String EXTRA_NEW_SSID = "com.torvilor.netgearup.core.service.EXTRA_NEW_SSID";
    public static final String EXTRA_NEW_LINK_RATE = "com.torvilor.netgearup.core.service.EXTRA_NEW_LINK_RATE";
    public static final String EXTRA_NEW_STATUS = "com.torvilor.netgearup.core.service.EXTRA_NEW_STATUS";
    public static final String EXTRA_NEW_CHANNEL = "com.torvilor.netgearup.core.service.EXTRA_NEW_CHANNEL";
    public static final String EXTRA_NEW_WIRELESS_MODE = "com.torvilor.netgearup.core.service.EXTRA_NEW_WIRELESS_MODE";
    public static final String EXTRA_NEW_ENCRYPTION_MODES = "com.torvilor.netgearup.core.service.EXTRA_NEW_ENCRYPTION_MODES";
    public static final String EXTRA_NEW_WLAN_MAC_ADDRESS = "com.torvilor.netgearup.core.service.EXTRA_NEW_WLAN_MAC_ADDRESS";
    public static final String EXTRA_NEW_ENABLE = "com.torvilor.netgearup.core.service.EXTRA_NEW_ENABLE";
    public static final String EXTRA_2G_RADIO_MODE = "com.torvilor.netgearup.core.service.EXTRA_2G_RADIO_MODE";
    public static final String EXTRA_5G_RADIO_MODE = "com.torvilor.netgearup.core.service.EXTRA_5G_RADIO_MODE";
    public static final String EXTRA_5G1_RADIO_MODE = "com.torvilor.netgearup.core.service.EXTRA_5G1_RADIO_MODE";
    public static final String EXTRA_NEW_BOND_ETHERNET = "com.torvilor.netgearup.core.service.EXTRA_NEW_BOND_ETHERNET";

    // Response extra parameter list
    public static final String EXTRA_EXTENDER_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_WIRELESS_REGION_SUCCESS";
    /**
     * The success key above carries the text EXTRA_WIRELESS_REGION_SUCCESS but is put on every
     * response of this service, not only the region ones. Receivers should read it through
     * EXTRA_EXTENDER_SUCCESS rather than a literal.
     */
    public static final String EXTRA_EXTENDER_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_EXTENDER_RESPONSE_CODE";


    // Input parameter keys
    public static final String PARAM_NEW_WIRELESS_REGION = "NewWirelessRegion";
    /**
     * The PARAM_* values serve twice: as intent extra keys between the start methods and
     * onHandleIntent, and as element names inside the SOAP request body. Renaming one changes what
     * the device receives.
     */
    public static final String PARAM_RADIO = "Radio";
    /**
     * AP-info requests send the radio as "Radio", while the verify-result and WLAN-info requests
     * send it as "NewRadio"; each start method, its branch in onHandleIntent and its handler must
     * use the same one of the two.
     */
    public static final String PARAM_NEW_RADIO = "NewRadio";
    public static final String PARAM_NEW_SSID = "NewSSID";
    public static final String PARAM_NEW_CHANNEL = "NewChannel";
    public static final String PARAM_NEW_WIRELESS_MODE = "NewWirelessMode";
    public static final String PARAM_NEW_VERIFY = "NewVerify";
    public static final String PARAM_NEW_WPA_ENCRYPTION_MODES = "NewWPAEncryptionModes";
    public static final String PARAM_NEW_WPA_PASSPHRASE = "NewWPAPassphrase";


    /**
     * The name passed here is the one given to the base service.
     */
    public ExtenderWLANConfigSoapService() {
        super("ExtenderWLANConfigSoapService");
    }

    /**
     * Starts this service to perform action GetWirelessRegion with the given parameters.
     *
     * @param context    The caller context
     * @param receiver   the receiver for the service result callback
     * @param soapPort   the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public static void startActionGetWirelessRegion(@NonNull Context context, @NonNull BroadcastReceiver receiver, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action GetWirelessRegion with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        // The action alone selects the branch in onHandleIntent; the extras below are read only
        // under it.
        intent.setAction(ACTION_GET_WIRELESS_REGION);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        // The port key has a ".routersoap." segment and the timeout key does not. onHandleIntent
        // reads both back with these exact literals, so a change to either string here must be
        // made there and in every other start method, or the value silently falls back to its
        // default.
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action GetWirelessRegionList with the given parameters.
     *
     * @param context    The caller context
     * @param receiver   the receiver for the service result callback
     * @param soapPort   the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public static void startActionGetWirelessRegionList(@NonNull Context context, @NonNull BroadcastReceiver receiver, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action GetWirelessRegionList with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_GET_WIRELESS_REGION_LIST);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action SetWirelessRegion with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param newWirelessRegion        the wireless region string
     * @param soapPort              the SOAP port
     * @param soapTimeOut            the SOAP time out (milliseconds)
     */
    public static void startActionSetWirelessRegion(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String newWirelessRegion, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action SetWirelessRegion with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_SET_WIRELESS_REGION);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Pass the parameters of the task
        intent.putExtra(PARAM_NEW_WIRELESS_REGION, newWirelessRegion);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action GetAPInfoByRadiosStart with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param radio                 the radio
     * @param soapPort              the SOAP port
     * @param soapTimeOut            the SOAP time out (milliseconds)
     */
    public static void startActionGetAPInfoByRadiosStart(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String radio, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action GetAPInfoByRadiosStart with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_GET_AP_INFO_BY_RADIOS_START);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Pass the parameters of the task
        intent.putExtra(PARAM_RADIO, radio);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action GetAPInfoByRadiosResult with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param radio                 the radio
     * @param soapPort              the SOAP port
     * @param soapTimeOut            the SOAP time out (milliseconds)
     */
    public static void startActionGetAPInfoByRadiosResult(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String radio, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action GetAPInfoByRadiosResult with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_GET_AP_INFO_BY_RADIOS_RESULT);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Pass the parameters of the task
        intent.putExtra(PARAM_RADIO, radio);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action GetRouterWLANVerifyResult with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param radio                 the radio
     * @param soapPort              the SOAP port
     * @param soapTimeOut           the SOAP time out (milliseconds)
     */
    public static void startActionGetRouterWLANVerifyResult(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String radio, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action GetRouterWLANVerifyResult with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_GET_ROUTER_WLAN_VERIFY_RESULT);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Pass the parameters of the task
        intent.putExtra(PARAM_NEW_RADIO, radio);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action GetRouterWLANInfo with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param radio                 the radio
     * @param soapPort              the SOAP port
     * @param soapTimeOut           the SOAP time out (milliseconds)
     */
    public static void startActionGetRouterWLANInfo(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String radio, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action GetRouterWLANInfo with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_GET_ROUTER_WLAN_INFO);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Pass the parameters of the task
        intent.putExtra(PARAM_NEW_RADIO, radio);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action GetExtenderMode with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param soapPort              the SOAP port
     * @param soapTimeOut           the SOAP time out (milliseconds)
     */
    public static void startActionGetExtenderMode(@NonNull Context context, @NonNull BroadcastReceiver receiver, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action GetExtenderMode with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_GET_EXTENDER_MODE);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action SetRouterWLANNoSecurity with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param newRadio              the radio
     * @param newSSID               the SSID
     * @param newChannel            the new channel
     * @param newWirelessMode       the wireless mode
     * @param newVerify             the Verify parameter
     * @param soapPort              the SOAP port
     * @param soapTimeOut           the SOAP time out (milliseconds)
     */
    public static void startActionSetRouterWLANNoSecurity(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String newRadio, @NonNull String newSSID, @NonNull String newChannel, @NonNull String newWirelessMode, @NonNull String newVerify, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action SetRouterWLANNoSecurity with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_SET_ROUTER_WLAN_NO_SECURITY);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Pass the parameters of the task
        intent.putExtra(PARAM_NEW_RADIO, newRadio);
        // Only the key matters for the intent; the order of these extras has no effect.
        intent.putExtra(PARAM_NEW_SSID, newSSID);
        intent.putExtra(PARAM_NEW_CHANNEL, newChannel);
        intent.putExtra(PARAM_NEW_WIRELESS_MODE, newWirelessMode);
        // newVerify is carried as a string and sent unchanged as the last request property.
        intent.putExtra(PARAM_NEW_VERIFY, newVerify);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action SetRouterWLANWPAPSKByPassphrase with the given parameters.
     *
     * @param context               The caller context
     * @param receiver              the receiver for the service result callback
     * @param newRadio              the radio
     * @param newSSID               the SSID
     * @param newChannel            the new channel
     * @param newWirelessMode       the wireless mode
     * @param newWPAEncryptionModes the WPA encryption mode
     * @param newWPAPassphrase      the new WPA passphrase
     * @param newVerify             the Verify parameter
     * @param soapPort              the SOAP port
     * @param soapTimeOut           the SOAP time out (milliseconds)
     */
    public static void startActionSetRouterWLANWPAPSKByPassphrase(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String newRadio, @NonNull String newSSID, @NonNull String newChannel, @NonNull String newWirelessMode, @NonNull String newWPAEncryptionModes, @NonNull String newWPAPassphrase, @NonNull String newVerify, int soapPort, int soapTimeOut) {
        /*
          Starts this service to perform action SetRouterWLANWPAPSKByPassphrase with the given parameters.
         */
        Intent intent = new Intent(context, ExtenderWLANConfigSoapService.class);
        intent.setAction(ACTION_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE);

        // Pass the RouterBaseSoapService parameters
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", soapTimeOut);

        // Pass the parameters of the task
        intent.putExtra(PARAM_NEW_RADIO, newRadio);
        // Keys must match the getStringExtra calls in the passphrase branch of onHandleIntent.
        intent.putExtra(PARAM_NEW_SSID, newSSID);
        intent.putExtra(PARAM_NEW_CHANNEL, newChannel);
        intent.putExtra(PARAM_NEW_WIRELESS_MODE, newWirelessMode);
        intent.putExtra(PARAM_NEW_WPA_ENCRYPTION_MODES, newWPAEncryptionModes);
        intent.putExtra(PARAM_NEW_WPA_PASSPHRASE, newWPAPassphrase);
        intent.putExtra(PARAM_NEW_VERIFY, newVerify);

        // Fire the service
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent is dropped without any broadcast, so nothing answers the caller in that
        // case.
        if (intent != null) {
            // Extract parameters from the task intent
            final String action = intent.getAction();

            // Get the base SOAP parameters
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            // A missing port extra becomes 80 and a missing timeout becomes 6000 milliseconds; an
            // explicitly passed 0 is kept as 0, not replaced by the default.
            final int soapTimeOut = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // One action per intent. Each branch reads only the extras its start method wrote; the
            // port and timeout above are read for every action.
            if (ACTION_GET_WIRELESS_REGION.equals(action)) {
                handleActionGetWirelessRegion(soapPort, soapTimeOut);
            } else if (ACTION_GET_WIRELESS_REGION_LIST.equals(action)) {
                handleActionGetWirelessRegionList(soapPort, soapTimeOut);
            } else if (ACTION_SET_WIRELESS_REGION.equals(action)) {
                // If the extra is missing, getStringExtra returns null and that null is passed on
                // as the SOAP property value; the @NonNull on the start method is not checked at
                // runtime.
                final String newWirelessRegion = intent.getStringExtra(PARAM_NEW_WIRELESS_REGION);
                handleActionSetWirelessRegion(newWirelessRegion, soapPort, soapTimeOut);
            } else if (ACTION_GET_AP_INFO_BY_RADIOS_START.equals(action)) {
                // Reads PARAM_RADIO, matching what both AP-info start methods write.
                final String radio = intent.getStringExtra(PARAM_RADIO);
                handleActionGetAPInfoByRadiosStart(radio, soapPort, soapTimeOut);
            } else if (ACTION_GET_AP_INFO_BY_RADIOS_RESULT.equals(action)) {
                final String radio = intent.getStringExtra(PARAM_RADIO);
                handleActionGetAPInfoByRadiosResult(radio, soapPort, soapTimeOut);
            } else if (ACTION_GET_ROUTER_WLAN_VERIFY_RESULT.equals(action)) {
                // Reads PARAM_NEW_RADIO, matching startActionGetRouterWLANVerifyResult; reading
                // PARAM_RADIO here would always give null.
                final String radio = intent.getStringExtra(PARAM_NEW_RADIO);
                handleActionGetRouterWLANVerifyResult(radio, soapPort, soapTimeOut);
            } else if (ACTION_GET_ROUTER_WLAN_INFO.equals(action)) {
                final String radio = intent.getStringExtra(PARAM_NEW_RADIO);
                handleActionGetRouterWLANInfo(radio, soapPort, soapTimeOut);
            } else if (ACTION_GET_EXTENDER_MODE.equals(action)) {
                handleActionGetExtenderMode(soapPort, soapTimeOut);
            } else if (ACTION_SET_ROUTER_WLAN_NO_SECURITY.equals(action)) {
                // Each value comes from the key its start method used; a null for any missing one
                // is sent as is.
                final String newRadio = intent.getStringExtra(PARAM_NEW_RADIO);
                final String newSSID = intent.getStringExtra(PARAM_NEW_SSID);
                final String newChannel = intent.getStringExtra(PARAM_NEW_CHANNEL);
                final String newWirelessMode = intent.getStringExtra(PARAM_NEW_WIRELESS_MODE);
                final String newVerify = intent.getStringExtra(PARAM_NEW_VERIFY);
                handleActionSetRouterWLANNoSecurity(newRadio, newSSID, newChannel, newWirelessMode, newVerify, soapPort, soapTimeOut);
            } else if (ACTION_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE.equals(action)) {
                final String newRadio = intent.getStringExtra(PARAM_NEW_RADIO);
                final String newSSID = intent.getStringExtra(PARAM_NEW_SSID);
                final String newChannel = intent.getStringExtra(PARAM_NEW_CHANNEL);
                final String newWirelessMode = intent.getStringExtra(PARAM_NEW_WIRELESS_MODE);
                final String newWPAEncryptionModes = intent.getStringExtra(PARAM_NEW_WPA_ENCRYPTION_MODES);
                final String newWPAPassphrase = intent.getStringExtra(PARAM_NEW_WPA_PASSPHRASE);
                final String newVerify = intent.getStringExtra(PARAM_NEW_VERIFY);
                handleActionSetRouterWLANWPAPSKByPassphrase(newRadio, newSSID, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, newVerify, soapPort, soapTimeOut);
            } else {
                // An unknown action is only logged; no request is made and no response is
                // broadcast.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionGetWirelessRegion(Context, BroadcastReceiver, int, int)} method.
     *
     * @param soapPort    the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public final void handleActionGetWirelessRegion(int soapPort, int soapTimeOut) {
        // This request carries no properties; only the session header added next.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_WIRELESS_REGION);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_WIRELESS_REGION, envelope, soapPort, soapTimeOut);
        // Logs a fixed text only, not the response contents.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_GET_WIRELESS_REGION);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionGetWirelessRegionList(Context, BroadcastReceiver, int, int)} method.
     *
     * @param soapPort    the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public final void handleActionGetWirelessRegionList(int soapPort, int soapTimeOut) {
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_WIRELESS_REGION_LIST);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_WIRELESS_REGION_LIST, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_GET_WIRELESS_REGION_LIST);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionSetWirelessRegion(Context, BroadcastReceiver, String, int, int)} method.
     *
     * @param newWirelessRegion the wireless region string
     * @param soapPort          the SOAP port
     * @param soapTimeOut       the SOAP time out (milliseconds)
     */
    public final void handleActionSetWirelessRegion(String newWirelessRegion, int soapPort, int soapTimeOut) {
        // The region string goes to the device unchanged; no check is made here on its format or
        // on null.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_WIRELESS_REGION);

        //Parameters
        soapRequest.addProperty(PARAM_NEW_WIRELESS_REGION, newWirelessRegion);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_WIRELESS_REGION, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_SET_WIRELESS_REGION);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionGetAPInfoByRadiosStart(Context, BroadcastReceiver, String, int, int)} method.
     *
     * @param radio       the radio
     * @param soapPort    the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public final void handleActionGetAPInfoByRadiosStart(String radio, int soapPort, int soapTimeOut) {
        // The reply to this call is read for its ScanningTime element, which
        // dispatchExtWLANResponseIntent exposes as EXTRA_SCANNING_TIME.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_AP_INFO_BY_RADIOS_START);

        //Parameters
        soapRequest.addProperty(PARAM_RADIO, radio);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_AP_INFO_BY_RADIOS_START, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_GET_AP_INFO_BY_RADIOS_START);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionGetAPInfoByRadiosResult(Context, BroadcastReceiver, String, int, int)} method.
     *
     * @param radio       the radio
     * @param soapPort    the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public final void handleActionGetAPInfoByRadiosResult(String radio, int soapPort, int soapTimeOut) {
        // The reply to this call is read for its APListXML element and passed on unparsed as
        // EXTRA_AP_LIST_XML.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_AP_INFO_BY_RADIOS_RESULT);

        //Parameters
        soapRequest.addProperty(PARAM_RADIO, radio);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_AP_INFO_BY_RADIOS_RESULT, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_GET_AP_INFO_BY_RADIOS_RESULT);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionGetRouterWLANVerifyResult(Context, BroadcastReceiver, String, int, int)} method.
     *
     * @param newRadio    the new radio
     * @param soapPort    the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public final void handleActionGetRouterWLANVerifyResult(String newRadio, int soapPort, int soapTimeOut) {
        // Sends the radio under "NewRadio"; the reply fields are copied to the shared EXTRA_NEW_*
        // keys.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_ROUTER_WLAN_VERIFY_RESULT);

        //Parameters
        soapRequest.addProperty(PARAM_NEW_RADIO, newRadio);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_ROUTER_WLAN_VERIFY_RESULT, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_GET_ROUTER_WLAN_VERIFY_RESULT);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionGetRouterWLANInfo(Context, BroadcastReceiver, String, int, int)} method.
     *
     * @param newRadio    the new radio
     * @param soapPort    the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public final void handleActionGetRouterWLANInfo(String newRadio, int soapPort, int soapTimeOut) {
        // Same request shape as the verify-result call; only the method name and SOAP action
        // differ.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_ROUTER_WLAN_INFO);

        //Parameters
        soapRequest.addProperty(PARAM_NEW_RADIO, newRadio);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_ROUTER_WLAN_INFO, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_GET_ROUTER_WLAN_INFO);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionGetExtenderMode(Context, BroadcastReceiver, int, int)} method.
     *
     * @param soapPort    the SOAP port
     * @param soapTimeOut the SOAP time out (milliseconds)
     */
    public final void handleActionGetExtenderMode(int soapPort, int soapTimeOut) {
        // No properties; the four mode values come back in the reply and are copied in
        // dispatchExtWLANResponseIntent.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_EXTENDER_MODE);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_EXTENDER_MODE, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_GET_EXTENDER_MODE);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionSetRouterWLANNoSecurity(Context, BroadcastReceiver, String, String, String, String, String, int, int)} method.
     *
     * @param newRadio        the radio
     * @param newSSID         the SSID
     * @param newChannel      the new channel
     * @param newWirelessMode the wireless mode
     * @param newVerify       the Verify parameter
     * @param soapPort        the SOAP port
     * @param soapTimeOut     the SOAP time out (milliseconds)
     */
    public final void handleActionSetRouterWLANNoSecurity(String newRadio, String newSSID, String newChannel, String newWirelessMode, String newVerify, int soapPort, int soapTimeOut) {
        // ksoap2 writes properties in the order they are added, so the element order in the
        // request follows these lines: radio, SSID, channel, wireless mode, verify.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_ROUTER_WLAN_NO_SECURITY);

        //Parameters
        soapRequest.addProperty(PARAM_NEW_RADIO, newRadio);
        soapRequest.addProperty(PARAM_NEW_SSID, newSSID);
        soapRequest.addProperty(PARAM_NEW_CHANNEL, newChannel);
        soapRequest.addProperty(PARAM_NEW_WIRELESS_MODE, newWirelessMode);
        soapRequest.addProperty(PARAM_NEW_VERIFY, newVerify);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_ROUTER_WLAN_NO_SECURITY, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_SET_ROUTER_WLAN_NO_SECURITY);
    }

    /**
     * This method is invoked by the {@link ExtenderWLANConfigSoapService#startActionSetRouterWLANWPAPSKByPassphrase(Context, BroadcastReceiver, String, String, String, String, String, String, String, int, int)} method.
     *
     * @param newRadio              the radio
     * @param newSSID               the SSID
     * @param newChannel            the new channel
     * @param newWirelessMode       the wireless mode
     * @param newWPAEncryptionModes the WPA encryption modes
     * @param newWPAPassphrase      the new WPA passphrase
     * @param newVerify             the Verify parameter
     * @param soapPort              the SOAP port
     * @param soapTimeOut           the SOAP time out (milliseconds)
     */
    public final void handleActionSetRouterWLANWPAPSKByPassphrase(String newRadio, String newSSID, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, String newVerify, int soapPort, int soapTimeOut) {
        // Element order follows the added properties: radio, SSID, channel, wireless mode,
        // encryption modes, passphrase, verify. The passphrase is sent as given.
        SoapObject soapRequest = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE);

        //Parameters
        soapRequest.addProperty(PARAM_NEW_RADIO, newRadio);
        soapRequest.addProperty(PARAM_NEW_SSID, newSSID);
        soapRequest.addProperty(PARAM_NEW_CHANNEL, newChannel);
        soapRequest.addProperty(PARAM_NEW_WIRELESS_MODE, newWirelessMode);
        soapRequest.addProperty(PARAM_NEW_WPA_ENCRYPTION_MODES, newWPAEncryptionModes);
        soapRequest.addProperty(PARAM_NEW_WPA_PASSPHRASE, newWPAPassphrase);
        soapRequest.addProperty(PARAM_NEW_VERIFY, newVerify);

        // Authentication header required
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapRequest);

        // Call SOAP service
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE, envelope, soapPort, soapTimeOut);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Dispatch the result
        dispatchExtWLANResponseIntent(soapResponse, RESPONSE_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE);
    }

    /**
     * Dispatches the result of extender wireless operations.
     *
     * @param soapResponse   The {@link SoapResponse} object.
     * @param responseIntent The response intent.
     */
    public final void dispatchExtWLANResponseIntent(@NonNull SoapResponse soapResponse, String responseIntent) {
        // Create the response intent
        Intent intent = new Intent();
        // The broadcast action is whatever RESPONSE_* constant the handler passed; the payload
        // branches below only fire for those exact values.
        intent.setAction(responseIntent);
        // Every category on a broadcast intent must also appear in a receiver's IntentFilter for
        // it to match, so any receiver for these responses has to add CATEGORY_DEFAULT to its
        // filter or it will never be called.
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Add some information on the intent
        intent.putExtra(EXTRA_EXTENDER_SUCCESS, soapResponse.success);
        // Success flag and response code are put on every broadcast, failed or not. The
        // operation's payload extras are added below only when success is exactly true and the
        // response carries a SoapObject; otherwise receivers get just these two values.
        intent.putExtra(EXTRA_EXTENDER_RESPONSE_CODE, soapResponse.responseCode);

        // Add the incoming response from SOAP service
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            // Payload is chosen by the response action the handler passed in.
            // RESPONSE_SET_WIRELESS_REGION has no branch here, so its broadcast carries only
            // success and response code, even on success.
            if (RESPONSE_GET_WIRELESS_REGION.equals(responseIntent)) {
                // Each payload extra is the reply element of the given name read as a string,
                // looked up on the SoapObject this response returned.
                intent.putExtra(EXTRA_WIRELESS_REGION, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "WirelessRegion"));
            } else if (RESPONSE_GET_WIRELESS_REGION_LIST.equals(responseIntent)) {
                intent.putExtra(EXTRA_WIRELESS_REGION_LIST, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "WirelessRegionList"));
            } else if (RESPONSE_GET_AP_INFO_BY_RADIOS_START.equals(responseIntent)) {
                intent.putExtra(EXTRA_SCANNING_TIME, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "ScanningTime"));
            } else if (RESPONSE_GET_AP_INFO_BY_RADIOS_RESULT.equals(responseIntent)) {
                // The AP list stays as the XML text the device returned; receivers parse it
                // themselves.
                intent.putExtra(EXTRA_AP_LIST_XML, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "APListXML"));
            } else if (RESPONSE_GET_ROUTER_WLAN_VERIFY_RESULT.equals(responseIntent)) {
                // The verify-result and WLAN-info responses put their values under the same
                // EXTRA_NEW_* keys; a receiver listening to both must branch on the action.
                // Verify-result has no NewEnable, so EXTRA_NEW_ENABLE is never set on it.
                final String newSSID = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSSID");
                final String newLinkRate = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewLinkRate");
                final String newStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewStatus");
                final String newChannel = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewChannel");
                final String newWirelessMode = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWirelessMode");
                final String newEncryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewEncryptionModes");
                final String newWLANMACAddress = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWLANMACAddress");

                intent.putExtra(EXTRA_NEW_SSID, newSSID);
                intent.putExtra(EXTRA_NEW_LINK_RATE, newLinkRate);
                intent.putExtra(EXTRA_NEW_STATUS, newStatus);
                intent.putExtra(EXTRA_NEW_CHANNEL, newChannel);
                intent.putExtra(EXTRA_NEW_WIRELESS_MODE, newWirelessMode);
                intent.putExtra(EXTRA_NEW_ENCRYPTION_MODES, newEncryptionModes);
                intent.putExtra(EXTRA_NEW_WLAN_MAC_ADDRESS, newWLANMACAddress);
            } else if (RESPONSE_GET_ROUTER_WLAN_INFO.equals(responseIntent)) {
                // Same keys as the verify-result branch plus EXTRA_NEW_ENABLE, which only this
                // response provides.
                final String newEnable = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewEnable");
                final String newSSID = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewSSID");
                final String newLinkRate = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewLinkRate");
                final String newStatus = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewStatus");
                final String newChannel = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewChannel");
                final String newWirelessMode = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWirelessMode");
                final String newEncryptionModes = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewEncryptionModes");
                final String newWLANMACAddress = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewWLANMACAddress");

                intent.putExtra(EXTRA_NEW_ENABLE, newEnable);
                intent.putExtra(EXTRA_NEW_SSID, newSSID);
                intent.putExtra(EXTRA_NEW_LINK_RATE, newLinkRate);
                intent.putExtra(EXTRA_NEW_STATUS, newStatus);
                intent.putExtra(EXTRA_NEW_CHANNEL, newChannel);
                intent.putExtra(EXTRA_NEW_WIRELESS_MODE, newWirelessMode);
                intent.putExtra(EXTRA_NEW_ENCRYPTION_MODES, newEncryptionModes);
                intent.putExtra(EXTRA_NEW_WLAN_MAC_ADDRESS, newWLANMACAddress);
            } else if (RESPONSE_GET_EXTENDER_MODE.equals(responseIntent)) {
                // Each element name read from the SOAP reply maps to one extra: New2GRadioMode to
                // EXTRA_2G_RADIO_MODE, New5GRadioMode to EXTRA_5G_RADIO_MODE, New5G1RadioMode to
                // EXTRA_5G1_RADIO_MODE. Swapping the pairs would hand receivers the wrong radio's
                // value.
                final String newRadio2G = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "New2GRadioMode");
                final String newRadio5GH = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "New5GRadioMode");
                final String newRadio5GL = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "New5G1RadioMode");
                final String newBondEthernet = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewBondEthernet");

                // Put in the same order as read above; the keys, not the order, decide what
                // receivers see.
                intent.putExtra(EXTRA_2G_RADIO_MODE, newRadio2G);
                intent.putExtra(EXTRA_5G_RADIO_MODE, newRadio5GH);
                intent.putExtra(EXTRA_5G1_RADIO_MODE, newRadio5GL);
                intent.putExtra(EXTRA_NEW_BOND_ETHERNET, newBondEthernet);
            } else if (RESPONSE_SET_ROUTER_WLAN_NO_SECURITY.equals(responseIntent) || RESPONSE_SET_ROUTER_WLAN_WPAPSK_BY_PASSPHRASE.equals(responseIntent)) {
                // Both set-WLAN operations answer with a single value and share the
                // EXTRA_VERIFY_RESPONSE_CODE key, so receivers tell them apart only by the intent
                // action.
                intent.putExtra(EXTRA_VERIFY_RESPONSE_CODE, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "VerifyResponseCode"));
            } else {
                // No action to be taken at the moment
                NtgrLogger.ntgrLog("No action required");
            }
        }

        // Broadcast the result
        sendBroadcast(intent);
    }
}
