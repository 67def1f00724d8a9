/*
 * Builds a campaign landing screen inside a scroll view from several sources. These are a category
 * list and product carousels from view models, a realtime snapshot with slides, banners and header
 * text, a countdown snapshot, and a remote config flag that shows or hides a countdown web view.
 * The lifecycle runs in this order: onCreate starts a performance trace, and onCreateView inflates
 * the binding and gets the view models. onViewCreated then sets up remote config, registers
 * observers, sends the requests, attaches four child fragments and adds scroll-visibility
 * listeners. onResume sends screen tags, fetches remote config and stops the trace. Data from the
 * observers is stored in fields so that the visibility callbacks, which fire later, can send view
 * analytics with whatever has loaded by then.
 */
package com.veldedex.coppelapp.campaign.view.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.campaign.model.Banner
import com.veldedex.coppelapp.campaign.model.CampaignTags
import com.veldedex.coppelapp.campaign.model.LandingInformation
import com.veldedex.coppelapp.campaign.view.adapters.BannerCampaignAdapter
import com.veldedex.coppelapp.campaign.viewmodel.CampaignViewModel
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.extension.onViewVisible
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.view.adapter.CategoriesAdapter
import com.veldedex.coppelapp.home.view.fragment.DailyOfferFragment
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.ui.binding.FragmentLandingCampaignBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class LandingCampaignFragment : Fragment() {
    /**
     * Assigned in initViewBinding. campaignViewModel comes from its own create call, while the
     * other three come from the activity's ViewModelProvider, so other fragments of the same
     * activity get those same instances.
     */
    private lateinit var campaignViewModel: CampaignViewModel
    private lateinit var carouselViewModel: CarouselViewModel
    private lateinit var dailyOfferViewModel: DailyOfferViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var binding: FragmentLandingCampaignBinding
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Replaced with new lists on every campaign snapshot; the slider and banner visibility
     * callbacks read these fields when they fire, so they report the latest lists.
     */
    private var sliders = arrayListOf<Banner>()
    private var banners = arrayListOf<Banner>()
    /**
     * Kept only for the categories visibility tag; it stays empty until the categories request
     * succeeds.
     */
    private var categories = arrayListOf<Category>()
    /**
     * Each flag is set once its visibility listener is registered, so later snapshots add no
     * second listener; only counterScrollActive is reset, at the start of
     * initFirebaseDataObserver.
     */
    private var sliderScrollActive: Boolean = false
    private var bannerScrollActive: Boolean = false
    private var counterScrollActive: Boolean = false
    /**
     * Countdown label in the form end|start; it stays "0" until a counter snapshot arrives, and
     * the counter visibility callback reads it when it fires.
     */
    var temporality = "0"

    /**
     * Created with the fragment rather than with each view; initCarouselFrame places them in their
     * containers and the observers hand them data.
     */
    private val sellerCarousel = ProductCarouselFragment()
    private val campaignCarousel = ProductCarouselFragment()
    private val landingGridCarousel = ProductCarouselFragment()
    private val dailyOfferFragment = DailyOfferFragment()

    /**
     * Last entry shown by each carousel, kept for the view_item_list tags; until a response
     * arrives each holds an empty ProductEntry, and that is what a visibility callback would send.
     */
    private var sellerCarouselData = ProductEntry()
    private var campaignCarouselData = ProductEntry()
    private var gridCarouselData = ProductEntry()
    var dailyOfferData = ProductEntry()

    /**
     * Started in onCreate and stopped in onResume, so it spans the time from creation to resume.
     */
    private val myTrace: Trace = Firebase.performance.newTrace("LandingCampaignFragment")

    /**
     * Labels passed as the viewType of analytics events so each section can be told apart.
     */
    private object Constants {
        const val category = "Categorías"
        const val slider = "Slider"
        const val banner = "Banner"
        const val counter = "Contador"
    }

    /**
     * firebaseRemoteConfig is assigned in onViewCreated, which runs before onResume, so the
     * lateinit is set here. All tags are sent again on every resume.
     */
    override fun onResume() {
        super.onResume()
        sendInitialTags()
        sendInitialCommerceTags()
        // Both chained callbacks call initTemporalCounter when their task is successful, so it
        // can run twice per resume. It only sets visibility and launches the web view, so a repeat
        // is harmless.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                initTemporalCounter()
            }
        }.addOnCompleteListener {
            if (it.isSuccessful) {
                initTemporalCounter()
            }
        }
        myTrace.stop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater)

    /**
     * Runs from onCreateView, before onViewCreated, so the binding and all four view models are
     * set before any observer or request uses them.
     */
    private fun initViewBinding(inflater: LayoutInflater): View {
        binding = FragmentLandingCampaignBinding.inflate(inflater)
        campaignViewModel = CampaignViewModel.create(Application())
        carouselViewModel = ViewModelProvider(requireActivity())[CarouselViewModel::class.java]
        dailyOfferViewModel = ViewModelProvider(requireActivity())[DailyOfferViewModel::class.java]
        analyticsViewModel = ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        return binding.root
    }

    /**
     * The categories call is made here, while the carousel and daily offer requests are sent
     * afterwards from onViewCreated. Loading states leave the screen untouched.
     */
    private fun initViewModelObservers() {
        campaignViewModel.callCategories()
        campaignViewModel.getCategories.observe(viewLifecycleOwner){
            // On error only the stack trace is printed, so the categories recycler keeps the
            // visibility the layout gives it.
            when (it){
                is Result.Success -> {
                    initCategories(it.data as ArrayList<Category>)
                }
                is Result.Loading -> {  }
                is Result.Error -> { it.error.printStackTrace() }
            }
        }
        // One LiveData carries both catalog spots, so the spot name decides which fragment and
        // field receive the entry, and any other spot is ignored. The best-seller entry has verMas
        // cleared before it is stored and shown.
        carouselViewModel.getCarousel.observe(viewLifecycleOwner){
            when(it.carouselSpot){
                "App_Mas_Vendido" -> {
                    it.verMas = ""
                    sellerCarouselData = it
                    setCarouselProduct(sellerCarousel, it)
                }
                "Grid1_App" -> {
                    gridCarouselData = it
                    setCarouselProduct(landingGridCarousel, it)
                }
            }

        }
        // Errors carry the spot name in userMessage, so a failed request hides only that spot's
        // container.
        carouselViewModel.carouselError.observe(viewLifecycleOwner){
            when (it.userMessage) {
                "App_Mas_Vendido" -> {
                    binding.bestSellerContainer.visibility = View.GONE
                }
                "Grid1_App" -> {
                    binding.landingGrid.visibility = View.GONE
                }
            }
        }
        carouselViewModel.getCampaignCarousel.observe(viewLifecycleOwner){
            when(it){
                is Result.Success -> {
                    // The response is changed in place before it is stored, so
                    // campaignCarouselData carries the App_Campaign spot and an empty verMas when
                    // its view tag is sent.
                    it.data.data.response.verMas = ""
                    it.data.data.response.carouselSpot = "App_Campaign"
                    campaignCarouselData = it.data.data.response
                    setCarouselProduct(campaignCarousel, it.data.data.response)
                }
                is Result.Error -> {
                    binding.campaignContainer.visibility = View.GONE
                }
                is Result.Loading -> {
                }
            }
        }
        dailyOfferViewModel.dailyOfferLiveData.observe(viewLifecycleOwner){
            when(it){
                is Result.Success -> {
                    // The spot name is written into the stored entry, which is what the delayed
                    // daily-offer view tag later sends.
                    it.data.carouselSpot = "OfertaDelDia_App"
                    dailyOfferData = it.data
                    dailyOfferFragment.setOffer(it.data, "Landing Campañas")
                }
                is Result.Error -> {
                    binding.dailyOfferContainer.visibility = View.GONE
                }
                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Observes two realtime snapshots and skips null ones. String templates turn a missing child
     * into the text "null", so absent fields reach the banners and header as that word instead of
     * failing here.
     */
    private fun initFirebaseDataObserver(){
        // Reset for each new view, so the counter visibility listener is registered again on the
        // new scroll view.
        counterScrollActive = false
        campaignViewModel.counter.observe(viewLifecycleOwner){
            if (it != null){
                val end = "${ it.child("endTime").value }"
                val start = "${ it.child("starTime").value }"
                // Example: an endTime of "a b" and a starTime of "c d" give "a|c"; a value with no
                // space is kept whole.
                temporality = "${end.substringBefore(" ")}|${start.substringBefore(" ")}"
                // The listener is registered once per view, and each firing builds a new list.
                if (!counterScrollActive){
                    binding.scrollView.onViewVisible(binding.webViewCounter, true) {
                        val bannersAnalytics = arrayListOf<Banner>()
                        bannersAnalytics.add(Banner("", temporality))
                        sendOnViewBannerTags(bannersAnalytics, 0, Constants.counter)
                    }
                    counterScrollActive = true
                }
            }
        }

        campaignViewModel.campaignSnapshotLiveData.observe(viewLifecycleOwner){
            it?.let {
                // Fresh lists each time, so a new snapshot replaces the previous slides and
                // banners instead of adding to them.
                sliders = arrayListOf()
                banners = arrayListOf()
                it.child("slider").children.forEach { slider ->
                    sliders.add(
                        Banner(
                            "${ slider.child("imagen").value }",
                            "${ slider.child("searchTerm").value }"
                        )
                    )
                }

                it.child("banner").children.forEach { banner ->
                    banners.add(
                        Banner(
                            "${ banner.child("imagen").value }",
                            "${ banner.child("searchTerm").value }"
                        )
                    )
                }

                // All six values are strings built from the info child; initSetLandingInformation
                // decides which of them are applied.
                val info = LandingInformation (
                    "${ it.child("info").child("backgroundColorBody").value}",
                    "${ it.child("info").child("backgroundColorTitle").value}",
                    "${ it.child("info").child("body").value}" ,
                    "${ it.child("info").child("title").value}",
                    "${ it.child("info").child("fontColor").value }",
                    "${ it.child("info").child("fontColorBody").value }"
                )
                initSliders(sliders)
                initBanners(banners)
                initSetLandingInformation(info)
            }
        }
    }
    /**
     * Stores the list for the categories view tag and shows the horizontal recycler. The view
     * cache size equals the item count, so with 8 categories all 8 item views stay cached while
     * scrolling.
     */
    private fun initCategories(_categories: ArrayList<Category>){
        val recycler = binding.categoriesRecycler
        categories = _categories
        recycler.apply {
            adapter = CategoriesAdapter(requireContext(), true).apply {
                submitCategoryList(_categories)
            }
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setItemViewCacheSize(_categories.size)
        }
        binding.categoriesRecycler.visibility = View.VISIBLE
    }

    /**
     * The 1-second minimum fetch interval lets the fetchAndActivate in each onResume go to the
     * server instead of reusing a recent fetch. Settings and defaults are applied asynchronously,
     * and until a fetch is activated getBoolean reads the XML defaults.
     */
    private fun initRemoteConfig(){
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1L).build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    /**
     * Sends one catalog request per spot. Both answers come back on getCarousel and are told apart
     * by carouselSpot. Missing preferences are sent as empty strings.
     */
    private fun requestCarouselProduct(){
        listOf(
            "App_Mas_Vendido",
            "Grid1_App"
        ).forEach {
            val cityCode = Helpers.getPrefe("num_ciudad", "")
            val carrierCode = Helpers.getPrefe("carrier_location", "")
            val zone = Helpers.getPrefe("storeid_default", "")
            carouselViewModel.callCarouselProducts(
                Carousel(
                    zone,
                    it,
                    cityCode,
                    null,
                    carrierCode),
                CarouselEndPoint.CatalogEntry
            )
        }
        val cityCode = Helpers.getPrefe("num_ciudad", "")
        val carrierCode = Helpers.getPrefe("carrier_location", "")
        // The campaign carousel is requested without a zone through its own call, and its answer
        // arrives on getCampaignCarousel.
        carouselViewModel.callCampaignCarousel(
            Carousel(
                null,
                "App_Campaign",
                cityCode,
                null,
                carrierCode)
        )
    }

    /**
     * The answer arrives on dailyOfferLiveData, which is observed in initViewModelObservers.
     */
    private fun requestDailyOffer(){
        val zone = Helpers.getPrefe("storeid_default", "")
        val cityCode = Helpers.getPrefe("num_ciudad", "")
        val carrierCode = Helpers.getPrefe("carrier_location", "")
        dailyOfferViewModel.fetchDailyOffer(
            Carousel(
                zone,
                "OfertaDelDia_App",
                cityCode,
                "",
                carrierCode)
        )
    }

    private fun setCarouselProduct(carousel: ProductCarouselFragment, data: ProductEntry){
        carousel.onGetCarouselProducts(data, "Landing Campañas")
    }

    /**
     * Four separate transactions put the daily offer and three carousel fragments in their
     * containers. Because the fragments are fields, the same instances are placed again when the
     * view is recreated, and replace removes whatever the container held.
     */
    private fun initCarouselFrame(){
        childFragmentManager.beginTransaction().replace(R.id.dailyOffer, dailyOfferFragment)
            .setTransition(FragmentTransaction.TRANSIT_NONE).commit()
        childFragmentManager.beginTransaction().replace(binding.bestSellerContainer.id,sellerCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction().replace(binding.campaignContainer.id, campaignCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        childFragmentManager.beginTransaction().replace(binding.landingGrid.id, landingGridCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
    }

    /**
     * The parameter shadows the sliders field, so the visibility callback below names the field
     * explicitly. Any exception inside is printed and leaves the carousel as it was.
     */
    private fun initSliders(sliders : ArrayList<Banner>?){
        runCatching {
            if (sliders.isNullOrEmpty()){
                binding.carousel.visibility = View.GONE
            }else{
                val carouselView = binding.carousel
                val count = sliders.size
                carouselView.setSize(count)
                carouselView.setResource(R.layout.layout_slider_campaign)
                // Called to bind each page by position; the click re-checks the position against
                // the list size before indexing it.
                carouselView.setCarouselViewListener { _view, position ->
                    val slider = _view!!.findViewById<ImageView>(R.id.landingSlider)
                    slider.setOnClickListener {
                        if (sliders.size > position){
                            sendOnClickBannerTags(sliders[position], position, Constants.slider,1)
                            sendOnClickItemCommerceTags(sliders[position],position,1,Constants.slider)
                            goToSearchTerm(sliders[position].searchTerm)
                        }
                    }
                    Glide.with(requireContext())
                        .load(sliders[position].image)
                        .error(ContextCompat.getDrawable(requireContext(), R.drawable.not_available))
                        .into(slider)
                }
                carouselView.show()
                // Autoplay runs only when the size is over 2: three slides autoplay, two do not.
                carouselView.setAutoPlay(carouselView.size > 2)

                if (!sliderScrollActive){
                    binding.scrollView.onViewVisible(binding.carousel, true) {
                        sendOnViewBannerTags(this@LandingCampaignFragment.sliders, 1, Constants.slider)
                    }
                    sliderScrollActive = true
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * An empty list hides the recycler. Banner clicks send the same two selection tags as slider
     * clicks, with type 5 and the banner label, and this method adds no navigation of its own.
     */
    private fun initBanners(_banners: ArrayList<Banner>){
        runCatching {
            if (_banners.isNullOrEmpty()){
                binding.bannersRecycler.visibility = View.GONE
            }else{
                val bannerRecycler = binding.bannersRecycler
                bannerRecycler.apply {
                        adapter = BannerCampaignAdapter(requireContext(), _banners, object : BannerCampaignAdapter.OnBannerClickListener{
                            override fun onBannerItemPressed(banner: Banner, position: Int) {
                                sendOnClickBannerTags(banner, position, Constants.banner,5)
                                sendOnClickItemCommerceTags(banner,position,5,Constants.banner)
                            }
                        })
                        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                        isNestedScrollingEnabled = false
                        setItemViewCacheSize(_banners.size)
                    }
                if (!bannerScrollActive){
                    // The callback reads the banners field when it fires, not this call's
                    // argument, so a later snapshot's list is the one reported.
                    binding.scrollView.onViewVisible(binding.bannersRecycler){
                        sendOnViewBannerTags(banners,5,Constants.banner)
                    }
                    bannerScrollActive = true
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Shows the countdown web view only when the buen_fin_counter flag reads true, and hides it
     * otherwise; errors are printed and the view keeps its current state.
     */
    private fun initTemporalCounter(){
        runCatching {
            if(firebaseRemoteConfig.getBoolean("buen_fin_counter")){
                binding.webViewCounter.visibility = View.VISIBLE
                Utilities.launchWebView("", binding.webViewCounter)
            }else{
                binding.webViewCounter.visibility = View.GONE
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Opens the sub-category screen as a term search, with the bundle carrying the term and
     * SEARCH_BY_TERM as typeScreen.
     */
    private fun goToSearchTerm(searchTerm: String){
        val context = requireContext()
        val bundle = Bundle()
        bundle.putString("searchTerm", searchTerm)
        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        IntentUtils.intentToSubCategory(context, bundle)
    }

    /**
     * Title and body text are always set first. Each color is applied only when its string is
     * longer than one character, so empty values keep the layout colors. Color.parseColor throws
     * on text it cannot read, such as "null" from a missing field, and runCatching then skips the
     * remaining color steps.
     */
    private fun initSetLandingInformation(info: LandingInformation){
        runCatching {
            binding.landingTitle.text = info.title
            binding.landingBody.text = info.body
            if (info.fontColorTitle.length > 1)
                binding.landingTitle.setTextColor(Color.parseColor(info.fontColorTitle))
            if (info.fontColorBody.length > 1)
                binding.landingBody.setTextColor(Color.parseColor(info.fontColorBody))
            if (info.backgroundColorTitle.length > 1)
                binding.landingTitle.setBackgroundColor(Color.parseColor(info.backgroundColorTitle))
            if (info.backgroundColorBody.length > 1)
                binding.landingBody.setBackgroundColor(Color.parseColor(info.backgroundColorBody))
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Remote config is created here before onResume reads it, observers are registered before the
     * requests they answer, and the visibility listeners are added last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRemoteConfig()
        initViewModelObservers()
        requestCarouselProduct()
        requestDailyOffer()
        initCarouselFrame()
        initFirebaseDataObserver()
        viewsFocusObserver()
    }

    // Tags methods
    private fun sendInitialTags(){
        analyticsViewModel.sendToFirebase("landingCampañas", CampaignTags.shortlyTags("s"))
    }

    /**
     * A standard screen_view event that carries this screen's class and name; it is sent on every
     * resume.
     */
    private fun sendInitialCommerceTags(){
        val eventParams = Bundle()
        eventParams.putString(
            FirebaseAnalytics.Param.SCREEN_CLASS, "CampaignActivity"
        )
        eventParams.putString(
            FirebaseAnalytics.Param.SCREEN_NAME, "Landing Campañas"
        )
        analyticsViewModel.sendEventToFirebase(
            EventData(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                eventParams
            )
        )
    }

    /**
     * Used by both slider and banner clicks. The event carries the "Selección Slider" label in
     * both cases, and viewType tells them apart.
     */
    fun sendOnClickBannerTags(banner: Banner, position: Int, viewType: String, type: Int){
        analyticsViewModel.sendToFirebase("landingCampañas",CampaignTags.baseTags("i",banner,position,type,"Selección Slider", viewType))
    }

    private fun sendOnClickItemCommerceTags(_banner: Banner, position: Int, type: Int, viewType: String){
        analyticsViewModel.sendEventToFirebase(
            EventData(
                "select_promotion",
                CampaignTags.singleItemCommerceTags(_banner,position,type, viewType)
            )
        )
    }

    private fun sendOnViewCarouselTags(carousel: ProductEntry){
        analyticsViewModel.sendEventToFirebase(
            EventData(
                "view_item_list",
                CampaignTags.onViewCarouselCommerceTags(carousel)
            )
        )
    }

    private fun sendOnViewBannerTags(_banners: ArrayList<Banner>, type: Int, viewType: String){
        analyticsViewModel.sendEventToFirebase(
            EventData(
                "view_promotion",
                CampaignTags.itemsCommerceTags(_banners,type, viewType)
            )
        )
    }

    /**
     * Adds the visibility listeners for sections whose data arrives through observers; each
     * callback reads the stored field when it fires.
     */
    private fun viewsFocusObserver(){

        // Categories are read when the callback fires, so an empty list is sent if the categories
        // have not arrived. Each firing builds a new list.
        binding.scrollView.onViewVisible(binding.categoriesRecycler, true,) {
            val bannersAnalytics = arrayListOf<Banner>()
            categories.forEach { category ->
                bannersAnalytics.add(Banner(category.image, category.name))
            }
            sendOnViewBannerTags(bannersAnalytics, 2, Constants.category)
        }

        // Waits 3 seconds in the fragment's lifecycle scope, so the wait is cancelled if the
        // fragment is destroyed, and then sends the tag only if the daily offer has items.
        binding.scrollView.onViewVisible(binding.dailyOfferContainer, true) {
            lifecycleScope.launch {
                delay(3000)
                if (dailyOfferData.catalogEntryView.isNotEmpty())
                    sendOnViewCarouselTags(dailyOfferData)
            }
        }

        // These send whatever entry is stored, which is an empty ProductEntry if the carousel has
        // not loaded yet.
        binding.scrollView.onViewVisible(binding.bestSellerContainer) {
            sendOnViewCarouselTags(sellerCarouselData)
        }
        binding.scrollView.onViewVisible(binding.campaignContainer) {
            sendOnViewCarouselTags(campaignCarouselData)
        }
        binding.scrollView.onViewVisible(binding.landingGrid) {
            sendOnViewCarouselTags(gridCarouselData)
        }
    }

    /**
     * Starts the trace that onResume stops.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myTrace.start()
    }
}
