/*
 * Shows a two-step verification reminder by filling the setup-menu layout with its own header,
 * image, texts and button labels, and colors the header by product type. The primary button opens
 * the account's two-step settings and closes the screen. The secondary button and the back key
 * both just close it. Each path sends the matching onboarding event.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.databinding.ActivitySetupMenuBinding;

public class TwoStepVerificationActivity extends BaseActivity implements View.OnClickListener {
    // UI Variables.
    private ActivitySetupMenuBinding binding;
    /**
     * Set once in onCreate, before initViews, and read by setUpUI to pick the header color.
     */
    private boolean isOrbi = false;

    /**
     * Empty override, so the base activity's version of this hook does not run for this screen.
     */
    @Override
    protected void showDetectionIndicatorForResume() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ProductTypeUtils.isOrbi()) {
            this.isOrbi = true;
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.isOrbi = false;
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        // Inflates the generic setup-menu layout; initViews then fills in the reminder's texts and
        // image, so it must run after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_menu);
        initViews();

    }


    /**
     * Initialize UI elements of activity.
     */
    private void initViews() {
        NtgrLogger.ntgrLog("TwoStepVerificationActivity", "initViews called");

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_2FAReminder", "started");

        // Hide back button.
        binding.headerLayout.backBtn.setVisibility(View.INVISIBLE);
        // view1 is removed with GONE rather than INVISIBLE, so it takes no space in the body.
        binding.body.view1.setVisibility(View.GONE);
        // Header label string
        binding.headerLayout.title.setText(getString(R.string.two_f_a_headerbar_title));

        // Set Image.
        binding.body.imIllustration.setImageResource(R.drawable.two_step_verification);
        // Heading label string.
        binding.body.tvHeader.setText(getString(R.string.two_f_a_header));
        // Body label string.
        binding.body.tvBody.setText(getString(R.string.two_f_a_body));
        // Primary CTA label.
        binding.btnPrimary.setText(R.string.two_f_a_primary_cta);
        // Secondary CTA label.
        binding.btnSecondary.setText(R.string.two_f_a_secondary_cta);
        binding.body.tvBody.setGravity(Gravity.CENTER);

        // Add listener on button.
        binding.btnPrimary.setOnClickListener(this);
        binding.btnSecondary.setOnClickListener(this);
        // The header color depends on isOrbi, which onCreate has already set by the time initViews
        // runs.
        setUpUI();
    }


    private void setUpUI() {
        if (isOrbi) {
            binding.headerLayout.rootHeaderLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            binding.headerLayout.rootHeaderLayout.setBackgroundColor(getResources().getColor(R.color.netgear_black));
        }
    }


    @Override
    public void onClick(@NonNull View view) {
        // Only the two CTA buttons register this listener, so the else branch is reached only if
        // another view is given this listener.
        int id = view.getId();
        if (id == R.id.btn_primary) {
            primaryCTAClicked();
        } else if (id == R.id.btn_secondary) {
            secondaryCTAClicked();
        } else {
            NtgrLogger.ntgrLog("TwoStepVerificationActivity", "onClick: default case called, no action available.");
        }
    }

    /**
     * Navigate to 2FA setting screen.
     */
    private void primaryCTAClicked() {
        NtgrLogger.ntgrLog("TwoStepVerificationActivity", "primaryCTAClicked : Enable Now");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_2FAReminder", "cta_options");
        // Opens the settings through the account manager singleton, then finishes, so going back
        // does not show the reminder again.
        CommonAccountManager.getInstance().open2FASettingScreen();
        finish();
    }

    /**
     * Skip the reminder and close this screen.
     */
    private void secondaryCTAClicked() {
        NtgrLogger.ntgrLog("TwoStepVerificationActivity", "primaryCTAClicked : Maybe later");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_2FAReminder", "cta_skip");
        finish();
    }


    @Override
    public void onBackPressed() {
        NtgrLogger.ntgrLog("TwoStepVerificationActivity", "onBackPressed called");
        // Back counts as skipping: it sends the same cta_skip event as the secondary button before
        // the default back handling.
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_2FAReminder", "cta_skip");
        super.onBackPressed();
    }
}
