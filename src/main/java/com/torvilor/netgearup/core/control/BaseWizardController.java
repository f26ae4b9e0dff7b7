/*
 * Base for wizard controllers that keeps the application context and two flags tracking whether
 * the user has left the app, for good or temporarily.
 */
package com.torvilor.netgearup.core.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.NetgearUpApp;

public class BaseWizardController {

    @NonNull
    protected Context applicationContext;
    protected boolean temporarilyLeftApp = false;
    protected boolean leftApp = false;

    public BaseWizardController(@NonNull final Context context) {
        applicationContext = context;
    }

    public void temporarilyLeavingApp() {
        temporarilyLeftApp = true;
    }


    /**
     * Leaving for good also sets the temporary flag, so these three methods never leave leftApp
     * true while temporarilyLeftApp is false.
     */
    public void leavingApp() {
        leftApp = true;
        temporarilyLeftApp = true;
    }

    public void resumeAppAfterLeaving() {
        leftApp = false;
        temporarilyLeftApp = false;
    }

    @NonNull
    protected ConfigModel getConfigModel() {
        return ((NetgearUpApp) applicationContext).getConfigModel();

    }
}
