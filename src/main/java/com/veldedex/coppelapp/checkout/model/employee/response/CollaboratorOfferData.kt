/*
 * Nests one CollaboratorOffer under the JSON key response, defaulting to an empty offer.
 */
package com.veldedex.coppelapp.checkout.model.employee.response

data class CollaboratorOfferData (
    var response: CollaboratorOffer = CollaboratorOffer()
)
