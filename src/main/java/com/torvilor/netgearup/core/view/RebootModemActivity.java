/*
 * Walks the user through three modem power-cycle screens, tracking the current screen in a static
 * step value that every instance shares and that onCreate does not reset. onCreate picks the
 * theme, binds the layout and keeps the screen on. updateScreenContents then fills the title,
 * header, body, image and button text for the current step from a RebootModemExp, whose defaults
 * come from string resources and may be replaced by remote feature variables. The primary button
 * moves forward a step, and after step three it hands off to the Orbi, connect-router or router
 * wizard flow and finishes. Back moves one step back or, at step one, leaves the wizard, and the
 * help icon opens a bottom sheet whose options depend on the step and on whether the product is
 * Orbi.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.HelpOptionsCallback;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.HelpOptionsModel;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.databinding.ActivityRebootModemUpdatedBinding;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;

import java.util.ArrayList;
import java.util.List;

public class RebootModemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order of the screens: primaryCTAClicked moves forward one constant and onBackPressed moves
     * back one, with no wraparound at either end.
     */
    public enum RebootModemStep {
        REBOOT_MODEM_STEP_1,
        REBOOT_MODEM_STEP_2,
        REBOOT_MODEM_STEP_3
    }

    /**
     * Static, so its value outlives this activity. Finishing from step three leaves it at
     * REBOOT_MODEM_STEP_3, so a later launch opens at step three unless the step is set again
     * first.
     */
    @NonNull
    public static RebootModemStep rebootModemStep = RebootModemStep.REBOOT_MODEM_STEP_1;

    /**
     * Assigned by setContentView in onCreate; every view access in this class goes through it, so
     * none of these methods may run before that.
     */
    private ActivityRebootModemUpdatedBinding activityRebootModemUpdatedBinding;

    /**
     * Read from the "isFromCOB" intent extra, defaulting to false; when true, back at step one
     * reopens scanning and skips the normal back logic.
     */
    protected boolean isFromCOB = false;

    /**
     * Created in initViews, but always read through getRebootModemExp, which rebuilds it if it is
     * still null.
     */
    private RebootModemExp rebootModemExp;

    /**
     * Set once in onCreate; it picks the help text variants and, together with the mesh slider
     * choice, the Orbi branch for back and finish.
     */
    private boolean isOrbi;

    /**
     * Writes the shared static field only; callers in this class follow it with
     * updateScreenContents so the visible screen matches the new step.
     */
    public static void setRebootModemStep(@NonNull RebootModemStep rebootModemStep) {
        RebootModemActivity.rebootModemStep = rebootModemStep;
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // no implementation
    }

    /**
     * Theme is set before setContentView so the inflated layout picks up the product theme;
     * initViews runs before updateScreenContents so the listeners and experiment exist before the
     * first draw.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ProductTypeUtils.isOrbi()) {
            isOrbi = true;
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            isOrbi = false;
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        activityRebootModemUpdatedBinding = DataBindingUtil.setContentView(this, R.layout.activity_reboot_modem_updated);
        // Keeps the display from sleeping while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isFromCOB = getIntent().getBooleanExtra("isFromCOB", false);
        initViews();
        updateScreenContents();
    }

    /**
     * Puts the icon font on both header buttons so their text renders as glyphs, and registers
     * this activity for three views so onClick can dispatch on view id.
     */
    private void initViews() {
        NtgrLogger.ntgrLog(RebootModemActivity.class.getSimpleName(), "initViews called");
        rebootModemExp = new RebootModemExp("app_rebootmodem");
        // The help_icon string is drawn through the icon typeface set two lines below.
        activityRebootModemUpdatedBinding.headerLayout.crossBtn.setText(R.string.help_icon);
        activityRebootModemUpdatedBinding.headerLayout.backBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        activityRebootModemUpdatedBinding.headerLayout.crossBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        activityRebootModemUpdatedBinding.headerLayout.crossBtn.setOnClickListener(this);
        activityRebootModemUpdatedBinding.headerLayout.backBtn.setOnClickListener(this);
        activityRebootModemUpdatedBinding.btnPrimary.setOnClickListener(this);
        setUpUI();
        // Records with connectivityController the SSID the phone is on now, before the reboot
        // steps run.
        connectivityController.setSsidBeforeRebootInstr(NetworkUtils.getCurrentSsid());
    }

    /**
     * Header background is colorPrimary for Orbi and netgear_black otherwise.
     */
    private void setUpUI() {
        RelativeLayout rootHeaderLayout = activityRebootModemUpdatedBinding.headerLayout.rootHeaderLayout;
        if (ProductTypeUtils.isOrbi()) {
            rootHeaderLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));  // color change for Orbi
        } else {
            rootHeaderLayout.setBackgroundColor(getResources().getColor(R.color.netgear_black)); // Default Color for other products
        }
     }

    /**
     * Each case sends a "started" screen event and sets the title, help visibility, header, body,
     * image and button text. Because this runs on every step change, going back from step 3 sends
     * Screen_PowerCycle3 cta_back and then Screen_PowerCycle2 started. The help icon is made
     * INVISIBLE rather than GONE, so the header keeps its space.
     */
    private void updateScreenContents() {
        NtgrLogger.ntgrLog(RebootModemActivity.class.getSimpleName(), "updateScreenContents : RebootModemModel = " + getRebootModemExp().toString() + " rebootModemStep = " + rebootModemStep);
        switch (rebootModemStep) {

            case REBOOT_MODEM_STEP_1:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "started");
                activityRebootModemUpdatedBinding.headerLayout.title.setText(getRebootModemExp().headerBarTitleStep1);
                activityRebootModemUpdatedBinding.headerLayout.crossBtn.setVisibility(getRebootModemExp().showHelpStep1 ? View.VISIBLE : View.INVISIBLE);
                activityRebootModemUpdatedBinding.body.tvHeader.setText(getRebootModemExp().headerStep1);
                activityRebootModemUpdatedBinding.body.tvBody.setText(getRebootModemExp().bodyTextStep1);
                activityRebootModemUpdatedBinding.body.imagePermission.setImageResource(R.drawable.reboot_step1);
                activityRebootModemUpdatedBinding.btnPrimary.setText(getRebootModemExp().primaryCTAStep1);
                break;

            case REBOOT_MODEM_STEP_2:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle2", "started");
                activityRebootModemUpdatedBinding.headerLayout.title.setText(getRebootModemExp().headerBarTitleStep2);
                activityRebootModemUpdatedBinding.headerLayout.crossBtn.setVisibility(getRebootModemExp().showHelpStep2 ? View.VISIBLE : View.INVISIBLE);
                activityRebootModemUpdatedBinding.body.tvHeader.setText(getRebootModemExp().headerStep2);
                activityRebootModemUpdatedBinding.body.tvBody.setText(getRebootModemExp().bodyTextStep2);
                activityRebootModemUpdatedBinding.body.imagePermission.setImageResource(R.drawable.reboot_step2);
                activityRebootModemUpdatedBinding.btnPrimary.setText(getRebootModemExp().primaryCTAStep2);
                break;

            case REBOOT_MODEM_STEP_3:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle3", "started");
                activityRebootModemUpdatedBinding.headerLayout.title.setText(getRebootModemExp().headerBarTitleStep3);
                activityRebootModemUpdatedBinding.headerLayout.crossBtn.setVisibility(getRebootModemExp().showHelpStep3 ? View.VISIBLE : View.INVISIBLE);
                activityRebootModemUpdatedBinding.body.tvHeader.setText(getRebootModemExp().headerStep3);
                activityRebootModemUpdatedBinding.body.tvBody.setText(getRebootModemExp().bodyTextStep3);
                activityRebootModemUpdatedBinding.body.imagePermission.setImageResource(R.drawable.reboot_step3);
                activityRebootModemUpdatedBinding.btnPrimary.setText(getRebootModemExp().primaryCTAStep3);
                break;
        }
    }

    /**
     * Builds the experiment on first use, so updateScreenContents and its log line work even if
     * initViews has not set the field yet.
     */
    private RebootModemExp getRebootModemExp(){
        if(rebootModemExp == null) {
            rebootModemExp = new RebootModemExp("app_rebootmodem");
        }
        return rebootModemExp;
    }

    /**
     * Dispatches on view id for the three views registered in initViews; any other id is only
     * logged.
     */
    @Override
    public void onClick(@NonNull View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_btn) { // back button clicked.
            onBackPressed();
        } else if (viewId == R.id.cross_btn) { // help icon clicked.
            helpCTAClicked();
        } else if (viewId == R.id.btn_primary) { // Primary CTA clicked.
            primaryCTAClicked();
        } else {
            NtgrLogger.ntgrLog(RebootModemActivity.class.getSimpleName(), "onClick: default case called, no action available.");
        }
    }

    /**
     * Steps 2 and 3 move back one step and redraw in place, so only step 1 can leave this
     * activity. System back and the header back button both arrive here.
     */
    @Override
    public void onBackPressed() {
        switch (rebootModemStep) {

            case REBOOT_MODEM_STEP_1:
                // COB flow
                if(isFromCOB){
                    // Returns before the analytics event and before super.onBackPressed, so this
                    // path opens scanning without finishing this screen here.
                    navController.openScaningActivity(false, "Orbi", true);
                    return;
                }
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_back");
                // For Orbi or a mesh slider choice, leaving depends on whether the device is a
                // cable model.
                if(isOrbi || SliderHelper.getSliderHelperProductSelected().equals(SliderHelper.SliderHelperProductSelected.MESH)) {
                    RouterStatusModel tempRouterStatusModel = routerStatusModel;
                    // Prefers the scanned model name when the scan succeeded and the name is
                    // non-empty; for example, a successful scan with an empty scannedModelName
                    // falls back to model.
                    String modelToCheck = (tempRouterStatusModel.scanSuccesful && !tempRouterStatusModel.scannedModelName.isEmpty()) ?
                            tempRouterStatusModel.scannedModelName : tempRouterStatusModel.model;
                    // A model name containing "CB", or a CABLE_ORBI selection, takes the else
                    // branch and shows the exit-wizard dialog instead of leaving.
                    if (!modelToCheck.contains("CB") && !routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI)) {
                        // code for scan case for orbi
                        if (routerStatusModel.scanSuccesful) {
                            // If the controller is still handling scan results, it clears that
                            // flag and reopens scanning before super.onBackPressed finishes this
                            // screen.
                            if(orbiWizardController.isHandlingScanningResults()) {
                                orbiWizardController.setHandlingScanningResults(false);
                                navController.openScaningActivity(false, "Orbi");
                            }
                        }
                        super.onBackPressed();
                    } else {
                        //for cable orbi
                        navController.showExitWizardAlertDialog(RebootModemActivity.this);
                    }
                }else {
                    // Plain back behaviour for products that are neither Orbi nor mesh.
                    super.onBackPressed();
                }
                break;

            case REBOOT_MODEM_STEP_2:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle2", "cta_back");
                RebootModemActivity.setRebootModemStep(RebootModemStep.REBOOT_MODEM_STEP_1);
                updateScreenContents();
                break;

            case REBOOT_MODEM_STEP_3:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle3", "cta_back");
                RebootModemActivity.setRebootModemStep(RebootModemStep.REBOOT_MODEM_STEP_2);
                updateScreenContents();
                break;
        }
    }

    /**
     * Steps 1 and 2 advance and redraw. Step 3 sends its events, hands off to the next flow and
     * finishes, leaving the static step at STEP_3.
     */
    private void primaryCTAClicked() {
        switch (rebootModemStep) {

            case REBOOT_MODEM_STEP_1:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_next");
                RebootModemActivity.setRebootModemStep(RebootModemStep.REBOOT_MODEM_STEP_2);
                updateScreenContents();
                break;

            case REBOOT_MODEM_STEP_2:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle2", "cta_next");
                RebootModemActivity.setRebootModemStep(RebootModemStep.REBOOT_MODEM_STEP_3);
                updateScreenContents();
                break;

            case REBOOT_MODEM_STEP_3:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle3", "cta_next");
                OptimizelyHelper.trackEvent("CTA_RebootModemStep3_Next");
                // Orbi or mesh goes to the Orbi wizard's connect instruction; otherwise the
                // connect-router feature flag chooses between showConnectRouter and
                // rebootModemContinue.
                if(isOrbi || SliderHelper.getSliderHelperProductSelected().equals(SliderHelper.SliderHelperProductSelected.MESH)) {
                    orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.CONNECT_ORBI_INSTRUCTION);
                } else {
                    if(OptimizelyHelper.isConnectRouterFeatureEnabled()) {
                        navController.showConnectRouter();
                    } else {
                        routerWizardController.rebootModemContinue();
                    }
                }
                // Runs after every one of the three hand-offs, so this screen closes whichever
                // flow follows.
                finish();
                break;
            }
    }

    /**
     * Logs a per-step help event, then opens the sheet titled with the resource header bar title
     * rather than the possibly remote one. Both callbacks dismiss the sheet; report-an-issue also
     * sends an Instabug report.
     */
    private void helpCTAClicked(){
        switch (rebootModemStep){

            case REBOOT_MODEM_STEP_1:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle", "cta_help");
                break;

            case REBOOT_MODEM_STEP_2:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle2", "cta_help");
                break;

            case REBOOT_MODEM_STEP_3:
                NtgrEventManager.sendOnBoardingScreenEvent("Screen_PowerCycle3", "cta_help");
                break;
        }

        showBottomSheetHelpOptions(getString(R.string.reboot_modem_headerbar_title), getHelpOptionsList(), true, new HelpOptionsCallback() {
            @Override
            public void onHelpOptionCTAClicked(int position) {
                // The chosen position is only logged; no option triggers further action.
                NtgrLogger.ntgrLog(RebootModemActivity.class.getSimpleName(), "onHelpOptionCTAClicked : position = " + position);
                cancelHelpOptionsDialog();
            }

            @Override
            public void onHelpOptionReportAnIssueCTAClicked() {
                NtgrLogger.ntgrLog(RebootModemActivity.class.getSimpleName(), "onHelpOptionReportAnIssueCTAClicked");
                cancelHelpOptionsDialog();
                sendInstaBugReport();
            }
        });
    }

    /**
     * Steps 1 and 2 share four options and step 3 has two; Orbi swaps in the Orbi body text for
     * one option. The extra model appended after the switch makes the lists 5 and 3 entries long.
     */
    private List<HelpOptionsModel> getHelpOptionsList(){
        List<HelpOptionsModel> helpOptionsModelList = new ArrayList<>();
        switch (rebootModemStep){

            case REBOOT_MODEM_STEP_1:
            case REBOOT_MODEM_STEP_2:
                helpOptionsModelList.add(new HelpOptionsModel(getString(R.string.reboot_modem_step1_2_help_option1), getString(R.string.reboot_modem_step1_2_help_body1), false, ""));
                helpOptionsModelList.add(new HelpOptionsModel(getString(R.string.reboot_modem_step1_2_help_option2), getString(isOrbi ? R.string.reboot_modem_step1_2_help_body2_orbi : R.string.reboot_modem_step1_2_help_body2_nh), false, ""));
                helpOptionsModelList.add(new HelpOptionsModel(getString(R.string.reboot_modem_step1_2_help_option3), getString(R.string.reboot_modem_step1_2_help_body3), false, ""));
                helpOptionsModelList.add(new HelpOptionsModel(getString(R.string.reboot_modem_step1_2_help_option4), getString(R.string.reboot_modem_step1_2_help_body4), false, ""));
                break;

            case REBOOT_MODEM_STEP_3:
                helpOptionsModelList.add(new HelpOptionsModel(getString(R.string.reboot_modem_step3_help_option1), getString(isOrbi ? R.string.reboot_modem_step3_help_body1_orbi : R.string.reboot_modem_step3_help_body1_nh), false, ""));
                helpOptionsModelList.add(new HelpOptionsModel(getString(R.string.reboot_modem_step3_help_option2), getString(R.string.reboot_modem_step3_help_body2), false, ""));
                break;
        }
        // The no-argument model is added for every step, after the switch.
        helpOptionsModelList.add(new HelpOptionsModel());
        return helpOptionsModelList;
    }

    /**
     * Inner class because its field initializers call the activity's getString, so it can only be
     * built once the activity has resources, as in onCreate or later. By default help is hidden,
     * every step shares one header bar title and every button reads continue_label.
     */
    private class RebootModemExp extends OptimizelyExp {

        protected boolean showHelpStep1 = false;
        protected boolean showHelpStep2 = false;
        protected boolean showHelpStep3 = false;
        protected String headerBarTitleStep1 = getString(R.string.reboot_modem_headerbar_title);
        protected String headerBarTitleStep2 = getString(R.string.reboot_modem_headerbar_title);
        protected String headerBarTitleStep3 = getString(R.string.reboot_modem_headerbar_title);
        protected String headerStep1 = getString(R.string.reboot_modem_step1_header);
        protected String headerStep2 = getString(R.string.reboot_modem_step2_header);
        protected String headerStep3 = getString(R.string.reboot_modem_step3_header);
        protected String bodyTextStep1 = getString(R.string.reboot_modem_step1_body_text);
        protected String bodyTextStep2 = getString(R.string.reboot_modem_step2_body_text);
        protected String bodyTextStep3 = getString(R.string.reboot_modem_step3_body_text);
        protected String primaryCTAStep1 = getString(R.string.continue_label);
        protected String primaryCTAStep2 = getString(R.string.continue_label);
        protected String primaryCTAStep3 = getString(R.string.continue_label);

        /**
         * Java assigns the field defaults after super(name) returns and before this body, so each
         * updateValue call receives the resource default as its second argument. When the
         * reboot-modem feature is disabled, every field keeps its resource default.
         */
        public RebootModemExp(String name) {
            super(name);
            if (OptimizelyHelper.isRebootModemFeatureEnabled()) {
                headerBarTitleStep1 = updateValue(getFeatureVariableString("Step_1_Headerbartitle"), headerBarTitleStep1);
                headerBarTitleStep2 = updateValue(getFeatureVariableString("Step_2_Headerbartitle"), headerBarTitleStep2);
                headerBarTitleStep3 = updateValue(getFeatureVariableString("Step_3_Headerbartitle"), headerBarTitleStep3);
                headerStep1 = updateValue(getFeatureVariableString("Step_1_Header"), headerStep1);
                headerStep2 = updateValue(getFeatureVariableString("Step_2_Header"), headerStep2);
                headerStep3 = updateValue(getFeatureVariableString("Step_3_Header"), headerStep3);
                bodyTextStep1 = updateValue(getFeatureVariableString("Step_1_Bodytext"), bodyTextStep1);
                bodyTextStep2 = updateValue(getFeatureVariableString("Step_2_Bodytext"), bodyTextStep2);
                bodyTextStep3 = updateValue(getFeatureVariableString("Step_3_Bodytext"), bodyTextStep3);
                primaryCTAStep1 = updateValue(getFeatureVariableString("Step_1_PrimaryCTA"), primaryCTAStep1);
                primaryCTAStep2 = updateValue(getFeatureVariableString("Step_2_PrimaryCTA"), primaryCTAStep2);
                primaryCTAStep3 = updateValue(getFeatureVariableString("Step_3_PrimaryCTA"), primaryCTAStep3);
                // The show-help flags take the remote boolean directly, without the default being
                // passed through updateValue.
                showHelpStep1 = getFeatureVariableBoolean("Step_1_ShowHelp");
                showHelpStep2 = getFeatureVariableBoolean("Step_2_ShowHelp");
                showHelpStep3 = getFeatureVariableBoolean("Step_3_ShowHelp");
            }
        }
    }
}
