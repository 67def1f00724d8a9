/*
 * OkHttp interceptor that copies each outgoing request and adds an Authorization header before
 * sending it on.
 */
package com.veldedex.coppelapp.wallet.helpers

import okhttp3.Interceptor
import okhttp3.Response

class AddHeaderInterceptor(var authorization: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .apply {
                // The property is read on every call, so a new value applies to later requests;
                // addHeader appends rather than replaces.
                addHeader("Authorization", authorization)
            }
        return chain.proceed(builder.build())
    }
}
