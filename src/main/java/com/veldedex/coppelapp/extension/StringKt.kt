/*
 * String helpers that turn raw text into display or analytics values: placeholder substitution,
 * hex colour checks, zero fallbacks for blank or unparseable input, SKU prefix mapping and
 * capitalisation. All are stateless except getClientTypeText, which reads the stored "cliente"
 * preference JSON and maps its client type to a label.
 */
package com.veldedex.coppelapp.extension

import com.veldedex.coppelapp.commons.Constants
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import com.google.gson.Gson
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Each pair replaces every "{key}", ignoring case, in argument order, so "Hola
 * {NAME}".format("name" to "Ana") gives "Hola Ana". Quoting keeps braces, "$" and "\" literal. A
 * value that itself contains a later "{key}" is replaced again.
 */
fun String.format(vararg keyValues: Pair<String, Any>): String {
    var text = this
    keyValues.forEach {
        val regex = Regex(
            "(?i)${Pattern.quote("{${it.first}}")}",
        )
        val replacement = Matcher.quoteReplacement(it.second.toString())
        text = text.replace(regex, replacement)
    }
    return text
}

fun String.getValidColorOrEmpty(): String {
    // Spaces are stripped first, so "# ff 00 aa" validates as "#ff00aa". Only the six-digit form
    // passes, so "#fff" yields "".
    val colorValue = this.trim().replace(" ", "")
    val isColorValid = Pattern.compile("^#([a-fA-F0-9]{6})$").matcher(colorValue).matches()

    return if (isColorValid) {
        colorValue
    } else {
        ""
    }
}

fun String.getStringOrZero(): String {
    return this.ifBlank { "0" }
}

fun String.toIntOrZero(): Int {
    return this.toIntOrNull() ?: 0
}

fun String.toDoubleOrZero(): Double {
    return this.toDoubleOrNull() ?: 0.0
}

/**
 * "IR-123" gives "PR-123", "IM-45" gives "PM-45", any other prefix such as "X-9" gives "MKP-9",
 * and text without a hyphen gives "NA".
 */
fun String.toSkuAnalyticFormat(): String {
    val skuParts = this.split("-")
    return if (skuParts.getOrNull(1) != null) {
        if (skuParts.first() == "IR") {
            "PR-" + skuParts.getOrNull(1).orEmpty()
        } else if (skuParts.first() == "IM") {
            "PM-" + skuParts.getOrNull(1).orEmpty()
        } else "MKP-" + skuParts.getOrNull(1).orEmpty()
    } else "NA"
}

fun getClientTypeText(): String {
    val jsonClient = Helpers.getPrefe("cliente", "")
    var textType = "NA"
    if (jsonClient.isNotEmpty()) {
        // Client types matching none of the three constants leave the label as "NA".
        when (Gson().fromJson(Helpers.getPrefe("cliente", ""), User::class.java).clientType) {
            Constants.EMPLEADO -> {
                textType = "Colaborador"
            }
            Constants.CLIENTE_CON_CREDITO -> {
                textType = "Crédito tienda"
            }
            Constants.CLIENTE_SIN_CREDITO -> {
                textType = "contado"
            }
        }
    }

    return textType
}

fun String.toCapitalize(): String {
    // Lowercases everything, then titlecases only the first character, so "hELLO world" becomes
    // "Hello world".
    return this.lowercase(Locale.getDefault()).replaceFirstChar {
        if (it.isLowerCase()) {
            it.titlecase(Locale.getDefault())
        } else {
            it.toString()
        }
    }
}
