/*
 * Maps a furniture response into a FurnitureCatalog. It copies the carousel name and store id,
 * then turns each catalog entry into a Furniture, keeping the entries' order.
 */
package com.veldedex.coppelapp.product.extensions

import com.veldedex.coppelapp.product.model.Furniture
import com.veldedex.coppelapp.product.model.FurnitureCatalog
import com.veldedex.coppelapp.product.model.FurnitureResponseData

fun FurnitureResponseData.toFurnitureCatalog(): FurnitureCatalog {
    val furnitureCatalog = FurnitureCatalog()

    furnitureCatalog.carouselName = carouselName
    furnitureCatalog.storeId = this.storeId

    val furnitureList = ArrayList<Furniture>(this.catalogEntryView.size)
    this.catalogEntryView.forEach {
        furnitureList.add(
            Furniture(
                it.principal,
                it.name,
                it.catEntField2,
                it.price,
                it.pathImages,
                true,
                it.uniqueID,
                it.parentUniqueID,
                it.skus.firstOrNull()?.productId ?: "",
                it.skus.firstOrNull()?.partNumber ?: "",
                it.partNumber,
                it.skus
            )
        )
    }

    furnitureCatalog.furniture = furnitureList

    return furnitureCatalog
}
