/*
 * Routes an incoming deep link, dynamic link or notification intent to an app screen, an in-app
 * web view or a browser custom tab. initDeepOrDynamicLink is the entry point: intents carrying
 * Firebase dynamic-link data first wait for the lookup to succeed, and then both paths meet in
 * handleIntent. handleIntent records when it ran, sends links starting with onesignal to
 * NotificationOpenedHandler, and otherwise logs campaign tags and calls validateNavigation.
 * validateNavigation picks a target from the URI host and then from the prefix of the last path
 * segment. Unmatched segments go through the blocked and approved landing lists and finally become
 * a product search. Many branches read shared preferences such as the bInvitado guest flag, and
 * the companion's isValidDeeplink reads the timestamp that handleIntent writes.
 */
package com.veldedex.coppelapp.home.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import com.veldedex.coppelapp.account.presentation.AccountActivity
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.current_account.view.CurrentAccountActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.home.view.activity.HomeNotificationEvents
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.veldedex.coppelapp.session.domain.model.User
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * landingsBlocked is checked before landingsApproved, so a segment found in both lists is never
 * opened. homeNotificationNotificationEvents receives the app_open tracking bundle. context is
 * cast to HomeActivity for the web view dialog and for the dynamic-link listeners, so those paths
 * need a HomeActivity.
 */
class DeepLinksUtils(
    private var context: Context,
    private var landingsApproved: ArrayList<String>,
    private var landingsBlocked: ArrayList<String>,
    private val homeNotificationNotificationEvents: HomeNotificationEvents
) {

    //Get part number from segment
    private fun getPartNumberFromSegment(segment: String, prefix: String): String {
        // Keeps the text after the last dash and puts the prefix in front of it. For example,
        // segment "pr-tv-led-123" with prefix "pr-" gives "pr-123", and a segment with no dash
        // gives the prefix plus the whole segment.
        val list = segment.split("-")
        if (list.isEmpty()) {
            return ""
        }
        return prefix + list[list.lastIndex]
    }

    //Get queries from link
    private fun getQueryString(url: String): HashMap<String, String> {
        // Only parameters with a non-null value are kept. For a repeated name,
        // Uri.getQueryParameter returns the first value, so later duplicates are ignored.
        val uri = Uri.parse(url)
        val map: HashMap<String, String> = HashMap()
        for (queryParameter in uri.queryParameterNames) {
            uri.getQueryParameter(queryParameter)?.let { d ->
                map[queryParameter] = d
            }
        }
        return map
    }

    //Get user data from prefes
    private fun getUserData(): User? {
        // Deserializes the JSON stored under cliente into a User. Gson returns null for an empty
        // string.
        return Helpers.gson.fromJson(
            Helpers.getPrefe("cliente", ""),
            User::class.java
        )
    }

    //Go to account statement
    private fun goToAccountStatement() {
        // clientType stays 0 when no user JSON is stored, and it can become null if the stored
        // user has no type. Both cases fall to AccountActivity.
        var clientType: Int? = 0
        if (Helpers.getPrefe("cliente", "").isNotEmpty()) {
            clientType = getUserData()?.clientType
        }
        // Guests always get AccountActivity with no extras, whatever type is stored. For everyone
        // else, type 1 opens CurrentAccountActivity, and type 3 also turns off the login button.
        val prefBool = Helpers.getPrefeBool("bInvitado", false)
        val intentNext = if (prefBool) {
            Intent(context, AccountActivity::class.java)
        } else {
            val intent = when (clientType) {
                1 -> {
                    Intent(context, CurrentAccountActivity::class.java)
                }
                else -> {
                    Intent(context, AccountActivity::class.java)
                }
            }
            if (clientType == 3) {
                intent.putExtra("show_login_btn", false)
            }
            // The type is sent as text, so no stored user arrives as "0" and a null type arrives
            // as "null".
            intent.putExtra(
                "tipo_cliente",
                clientType.toString()
            )
            intent
        }
        // NEW_TASK lets the launch work from a non-activity context. CLEAR_TOP reuses an existing
        // instance of the target by removing the activities above it.
        intentNext.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intentNext)
    }

    //Go to change password screen
    private fun goToChangePassword(url: String) {
        val queryString = getQueryString(url)
        // Only a key equal to ResetPwdKey opens the profile screen. logonId and logonPassword are
        // read through toString, so a missing one is passed as the text "null".
        if (queryString.containsKey("key")) {
            if (queryString["key"].toString() == "ResetPwdKey") {
                val extras = Bundle().apply {
                    putBoolean("goToChangePasswordFragment", true)
                    putString(
                        "userEmail",
                        queryString["logonId"].toString()
                    )
                    putString(
                        "temporalPassword",
                        queryString["logonPassword"].toString()
                    )
                }
                IntentUtils.intentToProfile(context, extras)
            }
        }
    }

    //Go to create account
    private fun goToCreateAccount() {
        // Only guests are sent to account creation; for a signed-in user the link does nothing.
        val prefBool = Helpers.getPrefeBool("bInvitado", false)
        if (prefBool) {
            val extra = Bundle()
            IntentUtils.intentToCreateAccount(context, extra)
        }
    }

    //Go to detail screen
    private fun goToDetail(numSeg: String, url: String) {
        // Expects an 18-character tracking value and takes characters 8 to 15 as the order id. For
        // example, "ABCDEFGH12345678XY" gives "12345678"; any other length is ignored.
        if (numSeg.length == 18) {
            val orderId = numSeg.substring(8, 16)
            goToOrders(orderId, url)
        }
    }

    //Go to landing campaign
    private fun goToLandingCampaign() {
        // Runs only while the landingCampaign preference is true; otherwise the link does nothing.
        val prefBool =
            Helpers.getPrefeBool("landingCampaign", false)
        if (prefBool) {
            val extras = Bundle()
            IntentUtils.intentToLandingCampaign(context, extras)
        }
    }

    //Go to loans
    private fun goToLoans() {
        val intentLoans = Intent(context, LendsActivity::class.java)
        context.startActivity(intentLoans)
    }

    //Go to orders
    private fun goToOrders(orderId: String, url: String) {
        // Reopens HomeActivity with the order id and the original link as string extras.
        val intentOrder = Intent(context, HomeActivity::class.java)
        val extras = Bundle()
        extras.putString("orderId", orderId)
        extras.putString("url", url)
        intentOrder.putExtras(extras)
        context.startActivity(intentOrder)
    }

    //Go to password recovery
    private fun goToPasswordRecovery() {
        // Same guest-only rule as account creation: signed-in users are not taken to recovery.
        val prefBool = Helpers.getPrefeBool("bInvitado", false)
        if (prefBool) {
            val extra = Bundle()
            IntentUtils.intentToPasswordRecovery(context, extra)
        }
    }

    //Go to payments
    private fun goToPayments() {
        val intentPayment = Intent(context, PaymentActivity::class.java)
        context.startActivity(intentPayment)
    }

    //Go to product detail
    private fun goToProductActivity(partNumber: String) {
        val bundle = Bundle()
        bundle.putString("journal", JournalUtils.ProductDetail.toString())
        bundle.putBoolean("byPartNumber", true)
        bundle.putString("partNumber", partNumber)
        IntentUtils.intentToProductDetail(context, bundle)
    }

    //Go to product detail
    private fun goToProductDetail(segment: String, prefix: String) {
        val partNumber = getPartNumberFromSegment(segment, prefix)
        if (partNumber.isNotEmpty()) {
            goToProductActivity(partNumber)
        }
    }

    //Go to sub category
    private fun goToSearch(term: String) {
        // Empty terms and the literal AjaxOrderItemDisplayView are skipped. The term is saved as
        // busqueda_realizada first, and the sub-category screen then gets the same term as both
        // searchTerm and searchWord.
        if (term.isNotEmpty() && term != "AjaxOrderItemDisplayView") {
            Helpers.setPrefe("busqueda_realizada", term)
            val extras = Bundle().apply {
                putInt("typeScreen", SEARCH_BY_TERM)
                putString("searchTerm", term)
                putString("searchWord", term)
                putBoolean("appLinkIsOpen", true)
                putString("route", "regla")
            }
            IntentUtils.intentToSubCategory(context, extras)
        }
    }

    //Validate search
    private fun goToSearchDisplay(url: String, term: String) {
        val queryString = getQueryString(url)
        // A searchTerm query value wins over the path segment and is searched as it is, without
        // replaceDividerForBlank.
        if (queryString.containsKey("searchTerm")) {//Cuando contenga el term desde un deeplink
            goToSearch(queryString["searchTerm"].toString())
        } else {
            // Without searchTerm, the cleaned path segment is searched. When af_dp contains
            // search, the call is made inside the let block.
            val afDp = queryString["af_dp"]
            afDp?.let {
                if (it.contains("search")) {
                    goToSearch(replaceDividerForBlank(term))
                    // Returning here stops the search below from running a second time for the
                    // same link.
                    return
                }
            }
            goToSearch(replaceDividerForBlank(term))
        }
    }

    //Handle push notification intent
    private fun handleIntent(intent: Intent) {
        // The current epoch milliseconds are stored before anything else, so isValidDeeplink
        // measures from this call even when the intent has no data.
        Helpers.setPrefe(
            "lastPushHandled",
            Date().time.toString()
        )
        val data = intent.data
        if (data != null) {
            val link = data.toString()
            // The check ignores case. Links starting with onesignal skip campaign tagging and are
            // routed only by NotificationOpenedHandler.
            if (link.startsWith("onesignal", true)) {
                NotificationOpenedHandler(
                    context
                ).validateNavigation(
                    data.toString()
                )
            } else {
                // Campaign tags are logged before navigation starts.
                linksOpenedTag(data)
                validateNavigation(intent)
            }
        }
    }

    //Validate URL before open it
    private fun isValidURL(url: String): Boolean {
        return URLUtil.isValidUrl(url)
    }

    //When has value tag opened by app links
    private fun linksOpenedTag(uri: Uri) {
        // Any exception during parsing or sending is printed and swallowed, so tagging never stops
        // the navigation that follows.
        try {
            //obtain parameter value
            val appLink = uri.toString()
            // When there is no "?", substringAfter returns the whole link, which is then scanned
            // as one item. Splitting on "&" and "#" also cuts off the fragment. For example,
            // "...?utm_campaign=sale&pid=fb#top" gives the items "utm_campaign=sale", "pid=fb" and
            // "top".
            val params = appLink.substringAfter("?")
            val cupones = params.split("&", "#")
            var utmCampaign = "N/A"
            var utmContent = "N/A"
            var utmMedium = "N/A"
            var utmSource = "N/A"
            var gclid = "N/A"
            var fbclid = "N/A"

            // Items match by substring, not by exact key, and later matches overwrite earlier
            // ones, so the last matching item decides each tag. For example,
            // "utm_campaign=a&campaign=b" gives utm_campaign "b". Only the text after the first
            // "=" is kept, cut to 100 characters, and empty values leave the previous value.
            cupones.indices.forEach { i ->
                if (cupones[i].contains("utm_campaign")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmCampaign = cupones[i].substringAfter("=").take(100)
                    }
                }

                if (cupones[i].contains("campaign=")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmCampaign = cupones[i].substringAfter("=").take(100)
                    }
                }

                // Any item containing "c=" sets the campaign unless it contains "fo_c=". This also
                // catches other keys that end in c, such as "abc=1".
                if (cupones[i].contains("c=")) {
                    if (cupones[i].substringAfter("=").isNotEmpty() && !cupones[i].contains("fo_c=")) {
                        utmCampaign = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("utm_medium")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmMedium = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("af_channel")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmMedium = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("utm_source")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmSource = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("media_source=")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmSource = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("pid=")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmSource = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("utm_content")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        utmContent = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("gclid")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        gclid = cupones[i].substringAfter("=").take(100)
                    }
                }
                if (cupones[i].contains("fbclid")) {
                    if (cupones[i].substringAfter("=").isNotEmpty()) {
                        fbclid = cupones[i].substringAfter("=").take(100)
                    }
                }
            }
            // When no tag was found at all, all six fields become organico. Otherwise any missing
            // field stays N/A.
            if (utmCampaign == "N/A" && utmMedium == "N/A" && utmContent == "N/A" && utmSource == "N/A" && gclid == "N/A" && fbclid == "N/A") {
                utmCampaign = "organico"
                utmContent = "organico"
                utmMedium = "organico"
                utmSource = "organico"
                gclid = "organico"
                fbclid = "organico"
            }
            val bundle = Bundle().apply {
                putString("utm_campaign", utmCampaign)
                putString("utm_medium", utmMedium)
                putString("utm_source", utmSource)
                putString("utm_content", utmContent)
                putString("gclid", gclid)
                putString("fbclid", fbclid)
            }
            // The bundle is reported under the event name app_open.
            homeNotificationNotificationEvents.onNotificationOpened(
                "app_open",
                bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Open browser
    private fun openChromeTabs(packageName: String?, url: String) {
        // A custom tab is used only when Chrome is installed, a package name was resolved and the
        // URL passes isValidURL. Otherwise the URL opens in the in-app web view, with the URL
        // itself as the title.
        try {
            if (Utilities.isAppInstalled(
                    "com.android.chrome",
                    context
                ) && !packageName.isNullOrEmpty() && isValidURL(url)
            ) {
                val customTabsIntent: CustomTabsIntent =
                    CustomTabsHelper.getCustomTabsBuilder(context).build()
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(context, Uri.parse(url))
            } else {
                openNativeWebView(url, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //Open native web view
    private fun openNativeWebView(url: String, title: String) {
        try {
            if (isValidURL(url)) {
                // Needs context to be a HomeActivity to reach its fragment manager. With any other
                // context the cast fails, the exception is printed and nothing opens. Invalid URLs
                // are also ignored without notice.
                val frag: DialogFragment = WebViewDialogFragment.newInstance(url, title)
                frag.show((context as HomeActivity).supportFragmentManager, "WebDialogFragment")//Iniciar el fragmento de una vista web nativa
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Remove dash between words a exists
    private fun replaceDividerForBlank(text: String): String {
        // Only the first matching rule is applied: a dash becomes %20, otherwise a plus becomes a
        // space, otherwise a slash becomes a space. For example, "smart-tv+55" becomes
        // "smart%20tv+55" and keeps its plus.
        if (text.isNotEmpty()) {
            return when {
                text.contains("-") -> {
                    text.replace("-", "%20")
                }
                text.contains("+") -> {
                    text.replace("+", " ")
                }
                text.contains("/") -> {
                    text.replace("/", " ")
                }
                else -> {
                    text
                }
            }
        }
        return text
    }

    //Search segment on landings lists
    private fun searchForConcurrences(pathSegments: ArrayList<String>, segment: String): Boolean {
        // A list entry matches when it contains the segment, so a short segment can match a longer
        // entry. For example, segment "tv" matches the entry "smart-tv".
        return pathSegments.any { it.contains(segment) }
    }

    //Prepare and execute intent to launch chrome browser
    private fun showBrowser(url: String?) {
        if (!url.isNullOrEmpty()) {
            // The package is resolved on every call. A null or empty result later sends the link
            // to the in-app web view instead.
            val packageName = CustomTabsHelper.getPackageNameToUse(context)
            openChromeTabs(packageName, url)
        }
    }

    //Handle dynamic link
    private fun startDynamicLink(intent: Intent) {
        try {
            FirebaseAnalytics.getInstance(context)
            // The intent is handled only after the dynamic-link lookup succeeds, and it is the
            // original intent, not the resolved link, that goes through handleIntent. On failure
            // only the stack trace is printed. Both listeners are tied to the HomeActivity.
            com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(context as HomeActivity) {
                handleIntent(intent)
            }.addOnFailureListener(context as HomeActivity) {
                it.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //Validate if link is in allowed or restricted list
    private fun validateLandings(url: String, segment: String) {
        // A segment in landingsBlocked stops all navigation, even if it is also approved. An
        // approved segment opens the full link in a browser, and any other segment becomes a
        // search.
        if (landingsBlocked.isNotEmpty()) {
            if (searchForConcurrences(landingsBlocked, segment)) {
                return
            }
        }

        if (landingsApproved.isNotEmpty()) {
            if (searchForConcurrences(landingsApproved, segment)) {
                showBrowser(url)
                return
            }
        }

        goToSearchDisplay(url, segment)
    }

    //Validate which screen should open
    private fun validateNavigation(intent: Intent) {
        val action: String? = intent.action
        val data: Uri? = intent.data
        // When nom_ciudad is empty, default location preferences are written, bInvitado is set to
        // true and setAsGuest is called. Because the link branch is an else-if, the link is not
        // routed on this call.
        if (Helpers.getPrefe("nom_ciudad") == "") {
            Helpers.setPrefe("num_ciudad", "84")
            Helpers.setPrefe("num_estado", "25")
            Helpers.setPrefe(
                "nom_ciudad",
                "DISTRITO FEDERAL"
            )
            Helpers.setPrefe("nom_estado", "DISTRITO FEDERAL")
            Helpers.setPrefe("storeid_default", "10151")
            Helpers.setPrefeBool(
                "bInvitado", true
            )
            setAsGuest()
        } else if (action == Intent.ACTION_VIEW) {
            when {
                // data?.host.toString() yields "null" when data or its host is null, so neither
                // host test matches and the path segment is used. Hosts starting with viajes or
                // blog open the whole link in a browser.
                data?.host.toString().startsWith("viajes") -> {
                    showBrowser(data.toString())
                }
                data?.host.toString().startsWith("blog") -> {
                    showBrowser(data.toString())
                }
                else -> {
                    // Prefixes are compared ignoring case, and the first matching case wins. For
                    // example, "PR-lavadora-123" reaches goToProductDetail with prefix "pr-". A
                    // link with no path segment does nothing.
                    data?.lastPathSegment?.let {
                        when {
                            it.startsWith(
                                "abono",
                                true
                            ) -> {
                                goToPayments()
                            }
                            it.startsWith(
                                "abonar-en-linea",
                                true
                            ) -> {
                                goToPayments()
                            }
                            it.startsWith(
                                "consultar-estado-de-cuenta",
                                true
                            ) -> {
                                goToAccountStatement()
                            }
                            it.startsWith(
                                "estado-de-cuenta",
                                true
                            ) -> {
                                goToAccountStatement()
                            }
                            it.startsWith(
                                "prestamo",
                                true
                            ) -> {
                                goToLoans()
                            }
                            it.startsWith(
                                "ubicacion-de-tiendas-veldedex",
                                true
                            ) -> {
                                val extras = Bundle()
                                com.veldedex.coppelapp.commons.IntentUtils.intentToFindStores(
                                    context,
                                    extras
                                )
                            }
                            it.startsWith(
                                "veldedex-max",
                                true
                            ) -> {
                                val extras = Bundle()
                                com.veldedex.coppelapp.commons.IntentUtils.intentToVeldedexMax(
                                    context,
                                    extras
                                )
                            }
                            it.startsWith(
                                "ResetPasswordGuestErrorView",
                                true
                            ) -> {
                                goToPasswordRecovery()
                            }
                            it.startsWith(
                                "UserRegistrationForm",
                                true
                            ) -> {
                                goToCreateAccount()
                            }
                            it.startsWith(
                                "club-de-proteccion",
                                true
                            ) -> {
                                val extra = Bundle()
                                com.veldedex.coppelapp.commons.IntentUtils.intentToProtectionClub(
                                    context,
                                    extra
                                )
                            }
                            it.startsWith(
                                "solicitar-prestamo-personal",
                                true
                            ) -> {
                                goToLoans()
                            }
                            it.startsWith(
                                "rastrea-tus-pedidos",
                                true
                            ) -> {
                                // The full link is passed so that validateOrder can read the
                                // numSeg query value.
                                validateOrder(data.toString())
                            }
                            it.startsWith(
                                "Logon",
                                true
                            ) -> {
                                // Logon links carry the reset key and the credentials as query
                                // values, so the full link is passed.
                                goToChangePassword(data.toString())
                            }
                            it.startsWith(
                                "landingcampaign",
                                true
                            ) -> {
                                goToLandingCampaign()
                            }
                            it.startsWith(
                                "pr-",
                                true
                            ) -> {
                                goToProductDetail(it, "pr-")
                            }
                            it.startsWith(
                                "pm-",
                                true
                            ) -> {
                                goToProductDetail(it, "pm-")
                            }
                            // Any other non-empty segment is treated as a landing name, except
                            // carritoabandonado, which does nothing.
                            it.isNotEmpty() && it != "carritoabandonado" -> {
                                validateLandings(data.toString(), it)
                            }
                        }
                    }
                }
            }
        }
    }

    //Validate order parameters on order array
    private fun validateOrder(url: String) {
        // Guests get the tracking page in a browser. Signed-in users need a numSeg query value,
        // and without one nothing happens.
        val prefBool = Helpers.getPrefeBool("bInvitado", false)
        if (prefBool) {
            showBrowser(url)
        } else {
            val queryString = getQueryString(url)
            if (queryString.containsKey("numSeg")) {
                goToDetail(queryString["numSeg"].toString(), url)
            }
        }
    }

    //Handle intent from background
    fun handleBackgroundIntent(intent: Intent) {
        // Two separate NotificationOpenedHandler instances are used: one reads the payload from
        // the intent extras, the other routes it.
        val payload = NotificationOpenedHandler(context).getPayloadFromExtras(intent)
        NotificationOpenedHandler(context).validateNavigation(payload)
    }

    //Start deep or dynamic link validation
    fun initDeepOrDynamicLink(intent: Intent) {
        // The presence of this Firebase extra decides whether to wait for the dynamic-link lookup
        // or to handle the intent at once.
        if (intent.hasExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")) {
            startDynamicLink(intent)
        } else {
            handleIntent(intent)
        }
    }

    companion object {
        //Validate if deepLink has extras
        fun hasDeeplinkExtra(intent: Intent): Boolean {
            // True when the intent has a payload extra, whatever its value.
            return intent.hasExtra("payload")
        }

        //Validate that the last push was handled more than 1.5 seconds ago
        fun isValidDeeplink(): Boolean {
            // Reads the epoch milliseconds written by handleIntent; with nothing stored, any link
            // is accepted. For example, stored 10000 and now 11200 gives 1.2 s and false, while
            // 11600 gives 1.6 s and true. Exactly 1.5 s gives false.
            val prefDate = Helpers.getPrefe("lastPushHandled", "")
            if (prefDate.isNotEmpty()) {
                val date = Date(prefDate.toLong())
                val duration = Date().time - date.time
                if (duration / 1000.0 > 1.5) {
                    return true
                }
                return false
            }
            return true
        }
    }
}
