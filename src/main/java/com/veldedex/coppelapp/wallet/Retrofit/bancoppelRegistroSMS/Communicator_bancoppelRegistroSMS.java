/*
 * Sends the SMS registration request and reports the outcome through the shared Otto bus. Each
 * call builds its own OkHttp client and Retrofit instance, reads the session token at that moment
 * and enqueues the request, so the method returns at once. A parsed body is posted as
 * Event_bancoppelRegistroSMS. Anything else is posted as ErrorEvent with an HTTP code or -2, and
 * both events carry the caller's callback.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Events.Event_bancoppelRegistroSMS;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.JSON_bancoppelRegistroSMS;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.Response_bancoppelRegistroSMS;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelRegistroSMS {

    public void bancoppelRegistroSMS(JSON_bancoppelRegistroSMS bodyparams, BankRegisterSMSCallback callback) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The request body carries the user's password; log only the request line
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Allows up to 120 seconds each to connect and to wait for data, and OkHttp may retry a
        // failed connection on its own.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        builder.addInterceptor(interceptor);
        // The token is read on every call, so a token stored after an earlier call is used by the
        // next one. As a network interceptor, it runs for each network request, retries included.
        String token = Helpers.getPrefe("token_inicio_sesion");
        builder.addNetworkInterceptor(new AddHeaderInterceptor(token));
        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.wallet.example/app/api/v1/")
                .build();

        WalletOldApi api = retrofit.create(WalletOldApi.class);
        api.bancoppelRegistroSMS(bodyparams).enqueue(new Callback<Response_bancoppelRegistroSMS>() {
            // Retrofit on Android runs these callbacks on the main thread, which the default Otto
            // Bus needs in order to post.
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelRegistroSMS> call, @NonNull Response<Response_bancoppelRegistroSMS> response) {
                // Retrofit calls this for every HTTP status. For non-2xx replies, body() is null,
                // and that is reported as an error event.
                if (response.body() == null) {
                    // This also covers a 2xx reply with no body. For example, a 204 is posted as
                    // ErrorEvent with code 204.
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), callback));
                    return;
                }
                BusProvider.getInstance().post(new Event_bancoppelRegistroSMS(response.body(),callback));
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelRegistroSMS> call, @NonNull Throwable t) {
                // -2 marks a failure with no usable HTTP reply, such as a timeout or a body Gson
                // could not parse. A null exception message becomes "Error".
                String msg = t.getMessage() != null ? t.getMessage() : "Error";
                BusProvider.getInstance().post(new ErrorEvent(-2,msg, callback));
            }
        });
    }
}
