/*
 * Helpers for the product detail screen: they filter SKUs and combo entries by inventory status,
 * pick prices from the first two price entries to build totals, and read the signed-in user and
 * guest flag from stored preferences. They also format prices into TextViews, show an add-to-cart
 * snackbar and map remote DTOs into domain models. The customer-type checks all call getUserType,
 * so each call reads and parses the "cliente" preference again. Most string helpers catch their
 * own exceptions and return an empty string instead.
 */
package com.veldedex.coppelapp.features.product_detail.presentation

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.features.product_detail.data.remote.response.combo_dto.ProductComboResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto.CreditQuoteResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.ProductDetailResponseDTO
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Sku
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.SizeGuideResponseDTO
import com.veldedex.coppelapp.features.product_detail.domain.model.ComboEntry
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductCombo
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku
import com.veldedex.coppelapp.features.product_detail.domain.model.SizeGuide
import com.veldedex.coppelapp.features.product_detail.presentation.zoom.ProductZoomState
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.extensions.getSpannableBoldConcat
import com.veldedex.coppelapp.session.domain.model.User
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

/**
 * An empty list counts as false, not true; otherwise the result is true as soon as one SKU has a
 * null or empty size.
 */
fun ArrayList<ProductSku>.anySkusIsNullOrEmpty() : Boolean {
    if (isEmpty())
        return false

    return any {
        it.size.isNullOrEmpty()
    }
}

/**
 * Only the first SKU of each entry is checked, so entries without SKUs are dropped. If exactly one
 * entry survives and its part number equals partNumberDetail, the list comes back empty; with two
 * or more survivors, nothing is removed.
 */
fun comboAvailableProducts(catalogs: ArrayList<ComboEntry>, partNumberDetail: String): ArrayList<ComboEntry> {
    val products = arrayListOf<ComboEntry>()

    catalogs.forEachIndexed { _, catalogEntryViewDto ->
        if (catalogEntryViewDto.skus.firstOrNull()?.inventoryStatus == "Available") {
            products.add(catalogEntryViewDto)
        }
    }

    if (products.size == 1 && products[0].partNumber == partNumberDetail) {
        products.removeAt(0)
    }

    return products
}

/**
 * Any parse failure leaves "90001" as the result. Spaces are stripped after trimming, so " 1234
 * 5678 " becomes "12345678".
 */
fun getCardCreditVeldedex(): String {
    var numCard = "90001"

    try {
        numCard = Helpers.gson.fromJson(Helpers.getPrefe("cliente", "90001"), User::class.java).card.trim().replace(" ", "")
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return numCard
}

fun getNameState(): String {
    return Helpers.getPrefe("nom_estado", "")
}

/**
 * Only the text before the first "/" is parsed, so "1200/12" is formatted from "1200". Any
 * exception yields "".
 */
fun getProductCreditPrice(price: String): String {
    var regularPriceCredit = ""

    try {
        val partsCredPrice: List<String> = price.split("/")
        regularPriceCredit = partsCredPrice[0].toDecimalNumberParser()
    } catch (e: Exception) {}

    return regularPriceCredit
}

/**
 * When the two values are equal, the first one is returned, which is the same number; when they
 * differ, the second one is returned. With fewer than two price entries this throws, because there
 * is no try block here.
 */
fun getProductPrice(product: ProductDetail): String {
    val priceSales = product.price[0].value
    val priceFull = product.price[1].value
    return if (priceSales == priceFull)
        priceSales.toString()
    else
        priceFull.toString()
}

fun getProductSkuEmpty(): ProductSku {
    return ProductSku(0, "", "", "", "", "", "", false)
}

/**
 * The product is truncated by toInt, not rounded: a price of 1599.9 with quantity 2 gives 3199.8
 * and returns "3199". Any failure, such as a missing price entry, returns "".
 */
fun getProductTotalToPay(product: ProductDetail, quantity: Int): String {
    var total = ""

    try {
        total = (getProductPrice(product).toDouble() * quantity).toInt().toString()
    } catch (_: Exception) {}

    return total
}

/**
 * Only the first character decides: "2" maps to Clothes, "0" or "1" to Furniture, and any other
 * character to Bike. An empty string throws at substring.
 */
fun getProductType(catEndField: String): ProductType {
    var type = ProductType.Furniture
    val firstLetter = catEndField.substring(0,1)
    type = when(firstLetter){
        "2" -> ProductType.Clothes
        "0", "1" -> ProductType.Furniture
        else -> ProductType.Bike
    }
    return type
}

fun getSkuEmpty(): ProductSku {
    return ProductSku(0, "", "", "", "", "", "", false)
}

/**
 * Unlike getProductTotalToPay, this takes the lower of the first two values and does no
 * truncation. For example, 500 and 450 with quantity 3 gives 450 * 3, returned as that product's
 * string form.
 */
fun getTotalPayToProduct(product: ProductDetail, quantity: Int): String {
    var total = ""

    try {
        val priceSales = product.price[0].value
        val priceFull = product.price[1].value
        val price = if(priceFull < priceSales) priceFull else priceSales
        total = (price * quantity).toString()
    } catch (_: Exception) {}

    return total
}

/**
 * A blank preference skips parsing and returns "". A parsed clientType whose string form is empty
 * also leaves "".
 */
fun getUserType(): String {
    var userType = ""
    val sesionCliente = Helpers.getPrefe("cliente", "")
    try {
        if (sesionCliente.trim().isNotEmpty()) {
            val user = Gson().fromJson(sesionCliente, User::class.java)
            user.clientType.toString().let {
                if (it.isNotEmpty())
                    userType =it
            }
        }
    } catch (e: Exception) {
        Log.e("getUserType", e.message!!)
    }
    return userType
}

fun imageListToArrayList(images: List<String>): ArrayList<String> {
    val imageList = arrayListOf<String>()
    images.forEach {
        imageList.add(it)
    }
    return imageList
}

/**
 * Everything after the first "-" that follows "searchTerm=" is cut off, so "a?searchTerm=123-45"
 * becomes "a?searchTerm=123". A url without "searchTerm=" fails at index 1 and returns "".
 */
fun initProductUrl(url: String): String {
    var productUrl = ""
    try {
        val urlParts = url.split("searchTerm=")
        productUrl = "${urlParts[0]}searchTerm=" + urlParts[1].split("-")[0]
    } catch (_: Exception) {
    }
    return productUrl
}

/**
 * Only the image at selectedIndex is flagged. An index outside the list leaves every state
 * unflagged.
 */
fun initZoomStateArray(selectedIndex: Int, images: List<String>): ArrayList<ProductZoomState> {
    val productZoomStates = arrayListOf<ProductZoomState>()

    images.forEachIndexed { i, img ->
        val state = (selectedIndex == i)
        productZoomStates.add(ProductZoomState(img, state))
    }

    return productZoomStates
}

/**
 * A missing "bInvitado" preference means the user is not a guest.
 */
fun isGuest(): Boolean = Helpers.getPrefeBool("bInvitado", false)

/**
 * This and the other customer checks compare the stored client type against a fixed code, so a
 * blank or unparsable session matches none of them.
 */
fun isCollaboratorCustomer(): Boolean = getUserType() == "1"

fun isCreditCustomer(): Boolean = getUserType() == "2"

/**
 * The result is true when at least one SKU reports exactly "Available"; the empty branch returns
 * false explicitly.
 */
fun isProductAvailable(skus: ArrayList<ProductSku>): Boolean {
    return if (skus.isNotEmpty())
        skus.find { it.inventoryStatus == "Available" } != null
    else
        false
}

fun isWithOutCreditCustomer(): Boolean = getUserType() == "3"

/**
 * The text after the first dash is kept, so "100-2345" gives "2345", or "23454" with the suffix.
 * With no dash, indexOf returns -1 and the whole string is kept.
 */
fun productSkuFormatted(partNumber: String, withSuffix: Boolean): String {
    val indexDash = partNumber.indexOf("-")
    val primer = partNumber.substring(indexDash + 1)
    return if(withSuffix) "${primer}4" else primer
}

fun TextView.setBoldStyle(name: String) {
    text = context.getString(R.string.this_product).getSpannableBoldConcat(name)
}

fun TextView.setDiscount(price: String) {
    text = "$%s".format(price.toDecimalNumberParser())
    setTextColor(ContextCompat.getColor(context, R.color.red))
}

fun TextView.setMinimumRequiredToBuy(cost: String) {
    text = context.getString(R.string.credit_minimum_required, cost.toDecimalNumberParser())
}

/**
 * The action button opens checkout from the tapped view's context. The snackbar is anchored to
 * anchorView rather than shown at the bottom of parentView.
 */
fun setOnSuccessAddToCart(parentView: View, message: String, action: String, anchorView: View) {
    Snackbar.make(parentView, message, Snackbar.LENGTH_LONG)
        .setAction(action) {
            IntentUtils.intentToCheckout(it.context)
        }
        .setAnchorView(anchorView)
        .setActionTextColor(ContextCompat.getColor(parentView.context, R.color.colorAccent))
        .setTextColor(ContextCompat.getColor(parentView.context, R.color.white))
        .show()
}

fun TextView.setPrice(price: String) {
    text = "$%s".format(price.toDecimalNumberParser())
    setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
}

/**
 * The strike-through flag is OR-ed into the existing paint flags, so other flags remain. Nothing
 * in setPrice or setDiscount clears the flag again on a reused view.
 */
fun TextView.setPriceWithFlags(price: String) {
    text = "$%s".format(price.toDecimalNumberParser())
    setTextColor(ContextCompat.getColor(context, R.color.no_available_text))
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    visibility = View.VISIBLE
}

//region mappings

fun CreditQuoteResponseDTO.CreditQuoteDTO.toCreditQuote() =
    CreditQuote(
        selectedTerm, usedElectronicMoney, termList,
        remainingCredit, payment, false, name, balanceToDate, furniturePaymentDate, hasAnOverdueBalance,
        proposedDownPayment, debtAmount, errorCode, userMessage
    )

/**
 * Each entry's product id and SKU part number come from its first SKU and become "" when it has
 * none; the entry's own partNumber and the full SKU list are passed separately.
 */
fun ProductComboResponseDTO.ProductComboDTO.toProductCombo() =
    ProductCombo(
        carouselName, storeId,
        catalogEntryView.map { catalogEntry ->
            ComboEntry(
                catalogEntry.principal, catalogEntry.name, catalogEntry.catEntField2, catalogEntry.price,
                catalogEntry.pathImages, true, catalogEntry.uniqueID,
                catalogEntry.parentUniqueID, catalogEntry.skus.firstOrNull()?.productId.orEmpty(),
                catalogEntry.skus.firstOrNull()?.partNumber.orEmpty(), catalogEntry.partNumber, catalogEntry.skus
            )
        }.toCollection(ArrayList())
    )

/**
 * A null variableShippingTag becomes "" and a null productFeatures becomes false, while the SKUs
 * are converted through toProductSku.
 */
fun ProductDetailResponseDTO.ProductDetailDTO.toProductDetail(): ProductDetail {
    return ProductDetail(
        amountMin, attributes, isAvailable, catEntField2, categoryId, discount, hasSingleSKU, isMarketplace,
        longDescription, name, parentUniqueID, partNumber, pathImages, price, priceVeldedex, sellerName, sellerId,
        shippingTag, variableShippingTag.orEmpty(), sellerDetails, toProductSku(skus), uniqueID, url,
        reward, "", switchPhotos360,photos360, productFeatures ?: false, productFeaturesURL
    )
}

/**
 * Only seven arguments are passed here, while getSkuEmpty passes eight, so each mapped SKU takes
 * the constructor default for the last parameter.
 */
private fun toProductSku(skusDto: List<Sku>): ArrayList<ProductSku> {
    val skus = arrayListOf<ProductSku>()
    skusDto.forEach { sku ->
        skus.add(
            ProductSku(
                sku.availableQuantity, sku.copy, sku.copyColor, sku.inventoryStatus,
                sku.partNumber, sku.productId, sku.size
            )
        )
    }

    return skus
}

fun SizeGuideResponseDTO.SizeGuideDTO.toSizeGuide() = 
    SizeGuide(instruction, rowSizeItemList, columnSizeItemList)

//endregion

fun transformProductSku(sku: String): String =
    sku.split("-")[1].substring(0,sku.split("-")[1].length - 1)

/**
 * The result is true when the second price is strictly below the first. This throws when the list
 * has fewer than two entries.
 */
fun validateProductPrice(price: List<Price>): Boolean = price[1].value < price[0].value
