/*
 * Concrete completed-payment event whose constructor fills every abstract value; EventManager
 * builds one in paymentCompletedEvent and returns its bundle.
 */
package com.veldedex.coppelapp.payments.analytics

class PaymentCompletedEvents(
    override val navRoute: String,
    override val navTypeEvent: String,
    override val stateName: String,
    override val cityName: String,
    override val clientNumber: String,
    override val paymentId: String,
    override val paymentAmount: Int,
    override val paymentType: String,
    override val paymentProcess: String,
    override val interactionName: String
) : PaymentCompleted()
