package com.torvilor.netgearup.core.circle.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.CircleFilteredHistoryResponse;
import com.torvilor.netgearup.core.model.responses.CircleVisitedHistoryResponse;
import com.torvilor.netgearup.core.model.responses.PCInternetStatusResponse;
import com.torvilor.netgearup.core.model.responses.PlatformFilterUpdateResponse;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageCategoryResponse;
import com.torvilor.netgearup.core.model.vo.circle.Filter;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.UploadPicResponse;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler{

    //constants for ids
    public static final String KIDS_ID = "Kid";
    public static final String TEEN_ID = "Teen";
    public static final String ADULT_ID = "Adult";
    //filter ids
    public static final String YOUTUBE_RESTRICTED = "194";
    public static final String SAFE_SEARCH = "193";
    public static final String UN_CATEGORIES = "63";//unidentified categories
    //filter types
    public static final int KIDS_FILTER = 0;
    public static final int TEEN_FILTER = 1;
    public static final int ADULT_FILTER = 2;
    public static final int NONE_FILTER = 3;

    /**
     * Status values are compared as exact text, and "On" and "Off" are mixed case.
     */
    public static final String ON = "On";
    public static final String OFF = "Off";
    public static final String UNMANAGED = "Unmanaged";
    /**
     * The stored text is "Disabled", so comparisons match that word, not the wording of the
     * constant's name.
     */
    public static final String CATEGORY_TIME_LIMIT_NOT_SUPPORTED = "Disabled";
    public static final String NONE = "None";
    public static final String FOLLOWING = "Following";
    public static final String CATEGORY_ON_REQUEST_SUPPORTED = "OnRequest";

    //CTA URL's
    public static final int URL_CTA_LIMITED = 0;
    public static final int URL_CTA_UNLIMITED = 1;
    public static final int URL_CTA_RESTRICTED = 2;
    public static final int URL_CTA_SET_TIME_LIMIT = 3;

    // screen and fragment tags
    public static final String TIME_LIMIT_SCREEN = "time_limit_activity";
    public static final String OFF_TIME_SCREEN = "off_time_activity";
    public static final String BED_TIME_SCREEN = "bed_time_activity";
    public static final String OFFTIME = "offtime";
    public static final String HISTORY_FRAGMENT = "history_fragment";
    public static final String REWARD_FRAGMENT = "reward_fragment";
    public static final String USAGE_FRAGMENT = "usage_fragment";

    //Default values for bedtime
    public static final String BEDTIME_START_DEFAULT = "20:00";
    public static final String BEDTIME_END_DEFAULT = "07:00";
    public static final String WEEKDAY_BEDTIME_END_KID = "07:00";
    public static final String WEEKDAY_BEDTIME_START_KID = "21:00";
    public static final String WEEKDAY_BEDTIME_END_TEEN = "07:00";
    public static final String WEEKDAY_BEDTIME_START_TEEN = "22:00";
    public static final String WEEKDAY_BEDTIME_END_ADULT = "06:00";
    public static final String WEEKDAY_BEDTIME_START_ADULT = "23:00";
    public static final String WEEKEND_BEDTIME_END_KID = "07:00";
    public static final String WEEKEND_BEDTIME_START_KID = "21:00";
    public static final String WEEKEND_BEDTIME_END_TEEN = "07:00";
    public static final String WEEKEND_BEDTIME_START_TEEN = "23:00";
    public static final String WEEKEND_BEDTIME_END_ADULT = "06:00";
    /**
     * 23:45 to 06:00 gives 6 hours 15 minutes, the shortest of the default bedtime windows.
     */
    public static final String WEEKEND_BEDTIME_START_ADULT = "23:45";
    /**
     * Unlike bedtime, this default stays within one day: 15:00 to 17:00 is 2 hours.
     */
    public static final String OFF_START_DEFAULT = "15:00";
    public static final String OFF_END_DEFAULT = "17:00";
    public static final String BEDTIME_WEEKDAY = "bedtime_weekday";
    public static final String BEDTIME_WEEKDAY_TXT = "Weekday";//bedtime categories
    public static final String BEDTIME_WEEKEND = "bedtime_weekend";
    public static final String BEDTIME_WEEKEND_TXT = "Weekend";//bedtime categories
    /**
     * Day numbers are also the digit characters of the day strings below, so each must stay one
     * digit from 0 to 6. For example, WEEKDAYS_NUM "12345" is MON to FRI, and WEEKEND_NUM "06" is
     * SUN plus SAT.
     */
    public static final int SUN = 0; // week days starts Sunday for circle api
    public static final int MON = 1;//01 for mon and so on...
    public static final int TUE = 2;
    public static final int WEN = 3;
    public static final int THU = 4;
    public static final int FRI = 5;
    public static final int SAT = 6;//06 for sat

    public static final int DAYS_IN_WEEK = 7;
    /**
     * Every day number appears once, so the length of this string equals DAYS_IN_WEEK (7).
     */
    public static final String ALL_DAYS = "0123456";
    public static final String WEEKDAYS = "weekdays";
    public static final String WEEKDAYS_NUM = "12345";
    public static final String WEEKEND = "weekend";
    public static final String WEEKEND_NUM = "06";

    //Time limit defaults
    public static final int WEEKDAY_TIME_LIMIT_MIN_KID = 90;
    public static final int WEEKEND_TIME_LIMIT_MIN_KID = 120;
    public static final int WEEKDAY_TIME_LIMIT_MIN_TEEN = 150;
    public static final int WEEKEND_TIME_LIMIT_MIN_TEEN = 180;
    public static final int WEEKDAY_TIME_LIMIT_MIN_ADULT = 180;
    public static final int WEEKEND_TIME_LIMIT_MIN_ADULT = 240;

    public static final String TYPE_TIME_LIMIT = "timeLimit";
    public static final String TYPE_OFF_TIME = "offTime";
    public static final String TYPE_BED_TIME = "bedTime";
    /**
     * Pairing states are upper case while the operating status "ok" is lower case; string equality
     * is case-sensitive.
     */
    public static final String KID_PAIRING_STATUS_DONE = "DONE";
    public static final String KID_PAIRING_STATUS_PENDING = "PENDING";
    public static final String KID_OPERATING_STATUS_OK = "ok";

    //status codes for activation
    public static final int CIRCLE_DEFAULT_STATUS = -1;
    public static final int CIRCLE_SUBSTATUS_NOTACTIVATED = 0;
    public static final int CIRCLE_SUBSTATUS_ACTIVATED = 1;
    public static final int CIRCLE_SUBSTATUS_EXPIRED = 2;
    public static final int CIRCLE_SUBSTATUS_CANCELLED = 3;

    //status codes for subscription
    public static final int CIRCLE_SUBSTATUS_NOTSUBSCRIBED = 0;
    public static final int CIRCLE_SUBSTATUS_SUBSCRIBED = 1;

    public static final String DSBLD_PRFX_N = "N";

    //indexes into saved status data
    public static final int INVALID_INDEX = -1;
    public static final int SAVED_SERIAL_NO_INDEX = 0;
    public static final int SAVED_PLAN_TYPE_INDEX = 1;
    public static final int SAVED_ACTIVATION_STATUS_INDEX = 2;
    public static final int SAVED_SUB_STATUS_INDEX = 3;
    /**
     * This equals the highest index plus one: indexes 0, 1, 2 and 3 give a length of 4. Any new
     * index needs this value raised.
     */
    public static final int SAVED_SPC_STATUS_AFTER_LAUNCH_DATA_LENGTH = 4;

    // api call interval constants
    public static final int COMMON_API_INTERVAL = 1;
    public static final int USAGE_API_INTERVAL = 5;

    public static final int DAILY_USAGE_LABEL_COUNT = 7;
    public static final int WEEKLY_USAGE_LABEL_COUNT = 4;
    public static final int MONTHLY_USAGE_LABEL_COUNT = 6;

    // Common tags for history calls
    public static final String CIRCLE_PLATFORM_USAGE_ALL = "all";
    /**
     * These are passed as strings, so "0" and "100" are text, not numbers.
     */
    public static final String CIRCLE_HISTORY_DAY = "0";
    public static final String CIRCLE_HISTORY_MAX_RECORD = "100";

    //common keys
    public static final String USAGE_APP_ID = "USAGE_APP_ID";
    public static final String MESSAGE = "message";
    public static final String TITLE = "title";
    public static final String TOTAL = "T";
    public static final String FILTER_TYPE_DAILY = "daily";
    public static final String FILTER_TYPE_WEEKLY = "weekly";
    public static final String FILTER_TYPE_MONTHLY = "monthly";

    //CPS Reminder notifications
    public static final String SPC_TRIAL_ACTIVATION_REMINDER = "activation_reminder";
    /**
     * Notification ids (777, 778) and alarm ids (77, 78, 79) all differ, so each reminder has its
     * own id.
     */
    public static final int REMIND_ME_LATER_NOTIFICATION_ID = 777;
    public static final int REMIND_ME_LATER_ALARM_ID = 77;
    /**
     * Reminder offsets in days: one, three and seven.
     */
    public static final int REMIND_ME_ALARM_NEXT_DAY = 1;
    public static final int REMIND_ME_ALARM_SUBSEQUENT_3RD_DAY = 3;
    public static final int REMIND_ME_ALARM_SUBSEQUENT_7TH_DAY = 7;

    //CPS Post activation no profile creation reminder
    public static final String SPC_POST_ACTIVATION_NO_PROFIL_REMINDER = "create_profile_reminder";
    public static final int SPC_POST_ACTIVATION_NO_PROFILE_REMINDER_NOTIFICATION_ID = 778;
    public static final int SPC_POST_ACTIVATION_NO_PROFILE_NEXT_DAY_ALARM_ID = 78;
    public static final int SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID = 79;

    /**
     * Hour and minute are separate constants: 14 and 30 together give 14:30. The next-day reminder
     * has an hour constant only.
     */
    public static final int CREATE_PROFILE_REMINDER_NEXT_DAY_HOUR = 17; // 17:00
    public static final int CREATE_PROFILE_REMINDER_NEXT_SATURDAY_HOUR = 14; // 14:30
    public static final int CREATE_PROFILE_REMINDER_NEXT_SATURDAY_MIN = 30; // 14:30


    /**
     * The flag is static, so it is shared by every CircleHelper instance rather than kept per
     * object.
     */
    private static boolean profilePicDeletionDone = false;

    @Nullable
    protected CircleCommonOnboardingFlow circleCommonOnboardingFlow;

    @NonNull
    private ConcurrentHashMap<String, CircleGetPCStatusCallback> circleGetPCStatusCallbacks = new ConcurrentHashMap<>();

    @NonNull
    private ConcurrentHashMap<String, GetCircleConnectedDeviceCallback> getCircleConnectedDeviceCallbacks = new ConcurrentHashMap<>();

    /**
     * Each nullable callback field holds one listener for its request kind; null means none is
     * set.
     */
    @Nullable
    private CircleDeleteProfilePicCallback circleDeleteProfilePicCallback;

    @Nullable
    private CircleUploadProfilePicCallback circleUploadProfilePicCallback;

    @Nullable
    private Circlev2EnableDisableCallback circlev2EnableDisableCallback;

    @Nullable
    private CircleListKidDevicesCallback circleListKidDevicesCallback;

    @Nullable
    private CircleSetAdminDeviceCallback circleSetAdminDeviceCallback;

    @Nullable
    private CircleSetTimeLimitsCallback circleSetTimeLimitsCallback;

    @Nullable
    private CircleSetOffTimesCallback circleSetOffTimesCallback;

    @Nullable
    private CircleDeleteCustomFilterUrlCallback circleDeleteCustomFilterUrlCallback;

    @Nullable
    private CircleActivationCallback circleActivationCallback;

    @Nullable
    private CircleAddCustomFilterUrlCallback circleAddCustomFilterUrlCallback;

    @Nullable
    private CircleClearTimeLimitRewardCallback circleClearTimeLimitRewardCallback;

    @Nullable
    private CircleAddTimeLimitRewardCallback circleAddTimeLimitRewardCallback;

    @Nullable
    private CircleUpdateCategoryCallback circleUpdateCategoryCallback;

    @Nullable
    private CircleUpdatePlatformCallback circleUpdatePlatformCallback;

    @Nullable
    private CircleSaveCategoryFilterListCallback circleSaveCategoryFilterListCallback;

    @Nullable
    private CircleSavePlatformFilterListCallback circleSavePlatformFilterListCallback;

    /**
     * This uses the same per-key scheme as the PC status map. Each usage callback also gets the
     * profile, filter and history strings back with the reply.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleUsageCategoryCallback> circleUsageCategoryCallbacks = new ConcurrentHashMap<>();

    @Nullable
    private CircleAddToAppsCallback circleAddToAppsCallback;

    @Nullable
    private CircleDeleteKidDeviceCallback circleDeleteKidDeviceCallback;

    @Nullable
    private CircleProfileCallback circleProfileCallback;

    @Nullable
    private CircleAddDevicesToProfileCallback circleAddDevicesToProfileCallback;

    @Nullable
    private CircleDeleteProfileCallback circleDeleteProfileCallback;

    @Nullable
    private CircleProfileListCallback circleProfileListCallback;

    @Nullable
    private CircleFilterListCallback circleFilterListCallback;

    @Nullable
    private CircleCategoriesListCallback circleCategoriesListCallback;

    @Nullable
    private CircleKidAppAuthorizationCallback circleKidAppAuthorizationCallback;

    @Nullable
    private CircleFilteredHistoryCallback circleFilteredHistoryCallback;

    @Nullable
    private CircleVisitedHistoryCallback circleVisitedHistoryCallback;

    @Nullable
    private CircleGetPCInternetStatusCallback circleGetPCInternetStatusCallback;

    @Nullable
    private CirlcePauseConnectedDeviceCallback cirlcePauseConnectedDeviceCallback;

    @Nullable
    private CirclePauseProfileCallback circlePauseProfileCallback;

    @Nullable
    private CirclePauseInternetCallback circlePauseInternetCallback;

    private List<AttachedDevice> attachedDevices;

    @NonNull
    private List<String> attachDeviceMacAddressFailureList = new ArrayList<>();

    /**
     * Each request kind has its own retry state, so retries of one call are not counted against
     * another.
     */
    private CommonSsoCifRetryValues retryValuesEnableCirclev2;
    private CommonSsoCifRetryValues retryValuesListKidDevices;
    private CommonSsoCifRetryValues retryValuesSetTimeLimits;
    private CommonSsoCifRetryValues retryValuesSetOffTimes;
    private CommonSsoCifRetryValues retryValuesSetBedTimes;
    private CommonSsoCifRetryValues retryValuesDeleteCustomFilter;
    private CommonSsoCifRetryValues retryValuesAddCustomFilter;
    private CommonSsoCifRetryValues retryValuesClearTimeLimitReward;
    private CommonSsoCifRetryValues retryValuesAddTimeLimitReward;
    private CommonSsoCifRetryValues retryValuesUpdateCategories;
    private CommonSsoCifRetryValues retryValuesUpdatePlatforms;
    private CommonSsoCifRetryValues retryValuesSaveCategoryFilterList;
    private CommonSsoCifRetryValues retryValuesSavePlatformFilterList;
    private CommonSsoCifRetryValues retryValuesAuthorizeKidDevices;
    private CommonSsoCifRetryValues retryValuesDeleteKidDevice;
    private CommonSsoCifRetryValues retryValuesCreateProfile;
    private CommonSsoCifRetryValues retryValuesDeleteProfilePic;
    private CommonSsoCifRetryValues retryValuesUploadProfilePic;
    private CommonSsoCifRetryValues retryValuesAddDevice;
    private CommonSsoCifRetryValues retryValuesUpdateProfile;
    private CommonSsoCifRetryValues retryValuesDeleteProfile;
    private CommonSsoCifRetryValues retryValuesProfileList;
    private CommonSsoCifRetryValues retryValuesFilters;
    private CommonSsoCifRetryValues retryValuesCategories;
    private CommonSsoCifRetryValues retryValuesAddToApps;
    private CommonSsoCifRetryValues retryValuesFilteredHistory;
    private CommonSsoCifRetryValues retryValuesVisitedHistory;
    private CommonSsoCifRetryValues retryValuesActivation;
    private CommonSsoCifRetryValues retryValuesGetConnDevices;
    private CommonSsoCifRetryValues retryValuesInternetStatus;
    private CommonSsoCifRetryValues retryValuesPauseDevice;
    private CommonSsoCifRetryValues retryValuesPauseProfile;
    private CommonSsoCifRetryValues retryValuesPauseInternet;
    private CommonSsoCifRetryValues retryValuesPcStatus;
    
        public interface CircleCategoriesListCallback
    {
        /**
         * A successful reply may still carry a null list, so callers must handle null.
         */
        void success(@Nullable List<Category> categoryList);

        void failure();
    }

    public interface CircleFilterListCallback
    {
        void success(@Nullable List<Filter> filterList);

        void failure();
    }

    public interface CircleProfileListCallback
    {
        void success(@Nullable List<Profile> profileList);

        void failure();
    }

    public interface CircleDeleteProfileCallback
    {
        void success();

        void failure(int statusCode);
    }

    public interface CircleProfileCallback
    {
        /**
         * Failed MAC addresses are reported on success too, so a profile can be saved while some
         * devices were not attached.
         */
        void success(@NonNull Profile profile, @NonNull List<String> attachDeviceMacAddressFailureList);

        void failure(int statusCode, @Nullable String errorDesc, @NonNull List<String> attachDeviceMacAddressFailureList);
    }

    public interface CircleAddDevicesToProfileCallback
    {
        /**
         * There is no failure method; the outcome is split between the attached and failed MAC
         * lists.
         */
        void callCompleted(@NonNull List<String> attachedMacs, @NonNull List<String> failedMacList);
    }

    public interface CircleGetPCStatusCallback
    {
        /**
         * The status arrives as one of six methods rather than as a code, and failure takes no
         * status code.
         */
        void activated();

        void expired();

        void notActivated();

        void notPurchased();

        void disabled();

        void failure();
    }

    public interface GetCircleConnectedDeviceCallback
    {
        void success();

        /**
         * Failure carries the category id string along with the status code.
         */
        void failure(@NonNull String categoryID, int statusCode);
    }

    public interface CircleActivationCallback
    {
        void success(int subscriptionStatus, @NonNull String serialNo);

        void failure(int statusCode, @Nullable String errorType);
    }

    public interface CircleCommonOnboardingFlow
    {
        void success();

        void skipped(@NonNull String screenName);

        void failure();

        void createProfileReq();
    }

    public interface CircleDeleteProfilePicCallback
    {
        void success();

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleUploadProfilePicCallback
    {
        void success(@NonNull UploadPicResponse response);

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface Circlev2EnableDisableCallback
    {
        void success();

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleListKidDevicesCallback
    {
        void success(@NonNull KidDevicesResponse response);

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleSetAdminDeviceCallback
    {
        void success(@NonNull BaseResModel response);

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleSetTimeLimitsCallback
    {
        /**
         * A null list may arrive on success as well.
         */
        void success(@Nullable List<TimeLimit> timeLimitList);

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleSetOffTimesCallback
    {
        void success(@Nullable List<FlexOffTime> offTimes);

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleDeleteCustomFilterUrlCallback
    {
        void success(@NonNull BaseResModel response);

        void failure(int statusCode);
    }

    public interface CircleAddCustomFilterUrlCallback
    {
        void success(@NonNull BaseResModel response);

        void failure(int statusCode);
    }

    public interface CircleClearTimeLimitRewardCallback
    {
        void success();

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleAddTimeLimitRewardCallback
    {
        void success();

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleUpdateCategoryCallback
    {
        void success();

        void failure(int statusCode);
    }

    public interface CircleUpdatePlatformCallback
    {
        void success();

        void failure(int statusCode);
    }

    public interface CircleSaveCategoryFilterListCallback
    {
        void success();

        void failure(int statusCode);
    }

    public interface CircleSavePlatformFilterListCallback
    {
        void success();

        void failure(int statusCode);
    }

    public interface CircleUsageCategoryCallback
    {
        void success(@NonNull CircleUsageCategoryResponse response, @NonNull String profileName, @NonNull String filterName, @NonNull String history);

        void failure(int statusCode, @NonNull String profileName, @NonNull String filterName, @NonNull String history);
    }

    public interface CircleAddToAppsCallback
    {
        void success(@NonNull PlatformFilterUpdateResponse response);

        void failure(int statusCode);
    }

    public interface CircleKidAppAuthorizationCallback
    {
        void success(@NonNull BaseResModel response);

        void failure(int statusCode);
    }

    public interface CircleDeleteKidDeviceCallback
    {
        void success(@NonNull BaseResModel response);

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CircleFilteredHistoryCallback
    {
        void success(@NonNull CircleFilteredHistoryResponse response);

        void failure(int statusCode);
    }

    public interface CircleVisitedHistoryCallback
    {
        void success(@NonNull CircleVisitedHistoryResponse response);

        void failure(int statusCode);
    }

    public interface CircleGetPCInternetStatusCallback
    {
        void success(@NonNull PCInternetStatusResponse response);

        void failure();
    }

    public interface CirlcePauseConnectedDeviceCallback
    {
        void success();

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CirclePauseProfileCallback
    {
        void success();

        void failure(@Nullable String errorMessage, int statusCode);
    }

    public interface CirclePauseInternetCallback
    {
        void success();

        void failure(@Nullable String errorMessage, int statusCode);
    }
}
