/*
 * Registers one broadcast receiver for nine answer actions and dispatches each answer by its
 * action to whichever satellite, overview, schedule or indoor-mode screens navController currently
 * holds. Two answers carry XML text; the static schedules and lightSettings methods turn that text
 * into a schedule map and a list of units, and both rely on the shared eachText pull-parser walk.
 * A failed or unreadable answer becomes an empty map or list, so the screens never receive null.
 * The registered flag pairs register and unregister calls.
 */
package com.torvilor.netgearup.orbi.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.core.service.routersoap.outdoor.OutdoorOrbiSoapService;
import com.torvilor.netgearup.core.service.routersoap.wlanconfiguration.GetGeoLocationSoapService;
import com.torvilor.netgearup.core.model.vo.OutdoorSatelliteSchedule;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.StringUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Outdoor satellites: hands the router's answers about a satellite's outdoor (or indoor) mode to
 * the screen showing it.
 */
public class OutdoorSatelliteHandler extends BaseHandler {
    private static final String TAG = "OutdoorSatelliteHandler";

    @NonNull
    private final RouterWizardController routerWizardController;
    @NonNull
    private final ContentModel contentModel;
    /**
     * True between a register and the next unregister, so the receiver is never added twice and is
     * never removed when it was not added.
     */
    private boolean registered;

    public OutdoorSatelliteHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull ConnectivityController connectivityController,
                                   @NonNull Context context, @NonNull UpController upController, @NonNull DeviceAPIController deviceAPIController,
                                   @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel,
                                   @NonNull RouterWizardController routerWizardController, @NonNull ContentModel contentModel,
                                   @NonNull LocalStorageModel localStorageModel) {
        super(context, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
        this.routerWizardController = routerWizardController;
        this.contentModel = contentModel;
    }

    public void registerOutdoorOrbiCallBackHandler() {
        if (registered) {
            return;
        }
        // All nine actions share one receiver, and onReceive tells them apart by action; an action
        // added here without its own branch there falls into the final else branch.
        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_OUTDOOR_SATELLITE_LOCATION);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES);
        filter.addAction(GetGeoLocationSoapService.RESPONSE_ROUTER_GET_GEO_LOCATION);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX);
        appContext.registerReceiver(outdoorReceiver, filter);
        registered = true;
    }

    public void unRegisterOutdoorOrbiCallBackHandler() {
        if (registered) {
            appContext.unregisterReceiver(outdoorReceiver);
            registered = false;
        }
    }

    @NonNull
    private final BroadcastReceiver outdoorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            // Read once for every action from the outdoor success extra, defaulting to false when
            // absent; the geo location branch uses its own flag instead.
            boolean success = intent.getBooleanExtra(OutdoorOrbiSoapService.EXTRA_ACTION_OUTDOOR_ORBI_SUCCESS, false);
            if (OutdoorOrbiSoapService.RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION.equals(intent.getAction())) {
                String outdoorMode = intent.getStringExtra(OutdoorOrbiSoapService.EXTRA_RESPONSE_GET_OUT_DOOR_SATELLITES_LOCATION_STATUS);
                NtgrLogger.ntgrLog(TAG, "outdoor mode " + success + " " + outdoorMode);
                if (navController.currentSatelliteInfoActivity != null) {
                    navController.currentSatelliteInfoActivity.getSatelliteOutdoorModeResult(success, outdoorMode);
                }
                if (navController.currentDetectingSatellitesActivity != null) {
                    navController.currentDetectingSatellitesActivity.getSatelliteOutdoorModeResult(success, outdoorMode);
                }
                // Falls back to the overview only when neither unit screen is open; when both unit
                // screens are open, both get the same answer.
                if (navController.currentSatelliteInfoActivity == null && navController.currentDetectingSatellitesActivity == null
                        && navController.currentOverviewActivity != null) { // the dashboard's outdoor unit, when no unit's screen shows it
                    navController.currentOverviewActivity.getSatelliteOutdoorModeResult(success, outdoorMode);
                }
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES.equals(intent.getAction())) {
                // The lights page's first answer: each unit's light settings; the unit's screen goes on to ask the region.
                navController.cancelProgressDialog();
                // On failure no text is parsed, so the screens get an empty list rather than null;
                // text that fails part-way yields the units read before the error.
                List<Satellite> lights = lightSettings(success ? intent.getStringExtra(OutdoorOrbiSoapService.EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES) : null);
                if (navController.currentSatelliteInfoActivity != null) {
                    // When both the info and the overview screens are open, they receive the same
                    // list object.
                    navController.currentSatelliteInfoActivity.updateView(lights);
                }
                if (navController.currentOverviewActivity != null) {
                    navController.currentOverviewActivity.getConfigLightingLEDSettingsAllSatellitesResults(lights);
                }
            } else if (GetGeoLocationSoapService.RESPONSE_ROUTER_GET_GEO_LOCATION.equals(intent.getAction())) {
                // The region decides whether an outdoor unit offers indoor mode.
                boolean found = intent.getBooleanExtra(GetGeoLocationSoapService.RESPONSE_ROUTER_GET_GEO_LOCATION, false);
                String location = intent.getStringExtra(GetGeoLocationSoapService.EXTRA_RESPONSE_ROUTER_LOCATION_VALUE);
                if (navController.currentSatelliteInfoActivity != null) {
                    navController.currentSatelliteInfoActivity.getSatelliteGeoLocationResult(found, location);
                }
                if (navController.currentDetectingSatellitesActivity != null) {
                    navController.currentDetectingSatellitesActivity.getSatelliteGeoLocationResult(found, location);
                }
                if (navController.currentSatelliteInfoActivity == null && navController.currentDetectingSatellitesActivity == null
                        && navController.currentOverviewActivity != null) { // the dashboard's outdoor unit, when no unit's screen shows it
                    navController.currentOverviewActivity.getSatelliteGeoLocationResult(found, location);
                }
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD.equals(intent.getAction())) {
                NtgrLogger.ntgrLog(TAG, "set schedule " + success);
                navController.cancelProgressDialog();
                // The create-schedule screen refreshes only when the router accepted the new
                // period.
                if (success && navController.currentCreateScheduleActivity != null) {
                    navController.currentCreateScheduleActivity.updateSatelliteSchedule();
                }
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CURRENT_LIGHTING_LED_SCHEDULE.equals(intent.getAction())) {
                // the unit's schedules reach its screen and the schedule list
                navController.cancelProgressDialog();
                // As with the light settings, a failed answer yields an empty map; the info screen
                // still gets that map along with success false, while navController's list is
                // updated only on success.
                Map<Integer, OutdoorSatelliteSchedule> schedules = schedules(success ? intent.getStringExtra(OutdoorOrbiSoapService.EXTRA_RESPONSE_GET_CURRENT_LIGHTING_LED_SCHEDULE) : null);
                if (navController.currentSatelliteInfoActivity != null) {
                    navController.currentSatelliteInfoActivity.updateScheduleList(schedules, success);
                }
                if (success) {
                    navController.updateScheduleList(schedules);
                }
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_SETTINGS.equals(intent.getAction())) {
                if (navController.currentSatelliteInfoActivity != null) {
                    // This answer reaches only the info screen, and no progress dialog is closed
                    // for it here.
                    navController.currentSatelliteInfoActivity.updateLEDLightingSettings(success);
                }
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LEDS_ON_BY_SCHEDULE.equals(intent.getAction())) {
                navController.cancelProgressDialog();
                if (navController.currentScheduleListActivity != null) {
                    navController.currentScheduleListActivity.updateEnableScheduleCheckbox(success);
                }
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_DELETE_LIGHTING_LED_ON_PERIOD_BY_INDEX.equals(intent.getAction())) {
                navController.cancelProgressDialog();
                // Only a successful delete updates the list screen; a failed one just closes the
                // progress dialog.
                if (success && navController.currentScheduleListActivity != null) {
                    navController.currentScheduleListActivity.updateScheduleListForRemove();
                }
            } else {
                // Of the registered actions, only the set-location answer matches none of the
                // branches above, so that answer arrives here.
                NtgrLogger.ntgrLog(TAG, "set outdoor mode " + success);
                if (navController.currentSatelliteInfoActivity != null) {
                    navController.currentSatelliteInfoActivity.updateSetSatelliteOutdoorModeResult(success);
                }
                if (navController.currentEnableIndoorModeActivity != null) {
                    navController.currentEnableIndoorModeActivity.updateSetSatelliteOutdoorModeResult(success);
                }
            }
        }
    };

    /**
     * A unit's schedules as the router lists them (an XML text: per schedule its Index, then the
     * fields the app sends when it saves one: PeriodStartTime, PeriodEndTime, PeriodWeekDay*,
     * LightingLEDBrightness, ScheduleLabel), keyed by index minus one as the schedule screens keep
     * them; empty when there is no answer or it can't be read.
     */
    @NonNull
    static Map<Integer, OutdoorSatelliteSchedule> schedules(@androidx.annotation.Nullable String list) {
        Map<Integer, OutdoorSatelliteSchedule> schedules = new HashMap<>();
        // A one-element array holds the schedule being filled, because the lambda can't assign a
        // local variable; it stays null until the first Index, so fields that come before any
        // Index are dropped.
        OutdoorSatelliteSchedule[] schedule = {null};
        // The label names the input in the log line eachText writes when the XML can't be read.
        eachText(list, "schedules", (tag, value) -> {
            // Parsed for every tag but used only by the weekday setters; text that is not a number
            // becomes 0.
            int day = StringUtils.parseInt(value, 0);
            if ("Index".equals(tag)) {
                schedule[0] = new OutdoorSatelliteSchedule();
                schedule[0].setIndex(value);
                // An Index starts a new schedule, and each following field fills it until the next
                // Index. For example, Index "3" is stored under key 2; an unreadable Index falls
                // back to 1 and key 0, and a repeated index replaces the earlier schedule in the
                // map.
                schedules.put(StringUtils.parseInt(value, 1) - 1, schedule[0]);
            } else if (schedule[0] == null) {
                return;
            } else if ("PeriodStartTime".equals(tag)) {
                schedule[0].setPeriodStartTime(value);
            } else if ("PeriodEndTime".equals(tag)) {
                schedule[0].setPeriodEndTime(value);
            } else if ("LightingLEDBrightness".equals(tag)) {
                schedule[0].setLightingLEDsBrightness(value);
            } else if ("ScheduleLabel".equals(tag)) {
                schedule[0].setScheduleLabel(value);
            } else if ("PeriodWeekDayAll".equals(tag)) {
                schedule[0].setPeriodWeekDayAll(day);
            } else if ("PeriodWeekDaySunday".equals(tag)) {
                schedule[0].setPeriodWeekDaySunday(day);
            } else if ("PeriodWeekDayMonday".equals(tag)) {
                schedule[0].setPeriodWeekDayMonday(day);
            } else if ("PeriodWeekDayTuesday".equals(tag)) {
                schedule[0].setPeriodWeekDayTuesday(day);
            } else if ("PeriodWeekDayWednesday".equals(tag)) {
                schedule[0].setPeriodWeekDayWednesday(day);
            } else if ("PeriodWeekDayThursday".equals(tag)) {
                schedule[0].setPeriodWeekDayThursday(day);
            } else if ("PeriodWeekDayFriday".equals(tag)) {
                schedule[0].setPeriodWeekDayFriday(day);
            } else if ("PeriodWeekDaySaturday".equals(tag)) {
                schedule[0].setPeriodWeekDaySaturday(day);
            }
        });
        return schedules;
    }

    /**
     * The units' light settings as the router lists them (an XML text: per unit its MACAddress, then
     * LightingLEDOnOffStatus, LightingLEDBrightnessStatus and LightingLEDConfigureOnBySchedule); empty
     * when there is no answer or it can't be read.
     */
    @NonNull
    static List<Satellite> lightSettings(@androidx.annotation.Nullable String settings) {
        List<Satellite> units = new ArrayList<>();
        eachText(settings, "light settings", (tag, value) -> {
            // The fields after a MACAddress belong to the last unit added; before the first
            // MACAddress there is no unit, so those fields are skipped.
            Satellite unit = units.isEmpty() ? null : units.get(units.size() - 1);
            if ("MACAddress".equals(tag)) {
                Satellite added = new Satellite();
                added.setMacAddress(value);
                units.add(added);
            } else if (unit != null && "LightingLEDOnOffStatus".equals(tag)) {
                // A missing or non-numeric on/off status becomes 0, while the brightness that
                // follows is kept as text.
                unit.setCurrentLightingLEDOnOffStatus(com.torvilor.netgearup.core.utils.StringUtils.parseInt(value, 0));
            } else if (unit != null && "LightingLEDBrightnessStatus".equals(tag)) {
                unit.setLightingLEDBrightnessStatus(value);
            } else if (unit != null && "LightingLEDConfigureOnBySchedule".equals(tag)) {
                unit.setLightingLEDConfigureOnBySchedule(com.torvilor.netgearup.core.utils.StringUtils.parseInt(value, 0));
            }
        });
        return units;
    }

    /** Hands each element's text (trimmed) with its tag to onText; nothing for no answer, a log line for one that can't be read. */
    private static void eachText(@androidx.annotation.Nullable String xml, @NonNull String what, @NonNull java.util.function.BiConsumer<String, String> onText) {
        // Null or blank input ends here without a parser or a log line, which is how the callers'
        // failed answers turn into empty results.
        if (xml == null || xml.trim().isEmpty()) {
            return;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            // Holds the name of the innermost open element; an end tag clears it, so text that
            // follows a closing child tag, before the parent's end, is not reported.
            String tag = null;
            // The loop starts from the parser's current event, which is START_DOCUMENT for fresh
            // input, and pulls events until the document ends.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    // Whitespace between elements also arrives as TEXT and is passed on, trimmed
                    // to empty, under the enclosing tag; the callers act only on the tag names
                    // they list, so it is skipped.
                    onText.accept(tag, parser.getText().trim());
                }
            }
        } catch (Exception e) {
            // Any parse failure is caught and logged with the caller's label, and no further
            // callbacks follow, so the callers return whatever they built up to that point.
            NtgrLogger.ntgrLog(TAG, what + " not readable", e);
        }
    }
}
