/*
 * Immutable UI state for an e-commerce profile load: loading flag, optional profile, error text.
 */
package com.veldedex.coppelapp.walletnew.presentation

import com.veldedex.coppelapp.walletnew.domain.model.ProfileEcommerce

data class ProfileEcommerceState(
    val isLoading: Boolean = false,
    val profileEcommerce : ProfileEcommerce? = null,
    val error : String = ""
)
