/*
 * Drives the cable router setup wizard screen. A controller pushes a state and its step content
 * into setContent, which rewrites the texts and shows or hides views for that state. The primary,
 * secondary, back and done handlers turn taps into controller calls, or into completion flags on
 * wizardStatusModel steps followed by checkCableRouterWizardProgress. The chosen provider position
 * and the provider list are shared by the grid adapter, the activation web view and the phone-call
 * step, and they survive activity recreation through the saved instance state. While activation
 * runs, a 5-second polling timer requests connectivity and cable status and hands off to
 * autoconnect once the phone's Wi-Fi no longer matches any of the router's SSIDs. Dialogs for
 * blank state, help, web view errors, skipping activation and full-screen progress are built on
 * demand.
 */
package com.torvilor.netgearup.router.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.model.vo.ProviderList;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterNotFoundHelper;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.CableWizardActivity;
import com.torvilor.netgearup.core.view.components.ExpandableHeightGridView;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Screen for the cable router wizard; the inherited wizardStatusModel, routerStatusModel,
 * navController, cableRouterWizardController, billingSdkHandler and deviceAPIController supply the
 * state and the actions that this class renders and triggers.
 */
public class CableRouterWizardActivity extends CableWizardActivity {
    //TAG
    private static final String TAG = CableRouterWizardActivity.class.getSimpleName();

    /**
     * Only dismissed in onDestroy, and only when it is showing and the activity is not finishing.
     */
    @Nullable
    protected AlertDialog alertDialog;
    /**
     * Header, description, primary action and back link; setContent rewrites them on every state
     * change.
     */
    private TextView cableWizardStatusHead, cableWizardStatusDescription, cableWizardPrimaryButton, cableWizardBackTextView;
    private ProgressBar progressBar;
    private GifImageView cableWizardImageView;
    private TextView tvSecondaryButton;
    private TextView troubleshootBtn;
    private ImageButton cableRouterWizardHelp;
    private LinearLayout connectionLayout;
    /**
     * Last state passed to setContent; the primary, secondary and back handlers switch on it and
     * do nothing but log while it is null.
     */
    private CableRouterWizardActivityState currentState;
    /**
     * Shared by the blank-state dialog and the join-Wi-Fi help dialog, so at most one of the two
     * is shown at a time; setJoinWifiHelpText reads its views from here.
     */
    private Dialog dialog;
    /**
     * Full-screen progress dialog owned by this activity, separate from the progress dialog that
     * navController manages; cancelProgressDialog dismisses only this one.
     */
    private Dialog progressDialog;
    @Nullable
    public WizardStep currentWizardStep;
    /**
     * Set only by the four-argument setContent and read by the DETECT_FAIL and AUTOCONNECT_FAILURE
     * branches to choose the error message, so it keeps the last error until that overload is
     * called again.
     */
    private DetectionResponse.DetectionError detectionError;
    private AlertDialog mAlertDialog;
    private AlertDialog alertDialogWebViewError, alertDialogSkipActivation;
    private RelativeLayout rlProvider;
    private RelativeLayout rlProviderNameSetupLayout;
    private ExpandableHeightGridView rvProviderList;
    private TextView tvModelNum, tvSerialNumber, tvMacAddress, tvCableStatusHeadDesc;
    private WebView wvSelfActivation;
    /**
     * Index into providerListArrayList chosen in the provider grid; -1 means no provider is
     * chosen. Index 0 loads one activation page and any other index loads a different one.
     */
    private int selectedProviderPos = -1;
    /**
     * Done/skip link; its current label decides what handleDoneBtnClick does, so changing the
     * label changes the click behaviour.
     */
    private TextView tvSelfActDone;
    private TextView tvProviderSetupNtConnViaQR;
    @NonNull
    protected Timer timer = new Timer();
    protected float progress = 0;
    /**
     * Timer and task for the 5-second status polling; stopPolling cancels both and clears the
     * timer reference.
     */
    private Timer pollingTimer;
    private TimerTask pollingTimerTask;
    /**
     * Guards startPolling against starting a second timer. stopPolling does not clear it, so
     * callers that want a fresh run set it back to false before calling startPolling.
     */
    private boolean pollingInProgress = false;
    @Nullable
    protected List<ProviderList> providerListArrayList = new ArrayList<>();


    /**
     * Builds the views, restores the provider selection, renders the current wizard state and
     * wires the click handlers. All views must be looked up before setContent runs because
     * setContent touches them directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cable_router_wizard);
        // Keeps the display on for the whole wizard so that long firmware and activation steps are
        // not interrupted by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Restores the provider selection and list saved by onSaveInstanceState, so a rotation
        // during activation keeps the same provider index for titles and page choice.
        if(null != savedInstanceState) {
            selectedProviderPos = savedInstanceState.getInt("selectedProviderPos");
            providerListArrayList = savedInstanceState.getParcelableArrayList("providerListArrayList");
        }
        // Initialise UI variables
        cableWizardStatusHead = (TextView) findViewById(R.id.cable_wizard_status_head);
        cableWizardStatusDescription = (TextView) findViewById(R.id.cable_wizard_status_description);
        cableWizardPrimaryButton = (TextView) findViewById(R.id.cable_wizard_primary_button);
        cableWizardImageView = findViewById(R.id.cable_wizard_animation);
        cableWizardBackTextView = (TextView)findViewById(R.id.cable_wizard_back);
        rvProviderList = (ExpandableHeightGridView)findViewById(R.id.rv_provider_list);
        wvSelfActivation = (WebView) findViewById(R.id.wv_self_activation);
        rlProvider = findViewById(R.id.rl_cable_provider);
        rlProviderNameSetupLayout = findViewById(R.id.rl_provider_setup_conn_via_qr);
        tvProviderSetupNtConnViaQR = (TextView)findViewById(R.id.rl_provider_setup_nt_conn_via_qr);
        tvSerialNumber = (TextView)findViewById(R.id.tv_serial_no);
        tvMacAddress = (TextView)findViewById(R.id.tv_mac_address);
        tvModelNum = (TextView)findViewById(R.id.tv_model_num);
        tvSelfActDone = (TextView)findViewById(R.id.tv_skip);
        tvCableStatusHeadDesc = (TextView)findViewById(R.id.cable_router_head_desc);
        tvSecondaryButton = findViewById(R.id.cable_wizard_secondary_button);
        troubleshootBtn = (TextView)findViewById(R.id.tv_still_having_issue);
        TextView tvProviderNotListed = (TextView)findViewById(R.id.tv_provider_not_listed);
        cableRouterWizardHelp = findViewById(R.id.cable_wizard_help);
        progressBar = (ProgressBar) findViewById(R.id.pb_horizontal);
        connectionLayout = findViewById(R.id.ll_connect_to_wifi_inst);


        // Renders the state already held by wizardStatusModel, so a recreated activity reappears
        // in the step it left.
        setContent(wizardStatusModel.currentWizardStepcontent, wizardStatusModel.currentStep, wizardStatusModel.currentCableRouterWizardActivityState);

        cableWizardPrimaryButton.setOnClickListener(view -> onPrimaryClicked());
        tvSecondaryButton.setOnClickListener(view -> onSecondaryClicked());
        cableWizardBackTextView.setOnClickListener(view -> onBackPressed());

        // Only the position is passed on; the adapter's getItem is not used, and the entry is
        // looked up again in providerListArrayList.
        rvProviderList.setOnItemClickListener((adapterView, view, i, l) -> handleProviderListClick(i));

        // handleDoneBtnClick branches on the link's label: "skip" asks for confirmation, while any
        // other label, set by setNextEnabled, advances.
        tvSelfActDone.setOnClickListener(view -> handleDoneBtnClick());

        // Provider-not-listed path: marks the current step, self-activation and
        // provider-name-setup done, leaves the without-number setup step open, then lets the
        // controller choose the next step. The selection is reset to -1 afterwards so later
        // activation steps see no provider.
        tvProviderNotListed.setOnClickListener(view -> {

            if(currentWizardStep == null) {
                currentWizardStep = new WizardStep();
            }
            currentWizardStep.setCompleted(true);
            wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(false);
            wizardStatusModel.stepSelfActivation.setCompleted(true);
            wizardStatusModel.stepProviderNameSetup.setCompleted(true);
            cableRouterWizardController.checkCableRouterWizardProgress();
            selectedProviderPos = -1;
        });

        // Opens the connection troubleshooting screen; the link is visible only in the DETECT_FAIL
        // and AUTOCONNECT_FAILURE states.
        troubleshootBtn.setOnClickListener(view -> {
            this.navController.showConnectionTroubleShootingActivity();
        });
    }

    /**
     * Stores the position and copies the provider's name and phone number into routerStatusModel.
     * Self-activating providers open a separate activity; for the rest, the provider,
     * self-activation and without-number setup steps are marked done and provider-name setup stays
     * open, so the controller moves on to the call-the-provider step. With a null list only the
     * position is stored.
     */
    private void handleProviderListClick(int i) {
        selectedProviderPos = i;
        if(providerListArrayList != null) {
            routerStatusModel.cableProviderName = providerListArrayList.get(i).getProviderName();

            routerStatusModel.cableProviderNumber = providerListArrayList.get(i).getProviderPhoneNum();

            // A provider entry with the self-activation flag set skips the wizard's own steps here
            // and leaves the flow to the other activity.
            if (providerListArrayList.get(i).getSelfActivation()) {
                this.navController.showComcastXfinityActivity(false);
            } else {
                routerStatusModel.setXfinityUser(false);
                wizardStatusModel.stepSelectProvider.setCompleted(true);
                wizardStatusModel.stepSelfActivation.setCompleted(true);
                wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
                wizardStatusModel.stepProviderNameSetup.setCompleted(false);
                cableRouterWizardController.checkCableRouterWizardProgress();
            }
        }
    }

    /**
     * Compares the label with the localized skip string. A match means activation has not been
     * confirmed, so a confirmation pop-up is shown. Otherwise polling stops, and all four
     * provider/activation steps are marked done before the controller advances.
     */
    private void handleDoneBtnClick() {
        if (getString(R.string.skip).equals(tvSelfActDone.getText())) {
            showSkipActivationPopUp();
        } else {
            stopPolling();
            wizardStatusModel.stepSelectProvider.setCompleted(true);
            wizardStatusModel.stepSelfActivation.setCompleted(true);
            wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
            wizardStatusModel.stepProviderNameSetup.setCompleted(true);
            cableRouterWizardController.checkCableRouterWizardProgress();
        }
    }

    /**
     * Saves the provider index and a copy of the list as an ArrayList, which
     * putParcelableArrayList needs; a null list is simply not saved and comes back as null in
     * onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedProviderPos", selectedProviderPos);
        if (providerListArrayList != null) {
            outState.putParcelableArrayList("providerListArrayList", new ArrayList<ProviderList>(providerListArrayList));
        }
    }

    /**
     * Registers this activity with navController on every resume, paired with the unregister in
     * onDestroy, and reopens the SSO screen through the billing handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.navController.registerCableRouterWizardActivity(this);
        billingSdkHandler.reOpenSsoScreen();

        // The cam-login flag is consumed once: it is cleared before the please-wait dialog is
        // shown, so later resumes do not show that dialog again.
        if(billingSdkHandler.isFromCamLogin()) {
            billingSdkHandler.setFromCamLogin(false);
            this.navController.showProgressDialog(this, getString(R.string.please_wait));
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // The cable wizard shows no detection indicator when the activity resumes.
    }

    /**
     * Unregisters from navController and stops polling so that no timer task keeps calling the
     * device API after the screen is gone, then dismisses the shared alert dialog and cancels the
     * general timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.navController.unRegisterCableRouterWizardActivity(this);
        stopPolling();

        if(null != alertDialog && alertDialog.isShowing() && !isFinishing()){
            alertDialog.dismiss();
        }

        if(timer != null){
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Updates UI elements depending on state of activity
     * @param wizardStepContent new content
     */
    public void setContent(@NonNull WizardStepContent wizardStepContent,
                           @NonNull WizardStep wizardStep,
                           @NonNull CableRouterWizardActivityState state,
                           @NonNull DetectionResponse.DetectionError error){

        // Stores the error before rendering so the DETECT_FAIL and AUTOCONNECT_FAILURE branches of
        // the three-argument overload can read it.
        detectionError = error;
        setContent(wizardStepContent, wizardStep, state);
    }

    /**
     * Renders one wizard state. It first copies the content's title, description, button labels
     * and image, then hides the troubleshoot and help controls, then lets the state's branch
     * adjust visibility and texts. Views that a branch does not touch keep the visibility left by
     * the previous state. For example, CABLE_PLUG_IN_COAX never sets the primary button or the
     * image, so they stay as the prior state left them.
     */
    public void setContent(@Nullable WizardStepContent wizardStepContent,
                           @NonNull WizardStep wizardStep,
                           @Nullable CableRouterWizardActivityState state){

        // Step and state are stored before the null check, so the click handlers act on the new
        // state even when nothing is rendered.
        currentWizardStep = wizardStep;
        currentState = state;

        if (wizardStepContent == null || currentState == null) /* IMPORTANT : Please always make sure that atleast one element
                                                                is visible for every UI state */ {
            NtgrLogger.ntgrLog(TAG, "setContent() currentState or wizard step is null");
            return;
        }

        cableWizardStatusDescription.setText(wizardStepContent.getDescription());
        cableWizardStatusHead.setText(wizardStepContent.getTitle());
        cableWizardPrimaryButton.setText(wizardStepContent.getPrimaryButtonLabel());
        tvSecondaryButton.setText(wizardStepContent.getSecondaryButtonLabel());
        // Default image from the content; most branches below replace it with the router image
        // from getImage.
        cableWizardImageView.setImageResource(wizardStepContent.getImageResource());

        // Clear all UI except current state
        troubleshootBtn.setVisibility(View.GONE);
        cableRouterWizardHelp.setVisibility(View.GONE);

        NtgrLogger.ntgrLog(TAG, "setContent: " + currentState);

        switch (currentState) {
            // Changes are being applied: no buttons and no progress bar, only header, description
            // and router image.
            case APPLY_CHANGES:
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;
            // Error while applying changes: both buttons are visible. Primary marks the admin and
            // WLAN steps done and autoconnects; secondary only advances the wizard.
            case APPLY_CHANGES_ERROR:
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.VISIBLE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;

            case UPDATING_FIRMWARE:
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;

            // Both states show just the primary button; the primary handler sends CABLE_ACTIVE to
            // activatedCompleted and TRY_AGAIN to a retry of the cable status check.
            case CABLE_ACTIVE:
            case TRY_AGAIN:
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;

            case UPDATING_FIRMWARE_SUCCESS:
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;

            // The header names the router's current 2.4 GHz SSID only when a pending SSID exists
            // and the current SSID is non-empty. Otherwise the generic connecting text is used.
            // Unlike the other branches, this one also hides the done/skip link.
            case CHECKING_FIRMWARE:
                if(routerStatusModel.getBand2GStatus() != null && (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null && null != routerStatusModel.getBand2GStatus().getSsid() && !routerStatusModel.getBand2GStatus().getSsid().equals(""))) {
                    cableWizardStatusHead.setText(getApplicationContext().getString(R.string.router_connecting_to, routerStatusModel.getBand2GStatus().getSsid()));
                } else {
                    cableWizardStatusHead.setText(getApplicationContext().getString(R.string.connecting_to_cable_modem_router));
                }
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                rlProvider.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;

            // The progress bar stays visible next to the primary button; updateProgressBar sets
            // its values.
            case CABLE_STATUS_SUCCESS:
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                connectionLayout.setVisibility(View.GONE);
                break;

            case CABLE_STATUS_FAILED:
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;

            // Here the header uses the pending new 2.4 GHz SSID rather than the current one, and
            // it falls back to the generic text when that SSID is null or empty.
            case CABLE_STATUS:
                if(routerStatusModel.getBand2GStatus() != null && routerStatusModel.getBand2GStatus().getPendingNewSsid() != null
                        && !routerStatusModel.getBand2GStatus().getPendingNewSsid().equals("")) {
                    cableWizardStatusHead.setText(getString(R.string.router_connecting_to, routerStatusModel.getBand2GStatus().getPendingNewSsid()));
                } else {
                    cableWizardStatusHead.setText(getApplicationContext().getString(R.string.connecting_to_cable_modem_router));
                }
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                break;

            // Only hides provider and progress views and shows the back link; the text, image and
            // button labels come from the common part above.
            case CABLE_PLUG_IN_COAX:
                tvSecondaryButton.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.VISIBLE);
                break;

            // With a pending SSID, the description tells the user to join that SSID after a delay.
            // The rounded minute count both chooses the message resource and fills it, with the
            // minutes as the first argument and the SSID as the second. Without a pending SSID,
            // generic connect texts are shown.
            case DETECT:
                this.cableWizardStatusDescription.setVisibility(View.VISIBLE);
                if (routerStatusModel.getBand2GStatus() != null && (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null
                && !routerStatusModel.getBand2GStatus().getPendingNewSsid().equals(""))) {
                    cableWizardStatusHead.setText(getApplicationContext().getString(R.string.router_connecting_to, routerStatusModel.getBand2GStatus().getPendingNewSsid()));
                    int cableCommandDelayTimeMin = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getRestartWifiDelay(), routerStatusModel.getDefaultRestartWifiDelayMinutes());
                    cableWizardStatusDescription.setText(getApplicationContext().getString(UtilityMethods.returnConnectWiFiDelayMsgResId(cableCommandDelayTimeMin), cableCommandDelayTimeMin, routerStatusModel.getBand2GStatus().getPendingNewSsid()));
                } else {
                    cableWizardStatusHead.setText(getApplicationContext().getString(R.string.connecting_to_cable_modem_router));
                    cableWizardStatusDescription.setText(getApplicationContext().getString(R.string.cable_router_wifi_connect_info));
                }
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                wvSelfActivation.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.VISIBLE);
                break;

            // RouterNotFoundHelper writes the error text into the description from the stored
            // detectionError and the pending SSID, which is passed as null when there is no 2.4
            // GHz status. The troubleshoot link is shown again here.
            case DETECT_FAIL:
            case AUTOCONNECT_FAILURE:
                RouterNotFoundHelper.getDetectionErrorMsg(getAppContext(),
                        this,
                        cableWizardStatusDescription,
                        routerStatusModel, routerStatusModel.getBand2GStatus() != null ? routerStatusModel.getBand2GStatus().getPendingNewSsid() : null,
                        detectionError);
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                troubleshootBtn.setVisibility(View.VISIBLE);
                wvSelfActivation.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.VISIBLE);
                break;

            // FINISHED has no branch of its own and falls through to SSO_MANDATE's layout, so both
            // show the router image, the description and the primary button only. The primary
            // handler then tells them apart.
            case FINISHED:

            case SSO_MANDATE:
                wvSelfActivation.setVisibility(View.GONE);
                rvProviderList.setExpanded(false);
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(getImage());
                this.cableWizardStatusDescription.setVisibility(View.VISIBLE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                break;

            // Regenerates the provider list and attaches a new adapter each time the state is
            // shown, so a list restored from the saved state is replaced here. The grid is
            // expanded and only the provider section stays visible.
            case SELECT_PROVIDER:
                rvProviderList.setExpanded(true);
                providerListArrayList = UtilityMethods.generateProviderList(getApplicationContext());
                ProviderAdapter mAdapter = new ProviderAdapter(this);
                rvProviderList.setAdapter(mAdapter);
                cableWizardImageView.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.VISIBLE);
                connectionLayout.setVisibility(View.GONE);
                wvSelfActivation.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.GONE);
                break;

            // The image keeps the content's own resource instead of the router image. The help
            // button is shown and its click listener is set here, because the common reset above
            // hides the button on every call.
            case JOIN_WIFI:
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                rlProvider.setVisibility(View.GONE);
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(wizardStepContent.getImageResource());
                tvCableStatusHeadDesc.setVisibility(View.VISIBLE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                cableRouterWizardHelp.setVisibility(View.VISIBLE);
                cableWizardBackTextView.setVisibility(View.VISIBLE);
                cableRouterWizardHelp.setOnClickListener(v -> showJoinWifiHelpDialog());
                break;

            case CABLE_PLUG_IN_AC_ADAPTER:
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.VISIBLE);
                break;

            // Activation web view state. The link is reset to "skip" until setNextEnabled relabels
            // it. When a provider is chosen, a progress dialog is shown, the "{?}" placeholder in
            // the title becomes the provider name, and the page for index 0 or for any other index
            // is loaded. If no provider is chosen, the web view is shown without a page being
            // loaded here.
            case CABLE_SELF_ACTIVATION:
                wvSelfActivation.setVisibility(View.VISIBLE);
                rvProviderList.setExpanded(false);
                cableWizardImageView.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.VISIBLE);
                tvSelfActDone.setText(getString(R.string.skip));
                if(selectedProviderPos != -1) {
                    this.navController.showProgressDialog(this, "");
                    if(wizardStepContent.getTitle() != null && providerListArrayList != null) {
                        cableWizardStatusHead.setText(wizardStepContent.getTitle().replace("{?}", providerListArrayList.get(selectedProviderPos).getProviderName()));
                    }
                    if(selectedProviderPos == 0) {
                        this.navController.initWebViewPropertiesForCable(wvSelfActivation, "https://register.xfinity.com/");
                    } else {
                        this.navController.initWebViewPropertiesForCable(wvSelfActivation, "https://www.torvilor.com/");
                    }
                    // Cleared so the startPolling call in onPageStarted can start a new timer even
                    // after an earlier stopPolling, which leaves the flag set.
                    pollingInProgress = false;
                    // Each page start, including redirects, calls startPolling, and the flag makes
                    // every call after the first a no-op. A finished page or a load error
                    // dismisses navController's progress dialog, and an error also shows the
                    // retry/cancel pop-up.
                    wvSelfActivation.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            startPolling();
                            NtgrLogger.ntgrLog(TAG, "onPageStarted");
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            navController.cancelProgressDialog();
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            navController.cancelProgressDialog();
                            showWebViewErrorPopUp();
                        }
                    });
                }
                break;

            // Call-provider screen without a number: the primary button stays hidden, and the
            // secondary button plus the device model, formatted MAC and serial are shown so the
            // user can give them to the provider.
            case CABLE_PROVIDER_NAME_SETUP_WO_NUM:
                wvSelfActivation.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.VISIBLE);
                tvSelfActDone.setText(getString(R.string.skip));
                rvProviderList.setExpanded(false);
                cableWizardImageView.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.VISIBLE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.VISIBLE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                tvModelNum.setText(routerStatusModel.getModel());
                cableWizardBackTextView.setVisibility(View.VISIBLE);
                tvMacAddress.setText(NetworkUtils.getFormattedMacAddress(routerStatusModel.getCmMACAddress()));
                tvSerialNumber.setText(routerStatusModel.getSerialNumber());
                break;

            // Call-provider screen with a number. When a provider is chosen and the list exists,
            // the device details are filled in, the primary label becomes the call text with "{?}"
            // replaced by the provider's phone number, and the title gets the provider name. When
            // a provider is chosen but the list is null, the call button is hidden. When no
            // provider is chosen, the labels from the content remain.
            case CABLE_PROVIDER_NAME_SETUP:
                wvSelfActivation.setVisibility(View.GONE);
                rvProviderList.setExpanded(false);
                cableWizardImageView.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.VISIBLE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.VISIBLE);
                cableWizardBackTextView.setVisibility(View.VISIBLE);
                connectionLayout.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.VISIBLE);
                tvSelfActDone.setText(getString(R.string.skip));
               if(selectedProviderPos != -1) {
                   if(providerListArrayList != null) {
                       tvModelNum.setText(routerStatusModel.getModel());
                       tvMacAddress.setText(NetworkUtils.getFormattedMacAddress(routerStatusModel.getCmMACAddress()));
                       tvSerialNumber.setText(routerStatusModel.getSerialNumber());
                       cableWizardPrimaryButton.setText(getString(R.string.cable_provider_num).replace("{?}",providerListArrayList.get(selectedProviderPos).getProviderPhoneNum()));
                       if(wizardStepContent.getTitle() != null) {
                           cableWizardStatusHead.setText(wizardStepContent.getTitle().replace("{?}", providerListArrayList.get(selectedProviderPos).getProviderName()));
                       }
                   }
                   else {
                       cableWizardPrimaryButton.setVisibility(View.GONE);
                   }
               }
                break;

            // Firmware check or update running: image and description only, with no buttons and no
            // back link, so the user cannot act until the controller moves on.
            case SOAP_FIRMWARE_CHECK:
            case SOAP_FIRMWARE_UPDATE:
                wvSelfActivation.setVisibility(View.GONE);
               this.cableWizardStatusDescription.setVisibility(View.VISIBLE);
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                break;

            case SOAP_FIRMWARE_SUCCESS:
                wvSelfActivation.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.VISIBLE);
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                break;


            // The secondary label is set again from the content; the primary button retries
            // updateFirmware and the secondary button advances while logging a failure event.
            case SOAP_FIRMWARE_FAIL:
                wvSelfActivation.setVisibility(View.GONE);
                this.cableWizardStatusDescription.setVisibility(View.VISIBLE);
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setText(wizardStepContent.getSecondaryButtonLabel());
                tvSecondaryButton.setVisibility(View.VISIBLE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                break;

            // Update available: only the primary button is shown. The primary handler has no case
            // for this state, so a tap there only logs the default message.
            case SOAP_UPDATE_AVAILABLE:
                wvSelfActivation.setVisibility(View.GONE);
                cableWizardImageView.setVisibility(View.VISIBLE);
                cableWizardImageView.setImageResource(getImage());
                rlProvider.setVisibility(View.GONE);
                rlProviderNameSetupLayout.setVisibility(View.GONE);
                tvProviderSetupNtConnViaQR.setVisibility(View.GONE);
                tvSecondaryButton.setVisibility(View.GONE);
                cableWizardPrimaryButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                connectionLayout.setVisibility(View.GONE);
                cableWizardBackTextView.setVisibility(View.GONE);
                tvSelfActDone.setVisibility(View.GONE);
                break;

            default:
                NtgrLogger.ntgrLog(TAG, "setContent: default case called, no action available.");
                break;
        }
    }

    /**
     * Maps the primary button to an action for the current state; states without a case only log.
     * Most cases hand over to cableRouterWizardController, and a few also mark wizardStatusModel
     * steps done first.
     */
    private void onPrimaryClicked() {

        if (currentState == null) {
            NtgrLogger.ntgrLog(TAG, "onPrimaryClicked() currentState null on primary clicked");
            return;
        }

        switch (currentState) {
            case TRY_AGAIN:
                cableRouterWizardController.retryCableStatusCheck();
                break;
            case DETECT_FAIL:
                NtgrLogger.ntgrLog(TAG, "Start detection on Retry click");
                cableRouterWizardController.detectCableRouter();
                break;
            // Resets the controller's in-progress flag before starting a QR-code autoconnect, so a
            // tap on Retry starts a new attempt.
            case AUTOCONNECT_FAILURE:
                NtgrLogger.ntgrLog(TAG, "Start autoConnect() on Retry click");
                cableRouterWizardController.setAutoConnectionInProgress(false);
                cableRouterWizardController.autoConnect(ConnectivityController.AutoConnectType.QR_CODE);
                break;
            case CABLE_STATUS_FAILED:
                cableRouterWizardController.retryCableStatusCheck();
                break;
            case CABLE_PLUG_IN_COAX:
                cableRouterWizardController.plugInCoaxNext();
                break;
            case UPDATING_FIRMWARE_SUCCESS:
                cableRouterWizardController.fwSuccessReconnect();
                break;
            case SOAP_FIRMWARE_FAIL:
                cableRouterWizardController.updateFirmware();
                break;
            case SOAP_FIRMWARE_SUCCESS:
                cableRouterWizardController.checkCableRouterWizardProgress();
                break;
            case SSO_MANDATE:
                billingSdkHandler.openSsoScreen();
                break;
            case CABLE_ACTIVE:
                cableRouterWizardController.activatedCompleted();
                break;
            // Marks all six admin and WLAN configuration steps done, so the wizard does not repeat
            // them, then autoconnects with the default type.
            case APPLY_CHANGES_ERROR:
                wizardStatusModel.stepStartConfigAdmin.setCompleted(true);
                wizardStatusModel.stepUpdateAdminPassword.setCompleted(true);
                wizardStatusModel.stepFinishConfigAdmin.setCompleted(true);
                wizardStatusModel.stepStartConfigWLAN.setCompleted(true);
                wizardStatusModel.stepFinishConfigWLAN.setCompleted(true);
                wizardStatusModel.stepConfigWLAN.setCompleted(true);
                cableRouterWizardController.autoConnect();
                break;
            // Marks the current step done and shows please-wait before the controller works out
            // the next step.
            case FINISHED:
                if(currentWizardStep == null) {
                    currentWizardStep = new WizardStep();
                }
                currentWizardStep.setCompleted(true);

                this.navController.showProgressDialog(this, getString(R.string.please_wait));
                cableRouterWizardController.checkCableRouterWizardProgress();
                break;
            case CABLE_PLUG_IN_AC_ADAPTER:
                this.getPowerUpHelper().handlePowerUp(this, localStorageModel, routerStatusModel);
                break;
            // Informs the controller first, then opens the system Wi-Fi settings so the user can
            // join the router's network.
            case JOIN_WIFI:
                cableRouterWizardController.connectNetworkNext();
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            // Keeps only digits and dots from the button label, e.g. "Call 12-34" gives "1234",
            // and stores it as the number to call. makeCall runs here only when
            // isPermissionGranted returns true; devices without telephony get a toast instead.
            case CABLE_PROVIDER_NAME_SETUP:
                if(isTelephonySupported()) {
                    setButtonString(cableWizardPrimaryButton.getText().toString().replaceAll("[^\\d.]", ""));
                    if (isPermissionGranted()) {
                        makeCall();
                    }
                } else {
                    Toast.makeText(this, R.string.calling_feature_not_available, Toast.LENGTH_SHORT).show();
                }
                break;
           default:
                NtgrLogger.ntgrLog(TAG, "onPrimaryClicked: default case called, no action available.");
                break;
        }
    }

    /**
     * Secondary button: in both provider-name setup states it opens the full-screen activation
     * progress dialog with the flag set to false, which starts polling. After a firmware failure
     * it advances the wizard and records the failure.
     */
    private void onSecondaryClicked() {

        if (currentState == null) {
            NtgrLogger.ntgrLog(TAG, "onSecondaryClicked() currentState is null");
            return;
        }
        
        switch (currentState) {
            case APPLY_CHANGES_ERROR:
                cableRouterWizardController.checkCableRouterWizardProgress();
                break;
            case CABLE_PROVIDER_NAME_SETUP_WO_NUM:
            case CABLE_PROVIDER_NAME_SETUP:
                showFullScreenProgressDialog(this, getString(R.string.activating_loading_msg_cable_router), false);
                break;
            case SOAP_FIRMWARE_FAIL:
                cableRouterWizardController.checkCableRouterWizardProgress();
                // The event is only sent when both the current firmware version and the upgrade
                // information exist. Its name has the form "fail_<current>_to_<new>", with the
                // region part removed from the new version.
                if(routerStatusModel.firmwareVersion != null && null != routerStatusModel.upgradeInformation) {
                    NtgrEventManager.fwUpdateResultEvent("fail_" + routerStatusModel.firmwareVersion + "_to_" + RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()), routerStatusModel.getSerialNumber());
                    NtgrLogger.ntgrLog(TAG, "FIRMWARE_UPDATE_FAIL_CAB_ROUTER::fail_" + routerStatusModel.firmwareVersion + "_to_" + RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()));
                }
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "onSecondaryClicked: default case called, no action available.");
                break;

        }
    }

    /**
     * Back is fully consumed: super.onBackPressed is never called. With a null state nothing
     * happens at all, activation and provider-name states go back through the controller, the coax
     * step returns to product selection and finishes this activity, and every other state asks for
     * confirmation before leaving the wizard.
     */
    @Override
    public void onBackPressed() {

        if (currentState == null) {
            NtgrLogger.ntgrLog(TAG, "onBackPressed() currentState is null");
            return;
        }

        switch (currentState) {
            case CABLE_SELF_ACTIVATION:
            case CABLE_PROVIDER_NAME_SETUP:
            case CABLE_PROVIDER_NAME_SETUP_WO_NUM:
                cableRouterWizardController.selfActivationBack();
                break;
            case CABLE_PLUG_IN_AC_ADAPTER:
                cableRouterWizardController.acAdapterBackPressed();
                break;
            case JOIN_WIFI:
                cableRouterWizardController.connectNetworkBack();
                break;
            case CABLE_PLUG_IN_COAX:
                this.navController.showNighthawkProductSelection();
                this.finish();
                break;

            default:
                this.navController.showExitWizardAlertDialog(this);
                break;
        }

    }

    /**
     * Uses the router's hero image, but swaps the generic placeholder for a fixed router drawable
     * so the wizard never shows the placeholder.
     */
    private int getImage() {

        int routerHeroImage = routerStatusModel.getRouterHeroImage();

        if (routerHeroImage == R.drawable.router_found_placeholder) {
            return R.drawable.c7000v2;
        }

        return routerHeroImage;
    }

    /**
     * The max is set before the progress value, so the value is not clamped against the bar's old
     * max; for example, 30 of 60 fills half the bar.
     */
    public void updateProgressBar(int progress, int max) {

        NtgrLogger.ntgrLog(TAG, "CABLE: Progress: " + progress + ",  MAX: " + max);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }

    /**
     * When the education slider finishes, the wizard moves on past the AC-adapter step.
     */
    public void onEducationSliderFinishCallback() {
        cableRouterWizardController.plugInAcAdapterNext();
    }

    /**
     * Offers three choices for a router that is already set up: set up another router, go to the
     * dashboard, or continue setup. It does nothing if the shared dialog is already showing.
     * Cancelling the dialog, for example with back, also goes to the dashboard.
     */
    public void showBlankStateConfirmDialog() {

        if(dialog == null || !dialog.isShowing()){
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.setContentView(R.layout.layout_blank_state);
            Drawable d = new ColorDrawable(Color.BLACK);
            // Alpha 220 of 255 gives a mostly opaque black backdrop behind the full-screen dialog.
            d.setAlpha(220);

            // The dialog is shown before its background and listeners are set; a show that fails
            // is logged and the rest still runs.
            if(!isFinishing()){
                try {
                    dialog.show();
                }catch (Exception e){
                    NtgrLogger.ntgrLog(TAG, "Exception in showBlankStateConfirmDialog() when trying to show dialog", e);
                }
            }

            if(dialog.getWindow() != null){
                dialog.getWindow().setBackgroundDrawable(d);
            }

            TextView tvBlankStateTitle = (TextView) dialog.findViewById(R.id.tv_blank_state_title);
            TextView tvConnectToOther = (TextView) dialog.findViewById(R.id.tv_connect_to_other);
            TextView tvSkip= (TextView) dialog.findViewById(R.id.tv_skip);
            TextView tvContinue = (TextView) dialog.findViewById(R.id.tv_continue);

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = manager.getConnectionInfo();

            // The SSID is put in the title only when Wi-Fi is connected and the platform reports a
            // real SSID; an empty value or "<unknown ssid>" gives the generic title.
            if(wifi.isConnected() && wifiInfo != null && !wifiInfo.getSSID().isEmpty() && !"<unknown ssid>".equalsIgnoreCase(wifiInfo.getSSID())){
                tvBlankStateTitle.setText(getApplicationContext().getString(R.string.ssid_router_already_setup, wifiInfo.getSSID()));
            } else{
                tvBlankStateTitle.setText(getApplicationContext().getString(R.string.router_already_setup));
            }

            tvConnectToOther.setOnClickListener(view -> {
                cableRouterWizardController.setupOtherRouter();
                dialog.dismiss();

            });

            tvSkip.setOnClickListener(view -> {
                cableRouterWizardController.goToDashboard();
                dialog.dismiss();

            });

            tvContinue.setOnClickListener(view -> {
                cableRouterWizardController.continueSetup();
                dialog.dismiss();
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    cableRouterWizardController.goToDashboard();
                    dialogInterface.dismiss();
                }
            });
        }

    }

    /**
     * Builds a new non-cancelable dialog on every call. Try again reloads the activation page
     * through setPositiveBtn2; Cancel marks the current step done, stops polling and lets the
     * controller advance.
     */
    protected void showWebViewErrorPopUp() {

        alertDialogWebViewError = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.self_act_error_msg))
                .setTitle(getString(R.string.self_act_error_title))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.try_again), (dialog, which) -> {
                    setPositiveBtn2();
                })
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {
                    if (alertDialogWebViewError != null && alertDialogWebViewError.isShowing()) {
                        alertDialogWebViewError.dismiss();
                        if(currentWizardStep == null) {
                            currentWizardStep = new WizardStep();
                        }
                        currentWizardStep.setCompleted(true);
                        stopPolling();
                        cableRouterWizardController.checkCableRouterWizardProgress();
                    }
                })
                .create();

        if (!alertDialogWebViewError.isShowing() && !isFinishing()) {
            try {
                alertDialogWebViewError.show();
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "showWebViewErrorPopUp -> Exception" + e.getMessage(), e);
            }
        }
    }

    /**
     * Reloads the activation page for the chosen provider, index 0 or any other, and shows
     * navController's progress dialog only if it is not already showing. With no provider chosen
     * it only dismisses the error dialog.
     */
    private void setPositiveBtn2() {
        if (selectedProviderPos != -1) {
            if(navController.getProgressDialog() == null || !navController.getProgressDialog().isShowing()) {
                this.navController.showProgressDialog(this, "");
            }
            if(selectedProviderPos == 0) {
                this.navController.initWebViewPropertiesForCable(wvSelfActivation, "https://register.xfinity.com/");

            } else {
                this.navController.initWebViewPropertiesForCable(wvSelfActivation, "https://www.torvilor.com/orbi/");
            }
        }
        if (alertDialogWebViewError != null && alertDialogWebViewError.isShowing()) {
            alertDialogWebViewError.dismiss();
        }
    }


    /**
     * Opens a full-screen dialog with an animated spinner while activation runs and starts
     * polling. When the flag is true, the skip, status and cancel controls are all hidden.
     * Otherwise ProductTypeUtils.isAlpha decides whether skip and the status text appear;
     * INVISIBLE keeps the status text's space in the layout. Each call makes a new dialog and
     * overwrites the field.
     */
    public void showFullScreenProgressDialog(@NonNull Activity activity, @NonNull String msg, boolean isXfinity) {
        try {
            NtgrLogger.ntgrLog(TAG, " showFullScreenProgressDialog()  + xfinityActivation  " + isXfinity);
            progressDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar); // Full screen

            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams")
            View dialogView = inflater.inflate(R.layout.custom_full_screen_progress_dialog, null);
            WebView wv = dialogView.findViewById(R.id.progressBar);
            Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
            TextView tvCableInternetStatus = dialogView.findViewById((R.id.tv_cable_internet_status));
            Button btnSkip = (Button) dialogView.findViewById(R.id.btn_skip);

            if(isXfinity) {
                btnSkip.setVisibility(View.GONE);
                tvCableInternetStatus.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            } else {
                if(ProductTypeUtils.isAlpha()) {
                    btnSkip.setVisibility(View.VISIBLE);
                    tvCableInternetStatus.setVisibility(View.VISIBLE);
                } else {
                    btnSkip.setVisibility(View.GONE);
                    tvCableInternetStatus.setVisibility(View.INVISIBLE);
                }
            }

            // The spinner is a local HTML asset in a web view with JavaScript and a transparent
            // background, so it draws over the dialog's black theme.
            wv.clearCache(true);
            wv.reload();
            wv.loadUrl("file:///android_asset/rebootanim/load_spineer.html");
            wv.getSettings().setUseWideViewPort(false);
            // enable javascript
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wv.setBackgroundColor(Color.TRANSPARENT);
            // Cleared so that polling restarts even if an earlier stopPolling left the guard flag
            // set.
            pollingInProgress = false;
            startPolling();

            TextView loadingText = (TextView) dialogView.findViewById(R.id.loading_text);
            loadingText.setText(msg);

            // With the cancel label the button only closes this dialog and polling keeps running;
            // with any other label it marks the three activation steps done and advances.
            btnCancel.setOnClickListener(view -> {
                if(btnCancel.getText().toString().equalsIgnoreCase(getString(R.string.cancel))) {
                    cancelProgressDialog();
                } else {
                    wizardStatusModel.stepSelfActivation.setCompleted(true);
                    wizardStatusModel.stepProviderNameSetup.setCompleted(true);
                    wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
                    cableRouterWizardController.checkCableRouterWizardProgress();
                }
            });

            // Skip stops polling and closes the dialog before marking the three activation steps
            // done, so no poll task can start autoconnect after the wizard has moved on.
            btnSkip.setOnClickListener(view -> {
                stopPolling();
                cancelProgressDialog();
                wizardStatusModel.stepSelfActivation.setCompleted(true);
                wizardStatusModel.stepProviderNameSetup.setCompleted(true);
                wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
                cableRouterWizardController.checkCableRouterWizardProgress();
            });

            // show() comes before setContentView, as in the other dialogs here; any exception
            // during setup is caught and logged, and then no dialog appears.
            progressDialog.show();
            progressDialog.setContentView(dialogView);
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "showFullScreenProgressDialog -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * Asks the user to confirm skipping activation. The AlertDialog is created only on the first
     * call and kept in alertDialogSkipActivation for later calls; on confirm, polling stops and
     * the three activation steps are marked done before the controller advances.
     */
    private void showSkipActivationPopUp() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        dialog.setTitle("");
        dialog.setCancelable(false);
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_skip_activation, null);
        dialog.setView(dialogView);

        if(alertDialogSkipActivation == null){
            alertDialogSkipActivation = dialog.create();
        }

        TextView tvSkipActivationMsg = dialogView.findViewById(R.id.skip_activation_desc);
        tvSkipActivationMsg.setText(getString(R.string.skip_activation_error_desc_router));

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (alertDialogSkipActivation != null && alertDialogSkipActivation.isShowing()) {
                alertDialogSkipActivation.dismiss();
            }
        });

        dialogView.findViewById(R.id.tv_yes_skip).setOnClickListener(view -> {
            stopPolling();
            if (alertDialogSkipActivation != null && alertDialogSkipActivation.isShowing()) {
                alertDialogSkipActivation.dismiss();
            }

            wizardStatusModel.stepSelfActivation.setCompleted(true);
            wizardStatusModel.stepProviderNameSetup.setCompleted(true);
            wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(true);
            cableRouterWizardController.checkCableRouterWizardProgress();
        });

        if (alertDialogSkipActivation != null && !alertDialogSkipActivation.isShowing() && !isFinishing()) {
            alertDialogSkipActivation.show();
        }
    }

    /**
     * Dismisses only this activity's full-screen progress dialog; exceptions from dismissing, for
     * example when the window is already gone, are logged.
     */
    public void cancelProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog(TAG, "cancelProgressDialog -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * Hands the exit to the controller instead of finishing the activity directly.
     */
    public void skipTo_Onboarding() {
        cableRouterWizardController.exitWizard();
    }

    /**
     * Called once internet is detected: relabelling the link to "next" makes handleDoneBtnClick
     * advance instead of asking to skip. It then closes the progress dialog, stops polling and
     * shows a toast.
     */
    public void setNextEnabled() {
        NtgrLogger.ntgrLog(TAG, "Internet Detected, enabling done btn");
        tvSelfActDone.setText(getString(R.string.next));
        tvSelfActDone.setVisibility(View.VISIBLE);
        cancelProgressDialog();
        stopPolling();
        Toast.makeText(getAppContext(), getString(R.string.activated), Toast.LENGTH_SHORT).show();
    }

    /**
     * Non-cancelable retry prompt; Try again asks the controller to re-evaluate progress and shows
     * please-wait.
     */
    public void showBlankStateRetryDialog() {

        mAlertDialog = new AlertDialog.Builder(this).setMessage(R.string.try_again_msg).setCancelable(false).
                setPositiveButton(getString(R.string.try_again), (dialog, which) -> {
                    cableRouterWizardController.checkCableRouterWizardProgress();
                    this.navController.showProgressDialog(this, getString(R.string.please_wait));
                }).create();

        if (!mAlertDialog.isShowing() && !isFinishing()) {
            mAlertDialog.show();

            // The colour is set after show(), because AlertDialog.getButton returns null until the
            // dialog has been shown.
            if (ProductTypeUtils.isOrbi()) {
                mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.insight));
            }
        }
    }

    /**
     * Shows please-wait before starting the billing SDK flow, which the SSO and cam-login handling
     * in onResume follow up on.
     */
    public void startBillingSdk() {
        this.navController.showProgressDialog(this, getString(R.string.please_wait));
        billingSdkHandler.billingSdkStart(this);
    }

    /**
     * Starts a timer whose task first runs at once and then every 5000 ms. Each run requests the
     * connectivity status and the cable status from the device API. If wifiDropped reports true,
     * it closes both progress dialogs, stops polling and starts autoconnect on the UI thread. A
     * second call is ignored while pollingInProgress is set.
     */
    protected void startPolling() {
        if(!pollingInProgress) {
            NtgrLogger.ntgrLog(TAG, "start polling");
            pollingInProgress = true;
            pollingTimer = new Timer();
            pollingTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Api call
                    NtgrLogger.ntgrLog(TAG, "Update GetCableStatus and GetTestDownloadService Every 5 seconds");
                    deviceAPIController.sendGetConnectivityStatusInit(); // Send initiate internet status
                    deviceAPIController.sendGetCableStatus(false);
                    // For example, if the phone joined another network after the router restarted,
                    // the current SSID matches none of the router's bands, so polling ends here
                    // and autoconnect takes over.
                    if(wifiDropped()) {
                        NtgrLogger.ntgrLog(TAG, "Initiating autoconnect");
                        navController.cancelProgressDialog();
                        cancelProgressDialog();
                        stopPolling();
                        // Start Autoconnect automatically when Router loses WiFi
                        runOnUiThread(() -> cableRouterWizardController.startAutoConnectFromPolling());
                    } else {
                        NtgrLogger.ntgrLog(TAG, "Everything fine");
                    }
                }
            };
            pollingTimer.schedule(pollingTimerTask, 0, 5000);

        } else {
            NtgrLogger.ntgrLog(TAG, "Polling in progress");
        }

    }

    /**
     * Cancels and purges the timer, drops the reference and cancels the task. Calling it while
     * nothing runs is harmless, and it leaves pollingInProgress as it is.
     */
    public void stopPolling() {
        NtgrLogger.ntgrLog(TAG, "stopPolling");
        if(pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer.purge();
            pollingTimer = null;
        }
        if(pollingTimerTask != null) {
            pollingTimerTask.cancel();
        }
    }

    /**
     * Returns true when the phone's current SSID matches none of the router's 2.4 GHz, 5 GHz and
     * second 5 GHz SSIDs. Each band SSID is formatted with the quotes resource before the
     * comparison. A missing band stays "", and an empty current SSID counts as dropped.
     */
    protected boolean wifiDropped() {

        String ssid = NetworkUtils.getCurrentSsid();
        String ssidQuotes2G = "";
        String ssidQuotes5G = "";
        String ssidQuotes5G1 = "";

        if(null != routerStatusModel.getBand2GStatus()) {
            ssidQuotes2G = getString(R.string.quotes, routerStatusModel.getBand2GStatus().getSsid());
        }

        if(null != routerStatusModel.getBand5GStatus()) {
            ssidQuotes5G = getString(R.string.quotes, routerStatusModel.getBand5GStatus().getSsid());
        }

        if(null != routerStatusModel.getBand5G1Status()) {
            ssidQuotes5G1 = getString(R.string.quotes, routerStatusModel.getBand5G1Status().getSsid());
        }

        NtgrLogger.ntgrLog(TAG, "wifiDropped -> current SSID: " + ssid);

        // Without location permission the SSID cannot be trusted, so the method reports no drop
        // rather than triggering autoconnect.
        if(!NetworkUtils.isLocationPermGranted(this)) {
            NtgrLogger.ntgrLog(TAG, "wifiDropped -> Location Permission Denied, returning false");
            return false;
        }

        if (TextUtils.isEmpty(ssid)) {
            NtgrLogger.ntgrLog(TAG, "wifiDropped -> empty SSID, returning true");
            return true;
        }

        NtgrLogger.ntgrLog(TAG, "2G: " + !TextUtils.equals(ssid, ssidQuotes2G));
        NtgrLogger.ntgrLog(TAG, "5G: " + !TextUtils.equals(ssid, ssidQuotes5G));
        NtgrLogger.ntgrLog(TAG, "5G1: " + !TextUtils.equals(ssid, ssidQuotes5G1));

        // For example, if the current SSID equals the formatted 5 GHz name, the second term is
        // false and the result is false; only a mismatch on all three bands gives true.
        return !TextUtils.equals(ssid, ssidQuotes2G) && !TextUtils.equals(ssid, ssidQuotes5G) && !TextUtils.equals(ssid, ssidQuotes5G1);
    }

    /**
     * Shows the join-Wi-Fi help in the shared dialog field, unless a dialog held there is already
     * showing. The blur view is hidden, close cancels the dialog, and the help texts are filled
     * after the dialog is shown.
     */
    private void showJoinWifiHelpDialog() {
        if(dialog == null || !dialog.isShowing()){
            dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
            dialog.setContentView(R.layout.dialog_wizard_help);
            ((OrbiBlurView)dialog.findViewById(R.id.orbi_blur_view)).setVisibility(View.GONE);
            Drawable d = new ColorDrawable(Color.BLACK);
            d.setAlpha(220);
            TextView close_btn = dialog.findViewById(R.id.textView_close);
            close_btn.setOnClickListener(view -> dialog.cancel());

            if(!isFinishing()){
                try {
                    dialog.show();
                }catch (Exception e){
                    NtgrLogger.ntgrLog(TAG, "Exception while trying to show from showJoinWifiHelpDialog()", e);
                }
            }

            if(dialog.getWindow() != null){
                dialog.getWindow().setBackgroundDrawable(d);
            }
            setJoinWifiHelpText();
        }
    }

    /**
     * Fills the three help blocks with router Wi-Fi texts and makes blocks two and three visible.
     * It must only run while dialog holds the help layout, because every view is looked up in that
     * dialog.
     */
    public void setJoinWifiHelpText(){

        LinearLayout block2 = dialog.findViewById(R.id.orbi_wizard_help_block2);
        LinearLayout block3 = dialog.findViewById(R.id.orbi_wizard_help_block3);

        TextView headline1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView headline2 = dialog.findViewById(R.id.orbi_wizard_help_headline2);
        TextView headline3 = dialog.findViewById(R.id.orbi_wizard_help_headline3);

        TextView text1 = dialog.findViewById(R.id.orbi_wizard_help_text1);
        TextView text2 = dialog.findViewById(R.id.orbi_wizard_help_text2);
        TextView text3 = dialog.findViewById(R.id.orbi_wizard_help_text3);

        block2.setVisibility(View.VISIBLE);
        block3.setVisibility(View.VISIBLE);

        headline1.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_heading1));
        text1.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_text1));
        headline2.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_heading2));
        text2.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_text2));
        headline3.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_heading3));
        text3.setText(getApplicationContext().getString(R.string.router_wifi_screen_help_text3));
    }


    /**
     * Non-cancelable notice that internet failed; its only button runs setPositiveBtn. It replaces
     * the dialog held in mAlertDialog.
     */
    public void showAlertOnInternetFailForXfinity() {

        NtgrLogger.ntgrLog(TAG, "showAlertOnInternetFailForXfinity()");

        mAlertDialog = new AlertDialog.Builder(this).
                setMessage(getString(R.string.comcast_internet_failed_popup_desc))
                .setTitle(getString(R.string.comcast_internet_failed_popup_head)).setCancelable(false).
                setPositiveButton(getString(R.string.ok_btn), (dialog, which) -> setPositiveBtn()).create();

        if (!mAlertDialog.isShowing() && !isFinishing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Dismisses the notice, closes the full-screen progress dialog and opens the same activity
     * that handleProviderListClick opens for self-activating providers.
     */
    private void setPositiveBtn() {

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            try {
                mAlertDialog.dismiss();
            } catch (Exception e) {
                NtgrLogger.ntgrLog(TAG, "showAlertOnInternetFailForXfinity : Exception in CableRouter Activity try to finish mAlertDialog", e);
            }
        }
        cancelProgressDialog();
        this.navController.showComcastXfinityActivity(false);
    }

    /**
     * Grid adapter that reads the activity's providerListArrayList directly, so it reflects
     * whatever list that field holds when the grid redraws.
     */
    private class ProviderAdapter extends BaseAdapter {
        private Context context;

        public ProviderAdapter(Context c) {
            context = c;
        }

        // Get the number of providers
        @Override
        public int getCount() {
            // A null list gives zero cells rather than an exception.
            return providerListArrayList != null ? providerListArrayList.size() : 0;
        }

        // Get the data item associated with the specified position in the data set
        @Override
        public Object getItem(int position) {
            // The click listener works by position on providerListArrayList, so no item object is
            // needed.
            return null;
        }

        // Get the row id associated with the specified position in the list
        @Override
        public long getItemId(int position) {
            return 0;
        }

        // Get a View that displays the data at the specified position in the data set
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell for every position instead of reusing convertView. The provider
            // image is looked up by drawable name; a name with no drawable gives identifier 0, so
            // no image is set.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View packageCard = layoutInflater.inflate(R.layout.row_cable_provider, parent, false);
            RelativeLayout marginVertical = (RelativeLayout) packageCard.findViewById(R.id.margin_vertical);
            RelativeLayout marginHorizontal = (RelativeLayout) packageCard.findViewById(R.id.margin_horizontal);
            marginVertical.setBackgroundColor(getResources().getColor(R.color.white));
            marginHorizontal.setBackgroundColor(getResources().getColor(R.color.white));
            ImageView iv = packageCard.findViewById(R.id.iv_item);

            if(providerListArrayList != null) {
                iv.setImageResource(getResources().getIdentifier(providerListArrayList.get(position).getProviderImage(), "drawable", getPackageName()));
            }
            return packageCard;
        }
    }

    /**
     * This is the exposed Enum which has values for all possible cable router wizard states
     */
    public enum CableRouterWizardActivityState{
        CABLE_PLUG_IN_AC_ADAPTER,
        /**
         * setContent has no case for this value or for CABLE_CHECK_LEDS, so they reach its default
         * branch and get only the common text and image update.
         */
        CABLE_SELECT_PROVIDER,
        CABLE_SELF_ACTIVATION,
        CABLE_PROVIDER_NAME_SETUP,
        CABLE_CHECK_LEDS,
        CABLE_PROVIDER_NAME_SETUP_WO_NUM,
        CABLE_PLUG_IN_COAX,
        DETECT,
        DETECT_FAIL,
        CABLE_STATUS,
        CABLE_STATUS_FAILED,
        CABLE_STATUS_SUCCESS,
        CHECKING_FIRMWARE,
        UPDATING_FIRMWARE,
        UPDATING_FIRMWARE_SUCCESS,
        TRY_AGAIN,
        APPLY_CHANGES,
        APPLY_CHANGES_ERROR,
        SELECT_PROVIDER,
        FINISHED,
        JOIN_WIFI,
        SSO_MANDATE,
        CABLE_ACTIVE,
        SOAP_FIRMWARE_CHECK,
        SOAP_FIRMWARE_UPDATE,
        SOAP_FIRMWARE_FAIL,
        SOAP_FIRMWARE_SUCCESS,
        SOAP_UPDATE_AVAILABLE,
        AUTOCONNECT_FAILURE
    }

}
