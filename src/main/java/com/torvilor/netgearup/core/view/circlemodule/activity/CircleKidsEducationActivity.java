/*
 * Runs a three-screen setup flow for a child's device: an intro screen, an add-device screen that
 * opens a QR scanner, and a congratulations screen. The field currentStep records which screen is
 * showing. onClick, onBackPressed and onActivityResult change it and then call initViews, which
 * builds that screen's content object and writes its strings into the shared value-prop layout.
 * Each content object loads default text from resources, then replaces each value with its
 * Optimizely feature variable when that screen's feature flag is on. Camera permission is checked
 * before the scanner opens, and the scanner's result extra decides whether the flow moves to the
 * congratulations screen.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.valuepropmodule.activity.ValuePropBaseActivity;
import com.torvilor.netgearup.databinding.ActivityValuePropBaseBinding;

import org.apache.commons.lang3.StringUtils;

public class CircleKidsEducationActivity extends ValuePropBaseActivity implements View.OnClickListener {
    private static final String TAG = CircleKidsEducationActivity.class.getSimpleName();
    /**
     * Request code for the camera permission dialog; onRequestPermissionsResult only acts on this
     * value.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 7;
    /**
     * Request code for the QR scanner screen; onActivityResult only acts on results carrying this
     * value.
     */
    private static final int SPC_QR_CODE_SCANNER_REQUEST_CODE = 8;
    /**
     * Boolean extra in the scanner's result Intent; true moves the flow on to the congratulations
     * screen.
     */
    private static final String NF_KIDS_AUTHORIZED = "kid_app_authorization_state";
    @NonNull
    protected String mMACAddress = "";
    /**
     * Content cache for each screen. initViews replaces it on every visit, and the getters below
     * create it on demand if it is still null.
     */
    private KidsMyTimeSetupExp kidsMyTimeSetupExp;
    private KidsCongratulatiosExp kidsCongratulatiosExp;
    private KidsAddSpcExp kidsAddSpcExp;

    /**
     * Drives onClick, onBackPressed and onActivityResult. It starts at SETUP_MY_TIME to match the
     * initViews call in onCreate.
     */
    private EducationStep currentStep = EducationStep.SETUP_MY_TIME;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent !=null) {
            // Must be read before initViews, because the content object constructors call
            // getMACAddress to resolve the device name shown in the text.
            mMACAddress = intent.getStringExtra("connected_device_mac");
        }
        // Logged only when the wizard is in profile my-time mode; see sendKidsAppInstallGBEvent.
        sendKidsAppInstallGBEvent("Started");
        initViews("app_setupmytime");
        setOnClickListener();
    }

    private void setOnClickListener() {
        if(activityValuePropBaseBinding !=null) {
            activityValuePropBaseBinding.primaryBtn.setOnClickListener(this);
            activityValuePropBaseBinding.rootHeaderLayout.backBtn.setOnClickListener(this);
        }
    }

    /**
     * Renders one screen by key. It does not change currentStep, so callers set the step first.
     * Each call builds a new content object, so returning to a screen re-reads resources and
     * feature flags. An unknown key only logs and leaves the current screen as it is.
     */
    protected void initViews(@NonNull String intentKey) {
        NtgrLogger.ntgrLog(TAG, "initViews-> intentkey is: "+intentKey);

        switch (intentKey) {
            case "app_setupmytime":
                NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetup", "started");
                kidsMyTimeSetupExp = new KidsMyTimeSetupExp(intentKey);
                setKidsMyTimeSetupContent();
                break;
            case "app_addspc":
                NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupPg2", "started");
                kidsAddSpcExp = new KidsAddSpcExp(intentKey);
                setKidsAddsSpcContent();
                break;
            case "app_kidscongratulations":
                NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupCongrats", "started");
                kidsCongratulatiosExp = new KidsCongratulatiosExp(intentKey);
                setKidsCongratsContent();
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "initViews: default case called, no action available.");
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back handling follows the step: the first screen leaves the activity, the second returns
        // to the first, and the last ignores back.
        switch (currentStep) {
            case SETUP_MY_TIME:
                sendKidsAppInstallGBEvent("Quit");
                NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetup", "cta_back");
                // This is the only step where back leaves the activity; the base class handles
                // finishing.
                super.onBackPressed();
                break;
            case ADD_SPC_DEVICE:
                NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupPg2", "cta_back");
                // Redrawing the first screen also makes rlBody3 visible again, because
                // setKidsMyTimeSetupContent shows it after the add-device screen hid it.
                currentStep = EducationStep.SETUP_MY_TIME;
                initViews("app_setupmytime");
                break;
            // The system back key is ignored here as well as the header button, which
            // setKidsCongratsContent hides. The primary button is the only way out of this screen.
            case CONGRATULATION:
                // back is disabled
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "onBackPressed: default case called, no action available.");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the scanner or the settings screen, so
        // device polling stays stopped while this flow is in front.
        UtilityMethods.setNeedToStartPooling(false);
        deviceAPIController.stopUpdateTask();

    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        // The primary button moves the flow forward from whichever step is showing.
        if (id == R.id.primary_btn) {
            switch (currentStep) {
                case SETUP_MY_TIME:
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetup", "cta_continue");
                    currentStep = EducationStep.ADD_SPC_DEVICE;
                    initViews("app_addspc");
                    break;
                case ADD_SPC_DEVICE:
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupPg2", "cta_add");
                    // The step is not changed here. The move to CONGRATULATION happens only in
                    // onActivityResult, after the scanner reports authorization.
                    requestCameraAppPermission();
                    break;
                case CONGRATULATION:
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetupCongrats", "cta_continue");
                    // Closes the promo activity before finishing this one, so the user does not
                    // land back on it.
                    navController.closeCircleMyTimePromoActivity();
                    finish();
                    break;
                default:
                    break;
            }

        } else if (id == R.id.back_btn) {
            // The header back button goes through the same step logic as the system back key.
            onBackPressed();

        } else {
            NtgrLogger.ntgrLog(TAG, "onClick: default case called, no action available.");
        }
    }

    /**
     * Fallback creators used by the set*Content methods. Normally they return the object initViews
     * has just assigned, and they build one with the fixed key only if the field is still null.
     */
    private KidsMyTimeSetupExp getKidsMyTimeSetupExp() {
        if (kidsMyTimeSetupExp == null) {
            kidsMyTimeSetupExp = new KidsMyTimeSetupExp("app_setupmytime");
        }
        return kidsMyTimeSetupExp;
    }

    private KidsAddSpcExp getKidsAddSpcExp() {
        if (kidsAddSpcExp == null) {
            kidsAddSpcExp = new KidsAddSpcExp("app_addspc");
        }
        return kidsAddSpcExp;
    }

    private KidsCongratulatiosExp getKidsCongratulatiosExp() {
        if (kidsCongratulatiosExp == null) {
            kidsCongratulatiosExp = new KidsCongratulatiosExp("app_kidscongratulations");
        }
        return kidsCongratulatiosExp;
    }


    /**
     * Content for the first screen. Description1 and description3 take the device name as a format
     * argument. When the flag is on, updateValue chooses between the feature variable and the
     * current value for each field.
     */
    private class KidsMyTimeSetupExp extends OptimizelyExp {
        private boolean isFeatureEnabled;

        protected String pageHeader;
        protected String icon1;
        protected String description1;
        protected String icon2;
        protected String description2;
        protected String icon3;
        protected String description3;
        protected String primaryCTA;

        AttachedDevice attachedDevice;
        String kidDeviceName;

        public KidsMyTimeSetupExp(String intentKey) {
            super(intentKey);

            String mac = getMACAddress();
            // Looks up the device by MAC in routerStatusModel. A missing device or a blank name
            // leaves kidDeviceName as an empty string, which is still passed into the format
            // strings.
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(mac, routerStatusModel);

            String deviceName = "";
            if (attachedDevice != null && !TextUtils.isEmpty(attachedDevice.getName())) {
                deviceName = attachedDevice.getName();
            }
            kidDeviceName = deviceName;

            isFeatureEnabled = false;

            pageHeader = getString(R.string.setup_mytime_screen_header);
            icon1 = getString(R.string.application_icon);
            // The device name is substituted here, before any override. A feature-variable
            // description replaces this whole formatted string rather than being formatted with
            // the name.
            description1 = getString(R.string.setup_mytime_screen_value_prop_desc1, kidDeviceName);
            icon2 = getString(R.string.devices_icon);
            description2 = getString(R.string.setup_mytime_screen_value_prop_desc2);
            icon3 = getString(R.string.scan_icon);
            description3 = getString(R.string.setup_mytime_screen_value_prop_desc3, kidDeviceName);
            primaryCTA = getString(R.string.continue_label);

            // Checked after the defaults are set, so every field already has a resource value when
            // the flag is off or a variable is absent.
            isFeatureEnabled = OptimizelyHelper.isKidsSetUpMyTimeFeatureEnabled();
            NtgrLogger.ntgrLog(TAG, "for " + intentKey + " optimizely feature enabled is: " + isFeatureEnabled);

            if (isFeatureEnabled) {
                pageHeader = updateValue(getFeatureVariableString("PageHeader"), pageHeader);

                // The chosen icon text goes through getUniCode; if that returns null, the resource
                // icon set above is kept. getUniCode is called twice with the same input: once for
                // the null test and once for the value.
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) : icon1;
                description1 = updateValue(getFeatureVariableString("Description1"), description1);

                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) : icon2;
                description2 = updateValue(getFeatureVariableString("Description2"), description2);

                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) : icon3;
                description3 = updateValue(getFeatureVariableString("Description3"), description3);
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                pageHeader = updateValue(getFeatureVariableString("PageHeader"), pageHeader);

            }
        }
    }

    /**
     * Content for the add-device screen, with two rows instead of three. It uses the same device
     * lookup and the same default-then-override pattern as KidsMyTimeSetupExp.
     */
    private class KidsAddSpcExp extends OptimizelyExp {
        private boolean isFeatureEnabled;

        protected String pageHeader;
        protected String icon1;
        protected String description1;
        protected String icon2;
        protected String description2;
        protected String primaryCTA;

        AttachedDevice attachedDevice;
        String kidDeviceName;

        public KidsAddSpcExp(String intentKey) {
            super(intentKey);

            String mac = getMACAddress();
            // The MAC lookup is repeated here instead of shared, so each screen reads the device
            // name from routerStatusModel at the time it is built.
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(mac, routerStatusModel);

            String deviceName = "";
            if (attachedDevice != null && !TextUtils.isEmpty(attachedDevice.getName())) {
                deviceName = attachedDevice.getName();
            }
            kidDeviceName = deviceName;

            isFeatureEnabled = false;

            pageHeader = getString(R.string.add_spc_screen_header);
            icon1 = getString(R.string.scan_icon);
            description1 = getString(R.string.add_spc_screen_value_prop_desc1, kidDeviceName);
            icon2 = getString(R.string.camera_icon);
            description2 = getString(R.string.add_spc_screen_value_prop_desc2);
            primaryCTA = getString(R.string.add_spc_screen_prmy_btn_cta);

            // Each screen has its own feature flag, so one screen can use remote text while
            // another keeps resource defaults.
            isFeatureEnabled = OptimizelyHelper.isKidsAddSpcFeatureEnabled();
            NtgrLogger.ntgrLog(TAG, "for " + intentKey + " optimizely feature enabled is: " + isFeatureEnabled);
            if (isFeatureEnabled) {
                pageHeader = updateValue(getFeatureVariableString("PageHeader"), pageHeader);

                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) : icon1;
                description1 = updateValue(getFeatureVariableString("Description1"), description1);

                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) : icon2;
                description2 = updateValue(getFeatureVariableString("Description2"), description2);

                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                pageHeader = updateValue(getFeatureVariableString("PageHeader"), pageHeader);

            }
        }
    }

    /**
     * Content for the final screen. It has an intro line and three rows, and no device lookup, so
     * none of its strings take the device name.
     */
    private class KidsCongratulatiosExp extends OptimizelyExp {
        private boolean isFeatureEnabled;

        protected String pageHeader;
        protected String intro;
        protected String icon1;
        protected String description1;
        protected String icon2;
        protected String description2;
        protected String icon3;
        protected String description3;
        protected String primaryCTA;

        public KidsCongratulatiosExp(String intentKey) {
            super(intentKey);
            isFeatureEnabled = false;

            pageHeader = getString(R.string.kids_congrats_screen_header);
            intro = getString(R.string.kids_congrats_screen_intro);
            icon1 = getString(R.string.service_contract_icon);
            description1 = getString(R.string.kids_congrats_screen_value_prop_desc1);
            icon2 = getString(R.string.devices_icon);
            description2 = getString(R.string.kids_congrats_screen_value_prop_desc2);
            icon3 = getString(R.string.clients_icon);
            description3 = getString(R.string.kids_congrats_screen_value_prop_desc3);
            primaryCTA = getString(R.string.continue_label);

            // The flag is read once per construction, and initViews builds a new object on each
            // visit.
            isFeatureEnabled = OptimizelyHelper.isKidsCongratulationsFeatureEnabled();
            NtgrLogger.ntgrLog(TAG, "for " + intentKey + " optimizely feature enabled is: " + isFeatureEnabled);

            if (isFeatureEnabled) {
                pageHeader = updateValue(getFeatureVariableString("PageHeader"), pageHeader);
                intro = updateValue(getFeatureVariableString("Intro"), intro);

                // Same icon rule as the other screens: a null getUniCode result keeps the resource
                // icon.
                icon1 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon1"), icon1)) : icon1;
                description1 = updateValue(getFeatureVariableString("Description1"), description1);

                icon2 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon2"), icon2)) : icon2;
                description2 = updateValue(getFeatureVariableString("Description2"), description2);

                icon3 = UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) != null ?
                        UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon3"), icon3)) : icon3;

                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);

                description3 = updateValue(getFeatureVariableString("Description3"), description3);

                pageHeader = updateValue(getFeatureVariableString("PageHeader"), pageHeader);

            }
        }
    }

    /**
     * Fills the first screen: it updates the header colour, shows the logo and all three rows, and
     * hides the row headers. Description1 is rendered as HTML with a tappable share link at its
     * end; the other texts go through setView.
     */
    private void setKidsMyTimeSetupContent() {
        if (activityValuePropBaseBinding != null) {
            // Passes an empty string as the header text; the title is set separately below from
            // pageHeader.
            CircleUIHelper.updateHeaderBGColorWithText(this, activityValuePropBaseBinding.rootHeaderLayout, "");
        }
        makeViewVisible(activityValuePropBaseBinding.body.ivLogo);
        setImageView(activityValuePropBaseBinding.body.ivLogo, R.drawable.setup_mytime);

        makeViewVisible(activityValuePropBaseBinding.body.rlBody1);
        makeViewVisible(activityValuePropBaseBinding.body.rlBody2);
        makeViewVisible(activityValuePropBaseBinding.body.rlBody3);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader1);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader2);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader3);

        setView(activityValuePropBaseBinding.rootHeaderLayout.title, getKidsMyTimeSetupExp().pageHeader);

        setView(activityValuePropBaseBinding.body.tvIcon1, getKidsMyTimeSetupExp().icon1);

        makeViewVisible(activityValuePropBaseBinding.body.tvDescription1);
        String contentStringMessage = getKidsMyTimeSetupExp().description1;


        Spannable spannableMessage;
        // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
        // one-argument form. Both results are wrapped in a SpannableString so spans can be added
        // to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannableMessage = new SpannableString(Html.fromHtml(contentStringMessage, Html.FROM_HTML_MODE_LEGACY));
        } else {
            spannableMessage = new SpannableString(Html.fromHtml(contentStringMessage));
        }
        // getFormattedMessage adds the clickable, bold, coloured span to this same Spannable
        // object.
        Spannable circleMessage = getFormattedMessage(spannableMessage);
        activityValuePropBaseBinding.body.tvDescription1.setText(circleMessage, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is needed for a ClickableSpan to receive taps; without it the share
        // link would show but not respond.
        activityValuePropBaseBinding.body.tvDescription1.setMovementMethod(LinkMovementMethod.getInstance());

        setView(activityValuePropBaseBinding.body.tvIcon2, getKidsMyTimeSetupExp().icon2);

        setView(activityValuePropBaseBinding.body.tvDescription2, getKidsMyTimeSetupExp().description2);

        setView(activityValuePropBaseBinding.body.tvIcon3, getKidsMyTimeSetupExp().icon3);

        setView(activityValuePropBaseBinding.body.tvDescription3, getKidsMyTimeSetupExp().description3);
        setView(activityValuePropBaseBinding.primaryBtn, getKidsMyTimeSetupExp().primaryCTA);

    }

    /**
     * Fills the add-device screen: two rows are visible, rlBody3 is hidden and the same logo
     * drawable as the first screen is reused. Description1 here is plain text with no share link.
     */
    private void setKidsAddsSpcContent() {
        if (activityValuePropBaseBinding != null) {
            makeViewVisible(activityValuePropBaseBinding.body.ivLogo);
        }
        setImageView(activityValuePropBaseBinding.body.ivLogo, R.drawable.setup_mytime);

        makeViewVisible(activityValuePropBaseBinding.body.rlBody1);
        makeViewVisible(activityValuePropBaseBinding.body.rlBody2);
        makeViewGone(activityValuePropBaseBinding.body.rlBody3);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader1);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader2);

        setView(activityValuePropBaseBinding.rootHeaderLayout.title, getKidsAddSpcExp().pageHeader);

        setView(activityValuePropBaseBinding.body.tvIcon1, getKidsAddSpcExp().icon1);
        setView(activityValuePropBaseBinding.body.tvDescription1, getKidsAddSpcExp().description1);
        setView(activityValuePropBaseBinding.body.tvIcon2, getKidsAddSpcExp().icon2);
        setView(activityValuePropBaseBinding.body.tvDescription2, getKidsAddSpcExp().description2);
        setView(activityValuePropBaseBinding.primaryBtn, getKidsAddSpcExp().primaryCTA);
    }

    /**
     * Fills the final screen. The header back button is hidden, which matches onBackPressed
     * ignoring back on this step. A different logo is used and the intro line is shown.
     */
    private void setKidsCongratsContent() {
        if (activityValuePropBaseBinding != null) {
            makeViewInvisible(activityValuePropBaseBinding.rootHeaderLayout.backBtn);
        }

        makeViewVisible(activityValuePropBaseBinding.body.ivLogo);
        setImageView(activityValuePropBaseBinding.body.ivLogo, R.drawable.il_image_mytime);

        makeViewVisible(activityValuePropBaseBinding.body.rlBody1);
        makeViewVisible(activityValuePropBaseBinding.body.rlBody2);
        makeViewVisible(activityValuePropBaseBinding.body.rlBody3);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader1);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader2);
        makeViewGone(activityValuePropBaseBinding.body.tvHeader3);

        setView(activityValuePropBaseBinding.rootHeaderLayout.title, getKidsCongratulatiosExp().pageHeader);
        setView(activityValuePropBaseBinding.body.tvIntro, getKidsCongratulatiosExp().intro);
        // Sets an explicit colour on the intro line, in addition to the text set by setView.
        activityValuePropBaseBinding.body.tvIntro.setTextColor(getResources().getColor(R.color.gray4));

        setView(activityValuePropBaseBinding.body.tvIcon1, getKidsCongratulatiosExp().icon1);
        setView(activityValuePropBaseBinding.body.tvDescription1, getKidsCongratulatiosExp().description1);
        setView(activityValuePropBaseBinding.body.tvIcon2, getKidsCongratulatiosExp().icon2);
        setView(activityValuePropBaseBinding.body.tvDescription2, getKidsCongratulatiosExp().description2);
        setView(activityValuePropBaseBinding.body.tvIcon3, getKidsCongratulatiosExp().icon3);
        setView(activityValuePropBaseBinding.body.tvDescription3, getKidsCongratulatiosExp().description3);
        setView(activityValuePropBaseBinding.primaryBtn, getKidsCongratulatiosExp().primaryCTA);
    }

    @NonNull
    public String getMACAddress() {
        return mMACAddress;
    }

    /**
     * Adds a share link to the end of the message, changing the Spannable passed in and returning
     * that same object. An empty message returns a new empty SpannableString with no spans.
     * Example: a 60-character message gets its click, bold and colour spans on characters 45 to
     * 60.
     */
    private Spannable getFormattedMessage(Spannable circleMessage) {
        Spannable spSpanButton = new SpannableString("");

        // the last 15 characters of the message become the share link
        if (!StringUtils.isEmpty(circleMessage)) {
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // The share text is built from a resource string with the install URL
                    // substituted in, and does not depend on the text that was tapped.
                    String myTimeSharingMessage = getString(R.string.download_and_install_my_app_sharing_message, getString(R.string.install_my_time_app_url));
                    navController.shareCircleKidApp(CircleKidsEducationActivity.this, myTimeSharingMessage);
                    NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("Screen_KidsSetup", "cta_share");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overrides ClickableSpan's default drawing, which would also set the link
                    // colour, so the colour comes from the ForegroundColorSpan added below while
                    // the underline is kept.
                    ds.setUnderlineText(true);
                }
            };
            int startIndexOfLink = circleMessage.length() - 15;
            int endIndexOfLink = circleMessage.length();
            circleMessage.setSpan(cs, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            circleMessage.setSpan(boldSpan, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link colour depends on ProductTypeUtils.isOrbi(): colorPrimary when it is true,
            // colorDark otherwise.
            int linkColor = (ProductTypeUtils.isOrbi()) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorDark);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(linkColor);
            circleMessage.setSpan(foregroundColorSpan, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Returning the input object means any earlier spans, for example from Html.fromHtml,
            // are kept.
            spSpanButton = circleMessage;
        }

        return spSpanButton;

    }

    /**
     * Opens the scanner at once if the camera permission is already granted. Otherwise it asks for
     * it, and the scanner opens from onRequestPermissionsResult.
     */
    private void requestCameraAppPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            navController.openQrCodeScanScreen(this, SPC_QR_CODE_SCANNER_REQUEST_CODE, getMACAddress());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // The arrays can be empty when the permission request is interrupted; in that case
            // nothing happens and the user can tap the button again.
            if (grantResults.length > 0 && permissions.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navController.openQrCodeScanScreen(this, SPC_QR_CODE_SCANNER_REQUEST_CODE, getMACAddress());
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permissions[0])) {
                    navController.showApplicationCameraSettingAlert(this, getString(R.string.allow_camera_permission_from_settings), getString(R.string.camera_permission_profile_pic_title));
                } else {
                    NtgrLogger.ntgrLog(TAG, "No action required");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner result with RESULT_OK and the authorization extra set to true moves the
        // flow on. Any other outcome leaves the add-device screen showing so the user can scan
        // again.
        if (requestCode == SPC_QR_CODE_SCANNER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                boolean isKidAppAuthorized = false;
                if (data != null) {
                    isKidAppAuthorized = data.getBooleanExtra(NF_KIDS_AUTHORIZED, false);
                }
                if (isKidAppAuthorized) {
                    currentStep = EducationStep.CONGRATULATION;
                    initViews("app_kidscongratulations");
                }
            }
        }
    }

    /**
     * Install analytics are sent only when the wizard reports profile my-time mode; in other modes
     * the Started and Quit events are skipped.
     */
    private void sendKidsAppInstallGBEvent(String result) {
        if (circleWizardController.isProfileMyTimeMode()) {
            NtgrEventManager.sendSPCKidsAndAlwaysOnEvent("SPCKidsAppInstall", result);
        }
    }

    /**
     * The screens in flow order. Each value matches one initViews key and one content class.
     */
    private enum EducationStep {
        SETUP_MY_TIME, ADD_SPC_DEVICE, CONGRATULATION
    }
}
