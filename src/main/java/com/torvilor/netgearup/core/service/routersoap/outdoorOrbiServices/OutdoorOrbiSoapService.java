package com.torvilor.netgearup.core.service.routersoap.outdoorOrbiServices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.parser.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

/**
 * Handles the SOAP calls to the router for the Outdoor Orbi lighting LED features
 * and broadcasts their results.
 */
public class OutdoorOrbiSoapService extends RouterBaseSoapService {

    /*  action names to trigger when start the service */
    private static final String ACTION_IS_LIGHTING_LED_SUPPORTED = "com.torvilor.netgearup.core.service.action.ACTION_IS_LIGHTING_LED_SUPPORTED";
    private static final String ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = "com.torvilor.netgearup.core.service.action.ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES";
    private static final String ACTION_GET_LIGHTING_LED_STATUS="com.torvilor.netgearup.core.service.action.ACTION_GET_LIGHTING_LED_STATUS";
    private static final String ACTION_SET_LIGHTING_LED_SETTINGS="com.torvilor.netgearup.core.service.action.ACTION_SET_LIGHTING_LED_SETTINGS";
    private static final String ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE="com.torvilor.netgearup.core.service.action.ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE";
    private static final String ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL="com.torvilor.netgearup.core.service.action.ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL";
    private static final String ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE="com.torvilor.netgearup.core.service.action.ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE";
    private static final String ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD="com.torvilor.netgearup.core.service.action.ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD";
    private static final String ACTION_SET_LIGHTING_LED_ON_PERIOD="com.torvilor.netgearup.core.service.action.ACTION_SET_LIGHTING_LED_ON_PERIOD";
    private static final String ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX="com.torvilor.netgearup.core.service.action.ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX";

    /*  action names to broadcast with result.
     */
    public static final String RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED";
    /**
     * Response actions use a different prefix from the request actions. Receivers must register
     * for these exact public strings, not for the request action names.
     */
    public static final String RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES";
    public static final String RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS";
    public static final String RESPONSE_ACTION_GET_LIGHTING_LED_STATUS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_LIGHTING_LED_STATUS";
    public static final String RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE";
    public static final String RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL";
    public static final String RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE";
    public static final String RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD";
    public static final String RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD";
    public static final String RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX";

    /*  extra keys broadcast with every result.
     */
    public static final String EXTRA_ACTION_OUTDOOR_ORBI_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_OUTDOOR_ORBI_SUCCESS";
    /**
     * The success and response-code extras are attached to every broadcast, including failures and
     * unparsed set/delete results.
     */
    public static final String EXTRA_ACTION_OUTDOOR_ORBI_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_ACTION_OUTDOOR_ORBI_RESPONSE_CODE";

    /*  Outdoor Orbi specific actions to pass the parameters.
     */
    public static final String EXTRA_RESPONSE_IS_LIGHTING_LED_SUPPORTED_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_IS_LIGHTING_LED_SUPPORTED_STATUS";
    /**
     * These payload extras are present only for the GET responses, and only when the call
     * succeeded with a non-null response.
     */
    public static final String EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES";
    public static final String EXTRA_RESPONSE_GET_LIGHTING_LED_ON_OFF_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_LIGHTING_LED_ON_OFF_STATUS";
    public static final String EXTRA_RESPONSE_GET_LIGHTING_LED_BRIGHTNESS_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_LIGHTING_LED_BRIGHTNESS_STATUS";
    public static final String EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_STATUS";
    public static final String EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL_STATUS";

    /**
     * Creates the service.
     */
    public OutdoorOrbiSoapService(){
        // Used to name the worker thread, important only for debugging.
        super("OutdoorOrbiSoapService");
    }

    /**
     *
     * @param context : calling context.
     * @param port : Port number of the soap call.
     * @param timeout : timeout for the soap call.
     *
     * Starts this service to get the lighting LED settings of all satellites.
     */
    public static void startGetConfigLightingLedSettingsAllSatellites(final Context context, final int port, final int timeout){
        // Each start method builds an explicit intent for this service, and IntentService handles
        // queued intents one at a time on its worker thread. Port and timeout ride along under the
        // base-service extra keys.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(OutdoorOrbiSoapService.ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**
     *
     * @param context : calling context.
     * @param macAddress : current Outdoor device mac_address
     * @param ledOnOffStatus : LED on/off status to set.
     * @param brightness : LED brightness to set.
     * @param port : Port number of the soap call.
     * @param timeout : timeout for the soap call.
     *
     * Sets lighting settings for this device.
     */
    public static void startSetLightingLedSettings(final Context context, final String macAddress, String ledOnOffStatus, String brightness, final int port, final int timeout){
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(OutdoorOrbiSoapService.ACTION_SET_LIGHTING_LED_SETTINGS);
        // "MACAddress" is used both as the intent extra key here and as the SOAP property name
        // later. onHandleIntent reads it back under the same key.
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("LightingLEDOnOffStatus", ledOnOffStatus);
        intent.putExtra("LightingLEDBrightness", brightness);

        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**
     *
     * @param context : calling context.
     * @param macAddress : current Outdoor device mac_address
     * @param port : Port number of the soap call.
     * @param timeout : timeout for the soap call.
     *
     * Gets current LED schedule for this device.
     */
    public static void startGetCurrentLightingLedSchedule(final Context context, final String macAddress, final int port, final int timeout){
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(OutdoorOrbiSoapService.ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**
     *
     * @param context  : calling context.
     * @param macAddress : current Outdoor device mac_address
     * @param isOn : value sent as Enable.
     * @param port : Port number of the soap call.
     * @param timeout : timeout for the soap call.
     *
     * Set lighting LED on or off by scheduler for this device.
     */
    public static void startSetLightingLedsOnBySchedule(final Context context, final String macAddress, int isOn, final int port, final int timeout){
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(OutdoorOrbiSoapService.ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE);
        intent.putExtra("MACAddress", macAddress);
        // This must be an int extra, because the handler reads it with getIntExtra. A value of
        // another type would arrive as 0.
        intent.putExtra("Enable", isOn);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**

     @param context : calling context.
     @param macAddress : current Outdoor device mac_address.
     @param periodIndex : index of the period.
     @param periodStartTime : start time of the period.
     @param periodEndTime : end time of the period.
     @param weekDayAll : all weekdays
     @param weekDaySunday : Sunday
     @param weekDayMonday : Monday
     @param weekDayTuesday : Tuesday
     @param weekDayWednesday : Wednesday
     @param weekDayThursday : Thursday
     @param weekDayFriday : Friday
     @param weekDaySaturday : Saturday
     @param LEDBrightness : LED brightness for the period.
     @param scheduleLabel : label of the schedule.
     @param port : Port number of the soap call.
     @param timeout : timeout for the soap call.

     Set lighting LED on period
     */
    public static void startSetLightingLedOnPeriod
        (
            final Context context, final String macAddress, final int periodIndex,
            final String periodStartTime, final String periodEndTime,
            int weekDayAll, int weekDaySunday, int weekDayMonday, int weekDayTuesday,
            final int weekDayWednesday, final int weekDayThursday, final int weekDayFriday, final int weekDaySaturday,
            final String LEDBrightness, final String scheduleLabel,
            final int port, final int timeout
        )
    {
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        // The extra keys here must match those read in onHandleIntent, including case. Any
        // mismatch quietly turns a value into null or 0.
        intent.setAction(OutdoorOrbiSoapService.ACTION_SET_LIGHTING_LED_ON_PERIOD);
        intent.putExtra("MACAddress", macAddress);
        // Index 0 is a valid value on the wire and is also what the handler falls back to when
        // this extra is missing.
        intent.putExtra("Index", periodIndex);
        intent.putExtra("PeriodStartTime", periodStartTime);
        intent.putExtra("PeriodEndTime", periodEndTime);
        intent.putExtra("PeriodWeekDayAll", weekDayAll);
        intent.putExtra("PeriodWeekDaySunday", weekDaySunday);
        intent.putExtra("PeriodWeekDayMonday", weekDayMonday);
        intent.putExtra("PeriodWeekDayTuesday", weekDayTuesday);
        intent.putExtra("PeriodWeekDayWednesday", weekDayWednesday);
        intent.putExtra("PeriodWeekDayThursday", weekDayThursday);
        intent.putExtra("PeriodWeekDayFriday", weekDayFriday);
        intent.putExtra("PeriodWeekDaySaturday", weekDaySaturday);
        // The brightness for a period uses the same "LightingLEDBrightness" key as the plain
        // settings call. The handler reads it per action, so the shared key does not clash.
        intent.putExtra("LightingLEDBrightness", LEDBrightness);
        intent.putExtra("ScheduleLabel", scheduleLabel);

        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /**
     *
     * @param context : calling context.
     * @param macAddress : current Outdoor device mac_address.
     * @param periodIndex : index of the period to delete.
     * @param port : Port number of the soap call.
     * @param timeout : timeout for the soap call.

     * Delete lighting LED on period by index.
     */
    public static void startDeleteLightingLedOnPeriodByIndex(final Context context, final String macAddress, final int periodIndex, final int port, final int timeout){
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(OutdoorOrbiSoapService.ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX);
        intent.putExtra("MACAddress", macAddress);
        // The deleted period is chosen by this index alone, together with the MAC address. A
        // missing extra becomes 0 in the handler.
        intent.putExtra("Index", periodIndex);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        context.startService(intent);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.IntentService#onHandleIntent(android.content.Intent)
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            // The port and timeout keys differ: only the port key has "routersoap." in it. Each
            // start method must write exactly these strings, or the defaults apply silently (port
            // 80, timeout 6000).
            final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            // A null intent is ignored and sends no broadcast. An action not matched below also
            // falls through with no broadcast, so a caller waiting on a response action would hear
            // nothing.
            if (ACTION_IS_LIGHTING_LED_SUPPORTED.equals(action)) {
                callIsLightingLedSupported(port, timeout);
            } else if (ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES.equals(action)) {
                callGetConfigLightingLedSettingsAllSatellites(port, timeout);
            } else if (ACTION_GET_LIGHTING_LED_STATUS.equals(action)) {
                // Missing string extras come back as null and are passed on to the SOAP request
                // unchanged. Nothing here checks for null.
                final String macAddress = intent.getStringExtra("MACAddress");
                callGetCurrentLightingLedStatus(macAddress, port, timeout);
            } else if (ACTION_SET_LIGHTING_LED_SETTINGS.equals(action)) {
                final String macAddress = intent.getStringExtra("MACAddress");
                final String ledOnOffStatus = intent.getStringExtra("LightingLEDOnOffStatus");
                final String brightness = intent.getStringExtra("LightingLEDBrightness");
                callSetLightingLedSettings(macAddress, ledOnOffStatus, brightness, port, timeout);
            } else if (ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE.equals(action)) {
                final String macAddress = intent.getStringExtra("MACAddress");
                // This per-device action calls the method that sends
                // GetCurrentLightingLEDScheduleAll with the MAC address. Its result is broadcast
                // as RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE.
                callGetCurrentLightingLedScheduleAll(macAddress, port, timeout);
            } else if (ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL.equals(action)) {
                // The "_ALL" action takes no MAC address and queries every satellite. Its result
                // is broadcast as RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL.
                callGetCurrentLightingLedScheduleAllSatellites(port, timeout);
            } else if (ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE.equals(action)) {
                final String macAddress = intent.getStringExtra("MACAddress");
                // A missing or non-int "Enable" extra reads as 0, and 0 is then sent to the
                // router. The starter puts an int, and this must stay an int on both sides.
                final int isOn = intent.getIntExtra("Enable", 0);
                callSetLightingLedsOnBySchedule(macAddress, isOn, port, timeout);
            } else if (ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD.equals(action)) {
                final String macAddress = intent.getStringExtra("MACAddress");
                callDeleteLightingLedOnAllPeriod(macAddress, port, timeout);
            } else if (ACTION_SET_LIGHTING_LED_ON_PERIOD.equals(action)) {
                final String macAddress = intent.getStringExtra("MACAddress");
                // If "Index" is absent this becomes 0, so the request addresses period 0 rather
                // than failing. The same default applies to every weekday flag below.
                final int periodIndex = intent.getIntExtra("Index", 0);
                final String periodStartTime = intent.getStringExtra("PeriodStartTime");
                final String periodEndTime = intent.getStringExtra("PeriodEndTime");
                final int periodWeekDayAll = intent.getIntExtra("PeriodWeekDayAll", 0);
                final int periodWeekDaySunday = intent.getIntExtra("PeriodWeekDaySunday", 0);
                final int periodWeekDayMonday = intent.getIntExtra("PeriodWeekDayMonday", 0);
                final int periodWeekDayTuesday = intent.getIntExtra("PeriodWeekDayTuesday", 0);
                final int periodWeekDayWednesday = intent.getIntExtra("PeriodWeekDayWednesday", 0);
                final int periodWeekDayThursday = intent.getIntExtra("PeriodWeekDayThursday", 0);
                final int periodWeekDayFriday = intent.getIntExtra("PeriodWeekDayFriday", 0);
                final int periodWeekDaySaturday = intent.getIntExtra("PeriodWeekDaySaturday", 0);
                final String periodBrightness = intent.getStringExtra("LightingLEDBrightness");
                final String scheduleLabel = intent.getStringExtra("ScheduleLabel");

                // The argument order must match the parameter list exactly. Most of these are
                // adjacent ints of the same type, so a swap compiles and silently moves a flag to
                // the wrong weekday.
                callSetLightingLedOnPeriodByIndex(
                        macAddress, periodIndex, periodStartTime, periodEndTime,
                        periodWeekDayAll, periodWeekDaySunday, periodWeekDayMonday, periodWeekDayTuesday,
                        periodWeekDayWednesday, periodWeekDayThursday, periodWeekDayFriday, periodWeekDaySaturday,
                        periodBrightness, scheduleLabel,
                        port, timeout
                );
            } else if (ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX.equals(action)) {
                final String macAddress = intent.getStringExtra("MACAddress");
                final int periodIndex = intent.getIntExtra("Index", 0);
                callDeleteLightingLedOnPeriodByIndex(macAddress, periodIndex, port, timeout);
            }
        }
    }

    /**
     * Delete lighting LED on period by index.
     */
    private void callDeleteLightingLedOnPeriodByIndex(final String macAddress, final int periodIndex, final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "DeleteLightingLEDOnPeriodByIndex");

        // The SOAP action passed below is the request namespace, then "#", then the method name.
        // For example, "urn:NETGEAR-ROUTER:service:DeviceConfig:1" + "#" +
        // "DeleteLightingLEDOnPeriodByIndex". It must stay in step with the SoapObject built
        // above.
        loadRequest.addProperty("MACAddress", macAddress);
        loadRequest.addProperty("Index", periodIndex);

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#DeleteLightingLEDOnPeriodByIndex",
                getSerializationWithSessionId(loadRequest), port, timeout);
        // Only a fixed tag and text are logged, not the result contents.
        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX);
    }


    /**
     * Set lighting LED on period by index.
     */
    private void callSetLightingLedOnPeriodByIndex(
            final String macAddress, final int periodIndex,
            final String periodStartTime, final String periodEndTime,
            int weekDayAll, int weekDaySunday, int weekDayMonday, int weekDayTuesday,
            int weekDayWednesday, int weekDayThursday, int weekDayFriday, int weekDaySaturday,
            final String LEDBrightness, final String scheduleLabel,
            final int port, final int timeout
    ) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "SetLightingLEDOnPeriodByIndex");

        // SoapObject keeps properties in insertion order, so the request elements go out in the
        // order of these addProperty calls. Reordering them changes the request body.
        loadRequest.addProperty("MACAddress", macAddress);
        loadRequest.addProperty("Index", periodIndex);
        loadRequest.addProperty("PeriodStartTime", periodStartTime);
        loadRequest.addProperty("PeriodEndTime", periodEndTime);

        // The weekday flags are forwarded as given; the client does not validate them. Callers
        // decide how PeriodWeekDayAll relates to the individual days.
        loadRequest.addProperty("PeriodWeekDayAll", weekDayAll);
        loadRequest.addProperty("PeriodWeekDaySunday", weekDaySunday);
        loadRequest.addProperty("PeriodWeekDayMonday", weekDayMonday);
        loadRequest.addProperty("PeriodWeekDayTuesday", weekDayTuesday);
        loadRequest.addProperty("PeriodWeekDayWednesday", weekDayWednesday);
        loadRequest.addProperty("PeriodWeekDayThursday", weekDayThursday);
        loadRequest.addProperty("PeriodWeekDayFriday", weekDayFriday);
        loadRequest.addProperty("PeriodWeekDaySaturday", weekDaySaturday);

        loadRequest.addProperty("LightingLEDBrightness", LEDBrightness);
        loadRequest.addProperty("ScheduleLabel", scheduleLabel);

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#SetLightingLEDOnPeriodByIndex",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD);
    }

    /**
     * Delete all lighting LED on schedule.
     */
    private void callDeleteLightingLedOnAllPeriod(final String macAddress, final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "DeleteLightingLEDOnAllPeriod");
        loadRequest.addProperty("MACAddress", macAddress);

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#DeleteLightingLEDOnAllPeriod",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD);
    }

    /**
     * Set lighting LED on/off by scheduler.
     */
    private void callSetLightingLedsOnBySchedule(final String macAddress, int isOn, final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "SetLightingLEDsOnBySchedule");
        loadRequest.addProperty("MACAddress", macAddress);
        // Enable is added as an int property, the same value the caller passed into the start
        // method.
        loadRequest.addProperty("Enable", isOn);

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#SetLightingLEDsOnBySchedule",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE);
    }

    /**
     * Gets the current lighting led schedule for all satellites.
     */
    private void callGetCurrentLightingLedScheduleAllSatellites(final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "GetCurrentLightingLEDScheduleAllSatellites");

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#GetCurrentLightingLEDScheduleAllSatellites",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL);
    }

    /**
     * Gets the current lighting led schedule for this device.
     */
    private void callGetCurrentLightingLedScheduleAll(final String macAddress, final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "GetCurrentLightingLEDScheduleAll");
        loadRequest.addProperty("MACAddress", macAddress);

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#GetCurrentLightingLEDScheduleAll",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE);
    }

    /**
     * Sets the current lighting led settings for this device.
     */
    private void callSetLightingLedSettings(final String macAddress,
                                            String ledOnOffStatus, String brightness,
                                            final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "SetLightingLEDSettings");
        // LightingLEDOnOffStatus and LightingLEDBrightness are sent as strings, exactly as the
        // caller supplied them, with no conversion.
        loadRequest.addProperty("MACAddress", macAddress);
        loadRequest.addProperty("LightingLEDOnOffStatus", ledOnOffStatus);
        loadRequest.addProperty("LightingLEDBrightness", brightness);

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#SetLightingLEDSettings",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS);
    }

    /**
     * Gets the current lighting led status for this device.
     */
    private void callGetCurrentLightingLedStatus(final String macAddress, final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "GetCurrentLightingLEDStatus");
        loadRequest.addProperty("MACAddress", macAddress);

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#GetCurrentLightingLEDStatus",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_GET_LIGHTING_LED_STATUS);
    }

    /**
     * Gets the IsLightingLEDSupported from the router
     */
    private void callIsLightingLedSupported(final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "IsLightingLEDSupported");

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#IsLightingLEDSupported",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED);
    }

    /**
     * Gets the lighting led settings for all outdoor orbi satellites in the network.
     */
    private void callGetConfigLightingLedSettingsAllSatellites(final int port, final int timeout) {
        // Properties which are part of your API request method
        final SoapObject loadRequest = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1",
            "GetConfigLightingLEDSettingsAllSatellites");

        // call the soap and get the result
        final SoapResult result =
            callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#GetConfigLightingLEDSettingsAllSatellites",
                getSerializationWithSessionId(loadRequest), port, timeout);

        Log.v(getClass().getSimpleName(), "SoapResult");
        //Broadcast result.
        broadcastResult(result,
            RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES);
    }

    /**
     *
     * @param result : Result of the soap call.
     *
     * @param broadcastAction : broadcasting action of the called soap action.
     * Broadcasts the result with the given action.
     */
    private void broadcastResult(final SoapResult result, final String broadcastAction) {
        Intent intent = new Intent();
        intent.setAction(broadcastAction);
        // An intent matches a receiver's filter only if every category it carries is listed in
        // that filter. Receivers for these actions therefore need CATEGORY_DEFAULT in their
        // IntentFilter.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // attach api state: success or failure
        intent.putExtra(EXTRA_ACTION_OUTDOOR_ORBI_SUCCESS, result.success);
        // attach api response code
        intent.putExtra(EXTRA_ACTION_OUTDOOR_ORBI_RESPONSE_CODE, result.responseCode);
        // attach responses and dispatch the broadcast
        if (result.success) {
            // Response extras are attached only when the call succeeded and a response body
            // exists. On failure, listeners get just the success flag and the response code.
            if (result.response != null) {
                // Switching on a String needs compile-time constant case labels. Every case here
                // is a static final String field, and broadcastAction always comes from those same
                // constants.
                switch (broadcastAction){
                    case RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED:
                        intent.putExtra(EXTRA_RESPONSE_IS_LIGHTING_LED_SUPPORTED_STATUS,
                        SoapParser.getValue(result.response, "LightingLEDSupported"));
                        break;
                    case RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL:
                        intent.putExtra(EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL_STATUS,
                                SoapParser.getValue(result.response, "GetCurrentLightingLEDScheduleAllSatellites"));
                        break;
                    case RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE:
                        intent.putExtra(EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_STATUS,
                            SoapParser.getValue(result.response, "CurrentLightingLEDOnScheduleAll"));
                        break;
                    case RESPONSE_ACTION_GET_LIGHTING_LED_STATUS:
                        // This is the only case that attaches two extras. Both are read before
                        // either is put, so a receiver gets both on/off and brightness keys
                        // together.
                        final String ledOnOffStatus = SoapParser.getValue(result.response, "CurrentLightingLEDOnOffStatus");
                        final String brightnessStatus = SoapParser.getValue(result.response, "LightingLEDBrightnessStatus");
                        intent.putExtra(EXTRA_RESPONSE_GET_LIGHTING_LED_ON_OFF_STATUS, ledOnOffStatus);
                        intent.putExtra(EXTRA_RESPONSE_GET_LIGHTING_LED_BRIGHTNESS_STATUS, brightnessStatus);
                        break;
                    case RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES:
                        intent.putExtra(EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES,
                            SoapParser.getValue(result.response, "GetConfigLightingLEDSettingsAllSatellites"));
                        break;

                    // Set and delete responses fall here and carry only the success flag and
                    // response code. There is no parsed payload for them.
                    default:
                        break;
                }
            }
        }
        // This is sent whether the call succeeded or not. It is limited to this app's package, so
        // only this app's receivers matching the action and category get it.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
