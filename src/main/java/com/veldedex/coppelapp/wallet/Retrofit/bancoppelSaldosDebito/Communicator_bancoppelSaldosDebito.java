/*
 * Fetches debit card balances asynchronously and delivers the outcome on the debit package's own
 * bus. Each call builds a new OkHttp client with body logging and the stored token, creates the
 * Retrofit service and enqueues the request. The callback then posts a result event or an error
 * event carrying the caller's callback. Error codes separate the cases: HTTP status codes for
 * replies without a body, and -2 for transport failures.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Events.Event_bancoppelSaldosCredito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.JSON_bancoppelSaldosDebito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.Response_bancoppelSaldosDebito;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelSaldosDebito
{
    public void bancoppelSaldosDebito(JSON_bancoppelSaldosDebito json_bancoppelSaldosDebito, DebitCardBalancesCallback callback)
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response headers and bodies for every call.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // As an application interceptor it runs before network interceptors, so the logged request
        // does not reflect changes made by the network interceptor added next.
        httpClient.addInterceptor(interceptor);

        // The token is read on every call, so only later requests pick up a newly stored token.
        String token = Helpers.getPrefe("token_inicio_sesion");
        httpClient.addNetworkInterceptor(new AddHeaderInterceptor(token));

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://wallet-api.example/api/v1/");

        WalletOldApi client = retrofit.build().create(WalletOldApi.class);
        Call<Response_bancoppelSaldosDebito> call = client.bancoppelSaldosDebito(json_bancoppelSaldosDebito);

        call.enqueue(new Callback<Response_bancoppelSaldosDebito>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelSaldosDebito> call, @NonNull Response<Response_bancoppelSaldosDebito> response) {

                // Posted for a reply with a body. A non-2xx status or an empty body leaves the
                // body null and is posted as an error with the HTTP status code.
                if (response.body() != null) {
                    BusProvider.getInstance().post(new Event_bancoppelSaldosCredito(response.body(), callback));
                } else {
                    // response.message() is the HTTP reason phrase, for example "Not Found" with
                    // 404; under HTTP/2 it is usually empty.
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), callback));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelSaldosDebito> call, @NonNull Throwable throwable) {

                // Keeps the event text non-null when the throwable has no message.
                String error = "Error";

                if(throwable.getMessage() != null){
                    error = throwable.getMessage();
                }

                BusProvider.getInstance().post(new ErrorEvent(-2, error, callback));
            }
        });
    }
}
