/*
 * Shows a full-screen prompt offering a parental-controls trial and records what the user does
 * with it. onCreate reads the launch source from the intent, maps it to an experiment key, styles
 * the views, and wires the buttons. The source string held in a field then picks the branches for
 * analytics events, per-router local-storage flags, and the activation source passed to
 * circleHelper before the trial starts. When the key is the confirmation one, the text comes from
 * a lazily built experiment object whose resource defaults can be replaced by remote feature
 * variables. The activity registers itself with navController while resumed and unregisters on
 * destroy.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.AlarmHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.LocalNotificationHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivitySpcTrialConfirmationBinding;

/**
 * The source string drives nearly every branch here, so a new launch source must be added to each
 * source check below.
 */
public class SPCTrialConfirmationActivity extends BaseActivity {
    protected ActivitySpcTrialConfirmationBinding activitySpcTrialConfirmationBinding;
    /**
     * Stays empty when the intent carries no SOURCE_KEY extra, so the equals checks below never
     * run against null.
     */
    protected @NonNull String source = "";

    private static final String TAG = "SPCTrialConfirmationActivity";
    public static final String SOURCE_KEY = "source_key";
    /**
     * Built on first use by getSpcTrialUpsellExp and then reused, so the remote variables are read
     * once per activity instance.
     */
    private SPCTrialUpsellExp spcTrialUpsellExp;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen by the product-type check before setContentView so that the inflated
        // layout picks up the chosen theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activitySpcTrialConfirmationBinding = DataBindingUtil.setContentView(this, R.layout.activity_spc_trial_confirmation);

        if (getIntent() != null && getIntent().getStringExtra(SOURCE_KEY) != null) {
            source = getIntent().getStringExtra(SOURCE_KEY);
        }

        // Maps the source to an experiment key: "trial_promo_popup" gives "app_spcpromopopup_v3",
        // "trial_rml_promo_popup" gives "app_spctrialpromopopup_rml", and anything else, including
        // the empty default, gives "app_spctrialconfirmationpopup_v3".
        String intentSource;
        if(source.equals("trial_promo_popup")){
            NtgrLogger.ntgrLog(TAG, "exp key is SPC_PROMO_POPUP_KEY");
            intentSource = "app_spcpromopopup_v3";
        } else if (source.equals("trial_rml_promo_popup")) {
            NtgrLogger.ntgrLog(TAG, "exp key is SPC_RML_TRIAL_PROMO_SCREEN_KEY");
            intentSource = "app_spctrialpromopopup_rml";
        } else {
            NtgrLogger.ntgrLog(TAG, "exp key is SPC_TRIAL_CONFIRMATION_KEY");
            intentSource = "app_spctrialconfirmationpopup_v3";
        }

        // initViews must run before setClickListener only for ordering of UI state; both rely on
        // the binding assigned above.
        initViews(intentSource);
        setClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume, so navController can reach this screen while it is in front;
        // it is paired with the unregister in onDestroy.
        navController.registerSpcTrialConfirmActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterSpcTrialConfirmActivity();
    }

    /**
     * Restyles the layout as a trial screen: it hides the divider views, makes the three icon
     * cells transparent with a product-dependent text color, and turns the header back button into
     * a cross. The experiment text is filled in only for the confirmation key. For example, source
     * "trial_promo_popup" yields key "app_spcpromopopup_v3", so the screen event and the remote
     * content are skipped and the layout's own text stays.
     */
    protected void initViews(final @NonNull String intentKey) {
        NtgrLogger.ntgrLog(TAG, "initViews-> intentkey is: "+intentKey);
        if(null != activitySpcTrialConfirmationBinding) {
            setImageDrawable(activitySpcTrialConfirmationBinding.body.ivLogo, this, R.drawable.il_image_trial_conf);
        }
        makeViewGone(activitySpcTrialConfirmationBinding.body.view1);
        makeViewGone(activitySpcTrialConfirmationBinding.body.view2);
        makeViewGone(activitySpcTrialConfirmationBinding.body.view3);

        activitySpcTrialConfirmationBinding.body.tvIcon1.setBackgroundColor(getResources().getColor(R.color.transparent));
        int color;
        if (ProductTypeUtils.isOrbi()) {
            color = getResources().getColor(R.color.colorPrimary);
        } else {
            color = getResources().getColor(R.color.colorDark);
        }
        activitySpcTrialConfirmationBinding.body.tvIcon1.setTextColor(color);
        activitySpcTrialConfirmationBinding.body.tvIcon2.setBackgroundColor(getResources().getColor(R.color.transparent));
        activitySpcTrialConfirmationBinding.body.tvIcon2.setTextColor(color);
        activitySpcTrialConfirmationBinding.body.tvIcon3.setBackgroundColor(getResources().getColor(R.color.transparent));
        activitySpcTrialConfirmationBinding.body.tvIcon3.setTextColor(color);

        // header
        activitySpcTrialConfirmationBinding.rootHeaderLayout.backBtn.setText(R.string.cross_icon);
        activitySpcTrialConfirmationBinding.rootHeaderLayout.backBtn.setTextColor(getResources().getColor(R.color.gray5));
        activitySpcTrialConfirmationBinding.rootHeaderLayout.crossBtn.setVisibility(View.GONE);
        activitySpcTrialConfirmationBinding.rootHeaderLayout.title.setVisibility(View.GONE);
        // Applies the same padding, margin and centering tweaks to each of the three value-prop
        // rows.
        setValuePropUI(activitySpcTrialConfirmationBinding.body.rlBody1, activitySpcTrialConfirmationBinding.body.tvIcon1, activitySpcTrialConfirmationBinding.body.llHeader1);
        setValuePropUI(activitySpcTrialConfirmationBinding.body.rlBody2, activitySpcTrialConfirmationBinding.body.tvIcon2, activitySpcTrialConfirmationBinding.body.llHeader2);
        setValuePropUI(activitySpcTrialConfirmationBinding.body.rlBody3, activitySpcTrialConfirmationBinding.body.tvIcon3, activitySpcTrialConfirmationBinding.body.llHeader3);
        if("app_spctrialconfirmationpopup_v3".equals(intentKey)) {
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialConfirmation", "started");
            setSPCTrialUpsellPopupContent();
        }

        // Tile and local-push launches count as a promo impression and set a router-status flag
        // that the trial prompt was shown after a tile tap.
        if(source.equals("trial_spc_tile") || source.equals("local_push")) {
            OptimizelyHelper.trackEvent("EVENT_SPCServicePromo");
            routerStatusModel.setSPCTrialConfPopupShownOnSPCTileTap(true);
        }
    }

    /**
     * The primary button always activates the trial. The secondary button acts only for tile and
     * local-push sources: it stores the remind-me-later flag for this router's serial number, logs
     * the events, schedules a reminder notification and closes the screen. For any other source a
     * tap on it does nothing.
     */
    private void setClickListener() {
        NtgrLogger.ntgrLog(TAG, "setClickListener");
        if (null != activitySpcTrialConfirmationBinding) {
            activitySpcTrialConfirmationBinding.primaryBtn.setOnClickListener(v -> handlePrimaryBtnClick());
        }
        activitySpcTrialConfirmationBinding.secondaryBtn.setOnClickListener(v -> {
            if (source.equals("trial_spc_tile") || source.equals("local_push")) {
                localStorageModel.saveSPCTrialRMLTapped(true, routerStatusModel.getSerialNumber());
                NtgrEventManager.sendScreenEventWithResult("Screen_TrialConfirmation", "cta_remindmelater");
                OptimizelyHelper.trackEvent("CTA_SpcTrialConfirmationPopup_V3_RemindMeLater");
                OptimizelyHelper.trackEvent("EVENT_SPCService_RemindMeLater");
                scheduleLocalNotification();
                finish();
            }
        });

        activitySpcTrialConfirmationBinding.rootHeaderLayout.backBtn.setOnClickListener(v->onBackPressed());
    }

    /**
     * Analytics and storage flags are written first, then the activation source is set, then the
     * trial is started and any pending reminder is cleared.
     */
    private void handlePrimaryBtnClick(){
        sendPrimaryCTAEvent();
        if(source.equals("trial_promo_popup") || source.equals("trial_rml_promo_popup")) {
            circleHelper.setActivationSource("optimizely_starttrialpromo");
        } else if (source.equals("create_profile")) {
            if(!circleHelper.getActivationSource().equals("optimizely_createprofilepromo")) {
                circleHelper.setActivationSource("create_basicprofile");
            }
        } else if (source.equals("trial_spc_tile")) {
            circleHelper.setActivationSource("spctile_starttrialpromo");
        } else if (source.equals("local_push")) {
            circleHelper.setActivationSource("local_push");
            OptimizelyHelper.trackEvent("CTA_LocalNotification_SpcActivateTrial");
        }
        // A source that matches none of the branches above leaves circleHelper's activation source
        // as it already was before the trial is started.
        circleHelper.activateTrial(this, circleWizardController);

        // Cancels the reminder alarm and notification, since the user has acted on the prompt.
        removeNotificationIfShown();
    }


    /**
     * The cross event and storage flags are recorded before super.onBackPressed finishes the
     * activity. The create-profile intro screen is then closed through navController, and the
     * reminder alarm and notification are cleared.
     */
    @Override
    public void onBackPressed() {
        NtgrLogger.ntgrLog(TAG, "onBackPressed");
        sendCrossEvent();
        super.onBackPressed();
        navController.closeCreateProfileIntroActivity();
        removeNotificationIfShown();
    }

    /**
     * Creates the experiment object on first call with the confirmation key, whatever the current
     * source, and returns the cached instance afterwards.
     */
    private SPCTrialUpsellExp getSpcTrialUpsellExp(){
        if(null == spcTrialUpsellExp) {
            spcTrialUpsellExp = new SPCTrialUpsellExp("app_spctrialconfirmationpopup_v3");
        }
        return spcTrialUpsellExp;
    }

    /**
     * Each piece of remote text replaces its view only when non-empty, so missing variables leave
     * the layout's text in place. A value-prop row becomes visible only when both its header and
     * icon are non-empty, and its description line is hidden. The secondary button text is set
     * only for tile and local-push sources, the same sources for which its click handler acts.
     */
    private void setSPCTrialUpsellPopupContent(){
        if(null != activitySpcTrialConfirmationBinding) {
            NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent");
            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().header)){
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->header available");
                setView(activitySpcTrialConfirmationBinding.body.tvHeader, getSpcTrialUpsellExp().header);
            }

            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().body)){
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->body available");
                setView(activitySpcTrialConfirmationBinding.body.tvIntro, getSpcTrialUpsellExp().body);
                activitySpcTrialConfirmationBinding.body.tvIntro.setTextColor(getResources().getColor(R.color.gray4));
            }

            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().header1) && !TextUtils.isEmpty(getSpcTrialUpsellExp().icon1)){
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->value prop1 available");
                makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody1);
                setView(activitySpcTrialConfirmationBinding.body.tvIcon1, getSpcTrialUpsellExp().icon1);
                setView(activitySpcTrialConfirmationBinding.body.tvHeader1, getSpcTrialUpsellExp().header1);
                makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription1);
            }

            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().header2) && !TextUtils.isEmpty(getSpcTrialUpsellExp().icon2)){
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->value prop2 available");
                makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody2);
                setView(activitySpcTrialConfirmationBinding.body.tvIcon2, getSpcTrialUpsellExp().icon2);
                setView(activitySpcTrialConfirmationBinding.body.tvHeader2, getSpcTrialUpsellExp().header2);
                makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription2);
            }

            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().header3) && !TextUtils.isEmpty(getSpcTrialUpsellExp().icon3)){
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->value prop3 available");
                makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody3);
                setView(activitySpcTrialConfirmationBinding.body.tvIcon3, getSpcTrialUpsellExp().icon3);
                setView(activitySpcTrialConfirmationBinding.body.tvHeader3, getSpcTrialUpsellExp().header3);
                makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription3);
            }

            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().primaryCTA)){
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->primary CTA available: "+getSpcTrialUpsellExp().primaryCTA);
                setView(activitySpcTrialConfirmationBinding.primaryBtn, getSpcTrialUpsellExp().primaryCTA);
            }
            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().disclaimer)){
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->disclaimer available: "+getSpcTrialUpsellExp().disclaimer);
                setView(activitySpcTrialConfirmationBinding.tvDesclaimer, getSpcTrialUpsellExp().disclaimer);
            }
            if(!TextUtils.isEmpty(getSpcTrialUpsellExp().secondaryCTA)
                    && (source.equals("trial_spc_tile")|| source.equals("local_push"))) {
                NtgrLogger.ntgrLog(TAG, "setSPCTrialUpsellPopupContent-->secondaryCTA available: " + getSpcTrialUpsellExp().secondaryCTA);
                setView(activitySpcTrialConfirmationBinding.secondaryBtn, getSpcTrialUpsellExp().secondaryCTA);
            }
        }
    }

    /**
     * Sends the cross events for the current source. Both promo sources, plus the tile and
     * local-push sources, clear the remind-me-later flag and store "trial" as the prompt open
     * status for this router's serial number. All sources other than the two promo ones share the
     * confirmation-screen events.
     */
    private void sendCrossEvent(){
        NtgrLogger.ntgrLog(TAG, "sendCrossEvent");
        if(source.equals("trial_promo_popup")) {
            // save RML flag
            localStorageModel.saveSPCTrialRMLTapped(false, routerStatusModel.getSerialNumber());
            // Save V2 open prompt status on SPC Trial Promo screen
            localStorageModel.saveCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber(), "trial");
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup", "cta_cross");
            OptimizelyHelper.trackEvent("CTA_SpcPromoPopup_V3_Cross");
        } else if(source.equals("trial_rml_promo_popup")) {
            // save RML flag
            localStorageModel.saveSPCTrialRMLTapped(false, routerStatusModel.getSerialNumber());
            // Save V2 open prompt status on SPC Trial Promo screen
            localStorageModel.saveCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber(), "trial");
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup_RML", "cta_cross");
            OptimizelyHelper.trackEvent("CTA_SpcTrialPromoPopup_RML_Cross");
        } else {
            if (source.equals("trial_spc_tile")|| source.equals("local_push")) {
                // save RML flag
                localStorageModel.saveSPCTrialRMLTapped(false, routerStatusModel.getSerialNumber());
                // Save V2 open prompt status
                localStorageModel.saveCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber(), "trial");
            }
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialConfirmation", "cta_cross");
            OptimizelyHelper.trackEvent("CTA_SpcTrialConfirmationPopup_V3_Cross");
        }
    }

    /**
     * Follows the same per-source branching as sendCrossEvent, with start-trial event names and an
     * extra trial-activation event in every branch.
     */
    private void sendPrimaryCTAEvent(){
        NtgrLogger.ntgrLog(TAG, "sendPrimaryCTAEvent");
        if(source.equals("trial_promo_popup")) {
            // save RML flag
            localStorageModel.saveSPCTrialRMLTapped(false, routerStatusModel.getSerialNumber());
            // Save V2 open prompt status on SPC Trial Promo screen
            localStorageModel.saveCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber(), "trial");
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup", "cta_starttrial");
            OptimizelyHelper.trackEvent("CTA_SpcPromoPopup_V3_StartTrial");
            OptimizelyHelper.trackEvent("EVENT_SPCActivateYourFreeTrial");
        } else if(source.equals("trial_rml_promo_popup")) {
            // save RML flag
            localStorageModel.saveSPCTrialRMLTapped(false, routerStatusModel.getSerialNumber());
            // Save V2 open prompt status on SPC Trial Promo screen
            localStorageModel.saveCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber(), "trial");
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup_RML", "cta_starttrial");
            OptimizelyHelper.trackEvent("CTA_SpcTrialPromoPopup_RML_StartTrial");
            OptimizelyHelper.trackEvent("EVENT_SPCActivateYourFreeTrial");
        } else {
            if (source.equals("trial_spc_tile")|| source.equals("local_push")) {
                // save RML flag
                localStorageModel.saveSPCTrialRMLTapped(false, routerStatusModel.getSerialNumber());
                // Save V2 open prompt status
                localStorageModel.saveCircleV2PromptV2OpenStatus(routerStatusModel.getSerialNumber(), "trial");
            }
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialConfirmation", "cta_starttrial");
            OptimizelyHelper.trackEvent("CTA_SpcTrialConfirmationPopup_V3_StartTrial");
            OptimizelyHelper.trackEvent("EVENT_SPCActivateYourFreeTrial");
        }
    }

    /**
     * Holds the screen text for one experiment key, starting from string resources and overriding
     * them with feature variables when the feature is enabled.
     */
    private class SPCTrialUpsellExp extends OptimizelyExp{
        /**
         * In Java the field initializers below run after super(expKey) returns and before this
         * body, so each updateValue call gets the resource string as its second argument. The
         * enabled flag's false initializer likewise runs before the assignment here, so the
         * assigned value is the one kept.
         */
        public SPCTrialUpsellExp(final String expKey) {
            super(expKey);
            isFeatureEnabled = OptimizelyHelper.isSPCTrialConfirmationFeatureEnabled();
            NtgrLogger.ntgrLog(TAG,"for "+expKey+" optimizely feature enabled is: "+isFeatureEnabled);
            if (isFeatureEnabled) {

                // Each icon variable goes through UtilityMethods.getUniCode. If that returns null,
                // the icon keeps its resource default instead of becoming null. The expression is
                // evaluated twice, once for the check and once for the value.
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) : icon1;
                header1 = updateValue(getFeatureVariableString("Header1"), header1);

                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) : icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);

                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) : icon3;
                header3 = updateValue(getFeatureVariableString("Header3"), header3);

                // The remaining text fields are plain overrides with no conversion step.
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                header = updateValue(getFeatureVariableString("Header"), header);
                body = updateValue(getFeatureVariableString("Body"), body);
                disclaimer = updateValue(getFeatureVariableString("Disclaimer"), disclaimer);
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA"), secondaryCTA);
            }
        }
        private boolean isFeatureEnabled=false;
        protected String header = SPCTrialConfirmationActivity.this.getString(R.string.smart_parental_controls);
        protected String body = SPCTrialConfirmationActivity.this.getString(R.string.trial_conf_screen_body);

        protected String icon1 = SPCTrialConfirmationActivity.this.getString(R.string.right_tick_icon);
        protected String header1 = SPCTrialConfirmationActivity.this.getString(R.string.trial_conf_screen_value_prop_header1);

        protected String icon2 = SPCTrialConfirmationActivity.this.getString(R.string.right_tick_icon);
        protected String header2 = SPCTrialConfirmationActivity.this.getString(R.string.trial_conf_screen_value_prop_header2);

        protected String icon3 = SPCTrialConfirmationActivity.this.getString(R.string.right_tick_icon);
        protected String header3 = SPCTrialConfirmationActivity.this.getString(R.string.trial_conf_screen_value_prop_header3);

        protected String primaryCTA = SPCTrialConfirmationActivity.this.getString(R.string.trial_conf_screen_primary_cta);
        protected String secondaryCTA = SPCTrialConfirmationActivity.this.getString(R.string.trial_conf_screen_secondary_cta);
        protected String disclaimer = SPCTrialConfirmationActivity.this.getString(R.string.trial_conf_screen_disclaimer);
    }

    /**
     * The casts require the icon and header views to sit in a RelativeLayout, or a
     * ClassCastException is thrown. setMargins takes pixel values, so the negative left and right
     * margins pull the icon outward by the same pixel count on every screen density. Centering the
     * header vertically lines it up with the icon.
     */
    private void setValuePropUI(RelativeLayout rlBody, TextView tvIcon, LinearLayout llHeader){
        rlBody.setPadding(0,0,0,0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvIcon.getLayoutParams();
        layoutParams.setMargins(-10, 0, -20, 0);
        tvIcon.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) llHeader.getLayoutParams();
        headerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        llHeader.setLayoutParams(headerParams);
    }

    /**
     * Cancels both the scheduled alarm and any tray notification, using the ids passed here, so a
     * reminder neither fires later nor stays visible.
     */
    protected void removeNotificationIfShown(){
        NtgrLogger.ntgrLog(TAG, "removeNotificationIfShown");
        AlarmHelper.cancelAlarm(this, 77);
        UtilityMethods.removeNotificationFromTray(this, 777);
    }

    /**
     * Uses the application context, so the helper does not keep a reference to this activity once
     * it finishes. The cadence key names the reminder schedule to use.
     */
    protected void scheduleLocalNotification(){
        new LocalNotificationHelper(getAppContext(), routerStatusModel, localStorageModel).scheduleLocalNotification("app_trialrml_localnotification_cadence");
    }
}
