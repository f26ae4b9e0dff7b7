package com.torvilor.commonaccount;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;

/**
 * Events the account SDK sends to the app that hosts it.
 */
public interface CamSdkEvents {
    void onLoginSuccess();

    void onLogout();

    void onFinishBillingScreen(String sku, String paymentStatus, HashSet<String> billingIDs);

    void onCAMGlassBoxEventCallback(String eventName, Map<String, Object> eventData);

    void onChangeEmailSuccess();

    void onChangePasswordSuccess();

    void onNetworkErrorSkipHandle();

    void onNetworkError(Throwable th);

    void onCAMLoginErrorCallback();

    void onShouldShowARNewFlow();

    void onRegistrationSuccess();

    void onCAMExit2FAScreen();

    void onCAMExitCallback();

    void onNetDUMARemindMeLater(String selecteDate, String deferralTitle);

    void onSessionTokenExpired();

    void onBillingWebviewGlassboxCallback(WebView webView);

    /**
     * A product was taken off the user's account; only some hosts listen for it.
     */
    default void onProductDeregisterSuccess() {
    }
}
