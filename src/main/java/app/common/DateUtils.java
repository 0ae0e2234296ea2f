/*
 * Date helpers written as Kotlin extension functions: pattern formatting, hour and minute from a
 * default-zone calendar, and a coarse "time ago" label built from string resources.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.referrer.App;
import app.resources.ResourceIdsSecondary;
import kotlin.jvm.internal.Intrinsics;

public abstract class DateUtils {
    public static final String formatDate(Date date, String pattern, Locale locale) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        String format = new SimpleDateFormat(pattern, locale).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * Default-argument entry point. Bit 1 of i replaces the pattern with "yyyyMMdd" and bit 2
     * replaces the locale with the default, so i of 3 applies both before delegating.
     */
    public static String formatDate(Date date, String str, Locale locale, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "yyyyMMdd";
        }
        if ((i & 2) != 0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return formatDate(date, str, locale);
    }

    public static final int getHour(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 0 to 23, in the default time zone.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static final int getMinute(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    public static final String formatElapsed(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        long time = new Date().getTime() - date.getTime();
        // A date in the future counts as zero elapsed, so it shows as 0 minutes ago.
        if (time < 0) {
            time = 0;
        }
        long seconds = time / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        // Only the largest whole unit is shown. 90,000,000 ms is 90,000 s, 1,500 min, 25 h and 1
        // day, so daysAgo gets 1. Anything under an hour falls to minutesAgo, which may be 0.
        String string = days > 0 ? App.appContext.getString(ResourceIdsSecondary.daysAgo, Long.valueOf(days)) : hours > 0 ? App.appContext.getString(ResourceIdsSecondary.hoursAgo, Long.valueOf(hours)) : App.appContext.getString(ResourceIdsSecondary.minutesAgo, Long.valueOf(minutes));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
