package core.util;

/**
 * <p>Simple util class providing an unchecked cast utility method.</p>
 */
public final class Casts {

    /**
     * <p>Unchecked cast of the given value to the target type.</p>
     *
     * @param object target value
     * @param <T> target type
     * @return object reference cast to the target type
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        // There is no runtime check here, so a wrong type fails with ClassCastException where the
        // result is used.
        return (T) object;
    }
}
