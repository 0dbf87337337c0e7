/*
 * Date helpers: shared UTC formatters, age in whole years, the instants 17 and 60 years back, and
 * calendar-day comparison. Age and day comparisons read the year, month and day fields in the
 * device's default zone, so the time of day never changes their result.
 */
package com.obbetra.melo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The pattern puts a literal T and Z around the fields, and the instance initializer sets the
     * zone to UTC, so formatted text is UTC wall time ending in Z.
     */
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") {
        {
            setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    };

    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd") {
        {
            setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    };

    /**
     * Returns whole years from the date to now, and 0 for null. Example: a birthday in July and
     * today in May, 30 calendar years apart, give 29.
     */
    public static int getAge(Date date) {
        if (date == null) {
            return 0;
        } else {
            Calendar now = Calendar.getInstance();
            Calendar nowWithDateDOB = Calendar.getInstance();
            nowWithDateDOB.setTime(date);
            int nYears = now.get(Calendar.YEAR) - nowWithDateDOB.get(Calendar.YEAR);
            // Subtracts one year when today's month and day fall before the birthday's month and
            // day, meaning the birthday has not yet come this year.
            if (now.get(Calendar.MONTH) < nowWithDateDOB.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == nowWithDateDOB.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < nowWithDateDOB.get(Calendar.DAY_OF_MONTH))) {
                nYears--;
            }
            return nYears;
        }
    }

    public static Date getUtcNow() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        return c.getTime();
    }

    public static Date toLocalTime(Date utcDateTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        c.setTime(utcDateTime);
        return c.getTime();
    }

    public static long getMillisSeventeenYearsAgo() {
        Calendar now = Calendar.getInstance();
        Calendar seventeenYearsAgo = Calendar.getInstance();
        seventeenYearsAgo.add(Calendar.YEAR, -17);
        // Steps back 17 years, then forces the day of year to today's; the time of day stays the
        // current time.
        seventeenYearsAgo.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR));
        return seventeenYearsAgo.getTimeInMillis();
    }

    public static long getMillisSixtyYearsAgo() {
        Calendar now = Calendar.getInstance();
        Calendar sixtyYearsAgo = Calendar.getInstance();
        sixtyYearsAgo.add(Calendar.YEAR, -60);
        sixtyYearsAgo.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR));
        return sixtyYearsAgo.getTimeInMillis();
    }

    /**
     * Both dates must be non-null. Compares year, then month, then day, and returns -1, 0 or 1.
     * Two times on the same day give 0. Any day in an earlier month of the same year gives -1.
     */
    public static int compareDates(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        if (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
            return -1;
        } else if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
            return 1;
        } else if (cal1.get(Calendar.MONTH) < cal2.get(Calendar.MONTH)) {
            return -1;
        } else if (cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH)) {
            return 1;
        } else if (cal1.get(Calendar.DATE) < cal2.get(Calendar.DATE)) {
            return -1;
        } else if (cal1.get(Calendar.DATE) > cal2.get(Calendar.DATE)) {
            return 1;
        } else {
            return 0;
        }
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Uses the same fields as compareDates, so this is true exactly when compareDates returns
        // 0.
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)) {
            return true;
        } else {
            return false;
        }
    }

}
