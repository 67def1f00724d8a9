/*
 * Asks the server to resend the pre-registration SMS and reports back through
 * ResendBankSMSCallback. Setup matches the pre-registration communicator: a fresh client on each
 * call with 120-second timeouts, the saved login token for the header interceptor, and an
 * asynchronous enqueue. Unlike that flow, every HTTP response becomes an
 * Event_bancoppelReenvioSMS, whose constructor calls the success callback. Only a transport
 * failure becomes an ErrorEvent with code -2.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.wallet.helpers.AddHeaderInterceptor;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Events.ErrorEvent;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Events.Event_bancoppelReenvioSMS;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.JSON_bancoppelReenvioSMS;
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelReenvioSMS.Response.Response_bancoppelReenvioSMS;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Communicator_bancoppelReenvioSMS {
    public void bancoppelReenvioSMS(final JSON_bancoppelReenvioSMS jsonBodyString, final ResendBankSMSCallback resendBankSMSCallback){

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS logs no bodies; as an application interceptor it runs before network interceptors
        // modify the request.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(120L, TimeUnit.SECONDS)
                .connectTimeout(120L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        client.addInterceptor(httpLoggingInterceptor);

        // Read on every call, so the token from the latest login is sent.
        String token = Helpers.getPrefe("token_inicio_sesion");

        client.addNetworkInterceptor(new AddHeaderInterceptor(token));

        // The trailing slash is required by Retrofit for the relative paths in WalletOldApi.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://appcloud.store.example/app/api/v1/")
                .build();

        WalletOldApi service = retrofit.create(WalletOldApi.class);
        Call<Response_bancoppelReenvioSMS> call = service.bancoppelReenvioSMS(jsonBodyString);

        call.enqueue(new Callback<Response_bancoppelReenvioSMS>() {
            @Override
            public void onResponse(@NonNull Call<Response_bancoppelReenvioSMS> call, @NonNull retrofit2.Response<Response_bancoppelReenvioSMS> response) {
                // body() is null for a non-2xx status or an empty body and is passed on unchecked,
                // so onSuccessResendBankSMS must accept null.
                BusProvider.getInstance().post(new Event_bancoppelReenvioSMS(response.body(), resendBankSMSCallback));
            }

            @Override
            public void onFailure(@NonNull Call<Response_bancoppelReenvioSMS> call, @NonNull Throwable t) {
                // Falls back to "Error" when the Throwable carries no message.
                String msj = t.getMessage() != null ? t.getMessage() : "Error";
                BusProvider.getInstance().post(new ErrorEvent(-2, msj, resendBankSMSCallback));
            }
        });
    }
}
