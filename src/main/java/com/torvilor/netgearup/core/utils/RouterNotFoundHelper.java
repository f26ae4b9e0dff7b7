/*
 * Chooses the explanation shown on the network-not-found screens from the last detection error and
 * writes it into a given TextView. A second method shows an extra line only on Android 10 and
 * later. Both methods do nothing when the TextView is null and make it visible whenever they set
 * text.
 */
package com.torvilor.netgearup.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;

/**
 * Texts of the "network not found" state of the setup screens, chosen by the last detection error.
 */
public class RouterNotFoundHelper {

    /**
     * Throws so this static-only helper cannot be instantiated, even through a subclass.
     */
    protected RouterNotFoundHelper() {
        throw new UnsupportedOperationException();
    }

    /** Shows in the description what went wrong in detection and what the user can do. */
    public static void getDetectionErrorMsg(@NonNull Context context, @Nullable Activity activity, @Nullable TextView description, @Nullable RouterStatusModel routerStatusModel,
                                            @Nullable String ssid, @Nullable DetectionResponse.DetectionError detectionError) {
        if (description == null) {
            return;
        }
        // A null or empty SSID falls back to the generic "your network" string, used in the
        // not-found and join texts.
        String network = TextUtils.isEmpty(ssid) ? context.getString(R.string.your_network) : ssid;
        String message;
        // A null error is treated like any unlisted error and gets the not-found text.
        if (detectionError == null) {
            message = context.getString(R.string.detection_error_not_found, network);
        } else {
            switch (detectionError) {
                case PD_WIFI_OFF:
                    message = context.getString(R.string.detection_error_wifi_off);
                    break;
                // A product meant for the other app and a model missing from the config get the
                // same wrong-product text.
                case PD_WRONG_PRODUCT:
                case PD_ERROR_INCOMPATIBLE:
                    message = context.getString(R.string.detection_error_wrong_product);
                    break;
                // Wrong network, failed Wi-Fi authentication and an auto-connect timeout all ask
                // the user to join the named network.
                case PD_ERROR_NOT_FOUND_WRONG_SSID:
                case PD_ERROR_NOT_FOUND_WIFI_ERROR_AUTH:
                case PD_ERROR_NOT_FOUND_AUTOCONNECT_TIMEOUT:
                    message = context.getString(R.string.detection_error_join_network, network);
                    break;
                case PD_ERROR_NOT_FOUND_VPN:
                    message = context.getString(R.string.detection_error_vpn);
                    break;
                case PD_ERROR_NOT_FOUND_LTE:
                    message = context.getString(R.string.detection_error_mobile_data);
                    break;
                // Any error not listed, such as PD_ERROR_NOT_FOUND or PD_ERROR_MIN_FW_CHECK, falls
                // back to the not-found text.
                default:
                    message = context.getString(R.string.detection_error_not_found, network);
                    break;
            }
        }
        description.setText(message);
        // The view may have been hidden earlier, so it is made visible each time text is set.
        description.setVisibility(View.VISIBLE);
    }

    /** From Android 10 the phone may keep another saved network; the second line says so. */
    public static void setAndroidQMsg(@NonNull Context context, @Nullable TextView description) {
        if (description == null) {
            return;
        }
        // Q is API 29. Below it the line is set GONE, so it takes no space in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            description.setText(context.getString(R.string.detection_android_q_msg));
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
    }
}
