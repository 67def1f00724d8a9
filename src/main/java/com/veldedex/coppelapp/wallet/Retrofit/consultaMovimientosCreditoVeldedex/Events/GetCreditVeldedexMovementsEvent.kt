package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Events

import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.CreditMovementsCallback
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.Response_consultaMovimientosCreditoVeldedex

/**
 * Building this event immediately calls the callback's success method, when one is given, with
 * the response. That happens on whatever thread constructs it.
 */
class GetCreditVeldedexMovementsEvent(serverResponse: Response_consultaMovimientosCreditoVeldedex, creditMovementsCallback: CreditMovementsCallback?) {

    var serverResponse: Response_consultaMovimientosCreditoVeldedex = serverResponse

    init {
        creditMovementsCallback?.onSuccessFetchCreditMovements(serverResponse)
    }

}
