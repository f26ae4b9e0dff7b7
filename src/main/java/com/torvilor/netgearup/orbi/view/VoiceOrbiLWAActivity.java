/*
 * Drives a three-step linking flow and logs each step into an on-screen text view. The
 * GetVoiceControlAll button clears earlier state and sends a request. getVoiceControlAllResult
 * then picks one AVS-capable satellite into mSatellite and requests its voice control status.
 * getVoiceControlStatusResult copies that status onto the satellite and starts a Login with Amazon
 * authorize request, whose onSuccess stores the code, redirect URI and client ID. The
 * SetAvsAuthData button sends these with the satellite's user ID and trigger language only once
 * all of them are present.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.VoiceControlStatusResult;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.model.vo.VoiceControl;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceOrbiLWAActivity extends BaseActivity {

    /**
     * Set in AuthorizeListenerImpl.onSuccess and cleared when a GetVoiceControlAll run starts. The
     * SetAvsAuthData click refuses to send while
     * this, redirectUri or clientId is still null.
     */
    @Nullable
    protected String authorizationCode = null;
    @Nullable
    protected String redirectUri = null;
    @Nullable
    protected String clientId = null;

    @Nullable
    protected TextView tvLogs;
    /**
     * Shared log buffer for the whole flow. Each step appends a blank-line-separated entry and the
     * full buffer is pushed to tvLogs, so earlier steps stay visible until the GetVoiceControlAll
     * button empties it.
     */
    @NonNull
    protected StringBuilder mPrintLogs = new StringBuilder();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Kept for the activity's life because the authorize request is built against it and its
        // registered listener receives the login outcome.
        requestContext = RequestContext.create(this);
        requestContext.registerListener(new AuthorizeListenerImpl());

        setContentView(R.layout.activity_voice_orbi_lwa);
        btnGetVoiceControlAll = (Button) findViewById(R.id.btn_get_voice_control_all);
        btnSetAvsAuthData = (Button) findViewById(R.id.btn_set_avs_auth_data);
        tvLogs = (TextView) findViewById(R.id.tv_logs);
        setAccordingToProduct();

        // Starts a fresh run. Clearing the previous code, client ID and redirect URI forces a new
        // login before SetAvsAuthData can be sent again. The progress dialog shown here stays open
        // across the status request and is cancelled only by the result callbacks.
        btnGetVoiceControlAll.setOnClickListener(view -> {
            mPrintLogs.setLength(0);
            authorizationCode = null;
            clientId = null;
            redirectUri = null;
            if (tvLogs != null) {
                tvLogs.setText("");
            }
            mPrintLogs.append("\n\nhitting GetVoiceControlAll API...");
            this.tvLogs.setText(mPrintLogs);
            navController.showProgressDialog(VoiceOrbiLWAActivity.this, "");
            deviceAPIController.sendGetVoiceControlAll();
        });

        btnSetAvsAuthData.setOnClickListener(view -> {

            mPrintLogs.append("\n\nhitting SetAvsAuthData API...");
            if (tvLogs != null) {
                tvLogs.setText(mPrintLogs);
            }
            // The user ID and trigger language exist only after a successful status result, and
            // the three login values only after a login success in the current run. Clicking out
            // of order therefore lands in the else branch.
            if (mSatellite != null && mSatellite.getMacAddress() != null
                    &&
                    mSatellite.getMacAddress() != null && authorizationCode != null
                    && clientId != null && redirectUri != null
                    && mSatellite.getVoiceControl() != null
                    && mSatellite.getVoiceControl().getLwaUserId() != null
                    && mSatellite.getVoiceControl().getCurrentTriggerLanguage() != null) {
                navController.showProgressDialog(VoiceOrbiLWAActivity.this, "");
                deviceAPIController.sendSetAvsAuthData(mSatellite.getMacAddress(),
                        authorizationCode, clientId, redirectUri,
                        mSatellite.getVoiceControl().getLwaUserId(),
                        mSatellite.getVoiceControl().getCurrentTriggerLanguage());
            } else {
                mPrintLogs.append("\n\nPlease hit GetVoiceControlAll first");
                tvLogs.setText(mPrintLogs);
            }
        });
    }

    private Button btnGetVoiceControlAll;
    private Button btnSetAvsAuthData;

    private RequestContext requestContext;

    /**
     * Satellite chosen by getVoiceControlAllResult. The status result updates it in place, and
     * loginWithAmazonAlexa and the SetAvsAuthData click read from it. It is not cleared when a new
     * run starts.
     */
    private Satellite mSatellite;

    private void setAccordingToProduct() {
        if (ProductTypeUtils.isNighthawk()) {
            btnGetVoiceControlAll.setBackgroundResource(R.drawable.purple_button_bg);
            btnGetVoiceControlAll.setTextColor(getResources().getColor(R.color.white));
            btnSetAvsAuthData.setBackgroundResource(R.drawable.purple_button_bg);
            btnSetAvsAuthData.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerVoiceOrbiLWAActivity(VoiceOrbiLWAActivity.this);
        // Forwarding onResume lets the request context deliver the authorize outcome to
        // AuthorizeListenerImpl once the login screen returns.
        requestContext.onResume();
        voiceOrbiHandler.registerVoiceOrbiCallBackHandler();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The registrations made in onResume are undone here on back press, and in onDestroy.
        navController.unRegisterVoiceOrbiLWAActivity(this);
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
    }

    /**
     * Undoes the onResume registrations before the base class tears down, covering exits other
     * than the back press.
     */
    @Override
    protected void onDestroy() {
        navController.unRegisterVoiceOrbiLWAActivity(this);
        voiceOrbiHandler.unRegisterVoiceOrbiCallBackHandler();
        super.onDestroy();
    }

    /**
     * Callback for the GetVoiceControlAll request. The progress dialog stays open only when a
     * status request was actually sent, because its result cancels it. Every other outcome cancels
     * the dialog here, since no later callback follows.
     */
    public void getVoiceControlAllResult(boolean success, @NonNull String reponseCode) {

        if (success) {
            mPrintLogs.append("\n\nGetVoiceControlAll: Success");
            List<Satellite> satelliteList = routerStatusModel.currentSatellites;
            if (satelliteList != null && !satelliteList.isEmpty()) {

                // use the first satellite that supports AVS
                boolean statusRequested = false;
                for (Satellite satellite : routerStatusModel.currentSatellites) {
                    // Any value of at least 1 counts as supported. The loop stops at the first
                    // match even when its MAC is null, so a later capable satellite is never
                    // tried. For example, avsSupport values 0, 2, 1 pick the second satellite.
                    if (satellite.getAvsSupport() >= 1) {
                        mSatellite = satellite;
                        mPrintLogs.append("\n\nhitting GetVoiceControlStatus API for MAC: " + mSatellite.getMacAddress());
                        if (mSatellite.getMacAddress() != null) {
                            deviceAPIController.sendGetVoiceControlStatus(mSatellite.getMacAddress());
                            statusRequested = true;
                        }
                        break;
                    }
                }
                // Covers both cases: no capable satellite, and a capable one without a MAC
                // address.
                if (!statusRequested) {
                    navController.cancelProgressDialog();
                    mPrintLogs.append("\n\nNo AVS satellite with a MAC address found");
                }
            } else {
                navController.cancelProgressDialog();
                mPrintLogs.append("\n\nNo satellite synced");
            }
        } else {

            navController.cancelProgressDialog();
            setErrorLogs("GetVoiceControlAll", reponseCode);
        }
        if (tvLogs != null) {
            tvLogs.setText(mPrintLogs);
        }
    }

    /**
     * Callback for the last step. It always cancels the dialog that the SetAvsAuthData click
     * opened, after logging the outcome.
     */
    public void setAvsAuthDataResult(boolean success, @NonNull String responseCode) {

        if (success) {
            mPrintLogs.append("\n\nSetAvsAuthData: Success");
        } else {
            setErrorLogs("SetAvsAuthData", responseCode);
        }
        if (tvLogs != null) {
            tvLogs.setText(mPrintLogs);
        }
        navController.cancelProgressDialog();
    }

    /**
     * Builds an authorization-code request for the alexa:all scope, with the model name as
     * productID and the serial number under productInstanceAttributes. The status result
     * overwrites both just before this runs. The code challenge is sent as the proof key with
     * method S256, or an empty string when there is no VoiceControl. Its only caller runs it only
     * when mSatellite is non-null.
     */
    private void loginWithAmazonAlexa() {
        JSONObject scopeData = new JSONObject();
        JSONObject productInstanceAttributes = new JSONObject();
        String challengeString;
        VoiceControl voiceControl = mSatellite.getVoiceControl();
        if (voiceControl != null) {
            challengeString = voiceControl.getAvsCodeChallenge();
        } else {
            challengeString = "";
        }

        try {
            productInstanceAttributes.put("deviceSerialNumber", mSatellite.getSerialNumber());
            scopeData.put("productInstanceAttributes", productInstanceAttributes);
            scopeData.put("productID", mSatellite.getModelName());

            AuthorizeRequest authRequest = new AuthorizeRequest.Builder(requestContext)
                    .addScope(ScopeFactory.scopeNamed("alexa:all", scopeData)).forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE).withProofKeyParameters(challengeString, "S256")
                    .build();

            // Returns at once; the outcome arrives later through the listener registered on
            // requestContext.
            AuthorizationManager.authorize(authRequest);
        } catch (JSONException jsonException) {
            NtgrLogger.ntgrLog("VoiceOrbiLWAActivity", "loginWithAmazonAlexa -> Exception" + jsonException.getMessage(), jsonException);
        }
    }

    /**
     * Only onSuccess changes state: it stores the three values that SetAvsAuthData requires. All
     * three callbacks post their log line through runOnUiThread so the text view is updated on the
     * UI thread.
     */
    protected class AuthorizeListenerImpl extends AuthorizeListener {
        @Override
        public void onSuccess(final AuthorizeResult authorizeResult) {
            authorizationCode = authorizeResult.getAuthorizationCode();
            redirectUri = authorizeResult.getRedirectURI();
            clientId = authorizeResult.getClientId();
            VoiceOrbiLWAActivity.this.runOnUiThread(() -> {
                mPrintLogs.append("\n\nLogin with Amazon: Success");
                if (tvLogs != null) {
                    tvLogs.setText(mPrintLogs);
                }
            });
        }

        @Override
        public void onError(final AuthError authError) {
            VoiceOrbiLWAActivity.this.runOnUiThread(() -> {
                mPrintLogs.append("\n\nLogin with Amazon: Error");
                if (tvLogs != null) {
                    tvLogs.setText(mPrintLogs);
                }
            });
        }

        @Override
        public void onCancel(final AuthCancellation authCancellation) {
            VoiceOrbiLWAActivity.this.runOnUiThread(() -> {
                mPrintLogs.append("\n\nLogin with Amazon: Cancel");
                if (tvLogs != null) {
                    tvLogs.setText(mPrintLogs);
                }
            });
        }
    }

    /**
     * Maps a device response code string to a readable message, and any unmatched code appends
     * "<api>: Fail". For example, typeApi SetAvsAuthData with code 404 appends "SetAvsAuthData
     * error : Not Support this API".
     */
    private void setErrorLogs(String typeApi, String error) {
        switch (error) {
            case "405":
                mPrintLogs.append("\n\n" + typeApi + " error : Invalid MAC address argument");
                break;
            case "404":
                mPrintLogs.append("\n\n" + typeApi + " error : Not Support this API");
                break;
            case "402":
                mPrintLogs.append("\n\n" + typeApi + " error : Invalid argument and input");
                break;
            case "431":
                mPrintLogs.append("\n\n" + typeApi + " error : Device is un-registered");
                break;
            case "430":
                mPrintLogs.append("\n\n" + typeApi + " error : No Such Device");
                break;
            case "499":
                mPrintLogs.append("\n\n" + typeApi + " error : Unknown Error");
                break;
            default:
                mPrintLogs.append("\n\n"+typeApi+": Fail");
                break;
        }
    }

    /**
     * On success, copies the product ID and serial number onto the satellite and every status
     * field into its VoiceControl, then starts the login. If the satellite has no VoiceControl,
     * the user ID and trigger language stay unset, so the later SetAvsAuthData check fails. The
     * progress dialog is cancelled at the end in every branch.
     */
    public void getVoiceControlStatusResult(@NonNull VoiceControlStatusResult voiceControlStatusResult) {

        if (voiceControlStatusResult.getSuccess()) {
            mPrintLogs.append("\n\nGetVoiceControlStatus: Success");
            if (mSatellite != null) {
                VoiceControl voiceControl = mSatellite.getVoiceControl();
                mSatellite.setModelName(voiceControlStatusResult.getProductId());
                mSatellite.setSerialNumber(voiceControlStatusResult.getSerialNumber());
                if (voiceControl != null) {
                    voiceControl.setAvsCodeChallenge(voiceControlStatusResult.getAvsCodeChallenge());
                    voiceControl.setAvsSupport(voiceControlStatusResult.getAvsSupport());
                    voiceControl.setAvsRegStatus(voiceControlStatusResult.getAvsRegStatus());
                    voiceControl.setMaxVolume(voiceControlStatusResult.getMaxVolume());
                    voiceControl.setCurrentVolume(voiceControlStatusResult.getCurrentVolume());
                    voiceControl.setMuteMic(voiceControlStatusResult.getMuteMic());
                    voiceControl.setMuteSpeaker(voiceControlStatusResult.getMuteSpeaker());
                    voiceControl.setAvsServiceStatus(voiceControlStatusResult.getAvsServiceStatus());
                    voiceControl.setLwaUserId(voiceControlStatusResult.getLwaUserId());
                    voiceControl.setCurrentPresetEQ(voiceControlStatusResult.getCurrentPresetEQ());
                    voiceControl.setCurrentCustomEQ(voiceControlStatusResult.getCurrentCustomEQ());
                    voiceControl.setCustomEQRange(voiceControlStatusResult.getCustomEQRange());
                    voiceControl.setCurrentTriggerLanguage(voiceControlStatusResult.getCurrentTriggerLang());
                    voiceControl.setSupportLanguageTableArrayList(voiceControlStatusResult.getSupportTriggerLang());
                    mSatellite.setVoiceControl(voiceControl);
                }
                mPrintLogs.append("\n\nlogin with Amazon...");
                // Failures while building or starting the authorize request are caught, so the log
                // still updates and the dialog is still cancelled. IllegalArgumentException gets
                // its own message.
                try {
                    loginWithAmazonAlexa();
                } catch (IllegalArgumentException exception) {
                    mPrintLogs.append("\n\nInvalid API key");
                    NtgrLogger.ntgrLog("VoiceOrbiLWAActivity", "getVoiceControlStatusResult -> Exception" + exception.getMessage(), exception);
                } catch (Exception exception) {
                    mPrintLogs.append("\n\nSome error occurred with LWA");
                    NtgrLogger.ntgrLog("VoiceOrbiLWAActivity", "getVoiceControlStatusResult -> Exception" + exception.getMessage(), exception);
                }
            } else {
                mPrintLogs.append("\n\nNo satellite synced");
            }
        } else {
            setErrorLogs("GetVoiceControlStatus", voiceControlStatusResult.getResponseCode());
        }
        if (tvLogs != null) {
            tvLogs.setText(mPrintLogs);
        }
        navController.cancelProgressDialog();
    }
}
