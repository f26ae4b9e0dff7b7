/*
 * Resolves the header, body and three alarm schedules for a remind-me-later local-notification
 * experiment identified by expKey. Each schedule is a JSON string such as
 * {"day":1,"time":"17:00","random":120}. Field initializers build the defaults, initAlarmTime
 * switches the trial cadence key to named days, and initExperiment replaces the values with
 * Optimizely feature variables when the feature is enabled; otherwise it picks the header and body
 * from resources by key. getTrialNotificationModel parses any of these strings back into a
 * TrialNotificationModel.
 */
package com.torvilor.netgearup.core.circle.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.circle.TrialNotificationModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.optimizely.ab.config.parser.JsonParseException;
import com.optimizely.ab.optimizelyjson.OptimizelyJSON;

import org.apache.commons.lang3.StringUtils;

public class RemindMeLaterLNExperiment extends OptimizelyExp {
    public static final int REMIND_ME_ALARM_HOUR_17 = 17;
    public static final int REMIND_ME_ALARM_HOUR_14 = 14;
    /**
     * Day offsets for the second and third alarms; the first alarm uses the literal 1.
     */
    public static final int REMIND_ME_ALARM_2_ND_AFTER_DAY = 3;
    public static final int REMIND_ME_ALARM_3_RD_AFTER_DAY = 7;
    /**
     * Written as the "random" property of every default alarm JSON.
     */
    public static final int REMIND_ME_ALARM_RANDOM = 120;
    private String header = "";
    private String body = "";
    /**
     * This field must stay declared above the alarm fields. Their initializers call getAlarmTime,
     * which uses gson, and field initializers run in textual order.
     */
    @NonNull
    private Gson gson = new Gson();
    @NonNull
    public String remindMeAlarm1StClick = getAlarmTime(1, REMIND_ME_ALARM_HOUR_17, REMIND_ME_ALARM_RANDOM);
    @NonNull
    public String remindMeAlarm2NdClick = getAlarmTime(REMIND_ME_ALARM_2_ND_AFTER_DAY, REMIND_ME_ALARM_HOUR_17, REMIND_ME_ALARM_RANDOM);
    @NonNull
    public String remindMeAlarm3RdClick = getAlarmTime(REMIND_ME_ALARM_3_RD_AFTER_DAY, REMIND_ME_ALARM_HOUR_17, REMIND_ME_ALARM_RANDOM);
    boolean isFeatureEnabled;
    private Context context;
    /**
     * The order matters: context is set before initAlarmTime reads string resources, and
     * initExperiment runs last so that Optimizely values override the earlier schedules.
     */
    public RemindMeLaterLNExperiment(@NonNull Context context, @NonNull final String expKey) {
        super(expKey);
        this.context = context;
        initAlarmTime(expKey);
        initExperiment();
    }

    @NonNull
    public static String getTrialReminderModel(@NonNull final String expKey, @NonNull final String fieldKey, @NonNull final String defaultHour) {
        OptimizelyJSON json = OptimizelyHelper.getFeatureVarFromJson(expKey, fieldKey, OptimizelyHelper.getUserId());
        NtgrLogger.ntgrLog("RemindMeLaterLNExperiment", "getTrialReminderModelModel : json = " + json);
        TrialNotificationModel model = new TrialNotificationModel();
        if (json != null) {
            try {
                model = json.getValue(null, TrialNotificationModel.class);
            } catch (JsonParseException e) {
                NtgrLogger.ntgrLog("RemindMeLaterLNExperiment", "getTrialReminderModel -> Exception" + e.getMessage(), e);
            }
            if (model != null) {
                NtgrLogger.ntgrLog("RemindMeLaterLNExperiment", "getTrialReminderModelModel : model = " + model.toString());
            }
            final Gson gson = new Gson();
            return gson.toJson(model);
        }
        return defaultHour;
    }

    private void initAlarmTime(@NonNull final String expKey){
        // The match is exact and case-sensitive, and only this key switches to named days; for
        // example, the second alarm becomes the saturday string at "14:00".
        if (expKey.equals("app_trialrml_localnotification_cadence")) {
            remindMeAlarm1StClick = getAlarmTime(context.getString(R.string.following_day), REMIND_ME_ALARM_HOUR_17, REMIND_ME_ALARM_RANDOM);
            remindMeAlarm2NdClick = getAlarmTime(context.getString(R.string.saturday), REMIND_ME_ALARM_HOUR_14, REMIND_ME_ALARM_RANDOM);
            remindMeAlarm3RdClick = getAlarmTime(context.getString(R.string.friday), REMIND_ME_ALARM_HOUR_17, REMIND_ME_ALARM_RANDOM);
        }
    }

    /**
     * Initialize variables for the Class
     */
    private void initExperiment() {
        // When the flag is on, each alarm falls back to its value computed so far if Optimizely
        // has no variable for it. When the flag is off, only the header and body change, matched
        // by key case-insensitively.
        isFeatureEnabled = OptimizelyHelper.isRemindMeLaterLnFeatureEnabled(getExpKey());
        if(isFeatureEnabled){
            checkIfGsonNull();
            header = getFeatureVariableString("Header");
            body = getFeatureVariableString("Body");
            remindMeAlarm3RdClick = getTrialReminderModel(getExpKey(), "Notification_3", remindMeAlarm3RdClick);
            remindMeAlarm2NdClick = getTrialReminderModel(getExpKey(), "Notification_2", remindMeAlarm2NdClick);
            remindMeAlarm1StClick = getTrialReminderModel(getExpKey(), "Notification_1", remindMeAlarm1StClick);
        }else if("app_nstrialrml_localnotification_cadence".equalsIgnoreCase(getExpKey())) {
            header = context.getResources().getString(R.string.ns_trial_remind_me_later_local_notification_title);
            body = context.getResources().getString(R.string.ns_trial_remind_me_later_local_notification_message);
        }else if("app_ns_bsdk_rml_localnotification_cadence".equalsIgnoreCase(getExpKey())) {
            header = context.getResources().getString(R.string.ns_promo_remind_me_later_local_notification_title);
            body = context.getResources().getString(R.string.ns_promo_remind_me_later_local_notification_message);
        }else if("app_trialrml_localnotification_cadence".equalsIgnoreCase(getExpKey())) {
            header = context.getResources().getString(R.string.remind_me_later_local_notification_title);
            body = context.getResources().getString(R.string.spc_trial_ln_reminder_message);
        } else {
            NtgrLogger.ntgrLog("RemindMeLaterLNExperiment", "No experiment matches.");
        }
        NtgrLogger.ntgrLog("RemindMeLaterLNExperiment", toString());
    }

    @NonNull
    private String getAlarmTime(@NonNull Object day, int time, int random) {
        JsonObject renewalDate = new JsonObject();
        if (day instanceof String) {
            renewalDate.addProperty("day", (String) day);
        } else if (day instanceof Integer) {
            renewalDate.addProperty("day", (Integer) day);
        } else {
            NtgrLogger.ntgrLog("RemindMeLaterLNExperiment", "No action required");
        }
        renewalDate.addProperty("time", time + ":00");
        renewalDate.addProperty("random", random);
        return gson.toJson(renewalDate);
    }

    /**
     * check if gson object is created
     */
    private void checkIfGsonNull(){
        // Recreates gson if it is null, before it is used.
        if(gson == null) gson = new Gson();
    }

    @Nullable
    public TrialNotificationModel getTrialNotificationModel(@NonNull String alarmJson) {
        checkIfGsonNull();
        TrialNotificationModel trialNotificationModel = null;
        // Null or empty input returns null; malformed JSON makes Gson throw.
        if (!StringUtils.isEmpty(alarmJson)) {
            trialNotificationModel = gson.fromJson(alarmJson, TrialNotificationModel.class);
        }
        return trialNotificationModel;
    }
    /**
     * Getters and Setters
     */
    @NonNull
    public String getHeader() {
        return header;
    }

    public void setHeader(@NonNull String header) {
        this.header = header;
    }

    @NonNull
    public String getBody() {
        return body;
    }

    public void setBody(@NonNull String body) {
        this.body = body;
    }

    @NonNull
    @Override
    public String toString() {
        // initExperiment logs this to record the resolved header, body, alarms and flag.
        return "RemindMeLaterLNExperiment{" +
                ", header='" + header + '\'' +
                ", body='" + body + '\'' +
                ", REMIND_ME_ALARM_1ST_AFTER_DAY=" +  remindMeAlarm1StClick +
                ", REMIND_ME_ALARM_2ND_AFTER_DAY=" + remindMeAlarm2NdClick+
                ", REMIND_ME_ALARM_3RD_AFTER_DAY=" + remindMeAlarm3RdClick+
                ", isFeatureEnabled=" + isFeatureEnabled +
                '}';
    }


}
