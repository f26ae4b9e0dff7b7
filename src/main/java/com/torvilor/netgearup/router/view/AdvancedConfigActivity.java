/*
 * Shows the advanced setup menu, whose three rows open the static IP, PPPoE and PPTP setup screens
 * through the inherited navController, plus a help button that opens a full-screen help dialog.
 * The activity registers itself with navController on each resume and unregisters when destroyed.
 * Going back puts the router wizard into its detection state, shows the detect-router content and
 * resumes internet checking. Analytics events for the screen are all sent under the
 * "Screen_Advanced" label.
 */
package com.torvilor.netgearup.router.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.core.view.components.WhiteBlurView;
import com.torvilor.nhora.core.TransitionTracker;

/**
 * AdvancedConfigActivity is the base view for advanced configuration, contains buttons for sub sections
 */
public class AdvancedConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_config);
        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "started");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RelativeLayout staticIpLayout = (RelativeLayout) findViewById(R.id.staticIpLayout);
        RelativeLayout pppoeLayout = (RelativeLayout) findViewById(R.id.pppopeLaoyout);
        RelativeLayout pptpLayout = (RelativeLayout) findViewById(R.id.pptpLayout);
        TextView wizardBack = (TextView) findViewById(R.id.wizard_back);

        ImageButton ppoe_wizard_help = (ImageButton) findViewById(R.id.ppoe_wizard_help);
        // Help sends two analytics events before opening the dialog, so both are recorded even if
        // the dialog is closed at once.
        ppoe_wizard_help.setOnClickListener(view -> {
            NtgrEventManager.sendHelpCTAEvent("Screen_Advanced");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_help");
            showWizardHelpDialog();
        });

        staticIpLayout.setOnClickListener(view -> {
            // Starts a transition measurement under the "Screen_Advanced" label just before
            // navigating, so the navigation time is included in it.
            TransitionTracker.get().begin("Screen_Advanced");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_static");
            navController.showStaticConfig();
        });
        pppoeLayout.setOnClickListener(view -> {
            TransitionTracker.get().begin("Screen_Advanced");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_pppoe");
            navController.showPPPoEConfig();
        });
        // The PPTP row only navigates; unlike the other two rows it sends no event and starts no
        // transition measurement.
        pptpLayout.setOnClickListener(view -> navController.showPPTPConfig());

        // Routes through onBackPressed so the toolbar back text triggers the same wizard reset as
        // the system back key.
        wizardBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Empty override, so this screen does nothing for the base class's resume-time detection
     * indicator hook.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while unregistering happens only in onDestroy, so returning from a
        // sub screen registers this same instance again.
        navController.registerConfigActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterConfigActivity();
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first; the steps below then restore the wizard
        // regardless of what it did.
        super.onBackPressed();
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_back");

        // The state is set to DETECT before the detect-router content is shown, and internet
        // checking resumes only after that.
        navController.setRouterWizardActivityState(RouterWizardActivity.RouterWizardActivityState.DETECT);
        navController.showRouterWizardContent(contentModel.detectRouterScreen);
        routerWizardController.resumeCheckingInternet();
    }

    public void showWizardHelpDialog() {
        // Uses a platform theme with no title bar so the dialog fills the screen.
        Dialog helpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar); /*full screen theme*/
        //noinspection ConstantConditions
        helpDialog.setContentView(R.layout.dialog_wizard_help);
        // An alpha of 200 out of 255 makes the white background about 78% opaque; it is applied to
        // the dialog window after show.
        Drawable d = new ColorDrawable(Color.WHITE);
        d.setAlpha(200);
        // The layout holds three blur backgrounds; this screen hides the router and Orbi ones and
        // shows only the white one.
        RouterBlurView routerBlurView = helpDialog.findViewById(R.id.router_blur_view);
        routerBlurView.setVisibility(View.GONE);
        OrbiBlurView orbiBlurView = helpDialog.findViewById(R.id.orbi_blur_view);
        orbiBlurView.setVisibility(View.GONE);
        WhiteBlurView whiteBlurView = helpDialog.findViewById(R.id.white_blur_view);
        whiteBlurView.setVisibility(View.VISIBLE);

        TextView close = helpDialog.findViewById(R.id.textView_close);
        // Text and divider colours are overridden here to suit the white background.
        close.setTextColor(getResources().getColor(R.color.insight));
        TextView orbi_wizard_help_headline1 = helpDialog.findViewById(R.id.orbi_wizard_help_headline1);
        orbi_wizard_help_headline1.setTextColor(getResources().getColor(R.color.dark_gray));
        TextView orbi_wizard_help_text1 = helpDialog.findViewById(R.id.orbi_wizard_help_text1);
        orbi_wizard_help_text1.setTextColor(getResources().getColor(R.color.dark_gray));

        close.setOnClickListener(v -> helpDialog.dismiss());
        String headLine1 = getString(R.string.advanced_setup);
        // The app name is substituted into the format placeholder of the help text resource.
        String helpText1 = getString(R.string.advance_network_setup_helptext, getString(R.string.app_name));

        orbi_wizard_help_headline1.setText(headLine1);
        orbi_wizard_help_text1.setText(helpText1);

        View view1 = helpDialog.findViewById(R.id.dialog_divider1);
        view1.setBackgroundColor(getResources().getColor(R.color.insight));
        helpDialog.show();
        // The window can be null, so the background is set only when it exists, after show has
        // created it.
        if (helpDialog.getWindow() != null)
            helpDialog.getWindow().setBackgroundDrawable(d);
    }
}
