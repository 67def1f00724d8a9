package core.util;

import java.util.Objects;

/**
 * <p>Basic utility class for checking {@link Object} values and different conditions.</p>
 */
public final class Preconditions {

    /**
     * <p>Ensures that an object reference passed as a parameter to the calling method is not null.</p>
     *
     * @param value an object reference
     * @param <T> type of target value
     * @return the non-null reference that was validated
     */
    public static <T> T requireNonNull(T value)  {
        // Throws NullPointerException on null. It returns the same reference, so it can be used
        // inline in an assignment.
        return Objects.requireNonNull(value);
    }

    /**
     * <p>Ensures that an object reference passed as a parameter to the calling method is not null.</p>
     *
     * @param value an object reference
     * @param exceptionMessage exception message to use if the check fails
     * @param <T> type of target value
     * @return the non-null reference that was validated
     */
    public static <T> T requireNonNullWithMessage(T value, String exceptionMessage) {
        return Objects.requireNonNull(value, exceptionMessage);
    }

    /**
     * <p>Ensures the truth of an expression involving the state of the calling instance, but not involving any
     * parameters to the calling method.</p>
     *
     * @param expression a boolean expression
     * @param errorMessageFormat the exception message to use if the check fails; will be converted to a string using String#format(String,
     * Object...)
     * @param errorMessageArgs the arguments to be substituted into the message template
     * @exception IllegalStateException if expression is false
     */
    public static void checkState(boolean expression, String errorMessageFormat, Object... errorMessageArgs) {
        if (!expression) {
            // The message is formatted only on failure. A malformed format string throws an
            // IllegalFormatException here instead of IllegalStateException.
            throw new IllegalStateException(String.format(errorMessageFormat, errorMessageArgs));
        }
    }
}
