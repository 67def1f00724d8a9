/*
 * Concrete abandoned-payment event whose constructor arguments fill every abstract value, so
 * EventManager can build one and read its bundle directly.
 */
package com.veldedex.coppelapp.payments.analytics

class AbandonedPaymentEvents(
    override val navRoute: String,
    override val navTypeEvent: String,
    override val stateName: String,
    override val cityName: String,
    override val clientNumber: String,
    override val paymentId: String,
    override val paymentTotalAmount: String,
    override val paymentType: String,
    override val quickPaymentList: String,
    override val interactionName: String
) : AbandonedPayment()
