/*
 * Small extension helpers for product list screens. They style text and arrow icons for selected
 * and unselected states using colors from app resources, map the remote product DTO to the domain
 * ProductList, and compare two catalog prices.
 */
package com.veldedex.coppelapp.product_list.presentation

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.product_list.data.remote.response.GetProductsResponseDTO
import com.veldedex.coppelapp.product_list.domain.model.ProductList

/**
 * Keeps only the first 99 characters, so a 120-character string becomes 99 and a string of 99 or
 * fewer is returned unchanged.
 */
fun String.cutWord() = if (this.length > 99) this.substring(0, 99) else this

fun TextView.setBold() {
    setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
    // Passes the current typeface, so only the style changes to bold and the font family is kept.
    setTypeface(typeface, Typeface.BOLD)
}

fun ImageView.setColorBlue(context: Context) {
    // SRC_IN paints the color over the drawable's opaque pixels only, so the icon shape keeps its
    // alpha.
    setColorFilter(
        ContextCompat.getColor(context, R.color.colorAccent),
        PorterDuff.Mode.SRC_IN
    )
}

fun ImageView.setColorGray(context: Context) {
    setColorFilter(
        ContextCompat.getColor(context, R.color.textLabel),
        PorterDuff.Mode.SRC_IN
    )
}

/**
 * Pairs with setUpImage: down arrow tinted colorGray here, up arrow tinted colorBlue there, and
 * each replaces both drawable and tint.
 */
fun ImageView.setDownImage(context: Context) {
    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_24dp))
    setColorFilter(
        ContextCompat.getColor(context, R.color.colorGray),
        PorterDuff.Mode.SRC_IN
    )
}

fun TextView.setNormal() {
    setTextColor(ContextCompat.getColor(context, R.color.colorGray))
    // A null typeface resets to the default family, so a custom font kept by setBold is not
    // restored here.
    setTypeface(null, Typeface.NORMAL)
}

fun ImageView.setUpImage(context: Context) {
    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24))
    setColorFilter(
        ContextCompat.getColor(context, R.color.colorBlue),
        PorterDuff.Mode.SRC_IN
    )
}

fun GetProductsResponseDTO.ProductListDTO.toProductsData() : ProductList {
    // Arguments are positional, so their order must match the ProductList constructor; both
    // spellCheck and spellcheck are carried over.
    return ProductList(
        catalogEntryView,
        facetView,
        recordSetComplete,
        recordSetCount,
        recordSetStartNumber,
        recordSetTotal,
        spellCheck,
        spellcheck,
        similarProducts
    )
}

/**
 * Needs at least two entries, or indexing throws IndexOutOfBoundsException. It returns true when
 * index 1 is lower than index 0, e.g. values [999, 799] give true.
 */
fun validatePrice(price: List<CatalogPrice>) = price[1].value < price[0].value
