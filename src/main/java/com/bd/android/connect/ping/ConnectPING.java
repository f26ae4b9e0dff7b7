/*
 * Schedules, cancels and sends a periodic ping request for an application ID. schedulePingAlarm
 * stores the app ID in ConnectGlobalSettings and registers a periodic BDTaskScheduler task under a
 * fixed name. cancelPingAlarm removes the task by that same name, so the two strings must stay
 * equal. PING cancels the task when the app ID is empty; otherwise it starts a new thread that
 * looks up the PDI for the app ID, builds version and OS parameters, and sends them through
 * BdCloudComm to "connect/ping". The request stops without sending when either the PDI or the
 * parameters are null.
 */
package com.bd.android.connect.ping;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bd.android.connect.ConnectGlobalSettings;
import com.bd.android.connect.login.BdPdi;
import com.bd.android.shared.BDUtils;
import com.bd.android.shared.cloudcom.BdCloudComm;
import com.bd.android.shared.scheduler.BDTaskScheduler;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectPING {
    /**
     * A stateless instance, used only to start ping threads from the static PING entry point.
     */
    private static final ConnectPING _instance = new ConnectPING();

    public static void schedulePingAlarm(Context context, String appId){
        BDUtils.logDebugDebug("ConnectPing", "schedule ping alarm=com.lantavia.connect.daily.ping");
        ConnectGlobalSettings.getInstance().setAppId(appId);
        // The interval arguments are given in seconds: one day is 86400 and one hour is 3600.
        BDTaskScheduler.getInstance(context).schedulePeriodicTask(0, "com.lantavia.connect.daily.ping", null, TimeUnit.DAYS.toSeconds(1), TimeUnit.HOURS.toSeconds(1), true, false);
    }

    public static void cancelPingAlarm(Context context){
        BDTaskScheduler.getInstance(context).cancelPeriodicTask("com.lantavia.connect.daily.ping");
    }

    static void PING(Context context, String appId) {
        // TextUtils.isEmpty covers both null and "", so either value cancels the scheduled task
        // instead of pinging.
        if (TextUtils.isEmpty(appId)){
            BDUtils.logDebugDebug("ConnectPing", "cancel periodic ping alarm because AppId isn't found.");
            cancelPingAlarm(context);
        } else {
            _instance._ping(context, appId);
        }
    }

    private void _ping(Context context, String appId){
        // A fresh thread is started on every call and is never joined or tracked, so PING returns
        // immediately.
        Thread pingRequest = new Thread(new ConnectPingRequest(context, appId));
        pingRequest.start();
    }

    private static class ConnectPingRequest implements Runnable{
        private final String mAppVersion;
        private final String mAppId;

        ConnectPingRequest(Context context, String appId){
            // The version name is read on the calling thread when the object is built, before the
            // worker thread starts.
            mAppVersion = BDUtils.getRunningAppVersionName(context);
            mAppId = appId;
        }

        @Override
        public void run(){
            JSONObject pdi = BdPdi.getSpecificPdi(mAppId);
            // Without a PDI for this app ID the ping is skipped silently, and nothing here retries
            // it.
            if (pdi == null) return;

            JSONObject params = buildRequestParams();
            if (params == null) return;

            BdCloudComm cloud = new BdCloudComm();
            cloud.request("connect/ping", "ping", params, pdi);
        }

        private JSONObject buildRequestParams(){
            JSONObject params = new JSONObject();
            try {
                params.put("version", mAppVersion);
                params.put("os", "android");
                params.put("os_version", Build.VERSION.RELEASE);
            } catch (JSONException e) {
                return null;
            }
            return params;
        }
    }
}
