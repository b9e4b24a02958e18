/*
 * Turns durations and timestamps into display text: time remaining in hours and minutes,
 * clock-style durations, playlog times, long dates and numeric day keys, and clip and history
 * dates. Every date formatter is built fresh on each call with a Canada locale and the device's
 * default time zone, so results follow the current zone. The two clip date methods ask DataChecker
 * which timestamp to show. The history date reuses the playlog long-date text to compare a time
 * against today and yesterday.
 */
package ule.android.cbc.ca.listenandroid.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;

public class TimeUtils {
    public static String getPrettyRemaining(long lengthInMillis) {

        // Minutes are the total minutes minus the whole hours, so 5,580,000 ms gives 1 hour and 93
        // − 60 = 33, which is "1h 33m remaining". Seconds are truncated, so anything under a
        // minute prints "0m remaining".
        long hrs = TimeUnit.MILLISECONDS.toHours(lengthInMillis);
        long mnts = TimeUnit.MILLISECONDS.toMinutes(lengthInMillis) - TimeUnit.HOURS.toMinutes(hrs);

        String readableLengthHourMin;
        if (hrs > 0) {
            readableLengthHourMin = String.format(Locale.CANADA, "%dh %dm remaining", hrs, mnts);
        } else {
            readableLengthHourMin = String.format(Locale.CANADA, "%dm remaining", mnts);
        }

        return readableLengthHourMin;
    }

    public static String getNumericDuration(long lengthInSec, boolean forTimeBar) {
        String signature;
        // Hours branch: 3725 s formats as "01:02:05", and the strip below turns it into "1:02:05".
        if (TimeUnit.SECONDS.toHours(lengthInSec) > 0) {
            signature = String.format(Locale.CANADA, "%02d:%02d:%02d", TimeUnit.SECONDS.toHours(lengthInSec),
                    TimeUnit.SECONDS.toMinutes(lengthInSec) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.SECONDS.toSeconds(lengthInSec) % TimeUnit.MINUTES.toSeconds(1));
        } else if (TimeUnit.SECONDS.toMinutes(lengthInSec) > 0) {
            // Minutes branch: 125 s formats as "02:05" and becomes "2:05".
            signature = String.format(Locale.CANADA, "%02d:%02d", TimeUnit.SECONDS.toMinutes(lengthInSec) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.SECONDS.toSeconds(lengthInSec) % TimeUnit.MINUTES.toSeconds(1));
        } else {
            // Seconds-only durations keep their leading zeroes
            if (forTimeBar) {
                // This returns early so the leading-zero strip never runs here. For example, 7 s
                // gives "00:07" for the time bar and "0:07" otherwise.
                return String.format(Locale.CANADA, "00:%02d", lengthInSec);
            } else {
                return String.format(Locale.CANADA, "0:%02d", lengthInSec);
            }
        }
        //Remove leading zeroes
        signature = signature.replaceFirst("^0+(?!$)", "");

        // The pattern is anchored to the start, so only the leading hour or minute digits lose
        // their zeroes. The lookahead keeps a single "0" if the whole string were zeroes.
        return signature;
    }

    public static String getNumericDuration(long lengthInSec) {
        return getNumericDuration(lengthInSec, false);
    }

    public static String getPlaylogPrettyBroadcastTime(long broadcastTimeInMillis) {

        // This is a 12-hour clock with an am/pm marker. A time such as 09:05 loses its leading
        // zero below and shows as 9:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa", Locale.CANADA);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        String prettyDate = simpleDateFormat.format(new Date(broadcastTimeInMillis));

        //Remove leading zeroes
        prettyDate = prettyDate.replaceFirst("^0+(?!$)", "");
        return prettyDate;
    }

    public static Long getPlaylogDateId(long broadcastTimeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CANADA);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        // Year, month and day digits read as one number, so later days in the device zone give
        // larger keys.
        return Long.valueOf(simpleDateFormat.format(new Date(broadcastTimeInMillis)));
    }

    public static String getPlaylogPrettyDate(long broadcastTimeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.CANADA);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        return simpleDateFormat.format(new Date(broadcastTimeInMillis));
    }

    public static String getPrettyClipDate(final String clipId, final long firstPlayedDate, final long clipReleasedDate) {
        long actualDate;
        // The release date is used when DataChecker flags the clip id, or when there is no
        // first-played time (zero or negative). Otherwise the first-played time is shown.
        if (DataChecker.getInstance(CBCListenApplication.getContext()).checkIfClipIsFrequentlyUpdated(clipId) || (firstPlayedDate <= 0)) {
            actualDate = clipReleasedDate;
        } else {
            actualDate = firstPlayedDate;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.CANADA);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        return simpleDateFormat.format(new Date(actualDate));
    }

    public static String getPrettyClipShortDate(final String clipId, final long firstPlayedDate, final long clipReleasedDate) {
        long actualDate;
        if (DataChecker.getInstance(CBCListenApplication.getContext()).checkIfClipIsFrequentlyUpdated(clipId) || (firstPlayedDate <= 0)) {
            actualDate = clipReleasedDate;
        } else {
            actualDate = firstPlayedDate;
        }

        // Same date choice as the method above, but this one shows the full month name with a
        // plain year pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d, y", Locale.CANADA);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        return simpleDateFormat.format(new Date(actualDate));
    }

    public static String getHistoryPrettyDate(long broadcastTimeInMillis) {
        String today = TimeUtils.getPlaylogPrettyDate(System.currentTimeMillis());
        // Yesterday is now minus 24 hours, and the match is done on the formatted day text. Today
        // returns an empty string.
        String yesterday = TimeUtils.getPlaylogPrettyDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24));
        String someDay = TimeUtils.getPlaylogPrettyDate(broadcastTimeInMillis);
        if (today.equals(someDay)) {
            return "";
        } else if (yesterday.equals(someDay)) {
            return "Yesterday";
        } else {
            return someDay;
        }
    }
}
