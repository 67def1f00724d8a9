package com.veldedex.coppelapp.helpers

import androidx.annotation.IdRes

/**
 * Set as an input's tag: names the label view that belongs to the input.
 */
class FocusTag(@IdRes val labelId: Int)
