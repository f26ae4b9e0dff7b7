/*
 * Carries only the inherited fields, which its constructor sets directly without any JSON.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

/**
 * BstStatusData
 */
public class BstStatusData extends BaseResModel {

    public BstStatusData(int status, int errorCode, @Nullable String message) {
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }
}
