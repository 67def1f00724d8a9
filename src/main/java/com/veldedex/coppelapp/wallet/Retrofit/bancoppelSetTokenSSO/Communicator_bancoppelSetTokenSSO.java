/*
 * Sends the SSO token request and turns the outcome into events on the shared Otto bus. Each call
 * builds a fresh OkHttp client and Retrofit instance, attaches the stored login token as a header,
 * and enqueues the request asynchronously. Whichever event is posted, its constructor has already
 * invoked the caller's callback, so the callback runs before bus subscribers see the event.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Events.Event_bancoppelSaldosCredito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.JSON_bancoppelSetTokenSSO;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSetTokenSSO.Response.Response_bancoppelSetTokenSSO;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelSetTokenSSO {
    public void bancoppelSetTokenSSO(JSON_bancoppelSetTokenSSO json, final SetTokenSSOCallback callback) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The BODY level logs full request and response bodies, headers included.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Read and connect timeouts are 120 seconds each, and retryOnConnectionFailure lets OkHttp
        // silently retry some connection failures.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // para los logs
        httpClient.addInterceptor(httpLoggingInterceptor);
        // The token is read on every call, so a token stored after login is picked up without
        // rebuilding anything.
        String token_sharedprefe = Helpers.getPrefe("token_inicio_sesion");
        // As a network interceptor, it runs on each actual network request, so redirected requests
        // also carry the header.
        httpClient.addNetworkInterceptor(new AddHeaderInterceptor(token_sharedprefe));
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.example/app/api/v1/")
                .build();
        //Creamos objeto WalletOldApi con las instrucciones Retrofit
        WalletOldApi api = retrofit.create(WalletOldApi.class);
        //Enviamos la petición definida en WalletOldApi con los datos recibidos
        api.bancoppelSetTokenSSO(json).enqueue(new Callback<Response_bancoppelSetTokenSSO>() {
            @Override
            public void onFailure(@NonNull Call<Response_bancoppelSetTokenSSO> call, @NonNull Throwable t) {
                // The Throwable message may be null, so a generic text is used instead; -2 is the
                // code for both failure paths.
                String message = t.getMessage() != null ? t.getMessage() : "Error";
                BusProvider.getInstance().post(new ErrorEvent(-2, message, callback));
            }

            @Override
            public void onResponse(@NonNull Call<Response_bancoppelSetTokenSSO> call, @NonNull Response<Response_bancoppelSetTokenSSO> response) {
                // Retrofit leaves the body null for non-2xx statuses, so HTTP errors take the
                // error branch too.
                if (response.body() != null) {
                    BusProvider.getInstance().post(new Event_bancoppelSaldosCredito(response.body(), callback));
                } else {
                    BusProvider.getInstance().post(new ErrorEvent(-2, "Servicio no disponible, intente mas tarde", callback));
                }
            }
        });
    }
}
