/*
 * Turns epoch-millisecond timestamps into display strings and calendar fields, using the device's
 * default time zone and locale. The message list uses the date string to group rows and the other
 * methods to build the date header and time labels.
 */
package com.teltetra.pei.photoeditingindia;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeStampConverter {
    /**
     * This returns the time in hh:mm a format.
     * @return Time
     */
    public static String getTime(long timestamp) {

        try {
            // The pattern starts with a space, so the result looks like " 03:07 PM", with a
            // 12-hour clock running from 01 to 12.
            SimpleDateFormat sdf = new SimpleDateFormat(" hh:mm a");
            Date netDate = (new Date(timestamp));
            return sdf.format(netDate);
        } catch (Exception ignored) {
        }
        // "xx" is returned if creating the formatter or formatting throws.
        return "xx";
    }

    /**
     * This returns the date in MM/dd/yyyy format
     * @return Date
     */
    public static String getDate(long timestamp) {
        try {
            // Month, day and year are zero-padded to fixed width, so two timestamps on the same
            // local day give equal strings that callers can compare with equals().
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date netDate = (new Date(timestamp));
            return sdf.format(netDate);
        } catch (Exception ignored) {
        }
        return "xx";


    }

    /**
     *
     * @return Year
     */
    public static int getYear(long timestamp) {
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year= calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     *
     * @return Day
     */
    public static int getDay(long timestamp) {
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int day= calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     *
     * @return Month
     */
    public static String getMonth(long timestamp) {
        String monthName;
        String[] months ;
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Calendar.MONTH counts from zero (January is 0), so the value can be used directly as an
        // index into the month-name array.
        int month= calendar.get(Calendar.MONTH);

        // The names come from the default locale, so the month in the date header follows the
        // device language.
        months=new DateFormatSymbols().getMonths();

        if (month>=0&&month<=11) {
            monthName=months[month];
        }else {
            monthName="wrong";
        }

        return monthName;
    }
}
