/*
 * Shows one brand's landing page. It reads a brand id from the launching intent, asks
 * BrandDetailViewModel to load it, and observes the resulting state. A loaded Department is copied
 * into DynamicLandingViewModel, an analytics event is sent from its tags, and a DynamicFragment is
 * placed in the detail container. The toolbar is set up with fixed values at creation and
 * completed with the brand's name and route once data arrives.
 */
package com.veldedex.coppelapp.brand_detail.presentation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.brand_detail.presentation.helpers.TagType
import com.veldedex.coppelapp.category.department.domain.model.Department
import com.veldedex.coppelapp.category.department.presentation.department.DynamicFragment
import com.veldedex.coppelapp.category.department.presentation.department.DynamicLandingViewModel
import com.veldedex.coppelapp.category.department.presentation.department.DynamicTags
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BrandDetailBinding

@AndroidEntryPoint
class BrandDetailActivity : Hilt_BrandDetailActivity() {

    private lateinit var binding: BrandDetailBinding

    private val brandDetailViewModel: BrandDetailViewModel by viewModels()
    private val dynamicViewModel: DynamicLandingViewModel by viewModels()
    private val analyticsViewModel: AnalyticsViewModel by viewModels()
    private lateinit var brandId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrandDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.setBackgroundResource(0)

        // A missing extra becomes an empty id, which is still passed on to the load.
        brandId = intent.extras?.getString("id", "") ?: ""
        loadBrandDetail(brandId)

        brandDetailViewModel.state.observe(this) {
            handleBrandDetailState(it)
        }

        val toolBarTitle = "landingMarcas"
        val toolBarUrl = "/landing-marcas"
        val toolBarId = binding.toolbarFragment.id
        setToolbar(toolBarTitle, toolBarUrl, toolBarId)
    }

    private fun loadBrandDetail(brandId: String) {
        // The ViewModel survives configuration changes, so a recreated activity finds a state
        // already set and relies on the observer to redeliver it instead of fetching again.
        if (brandDetailViewModel.state.value == null)
            brandDetailViewModel.loadBrandDetail(brandId)
    }

    private fun handleBrandDetailState(state: BrandDetailState) {
        state.brandDetail?.let {
            bindBrandDetail(it)
            completeToolbar(it.name, it.navRoute, binding.toolbarFragment)
        }
        if (!state.error.isBlank()) onError()
    }

    private fun bindBrandDetail(brandDetail: Department) {
        val container = binding.brandDetailFragment.id
        // These must be set before sendBrandDetailAnalytics, which reads dynamicTags back from
        // this ViewModel.
        dynamicViewModel.apply {
            name = brandDetail.name
            components = brandDetail.components
            dynamicTags = DynamicTags(
                brandDetail.navRoute,
                brandDetail.navRouteName,
                TagType.BrandLanding)
        }

        sendBrandDetailAnalytics()

        // This runs for every state that carries a detail, so each such delivery, including a
        // redelivery after recreation, replaces the fragment and resends the event.
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<DynamicFragment>(container)
        }
    }

    private fun sendBrandDetailAnalytics() {
        dynamicViewModel.dynamicTags?.let {
            analyticsViewModel
                .sendToFirebase(it.eventName, it.getDepartmentParams())
        }
    }
}
