/*
 * Builds the default rows of the security score table and fixes the priorities of stored rows.
 * getScoreList turns each DEFAULTS entry into a row with the table's weight, a priority equal to
 * its position plus one, zero scores and state NOT_INITIALIZE, then appends the four guest Wi-Fi
 * enabled rows after the table. updatePriorityForOlderUsers checks stored rows against the same
 * table and writes back any row whose priority differs, so reordering DEFAULTS also changes stored
 * priorities at the next pass.
 */
package com.torvilor.netgearup.core.utils.armormodule;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit.ScoreType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The first content of the security score table: every score type with its weight and priority,
 * not yet evaluated. Rows are stored with the state as the StateType ordinal.
 */
public class SecurityScoreInitialize {

    /** Stored as the ordinal: keep the order. */
    public enum StateType {
        /**
         * As ordinals INCLUDE is 0, NOT_INCLUDE is 1 and NOT_INITIALIZE is 2, so a constant
         * inserted before the end would make stored rows read back as another state.
         */
        INCLUDE, NOT_INCLUDE, NOT_INITIALIZE
    }

    /**
     * A passed check stores the row's full weight as its points, so the 20-point admin password
     * row counts four times as much as a 5-point row in the percentage.
     */
    private static final int WEIGHT_5 = 5;
    private static final int WEIGHT_10 = 10;
    private static final int WEIGHT_15 = 15;
    private static final int WEIGHT_20 = 20;

    /** Score types in priority order (priority = position + 1), with their weights. */
    private static final Object[][] DEFAULTS = {
            {ScoreType.ST_ADMIN_PWD, WEIGHT_20},
            {ScoreType.ST_WIFI_2_4_G_PWD, WEIGHT_15},
            {ScoreType.ST_WIFI_2_4_G_ENCR, WEIGHT_15},
            {ScoreType.ST_WIFI_5G_1_PWD, WEIGHT_15},
            {ScoreType.ST_WIFI_5G_1_ENCR, WEIGHT_15},
            {ScoreType.ST_WIFI_5G_2_PWD, WEIGHT_15},
            {ScoreType.ST_WIFI_5G_2_ENCR, WEIGHT_15},
            {ScoreType.ST_WIFI_6G_PWD, WEIGHT_15},
            {ScoreType.ST_WIFI_6G_ENCR, WEIGHT_15},
            {ScoreType.ST_ARMOR_ENABLED, WEIGHT_20},
            {ScoreType.ST_LATEST_FW, WEIGHT_15},
            {ScoreType.ST_2FA_ENABLED, WEIGHT_10},
            {ScoreType.ST_REMOTE_MANAGEMENT, WEIGHT_10},
            {ScoreType.ST_VULNERABLE_DEVICES, WEIGHT_10},
            {ScoreType.ST_BLOCKED_THREATS, WEIGHT_10},
            {ScoreType.ST_LOCAL_PROTECTION, WEIGHT_10},
            {ScoreType.ST_CIRCLE_ENABLED, WEIGHT_5},
            {ScoreType.ST_PUSH_ENABLED, WEIGHT_5},
            {ScoreType.ST_GUEST_2_4_G_PWD, WEIGHT_10},
            {ScoreType.ST_GUEST_2_4_G_ENCR, WEIGHT_10},
            {ScoreType.ST_GUEST_5G_1_PWD, WEIGHT_10},
            {ScoreType.ST_GUEST_5G_1_ENCR, WEIGHT_10},
            {ScoreType.ST_GUEST_5G_2_PWD, WEIGHT_10},
            {ScoreType.ST_GUEST_5G_2_ENCR, WEIGHT_10},
            {ScoreType.ST_GUEST_6G_PWD, WEIGHT_10},
            {ScoreType.ST_GUEST_6G_ENCR, WEIGHT_10},
    };

    @NonNull
    private final Context context;

    public SecurityScoreInitialize(@NonNull Context context) {
        this.context = context;
    }

    public static int getWEIGHT_5() {
        return WEIGHT_5;
    }

    @NonNull
    private static SecurityScoreModel newModel(@NonNull ScoreType type, int weight, int priority) {
        // Locale.US keeps the lower-casing the same under any device locale; ST_ADMIN_PWD gives
        // the text keys "st_admin_pwd_up" and "st_admin_pwd_down".
        String key = type.name().toLowerCase(Locale.US);
        // Score and calScore start at 0 and the state is NOT_INITIALIZE until an evaluation writes
        // the row.
        return new SecurityScoreModel(type.name(), weight, 0, StateType.NOT_INITIALIZE.ordinal(), key + "_up", key + "_down", priority, 0);
    }

    /** Every score type with its default weight and priority. */
    @NonNull
    public List<SecurityScoreModel> getScoreList() {
        List<SecurityScoreModel> list = new ArrayList<>();
        for (int i = 0; i < DEFAULTS.length; i++) {
            // The casts rely on every DEFAULTS entry being a ScoreType followed by an Integer. The
            // 26 entries get priorities 1 to 26, so the admin password row is 1 and the last guest
            // encryption row is 26.
            list.add(newModel((ScoreType) DEFAULTS[i][0], (Integer) DEFAULTS[i][1], i + 1));
        }
        // The guest enabled rows take priorities 27 to 30; they are not in DEFAULTS, so
        // updatePriorityForOlderUsers never changes them.
        list.add(getNewGuestWifiModelInit());
        list.add(getNewGuestWifiModel5g1Init());
        list.add(getNewGuestWifiModel5g2Init());
        list.add(getNewGuestWifiModel6gInit());
        return list;
    }

    @NonNull
    public SecurityScoreModel getNewGuestWifiModelInit() {
        return newModel(ScoreType.ST_GUEST_WIFI_ENABLED, WEIGHT_5, DEFAULTS.length + 1);
    }

    @NonNull
    public SecurityScoreModel getNewGuestWifiModel5g1Init() {
        return newModel(ScoreType.ST_GUEST_WIFI_5G_1_ENABLED, WEIGHT_5, DEFAULTS.length + 2);
    }

    @NonNull
    public SecurityScoreModel getNewGuestWifiModel5g2Init() {
        return newModel(ScoreType.ST_GUEST_WIFI_5G_2_ENABLED, WEIGHT_5, DEFAULTS.length + 3);
    }

    @NonNull
    public SecurityScoreModel getNewGuestWifiModel6gInit() {
        return newModel(ScoreType.ST_GUEST_WIFI_6G_ENABLED, WEIGHT_5, DEFAULTS.length + 4);
    }

    /** Gives rows stored by older versions the default priorities; other values stay. */
    public static void updatePriorityForOlderUsers(@NonNull List<SecurityScoreModel> models, @NonNull DatabaseManager databaseManager) {
        for (SecurityScoreModel model : models) {
            for (int i = 0; i < DEFAULTS.length; i++) {
                // The row is changed in place and written only when its priority differs, so the
                // caller's list holds the new priorities and rows that are already right cause no
                // database write.
                if (((ScoreType) DEFAULTS[i][0]).name().equals(model.getType()) && model.getPriority() != i + 1) {
                    model.setPriority(i + 1);
                    databaseManager.updateTheSecurityTable(model);
                }
            }
        }
    }
}
