/*
 * Sends the analytics tag for the given category list through the home fragment's
 * sendCategoriesTagEC, passing 1000L along with it.
 */
package com.veldedex.coppelapp.home.view.fragment

import com.veldedex.coppelapp.home.model.Category

internal class TopCategoriesTagAction(
    private val homeFragment: HomeFragment,
    private val categories: ArrayList<Category>
) : () -> Unit {
    override fun invoke() {
        homeFragment.sendCategoriesTagEC(categories, 1000L)
    }
}
