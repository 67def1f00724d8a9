/*
 * Base for department component fragments: subclasses keep their inflated binding in bindingBase
 * and share a list position, optional dynamic tags and an analytics view model scoped to the host
 * activity.
 */
package com.veldedex.coppelapp.category.department.presentation.component_base

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.category.department.presentation.department.DynamicTags

open class ComponentFragment : Hilt_ComponentFragment() {
    protected var bindingBase: ViewBinding? = null

    var position: Int = 1

    var dynamicTags: DynamicTags? = null

    protected val analyticsViewModel: AnalyticsViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops subclass binding getters from reaching a destroyed view.
        bindingBase = null
    }
}
