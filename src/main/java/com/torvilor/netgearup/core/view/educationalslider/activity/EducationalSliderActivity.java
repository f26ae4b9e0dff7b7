/*
 * Shows a paged onboarding slider built from a serialized content model passed in the launching
 * intent, with a tab indicator, an optional timed progress bar, optional auto-advance and a
 * continue button. onCreate picks the theme and binds the layout, then initViews validates the
 * model and either shows a generic error alert or fills the pager through updateSlidersDetails.
 * Each tab change stores the current page index through localStorageModel, and setup reads it back
 * to open one page past it. A continue click acts on the shared SliderHelper CTA state once the
 * user has touched the screen, and onDestroy resets that state unless it is WIFI_SETTINGS_UPDATE.
 */
package com.torvilor.netgearup.core.view.educationalslider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.educationalslider.SliderClassContentModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SliderHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.educationalslider.adapter.SliderViewPagerAdapter;
import com.torvilor.netgearup.databinding.ActivityAbstractSliderBinding;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.Observable;

public class EducationalSliderActivity extends BaseActivity implements
        TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Intent extra key under which the launcher must put a Serializable SliderClassContentModel;
     * initViews reads it.
     */
    public static final String SLIDER_CLASS_CONTENT_MODEL = "SliderClassContentModel";

    public static final String SLIDER_FRAGMENT_CONTENT_MODEL = "SliderFragmentContentModel";

    // slider content
    private SliderClassContentModel sliderClassContent;

    // binding variable
    private ActivityAbstractSliderBinding activityAbstractSliderBinding;

    /**
     * Set to true by onUserInteraction and never reset in this class; onClick uses it to choose
     * between running the CTA action and just finishing the slider.
     */
    private boolean isUserInteraction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // picks up the product-specific style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        activityAbstractSliderBinding = DataBindingUtil.setContentView(this, R.layout.activity_abstract_slider);
        // Keeps the display awake while this window is shown, so timed progress and auto-advance
        // stay visible without the user touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "onResume() leftApp = " + orbiWizardController.getLeftApp());
        // Marks the slider as showing in SliderHelper's shared flag; onDestroy clears it again.
        SliderHelper.setSliderShowing(true);
        navController.registerAbstractSliderActivity(this);
        // Ends the transition measurement named Screen_SearchingNetwork, the same name that
        // performActionOnCTA begins for the WIFI_SETTINGS_UPDATE and ORBI_ONBOARDING_PERSONALISE
        // states.
        TransitionTracker.get().end("Screen_SearchingNetwork");
    }

    /**
     * Left empty so this screen replaces the base class behaviour on resume with nothing.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
        // Intentionally left empty
    }

    /**
     * update activity UI
     */
    private void initViews() {
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "initViews called");
        // Header back and close buttons are hidden but keep their layout space (INVISIBLE, not
        // GONE); back navigation goes through onBackPressed instead.
        activityAbstractSliderBinding.sliderHeader.backBtn.setVisibility(View.INVISIBLE);
        activityAbstractSliderBinding.sliderHeader.crossBtn.setVisibility(View.INVISIBLE);

        activityAbstractSliderBinding.btnContinue.setOnClickListener(this);

        // setup colors
        setUpUI();

        // Null when the extra is absent, a case the check below handles.
        sliderClassContent = (SliderClassContentModel) getIntent().getSerializableExtra(SLIDER_CLASS_CONTENT_MODEL);

        // The model is rejected when it is null, has no page list, has an empty list, or when
        // getNumFragments disagrees with the list size; for example numFragments 4 with 3 pages
        // would make the pager ask for index 3, so an error alert is shown instead.
        if (this.sliderClassContent == null ||
                this.sliderClassContent.getSliderFragmentContentModels() == null ||
                this.sliderClassContent.getSliderFragmentContentModels().isEmpty() ||
                this.sliderClassContent.getNumFragments() != this.sliderClassContent.getSliderFragmentContentModels().size()) {
            // handle invalid data and close the activity
            navController.showAlertAndDismissActivity(this, getResources().getString(R.string.generic_error_desc));
        } else {
            updateSlidersDetails();
        }
    }

    /**
     * Colors the header background by product type, using the same Orbi check that onCreate uses
     * to pick the theme.
     */
    private void setUpUI() {
        RelativeLayout rootHeaderLayout = activityAbstractSliderBinding.sliderHeader.rootHeaderLayout;
        rootHeaderLayout.setBackgroundColor(ProductTypeUtils.isOrbi()
                ? getResources().getColor(R.color.colorPrimary)
                : getResources().getColor(R.color.netgear_black));
    }

    private void updateSlidersDetails() {
        activityAbstractSliderBinding.sliderHeader.title.setText(sliderClassContent.getTitle());

        // The pager count comes from getNumFragments, which initViews has already matched to the
        // list size.
        activityAbstractSliderBinding.educationalViewPager.setAdapter(new SliderViewPagerAdapter(getSupportFragmentManager(),
                sliderClassContent.getNumFragments(),
                sliderClassContent.getSliderFragmentContentModels()));
        // Links the tab layout to the pager so each page gets an indicator tab and swipes move the
        // selected tab.
        activityAbstractSliderBinding.tabLayout.setupWithViewPager(activityAbstractSliderBinding.educationalViewPager);

        // The progress bar and its subtitle have separate visibility flags in the model; the
        // subtitle text is set even when it is hidden.
        activityAbstractSliderBinding.pbEducationalSlider.setVisibility(sliderClassContent.isProgressBarVisible() ? View.VISIBLE : View.GONE);
        activityAbstractSliderBinding.tvProgressMsg.setVisibility(sliderClassContent.isProgressBarRunningSubtitleVisible() ? View.VISIBLE : View.GONE);
        activityAbstractSliderBinding.tvProgressMsg.setText(sliderClassContent.getProgressBarRunningSubtitle());

        // Starts the timed progress only when the bar is shown, passing the total time and step
        // from the model; updateProgressBar later stops that timer.
        if (sliderClassContent.isProgressBarVisible()) {
            SliderHelper.updateProgressBar(activityAbstractSliderBinding.pbEducationalSlider,
                    sliderClassContent.getProgressBarTime(),
                    sliderClassContent.getProgressBarIncrement(),
                    navController);
        }

        // Registered after the tabs are built from the pager.
        activityAbstractSliderBinding.tabLayout.addOnTabSelectedListener(this);

        int savedSliderValue = localStorageModel.getSavedSlider();
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "updateSlidersDetails : savedSlider = " + savedSliderValue);

        // Uses the model's button text when it is non-empty, otherwise the default continue label.
        activityAbstractSliderBinding.btnContinue.setText(!TextUtils.isEmpty(sliderClassContent.getButtonText()) ?
                sliderClassContent.getButtonText() :
                getString(R.string.continue_label));

        // Update with the saved slider
        if (savedSliderValue != 0 && savedSliderValue < sliderClassContent.getNumFragments() - 1) {
            // Opens one page past the saved index, only when that index is not 0 and a next page
            // exists: with 5 pages, saved 2 opens page 3, while saved 0 or saved 4 leaves the
            // first page.
            activityAbstractSliderBinding.educationalViewPager.setCurrentItem(savedSliderValue + 1);
        }

        if (sliderClassContent.isAutoScrollEnabled()) {
            // The model's interval is passed for both of the helper's timing arguments.
            SliderHelper.autoAdvanceSlider(activityAbstractSliderBinding.educationalViewPager,
                    sliderClassContent.getNumFragments(),
                    sliderClassContent.getAutoScrollInterval(),
                    sliderClassContent.getAutoScrollInterval());
        }
    }

    @Override
    public void onTabSelected(@NonNull TabLayout.Tab tab) {
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "onTabSelected " + tab.getPosition());

        //Save the current slider for navigation back
        int currentSlider = activityAbstractSliderBinding.educationalViewPager.getCurrentItem();
        // Saves the pager's current item rather than the tab position; updateSlidersDetails reads
        // this value back when the slider is set up again.
        localStorageModel.saveCurrentSlider(currentSlider);
    }

    @Override
    public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "onTabUnselected " + tab.getPosition());
    }

    @Override
    public void onTabReselected(@NonNull TabLayout.Tab tab) {
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "onTabReselected " + tab.getPosition());
    }


    @Override
    public void onBackPressed() {
        // Back does not close the slider directly; it asks navController for the exit-wizard
        // dialog.
        navController.showExitWizardAlertDialog(this);
    }

    /**
     * Notifications delivered here are ignored on this screen.
     */
    @Override
    public void update(@NonNull Observable observable, @NonNull Object o) {
        // Intentionally left empty
    }

    /**
     * Update progress bar
     */
    public void updateProgressBar() {
        // Stops the shared timer first, then sets the bar to getProgressBarTime, the same total
        // that was passed when the timer started.
        SliderHelper.killTimer();
        activityAbstractSliderBinding.pbEducationalSlider.setProgress(sliderClassContent.getProgressBarTime());
    }

    /**
     * update continue button display
     */
    public void updateButtonDisplay() {
        // Shows and enables the continue button at full opacity; together the three calls undo any
        // hidden, disabled or faded state.
        activityAbstractSliderBinding.btnContinue.setVisibility(View.VISIBLE);
        activityAbstractSliderBinding.btnContinue.setEnabled(true);
        activityAbstractSliderBinding.btnContinue.setAlpha(1f);
    }

    @Override
    public void onClick(@NonNull View v) {
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "onClick");
        // sending event on continue button clicked
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SearchingNetwork", "cta_continue");
        // The event is sent before the id check, so any view routed to this listener records it;
        // only btn_continue leads to navigation.
        if (v.getId() == R.id.btn_continue) {
            NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "Tapped continue CTA, isUserInteraction: " + isUserInteraction());
            /*
                Act on the CTA state only if the user has interacted
             */
            if (isUserInteraction()) {
                // With a recorded touch the CTA state decides the next step; without one the
                // slider is simply finished through navController.
                performActionOnCTA();
            } else {
                navController.finishEducationalSliderActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the showing flag set in onResume.
        SliderHelper.setSliderShowing(false);
        OptimizelyViewModelHelper.getInstance().trackEvent("EVENT_EducationalSliders_Completed");
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "onDestroy() called " + SliderHelper.getSliderHelperCTAState().name());
        // keep the WIFI_SETTINGS_UPDATE state, reset any other state
        if (!SliderHelper.getSliderHelperCTAState().name().equalsIgnoreCase(SliderHelper.SliderHelperCTAState.WIFI_SETTINGS_UPDATE.name())) {
            // States are compared by name ignoring case; any state other than WIFI_SETTINGS_UPDATE
            // is reset to NONE here, so only that one outlives this activity.
            SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NONE);
        }
    }

    /**
     * Handling navigation from educational slider CTA to next wizard step
     */
    private void performActionOnCTA() {
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "performActionOnCTA, SliderHelper.getSliderHelperCTAState: " + SliderHelper.getSliderHelperCTAState().name());

        // NONE and any unlisted state only begin an unnamed transition; every other case hands off
        // to a controller or navigation call.
        switch (SliderHelper.getSliderHelperCTAState()) {
            case NONE:
            default:
                TransitionTracker.get().begin();
                NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "performActionOnCTA : No action required");
                break;

            case WIFI_SETTINGS_UPDATE:
                TransitionTracker.get().begin("Screen_SearchingNetwork");
                wifiHandler.handleSliderContinueCTA();
                break;

            case SATELLITE_POWER_UP:
                navController.openPressSatelliteSyncButtonActivity();
                break;

            case ORBI_ROUTER_NOT_FOUND:
                // Router-not-found dialogs are shown on the Orbi or router wizard activity rather
                // than this one, which is finished right after the switch.
                navController.showRouterNotFoundDialog(navController.currentOrbiWizardActivity);
                break;

            case NH_ROUTER_NOT_FOUND:
                navController.showRouterNotFoundDialog(navController.routerWizardActivityInstance());
                break;

            case WAIT_SCREEN_NH:
                navController.nextStepAfterNHRouterPowerUp();
                break;

            case WAIT_SCREEN:
                navController.callPlaceSatelliteNextStep();
                break;

            case ORBI_ONBOARDING_PERSONALISE:
                TransitionTracker.get().begin("Screen_SearchingNetwork");
                orbiWizardController.checkOrbiWizardProgress();
                break;

            case NH_ONBOARDING_PERSONALISE:
                routerWizardController.checkWizardProgress();
                break;
        }

        // After every case the CTA state is reset to NONE, the activity finishes and is
        // unregistered from navController, undoing the registration made in onResume.
        SliderHelper.setSliderHelperCTAState(SliderHelper.SliderHelperCTAState.NONE);
        finish();
        this.navController.unRegisterAbstractSliderActivity();
    }

    /**
     * To check if user is interacting
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        NtgrLogger.ntgrLog(EducationalSliderActivity.class.getSimpleName(), "onUserInteraction");
        // Any touch, key or trackball event sets the flag, and it is never cleared, so one
        // interaction enables CTA routing for the rest of this activity's life; the helper then
        // updates the continue button against the auto-advance.
        setUserInteraction(true);
        // Update the continue button state if user is interacting
        SliderHelper.updateAutoAdvanceSliderWithPrimaryCTA(sliderClassContent, activityAbstractSliderBinding);
    }

    public boolean isUserInteraction() {
        return isUserInteraction;
    }

    public void setUserInteraction(boolean userInteraction) {
        this.isUserInteraction = userInteraction;
    }
}
