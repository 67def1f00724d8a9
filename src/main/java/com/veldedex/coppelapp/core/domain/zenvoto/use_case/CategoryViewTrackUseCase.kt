/*
 * Reports a category view to Zenvoto, building a path from the shared Tracker category list.
 */
package com.veldedex.coppelapp.core.domain.zenvoto.use_case

import com.veldedex.coppelapp.Analytics.Tracker

import zenvoto.ZenvotoClient

import javax.inject.Inject

class CategoryViewTrackUseCase @Inject constructor(val zenvoto: ZenvotoClient) {

    operator fun invoke() {
        var path = ""
        // Joins with ">" and no leading separator, so ["Home", "Sofas"] gives "Home>Sofas", and an
        // empty list sends "".
        for (i in 0 until Tracker.categoriesProduct.categories.size) {
            val cat = Tracker.categoriesProduct.categories[i]
            path += if (i != 0) ">$cat" else cat
        }
        ZenvotoClient.getPredict().trackCategoryView(path)
    }
}
