package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every UP backend response carries: the status, the backend's error code (0 when the
 * call worked) and its message. Response classes extend it and add their own data.
 */
public class BaseResModel {

    @SerializedName("status")
    protected int status;

    @SerializedName("errorCode")
    protected int errorCode;

    @SerializedName("message")
    protected @Nullable String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public @Nullable String getMessage() {
        return message;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }
}
