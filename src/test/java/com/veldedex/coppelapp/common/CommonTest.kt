/*
 * Tests the shared helpers the screens rest on, under Robolectric: field checks for passwords and
 * emails, amount and SKU formatting, screenview labels, preference round trips and the HTTP
 * clients. The backend from TestHost starts once for the class, before any test, and the client
 * test needs it. Suspending API calls go through onMain, which runs them on the main dispatcher
 * and drives the looper with TestHost.settle until they finish. All tests share the app's
 * preferences through Helpers, so the client test stores and clears the token key itself.
 */
package com.veldedex.coppelapp.common

import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum.MTPScreenview
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.commons.Constants
import com.veldedex.coppelapp.commons.DEFAULT_BASE_URL
import com.veldedex.coppelapp.commons.getApiClient
import com.veldedex.coppelapp.commons.getFirebaseApiInterceptor
import com.veldedex.coppelapp.commons.getFirebaseAuthInterceptor
import com.veldedex.coppelapp.commons.haveCaps
import com.veldedex.coppelapp.commons.haveNumber
import com.veldedex.coppelapp.commons.haveValidLength
import com.veldedex.coppelapp.commons.isValidEmail
import com.veldedex.coppelapp.commons.parseSkuToTagFormat
import com.veldedex.coppelapp.commons.passwordAreTheSame
import com.veldedex.coppelapp.commons.toDecimalNumberParser
import com.veldedex.coppelapp.di.SessionModule
import com.veldedex.coppelapp.di.UserProfileModule
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.data.remote.response.LoginGuestResponseDTO
import com.veldedex.coppelapp.session.presentation.setGuestPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared rules and clients that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class CommonTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = TestHost.startBackend()
    }

    /** Retrofit delivers on the main thread, as on Android: the call runs there while the looper does. */
    private fun <T> onMain(call: suspend () -> T): T {
        // A coroutine on Dispatchers.Main only runs when the main looper runs, which here happens
        // inside settle.
        val result = CoroutineScope(Dispatchers.Main).async { call() }
        TestHost.settle()
        // A call still pending after settle fails the test here instead of blocking forever in
        // runBlocking; await on a completed Deferred returns at once or rethrows the call's
        // exception.
        assertTrue("no answer", result.isCompleted)
        return runBlocking { result.await() }
    }

    @Test
    fun passwordAndEmailFieldChecks() {
        // Each rule is checked both ways: with and without a capital letter, and with and without
        // a digit.
        assertTrue(haveCaps("secretA1") && !haveCaps("secreta1"))
        assertTrue(haveNumber("Secreta1") && !haveNumber("Secretas"))
        // Eight characters pass and seven fail.
        assertTrue(haveValidLength("Secret12") && !haveValidLength("Secret1"))
        assertTrue(passwordAreTheSame("Secreta123", "Secreta123"))
        // The comparison is case-sensitive.
        assertFalse(passwordAreTheSame("Secreta123", "secreta123"))
        assertTrue(isValidEmail("ana.lopez@mail.example"))
        // An address without a domain and a blank string are both rejected.
        assertFalse(isValidEmail("ana.lopez@") || isValidEmail(" "))
    }

    @Test
    fun amountsAndSkusFormatForScreensAndAnalytics() {
        // Amounts are grouped by thousands with two decimals, so the third decimal is dropped; a
        // whole number gets no decimals, and text that is not a number gives an empty string.
        assertEquals("1,234,567.89", toDecimalNumberParser("1234567.891"))
        assertEquals("1,500", toDecimalNumberParser("1500"))
        assertEquals("", toDecimalNumberParser("abc"))
        // Gson's lenient reading accepts the unquoted keys and single quotes.
        val cart = Helpers.gson.fromJson(
            "{orderItem:[{CatalogEntryView:{partNumber:'IR-123-1'}},{CatalogEntryView:{partNumber:'IM-456'}}," +
                "{CatalogEntryView:{partNumber:'SE-789-2'}},{CatalogEntryView:{partNumber:'789'}}]}",
            ResponseCart::class.java
        )
        // Prefixes map as IR to PR, IM to PM and SE to MKP, and a number with no prefix gives NA;
        // the trailing "-1" and "-2" are dropped, and the tags are joined by "|".
        assertEquals("PR-123|PM-456|MKP-789|NA", parseSkuToTagFormat(cart))
    }

    /** The labels the checkout's payment-method and summary screens log with their screenviews. */
    @Test
    fun mainScreenviewsReportTheirOwnLabel() {
        assertEquals("Principal", MTPScreenview.cop3PaymentMethodMain.navElement())
        assertEquals("Principal", MTPScreenview.cop4SummaryMain.navElement())
        assertEquals("Por palabra", MTPScreenview.searchByWord.navElement())
    }

    /** What one screen writes another reads; a new guest session drops the old session's keys only. */
    @Test
    fun preferencesRoundTripAndSessionKeysClear() {
        // The tutorial flag is the key a new guest session must keep.
        Helpers.setPrefeBool("tutorial", true)
        Helpers.setPrefe("emailCliente", "ana.lopez@mail.example")
        Helpers.setPrefe("getCart", "order-1")
        Helpers.setPrefeLong("lastServiceClientPunctuality", 5L)
        assertEquals("order-1", Helpers.getPrefe("getCart"))
        assertEquals(5L, Helpers.getPrefeLong("lastServiceClientPunctuality", 0L))
        // After this call the tutorial flag survives, the email is emptied, getCart becomes "-1"
        // and the guest token is stored.
        setGuestPreferences(LoginGuestResponseDTO.LoginGuestDTO(token = "guest-token"))
        assertTrue(Helpers.getPrefeBool("tutorial", false))
        assertEquals("", Helpers.getPrefe("emailCliente"))
        assertEquals("-1", Helpers.getPrefe("getCart"))
        assertEquals("guest-token", Helpers.getPrefe(Constants.TOKEN_FLAG_PREFERENCE))
    }

    /** The clients reach the backend stand-in, each signing its requests as its interceptor says. */
    @Test
    fun retrofitClientsSignTheirRequests() {
        val login = onMain {
            SessionModule.providesSessionApi()
                .callLogin(LoginRequest(email = "ana.lopez@mail.example", password = "Secreta123"))
        }
        assertEquals("SUCCESS", login.meta.status)
        // With the login token stored, the profile check is valid; once the token is cleared, it
        // answers with error code -3.
        Helpers.setPrefe(Constants.TOKEN_FLAG_PREFERENCE, login.data.response.token)
        val profileApi = UserProfileModule.providesUserProfileApi()
        assertTrue(onMain { profileApi.getValidProfile() }.data.response.valid)
        Helpers.cleanPrefe(Constants.TOKEN_FLAG_PREFERENCE)
        assertEquals(-3, onMain { profileApi.getValidProfile() }.data.response.errorCode)

        Helpers.setPrefe(Constants.TOKEN_AUTH_SECURITY, "firebase-token")
        // use closes the response, and its request shows the query parameter and header that each
        // interceptor added.
        val realtime = getApiClient(getFirebaseApiInterceptor())
            .newCall(Request.Builder().url("https://app-realtime.example/displayCategories/1.json").build())
            .execute().use { it.request() }
        // The stored TOKEN_AUTH_SECURITY value goes into the auth query parameter.
        assertEquals("firebase-token", realtime.url().queryParameter("auth"))
        val auth = getApiClient(getFirebaseAuthInterceptor())
            .newCall(Request.Builder().url(DEFAULT_BASE_URL + "logout").build())
            .execute().use { it.request() }
        // The auth interceptor sends the fixed FIREBASE_AUTH_TOKEN constant, not a stored token.
        assertEquals(Constants.FIREBASE_AUTH_TOKEN, auth.header(Constants.AUTHORIZATION))
    }
}
