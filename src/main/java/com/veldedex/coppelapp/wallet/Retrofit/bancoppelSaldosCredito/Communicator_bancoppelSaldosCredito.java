/*
 * Fetches credit card balances asynchronously and reports the outcome on the credit package's
 * event bus instead of returning it. Each call builds a fresh OkHttp client and Retrofit service
 * and sends the request object. The Retrofit callback then posts either a balance event or an
 * error event, both carrying the caller's callback for the bus subscriber to use. A subscriber
 * must be registered on this package's BusProvider before the reply arrives.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Events.CreditBancoppelBalanceEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.JSON_bancoppelSaldosCredito;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.Response_bancoppelSaldosCredito;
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

public class Communicator_bancoppelSaldosCredito
{
    public void bancoppelSaldosCredito(JSON_bancoppelSaldosCredito json_bancoppelSaldosCredito, CreditCardBalancesCallback callback)
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but records nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // With 120-second read and connect timeouts, a stalled server can delay onFailure by up to
        // two minutes.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        httpClient.addInterceptor(interceptor);

        // The token is read on every call, so a newly stored token applies to the next request
        // only.
        String token =  Helpers.getPrefe("token_inicio_sesion");
        httpClient.addNetworkInterceptor(new AddHeaderInterceptor(token));

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://wallet-api.example/api/v1/");

        WalletOldApi client = retrofit.build().create(WalletOldApi.class);

        Call<Response_bancoppelSaldosCredito> call = client.bancoppelSaldosCredito(json_bancoppelSaldosCredito);

        call.enqueue(new Callback<Response_bancoppelSaldosCredito>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelSaldosCredito> call, @NonNull Response<Response_bancoppelSaldosCredito> response) {

                if(response.body() != null){
                    BusProvider.getInstance().post(new CreditBancoppelBalanceEvent(response.body(), callback));
                }else {
                    // A null body, as on a non-2xx status, gets code -2, the same code transport
                    // failures get below.
                    BusProvider.getInstance().post(new ErrorEvent(-2, "Servicio no disponible, intente mas tarde", callback));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelSaldosCredito> call, @NonNull Throwable throwable) {

                // Exceptions without a message fall back to this text.
                String error = "Error";

                if(throwable.getMessage() != null){
                    error = throwable.getMessage();
                }

                BusProvider.getInstance().post(new ErrorEvent(-2, error, callback));
            }
        });
    }
}
