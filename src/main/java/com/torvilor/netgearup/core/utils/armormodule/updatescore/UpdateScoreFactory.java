/*
 * Keeps a single static instance that holds the score types to recalculate, the UpdateScoreTable
 * that does the work, and the last firmware response codes for each product family. Callers first
 * choose the types with addScoreTypeInList or hitScoreCalcFromDashBoard, then call getUpdateFact,
 * which passes that list and the router status to UpdateScoreTable.updateScore.
 * ScorePasswordHelper.updateFWUpdate reads the firmware codes back, so storing them before a
 * recalculation changes how the latest-firmware entry is scored. The list is one shared field, so
 * each new selection replaces the previous one.
 */
package com.torvilor.netgearup.core.utils.armormodule.updatescore;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that keeps the list of score types to recalculate and hands the
 * calculation over to its UpdateScoreTable.
 *  Method Description :
 *          1 - getInstance : Returns the shared instance, creating it on first use.
 *          2 - getUpdateFact : Recalculates the score for the score types in the list.
 *          3 - getUpdateScoreTable : Returns the UpdateScoreTable in use.
 *          4 - addScoreTypeInList : Replaces the list with the given score types.
 *          5 - hitScoreCalcFromDashBoard : Replaces the list with all score types.
 */
public class UpdateScoreFactory {

    /**
     * Created on the first getInstance call, and replaced wholesale by
     * setOverrideUpdateScoreFactory in tests.
     */
    @SuppressLint("StaticFieldLeak")
    @VisibleForTesting
    private static UpdateScoreFactory updateScoreFactory;
    /**
     * Cleared and refilled by each add method and by hitScoreCalcFromDashBoard, then read on each
     * getUpdateFact call.
     */
    private List<SecurityScoreInit.ScoreType> scoreTypeList;
    private UpdateScoreTable updateScoreTable;
    /**
     * Stays "" until a setter runs, and "" matches none of the codes updateFWUpdate checks, so the
     * fallback branches are taken.
     */
    private String nhFWResponseCode = "";
    private String orbiFWResponseCode = "";

    /**
     * Any subclass that chains to this constructor fails with UnsupportedOperationException;
     * working instances come only from the private constructor through getInstance.
     */
    protected UpdateScoreFactory() {
        throw new UnsupportedOperationException();
    }

    private UpdateScoreFactory(@NonNull Context context){
        scoreTypeList = new ArrayList<>();
        updateScoreTable = new UpdateScoreTable(context);
    }

    @NonNull
    public static UpdateScoreFactory getInstance(@NonNull Context context){
        if(updateScoreFactory == null)
            updateScoreFactory = new UpdateScoreFactory(context);
        return updateScoreFactory;
    }

    @VisibleForTesting
    public static void setOverrideUpdateScoreFactory(@NonNull UpdateScoreFactory override) {
        updateScoreFactory = override;
    }

    public float getUpdateFact(@NonNull RouterStatusModel routerStatusModel){
        // The field itself is passed, not a copy, so the result depends on the last selection made
        // through the add methods or hitScoreCalcFromDashBoard.
        return updateScoreTable.updateScore(scoreTypeList, routerStatusModel);
    }

    public boolean shouldCSDKMethodCall(@NonNull RouterStatusModel routerStatusModel){
        return updateScoreTable.checkArmor(routerStatusModel);
    }

    @NonNull
    public UpdateScoreTable getUpdateScoreTable() {
        return updateScoreTable;
    }

    public void updateInCaseArmorNotActivate(){
        updateScoreTable.armorNotActivateCase();
    }

    public void updateInCaseArmorActivateAndDisabled(){
        updateScoreTable.armorActivateAndDisabledCase();
    }


    /**
     * Clears the list first, so two calls in a row leave only the second type.
     */
    public void addScoreTypeInList(@NonNull SecurityScoreInit.ScoreType scoreType){
        scoreTypeList.clear();
        scoreTypeList.add(scoreType);
    }


    /**
     * Also clears first. Duplicates in the given list are kept, since the list is an ArrayList.
     */
    public void addScoreTypeInList(@NonNull List<? extends SecurityScoreInit.ScoreType> scoreType){
        scoreTypeList.clear();
        scoreTypeList.addAll(scoreType);
    }

    /**
     * Resets the list to the 27 types below, in this fixed order, dropping any earlier selection.
     */
    public void hitScoreCalcFromDashBoard(){
        scoreTypeList.clear();
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_ARMOR_ENABLED);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_LATEST_FW);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_2_4_G_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_5G_1_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_5G_2_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_6G_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_2_4_G_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_5G_1_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_5G_2_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_6G_ENCR);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_2_4_G_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_5G_1_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_5G_2_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_WIFI_6G_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_2_4_G_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_5G_1_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_5G_2_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_6G_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_ADMIN_PWD);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_CIRCLE_ENABLED);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_PUSH_ENABLED);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_2FA_ENABLED);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_REMOTE_MANAGEMENT);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_ENABLED);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_1_ENABLED);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_5G_2_ENABLED);
        scoreTypeList.add(SecurityScoreInit.ScoreType.ST_GUEST_WIFI_6G_ENABLED);
    }

    @NonNull
    public String getNhFWResponseCode() {
        return nhFWResponseCode;
    }

    /**
     * The code is logged and stored as given; updateFWUpdate compares it against "000" and "0".
     */
    public void setNhFWResponseCode(@NonNull String FWResponseCode) {
        NtgrLogger.ntgrLog("UpdateScoreFactory", "FWResponseCode   " + FWResponseCode);
        this.nhFWResponseCode = FWResponseCode;
    }

    @NonNull
    public String getOrbiFWResponseCode() {
        return orbiFWResponseCode;
    }

    /**
     * updateFWUpdate compares this code against "000" and "0", and against "001" and "1" for the
     * first-element check.
     */
    public void setOrbiFWResponseCode(@NonNull String OrbiResponseCode) {
        NtgrLogger.ntgrLog("UpdateScoreFactory", "OrbiResponseCode   " + OrbiResponseCode);
        this.orbiFWResponseCode = OrbiResponseCode;
    }
}
