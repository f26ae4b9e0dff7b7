/*
 * Turns security data into display resources. A numeric score becomes a color, title, description
 * and arrow id, and a risk key becomes the icon and four texts of a recommendation card. Two date
 * helpers give the last seven days as yyyy-MM-dd strings and the weekday name of such a string.
 * The score and recommendation lookups are independent; each builds a fresh holder, and the only
 * outside state read is the router status model reached through the passed context. Text is
 * resolved through the private getStringFromId helpers, which format a string resource with at
 * most one argument, often itself another resolved resource.
 */
package com.torvilor.netgearup.core.utils.armormodule;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataOfSecurityScore {

    /**
     * Holds resource ids only, not resolved values, so callers look them up against their own
     * context. As an inner class, it can only be created through a DataOfSecurityScore instance.
     */
    public class ScoreCSS {
        int color;
        int scoreTitle;
        int desc;
        int arrowId;

        public ScoreCSS(int color, int scoreTitle, int desc, int arrowId) {
            this.color = color;
            this.scoreTitle = scoreTitle;
            this.desc = desc;
            this.arrowId = arrowId;
        }

        public int getColor() {
            return color;
        }

        public int getScoreTitle() {
            return scoreTitle;
        }

        public int getDesc() {
            return desc;
        }

        public int getArrowId() {
            return arrowId;
        }
    }

    /**
     * Bands are checked in ascending order, each bounded only from above. A score of 55 gives the
     * red critical band and 85 the green good band with the _90_arrow id. 93 gives very good and
     * 96 or more gives excellent, both with _100_arrow. A negative score fails the first test and
     * falls into the orange low band, and values over 100 count as excellent.
     */
    @NonNull
    public ScoreCSS getObjectAccordingScore(int score) {
        if (score >= 0 && score < 60) {
            return new ScoreCSS(R.color.pro_gaming_red, R.string.critical, R.string.dangerous_desc, R.id._60_arrow);
        } else if (score < 70) {
            return new ScoreCSS(R.color.accent_orange, R.string.low, R.string.risky_desc, R.id._70_arrow);
        } else if (score < 80) {
            return new ScoreCSS(R.color.yellow, R.string.moderate, R.string.moderate_desc, R.id._80_arrow);
        } else if (score < 90) {
            return new ScoreCSS(R.color.accent_green, R.string.good, R.string.ok_desc, R.id._90_arrow);
        } else if (score < 96) {
            return new ScoreCSS(R.color.accent_green, R.string.v_good, R.string.good_desc, R.id._100_arrow);
        } else {
            return new ScoreCSS(R.color.accent_green, R.string.excellent, R.string.great_desc, R.id._100_arrow);
        }
    }


    private String getStringFromId(@NonNull Context con, int strId) {
        return con.getResources().getString(strId);
    }

    /**
     * The args value fills the resource's single format argument; callers pass a band label or the
     * product name here.
     */
    private String getStringFromId(@NonNull Context con, int strId, String args) {
        return con.getResources().getString(strId, args);
    }


    /**
     * Plain holder for one recommendation card. The no-argument form leaves every text null and
     * the icon id at 0, which is what callers get when nothing matches.
     */
    public static class RecommendationData {
        int riskIconId;
        String title;
        String subtitle;
        String description;
        String buttonName;

        public RecommendationData() {
        }

        public RecommendationData(int riskIconId, @Nullable String title, @Nullable String subtitle, @Nullable String description, @Nullable String buttonName) {
            this.riskIconId = riskIconId;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.buttonName = buttonName;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getSubtitle() {
            return subtitle;
        }

        @Nullable
        public String getDescription() {
            return description;
        }

        @Nullable
        public String getButtonName() {
            return buttonName;
        }

        public int getRiskIconId() {
            return riskIconId;
        }
    }


    /**
     * Picks the card for a risk key. It returns the empty RecommendationData when context is null
     * or the key reaches the default branch, so callers must handle null texts. A non-null context
     * must be a BaseActivity, because it is cast to one to read routerStatusModel.
     */
    @NonNull
    public RecommendationData getRecommendationData(@Nullable String risk, @Nullable Context context) {

        RecommendationData recommendationData = new RecommendationData();
        if (context == null) {
            return recommendationData;
        }

        RouterStatusModel routerStatusModel = ((BaseActivity) context).routerStatusModel;
        // Product label that is substituted into the remote management and firmware descriptions.
        // It is resolved for every key, even those that never use it.
        String productStr = ProductTypeUtils.isOrbi() ? getStringFromId(context, R.string.orbi_app_name) : getStringFromId(context, R.string.router);

        switch (SecurityScoreInit.ScoreType.valueOfScoreType(risk)) {
            // Encryption keys for the main network: the title formats create_five_wifi_password
            // with the band label. All of them share the same subtitle, the wifi_protection
            // description and the create_password button.
            case ST_WIFI_2_4_G_ENCR:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.create_five_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_24g)), getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.wifi_protection), getStringFromId(context, R.string.create_password));
                break;
            case ST_WIFI_5G_1_ENCR:
                String message;
                // A null status model counts as supporting 5G, so the plain 5G label is used. Only
                // a known value other than 1 switches to the 5G-1 label.
                if (routerStatusModel == null || routerStatusModel.getSupports5G() == 1) {
                    message = getStringFromId(context, R.string.create_five_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g));
                } else {
                    message = getStringFromId(context, R.string.create_five_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g1));
                }
                recommendationData = new RecommendationData(R.drawable.sec_password, message, getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.wifi_protection), getStringFromId(context, R.string.create_password));
                break;
            case ST_WIFI_5G_2_ENCR:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.create_five_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g2)), getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.wifi_protection), getStringFromId(context, R.string.create_password));
                break;
            case ST_WIFI_6G_ENCR:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.create_five_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_6g)), getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.wifi_protection), getStringFromId(context, R.string.create_password));
                break;
            // Guest encryption keys mirror the main-network ones, but with the guest title string
            // and guest_wifi_protection as the description.
            case ST_GUEST_2_4_G_ENCR:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.create_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_24g)), getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.guest_wifi_protection), getStringFromId(context, R.string.create_password));
                break;
            case ST_GUEST_5G_1_ENCR:
                String message1;
                // Same null-means-supported rule as the main-network 5G case, but it reads the
                // guest 5G flag.
                if (routerStatusModel == null || routerStatusModel.getSupports5GGuest() == 1) {
                    message1 = getStringFromId(context, R.string.create_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g));
                } else {
                    message1 = getStringFromId(context, R.string.create_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g1));
                }
                recommendationData = new RecommendationData(R.drawable.sec_password, message1, getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.guest_wifi_protection), getStringFromId(context, R.string.create_password));
                break;

            case ST_GUEST_5G_2_ENCR:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.create_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g2)), getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.guest_wifi_protection), getStringFromId(context, R.string.create_password));
                break;
            case ST_GUEST_6G_ENCR:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.create_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_6g)), getStringFromId(context, R.string.password_protect_guest_subtitle), getStringFromId(context, R.string.guest_wifi_protection), getStringFromId(context, R.string.create_password));
                break;

            // Password keys ask the user to update an existing password. They use the update title
            // strings, guest_wifi_sub_title as subtitle and update_password as button, and the
            // main network uses wifi_pass_sec as the description.
            case ST_WIFI_2_4_G_PWD:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.update_two_p_four_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_24g)), getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.wifi_pass_sec), getStringFromId(context, R.string.update_password));
                break;

            case ST_WIFI_5G_1_PWD:
                String message2;
                // Same 5G label choice as the encryption case above, using the main-network flag.
                if (routerStatusModel == null || routerStatusModel.getSupports5G() == 1) {
                    message2 = getStringFromId(context, R.string.update_two_p_four_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g));
                } else {
                    message2 = getStringFromId(context, R.string.update_two_p_four_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g1));
                }
                recommendationData = new RecommendationData(R.drawable.sec_password, message2, getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.wifi_pass_sec), getStringFromId(context, R.string.update_password));
                break;
            case ST_WIFI_5G_2_PWD:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.update_two_p_four_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g2)), getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.wifi_pass_sec), getStringFromId(context, R.string.update_password));
                break;
            case ST_WIFI_6G_PWD:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.update_two_p_four_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_6g)), getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.wifi_pass_sec), getStringFromId(context, R.string.update_password));
                break;

            // Guest password keys differ from the main-network password keys only in their title
            // string and the guest_wifi_password_sec description.
            case ST_GUEST_2_4_G_PWD:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.update_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_24g)), getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.guest_wifi_password_sec), getStringFromId(context, R.string.update_password));
                break;

            case ST_GUEST_5G_1_PWD:
                String message3;
                // Guest 5G label choice, with null again treated as supported.
                if (routerStatusModel == null || routerStatusModel.getSupports5GGuest() == 1) {
                    message3 = getStringFromId(context, R.string.update_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g));
                } else {
                    message3 = getStringFromId(context, R.string.update_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g1));
                }
                recommendationData = new RecommendationData(R.drawable.sec_password, message3, getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.guest_wifi_password_sec), getStringFromId(context, R.string.update_password));
                break;

            case ST_GUEST_5G_2_PWD:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.update_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_5g2)), getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.guest_wifi_password_sec), getStringFromId(context, R.string.update_password));
                break;
            case ST_GUEST_6G_PWD:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.update_two_p_four_guest_wifi_password, getStringFromId(context, R.string.recomm_wifi_band_6g)), getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.guest_wifi_password_sec), getStringFromId(context, R.string.update_password));
                break;

            // The keys from here on have fixed texts with no band label. Only remote management
            // and firmware format in productStr.
            case ST_ADMIN_PWD:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.admin_password_title), getStringFromId(context, R.string.admin_password_subtitle), getStringFromId(context, R.string.admin_desc), getStringFromId(context, R.string.update_password));
                break;

            case ST_2FA_ENABLED:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.two_step_veri_title), getStringFromId(context, R.string.two_step_veri_subtitle), getStringFromId(context, R.string.two_step_veri_desc), getStringFromId(context, R.string.enable));
                break;

            case ST_PUSH_ENABLED:
                recommendationData = new RecommendationData(R.drawable.sec_notification, getStringFromId(context, R.string.noti_recc_title), getStringFromId(context, R.string.notification_subtitle), getStringFromId(context, R.string.notification_desc), getStringFromId(context, R.string.enable));

                break;
            // All four guest-enabled keys, one per band, share a single card with no band-specific
            // text.
            case ST_GUEST_WIFI_ENABLED:
            case ST_GUEST_WIFI_5G_1_ENABLED:
            case ST_GUEST_WIFI_5G_2_ENABLED:
            case ST_GUEST_WIFI_6G_ENABLED:
                recommendationData = new RecommendationData(R.drawable.sec_password, getStringFromId(context, R.string.label_guest_wifi_enabled), getStringFromId(context, R.string.guest_wifi_sub_title), getStringFromId(context, R.string.guest_wifi_desc2), getStringFromId(context, R.string.enable));
                break;
            case ST_REMOTE_MANAGEMENT:

                recommendationData = new RecommendationData(R.drawable.sec_remote_management, getStringFromId(context, R.string.remote_recc_title), getStringFromId(context, R.string.remote_subtitle), getStringFromId(context, R.string.remote_body, productStr), getStringFromId(context, R.string.enable));
                break;

            case ST_LATEST_FW:
                recommendationData = new RecommendationData(R.drawable.firmware_update, getStringFromId(context, R.string.firmware_title), getStringFromId(context, R.string.firmware_subtitle), getStringFromId(context, R.string.firmware_desc, productStr), getStringFromId(context, R.string.firmware_button));
                break;

            case ST_CIRCLE_ENABLED:
                recommendationData = new RecommendationData(R.drawable.sec_notification, getStringFromId(context, R.string.smart_parental_controls), getStringFromId(context, R.string.circle_subtitle), getStringFromId(context, R.string.circle_body), getStringFromId(context, R.string.enable));
                break;

            case ST_LOCAL_PROTECTION:
                recommendationData = new RecommendationData(R.drawable.sec_unprotected, getStringFromId(context, R.string.unprotected_recc_title), getStringFromId(context, R.string.unprotected_device_subtitle), getStringFromId(context, R.string.unprotected_desc), getStringFromId(context, R.string.install));
                break;

            // Unknown keys are logged and leave the empty holder from the top of the method as the
            // result.
            default:
                NtgrLogger.ntgrLog("DataOfSecurityScore", "getRecommendationData: default case called, no action available.");
                break;
        }

        return recommendationData;
    }


    /**
     * Index 0 holds six days ago and index 6 holds today, because i runs from 6 down to 0 and is
     * stored at 6 - i.
     */
    @NonNull
    public String[] getLastSevenDaysDates() {
        String[] last7DayDate = new String[7];
        Calendar calendar = Calendar.getInstance();

        for (int i = 6; i >= 0; i--) {
            // The calendar is reset to now on each pass so every subtraction counts from today
            // instead of piling up. Calendar.add rolls correctly across month and year ends.
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            last7DayDate[6 - i] = convertDateToString(calendar.getTime());
        }
        return last7DayDate;
    }

    @NonNull
    private String convertDateToString(@NonNull Date date) {
        // Same pattern and default locale as getDayFromDate, so strings built here can be parsed
        // back there.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Returns the full weekday name for a yyyy-MM-dd string, spelled in the device locale. If
     * parsing fails, it logs the exception and returns null.
     */
    @Nullable
    public String getDayFromDate(@NonNull String dateInStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date myDate = formatter.parse(dateInStr);
            return (String) DateFormat.format("EEEE", myDate);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("DataOfSecurityScore", "getDayFromDate -> Exception" + e.getMessage(), e);
        }
        return null;
    }
}
