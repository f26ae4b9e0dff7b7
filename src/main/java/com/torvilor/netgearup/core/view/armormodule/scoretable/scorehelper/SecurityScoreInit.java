package com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The kinds of risk that make up the security score. Each is stored under its name.
 */
public class SecurityScoreInit {

    public enum ScoreType {
        ST_2FA_ENABLED,
        ST_ADMIN_PWD,
        ST_ARMOR_ENABLED,
        ST_BLOCKED_THREATS,
        ST_CIRCLE_ENABLED,
        ST_GUEST_2_4_G_ENCR,
        ST_GUEST_2_4_G_PWD,
        ST_GUEST_5G_1_ENCR,
        ST_GUEST_5G_1_PWD,
        ST_GUEST_5G_2_ENCR,
        ST_GUEST_5G_2_PWD,
        ST_GUEST_6G_ENCR,
        ST_GUEST_6G_PWD,
        ST_GUEST_WIFI_5G_1_ENABLED,
        ST_GUEST_WIFI_5G_2_ENABLED,
        ST_GUEST_WIFI_6G_ENABLED,
        ST_GUEST_WIFI_ENABLED,
        ST_LATEST_FW,
        ST_LOCAL_PROTECTION,
        ST_PUSH_ENABLED,
        ST_REMOTE_MANAGEMENT,
        ST_VULNERABLE_DEVICES,
        ST_WIFI_2_4_G_ENCR,
        ST_WIFI_2_4_G_PWD,
        ST_WIFI_5G_1_ENCR,
        ST_WIFI_5G_1_PWD,
        ST_WIFI_5G_2_ENCR,
        ST_WIFI_5G_2_PWD,
        ST_WIFI_6G_ENCR,
        ST_WIFI_6G_PWD,
        ST_UNKNOWN;

        /**
         * The type stored under this name; a null or unknown name gives ST_UNKNOWN.
         */
        @NonNull
        public static ScoreType valueOfScoreType(@Nullable String name) {
            for (ScoreType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return ST_UNKNOWN;
        }
    }
}
