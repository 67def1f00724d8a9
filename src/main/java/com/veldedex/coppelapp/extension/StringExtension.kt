/*
 * Helpers for display text. They capitalize text, format dates and currency for Mexican Spanish,
 * group decimals in US style, check numbers, map gender codes and rewrite part numbers into tags.
 * Each extension has a plain-function twin with its own JVM name, so callers can pass the value as
 * an argument instead of calling it as a receiver.
 */
package com.veldedex.coppelapp.extension

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

object StringExtension {
    /**
     * Needs at least one character, since substring(0..0) reads the first one; for example,
     * "hELLO" becomes "Hello".
     */
    fun String.capFirstAndLowerRemainingLetters() = substring(0..0).uppercase() + substring(1).lowercase()
    fun String.capFirstLetter(): String {
        var text = this
        if (text.isNotEmpty()) {
            text = text.replaceFirstChar {
                // Only a lowercase first character changes and the rest is left as is; for
                // example, "éxito" becomes "Éxito".
                if (it.isLowerCase()) it.titlecase(
                    Locale.ROOT
                ) else it.toString()
            }
        }
        return text
    }

    fun String.getFormattedDate(dateFormat: String): String {
        var result = this
        try{
            val locale = Locale("es", "MX")

            // On a parse failure the exception is printed and the original string is returned
            // unchanged.
            val birthdate = SimpleDateFormat(dateFormat, locale).parse(this)

            birthdate?.let {
                // For example, "1990-03-05" with "yyyy-MM-dd" becomes "5 de marzo del 1990".
                val formatter = SimpleDateFormat("d 'de' MMMM 'del' yyyy", locale)
                result = formatter.format(birthdate)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }
    fun Double.formatAsCurrency(): String {
        // For example, 1234.5 becomes "$1,234.50".
        val format: NumberFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))
        return format.format(this)
    }

    fun String.capitalizeWords(): String {
        // Blank input returns empty. Splitting on single spaces keeps repeated gaps; for example,
        // "hola  MUNDO" becomes "Hola  Mundo", because the empty middle word adds only its space.
        if (this.trim() == "") {
            return ""
        }

        val words = split(" ")
        val builder = StringBuilder()

        if(words[0].isNotEmpty()){
            builder.append(
                words[0][0].uppercaseChar().toString()
                        + words[0].subSequence(1, words[0].length).toString().lowercase()
            )
        }

        run {
            for (i in 1 until words.size) {
                builder.append(" ")

                if (words[i].trim() == "") {
                    continue
                }

                builder.append(
                    words[i][0].uppercaseChar().toString()
                            + words[i].subSequence(1, words[i].length).toString().lowercase()
                )

            }
        }

        return builder.toString()

    }


    private val integerChars = '0'..'9'

    // Digits with at most one decimal point.
    fun String.isNumber(): Boolean {
        var dots = 0
        // dots++ < 1 lets only the first dot through. Signs and commas fail, and an empty string
        // returns true because all() on no characters succeeds.
        return all { it in integerChars || (it == '.' && dots++ < 1) }
    }

    fun String.toDecimalNumberParser(): String {
        if (this.toDoubleOrNull() != null) {
            val symbols = DecimalFormatSymbols(Locale.US)
            val value: Double = this.toDouble()

            // Groups thousands with commas and keeps up to two decimals; for example,
            // "1234567.891" becomes "1,234,567.89". Input that is not a number yields an empty
            // string.
            val formatter = DecimalFormat("#,###,###.##", symbols)

            return formatter.format(value)
        }
        return ""
    }

    /**
     * Anything other than exactly "Female", including empty, maps to "M".
     */
    fun String.getGender() = if (this == "Female") "F" else "M"

    fun String.tagsFormatPartNumber(): String {
        val list = split("-")
        var tag = this
        // IM and IR become PM and PR, and only the second dash segment is kept; for example,
        // "IM-123-4" becomes "PM-123". Any other prefix returns the input unchanged.
        when (list[0]) {
            "IM" -> tag = "PM-${list[1]}"
            "IR" -> tag = "PR-${list[1]}"
        }
        return tag
    }

    fun String.getCompleteSku(): String {
        // With an N, the text before the first N is kept, so "IM-123N5" becomes "IM-123" and then
        // "PM-123". Without one, the first two dash segments are rejoined.
        val partNumber =
                if (this.contains('N')) {
                    this.split("N")[0]
                } else {
                    val sku = this.split("-")
                    "${sku[0]}-${sku[1]}"
                }
        return partNumber.tagsFormatPartNumber()
    }

    // The same rules, called with the value as argument: StringExtension.getGender(gender).
    @JvmName("capFirstLetterOf")
    fun capFirstLetter(text: String) = text.capFirstLetter()

    @JvmName("getFormattedDateOf")
    fun getFormattedDate(date: String, dateFormat: String) = date.getFormattedDate(dateFormat)

    @JvmName("formatAsCurrencyOf")
    fun formatAsCurrency(amount: Double) = amount.formatAsCurrency()

    @JvmName("capitalizeWordsOf")
    fun capitalizeWords(text: String) = text.capitalizeWords()

    @JvmName("toDecimalNumberParserOf")
    fun toDecimalNumberParser(number: String) = number.toDecimalNumberParser()

    /**
     * A null gender becomes empty and therefore "M".
     */
    @JvmName("getGenderOf")
    fun getGender(gender: String?) = gender.orEmpty().getGender()

    @JvmName("tagsFormatPartNumberOf")
    fun tagsFormatPartNumber(partNumber: String) = partNumber.tagsFormatPartNumber()

    @JvmName("getCompleteSkuOf")
    fun getCompleteSku(partNumber: String) = partNumber.getCompleteSku()
}
