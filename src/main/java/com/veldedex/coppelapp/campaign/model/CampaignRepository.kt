/*
 * Declares the suspend call that fetches the top categories for campaigns.
 */
package com.veldedex.coppelapp.campaign.model

import com.veldedex.coppelapp.home.model.Category

import java.util.ArrayList

interface CampaignRepository {
    suspend fun callCategories() : ArrayList<Category>
}
