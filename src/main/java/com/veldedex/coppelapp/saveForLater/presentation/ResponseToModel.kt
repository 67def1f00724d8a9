/*
 * Converts save-for-later data between its stored form and the two remote shapes. Each stored
 * SaveForLater becomes a ProductSaveForLater request holding part number, parent id and quantity.
 * A products-saved response becomes one SaveForLater per product, filled by constructor position,
 * with blank strings for fields the response does not supply. getSizeFromSku provides the size
 * during that conversion.
 */
package com.veldedex.coppelapp.saveForLater.presentation

import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSaveForLater
import com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto.ProductsSavedResponseDto
import com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto.Sku

/**
 * Scans every sku and keeps the size of the last one whose part number equals partNumber. With no
 * match, or an empty list, the result stays an empty string.
 */
private fun getSizeFromSku(skus: List<Sku>, partNumber: String): String {
    var size = ""
    skus.forEach { sku ->
        if (partNumber == sku.partNumber) {
            size = sku.size
        }
    }
    return size
}

/**
 * Converts rows one by one in list order, so an empty input gives an empty list.
 */
fun listSaveForLateToItem(list: List<SaveForLater>): List<ProductSaveForLater> {
    val savedList = arrayListOf<ProductSaveForLater>()
    list.forEach {
        savedList.add(it.toItem())
    }
    return savedList
}

fun SaveForLater.toItem(): ProductSaveForLater {
    return ProductSaveForLater(partNumber, parentId, quantity)
}

fun ProductsSavedResponseDto.toSaveForLater(): List<SaveForLater> {
    val productsResponse = data.response.products
    val listSaveForLater = arrayListOf<SaveForLater>()

    productsResponse.forEach { product ->
        listSaveForLater.add(
            SaveForLater(
                product.uniqueID,
                product.name,
                if (product.pathImages.isEmpty()) "" else product.pathImages[0],
                product.price[0].value,
                getSizeFromSku(product.skus, product.partNumber),
                product.quantity.toFloat().toInt(),
                "",
                "",
                "",
                product.partNumber,
                "",
                "",
                product.parentUniqueID,
                product.categoryId,
                product.price[1].value,
                "",
                ""
            )

        )
    }
    return listSaveForLater
}
