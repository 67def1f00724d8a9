/*
 * Masks every character after the first in each space-separated word, so "Ana Lopez" becomes "A**
 * L****".
 */
package com.veldedex.coppelapp.helpers

fun encryptedFormat(name: String): String {
    val nameWithAsterisks = StringBuilder()
    name.split(" ").forEach { name ->
        val char = name.toCharArray()
        (1 until char.size).forEach { i ->
            char[i] = '*'
        }
        nameWithAsterisks.append(String(char)).append(" ")
    }

    return nameWithAsterisks.trim().toString()
}
