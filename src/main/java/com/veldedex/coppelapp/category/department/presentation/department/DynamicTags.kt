/*
 * Builds Android Bundles of analytics event parameters for department and brand landing screens.
 * The constructor picks an event name, a route prefix and an id prefix from the TagType. Each
 * builder joins these with navRoute or navRouteName into routes and pipe-separated ids. Click
 * builders add state and city names read through Helpers.getPrefe. Impression and e-commerce
 * builders wrap per-item Bundles in an "items" array: card items come from getComponentItemBundle,
 * and product items are priced through getPriceIfOffer and getPrice.
 */
package com.veldedex.coppelapp.category.department.presentation.department

import android.os.Bundle

import com.veldedex.coppelapp.brand_detail.presentation.helpers.TagType
import com.veldedex.coppelapp.category.department.presentation.component_banners.Banner
import com.veldedex.coppelapp.category.department.presentation.component_brands.Brand
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_products.CarouselInfo
import com.veldedex.coppelapp.category.department.presentation.component_products.ProductAnalyticsInfo
import com.veldedex.coppelapp.category.department.presentation.component_sizes.Size
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.SubcategoryCard
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice

/**
 * navRoute is appended to baseRoute in every "nav_ruta", and navRouteName fills the second segment
 * of most ids. Both default to empty, which gives values such as "/home-categoria/" and "Home
 * categorias||Categorias0|Banner 1". type is read only in init.
 */
class DynamicTags(private val navRoute: String = "", private val navRouteName: String = "", type: TagType) {
    var eventName = ""
        private set

    var baseRoute = ""
        private set

    /**
     * Unlike eventName and baseRoute, baseId has a public setter. Any id built after a caller
     * reassigns it uses the new prefix.
     */
    var baseId = ""

    init {
        // Each when is used as an expression, so it must cover every TagType case. A new TagType
        // case needs a branch in all three.
        eventName = when (type) {
            TagType.DepartmentLanding -> {
                "homeCategoria"
            }
            TagType.BrandLanding -> {
                "landingMarcas"
            }
        }
        baseRoute = when (type) {
            TagType.DepartmentLanding -> {
                "/home-categoria"
            }
            TagType.BrandLanding -> {
                "/landing-marcas"
            }
        }
        baseId = when (type) {
            TagType.DepartmentLanding -> {
                "Home categorias"
            }
            TagType.BrandLanding -> {
                "Landing marcas"
            }
        }
    }

    fun getDepartmentParams(): Bundle =
        Bundle().apply {
            putString("nav_ruta", "$baseRoute/$navRoute")
            // This builder sets "s", while every click builder below sets "i".
            putString("nav_tipoevento", "s")
            putString("estado_nombre", Helpers.getPrefe("nom_estado"))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad"))
        }

    fun getSeeMoreClickParams(copy: String, viewType: String, interaction: String): Bundle =
        Bundle().apply {
            putString("nav_ruta", "$baseRoute/$navRoute")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado"))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad"))
            putString("carrusel_id", "$baseId|$viewType|$copy")
            putString("interaccion_nombre", interaction)
        }

    fun getGenericClickParams(component: String, componentPosition: Int, componentIndex: Int): Bundle {
        return Bundle().apply {
            putString("nav_ruta", "$baseRoute/$navRoute")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado"))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad"))
            // componentPosition is zero-based but shown one-based. Component "Categorias", index
            // 2, position 0 and navRouteName "Ropa" give "Home categorias|Ropa|Categorias2|Banner
            // 1".
            putString("banner_id", "$baseId|$navRouteName|$component$componentIndex|Banner ${componentPosition + 1}")
            putString("interaccion_nombre", "Seleccion de promocion")
        }
    }

    fun getGenericClickECommerceParams(
        component: String,
        componentPosition: Int,
        componentIndex: Int,
        promotion: String,
        creative: String): Bundle {
        // The single item's promotion_id matches the banner_id that getGenericClickParams builds
        // from the same component arguments.
        val componentItem = getComponentItemBundle(ComponentItemInfo(
            "$component$componentIndex",
            componentPosition,
            promotion,
            getFileName(creative))
        )
        return Bundle().apply {
            putParcelableArrayList("items", arrayListOf(componentItem))
        }
    }

    private fun getComponentItemBundle(componentItemInfo: ComponentItemInfo): Bundle =
        Bundle().apply {
            putString("promotion_id", "$baseId|$navRouteName|${componentItemInfo.componentName}|Banner ${componentItemInfo.position + 1}")
            // take(100) keeps at most the first 100 characters, and shorter names pass unchanged.
            putString("promotion_name", componentItemInfo.promotionName.take(100))
            putString("creative_name", componentItemInfo.creativeName.take(100))
            putString("creative_slot", "NA")
            // location_id repeats the one-based position that ends promotion_id, so item 0 gets
            // "1".
            putString("location_id", "${componentItemInfo.position + 1}")
        }

    private fun getProductBundle(product: CatalogEntry): Bundle {
        // Offer price when it is nonzero, otherwise display price; brand and variant are the fixed
        // "NA".
        val priceIfOffer = getPriceIfOffer(product.price)
        return Bundle().apply {
            putString("item_id", product.partNumber)
            putString("item_name", product.name)
            putString("item_category", product.catEntField2)
            putString("item_variant", "NA")
            putString("item_brand", "NA")
            putDouble("price", priceIfOffer)
        }
    }

    /**
     * The loop index becomes each item's position, so the cards are numbered "Banner 1" to "Banner
     * n" in list order. An empty list yields an empty "items" list. The sibling builders differ
     * only in the name prefix and the source type.
     */
    fun getCategoriesImpressionParams(categories: List<Category>, componentIndex: Int): Bundle {
        val categoryCardsBundles = arrayListOf<Bundle>()
        val max = categories.size
        for (i in 0 until max) {
            categoryCardsBundles.add(getComponentItemBundle(ComponentItemInfo("Categorias$componentIndex", i, categories[i].name,
                getFileName(categories[i].image))))
        }
        return Bundle().apply { putParcelableArrayList("items", categoryCardsBundles) }
    }

    fun getSubcategoriesImpressionParams(subcategories: List<SubcategoryCard>, componentIndex: Int): Bundle {
        val subcategoryCardsBundles = arrayListOf<Bundle>()
        val max = subcategories.size
        for (i in 0 until max) {
            subcategoryCardsBundles.add(getComponentItemBundle(ComponentItemInfo("Subcategorias$componentIndex", i, subcategories[i].name,
                getFileName(subcategories[i].image))))
        }
        return Bundle().apply { putParcelableArrayList("items", subcategoryCardsBundles) }
    }

    fun getBrandsImpressionParams(brands: List<Brand>, componentIndex: Int): Bundle {
        val brandCardsBundles = arrayListOf<Bundle>()
        val max = brands.size
        for (i in 0 until max) {
            brandCardsBundles.add(getComponentItemBundle(ComponentItemInfo("Marcas$componentIndex", i, brands[i].name,
                getFileName(brands[i].image))))
        }
        return Bundle().apply { putParcelableArrayList("items", brandCardsBundles) }
    }

    fun getBannersImpressionParams(banners: List<Banner>, componentIndex: Int): Bundle {
        val bannerCardsBundles = arrayListOf<Bundle>()
        val max = banners.size
        for (i in 0 until max) {
            bannerCardsBundles.add(getComponentItemBundle(ComponentItemInfo("Promocionales$componentIndex", i, banners[i].name,
                getFileName(banners[i].image))))
        }
        return Bundle().apply { putParcelableArrayList("items", bannerCardsBundles) }
    }

    fun getSizesImpressionParams(sizes: List<Size>, componentIndex: Int): Bundle {
        val sizesCardsBundles = arrayListOf<Bundle>()
        val max = sizes.size
        for (i in 0 until max) {
            // Sizes use the card's copy, not a name, as promotion_name.
            sizesCardsBundles.add(getComponentItemBundle(ComponentItemInfo("Tallas$componentIndex", i, sizes[i].copy,
                getFileName(sizes[i].image))))
        }
        return Bundle().apply { putParcelableArrayList("items", sizesCardsBundles) }
    }

    fun getCompaniesImpressionParams(brands: List<Brand>, componentIndex: Int): Bundle {
        val companiesCardsBundles = arrayListOf<Bundle>()
        val max = brands.size
        for (i in 0 until max) {
            // Takes the same Brand type as getBrandsImpressionParams and differs only in the
            // "Companias" prefix.
            companiesCardsBundles.add(getComponentItemBundle(ComponentItemInfo("Companias$componentIndex", i, brands[i].name,
                getFileName(brands[i].image))))
        }
        return Bundle().apply { putParcelableArrayList("items", companiesCardsBundles) }
    }

    fun getCarouselImpressionParams(carouselInfo: CarouselInfo, products: ArrayList<CatalogEntry>): Bundle {
        val viewName = carouselInfo.viewType
        val carouselId = carouselInfo.carouselProducts.copy
        val carouselProductsBundles = arrayListOf<Bundle>()
        // Products keep their list order, and each is priced as offer-or-display.
        products.forEach { product ->
            carouselProductsBundles.add(getProductBundle(product))
        }
        return Bundle().apply {
            // Carousel list ids carry a fixed "LP" segment between the route name and the carousel
            // copy. getProductClickECommerceParams repeats the same format.
            putString("item_list_id", "$baseId|$navRouteName|LP|$carouselId")
            putString("item_list_name", "$viewName|$carouselId")
            putParcelableArrayList("items", carouselProductsBundles)
        }
    }

    fun getProductClickParams(productInfo: ProductAnalyticsInfo): Bundle {
        val viewName = productInfo.carouselInfo.viewType
        val carouselId = productInfo.carouselInfo.carouselProducts.copy
        val price = getPrice(productInfo.product.price, "Display")
        val priceIfOffer = getPriceIfOffer(productInfo.product.price)
        return Bundle().apply {
            putString("nav_ruta", "$baseRoute/$navRoute")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado"))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad"))
            putString("prod_sku", productInfo.product.partNumber)
            putString("prod_nombre", productInfo.product.name)
            // prod_precio is always the display price, while prod_precio_desc is offer-or-display.
            // toInt truncates toward zero, so 1299.99 becomes "1299".
            putString("prod_precio", price.toInt().toString())
            putString("prod_precio_desc", priceIfOffer.toInt().toString())
            // This carousel id has no navRouteName or "LP", unlike the one getAddToCartParams
            // sends.
            putString("carrusel_id", "$baseId|$viewName|$carouselId")
            putString("interaccion_nombre", "Seleccion de producto")
        }
    }

    fun getProductClickECommerceParams(productInfo: ProductAnalyticsInfo): Bundle {
        val viewName = productInfo.carouselInfo.viewType
        val carouselId = productInfo.carouselInfo.carouselProducts.copy
        val product = getProductBundle(productInfo.product)
        return Bundle().apply {
            putString("item_list_id", "$baseId|$navRouteName|LP|$carouselId")
            putString("item_list_name", "$viewName|$carouselId")
            // A plain array is used here, while the impression builders put an ArrayList.
            putParcelableArray("items", arrayOf(product))
        }
    }

    fun getAddToCartParams(productInfo: ProductAnalyticsInfo): Bundle {
        val carouselId = productInfo.carouselInfo.carouselProducts.copy
        val price = getPrice(productInfo.product.price, "Display")
        val priceIfOffer = getPriceIfOffer(productInfo.product.price)
        return Bundle().apply {
            putString("nav_ruta", "$baseRoute/$navRoute")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado"))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad"))
            putString("prod_sku", productInfo.product.partNumber)
            putString("prod_nombre", productInfo.product.name)
            putString("prod_precio", price.toInt().toString())
            putString("prod_precio_desc", priceIfOffer.toInt().toString())
            // Stock, size and quantity fields are sent as the fixed "NA".
            putString("prod_existencia", "NA")
            putString("prod_talla", "NA")
            putString("prod_cantidad", "NA")
            putString("stock", "NA")
            putString("talla_ND", "NA")
            putString("talla_DIS", "NA")
            putString("carrusel_id", "$baseId|$navRouteName|LP|$carouselId")
            putString("interaccion_nombre", "Agregar a carrito")
        }
    }

    fun getAddToCartECommerceParams(productInfo: ProductAnalyticsInfo): Bundle {
        val priceIfOffer = getPriceIfOffer(productInfo.product.price)
        // The fields are the same as getProductBundle, built inline.
        val product = Bundle().apply {
            putString("item_id", productInfo.product.partNumber)
            putString("item_name", productInfo.product.name)
            putString("item_category", productInfo.product.catEntField2)
            putString("item_variant", "NA")
            putString("item_brand", "NA")
            putDouble("price", priceIfOffer)
        }
        // Bundle(product) copies the mappings, so quantity is added only to the copy that is sent.
        val productWithQuantity = Bundle(product).apply {
            putLong("quantity", 1)
        }
        return Bundle().apply {
            putString("currency", "MXN")
            // value equals the single unit price because quantity is fixed at 1; currency is fixed
            // to "MXN".
            putDouble("value", priceIfOffer)
            putParcelableArray("items", arrayOf(productWithQuantity))
        }
    }

    fun getCategorySheetParams(interaction: String): Bundle =
        Bundle().apply {
            // Only the shared navigation and location fields plus the given interaction name are
            // set.
            putString("nav_ruta", "$baseRoute/$navRoute")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado"))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad"))
            putString("interaccion_nombre", interaction)
        }

    // Returns the last path segment of the creative URL, without its query string.
    private fun getFileName(creative: String): String {
        return try {
            val url = creative.replace("%2F","/")
            // With no slash, lastIndexOf returns -1, so the whole string is kept.
            var name = url.substring(url.lastIndexOf("/") + 1, url.length)
            if(name.contains("?")) {
                name = name.substring(0, name.indexOf("?"))
            }
            name
        } catch (e: Exception) {
            "no-creative-name.jpg"
        }
    }

    /**
     * Every entry is scanned, and a later matching entry overwrites an earlier one. Entries with
     * an empty value are skipped. Usage is matched with contains, and Display is tested first, so
     * a usage containing both words counts as Display. A price not found stays "0.0".
     */
    private fun getPrice(prices: ArrayList<CatalogPrice>, type: String): Double {
        var priceDisplay = "0.0"
        var priceOffer = "0.0"
        prices.forEach { price ->
            if (price.value.isNotEmpty()) {
                if (price.usage.contains("Display")) {
                    priceDisplay = price.value
                } else if (price.usage.contains("Offer")) {
                    priceOffer = price.value
                }
            }
        }
        return try {
            // Any type other than "Display" returns the offer price. An unparseable value falls
            // back to 0.0.
            if (type == "Display") {
                priceDisplay.toDouble()
            } else {
                priceOffer.toDouble()
            }
        } catch (e: Exception) {
            0.0
        }
    }

    // Offer price when one is set, otherwise the display price.
    private fun getPriceIfOffer(prices: ArrayList<CatalogPrice>): Double {
        val priceDisplay = getPrice(prices, "Display")
        val priceOffer = getPrice(prices, "Offer")
        // A zero offer counts as no offer. Display 999 with Offer 799 returns 799, and with no
        // Offer entry it returns 999.
        return if (priceOffer != 0.0) priceOffer else priceDisplay
    }
}
