package com.torvilor.netgearup.core.circle.util;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.responses.PlatformFilterUpdateResponse;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.model.vo.circle.ConnectedDevice;
import com.torvilor.netgearup.core.model.vo.circle.Filter;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.UploadPicResponse;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import java.util.HashMap;
import java.util.List;

public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler {

    /**
     * These callbacks are nullable and are only exposed through the getters below. Callers must
     * check for null before invoking success or failure.
     */
    @Nullable
    private CircleSaveCategoryFilterListCallback circleSaveCategoryFilterListCallback;
    @Nullable
    private CircleSavePlatformFilterListCallback circleSavePlatformFilterListCallback;
    @Nullable
    private CircleSetOffTimesCallback circleSetOffTimesCallback;
    @Nullable
    private CircleSetTimeLimitsCallback circleSetTimeLimitsCallback;

    /**
     * Returns true when the two offtimes share at least one day character, comparing the days
     * strings of both arguments. If either argument is null the result is false. Matching is per
     * character, case-sensitive and independent of order, so "AC" and "CB" overlap on 'C'.
     */
    public boolean areDaysOverlapping (@Nullable FlexOffTime tempFlexOffTii, @Nullable FlexOffTime currentFlexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping");
        if (tempFlexOffTii != null && currentFlexOffTime != null) {
            // Every "N" is removed from the stored offtime's days only; the selected days are
            // compared exactly as given. If the stored days consist only of "N", tempDays becomes
            // empty.
            String tempDays = tempFlexOffTii.getDays().replace("N", "");
            String selectedDays = currentFlexOffTime.getDays();
            NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping--> flexofftime type is: " + tempFlexOffTii.getType());

            // This shortcut avoids the loop when one string appears whole inside the other. Any
            // empty string is contained in every string, so an empty value on either side returns
            // true here. The loop alone would find no common character in that case, so removing
            // this check would change the result to false.
            if (tempDays.contains(selectedDays) || selectedDays.contains(tempDays)) {
                NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping-> overlapping found w/o traversing " + "tempdays: " + tempDays + ": " + "selectedDays: " + selectedDays);
                NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping -> returned value is: " + true);
                return true;
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping--> traversing is required to find overlapping of days " + "tempdays: " + tempDays + ": " + "selectedDays : " + selectedDays);

                // Each character of the selected days is counted here. The counts are never
                // decremented, so a count above zero only means the character is present. Repeated
                // days have no effect on the result.
                HashMap<Character, Integer> libMap = new HashMap<>();
                boolean isDaysOverlapping = false;

                for (int index = 0; index < selectedDays.length(); index++) {
                    libMap.put(selectedDays.charAt(index), libMap.get(selectedDays.charAt(index)) == null ? 1 : libMap.get(selectedDays.charAt(index)) + 1);
                }

                // Stops at the first shared character. For example, "AB" against "BC" is not a
                // substring match either way, but 'B' is found here and the method returns true.
                for (int index = 0; index < tempDays.length(); index++) {
                    NtgrLogger.ntgrLog("CircleHelper", "temp day is " + tempDays.charAt(index) + ":value found is:" + libMap.get(tempDays.charAt(index)));
                    // get() returns null for characters the selected days do not contain. The null
                    // check must come before the comparison, because unboxing a null Integer would
                    // throw.
                    if (libMap.get(tempDays.charAt(index)) != null && libMap.get(tempDays.charAt(index)) > 0) {
                        NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping--> days are overlaping first  ovelapping day is: " + tempDays.charAt(index) + "for offtime: " + tempFlexOffTii.getName());
                        isDaysOverlapping = true;
                        break;
                    }
                }
                NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping -> returned value is: " + isDaysOverlapping);
                return isDaysOverlapping;
            }
        } else {
            // A missing offtime on either side is treated as no overlap rather than as an error.
            NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping-> flexOffTime is null");
            return false;
        }
    }

    /**
     * check if an education screen is already shown or not
     *
     * @param localStorageModel local storage model reference
     * @return true if already shown/ false if not shown
     */
    public boolean isEducationScreenAlreadyShown(@NonNull LocalStorageModel localStorageModel, @NonNull String screenName) {
        // Basic profiles always report the screen as already shown, so the education screen is
        // suppressed for them whatever the stored list holds.
        if(isBasicProfile()) {
            NtgrLogger.ntgrLog("CircleHelper", "isEducationScreenAlreadyShown-> profile is basic no need to show Edu screen");
            return true;
        }
        List<String> savedEducationScreenList = localStorageModel.getSavedEducationScreenList();
        NtgrLogger.ntgrLog("CircleHelper", "isEducationScreenAlreadyShown -> currentScreen: " + screenName);
        // The screen name must equal a saved entry exactly, with case counted. An empty saved list
        // gives false.
        for (String savedScreen : savedEducationScreenList) {
            if (screenName.equals(savedScreen)) {
                NtgrLogger.ntgrLog("CircleHelper", "isEducationScreenAlreadyShown-> education screen is already shown for " + "current screen, saved screen found is " + savedScreen);
                return true;
            }
        }
        return false;
    }

    //region =================== CALLBACK LISTENERS ================================================

    /*<b>Description</b>: success and failure callback for call back listeners
     */
    public interface CircleSavePlatformFilterListCallback {
        void success();
        void failure(int errorType);
    }

    /*<b>Description</b>: success and failure callback for call back listeners
     */
    public interface CircleSaveCategoryFilterListCallback {
        void success();
        void failure(int errorType);
    }

    /**
     * <b>Description</b>: interface to handle set flex offtime callback
     */
    public interface CircleSetOffTimesCallback {
        void success(@Nullable List<FlexOffTime> flexOffTimes);
        void failure( @Nullable String message, int statusCode);
    }

    /**
     * Description: interface to handle set time limits callback
     */
    public interface CircleSetTimeLimitsCallback {
        void success(@Nullable List<TimeLimit> timeLimits);
        void failure( @Nullable String message, int statusCode);
    }

    //endregion

    //region =================== CIRCLE CALLBACK HANDLER IMPLEMENTATION ===========================
    @Override
    public void getDevicesFromCircleProfileResponse(int statusCode, @NonNull List<ConnectedDevice> deviceList) {
        //Do nothing
    }

    /**
     * Deactivation responses are received here but not acted on by this helper.
     */
    @Override
    public void deactivateCircleResponse(int statusCode, @NonNull BaseResModel baseResModel) {

    }
    //endregion

    //region =================== CALLBACK GETTERS ==================================================

    @Nullable
    public CircleSavePlatformFilterListCallback getCircleSavePlatformFilterListCallback() {
        return circleSavePlatformFilterListCallback;
    }

    @Nullable
    public CircleSaveCategoryFilterListCallback getCircleSaveCategoryFilterListCallback() {
        return circleSaveCategoryFilterListCallback;
    }

    @Nullable
    public CircleSetOffTimesCallback getCircleSetOffTimesCallback() {
        return circleSetOffTimesCallback;
    }

    @Nullable
    public CircleSetTimeLimitsCallback getCircleSetTimeLimitsCallback() {
        return circleSetTimeLimitsCallback;
    }
    //endregion

    //region =================== TASKS

    /**
     * Description: Callback for setting category filters
     */
    public interface CircleUpdateCategoryCallback {
        void success();
        void failure(int errorType);
    }

    /**
     * Description: Callback for setting Platform filters
     */
    public interface CircleUpdatePlatformCallback {
        void success();
        void failure(int errorType);
    }

    /**
     * Description: Callback for usage categories API.
     */
    public interface CircleUsageCategoryCallback {
        /**
         * Both outcomes carry the same deviceId, range and selectedFilter, so a failure can be
         * handled with the same request details as a success.
         */
        void success(@NonNull CircleUsageCategoryResponse usageResponse, @NonNull String deviceId, @NonNull String range, @NonNull String selectedFilter);
        void failure(int errorType, @NonNull String deviceId, @NonNull String range, @NonNull String selectedFilter);
    }

    /**
     * Description: Callback for usage sites API.
     */
    public interface CircleUsageSitesCallback {
        void success(@NonNull CircleUsageSiteResponse usageSiteResponse, @NonNull String deviceId, @NonNull String range);
        void failure(int errorType, @NonNull String deviceId, @NonNull String range);
    }

    /**
     * Description: Callback for kid app authorization.
     */
    public interface CircleKidAppAuthorizationCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(int errorType);
    }

    /**
     * Description: Callback for PauseConnectedDevice
     */
    public interface CirlcePauseConnectedDeviceCallback {
        void success();
        void failure(@Nullable String message, int errorType);
    }

    /**
     * <b>Description</b>: Callback for getting Circle connected devices
     */
    public interface GetCircleConnectedDeviceCallback {
        void success();
        void failure(@NonNull String message, int errorType);
    }

    /**
     * Description: Callback for filtered history API.
     */
    public interface CircleFilteredHistoryCallback {
        void success(@NonNull CircleFilteredHistoryResponse filteredHistoryResponse);
        void failure(int errorType);
    }

    /**
     * Description: Callback for visited history API.
     */
    public interface CircleVisitedHistoryCallback {
        void success(@NonNull CircleVisitedHistoryResponse visitedHistoryResponse);
        void failure(int errorType);
    }

    public interface CircleGetPCInternetStatusCallback {
        void success(@NonNull PCInternetStatusResponse internetStatusResponse);
        void failure();
    }

    /**
     * <b>Description</b> : Interface to handle pause profile
     */
    public interface CirclePauseProfileCallback {
        void success();
        void failure(@Nullable String message, int statusCode);
    }

    /**
     * interface to handle pause/unpause internet
     */
    public interface CirclePauseInternetCallback {
        void success();

        void failure(@Nullable String message, int statusCode);
    }

    //endregion

    //region =================== INNER INTERFACES

    public interface CircleAddDevicesToProfileCallback {
        /**
         * Every requested device ends up in one of the two lists. Both lists are non-null, though
         * either may be empty.
         */
        void callCompleted(@NonNull List<String> addedDeviceIds, @NonNull List<String> failedDeviceIds);
    }

    // Interface for the common onboarding flow
    public interface CircleCommonOnboardingFlow {
        void failure();
        void success();

        void createProfileReq();

        void skipped(@NonNull String getStartedScreen);
    }

    /**
     * <b>Description</b>: Callback for activation APIs
     */
    public interface CircleActivationCallback {
        /**
         * Failure may report a null serial number, while success always supplies one.
         */
        void success(int activationMode, @NonNull String serialNumber);
        void failure(int activationMode, @Nullable String serialNumber);
    }

    /**
     * <b>Description</b>: get PC status callback
     */
    public interface CircleGetPCStatusCallback {
        void activated();
        void failure();
        void expired();
        void notActivated();
        void notPurchased();
        void disabled();
    }

    /**
     * <b>Description</b>: <br>interface to handle get all category list call back
     */
    public interface CircleCategoriesListCallback {
        void success(@Nullable List<Category> categories);
        void failure();
    }

    /**
     * <b>Description</b>: <br>interface to handle all filter list call back
     */
    public interface CircleFilterListCallback {
        void success(@Nullable List<Filter> filters);
        void failure();
    }

    /**
     * <b>Description</b> : Interface to handle get profile list call back.
     */
    public interface CircleProfileListCallback {
        void success(@Nullable List<Profile> profiles);
        void failure();
    }

    /**
     * <b>Description</b>: This interface is used to handle delete profile callback.
     *
     */
    public interface CircleDeleteProfileCallback {
        void success();
        void failure(int statusCode);
    }

    /**
     * <b>Description</b> : Interface to handle create and update profile call back.
     */
    public interface CircleProfileCallback {
        void success(@NonNull Profile profile, @NonNull List<String> deviceIds);
        void failure(int errCode, @Nullable String message, @NonNull List<String> deviceIds);
    }

    /**
     * <b>Description</b>: This interface handles upload profile pic callbacks.
     */
    public interface CircleUploadProfilePicCallback {
        void success(@NonNull UploadPicResponse uploadPicResponse);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: Interface to handle download profile pic callback.
     */
    public interface CircleDownloadProfilePicCallback {
        /**
         * On success the bitmap may be null, but the profile it belongs to is always given.
         */
        void success(@Nullable Bitmap bitmap, @NonNull Profile profile);
        void failure(@NonNull String message, int statusCode);
    }

    /**
     * <b>Description</b>: Interface to handle delete profile pic callback.
     */
    public interface CircleDeleteProfilePicCallback {
        void success();
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: Interface to enable/disable Circle callback.
     */
    public interface Circlev2EnableDisableCallback {
        void success();
        void failure(@Nullable String serverErrCode, int statusCode);
    }

    /**
     * <b>Description</b>: This interface handles list kid's devices callback.
     */
    public interface CircleListKidDevicesCallback {
        void success(@NonNull KidDevicesResponse kidDevicesResponse);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: This interface handles delete kids devices.
     */
    public interface CircleDeleteKidDeviceCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: This interface handles set Admin device flow.
     */
    public interface CircleSetAdminDeviceCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: Interface to handle add custom filter url to apps.
     */
    public interface CircleAddToAppsCallback {
        void success(@NonNull PlatformFilterUpdateResponse platformFilterUpdateResponse);
        void failure(int statusCode);
    }

    /**
     * <b>Description</b>: interface to handle add custom filter url callback.
     */
    public interface CircleAddCustomFilterUrlCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(int statusCode);
    }

    /**
     * <b>Description</b>: Interface to handle delete Custom filtered URL callback.
     */
    public interface CircleDeleteCustomFilterUrlCallback {
        void success(@NonNull BaseResModel baseResModel);
        void failure(int statusCode);
    }

    /**
     * <b>Description</b>: This is used to handle add reward callback .
     */
    public interface CircleAddTimeLimitRewardCallback {
        void success();
        void failure(@Nullable String message, int statusCode);
    }

    /**
     * <b>Description</b>: This is used to handle clear reward callback .
     */
    public interface CircleClearTimeLimitRewardCallback {
        void success();
        void failure(@Nullable String message, int statusCode);
    }

    // endregion

    // region State Enums

    public enum UsageAppSwipeOption {
        SET_TIME_LIMIT,
        UPDATE_TIME_LIMIT,
        SET_LIMITED,
        SET_UNLIMITED,
        SET_FILTERD
    }

    /**
     * Each position number equals the constant's ordinal(). Reordering the constants without
     * renumbering them would make the two disagree.
     */
    public enum UsageFilterPosition {
        DAILY(0),
        WEEKLY(1),
        MONTHLY(2);

        private final int position;

        UsageFilterPosition(int position) {
            this.position = position;
        }

        /**
         * Returns the number given in the constructor, not ordinal(). DAILY gives 0 and MONTHLY
         * gives 2.
         */
        public int USAGE_FILTER_POSITION() {
            return position;
        }
    }

    public enum RemindMeLaterOption {
        /**
         * The string passed to each constant is what the getter returns. Renaming a constant keeps
         * its string, while editing the string changes the value callers receive.
         */
        NEXT_DAY("Next_day"),
        SUBSEQUENT_3RD_DAY("Subsequent_3rd"),
        SUBSEQUENT_7TH_DAY("Subsequent_7th"),
        NONE("None");

        private final String value;

        RemindMeLaterOption(String value) {
            this.value = value;
        }

        /**
         * Every constant is built from a non-null literal, so for these constants this getter
         * never returns null despite the annotation.
         */
        @Nullable
        public String getREMIND_ME_LATER_OPTION() {
            return (value);
        }
    }

    public enum LocalNotificationType {
        /**
         * The getter returns these strings rather than the constant names. Editing a string
         * changes the value callers receive even if the constant name stays the same.
         */
        REMIND_ME_LATER("activation_reminder"),
        CREATE_PROFILE_REMINDER("create_profile_reminder");

        private final String localNotificationType;

        LocalNotificationType(String localNotificationType) {
            this.localNotificationType = localNotificationType;
        }

        @NonNull
        public String getLocalNotificationType() {
            return (localNotificationType);
        }
    }

    //endregion

}
