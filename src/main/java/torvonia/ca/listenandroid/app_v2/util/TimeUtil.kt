package torvonia.ca.listenandroid.app_v2.util

import android.annotation.SuppressLint
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Utility methods for dealing with time and durations.
 */
object TimeUtil {

    /** Converts [durationInMillis] to a user-friendly explicit duration string.
     * e.g.: 5 seconds, 3 minutes 5 seconds, 2 hours 3 minutes 5 seconds
     * @param durationInMillis  The millisecond duration
     */
    fun getExplicitPrettyTime(durationInMillis: Long) : String{
        // Leftover milliseconds are truncated. 7_505_000 ms gives 7505 s, which shows as "2 hours
        // 5 minutes 5 seconds".
        val totalSeconds = durationInMillis / 1000
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60

        return if(TimeUnit.SECONDS.toHours(totalSeconds) > 0){
            "${totalSeconds / 3600} hours $minutes minutes $seconds seconds"
        }else if (minutes > 0){
            "$minutes minutes $seconds seconds"
        }else{
            "$seconds seconds"
        }
    }

    /** Converts [durationInMillis] to a user-friendly "Pretty" time string.
     *  @param durationInMillis  The millisecond duration
     */
    fun getPrettyMillis(durationInMillis: Long) : String{
        return getPrettySeconds(TimeUnit.MILLISECONDS.toSeconds(durationInMillis))
    }

    /** Converts [durationInSeconds] to a user-friendly "Pretty" time string.
     *  @param durationInSeconds  The second duration
     */
    @SuppressLint("DefaultLocale")
    fun getPrettySeconds(durationInSeconds: Long) : String{
        val totalSeconds = durationInSeconds
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60

        return (if(TimeUnit.SECONDS.toHours(totalSeconds) > 0) {
            // "%2d" may pad with a leading space, which replace then strips. 65 gives "1:05" and
            // 3725 gives "1:02:05".
            String.format("%2d:%02d:%02d", totalSeconds / 3600, minutes, seconds)
        }else{
            String.format("%2d:%02d", minutes, seconds)
        }).replace(" ", "")
    }

    /** Converts [durationInSeconds] to a short formatted duration.
     *  @param durationInSeconds The second duration
     */
    @SuppressLint("DefaultLocale")
    fun getPrettySecondsShort(durationInSeconds: Long): String {
        val minutes = durationInSeconds % 3600 / 60
        val seconds = durationInSeconds % 60

        // Seconds appear only below one minute, and hours drop them. 3660 gives "1 hr 1 min", 7200
        // gives "2 hrs" and 45 gives "45 secs".
        return when {
            TimeUnit.SECONDS.toHours(durationInSeconds) > 0 -> {
                val hours = TimeUnit.SECONDS.toHours(durationInSeconds)
                val hourFormat = if (hours == 1L) "hr" else "hrs"
                if (minutes == 0L) {
                    String.format("%d %s", hours, hourFormat)
                } else {
                    val minuteFormat = if (minutes == 1L) "min" else "mins"
                    String.format("%d %s %d %s", hours, hourFormat, minutes, minuteFormat)
                }
            }
            minutes > 0 -> {
                val minuteFormat = if (minutes == 1L) "min" else "mins"
                String.format("%d %s", minutes, minuteFormat)
            }
            else -> {
                String.format("%d secs", seconds)
            }
        }
    }

    /** Converts [dateLong] to a user-friendly "Pretty" date string using [currentTime] and the
     * system's default Locale.
     * @param dateLong  The date in milliseconds to be converted
     * @param currentTime The current time in milliseconds, the system's current time by default
     */
    fun getPrettyDate(dateLong: Long, currentTime: Long = System.currentTimeMillis()): String {
        val currentDateCalendar = Calendar.getInstance()
        currentDateCalendar.timeInMillis = currentTime

        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = dateLong

        // The order matters. Relative words come first, then the weekday for the same
        // WEEK_OF_YEAR, then month and day in the same year, then the full date. A blank relative
        // result falls through.
        val relativeDate = getRelativeDate(currentDateCalendar, dateCalendar)
        relativeDate?.let {
            if(!it.isBlank()) return it
        }

        if (isWithinWeek(currentDateCalendar, dateCalendar)) {
            // Date is within a week
            val weekDate = SimpleDateFormat("EEE", Locale.getDefault()).format(dateCalendar.time)
            return weekDate.removeTrailingDot()
        }

        if (isWithinYear(currentDateCalendar, dateCalendar)) {
            // Date is outside the week, but is within a year
            val date = SimpleDateFormat("MMM d", Locale.getDefault()).format(dateCalendar.time)
            return date.removeTrailingDot()
        }

        // Date is outside the year
        val fullDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(dateCalendar.time)
        return fullDate.removeTrailingDot()
    }

    /** Converts [yyyyMmDd] in YYYYMMDD format to a user-friendly "Pretty" week date string.
     * @param yyyyMmDd  The date in YYYYMMDD format
     */
    fun getPrettyDateFromYyyyMmDd(yyyyMmDd: String) : String? {
        if(!yyyyMmDd.isNumeric()) return null

        /** The input date format */
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
        // instead of returning null.
        val dateFormatted = dateFormat.parse(yyyyMmDd, ParsePosition(0))?.time ?: return null

        return getPrettyWeekDate(dateFormatted)
    }

    fun getPrettyTime(date : Long) : String{
        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = date
        // Locale.ENGLISH fixes the AM/PM marker whatever the device locale is.
        return SimpleDateFormat("h:mm a", Locale.ENGLISH).format(dateCalendar.time)
    }

    fun getPrettyWeekDate(dateLong : Long) : String{
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = System.currentTimeMillis()

        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = dateLong

        val relativeDate = getRelativeDate(currentDate, dateCalendar)
        relativeDate?.let {
            return it
        }

        return SimpleDateFormat("EEE, MMM d", Locale.ENGLISH).format(dateCalendar.time)
    }

    fun getPrettyWeekDateAndTime(dateLong : Long) : String{
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = System.currentTimeMillis()

        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = dateLong

        val relativeDate = getRelativeDate(currentDate, dateCalendar)

        // A relative date keeps only the time after it, e.g. "Today 3:05 PM". Other dates use the
        // full "EEE, MMM d 'at' h:mm a" pattern.
        return (if (relativeDate != null) {
            SimpleDateFormat("h:mm a", Locale.ENGLISH)
        }else {
            SimpleDateFormat("EEE, MMM d 'at' h:mm a", Locale.ENGLISH)
        }).format(dateCalendar.time).let {
            if (relativeDate != null)
                "$relativeDate $it"
            else
                it
        }
    }

    fun getYyyyMmDd(dateLong : Long) : Int{
        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = dateLong
        // The fixed Locale.CANADA keeps the digits ASCII so toInt succeeds. The result is an
        // eight-digit Int such as 20240115-style values, in the default time zone.
        return SimpleDateFormat("yyyyMMdd", Locale.CANADA).format(dateCalendar.time).toInt()
    }

    fun getDaysInMilli(days: Int) : Long{
        if(days > 0){
            // Returns 0 for zero or negative days. 2 days gives 172_800_000.
            return (getHoursInMilli(24) * days)
        }
        return 0
    }

    fun getHoursInMilli(hours : Int) : Long{
        if(hours > 0){
            // The Long literal makes the product a Long, so no Int hours value overflows here.
            return hours * 3600000L
        }
        return 0
    }

    fun getMinutesInSeconds(minutes : Int): Int{
        if(minutes > 0){
            return minutes * 60
        }
        return 0
    }

    /**
     * Gets a string representation of the relative date represented by [targetDate]
     * with respect to the [currentDate] (e.g.: Yesterday, Today, Tomorrow).  Returns
     * null if relative dates are not representable with respect to [currentDate].
     */
    private fun getRelativeDate(currentDate: Calendar, targetDate: Calendar) : String? {
        // Calendar years and days of year are compared, not elapsed milliseconds, so any time on
        // the same calendar day counts as "Today".
        val yearDiff = currentDate.get(Calendar.YEAR) - targetDate.get(Calendar.YEAR)
        val dayOfYearCurrent = currentDate.get(Calendar.DAY_OF_YEAR)
        val dayOfYearTarget = targetDate.get(Calendar.DAY_OF_YEAR)
        val dayOfYearDiff = dayOfYearCurrent - dayOfYearTarget

        return when(yearDiff) {
            -1 -> {
                // This covers the year boundary. The target is day 1 of next year and today is the
                // last day of this year. getActualMaximum returns 365 or 366 for leap years.
                if(dayOfYearTarget == 1 && dayOfYearCurrent == currentDate.getActualMaximum(
                        Calendar.DAY_OF_YEAR)){
                    return "Tomorrow"
                }
                null
            }
            0 -> {
                // Same year
                when(dayOfYearDiff){
                    -1 -> "Tomorrow"
                    0 -> "Today"
                    1 -> "Yesterday"
                    else -> {
                        // Not tomorrow, today, or yesterday
                        null
                    }
                }
            }
            1 -> {
                // This mirrors the case above. Today is day 1 and the target is the last day of
                // the previous year.
                if(dayOfYearCurrent == 1 && dayOfYearTarget == targetDate.getActualMaximum(
                        Calendar.DAY_OF_YEAR)){
                    return "Yesterday"
                }

                null
            }
            else -> null
        }
    }

    private fun isWithinWeek(currentDate : Calendar, dateCalendar : Calendar) : Boolean{
        // WEEK_OF_YEAR follows the default locale's first day of the week.
        return currentDate.get(Calendar.WEEK_OF_YEAR) - dateCalendar.get(Calendar.WEEK_OF_YEAR) == 0 &&
                isWithinYear(currentDate, dateCalendar)
    }

    private fun isWithinYear(currentDate: Calendar, dateCalendar: Calendar) : Boolean{
        return currentDate.get(Calendar.YEAR) - dateCalendar.get(Calendar.YEAR) == 0
    }

    /** Returns the full-length date of the given dateLong.
     * @param dateLong  The date in Milliseconds
     * @return          The formatted full date
     */
    fun getFullDate(dateLong: Long): String {
        val c = Calendar.getInstance()
        c.timeInMillis = dateLong
        // Full day of the week, followed by full month, followed by day-of-the-month, followed by year
        // Example: Sunday, November 3, 2019
        return SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(c.time)
    }

    fun getCurrentDateYyyyMmDd(currentTime: Long = System.currentTimeMillis()) : Int {
        val c = Calendar.getInstance()
        c.timeInMillis = currentTime
        return SimpleDateFormat("yyyyMMdd", Locale.CANADA).format(c.time).toInt()
    }

    private fun String.removeTrailingDot(): String {
        // This removes every ".", not only a trailing one.
        return this.replace(".", "")
    }
}
