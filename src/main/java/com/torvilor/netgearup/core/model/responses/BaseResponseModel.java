/*
 * Holds one decoded server reply: status and error codes, pairing, device, account, subscription
 * and service fields, read through getters and mostly written through setters. Most numeric fields
 * start at -1 and most Strings at "", so code that reads them before assignment sees those values
 * rather than 0 or null. email, deviceInfo, subExpiryDate, expiryDate, serviceState and
 * serviceType have getters but no setters here, so only code that writes the fields directly can
 * change them.
 */
package com.torvilor.netgearup.core.model.responses;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.model.requests.Device;
import com.torvilor.netgearup.core.model.requests.DeviceInfo;

import java.util.List;

public class BaseResponseModel {

    private int status = -1;
    private int errorCode = -1;
    private String message = "";
    private String pairToken = "";
    private String deviceID = "";
    private int deviceCurrentBdStatus = -1;
    private String accountId = "";
    /**
     * Stays null until setDeviceList runs; getDeviceList returns this same list object, not a
     * copy.
     */
    private List<Device> deviceList;
    /**
     * Marked non-null and set to a fixed text rather than "", and no setter in this class replaces
     * it.
     */
    @NonNull
    private String email = "XXXX";
    private int subscriptionStatus = -1;
    private DeviceInfo deviceInfo;
    /**
     * Has no initializer, so it reads 0 until written, unlike expiryDate below, which starts at
     * -1.
     */
    private long subExpiryDate;

    private long expiryDate = -1;
    private String serviceName = "";
    private int serviceState = -1;
    @NonNull
    private String serviceType = "";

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


    /**
     * Declared nullable although the field starts as ""; only setMessage(null) or a direct field
     * write can make it null.
     */
    public @androidx.annotation.Nullable
    String getMessage() {
        return message;
    }

    public void setMessage(@androidx.annotation.Nullable String message) {
        this.message = message;
    }

    public @androidx.annotation.Nullable
    String getPairToken() {
        return pairToken;
    }

    public void setPairToken(@androidx.annotation.Nullable String pairToken) {
        this.pairToken = pairToken;
    }

    public @androidx.annotation.Nullable
    String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(@androidx.annotation.Nullable String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Reads deviceCurrentBdStatus under the shorter BDStatus name; it stays -1 until setBDStatus
     * runs.
     */
    public int getBDStatus() {
        return deviceCurrentBdStatus;
    }

    public void setBDStatus(int BDStatus) {
        this.deviceCurrentBdStatus = BDStatus;
    }

    public @androidx.annotation.Nullable
    String getAccountId() {
        return accountId;
    }

    public void setAccountId(@androidx.annotation.Nullable String accountId) {
        this.accountId = accountId;
    }

    public @androidx.annotation.Nullable
    List<Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(@androidx.annotation.Nullable List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public @androidx.annotation.NonNull
    String getEmail() {
        return email;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public @androidx.annotation.Nullable
    DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public long getSubExpiryDate() {
        return subExpiryDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public @androidx.annotation.Nullable
    String getServiceName() {
        return serviceName;
    }

    public void setServiceName(@androidx.annotation.Nullable String serviceName) {
        this.serviceName = serviceName;
    }

    public int getServiceState() {
        return serviceState;
    }

    public @androidx.annotation.NonNull
    String getServiceType() {
        return serviceType;
    }


    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Joins "label :value" pairs with ":", for example status 1 and errorCode 0 give "status
        // :1:errorCode :0:message :...". email prints under the "id" label. deviceList,
        // deviceInfo, expiryDate, serviceName and serviceState are left out. Null Strings print as
        // "null".
        return "status :" + status + ":" + "errorCode :" + errorCode + ":" + "message :" + message + ":" + "pairToken :" + pairToken + ":" + "deviceID :" + deviceID + ":" + "deviceCurrentBdStatus :" + deviceCurrentBdStatus + ":" + "accountId :" + accountId + ":" + "id :" + email + ":" + "subscriptionStatus :" + subscriptionStatus + ":" + "serviceType :" + serviceType + ":" + "subExpiryDate :" + subExpiryDate;
    }
}
