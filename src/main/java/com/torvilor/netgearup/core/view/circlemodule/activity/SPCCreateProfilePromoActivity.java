/*
 * Builds a promotional screen on top of ValuePropBaseActivity that invites the user to create a
 * profile. Before any view is built, onCreate records the promo as shown, both in
 * routerStatusModel and in localStorageModel keyed by the router serial number. Texts come from an
 * SPCPromoExp object whose fields start as string resources and are then updated from Optimizely
 * feature variables. The primary button sets up circleWizardController to add a profile and
 * finishes the activity. The cross button and system back both send cancel events before the
 * default back handling.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.torvilor.netgearup.core.view.valuepropmodule.activity.ValuePropBaseActivity;
import com.torvilor.netgearup.databinding.ActivityValuePropBaseBinding;

/**
 * This activity used to ask user weather he wants to create a profile or not.
 *
 */
public class SPCCreateProfilePromoActivity extends ValuePropBaseActivity {
    /**
     * Created by initViews when the key matches; otherwise getSpcPromoExp creates it on first use
     * with the same key.
     */
    private SPCPromoExp spcPromoExp;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shown flags are saved before the views are set up, so leaving at once still counts
        // as shown.
        this.routerStatusModel.setSPCPromoPopupShown(true);
        this.localStorageModel.saveCircleV2PromptV2OpenStatus(this.routerStatusModel.getSerialNumber(), "createprofile");
        this.localStorageModel.saveSPCPromoScreenAShown(true, this.routerStatusModel.getSerialNumber());
        this.initViews("app_spcpromopopup_v3");
        this.setClickListener();
    }

    protected void initViews(@NonNull String intentKey){
        NtgrLogger.ntgrLog("SPCPromoActivity","initViews-> intentkey is: " + intentKey);

        // onCreate passes this exact key, so the content branch always runs from onCreate; any
        // other key only logs and leaves the views unset.
        if("app_spcpromopopup_v3".equals(intentKey)){
            spcPromoExp = new SPCPromoExp(intentKey);
            NtgrEventManager.sendScreenEventWithResult("Screen_CreateProfilePromo", "started");
            this.setSPCPromoContent();
        }
        else {
            NtgrLogger.ntgrLog("SPCPromoActivity", "initViews: default case called, no action available.");
        }
    }

    private void setClickListener() {
        NtgrLogger.ntgrLog("SPCPromoActivity","setClickListener");
        if (activityValuePropBaseBinding != null) {
            // Sends the Optimizely and screen events, configures circleWizardController for adding
            // a profile, then calls finish directly. Because onBackPressed is not used on this
            // path, the cta_cross events are not sent.
            activityValuePropBaseBinding.primaryBtn.setOnClickListener(view -> {
                OptimizelyHelper.trackEvent("CTA_SpcPromoPopup_V3_StartTrial");
                circleHelper.setActivationSource("optimizely_createprofilepromo");
                circleWizardController.setIntroScreenMode(CircleWizardController.INTROSCREENMODE.ADDPROFILE);
                circleWizardController.initializeAddProfile(true);
                NtgrEventManager.sendScreenEventWithResult("Screen_CreateProfilePromo", "cta_createprofile");
                this.finish();
            });
        }
        // The cross button goes through onBackPressed so it sends the same cancel events as the
        // system back key.
        this.activityValuePropBaseBinding.rootHeaderLayout.crossBtn.setOnClickListener(view -> this.onBackPressed());
    }

    @Override
    public void onBackPressed() {
        NtgrLogger.ntgrLog("SPCPromoActivity","onBackPressed");
        // Both cancel events are sent before the superclass runs its default back handling.
        NtgrEventManager.sendScreenEventWithResult("Screen_CreateProfilePromo", "cta_cross");
        OptimizelyHelper.trackEvent("CTA_SpcPromoPopup_V3_Cross");
        super.onBackPressed();
    }


    /****************************************
     *              UI Section              *
     ****************************************/
    /**
     * To get SPCPromoExp object
     for singleton creation of spcPromoExp
     * @return - SPCPromoExp
     */
    private SPCPromoExp getSpcPromoExp() {
        // Lazy creation lets setSPCPromoContent read the experiment fields even when initViews did
        // not assign the field.
        if (this.spcPromoExp == null) {
            this.spcPromoExp = new SPCPromoExp("app_spcpromopopup_v3");
        }
        return this.spcPromoExp;
    }

    private void setSPCPromoContent() {
        NtgrLogger.ntgrLog("SPCPromoActivity","setSPCPromoContent");
        if (activityValuePropBaseBinding != null) {
            // The promo uses a cross instead of a back arrow and shows the spc_promo_image logo.
            this.makeViewInvisible(this.activityValuePropBaseBinding.rootHeaderLayout.backBtn);
            this.makeViewVisible(this.activityValuePropBaseBinding.rootHeaderLayout.crossBtn);
            this.makeViewVisible(this.activityValuePropBaseBinding.body.ivLogo);
            this.setImageView(this.activityValuePropBaseBinding.body.ivLogo, R.drawable.spc_promo_image);
        }

        // Each block below is filled only when the values produced by the SPCPromoExp constructor
        // are non-empty; otherwise the views keep their layout state.
        if(!TextUtils.isEmpty(this.getSpcPromoExp().intro)) {
            NtgrLogger.ntgrLog("SPCPromoActivity","setSPCPromoContent-->intro available");
            this.setView(this.activityValuePropBaseBinding.body.tvIntro, this.getSpcPromoExp().intro);
            this.activityValuePropBaseBinding.body.tvIntro.setTextColor(this.getResources().getColor(R.color.gray4));

        }

        if(!TextUtils.isEmpty(this.getSpcPromoExp().pageHeader)) {
            NtgrLogger.ntgrLog("SPCPromoActivity","setSPCPromoContent-->pageHeader available");
            // The header background is updated with an empty title, and the title view is then set
            // from pageHeader.
            CircleUIHelper.updateHeaderBGColorWithText(this,  this.activityValuePropBaseBinding.rootHeaderLayout,"");
            this.setView(this.activityValuePropBaseBinding.rootHeaderLayout.title, this.getSpcPromoExp().pageHeader);
        }

        //set value1
        if(!TextUtils.isEmpty(this.getSpcPromoExp().header1) && !TextUtils.isEmpty(this.getSpcPromoExp().description1) && !TextUtils.isEmpty(this.getSpcPromoExp().icon1)) {
            NtgrLogger.ntgrLog("SPCPromoActivity","setSPCPromoContent-->value prop1 available");
            this.makeViewVisible(this.activityValuePropBaseBinding.body.rlBody1);
            this.setView(this.activityValuePropBaseBinding.body.tvIcon1, this.getSpcPromoExp().icon1);
            this.setView(this.activityValuePropBaseBinding.body.tvHeader1, this.getSpcPromoExp().header1);
            this.setView(this.activityValuePropBaseBinding.body.tvDescription1,this.getSpcPromoExp().description1);
        }

        //set value2
        if(!TextUtils.isEmpty(this.getSpcPromoExp().header2) && !TextUtils.isEmpty(this.getSpcPromoExp().description2) && !TextUtils.isEmpty(this.getSpcPromoExp().icon2)) {
            NtgrLogger.ntgrLog("SPCPromoActivity","setSPCPromoContent-->value prop2 available");
            this.makeViewVisible(this.activityValuePropBaseBinding.body.rlBody2);
            this.setView(this.activityValuePropBaseBinding.body.tvIcon2, this.getSpcPromoExp().icon2);
            this.setView(this.activityValuePropBaseBinding.body.tvHeader2, this.getSpcPromoExp().header2);
            this.setView(this.activityValuePropBaseBinding.body.tvDescription2,this.getSpcPromoExp().description2);
        }

        //set value3
        if(!TextUtils.isEmpty(this.getSpcPromoExp().header3) && !TextUtils.isEmpty(this.getSpcPromoExp().description3)  && !TextUtils.isEmpty(this.getSpcPromoExp().icon3) ) {
            NtgrLogger.ntgrLog("SPCPromoActivity","setSPCPromoContent-->value prop3 available");
            this.makeViewVisible(this.activityValuePropBaseBinding.body.rlBody3);
            this.setView(this.activityValuePropBaseBinding.body.tvIcon3, this.getSpcPromoExp().icon3);
            this.setView(this.activityValuePropBaseBinding.body.tvHeader3, this.getSpcPromoExp().header3);
            this.setView(this.activityValuePropBaseBinding.body.tvDescription3,this.getSpcPromoExp().description3);
        }
        //set primary cta
        if(!TextUtils.isEmpty(this.getSpcPromoExp().primaryCTA) ) {
            // Replaces the button text with the experiment's primaryCTA; if it is empty, the
            // button keeps its layout text.
            NtgrLogger.ntgrLog("SPCPromoActivity","setSPCPromoContent-->primary CTA available: "+this.getSpcPromoExp().primaryCTA);
            this.setView(this.activityValuePropBaseBinding.primaryBtn, this.getSpcPromoExp().primaryCTA);
        }
    }

    /****************************************
     *              Model Section           *
     ****************************************/

    /**
     * class representing spcPromoExp model class
     * which represents Optimizely feature variables
     */
    private class SPCPromoExp extends OptimizelyExp {

        /**
         * Field initializers run after super(exp_key) returns and before the constructor body, so
         * the body sees these resource defaults when it passes them to updateValue. They read
         * resources through the enclosing activity, which is why this is an inner class.
         */
        protected String pageHeader = SPCCreateProfilePromoActivity.this.getString(R.string.smart_parental_controls);
        protected String intro = SPCCreateProfilePromoActivity.this.getString(R.string.spc_promo_screen_intro);
        protected String icon1 = SPCCreateProfilePromoActivity.this.getString(R.string.pause_icon);
        protected String header1 = SPCCreateProfilePromoActivity.this.getString(R.string.spc_promo_screen_header1);
        protected String description1 = SPCCreateProfilePromoActivity.this.getString(R.string.spc_promo_screen_desc1);
        protected String icon2 = SPCCreateProfilePromoActivity.this.getString(R.string.add_profile_icon);
        protected String header2 = SPCCreateProfilePromoActivity.this.getString(R.string.spc_promo_screen_header2);
        protected String description2 = SPCCreateProfilePromoActivity.this.getString(R.string.spc_promo_screen_desc2);
        protected String primaryCTA = SPCCreateProfilePromoActivity.this.getString(R.string.spc_promo_screen_primary_cta);
        /**
         * The third value block has no resource defaults.
         */
        protected String icon3 = "";
        protected String header3 = "";
        protected String description3 = "";


        /**
         * Constructor to initialize from Optimizely Exp.
         */
        public SPCPromoExp(String exp_key) {
            // The key passed here identifies the experiment, and the inherited
            // getFeatureVariableString reads its variables by name.
            super(exp_key);
            //setting the values from Optimizely
            this.intro = updateValue(getFeatureVariableString("Intro"), intro);
            // The updated icon value is passed through UtilityMethods.getUniCode, which is called
            // twice. If that returns null, the field keeps the unconverted default icon1, not the
            // Optimizely value.
            this.icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)):icon1;
            this.header1 = updateValue(getFeatureVariableString("Header1"), header1);
            this.description1 = updateValue(getFeatureVariableString("Description1"), description1);
            this.icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)):icon2;
            this.header2 = updateValue(getFeatureVariableString("Header2"), header2);
            this.description2 = updateValue(getFeatureVariableString("Description2"), description2);
            // Because icon3 defaults to an empty string, a null from getUniCode leaves it empty,
            // and block three stays unset.
            this.icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3))!= null? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)): icon3;
            this.header3 = updateValue(getFeatureVariableString("Header3"), header3);
            this.description3 = updateValue(getFeatureVariableString("Description3"), description3);
            this.primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
            // Each field is updated on its own, so the order of these assignments does not affect
            // the results.
            this.pageHeader = updateValue(getFeatureVariableString("PageHeader"), pageHeader);
        }
    }
}
