/*
 * Resumes a suspended Continuation with the given user once a Zenvoto login Resource settles,
 * whether it succeeded or failed, while Loading leaves it suspended.
 */
package com.veldedex.coppelapp.user_profile.presentation

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.session.domain.model.CustomerZenvotoId
import com.veldedex.coppelapp.session.domain.model.User

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun Continuation<User>.onZenvotoLoginResponse(
    response: Resource<CustomerZenvotoId>,
    userData: User
): Any {
    // Each branch yields Unit, and the response payload is never read.
    return when (response) {
        is Resource.Loading -> {}
        is Resource.Success -> {
            resume(userData)
        }
        is Resource.Error -> {
            resume(userData)
        }
    }
}
