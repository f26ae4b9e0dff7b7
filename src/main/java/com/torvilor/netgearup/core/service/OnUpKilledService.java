/*
 * A started, unbound service whose only work happens in onTaskRemoved: it sends
 * ACTION_DEVICE_CONFIG_FINISHED to RouterDeviceConfigSoapService with the router's SOAP port and
 * the configured timeout, then stops itself. startOnKilledService and stopOnKilledService bracket
 * the session, so the finish call goes out only while the service is running.
 */
package com.torvilor.netgearup.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.service.routersoap.device_config.RouterDeviceConfigSoapService;
import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * Runs while the app holds a configuration session on a router with an older login method. If the
 * user removes the app from the recent tasks during that session, it tells the router the
 * configuration is finished, so the router does not stay in configuration mode.
 */
public class OnUpKilledService extends Service {

    private static final String TAG = "OnUpKilledService";

    public static void startOnKilledService(@NonNull Context context, @NonNull LocalStorageModel localStorageModel) {
        NtgrLogger.ntgrLog(TAG, "startOnKilledService");
        context.startService(new Intent(context, OnUpKilledService.class));
    }

    public static void stopOnKilledService(@NonNull Context context) {
        NtgrLogger.ntgrLog(TAG, "stopOnKilledService");
        context.stopService(new Intent(context, OnUpKilledService.class));
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Not recreated if the system kills its process; nothing else runs on start.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        // Returning null makes the service unbindable; it only runs as a started service.
        return null;
    }

    @Override
    public void onTaskRemoved(@NonNull Intent rootIntent) {
        NtgrLogger.ntgrLog(TAG, "onTaskRemoved: finishing the router configuration session");
        // The cast requires the application class to be NetgearUpApp.
        NetgearUpApp app = (NetgearUpApp) getApplication();
        RouterStatusModel routerStatusModel = app.getComponent().getRouterStatusModel();
        Intent intent = new Intent(this, RouterDeviceConfigSoapService.class);
        intent.setAction(RouterDeviceConfigSoapService.ACTION_DEVICE_CONFIG_FINISHED);
        // Port and timeout are read at removal time, from the current router status and config.
        intent.putExtra(RouterBaseSoapService.EXTRA_SOAP_PORT, routerStatusModel.soapPort);
        intent.putExtra(RouterBaseSoapService.EXTRA_TIMEOUT, app.getConfigModel().getSoapRequestConfigFinishedTimeout());
        intent.putExtra(RouterDeviceConfigSoapService.EXTRA_FROM_SCREEN, TAG);
        startService(intent);
        // The SOAP service runs on its own, so this service can stop as soon as the intent is
        // sent.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
