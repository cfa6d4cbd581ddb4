/*
 * Stores the local UTC offset in minutes and a lowercase language-country locale tag when update
 * runs. Both getters call requireInitialized before returning the stored value.
 */
package app.analytics;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Reports the system's timezone offset and locale.
 */
public final class ZoneLocaleInfo extends RuntimeComponent {
    public String localeTag;
    public long offsetMinutes;

    public ZoneLocaleInfo(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public final boolean update() {
        Calendar calendar = Calendar.getInstance();
        // Zone offset plus DST offset in ms, converted to minutes; for example, 3,600,000 +
        // 3,600,000 gives 120.
        offsetMinutes = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // For example, en_US gives en-us, and an empty country leaves the tag ending in a hyphen.
        localeTag = locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-" +
                locale.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }

    public final long getOffsetMinutes() {
        requireInitialized();
        return offsetMinutes;
    }

    public final String getLocaleTag() {
        requireInitialized();
        return localeTag;
    }
}
