/*
 * Formats a date as minutes ago when under an hour, hours ago when under a day, and otherwise as
 * "yy.MM.dd HH:mm"; a null date gives an empty string.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.referrer.App;
import app.resources.ResourceIdsSecondary;

public abstract class RelativeTimeUtils {
    public static String formatRelativeTime(Date date) {
        if (date == null) {
            return "";
        }
        long time = (new Date().getTime() - date.getTime()) / 1000 / 60;
        if (time < 60) {
            // A future date gives negative minutes, which are clamped to 0 here.
            return String.format(App.appContext.getString(ResourceIdsSecondary.minutesAgo), new Object[]{Long.valueOf(Math.max(time, (long) 0))});
        }
        // Counts whole hours, so 150 minutes gives 2.
        long j = time / 60;
        if (j < 24) {
            return String.format(App.appContext.getString(ResourceIdsSecondary.hoursAgo), new Object[]{Long.valueOf(j)});
        }
        return new SimpleDateFormat("yy.MM.dd HH:mm").format(date);
    }
}
