/*
 * Holds a customer's e-commerce profile as read-only values; all fields except the customer flag
 * are nullable strings, and each has a default.
 */
package com.veldedex.coppelapp.walletnew.domain.model

data class ProfileEcommerce(
    val isExistingCustomer: Boolean = false,
    val email: String? = "",
    val efficiency: String? = "",
    val dateOfBirth: String? = "",
    val lastPurchaseDate: String? = "",
    val auditFlag: String? = "",
    val name: String? = "",
    val customerNumber: String? = "",
    val hasFingerprint: String? = "",
    val customerType: String? = ""
)
