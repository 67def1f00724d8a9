/*
 * Builds the analytics parameter bundles sent when users see or tap product carousels on the home
 * screen, the empty cart screen, the no-results search screen and the purchase-success screen.
 * Each public function is a separate builder that reads ProductEntry, CatalogEntry or CarouselType
 * data and fills a Bundle with fixed Spanish key names. Some functions return the Bundle as it is,
 * others wrap it in EventData, and the ecommerce-style builders nest one item Bundle per product
 * in an "items" list. The only shared state is the stored state and city name, which are captured
 * once. Only tagItemClickCarousel depends on what the caller did first: it edits the Bundle it is
 * given and reads a "searchWord" entry that the caller may have put there.
 */
package com.veldedex.coppelapp.carousel.domain.analytics

import android.os.Bundle
import android.os.Parcelable
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.commons.CarouselUtils
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry
import java.util.Locale

object CarouselTags {
    const val ROUTE_HOME = "/home"
    const val ROUTE_NO_SEARCH_RESULTS = "/buscador/busqueda-sin-resultados-con-sugerencia"
    /**
     * Prefix used in item_list_id by tagClickCarouselEcommerce and in carrusel_id by
     * getCarouselId, so "Home|IC|LP|" followed by the carousel name.
     */
    const val HOME = "Home|IC|LP|"
    const val LP = "IC|LP|"
    /**
     * Prefix joined to the carousel name for item_list_id in tagCarouselNoSearchResults, on the
     * no-results search screen only.
     */
    const val NO_SEARCH_RESULTS = "Búsqueda sin resultados con sugerencia|LP|"

    const val EVENT_NAME_LP = "listadoProducto"

    /**
     * stateId and cityName are read when the object is first used and never again, so a later
     * change to the stored values does not reach the builders that use these fields. The builders
     * that call Helpers.getPrefe themselves read the current value on each call, and those calls
     * do not replace '+' in the city name.
     */
    private val stateId = Helpers.getPrefe("nom_estado", "")

    // The stored city name uses '+' in place of spaces
    private val cityName = Helpers.getPrefe("nom_ciudad", "").replace("+", " ")

    /**
     * Only the exact screen "home analytics" gives HOME plus the carousel name, for example
     * "Home|IC|LP|Ofertas". Any other screen, including "Home analytics" with a capital letter,
     * gives "NA".
     */
    private fun getCarouselId(screen: String, product: ProductEntry): String {
        val id = if (screen == "home analytics") {
            "$HOME${product.carouselName}"
        } else {
            "NA"
        }
        return id
    }

    /**
     * Only two screens get their own values, "home" and "Carrito vacío". Any other screen gets an
     * empty nav_ruta and an empty carrusel_id, plus the generic interaction name. Both parameters
     * default to empty strings, so a call with no arguments produces that empty case.
     */
    fun tagCarouselTitle(carouselScreen: String = "", carouselName: String = ""): EventData {
        val bundle = Bundle()
        bundle.putString(
            "nav_ruta",
            when (carouselScreen) {
                "home" -> ROUTE_HOME
                "Carrito vacío" -> "/carrito-vacio"
                else -> ""
            }
        )
        bundle.putString("estado_nombre", stateId)
        bundle.putString("ciudad_nombre", cityName)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "interaccion_nombre",
            when (carouselScreen) {
                "Carrito vacío" -> "Selección título carrusel - $carouselName"
                else -> "Selección de título de carrusel"
            }
        )
        bundle.putString(
            "carrusel_id",
            when (carouselScreen) {
                "home" -> "Home|LP|$carouselName"
                "Carrito vacío" -> "Carrito vacío|LP|$carouselName"
                else -> ""
            }
        )

        // carouselScreen is passed to EventData as its first argument, so the event is labelled by
        // the screen string itself.
        return EventData(carouselScreen, bundle)
    }

    /**
     * The screen check ignores case, so "Home analytics" and "home" both pass. The carousel name
     * must match one of the two titles exactly, accents included.
     */
    fun isBestSellerOrMostSearchedCarousel(displayScreen: String, carouselName: String) =
        displayScreen.lowercase(Locale.getDefault()).contains("home")
                && (carouselName == "Productos más buscados" || carouselName == "Productos más vendidos")

    /**
     * i is an index into product.catalogEntryView and must be valid, or indexing throws.
     * prod_posicion reports it counting from one. A null type sends empty strings for nav_ruta and
     * carrusel_nombre.
     */
    fun tagAddToCartPredictEvent(product: ProductEntry, i: Int, type: CarouselType?): Bundle {
        val bundle = Bundle()
        bundle.putString("nav_ruta", type?.route ?: "")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "")
        )
        // The SKU here is the entry's uniqueID, not its partNumber as in the ecommerce builders.
        bundle.putString("prod_sku", product.catalogEntryView[i].uniqueID)
        bundle.putString("prod_nombre", product.catalogEntryView[i].name)
        // The "Display" price goes to prod_precio and the "Offer" price to prod_precio_desc. Both
        // are Ints from CarouselUtils.getProductPrice, turned into strings.
        bundle.putString(
            "prod_precio",
            CarouselUtils.getProductPrice(product.catalogEntryView[i].price, "Display").toString()
        )
        bundle.putString(
            "prod_precio_desc",
            CarouselUtils.getProductPrice(product.catalogEntryView[i].price, "Offer").toString()
        )
        bundle.putInt("prod_posicion", i + 1)
        bundle.putString("carrusel_nombre", type?.carouselName ?: "")
        // The id has an empty segment, for example "Home|Zenvoto||LP|Ofertas". A null type leaves
        // both ends empty.
        bundle.putString(
            "carrusel_id",
            "${type?.screen ?: ""}|Zenvoto||LP|${type?.carouselName ?: ""}"
        )
        bundle.putString(
            "interaccion_nombre",
            "Carrusel Zenvoto -Agregar a carrito"
        )
        return bundle
    }

    /**
     * Each catalog entry becomes one item Bundle, so the "items" list keeps the order and length
     * of catalogEntryView. An empty catalogEntryView gives an empty list.
     */
    fun tagCarouselNoSearchResults(product: ProductEntry, displayScreen:String): Bundle {
        val productsArrayList = arrayListOf<Bundle>()
        product.catalogEntryView.forEach { cProduct ->
            val productPrice =
                if (cProduct.price.isNotEmpty()) cProduct.price[0].value else "0"
            val bundleItem =
                Bundle().apply {
                    putString("item_id", cProduct.partNumber)
                    putString("item_name", cProduct.name)
                    putString("item_category", cProduct.catEntField2)
                    putString("item_variant", "NA")
                    putString("item_brand", "NA")
                    putDouble("price", productPrice.toDouble())

                }
            productsArrayList.add(bundleItem)
        }
        return Bundle().apply {
            // The screen string must match exactly and has no accent on "Busqueda". Any other
            // value sends "NA" for both list fields.
            if (displayScreen == "Busqueda sin resultados con sugerencia") {
                putString("item_list_id", NO_SEARCH_RESULTS + product.carouselName)
                putString("item_list_name", product.carouselName)
            } else {
                putString("item_list_id", "NA")
                putString("item_list_name", "NA")
            }
            putParcelableArrayList("items", productsArrayList)
        }
    }

    /**
     * The when has no else branch, so a screen other than "home" or "Carrito vacío" sends no
     * nav_ruta, carrusel_id or interaccion_nombre, only the shared fields below it.
     */
    fun tagCarouselProducts(product: ProductEntry, catalogEntry: CatalogEntry, carouselScreen: String, i:Int): EventData {
        val bundle = Bundle()
        // The first price entry goes to prod_precio and the second to prod_precio_desc. An empty
        // price list sends "0" for both, and a list with one entry sends that entry for both.
        val productPrice =
            if (catalogEntry.price.isNotEmpty()) catalogEntry.price[0].value else "0"

        val productPriceItem =
            if (catalogEntry.price.isNotEmpty()) {
                catalogEntry.price.getOrNull(1)?.value ?: productPrice
            } else productPrice

        when (carouselScreen) {
            "home" -> {
                bundle.putString("nav_ruta", "/home")
                bundle.putString(
                    "carrusel_id",
                    "Home|" + StringExtension.capFirstLetter(product.formatType) + "|" + product.carouselName
                )
                bundle.putString("interaccion_nombre", "Selección de producto")
            }
            "Carrito vacío" -> {
                // A grid carousel on the empty cart screen only sets interaccion_nombre. It sends
                // no nav_ruta, position or carrusel_id.
                if (product.formatType == "grid") {
                    bundle.putString(
                        "interaccion_nombre", "${product.carouselName} - Producto"
                    )
                } else {
                    bundle.putString("nav_ruta", "/carrito-vacío")
                    // Position is sent as a string counting from one, so i = 0 gives "1".
                    bundle.putString("prod_posicion", (i + 1).toString())
                    bundle.putString(
                        "carrusel_id", "Carrito vacío|LP|${product.carouselName}"
                    )
                    bundle.putString(
                        "interaccion_nombre",
                        "Selección producto carrusel - ${product.carouselName}"
                    )
                }
            }
        }
        bundle.putString("estado_nombre", stateId)
        bundle.putString("ciudad_nombre", cityName)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "prod_sku",
            if (catalogEntry.singleSKUUniqueID.length > 0) catalogEntry.singleSKUCatalogEntryID else catalogEntry.partNumber,
        )
        bundle.putString("prod_nombre", catalogEntry.name)
        bundle.putString(
            "prod_precio",
            StringExtension.toDecimalNumberParser(productPrice)
        )
        bundle.putString(
            "prod_precio_desc",
            StringExtension.toDecimalNumberParser(productPriceItem)
        )
        return EventData(carouselScreen, bundle)
    }

    /**
     * Builds an item list with exactly one item, the product at index i. The list fields are
     * filled only for the exact screen "home analytics", and any other screen sends "NA".
     */
    fun tagClickCarouselEcommerce(
        product: ProductEntry,
        i: Int,
        displayScreen: String
    ): Bundle {
        val cProduct = product.catalogEntryView
        val bundle =
            Bundle().apply {
                putString(
                    "item_id", StringExtension.getCompleteSku(cProduct[i].partNumber)
                )
                putString("item_name", cProduct[i].name)
                putString("item_category", cProduct[i].catEntField2)
                putString("item_variant", "NA")
                putString("item_brand", "NA")
                // price is an Int from the "Offer" price. The no-results and native builders store
                // price as a Double instead.
                putInt(
                    "price",
                    CarouselUtils.getProductPrice(cProduct[i].price, "Offer")
                )
            }

        val productsArrayList = arrayListOf<Parcelable>()
        productsArrayList.add(bundle)
        val bundleResult = Bundle().apply {
            if (displayScreen == "home analytics") {
                putString(
                    "item_list_id",
                    HOME + product.carouselName
                )
                putString("item_list_name", product.carouselName)
            } else {
                putString("item_list_id", "NA")
                putString("item_list_name", "NA")
            }
            putParcelableArrayList("items", productsArrayList)
        }
        return bundleResult
    }

    /**
     * Same single-item shape as tagClickCarouselEcommerce, but the list id comes from type. It
     * uses the same layout as carrusel_id in tagAddToCartPredictEvent without the empty segment. A
     * null type leaves the screen and the carousel name empty.
     */
    fun tagClickCarouselPredictEcommerce(
        product: ProductEntry,
        i: Int,
        type: CarouselType?
    ): Bundle {
        val cProduct = product.catalogEntryView
        val bundle =
            Bundle().apply {
                putString(
                    "item_id", cProduct[i].partNumber
                )
                putString("item_name", cProduct[i].name)
                putString("item_category", cProduct[i].catEntField2)
                putString("item_variant", "NA")
                putString("item_brand", "NA")
                putInt(
                    "price",
                    CarouselUtils.getProductPrice(cProduct[i].price, "Offer")
                )
            }

        val productsArrayList = arrayListOf<Parcelable>()
        productsArrayList.add(bundle)
        return Bundle().apply {
            putString(
                "item_list_id",
                "${type?.screen ?: ""}|Zenvoto|LP|${type?.carouselName ?: ""}"
            )
            // The list name carries an "LP|" prefix, so carousel "Ofertas" gives "LP|Ofertas".
            putString("item_list_name", "LP|${type?.carouselName ?: ""}")
            putParcelableArrayList("items", productsArrayList)
        }
    }

    /**
     * Mirrors tagAddToCartPredictEvent field for field and differs only in interaccion_nombre. i
     * must be a valid index into catalogEntryView.
     */
    fun tagClickCarouselPredictProduct(type: CarouselType?, product: ProductEntry, i: Int): Bundle {
        val bundle = Bundle()
        bundle.putString("nav_ruta", type?.route ?: "")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "")
        )
        bundle.putString(
            "prod_sku",
            product.catalogEntryView[i].uniqueID
        )
        bundle.putString("prod_nombre", product.catalogEntryView[i].name)
        bundle.putString(
            "prod_precio",
            CarouselUtils.getProductPrice(product.catalogEntryView[i].price, "Display").toString()
        )
        bundle.putString(
            "prod_precio_desc",
            CarouselUtils.getProductPrice(product.catalogEntryView[i].price, "Offer").toString()
        )
        bundle.putInt("prod_posicion", i + 1)
        bundle.putString("carrusel_nombre", type?.carouselName ?: "")
        bundle.putString(
            "carrusel_id",
            "${type?.screen ?: ""}|Zenvoto||LP|${type?.carouselName ?: ""}"
        )
        bundle.putString(
            "interaccion_nombre",
            "Carrusel Zenvoto - Seleccionar producto"
        )
        return bundle
    }

    /**
     * The caller supplies nav_ruta and interaccion_nombre. carrusel_id comes from getCarouselId,
     * so it is "NA" unless displayScreen is "home analytics".
     */
    fun tagClickCarouselProduct(route:String,product: ProductEntry, i: Int, displayScreen:String, interactionName:String):Bundle {
        val bundle = Bundle()
        bundle.putString("nav_ruta", route)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "")
        )
        bundle.putString(
            "prod_sku",
            StringExtension.getCompleteSku(product.catalogEntryView[i].partNumber)
        )
        bundle.putString(
            "prod_nombre",
            product.catalogEntryView[i].name
        )
        bundle.putString(
            "prod_precio",
            CarouselUtils.getProductPrice(product.catalogEntryView[i].price, "Display").toString()
        )
        bundle.putString(
            "prod_precio_desc",
            CarouselUtils.getProductPrice(product.catalogEntryView[i].price, "Offer").toString()
        )
        bundle.putInt("prod_posicion", i + 1)
        bundle.putString(
            "carrusel_id",
            getCarouselId(displayScreen, product)
        )
        bundle.putString("interaccion_nombre", interactionName)

        return bundle
    }

    /**
     * Writes into the Bundle the caller passes and returns that same instance, so the caller's
     * Bundle is changed too.
     */
    fun tagItemClickCarousel(
        paymentBundle: Bundle,
        product: CatalogEntry,
        i: Int,
        carouselName: String,
        displayScreen: String
    ): Bundle {
        val productPrice =
            if (product.price.isNotEmpty()) product.price[0].value.substringBefore(".") else "0"
        val productPriceItem =
            product.price.getOrNull(1)?.value?.substringBefore(".") ?: productPrice

        paymentBundle.apply {
            putString(
                "prod_sku",
                StringExtension.tagsFormatPartNumber(product.partNumber)
            )
            putString("prod_nombre", product.name)
            putInt("prod_precio", productPrice.toInt())
            putInt("prod_precio_desc", productPriceItem.toInt())
            putString("prod_posicion", (i + 1).toString())
            putString("carrusel_nombre", carouselName)
            // For example, screen "Home" and carousel "Ofertas" give "Home|LP|Ofertas".
            putString("carrusel_id", "$displayScreen|LP|$carouselName")

            if (displayScreen == "Busqueda sin resultados con sugerencia") {
                putString("nav_ruta", ROUTE_NO_SEARCH_RESULTS)
                putString("nav_tipoevento", "i")
                putString("estado_nombre", stateId)
                putString("ciudad_nombre", cityName)
                // searchWord is read before the removes below, because once removed it would come
                // back as null. If the caller never put it there, busqueda_termino is null.
                putString("busqueda_termino", getString("searchWord"))
                putString("lista_palabras_sugeridas", "NA")
                putString("departamento_id", "NA")
                // An empty sellerId is sent as "COP". Any other value, including a blank one with
                // spaces, is sent as it is.
                val sellerIdNotTags = if (product.sellerId == "") "COP" else product.sellerId
                putString("seller_id", sellerIdNotTags)
                putString("interaccion_nombre", "Selección de producto")
                remove("searchWord")
                remove("similarProducts")
            }
        }

        return paymentBundle
    }

    /**
     * nav_ruta is always "/home" whatever displayScreen is. displayScreen only labels the
     * EventData.
     */
    fun tagMoreProducts(displayScreen: String, carouselName: String):EventData {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/home")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("carrusel_id", "Ver más productos|$carouselName")
        bundle.putString("interaccion_nombre", "Ver más productos")

        return EventData(displayScreen, bundle)
    }

    fun tagNativeAddToCartEvent(product: CatalogEntry): Bundle {
        // Value and item price both come from the "Offer" price Int, turned into a Double.
        // quantity is fixed at 1.
        val price = CarouselUtils.getProductPrice(product.price, "Offer")
        // Product names are cut to 99 characters
        val productName = if (product.name.length > 99) {
            // substring(0, 99) keeps the first 99 characters, so a 120-character name is sent as
            // 99 characters.
            product.name.substring(0, 99)
        } else {
            product.name
        }
        val bundleProduct = Bundle().apply {
            putString("item_id", StringExtension.getCompleteSku(product.partNumber))
            putString("item_name", productName)
            putString("item_category", product.catEntField2)
            putString("item_variant", "NA")
            putString("item_brand", "NA")
            putDouble("price", price.toDouble())
            putLong("quantity", 1L)
        }
        // The Bundle copy constructor copies bundleProduct's entries, so the one item in the list
        // has the same fields with quantity 1.
        val productOne = Bundle(bundleProduct).apply {
            putLong("quantity", 1L)
        }
        val productsArrayList = arrayListOf<Parcelable>(productOne)

        return Bundle().apply {
            putString("currency", "MXN")
            putDouble("value", price.toDouble())
            putParcelableArrayList("items", productsArrayList)
        }
    }

    /**
     * The returned EventData is always labelled "select_item", whatever displayScreen is.
     */
    fun tagNativeProductCode(product: CatalogEntry, displayScreen: String, carouselName: String): EventData {
        // Uses the second price entry, the first when there is no second, and 0.0 when the list is
        // empty.
        val price: Double = if (product.price.isNotEmpty()) {
            product.price.getOrElse(1) { product.price[0] }.value.toDouble()
        } else {
            0.toDouble()
        }
        val bundle = Bundle().apply {
            // A blank singleSKUUniqueID, empty or only spaces, falls back to partNumber.
            if (product.singleSKUUniqueID.isBlank()) {
                putString("item_id", product.partNumber)
            } else {
                putString("item_id", product.singleSKUUniqueID)
            }
            if (product.name.length > 99) {
                val productName = product.name.substring(0, 99)
                putString("item_name", productName)
            } else {
                putString("item_name", product.name)
            }
            putString("item_category", product.catEntField2)
            putString("item_variant", "NA")
            putString("item_brand", "NA")
            putDouble("price", price)
        }
        val productsArrayList = arrayListOf<Parcelable>(bundle)

        val bundleItems = Bundle().apply {
            // For example, screen "Home" and carousel "Ofertas" give "Home|LP|Ofertas".
            // item_list_name is then "LP|Ofertas", or just "Ofertas" on the exact no-results
            // screen.
            putString(
                "item_list_id", "$displayScreen|LP|$carouselName"
            )
            if (displayScreen == "Busqueda sin resultados con sugerencia") {
                putString("item_list_name", carouselName)
            } else {
                putString("item_list_name", "LP|$carouselName")
            }
            putParcelableArrayList("items", productsArrayList)
        }

        return EventData("select_item", bundleItems)
    }

    fun tagNativeSelectedProduct(catalogEntry: CatalogEntry, product: ProductEntry): EventData {
        val productPrice =
            if (catalogEntry.price.isNotEmpty()) catalogEntry.price[0].value else "0"

        // Only an exact lowercase "grid" gives "GRID". Any other value, including "GRID" in
        // capitals, gives "LP".
        val formatType = if(product.formatType != "GRID".lowercase(Locale.ROOT)) "LP" else "GRID"

        val bundle = Bundle().apply {
            putString("item_id", catalogEntry.partNumber)
            putString("item_name", catalogEntry.name)
            putString("item_category", catalogEntry.catEntField2)
            putString("item_variant", "NA")
            putString("item_brand", "NA")
            putDouble("price", productPrice.toDouble())
        }
        val productsArrayList = arrayListOf<Parcelable>(bundle)

        val bundleItems = Bundle().apply {
            // For example, a list carousel named "Ofertas" gives "Home|APP|LP|Ofertas".
            putString(
                "item_list_id",
                "Home|APP|$formatType|${product.carouselName}"
            )
            putString("item_list_name", product.carouselName)
            putParcelableArrayList("items", productsArrayList)
        }

        return EventData("select_item", bundleItems)
    }

    fun tagSelectedProduct(
        product: CatalogEntry,
        displayScreen: String,
        carouselName: String,
        cart: ResponseCart?,
        i: Int
    ): EventData {
        val bundle = Bundle()

        val price = if (product.price.isNotEmpty()) {
            product.price[0].value
        } else {
            "0"
        }

        // Unlike the first price, an empty price list sends "0" here as well. A single entry sends
        // the same value for both prices.
        val priceDescription = if (product.price.isNotEmpty()) {
            product.price.getOrNull(1)?.value ?: price
        } else {
            "0"
        }

        bundle.putString("nav_tipoevento", "i")
        bundle.putString("prod_sku", product.partNumber)
        bundle.putString("estado_nombre", stateId)
        bundle.putString("ciudad_nombre", cityName)
        if (product.name.length > 99) {
            val name = product.name.substring(0, 99)
            bundle.putString("prod_nombre", name)
        } else {
            bundle.putString("prod_nombre", product.name)
        }
        // A trailing ".0" is removed, for example "1299.0" gives "1299".
        bundle.putString(
            "prod_precio",
            price.removeSuffix(".0")
        )
        bundle.putString(
            "prod_precio_desc",
            priceDescription.removeSuffix(".0")
        )
        // The position is i exactly as passed, not i + 1 as in the other builders.
        bundle.putString("prod_posicion", "$i")
        bundle.putString("lista_nombre", carouselName)
        bundle.putString("lista_id", "$displayScreen|LP|$carouselName")

        // On "Compra exitosa" with a null cart, no nav_ruta, cart fields or interaccion_nombre are
        // sent.
        if (displayScreen == "Compra exitosa") {
            if (cart != null) {
                bundle.putString("nav_ruta", "/compra-finalizada/exito")
                bundle.putString("carrito_monto", cart.saleResume.total)
                bundle.putString("carrito_id", cart.orderId)
                bundle.putString(
                    "interaccion_nombre",
                    "Compra finalizada - Selección de producto"
                )
            }
        } else {
            // Hyphens become spaces and the text is lowercased, so "Carrito-Vacio" gives nav_ruta
            // "/carrito vacio".
            val transformedText = displayScreen.replace("-", " ").lowercase(Locale.ROOT)
            bundle.putString(
                "nav_ruta",
                "/$transformedText"
            )
            bundle.putString(
                "interaccion_nombre",
                "Carrusel selección producto - $carouselName"
            )
        }
        return EventData("carrusel", bundle)
    }

    /**
     * type defaults to "APP" and goes into the second segment of carrusel_id. The formatType rule
     * is the same as in tagNativeSelectedProduct.
     */
    fun tagSelectedProductCarrusel(catalogEntry: CatalogEntry, product: ProductEntry, i: Int, displayScreen: String, type: String = "APP"): EventData {
        val price =
            if (catalogEntry.price.isNotEmpty()) catalogEntry.price[0].value else "0"

        val formatType = if(product.formatType != "GRID".lowercase(Locale.ROOT)) "LP" else "GRID"

        val bundleMain = Bundle().apply {
            putString(
                "nav_ruta",
                "/${StringExtension.capFirstLetter(displayScreen)}"
            )
            putString("nav_tipoevento", "i")
            putString(
                "estado_nombre",
                Helpers.getPrefe("nom_estado", "NA")
            )
            putString(
                "ciudad_nombre",
                Helpers.getPrefe("nom_ciudad", "NA")
            )
            putString("prod_sku", catalogEntry.partNumber)
            putString("prod_nombre", catalogEntry.name)
            // prod_precio is a Double here, while prod_precio_desc stays the raw string of the
            // second price entry, or price when there is no second entry.
            putDouble("prod_precio", price.toDouble())
            putString(
                "prod_precio_desc",
                catalogEntry.price.getOrNull(1)?.value ?: price
            )
            // The position counts from one and is sent as a string, so i = 2 gives "3".
            putString("prod_posicion", (i + 1).toString())
            putString(
                "carrusel_id",
                "Home|$type|$formatType|${product.carouselName}"
            )
            putString(
                "interaccion_nombre",
                "Carrusel - Selección producto"
            )
        }

        return EventData("carrusel", bundleMain)
    }
}
