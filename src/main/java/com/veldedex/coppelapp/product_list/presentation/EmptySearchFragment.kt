/*
 * Shows the no-results search screen with a recommended-products carousel. Fragment arguments
 * supply the search word, the similar-products value and whether to show the title. onViewCreated
 * reads them, sets the heading and hosts a ProductCarouselFragment in a child frame. It then
 * observes the activity-scoped CarouselViewModel and requests dynamic carousel products. Each
 * delivered ProductEntry is handed to the carousel and logged as an analytics event. On each
 * resume, the fragment pushes its toolbar state to the shared ProductListViewModel.
 */
package com.veldedex.coppelapp.product_list.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselTags
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.product_list.domain.model.ToolbarItem

import app.ui.binding.EmptySearchBinding

class EmptySearchFragment : Fragment() {

    /**
     * Overwritten from the "searchWord" argument; stays empty when there are no arguments or the
     * key is missing.
     */
    var searchWord: String = ""

    private val productListViewModel: ProductListViewModel by activityViewModels()
    private var similarProducts: String = ""
    private lateinit var emptySearchBinding: EmptySearchBinding
    private lateinit var carouselViewModel: CarouselViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var recommendedCarousel: ProductCarouselFragment
    /**
     * Passed whole to the carousel fragment: it holds this fragment's arguments, or an empty
     * Bundle when none exist.
     */
    private lateinit var bundle: Bundle
    private var showTitle: Boolean = false

    /**
     * Missing keys fall back to empty strings and false, so later steps never read null values.
     */
    private fun getEmptySearchExtras(){
        this.arguments?.let {
            bundle = it
            searchWord = it.getString("searchWord", "")
            similarProducts = it.getString("isSimilarProduct", "")
            showTitle = it.getBoolean("showToolbarTitle", false)
        }
    }

    /**
     * Must run before observeCarousels, because the observer reads the lateinit
     * recommendedCarousel.
     */
    private fun initCarousel() {
        recommendedCarousel = ProductCarouselFragment.instanceToAddTags(bundle)
        childFragmentManager.beginTransaction()
            .replace(emptySearchBinding.recommendedFrame.id, recommendedCarousel)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View{
        emptySearchBinding = EmptySearchBinding.inflate(inflater, container, false)
        // Both view models are scoped to the activity, so they and their data are shared with the
        // host and its other fragments.
        carouselViewModel = ViewModelProvider(requireActivity())[CarouselViewModel::class.java]
        analyticsViewModel = ViewModelProvider(requireActivity())[AnalyticsViewModel::class.java]
        return emptySearchBinding.root
    }

    /**
     * Bound to the view lifecycle, so updates stop once this fragment's view is destroyed.
     */
    private fun observeCarousels() = carouselViewModel.getCarousel.observe(viewLifecycleOwner){ productEntry ->
        setCarouselProduct(recommendedCarousel, productEntry)
    }

    private fun requestCarouselRecommended(){
        val similarProducts = similarProducts
        // The location and store values come from stored preferences, with empty strings as
        // defaults.
        val city = Helpers.getPrefe("num_ciudad", "")
        val carrierLocation = Helpers.getPrefe("carrier_location", "")
        val storeId = Helpers.getPrefe("storeid_default", "")

        carouselViewModel.callCarouselProducts(
            Carousel(
                storeId,
                similarProducts,
                city,
                null,
                carrierLocation,
                null,
                null,
                true
            ), CarouselEndPoint.Dynamics)
    }

    private fun setCarouselProduct(productCarouselFragment: ProductCarouselFragment, productEntry: ProductEntry)
    {
        val listName = "Busqueda sin resultados con sugerencia"
        productCarouselFragment.onGetCarouselProducts(productEntry, listName)
        // Every delivered entry sends a view_item_list event tagged with the same list name given
        // to the carousel.
        analyticsViewModel.sendEventToFirebase(
            EventData(
                "view_item_list",
                CarouselTags.tagCarouselNoSearchResults(productEntry, listName),
                500L
            )
        )
    }

    private fun setToolbarEmptyFragment(){
        // Runs on every resume, so the shared toolbar shows this screen's state again after the
        // user returns.
        productListViewModel.changeToolbarItem(ToolbarItem(searchWord, showTitle, 3))
    }

    private fun validateTitle(){
        // The quoted word appears only when titles are enabled and the word is non-empty. For
        // example, showTitle true with "tv" formats search_empty_title with "\"tv\""; otherwise
        // the generic empty text is used.
        if(showTitle && searchWord.isNotEmpty()) emptySearchBinding.emptySearchText.text = getString(R.string.search_empty_title, "\"$searchWord\"") else emptySearchBinding.emptySearchText.text = getString(R.string.search_empty_title_empty)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onResume() {
        super.onResume()
        setToolbarEmptyFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates an empty Bundle first so initCarousel always has one; getEmptySearchExtras
        // replaces it when arguments exist.
        bundle = Bundle()
        getEmptySearchExtras()
        validateTitle()
        initCarousel()
        observeCarousels()
        // Requested last, after the carousel and its observer exist, so the response has a target.
        requestCarouselRecommended()
    }
}
