/*
 * Runs router DeviceConfig SOAP operations in the background, driven by intents. Each static start
 * method packs an action string, the port, the timeout and that operation's arguments into an
 * intent for this service, then calls startService. onHandleIntent reads the port (default 80) and
 * the timeout (default DEFAULT_TIMEOUT), picks a perform method by the action and unpacks that
 * action's extras. Each perform method builds a SoapObject in the DeviceConfig namespace, forms
 * the SOAP action as the namespace plus '#' plus the method name, and calls the inherited
 * callAndReturnResults. The SoapResult then goes to a send method that copies the success flag,
 * the response code and any parsed reply fields into a broadcast for receivers of that response
 * action.
 */
package com.torvilor.netgearup.core.service.routersoap.deviceConfigServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * Declares only constants and no mutable fields, so each request's state lives entirely in its
 * intent and in the locals of one perform method. Nothing is carried over from one request to the
 * next within this class.
 */
public class RouterDeviceConfigSoapService extends RouterBaseSoapService {

    /**
     * Extra key for the router's SOAP port, which onHandleIntent reads with 80 as the fallback.
     * The start methods and the dispatcher both use this constant, so the key always matches on
     * both sides.
     */
    private static final String EXTRA_SOAP_PORT
            = "com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT";

    /**
     * Extra key for the call timeout. The value is passed unchanged to callAndReturnResults, and
     * DEFAULT_TIMEOUT is used when the extra is missing.
     */
    private static final String EXTRA_TIMEOUT
            = "com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT";

    /**
     * Fallback used only when an intent lacks EXTRA_TIMEOUT. Every start method in this class sets
     * that extra, so this value matters only for intents those methods did not build.
     */
    private static final int DEFAULT_TIMEOUT = 6000;

    /**
     * SOAP namespace for every request here. Each perform method also joins it with '#' and its
     * method name to form the SOAP action, for example DEVICE_CONFIG_URN + "#Reboot".
     */
    private static final String DEVICE_CONFIG_URN = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";

    /**
     * Fixed value sent as NewSessionID in the ConfigurationStarted request. Because it is a
     * constant, every run sends the same value.
     */
    private static final String SESSION_ID = "A7D88AE69687E58D9A0";

    /**
     * Status string sent as NewStatus by both the ConfigurationFinished and the Reboot requests.
     */
    private static final String STATUS_CHANGES_APPLIED = "ChangesApplied";

    /**
     * Extra key under which sendBroadcastResult stores the SoapResult responseCode. The other send
     * methods use their own per-operation keys instead, and the reboot reply has no response code
     * at all.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";

    /**
     * Response actions broadcast back to listeners. A receiver must register for these exact
     * strings, which share no values with the request action strings further down.
     */
    private static final String RESPONSE_ACTION_DEVICE_CONFIG_STARTED
            = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_CONFIG_STARTED";

    private static final String RESPONSE_ACTION_DEVICE_CONFIG_FINISHED
            = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_CONFIG_FINISHED";

    private static final String RESPONSE_ACTION_DEVICE_CONFIG_REBOOT
            = "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_DEVICE_CONFIG_REBOOT";

    private static final String RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD
            = "com.dragonflow.android.orbi.core.service.RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD";

    private static final String RESPONSE_ACTION_ENABLE_TRAFFIC_METER
            = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ENABLE_TRAFFIC_METER";

    private static final String RESPONSE_ACTION_GET_TRAFFIC_METER_ENABLE
            = "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_TRAFFIC_METER_ENABLE";

    private static final String RESPONSE_ACTION_GET_TRAFFIC_METER_OPTIONS
            = "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_TRAFFIC_METER_OPTIONS";

    private static final String RESPONSE_ACTION_SET_TRAFFIC_METER_OPTIONS
            = "com.dragonflow.android.orbi.core.service.action.RESPONSE_SET_TRAFFIC_METER_OPTIONS";

    private static final String RESPONSE_ACTION_GET_TRAFFIC_METER_STATISTICS
            = "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_TRAFFIC_METER_STATISTICS";

    /**
     * Carries the parsed NewBlockDeviceEnable value. It is added only to the
     * get-block-device-enabled broadcast, and only when the call succeeded and returned a reply
     * object.
     */
    private static final String EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS";

    /**
     * Success flag for each broadcast sent through sendBroadcastResult: config start, config
     * finish and the three block-device operations.
     */
    private static final String EXTRA_ACTION_DEVICE_CONFIG_SUCCESS
            = "com.torvilor.netgearup.core.service.EXTRA_ACTION_DEVICE_CONFIG_SUCCESS";

    /**
     * The only extra in the reboot broadcast.
     */
    private static final String EXTRA_ACTION_DEVICE_REBOOT_SUCCESS
            = "com.torvilor.netgearup.core.service.EXTRA_ACTION_DEVICE_REBOOT_SUCCESS";

    /**
     * Success flag and response code for the admin-password reply. Both are set by
     * sendUpdateAdminPasswordResult.
     */
    private static final String EXTRA_ACTION_UPDATE_ADMIN_PASSWORD_SUCCESS
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_SUCCESS";

    private static final String EXTRA_ACTION_UPDATE_ADMIN_PASSWORD_RESPONSE
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_UPDATE_ADMIN_PASSWORD_RESPONSE";

    private static final String EXTRA_ACTION_ENABLE_TRAFFIC_METER_SUCCESS
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_SUCCESS";

    private static final String EXTRA_ACTION_ENABLE_TRAFFIC_METER_RESPONSE
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ENABLE_TRAFFIC_METER_RESPONSE";

    /**
     * Request actions matched in onHandleIntent. Dispatch compares only the string values, so no
     * two actions may share a value, or the first matching branch would take both.
     */
    private static final String ACTION_DEVICE_CONFIG_START
            = "com.torvilor.netgearup.core.service.action.RouterDeviceConfigSoapServiceConfigStart";

    /**
     * Dispatches to performConfigFinished, which sends ConfigurationFinished. startGetInfo is the
     * start method that sets this action.
     */
    private static final String ACTION_DEVICE_CONFIG_FINISH
            = "com.torvilor.netgearup.core.service.action.RouterDeviceGetInfoSoapService";

    private static final String ACTION_REBOOT
            = "com.torvilor.netgearup.core.service.action.RouterRebooot";

    /**
     * Dispatches to performGetBlockDeviceEnabled. Its reply is the only broadcast that carries
     * EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS.
     */
    private static final String ACTION_GET_BLOCK_DEVICE_ENABLED
            = "com.torvilor.netgearup.core.service.action.ACTION_GET_BLOCK_DEVICE_ENABLED";

    private static final String ACTION_SET_BLOCK_DEVICE_ENABLED
            = "com.torvilor.netgearup.core.service.action.ACTION_SET_BLOCK_DEVICE_ENABLED";

    /**
     * These short-form extra keys are plain strings. Their values only need to match between the
     * start methods and the dispatcher, and both sides use these constants.
     */
    private static final String EXTRA_NEW_BLOCK_DEVICE_ENABLE
            = "PARAM_NEW_BLOCK_DEVICE_ENABLE";

    private static final String ACTION_SET_BLOCK_DEVICE_MAC
            = "com.torvilor.netgearup.core.service.action.ACTION_SET_BLOCK_DEVICE_MAC";

    private static final String EXTRA_MAC_ADDRESS
            = "PARAM_NEW_MAC_ADDRESS";

    private static final String EXTRA_NEW_ALLOW_OR_BLOCK
            = "PARAM_NEW_ALLOW_OR_BLOCK";

    /**
     * The password extras are unpacked one by one in onHandleIntent. The two question extras are
     * ints that default to 0, and the other extras are strings that are null when absent.
     */
    private static final String ACTION_UPDATE_ADMIN_PASSWORD
            = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_UPDATE_ADMIN_PASSWORD";

    private static final String EXTRA_UPDATE_ADMIN_PASSWORD_OLDPASSWORD
            = "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_OLDPASSWORD";

    private static final String EXTRA_UPDATE_ADMIN_PASSWORD_NEWPASSWORD
            = "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_NEWPASSWORD";

    private static final String EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY
            = "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY";

    private static final String EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1
            = "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1";

    private static final String EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1
            = "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1";

    private static final String EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2
            = "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2";

    private static final String EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2
            = "com.torvilor.netgearup.core.service.EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2";

    private static final String ACTION_ENABLE_TRAFFIC_METER
            = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_ENABLETRAFFICMETER";

    /**
     * Holds the enable string that is forwarded unchanged as the NewTrafficMeterEnable SOAP
     * property.
     */
    private static final String EXTRA_NEW_TRAFFIC_METER_ENABLE = "PARAM_NEW_TRAFFICMETER_ENABLE";

    /**
     * Keys for the get-enable reply: success, response code and the raw NewTrafficMeterEnable
     * string parsed from the router's answer.
     */
    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_ENABLE_SUCCESS
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_ENABLE_SUCCESS";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_ENABLE_RESPONSE
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_ENABLE_RESPONSE";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_ENABLE_VALUE
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_ENABLE_VALUE";

    /**
     * Keys for the fifteen statistics values: connection time, upload and download for each of
     * today, yesterday, week, month and last month. Each value is carried as the raw string parsed
     * from the reply.
     */
    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_TODAYCONNECTIONTIME
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_TODAYCONNECTIONTIME";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_TODAYUPLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_TODAYUPLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_TODAYDOWNLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_TODAYDOWNLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_YESTERDAYCONNECTIONTIME
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_YESTERDAYCONNECTIONTIME";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_YESTERDAYUPLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_YESTERDAYUPLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_YESTERDAYDOWNLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_YESTERDAYDOWNLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_WEEKCONNECTIONTIME
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_WEEKCONNECTIONTIME";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_WEEKUPLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_WEEKUPLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_WEEKDOWNLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_WEEKDOWNLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_LASTMONTHCONNECTIONTIME
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_LASTMONTHCONNECTIONTIME";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_LASTMONTHDOWNLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_LASTMONTHDOWNLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_LASTMONTHUPLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_LASTMONTHUPLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_MONTHCONNECTIONTIME
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_MONTHCONNECTIONTIME";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_MONTHUPLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_MONTHUPLOAD";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_MONTHDOWNLOAD
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_STATISTICS_MONTHDOWNLOAD";

    /**
     * The handler for this action reads the control option and restart day as strings, the monthly
     * limit as a long, and the restart hour and minute as ints. Missing values default to null or
     * 0.
     */
    private static final String ACTION_SET_TRAFFIC_METER_OPTIONS
            = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_SET_TRAFFIC_METER_OPTIONS";

    private static final String EXTRA_NEW_TRAFFIC_METER_CONTROLOPTION
            = "PARAM_NEW_TRAFFICMETER_CONTROLOPTION";

    private static final String EXTRA_NEW_TRAFFIC_METER_MONTHLYLIMIT
            = "PARAM_NEW_TRAFFICMETER_MONTHLYLIMIT";

    private static final String EXTRA_NEW_TRAFFIC_METER_RESTARTHOUR
            = "PARAM_NEW_TRAFFICMETER_RESTARTHOUR";

    private static final String EXTRA_NEW_TRAFFIC_METER_RESTARTMINUTE
            = "PARAM_NEW_TRAFFICMETER_RESTARTMINUTE";

    private static final String EXTRA_NEW_TRAFFIC_METER_RESTARTDAY
            = "PARAM_NEW_TRAFFICMETER_RESTARTDAY";

    private static final String EXTRA_ACTION_SET_TRAFFIC_METER_OPTIONS_SUCCESS
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_SUCCESS";

    private static final String EXTRA_ACTION_SET_TRAFFIC_METER_OPTIONS_RESPONSE
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_SET_TRAFFIC_METER_OPTIONS_RESPONSE";

    private static final String ACTION_GET_TRAFFIC_METER_ENABLE
            = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_GET_TRAFFIC_METER_ENABLE";

    private static final String ACTION_GET_TRAFFIC_METER_OPTIONS
            = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_GET_TRAFFIC_METER_OPTIONS";

    /**
     * Success and response-code keys used by both the options broadcast and the statistics
     * broadcast.
     */
    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_SUCCESS
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_SUCCESS";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESPONSE
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_RESPONSE";

    /**
     * Keys for the five option values. Each is passed on as the string the router returned, not as
     * a parsed number.
     */
    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_CONTROL_OPTION
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_CONTROL_OPTION";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_MONTHLY_LIMIT
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_MONTHLY_LIMIT";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESTART_HOUR
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_RESTART_HOUR";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESTART_MINUTE
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_RESTART_MINUTE";

    private static final String EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESTART_DAY
            = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_TRAFFIC_METER_OPTIONS_RESTART_DAY";

    private static final String ACTION_GET_TRAFFIC_METER_STATISTICS
            = "com.torvilor.netgearup.core.service.action.ACTION_ACTION_ROUTER_GET_TRAFFIC_METER_STATISTICS";

    /**
     * Boolean flag set by the traffic-meter enable and statistics start methods and echoed back in
     * their reply broadcasts. onHandleIntent reads it for every action but passes it only to those
     * two handlers.
     */
    private static final String EXTRA_FROM_UPDATE_TASK
            = "com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK";

    /**
     * The name string goes unchanged to the RouterBaseSoapService constructor.
     */
    public RouterDeviceConfigSoapService() {
        super("RouterDeviceGetInfoSoapService");
    }


    /**
     * Starts this service to tell the router that configuration has started.
     */
    public static void startConfigStart(Context context, int port, int timeout) {
        // Builds an explicit intent naming this class, so only this service receives it. The port
        // and timeout travel as extras and are the only arguments.
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_DEVICE_CONFIG_START);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        // Returns at once. The SOAP call runs later in onHandleIntent, and the outcome arrives
        // only as a RESPONSE_ACTION_DEVICE_CONFIG_STARTED broadcast.
        context.startService(intent);
    }

    /**
     * Starts this service to tell the router that configuration has finished.
     */
    public static void startGetInfo(Context context, int port, int timeout) {
        // This action leads onHandleIntent to performConfigFinished, so the outcome comes back as
        // RESPONSE_ACTION_DEVICE_CONFIG_FINISHED.
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_DEVICE_CONFIG_FINISH);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }


    /**
     * Starts this service to reboot the router.
     */
    public static void startReboot(Context context, int port, int timeout) {
        // The outcome returns as RESPONSE_ACTION_DEVICE_CONFIG_REBOOT, which carries only a
        // success flag.
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_REBOOT);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }

    /**
     * Starts this service to set block device enabled.
     */
    public static void startSetBlockDeviceEnabled(Context context, String enabledParam, int port, int timeout) {
        // enabledParam is sent unchanged as the NewBlockDeviceEnable SOAP property. This side
        // performs no check on its value.
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_SET_BLOCK_DEVICE_ENABLED);
        intent.putExtra(EXTRA_NEW_BLOCK_DEVICE_ENABLE, enabledParam);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }

    /**
     * Starts this service to allow or block a device by MAC address.
     */
    public static void startSetBlockDeviceMac(Context context, String newMac, String allowOrBlock,
                                              int port, int timeout) {
        // Both strings are forwarded unchanged as NewMACAddress and NewAllowOrBlock. The result
        // arrives through sendBroadcastResult under RESPONSE_CODE and
        // EXTRA_ACTION_DEVICE_CONFIG_SUCCESS.
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_SET_BLOCK_DEVICE_MAC);
        intent.putExtra(EXTRA_MAC_ADDRESS, newMac);
        intent.putExtra(EXTRA_NEW_ALLOW_OR_BLOCK, allowOrBlock);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }

    /**
     * Packs a password change for the UpdateAdminPassword call. enableRecovery must not be null,
     * because performUpdateAdminPassword calls equals on it. The question numbers and answers
     * reach the router only when enableRecovery is exactly "1".
     */
    public static void startUpdateAdminPassword(Context context, String oldPassword, String newPassword, String enableRecovery,
                                                int securityQuestion1, String answer1, int securityQuestion2, String answer2,
                                                int port, int timeout) {
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_UPDATE_ADMIN_PASSWORD);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_OLDPASSWORD, oldPassword);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_NEWPASSWORD, newPassword);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY, enableRecovery);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1, securityQuestion1);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1, answer1);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2, securityQuestion2);
        intent.putExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2, answer2);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }

    /**
     * The enable string goes unchanged into NewTrafficMeterEnable. The outcome comes back as
     * RESPONSE_ACTION_ENABLE_TRAFFIC_METER with a success flag and the response code.
     */
    public static void startEnableTrafficMeter(Context context, int port, int timeout, String enableNewTrafficMeter) {
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_ENABLE_TRAFFIC_METER);
        intent.putExtra(EXTRA_NEW_TRAFFIC_METER_ENABLE, enableNewTrafficMeter);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }

    /**
     * fromUpdateTask is never sent to the router. It passes through the service and is copied into
     * the reply broadcast, so the receiver can tell which caller asked.
     */
    public static void startGetTrafficMeterEnable(Context context, int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_GET_TRAFFIC_METER_ENABLE);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        context.startService(intent);
    }

    /**
     * Requests the current options. The five reply values come back as strings in the
     * RESPONSE_ACTION_GET_TRAFFIC_METER_OPTIONS broadcast.
     */
    public static void startGetTrafficMeterOptions(Context context, int port, int timeout) {
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_GET_TRAFFIC_METER_OPTIONS);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }

    /**
     * monthlyLimit is stored as a long extra and must be read back with getLongExtra, as
     * onHandleIntent does. Reading a long extra as an int returns the default instead.
     */
    public static void startSetTrafficMeterOptions(Context context, int port, int timeout, String controlOption,
                                                   long monthlyLimit, int restartHour, int restartMinute, String restartDay) {
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_SET_TRAFFIC_METER_OPTIONS);
        intent.putExtra(EXTRA_NEW_TRAFFIC_METER_CONTROLOPTION, controlOption);
        intent.putExtra(EXTRA_NEW_TRAFFIC_METER_MONTHLYLIMIT, monthlyLimit);
        intent.putExtra(EXTRA_NEW_TRAFFIC_METER_RESTARTHOUR, restartHour);
        intent.putExtra(EXTRA_NEW_TRAFFIC_METER_RESTARTMINUTE, restartMinute);
        intent.putExtra(EXTRA_NEW_TRAFFIC_METER_RESTARTDAY, restartDay);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);

        context.startService(intent);
    }

    /**
     * Handles the flag the same way as startGetTrafficMeterEnable. The reply carries the fifteen
     * statistics strings along with the echoed flag.
     */
    public static void startGetTrafficMeterStatistics(Context context, int port, int timeout, boolean fromUpdate) {
        Intent intent = new Intent(context, RouterDeviceConfigSoapService.class);
        intent.setAction(ACTION_GET_TRAFFIC_METER_STATISTICS);
        intent.putExtra(EXTRA_SOAP_PORT, port);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdate);

        context.startService(intent);
    }

    /**
     * Dispatches one intent by its action string. A null or unknown action fails every equals
     * test, so nothing is called and no broadcast is sent.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored entirely.
        if (intent != null) {
            final String action = intent.getAction();
            // The port, timeout and update-task flag are read once for every action, with 80,
            // DEFAULT_TIMEOUT and false as defaults, even for actions that never use the flag.
            int port = intent.getIntExtra(EXTRA_SOAP_PORT, 80);
            int timeout = intent.getIntExtra(EXTRA_TIMEOUT, DEFAULT_TIMEOUT);
            boolean fromUpdateTask = intent.getBooleanExtra(EXTRA_FROM_UPDATE_TASK, false);

            if (ACTION_DEVICE_CONFIG_START.equals(action)) {
                performConfigStarted(port, timeout);
            } else if (ACTION_DEVICE_CONFIG_FINISH.equals(action)) {
                performConfigFinished(port, timeout);
            } else if (ACTION_REBOOT.equals(action)) {
                performReboot(port, timeout, intent);
            } else if (ACTION_UPDATE_ADMIN_PASSWORD.equals(action)) {
                // Missing string extras become null and missing question extras become 0. A null
                // enableRecovery would throw when performUpdateAdminPassword compares it.
                String oldPassword = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_OLDPASSWORD);
                String newPassword = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_NEWPASSWORD);
                String enableRecovery = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ENABLE_RECOVERY);
                int homeOwnerQuestionFirst = intent.getIntExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_1,0);
                String homeOwnerAnswerQuesFirst = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_1);
                int homeOwnerQuestionSecond = intent.getIntExtra(EXTRA_UPDATE_ADMIN_PASSWORD_SECURITY_QUESTION_2,0);
                String homeOwnerAnswerQuesSecond = intent.getStringExtra(EXTRA_UPDATE_ADMIN_PASSWORD_ANSWER_2);
                performUpdateAdminPassword(oldPassword, newPassword, enableRecovery, homeOwnerQuestionFirst, homeOwnerAnswerQuesFirst, homeOwnerQuestionSecond, homeOwnerAnswerQuesSecond, port, timeout);
            }else if (ACTION_GET_BLOCK_DEVICE_ENABLED.equals(action)) {
                performGetBlockDeviceEnabled(port, timeout);
            } else if (ACTION_SET_BLOCK_DEVICE_ENABLED.equals(action)) {
                // A missing extra reaches the perform method as null.
                performSetBlockDeviceEnabled(port, timeout, intent.getStringExtra(EXTRA_NEW_BLOCK_DEVICE_ENABLE));
            } else if (ACTION_SET_BLOCK_DEVICE_MAC.equals(action)) {
                performSetBlockDeviceMac(port, timeout,
                        intent.getStringExtra(EXTRA_MAC_ADDRESS),
                        intent.getStringExtra(EXTRA_NEW_ALLOW_OR_BLOCK));
            } else if (ACTION_ENABLE_TRAFFIC_METER.equals(action)) {
                performEnableTrafficMeter(port, timeout, intent.getStringExtra(EXTRA_NEW_TRAFFIC_METER_ENABLE));
            } else if (ACTION_GET_TRAFFIC_METER_ENABLE.equals(action)) {
                performGetTrafficMeterEnabled(port, timeout, fromUpdateTask);
            } else if (ACTION_GET_TRAFFIC_METER_OPTIONS.equals(action)) {
                performGetTrafficMeterOptions(port, timeout);
            } else if (ACTION_SET_TRAFFIC_METER_OPTIONS.equals(action)) {
                // Each argument falls back to null or 0 when its extra is absent, and that
                // fallback is passed on to performSetTrafficMeterOptions.
                performSetTrafficMeterOptions(port, timeout,
                        intent.getStringExtra(EXTRA_NEW_TRAFFIC_METER_CONTROLOPTION),
                        intent.getLongExtra(EXTRA_NEW_TRAFFIC_METER_MONTHLYLIMIT, 0),
                        intent.getIntExtra(EXTRA_NEW_TRAFFIC_METER_RESTARTHOUR, 0),
                        intent.getIntExtra(EXTRA_NEW_TRAFFIC_METER_RESTARTMINUTE, 0),
                        intent.getStringExtra(EXTRA_NEW_TRAFFIC_METER_RESTARTDAY));
            }else if (ACTION_GET_TRAFFIC_METER_STATISTICS.equals(action)) {
                performGetTrafficMeterStatistics(port, timeout, fromUpdateTask);
            }
        }
    }

    /**
     * Sends ConfigurationStarted with the fixed SESSION_ID as NewSessionID, using the
     * four-argument callAndReturnResults, then reports the outcome through sendBroadcastResult.
     */
    private void performConfigStarted(int port, int timeout) {
        final String METHOD_NAME
                = "ConfigurationStarted";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;

        final String NEW_SESSION_ID
                = "NewSessionID";

        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        soapRequest.addProperty(NEW_SESSION_ID, SESSION_ID);

        // The request is wrapped by getSerializationWithSessionId before the call, as in every
        // perform method here.
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        // No block-status extra is added, because sendBroadcastResult adds it only for the
        // get-block-device-enabled event.
        sendBroadcastResult(result, RESPONSE_ACTION_DEVICE_CONFIG_STARTED);
    }

    /**
     * Sends ConfigurationFinished with NewStatus set to STATUS_CHANGES_APPLIED.
     */
    private void performConfigFinished(int port, int timeout) {
        final String METHOD_NAME
                = "ConfigurationFinished";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;

        final String NEW_STATUS
                = "NewStatus";

        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        soapRequest.addProperty(NEW_STATUS, STATUS_CHANGES_APPLIED);

        // Unlike performConfigStarted, this passes a fifth argument of 1 to callAndReturnResults.
        // What that argument does is decided in the base class.
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout, 1);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendBroadcastResult(result, RESPONSE_ACTION_DEVICE_CONFIG_FINISHED);
    }

    /**
     * Sends GetBlockDeviceEnableStatus with no properties. The reply's NewBlockDeviceEnable value
     * is extracted later, inside sendBroadcastResult.
     */
    private void performGetBlockDeviceEnabled(int port, int timeout) {
        final String METHOD_NAME
                = "GetBlockDeviceEnableStatus";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;


        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        // This literal must stay identical to the one tested in sendBroadcastResult, since that
        // string match alone decides whether the status value is parsed and attached.
        String broadcastEvent = "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_BLOCK_DEVICE_ENABLED";
        sendBroadcastResult(result, broadcastEvent);
    }

    private void performSetBlockDeviceEnabled(int port, int timeout, String newParam) {
        final String METHOD_NAME
                = "SetBlockDeviceEnable";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;


        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        // The caller's string is sent exactly as given.
        soapRequest.addProperty("NewBlockDeviceEnable", newParam);
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        String broadcastEvent = "com.dragonflow.android.orbi.core.service.action.RESPONSE_SET_BLOCK_DEVICE_ENABLED";
        sendBroadcastResult(result, broadcastEvent);
    }

    /**
     * newParam holds the MAC address. Both values are sent as given in the SetBlockDeviceByMAC
     * request.
     */
    private void performSetBlockDeviceMac(int port, int timeout, String newParam, String allowOrBlock) {
        final String METHOD_NAME
                = "SetBlockDeviceByMAC";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;


        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        soapRequest.addProperty("NewMACAddress", newParam);
        soapRequest.addProperty("NewAllowOrBlock", allowOrBlock);
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        String broadcastEvent = "com.dragonflow.android.orbi.core.service.action.RESPONSE_SET_BLOCK_DEVICE_MAC";
        sendBroadcastResult(result, broadcastEvent);
    }

    /**
     * Builds the shared reply for config start, config finish and the three block-device
     * operations. The success flag goes under EXTRA_ACTION_DEVICE_CONFIG_SUCCESS and the
     * responseCode under RESPONSE_CODE.
     */
    private void sendBroadcastResult(SoapResult result, String broadcastEvent) {
        Intent intent = new Intent();
        intent.setAction(broadcastEvent);
        // Because the intent carries CATEGORY_DEFAULT, a receiver's IntentFilter must also list
        // that category to match. The same holds for every reply sent by this class.
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_DEVICE_CONFIG_SUCCESS, result.success);
        intent.putExtra(RESPONSE_CODE, result.responseCode);
        // The status is parsed only when the call succeeded, a reply object exists and the event
        // is the get-block-device-enabled one. A successful SetBlockDeviceEnable reply, for
        // example, gets no status extra.
        if (result.success && result.soapObject != null &&
                "com.dragonflow.android.orbi.core.service.action.RESPONSE_GET_BLOCK_DEVICE_ENABLED".equals(broadcastEvent)) {
            // The raw string is attached without conversion.
            String blockDeviceEnable = SoapParser.parseValue(result.soapObject, "NewBlockDeviceEnable");
            intent.putExtra(EXTRA_RESPONSE_DEVICE_BLOCK_ENABLE_STATUS, blockDeviceEnable);
        }
        sendBroadcast(intent);
    }

    /**
     * Sends Reboot with NewStatus set to STATUS_CHANGES_APPLIED. sendRebootResult then reduces the
     * reply to a success flag.
     */
    private void performReboot(int port, int timeout, Intent intent) {
        final String METHOD_NAME = "Reboot";
        final String ACTION = DEVICE_CONFIG_URN + "#" + METHOD_NAME;
        final String NEW_STATUS = "NewStatus";

        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        soapRequest.addProperty(NEW_STATUS, STATUS_CHANGES_APPLIED);

        final SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);

        sendRebootResult(result, RESPONSE_ACTION_DEVICE_CONFIG_REBOOT);
    }

    /**
     * Builds the UpdateAdminPassword request. The old password, new password and recovery flag are
     * always sent, and the recovery flag is passed as the caller's string.
     */
    private void performUpdateAdminPassword(String oldPassword, String newPassword, String enableRecovery,
                                            int homeOwnerQuestionFirst, String homeOwnerAnswerQuesFirst, int homeOwnerQuestionSecond, String homeOwnerAnswerQuesSecond,
                                            int port, int timeout){
        final String METHOD_NAME = "UpdateAdminPassword";
        final String ACTION = DEVICE_CONFIG_URN + "#" + METHOD_NAME;
        final String OLD_PASSWORD = "OldPassword";
        final String NEW_PASSWORD = "NewPassword";
        final String NEW_ENABLE_RECOVERY = "NewEnableRecovery";
        final String NEW_SECURITY_QUESTION_1 = "NewSecurityQuestion1";
        final String NEW_ANSWER_1 = "NewAnswer1";
        final String NEW_SECURITY_QUESTION_2 = "NewSecurityQuestion2";
        final String NEW_ANSWER_2 = "NewAnswer2";

        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        soapRequest.addProperty(OLD_PASSWORD, oldPassword);
        soapRequest.addProperty(NEW_PASSWORD, newPassword);
        soapRequest.addProperty(NEW_ENABLE_RECOVERY, enableRecovery);
        // For example, enableRecovery "1" yields seven properties and "0" yields three. The
        // question numbers are added as ints and the answers as strings.
        if(enableRecovery.equals(String.valueOf(1))) {
            soapRequest.addProperty(NEW_SECURITY_QUESTION_1, homeOwnerQuestionFirst);
            soapRequest.addProperty(NEW_ANSWER_1, homeOwnerAnswerQuesFirst);
            soapRequest.addProperty(NEW_SECURITY_QUESTION_2, homeOwnerQuestionSecond);
            soapRequest.addProperty(NEW_ANSWER_2, homeOwnerAnswerQuesSecond);
        }

        // This call passes two extra arguments, 3 and false, which no other perform method here
        // passes. Unlike most of the other perform methods it makes no Log call, and the outcome
        // goes straight to sendUpdateAdminPasswordResult.
        final SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout, 3, false);
        sendUpdateAdminPasswordResult(result);
    }


    /**
     * Package-private, unlike the block-device and password methods, so code in the same package
     * can call it directly without an intent. In that case it runs on the caller's thread. The
     * same holds for the other traffic-meter perform methods.
     */
    void performEnableTrafficMeter(int port, int timeout, String enableNewTrafficMeter) {
        final String METHOD_NAME
                = "EnableTrafficMeter";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;


        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        // The enable string is sent as given. The result goes to sendEnableTrafficMeterResult.
        soapRequest.addProperty("NewTrafficMeterEnable", enableNewTrafficMeter);
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        sendEnableTrafficMeterResult(result);
    }

    /**
     * Sends GetTrafficMeterEnabled with no properties and passes fromUpdateTask through to the
     * reply broadcast.
     */
    void performGetTrafficMeterEnabled(int port, int timeout, boolean fromUpdateTask) {
        final String METHOD_NAME
                = "GetTrafficMeterEnabled";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;

        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);


        Log.v(getClass().getSimpleName(), "SoapResult");
        sendGetTrafficMeterEnabledResult(result, fromUpdateTask);
    }

    /**
     * Sends GetTrafficMeterOptions with no properties. The five values are parsed later, in
     * sendGetTrafficMeterOptionsResult.
     */
    void performGetTrafficMeterOptions(int port, int timeout) {
        final String METHOD_NAME
                = "GetTrafficMeterOptions";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;


        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);


        Log.v(getClass().getSimpleName(), "SoapResult");
        sendGetTrafficMeterOptionsResult(result);
    }

    /**
     * RestartHour, RestartMinute and RestartDay have no New prefix, unlike the first two property
     * names. This matches the field names parsed from the reply in
     * sendGetTrafficMeterOptionsResult.
     */
    void performSetTrafficMeterOptions(int port, int timeout, String controlOption, long monthlyLimit,
                                       int restartHour, int restartMinute, String restartDay) {
        final String METHOD_NAME
                = "SetTrafficMeterOptions";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;


        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);

        soapRequest.addProperty("NewControlOption", controlOption);
        // The limit is added as a long and the restart hour and minute as ints, not as strings.
        // The control option and restart day stay strings.
        soapRequest.addProperty("NewMonthlyLimit", monthlyLimit);
        soapRequest.addProperty("RestartHour", restartHour);
        soapRequest.addProperty("RestartMinute", restartMinute);
        soapRequest.addProperty("RestartDay", restartDay);

        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);


        Log.v(getClass().getSimpleName(), "SoapResult");
        sendSetTrafficMeterOptionsResult(result);
    }

    /**
     * Sends GetTrafficMeterStatistics with no properties. All parsing happens in
     * sendGetTrafficMeterStatisticsResult.
     */
    void performGetTrafficMeterStatistics(int port, int timeout, boolean fromUpdateTask) {
        final String METHOD_NAME
                = "GetTrafficMeterStatistics";

        final String ACTION
                = DEVICE_CONFIG_URN + "#" + METHOD_NAME;


        SoapObject soapRequest = new SoapObject(DEVICE_CONFIG_URN, METHOD_NAME);
        SoapResult result = callAndReturnResults(ACTION, getSerializationWithSessionId(soapRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        sendGetTrafficMeterStatisticsResult(result, fromUpdateTask);

    }

    /**
     * The reboot reply carries only the success flag. The response code and any reply object are
     * not forwarded.
     */
    private void sendRebootResult(SoapResult result, String broadcastEvent) {
        Intent intent = new Intent();
        intent.setAction(broadcastEvent);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_DEVICE_REBOOT_SUCCESS, result.success);

        sendBroadcast(intent);
    }

    /**
     * No reply fields are parsed. Receivers get only the success flag and the response code.
     */
    private void sendUpdateAdminPasswordResult( SoapResult result){
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ROUTER_UPDATE_ADMIN_PASSWORD);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_UPDATE_ADMIN_PASSWORD_SUCCESS, result.success);
        intent.putExtra(EXTRA_ACTION_UPDATE_ADMIN_PASSWORD_RESPONSE, result.responseCode);

        sendBroadcast(intent);
    }

    /**
     * No reply fields are parsed here either. Only the success flag and the response code are
     * forwarded.
     */
    private void sendEnableTrafficMeterResult(SoapResult result) {
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ACTION_ENABLE_TRAFFIC_METER);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_ENABLE_TRAFFIC_METER_SUCCESS, result.success);
        intent.putExtra(EXTRA_ACTION_ENABLE_TRAFFIC_METER_RESPONSE, result.responseCode);

        sendBroadcast(intent);
    }

    /**
     * Parsing runs before the success flag is looked at, so the value extra is set after a failed
     * call too. The receiver should check the success extra before using the value.
     */
    private void sendGetTrafficMeterEnabledResult(SoapResult result, boolean fromUpdateTask) {
        String trafficMeterEnableValue = SoapParser.parseValue(result.soapObject, "NewTrafficMeterEnable");

        Intent intent = new Intent();
        intent.setAction(RESPONSE_ACTION_GET_TRAFFIC_METER_ENABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_ENABLE_SUCCESS, result.success);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_ENABLE_RESPONSE, result.responseCode);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_ENABLE_VALUE, trafficMeterEnableValue);
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdateTask);

        sendBroadcast(intent);
    }

    /**
     * Parses the five option fields whatever the outcome and keeps each one as a string. A limit
     * returned as "0" is forwarded as the string "0", not as a number.
     */
    private void sendGetTrafficMeterOptionsResult(SoapResult result) {
        String control = SoapParser.parseValue(result.soapObject, "NewControlOption");
        String limit = SoapParser.parseValue(result.soapObject, "NewMonthlyLimit");
        String hour = SoapParser.parseValue(result.soapObject, "RestartHour");
        String minute = SoapParser.parseValue(result.soapObject, "RestartMinute");
        String day = SoapParser.parseValue(result.soapObject, "RestartDay");

        Intent intent = new Intent();
        intent.setAction(RESPONSE_ACTION_GET_TRAFFIC_METER_OPTIONS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_SUCCESS, result.success);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESPONSE, result.responseCode);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_CONTROL_OPTION, control);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_MONTHLY_LIMIT, limit);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESTART_HOUR, hour);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESTART_MINUTE, minute);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESTART_DAY, day);

        sendBroadcast(intent);
    }

    /**
     * Forwards only the success flag and the response code, because SetTrafficMeterOptions returns
     * no fields that are read here.
     */
    private void sendSetTrafficMeterOptionsResult(SoapResult result) {
        Intent intent = new Intent();
        intent.setAction(RESPONSE_ACTION_SET_TRAFFIC_METER_OPTIONS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra(EXTRA_ACTION_SET_TRAFFIC_METER_OPTIONS_SUCCESS, result.success);
        intent.putExtra(EXTRA_ACTION_SET_TRAFFIC_METER_OPTIONS_RESPONSE, result.responseCode);

        sendBroadcast(intent);
    }

    /**
     * Parses the fifteen statistics fields as strings, whatever the outcome, and echoes the
     * caller's fromUpdate flag.
     */
    private void sendGetTrafficMeterStatisticsResult(SoapResult result, boolean fromUpdate) {
        String newTodayConnectionTime = SoapParser.parseValue(result.soapObject, "NewTodayConnectionTime");
        String newTodayUpload = SoapParser.parseValue(result.soapObject, "NewTodayUpload");
        String newTodayDownload = SoapParser.parseValue(result.soapObject, "NewTodayDownload");
        String newYesterdayConnectionTime = SoapParser.parseValue(result.soapObject, "NewYesterdayConnectionTime");
        String newYesterdayUpload = SoapParser.parseValue(result.soapObject, "NewYesterdayUpload");
        String newYesterdayDownload = SoapParser.parseValue(result.soapObject, "NewYesterdayDownload");
        String newWeekConnectionTime = SoapParser.parseValue(result.soapObject, "NewWeekConnectionTime");
        String newWeekUpload = SoapParser.parseValue(result.soapObject, "NewWeekUpload");
        String newWeekDownload = SoapParser.parseValue(result.soapObject, "NewWeekDownload");
        String newMonthConnectionTime = SoapParser.parseValue(result.soapObject, "NewMonthConnectionTime");
        String newMonthUpload = SoapParser.parseValue(result.soapObject, "NewMonthUpload");
        String newMonthDownload = SoapParser.parseValue(result.soapObject, "NewMonthDownload");
        String newLastMonthConnectionTime = SoapParser.parseValue(result.soapObject, "NewLastMonthConnectionTime");
        String newLastMonthUpload = SoapParser.parseValue(result.soapObject, "NewLastMonthUpload");
        String newLastMonthDownload = SoapParser.parseValue(result.soapObject, "NewLastMonthDownload");

        Intent intent = new Intent();
        intent.setAction(RESPONSE_ACTION_GET_TRAFFIC_METER_STATISTICS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The success flag and response code use the options-reply keys, so a receiver of this
        // broadcast must read them with EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_SUCCESS and
        // EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESPONSE.
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_SUCCESS, result.success);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_OPTIONS_RESPONSE, result.responseCode);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_TODAYCONNECTIONTIME, newTodayConnectionTime);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_TODAYUPLOAD, newTodayUpload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_TODAYDOWNLOAD, newTodayDownload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_YESTERDAYCONNECTIONTIME, newYesterdayConnectionTime);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_YESTERDAYDOWNLOAD, newYesterdayDownload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_YESTERDAYUPLOAD, newYesterdayUpload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_WEEKCONNECTIONTIME, newWeekConnectionTime);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_WEEKDOWNLOAD, newWeekDownload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_WEEKUPLOAD, newWeekUpload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_MONTHCONNECTIONTIME, newMonthConnectionTime);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_MONTHDOWNLOAD, newMonthDownload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_MONTHUPLOAD, newMonthUpload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_LASTMONTHCONNECTIONTIME, newLastMonthConnectionTime);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_LASTMONTHDOWNLOAD, newLastMonthDownload);
        intent.putExtra(EXTRA_ACTION_GET_TRAFFIC_METER_STATISTICS_LASTMONTHUPLOAD, newLastMonthUpload);
        // Echoes the caller's flag, so the receiver can tell an update-task request from any other
        // request.
        intent.putExtra(EXTRA_FROM_UPDATE_TASK, fromUpdate);

        sendBroadcast(intent);
    }
}
