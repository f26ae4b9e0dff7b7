/*
 * Shown when the LTE connection fails. It offers to retry, to edit APN settings, or, through a
 * help dialog, to request the WAN1_Only connection type. Retry calls the controller's initialize
 * method. Editing APN marks the detection and SIM, PIN and PUK error steps complete and the APN
 * step incomplete, then asks lteWizardController to check progress against that state. The
 * activity registers with navController on resume and unregisters on destroy, and back opens the
 * exit-wizard dialog instead of leaving.
 */
package com.torvilor.netgearup.lte.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;

public class LteFailToConnectActivity extends BaseActivity {
    Button retryButton, editApnSettingButton;
    ImageView info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply Orbi theme on Orbi, Nighthawk theme otherwise
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_fail_to_connect);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initView();
    }

    private void initView() {
        info = findViewById(R.id.iv_info);
        editApnSettingButton = findViewById(R.id.btn_apn_setting);
        retryButton = findViewById(R.id.btn_retry);


        // The info icon, and with it the help dialog, is shown only when isFromSetting is false;
        // InternetSelectionActivity sets it to true before rerunning setup.
        if (!lteWizardController.isFromSetting) {
            info.setVisibility(View.VISIBLE);
        } else {
            info.setVisibility(View.GONE);
        }

        retryButton.setOnClickListener(view -> {
            lteWizardController.callInitializeMethod();
        });

        editApnSettingButton.setOnClickListener(view -> {
            // Among the steps set here, only the APN step is left incomplete when
            // checkLteWizardProgress reads the status model.
            wizardStatusModel.stepLteDetected.setCompleted(true);
            wizardStatusModel.stepSimError.setCompleted(true);
            wizardStatusModel.stepPinError.setCompleted(true);
            wizardStatusModel.stepPukError.setCompleted(true);
            wizardStatusModel.stepApnSetting.setCompleted(false);

            lteWizardController.checkLteWizardProgress();
        });

        info.setOnClickListener(view -> {
            showWizardHelpDialog();
        });

    }

    /**
     * Builds a full-screen help dialog that hides the first help block and shows the third with
     * connection-failure text, choosing Orbi or Nighthawk wording from the router's device class.
     * Its action button is relabelled for LAN setup; tapping it requests WAN1_Only through the
     * controller and shows a progress dialog. Orbi products show the Orbi blur view, and others
     * show the router blur view and use a different button text colour.
     */
    public void showWizardHelpDialog() {
        final Dialog wizardHelpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        wizardHelpDialog.setContentView(R.layout.dialog_wizard_help);

        // Semi-transparent backdrop: an alpha of 200 out of 255, applied to the dialog window
        // after it is shown.
        final Drawable dialogColor = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue));
        dialogColor.setAlpha(200);

        TextView closeButton = wizardHelpDialog.findViewById(R.id.textView_close);
        wizardHelpDialog.findViewById(R.id.orbi_wizard_help_block1).setVisibility(View.GONE);
        LinearLayout wizard_help_block3 = wizardHelpDialog.findViewById(R.id.orbi_wizard_help_block3);
        wizard_help_block3.setVisibility(View.VISIBLE);

        ((TextView) wizardHelpDialog.findViewById(R.id.orbi_wizard_help_headline3)).setText(R.string.connection_fail_header);
        ((TextView) wizardHelpDialog.findViewById(R.id.orbi_wizard_help_text3)).setText(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel) ? R.string.connection_fail_help_info : R.string.connection_fail_help_info_nh);

        TextView tryAgainButton = wizardHelpDialog.findViewById(R.id.try_again_btn);
        tryAgainButton.setBackgroundResource(R.drawable.white_button_bg_round_rect);
        tryAgainButton.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
        tryAgainButton.setText(R.string.lan_setup);
        tryAgainButton.setVisibility(View.VISIBLE);


        RouterBlurView routerBlurView = wizardHelpDialog.findViewById(R.id.router_blur_view);
        OrbiBlurView orbiBlurView = wizardHelpDialog.findViewById(R.id.orbi_blur_view);
        if (ProductTypeUtils.isOrbi()) {
            routerBlurView.setVisibility(View.GONE);
            orbiBlurView.setVisibility(View.VISIBLE);
        } else {
            orbiBlurView.setVisibility(View.GONE);
            routerBlurView.setVisibility(View.VISIBLE);
            tryAgainButton.setTextColor(getResources().getColor(R.color.insight));
        }

        closeButton.setOnClickListener(v -> {
            wizardHelpDialog.dismiss();
        });

        tryAgainButton.setOnClickListener(v -> {
            lteWizardController.hitSetConnectionType("WAN1_Only");
            navController.showProgressDialog(LteFailToConnectActivity.this, getString(R.string.please_wait));

        });

        wizardHelpDialog.show();

        // The window background is set only after show, and getWindow can return null, so it is
        // checked first.
        if (wizardHelpDialog.getWindow() != null) {
            wizardHelpDialog.getWindow().setBackgroundDrawable(dialogColor);
        }
        wizardHelpDialog.setOnCancelListener(dialog -> wizardHelpDialog.dismiss());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterLteFailToConnectActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cancels any progress dialog when this screen comes to the front, such as the one the
        // help dialog's button shows.
        navController.cancelProgressDialog();
        navController.registerLteFailToConnectActivity(this);
        // Marks the fail-to-connect step incomplete on each resume and sets the
        // need-to-call-wizard-progress flag to false.
        wizardStatusModel.stepFailToConnect.setCompleted(false);
        lteWizardController.setNeedToCallWizardProgress(false);
    }


    @Override
    public void onBackPressed() {
        navController.showExitWizardAlertDialog(this);
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }
}
