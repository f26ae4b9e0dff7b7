/*
 * Shows a cancellable prompt while FingerprintManagerCompat asks for a fingerprint, using the
 * cipher passed to setDecryptCipher. Authentication starts in onResume and is cancelled in
 * onPause, so it runs only while the dialog is in front and restarts each time the dialog comes
 * back. A recognised fingerprint turns on the allow-fingerprint switch and closes the dialog.
 * Failures and errors leave it open until the user cancels.
 */
package com.torvilor.commonaccount.util.FingerprintDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import javax.crypto.Cipher;

/**
 * Asks for a fingerprint; a recognised one turns on fingerprint sign-in.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {
    private final Activity activity;
    private final String callerTag;
    private Cipher decryptCipher;
    private CancellationSignal cancellationSignal;

    public FingerprintAuthenticationDialogFragment() {
        // Used when the system recreates the fragment; both fields are then null. The code below
        // reads the activity from getActivity instead of these fields.
        this(null, null);
    }

    public FingerprintAuthenticationDialogFragment(Activity activity, String callerTag) {
        this.activity = activity;
        this.callerTag = callerTag;
    }

    public void setDecryptCipher(Cipher decryptCipher) {
        this.decryptCipher = decryptCipher;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.cam_fingerprint_touch_sensor))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // A new signal is made on every resume, because one cancelled in onPause stays cancelled.
        cancellationSignal = new CancellationSignal();
        // Flags 0 and a null handler take the library's defaults.
        FingerprintManagerCompat.from(activity).authenticate(new FingerprintManagerCompat.CryptoObject(decryptCipher), 0,
                cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        PreferenceManager.getInstance(activity).setAllowFingerprint(true);
                        dismissAllowingStateLoss();
                    }
                }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }
}
