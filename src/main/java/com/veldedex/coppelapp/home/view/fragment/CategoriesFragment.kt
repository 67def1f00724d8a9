/*
 * Shows a categories screen: a two-column grid of categories, optional promotional banners and an
 * optional product carousel, and reports screen views, banner views and clicks to analytics.
 * onCreateView inflates the binding and gets the view models, onViewCreated finds the views and
 * requests categories, and onResume asks on every return whether banners and the carousel are
 * enabled. Each feature follows one pattern: start a view-model request, remove earlier observers
 * on viewLifecycleOwner, then observe the LiveData, so repeated resumes keep one observer per
 * source. Banner clicks are routed by the banner's term through openSlider.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.TabletUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.Slider
import com.veldedex.coppelapp.home.view.adapter.CategoryAdapter
import com.veldedex.coppelapp.home.view.getLoginDataResponse
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.session.domain.model.User
import app.ui.binding.ModalCategoriesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class CategoriesFragment : Fragment() {


    /**
     * One instance is kept for the fragment's life and added under the "Categorias" tag;
     * setCarouselProduct sends data to whichever fragment currently holds that tag.
     */
    private val carousel: ProductCarouselFragment = ProductCarouselFragment()

    /**
     * Start true and are reset on every resume; the scroll listener clears each one after logging
     * a single view_promotion, so each banner logs at most one view per resume.
     */
    private var bannerPromotionalFirstVisible: Boolean = true
    private var bannerPromotionalSecondVisible: Boolean = true

    private lateinit var containerBannersPromotional: ConstraintLayout
    lateinit var bannerPromotionalFirst: ImageView
    lateinit var bannerPromotionalSecond: ImageView
    /**
     * Hold the terms of the first two sliders, set in loadImages and sent as promotion names; they
     * stay empty until banner data arrives.
     */
    var searchTermFirstBanner = ""
    var searchTermSecondBanner = ""


    /**
     * Views are assigned in onViewCreated, while binding and the view models are assigned in
     * onCreateView; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerCategories: RecyclerView
    private lateinit var lottieCategories: LinearLayout
    private lateinit var categoriesScrollView: NestedScrollView
    private lateinit var binding: ModalCategoriesBinding
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var carouselViewModel: CarouselViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return initViewBinding(inflater,container)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so viewLifecycleOwner and the views already exist
        // when the banner and carousel observers attach.
        requestIsBannerActive()
        bannerPromotionalFirstVisible = true
        bannerPromotionalSecondVisible = true
        // The carousel is requested only while the "bInvitado" preference is false, which is also
        // the default when the preference is missing.
        if(!Helpers.getPrefeBool("bInvitado",false)) {
            getIsCarouselActive()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lookups must come before getCategories, because its observer calls
        // initRecyclerCategories, which uses the recycler, loading layout and scroll view.
        recyclerCategories = view.findViewById(R.id.recyclerCategories) as RecyclerView
        lottieCategories = view.findViewById(R.id.lottieCategories) as LinearLayout
        bannerPromotionalFirst = view.findViewById<ImageView>(R.id.bannerPromotionalFirst)
        bannerPromotionalSecond = view.findViewById<ImageView>(R.id.bannerPromotionalSecond)

        containerBannersPromotional = view.findViewById<ConstraintLayout>(R.id.containerBannersPromotionals)
        categoriesScrollView = view.findViewById<NestedScrollView>(R.id.categoriesScrollView)

        getCategories()

        sendScreenCategoriesToFirebase()
        // HomeViewModel is scoped to the activity, so this value is visible to the activity and to
        // any other fragment sharing that view model.
        homeViewModel.firebaseEvent.value = getString(R.string.route_categories)

        categoriesScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener
        { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            val scrollBounds = Rect()

            if(bannerPromotionalFirst!!.getLocalVisibleRect(scrollBounds))
            {
                if(bannerPromotionalFirstVisible) {
                    sendBannerPromotional("1", searchTermFirstBanner, 0)
                    bannerPromotionalFirstVisible = false
                }
            }
            if(bannerPromotionalSecond!!.getLocalVisibleRect(scrollBounds))
            {
                if(bannerPromotionalSecondVisible) {
                    // The second banner's view event is sent after 1000 ms on the main thread. The
                    // flag is cleared right away, so further scroll events in that second do not
                    // start more coroutines. lifecycleScope cancels the pending send if the
                    // fragment is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        sendBannerPromotional("2", searchTermSecondBanner, 0)
                    }
                    bannerPromotionalSecondVisible = false
                }
            }


        })


    }

    private fun getCategories()
    {
        homeViewModel.callCategories()
        // Called only from onViewCreated, so no removeObservers is needed; each emission builds a
        // new adapter from the full list.
        homeViewModel.categories.observe(viewLifecycleOwner){
            initRecyclerCategories(it)
        }
    }

    private fun getDepartmentCarousel()
    {

        val storeCode= Helpers.getPrefe("storeid_default", "")
        val carrierLocation = Helpers.getPrefe("carrier_location", "")
        val loginData: User? = getLoginDataResponse()
        // If loginData or its email is null, toString() yields the text "null", and that text is
        // what gets sent as the email.
        val xEmail = loginData?.email.toString()

        carouselViewModel.callCarouselProducts(
            Carousel(storeId= storeCode, espot = "purchasePersonalized",
                x_regionTelcel = carrierLocation, email = xEmail), CarouselEndPoint.Departments)

        // This runs on every resume while the carousel is active. Without the removal each resume
        // would add another observer, and setCarouselProduct would run several times for each
        // emission.
        carouselViewModel.getCarousel.removeObservers(viewLifecycleOwner)
        carouselViewModel.carouselError.removeObservers(viewLifecycleOwner)
        carouselViewModel.getCarousel.observe(viewLifecycleOwner){ all ->
            setCarouselProduct(all)
        }
        carouselViewModel.carouselError.observe(viewLifecycleOwner){
            onErrorCarousel()
        }
    }

    private fun onErrorCarousel(){
        // Hides the whole frame, including any carousel fragment added to it.
        binding.carouselFrame.visibility = View.GONE
    }

    private fun getIsCarouselActive(){
        homeViewModel.callCarrouselInCategoriesIsActive()

        // The same remove-then-observe step as the carousel, because this method runs on every
        // non-guest resume.
        homeViewModel.carrouselInCategoriesIsActive.removeObservers(viewLifecycleOwner)
        homeViewModel.carrouselInCategoriesIsActive.observe(viewLifecycleOwner) {
            if(it){//If the carousel is active show it, if not, it stays hidden
                initCarouselFrame()
                getDepartmentCarousel()
            }
        }

    }

    //Get promotional departments images
    private fun getPromotionalCategories(){
        homeViewModel.callPromotionalCategories()
        homeViewModel.promotionalCategories.removeObservers(viewLifecycleOwner)
        homeViewModel.promotionalCategories.observe(viewLifecycleOwner){
            loadImages(it)
        }
    }

    private fun initCarouselFrame() {

        // The tag check keeps one carousel child in this manager across repeated resumes.
        if (childFragmentManager.findFragmentByTag("Categorias") == null) {

            val fragmentFactoryCarousel: FragmentTransaction =
                childFragmentManager.beginTransaction()
            fragmentFactoryCarousel.add(binding.carouselFrame.id, carousel, "Categorias")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        }
    }

    private fun initRecyclerCategories(categories: ArrayList<Category>){
        // If the fragment is detached and activity is null, no adapter is set, but the loading
        // view is still hidden and the scroll view shown below.
        activity?.let { ProductActivity ->
            recyclerCategories.layoutManager = GridLayoutManager(ProductActivity, 2, GridLayoutManager.VERTICAL, false)
            val adapter = CategoryAdapter(ProductActivity, categories, this)
            adapter.submitCategoriesList(categories)
            recyclerCategories.adapter = adapter
            // Turned off so the grid scrolls as part of the NestedScrollView, whose scroll
            // listener drives the banner view events.
            recyclerCategories.isNestedScrollingEnabled = false

        }
        lottieCategories.visibility = View.GONE
        categoriesScrollView.visibility = View.VISIBLE
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ModalCategoriesBinding.inflate(inflater, container, false)
        // HomeViewModel and AnalyticsViewModel are shared with the host activity;
        // CarouselViewModel belongs to this fragment alone.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        analyticsViewModel = ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        carouselViewModel = ViewModelProvider(this)[CarouselViewModel::class.java]

        return binding.root
    }

    private fun loadImages(listSliders: ArrayList<Slider>){

        // An empty list leaves the banner container's visibility unchanged.
        if(listSliders.isNotEmpty()){
            searchTermFirstBanner = listSliders[0].term
            // With a single slider, getOrNull(1) is null and toString() stores the text "null".
            searchTermSecondBanner = listSliders.getOrNull(1)?.term.toString()



            // Only exceptions thrown while setting up the load reach these catch blocks. For
            // example, with one slider listSliders[1] throws IndexOutOfBoundsException and the
            // second banner is hidden. Image download failures happen asynchronously inside Glide.
            try {
                Glide.with(this)
                    .load(TabletUtils.getBannerImage(context, listSliders[0].img, listSliders[0].imgTablet))
                    .into(bannerPromotionalFirst)
            }catch (e: Exception){
                bannerPromotionalFirst.visibility = View.GONE
            }

            try {
                Glide.with(this)
                    .load(TabletUtils.getBannerImage(context, listSliders[1].img, listSliders[1].imgTablet))
                    .into(bannerPromotionalSecond)
            }catch (e: Exception){
                bannerPromotionalSecond.visibility = View.GONE
            }


            bannerPromotionalFirst.setOnClickListener {
                // Taps are ignored for 100 ms after a click. Then the slider opens and both a
                // select_promotion and a "departamentos" event are logged.
                bannerPromotionalFirst.isClickable = false
                lifecycleScope.launch {
                    delay(100)
                    bannerPromotionalFirst.isClickable = true
                    openSlider(listSliders[0])
                    sendBannerPromotional("1", searchTermFirstBanner, 1)
                    sendFirebaseBannerPromotional("1",searchTermFirstBanner)
                }
            }
            bannerPromotionalSecond.setOnClickListener {
                bannerPromotionalSecond.isClickable = false
                lifecycleScope.launch {
                    delay(100)
                    bannerPromotionalSecond.isClickable = true
                    openSlider(listSliders[1])
                    sendBannerPromotional("2", searchTermSecondBanner, 1)
                    sendFirebaseBannerPromotional("2",searchTermSecondBanner)
                }
            }

            // The container is shown only after both banners and their click handlers are set up.
            containerBannersPromotional.visibility = View.VISIBLE
        }
    }

    internal fun openSlider(slider: Slider){
        try {
            // An empty term does nothing. Checks run in order: the two keywords are matched
            // case-insensitively anywhere in the term, so a URL containing "abonar-en-linea" opens
            // payments rather than the browser. A term that fully matches WEB_URL opens as a link,
            // and any other text starts a search by term.
            if(slider.term.isNotEmpty()){
                when{
                    slider.term.contains("abonar-en-linea",true) ->{
                        IntentUtils.intentToPayments(requireContext())
                    }
                    slider.term.contains("solicitar-prestamo-personal",true) -> {
                        IntentUtils.intentToLends(requireContext())
                    }
                    Patterns.WEB_URL.matcher(slider.term).matches() -> {
                        Utilities.openUrl(slider.term,requireContext())
                    }
                    else -> {
                        IntentUtils.intentToSubCategory(
                            requireContext(),
                            Bundle().apply {
                                putInt("typeScreen", SEARCH_BY_TERM)
                                putString("searchTerm", slider.term)
                                putString("searchWord", slider.term)
                                putString("route","regla")
                                putBoolean("isFromCarousel",true)
                            })


                    }
                }

            }
        }catch (e: Exception){
            // Any exception here, such as requireContext on a detached fragment, is logged and
            // swallowed, so the click does nothing.
            Log.e("openSlider", e.localizedMessage?:"")
        }
    }

    private fun requestIsBannerActive(){
        homeViewModel.callBannerInCategoriesIsActive()

        // Re-registered on each resume after removal so only one observer reacts. false hides the
        // banners, and true loads their images.
        homeViewModel.bannerInCategoriesIsActive.removeObservers(viewLifecycleOwner)
        homeViewModel.bannerInCategoriesIsActive.observe(viewLifecycleOwner) {
            if(it){
                getPromotionalCategories()
            }
            else {
                containerBannersPromotional.visibility = View.GONE
            }
        }
    }

    //Send to analytics the promotional banner
    internal fun sendBannerPromotional(position: String, bannerName: String, view: Int){
        // Builds an analytics ecommerce payload with a one-item "items" list. For example,
        // position "2" gives promotion_id "Departamentos|Ofertas|Banner_2" and location_id "2".
        val arrayEcommerceArray= ArrayList<Bundle>();
        val arrayEcommerce = Bundle()
        arrayEcommerce.putString("promotion_id", "Departamentos|Ofertas|Banner_$position")
        arrayEcommerce.putString("location_id", position)
        arrayEcommerce.putString("promotion_name", bannerName)
        arrayEcommerce.putString("creative_name", "N/A")
        arrayEcommerce.putString("creative_slot", "N/A")
        arrayEcommerceArray.add(arrayEcommerce)

        val ecommerce = Bundle()
        ecommerce.putParcelableArrayList("items", arrayEcommerceArray)
        // view equal to 0 sends view_promotion; any other value sends select_promotion.
        if(view == 0)
            analyticsViewModel.sendToFirebase("view_promotion", ecommerce)
        else
            analyticsViewModel.sendToFirebase("select_promotion", ecommerce)
    }

    internal fun sendFirebaseBannerPromotional(position: String, bannerName: String){
        val bFirebase = Bundle()
        // Uses the same "departamentos" event name as the screen event; nav_tipoevento is "i" here
        // and "s" for the screen view.
        bFirebase.putString("nav_ruta", requireActivity().getString(R.string.route_departments))
        bFirebase.putString("nav_tipoevento", "i")
        bFirebase.putString("estado_nombre",
            Helpers.getPrefe("nom_estado", ""))
        bFirebase.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+"," ")
        )
        bFirebase.putString("promo_nombre", bannerName)
        bFirebase.putString("promo_posicion", position)
        bFirebase.putString("promo_creativo", "N/A")
        bFirebase.putString("promo_texto", "N/A")
        bFirebase.putString("promo_id", "Departamentos|Ofertas|Banner_$position")
        bFirebase.putString("interaccion_nombre", "Selección de banner ofertas")

        analyticsViewModel.sendToFirebase("departamentos", bFirebase)


    }
    private fun sendScreenCategoriesToFirebase()
    {

        val bFirebase = Bundle()
        bFirebase.putString("nav_ruta",
            requireActivity().getString(R.string.route_departments))
        bFirebase.putString("nav_tipoevento", "s")
        bFirebase.putString("estado_nombre",
            Helpers.getPrefe("nom_estado", ""))
        bFirebase.putString("ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+"," "))
        analyticsViewModel.sendToFirebase("departamentos", bFirebase)

    }


    private fun setCarouselProduct(listAll: ProductEntry){
        // Falls back to the field instance when no fragment has the tag or it is not a
        // ProductCarouselFragment.
        val target = childFragmentManager.findFragmentByTag("Categorias") as? ProductCarouselFragment ?: carousel
        target.onGetCarouselProducts(listAll,"Categorias")
    }

    /**
     * Logs a category choice under the same "departamentos" event, with the same route and
     * location fields as the other events.
     */
    fun sendOptionSelectedToFirebase(interaction: String, discount: String) {

        val bFirebase = Bundle()
        bFirebase.putString("nav_ruta",
            requireActivity().getString(R.string.route_departments))
        bFirebase.putString("nav_tipoevento", "i")
        bFirebase.putString("estado_nombre",
            Helpers.getPrefe("nom_estado", ""))
        bFirebase.putString("ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+"," "))
        bFirebase.putString("depto_nombre", interaction)
        //keep only the digits of the discount text
        if(discount.isNotEmpty()){
            // Keeps only digits, so "15% OFF" becomes "15"; non-empty text without digits sends an
            // empty string rather than "N/A".
            val percentage = discount.replace(Regex("[^0-9]"),"")
            bFirebase.putString("departamento_desc", percentage)
        }else{
            bFirebase.putString("departamento_desc", "N/A")
        }
        bFirebase.putString("interaccion_nombre", "Selección de departamento")

        analyticsViewModel.sendToFirebase("departamentos", bFirebase)

    }


}
