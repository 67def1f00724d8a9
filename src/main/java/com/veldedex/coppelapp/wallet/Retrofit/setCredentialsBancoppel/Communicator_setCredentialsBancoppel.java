/*
 * Sends a credentials request built from JSON_setCredentialsBancoppel through WalletOldApi and
 * turns the asynchronous reply into an event on this package's Otto bus. Each call builds its own
 * OkHttpClient and Retrofit instance and reads the session token from preferences at that moment,
 * so a token saved later is used by the next call. A parsed body becomes
 * Event_setCredentialsBancoppel, whose constructor invokes the caller's success callback. A
 * missing body or a transport failure becomes an ErrorEvent carrying the same callback.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Events.Event_setCredentialsBancoppel;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.JSON_setCredentialsBancoppel;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.Response_setCredentialsBancoppel;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_setCredentialsBancoppel {

    public void setCredentialsBancoppel(JSON_setCredentialsBancoppel json, SetBankCredentialsCallback callback){

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The request body carries bank credentials, so only request lines are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Both timeouts allow up to two minutes. retryOnConnectionFailure lets OkHttp retry
        // quietly after a connection problem before onFailure is ever reached.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        client.addInterceptor(interceptor);

        String token_inicio_sesion = Helpers.getPrefe("token_inicio_sesion");

        // As a network interceptor it sees each request actually sent on the wire, including
        // retries and redirects, not only the single call Retrofit makes.
        client.addNetworkInterceptor(new AddHeaderInterceptor(token_inicio_sesion));

        Retrofit retrofit = new Retrofit.Builder()
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.example/appservice/api/v1/")
                .build();
        WalletOldApi service = retrofit.create(WalletOldApi.class);

        Call<Response_setCredentialsBancoppel >  callbackRetrofit = service.setCredentialsBancoppel(json);

        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is the thread a default Otto bus expects for posts.
        callbackRetrofit.enqueue(new Callback<Response_setCredentialsBancoppel>() {
            @Override
            public void onResponse(@NonNull Call<Response_setCredentialsBancoppel> call,
                                   @NonNull Response<Response_setCredentialsBancoppel> response) {
                // body() is null for non-2xx statuses, so a null body is reported as an error event.
                // The callback runs inside the event constructor, before bus subscribers receive
                // the event.
                if (response.body() == null) {
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), callback));
                    return;
                }
                BusProvider.getInstance().post(new Event_setCredentialsBancoppel(response.body(), callback));

            }

            @Override
            public void onFailure(@NonNull Call<Response_setCredentialsBancoppel> call,
                                   @NonNull Throwable t) {
                String errorString = t.getMessage()!=null?t.getMessage():"Error";
                // -2 marks a failure that has no HTTP status, keeping it apart from real status
                // codes such as 404 that onResponse passes on.
                BusProvider.getInstance().post(new ErrorEvent(-2, errorString, callback));
            }
        });
    }

}
