/*
 * Turns router and armor SDK readings into score-table updates, and each method passes its result
 * to the UpdateTableInterface it is given instead of returning it. One method maps subscription
 * and BD status to the armor-enabled entry. The three point-based methods subtract a penalty from
 * the weight of a SecurityScoreModel and floor the result at zero. Every update made here is
 * marked INCLUDE, so these entries always count toward the score once reported.
 */
package com.torvilor.netgearup.core.utils.armormodule.updatescore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

/**
 * Holds no state, so one instance can serve any number of calls in any order.
 */
public class ScoreArmorHelper {

    /**
     * The armor-enabled entry is true only when the subscription status is 1 or 3 and the BD
     * status is exactly 1. When the response model is null no update is made, and the entry keeps
     * its previous value.
     */
    void calculateArmorEnableDisableScore(@NonNull final UpdateTableInterface updateTableInterface,
                                          @NonNull final RouterStatusModel routerStatusModel){
        final BaseResponseModel baseResponseModel = routerStatusModel.getBaseResponseModel();
        if(baseResponseModel != null){
            NtgrLogger.ntgrLog("ScoreArmorHelper", "calculateArmorEnableDisableScore: subscriptionStatus = " + baseResponseModel.getSubscriptionStatus()
                    + " BDStatus = " + baseResponseModel.getBDStatus());
            // Status 0 here and any status other than 0, 1 or 3 in the final branch both report
            // false with INCLUDE, so they count as a failed check rather than being left out.
            if (baseResponseModel.getSubscriptionStatus() == 0) {
                updateTableInterface.updateTable(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED,
                        false,
                        SecurityScoreInitialize.StateType.INCLUDE);
            } else if (baseResponseModel.getSubscriptionStatus() == 1
                    || baseResponseModel.getSubscriptionStatus() == 3) {
                updateTableInterface.updateTable(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED,
                        baseResponseModel.getBDStatus() == 1,
                        SecurityScoreInitialize.StateType.INCLUDE);
            } else {
                updateTableInterface.updateTable(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED,
                        false,
                        SecurityScoreInitialize.StateType.INCLUDE);
            }
        }
    }

    /**
     * Calculates and updates the score from the vulnerability points.
     * @param updateTableInterface : UpdateTableInterface.
     * @param vulnerabilityPoint : int.
     */
    void calculateVulnerabilityScore(@NonNull UpdateTableInterface updateTableInterface,
                                             final int vulnerabilityPoint,
                                             @Nullable SecurityScoreModel securityScoreModel){
        // With no score model nothing is reported, so the table entry is left untouched.
        if (securityScoreModel != null) {
            // Each point removes one from the weight: weight 10 with 3 points gives 7, and with 15
            // points gives 0 rather than -5. The raw point count is passed on alongside the score.
            int score = Math.max(0, securityScoreModel.getWeight() - vulnerabilityPoint);
            updateTableInterface.updateArmorSdkData(securityScoreModel,
                    vulnerabilityPoint,
                    score,
                    SecurityScoreInitialize.StateType.INCLUDE);
        }
    }

    /**
     * Calculates and updates the score from the local protection points.
     * @param updateTableInterface : UpdateTableInterface.
     * @param localProtection : int.
     */
    void calculateLocalProtectionScore(@NonNull UpdateTableInterface updateTableInterface,
                                                final int localProtection,
                                                @Nullable SecurityScoreModel securityScoreModel){
        // Same rule as the vulnerability score: a null model means no update, otherwise weight
        // minus points floored at zero, so weight 5 with 2 points gives 3.
        if (securityScoreModel != null) {
            int score = Math.max(0, securityScoreModel.getWeight() - localProtection);
            updateTableInterface.updateArmorSdkData(securityScoreModel,
                    localProtection,
                    score,
                    SecurityScoreInitialize.StateType.INCLUDE);
        }
    }

    /**
     * Calculates and updates the score from the number of blocked threats.
     * @param updateTableInterface : UpdateTableInterface.
     * @param blockedThreat : int.
     */
    void calculateBlockThreatScore(@NonNull UpdateTableInterface updateTableInterface,
                                           final int blockedThreat,
                                           @Nullable SecurityScoreModel securityScoreModel){
        if (securityScoreModel != null) {
            // Each blocked threat lowers the score by 0.2 points
            double score = Math.max(0.0, securityScoreModel.getWeight() - (0.2 * blockedThreat));
            // For weight 10 and 12 blocked threats the score is 10 - 2.4 = 7.6; from 50 threats on
            // it stays at 0.0. The count is passed as a double to go with the double score.
            updateTableInterface.updateArmorSdkData(securityScoreModel,
                    (double) blockedThreat,
                    score,
                    SecurityScoreInitialize.StateType.INCLUDE);
        }
    }
}
