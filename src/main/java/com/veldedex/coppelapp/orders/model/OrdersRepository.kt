/*
 * Contract between OrdersObservable and the network layer. The two call methods return nothing and
 * run asynchronously. They report only through the holders that the five getters return.
 */
package com.veldedex.coppelapp.orders.model

import lifecycle.SingleLiveEvent

import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.retrofit.ErrorResponse

interface OrdersRepository {

    fun callOrdersList(body: OrderBody)
    fun callOrdersDetail(orderDetailData: OrderRequest)

    fun getOrdersList(): SingleLiveEvent<ArrayList<Order>>
    fun getOrdersDetail(): SingleLiveEvent<OrderHistory?>
    fun getError(): SingleLiveEvent<DataError>
    fun orderListError(): SingleLiveEvent<ErrorResponse>
    fun orderDetailError(): SingleLiveEvent<ErrorResponse>
}
