/*
 * Single-method callback that receives a clicked Offer.
 */
package app.offers

import com.veldedex.coppelapp.offers_detail.presentation.offers_component.Offer

interface OfferClickListener {
	fun onOfferClick(offer: Offer)
}
