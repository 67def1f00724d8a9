package time.base;

import org.joda.convert.ToString;

/**
 * <p>AbstractDateTime is a base implementation for date-time classes built on {@link AbstractInstant}.</p>
 *
 * <p>Field values are calculated from the instant's millis using its chronology.</p>
 */
public abstract  class AbstractDateTime extends AbstractInstant {

    /**
     * <p>Constructor.</p>
     */
    protected AbstractDateTime() {
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Get the day of week field value.</p>
     *
     * @return the day of week
     */
    public int getDayOfWeek() {
        // Field values are computed from getMillis through the chronology, so they reflect that
        // chronology's time zone.
        return getChronology().dayOfWeek().get(getMillis());
    }

    /**
     * <p>Get the day of year field value.</p>
     *
     * @return the day of year
     */
    public int getDayOfYear() {
        return getChronology().dayOfYear().get(getMillis());
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Output the date time using the formatter of {@link AbstractInstant#toString()}.</p>
     *
     * @return formatted string.
     */
    @Override
    @ToString
    public String toString() {
        // Delegates unchanged. The annotation marks this as the string form used by Joda-Convert.
        return super.toString();
    }

}
