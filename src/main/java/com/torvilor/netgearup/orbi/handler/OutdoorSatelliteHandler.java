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
import com.torvilor.netgearup.core.model.vo.Satellite;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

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
        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_OUTDOOR_SATELLITE_LOCATION);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_OUTDOOR_SATELLITE_LOCATION);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD);
        filter.addAction(OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES);
        filter.addAction(GetGeoLocationSoapService.RESPONSE_ROUTER_GET_GEO_LOCATION);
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
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES.equals(intent.getAction())) {
                // The lights page's first answer: each unit's light settings; the unit's screen goes on to ask the region.
                navController.cancelProgressDialog();
                List<Satellite> lights = lightSettings(success ? intent.getStringExtra(OutdoorOrbiSoapService.EXTRA_RESPONSE_GET_CONFIG_LIGHTING_LED_SETTINGS_ALL_SATELLITES) : null);
                if (navController.currentSatelliteInfoActivity != null) {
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
            } else if (OutdoorOrbiSoapService.RESPONSE_ACTION_SET_LIGHTING_LED_ON_PERIOD.equals(intent.getAction())) {
                NtgrLogger.ntgrLog(TAG, "set schedule " + success);
                navController.cancelProgressDialog();
                if (success && navController.currentCreateScheduleActivity != null) {
                    navController.currentCreateScheduleActivity.updateSatelliteSchedule();
                }
            } else {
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
     * The units' light settings as the router lists them (an XML text: per unit its MACAddress, then
     * LightingLEDOnOffStatus, LightingLEDBrightnessStatus and LightingLEDConfigureOnBySchedule); empty
     * when there is no answer or it can't be read.
     */
    @NonNull
    static List<Satellite> lightSettings(@androidx.annotation.Nullable String settings) {
        List<Satellite> units = new ArrayList<>();
        if (settings == null || settings.trim().isEmpty()) {
            return units;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(settings));
            Satellite unit = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    String value = parser.getText().trim();
                    if ("MACAddress".equals(tag)) {
                        unit = new Satellite();
                        unit.setMacAddress(value);
                        units.add(unit);
                    } else if (unit != null && "LightingLEDOnOffStatus".equals(tag)) {
                        unit.setCurrentLightingLEDOnOffStatus(com.torvilor.netgearup.core.utils.StringUtils.parseInt(value, 0));
                    } else if (unit != null && "LightingLEDBrightnessStatus".equals(tag)) {
                        unit.setLightingLEDBrightnessStatus(value);
                    } else if (unit != null && "LightingLEDConfigureOnBySchedule".equals(tag)) {
                        unit.setLightingLEDConfigureOnBySchedule(com.torvilor.netgearup.core.utils.StringUtils.parseInt(value, 0));
                    }
                }
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "light settings not readable", e);
        }
        return units;
    }
}
