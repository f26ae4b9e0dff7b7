package com.torvilor.netgearup.core.circle.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.analytics.Event;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Whether parental control (and the connected device list it needs) is offered in this app
 * session: the router's feature list, then the steps done so far (device and product registration).
 */
public class CircleSupportedHelper {
    private static final String TAG = "CircleSupportedHelper";

    /** Steps done in this session that parental control needs. */
    public enum SPCCriteriaProgress {
        DEVICE_REG, PRODUCT_REG
    }

    public static final EnumSet<SPCCriteriaProgress> spcCriteriaProgressEnumSet = EnumSet.noneOf(SPCCriteriaProgress.class);
    private static boolean canShowSPCTile;

    protected CircleSupportedHelper() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static EnumSet<SPCCriteriaProgress> getSpcCriteriaProgressEnumSet() {
        return spcCriteriaProgressEnumSet;
    }

    public static boolean isCanShowSPCTile() {
        return canShowSPCTile;
    }

    public static void setCanShowSPCTile(boolean canShow) {
        canShowSPCTile = canShow;
    }

    /** True when the router's product registration belongs to the signed-in account. */
    public static boolean checkProductRegWithCurrentSSO(@Nullable RouterStatusModel routerStatusModel, @Nullable LocalStorageModel localStorageModel) {
        if (routerStatusModel == null || localStorageModel == null) {
            return false;
        }
        String state = localStorageModel.getProductRegisteredWithSSO(routerStatusModel.getSerialNumber(), CamWrapper.get().getXID());
        return BillingSdkHandler.ProductRegisterWithSSO.PRODUCT_SSO_MATCHED.name().equals(state);
    }

    /** Feature list support, both registrations done, and the registration is the signed-in account's. */
    public static boolean showCDILandSPCPerAppSession(@Nullable RouterStatusModel routerStatusModel, @Nullable LocalStorageModel localStorageModel) {
        boolean supported = FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel)
                && spcCriteriaProgressEnumSet.contains(SPCCriteriaProgress.DEVICE_REG)
                && spcCriteriaProgressEnumSet.contains(SPCCriteriaProgress.PRODUCT_REG)
                && checkProductRegWithCurrentSSO(routerStatusModel, localStorageModel);
        if (routerStatusModel != null) {
            routerStatusModel.setSPCSupportedForCurrentSession(supported);
        }
        NtgrLogger.ntgrLog(TAG, "showCDILandSPCPerAppSession: " + supported + " criteria: " + spcCriteriaProgressEnumSet);
        return supported;
    }

    /** A device registration failure is reported only for a router whose feature list supports it. */
    public static boolean canSendSPCSupportEventForCifFailure(@Nullable RouterStatusModel routerStatusModel) {
        return FeatureListHelper.checkSPCSupportedOnlyFromFeatureList(routerStatusModel) && !spcCriteriaProgressEnumSet.contains(SPCCriteriaProgress.DEVICE_REG);
    }

    public static void sendSPCModelSupportCircleV2Event(@NonNull String value) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("value", value);
        AnalyticsImpl.getInstance().track(new Event("SPCModelSupportCircleV2", payload, NtgrEventManager.EventType.ALL, true));
    }
}
