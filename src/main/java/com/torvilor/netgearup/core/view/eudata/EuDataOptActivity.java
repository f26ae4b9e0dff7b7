/*
 * Shows a full-screen prompt asking whether the user allows analytics data collection, with texts
 * taken from an experiment that can override resource defaults. Allow or Skip shows a progress
 * dialog, registers this activity as the callback handler and sends an enable status of 1 or 0
 * through deviceAPIController. The reply arrives in setEnableStatus, which closes the screen,
 * stores the choice and tells navController's opt listener. A bottom sheet with a web view shows
 * the analytics policy, and while it is open the back key hides it instead of leaving.
 */
package com.torvilor.netgearup.core.view.eudata;

import static com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.TermsConditionsHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityEuDataOptBinding;
import com.torvilor.nhora.core.TransitionTracker;

/**
 * Receives both the view clicks and the device API replies, so the request started in onClick
 * finishes in setEnableStatus on this same instance.
 */
public class EuDataOptActivity extends BaseActivity implements View.OnClickListener, DeviceAPIController.EuDataCallBackHandler {

    private ActivityEuDataOptBinding activityEuDataOptBinding;
    private static final String TAG = "EuDataOptActivity";
    /**
     * Created in setUI from the layout's sheet container; it stays null only if the activity fails
     * before setUI runs, which is why onBackPressed and showBottomSheet check it.
     */
    @Nullable protected BottomSheetBehavior<LinearLayout> behavior;
    /**
     * Set in onClick just before the request is sent, so setEnableStatus can tell which button
     * started it.
     */
    private boolean isAllowed = false;
    private AllowAnalytics allowAnalytics;
    /** True once the dragging callback has been attached to the bottom sheet. */
    private boolean bottomSheetCallbackAdded = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout is inflated with it.
        setTheme();
        this.activityEuDataOptBinding = DataBindingUtil.setContentView(this, R.layout.activity_eu_data_opt);
        setUI();
        initializeListerners();
    }

    @Override
    public void onNewIntent(@NonNull final Intent intent) {
        super.onNewIntent(intent);
    }

    private void setTheme() {
        if (ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }
        else
            setTheme(R.style.NighthawkAppTheme_NoTitle);
    }

    private void setUI(){
        allowAnalytics = new AllowAnalytics("app_allowanalyticstrackingscreen");
        // The first call creates the experiment holder and the later calls reuse that same
        // instance through the lazy getter.
        activityEuDataOptBinding.btnAllow.setText(getAllowAnalyticsExp().primaryCTA);
        activityEuDataOptBinding.btnSkip.setText(getAllowAnalyticsExp().secondaryCTA);
        activityEuDataOptBinding.euDataHead.setText(getAllowAnalyticsExp().header);
        activityEuDataOptBinding.euDataDesc.setText(getAllowAnalyticsExp().body);
        activityEuDataOptBinding.euDataLearnMore.setText(getAllowAnalyticsExp().learnMore);
        activityEuDataOptBinding.euDataAnalytics.setText(getAllowAnalyticsExp().learnMoreDesc);

        // Adds the underline flag to the existing paint flags so the text looks like a link while
        // keeping its other flags.
        activityEuDataOptBinding.euDataAnalytics.setPaintFlags(activityEuDataOptBinding.euDataAnalytics.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // behavior
        behavior = BottomSheetBehavior.from(activityEuDataOptBinding.bottomSheet.bottomSheetAttachment);
        // The sheet starts hidden and is only expanded when the analytics link is tapped.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        activityEuDataOptBinding.bottomSheet.bottomSheetAttachment.setBackgroundColor(getResources().getColor(R.color.transparent_black_50));

        // Sets the icon font from StringUtils on the close view so its text draws as an icon
        // glyph.
        activityEuDataOptBinding.bottomSheet.tvTermsConditionsClose.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        fitImageViewAspect();

    }

    /**
     * Sizes the header image at 2:1 width to height, using a third of the screen height unless
     * that would be wider than the screen. Example: a 1080 by 2000 screen gives height 660 and
     * width 1320, which is too wide, so the size becomes 1080 by 540. Any failure, for example
     * layout params that are not RelativeLayout params, is logged and the layout's own size stays.
     */
    private void fitImageViewAspect(){
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int phoneScreenHeight = displaymetrics.heightPixels;
            int phoneScreenWidth = displaymetrics.widthPixels;
            // Integer math multiplies before dividing so the percentage is not truncated to zero.
            int imageViewHeight = 33 * phoneScreenHeight / 100;
            int imageViewWidth = 2 * imageViewHeight;
            if (imageViewWidth > phoneScreenWidth) {
                imageViewHeight = phoneScreenWidth / 2;
                imageViewWidth = phoneScreenWidth;
            }

            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)activityEuDataOptBinding.imageEuData.getLayoutParams();
            layoutParam.width = imageViewWidth;
            layoutParam.height = imageViewHeight;
            this.activityEuDataOptBinding.imageEuData.setLayoutParams(layoutParam);

        } catch (Exception e) {
            ntgrLog(TAG, "fitImageViewAspect() inside catch", e);
        }
    }


    private void initializeListerners(){
        activityEuDataOptBinding.btnAllow.setOnClickListener(this);
        activityEuDataOptBinding.btnSkip.setOnClickListener(this);
        activityEuDataOptBinding.euDataAnalytics.setOnClickListener(this);
        activityEuDataOptBinding.bottomSheet.tvTermsConditionsClose.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        int vid = view.getId();
        if (vid == R.id.btn_allow){
            TransitionTracker.get().begin("Screen_DataCollectionOptIn");
            ntgrLog(TAG, "Click on btn_allow");
            OptimizelyHelper.trackEvent("CTA_AllowAnalyticsTrackingScreen_Allow");
            navController.showProgressDialog(this, getString(R.string.please_wait));
            // The handler key must match the one passed to unRegisterEuDataCallBackHandler in
            // setEnableStatus, or the registration stays behind.
            deviceAPIController.registerEuDataCallBackHandler(this, "com.torvilor.netgearup.core.view.euData.EuDataOptActivity");
            // The flag is set before the request, so it is already valid whenever the reply comes
            // back.
            isAllowed = true;
            deviceAPIController.setRaEnableStatus(1);
        }
        else if (vid == R.id.btn_skip){
            TransitionTracker.get().begin("Screen_DataCollectionOptIn");
            ntgrLog(TAG, "Click on skip btn");
            OptimizelyHelper.trackEvent("CTA_AllowAnalyticsTrackingScreen_Skip");
            navController.showProgressDialog(this, getString(R.string.please_wait));
            deviceAPIController.registerEuDataCallBackHandler(this, "com.torvilor.netgearup.core.view.euData.EuDataOptActivity");
            isAllowed = false;
            deviceAPIController.setRaEnableStatus(0);
        }
        else if (vid == R.id.eu_data_analytics){
            ntgrLog(TAG, "Click on eu_data_analytics");
            showBottomSheet(getString(R.string.splash_analytics_privacy_part2), "https://www.vendor.example/about/analyticsdatapolicy/analyticsdatapolicy.html");
        }
        else if (vid == R.id.tv_terms_Conditions_close){
            ntgrLog(TAG, "Click on tv_terms_Conditions_close");
            // Before the sheet has first been opened, the close view goes through the back
            // handling; showBottomSheet later gives it its own listener.
            onBackPressed();
        }
        else{
            ntgrLog(TAG, "Click on default");
        }
    }

    @Override
    public void onBackPressed() {
        if (behavior != null) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Loading a blank page clears the policy page so it is not left showing the next
                // time the sheet opens.
                activityEuDataOptBinding.bottomSheet.wvTermsConditionsBody.loadUrl("about:blank");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerEuDataOptActivity(EuDataOptActivity.this);
        // Ends the timing mark with the name that Allow and Skip begin.
        TransitionTracker.get().end("Screen_DataCollectionOptIn");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same instance that onResume registered.
        navController.unRegisterEuDataOptActivity(EuDataOptActivity.this);
    }

    @Override
    public void getEnableStatus(boolean success, @NonNull String responseCode, int enableRa) {
        ntgrLog(TAG, "getEnableStatus responseCode " + responseCode + " enableRa " + enableRa);
    }

    @Override
    public void setEnableStatus(boolean success, @NonNull String responseCode) {
        ntgrLog(TAG, "setEnableStatus responseCode " + responseCode);
        navController.cancelProgressDialog();
        deviceAPIController.unRegisterEuDataCallBackHandler("com.torvilor.netgearup.core.view.euData.EuDataOptActivity");
        // Calling finish only schedules the close, so the storing and listener calls below still
        // run.
        finish();
        if (isAllowed){
            EuDataHandler.setRaOptInOut(1, getApplicationContext(), localStorageModel);
            navController.geteuOptListener().euOptAllow(success);
        }
        else{
            EuDataHandler.setRaOptInOut(0, getApplicationContext(), localStorageModel);
            navController.geteuOptListener().euOptSkip(success);
        }

    }

    /**
     * Expands the sheet and loads the page into its web view, appending the in-app parameter from
     * TermsConditionsHelper with the value true to the url.
     */
    private void showBottomSheet(@NonNull String title, @NonNull String url){

        ntgrLog(TAG, "showBottomSheet : title = " + title + " url = " + url);

        url = url + TermsConditionsHelper.IN_APP_PARAM.second + "true";

        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // An empty title keeps whatever text the title view already has.
        if (!TextUtils.isEmpty(title))
            activityEuDataOptBinding.bottomSheet.tvTermsConditionsTitle.setText(title);

        termsConditionsHelper.webViewLoadAndSettings(this, activityEuDataOptBinding.bottomSheet.wvTermsConditionsBody, routerStatusModel.internetAvailable,
                url, TermsConditionsHelper.TermsConditionSelectionState.ANALYTICS_PRIVACY_NOTICE, "other");

        // Replaces the listener set in initializeListerners, so from now on the close view only
        // hides the sheet and does not clear the web view.
        activityEuDataOptBinding.bottomSheet.tvTermsConditionsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // The flag keeps repeated opens from adding one more callback each time the link is
        // tapped.
        if (!bottomSheetCallbackAdded) {
            bottomSheetCallbackAdded = true;
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag puts the sheet straight back to expanded, so it cannot be swiped
                    // away and only the close view or back key hides it.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING)
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }

    }


    /**
     * Lazy getter that builds the holder on first use; setUI already creates it, so here it
     * normally returns that instance.
     */
    private AllowAnalytics getAllowAnalyticsExp(){
        if (allowAnalytics == null)
            allowAnalytics = new AllowAnalytics("app_allowanalyticstrackingscreen");
        return allowAnalytics;
    }


    /**
     * Implemented by whatever navController returns from geteuOptListener; success is the request
     * result passed from setEnableStatus.
     */
    public interface EuOptInOutDoneCallback {
        void euOptAllow(boolean success);
        void euOptSkip(boolean success);
    }


    /**
     * Holds the screen texts: each field starts from a string resource and, when the analytics
     * screen feature is enabled, is passed to updateValue together with the experiment variable of
     * the matching name.
     */
    private class AllowAnalytics extends OptimizelyExp {

        private boolean isFeatureEnabled = false;
        protected String primaryCTA;
        protected String secondaryCTA;
        protected String header;
        protected String body;
        private String background;
        protected String learnMore;
        protected String learnMoreDesc;
        private String headerBarTitle;


        public AllowAnalytics(@NonNull String expKey) {
            super(expKey);

            background = getString(R.string.app_agenda_screen_Icon1);
            // The app name is formatted into the header and header bar title resources.
            header = getString(R.string.edu_data_head,getString(R.string.app_name));
            headerBarTitle = getString(R.string.edu_data_header,getString(R.string.app_name));
            body = getString(R.string.edu_data_desc);
            primaryCTA = getString(R.string.allow);
            secondaryCTA = getString(R.string.skip);
            learnMore = getString(R.string.edu_data_collection_learn);
            learnMoreDesc = getString(R.string.edu_data_analytics);
            isFeatureEnabled = OptimizelyHelper.isAnalyticsScreenEnabled();
            // With the feature disabled, every field keeps its resource default.
            if (isFeatureEnabled) {
                body = updateValue(getFeatureVariableStringBasedOnAttr("Body"), body);
                primaryCTA = updateValue(getFeatureVariableStringBasedOnAttr("PrimaryCTA"), primaryCTA);
                secondaryCTA = updateValue(getFeatureVariableStringBasedOnAttr("SecondaryCTA"), secondaryCTA);
                background = updateValue(getFeatureVariableStringBasedOnAttr("BackgroundImage"), background);
                header = updateValue(getFeatureVariableStringBasedOnAttr("Header"), header);
                headerBarTitle = updateValue(getFeatureVariableStringBasedOnAttr("HeaderBarTitle"), headerBarTitle);
                learnMore = updateValue(getFeatureVariableStringBasedOnAttr("LearnMore"), learnMore);
                learnMoreDesc = updateValue(getFeatureVariableStringBasedOnAttr("LearnMoreDescription"), learnMoreDesc);
            }
        }

    }

}
