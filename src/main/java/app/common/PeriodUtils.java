/*
 * Approximates a day count using 30-day months and 360-day years: 1 year, 2 months and 3 days
 * gives 423.
 */
package app.common;

import java.time.Period;
import kotlin.jvm.internal.Intrinsics;

public abstract class PeriodUtils {
    public static final int toDays(Period period) {
        Intrinsics.checkNotNullParameter(period, "<this>");
        return period.getDays() + (period.getMonths() * 30) + (period.getYears() * 360);
    }
}
