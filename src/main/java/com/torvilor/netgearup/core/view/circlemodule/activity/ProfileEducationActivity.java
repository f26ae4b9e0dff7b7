/*
 * Shows one of three education screens, for bedtime, time limit or off time. The screen is picked
 * by a string extra stored under EDUCATION_SCREEN_NAME_KEY. That same string drives both switches:
 * initData sets the header title, texts and illustration, and handlePrimaryCTAClick records the
 * screen as shown and opens the matching settings screen. After the primary button is handled, the
 * activity always runs its back handling. A missing or unrecognised name leaves the layout's own
 * contents in place, and the primary button then only runs the back handling.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityProfileEducationScreenBinding;

/**
 * Class to represent activity related to the profile education
 * for the time limit, off time and bedtime screens.
 */
public class ProfileEducationActivity extends BaseActivity {

    /**
     * Intent extra key that callers fill with one of the three names matched in initData and
     * handlePrimaryCTAClick.
     */
    public static final String EDUCATION_SCREEN_NAME_KEY = "education_screen_name";

    // Object for ViewDataBinding
    ActivityProfileEducationScreenBinding activityProfileEducationScreenBinding;

    /**
     * Defaults to an empty string, and the bundle lookup below also defaults to an empty string,
     * so the switches never receive null, which would throw in a Java string switch.
     */
    private String educationScreenName = "";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ProductTypeUtils.isOrbi()) {
            this.setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        this.setContentView(R.layout.activity_circle_proile);
        // The binding is taken from activity_profile_education_screen, and every view used in
        // initData and setClickListener comes from this binding.
        this.activityProfileEducationScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile_education_screen);

        final Bundle bundle = this.getIntent().getExtras();

        // With no extras, the name stays empty and both switches fall through to their default
        // branch.
        if (bundle != null) {
            this.educationScreenName = bundle.getString(ProfileEducationActivity.EDUCATION_SCREEN_NAME_KEY, "");
        }
        this.initData();
        this.setClickListener();


    }

    /**
     * To initialise the data and views related to different education screens
     */
    private void initData() {
        // Each case sets four things from resources: the header background and title, the heading,
        // the description and the illustration. For example, "off_time_activity" uses the off_time
        // title and the il_image_offtime drawable.
        switch (this.educationScreenName) {
            case "bed_time_activity":
                CircleUIHelper.updateHeaderBGColorWithText(this, this.activityProfileEducationScreenBinding.circleHeader, getString(R.string.circle_bed_time));
                this.activityProfileEducationScreenBinding.edHeader.setText(this.getString(R.string.ed_screen_bedtime_header));
                this.activityProfileEducationScreenBinding.edDesc.setText(this.getString(R.string.ed_screen_bedtime_desc));
                this.activityProfileEducationScreenBinding.tabImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.il_image_bedtime));
                break;
            case "time_limit_activity":
                CircleUIHelper.updateHeaderBGColorWithText(this, this.activityProfileEducationScreenBinding.circleHeader, getString(R.string.time_limits));
                this.activityProfileEducationScreenBinding.edHeader.setText(this.getString(R.string.ed_screen_timelimit_header));
                this.activityProfileEducationScreenBinding.edDesc.setText(this.getString(R.string.ed_screen_timelimit_desc));
                this.activityProfileEducationScreenBinding.tabImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.il_image_timelimit));
                break;
            case "off_time_activity":
                CircleUIHelper.updateHeaderBGColorWithText(this, this.activityProfileEducationScreenBinding.circleHeader, getString(R.string.off_time));
                this.activityProfileEducationScreenBinding.edHeader.setText(this.getString(R.string.ed_screen_offtime_header));
                this.activityProfileEducationScreenBinding.edDesc.setText(this.getString(R.string.ed_screen_offtime_desc));
                this.activityProfileEducationScreenBinding.tabImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.il_image_offtime));
                break;
            // An unknown name leaves the header untouched and the texts and image as defined in
            // the layout.
            default:
                NtgrLogger.ntgrLog("ProfileEducationActivity", "initData: default case called, no action available.");
                break;
        }

    }

    /**
     * To set the listener
     */
    private void setClickListener() {
        // The primary button and the header back button are the only two actions this screen wires
        // up.
        this.activityProfileEducationScreenBinding.primaryCta.setOnClickListener(view -> this.handlePrimaryCTAClick());
        this.activityProfileEducationScreenBinding.circleHeader.backBtn.setOnClickListener(view -> this.onBackPressed());
    }

    /**
     * Primary CTA handling based on clicked screen
     */
    private void handlePrimaryCTAClick() {
        // Keys are the same literals as in initData, so a name added there needs a matching case
        // here to get a primary action.
        switch (this.educationScreenName) {
            case "bed_time_activity":
                // Records the screen as shown before navigating, using the same string that
                // selected it.
                this.localStorageModel.saveShownEducationScreen("bed_time_activity");
                navController.openCircleBedTimeSettingScreen();
                break;
            case "time_limit_activity":
                this.localStorageModel.saveShownEducationScreen("time_limit_activity");
                navController.openCircleTimeLimitListActivity();
                break;
            case "off_time_activity":
                this.localStorageModel.saveShownEducationScreen("off_time_activity");
                navController.openCircleOffTimeListScreen();
                break;
            default:
                NtgrLogger.ntgrLog("ProfileEducationActivity", "setClickListener: default case called, no action available.");
                break;
        }
        // Runs in every branch, including default, so a tap on the primary button always ends with
        // the back handling after any navigation call.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The log line runs after the superclass's back handling.
        NtgrLogger.ntgrLog("ProfileEducationActivity", "onBackPressed method called");
    }
}
