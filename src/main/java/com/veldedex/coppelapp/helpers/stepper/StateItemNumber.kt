/*
 * Extends BaseItem with an integer number copied from its builder at construction. The self-typed
 * Builder lets number() chain back to the concrete builder, and builder() supplies a private
 * subclass whose self() returns itself.
 */
package com.veldedex.coppelapp.helpers.stepper

class StateItemNumber(builder: Builder<*>) : BaseItem(builder) {
    val number: Int

    init {
        number = builder.number
    }

    abstract class Builder<T : Builder<T?>?> : BaseItem.Builder<T>() {
        /**
         * Stays 0 when number() is not called before build().
         */
        var number = 0
        fun number(number: Int): T {
            this.number = number
            return self()
        }

        public override fun build(): StateItemNumber {
            return StateItemNumber(this)
        }
    }

    private class Builder2 : Builder<Builder2?>() {
        protected override fun self(): Builder2 {
            return this
        }
    }

    companion object {
        fun builder(): Builder<*> {
            return Builder2()
        }
    }
}
