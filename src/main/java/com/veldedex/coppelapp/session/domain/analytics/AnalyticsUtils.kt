/*
 * Returns "Celular" when the value starts with "icoppel.com ", ignoring case, and "Correo"
 * otherwise.
 */
package com.veldedex.coppelapp.session.domain.analytics

import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.TYPE_SESSION_EMAIL

fun evaluateEmailOrPhone(email: String): String {
    return if (email.startsWith("icoppel.com ", ignoreCase = true)) "Celular" else TYPE_SESSION_EMAIL
}
