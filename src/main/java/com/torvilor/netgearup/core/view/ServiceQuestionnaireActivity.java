/*
 * Walks the user through a list of service questions one screen at a time, records a yes or no
 * answer for each, then opens the service promotion result screen. onCreate picks the theme and
 * inflates the layout. initViews fetches the model from ServicesQuestionnaireHelper and wires both
 * buttons, then setContents fills in the first question. Each button press goes to doNext, which
 * sends an analytics event and saves the answer under the question's type in localStorageModel. It
 * then either advances currentQuestionPosition and calls setContents again, or opens the result
 * screen and finishes. Question text comes from the model, falling back to local strings chosen by
 * type, and updateProgress redraws one bar segment per question.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.ServicesQuestionnaireModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ServicesQuestionnaireHelper;
import com.torvilor.netgearup.databinding.ActivityServiceQuestionnaireBinding;

/**
 * This activity asks one question per service to learn about the user's interest.
 * The answers are saved and the service promotion result screen is opened afterwards.
 */
public class ServiceQuestionnaireActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag for ServiceQuestionnaireActivity
     */
    private static final String TAG = "ServiceQuestionnaireActivity";

    /**
     * Assigned in onCreate by setContentView and used by every other method, so none of them may
     * run before inflation.
     */
    private ActivityServiceQuestionnaireBinding activityServiceQuestionnaireBinding;

    // index of the current question
    private int currentQuestionPosition;

    /**
     * Set once in onCreate from ProductTypeUtils and reused for the header and progress colors so
     * the product check isn't repeated.
     */
    private boolean isOrbi;

    /**
     * Fetched in initViews and fetched again by setContents or doNext if still null; its question
     * list drives both the screen text and the number of progress steps.
     */
    private @Nullable
    ServicesQuestionnaireModel servicesQuestionnaireModel;

    /**
     * The theme is set before DataBindingUtil.setContentView so the inflated views are built with
     * it. setContents runs last and shows question 0, since currentQuestionPosition starts at 0.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // apply product specific theme
        if (ProductTypeUtils.isOrbi()) {
            isOrbi = true;
            this.setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            isOrbi = false;
            this.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activityServiceQuestionnaireBinding = DataBindingUtil.setContentView(this, R.layout.activity_service_questionnaire);
        // Keeps the display awake while this screen is in front, so it doesn't dim while the user
        // reads a question.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        setContents();
    }

    /**
     * This method performs all the required steps to initialize views and set up the UI
     */
    private void initViews() {

        NtgrLogger.ntgrLog(TAG, "initViews called");
        servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel();
        // Back and close are hidden, so the user leaves this screen only by answering;
        // onBackPressed is silenced as well.
        activityServiceQuestionnaireBinding.topHeader.backBtn.setVisibility(View.INVISIBLE);
        activityServiceQuestionnaireBinding.topHeader.crossBtn.setVisibility(View.INVISIBLE);
        // The secondary (no) button and the progress row are made visible here because this layout
        // is shared with the intro screen, which doesn't use them.
        activityServiceQuestionnaireBinding.btnSecondary.setVisibility(View.VISIBLE);
        activityServiceQuestionnaireBinding.llProgress.setVisibility(View.VISIBLE);
        activityServiceQuestionnaireBinding.btnPrimary.setOnClickListener(this);
        activityServiceQuestionnaireBinding.btnSecondary.setOnClickListener(this);
        setUpUI();
    }

    /**
     * Apply product specific changes here
     */
    private void setUpUI() {
        // initialize top_header view_holder
        RelativeLayout rootHeaderLayout = activityServiceQuestionnaireBinding.topHeader.rootHeaderLayout;
        // apply theme specific background color
        rootHeaderLayout.setBackgroundColor(isOrbi ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));

        //apply default question image
        activityServiceQuestionnaireBinding.imageIntro.setImageResource(R.drawable.il_image_ques_armor);
    }

    /**
     * Rebuilds the progress row from scratch with one plain View per question, each weighted
     * 1/totalSteps with 10 pixel side margins. Segments up to and including
     * currentQuestionPosition take the product color and the rest take gray_16. For example, with
     * 3 questions and currentQuestionPosition 1, segments 0 and 1 are colored and segment 2 is
     * gray.
     */
    private void updateProgress(int totalSteps) {
        NtgrLogger.ntgrLog(TAG, "updateProgress: totalQuestions = "+totalSteps);
        // Clearing first keeps segments from piling up, since this runs again on every question
        // change.
        activityServiceQuestionnaireBinding.llProgress.removeAllViews();
        for (int i = 0; i < totalSteps; i++) {
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Equal weights give each segment the same share of the row; totalSteps is not 0 here
            // because setContents only calls this for a non-empty list.
            params.weight = 1f / totalSteps;
            params.leftMargin = 10;
            params.rightMargin = 10;
            if (i <= currentQuestionPosition) {
                // Completed or current step
                view.setBackgroundColor(isOrbi ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.gray_16));
            }
            view.setLayoutParams(params);
            activityServiceQuestionnaireBinding.llProgress.addView(view);
        }
    }

    /**
     * This method will handle click interactions within the activity
     * @param view - view to be clicked
     */
    @Override
    public void onClick(@NonNull View view) {
        NtgrLogger.ntgrLog(TAG, "onClick");
        // The primary button counts as yes (1) and the secondary as no (0); doNext turns these
        // into the cta_yes and cta_no event labels.
        switch (view.getId()) {
            // handle any click on primary button
            case R.id.btn_primary:
               doNext(1);
                break;
            // handle any click on secondary button
            case R.id.btn_secondary:
               doNext(0);
                break;
            //handle default case
            default:
                NtgrLogger.ntgrLog(TAG, "onClick: default case called, no action available.");
                break;
        }
    }

    /**
     * Because super isn't called, the system back action doesn't close this screen; the only way
     * out is through doNext.
     */
    @Override
    public void onBackPressed() {
        // back press is ignored on this screen
        NtgrLogger.ntgrLog(TAG, "onBackPressed");
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // Not to show
    }

    /**
     * Records the answer to the current question and moves on to the next one
     * @param answer User selection for current question type (1 = yes, 0 = no)
     */
    private void doNext(int answer){
        NtgrLogger.ntgrLog(TAG, "doNext: answer = "+answer);
        // Fetches again if initViews got null, so the list checks below have a model to read.
        if(servicesQuestionnaireModel==null){
            servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel();
        }
        // With no questions there is nothing to record: the fallback screen built by setContents
        // leads straight to the result screen, and no answer is saved.
        if (servicesQuestionnaireModel.getQuestionnaireList()==null || servicesQuestionnaireModel.getQuestionnaireList().isEmpty()) {
            navController.openServicePromotionResultActivity();
            finish();
            return;
        }
        // The current question's type is both the key the answer is saved under and the service
        // name sent in the event.
        String type = servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType();
        if (type != null) {
            // The screen label is 1-based, so position 0 sends Screen_Question1. A null type skips
            // both the event and the save, but the flow still moves on.
            NtgrEventManager.sendServiceQuestionnaireEvent(routerStatusModel.getSerialNumber(), type, "Screen_Question" + (currentQuestionPosition + 1), routerStatusModel.getModel(), answer == 1 ? "cta_yes" : "cta_no");
            localStorageModel.saveServiceQuestionnaireResponse(type, answer);
        }
        // Advances while a later question exists. With 3 questions, positions 0 and 1 move on. At
        // position 2 the test 2 < 2 fails, so the result screen opens and this activity finishes.
        if (currentQuestionPosition < servicesQuestionnaireModel.getQuestionnaireList().size() - 1) {
            currentQuestionPosition++;
            setContents();
        } else {
            navController.openServicePromotionResultActivity();
            finish();
        }
    }

    /**
     * Set title, description, and options for the current question
     */
    private void setContents() {
        NtgrLogger.ntgrLog(TAG, "setContents");
        if(servicesQuestionnaireModel==null){
            servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel();
        }
        // A missing or empty list gets fixed local copy and the default image, plus a started
        // event with the type Armor and the current step number.
        if (servicesQuestionnaireModel.getQuestionnaireList() == null || servicesQuestionnaireModel.getQuestionnaireList().isEmpty()) {
            // Apply default questions
            NtgrEventManager.sendServiceQuestionnaireEvent(routerStatusModel.getSerialNumber(),"Armor","Screen_Question"+(currentQuestionPosition+1),routerStatusModel.getModel(),"started");
            activityServiceQuestionnaireBinding.topHeader.title.setText(getString(R.string.services_questionnaire_armor_header_bar_title));
            activityServiceQuestionnaireBinding.tvTitle.setText(getString(R.string.services_questionnaire_armor_header));
            activityServiceQuestionnaireBinding.btnPrimary.setText(getString(R.string.services_questionnaire_armor_primary_cta));
            activityServiceQuestionnaireBinding.btnSecondary.setText(getString(R.string.services_questionnaire_armor_secondary_cta));
            activityServiceQuestionnaireBinding.imageIntro.setImageResource(R.drawable.il_image_ques_armor);
        } else {
            // Sends the started event for the question now on screen, as long as it has a type.
            String type = servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType();
            if (type != null) {
                NtgrEventManager.sendServiceQuestionnaireEvent(routerStatusModel.getSerialNumber(), type, "Screen_Question" + (currentQuestionPosition + 1), routerStatusModel.getModel(), "started");
            }
            // Each of the four text fields uses the model's value only when non-empty; otherwise a
            // helper below picks a local string by the question's type.
            if(!TextUtils.isEmpty(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getHeaderBarTitle())) {
                activityServiceQuestionnaireBinding.topHeader.title.setText(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getHeaderBarTitle());
            } else {
                updateDefaultCopyHeaderBarTitle();
            }
            if(!TextUtils.isEmpty(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getHeader())) {
                activityServiceQuestionnaireBinding.tvTitle.setText(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getHeader());
            } else {
                updateDefaultCopyTitle();
            }
            if(!TextUtils.isEmpty(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getPrimaryCTA())) {
                activityServiceQuestionnaireBinding.btnPrimary.setText(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getPrimaryCTA());
            } else {
                updateDefaultCopyPrimaryCTA();
            }
            if(!TextUtils.isEmpty(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getSecondaryCTA())) {
                activityServiceQuestionnaireBinding.btnSecondary.setText(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getSecondaryCTA());
            } else {
                updateDefaultCopySecondaryCTA();
            }
            // The image is always picked from local drawables by type, for both model and fallback
            // copy.
            updateIllustration();
        }
        // Progress segments are drawn only for a real question list, so the fallback screen leaves
        // the visible progress row without segments.
        if (servicesQuestionnaireModel.getQuestionnaireList() == null || servicesQuestionnaireModel.getQuestionnaireList().isEmpty()){
            //Do nothing as default copy has been updated
        } else {
            updateProgress(servicesQuestionnaireModel.getQuestionnaireList().size());
        }
    }

    /**
     * Set relevant image from the list of static drawables
     * based on the type of the current question.
     */
    private void updateIllustration(){
        // SPC and GameBooster get their own drawables; any other type, including null, falls
        // through both equals checks to the default armor image.
        NtgrLogger.ntgrLog(TAG, "updateIllustration");
        if(servicesQuestionnaireModel != null){
            if (servicesQuestionnaireModel.getQuestionnaireList()!=null && "SPC".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.imageIntro.setImageResource(R.drawable.il_image_ques_spc);
            } else
            if ("GameBooster".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.imageIntro.setImageResource(R.drawable.il_image_ques_gaming);
            } else {
                // Armor illustration as default
                activityServiceQuestionnaireBinding.imageIntro.setImageResource(R.drawable.il_image_ques_armor);
            }
        }
    }

    /**
     * Apply the local default copy when the questionnaire doesn't provide one.
     */
    private void updateDefaultCopyHeaderBarTitle(){
        // Uses the same type mapping as updateIllustration, here for the header bar title: SPC and
        // GameBooster get their own strings and any other type gets the armor title.
        NtgrLogger.ntgrLog(TAG, "updateDefaultCopyHeaderBarTitle");
        if(servicesQuestionnaireModel != null){
            if (servicesQuestionnaireModel.getQuestionnaireList()!=null && "SPC".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.topHeader.title.setText(getString(R.string.services_questionnaire_spc_header_bar_title));
            } else
            if ("GameBooster".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.topHeader.title.setText(getString(R.string.services_questionnaire_gb_header_bar_title));
            } else {
                activityServiceQuestionnaireBinding.topHeader.title.setText(getString(R.string.services_questionnaire_armor_header_bar_title));
            }
        }
    }

    /**
     * Apply the local default copy when the questionnaire doesn't provide one.
     */
    private void updateDefaultCopyTitle(){
        // Uses the same type mapping, here for the question title in tvTitle.
        NtgrLogger.ntgrLog(TAG, "updateDefaultCopyTitle");
        if(servicesQuestionnaireModel != null){
            if (servicesQuestionnaireModel.getQuestionnaireList()!=null && "SPC".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.tvTitle.setText(getString(R.string.services_questionnaire_spc_header));
            } else
            if ("GameBooster".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.tvTitle.setText(getString(R.string.services_questionnaire_gb_header));
            } else {
                activityServiceQuestionnaireBinding.tvTitle.setText(getString(R.string.services_questionnaire_armor_header));
            }
        }
    }

    /**
     * Apply the local default copy when the questionnaire doesn't provide one.
     */
    private void updateDefaultCopyPrimaryCTA(){
        // Uses the same type mapping, here for the yes button label.
        NtgrLogger.ntgrLog(TAG, "updateDefaultCopyPrimaryCTA");
        if(servicesQuestionnaireModel != null){
            if (servicesQuestionnaireModel.getQuestionnaireList()!=null && "SPC".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.btnPrimary.setText(getString(R.string.services_questionnaire_spc_primary_cta));
            } else
            if ("GameBooster".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.btnPrimary.setText(getString(R.string.services_questionnaire_gb_primary_cta));
            } else {
                activityServiceQuestionnaireBinding.btnPrimary.setText(getString(R.string.services_questionnaire_armor_primary_cta));
            }
        }
    }

    /**
     * Apply the local default copy when the questionnaire doesn't provide one.
     */
    private void updateDefaultCopySecondaryCTA(){
        // Uses the same type mapping, here for the no button label.
        NtgrLogger.ntgrLog(TAG, "updateDefaultCopySecondaryCTA");
        if(servicesQuestionnaireModel != null){
            if (servicesQuestionnaireModel.getQuestionnaireList()!=null && "SPC".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.btnSecondary.setText(getString(R.string.services_questionnaire_spc_secondary_cta));
            } else
            if ("GameBooster".equals(servicesQuestionnaireModel.getQuestionnaireList().get(currentQuestionPosition).getType())) {
                activityServiceQuestionnaireBinding.btnSecondary.setText(getString(R.string.services_questionnaire_gb_secondary_cta));
            } else {
                activityServiceQuestionnaireBinding.btnSecondary.setText(getString(R.string.services_questionnaire_armor_secondary_cta));
            }
        }
    }
}
