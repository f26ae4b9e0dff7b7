/*
 * Shows the intro screen of the services questionnaire and sends the user on to the question
 * screen. onCreate sets the theme, inflates the same layout the question screen uses, and records
 * in localStorageModel that the intro has been shown. initViews and setContents then fill in the
 * copy from ServicesQuestionnaireHelper's model, with local fallbacks. The primary button is the
 * only way forward: it sends a cta_continue event, opens ServiceQuestionnaireActivity through
 * navController and finishes this screen.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
 * Intro screen of the services questionnaire.
 * Continuing from here opens ServiceQuestionnaireActivity.
 */
public class ServiceQuestionnaireIntroActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag for ServiceQuestionnaireIntroActivity
     */
    private static final String TAG = "ServiceQuestionnaireIntroActivity";

    /**
     * Typed as ActivityServiceQuestionnaireBinding because this screen reuses the question
     * screen's layout; only the views the intro needs are shown or wired.
     */
    private ActivityServiceQuestionnaireBinding activityServiceQuestionnaireIntroBinding;

    private boolean isOrbi;

    private @Nullable
    ServicesQuestionnaireModel servicesQuestionnaireModel;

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
        // The theme is applied before this inflation so the views pick it up.
        activityServiceQuestionnaireIntroBinding = DataBindingUtil.setContentView(this, R.layout.activity_service_questionnaire);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // mark service questionnaire intro flow is shown once at least.
        localStorageModel.saveServicesQuestionnaireShown(true);
        initViews();
        setContents();
    }

    /**
     * This method performs all the required steps to initialize views and set up the UI
     */
    private void initViews() {

        NtgrLogger.ntgrLog(TAG, "initViews called");
        // The intro has no service type, so its event goes out with an empty type and the
        // Screen_Intro label.
        NtgrEventManager.sendServiceQuestionnaireEvent(routerStatusModel.getSerialNumber(), "", "Screen_Intro", routerStatusModel.getModel(), "started");
        servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel();
        activityServiceQuestionnaireIntroBinding.topHeader.backBtn.setVisibility(View.INVISIBLE);
        activityServiceQuestionnaireIntroBinding.topHeader.crossBtn.setVisibility(View.INVISIBLE);
        // The subtitle is shown for the intro body, and only the primary button gets a click
        // listener; the secondary button and progress row are left as the layout defines them.
        activityServiceQuestionnaireIntroBinding.tvSubtitle.setVisibility(View.VISIBLE);
        activityServiceQuestionnaireIntroBinding.btnPrimary.setOnClickListener(this);

        setUpUI();
    }

    /**
     * Apply product specific changes here
     */
    private void setUpUI() {
        // initialize top_header view_holder
        RelativeLayout rootHeaderLayout = activityServiceQuestionnaireIntroBinding.topHeader.rootHeaderLayout;
        // apply theme specific background color
        rootHeaderLayout.setBackgroundColor(isOrbi ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));

        //apply intro image
        activityServiceQuestionnaireIntroBinding.imageIntro.setImageResource(R.drawable.il_image_intro);
    }

    /**
     * Sets the intro copy from the questionnaire, falling back to local strings;
     * the default body includes the product specific app name.
     */
    private void setContents() {
        NtgrLogger.ntgrLog(TAG, "setContents");
        // The getters below read the model with no further null check, so this relies on the
        // helper returning a model.
        if(servicesQuestionnaireModel==null){
            servicesQuestionnaireModel = ServicesQuestionnaireHelper.getServicesQuestionnaireModel();
        }
        // The app name is picked by product type and only used as the argument of the default body
        // string.
        String appName = ProductTypeUtils.isOrbi() ? getString(R.string.orbi_app_name) : getString(R.string.up_app_name);
        if(!TextUtils.isEmpty(servicesQuestionnaireModel.getHeaderBarTitle())) {
            activityServiceQuestionnaireIntroBinding.topHeader.title.setText(servicesQuestionnaireModel.getHeaderBarTitle());
        } else {
            activityServiceQuestionnaireIntroBinding.topHeader.title.setText(getString(R.string.services_questionnaire_intro_header_bar_title));
        }
        if(!TextUtils.isEmpty(servicesQuestionnaireModel.getHeader())) {
            activityServiceQuestionnaireIntroBinding.tvTitle.setText(servicesQuestionnaireModel.getHeader());
        } else {
            activityServiceQuestionnaireIntroBinding.tvTitle.setText(getString(R.string.services_questionnaire_intro_header));
        }
        if(!TextUtils.isEmpty(servicesQuestionnaireModel.getBody())) {
            activityServiceQuestionnaireIntroBinding.tvSubtitle.setText(servicesQuestionnaireModel.getBody());
        } else {
            activityServiceQuestionnaireIntroBinding.tvSubtitle.setText(getString(R.string.services_questionnaire_intro_body,appName));
        }
        if(!TextUtils.isEmpty(servicesQuestionnaireModel.getPrimaryCTA())) {
            activityServiceQuestionnaireIntroBinding.btnPrimary.setText(servicesQuestionnaireModel.getPrimaryCTA());
        } else {
            activityServiceQuestionnaireIntroBinding.btnPrimary.setText(getString(R.string.continue_label));
        }
    }

    /**
     * Sends the continue event before leaving; finish() removes the intro from the back stack, so
     * going back from the questions doesn't return here.
     */
    private void startQuestionnaireFlow(){
        NtgrLogger.ntgrLog(TAG, "startQuestionnaireFlow");
        NtgrEventManager.sendServiceQuestionnaireEvent(routerStatusModel.getSerialNumber(), "", "Screen_Intro", routerStatusModel.getModel(), "cta_continue");
        navController.openServiceQuestionnaireActivity();
        finish();
    }

    /**
     * This method will handle click interactions within the activity
     * @param view - view to be clicked
     */
    @Override
    public void onClick(@NonNull View view) {
        NtgrLogger.ntgrLog(TAG, "onClick");
        // handle click on primary button
        if(view.getId() == R.id.btn_primary) {
            startQuestionnaireFlow();
        }
    }

    /**
     * Without super, back does nothing here; the continue button is the only way forward.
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
}
