package com.veldedex.coppelapp.core.presentation.firebase

/**
 * Representa el estado de carga, de activacion y de error de una funcion
 */
data class IsFunctionActiveState(
    var isLoading: Boolean = false,
    var isFunctionActive: Boolean? = null,
    var error: String? = null,
)
