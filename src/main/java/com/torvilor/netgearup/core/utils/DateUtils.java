/*
 * Static helpers that convert between epoch milliseconds, pattern strings, java.util dates and
 * Joda DateTime values. They also build relative "ago" labels from string resources, compare clock
 * times, and count day, hour or minute gaps against the current clock. Nearly every formatter is
 * created inside the call that uses it, so no SimpleDateFormat is held in a field. Most parse
 * failures are logged and mapped to a fallback such as null, an empty string, 0, -1 or a fixed
 * Date, though a few helpers let the exception escape. The time zone helpers run getTimeZone, then
 * getCorrectTimezoneOffset, getMillisArray and getClosestIndex, to snap the device's raw offset
 * onto an entry of VALID_TIMEZONE_OFFSETS.
 */
package com.torvilor.netgearup.core.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.utils.armormodule.DateParse;
import com.torvilor.nhora.armor.ArmorContract;
import com.torvilor.nhora.core.ResourceProvider;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {
  public static final int SECOND_MILLIS = 1000;
  public static final String DATE_FORMAT_MMM_DD_YY = "MMM dd, yyyy";
  public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
  public static final String DATE_FORMAT_HH_MM = "HH:mm";
  public static final String DAY_FORMAT_D = "d";
  public static final String REWARD_DATE_FORMAT = "yyyyMMdd";
  public static final String DATE_FORMAT_ARMOR_THREAT_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  public static final String MONTH_DAY_FORMAT_D = "MMM d";
  public static final String MONTH_FORMAT_MMM = "MMM";

  /**
   * Throws so that neither direct construction nor construction through a subclass (the
   * constructor is protected) yields an instance; every member is static.
   */
  protected DateUtils() {
    throw new UnsupportedOperationException();
  }

  public static final String TIME_HR00 = "00:00";

  // 24:00 signifies midnight 12:00:00
  public static final String MIDNIGHT_TIME = "24:00";

  /**
   * Picks a label from the age of milliSeconds relative to now. Under one day it gives minutes or
   * hours, one or two days give the day strings, and three or more days give the absolute
   * formatted date. Each resource string is expected to hold the "{?}" placeholder, which is
   * replaced by the count. Example: 90 minutes ago gives diff 5,400,000, days 0 and hr 1, so
   * hour_ago is used with "1".
   */
  @NonNull
  public static String getDate(long milliSeconds, @NonNull Context context) {
    // Create a DateFormatter object for displaying date in specified format.

    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy - hh:mm aa", Locale.US);

    Calendar Calendar = java.util.Calendar.getInstance();
    Calendar.setTimeInMillis(milliSeconds);
    String date = "";

    // Integer division truncates, so an age of 47 hours gives days 1 and lands in the day_ago
    // branch.
    long diff = java.util.Calendar.getInstance().getTimeInMillis() - milliSeconds;
    int days = (int) (diff / (1000 * 60 * 60 * 24));
    if (days == 0) {
      // This branch is only reached when diff is under one day, which fits in an int, so casting
      // diff before dividing keeps its value; 59 minutes gives hr 0 and falls through to minutes.
      int hr = (int) diff / (1000 * 60 * 60);
      if (hr == 0) {
        int mins = (int) diff / (1000 * 60);
        date = context.getString(R.string.minutes_ago).replace("{?}", mins + "");
      } else if (hr == 1) {
        date = context.getString(R.string.hour_ago).replace("{?}", hr + "");
      } else {
        date = context.getString(R.string.hours_ago).replace("{?}", hr + "");
      }
    } else if (days == 1) {
      date = context.getString(R.string.day_ago).replace("{?}", days + "");
    } else if (days < 3) {
      date = context.getString(R.string.days_ago).replace("{?}", days + "");
    } else {
      date = formatter.format(Calendar.getTime());
    }
    return date;
  }

  /**
   * Treats the text as epoch milliseconds, with 0L passed to parseLong as its fallback, and
   * formats it with the caller's pattern in the device's default zone. Null or empty input returns
   * "" without formatting.
   */
  @NonNull
  public static String getDate(@Nullable String milliSeconds, @NonNull String format) {
    // Create a DateFormatter object for displaying date in specified format.
    if (!TextUtils.isEmpty(milliSeconds)) {
      // The Timestamp is only a wrapper here; just its getTime value is carried into the Date that
      // gets formatted.
      Timestamp ts = new Timestamp(StringUtils.parseLong(milliSeconds, 0L));
      Date date = new Date(ts.getTime());
      DateFormat sdf = new SimpleDateFormat(format, Locale.US);
      sdf.setTimeZone(TimeZone.getDefault());
      return sdf.format(date);
    }

    return "";
  }

  /**
   * Reads a server timestamp as UTC wall time. DateFormat.parse(String) may stop before the end of
   * the text, so trailing parts after the seconds do not block the parse. Returns null after
   * logging when the text doesn't match; dateWiseFilter depends on that null.
   */
  @Nullable
  public static Date getDateFromUTCFormat(@NonNull String strDateFromServer) {
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date date = null;
    try {
      date = format.parse(strDateFromServer);
    } catch (ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", "getDateFromUTCFormat", e);
    }
    return date;
  }

  @NonNull
  public static DateTime getDateTimeFromMillisec(long millisec) {
    // UTC-zoned view of the instant; getTimeFrames uses it for both ends so that month and year
    // boundaries are counted in one zone.
    return new DateTime(millisec, DateTimeZone.UTC);
  }

  @NonNull
  public static DateTime getLocaleDateTimeFromMillis(long millisec) {
    // Same instant viewed in the device's default zone, so its field values reflect local wall
    // time.
    return new DateTime(millisec, DateTimeZone.getDefault());
  }

  /**
   * Splits a yyyy-MM-dd text into day, 1-based month, year and the long localized month name.
   * Example: text ending in "-03-05" gives dayOfMonth 5, month 3 and the locale's name for the
   * third month. Null input or text that doesn't match returns null.
   */
  @Nullable
  public static DateParse getDateTimeFromString(@Nullable String newMDate) {
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.getDefault());
    DateParse dateParse = null;
    if (null != newMDate) {
      try {
        Date date = sdf.parse(newMDate);
        if (date != null) {
          Calendar c = Calendar.getInstance(TimeZone.getDefault());
          c.setTime(date);
          int year = c.get(Calendar.YEAR);
          // Calendar.MONTH is zero-based, so 1 is added to give the month number DateParse
          // receives.
          int month = c.get(Calendar.MONTH) + 1;
          String monthToDisplay = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

          // getDisplayName may return null when the locale has no name for the field; "" is
          // substituted so DateParse always gets a string.
          monthToDisplay = (monthToDisplay == null) ? "" : monthToDisplay;
          int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

          dateParse = new DateParse(dayOfMonth, month, year, monthToDisplay);
        }
      } catch (ParseException e) {
        NtgrLogger.ntgrLog("DateUtils", "getDateTimeFromString : ", e);
      }
    }
    return dateParse;
  }

  /**
   * Counts whole days from expiryDay to today as LocalDate values in the default zone, so time of
   * day plays no part. The result is positive for past dates and negative for future ones;
   * yesterday gives 1. A parse failure returns -1. dateWiseFilter treats the result as an age in
   * days.
   */
  public static int getDateDifference(@NonNull String expiryDay) {
    LocalDate date = null;
    final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.US);
    try {
      date = new LocalDate(format.parse(expiryDay));

      return Days.daysBetween(date, new LocalDate()).getDays();
    } catch (final ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", "getDateDifference", e);
      return -1;
    }
  }

  /**
   * Counts days from today to expiryDate. Today is formatted to yyyy-MM-dd and then re-read by the
   * DateTime string constructor, so both operands are midnights in the same zone. TimeUnit
   * conversion truncates toward zero. Example: an expiry three days ahead gives a difference of
   * 259,200,000 ms, which becomes 3. Empty input returns -1.
   */
  public static int getCurrentAndFutureDateDifference(@Nullable String expiryDate) {
    if (TextUtils.isEmpty(expiryDate)) {
      return -1;
    }
    try {
      DateTimeFormatter fmt = DateTimeFormat.forPattern(DATE_FORMAT_YYYY_MM_DD);

      final String todayDate = new DateTime().withTimeAtStartOfDay().toString(fmt);

      NtgrLogger.ntgrLog("DateUtils", "getCurrentAndFutureDateDifference: locale: " + Locale.getDefault() + " expiryDate: " + expiryDate + " todayDate: " + todayDate);

      long differenceMillis = new DateTime(expiryDate).getMillis() - new DateTime(todayDate).getMillis();


      NtgrLogger.ntgrLog("DateUtils", "getCurrentAndFutureDateDifference: todayMillis: " + new DateTime(todayDate).getMillis() + " expiryMillis: " + new DateTime(expiryDate).getMillis() + " differenceMillis: " + differenceMillis);
      int daysCount = (int) TimeUnit.DAYS.convert(differenceMillis, TimeUnit.MILLISECONDS);

      NtgrLogger.ntgrLog("DateUtils", "getCurrentAndFutureDateDifference: daysCount: " + daysCount);

      // Today and tomorrow both report 1, so callers never see 0 for a date that hasn't passed
      // yet; past dates stay negative.
      if (daysCount == 0 || daysCount == 1) {
        daysCount = 1;
      }
      return daysCount;
    } catch (IllegalInstantException e) {
      NtgrLogger.ntgrLog("DateUtils", "getCurrentAndFutureDateDifference", e);
      return -1;
    }
  }

  @NonNull
  public static String convertMillisToDateFormat(long millisec) {
    // A value of 0 is treated as unset and yields "" rather than the epoch date.
    if (millisec == 0) {
      return "";
    }
    try {
      // Formats the instant as a yyyy-MM-dd day in the device's default zone.
      DateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.US);
      Calendar currentDate = Calendar.getInstance();
      currentDate.setTimeInMillis(millisec);
      System.out.println(df.format(currentDate.getTime()));
      return df.format(currentDate.getTime());
    } catch (IllegalInstantException e) {
      NtgrLogger.ntgrLog("DateUtils", "getCurrentAndFutureDateDifference", e);
    }
    return "";
  }

  /**
   * Returns whole days from oldDate to curDate, truncated toward zero; a 36-hour gap gives 1, and
   * a later oldDate gives a negative count. A null argument returns 0. A parse failure also
   * returns 0, because daysDiff is still 0 at the final return.
   */
  public static long getDateDiff(@Nullable SimpleDateFormat dateFormal, @Nullable String oldDate, @Nullable Date curDate) {
    if (dateFormal == null || oldDate == null || curDate == null) {
      return 0;
    }
    long daysDiff = 0;
    try {
      Date oldDates = dateFormal.parse(oldDate);
      if (oldDates != null) {
        daysDiff = oldDates.getTime();
        long currentTime = curDate.getTime();
        long diff = currentTime - daysDiff;
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
      }

    } catch (ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", "getDateDiff", e);
    }
    return daysDiff;
  }

  /**
   * Reports the largest unit that has a nonzero count, trying years, then months, then days, and
   * prefixes the number to a resource suffix. Example: 45 days ago gives 0 years and 1 month, so
   * the result is "1" plus score_month_ago. Anything under a full day, including a time in the
   * future, falls to "1" plus the single-day suffix.
   */
  @NonNull
  public static String getTimeFrames(long timeInMilli, @NonNull Context context) {
    String normalTime = "";
    DateTime startTimeJDK = DateUtils.getDateTimeFromMillisec(timeInMilli);
    DateTime endTimeJDK = DateUtils.getDateTimeFromMillisec(System.currentTimeMillis());

    // Both ends are UTC DateTimes, so Joda's field-based counts use UTC calendar boundaries rather
    // than local ones.
    int interval = Years.yearsBetween(startTimeJDK,endTimeJDK).getYears();
        if (interval > 0) {
          interval = Years.yearsBetween(startTimeJDK,endTimeJDK).getYears();
          if (interval == 1) {
            normalTime = interval + context.getString(R.string.score_year_ago);
          } else {
            normalTime = interval + context.getString(R.string.score_years_ago);
          }
        } else {
          interval = Months.monthsBetween(startTimeJDK,endTimeJDK).getMonths();
          if (interval > 0) {
            if (interval == 1) {
              normalTime = interval + context.getString(R.string.score_month_ago);
            } else {
              normalTime = interval + context.getString(R.string.score_months_ago);
            }
          } else {

            interval = Days.daysBetween(startTimeJDK,endTimeJDK).getDays();
            if (interval > 0) {
              if (interval == 1) {
                normalTime = interval + context.getString(R.string.score_day_ago);
              } else {
                normalTime = interval + context.getString(R.string.score_days_ago);
              }
            } else {
              normalTime = 1 + context.getString(R.string.score_day_ago);
            }
          }
        }

    return normalTime;
  }

  /**
   * Edits the list in place. Entries whose calendar day is 60 or more days old are removed. When
   * consecutive kept entries share a day, every one after the first in the run gets timestamp 0.
   * Only neighbours are compared, so same-day entries must be adjacent to be grouped. Example:
   * three adjacent entries from the same day 10 days ago leave the first timestamp untouched and
   * set the other two to 0.
   */
  public static void dateWiseFilter(@Nullable List<ShieldedThreatDetail> shieldedThreatDetails) {
    if (shieldedThreatDetails == null) {
      NtgrLogger.ntgrLog("DateUtils", "dateWiseFilter : shieldedThreatDetails is null");
      return;
    }
    // Removal goes through the iterator because removing from the list directly while looping
    // would throw ConcurrentModificationException.
    Iterator<ShieldedThreatDetail> iterator = shieldedThreatDetails.iterator();
    String curDate = "";
    while (iterator.hasNext()) {
      ShieldedThreatDetail shieldedThreatDetail = iterator.next();
      String date = shieldedThreatDetail.getDate();

      // Entries with a null date are kept as they are and do not change curDate, so a run can
      // continue across them.
      if (date != null) {
        Date formatedDate = getDateFromUTCFormat(date);
        String strDate = "";
        if (formatedDate != null) {
          // The UTC instant is printed in the device's default zone, so grouping follows the local
          // calendar day, not the UTC day.
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
          strDate = sdf.format(formatedDate);
        }
        // An unparsable date leaves strDate "", getDateDifference then returns -1, and the entry
        // is kept with curDate set to "".
        int diff = getDateDifference(strDate);

        // Each kept entry updates curDate so the next entry is compared only against its immediate
        // kept predecessor.
        if (diff < 60) {
          if (curDate.equals(strDate)) {
            shieldedThreatDetail.setTimestamp(0L);
          }
          curDate = strDate;
        } else {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Re-prints an MM/dd/yy text without its year; single-digit fields come back padded, so a month
   * of 3 and a day of 5 print as 03/05. When parsing fails, the input is returned unchanged.
   */
  @NonNull
  public static String updateDateFormatByRemovingYear(@NonNull String armorUnifiedThreatDate) {
    SimpleDateFormat inFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
    SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd", Locale.US);
    Date date;
    String updateDateFormat = armorUnifiedThreatDate;
    try {
      date = inFormat.parse(armorUnifiedThreatDate);
      if (date != null) {
        updateDateFormat = outFormat.format(date);
      }
    } catch (ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", "updateDateFormatByRemovingYear", e);
    }
    return updateDateFormat;
  }

  @NonNull
  public static DateTime getDateTimeFromString2(@NonNull String newMDate) {
    // Parses in the default zone. Unlike most helpers here, a mismatch is not caught: Joda's
    // parseDateTime throws IllegalArgumentException to the caller.
    DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yy");
    return formatter.parseDateTime(newMDate);
  }

  @NonNull
  public static String formatTime(int hourOfDay, int minute) {
    // Pads each field to two digits, so (9, 5) gives "09:05". No range check is applied, so (25,
    // 70) gives "25:70".
    return String.format(Locale.US, "%02d", hourOfDay) + ":" + String.format(Locale.US, "%02d", minute);
  }

  @NonNull
  public static String getTimeZoneName() {

    NtgrLogger.ntgrLog(" getTimeZoneName");
    // Reports the ID of the calendar's zone, which is the device's default zone, not a display
    // name or an offset.
    final java.util.Calendar cal = java.util.Calendar.getInstance(Locale.getDefault());
    final TimeZone timeZone = cal.getTimeZone();
    final String name = timeZone.getID();
    NtgrLogger.ntgrLog("  getTimeZoneName timeZonename  fetched: " + name);

    return name;
  }

  @Nullable
  public static String getTimeZone() {

    NtgrLogger.ntgrLog(" getTimeZone");
    // getRawOffset excludes any daylight saving shift, so the value sent for snapping is the
    // zone's standard offset.
    int offset = java.util.Calendar.getInstance(Locale.getDefault()).getTimeZone().getRawOffset();
    NtgrLogger.ntgrLog("  getTimeZone raqOffset fetched" + offset);

    return getCorrectTimezoneOffset(offset);
  }

  /**
   * Converts an offset from the VALID_TIMEZONE_OFFSETS array into milliseconds.
   *
   * @param timeZone offset in the form +HH:mm or -HH:mm
   * @return timezone offset in milliseconds
   */
  private static int getMillisForTimeZone(@NonNull String timeZone) {
    // Text without a ':' separator leaves milliseconds at 0.
    int milliseconds = 0;
    String[] timeZoneArray = timeZone.split(":");

    if (timeZoneArray.length >= 2) {
      int hours = StringUtils.parseInt(timeZoneArray[0]);
      int min = StringUtils.parseInt(timeZoneArray[1]);

      // Minutes take the sign of the hours so that negative offsets grow away from zero: "-03:30"
      // gives -10,800,000 - 1,800,000 = -12,600,000. For "-00:00" the hours are 0, so the positive
      // branch runs and the result is 0.
      milliseconds = hours < 0 ? ((hours * 3600000) - (min * 60000)) : ((hours * 3600000) + (min * 60000));
    }
    return milliseconds;
  }

  /**
   * This function converts the VALID_TIMEZONE_OFFSETS array into a milli seconds int array.
   * The purpose is to find the offset in millis matching the one fetched from the phone.
   *
   * @return timezone int array of offsets matching VALID_TIMEZONE_OFFSETS array
   */
  @NonNull
  private static int[] getMillisArray() {
    // Index i of the result always pairs with VALID_TIMEZONE_OFFSETS[i]; the array is rebuilt on
    // every call.
    int[] timeZoneArray = new int[VALID_TIMEZONE_OFFSETS.length];
    for (int i = 0; i < timeZoneArray.length; i++) {
      timeZoneArray[i] = getMillisForTimeZone(VALID_TIMEZONE_OFFSETS[i]);
    }
    return timeZoneArray;
  }

  /**
   * This function gets the nearest timezone offset possible for the offset of the phone.
   * It will keep finding the correct one by doing a binary search in the offset arrays and map it to the phone offset nearest time zone.
   *
   * @param offset Milliseconds of the offset fetched from the phone
   * @return phone offset nearest matching time zone offset
   */
  @Nullable
  private static String getCorrectTimezoneOffset(int offset) {
    NtgrLogger.ntgrLog("getCorrectTimezoneOffset ");
    // An exact match is tried first; the search below only runs when the raw offset lies off the
    // table.
    int[] timeZoneArray = getMillisArray();
    String offsetToReturn = getCorrespondingOffset(offset, timeZoneArray);

    //Lets try assuming the timezones have a different gap from the phones offset.
    if (offsetToReturn == null) {
      NtgrLogger.ntgrLog("getCorrectTimezoneOffset offset fetched doesnot match");
      // Offsets at or below the first entry snap to the first, and offsets at or above the last
      // snap to the last. Between those bounds, a binary search runs over the non-decreasing
      // millisecond array.
      int lower = 0, higher = timeZoneArray.length;
      if (offset <= timeZoneArray[lower]) {
        offsetToReturn = VALID_TIMEZONE_OFFSETS[lower];
      } else if (offset < timeZoneArray[higher - 1]) {
        // Whenever the offset sits strictly between a probed entry and its neighbour, the nearer
        // of the two is recorded. Later passes may overwrite it, but only with a result for the
        // same bracket. Example: +05:15 is 18,900,000 ms, between +05:00 at 18,000,000 and +05:30
        // at 19,800,000. Both gaps are 900,000, and the tie yields "+05:00".
        while (lower < higher) {
          int mid = (lower + higher) / 2;

          if (timeZoneArray[mid] == offset) {
            offsetToReturn = VALID_TIMEZONE_OFFSETS[mid];
            break;
          } else if (offset < timeZoneArray[mid]) {
            if (mid > 0 && offset > timeZoneArray[mid - 1]) {
              offsetToReturn = VALID_TIMEZONE_OFFSETS[getClosestIndex(mid - 1, mid, timeZoneArray, offset)];
            }
            higher = mid;
          } else {
            if (mid < timeZoneArray.length - 1 && offset < timeZoneArray[mid + 1]) {
              offsetToReturn = VALID_TIMEZONE_OFFSETS[getClosestIndex(mid, mid + 1, timeZoneArray, offset)];
            }
            lower = mid + 1;
          }
        }
      } else {
        offsetToReturn = VALID_TIMEZONE_OFFSETS[timeZoneArray.length - 1];
      }
    }
    NtgrLogger.ntgrLog("getCorrectTimezoneOffset Nearest time zone returned is::" + offsetToReturn);
    return offsetToReturn;
  }

  public static int getClosestIndex(int index1, int index2, @NonNull int[] timeZoneArray, int offset) {
    // On equal distance the first index wins; since callers pass the lower index first, a tie
    // picks the smaller offset.
    return offset - timeZoneArray[index1] <= timeZoneArray[index2] - offset ? index1 : index2;
  }

  @Nullable
  private static String getCorrespondingOffset(int offset, @NonNull int[] timeZoneArray) {
    // Returns the first match, so an offset of 0 maps to "+00:00", never "-00:00".
    for (int i = 0; i < timeZoneArray.length; i++) {
      if (offset == timeZoneArray[i]) {
        NtgrLogger.ntgrLog("getCorrespondingOffset miliis matched " + timeZoneArray[i]);
        return VALID_TIMEZONE_OFFSETS[i];
      }
    }
    return null;
  }

  /**
   * Entries must stay in ascending offset order, with "+00:00" and "-00:00" both worth 0.
   * getMillisArray indexes this table in parallel and the binary search assumes the ascending
   * order.
   */
  private static final String[] VALID_TIMEZONE_OFFSETS = {"-12:00", "-11:00", "-10:00", "-09:30",
      "-09:00", "-08:00", "-07:00", "-06:00", "-05:00", "-04:00",
      "-03:30", "-03:00", "-02:00", "-01:00", "+00:00",
      "-00:00", "+01:00", "+02:00", "+03:00", "+03:30",
      "+04:00", "+04:30", "+05:00", "+05:30", "+05:45",
      "+06:00", "+06:30", "+07:00", "+08:00", "+08:45", "+09:00", "+09:30",
      "+10:00", "+10:30", "+11:00", "+12:00", "+12:45", "+13:00", "+14:00"};

  /**
   * <p>Checks if two dates are on the same day ignoring time.</p>
   * <p>28 Mar 2002 13:45 and 28 Mar 2002 06:01 would return true.
   * 28 Mar 2002 13:45 and 12 Mar 2002 13:45 would return false.
   * </p>
   *
   * @param date1 the first date, not altered, not null
   * @param date2 the second date, not altered, not null
   * @return true if they represent the same day
   */
  private static boolean isSameDay(@Nullable Date date1, @Nullable Date date2) {
    if (date1 == null || date2 == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }
    // Both calendars use the default zone, so "same day" means the same local calendar day.
    Calendar cal1 = Calendar.getInstance();
    cal1.setTime(date1);
    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(date2);
    return isSameDay(cal1, cal2);
  }

  private static boolean isSameDay(@Nullable Calendar cal1, @Nullable Calendar cal2) {
    if (cal1 == null || cal2 == null) {
      throw new IllegalArgumentException("The dates must not be null");
    }
    // ERA is compared as well because a year number alone can occur in both eras.
    return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
  }

  public static boolean isToday(@Nullable Date date) {

    // A null date is not reported as false; isSameDay throws IllegalArgumentException for it.
    return isSameDay(date, Calendar.getInstance().getTime());
  }

  /**
   * Splits a minute count into whole hours and leftover minutes; 125 gives hour 2 and minute 5. A
   * part that is zero stays "" and is left out of the quantity strings. The hour_minute result is
   * trimmed to strip whitespace left around an empty part.
   */
  @NonNull
  public static String getHourMinuteFromMinutes(long totalMinutes, @NonNull ResourceProvider resProvider) {
    int hour = (int) (totalMinutes / 60);
    int minute = (int) (totalMinutes % 60);
    String hourStr = "";
    String minuteStr = "";
    if (hour >= 1) {
      hourStr = resProvider.getQuantityString(R.plurals.hours, hour, hour);
    }
    if (minute > 0) {
      minuteStr = resProvider.getQuantityString(R.plurals.minutes, minute, minute);
    }
    return resProvider.getString(R.string.hour_minute, hourStr, minuteStr).trim();
  }

  public static int getCurrentDay() {
    int day;
    NtgrLogger.ntgrLog("Getting current day of week");
    // this instance of java.util.Calendar has the current date.
    Calendar calendar = Calendar.getInstance();
    // current day of week number
    day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    NtgrLogger.ntgrLog("Getting current day of week and day is" + day);
    return day;
  }

  @NonNull
  public static String getCurrentDateYYYYMMDD() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, 0);
    // US locale keeps the digits ASCII regardless of the device language.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(REWARD_DATE_FORMAT, Locale.US);
    NtgrLogger.ntgrLog("DateUtils", "" + calendar.getTime());

    String date = simpleDateFormat.format(calendar.getTime());
    NtgrLogger.ntgrLog("getCurrentDateYYYYMMDD date returned is" + date);
    return date;
  }

  public static @NonNull
  String getCurrentYearYYYY() {
    Calendar calendar = Calendar.getInstance();
    // Current year in the default zone as four ASCII digits.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.US);

    String currentYear = simpleDateFormat.format(calendar.getTime());
    NtgrLogger.ntgrLog("getCurrentYearYYYY" + " year returned is " + currentYear);
    return currentYear;
  }

  /**
   * Parses both texts with the same pattern and reports true only when start is strictly later;
   * equal times or a parse failure give false. With an "HH:mm" pattern both values fall on the
   * same epoch day, so only the clock is compared: "10:30" against "09:45" is true. Lenient
   * parsing rolls "24:00" over to the next day, so it compares after "23:59".
   */
  public static boolean isTimeGreater(@NonNull String startTime, @NonNull String endTime, @NonNull String timeFormat) {
    boolean result = false;

    SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.US);
    NtgrLogger.ntgrLog("DateUtils", "isTimeGreater startime : " + startTime + ":end time: " + endTime);

    try {
      Date date1 = sdf.parse(startTime);
      Date date2 = sdf.parse(endTime);
      result = date1 != null && date2 != null && date1.after(date2);
    } catch (ParseException unused) {
      return false;
    }
    NtgrLogger.ntgrLog("DateUtils", "isTimeGreater returned value is: " + result);
    return result;
  }

  /**
   * Strict counterpart of isTimeGreater: true only when start is earlier. Equal times and parse
   * failures both return false.
   */
  public static boolean isTimeLesser(@NonNull String startTime, @NonNull String endTime, @NonNull String timeFormat) {
    boolean result = false;

    NtgrLogger.ntgrLog("DateUtils", "isTimeLesser start Time: " + startTime + ":end :" + endTime);
    try {
      SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.US);
      Date date1 = sdf.parse(startTime);
      Date date2 = sdf.parse(endTime);
      result = date1 != null && date2 != null && date1.before(date2);
    } catch (ParseException unused) {
      return false;
    }
    NtgrLogger.ntgrLog("DateUtils", "isTimeLesser returned value is: " + result);
    return result;
  }

  public static boolean isTimeGreaterOrEqual(@NonNull String startTime, @NonNull String endTime, @NonNull String timeFormat) {
    boolean result = false;
    SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.US);
    NtgrLogger.ntgrLog("DateUtils", "isTimeGreaterOrEqual startime : " + startTime + ":end time: " + endTime);

    try {
      Date date1 = sdf.parse(startTime);
      Date date2 = sdf.parse(endTime);
      // Equality is tested with compareTo, so identical clock texts return true here while
      // isTimeGreater returns false for them.
      result = date1 != null && date2 != null && ((date1.after(date2) || date1.compareTo(date2) == 0));
    } catch (ParseException unused) {
      return false;
    }
    NtgrLogger.ntgrLog("DateUtils", "isTimeGreaterOrEqual returned value is: " + result);
    return result;
  }

  public static boolean isTimeLesserOrEqual(@NonNull String startTime, @NonNull String endTime, @NonNull String timeFormat) {
    boolean result = false;
    NtgrLogger.ntgrLog("DateUtils", "isTimeLesserOrEqual start Time: " + startTime + ":end :" + endTime);

    try {
      SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.US);
      Date date1 = sdf.parse(startTime);
      Date date2 = sdf.parse(endTime);
      // Same as isTimeLesser except that equal times also return true.
      result = date1 != null && date2 != null && ((date1.before(date2) || date1.compareTo(date2) == 0));
    } catch (ParseException unused) {
      return false;
    }
    NtgrLogger.ntgrLog("DateUtils", "isTimeLesserOrEqual returned value is: " + result);
    return result;
  }

  /**
   * Parses startDate with the resource-defined pattern in the default locale and zone, then
   * returns the epoch milliseconds as decimal text. A null activity, an empty startDate or a parse
   * failure all give "0".
   */
  @NonNull
  public static String getTimeStampOfCircleUsage(@Nullable Activity activity, @NonNull String startDate) {
    long timeStamp = 0;
    if (activity != null && !org.apache.commons.lang3.StringUtils.isEmpty(startDate)) {

      DateFormat outputFormat = new SimpleDateFormat(activity.getString(R.string.circle_start_date_format_mm_dd_yyyy), Locale.getDefault());
      Date outputDate = null;
      try {
        outputDate = outputFormat.parse(startDate);
      } catch (ParseException e) {
        NtgrLogger.ntgrLog("DateUtils", "getTimeStampOfCircleUsage", e);
      }
      if (outputDate != null) {
        timeStamp = outputDate.getTime();
      }
    }
    NtgrLogger.ntgrLog("DateUtils", "getTimeStampOfCircleUsage " + timeStamp + " " + startDate);

    return String.valueOf(timeStamp);
  }

  @NonNull
  public static String getCircleUsageDateFromTimeStamp(@Nullable Context context, @NonNull String timeStamp) {
    if (context != null && !org.apache.commons.lang3.StringUtils.isEmpty(timeStamp)) {
      // Long.parseLong throws NumberFormatException on non-numeric text; nothing here catches it.
      long timeStampinLong = Long.parseLong(timeStamp);
      Date date = new Date(timeStampinLong);
      SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.circle_start_date_format_mm_dd_yyyy), Locale.getDefault());
      return sdf.format(date);
    }

    return "";
  }

  /**
   * Re-prints startDate from oldFormat into the caller's format. Empty input or a null target
   * format gives "", while a parse failure returns startDate unchanged.
   */
  @NonNull
  public static String getFormattedDate(@NonNull String startDate, @NonNull String oldFormat, @Nullable SimpleDateFormat circleStatsHeaderDateFormat) {
    if (TextUtils.isEmpty(startDate) || circleStatsHeaderDateFormat == null) {
      return "";
    }

    SimpleDateFormat oldDF = new SimpleDateFormat(oldFormat, Locale.US);
    String fortmatedDate = startDate;
    try {
      Date parsedDate = oldDF.parse(startDate);

      if (parsedDate != null) {
        fortmatedDate = circleStatsHeaderDateFormat.format(parsedDate);
      }

    } catch (ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", "Inside catch block " + e.getMessage());
    }

    return fortmatedDate;
  }

  /**
   * Takes the locale's SHORT date pattern and deletes each run of y together with the non-letter
   * characters next to it. Example: "dd.MM.yy" becomes "dd.MM", with ".yy" dropped whole.
   */
  @NonNull
  public static SimpleDateFormat getShortDateInstanceWithoutYears(@NonNull Locale localValue) {
    SimpleDateFormat dateFormatter = (SimpleDateFormat) DateFormat.getDateInstance(SimpleDateFormat.SHORT, localValue);

    String pattern = dateFormatter.toPattern();
    pattern = pattern.replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", ""); // remove all optional non-alpha chars around y+
    dateFormatter.applyPattern(pattern);
    return dateFormatter;
  }

  /**
   * Applies the same year removal to the MEDIUM pattern, then removes the day field the same way,
   * which leaves the month part. For a pattern such as "MMM d, y", the first pass leaves "MMM d"
   * and the second leaves "MMM". A null locale falls back to the default.
   */
  @NonNull
  public static SimpleDateFormat getShortDateInstanceWithoutDateAndYears(@Nullable Locale localValue) {
    if (localValue == null) {
      localValue = Locale.getDefault();
    }
    SimpleDateFormat dateFormatter = (SimpleDateFormat) DateFormat.getDateInstance(SimpleDateFormat.MEDIUM, localValue);

    String pattern = dateFormatter.toPattern();
    pattern = pattern.replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", ""); // remove all optional non-alpha chars around y+
    dateFormatter.applyPattern(pattern);

    String pattern1 = dateFormatter.toPattern();
    pattern1 = pattern1.replaceAll("[^\\p{Alpha}]*d+[^\\p{Alpha}]*", ""); // remove all optional non-alpha chars around d+
    dateFormatter.applyPattern(pattern1);

    return dateFormatter;
  }

  @NonNull
  public static Date getDateFromString(@NonNull String strDate) {
    return getDateFromString(strDate, "yyyy-MM-dd");
  }

  /**
   * Never returns null: a null parse result or a ParseException both yield the same fixed fallback
   * Date, so callers cannot tell a parse failure from that instant.
   */
  @NonNull
  public static Date getDateFromString(@NonNull String strDate, @NonNull String format) {
    Date date;
    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
    try {
      date = dateFormat.parse(strDate);
      if (date == null) {
        date = new Date(-19800000);
      }
      NtgrLogger.ntgrLog("DateUtils", "getDateFromString() date is " + date);
    } catch (ParseException e) {
      date = new Date(-19800000); // 1970-01-01 00:00 at UTC+05:30
      NtgrLogger.ntgrLog("DateUtils", "getDateFromString() parsing error date " + date, e);
    }
    return date;
  }

  /**
   * True only when the current moment is strictly after expiryDate; a null expiry returns false.
   */
  public static boolean isPastPurchaseDate(@Nullable Date expiryDate) {
    boolean isPastDateValue = false;
    Date mDate = new Date();

    if (expiryDate != null) {
      if (mDate.after(expiryDate)) {
        isPastDateValue = true;
        NtgrLogger.ntgrLog("DateUtils", "isPastPurchaseDate() The purchased date is past date");
      } else {
        NtgrLogger.ntgrLog("DateUtils", "isPastPurchaseDate() The purchased date is not past date");
      }
    }
    return isPastDateValue;
  }

  @NonNull
  public static String getDateStringInGMT(long millisec) {
    return getDateStringInGMT(millisec, false);
  }

  @NonNull
  public static String getDateStringInGMT(long millisec, boolean appendOneDay) {
    // Formats a yyyy-MM-dd day in the device's default zone, as the Calendar instance is zoned.
    DateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.US);
    Calendar currentDate = Calendar.getInstance();
    currentDate.setTimeInMillis(millisec);
    if (appendOneDay) {
      // Adding to DAY_OF_YEAR rolls over month and year boundaries, so the last day of a month
      // becomes the first of the next.
      currentDate.add(Calendar.DAY_OF_YEAR, 1);
    }
    return df.format(currentDate.getTime());
  }

  @NonNull
  public static String getDateString(long time) {
    NtgrLogger.ntgrLog("DateUtils", "getDateString: millis = " + time);
    Calendar currentDate = Calendar.getInstance();
    currentDate.setTimeInMillis(time);
    // Prints the day with the locale's MEDIUM date style in the default zone.
    return getDateLocaleMedium(currentDate.getTime());
  }

  @NonNull
  public static String getDateString(long millis, @Nullable ArmorContract armorVO) {
    NtgrLogger.ntgrLog("DateUtils", "getDateString: millis = " + millis + " armorContract = " + armorVO);
    // A millis value of 0 is treated as unset; the contract's expiry text is parsed as yyyy-MM-dd
    // instead. Unparsable text there produces getDateFromString's fallback Date, never an
    // exception.
    if (millis == 0 && armorVO != null && !TextUtils.isEmpty(armorVO.getExpiryDate())) {
      Date date = DateUtils.getDateFromString(armorVO.getExpiryDate());
      millis = date.getTime();
    }
    return getDateString(millis);
  }

  /**
   * Returns the locale's LONG date pattern when getDateFormat is true, otherwise its SHORT time
   * pattern. A null locale returns null.
   */
  @Nullable
  public static SimpleDateFormat getTimeFormatAccordingToLocal(@Nullable Locale existedLocale, boolean getDateFormat) {
    SimpleDateFormat dateFormat = null;
    if (existedLocale != null) {
      if (getDateFormat) {
        dateFormat = (SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, existedLocale);
      } else {
        dateFormat = (SimpleDateFormat) java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, existedLocale);
      }
    } else {
      NtgrLogger.ntgrLog("DateUtils", "getTimeFormatAccordingToLocal -> locale is null");
    }

    return dateFormat;
  }

  /**
   * Parses a time text with timeFormat and re-prints it in the default locale's short time style.
   * When no locale format is available it falls back to the time_format resource in English. A
   * null activity, empty inputs or a parse failure give "".
   */
  @NonNull
  public static String getFormattedTimeAccordingToLocal(@Nullable Activity circleProfileActivity, @NonNull String timeFormat, @NonNull String dataPacketTime) {
    NtgrLogger.ntgrLog("DateUtils", "getFormattedTimeAccordingToLocal " + timeFormat + " time " + dataPacketTime);
    String fortmatedtime = "";
    if (circleProfileActivity != null && !org.apache.commons.lang3.StringUtils.isEmpty(dataPacketTime) && !org.apache.commons.lang3.StringUtils.isEmpty(timeFormat)) {
      SimpleDateFormat inputFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
      SimpleDateFormat outputFormat = DateUtils.getTimeFormatAccordingToLocal(Locale.getDefault(), false);
      Date date = null;
      try {
        date = inputFormat.parse(dataPacketTime);
      } catch (ParseException e) {
        NtgrLogger.ntgrLog("DateUtils", "getFormattedTimeAccordingToLocal ParseException" + e.getMessage(), NtgrLogger.LogType.E);
      }

      if (outputFormat == null) {
        outputFormat = new SimpleDateFormat(circleProfileActivity.getString(R.string.time_format), Locale.ENGLISH);
      }
      if (date != null) {
        fortmatedtime = outputFormat.format(date);
      }
    }
    return fortmatedtime;
  }

  @SuppressWarnings("PMD.ConfusingTernary")
  public static boolean isTimeStampExpired(@Nullable Timestamp apiInterval, long serverInterval) {
    boolean isExpired = true;
    if (apiInterval == null || serverInterval <= 0) {
      NtgrLogger.ntgrLog("DateUtils", "isTimeStampExpired null true");
      return isExpired;
    }

    final long currentTime = System.currentTimeMillis();
    final long diffTime = serverInterval * 60 * 1000;
    final long endTimeStamp = currentTime - diffTime;
    if (apiInterval.getTime() >= endTimeStamp) {
      isExpired = false;
    }
    NtgrLogger.ntgrLog("DateUtils", "isTimeStampExpired is older " + serverInterval + " " + isExpired);
    return isExpired;
  }

  /**
   * Splits the gap into days, hours and minutes, then returns days * 24 + hours; the minutes are
   * only logged. Example: 26 h 40 min gives days 1 and hours 2, so the result is 26.
   */
  public static int getTimeMillisDifferenceInHours(long currentTimeMillis, long savedTimeMillis) {
    long timeDifferenceInMilliSec = currentTimeMillis - savedTimeMillis;
    int days, hours, min;
    try {
      days = (int) (timeDifferenceInMilliSec / (1000 * 60 * 60 * 24));
      // The 1000L literal forces long arithmetic so that days times one day's milliseconds cannot
      // overflow an int.
      timeDifferenceInMilliSec = timeDifferenceInMilliSec - (days * 1000L * 60 * 60 * 24);
      hours = (int) (timeDifferenceInMilliSec / (1000 * 60 * 60));
      // After the days are removed, hours is below 24, so this int product stays under 86,400,000
      // and fits.
      timeDifferenceInMilliSec = timeDifferenceInMilliSec - (hours * 1000 * 60 * 60);
      min = (int) (timeDifferenceInMilliSec) / (1000 * 60);
      NtgrLogger.ntgrLog("DateUtils", "savedTimeMillis: " + savedTimeMillis + ", currentTimeMillis: " + currentTimeMillis + ", timeDifference: " + (currentTimeMillis - savedTimeMillis));
      NtgrLogger.ntgrLog("DateUtils", "timeDifference:: days: " + days + ", hours: " + hours + ", min: " + min);
      int hoursDifference = days * 24 + hours;
      NtgrLogger.ntgrLog("DateUtils", "total hours difference: " + hoursDifference);
      return hoursDifference;
    } catch (Exception exp) {
      NtgrLogger.ntgrLog("DateUtils", "getTimeMillisDifferenceInHours, exception", exp);
    }
    return 0;
  }
  /**
   * Treats selectedDay as a count of days back from today. It sets the hour to 0 (minutes and
   * seconds keep the current values), moves back that many days, prints the result with the
   * resource pattern and reparses it through getTimeStampOfCircleUsage, returning epoch
   * milliseconds as text. Integer.parseInt throws on non-numeric text.
   */
  @NonNull
  public static String getCircleUsageTimeStampForDay(@Nullable Activity activity, @NonNull String selectedDay) {
    if (activity != null && !org.apache.commons.lang3.StringUtils.isEmpty(selectedDay)) {
      int selectedDay1 = Integer.parseInt(selectedDay);
      final Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.add(Calendar.DAY_OF_YEAR, -selectedDay1);
      final Date startDate = cal.getTime();
      SimpleDateFormat sdf = new SimpleDateFormat(activity.getString(R.string.circle_start_date_format_mm_dd_yyyy), Locale.getDefault());
      String startDateString = sdf.format(startDate);
      NtgrLogger.ntgrLog("DateUtils", "getCircleUsageTimeStampForDay" + startDateString);
      return getTimeStampOfCircleUsage(activity, startDateString);
    }
    return "";
  }

  /**
   * Reformats sourceTime into the default locale's LONG date style. Null inputs, a parse failure
   * or a null parse result give "", and if no locale format is available the input is returned
   * unchanged.
   */
  @NonNull
  public static String getDateFormattedToDefaultLocale(@Nullable String sourceTime, @Nullable String existingFormat) {
    if (existingFormat == null || sourceTime == null) {
      return "";
    }
    SimpleDateFormat sourceDateFormat = new SimpleDateFormat(existingFormat, Locale.getDefault());
    try {
      Date date = sourceDateFormat.parse(sourceTime);
      SimpleDateFormat newDateFormat = DateUtils.getTimeFormatAccordingToLocal(Locale.getDefault(), true);
      if (newDateFormat == null) {
        return sourceTime;
      }
      return date != null ? newDateFormat.format(date) : "";
    } catch (ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", e.toString());
      return "";
    }
  }

  /**
   * Parses with the given pattern in the default locale and zone; any null input, null result or
   * parse failure gives 0.
   */
  public static long getDateFormattedToLocale(@Nullable String sourceTime, @Nullable String existingFormat) {
    NtgrLogger.ntgrLog("DateUtils", "getDateFormattedToLocale: date = " + sourceTime + " format = " + existingFormat);
    if (existingFormat == null || sourceTime == null) {
      return 0;
    }
    SimpleDateFormat sourceDateFormat = new SimpleDateFormat(existingFormat, Locale.getDefault());
    try {
      Date date = sourceDateFormat.parse(sourceTime);
      if (date == null) {
        return 0;
      }
      return date.getTime();
    } catch (ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", "getDateFormattedToLocale: ParseException", e);
      return 0;
    }
  }

  /**
   * startDate is epoch milliseconds as text. The result is false when that moment is 30 or fewer
   * whole days before now, true otherwise; 45 days ago gives 45 and so true. A null context gives
   * false, an empty startDate gives true, and non-numeric text makes Long.parseLong throw.
   */
  public static boolean isUsageMonthlyDataRequired(@Nullable Context context, @NonNull String startDate) {
    boolean isDataRequired = true;

    if (context != null) {
      if (!org.apache.commons.lang3.StringUtils.isEmpty(startDate)) {
        Calendar cal = Calendar.getInstance();

        Date currentDate =new Date(Long.parseLong(startDate));
        cal.setTime(currentDate);
        Date currentYear = Calendar.getInstance().getTime();
        long difference = (currentYear.getTime() - currentDate.getTime()) / (1000 * 60 * 60 * 24);

        if (difference <= 30) {
          isDataRequired = false;
        }
      }
    } else {
      isDataRequired = false;
    }

    NtgrLogger.ntgrLog("DateUtils", "isUsageMonthlyDataRequired" + startDate + " " + isDataRequired);
    return isDataRequired;
  }

  @NonNull
  public static String getDateFormatForCEPProdReg(){
    // Today's date as yyyy-MM-dd in English locale and the default zone.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.ENGLISH);
    return simpleDateFormat.format(new Date());
  }

  /**
   * Today plus one year, printed with the user's medium date format. Calendar.add clamps the day,
   * so the 29th of February becomes the 28th.
   */
  @NonNull
  public static String getNextYearDate(@NonNull Context context) {
    Calendar c = Calendar.getInstance();
    c.setTime(new Date());
    c.add(Calendar.YEAR, 1);

    return android.text.format.DateFormat.getMediumDateFormat(context).format(c.getTime());
  }

  public static long getTimeStamp() {
    long timeStamp = System.currentTimeMillis();
    NtgrLogger.ntgrLog("DateUtils", "getTimeStamp : timeStamp = " + timeStamp, NtgrLogger.LogType.V);
    return timeStamp;
  }

  /**
   * Moves the current time by the given number of days and sets hour and minute, while seconds and
   * milliseconds keep their current values. Example: (1, 9, 0) gives tomorrow at 09:00 plus the
   * current seconds.
   */
  public static long getMilliSecondsForDays(int days, int hour, int min) {
    Calendar now = Calendar.getInstance();
    now.add(Calendar.DATE, days);
    now.set(Calendar.HOUR_OF_DAY, hour);
    now.set(Calendar.MINUTE, min);
    long milliSeconds = now.getTimeInMillis();
    NtgrLogger.ntgrLog("DateUtils", "getMilliSecondsForDays " + milliSeconds + " " + days + " " + hour);
    return milliSeconds;
  }

  /**
   * Same target as getMilliSecondsForDays, returned as whole minutes from now and truncated toward
   * zero. A target earlier today gives a negative count.
   */
  public static long getMinutesForDays(int days, int hour, int min) {
    Calendar now = Calendar.getInstance();
    long currentTime = now.getTimeInMillis();
    now.add(Calendar.DATE, days);
    now.set(Calendar.HOUR_OF_DAY, hour);
    now.set(Calendar.MINUTE, min);
    long futureTime = now.getTimeInMillis();
    long minutesGap = (futureTime - currentTime) / (60 * 1000);
    NtgrLogger.ntgrLog("DateUtils", "getMilliSecondsForDays " + minutesGap + " " + days + " " + hour);

    return minutesGap;
  }

  public static boolean isCurrentDayFridayOrSaturday() {
    Calendar now = Calendar.getInstance();
    int day = now.get(Calendar.DAY_OF_WEEK);
    // Calendar.FRIDAY is 6 and SATURDAY is 7, the highest DAY_OF_WEEK value, so the check is true
    // on both days.
    return day >= Calendar.FRIDAY;

  }

  /**
   * Returns a uniform integer from 0 to minutes - 1; zero or negative input returns 0.
   */
  public static long getRandomTime(int minutes) {
    int val = 0;
    if (minutes > 0) {
      val = (int) (Math.random() * minutes);
    }
    return val;
  }

  /**
   * targetDay uses Calendar's 1 (Sunday) to 7 (Saturday) numbering. The result is the number of
   * days until its next occurrence, 7 when it is today, and -1 when out of range. Example: today
   * Thursday (5) and target Monday (2) give (7 - 5) + 2 = 4.
   */
  public static int initTrialReminderTargetDay(int targetDay) {
    if (targetDay > 0 && targetDay <= 7) {
      Calendar calendar = Calendar.getInstance();
      int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

      int diffDays = -1;
      if (weekDay == targetDay) {
        diffDays = 7;
      } else if (weekDay < targetDay) {
        diffDays = targetDay - weekDay;
      } else {
        diffDays = (7 - weekDay) + targetDay;
      }

      return diffDays;
    }
    return -1;
  }

  /**
   * Reads the seconds-precision UTC text and prints the calendar day in the device's default zone,
   * since df has no zone set; a parse failure gives "".
   */
  @NonNull
  public static String getArmourThreatDate(@NonNull String date) {
    String formattedDate = "";
    DateFormat toParse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    toParse.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date parsedDate = null;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    try {
      parsedDate = toParse.parse(date);
      if (parsedDate != null) {
        formattedDate = df.format(parsedDate);
      }
    } catch (ParseException e) {
      NtgrLogger.ntgrLog("DateUtils", "getArmourThreatDate " + e);
    }
    return formattedDate;
  }

  /**
   * Whole minutes since startTime, negative for a future start. The round-trip cast detects counts
   * that don't fit an int and throws instead of wrapping.
   */
  public static int getMinuteDiff(long startTime) {
    final long numMins = (System.currentTimeMillis() - startTime) / (1000 * 60);
    final int result = (int) numMins;
    if (result != numMins) {
      throw new ArithmeticException("integer overflow");
    }
    return result;

  }

  @NonNull
  public static String getDateLocaleMedium(@Nullable Date date) {
    // Formats with the default locale's MEDIUM date style; a null date gives "".
    return date != null ? DateFormat.getDateInstance(SimpleDateFormat.MEDIUM, Locale.getDefault()).format(date) : "";
  }

  @NonNull
  public static String getTimeLocaleShort(@Nullable Date date) {
    // Formats with the default locale's SHORT time style; a null date gives "".
    return date != null ? DateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault()).format(date) : "";
  }

  /**
   * Whole days since savedTimeMillis, truncated toward zero, so 47 hours gives 1.
   */
  public static int getTimeMillisDifferenceInDays(long savedTimeMillis) {
    try {
      final long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
      long timeDifferenceInMilliSec = currentTimeMillis - savedTimeMillis;
      NtgrLogger.ntgrLog("DateUtils", "savedTimeMillis: " + savedTimeMillis + ", currentTimeMillis: " + currentTimeMillis + ", MillisDifference: " + timeDifferenceInMilliSec);
      int days = (int) (timeDifferenceInMilliSec / (1000 * 60 * 60 * 24));
      NtgrLogger.ntgrLog("DateUtils", "timeDifference:: days: " + days);
      return days;
    } catch (Exception exp) {
      NtgrLogger.ntgrLog("DateUtils", "getTimeMillisDifferenceInHours, exception", exp);
    }
    return 0;
  }

  /**
   * Unlike getDateFromUTCFormat, this pattern requires the three-digit fraction after the seconds,
   * so the seconds-only server form does not parse here.
   */
  public static long getDateInMillis(@NonNull String valismoReceivedDate) {
    if (valismoReceivedDate.isEmpty()) {
      return 0;
    }
    try {
      String dateFormat = DATE_FORMAT_ARMOR_THREAT_DATE;
      // The 'Z' in the pattern is a quoted literal, not a zone, so the formatter is set to UTC,
      // which the Z names. Empty or non-matching text gives 0.
      final SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      final Date inputDate = format.parse(valismoReceivedDate);
      if (inputDate != null) {
        return inputDate.getTime();
      }
    } catch (ParseException exception) {
      NtgrLogger.ntgrLog("DateUtils", "getDateInMillis, exception:" + exception.getMessage(), exception);
    }
    return 0;
  }

  /**
   * Days elapsed from expiryDate to today, both as midnights in the default zone: positive for
   * past dates and negative for future ones. Joda's daysBetween counts calendar days, so a day
   * shortened by a clock change still counts as one. differenceMillis is only logged. Empty input
   * or IllegalInstantException gives 0.
   */
  public static int getActualStartDateDifferenceWithCurrentDate(@Nullable String expiryDate) {
    if (TextUtils.isEmpty(expiryDate)) {
      return 0;
    }
    try {
      DateTimeFormatter fmt = DateTimeFormat.forPattern(DATE_FORMAT_YYYY_MM_DD);

      final String todayDate = new DateTime().withTimeAtStartOfDay().toString(fmt);

      NtgrLog.log("DateUtils", "getActualStartDateDifferenceWithCurrentDate: locale: " + Locale.getDefault() + " expiryDate: " + expiryDate + " todayDate: " + todayDate);
      long differenceMillis = new DateTime(todayDate).getMillis() - new DateTime(expiryDate).getMillis();

      NtgrLog.log("DateUtils", "getActualStartDateDifferenceWithCurrentDate: todayMillis: " + new DateTime(todayDate).getMillis() + " expiryMillis: " + new DateTime(expiryDate).getMillis() + " differenceMillis: " + differenceMillis);
      int daysCount = Days.daysBetween(new DateTime(expiryDate), new DateTime(todayDate)).getDays();

      NtgrLog.log("DateUtils", "getActualStartDateDifferenceWithCurrentDate: daysCount: " + daysCount);

      return daysCount;
    } catch (IllegalInstantException e) {
      NtgrLog.log("DateUtils", "getActualStartDateDifferenceWithCurrentDate", e);
      return 0;
    }
  }
}
