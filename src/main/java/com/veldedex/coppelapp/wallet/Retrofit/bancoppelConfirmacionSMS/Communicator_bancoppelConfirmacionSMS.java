/*
 * Sends the SMS confirmation request and reports the outcome through the callback. Each call
 * builds a new OkHttp client with logging and an auth-header interceptor, creates a Retrofit
 * service on it and enqueues the request. A reply becomes a success event, a transport failure
 * becomes an error event with code -2, and either one is posted on the shared bus.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Events.Event_bancoppelConfirmacionSMS;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.JSON_bancoppelConfirmacionSMS;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.Response_bancoppelConfirmacionSMS;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelConfirmacionSMS {

    public void bancoppelConfirmacionSMS(JSON_bancoppelConfirmacionSMS json_bancoppelConfirmacionSMS, BankSMSConfirmCallback callback) {
        //create Retrofit instance

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request bodies carry the SMS code, so only request lines are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Both timeouts are 120 seconds, and retryOnConnectionFailure lets OkHttp retry a failed
        // connection before onFailure is reached.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        httpClient.addInterceptor(logging);


        // The token is read on every call, so a token stored after an earlier request is used by
        // the next one.
        String tokenString = Helpers.getPrefe("token_inicio_sesion");
        AddHeaderInterceptor addHeaderInterceptor = new AddHeaderInterceptor(tokenString);
        // As a network interceptor it runs after the application-level logging interceptor, so the
        // logged request never shows the header it adds.
        httpClient.addNetworkInterceptor(addHeaderInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.retailer.example/app/api/v1/")
                .build();
        WalletOldApi bancoppelConfirmacionSMS = retrofit.create(WalletOldApi.class);
        Call<Response_bancoppelConfirmacionSMS> calldata = bancoppelConfirmacionSMS.bancoppelConfirmacionSMS(json_bancoppelConfirmacionSMS);
        //Enqueue send JSON
        calldata.enqueue(new Callback<Response_bancoppelConfirmacionSMS>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelConfirmacionSMS> call,  @NonNull Response<Response_bancoppelConfirmacionSMS> response) {
                // Retrofit calls onResponse for any HTTP status, and body() is null for a non-2xx
                // status, so the callback can receive null. The event constructor runs the
                // callback before post is called, and on Android Retrofit delivers this callback
                // on the main thread, which the bus requires.
                BusProvider.getInstance().post(new Event_bancoppelConfirmacionSMS(response.body(), callback));
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelConfirmacionSMS> call, @NonNull Throwable t) {
                String message = t.getMessage()!= null ? t.getMessage() : "Error";
                // A missing exception message is replaced by the text Error, so ErrorEvent never
                // receives a null message.
                BusProvider.getInstance().post(new ErrorEvent(-2, message, callback));
            }
        });
    }
}
