/*
 * Makes the cart's network calls. Each method builds an ApiAdapter for a fixed base URL, reads the
 * stored session token, gets the client service with both and awaits one request. Add-to-cart
 * returns the whole response, while the two login calls return only data.response.
 */
package com.veldedex.coppelapp.cart.model

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.cart.model.response.AddToCartResponse
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.ReCaptchaUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.response.LoginGuestResponseDTO
import com.veldedex.coppelapp.session.data.remote.response.UserResponseDTO

class CartRepositoryImpl : CartRepository {

    /**
     * Taken once when the repository is built, then passed to every service lookup and string
     * lookup.
     */
    private val context = Application.getInstance().applicationContext
    /**
     * Only callLoginGuestV2 writes this, from a string resource.
     */
    private var errorMethod = ""

    override suspend fun callAddToCart(cart: ProductCart): AddToCartResponse {
        val adapter = ApiAdapter("https://commerce.example/app/api/v1/")
        // The second argument is the fallback used when no token is stored.
        val token = Helpers.getPrefe("token_inicio_sesion", "")
        val urlAddToCart = adapter.getVeldedexClientService(context, token)
        return urlAddToCart.addToCartV2(cart)
    }

    /**
     * Sets errorMethod first, then logs in as a guest against the cloud base URL.
     */
    suspend fun callLoginGuestV2(request: LoginGuestRequest): LoginGuestResponseDTO.LoginGuestDTO {
       errorMethod = context.getString(R.string.callLoginGuest)
       val adapter = ApiAdapter("https://cloud.example/app/api/v1/")
       val token = Helpers.getPrefe("token_inicio_sesion", "")
       val response = adapter.getVeldedexClientService(context,token).callLoginGuestV2(request)
       val guestBody = response.data
       return guestBody.response
    }

   override suspend fun callLoginV2(): UserResponseDTO.UserDTO {
       val adapter = ApiAdapter("https://cloud.example/app/api/v1/")
       val token_inicio_sesion = Helpers.getPrefe("token_inicio_sesion", "")
       val urlLogin = adapter.getVeldedexClientService(context, token_inicio_sesion)
       val tokenData = ReCaptchaUtils.getTokenData()
       val recaptchaIsActive = ReCaptchaUtils.getRecaptchaIsActive()
       // The base request comes from a shared helper, then its type is set to login.
       val request = getLoginRequest()
       request.type = "login"

       // With recaptcha on, the request carries its token and a source picked by Play services
       // availability; otherwise both are null.
       if(recaptchaIsActive){
           request.token = tokenData.token
           request.source = if(tokenData.isGooglePlayServicesAvailable) "Android" else "android"
       }else{
           request.token = null
           request.source = null
       }

       val response = urlLogin.login(request)
       val loginBody = response.data
       return loginBody.response
    }
}
