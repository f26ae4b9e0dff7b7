package com.torvilor.commonaccount.util.FingerprintDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * The key that fingerprint sign-in unlocks: the saved password is kept encrypted with a key of the
 * Android key store; a fingerprint unlocks the cipher that decrypts it.
 */
public class FingerprintModule {
    static final String KEY_NAME = "cam_fingerprint_key";
    static final String PREF_NAME = "cam_fingerprint";
    static final String KEY_PASSWORD = "key_password";
    static final String KEY_IV = "key_iv";

    private final SharedPreferences preferences;
    private Cipher decryptCipher;

    public FingerprintModule(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The encrypted password saved for fingerprint sign-in, or "" when none is saved.
     */
    public String getKeyPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }

    /**
     * Prepares the cipher that decrypts the saved password; false when the key or its IV is
     * missing.
     */
    public boolean initDecryptCipher() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey(KEY_NAME, null);
            String iv = preferences.getString(KEY_IV, null);
            if (key == null || iv == null) {
                return false;
            }
            decryptCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            decryptCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Cipher getDecryptCipher() {
        return decryptCipher;
    }
}
