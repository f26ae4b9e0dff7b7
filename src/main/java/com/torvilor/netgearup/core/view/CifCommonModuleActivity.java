/*
 * Runs the CIF engine from an activity and turns its single response into the next step. onResume
 * starts the engine with the source extra read in onCreate, shows a progress dialog and registers
 * this activity as the callback. getCifResponse then closes the progress, unregisters, and either
 * reports the result to navController and finishes, shows an error dialog, or opens the account
 * login UI. isBackFromLogin is shared by showCamLoginScreen, the login callbacks and onResume: a
 * resume while it is still set finishes the activity, and a successful login clears it so the next
 * resume runs CIF again.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFmoduleCallback;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.CIFResponseModel;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;

public class CifCommonModuleActivity extends BaseActivity implements CommonCIFmoduleCallback {

    /**
     * Overwritten in onCreate by the "source" extra, which can be null; showCamLoginScreen treats
     * null and empty alike.
     */
    private String mSource = "";
    /**
     * Set just before the login UI opens; onResume finishes the activity while it is still set,
     * and the login and registration success callbacks clear it.
     */
    private boolean isBackFromLogin = false;
    /**
     * Holds the last dialog built by either alert method; onResume does not restart CIF while it
     * is showing, and the button handlers dismiss it.
     */
    private AlertDialog mAlertDialog;

    public enum CommonCIFState {
        NO_INTERNET, NO_SSO_TOKEN, INVALID_SSO_TOKEN, SET_USERDATA_FAILED, DEVICE_REGISTRATION_FAILED, CIF_SUCCESS, UNKNOWN_ERROR
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_common_cif__module);
        if (getIntent() != null)
            mSource = getIntent().getStringExtra("source");
    }

    /**
     * This method call start CIF Module
     *
     * @param source from where cif module is calling like : DashBoard or other
     */
    private void startCIF(String source) {
        NtgrLogger.ntgrLog("CifCommonModuleActivity","startCIF:"+this);
        // The progress dialog stays up until getCifResponse cancels it.
        navController.showProgressDialog(this, getString(R.string.please_wait));
        // Registering before the start lets the response reach getCifResponse, which unregisters
        // on every call.
        cifEngine.registerCIFmoduleCallback(this);
        cifEngine.startCIFEngine(source, "CIF");
    }

    /**
     * Common method to handle CIF responses
     *
     * @param cifResponseModel : model contain cif response
     */
    @Override
    public void getCifResponse(@Nullable CIFResponseModel cifResponseModel) {
        // These two steps run for every response, so a null model leaves the activity open with
        // nothing else done.
        navController.cancelProgressDialog();
        cifEngine.unRegisterCIFmoduleCallback();
        if (cifResponseModel != null) {
            switch (cifResponseModel.getFailReason()) {
                case NO_INTERNET:
                    NtgrLogger.ntgrLog("CifCommonModuleActivity","NO_INTERNET:"+this);
                    showAlertDialogForErrors(getString(R.string.internet_connctn), cifResponseModel);
                    break;
                // NO_SSO_TOKEN and INVALID_SSO_TOKEN both open login; the flag only changes the
                // event label between "tokenBlank" and "tokenExpired".
                case NO_SSO_TOKEN:
                    showCamLoginScreen(true);
                    break;
                case INVALID_SSO_TOKEN:
                    showCamLoginScreen(false);
                    break;
                // Both failure states go through selectAlertToShow, which picks the dialog from
                // the error code rather than the state.
                case SET_USERDATA_FAILED:
                    NtgrLogger.ntgrLog("CifCommonModuleActivity","SET_USERDATA_FAILED:"+cifResponseModel.getErrorCode()+this);
                    selectAlertToShow(cifResponseModel);
                    break;
                case DEVICE_REGISTRATION_FAILED:
                    NtgrLogger.ntgrLog("CifCommonModuleActivity","DEVICE_REGISTRATION_FAILED:"+cifResponseModel.getErrorCode()+this);
                    selectAlertToShow(cifResponseModel);
                    break;
                case CIF_SUCCESS:
                    NtgrLogger.ntgrLog("CifCommonModuleActivity","CIF_SUCCESS:"+cifResponseModel.getErrorCode()+this);
                    // The status and device id go back through navController before the activity
                    // closes.
                    navController.cifResult(cifResponseModel.isStatus(), cifResponseModel.getDeviceId());
                    finish();
                    break;
                // UNKNOWN_ERROR lands here. Progress is closed, the result is sent and the
                // activity is finished.
                default:
                    NtgrLogger.ntgrLog("CifCommonModuleActivity","default case:"+this);
                    navController.cifResult(cifResponseModel.isStatus(), cifResponseModel.getDeviceId());
                    finish();
                    break;
            }
        }
    }

    /**
     * This method shows CAM UI
     *
     * @param noToken : true of no SSO token or false for invalid sso token
     */
    private void showCamLoginScreen(boolean noToken) {
        // Set before the login UI opens, so the resume after it returns finishes this activity
        // unless a success callback has cleared the flag first.
        isBackFromLogin = true;
        NtgrLogger.ntgrLog("CifCommonModuleActivity","showCamLoginScreen:"+this);
        // onResume resets the SDK event receiver to null before finishing.
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        // The label is "dashboard" only when mSource equals it ignoring case, for example
        // "DashBoard"; null, empty or any other source gives "other".
        NtgrEventManager.ssoPromptEvent((TextUtils.isEmpty(mSource) ||
                !mSource.equalsIgnoreCase("dashboard")) ? "other" : "dashboard"
                , noToken?"tokenBlank":"tokenExpired");
        CommonAccountManager.getInstance().newShowLoginUI();
    }

    /**
     * This method selects which alert dialog to show based on the error code
     *
     * @param cifResponseModel : CIFReponseModel model
     */
    private void selectAlertToShow(CIFResponseModel cifResponseModel) {
        String localizedString = UtilityMethods.getLocalizedUpBackendError(cifResponseModel.getErrorCode(), this);
        // Only this code puts the account email from the model into the message, between two
        // string resources, and offers login instead of a single OK.
        if (cifResponseModel.getErrorCode() == ApiConstants.DEVICE_ALREADY_ASSOCIATED_DIFF_ACCOUNT) {
            showAlertDialogForLogin(getString(R.string.different_acount_email_txt) +
                    cifResponseModel.getEmail() + getString(R.string.login_with_this_account), cifResponseModel);
        } else if (cifResponseModel.getErrorCode() == ApiConstants.INVALID_SSO_TOKEN || cifResponseModel.getErrorCode() == ApiConstants.USER_ID_EMAIL_SSO_TOKEN_NOT_MATCHED
                || cifResponseModel.getErrorCode() == ApiConstants.USER_NOT_FOUND_8072) {
            showAlertDialogForLogin(localizedString, cifResponseModel);
        } else {
            showAlertDialogForErrors(localizedString, cifResponseModel);
        }
    }

    /**
     * This method shows the alert dialog with error message and ok button
     *
     * @param msg             : String message
     * @param cifResponseModel : CIFReponseModel model
     */
    private void showAlertDialogForErrors(String msg, final CIFResponseModel cifResponseModel) {
        // Not cancelable, so only the OK button closes it, and that button always reports the
        // result and finishes.
        mAlertDialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_btn), (dialog, which) -> setOkBtn(cifResponseModel))
                .create();
        // isFinishing stops a dialog from being shown on an activity that is already closing.
        if (!mAlertDialog.isShowing() && !isFinishing())
            mAlertDialog.show();
    }

    private void setOkBtn(CIFResponseModel cifResponseModel) {
        // A failed dismiss is only logged; the result is still reported and the activity finished.
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            try {
                mAlertDialog.dismiss();
            } catch (Exception e) {
                NtgrLogger.ntgrLog("CifCommonModuleActivity", "Exception in showAlertDialogForErrors try to finish mAlertDialog", e);
            }
        }
        navController.cifResult(cifResponseModel.isStatus(), cifResponseModel.getDeviceId());
        finish();
    }

    /**
     * This method shows the alert dialog with error message and ok and cancel buttons
     *
     * @param msgToShow : String message
     * @param cifResponseModel : CIFReponseModel model
     */
    private void showAlertDialogForLogin(String msgToShow, final CIFResponseModel cifResponseModel) {
        // OK here opens login again with the expired-token label, while Cancel reports the result
        // and finishes.
        mAlertDialog = new AlertDialog.Builder(this)
                .setMessage(msgToShow)
                .setTitle(getString(R.string.app_name))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_btn), (dialog, which) -> {
                    // A failed dismiss is logged and the login UI still opens.
                    if (null != mAlertDialog && mAlertDialog.isShowing()) {
                        try {
                            mAlertDialog.dismiss();
                        } catch (Exception e) {
                            NtgrLogger.ntgrLog("CifCommonModuleActivity", "Exception in showAlertDialogForLogin try to finish mAlertDialog", e);
                        }
                    }
                    showCamLoginScreen(false);
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> setCancelBtn(cifResponseModel))
                .create();
        if (!mAlertDialog.isShowing() && !isFinishing())
            mAlertDialog.show();
    }

    private void setCancelBtn(CIFResponseModel cifResponseModel) {
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            try {
                mAlertDialog.dismiss();
            } catch (Exception e) {
                NtgrLogger.ntgrLog("CifCommonModuleActivity", "Exception in showAlertDialogForLogin try to finish mAlertDialog", e);
            }
        }
        navController.cifResult(cifResponseModel.isStatus(), cifResponseModel.getDeviceId());
        finish();
    }


    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        NtgrLogger.ntgrLog("CifCommonModuleActivity","onLoginSuccess:"+this);
        // Clearing the flag makes the next onResume call startCIF instead of finishing.
        isBackFromLogin=false;
    }

    @Override
    public void onRegistrationSuccess() {
        super.onRegistrationSuccess();
        NtgrLogger.ntgrLog("CifCommonModuleActivity","onRegistrationSuccess:"+this);
        isBackFromLogin=false;
    }

    /**
     * This also runs right after onCreate, so CIF starts here. Every later resume without a
     * pending login or a showing error dialog starts it again, and a successful login clears the
     * flag so CIF reruns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isBackFromLogin) {
            NtgrLogger.ntgrLog("CifCommonModuleActivity","onResume:If"+this);
            // The SDK event receiver is cleared before finishing so it no longer points at this
            // closing activity.
            CommonAccountManager.getInstance().setCamSDKEvents(null);
            finish();
        }else{
            NtgrLogger.ntgrLog("CifCommonModuleActivity","onResume:else"+this);
            // A resume while an error dialog is showing leaves that dialog in charge and does not
            // run CIF twice.
            if (mAlertDialog == null || !mAlertDialog.isShowing())
                startCIF(mSource);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("CifCommonModuleActivity","onPause:"+this);
    }

}
