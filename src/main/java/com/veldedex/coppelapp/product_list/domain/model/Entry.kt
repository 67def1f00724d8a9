/*
 * Serializable record of one entry; count is text defaulting to "0".
 */
package com.veldedex.coppelapp.product_list.domain.model

import java.io.Serializable

data class Entry(
    val count: String = "0",
    val label: String = "",
    val uniqueId: String = "",
    val value: String = ""
) : Serializable
