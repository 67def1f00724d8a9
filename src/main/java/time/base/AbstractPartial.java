package time.base;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;
import org.joda.time.field.FieldUtils;

/**
 * <p>AbstractPartial provides the base implementation of the {@link ReadablePartial} interface.</p>
 */
public abstract class AbstractPartial implements ReadablePartial, Comparable<ReadablePartial> {

    /**
     * <p>Constructor.</p>
     */
    protected AbstractPartial() {
    }

    /**
     * <p>Gets the field type at the specified index.</p>
     *
     * @param index  the index to retrieve
     * @return the field type at the specified index
     */
    @Override
    public DateTimeFieldType getFieldType(int index) {
        // The field is resolved against the current chronology on each call.
        return getFieldOf(index, getChronology()).getType();
    }

    /**
     * <p>Gets the field at the specified index.</p>
     *
     * @param index  the index to retrieve
     * @param chrono the chronology to use
     * @return the field at the specified index
     */
    protected abstract DateTimeField getFieldOf(int index, Chronology chrono);

    //-----------------------------------------------------------------------
    /**
     * <p>Compares this ReadablePartial with another returning an integer
     * indicating the order.</p>
     * <p>
     * The fields are compared in index order.
     * The first field that is non-equal is used to determine the result.
     * <p>
     * The specified object must be a partial instance whose field types
     * match those of this partial.
     *
     * @param partial a partial instance to check against
     * @return negative value then this is less, 0 if equal, or positive value if this is greater
     * @throws NullPointerException if the object is null
     * @throws ClassCastException   if the field types don't match
     */
    public int compareTo(ReadablePartial partial) {
        if (this == partial) {
            return 0;
        }
        
        // Mismatched partials throw ClassCastException, following the Comparable convention,
        // rather than returning an order.
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        
        for (int i = 0, isize = size(); i < isize; i++) {
            // Field types are compared by reference, pairwise in index order.
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }

        // Index 0 is the most significant field. For example, values [2020, 5] against [2020, 7]
        // return -1.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) > partial.getValue(i)) {
                return 1;
                
            } else if (getValue(i) < partial.getValue(i)) {
                return -1;
            }
        }
        
        return 0;
    }

    //-----------------------------------------------------------------------

    /**
     * <p>Is the partial equal to another partial.</p>
     * The comparison is based on the value and field type of
     * each stored field, and on the chronology.
     *
     * @param partialObj a partial to check against
     * @return true if all fields and values are equal
     */
    @Override
    public boolean equals(final Object partialObj) {
        if (this == partialObj) {
            return true;
        }
        
        if (!(partialObj instanceof ReadablePartial)) {
            return false;
        }
        
        final ReadablePartial other = (ReadablePartial) partialObj;
        
        // Unlike compareTo, a mismatch in size or field types returns false instead of throwing.
        if (size() != other.size()) {
            return false;
        }
        
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) != other.getValue(i) || getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        
        // Chronology is checked last, only after every value and field type matched.
        return FieldUtils.equals(getChronology(), other.getChronology());
    }

    /**
     * <p>Gets a hash code for the partial that is compatible with the
     * equals method.</p>
     *
     * @return a suitable hash code
     */
    @Override
    public int hashCode() {
        int total = 157;
        
        for (int i = 0, isize = size(); i < isize; i++) {
            // Each step multiplies the running total by 23 and adds the next value or type hash,
            // and overflow wraps silently. For a single field with value 5 and type hash h: 23 *
            // (23 * 157 + 5) + h = 83168 + h.
            total = 23 * total + getValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        
        return total + getChronology().hashCode();
    }

}
