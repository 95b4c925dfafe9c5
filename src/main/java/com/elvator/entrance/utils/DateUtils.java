/*
 * Turns date strings into Date objects and into display labels for a timeline. The today and
 * yesterday checks parse the day and compare its calendar year and day-of-year with the current
 * time. The label builders split the raw string on hyphens and join the pieces either with
 * localized year, month and day unit strings, when the Chinese language check passes, or with
 * hyphens. Parsers are kept per thread in ThreadLocal fields because SimpleDateFormat holds
 * mutable parse state. Every day-based method parses through getDateFormat, so its input must
 * begin with a "yyyy-MM-dd" date; only toDate expects a full time stamp.
 */
package com.elvator.entrance.utils;

import android.content.Context;

import com.zentafen.util.LanguageChecker;
import com.elvator.library.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Per-thread full time-stamp parser, used only by toDate; it has no explicit locale, so the
     * default locale applies.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 将字符串转为日期，解析失败返回 null
     */
    public static Date toDate(String sdate) {
        try {
            // The input must match "yyyy-MM-dd HH:mm:ss"; a date-only string fails to parse and
            // yields null rather than an exception.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * DateFormat.parse(String) reads only from the start of the text, so a trailing time part is
     * ignored and only the date matters; a string that doesn't start with a date throws
     * ParseException to the caller.
     */
    public static boolean IsToday(String day) throws ParseException {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        // The day-of-year difference is only computed when both years match. For example, day 46
        // parsed while today is day 46 gives 0, which means today.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean IsYesterday(String day) throws ParseException {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            // A difference of -1 means the parsed day is one calendar day before today within the
            // same year, e.g. day 45 while today is day 46.
            if (diffDay == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily filled per thread by getDateFormat; each thread gets its own Locale.CHINA date-only
     * parser.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * Public, so any caller on a thread shares that thread's instance with IsToday, IsYesterday
     * and TodayOrYesterday; changing its pattern would change how they parse.
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * Returns the localized "today" or "yesterday" string for a difference of 0 or -1, and a
     * month-day label built from the raw string's digits for any other day, including later days
     * of the current year.
     */
    public static String TodayOrYesterday(Context context, String day) throws ParseException {
        String strMyMonth;
        String strMyDay;
        String value;
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return value = context.getResources().getString(R.string.today);

            } else if (diffDay == -1) {
                return value = context.getResources().getString(R.string.yesterday);

            } else {
                // Leading zeros are kept because the pieces are not re-formatted. For
                // "yyyy-03-07", the non-Chinese label is "03-07"; the Chinese label is "03" plus
                // the month unit plus "07" plus the day unit.
                String arr[] = day.split("-");
                if (LanguageChecker.isZH()){
                    strMyMonth = arr[1] + context.getResources().getString(R.string.some_one_month);
                    strMyDay = arr[2] + context.getResources().getString(R.string.some_one_day);
                }else {
                    strMyMonth = arr[1];
                    strMyDay = "-" + arr[2] ;
                }
                return value = strMyMonth + strMyDay;

            }

        } else {
            // Days from other years get the same month-day label, with no year shown.
            String arr[] = day.split("-");
            if (LanguageChecker.isZH()){
                strMyMonth = arr[1] + context.getResources().getString(R.string.some_one_month);
                strMyDay = arr[2] + context.getResources().getString(R.string.some_one_day);
            }else {
                strMyMonth = arr[1];
                strMyDay = "-" + arr[2] ;
            }
            return value = strMyMonth + strMyDay;
        }

    }

    /**
     * 按当前语言格式化起止年月
     */
    public static String transformDate(Context context, String startDay, String endDay) {
        // Only the month fields are compared, and the label always takes its year from the start
        // date. For start "2xxx-03-…" and end "…-05-…", the non-Chinese label is "2xxx-03 ~ 05";
        // the Chinese label is the year with its unit, then the start month with its unit, then "
        // ~ ", then the end month with its unit. Days never appear, and each string needs at least
        // two hyphen-separated parts.
        String strMyMonth,strMyMonter,strMyYear;
        String value;
        String[] startString = startDay.split("-");
        String[] endString = endDay.split("-");

        if (LanguageChecker.isZH()){
            if (startString[1].equals(endString[1])){
                strMyYear = startString[0] + context.getResources().getString(R.string.some_one_year);
                strMyMonth = startString[1] + context.getResources().getString(R.string.some_one_month);
                value = strMyYear + strMyMonth;
            }else {
                strMyYear = startString[0] + context.getResources().getString(R.string.some_one_year);
                strMyMonter = startString[1] + context.getResources().getString(R.string.some_one_month);

                strMyMonth = endString[1] + context.getResources().getString(R.string.some_one_month);
                value = strMyYear + strMyMonter + " ~ " + strMyMonth;
            }
        }else {
            if (startString[1].equals(endString[1])){
                strMyMonth = startString[0] + "-" + startString[1];
                value = strMyMonth;
            }else {
                strMyMonter = startString[0] + "-" + startString[1];

                strMyMonth = endString[1] ;
                value = strMyMonter + " ~ " + strMyMonth;
            }
        }

        return value;

    }
}
