/*
 * Sends one add-card request built from a JSON_bancoppelAgregarTarjeta and reports the outcome
 * through the bus in BusProvider. Each call builds a fresh OkHttp client and Retrofit instance
 * around the session token read at that moment, then enqueues the call so the method returns at
 * once. A parsed body becomes an Event_bancoppelAgregarTarjeta, which hands it to the
 * AddBankCardCallback as it is built. A missing body or a transport failure becomes an ErrorEvent
 * with code -2.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta;

import android.content.Context;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Events.Event_bancoppelAgregarTarjeta;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.JSON_bancoppelAgregarTarjeta;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.Response_bancoppelAgregarTarjeta;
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

public class Communicator_bancoppelAgregarTarjeta {

    public void bancoppelAgregarTarjeta(JSON_bancoppelAgregarTarjeta bancoppelAgregarTarjeta, final AddBankCardCallback addBankCardCallback, final Context context) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The request body carries the card number and key, so only headers are logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // Connect and read waits are each capped at 120 seconds, and OkHttp may retry on its own
        // after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // This runs as an application interceptor, ahead of every network interceptor, so headers
        // that AddHeaderInterceptor adds are not in the logged request.
        builder.addInterceptor(httpLoggingInterceptor);
        String token = Helpers.getPrefe("token_inicio_sesion", "");

        AddHeaderInterceptor addHeaderInterceptor=new AddHeaderInterceptor(token);
        builder.addNetworkInterceptor(addHeaderInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.example/app/api/v1/")
                .build();


        WalletOldApi messageClient = retrofit.create(WalletOldApi.class);
        Call<Response_bancoppelAgregarTarjeta> messages = messageClient.bancoppelAgregarTarjeta(bancoppelAgregarTarjeta);

        messages.enqueue(new Callback<Response_bancoppelAgregarTarjeta>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelAgregarTarjeta> call, @NonNull Response<Response_bancoppelAgregarTarjeta> response) {

                if(response.body()!=null){
                    BusProvider.getInstance().post(new Event_bancoppelAgregarTarjeta(response.body(), addBankCardCallback));
                }
                else {
                    // Non-2xx replies also land here, because Retrofit leaves body() null for
                    // them. Their HTTP status is replaced by -2 and the
                    // service_unavailable_message string resource, so context must be non-null.
                    BusProvider.getInstance().post(new ErrorEvent(-2, context.getString(R.string.service_unavailable_message), addBankCardCallback));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelAgregarTarjeta> call, @NonNull Throwable t) {

                // A throwable with no message reports the literal Error. The code -2 is the same
                // as in the empty-body case, so callers cannot tell the two apart by code.
                String message = t.getMessage()!=null? t.getMessage() : "Error";
                BusProvider.getInstance().post(new ErrorEvent(-2,message, addBankCardCallback));
            }

        });

    }

}
