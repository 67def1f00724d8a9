/*
 * Shows the home screen's promotional slider carousel and turns taps on its pages into analytics
 * events and navigation. Slider lists arrive through the activity-scoped HomeViewModel's sliders
 * LiveData. Each emission rebuilds the carousel pages, which load their image with Glide and may
 * overlay a SASCollectorAd spot on the first two pages. Which spots appear depends on an identity
 * check against SASCollector and on two feature flags read from Firebase, all kept in fields
 * shared by the binding callbacks. The view models must be obtained in onCreateView before
 * onViewCreated starts observing and onResume requests sliders; onPause stops autoplay.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CarouselItemBinding
import app.ui.binding.SliderCarouselBinding
import com.bumptech.glide.Glide
import com.veldedex.carouselview.CarouselView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.getFunctionalityActive
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.extension.getTagUrl
import com.veldedex.coppelapp.home.model.Slider
import com.veldedex.coppelapp.home.view.InteractionInterface
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralnoro.ia.android.sdk.AbstractAd
import com.ralnoro.ia.android.sdk.AdDelegate
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd
import com.veldedex.carouselview.CarouselViewListener

class SliderCarouselViewFragment: Fragment() {
    // view binding
    private lateinit var layoutSliderCarouselViewBinding: SliderCarouselBinding

    // variables
    private var isSecondRefresh: Boolean = false
    /**
     * Set from the SASCollector identity callback and from the return value of
     * checkIfSliderIsAvailable. While true, showSliderOneSpot binds ad spots instead of attempting
     * its one-time check.
     */
    private var isSliderAvailable = false

    /**
     * Becomes true the first time showSliderOneSpot runs its identity check, so that check and its
     * recursive retry happen at most once per fragment instance.
     */
    private var firstTimeSlider = false

    /**
     * Feature flag that lets page 1 show the segment ad spot; when it is on, showSliderEventSpot
     * leaves page 1 to showSliderOneSpot.
     */
    private var spot2SliderSegmentFunctionality = false
    /**
     * Feature flag for the event ad spot on page 1, used only while the segment flag is off.
     */
    private var spot2SliderEventFunctionality = false

    // view models
    private lateinit var homeViewModel: HomeViewModel
    /**
     * All three view models come from the activity's ViewModelProvider, so they are shared with
     * other fragments of the same activity rather than owned by this one.
     */
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var carouselViewModel: CarouselViewModel

    // life cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Also creates the view models, so they are ready before onViewCreated and onResume use
        // them.
        return initViewBinding(inflater, container)
    }

    override fun onPause() {
        super.onPause()
        // Autoplay is turned back on only when setBanners runs again for a non-empty slider list.
        layoutSliderCarouselViewBinding.carousel.setAutoPlay(false)
    }

    override fun onResume() {
        super.onResume()
        // The identity check runs before the slider request, so isSliderAvailable may already be
        // set when the pages are bound.
        manageDetachAttachIdentitySAS()
        callSliders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the flag request before observing sliders, but pages bound before the flags
        // arrive see both spot flags as false.
        firebaseFunctions()
        observeSliders()
    }

    // functions
    private fun callSliders() {
        homeViewModel.callSliders()
    }

    /**
     * The local variable holds the callback's result only if identity invokes the lambda before
     * returning; otherwise the method returns false. Because the lambda also writes
     * isSliderAvailable, a later result still reaches the field, though callers then assign this
     * method's return value to that same field.
     */
    private fun checkIfSliderIsAvailable(customerId: String): Boolean {
        var isCustomerSliderAvailable = false
        SASCollector.getInstance().identity(customerId, "customer_id") {
            isCustomerSliderAvailable = it
            isSliderAvailable = it
        }

        return isCustomerSliderAvailable
    }

    /**
     * Despite the name, it is used for both the page 0 and page 1 spots. It switches each page
     * between the plain carousel image and the ad view, depending on how the ad load ends.
     */
    private fun delegateSliderOneSpot(sliderOneSpotImage: SASCollectorAd, carouselImage: ImageView) {
        sliderOneSpotImage.setDelegate(object : AdDelegate() {
            override fun onLoadFailed(
                ad: AbstractAd?,
                cause: Int,
                name: String?,
                message: String?
            ) {
                // On a failed load the carousel image is shown again, so the page never stays
                // blank.
                super.onLoadFailed(ad, cause, name, message)
                carouselImage.visibility = View.VISIBLE
                sliderOneSpotImage.visibility = View.GONE
            }

            override fun onLoaded(ad: AbstractAd?) {
                super.onLoaded(ad)
                ad?.apply {
                    // A real ad is shown only when it loaded and is not the default creative; if
                    // the default was served through this path, the carousel image is kept.
                    if (ad.isLoaded && !ad.isDefaultLoaded) {
                        carouselImage.visibility = View.GONE
                        sliderOneSpotImage.visibility = View.VISIBLE
                    } else {
                        carouselImage.visibility = View.VISIBLE
                        sliderOneSpotImage.visibility = View.GONE
                    }
                }
            }

            override fun onDefaultLoaded(ad: AbstractAd?) {
                super.onDefaultLoaded(ad)
                ad?.apply {
                    // Here a loaded default creative is shown in place of the carousel image.
                    if (ad.isLoaded) {
                        carouselImage.visibility = View.GONE
                        sliderOneSpotImage.visibility = View.VISIBLE
                    } else {
                        carouselImage.visibility = View.VISIBLE
                        sliderOneSpotImage.visibility = View.GONE
                    }
                }
            }

            override fun willBeginAction(ad: AbstractAd?, action: String?): Boolean {
                if (ad != null && ad is SASCollectorAd) {
                    // The ad's action string is reduced to its last URI segment, which becomes the
                    // search term, so an action ending in /shoes searches for shoes.
                    goToSearchTerm(Utilities.getLastSegmentFromURI(action))
                }
                return false
            }
        })
    }

    private fun firebaseFunctions() {
        homeViewModel.getFlagsFromFirebase()
        homeViewModel.getFlagsFromFirebaseState.observe(viewLifecycleOwner) {
            // If the response has no functionalities, both spot flags keep their previous values,
            // which start as false.
            it.functionalities?.let { functionalities ->
                spot2SliderSegmentFunctionality = functionalities.getFunctionalityActive("sliderDosSegmentoSAS")
                spot2SliderEventFunctionality = functionalities.getFunctionalityActive("sliderDosEventoSAS")
            }
        }
    }

    /**
     * Opens the subcategory screen as a search. The term is stored under both the c_search and
     * search_word keys, with screen type 3 and a flag that marks the carousel as the origin.
     */
    private fun goToSearchTerm(slidersTerm: String) {
        val context = requireContext()
        val bundleSearchSlider = Bundle()
        bundleSearchSlider.putInt(getString(R.string.n_screen_type), 3)
        bundleSearchSlider.putString(getString(R.string.c_search), slidersTerm)
        bundleSearchSlider.putString(getString(R.string.search_word), slidersTerm)
        bundleSearchSlider.putString(getString(R.string.route), getString(R.string.rule))
        bundleSearchSlider.putBoolean(getString(R.string.is_from_carousel), true)
        IntentUtils.intentToSubCategory(context, bundleSearchSlider)
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        layoutSliderCarouselViewBinding = SliderCarouselBinding.inflate(inflater, container, false)
        carouselViewModel = ViewModelProvider(requireActivity())[CarouselViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        analyticsViewModel = ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        return layoutSliderCarouselViewBinding.root
    }

    private fun manageDetachAttachIdentitySAS() {
        // The stored customer email is the identity sent to SASCollector. With no email,
        // isSliderAvailable keeps whatever value it already had.
        if (Helpers.getPrefe(getString(R.string.customer_email), "").toString().isNotBlank()) {
            val identity = Helpers.getPrefe(getString(R.string.customer_email), "")
            isSliderAvailable = checkIfSliderIsAvailable(identity)
        }
    }

    private fun observeSliders() {
        //observer info slider
        val sliders = homeViewModel.sliders
        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // subscribes again without leaking the old one.
        sliders.observe(viewLifecycleOwner) {
            //Enhanced commerce Home Slider (When the page is loaded)
            if (!isSecondRefresh) {
                if (!it.isNullOrEmpty()) {
                    val principalTag = getString(R.string.principal_tag)
                    val sliderTag = getString(R.string.slider_tag)
                    sendPrincipalSliderTagEC(it, principalTag, sliderTag)
                }
                // Set even when the first list is empty, so an empty first emission means no
                // view_promotion event is sent for this fragment.
                isSecondRefresh = true
            }
            // Every emission, including later refreshes, rebuilds the carousel pages.
            setBanners(it)
        }
    }

    /**
     * The checks run in order, and the first match wins. An empty term does nothing. Page 0 opens
     * the landing campaign whenever that preference is true, whatever its term. A term equal to
     * the pay-online or personal-loan text, ignoring case, posts a userInteraction for the host to
     * handle. A web URL opens directly. Any other term, such as "shoes", becomes a product search.
     */
    private fun openSlider(slider: Slider?, position: Int?) {
        runCatching {
            slider?.let {
                if (it.term.isNotEmpty()) {
                    if ((position == 0) && (Helpers.getPrefeBool(getString(R.string.landing_campaign), false))) {
                        val context = requireContext()
                        IntentUtils.intentToLandingCampaign(context, Bundle())
                    } else if (it.term.equals(getString(R.string.pay_online), true)) {
                        homeViewModel.userInteraction.value =
                            InteractionInterface.Payment
                    } else if (it.term.equals(getString(R.string.apply_for_personal_loan), true)) {
                        homeViewModel.userInteraction.value =
                            InteractionInterface.Loans
                    } else if (Patterns.WEB_URL.matcher(it.term).matches()) {
                        Utilities.openUrl(it.term, requireContext())
                    } else {
                        goToSearchTerm(it.term)
                    }
                }
            }
        }.onFailure(Throwable::printStackTrace)
    }

    /**
     * All sliders go into a single view_promotion event as an ITEMS array of bundles, one per
     * slider.
     */
    private fun sendPrincipalSliderTagEC(
        sliderTag: ArrayList<Slider>,
        strPrincipalTag: String,
        strSliderTag: String
    ) {
        runCatching {
            val listBundle = ArrayList<Bundle>()
            // Positions in the event are 1-based: the third slider gets the id suffix _3 and
            // LOCATION_ID "3".
            var countSlider = 1
            sliderTag.forEachIndexed { _, slider ->
                val bannerBundle = Bundle()
                // name of the page where the interaction occurred
                bannerBundle.putString(
                    FirebaseAnalytics.Param.PROMOTION_ID, "Home|${strPrincipalTag}|${strSliderTag}_${countSlider}")
                // Terms longer than 99 characters are cut to their first 99 and passed through
                // getTagUrl; a term of exactly 99 characters is sent unchanged and without
                // getTagUrl.
                if (slider.term.length > 99) {
                    val text = slider.term.substring(0, 99)
                    bannerBundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, text.getTagUrl())
                } else {
                    bannerBundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, slider.term)
                }
                bannerBundle.putString(
                    FirebaseAnalytics.Param.CREATIVE_NAME, slider.img.getTagUrl())
                bannerBundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, "NA")
                bannerBundle.putString(FirebaseAnalytics.Param.LOCATION_ID, countSlider.toString())
                listBundle.add(bannerBundle)
                countSlider++
            }
            val prmBnd = Bundle()
            prmBnd.putParcelableArray(FirebaseAnalytics.Param.ITEMS, listBundle.toTypedArray())
            sendToFirebase(FirebaseAnalytics.Event.VIEW_PROMOTION, prmBnd)
        }.onFailure(Throwable::printStackTrace)
    }

    /**
     * Builds the same item layout as the view_promotion payload, but for the single tapped slider,
     * and sends it under the literal event name select_promotion.
     */
    private fun sendSelectPrincipalSliderTagEC(
        sliderTag: Slider,
        strPrincipalTag: String,
        strSliderTag: String,
        position: Int
    ) {
        // Uses the same image choice as the carousel page: the tablet image on tablets when one
        // exists, otherwise the regular image.
        val slider = if (resources.getBoolean(R.bool.is_tablet) && sliderTag.imgTablet.isNotEmpty()) {
            sliderTag.imgTablet
        } else {
            sliderTag.img
        }

        val listBundle = ArrayList<Bundle>()
        val bannerBundle = Bundle()
        // name of the page where the interaction occurred

        val countSlider = position + 1
        bannerBundle.putString(
            FirebaseAnalytics.Param.PROMOTION_ID, "Home|$strPrincipalTag|${strSliderTag}_$countSlider")
            if (sliderTag.term.length > 99) {
                val text = sliderTag.term.substring(0, 99)
                bannerBundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, text.getTagUrl())
            } else {
                bannerBundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, sliderTag.term)
            }
            bannerBundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, slider.getTagUrl())
            bannerBundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, "NA")
            bannerBundle.putString(FirebaseAnalytics.Param.LOCATION_ID, countSlider.toString())
            listBundle.add(bannerBundle)

        val prmBnd = Bundle()
        prmBnd.putParcelableArray(FirebaseAnalytics.Param.ITEMS, listBundle.toTypedArray())
        sendToFirebase("select_promotion", prmBnd)
    }

    /**
     * Every event goes through AnalyticsViewModel; the delay is 0 unless a caller passes one, and
     * none in this class does.
     */
    private fun sendToFirebase(event: String, bundle: Bundle, delay: Long = 0) {
        analyticsViewModel.sendEventToFirebase(EventData(event, bundle, delay))
    }


    /**
     * A null or empty list returns without touching the carousel, so the previous pages and
     * autoplay state stay as they were.
     */
    private fun setBanners(savedPrefetchedSliders: ArrayList<Slider>?) {
        runCatching {
            if (!savedPrefetchedSliders.isNullOrEmpty()) {
                val carouselView: CarouselView = layoutSliderCarouselViewBinding.carousel.apply {
                    val isTablet = resources.getBoolean(R.bool.is_tablet)
                    // bind the data source to the CarouselView
                    setSize(savedPrefetchedSliders.size)
                    // the view which you want to show inside CarouselView
                    setResource(R.layout.layout_carousel_image)

                    setCarouselViewListener(object : CarouselViewListener {
                        override fun onBindView(v: View?, position: Int) {
                            // The ad spots are set up before the image, so their visibility
                            // changes apply to the same freshly bound page view.
                            val carouselImage = v!!.findViewById<ImageView>(R.id.carouselImage)
                            showSliderOneSpot(position, v)
                            showSliderEventSpot(position, v)

                            val imgData: String = if (isTablet && savedPrefetchedSliders[position].imgTablet.isNotEmpty()) {
                                savedPrefetchedSliders[position].imgTablet
                            } else {
                                savedPrefetchedSliders[position].img
                            }
                            carouselImage.apply {
                                setOnClickListener {
                                    // Guards the tap against a position beyond the list this
                                    // listener captured, and so beyond the list the carousel was
                                    // sized with.
                                    if (savedPrefetchedSliders.size > position) {
                                        val strPrincipalTag = getString(R.string.principal_tag)
                                        val selectionCompSlider = getString(R.string.selection_comp_slider)
                                        val strSliderTag = getString(R.string.slider_tag)
                                        val strInteraction = getString(R.string.principal_slider_tag)

                                        // The tap sends the home interaction event, then
                                        // select_promotion, and only then navigates, so both
                                        // events go out even if navigation fails.
                                        tagHomeBanners(position, imgData, strPrincipalTag, selectionCompSlider, strSliderTag, strInteraction)
                                        //Enhanced Slider Commerce (Select item)
                                        sendSelectPrincipalSliderTagEC(
                                            savedPrefetchedSliders[position],
                                            strPrincipalTag, strSliderTag, position
                                        )
                                        openSlider(savedPrefetchedSliders[position], position)
                                    }
                                }
                                // Glide loads against the activity, and a failed image load shows
                                // the not_available drawable instead.
                                Glide.with(requireActivity())
                                    .load(imgData)
                                    .error(ContextCompat.getDrawable(requireContext(), R.drawable.not_available))
                                    .into(this)
                            }
                        }
                    }) // set the view and click on slider item
                }

                // display the carousel with the configured items
                carouselView.show()
                // Autoplay starts after show() has built the pages; onPause turns it off again.
                carouselView.setAutoPlay(true)
            }
        }.onFailure(Throwable::printStackTrace)
    }

    /**
     * Acts only on page 1, and only when the event flag is on and the segment flag is off. In
     * every other case the page's views are left as showSliderOneSpot set them.
     */
    private fun showSliderEventSpot(position: Int, view: View?) {
        if (view == null) return
        val items = CarouselItemBinding.bind(view)
        val referenceSlider = items.referenceSlider
        val carouselImage = items.carouselImage
        // With both flags on, page 1 is handled by the segment spot in showSliderOneSpot instead,
        // so only one ad is loaded there.
        if (position == 1) {
            if (spot2SliderEventFunctionality && !spot2SliderSegmentFunctionality) {
                referenceSlider.load(getString(R.string.CAROUSEL_SAS_SLIDER_TWO_SPOT_SEARCH_ID), null)
                delegateSliderOneSpot(referenceSlider, carouselImage)
            }
        }
    }

    private fun showSliderOneSpot(position: Int, view: View?) {
        // An empty preference means no known customer, so no ad spot is bound and the layout's
        // default visibility stays.
        val identity = Helpers.getPrefe(getString(R.string.customer_email), "")

        if (isSliderAvailable) {
            if (identity.isNotEmpty()) {
                if (view == null) return
                val items = CarouselItemBinding.bind(view)
                val referenceSlider = items.referenceSlider
                val carouselImage = items.carouselImage
                // Page 0 always gets the main ad spot, page 1 gets the second spot only under the
                // segment flag, and every other page shows just its carousel image.
                when (position) {
                    0 -> {
                        referenceSlider.load(getString(R.string.CAROUSEL_SAS_SLIDER_ID), null)
                        delegateSliderOneSpot(referenceSlider, carouselImage)
                    }
                    1 -> {
                        if (spot2SliderSegmentFunctionality) {
                            referenceSlider.load(getString(R.string.CAROUSEL_SAS_SLIDER_TWO_SPOT_ID), null)
                            delegateSliderOneSpot(referenceSlider, carouselImage)
                        } else {
                            carouselImage.visibility = View.VISIBLE
                            referenceSlider.visibility = View.GONE
                        }
                    }
                    else -> {
                        carouselImage.visibility = View.VISIBLE
                        referenceSlider.visibility = View.GONE
                    }
                }
            }
        } else {
            // Runs the identity check at most once per fragment; if it still reports unavailable,
            // later pages skip the check and keep the layout's default views.
            if (!firstTimeSlider) {
                if (identity.isNotEmpty()) {
                    firstTimeSlider = true
                    isSliderAvailable = checkIfSliderIsAvailable(identity)
                    // The result of the check above is stored, so isSliderAvailable decides
                    // whether the recursive call enters the binding branch.
                    showSliderOneSpot(position, view)
                }
            }
        }
    }

    /**
     * Sends a custom event whose name is the home string resource. It carries position and id
     * values that match the promotion events, and the image URL passed through getTagUrl as the
     * promotion text.
     */
    private fun tagHomeBanners(
        position: Int,
        imageUrl: String,
        strPrincipalTag: String,
        strSelectionCompSlider: String,
        strSliderTag: String,
        strInteraction: String = "Slider"
    ) {
        val bnd = Bundle()
        val countValue = position + 1
        // The route and event-type values are fixed here, so every slider tap reports the /home
        // route with event type "i".
        bnd.putString(getString(R.string.nav_route), "/home")
        bnd.putString(getString(R.string.nav_event_type), "i")
        bnd.putString(getString(R.string.component_promotion), strInteraction) //Name of component
        bnd.putString(getString(R.string.position_promotion), countValue.toString()) //Position
        bnd.putString(getString(R.string.creativity_promotion), "NA")
        bnd.putString(getString(R.string.text_promotion), imageUrl.getTagUrl())
        bnd.putString(
            getString(R.string.id_promotion),
            "Home|$strPrincipalTag|${strSliderTag}_$countValue"
        )
        bnd.putString(getString(R.string.interaction_name), strSelectionCompSlider) //Interaction

        val home: String = getString(R.string.home)
        sendToFirebase(home, bnd)
    }
}
