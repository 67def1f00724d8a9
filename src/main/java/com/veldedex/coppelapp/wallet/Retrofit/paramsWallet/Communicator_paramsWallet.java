/*
 * Requests wallet parameters over HTTP with Retrofit and turns the outcome into an event posted on
 * this package's Otto bus. Each call to paramsWallet builds its own OkHttp client and Retrofit
 * instance, then enqueues the request, so the method returns before any result exists. A reply
 * with a body becomes an Event_paramsWallet. A missing body or a transport failure becomes an
 * ErrorEvent built from a code, a message and the caller's callback.
 */
package com.veldedex.coppelapp.wallet.Retrofit.paramsWallet;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Events.Event_paramsWallet;
import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Response.Response_paramsWallet;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_paramsWallet {

    /**
     * The callback must not be null, because Event_paramsWallet calls it without a check; on
     * success it is called inside that event's constructor.
     */
    public void paramsWallet(ParamsWalletCallback callback){

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level writes request and response headers and full bodies to the log.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        //Se crea un objeto de configuracion
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        //se agrega el interceptor de logging al builder
        builder.addInterceptor(logging);
        // No client is cached, so every call gets its own timeouts, connection pool and
        // interceptor.
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://wallet-params.example/")
                .build();

        WalletOldApi service = retrofit.create(WalletOldApi.class );

        Call<Response_paramsWallet> call = service.paramsWallet();
        // Exactly one of onResponse or onFailure runs later for this call.
        call.enqueue(new Callback<Response_paramsWallet>() {
            @Override
            public void onResponse(@NonNull Call<Response_paramsWallet> call,
                                   @NonNull Response<Response_paramsWallet> response) {
                // body() is null for non-2xx responses, so a null body is reported as an error event.
                Response_paramsWallet serverResponse = response.body();
                if (serverResponse == null) {
                    // The HTTP status code and reason phrase, for example 404 and "Not Found", go
                    // into the error event.
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), callback));
                    // Returning here keeps a failed reply from also posting a success event.
                    return;
                }
                // The callback runs while this event is constructed, before post, so it fires even
                // when nothing is registered on the bus.
                BusProvider.getInstance().post(new Event_paramsWallet(serverResponse, callback));
            }

            @Override
            public void onFailure(@NonNull Call<Response_paramsWallet> call, @NonNull Throwable t) {
                // A fallback text is needed because getMessage() can return null for exceptions
                // created without a message.
                String message = "Error";
                if (t.getMessage() != null) {
                    message = t.getMessage();
                }

                // -2 marks failures that produced no HTTP response, so it cannot be confused with
                // a real status code.
                BusProvider.getInstance().post(new ErrorEvent(-2 , message, callback));
            }
        });
    }
}
