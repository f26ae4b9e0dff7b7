/*
 * Shows one of four profile-creation intro screens in the shared value-prop layout and routes its
 * button clicks into the wizard and navigation controllers. On creation the intro mode is read
 * once from circleWizardController. initViews then picks a content holder by profile tier,
 * onboarding mode and whether custom profiles exist, and fills the binding from it.
 * showRequiredButtons then sets the back and secondary buttons for the stored mode. Each holder
 * starts from string resources and, when its feature flag is on, replaces them with remote
 * experiment variables. Clicks and back presses send tracking events, then advance the wizard,
 * open the dashboard, or close the wizard screens and finish.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.valuepropmodule.activity.ValuePropBaseActivityNew;

/**
 * CircleCreateProfileIntroActivity is responsible to show the create profile intro screens
 * (basic, premium and welcome to premium).
 * Show All UI elements
 */
public class CircleCreateProfileIntroActivity extends ValuePropBaseActivityNew implements View.OnClickListener{

    /**
     * The holder fields start null and are filled by their lazy getters, so each holder is built
     * at most once per activity instance.
     */
    private BasicCreatePofileIntro basicCreatePofileIntroExp;
    private PremiumCreatePofileIntro premiumCreatePofileIntroExp;
    private PostActPremiumCustomProfilesIntro postActPremiumCustomProfilesIntro;
    private PostActPremiumNoProfileIntro postActPremiumNoProfileIntro;
    /**
     * Captured once in onCreate and never refreshed, so later mode changes on the controller do
     * not affect this instance's button layout, back handling or secondary-click branch.
     */
    private CircleWizardController.INTROSCREENMODE currentMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initViews, because every content setter ends in showRequiredButtons,
        // which switches on this value; a switch on a null enum throws NullPointerException.
        currentMode = circleWizardController.getIntroScreenMode();
        // Runs on every creation, including recreation from savedInstanceState, so the
        // controller's bitmap to upload is reset to null whenever this screen is rebuilt.
        circleWizardController.setBitmapToUpload(null);
        initViews();
        // Listeners are attached after the content is set; like the setters, this step does
        // nothing when the base class binding is null.
        setOnClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is redone on each resume and undone only in onDestroy, not onPause, so it
        // stays in place while the screen is paused or stopped.
        navController.registerCreateProfileIntroeActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume.
        navController.unRegisterCreateProfileIntroeActivity(this);
    }

    /**
     * Update all the required UI elements
     */
    protected void initViews() {
        NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "initViews ");
        // Exactly one of the four setters runs. The basic check comes first, so a basic profile
        // gets basic content even in profile onboarding mode. Otherwise onboarding mode picks a
        // welcome screen, and any other case shows premium content.
        if (circleHelper.isBasicProfile()) {
            setCreateProfileBasicIntroContent();
        }else if (circleWizardController.isProfileOnboardingMode()){
            // Stores the current number of custom profiles as the count before activation. For
            // example, three custom profiles in the router's list store 3, and an empty list
            // stores 0.
            circleWizardController.setCustomProfileCountBeforeActivation(circleHelper.getCustomProfileList(
                    routerStatusModel.getPcProfileList()).size());
            // With two custom profiles, the existing-profiles welcome is shown. With none, or when
            // the router's profile list is null, the no-profile welcome is shown and a "started"
            // screen event is sent first.
            if (routerStatusModel.getPcProfileList() != null && !circleHelper.getCustomProfileList
                            (routerStatusModel.getPcProfileList()).isEmpty()) {
                setWelcomeToPremiumCustomProfilesIntroContent();
            }else {
                NtgrEventManager.sendScreenEventWithResult("Screen_WelcomeToPremium_NoProfile",
                        "started");
                setWelcomeToPremiumNoProfileIntroContent();
            }
        }else {
            setCreateProfilePremiumIntroContent();
        }
    }

    /*
     * Set the onclick listeners
     */
    private void setOnClickListener() {
        // All three buttons share this activity as their handler, and onClick tells them apart by
        // view id.
        if(null != activityValuePropBaseNewBinding)
        {
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "setOnClickListener ");
            activityValuePropBaseNewBinding.primaryBtn.setOnClickListener(this);
            activityValuePropBaseNewBinding.secondaryBtnWoBorder.setOnClickListener(this);
            activityValuePropBaseNewBinding.rootHeaderLayout.backBtn.setOnClickListener(this);
        }
    }
    /**
     * Listen the click events of the intro UI elements, cta button, skip
     */
    @Override public void onClick(@NonNull View v) {

        // Branches on the clicked view's id, matched against the three ids whose listeners were
        // set in setOnClickListener.
        int clickedViewId = v.getId();

        // Primary button. In onboarding mode it sends the onboarding event, may turn off the
        // settings screen and shows a progress dialog that onStop cancels. Otherwise it sends the
        // setup event. Both paths then call welcomeNext.
        if (clickedViewId == R.id.primary_btn) {
            // This asks the controller at click time, unlike the secondary branch, which tests
            // currentMode captured in onCreate.
            if(circleWizardController.isProfileOnboardingMode()) {
                sendOnboardingPrimaryCTAEvent();
                // Only a non-null, empty custom profile list turns the settings screen off; a null
                // list or any existing custom profile leaves the flag unchanged.
                if (routerStatusModel.getPcProfileList() != null && circleHelper.getCustomProfileList(
                        routerStatusModel.getPcProfileList()).isEmpty()) {
                    circleWizardController.setShowSettingsScreenInCreateProfileFlow(false);
                }
                navController.showProgressDialog(this, this.getString(R.string.please_wait));
            }else {
                sendOptimizelySetUpEvent();
            }
            // Runs after the tracking calls and the dialog, so the events are sent before the
            // wizard is told to move on.
            circleWizardController.welcomeNext();
        } else if (clickedViewId == R.id.back_btn) {
            // The header back button goes through the same mode-dependent handling as the system
            // back key.
            onBackPressed();

        } else if (clickedViewId == R.id.secondary_btn_wo_border) {
            // Sent before the mode check; it only tracks in profile onboarding mode with an empty
            // custom profile list.
            sendOnboardingSecondaryCTAEvent();
            // In ONBOARDING mode the secondary button opens the dashboard and marks onboarding
            // complete. When no custom profiles exist it also schedules a local notification
            // alarm. In other modes only the skip event is sent.
            if (currentMode == CircleWizardController.INTROSCREENMODE.ONBOARDING) {//SPC dashboard
                navController.navigateToSPCDashboard(circleWizardController);
                circleWizardController.createOnboardingComplete();
                if(circleHelper.getCustomProfileList(routerStatusModel.getPcProfileList()).isEmpty()){
                    UtilityMethods.setCreateProfileAlarmForLocalNotification(this);
                }
            }else {
                sendOptimizelySkipEvent();
            }
            // Every secondary click, whatever the mode, ends by closing the wizard activity and
            // finishing this one.
            navController.closeCircleWizardActivity();
            CircleCreateProfileIntroActivity.this.finish();
        } else {
            // Any other view id reaching this handler is only logged.
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "onClick: default case called, no action available.");
        }
    }


    //Content holders are created lazily on first use
    private PremiumCreatePofileIntro getPremiumCreatePofileIntroExp() {
        // The holder constructor reads string resources and a feature flag, so building it once
        // keeps the many getter calls in the premium setter on one consistent instance.
        if (premiumCreatePofileIntroExp == null)
            premiumCreatePofileIntroExp = new PremiumCreatePofileIntro("app_spcpremiumprofileintro_v2");
        return premiumCreatePofileIntroExp;
    }

    /**
     * Same lazy pattern; the string is passed to the OptimizelyExp constructor as expKey and also
     * appears in the holder's log line.
     */
    private BasicCreatePofileIntro getBasicCreatePofileIntroExp() {
        if (basicCreatePofileIntroExp == null)
            basicCreatePofileIntroExp = new BasicCreatePofileIntro("app_spcbasicprofileintro_v2");
        return basicCreatePofileIntroExp;
    }
    /**
     * Built only when onboarding mode finds existing custom profiles.
     */
    private PostActPremiumCustomProfilesIntro getPostActPremiumCustomProfileIntroExp() {
        if (postActPremiumCustomProfilesIntro == null)
            postActPremiumCustomProfilesIntro = new PostActPremiumCustomProfilesIntro("app_spcwelcometopremium_existingprofiles");
        return postActPremiumCustomProfilesIntro;
    }

    /**
     * Built only for the onboarding case with no custom profiles or a null profile list.
     */
    private PostActPremiumNoProfileIntro getPostActPremiumNoProfileIntroExp() {
        if (postActPremiumNoProfileIntro == null)
            postActPremiumNoProfileIntro = new PostActPremiumNoProfileIntro("app_spcwelcometopremium_noprofiles_v2");
        return postActPremiumNoProfileIntro;
    }


    /**
     * Set Premium content
     */
    private void setCreateProfilePremiumIntroContent() {
        // Premium layout: three value-prop rows, page title, styled description and both buttons.
        // When the binding is null nothing is changed, including button visibility.
        if(null != activityValuePropBaseNewBinding)
        {
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "setCreateProfilePremiumIntroContent ");
            CircleUIHelper.updateHeaderBGColorWithText(this, activityValuePropBaseNewBinding.rootHeaderLayout, "");
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody1);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody2);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody3);

            //pageHeader
            setView(activityValuePropBaseNewBinding.rootHeaderLayout.title, getPremiumCreatePofileIntroExp().pageHeader);


            //pageTitle
            setView(activityValuePropBaseNewBinding.body.tvPageTitle, getPremiumCreatePofileIntroExp().pageTitle);
            //pageDescriptoin
            setView(activityValuePropBaseNewBinding.body.tvIntro, getPremiumCreatePofileIntroExp().pageDescriptoin);
            // The style is applied to the description view after its text has been set.
            setStyle(this,activityValuePropBaseNewBinding.body.tvIntro, R.style.TextAppearance_reg_small_gray4 );

            //icon1
            setView(activityValuePropBaseNewBinding.body.tvIcon1, getPremiumCreatePofileIntroExp().icon1);
            //header1
            setView(activityValuePropBaseNewBinding.body.tvHeader1, getPremiumCreatePofileIntroExp().header1);

            //icon2
            setView(activityValuePropBaseNewBinding.body.tvIcon2, getPremiumCreatePofileIntroExp().icon2);
            //header2
            setView(activityValuePropBaseNewBinding.body.tvHeader2, getPremiumCreatePofileIntroExp().header2);

            //icon3
            setView(activityValuePropBaseNewBinding.body.tvIcon3, getPremiumCreatePofileIntroExp().icon3);
            //header3
            setView(activityValuePropBaseNewBinding.body.tvHeader3, getPremiumCreatePofileIntroExp().header3);

            //button
            setView(activityValuePropBaseNewBinding.primaryBtn, getPremiumCreatePofileIntroExp().primaryCTA);
            //secondary btn
            setView(activityValuePropBaseNewBinding.secondaryBtnWoBorder, getPremiumCreatePofileIntroExp().secondaryCTA);

            // Called last, so the mode-based back and secondary button rules are applied once the
            // content is in place.
            showRequiredButtons();
        }
    }

    /**
     * Set Basic Content
     */
    private void setCreateProfileBasicIntroContent() {
        // Same shape as the premium layout, but only rows one and two are made visible; this
        // method does not touch rlBody3.
        if(null != activityValuePropBaseNewBinding)
        {
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "setCreateProfileBasicIntroContent ");
            CircleUIHelper.updateHeaderBGColorWithText(this, activityValuePropBaseNewBinding.rootHeaderLayout, "");
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody1);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody2);
            //pageHeader
            setView(activityValuePropBaseNewBinding.rootHeaderLayout.title, getBasicCreatePofileIntroExp().pageHeader);
            //pageTitle
            setView(activityValuePropBaseNewBinding.body.tvPageTitle, getBasicCreatePofileIntroExp().pageTitle);
            //pageDescriptoin
            setView(activityValuePropBaseNewBinding.body.tvIntro, getBasicCreatePofileIntroExp().pageDescriptoin);
            setStyle(this,activityValuePropBaseNewBinding.body.tvIntro, R.style.TextAppearance_reg_small_gray4 );


            //icon1
            setView(activityValuePropBaseNewBinding.body.tvIcon1, getBasicCreatePofileIntroExp().icon1);
            //header1
            setView(activityValuePropBaseNewBinding.body.tvHeader1, getBasicCreatePofileIntroExp().header1);

            //icon2
            setView(activityValuePropBaseNewBinding.body.tvIcon2, getBasicCreatePofileIntroExp().icon2);
            //header2
            setView(activityValuePropBaseNewBinding.body.tvHeader2, getBasicCreatePofileIntroExp().header2);


            //button
            setView(activityValuePropBaseNewBinding.primaryBtn, getBasicCreatePofileIntroExp().primaryCTA);
            //secondary btn
            setView(activityValuePropBaseNewBinding.secondaryBtnWoBorder, getBasicCreatePofileIntroExp().secondaryCTA);

            showRequiredButtons();
        }
    }

    /**
     * Set Content of Welcome to premium screen
     * when user have existing profiles
     */
    private void setWelcomeToPremiumCustomProfilesIntroContent() {
        // The welcome layouts differ from the create layouts. They fill tvHeader from pageIntro,
        // show viewSpace and a fixed logo image, and leave tvPageTitle and tvIntro unset by this
        // code.
        if(null != activityValuePropBaseNewBinding)
        {
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "setWelcomeToPremiumCustomProfilesIntroContent ");
            CircleUIHelper.updateHeaderBGColorWithText(this, activityValuePropBaseNewBinding.rootHeaderLayout, "");
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody1);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody2);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody3);
            setView(activityValuePropBaseNewBinding.rootHeaderLayout.title, getPostActPremiumCustomProfileIntroExp().pageHeader);

            setView(activityValuePropBaseNewBinding.body.tvHeader, getPostActPremiumCustomProfileIntroExp().pageIntro);
            makeViewVisible(activityValuePropBaseNewBinding.body.viewSpace);

            // The logo is a fixed drawable and is not driven by the experiment holder.
            setImageDrawable(activityValuePropBaseNewBinding.body.ivLogo,this,R.drawable.il_image_wlcm_prm);

            //icon1
            setView(activityValuePropBaseNewBinding.body.tvIcon1, getPostActPremiumCustomProfileIntroExp().icon1);
            //header1
            setView(activityValuePropBaseNewBinding.body.tvHeader1, getPostActPremiumCustomProfileIntroExp().header1);

            //icon2
            setView(activityValuePropBaseNewBinding.body.tvIcon2, getPostActPremiumCustomProfileIntroExp().icon2);
            //header2
            setView(activityValuePropBaseNewBinding.body.tvHeader2, getPostActPremiumCustomProfileIntroExp().header2);

            //icon3
            setView(activityValuePropBaseNewBinding.body.tvIcon3, getPostActPremiumCustomProfileIntroExp().icon3);
            //header3
            setView(activityValuePropBaseNewBinding.body.tvHeader3, getPostActPremiumCustomProfileIntroExp().header3);

            //button
            setView(activityValuePropBaseNewBinding.primaryBtn, getPostActPremiumCustomProfileIntroExp().primaryCTA);

            // This screen sets no secondary button text; whether that button shows depends on
            // showRequiredButtons and the layout's initial state.
            showRequiredButtons();
        }
    }

    /**
     * Set Content of Welcome to premium screen
     * when user don't have any existing profiles
     */
    private void setWelcomeToPremiumNoProfileIntroContent() {
        // Same steps as the existing-profiles welcome, but it reads the no-profile holder and also
        // sets the secondary button text.
        if(null != activityValuePropBaseNewBinding)
        {
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "setWelcomeToPremiumNoProfileIntroContent ");
            CircleUIHelper.updateHeaderBGColorWithText(this, activityValuePropBaseNewBinding.rootHeaderLayout, "");
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody1);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody2);
            makeViewVisible(activityValuePropBaseNewBinding.body.rlBody3);
            setView(activityValuePropBaseNewBinding.rootHeaderLayout.title, getPostActPremiumNoProfileIntroExp().pageHeader);

            setView(activityValuePropBaseNewBinding.body.tvHeader, getPostActPremiumNoProfileIntroExp().pageIntro);
            makeViewVisible(activityValuePropBaseNewBinding.body.viewSpace);

            setImageDrawable(activityValuePropBaseNewBinding.body.ivLogo,this,R.drawable.il_image_wlcm_prm);

            //icon1
            setView(activityValuePropBaseNewBinding.body.tvIcon1, getPostActPremiumNoProfileIntroExp().icon1);
            //header1
            setView(activityValuePropBaseNewBinding.body.tvHeader1, getPostActPremiumNoProfileIntroExp().header1);

            //icon2
            setView(activityValuePropBaseNewBinding.body.tvIcon2, getPostActPremiumNoProfileIntroExp().icon2);
            //header2
            setView(activityValuePropBaseNewBinding.body.tvHeader2, getPostActPremiumNoProfileIntroExp().header2);

            //icon3
            setView(activityValuePropBaseNewBinding.body.tvIcon3, getPostActPremiumNoProfileIntroExp().icon3);
            //header3
            setView(activityValuePropBaseNewBinding.body.tvHeader3, getPostActPremiumNoProfileIntroExp().header3);

            //button
            setView(activityValuePropBaseNewBinding.primaryBtn, getPostActPremiumNoProfileIntroExp().primaryCTA);
            //secondary btn
            setView(activityValuePropBaseNewBinding.secondaryBtnWoBorder, getPostActPremiumNoProfileIntroExp().secondaryCTA);
            // As in the other setters, button visibility is decided last by the stored mode.
            showRequiredButtons();
        }
    }

    /*
    Show or hide the back and secondary buttons depending on the current intro screen mode
     */
    private void showRequiredButtons(){
        // Logs the mode so the chosen button layout can be traced.
        NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "showRequiredButtons current Mode:"+currentMode);
        if (activityValuePropBaseNewBinding != null) {
            // ADDPROFILE shows the back button and removes the secondary button from the layout.
            // FIRSTTIME_SPCTILE puts the cross icon text on the back button and shows the
            // secondary button. Any other mode, ONBOARDING included, makes the back button
            // invisible but keeps its space, and leaves the secondary button as set elsewhere.
            switch (currentMode){
                case ADDPROFILE:
                    makeViewVisible(activityValuePropBaseNewBinding.rootHeaderLayout.backBtn);
                    makeViewGone(activityValuePropBaseNewBinding.secondaryBtnWoBorder);
                    break;

                case FIRSTTIME_SPCTILE:
                    setView(activityValuePropBaseNewBinding.rootHeaderLayout.backBtn, getString(R.string.cross_icon));
                    makeViewVisible(activityValuePropBaseNewBinding.secondaryBtnWoBorder);
                    break;

                default:
                    // This is the last branch, so it needs no break.
                    makeViewInvisible(activityValuePropBaseNewBinding.rootHeaderLayout.backBtn);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Set on every back press in any mode, before the mode check.
        circleWizardController.setShowSettingsScreenInCreateProfileFlow(true);
        // super.onBackPressed is not called. In ONBOARDING mode a back press therefore only sets
        // the flag above and the screen stays open. Other modes send the skip event and finish
        // explicitly.
        if (currentMode != CircleWizardController.INTROSCREENMODE.ONBOARDING) {
            sendOptimizelySkipEvent();
            // In FIRSTTIME_SPCTILE mode the profile list activity is closed as well as the wizard;
            // other modes close only the wizard.
            if(currentMode == CircleWizardController.INTROSCREENMODE.FIRSTTIME_SPCTILE)
            {
                navController.closeCircleProfileListActivity();
                navController.closeCircleWizardActivity();
            }
            else {
                navController.closeCircleWizardActivity();
            }
            CircleCreateProfileIntroActivity.this.finish();
        }
    }

    //optimizely changes Premium Profile Intro Events
    private void sendOptimizelySetUpEvent()
    {
        // Picks the event by profile tier, the same check initViews uses to choose basic or
        // premium content.
        if (circleHelper.isBasicProfile()) {
            OptimizelyHelper.trackEvent("CTA_SpcBasicProfileIntro_Setup");
        } else {
            OptimizelyHelper.trackEvent("CTA_SpcPremiumProfileIntro_Setup");
        }
    }

    private void sendOnboardingPrimaryCTAEvent()
    {
        // A null profile list falls to the else branch, so it is tracked as the existing-profiles
        // continue event. Only a non-null, empty custom list gives the no-profiles event and the
        // "cta_continue" screen result.
        if (routerStatusModel.getPcProfileList() != null && circleHelper.getCustomProfileList(
                routerStatusModel.getPcProfileList()).isEmpty()) {
            OptimizelyHelper.trackEvent("CTA_SpcWelcomePremiumNoProfiles_CreateProfile");
            NtgrEventManager.sendScreenEventWithResult("Screen_WelcomeToPremium_NoProfile",
                    "cta_continue");
        }else {
            OptimizelyHelper.trackEvent("CTA_SpcWelcomePremiumExistingProfiles_Continue");
        }

    }

    private void sendOnboardingSecondaryCTAEvent()
    {
        // Tracks only when all three conditions hold: onboarding mode, a non-null list and no
        // custom profiles. In every other case nothing is sent.
        if (circleWizardController.isProfileOnboardingMode() && routerStatusModel.getPcProfileList() != null && circleHelper.getCustomProfileList(
                routerStatusModel.getPcProfileList()).isEmpty()) {
            OptimizelyHelper.trackEvent("CTA_SpcWelcomePremiumNoProfiles_RML");
            NtgrEventManager.sendScreenEventWithResult("Screen_WelcomeToPremium_NoProfile",
                    "cta_remindmelater");
        }
    }

    private void sendOptimizelySkipEvent() {
        // Same tier split as the setup event, using the skip event names.
        if (circleHelper.isBasicProfile()) {
            OptimizelyHelper.trackEvent("CTA_SpcBasicProfileIntro_Skip");
        } else {
            OptimizelyHelper.trackEvent("CTA_SpcPremiumProfileIntro_Skip");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the progress dialog shown by the onboarding primary click, so it does not stay
        // up once this screen stops.
        navController.cancelProgressDialog();
    }

    /*
    * Content Holders for RUN Cases - Default case
    * Premium Create Profile Intro
    */
    private class PremiumCreatePofileIntro extends OptimizelyExp {
        /**
         * Stays false unless the constructor's flag check returns true, and only then are remote
         * values applied.
         */
        private boolean isFeatureEnabled = false;
        /**
         * Field initializers run after super(expKey) returns and before the constructor body, so
         * these resource defaults exist before any remote value is checked. They call the outer
         * activity's getString, which is why the holders are inner classes that need a live
         * activity instance.
         */
        protected String pageHeader = CircleCreateProfileIntroActivity.this.getString(R.string.smart_parental_controls);
        protected String pageTitle = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_pageTitle);
        protected String pageDescriptoin = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_pageDesc);
        protected String icon1 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header1 = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_value_prop_header1);
        protected String icon2 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header2 = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_value_prop_header2);
        protected String icon3 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header3 = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_value_prop_header3);
        protected String primaryCTA = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_prmy_btn_cta);
        protected String secondaryCTA = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_scndry_btn_cta);

        public PremiumCreatePofileIntro(String expKey) {
            super(expKey);
            // Each holder asks its own OptimizelyHelper flag, so the four screens can be switched
            // on or off independently.
            isFeatureEnabled = OptimizelyHelper.isCreatePremiumProfileFeatureEnabled();
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "for " + expKey + " optimizely feature enabled is: " + isFeatureEnabled);
            if (isFeatureEnabled) {
                // Each assignment passes the remote variable and the field's current default to
                // updateValue. The key "Header" feeds pageTitle here but pageIntro in the two
                // welcome holders.
                pageHeader = updateValue(getFeatureVariableString("HeaderBarTitle"), pageHeader);
                pageTitle = updateValue(getFeatureVariableString("Header"), pageTitle);
                pageDescriptoin = updateValue(getFeatureVariableString("Intro"), pageDescriptoin);
                // Icons go through getUniCode after updateValue. If that returns null, the field
                // keeps its resource default; for example, a null result for Icon1 leaves icon1 as
                // the right tick icon string.
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) :  icon1;
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) :  icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);
                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) :  icon3;
                header3 = updateValue(getFeatureVariableString("Header3"), header3);
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                // The premium holder maps all eleven text fields, including both buttons.
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA"), secondaryCTA);
            }
        }

    }

    /*
     * Content Holders for RUN Cases - for basic Profile
     * Basic Create Profile Intro
     */
    private class BasicCreatePofileIntro extends OptimizelyExp {
        /**
         * Same role as the premium flag, but read from the basic-profile flag check.
         */
        private boolean isFeatureEnabled = false;
        protected String pageHeader = CircleCreateProfileIntroActivity.this.getString(R.string.smart_parental_controls);
        private String pageTitle = CircleCreateProfileIntroActivity.this.getString(R.string.basic_create_profile_intro_screen_pageTitle);
        private String pageDescriptoin = CircleCreateProfileIntroActivity.this.getString(R.string.prem_create_profile_intro_screen_pageDesc);
        protected String icon1 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header1 = CircleCreateProfileIntroActivity.this.getString(R.string.basic_create_profile_intro_screen_value_prop_header1);
        protected String icon2 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header2 = CircleCreateProfileIntroActivity.this.getString(R.string.basic_create_profile_intro_screen_value_prop_header2);
        protected String primaryCTA = CircleCreateProfileIntroActivity.this.getString(R.string.basic_create_profile_intro_screen_prmy_btn_cta);
        protected String secondaryCTA = CircleCreateProfileIntroActivity.this.getString(R.string.basic_create_profile_intro_screen_scndry_btn_cta);

        public BasicCreatePofileIntro(String expKey) {
            super(expKey);
            // The basic screen has its own feature flag, separate from the premium one.
            isFeatureEnabled = OptimizelyHelper.isCreateBasicProfileFeatureEnabled();
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "for " + expKey + " optimizely feature enabled is: " + isFeatureEnabled);
            if (isFeatureEnabled) {
                // Same key mapping as the premium holder, minus Icon3 and Header3, matching the
                // two rows the basic setter shows.
                pageHeader = updateValue(getFeatureVariableString("HeaderBarTitle"), pageHeader);
                pageTitle = updateValue(getFeatureVariableString("Header"), pageTitle);
                pageDescriptoin = updateValue(getFeatureVariableString("Intro"), pageDescriptoin);
                // Same null fallback for the icon as in the premium holder.
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) :  icon1;
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) :  icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA"), secondaryCTA);
            }
        }

    }

    /*
     * Content Holders for Welcome to premium intro screen - for existing profile case
     */
    private class PostActPremiumCustomProfilesIntro extends OptimizelyExp {
        /**
         * Starts false and is set only from the existing-profiles flag check in the constructor.
         */
        private boolean isFeatureEnabled = false;
        protected String pageHeader = CircleCreateProfileIntroActivity.this.getString(R.string
                .post_act_prem_custom_profile_intro_screen_header);
        protected String pageIntro = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_custom_profile_intro_screen_pageIntro);
        protected String icon1 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header1 = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_custom_profile_intro_screen_value_prop_header1);
        protected String icon2 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header2 = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_custom_profile_intro_screen_value_prop_header2);
        protected String icon3 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header3 = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_custom_profile_intro_screen_value_prop_header3);
        protected String primaryCTA = CircleCreateProfileIntroActivity.this.getString(R.string.continue_label);

        public PostActPremiumCustomProfilesIntro(String expKey) {
            super(expKey);
            // The existing-profiles welcome has its own flag.
            isFeatureEnabled = OptimizelyHelper.isSPCWelPremiumExistingProfilesFeatureEnabled();
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "for " + expKey + " optimizely feature enabled is: " + isFeatureEnabled);
            if (isFeatureEnabled) {
                pageHeader = updateValue(getFeatureVariableString("HeaderBarTitle"), pageHeader);
                // The remote "Header" value replaces pageIntro, which the setter writes to
                // tvHeader.
                pageIntro = updateValue(getFeatureVariableString("Header"), pageIntro);
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) :  icon1;
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) :  icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);
                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) :  icon3;
                header3 = updateValue(getFeatureVariableString("Header3"), header3);
                // There is no secondary CTA field here, matching the existing-profiles setter,
                // which sets only the primary button.
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
            }
        }

    }

    /*
     * Content Holders for Welcome to premium intro screen - for No profile found case
     */
    private class PostActPremiumNoProfileIntro extends OptimizelyExp {
        /**
         * Starts false and is set only from the no-profiles flag check in the constructor.
         */
        private boolean isFeatureEnabled = false;
        protected String pageHeader = CircleCreateProfileIntroActivity.this.getString(R.string
                .post_act_prem_no_profile_intro_screen_header);
        protected String pageIntro = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_no_profile_intro_screen_pageIntro);
        protected String icon1 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header1 = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_no_profile_intro_screen_value_prop_header1);
        protected String icon2 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header2 = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_no_profile_intro_screen_value_prop_header2);
        protected String icon3 = CircleCreateProfileIntroActivity.this.getString(R.string.right_tick_icon);
        protected String header3 = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_no_profile_intro_screen_value_prop_header3);
        protected String primaryCTA = CircleCreateProfileIntroActivity.this.getString(R.string.continue_label);
        protected String secondaryCTA = CircleCreateProfileIntroActivity.this.getString(R.string.post_act_prem_no_profile_intro_screen_scndry_btn_cta);

        public PostActPremiumNoProfileIntro(String expKey) {
            super(expKey);
            // The no-profile welcome has its own flag, so its text can differ from the
            // existing-profiles welcome.
            isFeatureEnabled = OptimizelyHelper.isSPCWelPremiumNoProfilesFeatureEnabled();
            NtgrLogger.ntgrLog("CircleCreateProfileIntroActivity", "for " + expKey + " optimizely feature enabled is: " + isFeatureEnabled);
            if (isFeatureEnabled) {
                pageHeader = updateValue(getFeatureVariableString("HeaderBarTitle"), pageHeader);
                // As in the other welcome holder, "Header" maps to pageIntro rather than to a page
                // title.
                pageIntro = updateValue(getFeatureVariableString("Header"), pageIntro);
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) :  icon1;
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) :  icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);
                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ?UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) :  icon3;
                header3 = updateValue(getFeatureVariableString("Header3"), header3);
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                // Unlike the existing-profiles holder, this one also maps SecondaryCTA, which the
                // no-profile setter writes to the secondary button.
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA"), secondaryCTA);
            }
        }

    }

}
