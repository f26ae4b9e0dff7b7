/*
 * Shows the recovery screen for a failed router detection, with buttons to retry detection, start
 * a new system setup, connect remotely, or open troubleshooting. onCreate takes the DetectionError
 * from the launching Intent and binds the views. updateTheme then uses that error, the current
 * SSID and routerStatusModel to fill in the title and subheading. The new-setup button disables
 * itself and begins a TransitionTracker timing on click. onResume re-enables it and ends that
 * timing, so the button cannot launch setup twice while the next screen opens.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.ShowNewSystemSetupDataClass;
import com.torvilor.netgearup.core.model.vo.DetectionResponse;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterNotFoundHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.nhora.core.TransitionTracker;

public class ConnectWifiInstructionsActivity extends BaseActivity {
    private TextView backButton;
    private Button tryAgainBtn,newSetupBtn;
    private Button remote;
	/**
	 * Read from the Intent extra under DETECTION_ERROR_KEY; setIssueConnectingTitleText calls
	 * equals on it, so it must be set before updateTheme runs.
	 */
	private DetectionResponse.DetectionError detectionError;
    private ConstraintLayout background;
    private TextView title,subHeading;
    private TextView tvStillIssue;
    /**
     * Extra key the launching code must use when putting the DetectionError into the Intent.
     */
    public static final String DETECTION_ERROR_KEY = "errorType";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to_wifi_instructions);
        Intent intent = getIntent();
        if (intent != null) {
            detectionError = (DetectionResponse.DetectionError) intent.getSerializableExtra(DETECTION_ERROR_KEY);
        }
        backButton = findViewById(R.id.tv_back_icon);
        tryAgainBtn = findViewById(R.id.try_again_btn);
        remote = findViewById(R.id.remote_btn);
        newSetupBtn = findViewById(R.id.new_setup_btn);
        background = findViewById(R.id.background);
        tvStillIssue = findViewById(R.id.tv_still_having_issue);
        title = findViewById(R.id.rr_sub_heading);
        subHeading = findViewById(R.id.subHeading1);
        // Views must be bound above before these calls, since each one dereferences the fields.
        setRemoteButton();
        setListeners();
        updateTheme();
        NtgrLogger.ntgrLog("ConnectWifiInstructionsActivity", "checkDeepLink() call..."+deepLinkStatus.getDeepLinkCurrentScreen());
        ActivityUtils.checkDeepLink(this, deepLinkStatus, navController, routerStatusModel, lantaViaHandler);
        OptimizelyHelper.trackEvent("EVENT_IssuesConnectingScreen");

    }

    /**
     * Overridden as a no-op so resuming this screen shows no detection indicator.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        //intentionally does nothing on this screen
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the disable done in the new-setup click handler once the user returns here.
        newSetupBtn.setEnabled(true);
        TransitionTracker.get().end("Screen_IssuesConnectingScreen");
    }

    private void setRemoteButton() {
        remote.setVisibility(View.VISIBLE);
    }

    private void setListeners() {
        backButton.setOnClickListener(view -> onBackPressed());
        tvStillIssue.setOnClickListener(view -> navController.showConnectionTroubleShootingActivity());
        newSetupBtn.setOnClickListener(view -> {
            newSetupBtn.setEnabled(false);
            TransitionTracker.get().begin("Screen_IssuesConnectingScreen");
            ShowNewSystemSetupDataClass newSystemSetupData = new ShowNewSystemSetupDataClass(navController,localStorageModel,applicationLifecycleHandler,upController,this,extenderWizardController,routerWizardController,cableRouterWizardController,orbiWizardController);
            navController.showNewSystemSetup(newSystemSetupData);
        });
        tryAgainBtn.setOnClickListener(view -> retry());

        remote.setOnClickListener(view -> {
            TransitionTracker.get().begin("Screen_IssuesConnectingScreen");
            navController.showRemoteAutoConnectActivity(false);
        });

    }

    /**
     * Back does not simply finish; it asks navController for the exit confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        navController.showExitAlertDialog(ConnectWifiInstructionsActivity.this);
    }

    /**
     * Resets the cached router state and host address before asking upController to detect again,
     * so the new detection does not reuse stale values. finish then removes this screen, leaving
     * the wizard UI that was refreshed just before.
     */
    private void retry() {
        routerStatusModel.clear( );
        NtgrLogger.ntgrLog("ConnectWifiInstructionsActivity", "retry clearHostAddress");
        routerStatusModel.clearHostAddress( );
        navController.updateWizardUI();
        upController.detectAgain();
        finish();
    }

    private void updateTheme() {

        setIssueConnectingTitleText();
        // Passes the 2.4 GHz band's pending new SSID when routerStatusModel has band status,
        // otherwise null, along with the detection error, so the helper can fill subHeading.
        RouterNotFoundHelper.getDetectionErrorMsg(getAppContext(), this, subHeading, routerStatusModel,routerStatusModel.getBand2GStatus() != null ? routerStatusModel.getBand2GStatus().getPendingNewSsid() : null,detectionError);

        // Orbi builds swap in the Orbi gradient and a white remote button with primary-colored
        // text; other builds keep the layout defaults.
        if(ProductTypeUtils.isOrbi()){
            background.setBackgroundResource(R.drawable.orbi_bg_gradient);
            remote.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            remote.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void setIssueConnectingTitleText() {
        String ssid = NetworkUtils.getCurrentSsid();
        // A PD_WIFI_OFF error or an empty SSID shows the generic wifi_not_found title; otherwise
        // the SSID is formatted into issues_connecting, e.g. "HomeNet" fills that string's
        // placeholder.
        boolean isBlankSsid = detectionError.equals(DetectionResponse.DetectionError.PD_WIFI_OFF) || ssid.isEmpty();
        title.setText(isBlankSsid ? getString(R.string.wifi_not_found) : getString(R.string.issues_connecting, ssid));
    }
}
