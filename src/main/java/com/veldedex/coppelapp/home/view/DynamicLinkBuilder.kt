/*
 * Builds a Firebase Dynamic Link around the given deep link, with a fixed domain prefix, default
 * Android parameters, iOS parameters and the given analytics source, medium and campaign.
 * buildDynamicLink assembles the long-form link locally, and its URI is returned.
 */
package com.veldedex.coppelapp.home.view

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class DynamicLinkBuilder {
    fun buildDynamicLink(deepLink: Uri, setSource: String, setMedium: String, setCampaign: String): Uri {
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(deepLink.toString()))
            .setDomainUriPrefix("https://links.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").build())
            .setGoogleAnalyticsParameters(
                DynamicLink.GoogleAnalyticsParameters.Builder()
                    .setSource(setSource)
                    .setMedium(setMedium)
                    .setCampaign(setCampaign)
                    .build()
            )
            .buildDynamicLink()

        return dynamicLink.uri
    }
}
