/*
 * Keeps plain mutable fields for a dynamic landing screen and does no loading itself; callers must
 * set the fields before others read them.
 */
package com.veldedex.coppelapp.category.department.presentation.department

import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.category.department.domain.model.Component
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DynamicLandingViewModel @Inject constructor(
) : ViewModel() {
    var components: List<Component>? = null
    var dynamicTags: DynamicTags? = null
    var name = ""
}
