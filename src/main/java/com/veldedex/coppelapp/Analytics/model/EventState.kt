package com.veldedex.coppelapp.Analytics.model

/**
 * Clase para el estado de un evento
 *
 * @property state variable que guarda el estado de un evento
 */
sealed class EventState(val state: String) {
    object Idle : EventState("Idle")
    object Sending : EventState("Sending")
    object Complete : EventState("Complete")

    /**
     * Returns the state label, so printing a state gives Idle, Sending or Complete.
     */
    override fun toString(): String {
        return state
    }
}
