/*
 * Sends a product search request asynchronously and reports the outcome through this package's
 * Otto bus. BuscarProductos builds a new OkHttp client and Retrofit instance on every call and
 * sends the JSON_Busqueda body through ApiSearchService. It turns the Retrofit callback into
 * either a BusquedaEvent or an ErrorEvent, each carrying the caller's BusquedaT_Callback. The
 * class keeps no state, so one instance can serve any number of searches.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda;

import android.content.Context;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.Events.BusquedaEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.Events.ErrorEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.Response.JSON_Busqueda;
import com.veldedex.coppelapp.helpers.Utilities;
import com.veldedex.coppelapp.helpers.dns.DnsSelector;
import com.veldedex.coppelapp.home.model.response.CarouselResponse;
import com.veldedex.coppelapp.retrofit.ApiSearchService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommunicatorBusqueda {
    public CommunicatorBusqueda() {

    }


    public void BuscarProductos(JSON_Busqueda json, final BusquedaT_Callback callback, final Context context) {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The BODY level logs full request and response bodies and headers for every search.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect and read each wait up to 120 seconds, and OkHttp does not retry a failed
        // connection, so a dropped connection goes straight to onFailure.
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        // The custom DnsSelector replaces the system resolver only while Utilities reports a Wi-Fi
        // connection; otherwise OkHttp's default DNS is used.
        if (new Utilities(context).conectadoWifi()) {
            okClientBuilder.dns(new DnsSelector());
        }
        okClientBuilder.addInterceptor(interceptor);
        OkHttpClient okHttpClient = okClientBuilder.build();

        final Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://app-commerce.example/shopapp/api/v1/")
                .build();

        ApiSearchService service = retrofit.create(ApiSearchService.class);
        Call<CarouselResponse> call = service.findProductsBySearchTermSearch(json);
        call.enqueue(new Callback<CarouselResponse>() {
            @Override
            public void onFailure(@NonNull Call<CarouselResponse> call, @NonNull Throwable t) {
                String cMensaje = "Error";
                // Transport and conversion failures have no HTTP code, so -2 marks them, and the
                // exception message becomes the text, or "Error" when that message is null.
                int codeError = -2;

                if (t.getMessage() != null) {
                    cMensaje = t.getMessage();
                }

                BusProvider.getInstance().post(new ErrorEvent(codeError, cMensaje, callback));
            }

            @Override
            public void onResponse(@NonNull Call<CarouselResponse> call, @NonNull Response<CarouselResponse> response) {
                // Error statuses, where Retrofit's body() is null, go to the error path with the
                // HTTP code; every other response goes to the success path.
                if (!response.isSuccessful()) {
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), callback));
                    return;
                }
                // Constructing BusquedaEvent already calls the callback's onSuccessBusqueda before
                // the bus sees the event. The body can still be null for a 204 or 205 reply.
                BusProvider.getInstance().post(new BusquedaEvent(response.body(), callback));

            }

        });

    }


}
