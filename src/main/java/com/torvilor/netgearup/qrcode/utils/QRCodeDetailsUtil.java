package com.torvilor.netgearup.qrcode.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.RouterStatusModel;

/**
 * Reads the model out of the SKU printed in a device's QR code. An SKU is the model followed by
 * a dash and the region/pack suffix, for example "LBR20-100NAS" for model "LBR20".
 */
public final class QRCodeDetailsUtil {

    private QRCodeDetailsUtil() {
    }

    @NonNull
    public static String getRouterModelFromSKU(@Nullable String sku) {
        if (TextUtils.isEmpty(sku)) {
            return "";
        }
        String trimmed = sku.trim();
        int dash = trimmed.indexOf('-');
        return dash > 0 ? trimmed.substring(0, dash) : trimmed;
    }

    /**
     * Takes the model of a scanned LTE router from its SKU into routerStatusModel.model. Nothing
     * changes when no SKU was scanned.
     */
    @NonNull
    public static String getLteRouterModel(@NonNull RouterStatusModel routerStatusModel) {
        return takeModelFromScannedSKU(routerStatusModel);
    }

    /**
     * Takes the model of a scanned mesh router from its SKU into routerStatusModel.model. Nothing
     * changes when no SKU was scanned.
     */
    @NonNull
    public static String getMeshRouterModel(@NonNull RouterStatusModel routerStatusModel) {
        return takeModelFromScannedSKU(routerStatusModel);
    }

    @NonNull
    private static String takeModelFromScannedSKU(@NonNull RouterStatusModel routerStatusModel) {
        String model = getRouterModelFromSKU(routerStatusModel.scannedSKU);
        if (!model.isEmpty()) {
            routerStatusModel.model = model;
        }
        return routerStatusModel.model;
    }
}
