/*
 * Thin facade over an OrdersRepository. Its call methods start requests, and its getters hand back
 * the event holders that those requests fill later. The repository returns the same holders on
 * every getter call, so observers can attach once and receive the outcome of each later call.
 */
package com.veldedex.coppelapp.orders.model

import lifecycle.SingleLiveEvent

import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.retrofit.ErrorResponse

import java.util.Observable

class OrdersObservable: Observable() {

    /**
     * Each instance builds its own repository, so events and the token are not shared across
     * instances.
     */
    private var ordersRepository: OrdersRepository = OrdersRepositoryImpl()

    fun callOrdersDetail(orderDetailData: OrderRequest) {
        ordersRepository.callOrdersDetail(orderDetailData)
    }

    fun callOrdersList(body: OrderBody) {
        ordersRepository.callOrdersList(body)
    }

    fun orderDetailError(): SingleLiveEvent<ErrorResponse> {
        return ordersRepository.orderDetailError()
    }

    fun getError(): SingleLiveEvent<DataError> {
        return ordersRepository.getError()
    }

    fun getOrdersDetail(): SingleLiveEvent<OrderHistory?> {
        return ordersRepository.getOrdersDetail()
    }

    fun getOrdersList(): SingleLiveEvent<ArrayList<Order>> {
        return ordersRepository.getOrdersList()
    }

    fun orderListError(): SingleLiveEvent<ErrorResponse> {
        return ordersRepository.orderListError()
    }
}
