package com.torvilor.netgearup.core.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.ServicesQuestionnaireModel;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;

/**
 * The services questionnaire: its content comes from a remote feature variable, and it is shown
 * once, when the feature is on and the content is there.
 */
public class ServicesQuestionnaireHelper {
    private static final String TAG = "ServicesQuestionnaireHelper";
    private static final String FEATURE_KEY = "services_questionnaire";
    private static final String VARIABLE_KEY = "questionnaire_content";

    protected ServicesQuestionnaireHelper() {
        throw new UnsupportedOperationException();
    }

    /** The questionnaire content, or null when the feature variable is missing or unreadable. */
    @Nullable
    public static ServicesQuestionnaireModel getServicesQuestionnaireModel() {
        String json = OptimizelyHelper.getFeatureVarJSON(FEATURE_KEY, VARIABLE_KEY, OptimizelyHelper.getUserId());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ServicesQuestionnaireModel.class);
        } catch (JsonSyntaxException e) {
            NtgrLogger.ntgrLog(TAG, "getServicesQuestionnaireModel: " + e.getMessage());
            return null;
        }
    }

    /** True when the questionnaire should open now: feature on, content present, not shown before. */
    public static boolean startServiceQuestionnaireFlow(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        return OptimizelyHelper.isFeatureEnabled(TAG, FEATURE_KEY) && !localStorageModel.isServicesQuestionnaireShown()
                && getServicesQuestionnaireModel() != null;
    }
}
