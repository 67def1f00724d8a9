/*
 * Loads the order list and one order's detail over Retrofit, and publishes each outcome into a
 * SingleLiveEvent owned by the repository. Each call method builds a client from the stored
 * context and token, then enqueues the request. Its callback writes either the result or an
 * ErrorResponse, and list and detail use separate holders.
 */
package com.veldedex.coppelapp.orders.model

import lifecycle.SingleLiveEvent

import android.content.Context

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.orders.model.response.OrderDetailResponse
import com.veldedex.coppelapp.orders.model.response.OrderListResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ApiService
import com.veldedex.coppelapp.retrofit.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrdersRepositoryImpl: OrdersRepository {
    /**
     * Application.getInstance() must be set before construction, or the !! throws.
     */
    private val context: Context = Application.getInstance()!!.applicationContext
    /**
     * Read once at construction, and every request from this instance sends that value. A token
     * stored later needs a new repository.
     */
    private val token = Helpers.getPrefe("token_inicio_sesion", "")

    /**
     * Created once and returned unchanged by the getters, so observers that attach early see every
     * later result.
     */
    private val orderList = SingleLiveEvent<ArrayList<Order>>()
    private val orderDetail = SingleLiveEvent<OrderHistory?>()
    private val orderDetailError = SingleLiveEvent<ErrorResponse>()
    private val orderListError = SingleLiveEvent<ErrorResponse>()
    private val dataError = SingleLiveEvent<DataError>()

    override fun callOrdersList(body: OrderBody) {
        // A new adapter and client are built per call, and nothing is cached between requests.
        val apiAdapter = ApiAdapter("https://api.shop.example/app/api/v1/")
        val REST_CLIENT: ApiService = apiAdapter.getVeldedexClientService(context, token)
        lateinit var list: Call<OrderListResponse>

        // Without a date the full purchase history is requested
        list = if (body.fecha.isNullOrEmpty()) {
            // Example: a null or empty fecha comes here with an empty env, while any non-empty
            // fecha sends the OrderBody itself to the dated endpoint.
            val orderRequest = OrderListRequest("")
            REST_CLIENT.getPurchaseHistoryList(orderRequest)
        } else {
            REST_CLIENT.getPurchasesWithDate(body)
        }

        // enqueue returns immediately, so the holders are set later by these callbacks, not by
        // this method.
        list.enqueue(object: Callback<OrderListResponse> {
            override fun onResponse(call: Call<OrderListResponse>, response: Response<OrderListResponse>) {
                // Retrofit gives a body only for a successful HTTP status and an errorBody only
                // otherwise, so at most one of these blocks runs.
                response.body()?.let {
                    // Both the outer meta status and the inner response status must be SUCCESS.
                    // For example, meta SUCCESS with an inner non-SUCCESS status sends the inner
                    // userMessage and errorCode to orderListError.
                    if(it.meta.status == "SUCCESS") {
                        if(it.data.response.status == "SUCCESS") {
                            orderList.value = it.data.response.order
                        } else {
                            orderListError.value = ErrorResponse(it.data.response.userMessage, it.data.response.errorCode
                            )
                        }
                    } else {
                        orderListError.value = ErrorResponse(it.data.response.userMessage, it.data.response.errorCode
                        )
                    }
                }
                response.errorBody()?.let {
                    // string() reads the whole raw error body, which can be consumed only once.
                    orderListError.value = ErrorResponse(it.string())
                }
            }

            override fun onFailure(call: Call<OrderListResponse>, t: Throwable) {
                // Network and conversion failures land here, and a null message is replaced by an
                // empty string.
                orderListError.value = ErrorResponse(t.localizedMessage ?: "")
            }
        })
    }

    override fun callOrdersDetail(orderDetailData: OrderRequest) {
        val apiAdapter = ApiAdapter("https://api.shop.example/app/api/v1/")
        val REST_CLIENT: ApiService = apiAdapter.getVeldedexClientService(context, token)
        val purchaseDetail = REST_CLIENT.callOrdersDetail(orderDetailData)

        purchaseDetail.enqueue(object: Callback<OrderDetailResponse> {
            override fun onResponse(call: Call<OrderDetailResponse>, response: Response<OrderDetailResponse>) {
                response.body()?.let {
                    if(it.meta.status == "SUCCESS") {
                        if(it.data.response.status == "SUCCESS") {
                            // On success, this publishes the OrderHistory object.
                            orderDetail.value = it.data.response.order
                        } else {
                            // Unlike the list call, the message and code are read from the order
                            // object inside the response.
                            orderDetailError.value = ErrorResponse(it.data.response.order.userMessage, it.data.response.order.errorCode
                            )
                        }
                    } else {
                        orderDetailError.value = ErrorResponse(it.data.response.order.userMessage, it.data.response.order.errorCode
                        )
                    }
                }
                response.errorBody()?.let {
                    orderDetailError.value = ErrorResponse(it.string())
                }
            }

            override fun onFailure(call: Call<OrderDetailResponse>, t: Throwable) {
                orderDetailError.value = ErrorResponse(t.localizedMessage ?: "")
            }
        })
    }

    /**
     * The getters only return holders and never start a request.
     */
    override fun getOrdersList(): SingleLiveEvent<ArrayList<Order>> {
        return orderList
    }

    override fun getOrdersDetail(): SingleLiveEvent<OrderHistory?> {
        return orderDetail
    }

    override fun orderDetailError(): SingleLiveEvent<ErrorResponse> {
        return orderDetailError
    }

    override fun orderListError(): SingleLiveEvent<ErrorResponse> {
        return orderListError
    }

    override fun getError(): SingleLiveEvent<DataError> {
        return dataError
    }
}
