/*
 * Sends LTE and SIM settings to a router over SOAP from an Android service, then broadcasts each
 * result back to the app. Each static startAction method packs its arguments into an Intent with
 * one ACTION_ string, plus a SOAP port and timeout, and hands it to ActivityUtils.startService
 * along with a receiver. onHandleIntent reads the same extra keys back and passes them to the
 * matching handleAction method. That method builds a SoapObject under one shared namespace, wraps
 * it with getSerializationWithSessionId and sends it with callAndReturnResults.
 * dispatchLteResponseIntent then broadcasts the outcome under the paired RESPONSE_ action, so the
 * extra keys used by the start and handle sides must stay identical.
 */
package com.torvilor.netgearup.core.service.routersoap.lte;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.lte.ApnSetting;
import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * This provides functionality for calling soap API's corresponding SoapService.
 *
 * Startable intents
 * <pre><ul>
 *     <li>{@link #startActionEnterSimPin} - Sets sim pin</li>
 *     <li>{@link #startActionEnterSimPuk} - Sets sim puk</li>
 *     <li>{@link #startActionSetApnSetting} - Sets APN settings</li>
 *     <li>{@link #startActionChangeSimPin} - Changes sim pin</li>
 *     <li>{@link #startActionSetSimPinMode} - Sets sim pin mode</li>
 *     <li>{@link #startActionSetBandRegion} - Sets Band region</li>
 *     <li>{@link #startActionSetConnectionType} - Sets connection type</li>
 *     <li>{@link #startActionSetNetworkMode} - Sets network mode</li>
 *     <li>{@link #startActionSetNetworkProvider} - Sets network provider</li>
 * </ul></pre>
 */
@SuppressWarnings("JavadocReference")
public class LteSetSoapService extends RouterBaseSoapService {
    /**
     * Used as the log tag for every NtgrLogger call in this class.
     */
    public static final String CLASS_NAME = "LteSetSoapService";

    /**
     * Each start method sets exactly one of these nine actions, and onHandleIntent switches on the
     * same strings. A new operation needs a constant here, a start method and a case there.
     */
    public static final String ACTION_ENTER_SIM_PIN = "com.torvilor.netgearup.core.service.action.ACTION_ENTER_SIM_PIN";
    public static final String ACTION_ENTER_SIM_PUK = "com.torvilor.netgearup.core.service.action.ACTION_ENTER_SIM_PUK";
    public static final String ACTION_SET_APN_SETTING = "com.torvilor.netgearup.core.service.action.ACTION_SET_APN_SETTING";
    public static final String ACTION_CHANGE_PIN_CODE = "com.torvilor.netgearup.core.service.action.ACTION_CHANGE_PIN_CODE";
    public static final String ACTION_SET_SIM_PIN_MODE = "com.torvilor.netgearup.core.service.action.ACTION_SET_SIM_PIN_MODE";
    public static final String ACTION_SET_BAND_REGION = "com.torvilor.netgearup.core.service.action.ACTION_SET_BAND_REGION";
    public static final String ACTION_SET_CONNECTION_TYPE = "com.torvilor.netgearup.core.service.action.ACTION_SET_CONNECTION_TYPE";
    public static final String ACTION_SET_NETWORK_MODE = "com.torvilor.netgearup.core.service.action.ACTION_SET_NETWORK_MODE";
    public static final String ACTION_SET_NETWORK_PROVIDER = "com.torvilor.netgearup.core.service.action.ACTION_SET_NETWORK_PROVIDER";

    /**
     * These names serve twice: as Intent extra keys between the start methods and onHandleIntent,
     * and as SOAP property names inside the request body. Renaming one changes both the extra key
     * and what the router receives.
     */
    public static final String PARAM_NEW_PIN_CODE = "NewPINCode";
    /**
     * Has the same string value as PARAM_NEW_PIN_CODE, so an extra stored under either key is read
     * back by the other.
     */
    public static final String PARAM_NEW_PIN_CODE_FOR_PUK = "NewPINCode";
    public static final String PARAM_NEW_PUK_CODE = "NewPUKCode";
    public static final String PARAM_OLD_PIN_CODE = "OldPINCode";
    public static final String PARAM_NEW_APN_SETTING = "NewAPNSetting";
    public static final String PARAM_NEW_PIN_MODE = "NewPINMode";
    public static final String PARAM_NEW_BAND_REGION = "NewBandRegion";
    public static final String PARAM_NEW_WAN_ACCESS_TYPE = "NewWANAccessType";
    public static final String PARAM_NEW_MODE = "NewMode";
    public static final String PARAM_NEW_PLMN = "NewPlmn";
    public static final String PARAM_NEW_ACT = "NewAct";

    /**
     * Each name is used as the SoapObject method name and as the suffix of the matching
     * SOAP_ACTION_ value.
     */
    public static final String SOAP_METHOD_NAME_ENTER_SIM_PIN = "EnterSIMPIN";
    public static final String SOAP_METHOD_NAME_ENTER_SIM_PUK = "EnterSIMPUK";
    public static final String SOAP_METHOD_NAME_SET_APN_SETTING = "SetAPNSetting";
    public static final String SOAP_METHOD_NAME_CHANGE_PIN_CODE = "ChangePINCode";
    public static final String SOAP_METHOD_NAME_SET_SIM_PIN_MODE = "SetSIMPINMode";
    public static final String SOAP_METHOD_NAME_SET_BAND_REGION = "SetBandRegion";
    public static final String SOAP_METHOD_NAME_SET_CONNECTION_TYPE = "SetConnectionType";
    public static final String SOAP_METHOD_NAME_SET_NETWORK_MODE = "SetNetworkMode";
    public static final String SOAP_METHOD_NAME_SET_NETWORK_PROVIDER = "SetNetworkProvider";

    /**
     * Every request in this class is built in this one namespace, and every SOAP action string is
     * derived from it.
     */
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:WAN3GinterfaceConfig:1";

    /**
     * Each action is the namespace, then "#", then the method name. For example, EnterSIMPIN gives
     * the namespace string ending in ":1#EnterSIMPIN", which callAndReturnResults receives as the
     * action.
     */
    public static final String SOAP_ACTION_ENTER_SIM_PIN = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_ENTER_SIM_PIN;
    public static final String SOAP_ACTION_ENTER_SIM_PUK = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_ENTER_SIM_PUK;
    public static final String SOAP_ACTION_SET_APN_SETTING = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_APN_SETTING;
    public static final String SOAP_ACTION_SET_CONNECTION_TYPE = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_CONNECTION_TYPE;
    public static final String SOAP_ACTION_SET_NETWORK_MODE = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_NETWORK_MODE;
    public static final String SOAP_ACTION_SET_NETWORK_PROVIDER = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_NETWORK_PROVIDER;
    public static final String SOAP_ACTION_SET_BAND_REGION = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_BAND_REGION;
    public static final String SOAP_ACTION_CHANGE_PIN_CODE = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_CHANGE_PIN_CODE;
    public static final String SOAP_ACTION_SET_SIM_PIN_MODE = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_SIM_PIN_MODE;

    /**
     * Broadcast actions sent by dispatchLteResponseIntent, one per operation. Receivers must
     * register for these exact strings, and the dispatch switch selects its extra handling by
     * them.
     */
    public static final String RESPONSE_CHANGE_PIN_CODE = "com.dragonflow.android.orbi.core.service.RESPONSE_CHANGE_PIN_CODE";
    public static final String RESPONSE_SET_SIM_PIN_MODE = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_SIM_PIN_MODE";
    public static final String RESPONSE_ENTER_SIM_PUK = "com.dragonflow.android.orbi.core.service.RESPONSE_ENTER_SIM_PUK";
    public static final String RESPONSE_ENTER_SIM_PIN = "com.dragonflow.android.orbi.core.service.RESPONSE_ENTER_SIM_PIN";
    public static final String RESPONSE_SET_APN_SETTING = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_APN_SETTING";
    public static final String RESPONSE_SET_CONNECTION_TYPE = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_CONNECTION_TYPE";
    public static final String RESPONSE_SET_BAND_REGION = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_BAND_REGION";
    public static final String RESPONSE_SET_NETWORK_MODE = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_NETWORK_MODE";
    public static final String RESPONSE_SET_NETWORK_PROVIDER = "com.dragonflow.android.orbi.core.service.RESPONSE_SET_NETWORK_PROVIDER";

    // parameter name from the soap response
    public static final String REMAINING_RETRY = "RemainingRetry";

    /**
     * Extras placed on the result broadcast. Success and response code are always present, while
     * the remaining-retries count appears only for certain SIM PIN/PUK outcomes.
     */
    public static final String EXTRA_REMAINING_RETRIES = "com.torvilor.netgearup.core.service.EXTRA_REMAINING_RETRIES";
    public static final String EXTRA_LTE_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_LTE_SUCCESS";
    public static final String EXTRA_LTE_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_LTE_RESPONSE_CODE";

    /**
     * The platform creates services through a no-argument constructor, so this constructor must
     * stay public and parameterless.
     */
    public LteSetSoapService() {
        super("LteSetSoapService");
    }

    /**
     * Start a service to enter sim pin.
     */
    public static void startActionEnterSimPin(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String secret, int soapPort, int timeout) {
        // Explicit intent aimed at this class, so onHandleIntent receives it. The PIN travels
        // under the NewPINCode extra key.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_ENTER_SIM_PIN);
        intent.putExtra(PARAM_NEW_PIN_CODE, secret);
        // These two literal keys must match character for character the keys read in
        // onHandleIntent. The port key contains "routersoap" and the timeout key does not, so copy
        // them exactly rather than retyping.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // The call returns at once; the outcome arrives later as a broadcast with the
        // RESPONSE_ENTER_SIM_PIN action.
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to enter sim puk.
     */
    public static void startActionEnterSimPuk(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String pin, @NonNull String puk, int soapPort, int timeout) {
        // The new PIN and the PUK go under separate keys, and both are read back in the
        // ENTER_SIM_PUK case.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_ENTER_SIM_PUK);
        intent.putExtra(PARAM_NEW_PIN_CODE, pin);
        intent.putExtra(PARAM_NEW_PUK_CODE, puk);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to set apn settings.
     */
    public static void startActionSetApnSetting(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull ApnSetting apnSettings,
                                                int soapPort, int timeout) {
        // Carries the whole ApnSetting object as one extra, which onHandleIntent reads back with
        // getParcelableExtra.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_SET_APN_SETTING);
        intent.putExtra(PARAM_NEW_APN_SETTING, apnSettings);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to change sim pin.
     */
    public static void startActionChangeSimPin(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String oldPin, @NonNull String newPin,
                                               int soapPort, int timeout) {
        // The old and new PINs are stored under distinct keys so the change-PIN request can send
        // both.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_CHANGE_PIN_CODE);
        intent.putExtra(PARAM_OLD_PIN_CODE, oldPin);
        intent.putExtra(PARAM_NEW_PIN_CODE, newPin);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to set sim pin mode.
     */
    public static void startActionSetSimPinMode(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String pinMode, @NonNull String secret,
                                                int soapPort, int timeout) {
        // The pin mode travels with the current PIN, which is stored under the same NewPINCode key
        // the other PIN operations use.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_SET_SIM_PIN_MODE);
        intent.putExtra(PARAM_NEW_PIN_MODE, pinMode);
        intent.putExtra(PARAM_NEW_PIN_CODE, secret);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to set band region.
     */
    public static void startActionSetBandRegion(@NonNull Context context, @NonNull BroadcastReceiver receiver, int bandRegion, int soapPort, int timeout) {
        // The band region is stored as an int. If it is absent, onHandleIntent falls back to 1.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_SET_BAND_REGION);
        intent.putExtra(PARAM_NEW_BAND_REGION, bandRegion);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to set connection type.
     */
    public static void startActionSetConnectionType(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String accessType, int soapPort,
            int timeout) {
        // The access type string is passed through unchanged to the SetConnectionType request.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_SET_CONNECTION_TYPE);
        intent.putExtra(PARAM_NEW_WAN_ACCESS_TYPE, accessType);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to set network mode.
     *
     * @param mode selected network mode as String
     */
    public static void startActionSetNetworkMode(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String mode, int soapPort, int timeout) {
        // The mode is carried as a String but is parsed with Integer.parseInt before sending, so
        // it must hold a decimal integer such as "2". Otherwise the handler throws
        // NumberFormatException.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_SET_NETWORK_MODE);
        intent.putExtra(PARAM_NEW_MODE, mode);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Start a service to set network provider.
     */
    public static void startActionSetNetworkProvider(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String newPlmn, @NonNull String newAct,
                                                     int soapPort, int timeout) {
        // Both values are strings here; newAct is later parsed as an integer, so it must be
        // numeric, while newPlmn is sent as given.
        Intent intent = new Intent(context, LteSetSoapService.class);
        intent.setAction(ACTION_SET_NETWORK_PROVIDER);
        intent.putExtra(PARAM_NEW_PLMN, newPlmn);
        intent.putExtra(PARAM_NEW_ACT, newAct);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Runs once per started intent and turns the intent back into a handleAction call with the
     * port, timeout and operation arguments.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent is ignored and nothing is broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            // When the caller omitted them, the port defaults to 80 and the timeout to 6000. The
            // start methods here always supply both.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

            // A switch on a String needs a non-null action, or it throws NullPointerException. An
            // action that matches no case does nothing and sends no broadcast.
            switch (action) {
                case ACTION_ENTER_SIM_PIN:
                    final String secret = intent.getStringExtra(PARAM_NEW_PIN_CODE);
                    handleActionEnterSIMPIN(soapPort, timeout, secret);
                    break;

                case ACTION_ENTER_SIM_PUK:
                    final String pin = intent.getStringExtra(PARAM_NEW_PIN_CODE);
                    final String puk = intent.getStringExtra(PARAM_NEW_PUK_CODE);
                    handleActionEnterSIMPUK(soapPort, timeout, pin, puk);
                    break;

                case ACTION_SET_APN_SETTING:
                    // Returns null if the extra is missing. The handler calls getters on the
                    // result, so the start method must have supplied it.
                    final ApnSetting apnSetting = intent.getParcelableExtra(PARAM_NEW_APN_SETTING);
                    handleActionSetApnSetting(soapPort, timeout, apnSetting);
                    break;
                case ACTION_CHANGE_PIN_CODE:
                    final String oldPin = intent.getStringExtra(PARAM_OLD_PIN_CODE);
                    final String newPin = intent.getStringExtra(PARAM_NEW_PIN_CODE);
                    handleActionChangePinCode(soapPort, timeout, oldPin, newPin);
                    break;

                case ACTION_SET_SIM_PIN_MODE:
                    final String pinMode = intent.getStringExtra(PARAM_NEW_PIN_MODE);
                    final String pinCode = intent.getStringExtra(PARAM_NEW_PIN_CODE);
                    handleActionSetSimPinMode(soapPort, timeout, pinMode, pinCode);
                    break;

                case ACTION_SET_BAND_REGION:
                    // Defaults to 1 when the intent carries no band region extra.
                    final int bnad_region = intent.getIntExtra(PARAM_NEW_BAND_REGION, 1);
                    handleActionSetBandRegion(soapPort, timeout, bnad_region);
                    break;

                case ACTION_SET_CONNECTION_TYPE:
                    final String accessType = intent.getStringExtra(PARAM_NEW_WAN_ACCESS_TYPE);
                    handleActionSetConnectionType(soapPort, timeout, accessType);
                    break;

                case ACTION_SET_NETWORK_MODE:
                    final String newMode = intent.getStringExtra(PARAM_NEW_MODE);
                    handleActionSetNetworkMode(soapPort, timeout, newMode);

                    break;
                case ACTION_SET_NETWORK_PROVIDER:
                    final String plmn = intent.getStringExtra(PARAM_NEW_PLMN);
                    final String act = intent.getStringExtra(PARAM_NEW_ACT);
                    // The plmn and act values read here feed the SetNetworkProvider request built
                    // by handleActionSetNetworkProviderList.
                    handleActionSetNetworkProviderList(soapPort, timeout, plmn, act);
                    break;
            }
        }
    }

    /**
     * @param soapPort  router soap port
     * @param timeout   call timeout
     * @param newSIMPIN SIM PIN
     * @link #RESPONSE_ENTER_SIM_PIN Broadcast event will raise after API is called
     */
    public final void handleActionEnterSIMPIN(int soapPort, int timeout, String newSIMPIN) {
        // Builds the EnterSIMPIN request with the PIN as its only property.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_ENTER_SIM_PIN);
        request.addProperty(PARAM_NEW_PIN_CODE, newSIMPIN);

        // The base class's getSerializationWithSessionId wraps the request in the envelope that is
        // actually sent.
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // The PIN, PUK, change-PIN and PIN-mode calls pass a fifth argument of 1. The APN, band,
        // connection, mode and provider calls use the four-argument form.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_ENTER_SIM_PIN, envelope, soapPort, timeout, 1);
        // Logs only the fixed text "SoapResult", not the response contents.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // Every handler ends here, so each call produces exactly one broadcast with its own
        // RESPONSE_ action.
        dispatchLteResponseIntent(response, RESPONSE_ENTER_SIM_PIN);
    }

    /**
     * @param soapPort  router soap port
     * @param timeout   call timeout
     * @param newSIMPIN SIM PIN
     * @param newSIMPUK SIM PUK
     * @link #RESPONSE_ENTER_SIM_PUK Broadcast event will raise after API is called
     */
    public final void handleActionEnterSIMPUK(int soapPort, int timeout, String newSIMPIN, String newSIMPUK) {
        // The PUK request carries the new PIN first and then the PUK, in the order they are added.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_ENTER_SIM_PUK);
        request.addProperty(PARAM_NEW_PIN_CODE, newSIMPIN);
        request.addProperty(PARAM_NEW_PUK_CODE, newSIMPUK);

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // Uses the same five-argument call form as the PIN entry request.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_ENTER_SIM_PUK, envelope, soapPort, timeout, 1);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // The RESPONSE_ENTER_SIM_PUK action makes the dispatcher attach the retry count for codes
        // 902, 0 and 000.
        dispatchLteResponseIntent(response, RESPONSE_ENTER_SIM_PUK);

    }

    /**
     * @param soapPort       router soap port
     * @param timeout        call timeout
     * @param newapnSettings ApnSetting class
     * @link #RESPONSE_SET_APN_SETTING Broadcast event will raise after API is called
     */
    public final void handleActionSetApnSetting(int soapPort, int timeout, @NonNull ApnSetting newapnSettings) {
        // The APN property names below are string literals rather than class constants.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_APN_SETTING);

        // A SoapObject serializes properties in the order added, so this sequence fixes the
        // element order the router sees. Each value comes from one ApnSetting getter.
        request.addProperty("ApnName", newapnSettings.getApnName());
        request.addProperty("Username", newapnSettings.getUsername());
        request.addProperty("Password", newapnSettings.getPassword());
        request.addProperty("Authtype", newapnSettings.getAuthtype());
        request.addProperty("Type", newapnSettings.getType());
        request.addProperty("Pdproamingtype", newapnSettings.getPdproamingtype());

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // Unlike the PIN calls, this uses the four-argument callAndReturnResults.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_SET_APN_SETTING, envelope, soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // For RESPONSE_SET_APN_SETTING the broadcast carries only the success flag and response
        // code.
        dispatchLteResponseIntent(response, RESPONSE_SET_APN_SETTING);
    }

    /**
     * @param soapPort router soap port
     * @param timeout  call timeout
     * @param oldPin   old SIM PIN before changing
     * @param newPin   new SIM PIN after changing
     * @link #RESPONSE_CHANGE_PIN_CODE Broadcast event will raise after API is called
     */
    public final void handleActionChangePinCode(int soapPort, int timeout, String oldPin, String newPin) {
        // The old PIN is added before the new PIN, and both use the same property names as the
        // intent extras.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_CHANGE_PIN_CODE);
        request.addProperty(PARAM_OLD_PIN_CODE, oldPin);
        request.addProperty(PARAM_NEW_PIN_CODE, newPin);

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // Any 901 response code here makes the dispatcher add the remaining retries; other codes
        // add nothing extra.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_CHANGE_PIN_CODE, envelope, soapPort, timeout, 1);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(response, RESPONSE_CHANGE_PIN_CODE);
    }

    /**
     * @param soapPort router soap port
     * @param timeout  call timeout
     * @param pinMode  new pin mode
     * @param pinCode  SIM PIN
     * @link #RESPONSE_SET_SIM_PIN_MODE Broadcast event will raise after API is called
     */
    public final void handleActionSetSimPinMode(int soapPort, int timeout,
                                           String pinMode, String pinCode) {
        // Sends the requested mode together with the PIN, in that order.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_SIM_PIN_MODE);
        request.addProperty(PARAM_NEW_PIN_MODE, pinMode);
        request.addProperty(PARAM_NEW_PIN_CODE, pinCode);

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        SoapResponse response = callAndReturnResults(SOAP_ACTION_SET_SIM_PIN_MODE, envelope, soapPort, timeout, 1);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // Shares the 901-only retry handling with the change-PIN response.
        dispatchLteResponseIntent(response, RESPONSE_SET_SIM_PIN_MODE);
    }

    /**
     * @param soapPort      router soap port
     * @param timeout       call timeout
     * @param newBandRegion new BandRegion
     * @link #RESPONSE_SET_BAND_REGION Broadcast event will raise after API is called
     */
    public final void handleActionSetBandRegion(int soapPort, int timeout, int newBandRegion) {
        // Builds the SetBandRegion request.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_BAND_REGION);
        // The int is sent as text, so a band region of 3 becomes the property value "3".
        request.addProperty(PARAM_NEW_BAND_REGION, String.valueOf(newBandRegion));

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // Four-argument call, like the other non-SIM settings.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_SET_BAND_REGION, envelope, soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(response, RESPONSE_SET_BAND_REGION);
    }

    /**
     * @param soapPort       router soap port
     * @param timeout        call timeout
     * @param connectionType access type of providers modem
     * @link #RESPONSE_SET_CONNECTION_TYPE Broadcast event will raise after API is called
     */
    public final void handleActionSetConnectionType(int soapPort, int timeout, String connectionType) {
        // The access type string from the intent goes straight into NewWANAccessType.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_CONNECTION_TYPE);
        request.addProperty(PARAM_NEW_WAN_ACCESS_TYPE, connectionType);

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // Uses the four-argument call form, like the other settings that do not involve a PIN.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_SET_CONNECTION_TYPE, envelope, soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(response, RESPONSE_SET_CONNECTION_TYPE);
    }

    /**
     * @param soapPort router soap port
     * @param timeout  call timeout
     * @param mode     network mode, sent as an integer
     */
    public final void handleActionSetNetworkMode(int soapPort, int timeout, @NonNull String mode) {
        // Builds the SetNetworkMode request.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_NETWORK_MODE);
        // Unlike the band region, the mode is sent as an integer. A mode of "2" becomes 2, and a
        // non-numeric mode throws NumberFormatException before any call is made.
        request.addProperty(PARAM_NEW_MODE, Integer.parseInt(mode));

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // The mode request uses the four-argument call form.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_SET_NETWORK_MODE, envelope, soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(response, RESPONSE_SET_NETWORK_MODE);
    }

    /**
     * @param soapPort router soap port
     * @param timeout  call timeout
     * @param newPlmn  PLMN
     * @param act      Access Technology, sent as an integer
     */
    public final void handleActionSetNetworkProviderList(int soapPort, int timeout, String newPlmn, @NonNull String act) {
        // Builds the SetNetworkProvider request.
        final SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_NETWORK_PROVIDER);
        // The PLMN is sent as the same string it arrived as.
        request.addProperty(PARAM_NEW_PLMN, newPlmn);
        // The access technology is converted to an integer, so "7" is sent as 7. A non-numeric
        // value throws before the request is sent.
        request.addProperty(PARAM_NEW_ACT, Integer.parseInt(act));

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);

        // The provider request also uses the four-argument call form.
        SoapResponse response = callAndReturnResults(SOAP_ACTION_SET_NETWORK_PROVIDER, envelope, soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchLteResponseIntent(response, RESPONSE_SET_NETWORK_PROVIDER);
    }


    //-----------------------------------------------------------
    // Private internal helper methods
    //-----------------------------------------------------------

    /**
     * Sends a response intent containing the response from the called API.  It is up to the caller
     * register a broadcast receiver to handle the responses.  The intent will always included
     * {@link #EXTRA_LTE_SUCCESS} and {@link #EXTRA_LTE_RESPONSE_CODE}
     * as the intent's extra.  For the SIM PIN/PUK responses with a matching response code another
     * intent extra {@link #EXTRA_REMAINING_RETRIES} will be included.
     *
     * @param soapResponse the response from the soap response.
     * @param responseIntent intent to broadcast's action.
     */
    private void dispatchLteResponseIntent(@NonNull SoapResponse soapResponse, @NonNull String responseIntent) {
        // A new intent is built for each response, with no target component, so it reaches any
        // receiver registered for the action.
        final Intent intent;
        intent = new Intent();
        intent.setAction(responseIntent);
        // Adds the default category, so a receiver's filter must include that category as well as
        // the action in order to match.
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // These two extras are set for every response, whatever the outcome, before any
        // operation-specific extras.
        intent.putExtra(EXTRA_LTE_SUCCESS, soapResponse.success);
        intent.putExtra(EXTRA_LTE_RESPONSE_CODE, soapResponse.responseCode);

        // Retry counts are read from the response body only when one exists. With no SOAP object,
        // the broadcast carries just the two base extras.
        if (soapResponse.soapObject != null) {
            switch (responseIntent) {
                case RESPONSE_ENTER_SIM_PIN:
                    // For PIN entry, the retries are attached on 901 and on both forms of success,
                    // "0" and "000". For example, a 901 response whose body holds RemainingRetry
                    // sends that value as a string extra.
                    if (soapResponse.responseCode.equals("901") ||
                            soapResponse.responseCode.equals("0") ||
                            soapResponse.responseCode.equals("000")) {
                        // 901 invalid pin / success
                        intent.putExtra(EXTRA_REMAINING_RETRIES, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, REMAINING_RETRY));
                    }
                    break;

                // The change-PIN and PIN-mode responses share one branch and attach retries only
                // on 901, not on success.
                case RESPONSE_CHANGE_PIN_CODE:
                case RESPONSE_SET_SIM_PIN_MODE:
                    if (soapResponse.responseCode.equals("901")) {
                        // 901 invalid pin
                        intent.putExtra(EXTRA_REMAINING_RETRIES, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, REMAINING_RETRY));
                    }
                    break;

                // For PUK entry, code 902 takes the place of 901, and the two success codes are
                // accepted as before.
                case RESPONSE_ENTER_SIM_PUK:
                    if (soapResponse.responseCode.equals("902") ||
                            soapResponse.responseCode.equals("0") ||
                            soapResponse.responseCode.equals("000")) {
                        // 902 invalid puk / success
                        intent.putExtra(EXTRA_REMAINING_RETRIES, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, REMAINING_RETRY));
                    }
                    break;

                // These five settings responses add nothing beyond the success and response-code
                // extras.
                case RESPONSE_SET_APN_SETTING:
                    break;

                case RESPONSE_SET_BAND_REGION:
                    break;

                case RESPONSE_SET_CONNECTION_TYPE:
                    break;

                case RESPONSE_SET_NETWORK_MODE:
                    break;

                case RESPONSE_SET_NETWORK_PROVIDER:
                    break;

                // Every handler here passes one of the nine listed actions, so this log appears
                // only if a new response action reaches this method without its own case.
                default:
                    NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent: default case called, no action available.");
            }

        }
        // Sent through the service's own Context. The base extras are always present, and the
        // retries extra appears only where a case above added it.
        sendBroadcast(intent);
    }

}
