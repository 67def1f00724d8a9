/*
 * Builds Bundles of event parameters for the successful-loan route. One Bundle carries loan,
 * location and client details; the other describes a product carousel as a list of per-item
 * Bundles. Location names and the client are read from stored preferences each time a base Bundle
 * is built.
 */
package com.veldedex.coppelapp.lends.model

import android.os.Bundle

import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.session.domain.model.User

object LoanTags {
    // Falls back to an empty user when the stored client can't be read.
    private fun getUser(): User = try {
        Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
    } catch (exception: Throwable) {
        exception.printStackTrace()
        User()
    }

    /**
     * The route is fixed. A blank interaction leaves the interaccion_nombre key out entirely
     * rather than storing an empty value.
     */
    fun baseTags(loanId: String, eventType: String, loanAmount: String,
                 interaction: String, loanFast: Boolean): Bundle {
        return Bundle().apply {
            putString("nav_ruta", "/prestamo-exitoso")
            putString("nav_tipoevento", eventType)
            // A '+' in the stored names becomes a space, e.g. "Nuevo+Leon" becomes "Nuevo Leon".
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("prestamo_id", loanId)
            putString("prestamo_monto", loanAmount)
            // When the stored client can't be parsed, this is the client of a default User.
            putString("cliente_numero", getUser().client.toString())
            putString("prestamo_tipo", if (loanFast) "Rapido" else "Personal")

            if(interaction.isNotBlank())
                putString("interaccion_nombre", interaction)
        }
    }

    fun onViewCarouselCommerceTags(carousel: ProductEntry): Bundle {
        val items = ArrayList<Bundle>()

        carousel.catalogEntryView.forEach { item ->
            items.add(Bundle().apply {
                putString("item_id", StringExtension.tagsFormatPartNumber(item.partNumber))
                putString("item_name", item.name)
                putString("item_category", item.catEntField2)
                putString("item_variant", "NA")
                putString("item_brand", "NA")
                // Price is read from the second entry; fewer than two entries throws.
                putDouble("price", item.price[1].value.toDouble())
            })
        }

        return Bundle().apply {
            // The carousel name is prefixed, e.g. "Ofertas" gives "Prestamo exitoso|LP|Ofertas"
            // here and "LP|Ofertas" as the name.
            putString("item_list_id", "Prestamo exitoso|LP|" + carousel.carouselName)
            putString("item_list_name", "LP|" + carousel.carouselName)
            putParcelableArrayList("items", items)
        }
    }
}
