/*
 * Sends a product search for a subcategory and reports the outcome through the given callback,
 * using the shared bus as the delivery point. ObtenerProductos builds a new OkHttp client and
 * Retrofit service on each call, enqueues the request and returns at once, so the result arrives
 * later through Retrofit's callback. A reply with any HTTP status becomes a MasVendidoEvent, whose
 * constructor calls the callback's success method. A network failure, or an exception thrown while
 * enqueuing, becomes an ErrorEvent with code -2.
 */
package com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias;

import android.content.Context;

import androidx.annotation.NonNull;

import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Events.ErrorEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Events.MasVendidoEvent;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Response.JSON_ProductoSub;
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

public class CommunicatorProductosSubCategoria {

    public void ObtenerProductos(JSON_ProductoSub info, ProductosSubCategoria_Callback callback, Context ctx){
        final ProductosSubCategoria_Callback callbackDelegate = callback;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The 120-second read and connect limits allow slow searches, and with retries turned off
        // a failed connection reaches onFailure after a single attempt.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        Utilities utility = new Utilities(ctx);

        // The DnsSelector resolver is installed only when utility.conectadoWifi() returns true;
        // otherwise OkHttp's default resolver is used.
        if(utility.conectadoWifi()){
            httpClient.dns(new DnsSelector());
        }
        httpClient.addInterceptor(interceptor);

        ApiSearchService service = new Retrofit.Builder().client(httpClient.build()).addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://commerce.example/app/api/v1/").build().create(ApiSearchService.class);
        Call<CarouselResponse> call = service.findProductsByCategorySearch(info);
        try {
            call.enqueue(new Callback<CarouselResponse>() {
                @Override
                public void onResponse(@NonNull Call<CarouselResponse> call, @NonNull Response<CarouselResponse> response) {
                    // This is posted for every HTTP status. For a non-2xx reply Retrofit's body()
                    // is null, so the callback's success method receives null.
                    BusProvider.getInstance().post(new MasVendidoEvent(response.body(), callbackDelegate));
                }

                @Override
                public void onFailure(@NonNull Call<CarouselResponse> call, @NonNull Throwable t) {
                    // A Throwable's message can be null, so the fixed text "Error" takes its
                    // place.
                    String error = (t.getMessage() != null)?t.getMessage():"Error";
                    BusProvider.getInstance().post(new ErrorEvent(-2, error, callbackDelegate));
                }

            });

        } catch (Exception e) {
            // Only exceptions thrown synchronously by enqueue reach this block; asynchronous
            // failures arrive in onFailure instead.
            BusProvider.getInstance().post(new ErrorEvent(-2, e.getMessage(), callbackDelegate));
        }
    }

}
