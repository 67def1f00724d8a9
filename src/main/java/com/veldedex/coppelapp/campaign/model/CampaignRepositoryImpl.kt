/*
 * Fetches the top categories through the API client service, passing the application context and a
 * stored token.
 */
package com.veldedex.coppelapp.campaign.model

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter

class CampaignRepositoryImpl : CampaignRepository {
    /**
     * The token and the context are read once, when the repository is created, and reused for
     * every call.
     */
    private val token = Helpers.getPrefe("token_inicio_sesion", "")
    private val api = ApiAdapter("https://retail-app.example/")
    private val context = Application.getInstance().applicationContext

    override suspend fun callCategories() = api.getVeldedexClientService(context, token).callTopCategories()
}
