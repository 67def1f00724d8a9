package platform

/**
 * Calls that differ by platform level. The base form looks addSuppressed up at run time, so on a
 * platform without it the exception is dropped.
 */
open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (_: ReflectiveOperationException) {
        }
    }
}
