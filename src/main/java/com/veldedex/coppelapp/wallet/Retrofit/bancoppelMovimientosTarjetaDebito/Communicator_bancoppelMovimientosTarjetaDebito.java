/*
 * Fetches debit card movements from the wallet service and reports the outcome through the shared
 * Otto bus. Each call builds its own OkHttp client and Retrofit instance, reading the stored
 * session token at that moment, then enqueues the request so the method returns before any result
 * arrives. Both callbacks post an event that carries the caller's callback: a parsed body becomes
 * a success event, while a missing body or a transport failure becomes an ErrorEvent with code -2.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Events.Event_bancoppelMovimientosTarjetaDebito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.JSON_bancoppelMovimientosTarjetaDebito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.Response_bancoppelMovimientosTarjetaDebito;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelMovimientosTarjetaDebito {

    public void bancoppelMovimientosTarjetaDebito(JSON_bancoppelMovimientosTarjetaDebito requestBody, final GetDebitCardMovementsCallback callback, final Context context) {

        OkHttpClient.Builder httpClient;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the app is built debuggable;
        // release builds log nothing.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Both timeouts are 120 seconds, so a stalled connection or read can hold the request for
        // up to two minutes before onFailure runs.
        httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS);
        httpClient.retryOnConnectionFailure(true);

        // This is an application interceptor, so it logs the request before the network
        // interceptor below adds the header.
        httpClient.addInterceptor(loggingInterceptor);

        // Session token sent as a header on every request
        String tokenLogin = Helpers.getPrefe("token_inicio_sesion");
        httpClient.addNetworkInterceptor(new AddHeaderInterceptor(tokenLogin));

        OkHttpClient client = httpClient.build();
        Retrofit mRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.store.example/app/api/v1/")
                .build();

        WalletOldApi mWalletApi = mRetrofit.create(WalletOldApi.class);
        Call<Response_bancoppelMovimientosTarjetaDebito> call = mWalletApi.bancoppelMovimientosTarjetaDebito(requestBody);

        call.enqueue(new Callback<Response_bancoppelMovimientosTarjetaDebito>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelMovimientosTarjetaDebito> call, @NonNull Response<Response_bancoppelMovimientosTarjetaDebito> response) {
                // Retrofit leaves the body null for non-2xx status codes, so an HTTP 500, for
                // example, takes the else branch and is reported with the generic unavailable
                // message rather than the server's error body.
                if (response.body() != null) {
                    BusProvider.getInstance().post(new Event_bancoppelMovimientosTarjetaDebito(response.body(), callback));
                } else {
                    BusProvider.getInstance().post(new ErrorEvent(-2, context.getString(R.string.service_unavailable_message), callback));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelMovimientosTarjetaDebito> call, @NonNull Throwable t) {
                // A Throwable's message may be null, so this fallback keeps the event text
                // non-null.
                String message = "Error";
                if (t.getMessage() != null) {
                    message = t.getMessage();
                }

                BusProvider.getInstance().post(new ErrorEvent(-2, message, callback));
            }
        });
    }
}
