package com.veldedex.coppelapp.helpers

/**
 * Interface for button listeners.
 *
 * */
interface CustomErrorOnClickListener {
    /**
     * Takes no arguments; the implementer decides what the press does.
     */
    fun onButtonPressed()
}
