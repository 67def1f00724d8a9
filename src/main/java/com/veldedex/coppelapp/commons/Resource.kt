/*
 * Wraps a value with a load state; Error carries a text message and may keep data, while Success
 * has a null message.
 */
package com.veldedex.coppelapp.commons

sealed class Resource<T>(val data: T?, val message: String?) {

    class Success<T>(data: T?) : Resource<T>(data, null)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data, null)

}
