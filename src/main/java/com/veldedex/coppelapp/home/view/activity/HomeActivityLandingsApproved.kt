/*
 * Suspending HomeActivity extension that forwards to the home view model's callLandingsApproved.
 */
package com.veldedex.coppelapp.home.view.activity

internal suspend fun HomeActivity.landingsApproved() {
    homeViewModel.callLandingsApproved()
}
