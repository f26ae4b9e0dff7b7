/*
 * Asks the user to confirm or skip a firmware update for a device or, when the LTE extra is set,
 * its LTE modem. onCreate reads the intent extras and fills the current and new version labels
 * from routerStatusModel. It also picks a hero image or an animation, and chooses the title and
 * description by whether the update is mandatory. The primary button passes acceptance, and the
 * secondary button passes refusal, to a wizard controller or to a dashboard handler, then closes.
 * Back follows the refusal path only when the update is optional. onResume registers the active
 * wizard controller with the lifecycle handler and ends the transition timing that the button
 * handlers begin.
 */
package com.torvilor.netgearup.core.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.nhora.core.TransitionTracker;

public class FirmwareConfirmActivity extends BaseActivity {

    /**
     * True when opened from the dashboard. It decides whether answers go to a wizard controller or
     * to the dashboard update handlers, and whether the screen is kept on.
     */
    boolean fromDashboard = false;
    /**
     * Replaced in onCreate by the intent extra; any value other than the extender or cable names
     * is treated as the router wizard.
     */
    private String currentWizardController = "RouterWizardController";
    /**
     * Selects the LTE version fields, the LTE title and wait time, and the LTE update handler.
     */
    private boolean isLteFw = false;

    public static final String LTE_FW_UPDATE = "lteFwUpdate";

    TextView currentFWversion, newFWversion, title,desc;
    ImageView heroImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_firmware_confirm);

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateFW", "started");
        // getExtras is dereferenced directly, so the intent must carry extras; missing boolean
        // keys read as false.
        fromDashboard = getIntent().getExtras().getBoolean("FromDashboard");
        isLteFw = getIntent().getExtras().getBoolean(LTE_FW_UPDATE);

        // The screen stays on only in the wizard flow.
        if (!fromDashboard)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        currentWizardController = getIntent().getExtras().getString("currentWizardController");

        Button fw_primaryBtn = findViewById(R.id.firmware_primary_button);
        Button fw_secondaryBtn = findViewById(R.id.firmware_secondary_button);

        currentFWversion = findViewById(R.id.current_fw_version);
        newFWversion = findViewById(R.id.new_fw_version);

        RelativeLayout rootLayout = findViewById(R.id.firmware_confirm);

        title = findViewById(R.id.firmware_status_head);
        desc = findViewById(R.id.firmware_status_description);
        WebView orbiAnimationView = findViewById(R.id.orbi_animation_view);

        if (!isLteFw) {
            // Each label falls back to empty text when there is no status model or no upgrade
            // information.
            if(routerStatusModel != null && routerStatusModel.upgradeInformation != null)
                currentFWversion.setText(RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getCurrentVersion()));
            else
                currentFWversion.setText("");

            if(routerStatusModel != null && routerStatusModel.upgradeInformation != null)
                newFWversion.setText(RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewVersion()));
            else
                newFWversion.setText("");
        }
        else {
            if(routerStatusModel != null && routerStatusModel.upgradeInformation != null)
                currentFWversion.setText(RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getCurrentLteVersion()));
            else
                currentFWversion.setText("");

            if(routerStatusModel != null && routerStatusModel.upgradeInformation != null)
                newFWversion.setText(RouterVersionHelper.removeFWRegion(routerStatusModel.upgradeInformation.getNewLteVersion()));
            else
                newFWversion.setText("");
        }

        // Hero image
        heroImage = findViewById(R.id.hero_image);

        // Only an exact "Orbi" device class can switch to the web-view animation, which then
        // replaces the static image.
        if (routerStatusModel != null && routerStatusModel.deviceClass != null) {
            if (routerStatusModel.deviceClass.equals("Orbi")) {
                heroImage.setImageResource(routerStatusModel.getRouterHeroImage());
                if (routerStatusModel.isOrbiAnimationAvailable()) {
                    orbiAnimationView.setVisibility(View.VISIBLE);
                    heroImage.setVisibility(View.GONE);
                    navController.initWebViewProperties(orbiAnimationView, navController.orbiDashboarConnectedHtmlPath + routerStatusModel.getOrbiAnimationFile());
                    orbiAnimationView.setEnabled(true);
                    orbiAnimationView.setFocusable(true);
                    orbiAnimationView.setFocusableInTouchMode(true);
                }

            } else {
                heroImage.setImageResource(routerStatusModel.getRouterHeroImage());
            }
        }
        
        ImageButton wizard_help_ib = findViewById(R.id.router_wizard_help);

        if(ProductTypeUtils.isOrbi())
        {
            rootLayout.setBackgroundResource(R.drawable.orbi_bg_gradient);
            fw_primaryBtn.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            fw_primaryBtn.setTextColor(
                getResources().getColor(R.color.orbi_primary_text_color));
        }

        fw_primaryBtn.setOnClickListener((view) -> {

            handlePrimaryBtnClick();

        });

        fw_secondaryBtn.setOnClickListener((view) -> {
            handleSecondaryBtnClick();

        });

        // A mandatory update in the wizard flow hides the skip button and shows the
        // required-update title. The dashboard always gets the wait-time text instead, even when
        // the update is mandatory.
        if (ProductTypeUtils.isMandatoryFWEnabled(this.routerStatusModel) && !fromDashboard) {
            fw_secondaryBtn.setVisibility(View.GONE);
            title.setText(getString(R.string.update_firmware_required));
            if (ProductTypeUtils.isOrbi())
                desc.setText(R.string.would_you_like_to_install_update_router1);
            else
                desc.setText(R.string.would_you_like_to_install_update_router1_router);
        } else {

            if (isLteFw) {
                // The wait shown comes from UtilityMethods.getRoundedOffMinutes, given the
                // configured LTE reboot delay and the device's default reboot delay.
                int wait_time_in_minutes = UtilityMethods.getRoundedOffMinutes(getConfigModel().getLteFwUpdateRebootDelay(), routerStatusModel.getDefaultRouterRebootDelayMinutes());
                desc.setText(getString(R.string.lte_firmware_update_will_take_time, wait_time_in_minutes));
            } else {
                int wait_time_in_minutes = UtilityMethods.getRoundedOffMinutes(routerStatusModel.getFwUpdateRecovery(),routerStatusModel.getDefaultRouterRebootDelayMinutes());
                desc.setText(getString(R.string.firmware_update_will_take_time, wait_time_in_minutes));
            }
        }

        // Applied last, so the LTE title replaces any title set above, including the mandatory
        // one.
        if(isLteFw) {
            title.setText(getString(R.string.update_lte_firmware));
        }

        wizard_help_ib.setOnClickListener((view)->{
            showHelpDialog();
        });
    }

    /**
     * Logs the update events, then forwards acceptance. LTE updates always go to the LTE handler.
     * Otherwise the dashboard path goes to the firmware handler, and the wizard path goes to the
     * extender, cable or router controller by name.
     */
    private void handlePrimaryBtnClick(){
        TransitionTracker.get().begin("Screen_UpdateFW");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_UpdateFW", "cta_update");
        NtgrEventManager.fwUpdatePromptEvent("update", routerStatusModel.getSerialNumber());

        if (!isLteFw) {
            if (!fromDashboard) {
                if (currentWizardController.equalsIgnoreCase("ExtenderWizardController"))
                    extenderWizardController.userAcceptFirmwareUpate();
                else if (currentWizardController.equals("CableRouterWizardController"))
                    cableRouterWizardController.updateFirmware();
                else
                    routerWizardController.userAcceptFirmwareUpate();
            } else
                firmwareUpdateHandler.userAcceptFirmwareUpdate();
        } else
            lteFirmwareUpdateHandler.userAcceptLteFirmwareUpdate();

        // The screen closes after forwarding, whichever receiver handled the answer.
        finish();
    }

    /**
     * The skip prompt event is sent only in the wizard path; the dashboard path just informs the
     * firmware handler.
     */
    private void handleSecondaryBtnClick(){
        TransitionTracker.get().begin("Screen_UpdateFW");
        if (!fromDashboard) {
            NtgrEventManager.fwUpdatePromptEvent("skip", routerStatusModel.getSerialNumber());
            if (currentWizardController.equalsIgnoreCase("ExtenderWizardController"))
                extenderWizardController.userDeclineFirmwareUpate();
            else if (currentWizardController.equals("CableRouterWizardController"))
                cableRouterWizardController.userDeclineFirmwareUpate();
            else
                routerWizardController.userDeclineFirmwareUpate();
        } else
            firmwareUpdateHandler.userDeclineFirmwareUpdate();

        finish();
    }

    private void showHelpDialog() {
        NtgrEventManager.sendHelpCTAEvent("Screen_UpdateFW");
        // A full-screen dialog theme with no title bar.
        final Dialog helpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        helpDialog.setContentView(R.layout.dialog_wizard_help);

        OrbiBlurView orbiBlurView = helpDialog.findViewById(R.id.orbi_blur_view);
        orbiBlurView.setVisibility(View.GONE);


        Drawable background = new ColorDrawable(Color.BLACK);
        // An alpha of 220 out of 255 makes the black backdrop about 86 percent opaque.
        background.setAlpha(220);

        TextView ok_btn = helpDialog.findViewById(R.id.textView_close);
        ok_btn.setOnClickListener((view)->{
            helpDialog.dismiss();
        });

        helpDialog.show();
        // The background is set after show and only when the dialog has a window.
        if (helpDialog.getWindow() != null)
            helpDialog.getWindow().setBackgroundDrawable(background);
        setHelpText(helpDialog);

    }

    /**
     * Replaces the dialog's headline and body text and shows the help link view.
     */
    private void setHelpText(Dialog dialog) {
        TextView headline1 = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView text1 = dialog.findViewById(R.id.orbi_wizard_help_text1);
        View helpLink = dialog.findViewById(R.id.help_link);

        headline1.setText(getString(R.string.still_having_trouble));
        text1.setText(getString(R.string.here_are_some_resources));
        helpLink.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {

        // In the wizard flow, back on an optional update acts like the skip button. From the
        // dashboard it only closes the screen. On a mandatory wizard update it is ignored apart
        // from a log line, so the user has to accept.
        if (!fromDashboard && !ProductTypeUtils.isMandatoryFWEnabled(routerStatusModel)) {
            NtgrEventManager.fwUpdatePromptEvent("skip", routerStatusModel.getSerialNumber());
            if (currentWizardController.equalsIgnoreCase("ExtenderWizardController"))
                extenderWizardController.userDeclineFirmwareUpate();
            else if (currentWizardController.equalsIgnoreCase("CableRouterWizardController"))
                cableRouterWizardController.userDeclineFirmwareUpate();
            else
                routerWizardController.userDeclineFirmwareUpate();
            finish();
        } else if (fromDashboard)
            finish();
        else
            NtgrLogger.ntgrLog("No action required");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the wizard flow registers a controller, chosen by the same name rules as the
        // buttons.
        if (!fromDashboard) {
            if (currentWizardController.equalsIgnoreCase("ExtenderWizardController"))
                applicationLifecycleHandler.registerWizardController(extenderWizardController);
            else if (currentWizardController.equalsIgnoreCase("CableRouterWizardController"))
                applicationLifecycleHandler.registerWizardController(cableRouterWizardController);
            else
                applicationLifecycleHandler.registerWizardController(routerWizardController);
        }
        // Ends the timing for the transition that the button handlers begin under the same screen
        // name.
        TransitionTracker.get().end("Screen_UpdateFW");

    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }
}
