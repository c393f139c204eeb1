/*
 * Reformats a date string written as year-month-day with hyphens into display text. date gives
 * day, abbreviated month name and four-digit year joined by hyphens; dateWithDay gives abbreviated
 * weekday, day and month with no year.
 */
package com.tech.individual.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter {

    public static String date(String inputDateStr) throws ParseException {

        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
        DateFormat outputFormat = new SimpleDateFormat(outputPattern);

        // Parsing is lenient by default, so an out-of-range month rolls into the next year and
        // text after the date is ignored. Input that does not start with a date throws
        // ParseException.
        Date date = inputFormat.parse(inputDateStr);

        String outputDateStr = null;
        if (date != null) {
            outputDateStr = outputFormat.format(date);
        } else {
            return inputDateStr;
        }
        return outputDateStr;
    }

    public static String dateWithDay(String inputDateStr) throws ParseException {

        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "EEE, dd MMM";
        DateFormat inputFormat = new SimpleDateFormat(inputPattern);
        DateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = inputFormat.parse(inputDateStr);

        String outputDateStr = null;
        if (date != null) {
            outputDateStr = outputFormat.format(date);
        } else {
            return inputDateStr;
        }
        return outputDateStr;
    }
}
