/*
 * Tells whether a JSON key is present and holds the integer 1.
 */
package com.veldedex.coppelapp.commons

import com.google.gson.JsonObject

fun JsonObject.getFunctionalityActive(functionality: String) =
    has(functionality) && get(functionality).asInt == 1
