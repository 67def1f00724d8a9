/*
 * Builds a Retrofit ApiService for the server URL given at construction, creating a new OkHttp
 * client on every call. An interceptor adds the query parameter format=JSON to each request and,
 * when the token is not empty, an Authorization header. The client allows 120 seconds to read and
 * to connect, and it does not retry after a connection failure. When Utilities reports
 * conectadoWifi, DnsSelector is used for name lookups. The constructor flag chooses between the
 * scalars and Gson converters.
 */
package com.veldedex.coppelapp.retrofit

import android.content.Context

import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.helpers.dns.DnsSelector

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiAdapter(private val serverURL : String, private val useScalarConverter: Boolean = false){
    fun getVeldedexClientService(context: Context, token: String): ApiService {
        // Interceptor que agrega el formato JSON y, si hay token, el header de autorización
        val interceptor = Interceptor { chain ->
            val url: HttpUrl = chain.request().url().newBuilder().addQueryParameter(
                "format",
                "JSON"
            ).build()

            // An empty token means no Authorization header is sent. Otherwise the token is used
            // exactly as given, with no prefix added.
            val newRequest = if (token.isNotEmpty()) {
                chain.request().newBuilder().url(url).addHeader("Authorization", token).build()
            } else {
                chain.request().newBuilder().url(url).build()
            }
            return@Interceptor chain.proceed(newRequest)
        }

        //Crear un builder de OKHTTP para agregar el Interceptor y Timeout
        val builder = OkHttpClient.Builder().addInterceptor(interceptor)
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS).retryOnConnectionFailure(false)

        // The DNS is chosen once, when the client is built, so a later change of network does not
        // affect a service that already exists.
        if(Utilities(context).conectadoWifi()){
            builder.dns(DnsSelector())
        }

        //Construir objeto Retrofit
        return Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(
                if (useScalarConverter) ScalarsConverterFactory.create()
                else GsonConverterFactory.create()
            )
            .baseUrl(serverURL)
            .build()
            .create(ApiService::class.java)
    }
}
