/*
 * Activity for the onboarding agenda screen, shown before new system setup starts. onCreate picks
 * the Orbi or Nighthawk theme, pauses Airship in-app automation and inflates the layout. It then
 * fills the intro, three steps, CTA and title from an AgendaExp, which holds string resources that
 * Optimizely feature variables may replace. The "let's go" button starts transition timing and
 * hands off to navController.showNewSystemSetup; onResume ends timing under the same key. Back
 * sends an analytics event, then either shows an exit dialog or does the default back action,
 * depending on the launch intent.
 */
package com.torvilor.netgearup.core.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.ShowNewSystemSetupDataClass;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.databinding.ActivityOnboardingExpectationBinding;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.ui.util.ViewStepUtil;
import com.urbanairship.automation.InAppAutomation;

/**
 * Activity class for Showing Onboarding Expecatation Agenda Screen.
 */

public class  OnboardingExpectationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate by setContentView; every view access after that goes through this
     * binding.
     */
    private ActivityOnboardingExpectationBinding activityOnboardingExpectationBinding;
    /**
     * Must be set before any AgendaExp is built, because its field initializers read it to choose
     * Orbi or Nighthawk strings.
     */
    protected boolean isOrbi;
    private AgendaExp agendaExp;
    /**
     * Stays false unless the launching intent carries a true isFromCOB extra; only onBackPressed
     * reads it.
     */
    protected boolean isFromCOB = false;
    private static final String TAG = "OnboardingExpectationActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()){
            isOrbi = true;
            // The theme is set before setContentView below, so the inflated layout uses it.
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else{
            isOrbi = false;
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        //Pause the Airship in-app automation screens because we are proceeding with the Onboarding Flow
        NtgrLog.log(TAG, "Pausing Airship Automation screen  here as we are proceeding with Onboarding flow");
        InAppAutomation.shared().setPaused(true);
        activityOnboardingExpectationBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_expectation);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_OnboardingExpectations", "started");
        // Builds agendaExp first, so setAgendaScreenOptimizelyContents below finds it already
        // created.
        initViews();
        setAgendaScreenOptimizelyContents();
        isFromCOB = getIntent().getBooleanExtra("isFromCOB", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with begin() in onClick under the same key "Screen_OnboardingExpectations".
        TransitionTracker.get().end("Screen_OnboardingExpectations");
    }

    private void initViews() {
        NtgrLogger.ntgrLog(TAG,"initViews called");
        agendaExp = new AgendaExp("app_agendascreen");
        // The close button is hidden with INVISIBLE, so it still takes its layout space; it is
        // given the icon font anyway.
        activityOnboardingExpectationBinding.welcomeHeader.crossBtn.setVisibility(View.INVISIBLE);
        activityOnboardingExpectationBinding.welcomeHeader.crossBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        activityOnboardingExpectationBinding.welcomeHeader.backBtn.setOnClickListener(this);
        activityOnboardingExpectationBinding.btnLetsGo.setOnClickListener(this);
        setUpUI();
    }

    private void setUpUI() {
        RelativeLayout header = activityOnboardingExpectationBinding.welcomeHeader.rootHeaderLayout;
        // Same product check as onCreate: Orbi gets colorPrimary, every other product gets
        // netgear_black.
        if(ProductTypeUtils.isOrbi()){
            header.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else{
            header.setBackgroundColor(getResources().getColor(R.color.netgear_black));
        }
    }

    private void setAgendaScreenOptimizelyContents() {
        setAgendaScreenContents();
    }

    /**
     * All text comes from one AgendaExp, so Optimizely overrides and resource values are applied
     * in one place.
     */
    private void setAgendaScreenContents() {
        AgendaExp agendaScreenModel = getAgendaExp();
        NtgrLogger.ntgrLog(TAG,"setAgendaScreenContents : agendaScreenModel = "+agendaScreenModel.toString());
        makeViewVisible(activityOnboardingExpectationBinding.ivLogo);
        setView(activityOnboardingExpectationBinding.tvIntroduction, agendaScreenModel.intro);
        // Each step gets an icon, header and description from the model; two arguments are always
        // passed as empty strings.
        ViewStepUtil.setStepContent(activityOnboardingExpectationBinding.body.step1, agendaScreenModel.icon1, agendaScreenModel.header1, "", agendaScreenModel.description1, "");
        ViewStepUtil.setStepContent(activityOnboardingExpectationBinding.body.step2, agendaScreenModel.icon2, agendaScreenModel.header2, "", agendaScreenModel.description2, "");
        ViewStepUtil.setStepContent(activityOnboardingExpectationBinding.body.step3, agendaScreenModel.icon3, agendaScreenModel.header3, "", agendaScreenModel.description3, "");
        setView(activityOnboardingExpectationBinding.btnLetsGo, agendaScreenModel.primaryCTA);
        setView(activityOnboardingExpectationBinding.welcomeHeader.title,agendaScreenModel.headerBarTitle);
    }

    /**
     * Lazy fallback that creates the model only if initViews has not run; in the onCreate order it
     * returns the existing instance.
     */
    private AgendaExp getAgendaExp() {
        if(agendaExp == null)
            agendaExp = new AgendaExp("app_agendascreen");
        return agendaExp;
    }

    /**
     * Intentionally empty: this screen shows no detection indicator on resume.
     */
    @Override
    protected void showDetectionIndicatorForResume() {

    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        // Only back_btn and btn_lets_go get this listener in initViews; any other id only logs.
        if(id == R.id.back_btn){
            onBackPressed();
        }else if(id == R.id.btn_lets_go){
        // Starts timing that onResume ends under the same key.
        TransitionTracker.get().begin("Screen_OnboardingExpectations");
            OptimizelyHelper.trackEvent("CTA_AgendaScreen_Continue");
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_OnboardingExpectations", "cta_next");
            // Bundles the controllers inherited from BaseActivity so the setup flow can be chosen
            // and launched.
            ShowNewSystemSetupDataClass showNewSystemSetupDataClass = new ShowNewSystemSetupDataClass(navController, localStorageModel, applicationLifecycleHandler, upController, this, extenderWizardController, routerWizardController, cableRouterWizardController, orbiWizardController);
            navController.showNewSystemSetup(showNewSystemSetupDataClass, false);
        }else{
            NtgrLogger.ntgrLog(TAG,"onClick: default case called, no action available.");
        }
    }

    @Override
    public void onBackPressed() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_OnboardingExpectations", "cta_back");
        // The cta_back event is sent in both branches. If launched with isFromCOB, an exit
        // confirmation dialog replaces the default back behaviour.
        if(isFromCOB)
            navController.showExitAlertDialog(this);
        else
            super.onBackPressed();
    }

    /**
     * Inner, non-static class, so its field initializers can call the activity's getString and
     * read isOrbi. Those initializers run after super(expKey) returns and before the constructor
     * body, so every field holds its resource string before any override.
     */
    private class AgendaExp extends OptimizelyExp {
        /**
         * Intro and the three descriptions have Orbi and Nighthawk variants chosen by isOrbi;
         * icons, headers, CTA and title are shared.
         */
        protected String intro = getString(isOrbi ? R.string.app_agenda_screen_intro_orbi : R.string.app_agenda_screen_intro_nh);
        protected String icon1 = getString(R.string.app_agenda_screen_Icon1);
        protected String header1 = getString(R.string.app_agenda_screen_header1);
        protected String description1 = getString(isOrbi ? R.string.app_agenda_screen_description1_orbi : R.string.app_agenda_screen_description1_nh);
        protected String icon2 = getString(R.string.app_agenda_screen_Icon2);
        protected String header2 = getString(R.string.app_agenda_screen_header2);
        protected String description2 = getString(isOrbi ? R.string.app_agenda_screen_description2_orbi : R.string.app_agenda_screen_description2_nh);
        protected String icon3 = getString(R.string.app_agenda_screen_Icon3);
        protected String header3 = getString(R.string.app_agenda_screen_header3);
        protected String description3 = getString(isOrbi ? R.string.app_agenda_screen_description3_orbi : R.string.app_agenda_screen_description3_nh);
        protected String primaryCTA = getString(R.string.app_agenda_screen_primary_cta);
        protected String headerBarTitle = getString(R.string.welcome);

        private final boolean isFeatureEnabled;
        public AgendaExp(String expKey) {
            super(expKey);
            // Read once per instance. When disabled, every field keeps its resource string.
            isFeatureEnabled = OptimizelyHelper.isAppAgendaScreenFeatureEnabled();
            if(isFeatureEnabled) {
                // Each Optimizely variable is passed with the current resource value to
                // updateValue, and its result replaces the field.
                intro = updateValue(getFeatureVariableString("Intro"), intro);
                icon1 = updateValue(getFeatureVariableString("Icon1"), icon1);
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                description1 = updateValue(getFeatureVariableString("Description1"), description1);
                icon2 = updateValue(getFeatureVariableString("Icon2"), icon2);
                header2 = updateValue(getFeatureVariableString("Header2"), header2);
                description2 = updateValue(getFeatureVariableString("Description2"), description2);
                icon3 = updateValue(getFeatureVariableString("Icon3"), icon3);
                header3 = updateValue(getFeatureVariableString("Header3"), header3);
                description3 = updateValue(getFeatureVariableString("Description3"), description3);
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                headerBarTitle = updateValue(getFeatureVariableString("HeaderBarTitle"), headerBarTitle);
            }
        }
    }
}
