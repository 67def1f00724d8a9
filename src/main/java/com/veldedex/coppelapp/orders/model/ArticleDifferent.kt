/*
 * Pairs a title with its products, which Gson reads from the JSON keys "titulo" and "articulos";
 * toString yields only the title.
 */
package com.veldedex.coppelapp.orders.model

import com.google.gson.annotations.SerializedName

data class ArticleDifferent(
    @SerializedName("titulo") var articleTitle: String = "",
    @SerializedName("articulos") var products: ArrayList<ProductDetail> = arrayListOf()
) {
    override fun toString(): String {
        return articleTitle
    }
}
