/*
 * Forwards Kotlin Random's double, float and int draws to the java.util.Random a subclass supplies
 * through javaRandom.
 */
package app.random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    override fun nextDouble(): Double = javaRandom().nextDouble()

    override fun nextFloat(): Float = javaRandom().nextFloat()

    override fun nextInt(): Int = javaRandom().nextInt()

    override fun nextInt(until: Int): Int = javaRandom().nextInt(until)

    abstract fun javaRandom(): java.util.Random
}
