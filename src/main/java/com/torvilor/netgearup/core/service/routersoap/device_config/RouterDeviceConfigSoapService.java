/*
 * Turns requests from the app's screens into SOAP calls on a router's DeviceConfig service and
 * reports each outcome as a broadcast. A static start helper packs its arguments into an Intent
 * whose action names the operation, then hands it to ActivityUtils.startService with the caller's
 * receiver. onHandleIntent reads that action, pulls the same extras back out and calls the
 * matching handle method. Each handler builds a SoapObject, wraps it with
 * getSerializationWithSessionId, sends it through callAndReturnResults and passes the SoapResponse
 * to a dispatch method, which broadcasts a response action with the success flag and, for some
 * operations, data read from the reply.
 */
package com.torvilor.netgearup.core.service.routersoap.device_config;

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
 * Router SOAP service to configure the router's or satellite's device settings.
 * Helper methods are used to start this service, supplying any necessary parameters.
 * Dispatches a response intent to the original receiving class with success status and any required response data.
 * Device Config Soap Service has two functions -
 * 1. "configure the device" starts the configuration session.
 * 2. "finish configure the device" we finish Config in the default case. And WANHandler in case of intent is from the speed test screen.
 */
public class RouterDeviceConfigSoapService extends RouterBaseSoapService {

    // Class and Action names used for this service and the service that calls this service
    public static final String CLASS_NAME = RouterDeviceConfigSoapService.class.getSimpleName();
    /**
     * Passed as the extra argument of the five-argument callAndReturnResults call in
     * handleActionConfigFinished. The other handlers use the four-argument form, except the admin
     * password update, which passes 3.
     */
    public static final int CONFIG_FINISHED_ATTEMPT_LIMIT = 1;
    /**
     * Every SoapObject in this class is built in this namespace, and every SOAP_ACTION_ constant
     * is this namespace plus "#" plus a method name. For example, SOAP_ACTION_REBOOT is the
     * namespace followed by "#Reboot". Keep the part after "#" equal to the matching
     * SOAP_METHOD_NAME_ value.
     */
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";
    /**
     * Request actions are matched with equals in onHandleIntent's if-else chain, and each start
     * helper sets exactly one of them. They must stay distinct: two equal strings would send the
     * later action to the earlier branch.
     */
    public static final String ACTION_DEVICE_CONFIG_STARTED = "com.torvilor.netgearup.core.service.action.RouterDeviceConfigSoapServiceConfigStart";

    public static final String ACTION_DEVICE_CONFIG_FINISHED = "com.torvilor.netgearup.core.service.action.RouterDeviceGetInfoSoapService";
    public static final String ACTION_DEVICE_REBOOT_STARTED = "com.torvilor.netgearup.core.service.action.RouterReboot";
    public static final String ACTION_ACTION_UPDATE_ADMIN_PASSWORD =
            "com.torvilor.netgearup.core.service.action.ACTION_ACTION_UPDATE_ADMIN_PASSWORD";
    public static final String ACTION_GET_BLOCK_DEVICE_ENABLED = "com.torvilor.netgearup.core.service.action.ACTION_GET_BLOCK_DEVICE_ENABLED";
    public static final String ACTION_SET_BLOCK_DEVICE_ENABLED = "com.torvilor.netgearup.core.service.action.ACTION_SET_BLOCK_DEVICE_ENABLED";
    public static final String ACTION_SET_BLOCK_DEVICE_MAC = "com.torvilor.netgearup.core.service.action.ACTION_SET_BLOCK_DEVICE_MAC";
    public static final String ACTION_ACTION_ROUTER_ENABLE_TRAFFIC_METER = "com.torvilor.netgearup.core.service.action" +
            ".ACTION_ACTION_ROUTER_ENABLE_TRAFFIC_METER";
    public static final String ACTION_ACTION_ROUTER_SET_TRAFFIC_METER_OPTIONS = "com.torvilor.netgearup.core.service.action" +
            ".ACTION_ACTION_ROUTER_SET_TRAFFIC_METER_OPTIONS";
    /**
     * Response actions are set on the broadcast intents built by the dispatch methods. A caller's
     * receiver must filter on these exact strings, which use a different prefix from the request
     * actions above.
     */
    public static final String RESPONSE_ACTION_DEVICE_CONFIG_STARTED =
            "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_CONFIG_STARTED";
    public static final String RESPONSE_ACTION_DEVICE_CONFIG_FINISHED =
            "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED";
    /**
     * Used instead of RESPONSE_ACTION_DEVICE_CONFIG_FINISHED when the finish request carried
     * EXTRA_FROM_SCREEN equal to "fromSpeedTest".
     */
    public static final String RESPONSE_ACTION_DEVICE_CONFIG_FINISHED_WANHANDLER =
            "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED_WANHANDLER";
    public static final String RESPONSE_ACTION_DEVICE_REBOOT =
            "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_CONFIG_REBOOT";
    public static final String RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD =
            "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD";
    public static final String RESPONSE_GET_BLOCK_DEVICE_ENABLED =
            "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_BLOCK_DEVICE_ENABLED";
    public static final String RESPONSE_SET_BLOCK_DEVICE_ENABLED =
            "com.dragonflow.android.orbi.core.service.action.RESPONSE_SET_BLOCK_DEVICE_ENABLED";
    public static final String RESPONSE_SET_BLOCK_DEVICE_MAC =
            "com.dragonflow.android.orbi.core.service.action.RESPONSE_SET_BLOCK_DEVICE_MAC";
    public static final String RESPONSE_ENABLE_TRAFFIC_METER = "com.dragonflow.android.orbi.core.service.action" +
            ".RESPONSE_ENABLE_TRAFFIC_METER";
    public static final String RESPONSE_SET_TRAFFIC_METER_OPTIONS = "com.dragonflow.android.orbi.core.service.action" +
            ".RESPONSE_SET_TRAFFIC_METER_OPTIONS";

    /**
     * Keys for the extras on the response broadcasts. Each dispatch method writes only its own
     * subset, so a receiver must read the keys that belong to the response action it got.
     */
    public static final String EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_SUCCESS =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_SUCCESS";
    public static final String EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_SUCCESS =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_SUCCESS";
    /**
     * A bare key, written only by dispatchDeviceConfigResponseIntent. The password and traffic
     * meter dispatchers put the response code under their own EXTRA_..._RESPONSE keys, and the
     * reboot dispatcher sends no code at all.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_RESPONSE =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_RESPONSE";
    public static final String EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_RESPONSE =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_RESPONSE";
    public static final String EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_SUCCESS =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_SUCCESS";
    public static final String EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_RESPONSE =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_RESPONSE";
    public static final String EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS";
    public static final String EXTRA_RESPONSE_RESPONSE_TIME =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_RESPONSE_TIME";
    public static final String EXTRA_RESPONSE_REBOOT_TIME =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_REBOOT_TIME";
    /**
     * Carries soapResponse.success on every broadcast from dispatchDeviceConfigResponseIntent,
     * whatever its response action.
     */
    public static final String EXTRA_ACTION_DEVICE_CONFIG_SUCCESS =
            "com.torvilor.netgearup.core.service.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS";
    public static final String EXTRA_ACTION_DEVICE_REBOOT_SUCCESS =
            "com.torvilor.netgearup.core.service.EXTRA_ACTION_DEVICE_REBOOT_SUCCESS";
    /**
     * Written only by startActionConfigFinished. onHandleIntent reads it for every action, but
     * only the finish handler uses it.
     */
    public static final String EXTRA_FROM_SCREEN =
            "com.torvilor.netgearup.core.service.EXTRA_FROM_SCREEN";
    /**
     * Keys for the password update request. startUpdateAdminPassword writes them and
     * onHandleIntent reads them back with the same types: strings, ints for the two questions, and
     * a boolean for escaping.
     */
    public static final String EXTRA_UPDATE_ADMIN_PASSWORD_OLD_PASSWORD =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_OLD_PASSWORD";
    public static final String EXTRA_UPDATE_ADMIN_PASSWORD_NEW_PASSWORD =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_NEW_PASSWORD";
    public static final String EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY";
    public static final String EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1 =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1";
    public static final String EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1 =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1";
    public static final String EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2 =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2";
    public static final String EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2 =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2";
    public static final String EXTRA_UPDATE_ADMIN_ENABLE_ESCAPING =
            "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_ENABLE_ESCAPING";

    /**
     * Shared by the SoapObject's method name and SOAP_ACTION_RESET_PASSWORD, so the element name
     * and the action suffix stay equal.
     */
    public static final String METHOD_NAME_UPDATE_ADMIN_PASSWORD = "UpdateAdminPassword";
    /**
     * These PARAM_ names are intent extra keys, not SOAP property names. The handlers add the
     * values under literal property names; for example, PARAM_NEW_MAC_ADDRESS ends up as
     * "NewMACAddress".
     */
    public static final String PARAM_NEW_MAC_ADDRESS = "PARAM_NEW_MAC_ADDRESS";
    public static final String PARAM_NEW_ALLOW_OR_BLOCK = "PARAM_NEW_ALLOW_OR_BLOCK";
    public static final String PARAM_NEW_BLOCK_DEVICE_ENABLE = "PARAM_NEW_BLOCK_DEVICE_ENABLE";
    public static final String PARAM_NEW_TRAFFIC_METER_ENABLE = "PARAM_NEW_TRAFFIC_METER_ENABLE";
    public static final String PARAM_NEW_TRAFFIC_METER_CONTROL_OPTION = "PARAM_NEW_TRAFFIC_METER_CONTROL_OPTION";
    public static final String PARAM_NEW_TRAFFIC_METER_MONTHLY_LIMIT = "PARAM_NEW_TRAFFIC_METER_MONTHLY_LIMIT";
    public static final String PARAM_NEW_TRAFFIC_METER_RESTART_HOUR = "PARAM_NEW_TRAFFIC_METER_RESTART_HOUR";
    public static final String PARAM_NEW_TRAFFIC_METER_RESTART_MINUTE = "PARAM_NEW_TRAFFIC_METER_RESTART_MINUTE";
    public static final String PARAM_NEW_TRAFFIC_METER_RESTART_DAY = "PARAM_NEW_TRAFFIC_METER_RESTART_DAY";
    /**
     * Each action is the namespace joined to the method name with "#". ConfigurationStarted gives
     * the namespace followed by "#ConfigurationStarted".
     */
    public static final String SOAP_ACTION_CONFIG_STARTED = SOAP_SERVICE_NAMESPACE + "#ConfigurationStarted";
    public static final String SOAP_METHOD_NAME_CONFIG_STARTED = "ConfigurationStarted";
    public static final String SOAP_ACTION_CONFIG_FINISHED = SOAP_SERVICE_NAMESPACE + "#ConfigurationFinished";
    public static final String SOAP_METHOD_NAME_CONFIG_FINISHED = "ConfigurationFinished";
    public static final String SOAP_ACTION_REBOOT = SOAP_SERVICE_NAMESPACE + "#Reboot";
    public static final String SOAP_METHOD_NAME_REBOOT = "Reboot";
    /**
     * Reuses METHOD_NAME_UPDATE_ADMIN_PASSWORD, so this action ends in "#UpdateAdminPassword".
     */
    public static final String SOAP_ACTION_RESET_PASSWORD = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_UPDATE_ADMIN_PASSWORD;
    public static final String SOAP_ACTION_GET_BLOCK_DEVICE_ENABLED =
            SOAP_SERVICE_NAMESPACE + "#GetBlockDeviceEnableStatus";
    public static final String SOAP_METHOD_NAME_GET_BLOCK_DEVICE_ENABLED = "GetBlockDeviceEnableStatus";
    public static final String SOAP_ACTION_SET_BLOCK_DEVICE_ENABLED =
            SOAP_SERVICE_NAMESPACE + "#SetBlockDeviceEnable";
    public static final String SOAP_METHOD_NAME_SET_BLOCK_DEVICE_ENABLED = "SetBlockDeviceEnable";
    public static final String SOAP_ACTION_SET_BLOCK_DEVICE_MAC =
            SOAP_SERVICE_NAMESPACE + "#SetBlockDeviceByMAC";
    public static final String SOAP_METHOD_NAME_SET_BLOCK_DEVICE_MAC = "SetBlockDeviceByMAC";
    public static final String SOAP_ACTION_ENABLE_TRAFFIC_METER = SOAP_SERVICE_NAMESPACE + "#EnableTrafficMeter";
    public static final String SOAP_METHOD_NAME_ENABLE_TRAFFIC_METER = "EnableTrafficMeter";
    public static final String SOAP_ACTION_SET_TRAFFIC_METER_OPTIONS = SOAP_SERVICE_NAMESPACE + "#SetTrafficMeterOptions";
    public static final String SOAP_METHOD_NAME_SET_TRAFFIC_METER_OPTIONS = "SetTrafficMeterOptions";
    /**
     * Property read from a successful reboot reply and forwarded as EXTRA_RESPONSE_REBOOT_TIME.
     */
    public static final String PROPERTY_REBOOT_TIME = "RebootTime";

    public RouterDeviceConfigSoapService() {
        // Hands a fixed name to RouterBaseSoapService; nothing else in this class reads it.
        super("RouterDeviceGetInfoSoapService");
    }

    /**
     * Starts this service to perform the Device Config Started. If
     * the service is already performing a task this action will be queued.
     *
     * @param soapPort int
     * @param timeout  int
     * @see IntentService
     */
    public static void startActionStartConfig(@NonNull Context baseActivity,
                                              @NonNull BroadcastReceiver receiver,
                                              int soapPort, int timeout) {
        // Every start helper follows the same steps: an explicit intent aimed at this class, one
        // request action, the operation's extras, then the port and timeout. Nothing is sent to
        // the router here; the SOAP call happens later in onHandleIntent.
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_DEVICE_CONFIG_STARTED);
        // The port key contains "routersoap" and the timeout key does not. Both literals must
        // match the ones in onHandleIntent character for character, or the reads fall back to 80
        // and 6000.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // The receiver is passed along with the intent; how it is used is left to
        // ActivityUtils.startService.
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    /**
     * Starts this service to perform the Device Config Finished. If
     * the service is already performing a task this action will be queued.
     *
     * @param soapPort int
     * @param timeout  int
     * @see IntentService
     */
    public static void startActionConfigFinished(@NonNull Context baseActivity,
                                                 @NonNull BroadcastReceiver receiver,
                                                 int soapPort, int timeout, @NonNull String fromScreen) {
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_DEVICE_CONFIG_FINISHED);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // Only this helper sets the screen extra. The value "fromSpeedTest" makes
        // handleActionConfigFinished answer with the WANHANDLER response action; any other string
        // gives the plain finished action.
        intent.putExtra(EXTRA_FROM_SCREEN, fromScreen);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    /**
     * Starts this service to perform the Reboot. If
     * the service is already performing a task this action will be queued.
     *
     * @param soapPort int
     * @param timeout  int
     * @see IntentService
     */
    public static void startReboot(@NonNull Context baseActivity,
                                   @NonNull BroadcastReceiver receiver,
                                   int soapPort, int timeout) {
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        // No operation-specific extras: a reboot needs only the port and timeout.
        intent.setAction(ACTION_DEVICE_REBOOT_STARTED);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    /**
     * Starts this service to perform the ourActionGetBlockDeviceEnableStatus
     *
     * @param soapPort
     * @param timeout
     */
    public static void startActionGetBlockDeviceEnableStatus(@NonNull Context baseActivity,
                                                             @NonNull BroadcastReceiver receiver,
                                                             int soapPort, int timeout) {
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        // A read-only query, so only the port and timeout travel with it; the status comes back in
        // the response broadcast.
        intent.setAction(ACTION_GET_BLOCK_DEVICE_ENABLED);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    /**
     * Starts this service to perform the set block device enable status
     *
     * @param soapPort
     * @param timeout
     */
    public static void startActionSetBlockDeviceEnableStatus(@NonNull Context baseActivity,
                                                             @NonNull BroadcastReceiver receiver,
                                                             @NonNull String newBlockDeviceEnable, int soapPort, int timeout) {
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_SET_BLOCK_DEVICE_ENABLED);
        // The enable value is a String passed through unchanged and becomes the
        // NewBlockDeviceEnable property.
        intent.putExtra(PARAM_NEW_BLOCK_DEVICE_ENABLE, newBlockDeviceEnable);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    public static void startActionSetBlockDeviceMAC(@NonNull Context baseActivity, @NonNull BroadcastReceiver receiver,
                                                    @NonNull String newMACAddress, @NonNull String newAllowOrBlockEnable,
                                                    int soapPort, int timeout) {
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_SET_BLOCK_DEVICE_MAC);
        // The MAC address and the allow-or-block value both go through as strings, with no format
        // check here.
        intent.putExtra(PARAM_NEW_MAC_ADDRESS, newMACAddress);
        intent.putExtra(PARAM_NEW_ALLOW_OR_BLOCK, newAllowOrBlockEnable);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    /**
     * Starts this service to perform the UpdateAdminPassword. If
     * the service is already performing a task this action will be queued.
     *
     * @param oldPassword       String
     * @param newPassword       String
     * @param enableRecovery    String
     * @param securityQuestion1 int
     * @param answer1           String
     * @param securityQuestion2 int
     * @param answer2           String
     * @param soapPort          int
     * @param timeout           int
     * @see IntentService
     */
    public static void startUpdateAdminPassword(@NonNull Context baseActivity,
                                                @NonNull BroadcastReceiver receiver,
                                                @NonNull String oldPassword, @NonNull String newPassword,
                                                @NonNull String enableRecovery, int securityQuestion1, @NonNull String answer1,
                                                int securityQuestion2, @NonNull String answer2,
                                                int soapPort, int timeout, boolean isEnableEscaping) {
        // Same pattern as the other helpers, but with the largest set of extras; the handler reads
        // all of them, even when it later leaves some out.
        String conAction = ACTION_ACTION_UPDATE_ADMIN_PASSWORD;
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        intent.setAction(conAction);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_OLD_PASSWORD, oldPassword);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_NEW_PASSWORD, newPassword);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY, enableRecovery);
        // The security questions go in as ints. onHandleIntent reads them with getIntExtra and a
        // default of 0, so the types on both sides must stay int.
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1, securityQuestion1);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1, answer1);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2, securityQuestion2);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2, answer2);
        // The escaping flag is read back with default false and passed as the last argument of
        // callAndReturnResults.
        intent.putExtra(EXTRA_UPDATE_ADMIN_ENABLE_ESCAPING, isEnableEscaping);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    public static void startActionEnableTrafficMeter(@NonNull Context baseActivity,
                                                     @NonNull BroadcastReceiver receiver,
                                                     int soapPort, int timeout, @NonNull String newTrafficMeterEnableStatus) {
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_ACTION_ROUTER_ENABLE_TRAFFIC_METER);
        // The enable status travels as a String and becomes the NewTrafficMeterEnable property.
        intent.putExtra(PARAM_NEW_TRAFFIC_METER_ENABLE, newTrafficMeterEnableStatus);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    public static void startActionSetTrafficMeterOptions(@NonNull Context baseActivity,
                                                         @NonNull BroadcastReceiver receiver,
                                                         int soapPort, int timeout,
                                                         @NonNull String newTrafficMeterControlOption,
                                                         long newTrafficMeterMonthlyLimit,
                                                         int newRestartHour,
                                                         int newRestartMinute,
                                                         @NonNull String restartDay) {
        Intent intent = new Intent(baseActivity, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_ACTION_ROUTER_SET_TRAFFIC_METER_OPTIONS);
        intent.putExtra(PARAM_NEW_TRAFFIC_METER_CONTROL_OPTION, newTrafficMeterControlOption);
        // The monthly limit is put as a long, which onHandleIntent reads with getLongExtra. If the
        // stored type changed, Android would return the default 0 instead.
        intent.putExtra(PARAM_NEW_TRAFFIC_METER_MONTHLY_LIMIT, newTrafficMeterMonthlyLimit);
        intent.putExtra(PARAM_NEW_TRAFFIC_METER_RESTART_HOUR, newRestartHour);
        intent.putExtra(PARAM_NEW_TRAFFIC_METER_RESTART_MINUTE, newRestartMinute);
        // The restart day is a String, while the hour and minute are ints; the handler forwards
        // each with the same type.
        intent.putExtra(PARAM_NEW_TRAFFIC_METER_RESTART_DAY, restartDay);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(baseActivity, receiver, intent);
    }

    /**
     * The SOAP service intent handles the actions and response.
     * Actions are received via the helper methods before this service is started.
     * The Responses are sent back to the calling method using broadcasts.
     *
     * @param intent Intent
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent does nothing: no SOAP call is made and no broadcast is sent.
        if (intent != null) {
            final String action = intent.getAction();
            // The defaults apply when an extra is missing or its key does not match: port 80 and
            // timeout 6000.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // Read for every action but stays null unless startActionConfigFinished set it. Only
            // the finish branch forwards it.
            String intentComeFromScreen = intent.getStringExtra(EXTRA_FROM_SCREEN);

            // Each branch reads only the extras its helper wrote, then calls the matching handler
            // synchronously, in the same call.
            if (ACTION_DEVICE_CONFIG_STARTED.equals(action)) {
                handleActionConfigStarted(soapPort, timeout);
            } else if (ACTION_DEVICE_CONFIG_FINISHED.equals(action)) {
                handleActionConfigFinished(soapPort, timeout, intentComeFromScreen);
            } else if (ACTION_DEVICE_REBOOT_STARTED.equals(action)) {
                handleActionReboot(soapPort, timeout);
            } else if (ACTION_ACTION_UPDATE_ADMIN_PASSWORD.equals(action)) {
                // If the recovery extra were missing, newEnableRecovery would be null, and the
                // handler calls equals on it.
                String oldPassword = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_OLD_PASSWORD);
                String newPassword = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_NEW_PASSWORD);
                String newEnableRecovery = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY);
                // Questions default to 0 when absent. They are only sent when recovery is "1".
                int newSecurityQuestion1 = intent.getIntExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1, 0);
                String newAnswer1 = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1);
                int newSecurityQuestion2 = intent.getIntExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2, 0);
                String newAnswer2 = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2);
                boolean isEnableEscaping = intent.getBooleanExtra(EXTRA_UPDATE_ADMIN_ENABLE_ESCAPING, false);
                handleActionUpdateAdminPassword(oldPassword, newPassword, newEnableRecovery, newSecurityQuestion1,
                        newAnswer1, newSecurityQuestion2, newAnswer2, soapPort, timeout, isEnableEscaping);
            } else if (ACTION_GET_BLOCK_DEVICE_ENABLED.equals(action)) {
                handleActionGetBlockDeviceEnableStatus(soapPort, timeout);
            } else if (ACTION_SET_BLOCK_DEVICE_ENABLED.equals(action)) {
                // A missing extra gives null here, which is passed straight on as the property
                // value.
                String setBlockDeviceEnable = intent.getStringExtra(PARAM_NEW_BLOCK_DEVICE_ENABLE);
                handleActionSetBlockDeviceEnableStatus(soapPort, timeout, setBlockDeviceEnable);
            } else if (ACTION_SET_BLOCK_DEVICE_MAC.equals(action)) {
                String newMACAddress = intent.getStringExtra(PARAM_NEW_MAC_ADDRESS);
                String newAllowOrBlockEnable = intent.getStringExtra(PARAM_NEW_ALLOW_OR_BLOCK);
                handleSetBlockDeviceMAC(soapPort, timeout, newMACAddress, newAllowOrBlockEnable);
            } else if (ACTION_ACTION_ROUTER_ENABLE_TRAFFIC_METER.equals(action)) {
                String newTrafficMeterEnableStatus = intent.getStringExtra(PARAM_NEW_TRAFFIC_METER_ENABLE);
                handleActionEnableTrafficMeter(soapPort, timeout, newTrafficMeterEnableStatus);
            } else if (ACTION_ACTION_ROUTER_SET_TRAFFIC_METER_OPTIONS.equals(action)) {
                String newControlOption = intent.getStringExtra(PARAM_NEW_TRAFFIC_METER_CONTROL_OPTION);
                // Numeric traffic meter options default to 0; the two string options default to
                // null.
                long newMonthlyLimit = intent.getLongExtra(PARAM_NEW_TRAFFIC_METER_MONTHLY_LIMIT, 0);
                int newRestartHour = intent.getIntExtra(PARAM_NEW_TRAFFIC_METER_RESTART_HOUR, 0);
                int newRestartMinute = intent.getIntExtra(PARAM_NEW_TRAFFIC_METER_RESTART_MINUTE, 0);
                String newRestartDay = intent.getStringExtra(PARAM_NEW_TRAFFIC_METER_RESTART_DAY);
                handleActionSetTrafficMeterOptions(soapPort, timeout,
                        newControlOption, newMonthlyLimit, newRestartHour,
                        newRestartMinute, newRestartDay);
            } else {
                // An unrecognised action only logs. No response broadcast is sent, so a waiting
                // receiver gets nothing.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * A SOAP action handler to set the configuration state from RO to RW
     *
     * @param soapPort int
     * @param timeout  int
     */
    public final void handleActionConfigStarted(int soapPort, int timeout) {
        //TODO : Need to find how to create session ID without hard-coded one
        String sessionID = "A7D88AE69687E58D9A0";
        // The session ID from the line above is sent as the NewSessionID property. The envelope
        // comes from the base class helper that adds session handling.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_CONFIG_STARTED);
        soapObject.addProperty("NewSessionID", sessionID);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        // Four-argument call, with no attempt limit or escaping flag given.
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_CONFIG_STARTED, envelope, soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Even on failure the broadcast goes out, with success false and the response code.
        dispatchDeviceConfigResponseIntent(soapResponse, RESPONSE_ACTION_DEVICE_CONFIG_STARTED);
    }

    /**
     * A SOAP action handler to finish the configuration, setting the state from RW to RO
     *
     * @param soapPort int
     * @param timeout  int
     */
    public final void handleActionConfigFinished(int soapPort, int timeout, @Nullable String intentFromScreen) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_CONFIG_FINISHED);
        // The status is always the fixed string "ChangesApplied"; callers cannot choose another.
        soapObject.addProperty("NewStatus", "ChangesApplied");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        // Unlike the other handlers, this one passes CONFIG_FINISHED_ATTEMPT_LIMIT, which is 1, as
        // a fifth argument.
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_CONFIG_FINISHED, envelope, soapPort, timeout, CONFIG_FINISHED_ATTEMPT_LIMIT);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);

        // Null is checked before equals because only startActionConfigFinished sets the screen
        // extra. The WANHANDLER action never matches the ResponseTime branch in
        // dispatchDeviceConfigResponseIntent, so that broadcast carries no
        // EXTRA_RESPONSE_RESPONSE_TIME.
        if (intentFromScreen != null && intentFromScreen.equals("fromSpeedTest")) {
            dispatchDeviceConfigResponseIntent(soapResponse, RESPONSE_ACTION_DEVICE_CONFIG_FINISHED_WANHANDLER);
        } else {
            dispatchDeviceConfigResponseIntent(soapResponse, RESPONSE_ACTION_DEVICE_CONFIG_FINISHED);
        }
    }

    /**
     * A SOAP action handler to get the router block device enable status
     *
     * @param soapPort int
     * @param timeout  int
     */
    public final void handleActionGetBlockDeviceEnableStatus(int soapPort, int timeout) {
        // The request has no properties; the status comes only from the reply's
        // NewBlockDeviceEnable property.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_BLOCK_DEVICE_ENABLED);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_GET_BLOCK_DEVICE_ENABLED, envelope, soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // The response action is RESPONSE_GET_BLOCK_DEVICE_ENABLED, which is what makes the
        // dispatcher copy NewBlockDeviceEnable into the broadcast.
        dispatchDeviceConfigResponseIntent(soapResponse, RESPONSE_GET_BLOCK_DEVICE_ENABLED);
    }

    /**
     * A SOAP action handler to set the router block device enable status
     *
     * @param soapPort int
     * @param timeout  int
     */
    public final void handleActionSetBlockDeviceEnableStatus(int soapPort, int timeout, String getBlockDeviceEnableStatus) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_BLOCK_DEVICE_ENABLED);
        // The request property has the same name, NewBlockDeviceEnable, that the get handler reads
        // from its reply.
        soapObject.addProperty("NewBlockDeviceEnable", getBlockDeviceEnableStatus);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_BLOCK_DEVICE_ENABLED, envelope, soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchDeviceConfigResponseIntent(soapResponse, RESPONSE_SET_BLOCK_DEVICE_ENABLED);
    }

    public final void handleSetBlockDeviceMAC(int soapPort, int timeout, String newMACAddress, String newAllowOrBlockEnable) {
        // Sends the two values as NewMACAddress and NewAllowOrBlock. The broadcast carries only
        // success and the response code.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_BLOCK_DEVICE_MAC);
        soapObject.addProperty("NewMACAddress", newMACAddress);
        soapObject.addProperty("NewAllowOrBlock", newAllowOrBlockEnable);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_BLOCK_DEVICE_MAC, envelope, soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchDeviceConfigResponseIntent(soapResponse, RESPONSE_SET_BLOCK_DEVICE_MAC);
    }

    /**
     * Shared by the config start and finish, block device and MAC handlers. The responseAction
     * both names the broadcast and picks which reply property, if any, is copied into it.
     */
    public final void dispatchDeviceConfigResponseIntent(@NonNull SoapResponse soapResponse, String responseAction) {
        Intent responseIntent = new Intent();
        responseIntent.setAction(responseAction);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Success and response code are added on every path, so receivers can read them even after
        // a failed call.
        responseIntent.putExtra(EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, soapResponse.success);
        responseIntent.putExtra(RESPONSE_CODE, soapResponse.responseCode);
        // The reply is only read when success is true and a SoapObject came back. Otherwise the
        // broadcast has just the two base extras.
        if (Boolean.TRUE.equals(soapResponse.success) && soapResponse.soapObject != null) {
            // Block status query: the NewBlockDeviceEnable string is read through
            // safelyGetPropertyAsString.
            if (RESPONSE_GET_BLOCK_DEVICE_ENABLED.equals(responseAction)) {
                responseIntent.putExtra(EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS,
                        NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "NewBlockDeviceEnable"));
            } else if (RESPONSE_ACTION_DEVICE_CONFIG_FINISHED.equals(responseAction)) {
                // Plain config finished: the ResponseTime property is forwarded. Config started,
                // set-block and MAC responses fall through to the log branch.
                responseIntent.putExtra(EXTRA_RESPONSE_RESPONSE_TIME, NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "ResponseTime"));
            } else {
                NtgrLogger.ntgrLog("No action required");
            }
        }
        sendBroadcast(responseIntent);
    }

    /**
     * A SOAP action handler to reboot the router or satellite
     *
     * @param soapPort int
     * @param timeout  int
     */
    public final void handleActionReboot(int soapPort, int timeout) {
        // The reboot request has no properties and no result log. Its reply goes to
        // dispatchRebootResponseIntent, which is the only place reading RebootTime.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_REBOOT);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_REBOOT, envelope, soapPort, timeout);
        dispatchRebootResponseIntent(soapResponse, RESPONSE_ACTION_DEVICE_REBOOT);
    }

    /**
     * A SOAP action handler to UpdateAdminPassword
     *
     * @param oldPassword       String
     * @param newPassword       String
     * @param enableRecovery    String
     * @param securityQuestion1 int
     * @param answer1           String
     * @param securityQuestion2 int
     * @param answer2           String
     * @param soapPort          int
     * @param timeout           int
     */
    public final void handleActionUpdateAdminPassword(String oldPassword, String newPassword,
                                                      @NonNull String enableRecovery, int securityQuestion1, String answer1,
                                                      int securityQuestion2, String answer2, int soapPort, int timeout,
                                                      boolean isEnableEscaping) {
        // Old password, new password and the recovery flag are always sent, in that order, before
        // any recovery fields.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_UPDATE_ADMIN_PASSWORD);
        soapObject.addProperty("OldPassword", oldPassword);
        soapObject.addProperty("NewPassword", newPassword);
        soapObject.addProperty("NewEnableRecovery", enableRecovery);
        // The four recovery properties are added only when enableRecovery is exactly "1". With
        // "0", the request carries just the three properties above, and the question and answer
        // arguments are ignored.
        if (enableRecovery.equals(String.valueOf(1))) {
            soapObject.addProperty("NewSecurityQuestion1", securityQuestion1);
            soapObject.addProperty("NewAnswer1", answer1);
            soapObject.addProperty("NewSecurityQuestion2", securityQuestion2);
            soapObject.addProperty("NewAnswer2", answer2);
        }
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        // Passes 3 and the escaping flag as the fifth and sixth arguments, unlike the
        // four-argument calls in the other handlers.
        SoapResponse mCRSReturn = callAndReturnResults(SOAP_ACTION_RESET_PASSWORD, envelope, soapPort, timeout,
                3, isEnableEscaping);
        // Broadcasts only success and response code; nothing from the reply body is read.
        dispatchUpdateAdminPasswordResponse(mCRSReturn);
    }

    public void handleActionEnableTrafficMeter(final int soapPort, final int timeout, String newTrafficMeterEnableStatus) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_ENABLE_TRAFFIC_METER);
        // Sends one property, NewTrafficMeterEnable, holding the caller's string as given.
        soapObject.addProperty("NewTrafficMeterEnable", newTrafficMeterEnableStatus);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_ENABLE_TRAFFIC_METER, envelope, soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchEnableTrafficMeterResponse(soapResponse);
    }

    public void handleActionSetTrafficMeterOptions(final int soapPort, final int timeout,
                                                   String newTrafficMeterControlOption,
                                                   long newTrafficMeterMonthlyLimit,
                                                   int restartHour, int restartMinute,
                                                   String restartDay) {
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_TRAFFIC_METER_OPTIONS);
        // The five properties go out in this order, with the limit as a long and the hour and
        // minute as ints. No range check is made here, so an hour such as 25 is sent unchanged.
        soapObject.addProperty("NewControlOption", newTrafficMeterControlOption);
        soapObject.addProperty("NewMonthlyLimit", newTrafficMeterMonthlyLimit);
        soapObject.addProperty("RestartHour", restartHour);
        soapObject.addProperty("RestartMinute", restartMinute);
        soapObject.addProperty("RestartDay", restartDay);

        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        SoapResponse soapResponse = callAndReturnResults(SOAP_ACTION_SET_TRAFFIC_METER_OPTIONS, envelope, soapPort, timeout);

        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // The broadcast carries only success and response code under the traffic meter option
        // keys.
        dispatchSetTrafficMeterOptionsResponse(soapResponse);
    }

    /**
     * Dispatches reboot response to broadcast receiver
     *
     * @param soapResponse SoapResponse
     * @param action       String
     */
    public final void dispatchRebootResponseIntent(@NonNull SoapResponse soapResponse, String action) {
        // Same shape as the other dispatchers, but it uses its own success key and sends no
        // response code.
        Intent responseIntent = new Intent();
        responseIntent.setAction(action);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        responseIntent.putExtra(EXTRA_ACTION_DEVICE_REBOOT_SUCCESS, soapResponse.success);
        // RebootTime is only added when the call succeeded and a SoapObject came back. Otherwise
        // the broadcast carries only the success flag.
        if (Boolean.TRUE.equals(soapResponse.success)) {
            SoapObject soapObject = soapResponse.soapObject;
            if (soapObject != null) {
                responseIntent.putExtra(EXTRA_RESPONSE_REBOOT_TIME, NtgKSOAPHelper.safelyGetPropertyAsString(soapObject, PROPERTY_REBOOT_TIME));
            }
        }
        sendBroadcast(responseIntent);
    }

    /**
     * Dispatches response to broadcast receiver
     *
     * @param soapResponse SoapResponse
     */
    public final void dispatchUpdateAdminPasswordResponse(@NonNull SoapResponse soapResponse) {
        // The broadcast action is fixed, so this method serves only the admin password update.
        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        responseIntent.putExtra(EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_SUCCESS, soapResponse.success);
        // The response code goes under the password-specific key, not RESPONSE_CODE.
        responseIntent.putExtra(EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_RESPONSE, soapResponse.responseCode);
        sendBroadcast(responseIntent);
    }

    public final void dispatchEnableTrafficMeterResponse(@NonNull SoapResponse soapResponse) {
        // Fixed action RESPONSE_ENABLE_TRAFFIC_METER, with success and response code under traffic
        // meter keys.
        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_ENABLE_TRAFFIC_METER);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        responseIntent.putExtra(EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_SUCCESS, soapResponse.success);
        responseIntent.putExtra(EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_RESPONSE, soapResponse.responseCode);
        sendBroadcast(responseIntent);
    }

    public final void dispatchSetTrafficMeterOptionsResponse(@NonNull SoapResponse soapResponse) {
        // Fixed action RESPONSE_SET_TRAFFIC_METER_OPTIONS, with success and response code under
        // its own pair of keys.
        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_SET_TRAFFIC_METER_OPTIONS);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        responseIntent.putExtra(EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_SUCCESS, soapResponse.success);
        responseIntent.putExtra(EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_RESPONSE, soapResponse.responseCode);
        sendBroadcast(responseIntent);
    }
}
