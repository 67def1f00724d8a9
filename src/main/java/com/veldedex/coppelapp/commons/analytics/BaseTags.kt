package com.veldedex.coppelapp.commons.analytics

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice

/**
 * Base for analytics tag builders. Blank text values are sent as "NA" so no parameter is ever
 * empty.
 */
open class BaseTags {
    protected val naValue: String = "NA"

    /**
     * Construye los parametros de un producto para tagueo
     * @param itemId ID del producto
     * @param itemName Nombre del producto
     * @param itemCategory Categoria del producto
     * @param itemVariant Variante del producto
     * @param itemBrand Marca del producto
     * @param price Precio final del producto
     * @return Bundle con los parametros para el tagueo
     */
    private fun getProductParams(
        itemId: String,
        itemName: String,
        itemCategory: String,
        itemVariant: String,
        itemBrand: String,
        price: Double
    ): Bundle {
        val params = Bundle()
        params.putString("item_id", itemId.ifBlank { naValue })
        params.putString("item_name", itemName.ifBlank { naValue })
        params.putString("item_category", itemCategory.ifBlank { naValue })
        params.putString("item_variant", itemVariant.ifBlank { naValue })
        params.putString("item_brand", itemBrand.ifBlank { naValue })
        params.putDouble("price", price)
        return params
    }

    /**
     * Construye los parametros de los productos en el formato esperado para tagueo
     * @param products Lista de productos
     * @return Lista de strings con los numeros de parte formateados
     */
    private fun getResultsLists(products: ArrayList<CatalogEntry>): List<String> {
        // Packs products into strings of at most 100 characters, each entry "position|partNumber"
        // joined by ';'. For two products "A1" and "B2" this gives ["1|A1;2|B2"]. An empty list
        // returns an empty list.
        val resultLists = ArrayList<String>()
        var currentList = ""
        for ((index, e) in products.withIndex()) {
            val newString = "${index + 1}|${e.partNumber}"
            // Divisor ';' o vacio
            val divider = if (currentList.isNotEmpty()) 1 else 0

            // Validamos si los items seran mas de 100 caracteres, de ser asi, agregamos la lista a la coleccion
            if (currentList.length + newString.length + divider > 100) {
                resultLists.add(currentList)
                currentList = newString

                // ultimo elemento
                if (index == products.lastIndex) {
                    resultLists.add(currentList)
                    currentList = ""
                }
            } else {
                // Agregamos el divisor ';' a la primera posicion (igual) y al restante agregamos uno
                val divider = if (currentList.isNotEmpty()) ";" else ""
                currentList += "$divider$newString"

                // ultimo elemento
                if (index == products.lastIndex) {
                    resultLists.add(currentList)
                    currentList = ""
                }
            }
        }
        return resultLists
    }

    /**
     * Keys are numbered from 1, one per string. With no products, "resultados_lista_1" is still
     * sent as "NA".
     */
    protected fun addResultLists(products: ArrayList<CatalogEntry>, bundle: Bundle) {
        val list = getResultsLists(products)
        if (list.isNotEmpty()) {
            for ((index, e) in list.withIndex()) {
                // Agregamos los parametros
                bundle.putString("resultados_lista_${index + 1}", e)
            }
        } else {
            bundle.putString("resultados_lista_1", naValue)
        }
    }

    protected fun addSearchTerm(searchTerm: String, bundle: Bundle) {
        bundle.putString("busqueda_termino", searchTerm.ifBlank { naValue })
    }

    /**
     * Obtiene los parametros base de una interaccion, incluyendo los parametros base y el nombre de la interaccion
     * @param navRoute Ruta de navegacion
     * @param action Nombre de la interaccion
     * @return Bundle con los parametros para el tagueo base
     */
    protected fun getBaseActionParams(navRoute: String, action: String): Bundle {
        // "i" marks the event as an interaction.
        val params = getBaseParams(navRoute, "i")
        params.putString("interaccion_nombre", action.ifBlank { naValue })
        return params
    }

    /**
     * Obtiene los parametros base de navegacion, estado y ciudad
     * @param navRoute Ruta de navegacion
     * @param eventType Tipo de evento
     * @return Bundle con los parametros para el tagueo base
     */
    protected fun getBaseParams(navRoute: String, eventType: String): Bundle {
        val params = Bundle()

        params.putString("nav_ruta", navRoute.ifBlank { naValue })
        params.putString("nav_tipoevento", eventType.ifBlank { naValue })

        // State and city come from stored preferences, and blank values are sent as "NA".
        val storedState = Helpers.getPrefe("nom_estado")
        val state = if (storedState.isBlank()) naValue else storedState
        params.putString("estado_nombre", state)

        val storedCity = Helpers.getPrefe("nom_ciudad")
        val city = if (storedCity.isBlank()) naValue else storedCity
        params.putString("ciudad_nombre", city)

        return params
    }

    protected fun getCarouselImpressionParams(
        products: List<CatalogEntry>,
        listId: String,
        listName: String
    ): Bundle {
        val itemsParam: ArrayList<Bundle> = ArrayList()
        products.forEach {
            // Category comes from catEntField2. Variant and brand are left blank, so they become
            // "NA".
            val item = getProductParams(it)
            itemsParam.add(item)
        }

        val params = Bundle()
        // List id and name are sent as given, without the "NA" substitution.
        params.putString("item_list_id", listId)
        params.putString("item_list_name", listName)
        params.putParcelableArrayList("items", itemsParam)

        return params
    }

    protected fun getPrice(prices: java.util.ArrayList<CatalogPrice>, priceType: String): Double {
        var priceOffer = "0.0"
        var priceDisplay = "0.0"
        // The last non-empty value for each usage wins. Usage is tested for "Display" first, so a
        // usage containing both words counts as Display.
        for (price in prices) {
            if (price.value.isNotEmpty()) {
                if (price.usage.contains("Display")) {
                    priceDisplay = price.value
                } else if (price.usage.contains("Offer")) {
                    priceOffer = price.value
                }
            }
        }

        // Any priceType other than "Display" returns the offer price. A missing or unparseable
        // value gives 0.0.
        return try {
            (if (priceType == "Display") priceDisplay else priceOffer).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    protected fun getPriceIfOffer(price: ArrayList<CatalogPrice>): Double {
        val priceDisplay = getPrice(price, "Display")
        val priceOffer = getPrice(price, "Offer")
        // An offer of 0.0, whether missing or unparseable, falls back to the display price.
        return if (priceOffer == 0.0) priceDisplay else priceOffer
    }

    /**
     * Obtiene los parametros de un producto para tagueo
     * @param product Producto
     * @param variant Variante del producto
     * @param brand Marca del producto
     * @return Bundle con los parametros para el tagueo
     */
    private fun getProductParams(
        product: CatalogEntry,
        variant: String = "",
        brand: String = ""
    ) =
        getProductParams(
            product.partNumber,
            product.name,
            product.catEntField2, //category,
            variant,
            brand,
            getPriceIfOffer(product.price)
        )
}
