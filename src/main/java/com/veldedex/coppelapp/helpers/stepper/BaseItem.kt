package com.veldedex.coppelapp.helpers.stepper

/**
 * What every drawn part of a state has: its colour and size. Built through a self-typed builder.
 */
abstract class BaseItem(builder: Builder<*>) {
    val color: Int = builder.color
    val size: Float = builder.size

    abstract class Builder<T> {
        var color = 0
        var size = 0f

        fun color(color: Int): T {
            this.color = color
            return self()
        }

        fun size(size: Float): T {
            this.size = size
            return self()
        }

        protected abstract fun self(): T

        abstract fun build(): BaseItem
    }
}
