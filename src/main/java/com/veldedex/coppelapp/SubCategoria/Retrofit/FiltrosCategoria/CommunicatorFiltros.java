/*
 * Sends one category filter request per call and reports the outcome as Otto bus events.
 * ObtenerFiltros builds a fresh OkHttp client and Retrofit instance every time, sends the
 * parameters through ApiSearchService.findProductsByCategoryFilters asynchronously, then wraps the
 * reply in a FiltrosEvent or the failure in an ErrorEvent with code -2. Constructing a
 * FiltrosEvent is what calls onSuccessFiltros, so that callback runs even if nothing subscribes to
 * the bus.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Events.ErrorEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Events.FiltrosEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.JSON_Filtros;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.ResponseFiltros;
import com.veldedex.coppelapp.helpers.Utilities;
import com.veldedex.coppelapp.helpers.dns.DnsSelector;
import com.veldedex.coppelapp.retrofit.ApiSearchService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommunicatorFiltros {

    public void ObtenerFiltros(JSON_Filtros parametros,
                               final Filtros_Callback callback, Context context) {

        Log.d("ObtenerFiltros", "CommunicatorFiltros");

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Retries are off, so a dropped connection goes straight to onFailure; connect and read
        // each wait up to 120 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        // On Wi-Fi, hosts are resolved through DnsSelector; otherwise OkHttp's default system DNS
        // is used.
        if (new Utilities(context).conectadoWifi()) builder.dns(new DnsSelector());

        OkHttpClient client = builder.addInterceptor(interceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://commerce-api.example/app/api/v1/")
                .build();

        ApiSearchService apiService = retrofit.create(ApiSearchService.class);

        Call<ResponseFiltros> call
                = apiService.findProductsByCategoryFilters(parametros);

        try {

            call.enqueue(new Callback<ResponseFiltros>() {

                // Retrofit also calls this for HTTP error statuses, where response.body() is null,
                // and that null reaches onSuccessFiltros through FiltrosEvent.
                @Override
                public void onResponse(@NonNull Call<ResponseFiltros> call, @NonNull Response<ResponseFiltros> response) {
                    //Response a exitoso
                    BusProvider.getInstance().post(new FiltrosEvent(response.body(), callback));
                }

                @Override
                public void onFailure(@NonNull Call<ResponseFiltros> call, @NonNull Throwable t) {
                    //Response a error
                    String status_message;
                    // A Throwable's message can be null, and the fallback text keeps the
                    // ErrorEvent from carrying null.
                    if (t.getMessage() != null) {
                        status_message = t.getMessage();
                    } else {
                        status_message = "Error";
                    }

                    BusProvider.getInstance().post(new ErrorEvent(-2, status_message, callback));
                }
            });

        } catch (Exception e) {
            // Catches exceptions thrown while enqueuing; unlike onFailure, this path passes
            // e.getMessage() without a null fallback.
            BusProvider.getInstance().post(new ErrorEvent(-2, e.getMessage(), callback));
        }
    }
}
