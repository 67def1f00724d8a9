/*
 * Sends a Facebook viewed-content app event for one product. It uses the same FacebookProduct as
 * the add-to-cart event but leaves out the content JSON. The id, type and currency go into the
 * Bundle, and the price is logged as the event's value to sum.
 */
package com.veldedex.coppelapp.core.domain.facebook.analytics

import android.os.Bundle
import com.veldedex.coppelapp.core.domain.facebook.model.FacebookProduct
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject

class ViewContentEvent @Inject constructor(private val appEventsLogger: AppEventsLogger) {
    operator fun invoke(facebookProduct: FacebookProduct) {
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, facebookProduct.contentId)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, facebookProduct.contentType)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, facebookProduct.currency)
        }
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, facebookProduct.price, params)
    }
}
