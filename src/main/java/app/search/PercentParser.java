/*
 * Turns percent text into a fraction by removing every character other than digits and dots, then
 * dividing by 100.
 */
package app.search;

import java.util.regex.Pattern;

public abstract class PercentParser {
    public static final Pattern NON_NUMERIC_PATTERN;
    public static final Pattern PERCENT_PATTERN;

    static {
        Pattern nonNumeric = Pattern.compile("[^\\d.]");
        Pattern percent = Pattern.compile("^\\d{1,3}%$");
        NON_NUMERIC_PATTERN = nonNumeric;
        PERCENT_PATTERN = percent;
    }

    /**
     * Example: "45%" becomes "45", giving 0.45. Text that strips to an empty string makes
     * Float.parseFloat throw NumberFormatException.
     */
    public static float parsePercent(String text) {
        return Float.parseFloat(NON_NUMERIC_PATTERN.matcher(text).replaceAll("")) / 100.0f;
    }
}
