/*
 * Sends lighting-LED and device-location commands to a router over SOAP from an Android service,
 * and reports each result as a broadcast. A caller uses a static start method, which packs its
 * arguments, a port and a timeout into an explicit intent and hands it to
 * ActivityUtils.startService along with a receiver. onHandleIntent reads the action, unpacks the
 * same extras and calls the matching handle method. That method builds a ksoap2 request, sends it
 * through the base class's callAndReturnResults and passes the outcome to
 * dispatchOutOrbiResponseIntent. The dispatch method broadcasts a response action with the success
 * flag, the response code and, for read operations, the parsed value.
 */
package com.torvilor.netgearup.core.service.routersoap.outdoor;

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

/**
 * Each operation takes three steps: a static start method run on the caller's side, a branch in
 * onHandleIntent, and a handle method that performs the SOAP call. Adding an operation means
 * adding all three. It also needs a matching response action, plus a dispatch branch if the reply
 * has a value to extract.
 */
public class OutdoorOrbiSoapService extends RouterBaseSoapService {
    /**
     * Used as the log tag in every handle method; the constructor passes the same text to the base
     * class as a separate literal.
     */
    public static final String CLASS_NAME = "OutdoorOrbiSoapService";

    /**
     * Every SoapObject request built here uses this namespace, and every SOAP action string below
     * is formed by appending "#" and a method name to it.
     */
    public static final String SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:DeviceConfig:1";

    /**
     * Each operation has three constants: the remote method name, the SOAP action formed from the
     * namespace, "#" and that name, and the intent action used to route the request inside the
     * app. For example, the SOAP action for SetDeviceLocation is this namespace followed by
     * "#SetDeviceLocation".
     */
    public static final String SOAP_METHOD_NAME_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX = "DeleteLightingLEDOnPeriodByIndex";
    public static final String SOAP_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX;
    /**
     * Intent action strings are set by the start methods and matched with equals in
     * onHandleIntent. Each one must stay unique, or the first matching branch in the if-else chain
     * would take the request.
     */
    public static final String ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX = "com.torvilor.netgearup.core.service.action.ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX";

    public static final String SOAP_METHOD_NAME_SET_LIGHTING_LED_ON_PERIOD = "SetLightingLEDOnPeriodByIndex";
    public static final String SOAP_ACTION_SET_LIGHTING_LED_ON_PERIOD = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_LIGHTING_LED_ON_PERIOD;
    public static final String ACTION_SET_LIGHTING_LED_ON_PERIOD = "com.torvilor.netgearup.core.service.action.ACTION_SET_LIGHTING_LED_ON_PERIOD";

    public static final String SOAP_METHOD_NAME_DELETE_LIGHTING_LED_ON_ALL_PERIOD = "DeleteLightingLEDOnAllPeriod";
    public static final String SOAP_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_DELETE_LIGHTING_LED_ON_ALL_PERIOD;
    public static final String ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD = "com.torvilor.netgearup.core.service.action.ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD";

    public static final String SOAP_METHOD_NAME_SET_LIGHTING_LEDS_ON_BY_SCHEDULE = "SetLightingLEDsOnBySchedule";
    public static final String SOAP_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_LIGHTING_LEDS_ON_BY_SCHEDULE;
    public static final String ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE = "com.torvilor.netgearup.core.service.action.ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE";

    /**
     * This is the remote method for the all-satellites schedule read. It is sent with no MAC
     * property, and its reply value is read from a property of the same name.
     */
    public static final String SOAP_METHOD_NAME_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL = "GetCurrentLightingLEDScheduleAllSatellites";
    public static final String SOAP_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL;
    /**
     * Despite sitting beside the _ALL SOAP constants, this intent action is routed to the per-MAC
     * handler, which calls the remote method named "GetCurrentLightingLEDScheduleAll" defined just
     * below.
     */
    public static final String ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE = "com.torvilor.netgearup.core.service.action.ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE";

    /**
     * Used by the per-device schedule read, which adds a MAC address property. Its reply value is
     * read from the property "CurrentLightingLEDOnScheduleAll".
     */
    public static final String SOAP_METHOD_NAME_GET_CURRENT_LIGHTING_LED_SCHEDULE = "GetCurrentLightingLEDScheduleAll";
    public static final String SOAP_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_GET_CURRENT_LIGHTING_LED_SCHEDULE;
    /**
     * Routed to handleActionGetCurrentLightingLEDScheduleAll, which sends the
     * "GetCurrentLightingLEDScheduleAllSatellites" method above with no MAC.
     */
    public static final String ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL = "com.torvilor.netgearup.core.service.action.ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL";


    public static final String SOAP_METHOD_NAME_SET_LIGHTING_LED_SETTINGS = "SetLightingLEDSettings";
    public static final String SOAP_ACTION_SET_LIGHTING_LED_SETTINGS = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_LIGHTING_LED_SETTINGS;
    public static final String ACTION_SET_LIGHTING_LED_SETTINGS = "com.torvilor.netgearup.core.service.action.ACTION_SET_LIGHTING_LED_SETTINGS";

    /**
     * The reply to this call is the only one that fills two payload extras: the on/off status and
     * the brightness.
     */
    public static final String SOAP_METHOD_NAME_GET_LIGHTING_LED_STATUS = "GetCurrentLightingLEDStatus";
    public static final String SOAP_ACTION_GET_LIGHTING_LED_STATUS = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_GET_LIGHTING_LED_STATUS;
    public static final String ACTION_GET_LIGHTING_LED_STATUS = "com.torvilor.netgearup.core.service.action.ACTION_GET_LIGHTING_LED_STATUS";

    /**
     * Takes no arguments other than port and timeout. The reply's "LightingLEDSupported" property
     * is passed to the receiver as a string.
     */
    public static final String SOAP_METHOD_NAME_IS_LIGHTING_LED_SUPPORTED = "IsLightingLEDSupported";
    public static final String SOAP_ACTION_IS_LIGHTING_LED_SUPPORTED = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_IS_LIGHTING_LED_SUPPORTED;
    public static final String ACTION_IS_LIGHTING_LED_SUPPORTED = "com.torvilor.netgearup.core.service.action.ACTION_IS_LIGHTING_LED_SUPPORTED";

    public static final String SOAP_METHOD_NAME_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = "GetConfigLightingLEDSettingsAllSatellites";
    public static final String SOAP_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES;
    public static final String ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = "com.torvilor.netgearup.core.service.action.ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES";

    /**
     * The location read and write operations call the remote GetDeviceLocation and
     * SetDeviceLocation methods. A successful read returns the "DeviceLocation" property.
     */
    public static final String SOAP_METHOD_NAME_GET_OUTDOOR_SATELLITE_LOCATION = "GetDeviceLocation";
    public static final String SOAP_ACTION_GET_OUTDOOR_SATELLITE_LOCATION = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_GET_OUTDOOR_SATELLITE_LOCATION;
    public static final String ACTION_GET_OUTDOOR_SATELLITE_LOCATION = "com.torvilor.netgearup.core.service.action.ACTION_GET_OUTDOOR_ORBI_LOCATION";

    public static final String SOAP_METHOD_NAME_SET_OUTDOOR_SATELLITE_LOCATION = "SetDeviceLocation";
    public static final String SOAP_ACTION_SET_OUTDOOR_SATELLITE_LOCATION = SOAP_SERVICE_NAMESPACE + "#" + SOAP_METHOD_NAME_SET_OUTDOOR_SATELLITE_LOCATION;
    public static final String ACTION_SET_OUTDOOR_SATELLITE_LOCATION = "com.torvilor.netgearup.core.service.action.ACTION_SET_OUTDOOR_ORBI_LOCATION";

    /**
     * These two extras go on every response broadcast, whatever the outcome, so a receiver can
     * always tell a failed call from a successful one.
     */
    public static final String EXTRA_ACTION_OUTDOOR_ORBI_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_ACTION_OUTDOOR_ORBI_SUCCESS";
    public static final String EXTRA_ACTION_OUTDOOR_ORBI_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_ACTION_OUTDOOR_ORBI_RESPONSE_CODE";
    /**
     * Filled only when the location read succeeds and a reply object is present. Receivers should
     * read it through this constant, not retype its string.
     */
    public static final String EXTRA_RESPONSE_GET_OUT_DOOR_SATELLITES_LOCATION_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_INDOOR_SATELLITES_LOCATION_STATUS";
    /**
     * Holds the "LightingLEDSupported" reply property as a string. It is absent when the call
     * failed or returned no object.
     */
    public static final String EXTRA_RESPONSE_IS_LIGHTING_LED_SUPPORTED_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_IS_LIGHTING_LED_SUPPORTED_STATUS";
    /**
     * Holds the "CurrentLightingLEDOnScheduleAll" property from the per-MAC schedule read.
     */
    public static final String EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_STATUS";
    /**
     * Holds the "GetCurrentLightingLEDScheduleAllSatellites" property from the schedule read that
     * sends no MAC.
     */
    public static final String EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL_STATUS";
    /**
     * This and the brightness extra below are both filled from one status reply, from
     * "CurrentLightingLEDOnOffStatus" and "LightingLEDBrightnessStatus".
     */
    public static final String EXTRA_RESPONSE_GET_LIGHTING_LED_ON_OFF_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_LIGHTING_LED_ON_OFF_STATUS";
    public static final String EXTRA_RESPONSE_GET_LIGHTING_LED_BRIGHTNESS_STATUS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_LIGHTING_LED_BRIGHTNESS_STATUS";
    /**
     * Holds the "GetConfigLightingLEDSettingsAllSatellites" reply property as one string. Any
     * parsing of its contents is left to the receiver.
     */
    public static final String EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES";

    /**
     * Response actions are what dispatchOutOrbiResponseIntent broadcasts. Each handle method
     * passes exactly one of them, so a receiver's filter must list these exact strings, with the
     * default category, to hear the result.
     */
    public static final String RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION";
    public static final String RESPONSE_ACTION_SET_OUTDOOR_SATELLITE_LOCATION = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_OUTDOOR_SATELLITE_LOCATION";
    /**
     * Like the other set and delete responses, this action has no branch in the dispatch method,
     * so its broadcast carries only the success flag and the response code.
     */
    public static final String RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS";
    public static final String RESPONSE_ACTION_GET_LIGHTING_LED_STATUS = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_LIGHTING_LED_STATUS";
    public static final String RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE";
    public static final String RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD";
    public static final String RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED";
    public static final String RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE";
    public static final String RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL";
    public static final String RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES";
    /**
     * As with the other delete response, a successful reply adds no payload extra; only success
     * and the response code are sent.
     */
    public static final String RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX";
    public static final String RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD = "com.dragonflow.android.orbi.core.service.action.RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD";

    //region Input Parameters
    public static final String PARAM_LOCATION = "Location";

    /**
     * Each PARAM constant is used twice: as the intent extra key between a start method and
     * onHandleIntent, and as the SOAP property name in the request. For example, a MAC is stored
     * under "MACAddress", read back under that key, then added as the "MACAddress" property.
     */
    public static final String PARAM_MAC_ADDRESS = "MACAddress";
    public static final String PARAM_LIGHTING_LED_ON_OFF_STATUS = "LightingLEDOnOffStatus";
    public static final String PARAM_LIGHTING_LED_BRIGHTNESS = "LightingLEDBrightness";
    public static final String PARAM_ENABLE = "Enable";
    /**
     * Read back with getIntExtra and a default of 0. An intent without this extra therefore
     * targets index 0.
     */
    public static final String PARAM_INDEX = "Index";
    public static final String PARAM_PERIOD_START_TIME = "PeriodStartTime";
    public static final String PARAM_PERIOD_END_TIME = "PeriodEndTime";
    /**
     * The weekday values travel as ints and go into the request unchanged. Each defaults to 0 when
     * missing from the intent, since onHandleIntent reads them with a default of 0.
     */
    public static final String PARAM_PERIOD_WEEK_DAY_ALL = "PeriodWeekDayAll";
    public static final String PARAM_PERIOD_WEEK_DAY_SUNDAY = "PeriodWeekDaySunday";
    public static final String PARAM_PERIOD_WEEK_DAY_MONDAY = "PeriodWeekDayMonday";
    public static final String PARAM_PERIOD_WEEK_DAY_TUESDAY = "PeriodWeekDayTuesday";
    public static final String PARAM_PERIOD_WEEK_DAY_WEDNESDAY = "PeriodWeekDayWednesday";
    public static final String PARAM_PERIOD_WEEK_DAY_THURSDAY = "PeriodWeekDayThursday";
    public static final String PARAM_PERIOD_WEEK_DAY_FRIDAY = "PeriodWeekDayFriday";
    public static final String PARAM_PERIOD_WEEK_DAY_SATURDAY = "PeriodWeekDaySaturday";
    public static final String PARAM_SCHEDULE_LABEL = "ScheduleLabel";
    //endregion

    public OutdoorOrbiSoapService() {
        // The name given here is the same text as CLASS_NAME, but it is written out again rather
        // than taken from the constant.
        super("OutdoorOrbiSoapService");
    }

    //region Delete LightingLED On all period
    public static void startActionDeleteLightingLEDOnAllPeriod(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                                               @NonNull String macAddress, int soapPort, int timeout) {
        // Every start method follows this pattern: an explicit intent aimed at this class, an
        // action constant, the operation's extras, then the port and timeout, all handed with the
        // caller's receiver to ActivityUtils.startService.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        // The port and timeout keys are repeated as literals in each start method and in
        // onHandleIntent. They must match character for character, because a mismatch makes
        // onHandleIntent fall back to its defaults without any error.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Get Outdoor Satellite Location
    public static void startActionGetOutDoorSatelliteLocation(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                                              @NonNull String macAddress, int soapPort, int timeout) {
        // Only the MAC address is sent. On success the receiver gets the reply's "DeviceLocation"
        // value under the location status extra.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_GET_OUTDOOR_SATELLITE_LOCATION);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Set Out door satellite Location
    public static void startActionSetOutDoorSatelliteLocation(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                                              @NonNull String macAddress, @NonNull String location, int soapPort, int timeout) {
        // The location string is sent unchanged as the "Location" property. The response broadcast
        // carries no payload, only success and the response code.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_SET_OUTDOOR_SATELLITE_LOCATION);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra(PARAM_LOCATION, location);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Set Lighting LED ON Period By Index
    public static void startActionSetLightingLEDOnPeriod(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                                         @NonNull String macAddress, int index,
                                                         @NonNull String periodStartTime,
                                                         @NonNull String periodEndTime,
                                                         int periodWeekDayAll,
                                                         int periodWeekDaySunday,
                                                         int periodWeekDayMonday,
                                                         int periodWeekDayTuesday,
                                                         int periodWeekDayWednesday,
                                                         int periodWeekDayThursday,
                                                         int periodWeekDayFriday,
                                                         int periodWeekDaySaturday,
                                                         @NonNull String lightingLEDBrightness,
                                                         @NonNull String scheduleLabel,
                                                         int soapPort, int timeout) {
        // This start method packs fourteen operation extras (MAC, index, start and end time, eight
        // weekday ints, brightness and label) before port and timeout. onHandleIntent must read
        // back every key written here.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_SET_LIGHTING_LED_ON_PERIOD);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra(PARAM_INDEX, index);
        intent.putExtra(PARAM_PERIOD_START_TIME, periodStartTime);
        intent.putExtra(PARAM_PERIOD_END_TIME, periodEndTime);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_ALL, periodWeekDayAll);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_SUNDAY, periodWeekDaySunday);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_MONDAY, periodWeekDayMonday);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_TUESDAY, periodWeekDayTuesday);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_WEDNESDAY, periodWeekDayWednesday);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_THURSDAY, periodWeekDayThursday);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_FRIDAY, periodWeekDayFriday);
        intent.putExtra(PARAM_PERIOD_WEEK_DAY_SATURDAY, periodWeekDaySaturday);
        intent.putExtra(PARAM_LIGHTING_LED_BRIGHTNESS, lightingLEDBrightness);
        intent.putExtra(PARAM_SCHEDULE_LABEL, scheduleLabel);

        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Delete Lighting LED ON Period By Index
    public static void startActionDeleteLightingLEDOnPeriodByIndex(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                                                   @NonNull String macAddress, int index, int soapPort, int timeout) {
        // The index chooses which schedule period the router deletes. It reaches the request as an
        // int property named "Index".
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra(PARAM_INDEX, index);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Action for Is Lighting LED supported
    public static void startActionIsLightingLEDSupported(@NonNull Context context, @NonNull BroadcastReceiver receiver, int soapPort, int timeout) {
        // Takes no MAC, so the request body carries no properties. Only the port and timeout
        // differ between calls.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_IS_LIGHTING_LED_SUPPORTED);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Action for get config Lighting LED Settings All Satellites
    public static void startActionGetConfigLightingLEDSettingsAllSatellites(@NonNull Context context, @NonNull BroadcastReceiver receiver, int soapPort, int timeout) {
        // Like the support check, this sends no properties. The reply's configuration comes back
        // as one string extra.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Action for get Lighting LED Status
    public static void startActionGetLightingLEDStatus(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String macAddress, int soapPort, int timeout) {
        // Reads one device's current LED state. On success the broadcast carries two extras,
        // on/off and brightness.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_GET_LIGHTING_LED_STATUS);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Action for Set Lighting LED Settings
    public static void startActionSetLightingLEDSettings(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String macAddress,
                                                         @NonNull String lightingLEDOnOffStatus, @NonNull String lightingLEDBrightness, int soapPort, int timeout) {
        // Both LED values are strings and are passed to the request as given. Nothing here checks
        // them for range or format.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_SET_LIGHTING_LED_SETTINGS);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra(PARAM_LIGHTING_LED_ON_OFF_STATUS, lightingLEDOnOffStatus);
        intent.putExtra(PARAM_LIGHTING_LED_BRIGHTNESS, lightingLEDBrightness);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Action for Get current lighting LEd schedule
    public static void startActionGetCurrentLightingLEDSchedule(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String macAddress, int soapPort, int timeout) {
        // This per-device read uses the intent action ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE,
        // which routes to the handler that sends a MAC property.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region Action for Get current lighting LEd schedule All
    public static void startActionGetCurrentLightingLEDScheduleAll(@NonNull Context context, @NonNull BroadcastReceiver receiver, int soapPort, int timeout) {
        // No MAC is packed here. The matching handler requests the schedule with the
        // all-satellites method name.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    //region  Set Lightning LED On On Schedule
    public static void startActionSetLightingLEDsOnBySchedule(@NonNull Context context, @NonNull BroadcastReceiver receiver, @NonNull String macAddress,
                                                              int enable, int soapPort, int timeout) {
        // enable is an int flag sent as-is. When the extra is missing it is read back as 0.
        Intent intent = new Intent(context, OutdoorOrbiSoapService.class);
        intent.setAction(ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE);
        intent.putExtra(PARAM_MAC_ADDRESS, macAddress);
        intent.putExtra(PARAM_ENABLE, enable);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }
    //endregion

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent is ignored. No broadcast goes out, so a waiting receiver hears nothing for
        // it.
        if (intent != null) {
            final String action = intent.getAction();
            // The fallbacks of 80 and 6000 apply only when the extras are missing. Every start
            // method here always writes both, so the fallbacks matter only for intents built
            // elsewhere.
            int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

            // The actions are checked in order and the first match wins. Each branch reads only
            // the extras its handler needs, so an extra added in a start method must also be read
            // here.
            if (ACTION_IS_LIGHTING_LED_SUPPORTED.equals(action)) {
                handleActionIsLightingLEDSupported(soapPort, timeout);
            } else if (ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES.equals(action)) {
                handleActionGetConfigLightingLEDSettingsAllSatellites(soapPort, timeout);
            } else if (ACTION_GET_LIGHTING_LED_STATUS.equals(action)) {
                // getStringExtra returns null when the key is absent. The null is passed on to the
                // handler, which adds it as the property value without a check.
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                handleActionGetLightingLEDStatus(macAddress, soapPort, timeout);
            } else if (ACTION_SET_LIGHTING_LED_SETTINGS.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                String lightingLEDOnOffStatus = intent.getStringExtra(PARAM_LIGHTING_LED_ON_OFF_STATUS);
                String lightingLEDBrightness = intent.getStringExtra(PARAM_LIGHTING_LED_BRIGHTNESS);
                handleActionSetLightingLEDSettings(macAddress, lightingLEDOnOffStatus, lightingLEDBrightness, soapPort, timeout);
            } else if (ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                handleActionGetCurrentLightingLEDSchedule(macAddress, soapPort, timeout);
            } else if (ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL.equals(action)) {
                handleActionGetCurrentLightingLEDScheduleAll(soapPort, timeout);
            } else if (ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                // 0 is used when the extra is missing, so a missing flag is sent as 0.
                int enable = intent.getIntExtra(PARAM_ENABLE, 0);
                handleActionSetLightingLEDsOnBySchedule(macAddress, enable, soapPort, timeout);
            } else if (ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                handleActionDeleteLightingLEDOnAllPeriod(macAddress, soapPort, timeout);
            } else if (ACTION_SET_LIGHTING_LED_ON_PERIOD.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                // If the intent lacks "Index", 0 is used, so the request targets period slot 0.
                int index = intent.getIntExtra(PARAM_INDEX, 0);
                String periodStartTime = intent.getStringExtra(PARAM_PERIOD_START_TIME);
                String getPeriodEndTime = intent.getStringExtra(PARAM_PERIOD_END_TIME);
                int periodWeekDayAll = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_ALL, 0);
                int periodWeekDaySunday = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_SUNDAY, 0);
                int periodWeekDayMonday = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_MONDAY, 0);
                int periodWeekDayTuesday = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_TUESDAY, 0);
                int periodWeekDayWednesday = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_WEDNESDAY, 0);
                int periodWeekDayThursday = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_THURSDAY, 0);
                int periodWeekDayFriday = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_FRIDAY, 0);
                int periodWeekDaySaturday = intent.getIntExtra(PARAM_PERIOD_WEEK_DAY_SATURDAY, 0);
                String lightingLEDBrightness = intent.getStringExtra(PARAM_LIGHTING_LED_BRIGHTNESS);
                String scheduleLabel = intent.getStringExtra(PARAM_SCHEDULE_LABEL);

                // Arguments are positional and match the handler's parameter order. The eight
                // weekday values are all ints, so swapping two of them would still compile but
                // send the flags to the wrong day properties.
                handleActionSetLightingLEDOnPeriod(macAddress, index, periodStartTime, getPeriodEndTime, periodWeekDayAll, periodWeekDaySunday, periodWeekDayMonday
                        , periodWeekDayTuesday, periodWeekDayWednesday, periodWeekDayThursday, periodWeekDayFriday, periodWeekDaySaturday, lightingLEDBrightness, scheduleLabel, soapPort, timeout);
            } else if (ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                int index = intent.getIntExtra(PARAM_INDEX, 0);
                handleActionDeleteLightingLEDOnPeriodByIndex(macAddress, index, soapPort, timeout);
            } else if (ACTION_GET_OUTDOOR_SATELLITE_LOCATION.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                handleActionGetOutdoorOrbiLocation(macAddress, soapPort, timeout);
            } else if (ACTION_SET_OUTDOOR_SATELLITE_LOCATION.equals(action)) {
                String macAddress = intent.getStringExtra(PARAM_MAC_ADDRESS);
                String location = intent.getStringExtra(PARAM_LOCATION);
                handleActionSetOutdoorOrbiLocation(macAddress, location, soapPort, timeout);
            } else {
                // Unknown actions are only logged. No SOAP call is made and no response broadcast
                // is sent.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    //region Handle action for get config Lighting LED Settings All Satellites
    public final void handleActionGetConfigLightingLEDSettingsAllSatellites(int soapPort, int timeout) {
        // Every handle method does the same steps. It creates a SoapObject from the namespace and
        // method name, adds any properties, wraps it with the base class's
        // getSerializationWithSessionId, and sends it through callAndReturnResults with the
        // matching SOAP action, port and timeout. It then passes the returned SoapResponse to the
        // dispatch method.
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES,
                getSerializationWithSessionId(request), soapPort, timeout);
        // Logs a fixed text only. The reply's contents are not written to the log.
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        // The dispatch happens once callAndReturnResults returns, whatever the outcome, so the
        // receiver gets a broadcast for failed calls as well, with the success flag set.
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES);
    }
    //endregion

    //region Handle action for Is Lighting LED Supported
    public final void handleActionIsLightingLEDSupported(int soapPort, int timeout) {
        // No properties are added. The method name alone identifies the request.
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_IS_LIGHTING_LED_SUPPORTED);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_IS_LIGHTING_LED_SUPPORTED,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED);
    }
    //endregion

    //region Handle action for Get Lighting LED Status
    public final void handleActionGetLightingLEDStatus(String macAddress, int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_LIGHTING_LED_STATUS);
        // The MAC address is the only property. It selects which device's LED status is returned.
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_LIGHTING_LED_STATUS,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_LIGHTING_LED_STATUS);
    }
    //endregion

    //region Handle action for Set Lighting LED Settings
    public final void handleActionSetLightingLEDSettings(String macAddress, String lightingLEDOnOffStatus, String lightingLEDBrightness, int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_LIGHTING_LED_SETTINGS);
        // Properties are serialized in the order they are added, so this order is the order the
        // router receives: MAC, on/off, then brightness.
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_LIGHTING_LED_ON_OFF_STATUS, lightingLEDOnOffStatus);
        request.addProperty(PARAM_LIGHTING_LED_BRIGHTNESS, lightingLEDBrightness);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_LIGHTING_LED_SETTINGS,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS);
    }
    //endregion

    //region Handle action for  Get current lighting LEDs schedule
    public final void handleActionGetCurrentLightingLEDSchedule(String macAddress, int soapPort, int timeout) {
        // This per-MAC read sends the remote method "GetCurrentLightingLEDScheduleAll". Its
        // response action makes the dispatch method read "CurrentLightingLEDOnScheduleAll" from
        // the reply.
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_CURRENT_LIGHTING_LED_SCHEDULE);
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE);
    }
    //endregion

    //region Handle action for  Get current lighting LEDs Schedule All
    public final void handleActionGetCurrentLightingLEDScheduleAll(int soapPort, int timeout) {
        // No MAC property is added. The response action picks the all-satellites extraction branch
        // in the dispatch method.
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL);
    }
    //endregion

    //region Handle action for  Set Lighting LEDs On on Schedule
    public final void handleActionSetLightingLEDsOnBySchedule(String macAddress, int enable, int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_LIGHTING_LEDS_ON_BY_SCHEDULE);
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        // enable is added as an int property. If it came from an intent without the extra, it is
        // 0.
        request.addProperty(PARAM_ENABLE, enable);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE);
    }
    //endregion

    //region Handle action for Delete All Lighting LED On All Period
    public final void handleActionDeleteLightingLEDOnAllPeriod(String macAddress, int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_DELETE_LIGHTING_LED_ON_ALL_PERIOD);
        // Only the MAC is sent; the remote method removes every period for that device in one
        // call.
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_ALL_PERIOD);
    }
    //endregion

    //region Handle action for Set Lighting LED On periodic
    public final void handleActionSetLightingLEDOnPeriod(String macAddress, int index, String periodStartTime,
                                                    String periodEndTime,
                                                    int periodWeekDayAll,
                                                    int periodWeekDaySunday,
                                                    int periodWeekDayMonday,
                                                    int periodWeekDayTuesday,
                                                    int periodWeekDayWednesday,
                                                    int periodWeekDayThursday,
                                                    int periodWeekDayFriday,
                                                    int periodWeekDaySaturday,
                                                    String lightingLEDBrightness,
                                                    String scheduleLabel, int soapPort, int timeout) {
        // Fourteen properties are added in a fixed order, matching the parameter list: MAC, index,
        // start time, end time, the all-days flag, the seven single-day flags from Sunday to
        // Saturday, brightness, then label.
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_LIGHTING_LED_ON_PERIOD);
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_INDEX, index);
        request.addProperty(PARAM_PERIOD_START_TIME, periodStartTime);
        request.addProperty(PARAM_PERIOD_END_TIME, periodEndTime);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_ALL, periodWeekDayAll);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_SUNDAY, periodWeekDaySunday);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_MONDAY, periodWeekDayMonday);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_TUESDAY, periodWeekDayTuesday);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_WEDNESDAY, periodWeekDayWednesday);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_THURSDAY, periodWeekDayThursday);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_FRIDAY, periodWeekDayFriday);
        request.addProperty(PARAM_PERIOD_WEEK_DAY_SATURDAY, periodWeekDaySaturday);
        request.addProperty(PARAM_LIGHTING_LED_BRIGHTNESS, lightingLEDBrightness);
        request.addProperty(PARAM_SCHEDULE_LABEL, scheduleLabel);

        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_LIGHTING_LED_ON_PERIOD,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD);
    }
    //endregion

    //region Handle action for Delete Lighting LED On period by index
    public final void handleActionDeleteLightingLEDOnPeriodByIndex(String macAddress, int index, int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX);
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        // The index goes in as an int, so 0 from a defaulted intent read is sent as a real index
        // rather than as a missing value.
        request.addProperty(PARAM_INDEX, index);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX);
    }
    //endregion

    //region Handle action for getting out door Orbi location
    public final void handleActionGetOutdoorOrbiLocation(String macAddress, int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_GET_OUTDOOR_SATELLITE_LOCATION);
        // Only the MAC is sent. The reply's "DeviceLocation" property is read in the dispatch
        // method.
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_GET_OUTDOOR_SATELLITE_LOCATION,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION);
    }
    //endregion

    //region Handle action for Setting out door Orbi
    public final void handleActionSetOutdoorOrbiLocation(String macAddress, String location, int soapPort, int timeout) {
        SoapObject request = new SoapObject(SOAP_SERVICE_NAMESPACE, SOAP_METHOD_NAME_SET_OUTDOOR_SATELLITE_LOCATION);
        // The location text follows the MAC in the request. The reply is reported through success
        // and response code only.
        request.addProperty(PARAM_MAC_ADDRESS, macAddress);
        request.addProperty(PARAM_LOCATION, location);
        final SoapResponse soapResult = callAndReturnResults(SOAP_ACTION_SET_OUTDOOR_SATELLITE_LOCATION,
                getSerializationWithSessionId(request), soapPort, timeout);
        NtgrLogger.ntgrLog(CLASS_NAME, "SoapResult", NtgrLogger.LogType.V);
        dispatchOutOrbiResponseIntent(soapResult, RESPONSE_ACTION_SET_OUTDOOR_SATELLITE_LOCATION);
    }
    //endregion


    //region Dispatch Out door Orbi Response Intent
    public final void dispatchOutOrbiResponseIntent(@NonNull SoapResponse soapResponse, String responseAction) {
        // Limited to this app's package and matched by action and the default category, so only
        // this app's receivers registered for the response action get it.
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction(responseAction);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Success and response code are written before the outcome is checked, so they are present
        // on every broadcast, including failed calls.
        intent.putExtra(EXTRA_ACTION_OUTDOOR_ORBI_SUCCESS, soapResponse.success);
        intent.putExtra(EXTRA_ACTION_OUTDOOR_ORBI_RESPONSE_CODE, soapResponse.responseCode);
        // Boolean.TRUE.equals passes only when success is true. Any other value skips payload
        // extraction, but the broadcast is still sent.
        if (Boolean.TRUE.equals(soapResponse.success)) {
            // A successful reply without a SoapObject also skips extraction. The receiver then
            // sees success true but no payload extra.
            if (soapResponse.soapObject != null) {
                // The response action decides which reply properties are read. For example,
                // RESPONSE_ACTION_GET_LIGHTING_LED_STATUS reads "CurrentLightingLEDOnOffStatus"
                // and "LightingLEDBrightnessStatus" into two extras. The support check reads
                // "LightingLEDSupported" into one.
                if (RESPONSE_ACTION_IS_LIGHTING_LED_SUPPORTED.equals(responseAction)) {
                    String status = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "LightingLEDSupported");
                    intent.putExtra(EXTRA_RESPONSE_IS_LIGHTING_LED_SUPPORTED_STATUS, status);
                } else if (RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL.equals(responseAction)) {
                    String status = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "GetCurrentLightingLEDScheduleAllSatellites");
                    intent.putExtra(EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE_ALL, status);
                } else if (RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE.equals(responseAction)) {
                    String status = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "CurrentLightingLEDOnScheduleAll");
                    intent.putExtra(EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE, status);
                } else if (RESPONSE_ACTION_GET_LIGHTING_LED_STATUS.equals(responseAction)) {
                    // This is the only branch that reads two properties from one reply. Both are
                    // added even if the helper returns no value for one of them.
                    String ledOnOff = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "CurrentLightingLEDOnOffStatus");
                    String brightness = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "LightingLEDBrightnessStatus");

                    intent.putExtra(EXTRA_RESPONSE_GET_LIGHTING_LED_ON_OFF_STATUS, ledOnOff);
                    intent.putExtra(EXTRA_RESPONSE_GET_LIGHTING_LED_BRIGHTNESS_STATUS, brightness);
                } else if (RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES.equals(responseAction)) {
                    String configurations = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "GetConfigLightingLEDSettingsAllSatellites");
                    intent.putExtra(EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES, configurations);
                } else if (RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION.equals(responseAction)) {
                    String status = NtgKSOAPHelper.safelyGetPropertyAsString(soapResponse.soapObject, "DeviceLocation");
                    intent.putExtra(EXTRA_RESPONSE_GET_OUT_DOOR_SATELLITES_LOCATION_STATUS, status);
                } else {
                    NtgrLogger.ntgrLog("No action required");
                }
            }
        }
        // Sent in every case, whether the call failed or no payload was extracted, so each handled
        // request produces exactly one response broadcast.
        sendBroadcast(intent);
    }
    //endregion
}
