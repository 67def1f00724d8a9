/*
 * Builds analytics payloads for add-to-cart, modal, success, error and carousel interactions on
 * product listings. Most builders copy the same product fields into a Bundle (route, state, city,
 * SKU, name capped at 99 characters, prices without a trailing ".0"), then choose extra fields and
 * the event name by route. Routes containing "home" or "abono" are treated as carousel events,
 * other routes as product listing events, and routes containing
 * "busqueda-sin-resultados-con-sugerencia" get their own branch. Each builder returns an EventData
 * pairing the name with the Bundle, except tagICCarousel, which returns the bare Bundle. State and
 * city are read once into the object's fields, while tagICCarousel and tagSuccessModal read them
 * from preferences on every call.
 */
package com.veldedex.coppelapp.SubCategoria.view

import android.os.Bundle

import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.model.ProductCarouselInfo

object AddToCartTags {

    /**
     * Read once, when the object is first used, and reused by every builder that references it; a
     * preference changed afterwards is not seen by those builders.
     */
    private val stateId = Helpers.getPrefe("nom_estado", "")
    /**
     * Plus signs become spaces, so a stored "San+Luis" is reported as "San Luis".
     */
    private val cityName = Helpers.getPrefe("nom_ciudad", "").replace("+", " ")

    /**
     * Builds the add-to-cart tap event, whose fields take one of three shapes by route. Carousel
     * routes add position and carousel id. The no-results suggestion route adds the carousel id
     * and an interaction name chosen by SKU prefix. Every other route adds size, stock and view
     * fields, with quantity fixed at "1".
     */
    fun tagAddToCartEvent(
        quantity: String,
        stock: String,
        sizeUnAvailable: String,
        sizeAvailable: String,
        productCarouselInfo: ProductCarouselInfo,
        route: String,
        viewType: String,
        title: String,
        position: Int,
        display: String,
        eventName: String
    ): EventData {
        val bundle = Bundle().apply {
            putString("nav_ruta", route)
            putString("nav_tipoevento", "i")
            putString("estado_nombre", stateId)
            putString("ciudad_nombre", cityName)
            putString("prod_sku", productCarouselInfo.partNumber)
            // Names longer than 99 characters are cut to their first 99, so a 120-character name
            // reports characters 0 to 98.
            putString(
                "prod_nombre",
                if (productCarouselInfo.productName.length > 99) productCarouselInfo.productName.substring(
                    0,
                    99
                ) else productCarouselInfo.productName
            )
            // removeSuffix drops only a literal trailing ".0": "1299.0" becomes "1299", while
            // "1299.5" and "1299.00" are unchanged.
            putString(
                "prod_precio",
                productCarouselInfo.productPrice.removeSuffix(".0")
            )
            putString(
                "prod_precio_desc",
                productCarouselInfo.productDiscount.removeSuffix(".0")
            )
            putString("prod_existencia", quantity)

            // contains matches anywhere in the route, so any route holding "home" or "abono" as a
            // substring takes the carousel branch.
            if (route.contains("home") || route.contains("abono")) {
                putInt("prod_position", position)
                // The carousel id is display|LP|title when viewType is empty, else
                // display|Grid|title; for example display "Home", viewType "" and title "Ofertas"
                // give "Home|LP|Ofertas".
                putString(
                    "carrusel_id", "${display}|${
                        if (viewType.isEmpty()) "LP"
                        else "Grid"
                    }|${title}"
                )
                putString("interaccion_nombre", "Agregar a carrito - $title")
            } else {
                if (route.contains("busqueda-sin-resultados-con-sugerencia")) {
                    putString("carrusel_id", "$display|LP|$title")
                    // The check ignores case. SKUs that start with neither PR nor IR get the LP
                    // interaction name, while PR or IR SKUs get the "Intento" name.
                    if (!productCarouselInfo.partNumber.startsWith(
                            "PR",
                            true
                        ) && !productCarouselInfo.partNumber.startsWith("IR", true)
                    ) {
                        putString("interaccion_nombre", "LP - Agregar al carrito")
                    } else {
                        putString("interaccion_nombre", "Agregar a carrito - Intento")
                    }
                } else {
                    // On plain listing routes, size and quantity are fixed values whatever the
                    // caller passed.
                    putString("prod_talla", "NA")
                    putString("prod_cantidad", "1")
                    putString("stock", stock)
                    putString("talla_ND", sizeUnAvailable)
                    putString("talla_DIS", sizeAvailable)
                    putString("vista_lp", viewType)
                    putString("interaccion_nombre", "Agregar a carrito")
                }
            }
        }

        // A blank eventName falls back to "carrusel" on carousel routes and to "listadoProducto"
        // otherwise; a non-blank name is used as given.
        return EventData(
            if (route.contains("home") || route.contains("abono")) {
                if (eventName.isBlank()) "carrusel" else eventName
            } else {
                if (eventName.isBlank()) "listadoProducto" else eventName
            },
            bundle,
        )
    }

    /**
     * Builds a generic interaction event. The when takes the first branch that matches: an
     * interaction name starting with "error" in any case wins over the route, then carousel routes
     * are checked, then all other routes.
     */
    fun tagGenericEvents(
        interactionName: String,
        route: String,
        productCarouselInfo: ProductCarouselInfo,
        quantityProduct: String,
        productSizeSelected: String,
        quantity: Int,
        stockValue: String,
        sizeUnAvailableValue: String,
        sizeAvailableValue: String,
        viewType: String,
        title: String,
        message: String,
        display: String,
        eventName: String
    ): EventData {
        val bundle = Bundle().apply {
            putString("nav_ruta", route)
            putString("nav_tipoevento", "i")
            putString("estado_nombre", stateId)
            putString("ciudad_nombre", cityName)
            putString("prod_sku", productCarouselInfo.partNumber)
            putString(
                "prod_nombre",
                if (productCarouselInfo.productName.length > 99) productCarouselInfo.productName.substring(
                    0,
                    99
                ) else productCarouselInfo.productName
            )
            putString(
                "prod_precio",
                productCarouselInfo.productPrice.removeSuffix(".0")
            )
            putString(
                "prod_precio_desc",
                productCarouselInfo.productDiscount.removeSuffix(".0")
            )
            putString("prod_existencia", quantityProduct)
            // Written before the when so that the suggestion branch below can overwrite it, since
            // a Bundle keeps only the last value put under a key.
            putString("interaccion_nombre", interactionName)
            putString("stock", stockValue)
            // An empty size is reported as "NA".
            putString(
                "prod_talla",
                if (productSizeSelected.isEmpty()) "NA" else productSizeSelected
            )

            when {
                interactionName.startsWith("error", ignoreCase = true) -> {
                    putString(
                        "carrusel_id", "${display}|${
                            if (viewType.isEmpty()) "LP"
                            else "Grid"
                        }|${title}"
                    )
                    // An empty message is reported as "NA" rather than left out.
                    if (message.isEmpty()) putString("mensaje_texto", "NA")
                    else putString("mensaje_texto", message)
                }
                route.contains("home") || route.contains("abono") -> putString(
                    "carrusel_id", "${display}|${
                        if (viewType.isEmpty()) "LP"
                        else "Grid"
                    }|${title}"
                )
                else -> {
                    if (route.contains("busqueda-sin-resultados-con-sugerencia")) {
                        // Unlike tagAddToCartEvent, here only SKUs starting with PR or IR replace
                        // interactionName with the LP name; all other SKUs keep the name passed
                        // in.
                        if (productCarouselInfo.partNumber.startsWith(
                                "PR",
                                true
                            ) || productCarouselInfo.partNumber.startsWith("IR", true)
                        ) {
                            putString("interaccion_nombre", "LP - Agregar al carrito")
                        }
                        putString("carrusel_id", "$display|LP|$title")
                        // Overwrites the stockValue written above, so the suggestion route always
                        // reports "Si".
                        putString("stock", "Si")
                    } else {
                        putString("vista_lp", viewType)
                    }
                }
            }
            // These three keys are written on every branch, after the when.
            putString("prod_cantidad", quantity.toString())
            putString("talla_ND", sizeUnAvailableValue)
            putString("talla_DIS", sizeAvailableValue)
        }

        // Error interactions default to "carrusel" even on listing routes, because the error case
        // is checked before the route.
        val eventNameSelected = when {
            interactionName.startsWith("error", ignoreCase = true) -> if (eventName.isBlank()) "carrusel" else eventName
            route.contains("home") || route.contains("abono") -> if (eventName.isBlank()) "carrusel" else eventName
            else -> if (eventName.isBlank()) "listadoProducto" else eventName
        }

        return EventData(eventNameSelected, bundle)
    }

    /**
     * Builds a bare Bundle for an IC carousel interaction on Home. Unlike the other builders it
     * returns no EventData and keeps the full product name without the 99-character cap. It also
     * sends the SKU through getCompleteSku and reads state and city from preferences on each call
     * without replacing "+".
     */
    fun tagICCarousel(
        route: String,
        product: ProductCarouselInfo,
        position: Int,
        carouselName: String,
        interactionName: String
    ): Bundle {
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
            "prod_sku", StringExtension.getCompleteSku(product.partNumber)
        )

        bundle.putString("prod_nombre", product.productName)
        bundle.putString(
            "prod_precio", product.productPrice.removeSuffix(".0")
        )
        bundle.putString(
            "prod_precio_desc",
            product.productDiscount.removeSuffix(".0")
        )

        // The key here is prod_posicion, while tagAddToCartEvent writes position under
        // prod_position.
        bundle.putInt("prod_posicion", position)
        // The id has a fixed prefix, so carouselName "Top" gives "Home|IC|LP|Top".
        bundle.putString("carrusel_id", "Home|IC|LP|$carouselName")
        bundle.putString("interaccion_nombre", interactionName)
        return bundle
    }

    /**
     * Builds the event for adding to cart from the modal. Product fields, size "NA", quantity "1"
     * and the modal interaction name are written first, and the route branch can then overwrite
     * the interaction name and stock.
     */
    fun tagModalEvent(
        quantity: String,
        stock: String,
        sizeUnAvailable: String,
        sizeAvailable: String,
        message: String,
        productCarouselInfo: ProductCarouselInfo,
        route: String,
        viewType: String,
        title: String,
        display: String,
        eventName: String
    ): EventData {
        val bundle = Bundle().apply {
            putString("nav_ruta", route)
            putString("nav_tipoevento", "i")
            putString("estado_nombre", stateId)
            putString("ciudad_nombre", cityName)
            putString("prod_sku", productCarouselInfo.partNumber)
            putString(
                "prod_nombre",
                if (productCarouselInfo.productName.length > 99) productCarouselInfo.productName.substring(
                    0,
                    99
                ) else productCarouselInfo.productName
            )
            putString(
                "prod_precio",
                productCarouselInfo.productPrice.removeSuffix(".0")
            )
            putString(
                "prod_precio_desc",
                productCarouselInfo.productDiscount.removeSuffix(".0")
            )
            putString("prod_existencia", quantity)
            // Size and quantity are fixed here rather than taken from the caller.
            putString("prod_talla", "NA")

            putString("prod_cantidad", "1")
            putString("stock", stock)
            putString("talla_ND", sizeUnAvailable)
            putString("talla_DIS", sizeAvailable)

            putString(
                "interaccion_nombre", "LP: Modal agregar a carrito"
            )

            when {
                route.contains("home") || route.contains("abono") -> {
                    putString(
                        "carrusel_id", "${display}|${
                            if (viewType.isEmpty()) "LP"
                            else "Grid"
                        }|${title}"
                    )
                }
                else -> {
                    if (route.contains("busqueda-sin-resultados-con-sugerencia")) {
                        if (productCarouselInfo.partNumber.startsWith(
                                "PR",
                                true
                            ) || productCarouselInfo.partNumber.startsWith("IR", true)
                        ) {
                            // On the suggestion route, PR or IR SKUs replace the modal interaction
                            // name set above.
                            putString(
                                "interaccion_nombre",
                                "Modal: Agregar al carrito - Agregar al carrito"
                            )
                        }
                        putString("carrusel_id", "$display|LP|$title")
                        // Replaces the stock passed in, so the suggestion route always reports
                        // "Si".
                        putString("stock", "Si")
                    } else {
                        putString("vista_lp", viewType)
                    }
                }
            }

            // Unlike tagGenericEvents, an empty message leaves mensaje_texto out instead of
            // writing "NA".
            if (message.isNotEmpty()) putString("mensaje_texto", message)
        }

        // This builder has no error case, so only the route picks the default name.
        val eventNameSelected = when {
            route.contains("home") || route.contains("abono") -> if (eventName.isBlank()) "carrusel" else eventName
            else -> if (eventName.isBlank()) "listadoProducto" else eventName
        }

        return EventData(eventNameSelected, bundle)
    }

    // Native add_to_cart event with the product as its single item
    fun tagNativeAddToCartEvent(
        productCarouselInfo: ProductCarouselInfo,
        productSizeSelected: String,
        quantity: Int,
        value: Double
    ): EventData {
        // The item carries catalog fields only; quantity is added later to a copy.
        val bundleItems = Bundle().apply {
            putString(
                "item_id",
                StringExtension.getCompleteSku(productCarouselInfo.partNumber)
            )
            putString("item_name", productCarouselInfo.productName)
            putString("item_category", productCarouselInfo.catEntField2)

            // Only a category starting with "2" reports the chosen size. An empty size becomes
            // "NA". An empty catEntField2 reports "NA".
            val prefix = productCarouselInfo.catEntField2.take(1)
            val sizeSelected = if (prefix != "2") "NA"
            else productSizeSelected.ifEmpty { "NA" }
            putString("item_variant", sizeSelected)
            putString(
                "item_brand", "NA"
            )
            // Price comes from productDiscount, not productPrice. A value that does not parse as a
            // number, such as "", reports 0.0.
            putDouble(
                "price",
                productCarouselInfo.productDiscount.toDoubleOrNull() ?: 0.0
            )
        }

        // The value is taken from the caller rather than derived from price and quantity.
        return EventData(
            "add_to_cart", Bundle().apply {
                putString("currency", "MXN")
                putDouble("value", value)
                putParcelableArray(
                    "items", arrayOf(
                        Bundle(bundleItems).apply {
                            putLong("quantity", quantity.toLong())
                        })
                )
            })
    }

    /**
     * Builds the event sent after a successful add from the modal. Size, stock and quantity all
     * come from the caller, and the route only decides between carousel id and vista_lp. The
     * suggestion route gets no special branch here, and the interaction name is written last.
     */
    fun tagSuccessModal(
        route: String,
        productCarouselInfo: ProductCarouselInfo,
        stockProduct: String,
        productSizeSelected: String,
        productQuantity: String,
        stock: String,
        sizeUnAvailable: String,
        sizeAvailable: String,
        viewType: String,
        interactionName: String,
        title: String,
        display: String,
        eventName: String
    ): EventData {
        val bundle = Bundle().apply {
            putString("nav_ruta", route)
            putString("nav_tipoevento", "i")
            // State and city are read fresh on each call instead of from the cached fields, with
            // "+" in the city replaced the same way as in cityName.
            putString(
                "estado_nombre", Helpers.getPrefe(
                    "nom_estado",
                    ""
                )
            )
            putString(
                "ciudad_nombre", Helpers.getPrefe(
                    "nom_ciudad",
                    ""
                ).replace("+", " ")
            )
            putString("prod_sku", productCarouselInfo.partNumber)
            putString(
                "prod_nombre",
                if (productCarouselInfo.productName.length > 99) productCarouselInfo.productName.substring(
                    0,
                    99
                ) else productCarouselInfo.productName
            )
            putString(
                "prod_precio",
                productCarouselInfo.productPrice.removeSuffix(".0")
            )
            putString(
                "prod_precio_desc",
                productCarouselInfo.productDiscount.removeSuffix(".0")
            )
            putString("prod_existencia", stockProduct)
            putString(
                "prod_talla",
                if (productSizeSelected.isEmpty()) "NA" else productSizeSelected
            )
            putString("prod_cantidad", productQuantity)
            putString("stock", stock)
            putString("talla_ND", sizeUnAvailable)
            putString("talla_DIS", sizeAvailable)

            if (route.contains("home") || route.contains("abono")) {
                putString(
                    "carrusel_id", "${display}|${
                        if (viewType.isEmpty()) "LP"
                        else "Grid"
                    }|${title}"
                )
            } else {
                putString("vista_lp", viewType)
            }

            putString("interaccion_nombre", interactionName)
        }

        return EventData(
            if (route.contains("home") || route.contains("abono")) {
                if (eventName.isBlank()) "carrusel" else eventName
            } else {
                if (eventName.isBlank()) "listadoProducto" else eventName
            }, bundle
        )
    }
}
