/*
 * Sends a Facebook added-to-cart app event for one product. The content, id, type and currency of
 * the FacebookProduct go into a Bundle as standard parameters. Its price is passed as the event's
 * value to sum, so it must already be resolved, as toFacebookProduct does.
 */
package com.veldedex.coppelapp.core.domain.facebook.analytics

import android.os.Bundle
import com.veldedex.coppelapp.core.domain.facebook.model.FacebookProduct
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject

class AddToCartEvent @Inject constructor(private val appEventsLogger: AppEventsLogger) {
    operator fun invoke(facebookProduct: FacebookProduct) {
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT, facebookProduct.content)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, facebookProduct.contentId)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, facebookProduct.contentType)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, facebookProduct.currency)
        }
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, facebookProduct.price, params)
    }
}
