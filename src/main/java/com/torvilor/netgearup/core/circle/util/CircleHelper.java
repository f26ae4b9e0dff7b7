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
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.ProfileCreateResponse;
import com.torvilor.netgearup.core.model.responses.ProfileListResponse;
import com.torvilor.netgearup.core.model.responses.ProfileUpdateResponse;
import com.torvilor.netgearup.core.model.vo.circle.CircleUsageSiteResponse;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.responses.CategoriesResponse;
import com.torvilor.netgearup.core.model.responses.FiltersResponse;
import com.torvilor.netgearup.core.model.responses.GetParentalControlStatusResponse;
import com.torvilor.netgearup.core.model.vo.circle.Subscription;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.responses.UpCloudConnectedDevicesResp;
import java.util.Calendar;
import java.io.File;
import com.torvilor.netgearup.core.model.responses.CategoryFilterUpdateResponse;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.model.responses.BedTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.OffTimeSetResponse;
import com.torvilor.netgearup.core.model.responses.TimeLimitAddResponse;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.model.vo.circle.CachedSubscription;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.torvilor.netgearup.core.model.vo.circle.CircleProfileImage;
import com.torvilor.netgearup.core.model.vo.circle.KidDevices;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.View;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.model.vo.circle.ConnectedDevice;
import java.util.HashMap;

/**
 * Gets appContext, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler,
 * cifEngine and navController from the CHPServiceBaseHelper constructor call, and implements every
 * CircleCallBackHandler answer method so the controller can deliver responses straight back to
 * this object.
 */
public class CircleHelper extends CHPServiceBaseHelper implements DeviceAPIController.CircleCallBackHandler{

    //constants for ids
    public static final String KIDS_ID = "Kid";
    /**
     * Profile age-group ids; the bedtime and time-limit defaults below come in matching kid, teen
     * and adult sets.
     */
    public static final String TEEN_ID = "Teen";
    public static final String ADULT_ID = "Adult";
    //filter ids
    public static final String YOUTUBE_RESTRICTED = "194";
    public static final String SAFE_SEARCH = "193";
    public static final String UN_CATEGORIES = "63";//unidentified categories
    //filter types
    public static final int KIDS_FILTER = 0;
    /**
     * Filter type codes run from 0 to 3, with NONE_FILTER as the last value after kids, teen and
     * adult.
     */
    public static final int TEEN_FILTER = 1;
    public static final int ADULT_FILTER = 2;
    public static final int NONE_FILTER = 3;

    /**
     * Status strings kept as plain text so they can be compared directly with the text values the
     * cloud API returns for filter and limit states.
     */
    public static final String ON = "On";
    public static final String OFF = "Off";
    public static final String UNMANAGED = "Unmanaged";
    public static final String CATEGORY_TIME_LIMIT_NOT_SUPPORTED = "Disabled";
    public static final String NONE = "None";
    public static final String FOLLOWING = "Following";
    public static final String CATEGORY_ON_REQUEST_SUPPORTED = "OnRequest";

    //CTA URL's
    public static final int URL_CTA_LIMITED = 0;
    /**
     * Call-to-action codes for URL entries, numbered 0 to 3 so they can be used as list positions
     * or switch cases.
     */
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
    /**
     * Times are 24-hour "HH:mm" strings, the same format the overlap checks hand to DateUtils; a
     * start later than its end, as in 20:00 to 07:00, runs overnight and is split by
     * getDetailedOfftimeList.
     */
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
    public static final String WEEKEND_BEDTIME_START_ADULT = "23:45";
    public static final String OFF_START_DEFAULT = "15:00";
    public static final String OFF_END_DEFAULT = "17:00";
    public static final String BEDTIME_WEEKDAY = "bedtime_weekday";
    /**
     * The TXT values are the display labels that go with the bedtime_weekday and bedtime_weekend
     * keys.
     */
    public static final String BEDTIME_WEEKDAY_TXT = "Weekday";//bedtime categories
    public static final String BEDTIME_WEEKEND = "bedtime_weekend";
    public static final String BEDTIME_WEEKEND_TXT = "Weekend";//bedtime categories
    /**
     * Day codes are single digits from 0 for Sunday to 6 for Saturday; day strings in FlexOffTime
     * are runs of these digits, which is how areDaysOverlapping compares them character by
     * character.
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
     * ALL_DAYS lists all seven codes, WEEKDAYS_NUM "12345" is Monday to Friday and WEEKEND_NUM
     * "06" is Sunday plus Saturday, so a weekday and a weekend string share no character and never
     * overlap.
     */
    public static final String ALL_DAYS = "0123456";
    public static final String WEEKDAYS = "weekdays";
    public static final String WEEKDAYS_NUM = "12345";
    public static final String WEEKEND = "weekend";
    public static final String WEEKEND_NUM = "06";

    //Time limit defaults
    public static final int WEEKDAY_TIME_LIMIT_MIN_KID = 90;
    /**
     * Default limits are minutes: a kid's weekend default of 120 is two hours and a teen's weekday
     * 150 is two and a half hours.
     */
    public static final int WEEKEND_TIME_LIMIT_MIN_KID = 120;
    public static final int WEEKDAY_TIME_LIMIT_MIN_TEEN = 150;
    public static final int WEEKEND_TIME_LIMIT_MIN_TEEN = 180;
    public static final int WEEKDAY_TIME_LIMIT_MIN_ADULT = 180;
    public static final int WEEKEND_TIME_LIMIT_MIN_ADULT = 240;

    /**
     * Type strings for schedule entries; the overlap checks test whether a FlexOffTime type
     * contains "offtime" to decide whether the entry is a same-day range.
     */
    public static final String TYPE_TIME_LIMIT = "timeLimit";
    public static final String TYPE_OFF_TIME = "offTime";
    public static final String TYPE_BED_TIME = "bedTime";
    /**
     * Pairing and operating status values compared against the text the kid-device listing
     * reports.
     */
    public static final String KID_PAIRING_STATUS_DONE = "DONE";
    public static final String KID_PAIRING_STATUS_PENDING = "PENDING";
    public static final String KID_OPERATING_STATUS_OK = "ok";

    //status codes for activation
    public static final int CIRCLE_DEFAULT_STATUS = -1;
    /**
     * Activation states; handlePCStatusSuccess tests activation status 0 and 1 directly, and only
     * those two values lead to a non-failure result there.
     */
    public static final int CIRCLE_SUBSTATUS_NOTACTIVATED = 0;
    public static final int CIRCLE_SUBSTATUS_ACTIVATED = 1;
    public static final int CIRCLE_SUBSTATUS_EXPIRED = 2;
    public static final int CIRCLE_SUBSTATUS_CANCELLED = 3;

    //status codes for subscription
    public static final int CIRCLE_SUBSTATUS_NOTSUBSCRIBED = 0;
    public static final int CIRCLE_SUBSTATUS_SUBSCRIBED = 1;

    /**
     * The same "N" marker that isOffTimeOverlapping, getDetailedOfftimeList and areDaysOverlapping
     * strip from a day string before comparing days.
     */
    public static final String DSBLD_PRFX_N = "N";

    //indexes into saved status data
    public static final int INVALID_INDEX = -1;
    /**
     * Positions in the "~"-separated plan record read by getPCPlanTypeArrayForAppsee: field 1
     * holds the plan type, field 2 the activation status and field 3 the subscription status, four
     * fields in all.
     */
    public static final int SAVED_SERIAL_NO_INDEX = 0;
    public static final int SAVED_PLAN_TYPE_INDEX = 1;
    public static final int SAVED_ACTIVATION_STATUS_INDEX = 2;
    public static final int SAVED_SUB_STATUS_INDEX = 3;
    public static final int SAVED_SPC_STATUS_AFTER_LAUNCH_DATA_LENGTH = 4;

    // api call interval constants
    public static final int COMMON_API_INTERVAL = 1;
    /**
     * Interval values used with the usage calls, kept apart from the common interval so usage can
     * be refreshed on its own schedule.
     */
    public static final int USAGE_API_INTERVAL = 5;

    /**
     * Number of chart labels per usage view: seven for daily, four for weekly, six for monthly.
     */
    public static final int DAILY_USAGE_LABEL_COUNT = 7;
    public static final int WEEKLY_USAGE_LABEL_COUNT = 4;
    public static final int MONTHLY_USAGE_LABEL_COUNT = 6;

    // Common tags for history calls
    public static final String CIRCLE_PLATFORM_USAGE_ALL = "all";
    /**
     * Defaults for history requests; these are strings because getPCVisitedHistory and
     * getPCFilteredHistory take day and record count as text.
     */
    public static final String CIRCLE_HISTORY_DAY = "0";
    public static final String CIRCLE_HISTORY_MAX_RECORD = "100";

    //common keys
    public static final String USAGE_APP_ID = "USAGE_APP_ID";
    public static final String MESSAGE = "message";
    public static final String TITLE = "title";
    /**
     * Short keys read from bundles or response maps; TOTAL is a single-letter key kept as it
     * stands.
     */
    public static final String TOTAL = "T";
    public static final String FILTER_TYPE_DAILY = "daily";
    public static final String FILTER_TYPE_WEEKLY = "weekly";
    public static final String FILTER_TYPE_MONTHLY = "monthly";

    //CPS Reminder notifications
    public static final String SPC_TRIAL_ACTIVATION_REMINDER = "activation_reminder";
    /**
     * Notification and alarm ids for the activation reminder; the 1, 3 and 7 values are day
     * offsets for the next-day and later reminders.
     */
    public static final int REMIND_ME_LATER_NOTIFICATION_ID = 777;
    public static final int REMIND_ME_LATER_ALARM_ID = 77;
    public static final int REMIND_ME_ALARM_NEXT_DAY = 1;
    public static final int REMIND_ME_ALARM_SUBSEQUENT_3RD_DAY = 3;
    public static final int REMIND_ME_ALARM_SUBSEQUENT_7TH_DAY = 7;

    //CPS Post activation no profile creation reminder
    public static final String SPC_POST_ACTIVATION_NO_PROFIL_REMINDER = "create_profile_reminder";
    /**
     * Ids for the reminder shown when no profile has been created after activation;
     * UtilityMethods.cancelCreateProfileReminderAlarm is called once a custom profile exists or a
     * create succeeds.
     */
    public static final int SPC_POST_ACTIVATION_NO_PROFILE_REMINDER_NOTIFICATION_ID = 778;
    public static final int SPC_POST_ACTIVATION_NO_PROFILE_NEXT_DAY_ALARM_ID = 78;
    public static final int SPC_POST_ACTIVATION_NO_PROFILE_NEXT_SATURDAY_ALARM_ID = 79;

    public static final int CREATE_PROFILE_REMINDER_NEXT_DAY_HOUR = 17; // 17:00
    /**
     * Hour and minute are separate constants, so the Saturday reminder time is 14 hours plus 30
     * minutes, while the next-day reminder uses the hour alone with no minute constant.
     */
    public static final int CREATE_PROFILE_REMINDER_NEXT_SATURDAY_HOUR = 14; // 14:30
    public static final int CREATE_PROFILE_REMINDER_NEXT_SATURDAY_MIN = 30; // 14:30


    /**
     * Static, so it is shared by every CircleHelper in the process: the first successful
     * profile-list answer with a non-empty list runs the invalid-image cleanup and later answers
     * skip it until the process restarts.
     */
    private static boolean profilePicDeletionDone = false;

    /**
     * Listener for the onboarding run in progress; each circleCommonOnboarding reporter calls it
     * at most once and then sets it to null, and handleActCallbackIfNotTriggeredFromOnboarding
     * installs a default when it is null.
     */
    @Nullable
    protected CircleCommonOnboardingFlow circleCommonOnboardingFlow;

    /**
     * Status callbacks keyed by caller key, so several callers waiting at once all receive the one
     * answer; handlePCStatusSuccess and sendGetPCStatusfailureCallback notify every entry and then
     * clear the map, and reusing a key replaces the earlier callback.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleGetPCStatusCallback> circleGetPCStatusCallbacks = new ConcurrentHashMap<>();

    /**
     * Connected-device callbacks keyed by caller key; together with getCDIlDevicesIsInProgress
     * this lets many callers share one request, all notified by one answer before the map is
     * cleared.
     */
    @NonNull
    private ConcurrentHashMap<String, GetCircleConnectedDeviceCallback> getCircleConnectedDeviceCallbacks = new ConcurrentHashMap<>();

    /**
     * Each nullable field below holds the single pending callback of one request kind: the request
     * method stores it, the response clears it after success or a reported failure, and
     * handleError clears it when it gives up, so a second request of that kind replaces the first
     * caller.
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

    /**
     * Shared by setBedTimes and setOffTimes, so starting one of them while the other is waiting
     * hands the earlier answer to the newer caller.
     */
    @Nullable
    private CircleSetOffTimesCallback circleSetOffTimesCallback;

    @Nullable
    private CircleDeleteCustomFilterUrlCallback circleDeleteCustomFilterUrlCallback;

    @Nullable
    private CircleActivationCallback circleActivationCallback;

    /**
     * The pending add custom filter url callback.
     */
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
     * Usage-category callbacks keyed by the composite hash of profile id, start day, end day and
     * screen name, so different screens or ranges can wait in parallel.
     */
    @NonNull
    private ConcurrentHashMap<String, CircleUsageCategoryCallback> circleUsageCategoryCallbacks = new ConcurrentHashMap<>();

    /**
     * The pending add to apps callback.
     */
    @Nullable
    private CircleAddToAppsCallback circleAddToAppsCallback;

    @Nullable
    private CircleDeleteKidDeviceCallback circleDeleteKidDeviceCallback;

    @Nullable
    private CircleProfileCallback circleProfileCallback;

    /**
     * Completion listener for a batch of add-device requests; it fires once deviceCount falls to
     * zero.
     */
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
    private CirclePauseInternetCallback circlePauseInternetCallback; //Callback for caller

    /**
     * Devices to attach after createProfile or updateProfile succeeds; the create and update
     * answers read it to decide whether to run addDevicesToProfile before reporting success.
     */
    private List<AttachedDevice> attachedDevices;

    /**
     * MAC addresses whose add-device request failed in the current batch; emptied at the start of
     * each addDevicesToProfile call.
     */
    @NonNull
    private List<String> attachDeviceMacAddressFailureList = new ArrayList<>();

    /**
     * Argument snapshots of the latest request of each kind; handleError reads the snapshot passed
     * back to it to re-issue that request with the same arguments, and each new request replaces
     * the old snapshot, so only the latest call can be retried.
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
    private CommonSsoCifRetryValues retryValuesAuthorizeKidDevices; //Request Params for retry AuthorizeKidDevices api call.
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
    private CommonSsoCifRetryValues retryValuesFilteredHistory; //Request Params for retry filtered history api call
    private CommonSsoCifRetryValues retryValuesVisitedHistory; //Request Params for retry Visited history api call.
    private CommonSsoCifRetryValues retryValuesActivation;
    private CommonSsoCifRetryValues retryValuesGetConnDevices; //Request Params for retry get connected Devices api call.
    private CommonSsoCifRetryValues retryValuesInternetStatus;
    private CommonSsoCifRetryValues retryValuesPauseDevice;
    private CommonSsoCifRetryValues retryValuesPauseProfile; //Request Params for retry pause profile call.
    private CommonSsoCifRetryValues retryValuesPauseInternet; //Request Params for retry pause internet call.
    private CommonSsoCifRetryValues retryValuesPcStatus;
    
    /**
     * <b>Description</b>: <br>interface to handle get all category list call back
     */
        public interface CircleCategoriesListCallback
    {
        /**
         * Receives the category list that getCategoriesResponse has also stored in
         * RouterStatusModel.
         */
        void success(@Nullable List<Category> categoryList);

        /**
         * Called by handleError when a categories request fails and is not retried.
         */
        void failure();
    }

    /**
     * <b>Description</b>: <br>interface to handle all filter list call back
     */
    public interface CircleFilterListCallback {
        /**
         * Receives the filter list as the response holds it; unlike categories, filters are not
         * cached in RouterStatusModel.
         */
        void success(@Nullable List<Filter> filters);
        void failure();
    }

    /**
     * <b>Description</b> : Interface to handle get profile list call back.
     */
	public interface CircleProfileListCallback {
		/**
		 * Receives the profiles as returned by the server, after local usage fields were copied
		 * onto them by retainCategoryUsageForEachProfile.
		 */
		void success(@Nullable List<Profile> profiles);

		/**
		 * Called when the token or device id is missing on the dashboard path, or when handleError
		 * gives up on the request.
		 */
		void failure();
	}

    /**
     * <b>Description</b>: This interface is used to handle delete profile callback.
     *
     */
    public interface CircleDeleteProfileCallback {
        void success();
        /**
         * Receives the error code that handleError was given.
         */
        void failure(int statusCode);
    }

    /**
     * <b>Description</b> : Interface to handle create and update profile call back.
     */
    public interface CircleProfileCallback
    {
        /**
         * The second list holds the appSeeProfileErrors entries gathered for this request, strings
         * such as "connectedDevices_post" followed by "_" and the error code.
         */
        void success(@NonNull Profile profile, @NonNull List<String> attachDeviceMacAddressFailureList);

        /**
         * Also gets the error entries, including the "profiles_post" or "profiles_put" entry
         * handleError adds for the failed call.
         */
        void failure(int statusCode, @Nullable String errorDesc, @NonNull List<String> attachDeviceMacAddressFailureList);
    }

    //endregion

    //region =================== INNER INTERFACES

    public interface CircleAddDevicesToProfileCallback {
        /**
         * addDeviceToCircleProfileResponse calls this with appSeeProfileErrors as the first list
         * and the MAC addresses whose add failed as the second.
         */
        void callCompleted(@NonNull List<String> addedDeviceIds, @NonNull List<String> failedDeviceIds);
    }

    /**
     * <b>Description</b>: get PC status callback
     */
    public interface CircleGetPCStatusCallback
    {
        /**
         * handlePCStatusSuccess picks one method: activated for activation 1 with the feature
         * enabled, disabled for activation 1 with it off, notActivated for activation 0 on plan
         * "PREMIUM", notPurchased for activation 0 on plan "BASIC", failure otherwise.
         */
        void activated();

        void expired();

        void notActivated();

        void notPurchased();

        void disabled();

        /**
         * Also called when the dashboard path lacks a token or device id, and when handleError
         * gives up.
         */
        void failure();
    }

    /**
     * <b>Description</b>: Callback for getting Circle connected devices
     */
    public interface GetCircleConnectedDeviceCallback
    {
        /**
         * Called once the fresh device list is stored in RouterStatusModel, so readers of the
         * model see the new list.
         */
        void success();

        /**
         * The first argument carries the message text, such as the something_went_wrong string,
         * and the second the error code, for example ApiConstants.NO_SSOTOKEN_DEVICEID.
         */
        void failure(@NonNull String categoryID, int statusCode);
    }

    /**
     * <b>Description</b>: Callback for activation APIs
     */
    public interface CircleActivationCallback {
        /**
         * Receives the values activateCircleResponse takes from the response once status is 1 or
         * the error code is 7031.
         */
        void success(int activationMode, @NonNull String serialNumber);
        /**
         * Called from handleError with the error code and message when activation is not retried.
         */
        void failure(int activationMode, @Nullable String serialNumber);
    }

    /**
     * Outcomes of the shared onboarding flow: success, a request to create a profile, a skip with
     * a message, or failure.
     */
    // Interface for the common onboarding flow
    public interface CircleCommonOnboardingFlow {
        /**
         * Called when the status check finds the account activated, or disabled with no settings
         * screen requested.
         */
        public void success();

        /**
         * Called through handleCreateProfileFlow; the listener is cleared afterwards like the
         * other outcomes.
         */
        public void createProfileReq();

        /**
         * The message is an error code string such as "2001", set when billing is not wanted, or a
         * code from billing; showBillingSkippedError shows no toast for "1016".
         */
        public void skipped(@NonNull String message);

        /**
         * Called when the status check fails.
         */
        public void failure();
    }

    /**
     * <b>Description</b>: Interface to handle delete profile pic callback.
     */
    public interface CircleDeleteProfilePicCallback {
        void success();
        /**
         * Receives the message and error code handed to handleError when the delete is not
         * retried.
         */
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: This interface handles upload profile pic callbacks.
     */
    public interface CircleUploadProfilePicCallback {
        /**
         * Receives the server response of a successful upload.
         */
        void success(@NonNull UploadPicResponse uploadPicResponse);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: Interface to enable/disable Circle callback.
     */
    public interface Circlev2EnableDisableCallback {
        void success();
        /**
         * Receives the message and code when handleError does not retry.
         */
        void failure(@Nullable String serverErrCode, int statusCode);
    }

    /**
     * <b>Description</b>: This interface handles list kid's devices callback.
     */
    public interface CircleListKidDevicesCallback {
        /**
         * Called after the kid-device list has been stored in RouterStatusModel.
         */
        void success(@NonNull KidDevicesResponse kidDevicesResponse);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * <b>Description</b>: This interface handles set Admin device flow.
     */
    public interface CircleSetAdminDeviceCallback {
        /**
         * Gets the raw response; setAdminDeviceMacResponse does not go through the common error
         * handler, so failures reach failure directly.
         */
        void success(@NonNull BaseResModel baseResModel);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * Description: interface to handle set time limits callback
     */
    public interface CircleSetTimeLimitsCallback
    {
        /**
         * Receives the limits from the response as the server stored them.
         */
        void success(@Nullable List<TimeLimit> timeLimitList);

        void failure(@Nullable String errorMessage, int statusCode);
    }

    /**
     * <b>Description</b>: interface to handle set flex offtime callback
     */
    public interface CircleSetOffTimesCallback {
        /**
         * Used by both setBedTimes and setOffTimes, which pass their response's bed times or off
         * times respectively.
         */
        public void success(@Nullable List<FlexOffTime> offTimes);

        public void failure(@Nullable String errorMessage, int errorCode);
    }

    /**
     * The interface Circle delete custom filter url callback.
     */
    /**
     * <b>Description</b>: Interface to handle delete Custom filtered URL callback.
     */
    public interface CircleDeleteCustomFilterUrlCallback {

        /**
         * Success.
         *
         * @param response the response
         */
        void success(@NonNull BaseResModel response);

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle add custom filter url callback.
     */
    /**
     * <b>Description</b>: interface to handle add custom filter url callback.
     */
    public interface CircleAddCustomFilterUrlCallback {

        /**
         * Success.
         *
         * @param response the response
         */
        void success(@NonNull BaseResModel response);

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * <b>Description</b>: This is used to handle clear reward callback .
     */
    public interface CircleClearTimeLimitRewardCallback {
        /**
         * Reported after a successful clear; a failing clear goes through the retry handling
         * first.
         */
        void success();
        void failure(@Nullable String message, int statusCode);
    }

    /**
     * The interface Circle add time limit reward callback.
     */
    /**
     * <b>Description</b>: This is used to handle add reward callback .
     */
    public interface CircleAddTimeLimitRewardCallback {

        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param message   the message
         * @param errorCode the error code
         */
        void failure(@Nullable String message, int errorCode);
    }

    /**
     * The interface Circle update category callback.
     */
    //endregion

    //region =================== TASKS

    /**
     * Description: Callback for setting category filters
     */
    public interface CircleUpdateCategoryCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle update platform callback.
     */
    /**
     * Description: Callback for setting Platform filters
     */
    public interface CircleUpdatePlatformCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle save category filter list callback.
     */
    /*<b>Description</b>: success and failure callback for call back listeners
     */
    public interface CircleSaveCategoryFilterListCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * The interface Circle save platform filter list callback.
     */
    //region =================== CALLBACK LISTENERS ================================================

    /*<b>Description</b>: success and failure callback for call back listeners
     */
    public interface CircleSavePlatformFilterListCallback {
        /**
         * Success.
         */
        void success();

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * Description: Callback for usage categories API.
     */
    public interface CircleUsageCategoryCallback {
        /**
         * Called with the response and the three string values that getUsageCategoryResponse
         * passes on in its own argument order.
         */
        void success(@NonNull CircleUsageCategoryResponse circleUsageCategoryResponse,
                     @NonNull String day,
                     @NonNull String nday,
                     @NonNull String screenCallingUsageAPI);
        /**
         * The strings are empty when handleError finds the snapshot lacks a profile id, day or end
         * day.
         */
        void failure(int upCloudErrorCode, @NonNull String profileId, @NonNull String day, @NonNull String nday);
    }

    /**
     * The interface Circle add to apps callback.
     */
    /**
     * <b>Description</b>: Interface to handle add custom filter url to apps.
     */
    public interface CircleAddToAppsCallback {

        /**
         * Success.
         *
         * @param response the response
         */
        void success(@NonNull PlatformFilterUpdateResponse response);

        /**
         * Failure.
         *
         * @param errorCode the error code
         */
        void failure(int errorCode);
    }

    /**
     * Description: Callback for kid app authorization.
     */
    public interface CircleKidAppAuthorizationCallback {
        /**
         * Also called for error code 7026, which authorizeKidAppResponse handles like success.
         */
        void success(@NonNull BaseResModel baseResModel);
        void failure(int errorType);
    }

    /**
     * <b>Description</b>: This interface handles delete kids devices.
     */
    public interface CircleDeleteKidDeviceCallback {
        /**
         * Receives the raw response of a successful delete.
         */
        void success(@NonNull BaseResModel baseResModel);
        void failure(@Nullable String serverErrorCode, int statusCode);
    }

    /**
     * Description: Callback for filtered history API.
     */
    public interface CircleFilteredHistoryCallback {
        /**
         * Receives the full filtered-history response.
         */
        void success(@NonNull CircleFilteredHistoryResponse filteredHistoryResponse);
        void failure(int errorType);
    }

    /**
     * Description: Callback for visited history API.
     */
    public interface CircleVisitedHistoryCallback {
        /**
         * Receives the full visited-history response.
         */
        void success(@NonNull CircleVisitedHistoryResponse visitedHistoryResponse);
        void failure(int errorType);
    }

    public interface CircleGetPCInternetStatusCallback {
        /**
         * Called after the paused flag from the response, if present, is written into
         * RouterStatusModel.
         */
        void success(@NonNull PCInternetStatusResponse pcInternetStatusResponse);
        void failure();
    }

    /**
     * Description: Callback for PauseConnectedDevice
     */
    public interface CirlcePauseConnectedDeviceCallback {
        /**
         * Also called when the error code is CONN_DEVICE_IN_SAME_STATE, so asking for the state a
         * device already has counts as success.
         */
        void success();
        void failure(@Nullable String message, int errorType);
    }

    /**
     * <b>Description</b> : Interface to handle pause profile
     */
    public interface CirclePauseProfileCallback {
        /**
         * Also called for PROFILE_IN_SAME_STATE.
         */
        void success();
        void failure(@Nullable String message, int statusCode);
    }

    /**
     * interface to handle pause/unpause internet
     */
    public interface CirclePauseInternetCallback {
        /**
         * Also called for NETWORK_ALREADY_IN_SAME_STATE.
         */
        void success();

        void failure(@Nullable String message, int statusCode);
    }


	/**
	 * Usage-site callbacks keyed by the same kind of composite hash as the category map.
	 */
	@NonNull
	private ConcurrentHashMap<String, CircleUsageSitesCallback> circleUsageSitesCallbacks = new ConcurrentHashMap<>();

	/**
	 * Download callbacks keyed by the string form of the profile id's hash code; one pending
	 * download per profile.
	 */
	@NonNull
	private ConcurrentHashMap<String, CircleDownloadProfilePicCallback> circleDownloadProfilePicCallbacks = new ConcurrentHashMap<>();

	/**
	 * Retry snapshots keyed like their callback maps, so a failed answer can find the arguments of
	 * its own request even while others are pending.
	 */
	@NonNull
	private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesUsageCategoryMap = new ConcurrentHashMap<>();
	@NonNull
	private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesUsageSiteMap = new ConcurrentHashMap<>();
	@NonNull
	private ConcurrentHashMap<String, CommonSsoCifRetryValues> retryValuesDownloadProfilePicMap = new ConcurrentHashMap<>();
	/**
	 * Number of add-device answers still expected in the current batch; when it reaches zero the
	 * batch completion fires.
	 */
	private int deviceCount = 0;
	/**
	 * Set by getCircleConnectedDevices and read by the response: dashboard requests skip token
	 * validation and use the background error path.
	 */
	private boolean forDashboardBubbleUpConnDevices = false;
	/**
	 * Set by getPCStatus: when true the request skips both the validators and the cache.
	 */
	private boolean forDashboardBubbleUpGetPcStatus = false;
	/**
	 * Set by the getProfileList overloads: when true, an empty token or device id fails at once
	 * and server errors go to the background error path.
	 */
	private boolean forDashboardBubbleUpGetProfileList = false;
	/**
	 * Passed to deviceAPIController.setGetProfileListRetryCount before each profile-list request;
	 * the overloads reset it to 1 unless a count is given.
	 */
	private int getProfileListRetryCount = 1; //default value is 1
	/**
	 * True while a connected-devices request is out; later callers only add their callback, and
	 * clearGetCDILDevicesCallbacks sets it back to false.
	 */
	private boolean getCDIlDevicesIsInProgress = false;
	/**
	 * Source label sent with the activation events; startOnboardingFlow sets it to its source
	 * name.
	 */
	private String activationSource = "";
    /**
     * Takes the shared models and controllers the requests need; all are handed to the superclass.
     */
    public CircleHelper(@NonNull Context appContext, @NonNull DeviceAPIController deviceAPIController,
                        @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel,
                        @NonNull BillingSdkHandler billingSdkHandler,
                        @NonNull CIFEngine cifEngine,
                        @NonNull NavController navController) {
        super(appContext, deviceAPIController, localStorageModel, routerStatusModel,
				billingSdkHandler, cifEngine, navController);
        // Registers this object to receive every Circle answer from the controller, under this
        // class's name as the tag.
        deviceAPIController.registerCircleCallBackHandler(this, "com.torvilor.netgearup.core.util.CircleHelper");
    }

    /**
     * Replaces the plan type in the stored record while keeping its saved activation and
     * subscription status; with no usable four-field record, both statuses are stored as -1.
     */
    public static void updatePCPlanTypeForAppsee(@NonNull String data, @NonNull LocalStorageModel localStorageModel,
                                                 @NonNull RouterStatusModel routerStatusModel) {
        NtgrLogger.ntgrLog( "CircleHelper", "updatePCPlanTypeForAapsee: plantype: "+data);
        String[] dataAr = getPCPlanTypeArrayForAppsee(localStorageModel, routerStatusModel);
        // Any record that does not split into exactly four fields counts as unusable here, the
        // same as a null one.
        if (dataAr == null || dataAr.length != 4) {
            NtgrLogger.ntgrLog( "CircleHelper", "updatePCPlanTypeForAapsee:--> dataAr is null");
            localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(),
                    data,-1,-1);
        } else {
            // Example: a record splitting into four fields ending "1" and "0" saves the new plan
            // with activation 1 and subscription 0.
            int parseInt = StringUtils.parseInt(dataAr[2]);
            int planStatusInt = StringUtils.parseInt(dataAr[3]);
            localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(), data, parseInt, planStatusInt);
        }
    }

    /**
     * Reads the stored record for the current router serial and splits it on "~"; returns null
     * when nothing is stored, which callers handle alongside a wrong field count.
     */
    public static @Nullable String[] getPCPlanTypeArrayForAppsee(@NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        String[] dataAr = null;
        NtgrLogger.ntgrLog( "CircleHelper", "getPCPlanTypeArrayForAppsee:");

        String data = localStorageModel.getPcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber());
        if (!TextUtils.isEmpty(data)) {
            NtgrLogger.ntgrLog( "CircleHelper", "getPCPlanTypeArrayForAppsee: data is not null and blank");
            // String.split drops trailing empty fields, so a record ending in "~~" yields fewer
            // than four parts and callers treat it as unusable.
            dataAr = data.split("~");
        }
        return dataAr;
    }

	/**
	 * @param forDashboardBubbleUpGetProfileList, flag to check if api is calling for dashboard bubble up notification.
	 * @param circleProfileListCallback:          callback used to send profile list.
	 */
	public void getProfileList(boolean forDashboardBubbleUpGetProfileList, @NonNull CircleProfileListCallback circleProfileListCallback) {
		// Starts a profile-list request, with the dashboard flag choosing how missing credentials
		// and server errors are handled.
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList forDashboardBubbleUpGetProfileList = *****" + forDashboardBubbleUpGetProfileList);
		// Each new request starts again with one retry, whatever an earlier call set.
		getProfileListRetryCount = 1;
		this.forDashboardBubbleUpGetProfileList = forDashboardBubbleUpGetProfileList;
		getProfileListCall(circleProfileListCallback);
	}

	/**
	 * Lets the caller choose the count handed to setGetProfileListRetryCount; it always uses the
	 * validated path.
	 */
	public void getProfileList(int retryCount, @NonNull CircleProfileListCallback circleProfileListCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList forDashboardBubbleUpGetProfileList = false, retryCount = " + retryCount);
		getProfileListRetryCount = retryCount;
		forDashboardBubbleUpGetProfileList = false;
		getProfileListCall(circleProfileListCallback);
	}

	/**
	 * handleError's retry calls this overload, so a retried request resets the count to 1 and
	 * leaves the dashboard flag false.
	 */
	public void getProfileList(@NonNull CircleProfileListCallback circleProfileListCallback) {
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList forDashboardBubbleUpGetProfileList = false ");
		getProfileListRetryCount = 1;
		forDashboardBubbleUpGetProfileList = false;
		getProfileListCall(circleProfileListCallback);
	}

	/**
	 * Stores the callback, rebuilds the retry snapshot and sends the request by one of two paths
	 * chosen by forDashboardBubbleUpGetProfileList.
	 */
	public void getProfileListCall(@NonNull CircleProfileListCallback circleProfileListCallback) {
		this.circleProfileListCallback = circleProfileListCallback;
		retryValuesProfileList = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_PROFILE_LIST);
		NtgrLogger.ntgrLog("CircleHelper", "getProfileList");
		String accessToken = CamWrapper.get().getAccessToken();
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), accessToken);
		// The dashboard path bypasses validateSSOToken and validateDeviceID and fails the callback
		// at once when either value is empty, so no error UI or retry is started from the
		// background.
		if (forDashboardBubbleUpGetProfileList) {
			if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(deviceID)){
				if (this.circleProfileListCallback != null) {
					this.circleProfileListCallback.failure();
				}
				this.circleProfileListCallback = null;
			} else {
				deviceAPIController.setGetProfileListRetryCount(getProfileListRetryCount);
				deviceAPIController.getCircleProfiles(accessToken, deviceID);
			}
		} else {
			// The normal path lets the validators handle a missing token or device id with the
			// snapshot, and sends only when both pass.
			if (validateSSOToken(accessToken, retryValuesProfileList) && validateDeviceID(deviceID, retryValuesProfileList)) {
				deviceAPIController.setGetProfileListRetryCount(getProfileListRetryCount);
				deviceAPIController.getCircleProfiles(accessToken, deviceID);
			}
		}
	}

	@Override
	public void getProfileListFromCircleResponse(int status, @NonNull ProfileListResponse profileListResponse) {
		NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse: " + profilePicDeletionDone);
		if (circleProfileListCallback != null) {
			if (status == 1) {
				// The fresh list is merged with locally held usage data before it replaces the
				// cached list, so usage already fetched for a profile survives a refresh.
				routerStatusModel.setPcProfileList(retainCategoryUsageForEachProfile(profileListResponse.getProfiles()), appContext);

                // Runs the cleanup only once per process and only once a non-empty list is cached,
                // so a momentary empty answer cannot make every stored image look invalid.
                if (!profilePicDeletionDone && routerStatusModel.getPcProfileList() != null && !routerStatusModel.getPcProfileList().isEmpty()){
                    ImageUtils.deleteInvalidProfilesImages(appContext, routerStatusModel.getPcProfileList(), routerStatusModel.getSerialNumber());
                    profilePicDeletionDone = true;
                }

                if (profileListResponse.getProfiles() != null) {
                    NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse -> Profile list size: " + profileListResponse.getProfiles().size());
                }
                NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse -> Profiles: " + profileListResponse.getProfiles());
				circleProfileListCallback.success(profileListResponse.getProfiles());
				// Any profile whose id lacks "-home" and "-unmanaged" counts as created, so the
				// create-profile reminder alarm is cancelled.
				if (! getCustomProfileList(routerStatusModel.getPcProfileList()).isEmpty()){
					UtilityMethods.cancelCreateProfileReminderAlarm(appContext, "profile_already_created");
				}
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "getProfileListFromCircleResponse: ErrorCode: " + status);
				// On the normal path the callback is left in place and the method returns early,
				// so handleError can still find it to retry or report.
				if (!forDashboardBubbleUpGetProfileList) {
					// Keeps the callback for a possible retry
					chpCommonErrorHandler(profileListResponse.getErrorCode(),profileListResponse.getMessage(), retryValuesProfileList);
					return;
				} else {
					// Dashboard bubble-up requests are handled as background errors
					handleError(retryValuesProfileList, profileListResponse.getErrorCode(), profileListResponse.getMessage(), false, true);
				}
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "circleProfileListCallback is null");
		}
		// Reached after success, after a dashboard failure, or with no callback; the request is
		// over in each case.
		circleProfileListCallback = null;
	}

	/**
	 * Copies the usage response, last-visited value and usage-called flag from each cached profile
	 * onto the fresh profile with the same id, then returns the fresh list.
	 */
	private @Nullable List<Profile> retainCategoryUsageForEachProfile(@Nullable List<Profile> apiResponseProfileList) {
    	// Nothing is merged when either list is null or empty; the fresh list is returned as it
    	// is.
    	if (routerStatusModel.getPcProfileList() != null && !routerStatusModel.getPcProfileList().isEmpty() &&
				apiResponseProfileList != null && !apiResponseProfileList.isEmpty() )  {
            for (Profile localProfile : routerStatusModel.getPcProfileList()) {
    			for (Profile apiResponseProfile: apiResponseProfileList) {
    				// Only cached profiles that already hold a usage response are copied; example:
    				// cached A has usage and B has none, so fresh A gets A's fields and fresh B
    				// stays as sent.
    				if (localProfile.getId().equals(apiResponseProfile.getId()) && localProfile.getCircleUsageCategoryResponse() != null) {
    					apiResponseProfile.setCircleUsageCategoryResponse(localProfile.getCircleUsageCategoryResponse());
						apiResponseProfile.setLastVisitedSPCDashboard(localProfile.getLastVisitedSPCDashboard());
						apiResponseProfile.setCatUsageAPICalledOnSPCDash(localProfile.isCatUsageAPICalledOnSPCDash());
    					// Ids are taken to be unique, so the inner search stops at the first
    					// match.
    					break;
					}
				}
			}
		}
		return apiResponseProfileList;
	}

	//Profile creation
	public void createProfile(@NonNull Profile profile, @NonNull List<AttachedDevice> attachedDeviceList,
							  @NonNull CircleProfileCallback circleProfileCallback) {
		// Creates a profile and, on success, attaches the given devices before reporting success
		// with the error entries gathered.
		NtgrLogger.ntgrLog("CircleHelper", "createProfile");
		this.circleProfileCallback = circleProfileCallback;
		// Kept so the create answer knows which devices to attach to the new profile.
		this.attachedDevices = attachedDeviceList;
		retryValuesCreateProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_CREATE_PROFILE);
		retryValuesCreateProfile.setProfile(profile);
		// The snapshot keeps profile and devices, so handleError can repeat the whole create.
		retryValuesCreateProfile.setAttachedDevices(attachedDeviceList);
		// Starts a fresh list for the error entries of this create and its device adds.
		appSeeProfileErrors = new ArrayList<>();
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
				CamWrapper.get().getAccessToken());
		String accessToken = CamWrapper.get().getAccessToken();
		// The request goes out only when both the token and the device id validate.
		if (validateSSOToken(accessToken, retryValuesCreateProfile) && validateDeviceID(deviceID, retryValuesCreateProfile)) {
			deviceAPIController.createCircleProfile(accessToken, deviceID, profile);
		}
	}

	@Override
	public void createCircleProfileResponse(int status, @NonNull ProfileCreateResponse responseModel) {
		NtgrLogger.ntgrLog("CircleHelper", "createCircleProfileResponse");
		if (circleProfileCallback != null) {
			if (status == 1) {
				if (responseModel.getProfile() != null) {
					if (attachedDevices != null && !attachedDevices.isEmpty()) {
						NtgrLogger.ntgrLog("CircleHelper", "createCircleProfileResponse adding devices");
						// The device adds report success themselves when the last of them answers.
						addDevicesToProfile(attachedDevices, responseModel.getProfile(), circleProfileCallback);
					} else {
						circleProfileCallback.success(responseModel.getProfile(), appSeeProfileErrors);
					}
				}
				// The alarm is cancelled on every successful create, before any device add has
				// answered.
				UtilityMethods.cancelCreateProfileReminderAlarm(appContext, "profile_create_success");
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "createCircleProfileResponse: Status: " + status + ", Error: " + responseModel.getMessage());
				chpCommonErrorHandler(responseModel.getErrorCode(),responseModel.getMessage(), retryValuesCreateProfile);
				return;
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "circleProfileCallback is null");
		}
		// Clearing the field does not stop a pending device add from reporting, because
		// addDevicesToProfile captured the callback in its own lambda.
		circleProfileCallback = null;
	}

	//Profile updating
	public void updateProfile(@NonNull Profile profile, @NonNull List<AttachedDevice> attachedDeviceList,
							  @NonNull CircleProfileCallback circleProfileCallback) {
		// Same flow as createProfile, but the snapshot is tied to the update API, so a retry
		// repeats the update.
		NtgrLogger.ntgrLog("CircleHelper", "updateProfile");
		this.circleProfileCallback = circleProfileCallback;
		this.attachedDevices = attachedDeviceList;
		retryValuesUpdateProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_UPDATE_PROFILE);
		retryValuesUpdateProfile.setProfile(profile);
		retryValuesUpdateProfile.setAttachedDevices(attachedDeviceList);
		// Errors from earlier requests are dropped; only this update and its device adds are
		// reported.
		appSeeProfileErrors = new ArrayList<>();
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
				CamWrapper.get().getAccessToken());
		String accessToken = CamWrapper.get().getAccessToken();
		if (validateSSOToken(accessToken, retryValuesUpdateProfile) && validateDeviceID(deviceID, retryValuesUpdateProfile)) {
			deviceAPIController.updateCircleProfile(accessToken, deviceID, profile);
		}
	}

	@Override
	public void updateCircleProfileResponse(int status, @NonNull ProfileUpdateResponse updateProfileResponse) {
		NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse");
		if (circleProfileCallback != null) {
			if (status == 1) {
				if (updateProfileResponse.getProfile() != null) {
					if (attachedDevices != null && !attachedDevices.isEmpty()) {
						NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse adding devices");
						addDevicesToProfile(attachedDevices, updateProfileResponse.getProfile(), circleProfileCallback);
					} else {
						circleProfileCallback.success(updateProfileResponse.getProfile(), appSeeProfileErrors);
					}
				}
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse: Status: " + status + ", Error: " + updateProfileResponse.getMessage());
				chpCommonErrorHandler(updateProfileResponse.getErrorCode(),updateProfileResponse.getMessage(), retryValuesUpdateProfile);
				return;
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "updateCircleProfileResponse is null");
		}
		// Cleared after success or when no callback was waiting; the failure path returned
		// earlier.
		circleProfileCallback = null;
	}

	//Profile deletion
	public void deleteProfile(@NonNull String profileID, @NonNull CircleDeleteProfileCallback circleDeleteProfileCallback) {
		// Deletes a profile by id; the id is kept in the snapshot so the answer can also drop that
		// profile's local usage data.
		NtgrLogger.ntgrLog("CircleHelper", "deleteProfile");
		this.circleDeleteProfileCallback = circleDeleteProfileCallback;
		retryValuesDeleteProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_DELETE_PROFILE);
		retryValuesDeleteProfile.setProfileId(profileID);
		String deviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
				CamWrapper.get().getAccessToken());
		String accessToken = CamWrapper.get().getAccessToken();
		if (validateSSOToken(accessToken, retryValuesDeleteProfile) && validateDeviceID(deviceID, retryValuesDeleteProfile)) {
			deviceAPIController.deleteCircleProfile(accessToken, deviceID, profileID);
		}
	}

	@Override
	public void deleteCircleProfileResponse(int status, @NonNull BaseResModel responseObj) {
		NtgrLogger.ntgrLog("CircleHelper", "deleteCircleProfileResponse");
		if (circleDeleteProfileCallback != null) {
			if (status == 1) {
				circleDeleteProfileCallback.success();
				// The profile id comes from the latest delete's snapshot, so it matches the answer
				// only while one delete is pending at a time.
				if (retryValuesDeleteProfile != null && !org.apache.commons.lang3.StringUtils.isEmpty(retryValuesDeleteProfile.getProfileId())) {
					DatabaseManager.getInstance(appContext).removeCircleUsageDataContact(retryValuesDeleteProfile.getProfileId());
					NtgrLogger.ntgrLog("CircleHelper", "deleteCircleProfile Usage data " + retryValuesDeleteProfile.getProfileId());
				}
			} else {
				NtgrLogger.ntgrLog("CircleHelper", "deleteCircleProfileResponse: Status: " + status + ", Error: " + responseObj.getMessage());
				chpCommonErrorHandler(responseObj.getErrorCode(),responseObj.getMessage(), retryValuesDeleteProfile);
				return;
			}
		} else {
			NtgrLogger.ntgrLog("CircleHelper", "circleProfileCallback is null");
		}
		circleDeleteProfileCallback = null;
	}

    /**
     * Description: Callback for usage sites API.
     */
    public interface CircleUsageSitesCallback {
        void success(@NonNull CircleUsageSiteResponse circleUsageSiteResponse,
                     @NonNull String day,
                     @NonNull String nday);
        void failure(int upCloudErrorCode, @NonNull String day, @NonNull String nday);
    }

    /**
     * <b>Description</b>: Interface to handle download profile pic callback.
     */
    public interface CircleDownloadProfilePicCallback {
        void success(@Nullable Bitmap bitmap, @NonNull Profile profile);
        void failure(@NonNull String message, int statusCode);
    }


    /**
     * Requests the category catalogue; the answer is cached in RouterStatusModel.
     */
    public void getCategories(@NonNull CircleCategoriesListCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "getCategories");
        this.circleCategoriesListCallback = callback;
        retryValuesCategories = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_CATEGORIES);
        String serialNumber = routerStatusModel.getSerialNumber();
        // uuid and token hold the same access token; getDeviceId looks up the device id stored for
        // this router serial and that token.
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        // Any failed check stops here; the validators receive the snapshot and handle the missing
        // value.
        if (!validateSSOToken(token, retryValuesCategories) || !validateDeviceID(deviceId, retryValuesCategories))
            return;

        deviceAPIController.getCategoriesCircle(token, deviceId);
    }

    @Override
    public void getCategoriesResponse(int status, final @NonNull CategoriesResponse categoriesResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "getCategoriesResponse");
        if (null == circleCategoriesListCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCategoriesListCallback is null");
            circleCategoriesListCallback = null;
            return;
        }
        if (status != 1) {
            NtgrLogger.ntgrLog("CircleHelper", "getCategoriesResponse: ErrorCode: " + categoriesResponse.getErrorCode());

            // The callback stays set for handleError's retry or failure report.
            chpCommonErrorHandler(categoriesResponse.getErrorCode(), categoriesResponse.getMessage(),
                    retryValuesCategories);
            return;
        }
        routerStatusModel.setPcCategoryList(categoriesResponse.getCategories());
        circleCategoriesListCallback.success(categoriesResponse.getCategories());
        circleCategoriesListCallback = null;

    }

    /**
     * Requests the filter catalogue, with the same token, device id and snapshot steps as
     * getCategories.
     */
    public void getFilters(@NonNull CircleFilterListCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "getFilters");
        this.circleFilterListCallback = callback;
        retryValuesFilters = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_FILTERS);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(token, retryValuesFilters) || !validateDeviceID(deviceId, retryValuesFilters))
            return;

        deviceAPIController.getFiltersCircle(token, deviceId);
    }

    @Override
    public void getFiltersResponse(int status, @NonNull FiltersResponse filtersResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "getFiltersResponse");
        if (null == circleFilterListCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleFilterListCallback is null");
            circleFilterListCallback = null;
            return;
        }

        if (status != 1) {
            NtgrLogger.ntgrLog("CircleHelper", "getFiltersResponse: ErrorCode: " + filtersResponse.getErrorCode());
            chpCommonErrorHandler(filtersResponse.getErrorCode(), filtersResponse.getMessage(),
                    retryValuesFilters);
            return;
        }

        circleFilterListCallback.success(filtersResponse.getFilters());
        circleFilterListCallback = null;

    }
    /**
     * Starts a status check under a caller key; the flag chooses the unchecked dashboard path or
     * the validated path that may answer from cache.
     */
    public void getPCStatus(@NonNull String key, boolean forDashboardBubbleUpGetPcStatus, @NonNull CircleGetPCStatusCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatus forDashboardBubbleUpGetPcStatus = *****"+forDashboardBubbleUpGetPcStatus);
        this.forDashboardBubbleUpGetPcStatus = forDashboardBubbleUpGetPcStatus;
        getPCStatusCall(key, callback) ;
    }

    /**
     * A null key sends nothing, and a null callback adds no entry but still lets a request go out.
     */
    public void getPCStatus(@Nullable String key, @Nullable CircleGetPCStatusCallback circleGetPCStatusCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatus forDashboardBubbleUpGetPcStatus = false ");
        forDashboardBubbleUpGetPcStatus = false;
        if (key != null)
            getPCStatusCall(key, circleGetPCStatusCallback);
    }

    /**
     * Adds the callback to the keyed map, then either sends the request or, on the normal path,
     * answers from a valid cache.
     */
    private void getPCStatusCall(@NonNull String key, @Nullable CircleGetPCStatusCallback circleGetPCStatusCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatusCall");

        if(circleGetPCStatusCallback != null) {
            circleGetPCStatusCallbacks.put(key, circleGetPCStatusCallback);
        }
        retryValuesPcStatus = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_STATUS);
        String token = CamWrapper.get().getAccessToken();
        String serialNumber = routerStatusModel.getSerialNumber();
        String deviceId = localStorageModel.getDeviceId(serialNumber, token);
        // The dashboard path checks only that both values are non-empty and otherwise fails every
        // waiting callback at once.
        if (forDashboardBubbleUpGetPcStatus) {
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(deviceId)) {
                deviceAPIController.getParentalControlStatus(token, deviceId);
            } else {
                sendGetPCStatusfailureCallback();
            }
        } else if (validateSSOToken(token, retryValuesPcStatus) && validateDeviceID(deviceId, retryValuesPcStatus)) {
            // validCachedData already delivers the cached result through handlePCStatusSuccess
            // when the cache is valid, so a request is sent only when it is not.
            boolean isCacheValid = validCachedData(localStorageModel.getPCSubscriptionStatus(serialNumber));
            if (!isCacheValid) {
                NtgrLogger.ntgrLog("CircleHelper", "getPCStatus: Invalid Cache Data:forDashboardBubbleUpGetPcStatus: " + forDashboardBubbleUpGetPcStatus);
                deviceAPIController.getParentalControlStatus(token, deviceId);
            }
        }
    }

    /**
     * Fails every waiting status callback and then empties the map.
     */
    private void sendGetPCStatusfailureCallback() {
        NtgrLogger.ntgrLog("CircleHelper", "sendGetPCStatusfailureCallback");
        for(CircleGetPCStatusCallback callback : circleGetPCStatusCallbacks.values()) {
            callback.failure();
        }
        clearGetPCStatusCallbacks();
    }

    /**
     * Also removes callbacks that were never notified, so callers must register again for the next
     * check.
     */
    private void clearGetPCStatusCallbacks() {
        NtgrLogger.ntgrLog("CircleHelper", "clearGetPCStatusCallbacks callbackSize: "+ circleGetPCStatusCallbacks.size());
        circleGetPCStatusCallbacks.clear();
    }

    @Override
    public void getPCStatusResponse(int status, @NonNull GetParentalControlStatusResponse getPCResp) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCStatusResponse: Status: " + status);
        if (circleGetPCStatusCallbacks.isEmpty()) {
            NtgrLogger.ntgrLog("CircleHelper", "circleGetPCStatusCallback is null");
            return;
        }
            // A status of 1 with no subscription object is handled as an error.
            if (status == 1 && getPCResp.getSubscription() != null) {
                Subscription subs = getPCResp.getSubscription();
                NtgrLogger.ntgrLog("CircleHelper", "getPCStatusResponse: Status: circleEnabled is"+subs.isCirclev2Enabled());
                // The enabled flag is passed on as 1 or 0 to match the cached record format.
                handlePCStatusSuccess(subs.getDeviceId(), subs.getActivationStatus(), subs.getPlan(),
                        subs.getExpiryDate(), subs.getSubscriptionStatus(), subs.isCirclev2Enabled() ? 1 : 0);
            } else {
                int errCode = getPCResp.getErrorCode();
                String errMsg = getPCResp.getMessage();
                NtgrLogger.ntgrLog("CircleHelper", "getPCStatusResponse: Error Code: " + getPCResp.getErrorCode());
                // Dashboard checks go to the background error handler; others go through the
                // common handler with the snapshot.
                if (forDashboardBubbleUpGetPcStatus) {
                    handleError(retryValuesPcStatus, errCode, errMsg, false, true);
                } else {
                    chpCommonErrorHandler(errCode, errMsg, retryValuesPcStatus);
                }
            }
    }
    /**
     * Requests the paused state of the whole network.
     */
    public void getPCInternetStatus(@NonNull CircleGetPCInternetStatusCallback circleGetPCInternetStatusCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatus");
        this.circleGetPCInternetStatusCallback = circleGetPCInternetStatusCallback;
        retryValuesInternetStatus = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_GET_INTERNET_STATUS);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();
        if (!validateSSOToken(token, retryValuesInternetStatus) || !validateDeviceID(deviceId, retryValuesInternetStatus))
            return;
        this.deviceAPIController.getParentalControlInternetStatus(token, deviceId);
    }

    @Override
    public void getPCInternetStatusResponse(int status, @NonNull PCInternetStatusResponse pcInternetStatusResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatusResponse");

        if (null == circleGetPCInternetStatusCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleGetPCInternetStatusCallback is null");
            circleGetPCInternetStatusCallback = null;
            return;
        }

        if (status != 1) {
            NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatusResponse: Fail, Status: " + status);
            chpCommonErrorHandler(pcInternetStatusResponse.getErrorCode(), pcInternetStatusResponse.getMessage(),
                    retryValuesInternetStatus);
            return;
        }
        NtgrLogger.ntgrLog("CircleHelper", "getPCInternetStatusResponse: Success, Status: " + status);

        // Without an internet status object the model is left unchanged, yet the caller still gets
        // success.
        if (pcInternetStatusResponse.getInternetStatus() != null) {
            routerStatusModel.setPcInternetStatus(pcInternetStatusResponse.getInternetStatus().isPaused());
        }
        circleGetPCInternetStatusCallback.success(pcInternetStatusResponse);
        circleGetPCInternetStatusCallback = null;
    }

    /**
     * Activates the account; the "started" event is sent only after the token and device id
     * validate.
     */
    public void activateCircle(@NonNull CircleActivationCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "activateCircle");
        this.circleActivationCallback = callback;
        retryValuesActivation = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_ACTIVATE_CIRCLE);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(token, retryValuesActivation) || !validateDeviceID(deviceId, retryValuesActivation))
            return;
        NtgrEventManager.spcActivationEvent("started", "", routerStatusModel.getSerialNumber(), activationSource);
        deviceAPIController.activateCircle(token, deviceId);
    }

    @Override
    public void activateCircleResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "activateCircleResponse");
        sendAppSeeActivationEvent(status, baseResModel);


        if (null == circleActivationCallback) {
            NtgrLogger.ntgrLog("CircleHelper", "circleProfileCallback is null");
            circleActivationCallback = null;
            return;
        }

        // Error code 7031 is handled like status 1, the same test sendAppSeeActivationEvent uses.
        if (status != 1 && baseResModel.getErrorCode() != 7031) {
            NtgrLogger.ntgrLog("CircleHelper", "activateCircleResponse: Error: " + baseResModel.getErrorCode());

            chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(),
                    retryValuesActivation);
            return;
        }
        circleActivationCallback.success(baseResModel.getErrorCode(), baseResModel.getMessage());
        circleActivationCallback = null;

    }


    /*
    addDevices method will take a list of attached devices and try to add those devices to given profile
    which is provided. Trying to add every attached device to profile 1 by 1 and once all responses have
    arrived it calls back to profileCallback.

    1. if it's basic profile and attempting to add more than 20 devices, directs the user to the
        CircleDeviceLimitWarningScreen,
    2. otherwise it validates the access token and device ID and proceeds to add devices to the profile.

     */


    private void addDevicesToProfile(@NonNull List<AttachedDevice> attachedDeviceList,
                                     @NonNull final Profile profile,
                                     @NonNull final CircleProfileCallback profileCallback) {
        // Adapts the batch completion to a profile callback so a create or update reports success
        // with its error entries once every device add has answered.
        CircleAddDevicesToProfileCallback callCompleted = (appSeeErrors, attachDeviceMacAddressFailureList) -> {
            NtgrLogger.ntgrLog("CircleHelper", "addDevicesToProfile callCompleted");
            profileCallback.success(profile, appSeeErrors);
        };
        addDevicesToProfile(attachedDeviceList, profile.getId(), callCompleted);
    }



    /**
     * Sends one add request per device and waits for all answers before calling back, unless the
     * basic plan's device limit would be exceeded.
     */
    public void addDevicesToProfile(@Nullable List<AttachedDevice> attachedDeviceList,
                                    @NonNull String profileId,
                                    @NonNull CircleAddDevicesToProfileCallback callback) {

        NtgrLogger.ntgrLog("CircleHelper", "addDevicesToProfile, profileId: " + profileId);
        // Devices already in the profile, counted against the limit together with the new ones.
        List<AttachedDevice> profileDeviceList = CDManagmentHelper.getProfileDeviceList(profileId, routerStatusModel);
        int listSize = attachedDeviceList != null ? attachedDeviceList.size() : 0;


        // a basic profile holds at most 20 devices
        if ((isBasicProfile() && ((profileDeviceList.size() + listSize) > 20))) {
            // Example: 18 devices in the profile plus 3 new ones gives 21, over 20, so the warning
            // screen opens and nothing is sent or reported.
            navController.cancelProgressDialog();
            navController.openCircleDeviceLimitWarningScreen(profileId);
            return;
        }

        // The callback is stored only after the limit check passes.
        this.circleAddDevicesToProfileCallback = callback;
        retryValuesAddDevice = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_ADD_DEVICE_TO_PROFILE);
        // The snapshot keeps the devices, and the answer handler passes this list to
        // CDManagmentHelper.updateDeviceListAndProfileId.
        retryValuesAddDevice.setAttachedDevices(attachedDeviceList);
        retryValuesAddDevice.setProfileId(profileId);

        // Emptied so that the completion reports only failures from this batch.
        attachDeviceMacAddressFailureList.clear();

        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();
        // One answer is expected per device; the count is set before validation.
        deviceCount = attachedDeviceList == null ? 0 : attachedDeviceList.size();

        if (!validateSSOToken(token, retryValuesAddDevice) || !validateDeviceID(deviceId, retryValuesAddDevice))
            return;

        if (attachedDeviceList != null )
            for (AttachedDevice attachedDevice : attachedDeviceList) {
                // Each request carries the device's MAC address, which comes back with its answer.
                deviceAPIController.addDeviceToCircleProfile(token, deviceId, profileId, attachedDevice.getMacAddress());
            }
    }


    /*
    This method is called back for each add-device response. On success it
    updates the information in the RouterModel, on failure it records the device's MAC address,
    and once all responses have arrived it notifies the callback with the failed devices.
     */

    @Override
    public void addDeviceToCircleProfileResponse(int status,
                                                 @NonNull BaseResModel baseResModel,
                                                 @NonNull String profileId,
                                                 @NonNull String macAddr) {
        // Counts down one answer and clamps at zero, so extra answers cannot push it negative;
        // example: three devices give 2, 1, 0 and the completion fires on the third.
        deviceCount = deviceCount > 0 ? deviceCount - 1 : 0;
        NtgrLogger.ntgrLog("CircleHelper", "addDeviceToCircleProfileResponse: Status: " + status + ", profileId: " + profileId);
        NtgrLogger.ntgrLog("CircleHelper", "addDeviceToCircleProfileResponse: MAC address: " + macAddr);
        NtgrLogger.ntgrLog("CircleHelper", "deviceCount: " + deviceCount);
        // Records an error entry only for a non-zero code, named "connectedDevices_post" plus "_"
        // and the code.
        addToAppSeeProfileErrors("connectedDevices_post",
                baseResModel.getErrorCode());
        if (status == 1) {
            // On success the device's profile assignment is updated in RouterStatusModel, using
            // the device list from the latest batch.
            CDManagmentHelper.updateDeviceListAndProfileId(retryValuesAddDevice.getAttachedDevices(), macAddr, profileId, routerStatusModel);
        } else {
            // add failure device mac address in the list
            attachDeviceMacAddressFailureList.add(macAddr);
        }
        // Fires once per batch when the last answer arrives, then clears the listener.
        if (deviceCount == 0) {
            if (circleAddDevicesToProfileCallback != null) {
                circleAddDevicesToProfileCallback.callCompleted(appSeeProfileErrors, attachDeviceMacAddressFailureList);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "circleAddDevicesToProfileCallback is null");
            }
            circleAddDevicesToProfileCallback = null;
        }
    }





    /**
     * Sends the pause request with a flag derived from the paused state cached in
     * RouterStatusModel.
     */
    public void pauseInternet(@NonNull CirclePauseInternetCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseUnpauseInternet");
        this.circlePauseInternetCallback = callback;
        retryValuesPauseInternet = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_PAUSE_INTERNET);
        boolean isPaused;
        // A cached status of -1 or 0 sends false and any other value sends true; handleError's
        // retry calls this method again, so the flag is re-derived from the current status instead
        // of the snapshot.
        if (routerStatusModel.getPcInternetStatus() == -1 || routerStatusModel.getPcInternetStatus() == 0)
            isPaused = false;
        else
            isPaused = true;

        retryValuesPauseInternet.setPauseStatus(isPaused);
        String serialNumber = routerStatusModel.getSerialNumber();
        String uuid = CamWrapper.get().getAccessToken();
        String deviceId = localStorageModel.getDeviceId(serialNumber, uuid);
        String token = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(token, retryValuesPauseInternet) || !validateDeviceID(deviceId, retryValuesPauseInternet))
            return;

        this.deviceAPIController.pauseInternetCircle(token, deviceId, isPaused);
    }


    @SuppressWarnings("ResourceType")
    @Override
    public void pauseInternetResponse(int errorCode, @NonNull BaseResModel responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseInternetResponse");
        if(null != circlePauseInternetCallback)
        {
            if (errorCode == 1 || responseMessage.getErrorCode() == ApiConstants.NETWORK_ALREADY_IN_SAME_STATE) {
                NtgrLogger.ntgrLog("CircleHelper", "pauseInternetResponse: Success, Status: " + errorCode);
                CircleUIHelper.resetPCInternetStatusBasedonResponse(routerStatusModel);
                circlePauseInternetCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "pauseInternetResponse: Fail, Error: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesPauseInternet);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "circlePauseInternetCallback is null");
        }
        circlePauseInternetCallback = null;
    }

    /**
     * Pauses or resumes a profile; on the basic plan, a profile with more than 20 devices gets the
     * warning screen and no request.
     */
    public void pauseProfile(@NonNull String profileId, boolean flag, @NonNull CirclePauseProfileCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseUnpauseProfile");
        List<AttachedDevice> attachedDevices = CDManagmentHelper.getProfileDeviceList(profileId, routerStatusModel);
        // Here only current devices are counted, with no additions; example: 21 devices on the
        // basic plan open the warning screen and the callback is not stored.
        if (isBasicProfile() && attachedDevices.size() > 20) {
            navController.cancelProgressDialog();
            navController.openCircleDeviceLimitWarningScreen(profileId);
        } else {
            circlePauseProfileCallback = callback;
            retryValuesPauseProfile = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_PAUSE_PROFILE);
            // Flag and profile id are kept so handleError can resend the same request.
            retryValuesPauseProfile.setPauseStatus(flag);
            retryValuesPauseProfile.setProfileId(profileId);

            String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
            String ssoToken = CamWrapper.get().getAccessToken();

            if (validateSSOToken(ssoToken, retryValuesPauseProfile) && validateDeviceID(deviceId, retryValuesPauseProfile)) {
                deviceAPIController.pauseProfileCircle(ssoToken, deviceId, profileId, flag);
            }
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void pauseProfileResponse(int errorCode, @NonNull BaseResModel responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "pauseProfileResponse"+errorCode);
        if(null != circlePauseProfileCallback)
        {
            if (errorCode == 1 || responseMessage.getErrorCode() == ApiConstants.PROFILE_IN_SAME_STATE) {
                NtgrLogger.ntgrLog("CircleHelper", "pauseProfileResponse: Success, Status: " + errorCode);
                circlePauseProfileCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "pauseProfileResponse: Fail, ErrorCode: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesPauseProfile);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "circlePauseProfileCallback is null");
        }
        circlePauseProfileCallback = null;
    }

    /**
     * Method for Visited History Api call
     */
    public void getPCVisitedHistory(@NonNull String profileId ,@NonNull String day ,@NonNull String maxRecords ,@NonNull String time, @NonNull CircleVisitedHistoryCallback pauseCallback) {
        // All four query values go into the snapshot; handleError retries only when none of them
        // is null.
        NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory called");
        circleVisitedHistoryCallback = pauseCallback;
        retryValuesVisitedHistory = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_VISITED_HISTORY);
        retryValuesVisitedHistory.setProfileId(profileId);
        retryValuesVisitedHistory.setDay(day);
        retryValuesVisitedHistory.setMaxRecords(maxRecords);
        retryValuesVisitedHistory.setTime(time);

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesVisitedHistory) && validateDeviceID(deviceId, retryValuesVisitedHistory)) {
            deviceAPIController.getPCVisitedHistoryStatus(ssoToken, deviceId,profileId ,day ,maxRecords ,time);
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void getPCVisitedHistoryStatusResponse(int errorCode,@NonNull CircleVisitedHistoryResponse responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory response");
        if(null != circleVisitedHistoryCallback) {
            if (errorCode == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory: Success: " + errorCode);
                circleVisitedHistoryCallback.success(responseMessage);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory: fail: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesVisitedHistory);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "getPCVisitedHistory is null");
        }
        circleVisitedHistoryCallback = null;
    }

    /**
     * Method for Filtered History Api call
     */
    public void getPCFilteredHistory(@NonNull String profileId, @NonNull String day, @NonNull String maxRecords, @NonNull String time, @NonNull CircleFilteredHistoryCallback callback) {
        // Same shape as the visited-history request but against the filtered-history API.
        NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory called");
        circleFilteredHistoryCallback = callback;
        retryValuesFilteredHistory = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_FILTERED_HISTORY);
        retryValuesFilteredHistory.setProfileId(profileId);
        retryValuesFilteredHistory.setDay(day);
        retryValuesFilteredHistory.setMaxRecords(maxRecords);
        retryValuesFilteredHistory.setTime(time);

        String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesFilteredHistory) && validateDeviceID(deviceId, retryValuesFilteredHistory)) {
            deviceAPIController.getPcFilteredHistory(ssoToken, deviceId, profileId, day, maxRecords, time);
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void getPCFilteredHistoryStatusResponse(int errorCode, @NonNull CircleFilteredHistoryResponse responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory response");
        if (null != circleFilteredHistoryCallback) {
            if (errorCode == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory: success: " + errorCode);
                circleFilteredHistoryCallback.success(responseMessage);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getPCFilteredHistory: fail: " + responseMessage.getErrorCode());
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesFilteredHistory);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "gePCtFilteredHistory is null");
        }
        circleFilteredHistoryCallback = null;
    }

    /**
     * Authorizes an app on a kid's device, identified by the physical MAC, the child device MAC
     * and the app id, all kept for a retry.
     */
    public void getAuthorizeKidDevice(@NonNull String mac, @NonNull String childDeviceMac, @NonNull String appId , @NonNull CircleKidAppAuthorizationCallback circleKidAppAuthorizationCallback) {
        this.circleKidAppAuthorizationCallback = circleKidAppAuthorizationCallback;
        retryValuesAuthorizeKidDevices = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.AUTHORIZE_KID_DEVICE);
        retryValuesAuthorizeKidDevices.setAppId(appId);
        retryValuesAuthorizeKidDevices.setChildDeviceMac(childDeviceMac);
        retryValuesAuthorizeKidDevices.setPhysicalMacAddress(mac);

        NtgrLogger.ntgrLog("CircleHelper", "authorizeKidDevice");
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesAuthorizeKidDevices) && validateDeviceID(deviceId, retryValuesAuthorizeKidDevices)) {
            deviceAPIController.authorizeKidDevice(ssoToken, deviceId, mac, childDeviceMac, appId , ApiConstants.UpCloudApi.AUTHORIZE_KID_DEVICE);
        }

    }

    @Override
    public void authorizeKidAppResponse(int errorCode, @NonNull BaseResModel responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp");
        if (null != circleKidAppAuthorizationCallback) {
            if (errorCode == 1 || responseMessage.getErrorCode() == 7026) {
                NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp: Success Status: " + errorCode);
                circleKidAppAuthorizationCallback.success(responseMessage);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp: Fail Status: " + errorCode);
                chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesAuthorizeKidDevices);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper", "authorizeKidApp is null");
        }
        circleKidAppAuthorizationCallback = null;
    }

    /**
     * Get connected devices call, optionally for Dashboard bubble up
     * @param key unique identifier for this callback so it gets triggered only once
     * @param getCircleConnectedDeviceCallback callback set
     * @param forDashboardBubbleUp true if call in dashboard, false otherwise
     */
    public void getCircleConnectedDevices(@NonNull String key, @NonNull GetCircleConnectedDeviceCallback getCircleConnectedDeviceCallback, boolean forDashboardBubbleUp){
        // Records the dashboard flag before the call, so the answer handler reads the flag of the
        // latest caller.
        forDashboardBubbleUpConnDevices = forDashboardBubbleUp;
        getConnectedDevicesCall(key, getCircleConnectedDeviceCallback);
    }

    /**
     * A null key sends nothing; this overload uses the validated path.
     */
    public void getCircleConnectedDevices(@Nullable String key, @Nullable GetCircleConnectedDeviceCallback getCircleConnectedDeviceCallback) {
        forDashboardBubbleUpConnDevices = false;
        if(key != null){
            getConnectedDevicesCall(key, getCircleConnectedDeviceCallback);
        }
    }

    /**
     * Collects the caller's callback, and only the first caller while no request is out actually
     * sends one.
     */
    private void getConnectedDevicesCall(@NonNull String key, @Nullable GetCircleConnectedDeviceCallback getCircleConnectedDeviceCallback){
        NtgrLogger.ntgrLog("CircleHelper", "getConnectedDevices getCDIlDevicesIsInProgress: " + getCDIlDevicesIsInProgress);
        if (null != getCircleConnectedDeviceCallback) {
            getCircleConnectedDeviceCallbacks.put(key, getCircleConnectedDeviceCallback);
        }
        // Example: screens A and B call with keys "a" and "b" while a request is out; both wait in
        // the map and the one answer notifies both.
        if(getCDIlDevicesIsInProgress){
            return;
        }
        else {
            getCDIlDevicesIsInProgress = true;
        }

        retryValuesGetConnDevices = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_UPCLOUD_CONNECTED_DEVICE);
        String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        String ssoToken = CamWrapper.get().getAccessToken();

        // A limit of 0 is what this call always sends.
        int limit = 0;
        if(forDashboardBubbleUpConnDevices){
            if (!TextUtils.isEmpty(ssoToken) && !TextUtils.isEmpty(deviceId)) {
                deviceAPIController.hitUpCloudConnectedDeviceApi(ssoToken, deviceId, limit, ApiConstants.UpCloudApi.GET_UPCLOUD_CONNECTED_DEVICE);
            } else {
                // The dashboard path fails all waiters at once with a generic message and
                // NO_SSOTOKEN_DEVICEID; this also resets the in-progress flag.
                sendGetCDILDevicesfailureCallback(appContext.getString(R.string.something_went_wrong), ApiConstants.NO_SSOTOKEN_DEVICEID);
            }
        }else{
            if (validateSSOToken(ssoToken, retryValuesGetConnDevices) && validateDeviceID(deviceId, retryValuesGetConnDevices)) {
                deviceAPIController.hitUpCloudConnectedDeviceApi(ssoToken, deviceId, limit, ApiConstants.UpCloudApi.GET_UPCLOUD_CONNECTED_DEVICE);
            }
        }
    }


    /**
     * Fails every waiting connected-device callback with the same message and code, then clears
     * the map and the in-progress flag.
     */
    private void sendGetCDILDevicesfailureCallback(@NonNull String msg, int errorCode)
    {
        NtgrLogger.ntgrLog("CircleHelper", "sendGetCDILDevicesfailureCallback: message" + msg + ": error code: " + errorCode + ": callback size:" +getCircleConnectedDeviceCallbacks.size() );
        for (GetCircleConnectedDeviceCallback callback: getCircleConnectedDeviceCallbacks.values()) {
            callback.failure(msg, errorCode);
        }
        clearGetCDILDevicesCallbacks();
    }

    /**
     * Notifies every waiter, then clears the map and the in-progress flag.
     */
    private void sendGetCDILDevicesSuccessCallback()
    {
        NtgrLogger.ntgrLog("CircleHelper", "sendGetCDILDevicesSuccessCallback callbackSize : " + getCircleConnectedDeviceCallbacks.size());
        for (GetCircleConnectedDeviceCallback callback: getCircleConnectedDeviceCallbacks.values()) {
            callback.success();
        }
        clearGetCDILDevicesCallbacks();
    }

    /**
     * Resetting the flag here is what lets the next caller send a new request.
     */
    private void clearGetCDILDevicesCallbacks() {
        NtgrLogger.ntgrLog("CircleHelper", "clearGetCDILDevicesCallbacks callbackSize: " + getCircleConnectedDeviceCallbacks.size());
        getCircleConnectedDeviceCallbacks.clear();
        getCDIlDevicesIsInProgress = false;
    }

    /**
     * Drops one caller's interest without touching the in-progress flag or the request already
     * out.
     */
    public void clearGetCDILDevicesCallbacks(@NonNull String key) {
        NtgrLogger.ntgrLog("CircleHelper", "clearGetCDILDevicesCallbacks key: " + key);
        if(getCircleConnectedDeviceCallbacks.containsKey(key)){
            getCircleConnectedDeviceCallbacks.remove(key);
        }
    }

    @Override
    public void getCircleConnectedDevicesResponse(int errorCode, @NonNull UpCloudConnectedDevicesResp responseMessage) {
        NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse::" + forDashboardBubbleUpConnDevices);
        if (getCircleConnectedDeviceCallbacks.size() > 0) {
            NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse:: callbackSize: " + getCircleConnectedDeviceCallbacks.size());
            if (errorCode == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse: Success Status: " + errorCode);
                // Satellites are removed before localizing device types, so neither the stored
                // list nor the online count includes them.
                List<AttachedDevice> attachedDevices = CDManagmentHelper.removeSatellites(routerStatusModel, getConfigModel(), responseMessage.getCdl());
                routerStatusModel.setAttachedDevices(CDManagmentHelper.setlocalizedDeviceTypeForCDIL(attachedDevices, appContext, routerStatusModel));
                // Saves the number of devices with status 1 together with the current time for
                // this router serial.
                localStorageModel.saveOnlineDeviceCountTimestamp(getOnlineDeviceList().size(), Calendar.getInstance().getTimeInMillis(), routerStatusModel.getSerialNumber());
                // An empty string means this phone was not found in the list, and the admin check
                // is skipped.
                String macAddressFrmDiscovery = CDManagmentHelper.getCurrentDeviceMacAddress(appContext, attachedDevices);
                if (!macAddressFrmDiscovery.isEmpty()) {
                    routerStatusModel.setHostMacAddress(macAddressFrmDiscovery);// setting current device mac address
                    if (!CDManagmentHelper.isAdminDeviceCorrect(routerStatusModel, macAddressFrmDiscovery)) {
                        // Registers this phone as admin when the stored admin device differs; the
                        // answer is only logged.
                        setAdminDeviceMac(macAddressFrmDiscovery);
                    }
                }
                sendGetCDILDevicesSuccessCallback();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDevicesResponse: Fail Status: " + responseMessage.getErrorCode());
                // Only a dashboard request with exactly one waiter uses the background path;
                // otherwise the common handler runs and the method returns, keeping callbacks and
                // the in-progress flag for handleError.
                if(forDashboardBubbleUpConnDevices && getCircleConnectedDeviceCallbacks.size() == 1){
                    handleError(retryValuesGetConnDevices, responseMessage.getErrorCode(), responseMessage.getMessage(), false, true);
                }else{
                    chpCommonErrorHandler(responseMessage.getErrorCode(), responseMessage.getMessage(), retryValuesGetConnDevices);
                    return;
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "getCircleConnectedDeviceCallback is null");
        }
        // Also reached when no one is waiting, so a stale in-progress flag is reset by any answer.
        clearGetCDILDevicesCallbacks();
    }


    /**
     * Uploads a profile picture; the bitmap stays in the snapshot so a retry can rebuild the file.
     */
    public void sendUploadProfilePicAPI(@NonNull String profileId, @NonNull Bitmap bitmap,
                                        @NonNull CircleUploadProfilePicCallback callback) {
        NtgrLogger.ntgrLog("CircleHelper","sendUploadProfilePicAPI :ProfileId: "+profileId);
        this.circleUploadProfilePicCallback=callback;

        ApiConstants.UpCloudApi apiName = ApiConstants.UpCloudApi.UPLOAD_PROFILE_PIC;
        retryValuesUploadProfilePic = new CommonSsoCifRetryValues(apiName);
        retryValuesUploadProfilePic.setProfileId(profileId);
        retryValuesUploadProfilePic.setProfilePicBitmap(bitmap);

        String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(sso, retryValuesUploadProfilePic) ||
                !validateDeviceID(cif, retryValuesUploadProfilePic)) {
            return;
        }

        // The bitmap is written to a file only after validation passes; getFileFromBitmap reuses
        // one cache file, so each upload overwrites the previous one.
        File file = getFileFromBitmap(appContext, bitmap);
        deviceAPIController.hitUploadProfilePicApi(sso, cif, profileId, file, apiName);
    }

    @Override
    public void uploadProfilePicResponse(int status, @NonNull UploadPicResponse response) {
        NtgrLogger.ntgrLog("CircleHelper","uploadProfilePicResponse: status: "+status);

        if(circleUploadProfilePicCallback!=null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "uploadProfilePicResponse: success: " + status);
                circleUploadProfilePicCallback.success(response);

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "uploadProfilePicResponse: fail: " + status);
                chpCommonErrorHandler(response.getErrorCode(), response.getMessage(),
                        retryValuesUploadProfilePic);
                // Keep the callback so a retry can still report to it
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper","circleUploadProfilePicCallback is null");
        }
        circleUploadProfilePicCallback=null;
    }

    /**
     * Downloads a profile picture at most once at a time per profile; a second request while one
     * is out only replaces the waiting callback, so the earlier caller is not notified.
     */
    public void sendDownloadProfilePicAPI(@NonNull Profile profile,
                                          @NonNull CircleDownloadProfilePicCallback circleDownloadProfilePicCallback) {
        NtgrLogger.ntgrLog("CircleHelper","sendDownloadProfilePicAPI :ProfileId: "+profile.getId());

        // The map key is the decimal text of the profile id's hash code, and it travels with the
        // request so the answer can find its callback.
        String key = String.valueOf(profile.getId().hashCode());

        if (!circleDownloadProfilePicCallbacks.containsKey(key)) {
            NtgrLogger.ntgrLog("CircleHelper","sendDownloadProfilePicAPI --> circleDownloadProfilePicCallbacks map don't conatin this key so added and API is being called");

            ApiConstants.UpCloudApi circleUpCloudApi = ApiConstants.UpCloudApi.DOWNLOAD_PROFILE_PIC;

            String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                    CamWrapper.get().getAccessToken());
            String sso = CamWrapper.get().getAccessToken();
            // With an empty device id or token the caller is failed at once and nothing is stored,
            // so a later call can try again.
            if(TextUtils.isEmpty(cif) || TextUtils.isEmpty(sso)){
                circleDownloadProfilePicCallback.failure(appContext.getString(R.string.something_went_wrong), ApiConstants.NO_SSOTOKEN_DEVICEID);

            }else{
                circleDownloadProfilePicCallbacks.put(key, circleDownloadProfilePicCallback);
                deviceAPIController.hitDownloadProfilePicApi(sso, cif, profile, key,
                        circleUpCloudApi);
            }
        }else {
            NtgrLogger.ntgrLog("CircleHelper","sendDownloadProfilePicAPI --> circleDownloadProfilePicCallbacks already conatin this key so overriding callback only");
            circleDownloadProfilePicCallbacks.put(key, circleDownloadProfilePicCallback);
        }
    }

    @Override
    public void downloadProfilePicResponse(int status, @NonNull BaseResModel baseResModel,
                                           @Nullable Bitmap bitmap, @NonNull Profile profile, @NonNull String hashKey) {
        NtgrLogger.ntgrLog("CircleHelper","downloadProfilePicResponse: status: "+status + ":: "+
                profile.getId() + ": map size:"+circleDownloadProfilePicCallbacks.size());

        if(circleDownloadProfilePicCallbacks.containsKey(hashKey)) {
            CircleDownloadProfilePicCallback callback = circleDownloadProfilePicCallbacks.get(hashKey);
            if (callback != null) {
                if (status == 1) {
                    NtgrLogger.ntgrLog("CircleHelper", "downloadProfilePicResponse: success: " + status);
                    callback.success(bitmap, profile);
                } else {
                    // A failure reaches the caller only when retryValuesDownloadProfilePicMap has
                    // this key; otherwise it is only logged.
                    if (retryValuesDownloadProfilePicMap.containsKey(hashKey)) {
                        NtgrLogger.ntgrLog("CircleHelper", "downloadProfilePicResponse: fail: " + status);
                        callback.failure(baseResModel.getMessage(), baseResModel.getErrorCode());
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "downloadProfilePicResponse retryValues_downloadProfilePic not contain hashkey");
                    }
                }
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "circleDownloadProfilePicCallback is null");
            }
            circleDownloadProfilePicCallbacks.remove(hashKey);
        }else{
            NtgrLogger.ntgrLog("CircleHelper","downloadProfilePicResponse hashkey is not present in map");
        }
    }

    /**
     * Deletes a profile picture; the profile id is kept in the snapshot for a retry.
     */
    public void sendDeleteProfilePicAPI(@NonNull String profileId,
                                        @NonNull CircleDeleteProfilePicCallback circleDeleteProfilePicCallback) {
        NtgrLogger.ntgrLog("CircleHelper","sendDeleteProfilePicAPI :ProfileId: "+profileId);
        this.circleDeleteProfilePicCallback=circleDeleteProfilePicCallback;
        ApiConstants.UpCloudApi circleUpCloudApi = ApiConstants.UpCloudApi.DELETE_PROFILE_PIC;

        retryValuesDeleteProfilePic = new CommonSsoCifRetryValues(circleUpCloudApi);
        retryValuesDeleteProfilePic.setProfileId(profileId);

        String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(sso, retryValuesDeleteProfilePic) ||
                !validateDeviceID(cif, retryValuesDeleteProfilePic)) {
            return;
        }

        deviceAPIController.hitDeleteProfilePicApi(sso, cif, profileId, circleUpCloudApi);
    }

    @Override
    public void deleteProfilePicResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper","deleteProfilePicResponse: status: "+status);

        if(circleDeleteProfilePicCallback!=null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "deleteProfilePicResponse: success: " + status);
                circleDeleteProfilePicCallback.success();

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "deleteProfilePicResponse: fail: " + status);
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(),
                        retryValuesDeleteProfilePic);
                return;
            }
        }else{
            NtgrLogger.ntgrLog("CircleHelper","deleteProfilePicResponse is null");
        }
        circleDeleteProfilePicCallback=null;
    }

    /**
     * Pauses or resumes one device in a profile, keeping profile id, MAC and flag so handleError
     * can resend the same request.
     */
    public void pauseUnpauseConnectedDevice(@NonNull String profileId, @NonNull String mac, boolean internetOn,
                                            @NonNull CirlcePauseConnectedDeviceCallback circleConnectedDevicesCallback) {
        this.cirlcePauseConnectedDeviceCallback = circleConnectedDevicesCallback;

        ApiConstants.UpCloudApi circleUpCloudApi = ApiConstants.UpCloudApi.CIRCLE_PAUSE_CONNECTEDDEVICE;

        retryValuesPauseDevice = new CommonSsoCifRetryValues(circleUpCloudApi);
        retryValuesPauseDevice.setPauseStatus(internetOn);
        retryValuesPauseDevice.setProfileId(profileId);
        retryValuesPauseDevice.setMacAddress(mac);
        NtgrLogger.ntgrLog("CircleHelper","pause CircleConnected device");
        String cif = localStorageModel.getDeviceId(routerStatusModel.serialNumber,
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();

        if (!validateSSOToken(sso, retryValuesPauseDevice) ||
                !validateDeviceID(cif, retryValuesPauseDevice)) {
            return;
        }

        // This controller call takes the profile id first and the token second, unlike most
        // requests here.
        deviceAPIController.hitPauseUnpauseCircleCDApi(profileId, sso, cif, mac,
                internetOn, circleUpCloudApi);
    }

    @Override
    public void pauseConnectedDeviceResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper","pauseConnectedDeviceResponse");

        if (cirlcePauseConnectedDeviceCallback!=null){
            if (status == 1 || baseResModel.getErrorCode() == ApiConstants.CONN_DEVICE_IN_SAME_STATE) {
                NtgrLogger.ntgrLog("CircleHelper", "pauseConnectedDeviceResponse: Success Status: " + status);
                cirlcePauseConnectedDeviceCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "pauseConnectedDeviceResponse: Fail Status: " + status);
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(),
                        retryValuesPauseDevice);
                return;
            }
        } else{
            NtgrLogger.ntgrLog("CircleHelper","cirlcePauseConnectedDeviceCallback is null");
        }
        cirlcePauseConnectedDeviceCallback=null;
    }

    public void getCircleUsageCategory(@NonNull String profileId, @NonNull String offSetDay,
                                       @NonNull String offsetDayEnd, @NonNull String screenName,
                                       @NonNull CircleUsageCategoryCallback usageCategoryCallback) {
        // The key combines all four values, so the same profile and range asked for by two screens
        // wait as two entries, while repeating all four replaces the earlier callback.
        String compositeKey = StringUtils.getHashKey(profileId, offSetDay, offsetDayEnd, screenName);

        NtgrLogger.ntgrLog("CircleHelper","getCircleUsageCategory called   "+offSetDay +"  "+offsetDayEnd+"  "+profileId);
        circleUsageCategoryCallbacks.put(compositeKey, usageCategoryCallback);

        CommonSsoCifRetryValues retryValuesUsageCategory = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_CATEGORY);
        retryValuesUsageCategory.setNday(offsetDayEnd);
        retryValuesUsageCategory.setDay(offSetDay);
        retryValuesUsageCategory.setProfileId(profileId);
        retryValuesUsageCategory.setScreenCallingUsageAPI(screenName);
        // The snapshot is stored before validation, under the same key as the callback.
        retryValuesUsageCategoryMap.put(compositeKey, retryValuesUsageCategory);


        String sso = CamWrapper.get().getAccessToken();
        String cif = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        if (!validateSSOToken(sso, retryValuesUsageCategory) ||
                !validateDeviceID(cif, retryValuesUsageCategory)) {
            return;
        }
        // The key goes out with the request and comes back with the answer, which is how the
        // answer finds its callback.
        deviceAPIController.getCircleUsageCategory(sso, cif, profileId, offSetDay, offsetDayEnd, compositeKey);
    }

    @Override
    public void getUsageCategoryResponse(int status, @NonNull CircleUsageCategoryResponse categoryResponse,
                                         @NonNull String compositeKey, @NonNull String profileId,
                                         @NonNull String offSetDay, @NonNull String offsetDayEnd) {
        NtgrLogger.ntgrLog("CircleHelper","getCircleUsage response");

        if (circleUsageCategoryCallbacks.containsKey(compositeKey)) {
            CircleUsageCategoryCallback circleUsageCategoryCallback = circleUsageCategoryCallbacks.get(compositeKey);

            if (circleUsageCategoryCallback != null) {
                if (status == 1) {
                    NtgrLogger.ntgrLog("CircleHelper", "getCircleUsage: success: " + status);
                    // The positional arguments are passed on as the callback's day, end-day and
                    // screen values.
                    circleUsageCategoryCallback.success(categoryResponse, profileId, offSetDay, offsetDayEnd);

                } else {
                    if (retryValuesUsageCategoryMap.containsKey(compositeKey)) {
                        CommonSsoCifRetryValues retryValuesUsageCategory = retryValuesUsageCategoryMap.get(compositeKey);
                        NtgrLogger.ntgrLog("CircleHelper", "getCircleUsage: fail: " + status);
                        if (retryValuesUsageCategory != null) {
                            chpCommonErrorHandler(categoryResponse.getErrorCode(), categoryResponse.getMessage(),
                                    retryValuesUsageCategory);
                        }
                        // Returns before the removal below, so handleError can still look the
                        // callback up with a key rebuilt from the snapshot.
                        return;
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "getUsageCategory retryValues_usageCategoryMapMap not contain hashkey");
                    }
                }
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleUsage is null");
            }
            circleUsageCategoryCallbacks.remove(compositeKey);
        }else{
            NtgrLogger.ntgrLog("CircleHelper","getCircleUsage not contained");
        }
    }

    public void getCircleUsageSites(@NonNull String profileId, @NonNull String offSetDay,
                                    @NonNull String offsetDayEnd, @NonNull String screenName,
                                    @NonNull CircleUsageSitesCallback circleUsageSitesCallback) {
        NtgrLogger.ntgrLog("CircleHelper","getCircleUsageSites called   "+offSetDay +"  "+offsetDayEnd+"  "+profileId);

        // Built the same way as the category key, so handleError can rebuild it from the snapshot.
        String compositeKey = StringUtils.getHashKey(profileId, offSetDay, offsetDayEnd, screenName);
        circleUsageSitesCallbacks.put(compositeKey, circleUsageSitesCallback);

        CommonSsoCifRetryValues retryValuesUsageSites = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.GET_CIRCLE_USAGE_SITES);
        retryValuesUsageSites.setDay(offSetDay);
        retryValuesUsageSites.setNday(offsetDayEnd);
        retryValuesUsageSites.setProfileId(profileId);
        retryValuesUsageSites.setScreenCallingUsageAPI(screenName);
        retryValuesUsageSiteMap.put(compositeKey, retryValuesUsageSites);

        String cif = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String sso = CamWrapper.get().getAccessToken();
        if (!validateSSOToken(sso, retryValuesUsageSites) ||
                !validateDeviceID(cif, retryValuesUsageSites)) {
            return;
        }

        // The composite key travels with the request and comes back with the answer.
        deviceAPIController.getCircleUsageSites(sso, cif, profileId, offSetDay, offsetDayEnd, compositeKey);
    }

    @Override
    public void getCircleUsageSitesResponse(int status, @NonNull CircleUsageSiteResponse siteResponse,
                                            @NonNull String compositeKey, @NonNull String offSetDay,
                                            @NonNull String offsetDayEnd) {
        NtgrLogger.ntgrLog("CircleHelper","getCircleUsageSites response");

        if (circleUsageSitesCallbacks.containsKey(compositeKey)) {
            CircleUsageSitesCallback circleUsageSitesCallback = circleUsageSitesCallbacks.get(compositeKey);

            if (circleUsageSitesCallback != null) {
                if (status == 1) {
                    NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites: success: " + status);
                    circleUsageSitesCallback.success(siteResponse, offSetDay, offsetDayEnd);

                } else {
                    if (retryValuesUsageSiteMap.containsKey(compositeKey)) {
                        CommonSsoCifRetryValues retryValuesmUsageSites = retryValuesUsageSiteMap.get(compositeKey);
                        NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites: fail: " + status);
                        if (retryValuesmUsageSites != null) {
                            chpCommonErrorHandler(siteResponse.getErrorCode(), siteResponse.getMessage(),
                                    retryValuesmUsageSites);
                        }
                        // Leaves the callback in the map for handleError.
                        return;
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites retryValuesUsageSites not contain hashkey");
                    }
                }
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "getCircleUsageSites is null");
            }
            circleUsageSitesCallbacks.remove(compositeKey);
        }else{
            NtgrLogger.ntgrLog("CircleHelper","getCircleUsageSites hashkey is not present in map");
        }
    }

/**
 * Handles the circle filter requests: custom URL filters, category and platform filters,
 * app additions, time limit rewards, and their matching response handlers.
 */

    /**
     * Add custom filter to url.
     *
     * @param customFilterState              the custom filter state
     * @param profileId                      the profile id
     * @param circleAddCustomFilterUrlCallback the circle add custom filter url callback
     */
    public void addCustomFilterToUrl(@NonNull CustomFilterState customFilterState, @NonNull String profileId, @NonNull CircleAddCustomFilterUrlCallback circleAddCustomFilterUrlCallback) {

        // Stores the callback and snapshot first so the validators and a later retry can use them.
        this.circleAddCustomFilterUrlCallback = circleAddCustomFilterUrlCallback;
        final ApiConstants.UpCloudApi api = ApiConstants.UpCloudApi.URL_MANAGER_ADD_CUSTOM_FILTER;
        retryValuesAddCustomFilter = new CommonSsoCifRetryValues(api);

        retryValuesAddCustomFilter.setProfileId(profileId);
        retryValuesAddCustomFilter.setCustomFilterState(customFilterState);

        // Logs the filter state through its toString.
        NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl " + customFilterState.toString());

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesAddCustomFilter) && validateDeviceID(deviceId, retryValuesAddCustomFilter)) {
            deviceAPIController.addCustomFilterToUrl(customFilterState, ssoToken, deviceId, profileId, api);
        }
    }

    /**
     * Add custom filter to url response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void addCustomFilterToUrlResponse(int status, @NonNull BaseResModel baseResModel) {

        // Logs the whole response object, then settles the callback.
        NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl res " + baseResModel);

        if (circleAddCustomFilterUrlCallback != null) {

            // error 7026 is treated as success
            if (status == 1 || baseResModel.getErrorCode() == 7026) {

                NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl: Success Status: " + baseResModel.getStatus());
                circleAddCustomFilterUrlCallback.success(baseResModel);

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl: Fail Status: " + baseResModel.getStatus());
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesAddCustomFilter);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "addCustomFilterToUrl is null");
        }

        circleAddCustomFilterUrlCallback = null;
    }

    /**
     * Delete custom filter from url.
     *
     * @param customFilterState              the custom filter state
     * @param profileId                      the profile id
     * @param circleDeleteCustomFilterUrlCallback the circle delete custom filter url callback
     */
    public void deleteCustomFilterFromUrl(@NonNull CustomFilterState customFilterState, @NonNull String profileId, @NonNull CircleDeleteCustomFilterUrlCallback circleDeleteCustomFilterUrlCallback) {

        // Same flow as addCustomFilterToUrl but against the delete API.
        this.circleDeleteCustomFilterUrlCallback = circleDeleteCustomFilterUrlCallback;
        final ApiConstants.UpCloudApi api = ApiConstants.UpCloudApi.URL_MANAGER_DELETE_CUSTOM_FILTER;
        retryValuesDeleteCustomFilter = new CommonSsoCifRetryValues(api);

        retryValuesDeleteCustomFilter.setProfileId(profileId);
        retryValuesDeleteCustomFilter.setCustomFilterState(customFilterState);

        NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl" + customFilterState.toString());

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesDeleteCustomFilter) && validateDeviceID(deviceId, retryValuesDeleteCustomFilter)) {
            deviceAPIController.deleteCustomFilterFromUrl(customFilterState, ssoToken, deviceId, profileId, api);
        }
    }

    /**
     * Delete custom filter to url response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void deleteCustomFilterToUrlResponse(int status, @NonNull BaseResModel baseResModel) {

        // The success test and the early return mirror the add response.
        NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl");

        if (circleDeleteCustomFilterUrlCallback != null) {

            // error 7026 is treated as success
            if (status == 1 || baseResModel.getErrorCode() == 7026) {

                NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl: Success Status: " + baseResModel.getStatus());
                circleDeleteCustomFilterUrlCallback.success(baseResModel);

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl: Fail Status: " + baseResModel.getStatus());
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesDeleteCustomFilter);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "deleteCustomFilterFromUrl is null");
        }

        circleDeleteCustomFilterUrlCallback = null;
    }

    /**
     * Update category.
     *
     * @param profileId                   the profile id
     * @param categoryFilterState         the category filter state
     * @param circleUpdateCategoryCallback the circle update category callback
     */
    public void updateCategory(@Nullable String profileId, @NonNull CategoryFilterState categoryFilterState, @NonNull CircleUpdateCategoryCallback circleUpdateCategoryCallback) {

        // Updates one category's filter state for a profile; a null profileId sends nothing.
        NtgrLogger.ntgrLog("CircleHelper", "updateCategory -> Category ->" + categoryFilterState.getCategory());

        this.circleUpdateCategoryCallback = circleUpdateCategoryCallback;
        retryValuesUpdateCategories = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.UPDATE_CATEGORY);
        // Only the filter state is put in the snapshot.
        retryValuesUpdateCategories.setCategoryFilterState(categoryFilterState);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesUpdateCategories) && validateDeviceID(deviceId, retryValuesUpdateCategories) && profileId != null) {
            deviceAPIController.updateCircleCategoryState(ssoToken, deviceId, profileId, categoryFilterState);
        }
    }

    /**
     * Update category response.
     *
     * @param status                      the status
     * @param categoryFilterUpdateResponse the category filter update response
     */
    @Override
    public void updateCategoryResponse(int status, @NonNull CategoryFilterUpdateResponse categoryFilterUpdateResponse) {

        // Reports success; failures keep the callback for handleError.
        NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse response");

        if (circleUpdateCategoryCallback != null) {

            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse: success: " + status);
                circleUpdateCategoryCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse: fail: " + status);
                chpCommonErrorHandler(categoryFilterUpdateResponse.getErrorCode(), categoryFilterUpdateResponse.getMessage(), retryValuesUpdateCategories);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updateCategoryResponse is null");
        }

        circleUpdateCategoryCallback = null;
    }

    /**
     * Update platform.
     *
     * @param profileId                    the profile id
     * @param platformFilterState          the platform filter state
     * @param circleUpdatePlatformCallback the circle update platform callback
     */
    public void updatePlatform(@Nullable String profileId, @NonNull PlatformFilterState platformFilterState, @NonNull CircleUpdatePlatformCallback circleUpdatePlatformCallback) {

        // Updates one platform's filter state; a null profileId sends nothing.
        NtgrLogger.ntgrLog("CircleHelper", "updatePlatform -> Platform ->" + platformFilterState.getPlatform());

        this.circleUpdatePlatformCallback = circleUpdatePlatformCallback;
        retryValuesUpdatePlatforms = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.UPDATE_PLATFORM);
        retryValuesUpdatePlatforms.setPlatformFilterState(platformFilterState);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesUpdatePlatforms) && validateDeviceID(deviceId, retryValuesUpdatePlatforms) && profileId != null) {
            deviceAPIController.updateCirclePlatformState(ssoToken, deviceId, profileId, platformFilterState);
        }
    }

    /**
     * Update platform response.
     *
     * @param status                      the status
     * @param platformFilterUpdateResponse the platform filter update response
     */
    @Override
    public void updatePlatformResponse(int status, @NonNull PlatformFilterUpdateResponse platformFilterUpdateResponse) {

        // Same pattern as updateCategoryResponse.
        NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse response");

        if (circleUpdatePlatformCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse: success: " + status);
                circleUpdatePlatformCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse: fail: " + status);
                chpCommonErrorHandler(platformFilterUpdateResponse.getErrorCode(), platformFilterUpdateResponse.getMessage(), retryValuesUpdatePlatforms);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updatePlatformResponse is null");
        }

        circleUpdatePlatformCallback = null;
    }

    /**
     * Add app to platform.
     *
     * @param profileId                    the profile id
     * @param platformFilterState          the platform filter state
     * @param circleAddToAppsCallback the circle add to apps callback
     */
    public void addAppToPlatform(@Nullable String profileId, @NonNull PlatformFilterState platformFilterState, @NonNull CircleAddToAppsCallback circleAddToAppsCallback) {

        // Adds an app to a profile through the add-to-apps API; a null profileId sends nothing.
        NtgrLogger.ntgrLog("CircleHelper", "updatePlatform -> Platform ->" + platformFilterState.getPlatform());

        this.circleAddToAppsCallback = circleAddToAppsCallback;
        final ApiConstants.UpCloudApi api = ApiConstants.UpCloudApi.ADD_TO_APPS;
        retryValuesAddToApps = new CommonSsoCifRetryValues(api);
        retryValuesAddToApps.setPlatformFilterState(platformFilterState);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesAddToApps) && validateDeviceID(deviceId, retryValuesAddToApps) && profileId != null) {
            deviceAPIController.hitAddToAppsApi(ssoToken, deviceId, profileId, platformFilterState, api);
        }
    }

    /**
     * Add to apps response.
     *
     * @param status                      the status
     * @param platformFilterUpdateResponse the platform filter update response
     */
    @Override
    public void addToAppsResponse(int status, @NonNull PlatformFilterUpdateResponse platformFilterUpdateResponse) {

        // PLATFORM_ALREADY_ADDED also counts as success and is passed to success with the
        // response.
        NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse response");

        if (circleAddToAppsCallback != null) {
            // error 7081 is treated as success
            if (status == 1 || platformFilterUpdateResponse.getErrorCode() == ApiConstants.PLATFORM_ALREADY_ADDED) {

                NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse: success: " + status);
                circleAddToAppsCallback.success(platformFilterUpdateResponse);
            } else {

                NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse: fail: " + status);
                chpCommonErrorHandler(platformFilterUpdateResponse.getErrorCode(), platformFilterUpdateResponse.getMessage(), retryValuesAddToApps);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "addToAppsResponse is null");
        }

        circleAddToAppsCallback = null;
    }


    /**
     * Save circle platform filter list.
     *
     * @param profileId                             the profile id
     * @param platformFilterStateList               the platform filter state list
     * @param circleSavePlatformFilterListCallback the circle save platform filter list callback
     */
    public void saveCirclePlatformFilterList(@NonNull String profileId, @NonNull List<PlatformFilterState> platformFilterStateList, @NonNull CircleSavePlatformFilterListCallback circleSavePlatformFilterListCallback) {
        // Saves the whole platform filter list in one request; the list is kept for a retry.
        NtgrLogger.ntgrLog("CircleHelper", "saveCirclePlatformFilterList");

        this.circleSavePlatformFilterListCallback = circleSavePlatformFilterListCallback;
        retryValuesSavePlatformFilterList = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.SAVE_PLATFORM_LIST);
        retryValuesSavePlatformFilterList.setPlatformFilterStateList(platformFilterStateList);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesSavePlatformFilterList) && validateDeviceID(deviceId, retryValuesSavePlatformFilterList)) {
            deviceAPIController.hitSaveCirclePlatformFilterList(ssoToken, deviceId, profileId, platformFilterStateList);
        }
    }

    /**
     * Save circle platform filter list response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void saveCirclePlatformFilterListResponse(int status, @NonNull BaseResModel baseResModel) {

        // Success carries no data; failures keep the callback for handleError.
        NtgrLogger.ntgrLog("CircleHelper", "saveCirclePlatformFilterListResponse, status: " + status);

        if (circleSavePlatformFilterListCallback != null) {

            if (status == 1) {
                circleSavePlatformFilterListCallback.success();
            } else {
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesSavePlatformFilterList);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "saveCirclePlatformFilterListResponse, circleSavePlatformFilterListCallback is null");
        }

        circleSavePlatformFilterListCallback = null;
    }

    /**
     * Save circle category filter list.
     *
     * @param profileId                             the profile id
     * @param categoryFilterStateList               the category filter state list
     * @param circleSaveCategoryFilterListCallback the circle save category filter list callback
     */
    public void saveCircleCategoryFilterList(@NonNull String profileId, @NonNull List<CategoryFilterState> categoryFilterStateList, @NonNull CircleSaveCategoryFilterListCallback circleSaveCategoryFilterListCallback) {
        // Category counterpart of saveCirclePlatformFilterList.
        NtgrLogger.ntgrLog("CircleHelper", "saveCircleCategoryFilterList");

        this.circleSaveCategoryFilterListCallback = circleSaveCategoryFilterListCallback;
        retryValuesSaveCategoryFilterList = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.SAVE_CATEGORY_LIST);
        retryValuesSaveCategoryFilterList.setCategoryFilterStateList(categoryFilterStateList);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesSaveCategoryFilterList) && validateDeviceID(deviceId, retryValuesSaveCategoryFilterList)) {
            deviceAPIController.hitSaveCircleCategoryFilterList(ssoToken, deviceId, profileId, categoryFilterStateList);
        }
    }

    /**
     * Save circle category filter list response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void saveCircleCategoryFilterListResponse(int status, @NonNull BaseResModel baseResModel) {

        // Same pattern as the platform list response.
        NtgrLogger.ntgrLog("CircleHelper", "saveCircleCategoryFilterListResponse, status: " + status);

        if (circleSaveCategoryFilterListCallback != null) {

            if (status == 1) {
                circleSaveCategoryFilterListCallback.success();
            } else {
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesSaveCategoryFilterList);
                // keep the callback for a retry
                return;
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "saveCircleCategoryFilterListResponse, circleSaveCategoryFilterListCallback is null");
        }

        circleSaveCategoryFilterListCallback = null;
    }

    /**
     * Add time limit reward.
     *
     * @param selectedRewardList               the selected reward list
     * @param profileId                        the profile id
     * @param circleAddTimeLimitRewardCallback the circle add time limit reward callback
     */
    public void addTimeLimitReward(@NonNull List<TimeLimitReward> selectedRewardList, @NonNull String profileId, @NonNull CircleAddTimeLimitRewardCallback circleAddTimeLimitRewardCallback) {
        // Adds the selected rewards to a profile's time limit in one request; profile and rewards
        // are kept for a retry.
        NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitReward");

        this.circleAddTimeLimitRewardCallback = circleAddTimeLimitRewardCallback;
        retryValuesAddTimeLimitReward = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.ADD_TIME_LIMIT_REWARD);
        retryValuesAddTimeLimitReward.setProfileId(profileId);
        retryValuesAddTimeLimitReward.setTimeLimitReward(selectedRewardList);

        final String deviceId = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(), CamWrapper.get().getAccessToken());
        final String ssoToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(ssoToken, retryValuesAddTimeLimitReward) && validateDeviceID(deviceId, retryValuesAddTimeLimitReward)) {
            deviceAPIController.addTimeLimitAward(ssoToken, deviceId, profileId, selectedRewardList);
        }
    }

    /**
     * Add time limit reward response.
     *
     * @param status               the status
     * @param baseResModel the base res model
     */
    @Override
    public void addTimeLimitRewardResponse(int status, @NonNull BaseResModel baseResModel) {

        // Success carries no data; failures keep the callback.
        NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitRewardResponse" + status);

        if (circleAddTimeLimitRewardCallback != null) {

            if (status == 1) {

                NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitRewardResponse: Success, Status: " + status);
                circleAddTimeLimitRewardCallback.success();

            } else {
                NtgrLogger.ntgrLog("CircleHelper", "addTimeLimitRewardResponse: Fail, ErrorCode: " + baseResModel.getErrorCode());
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesAddTimeLimitReward);
                // keep the callback for a retry
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleAddTimeLimitRewardCallback is null");
        }

        circleAddTimeLimitRewardCallback = null;
    }


    /**
     * Clears a profile's time-limit reward; the nested checks send only after both validators
     * pass.
     */
    public void clearTimeLimitReward(@NonNull String profileID,
                                        @NonNull CircleClearTimeLimitRewardCallback circleClearTimeLimitRewardCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitReward");
        this.circleClearTimeLimitRewardCallback = circleClearTimeLimitRewardCallback;

        retryValuesClearTimeLimitReward = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CLEAR_TIME_LIMIT_REWARD);
        retryValuesClearTimeLimitReward.setProfileId(profileID);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesClearTimeLimitReward)) {
            if (validateDeviceID(executedDeviceID, retryValuesClearTimeLimitReward)) {
                deviceAPIController.clearTimeLimitAward(SSOToken, executedDeviceID, profileID);
            }
        }
    }

    @Override
    public void clearTimeLimitRewardResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse" + status);
        if (circleClearTimeLimitRewardCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse: Success, Status: " + status);
                circleClearTimeLimitRewardCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse: Fail, ErrorCode: " + baseResModel.getErrorCode());
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesClearTimeLimitReward);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "clearTimeLimitRewardResponse is null");
        }
        circleClearTimeLimitRewardCallback = null;
    }

    /**
     * Sends bed times through the callback field shared with setOffTimes.
     */
    public void setBedTimes(@NonNull String profileID, @NonNull List<FlexOffTime> offTimes,
                                        @NonNull CircleSetOffTimesCallback circleSetOffTimesCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setBedTimes -> Offtimes ->" + offTimes);
        this.circleSetOffTimesCallback = circleSetOffTimesCallback;

        // Bed times have their own snapshot and API, so handleError resends them as bed times, not
        // off times.
        retryValuesSetBedTimes = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_SET_BEDTIME);
        retryValuesSetBedTimes.setProfileId(profileID);
        retryValuesSetBedTimes.setFlexOffTimes(offTimes);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesSetBedTimes)) {
            if (validateDeviceID(executedDeviceID, retryValuesSetBedTimes)) {
                deviceAPIController.setBedTimes(SSOToken, executedDeviceID, profileID, offTimes);
            }
        }
    }

    @Override
    public void setBedTimesResponse(int status, @NonNull BedTimeSetResponse bedTimeSetResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "setBedTimesResponse response");
        if (circleSetOffTimesCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setBedTimesResponse: success: " + status);
                circleSetOffTimesCallback.success(bedTimeSetResponse.getBedTimes());
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setBedTimesResponse: fail: " + status);
                chpCommonErrorHandler(bedTimeSetResponse.getErrorCode(), bedTimeSetResponse.getMessage(), retryValuesSetBedTimes);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleSetBedTimesCallback is null");
        }
        circleSetOffTimesCallback = null;
    }

    /**
     * Off-time counterpart of setBedTimes, using the same callback field.
     */
    public void setOffTimes(@NonNull String profileID, @NonNull List<FlexOffTime> offTimes,
                                        @NonNull CircleSetOffTimesCallback circleSetOffTimesCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setBedTimes -> Offtimes ->" + offTimes);
        this.circleSetOffTimesCallback = circleSetOffTimesCallback;

        retryValuesSetOffTimes = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_SET_OFFTIME);
        retryValuesSetOffTimes.setProfileId(profileID);
        retryValuesSetOffTimes.setFlexOffTimes(offTimes);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesSetOffTimes)) {
            if (validateDeviceID(executedDeviceID, retryValuesSetOffTimes)) {
                deviceAPIController.setOffTimes(SSOToken, executedDeviceID, profileID, offTimes);
            }
        }
    }

    @Override
    public void setOffTimesResponse(int status, @NonNull OffTimeSetResponse offTimeSetResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse response");
        if (circleSetOffTimesCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse: success: " + status);
                circleSetOffTimesCallback.success(offTimeSetResponse.getOfftimes());
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse: fail: " + status);
                chpCommonErrorHandler(offTimeSetResponse.getErrorCode(), offTimeSetResponse.getMessage(), retryValuesSetOffTimes);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "setOffTimesResponse is null");
        }
        circleSetOffTimesCallback = null;
    }

    /**
     * Sets daily time limits; the weekend string and the list go into the snapshot as given,
     * before the conversion below.
     */
    public void setTimeLimits(@NonNull String profileID, @NonNull String weekend, @NonNull List<TimeLimit> timeLimits,
                                @NonNull CircleSetTimeLimitsCallback circleSetTimeLimitsCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setTimeLimits -> timeLimits ->" + timeLimits);
        this.circleSetTimeLimitsCallback = circleSetTimeLimitsCallback;

        retryValuesSetTimeLimits = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.CIRCLE_SET_TIME_LIMITS);
        retryValuesSetTimeLimits.setProfileId(profileID);
        retryValuesSetTimeLimits.setTimeLimits(timeLimits);
        retryValuesSetTimeLimits.setWeekend(weekend);

        // An empty weekend is sent as null, a missing list as an empty one
        String weekendValue = weekend.isEmpty() ? null : weekend;
        // A null list is sent as an empty one; example: weekend "" and null limits send null and
        // an empty list.
        List<TimeLimit> timeLimitList = timeLimits == null ? new ArrayList<>() : timeLimits;

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesSetTimeLimits)) {
            if (validateDeviceID(executedDeviceID, retryValuesSetTimeLimits)) {
                deviceAPIController.setTimeLimits(SSOToken, executedDeviceID, profileID, weekendValue, timeLimitList);
            }
        }
    }

    @Override
    public void setTimeLimitsResponse(int status, @NonNull TimeLimitAddResponse timeLimitAddResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse response");
        if (circleSetTimeLimitsCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse: success: " + status);
                circleSetTimeLimitsCallback.success(timeLimitAddResponse.getTimeLimits());
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse: fail: " + status);
                chpCommonErrorHandler(timeLimitAddResponse.getErrorCode(), timeLimitAddResponse.getMessage(), retryValuesSetTimeLimits);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "setTimeLimitsResponse is null");
        }
        circleSetTimeLimitsCallback = null;
    }

    /**
     * Registers a MAC address as the admin device; unlike most requests it checks values with
     * isEmpty, not the validators.
     */
    public void setAdminDeviceMac(@NonNull String macAddress, @NonNull CircleSetAdminDeviceCallback circleSetAdminDeviceCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMac -> macAddress ->" + macAddress);
        this.circleSetAdminDeviceCallback = circleSetAdminDeviceCallback;

        CommonSsoCifRetryValues retryValuesSetAdminDeviceMac = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.SET_ADMINDEVICE_MAC);
        retryValuesSetAdminDeviceMac.setAdminDeviceMac(macAddress);
        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        // An empty token, device id or MAC fails the caller at once with NO_SSOTOKEN_DEVICEID and
        // clears the callback.
        if (!TextUtils.isEmpty(SSOToken) && !TextUtils.isEmpty(executedDeviceID) && !TextUtils.isEmpty(macAddress)) {
            deviceAPIController.setAdminDeviceMac(SSOToken, executedDeviceID, macAddress);
        } else {
            this.circleSetAdminDeviceCallback.failure(appContext.getString(R.string.something_went_wrong), ApiConstants.NO_SSOTOKEN_DEVICEID);
            this.circleSetAdminDeviceCallback = null;
        }
    }

    @Override
    public void setAdminDeviceMacResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse response");
        if (circleSetAdminDeviceCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse: success: " + status);
                circleSetAdminDeviceCallback.success(baseResModel);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse: fail: " + status);
                circleSetAdminDeviceCallback.failure(baseResModel.getMessage(), baseResModel.getErrorCode());
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "setAdminDeviceMacResponse is null");
        }
        circleSetAdminDeviceCallback = null;
    }

    /**
     * Lists the devices paired to kids; the answer is cached in RouterStatusModel.
     */
    public void listKidDevices(@NonNull CircleListKidDevicesCallback circleListKidDevicesCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "listKidDevices");
        this.circleListKidDevicesCallback = circleListKidDevicesCallback;

        retryValuesListKidDevices = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.LIST_KID_DEVICES);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesListKidDevices)) {
            if (validateDeviceID(executedDeviceID, retryValuesListKidDevices)) {
                deviceAPIController.listKidDevices(SSOToken, executedDeviceID);
            }
        }
    }

    @Override
    public void listKidDevicesResponse(int status, @NonNull KidDevicesResponse kidDevicesResponse) {
        NtgrLogger.ntgrLog("CircleHelper", "listKidDevicesResponse response");
        if (circleListKidDevicesCallback != null) {
            if (status == 1) {
                routerStatusModel.setKidDevicesList(kidDevicesResponse.getKidDevicesList());
                NtgrLogger.ntgrLog("CircleHelper", "listKidDevicesResponse: success: " + status);
                circleListKidDevicesCallback.success(kidDevicesResponse);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "listKidDevicesResponse: fail: " + status);
                chpCommonErrorHandler(kidDevicesResponse.getErrorCode(), kidDevicesResponse.getMessage(), retryValuesListKidDevices);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleListKidDevicesCallback is null");
        }
        circleListKidDevicesCallback = null;
    }

    /**
     * Removes a kid device by MAC, kept in the snapshot for a retry.
     */
    public void deleteKidDevice(@NonNull String kidDeviceMacAddress, @NonNull CircleDeleteKidDeviceCallback circleDeleteKidDeviceCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "deleteKidDevice");
        this.circleDeleteKidDeviceCallback = circleDeleteKidDeviceCallback;

        retryValuesDeleteKidDevice = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.DELETE_KID_DEVICE);
        retryValuesDeleteKidDevice.setKidDeviceMac(kidDeviceMacAddress);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesDeleteKidDevice)) {
            if (validateDeviceID(executedDeviceID, retryValuesDeleteKidDevice)) {
                deviceAPIController.deleteKidDevice(SSOToken, executedDeviceID, kidDeviceMacAddress);
            }
        }
    }

    @Override
    public void deleteKidDeviceResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "deleteKidDeviceResponse response");
        if (circleDeleteKidDeviceCallback != null) {
            if (status == 1) {
                NtgrLogger.ntgrLog("CircleHelper", "deleteKidDeviceResponse: success: " + status);
                circleDeleteKidDeviceCallback.success(baseResModel);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "deleteKidDeviceResponse: fail: " + status);
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesDeleteKidDevice);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circleDeleteKidDeviceCallback is null");
        }
        circleDeleteKidDeviceCallback = null;
    }

    /**
     * Turns the feature on or off; the wanted value is kept so a retry repeats it.
     */
    public void enableDisableCirclev2(boolean enableCirclev2, @NonNull Circlev2EnableDisableCallback circlev2EnableDisableCallback) {
        NtgrLogger.ntgrLog("CircleHelper", "enableDisableCirclev2");
        this.circlev2EnableDisableCallback = circlev2EnableDisableCallback;

        retryValuesEnableCirclev2 = new CommonSsoCifRetryValues(ApiConstants.UpCloudApi.ENABLE_CIRCLEV2);
        retryValuesEnableCirclev2.setEnableCirclev2(enableCirclev2);

        String executedDeviceID = localStorageModel.getDeviceId(routerStatusModel.getSerialNumber(),
                CamWrapper.get().getAccessToken());
        String SSOToken = CamWrapper.get().getAccessToken();

        if (validateSSOToken(SSOToken, retryValuesEnableCirclev2)) {
            if (validateDeviceID(executedDeviceID, retryValuesEnableCirclev2)) {
                deviceAPIController.enableDisableCirclev2(SSOToken, executedDeviceID, enableCirclev2);
            }
        }
    }

    @Override
    public void circlev2EnableDisableResponse(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableResponse");
        if (circlev2EnableDisableCallback != null) {
            // Error code 7076 is treated as success as well
            if (status == 1 || baseResModel.getErrorCode() == ApiConstants.CIRCLE_TOGGLE_ALREADY_IN_SAME_STATE) {
                NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableResponse: success: " + status);
                circlev2EnableDisableCallback.success();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableResponse: fail: " + status);
                chpCommonErrorHandler(baseResModel.getErrorCode(), baseResModel.getMessage(), retryValuesEnableCirclev2);
                return;
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "circlev2EnableDisableCallback is null");
        }
        circlev2EnableDisableCallback = null;
    }

    /**
     * Public entry that never forces trial activation or activation on a not-activated account.
     */
    public void startOnboardingFlow(@NonNull final BaseActivity activity,
                                     final boolean billingRequired,
                                     @NonNull final String billingSource,
                                     final boolean gotoSettingRequired,
                                     @NonNull final CircleCommonOnboardingFlow circleCommonOnboardingFlow) {
        startOnboardingFlow(activity, billingRequired, billingSource, gotoSettingRequired, false, false, circleCommonOnboardingFlow);
    }




    /**
     * Checks the account status and, from the result, reports success, opens billing or activation
     * screens, or reports skip or failure to the given listener.
     */
    private void startOnboardingFlow(@NonNull final BaseActivity baseActivity, final boolean isBillingRequired,
                                     @NonNull final String sourceName, final boolean isGoToSettingsIfStatusIsDisabled,
                                     final boolean isTrialActivation, final boolean isActivationRequiredOnPcNotactivated,
                                     @NonNull final CircleCommonOnboardingFlow circleCommonOnboardingFlow) {
        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow source is :" + sourceName);
        this.circleCommonOnboardingFlow = circleCommonOnboardingFlow;
        // Saved so the activation events carry this flow's source.
        activationSource = sourceName;
        // The source name is the status map key, so two flows from the same source share one entry
        // and the later one replaces the earlier.
        getPCStatus(sourceName, new CircleGetPCStatusCallback() {
            @Override
            public void failure() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> failure");
                circleCommonOnboardingFail();
            }
            @Override
            public void notPurchased() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> billingRequired: " + isBillingRequired + " -> activateTrial:" + isTrialActivation);
                // A trial flow opens the activation screen in trial mode straight away.
                if (isTrialActivation) {
                    handleActivationForCommonFlow(true);
                } else {
                    if (isBillingRequired) {
                        // With billing wanted and a trial on offer, the trial confirmation screen
                        // opens; otherwise an existing contract is looked for first.
                        if(routerStatusModel.isSpcTrialAvailable()!=null && routerStatusModel.isSpcTrialAvailable()) {
                            navController.cancelProgressDialog();
                            navController.openSpcTrialConfirmationActivity("");
                        }
                        else {
                            handleActivationIfCepContractExist(baseActivity, sourceName, isBillingRequired, isActivationRequiredOnPcNotactivated);
                        }
                    } else {
                        handleActivationIfCepContractExist(baseActivity, sourceName, isBillingRequired, isActivationRequiredOnPcNotactivated);
                    }
                }
            }
            @Override
            public void notActivated() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated");
                // Handled by handleSPCOnboardingNotActivated, which may open activation or the
                // pending screen.
                handleSPCOnboardingNotActivated(isActivationRequiredOnPcNotactivated);
            }
            @Override
            public void expired() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> expired -> billingRequired: " + isBillingRequired);
                if (isBillingRequired) {
                    handleBillingForCommonFlow(baseActivity, sourceName);
                } else {
                    // Without billing, an expired account ends the flow as skipped with "2001".
                    circleCommonOnboardingSkipped("2001");
                }
            }
            @Override
            public void activated() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> activated");
                circleCommonOnboardingSuccess();
            }
            @Override
            public void disabled() {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> disabled");
                // A disabled account opens the settings screen when asked to; otherwise it counts
                // as success.
                if (isGoToSettingsIfStatusIsDisabled) {
                    navController.cancelProgressDialog();
                    navController.showParentalControlSettingsScreen();
                } else {
                    circleCommonOnboardingSuccess();
                }
            }
        });
    }


    /**
     * Builds a Subscription from the values, stores it in RouterStatusModel, updates the plan
     * record, then caches or clears the cached status and notifies every waiting status callback
     * of one outcome.
     */
    private void handlePCStatusSuccess(@NonNull String deviceId, int activationStatus, @NonNull String planType, @NonNull String expiryDate,
                                       int subScriptionStauts, int circleEnabled) {
        NtgrLogger.ntgrLog("CircleHelper", "handlePCStatusSuccess CircleEnabled: " + circleEnabled);
        Subscription subscription = new Subscription();
        subscription.setDeviceId(deviceId);
        subscription.setActivationStatus(activationStatus);
        subscription.setPlan(planType);
        subscription.setExpiryDate(expiryDate);
        subscription.setSubscriptionStatus(subScriptionStauts);
        subscription.setCirclev2Enabled(circleEnabled == 1);
        routerStatusModel.setPcSubscriptionStatus(subscription);
        updatePCActivationSubStatusForAppsee(planType, activationStatus, subScriptionStauts);
        // Only activated accounts are cached, stamped with the current time in milliseconds;
        // getPCSubscriptionSavedData reads the seven values back in this order.
        if (activationStatus == 1 && circleEnabled == 0) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is Activated but disabled");
            localStorageModel.savePCSubscriptionStatus(routerStatusModel.getSerialNumber(),
                    activationStatus, planType, expiryDate, String.valueOf(System.currentTimeMillis()),
                    subScriptionStauts, circleEnabled);
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.disabled();
            }
            clearGetPCStatusCallbacks();
        } else if (activationStatus == 1 && circleEnabled == 1) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is Activated");
            localStorageModel.savePCSubscriptionStatus(routerStatusModel.getSerialNumber(),
                    activationStatus, planType, expiryDate, String.valueOf(System.currentTimeMillis()),
                    subScriptionStauts, circleEnabled);
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.activated();
            }
            clearGetPCStatusCallbacks();
        } else if (activationStatus == 0 && planType.equals("PREMIUM")) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is NOT Activated AND plan type is PREMIUM");
            localStorageModel.clearPCSubscriptionCache(routerStatusModel.getSerialNumber());
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.notActivated();
            }
            clearGetPCStatusCallbacks();
        } else if (activationStatus == 0 && planType.equals("BASIC")) {
            NtgrLogger.ntgrLog("CircleHelper", "Circle Account is NOT Activated AND plan type is BASIC");
            localStorageModel.clearPCSubscriptionCache(routerStatusModel.getSerialNumber());
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.notPurchased();
            }
            clearGetPCStatusCallbacks();
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "Error ActStatus: " + activationStatus + " Plan: " + planType);
            for (CircleGetPCStatusCallback circleGetPCStatusCallback : circleGetPCStatusCallbacks.values()) {
                circleGetPCStatusCallback.failure();
            }
            clearGetPCStatusCallbacks();
        }
    }


    /**
     * Returns true only after delivering the cached status through handlePCStatusSuccess; a null
     * or empty string is invalid.
     */
    private boolean validCachedData(@Nullable String cacheStatus) {
        NtgrLogger.ntgrLog("CircleHelper", "validCachedData -> cacheStatus: " + cacheStatus);
        if (cacheStatus == null || cacheStatus.isEmpty()) {
            NtgrLogger.ntgrLog("CircleHelper", "validCachedData: Null Cached values");
            return false;
        } else {
            // isCacheValid means only that the string was non-empty; a record not splitting into
            // seven fields keeps CachedSubscription's initial values.
            CachedSubscription cachedSubscription = getPCSubscriptionSavedData(cacheStatus);
            if (cachedSubscription.isCacheValid()) {
                // The device id is looked up for the cached serial with the current token.
                handlePCStatusSuccess(localStorageModel.getDeviceId(cachedSubscription.getSerialNumber(), CamWrapper.get().getAccessToken()),
                        cachedSubscription.getActivationStatus(), cachedSubscription.getPlan(),
                        cachedSubscription.getExpiryDate(), cachedSubscription.getSubscriptionStatus(),
                        cachedSubscription.isCirclev2Enabled() ? 1 : 0);
                return true;
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "validCachedData: Incorrect Cached values");
                return false;
            }
        }
    }


    /**
     * Reads field 1 of a "~" record that has exactly five fields; example: "a~1~PREMIUM~x~y" gives
     * 1, and any other length or a non-number gives 0.
     */
    public int getCachedActivationStatus(@Nullable String cacheStatus) {
        int value = 0;
        String[] subScriptionStatusSplitArray;
        if (cacheStatus != null && !cacheStatus.isEmpty()) {
            subScriptionStatusSplitArray = cacheStatus.split("~");
            if (subScriptionStatusSplitArray.length == 5) {
                value = StringUtils.parseInt(subScriptionStatusSplitArray[1], 0);
            }
        }
        NtgrLogger.ntgrLog("CircleHelper", "getCachedActivationStatus: " + value);
        return value;
    }


    /**
     * Reads field 2 of a five-field "~" record, so "a~1~PREMIUM~x~y" gives "PREMIUM"; any other
     * length gives "".
     */
    @NonNull
    public String getCachedPlanType(@Nullable String cacheStatus) {
        String value = "";
        String[] subScriptionStatusSplitArray;
        if (cacheStatus != null && !cacheStatus.isEmpty()) {
            subScriptionStatusSplitArray = cacheStatus.split("~");
            if (subScriptionStatusSplitArray.length == 5) {
                value = subScriptionStatusSplitArray[2];
            }
        }
        NtgrLogger.ntgrLog("CircleHelper", "getCachedPlanType: " + value);
        return value;
    }


    /**
     * Starts billing; on success it goes on to activation only when the account counts as basic,
     * and on failure reports a skip or shows the error toast.
     */
    public void handleBillingForCommonFlow(@NonNull final BaseActivity baseActivity, @NonNull String source) {
        NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow");
        // The launch source is recorded only when one is given.
        if (!TextUtils.isEmpty(source)) {
            NtgrEventManager.setSpcLaunchActivation(source, routerStatusModel.getSerialNumber());
        }
        billingSdkHandler.startBillingCircle(baseActivity, new BillingSdkHandler.CircleBillingCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow -> success");
                // isBasicProfile is true for activation status 0 or no cached subscription;
                // otherwise a successful purchase needs no further step here.
                if (!isBasicProfile())
                    return;
                handleActivationForCommonFlow();
                // Makes sure some listener receives the activation outcome when billing was
                // started outside an onboarding flow.
                handleActCallbackIfNotTriggeredFromOnboarding(baseActivity);
            }
            @Override
            public void fail(@NonNull String errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow -> fail");
                // Inside a flow the error code is reported as a skip; outside one the dialog is
                // dismissed and showBillingSkippedError decides on a toast.
                if (circleCommonOnboardingFlow != null) {
                    circleCommonOnboardingSkipped(errorCode);
                } else {
                    navController.cancelProgressDialog();
                    showBillingSkippedError(errorCode, baseActivity);
                }
            }
        });
    }

    /**
     * When no onboarding flow was set by the caller, installs a default one that dismisses the
     * progress dialog on each outcome and starts the circle onboarding when a profile is requested.
     *
     * @param baseActivity activity whose circle wizard controller runs the onboarding
     */
    protected void handleActCallbackIfNotTriggeredFromOnboarding(@NonNull BaseActivity baseActivity) {
        if (circleCommonOnboardingFlow == null) {
            circleCommonOnboardingFlow = new CircleCommonOnboardingFlow() {
                @Override
                public void success() {
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow success callback");
                    navController.cancelProgressDialog();
                }

                @Override
                public void createProfileReq() {
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow, createProfileReq -> STARTED");
                    // A profile request starts the wizard from the activity's controller, and the
                    // dialog is dismissed whether the wizard completes or is skipped.
                    baseActivity.circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                        @Override
                        public void complete() {
                            NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow, createProfileReq -> COMPLETED");
                            navController.cancelProgressDialog();
                        }

                        @Override
                        public void skipped() {
                            NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow, createProfileReq -> SKIPPED");
                            navController.cancelProgressDialog();
                        }
                    });
                }
                @Override
                public void skipped(@NonNull String errorCode) {
                    navController.cancelProgressDialog();
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow -> SKIPPED");
                }

                @Override
                public void failure() {
                    navController.cancelProgressDialog();
                    NtgrLogger.ntgrLog("CircleHelper", "handleBillingForCommonFlow, startBillingCircle success, CircleCommonOnboardingFlow -> FAILURE");
                }
            };
        }
    }

    /**
     * Dismisses the dialog, then opens activation when it is wanted, or checks for an existing
     * contract to choose the pending screen.
     */
    protected void handleSPCOnboardingNotActivated(boolean isActivationRequiredOnPcNotactivated) {
        navController.cancelProgressDialog();
        if (isActivationRequiredOnPcNotactivated) {
            handleActivationForCommonFlow();
        } else {
            CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract = routerStatusModel.getCircleCustomerContract();
            // A contract already held in RouterStatusModel means the purchase exists, so the
            // pending-activation screen opens.
            if (circleCustomerContract != null) {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> contractBean not null");
                navController.openCircleActivationPendingActivity();
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> contractBean null, call cep contracts");
                // With no cached contract the decision waits for getCepContracts to answer.
                billingSdkHandler.getCepContracts(getCepContractResponse -> {
                    if (circleCustomerContract != null) {
                        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> getCepContractResponse -> contractBean not null");
                        navController.openCircleActivationPendingActivity();
                    } else {
                        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notActivated -> getCepContractResponse -> contractBean null");
                        handleActivationForCommonFlow();
                    }
                });
            }
        }
    }

    /**
     * For an account with nothing purchased, a known contract leads to activation or the pending
     * screen; otherwise the contracts are fetched first.
     */
    protected void handleActivationIfCepContractExist(@NonNull BaseActivity baseActivity, @NonNull String sourceName, boolean isBillingRequired, boolean isActivationRequiredOnPcNotactivated) {
        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist");
        CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract = routerStatusModel.getCircleCustomerContract();
        if (circleCustomerContract != null) {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> SPC plan exists in CEP");
            if (isActivationRequiredOnPcNotactivated) {
                handleActivationForCommonFlow();
            } else {
                navController.openCircleActivationPendingActivity();
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCEPContracts");
            // The contract read before the lookup is passed on to handleGetCepContractsResponse.
            billingSdkHandler.getCepContracts(getCepContractResponse ->
                    handleGetCepContractsResponse(baseActivity, sourceName, isBillingRequired, isActivationRequiredOnPcNotactivated, circleCustomerContract));
        }
    }

    /**
     * Decides after a contract lookup: with a contract, activation or the pending screen; without
     * one, billing when wanted or a skip with "2001".
     */
    private void handleGetCepContractsResponse(@NonNull BaseActivity baseActivity, @NonNull String sourceName,
                                               boolean isBillingRequired, boolean isActivationRequiredOnPcNotactivated,
                                               @Nullable CustomerGetContractMFAResponse.DataBean.ContractsBean circleCustomerContract) {
        NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCepContractResponse");
        if (circleCustomerContract != null) {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCepContractResponse -> SPC plan exists in CEP");
            if (isActivationRequiredOnPcNotactivated) {
                handleActivationForCommonFlow();
            } else {
                navController.openCircleActivationPendingActivity();
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "startOnboardingFlow -> getPCStatus -> notPurchased -> handleActivationIfCepContractExist -> getCepContractResponse -> SPC plan not exists in CEP -> billingRequired: " + isBillingRequired);
            if (isBillingRequired) {
                handleBillingForCommonFlow(baseActivity, sourceName);
            } else {
                circleCommonOnboardingSkipped("2001");
            }
        }
    }

    /**
     * Opens the activation screen in normal, non-trial mode.
     */
    public void handleActivationForCommonFlow() {
        handleActivationForCommonFlow(false);
    }

    /**
     * The flag only chooses the activation screen's mode; the screen performs the activation.
     */
    protected void handleActivationForCommonFlow(boolean activateTrial) {
        navController.openCircleActivationActivity(activateTrial);
    }

    /**
     * Reports the profile request to the flow listener first, then closes the activation-pending
     * screen.
     */
    public void handleCreateProfileFlow(@NonNull final BaseActivity baseActivity) {
        NtgrLogger.ntgrLog("CircleHelper", "handleCreateProfileFlow");
        circleCommonOnboardingCreateProfile();
        navController.closeCircleActPendingActivity();
    }


    /**
     * Each of the four reporters calls the listener at most once and clears it even when none was
     * set, so a late second outcome is dropped.
     */
    private void circleCommonOnboardingCreateProfile() {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingCreateProfile");
            circleCommonOnboardingFlow.createProfileReq();
        }
        circleCommonOnboardingFlow = null;
    }

    protected void circleCommonOnboardingSuccess() {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingSuccess");
            circleCommonOnboardingFlow.success();
        }
        circleCommonOnboardingFlow = null;
    }

    protected void circleCommonOnboardingFail() {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingFail");
            circleCommonOnboardingFlow.failure();
        }
        circleCommonOnboardingFlow = null;
    }

    protected void circleCommonOnboardingSkipped(@NonNull String errorCode) {
        if (circleCommonOnboardingFlow != null) {
            NtgrLogger.ntgrLog("CircleHelper", "circleCommonOnboardingSkipped");
            circleCommonOnboardingFlow.skipped(errorCode);
        }
        circleCommonOnboardingFlow = null;
    }

    /**
     * @param profileList Profile List
     * @return Custom Profile List
     */
    @NonNull
    public List<Profile> getCustomProfileList(@NonNull List<Profile> profileList) {
        List<Profile> list = new ArrayList<>();
        for (Profile profile : profileList) {
            if ((!profile.getId().contains("-home")) && (!profile.getId().contains("-unmanaged"))) {
                list.add(profile);
            }
        }
        return list;
    }


    /**
     * Re-issues the failed API call when a retry is asked for, otherwise reports the
     * failure to the pending callback of that API and clears it.
     */
    @Override
    protected void handleError(@NonNull CommonSsoCifRetryValues commonSsoCifRetryValues,
                               int errorCode,
                               @Nullable String msg,
                               boolean retry){
        // Logs the API, code, message and retry flag before dispatching.
        NtgrLogger.ntgrLog("CircleHelper", "handleError -> API: " + commonSsoCifRetryValues.getUpCloudApi()
                + " -> ErrorCode: "  + errorCode + "  -> Message: "+  msg + " -> Retry: " + retry);

        // A snapshot with no API cannot be matched to a callback, so nothing happens.
        if (commonSsoCifRetryValues.getUpCloudApi() == null)
            return;

        String key = null;
        // Each case acts only when that API's callback is still waiting: with retry it calls the
        // request method again with the snapshot values and callback, otherwise it reports failure
        // and clears the callback.
        switch (commonSsoCifRetryValues.getUpCloudApi()) {

            case CIRCLE_GET_STATUS:{
                if (!circleGetPCStatusCallbacks.isEmpty()){
                    // Status waiters are kept in the map on retry, so the resent request's answer
                    // reaches them.
                    if (retry)
                        getPCStatus(null, null);
                    else
                        sendGetPCStatusfailureCallback();
                }
                break;
            }

            case CIRCLE_ACTIVATE_CIRCLE:{
                if (circleActivationCallback != null) {
                    if (retry) {
                        activateCircle(circleActivationCallback);
                    } else {
                        // The message is passed where activation failure expects the serial
                        // number.
                        circleActivationCallback.failure(errorCode, msg);
                        circleActivationCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_CREATE_PROFILE:{
                if (circleProfileCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfile() != null && commonSsoCifRetryValues.getAttachedDevices() != null){
                        createProfile(commonSsoCifRetryValues.getProfile(), commonSsoCifRetryValues.getAttachedDevices(), circleProfileCallback);
                    } else {
                        // The create failure adds its own "profiles_post" entry so the caller sees
                        // which step failed.
                        addToAppSeeProfileErrors("profiles_post", errorCode);
                        circleProfileCallback.failure(errorCode, msg, appSeeProfileErrors);
                        circleProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_UPDATE_PROFILE:{
                if (circleProfileCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfile() != null && commonSsoCifRetryValues.getAttachedDevices() != null){
                        updateProfile(commonSsoCifRetryValues.getProfile(), commonSsoCifRetryValues.getAttachedDevices(), circleProfileCallback);
                    } else {
                        // Update failures are labelled "profiles_put".
                        addToAppSeeProfileErrors("profiles_put", errorCode);
                        circleProfileCallback.failure(errorCode, msg, appSeeProfileErrors);
                        circleProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_DELETE_PROFILE:{
                if (circleDeleteProfileCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null){
                        deleteProfile(commonSsoCifRetryValues.getProfileId(), circleDeleteProfileCallback);
                    } else {
                        circleDeleteProfileCallback.failure(errorCode);
                        circleDeleteProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_PROFILE_LIST: {
                if (circleProfileListCallback != null) {
                    if (retry) {
                        // Resends through the plain overload, so the retry count goes back to 1
                        // and the dashboard flag to false.
                        getProfileList(circleProfileListCallback);
                    } else {
                        circleProfileListCallback.failure();
                        circleProfileListCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_INTERNET_STATUS: {
                if (circleGetPCInternetStatusCallback != null) {
                    if (retry) {
                        getPCInternetStatus(circleGetPCInternetStatusCallback);
                    } else {
                        circleGetPCInternetStatusCallback.failure();
                        circleGetPCInternetStatusCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_PAUSE_INTERNET: {
                if (circlePauseInternetCallback != null) {
                    if (retry) {
                            pauseInternet(circlePauseInternetCallback);
                    } else {
                        circlePauseInternetCallback.failure(msg,errorCode);
                        circlePauseInternetCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_PAUSE_PROFILE: {
                if (circlePauseProfileCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null){
                        // The snapshot's pause flag and profile id rebuild the same request.
                        pauseProfile(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.isPauseStatus(), circlePauseProfileCallback);
                    } else {
                        circlePauseProfileCallback.failure(msg,errorCode);
                        circlePauseProfileCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_CATEGORIES: {
                if (circleCategoriesListCallback != null) {
                    if (retry) {
                        getCategories(circleCategoriesListCallback);
                    } else {
                        circleCategoriesListCallback.failure();
                        circleCategoriesListCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_GET_FILTERS: {
                if (circleFilterListCallback != null) {
                    if (retry) {
                        getFilters(circleFilterListCallback);
                    } else {
                        circleFilterListCallback.failure();
                        circleFilterListCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_PAUSE_CONNECTEDDEVICE: {
                if (cirlcePauseConnectedDeviceCallback != null) {
                    if (retry  && commonSsoCifRetryValues.getProfileId() != null  && commonSsoCifRetryValues.getMacAddress() != null)  {
                        // All three stored values are needed to rebuild the device pause.
                        pauseUnpauseConnectedDevice(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getMacAddress(), commonSsoCifRetryValues.isPauseStatus(), cirlcePauseConnectedDeviceCallback);
                    } else {
                        cirlcePauseConnectedDeviceCallback.failure(msg,errorCode);
                        cirlcePauseConnectedDeviceCallback = null;
                    }
                }
                break;
            }

            case GET_UPCLOUD_CONNECTED_DEVICE: {
                if (getCircleConnectedDeviceCallbacks.size() > 0) {
                    if (retry) {
                        // The in-progress flag is cleared so the resend is not blocked as a
                        // duplicate of the failed request.
                        getCDIlDevicesIsInProgress = false;
                        getCircleConnectedDevices(null, null);
                    } else {
                        // Waiters are failed only when a message is present.
                        if (msg != null ) {
                            sendGetCDILDevicesfailureCallback(msg,errorCode);
                        }
                    }
                }
                break;
            }

            case GET_CIRCLE_VISITED_HISTORY: {
                if (circleVisitedHistoryCallback != null) {
                    // All four stored query values must be non-null to resend.
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getMaxRecords() != null&& commonSsoCifRetryValues.getTime() != null) {
                        getPCVisitedHistory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getMaxRecords(), commonSsoCifRetryValues.getTime(),circleVisitedHistoryCallback);
                    } else {
                        circleVisitedHistoryCallback.failure(errorCode);
                        circleVisitedHistoryCallback = null;
                    }
                }
                break;
            }

            case GET_CIRCLE_FILTERED_HISTORY: {
                if (circleFilteredHistoryCallback != null) {
                    if (retry) {
                        if (commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getMaxRecords() != null&& commonSsoCifRetryValues.getTime() != null)
                                getPCFilteredHistory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getMaxRecords(), commonSsoCifRetryValues.getTime(), circleFilteredHistoryCallback);
                    } else {
                        circleFilteredHistoryCallback.failure(errorCode);
                        circleFilteredHistoryCallback = null;
                    }
                }
                break;
            }


            case GET_CIRCLE_USAGE_CATEGORY: {
                CircleUsageCategoryCallback circleUsageCategoryCallback = null;
                if (commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getNday() != null && commonSsoCifRetryValues.getScreenCallingUsageAPI() != null) {
                    // The key is rebuilt from the snapshot with the same four values the request
                    // used, so it finds the exact waiting callback; if any value is null the key
                    // stays null and nothing happens.
                    key = StringUtils.getHashKey(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI());
                    circleUsageCategoryCallback = circleUsageCategoryCallbacks.get(key);
                }
                if (circleUsageCategoryCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getScreenCallingUsageAPI())) {
                        getCircleUsageCategory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI(), circleUsageCategoryCallback);
                    } else {
                        if (!org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday())) {
                            // With profile id, day and end day present they are passed back;
                            // otherwise empty strings are sent in their place.
                            circleUsageCategoryCallback.failure(errorCode, commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday());
                        } else {
                            circleUsageCategoryCallback.failure(errorCode, "", "", "");
                        }
                        // Only a reported failure removes the entry; a retry reuses it under the
                        // same key.
                        circleUsageCategoryCallbacks.remove(key);
                    }
                }
                break;
            }

            case GET_CIRCLE_USAGE_SITES: {
                CircleUsageSitesCallback circleUsageSitesCallback = null;
                if (commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getDay() != null&& commonSsoCifRetryValues.getNday() != null && commonSsoCifRetryValues.getScreenCallingUsageAPI() != null) {
                    // Same key rebuild as for usage categories.
                    key = StringUtils.getHashKey(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI());
                    circleUsageSitesCallback = circleUsageSitesCallbacks.get(key);
                }
                if (circleUsageSitesCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getScreenCallingUsageAPI())) {
                        getCircleUsageSites(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday(), commonSsoCifRetryValues.getScreenCallingUsageAPI(), circleUsageSitesCallback);
                    } else {
                        if (!org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getDay()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getNday())) {
                            // Site failures carry only day and end day, so those two decide
                            // between real values and empty strings.
                            circleUsageSitesCallback.failure(errorCode, commonSsoCifRetryValues.getDay(), commonSsoCifRetryValues.getNday());
                        } else {
                            circleUsageSitesCallback.failure(errorCode, "", "");
                        }
                        circleUsageSitesCallbacks.remove(key);
                    }
                }
                break;
            }

            case UPDATE_CATEGORY: {
                if (circleUpdateCategoryCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId())&& commonSsoCifRetryValues.getCategoryFilterState() != null) {
                        updateCategory(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getCategoryFilterState(), circleUpdateCategoryCallback);
                    } else {
                        circleUpdateCategoryCallback.failure(errorCode);
                        circleUpdateCategoryCallback = null;
                    }
                }
                break;
            }

            case UPDATE_PLATFORM: {
                if (circleUpdatePlatformCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getPlatformFilterState() != null) {
                        updatePlatform(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getPlatformFilterState(), circleUpdatePlatformCallback);
                    } else {
                        circleUpdatePlatformCallback.failure(errorCode);
                        circleUpdatePlatformCallback = null;
                    }
                }
                break;
            }

            case SAVE_PLATFORM_LIST: {
                if (circleSavePlatformFilterListCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getPlatformFilterStateList() != null) {
                        saveCirclePlatformFilterList(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getPlatformFilterStateList(), circleSavePlatformFilterListCallback);
                    } else {
                        circleSavePlatformFilterListCallback.failure(errorCode);
                        circleSavePlatformFilterListCallback = null;
                    }
                }
                break;
            }

            case SAVE_CATEGORY_LIST: {
                if (circleSaveCategoryFilterListCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getCategoryFilterStateList() != null) {
                        saveCircleCategoryFilterList(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getCategoryFilterStateList(), circleSaveCategoryFilterListCallback);
                    } else {
                        circleSaveCategoryFilterListCallback.failure(errorCode);
                        circleSaveCategoryFilterListCallback = null;
                    }
                }
                break;
            }

            case AUTHORIZE_KID_DEVICE: {
                if (circleKidAppAuthorizationCallback != null) {
                    // App id and child MAC must be non-empty, and the physical MAC non-null, for a
                    // resend.
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getAppId()) && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getChildDeviceMac())) {
                        if (commonSsoCifRetryValues.getPhysicalMacAddress() != null)
                            getAuthorizeKidDevice(commonSsoCifRetryValues.getPhysicalMacAddress(), commonSsoCifRetryValues.getChildDeviceMac(), commonSsoCifRetryValues.getAppId(), circleKidAppAuthorizationCallback);
                    } else {
                        circleKidAppAuthorizationCallback.failure(errorCode);
                        circleKidAppAuthorizationCallback = null;
                    }
                }
                break;
            }

            case ADD_TIME_LIMIT_REWARD: {
                if (circleAddTimeLimitRewardCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getTimeLimitReward() != null) {
                        addTimeLimitReward(commonSsoCifRetryValues.getTimeLimitReward(), commonSsoCifRetryValues.getProfileId(), circleAddTimeLimitRewardCallback);
                    } else {
                        circleAddTimeLimitRewardCallback.failure(msg,errorCode);
                        circleAddTimeLimitRewardCallback = null;
                    }
                }
                break;
            }

            case CLEAR_TIME_LIMIT_REWARD: {
                if (circleClearTimeLimitRewardCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null) {
                        clearTimeLimitReward(commonSsoCifRetryValues.getProfileId(), circleClearTimeLimitRewardCallback);
                    } else {
                        circleClearTimeLimitRewardCallback.failure(msg,errorCode);
                        circleClearTimeLimitRewardCallback = null;
                    }
                }
                break;
            }

            case URL_MANAGER_ADD_CUSTOM_FILTER: {
                if (circleAddCustomFilterUrlCallback != null) {
                    // A resend also needs the stored filter state.
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId())) {
                        if (commonSsoCifRetryValues.getCustomFilterState() != null)
                            addCustomFilterToUrl(commonSsoCifRetryValues.getCustomFilterState(), commonSsoCifRetryValues.getProfileId(), circleAddCustomFilterUrlCallback);
                    } else {
                        circleAddCustomFilterUrlCallback.failure(errorCode);
                        circleAddCustomFilterUrlCallback = null;
                    }
                }
                break;
            }

            case URL_MANAGER_DELETE_CUSTOM_FILTER: {
                if (circleDeleteCustomFilterUrlCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId())) {
                        if (commonSsoCifRetryValues.getCustomFilterState() != null)
                            deleteCustomFilterFromUrl(commonSsoCifRetryValues.getCustomFilterState(), commonSsoCifRetryValues.getProfileId(), circleDeleteCustomFilterUrlCallback);
                    } else {
                        circleDeleteCustomFilterUrlCallback.failure(errorCode);
                        circleDeleteCustomFilterUrlCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_SET_BEDTIME:{
                if (circleSetOffTimesCallback != null) {
                    // Bed-time and off-time failures share one callback; the API in the snapshot
                    // decides which request is resent.
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getFlexOffTimes() != null) {
                        setBedTimes(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getFlexOffTimes(), circleSetOffTimesCallback);
                    } else {
                        circleSetOffTimesCallback.failure(msg,errorCode);
                        circleSetOffTimesCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_SET_OFFTIME:{
                if (circleSetOffTimesCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getFlexOffTimes() != null) {
                        setOffTimes(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getFlexOffTimes(), circleSetOffTimesCallback);
                    } else {
                        circleSetOffTimesCallback.failure(msg,errorCode);
                        circleSetOffTimesCallback = null;
                    }
                }
                break;
            }

            case CIRCLE_SET_TIME_LIMITS:{
                if (circleSetTimeLimitsCallback != null) {
                    if (retry && !org.apache.commons.lang3.StringUtils.isEmpty(commonSsoCifRetryValues.getProfileId()) && commonSsoCifRetryValues.getTimeLimits() != null) {
                        // Resent only when the stored weekend value is non-null.
                        if (commonSsoCifRetryValues.getWeekend() != null)
                            setTimeLimits(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getWeekend(), commonSsoCifRetryValues.getTimeLimits(), circleSetTimeLimitsCallback);
                    } else {
                        circleSetTimeLimitsCallback.failure(msg,errorCode);
                        circleSetTimeLimitsCallback = null;
                    }
                }
                break;
            }

            case SET_ADMINDEVICE_MAC:{
                if (circleSetAdminDeviceCallback != null) {
                    if (retry && commonSsoCifRetryValues.getAdminDeviceMac() != null) {
                        setAdminDeviceMac(commonSsoCifRetryValues.getAdminDeviceMac(), circleSetAdminDeviceCallback);
                    } else {
                        circleSetAdminDeviceCallback.failure(msg,errorCode);
                        circleSetAdminDeviceCallback = null;
                    }
                }
                break;
            }

            case LIST_KID_DEVICES:{
                if (circleListKidDevicesCallback != null) {
                    if (retry) {
                        listKidDevices(circleListKidDevicesCallback);
                    } else {
                        circleListKidDevicesCallback.failure(msg,errorCode);
                        circleListKidDevicesCallback = null;
                    }
                }
                break;
            }

            case DELETE_KID_DEVICE:{
                if (circleDeleteKidDeviceCallback != null) {
                    if (retry) {
                        if (commonSsoCifRetryValues.getKidDeviceMac() != null) {
                            deleteKidDevice(commonSsoCifRetryValues.getKidDeviceMac(), circleDeleteKidDeviceCallback);
                        }
                    } else {
                        circleDeleteKidDeviceCallback.failure(msg,errorCode);
                        circleDeleteKidDeviceCallback = null;
                    }
                }
                break;
            }

            case ENABLE_CIRCLEV2:{
                if (circlev2EnableDisableCallback != null) {
                    if (retry) {
                        // Takes the enable value from the field, which holds the same snapshot as
                        // the latest request.
                        enableDisableCirclev2(retryValuesEnableCirclev2.getEnableCirclev2(), circlev2EnableDisableCallback);
                    } else {
                        circlev2EnableDisableCallback.failure(msg,errorCode);
                        circlev2EnableDisableCallback = null;
                    }
                }
                break;
            }

            case UPLOAD_PROFILE_PIC:{
                if (circleUploadProfilePicCallback != null) {
                    // A resend rebuilds the upload from the stored bitmap.
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getProfilePicBitmap() != null) {
                        sendUploadProfilePicAPI(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getProfilePicBitmap(), circleUploadProfilePicCallback);
                    } else {
                        circleUploadProfilePicCallback.failure(msg,errorCode);
                        circleUploadProfilePicCallback = null;
                    }
                }
                break;
            }

            case DELETE_PROFILE_PIC:{
                if (circleDeleteProfilePicCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null) {
                        sendDeleteProfilePicAPI(commonSsoCifRetryValues.getProfileId(), circleDeleteProfilePicCallback);
                    } else {
                        circleDeleteProfilePicCallback.failure(msg,errorCode);
                        circleDeleteProfilePicCallback = null;
                    }
                }
                break;
            }

            case ADD_TO_APPS: {
                if (circleAddToAppsCallback != null) {
                    if (retry && commonSsoCifRetryValues.getProfileId() != null && commonSsoCifRetryValues.getPlatformFilterState() != null) {
                        addAppToPlatform(commonSsoCifRetryValues.getProfileId(), commonSsoCifRetryValues.getPlatformFilterState(), circleAddToAppsCallback);
                    } else {
                        circleAddToAppsCallback.failure(errorCode);
                        circleAddToAppsCallback = null;
                    }
                }
                break;
            }

            // APIs not listed here, such as add-device or download, have no retry handling.
            default:
                break;
        }
    }

/**
 * Helper class for Circle Functionality
 */

    protected void handleError(@NonNull CommonSsoCifRetryValues mCommonSsoCifRetryValues, int code, @NonNull String message, boolean retry, boolean isBackground) {
        // Variant for background requests: the background handler runs first, then only profile
        // list, status and connected devices are settled here.
        NtgrLogger.ntgrLog("CircleHelper", "handleError -> API: " + mCommonSsoCifRetryValues.getUpCloudApi() + " -> ErrorCode: " + code + "  -> Message: " + message + " -> Retry: " + retry + " " + isBackground);
        chpErrorHandlerForBGServices(code, message, mCommonSsoCifRetryValues);
        if (mCommonSsoCifRetryValues.getUpCloudApi()!=null) {
            switch (mCommonSsoCifRetryValues.getUpCloudApi()) {
                case CIRCLE_GET_PROFILE_LIST:
                    if (circleProfileListCallback != null) {
                        if (retry) {
                            getProfileList(circleProfileListCallback);
                        } else {
                            circleProfileListCallback.failure();
                            circleProfileListCallback = null;
                        }
                    }
                    break;
                case CIRCLE_GET_STATUS:
                     if (!circleGetPCStatusCallbacks.isEmpty()) {
                        if (retry) {
                            getPCStatus(null, null);
                        } else {
                            sendGetPCStatusfailureCallback();
                        }
                    }
                    break;
                case GET_UPCLOUD_CONNECTED_DEVICE:
                    if (getCircleConnectedDeviceCallbacks.size() > 0) {
                        if (retry) {
                            getCDIlDevicesIsInProgress = false;
                            // Same flag reset as the foreground path so the resend is not blocked.
                            getCircleConnectedDevices(null, null);
                        } else {
                            // Unlike the foreground path, waiters are failed even when the message
                            // is empty.
                            sendGetCDILDevicesfailureCallback(message, code);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Calculate online attached device list from router model
     * @return attached devices whose status is online
     */
    @NonNull
    private List<AttachedDevice> getOnlineDeviceList() {
        // Keeps devices with status 1; example: statuses 1, 0, 1 give two online devices, and a
        // null or empty model list gives an empty one.
        List<AttachedDevice> onlineDeviceList = new ArrayList<>();
        if (routerStatusModel.getAttachedDevices() != null && !routerStatusModel.getAttachedDevices().isEmpty()) {
            for (AttachedDevice attachedDevice : routerStatusModel.getAttachedDevices()) {
                if (attachedDevice != null && attachedDevice.getCdStatus() == 1) {
                    onlineDeviceList.add(attachedDevice);
                }
            }
        }
        return onlineDeviceList;
    }

    /**
     * Set logged in device as Admin
     * @param connectedDeviceMacAddress mac address of the device to set as admin
     */
    private void setAdminDeviceMac(@NonNull String connectedDeviceMacAddress) {
        // Sends the admin registration with a listener that only logs, replacing any other pending
        // admin-device callback.
        setAdminDeviceMac(connectedDeviceMacAddress, new CircleSetAdminDeviceCallback() {

            @Override
            public void success(@NonNull BaseResModel baseResModel) {
                NtgrLogger.ntgrLog("CircleHelper", "adminDeviceMac set succesfully");
            }

            @Override
            public void failure(@Nullable String error, int errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "set adminDeviceMac set failed errorCode " + errorCode + ":: Message:" + error);
            }
        });
    }

    /**
     * Find the kid device whose physical mac matches the given mac
     * @param macAddress connected device mac address
     * @return KidDevices
     */
    @Nullable
    @SuppressWarnings("unused")
    public KidDevices mapAttachedDeviceMacWithKidDeviceMac(@NonNull String macAddress) {
        // Matches the physical MAC case-insensitively and returns the first kid device found, or
        // null.
        if (routerStatusModel.getKidDevicesList() != null && !routerStatusModel.getKidDevicesList().isEmpty()) {
            for (KidDevices kidDevices : routerStatusModel.getKidDevicesList()) {
                if (kidDevices.getPhysicalMacAddress() != null && kidDevices.getPhysicalMacAddress().equalsIgnoreCase(macAddress)) {
                    return kidDevices;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unused")
    public boolean isBasicProfile() {
        // With no cached subscription the account counts as basic; otherwise only activation
        // status 0 counts as basic.
        boolean mIsBasic = true;		//default value
        if (routerStatusModel.getPcSubscriptionStatus() != null) {
            NtgrLogger.ntgrLog("CircleHelper"," isBasic activationStatus "+routerStatusModel.getPcSubscriptionStatus().getActivationStatus());
            mIsBasic = (routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 0);	//if act stus =0 then its basic
        }
        return mIsBasic;
    }

    /**
     * Adds "label_code" to appSeeProfileErrors only for a non-zero code; example: "profiles_post"
     * with 5 gives "profiles_post_5".
     */
    private void addToAppSeeProfileErrors(@NonNull String deviceMac, int error) {
        NtgrLogger.ntgrLog("CircleHelper", "addToAppSeeProfileErrors -> Name: " + deviceMac);
        NtgrLogger.ntgrLog("CircleHelper", "addToAppSeeProfileErrors -> Code: " + error);
        if (error != 0) {
            appSeeProfileErrors.add(deviceMac + "_" + error);
        }
    }
    private void sendAppSeeActivationEvent(int activationStatus, @NonNull BaseResModel baseResModel) {
        // Success events fire for status 1 or error 7031; failures carry "circle_activate_post_"
        // followed by the error code.
        if (activationStatus == 1 || baseResModel.getErrorCode() == 7031) {
            NtgrEventManager.spcActivationEvent("success", "", routerStatusModel.getSerialNumber(), activationSource);
            OptimizelyHelper.trackEvent("EVENT_SPCTrialActivate_Success");
        } else {
            NtgrEventManager.spcActivationEvent("fail", "circle_activate_post_" + baseResModel.getErrorCode(), routerStatusModel.getSerialNumber(), activationSource);
            OptimizelyHelper.trackEvent("EVENT_SPCTrialActivate_Failure");
        }
    }

    /**
     * Check if Subscription data needs to be refresh
     * @param routerStatusModel routerStatusModel
     * @return boolean
     */
    @SuppressWarnings("unused")
    public boolean isExpiryCheckRequired(@NonNull RouterStatusModel routerStatusModel) {
        // True when the account is not basic or its plan is "PREMIUM"; false when no subscription
        // is cached.
        boolean isExpiryCheckRequired = false;		//default is false
        //If act status is basic--SKIPPED -- do not check for exp date
        if (routerStatusModel.getPcSubscriptionStatus() != null) {
            NtgrLogger.ntgrLog("CircleHelper", "isExpiryCheckRequired plan stored is:" + routerStatusModel.getPcSubscriptionStatus().getPlan() + "::");
            if(!isBasicProfile() || routerStatusModel.getPcSubscriptionStatus().getPlan().equals("PREMIUM")){
                isExpiryCheckRequired = true;
            } else {
                isExpiryCheckRequired = false;

            }
        }
        return isExpiryCheckRequired;
    }

    public void showBillingSkippedError(@NonNull String skippedReason, @NonNull Context context) {
        NtgrLogger.ntgrLog("CircleHelper", "showBillingSkippedError--> errorCode:" + skippedReason);
        // Every skip reason except "1016" shows the generic error toast.
        if (!skippedReason.equals("1016")) {
            Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * True only for an activated account whose feature is switched off; false with no cached
     * subscription.
     */
    public boolean needToShowSPCSetting() {
        NtgrLogger.ntgrLog("CircleHelper", "needToShowSPCSetting");

        if (routerStatusModel.getPcSubscriptionStatus() != null) {
            if ((routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 1)) {
                if (!routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled()) {
                    NtgrLogger.ntgrLog("CircleHelper","needToShowSPCSetting-->Circle is disabled");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * update cached Data
     * @param circlev2EnabledValue value
     */
    @SuppressWarnings("WeakerAccess")
    public void updateCircleEnabledInCache(boolean circlev2EnabledValue) {
        NtgrLogger.ntgrLog("CircleHelper", "updateCircleEnabledInCache: spcEnabled:" + circlev2EnabledValue);
        // Rewrites the cached record with every value unchanged except the enabled flag, stored as
        // 1 or 0; with no cached record nothing is written.
        String cachedData = localStorageModel.getPCSubscriptionStatus(routerStatusModel.getSerialNumber());
        CachedSubscription cachedSubscription = getPCSubscriptionSavedData(cachedData);

        if (cachedSubscription.isCacheValid()) {
            localStorageModel.savePCSubscriptionStatus(
                    cachedSubscription.getSerialNumber(),
                    cachedSubscription.getActivationStatus(),
                    cachedSubscription.getPlan(),
                    cachedSubscription.getExpiryDate(),
                    cachedSubscription.getTimeStamp(),
                    cachedSubscription.getSubscriptionStatus(),
                    circlev2EnabledValue ? 1 : 0);
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updateCircleEnabledInCache: invalid data:");
        }
    }

    @NonNull
    private CachedSubscription getPCSubscriptionSavedData(@Nullable String cachedData) {
        NtgrLogger.ntgrLog("CircleHelper", "getPCSubscriptionSavedData: cachedData:" + cachedData);
        CachedSubscription cachedSubscription = new CachedSubscription();

        if (cachedData != null && !cachedData.isEmpty()) {
            cachedSubscription.setCacheValid(true);
            NtgrLogger.ntgrLog("CircleHelper", "getPCSubscriptionSavedData: --> cached data is valid");
            String[] dataAr = cachedData.split("~");

            // Only a seven-field record fills the values; any non-empty string still marks the
            // cache valid.
            if (dataAr.length == 7) {
                cachedSubscription.setSerialNumber(dataAr[0]);
                cachedSubscription.setActivationStatus(StringUtils.parseInt(dataAr[1]));
                cachedSubscription.setPlan(dataAr[2]);
                cachedSubscription.setExpiryDate(dataAr[3]);
                cachedSubscription.setTimeStamp(dataAr[4]);
                cachedSubscription.setSubscriptionStatus(StringUtils.parseInt(dataAr[5]));
                // Only "1" turns the enabled flag on; anything else reads as off.
                cachedSubscription.setCirclev2Enabled(StringUtils.parseInt(dataAr[6]) == 1);
            }
        } else {
            cachedSubscription.setCacheValid(false);
        }

        NtgrLogger.ntgrLog("CircleHelper", "getPCSubscriptionSavedData: before returning activation status: " + cachedSubscription.getActivationStatus() + ": :+CirleEnabled" +cachedSubscription.isCirclev2Enabled());
        return cachedSubscription;
    }

    @SuppressWarnings("unused")
    private void updatePCActivationSubStatusForAppsee(@NonNull String plan, int activeState, int subState) {
        NtgrLogger.ntgrLog("CircleHelper", "updatePCActivationSubStatusForAapsee: plan: " + plan + ": act status: " + activeState + " : substatus: " + subState);

        if (plan.equals("BASIC")) {
            localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(),
                    "basic",
                    activeState,
                    subState);
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "updatePCActivationSubStatusForAapsee: activationStatus: " + activeState + ": subStatus :" + subState);
            String[] dataAr = CircleHelper.getPCPlanTypeArrayForAppsee(localStorageModel, routerStatusModel);
            if (dataAr != null && dataAr.length == 4) {
                String planType = dataAr[1];
                // store plan name, activation status and sub status
                localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(),
                        planType,
                        activeState,
                        subState);
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "updatePCActivationSubStatusForAapsee:--> dataAr is null");
                localStorageModel.savePcPlanTypeAndStatusForAppsee(routerStatusModel.getSerialNumber(), "", activeState, subState);
            }
        }
    }


    /**
     * Trial activation with billing allowed and no forced activation.
     */
    public void activateTrial(@NonNull final BaseActivity activity, @NonNull CircleWizardController circleWizardController) {

        activateTrial(activity, true, false, circleWizardController);
    }

    /**
     * Shows a progress dialog and runs the onboarding flow in trial mode with the saved activation
     * source; every outcome dismisses the dialog and closes the trial and intro screens.
     */
    public void activateTrial(@NonNull final BaseActivity activity, boolean billingRequired, boolean isAutoActivationRequired, @NonNull CircleWizardController circleWizardController) {
        NtgrLogger.ntgrLog("CircleHelper", "activateTrial");
        navController.showProgressDialog(activity, activity.getString(R.string.please_wait));

        // The false argument means a disabled account counts as success instead of opening
        // settings.
        startOnboardingFlow(activity, billingRequired, activationSource, false, true, isAutoActivationRequired, new CircleCommonOnboardingFlow() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  -> SUCCESS");
                navController.cancelProgressDialog();
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
            }

            @Override
            public void createProfileReq() {
                NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  ->Create profile flow  -> STARTED");
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
                // The wizard is started from the controller passed in, not from the activity's.
                circleWizardController.initializeOnboarding(new CircleWizardController.OnboardingComplete() {
                    @Override
                    public void complete() {
                        NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  -> Create profile flow   -> COMPLETED");
                        navController.cancelProgressDialog();
                    }

                    @Override
                    public void skipped() {
                        NtgrLogger.ntgrLog("CircleHelper", "activateTrial->SPC TRIAL ACTIVATION  -> Create profile flow   -> SKIPPED");
                        navController.cancelProgressDialog();
                    }
                });


            }

            @Override
            public void skipped(@NonNull String errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "SPC TRIAL ACTIVATION  ->  -> SKIPPED");
                // Shows the toast for any reason but "1016" before closing the screens.
                showBillingSkippedError(errorCode, appContext);
                navController.cancelProgressDialog();
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog("CircleHelper", "SPC TRIAL ACTIVATION  ->  -> FAil");
                activity.showToast(appContext.getString(R.string.something_went_wrong));
                navController.cancelProgressDialog();
                navController.closeSpcTrialConfirmActivity();
                navController.closeCreateProfileIntroActivity();
            }
        });

    }

    @NonNull
    @SuppressWarnings("WeakerAccess")
    public String getActivationSource() {
        return activationSource;
    }

    public void setActivationSource(@NonNull String activationSource) {
        this.activationSource = activationSource;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the file "image" in the cache folder and
     * returns that file even if writing failed.
     */
    @NonNull
    private File getFileFromBitmap(@NonNull Context ctx, @NonNull Bitmap imageBitmap) {
        NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap");
        // The fixed name means each call overwrites the previous upload's file.
        File f = new File(ctx.getCacheDir(), "image");
        try {
            f.createNewFile();
        } catch (IOException e) {
            NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap, file.createNewFile -> Exception" + e.getMessage(),e);
        }
        //Convert bitmap to byte array
        Bitmap bitmap = imageBitmap;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100 , bos);
        byte[] bitmapdata = bos.toByteArray();
        NtgrLogger.ntgrLog("CircleHelper", "image size is :" + bitmapdata.length);
        //write the bytes in file
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap, new FileOutputStream --> exception :" + e.getMessage(),e);
        }
        // When the stream could not be opened, the file is returned as created, possibly empty.
        if (fos != null) {
            try {
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                NtgrLogger.ntgrLog("CircleHelper", "getFileFromBitmap, fos.write --> exception :" + e.getMessage(),e);
            }
        }

        return f;
    }

    //region View Helper methods
    @SuppressWarnings("WeakerAccess")
    public boolean isCircleProfileImageValid(@Nullable CircleProfileImage circleProfileImage) {
        // Valid means the image bytes are present and the modified time stamp is non-empty.
        return !(circleProfileImage == null || circleProfileImage.getImageBlob() == null || TextUtils.isEmpty(circleProfileImage.getImageModifiedTimeStamp()));
    }

    /**
     * Shows the cached image when it is valid and its time stamp equals the profile's, returning
     * false; true tells the caller to look in the next source.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean needtofetchFromAnotherRes(@Nullable CircleProfileImage circleProfileImage,
                                             @Nullable Profile profile,
                                             @Nullable TextView tvProfilePic,
                                             @Nullable ImageView profileImage,
                                             @Nullable String sourceId) {
        // Any null argument means nothing can be shown, so the caller is sent to the next source.
        if (circleProfileImage == null ||
                profile == null ||
                tvProfilePic == null ||
                profileImage == null ||
                sourceId == null) {
            return true;
        }

        NtgrLogger.ntgrLog("CircleHelper", "needtofetchFromAnotherRes: " + profile.getName() + ": profile id: " + profile.getId() + ": source: " + sourceId);
        //check for time stamp
        String profileImageTimeStamp = profile.getProfilePicModifiedAt();
        // use the cached image when it is valid and its timestamp matches the profile's
        if (circleProfileImage.getImageModifiedTimeStamp() != null && isCircleProfileImageValid(circleProfileImage) && circleProfileImage.getImageModifiedTimeStamp().equals(profileImageTimeStamp)) {

            // The blob is decoded into a bitmap by ImageUtils before it is shown.
            byte[] byteImage = circleProfileImage.getImageBlob();
            if (byteImage != null) {
                Bitmap bitmapToSet = ImageUtils.getImageProfileFromBlob(byteImage);
                CircleUIHelper.showProfilePic(tvProfilePic, profileImage, bitmapToSet);
                return false;
            }
        }
        return true;
    }


    // Fetches profilepic and shows it on UI
    public void fetchAndShowProfilepic(@Nullable Context context, @Nullable Profile profile, @Nullable BaseActivity base, @Nullable TextView tvProfilePic, @Nullable ImageView profileImage) {
        // Tries sources in order: initials when the profile has no picture, the profile's own
        // image, the local database, then a download.
        if (context == null || profile == null || base == null || tvProfilePic == null || profileImage == null) {
            NtgrLogger.ntgrLog("CircleHelper","fetchAndShowProfilepic some data is null");
            return;
        }
        NtgrLogger.ntgrLog("CircleHelper","fetchAndShowProfilepic : profileId: " +profile.getId()+ " profile name: " + profile.getName());
        // Case 1 if there is no profile pic present in router send just the data
        if (TextUtils.isEmpty(profile.getProfilePicModifiedAt())) {
            NtgrLogger.ntgrLog("CircleHelper", "fetchAndShowProfilepic :profilePicModifiedAt is empty  ");
            tvProfilePic.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.GONE);
            CircleUIHelper.setProfilePic(base,profile,tvProfilePic);
            return;
        }

        // A false result means the image was shown from the profile object and the search stops.
        if (!needtofetchFromAnotherRes(profile.getCircleProfileImage(), profile, tvProfilePic, profileImage, "ProfileObject")) {
            return;
        }

        CircleProfileImage spcDbProfileToShow = ImageUtils.getSPCProfilePicByProfileId(context, routerStatusModel.getSerialNumber(), profile.getId());

        // Case 2 If profilepic object is null check image from data base
        if (!needtofetchFromAnotherRes(spcDbProfileToShow, profile, tvProfilePic, profileImage, "DB")) {
            // The database image was shown, so it is attached to the profile to be found first
            // next time.
            profile.setCircleProfileImage(spcDbProfileToShow);
        } else {
                // Case 3 if there is no profile pic in db send it to download
            downloadAndShowProfilePic(context, profile, base, tvProfilePic, profileImage);
            }
        }

    /**
     * Shows initials at once, then downloads; on success the image is stored in the database and
     * shown, and on failure the initials remain.
     */
    public void downloadAndShowProfilePic(@NonNull Context context, @NonNull Profile profile, @NonNull BaseActivity base, @NonNull TextView tvProfilePic, @NonNull ImageView profileImage) {
        // Set the profile images initials before profile pictures shows
        CircleUIHelper.showProfileInitials(base,tvProfilePic,profileImage,profile);
        sendDownloadProfilePicAPI(profile, new CircleDownloadProfilePicCallback() {
            @Override
            public void success(Bitmap bitmap, @NonNull Profile profile) {
                NtgrLogger.ntgrLog("CircleHelper", "sendDownloadProfilePicAPI  succed");

                // Store the bitmap into data base
                ImageUtils.storeProfileImage(context, bitmap, profile, routerStatusModel.getSerialNumber());
                // Set the profile images
                CircleUIHelper.showProfilePic(tvProfilePic,profileImage,bitmap);
            }

            @Override
            public void failure(@NonNull String errorMsg, int errorCode) {
                NtgrLogger.ntgrLog("CircleHelper", "sendDownloadProfilePicAPI failed");
            }
        });
    }

    // checks if SPC device trial plan in progress or not
    public boolean isSPCTrialPlanInProgress(@Nullable CustomerGetContractMFAResponse response) {
        NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress");
        boolean isTrialPlanInProgress = false;
        // The 9292 error and an empty contract list both give false, the same as a failed call.
        if (response != null && response.getMeta() != null && response.getMeta().getError() != null && response.getMeta().getError() == 9292) {//If contract Error code 9292..NO_CONTRACT_FOUND
            NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress -> ocCustomerGetContracts_MFA_ Error code 9292...NO_CONTRACT_FOUND");
        } else if (response != null && response.getData() != null && response.getData().getContracts() != null && !response.getData().getContracts().isEmpty()) {// All data retrived successfully from Server
            List<CustomerGetContractMFAResponse.DataBean.ContractsBean> contractList;
            contractList = response.getData().getContracts();
            for (int index = 0; index < contractList.size(); index++) {
                CustomerGetContractMFAResponse.DataBean.ContractsBean tempobject = contractList.get(index);
                if (tempobject.getRegistration_ID() != null && tempobject.getType() != null) {
                    NtgrLogger.ntgrLog("CircleHelper", " isSPCTrialPlanInProgress-> ocCustomerGetContracts_MFA_ serialNo..." + tempobject.getRegistration_ID() + ".. type..." + tempobject.getType() + ".. plantype..." + tempobject.getPlanType() + "...purchase source..." + tempobject.getSource());
                    if (tempobject.getRegistration_ID().equalsIgnoreCase(routerStatusModel.serialNumber) && tempobject.getType().toString().equalsIgnoreCase("Parental/Circle control") && tempobject.getPlanType() != null && tempobject.getPlanType().equalsIgnoreCase("Trial")) {
                        isTrialPlanInProgress = true;
                        break;
                    }
                }
            }
        } else if (response != null && response.getData() != null && response.getData().getContracts() != null && response.getData().getContracts().isEmpty()) {// no contract found
            NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress -> ocCustomerGetContracts_MFA_ No Circle Contract Found... Contract list size <= 0");
        } else {// Server API/Network failure
            NtgrLogger.ntgrLog("CircleHelper", "isSPCTrialPlanInProgress -> ocCustomerGetContracts_MFA_ API_FAILURE");
        }
        return isTrialPlanInProgress;

    }

    // checks if SPC expired or not
    public boolean isSPCStatusExpired(@NonNull RouterStatusModel routerStatusModel) {
        boolean isSPCStatusActive = false;
        // 2 is the expired subscription status
        if (routerStatusModel.getPcSubscriptionStatus() != null && 2 == routerStatusModel.getPcSubscriptionStatus().getSubscriptionStatus()) {
            isSPCStatusActive = true;
        }
        return  isSPCStatusActive;
    }

    /**
     * Returns a copy of the first enabled schedule entry that overlaps the given one and has a
     * different name, or an empty FlexOffTime when none does or either argument is null.
     */
    @NonNull
    public FlexOffTime getConflictingOffTime(@Nullable CircleWizardController controller, @Nullable FlexOffTime currentFlexOffTime) {

        FlexOffTime conflictingOffTimeObj = new FlexOffTime();
        if (currentFlexOffTime != null && controller != null) {

            NtgrLogger.ntgrLog("CircleHelper", "getConflictingOffTime: startTime: " + currentFlexOffTime.getStart() + ":endTime: " + currentFlexOffTime.getEnd() + ":days:" + currentFlexOffTime.getDays());

            List<FlexOffTime> enabledOfftimes = controller.getEnabledOfftimeBedtimeList();
            for (FlexOffTime offtime : enabledOfftimes) {
                // The name check keeps an entry from conflicting with its own saved version.
                if (isOffTimeOverlapping(offtime, currentFlexOffTime) && !offtime.getName().equals(currentFlexOffTime.getName())) {
                    NtgrLogger.ntgrLog("CircleHelper", "getConflictingOffTime--> offtime is conflicting with: " + offtime.getName() + ": type is: " + offtime.getType());
                    conflictingOffTimeObj = new FlexOffTime(offtime);
                    break;
                }
            }
        }

        return conflictingOffTimeObj;
    }

    /*
    Checks if the passed FelxOffTime object overlaps or not with currentFlexOffTime
    */
    public boolean isOffTimeOverlapping(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping");

        boolean startTimeOvelaps = false;
        boolean endTimeOvelaps = false;
        boolean daysOverlapps = false;
        boolean tempOffTimeInCurrentRange = false;

        if (flexOffTime != null && currentFlexOffTime != null ) {
            String tempStartTime;
            String tempEndTime;
            String tempDays;

            tempStartTime = flexOffTime.getStart();
            tempEndTime = flexOffTime.getEnd();
            // Drop the "N" markers from the days
            tempDays = flexOffTime.getDays().replace("N", "");

            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> startTime: " + tempStartTime + ":endTime: " + tempEndTime + ":days:" + tempDays);
            //If bedtime is overridden such as End time < start time. Hence, splitting the bedtime into multiple offtimes for comparison.
            List<FlexOffTime> detailedOfftimeList = getDetailedOfftimeList(flexOffTime);
            //Comparing newly created bedtimes
            int detailedOfftimeListSize = detailedOfftimeList.size();
            // if bedtime is ovonight bedtime
            if (!detailedOfftimeList.isEmpty()) {
                List<FlexOffTime> overlappedOffTimeList = new ArrayList<>();

                for (int index = 0; index < detailedOfftimeListSize; index++) {
                    if (areDaysOverlapping(detailedOfftimeList.get(index), currentFlexOffTime)) {
                        daysOverlapps = true;
                        overlappedOffTimeList.add(detailedOfftimeList.get(index));
                    }
                }

                int overlappedOffTimeListSize = overlappedOffTimeList.size();
                NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> overlappedOffTimeListSize is: " + overlappedOffTimeListSize);
                for (int index = 0; index < overlappedOffTimeListSize; index++) {
                    startTimeOvelaps = isStartTimeOverlapping(overlappedOffTimeList.get(index), currentFlexOffTime);
                    if (startTimeOvelaps) {
                        break;
                    }
                }
                for (int index = 0; index < overlappedOffTimeListSize; index++) {
                    endTimeOvelaps = isEndTimeOverlapping(overlappedOffTimeList.get(index), currentFlexOffTime);
                    if (endTimeOvelaps) {
                        break;
                    }
                }
                for (int index = 0; index < overlappedOffTimeListSize; index++) {
                    tempOffTimeInCurrentRange = isOffTimeInCurrentRange(overlappedOffTimeList.get(index), currentFlexOffTime);
                    if (tempOffTimeInCurrentRange) {
                        break;
                    }
                }
            } else {
                // A same-day entry is tested whole.
                daysOverlapps = areDaysOverlapping(flexOffTime, currentFlexOffTime);
                startTimeOvelaps = isStartTimeOverlapping(flexOffTime, currentFlexOffTime);
                endTimeOvelaps = isEndTimeOverlapping(flexOffTime, currentFlexOffTime);
                tempOffTimeInCurrentRange = isOffTimeInCurrentRange(flexOffTime, currentFlexOffTime);
            }

            //If days are overlapping
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> startTimeOvelaps: " + startTimeOvelaps);
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> endTimeOvelaps: " + endTimeOvelaps);
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> daysOverlapps: " + daysOverlapps);
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping->tempOffTimeInCurrentRange: " + tempOffTimeInCurrentRange);
            boolean isOverlapping = false;
            // Example: an existing 15:00 to 17:00 on days "12" and a new 16:00 to 18:00 on "2"
            // share day 2 and the new start lies inside, so they overlap.
            if (daysOverlapps && (tempOffTimeInCurrentRange || startTimeOvelaps || endTimeOvelaps))
            {
                NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> duplicate offtime found");
                isOverlapping = true;
            }
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> returned value is" + isOverlapping);
            return isOverlapping;

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping-> flexOffTime is null");
            return false;
        }
    }

    /*This method will create list of offtime for bedtime whose start time is greater than end time.
     * Eg. if defined bedtime is from 18:00 to 17:59 then we will make 7 offtime objects with starttime 18:00 to 24:00 and other with start time 00:00 to 17:59
     */
    @NonNull
    public List<FlexOffTime> getDetailedOfftimeList(@Nullable FlexOffTime flexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "getDetailedOfftimeList");

        List<FlexOffTime> detailedOfftimeList = new ArrayList<>();
        if (flexOffTime == null) {
            NtgrLogger.ntgrLog("CircleHelper", "getDetailedOfftimeList flexofftime is null");
            return detailedOfftimeList;
        }

        String startTime;
        String endTime;
        String daysInoffTime;
        startTime = flexOffTime.getStart();
        endTime = flexOffTime.getEnd();
        // Drop the "N" markers from the days
        daysInoffTime = flexOffTime.getDays().replace("N", "");
        // If end time < start time
        if (DateUtils.isTimeLesser(endTime, startTime, "HH:mm")) {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> overnight bedtime found hence splitting into multiple offtimes days in offtime are:  " + daysInoffTime);

            //Create newOffTimeList
            List<FlexOffTime> newOffTimeList = new ArrayList<>();

            int daysInoffTimeLength = daysInoffTime.length();

            for (int index = 0; index < daysInoffTimeLength; index++) {
                newOffTimeList.add(getFlexOffTimeOb(flexOffTime.getName(), flexOffTime.getType(), flexOffTime.getStart(), flexOffTime.getEnd(), daysInoffTime.substring(index, index + 1)));
            }

            int newOffTimeListSize = newOffTimeList.size();
            NtgrLogger.ntgrLog("CircleHelper", "newOffTimeListSize is :" + newOffTimeListSize);
            //The below part of the code is making foffTimes for each days.
            //Each Offtime will have two part.
            //FirstPart part1->with start time = 06:00 end time ="24:00" and days=day
            //Second part part2->with start time = 00:00 end time ="06:00" and days = day+1
            //Adding both the parts of offtime into detailedTempOffTimeList
            for (int index = 0; index < newOffTimeListSize; index++) {
                //adding first part1 of the offtime
                detailedOfftimeList.add(getFlexOffTimeOb(newOffTimeList.get(index).getName(),
                        newOffTimeList.get(index).getType(),
                        newOffTimeList.get(index).getStart(),
                        "24:00",
                        newOffTimeList.get(index).getDays()));

                //Second part part2 of the offtime adding
                int day = Integer.parseInt(newOffTimeList.get(index).getDays()) + 1;
                // Saturday's early piece wraps to Sunday; example: 22:00 to 06:00 on "15" gives
                // 22:00 to 24:00 on 1, 00:00 to 06:00 on 2, 22:00 to 24:00 on 5 and 00:00 to 06:00
                // on 6.
                if (day >= 7) {
                    day = 0;
                }
                detailedOfftimeList.add(getFlexOffTimeOb(newOffTimeList.get(index).getName(),
                        newOffTimeList.get(index).getType(),
                        "00:00",
                        newOffTimeList.get(index).getEnd(),
                        String.valueOf(day)));
            }
            NtgrLogger.ntgrLog("CircleHelper", "before returning detailedTempOffTimeListSize is :" + detailedOfftimeList.size());
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeOvelapping--> overnight bedtime is not found hence not splitting into multiple offtimes days in offtime are:  " + daysInoffTime);

        }
        return detailedOfftimeList;
    }

    @NonNull
    public FlexOffTime getFlexOffTimeOb(@NonNull String name, @NonNull String type, @NonNull String start, @NonNull String end, @NonNull String days) {

        NtgrLogger.ntgrLog("CircleHelper", "getFlexOffTimeOb");

        FlexOffTime flexOffTime = new FlexOffTime();
        flexOffTime.setName(StringUtils.getStringSafe(name));
        flexOffTime.setType(StringUtils.getStringSafe(type));
        flexOffTime.setStart(StringUtils.getStringSafe(start));
        flexOffTime.setEnd(StringUtils.getStringSafe(end));
        flexOffTime.setDays(StringUtils.getStringSafe(days));

        return flexOffTime;
    }

    /*Checks if current start time is overlapping or not wih current FlexOffTime
     *
     */
    public boolean isStartTimeOverlapping(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "isStartTimeOvelapping");
        boolean flag = false;
        if (flexOffTime != null && currentFlexOffTime != null ) {

            String tempStartTime = flexOffTime.getStart();
            String tempEndTime = flexOffTime.getEnd();

            NtgrLogger.ntgrLog("CircleHelper", "isStartTimeOvelapping-> days:" + flexOffTime.getDays() + " :start time: " + tempStartTime + " :end time: " + tempEndTime);

            // If offtime then start time should be always less than end time.
            // Case for normal offtime start time then end time
            if (flexOffTime.getType().contains("offtime") || DateUtils.isTimeLesser(tempStartTime, tempEndTime, "HH:mm")) {
                // Case if currentStartTime is between tempStartTime and tempEndTime (mean it is completely overlapping)
                if (DateUtils.isTimeGreater(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getStart(), tempEndTime, "HH:mm")) {
                    flag = true;
                }
            } else {

                // If bedtime then start time is always greated than endtime.
                // Case when currentstart time lies between tempStartTime and 00:00
                if ((DateUtils.isTimeGreater(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getStart(), "24:00", "HH:mm")) ||

                    // Case when currentstart time lies between 00:00 and tempEndTime

                        (DateUtils.isTimeGreater(currentFlexOffTime.getStart(), "00:00", "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getStart(), tempEndTime, "HH:mm"))) {

                    flag = true;
                }
            }

        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isStartTimeOvelapping-> flexOffTime is null");
            flag = false;
        }
        return flag;
    }

        /*Checks if current end time is overlapping or not wih current FlexOffTime
     *
     */

    public boolean isEndTimeOverlapping(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "isEndTimeOvelapping");
        boolean flag = false;
        if (flexOffTime != null && currentFlexOffTime != null ) {
            String tempStartTime = flexOffTime.getStart();
            String tempEndTime = flexOffTime.getEnd();

            NtgrLogger.ntgrLog("CircleHelper", "isEndTimeOvelapping-> days:" + flexOffTime.getDays() + " :start time: " + tempStartTime + " :end time: " + tempEndTime);

            // If offtime then start time should be always less than end time.
            // Case for normal offtime start time then end time
            if (flexOffTime.getType().contains("offtime") || DateUtils.isTimeLesser(tempStartTime, tempEndTime, "HH:mm")) {
                // Case if currentEndTime is between tempStartTime and tempEndTime (mean it is completely overlapping)
                if (DateUtils.isTimeGreater(currentFlexOffTime.getEnd(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm")) {
                    flag = true;
                }
            } else {
                // If bedtime then start time is always greated than endtime.
                // Case when current end time lies between tempStartTime and 00:00
                if ((DateUtils.isTimeGreater(currentFlexOffTime.getEnd(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesser(currentFlexOffTime.getEnd(), "24:00", "HH:mm")) ||
                        // Case when current end time lies between 00:00 and tempEndTime
                        (DateUtils.isTimeGreater(currentFlexOffTime.getEnd(), "00:00", "HH:mm") &&
                                DateUtils.isTimeLesser(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm"))) {
                    flag = true;
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isEndTimeOvelapping-> flexOffTime is null");
            flag = false;
        }
        return flag;
    }

    /*Checks if complete defined offtime falls between current FeelxOffTime
     *
     */

    public boolean isOffTimeInCurrentRange(@Nullable FlexOffTime flexOffTime, @Nullable FlexOffTime currentFlexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "isOffTimeInCurrentRange");
        boolean flag = false;
        if (flexOffTime != null && currentFlexOffTime != null) {
            String tempStartTime = flexOffTime.getStart();
            String tempEndTime = flexOffTime.getEnd();

            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeInCurrentRange-> tempStartTime" + tempStartTime + ": tempEndTime :" + tempEndTime);

            // If offtime then start time should be always less than end time.
            // Case for normal offtime start time then end time
            if (flexOffTime.getType().contains("offtime") || DateUtils.isTimeLesser(tempStartTime, tempEndTime, "HH:mm")) {
                // Case if currentFlexOffTime is between tempFlexTime (mean it is completely overlapping and can add total gap)
                if ((DateUtils.isTimeGreaterOrEqual(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesserOrEqual(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm"))
                    //This condition will give the info that tempFlexTime is between CurrentFlexTime
                     || (DateUtils.isTimeGreaterOrEqual(tempStartTime, currentFlexOffTime.getStart(), "HH:mm") &&
                        DateUtils.isTimeLesser(tempStartTime, currentFlexOffTime.getEnd(), "HH:mm"))) {
                    flag = true;
                }

            } else {
                // If bedtime then start time is always greated than endtime.
                // Case when currentstart time lies between tempStartTime and 00:00
                if ((DateUtils.isTimeGreaterOrEqual(currentFlexOffTime.getStart(), tempStartTime, "HH:mm") &&
                        DateUtils.isTimeLesserOrEqual(currentFlexOffTime.getEnd(), "24:00", "HH:mm")) ||
                        // Case when currentstart time lies between 00:00 and tempEndTime
                        (DateUtils.isTimeGreaterOrEqual(currentFlexOffTime.getStart(), "00:00", "HH:mm") &&
                                DateUtils.isTimeLesserOrEqual(currentFlexOffTime.getEnd(), tempEndTime, "HH:mm"))) {
                    flag = true;
                }
            }
        } else {
            NtgrLogger.ntgrLog("CircleHelper", "isOffTimeInCurrentRange-> flexOffTime is null");
            flag = false;
        }
        return flag;
    }


    /**
     * Strips "N" from the first entry's days only, then tests substring containment both ways and,
     * failing that, looks for any shared digit; example: "15" and "51" share "1".
     */
    public boolean areDaysOverlapping (@Nullable FlexOffTime tempFlexOffTii, @Nullable FlexOffTime currentFlexOffTime) {

        NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping");
        if (tempFlexOffTii != null && currentFlexOffTime != null) {
            String tempDays = tempFlexOffTii.getDays().replace("N", "");
            String selectedDays = currentFlexOffTime.getDays();
            NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping--> flexofftime type is: " + tempFlexOffTii.getType());

            // By String.contains, an empty day string on either side counts as overlapping.
            if (tempDays.contains(selectedDays) || selectedDays.contains(tempDays)) {
                NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping-> overlapping found w/o traversing " + "tempdays: " + tempDays + ": " + "selectedDays: " + selectedDays);
                NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping -> returned value is: " + true);
                return true;
            } else {
                NtgrLogger.ntgrLog("CircleHelper", "areDaysOverlapping--> traversing is required to find overlapping of days " + "tempdays: " + tempDays + ": " + "selectedDays : " + selectedDays);

                HashMap<Character, Integer> libMap = new HashMap<>();
                boolean isDaysOverlapping = false;

                for (int index = 0; index < selectedDays.length(); index++) {
                    libMap.put(selectedDays.charAt(index), libMap.get(selectedDays.charAt(index)) == null ? 1 : libMap.get(selectedDays.charAt(index)) + 1);
                }

                for (int index = 0; index < tempDays.length(); index++) {
                    NtgrLogger.ntgrLog("CircleHelper", "temp day is " + tempDays.charAt(index) + ":value found is:" + libMap.get(tempDays.charAt(index)));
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
        // Basic accounts are treated as having seen every education screen, so none is shown to
        // them.
        if(isBasicProfile()) {
            NtgrLogger.ntgrLog("CircleHelper", "isEducationScreenAlreadyShown-> profile is basic no need to show Edu screen");
            return true;
        }
        List<String> savedEducationScreenList = localStorageModel.getSavedEducationScreenList();
        NtgrLogger.ntgrLog("CircleHelper", "isEducationScreenAlreadyShown -> currentScreen: " + screenName);
        // Compares against each saved screen name with equals, so names must match exactly.
        for (String savedScreen : savedEducationScreenList) {
            if (screenName.equals(savedScreen)) {
                NtgrLogger.ntgrLog("CircleHelper", "isEducationScreenAlreadyShown-> education screen is already shown for " + "current screen, saved screen found is " + savedScreen);
                return true;
            }
        }
        return false;
    }

    //endregion

    //region =================== CIRCLE CALLBACK HANDLER IMPLEMENTATION ===========================
    @Override
    public void getDevicesFromCircleProfileResponse(int statusCode, @NonNull List<ConnectedDevice> deviceList) {
        //Do nothing
    }

    /**
     * Part of CircleCallBackHandler; deactivation answers do nothing here.
     */
    @Override
    public void deactivateCircleResponse(int statusCode, @NonNull BaseResModel baseResModel) {

    }
    //endregion

    //region =================== CALLBACK GETTERS ==================================================

    @Nullable
    public CircleSavePlatformFilterListCallback getCircleSavePlatformFilterListCallback() {
        // These getters return the pending callback, or null once its answer has been handled.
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
     * Each filter maps to a fixed position, DAILY 0, WEEKLY 1, MONTHLY 2, read through the
     * accessor below.
     */
    public enum UsageFilterPosition {
        DAILY(0),
        WEEKLY(1),
        MONTHLY(2);

        private final int position;

        UsageFilterPosition(int position) {
            this.position = position;
        }

        public int USAGE_FILTER_POSITION() {
            return position;
        }
    }

    public enum RemindMeLaterOption {
        /**
         * The strings are the values saved or sent for each reminder choice.
         */
        NEXT_DAY("Next_day"),
        SUBSEQUENT_3RD_DAY("Subsequent_3rd"),
        SUBSEQUENT_7TH_DAY("Subsequent_7th"),
        NONE("None");

        private final String value;

        RemindMeLaterOption(String value) {
            this.value = value;
        }

        @Nullable
        public String getREMIND_ME_LATER_OPTION() {
            return (value);
        }
    }

    public enum LocalNotificationType {
        /**
         * The strings equal SPC_TRIAL_ACTIVATION_REMINDER and
         * SPC_POST_ACTIVATION_NO_PROFIL_REMINDER, so either form identifies the same notification
         * type.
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
