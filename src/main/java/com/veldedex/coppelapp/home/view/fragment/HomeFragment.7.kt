package com.veldedex.coppelapp.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.domain.model.toProductCarouselAnalytics
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.analytics.utils.CarouselHomeAnalytics
import com.veldedex.coppelapp.home.analytics.utils.ProductCarouselAnalytics
import com.veldedex.coppelapp.home.extension.getTagUrl
import com.veldedex.coppelapp.home.extension.getDepartmentsUrl
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.Slider
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.google.gson.JsonObject
import com.ralnoro.mkt.mobile.sdk.SASCollector
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AccountItemBinding
import app.ui.binding.CategoriesBinding4
import app.ui.binding.CategoriesBinding5
import app.ui.binding.HomeBinding
import app.ui.binding.ModalBinding
import java.util.Locale
import org.joda.time.DateTime

/**
 * Hilt injects this fragment, so it must be attached to a Hilt-enabled activity.
 */
@AndroidEntryPoint
class HomeFragment : Fragment(), HomeAnalyticsEvents {

    lateinit var fragmentHomeBinding: HomeBinding

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private lateinit var layoutDepartmentsHomeBinding: CategoriesBinding4
    private lateinit var layoutDepartmentsTopHomeBinding: CategoriesBinding5
    private lateinit var layoutAccountBannerBinding: AccountItemBinding

    /**
     * Both flags stay false until setPaymentsFlags reads a remote config object.
     */
    private var isEmployeesPaymentFlagOn = false
    private var isPaymentsFlagOn = false

    /**
     * Analytics
     * */

    private fun sendAnalyticsCarousel(productEntry: ProductEntry) {
        val carouselProducts = mutableListOf<ProductCarouselAnalytics>()
        for (catalogEntryView: CatalogEntry in productEntry.catalogEntryView) {
            carouselProducts += catalogEntryView.toProductCarouselAnalytics()
        }
        val carouselHomeAnalytics = CarouselHomeAnalytics(
            id = productEntry.toString(),
            formatType = productEntry.formatType,
            catalogEntryView = carouselProducts
        )
        homeViewModel.sendCarouselViewEvent(carouselHomeAnalytics)
    }

    fun sendBannersTagEC(
        position: Int,
        sliderItem: Slider,
        eventName: String,
        eventTitle: String,
        deeplink: String,
        carouselId: Long
    ) {
        // The tablet image is used only on tablets and only when it is non-empty. Otherwise the
        // phone image is used.
        val image =
            if (resources.getBoolean(R.bool.is_tablet) && sliderItem.imgTablet.isNotEmpty())
                sliderItem.imgTablet
            else
                sliderItem.img

        // This builds a single promotion bundle, then wraps it under "items" in a fresh bundle,
        // which is the payload that is sent.
        var list: ArrayList<Bundle> = ArrayList<Bundle>()
        var ecommerce = Bundle()
        // Positions are 0-based, but tags are 1-based. For example, position 0 with title
        // "Ofertas" and deeplink "tv" gives promotion_id "Home|Ofertas|tv_1" and location_id "1".
        val carouselPos = position + 1
        ecommerce.putString("promotion_id", "Home|$eventTitle|${deeplink}_$carouselPos")
        // Promotion names are limited to 99 characters
        if (sliderItem.term.length > 99) {
            // A long term is cut to its first 99 characters and passed through getTagUrl. A term
            // of 99 characters or fewer is sent unchanged.
            ecommerce.putString("promotion_name", sliderItem.term.substring(0, 99).getTagUrl())
        } else {
            ecommerce.putString("promotion_name", sliderItem.term)
        }
        ecommerce.putString("creative_name", image.getTagUrl())
        ecommerce.putString("creative_slot", "NA")
        ecommerce.putString("location_id", carouselPos.toString())
        list.add(ecommerce)

        ecommerce = Bundle()

        ecommerce.putParcelableArrayList("items", list)

        sendToFirebase(eventName, ecommerce, carouselId)
    }

    private fun sendBasicTag(
        eventName: String,
        eventTitle: String,
        eventComplementary: String,
        carouselAction: Boolean
    ) {
        val basicTag = Bundle()
        basicTag.putString("nav_ruta", "/home")
        basicTag.putString("nav_tipoevento", "i")
        // A carousel action records the action name. Otherwise the carousel id is added only when
        // it is non-empty.
        if (carouselAction) {
            basicTag.putString("nombre_accion", eventTitle)
        } else {
            if (!eventComplementary.isNullOrEmpty()) {
                basicTag.putString("carrusel_id", eventComplementary)
            }
        }
        basicTag.putString("interaccion_nombre", eventName)
        sendToFirebase("home", basicTag)
    }

    fun sendCategoriesTagEC(categories: ArrayList<Category>, carouselId: Long) {
        // To show Item list
        val items: ArrayList<Bundle> = arrayListOf()
        categories.forEachIndexed { index, category ->
            val item = Bundle()
            // The id is the resource prefix followed by the 1-based index, so the third category
            // ends in "3".
            item.putString(
                "promotion_id",
                getString(R.string.promo_id_departments) + (index + 1)
            )
            if (category.name.length > 99) {
                item.putString("promotion_name", category.name.substring(0, 99))
            } else {
                item.putString("promotion_name", category.name)
            }
            // Slot 0 always reports the fixed "ic_offers.xml" creative. Every later slot derives
            // its creative from the category image.
            item.putString(
                "creative_name",
                if (index == 0) "ic_offers.xml" else category.image.getDepartmentsUrl()
            )
            item.putString("creative_slot", "NA")
            item.putString("location_id", (index + 1).toString())
            items.add(item)
        }

        val itemList = Bundle()
        itemList.putParcelableArrayList("items", items)
        sendToFirebase("view_promotion", itemList, carouselId)
    }

    private fun sendCreditBannerTag(eventTitle: String, carouselId: Long) {
        var list: ArrayList<Bundle> = ArrayList<Bundle>()
        val creditBannerBundle = Bundle()
        // The credit banner is always reported as a single fixed slot at location 1.
        creditBannerBundle.putString("promotion_id", "Home|Crédito|Banner_1")
        creditBannerBundle.putString("promotion_name", getString(R.string.the_credit_is_yours))
        creditBannerBundle.putString("creative_name", "NA")
        creditBannerBundle.putString("creative_slot", "NA")
        creditBannerBundle.putString("location_id", "1")
        list.add(creditBannerBundle)

        val ecommerce = Bundle()

        ecommerce.putParcelableArrayList("items", list)

        sendToFirebase(eventTitle, ecommerce, carouselId)
    }

    private fun sendDepartmentsSASTag(menuDetailAction: String) {
        // The SAS event carries one parameter, the menu detail action, under the configured key.
        val param: MutableMap<String, String> = HashMap()
        param[getString(R.string.is_home_shown_parameter_event)] = menuDetailAction
        SASCollector.getInstance().addAppEvent(getString(R.string.inApp_departments_event), param)
    }

    private fun sendFinancialServicesEC(
        financialServices: List<FinancialServices>,
        eventName: String,
        carouselId: Long
    ) {
        val items: ArrayList<Bundle> = arrayListOf()
        financialServices.forEachIndexed { index, block ->
            val item = Bundle()
            // Service slots are 1-based in both the id suffix and location_id.
            item.putString("promotion_id", getString(R.string.promo_id_services) + (index + 1))
            item.putString("promotion_name", block.name)
            item.putString("creative_name", "NA")
            item.putString("creative_slot", "NA")
            item.putString("location_id", (index + 1).toString())
            items.add(item)
        }

        val itemList = Bundle()
        itemList.putParcelableArrayList("items", items)
        sendToFirebase(eventName, itemList, carouselId)
    }

    /**
     * The tipoevento "s" marks a screen view, while interaction tags use "i".
     */
    private fun sendHomeTagToFirebase() {
        val screenBundle = Bundle()
        screenBundle.run {
            putString("nav_ruta", "/home")
            putString("nav_tipoevento", "s")
        }
        sendToFirebase("home", screenBundle)
    }


    private fun sendShowLoansModalTag(eventName: String, loan: LoanModal) {
        val loansBundle = Bundle()
        loansBundle.run {
            putString("nav_ruta", "/home")
            putString("nav_tipoevento", "i")
            // The stored names use "+" in place of spaces. For example, "Nuevo+Leon" is sent as
            // "Nuevo Leon". A missing preference yields an empty string.
            val stateName: String = Helpers.getPrefe("nom_estado", "")
            putString("estado_nombre", stateName.replace("+", " "))
            val cityName: String = Helpers.getPrefe("nom_ciudad", "")
            putString("ciudad_nombre", cityName.replace("+", " "))
            putString("prestamo_id", loan.loanId)
            putString("prestamo_monto", loan.loanMaxLoanAmount)
            putString("prestamo_intereses", loan.loanMaxInterest)
            putString("prestamo_total_pago", loan.loanMaxBalance)
            putString("prestamo_plazos", loan.loanMaxTerm)
            putString("cliente_numero", loan.loanClientId)
            putString("interaccion_nombre", eventName)
        }
        sendToFirebase("home", loansBundle)
    }

    /**
     * Events not tied to a carousel use carouselId 0.
     */
    private fun sendToFirebase(eventName: String, analyticsBundle: Bundle, carouselId: Long = 0) {
        analyticsViewModel.sendEventToFirebase(EventData(eventName, analyticsBundle, carouselId))
    }

    fun sendToFirebaseLoadCarousel(
        productEntry: ProductEntry,
        title: String,
        carouselId: Long = 0
    ) {
        val list = Bundle()
        // Only a formatType of exactly "grid" appears in the id, as "grid". Every other type is
        // reported as "Carrusel". For example, title "Top" gives "Home|grid|LP|Top" or
        // "Home|Carrusel|LP|Top".
        list.putString("item_list_id", "Home|${if (productEntry.formatType == "grid") productEntry.formatType.lowercase(Locale.ROOT) else "Carrusel"}|LP|$title")
        list.putString("item_list_name", "Home|${title}")
        list.putParcelableArrayList("items", catalogEntryListToParcelableList(productEntry.catalogEntryView))
        sendToFirebase("view_item_list", list, carouselId)
    }

    /**
     * UI
     * */

    private fun setBannerAccount() {
        // The account banner binding exists only once its stub has been inflated. Reading it
        // earlier would throw UninitializedPropertyAccessException, so until then
        // showBannerAccount runs instead.
        if (this::layoutAccountBannerBinding.isInitialized) setBannerWallet()
        else showBannerAccount()
    }

    private fun setBannerWallet() {
        layoutAccountBannerBinding.apply {
            accountImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_wallet_new
                )
            )
            titleText.text = getString(R.string.wallet_banner_title)
            descriptionText.text = getString(R.string.wallet_banner_subtitle)
        }
    }

    private fun setCarouselProduct(
        carouselProductFragment: ProductCarouselFragment,
        productEntry: ProductEntry
    ) {
        carouselProductFragment.onGetCarouselProducts(productEntry, "home")
    }

    private fun setCarouselProductHomeAnalytics(
        carouselProductFragment: ProductCarouselFragment,
        productEntry: ProductEntry
    ) {
        carouselProductFragment.onGetCarouselProducts(productEntry, "home analytics")
    }

    private fun setCashUserUI() {
        initFinancialRecycler(3)
    }

    private fun setCategoriesViews() {
        // Each stub assigns its binding before calling observeTopCategories, so the observer never
        // reads an unset lateinit binding. When both stubs inflate, it is called twice.
        fragmentHomeBinding.departmentsHomeStub.setOnInflateListener { _, inflated ->
            layoutDepartmentsHomeBinding = CategoriesBinding4.bind(inflated)
            observeTopCategories()
        }
        fragmentHomeBinding.departmentsTopHomeStub.setOnInflateListener { _, inflated ->
            layoutDepartmentsTopHomeBinding = CategoriesBinding5.bind(inflated)
            observeTopCategories()
        }
    }

    /**
     * The timestamp is written only when the client is punctual. A false value leaves the previous
     * timestamp in place.
     */
    private fun setClientPunctuality(isClientPunctuality: Boolean) {
        Helpers.setPrefeBool("isClientPunctualityA", isClientPunctuality)
        if (isClientPunctuality)
            Helpers.setPrefeLong("lastServiceClientPunctuality", DateTime.now().B().w())
    }

    private fun setCreditUserUI() {
        homeViewModel.callWallet()

        // The login flag is reset right away, so cards are requested only once after a login.
        // Otherwise the request depends on the "splash" flag, which is not cleared here.
        val isFromLogin: Boolean = Helpers.getPrefeBool("appFromLogin", false)
        if (isFromLogin) {
            Helpers.setPrefeBool("appFromLogin", false)
            requestUserCards()
        } else {
            val isSplashScreen: Boolean = Helpers.getPrefeBool("splash", false)
            if (isSplashScreen)
                requestUserCards()
        }
        // Runs on every call, regardless of which branch above requested cards.
        Application.getInstance().searchClientNumber()
    }

    private fun setEmployeeUserUI() {
        // Employees never see the loans or account banners.
        fragmentHomeBinding.loansBannerStub.visibility = View.GONE
        fragmentHomeBinding.accountBannerStub.visibility = View.GONE
        initFinancialRecycler(5)
    }

    private fun setGuestUserUI() {
        initFinancialRecycler(0)

        // The default is true, so the login card appears until the user closes it.
        val isShow: Boolean = Helpers.getPrefeBool("bMostrarVentanaLogin", true)
        if (isShow) showLoginCard()
    }

    private fun setLandingCampaignValue(jsonObject: JsonObject) {
        val functionsLandingCampaignTag = getString(R.string.functions_landing_campaign)
        // The flag is true only when the key exists and equals 1. A missing key stores false.
        if (jsonObject.has(functionsLandingCampaignTag) && jsonObject.get(
                functionsLandingCampaignTag
            ).asInt == 1
        ) Helpers.setPrefeBool(
            functionsLandingCampaignTag,
            true
        ) else Helpers.setPrefeBool(functionsLandingCampaignTag, false)
    }

    private fun setLoginCardOnClickListeners(layoutLoginCardBinding: ModalBinding) {
        // Closing the card hides it and persists that choice, so later visits skip showLoginCard.
        layoutLoginCardBinding.closeButton.setOnClickListener {
            fragmentHomeBinding.loginCardStub.visibility =
                View.GONE
            Helpers.setPrefeBool("bMostrarVentanaLogin", false)

            sendBasicTag(getString(R.string.cerrar), getString(R.string.abono_next), "", true)
        }

        layoutLoginCardBinding.loginButton.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            sendBasicTag(
                getString(R.string.register_tag),
                getString(R.string.abono_next),
                "",
                true
            )
        }
    }

    private fun setPaymentsFlags(jsonObject: JsonObject) {
        // A missing key short-circuits to false before get is called.
        val isPaymentThirdFlagOn = jsonObject.has(getString(R.string.functions_payments_third))
                && jsonObject.get(getString(R.string.functions_payments_third)).asInt == 1

        val isPaymentCashFlagOn = jsonObject.has(getString(R.string.functions_payments_cash))
                && jsonObject.get(getString(R.string.functions_payments_cash)).asInt == 1

        // The collaborator flag changes only when its key is present. Otherwise it keeps its
        // earlier value, which starts as false.
        if (jsonObject.has(getString(R.string.functions_payments_collaborator))) {
            isEmployeesPaymentFlagOn =
                jsonObject.get(getString(R.string.functions_payments_collaborator)).asInt == 1
        }

        // Payments require both the third-party and the cash flags to be 1.
        isPaymentsFlagOn = (isPaymentThirdFlagOn && isPaymentCashFlagOn)
    }
}
