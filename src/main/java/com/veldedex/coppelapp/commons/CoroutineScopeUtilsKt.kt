/*
 * Bridges coroutines and LiveData of Result. The launch overload runs block and posts Success with
 * its return value, while an uncaught exception reaches a handler that posts Error instead.
 * Because each helper uses postValue, it can be called from any thread.
 */
@file:JvmName("CoroutineScopeUtilsKt")

package com.veldedex.coppelapp.commons

import androidx.lifecycle.MutableLiveData

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun <T> CoroutineScope.launch(liveData: MutableLiveData<Result<T>>,
               context: CoroutineContext = EmptyCoroutineContext,
               block: suspend CoroutineScope.() -> T): Job =
    launch(context + liveData.getExceptionHandler()) {
        val result = block()
        liveData.postSuccess(result)
    }

fun <T> MutableLiveData<Result<T>>.postLoading(result: T? = null) {
    postValue(Result.Loading(result))
}

fun <T> MutableLiveData<Result<T>>.postSuccess(result: T) {
    postValue(Result.Success(result))
}

fun <T> MutableLiveData<Result<T>>.postError(error: Throwable) {
    postValue(Result.Error(error))
}

fun <T> MutableLiveData<Result<T>>.getExceptionHandler() =
    CoroutineExceptionHandler { _, error ->
        postError(error)
    }
