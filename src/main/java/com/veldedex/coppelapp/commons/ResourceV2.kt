/*
 * Same three states as Resource, but Error holds a Throwable in the field named message.
 */
package com.veldedex.coppelapp.commons

sealed class ResourceV2<T>(val data: T?, val message: Throwable?) {

    class Success<T>(data: T?) : ResourceV2<T>(data, null)
    class Error<T>(message: Throwable, data: T? = null) : ResourceV2<T>(data, message)
    class Loading<T>(data: T? = null) : ResourceV2<T>(data, null)
}
