/*
 * Shows a department landing screen. It reads the department id from the launching intent, asks
 * DepartmentViewModel to load it once and observes the resulting state. When a department arrives,
 * its data is copied into DynamicLandingViewModel and an impression event is sent through
 * AnalyticsViewModel. Then DynamicFragment replaces the container's content, and the toolbar is
 * filled with the department's name and route. A non-blank error in the state calls onError.
 */
package com.veldedex.coppelapp.category.department.presentation.department

import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.DepartmentBinding

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.brand_detail.presentation.helpers.TagType
import com.veldedex.coppelapp.category.department.domain.model.Department

@AndroidEntryPoint
class DepartmentActivity : Hilt_DepartmentActivity() {
    private lateinit var binding: DepartmentBinding
    private var idDepartment: String = ""
    private val departmentViewModel: DepartmentViewModel by viewModels()
    private val dynamicViewModel: DynamicLandingViewModel by viewModels()
    private val analyticsViewModel: AnalyticsViewModel by viewModels()

    private fun loadDepartment(departmentId: String) {
        // Skips the load when the state already holds a value, for example after a configuration
        // change keeps the activity-scoped ViewModel alive.
        if (departmentViewModel.departmentState.value == null) {
            departmentViewModel.loadDepartment(departmentId)
        }
    }

    private fun logDepartmentImpression() {
        dynamicViewModel.dynamicTags?.let { tags ->
            analyticsViewModel.sendToFirebase(tags.eventName, tags.getDepartmentParams())
        }
    }

    private fun setDepartment(department: Department) {
        val containerId = binding.fragmentDepartment.id
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Filled before logDepartmentImpression runs, because that method sends nothing while
        // dynamicTags is still null.
        dynamicViewModel.apply {
            name = department.name
            components = department.components
            dynamicTags = DynamicTags(
                department.navRoute,
                department.navRouteName,
                TagType.DepartmentLanding,
            )
        }
        logDepartmentImpression()

        fragmentTransaction.apply {
            setReorderingAllowed(true)
            replace(containerId, DynamicFragment::class.java, null)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DepartmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.setBackgroundResource(0)

        // A missing extra becomes an empty id, which is still passed on to loadDepartment.
        idDepartment = intent.extras?.getString("nIdCategoria", "") ?: ""
        loadDepartment(idDepartment)

        departmentViewModel.departmentState.observe(this) { result ->
            result.department?.let {
                setDepartment(department = it)
                completeToolbar(
                    it.name,
                    it.navRoute,
                    binding.fragmentToolbar
                )
            }

            // Checked separately from the department, so a state that carries both a department
            // and an error shows the department and also calls onError.
            if (!result.error.isBlank()) {
                onError()
            }
        }

        setToolbar(
            "homeCategoria",
            "/home-categoria",
            binding.fragmentToolbar.id
        )
    }
}
