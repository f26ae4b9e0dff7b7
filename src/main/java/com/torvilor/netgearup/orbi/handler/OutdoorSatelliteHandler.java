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
}
