package time.base;

import org.joda.convert.ToString;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;
import org.joda.time.field.FieldUtils;
import org.joda.time.format.ISODateTimeFormat;

/**
 * <p>AbstractInstant is a base implementation of the {@link ReadableInstant} interface.</p>
 *
 * <p>AbstractInstant uses one field to represent an instant in time. The field is not stored in this class,
 * but in the subclass.</p>
 *
 * <p>AbstractInstant uses the Chronology field to determine the calculation of time.</p>
 */
public abstract class AbstractInstant implements ReadableInstant {

    /**
     * <p>Constructor.</p>
     */
    protected AbstractInstant() {
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Compares this object with the specified object for order.</p>
     *
     * @param instant an instant to check against
     * @return negative value if this is less, 0 if equal, or positive value if greater
     * @throws NullPointerException if the object is null
     */
    @Override
    public int compareTo(final ReadableInstant instant) {
        // Only millis are compared and chronology is ignored, so this can return 0 where equals
        // returns false. A null argument throws NullPointerException at getMillis.
        if (this == instant) {
            return 0;
        }
        long otherMillis = instant.getMillis();
        long thisMillis = this.getMillis();
        if (thisMillis == otherMillis) {
            return 0;
        }
        // Explicit comparison instead of subtracting the two longs, which could overflow and flip
        // the sign.
        if (thisMillis < otherMillis) {
            return -1;
        }
        
        return 1;
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Gets the time zone of this datetime.</p>
     *
     * @return the zone
     */
    public DateTimeZone getZone() {
        return getChronology().getZone();
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Is the datetime equal to the datetime specified using millis and chronology.</p>
     *
     * @param readableInstant  the datetime to compare to
     * @return true if equal
     */
    @Override
    public boolean equals(final Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        
        if (!(readableInstant instanceof ReadableInstant)) {
            return false;
        }
        
        final ReadableInstant other = (ReadableInstant) readableInstant;
        
        // Both the same millis and an equal chronology are required. Any ReadableInstant
        // implementation can match, not only subclasses.
        return (getMillis() == other.getMillis() && FieldUtils.equals(getChronology(), other.getChronology()));
    }

    /**
     * <p>Gets a hash code that represents this object using millis and chronology.</p>
     *
     * @return a hash code
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit millis into 32 bits by XOR of the high and low halves. For example,
        // 0x1_0000_0001 gives 1 ^ 1 = 0, and the chronology hash is then added.
        return (int) (getMillis() ^ (getMillis() >>> 32)) + getChronology().hashCode();
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Output the instant using the standard formatter.</p>
     *
     * @return formatted string.
     */
    @Override
    @ToString
    public String toString() {
        return ISODateTimeFormat.dateTime().print(this);
    }

}
