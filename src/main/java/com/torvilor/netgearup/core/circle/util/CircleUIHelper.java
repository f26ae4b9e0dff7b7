/*
 * Static helpers for the parental control screens, grouped by area. Day rows map between a days
 * string of digits 0 (Sunday) to 6 and a seven-entry Boolean list that the day buttons are drawn
 * from. Time limits are sorted by category "T" (the whole profile) against today's "weekdays" or
 * "weekend" type, where an "N" prefix switches a limit off. The picker builders refill the shared
 * timeLimitsWithLowerBound list that later index lookups read, and getSupportedFilterStates
 * refills the category and app id lists that their getters return, so those builders must run
 * first. The profile, pause and reward helpers change objects held by RouterStatusModel in place.
 */
package com.torvilor.netgearup.core.circle.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CircleCategoryData;
import com.torvilor.netgearup.core.model.vo.circle.Filter;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.model.vo.circle.FlexOffTime;
import com.torvilor.netgearup.core.model.vo.circle.KidDevices;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.Subscription;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageFragment;
import com.torvilor.netgearup.databinding.LayoutNetworkPauseBannerBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * View and data helpers shared by the parental control screens: day selection buttons, time
 * limits and rewards, filters, usage texts, profile pictures and the pause banner.
 */
public class CircleUIHelper {
    private static final String TAG = "CircleUIHelper";
    /** Category of the global (whole profile) time limit. */
    private static final String TIMELIMITCATEGORY = "T";
    /**
     * The two day-type values a limit's days field holds. A limit counts for today only when its
     * days value equals the matching one exactly.
     */
    private static final String WEEKDAYS = "weekdays";
    private static final String WEEKEND = "weekend";
    /**
     * Prefixed to a days value to switch it off while keeping it, as in "Nweekend". Every on/off
     * check tests startsWith on this letter.
     */
    private static final String DISABLED_PREFIX = "N";
    /**
     * Off times of this type, compared without case, are bedtimes; all others, including a null
     * type, count as downtimes.
     */
    private static final String FLEX_TYPE_BEDTIME = "bedtime";
    /**
     * Filter id, compared without case, that marks a profile with no content filter.
     */
    private static final String FILTER_NONE = "None";
    /** The content levels with filters (the API's ids of the age array, but None). */
    private static final List<String> CONTENT_LEVELS = Arrays.asList("Kid", "Teen", "Adult");
    /**
     * Filter states are compared without case. Any other value, null included, reads as unmanaged.
     */
    private static final String STATE_ALLOWED = "Allowed";
    private static final String STATE_NOT_ALLOWED = "NotAllowed";
    private static final String STATE_UNMANAGED = "Unmanaged";
    /**
     * Height in pixels, not dp, given to the web bottom sheet.
     */
    private static final int BOTTOM_SHEET_PEEK_HEIGHT = 1500;
    /** Minutes offered in the time limit and reward pickers. */
    private static final List<Integer> TIME_LIMITS_WITH_LOWER_BOUND = Arrays.asList(15, 30, 45, 60, 90, 120, 150, 180, 240, 300, 360, 480, 600, 720);
    /** The minutes of the rows the last time picker list was made with ("no limit" first), index for index. */
    private static List<Integer> timeLimitsWithLowerBound = new ArrayList<>(Collections.singletonList(0));
    /**
     * Reward choices in minutes. getRewardTimeList walks them in order and getSelectedPosition
     * indexes into them.
     */
    private static final List<Integer> REWARD_TIME_MINUTES = Arrays.asList(15, 30, 45, 60, 90, 120);
    /**
     * Category ids handled as privacy toggles. getSupportedFilterStates leaves them out and
     * getPrivacyFilterList builds their own entries.
     */
    private static final List<String> PRIVACY_FILTERS = Arrays.asList("safe_search", "youtube_restricted", "ad_blocker");
    /**
     * Category and app ids from the last getSupportedFilterStates call. Each call clears and
     * refills them, and the getters hand out these live lists rather than copies.
     */
    private static final List<String> CATEGORY_FILTERS = new ArrayList<>();
    private static final List<String> APPS_FILTERS = new ArrayList<>();

    /**
     * A device's kid-app state as setCurrentKidsAppStatus derives it from the router's kid device
     * list. UNKNOWN means the data needed to decide was missing; NOT_AUTHORIZED means no kid
     * device matched the MAC.
     */
    public enum CompleteKidsAppStatus {
        UNKNOWN, NOT_AUTHORIZED, AUTHORIZED_AND_PENDING, AUTHORIZED_DONE_AND_CONNECTED, AUTHORIZED_DONE_AND_DISCONNECTED
    }

    /**
     * Static use only: any attempt to create an instance, including through a subclass
     * constructor, throws.
     */
    protected CircleUIHelper() {
        throw new UnsupportedOperationException();
    }

    // ---------------------------------------------------------------- days

    /** Today as 0 (Sunday) to 6 (Saturday). */
    private static int today() {
        // DAY_OF_WEEK runs from 1 to 7 starting on Sunday. Subtracting one matches the digits of
        // the weekend string and the indexes of the day selection lists.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static boolean isTodayWeekend(@Nullable String weekend) {
        // The weekend string lists weekend days as digits. forDigit turns today's index into its
        // char, so Saturday (6) becomes '6' and "0,6" makes Saturday a weekend day. A null string
        // means no day is a weekend.
        return weekend != null && weekend.indexOf(Character.forDigit(today(), 10)) >= 0;
    }

    /**
     * Seven flags with Sunday first, set for each digit 0 to 6 found in days. Commas and any other
     * char, including 7 to 9, are skipped. Example: "0,6" gives true at 0 and 6 only, and null or
     * empty gives all false.
     */
    @NonNull
    public static List<Boolean> mapDaysToSelection(@Nullable String days) {
        List<Boolean> selection = new ArrayList<>(Collections.nCopies(7, false));
        if (days != null) {
            for (char c : days.toCharArray()) {
                if (c >= '0' && c <= '6') {
                    selection.set(c - '0', true);
                }
            }
        }
        return selection;
    }

    /**
     * The same list with each flag flipped, so "0,6" gives true for Monday to Friday.
     */
    @NonNull
    public static List<Boolean> mapDaysToSelectionInverse(@Nullable String days) {
        List<Boolean> selection = mapDaysToSelection(days);
        for (int i = 0; i < selection.size(); i++) {
            selection.set(i, !selection.get(i));
        }
        return selection;
    }

    /**
     * Inverse of mapDaysToSelection: the indexes of true entries joined by commas, so true at 0
     * and 6 gives "0,6". Null entries count as false, and a list with nothing selected gives an
     * empty string.
     */
    @NonNull
    public static String mapSelectionToDays(@NonNull List<Boolean> selection) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < selection.size(); i++) {
            if (Boolean.TRUE.equals(selection.get(i))) {
                if (days.length() > 0) {
                    days.append(',');
                }
                days.append(i);
            }
        }
        return days.toString();
    }

    /**
     * Enabled form of the five-argument overload.
     */
    public static void manageButtonState(@NonNull Context context, @Nullable View view, @NonNull List<Boolean> days, int index) {
        manageButtonState(context, view, days, index, true);
    }

    /** Flips the day at index and redraws its button; a disabled row keeps its state. */
    public static void manageButtonState(@NonNull Context context, @Nullable View view, @NonNull List<Boolean> days, int index, boolean enabled) {
        // A null view or an index outside the list is also ignored, leaving both the list and the
        // button unchanged.
        if (view == null || !enabled || index < 0 || index >= days.size()) {
            return;
        }
        // A null entry counts as unselected, so the first tap selects it.
        boolean selected = !Boolean.TRUE.equals(days.get(index));
        days.set(index, selected);
        setDayBtnSelected(context, view, selected);
    }

    /**
     * Draws one day button. Both taps and bulk redraws go through here, so the selected state,
     * tag, background and text colour stay in step.
     */
    private static void setDayBtnSelected(@NonNull Context context, @NonNull View view, boolean selected) {
        view.setSelected(selected);
        // the day screens read a button's state from its tag
        view.setTag(selected ? "on" : "off");
        view.setBackgroundResource(selected ? R.drawable.circle_day_selected : R.drawable.circle_day_unselected);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.black));
        }
    }

    /**
     * Pairs buttons and flags by index and stops at the shorter of the two; null buttons are
     * skipped.
     */
    public static void selectDaysOfWeek(@NonNull Context context, @NonNull List<Boolean> selection, @NonNull TextView... buttons) {
        for (int i = 0; i < buttons.length && i < selection.size(); i++) {
            if (buttons[i] != null) {
                setDayBtnSelected(context, buttons[i], Boolean.TRUE.equals(selection.get(i)));
            }
        }
    }

    /**
     * Takes the context from the first button. When there are no buttons or the first is null,
     * nothing is drawn.
     */
    public static void selectDaysOfWeek(@NonNull List<Boolean> selection, @NonNull TextView... buttons) {
        if (buttons.length > 0 && buttons[0] != null) {
            selectDaysOfWeek(buttons[0].getContext(), selection, buttons);
        }
    }

    /**
     * Puts every non-null button given into the same state.
     */
    public static void selectDayBtn(@NonNull Context context, boolean isChecked, @NonNull TextView... buttons) {
        for (TextView button : buttons) {
            if (button != null) {
                setDayBtnSelected(context, button, isChecked);
            }
        }
    }

    /**
     * Stores a Boolean tag on each non-null button. A later setDayBtnSelected call replaces it
     * with "on" or "off".
     */
    public static void setDayBtnTag(boolean tag, @NonNull View... buttons) {
        for (View button : buttons) {
            if (button != null) {
                button.setTag(tag);
            }
        }
    }

    /**
     * Same as selectDayBtn, so the full selected state is drawn, not only the background.
     */
    public static void setDayBtnBackgroundColor(@NonNull Context context, boolean selected, @NonNull TextView... buttons) {
        selectDayBtn(context, selected, buttons);
    }

    /**
     * Clickable and enabled are set together, so a disabled button neither takes taps nor draws as
     * active.
     */
    public static void setClickableButtons(boolean clickable, @NonNull View... buttons) {
        for (View button : buttons) {
            if (button != null) {
                button.setClickable(clickable);
                button.setEnabled(clickable);
            }
        }
    }

    /**
     * Selected buttons are skipped so they keep the white text that setDayBtnSelected gave them.
     */
    public static void setButtonColor(@NonNull Context context, int colorRes, @NonNull TextView... views) {
        int color = ContextCompat.getColor(context, colorRes);
        for (TextView view : views) {
            if (view != null && !view.isSelected()) {
                view.setTextColor(color);
            }
        }
    }

    // ---------------------------------------------------------------- time limits

    public static boolean isContentFilterTypeIsNone(@Nullable Profile profile) {
        // True only when the profile has a filter whose id is None in any case. A missing profile
        // or filter does not count as None.
        Filter filter = profile != null ? profile.getFilter() : null;
        return filter != null && FILTER_NONE.equalsIgnoreCase(filter.getId());
    }

    public static int getTimeLimitsSize(@Nullable List<TimeLimit> timeLimits) {
        return timeLimits == null ? 0 : timeLimits.size();
    }

    /**
     * True when a global (T) limit of either day type has a days value that is set and not
     * switched off with the N prefix.
     */
    public static boolean isProfileTimeLimitEnabled(@Nullable List<TimeLimit> timeLimits) {
        if (timeLimits != null) {
            for (TimeLimit timeLimit : timeLimits) {
                if (TIMELIMITCATEGORY.equals(timeLimit.getCategory()) && timeLimit.getDays() != null && !timeLimit.getDays().startsWith(DISABLED_PREFIX)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Limits of the profile that apply today (weekend or weekdays), global first. */
    @NonNull
    public static List<TimeLimit> getTodayTimeLimits(@Nullable Profile profile) {
        List<TimeLimit> today = new ArrayList<>();
        // Empty result when there is no profile or the profile has no limits.
        if (profile == null || profile.getTimeLimits() == null) {
            return today;
        }
        // Today's day type comes from the profile's weekend digits.
        String dayType = isTodayWeekend(profile.getWeekend()) ? WEEKEND : WEEKDAYS;
        for (TimeLimit timeLimit : profile.getTimeLimits()) {
            // Exact match, so switched-off values such as "Nweekend" never count for today.
            if (dayType.equals(timeLimit.getDays())) {
                if (TIMELIMITCATEGORY.equals(timeLimit.getCategory())) {
                    // Inserting at 0 keeps a global limit first for callers that read index 0. If
                    // there are several, the last one met ends up first.
                    today.add(0, timeLimit);
                } else {
                    today.add(timeLimit);
                }
            }
        }
        return today;
    }

    /** Today's limits that can receive a reward: those with minutes set. */
    @NonNull
    public static List<TimeLimit> getTodayApplicableTimeLimits(@Nullable Profile profile, @Nullable RouterStatusModel routerStatusModel) {
        List<TimeLimit> applicable = new ArrayList<>();
        for (TimeLimit timeLimit : getTodayTimeLimits(profile)) {
            // Limits with null or zero minutes are dropped.
            if (timeLimit.getMinutes() != null && timeLimit.getMinutes() > 0) {
                applicable.add(timeLimit);
            }
        }
        return applicable;
    }

    @NonNull
    public static List<TimeLimitReward> getTodayApplicableTimeLimitRewards(@Nullable Profile profile) {
        List<TimeLimitReward> rewards = new ArrayList<>();
        if (profile == null || profile.getTimeLimitRewards() == null) {
            return rewards;
        }
        // Today's date in the device's default time zone, in the same format as the rewards' date
        // field so a plain string compare works.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (TimeLimitReward reward : profile.getTimeLimitRewards()) {
            // A reward with no date counts as today's.
            if (reward.getDate() == null || today.equals(reward.getDate())) {
                rewards.add(reward);
            }
        }
        return rewards;
    }

    /** Non-global limits of the profile for weekdays or weekend (raw: callers read it as they need). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @NonNull
    public static List getTimeLimitList(@Nullable Profile profile, boolean isWeekDays, boolean includeDisabled) {
        List<TimeLimit> list = new ArrayList<>();
        if (profile == null || profile.getTimeLimits() == null) {
            return list;
        }
        String day = isWeekDays ? WEEKDAYS : WEEKEND;
        for (TimeLimit timeLimit : profile.getTimeLimits()) {
            String days = timeLimit.getDays();
            // Limits with no days value and global limits are never listed.
            if (days == null || TIMELIMITCATEGORY.equals(timeLimit.getCategory())) {
                continue;
            }
            // With includeDisabled set, switched-off limits of the same day type, such as
            // "Nweekdays", are listed too.
            if (day.equals(days) || (includeDisabled && (DISABLED_PREFIX + day).equals(days))) {
                list.add(timeLimit);
            }
        }
        return list;
    }

    @NonNull
    public static List<TimeLimit> getTimeLimitListByDay(@Nullable List<TimeLimit> timeLimits, @Nullable String day) {
        List<TimeLimit> list = new ArrayList<>();
        if (timeLimits == null || day == null) {
            return list;
        }
        // A switched-off day is matched like the enabled one, so "Nweekend" looks for "weekend".
        String plainDay = day.startsWith(DISABLED_PREFIX) ? day.substring(1) : day;
        for (TimeLimit timeLimit : timeLimits) {
            // Uses contains, not equals, so an N-prefixed days value matches as well: asking for
            // "weekend" returns both enabled and switched-off weekend limits.
            if (timeLimit.getDays() != null && timeLimit.getDays().contains(plainDay)) {
                list.add(timeLimit);
            }
        }
        return list;
    }

    /**
     * Largest minutes over category (non-T) limits. It is 0 when there are none, so it never
     * raises a lower bound.
     */
    public static int getMaxNonGlobalTimeLimit(@Nullable List<TimeLimit> timeLimits) {
        int max = 0;
        if (timeLimits != null) {
            for (TimeLimit timeLimit : timeLimits) {
                if (!TIMELIMITCATEGORY.equals(timeLimit.getCategory()) && timeLimit.getMinutes() != null) {
                    max = Math.max(max, timeLimit.getMinutes());
                }
            }
        }
        return max;
    }

    @Nullable
    public static TimeLimit getGlobalTimeLimit(@Nullable List<TimeLimit> timeLimits, @Nullable String weekend) {
        if (timeLimits == null) {
            return null;
        }
        String dayType = isTodayWeekend(weekend) ? WEEKEND : WEEKDAYS;
        for (TimeLimit timeLimit : timeLimits) {
            // contains also lets "Nweekdays" match, so the first global of today's type is
            // returned whether it is on or off. isDisabled tells the two apart.
            if (TIMELIMITCATEGORY.equals(timeLimit.getCategory()) && timeLimit.getDays() != null && timeLimit.getDays().contains(dayType)) {
                return timeLimit;
            }
        }
        return null;
    }

    /** "weekdays" for page 0 (its fragment is the weekday one even when that limit is off); "weekend", or "" when the weekend limit is off. */
    @NonNull
    public static String getDays(int pagePosition, @Nullable TimeLimit weekdays, @Nullable TimeLimit weekends, @Nullable String weekend) {
        if (pagePosition == 0) {
            return WEEKDAYS;
        }
        // With no weekend digits, or with the weekend limit missing or switched off, page 1 gets
        // an empty type.
        if (TextUtils.isEmpty(weekend) || weekends == null || weekends.getDays() == null || weekends.getDays().startsWith(DISABLED_PREFIX)) {
            return "";
        }
        return WEEKEND;
    }

    public static boolean isWeekDaysAndWeekendsBothDisabled(@Nullable TimeLimit weekdays, @Nullable TimeLimit weekends) {
        return isDisabled(weekdays) && isDisabled(weekends);
    }

    /**
     * A null limit or null days value counts as off.
     */
    private static boolean isDisabled(@Nullable TimeLimit timeLimit) {
        return timeLimit == null || timeLimit.getDays() == null || timeLimit.getDays().startsWith(DISABLED_PREFIX);
    }

    /** True when today's limits hold a category limit above the global limit. */
    public static boolean isTimeLimitAmbiguousConditionMet(@Nullable TimeLimit weekdays, @Nullable TimeLimit weekends, @Nullable String weekend, @NonNull List<TimeLimit> todayTimeLimits) {
        // Picks the global limit for today's day type from the two limits passed in.
        TimeLimit global = isTodayWeekend(weekend) ? weekends : weekdays;
        if (global == null || isDisabled(global) || global.getMinutes() == null) {
            return false;
        }
        // Example: a 60 minute global limit and a 90 minute category limit today give 90 > 60, so
        // the result is true. A switched-off global, or one without minutes, never counts.
        return getMaxNonGlobalTimeLimit(todayTimeLimits) > global.getMinutes();
    }

    /**
     * Label for a minute count. 0 or less is "no limit"; 45 uses the minutes form, 120 the hours
     * form with 2, and 90 the hours-and-minutes form with 1 and 30.
     */
    @NonNull
    public static String getTimeLimitLabel(@NonNull Context context, int minutes) {
        if (minutes <= 0) {
            return context.getString(R.string.no_limit);
        }
        int hours = minutes / 60;
        int mins = minutes % 60;
        if (hours == 0) {
            return context.getString(R.string.circle_minutes_format, mins);
        }
        if (mins == 0) {
            return context.getString(R.string.circle_hours_format, hours);
        }
        return context.getString(R.string.circle_hours_minutes_format, hours, mins);
    }

    /**
     * The live list built by the last time list generator. Before any generator runs it holds only
     * 0, for the "no limit" row.
     */
    @NonNull
    public static List<Integer> getTimeLimitsWithLowerBound() {
        return timeLimitsWithLowerBound;
    }

    @NonNull
    public static List<Integer> getRewardTimeMinutes() {
        return REWARD_TIME_MINUTES;
    }

    /** The minutes at the picker's position: the pickers' rows line up index for index with the minutes lists. */
    public static int getRewardMinuteSelected(int selectionIndex, @NonNull List<Integer> minutes) {
        if (selectionIndex < 0 || selectionIndex >= minutes.size()) {
            return 0;
        }
        return minutes.get(selectionIndex);
    }

    /**
     * Picker row of a minute value in the last generated list. A value not offered there, or any
     * value before a list is generated, maps to row 0, which is no limit. Example: with rows 0,
     * 15, 30, 45, 60, the value 45 maps to row 3.
     */
    public static int mapMinToSelection(int minutes) {
        return Math.max(timeLimitsWithLowerBound.indexOf(minutes), 0);
    }

    /**
     * Row of a reward value in the fixed reward list, so 60 gives 3. An unknown value falls to row
     * 0, which is 15 minutes.
     */
    public static int getSelectedPosition(int minutes) {
        return Math.max(REWARD_TIME_MINUTES.indexOf(minutes), 0);
    }

    /** Picker labels: "no limit" then every offered time up to the global limit of the day. */
    @NonNull
    public static List<String> generateTimeList(@NonNull Context context, @Nullable String id, @Nullable String type, @Nullable List<Category> categories,
                                                @Nullable List<TimeLimit> timeLimits, @Nullable RouterStatusModel routerStatusModel, boolean withNoLimit) {
        // Starts with no upper bound. The loop narrows it to the minutes of an enabled global
        // limit with positive minutes for this type; if several exist, the last one wins.
        int upperBound = Integer.MAX_VALUE;
        for (TimeLimit timeLimit : getTimeLimitListByDay(timeLimits, type)) {
            if (TIMELIMITCATEGORY.equals(timeLimit.getCategory()) && !isDisabled(timeLimit) && timeLimit.getMinutes() != null && timeLimit.getMinutes() > 0) {
                upperBound = timeLimit.getMinutes();
            }
        }
        List<String> list = new ArrayList<>();
        list.add(getTimeLimitLabel(context, 0));
        // Rebuilt together with the labels, so picker row i and list entry i hold the same
        // minutes. mapMinToSelection and getTimeLimitsWithLowerBound read this list afterwards.
        timeLimitsWithLowerBound = new ArrayList<>(Collections.singletonList(0));
        for (int minutes : TIME_LIMITS_WITH_LOWER_BOUND) {
            // withNoLimit offers every choice. Otherwise, with a 60 minute global limit, only 15,
            // 30, 45 and 60 follow "no limit".
            if (withNoLimit || minutes <= upperBound) {
                list.add(getTimeLimitLabel(context, minutes));
                timeLimitsWithLowerBound.add(minutes);
            }
        }
        return list;
    }

    /** Picker labels for a global limit: times below the largest category limit are left out. */
    @NonNull
    public static List<String> generateTimeListWithLowerBound(@NonNull Context context, @Nullable List<TimeLimit> timeLimits, @Nullable String days) {
        // Choices start at the largest category limit of those days. With a 50 minute category
        // limit the list is no limit, then 60, 90 and up. No days, or no category limits, gives 0
        // and every choice is offered.
        int lowerBound = getMaxNonGlobalTimeLimit(getTimeLimitListByDay(timeLimits, days));
        List<String> list = new ArrayList<>();
        list.add(getTimeLimitLabel(context, 0));
        // Replaced the same way as in generateTimeList, so its indexes keep matching these labels.
        timeLimitsWithLowerBound = new ArrayList<>(Collections.singletonList(0));
        for (int minutes : TIME_LIMITS_WITH_LOWER_BOUND) {
            if (minutes >= lowerBound) {
                list.add(getTimeLimitLabel(context, minutes));
                timeLimitsWithLowerBound.add(minutes);
            }
        }
        return list;
    }

    /**
     * Titles in the order that generateData uses for its keys.
     */
    @NonNull
    public static List<String> getTitleList(@NonNull Context context) {
        return new ArrayList<>(Arrays.asList(context.getString(R.string.categories), context.getString(R.string.apps)));
    }

    /** Title to entries: the router's categories, then the apps filtered for the profile. */
    @NonNull
    public static Map<String, List<FilterState>> generateData(@NonNull Context context, @Nullable List<Category> categories, @NonNull CircleWizardController circleWizardController) {
        // Insertion-ordered, so the categories entry comes before the apps entry.
        Map<String, List<FilterState>> data = new LinkedHashMap<>();
        List<String> titles = getTitleList(context);
        List<FilterState> categoryStates = new ArrayList<>();
        if (categories != null) {
            for (Category category : categories) {
                // Category entries carry only an id and a name; their state is left unset.
                FilterState state = new FilterState();
                state.setId(category.getId());
                state.setName(category.getName());
                categoryStates.add(state);
            }
        }
        List<FilterState> appStates = new ArrayList<>();
        Profile profile = circleWizardController.getManagedProfile();
        if (profile != null && profile.getPlatformFilters() != null) {
            // The managed profile's own platform filter objects are added, not new ones.
            appStates.addAll(profile.getPlatformFilters());
        }
        data.put(titles.get(0), categoryStates);
        data.put(titles.get(1), appStates);
        return data;
    }

    @NonNull
    public static String getTimeLimitSubtitle(@NonNull Context context, @NonNull List<TimeLimit> todayTimeLimits, @NonNull String contentLevelSubtitle,
                                              @NonNull List<CategoryFilterState> categoryFilters, @NonNull List<PlatformFilterState> platformFilters, boolean timeLimitEnabled) {
        // Only the enabled flag and today's limits decide the text.
        if (!timeLimitEnabled) {
            return context.getString(R.string.off);
        }
        // The first global limit with minutes gives its label. Enabled limits without one give
        // "on".
        for (TimeLimit timeLimit : todayTimeLimits) {
            if (TIMELIMITCATEGORY.equals(timeLimit.getCategory()) && timeLimit.getMinutes() != null) {
                return getTimeLimitLabel(context, timeLimit.getMinutes());
            }
        }
        return context.getString(R.string.on);
    }

    // ---------------------------------------------------------------- rewards

    @Nullable
    public static TimeLimitReward getGlobalTimeLimitReward(@Nullable List<TimeLimitReward> rewards) {
        // First reward in the T category, or null when there is none.
        if (rewards != null) {
            for (TimeLimitReward reward : rewards) {
                if (TIMELIMITCATEGORY.equals(reward.getCategory())) {
                    return reward;
                }
            }
        }
        return null;
    }

    /** The limit of the reward's category today plus its reward minutes. */
    @NonNull
    public static Integer getTotalTimeLimitReward(@NonNull TimeLimitReward reward, @NonNull List<TimeLimit> todayTimeLimits, @Nullable Profile profile) {
        // Example: 15 reward minutes and a 60 minute limit in the same category today give 75.
        // With no limit in that category today, the result is just the 15.
        int total = reward.getMinutes();
        for (TimeLimit timeLimit : todayTimeLimits) {
            if (reward.getCategory() != null && reward.getCategory().equals(timeLimit.getCategory()) && timeLimit.getMinutes() != null) {
                total += timeLimit.getMinutes();
                break;
            }
        }
        return total;
    }

    @NonNull
    public static List<String> getRewardTimeList(@NonNull TimeLimit currentTimeLimit, @NonNull List<TimeLimit> todayLimits, @Nullable TimeLimit globalTimeLimit,
                                                 @Nullable RouterStatusModel routerStatusModel, @Nullable Profile profile, @NonNull Map<String, TimeLimitReward> bufferRewardMap) {
        // When there is no application context, the choices fall back to plain minute numbers.
        Context context = NetgearUpApp.getContext();
        int limit = currentTimeLimit.getMinutes() != null ? currentTimeLimit.getMinutes() : 0;
        // No global limit, or one without minutes, leaves no cap.
        int globalMinutes = globalTimeLimit != null && globalTimeLimit.getMinutes() != null ? globalTimeLimit.getMinutes() : Integer.MAX_VALUE;
        TimeLimitReward globalReward = bufferRewardMap.get(TIMELIMITCATEGORY);
        // A buffered global reward raises the cap. It is not added when there is no cap, since
        // adding to MAX_VALUE would overflow.
        if (globalReward != null && globalMinutes != Integer.MAX_VALUE) {
            globalMinutes += globalReward.getMinutes();
        }
        List<String> list = new ArrayList<>();
        for (int minutes : REWARD_TIME_MINUTES) {
            // The global limit itself may take every reward; other limits take only rewards that
            // keep limit plus reward within the cap. Example: a 30 minute category limit with a 60
            // minute global limit and a 15 minute global reward gives a cap of 75, so 15, 30 and
            // 45 are offered and 60 and up are not.
            if (TIMELIMITCATEGORY.equals(currentTimeLimit.getCategory()) || limit + minutes <= globalMinutes) {
                list.add(context != null ? getTimeLimitLabel(context, minutes) : String.valueOf(minutes));
            }
        }
        return list;
    }

    @NonNull
    public static List<String> getExtendedRewardTimeList(@NonNull TimeLimitReward item, @NonNull List<TimeLimitReward> rewards, @Nullable TimeLimitReward globalItem,
                                                         @NonNull List<TimeLimit> todayTimeLimits, @Nullable RouterStatusModel routerStatusModel) {
        // A limit built for the reward's category, carrying the minutes of today's limit in that
        // category. The last match wins; with no match its minutes stay unset and count as 0.
        TimeLimit current = new TimeLimit();
        current.setCategory(item.getCategory());
        for (TimeLimit timeLimit : todayTimeLimits) {
            if (item.getCategory() != null && item.getCategory().equals(timeLimit.getCategory())) {
                current.setMinutes(timeLimit.getMinutes());
            }
        }
        // Only the global reward goes into the buffer, so it alone can raise the cap.
        Map<String, TimeLimitReward> buffer = new HashMap<>();
        if (globalItem != null) {
            buffer.put(TIMELIMITCATEGORY, globalItem);
        }
        return getRewardTimeList(current, todayTimeLimits, getGlobalTimeLimitFromToday(todayTimeLimits), routerStatusModel, null, buffer);
    }

    @Nullable
    private static TimeLimit getGlobalTimeLimitFromToday(@NonNull List<TimeLimit> todayTimeLimits) {
        for (TimeLimit timeLimit : todayTimeLimits) {
            if (TIMELIMITCATEGORY.equals(timeLimit.getCategory())) {
                return timeLimit;
            }
        }
        return null;
    }

    /** Keeps in the selection only the rewards the profile still has for today. */
    @NonNull
    public static List<TimeLimitReward> getUpdatedRewardsArray(@Nullable List<TimeLimitReward> selected, @Nullable List<TimeLimitReward> profileRewards) {
        List<TimeLimitReward> updated = new ArrayList<>();
        if (selected == null) {
            return updated;
        }
        for (TimeLimitReward reward : selected) {
            // A selected reward is kept when its category is absent from the profile's rewards, or
            // when the profile has none; a reward whose category is already there is dropped. A
            // null selection gives an empty list.
            if (profileRewards == null || !containsCategory(profileRewards, reward.getCategory())) {
                updated.add(reward);
            }
        }
        return updated;
    }

    /**
     * A null category never matches.
     */
    private static boolean containsCategory(@NonNull List<TimeLimitReward> rewards, @Nullable String category) {
        for (TimeLimitReward reward : rewards) {
            if (category != null && category.equals(reward.getCategory())) {
                return true;
            }
        }
        return false;
    }

    /** Merges the selected rewards into the profile's list (same category adds minutes). */
    public static void updateProfileRewardList(@Nullable Profile profile, @Nullable RouterStatusModel routerStatusModel, @Nullable List<TimeLimitReward> selected) {
        if (profile == null || selected == null) {
            return;
        }
        // A new list holding the same reward objects, so the merge below changes the profile's
        // existing entries in place.
        List<TimeLimitReward> rewards = profile.getTimeLimitRewards() != null ? new ArrayList<>(profile.getTimeLimitRewards()) : new ArrayList<>();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (TimeLimitReward reward : selected) {
            boolean merged = false;
            for (TimeLimitReward existing : rewards) {
                // Matches rewards of the same category that are dated today or undated, and adds
                // the new minutes to each one. Example: 30 existing minutes plus 15 selected
                // leaves 45.
                if (reward.getCategory() != null && reward.getCategory().equals(existing.getCategory())
                        && (existing.getDate() == null || today.equals(existing.getDate()))) {
                    existing.setMinutes(existing.getMinutes() + reward.getMinutes());
                    merged = true;
                }
            }
            if (!merged) {
                // With no match, a new reward is built from the selected one. Only this new object
                // is dated today.
                TimeLimitReward copy = new TimeLimitReward(reward);
                copy.setDate(today);
                rewards.add(copy);
            }
        }
        profile.setTimeLimitRewards(rewards);
        if (routerStatusModel != null) {
            // The profile passed in may be a different object from the one in the router model's
            // list. The stored one gets the same list so both show the rewards.
            Profile stored = getProfileUsingProfileId(routerStatusModel, profile.getId());
            if (stored != null && stored != profile) {
                stored.setTimeLimitRewards(rewards);
            }
        }
    }

    /**
     * Same as updateProfileRewardList.
     */
    public static void updateRewardList(@Nullable Profile profile, @Nullable RouterStatusModel routerStatusModel, @Nullable List<TimeLimitReward> selected) {
        updateProfileRewardList(profile, routerStatusModel, selected);
    }

    // ---------------------------------------------------------------- off times

    @NonNull
    public static List<FlexOffTime> getBedTimeList(@Nullable List<FlexOffTime> flexOffTimes) {
        // Type is compared without case; a null type counts as downtime, not bedtime.
        List<FlexOffTime> list = new ArrayList<>();
        if (flexOffTimes != null) {
            for (FlexOffTime offTime : flexOffTimes) {
                if (FLEX_TYPE_BEDTIME.equalsIgnoreCase(offTime.getType())) {
                    list.add(offTime);
                }
            }
        }
        return list;
    }

    @NonNull
    public static List<FlexOffTime> getDowntimeList(@Nullable List<FlexOffTime> flexOffTimes) {
        List<FlexOffTime> list = new ArrayList<>();
        if (flexOffTimes != null) {
            for (FlexOffTime offTime : flexOffTimes) {
                if (!FLEX_TYPE_BEDTIME.equalsIgnoreCase(offTime.getType())) {
                    list.add(offTime);
                }
            }
        }
        return list;
    }

    @NonNull
    public static String getBedTimeSubtitle(@NonNull Context context, @Nullable List<FlexOffTime> flexOffTimes) {
        return getOffTimeSubtitle(context, getBedTimeList(flexOffTimes));
    }

    @NonNull
    public static String getDowntimeSubtitle(@NonNull Context context, @Nullable List<FlexOffTime> flexOffTimes) {
        return getOffTimeSubtitle(context, getDowntimeList(flexOffTimes));
    }

    @NonNull
    private static String getOffTimeSubtitle(@NonNull Context context, @NonNull List<FlexOffTime> offTimes) {
        // Counts entries whose days are set and not switched off with the N prefix. Three entries
        // with one N-prefixed gives 2; a count of 0 shows "off".
        int enabled = 0;
        for (FlexOffTime offTime : offTimes) {
            if (offTime.getDays() != null && !offTime.getDays().startsWith(DISABLED_PREFIX)) {
                enabled++;
            }
        }
        return enabled == 0 ? context.getString(R.string.off) : context.getString(R.string.circle_enabled_count, enabled);
    }

    @NonNull
    public static String getConflictedOffTimeMessage(@NonNull Context context, @Nullable FlexOffTime conflictingOffTime, @Nullable String offTimeName) {
        // A missing name on either side becomes an empty string in the message.
        String other = conflictingOffTime != null && conflictingOffTime.getName() != null ? conflictingOffTime.getName() : "";
        return context.getString(R.string.circle_off_time_conflict, offTimeName != null ? offTimeName : "", other);
    }

    // ---------------------------------------------------------------- filters and names

    @NonNull
    public static String getContentLevelSubtitle(@NonNull Context context, @Nullable Filter filter) {
        // Shows the description when present, otherwise the id. It is empty when there is no
        // filter id.
        if (filter == null || filter.getId() == null) {
            return "";
        }
        return filter.getDescription() != null ? filter.getDescription() : filter.getId();
    }

    @NonNull
    public static Map<String, String> getLocalizedCategoryORAppsMap(@NonNull Context context, boolean isCategory) {
        Map<String, String> map = new HashMap<>();
        String[] keys = context.getResources().getStringArray(isCategory ? R.array.circle_category_keys : R.array.circle_apps_keys);
        String[] values = context.getResources().getStringArray(isCategory ? R.array.circle_category_values : R.array.circle_apps_values);
        // Keys and values pair up by index; entries past the end of the shorter array are dropped.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    @Nullable
    public static String getCategoryOrAppName(@NonNull FilterState filterState, @Nullable Map<String, String> localizedMap, boolean isCategory) {
        // The localized name comes first, then the name from the cloud, then the id.
        if (localizedMap != null && filterState.getId() != null && localizedMap.containsKey(filterState.getId())) {
            return localizedMap.get(filterState.getId());
        }
        return filterState.getName() != null ? filterState.getName() : filterState.getId();
    }

    @Nullable
    public static String getCategoryOrAppNameById(@NonNull Context context, @Nullable String id, @Nullable Map<String, String> localizedMap,
                                                  @Nullable Map<String, String> apiMap, boolean isApp) {
        // A null id gives an empty string. Otherwise the id is looked up in the localized map,
        // then the API map, and returned as it is when neither has it.
        if (id == null) {
            return "";
        }
        if (localizedMap != null && localizedMap.containsKey(id)) {
            return localizedMap.get(id);
        }
        if (apiMap != null && apiMap.containsKey(id)) {
            return apiMap.get(id);
        }
        return id;
    }

    @Nullable
    public static String getCategoryName(@Nullable RouterStatusModel routerStatusModel, @NonNull TimeLimit timeLimit) {
        String category = timeLimit.getCategory();
        // The whole-profile limit has no category name, so it is shown with the all-internet text
        // while an application context exists.
        if (TIMELIMITCATEGORY.equals(category) && NetgearUpApp.getContext() != null) {
            return NetgearUpApp.getContext().getString(R.string.all_internet);
        }
        if (routerStatusModel != null && category != null) {
            // Localized names win over API names, and category maps are checked before app maps.
            for (Map<String, String> map : Arrays.asList(routerStatusModel.getLocalizeCategoryMap(), routerStatusModel.getLocalizeAppsMap(),
                    routerStatusModel.getApiCategoryMap(), routerStatusModel.getApiAppsMap())) {
                if (map != null && map.containsKey(category)) {
                    return map.get(category);
                }
            }
        }
        // Unknown categories are shown by their id.
        return category;
    }

    @Nullable
    public static String getParentCategoryName(@NonNull FilterState filterState, @Nullable Map<String, String> localizedCategoryMap, @Nullable RouterStatusModel routerStatusModel) {
        if (routerStatusModel == null || routerStatusModel.getPcCategoryList() == null) {
            return "";
        }
        // Finds the first category whose app list holds this filter's id. It returns that
        // category's localized name when the map has one, otherwise its own name, and an empty
        // string when no category matches.
        for (Category category : routerStatusModel.getPcCategoryList()) {
            if (category.getApps() != null && category.getApps().contains(filterState.getId())) {
                if (localizedCategoryMap != null && localizedCategoryMap.containsKey(category.getId())) {
                    return localizedCategoryMap.get(category.getId());
                }
                return category.getName();
            }
        }
        return "";
    }

    @NonNull
    public static ConcurrentMap<String, Category> getCategoriesMap(@Nullable List<Category> categories) {
        ConcurrentMap<String, Category> map = new ConcurrentHashMap<>();
        if (categories != null) {
            for (Category category : categories) {
                // ConcurrentHashMap takes no null keys, so categories without an id are left out.
                if (category.getId() != null) {
                    map.put(category.getId(), category);
                }
            }
        }
        return map;
    }

    /** Id to state of every category and platform filter of the profile. */
    @NonNull
    public static Map<String, String> getProfileFilterStates(@Nullable List<CategoryFilterState> categoryFilters, @Nullable List<PlatformFilterState> platformFilters) {
        Map<String, String> states = new HashMap<>();
        if (categoryFilters != null) {
            for (CategoryFilterState state : categoryFilters) {
                // Falls back to the category name when the id is null. Platform entries are put
                // afterwards, so a matching key from them replaces a category entry.
                states.put(state.getId() != null ? state.getId() : state.getCategory(), state.getState());
            }
        }
        if (platformFilters != null) {
            for (PlatformFilterState state : platformFilters) {
                states.put(state.getId() != null ? state.getId() : state.getPlatform(), state.getState());
            }
        }
        return states;
    }

    /**
     * Per content level (the ids the profile's filter takes, but None), the states of the cloud's categories ("category")
     * and of their apps ("app"), as the filter screen's pages list them; fills the category and app filter lists. The
     * category list names no level of its own: every level lists them all.
     */
    @NonNull
    public static Map<String, HashMap<String, ArrayList<FilterState>>> getSupportedFilterStates(@Nullable List<Category> categories, @NonNull Map<String, String> filtersStateMap) {
        Map<String, HashMap<String, ArrayList<FilterState>>> map = new LinkedHashMap<>();
        CATEGORY_FILTERS.clear();
        APPS_FILTERS.clear();
        if (categories == null) {
            return map;
        }
        ArrayList<FilterState> own = new ArrayList<>();
        ArrayList<FilterState> apps = new ArrayList<>();
        for (Category category : categories) {
            // Privacy toggles and categories without an id are left out of both the page lists and
            // the id lists.
            if (category.getId() == null || PRIVACY_FILTERS.contains(category.getId())) {
                continue;
            }
            CATEGORY_FILTERS.add(category.getId());
            own.add(newFilterState(category.getId(), category.getName(), filtersStateMap.get(category.getId())));
            if (category.getApps() != null) {
                for (String app : category.getApps()) {
                    APPS_FILTERS.add(app);
                    // Apps use their id as their name too; an app listed under two categories
                    // appears twice.
                    apps.add(newFilterState(app, app, filtersStateMap.get(app)));
                }
            }
        }
        for (String level : CONTENT_LEVELS) {
            HashMap<String, ArrayList<FilterState>> entry = new HashMap<>();
            // Each level gets its own list objects, but the FilterState objects inside are shared,
            // so a state changed through one level shows in every level.
            entry.put("category", new ArrayList<>(own));
            entry.put("app", new ArrayList<>(apps));
            map.put(level, entry);
        }
        return map;
    }

    @NonNull
    private static FilterState newFilterState(@Nullable String id, @Nullable String name, @Nullable String state) {
        FilterState filterState = new FilterState();
        filterState.setId(id);
        filterState.setName(name);
        // An id with no state in the map reads as Unmanaged.
        filterState.setState(state != null ? state : STATE_UNMANAGED);
        return filterState;
    }

    @NonNull
    public static List<CategoryFilterState> getPrivacyFilterList() {
        // Builds new entries that use the id as id, name and category; no state is set.
        List<CategoryFilterState> privacyFilters = new ArrayList<>();
        for (String id : PRIVACY_FILTERS) {
            CategoryFilterState categoryFilterState = new CategoryFilterState();
            categoryFilterState.setId(id);
            categoryFilterState.setName(id);
            categoryFilterState.setCategory(id);
            privacyFilters.add(categoryFilterState);
        }
        return privacyFilters;
    }

    @NonNull
    public static List<String> getCategoryFilterList() {
        // The live list from the last getSupportedFilterStates call; it is empty before the first
        // call.
        return CATEGORY_FILTERS;
    }

    @NonNull
    public static List<String> getAppsFilterList() {
        return APPS_FILTERS;
    }

    public static boolean isFilterStateExists(int position, @NonNull List<CircleAppUsageData> platformList, @Nullable Map<String, FilterState> circleAppsFilterMap,
                                              @NonNull ConcurrentMap<String, Category> categoriesMap) {
        // An out-of-range position, or a row without an app id, gives false. Otherwise the result
        // is true when the id is a known app filter or a category id.
        if (position < 0 || position >= platformList.size()) {
            return false;
        }
        String appId = platformList.get(position).getAppId();
        return appId != null && ((circleAppsFilterMap != null && circleAppsFilterMap.containsKey(appId)) || categoriesMap.containsKey(appId));
    }

    public static boolean isCTASelected(int position, @Nullable String selectedUrl, @Nullable String customFilter) {
        // Case-insensitive match of the two strings; null on either side gives false.
        return selectedUrl != null && customFilter != null && selectedUrl.equalsIgnoreCase(customFilter);
    }

    public static boolean isCircleUrlContainsPath(@Nullable String url) {
        if (url == null) {
            return false;
        }
        String host = removeSchemeFromUrl(url);
        int slash = host.indexOf('/');
        return slash >= 0 && slash < host.length() - 1;
    }

    @NonNull
    public static String removeSchemeFromUrl(@NonNull String url) {
        String result = url.trim();
        int scheme = result.indexOf("://");
        if (scheme >= 0) {
            result = result.substring(scheme + 3);
        }
        if (result.startsWith("www.")) {
            result = result.substring(4);
        }
        return result;
    }

    public static void setCircleFilterText(@NonNull Context context, @Nullable TextView textView, @Nullable String state) {
        if (textView == null) {
            return;
        }
        int text;
        int color;
        // Allowed shows green, NotAllowed red, and any other state gray as unmanaged.
        if (STATE_ALLOWED.equalsIgnoreCase(state)) {
            text = R.string.allowed;
            color = R.color.green;
        } else if (STATE_NOT_ALLOWED.equalsIgnoreCase(state)) {
            text = R.string.not_allowed;
            color = R.color.red;
        } else {
            text = R.string.unmanaged;
            color = R.color.gray4;
        }
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, color));
    }

    public static void setDescriptionText(@NonNull Context context, @Nullable String id, @Nullable TextView textView) {
        if (textView == null || id == null) {
            return;
        }
        // The id is lower-cased and every char outside a to z, digits and underscore becomes _, so
        // "Game Time" looks up circle_desc_game_time. getIdentifier returns 0 when no such string
        // exists, and the view is then hidden.
        int res = context.getResources().getIdentifier("circle_desc_" + id.toLowerCase(Locale.US).replaceAll("[^a-z0-9_]", "_"), "string", context.getPackageName());
        textView.setVisibility(res != 0 ? View.VISIBLE : View.GONE);
        if (res != 0) {
            textView.setText(res);
        }
    }

    public static void setPlatformIcon(@NonNull Context context, @Nullable String id, @Nullable ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Uses the same name mapping with the ic_circle_ prefix. A null id or a missing drawable
        // shows the default app icon.
        int res = id == null ? 0 : context.getResources().getIdentifier("ic_circle_" + id.toLowerCase(Locale.US).replaceAll("[^a-z0-9_]", "_"), "drawable", context.getPackageName());
        imageView.setImageResource(res != 0 ? res : R.drawable.ic_circle_default_app);
    }

    // ---------------------------------------------------------------- usage

    @NonNull
    public static String getCircleUsageFormattedTime(@NonNull Context context, @Nullable String minutesText) {
        int minutes;
        try {
            // The text may hold a decimal, which is cut to whole minutes, so "125.7" gives 2 hours
            // 5 minutes. Null or unparsable text shows 0 minutes.
            minutes = minutesText == null ? 0 : (int) Double.parseDouble(minutesText);
        } catch (NumberFormatException e) {
            minutes = 0;
        }
        int hours = minutes / 60;
        int mins = minutes % 60;
        // Under an hour, only minutes are shown.
        return hours > 0 ? context.getString(R.string.circle_usage_hours_minutes, hours, mins) : context.getString(R.string.circle_usage_minutes, mins);
    }

    public static void setUsageTime(@NonNull Context context, @Nullable String formattedTime, @Nullable TextView textView) {
        if (textView != null) {
            textView.setText(formattedTime != null ? formattedTime : "");
        }
    }

    @NonNull
    public static List<CircleAppUsageData> getAppUsageList(@Nullable Map<String, List<CircleAppUsageData>> usageMap, @Nullable List<String> dates, int position) {
        // Picks the list for the date at position; a bad position or missing data gives an empty
        // list. The result is a new list, so the caller may sort or change it without touching the
        // map.
        if (usageMap == null || dates == null || position < 0 || position >= dates.size() || usageMap.get(dates.get(position)) == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(usageMap.get(dates.get(position)));
    }

    @NonNull
    public static List<CircleCategoryData> getCategoryUsageList(@Nullable Map<String, List<CircleCategoryData>> usageMap, @Nullable List<String> dates, int position) {
        // Same lookup for category usage.
        if (usageMap == null || dates == null || position < 0 || position >= dates.size() || usageMap.get(dates.get(position)) == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(usageMap.get(dates.get(position)));
    }

    /** One colour a bar; the current period's bar (the last one) is highlighted. */
    @NonNull
    public static int[] getColors(@NonNull Context context, int count) {
        // A negative count gives an empty array. With 7 bars, bars 0 to 5 take the normal colour
        // and bar 6 the current one.
        int[] colors = new int[Math.max(count, 0)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(context, i == colors.length - 1 ? R.color.circle_usage_bar_current : R.color.circle_usage_bar);
        }
        return colors;
    }

    @NonNull
    public static String getUsageBarsEventString(@Nullable CircleUsageFragment.UsageFilterType usageFilter) {
        // Builds the event name from the filter type in title case: MONTHLY gives
        // "UsageMonthlyBars" and null gives "UsageBars".
        return "Usage" + (usageFilter != null ? usageFilter.name().substring(0, 1) + usageFilter.name().substring(1).toLowerCase(Locale.US) : "") + "Bars";
    }

    public static void setCircleUsageGraphHeight(@NonNull Context context, @Nullable View chart) {
        if (chart == null) {
            return;
        }
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        if (params != null) {
            // Sets a third of the full display height from the system resources, in pixels, so
            // 2400 px gives 800. Views without layout params keep their size.
            params.height = Resources.getSystem().getDisplayMetrics().heightPixels / 3;
            chart.setLayoutParams(params);
        }
    }

    @NonNull
    public static String getCurrentTime(@NonNull Context context) {
        // Local time with no zone and no milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /** History section title: "Today", "Yesterday" or the date of the key. */
    @NonNull
    public static String getCircleHistoryDate(@NonNull Context context, @Nullable String key, @Nullable String start) {
        // key is used when given, otherwise start.
        String source = key != null ? key : start;
        if (source == null) {
            return "";
        }
        try {
            // DateFormat.parse reads from the start and ignores what follows the date, so a full
            // timestamp also works. Text that does not start with a date is returned as it is.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(source);
            Calendar day = Calendar.getInstance();
            day.setTime(date);
            Calendar now = Calendar.getInstance();
            if (sameDay(day, now)) {
                return context.getString(R.string.today);
            }
            // Moving now back one day through Calendar rolls over the month and year, so the
            // yesterday check also holds on the first day of a year.
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(day, now)) {
                return context.getString(R.string.yesterday);
            }
            // Other days use the device locale's weekday and month names.
            return new SimpleDateFormat("EEEE, MMM d", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return source;
        }
    }

    private static boolean sameDay(@NonNull Calendar a, @NonNull Calendar b) {
        // Same day means the same year and the same day of the year.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static void hideUsageDataAndShowGrayBar(@NonNull Context context, @Nullable ViewDataBinding profileDesc, boolean hide, @Nullable Profile profile) {
        if (profileDesc == null) {
            return;
        }
        // Both views are looked up by id inside the binding's root; either may be missing and is
        // then skipped.
        View usage = profileDesc.getRoot().findViewById(R.id.tv_usage);
        View grayBar = profileDesc.getRoot().findViewById(R.id.gray_bar);
        if (usage != null) {
            usage.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        if (grayBar != null) {
            grayBar.setVisibility(hide ? View.VISIBLE : View.GONE);
        }
    }

    public static void updateUsageData(@NonNull Context context, @Nullable ViewDataBinding profileDesc, @Nullable TimeLimit globalTimeLimit, @Nullable Profile profile) {
        // No usage text when the global limit is absent, has no positive minutes or is switched
        // off; the gray bar shows instead.
        boolean noLimit = globalTimeLimit == null || globalTimeLimit.getMinutes() == null || globalTimeLimit.getMinutes() <= 0 || isDisabled(globalTimeLimit);
        hideUsageDataAndShowGrayBar(context, profileDesc, noLimit, profile);
        if (!noLimit && profileDesc != null) {
            TextView usage = profileDesc.getRoot().findViewById(R.id.tv_usage);
            if (usage != null) {
                usage.setText(getTimeLimitLabel(context, globalTimeLimit.getMinutes()));
            }
        }
    }

    public static void setUsageWhisperText(@NonNull Context context, @Nullable ViewDataBinding profileDesc, @Nullable Profile profile) {
        if (profileDesc == null || profile == null) {
            return;
        }
        TextView whisper = profileDesc.getRoot().findViewById(R.id.tv_whisper);
        if (whisper != null) {
            // Paused profiles show the paused text. Otherwise the time limit subtitle shows: off,
            // today's global limit label, or on.
            whisper.setText(Boolean.TRUE.equals(profile.isPaused()) ? context.getString(R.string.internet_paused) : getTimeLimitSubtitle(context, getTodayTimeLimits(profile), "",
                    new ArrayList<>(), new ArrayList<>(), isProfileTimeLimitEnabled(profile.getTimeLimits())));
        }
    }

    public static void showUsageInfoDialog(@NonNull Activity activity) {
        // No dialog is shown on a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.usage)
                .setMessage(R.string.circle_usage_info)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void setContentFilterNoneContent(@NonNull Context context, int filterType, @Nullable TextView heading, @Nullable TextView description) {
        int[] headings = {R.string.circle_filter_none_usage_heading, R.string.circle_filter_none_history_heading, R.string.circle_filter_none_reward_heading};
        int[] descriptions = {R.string.circle_filter_none_usage_desc, R.string.circle_filter_none_history_desc, R.string.circle_filter_none_reward_desc};
        // filterType counts from 1 (1 usage, 2 history, 3 reward). Values below 1 use the first
        // texts and values above 3 the last.
        int index = Math.max(0, Math.min(filterType - 1, headings.length - 1));
        if (heading != null) {
            heading.setText(headings[index]);
        }
        if (description != null) {
            description.setText(descriptions[index]);
        }
    }

    /**
     * Fills the basic layout from the data object and shows it in place of the premium layout. The
     * stripe shows unless the data asks to hide it.
     */
    public static void setBasicLayoutInfo(@NonNull BasicLayoutInfoDataClass info) {
        info.getTvHeader().setText(info.getStrHeader());
        info.getTvSubscriptionRequired().setText(info.getStrSubscriptionRequired());
        info.getTvHeaderBelowImage().setText(info.getStrHeaderBelowImage());
        info.getTvMessage().setText(info.getStrMessage());
        info.getTvBottomButton().setText(info.getStrBottomButton());
        info.getIllustrationView().setImageResource(info.getIllustrationImage());
        if (info.getLlHeaderStripe() != null) {
            info.getLlHeaderStripe().setVisibility(info.getHideStripeLayout() ? View.GONE : View.VISIBLE);
        }
        if (info.getLlPremiumLayout() != null) {
            info.getLlPremiumLayout().setVisibility(View.GONE);
        }
        if (info.getLlBasicLayout() != null) {
            info.getLlBasicLayout().setVisibility(View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------- headers, pictures, views

    public static void updateHeaderBGColorWithText(@NonNull Context context, @Nullable ViewDataBinding header, @Nullable String title) {
        if (header == null) {
            return;
        }
        // The header background and title colour are fixed; a null title shows as empty.
        header.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.circle_header_bg));
        TextView titleView = header.getRoot().findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title != null ? title : "");
            titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    public static float convertPxToSp(int px, @NonNull Context context) {
        // Pixels divided by the font scale density, so 42 px at 2.625 gives 16 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getBottomSheetPeekHeight() {
        return BOTTOM_SHEET_PEEK_HEIGHT;
    }

    public static void setMargins(@Nullable View view, int start, int top, int end, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Left and right, plus start and end, are set so the margins hold in both layout
            // directions. Views whose params carry no margins are left alone.
            params.setMargins(start, top, end, bottom);
            params.setMarginStart(start);
            params.setMarginEnd(end);
            view.setLayoutParams(params);
        }
    }

    public static void setCustomWidthHeightProfileImage(@NonNull Context context, @Nullable ViewDataBinding profilePic, int frameDp, int picDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px by density, cut to whole pixels, so 48 dp at density 3 gives 144 px.
        setCustomWidthHeightProfileImagePx(profilePic, (int) (frameDp * density), (int) (picDp * density));
    }

    public static void setCustomWidthHeightProfileImagePx(@Nullable ViewDataBinding profilePic, int frameSize, int picSize) {
        if (profilePic == null) {
            return;
        }
        // The frame is resized, and both the image and the initials views get the picture size, so
        // the picture and its fallback share one size.
        setSize(profilePic.getRoot(), frameSize);
        setSize(profilePic.getRoot().findViewById(R.id.profile_image), picSize);
        setSize(profilePic.getRoot().findViewById(R.id.tv_profile_pic), picSize);
    }

    private static void setSize(@Nullable View view, int size) {
        if (view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().width = size;
            view.getLayoutParams().height = size;
            // requestLayout makes the new size take effect.
            view.requestLayout();
        }
    }

    public static void showProfilePic(@Nullable TextView initials, @Nullable ImageView profileImage, @Nullable Bitmap bitmap) {
        if (profileImage == null) {
            return;
        }
        // A bitmap shows the image and hides the initials; without one the initials show instead.
        if (bitmap != null) {
            profileImage.setImageBitmap(bitmap);
            profileImage.setVisibility(View.VISIBLE);
            if (initials != null) {
                initials.setVisibility(View.GONE);
            }
        } else {
            profileImage.setVisibility(View.GONE);
            if (initials != null) {
                initials.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void showProfileInitials(@NonNull Context context, @Nullable TextView initials, @Nullable ImageView profileImage, @Nullable Profile profile) {
        if (profileImage != null) {
            profileImage.setVisibility(View.GONE);
        }
        if (initials != null) {
            initials.setVisibility(View.VISIBLE);
            // Initials come from the profile name; no profile or no name gives empty text.
            initials.setText(getInitials(profile != null ? profile.getName() : null));
        }
    }

    /**
     * Sets only the initials text and leaves visibility unchanged.
     */
    public static void setProfilePic(@NonNull Context context, @Nullable Profile profile, @Nullable TextView initials) {
        if (initials != null) {
            initials.setText(getInitials(profile != null ? profile.getName() : null));
        }
    }

    @NonNull
    private static String getInitials(@Nullable String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String[] parts = name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        // Takes the first letter of up to the first two words, upper-cased, so "blue sky team"
        // gives "BS". Splitting on whitespace after trimming leaves no empty parts.
        for (int i = 0; i < parts.length && initials.length() < 2; i++) {
            initials.append(Character.toUpperCase(parts[i].charAt(0)));
        }
        return initials.toString();
    }

    // ---------------------------------------------------------------- devices

    public static boolean isConnectedToGuest(@Nullable String connectionType) {
        // Case-insensitive substring check for guest.
        return connectionType != null && connectionType.toLowerCase(Locale.US).contains("guest");
    }

    public static boolean isGuestWifiSpcFeatureEnabled(@Nullable String serialNumber, @Nullable String connectionType, boolean isBasicProfile, @Nullable RouterStatusModel routerStatusModel) {
        // Needs a guest connection, a non-basic profile and parental control enabled on the
        // router.
        return isConnectedToGuest(connectionType) && !isBasicProfile && routerStatusModel != null && routerStatusModel.isCircleEnable();
    }

    public static void setConnectedDeviceStatusColor(@NonNull Context context, @NonNull AttachedDevice attachedDevice, @Nullable View onlineIcon, @Nullable TextView deviceType) {
        // Only a status of offline, in any case, counts as offline; a missing status counts as
        // online.
        boolean online = attachedDevice.getStatus() == null || !"offline".equalsIgnoreCase(attachedDevice.getStatus());
        if (onlineIcon != null) {
            onlineIcon.setBackgroundResource(online ? R.drawable.circle_green_dot : R.drawable.circle_gray_dot);
        }
        if (deviceType != null) {
            deviceType.setTextColor(ContextCompat.getColor(context, online ? R.color.black : R.color.gray4));
        }
    }

    public static void setSignalStrengthImage(@Nullable ImageView imageView, @NonNull Context context, @NonNull AttachedDevice attachedDevice) {
        if (imageView == null) {
            return;
        }
        // Wired connections show the wired icon whatever the signal value.
        if (attachedDevice.getConnectionType() != null && attachedDevice.getConnectionType().toLowerCase(Locale.US).contains("wired")) {
            imageView.setImageResource(R.drawable.ic_wired);
            return;
        }
        int strength;
        try {
            // A missing or non-numeric strength reads as 0. From 70 up is strong, 40 to 69 medium
            // and below 40 weak, so 55 shows medium.
            strength = Integer.parseInt(attachedDevice.getSignalStrength());
        } catch (NumberFormatException e) {
            strength = 0;
        }
        imageView.setImageResource(strength >= 70 ? R.drawable.ic_wifi_strong : strength >= 40 ? R.drawable.ic_wifi_medium : R.drawable.ic_wifi_weak);
    }

    public static void updateDeviceTypeImage(@NonNull Context context, @Nullable RouterStatusModel routerStatusModel, @Nullable TextView iconView, @NonNull AttachedDevice attachedDevice) {
        if (iconView != null) {
            // The device type icon is set as the view's text.
            iconView.setText(CDManagmentHelper.getConnectedDeviceTypeIcon(context, routerStatusModel, attachedDevice, null));
        }
    }

    public static void setCommonDataOnConnectedDeviceRow(@NonNull AttachedDevice attachedDevice, @Nullable ViewDataBinding row, @NonNull Context context, @Nullable RouterStatusModel routerStatusModel) {
        if (row == null) {
            return;
        }
        TextView name = row.getRoot().findViewById(R.id.connected_device_name);
        if (name != null) {
            // A user-set name wins over the device's own name.
            name.setText(!TextUtils.isEmpty(attachedDevice.getNameUserSet()) ? attachedDevice.getNameUserSet() : attachedDevice.getName());
        }
        updateDeviceTypeImage(context, routerStatusModel, row.getRoot().findViewById(R.id.connected_device_image), attachedDevice);
        setConnectedDeviceStatusColor(context, attachedDevice, row.getRoot().findViewById(R.id.device_online_icon), row.getRoot().findViewById(R.id.connected_device_type));
    }

    // ---------------------------------------------------------------- kids app

    @NonNull
    public static CompleteKidsAppStatus setCurrentKidsAppStatus(@Nullable RouterStatusModel routerStatusModel, @Nullable CircleHelper circleHelper,
                                                                @Nullable AttachedDevice attachedDevice, @Nullable String macAddress) {
        // Missing router data, kid device list or MAC gives UNKNOWN.
        if (routerStatusModel == null || routerStatusModel.getKidDevicesList() == null || macAddress == null) {
            return CompleteKidsAppStatus.UNKNOWN;
        }
        for (KidDevices kidDevice : routerStatusModel.getKidDevicesList()) {
            // The MAC is compared without case, and the first matching kid device decides.
            if (macAddress.equalsIgnoreCase(kidDevice.getPhysicalMacAddress())) {
                if ("disconnected".equalsIgnoreCase(kidDevice.getPairingStatus())) {
                    return CompleteKidsAppStatus.AUTHORIZED_DONE_AND_DISCONNECTED;
                }
                // paired or connected counts as done and connected; any other status, null
                // included, counts as pending.
                return "paired".equalsIgnoreCase(kidDevice.getPairingStatus()) || "connected".equalsIgnoreCase(kidDevice.getPairingStatus())
                        ? CompleteKidsAppStatus.AUTHORIZED_DONE_AND_CONNECTED : CompleteKidsAppStatus.AUTHORIZED_AND_PENDING;
            }
        }
        // A list with no matching device means the device is not set up.
        return CompleteKidsAppStatus.NOT_AUTHORIZED;
    }

    public static void kidSetupCTAIfNotBasic(@Nullable CircleHelper circleHelper, @Nullable CompleteKidsAppStatus status, @Nullable NavController navController,
                                             @Nullable String macAddress, @Nullable CircleWizardController circleWizardController) {
        // Does nothing for basic profiles, or when the helper or navigation is missing.
        if (circleHelper == null || navController == null || circleHelper.isBasicProfile()) {
            return;
        }
        // A not-set-up, unknown or null status opens the education screen; every other state opens
        // the disconnect screen with that state.
        if (status == null || status == CompleteKidsAppStatus.NOT_AUTHORIZED || status == CompleteKidsAppStatus.UNKNOWN) {
            navController.openCircleKidsEducationScreen(macAddress);
        } else {
            navController.openCircleKidsDisconnectActivity(status, macAddress);
        }
    }

    public static void updateKidSetupText(@NonNull Context context, @Nullable String ctaText, @Nullable TextView textView, int color,
                                          @Nullable CompleteKidsAppStatus status, boolean isBasic) {
        if (textView == null) {
            return;
        }
        // Basic profiles hide the text.
        if (isBasic) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        if (status == CompleteKidsAppStatus.AUTHORIZED_DONE_AND_CONNECTED) {
            textView.setText(R.string.kids_app_installed);
        } else if (status == CompleteKidsAppStatus.AUTHORIZED_AND_PENDING) {
            textView.setText(R.string.kids_app_pending);
        } else {
            textView.setText(ctaText != null ? ctaText : "");
        }
        // color is a colour value, not a resource id.
        textView.setTextColor(color);
    }

    // ---------------------------------------------------------------- profiles and pause

    @Nullable
    public static Profile getProfileUsingProfileId(@Nullable RouterStatusModel routerStatusModel, @Nullable String profileId) {
        // Returns the first profile in the router's list with this id, or null when any input is
        // missing.
        if (routerStatusModel == null || routerStatusModel.getPcProfileList() == null || profileId == null) {
            return null;
        }
        for (Profile profile : routerStatusModel.getPcProfileList()) {
            if (profileId.equals(profile.getId())) {
                return profile;
            }
        }
        return null;
    }

    public static void updateProfileInternetStatus(@Nullable String profileId, boolean pause, @Nullable RouterStatusModel routerStatusModel) {
        Profile profile = getProfileUsingProfileId(routerStatusModel, profileId);
        if (profile != null) {
            // Changes the stored profile in place.
            profile.setPaused(pause);
        }
    }

    /** After a pause request failed, each profile takes back the network-wide pause state. */
    public static void resetPCInternetStatusBasedonResponse(@Nullable RouterStatusModel routerStatusModel) {
        if (routerStatusModel == null || routerStatusModel.getPcProfileList() == null) {
            return;
        }
        // A status of 1 means the whole network is paused.
        boolean networkPaused = (routerStatusModel.getPcInternetStatus() == 1);
        for (Profile profile : routerStatusModel.getPcProfileList()) {
            profile.setPaused(networkPaused);
        }
    }

    public static void updatePCInternetStatus(@Nullable View pauseButton, @Nullable RouterStatusModel routerStatusModel, @NonNull Context context,
                                              @Nullable LayoutNetworkPauseBannerBinding bannerBinding) {
        // Missing router data reads as not paused.
        boolean paused = routerStatusModel != null && (routerStatusModel.getPcInternetStatus() == 1);
        if (pauseButton != null) {
            pauseButton.setSelected(paused);
        }
        if (bannerBinding != null) {
            bannerBinding.getRoot().setVisibility(paused ? View.VISIBLE : View.GONE);
        }
    }

    public static boolean isNetworkPauseDialogNeededToBeShown(@Nullable RouterStatusModel routerStatusModel, @Nullable CircleHelper circleHelper) {
        // Only for non-basic profiles when there is at least one profile.
        return routerStatusModel != null && circleHelper != null && !circleHelper.isBasicProfile() && routerStatusModel.getPcProfileList() != null
                && !routerStatusModel.getPcProfileList().isEmpty();
    }

    public static void showNetworkPauseDialog(@NonNull ShowNetworkPauseDialogDataClass data) {
        BaseActivity activity = data.getActivity();
        if (activity.isFinishing()) {
            return;
        }
        // Title and text follow the current state. OK hands the same objects to
        // pauseUnpauseNetworkState, which flips that state.
        boolean paused = (data.getRouterStatusModel().getPcInternetStatus() == 1);
        new AlertDialog.Builder(activity)
                .setTitle(paused ? R.string.resume_internet : R.string.pause_internet)
                .setMessage(paused ? R.string.resume_internet_desc : R.string.pause_internet_desc)
                .setPositiveButton(R.string.ok, (dialog, which) -> pauseUnpauseNetworkState(new PauseUnpauseNetworkStateDataClass(activity, data.getRouterStatusModel(),
                        data.getCircleHelper(), data.getNavController(), data.getCircleWizardController(), data.getNetworkPauseBannerBinding(), data.getTvNetworkState(),
                        data.getBillingSource())))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Flips the network-wide pause in the cloud: every profile follows, then the banner and text are redrawn. */
    public static void pauseUnpauseNetworkState(@NonNull PauseUnpauseNetworkStateDataClass data) {
        RouterStatusModel routerStatusModel = data.getRouterStatusModel();
        // Basic profiles get the learn more screen and no state change.
        if (data.getCircleHelper().isBasicProfile()) {
            data.getNavController().openLearnMoreScreen();
            return;
        }
        // The new state is the opposite of the current one.
        boolean pause = !(routerStatusModel.getPcInternetStatus() == 1);
        routerStatusModel.setPcInternetStatus(pause);
        // CircleHelper.pauseInternet sends the state just set to the cloud.
        data.getCircleHelper().pauseInternet(new CircleHelper.CirclePauseInternetCallback() {
            @Override
            public void success() {
                NtgrLogger.ntgrLog(TAG, "pauseUnpauseNetworkState -> sent");
            }

            @Override
            public void failure(@Nullable String message, int statusCode) {
                // On failure the status goes back, every profile takes it again through
                // resetPCInternetStatusBasedonResponse, and the banner and label return to the old
                // state before the error alert.
                routerStatusModel.setPcInternetStatus(!pause);
                resetPCInternetStatusBasedonResponse(routerStatusModel);
                data.getNetworkPauseBannerBinding().getRoot().setVisibility(!pause ? View.VISIBLE : View.GONE);
                data.getTvNetworkState().setText(!pause ? R.string.resume_internet : R.string.pause_internet);
                data.getNavController().showAlertForUpCloud(data.getActivity(), statusCode);
            }
        });
        // Profiles, banner and label are updated right after sending, without waiting for the
        // reply; the failure callback undoes them.
        if (routerStatusModel.getPcProfileList() != null) {
            for (Profile profile : routerStatusModel.getPcProfileList()) {
                profile.setPaused(pause);
            }
        }
        data.getNetworkPauseBannerBinding().getRoot().setVisibility(pause ? View.VISIBLE : View.GONE);
        data.getTvNetworkState().setText(pause ? R.string.resume_internet : R.string.pause_internet);
        NtgrLogger.ntgrLog(TAG, "pauseUnpauseNetworkState -> paused: " + pause + " source: " + data.getBillingSource());
    }

    public static boolean isNoCustomProfileAndPlanBasic(@Nullable RouterStatusModel routerStatusModel) {
        if (routerStatusModel == null) {
            return false;
        }
        Subscription subscription = routerStatusModel.getPcSubscriptionStatus();
        // A missing subscription or plan counts as basic.
        boolean basic = subscription == null || subscription.getPlan() == null || "basic".equalsIgnoreCase(subscription.getPlan());
        // True for a basic plan with at most one profile, or with no profile list.
        return basic && (routerStatusModel.getPcProfileList() == null || routerStatusModel.getPcProfileList().size() <= 1);
    }

    // ---------------------------------------------------------------- promos, tooltips, expiry

    public static boolean isSPCPromoPopupEnabledAndNeedToShow(@NonNull Context context, @Nullable RouterStatusModel routerStatusModel, @Nullable LocalStorageModel localStorageModel) {
        // Shown when the router offers a trial and the popup has not yet been marked shown.
        return routerStatusModel != null && !routerStatusModel.isSPCPromoPopupShown() && Boolean.TRUE.equals(routerStatusModel.isSpcTrialAvailable());
    }

    public static void hideTrialPromoPopupBasedOnSPCSurvey(@NonNull Context context, @Nullable LocalStorageModel localStorageModel, @Nullable RouterStatusModel routerStatusModel) {
        // Once the survey flag is set, the popup is marked shown so the check above returns false.
        if (routerStatusModel != null && localStorageModel != null && localStorageModel.isArmorSurveyShownFlag()) {
            routerStatusModel.setSPCPromoPopupShown(true);
        }
    }

    public static boolean isSPCDevicesToolTipNeedToBeShown(@NonNull Context context, @Nullable CircleHelper circleHelper, @Nullable LocalStorageModel localStorageModel,
                                                           @Nullable CircleWizardController circleWizardController, @Nullable RouterStatusModel routerStatusModel) {
        // True for a non-basic profile whose devices tooltip has not yet been shown.
        return circleHelper != null && !circleHelper.isBasicProfile() && localStorageModel != null && !localStorageModel.isSPCDevicesMyTimeTooltipShown();
    }

    public static boolean isSPCMyTimePromoNeedToBeShown(@NonNull Context context, @Nullable CircleHelper circleHelper, @Nullable LocalStorageModel localStorageModel,
                                                        @Nullable CircleWizardController circleWizardController, @Nullable RouterStatusModel routerStatusModel) {
        // Also needs a managed profile in the wizard controller.
        return isSPCDevicesToolTipNeedToBeShown(context, circleHelper, localStorageModel, circleWizardController, routerStatusModel)
                && circleWizardController != null && circleWizardController.getManagedProfile() != null;
    }

    public static void showCircleExpiryBanner(@NonNull BaseActivity activity, @Nullable RouterStatusModel routerStatusModel, @Nullable View banner, @Nullable TextView bannerText,
                                              @Nullable BillingSdkHandler billingSdkHandler) {
        if (banner == null) {
            return;
        }
        // The banner shows whenever the subscription has a non-empty expiry date, and the text
        // includes that date as it is.
        Subscription subscription = routerStatusModel != null ? routerStatusModel.getPcSubscriptionStatus() : null;
        String expiry = subscription != null ? subscription.getExpiryDate() : null;
        boolean show = !TextUtils.isEmpty(expiry);
        banner.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && bannerText != null) {
            bannerText.setText(activity.getString(R.string.circle_expiry_banner, expiry));
        }
    }

    public static void circleExpiryBannerCTA(@NonNull CircleExpiryBannerCTADataClass data) {
        // Opens billing with the activity, the router state and the billing source.
        data.getNavController().openBillingForArmor(data.getActivity(), data.getRouterStatusModel(), data.getBillingSource());
    }

    public static void browseUrlInBottomSheet(@NonNull Activity activity, @Nullable String url) {
        // Does nothing on a finishing activity or for an empty URL.
        if (activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        WebView webView = new WebView(activity);
        // With a WebViewClient set, links load inside this view instead of opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // The sheet's content height is the fixed peek height, in pixels.
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBottomSheetPeekHeight()));
        dialog.show();
    }
}
