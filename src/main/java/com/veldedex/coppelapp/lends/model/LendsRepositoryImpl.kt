/*
 * Runs the loan network calls through Retrofit and publishes each outcome into a private event
 * holder, which callers reach through a getter. Every request is enqueued asynchronously, so
 * trigger methods return at once and results appear later. A body with status SUCCESS goes to the
 * result holder for that call. Other statuses, HTTP error bodies and transport failures become
 * ErrorResponse values. End-loan errors have their own holder, while the init, calculate, cards
 * and rating calls share one general error holder.
 */
package com.veldedex.coppelapp.lends.model

import android.content.Context
import android.util.Log
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.lends.model.response.CardDetail
import com.veldedex.coppelapp.lends.model.response.CardResponse
import com.veldedex.coppelapp.lends.model.response.LendsResponse
import com.veldedex.coppelapp.payments.model.Landing
import com.veldedex.coppelapp.payments.model.LandingsData
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LendsRepositoryImpl : LendsRepository {

    private val apiAdapter : ApiAdapter

    /**
     * Taken from the application singleton, so that instance must exist before this class is
     * constructed.
     */
    private val context: Context = Application.getInstance().applicationContext

    private val token: String

    private val error = SingleLiveEvent<ErrorResponse>()
    private val cards = SingleLiveEvent<CardDetail>()
    private val lends = SingleLiveEvent<LendsDetail>()
    private val lendsCalculated = SingleLiveEvent<LendsDetail>()
    private val lendsEnd = SingleLiveEvent<LendsDetail>()
    private var errorEndLends = SingleLiveEvent<ErrorResponse>()
    private val landingsLendsData = SingleLiveEvent<LandingsData>()

    init {
        // Every call except the landings request uses this adapter and base URL.
        apiAdapter = ApiAdapter("https://api.example/app/api/v1/")
        // Read once at construction, so a token saved to preferences afterwards is not seen by
        // this instance.
        token = Helpers.getPrefe("token_inicio_sesion", "")
    }

    override fun calculateLends(body: Lends) {
        this.apiAdapter.getVeldedexClientService(context, token).callCalculateLends(body).enqueue(object : Callback<LendsResponse> {
            override fun onResponse(call: Call<LendsResponse>, response: Response<LendsResponse>) {
                // Retrofit gives a body only for successful HTTP codes and an error body
                // otherwise, so at most one of these two blocks runs per response.
                response.body()?.let {
                    if (it.meta.status == "SUCCESS") {
                        lendsCalculated.value = it.data.response
                    } else {
                        // A non-SUCCESS status still carries a detail; its user message and
                        // numeric code become the error, for example code 12 is passed on as the
                        // string "12".
                        error.value = ErrorResponse(it.data.response.userMessage, it.data.response.errorCode.toString())
                    }
                }
                response.errorBody()?.let {
                    // An HTTP error posts a default ErrorResponse and drops the server's body
                    // text.
                    error.value = ErrorResponse()
                }
            }

            override fun onFailure(call: Call<LendsResponse>, t: Throwable) {
                // A failure with no message posts an empty string.
                error.value = ErrorResponse(t.message.orEmpty())
            }
        })
    }

    override fun callLandingLends() {
        // Builds a fresh adapter with another base URL and an empty token on every call, and
        // publishes only the landingLends part of the reply.
        ApiAdapter("https://landings-app.example/").getVeldedexClientService(context, "").callLandings().enqueue(object : Callback<Landing> {
            override fun onResponse(call: Call<Landing>, response: Response<Landing>) {
                response.body()?.let {
                    landingsLendsData.value = it.landingLends
                }
            }
            override fun onFailure(call: Call<Landing>, t: Throwable) {
            }
        })
    }

    override fun cards(): SingleLiveEvent<CardDetail> {
        return cards
    }

    override fun endLends(body: Lends) {
        this.apiAdapter.getVeldedexClientService(context, token).callEndLends(body).enqueue(object : Callback<LendsResponse> {
            override fun onResponse(call: Call<LendsResponse>, response: Response<LendsResponse>) {
                response.body()?.let {
                    // Every outcome of this call goes to lendsEnd or errorEndLends, never to the
                    // shared error holder.
                    if (it.meta.status == "SUCCESS"){
                        lendsEnd.value = it.data.response
                    } else {
                        errorEndLends.value =  ErrorResponse(it.data.response.userMessage, it.data.response.errorCode.toString())
                    }
                }
                response.errorBody()?.let {
                    // Unlike the other calls, the raw error body text becomes the message here;
                    // string() consumes the body, so it can be read only once.
                    errorEndLends.value = ErrorResponse(it.string())
                }
            }

            override fun onFailure(call: Call<LendsResponse>, t: Throwable) {
                errorEndLends.value =  ErrorResponse(t.message.orEmpty())
            }
        })
    }

    override fun error(): SingleLiveEvent<ErrorResponse> {
        return error
    }

    override fun errorEndLends(): SingleLiveEvent<ErrorResponse> {
        return errorEndLends
    }

    override fun getCards() {
        // Same SUCCESS and error handling as calculateLends, but the card detail is published to
        // cards.
        this.apiAdapter.getVeldedexClientService(context, token).getLendsCards().enqueue(object : Callback<CardResponse> {
            override fun onResponse(call: Call<CardResponse>, response: Response<CardResponse>) {
                response.body()?.let {
                    if (it.meta.status == "SUCCESS"){
                        cards.value = it.data.response
                    } else {
                        error.value =  ErrorResponse(it.data.response.userMessage, it.data.response.errorCode.toString())
                    }
                }
                response.errorBody()?.let {
                    error.value = ErrorResponse()
                }
            }

            override fun onFailure(call: Call<CardResponse>, t: Throwable) {
                error.value =  ErrorResponse(t.message.orEmpty())
            }
        })
    }

    override fun getLandingsLends(): SingleLiveEvent<LandingsData> {
        return landingsLendsData
    }

    override fun initLends() {
        // Loads the starting loan detail, including limits, the default amount and the offers,
        // into lends; its errors share the general holder.
        this.apiAdapter.getVeldedexClientService(context, token).callInitLends().enqueue(object : Callback<LendsResponse> {
            override fun onResponse(call: Call<LendsResponse>, response: Response<LendsResponse>) {
                response.body()?.let {
                    if (it.meta.status == "SUCCESS"){
                        lends.value = it.data.response
                    } else {
                        error.value =  ErrorResponse(it.data.response.userMessage, it.data.response.errorCode.toString())
                    }
                }
                response.errorBody()?.let {
                    error.value =ErrorResponse()
                }
            }
            override fun onFailure(call: Call<LendsResponse>, t: Throwable) {
                error.value =  ErrorResponse(t.message.orEmpty())
            }
        })
    }

    override fun lends(): SingleLiveEvent<LendsDetail> {
        return lends
    }

    override fun lendsCalculated(): SingleLiveEvent<LendsDetail> {
        return lendsCalculated
    }

    override fun lendsEnd(): SingleLiveEvent<LendsDetail> {
        return lendsEnd
    }

    override fun rateApp(body: RateApp) {
        // Sends the rating. Any HTTP reply, success or error, is only logged, and only transport
        // failures reach the error holder.
        this.apiAdapter.getVeldedexClientService(context, token).callRateApp(body).enqueue(object : Callback<ApiBody> {
            override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
                // The tag is the HTTP status message and the text is the parsed body, or "null"
                // when there is none.
                Log.d(response.message(),response.body().toString())
            }
            override fun onFailure(call: Call<ApiBody>, t: Throwable) {
                error.value =  ErrorResponse(t.message.orEmpty())
            }
        })
    }


}
