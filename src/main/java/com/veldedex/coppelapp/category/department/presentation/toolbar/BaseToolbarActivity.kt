/*
 * Open base activity that hosts a toolbar fragment and offers shared helpers for error toasts,
 * alerts and product detail sheets. A subclass first calls setToolbar to place a ToolbarFragment
 * in a container, passing the base route and event name as arguments, and later calls
 * completeToolbar to set the name and route on that same fragment. The search term goes through
 * the activity-scoped ToolbarViewModel rather than to the fragment directly. The activity also
 * serves as the cart listener for the product sheet it opens.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BaseToolbarActivity : Hilt_BaseToolbarActivity(), ProductDetailBottomSheetFragment.CartListener {

    private val toolbarViewModel: ToolbarViewModel by viewModels()

    protected fun setToolbar(event: String, baseRoute: String, fragmentId: Int) {
        val fragment = ToolbarFragment().apply {
            arguments = bundleOf(
                ConstantsToolbar.TOOLBAR_ARG_BASE_ROUTE to baseRoute,
                ConstantsToolbar.TOOLBAR_ARG_EVENT_NAME to event
            )
        }
        // commit() runs asynchronously, so completeToolbar on this container should only be called
        // once the transaction has executed and the fragment is attached.
        supportFragmentManager.beginTransaction().apply {
            replace(fragmentId, fragment)
            commit()
        }
    }

    protected fun completeToolbar(name: String, navRoute: String, container: FragmentContainerView) {
        container.getFragment<ToolbarFragment>().apply {
            this.setName(name)
            this.setNavRoute(navRoute)
        }
    }
    fun addSearchTermToToolbar(searchTerm: String) {
        toolbarViewModel.searchTerm = searchTerm
    }

    protected fun onError() {
        Toast.makeText(this, getString(R.string.department_error), Toast.LENGTH_SHORT).show()
    }

    fun showProductDetailBottomSheet(productCarouselInfo: ProductCarouselInfo?) {
        val productDetailBottomSheetFragment = ProductDetailBottomSheetFragment(this)
        val bundle = Bundle()
        // A null info is stored in the bundle as it is.
        bundle.putParcelable("productCarouselInfo", productCarouselInfo)
        productDetailBottomSheetFragment.arguments = bundle
        productDetailBottomSheetFragment.show(supportFragmentManager, productDetailBottomSheetFragment.tag)
    }

    /**
     * This is empty, so adding to the cart from the sheet does nothing here unless a subclass
     * overrides it.
     */
    override fun onSuccessAddToCart() {
    }

    open fun showAlert(title: String, message: String) {
        val fragmentDialog = CustomBottomAlertFragment.newInstance(
            title,
            message,
            false,
            false
        )
        fragmentDialog.show(supportFragmentManager, fragmentDialog.tag)
    }
}
