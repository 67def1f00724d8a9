/*
 * Runs a product search and delivers the outcome through the shared Otto bus. Each BuscarProductos
 * call builds a fresh OkHttp client and Retrofit instance and enqueues the request asynchronously,
 * so the method returns before any result arrives. On completion it posts either a
 * SubBusquedaEvent or an ErrorEvent, and the caller's callback is passed along with each one. A
 * SubBusquedaEvent calls onSuccessSubBusqueda inside its own constructor.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda;

import android.content.Context;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.Events.ErrorEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.Events.SubBusquedaEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.Response.JSON_SubBusqueda;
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

public class CommunicatorSubBusqueda {

    /**
     * Nothing is cached between calls, so every search pays for building a new client, and the
     * callback is captured by the anonymous Callback below.
     */
    public void BuscarProductos(JSON_SubBusqueda json_SubBusqueda, SubBusqueda_Callback callback, Context mContext){
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs complete request and response bodies, including the search parameters.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Reads and connects can each wait up to 120 seconds. With retries on connection failure
        // turned off, a failed connect goes straight to onFailure.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);

        /*si tiene conexion a WIFI se utiliza la clase DnsSelector*/
        if (new Utilities(mContext).conectadoWifi()) {
            okHttpClientBuilder.dns(new DnsSelector());
        }
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);

        // The Gson converter turns the request object into JSON and parses the reply into
        // CarouselResponse, and the relative endpoint path resolves against this base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/app/api/v1/")
                .build();

        ApiSearchService apiService = retrofit.create(ApiSearchService.class);
        Call<CarouselResponse> call = apiService.findProductsBySearchTerm(json_SubBusqueda);

        call.enqueue(new Callback<CarouselResponse>() {
            @Override
            public void onFailure(@NonNull Call<CarouselResponse> call, @NonNull Throwable t) {
                // -2 marks failures with no HTTP response at all, keeping them apart from real
                // status codes. For example, a timeout whose message is null gives the code -2 and
                // the text "Error".
                Integer codigo = -2;
                String mError = "Error";
                if (t.getMessage() != null) {
                    mError = t.getMessage();
                }
                // On Android, Retrofit runs these callbacks on the main thread, which satisfies
                // the bus's main-thread enforcement.
                BusProvider.getInstance().post(new ErrorEvent(codigo, mError, callback));
            }

            @Override
            public void onResponse(@NonNull Call<CarouselResponse> call, @NonNull Response<CarouselResponse> response) {
                // Runs for every HTTP status. Error statuses, where body() is null, go to the error
                // path with the HTTP code; an empty reply can still give the callback null.
                if (!response.isSuccessful()) {
                    BusProvider.getInstance().post(new ErrorEvent(response.code(), response.message(), callback));
                    return;
                }
                // The event's constructor calls onSuccessSubBusqueda before post runs, so the
                // callback fires even if nothing is subscribed to the bus.
                BusProvider.getInstance().post(new SubBusquedaEvent(response.body(), callback));
            }
        });
    }
}
