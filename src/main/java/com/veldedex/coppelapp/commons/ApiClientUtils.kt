@file:JvmName("ApiClientUtils")

package com.veldedex.coppelapp.commons

import com.veldedex.coppelapp.helpers.Helpers

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The address of the e-commerce API, used when a caller names none.
 */
const val DEFAULT_BASE_URL = "https://app-commerce.example/app/api/v1/"

private const val TIMEOUT_SECONDS = 120L

/**
 * The client for the given API, with its converter (Gson) and base URL.
 */
fun <T> getRetrofitBuilder(api: Class<T>, client: OkHttpClient, baseUrl: String = DEFAULT_BASE_URL): T =
    Retrofit.Builder()
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(Helpers.gson))
        .baseUrl(baseUrl)
        .build()
        .create(api)

/**
 * An HTTP client with the app's timeouts and, when given, the interceptor that signs its requests.
 */
fun getApiClient(interceptor: Interceptor? = null): OkHttpClient =
    OkHttpClient.Builder()
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .apply { interceptor?.let { addInterceptor(it) } }
        .build()

/**
 * Sends the session token (stored at login or guest login) as the Authorization header; with no
 * session the request goes without it.
 */
fun getApiInterceptor(): Interceptor = Interceptor { chain ->
    val token = Helpers.getPrefe(Constants.TOKEN_FLAG_PREFERENCE, Constants.EMPTY_VALUE)
    val request = chain.request().newBuilder()
    if (token.isNotEmpty()) request.header(Constants.AUTHORIZATION, token)
    chain.proceed(request.build())
}

/**
 * Realtime-database requests carry the Firebase token (stored by GetFirebaseAuthUseCase) as the
 * "auth" query parameter.
 */
fun getFirebaseApiInterceptor(): Interceptor = Interceptor { chain ->
    val token = Helpers.getPrefe(Constants.TOKEN_AUTH_SECURITY, Constants.EMPTY_VALUE)
    val original = chain.request()
    if (token.isEmpty()) {
        chain.proceed(original)
    } else {
        val url = original.url().newBuilder().addQueryParameter("auth", token).build()
        chain.proceed(original.newBuilder().url(url).build())
    }
}

/**
 * The request for a Firebase token is signed with the app's Firebase-auth key.
 */
fun getFirebaseAuthInterceptor(): Interceptor = Interceptor { chain ->
    chain.proceed(
        chain.request().newBuilder()
            .header(Constants.AUTHORIZATION, Constants.FIREBASE_AUTH_TOKEN)
            .build()
    )
}
