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

/**
 * Sends [request] and observes its answer. [owner]'s earlier observers are removed first, and the
 * value held from an earlier request, which LiveData hands to a new observer, is not delivered.
 */
inline fun <T> LiveData<T>.observeAnswer(
    owner: LifecycleOwner,
    request: () -> Unit,
    crossinline onAnswer: (T) -> Unit
) {
    val previous = value
    removeObservers(owner)
    request()
    observe(owner, Observer { if (it !== previous) onAnswer(it) })
}
