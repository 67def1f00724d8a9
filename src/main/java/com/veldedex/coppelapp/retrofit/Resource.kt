/*
 * Pairs a Status with optional data. The error factory alone sets the code and message, which stay
 * empty for success and loading.
 */
package com.veldedex.coppelapp.retrofit

data class Resource<out T>(val status: Status, val data: T?, val errorCode: String = "", val errorMessage: String = "") {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data)

        fun <T> error(errorCode: String, errorMessage:String, data: T? = null): Resource<T> = Resource(Status.ERROR, data, errorCode, errorMessage)

        fun <T> loading(data: T? = null): Resource<T> =
            Resource(Status.LOADING, data)
    }
}
