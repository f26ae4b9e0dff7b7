/*
 * Listens for router lockout notifications and reacts by halting SOAP polling and handing recovery
 * to UpController. Callers must invoke registerLockoutListenerCallbacks for lockoutDetected to be
 * delivered, and must unregister with the same key to stop it.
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

/**
 * Responsible for any Lockout API communication and response from the Router SOAP service
 */
public class LockoutListener extends BaseHandler implements DeviceAPIController.SOAPLockoutCallbackHandler {

    public LockoutListener(@NonNull final ApplicationLifecycleHandler applicationLifecycleHandler,
                           @NonNull final Context applicationContext,
                           @NonNull final ConnectivityController connectivityController,
                           @NonNull final UpController upController,
                           @NonNull final DeviceAPIController deviceAPIController,
                           @NonNull final NavController navController,
                           @NonNull final RouterStatusModel routerStatusModel,
                           @NonNull final LocalStorageModel localStorageModel) {
        super(applicationContext, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
    }

    public void registerLockoutListenerCallbacks() {
        // Registers under a fixed key string. unregisterLockoutListenerCallbacks removes the entry
        // by that same key, so both strings must stay identical.
        deviceAPIController.registerSOAPLockoutCallBackHandler("com.torvilor.netgearup.core.handler.AuthenticationHandler", this);
    }

    public void unregisterLockoutListenerCallbacks() {
        // Any other handler registered with the same key string is also removed by this call.
        deviceAPIController.unRegisterSOAPLockoutCallbackHandler("com.torvilor.netgearup.core.handler.AuthenticationHandler");
    }

    @Override
    public void lockoutDetected() {
        // Lockout detected: stop polling and clear the stored admin password.
        deviceAPIController.stopUpdateTask();
        // Runs only after polling has been stopped, so no scheduled update request is issued while
        // the stored admin password is being cleared.
        upController.clearAdminPwdAndResume();
    }
}
