/*
 * Shows a fingerprint prompt dialog that either logs the user in to a device or confirms
 * fingerprint setup, depending on the mode string passed as "name". onCreate reads the arguments
 * and copies controllers and models from the hosting BaseActivity. onCreateView inflates the
 * layout and calls initialiseValues, which creates a keystore key, builds a cipher on it and hands
 * it to the inner FingerprintHandler to start a scan. The handler's callbacks write status text
 * into touchHeadText. On success they wait briefly, then either run the current wizard's login
 * step or finish setup through handleTouchRegisterCase.
 */
package com.torvilor.netgearup.core.view;

import android.Manifest;
import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.nhora.core.TransitionTracker;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerPrintDialog extends DialogFragment {
    /**
     * Views from the current layout; they are null before onCreateView, and every method that
     * writes to them checks for null first.
     */
    @Nullable
    protected TextView touchHeadText;
    @Nullable
    protected ImageView touchImg;
    @Nullable
    protected CancellationSignal cancellationSignal;
    @Nullable
    protected BaseActivity mActivity;
    @Nullable
    protected RouterWizardController mRouterWizardController;
    @Nullable
    protected ExtenderWizardController mExtenderWizardController;
    @Nullable
    protected CableRouterWizardController mCableRouterWizardController;
    @Nullable
    protected OrbiWizardController mOrbiWizardController;
    @Nullable
    protected RouterStatusModel routerStatusModel;
    @Nullable
    protected String mCurrentWizard;
    @Nullable
    protected NavController mNavController;
    @Nullable
    protected LocalStorageModel mLocalStorageModel;
    @Nullable
    protected UpController mUpController;
    /**
     * Mode string from the arguments; "login_touch_id", compared ignoring case, selects the login
     * mode, and any other value means setup mode.
     */
    @NonNull
    protected String initWay = "";
    /**
     * Set only by error codes 7 or 9 in onAuthenticationError; read only by the cancel button in
     * setup mode.
     */
    protected boolean isFingerAuthTryLockoutFailed = false;
    /**
     * Saved for the current device class on every successful scan, in either mode.
     */
    protected boolean isRememberMe = false;
    protected boolean isPaused = false;
    KeyguardManager keyguardManager = null;
    FingerprintManager fingerprintManager = null;
    private KeyStore keyStore;
    private Cipher cipher;
    /**
     * Onboarding values set by setOnBoardingData and passed unchanged to the security-question
     * screen.
     */
    private String mAdminName;
    private String mOldPassword;
    private String mNewPassword;
    /**
     * Comes from the isByLogin argument and picks which branch of handleTouchRegisterCase runs.
     */
    private boolean mIsByLogin = false;
    private boolean mSaveNetworkAdminPwd = false;
    private boolean mSaveAdminPwdRememberMe = false;
    private WizardStatusModel mWizardStatusModel;

    /**
     * Builds the dialog with its four inputs stored in an arguments Bundle, which onCreate reads
     * back. For setup mode with isByLogin false, setOnBoardingData must also be called before a
     * scan succeeds, because handleTouchRegisterCase then reads mWizardStatusModel.
     */
    static FingerPrintDialog newInstance(String str, String currentWizard, boolean isByLogin, boolean isRememberMe) {
        FingerPrintDialog f = new FingerPrintDialog();

        Bundle args = new Bundle();
        args.putString("name", str);
        args.putString("currentWizard", currentWizard);
        args.putBoolean("isByLogin", isByLogin);
        args.putBoolean("isRememberMe", isRememberMe);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; initWay must be non-null because onCreateView and the
        // callbacks call equalsIgnoreCase on it.
        initWay = getArguments().getString("name");
        mCurrentWizard = getArguments().getString("currentWizard");
        mIsByLogin = getArguments().getBoolean("isByLogin");
        isRememberMe = getArguments().getBoolean("isRememberMe");
        // The cast requires the host to be a BaseActivity; the controllers copied below are the
        // ones the success and cancel paths call.
        mActivity = (BaseActivity) getActivity();
        mUpController = mActivity.upController;
        mNavController = mActivity.navController;
        mOrbiWizardController = mActivity.orbiWizardController;
        mRouterWizardController = mActivity.routerWizardController;
        mExtenderWizardController = mActivity.extenderWizardController;
        mCableRouterWizardController = mActivity.cableRouterWizardController;
        mLocalStorageModel = mActivity.localStorageModel;

        routerStatusModel = mActivity.routerStatusModel;
        // The fragment is retained across configuration changes, so onCreate is not redone and
        // onAttach refreshes the copies of the activity's controllers. onCreateView still reruns
        // and restarts authentication.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

        // Both managers are fetched here and again in onAttach after a reattach;
        // fingerprintManager is the one startAuth scans with.
        keyguardManager =
                (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager =
                (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Only the login mode gets a title; setup mode shows an empty one.
        if (initWay.equalsIgnoreCase("login_touch_id")) {
            getDialog().setTitle(getActivity().getResources().getString(R.string.fingerprint_logIn));
        } else {
            getDialog().setTitle("");
        }

        View v = inflater.inflate(R.layout.touch_auth_dialog, container, false);

        touchImg = v.findViewById(R.id.touch_img);
        touchHeadText = v.findViewById(R.id.touch_head_text);
        TextView touchCancelButton = v.findViewById(R.id.touch_cancel_button);

        // Runs after the views are found so that a key or cipher error can be written into
        // touchHeadText.
        initialiseValues();

        // Cancelling stops any running scan first, then dismisses. In setup mode, if a lockout
        // code was reported, it still finishes the touch activity and continues setup as
        // handleTouchRegisterCase decides. Without a lockout, or in login mode, the dialog just
        // closes.
        touchCancelButton.setOnClickListener(v1 -> {
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }

            // dismissAllowingStateLoss is used because this can run after the activity has saved
            // its state, where a plain dismiss would throw.
            dismissAllowingStateLoss();

            if (!initWay.equalsIgnoreCase("login_touch_id")) {
                if (isFingerAuthTryLockoutFailed) {
                    if (mNavController != null) {
                        mNavController.finishTouchAuthActivity();
                    }
                    handleTouchRegisterCase();
                }
            }
        });

        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);

        return v;
    }

    /**
     * Prepares a new scan each time the view is built. Key creation and cipher setup sit in
     * separate try blocks, so a failure in generateKey is shown but cipherInit is still attempted
     * against whatever key the alias holds.
     */
    private void initialiseValues() {
        // Clears the lockout flag so a lockout from an earlier view does not carry over to this
        // scan.
        isFingerAuthTryLockoutFailed = false;

        try {
            generateKey();
        } catch (RuntimeException e) {
            NtgrLogger.ntgrLog("FingerPrintDialog", "initialiseValues -> Exception" + e.getMessage(), e);

            if (touchHeadText != null) {
                touchHeadText.setText(getString(R.string.error));
                touchHeadText.setTextColor(getResources().getColor(R.color.pro_gaming_red));
            }
        }

        try {
            // cipherInit returns false when the stored key is permanently invalidated; no scan
            // starts then and the text is left unchanged. Other failures are thrown and land in
            // the catch below.
            if (cipherInit()) {
                FingerprintManager.CryptoObject cryptoObject =
                        new FingerprintManager.CryptoObject(cipher);

                // The handler gets the activity as its context for the permission check, and it
                // stores the new signal in this dialog's cancellationSignal.
                FingerprintHandler helper = new FingerprintHandler(mActivity);
                helper.startAuth(fingerprintManager, cryptoObject);
            }
        } catch (Exception e) {
            NtgrLogger.ntgrLog("FingerPrintDialog", "initialiseValues -> Exception" + e.getMessage(), e);

            if (touchHeadText != null) {
                touchHeadText.setText(getString(R.string.error));
                touchHeadText.setTextColor(getResources().getColor(R.color.pro_gaming_red));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused gates the error and help callbacks, so messages that arrive while the dialog is
        // in the background are not written to the view.
        isPaused = false;
        NtgrLogger.ntgrLog("FingerPrintDialog", "onResume method called");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        NtgrLogger.ntgrLog("FingerPrintDialog", "onPause method called");
    }

    @Override
    public void onDestroyView() {
        // Stops the scan tied to this view so its callbacks stop writing to views that are gone; a
        // rebuilt view starts its own scan through initialiseValues.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        NtgrLogger.ntgrLog("FingerPrintDialog", "onAttach method called");
        // mActivity is still null on the first attach because onCreate has not run yet. This block
        // therefore runs only when a retained dialog attaches to a new activity, and it swaps in
        // that activity's controllers and services.
        if (mActivity != null && context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mUpController = mActivity.upController;
            mNavController = mActivity.navController;
            mOrbiWizardController = mActivity.orbiWizardController;
            mRouterWizardController = mActivity.routerWizardController;
            mExtenderWizardController = mActivity.extenderWizardController;
            mCableRouterWizardController = mActivity.cableRouterWizardController;
            mLocalStorageModel = mActivity.localStorageModel;
            routerStatusModel = mActivity.routerStatusModel;
            keyguardManager =
                    (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManager =
                    (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * Creates an AES key under a fixed alias in the Android keystore, for CBC with PKCS7 padding
     * and for both encrypt and decrypt. Because user authentication is required, the key can only
     * be used through a cipher that a fingerprint scan has unlocked, which ties the CryptoObject
     * to this key. Provider lookup and generation failures are rethrown as RuntimeException for
     * initialiseValues to catch.
     */
    protected void generateKey() {
        try {
            // A failure here is only logged, and keyStore keeps whatever value it had before.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            NtgrLogger.ntgrLog("FingerPrintDialog", "generateKey -> Exception" + e.getMessage(), e);
        }

        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try {
            // load(null) must run before the keystore can be used; this provider needs no stream
            // or password.
            keyStore.load(null);
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder("netgear",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Runs on every showing, so each scan works with a newly generated key under the same
            // alias.
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Builds an AES/CBC/PKCS7 cipher and initialises it for encryption with the aliased key.
     * Returns true when the cipher is ready and false only for KeyPermanentlyInvalidatedException;
     * every other failure is rethrown as RuntimeException. The cipher is kept in the field so
     * initialiseValues can wrap it in a CryptoObject.
     */
    public boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            keyStore.load(null);
            // The key is read with no password, matching how generateKey stored it under the same
            // alias.
            SecretKey key = (SecretKey) keyStore.getKey("netgear", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            NtgrLogger.ntgrLog("FingerPrintDialog", "cipherInit -> Exception" + e.getMessage(), e);
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Continues the flow after fingerprint setup, reached from a setup-mode success or from cancel
     * after a lockout. When mIsByLogin is set and a wizard is named, it asks that wizard's
     * controller to resume its progress; "DetectionController" and unknown names fall to the
     * default and only log. Otherwise it marks the update-admin-password step done and opens the
     * security-question screen. A null wizard name with mIsByLogin set also takes that branch,
     * where the step is still marked done but navigation is skipped.
     */
    protected void handleTouchRegisterCase() {
        if (mIsByLogin && mCurrentWizard != null) {
            switch (mCurrentWizard) {
                case "ExtenderWizardController": {
                    NtgrLogger.ntgrLog("FingerPrintDialog", "TouchRegisterByLogin ::EXTENDER_WIZARD_CONTROLLER");
                    if (mExtenderWizardController != null) {
                        mExtenderWizardController.startWizardProgressAfterAuth();
                    }
                    break;
                }
                case "RouterWizardController": {
                    NtgrLogger.ntgrLog("FingerPrintDialog", "TouchRegisterByLogin...ROUTER_WIZARD_CONTROLLER");
                    if (mRouterWizardController != null) {
                        mRouterWizardController.startWizardProgressAfterAuth();
                    }
                    break;
                }
                case "OrbiWizardController": {
                    NtgrLogger.ntgrLog("FingerPrintDialog", "TouchRegisterByLogin...ORBI_WIZARD_CONTROLLER");
                    if (mOrbiWizardController != null) {
                        mOrbiWizardController.startWizardProgressAfterAuth();
                    }
                    break;
                }
                case "CableRouterWizardController": {
                    NtgrLogger.ntgrLog("FingerPrintDialog", "TouchRegisterByLogin ::CABLE_ROUTER_WIZARD_CONTROLLER");
                    if (mCableRouterWizardController != null) {
                        mCableRouterWizardController.startWizardProgressAfterAuth();
                    }
                    break;
                }
                case "UPWizardController" : {
                    NtgrLogger.ntgrLog("FingerPrintDialog", "TouchRegisterByLogin...UPWizardController");
                    if (mUpController != null) {
                        mUpController.startWizardProgressAfterAuth();
                    }
                    break;
                }
                default: {
                    NtgrLogger.ntgrLog("FingerPrintDialog", "handleTouchRegisterCase: default case called, no action available.");
                    break;
                }
            }
        } else {
            NtgrLogger.ntgrLog("FingerPrintDialog", "TouchRegisterByOnBoarding..." + mCurrentWizard);
            mWizardStatusModel.stepShowUpdateAdminPasswordScreen.setCompleted(true);
            if (mNavController != null && mCurrentWizard != null) {
                mNavController.showSecurityQuestionActivity(mCurrentWizard, mAdminName,
                        mOldPassword, mNewPassword, mSaveNetworkAdminPwd, mSaveAdminPwdRememberMe);
            }
        }
    }

    /**
     * Supplies the values that the onboarding branch of handleTouchRegisterCase passes to the
     * security-question screen; call it after newInstance and before a setup-mode scan can finish.
     */
    public void setOnBoardingData(@NonNull String mAdminName, @NonNull String mOldPassword,
                                  @NonNull String mNewPassword, boolean mSaveNetworkAdminPwd,
                                  boolean mSaveAdminPwdRememberMe,
                                  @NonNull WizardStatusModel mWizardStatusModel) {
        this.mAdminName = mAdminName;
        this.mOldPassword = mOldPassword;
        this.mNewPassword = mNewPassword;
        this.mSaveNetworkAdminPwd = mSaveNetworkAdminPwd;
        this.mSaveAdminPwdRememberMe = mSaveAdminPwdRememberMe;
        this.mWizardStatusModel = mWizardStatusModel;
    }

    /**
     * Receives fingerprint results and turns them into view updates and follow-up actions; as an
     * inner class it reads and writes the dialog's fields directly.
     */
    private class FingerprintHandler
            extends FingerprintManager.AuthenticationCallback {

        private final Context context;

        public FingerprintHandler(Context mContext) {
            context = mContext;
        }

        /**
         * Creates a new signal on every start and stores it in the dialog, replacing the one from
         * any earlier view, so cancel and onDestroyView reach the current scan. Without the
         * fingerprint permission it returns before authenticate, leaving the signal created but
         * unused.
         */
        public void startAuth(FingerprintManager manager,
                              FingerprintManager.CryptoObject cryptoObject) {
            cancellationSignal = new CancellationSignal();

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.USE_FINGERPRINT) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            manager.authenticate(cryptoObject, cancellationSignal,
                    0, this, null);
        }

        /**
         * Writes the error text unless the dialog is detached or paused; login mode adds a line
         * asking the user to log in manually.
         */
        @Override
        public void onAuthenticationError(int errMsgId,
                                          CharSequence errString) {
            NtgrLogger.ntgrLog("FingerPrintDialog", "onAuthenticationError: errMsgId = " + errMsgId + " errString = " + errString + "isPaused = " + isPaused);
            if (mActivity != null && isAdded() && !isPaused) {
                if (initWay.equalsIgnoreCase("login_touch_id")) {
                    update(getString(R.string.fingerprint_authentication_error) + "\n" + errString + "\n" + getString(R.string.please_login_manually));
                } else {
                    update(getString(R.string.fingerprint_authentication_error) + "\n" + errString);
                }
            }

            // The flag is set even when no text was shown above. It stays set until
            // initialiseValues clears it for a new view, and the cancel button uses it in setup
            // mode to go on with setup.
            if (errMsgId == 7 || errMsgId == 9) {
                isFingerAuthTryLockoutFailed = true;
            }
        }

        /**
         * Shows the system's hint text in the same red style as errors, and is skipped while
         * paused.
         */
        @Override
        public void onAuthenticationHelp(int helpMsgId,
                                         CharSequence helpString) {
            NtgrLogger.ntgrLog("FingerPrintDialog", "onAuthenticationHelp: helpString + " + helpString);
            if (mActivity != null && isAdded() && !isPaused) {
                update(getString(R.string.fingerprint_authentication_help) + "\n" + helpString);
            }
        }

        /**
         * Called for a finger that was read but not matched. Unlike the error and help callbacks
         * it does not check isPaused. The scan keeps running, so the user can try again.
         */
        @Override
        public void onAuthenticationFailed() {
            NtgrLogger.ntgrLog("FingerPrintDialog", "onAuthenticationFailed");
            if (mActivity != null && isAdded()) {
                if (initWay.equalsIgnoreCase("login_touch_id")) {
                    update(getString(R.string.fingerprint_authentication_fail) + "\n" + getString(R.string.please_login_manually));
                } else {
                    update(getString(R.string.fingerprint_authentication_fail));
                }
            }
        }

        /**
         * Switches the view to the success image and green text, then defers the next step.
         */
        @Override
        public void onAuthenticationSucceeded(
                FingerprintManager.AuthenticationResult result) {
            if (mActivity != null && isAdded()) {
                if (touchImg != null) {
                    touchImg.setImageResource(R.drawable.touch_auth_success);
                }

                if (touchHeadText != null) {
                    touchHeadText.setText(getString(R.string.fingerprint_authentication_success));
                    touchHeadText.setTextColor(getResources().getColor(R.color.finger_recognized_green));
                }

                // Waits 1300 ms so the success image and text stay visible before the flow moves
                // on. Handler() binds to the calling thread's looper. setAuthSuccessData returns
                // early if the dialog is detached during the delay.
                new Handler().postDelayed(this::setAuthSuccessData, 1300);
            }
        }

        /**
         * Finishes a successful scan. It first saves the remember-me choice when a device class is
         * known. In login mode it marks the admin login as biometric, copies any stored biometric
         * password into the saved password, asks the current wizard's controller to authenticate,
         * then dismisses. In setup mode it dismisses, finishes the touch activity, turns on the
         * biometric and touch settings, and continues through handleTouchRegisterCase.
         */
        private void setAuthSuccessData() {
            // The delayed call may land after the dialog was removed, and getString and dismiss
            // need it attached.
            if (!isAdded()) {
                return;
            }
            TransitionTracker.get().begin();

            if (mLocalStorageModel != null && routerStatusModel != null && routerStatusModel.deviceClass != null) {
                mLocalStorageModel.saveRememberMe(isRememberMe, routerStatusModel.deviceClass);
            }

            if (initWay.equalsIgnoreCase("login_touch_id")) {
                if (routerStatusModel != null) {
                    routerStatusModel.setAdminLoginByBioMetric(true);
                    routerStatusModel.setSoapLoginFailedForTouch(true);
                }

                // With no wizard name, login mode only sets the flags above and dismisses.
                if (mCurrentWizard != null) {
                    // The password is copied only when a non-empty biometric one is stored for
                    // this device class, so an empty value never overwrites the saved password.
                    if (mLocalStorageModel != null && routerStatusModel != null && routerStatusModel.deviceClass != null &&
                            !TextUtils.isEmpty(mLocalStorageModel.getBioMetricPassword(routerStatusModel.deviceClass))) {
                        mLocalStorageModel.savePassword(mLocalStorageModel.getBioMetricPassword(routerStatusModel.deviceClass), routerStatusModel.deviceClass);
                    } else {
                        NtgrLogger.ntgrLog("FingerPrintDialog", "Biometric password is empty");
                    }

                    // Both "DetectionController" and "UPWizardController" go to mUpController;
                    // names not listed here only log.
                    switch (mCurrentWizard) {
                        case "ExtenderWizardController": {
                            NtgrLogger.ntgrLog("FingerPrintDialog", "Login ::EXTENDER_WIZARD_CONTROLLER");
                            if (mExtenderWizardController != null) {
                                mExtenderWizardController.authenticateRouter();
                            }
                            break;
                        }
                        case "RouterWizardController": {
                            NtgrLogger.ntgrLog("FingerPrintDialog", "Login...ROUTER_WIZARD_CONTROLLER");
                            if (mRouterWizardController != null) {
                                mRouterWizardController.autoAuthenticateRouter();
                            }
                            break;
                        }
                        case "DetectionController": {
                            NtgrLogger.ntgrLog("FingerPrintDialog", "Login...DetectionController");
                            if (mUpController != null) {
                                mUpController.autoAuthenticateRouter();
                            }
                            break;
                        }
                        case "OrbiWizardController": {
                            NtgrLogger.ntgrLog("FingerPrintDialog", "Login...ORBI_WIZARD_CONTROLLER");
                            if (mOrbiWizardController != null) {
                                mOrbiWizardController.authenticateOrbi();
                            }
                            break;
                        }
                        case "CableRouterWizardController": {
                            NtgrLogger.ntgrLog("FingerPrintDialog", "Login ::CABLE_ROUTER_WIZARD_CONTROLLER");
                            if (mCableRouterWizardController != null) {
                                mCableRouterWizardController.authenticateRouter();
                            }
                            break;
                        }
                        case "UPWizardController" : {
                            NtgrLogger.ntgrLog("FingerPrintDialog", "Login...UPWizardController");
                            if (mUpController != null) {
                                mUpController.autoAuthenticateRouter();
                            }
                            break;
                        }
                        default: {
                            NtgrLogger.ntgrLog("FingerPrintDialog", "saveRememberMe: default case called, no action available.");
                            break;
                        }
                    }
                }

                dismissAllowingStateLoss();
            } else {
                dismissAllowingStateLoss();

                if (mNavController != null) {
                    mNavController.finishTouchAuthActivity();
                }

                // Enables biometric login and the touch setting before handleTouchRegisterCase
                // continues the flow.
                mLocalStorageModel.saveBiometricLoginEnabled(true);
                mLocalStorageModel.saveSetTouchIdEnabled(true);
                handleTouchRegisterCase();
            }
        }

        /**
         * Shows a status message in red; used for errors, help and failures, while success sets
         * its own green text.
         */
        private void update(String e) {
            if (touchHeadText != null) {
                touchHeadText.setText(e);
                touchHeadText.setTextColor(getResources().getColor(R.color.pro_gaming_red));
            }
        }
    }
}
