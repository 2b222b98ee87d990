package us.zoom.contactscenter.util;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import us.zoom.contactscenter.R;

public class TimeUtils {

    // Time constants
    public static final long MILLIS_PER_MINUTE = 60 * 1000L;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    public static final long SECONDS_PER_MINUTE = 60;
    public static final long SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    public static final long SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;

    // Format patterns
    public static final String PATTERN_ISO_MILLIS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String PATTERN_ISO_Z = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * The quoted 'Z' is matched as a literal and carries no offset, so parsing relies on the
     * formatter's own time zone.
     */
    public static final String PATTERN_ISO_QUOTED_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * 转换为友好时间
     */
    public static String formatRelativeTime(Context context, long timestamp) {
        long currentTime = System.currentTimeMillis();

        if (isWithinMinute(currentTime, timestamp)) {
            return context.getString(R.string.zm_lbl_sec_ago_271177);
        } else if (isWithinHour(currentTime, timestamp)) {
            long minutes = (currentTime - timestamp) / MILLIS_PER_MINUTE;
            return context.getString(R.string.zm_lbl_min_ago_271177, minutes);
        } else if (isToday(timestamp)) {
            long hours = (currentTime - timestamp) / MILLIS_PER_HOUR;
            return context.getString(R.string.zm_lbl_hour_ago_271177, hours);
        } else {
            return formatDateAndTime(context, timestamp);
        }
    }

    /**
     * Always produces three fields, and hours are not wrapped at 24. For example, 3725 s gives
     * "01:02:05" and 90000 s gives "25:00:00".
     */
    public static String formatHoursMinutesSeconds(long timeInSeconds) {
        StringBuilder duration = new StringBuilder();

        if (timeInSeconds >= SECONDS_PER_HOUR) {
            // %02d only pads. Values of 100 or more widen the field instead of being cut.
            duration.append(String.format("%02d", timeInSeconds / SECONDS_PER_HOUR));
            duration.append(":");
            timeInSeconds = timeInSeconds % SECONDS_PER_HOUR;
        } else {
            duration.append("00:");
        }

        if (timeInSeconds >= SECONDS_PER_MINUTE) {
            duration.append(String.format("%02d", timeInSeconds / SECONDS_PER_MINUTE));
            duration.append(":");
            timeInSeconds = timeInSeconds % SECONDS_PER_MINUTE;
        } else {
            duration.append("00:");
        }

        duration.append(String.format("%02d", (int) timeInSeconds));

        return duration.toString();
    }

    /**
     * Sub-second milliseconds are dropped, and minutes are not capped at 60. For example, 125,400
     * ms gives "02:05" and 3,600,000 ms gives "60:00".
     */
    public static String formatMinutesSeconds(long timeInMilliseconds) {
        StringBuilder duration = new StringBuilder();
        long timeInSeconds = timeInMilliseconds / 1000;

        if (timeInSeconds >= SECONDS_PER_MINUTE) {
            duration.append(String.format("%02d", timeInSeconds / SECONDS_PER_MINUTE));
            duration.append(":");
            timeInSeconds = timeInSeconds % SECONDS_PER_MINUTE;
        } else {
            duration.append("00:");
        }

        duration.append(String.format("%02d", (int) timeInSeconds));
        return duration.toString();
    }

    /**
     * Whether the specified time is in the same year as current time
     *
     * @param timeSpec the other time to compare
     */
    public static boolean isSameYearAsNow(long timeSpec) {
        long currentTime = System.currentTimeMillis();
        return isSameYear(currentTime, timeSpec);
    }

    /**
     * Whether the specified time is same day as current time
     *
     * @param timeSpec the other time to compare
     */
    public static boolean isToday(long timeSpec) {
        return isSameDay(timeSpec, System.currentTimeMillis());
    }

    /**
     * Formats the date ("today" on the current day) followed by the time.
     *
     * @param context the context object
     * @param timeSpec the time to format in milliseconds
     * @return the formatted string
     */
    public static String formatDateAndTime(Context context, long timeSpec) {
        // On the current day the date part is the "today" label, followed by the short time.
        return context.getString(R.string.zm_lbl_date_and_time_196942, 
                               formatTodayOrDate(context, timeSpec), 
                               formatTimeShort(context, timeSpec));
    }

    /**
     * Whether the specified time is within hour of current time
     *
     * @param currentTime The current time
     * @param timeSpec the other time to compare
     */
    public static boolean isWithinHour(long currentTime, long timeSpec) {
        // The bound is inclusive: exactly 3,600,000 ms apart still counts as within the hour.
        return currentTime - timeSpec <= 60 * 60 * 1000;
    }

    /**
     * Simple date format: HH:mm a
     *
     * @param milliseconds the time to format in milliseconds
     * @return the formatted string
     */
    public static String formatHourMinute(long milliseconds) {
        Date time = new Date(milliseconds);
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm a");
        return simpleDateFormat.format(time);
    }

    /**
     * Formats a calendar as date time string with the default date time format.
     *
     * @param context Not used.
     * @param calendar The calendar to format.
     * @return The formatted date time string.
     */
    public static String formatCalendarDateTime(Context context, Calendar calendar) {
        return formatCalendarWith(DateFormat.getDateTimeInstance(), calendar);
    }

    /**
     * Format a calendar as time string. The pattern is obtained from system settings.
     *
     * @param context The application's environment.
     * @param calendar The calendar to format.
     * @return The formatted time string.
     */
    public static String formatCalendarTime(Context context, Calendar calendar) {
        // Without a context this falls back to the default locale's time format, not the user's
        // 12/24-hour system setting.
        DateFormat dateFormat = (context == null) ? DateFormat.getTimeInstance() : android.text.format.DateFormat.getTimeFormat(context);
        return formatCalendarWith(dateFormat, calendar);
    }

    /**
     * Check whether the specified time is yesterday
     *
     * @param timeSpec the specified time to compare
     * @return true for yesterday, false otherwise
     */
    public static boolean isYesterday(long timeSpec) {
        long currentTime = System.currentTimeMillis();
        // "Yesterday" is the local calendar day that contains the moment 24 h before now.
        long oneDayAgo = currentTime - MILLIS_PER_DAY;
        return TimeUtils.isSameDay(timeSpec, oneDayAgo);
    }

    /**
     * Formats the time as a span relative to now, in minute resolution.
     *
     * @param time the specified time
     * @return the formatted string
     */
    public static String formatRelativeTimeSpan(long time) {
        Calendar sourceCalendar = Calendar.getInstance();
        long currentTimeMillis = sourceCalendar.getTimeInMillis();
        // MINUTE_IN_MILLIS is the minimum resolution, so differences below a minute are not shown
        // in seconds.
        return DateUtils.getRelativeTimeSpanString(time, currentTimeMillis, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Formats the time only
     *
     * @param context the context object
     * @param timeSpec the time to format in milliseconds
     * @return the formatted string (example: 10:38)
     */
    public static String formatTimeShortCopy(Context context, long timeSpec) {
        return formatTimeShort(context, timeSpec);
    }

    /**
     * Formats a date with abbreviated month
     *
     * @param timeSpec the time to format in milliseconds
     * @return the formatted string(example: Dec 6)
     */
    public static String formatDateWithMonth(Context context, long timeSpec) {
        return DateUtils.formatDateTime(context, timeSpec, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * Whether the two specified times fall on the same day
     *
     * @param time1 The first time to compare
     * @param time2 The second time to compare
     * @return true if both times are on the same day; otherwise, false
     */
    public static boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        // The Date getters read fields in the default time zone, so this compares local calendar
        // days.
        return date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDate() == date2.getDate();
    }

    /**
     * Format to the local time pattern string
     *
     * @param time The time to format
     * @param timeZone The time zone to use
     * @return The formatted time pattern as a string
     */
    public static String formatTimeWithZone(Context context, Date time, TimeZone timeZone) {
        // A non-null timeZone overrides the format's zone through the Calendar passed on by
        // formatDateWithFormat.
        DateFormat timeFormat = (context == null) ? DateFormat.getTimeInstance() : android.text.format.DateFormat.getTimeFormat(context);
        return formatDateWithFormat(timeFormat, time, timeZone);
    }

    /**
     * @param timeSecond the duration in seconds
     * @return the duration as mm:ss
     */
    public static String formatSecondsAsMinutes(long timeSecond) {
        StringBuilder duration = new StringBuilder();

        if (timeSecond >= SECONDS_PER_MINUTE) {
            duration.append(String.format("%02d", timeSecond / SECONDS_PER_MINUTE));
            duration.append(":");
            timeSecond = timeSecond % SECONDS_PER_MINUTE;
        } else {
            duration.append("00:");
        }

        duration.append(String.format("%02d", (int) timeSecond));
        return duration.toString();
    }

    /**
     * Whether the current time is after the specified time
     *
     * @param timeInMillis The target time, in UTC milliseconds
     * @return true if the specified time has already passed; otherwise, false
     */
    public static boolean isAfterNow(long timeInMillis) {
        // True only once the given time is strictly in the past. A time equal to now gives false.
        return System.currentTimeMillis() > timeInMillis;
    }

    /**
     * Whether the specified time within minute of the current time
     *
     * @param currentTime The current time
     * @param timeSpec the other time to compare
     */
    public static boolean isWithinMinute(long currentTime, long timeSpec) {
        // The bound is inclusive: exactly 60,000 ms apart still counts as within the minute.
        return currentTime - timeSpec <= 60 * 1000;
    }

    /**
     * Format date with system date pattern
     *
     * @param contextParam the context
     * @param timeInMillis The time in UTC milliseconds
     * @return The formatted time pattern as a string
     */
    public static String formatDateWithSystemPattern(Context contextParam, long timeInMillis) {
        // The user's system date pattern wins when it is set. Otherwise a numeric date with year
        // is used.
        String datePattern = Settings.System.getString(contextParam.getContentResolver(), Settings.System.DATE_FORMAT);
        if (!ZmStringUtils.Companion.isNullOrEmpty(datePattern)) {
            return android.text.format.DateFormat.format(datePattern, timeInMillis).toString();
        } else {
            int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_NUMERIC_DATE;
            return DateUtils.formatDateTime(contextParam, timeInMillis, flags);
        }
    }

    /**
     * Format date with format
     *
     * @param format The format to use
     * @param time The time to format
     * @param timezone the time zone
     * @return The formatted time pattern as a string
     */
    public static String formatDateWithFormat(DateFormat format, Date time, TimeZone timezone) {
        // Returns null for a null format or time rather than throwing. A null timezone keeps the
        // Calendar's default zone.
        if ((format == null) || (time == null)) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        if (timezone != null) {
            calendar.setTimeZone(timezone);
        }
        return formatCalendarWith(format, calendar);
    }

    /**
     * Formats the time for today, "yesterday" for yesterday, the weekday within this week,
     * the month and day within this year, otherwise the full date.
     */
    public static String formatRecentDateTime(Context context, long time) {
        long currentTimeMillis = System.currentTimeMillis();
        long yesterdayStartMillis = currentTimeMillis - MILLIS_PER_DAY;
        if (TimeUtils.isSameDay(time, currentTimeMillis)) {
            return formatTimeShort(context, time);
        }
        if (TimeUtils.isSameDay(time, yesterdayStartMillis)) {
            return context.getString(R.string.zm_lbl_yesterday_196942);
        }
        if (TimeUtils.isSameWeekAsNow(time)) {
            return formatDateTimeDay(context, time);
        }
        if (TimeUtils.isSameYearAsNow(time)) {
            return formatDateWithMonth(context, time);
        }
        return formatDateAbbrev(context, time);
    }

    /**
     * Whether the two specified times are in the same year
     *
     * @param time1 The first time to compare
     * @param time2 The second time to compare
     */
    public static boolean isSameYear(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Format to HH:mm:ss
     *
     * @param milliSecond the time in milliseconds
     * @return the formatted time(HH:mm:ss)
     */
    public static String formatHourMinuteSecond(long milliSecond) {
        Date time = new Date(milliSecond);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(time);
    }

    /**
     * Parses a date string in GMT with the first pattern that matches.
     *
     * @return the time in milliseconds, or -1 if the string is empty or no pattern matches
     */
    public static long parseDateToMillis(String dateString, String... patterns) {
        // With no patterns supplied, or a null or empty string, the result is -1.
        if (ZmStringUtils.Companion.isNullOrEmpty(dateString)) {
            return -1;
        }
        Date date = null;
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // This zone is used only when the pattern carries no offset, as with
            // PATTERN_ISO_QUOTED_Z.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                date = format.parse(dateString);
                // The first pattern that parses wins, and DateFormat.parse may stop before the end
                // of the text. Longer, more specific patterns must be listed before their
                // prefixes.
                break;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return date == null ? -1 : date.getTime();
    }

    /**
     * Formats today as "today", other days as a recent date.
     *
     * @param inputTime The time to format, in UTC milliseconds.
     */
    public static String formatTodayOrDate(Context context, long inputTime) {
        if (isToday(inputTime)) {
            return context.getString(R.string.zm_lbl_today_196942);
        } else {
            return formatRecentDateTime(context, inputTime);
        }
    }

    public static String formatDateTimeWithWeekday(Context context, long messageTime) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_WEEKDAY;
        return DateUtils.formatDateTime(context, messageTime, flags);
    }

    /**
     * Only the time for today, otherwise the recent date followed by the time.
     */
    public static String formatDateTimeRecent(Context context, long timeInMillis) {
        // On the current day only the time is shown. On other days, a relative date label
        // ("yesterday", weekday, and so on) is followed by the time.
        long currentTimeInMill = System.currentTimeMillis();
        if (TimeUtils.isSameDay(timeInMillis, currentTimeInMill)) {
            return formatTimeShort(context, timeInMillis);
        }
        String dateTimeValue = formatTimeShort(context, timeInMillis);
        String dateValue = formatRecentDateTime(context, timeInMillis);
        return context.getString(R.string.zm_lbl_date_and_time_196942, dateValue, dateTimeValue);
    }

    /**
     * Like formatDateTimeRecent, but the date label looks forward ("tomorrow") via
     * formatUpcomingDateTime.
     */
    public static String formatDateTimeWhen(Context context, long timeInMillis) {
        long currentTimeInMill = System.currentTimeMillis();
        if (TimeUtils.isSameDay(timeInMillis, currentTimeInMill)) {
            return formatTimeShort(context, timeInMillis);
        }
        String dateTimeValue = formatTimeShort(context, timeInMillis);
        String dateValue = formatUpcomingDateTime(context, timeInMillis);
        return context.getString(R.string.zm_lbl_date_and_time_196942, dateValue, dateTimeValue);
    }

    public static String formatTimeShort(Context context, long timeInMillis) {
        // NO_NOON and NO_MIDNIGHT keep numeric times instead of the words "noon" and "midnight".
        int flags = (DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatDateTimeMedium(Context context, long timeInMillis) {
        int flags = (DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatUpcomingDateTime(Context context, long scheduledTime) {
        long now  = System.currentTimeMillis();
        // This is the same clock time 24 h later. Only its calendar day is compared.
        long tomorrowStartTime = now + DateUtils.DAY_IN_MILLIS;
        if (TimeUtils.isSameDay(scheduledTime, now)) {
            return formatTimeShort(context, scheduledTime);
        }

        if (TimeUtils.isSameDay(scheduledTime, tomorrowStartTime)) {
            return context.getString(R.string.zm_lbl_tomorrow_287600);
        }

        if (TimeUtils.isSameWeekAsNow(scheduledTime)) {
            return formatDateTimeDay(context, scheduledTime);
        }

        if (TimeUtils.isSameYearAsNow(scheduledTime)) {
            return formatDateWithMonth(context, scheduledTime);
        }

        return formatDateAbbrev(context, scheduledTime);
    }

    /**
     * Format as abbreviated day of week
     *
     * @param context The application's environment.
     * @param dateTime Time in milliseconds
     * @return A short day of week name, such as "周一"
     */
    public static String formatDateTimeDay(Context context, long dateTime) {
        return DateUtils.formatDateTime(context, dateTime, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
    }

    /**
     * A days field appears only from one full day, unpadded. An hours field appears only when
     * there are hours left after the days. For example, 65 s gives "01:05", 3725 s gives
     * "01:02:05", and 90061 s gives "1:01:01:01".
     */
    public static String formatDuration(long totalSeconds) {
        StringBuilder durationBuilder = new StringBuilder();

        if (totalSeconds >= SECONDS_PER_DAY) {
            durationBuilder.append(totalSeconds / SECONDS_PER_DAY).append(":");
            totalSeconds %= SECONDS_PER_DAY;
        }

        if (totalSeconds >= SECONDS_PER_HOUR) {
            durationBuilder.append(String.format("%02d", totalSeconds / SECONDS_PER_HOUR)).append(":");
            totalSeconds %= SECONDS_PER_HOUR;
        }

        if (totalSeconds >= SECONDS_PER_MINUTE) {
            durationBuilder.append(String.format("%02d", totalSeconds / SECONDS_PER_MINUTE)).append(":");
            totalSeconds %= SECONDS_PER_MINUTE;
        } else {
            durationBuilder.append("00:");
        }

        durationBuilder.append(String.format("%02d", (int) totalSeconds));

        return durationBuilder.toString();
    }

    /**
     * Returns null if either argument is null. The format adopts the calendar, including its time
     * zone, and keeps it after this call.
     */
    public static String formatCalendarWith(DateFormat dateFormat, Calendar calendar) {
        if (dateFormat == null || calendar == null) {
            return null;
        }

        dateFormat.setCalendar(calendar);
        return dateFormat.format(calendar.getTime());
    }

    public static int hoursBetween(long startTime, long endTime) {
        long startDayMillis = startOfLocalDay(startTime);
        long endDayMillis = startOfLocalDay(endTime);
        long difference = endDayMillis - startDayMillis;
        return (int) (difference / (MILLIS_PER_HOUR));
    }

    /**
     * Rounds down to local midnight using the zone's raw offset, without daylight saving. In
     * UTC+8, 72,000,000 ms becomes 100,800,000 local, which floors to 86,400,000, which minus the
     * offset is 57,600,000 ms (local midnight).
     */
    public static long startOfLocalDay(long dayInUTC) {
        TimeZone timeZone = TimeZone.getDefault();
        long offsetFromUTC = timeZone.getRawOffset();
        long dayInLocal = dayInUTC + offsetFromUTC;
        return (dayInLocal / MILLIS_PER_DAY) * MILLIS_PER_DAY - offsetFromUTC;
    }

    /**
     * Format a calendar as date string, with the system date format when a context is given.
     */
    public static String formatCalendarDate(Context context, Calendar calendar) {
        // With a context, the user's system short date format is used; without one, the default
        // locale's format is used.
        DateFormat dateFormat = (context == null) ? DateFormat.getDateInstance() : android.text.format.DateFormat.getDateFormat(context);
        return formatCalendarWith(dateFormat, calendar);
    }

    /**
     * Whether the specified time is same month as determine time
     *
     * @param timeSpec The first time to compare
     * @param determineTime The second time to compare
     * @return true for same month as specified time
     */
    public static boolean isSameMonth(long timeSpec, long determineTime) {
        // The year must match too, so the same month in different years gives false.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeSpec);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(determineTime);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    public static String formatFullDateTime(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatWeekdayDate(Context context, long timeInMillis) {
        // NO_YEAR hides the year even for dates in other years.
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatDateAbbrev(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatTimeCapAmPm(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatDateTimeCapAmPm(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatDateTimeSimple(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatDateWithYear(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatWeekdayDateAbbrev(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatWeekdayDateWithYear(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    public static String formatWeekdayDateWithYearAbbrev(Context context, long timeInMillis) {
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }

    /**
     * Number of calendar months from startTime to endTime
     */
    public static int monthsBetween(long startTime, long endTime) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        endCalendar.setTimeInMillis(endTime);
        int yearMonths = yearsBetween(startTime, endTime) * 12;
        return endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH) + yearMonths;
    }

    /**
     * Number of local days from time2 to time1
     */
    public static int daysBetween(long time1, long time2) {
        // Positive when time1 falls on a later local day than time2. One millisecond across local
        // midnight already counts as one day.
        return (int) ((startOfLocalDay(time1) - startOfLocalDay(time2)) / MILLIS_PER_DAY);
    }

    public static boolean isSameWeekAsNow(long timeSpec) {
        return isSameWeek(System.currentTimeMillis(), timeSpec);
    }

    /**
     * Number of calendar years from startTime to endTime
     */
    public static int yearsBetween(long startTime, long endTime) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        endCalendar.setTimeInMillis(endTime);
        // Counts calendar year numbers, so December 31 to the next January 1 gives 1.
        return endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
    }

    /**
     * The context is not used; the default locale's date-time format applies.
     */
    public static String formatDateTimeWithZone(Context context, Date time, TimeZone timeZone) {
        return formatDateWithFormat(DateFormat.getDateTimeInstance(), time, timeZone);
    }

    public static boolean isSameWeek(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        // WEEK_OF_YEAR follows the default locale's first day of the week. The extra year check
        // keeps late-December days apart from January days that share week 1.
        return isSameYear(time1, time2) && cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR);
    }

    public static boolean isTomorrow(long timeSpec) {
        return isSameDay(timeSpec, System.currentTimeMillis() + MILLIS_PER_DAY);
    }

    public static String formatDateWithZone(Context context, Date time, TimeZone timeZone) {
        DateFormat dateFormat = (context == null) ? DateFormat.getDateInstance() : android.text.format.DateFormat.getDateFormat(context);
        return formatDateWithFormat(dateFormat, time, timeZone);
    }
}
