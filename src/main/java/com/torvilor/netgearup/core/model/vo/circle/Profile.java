/*
 * Gson fills the serialized fields from a profile's JSON, including the nested filter states, time
 * limits, rewards and off times. Transient fields are skipped both ways and are set only through
 * their setters or the copy constructor. Setters store the given object or list as is, with no
 * copy, so a list passed in stays shared with the caller. The copy constructor is the one place
 * that builds separate lists. getId is the one getter that changes what it returns, turning a
 * missing id into the empty string.
 */
package com.torvilor.netgearup.core.model.vo.circle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

/**
 * A parental control profile: its filters, time limits, rewards and off times as the cloud keeps
 * them. The transient fields are usage, history and picture data the app fetched for it, with the
 * times they were fetched; they are never sent.
 */
public class Profile {

  @SerializedName("id")
  private @Nullable String id;

  @SerializedName("name")
  private @Nullable String name;

  @SerializedName("description")
  private @Nullable String description;

  /**
   * Boxed, so a missing key leaves null and isPaused can return null; unboxing that result
   * straight into a boolean throws. setPaused takes a primitive, so once it has been called the
   * value is no longer null.
   */
  @SerializedName("paused")
  private @Nullable Boolean paused;

  /**
   * Unlike FilterState's pinned flag, this one is serialized; a missing key reads as false.
   */
  @SerializedName("pinned")
  private boolean pinned;

  @SerializedName("filter")
  private @Nullable Filter filter;

  /**
   * The category, app and custom filter lists come from the JSON as given, and each of them is
   * null when its key is missing.
   */
  @SerializedName("categoryFilters")
  private @Nullable List<CategoryFilterState> categoryFilters;

  @SerializedName("platformFilters")
  private @Nullable List<PlatformFilterState> platformFilters;

  @SerializedName("customFilters")
  private @Nullable List<CustomFilterState> customFilters;

  @SerializedName("weekend")
  private @Nullable String weekend;

  /**
   * Primitive, so it is false when the key is missing; there is no setter, so only JSON or the
   * copy constructor sets it.
   */
  @SerializedName("timeLimitsEnabled")
  private boolean timeLimitsEnabled;

  @SerializedName("timeLimits")
  private @Nullable List<TimeLimit> timeLimits;

  @SerializedName("timeLimitRewards")
  private @Nullable List<TimeLimitReward> timeLimitRewards;

  @SerializedName("flexOffTimes")
  private @Nullable List<FlexOffTime> flexOffTimes;

  @SerializedName("profilePicModifiedAt")
  private @Nullable String profilePicModifiedAt;

  /**
   * Transient from here on: Gson skips these fields, so a freshly parsed profile has them null or
   * false. Any data in them must be put back through the setters.
   */
  private transient @Nullable CircleProfileImage circleProfileImage;
  private transient @Nullable CircleUsageCategoryResponse circleUsageCategoryResponse;
  private transient @Nullable Timestamp lastVisitedSPCDashboard;
  private transient boolean catUsageAPICalledOnSPCDash;
  /**
   * Each history map has its own Timestamp field just below it, but the two are separate fields
   * and no code here sets them together.
   */
  private transient @Nullable Map<String, List<CircleHistoryData>> restrictedHistoryData;
  private transient @Nullable Timestamp restrictedHistoryDataTimeStamp;
  private transient @Nullable Map<String, List<CircleHistoryData>> visitedHistoryData;
  private transient @Nullable Timestamp visitedHistoryDataTimeStamp;
  /**
   * SortedMap, so iterating yields entries in key order rather than insertion order.
   */
  private transient @Nullable SortedMap<String, List<CircleAppUsageData>> circleAppsUsageData;
  private transient @Nullable SortedMap<String, List<CircleCategoryData>> circleCategoryDataHashMap;
  /**
   * Daily, weekly and monthly usage each have their own fetch time.
   */
  private transient @Nullable Timestamp usageDataDailyTimeStamp;
  private transient @Nullable Timestamp usageDataWeeklyTimeStamp;
  private transient @Nullable Timestamp usageDataMonthlyTimeStamp;

  /**
   * Gson uses this no-argument constructor, so every field starts at its Java default before the
   * JSON is applied.
   */
  public Profile() {
  }

  /**
   * Copies the profile. The lists are new lists, and time limits, rewards and off times are copied
   * item by item, so changing them in the copy leaves the original as it was.
   */
  public Profile(@NonNull Profile other) {
    this.id = other.id;
    this.name = other.name;
    this.description = other.description;
    this.paused = other.paused;
    this.pinned = other.pinned;
    // The Filter object itself is shared, not copied, so calling its setters changes it in both
    // profiles.
    this.filter = other.filter;
    // A new list holding the same element objects. Adding or removing items affects only the copy,
    // but changing an item's state shows in both profiles.
    this.categoryFilters = other.categoryFilters == null ? null : new ArrayList<>(other.categoryFilters);
    this.platformFilters = other.platformFilters == null ? null : new ArrayList<>(other.platformFilters);
    this.customFilters = other.customFilters == null ? null : new ArrayList<>(other.customFilters);
    this.weekend = other.weekend;
    this.timeLimitsEnabled = other.timeLimitsEnabled;
    // A null list stays null, and null items are kept as null in place, so positions match the
    // original.
    if (other.timeLimits != null) {
      this.timeLimits = new ArrayList<>();
      for (TimeLimit timeLimit : other.timeLimits) {
        this.timeLimits.add(timeLimit == null ? null : new TimeLimit(timeLimit));
      }
    }
    if (other.timeLimitRewards != null) {
      this.timeLimitRewards = new ArrayList<>();
      for (TimeLimitReward timeLimitReward : other.timeLimitRewards) {
        this.timeLimitRewards.add(timeLimitReward == null ? null : new TimeLimitReward(timeLimitReward));
      }
    }
    if (other.flexOffTimes != null) {
      this.flexOffTimes = new ArrayList<>();
      for (FlexOffTime flexOffTime : other.flexOffTimes) {
        this.flexOffTimes.add(flexOffTime == null ? null : new FlexOffTime(flexOffTime));
      }
    }
    this.profilePicModifiedAt = other.profilePicModifiedAt;
    // All transient data is copied by reference, so the maps, image and usage response are the
    // same objects in both profiles. Timestamp is mutable, so setTime on one also shows in the
    // other.
    this.circleProfileImage = other.circleProfileImage;
    this.circleUsageCategoryResponse = other.circleUsageCategoryResponse;
    this.lastVisitedSPCDashboard = other.lastVisitedSPCDashboard;
    this.catUsageAPICalledOnSPCDash = other.catUsageAPICalledOnSPCDash;
    this.restrictedHistoryData = other.restrictedHistoryData;
    this.restrictedHistoryDataTimeStamp = other.restrictedHistoryDataTimeStamp;
    this.visitedHistoryData = other.visitedHistoryData;
    this.visitedHistoryDataTimeStamp = other.visitedHistoryDataTimeStamp;
    this.circleAppsUsageData = other.circleAppsUsageData;
    this.circleCategoryDataHashMap = other.circleCategoryDataHashMap;
    this.usageDataDailyTimeStamp = other.usageDataDailyTimeStamp;
    this.usageDataWeeklyTimeStamp = other.usageDataWeeklyTimeStamp;
    this.usageDataMonthlyTimeStamp = other.usageDataMonthlyTimeStamp;
  }

  /** A new profile, not yet created in the cloud, has the empty id (its callers tell create from update by it). */
  public @Nullable String getId() {
    // The field itself stays null, so a profile parsed without "id" returns "" here while
    // logProfile still prints "id: null".
    return id == null ? "" : id;
  }

  public void setId(@Nullable String id) {
    this.id = id;
  }

  public @Nullable String getName() {
    return name;
  }

  public void setName(@Nullable String name) {
    this.name = name;
  }

  public void setDescription(@Nullable String description) {
    this.description = description;
  }

  public @Nullable Boolean isPaused() {
    return paused;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public boolean isPinned() {
    return pinned;
  }

  public void setPinned(boolean pinned) {
    this.pinned = pinned;
  }

  public @Nullable Filter getFilter() {
    return filter;
  }

  public void setFilter(@Nullable Filter filter) {
    this.filter = filter;
  }

  public @Nullable List<CategoryFilterState> getCategoryFilters() {
    return categoryFilters;
  }

  public void setCategoryFilters(@Nullable List<CategoryFilterState> categoryFilters) {
    this.categoryFilters = categoryFilters;
  }

  public @Nullable List<PlatformFilterState> getPlatformFilters() {
    return platformFilters;
  }

  public @Nullable List<CustomFilterState> getCustomFilters() {
    return customFilters;
  }

  public void setCustomFilters(@Nullable List<CustomFilterState> customFilters) {
    this.customFilters = customFilters;
  }

  public @Nullable String getWeekend() {
    return weekend;
  }

  public void setWeekend(@Nullable String weekend) {
    this.weekend = weekend;
  }

  public boolean isTimeLimitsEnabled() {
    return timeLimitsEnabled;
  }

  public @Nullable List<TimeLimit> getTimeLimits() {
    return timeLimits;
  }

  /**
   * Stores the caller's list itself, so later adds through addTimeLimitsItem go into that same
   * list.
   */
  public void setTimeLimits(@Nullable List<TimeLimit> timeLimits) {
    this.timeLimits = timeLimits;
  }

  /**
   * Creates the list on first use.
   */
  public @NonNull Profile addTimeLimitsItem(@Nullable TimeLimit timeLimitsItem) {
    // A null item is appended as is. Returns this so calls can be chained: starting from null,
    // profile.addTimeLimitsItem(a).addTimeLimitsItem(b) leaves a list of two.
    if (this.timeLimits == null) {
      this.timeLimits = new ArrayList<>();
    }
    this.timeLimits.add(timeLimitsItem);
    return this;
  }

  public @Nullable List<TimeLimitReward> getTimeLimitRewards() {
    return timeLimitRewards;
  }

  public void setTimeLimitRewards(@Nullable List<TimeLimitReward> timeLimitRewards) {
    this.timeLimitRewards = timeLimitRewards;
  }

  public @Nullable List<FlexOffTime> getFlexOffTimes() {
    return flexOffTimes;
  }

  public void setFlexOffTimes(@Nullable List<FlexOffTime> flexOffTimes) {
    this.flexOffTimes = flexOffTimes;
  }

  public @Nullable String getProfilePicModifiedAt() {
    return profilePicModifiedAt;
  }

  public void setProfilePicModifiedAt(@Nullable String profilePicModifiedAt) {
    this.profilePicModifiedAt = profilePicModifiedAt;
  }

  public @Nullable CircleProfileImage getCircleProfileImage() {
    return circleProfileImage;
  }

  public void setCircleProfileImage(@Nullable CircleProfileImage circleProfileImage) {
    this.circleProfileImage = circleProfileImage;
  }

  public @Nullable CircleUsageCategoryResponse getCircleUsageCategoryResponse() {
    return circleUsageCategoryResponse;
  }

  public void setCircleUsageCategoryResponse(@Nullable CircleUsageCategoryResponse circleUsageCategoryResponse) {
    this.circleUsageCategoryResponse = circleUsageCategoryResponse;
  }

  public @Nullable Timestamp getLastVisitedSPCDashboard() {
    return lastVisitedSPCDashboard;
  }

  public void setLastVisitedSPCDashboard(@Nullable Timestamp lastVisitedSPCDashboard) {
    this.lastVisitedSPCDashboard = lastVisitedSPCDashboard;
  }

  public boolean isCatUsageAPICalledOnSPCDash() {
    return catUsageAPICalledOnSPCDash;
  }

  public void setCatUsageAPICalledOnSPCDash(boolean catUsageAPICalledOnSPCDash) {
    this.catUsageAPICalledOnSPCDash = catUsageAPICalledOnSPCDash;
  }

  public @Nullable Map<String, List<CircleHistoryData>> getRestrictedHistoryData() {
    return restrictedHistoryData;
  }

  public void setRestrictedHistoryData(@Nullable Map<String, List<CircleHistoryData>> restrictedHistoryData) {
    this.restrictedHistoryData = restrictedHistoryData;
  }

  public @Nullable Timestamp getRestrictedHistoryDataTimeStamp() {
    return restrictedHistoryDataTimeStamp;
  }

  public void setRestrictedHistoryDataTimeStamp(@Nullable Timestamp restrictedHistoryDataTimeStamp) {
    this.restrictedHistoryDataTimeStamp = restrictedHistoryDataTimeStamp;
  }

  public @Nullable Map<String, List<CircleHistoryData>> getVisitedHistoryData() {
    return visitedHistoryData;
  }

  public void setVisitedHistoryData(@Nullable Map<String, List<CircleHistoryData>> visitedHistoryData) {
    this.visitedHistoryData = visitedHistoryData;
  }

  public @Nullable Timestamp getVisitedHistoryDataTimeStamp() {
    return visitedHistoryDataTimeStamp;
  }

  public void setVisitedHistoryDataTimeStamp(@Nullable Timestamp visitedHistoryDataTimeStamp) {
    this.visitedHistoryDataTimeStamp = visitedHistoryDataTimeStamp;
  }

  public void setCircleAppsUsageData(@Nullable SortedMap<String, List<CircleAppUsageData>> circleAppsUsageData) {
    this.circleAppsUsageData = circleAppsUsageData;
  }

  public void setCircleCategoryDataHashMap(@Nullable SortedMap<String, List<CircleCategoryData>> circleCategoryDataHashMap) {
    this.circleCategoryDataHashMap = circleCategoryDataHashMap;
  }

  public @Nullable Timestamp getUsageDataDailyTimeStamp() {
    return usageDataDailyTimeStamp;
  }

  public void setUsageDataDailyTimeStamp(@Nullable Timestamp usageDataDailyTimeStamp) {
    this.usageDataDailyTimeStamp = usageDataDailyTimeStamp;
  }

  public @Nullable Timestamp getUsageDataWeeklyTimeStamp() {
    return usageDataWeeklyTimeStamp;
  }

  public @Nullable Timestamp getUsageDataMonthlyTimeStamp() {
    return usageDataMonthlyTimeStamp;
  }

  public void setUsageDataWeeklyTimeStamp(@Nullable Timestamp usageDataWeeklyTimeStamp) {
    this.usageDataWeeklyTimeStamp = usageDataWeeklyTimeStamp;
  }

  public void setUsageDataMonthlyTimeStamp(@Nullable Timestamp usageDataMonthlyTimeStamp) {
    this.usageDataMonthlyTimeStamp = usageDataMonthlyTimeStamp;
  }

  /**
   * Logs the message with the profile's id, name, pause state and how many time limits and off
   * times it has.
   */
  public void logProfile(@Nullable String message) {
    // Reads the raw fields, so a null message or id prints as "null" and a missing list counts as
    // 0. For a profile named Kid with two time limits and no off times, logProfile("Saved") logs
    // "Saved -> id: null, name: Kid, paused: null, weekend: null, timeLimits: 2, flexOffTimes: 0".
    NtgrLogger.ntgrLog("Profile", message + " -> id: " + id + ", name: " + name + ", paused: " + paused
            + ", weekend: " + weekend
            + ", timeLimits: " + (timeLimits == null ? 0 : timeLimits.size())
            + ", flexOffTimes: " + (flexOffTimes == null ? 0 : flexOffTimes.size()));
  }
}
