/*
 * Sets score-table entries for password strength, circle status, firmware, push notifications,
 * remote management and guest Wi-Fi. Each method reports a pass or fail flag and an INCLUDE or
 * NOT_INCLUDE state to the UpdateTableInterface it is given. A password passes only when
 * Validator.doesMatchRegex accepts it against the class regex. The firmware check reads response
 * codes held by the UpdateScoreFactory singleton, so a code must be stored there before
 * updateFWUpdate runs to affect the result. The remote-management and guest-enabled methods report
 * false with NOT_INCLUDE, leaving those entries out of the score.
 */
package com.torvilor.netgearup.core.utils.armormodule.updatescore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.Validator;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

/**
 * Package-private and stateless apart from constants, so it is used only by code in this package.
 */
class ScorePasswordHelper {

    // At least 8 characters with an upper case letter, a lower case letter, a digit and a special character
    private static final String regex = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[()+,:.`\";{|}~/_#?!@$%^&'\\[\\]\\\\=*<>-]).{8,}$";
    private static final String TAG = "ScorePasswordHelper";

    /**
     * TextUtils.isEmpty is true for null and "", so a missing key is left out of the score. A
     * present key counts and passes only if it matches the regex: "Passw0rd!" passes, while
     * "password1!" fails for lack of an upper case letter.
     */
    void calculateWifiPassword(SecurityScoreInit.ScoreType scoreType,
                                           @NonNull UpdateTableInterface updateTableInterface,
                                           final String key){
        if(!TextUtils.isEmpty(key))
            updateTableInterface.updateTable(scoreType,
                            Validator.doesMatchRegex(regex, key),
                                    SecurityScoreInitialize.StateType.INCLUDE);
        else
            updateTableInterface.updateTable(scoreType,
                        false,
                        SecurityScoreInitialize.StateType.NOT_INCLUDE);
    }

    /**
     * Three outcomes are possible. A null status or an open guest network is excluded. An
     * encrypted network with an empty key is included as a failure. An encrypted network with a
     * key is included with the regex result.
     */
    void calculateGuestWifiPassword(SecurityScoreInit.ScoreType scoreType,
                                                               @NonNull UpdateTableInterface updateTableInterface,
                                                               @Nullable final GuestStatus guestStatus){
        if(guestStatus != null){
            // An open guest network has no password to judge, so the entry is excluded rather than
            // failed.
            if(!guestStatus.getEncryption().equalsIgnoreCase(ScoreEncryptionhelper.NONE)){
                if(!TextUtils.isEmpty(guestStatus.getKey()))
                    updateTableInterface.updateTable(scoreType,
                                    Validator.doesMatchRegex(regex, guestStatus.getKey()),
                                            SecurityScoreInitialize.StateType.INCLUDE);
                else
                    updateTableInterface.updateTable(scoreType,
                                false,
                                SecurityScoreInitialize.StateType.INCLUDE);
            }else{
                updateTableInterface.updateTable(scoreType,
                        false,
                        SecurityScoreInitialize.StateType.NOT_INCLUDE);
            }
        }else{
            updateTableInterface.updateTable(scoreType,
                        false,
                         SecurityScoreInitialize.StateType.NOT_INCLUDE);
        }
    }

    /**
     * The circle enable status maps as follows: -1 excludes the entry, 0 includes it as false, and
     * 1 includes it as true.
     */
    void updateCircleEnableDisableStatus(SecurityScoreInit.ScoreType scoreType,
                                                         @NonNull UpdateTableInterface updateTableInterface,
                                                         @NonNull final RouterStatusModel routerStatusModel){
        int status = routerStatusModel.getFeatureList().circleEnableStatus;
        switch (status){
            case -1:
                /**
                 * code_not_support
                 */
                updateTableInterface.updateTable(scoreType,
                        false,
                        SecurityScoreInitialize.StateType.NOT_INCLUDE);
                break;

            case 0:
                /**
                 * code_disabled
                 */
                updateTableInterface.updateTable(scoreType,
                        false,
                        SecurityScoreInitialize.StateType.INCLUDE);
                break;

            case 1:
                /**
                 * code_enabled
                 */
                updateTableInterface.updateTable(scoreType,
                        true,
                        SecurityScoreInitialize.StateType.INCLUDE);
                break;

            // Any other status only logs, so the entry keeps whatever value the table already
            // held.
            default:
                NtgrLogger.ntgrLog(TAG, "updateCircleEnableDisableStatus: default case called, no action available.");
                break;
        }
    }

    /**
     * For either product family, a response code of "000" or "0" makes the entry true exactly when
     * isFirmwareUpdateAvailableEntireArray() is false. Other codes never produce a pass: a
     * reported update is still a failure, and otherwise updateInCaseNonInitialize is called. When
     * neither product check holds, only a log line is written.
     */
    void updateFWUpdate(@NonNull Context context, @NonNull SecurityScoreInit.ScoreType ST_LATEST_FW,
                                    @NonNull UpdateTableInterface updateTableInterface,
                                    @NonNull final RouterStatusModel routerStatusModel){
        if(ProductTypeUtils.isNighthawk()) {
            // The factory's code starts as "", which matches neither value, so until a code is
            // stored this check falls through to the else branch.
            if (UpdateScoreFactory.getInstance(context).getNhFWResponseCode().equals("000") ||
                    UpdateScoreFactory.getInstance(context).getNhFWResponseCode().equals("0")) {
                updateTableInterface.updateTable(ST_LATEST_FW,
                        !routerStatusModel.isFirmwareUpdateAvailableEntireArray(),
                        SecurityScoreInitialize.StateType.INCLUDE);
            } else {
                // Under any other code a pending update still counts against the score, but having
                // no update is not taken as a pass.
                if (routerStatusModel.isFirmwareUpdateAvailableEntireArray()) {
                    updateTableInterface.updateTable(ST_LATEST_FW,
                            false,
                            SecurityScoreInitialize.StateType.INCLUDE);
                } else {
                    updateTableInterface.updateInCaseNonInitialize(ST_LATEST_FW);
                }
            }
        }else if(ProductTypeUtils.isOrbi()){
            // The Orbi path also handles "001" and "1", for which only the first element of the
            // firmware array is consulted. Every other code goes to updateInCaseNonInitialize.
            if (UpdateScoreFactory.getInstance(context).getOrbiFWResponseCode().equals("000") ||
                    UpdateScoreFactory.getInstance(context).getOrbiFWResponseCode().equals("0")) {
                updateTableInterface.updateTable(ST_LATEST_FW,
                        !routerStatusModel.isFirmwareUpdateAvailableEntireArray(),
                        SecurityScoreInitialize.StateType.INCLUDE);
            }else if (UpdateScoreFactory.getInstance(context).getOrbiFWResponseCode().equals("001")
                    || UpdateScoreFactory.getInstance(context).getOrbiFWResponseCode().equals("1")) {
                if(routerStatusModel.isFirmwareUpdateAvailableFirstElement()){
                    updateTableInterface.updateTable(ST_LATEST_FW,
                            false,
                            SecurityScoreInitialize.StateType.INCLUDE);
                }else{
                    updateTableInterface.updateInCaseNonInitialize(ST_LATEST_FW);
                }
            } else {
                updateTableInterface.updateInCaseNonInitialize(ST_LATEST_FW);
            }
        }else{
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
    }

    void updatePushEnableUpdate(@NonNull SecurityScoreInit.ScoreType scoreType,
                                            @NonNull UpdateTableInterface updateTableInterface,
                                            @NonNull final RouterStatusModel routerStatusModel){
        // The push state is copied straight from the router status and always included.
        updateTableInterface.updateTable(scoreType,
                routerStatusModel.isPushEnable(),
                SecurityScoreInitialize.StateType.INCLUDE);
    }

    /**
     * The result is fixed at false with NOT_INCLUDE whatever the router state. The four
     * guest-enabled methods below do the same for their own entries.
     */
    void updateRemoteEnableUpdate(@NonNull SecurityScoreInit.ScoreType ST_REMOTE_MANAGEMENT,
                                              @NonNull UpdateTableInterface updateTableInterface){
        updateTableInterface.updateTable(ST_REMOTE_MANAGEMENT,
                false,
                SecurityScoreInitialize.StateType.NOT_INCLUDE);
    }

    void updateGuestWiFiEnableUpdate(@NonNull SecurityScoreInit.ScoreType ST_GUEST_WIFI_ENABLED,
                                                 @NonNull UpdateTableInterface updateTableInterface){
        updateTableInterface.updateTable(ST_GUEST_WIFI_ENABLED,
                false,
                SecurityScoreInitialize.StateType.NOT_INCLUDE);
    }

    void updateGuestWiFi5g1EnableUpdate(@NonNull SecurityScoreInit.ScoreType ST_GUEST_WIFI_5G_1_ENABLED,
                                                    @NonNull UpdateTableInterface updateTableInterface) {
        updateTableInterface.updateTable(ST_GUEST_WIFI_5G_1_ENABLED,
                false,
                SecurityScoreInitialize.StateType.NOT_INCLUDE);
    }

    void updateGuestWiFi5g2EnableUpdate(@NonNull SecurityScoreInit.ScoreType ST_GUEST_WIFI_5G_2_ENABLED,
                                                    @NonNull UpdateTableInterface updateTableInterface) {
        updateTableInterface.updateTable(ST_GUEST_WIFI_5G_2_ENABLED,
                false,
                SecurityScoreInitialize.StateType.NOT_INCLUDE);
    }

    void updateGuestWiFi6gEnableUpdate(@NonNull SecurityScoreInit.ScoreType ST_GUEST_WIFI_6G_ENABLED,
                                                    @NonNull UpdateTableInterface updateTableInterface) {
        updateTableInterface.updateTable(ST_GUEST_WIFI_6G_ENABLED,
                false,
                SecurityScoreInitialize.StateType.NOT_INCLUDE);
    }

}
