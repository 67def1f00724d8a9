package util.random

import app.random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DelegatingRandom() {
    /**
     * ThreadLocalRandom throws IllegalArgumentException unless bound is positive.
     */
    override fun nextDouble(bound: Double): Double =
            ThreadLocalRandom.current().nextDouble(bound)

    /**
     * Resolved on every access so each thread gets its own generator; never store it.
     */
    override val javaRandom: Random
        get() = ThreadLocalRandom.current()
}
