/*
 * Sends the credit-card movements request and reports the outcome through the shared Otto bus.
 * Each call builds its own OkHttp client and Retrofit instance, reads the saved session token, and
 * enqueues the request asynchronously. The reply then becomes either a success event or an error
 * event, and both carry the caller's callback.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Events.Event_bancoppelMovimientosTarjetaCredito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.JSON_bancoppelMovimientosTarjetaCredito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.Response_bancoppelMovimientosTarjetaCredito;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelMovimientosTarjetaCredito {

    public void bancoppelMovimientosTarjetaCredito(JSON_bancoppelMovimientosTarjetaCredito data_post, final GetCreditCardMovementsCallback callback) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The request body carries the card key, so only request lines are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Both timeouts are two minutes, and retryOnConnectionFailure lets OkHttp quietly retry
        // after a dropped connection before onFailure is reached.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        httpClient.addInterceptor(logging);
        // The token is read again on every call, so a token stored after an earlier request is
        // used by the next one without rebuilding anything.
        String token = Helpers.getPrefe("token_inicio_sesion");
        // As a network interceptor it runs on each request that actually goes over the wire,
        // including retried ones.
        httpClient.addNetworkInterceptor(new AddHeaderInterceptor(token));

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/api/v1/")
                .build();

        WalletOldApi loginAPI = retrofit.create(WalletOldApi.class);
        Call<Response_bancoppelMovimientosTarjetaCredito> call = loginAPI.bancoppelMovimientosTarjetaCreditoB(
                data_post);
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread, which is where Otto's default bus expects posts to be made.
        call.enqueue(new Callback<Response_bancoppelMovimientosTarjetaCredito>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelMovimientosTarjetaCredito> call, @NonNull Response<Response_bancoppelMovimientosTarjetaCredito> response) {
                // Retrofit gives a null body for non-2xx replies, so HTTP errors reach this
                // branch, not onFailure, and are reported as an error event.
                if (response.body() == null) {
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), callback));
                    return;
                }
                BusProvider.getInstance().post(new Event_bancoppelMovimientosTarjetaCredito(response.body(), callback));
            }


            @Override
            public void onFailure(@NonNull Call<Response_bancoppelMovimientosTarjetaCredito> call, @NonNull Throwable t) {
                // onFailure covers cases with no usable HTTP reply, such as a network error or a
                // body that Gson cannot parse. So the code is fixed at -2, and the message falls
                // back to "Error" when the throwable has none.
                String message = "Error";
                if (t.getMessage() != null) {
                    message = t.getMessage();
                }
                BusProvider.getInstance().post(new ErrorEvent(-2, message, callback));
            }
        });
    }
}
