/*
 * Writes evaluated rows of the security score table through DatabaseManager and turns them into a
 * percentage. updateScore sends each requested type to one of three helper objects, passing this
 * object along as the row writer, then divides the summed points of the included rows by their
 * summed weights. checkArmor, armorNotActivateCase and armorActivateAndDisabledCase let callers
 * act on the armor state: both cases fail the armor row and set the three security SDK rows to
 * NOT_INCLUDE so they leave the percentage. updateTable and updateInCaseNonInitialize read the row
 * by type name first and write nothing when no row is stored.
 */
package com.torvilor.netgearup.core.utils.armormodule.updatescore;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

import java.util.List;

/**
 * Evaluates the score rows of the security score table (each check passes with its full weight or
 * fails with 0) and gives the score of the included rows as a percentage.
 */
public class UpdateScoreTable implements UpdateTableInterface {
    private static final String TAG = "UpdateScoreTable";

    @NonNull private final Context context;
    @NonNull private final DatabaseManager databaseManager;
    @NonNull private final ScorePasswordHelper passwordHelper = new ScorePasswordHelper();
    @NonNull private final ScoreEncryptionhelper encryptionHelper = new ScoreEncryptionhelper();
    @NonNull private final ScoreArmorHelper armorHelper = new ScoreArmorHelper();

    public UpdateScoreTable(@NonNull Context context) {
        this.context = context;
        this.databaseManager = DatabaseManager.getInstance(context);
    }

    @Override
    public void updateTable(@NonNull SecurityScoreInit.ScoreType scoreType, boolean passed, @NonNull SecurityScoreInitialize.StateType stateType) {
        // Rows are stored under the enum name, the same string SecurityScoreInitialize uses as the
        // row type.
        SecurityScoreModel model = databaseManager.getDataFromArmorTable(scoreType.name());
        if (model == null) {
            return;
        }
        model.setState(stateType.ordinal());
        // There is no partial credit: a passed check stores the full weight, for example 15 for a
        // Wi-Fi password row, and a failed one stores 0.
        model.setCalScore(passed ? model.getWeight() : 0);
        databaseManager.updateTheSecurityTable(model);
    }

    @Override
    public void updateInCaseNonInitialize(@NonNull SecurityScoreInit.ScoreType scoreType) {
        SecurityScoreModel model = databaseManager.getDataFromArmorTable(scoreType.name());
        if (model == null) {
            return;
        }
        // Resets the row to not evaluated with 0 points, as it was when the table was first built.
        model.setState(SecurityScoreInitialize.StateType.NOT_INITIALIZE.ordinal());
        model.setCalScore(0);
        databaseManager.updateTheSecurityTable(model);
    }

    @Override
    public void updateArmorSdkData(@NonNull SecurityScoreModel securityScoreModel, double points, double score, @NonNull SecurityScoreInitialize.StateType stateType) {
        // Unlike the two methods above, this one reads nothing from the table: the caller's model
        // gets the SDK's points as score and the given value as calScore.
        securityScoreModel.setScore(points);
        securityScoreModel.setCalScore(score);
        securityScoreModel.setState(stateType.ordinal());
        databaseManager.updateTheSecurityTable(securityScoreModel);
    }

    /** Evaluates the given rows, then returns the included rows' score out of 100. */
    public float updateScore(@NonNull List<SecurityScoreInit.ScoreType> scoreTypes, @NonNull RouterStatusModel routerStatusModel) {
        // Every evaluation is written before the sum is read, so the percentage includes the rows
        // just written; types not in the list keep their stored points and still count.
        for (SecurityScoreInit.ScoreType scoreType : scoreTypes) {
            evaluate(scoreType, routerStatusModel);
        }
        double total = 0;
        double weights = 0;
        // Example: included rows with weights 20 and 15 and points 20 and 0 give a total of 20
        // over 35 in weights, so the score is 20 * 100 / 35, about 57.14.
        for (SecurityScoreModel model : databaseManager.getDataWhereIncludeIsEqZero()) {
            total += model.getCalScore();
            weights += model.getWeight();
        }
        // With no included rows both sums are 0, and 0 * 100 / 0 in double arithmetic would be
        // NaN, so 0 is returned instead.
        float score = weights == 0 ? 0f : (float) (total * 100 / weights);
        NtgrLogger.ntgrLog(TAG, "updateScore: " + score + " of " + scoreTypes.size() + " evaluated rows");
        return score;
    }

    /**
     * Each type goes to exactly one helper call. Band rows read their own status field: 5G_1 rows
     * use band5GStatus and guest5GStatus, and 5G_2 rows use band5G1Status and guest5G1Status.
     */
    private void evaluate(@NonNull SecurityScoreInit.ScoreType scoreType, @NonNull RouterStatusModel routerStatusModel) {
        switch (scoreType) {
            case ST_ARMOR_ENABLED:
                armorHelper.calculateArmorEnableDisableScore(this, routerStatusModel);
                break;
            case ST_LATEST_FW:
                passwordHelper.updateFWUpdate(context, scoreType, this, routerStatusModel);
                break;
            case ST_WIFI_2_4_G_ENCR:
                encryptionHelper.calculateWifiEncryption(scoreType, this, routerStatusModel.band2GStatus);
                break;
            case ST_WIFI_5G_1_ENCR:
                encryptionHelper.calculateWifiEncryption(scoreType, this, routerStatusModel.band5GStatus);
                break;
            case ST_WIFI_5G_2_ENCR:
                encryptionHelper.calculateWifiEncryption(scoreType, this, routerStatusModel.band5G1Status);
                break;
            case ST_WIFI_6G_ENCR:
                encryptionHelper.calculateWifiEncryption(scoreType, this, routerStatusModel.band6GStatus);
                break;
            case ST_GUEST_2_4_G_ENCR:
                encryptionHelper.calculateGuestEncryption(scoreType, this, routerStatusModel.guestStatus);
                break;
            case ST_GUEST_5G_1_ENCR:
                encryptionHelper.calculateGuestEncryption(scoreType, this, routerStatusModel.guest5GStatus);
                break;
            case ST_GUEST_5G_2_ENCR:
                encryptionHelper.calculateGuestEncryption(scoreType, this, routerStatusModel.guest5G1Status);
                break;
            case ST_GUEST_6G_ENCR:
                encryptionHelper.calculateGuestEncryption(scoreType, this, routerStatusModel.guest6GStatus);
                break;
            case ST_WIFI_2_4_G_PWD:
                // A missing band status passes a null passphrase rather than throwing.
                passwordHelper.calculateWifiPassword(scoreType, this, routerStatusModel.band2GStatus != null ? routerStatusModel.band2GStatus.getPassphrase() : null);
                break;
            case ST_WIFI_5G_1_PWD:
                passwordHelper.calculateWifiPassword(scoreType, this, routerStatusModel.band5GStatus != null ? routerStatusModel.band5GStatus.getPassphrase() : null);
                break;
            case ST_WIFI_5G_2_PWD:
                passwordHelper.calculateWifiPassword(scoreType, this, routerStatusModel.band5G1Status != null ? routerStatusModel.band5G1Status.getPassphrase() : null);
                break;
            case ST_WIFI_6G_PWD:
                passwordHelper.calculateWifiPassword(scoreType, this, routerStatusModel.band6GStatus != null ? routerStatusModel.band6GStatus.getPassphrase() : null);
                break;
            case ST_GUEST_2_4_G_PWD:
                passwordHelper.calculateGuestWifiPassword(scoreType, this, routerStatusModel.guestStatus);
                break;
            case ST_GUEST_5G_1_PWD:
                passwordHelper.calculateGuestWifiPassword(scoreType, this, routerStatusModel.guest5GStatus);
                break;
            case ST_GUEST_5G_2_PWD:
                passwordHelper.calculateGuestWifiPassword(scoreType, this, routerStatusModel.guest5G1Status);
                break;
            case ST_GUEST_6G_PWD:
                passwordHelper.calculateGuestWifiPassword(scoreType, this, routerStatusModel.guest6GStatus);
                break;
            case ST_ADMIN_PWD:
                // The admin password goes through the same password check as the Wi-Fi rows, using
                // the password kept in local storage for the router's device class.
                passwordHelper.calculateWifiPassword(scoreType, this, new LocalStorageModel(context).getPassword(routerStatusModel.deviceClass));
                break;
            case ST_CIRCLE_ENABLED:
                passwordHelper.updateCircleEnableDisableStatus(scoreType, this, routerStatusModel);
                break;
            case ST_PUSH_ENABLED:
                passwordHelper.updatePushEnableUpdate(scoreType, this, routerStatusModel);
                break;
            case ST_REMOTE_MANAGEMENT:
                passwordHelper.updateRemoteEnableUpdate(scoreType, this);
                break;
            case ST_GUEST_WIFI_ENABLED:
                passwordHelper.updateGuestWiFiEnableUpdate(scoreType, this);
                break;
            case ST_GUEST_WIFI_5G_1_ENABLED:
                passwordHelper.updateGuestWiFi5g1EnableUpdate(scoreType, this);
                break;
            case ST_GUEST_WIFI_5G_2_ENABLED:
                passwordHelper.updateGuestWiFi5g2EnableUpdate(scoreType, this);
                break;
            case ST_GUEST_WIFI_6G_ENABLED:
                passwordHelper.updateGuestWiFi6gEnableUpdate(scoreType, this);
                break;
            default:
                // The security SDK rows (vulnerable devices, local protection, blocked threats) and
                // two-factor sign-in are written when their data arrives.
                break;
        }
    }

    /** The security SDK is asked for data only while the armor subscription is active and enabled. */
    public boolean checkArmor(@NonNull RouterStatusModel routerStatusModel) {
        BaseResponseModel baseResponseModel = routerStatusModel.getBaseResponseModel();
        // True only when a response exists, its subscription status is 1 or 3 and its BD status is
        // 1; without a response the answer is false.
        return baseResponseModel != null && (baseResponseModel.getSubscriptionStatus() == 1 || baseResponseModel.getSubscriptionStatus() == 3)
                && baseResponseModel.getBDStatus() == 1;
    }

    /** Armor not activated: its row fails and the rows fed by its SDK are left out. */
    public void armorNotActivateCase() {
        // The armor row stays INCLUDE with 0 points, so its weight of 20 still counts in the
        // divisor and lowers the percentage.
        updateTable(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED, false, SecurityScoreInitialize.StateType.INCLUDE);
        excludeArmorSdkRows();
    }

    /** Armor activated but switched off: same as not activated for the score. */
    public void armorActivateAndDisabledCase() {
        // Has the same effect on the table as armorNotActivateCase.
        updateTable(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED, false, SecurityScoreInitialize.StateType.INCLUDE);
        excludeArmorSdkRows();
    }

    private void excludeArmorSdkRows() {
        for (SecurityScoreInit.ScoreType scoreType : new SecurityScoreInit.ScoreType[]{SecurityScoreInit.ScoreType.ST_VULNERABLE_DEVICES,
                SecurityScoreInit.ScoreType.ST_LOCAL_PROTECTION, SecurityScoreInit.ScoreType.ST_BLOCKED_THREATS}) {
            // Each SDK row is stored with 0 points and NOT_INCLUDE; if one of them has no stored
            // row, updateTable skips it.
            updateTable(scoreType, false, SecurityScoreInitialize.StateType.NOT_INCLUDE);
        }
    }
}
