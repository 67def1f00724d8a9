/*
 * Builds a department landing screen at runtime from the component list held by an activity-scoped
 * view model. Each component's JSON data is parsed into a typed model chosen by its type string. A
 * matching child fragment is then added into a freshly created container appended to
 * binding.linearMain, and a weighted spacer and a footer image follow the last one. This fragment
 * registers itself as the click listener of every child and of the category bottom sheet, so all
 * taps come back here. Each handler reports Firebase events through the analytics view model, only
 * when the dynamic tags are non-null, then may open a brand screen, the motorcycle landing, the
 * bottom sheet or a product list. Per-type counters give each child a 1-based position among its
 * own kind and are reset before each build.
 */
package com.veldedex.coppelapp.category.department.presentation.department

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.domain.model.Component
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryBottomSheet
import com.veldedex.coppelapp.category.department.presentation.component_banners.Banner
import com.veldedex.coppelapp.category.department.presentation.component_banners.BannersComponent
import com.veldedex.coppelapp.category.department.presentation.component_banners.ComponentBannersFragment
import com.veldedex.coppelapp.category.department.presentation.component_banners.OnClickBannerEvent
import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment
import com.veldedex.coppelapp.category.department.presentation.component_brands.Brand
import com.veldedex.coppelapp.category.department.presentation.component_brands.BrandsComponent
import com.veldedex.coppelapp.category.department.presentation.component_brands.ComponentBrandsFragment
import com.veldedex.coppelapp.category.department.presentation.component_brands.OnClickBrandEvent
import com.veldedex.coppelapp.category.department.presentation.component_brands.OnClickCompanyEvent
import com.veldedex.coppelapp.category.department.presentation.component_categories.CategoriesComponent
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_categories.ComponentCategoriesFragment
import com.veldedex.coppelapp.category.department.presentation.component_categories.OnClickCategoryEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.CarouselProducts
import com.veldedex.coppelapp.category.department.presentation.component_products.ComponentProductsFragment
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickAddToCartEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickProductEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickSeeMoreEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.ProductAnalyticsInfo
import com.veldedex.coppelapp.category.department.presentation.component_products.ProductsComponent
import com.veldedex.coppelapp.category.department.presentation.component_sizes.ComponentSizesFragment
import com.veldedex.coppelapp.category.department.presentation.component_sizes.OnClickSizeEvent
import com.veldedex.coppelapp.category.department.presentation.component_sizes.Size
import com.veldedex.coppelapp.category.department.presentation.component_sizes.SizesComponent
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.ComponentSubcategoriesFragment
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.OnClickSubcategoryEvent
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.SubcategoriesComponent
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.SubcategoryCard
import com.veldedex.coppelapp.category.department.presentation.helpers.DepartmentUtils
import com.veldedex.coppelapp.commons.IntentUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DepartmentDynamicBinding
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

@AndroidEntryPoint
class DynamicFragment : Hilt_DynamicFragment(),
    OnClickCategoryEvent,
    OnClickBannerEvent,
    OnClickBrandEvent,
    OnClickCompanyEvent,
    OnClickSizeEvent,
    OnClickSubcategoryEvent,
    OnClickSeeMoreEvent,
    OnClickProductEvent,
    OnClickAddToCartEvent,
    OnClickGenericEvent {
    /**
     * Non-null only between onCreateView and onDestroyView, so child views are not held after the
     * view is gone.
     */
    private var _binding: DepartmentDynamicBinding? = null

    /**
     * Scoped to the host activity, so it supplies the components, department name and dynamic tags
     * that outlive this fragment's view.
     */
    private val dynamicViewModel: DynamicLandingViewModel by activityViewModels()

    private val analyticsViewModel: AnalyticsViewModel by activityViewModels()

    /**
     * Each counter holds how many fragments of its kind have been added so far; it is
     * pre-incremented to give the next one its 1-based position.
     */
    private var countBanners = 0

    private var countBrands = 0

    private var countCategories = 0

    private var countCompanies = 0

    private var countSizes = 0

    private var countSubcategories = 0

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView, so only call
     * it while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * May be null; every analytics step below is wrapped in a null check, while navigation still
     * happens.
     */
    private val dynamicTags get() = dynamicViewModel.dynamicTags

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = DepartmentDynamicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be garbage-collected while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can survive its view, so without this reset a rebuilt view would
        // keep counting; two earlier banners would make the next first banner position 3 instead
        // of 1.
        countBanners = 0; countBrands = 0; countCategories = 0
        countCompanies = 0; countSizes = 0; countSubcategories = 0
        // Reads the list once per view creation; nothing here rebuilds the layout if the list
        // changes afterwards.
        setComponents(dynamicViewModel.components)
    }

    private fun addFooter(parent: LinearLayoutCompat) {
        ImageView(context).apply {
            // Converts dp to pixels and truncates. At density 2.0 the image is 24x24 px with a 32
            // px top margin; at 1.5 it is 18 px with 24 px.
            val scale = resources.displayMetrics.density
            val size = (12 * scale).toInt()
            layoutParams = LinearLayoutCompat.LayoutParams(size, size).apply {
                val margin = (16 * scale).toInt()
                topMargin = margin
                gravity = Gravity.CENTER_HORIZONTAL
            }
            setImageResource(R.drawable.background_department_footer)
            parent.addView(this)
        }
    }

    private fun addFragmentContainer(parent: LinearLayoutCompat): Int {
        // A distinct generated id per container lets each add transaction in setFragment target
        // its own slot.
        val containerId = View.generateViewId()
        val fragmentContainerView = FragmentContainerView(requireContext()).apply {
            id = containerId
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Containers are appended synchronously in list order, so on-screen order follows the
        // component list even though the fragment transactions commit later.
        parent.addView(fragmentContainerView)
        return containerId
    }

    private fun addSpace(parent: LinearLayoutCompat) {
        Space(context).apply {
            // MATCH_PARENT with weight 1 makes the spacer take whatever space is left in
            // linearMain, pushing the footer to the end when the content is short.
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.MATCH_PARENT
            ).apply { weight = 1F }
            parent.addView(this)
        }
    }

    private fun openBrandActivity(brandId: String) {
        IntentUtils.intentToBrand(requireActivity(), brandId)
    }

    private fun openSearchByType(type: String, destination: String, searchTerm: String) {
        // A blank type searches the item's searchTerm; any other type (only "searchTerm" reaches
        // here) uses destination as the term. Type "" with searchTerm "tenis" searches "tenis".
        val bundle = getExtrasBundle(if (type.isBlank()) searchTerm else destination)
        openSubcategoryActivity(bundle)
    }

    private fun openSubcategoryActivity(bundle: Bundle) {
        IntentUtils.intentToSubCategory(requireContext(), bundle)
    }

    private fun setBannersFragment(component: BannersComponent) {
        // An empty banner list adds no container and leaves the counter unchanged, so positions
        // count only banners that are actually shown.
        if (component.banners.isNotEmpty()) {
            val containerId = addFragmentContainer(binding.linearMain)
            val fragment = ComponentBannersFragment().apply {
                val argument = bundleOf("banners" to component)
                position = ++countBanners
                arguments = argument
                setOnClickBannerEvent(this@DynamicFragment)
            }
            setFragment(containerId, fragment)
        }
    }

    private fun setBrandsFragment(component: BrandsComponent, isCompany: Boolean) {
        if (component.brands.isNotEmpty()) {
            val containerId = addFragmentContainer(binding.linearMain)
            val fragment = ComponentBrandsFragment().apply {
                val argument = bundleOf("brands" to component)
                // Brands and companies share one fragment class but keep separate counters. The
                // sequence brands, companies, brands gets positions 1, 1, 2.
                val index = when {
                    isCompany -> ++countCompanies
                    else -> ++countBrands
                }
                position = index
                arguments = argument
                setIsCompany(isCompany)
                when {
                    isCompany -> setOnClickCompanyEvent(this@DynamicFragment)
                    else -> setOnClickBrandEvent(this@DynamicFragment)
                }
            }
            setFragment(containerId, fragment)
        }
    }

    private fun setCategoriesFragment(component: CategoriesComponent) {
        if (component.categories.isNotEmpty()) {
            val containerId = addFragmentContainer(binding.linearMain)
            val fragment = ComponentCategoriesFragment().apply {
                val argument = bundleOf("categories" to component)
                position = ++countCategories
                arguments = argument
                setOnClickCategoryEvent(this@DynamicFragment)
            }
            setFragment(containerId, fragment)
        }
    }

    private fun setComponents(components: List<Component>?) {
        // A new Gson parses each entry by type. Unknown types are skipped silently. An exception
        // while parsing or building one component is printed and only that component is lost; the
        // rest are still built.
        components?.forEach {
            try {
                when (it.type) {
                    "banners" -> Gson().fromJson(
                        it.data,
                        BannersComponent::class.java
                    ).also { component ->
                        setBannersFragment(component)
                    }

                    "brands", "companies" -> Gson().fromJson(
                        it.data,
                        BrandsComponent::class.java
                    ).also { component ->
                        setBrandsFragment(component, it.type == "companies")
                    }

                    "categories" -> Gson().fromJson(
                        it.data,
                        CategoriesComponent::class.java
                    ).also { component ->
                        setCategoriesFragment(component)
                    }

                    "sizes" -> Gson().fromJson(
                        it.data,
                        SizesComponent::class.java
                    ).also { component ->
                        setSizesFragment(component)
                    }

                    "subcategories" -> Gson().fromJson(
                        it.data,
                        SubcategoriesComponent::class.java
                    ).also { component ->
                        setSubcategoriesFragment(component)
                    }

                    "products" -> Gson().fromJson(
                        it.data,
                        ProductsComponent::class.java
                    ).also { component ->
                        setProductsFragment(component)
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // The spacer and footer are always added last, even when the list is null or empty.
        addSpace(binding.linearMain)
        addFooter(binding.linearMain)
    }

    private fun setFragment(containerId: Int, fragment: ComponentFragment) {
        // Set before the transaction so the child already has the tags when it is attached.
        fragment.dynamicTags = dynamicTags
        childFragmentManager.beginTransaction().apply {
            // commit is asynchronous, so children attach after this method returns; reordering
            // lets the manager optimize the batched adds.
            setReorderingAllowed(true)
            add(containerId, fragment)
            commit()
        }
    }

    private fun setProductsFragment(component: ProductsComponent) {
        // Gated on a non-empty searchTerm rather than a list, and unlike the other kinds no
        // position is assigned.
        if (component.searchTerm.isNotEmpty()) {
            val containerId = addFragmentContainer(binding.linearMain)
            val fragment = ComponentProductsFragment().apply {
                val argument = bundleOf("products" to component)
                arguments = argument
                setOnClickProductEvent(this@DynamicFragment)
                setOnClickAddToCartEvent(this@DynamicFragment)
                setOnClickSeeMoreEvent(this@DynamicFragment)
            }
            setFragment(containerId, fragment)
        }
    }

    private fun setSizesFragment(component: SizesComponent) {
        if (component.sizes.isNotEmpty()) {
            val containerId = addFragmentContainer(binding.linearMain)
            val fragment = ComponentSizesFragment().apply {
                val argument = bundleOf("sizes" to component)
                position = ++countSizes
                arguments = argument
                // Assigned as a property here, where banners, brands and categories use setter
                // methods.
                onClickSizeEvent = this@DynamicFragment
            }
            setFragment(containerId, fragment)
        }
    }

    private fun setSubcategoriesFragment(component: SubcategoriesComponent) {
        if (component.subcategories.isNotEmpty()) {
            val containerId = addFragmentContainer(binding.linearMain)
            val fragment = ComponentSubcategoriesFragment().apply {
                val argument = bundleOf("subcategories" to component)
                position = ++countSubcategories
                arguments = argument
                onClickSubcategoryEvent = this@DynamicFragment
            }
            setFragment(containerId, fragment)
        }
    }

    private fun showCategoryBottomSheet(
        category: Category,
        component: CategoriesComponent?,
        position: Int
    ) {
        // Records the category name in the Tracker and reports a category view before the sheet
        // opens, the same as a direct category open in onClickCategory.
        Tracker.categoriesProduct.categories.add(category.name)
        ZenvotoAnalyticsManager.trackCategoryView()
        val bottomSheet = CategoryBottomSheet().apply {
            val args = Bundle().apply {
                putParcelable("category", category)
                putString("department", dynamicViewModel.name)
                // The whole categories component is passed only when the caller has one; the
                // department name always comes from the view model.
                component?.let { putParcelable("categories", it) }
            }
            this.position = position
            arguments = args
            // The sheet reports category and generic clicks back to this fragment, so taps inside
            // it take the same routes as taps on the landing.
            onClickCategoryEvent = this@DynamicFragment
            onClickGenericEvent = this@DynamicFragment
            dynamicTags = dynamicViewModel.dynamicTags
        }
        // A freshly created fragment has no tag until it is added, so the sheet is shown under a
        // null tag.
        bottomSheet.show(parentFragmentManager, bottomSheet.tag)
    }

    override fun onClickAddToCart(productAnalyticsInfo: ProductAnalyticsInfo, position: Int) {
        // Without tags, nothing is sent. Otherwise the custom event is always sent, and the
        // e-commerce ADD_TO_CART event is sent only when the part-number rule below allows it.
        dynamicTags?.let { dynamicTags ->
            analyticsViewModel.sendToFirebase(
                dynamicTags.eventName,
                dynamicTags.getAddToCartParams(productAnalyticsInfo)
            )
            // "PR1232" is skipped, "PR1231" and "AB2" are sent. An exception from the check or
            // from building the e-commerce params is printed and only that event is dropped.
            try {
                val partNumber = productAnalyticsInfo.product.partNumber
                // No e-commerce event for "PR" part numbers ending in '2'
                if (!partNumber.startsWith("PR")
                    || partNumber.last().toString() != "2"
                ) {
                    analyticsViewModel.sendToFirebase(
                        FirebaseAnalytics.Event.ADD_TO_CART,
                        dynamicTags.getAddToCartECommerceParams(productAnalyticsInfo)
                    )
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun onClickBanner(
        banner: Banner,
        position: Int,
        index: Int
    ) {
        // The click is reported before navigation. A type other than "searchTerm", "" or "brandID"
        // only logs analytics and opens nothing.
        onClickGeneric("Promocionales", position, index, banner.name, banner.image)
        when (banner.type) {
            "searchTerm", "" -> openSearchByType(
                banner.type,
                banner.destination,
                banner.searchTerm
            )
            "brandID" -> openBrandActivity(banner.destination)
        }
    }

    override fun onClickBrand(
        brand: Brand,
        position: Int,
        index: Int
    ) {
        // Same routing as banners, reported under the "Marcas" component name.
        onClickGeneric("Marcas", position, index, brand.name, brand.image)
        when (brand.type) {
            "searchTerm", "" -> openSearchByType(brand.type, brand.destination, brand.searchTerm)
            "brandID" -> openBrandActivity(brand.destination)
        }
    }

    override fun onClickCategory(
        category: Category,
        position: Int,
        index: Int,
        component: CategoriesComponent?
    ) {
        onClickGeneric("Categorias", position, index, category.name, category.image)
        // "uniqueID" or blank takes the id from category.id when blank, otherwise from
        // destination. "searchTerm" searches by destination. Any other type only logs the click.
        when (category.type) {
            "uniqueID", "" -> {
                val idCategory =
                    if (category.type.isBlank()) category.id else category.destination
                when {
                    // Checked first, so a workshop category opens the motorcycle landing even if
                    // it has subcategories.
                    DepartmentUtils.isCategoryWorkshop(idCategory, category.name) -> {
                        IntentUtils.intentToMotorcycleLanding(requireContext(), Bundle())
                    }

                    category.subcategories.isNotEmpty() || idCategory == "see-all-categories" -> {
                        // The item index, not the component position, becomes the bottom sheet's
                        // position.
                        showCategoryBottomSheet(category, component, index)
                    }

                    else -> {
                        Tracker.categoriesProduct.categories.add(category.name)
                        ZenvotoAnalyticsManager.trackCategoryView()
                        // Route name "1" becomes "/1n/lp" in getExtrasBundle; subcategories use
                        // "2".
                        val bundle = getExtrasBundle(
                            idCategory,
                            category.name,
                            "1"
                        )
                        openSubcategoryActivity(bundle)
                    }
                }
            }
            "searchTerm" -> {
                val bundle = getExtrasBundle(category.destination)
                openSubcategoryActivity(bundle)
            }
        }
    }

    override fun onClickCompany(
        company: Brand,
        position: Int,
        index: Int
    ) {
        // Same routing as brands, but reported under "Companias" so companies are told apart in
        // analytics.
        onClickGeneric("Companias", position, index, company.name, company.image)
        when (company.type) {
            "searchTerm", "" -> openSearchByType(company.type, company.destination, company.searchTerm)
            "brandID" -> openBrandActivity(company.destination)
        }
    }

    override fun onClickGeneric(
        component: String,
        position: Int,
        index: Int,
        promotion: String,
        creative: String
    ) {
        // Both events are sent only when tags are non-null: a custom click event, then
        // SELECT_PROMOTION carrying the item name as the promotion and its image as the creative.
        dynamicTags?.let { dynamicTags ->
            analyticsViewModel.sendToFirebase(
                dynamicTags.eventName,
                dynamicTags.getGenericClickParams(component, position, index)
            )
            analyticsViewModel.sendToFirebase(
                FirebaseAnalytics.Event.SELECT_PROMOTION,
                dynamicTags.getGenericClickECommerceParams(
                    component,
                    position,
                    index,
                    promotion,
                    creative
                )
            )
        }
    }

    override fun onClickProduct(productAnalyticsInfo: ProductAnalyticsInfo, position: Int) {
        // Analytics only, with a custom click event followed by the standard SELECT_ITEM event;
        // navigation to the product is not started here.
        dynamicTags?.let { dynamicTags ->
            analyticsViewModel.sendToFirebase(
                dynamicTags.eventName,
                dynamicTags.getProductClickParams(productAnalyticsInfo)
            )
            analyticsViewModel.sendToFirebase(
                FirebaseAnalytics.Event.SELECT_ITEM,
                dynamicTags.getProductClickECommerceParams(productAnalyticsInfo)
            )
        }
    }

    override fun onClickSeeMore(
        carousel: CarouselProducts,
        viewType: String,
        interaction: String
    ) {
        // Analytics depends on tags, but the carousel's term search below opens whether or not
        // they are null.
        dynamicTags?.let {
            analyticsViewModel.sendToFirebase(
                it.eventName,
                it.getSeeMoreClickParams(carousel.copy, viewType, interaction)
            )
        }
        val bundle = getExtrasBundle(carousel.searchTerm)
        openSubcategoryActivity(bundle)
    }

    override fun onClickSize(size: Size, position: Int, index: Int) {
        // The size's copy text serves as the promotion name, and every size tap opens a term
        // search on its searchTerm.
        onClickGeneric("Tallas", position, index, size.copy, size.image)
        val bundle = getExtrasBundle(size.searchTerm)
        openSubcategoryActivity(bundle)
    }

    override fun onClickSubcategory(
        subcategory: SubcategoryCard,
        position: Int,
        index: Int
    ) {
        onClickGeneric("Subcategorias", position, index, subcategory.name, subcategory.image)
        // Only "uniqueID" and "searchTerm" navigate. A blank type, which categories treat like
        // "uniqueID", only logs analytics here.
        when (subcategory.type) {
            "uniqueID" -> {
                Tracker.categoriesProduct.categories.add(subcategory.name)
                ZenvotoAnalyticsManager.trackCategoryView()
                val bundle = getExtrasBundle(
                    subcategory.destination,
                    subcategory.name,
                    "2"
                )
                openSubcategoryActivity(bundle)
            }
            "searchTerm" -> {
                val bundle = getExtrasBundle(subcategory.destination)
                openSubcategoryActivity(bundle)
            }
        }
    }

    /**
     * Category search: the title fills both cTitulo and searchWord, and routeName is wrapped as
     * "/" + name + "n/lp", e.g. "2" gives "/2n/lp".
     */
    private fun getExtrasBundle(subcategoryId: String, title: String, routeName: String): Bundle {
        return Bundle().apply {
            putInt("typeScreen", SEARCH_BY_CATEGORY)
            putString("idSubcategory", subcategoryId)
            putString("cTitulo", title)
            putString("route", "/${routeName}n/lp")
            putString("searchWord", title)
        }
    }

    /**
     * Term search: route "regla" and isFromCarousel true are set for every caller, including
     * banners, brands, sizes and categories, not only carousels.
     */
    private fun getExtrasBundle(searchTerm: String): Bundle {
        return Bundle().apply {
            putInt("typeScreen", SEARCH_BY_TERM)
            putString("searchTerm", searchTerm)
            putString("searchWord", searchTerm)
            putString("route", "regla")
            putBoolean("isFromCarousel", true)
        }
    }
}
