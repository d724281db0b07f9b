/*
 * Small shared helpers: two format dates for display, and one maps a phone number to a contact
 * name through the contacts provider. The URL and email fields are public, non-final statics, so
 * any caller can reassign them at runtime.
 */
package com.telvobex.Utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApplicationConstant {
    public static String WEB_SITE = "http://media.example/gifs/";
    public static String ASSETS_URL = "file:///android_asset/app_themes";
    public static String FACEBOOK_PAGE_ID = "fb://page/";
    public static String FACEBOOK_URL = "https://www.facebook.com/";
    public static String feedbackEmail = "@gmail.com";

    public static String convertDate(Date originalDate) {
        // Formats only the time of day in 24-hour form using the JVM default time zone, so a Date
        // at 2:05 PM local time yields "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        System.out.println("originalDate is : " + originalDate);
        String formattedDate = sdf.format(originalDate);
        System.out.println("originalDate in dd-MM-yyyy format : " + formattedDate);
        return formattedDate;
    }

    /**
     * Splits the millisecond gap into whole hours, minutes and seconds by repeated division and
     * remainder; leftover milliseconds are dropped. If endDate is before startDate, Java's / and %
     * keep the sign, so the parts come out zero or negative.
     */
    public static String getDuration(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;

        // hours are not capped at a day
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        // Example: 10:00:00 to 11:05:07 gives 3907000 ms, which is 1 hour with 307000 left, then 5
        // minutes with 7000 left, then 7 seconds.
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        System.out.printf(
                "%d hours, %d minutes, %d seconds%n",
                elapsedHours, elapsedMinutes, elapsedSeconds);
        // Parts are joined without zero padding, so the example above returns "1:5:7", not
        // "01:05:07".
        return elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;
    }

    public static String getContactName(String phoneNumber, Context ctx) {
        // PhoneLookup matches the encoded number against stored numbers, so formatting differences
        // such as spaces need not block a match.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
        // The number itself is the fallback when the query returns null or no rows; when several
        // contacts match, the first row's display name is used.
        String contactName = phoneNumber;
        Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            cursor.close();
        }
        return contactName;
    }
}
