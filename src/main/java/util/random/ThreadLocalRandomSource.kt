/*
 * Draws random values from the calling thread's ThreadLocalRandom. The generator is fetched anew
 * on each call rather than kept in a field.
 */
package util.random

import app.random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DelegatingRandom() {
    /**
     * ThreadLocalRandom rejects a bound that is not positive.
     */
    override fun nextDouble(bound: Double): Double =
            ThreadLocalRandom.current().nextDouble(bound)

    override fun javaRandom(): Random = ThreadLocalRandom.current()

    /** The upper bitCount bits of one draw; 0 bits gives 0. */
    override fun nextBits(bitCount: Int): Int =
            javaRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
