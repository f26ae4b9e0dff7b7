/*
 * Read-only checks on the signed-in account held by CommonAccountManager and CamWrapper, plus a
 * few session-related decisions. Each getter check re-fetches getUserInfo() and treats a null user
 * as a false result rather than an error. skipCAMFreshAppLTE combines local storage, network
 * state, the access token and an Optimizely flag, and writes back to local storage when the result
 * is false.
 */
package com.torvilor.netgearup.core.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.cam.UserDetailsBySerialNo;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.nhora.cam.CamWrapper;

/**
 * This class will have all the methods which needs to get the data from CAM (CommonAccountsManager) library.
 */
public final class CAMGetterHelper {
    private static final String TAG = "CAMGetterHelper";
    private CAMGetterHelper() {}

    /**
     * True only when getMfa() is non-null and false and the MFA state equals "ENABLED" ignoring
     * case; e.g. mfa=false with state "Enabled" gives true, while mfa=true or a null mfa gives
     * false.
     */
    public static boolean isMFAStateSafe() {
        NtgrLogger.ntgrLog(TAG, "isMFAStateSafe");
        final boolean isMfaStateEnabled;
        if(CommonAccountManager.getInstance().getUserInfo() != null) {
            NtgrLogger.ntgrLog(TAG, "isMFAStateSafe() : getMfa = " + CommonAccountManager.getInstance().getUserInfo().getMfa());
            NtgrLogger.ntgrLog(TAG, "isMFAStateSafe() : getMfaState = " + CommonAccountManager.getInstance().getUserInfo().getMfaState());
            isMfaStateEnabled = CommonAccountManager.getInstance().getUserInfo().getMfa() != null
                    && !CommonAccountManager.getInstance().getUserInfo().getMfa()
                    && !TextUtils.isEmpty(CommonAccountManager.getInstance().getUserInfo().getMfaState())
                    && CommonAccountManager.getInstance().getUserInfo().getMfaState().equalsIgnoreCase("ENABLED");
            if(!isMfaStateEnabled) {
                NtgrLogger.ntgrLog(TAG, "isMFAStateSafe : getMfa or getMfaState is not satisfying the condition");
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "isMFAStateSafe : CommonAccountManager.getInstance().getUserInfo() is null");
            isMfaStateEnabled = false;
        }
        return isMfaStateEnabled;
    }

    public static boolean isCAMEmailSafe() {
        NtgrLogger.ntgrLog(TAG, "isCAMEmailSafe");
        final boolean isCamEmailSafe;
        if(CommonAccountManager.getInstance().getUserInfo() != null) {
            NtgrLogger.ntgrLog(TAG, "isCAMEmailSafe : SSO email = "+CommonAccountManager.getInstance().getUserInfo().getEmail());
            isCamEmailSafe = !TextUtils.isEmpty(CommonAccountManager.getInstance().getUserInfo().getEmail());
        } else {
            NtgrLogger.ntgrLog(TAG, "isCAMEmailSafe : getUserInfo is null");
            isCamEmailSafe = false;
        }
        return isCamEmailSafe;
    }

    /**
     * Same pattern as isCAMEmailSafe but for the first name: true only for a non-empty first name.
     */
    public static boolean isCAMUserFirstNameSafe() {
        NtgrLogger.ntgrLog(TAG, "isCAMUserFirstNameSafe");
        final boolean isCamEmailSafe;
        if(CommonAccountManager.getInstance().getUserInfo() != null) {
            NtgrLogger.ntgrLog(TAG, "isCAMUserFirstNameSafe : SSO first name = "+CommonAccountManager.getInstance().getUserInfo().getFirstName());
            isCamEmailSafe = !TextUtils.isEmpty(CommonAccountManager.getInstance().getUserInfo().getFirstName());
        } else {
            NtgrLogger.ntgrLog(TAG, "isCAMUserFirstNameSafe : getUserInfo is null");
            isCamEmailSafe = false;
        }
        return isCamEmailSafe;
    }

    /**
     * Skip is true only when the stored power-on skip flag is set, the backhaul is LTE, the router
     * reports internet, there is no access token, and Optimizely enables the router power-on SSO
     * feature. Any other outcome, including the feature being disabled, clears the stored flag to
     * false before returning.
     */
    public static boolean skipCAMFreshAppLTE(@NonNull final Context context,
                                             @NonNull final LocalStorageModel localStorageModel,
                                             @NonNull final RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog(TAG, "skipCAMFreshAppLTE");
        final boolean isFirstTimeUser = localStorageModel.getRouterPowerOnSSOSkip();
        final boolean isLteBackHaul = NetworkUtils.isLteBackhaul(context);
        final boolean isInternetAvailable = routerStatusModel.internetAvailable;
        NtgrLogger.ntgrLog(TAG, "skipCAMFreshAppLTE : firstTimeUser = "+isFirstTimeUser+" isLteBackhaul = "+isLteBackHaul+" internetAvailable = "+isInternetAvailable);
        final boolean isSkippableSSO;
        // An empty or null access token means no CAM session exists yet, which is what qualifies
        // as a fresh app.
        if(isFirstTimeUser && isLteBackHaul && isInternetAvailable && org.apache.commons.lang3.StringUtils.isEmpty(CamWrapper.get().getAccessToken())) {
            isSkippableSSO = OptimizelyHelper.isRouterPowerOnSSOEnabled();
            NtgrLogger.ntgrLog(TAG, "skipCAMFreshAppLTE : isEnabled = "+isSkippableSSO);
        } else {
            isSkippableSSO = false;
        }
        NtgrLogger.ntgrLog(TAG, "skipCAMFreshAppLTE : skipSSO = "+isSkippableSSO);
        if(isSkippableSSO) {
            return true;
        } else {
            localStorageModel.saveRouterPowerOnSSOSkip(false);
        }
        return false;
    }

    /**
     * Determines whether the user details retrieved by serial number show that the signed-in user is not the owner.
     * @param userDetailsBySerialNo A UserDetailsBySerialNo object containing the details of a user retrieved from the CAM API.
     *
     * @return true if the user details are present and the user is not the owner, false otherwise.
     */
    public static boolean isSsoMismatch(@Nullable final UserDetailsBySerialNo userDetailsBySerialNo) {
        // A null user, meta or data gives false, so missing details never count as a mismatch.
        return userDetailsBySerialNo != null && userDetailsBySerialNo.getMeta() != null
                && userDetailsBySerialNo.getMeta().getData() != null
                && !userDetailsBySerialNo.getMeta().getData().isOwner();
    }

    /**
     * Clears the Optimizely user ID so a new one is used later, and sets the router model's armor
     * status to -1.
     */
    public static void resetDataOnSessionTokenExpire(@NonNull final RouterStatusModel routerStatusModel) {
        //Resetting the Optimizely user ID
        OptimizelyHelper.resetUserID();
        routerStatusModel.setArmorCurrentStatus(-1);
    }

}
