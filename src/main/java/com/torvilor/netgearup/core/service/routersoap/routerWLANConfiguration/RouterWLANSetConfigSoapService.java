/*
 * Sends Wi-Fi settings to a router's WLANConfiguration SOAP service and reports each result as a
 * broadcast. Public static helpers pack their arguments into an Intent, give it one of the private
 * action strings and start this service. onHandleIntent reads every extra back, picks one branch
 * by action and calls a per-band wrapper, which fixes the SOAP method name, the SOAPAction string
 * and the reply broadcast action. The wrappers share a few builders that add named properties to a
 * SoapObject, wrap it in an envelope, call the router on the given port with the given timeout,
 * and pass the result to broadcastResponse. No helper returns a value, so callers learn the
 * outcome only by listening for the broadcast action tied to their request.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapResponseParser;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Every field of this class is a final constant, so it keeps no state between requests. Each
 * Intent must carry everything its branch needs. The SOAP call and envelope building are inherited
 * helpers that every builder below calls in the same order.
 */
public class RouterWLANSetConfigSoapService extends RouterBaseSoapService {

    /**
     * Property name used to write the Smart Connect flag into the SetSmartConnectEnable request in
     * requestSetSmartConnectEnable.
     */
    private final String smartConnectEnableName = "NewSmartConnectEnable";
    /**
     * Element name that broadcastResponse looks up in the IsSmartConnectEnabled reply body. It
     * holds the same text as the field above. Changing one without the other makes the request
     * property and the parsed reply element differ.
     */
    private final String smartConnectEnableKey = "NewSmartConnectEnable";
    /**
     * Intent action strings. onHandleIntent only compares them with equals, so every value must
     * stay distinct from all the others, or a later branch could never be reached. The first four
     * select the WPA passphrase set calls for the 2G, 5G, 5G1 and 60G radios. SET_GUEST_WLAN
     * selects SetGuestAccessNetwork, the only guest network call that may carry a Schedule.
     */
    private static final String ACTION_ACTION_ROUTER_SET_2G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_2G_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_5G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_5G_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_5G1_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_5G1_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_60G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_60G_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_GUEST_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_GUEST_WLAN";


    /**
     * Select the per-band enable calls. Each sends one NewEnable property with the caller's text
     * unchanged, so the caller must supply the value format the router expects.
     */
    private static final String ACTION_ACTION_ROUTER_ENABLE_2G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_2G_WLAN";
    private static final String ACTION_ACTION_ROUTER_ENABLE_5G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G_WLAN";
    private static final String ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN";
    private static final String ACTION_ACTION_ROUTER_ENABLE_60G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_60G_WLAN";

    /**
     * Select the guest on/off toggles. Their value travels under INT_PARAM_NEW_GUEST_ENABLED, not
     * PARAM_NEW_ENABLE, and is sent as NewGuestAccessEnabled.
     */
    private static final String ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN";
    private static final String ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN";
    private static final String ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN";

    /**
     * Selects the SetGuestAccessEnabled2 branch, which sends the guest flag together with SSID,
     * security mode, key and an optional schedule in a single call. onHandleIntent matches the
     * string value, not the constant name.
     */
    private static final String ACTION_ACTION_ROUTER_SET_GUEST_WLAN_1 = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN_2";
    /**
     * Select the 5G and 5G1 guest network set calls. These branches never pass a schedule, so
     * their requests never contain a Schedule property.
     */
    private static final String ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN";

    /**
     * Select Set5GGuestAccessEnabled2 and Set5G1GuestAccessEnabled2, the band variants of the
     * combined guest flag and network call.
     */
    private static final String ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN_1 = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN_2";
    private static final String ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN_1 = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN_2";

    private static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_2G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITYT_2G_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN";
    private static final String ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN";


    /**
     * Smart Connect set and query. Their branches in onHandleIntent build the SOAP names inline
     * instead of using a per-band wrapper.
     */
    private static final String ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE";
    private static final String ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE";

    /**
     * Extra keys written by the static helpers and read by onHandleIntent. A key that a helper
     * does not write reads back as null. That does no harm only because each branch uses just the
     * extras its own helper wrote.
     */
    private static final String PARAM_NEW_SSID = "PARAM_NEW_SSID";
    private static final String PARAM_NEW_REGION = "PARAM_NEW_REGION";
    private static final String PARAM_NEW_CHANNEL = "PARAM_NEW_CHANNEL";
    private static final String PARAM_NEW_WIRELESS_MODE = "PARAM_NEW_WIRELESS_MODE";
    /**
     * PARAM_NEW_WPA_PASSPHRASE feeds the WPA set calls as NewWPAPassphrase, while
     * PARAM_NEW_WPA_KEY feeds the guest calls as NewKey1. A value stored under one key is never
     * seen by branches that read the other.
     */
    private static final String PARAM_NEW_WPA_PASSPHRASE = "PARAM_NEW_WPA_PASSPHRASE";
    private static final String PARAM_NEW_WPA_KEY = "PARAM_NEW_WPA_KEY";
    private static final String PARAM_NEW_ENCRYPTION_MODE = "PARAM_NEW_ENCRYPTION_MODE";
    private static final String PARAM_NEW_ENABLE = "PARAM_NEW_ENABLE";
    private static final String PARAM_NEW_ENABLE_TIME = "PARAM_NEW_ENABLE_TIME";
    /**
     * Despite its name, this extra holds a String: helpers store it with putExtra(String) and
     * onHandleIntent reads it with getStringExtra. Storing an int under this key would make the
     * read return null.
     */
    private static final String INT_PARAM_NEW_GUEST_ENABLED = "PARAM_NEW_GUEST_ENABLED";
    private static final String IS_SMART_CONNECTION_ENABLE = "IS_SMARTCONNECTION_ENABLE";
    /**
     * Port and timeout are stored as int extras. onHandleIntent falls back to 80 and 6000 when
     * either is missing.
     */
    private static final String EXTRA_SOAP_PORT = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";
    private static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";
    /**
     * Every outgoing broadcast carries the success flag under this key and the raw response code
     * under "RESPONSE_CODE".
     */
    private static final String EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS";
    /**
     * Filled only on the IsSmartConnectEnabled reply, with the text value parsed from the response
     * body.
     */
    private static final String EXTRA_RESULT_PARAM_NEW_SMART_CONNECT_ENABLE_NAME_VALUE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER__NEWSMART_CONNECTION_ENABLE_VALUE";
    /**
     * Namespace of every SoapObject built here. Each SOAPAction string repeats this text followed
     * by '#' and the method name, so the two must change together.
     */
    private static final String SERVICE_WLAN_CONFIGURATION = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1";

    /**
     * Passes a fixed name to the base constructor. All work for this class then happens in
     * onHandleIntent, once per started Intent.
     */
    public RouterWLANSetConfigSoapService() {
        super("RouterAuthenticateSoapService");
    }

    /**
     * Starts a WPA passphrase update for the 2G radio and returns at once. The result arrives
     * later as a broadcast on RESPONSE_ROUTER_SET_2G_WLAN.
     */
    public static void setWlan2g(Context context, String ssid, String region, String channel, String wireless_mode, String encryption_modes, String wpa_passphrase, int soapPort, int timeout) {
        startSetWlan2g(ACTION_ACTION_ROUTER_SET_2G_WLAN, context, ssid, region, channel, wireless_mode, encryption_modes, wpa_passphrase, soapPort, timeout);
    }


    /**
     * Uses the same startSetWlan2g packer as the 2G helper; only the action differs. For example,
     * this action routes to Set5GWLANWPAPSKByPassphrase, and the reply comes on
     * RESPONSE_ROUTER_SET_5G_WLAN.
     */
    public static void setWlan5g(Context context, String ssid, String region, String channel, String wireless_mode, String encryption_modes, String wpa_passphrase, int soapPort, int timeout) {
        startSetWlan2g(ACTION_ACTION_ROUTER_SET_5G_WLAN, context, ssid, region, channel, wireless_mode, encryption_modes, wpa_passphrase, soapPort, timeout);
    }

    /**
     * Same packer with the 5G1 action, which leads to Set5G1WLANWPAPSKByPassphrase.
     */
    public static void setWlan5g1(Context context, String ssid, String region, String channel, String wireless_mode, String encryption_modes, String wpa_passphrase, int soapPort, int timeout) {
        startSetWlan2g(ACTION_ACTION_ROUTER_SET_5G1_WLAN, context, ssid, region, channel, wireless_mode, encryption_modes, wpa_passphrase, soapPort, timeout);
    }

    /**
     * Same packer with the 60G action, which leads to Set60GWLANWPAPSKByPassphrase.
     */
    public static void setWlan60g(Context context, String ssid, String region, String channel, String wireless_mode, String encryption_modes, String wpa_passphrase, int soapPort, int timeout) {
        startSetWlan2g(ACTION_ACTION_ROUTER_SET_60G_WLAN, context, ssid, region, channel, wireless_mode, encryption_modes, wpa_passphrase, soapPort, timeout);
    }

    /**
     * The schedule is stored under PARAM_NEW_ENABLE_TIME and sent as Schedule only when it is
     * neither null nor empty. For example, schedule "" produces a request with NewSSID,
     * NewSecurityMode and NewKey1 only.
     */
    public static void setGuestWlan(Context context, String ssid, String encryption_modes, String wpa_passphrase, String schedule, int soapPort, int timeout) {
        startSetWlanWithSchedule(ACTION_ACTION_ROUTER_SET_GUEST_WLAN, context, ssid, encryption_modes, wpa_passphrase, schedule, soapPort, timeout);
    }

    /**
     * Packed by startSetNoSecurityWlan2g, which stores wpa_passphrase under PARAM_NEW_WPA_KEY, the
     * key the guest branches read. No schedule is carried for this band.
     */
    public static void setWlan5gGuest(Context context, String ssid, String encryption_modes, String wpa_passphrase, int soapPort, int timeout) {
        startSetNoSecurityWlan2g(ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN, context, ssid, encryption_modes, wpa_passphrase, soapPort, timeout);
    }

    /**
     * Same packing as the 5G guest helper, with the action routed to Set5G1GuestAccessNetwork.
     */
    public static void setWlan5g1Guest(Context context, String ssid, String encryption_modes, String wpa_passphrase, int soapPort, int timeout) {
        startSetNoSecurityWlan2g(ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN, context, ssid, encryption_modes, wpa_passphrase, soapPort, timeout);
    }

    /**
     * The enable text goes under PARAM_NEW_ENABLE and reaches the router as NewEnable in a
     * SetEnable call.
     */
    public static void enableWlan2g(Context context, String enable, int soapPort, int timeout) {
        startSetWlanEnable(ACTION_ACTION_ROUTER_ENABLE_2G_WLAN, context, enable, soapPort, timeout);
    }

    /**
     * Routes to Set5GEnable, with the reply on RESPONSE_ROUTER_ENABLE_5G_WLAN.
     */
    public static void enableWlan5g(Context context, String enable, int soapPort, int timeout) {
        startSetWlanEnable(ACTION_ACTION_ROUTER_ENABLE_5G_WLAN, context, enable, soapPort, timeout);
    }

    /**
     * Routes to Set5G1Enable.
     */
    public static void enableWlan5g1(Context context, String enable, int soapPort, int timeout) {
        startSetWlanEnable(ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN, context, enable, soapPort, timeout);
    }

    /**
     * Routes to Set60GEnable.
     */
    public static void enableWlan60g(Context context, String enable, int soapPort, int timeout) {
        startSetWlanEnable(ACTION_ACTION_ROUTER_ENABLE_60G_WLAN, context, enable, soapPort, timeout);
    }

    /**
     * The guest toggles use startSetGuestEnabled, so their value is read from
     * INT_PARAM_NEW_GUEST_ENABLED and sent as NewGuestAccessEnabled.
     */
    public static void enableGuestWlan(Context context, String enable, int soapPort, int timeout) {
        startSetGuestEnabled(ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN, context, enable, soapPort, timeout);
    }

    /**
     * Routes to Set5GGuestAccessEnabled.
     */
    public static void enableGuestWlan5g(Context context, String enable, int soapPort, int timeout) {
        startSetGuestEnabled(ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN, context, enable, soapPort, timeout);
    }

    /**
     * Routes to Set5G1GuestAccessEnabled.
     */
    public static void enableGuestWlan5g1(Context context, String enable, int soapPort, int timeout) {
        startSetGuestEnabled(ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN, context, enable, soapPort, timeout);
    }


    /**
     * Sets the guest flag, SSID, security mode, key and optional schedule in one
     * SetGuestAccessEnabled2 call. An enableTime that is null or "" leaves out the Schedule
     * property.
     */
    public static void enableGuestWlanWithKey(Context context, String enable, String ssid, String encryptionMode, String securityPassphrase, String enableTime, int soapPort, int timeout) {
        startSetGuestWlanWithSchedule(ACTION_ACTION_ROUTER_SET_GUEST_WLAN_1, context, enable, ssid, encryptionMode, securityPassphrase, enableTime, soapPort, timeout);
    }

    /**
     * Same fields, routed to Set5GGuestAccessEnabled2.
     */
    public static void enableGuestWlan5gWithKey(Context context, String enable, String ssid, String encryptionMode, String securityPassphrase, String enableTime, int soapPort, int timeout) {
        startSetGuestWlanWithSchedule(ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN_1, context, enable, ssid, encryptionMode, securityPassphrase, enableTime, soapPort, timeout);
    }

    /**
     * Same fields, routed to Set5G1GuestAccessEnabled2.
     */
    public static void enableGuestWlan5g1WithKey(Context context, String enable, String ssid, String encryptionMode, String securityPassphrase, String enableTime, int soapPort, int timeout) {
        startSetGuestWlanWithSchedule(ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN_1, context, enable, ssid, encryptionMode, securityPassphrase, enableTime, soapPort, timeout);
    }

    /**
     * Open-network setup. startSetWlan5g carries no encryption mode or key, so the request holds
     * only SSID, region, channel and wireless mode.
     */
    public static void setNoSecurityWlan2g(Context context, String ssid, String region, String channel, String wireless_mode, int soapPort, int timeout) {
        startSetWlan5g(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_2G_WLAN, context, ssid, region, channel, wireless_mode, soapPort, timeout);
    }

    /**
     * Routes to Set5GWLANNoSecurity.
     */
    public static void setNoSecurityWlan5g(Context context, String ssid, String region, String channel, String wireless_mode, int soapPort, int timeout) {
        startSetWlan5g(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN, context, ssid, region, channel, wireless_mode, soapPort, timeout);
    }

    /**
     * Routes to Set5G1WLANNoSecurity.
     */
    public static void setNoSecurityWlan5g1(Context context, String ssid, String region, String channel, String wireless_mode, int soapPort, int timeout) {
        startSetWlan5g(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN, context, ssid, region, channel, wireless_mode, soapPort, timeout);
    }

    /**
     * Routes to Set60GWLANNoSecurity.
     */
    public static void setNoSecurityWlan60g(Context context, String ssid, String region, String channel, String wireless_mode, int soapPort, int timeout) {
        startSetWlan5g(ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN, context, ssid, region, channel, wireless_mode, soapPort, timeout);
    }

    /**
     * Builds an explicit Intent aimed at this class, so only this service receives it. It writes
     * all eight WPA fields plus port and timeout, then starts the service through the caller's
     * context.
     */
    private static void startSetWlan2g(String action, Context context, String ssid, String region, String channel, String wireless_mode, String encryption_modes, String wpa_passphrase, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_SSID, ssid);
        intent.putExtra(PARAM_NEW_REGION, region);
        intent.putExtra(PARAM_NEW_CHANNEL, channel);
        intent.putExtra(PARAM_NEW_WIRELESS_MODE, wireless_mode);
        intent.putExtra(PARAM_NEW_ENCRYPTION_MODE, encryption_modes);
        intent.putExtra(PARAM_NEW_WPA_PASSPHRASE, wpa_passphrase);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * Writes only SSID, encryption mode and key. Region, channel and mode stay absent and read as
     * null in onHandleIntent, but the guest branches never use them.
     */
    private static void startSetNoSecurityWlan2g(String action, Context context, String ssid, String encryption_modes, String wpa_key, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_SSID, ssid);
        intent.putExtra(PARAM_NEW_ENCRYPTION_MODE, encryption_modes);
        intent.putExtra(PARAM_NEW_WPA_KEY, wpa_key);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * Like startSetNoSecurityWlan2g, plus the schedule under PARAM_NEW_ENABLE_TIME. Only
     * setGuestWlan uses this packer.
     */
    private static void startSetWlanWithSchedule(String action, Context context, String ssid, String encryption_modes, String wpa_key, String schedule, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_SSID, ssid);
        intent.putExtra(PARAM_NEW_ENCRYPTION_MODE, encryption_modes);
        intent.putExtra(PARAM_NEW_WPA_KEY, wpa_key);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        intent.putExtra(PARAM_NEW_ENABLE_TIME, schedule);
        context.startService(intent);
    }


    /**
     * Writes only the enable text plus port and timeout. Every other field reads as null on the
     * service side.
     */
    private static void startSetWlanEnable(String action, Context context, String enable, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_ENABLE, enable);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);

    }

    /**
     * Writes the flag under INT_PARAM_NEW_GUEST_ENABLED, the only key the guest toggle branches
     * read.
     */
    private static void startSetGuestEnabled(String action, Context context, String enable, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(INT_PARAM_NEW_GUEST_ENABLED, enable);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * The only packer that writes both the guest flag and the guest network fields. The Enabled2
     * branches need all five values together.
     */
    private static void startSetGuestWlanWithSchedule(String action, Context context, String enable, String ssid, String encryption_modes, String wpa_key, String schedule, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(INT_PARAM_NEW_GUEST_ENABLED, enable);
        intent.putExtra(PARAM_NEW_SSID, ssid);
        intent.putExtra(PARAM_NEW_ENCRYPTION_MODE, encryption_modes);
        intent.putExtra(PARAM_NEW_WPA_KEY, wpa_key);
        intent.putExtra(PARAM_NEW_ENABLE_TIME, schedule);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * Writes region, channel and wireless mode with no security fields. Only the setNoSecurity
     * helpers use it.
     */
    private static void startSetWlan5g(String action, Context context, String ssid, String region, String channel, String wireless_mode, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(action);
        intent.putExtra(PARAM_NEW_SSID, ssid);
        intent.putExtra(PARAM_NEW_REGION, region);
        intent.putExtra(PARAM_NEW_CHANNEL, channel);
        intent.putExtra(PARAM_NEW_WIRELESS_MODE, wireless_mode);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * Sends isEnable unchanged as NewSmartConnectEnable. The reply arrives as a broadcast on
     * RESPONSE_ROUTER_SET_SMART_CONNECTION.
     */
    public static void setSmartConnectEnable(Context context, String isEnable, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE);
        intent.putExtra(IS_SMART_CONNECTION_ENABLE, isEnable);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);
    }

    /**
     * A query with no payload. Its reply broadcast includes the parsed NewSmartConnectEnable text
     * when the router returns a response object.
     */
    public static void isSmartConnectEnabled(Context context, int soapPort, int timeout) {
        Intent intent = new Intent(context, RouterWLANSetConfigSoapService.class);
        intent.setAction(ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE);
        intent.putExtra(EXTRA_SOAP_PORT, soapPort);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        context.startService(intent);

    }

    /**
     * Reads every extra before looking at the action, so extras that the chosen branch does not
     * use are simply null. A null Intent, or an action that matches no branch, ends without a SOAP
     * call or a broadcast, so a listener waiting for a reply gets nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Defaults to port 80 and a timeout of 6000 when an Intent lacks these extras, for
            // example one built without the static helpers.
            final int soapPort = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            final String ssid = intent.getStringExtra(PARAM_NEW_SSID);
            final String region = intent.getStringExtra(PARAM_NEW_REGION);
            final String channel = intent.getStringExtra(PARAM_NEW_CHANNEL);
            final String wirelessMode = intent.getStringExtra(PARAM_NEW_WIRELESS_MODE);
            final String encryptionMode = intent.getStringExtra(PARAM_NEW_ENCRYPTION_MODE);
            final String wpaPassPhrase = intent.getStringExtra(PARAM_NEW_WPA_PASSPHRASE);
            final String wpaKey = intent.getStringExtra(PARAM_NEW_WPA_KEY);
            final String enable = intent.getStringExtra(PARAM_NEW_ENABLE);
            final String enableGuest = intent.getStringExtra(INT_PARAM_NEW_GUEST_ENABLED);
            final String enableTime = intent.getStringExtra(PARAM_NEW_ENABLE_TIME);
            final String isSmartConnectionEnable = intent.getStringExtra(IS_SMART_CONNECTION_ENABLE);
            final int timeout = intent.getIntExtra(EXTRA_TIMEOUT, 6000);

            // Each test puts the constant first, so a null action falls through every branch
            // without a NullPointerException.
            if (ACTION_ACTION_ROUTER_SET_2G_WLAN.equals(action)) {
                requestSetWpaWlan2g(ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G_WLAN.equals(action)) {
                requestSetWpaWlan5g(ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G1_WLAN.equals(action)) {
                requestSetWpaWlan5g1(ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_60G_WLAN.equals(action)) {
                requestSetWpaWlan60g(ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_2G_WLAN.equals(action)) {
                requestEnableWlan2g(enable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G_WLAN.equals(action)) {
                requestEnableWlan5g(enable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G1_WLAN.equals(action)) {
                requestEnableWlan5g1(enable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_60G_WLAN.equals(action)) {
                requestEnableWlan60g(enable, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_GUEST_WLAN.equals(action)) {
                // Only the primary guest branch forwards enableTime. The 5G and 5G1 guest branches
                // below drop it.
                requestSetGuestWlan(ssid, encryptionMode, wpaKey, enableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN.equals(action)) {
                requestSetGuestWlan5g(ssid, encryptionMode, wpaKey, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN.equals(action)) {
                requestSetGuestWlan5g1(ssid, encryptionMode, wpaKey, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_GUEST_WLAN.equals(action)) {
                // The guest toggle branches read enableGuest, not enable. A value stored under
                // PARAM_NEW_ENABLE would arrive here as null.
                requestSetGuestEnabled(enableGuest, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G_GUEST_WLAN.equals(action)) {
                requestSetGuestEnabled5g(enableGuest, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_ENABLE_5G1_GUEST_WLAN.equals(action)) {
                requestSetGuestEnabled5g1(enableGuest, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_GUEST_WLAN_1.equals(action)) {
                // The Enabled2 branches forward the guest flag together with the guest network
                // fields and the schedule.
                requestSetGuestAccessEnabled2(enableGuest, ssid, encryptionMode, wpaKey, enableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G_GUEST_WLAN_1.equals(action)) {
                requestSetGuestAccess5gEnabled2(enableGuest, ssid, encryptionMode, wpaKey, enableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_5G1_GUEST_WLAN_1.equals(action)) {
                requestSetGuestAccess5g1Enabled2(enableGuest, ssid, encryptionMode, wpaKey, enableTime, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_2G_WLAN.equals(action)) {
                requestSetNoSecurityWlan2g(ssid, region, channel, wirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G_WLAN.equals(action)) {
                requestSetNoSecurityWlan5g(ssid, region, channel, wirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_5G1_WLAN.equals(action)) {
                requestSetNoSecurityWlan5g1(ssid, region, channel, wirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SET_NO_SECUTITY_60G_WLAN.equals(action)) {
                requestSetNoSecurityWlan60g(ssid, region, channel, wirelessMode, soapPort, timeout);
            } else if (ACTION_ACTION_ROUTER_SMART_CONNECTION_ENABLE.equals(action)) {
                // The method name must equal the text after '#' in requestAction, because both
                // name the same router operation.
                String methodName = "SetSmartConnectEnable";
                String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetSmartConnectEnable";
                String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_SMART_CONNECTION";
                // Only this branch reads isSmartConnectionEnable. It is null unless the Intent
                // came from setSmartConnectEnable.
                requestSetSmartConnectEnable(methodName, requestAction, responseAction, isSmartConnectionEnable, soapPort, timeout);
            } else if (ACTION_ACTION_IS_ROUTER_SMART_CONNECTION_ENABLE.equals(action)) {
                String methodName = "IsSmartConnectEnabled";
                String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#IsSmartConnectEnabled";
                // broadcastResponse compares against this exact string to decide whether to attach
                // the Smart Connect value. Changing it here alone stops the value from being
                // attached.
                String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_IS_SMART_CONNECTION";
                requestIsSmartConnectEnabled(methodName, requestAction, responseAction, soapPort, timeout);
            }
        }
    }

    private void requestSetNoSecurityWlan2g(String ssid, String region, String channel, String wirelessMode, int soapPort, int timeout) {
        String methodName = "SetWLANNoSecurity";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetWLANNoSecurity";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_2G_NO_SECURITY_WLAN";
        requestSetWlan5gConfig(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, soapPort, timeout);
    }

    private void requestSetNoSecurityWlan5g(String ssid, String region, String channel, String wirelessMode, int soapPort, int timeout) {
        String methodName = "Set5GWLANNoSecurity";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GWLANNoSecurity";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G__NO_SECURITYWLAN";
        requestSetWlan5gConfig(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, soapPort, timeout);
    }

    private void requestSetNoSecurityWlan5g1(String ssid, String region, String channel, String wirelessMode, int soapPort, int timeout) {
        String methodName = "Set5G1WLANNoSecurity";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1WLANNoSecurity";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G1__NO_SECURITYWLAN";
        requestSetWlan5gConfig(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, soapPort, timeout);
    }

    private void requestSetNoSecurityWlan60g(String ssid, String region, String channel, String wirelessMode, int soapPort, int timeout) {
        String methodName = "Set60GWLANNoSecurity";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set60GWLANNoSecurity";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_60G__NO_SECURITYWLAN";
        requestSetWlan5gConfig(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, soapPort, timeout);
    }

    /**
     * The WPA wrappers all go through requestSetWlanWpaPassphrase and differ only in the band part
     * of the method name and reply action, for example SetWLAN... for 2G and Set60GWLAN... for
     * 60G.
     */
    private void requestSetWpaWlan2g(String ssid, String region, String channel, String wirelessMode, String encryptionMode, String wpaPassPhrase, int soapPort, int timeout) {
        String methodName = "SetWLANWPAPSKByPassphrase";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetWLANWPAPSKByPassphrase";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_2G_WLAN";
        requestSetWlanWpaPassphrase(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
    }

    private void requestSetWpaWlan5g(String ssid, String region, String channel, String wirelessMode, String encryptionMode, String wpaPassPhrase, int soapPort, int timeout) {
        String methodName = "Set5GWLANWPAPSKByPassphrase";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GWLANWPAPSKByPassphrase";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G_WLAN";
        requestSetWlanWpaPassphrase(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
    }

    private void requestSetWpaWlan5g1(String ssid, String region, String channel, String wirelessMode, String encryptionMode, String wpaPassPhrase, int soapPort, int timeout) {
        String methodName = "Set5G1WLANWPAPSKByPassphrase";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1WLANWPAPSKByPassphrase";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G1_WLAN";
        requestSetWlanWpaPassphrase(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
    }

    private void requestSetWpaWlan60g(String ssid, String region, String channel, String wirelessMode, String encryptionMode, String wpaPassPhrase, int soapPort, int timeout) {
        String methodName = "Set60GWLANWPAPSKByPassphrase";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set60GWLANWPAPSKByPassphrase";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_60G_WLAN";
        requestSetWlanWpaPassphrase(methodName, requestAction, responseAction, ssid, region, channel, wirelessMode, encryptionMode, wpaPassPhrase, soapPort, timeout);
    }

    /**
     * The 2G enable call uses the bare name SetEnable, while the other bands insert the band into
     * the name, as in Set5GEnable.
     */
    private void requestEnableWlan2g(String enable, int soapPort, int timeout) {
        String methodName = "SetEnable";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetEnable";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_2G_WLAN";
        requestSetEnable(methodName, requestAction, responseAction, enable, soapPort, timeout);
    }

    private void requestEnableWlan5g(String enable, int soapPort, int timeout) {
        String methodName = "Set5GEnable";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GEnable";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_5G_WLAN";
        requestSetEnable(methodName, requestAction, responseAction, enable, soapPort, timeout);
    }

    private void requestEnableWlan5g1(String enable, int soapPort, int timeout) {
        String methodName = "Set5G1Enable";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1Enable";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_5G1_WLAN";
        requestSetEnable(methodName, requestAction, responseAction, enable, soapPort, timeout);
    }

    private void requestEnableWlan60g(String enable, int soapPort, int timeout) {
        String methodName = "Set60GEnable";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set60GEnable";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_ENABLE_60G_WLAN";
        requestSetEnable(methodName, requestAction, responseAction, enable, soapPort, timeout);
    }

    /**
     * The one guest network wrapper that passes the caller's schedule through to
     * requestSetWlanSecurityKey.
     */
    private void requestSetGuestWlan(String ssid, String encrpytionMode, String wpaKey, String enableTime, int soapPort, int timeout) {
        String methodName = "SetGuestAccessNetwork";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetGuestAccessNetwork";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_GUEST_WLAN";
        requestSetWlanSecurityKey(methodName, requestAction, responseAction, ssid, encrpytionMode, wpaKey, enableTime, soapPort, timeout);
    }

    private void requestSetGuestWlan5g(String ssid, String encrpytionMode, String wpaKey, int soapPort, int timeout) {
        String methodName = "Set5GGuestAccessNetwork";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GGuestAccessNetwork";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G_GUEST_WLAN";
        // Passes "" as enableTime, so requestSetWlanSecurityKey always leaves out Schedule for
        // this band.
        requestSetWlanSecurityKey(methodName, requestAction, responseAction, ssid, encrpytionMode, wpaKey, "", soapPort, timeout);
    }

    private void requestSetGuestWlan5g1(String ssid, String encrpytionMode, String wpaKey, int soapPort, int timeout) {
        String methodName = "Set5G1GuestAccessNetwork";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1GuestAccessNetwork";
        String responseAction = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_SET_5G1_GUEST_WLAN";
        // Passes "" for the same reason, so no Schedule is ever sent for 5G1.
        requestSetWlanSecurityKey(methodName, requestAction, responseAction, ssid, encrpytionMode, wpaKey, "", soapPort, timeout);
    }

    /**
     * The guest toggle wrappers share requestSetGuestAccessEnabled. Their reply actions use a
     * different prefix from the set-call replies, so receivers must register the exact string.
     */
    private void requestSetGuestEnabled(String guestEnabled, int soapPort, int timeout) {
        String methodName = "SetGuestAccessEnabled";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetGuestAccessEnabled";
        String responseAction = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_GUEST_WLAN";
        requestSetGuestAccessEnabled(methodName, requestAction, responseAction, guestEnabled, soapPort, timeout);

    }

    private void requestSetGuestEnabled5g(String guestEnabled, int soapPort, int timeout) {
        String methodName = "Set5GGuestAccessEnabled";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GGuestAccessEnabled";
        String responseAction = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN";
        requestSetGuestAccessEnabled(methodName, requestAction, responseAction, guestEnabled, soapPort, timeout);

    }

    private void requestSetGuestEnabled5g1(String guestEnabled, int soapPort, int timeout) {
        String methodName = "Set5G1GuestAccessEnabled";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1GuestAccessEnabled";
        String responseAction = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN";
        requestSetGuestAccessEnabled(methodName, requestAction, responseAction, guestEnabled, soapPort, timeout);
    }

    /**
     * The Enabled2 wrappers forward all guest fields to sendGuestAccessEnabled2 unchanged.
     */
    private void requestSetGuestAccessEnabled2(String guestEnabled, String ssid, String encryptionMode, String wpaKey, String enableTime, int soapPort, int timeout) {
        String methodName = "SetGuestAccessEnabled2";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#SetGuestAccessEnabled2";
        String responseAction = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_GUEST_WLAN_2";
        sendGuestAccessEnabled2(methodName, requestAction, responseAction, guestEnabled, ssid, encryptionMode, wpaKey, enableTime, soapPort, timeout);
    }

    private void requestSetGuestAccess5gEnabled2(String guestEnabled, String ssid, String encryptionMode, String wpaKey, String enableTime, int soapPort, int timeout) {
        String methodName = "Set5GGuestAccessEnabled2";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5GGuestAccessEnabled2";
        String responseAction = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_5G_GUEST_WLAN_2";
        sendGuestAccessEnabled2(methodName, requestAction, responseAction, guestEnabled, ssid, encryptionMode, wpaKey, enableTime, soapPort, timeout);

    }

    private void requestSetGuestAccess5g1Enabled2(String guestEnabled, String ssid, String encryptionMode, String wpaKey, String enableTime, int soapPort, int timeout) {
        String methodName = "Set5G1GuestAccessEnabled2";
        String requestAction = "urn:NETGEAR-ROUTER:service:WLANConfiguration:1#Set5G1GuestAccessEnabled2";
        String responseAction = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ROUTER_ROUTER_ENABLE_5G1_GUEST_WLAN_2";
        sendGuestAccessEnabled2(methodName, requestAction, responseAction, guestEnabled, ssid, encryptionMode, wpaKey, enableTime, soapPort, timeout);
    }


    /**
     * Shared builder for the four WPA passphrase calls. It adds six properties, then runs the
     * common call-and-broadcast tail.
     */
    private void requestSetWlanWpaPassphrase(final String methodName, final String requestAction, String responseAction,
                                             final String ssid, final String region, final String channel, final String wireless_mode,
                                             final String encryption_modes, final String wpa_passphrase, int soapPort, int timeout) {

        // Properties are written to the body in the order they are added below.
        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION,
                methodName);
        // Property which holds input parameters
        request.addProperty("NewSSID", ssid);
        request.addProperty("NewRegion", region);
        request.addProperty("NewChannel", channel);
        request.addProperty("NewWirelessMode", wireless_mode);
        request.addProperty("NewWPAEncryptionModes", encryption_modes);
        request.addProperty("NewWPAPassphrase", wpa_passphrase);
        // Common tail of every builder: wrap the request, call the router with the given
        // SOAPAction, port and timeout, then broadcast the result. broadcastResponse reads
        // responseCode without a check, so the result must carry one.
        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);
    }

    /**
     * Shared builder for the three guest network calls. It sends the SSID, the security mode as
     * NewSecurityMode and the key as NewKey1.
     */
    private void requestSetWlanSecurityKey(final String methodName, final String requestAction, final String responseAction,
                                           final String ssid, final String encryption_modes, final String wpa_key, final String enableTime, int soapPort, int timeout) {

        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION,
                methodName);
        request.addProperty("NewSSID", ssid);
        request.addProperty("NewSecurityMode", encryption_modes);
        request.addProperty("NewKey1", wpa_key);
        // Schedule is added only when it is neither null nor empty. For example, the "" from the
        // 5G guest wrappers leaves exactly three properties.
        if (enableTime != null && !enableTime.isEmpty()) {
            request.addProperty("Schedule", enableTime);
        }

        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);
    }

    private void requestSetWlan5gConfig(final String methodName, final String requestAction, String responseAction,
                                        final String ssid, final String region, final String channel, final String wireless_mode, int soapPort, int timeout) {

        // Prepare the SOAP request object
        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION,
                methodName);

        // Property which holds input parameters
        request.addProperty("NewSSID", ssid);
        request.addProperty("NewRegion", region);
        request.addProperty("NewChannel", channel);
        request.addProperty("NewWirelessMode", wireless_mode);

        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);
    }

    /**
     * Sends a single NewEnable property. It is shared by the four band enable wrappers.
     */
    private void requestSetEnable(final String methodName, final String requestAction, String responseAction, final String enable, int soapPort, int timeout) {

        // Prepare the SOAP request object
        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION,
                methodName);
        request.addProperty("NewEnable", enable);

        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);
    }

    /**
     * Sends a single NewGuestAccessEnabled property. It is shared by the three guest toggle
     * wrappers.
     */
    private void requestSetGuestAccessEnabled(final String methodName, final String requestAction, String responseAction, final String guestEnabled, int soapPort, int timeout) {
        // Prepare the SOAP request object
        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION,
                methodName);
        // Property which holds input parameters
        request.addProperty("NewGuestAccessEnabled", guestEnabled);

        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);
    }

    /**
     * Same body as requestSetWlanSecurityKey, with NewGuestAccessEnabled added first and the same
     * optional Schedule rule.
     */
    private void sendGuestAccessEnabled2(final String methodName, final String requestAction, String responseAction,
                                         final String guestEnabled, final String ssid, final String encryptionMode, final String wpaKey, final String enableTime, int soapPort, int timeout) {
        // Prepare the SOAP request object
        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION,
                methodName);
        // Property which holds input parameters
        request.addProperty("NewGuestAccessEnabled", guestEnabled);
        request.addProperty("NewSSID", ssid);
        request.addProperty("NewSecurityMode", encryptionMode);
        request.addProperty("NewKey1", wpaKey);
        if (enableTime != null && !enableTime.isEmpty()) {
            request.addProperty("Schedule", enableTime);
        }

        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);

    }


    private void requestSetSmartConnectEnable(final String methodName, final String requestAction, String responseAction,
                                              final String isSmartConnectionEnable, int soapPort, int timeout) {

        // Prepare the SOAP request object
        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION, methodName);
        // Writes the flag under smartConnectEnableName. The reply to the query path is parsed with
        // smartConnectEnableKey, which holds the same text.
        request.addProperty(smartConnectEnableName, isSmartConnectionEnable);

        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);
    }

    /**
     * Sends a request with no properties. The enabled state comes back in the response body and is
     * extracted in broadcastResponse.
     */
    private void requestIsSmartConnectEnabled(final String methodName, final String requestAction, String responseAction, int soapPort, int timeout) {

        // Prepare the SOAP request object
        SoapObject request = new SoapObject(SERVICE_WLAN_CONFIGURATION, methodName);
        SoapSerializationEnvelope envolpe = getSerializationWithSessionId(request);
        SoapResponse retriveRsponse = callAndReturnResults(requestAction, envolpe, soapPort, timeout);
        broadcastResponse(retriveRsponse, responseAction);
    }


    /**
     * Turns one SoapResponse into one broadcast on the given action, so every completed request
     * produces exactly one reply Intent.
     */
    private void broadcastResponse(SoapResponse result, String action) {

        // A response code of "001" or "1" forces success to true. Any other code leaves whatever success
        // value the returned SoapResponse already carries. The result and its responseCode are
        // read without a null check, so callers must always pass a response that has a code.
        if (result.responseCode.equals("001") || result.responseCode.equals("1")) {
            result.success = true;
        }
        // The broadcast has no component, so any receiver registered for this action and the
        // default category can get it.
        final Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // For example, code "1" sends true even if the response had success false, while any other
        // code, such as "002", sends the success value the response already had.
        intent.putExtra(EXTRA_RESPONSE_ROUTER_SET_WLAN_SUCCESS, result.success);
        intent.putExtra("RESPONSE_CODE", result.responseCode);

        // The check uses responseObject, but the value is read from responseBody. The action
        // literal must match the responseAction chosen for IsSmartConnectEnabled in
        // onHandleIntent.
        if (result.responseObject != null && action.equals("com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_IS_SMART_CONNECTION")) {
            String val = SoapResponseParser.getPropertyValue(result.responseBody, smartConnectEnableKey);
            intent.putExtra(EXTRA_RESULT_PARAM_NEW_SMART_CONNECT_ENABLE_NAME_VALUE, val);
        }
        // Sent from this service's context once all extras are set. Receivers read the success
        // flag, "RESPONSE_CODE" and, for the query, the parsed value.
        sendBroadcast(intent);
    }

}
