/*
 * Queues wireless-settings commands for the router as Intents and then, on the service side, turns
 * each one into a single SOAP request whose result is broadcast back. The static start methods
 * pack the caller's values into extras under the PARAM_ keys and pass the Intent to
 * ActivityUtils.startService together with the caller's receiver. onHandleIntent reads every extra
 * back and picks a handler by exact action string. Each handler calls one request builder with its
 * band's method name, SOAP action and response action. Each builder adds its properties, wraps
 * them with getSerializationWithSessionId and sends them with callAndReturnResults. It then ends
 * in dispatchWLANSetConfigResponseIntent, which decides success and broadcasts the outcome.
 */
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
 * Router SOAP Service for updating WLAN (wireless). This service has actions:
 * 1. ACTION_ACTION_ROUTER_SET_2G_WLAN   - update the WLAN setting for 2.4Ghz in the router.
 */
public class RouterWLANSetConfigSoapService extends RouterBaseSoapService {
    /**
     * Namespace given to every SoapObject built in this class. Each SOAP_ACTION_ constant below is
     * this namespace followed by '#' and the matching method name. For example,
     * SOAP_ACTION_SET_5G_WLAN ends in #Set5GWLANWPAPSKByPassphrase, the same text as
     * METHOD_NAME_SET_5G_WLAN.
     */
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";
    /**
     * Holds the same text as the literal NewSSID that the builders below pass to addProperty.
     * Because the builders use the literal rather than this constant, changing this value alone
     * does not change what is sent to the router.
     */
    public static final String PROPERTY_NEW_SSID = "NewSSID";

    //WLANConfiguration:1" specific method names
    public static final String METHOD_NAME_SET_2G_WLAN = "SetWLANWPAPSKByPassphrase";
    /**
     * Band variants differ only by the prefix after Set: none for 2.4GHz, then 5G, 5G1, 6G and
     * 60G. Each per-band handler picks its own entry, so adding a band means adding a constant
     * here and a matching handler.
     */
    public static final String METHOD_NAME_SET_5G_WLAN = "Set5GWLANWPAPSKByPassphrase";
    public static final String METHOD_NAME_SET_5G1_WLAN = "Set5G1WLANWPAPSKByPassphrase";
    public static final String METHOD_NAME_SET_6G_WLAN = "Set6GWLANWPAPSKByPassphrase";
    public static final String METHOD_NAME_SET_60G_WLAN = "Set60GWLANWPAPSKByPassphrase";

    /**
     * Open-network variants used through updateNoSecurityWLAN. They carry SSID, region, channel
     * and wireless mode, but no encryption mode or passphrase.
     */
    public static final String METHOD_NAME_SET_2G_NO_SECURITY_WLAN = "SetWLANNoSecurity";
    public static final String METHOD_NAME_SET_5G_NO_SECURITY_WLAN = "Set5GWLANNoSecurity";
    public static final String METHOD_NAME_SET_5G1_NO_SECURITY_WLAN = "Set5G1WLANNoSecurity";
    public static final String METHOD_NAME_SET_6G_NO_SECURITY_WLAN = "Set6GWLANNoSecurity";
    public static final String METHOD_NAME_SET_60G_NO_SECURITY_WLAN = "Set60GWLANNoSecurity";

    /**
     * SOAP action for the 2.4GHz passphrase method; its name carries no band.
     * handleActionUpdate2GSettings pairs it with METHOD_NAME_SET_2G_WLAN, whose text this action
     * ends with.
     */
    public static final String SOAP_ACTION_SET_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetWLANWPAPSKByPassphrase";
    /**
     * The method name and SOAP action passed to one call must name the same router method. Each
     * per-band handler below passes them together as a matched pair.
     */
    public static final String SOAP_ACTION_SET_2G_NO_SECURITY_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetWLANNoSecurity";
    public static final String SOAP_ACTION_SET_5G_NO_SECURITY_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GWLANNoSecurity";
    public static final String SOAP_ACTION_SET_5G1_NO_SECURITY_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1WLANNoSecurity";
    public static final String SOAP_ACTION_SET_6G_NO_SECURITY_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set6GWLANNoSecurity";
    public static final String SOAP_ACTION_SET_60G_NO_SECURITY_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set60GWLANNoSecurity";

    public static final String SOAP_ACTION_SET_5G_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GWLANWPAPSKByPassphrase";
    public static final String SOAP_ACTION_SET_5G1_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1WLANWPAPSKByPassphrase";
    public static final String SOAP_ACTION_SET_6G_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set6GWLANWPAPSKByPassphrase";
    public static final String SOAP_ACTION_SET_60G_WLAN = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set60GWLANWPAPSKByPassphrase";

    /**
     * Actions that switch a band's access point on or off. As with the passphrase method, the
     * 2.4GHz entry has no band prefix and matches METHOD_NAME_SET_ENABLE.
     */
    public static final String SOAP_ACTION_SET_ENABLE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetEnable";
    public static final String SOAP_ACTION_SET_5G_ENABLE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GEnable";
    public static final String SOAP_ACTION_SET_5G1_ENABLE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1Enable";
    public static final String SOAP_ACTION_SET_6G_ENABLE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set6GEnable";
    public static final String SOAP_ACTION_SET_60G_ENABLE = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set60GEnable";

    /**
     * Guest-network action for 2.4GHz. Guest variants are declared for 2.4GHz, 5GHz, 5G1 and 6GHz
     * only; no 60GHz guest constant exists.
     */
    public static final String SOAP_ACTION_SET_GUEST_ENABLE_WLAN_2 = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetGuestAccessEnabled2";
    public static final String METHOD_NAME_SET_ENABLE = "SetEnable";
    public static final String METHOD_NAME_SET_5G_ENABLE = "Set5GEnable";
    public static final String METHOD_NAME_SET_5G1_ENABLE = "Set5G1Enable";
    public static final String METHOD_NAME_SET_6G_ENABLE = "Set6GEnable";
    public static final String METHOD_NAME_SET_60G_ENABLE = "Set60GEnable";

    /**
     * Used by handleActionUpdateSetGuestEnable2 together with SOAP_ACTION_SET_GUEST_ENABLE_WLAN_2
     * declared above.
     */
    public static final String METHOD_NAME_SET_GUEST_ENABLE_WLAN_2 = "SetGuestAccessEnabled2";

    public static final String METHOD_NAME_SET_5G_GUEST_ENABLE_WLAN_2 = "Set5GGuestAccessEnabled2";
    public static final String SOAP_ACTION_SET_5G_GUEST_ENABLE_WLAN_2 = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GGuestAccessEnabled2";

    public static final String METHOD_NAME_SET_5G1_GUEST_ENABLE_WLAN_2 = "Set5G1GuestAccessEnabled2";
    public static final String SOAP_ACTION_SET_5G1_GUEST_ENABLE_WLAN_2 = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1GuestAccessEnabled2";

    public static final String METHOD_NAME_SET_6G_GUEST_ENABLE_WLAN_2 = "Set6GGuestAccessEnabled2";
    public static final String SOAP_ACTION_SET_6G_GUEST_ENABLE_WLAN_2 = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set6GGuestAccessEnabled2";

    /**
     * Element name carrying the smart-connect flag. It is used both when building the
     * SetSmartConnectEnable request and when reading the IsSmartConnectEnabled reply in
     * dispatchWLANSetConfigResponseIntent.
     */
    public static final String PROPERTY_NEW_SMART_CONNECT_ENABLE = "NewSmartConnectEnable";
    public static final String SOAP_ACTION_SET_ENABLE_SMART_CONNECTION = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetSmartConnectEnable";
    public static final String METHOD_NAME_SET_ENABLE_SMART_CONNECTION = "SetSmartConnectEnable";
    /**
     * Query counterpart of the setter above. Its request has no properties, and its answer is read
     * from the response object rather than only from the response code.
     */
    public static final String SOAP_ACTION_IS_ENABLE_SMART_CONNECTION = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#IsSmartConnectEnabled";
    public static final String METHOD_NAME_IS_ENABLE_SMART_CONNECTION = "IsSmartConnectEnabled";

    /**
     * Intent actions that onHandleIntent compares against to choose a handler. Each start method
     * sets exactly one of them, and only the constant is compared, so callers must pass these
     * constants rather than retyping their text.
     */
    public static final String ACTION_ACTION_ROUTER_SET_2G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_2G_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_5G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_5G_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_5G1_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_5G1_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_6G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_6G_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_60G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_60G_WLAN";

    /**
     * Enable actions carry only PARAM_NEW_ENABLE, the SOAP port and the timeout.
     */
    public static final String ACTION_ACTION_ROUTER_ENABLE_2G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_2G_WLAN";
    public static final String ACTION_ACTION_ROUTER_ENABLE_5G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G_WLAN";
    public static final String ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN";
    public static final String ACTION_ACTION_ROUTER_ENABLE_6G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_6G_WLAN";
    public static final String ACTION_ACTION_ROUTER_ENABLE_60G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_60G_WLAN";

    /**
     * Guest actions carry the guest-enable flag, SSID, security mode, key and optional schedule,
     * which startGuestEnable2Action puts into the Intent.
     */
    public static final String ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN_2 = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN_2";
    public static final String ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN_2 = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN_2";
    public static final String ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN_2 = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN_2";
    public static final String ACTION_ACTION_ROUTER_ENABLE_6G_GUEST_WLAN_2 = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_6G_GUEST_WLAN_2";

    /**
     * The set action carries IS_SMARTCONNECTION_ENABLE. The query action carries only port and
     * timeout.
     */
    public static final String ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE";
    public static final String ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE";

    /**
     * No-security actions carry SSID, region, channel and wireless mode. Only the constants are
     * matched in onHandleIntent, so the text inside each string matters only for uniqueness among
     * actions.
     */
    public static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_2G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITYT_2G_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_6G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITY_6G_WLAN";
    public static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN";

    //used to indicate error from router
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    /**
     * Extra keys shared between the start methods and onHandleIntent. Both sides use these
     * constants, so the key text can change as long as every key stays distinct.
     */
    public static final String IS_SMARTCONNECTION_ENABLE = "IS_SMARTCONNECTION_ENABLE";
    public static final String PARAM_NEW_ENABLE = "PARAM_NEW_ENABLE";
    public static final String PARAM_NEW_GUEST_ENABLED = "PARAM_NEW_GUEST_ENABLED";
    public static final String PARAM_NEW_ENABLE_TIME = "PARAM_NEW_ENABLE_TIME";
    public static final String PARAM_NEW_SSID = "PARAM_NEW_SSID";
    public static final String PARAM_NEW_REGION = "PARAM_NEW_REGION";
    public static final String PARAM_NEW_CHANNEL = "PARAM_NEW_CHANNEL";
    public static final String PARAM_NEW_WIRELESS_MODE = "PARAM_NEW_WIRELESS_MODE";
    public static final String PARAM_NEW_ENCRYPTION_MODE = "PARAM_NEW_ENCRYPTION_MODE";
    /**
     * Guest-network key. Its text differs from PARAM_NEW_WPA_PASSPHRASE, so a guest key and a WPA
     * passphrase are stored under separate extras and never overwrite each other.
     */
    public static final String PARAM_NEW_KEY = "PARAM_NEW_WPA_KEY";
    public static final String PARAM_NEW_WPA_PASSPHRASE = "PARAM_NEW_WPA_PASSPHRASE";

    /**
     * Boolean extra present in every response broadcast. Its value is soapResponse.success after
     * the response-code check in dispatchWLANSetConfigResponseIntent.
     */
    public static final String EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS";
    /**
     * Extra added only to the RESPONSE_ROUTER_IS_SMART_CONNECTION broadcast. It holds the router's
     * NewSmartConnectEnable value as a string.
     */
    public static final String EXTRA_RESPONSE_ROUTER_NEW_SMART_CONNECTION_ENABLE_VALUE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER__NEWSMART_CONNECTION_ENABLE_VALUE";

    /**
     * Response actions broadcast after each request. Every band and operation has its own action,
     * so a receiver can tell which call finished from the action alone.
     */
    public static final String RESPONSE_ROUTER_SET_2G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_2G_WLAN";
    public static final String RESPONSE_ROUTER_SET_5G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G_WLAN";
    public static final String RESPONSE_ROUTER_SET_5G1_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G1_WLAN";
    public static final String RESPONSE_ROUTER_SET_6G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_6G_WLAN";
    public static final String RESPONSE_ROUTER_SET_60G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_60G_WLAN";

    /**
     * Enable responses, one per band. Declaration order here does not matter, because each handler
     * names its response constant directly.
     */
    public static final String RESPONSE_ROUTER_ENABLE_2G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_2G_WLAN";
    public static final String RESPONSE_ROUTER_ENABLE_5G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_5G_WLAN";
    public static final String RESPONSE_ROUTER_ENABLE_5G1_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_5G1_WLAN";
    public static final String RESPONSE_ROUTER_ENABLE_60G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_60G_WLAN";
    public static final String RESPONSE_ROUTER_ENABLE_6G_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_6G_WLAN";

    /**
     * Guest responses, one for each band that has a guest method.
     */
    public static final String RESPONSE_ROUTER_ROUTER_ENABLE_GUEST_WLAN_2 = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_GUEST_WLAN_2";
    public static final String RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2 = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2";
    public static final String RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN_2 = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN_2";
    public static final String RESPONSE_ROUTER_ROUTER_ENABLE_6G_GUEST_WLAN_2 = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_6G_GUEST_WLAN_2";
    /**
     * Query and set responses for smart connect are distinct, so a receiver registered for the
     * query does not see the set's result.
     */
    public static final String RESPONSE_ROUTER_IS_SMART_CONNECTION = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_IS_SMART_CONNECTION";
    public static final String RESPONSE_ROUTER_SET_SMART_CONNECTION = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_SMART_CONNECTION";

    /**
     * No-security responses, passed by each handleActionUpdateNoSecurity handler to
     * updateNoSecurityWLAN.
     */
    public static final String RESPONSE_ROUTER_SET_2G_NO_SECURITY_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_2G_NO_SECURITY_WLAN";
    public static final String RESPONSE_ROUTER_SET_5G_NO_SECURITY_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G__NO_SECURITYWLAN";
    public static final String RESPONSE_ROUTER_SET_5G1_NO_SECURITY_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G1__NO_SECURITYWLAN";
    public static final String RESPONSE_ROUTER_SET_6G_NO_SECURITY_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_6G__NO_SECURITYWLAN";
    public static final String RESPONSE_ROUTER_SET_60G_NO_SECURITY_WLAN = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_60G__NO_SECURITYWLAN";

    /**
     * Supplies the base service with its name string. No fields are set up here; all per-request
     * state arrives through the Intent.
     */
    public RouterWLANSetConfigSoapService() {
        super("RouterAuthenticateSoapService");
    }

    /**
     * Starts this service to set the 2.4GHz WLAN settings with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void startRouterSet2GWlan(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, @NonNull String newWPAEncryptionModes, @NonNull String newWPAPassphrase, int soapPort, int timeout) {
        // The other passphrase start methods are identical apart from the action they pass to
        // startAction, which decides the band in onHandleIntent.
        startAction(ACTION_ACTION_ROUTER_SET_2G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    /**
     * Starts this service to set the 5GHz WLAN settings with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void startRouterSet5GWlan(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, @NonNull String newWPAEncryptionModes, @NonNull String newWPAPassphrase, int soapPort, int timeout) {
        // Routed by onHandleIntent to handleActionUpdate5GSettings, which sends
        // Set5GWLANWPAPSKByPassphrase.
        startAction(ACTION_ACTION_ROUTER_SET_5G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    /**
     * Starts this service to set the second 5GHz WLAN settings with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void startRouterSet5G1Wlan(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, @NonNull String newWPAEncryptionModes, @NonNull String newWPAPassphrase, int soapPort, int timeout) {
        // Routed to handleActionUpdate5G1Settings, which sends Set5G1WLANWPAPSKByPassphrase with
        // its own response action.
        startAction(ACTION_ACTION_ROUTER_SET_5G1_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    /**
     * Takes the same extras as the 2.4GHz call. onHandleIntent routes this action to
     * handleActionUpdate6GSettings, which broadcasts RESPONSE_ROUTER_SET_6G_WLAN when done.
     */
    public static void startRouterSet6GWlan(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, @NonNull String newWPAEncryptionModes, @NonNull String newWPAPassphrase, int soapPort, int timeout) {
        startAction(ACTION_ACTION_ROUTER_SET_6G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    /**
     * 60GHz variant, routed to handleActionUpdate60GSettings and answered with
     * RESPONSE_ROUTER_SET_60G_WLAN.
     */
    public static void startRouterSet60GWlan(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, @NonNull String newWPAEncryptionModes, @NonNull String newWPAPassphrase, int soapPort, int timeout) {
        startAction(ACTION_ACTION_ROUTER_SET_60G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    /**
     * newEnable is passed through as text without parsing and reaches the router as the NewEnable
     * element. The caller therefore supplies the router's own on and off values.
     */
    public static void startRouterSet2GEnable(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, int soapPort, int timeout) {
        startAPEnableAction(ACTION_ACTION_ROUTER_ENABLE_2G_WLAN, context, parentBroadcastReceiver, newEnable, soapPort, timeout);
    }

    /**
     * 5GHz enable, sent as Set5GEnable and answered with RESPONSE_ROUTER_ENABLE_5G_WLAN.
     */
    public static void startRouterSet5GEnable(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, int soapPort, int timeout) {
        startAPEnableAction(ACTION_ACTION_ROUTER_ENABLE_5G_WLAN, context, parentBroadcastReceiver, newEnable, soapPort, timeout);
    }

    /**
     * Second 5GHz radio enable, sent as Set5G1Enable.
     */
    public static void startRouterSet5G1Enable(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, int soapPort, int timeout) {
        startAPEnableAction(ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN, context, parentBroadcastReceiver, newEnable, soapPort, timeout);
    }

    /**
     * 6GHz enable, sent as Set6GEnable.
     */
    public static void startRouterSet6GEnable(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, int soapPort, int timeout) {
        startAPEnableAction(ACTION_ACTION_ROUTER_ENABLE_6G_WLAN, context, parentBroadcastReceiver, newEnable, soapPort, timeout);
    }

    /**
     * 60GHz enable, sent as Set60GEnable and answered with RESPONSE_ROUTER_ENABLE_60G_WLAN.
     */
    public static void startRouterSet60GEnable(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, int soapPort, int timeout) {
        startAPEnableAction(ACTION_ACTION_ROUTER_ENABLE_60G_WLAN, context, parentBroadcastReceiver, newEnable, soapPort, timeout);
    }

    /**
     * newEnable travels under PARAM_NEW_GUEST_ENABLED rather than PARAM_NEW_ENABLE. enableTime
     * becomes the optional Schedule element, and an empty enableTime leaves Schedule out of the
     * request.
     */
    public static void startRouterSetGuestEnable2(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, @NonNull String newSSID, @NonNull String newEncryption, @NonNull String newKey, @NonNull String enableTime, int soapPort, int timeout) {
        startGuestEnable2Action(ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN_2, context, parentBroadcastReceiver, newEnable, newSSID, newEncryption, newKey, enableTime, soapPort, timeout);
    }

    /**
     * 5GHz guest network, sent as Set5GGuestAccessEnabled2.
     */
    public static void startRouterSet5GGuestEnable2(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, @NonNull String newSSID, @NonNull String newEncryption, @NonNull String newKey, @NonNull String enableTime, int soapPort, int timeout) {
        startGuestEnable2Action(ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN_2, context, parentBroadcastReceiver, newEnable, newSSID, newEncryption, newKey, enableTime, soapPort, timeout);
    }

    /**
     * Second 5GHz guest network, sent as Set5G1GuestAccessEnabled2.
     */
    public static void startRouterSet5G1GuestEnable2(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, @NonNull String newSSID, @NonNull String newEncryption, @NonNull String newKey, @NonNull String enableTime, int soapPort, int timeout) {
        startGuestEnable2Action(ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN_2, context, parentBroadcastReceiver, newEnable, newSSID, newEncryption, newKey, enableTime, soapPort, timeout);
    }

    /**
     * 6GHz guest network, sent as Set6GGuestAccessEnabled2.
     */
    public static void startRouterSet6GGuestEnable2(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newEnable, @NonNull String newSSID, @NonNull String newEncryption, @NonNull String newKey, @NonNull String enableTime, int soapPort, int timeout) {
        startGuestEnable2Action(ACTION_ACTION_ROUTER_ENABLE_6G_GUEST_WLAN_2, context, parentBroadcastReceiver, newEnable, newSSID, newEncryption, newKey, enableTime, soapPort, timeout);
    }

    /**
     * Sets an open 2.4GHz network. No encryption mode or passphrase extra is written, so those
     * values read back as null in onHandleIntent and are not used.
     */
    public static void start2GWlanNoSecurity(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, int soapPort, int timeout) {
        startSetNoneEncryptionAction(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_2G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Open 5GHz network, sent as Set5GWLANNoSecurity.
     */
    public static void start5GWlanNoSecurity(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, int soapPort, int timeout) {
        startSetNoneEncryptionAction(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Open second 5GHz network, sent as Set5G1WLANNoSecurity.
     */
    public static void start5G1WlanNoSecurity(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, int soapPort, int timeout) {
        startSetNoneEncryptionAction(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Open 6GHz network, sent as Set6GWLANNoSecurity.
     */
    public static void start6GWlanNoSecurity(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @NonNull String newRegion, @NonNull String newChannel, @NonNull String newWirelessMode, int soapPort, int timeout) {
        startSetNoneEncryptionAction(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_6G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Region and wireless mode are annotated as nullable only here. A null value is stored as an
     * extra, read back as null, and handed to addProperty unchanged.
     */
    public static void start60GWlanNoSecurity(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String newSSID, @Nullable String newRegion, @NonNull String newChannel, @Nullable String newWirelessMode, int soapPort, int timeout) {
        startSetNoneEncryptionAction(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN, context, parentBroadcastReceiver, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Builds an explicit Intent for this service class, so delivery does not depend on intent
     * filters. Port and timeout are set on every call, so the defaults in onHandleIntent apply
     * only to Intents built some other way.
     */
    public static void startAction(String action, @NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, String newSSID, String newRegion, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_SSID, newSSID);
        intent.putExtra(PARAM_NEW_REGION, newRegion);
        intent.putExtra(PARAM_NEW_CHANNEL, newChannel);
        intent.putExtra(PARAM_NEW_WIRELESS_MODE, newWirelessMode);
        intent.putExtra(PARAM_NEW_ENCRYPTION_MODE, newWPAEncryptionModes);
        intent.putExtra(PARAM_NEW_WPA_PASSPHRASE, newWPAPassphrase);
        intent.putExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);

        // The result is not returned; it arrives later as a broadcast whose action identifies the
        // band and operation.
        ActivityUtils.startService(context, parentBroadcastReceiver, intent);
    }

    /**
     * Shared builder for every band's enable request. Only the action differs between bands, and
     * it selects the router method in onHandleIntent.
     */
    public static void startAPEnableAction(String action, @NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, String newEnable, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        // The text is stored as given; empty or null values are not checked here.
        intent.putExtra(PARAM_NEW_ENABLE, newEnable);
        intent.putExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);
        ActivityUtils.startService(context, parentBroadcastReceiver, intent);
    }

    /**
     * Shared builder for every guest-network request. Encryption is stored under
     * PARAM_NEW_ENCRYPTION_MODE, the same key the passphrase path uses, and onHandleIntent reads
     * it into newWPAEncryptionModes for both.
     */
    public static void startGuestEnable2Action(String action, @NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, String newEnable, String newSSID, String newEncryption, String newKey, String enableTime, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_GUEST_ENABLED, newEnable);
        intent.putExtra(PARAM_NEW_SSID, newSSID);
        intent.putExtra(PARAM_NEW_ENCRYPTION_MODE, newEncryption);
        // The key goes under PARAM_NEW_KEY, which onHandleIntent reads separately from the WPA
        // passphrase.
        intent.putExtra(PARAM_NEW_KEY, newKey);
        intent.putExtra(PARAM_NEW_ENABLE_TIME, enableTime);
        intent.putExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);

        ActivityUtils.startService(context, parentBroadcastReceiver, intent);
    }

    /**
     * Shared builder for open-network requests. It writes the same four network extras as
     * startAction but leaves out encryption mode and passphrase.
     */
    public static void startSetNoneEncryptionAction(String action, @NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, String newSSID, String newRegion, String newChannel, String newWirelessMode, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_SSID, newSSID);
        intent.putExtra(PARAM_NEW_REGION, newRegion);
        intent.putExtra(PARAM_NEW_CHANNEL, newChannel);
        intent.putExtra(PARAM_NEW_WIRELESS_MODE, newWirelessMode);
        intent.putExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);

        ActivityUtils.startService(context, parentBroadcastReceiver, intent);
    }

    /**
     * isEnable is stored as text under IS_SMARTCONNECTION_ENABLE and reaches the router as the
     * NewSmartConnectEnable element.
     */
    public static void startSmartConnectionEnableAction(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, @NonNull String isEnable, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE);
        intent.putExtra(IS_SMARTCONNECTION_ENABLE, isEnable);
        intent.putExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);
        ActivityUtils.startService(context, parentBroadcastReceiver, intent);
    }

    /**
     * Carries no setting. The answer is read from the router response and broadcast with
     * RESPONSE_ROUTER_IS_SMART_CONNECTION.
     */
    public static void startIsSmartConnectionEnableAction(@NonNull Context context, @NonNull BroadcastReceiver parentBroadcastReceiver, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE);
        intent.putExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, timeout);
        ActivityUtils.startService(context, parentBroadcastReceiver, intent);
    }

    /**
     * Runs once per queued Intent. Each call performs at most one SOAP request and sends at most
     * one broadcast.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null Intent is ignored, and no response broadcast is sent for it.
        if (intent != null) {
            final String action = intent.getAction();

            // Port 80 applies when the extra is missing.
            int soapPort = intent.getIntExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, 80);

            // Every extra is read whatever the action. Keys the start method did not set come back
            // null, and each branch passes on only the values its action needs.
            String newSSID = intent.getStringExtra(PARAM_NEW_SSID);
            String newRegion = intent.getStringExtra(PARAM_NEW_REGION);
            String newChannel = intent.getStringExtra(PARAM_NEW_CHANNEL);
            String newWirelessMode = intent.getStringExtra(PARAM_NEW_WIRELESS_MODE);
            String newWPAEncryptionModes = intent.getStringExtra(PARAM_NEW_ENCRYPTION_MODE);
            String newWPAPassphrase = intent.getStringExtra(PARAM_NEW_WPA_PASSPHRASE);
            // Read separately from the WPA passphrase so that guest requests get their own key
            // value.
            String newKey = intent.getStringExtra(PARAM_NEW_KEY);
            String newEnable = intent.getStringExtra(PARAM_NEW_ENABLE);
            String newGuestEnable = intent.getStringExtra(PARAM_NEW_GUEST_ENABLED);
            String newGuestEnableTime = intent.getStringExtra(PARAM_NEW_ENABLE_TIME);
            String newSmartConnectionEnable = intent.getStringExtra(IS_SMARTCONNECTION_ENABLE);

            // Timeout falls back to 6000 when the extra is absent and is handed unchanged to
            // callAndReturnResults.
            int timeout = intent.getIntExtra(RouterBaseSoapService.EXTRA_TIMEOUT, 6000);

            // The constant sits on the left of equals, so a null action matches no branch and
            // reaches the final log branch instead of throwing.
            if (ACTION_ACTION_ROUTER_SET_2G_WLAN.equals(action)) {
                handleActionUpdate2GSettings(newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G_WLAN.equals(action)) {
                handleActionUpdate5GSettings(newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G1_WLAN.equals(action)) {
                handleActionUpdate5G1Settings(newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_6G_WLAN.equals(action)) {
                handleActionUpdate6GSettings(newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_60G_WLAN.equals(action)) {
                handleActionUpdate60GSettings(newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_2G_WLAN.equals(action)) {
                // Enable branches need only newEnable plus port and timeout.
                handleAction2GEnable(newEnable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G_WLAN.equals(action)) {
                handleAction5GEnable(newEnable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN.equals(action)) {
                handleAction5G1Enable(newEnable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_6G_WLAN.equals(action)) {
                handleAction6GEnable(newEnable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_60G_WLAN.equals(action)) {
                handleAction60GEnable(newEnable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN_2.equals(action)) {
                // Guest branches pass newGuestEnable and newKey rather than newEnable or
                // newWPAPassphrase, because startGuestEnable2Action stored them under those keys.
                handleActionUpdateSetGuestEnable2(newGuestEnable, newSSID, newWPAEncryptionModes, newKey, newGuestEnableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN_2.equals(action)) {
                handleActionUpdateSet5GGuestEnable2(newGuestEnable, newSSID, newWPAEncryptionModes, newKey, newGuestEnableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN_2.equals(action)) {
                handleActionUpdateSet5G1GuestEnable2(newGuestEnable, newSSID, newWPAEncryptionModes, newKey, newGuestEnableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_6G_GUEST_WLAN_2.equals(action)) {
                handleActionUpdateSet6GGuestEnable2(newGuestEnable, newSSID, newWPAEncryptionModes, newKey, newGuestEnableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_2G_WLAN.equals(action)) {
                // No-security branches pass only the four network values and ignore the encryption
                // extras.
                handleActionUpdateNoSecurity2GLan(newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN.equals(action)) {
                handleActionUpdateNoSecurity5GLan(newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN.equals(action)) {
                handleActionUpdateNoSecurity5G1Lan(newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_6G_WLAN.equals(action)) {
                handleActionUpdateNoSecurity6GLan(newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN.equals(action)) {
                handleActionUpdateNoSecurity60GLan(newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE.equals(action)) {
                // newSmartConnectionEnable is null unless the Intent came from
                // startSmartConnectionEnableAction.
                updateEnableSmartConnection(newSmartConnectionEnable, soapPort, timeout);
            } else if (ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE.equals(action)) {
                // The query takes no value from the Intent beyond port and timeout.
                updateIsEnableSmartConnection(soapPort, timeout);
            } else {
                // Unknown or null actions are only logged. No response broadcast is sent, so a
                // receiver waiting for one gets nothing.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * Passes the 2.4GHz open-network method, its SOAP action and its response action as one
     * matched triple to updateNoSecurityWLAN.
     */
    public final void handleActionUpdateNoSecurity2GLan(String newSSID, String newRegion, String newChannel, String newWirelessMode, int soapPort, int timeout) {
        updateNoSecurityWLAN(METHOD_NAME_SET_2G_NO_SECURITY_WLAN, SOAP_ACTION_SET_2G_NO_SECURITY_WLAN, RESPONSE_ROUTER_SET_2G_NO_SECURITY_WLAN, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Same path for 5GHz, using the Set5GWLANNoSecurity triple.
     */
    public final void handleActionUpdateNoSecurity5GLan(String newSSID, String newRegion, String newChannel, String newWirelessMode, int soapPort, int timeout) {
        updateNoSecurityWLAN(METHOD_NAME_SET_5G_NO_SECURITY_WLAN, SOAP_ACTION_SET_5G_NO_SECURITY_WLAN, RESPONSE_ROUTER_SET_5G_NO_SECURITY_WLAN, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Same path for the second 5GHz radio.
     */
    public final void handleActionUpdateNoSecurity5G1Lan(String newSSID, String newRegion, String newChannel, String newWirelessMode, int soapPort, int timeout) {
        updateNoSecurityWLAN(METHOD_NAME_SET_5G1_NO_SECURITY_WLAN, SOAP_ACTION_SET_5G1_NO_SECURITY_WLAN, RESPONSE_ROUTER_SET_5G1_NO_SECURITY_WLAN, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Same path for 6GHz.
     */
    public final void handleActionUpdateNoSecurity6GLan(String newSSID, String newRegion, String newChannel, String newWirelessMode, int soapPort, int timeout) {
        updateNoSecurityWLAN(METHOD_NAME_SET_6G_NO_SECURITY_WLAN, SOAP_ACTION_SET_6G_NO_SECURITY_WLAN, RESPONSE_ROUTER_SET_6G_NO_SECURITY_WLAN, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Same path for 60GHz. newRegion and newWirelessMode may be null here, because
     * start60GWlanNoSecurity allows them to be.
     */
    public final void handleActionUpdateNoSecurity60GLan(String newSSID, String newRegion, String newChannel, String newWirelessMode, int soapPort, int timeout) {
        updateNoSecurityWLAN(METHOD_NAME_SET_60G_NO_SECURITY_WLAN, SOAP_ACTION_SET_60G_NO_SECURITY_WLAN, RESPONSE_ROUTER_SET_60G_NO_SECURITY_WLAN, newSSID, newRegion, newChannel, newWirelessMode, soapPort, timeout);
    }

    /**
     * Worked example: for 2.4GHz the router receives SetWLANWPAPSKByPassphrase under the action
     * ending #SetWLANWPAPSKByPassphrase, and the result is broadcast as
     * RESPONSE_ROUTER_SET_2G_WLAN.
     */
    public final void handleActionUpdate2GSettings(String newSSID, String newRegion, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, int soapPort, int timeout) {
        updateWLAN(METHOD_NAME_SET_2G_WLAN, SOAP_ACTION_SET_WLAN, RESPONSE_ROUTER_SET_2G_WLAN, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    public final void handleActionUpdate5GSettings(String newSSID, String newRegion, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, int soapPort, int timeout) {
        // 5GHz uses the Set5G triple, so its result is broadcast as RESPONSE_ROUTER_SET_5G_WLAN
        // and never under the 2.4GHz action.
        updateWLAN(METHOD_NAME_SET_5G_WLAN, SOAP_ACTION_SET_5G_WLAN, RESPONSE_ROUTER_SET_5G_WLAN, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }


    /**
     * Second 5GHz radio, answered with RESPONSE_ROUTER_SET_5G1_WLAN.
     */
    public final void handleActionUpdate5G1Settings(String newSSID, String newRegion, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, int soapPort, int timeout) {
        updateWLAN(METHOD_NAME_SET_5G1_WLAN, SOAP_ACTION_SET_5G1_WLAN, RESPONSE_ROUTER_SET_5G1_WLAN, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    public final void handleActionUpdate6GSettings(String newSSID, String newRegion, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, int soapPort, int timeout) {
        // 6GHz, answered with RESPONSE_ROUTER_SET_6G_WLAN.
        updateWLAN(METHOD_NAME_SET_6G_WLAN, SOAP_ACTION_SET_6G_WLAN, RESPONSE_ROUTER_SET_6G_WLAN, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    public final void handleActionUpdate60GSettings(String newSSID, String newRegion, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, int soapPort, int timeout) {
        // 60GHz, answered with RESPONSE_ROUTER_SET_60G_WLAN.
        updateWLAN(METHOD_NAME_SET_60G_WLAN, SOAP_ACTION_SET_60G_WLAN, RESPONSE_ROUTER_SET_60G_WLAN, newSSID, newRegion, newChannel, newWirelessMode, newWPAEncryptionModes, newWPAPassphrase, soapPort, timeout);
    }

    /**
     * 2.4GHz uses the unprefixed SetEnable method and action pair.
     */
    public final void handleAction2GEnable(String newEnable, int soapPort, int timeout) {
        enableAP(METHOD_NAME_SET_ENABLE, SOAP_ACTION_SET_ENABLE, RESPONSE_ROUTER_ENABLE_2G_WLAN, newEnable, soapPort, timeout);
    }

    /**
     * 5GHz enable, answered with RESPONSE_ROUTER_ENABLE_5G_WLAN.
     */
    public final void handleAction5GEnable(String newEnable, int soapPort, int timeout) {
        enableAP(METHOD_NAME_SET_5G_ENABLE, SOAP_ACTION_SET_5G_ENABLE, RESPONSE_ROUTER_ENABLE_5G_WLAN, newEnable, soapPort, timeout);
    }

    /**
     * Second 5GHz radio enable.
     */
    public final void handleAction5G1Enable(String newEnable, int soapPort, int timeout) {
        enableAP(METHOD_NAME_SET_5G1_ENABLE, SOAP_ACTION_SET_5G1_ENABLE, RESPONSE_ROUTER_ENABLE_5G1_WLAN, newEnable, soapPort, timeout);
    }

    /**
     * 6GHz enable.
     */
    public final void handleAction6GEnable(String newEnable, int soapPort, int timeout) {
        enableAP(METHOD_NAME_SET_6G_ENABLE, SOAP_ACTION_SET_6G_ENABLE, RESPONSE_ROUTER_ENABLE_6G_WLAN, newEnable, soapPort, timeout);
    }

    /**
     * 60GHz enable.
     */
    public final void handleAction60GEnable(String newEnable, int soapPort, int timeout) {
        enableAP(METHOD_NAME_SET_60G_ENABLE, SOAP_ACTION_SET_60G_ENABLE, RESPONSE_ROUTER_ENABLE_60G_WLAN, newEnable, soapPort, timeout);
    }

    /**
     * 2.4GHz guest update. The guest enable flag, SSID, security mode, key and schedule all go
     * into one request.
     */
    public final void handleActionUpdateSetGuestEnable2(String newEnable, String newSSID, String newWPAEncryptionModes, String newKey, String guestEnableTime, int soapPort, int timeout) {
        enableAndUpdateGuestAP(METHOD_NAME_SET_GUEST_ENABLE_WLAN_2, SOAP_ACTION_SET_GUEST_ENABLE_WLAN_2, RESPONSE_ROUTER_ROUTER_ENABLE_GUEST_WLAN_2, newEnable, newSSID, newWPAEncryptionModes, newKey, guestEnableTime, soapPort, timeout);
    }

    public final void handleActionUpdateSet5GGuestEnable2(String newEnable, String newSSID, String newWPAEncryptionModes, String newKey, String guestEnableTime, int soapPort, int timeout) {
        // 5GHz guest update, answered with RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2.
        enableAndUpdateGuestAP(METHOD_NAME_SET_5G_GUEST_ENABLE_WLAN_2, SOAP_ACTION_SET_5G_GUEST_ENABLE_WLAN_2, RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2, newEnable, newSSID, newWPAEncryptionModes, newKey, guestEnableTime, soapPort, timeout);
    }


    public final void handleActionUpdateSet5G1GuestEnable2(String newEnable, String newSSID, String newWPAEncryptionModes, String newKey, String guestEnableTime, int soapPort, int timeout) {
        // Second 5GHz guest update.
        enableAndUpdateGuestAP(METHOD_NAME_SET_5G1_GUEST_ENABLE_WLAN_2, SOAP_ACTION_SET_5G1_GUEST_ENABLE_WLAN_2, RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN_2, newEnable, newSSID, newWPAEncryptionModes, newKey, guestEnableTime, soapPort, timeout);
    }

    public final void handleActionUpdateSet6GGuestEnable2(String newEnable, String newSSID, String newWPAEncryptionModes, String newKey, String guestEnableTime, int soapPort, int timeout) {
        // 6GHz guest update.
        enableAndUpdateGuestAP(METHOD_NAME_SET_6G_GUEST_ENABLE_WLAN_2, SOAP_ACTION_SET_6G_GUEST_ENABLE_WLAN_2, RESPONSE_ROUTER_ROUTER_ENABLE_6G_GUEST_WLAN_2, newEnable, newSSID, newWPAEncryptionModes, newKey, guestEnableTime, soapPort, timeout);
    }

    /**
     * Builds the open-network request with four elements in a fixed order: NewSSID, NewRegion,
     * NewChannel and NewWirelessMode. Values are passed as received, including nulls.
     */
    public final void updateNoSecurityWLAN(String methodName, String soapAction, @NonNull String responseIntent, String newSSID, String newRegion, String newChannel, String newWirelessMode, int soapPort, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, methodName);
        soapObject.addProperty("NewSSID", newSSID);
        soapObject.addProperty("NewRegion", newRegion);
        soapObject.addProperty("NewChannel", newChannel);
        soapObject.addProperty("NewWirelessMode", newWirelessMode);
        // Every builder wraps its request through the inherited getSerializationWithSessionId
        // before sending, so all calls share the same envelope setup.
        SoapSerializationEnvelope soapSerializationEnvelope = getSerializationWithSessionId(soapObject);
        // The port and timeout from the Intent go straight to the inherited callAndReturnResults.
        // The SoapResponse it returns is the only input to the broadcast step.
        SoapResponse soapResponse = callAndReturnResults(soapAction, soapSerializationEnvelope, soapPort, timeout);
        dispatchWLANSetConfigResponseIntent(soapResponse, responseIntent);
    }

    /**
     * Builds the passphrase request. It sends the four network elements of the open variant, then
     * NewWPAEncryptionModes and NewWPAPassphrase, in that order.
     */
    public final void updateWLAN(String methodName, String soapAction, @NonNull String responseIntent, String newSSID, String newRegion, String newChannel, String newWirelessMode, String newWPAEncryptionModes, String newWPAPassphrase, int soapPort, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, methodName);
        soapObject.addProperty("NewSSID", newSSID);
        soapObject.addProperty("NewRegion", newRegion);
        soapObject.addProperty("NewChannel", newChannel);
        soapObject.addProperty("NewWirelessMode", newWirelessMode);
        soapObject.addProperty("NewWPAEncryptionModes", newWPAEncryptionModes);
        soapObject.addProperty("NewWPAPassphrase", newWPAPassphrase);
        // Same envelope and send path as the open variant. Only the element list and the triple of
        // names differ.
        SoapSerializationEnvelope soapSerializationEnvelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(soapAction, soapSerializationEnvelope, soapPort, timeout);
        dispatchWLANSetConfigResponseIntent(soapResponse, responseIntent);
    }

    /**
     * Sends a single NewEnable element whose value is the caller's text.
     */
    public final void enableAP(String methodName, String soapAction, @NonNull String responseIntent, String enabled, int soapPort, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, methodName);
        soapObject.addProperty("NewEnable", enabled);
        SoapSerializationEnvelope soapSerializationEnvelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(soapAction, soapSerializationEnvelope, soapPort, timeout);
        dispatchWLANSetConfigResponseIntent(soapResponse, responseIntent);
    }

    /**
     * Builds a guest request of NewGuestAccessEnabled, NewSSID, NewSecurityMode and four key
     * slots. A Schedule element is appended at the end only when one is given.
     */
    public final void enableAndUpdateGuestAP(String methodName, String soapAction, @NonNull String responseIntent, String newEnable, String newSSID, String newWPAEncryptionModes, String newKey, @Nullable String guestEnableTime, int soapPort, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, methodName);
        soapObject.addProperty("NewGuestAccessEnabled", newEnable);
        soapObject.addProperty("NewSSID", newSSID);
        // The encryption value read from PARAM_NEW_ENCRYPTION_MODE is sent here under the element
        // name NewSecurityMode.
        soapObject.addProperty("NewSecurityMode", newWPAEncryptionModes);
        soapObject.addProperty("NewKey1", newKey);
        // Only the first key slot carries the caller's key. Slots two to four are always sent as
        // empty strings.
        soapObject.addProperty("NewKey2", "");
        soapObject.addProperty("NewKey3", "");
        soapObject.addProperty("NewKey4", "");
        // Schedule is sent only for a non-null, non-empty enableTime. With enableTime null or
        // empty, the request has seven elements; with a value, it has eight.
        if (guestEnableTime != null && !guestEnableTime.isEmpty()) {
            soapObject.addProperty("Schedule", guestEnableTime);
        }

        SoapSerializationEnvelope soapSerializationEnvelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(soapAction, soapSerializationEnvelope, soapPort, timeout);
        dispatchWLANSetConfigResponseIntent(soapResponse, responseIntent);
    }

    /**
     * Sends the smart-connect flag under PROPERTY_NEW_SMART_CONNECT_ENABLE. The result is
     * broadcast as RESPONSE_ROUTER_SET_SMART_CONNECTION, which carries success and code only.
     */
    public final void updateEnableSmartConnection(String isSmartConnectionEnable, int soapPort, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_SET_ENABLE_SMART_CONNECTION);
        soapObject.addProperty(PROPERTY_NEW_SMART_CONNECT_ENABLE, isSmartConnectionEnable);
        SoapSerializationEnvelope soapSerializationEnvelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_ENABLE_SMART_CONNECTION, soapSerializationEnvelope, soapPort, timeout);
        dispatchWLANSetConfigResponseIntent(soapResponse, RESPONSE_ROUTER_SET_SMART_CONNECTION);
    }

    /**
     * Builds a request with no properties. The flag is read from the reply later, in
     * dispatchWLANSetConfigResponseIntent.
     */
    public final void updateIsEnableSmartConnection(int soapPort, int timeout) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_IS_ENABLE_SMART_CONNECTION);
        SoapSerializationEnvelope soapSerializationEnvelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_IS_ENABLE_SMART_CONNECTION, soapSerializationEnvelope, soapPort, timeout);
        // Passing RESPONSE_ROUTER_IS_SMART_CONNECTION is what makes dispatch add the smart-connect
        // value extra.
        dispatchWLANSetConfigResponseIntent(soapResponse, RESPONSE_ROUTER_IS_SMART_CONNECTION);
    }

    /**
     * Shared by every request. It decides success from the response code and broadcasts a single
     * Intent with the given action.
     */
    public final void dispatchWLANSetConfigResponseIntent(@NonNull SoapResponse soapResponse, @NonNull String responseIntent) {
        // The codes "001" and "1" both count as success. Any other code leaves success at the
        // value callAndReturnResults set. responseCode must be non-null here, because equals is
        // called on it.
        if (soapResponse.responseCode.equals("001") || soapResponse.responseCode.equals("1")) {
            soapResponse.success = true;
        }

        // No component is set, so the broadcast goes by action to whichever receivers registered
        // for responseIntent.
        Intent intent = new Intent();
        intent.setAction(responseIntent);
        // Adds CATEGORY_DEFAULT so the broadcast matches receivers whose filters list that
        // category.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, soapResponse.success);
        // The raw code is forwarded even on success, so receivers can tell one failure code from
        // another.
        intent.putExtra(RESPONSE_CODE, soapResponse.responseCode);
        // The smart-connect value is added only when a response dump exists and this is the query
        // response. Set responses never carry it, even if a dump exists.
        if(soapResponse.responseDump != null && responseIntent.equals(RESPONSE_ROUTER_IS_SMART_CONNECTION)) {
            // NtgKSOAPHelper.safelyGetPropertyAsString reads NewSmartConnectEnable from the
            // returned soapObject as a string for the receiver.
            intent.putExtra(EXTRA_RESPONSE_ROUTER_NEW_SMART_CONNECTION_ENABLE_VALUE, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, PROPERTY_NEW_SMART_CONNECT_ENABLE));
        }
        // Context.sendBroadcast delivers the Intent asynchronously. This method returns without
        // waiting for any receiver.
        sendBroadcast(intent);
    }

}
