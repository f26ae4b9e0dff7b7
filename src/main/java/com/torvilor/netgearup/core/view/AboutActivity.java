package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.TermsConditionsHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.databinding.ActivityAboutBinding;
import com.torvilor.nhora.terms.TermsAndConditions;
import com.torvilor.nhora.terms.TermsValues;
import com.torvilor.nhora.terms.TermsViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseActivity.class)
public class AboutActivity extends Hilt_AboutActivity implements View.OnClickListener {

    private ActivityAboutBinding activityAboutBinding;
    /**
     * Counts taps on the version text; appVersionTextClicked stops raising it at 11, so the byte
     * cannot overflow.
     */
    private byte tapCounter;
    /**
     * These three start as local values and are overwritten by the observers in
     * startTermsViewModel; openSrcUrl is final and is never replaced.
     */
    private String termsUrl = TermsValues.Type.TERMS.getLocal();
    private String privacyUrl = TermsValues.Type.PRIVACY.getLocal();
    private String privacyDataUrl = TermsValues.Type.DATA_PRIVACY.getLocal();
    private final String openSrcUrl = TermsValues.Type.OPEN_SRC.getLocal();
    /**
     * Assigned in initView; onBackPressed checks it for null before reading its state.
     */
    private BottomSheetBehavior<LinearLayout> behavior;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout takes its attributes
        // from it.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        activityAboutBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        // Registered here and again in onResume, so the controller is registered again each time
        // the screen returns to the foreground.
        applicationLifecycleHandler.registerWizardController(upController);
        
        initView();

        // init start model
        startTermsViewModel();
    }

    private void startTermsViewModel() {
        TermsViewModel termsViewModel = new ViewModelProvider(this).get(TermsViewModel.class);

        // Each observer only stores the latest value; a document that is already open keeps the
        // URL it was built with.
        termsViewModel.getTermsUrl().observe(this, s -> termsUrl = s);
        termsViewModel.getPrivacyUrl().observe(this, s -> privacyUrl = s);
        termsViewModel.getDataPrivacyUrl().observe(this, s -> privacyDataUrl = s);
    }

    private void initView() {
        NtgrLogger.ntgrLog("AboutActivity", "initView");

        behavior = BottomSheetBehavior.from(activityAboutBinding.inclBottomSheet.bottomSheetAttachment);
        // Starts hidden; only handleCloseTnC and onBackPressed change the state in this class.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        activityAboutBinding.aboutVersion.setText(ProductTypeUtils.getVersionName(this));
        activityAboutBinding.aboutFwVersion.setText(RouterVersionHelper.removeFWRegion(routerStatusModel.firmware));
        // The serial is written only when it is non-null and non-empty; otherwise the text from
        // the layout stays.
        if (routerStatusModel.getSerialNumber() != null && !routerStatusModel.getSerialNumber().isEmpty()) {
            activityAboutBinding.aboutSerialNumber.setText(routerStatusModel.getSerialNumber());
        }
        activityAboutBinding.tvCopyRight.setText(getString(R.string.copyright_text, DateUtils.getCurrentYearYYYY()));
        activityAboutBinding.modelNumber.setText(routerStatusModel.getModel());

        activityAboutBinding.closeTv.setOnClickListener(this);
        activityAboutBinding.tvTermsConditions.setOnClickListener(this);
        activityAboutBinding.tvPrivacyPolicy.setOnClickListener(this);
        activityAboutBinding.tvAnalyticsPrivacyNotice.setOnClickListener(this);
        activityAboutBinding.tvOpenSource.setOnClickListener(this);
        activityAboutBinding.inclBottomSheet.tvTermsConditionsClose.setOnClickListener(this);

        // With the flag off, the privacy and analytics notice rows are removed; onBackPressed
        // checks the same flag before handling the sheet.
        if (!TermsConditionsHelper.isTermsConditionEnabled()) {
            activityAboutBinding.tvPrivacyPolicy.setVisibility(View.GONE);
            activityAboutBinding.tvAnalyticsPrivacyNotice.setVisibility(View.GONE);
        }

        // The listener is set only in beta builds, so in other builds the tv_app_version branch of
        // onClick is never reached.
        if (ProductTypeUtils.isBeta()) {
            activityAboutBinding.tvAppVersion.setOnClickListener(this);
        }

        activityAboutBinding.inclBottomSheet.bottomSheetAttachment.setBackgroundColor(getResources().getColor(R.color.transparent_black_50));
        activityAboutBinding.inclBottomSheet.tvTermsConditionsClose.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
    }

    private void appVersionTextClicked() {
        NtgrLogger.ntgrLog("AboutActivity", "appVersionTextClicked");
        
        // Tapping the version 10 times enables debugging
        if (tapCounter <= 10) {
            // Trace: taps 1 to 9 only count; the tenth makes the counter 10, shows the dialog and
            // sets the debugging flag; the eleventh raises it to 11, which fails both tests, so
            // the dialog appears once per activity instance.
            tapCounter++;

            if (tapCounter == 10) {
                navController.showDebugMenuEnabledAlertDialog(this, getResources().getString(R.string.debug_menu_enabled));
                UtilityMethods.setIsDebuggingEnable(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applicationLifecycleHandler.registerWizardController(upController);
    }

    @Override
    public void onClick(@NonNull View v) {

        // All listeners set in initView point here, and the branch is chosen by view id; an id
        // with no branch is only logged.
        int id = v.getId();
        if (id == R.id.close_tv) {
            onBackPressed();
        } else if (id == R.id.tv_terms_conditions) {
            openTermsAndConditions();
        } else if (id == R.id.tv_privacy_policy) {
            openPrivacyPolicy();
        } else if (id == R.id.tv_analytics_privacy_notice) {
            openAnalyticsPrivacyData();
        } else if (id == R.id.tv_open_source) {
            openOpenSrcURL();
        } else if (id == R.id.tv_app_version) {
            appVersionTextClicked();
        } else if (id == R.id.tv_terms_Conditions_close) {
            handleCloseTnC();
        } else {
            NtgrLogger.ntgrLog("AboutActivity", "onClick: default case called, no action available.");
        }
    }

    private void handleCloseTnC() {
        // Analytics are sent in every state, but the sheet is hidden only when expanded; loading
        // about:blank clears the old page out of the web view.
        termsConditionsHelper.sendCloseDataPrivacyAnalytics(termsConditionsHelper.getTermsConditionSelectionState(), "appmenu");
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        activityAboutBinding.inclBottomSheet.wvTermsConditionsBody.loadUrl("about:blank");
    }

    private void openOpenSrcURL() {
        // A new TermsAndConditions is built on each tap, using the support fragment manager of
        // this activity.
        new TermsAndConditions.Builder()
                .fragmentManager(getSupportFragmentManager())
                .url(openSrcUrl)
                .build()
                .showOpenSource();
    }

    private void openAnalyticsPrivacyData() {
        new TermsAndConditions.Builder()
                .fragmentManager(getSupportFragmentManager())
                .url(privacyDataUrl)
                .build()
                .showDataPrivacy();
    }

    private void openPrivacyPolicy() {
        new TermsAndConditions.Builder()
                .fragmentManager(getSupportFragmentManager())
                .url(privacyUrl)
                .build()
                .showPrivacy();
    }

    private void openTermsAndConditions() {
        new TermsAndConditions.Builder()
                .fragmentManager(getSupportFragmentManager())
                .url(termsUrl)
                .build()
                .showTerms();
    }

    @Override
    public void onBackPressed() {
        // if TnC enabled then handle back press of bottom sheet
        if (TermsConditionsHelper.isTermsConditionEnabled() && behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            // Back closes the sheet only when the flag is on and the sheet is expanded, repeating
            // the steps of handleCloseTnC; otherwise the activity handles back normally, which is
            // also what tapping close_tv does.
            termsConditionsHelper.sendCloseDataPrivacyAnalytics(termsConditionsHelper.getTermsConditionSelectionState(), "appmenu");
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            activityAboutBinding.inclBottomSheet.wvTermsConditionsBody.loadUrl("about:blank");
        } else {
            super.onBackPressed();
        }
    }
}
