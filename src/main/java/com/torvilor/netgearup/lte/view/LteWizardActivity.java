/*
 * Shows the LTE setup wizard's progress through two panels: a detection panel with two rows, each
 * showing a spinner or an image, and a SIM error panel with Try again and, outside settings, a
 * switch to LAN. The controller side drives it through setContent, which supplies texts and
 * images, and setWizardState, which picks the panel, marks the matching step completed in
 * wizardStatusModel and sets whether the controller should call its wizard progress. The activity
 * registers with navController in onCreate and again in onResume, and it unregisters in onDestroy.
 * Button clicks go back to lteWizardController, either restarting the wizard or requesting a
 * WAN1_Only connection type.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

public class LteWizardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * States the controller can set; setWizardState maps each one to panel visibility and step
     * flags, and the two detection FAIL states change no views.
     */
    public enum LteWizardActivityState {
        SET_CONNECTION_TYPE,
        SET_CONNECTION_TYPE_FAIL,
        SIM_DETECTION,
        SIM_DETECTION_FAIL,
        LTE_DETECTION,
        LTE_DETECTION_FAIL,
        LTE_DETECTION_SUCCESS,
        SIM_ERROR,
    }

    @Nullable
    public WizardStep currentWizardStep;
    private ImageView back, topImage, bottomImage;
    private TextView heading, topDescription, bottomDescription, simErrorInfo;
    private RelativeLayout detectionView, simErrorView;
    private ProgressBar topProgressBar, bottomProgressBar;
    /**
     * Texts and images for the current step; while null, the views keep what initView set.
     */
    private WizardStepContent wizardStepContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_lte_wizard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        navController.registerLteWizardActivity(this);
        initView();
    }


    private void initView() {
        back = findViewById(R.id.iv_back);
        heading = findViewById(R.id.tv_heading);
        topProgressBar = findViewById(R.id.pb_top_desc);
        bottomProgressBar = findViewById(R.id.pb_bottom_desc);
        topImage = findViewById(R.id.iv_top_desc);
        bottomImage = findViewById(R.id.iv_bottom_desc);
        topDescription = findViewById(R.id.tv_top_desc);
        bottomDescription = findViewById(R.id.tv_bottom_desc);
        detectionView = findViewById(R.id.rl_detection_view);
        simErrorView = findViewById(R.id.rl_sim_error_view);
        Button tryAgain = findViewById(R.id.btn_try_again);
        Button changeToLan = findViewById(R.id.btn_lan);
        ImageView orbiImage = findViewById(R.id.iv_orbi_image);
        // The hero image comes from routerStatusModel, so it matches the detected router.
        orbiImage.setImageResource(routerStatusModel.getRouterHeroImage());
        simErrorInfo = findViewById(R.id.sim_error_info);
        // Default heading by product, replaced once setContent supplies a title.
        heading.setText(ProductTypeUtils.isOrbi() ? R.string.orbi_network_detected : R.string.router_found);
        back.setOnClickListener(this);
        tryAgain.setOnClickListener(this);
        changeToLan.setOnClickListener(this);

        // Switching to LAN is offered only when the wizard was not opened from settings.
        if (!lteWizardController.isFromSetting) {
            changeToLan.setVisibility(View.VISIBLE);
        } else {
            changeToLan.setVisibility(View.GONE);
        }
    }

    public void setContent(@Nullable WizardStepContent wizardStepContent) {
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }

    public void setCurrentWizardStep(@NonNull WizardStep wizardStep) {
        // A null argument keeps the previous step.
        if (wizardStep != null) {
            currentWizardStep = wizardStep;
        }
    }

    public void updateUI() {
        // Content is applied as a whole when present; null content leaves every text unchanged.
        if (wizardStepContent != null) {
            heading.setText(wizardStepContent.getTitle());
            topDescription.setText(wizardStepContent.getTopLayoutdDescription());
            bottomDescription.setText(wizardStepContent.getBottomLayoutDescription());
            simErrorInfo.setText(wizardStepContent.getDescription());
            // A resource id of 0 means no image, so the current image stays; Android never assigns
            // 0 as a resource id.
            if (wizardStepContent.getTopLayoutImageResource() != 0) {
                topImage.setImageResource(wizardStepContent.getTopLayoutImageResource());
            }
            if (wizardStepContent.getBottomLayoutImageResource() != 0) {
                bottomImage.setImageResource(wizardStepContent.getBottomLayoutImageResource());
            }
        }
    }

    public void setWizardState(@NonNull LteWizardActivityState lteWizardActivityState) {
        switch (lteWizardActivityState) {
            case SET_CONNECTION_TYPE:
                // The progress dialog opened here is closed in onResume through
                // cancelProgressDialog.
                navController.showProgressDialog(this, getString(R.string.please_wait));
                detectionView.setVisibility(View.GONE);
                simErrorView.setVisibility(View.GONE);

                lteWizardController.setNeedToCallWizardProgress(true);
                break;

            // Both panels are hidden and a dialog that cannot be cancelled offers a retry.
            case SET_CONNECTION_TYPE_FAIL:
                detectionView.setVisibility(View.GONE);
                simErrorView.setVisibility(View.GONE);
                lteWizardController.setNeedToCallWizardProgress(true);
                showAlertDialog();
                break;

            case SIM_DETECTION:
                // Both rows spin because nothing is confirmed yet; reaching this state means the
                // connection type was set, so that step is marked completed.
                topProgressBar.setVisibility(View.VISIBLE);
                bottomProgressBar.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.GONE);
                bottomImage.setVisibility(View.GONE);
                detectionView.setVisibility(View.VISIBLE);
                simErrorView.setVisibility(View.GONE);
                wizardStatusModel.stepSetConnectionType.setCompleted(true);
                lteWizardController.setNeedToCallWizardProgress(true);
                break;

            case SIM_DETECTION_FAIL:
                // The failure states leave the panels as they are and only turn the progress call
                // back on.
                lteWizardController.setNeedToCallWizardProgress(true);
                break;

            case LTE_DETECTION:
                // The top row switches to its image as the SIM is found, while the bottom row
                // keeps spinning for LTE.
                topProgressBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.VISIBLE);
                bottomImage.setVisibility(View.GONE);
                detectionView.setVisibility(View.VISIBLE);
                simErrorView.setVisibility(View.GONE);
                wizardStatusModel.stepSimDetected.setCompleted(true);
                lteWizardController.setNeedToCallWizardProgress(true);
                break;

            case LTE_DETECTION_FAIL:
                lteWizardController.setNeedToCallWizardProgress(true);
                break;

            case LTE_DETECTION_SUCCESS:
                // Both rows show their images, with no spinner left.
                topProgressBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                topImage.setVisibility(View.VISIBLE);
                bottomImage.setVisibility(View.VISIBLE);
                detectionView.setVisibility(View.VISIBLE);
                simErrorView.setVisibility(View.GONE);
                wizardStatusModel.stepLteDetected.setCompleted(true);
                lteWizardController.setNeedToCallWizardProgress(true);
                break;

            case SIM_ERROR:
                detectionView.setVisibility(View.GONE);
                simErrorView.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                wizardStatusModel.stepSimError.setCompleted(true);
                // The only state that turns off the controller's progress call; it also hides the
                // back arrow, which leaves Try again or LAN as the ways forward on screen.
                lteWizardController.setNeedToCallWizardProgress(false);
                break;
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_try_again) {
            // Restarts the wizard with false as the third argument; the retry dialog passes true
            // instead.
            lteWizardController.initialize(true, lteWizardController.getBaseWizardController(), false);
        } else if (id == R.id.btn_lan) {
            // Requests the WAN1_Only connection type and blocks with a progress dialog, which
            // onResume closes.
            lteWizardController.hitSetConnectionType("WAN1_Only");
            navController.showProgressDialog(this, getString(R.string.please_wait));
        } else {
            NtgrLogger.ntgrLog("LteWizardActivity", "onClick: default case called, no action available.");
        }
    }

    @Override
    public void onBackPressed() {
        // Back, from the arrow or the system, opens the exit-wizard confirmation.
        navController.showExitWizardAlertDialog(LteWizardActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog opened by SET_CONNECTION_TYPE or the LAN button before
        // registering again.
        navController.cancelProgressDialog();
        navController.registerLteWizardActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterLteWizardActivity(this);
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        /*
          NA for this class
         */
    }

    public void showAlertDialog() {
        // The dialog cannot be cancelled, so the retry button is the only way out of it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LteWizardActivity.this);
        alertDialogBuilder.setMessage(getString(R.string.something_went_wrong))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.try_again_on_enable_indoor_mode),
                        (dialog, i) -> {
                            if (dialog != null) {
                                try {
                                    dialog.dismiss();
                                    // The dialog is dismissed before the wizard restarts with true
                                    // as the third argument.
                                    lteWizardController.initialize(true, lteWizardController.getBaseWizardController(), true);
                                } catch (Exception e) {
                                    NtgrLogger.ntgrLog("LteWizardActivity", "Exception in InternetSelectionActivity try to finish mAlertDialog", e);
                                }
                            }
                        });

        AlertDialog alert = alertDialogBuilder.create();
        // The dialog is not shown while the activity is finishing, so none is attached to a
        // closing window.
        if (!alert.isShowing() && !isFinishing()) {
            alert.show();
        }
    }
}
