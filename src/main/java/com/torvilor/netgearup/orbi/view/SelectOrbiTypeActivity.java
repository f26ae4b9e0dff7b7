/*
 * Lets the user pick how many satellites to set up, from 1 to 8 with plus and minus controls or
 * none through a separate button, and routes that choice onward. The is_onboarding_process extra
 * decides the path. During onboarding the count is written to routerStatusModel and showWizard
 * starts the cable, LTE or regular wizard controller. Otherwise the count goes to navController to
 * open the add-satellite flow. Texts, colours and background follow ProductTypeUtils.isOrbi(), and
 * the activity registers with navController between onResume and onPause while reporting events
 * and transition spans under "Screen_SatSelection".
 */
package com.torvilor.netgearup.orbi.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.OnboardingImages;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.nhora.core.TransitionTracker;

public class SelectOrbiTypeActivity extends BaseActivity {

    private ImageView ivSatellite;
    private ImageView ivMinus;
    private ImageView ivPlus;
    private TextView tvSatellite;
    private Button btnContinue;
    private Button btnNoSatellites;
    private TextView backIcon;
    /**
     * Current count shown on screen; the plus and minus handlers keep it within 1 to 8, and the
     * no-satellites button writes 0 to the model without changing this field.
     */
    private int mNoOfSatellites = 1;
    private Dialog dialog;
    private TextView orbiWizardHelpButton;
    private TextView tvHint, tvSatelliteSelHead;
    private boolean isOnBoardingProcesss = false; //When true process is from spalsh (or) onboarding flow else its from hamburger menu
    NetgearUpApp netgearUpApp;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_orbi_type);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SatSelection","started");



        // Defaults to true when the extra is absent, so an intent without it runs the onboarding
        // flow.
        isOnBoardingProcesss = this.getIntent().getBooleanExtra("is_onboarding_process",true);
        orbiWizardHelpButton = findViewById(R.id.orbi_wizard_help);
        backIcon = findViewById(R.id.orbi_wizard_back);
        netgearUpApp = (NetgearUpApp) getApplicationContext();
        ivSatellite = findViewById(R.id.iv_satellite);
        ivMinus = findViewById(R.id.iv_minus);
        ivPlus = findViewById(R.id.iv_plus);
        tvSatellite = findViewById(R.id.tv_satellite);
        btnContinue = findViewById(R.id.btn_continue);
        btnNoSatellites= findViewById(R.id.btn_no_satellites);
        tvHint = findViewById(R.id.textView7);
        tvSatelliteSelHead = findViewById(R.id.textView5);
        // initMain wires the listeners before controlHamburgerFlow and setTheme adjust visibility
        // and text; setTheme runs last so its satellite image reflects any count it resets.
        initMain();
        controlHamburgerFlow();
        setTheme();

    }

    private void setTheme() {

        // Only the non-Orbi branch hides the help button; the Orbi branch leaves visibility alone,
        // so any hiding done by controlHamburgerFlow still holds either way.
        if (ProductTypeUtils.isOrbi()) {
            findViewById(R.id.root_layout).setBackgroundResource(R.drawable.orbi_bg_gradient);
            tvSatelliteSelHead.setText(getString(R.string.orbi_selection_text));
            tvHint.setText(getString(R.string.orbi_selection_hint_text));
            // For LTE product types the count is forced back to 1 and shown as such, matching the
            // field's starting value.
            if (ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)){
                tvSatellite.setText(String.valueOf(1));
                mNoOfSatellites = 1;
            }
            btnContinue.setBackgroundResource(R.drawable.white_button_bg_round_rect);
            btnContinue.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
        } else {
            findViewById(R.id.root_layout).setBackgroundResource(R.drawable.router_wizard_bg);
            tvSatelliteSelHead.setText(getString(R.string.mesh_selection_text));
            tvHint.setText(getString(R.string.mesh_selection_hint_text));
            btnContinue.setBackgroundResource(R.drawable.purple_button_bg);
            btnContinue.setTextColor(getResources().getColor(R.color.white));
            orbiWizardHelpButton.setVisibility(View.INVISIBLE);
        }
        ivSatellite.setImageResource(OnboardingImages.getSatelliteImage(mNoOfSatellites));
    }

    private void controlHamburgerFlow(){
        if (!isOnBoardingProcesss) {
            btnNoSatellites.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            orbiWizardHelpButton.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void showDetectionIndicatorForResume() {
        //dont do anything
    }

    private void initMain() {
        orbiWizardHelpButton.setOnClickListener((view) -> showWizardHelpDialog());
        backIcon.setOnClickListener((view) -> onBackPressed());
        ivPlus.setOnClickListener((view) -> {
            // Plus caps at 8: at 8 a tap changes nothing, otherwise the count rises by one and
            // both the label and the satellite image are refreshed, e.g. 3 becomes 4 with the
            // four-satellite image.
            if (mNoOfSatellites == 8)
                mNoOfSatellites = 8;
            else {
                mNoOfSatellites++;
                tvSatellite.setText(String.valueOf(mNoOfSatellites));
                ivSatellite.setImageResource(OnboardingImages.getSatelliteImage(mNoOfSatellites));
            }

        });
        ivMinus.setOnClickListener((view) -> {
            // Minus floors at 1 the same way, so zero is reachable only through the no-satellites
            // button.
            if (mNoOfSatellites == 1)
                mNoOfSatellites = 1;
            else {
                mNoOfSatellites--;
                tvSatellite.setText(String.valueOf(mNoOfSatellites));
                ivSatellite.setImageResource(OnboardingImages.getSatelliteImage(mNoOfSatellites));
            }

        });
        btnContinue.setOnClickListener((view) -> {
            TransitionTracker.get().begin("Screen_SatSelection");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SatSelection","cta_continue_"+mNoOfSatellites);
            // Onboarding stores the count on routerStatusModel and starts the setup wizard; from
            // the menu the count goes to navController for the add-satellite screen instead.
            if (isOnBoardingProcesss) {
                routerStatusModel.setNumSatellites(mNoOfSatellites);
                showWizard();
            }
            else {
                navController.setNoOfAddSatellite(mNoOfSatellites);
                navController.openAddSatellite();
            }

        });

        // This button is hidden outside onboarding by controlHamburgerFlow, so it feeds only the
        // onboarding wizard.
        btnNoSatellites.setOnClickListener((view) -> {
            TransitionTracker.get().begin("Screen_SatSelection");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_SatSelection","cta_nosat");

            routerStatusModel.setNumSatellites(0);
            showWizard();
        });
    }

    public void showWizard() {
        deviceAPIController.unRegisterUPCallBackHandler(UpController.class.getName());

        // Empty unless a scan succeeded with a non-null SKU, so a failed or skipped scan can never
        // match the "CB" test below.
        String cabinetSku = routerStatusModel.scanSuccesful && routerStatusModel.scannedSKU != null ? routerStatusModel.scannedSKU : "";

        // The cable check comes first, so a cable selection or a scanned "CB" SKU wins even when
        // the LTE product type is also selected.
        if (routerStatusModel.orbiSelected.equals(RouterStatusModel.OrbiType.CABLE_ORBI) || cabinetSku.contains("CB")) {
            cableOrbiWizardController.initialize(true);
        }
        else if(ProductTypeUtils.isLteProductTypeSelected(routerStatusModel)){
            orbiWizardController.initialize(true,"regular_orbi_qr");
            orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.INSERT_SIM_CARD);
        }
        else {
            orbiWizardController.initialize(true,"regular_orbi_qr");
            orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.REBOOT_MODEM_INSTRUCTION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // navController holds this activity only while it is in the foreground; onPause removes it
        // again.
        navController.registerSelectOrbiTypeActivity(this);
        // Closes the "Screen_SatSelection" transition span; the continue and no-satellites taps
        // open a span under the same key.
        TransitionTracker.get().end("Screen_SatSelection");
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterSelectOrbiTypeActivity(this);
    }

    public void showWizardHelpDialog() {
        NtgrEventManager.sendHelpCTAEvent("Screen_SatSelection");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SatSelection","cta_help");
        // A new Dialog replaces the field on every call; setHelpText reads from that field, so it
        // has to run after setContentView here.
        dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);

        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
        // Alpha 200 of 255 gives a mostly opaque black backdrop, applied to the dialog window
        // after it is shown.
        colorDrawable.setAlpha(200);

        RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);
        routerBlurView.setVisibility(View.GONE);
        TextView textViewClose = dialog.findViewById(R.id.textView_close);
        textViewClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();

        // getWindow can return null, so the backdrop is only set when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
        setHelpText();


    }

    public void setHelpText() {
        TextView headingTextView_1 =dialog.findViewById(R.id.orbi_wizard_help_headline1);
        TextView textTextView_1 =dialog.findViewById(R.id.orbi_wizard_help_text1);
        headingTextView_1.setText(R.string.orbi_selection_help_heading);
        textTextView_1.setText(R.string.orbi_selection_help_text);
    }

    @Override
    public void onBackPressed() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SatSelection","cta_back");
        // In onboarding, a model with noOfSatellites of -1 also reopens the scanning screen before
        // this one closes; every path ends in finish.
        if (isOnBoardingProcesss) {
            if (routerStatusModel.noOfSatellites == -1)
                navController.openScaningActivity(false, "Orbi");
            finish();
        }
        else{
            finish();
        }
    }
}
