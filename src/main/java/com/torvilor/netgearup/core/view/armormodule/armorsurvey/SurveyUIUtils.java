/*
 * Shows one survey screen at a time in a modal dialog, choosing the layout and filling its text
 * from the model class that matches the screen enum, and sends analytics events when a screen is
 * viewed or its bottom button is tapped. Each of the three public show methods first stores the
 * caller's listener map in a static field and then builds the dialog. The map, the current dialog
 * and the question adapter are all static, so only the most recent dialog and adapter are
 * referenced. Tapping the bottom button or the cross icon dismisses the dialog first and then
 * notifies every listener in the map.
 */
package com.torvilor.netgearup.core.view.armormodule.armorsurvey;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.armorsurvey.PushSurveyIntroModel;
import com.torvilor.netgearup.core.model.vo.armorsurvey.PushSurveyQuestionModel;
import com.torvilor.netgearup.core.model.vo.armorsurvey.PushSurveyThankYouModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;

public final class SurveyUIUtils {

    /**
     * Dialog from the latest show call, or null once dismissAlertDialog has run; the click
     * handlers close it only through this reference.
     */
    @Nullable
    private static AlertDialog surveyAlertDialog;
    /**
     * Listener map passed to the last show call; both click handlers iterate only its values, so
     * keys serve the caller alone.
     */
    private static ConcurrentMap<String, SurveyCtaClickListener> ctaClickListenerConcurrentHashMap;
    /**
     * Set only by question screens and cleared by dismissAlertDialog. Intro, thanks and
     * COSTCO_THANKS screens do not set it.
     */
    private static SurveyQuestionAdapter surveyQuestionAdapter;

    private SurveyUIUtils() {
        // TO prevent from creating Instance
    }


    /**
     * The listener map is replaced even when nothing is shown because the activity, model or
     * screen is null.
     */
    public static void showSurveyIntroScreen(@Nullable final BaseActivity activity,
                                             @NonNull final ConcurrentMap<String, SurveyCtaClickListener> listener,
                                             @Nullable PushSurveyIntroModel introScreenModel,
                                             @Nullable final ArmorSurveyHandler.SurveyScreen SURVEY_Screen) {

        ctaClickListenerConcurrentHashMap = listener;
        showAlertDialog(activity, introScreenModel, SURVEY_Screen);

    }

    /**
     * The model's options become the selectable rows, and the same method serves every screen that
     * uses the question layout.
     */
    public static void showSurveyQuestionScreen(@Nullable final BaseActivity activity,
                                                @NonNull final ConcurrentMap<String, SurveyCtaClickListener> listener,
                                                @Nullable PushSurveyQuestionModel surveyQuestionScreenModel,
                                                @Nullable final ArmorSurveyHandler.SurveyScreen SURVEY_Screen) {

        ctaClickListenerConcurrentHashMap = listener;
        showAlertDialog(activity, surveyQuestionScreenModel, SURVEY_Screen);
    }

    /**
     * The thanks layout has no bottom button, so listeners registered here can only be notified
     * through the cross icon.
     */
    public static void showSurveyThanksScreen(@Nullable final BaseActivity activity,
                                              @NonNull final ConcurrentMap<String, SurveyCtaClickListener> listener,
                                              @Nullable final PushSurveyThankYouModel thankYouScreenInfo,
                                              @Nullable final ArmorSurveyHandler.SurveyScreen SURVEY_Screen) {

        ctaClickListenerConcurrentHashMap = listener;
        showAlertDialog(activity, thankYouScreenInfo, SURVEY_Screen);
    }


    /**
     * Builds the layout for the screen, wraps it in a dialog and shows it; the screen is also the
     * key for the analytics label.
     */
    private static void showAlertDialog(@Nullable final BaseActivity activity,
                                        @Nullable final Object screenModel,
                                        @Nullable final ArmorSurveyHandler.SurveyScreen SURVEY_Screen) {

        // If any of the three is null, nothing happens: no event, no log and no dialog.
        if (activity != null && SURVEY_Screen != null && screenModel != null) {

            // The view event is sent before the dialog is built, so it goes out for every show
            // call that passes the null check.
            sendScreenViewedEvent(activity, SURVEY_Screen);
            NtgrLogger.ntgrLog("SurveyUIUtils", " showAlertDialog " + SURVEY_Screen);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            final LayoutInflater inflater = activity.getLayoutInflater();
            // initializeDialogUI returns null for a screen that none of its cases handle.
            View dialogUI = initializeDialogUI(activity, screenModel, SURVEY_Screen, inflater);

            alertDialogBuilder.setTitle("");
            alertDialogBuilder.setView(dialogUI);
            surveyAlertDialog = alertDialogBuilder.create();

            // Transparent window background so only the custom layout is visible
            surveyAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A newly created dialog is not yet showing, so this passes whenever the window
            // exists.
            if (!surveyAlertDialog.isShowing() && surveyAlertDialog.getWindow() != null) {

                surveyAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                surveyAlertDialog.getWindow().setGravity(Gravity.CENTER);
                surveyAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // With cancelling off for both the back key and outside touches, the dialog closes
                // through dismissAlertDialog, which both the bottom button and the cross icon
                // call.
                surveyAlertDialog.setCancelable(false);
                surveyAlertDialog.setCanceledOnTouchOutside(false);
                surveyAlertDialog.show();

            }
        }
    }

    /**
     * Maps the screen to a label and sends it along with the plan type, router serial number,
     * event id, deep link and notification id read from the handler singleton; the thanks screen
     * sends "Completed" instead of "Viewed".
     */
    private static void sendScreenViewedEvent(@Nullable final BaseActivity activity, @Nullable final ArmorSurveyHandler.SurveyScreen SURVEY_Screen) {

        if (activity != null && SURVEY_Screen != null) {
            switch (SURVEY_Screen) {
                case INTRO_SCREEN:
                    NtgrEventManager.sendArmorPushSurveyEvent("Viewed", "Screen_Intro", ArmorSurveyHandler.INSTANCE.getArmorPlanType(),
                                    activity.routerStatusModel.getSerialNumber(), ArmorSurveyHandler.INSTANCE.getEventId(), ArmorSurveyHandler.INSTANCE.getDeepLink(), ArmorSurveyHandler.INSTANCE.getNotificationId());
                    break;
                case QUESTION_SCREEN1:
                    NtgrEventManager.sendArmorPushSurveyEvent( "Viewed", "Screen_1", ArmorSurveyHandler.INSTANCE.getArmorPlanType(),
                                    activity.routerStatusModel.getSerialNumber(), ArmorSurveyHandler.INSTANCE.getEventId(), ArmorSurveyHandler.INSTANCE.getDeepLink(), ArmorSurveyHandler.INSTANCE.getNotificationId());
                    break;
                case QUESTION_SCREEN2:
                    NtgrEventManager.sendArmorPushSurveyEvent( "Viewed", "Screen_2", ArmorSurveyHandler.INSTANCE.getArmorPlanType(),
                                    activity.routerStatusModel.getSerialNumber(), ArmorSurveyHandler.INSTANCE.getEventId(), ArmorSurveyHandler.INSTANCE.getDeepLink(), ArmorSurveyHandler.INSTANCE.getNotificationId());
                    break;
                case THANKS_SCREEN:
                    NtgrEventManager.sendArmorPushSurveyEvent( "Completed", "Screen_Complete", ArmorSurveyHandler.INSTANCE.getArmorPlanType(),
                                    activity.routerStatusModel.getSerialNumber(), ArmorSurveyHandler.INSTANCE.getEventId(), ArmorSurveyHandler.INSTANCE.getDeepLink(), ArmorSurveyHandler.INSTANCE.getNotificationId());
                    break;
                // Any screen without its own case, including the two extra question-layout
                // screens, is only logged and sends no event.
                default:
                    NtgrLogger.ntgrLog("SurveyUIUtils", " sendScreenViewedEvent default executed " + SURVEY_Screen);
                    break;
            }

        }
    }

    /**
     * For the intro screen the caller's label is sent; for the two question screens the selected
     * option text is sent in its place and the label is ignored.
     */
    private static void sendScreenBottomCtaClickedEvent(@Nullable final BaseActivity activity, @NonNull final String label, @Nullable final ArmorSurveyHandler.SurveyScreen SURVEY_Screen) {

        if (activity != null && SURVEY_Screen != null) {
            switch (SURVEY_Screen) {
                case INTRO_SCREEN:
                    NtgrEventManager.sendArmorPushSurveyEvent(label, "Screen_Intro", ArmorSurveyHandler.INSTANCE.getArmorPlanType(),
                                    activity.routerStatusModel.getSerialNumber(), ArmorSurveyHandler.INSTANCE.getEventId(), ArmorSurveyHandler.INSTANCE.getDeepLink(), ArmorSurveyHandler.INSTANCE.getNotificationId());
                    break;
                case QUESTION_SCREEN1:
                    // Nothing is sent when no option is selected; this must run before
                    // dismissAlertDialog, which clears the adapter.
                    if (surveyQuestionAdapter != null && !StringUtils.isEmpty(surveyQuestionAdapter.getSelectedValue())) {

                        NtgrEventManager.sendArmorPushSurveyEvent(surveyQuestionAdapter.getSelectedValue(), "Screen_1", ArmorSurveyHandler.INSTANCE.getArmorPlanType(),
                                        activity.routerStatusModel.getSerialNumber(), ArmorSurveyHandler.INSTANCE.getEventId(), ArmorSurveyHandler.INSTANCE.getDeepLink(), ArmorSurveyHandler.INSTANCE.getNotificationId());
                    }
                    break;
                case QUESTION_SCREEN2:
                    if (surveyQuestionAdapter != null && !StringUtils.isEmpty(surveyQuestionAdapter.getSelectedValue())) {
                        NtgrEventManager.sendArmorPushSurveyEvent(surveyQuestionAdapter.getSelectedValue(), "Screen_2", ArmorSurveyHandler.INSTANCE.getArmorPlanType(),
                                        activity.routerStatusModel.getSerialNumber(), ArmorSurveyHandler.INSTANCE.getEventId(), ArmorSurveyHandler.INSTANCE.getDeepLink(), ArmorSurveyHandler.INSTANCE.getNotificationId());
                    }
                    break;
                case THANKS_SCREEN:
                    //No need to track event in last screen
                    break;
                default:
                    NtgrLogger.ntgrLog("SurveyUIUtils", " sendScreenViewedEvent default executed " + SURVEY_Screen);
                    break;
            }

        }
    }

    /**
     * This method is used to initialize the UI views
     *
     * @return the inflated dialog view, or null for an unhandled screen
     */
    @Nullable
    private static View initializeDialogUI(@NonNull final BaseActivity activity, @NonNull final Object screenModel, @NonNull final ArmorSurveyHandler.SurveyScreen SURVEY_Screen,
                                           @NonNull final LayoutInflater inflater) {
        NtgrLogger.ntgrLog("SurveyUIUtils", " initializeUI " + SURVEY_Screen + " " + screenModel);
        TextView tvSurveyCTA = null;
        String detailEvent = "";
        View dialogUI = null;
        // Each case casts the model to the class that matches its screen, so a model of another
        // class throws ClassCastException here.
        switch (SURVEY_Screen) {
            case INTRO_SCREEN:
                dialogUI = inflater.inflate(R.layout.layout_armor_survey_intro_screen, null);
                tvSurveyCTA = dialogUI.findViewById(R.id.btn_bottom_cta);
                TextView tvSurveyTitle = dialogUI.findViewById(R.id.tv_survey_title);
                TextView tvTermsCondition = dialogUI.findViewById(R.id.tv_terms_conditions);
                final PushSurveyIntroModel introScreenModel = (PushSurveyIntroModel) screenModel;
                // Only the intro screen sets this, so every other screen passes an empty label to
                // the tap event.
                detailEvent = introScreenModel.getPrivacyCta();
                tvSurveyTitle.setText(introScreenModel.getHeader());
                tvSurveyCTA.setText(introScreenModel.getPrivacyCta());
                makeTermsConditionClickable(activity, tvTermsCondition, introScreenModel.getDescription(), introScreenModel.getPrivacyPolicy());
                break;
            case QUESTION_SCREEN1:
            case QUESTION_SCREEN2:
            // These three share the question layout; only QUESTION_SCREEN2 hides the description
            // instead of filling it from header2.
            case COSTCO_SURVEY:
                dialogUI = inflater.inflate(R.layout.layout_armor_survey_question_screen, null);
                RecyclerView rvSurveyQuestion = dialogUI.findViewById(R.id.rv_survey_question);
                tvSurveyCTA = dialogUI.findViewById(R.id.btn_bottom_cta);
                TextView tvSurveyQuestionTitle = dialogUI.findViewById(R.id.tv_survey_question_title);
                TextView tvSurveyQuestionDesc = dialogUI.findViewById(R.id.tv_survey_question_desc);
                final PushSurveyQuestionModel surveyQuestionModel = (PushSurveyQuestionModel) screenModel;
                // Creates a new static adapter for this screen; the bottom button is handed to it
                // along with the options.
                setQuestionAdapter(activity, rvSurveyQuestion, surveyQuestionModel.getOptions(), tvSurveyCTA);
                tvSurveyQuestionTitle.setText(surveyQuestionModel.getHeader1());
                tvSurveyCTA.setText(surveyQuestionModel.getPrivacyCta());
                if (SURVEY_Screen == ArmorSurveyHandler.SurveyScreen.QUESTION_SCREEN2) {
                    tvSurveyQuestionDesc.setVisibility(View.GONE);
                } else {
                    tvSurveyQuestionDesc.setText(surveyQuestionModel.getHeader2());
                }
                break;
            // No bottom button is looked up here, so tvSurveyCTA stays null and the thanks screen
            // gets only the cross icon handler.
            case THANKS_SCREEN:
                dialogUI = inflater.inflate(R.layout.layout_armor_survey_thanks_screen, null);
                TextView tvSurveyThanks = dialogUI.findViewById(R.id.tv_survey_thanks_message);
                final PushSurveyThankYouModel thankYouModel = (PushSurveyThankYouModel) screenModel;
                tvSurveyThanks.setText(thankYouModel.getHeader());
                break;
            case COSTCO_THANKS:
                dialogUI = inflater.inflate(R.layout.layout_armor_survey_question_screen, null);
                tvSurveyCTA = dialogUI.findViewById(R.id.btn_bottom_cta);
                TextView tvSurveyQuestTitle = dialogUI.findViewById(R.id.tv_survey_question_title);
                TextView tvSurveyQuestDesc = dialogUI.findViewById(R.id.tv_survey_question_desc);
                final PushSurveyQuestionModel costCoModel = (PushSurveyQuestionModel) screenModel;
                RecyclerView costCoSurvey = dialogUI.findViewById(R.id.rv_survey_question);
                // The question list and cross icon are hidden, and no adapter is created. The
                // shared question adapter is not replaced.
                costCoSurvey.setVisibility(View.GONE);
                TextView tvCrossIcon = dialogUI.findViewById(R.id.tv_cross_icon);
                tvCrossIcon.setVisibility(View.GONE);
                tvSurveyQuestTitle.setText(costCoModel.getHeader1());
                tvSurveyQuestDesc.setText(costCoModel.getHeader2());
                tvSurveyCTA.setText(costCoModel.getPrivacyCta());
                break;
        }

        // The button handler sends the tap event, reads the selection, dismisses and then notifies
        // listeners, in that order.
        if (tvSurveyCTA != null) {
            // Copied into a final local because the lambda cannot capture detailEvent, which is
            // reassigned in the switch.
            String finalDetailEvent = detailEvent;
            tvSurveyCTA.setOnClickListener(view -> {
                NtgrLogger.ntgrLog("SurveyUIUtils", "initializeUI CTA tapped " + SURVEY_Screen);
                sendScreenBottomCtaClickedEvent(activity, finalDetailEvent, SURVEY_Screen);
                // Read before dismissAlertDialog nulls the adapter; screens that hold no adapter
                // report RecyclerView.NO_POSITION, which is -1.
                final int selectedPosition = surveyQuestionAdapter != null
                        ? surveyQuestionAdapter.getMSelectedPosition() : RecyclerView.NO_POSITION;
                dismissAlertDialog();
                // Dismissing first means a listener can show the next screen from this callback
                // without the new dialog being dismissed right away through the shared static
                // reference.
                for (SurveyCtaClickListener ctaClickListener : ctaClickListenerConcurrentHashMap.values()) {
                    ctaClickListener.surveyCtaClicked(selectedPosition, SURVEY_Screen);
                }
            });
        }

        // The cross handler is attached to every inflated layout, even where the icon is hidden;
        // it sends no analytics event and passes no selected position.
        if (dialogUI != null) {
            TextView tvCrossIcon = dialogUI.findViewById(R.id.tv_cross_icon);
            tvCrossIcon.setOnClickListener(view -> {
                NtgrLogger.ntgrLog("SurveyUIUtils", "initializeUI CrossCTA tapped " + SURVEY_Screen);
                dismissAlertDialog();
                for (SurveyCtaClickListener ctaClickListener : ctaClickListenerConcurrentHashMap.values()) {
                    ctaClickListener.surveyCrossIconClicked(SURVEY_Screen);
                }
            });
        }

        return dialogUI;
    }

    /**
     * A URL wrapped over some words  which  should be clickable and rest of the part should not be clickable.
     *
     * @param activity          used to open the privacy policy URL
     * @param tvTermSCondition  terms and condition text view
     * @param term              String variable
     * @param privacyPolicyUrl  String variable for privacy policy URL
     */
    private static void makeTermsConditionClickable(@NonNull final BaseActivity activity, @NonNull final TextView tvTermSCondition, final String term, @NonNull final String privacyPolicyUrl) {
        // Tapping the linked range opens the privacy policy URL in a bottom sheet through the
        // helper.
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                NtgrLogger.ntgrLog("SurveyUIUtils", " makeTermsConditionClickable clicked ");
                CircleUIHelper.browseUrlInBottomSheet(activity, privacyPolicyUrl);
                textView.invalidate();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                tvTermSCondition.invalidate();
            }
        };

        // term must be non-null, because its length is read right after.
        final Spannable spannable = new SpannableString(term);
        // Covers characters 47 through 60, which is 14 characters because the end is exclusive.
        // A term shorter than 61 characters is shown without the link.
        if (term.length() >= 61) {
            spannable.setSpan(clickableSpanTerms, 47, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new UnderlineSpan(), 47, 61, 0);
        }
        tvTermSCondition.setText(spannable, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what sends taps on the text to the ClickableSpan; without it the
        // range would be underlined but not respond to taps.
        tvTermSCondition.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Set the list items in Adapter and click of individual item can handle from calling class.
     *
     */
    private static void setQuestionAdapter(@NonNull final Activity activity, @NonNull final RecyclerView recyclerView, @NonNull final List<String> optionsList, @NonNull final TextView tvSurveyCTA) {

        // Each question screen replaces the shared adapter, and the button handler reads its
        // selected position when tapped.
        surveyQuestionAdapter = new SurveyQuestionAdapter(activity, optionsList, tvSurveyCTA);
        recyclerView.setAdapter(surveyQuestionAdapter);
        // A vertical LinearLayoutManager shows one option per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

    }

    /**
     * Can be called any number of times; the adapter reference is cleared even when no dialog is
     * held.
     */
    public static void dismissAlertDialog() {

        // The dialog reference is cleared only inside this branch, so a dialog without a window
        // stays referenced.
        if (surveyAlertDialog != null && surveyAlertDialog.getWindow() != null) {
            surveyAlertDialog.dismiss();
            surveyAlertDialog = null;
        }
        surveyQuestionAdapter = null;
    }


}
