package com.torvilor.netgearup.core.utils;

import androidx.annotation.NonNull;

/**
 * Outcome of checking a login field: valid or not, and the message shown under the field.
 */
public class ValidationResult {

    public final boolean valid;
    @NonNull
    public final String message;

    public ValidationResult(boolean valid, @NonNull String message) {
        this.valid = valid;
        this.message = message;
    }
}
