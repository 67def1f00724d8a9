/*
 * Requests the filter options for a product search asynchronously and reports them through this
 * package's own Otto bus, which is separate from the search bus. ObtenerFiltros gets a fresh
 * Retrofit instance from getRetrofit and sends the JSON_FiltrosBusqueda body through
 * ApiSearchService. It converts the result into a FiltrosBusquedaEvent or an ErrorEvent, each
 * carrying the caller's FiltrosBusqueda_Callback. No state is kept between calls.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Events.ErrorEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Events.FiltrosBusquedaEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.JSON_FiltrosBusqueda;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.ResponseFiltros;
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

public class CommunicatorFiltrosBusqueda {
    public CommunicatorFiltrosBusqueda() {
    }

    /**
     * Builds a new client on each call with 120-second connect and read timeouts, no automatic
     * connection retry and full-body logging. The custom DnsSelector is used only on Wi-Fi, which
     * is why the context is needed.
     */
    private Retrofit getRetrofit(final Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        if (new Utilities(context).conectadoWifi()) {
            okClientBuilder.dns(new DnsSelector());
        }
        OkHttpClient okHttpClient = okClientBuilder.addInterceptor(interceptor).build();

        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://app-commerce.example/shopapp/api/v1/")
                .build();
    }

    public void ObtenerFiltros(JSON_FiltrosBusqueda json, final FiltrosBusqueda_Callback callback, final Context context) {
        // Logs a fixed tag and message on each request, not the request contents.
        Log.d("ObtenerFiltros", "CommunicatorFiltros");

        final Retrofit retrofit = this.getRetrofit(context);

        ApiSearchService service = retrofit.create(ApiSearchService.class);
        Call<ResponseFiltros> call = service.findProductsBySearchTermFilters(json);
        call.enqueue(new Callback<ResponseFiltros>() {
            @Override
            public void onFailure(@NonNull Call<ResponseFiltros> call, @NonNull Throwable t) {
                String cMensaje = "Error";
                // A transport or conversion failure has no HTTP code, so it is reported as -2 with
                // the exception message, or "Error" when that message is null.
                int codeError = -2;

                if (t.getMessage() != null) {
                    cMensaje = t.getMessage();
                }

                BusProvider.getInstance().post(new ErrorEvent(codeError, cMensaje, callback));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseFiltros> call, @NonNull Response<ResponseFiltros> response) {
                // Success is judged by a parsed body, not by isSuccessful(). Retrofit leaves
                // body() null for error statuses, so those, like an empty 204 reply, are reported
                // as -2 with the localized service-unavailable text, and the HTTP code is not
                // passed on.
                if (response.body() != null) {
                    BusProvider.getInstance().post(new FiltrosBusquedaEvent(response.body(), callback));
                } else {
                    BusProvider.getInstance().post(new ErrorEvent(-2, context.getString(R.string.service_unavailable_message), callback));
                }
            }

        });

    }

}
