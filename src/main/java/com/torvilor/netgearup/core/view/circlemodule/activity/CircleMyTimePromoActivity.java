/*
 * Shows a promo screen for installing the MyTime app and sends users onward from it. onCreate
 * reads the launch extras and builds the layout, then initViews fills it from an SPCMyTimeExp.
 * That object starts from string resources and, when the remote feature flag is on, takes its text
 * from Optimizely feature variables. The back path and the primary button branch on the mode of
 * circleWizardController, which the activity inherits along with navController. Analytics events
 * are sent on start, back, learn-more and continue.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityStartMenuUpdatedBinding;

import org.apache.commons.lang3.StringUtils;

public class CircleMyTimePromoActivity extends BaseActivity {


    /**
     * Extra holding the launch source. FROM_SETTINGS selects primaryCtaA as the button label, and
     * any other value selects primaryCtaB. FROM_DEVICE turns the header button into a back arrow
     * instead of a cross and sends Continue to the kids education screen.
     */
    public static final String KEY_FROM = "from";
    public static final String FROM_DEVICE = "from_device";
    public static final String FROM_SETTINGS = "from_settings";

    /**
     * Filled from the "connected_device_mac" extra, and becomes null if the intent lacks it. It is
     * only read when from equals FROM_DEVICE.
     */
    private String mMACAddress = "";
    private String from = "";
    /**
     * Built in initViews and rebuilt on demand by getSpcMyTimeExp, so the learn-more span and the
     * layout code read the same instance.
     */
    private SPCMyTimeExp spcMyTimeExp;


    private ActivityStartMenuUpdatedBinding activityCircleMyTimePromoBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated layout resolves its attributes
        // against the product-specific theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        Intent intent = getIntent();
        if (intent != null) {
            mMACAddress = intent.getStringExtra("connected_device_mac");
            from = intent.getStringExtra(KEY_FROM);
        }

        activityCircleMyTimePromoBinding = DataBindingUtil.setContentView(this, R.layout.activity_start_menu_updated);

        // Reported as "Started" only outside onboarding and MyTime modes; see
        // sendKidsAppInstallGBEvent.
        sendKidsAppInstallGBEvent("Started");

        // Send install my time promo screen view event
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupIntro", "started");
        initViews();
        setClickListener();
    }

    @Override
    public void onBackPressed() {
        OptimizelyHelper.trackEvent("CTA_MyTime_Close");
        sendKidsAppInstallGBEvent("Quit");
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupIntro", "cta_back");

        // Outside both onboarding modes the activity finishes normally and also closes the
        // create-profile intro and congrats screens. Inside either mode super is not called, so
        // this screen stays open while a progress dialog covers it and the controller is
        // reinitialized in ONBOARDING mode.
        if (!circleWizardController.isProfileOnboardingMode() && !circleWizardController.isProfileMyTimeOnboardingMode()) {
            super.onBackPressed();
            navController.closeCreateProfileIntroActivity();
            navController.closeCongratsActivity();
        } else {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            circleWizardController.initialize(CircleWizardController.MODE.ONBOARDING);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume so navController can reach this screen.
        navController.registerCircleMyTimePromoActivity(this);

    }


    private void initViews() {
        NtgrLogger.ntgrLog("CircleMyTimePromoActivity", "initViews called");

        spcMyTimeExp = new SPCMyTimeExp("app_installmytime_v1");

        // Header, title and body all take their text from the experiment object, so remote values
        // replace the resource defaults whenever the flag is on.
        CircleUIHelper.updateHeaderBGColorWithText(this, activityCircleMyTimePromoBinding.headerLayout, getSpcMyTimeExp().headerBarTitle);

        activityCircleMyTimePromoBinding.body.tvHeader.setText(getSpcMyTimeExp().header);
        activityCircleMyTimePromoBinding.body.tvBody.setTextColor(getResources().getColor(R.color.gray4));

        // The info text is appended last so getFormattedText can find it by length at the end of
        // the string and make it the clickable link.
        String bodyString = getSpcMyTimeExp().body + " " + getSpcMyTimeExp().infoText;
        Spannable bodySpannable = getFormattedText(new SpannableString(bodyString), new SpannableString(getSpcMyTimeExp().infoText));

        activityCircleMyTimePromoBinding.body.tvBody.setText(bodySpannable, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is required for the ClickableSpan in the body to receive taps.
        activityCircleMyTimePromoBinding.body.tvBody.setMovementMethod(LinkMovementMethod.getInstance());
        activityCircleMyTimePromoBinding.body.tvBody.setGravity(Gravity.CENTER_HORIZONTAL);


        // from may be null when the extra is missing; equalsIgnoreCase then returns false and
        // primaryCtaB is used.
        String primaryCTA = (FROM_SETTINGS.equalsIgnoreCase(from)) ? getSpcMyTimeExp().primaryCtaA : getSpcMyTimeExp().primaryCtaB;
        activityCircleMyTimePromoBinding.btnPrimary.setText(primaryCTA);

        activityCircleMyTimePromoBinding.body.imIllustration.setImageResource(R.drawable.il_image_mytime);

        activityCircleMyTimePromoBinding.body.view1.setVisibility(View.GONE);
        activityCircleMyTimePromoBinding.btnSecondary.setVisibility(View.GONE);

        if (FROM_DEVICE.equalsIgnoreCase(from))
            activityCircleMyTimePromoBinding.headerLayout.backBtn.setText(R.string.back_large_icon);
        else
            activityCircleMyTimePromoBinding.headerLayout.backBtn.setText(R.string.cross_icon);


    }

    /**
     * Styles the last underlinedStr.length() characters of str as an underlined, bold, colored
     * link that opens the experiment's info URL in a bottom sheet. For example, body "Install it."
     * plus " " plus "Learn more" is 22 characters long, so start = 22 - 10 = 12 and the span
     * covers indexes 12 to 21. An empty or null str returns an empty Spannable. Otherwise str
     * itself is modified and returned.
     */
    private Spannable getFormattedText(Spannable str, SpannableString underlinedStr) {
        Spannable sb = new SpannableString("");
        if (!StringUtils.isEmpty(str)) {

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    OptimizelyHelper.trackEvent("CTA_MyTime_LearnMore");

                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupIntro", "cta_learn_more");

                    CircleUIHelper.browseUrlInBottomSheet(CircleMyTimePromoActivity.this, getSpcMyTimeExp().infoUrl);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only underlining is forced here. The color comes from the
                    // ForegroundColorSpan added over the same range.
                    ds.setUnderlineText(true);
                }
            };

            int length = str.length();
            int lengthUnderlinedStr = underlinedStr.length();

            // This relies on underlinedStr being a suffix of str. A longer underlinedStr would
            // give a negative start.
            int start = length - lengthUnderlinedStr;
            str.setSpan(clickableSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (ProductTypeUtils.isOrbi())
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            else
                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorDark)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb = str;
        }
        return sb;
    }


    private void setClickListener() {
        activityCircleMyTimePromoBinding.headerLayout.backBtn.setOnClickListener(v -> onBackPressed());

        activityCircleMyTimePromoBinding.btnPrimary.setOnClickListener(v -> handlePrimaryBtnClick());
    }

    private void handlePrimaryBtnClick() {
        NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupIntro", "cta_continue");
        OptimizelyHelper.trackEvent("CTA_MyTime_Install");
        // This check uses case-sensitive equals, while initViews compares from case-insensitively.
        if (FROM_DEVICE.equals(from)) {
            navController.openCircleKidsEducationScreen(mMACAddress);

        } else if (circleWizardController.getManagedProfile() != null) {
            // Both onboarding modes continue into MYTIME_ONBOARDING, and both create modes into
            // MYTIME_CREATE. The current managed profile is passed along each time.
            if (circleWizardController.isProfileOnboardingMode() || circleWizardController.isProfileMyTimeOnboardingMode()) {
                circleWizardController.initializeMyTimeFromOnboarding(circleWizardController.getManagedProfile(), CircleWizardController.MODE.MYTIME_ONBOARDING);
            } else if (circleWizardController.isProfileCreateMode() || circleWizardController.isProfileMyTimeCreateMode()) {
                circleWizardController.initializeMyTimeFromOnboarding(circleWizardController.getManagedProfile(), CircleWizardController.MODE.MYTIME_CREATE);
            } else {
                NtgrLogger.ntgrLog("CircleMyTimePromoActivity", "No action required");
            }
        } else {
            NtgrLogger.ntgrLog("CircleMyTimePromoActivity", "handlePrimaryBtnClick -> circleWizardController.getManagedProfile() is null");
        }
    }

    /**
     * Function to get SPC mytime promo screen experiment instance.
     */
    @NonNull
    protected SPCMyTimeExp getSpcMyTimeExp() {
        // Lazy fallback so callers get a non-null instance even if initViews has not run yet.
        if (spcMyTimeExp == null) {
            spcMyTimeExp = new SPCMyTimeExp("app_installmytime_v1");
        }
        return spcMyTimeExp;
    }


    /**
     * Experiment wrapper holding the screen's texts and info URL. Each field starts as a resource
     * value and is replaced from a feature variable only when the MyTime install flag is enabled.
     */
    private class SPCMyTimeExp extends OptimizelyExp {
        /**
         * These initializers run after super(experimentName) and before the constructor body, so
         * the resource defaults already exist when updateValue receives them.
         */
        protected String headerBarTitle= getString(R.string.spc_mytime_promo_screen_page_title);
        protected String header= getString(R.string.spc_mytime_promo_screen_header);
        protected String body= getString(R.string.spc_mytime_promo_screen_body);
        protected String primaryCtaA= getString(R.string.spc_mytime_promo_screen_primary_cta_a);
        protected String primaryCtaB= getString(R.string.continue_label);
        protected String infoUrl= "https://help.example/articles/mytime-app-info";
        protected String infoText= getString(R.string.spc_mytime_promo_screen_info_text);

        private boolean isFeatureEnabled;

        public SPCMyTimeExp(String experimentName) {
            super(experimentName);
            this.isFeatureEnabled = OptimizelyHelper.isSPCInstallMyTimeFeatureEnabled();
            NtgrLogger.ntgrLog("CircleMyTimePromoActivity", "for " + experimentName + " optimizely feature enabled is: " + isFeatureEnabled);

            // When the flag is off, every field keeps its resource default.
            if (isFeatureEnabled) {
                this.headerBarTitle = updateValue(getFeatureVariableString("HeaderBarTitle"), this.headerBarTitle);
                this.header = updateValue(getFeatureVariableString("Header"), this.header);
                this.body = updateValue(getFeatureVariableString("Body"), this.body);
                this.primaryCtaA = updateValue(getFeatureVariableString("Primary_CTA_A"), this.primaryCtaA);
                this.primaryCtaB = updateValue(getFeatureVariableString("Primary_CTA_B"), this.primaryCtaB);
                this.infoUrl = updateValue(getFeatureVariableString("InfoURL"), this.infoUrl);
                this.infoText = updateValue(getFeatureVariableString("InfoText"), this.infoText);
            }
        }
    }

    /**
     * Helper method to send GB analytics event.
     */
    private void sendKidsAppInstallGBEvent(String eventAction) {
        // The event is suppressed during profile onboarding or MyTime mode. This uses
        // isProfileMyTimeMode, not the isProfileMyTimeOnboardingMode checked in onBackPressed.
        if (!circleWizardController.isProfileOnboardingMode() && !circleWizardController.isProfileMyTimeMode()) {
            NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("SPCKidsAppInstall", eventAction);
        }
    }

}
