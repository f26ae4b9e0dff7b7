/*
 * Configures the push-messaging library as it starts up. It builds the configuration options from
 * ValHelper credentials and the product type. Once the library reports it is ready, it enables
 * user notifications on older Android versions and registers a custom action for landing pages.
 * The library calls createAirshipConfigOptions during take-off, before onAirshipReady, so these
 * options are already in force when the action is registered.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.netgearup.core.view.airship.CustomLandingPageAction;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.actions.ActionRegistry;

/**
 * Class responsible for setting up Urban Airship library
 */
public class AirshipAutopilot extends Autopilot {

    /**
     * called automatically by UA Autopilot
     *
     * @param airship airship object to be configured
     */
    @Override
    public void onAirshipReady(@NonNull UAirship airship) {
        NtgrLogger.ntgrLog("AirshipAutopilot", "onAirshipReady()");

        // Below API 33 this flag alone turns notifications on. From API 33, posting notifications
        // also needs the runtime notification permission, so the flag is not set there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            airship.getPushManager().setUserNotificationsEnabled(true);
        }
        setFullScreenLandingPage();
    }

    /**
     * Act as builder for AirshipConfigOptions
     *
     * @param context module context
     * @return UA configuration options
     */
    @NonNull
    @Override
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        NtgrLogger.ntgrLog("AirshipAutopilot", "AirshipConfigOptions()");

        // The development and production slots get the same key and secret. setInProduction,
        // driven by ProductTypeUtils.isProd(), therefore changes which slot is read but not which
        // credentials are used.
        return new AirshipConfigOptions.Builder()
                .setDevelopmentAppKey(ValHelper.getInstance().valGetAirshipKey())
                .setDevelopmentAppSecret(ValHelper.getInstance().valGetAirshipSecret())
                .setProductionAppKey(ValHelper.getInstance().valGetAirshipKey())
                .setProductionAppSecret(ValHelper.getInstance().valGetAirshipSecret())
                .setInProduction(ProductTypeUtils.isProd())
                .setNotificationIcon(getNotificationIcon())
                .setNotificationAccentColor(getNotificationIconColor(context))
                .setNotificationChannel("NTGR Notification Channel")
                .build();
    }

    /**
     * get notification icon
     *
     * @return resource
     */
    private int getNotificationIcon() {
        // The icon and the accent colour are both chosen by ProductTypeUtils.isOrbi(), so the two
        // stay paired. True gives ic_orbi_notification_white with orbi_blue; false gives
        // ic_launcher_trans with nighthawk_blue.
        if (ProductTypeUtils.isOrbi()) {
            return R.drawable.ic_orbi_notification_white;
        } else {
            return R.mipmap.ic_launcher_trans;

        }
    }

    /**
     * get notification icon color
     *
     * @param context module context
     * @return color
     */
    private int getNotificationIconColor(@NonNull Context context) {
        if (ProductTypeUtils.isOrbi()) {
            return ContextCompat.getColor(context, R.color.orbi_blue);
        }

        return ContextCompat.getColor(context, R.color.nighthawk_blue);
    }

    /**
     * set action for inapp push notification
     */
    private void setFullScreenLandingPage() {
        ActionRegistry actionRegistry = UAirship.shared().getActionRegistry();
        // Both strings are registered as names for CustomLandingPageAction, so a message that
        // names either one runs this action.
        String[] myStrings = {"^p", "landing_page_action"};
        actionRegistry.registerAction(CustomLandingPageAction.class, myStrings);
    }
}
