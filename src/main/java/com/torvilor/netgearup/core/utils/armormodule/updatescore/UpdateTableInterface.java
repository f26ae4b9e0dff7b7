package com.torvilor.netgearup.core.utils.armormodule.updatescore;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

/**
 * How the score helpers write one score row: pass or fail of a check, a row not evaluated yet,
 * or the points reported by the security SDK.
 */
interface UpdateTableInterface {

    void updateTable(@NonNull SecurityScoreInit.ScoreType scoreType, boolean passed, @NonNull SecurityScoreInitialize.StateType stateType);

    void updateInCaseNonInitialize(@NonNull SecurityScoreInit.ScoreType scoreType);

    void updateArmorSdkData(@NonNull SecurityScoreModel securityScoreModel, double points, double score, @NonNull SecurityScoreInitialize.StateType stateType);
}
