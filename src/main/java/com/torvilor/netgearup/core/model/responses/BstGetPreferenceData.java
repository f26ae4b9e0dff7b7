/*
 * Adds no fields; the constructor sets only the inherited status, error code and message.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

/**
 * BstGetPreferenceData
 */
public class BstGetPreferenceData extends BaseResModel {

    public BstGetPreferenceData(int status, int errorCode, @Nullable String message) {
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }
}
