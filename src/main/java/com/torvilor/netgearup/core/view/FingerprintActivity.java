/*
 * Asks for a fingerprint before letting a setup wizard carry on. onCreate runs a chain of device
 * checks: fingerprint hardware, permission, enrolled fingerprints and a secure lock screen. If
 * they all pass, generateKey creates an AES key in the Android Keystore that needs user
 * authentication. cipherInit then binds a cipher to that key, and the inner handler starts a scan
 * with the cipher as its crypto object. Each scan outcome is written into the error text view. On
 * success the handler calls the wizard controller named by the intent extra and closes the screen.
 * The cancellation signal is created by the handler and cancelled in onDestroy.
 */
package com.torvilor.netgearup.core.view;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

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

public class FingerprintActivity extends BaseActivity {

    /**
     * Shared by generateKey and cipherInit, so generateKey must run first; cipherInit reloads this
     * same instance and reads the key from it.
     */
    private KeyStore keyStore;
    /**
     * Set by cipherInit in encrypt mode and wrapped in the crypto object passed to authenticate,
     * which ties the scan to the key.
     */
    private Cipher cipher;

    /**
     * Read from the intent extra and null when the extra is absent; in that case a successful scan
     * only closes the screen.
     */
    @Nullable protected String currentWizard;

    /**
     * Stays null unless every check in onCreate passed and startAuth ran; onDestroy relies on that
     * null to skip cancelling.
     */
    private CancellationSignal cancellationSignal;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the layout is inflated with it.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_fingerprint);
        currentWizard = getIntent().getStringExtra("WizardController");

        // Used only by the last check, which is reached only after the fingerprint checks pass.
        KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager)getSystemService(FINGERPRINT_SERVICE);

        TextView error = findViewById(R.id.errorText);
        ImageView back_btn = findViewById(R.id.iv_back);
        RelativeLayout rootLayout = findViewById(R.id.activity_fingerprint);

        if (ProductTypeUtils.isOrbi()) {
            rootLayout.setBackgroundResource(R.drawable.orbi_bg_gradient);
        }

        // Routed through onBackPressed so the logging override also runs for the on-screen back
        // arrow.
        back_btn.setOnClickListener(view-> {
            onBackPressed();
        });

        // These checks run in order. Only the first one that fails sets the error text, and
        // authentication starts only when none of them fails. A null FingerprintManager is treated
        // as missing fingerprint hardware.
        if(fingerprintManager == null || !fingerprintManager.isHardwareDetected())
        {
            // Device being used does not have fingerprint sensor
            error.setText(getString(R.string.device_dont_have_fingerprint));
        }
        // Checks whether fingerprint permission is set on manifest
        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // If permission not set, show error message
            error.setText(getString(R.string.fingerprint_auth_not_enabled));
        }
        else if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
            error.setText(getString(R.string.register_at_least_one_fingerprint));
        }
        else if(!keyguardManager.isKeyguardSecure())
        {
            // Checks whether lock screen security is enabled or not
            error.setText(getString(R.string.lock_screen_security_not_enabled));
        }
        else
        {
            try {
                // A RuntimeException from key creation is shown as the generic error text.
                // No fingerprint prompt is started afterwards.
                generateKey();
            } catch (RuntimeException e) {
                NtgrLogger.ntgrLog("FingerprintActivity","onCreate -> Exception" + e.getMessage(),e);
                error.setText(getString(R.string.error));
                return;
            }

            // A false result means the key was permanently invalidated; then no scan starts and
            // the error text stays as it was. Other failures in cipherInit throw a
            // RuntimeException that is not caught here.
            if (cipherInit()) {
                // The key requires user authentication, so the cipher can only be used once this
                // scan succeeds.
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                FingerprintHandler fingerprintHandler = new FingerprintHandler(this);
                fingerprintHandler.startAuth(fingerprintManager, cryptoObject);
            }
        }
    }

    /**
     * Builds an AES key under a fixed alias for encrypt and decrypt, with CBC mode and PKCS7
     * padding. The key needs user authentication. Checked failures are rethrown as
     * RuntimeException, which onCreate catches and shows as the generic error.
     */
    protected void generateKey() {

        try {
            // A failure here is only logged; the method carries on to the key generator.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            NtgrLogger.ntgrLog("FingerprintActivity","generateKey -> Exception" + e.getMessage(),e);
        }

        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                              "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                 NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }


        try {
            // The Android Keystore must be loaded, with a null parameter, before it is used.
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
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                 InvalidAlgorithmParameterException
                 | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Returns true when the cipher was initialised with the stored key. Returns false only when
     * that key was permanently invalidated. Any other keystore or cipher failure is thrown as a
     * RuntimeException.
     */
    public boolean cipherInit() {
        try {
            // The constants join into the transformation "AES/CBC/PKCS7Padding", which matches the
            // block mode and padding set on the key in generateKey.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                 NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }


        try {
            keyStore.load(null);
            // The alias must match the one used in generateKey; Android Keystore keys take no
            // password, hence the null.
            SecretKey key = (SecretKey) keyStore.getKey("netgear",
                                                        null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            NtgrLogger.ntgrLog("FingerprintActivity","cipherInit -> Exception" + e.getMessage(),e);
            return false;
        } catch (KeyStoreException | CertificateException
                 | UnrecoverableKeyException | IOException
                 | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        NtgrLogger.ntgrLog("FingerprintActivity","onBackPressed method called");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a scan that may still be pending when the activity goes away.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    /**
     * Receives the scan callbacks. It reports progress by writing into the activity's error text
     * and finishes the activity on success.
     */
    private class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

        private final Context context;
        public FingerprintHandler(Context mContext) {
            super();
            context = mContext;
        }

        public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
           // Assigned before the permission check, so onDestroy cancels it even when authenticate
           // is never called.
           cancellationSignal = new CancellationSignal();

            // authenticate needs this permission, so the method returns silently without it.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }

            // A flags value of 0 and a null handler, so callbacks arrive on the main thread's
            // looper.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }

        // onAuthenticationError is called when a fatal error has occurred.
        @Override
        public void onAuthenticationError(int errMsgId,
                                          CharSequence errString) {
            update(getString(R.string.fingerprint_authentication_error) + "\n" + errString + "\n" +
                getString(R.string.please_login_manually));
        }

        // onAuthenticationHelp is called when a non-fatal error has occurred.
        @Override
        public void onAuthenticationHelp(int helpMsgId,
                                         CharSequence helpString) {
            update(getString(R.string.fingerprint_authentication_help) + "\n" + helpString);
        }

        // onAuthenticationFailed is called when the fingerprint doesn't match with any of the fingerprints registered on the device.
        @Override
        public void onAuthenticationFailed() {
            update(getString(R.string.fingerprint_authentication_fail));
        }

        // If a fingerprint is recognized, onAuthenticationSucceeded is called.
        @Override
        public void onAuthenticationSucceeded(
                FingerprintManager.AuthenticationResult result) {

            // The null check is needed because a switch on a null String throws
            // NullPointerException.
            if(currentWizard != null)
            {
                switch (currentWizard)
                {
                    case "RouterWizardController":
                        routerWizardController.autoAuthenticateRouter();
                        break;

                    case "OrbiWizardController":
                        orbiWizardController.authenticateOrbi();
                        break;
                    case "UPWizardController":
                        upController.autoAuthenticateRouter();
                        break;
                    default:
                        // An unknown controller name only logs, and the screen still closes below.
                        NtgrLogger.ntgrLog("FingerprintActivity","onAuthenticationSucceeded: default case called, no action available.");
                }
            }
            ((Activity)context).finish();
        }

        /**
         * Looks the text view up again through the context, which is this activity.
         */
        private void update(String s) {
            TextView error = ((Activity)context).findViewById(R.id.errorText);
            error.setText(s);
        }
    }

}
