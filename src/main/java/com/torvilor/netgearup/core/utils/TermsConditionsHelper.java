/*
 * Builds the clickable consent copy for the onboarding legal texts, shows the legal documents in a
 * WebView, and sends analytics events for those screens. The update*Copy methods append string
 * resources into a SpannableStringBuilder and attach ClickableSpans. A click on a span reports the
 * shown text, a document URL and a TermsConditionSelectionState to a callback the caller supplies.
 * The caller then hands that URL and state to one of the two loader methods, which record the
 * state, install a MyWebViewClient and load either the remote page or a bundled asset. The client
 * falls back to the asset after a load error or, for all but two states, after a 10 second
 * timeout, and it sends each tapped link into the WebView, to an external app or to an offline
 * alert. Document URLs and checkbox text come from two lazily built experiment objects, which keep
 * built-in defaults unless their feature flags are on.
 */
package com.torvilor.netgearup.core.utils;

import static com.torvilor.netgearup.core.utils.TermsConditionsHelper.TermsConditionSelectionState.COSTCO_PRIVACY_POLICY;
import static com.torvilor.netgearup.core.utils.TermsConditionsHelper.TermsConditionSelectionState.COSTCO_TERMS_CONDITIONS;
import static com.torvilor.netgearup.core.utils.TermsConditionsHelper.TermsConditionSelectionState.PRIVACY_POLICY;
import static com.torvilor.netgearup.core.utils.TermsConditionsHelper.TermsConditionSelectionState.TERMS_CONDITIONS;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.tnc.CheckBoxClickableObj;
import com.torvilor.netgearup.core.model.vo.tnc.CheckBoxContentSubString;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * All the Terms and Conditions, Privacy Policy, Data Policy, etc Screens and its functionality
 * along with Analytics.
 */
public class TermsConditionsHelper {
    private static final String TAG = "TermsConditionsHelper";

    /**
     * The first value is the query parameter name that the online link handler reads to decide
     * whether a tapped link stays in the WebView. The second value is the query suffix that
     * LegalDocURLExp appends, followed by "true", to every document URL it builds. Document links
     * produced here therefore load in place, while other links leave the app.
     */
    public static final Pair<String, String> IN_APP_PARAM = new Pair<>("stay_in_app", "?stay_in_app=");

    /**
     * These three URLs are the starting values of the LegalDocURLExp fields and are kept when its
     * feature flag is off. In every case they still receive the in-app suffix before use.
     */
    public static final String TERMS_AND_CONDITIONS_URL =
            "https://www.vendor.example/de/en/about/terms-and-conditions/terms-conditions/";

    public final static String PRIVACY_POLICY_URL =
            "https://www.vendor.example/uk/eu/about/privacy-policy/";

    public final static String ANALYTICS_URL =
            "https://www.vendor.example/about/analyticsdatapolicy/analyticsdatapolicy.html";

    /**
     * Created lazily by getLegalDocURLExp and rebuilt on every access while its feature flag is
     * off.
     */
    private LegalDocURLExp legalDocURLExp;
    /**
     * Created lazily by getCheckBoxContnetExpObj under the same rebuild rule as legalDocURLExp.
     */
    private CheckBoxContentExp checkBoxContnetExpObj;

    @NonNull
    protected Context appContext;

    /**
     * Holds the last state passed to a loader method and starts as TERMS_CONDITIONS. Within this
     * class it is only read back through its getter.
     */
    private TermsConditionSelectionState termsConditionSelectionState
            = TermsConditionSelectionState.TERMS_CONDITIONS;

    /**
     * Says which legal document or copy a click, a load, a local asset or an analytics event
     * concerns. NONE tags link strings that were null. Every switch in this class sends NONE to
     * its default branch.
     */
    public enum TermsConditionSelectionState {
        TERMS_CONDITIONS,
        PRIVACY_POLICY,
        ANALYTICS_PRIVACY_NOTICE,
        OPEN_SOURCE_LICENSE,
        ARMOR_TRIAL,
        COSTCO_TERMS_CONDITIONS,
        COSTCO_PRIVACY_POLICY,
        NONE
    }

    /**
     * Called by a span click with the displayed link text, the URL of the document to open and the
     * state that the caller should pass on to a loader method.
     */
    public interface TermsConditionsClickCallback {
        void termConditionClicked(@Nullable String subString, @Nullable String url, @NonNull TermsConditionSelectionState selectionState);
    }

    /**
     * The context is used for strings, theme colours and connectivity checks.
     * updateTermsAndConditionsCopy calls setTheme on this same context, which changes the colours
     * resolved later.
     */
    public TermsConditionsHelper(@NonNull Context context) {
        appContext = context;
    }

    /**
     * Returns true unconditionally.
     */
    public static boolean isTermsConditionEnabled() {
        return true;
    }

    @NonNull
    protected static String getDefaultCheckBoxContent(@NonNull Context applicationContext) {
        NtgrLogger.ntgrLog(TAG, "getDefaultCheckBoxContent");
        String checkBoxContent = applicationContext.getString(R.string.splash_terms_conditions_privacy_policy_part1)
                + " "
                + applicationContext.getString(R.string.splash_terms_conditions_privacy_policy_part2)
                + " "
                + applicationContext.getString(R.string.splash_terms_conditions_privacy_policy_part3)
                + " "
                + applicationContext.getString(R.string.splash_terms_conditions_privacy_policy_part4);
        NtgrLogger.ntgrLog(TAG, "getDefaultCheckBoxContent - returning string is " + checkBoxContent);
        return checkBoxContent;
    }

    @NonNull
    private ArrayList<CheckBoxClickableObj> getStringToSplitList() {
        // Lists the two link texts that the splitter should cut out of the checkbox text, terms
        // first and privacy second. Each is tagged with the state that the click handler later
        // maps to a URL.
        ArrayList<CheckBoxClickableObj> stringToSplitList = new ArrayList<>();
        stringToSplitList.add(getClickableObj(getCheckBoxContnetExpObj().getTermsClickableStr(), TERMS_CONDITIONS));
        stringToSplitList.add(getClickableObj(getCheckBoxContnetExpObj().getPrivacyPolicyClickableStr(), PRIVACY_POLICY));
        return stringToSplitList;
    }

    @NonNull
    private CheckBoxClickableObj getClickableObj(@Nullable String clickableStr,
                                                 @NonNull TermsConditionSelectionState selectionState) {
        // A null link text becomes an empty string tagged NONE. That tag matches neither the terms
        // branch nor the privacy branch of the click handler, so such a piece opens nothing.
        if (clickableStr == null) {
            return new CheckBoxClickableObj("", TermsConditionSelectionState.NONE);
        }
        return new CheckBoxClickableObj(clickableStr, selectionState);
    }

    /**
     * Builds "part1 part2." Part1 is drawn in the link colour and does nothing on tap beyond
     * logging. Part2 is drawn in the bright colour and reports the analytics notice URL to the
     * callback.
     */
    public void updateAnalyticsPrivacyNoticeCopy(@NonNull TextView tvAnalyticsPrivacy,
                                                 @Nullable TermsConditionsClickCallback termsConditionsClickCallback) {
        NtgrLogger.ntgrLog(TAG, "updateAnalyticsPrivacyNoticeCopy");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(appContext.getString(R.string.splash_analytics_privacy_part1)).append(" ");

        // Span offsets are counted back from the current length. Example: a part1 of 10 characters
        // plus a space gives a length of 11, so the span runs from 11-10-1=0 to 11 and covers the
        // text and its trailing space.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NtgrLogger.ntgrLog(TAG, "updateAnalyticsPrivacyNoticeCopy onClick : Non clickable string");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(getTchLinkColor());
                textPaint.setUnderlineText(false);
            }
        }, builder.length() - appContext.getString(R.string.splash_analytics_privacy_part1).length() - 1,
                builder.length(), 0);

        // Part2 is appended without a trailing space. Its span therefore starts at the new length
        // minus its own length: a 20-character part2 grows the builder from 11 to 31, giving a
        // span from 31-20=11 to 31.
        builder.append(appContext.getString(R.string.splash_analytics_privacy_part2));

        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                NtgrLogger.ntgrLog(TAG, "updateAnalyticsPrivacyNoticeCopy onClick : Analytics Privacy Notice");
                                // With a null callback the link is still styled but does nothing
                                // when tapped.
                                if (termsConditionsClickCallback != null) {
                                    termsConditionsClickCallback.termConditionClicked(appContext.getString(R.string.splash_analytics_privacy_part2),
                                            getLegalDocURLExp().getDataPrivacyURL(),
                                            TermsConditionSelectionState.ANALYTICS_PRIVACY_NOTICE);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                textPaint.setColor(getTchBrightColor());
                                textPaint.setUnderlineText(false);
                            }
                        }, builder.length() - appContext.getString(R.string.splash_analytics_privacy_part2).length(),
                builder.length(), 0);

        // The full stop is appended after the last span is set, so it lies outside every clickable
        // range.
        builder.append(appContext.getString(R.string.full_stop));

        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it onClick is
        // never called. The SPANNABLE buffer type keeps the spans on the text.
        tvAnalyticsPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvAnalyticsPrivacy.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Uses the same two-span layout as the analytics notice. The second span reports the URL from
     * ValHelper along with the trial state. Unlike the analytics notice, no full stop is appended.
     */
    public void updateArmorTrialCopy(@NonNull TextView tvArmorTrail,
                                     @Nullable TermsConditionsClickCallback termsConditionsClickCallback) {
        NtgrLogger.ntgrLog(TAG, "updateArmorTrialCopy");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(appContext.getString(R.string.splash_armor_trail_part1)).append(" ");

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NtgrLogger.ntgrLog(TAG, "updateArmorTrialCopy onClick : Non clickable string");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(getTchLinkColor());
                textPaint.setUnderlineText(false);
            }
        }, builder.length() - appContext.getString(R.string.splash_armor_trail_part1).length() - 1,
                builder.length(), 0);

        builder.append(appContext.getString(R.string.splash_armor_trail_part2));

        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                NtgrLogger.ntgrLog(TAG, "updateArmorTrialCopy onClick : Learn more");
                                if (termsConditionsClickCallback != null) {
                                    termsConditionsClickCallback.termConditionClicked(appContext.getString(R.string.splash_armor_trail_part2),
                                            ValHelper.getInstance().valTcArmorU(),
                                            TermsConditionSelectionState.ARMOR_TRIAL);
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                textPaint.setColor(getTchBrightColor());
                                textPaint.setUnderlineText(false);
                            }
                        }, builder.length() - appContext.getString(R.string.splash_armor_trail_part2).length(),
                builder.length(), 0);

        tvArmorTrail.setMovementMethod(LinkMovementMethod.getInstance());
        tvArmorTrail.setText(builder, TextView.BufferType.SPANNABLE);
    }

    public void updateTermsAndConditionsCopy(boolean isOrbiApp, @NonNull TextView tvTermsConditions,
                                             @Nullable TermsConditionsClickCallback termsConditionsClickCallback) {

        // Sets one of two no-title themes before any span is drawn. updateDrawState resolves both
        // link colours from this theme at draw time, so the flag decides which colours the copy
        // shows.
        if (isOrbiApp) {
            appContext.setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            appContext.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        NtgrLogger.ntgrLog(TAG, "updateTermsAndConditionsCopy  checkBoxContent is:" + getCheckBoxContnetExpObj().getCheckBoxContent());
        NtgrLogger.ntgrLog(TAG, "updateTermsAndConditionsCopy  checkBoxContent clickable tnc str is:" + getCheckBoxContnetExpObj().getTermsClickableStr());
        NtgrLogger.ntgrLog(TAG, "updateTermsAndConditionsCopy  checkBoxContent clickable privacy policy ste is:" + getCheckBoxContnetExpObj().getPrivacyPolicyClickableStr());
        NtgrLogger.ntgrLog(TAG, "updateTermsAndConditionsCopy");
        // Splits the checkbox text around the two link texts. Each returned piece carries its
        // text, whether it is clickable and its state, which the loop below reads.
        List<CheckBoxContentSubString> stringSplitList =
                UtilityMethods.splitStringAndReturn(getCheckBoxContnetExpObj().getCheckBoxContent(), getStringToSplitList());
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (CheckBoxContentSubString checkBoxContentSubString : stringSplitList) {
            builder.append(checkBoxContentSubString.getSubString()).append(" ");
            // The span starts at the length minus the piece length minus one, so it includes the
            // trailing space. A null piece starts its span at 0.
            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (checkBoxContentSubString.isClickable()) {
                                        NtgrLogger.ntgrLog(TAG, "updateTermsAndConditionsCopy onClick : "
                                                + checkBoxContentSubString.getSubString() + ":selection state: "
                                                + checkBoxContentSubString.getSelectionState());
                                        if (termsConditionsClickCallback != null) {
                                            // Only the terms and privacy states open a document,
                                            // and a clickable piece with any other state does
                                            // nothing. The URL is read from getLegalDocURLExp at
                                            // tap time, so a flag that has turned on by then is
                                            // reflected.
                                            if (checkBoxContentSubString.getSelectionState() == TERMS_CONDITIONS) {
                                                termsConditionsClickCallback.termConditionClicked(checkBoxContentSubString.getSubString(),
                                                        getLegalDocURLExp().getTermsURL(),
                                                        checkBoxContentSubString.getSelectionState());
                                            } else if (checkBoxContentSubString.getSelectionState() == PRIVACY_POLICY) {
                                                termsConditionsClickCallback.termConditionClicked(checkBoxContentSubString.getSubString(),
                                                        getLegalDocURLExp().getPrivacyURL(),
                                                        checkBoxContentSubString.getSelectionState());
                                            }
                                        }
                                    } else {
                                        NtgrLogger.ntgrLog(TAG, "updateTermsAndConditionsCopy onClick : Non clickable string");
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint textPaint) {
                                    if (checkBoxContentSubString.isClickable()) {
                                        textPaint.setColor(getTchBrightColor());
                                    } else {
                                        textPaint.setColor(getTchLinkColor());
                                    }
                                    textPaint.setUnderlineText(false);
                                }
                            },
                    (checkBoxContentSubString.getSubString() != null)
                            ? (builder.length() - checkBoxContentSubString.getSubString().length() - 1) : 0,
                    builder.length(), 0);
        }

        builder.append(appContext.getString(R.string.full_stop));
        tvTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsConditions.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Loader for the main document states. It records the state, clears the cache and reloads,
     * then installs a new client before any load, so this load's callbacks and the client's
     * timeout belong to that client. Any exception is logged and swallowed, leaving the view as it
     * was.
     */
    public void webViewLoadAndSettings(@NonNull BaseActivity baseActivity,
                                       @NonNull WebView wvTermsConditionsBody,
                                       boolean isNetworkConnected,
                                       @Nullable String url,
                                       @NonNull TermsConditionSelectionState tcSelectionState,
                                       @NonNull String launcherName) {

        NtgrLogger.ntgrLog(TAG, "webViewLoadAndSettings : isOnline = "
                + isNetworkConnected + " url = " + url + " termsConditionSelectionState = " + tcSelectionState);

        try {
            setTermsConditionSelectionState(tcSelectionState);

            wvTermsConditionsBody.clearCache(true);
            wvTermsConditionsBody.reload();

            wvTermsConditionsBody.setWebViewClient(new MyWebViewClient(baseActivity,
                    url,
                    tcSelectionState,
                    launcherName,
                    wvTermsConditionsBody));

            // The remote URL is used only when the caller reports a connection and the URL is
            // non-empty. Example: offline with PRIVACY_POLICY, or online with a null URL, both
            // load the bundled privacy asset.
            if (isNetworkConnected && !TextUtils.isEmpty(url)) {
                wvTermsConditionsBody.loadUrl(url);
            } else {
                wvTermsConditionsBody.loadUrl(getLoadLocalData(tcSelectionState));
            }

            wvTermsConditionsBody.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception exception) {
            NtgrLogger.ntgrLog(TAG, "webViewLoadAndSettings exception ", exception);
        }
    }

    /**
     * Variant loader that also enables JavaScript, uses a hardware layer and loads a blank page
     * before the real one. It needs both the caller's flag and
     * UtilityMethods.isConnectedToInternet before it loads remotely. For the two extra privacy and
     * terms states its client starts no timeout, so only a load error switches them to the bundled
     * asset.
     */
    public void loadCostcoWebViewAndSettings(@NonNull BaseActivity baseActivity,
                                             @NonNull WebView wvTermsConditionsBody,
                                             boolean isNetworkConnected,
                                             @Nullable String url,
                                             @NonNull TermsConditionSelectionState tcSelectionState,
                                             @NonNull String launcherName) {
        NtgrLogger.ntgrLog(TAG, "loadCostcoWebViewAndSettings : isOnline = "
                + isNetworkConnected + " url = " + url + " termsConditionSelectionState = " + tcSelectionState);

        try {
            setTermsConditionSelectionState(tcSelectionState);

            wvTermsConditionsBody.clearCache(true);

            WebSettings webSettings = wvTermsConditionsBody.getSettings();
            webSettings.setJavaScriptEnabled(true);

            wvTermsConditionsBody.reload();
            wvTermsConditionsBody.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wvTermsConditionsBody.setWebViewClient(new MyWebViewClient(baseActivity,
                    url,
                    tcSelectionState,
                    launcherName,
                    wvTermsConditionsBody));
            wvTermsConditionsBody.loadUrl("about:blank");

            if (isNetworkConnected
                    && !TextUtils.isEmpty(url)
                    && UtilityMethods.isConnectedToInternet(appContext)) {
                wvTermsConditionsBody.loadUrl(url);
            } else {
                wvTermsConditionsBody.loadUrl(getLoadLocalData(tcSelectionState));
            }

            wvTermsConditionsBody.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception exception) {
            NtgrLogger.ntgrLog(TAG, "loadCostcoWebViewAndSettings exception ", exception);
        }
    }

    /**
     * Sends the "started" event for the three document screens; every other state only logs. The
     * three send* methods share the same mapping from state to screen name and differ only in the
     * action string.
     */
    public void sendStartDataPrivacyAnalytics(@NonNull TermsConditionSelectionState tcSelectionState,
                                              @NonNull String launcherName) {

        NtgrLogger.ntgrLog(TAG, "sendStartDataPrivacyAnalytics : termsConditionSelectionState = " + tcSelectionState);

        switch (tcSelectionState) {
            case TERMS_CONDITIONS:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewTerms", "started", launcherName);
                break;
            case PRIVACY_POLICY:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewPrivacy", "started", launcherName);
                break;
            case ANALYTICS_PRIVACY_NOTICE:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewAnalytics", "started", launcherName);
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "sendStartDataPrivacyAnalytics: default case called, no action available.");
        }
    }

    /**
     * Called from the offline link handler in MyWebViewClient for every intercepted link when a
     * source name is set. The online path does not send this event.
     */
    public void sendCTAURLDataPrivacyAnalytics(@NonNull TermsConditionSelectionState tcSelectionState,
                                               @NonNull String launcherName) {

        NtgrLogger.ntgrLog(TAG, "sendCTAURLDataPrivacyAnalytics : termsConditionSelectionState = " + tcSelectionState);

        switch (tcSelectionState) {
            case TERMS_CONDITIONS:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewTerms", "cta_url", launcherName);
                break;
            case PRIVACY_POLICY:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewPrivacy", "cta_url", launcherName);
                break;
            case ANALYTICS_PRIVACY_NOTICE:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewAnalytics", "cta_url", launcherName);
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "sendCTAURLDataPrivacyAnalytics: default case called, no action available.");
        }
    }

    /**
     * Sends the "cta_close" action for the same three screens; other states only log.
     */
    public void sendCloseDataPrivacyAnalytics(@NonNull TermsConditionSelectionState tcSelectionState,
                                              @NonNull String launcherName) {

        NtgrLogger.ntgrLog(TAG, "sendCloseDataPrivacyAnalytics : termsConditionSelectionState = " + tcSelectionState);

        switch (tcSelectionState) {
            case TERMS_CONDITIONS:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewTerms", "cta_close", launcherName);
                break;
            case PRIVACY_POLICY:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewPrivacy", "cta_close", launcherName);
                break;
            case ANALYTICS_PRIVACY_NOTICE:
                NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_ViewAnalytics", "cta_close", launcherName);
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "sendCloseDataPrivacyAnalytics: default case called, no action available.");
        }
    }

    @NonNull
    public TermsConditionSelectionState getTermsConditionSelectionState() {
        return termsConditionSelectionState;
    }

    public void setTermsConditionSelectionState(@NonNull TermsConditionSelectionState termsConditionSelectionState) {
        this.termsConditionSelectionState = termsConditionSelectionState;
    }

    /**
     * Resolves the theme attribute, following references. The boolean result is ignored, so an
     * attribute that cannot be resolved yields the TypedValue's initial data of 0.
     */
    public int getTchBrightColor() {
        TypedValue value = new TypedValue();
        appContext.getTheme().resolveAttribute(R.attr.tch_bright_color, value, true);
        return value.data;
    }


    /**
     * Same lookup as getTchBrightColor but for the link colour, which is used for non-clickable
     * text.
     */
    protected int getTchLinkColor() {
        TypedValue value = new TypedValue();
        appContext.getTheme().resolveAttribute(R.attr.tch_link_color, value, true);
        return value.data;
    }

    /**
     * Maps a state to a bundled asset URL, treating null as TERMS_CONDITIONS. The two extra
     * privacy and terms states share the standard privacy and terms assets. The trial state and
     * NONE fall to the default branch and get an empty string.
     */
    @NonNull
    protected String getLoadLocalData(@Nullable TermsConditionSelectionState termsConditionSelectionState) {

        NtgrLogger.ntgrLog(TAG, "getLoadLocalData : termsConditionSelectionState = " + termsConditionSelectionState);

        String localUrl = "";
        if (termsConditionSelectionState == null) {
            termsConditionSelectionState = TERMS_CONDITIONS;
        }
        switch (termsConditionSelectionState) {
            case COSTCO_PRIVACY_POLICY:
            case PRIVACY_POLICY:
                localUrl = "file:///android_asset/legal_docs/privacy_en.html";
                break;
            case COSTCO_TERMS_CONDITIONS:
            case TERMS_CONDITIONS:
                localUrl = "file:///android_asset/legal_docs/tnc_en.html";
                break;
            case ANALYTICS_PRIVACY_NOTICE:
                localUrl = "file:///android_asset/legal_docs/analytics_en.html";
                break;
            case OPEN_SOURCE_LICENSE:
                localUrl = "file:///android_asset/legal_docs/open_source_license_en.html";
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "getLoadLocalData: default case called, no action available.");
        }

        return localUrl;
    }

    @NonNull
    public LegalDocURLExp getLegalDocURLExp() {
        // Returns the cached object only while its flag is on. While the flag is off, every call
        // builds a new object with default URLs, so a flag that turns on later is picked up on the
        // next call.
        if (legalDocURLExp == null || !legalDocURLExp.isFeatureEnabled()) {
            legalDocURLExp = new LegalDocURLExp("app_legaldocurl_v2");
        }
        return legalDocURLExp;
    }

    @NonNull
    public CheckBoxContentExp getCheckBoxContnetExpObj() {
        // Uses the same caching rule as getLegalDocURLExp. While the flag is off, each call
        // rebuilds the default text from resources.
        if (checkBoxContnetExpObj == null || !checkBoxContnetExpObj.isFeatureEnabled()) {
            checkBoxContnetExpObj = new CheckBoxContentExp("app_t_cs_checkboxcontent");
        }
        return checkBoxContnetExpObj;
    }

    /**
     * Holds the three document URLs. The constructor reads the flag once; when it is on, each URL
     * is passed through updateValue with the trimmed remote variable and the current default. In
     * either case the in-app suffix and "true" are then appended, so every getter returns a URL
     * carrying that query.
     */
    public static class LegalDocURLExp extends OptimizelyExp {
        private boolean isFeatureEnabled = false;
        private String termsURL = TERMS_AND_CONDITIONS_URL;
        private String privacyURL = PRIVACY_POLICY_URL;
        private String dataPrivacyURL = ANALYTICS_URL;

        public LegalDocURLExp(@NonNull String key) {
            super(key);

            // The assignment inside the condition stores the flag, which isFeatureEnabled later
            // returns to decide whether the cached object is reused.
            if (isFeatureEnabled = OptimizelyHelper.isAppLegalDocURLEnabled()) {
                termsURL = updateValue(
                        getFeatureVariableStringBasedOnAttr("Terms_URL").trim(), termsURL);
                privacyURL = updateValue(
                        getFeatureVariableStringBasedOnAttr("Privacy_URL").trim(), privacyURL);
                dataPrivacyURL = updateValue(
                        getFeatureVariableStringBasedOnAttr("DataPrivacy_URL").trim(), dataPrivacyURL);
            }

            termsURL += IN_APP_PARAM.second + "true";
            privacyURL += IN_APP_PARAM.second + "true";
            dataPrivacyURL += IN_APP_PARAM.second + "true";
        }

        public boolean isFeatureEnabled() {
            return isFeatureEnabled;
        }

        @NonNull
        public String getTermsURL() {
            return termsURL;
        }

        @NonNull
        public String getPrivacyURL() {
            return privacyURL;
        }

        @NonNull
        public String getDataPrivacyURL() {
            return dataPrivacyURL;
        }

    } // LegalDocURLExp

    /**
     * Non-static so it can call the outer getLoadLocalData and sendCTAURLDataPrivacyAnalytics. Two
     * flags control the fallback: pageFinished stops the timeout runnable from acting, and
     * isOnErrorReceived limits the error fallback to a single load.
     */
    public class MyWebViewClient extends WebViewClient {

        private String url;
        private TermsConditionSelectionState termsConditionSelectionState;
        private String source;
        private BaseActivity baseActivity;

        private boolean pageFinished;
        private boolean isOnErrorReceived;
        private Runnable runnable;
        private Handler myHandler;

        MyWebViewClient(@NonNull BaseActivity baseActivity,
                        @Nullable String url,
                        @NonNull TermsConditionSelectionState termsConditionSelectionState,
                        String source,
                        WebView wvTermsConditionsBody) {

            NtgrLogger.ntgrLog(TAG, "MyWebViewClient");

            this.url = url;
            this.termsConditionSelectionState = termsConditionSelectionState;
            this.source = source;
            this.baseActivity = baseActivity;

            this.isOnErrorReceived = false;
            this.pageFinished = false;
            // The handler is bound to the constructing thread's looper, so the timeout runnable
            // runs on that thread.
            this.myHandler = new Handler(Looper.myLooper());

            // Every state except the two extra privacy and terms states starts a 10 second
            // timeout. The timeout loads the bundled asset unless the page finishes or fails
            // first.
            if (termsConditionSelectionState != COSTCO_PRIVACY_POLICY
                    && termsConditionSelectionState != COSTCO_TERMS_CONDITIONS) {
                showLocalDataAfterTimeOut(wvTermsConditionsBody);
            }
        }

        // Falls back to the bundled local document when the requested page fails to load
        @Override
        public void onReceivedError(@NonNull WebView view, int errorCode,
                                    @NonNull String description,
                                    @NonNull String failingUrl) {
            NtgrLogger.ntgrLog(TAG, "webViewLoadAndSettings : Error loading webView: "
                    + description);

            NtgrEventManager.webViewAnimationEvent("Webview loading error", description);

            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Only the first error whose failing URL equals the requested URL triggers the
            // fallback; errors for other URLs, or a second error, are only logged. Setting
            // pageFinished and removing the runnable stops the timeout from loading the asset a
            // second time.
            if (!isOnErrorReceived && failingUrl.equals(url)) {
                isOnErrorReceived = true;
                pageFinished = true;
                if (myHandler != null && runnable != null) {
                    myHandler.removeCallbacks(runnable);
                }

                view.loadUrl(getLoadLocalData(termsConditionSelectionState));
            }
        }

        @Override
        public void onPageStarted(@NonNull WebView view,
                                  @NonNull String url,
                                  @NonNull Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            NtgrLogger.ntgrLog(TAG, "onPageStarted : url = " + url);
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
            super.onPageFinished(view, url);

            final String TAG_SCREEN_END;

            // Maps the state to the screen name whose TransitionTracker timing is ended; states
            // without a mapping skip this. It runs for every finished page, including a local
            // fallback page.
            switch (termsConditionSelectionState) {
                case ARMOR_TRIAL:
                    TAG_SCREEN_END = "Screen_LearnArmorTrial";
                    break;
                case TERMS_CONDITIONS:
                    TAG_SCREEN_END = "Screen_ViewTerms";
                    break;
                case PRIVACY_POLICY:
                    TAG_SCREEN_END = "Screen_ViewPrivacy";
                    break;
                case ANALYTICS_PRIVACY_NOTICE:
                    TAG_SCREEN_END = "Screen_ViewAnalytics";
                    break;
                default:
                    TAG_SCREEN_END = "";
                    break;
            }

            if (!TAG_SCREEN_END.isEmpty()) {
                TransitionTracker.get().end(TAG_SCREEN_END);
            }

            NtgrLogger.ntgrLog(TAG, "onPageFinished : url = " + url);

            // Marking the page finished and removing the runnable cancels the timeout fallback as
            // soon as any page completes.
            pageFinished = true;
            if (myHandler != null && runnable != null) {
                myHandler.removeCallbacks(runnable);
            }
        }

        @Override
        @SuppressWarnings({"deprecation", "RedundantSuppression"})
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            NtgrLogger.ntgrLog(TAG, "shouldOverrideUrlLoading : url = " + url);
            return handleOfflineOnlineMode(view, Uri.parse(url));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            NtgrLogger.ntgrLog(TAG, "shouldOverrideUrlLoading : request = " + request);
            return handleOfflineOnlineMode(view, request.getUrl());
        }

        private boolean handleOfflineOnlineMode(@NonNull WebView view, @NonNull Uri uri) {
            // The choice uses the router status model's internetAvailable field at tap time, not
            // the connection flag given to the loader.
            return NtgrEventManager.getRouterStatusModel().internetAvailable
                    ? shouldOverrideUrlLoadingHandleUriOnlineMode(view, uri)
                    : shouldOverrideUrlLoadingHandleUriOfflineMode(view, uri);
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        private boolean shouldOverrideUrlLoadingHandleUriOnlineMode(@NonNull WebView view, @NonNull Uri uri) {
            // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // mailto:, which are therefore sent to an external app. A link whose parameter is
            // "false" or missing also goes out.
            try {
                // URLs flagged to stay in the app are loaded in the WebView itself
                String str = uri.getQueryParameter(IN_APP_PARAM.first);
                if (str != null && Boolean.parseBoolean(str)) return false;
            } catch (UnsupportedOperationException exception) {
                NtgrLogger.ntgrLog(TAG, "operation unsupported", exception);
            }

            return launchExternalBrowser(view, uri);
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        private boolean shouldOverrideUrlLoadingHandleUriOfflineMode(@NonNull WebView webView, @Nullable Uri uri) {
            NtgrLogger.ntgrLog(TAG, "shouldOverrideUrlLoadingHandleUriOfflineMode : uri = " + uri);
            // In offline mode each tap is first counted as a cta_url event. Mailto links and links
            // whose text starts with a digit are then handed to an external app. Every other link
            // is blocked and explained in an alert.
            if (uri == null) return false;
            if (!TextUtils.isEmpty(source)) {
                sendCTAURLDataPrivacyAnalytics(termsConditionSelectionState, source);
            }
            if (uri.toString().startsWith("mailto") || Character.isDigit(uri.toString().charAt(0))) {
                return launchExternalBrowser(webView, uri);
            } else {
                showOfflinePopup(uri.toString());
                return true;
            }
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        private boolean launchExternalBrowser(@NonNull WebView webView, Uri uri) {
            // Returns true when an activity accepted the VIEW intent, so the WebView skips the
            // link. It returns false when no activity handles it, which lets the WebView try to
            // load the link itself.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                NtgrLogger.ntgrLog(TAG, "No Browser installed", ex);
                return false;
            }
            return true;
        }

        /**
         * Posts a one-shot runnable that fires after 10000 ms, that is 10 s. If neither
         * onPageFinished nor onReceivedError has set pageFinished by then, the runnable sets it
         * and loads the asset for the state.
         */
        private void showLocalDataAfterTimeOut(@Nullable WebView webView) {

            NtgrLogger.ntgrLog(TAG, "showLocalDataAfterTimeOut : pageFinished = " + pageFinished);

            runnable = () -> {
                if (!pageFinished) {
                    pageFinished = true;
                    NtgrLogger.ntgrLog(TAG, "MyWebViewClient : timeout : loading local file");
                    if (webView != null) {
                        webView.loadUrl(getLoadLocalData(termsConditionSelectionState));
                    }
                }
            };

            if (myHandler == null) {
                myHandler = new Handler(Looper.myLooper());
            }
            myHandler.postDelayed(runnable, 10000);
        }

        /**
         * Shows a non-cancelable alert that names the blocked URL in bold; only the Dismiss button
         * closes it. From API 24 it calls Html.fromHtml with FROM_HTML_MODE_LEGACY, and before
         * that the one-argument form.
         */
        private void showOfflinePopup(String url) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                alertDialogBuilder.setMessage(Html.fromHtml("You are currently offline." +
                        "  Visit <b>" + url + "</b> when Internet is available.", Html.FROM_HTML_MODE_LEGACY));
            } else {
                alertDialogBuilder.setMessage(Html.fromHtml("You are currently offline." +
                        "  Visit <b>" + url + "</b> when Internet is available."));
            }

            alertDialogBuilder.setPositiveButton("Dismiss", (dialog, id) -> {
                //Do nothing
            });

            alertDialogBuilder.setTitle("Alert");
            alertDialogBuilder.setCancelable(false);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    } // MyWebViewClient

    /**
     * Non-static so the constructor can read appContext. The defaults are the four-part resource
     * sentence, with part2 and part4 as the link texts. When the flag is on, each value is passed
     * through updateValue with its trimmed remote variable and the current default.
     */
    public class CheckBoxContentExp extends OptimizelyExp {

        private boolean isFeatureEnabled = false;
        @NonNull
        private String checkBoxContent;
        @NonNull
        private String termsClickableStr;
        @NonNull
        private String privacyPolicyClickableStr;

        public CheckBoxContentExp(@NonNull String key) {
            super(key);
            checkBoxContent = getDefaultCheckBoxContent(appContext);
            termsClickableStr = appContext.getString(R.string.splash_terms_conditions_privacy_policy_part2);
            privacyPolicyClickableStr = appContext.getString(R.string.splash_terms_conditions_privacy_policy_part4);

            // The flag is stored by the assignment inside the condition, and
            // getCheckBoxContnetExpObj reads it through isFeatureEnabled to decide whether the
            // cached object is reused.
            if (isFeatureEnabled = OptimizelyHelper.isCheckBoxFeatureEnabled()) {
                checkBoxContent = updateValue(
                        getFeatureVariableStringBasedOnAttr("TermsScreen_CheckboxContent").trim(), checkBoxContent);
                termsClickableStr = updateValue(
                        getFeatureVariableStringBasedOnAttr("Terms_URL_Text").trim(), termsClickableStr);
                privacyPolicyClickableStr = updateValue(
                        getFeatureVariableStringBasedOnAttr("PrivacyPolicy_URL_Text").trim(), privacyPolicyClickableStr);
            }
        }

        public boolean isFeatureEnabled() {
            return isFeatureEnabled;
        }

        @NonNull
        public String getCheckBoxContent() {
            return checkBoxContent;
        }

        @NonNull
        public String getTermsClickableStr() {
            return termsClickableStr;
        }

        @NonNull
        public String getPrivacyPolicyClickableStr() {
            return privacyPolicyClickableStr;
        }
    }
} // TermsConditionsHelper
