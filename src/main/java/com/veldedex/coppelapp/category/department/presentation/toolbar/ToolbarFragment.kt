/*
 * Shared toolbar that reads baseRoute and eventName from its arguments, shows a cart badge, and
 * wires the back, cart and search buttons. Each click first sends an analytics event through
 * ToolbarTags and then performs its action. The cart badge follows quantity states from
 * ToolbarViewModel. That view model is scoped to the activity, so its quantity state and
 * searchTerm are shared with other code in the same activity. Binding exists only from
 * onCreateView onward, so setName and setTitle must not be called before the view is created.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.features.checkout.cart.presentation.setQuantityProductsText
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.search.extension.SearchConstants
import com.veldedex.coppelapp.search.view.SearchDialog
import com.veldedex.coppelapp.session.domain.model.User
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentToolbarSharedBinding

@AndroidEntryPoint
class ToolbarFragment : Hilt_ToolbarFragment() {
    private var _binding: FragmentToolbarSharedBinding? = null
    /**
     * Throws IllegalStateException whenever _binding is null, which is the case before
     * onCreateView runs.
     */
    private val binding: FragmentToolbarSharedBinding get() = checkNotNull(_binding)

    /**
     * Activity-scoped, unlike analyticsViewModel, so state written by the host activity or sibling
     * fragments reaches this toolbar.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()
    private val analyticsViewModel: AnalyticsViewModel by viewModels()
    /**
     * Stays null when baseRoute is blank, and then every toolbar click skips analytics entirely.
     */
    private var toolbarTags: ToolbarTags? = null
    private var baseRoute = ""
    private var navRoute = ""
    private var eventName = ""

    /**
     * Parsed again from the stored "cliente" preference on each read, so it always reflects the
     * current saved user.
     */
    private val loginDataResponse: User?
        get() = Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)

    private fun goToCart() {
        val intent = Intent(context, CheckoutActivity::class.java)
        // Falls back to client type 0 when no user could be parsed.
        intent.putExtra("tipo_cliente", loginDataResponse?.clientType ?: 0)
        startActivity(intent)
    }

    private fun onClickBack() {
        tagClickItemToolbar("Regresar")
        activity?.onBackPressed()
    }

    private fun onClickCart() {
        tagClickItemToolbar("Carrito")
        goToCart()
    }

    private fun onClickSearch() {
        with(binding.imageSearch) {
            isEnabled = false

            tagClickItemToolbar("Buscar")
            showSearchDialog()

            // Re-enable the button shortly after to avoid opening the dialog twice
            Handler(Looper.getMainLooper()).postDelayed({ isEnabled = true }, SearchConstants.DELAY_500)
        }
    }

    private fun setBadgeCartQuantity(quantity: Int) {
        setQuantityProductsText(quantity, binding.textBadge, binding.textBadgeMax)
    }

    private fun showSearchDialog() {
        activity?.supportFragmentManager?.let {
            // Passes the badge count the dialog should show, which is 0 when no state has arrived
            // yet or its quantity is null.
            val cartQuantity = toolbarViewModel.getQuantityState.value?.quantity ?: 0
            SearchDialog.newInstance(cartQuantity).show(it, "searchDialog")
        }
    }

    private fun tagClickItemToolbar(action: String) {
        toolbarTags?.apply {
            // Only the best-offers landing route adds the shared search term to the event
            // parameters.
            if (baseRoute == "/lp/mejores-ofertas") {
                analyticsViewModel.sendToFirebase(
                    eventName, getItemToolbarClickParams(navRoute, action, toolbarViewModel.searchTerm)
                )
            } else {
                analyticsViewModel.sendToFirebase(
                    eventName, getItemToolbarClickParams(navRoute, action)
                )
            }
        }
    }

    /**
     * Both checks run in order, so a state that carries a quantity and a non-blank error ends with
     * the badge at 0.
     */
    private fun validateCartQuantityState(state: CartQuantityState) {
        state.quantity?.apply {
            setBadgeCartQuantity(this.toInt())
        }
        if (state.error.isNotBlank()) {
            setBadgeCartQuantity(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without arguments; missing keys
        // become "".
        baseRoute = requireArguments().getString("baseRoute", "")
        eventName = requireArguments().getString("eventName", "")
        if (baseRoute.isNotBlank()) toolbarTags = ToolbarTags(baseRoute)

        // Observed with the fragment as owner, and LiveData delivers only once the fragment is
        // started, which is after onCreateView, so the badge views exist when the callback runs.
        toolbarViewModel.getQuantityState.observe(this) { validateCartQuantityState(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentToolbarSharedBinding.inflate(inflater, container, false)

        binding.imageBack.setOnClickListener { onClickBack() }
        binding.imageCart.setOnClickListener { onClickCart() }
        binding.imageSearch.setOnClickListener { onClickSearch() }

        return binding.root
    }

    fun setName(title: String) {
        binding.textTitle.text = title
    }

    /**
     * Appended to baseRoute as "/navRoute" in later click events; it has no effect on the UI.
     */
    fun setNavRoute(navRoute: String) {
        this.navRoute = navRoute
    }

    fun setTitle(title: String) {
        binding.textTitle.text = title
    }
}
