/*
 * Collects answers to the router's two security questions, either to sign in (the default mode)
 * or, when opened from account management, to set new questions and answers along with an admin
 * password change. onCreate reads two intent flags, picks the mode and requests the router's
 * current question numbers. getSecurityQAResults then fills the spinners and, in account
 * management, switches the screen to change mode. The single button routes by hitApiType. Sign-in
 * answers go to routerSsoHandler and are stored on routerStatusModel on success, while change mode
 * sends the questions and answers through deviceAPIController and waits for
 * updateAdminPasswordResults. Each device callback is registered under SECURITYQA_CALLBACK_KEY
 * just before its request and unregistered when its result arrives.
 */
package com.torvilor.netgearup.core.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.databinding.ActivitySecurityQaAnsVerifyBinding;

public class SecurityQaAnsVerifyActivity extends BaseActivity implements DeviceAPIController.ChangeSecurityQuestionHandler,
        DeviceAPIController.GetSecurityQACallBackHandler{
    /**
     * One key serves both deviceAPIController registrations, the question fetch and the question
     * change.
     */
    public static final String SECURITYQA_CALLBACK_KEY = "com.torvilor.netgearup.core.view.SecurityQaAnsVerifyActivity";

    /**
     * Read from FROM_ACCOUNT_MGMT_KEY; it decides the start mode, whether back navigation works
     * and how a question-fetch result is handled.
     */
    private boolean fromAccountMgmt = false;
    /**
     * Chosen from fromAccountMgmt in setApiState and set again by showChangeSqScreen;
     * handleSecurityQueBtnClick branches on it.
     */
    private HitApiType hitApiType;
    public static final String FROM_ACCOUNT_MGMT_KEY = "from_Account_mgmt";
    public static final String OFFLINE_CASE_KEY ="isOffline";
    /**
     * Only chooses which description text initialiseViews shows.
     */
    private boolean isOffline = false;
    private ActivitySecurityQaAnsVerifyBinding activitySecurityQaAnsVerifyBinding;


    private enum HitApiType {
        SECURITY_AUTH, CHANGE_SECURITY_QA;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses it.
        setScreenTheme();
        activitySecurityQaAnsVerifyBinding = DataBindingUtil.setContentView(this, R.layout.activity_security_qa_ans_verify);
        // Bundle.getBoolean returns false for an absent key, so a missing flag gives sign-in mode
        // and the online description.
        fromAccountMgmt = this.getIntent().getExtras().getBoolean(FROM_ACCOUNT_MGMT_KEY);
        isOffline = this.getIntent().getExtras().getBoolean(OFFLINE_CASE_KEY);
        setApiState(fromAccountMgmt);
        initialiseViews();
        // The spinners are filled only once getSecurityQAResults arrives, not here.
        hitGetSecurityQA();
        initialiseListeners();
    }

    private void setScreenTheme() {
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            this.setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
    }

    private void setApiState(boolean isFromAccMgmt) {
        if (isFromAccMgmt) {
            this.hitApiType = HitApiType.CHANGE_SECURITY_QA;
        } else {
            this.hitApiType = HitApiType.SECURITY_AUTH;
        }
    }

    private void initialiseViews() {
        activitySecurityQaAnsVerifyBinding.securityQuestions.setVisibility(View.VISIBLE);
        CircleUIHelper.updateHeaderBGColorWithText(SecurityQaAnsVerifyActivity.this, activitySecurityQaAnsVerifyBinding.topHeader, getString(R.string.app_name));
        if (fromAccountMgmt) {
            // Back is offered only from account management; the sign-in flow hides it with
            // INVISIBLE, which keeps its space, and onBackPressed ignores back there as well.
            activitySecurityQaAnsVerifyBinding.topHeader.backBtn.setVisibility(View.VISIBLE);
        } else {
            activitySecurityQaAnsVerifyBinding.topHeader.backBtn.setVisibility(View.INVISIBLE);
        }
        if(isOffline){
            activitySecurityQaAnsVerifyBinding.securityDescription.setText(getString(R.string.routersso_security_qa_head_dec_offline, getString(R.string.app_name),getString(R.string.app_name)));
        }else {
            activitySecurityQaAnsVerifyBinding.securityDescription.setText(getString(R.string.routersso_security_qa_head_dec_login_failed, getString(R.string.app_name)));
        }
    }

    private void hitGetSecurityQA() {
        //show loader
        activitySecurityQaAnsVerifyBinding.loadingView.setVisibility(View.VISIBLE);
        //call api
        deviceAPIController.registerGetSecurityQaHandler(SECURITYQA_CALLBACK_KEY, this);
        // The router is identified to the fetch by the serial number in routerStatusModel.
        deviceAPIController.startRoutergetSecurityQA(routerStatusModel.serialNumber);
    }


    private void initialiseListeners() {
        activitySecurityQaAnsVerifyBinding.securityQuestionsButton.setOnClickListener(view ->
            handleSecurityQueBtnClick());

        activitySecurityQaAnsVerifyBinding.topHeader.backBtn.setOnClickListener(view -> {
            if (SecurityQaAnsVerifyActivity.this.fromAccountMgmt) {
                SecurityQaAnsVerifyActivity.this.finish();
            }

        });
    }

    private void handleSecurityQueBtnClick() {
        // Both setApiState and showChangeSqScreen assign a value, so after onCreate the default
        // branch only logs.
        switch (hitApiType) {
            case SECURITY_AUTH:
                loginBySecurityQA();
                break;
            case CHANGE_SECURITY_QA:
                changeSecurityQA();
                break;
            default:
                NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "default case, do Nothing");
                break;
        }
    }

    private void loginBySecurityQA() {
        NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "loginBySecurityQA()");
        String answer1 = activitySecurityQaAnsVerifyBinding.securityAnswer1.getText().toString();
        String answer2 = activitySecurityQaAnsVerifyBinding.securityAnswer2.getText().toString();

        // && short-circuits, so while answer 1 is invalid validateAnswer2 is not called and its
        // error text is not refreshed.
        if (validateAnswer1(answer1) && validateAnswer2(answer2)) {
            ActivityUtils.hideKeyboard(this);
            activitySecurityQaAnsVerifyBinding.loadingView.setVisibility(View.VISIBLE);
            // The fields are cleared before the request; the callback keeps the local copies it
            // needs to store the answers on success.
            activitySecurityQaAnsVerifyBinding.securityAnswer1.setText("");
            activitySecurityQaAnsVerifyBinding.securityAnswer2.setText("");
            routerSsoHandler.callRouterSsoSecurityQALogin(answer1, answer2, (success, accessDenied, errorCode) -> {
                activitySecurityQaAnsVerifyBinding.loadingView.setVisibility(View.GONE);
                // The callback's accessDenied flag is ignored; only success and errorCode decide
                // the outcome.
                handleSecurityQAVerifyAnsResponse(success, errorCode, answer1, answer2);
            });
        } else {
            NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "Entered answers are invalid");
        }
    }

    private void handleSecurityQAVerifyAnsResponse(boolean success, @NonNull String errorCode,
                                                   @NonNull String ans1, @NonNull String ans2) {
        if (success) {
            // Accepted answers are saved on routerStatusModel before the screen closes.
            routerStatusModel.setSecurityAnswers(ans1, ans2);
            finish();
        } else {
            handleSecurityQaApiFailure(errorCode);
        }
    }


    private void handleSecurityQaApiFailure(@NonNull String errorCode) {
        // "401" shows the answer-authentication failure alert and "423" the lockout alert; any
        // other code, empty included, shows the reset-your-device timeout alert.
        if (errorCode.equals("401")) {
            navController.showAlertDialog(this, getString(R.string.router_sso_security_qa_ans_auth_fail), 0);
        } else if (errorCode.equals("423")) {
            navController.showAlertDialog(this, getString(R.string.logon_lockout_error_msg), 0);
        } else {
            navController.showAlertDialog(this, getString(R.string.logon_time_out_reset_your_device), 0);
        }
    }

    // Validate Security Answers
    private boolean validateAnswer1(@NonNull String answer) {
        // The error text is set even for a valid answer; switching between INVISIBLE and VISIBLE
        // keeps the row's space, so the layout does not shift.
        ValidatorResult result = validator.validateAnswer(answer);
        boolean isAnswerValid = result.valid;
        activitySecurityQaAnsVerifyBinding.answer1Error.setText(result.error);
        if (isAnswerValid) {
            activitySecurityQaAnsVerifyBinding.answer1Error.setVisibility(View.INVISIBLE);
        } else {
            activitySecurityQaAnsVerifyBinding.answer1Error.setVisibility(View.VISIBLE);
        }
        return isAnswerValid;
    }

    /**
     * Same steps as validateAnswer1, applied to the second answer's error view.
     */
    private boolean validateAnswer2(@NonNull String answer) {
        ValidatorResult result = validator.validateAnswer(answer);
        boolean isAnswerValid = result.valid;
        activitySecurityQaAnsVerifyBinding.answer2Error.setText(result.error);
        if (isAnswerValid) {
            activitySecurityQaAnsVerifyBinding.answer2Error.setVisibility(View.INVISIBLE);
        } else {
            activitySecurityQaAnsVerifyBinding.answer2Error.setVisibility(View.VISIBLE);
        }
        return isAnswerValid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the display awake while this screen is resumed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void showDetectionIndicatorForResume() {
        // Suppresses BaseActivity's resume hook for this screen.
        return;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "onPause method called");
    }

    @Override
    public void onBackPressed() {
        // System back does nothing in the sign-in flow; there the screen closes itself only after
        // a successful answer check.
        if (fromAccountMgmt) {
            super.onBackPressed();
        }
    }

    private void changeSecurityQA() {
        NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "changeSecurityQA()");
        String answer1 = activitySecurityQaAnsVerifyBinding.securityAnswer1.getText().toString();
        String answer2 = activitySecurityQaAnsVerifyBinding.securityAnswer2.getText().toString();
        if (!(validateAnswer1(answer1) && validateAnswer2(answer2))) {
            NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "Entered answers are invalid");
            return;
        }
        // Registered before the loader and request so that the result has a receiver;
        // updateAdminPasswordResults unregisters it.
        deviceAPIController.registerChangeSecurityQuesHandler(SECURITYQA_CALLBACK_KEY, this);
        activitySecurityQaAnsVerifyBinding.loadingView.setVisibility(View.VISIBLE);
        //selected spinner index + 1 = question (example: index 0 means question 1)
        int question1 = activitySecurityQaAnsVerifyBinding.securityQuestion1.getSelectedItemPosition() + 1;
        // With the rule above, second-spinner position 2 sends question 3.
        int question2 = activitySecurityQaAnsVerifyBinding.securityQuestion2.getSelectedItemPosition() + 1;
        // The old and new admin passwords come from routerSsoHandler and are sent in one request
        // with the chosen questions and answers; the literal "1" is passed through as given.
        deviceAPIController.sendUpdateAdminPassword(routerSsoHandler.getOldAdminPassword(), routerSsoHandler.getNewAdminPassword(),
                "1", question1, answer1, question2, answer2);
    }


    @Override
    public void updateAdminPasswordResults( boolean success, @NonNull String errorCode) {
        NtgrLogger.ntgrLog("updateAdminPasswordResults()  success " + success);
        // Unregistered on every result, whether success or failure, so each retry through
        // changeSecurityQA registers again.
        deviceAPIController.unRegisterChangeSecurityQuesHandler(SECURITYQA_CALLBACK_KEY);
        activitySecurityQaAnsVerifyBinding.loadingView.setVisibility(View.GONE);
        ActivityUtils.hideKeyboard(SecurityQaAnsVerifyActivity.this);
        if (success) {
            showToast("Security QA updated successfully");
            finish();
        } else {

            // On failure the screen stays open with the answers still entered, so the user can
            // submit again.
            showToast(getString(R.string.config_error));
        }
    }

    @Override
    public void getSecurityQAResults( boolean success,  boolean accessDenied, @NonNull String errorCode,int question1, int question2) {
        NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "getSecurityQAResults() success  " + success);
        activitySecurityQaAnsVerifyBinding.loadingView.setVisibility(View.GONE);
        deviceAPIController.unRegistergetSecurityQACallBackHandler(SECURITYQA_CALLBACK_KEY);
        if (success) {
            // On success the router's stored question numbers preselect the spinners. In sign-in
            // mode the spinners are then locked, and a fully transparent filter replaces any
            // earlier gray tint.
            setSpinnerValue(question1, question2);
            if (fromAccountMgmt) {
                showChangeSqScreen();
            } else {
                setSpinnerEnable(false);
                setSpinnerBackground(Color.TRANSPARENT);
            }
        } else {
            //set default values
            setSpinnerValue(4, 5);
            // The fallback selects questions 4 and 5 (positions 3 and 4), and the spinners stay
            // selectable in both modes.
            if (fromAccountMgmt) {
                showChangeSqScreen();
            } else {
                setSpinnerEnable(true);
            }
        }
    }

    private void showChangeSqScreen() {
        NtgrLogger.ntgrLog("SecurityQaAnsVerifyActivity", "showChangeSqScreen()()");
        // Change mode relabels the title, description and button, then unlocks the spinners with a
        // gray tint.
        this.hitApiType = HitApiType.CHANGE_SECURITY_QA;
        activitySecurityQaAnsVerifyBinding.securityTitle.setText(getString(R.string.setup_security_questions));
        activitySecurityQaAnsVerifyBinding.securityDescription.setText(getString(R.string.routersso_update_security_qa, getString(R.string.app_name)));
        activitySecurityQaAnsVerifyBinding.securityQuestionsButton.setText(R.string.next);
        setSpinnerEnable(true);
        setSpinnerBackground(Color.GRAY);
    }

    private void setSpinnerValue(int sq1, int sq2) {
        activitySecurityQaAnsVerifyBinding.securityQuestion1.setPromptId(R.string.prompt_question);
        activitySecurityQaAnsVerifyBinding.securityQuestion2.setPromptId(R.string.prompt_question);
        // A fresh adapter is set on each call, each spinner with its own question list, before
        // setSelection, which needs the adapter to hold that position; for example, question 4
        // selects position 3.
        activitySecurityQaAnsVerifyBinding.securityQuestion1.setAdapter(
                new ArrayAdapter<>(SecurityQaAnsVerifyActivity.this,
                        R.layout.custom_simple_spinner_item, getResources().getStringArray(R.array.entries_question1)));
        activitySecurityQaAnsVerifyBinding.securityQuestion2.setAdapter(
                new ArrayAdapter<>(SecurityQaAnsVerifyActivity.this,
                        R.layout.custom_simple_spinner_item, getResources().getStringArray(R.array.entries_question2)));
        // selected index = question - 1 (example: question 1 means index 0)
        activitySecurityQaAnsVerifyBinding.securityQuestion1.setSelection(sq1 - 1);
        activitySecurityQaAnsVerifyBinding.securityQuestion2.setSelection(sq2 - 1);
    }

    private void setSpinnerEnable(boolean isEnable) {
        activitySecurityQaAnsVerifyBinding.securityQuestion1.setEnabled(isEnable);
        activitySecurityQaAnsVerifyBinding.securityQuestion2.setEnabled(isEnable);
    }

    private void setSpinnerBackground(int color1) {
        // SRC_ATOP draws the colour over the existing spinner background drawable, and each call
        // replaces the previous filter.
        activitySecurityQaAnsVerifyBinding.securityQuestion1.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
        activitySecurityQaAnsVerifyBinding.securityQuestion2.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
    }
}
