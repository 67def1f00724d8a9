/*
 * Exposes order list and order detail requests to the UI by forwarding each call to one private
 * OrdersObservable and returning that object's SingleLiveEvent streams, so results and errors
 * arrive through the returned events rather than as return values. The three public event fields
 * are only created here; other code writes and observes them.
 */
package com.veldedex.coppelapp.orders.viewmodel

import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.orders.model.Order
import com.veldedex.coppelapp.orders.model.OrderBody
import com.veldedex.coppelapp.orders.model.OrderHistory
import com.veldedex.coppelapp.orders.model.OrderRequest
import com.veldedex.coppelapp.orders.model.OrdersObservable
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

class OrdersViewModel: ViewModel() {

    var orderSelected: SingleLiveEvent<Order> = SingleLiveEvent()
    var orderListVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var orderPendingToPay: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * A single instance is created with the ViewModel, so every call and every getter works on the
     * same streams.
     */
    private val ordersObservable: OrdersObservable = OrdersObservable()


    fun callOrdersList(body: OrderBody) {
        ordersObservable.callOrdersList(body)
    }

    fun callOrdersDetail(orderRequest: OrderRequest) {
        ordersObservable.callOrdersDetail(orderRequest)
    }

    fun getOrdersList(): SingleLiveEvent<ArrayList<Order>> {
        return ordersObservable.getOrdersList()
    }

    fun orderListError(): SingleLiveEvent<ErrorResponse> {
        return ordersObservable.orderListError()
    }

    fun orderDetailError(): SingleLiveEvent<ErrorResponse> {
        return ordersObservable.orderDetailError()
    }

    fun getOrdersDetail(): SingleLiveEvent<OrderHistory?> {
        return ordersObservable.getOrdersDetail()
    }

    fun getError(): SingleLiveEvent<DataError> {
        return ordersObservable.getError()
    }
}
