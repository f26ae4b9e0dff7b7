/*
 * Process-wide entry point that forwards push calls to a PushResolver and a PushHttpRequest, both
 * built once from the application context. initialize must run before getInstance, which otherwise
 * throws. At construction the instance registers with the default EventBus, and it clears the
 * resolver's data on logout or invalid-credential events.
 */
package com.bd.android.connect.push;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bd.android.shared.NotInitializedException;
import com.bd.android.shared.eventbus.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class PushManager {
    /**
     * Set once by initialize and never reset, so later initialize calls, or calls with a null
     * context, do nothing.
     */
    private static PushManager mInstance;
    private PushResolver mPushResolver = null;
    private PushHttpRequest mPushHttpRequest = null;
    private Debugger mDebugger = null;

    private PushManager(Context context) {
        mPushResolver = new PushResolver(context);
        mPushHttpRequest = new PushHttpRequest(context);
        EventBus.getDefault().register(this);
    }

    public static void initialize(Context context) {
        if(mInstance == null && context != null) {
            // The application context is kept so that the long-lived singleton does not hold on to
            // an activity.
            mInstance = new PushManager(context.getApplicationContext());
        }
    }

    /**
     * @return An instance of PushManager.
     * @throws NotInitializedException FCMManager wasn't initialized.
     */
    public static PushManager getInstance() {
        if(mInstance == null) {
            throw new NotInitializedException("FCMManager wasn't initialized");
        }
        return mInstance;
    }

    /**
     * Starts collecting information for debugging.
     * @param debugModeConfig configured object
     */
    public void turnOnDebugMode(@NonNull DebugModeConfig debugModeConfig) {
        if (mInstance != null) {
            // Writes to the singleton, which is this object whenever an instance exists; the
            // static getDebugger reads this field.
            mInstance.mDebugger = new Debugger(debugModeConfig);
        }
    }

    /**
     * Stops collecting information for debugging.
     */
    public void turnOffDebugMode() {
        if (mInstance != null) {
            mInstance.mDebugger = null;
        }
    }

    public void registerToPush(String senderId, IPushRegisterListener pushRegisterListener, Activity optionalActivity) {
        mPushResolver.register(senderId, pushRegisterListener, optionalActivity);
    }
    public boolean checkPlayServices(Activity activity) {
        return mPushResolver.checkPlayServices(activity);
    }

    public void registerToNimbusAsync(@NonNull String senderId, @NonNull String fcmToken, @NonNull String ssotToken, @NonNull String pushTopic, @Nullable JSONObject connectDestination, IPushRegisterListener callback) {
        // ssotToken is passed on as the app id, which selects the PDI and forms part of the
        // storage key.
        mPushHttpRequest.registerPushToNimbusAsync(callback, senderId, fcmToken, ssotToken, pushTopic, connectDestination);
    }

    public void unregisterToNimbusAsync(@NonNull String senderId, @NonNull String ssotToken, @NonNull String pushTopic, @Nullable JSONObject connectDestinationFCMJSON, @Nullable IPushUnregisterListener callback) {
        // The callee takes its arguments in a different order: topic comes before the app id.
        mPushHttpRequest.unregisterPushToNimbusAsync(callback, senderId, pushTopic, ssotToken, connectDestinationFCMJSON);
    }

    public void unregisterAllPushSync() {
        mPushHttpRequest.unregisterAllPushSync();
    }

    /*
     * Restores the pending retry alarms of the resolver and of the cloud requests
     */
    void restoreAlarms() {
        mPushResolver.restoreAlarms();
        mPushHttpRequest.restoreAlarms();
    }

    /**
     * Only the resolver's data is cleared; stored cloud registrations stay in PushSettings.
     */
    private void clearData() {
        mPushResolver.clearData();
    }



    static Debugger getDebugger() {
        return mInstance != null ? mInstance.mDebugger : null;
    }

    /**
     * EventBus calls these for events posted to the default bus, which needs them to be public.
     * Both handlers clear the same data.
     */
    @Subscribe
    public void onLogout(Events.Logout event) {
        clearData();
    }

    @Subscribe
    public void onInvalidCredentials(Events.InvalidCredentials event) {
        clearData();
    }
}
