package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Events

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.Response_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.RetirementSavingsEnrollmentCallback

/**
 * Constructing this event calls onSuccess immediately, when a callback is given, independent of
 * posting or any bus subscriber.
 */
class EnrollmentAforeEvent(var serverResponse: Response_aforeEnrolamiento, retirementSavingsEnrollmentCallback: RetirementSavingsEnrollmentCallback?) {

    init {
        retirementSavingsEnrollmentCallback?.onSuccessRetirementSavingsEnrollment(serverResponse)
    }
}
