/*
 * Success holds non-null data; Error holds only a Throwable, without data.
 */
package com.veldedex.coppelapp.commons

sealed class Result<T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error<T>(val error: Throwable) : Result<T>()
    data class Loading<T>(val data: T? = null) : Result<T>()
}
