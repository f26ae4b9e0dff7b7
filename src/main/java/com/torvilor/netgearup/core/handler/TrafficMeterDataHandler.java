/*
 * Receives traffic-meter replies from the device API controller and copies them into the shared
 * RouterStatusModel. The handler registers and unregisters itself under one fixed string key. An
 * enabled reply of "1" marks the meter on and chains a statistics request; any other value marks
 * it off and refreshes the bubble view. A successful statistics reply is packed into one value
 * object, stored, flags the status and refreshes the bubble. An options reply is stored without a
 * refresh, and a failed reply of any kind leaves the model untouched.
 */
package com.torvilor.netgearup.core.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.TrafficMeterOptions;
import com.torvilor.netgearup.core.model.vo.TrafficMeterStatistics;

import javax.inject.Inject;

/**
 * Handler for traffic meter data
 */
public class TrafficMeterDataHandler extends BaseHandler implements DeviceAPIController.TrafficMeterCallbackHandler {

    /**
     * Keeps no state of its own; every dependency goes straight to BaseHandler, whose protected
     * fields the callbacks below use.
     */
    @Inject
    public TrafficMeterDataHandler(
            @NonNull ApplicationLifecycleHandler applicationLifecycleHandler,
            @NonNull Context appContext,
            @NonNull UpController upController,
            @NonNull DeviceAPIController deviceAPIController,
            @NonNull NavController navController,
            @NonNull ConnectivityController connectivityController,
            @NonNull RouterStatusModel routerStatusModel,
            @NonNull LocalStorageModel localStorageModel) {
        // BaseHandler takes the dependencies in a different order than this constructor receives
        // them, so reordering either list means checking the other and the factory's positional
        // calls.
        super(appContext, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController,
                navController, routerStatusModel, upController);
    }

    /**
     * Registers traffic meter data callbacks
     */
    public void registerTrafficMeterDataCallbacks() { deviceAPIController.registertrafficMeterCallBackHandler(this, "com.torvilor.netgearup.core.handler.TrafficMeterDataHandler"); }

    /**
     * Unregisters traffic meter data callbacks
     */
    public void unRegisterTrafficMeterDataCallbacks() {
        // Uses the same literal key as registration, so both strings must stay identical for the
        // entry to be found.
        deviceAPIController.unRegisterTrafficMeterCallBackHandler("com.torvilor.netgearup.core.handler.TrafficMeterDataHandler");
    }

    /**
     * isCallFromUpdateTask is ignored, so replies from the update task and from direct requests
     * are handled alike.
     */
    @Override
    public void getTrafficMeterEnabledResults(boolean success,
                                              @NonNull String enable,
                                              boolean isCallFromUpdateTask) {
        if (success) {
            // Only the exact string "1" counts as enabled; "0", an empty string or "1 " with a
            // space all take the disabled branch.
            if (enable.equals("1")) {
                routerStatusModel.trafficMeterEnabled = true;
                // No bubble refresh here, because the statistics reply that follows refreshes it
                // on success; if that request fails, the view keeps its old state.
                deviceAPIController.sendGetTrafficMeterStatistics(true);
            } else {
                // The disabled branch refreshes at once since no further request is made.
                routerStatusModel.trafficMeterEnabled = false;
                navController.updateBubbleUp();
            }
        }
    }

    /**
     * All fifteen values are stored as the raw strings received, with no parsing or validation.
     */
    @Override
    public void getTrafficMeterStatisticsResults(boolean success, @NonNull String todayConnectionTime,
                                                 @NonNull String todayDownload, @NonNull String todayUpload, @NonNull String yesterdayConnectionTime,
                                                 @NonNull String yesterdayDownload, @NonNull String yesterdayUpload, @NonNull String weekConnectionTime,
                                                 @NonNull String weekDownload, @NonNull String weekUpload, @NonNull String monthConnectionTime,
                                                 @NonNull String monthDownload, @NonNull String monthUpload, @NonNull String lastMonthConnectionTime,
                                                 @NonNull String lastMonthDownload, @NonNull String lastMonthUpload, boolean isCallFromUpdateTask) {
        if (success) {
            TrafficMeterStatistics trafficMeterStatistics = new TrafficMeterStatistics(todayConnectionTime, todayDownload, todayUpload,
                    yesterdayConnectionTime, yesterdayDownload, yesterdayUpload, weekConnectionTime,
                    weekDownload, weekUpload, monthConnectionTime, monthDownload, monthUpload,
                    lastMonthConnectionTime, lastMonthDownload, lastMonthUpload);
            // Replaces the whole statistics object, so a reply never merges with earlier figures.
            routerStatusModel.trafficMeterStatistics = trafficMeterStatistics;
            // The status flag is set only after the statistics are stored, so anything reacting to
            // it sees the new values.
            routerStatusModel.setTrafficMeterStatus(true);
            navController.updateBubbleUp();
        }
    }

    @Override
    public void getTrafficMeterOptionsResults(boolean success,
                                              @NonNull String controlOption,
                                              @NonNull String monthLimitationValue,
                                              @NonNull String hour, @NonNull String minute,
                                              @NonNull String day) {
        // Options replace the previous object wholesale; unlike statistics, no status flag or
        // bubble refresh follows.
        if (success) {
            TrafficMeterOptions trafficMeterOptions = new TrafficMeterOptions(controlOption,
                    monthLimitationValue, hour, minute, day);
            routerStatusModel.trafficMeterOptions = trafficMeterOptions;
        }
    }

    /**
     * Does nothing on resume, so any re-registration after returning to the app must come from
     * elsewhere.
     */
    @Override
    public void resumeAppAfterLeaving() {

    }
}
