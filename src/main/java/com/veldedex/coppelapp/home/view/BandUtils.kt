/*
 * Fills one promotional band TextView on the home screen from a Bands payload and routes taps on
 * it. setBandData picks a Band from the service status and the clientType of the stored "cliente"
 * JSON. setupBandButton then shows and colors the view, sets its click listener and logs
 * view_promotion. A tap runs performBandOnClickAction, which reads the band's search_rule to open
 * a search, a browser tab, a product detail or a category screen, then logs two analytics events.
 */
package com.veldedex.coppelapp.home.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.helpers.ClassSelector
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.Band
import com.veldedex.coppelapp.home.model.Bands
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_CATEGORY

class BandUtils(
    var analyticsViewModel: AnalyticsViewModel,
    var context: Context
) {
    /**
     * Fallback colors used by setValidColor when the band's own fontColor or color cannot be
     * parsed.
     */
    private val defaultFontColor = "#ffffff"
    private val defaultBackgroundColor = "#006FB9"
    /**
     * Null until setCategories is called; passed as is to ClassSelector when a landing rule is
     * tapped.
     */
    private var categories: ArrayList<Category>? = null

    /**
     * The first four are tokens matched against a band's search_rule; BAND_INFO_HOME is the
     * promotion id sent in both analytics payloads.
     */
    companion object {
        private const val LANDING = "landing"
        private const val SEARCH_TERM = "searchTerm"
        private const val PRODUCT_ID = "productID"
        private const val WEB_VIEW = "webview"
        private const val BAND_INFO_HOME = "Home|Cintillo informativo"
    }

    fun setCategories(categories: ArrayList<Category>?) {
        this.categories = categories
    }

    private fun getBandTagBundle(band: Band): Bundle {
        val bundle = Bundle()
        bundle.putString("promotion_id", BAND_INFO_HOME)
        bundle.putString("promotion_name", band.copy)
        // A blank or whitespace-only search_rule is reported as "NA".
        bundle.putString("creative_name", if (band.search_rule.trim().isEmpty()) "NA" else band.search_rule)
        bundle.putString("creative_slot", "NA")
        bundle.putString("location_id", "1")
        return bundle
    }

    private fun getUserData(): User? {
        val gson = Helpers.gson
        return gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
    }

    private fun goToBrowser(url: String) {
        val packageNameToUse = CustomTabsHelper.getPackageNameToUse(context)
        // When no package is found, the empty string makes openChromeTabs use the native web view.
        openChromeTabs(packageNameToUse ?: "", url)
    }

    private fun goToProductDetail(partNumber: String) {
        val bundle = Bundle()
        bundle.putString("journal", JournalUtils.ProductDetail.toString())
        bundle.putBoolean("byPartNumber", true)
        bundle.putString("partNumber", partNumber)
        IntentUtils.intentToProductDetail(context, bundle)
    }

    private fun goToSearch(term: String) {
        // The trimmed term is stored before the screen opens, and the same value goes in both
        // searchTerm and searchWord.
        Helpers.setPrefe("busqueda_realizada", term.trim())
        val bundle = Bundle()
        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        bundle.putString("searchTerm", term.trim())
        bundle.putString("searchWord", term.trim())
        bundle.putString("route", "regla")
        bundle.putBoolean("showToolbarTitle", false)
        IntentUtils.intentToSubCategory(context, bundle)
    }


    private fun goToSearchCategory(categoryId: String) {
        val term = categoryId.trim()
        val property = Intent(context, ClassSelector.getDepartmentClass(term, categories))
        val b = Bundle()
        b.putString("nIdCategoria", term)
        b.putInt("typeScreen", SEARCH_CATEGORY)
        property.putExtras(b)
        context.startActivity(property)
    }

    private fun onBandPressedCommerceTag(band: Band) {
        val param = Bundle()
        param.putString("nav_ruta", context.getString(R.string.route_home))
        param.putString("nav_tipoevento", "i")
        param.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        // Each "+" in the stored city name is replaced by a space.
        param.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        param.putString("promo_componente", band.copy) // Componente
        param.putString("promo_posicion", "1") //Posición del componente
        param.putString("promo_creativo", band.search_rule)
        param.putString("promo_texto", "NA") // Promoción impresa
        param.putString("promo_id", BAND_INFO_HOME) // ID promoción
        param.putString("interaccion_nombre", "Selección - Cintillo informativo")
        analyticsViewModel.sendToFirebase("home", param)
    }

    private fun openChromeTabs(packageName: String?, url: String) {
        try {
            // Custom Tabs are used only if this browser package is installed, packageName is
            // non-empty and CustomTabsHelper accepts the URL. Otherwise the URL opens in the
            // native web view, passed as both of its first two arguments. Any exception is caught
            // and printed.
            if (Utilities.isAppInstalled("com.android.chrome", context) && packageName != null && !packageName.isEmpty() && CustomTabsHelper.isValidURL(url)) {
                val intentBuilder: CustomTabsIntent.Builder = CustomTabsHelper.getCustomTabsBuilder(context)
                val customTabsIntent: CustomTabsIntent = intentBuilder.build()
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(context, Uri.parse(url))
            } else {
                CustomTabsHelper.openNativeWebView(url, url, context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun performBandOnClickAction(action: String, band: Band) {
        // While the landingCampaign preference is true, every tap opens the landing campaign
        // screen, whatever the rule says.
        val landingCampaignIsOpenned = Helpers.getPrefeBool("landingCampaign", false)
        when {
            landingCampaignIsOpenned -> {
                // Send intent to landingCampaign
                IntentUtils.intentToLandingCampaign(context, Bundle())
            }
            // Branches are tried in order with substring matching, so a rule holding several
            // tokens takes the first. substringAfter splits at the first slash and returns the
            // whole string if there is none; for example "productID/12345" opens product detail
            // for "12345".
            action.contains(SEARCH_TERM) -> goToSearch(action.substringAfter("/"))
            action.contains(WEB_VIEW) -> goToBrowser(action.substringAfter("/"))
            action.contains(PRODUCT_ID) -> goToProductDetail(action.substringAfter("/"))
            action.contains(LANDING) -> goToSearchCategory(action.substringAfter("/"))
        }
        // Both events are sent after every tap, even when no branch matched.
        sendBandTag(band, "select_promotion")
        onBandPressedCommerceTag(band)
    }

    private fun sendBandTag(band: Band, eventName: String) {
        val bundle = Bundle()
        bundle.putParcelableArray("items", arrayOf(getBandTagBundle(band)))
        analyticsViewModel.sendToFirebase(eventName, bundle)
    }

    /**
     * A null or unparseable hexString gives the parsed default; default is parsed outside the
     * catch, so a bad default throws.
     */
    private fun setValidColor(hexString: String?, default: String): Int {
        return try {
            Color.parseColor(hexString)
        } catch (e: Exception) {
            Color.parseColor(default)
        }
    }

    private fun setupBandButton(view: TextView, band: Band) {
        view.visibility = View.VISIBLE
        view.text = band.copy
        view.setTextColor(setValidColor(band.fontColor, defaultFontColor))

        // The pressed state and the default state get the same band color.
        view.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(setValidColor(band.color, defaultBackgroundColor), setValidColor(band.color, defaultBackgroundColor))
        )

        view.setOnClickListener { performBandOnClickAction(band.search_rule, band) }
        sendBandTag(band, "view_promotion")
    }

    fun setBandData(bands: Bands, textView: TextView) {

        val prevClientInfo = Helpers.getPrefe("cliente", "")
        // An empty stored client gives clientType 0; JSON that parses to null gives a null
        // clientType.
        val clientType = when {
            prevClientInfo.isNotEmpty() -> {
                getUserData()?.clientType
            }
            else -> 0
        }

        val isEmployee = clientType == 1
        val isGuest = clientType == 2
        val isCollaboratorWithoutWallet = clientType == 3

        // Only service status 1 shows the band. clientType 1 uses bands.employee, 2 uses
        // bands.credit, and 3, 0, null or any other value uses bands.cash. Any other status hides
        // the view.
        when(bands.status.service) {
            1 -> {
                when {
                    isEmployee -> {
                        setupBandButton(textView, bands.employee)
                    }
                    isGuest -> {
                        setupBandButton(textView, bands.credit)
                    }
                    isCollaboratorWithoutWallet -> {
                        setupBandButton(textView, bands.cash)
                    }
                    else -> {
                        setupBandButton(textView, bands.cash)
                    }
                }
            }
            else -> {
                textView.visibility = View.GONE
            }
        }
    }
}
