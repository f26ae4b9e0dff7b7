package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;

/**
 * Outcome of checking one input: valid or not, and the message to show when not.
 */
public class ValidatorResult {

    public boolean valid;
    @NonNull
    public String error;

    public ValidatorResult(boolean valid, @NonNull String error) {
        this.valid = valid;
        this.error = error;
    }

    public boolean isValid() {
        return valid;
    }

    @NonNull
    public String getError() {
        return error;
    }
}
