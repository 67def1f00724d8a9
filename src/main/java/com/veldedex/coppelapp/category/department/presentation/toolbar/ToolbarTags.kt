/*
 * Builds the analytics parameter bundles for toolbar clicks by joining baseRoute with an optional
 * sub-route and passing the result to the BaseTags helpers.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar

import android.os.Bundle
import com.veldedex.coppelapp.commons.analytics.BaseTags

class ToolbarTags(private val baseRoute: String = "") : BaseTags() {
    fun getItemToolbarClickParams(navRoute: String, action: String): Bundle {
        // For example, baseRoute "/lp/mejores-ofertas" with navRoute "x" gives
        // "/lp/mejores-ofertas/x", and a blank navRoute gives the bare base route.
        val route = when {
            navRoute.isBlank() -> ""
            else -> "/$navRoute"
        }

        return getBaseActionParams(baseRoute + route, action)
    }

    fun getItemToolbarClickParams(navRoute: String, action: String, searchTerm: String): Bundle {
        val bundle = getItemToolbarClickParams(navRoute, action)

        addSearchTerm(searchTerm, bundle)

        return bundle
    }
}
