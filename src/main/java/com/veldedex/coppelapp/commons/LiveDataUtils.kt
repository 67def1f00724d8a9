package com.veldedex.coppelapp.commons

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Routes each Result state to its own callback. onLoading defaults to a no-op, and onError may
 * receive null.
 */
inline fun <T> LiveData<Result<T?>>.observe(
    owner: LifecycleOwner,
    crossinline onSuccess: (T?) -> Unit,
    crossinline onError: (Throwable?) -> Unit,
    crossinline onLoading: (T?) -> Unit = {}
) = observe(owner, Observer { result ->
    when (result) {
        is Result.Success -> onSuccess(result.data)
        is Result.Error -> onError(result.error)
        is Result.Loading -> onLoading(result.data)
    }
})
