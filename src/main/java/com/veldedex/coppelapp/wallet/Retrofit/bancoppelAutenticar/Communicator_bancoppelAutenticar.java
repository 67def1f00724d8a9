/*
 * Sends one bank authentication request and reports its outcome through the Otto bus from the
 * BusProvider in this package. Each call builds a new OkHttp client and Retrofit instance around
 * the session token read from preferences, then enqueues the call so the method returns at once.
 * Replies with a 2xx status become an Event_bancoppelAutenticar for the BankAuthenticateCallback.
 * Other statuses and transport failures become ErrorEvents.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Events.Event_bancoppelAutenticar;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.JSON_bancoppelAutenticar;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.Response_bancoppelAutenticar;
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

public class Communicator_bancoppelAutenticar {

    public void bancoppelAutenticar(JSON_bancoppelAutenticar bancoppelAutenticar, final BankAuthenticateCallback bankAuthenticateCallback) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The request body carries credentials, so only headers are logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // Connect and read waits are each capped at 120 seconds, and OkHttp may silently retry
        // after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        builder.addInterceptor(httpLoggingInterceptor);
        // The token is read on each call, so a token saved after an earlier call is picked up by
        // the next one. Unlike the add-card request, no default value is passed here.
        String token = Helpers.getPrefe("token_inicio_sesion");

        AddHeaderInterceptor addHeaderInterceptor=new AddHeaderInterceptor(token);
        // As a network interceptor, this runs after the logging interceptor, so the headers it
        // adds never reach the log.
        builder.addNetworkInterceptor(addHeaderInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.example/app/api/v1/")
                .build();


        WalletOldApi messageClient = retrofit.create(WalletOldApi.class);
        Call<Response_bancoppelAutenticar> messages = messageClient.bancoppelAutenticar(bancoppelAutenticar);

        messages.enqueue(new Callback<Response_bancoppelAutenticar>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelAutenticar> call, @NonNull Response<Response_bancoppelAutenticar> response) {

                // For non-2xx replies Retrofit's body() is null, so those are posted as an
                // ErrorEvent carrying the HTTP status code.
                if (!response.isSuccessful()) {
                    // Passes the real status, for example 401 with its reason phrase, so callers
                    // can tell server rejections apart from the -2 used for transport failures.
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), bankAuthenticateCallback));
                    return;
                }
                // Otto's default bus requires the main thread. Retrofit on Android delivers
                // enqueue callbacks there, which is what lets this post run.
                BusProvider.getInstance().post(new Event_bancoppelAutenticar(response.body(), bankAuthenticateCallback));

            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelAutenticar> call, @NonNull Throwable t) {

                String message = t.getMessage()!=null? t.getMessage() : "Error";
                BusProvider.getInstance().post(new ErrorEvent(-2,message, bankAuthenticateCallback));
            }

        });

    }

}
