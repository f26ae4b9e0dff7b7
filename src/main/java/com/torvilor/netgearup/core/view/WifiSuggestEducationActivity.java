/*
 * Shows an onboarding screen that teaches the user to join the Wi-Fi network using the pending new
 * SSID and passphrase. onCreate picks a theme, inflates the binding and then builds one of two
 * layouts by API level. On Android 10 (Q) and later, three steps use fixed string resources, and
 * the primary button stays disabled until the user opens Wi-Fi settings from step 2. Earlier
 * versions show four steps whose text comes from AutoConnectPromptExp. That class starts from
 * resource defaults and may replace them with experiment variables keyed by product and Android
 * version. Button taps send onboarding events and report to connectivityController; back presses
 * are ignored, so the screen closes only through a CTA that calls finish().
 */
package com.torvilor.netgearup.core.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.databinding.ActivityManualConnectWifiBinding;
import com.torvilor.nhora.ui.util.ViewStepUtil;

import java.util.Observable;

public class WifiSuggestEducationActivity extends BaseActivity {

    /**
     * Assigned in onCreate before either init method runs; both init methods and every click
     * handler read views through it.
     */
    private  ActivityManualConnectWifiBinding activityManualConnectWifiBinding;
    /**
     * Set directly by initViews, or lazily by getAutoConnectPromptExp.
     */
    private AutoConnectPromptExp autoConnectPromptExp;

    /**
     * Observer callbacks are deliberately ignored on this screen.
     */
    @Override
    public void update(@NonNull Observable o, @NonNull Object arg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before DataBindingUtil.setContentView inflates the layout, so the
        // inflated views pick up the Orbi or Nighthawk styling.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);//orbi theme
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);//base theme
        }

        activityManualConnectWifiBinding = DataBindingUtil.setContentView(this, R.layout.activity_manual_connect_wifi);

        // Keeps the display awake while this window is visible, which covers the time the user
        // spends reading the steps.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // API 29 and above take the fixed-resource flow; anything lower takes the
        // experiment-driven flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            initViewsForQ();
        } else{
            initViews();
        }

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_WiFiAutoJoin", "started");
    }

    /**
     * Creates the experiment on first call and returns the same instance afterwards.
     */
    private AutoConnectPromptExp getAutoConnectPromptExp(){
        if (autoConnectPromptExp == null){
            autoConnectPromptExp = new AutoConnectPromptExp("app_androidautoconnectprompt_v2");
        }

        return autoConnectPromptExp;
    }

    private void initViews() {
        NtgrLogger.ntgrLog("WifiSuggestEducationActivity", "initViews called");

        // Builds a new experiment on every call, replacing any earlier instance. Its field
        // defaults call getSSID() and getPwd() now, so the texts hold the pending values as of
        // this moment.
        autoConnectPromptExp = new AutoConnectPromptExp("app_androidautoconnectprompt_v2");

        activityManualConnectWifiBinding.manualConnectWifiHeader.rootHeaderLayout.setBackgroundColor(ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));
        // The header back button is hidden, matching the empty onBackPressed.
        activityManualConnectWifiBinding.manualConnectWifiHeader.backBtn.setVisibility(View.INVISIBLE);

        makeViewVisible(activityManualConnectWifiBinding.manualConnectWifiHeader.rootHeaderLayout);

        setView(activityManualConnectWifiBinding.manualConnectWifiHeader.title, autoConnectPromptExp.headerBarTitle);

        setView(activityManualConnectWifiBinding.body.tvIntro, autoConnectPromptExp.header);

        // Steps 1 and 3 carry subtitles, while steps 2 and 4 have only bodies. Below Q the
        // subtitle3 and body1 defaults are empty strings unless the experiment supplies values.
        ViewStepUtil.setStepContent(activityManualConnectWifiBinding.body.step1, getString(R.string.app_agenda_screen_Icon1), "", autoConnectPromptExp.subtitle1, autoConnectPromptExp.body1, "");

        ViewStepUtil.setStepContent(activityManualConnectWifiBinding.body.step2, getString(R.string.app_agenda_screen_Icon2), "", "", autoConnectPromptExp.body2, "");

        ViewStepUtil.setStepContent(activityManualConnectWifiBinding.body.step3, getString(R.string.app_agenda_screen_Icon1), "", autoConnectPromptExp.subtitle3, autoConnectPromptExp.body3, "");

        // Only step 4 gets the copy-password label; copyPwdToClipBrd binds step 4's CTA on this
        // API range.
        ViewStepUtil.setStepContent(activityManualConnectWifiBinding.body.step4, getString(R.string.app_agenda_screen_Icon2), "", "", autoConnectPromptExp.body4, getString(R.string.tap_to_copy_pwd));

        setView(activityManualConnectWifiBinding.btnPrimary, autoConnectPromptExp.primaryCTA);

        setView(activityManualConnectWifiBinding.btnSecondary, autoConnectPromptExp.secondaryCTA);

        primaryCTAHandler();

        secondaryCTAHandler();

        copyPwdToClipBrd();

    }

    private void initViewsForQ(){
        NtgrLogger.ntgrLog("WifiSuggestEducationActivity", "initViewsForQ called");
        activityManualConnectWifiBinding.manualConnectWifiHeader.rootHeaderLayout.setBackgroundColor(ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));
        activityManualConnectWifiBinding.manualConnectWifiHeader.backBtn.setVisibility(View.INVISIBLE);

        makeViewVisible(activityManualConnectWifiBinding.manualConnectWifiHeader.rootHeaderLayout);

        // Title resource is chosen by product type, mirroring the theme choice in onCreate.
        setView(activityManualConnectWifiBinding.manualConnectWifiHeader.title, getString(ProductTypeUtils.isOrbi() ? R.string.manual_connect_header_orbi : R.string.manual_connect_header_nh));

        activityManualConnectWifiBinding.body.tvIntro.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without scaling
        // it a second time.
        activityManualConnectWifiBinding.body.tvIntro.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
        setView(activityManualConnectWifiBinding.body.tvIntro, getString(R.string.above10_wifi_connect_body_info, ProductTypeUtils.getAppVariation()));

        // Format arguments are, in order, the app variation, the SSID and the passphrase, each
        // read at this moment.
        String body1Text = getString(R.string.above10_wifi_connect_body1_description, ProductTypeUtils.getAppVariation(), getSSID(), getPwd());
        ViewStepUtil.setStepContent(activityManualConnectWifiBinding.body.step1, getString(R.string.app_agenda_screen_Icon1), "", "", body1Text, getString(R.string.tap_to_copy_pwd));

        String body2Text = getString(R.string.above10_wifi_connect_body2_description, getSSID());
        // Step 2 gets an extra button label; its ctaMain is the button wired below to open Wi-Fi
        // settings.
        ViewStepUtil.setStepContent(activityManualConnectWifiBinding.body.step2, getString(R.string.app_agenda_screen_Icon2), "", "", body2Text, "", getString(R.string.choose_wifi_network_button_label));

        String body3Text = getString(R.string.above10_wifi_connect_body3_description);
        ViewStepUtil.setStepContent(activityManualConnectWifiBinding.body.step3, getString(R.string.app_agenda_screen_Icon3), "", "", body3Text, "");


        setView(activityManualConnectWifiBinding.btnPrimary, getString(R.string.wifi_is_connected_button_label));

        // Opening settings reports suggestionComplete and then unlocks the primary button. The
        // user must pass through this step before the primary button can call finish().
        activityManualConnectWifiBinding.body.step2.ctaMain.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_WiFiAutoJoin", "cta_settings");
            connectivityController.suggestionComplete();
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity;
            // the flag covers that case for getAppContext().
            Intent intent = new Intent("android.settings.WIFI_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
            enablePrimaryBtn(true);
        });

        // On this flow the primary button carries the continue event and action that the secondary
        // button carries below Q.
        activityManualConnectWifiBinding.btnPrimary.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_WiFiAutoJoin", "cta_continue");
            connectivityController.suggestionContinue();
            finish();
        });

        copyPwdToClipBrd();

        // Runs last so the button starts disabled even though setView and the listener were
        // applied above.
        enablePrimaryBtn(false);

    }

    /**
     * Enabled-state styling is delegated to WifiSettingHelper.
     */
    private void enablePrimaryBtn(boolean isEnabled){
        WifiSettingHelper.setPrimaryButtonEnabled(isEnabled, activityManualConnectWifiBinding.btnPrimary);
    }

    /**
     * Below Q the primary button opens Wi-Fi settings without finishing, so this screen stays
     * underneath when the user returns.
     */
    private void primaryCTAHandler(){
        activityManualConnectWifiBinding.btnPrimary.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_WiFiAutoJoin", "cta_settings");
            connectivityController.suggestionComplete();
            Intent intent = new Intent("android.settings.WIFI_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);

        });
    }

    /**
     * The only pre-Q path that closes the screen, because onBackPressed does nothing.
     */
    private void secondaryCTAHandler(){
        activityManualConnectWifiBinding.btnSecondary.setOnClickListener(v -> {
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_WiFiAutoJoin", "cta_continue");
            connectivityController.suggestionContinue();
            finish();
        });
    }

    /**
     * Only the CTA of the step that shows the copy label (step 1 on Android 10 and later, step 4
     * before) copies the pending passphrase, using "passphrase" as the clip label. The
     * toast is shown only when the clipboard service is available.
     */
    private void copyPwdToClipBrd() {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? activityManualConnectWifiBinding.body.step1.cta : activityManualConnectWifiBinding.body.step4.cta).setOnClickListener(view -> {
            // The event is sent on every tap. The passphrase is read at tap time, not when the
            // listener is bound.
            NtgrEventManager.sendOnBoardingScreenEvent("Screen_WiFiAutoJoin", "cta_clipboard");
             ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
             ClipData clip = ClipData.newPlainText("passphrase", getPwd());
             // getSystemService may return null; in that case nothing is copied and no toast
             // appears.
             if(clipboard != null) {
                 clipboard.setPrimaryClip(clip);
                 Toast.makeText(getAppContext(), getString(R.string.pwd_copied), Toast.LENGTH_SHORT).show();
             }
         });
    }

    /**
     * Left empty, so no detection indicator is shown when this screen resumes.
     */
    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("WifiSuggestEducationActivity", "onResume method called");
    }

    /**
     * Extenders read the 5G band's pending SSID; all other products read the 2G band's. A missing
     * band status or pending SSID yields "", so the method never returns null.
     */
    @NonNull
    protected String getSSID(){
        String ssid = "";

        if(ProductTypeUtils.isExtender(routerStatusModel)){
            if ((routerStatusModel.getBand5GStatus() != null) && (routerStatusModel.getBand5GStatus().getPendingNewSsid() != null)) {
                ssid = routerStatusModel.getBand5GStatus().getPendingNewSsid();
            }
        }else {
            if ((routerStatusModel.getBand2GStatus() != null) && (routerStatusModel.getBand2GStatus().getPendingNewSsid() != null)){
                ssid = routerStatusModel.getBand2GStatus().getPendingNewSsid();
            }
        }
            return ssid;
    }

    /**
     * Uses the same band selection and empty-string fallback as getSSID. For example, an extender
     * with no 5G status gives "" even if the 2G band has a passphrase.
     */
    @NonNull
    protected String getPwd(){
        String pwd = "";

        if(ProductTypeUtils.isExtender(routerStatusModel)){
            if ((routerStatusModel.getBand5GStatus() != null) && (routerStatusModel.getBand5GStatus().getPendingNewPassPhrase() !=  null)) {
                pwd = routerStatusModel.getBand5GStatus().getPendingNewPassPhrase();
            }
        }else {
            if((routerStatusModel.getBand2GStatus() != null) && (routerStatusModel.getBand2GStatus().getPendingNewPassPhrase() != null)) {
                pwd = routerStatusModel.getBand2GStatus().getPendingNewPassPhrase();
            }
        }
        return pwd;
    }

    /**
     * Back presses are swallowed; the screen leaves only through finish() in a CTA handler.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each field holds a resource default, and the constructor overwrites it from experiment
     * variables when the auto-connect experiment is enabled.
     */
    private class AutoConnectPromptExp extends OptimizelyExp {
        private boolean isFeatureEnabled = false;

        @NonNull protected String header = "";
        /**
         * Field initializers run after super(expKey) returns and before the constructor body, so
         * every updateValue call below receives these defaults.
         */
        @NonNull protected String primaryCTA = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_primary_cta);
        @NonNull protected String secondaryCTA = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_secondary_cta);
        @NonNull protected String headerBarTitle = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_header_bar_title);
        @NonNull protected String subtitle1 = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_header_follow);
        /**
         * body1's default comes from getDefaultBody2String, which gives an empty string below Q.
         */
        @NonNull protected String body1 = getDefaultBody2String();
        @NonNull protected String body2 = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_body2, WifiSuggestEducationActivity.this.getSSID());
        @NonNull protected String subtitle3 = getSubtitleString();
        @NonNull protected String body3 = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_body3, WifiSuggestEducationActivity.this.getSSID());
        @NonNull protected String body4 = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_body4, WifiSuggestEducationActivity.this.getPwd());

        public AutoConnectPromptExp(@NonNull String expKey) {
            super(expKey);

            // When the flag is false, every field keeps its resource default.
            this.isFeatureEnabled = OptimizelyHelper.isAutoConnectExpEnabled();

            if (isFeatureEnabled) {
                header = updateValue(getFeatureVariableString("Header", getJSONKey()), header);
                secondaryCTA = updateValue(getFeatureVariableString("SecondaryCTA", getJSONKey()), secondaryCTA);
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA", getJSONKey()), primaryCTA);
                headerBarTitle = updateValue(getFeatureVariableString("HeaderBarTitle", getJSONKey()), headerBarTitle);
                subtitle1 = updateValue(getFeatureVariableString("Header1", getJSONKey()), subtitle1);
                body1 = updateValue(getFeatureVariableString("Body1", getJSONKey()), body1);
                // Body2, Body3 and Body4 are read through getFeatureVariableJSON; the other
                // variables are read as plain strings.
                body2 = updateValue(getFeatureVariableJSON("Body2", getJSONKey()), body2);
                subtitle3 = updateValue(getFeatureVariableString("Header2", getJSONKey()), subtitle3);
                // body3's experiment text is formatted with the SSID and passphrase before it is
                // compared against the default.
                body3 = updateValue(getFormattedInstruction(), body3);
                body4 = updateValue(getFeatureVariableJSON("Body4", getJSONKey()), body4);
            }
        }

        /**
         * Builds the variable key from product and API level. For example, Orbi on API 30 gives
         * "orbi_Android11", Nighthawk on API 29 gives "nh_Android10", and below API 29 the key
         * stays "orbi" or "nh".
         */
        @NonNull
        private String getJSONKey(){
            String key = ProductTypeUtils.isOrbi() ? "orbi" : "nh";

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
                key += "_Android10";
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                key += "_Android11";
            } else {
                NtgrLogger.ntgrLog("WifiSuggestEducationActivity", "No action required");
            }
            return key;
        }

        /**
         * Returns the Android 10 text at API 29, the Android 11 text above it, and "" below.
         */
        @NonNull
        private String getDefaultBody2String(){
            String bodyInfo = "";

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
                bodyInfo = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_body1_10);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                bodyInfo = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_body1_11);
            }

            return bodyInfo;
        }

        /**
         * Uses the same API split as getDefaultBody2String, returning "" below API 29.
         */
        @NonNull
        private String getSubtitleString(){
            String subtitleInfo = "";

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
                subtitleInfo = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_header_dont_see);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                subtitleInfo = WifiSuggestEducationActivity.this.getString(R.string.wifisuggest_header_dont_see_prompt);
            }

            return subtitleInfo;
        }

        /**
         * The Body3 template gets the SSID as its first format argument and the passphrase as its
         * second.
         */
        @NonNull
        private String getFormattedInstruction(){
                return String.format(getFeatureVariableJSON("Body3", getJSONKey()), WifiSuggestEducationActivity.this.getSSID(), WifiSuggestEducationActivity.this.getPwd());
        }

    }
}
