/*
 * Hosts a campaign screen and reports category taps to analytics. onCreate inflates the layout,
 * gets the analytics view model, puts the toolbar fragment into the app bar container on every
 * creation, and adds the landing fragment only on first creation. Other code calls
 * sendOnClickCategoryTags when a category is picked. It builds campaign tags from that category
 * and sends them twice through the view model. The view model must be set in onCreate before that
 * method runs.
 */
package com.veldedex.coppelapp.campaign.view

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.campaign.model.Banner
import com.veldedex.coppelapp.campaign.model.CampaignTags
import com.veldedex.coppelapp.campaign.view.fragments.LandingCampaignFragment
import com.veldedex.coppelapp.campaign.view.fragments.MainToolBarFragment
import com.veldedex.coppelapp.home.model.Category
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CampaignActivity : Hilt_CampaignActivity() {

    /**
     * Set in onCreate. Calling sendOnClickCategoryTags before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private fun setAppBarFragment() {
        // replace removes whatever is already in R.id.appBar, so repeated creation never stacks
        // two toolbars.
        supportFragmentManager.beginTransaction()
            .replace(R.id.appBar, MainToolBarFragment())
            .setTransition(FragmentTransaction.TRANSIT_NONE)
            .commit()
    }

    private fun setLandingFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.landing, LandingCampaignFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign)
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]

        setAppBarFragment()
        // After recreation the fragment manager restores the landing fragment itself. Because add
        // does not remove the existing one, adding again would stack a duplicate.
        if (savedInstanceState == null) setLandingFragment()
    }

    fun sendOnClickCategoryTags(category: Category, positionSelected: Int) {
        // The category's image and name make up the banner, the tapped position becomes the index,
        // and the block is fixed at 2.
        val tagsCampaignTracker = CampaignTags.baseTags(
            type = "i",
            banner = Banner(image = category.image, searchTerm = category.name),
            index = positionSelected,
            block = 2,
            interaction = "Selección de departamento",
            viewType = "Categorías"
        )

        analyticsViewModel.sendToFirebase("landingCampañas", tagsCampaignTracker)

        //Event Firebase
        analyticsViewModel.sendEventToFirebase(
            EventData(
                "select_promotion",
                CampaignTags.singleItemCommerceTags(
                    Banner(category.image, category.name),
                    positionSelected,
                    2,
                    "Categorías"
                )
            )
        )
    }

}
