/*
 * Shows a trial promo popup by reusing the parent confirmation screen's layout and replacing its
 * texts with values from an experiment object. onCreate sets the source before the parent setup
 * runs. It then marks the popup as shown in the router model and in local storage under the router
 * serial number, and sends screen and experiment events. Next it fills the views and gives the
 * secondary button a remind-me-later action. The inner experiment class starts from
 * string-resource defaults and swaps in feature variables only for the START_TRIAL_SCREEN_A popup
 * type. One lazily created experiment object serves every content lookup.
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

public class SPCTrialPromoPopupActivity extends SPCTrialConfirmationActivity {

    /**
     * Can be null until the first call to getSPCTrialPromoPopupExp, so read it through that getter
     * rather than directly.
     */
    private SPCTrialPromoPopupExp spcTrialPromoPopupExp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the parent's
        // onCreate runs.
        source = "trial_promo_popup";
        super.onCreate(savedInstanceState);
        // Set flags
        routerStatusModel.setSPCPromoPopupShown(true);
        // The flag is saved with the router serial number, so it is recorded for this router
        // rather than globally.
        localStorageModel.saveSPCPromoScreenAShown(true, routerStatusModel.getSerialNumber());

        // Send analytics event
        NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup", "started");
        OptimizelyHelper.trackEvent("EVENT_SPCServicePromo");

        // Set the optimized promo content for the views
        setSPCTrialPromoPopupContent();
        // The listener is replaced only when the binding exists; setting it here overrides any
        // listener set on the same button earlier.
        if (activitySpcTrialConfirmationBinding != null) {
            activitySpcTrialConfirmationBinding.secondaryBtn.setOnClickListener(v -> {
                // On remind-me-later, the tap is saved per serial number, then one screen event
                // and two experiment events are sent, then the local notification is scheduled,
                // and only then does finish close the popup.
                localStorageModel.saveSPCTrialRMLTapped(true, routerStatusModel.getSerialNumber());
                // Send analytics event
                NtgrEventManager.sendScreenEventWithResult("Screen_TrialPromoPopup", "cta_remindmelater");
                OptimizelyHelper.trackEvent("CTA_SpcPromoPopup_V3_RemindMeLater");
                OptimizelyHelper.trackEvent("EVENT_SPCService_RemindMeLater");
                scheduleLocalNotification();
                finish();
            });

        }
    }

    /**
     * Create if not and return the SPCTrialPromoPopupExp object.
     * @return SPCTrialPromoPopupExp object
     */
    private SPCTrialPromoPopupExp getSPCTrialPromoPopupExp() {
        // The first call happens from setSPCTrialPromoPopupContent inside onCreate, so the
        // defaults' getString calls and the router model read in the constructor run once the
        // activity is set up; later calls reuse the same object.
        if (spcTrialPromoPopupExp == null) {
            spcTrialPromoPopupExp = new SPCTrialPromoPopupExp("app_spcpromopopup_v3");
        }
        return spcTrialPromoPopupExp;
    }

    /**
     * Set the promotional content to the views if not empty for the SPC trial promo popup screen.
     */
    private void setSPCTrialPromoPopupContent() {
        // Each block applies a value only when it is non-empty and the binding exists; otherwise
        // the text from the parent layout stays as it is.
        NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent");
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().header) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->header available");
            setView(activitySpcTrialConfirmationBinding.body.tvHeader, getSPCTrialPromoPopupExp().header);
        }
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().body) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->body available");
            setView(activitySpcTrialConfirmationBinding.body.tvIntro, getSPCTrialPromoPopupExp().body);
            // The body text is recoloured only when the experiment body is applied; with an empty
            // body the layout's colour is kept.
            activitySpcTrialConfirmationBinding.body.tvIntro.setTextColor(getResources().getColor(R.color.gray4));
        }
        // A value-prop row needs both its header and its icon: if either is empty, the row's
        // visibility is left as the layout set it. When shown, the description view is hidden, so
        // only icon and header appear.
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().header1) && !TextUtils.isEmpty(getSPCTrialPromoPopupExp().icon1) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->value prop1 header and icon are available");
            makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody1);
            setView(activitySpcTrialConfirmationBinding.body.tvIcon1, getSPCTrialPromoPopupExp().icon1);
            setView(activitySpcTrialConfirmationBinding.body.tvHeader1, getSPCTrialPromoPopupExp().header1);
            makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription1);
        }
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().header2) && !TextUtils.isEmpty(getSPCTrialPromoPopupExp().icon2) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->value prop2 header and icon are available");
            makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody2);
            setView(activitySpcTrialConfirmationBinding.body.tvIcon2, getSPCTrialPromoPopupExp().icon2);
            setView(activitySpcTrialConfirmationBinding.body.tvHeader2, getSPCTrialPromoPopupExp().header2);
            makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription2);
        }
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().header3) && !TextUtils.isEmpty(getSPCTrialPromoPopupExp().icon3) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->value prop3 header and icon are available");
            makeViewVisible(activitySpcTrialConfirmationBinding.body.rlBody3);
            setView(activitySpcTrialConfirmationBinding.body.tvIcon3, getSPCTrialPromoPopupExp().icon3);
            setView(activitySpcTrialConfirmationBinding.body.tvHeader3, getSPCTrialPromoPopupExp().header3);
            makeViewGone(activitySpcTrialConfirmationBinding.body.tvDescription3);
        }
        // The CTA and disclaimer texts replace the parent's button and disclaimer texts under the
        // same non-empty rule.
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().primaryCTA) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->primary CTA available: " + getSPCTrialPromoPopupExp().primaryCTA);
            setView(activitySpcTrialConfirmationBinding.primaryBtn, getSPCTrialPromoPopupExp().primaryCTA);
        }
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().secondaryCTA) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->secondary CTA available: " + getSPCTrialPromoPopupExp().secondaryCTA);
            setView(activitySpcTrialConfirmationBinding.secondaryBtn, getSPCTrialPromoPopupExp().secondaryCTA);
        }
        if (!TextUtils.isEmpty(getSPCTrialPromoPopupExp().disclaimer) && activitySpcTrialConfirmationBinding != null) {
            NtgrLogger.ntgrLog("SPCTrialPromoPopupActivity", "setSPCTrialPromoPopupContent-->disclaimer available: " + getSPCTrialPromoPopupExp().disclaimer);
            setView(activitySpcTrialConfirmationBinding.tvDesclaimer, getSPCTrialPromoPopupExp().disclaimer);
        }
    }

    /**
     * The OptimizelyExp object for the SPC trial promo popup.
     * Here we define the default values for the promo popup screen.
     */
    private class SPCTrialPromoPopupExp extends OptimizelyExp {

        // Default values
        protected String header = getString(R.string.smart_parental_controls);
        protected String body = getString(R.string.trial_conf_promo_popup_body);

        /**
         * All three value-prop icons default to the same tick icon string.
         */
        protected String icon1 = getString(R.string.right_tick_icon);
        protected String header1 = getString(R.string.trial_conf_promo_popup_value_prop_header1);
        protected String icon2 = getString(R.string.right_tick_icon);
        protected String header2 = getString(R.string.trial_conf_promo_popup_value_prop_header2);
        protected String icon3 = getString(R.string.right_tick_icon);
        protected String header3 = getString(R.string.trial_conf_promo_popup_value_prop_header3);

        protected String primaryCTA = getString(R.string.trial_conf_promo_popup_primary_cta);
        protected String secondaryCTA = getString(R.string.trial_conf_promo_popup_secondary_cta);


        protected String disclaimer = getString(R.string.trial_conf_promo_popup_disclaimer);

        /**
         * The descriptions start empty and change only in the START_TRIAL_SCREEN_A case.
         */
        private String description1 = "";
        private String description2 = "";
        private String description3 = "";

        /**
         * Constructor to fetch the optimized values for the trial promo popup screen.
         * @param expName Name of the experiment
         */
        public SPCTrialPromoPopupExp(String expName) {
            // super runs first, then the field defaults above are assigned, then the code below.
            // Each updateValue call therefore gets the resource default as its second argument.
            // When the promo popup type is null or any type other than START_TRIAL_SCREEN_A, the
            // defaults stay unchanged.
            super(expName);
            // Only apply the optimized values for the start trial screen A popup
            if (routerStatusModel.getCurrentPromoPopupType() != null && routerStatusModel.getCurrentPromoPopupType() == RouterStatusModel.SpcPromoPopupType.START_TRIAL_SCREEN_A) {
                // Set the optimized values for the icons, headers and CTA text. For icons first convert the Unicode to the actual emoji
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) : icon1;
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                description1 = updateValue(getFeatureVariableString("Description1"), description1);
                // The icon is passed through updateValue and then getUniCode. A non-null result
                // replaces the icon and a null result keeps the current default. The whole chain
                // is evaluated twice, once for the test and once for the value.
                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) : icon2;
                header2 = updateValue(getFeatureVariableString("Header2"), header2);
                description2 = updateValue(getFeatureVariableString("Description2"), description2);
                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) : icon3;
                header3 = updateValue(getFeatureVariableString("Header3"), header3);
                description3 = updateValue(getFeatureVariableString("Description3"), description3);

                // The header, body, CTA and disclaimer texts use the same
                // feature-variable-with-fallback pattern as the row headers.
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                header = updateValue(getFeatureVariableString("Header"), header);
                body = updateValue(getFeatureVariableString("Body"), body);
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA"), secondaryCTA);

                disclaimer = updateValue(getFeatureVariableString("Disclaimer"), disclaimer);
            }
        }
    }
}
