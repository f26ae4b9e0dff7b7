/*
 * Helpers that turn router status values into dashboard UI: the signal-bar icon, the visibility
 * and tint of the Ethernet and LTE connection icons, SIM PIN/PUK error text and the LTE modem
 * firmware label. Every method is static and reads a RouterStatusModel or a Context, and all
 * values are compared as strings. The SIM check matches fixed MCC/MNC pairs.
 */
package com.torvilor.netgearup.lte.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;

public class LteUIHelper {

    /**
     * The WAN access type and current internet type values below are the strings that
     * RouterStatusModel getters are compared with, so they must match those values exactly.
     */
    public static final String LTE_ONLY = "WAN2_Only";
    public static final String PS_SERVICE_NONE = "NONE";
    public static final String CURRENT_INTERNET_TYPE_NONE = "0";
    public static final String CURRENT_INTERNET_TYPE_ETHERNET = "1";
    public static final String CURRENT_INTERNET_TYPE_LTE = "2";
    public static final String FAILOVER = "Failover";
    /**
     * Signal strengths are kept as strings because getSignalStrengthBar returns a String used in a
     * string switch.
     */
    public static final String SIGNAL_STRENGTH_0 = "0";
    public static final String SIGNAL_STRENGTH_1 = "1";
    public static final String SIGNAL_STRENGTH_2 = "2";
    public static final String SIGNAL_STRENGTH_3 = "3";
    public static final String SIGNAL_STRENGTH_4 = "4";
    public static final String SIGNAL_STRENGTH_5 = "5";
    public static final int MIN_PIN_RANGE = 4;
    public static final int MAX_PIN_RANGE = 8;
    public static final String ETH_ONLY = "WAN1_Only";

    /**
     * Throwing here blocks instantiation, including through any subclass, since its constructor
     * must call this one.
     */
    protected LteUIHelper() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static Drawable getSignalIcon(@NonNull Context context, @NonNull RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog("LteUIHelper", "getSignalIcon");
        final Drawable signalIcon;
        // A switch on a String throws NullPointerException when the value is null, so the signal
        // bar value must be non-null; any other string, e.g. "6" or "", falls to the no-signal
        // icon, while "3" gives ic_bar3.
        switch (routerStatusModel.getSignalStrengthBar()) {
            case SIGNAL_STRENGTH_0:
                signalIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_bar0, context.getTheme());
                break;
            case SIGNAL_STRENGTH_1:
                signalIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_bar1, context.getTheme());
                break;
            case SIGNAL_STRENGTH_2:
                signalIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_bar2, context.getTheme());
                break;
            case SIGNAL_STRENGTH_3:
                signalIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_bar3, context.getTheme());
                break;
            case SIGNAL_STRENGTH_4:
                signalIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_bar4, context.getTheme());
                break;
            case SIGNAL_STRENGTH_5:
                signalIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_bar5, context.getTheme());
                break;
            default:
                signalIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_bar_no_signal, context.getTheme());
                break;
        }
        return signalIcon;
    }

    public static void updateLteIconDashboard(boolean success, @NonNull RouterStatusModel routerStatusModel, @NonNull Context context, @NonNull ImageView connectionTypeEth, @NonNull ImageView connectionTypeLte) {
        NtgrLogger.ntgrLog("LteUIHelper", "current Internet Type");
        // When success is false no view is touched, so both icons keep their earlier state.
        if (success) {
            switch (routerStatusModel.getCurrentInternetType()) {
                case CURRENT_INTERNET_TYPE_ETHERNET:
                    connectionTypeEth.setVisibility(View.VISIBLE);
                    connectionTypeEth.setColorFilter(context.getResources().getColor(R.color.white));
                    // getWanAccessType must be non-null here; in Failover the LTE icon is also
                    // shown as the backup, otherwise its visibility is left as it was.
                    if (routerStatusModel.getWanAccessType().equals(FAILOVER))
                        connectionTypeLte.setVisibility(View.VISIBLE);
                    break;
                case CURRENT_INTERNET_TYPE_LTE:
                    connectionTypeLte.setVisibility(View.VISIBLE);
                    // In Failover the Ethernet view gets the wired drawable and a white tint, so
                    // both links appear; otherwise it is hidden but keeps its layout space.
                    if (routerStatusModel.getWanAccessType().equals(FAILOVER)) {
                        connectionTypeEth.setVisibility(View.VISIBLE);
                        connectionTypeEth.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.connected_device_wired, context.getTheme()));
                        connectionTypeEth.setColorFilter(context.getResources().getColor(R.color.white));
                    } else {
                        connectionTypeEth.setVisibility(View.INVISIBLE);
                    }
                    break;
                case CURRENT_INTERNET_TYPE_NONE:
                default:
                    System.out.println("QAZXSW 3");
                    // Ethernet goes INVISIBLE, keeping its space, while LTE goes GONE and
                    // collapses.
                    connectionTypeEth.setVisibility(View.INVISIBLE);
                    connectionTypeLte.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public static boolean isUSCSim(@NonNull String mcc, @NonNull String mnc) {
        NtgrLogger.ntgrLog("LteUIHelper", "isUSCSim");
        // && binds tighter than ||, so this is true for exactly three (mcc, mnc) pairs; e.g.
        // ("311","220") is true, ("310","220") is false.
        return mcc.equals("310") && mnc.equals("730") || mcc.equals("311") && mnc.equals("220") || mcc.equals("311") && mnc.equals("580");
    }

    @NonNull
    public static String getPINPUKErrorMessage(int retriesRemains, @NonNull String code, @NonNull Context context, boolean isPINInput) {
        NtgrLogger.ntgrLog("LteUIHelper", "getPINPUKErrorMessage");
        // A non-empty code means a wrong entry, so the wrong-PIN or wrong-PUK text, chosen by
        // isPINInput, is put before the attempts text; with an empty code only the
        // remaining-attempts text, e.g. formatted with 2, is returned.
        if (!TextUtils.isEmpty(code)) {
            return isPINInput ? context.getString(R.string.incorrect_sim_pin_error).concat(context.getString(R.string.sim_pin_attempts, retriesRemains)) : context.getString(R.string.incorrect_sim_puk_error).concat(context.getString(R.string.sim_pin_attempts, retriesRemains));
        }
        return context.getString(R.string.sim_pin_attempts, retriesRemains);
    }

    @NonNull
    public static String getLteFwVersion(@NonNull RouterStatusModel routerStatusmodel) {
        NtgrLogger.ntgrLog("LteUIHelper", "getLteFwVersion");
        // With modem version "1.2" this gives "v1.2"; with no broadband info it gives an empty
        // string.
        return routerStatusmodel.getBroadbandInfo() != null ? "v".concat(routerStatusmodel.getBroadbandInfo().getNewModemSWVersion()) : "";
    }
}
