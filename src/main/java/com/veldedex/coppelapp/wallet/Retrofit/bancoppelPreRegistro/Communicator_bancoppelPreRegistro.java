/*
 * Sends one pre-registration request for a customer number and reports the outcome through the
 * caller's callback. Each call builds a fresh OkHttp client and Retrofit instance, reads the saved
 * login token for a header interceptor, then enqueues the request asynchronously. A non-null
 * parsed body becomes an Event_bancoppelPreRegistro, whose constructor itself invokes the success
 * callback. A null body or a transport failure becomes an ErrorEvent with code -2, and either
 * event is then posted on this package's shared bus.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Events.Event_bancoppelPreRegistro;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.JSON_bancoppelPreRegistro;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.Response_bancoppelPreRegistro;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelPreRegistro {

    public void bancoppelPreRegistro(final JSON_bancoppelPreRegistro jsonBodyString, final BankPreRegisterCallback  callback){

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // NONE level keeps request and response bodies out of the device log. As an application
        // interceptor it sees the request before any network interceptor changes it.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Connect and read each wait up to 120 seconds, and OkHttp may silently retry some
        // connection problems before onFailure is reached.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(120L, TimeUnit.SECONDS)
                .connectTimeout(120L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        client.addInterceptor(httpLoggingInterceptor);

        // Read on every call, so a token saved by a later login is used by the next request.
        String token = Helpers.getPrefe("token_inicio_sesion");

        // Registered as a network interceptor, so it runs after the logging interceptor above.
        client.addNetworkInterceptor(new AddHeaderInterceptor(token));

        // Retrofit rejects a base URL without a trailing slash, which the relative paths in
        // WalletOldApi depend on.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.store.example/app/api/v1/")
                .build();

        WalletOldApi service = retrofit.create(WalletOldApi.class);
        Call<Response_bancoppelPreRegistro> call = service.bancoppelPreRegistro(jsonBodyString);

        // enqueue returns at once and the callbacks run later, so no result exists when
        // bancoppelPreRegistro returns.
        call.enqueue(new Callback<Response_bancoppelPreRegistro>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelPreRegistro> call, @NonNull retrofit2.Response<Response_bancoppelPreRegistro> response) {
                // Retrofit leaves body() null for any non-2xx status, so server errors and empty
                // bodies both end in the else branch with the same fixed message.
                if (response.body() != null)
                    BusProvider.getInstance().post(new Event_bancoppelPreRegistro(response.body(), callback));
                else
                    BusProvider.getInstance().post(new ErrorEvent(-2, "Servicio no disponible, intente mas tarde", callback));
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelPreRegistro> call, @NonNull Throwable t) {
                // A Throwable's message can be null, hence the fallback text; the code -2 matches
                // the null-body case, so callers cannot tell the two apart by code.
                String msj = t.getMessage() != null ? t.getMessage() : "Error";
                BusProvider.getInstance().post(new ErrorEvent(-2, msj, callback));
            }
        });
    }
}
