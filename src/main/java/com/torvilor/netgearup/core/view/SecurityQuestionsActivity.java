/*
 * Collects two security question choices and their answers, then passes them, with the old and new
 * passwords and admin username from the launching intent, to whichever wizard controller the
 * intent names. onCreate reads the extras, binds the views, attaches listeners and sets
 * product-specific heading text, in that order. Answers are validated on every keystroke and again
 * when the reset button is pressed. Question numbers sent onward are the spinner positions plus
 * one. While resumed, the activity registers itself with navController and unregisters in onPause.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.extender.control.UpdateAdminPasswordDataClass;
import com.torvilor.nhora.core.TransitionTracker;

public class SecurityQuestionsActivity extends BaseActivity {
    private TextView backBtn, headingTv, headingDescTv;
    private Button resetButton;
    private LinearLayout loadingView;
    private Spinner spinnerSecurityQuestion1;
    private Spinner spinnerSecurityQuestion2;
    @Nullable
    protected  EditText etAnswer1,etAnswer2;
    private TextView answer1Error,answer2Error;

    private String currentWizard;
    private String oldPassword, newPassword, adminUsername;
    private boolean saveAdminPwdRememberMe;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen after super.onCreate but before setContentView, so the inflated
        // layout uses the Orbi or Nighthawk styles.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_security_questions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SecurityQA", "started");
        // Extras are read before anything else because currentWizard, set here, is what
        // handleResetBtnClick and onBackPressed branch on.
        getIntentData();
        initialiseViews();
        initialiseListeners();
        // Must follow initialiseViews, since it writes to headingTv and headingDescTv.
        setTextAccordingToProductSelected();
    }

    private void getIntentData() {
        Bundle bundle = this.getIntent().getExtras();
        // The keys must match the ones the launching code puts in the intent.
        currentWizard = bundle.getString("WizardController");
        oldPassword = bundle.getString("oldPassword");
        newPassword = bundle.getString("newPassword");
        adminUsername = bundle.getString("adminUsername");
        // Bundle.getBoolean returns false when the key is absent.
        saveAdminPwdRememberMe = bundle.getBoolean("saveAdminPwdRememberMe");

    }

    private void initialiseViews() {
        resetButton = findViewById(R.id.security_questions_button);
        backBtn = findViewById(R.id.security_back);
        loadingView = findViewById(R.id.loadingView);
        LinearLayout securityQuestionsView = findViewById(R.id.security_questions);
        securityQuestionsView.setVisibility(View.VISIBLE);
        spinnerSecurityQuestion1 = findViewById(R.id.security_question1);
        spinnerSecurityQuestion2 = findViewById(R.id.security_question2);
        etAnswer1 =  findViewById(R.id.security_answer1);
        etAnswer2 =  findViewById(R.id.security_answer2);
        answer1Error =  findViewById(R.id.answer_1_error);
        answer2Error =  findViewById(R.id.answer_2_error);
        headingDescTv =  findViewById(R.id.reset_description);
        headingTv =  findViewById(R.id.security_pwd_heading);
        //Selecting hint in spinner Question1 and Question2.
        spinnerSecurityQuestion1.setPromptId(R.string.prompt_question);
        spinnerSecurityQuestion2.setPromptId(R.string.prompt_question);
        // Each spinner gets its own string array, so the two question lists can differ.
        spinnerSecurityQuestion1.setAdapter(new ArrayAdapter<String>(this, R.layout.custom_simple_spinner_item,getResources().getStringArray(R.array.entries_question1)));
        spinnerSecurityQuestion2.setAdapter(new ArrayAdapter<String>(this, R.layout.custom_simple_spinner_item,getResources().getStringArray(R.array.entries_question2)));
        // Positions are zero-based, so these defaults are sent as question numbers 5 and 6. Each
        // array therefore needs at least five and six entries respectively.
        spinnerSecurityQuestion1.setSelection(4);
        spinnerSecurityQuestion2.setSelection(5);
        addTextWatcher();

    }

    private void addTextWatcher() {
        if (etAnswer1 != null) {
            etAnswer1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int charNum) {
                    // Validation runs on every change, so the error label updates while the user
                    // types and not only on submit.
                    validateAnswer1();
                }
                @Override
                public void afterTextChanged(@NonNull Editable editable) {
                    String _tempStr = editable.toString();
                    // Only a leading space triggers the rewrite, and trim() then also strips
                    // trailing spaces. For example, " Rex " becomes "Rex", but "Rex " is left as
                    // is. setText fires this watcher again, and the second pass stops because the
                    // text no longer starts with a space.
                    if (_tempStr.startsWith(" ")) {
                        etAnswer1.setText(_tempStr.trim());
                    }
                }
            });
        }

        if (etAnswer2 != null) {
            etAnswer2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int charNum) {
                    validateAnswer2();
                }
                @Override
                public void afterTextChanged(@NonNull Editable editable) {
                    String _tempStr = editable.toString();
                    if (_tempStr.startsWith(" ")) {
                        etAnswer2.setText(_tempStr.trim());
                    }
                }
            });
        }
    }

    private void initialiseListeners() {
        resetButton.setOnClickListener(view ->  handleResetBtnClick());
        backBtn.setOnClickListener(view -> onBackPressed());
    }

    /**
     * check validation of security questions and send data to backed
     */
    private void handleResetBtnClick() {
        // The tracker is ended in onResume, so the measured span runs from this press until the
        // screen next resumes.
        TransitionTracker.get().begin("Screen_SecurityQA");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SecurityQA", "cta_next");
        // Because of short-circuit &&, if answer 1 fails, validateAnswer2 is not called and the
        // second error label keeps its previous state on this press.
        if (validateAnswer1() && validateAnswer2() && etAnswer1!= null && etAnswer2 !=null) {
            // The security version is always sent as "1".
            String securityVersion = String.valueOf(1);
            // Adding one converts the zero-based spinner position to a question number; for
            // example, the default position 4 is sent as 5.
            int question1Num = spinnerSecurityQuestion1.getSelectedItemPosition() + 1;
            // The answer is taken as typed; only the validation check used the trimmed text.
            String answer1 = etAnswer1.getText().toString();
            int question2Num = spinnerSecurityQuestion2.getSelectedItemPosition() + 1;
            String answer2 = etAnswer2.getText().toString();

            // Answers are kept on routerStatusModel only when router SSO is supported, and this
            // runs before any wizard branch.
            if (GlobalModeSetting.isRouterSsoSupported()) routerStatusModel.setSecurityAnswers(answer1, answer2);

            // Hiding the keyboard and the four navController finish calls run for every wizard
            // type, including an unrecognised one.
            ActivityUtils.hideKeyboard(this);
            navController.finishChangeAdmin();
            navController.finishPersonalize();
            navController.finishCreateWiFiNetworkActivity();
            navController.finishCountrySelection();

            //Commit all security answers to the Backend API
            switch (currentWizard) {
                // This is the only branch that neither calls finish nor opens the
                // update-admin-password view. The activity stays behind a progress dialog until
                // something else closes it.
                case "ExtenderWizardController":
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                    // Only the extender path sends adminUsername; its fields travel bundled in one
                    // data object.
                    UpdateAdminPasswordDataClass adminPasswordData = new UpdateAdminPasswordDataClass(adminUsername , oldPassword
                            , newPassword ,securityVersion,question1Num, answer1 , question2Num, answer2 , saveAdminPwdRememberMe);
                    extenderWizardController.updateAdminPassword(adminPasswordData);
                    break;
                // The controller is called, and the next view is opened and this screen finished
                // immediately, without waiting for a result.
                case "CableRouterWizardController":
                    navController.showProgressDialog(this, getString(R.string.please_wait));
                    cableRouterWizardController.updateAdminPassword(oldPassword, newPassword,securityVersion, question1Num,
                            answer1, question2Num, answer2, saveAdminPwdRememberMe);
                    navController.showUpdateAdminPasswordView(currentWizard, "close");
                    finish();
                    break;
                case "RouterWizardController":
                    // The router path shows the inline loadingView rather than a progress dialog,
                    // then finishes straight away.
                    loadingView.setVisibility(View.VISIBLE);
                    routerWizardController.updateAdminPassword(oldPassword, newPassword,securityVersion, question1Num,
                            answer1, question2Num, answer2, saveAdminPwdRememberMe);
                    navController.showUpdateAdminPasswordView(currentWizard, "close");
                    finish();
                    break;
                case "OrbiWizardController":
                    loadingView.setVisibility(View.VISIBLE);
                    // The Orbi call takes neither the old password nor the security version.
                    orbiWizardController.updateAdminPassword(newPassword, question1Num, answer1, question2Num, answer2, saveAdminPwdRememberMe);
                    finish();
                    break;
                // An unrecognised wizard name is only logged. The screen stays open with no
                // progress shown.
                default:
                    NtgrLogger.ntgrLog("SecurityQuestionsActivity", "initialiseListeners: default case called, no action available." );
            }
        }
    }

    private void setTextAccordingToProductSelected() {
        // The SSO check comes first, so it overrides the Orbi wording. If neither condition holds,
        // the layout's own heading text remains.
        if (GlobalModeSetting.isRouterSsoSupported()) {
            headingTv.setText(getString(R.string.setup_security_questions));
            headingDescTv.setText(getString(R.string.routersso_update_security_qa, getString(R.string.app_name)));
        } else if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            headingTv.setText(getString(R.string.setup_security_questions));
            headingDescTv.setText(R.string.orbi_security_ques_desc);
        }
    }

    @Override
    protected void showDetectionIndicatorForResume(){

    }

    /**
     * When the field is missing, null is passed to the validator. The error text is always set,
     * and the label turns INVISIBLE rather than GONE when valid, so the layout does not shift as
     * validity toggles.
     */
    protected  boolean validateAnswer1() {
        //Check Strings on field
        String answer1 = null;

        //Security check empty fields
        if (etAnswer1 != null) {
            answer1  = etAnswer1.getText().toString().trim();
        }

        //Run answer through Rules Check
        ValidatorResult result1 = validator.validateAnswer(answer1);
        boolean answer1Valid = result1.valid;
        answer1Error.setText(result1.error);
        answer1Error.setVisibility( answer1Valid ? View.INVISIBLE : View.VISIBLE);
        return answer1Valid;
    }

    protected  boolean validateAnswer2() {
        //Check Strings on field
        String answer2 = null;
        //Security check empty fields
        if (etAnswer2 != null) {
            answer2 = etAnswer2.getText().toString().trim();
        }
        //Run answer through Rules Check
        ValidatorResult result2 = validator.validateAnswer(answer2);
        boolean answer2Valid = result2.valid;
        answer2Error.setText(result2.error);
        answer2Error.setVisibility(answer2Valid ? View.INVISIBLE : View.VISIBLE);
        return answer2Valid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume marks the update-admin-password step as not completed while this screen is
        // in front.
        wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
        // Registration lets navController reach this activity, for example to call resumeActivity.
        // onPause removes it again.
        navController.registerSecurityQuestionsActivity(this);
        TransitionTracker.get().end("Screen_SecurityQA");
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterSecurityQuestionsActivity();
    }

    /**
     * Calls onResume directly, so the step reset, re-registration and tracker end are repeated
     * outside the normal lifecycle.
     */
    public void resumeActivity() {
        onResume();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, only the extender wizard resets its step and asks its
        // controller to re-check progress. The other wizards do nothing extra.
        super.onBackPressed();
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_SecurityQA", "cta_back");
        if (currentWizard.equals("ExtenderWizardController")) {
            wizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(false);
            extenderWizardController.checkExtenderWizardProgress();
        }
    }

}
