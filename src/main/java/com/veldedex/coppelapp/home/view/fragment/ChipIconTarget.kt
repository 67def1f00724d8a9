/*
 * A Glide target that puts the drawable from a request into a chip's icon slot, so the chip shows
 * whatever drawable the request last delivered.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip

// Sets the loaded 200x200 drawable as the chip's icon
class ChipIconTarget internal constructor(
    private val chip: Chip
) : CustomTarget<Drawable>(200, 200) {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        chip.chipIcon = resource
    }

    /**
     * When the load is cleared, the placeholder replaces the icon, and a null placeholder removes
     * it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        chip.chipIcon = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        chip.chipIcon = errorDrawable
    }
}
