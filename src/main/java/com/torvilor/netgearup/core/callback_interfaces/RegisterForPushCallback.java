package com.torvilor.netgearup.core.callback_interfaces;

import androidx.annotation.NonNull;

/**
 * Told the SSO token and the push token once push registration has a token.
 */
public interface RegisterForPushCallback {
    void onHandlePushNotificationResponse(@NonNull String ssoToken, @NonNull String mobileToken);
}
