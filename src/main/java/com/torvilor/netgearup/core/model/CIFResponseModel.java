/*
 * A plain holder that the cloud identity chain fills through its setters; nothing here checks that
 * the fields agree with each other. status starts false and errorCode starts at 0. A model that no
 * step has filled therefore reads as failed, with no backend code. The nullable fields stay null
 * until a step sets them.
 */
package com.torvilor.netgearup.core.model;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.view.CifCommonModuleActivity;

/**
 * Outcome of the cloud identity chain (user data, device registration, push registration): the
 * step that failed, the backend's error, and the ids obtained on the way.
 */
public class CIFResponseModel {

    /**
     * False until setStatus(true) is called, so a path that returns without setting anything reads
     * as failure.
     */
    private boolean status;
    /**
     * Which step of the chain failed, as the enum declared in CifCommonModuleActivity.
     */
    @Nullable
    private CifCommonModuleActivity.CommonCIFState failReason;
    /**
     * Stays 0 when no backend error code was recorded.
     */
    private int errorCode;
    @Nullable
    private String errorMessage;
    @Nullable
    private String deviceId;
    @Nullable
    private String email;
    @Nullable
    private String failedApiName;
    @Nullable
    private String missingParameter;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Nullable
    public CifCommonModuleActivity.CommonCIFState getFailReason() {
        return failReason;
    }

    public void setFailReason(@Nullable CifCommonModuleActivity.CommonCIFState failReason) {
        this.failReason = failReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Nullable
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public String getFailedApiName() {
        return failedApiName;
    }

    public void setFailedApiName(@Nullable String failedApiName) {
        this.failedApiName = failedApiName;
    }

    /** Name of the input the chain could not start without (e.g. the sign-in token). */
    public void setMissingParameter(@Nullable String missingParameter) {
        this.missingParameter = missingParameter;
    }
}
