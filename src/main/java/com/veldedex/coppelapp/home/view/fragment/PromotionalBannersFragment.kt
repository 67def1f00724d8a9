/*
 * Shows promotional home banners in a single grid row and, on tap, sends analytics and then
 * navigates. onCreate takes the activity-scoped AnalyticsViewModel, onCreateView inflates the
 * binding, and onViewCreated creates the adapter and click listener. initList has to come after
 * onViewCreated, because it uses both the binding and the adapter. Each tap sends a "home" event
 * and a "select_promotion" event, then opens a campaign landing, a web URL or a term search,
 * depending on the banner's term.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.extension.getTagUrl
import com.veldedex.coppelapp.home.model.HomeBanner
import com.veldedex.coppelapp.home.view.adapter.PromotionalBannerAdapter
import app.ui.binding.PromotionalBannersBinding
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class PromotionalBannersFragment : Fragment() {
    private lateinit var promoBannerAdapter: PromotionalBannerAdapter
    lateinit var layoutPromotionalBannersBinding: PromotionalBannersBinding
    private lateinit var analyticsViewModel: AnalyticsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The analytics ViewModel comes from the activity's store, so it is shared with the
        // activity, and sendToFirebase relies on it being set here.
        if (activity != null) {
            analyticsViewModel =
                ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    /**
     * Gives one grid column per banner so that all of them share one row; for example, three
     * banners give GridLayoutManager(context, 3). GridLayoutManager needs a span count of at least
     * one, so this expects a non-empty list.
     */
    fun initList(banners: List<HomeBanner>) {
        context?.let {
            layoutPromotionalBannersBinding.promotionalBannerRecycler.layoutManager =
                GridLayoutManager(it, banners.size)
        }
        promoBannerAdapter.submitPromotionalList(banners)
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        layoutPromotionalBannersBinding = PromotionalBannersBinding.inflate(inflater, container, false)
        return layoutPromotionalBannersBinding.root
    }


    /**
     * The grid starts with one column until initList sets the real count. The adapter and its
     * click listener are created only when a context is available.
     */
    private fun initRecyclerView() {
        context?.let {
            layoutPromotionalBannersBinding.promotionalBannerRecycler.apply {
                layoutManager = GridLayoutManager(it, 1)
                promoBannerAdapter = PromotionalBannerAdapter(it)
                adapter = promoBannerAdapter
            }
            // Each tap sends the interaction event first, then the promotion event, and only then
            // navigates.
            promoBannerAdapter.promotionalClickListener = { homeBanner ->
                tagHomeBanners(
                    homeBanner.tagPosition,
                    homeBanner.banner.img,
                    homeBanner.promoNameTag,
                    homeBanner.interactionNameTag,
                    homeBanner.promoCompTag
                )
                sendBannersTagEC(homeBanner.tagECPosition, homeBanner, homeBanner.promoIdTag)
                openSlider(homeBanner)
            }
        }
    }

    /**
     * Does nothing when the banner's term is empty.
     */
    private fun openSlider(banner: HomeBanner) {
        context?.let { myContext ->
            if (banner.banner.term.isNotEmpty()) {
                // A campaign banner, meaning one whose promo name contains "Campaña", opens the
                // campaign landing only when the stored landingCampaign flag is true (it defaults
                // to false). Otherwise it falls through to the URL or search handling below.
                if (banner.promoNameTag.contains("Campaña")) {
                    val landingCampaignState = Helpers.getPrefeBool("landingCampaign", false)
                    if (landingCampaignState) {
                        val args = Bundle()
                        IntentUtils.intentToLandingCampaign(myContext, args)
                        return
                    }
                }
                // A term that matches Patterns.WEB_URL is opened as a link. Any other term starts
                // a search, and the term is passed as both searchTerm and searchWord.
                if (Patterns.WEB_URL.matcher(banner.banner.term).matches()) {
                    Utilities.openUrl(banner.banner.term, myContext)
                } else {
                    IntentUtils.intentToSubCategory(requireContext(), Bundle().also {
                        it.putInt("typeScreen", SEARCH_BY_TERM)
                        it.putString("searchTerm", banner.banner.term)
                        it.putString("searchWord", banner.banner.term)
                        it.putString("route", "regla")
                        it.putBoolean("isFromCarousel", true)
                    })
                }
            }
        }
    }

    /**
     * Builds the "home" interaction event. promo_id joins the promo name and position, so "Verano"
     * at position 2 gives "Home|Verano|Banner_2".
     */
    private fun tagHomeBanners(
        position: Int,
        url: String,
        promoName: String,
        interactionName: String,
        promoComp: String,
    ) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/home")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("promo_componente", promoComp)
        bundle.putString("promo_posicion", position.toString())
        bundle.putString("promo_creativo", "NA")
        bundle.putString("promo_texto", url.getTagUrl())
        bundle.putString("promo_id", "Home|" + promoName + "|Banner_" + position)
        bundle.putString("interaccion_nombre", interactionName)
        sendToFirebase("home", bundle)
    }

    /**
     * The caller passes the banner's promoIdTag as promoName, while the "home" event builds its
     * promo_id from promoNameTag.
     */
    private fun sendBannersTagEC(position: Int, banner: HomeBanner, promoName: String) {
        val mainItem = Bundle()
        val itemList = arrayListOf<Bundle>()
        mainItem.putString("promotion_id", "Home|" + promoName + "|Banner_" + position)
        // A term longer than 99 characters is cut to indices 0..98 inclusive, which keeps 99
        // characters, and then passes through getTagUrl. A shorter term is sent unchanged.
        if (banner.banner.term.length > 99) {
            val bannerText = banner.banner.term.substring(0..98)
            mainItem.putString("promotion_name", bannerText.getTagUrl())
        } else mainItem.putString("promotion_name", banner.banner.term)
        mainItem.putString("creative_name", banner.banner.img.getTagUrl())
        mainItem.putString("creative_slot", "NA")
        mainItem.putString("location_id", position.toString())
        itemList.add(mainItem)
        // The single promotion bundle goes into the event as a parcelable list under "items".
        val parameters = Bundle().also {
            it.putParcelableArrayList("items", itemList)
        }
        sendToFirebase("select_promotion", parameters)
    }

    /**
     * Every event goes through the activity-scoped analytics ViewModel, and time defaults to 0.
     */
    private fun sendToFirebase(name: String, params: Bundle, time: Long = 0L) {
        analyticsViewModel.sendEventToFirebase(EventData(name, params, time))
    }
}
