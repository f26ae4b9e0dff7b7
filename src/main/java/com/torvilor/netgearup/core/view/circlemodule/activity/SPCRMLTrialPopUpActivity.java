/*
 * Shows a "remind me later" variant of the Smart Parental Controls trial promo popup on top of the
 * trial confirmation screen it extends. onCreate marks the popup as shown, logs screen and
 * experiment events, then fills the inherited layout from an experiment object. That object starts
 * with string resource text and takes remote experiment values only for one promo popup type.
 * Tapping the secondary button saves a per-router flag, logs events, schedules a local
 * notification and closes the screen.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;

public class SPCRMLTrialPopUpActivity extends SPCTrialConfirmationActivity {
    private SPCRMLTrialPopupExp spcRMLTrialPopupExp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place when the parent's
        // onCreate runs.
        source = "trial_rml_promo_popup";
        // The binding, routerStatusModel and localStorageModel used below are only touched after
        // this call returns.
        super.onCreate(savedInstanceState);
        routerStatusModel.setSPCPromoPopupShown(true);

        NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup_RML", "started");
        OptimizelyHelper.trackEvent("EVENT_SPCServicePromo");
        // Runs after the parent's setup, so any non-empty experiment text replaces what the parent
        // put in the shared views.
        setSPCRMLTrialPromoPopupContent();

        // setOnClickListener replaces any listener set on this button earlier, so this popup's
        // remind-me-later action takes the place of the parent's secondary action.
        activitySpcTrialConfirmationBinding.secondaryBtn.setOnClickListener(v -> {
            // The flag is stored against the current router's serial number, so it is kept for
            // each router separately.
            localStorageModel.saveSPCTrialRMLTapped(true, routerStatusModel.getSerialNumber());
            NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup_RML", "cta_remindmelater");
            OptimizelyHelper.trackEvent("CTA_SpcTrialPromoPopup_RML_RemindMeLater");
            OptimizelyHelper.trackEvent("EVENT_SPCService_RemindMeLater");
            scheduleLocalNotification();
            // The notification is scheduled before finish() closes the popup.
            finish();
        });
    }

    /**
     * Lazily builds the experiment once and reuses it on every later call, so the remote variables
     * are read a single time per activity instance. The first call comes after super.onCreate,
     * when the inner class's getString defaults can be resolved.
     */
    private SPCRMLTrialPopupExp getSPCRMLTrialPopupExp() {
        if (spcRMLTrialPopupExp == null) {
            spcRMLTrialPopupExp = new SPCRMLTrialPopupExp("app_spctrialpromopopup_rml");
        }
        return spcRMLTrialPopupExp;
    }

    /**
     * Each block changes a view only when its value is non-empty. An empty value leaves that view
     * as the parent set it.
     */
    private void setSPCRMLTrialPromoPopupContent() {
        NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent");
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().header)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->header available");
            setView(activitySpcTrialConfirmationBinding.body.tvHeader, getSPCRMLTrialPopupExp().header);
        }
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().body)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->body available");
            setView(activitySpcTrialConfirmationBinding.body.tvIntro, getSPCRMLTrialPopupExp().body);
            // The intro text colour is set only when a body is shown, not in the other branches.
            activitySpcTrialConfirmationBinding.body.tvIntro.setTextColor(getResources().getColor(R.color.gray4));
        }
        // A value-prop row is made visible only when both its header and its icon are non-empty.
        // Its description is always hidden, so each row shows just an icon and a heading.
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().header1) && !TextUtils.isEmpty(getSPCRMLTrialPopupExp().icon1)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->value prop1 header and icon are available");
            makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody1);
            setView(activitySpcTrialConfirmationBinding.body.tvIcon1, getSPCRMLTrialPopupExp().icon1);
            setView(activitySpcTrialConfirmationBinding.body.tvHeader1, getSPCRMLTrialPopupExp().header1);
            makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription1);
        }
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().header2) && !TextUtils.isEmpty(getSPCRMLTrialPopupExp().icon2)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->value prop2 header and icon are available");
            makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody2);
            setView(activitySpcTrialConfirmationBinding.body.tvIcon2, getSPCRMLTrialPopupExp().icon2);
            setView(activitySpcTrialConfirmationBinding.body.tvHeader2, getSPCRMLTrialPopupExp().header2);
            makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription2);
        }
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().header3) && !TextUtils.isEmpty(getSPCRMLTrialPopupExp().icon3)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->value prop3 header and icon are available");
            makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody3);
            setView(activitySpcTrialConfirmationBinding.body.tvIcon3, getSPCRMLTrialPopupExp().icon3);
            setView(activitySpcTrialConfirmationBinding.body.tvHeader3, getSPCRMLTrialPopupExp().header3);
            makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription3);
        }
        // The primary button text can change here, but its click behaviour stays as the parent set
        // it.
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().primaryCTA)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->primary CTA available: " + getSPCRMLTrialPopupExp().primaryCTA);
            setView(activitySpcTrialConfirmationBinding.primaryBtn, getSPCRMLTrialPopupExp().primaryCTA);
        }
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().secondaryCTA)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->secondary CTA available: " + getSPCRMLTrialPopupExp().secondaryCTA);
            setView(activitySpcTrialConfirmationBinding.secondaryBtn, getSPCRMLTrialPopupExp().secondaryCTA);
        }
        if(!TextUtils.isEmpty(getSPCRMLTrialPopupExp().disclaimer)) {
            NtgrLogger.ntgrLog("SPCRMLTrialPopUpActivity", "setSPCRMLTrialPromoPopupContent-->disclaimer available: " + getSPCRMLTrialPopupExp().disclaimer);
            setView(activitySpcTrialConfirmationBinding.tvDesclaimer, getSPCRMLTrialPopupExp().disclaimer);
        }
    }

    /**
     * Field initializers run after super(expKey) and before the constructor body, so every field
     * first holds its string resource. Only the body's assignments can replace them with remote
     * values.
     */
    private class SPCRMLTrialPopupExp extends OptimizelyExp {
        protected String header = SPCRMLTrialPopUpActivity.this.getString(R.string.smart_parental_controls);
        protected String body = SPCRMLTrialPopUpActivity.this.getString(R.string.trial_conf_rml_screen_body);

        protected String icon1 = SPCRMLTrialPopUpActivity.this.getString(R.string.right_tick_icon);
        protected String header1 = SPCRMLTrialPopUpActivity.this.getString(R.string.trial_conf_rml_screen_value_prop_header1);

        protected String icon2 = SPCRMLTrialPopUpActivity.this.getString(R.string.right_tick_icon);
        protected String header2 = SPCRMLTrialPopUpActivity.this.getString(R.string.trial_conf_rml_screen_value_prop_header2);

        protected String icon3 = SPCRMLTrialPopUpActivity.this.getString(R.string.right_tick_icon);
        protected String header3 = SPCRMLTrialPopUpActivity.this.getString(R.string.trial_conf_rml_screen_value_prop_header3);

        protected String primaryCTA = SPCRMLTrialPopUpActivity.this.getString(R.string.trial_conf_rml_screen_primary_cta);
        protected String secondaryCTA = SPCRMLTrialPopUpActivity.this.getString(R.string.trial_conf_rml_screen_secondary_cta);

        protected String disclaimer = SPCRMLTrialPopUpActivity.this.getString(R.string.trial_conf_rml_screen_disclaimer);

        public SPCRMLTrialPopupExp(String expKey) {
            super(expKey);

            // Remote values are applied only when the current promo popup type is
            // START_TRIAL_SCREEN_C. For a null or any other type, every field keeps its resource
            // default.
            if (routerStatusModel.getCurrentPromoPopupType() != null &&
                    routerStatusModel.getCurrentPromoPopupType() == RouterStatusModel.SpcPromoPopupType.START_TRIAL_SCREEN_C) {
                // The icon value is passed through UtilityMethods.getUniCode. If that call returns
                // null, the resource icon is kept; otherwise the converted text is used. Example:
                // a conversion that yields null leaves icon1 as right_tick_icon. The same rule
                // applies to icon2 and icon3.
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) : icon1;
                // Each header, CTA, body and disclaimer field is passed through updateValue with
                // its remote variable and its current resource text. Unlike the icons, there is no
                // null fallback here.
                header1 = updateValue(getFeatureVariableString("Header1"), header1);

                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) : icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);

                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) : icon3;
                header3 = updateValue(getFeatureVariableString("Header3"), header3);

                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                header = updateValue(getFeatureVariableString("Header"), header);
                body = updateValue(getFeatureVariableString("Body"), body);
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA"), secondaryCTA);
                disclaimer = updateValue(getFeatureVariableString("Disclaimer"), disclaimer);
            }
        }
    }
}
