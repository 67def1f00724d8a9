/*
 * Mutable landing texts with the title and body colors, all defaulting to empty strings.
 */
package com.veldedex.coppelapp.campaign.model

data class LandingInformation(
    var backgroundColorBody: String = "",
    var backgroundColorTitle: String = "",
    var body: String = "",
    var title: String = "",
    var fontColorTitle: String = "",
    var fontColorBody: String = ""
)
