package time

/**
 * Where the current time comes from, so callers can be given another clock.
 */
open class TimeProvider {
    open fun provideTimestamp(): Long = System.currentTimeMillis()
}
