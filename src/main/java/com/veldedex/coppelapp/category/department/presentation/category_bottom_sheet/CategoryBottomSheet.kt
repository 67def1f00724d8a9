/*
 * Shows a department's categories in a dialog whose content area holds one child fragment at a
 * time: either the full category list or one category's subcategories. onCreate copies the
 * arguments into the activity-scoped CategoryViewModel, and onViewCreated then uses those values
 * to pick the first child, so the arguments must be set before the dialog is shown. Taps come back
 * through onClickCategory. A category with subcategories replaces the content in place, pushes an
 * entry on the child back stack and shows the back arrow. Other taps go to the
 * onClickCategoryEvent listener. onBack undoes one push, or closes the dialog when nothing was
 * pushed.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.component_categories.CategoriesComponent
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_categories.OnClickCategoryEvent
import com.veldedex.coppelapp.category.department.presentation.department.DynamicTags
import com.veldedex.coppelapp.category.department.presentation.department.OnClickGenericEvent
import com.veldedex.coppelapp.category.department.presentation.helpers.DepartmentUtils
import com.veldedex.coppelapp.commons.IntentUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CategoryDialogBinding

@AndroidEntryPoint
class CategoryBottomSheet : Hilt_CategoryBottomSheet(), OnClickCategoryEvent {
    /**
     * Scoped to the activity, so the stored category and department name outlive this dialog and
     * are shared with the activity's other fragments.
     */
    private val categoryViewModel by activityViewModels<CategoryViewModel>()
    private var _binding: CategoryDialogBinding? = null
    /**
     * Set by the caller; while either listener is null, the taps it would receive are silently
     * ignored.
     */
    var onClickGenericEvent: OnClickGenericEvent? = null
    var onClickCategoryEvent: OnClickCategoryEvent? = null
    /**
     * Only handed to CategoriesFragment in setCategories, so it must be set before onViewCreated
     * runs.
     */
    var position = 1
    var dynamicTags: DynamicTags? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val analyticsViewModel: AnalyticsViewModel by viewModels()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismiss()
    }

    override fun onClickCategory(
        category: Category,
        index: Int,
        subIndex: Int,
        component: CategoriesComponent?,
    ) {
        when (category.type) {
            "uniqueID", "" -> {
                // With type "" and id "x", the code is "x"; with type "uniqueID", the destination
                // is used instead.
                val code = if (category.type.isBlank()) {
                    category.id
                } else {
                    category.destination
                }

                // A workshop category opens the motorcycle landing with an empty bundle and
                // returns, skipping the subcategory and listener handling.
                if (DepartmentUtils.isCategoryWorkshop(code, category.name)) {
                    val bundle = Bundle()
                    IntentUtils.intentToMotorcycleLanding(requireContext(), bundle)
                    return
                }

                if (category.subcategories.isNotEmpty()) {
                    // Overwrites the shared category, so a later onClose reports this category's
                    // name.
                    categoryViewModel.category = category
                    setTextName(category.name, binding.textName)
                    // Passing true adds a back stack entry, which lets onBack return to the list.
                    setSubcategories(binding.fragmentMain.id, true)
                    showBack(true)
                    onClickGenericEvent?.onClickGeneric("Categorias", index, subIndex, category.name, category.image)
                } else {
                    onClickCategoryEvent?.onClickCategory(category, index, subIndex, component)
                }
            }
            "searchTerm" -> onClickCategoryEvent?.onClickCategory(category, index, subIndex, component)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
        // A missing "category" argument leaves it null, and onViewCreated then shows no content.
        categoryViewModel.category = arguments?.getParcelable("category")
        categoryViewModel.nameDepartment = arguments?.getString("department").orEmpty()
        categoryViewModel.categoriesComponent = arguments?.getParcelable("categories")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CategoryDialogBinding.inflate(inflater, container, false)

        binding.imageClose.setOnClickListener { onClose() }
        binding.imageBack.setOnClickListener { onBack() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again on each view re-creation, rebuilding the first screen from the view model.
        categoryViewModel.category?.let { category ->
            if (category.id == "see-all-categories") {
                setTextName(categoryViewModel.nameDepartment, binding.textName)
                setCategories(binding.fragmentMain.id)
                showBack(false)
            } else {
                setTextName(category.name, binding.textName)
                // false: the first screen is not on the back stack, so onBack dismisses from it.
                setSubcategories(binding.fragmentMain.id, false)
                showBack(false)
            }
        }
    }

    private fun onBack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            // The title always reverts to the department name, whatever screen the pop reveals.
            setTextName(categoryViewModel.nameDepartment, binding.textName)
            showBack(false)
        } else {
            dismiss()
        }
    }

    private fun onClose() {
        val name = categoryViewModel.category?.name.orEmpty()
        // Analytics are sent only when tags were supplied; the dialog closes either way.
        dynamicTags?.let {
            analyticsViewModel.sendToFirebase(
                it.eventName,
                it.getCategorySheetParams("Menu de opciones: $name - Cerrar")
            )
        }
        dismiss()
    }

    private fun setCategories(containerId: Int) {
        val categoriesFragment = CategoriesFragment()
        categoriesFragment.setPosition(position)
        categoriesFragment.setOnClickCategoryEvent(this)
        categoriesFragment.setDynamicTags(dynamicTags)
        setFragment(containerId, categoriesFragment)
    }

    private fun setFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            if (addToBackStack) addToBackStack(null)
            // replace removes the current child, so only one screen lives in the container.
            replace(containerId, fragment)
            commit()
        }
    }

    private fun setSubcategories(containerId: Int, addToBackStack: Boolean = false) {
        val subcategoriesFragment = SubcategoriesFragment()
        subcategoriesFragment.setDynamicTags(dynamicTags)
        setFragment(containerId, subcategoriesFragment, addToBackStack)
    }

    private fun setTextName(name: String, view: TextView) {
        view.text = name
    }

    private fun showBack(show: Boolean) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift.
        binding.imageBack.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
