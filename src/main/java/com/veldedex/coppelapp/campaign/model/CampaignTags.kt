/*
 * Builds the analytics bundles for the campaign landing: banner views and clicks, banner promotion
 * lists, and product carousel views and clicks. shortlyTags supplies the common route, event type,
 * state and city keys, and baseTags and onClickItemCarouselTags add their own keys to it. The
 * ecommerce builders instead wrap one Bundle per banner or product in an "items" list. Carousel
 * identifiers are built from getBlock and getViewType.
 */
package com.veldedex.coppelapp.campaign.model

import android.os.Bundle

import com.veldedex.coppelapp.extension.StringExtension.tagsFormatPartNumber
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry

import java.util.ArrayList

object CampaignTags {


    /**
     * Maps a spot or interaction name to a block number, and any unlisted name gives 0:
     * "App_Campaign" gives 6 and "Other" gives 0.
     */
    private fun getBlock(interaction: String): Int {
        return when (interaction) {
            "Grid1_App" -> 7
            "App_Mas_Vendido" -> 4
            "App_Campaign" -> 6
            "OfertaDelDia_App" -> 3
            else -> 0
        }
    }

    /**
     * Only the two grid interactions give "GRID"; every other name, unknown ones included, gives
     * "LP".
     */
    private fun getViewType(interaction: String): String {
        return if (interaction == "Grid1_App" || interaction == "OfertaDelDia_App") "GRID" else "LP"
    }

    /**
     * The block and the view type come from the caller, not from interaction. Index 0, block 7 and
     * "GRID" give banner_id "Landing campañas|Bloque 7|GRID - 1" and banner_posicion "1".
     */
    fun baseTags(type: String, banner: Banner, index: Int, block: Int, interaction: String, viewType: String): Bundle {

        return shortlyTags(type).apply {
            // The id and the name are cut to their first 100 characters.
            putString(
                "banner_id",
                "Landing campañas|Bloque $block|$viewType - ${index + 1}".take(100)
            )
            putString(
                "banner_nombre",
                banner.searchTerm.take(100)
            )
            putString("banner_posicion", (index + 1).toString())
            putString("interaccion_nombre", interaction)
        }
    }

    /**
     * Adds one promotion Bundle per banner in list order, with a 1-based position in both
     * promotion_id and location_id. An empty list gives an empty "items" list, and nothing here is
     * truncated.
     */
    fun itemsCommerceTags(banners: ArrayList<Banner>, block: Int, viewType: String): Bundle {
        val arrayList: ArrayList<Bundle> = arrayListOf()

        for ((index, item) in banners.withIndex()) {

            arrayList.add(
                Bundle().apply {
                    putString("promotion_id", "Landing campañas|Bloque $block|$viewType - ${index + 1}")
                    putString("promotion_name", item.searchTerm)
                    putString("creative_name", "NA")
                    putString("location_id", (index + 1).toString())
                    putString("creative_slot", "NA")
                }
            )
        }

        return Bundle().apply {
            putParcelableArrayList("items", arrayList)
        }
    }

    /**
     * Uses the same promotion fields as itemsCommerceTags, for one banner whose index the caller
     * supplies.
     */
    fun singleItemCommerceTags(banner: Banner, index: Int, block: Int, viewType: String): Bundle {
        val arrayList: ArrayList<Bundle> = arrayListOf()

        arrayList.add(
            Bundle().apply {
                putString("promotion_id", "Landing campañas|Bloque $block|$viewType - ${index + 1}")
                putString("promotion_name", banner.searchTerm)
                putString("creative_name", "NA")
                putString("creative_slot", "NA")
                putString("location_id", (index + 1).toString())
            }
        )

        return Bundle().apply {
            putParcelableArrayList("items", arrayList)
        }
    }

    /**
     * The list id is derived from carouselSpot: spot "OfertaDelDia_App" with name "X" gives
     * "Landing Campañas|Bloque 3|GRID|X".
     */
    fun onViewCarouselCommerceTags(carousel: ProductEntry): Bundle {
        val arrayList: ArrayList<Bundle> = arrayListOf()

        for (item in  carousel.catalogEntryView) {

            arrayList.add(
                Bundle().apply {
                    putString("item_id", item.partNumber.tagsFormatPartNumber())
                    putString("item_name", item.name)
                    putString("item_category", item.catEntField2)
                    putString("item_variant", "NA")
                    putString("item_brand", "NA")
                    // Reads the second price entry, so each product needs at least two prices.
                    putDouble("price", item.price[1].value.toDouble())
                }
            )
        }

        return Bundle().apply {
            putString("item_list_id","Landing Campañas|Bloque ${getBlock(carousel.carouselSpot)}|${getViewType(carousel.carouselSpot)}|${carousel.carouselName}")
            putString("item_list_name", "LP|${carousel.carouselName}")
            putParcelableArrayList("items", arrayList)
        }
    }

    /**
     * Uses the same fields as onViewCarouselCommerceTags, for one clicked product, with the name
     * and the spot passed separately.
     */
    fun onClickCarouselCommerceTags( item: CatalogEntry, name: String, spot: String): Bundle {
        val arrayList: ArrayList<Bundle> = arrayListOf()

        arrayList.add(
            Bundle().apply {
                putString("item_id", item.partNumber.tagsFormatPartNumber())
                putString("item_name", item.name)
                putString("item_category", item.catEntField2)
                putString("item_variant", "NA")
                putString("item_brand", "NA")
                putDouble("price", item.price[1].value.toDouble())

            }
        )


        return Bundle().apply {
            putString("item_list_id","Landing Campañas|Bloque ${getBlock(spot)}|${getViewType(spot)}|$name")
            putString("item_list_name", "LP|$name")
            putParcelableArrayList("items", arrayList)
        }
    }

    fun onClickItemCarouselTags(product: CatalogEntry, position: Int, carouselName: String, type: String, spot: String, interactionName: String): Bundle {
        return shortlyTags(type).apply {

            // Drops everything from the first dot, so "1299.00" gives "1299". With no prices, both
            // values are "0", and the discounted price comes from the second entry.
            val strippedPrice = if (product.price.isNotEmpty()) product.price[0].value.substringBefore(".") else "0"
            val strippedDiscountPrice = if (product.price.isNotEmpty()) product.price[1].value.substringBefore(".") else strippedPrice

            // Product keys are added only for this interaction, but the list name, carousel id and
            // interaction name are always added.
            if (interactionName == "Selección de producto") {
                putString("prod_sku", product.partNumber.tagsFormatPartNumber())
                putString("prod_nombre", product.name)
                putString("prod_precio", strippedPrice)
                putString("prod_precio_desc", strippedDiscountPrice)
                putString("prod_posicion", (position + 1).toString())
            }

            putString("lista_nombre", carouselName)
            putString("carrusel_id","Landing Campañas|Bloque ${getBlock(spot)}|${getViewType(spot)}|$carouselName".take(100))
            putString("interaccion_nombre", interactionName)
        }
    }

    /**
     * State and city come from stored preferences with each '+' turned into a space, so "A+B"
     * becomes "A B".
     */
    fun shortlyTags(eventType: String): Bundle {
        return Bundle().apply {
            putString("nav_ruta", "/landing-campañas")
            putString("nav_tipoevento", eventType)
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+"," "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+"," "))
        }
    }
}
