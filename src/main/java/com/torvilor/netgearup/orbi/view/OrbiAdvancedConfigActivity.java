/*
 * Presents an advanced setup screen with three rows, each opening a different connection
 * configuration screen through navController. The theme is picked by product type before the
 * layout is inflated, and taps are logged as onboarding events under "Screen_Advanced". The static
 * and PPPoE rows call TransitionTracker begin before navigating, and onResume calls end for the
 * same key, so each visit back to this screen closes a tracked transition. The activity registers
 * itself with navController on resume and unregisters on destroy. The help button opens a
 * full-screen dialog built and styled in showWizardHelpDialog.
 */
package com.torvilor.netgearup.orbi.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.core.view.components.WhiteBlurView;
import com.torvilor.nhora.core.TransitionTracker;

public class OrbiAdvancedConfigActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so the layout inflates with the chosen style; when
        // ProductTypeUtils.isOrbi() is false the other style is used.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_orbi_advance_network_setup);
        // Keeps the display awake for as long as this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "started");

        RelativeLayout staticIpLayout = findViewById(R.id.staticIpLayout);
        RelativeLayout pppoopeLayout = findViewById(R.id.pppopeLaoyout);
        RelativeLayout pptpLayout = findViewById(R.id.pptpLayout);

        // Back button to go back to previous step
        TextView backButton = findViewById(R.id.orbi_wizard_back);
        // Help button to show the information related to the screen
        ImageButton helpButton = findViewById(R.id.orbi_wizard_help);

        // The static and PPPoE rows begin a tracked transition and log a CTA event before
        // navigating; the third row only navigates.
        staticIpLayout.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_Advanced");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_static");
            navController.showOrbiStaticConfig();
        });
        pppoopeLayout.setOnClickListener(v -> {
            TransitionTracker.get().begin("Screen_Advanced");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_pppoe");
            navController.showOrbiPPPoEConfig();
        });
        pptpLayout.setOnClickListener(v -> navController.showOrbiPpptpConfig());

        // Logs the back CTA and then leaves by the normal back path.
        backButton.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_back");
            this.onBackPressed();
        });
        helpButton.setOnClickListener(v -> {
            NtgrEventManager.sendHelpCTAEvent("Screen_Advanced");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_Advanced", "cta_help");
            showWizardHelpDialog();
        });
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerOrbiConfigActivity(this);
        // end is called on every resume, including the first, and closes any transition begun by a
        // row tap when the user returns here.
        TransitionTracker.get().end("Screen_Advanced");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens on each resume, but the matching unregistration only happens here
        // when the activity is destroyed.
        navController.unRegisterOrbiConfigActivity();
    }

    //Orbi help integration below
    public void showWizardHelpDialog() {

        // Uses the platform no-title theme so the help dialog covers the whole screen.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wizard_help);

        // White with alpha 200 of 255, about 78% opaque, set as the dialog window background after
        // show. Of the three blur views only the white one is shown.
        Drawable colorDrawable = new ColorDrawable(0xFFFFFFFF);
        colorDrawable.setAlpha(200);
        ((RouterBlurView) dialog.findViewById(R.id.router_blur_view)).setVisibility(View.GONE);
        ((OrbiBlurView) dialog.findViewById(R.id.orbi_blur_view)).setVisibility(View.GONE);
        ((WhiteBlurView) dialog.findViewById(R.id.white_blur_view)).setVisibility(View.VISIBLE);

        TextView textViewClose = dialog.findViewById(R.id.textView_close);
        // The close text and the divider take colours by product type; when isOrbi() is false both
        // use the same colour.
        if (ProductTypeUtils.isOrbi()) {
            textViewClose.setTextColor(getResources().getColor(R.color.orbi_blue));
            dialog.findViewById(R.id.dialog_divider1).setBackgroundColor(getResources().getColor(R.color.orbi_primary_text_color));
        } else {
            textViewClose.setTextColor(getResources().getColor(R.color.insight));
            dialog.findViewById(R.id.dialog_divider1).setBackgroundColor(getResources().getColor(R.color.insight));
        }
        TextView textViewTitleFirst = dialog.findViewById(R.id.orbi_wizard_help_headline1);
        textViewTitleFirst.setTextColor(getResources().getColor(R.color.dark_gray));
        TextView textViewHelpTextFirst = dialog.findViewById(R.id.orbi_wizard_help_text1);
        textViewHelpTextFirst.setTextColor(getResources().getColor(R.color.dark_gray));

        textViewClose.setOnClickListener(v -> dialog.dismiss());

        textViewTitleFirst.setText(R.string.advanced_setup);
        // Formats the help text with the app name inserted as its argument.
        textViewHelpTextFirst.setText(getString(R.string.advance_network_setup_helptext, getString(R.string.app_name)));

        dialog.show();

        // The background is set after show() and only if the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
    }
}
