/*
 * Shared base for API controllers: it registers broadcast receivers on the stored context, turns
 * cloud API failures into tagged events and reads the app's config model. Subclasses must set
 * appContext before calling registerReceiver or getConfigModel, since both dereference it.
 */
package com.torvilor.netgearup.core.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;

public class BaseApiController {


    @Nullable
    protected Context appContext;

    /**
     * Builds a filter for exactly one action with the default category added, then registers
     * through appContext, so a null context makes this throw.
     */
    protected void registerReceiver(@NonNull final BroadcastReceiver receiver, @NonNull String intentAction) {
        IntentFilter intentFilter = new IntentFilter(intentAction);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        appContext.registerReceiver(receiver, intentFilter);
    }

    protected void logUpCloudApiErrorEvent(@NonNull String strTag, @Nullable Integer nLocalRC, @Nullable Integer nment, @Nullable String strError) {
        // A null or non-1 local code selects the server code; e.g. tag "login", local 0, server
        // 8056 gives event "login_8056", while local 1 gives "login_1" whatever the server code.
        if(!Integer.valueOf(1).equals(nLocalRC)) {
            NtgrEventManager.upCloudApiEvent(strTag + "_" + nment);
        } else {
            NtgrEventManager.upCloudApiEvent(strTag + "_" + nLocalRC);
        }

        clearCamSsoTokenIfReq(nment);
    }

    // 8056: SSO token invalid
    private void clearCamSsoTokenIfReq(@Nullable Integer nment) {
        // Only this exact server code resets the logout flag; null or any other code leaves it
        // untouched.
        if (Integer.valueOf(8056).equals(nment)) {
            NtgrLogger.ntgrLog("BaseApiController", "clearCamSsoTokenIfReq() SSO token invalid errorCode " + nment);
            GlobalModeSetting.setLogOutFromAccountManagement(false);
        }
    }

    @NonNull
    public ConfigModel getConfigModel() {
        return ((NetgearUpApp) appContext).getConfigModel();
    }
}
