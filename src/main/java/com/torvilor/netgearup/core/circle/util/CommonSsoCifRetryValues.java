/*
 * Carries the API to call (an UpCloudApi value) together with the arguments that call needs, so
 * the inputs of one request travel as a single object. The main constructor sets only upCloudApi.
 * Every other value comes through setters from whichever caller builds the request, and anything
 * not set stays null or false. The copy constructor builds a new holder that shares object and
 * list references with the source for most fields, so a change made to a shared list through one
 * holder is visible through the other. Nothing is validated: each getter returns whatever was last
 * set, or the default.
 */
package com.torvilor.netgearup.core.circle.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.List;

public class CommonSsoCifRetryValues {

    /**
     * The only value the main constructor requires. Every other field starts unset.
     */
    private ApiConstants.UpCloudApi upCloudApi;
    /**
     * Reference to the calling screen, stored as given and passed on by reference in a copy.
     */
    private BaseActivity activity;
    /**
     * Primitive flags are false until set. A copy carries over their current values.
     */
    private boolean isBillingReuqired;
    private Profile profile;
    /**
     * Lists are stored as the caller's own instances and are not copied, here and in every list
     * setter.
     */
    private List<AttachedDevice> attachedDevices;
    private String profileId;
    private boolean pauseStatus;
    private String day;
    private String maxRecords;
    private String time;
    private String macAddress;
    private String nday;
    private String user;
    private CategoryFilterState categoryFilterState;
    private PlatformFilterState platformFilterState;
    private List<PlatformFilterState> platformFilterStateList;
    private List<CategoryFilterState> categoryFilterStateList;
    private CustomFilterState customFilterState;
    private String appId;
    private String childDeviceMac;
    private List<TimeLimitReward> timeLimitReward;
    private List<FlexOffTime> flexOffTimes;
    private List<TimeLimit> timeLimits;
    private String adminDeviceMac;
    private String physicalMacAddress;
    private String weekend;
    private String connectionType;
    private String countryCode;
    private boolean enableCirclev2;
    private String kidDeviceMac;

    // Bitmap
    private Bitmap profilePicBitmap;

    // Time Usage
    private String screenCallingUsageAPI;

    /**
     * Copies 27 of the 32 fields by plain assignment. connectionType, countryCode, kidDeviceMac,
     * profilePicBitmap and screenCallingUsageAPI are not assigned, so in a copy they start null.
     * Objects and lists are shared with the source rather than cloned.
     */
    public CommonSsoCifRetryValues(@NonNull CommonSsoCifRetryValues retryValues) {
        upCloudApi = retryValues.upCloudApi;
        activity = retryValues.activity;
        isBillingReuqired = retryValues.isBillingReuqired;
        profile = retryValues.profile;
        // Shared list: adding or removing devices through either holder changes what both of them
        // see.
        attachedDevices = retryValues.attachedDevices;
        profileId = retryValues.profileId;
        pauseStatus = retryValues.pauseStatus;
        day = retryValues.day;
        maxRecords = retryValues.maxRecords;
        time = retryValues.time;
        macAddress = retryValues.macAddress;
        nday = retryValues.nday;
        user = retryValues.user;
        categoryFilterState = retryValues.categoryFilterState;
        platformFilterState = retryValues.platformFilterState;
        platformFilterStateList = retryValues.platformFilterStateList;
        categoryFilterStateList = retryValues.categoryFilterStateList;
        customFilterState = retryValues.customFilterState;
        appId = retryValues.appId;
        childDeviceMac = retryValues.childDeviceMac;
        physicalMacAddress = retryValues.physicalMacAddress;
        timeLimitReward = retryValues.timeLimitReward;
        flexOffTimes = retryValues.flexOffTimes;
        timeLimits = retryValues.timeLimits;
        adminDeviceMac = retryValues.adminDeviceMac;
        weekend = retryValues.weekend;
        // Copied, so a copy keeps the same flag value as its source.
        enableCirclev2 = retryValues.enableCirclev2;
    }

    /**
     * Creates an otherwise empty holder. Callers then set only the values the chosen API needs.
     */
    public CommonSsoCifRetryValues(@NonNull ApiConstants.UpCloudApi upCloudApi) {
        this.upCloudApi = upCloudApi;
    }

    /**
     * Marked nullable even though the main constructor and the setter both take a non-null value.
     */
    @Nullable
    public ApiConstants.UpCloudApi getUpCloudApi() {
        return upCloudApi;
    }

    public void setUpCloudApi(@NonNull ApiConstants.UpCloudApi upCloudApi) {
        this.upCloudApi = upCloudApi;
    }

    @Nullable
    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    public boolean isBillingReuqired() {
        return isBillingReuqired;
    }

    public void setBillingReuqired(boolean billingReuqired) {
        isBillingReuqired = billingReuqired;
    }

    @Nullable
    public Profile getProfile() {
        return profile;
    }

    public void setProfile(@NonNull Profile profile) {
        this.profile = profile;
    }

    @Nullable
    public List<AttachedDevice> getAttachedDevices() {
        return attachedDevices;
    }

    /**
     * Unlike the other setters this one accepts null, which lets a caller clear the device list.
     */
    public void setAttachedDevices(@Nullable List<AttachedDevice> attachedDevices) {
        this.attachedDevices = attachedDevices;
    }

    @Nullable
    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(@NonNull String profileId) {
        this.profileId = profileId;
    }

    public boolean isPauseStatus() {
        return pauseStatus;
    }

    public void setPauseStatus(boolean pauseStatus) {
        this.pauseStatus = pauseStatus;
    }

    @Nullable
    public String getDay() {
        return day;
    }

    public void setDay(@NonNull String day) {
        this.day = day;
    }

    @Nullable
    public String getMaxRecords() {
        return maxRecords;
    }

    public void setMaxRecords(@NonNull String maxRecords) {
        this.maxRecords = maxRecords;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(@NonNull String time) {
        this.time = time;
    }

    @Nullable
    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(@NonNull String macAddress) {
        this.macAddress = macAddress;
    }

    @Nullable
    public String getNday() {
        return nday;
    }

    public void setNday(@NonNull String nday) {
        this.nday = nday;
    }

    @Nullable
    public String getUser() {
        return user;
    }

    public void setUser(@NonNull String user) {
        this.user = user;
    }

    @Nullable
    public CategoryFilterState getCategoryFilterState() {
        return categoryFilterState;
    }

    public void setCategoryFilterState(@NonNull CategoryFilterState categoryFilterState) {
        this.categoryFilterState = categoryFilterState;
    }

    @Nullable
    public PlatformFilterState getPlatformFilterState() {
        return platformFilterState;
    }

    public void setPlatformFilterState(@NonNull PlatformFilterState platformFilterState) {
        this.platformFilterState = platformFilterState;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public void setAppId(@NonNull String appId) {
        this.appId = appId;
    }

    @Nullable
    public String getChildDeviceMac() {
        return childDeviceMac;
    }

    public void setChildDeviceMac(@NonNull String childDeviceMac) {
        this.childDeviceMac = childDeviceMac;
    }

    @Nullable
    public CustomFilterState getCustomFilterState() {
        return customFilterState;
    }

    public void setCustomFilterState(@NonNull CustomFilterState customFilterState) {
        this.customFilterState = customFilterState;
    }

    @Nullable
    public List<TimeLimitReward> getTimeLimitReward() {
        return timeLimitReward;
    }

    public void setTimeLimitReward(@NonNull List<TimeLimitReward> timeLimitReward) {
        this.timeLimitReward = timeLimitReward;
    }

    @Nullable
    public List<FlexOffTime> getFlexOffTimes() {
        return flexOffTimes;
    }

    public void setFlexOffTimes(@NonNull List<FlexOffTime> flexOffTimes) {
        this.flexOffTimes = flexOffTimes;
    }

    @Nullable
    public List<TimeLimit> getTimeLimits() {
        return timeLimits;
    }

    public void setTimeLimits(@NonNull List<TimeLimit> timeLimits) {
        this.timeLimits = timeLimits;
    }

    @Nullable
    public String getAdminDeviceMac() {
        return adminDeviceMac;
    }

    public void setAdminDeviceMac(@NonNull String adminDeviceMac) {
        this.adminDeviceMac = adminDeviceMac;
    }

    @Nullable
    public String getPhysicalMacAddress() {
        return physicalMacAddress;
    }

    public void setPhysicalMacAddress(@NonNull String physicalMacAddress) {
        this.physicalMacAddress = physicalMacAddress;
    }

    @Nullable
    public String getWeekend() {
        return weekend;
    }

    public void setWeekend(@NonNull String weekend) {
        this.weekend = weekend;
    }

    /**
     * Left null by the copy constructor, so it has to be set again on a copy.
     */
    @Nullable
    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(@NonNull String connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * Left null by the copy constructor, like connectionType.
     */
    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(@NonNull String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns false until set. The copy constructor keeps its value.
     */
    public boolean getEnableCirclev2() {
        return enableCirclev2;
    }

    public void setEnableCirclev2(boolean enableCirclev2) {
        this.enableCirclev2 = enableCirclev2;
    }

    /**
     * Stored independently of childDeviceMac. Only childDeviceMac survives a copy, and this one
     * starts null there.
     */
    @Nullable
    public String getKidDeviceMac() {
        return kidDeviceMac;
    }

    public void setKidDeviceMac(@NonNull String kidDeviceMac) {
        this.kidDeviceMac = kidDeviceMac;
    }

    @Nullable
    public Bitmap getProfilePicBitmap() {
        return profilePicBitmap;
    }

    /**
     * The bitmap is held by reference, not duplicated.
     */
    public void setProfilePicBitmap(@NonNull Bitmap profilePicBitmap) {
        this.profilePicBitmap = profilePicBitmap;
    }

    /**
     * Null until set, and null in any holder built by the copy constructor.
     */
    @Nullable
    public String getScreenCallingUsageAPI() {
        return screenCallingUsageAPI;
    }

    public void setScreenCallingUsageAPI(@NonNull String screenCallingUsageAPI) {
        this.screenCallingUsageAPI = screenCallingUsageAPI;
    }

    @Nullable
    public List<PlatformFilterState> getPlatformFilterStateList() {
        return platformFilterStateList;
    }

    /**
     * The caller's list is kept as is, so later changes to it show up here.
     */
    public void setPlatformFilterStateList(@NonNull List<PlatformFilterState> platformFilterStateList) {
        this.platformFilterStateList = platformFilterStateList;
    }

    @Nullable
    public List<CategoryFilterState> getCategoryFilterStateList() {
        return categoryFilterStateList;
    }

    /**
     * Same as the platform list: the caller's list is stored directly and shared with any copy.
     */
    public void setCategoryFilterStateList(@NonNull List<CategoryFilterState> categoryFilterStateList) {
        this.categoryFilterStateList = categoryFilterStateList;
    }
}
