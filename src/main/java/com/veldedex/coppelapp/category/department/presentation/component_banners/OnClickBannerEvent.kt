/*
 * Callback for a tapped banner, its index and component position.
 */
package com.veldedex.coppelapp.category.department.presentation.component_banners

interface OnClickBannerEvent {
    fun onClickBanner(banner: Banner, bannerIndex: Int, position: Int)
}
