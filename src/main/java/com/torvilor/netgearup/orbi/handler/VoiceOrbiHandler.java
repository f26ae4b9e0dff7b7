/*
 * Implements the device API controller's voice callback interface and hands each voice control
 * answer on to screens. registerVoiceOrbiCallBackHandler passes this handler to the controller
 * under a fixed key, and unRegisterVoiceOrbiCallBackHandler removes it by the same key. Most
 * callbacks read the current screen fields from navController at call time and call each screen
 * that is open, so one answer can reach several screens, or none. The mute and trigger language
 * answers are only logged.
 */
package com.torvilor.netgearup.orbi.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.control.VoiceControlStatusResult;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.CustomEQ;
import com.torvilor.netgearup.core.model.vo.TriggerLanguage;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.core.model.vo.Satellite;

import java.util.ArrayList;

/**
 * Voice (Alexa) satellites: receives the router's voice control answers and hands each to the
 * voice screens that are open.
 */
public class VoiceOrbiHandler extends BaseHandler implements DeviceAPIController.VoiceOrbiCallbackHandler {
    private static final String TAG = "VoiceOrbiHandler";
    /**
     * Unregistering names the handler only by this key, so the register and unregister calls must
     * both use it.
     */
    private static final String CALLBACK_KEY = "com.torvilor.netgearup.orbi.handler.VoiceOrbiHandler";

    @NonNull
    private final RouterWizardController routerWizardController;
    @NonNull
    private final ContentModel contentModel;

    public VoiceOrbiHandler(@NonNull ApplicationLifecycleHandler applicationLifecycleHandler, @NonNull ConnectivityController connectivityController,
                            @NonNull Context context, @NonNull UpController upController, @NonNull DeviceAPIController deviceAPIController,
                            @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel,
                            @NonNull RouterWizardController routerWizardController, @NonNull ContentModel contentModel,
                            @NonNull LocalStorageModel localStorageModel) {
        super(context, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
        this.routerWizardController = routerWizardController;
        this.contentModel = contentModel;
    }

    public void registerVoiceOrbiCallBackHandler() {
        deviceAPIController.registerVoiceOrbiCallBackHandler(this, CALLBACK_KEY);
    }

    public void unRegisterVoiceOrbiCallBackHandler() {
        deviceAPIController.unRegisterVoiceOrbiCallBackHandler(CALLBACK_KEY);
    }

    @Override
    public void getVoiceControlStatusResults(boolean success, String responseCode, double avsSupport, int avsRegStatus, String productId, String serialNumber, String avsCodeChallenge, int maxVolume, int currentVolume, int muteMic, int muteSpeaker, int avsServiceStatus, CustomEQ currentCustomEQ, int currentPresetEQ, TriggerLanguage currentTriggerLang, CustomEQ customEQRange, ArrayList<TriggerLanguage> supportTriggerLang, String lwaUserId, int requestSoundStart, int requestSoundEnd) {
        NtgrLogger.ntgrLog(TAG, "getVoiceControlStatusResults " + success + " " + responseCode);
        // The twenty values are packed into one result object, so every screen that is open
        // receives the same instance.
        VoiceControlStatusResult result = new VoiceControlStatusResult(success, responseCode, avsSupport, avsRegStatus, productId, serialNumber,
                avsCodeChallenge, maxVolume, currentVolume, muteMic, muteSpeaker, avsServiceStatus, currentCustomEQ, currentPresetEQ,
                currentTriggerLang, customEQRange, supportTriggerLang, lwaUserId, requestSoundStart, requestSoundEnd);
        // Each screen is checked on its own: with the login, info and detecting screens all open,
        // each of them gets the result, and with none open the answer is only logged.
        if (navController.currentVoiceOrbiLWAActivity != null) {
            navController.currentVoiceOrbiLWAActivity.getVoiceControlStatusResult(result);
        }
        if (navController.currentSatelliteInfoActivity != null) {
            navController.currentSatelliteInfoActivity.getVoiceControlStatusResult(result);
        }
        if (navController.currentDetectingSatellitesActivity != null) {
            navController.currentDetectingSatellitesActivity.getVoiceControlStatusResult(result);
        }
    }

    @Override
    public void getVoiceControlAllResults(boolean status, String result, ArrayList<Satellite> list) {
        NtgrLogger.ntgrLog(TAG, "getVoiceControlAllResults " + status + " " + result);
        // Only the login screen receives this answer, and it gets the status and the text.
        if (navController.currentVoiceOrbiLWAActivity != null) {
            navController.currentVoiceOrbiLWAActivity.getVoiceControlAllResult(status, result);
        }
    }

    @Override
    public void setAvsAuthDataResults(boolean isSuccess, String message) {
        // If both the login screen and the connect screen are open, both receive the outcome.
        if (navController.currentVoiceOrbiLWAActivity != null) {
            navController.currentVoiceOrbiLWAActivity.setAvsAuthDataResult(isSuccess, message);
        }
        if (navController.currentAmazonAlexaConnectActivity != null) {
            navController.currentAmazonAlexaConnectActivity.setAvsAuthDataResult(isSuccess, message);
        }
    }

    @Override
    public void getAvsCodeChallengeResult(boolean status, String result, String productId, String serialNumber, String codeChallenge) {
        // The code challenge goes to each of the account, connect and info screens that is open,
        // with all five values unchanged.
        if (navController.currentAmazonAccountActivity != null) {
            navController.currentAmazonAccountActivity.getAvsCodeChallengeResult(status, result, productId, serialNumber, codeChallenge);
        }
        if (navController.currentAmazonAlexaConnectActivity != null) {
            navController.currentAmazonAlexaConnectActivity.getAvsCodeChallengeResult(status, result, productId, serialNumber, codeChallenge);
        }
        if (navController.currentSatelliteInfoActivity != null) {
            navController.currentSatelliteInfoActivity.getAvsCodeChallengeResult(status, result, productId, serialNumber, codeChallenge);
        }
    }

    @Override
    public void setVoiceControlEQResults(boolean status, @Nullable String result) {
        // The preset EQ screen, the custom EQ screen and the info screen share this answer; result
        // may be null and is passed on as it came.
        if (navController.currentVoiceEQActivity != null) {
            navController.currentVoiceEQActivity.setVoiceControlEQResults(status, result);
        }
        if (navController.currentVoiceCustomEQActivity != null) {
            navController.currentVoiceCustomEQActivity.setVoiceControlEQResults(status, result);
        }
        if (navController.currentSatelliteInfoActivity != null) {
            navController.currentSatelliteInfoActivity.setVoiceControlEQResults(status, result);
        }
    }

    @Override
    public void setVoiceControlMuteMicResults(boolean status) {
        // Only logged; no screen receives this answer.
        NtgrLogger.ntgrLog(TAG, "setVoiceControlMuteMicResults " + status);
    }

    @Override
    public void setVoiceControlMuteSpeakerResults(boolean status) {
        // Only logged; no screen receives this answer.
        NtgrLogger.ntgrLog(TAG, "setVoiceControlMuteSpeakerResults " + status);
    }

    @Override
    public void setVoiceControlLogOffResults(boolean status, @Nullable String result) {
        // The log-off outcome goes to the account screen and to the info screen, whichever of them
        // are open.
        if (navController.currentAmazonAccountActivity != null) {
            navController.currentAmazonAccountActivity.setVoiceControlLogOffResults(status, result);
        }
        if (navController.currentSatelliteInfoActivity != null) {
            navController.currentSatelliteInfoActivity.setVoiceControlLogOffResults(status, result);
        }
    }

    @Override
    public void setVoiceControlVolumeResults(boolean status) {
        // Only the info screen receives the volume outcome.
        if (navController.currentSatelliteInfoActivity != null) {
            navController.currentSatelliteInfoActivity.setVoiceControlVolumeResults(status);
        }
    }

    @Override
    public void setVoiceControlTriggerLangResults(boolean status, String result) {
        // Only logged; no screen receives this answer.
        NtgrLogger.ntgrLog(TAG, "setVoiceControlTriggerLangResults " + status + " " + result);
    }

    @Override
    public void setVoiceControlRequestSoundStartResults(boolean status, @Nullable String result) {
        // The sound-request screen receives both the start answer and the end answer below, each
        // with its own call.
        if (navController.currentAmazonRequestSoundActivity != null) {
            navController.currentAmazonRequestSoundActivity.setVoiceControlRequestSoundStartResults(status, result);
        }
    }

    @Override
    public void setVoiceControlRequestSoundEndResults(boolean status, @Nullable String result) {
        if (navController.currentAmazonRequestSoundActivity != null) {
            navController.currentAmazonRequestSoundActivity.setVoiceControlRequestSoundEndResults(status, result);
        }
    }
}
