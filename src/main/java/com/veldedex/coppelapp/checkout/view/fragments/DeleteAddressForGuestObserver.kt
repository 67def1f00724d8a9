/*
 * Observes Result updates for deleting a guest's contact and prints the stack trace of any error
 * it receives.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.Observer

import com.veldedex.coppelapp.address.data.remote.response.DeletePersonContactResponse
import com.veldedex.coppelapp.commons.Result

class DeleteAddressForGuestObserver<T> : Observer<Result<T>> {
    /**
     * Errors are only printed.
     */
    override fun onChanged(it: Result<T>) {
        if (it is Result.Success) {
            // The cast assumes success data is a DeletePersonContactResponse or null, whatever T
            // is declared as.
            val data = it.data as DeletePersonContactResponse?
        } else if (it is Result.Error) {
            it.error.printStackTrace()
        } else if (it is Result.Loading) {
            it.data
        }
    }
}
