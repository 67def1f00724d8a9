package com.veldedex.coppelapp.core.domain.appsflyer.analitycs.utils

import android.content.Context
import android.content.res.Configuration
import com.veldedex.coppelapp.core.domain.appsflyer.CheckoutProductAppsFlyer
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail

/**
 * contentType takes the text before the first "-" in partNumber, e.g. "PM-12345" gives "PM"; with
 * no "-" it is the whole partNumber.
 */
fun ProductDetail.toProductAppsFlyer(
    quantity:Int? = null,
    receiptId:Int? = null
): CheckoutProductAppsFlyer {
    return CheckoutProductAppsFlyer(
        price = price,
        content = name,
        contentId = partNumber,
        contentType = partNumber.split("-")[0],
        quantity = quantity,
        receiptId = receiptId
    )
}

//Configuration.SCREENLAYOUT_SIZE_MASK ensures that only the part of the flag that corresponds to the screen size is extracted, making sure that we are checking the correct information.
//Configuration.SCREENLAYOUT_SIZE_LARGE verifies whether the mask-extracted value indicates a large screen.
fun validateIsTablet(context: Context): String {
    // The >= check makes extra-large screens count as tablets too, not only large ones.
    val isTablet = (context.resources.configuration.screenLayout
            and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    return if (isTablet) "T" else "C"
}
