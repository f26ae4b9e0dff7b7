package com.torvilor.commonaccount;

import androidx.annotation.Nullable;

/**
 * Answer of a token check: whether the token is valid, and the server's error code if any.
 */
public interface isAccessTokenValidCallback {
    void isValid(boolean isValid, @Nullable Integer responseCode);
}
