package com.veldedex.coppelapp.commons

import android.content.Context

import com.veldedex.coppelapp.R

object TabletUtils {

    /**
     * True on devices that get the tablet layouts (R.bool.is_tablet).
     */
    fun isTabletLayout(context: Context?): Boolean =
        context?.resources?.getBoolean(R.bool.is_tablet) == true

    /**
     * The tablet image on tablets when there is one; the phone image otherwise.
     */
    fun getBannerImage(context: Context?, image: String?, tabletImage: String?): String =
        if (isTabletLayout(context) && !tabletImage.isNullOrBlank()) tabletImage else image.orEmpty()
}
