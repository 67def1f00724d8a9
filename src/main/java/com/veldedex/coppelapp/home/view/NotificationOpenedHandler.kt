/*
 * Turns a push-notification payload into an in-app navigation and records link-open attribution.
 * getPayloadUri or getPayloadFromExtras digs a target out of the nested JSON under "ems",
 * preferring a "flow" name, then the payload "url", then the default action "url".
 * validateNavigation maps that target to a screen through IntentUtils, using the client type read
 * from the stored "cliente" user. Targets it does not recognise fall through to
 * setActionToLaunchURL, which opens a product, the account statement or a search.
 * pushNotificationsTag works apart from this path: it pulls campaign parameters from a URI and
 * sends them to analytics.
 */
package com.veldedex.coppelapp.home.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.helpers.AnalyticsHelpers
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.extension.getUrlTagOrNull
import com.veldedex.coppelapp.session.domain.model.User

import org.json.JSONObject
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class NotificationOpenedHandler(val context: Context) {

    /**
     * Client type from the stored user, shared by the validateNavigation branches; it starts at 0
     * and keeps its last value whenever no "cliente" preference is stored.
     */
    private var clientType = 0

    /**
     * Joins the prefix to the text after the last dash, so segment "tv-samsung-123" with
     * searchTerm "pr-" gives "pr-123"; a segment with no dash is used whole.
     */
    private fun getPartNumberFromSegment(segment: String, searchTerm: String): String {
        val segmentParts = segment.split("-")
        return if (segmentParts.isNotEmpty()) {
            searchTerm + segmentParts[segmentParts.size - 1]
        } else {
            ""
        }
    }


    private fun getLastSegment(uri: String): String {
       return Uri.parse(uri).lastPathSegment.toString()
    }

    /**
     * Collects each query key with its value; for a repeated key, getQueryParameter gives only the
     * first value.
     */
    private fun getQueryString(uri: String): HashMap<String, String> {
        val url = Uri.parse(uri)
        val queryItems: HashMap<String, String> = hashMapOf()
        for (item in url.queryParameterNames) {
            if (item!= null) {
                val dataItem: String? = url.getQueryParameter(item)
                if (dataItem != null) {
                    queryItems[item] = dataItem
                }
            }
        }
        return queryItems
    }

    /**
     * Ignores empty terms and the "AjaxOrderItemDisplayView" term; any other term is saved as the
     * last search, then the sub-category screen opens in search-by-term mode.
     */
    private fun goToSearch(searchTerm: String) {
        if (searchTerm.isNotEmpty() && searchTerm != "AjaxOrderItemDisplayView") {
            Helpers.setPrefe("busqueda_realizada", searchTerm)
            val searchBundle = Bundle().apply {
                putInt("typeScreen", SEARCH_BY_TERM)
                putString("searchTerm", searchTerm)
                putString("searchWord", searchTerm)
                putBoolean("appLinkIsOpen", true)
                putString("route", "regla")
            }
            IntentUtils.intentToSubCategory(context = context, bundle = searchBundle)
        }
    }

    /**
     * Opens product detail set up to look the product up by part number rather than by any other
     * id.
     */
    private fun goToProductActivity(partNumber: String) {
        val bundle = Bundle().apply {
            putString("journal", JournalUtils.ProductDetail.toString())
            putBoolean("byPartNumber",true)
            putString("partNumber", partNumber)
        }
        IntentUtils.intentToProductDetail(context = context, bundle = bundle)
    }

    private fun goToProductDetail(segment: String, searchTerm: String) {
        val partNumber = getPartNumberFromSegment(segment = segment, searchTerm = searchTerm)
        if (partNumber.isNotEmpty()) {
            goToProductActivity(partNumber = partNumber)
        }
    }

    /**
     * Parses the "cliente" preference as JSON into a User; callers check that the preference is
     * non-empty first, and the result can still be null.
     */
    private fun getUserData(): User? {
        val userData = Helpers.getPrefe("cliente", "")
        return Helpers.gson.fromJson(userData, User::class.java)
    }

    /**
     * Client type 1 goes to the current-account screen; every other value, including the default
     * 0, goes to the account screen along with the stored third-payment flag.
     */
    private fun goToAccountStatus(clientType: Int) {
        if (clientType == 1) {
            val bundle = Bundle().apply {
                putString("tipo_cliente", clientType.toString())
            }
            IntentUtils.intentToCurrentAccount(context = context, bundle = bundle)
        } else {
            val hasThirdPayment: Boolean = Helpers.getPrefeBool("thirdPaymentIsActive", false)
            val bundle = Bundle().apply {
                putBoolean("thirdPaymentIsActive", hasThirdPayment)
                putString("tipo_cliente", clientType.toString())
            }
            IntentUtils.intentToAccount(context, bundle)
        }
    }

    /**
     * Fallback for targets that validateNavigation does not match: null or empty payloads do
     * nothing, and the first matching branch wins.
     */
    private fun setActionToLaunchURL(payload: String?) {
        payload?.let {
            if(it.isNotEmpty()) {
                val dataItems = getQueryString(uri = it)
                // The prefix checks are case-insensitive and search the whole string, query
                // included, so a URL containing both "pr-" and "pm-" is handled as "pr-".
                if (it.contains("pr-", true)) {
                    val segment = getLastSegment(uri =  it)
                    goToProductDetail(segment, "pr-")
                } else if (it.contains("pm-", true)) {
                    val segment = getLastSegment(uri = it)
                    goToProductDetail(segment, "pm-")
                } else if (it.contains("consultar-estado-de-cuenta", true)) {
                    // Uses a local client type rather than the field, so this path reads the
                    // stored user on its own.
                    val userData = Helpers.getPrefe("cliente", "")
                    var clientType = 0
                    if(userData.isNotEmpty()) {
                        val responseUser = getUserData()
                        clientType = responseUser?.clientType?: 0
                    }
                    goToAccountStatus(clientType = clientType)

                } else if (dataItems.containsKey("searchTerm")) {
                    it.contains("searchTerm", true)
                    // Only reached when no product or account marker was found and the query has a
                    // "searchTerm" key; the value is passed to goToSearch.
                    goToSearch(dataItems["searchTerm"].toString())
                }
            }
        }
    }

    /**
     * The JSON is nested as strings: "ems" holds JSON whose "default_action" holds JSON whose
     * "payload" holds JSON with "flow". A missing key or bad JSON at any level is caught and gives
     * "".
     */
    fun getEventName(json: JSONObject?): String {
        var result = ""
        try {
            // A null object gives an empty string here, and parsing it in the next line throws, so
            // the method returns "".
            val msgEms = json?.getString("ems") ?: ""
            val body = JSONObject(msgEms)
            val defaultAction = JSONObject(body.getString("default_action"))
            val payload = JSONObject(defaultAction.getString("payload"))
            result = payload.getString("flow")
        } catch (e: Exception) {
            e.message
        }
        return result
    }

    /**
     * Same nesting as getEventName, but reads the "url" inside the payload.
     */
    private fun getLinkUrl(json: JSONObject?): String {
        var result = ""
        try {
            val body = JSONObject(json?.getString("ems") ?: "")
            val defaultAction = JSONObject(body.getString("default_action"))
            val payload = JSONObject(defaultAction.getString("payload"))
            result = payload.getString("url")
        } catch (e: Exception) {
            e.message
        }
        return result
    }

    /**
     * Reads "url" straight from the default action, one level above the payload.
     */
    private fun getExternalUrl(json: JSONObject?): String {
        var result = ""
        try {
            val body = JSONObject(json?.getString("ems") ?: "")
            val defaultAction = JSONObject(body.getString("default_action"))
            result = defaultAction.getString("url")
        } catch (e: Exception) {
            e.message
        }
        return result
    }


    /**
     * The Extra variants apply the same three lookups to the raw "ems" string taken from an intent
     * bundle.
     */
    private fun getLinkUrlExtra(extra: String): String {
        var result = ""
        try {
            val body = JSONObject(extra)
            val defaultAction = JSONObject(body.getString("default_action"))
            val payload = JSONObject(defaultAction.getString("payload"))
            result = payload.getString("url")
        } catch (e: Exception) {
            e.message
        }
        return result
    }

    private fun getEventNameExtra(extra: String): String {
        var result = ""
        try {
            val body = JSONObject(extra)
            val defaultAction = JSONObject(body.getString("default_action"))
            val payload = JSONObject(defaultAction.getString("payload"))
            result = payload.getString("flow")
        } catch (e: Exception) {
            e.message
        }
        return result
    }

    private fun getExternalUrlExtras(extra: String): String {
        var result = ""
        try {
            val body = JSONObject(extra)
            val defaultAction = JSONObject(body.getString("default_action"))
            result = defaultAction.getString("url")
        } catch (e: Exception) {
            e.message
        }
        return result
    }

    /**
     * Reads the "ems" string from the intent's "payload" bundle; with no bundle or key the string
     * is empty, all three lookups fail and the result is "".
     */
    fun getPayloadFromExtras(intent: Intent): String {
        val extras = intent.getBundleExtra("payload")
        val extra = extras?.getString("ems") ?: ""
        val eventNameExtra = getEventNameExtra(extra)
        val linkUrlExtra = getLinkUrlExtra(extra)
        val externalUrl = getExternalUrlExtras(extra)
        return when {
            eventNameExtra.isNotEmpty() -> {
                eventNameExtra
            }
            linkUrlExtra.isNotEmpty() -> {
                linkUrlExtra
            }
            externalUrl.isNotEmpty() -> {
                externalUrl
            }
            else -> ""
        }
    }

    /**
     * Priority is flow, then payload URL, then default-action URL, so a payload carrying both a
     * flow and URLs returns the flow.
     */
    fun getPayloadUri(json: JSONObject?): String {
       val eventName = getEventName(json = json)
       val linkUrl = getLinkUrl(json = json)
       val externalUrl = getExternalUrl(json = json)
       return when {
           eventName.isNotEmpty() -> {
               eventName
           }
           linkUrl.isNotEmpty() -> {
               linkUrl
           }
           externalUrl.isNotEmpty() -> {
               externalUrl
           }
           else -> ""
       }
    }

    /**
     * Accepts either a bare flow name or a full URL and opens the matching screen.
     */
    fun validateNavigation(result: String) {
        val uri = Uri.parse(result)
        val prefe = Helpers.getPrefe("cliente", "")
        // Refreshes the shared client type before any branch reads it.
        if (prefe.isNotEmpty()) {
            val user = getUserData()
            clientType = user?.clientType?: 0
        }

        val path = uri.pathSegments.getOrNull(1) ?: result

        when(path) {
            "landingcampaign" -> {
                // The landing campaign opens only when its preference switch is on; otherwise
                // nothing happens.
                val isLandingCampaignSwitchOn = Helpers.getPrefeBool("landingCampaign", false)
                if (isLandingCampaignSwitchOn) {
                    IntentUtils.intentToLandingCampaign(context = context, Bundle())
                }
            }
            "coppelmax" -> {
                val veldedexMaxBundle = Bundle()
                IntentUtils.intentToVeldedexMax(context = context, bundle = veldedexMaxBundle)
            }
            "recuperarcontrasena" -> {
                goToPasswordRecovery()
            }
            "crearcuenta" -> {
                goToCreateAccount()
            }
            "ubicatutienda" -> {
                val bundle = Bundle()
                IntentUtils.intentToFindStores(context = context, bundle = bundle)
            }
            "abonos" -> {
                IntentUtils.intentToPayments(context = context, bundle = Bundle())
            }
            "prestamos" -> {
                val bundle = Bundle().apply {
                    putBoolean("isFromLoanAbandoned", true)
                    putString("loanType", "Personal")
                    putString("tipo_cliente", clientType.toString())
                }
                IntentUtils.intentToLends(context = context, bundle = bundle)
            }
            "prestamoabandonado" -> {
                val bundle = Bundle().apply {
                    putBoolean("isFromLoanAbandoned", true)
                    putString("loanType", "Abandonado")
                    putString("tipo_cliente", clientType.toString())
                }
                IntentUtils.intentToLends(context = context, bundle = bundle)
            }
            "abonoabandonado" -> {
                val bundle = Bundle().apply {
                    putBoolean("isFromPaymentAbandoned", true)
                    putString("tipo_cliente", clientType.toString())
                }
                IntentUtils.intentToPayments(context = context, bundle = bundle)
            }
            "abonoabandonadoterceros" -> {
                val bundle = Bundle().apply {
                    putString("tipo_cliente", clientType.toString())
                    // The third-party client number is added only when the URL carries the
                    // "thirdclientnumber" tag.
                    val clientNumber = result.getUrlTagOrNull("thirdclientnumber")
                    if (clientNumber != null) {
                        putString("thirdClientNumber", clientNumber)
                    }
                }
                IntentUtils.intentToPayments(context = context, bundle = bundle)
            }
            "estadodecuenta" -> {
                goToAccountStatus(clientType = clientType)
            }
            "carritoabandonado" -> {
                // The flag is stored in preferences before checkout opens, for code that reads it
                // later.
                Helpers.setPrefeBool("isFromCartAbandoned", true)
                IntentUtils.intentToCheckout(context = context, bundle = Bundle())
            }
            "beneficiocoppelpay", "invitacioncoppelpay" -> {
                IntentUtils.intentToPay(context = context)
            }
            "advertenciacoppelpay" -> {
                Utilities.openUrl(context.getString(R.string.veldedex_pay_url), context)
            }
            "clubdeproteccion" -> {
                val bundle = Bundle()
                IntentUtils.intentToProtectionClub(context = context, bundle = bundle)
            }
            "productoenviado","productorecibido" -> {
                val bundle = Bundle()
                IntentUtils.intentToOrders(context = context, bundle = bundle)
            }
            else -> {
                // Unmatched targets go to the URL handler with the full original string, not just
                // the extracted segment.
                setActionToLaunchURL(result)
            }
        }
    }

    /**
     * Errors anywhere in parsing or sending are caught and printed, so a bad URI never reaches the
     * caller.
     */
    fun pushNotificationsTag(pushPayload: Uri) {
        runCatching {

            val utmsArray: MutableList<String> = pushPayload.toString().substringAfter("?").split("&","#").toMutableList() // Separar por & y #
            var utmCampaign = "N/A"
            var utmContent = "N/A"
            var utmMedium = "N/A"
            var utmSource = "N/A"
            var gcLickID = "N/A"
            var fbClick = "N/A"
            // Each check is a substring match with a non-empty value after the first "="; later
            // checks and later fragments overwrite earlier ones, and every value is cut to 100
            // characters.
            for (i in utmsArray.indices) {
                if(utmsArray[i].contains("utm_campaign") && utmsArray[i].substringAfter("=").isNotEmpty()){      // CAMPAÑA
                    utmCampaign = utmsArray[i].substringAfter("=").take(100)
                }
                if(utmsArray[i].contains("campaign=") && utmsArray[i].substringAfter("=").isNotEmpty()){  // CAMPAÑA
                    utmCampaign = utmsArray[i].substringAfter("=").take(100)

                }
                // Fragments containing "fo_c=" are left out so they do not set the campaign.
                if(utmsArray[i].contains("c=") && utmsArray[i].substringAfter("=").isNotEmpty() && !utmsArray[i].contains("fo_c=")){  // CAMPAÑA
                    utmCampaign = utmsArray[i].substringAfter("=").take(100)

                }
                if(utmsArray[i].contains("utm_medium") && utmsArray[i].substringAfter("=").isNotEmpty()){        // MEDIUM
                    utmMedium = utmsArray[i].substringAfter("=").take(100)
                }
                if(utmsArray[i].contains("af_channel") && utmsArray[i].substringAfter("=").isNotEmpty()){        // MEDIUM
                    utmMedium = utmsArray[i].substringAfter("=").take(100)
                }
                if(utmsArray[i].contains("utm_source") && utmsArray[i].substringAfter("=").isNotEmpty()){        // SURCE
                    utmSource = utmsArray[i].substringAfter("=").take(100)
                }

                if(utmsArray[i].contains("media_source=") && utmsArray[i].substringAfter("=").isNotEmpty()){        // SURCE
                    utmSource = utmsArray[i].substringAfter("=").take(100)
                }
                if(utmsArray[i].contains("pid=") && utmsArray[i].substringAfter("=").isNotEmpty()){     // SURCE
                    utmSource = utmsArray[i].substringAfter("=").take(100)
                }

                if(utmsArray[i].contains("utm_content") && utmsArray[i].substringAfter("=").isNotEmpty()){      // CONTENT
                    utmContent = utmsArray[i].substringAfter("=").take(100)
                }

                if(utmsArray[i].contains("gclid") && utmsArray[i].substringAfter("=").isNotEmpty()){
                    gcLickID = utmsArray[i].substringAfter("=").take(100)
                }

                if(utmsArray[i].contains("fbclid") && utmsArray[i].substringAfter("=").isNotEmpty()){
                    fbClick = utmsArray[i].substringAfter("=").take(100)
                }
            }
            // When no parameter was found at all, every field is reported as "organico" rather
            // than "N/A".
            if(utmCampaign=="N/A"&&utmContent=="N/A"&&utmMedium=="N/A"&&utmSource=="N/A"&&gcLickID=="N/A"&&fbClick=="N/A"){
                utmCampaign = "organico"
                utmContent = "organico"
                utmMedium = "organico"
                utmSource = "organico"
                gcLickID = "organico"
                fbClick = "organico"
            }
            val params = Bundle().apply {
                putString("utm_campaign", utmCampaign)
                putString("utm_medium", utmMedium)
                putString("utm_source", utmSource)
                putString("utm_content", utmContent)
                putString("gclid", gcLickID)
                putString("fbclid", fbClick)
            }
            // Logs the app_open event and marks the app as opened by a link.
            AnalyticsHelpers.sendToFirebase("app_open", params)
            AnalyticsHelpers.setAppOpenByLink(true)
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    private fun goToCreateAccount() {
        // Opens account creation only when the "bInvitado" preference is true; otherwise the
        // notification does nothing.
        val isClient: Boolean = Helpers.getPrefeBool("bInvitado", false)
        if (isClient) {  // En caso de estar invitado
            val bundle = Bundle()
            IntentUtils.intentToCreateAccount(context = context, bundle = bundle)
        }
    }

    private fun goToPasswordRecovery() {
        // Same "bInvitado" check as goToCreateAccount.
        val isClient: Boolean = Helpers.getPrefeBool("bInvitado", false)
        if (isClient) {  // En caso de estar invitado
            val bundle = Bundle()
            IntentUtils.intentToPasswordRecovery(context = context, bundle = bundle)
        }
    }
}
