/*
 * Shows a celebration screen after a profile is created or upgraded, and plays a confetti stream
 * across the top of the screen. A basic profile gets text from a lazily built experiment object;
 * any other profile gets fixed strings. The layout binding and the helper and controller objects
 * are inherited and only used here. onCreate reads the upgrade flag before initViews, because
 * populateData uses it to pick the title. The activity registers with navController in onResume
 * and unregisters in onDestroy, so the controller holds it only while it is between those
 * callbacks.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.valuepropmodule.activity.ValuePropBaseActivityNew;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CircleCongratsActivity extends ValuePropBaseActivityNew {
    /**
     * Intent extra key read in onCreate; callers put a boolean under it to get the upgrade title
     * and to skip the normal exit paths on the primary button.
     */
    public static final String IS_UPGRADE = "isUpgrade";
    /**
     * Written only by the BasicProfileCreatedExp constructor, so it stays false until the
     * experiment object is first built.
     */
    protected boolean basicProfileCreatedFeatureEnabled = false;
    /**
     * Right edge of the confetti emitter. initViews sets it to the screen width before the
     * animation is posted, and the posted lambda reads it later.
     */
    private float particleEmissionEndX = 0.0F;
    private boolean isFromProfileUpgrade;
    /**
     * Built on first use by getBasicProfileCreatedExp, so the experiment lookup runs at most once
     * per activity instance.
     */
    private BasicProfileCreatedExp basicProfileCreatedExp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the key is absent, and no extras at all also leaves
            // the flag false.
            isFromProfileUpgrade = bundle.getBoolean(IS_UPGRADE);
        }
        NtgrLogger.ntgrLog("CircleCongratsActivity", "isUpgrade: " + isFromProfileUpgrade);
        initViews();
        setClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerCongratsActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the confetti view whenever the screen leaves the foreground; initViews is the only
        // place that shows it again.
        if (activityValuePropBaseNewBinding != null) {
            activityValuePropBaseNewBinding.viewKonfetti.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCongratsActivity(this);
    }

    protected void initViews() {
        NtgrLogger.ntgrLog("CircleCongratsActivity", "initViews : isbasic: " + circleHelper.isBasicProfile());
        // Basic profiles take experiment-driven text with two value rows, while other profiles get
        // three fixed rows and the Done button.
        if (circleHelper.isBasicProfile()) {
            setProfileCreatedBasicOptimizelyContent();
        } else {
            populateData();
        }
        // Captured before startKonfetti so the emitter spans the full width.
        particleEmissionEndX = getScreenWidth();
        if (activityValuePropBaseNewBinding != null) {
            activityValuePropBaseNewBinding.viewKonfetti.setVisibility(View.VISIBLE);
        }
        startKonfetti();
    }

    private void setClickListener() {

        if (activityValuePropBaseNewBinding != null) {
            NtgrLogger.ntgrLog("CircleCongratsActivity", "setClickListener  onboarding mode:" + circleWizardController.isProfileOnboardingMode());
            activityValuePropBaseNewBinding.primaryBtn.setOnClickListener(v -> handlePrimaryBtnClick());
            activityValuePropBaseNewBinding.secondaryBtnWoBorder.setOnClickListener(v -> {
                // In onboarding mode the secondary button moves the wizard to the next profile;
                // otherwise it starts a fresh add-profile flow with false passed in.
                if (circleWizardController.isProfileOnboardingMode())
                    circleWizardController.profileListNext();
                else {
                    circleWizardController.initializeAddProfile(false);
                }
            });
        }
    }

    private void handlePrimaryBtnClick() {
        // The condition reduces to: the settings flag is set, or the custom-profile count is above
        // zero. For example, with the flag false and a count of 2 the first branch runs, and with
        // the flag false and a count of 0 the dashboard branch runs.
        if (circleWizardController.isShowSettingsScreenInCreateProfileFlow() ||
                (!circleWizardController.isShowSettingsScreenInCreateProfileFlow() && circleWizardController.getCustomProfileCountBeforeActivation() > 0)) {

            // Outside onboarding and not after an upgrade, the button leaves the wizard; otherwise
            // it restarts the wizard in onboarding mode behind a progress dialog.
            if (!circleWizardController.isProfileOnboardingMode() && !isFromProfileUpgrade) {
                if (circleHelper.isBasicProfile()) {
                    // The explicit null check guards against auto-unboxing a null Boolean, which
                    // would throw here.
                    if (routerStatusModel.isSpcTrialAvailable() != null && routerStatusModel.isSpcTrialAvailable()) {
                        NtgrLogger.ntgrLog("CircleCongratsActivity", "activityValuePropBaseNewBinding.primaryBtn --> click trial is available");
                        navController.closeCircleDeviceActivity();

                        navController.openSpcTrialConfirmationActivity("create_profile");
                        finish();
                    } else {
                        navController.openLearnMoreScreen();
                        finish();
                    }
                } else goToSource();
            } else {
                circleWizardController.initialize(CircleWizardController.MODE.ONBOARDING);
                navController.showProgressDialog(this, getString(R.string.please_wait));
            }
            // Runs after every path in this branch, so later passes through this method take the
            // first branch even when the custom-profile count is zero.
            circleWizardController.setShowSettingsScreenInCreateProfileFlow(true);
        } else {
            // First-time path with no custom profiles: open the dashboard, mark onboarding
            // complete, then close the wizard, intro and congrats screens.
            navController.navigateToSPCDashboard(circleWizardController);
            circleWizardController.createOnboardingComplete();
            navController.closeCircleWizardActivity();
            navController.closeCreateProfileIntroActivity();
            navController.closeCongratsActivity();
        }
    }

    /**
     * Closes the screens that led here, then finishes this one, returning the user to whatever was
     * under the profile flow.
     */
    private void goToSource() {
        navController.closeCircleDeviceActivity();
        navController.closeCircleProfileActivity();
        navController.closeCreateProfileIntroActivity();
        finish();
    }

    @Override
    public void onBackPressed() {
        NtgrLogger.ntgrLog("CircleCongratsActivity", "onBackPressed");
    }

    private void populateData() {
        if (activityValuePropBaseNewBinding != null) {
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody1);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody2);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody3);

            // The upgrade flag only changes the page title; the rows and buttons are the same for
            // both cases.
            if (isFromProfileUpgrade) {
                setView(activityValuePropBaseNewBinding.body.tvPageTitle, getString(R.string.circle_congrats_screen_pageTitle_upgrade));
            } else {
                setView(activityValuePropBaseNewBinding.body.tvPageTitle, getString(R.string.circle_congrats_screen_pageTitle));
            }

            // Called before the rows are filled so the profile picture and name appear with the
            // rest of the body.
            setProfileData();
            //set icons
            setView(activityValuePropBaseNewBinding.body.tvIcon1, getString(R.string.right_tick_icon));
            setView(activityValuePropBaseNewBinding.body.tvIcon2, getString(R.string.right_tick_icon));
            setView(activityValuePropBaseNewBinding.body.tvIcon3, getString(R.string.right_tick_icon));
            //set headers
            setView(activityValuePropBaseNewBinding.body.tvHeader1, getString(R.string.circle_congrats_screen_value_prop_header1_premium));
            setView(activityValuePropBaseNewBinding.body.tvHeader2, getString(R.string.circle_congrats_screen_value_prop_header2_premium));

            //set primary and secondary CTA
            setView(activityValuePropBaseNewBinding.primaryBtn, getString(R.string.txt_done));
            setView(activityValuePropBaseNewBinding.secondaryBtnWoBorder, getString(R.string.create_another_profile));
            setView(activityValuePropBaseNewBinding.body.tvHeader3, getString(R.string.circle_congrats_screen_value_prop_header3_premium));
        }
    }

    private BasicProfileCreatedExp getBasicProfileCreatedExp() {
        // Each field read below goes through this getter, which returns the same instance after
        // the first call.
        if (basicProfileCreatedExp == null) {
            basicProfileCreatedExp = new BasicProfileCreatedExp("app_spcbasicprofilecreated_v2");
        }
        return basicProfileCreatedExp;
    }

    private void setProfileCreatedBasicOptimizelyContent() {
        if (activityValuePropBaseNewBinding != null) {
            NtgrLogger.ntgrLog("CircleCongratsActivity", "setProfileCreatedBasicOptimizelyContent ");
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody1);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody2);
            setView(activityValuePropBaseNewBinding.body.tvPageTitle, getBasicProfileCreatedExp().pageTitle);
            setView(activityValuePropBaseNewBinding.body.tvIcon1, getBasicProfileCreatedExp().icon1);
            setView(activityValuePropBaseNewBinding.body.tvIcon2, getBasicProfileCreatedExp().icon2);
            setView(activityValuePropBaseNewBinding.body.tvHeader1, getBasicProfileCreatedExp().header1);
            setView(activityValuePropBaseNewBinding.body.tvHeader2, getBasicProfileCreatedExp().header2);
            setView(activityValuePropBaseNewBinding.primaryBtn, getBasicProfileCreatedExp().primaryCTA);
            setView(activityValuePropBaseNewBinding.secondaryBtnWoBorder, getBasicProfileCreatedExp().secondaryCTA);
            setProfileData();
        }

    }


    /**
     * Shared by both content paths. It shows the picture views, asks circleHelper to load the
     * managed profile's picture into them, and uses the profile name as the intro text.
     */
    private void setProfileData() {
        if (activityValuePropBaseNewBinding != null) {
            NtgrLogger.ntgrLog("CircleCongratsActivity", "setProfileData");
            makeViewVisible(activityValuePropBaseNewBinding.body.tvProfilePic);
            makeViewVisible(activityValuePropBaseNewBinding.body.profilePicFrameLayout);
            circleHelper.fetchAndShowProfilepic(getAppContext(), circleWizardController.getManagedProfile(), this, activityValuePropBaseNewBinding.body.tvProfilePic, activityValuePropBaseNewBinding.body.profileImage);
            // With no managed profile the intro text keeps its layout value, and only a log line
            // records the case.
            if (circleWizardController.getManagedProfile() != null) {
                setView(activityValuePropBaseNewBinding.body.tvIntro, circleWizardController.getManagedProfile().getName());
            } else {
                NtgrLogger.ntgrLog("CircleCongratsActivity", "setProfileData -> circleWizardController.getManagedProfile() is null");
            }
        }
    }

    private void startKonfetti() {
        NtgrLogger.ntgrLog("CircleCongratsActivity", "startKonfetti");
        // The animation is posted to the UI thread, so onCreate returns without waiting for it.
        getWindow().getDecorView().post(() -> handleConfettiAnimation());
    }


    /**
     * Particles start along the top edge from x 0 to particleEmissionEndX, move at angles between
     * 0 and 180 degrees, and fade out over 2000 ms. streamFor emits 100 per second for 5000 ms,
     * about 500 particles in all.
     */
    private void handleConfettiAnimation() {
        if (activityValuePropBaseNewBinding != null) {
            NtgrLogger.ntgrLog("CircleCongratsActivity", "startKonfetti--> inside run" + activityValuePropBaseNewBinding.viewKonfetti.getWidth());
            activityValuePropBaseNewBinding.viewKonfetti.build()
                    .addColors(ContextCompat.getColor(this, R.color.yellow), ContextCompat.getColor(this, R.color.dark_blue), ContextCompat.getColor(this, R.color.magenta), ContextCompat.getColor(this, R.color.accent_orange))
                    .setDirection(0.0, 180.0)
                    .setSpeed(0.5f, 5.0f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                    .addSizes(new Size(6, 5f))
                    .setPosition(0f,
                            particleEmissionEndX,
                            0f, 0f)
                    .streamFor(100, 5000L);
        }

    }

    /**
     * Non-static inner class, so getString in the field initializers resolves against the
     * activity. Those defaults are set after the superclass constructor returns and before the
     * body below can replace them.
     */
    private class BasicProfileCreatedExp extends OptimizelyExp {
        protected String pageTitle = getString(R.string.circle_congrats_screen_pageTitle);
        protected String icon1 = getString(R.string.right_tick_icon);
        protected String header1 = getString(R.string.circle_congrats_screen_value_prop_header1_basic);
        protected String icon2 = getString(R.string.right_tick_icon);
        protected String header2 = getString(R.string.circle_congrats_screen_value_prop_header2_basic);

        protected String primaryCTA = getString(R.string.next);
        protected String secondaryCTA = getString(R.string.create_another_profile);

        public BasicProfileCreatedExp(String variation) {
            super(variation);
            // check whether optimizely feature is enabled
            basicProfileCreatedFeatureEnabled = OptimizelyHelper.isSpcBasicProfileCreatedFeatureEnabled();
            NtgrLogger.ntgrLog("CircleCongratsActivity", "for " + variation + " optimizely feature enabled is: " + basicProfileCreatedFeatureEnabled);
            if (basicProfileCreatedFeatureEnabled) {
                // Each value is passed to updateValue together with its current default, so a
                // disabled feature leaves every default untouched.
                pageTitle = updateValue(getFeatureVariableString("Header"), pageTitle);
                // The fetched or default icon is converted with getUniCode, and a null result
                // falls back to the default icon; the conversion is evaluated twice when it
                // succeeds.
                icon1 = (UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null) ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) : icon1;
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                icon2 = (UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null) ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) : icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);

                // Button labels follow the same rule as the texts above, with Next and
                // create-another-profile as the defaults.
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA"), secondaryCTA);
            }
        }
    }
}
