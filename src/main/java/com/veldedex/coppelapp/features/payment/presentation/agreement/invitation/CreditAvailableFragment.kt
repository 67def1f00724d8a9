/*
 * Shows the agreement screen that analytics labels "estas al corriente" and offers a link to
 * offers. When the view is created, it logs a screen view and an entry event through the analytics
 * of the shared PaymentViewModel. It then wires the offers button, which logs an interaction for
 * the same route and opens the subcategory search with a fixed set of extras.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.CreditAvailableBinding
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class CreditAvailableFragment : Fragment() {
    private lateinit var binding: CreditAvailableBinding
    /**
     * activityViewModels scopes the view model to the host activity, so this fragment gets the
     * same instance as other fragments in that activity rather than its own.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These events sit in onViewCreated, so they fire again each time the view is recreated,
        // for example on returning from the back stack, not only once per fragment.
        paymentViewModel.paymentAnalyticsEvents.agreementScreenViewAnalytics("Convenio pago - estas al corriente")
        paymentViewModel.paymentAnalyticsEvents.agreementEnterAnalytics("/convenio-pago/estas-al-corriente")

        setListeners()
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = CreditAvailableBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setListeners() {
        binding.buttonOffers.setOnClickListener {
            paymentViewModel.paymentAnalyticsEvents.interactionEventAnalytics(
                "/convenio-pago/estas-al-corriente",
                "Ver ofertas"
            )
            // The extras ask for a SEARCH_BY_TERM screen with "Oferta" as both searchTerm and
            // searchWord and "Ofertas" as the toolbar title, with the title shown.
            IntentUtils.intentToSubCategory(
                binding.root.context,
                bundleOf(
                    "typeScreen" to SEARCH_BY_TERM,
                    "searchTerm" to "Oferta",
                    "showToolbarTitle" to true,
                    "cTitulo" to "Ofertas",
                    "searchWord" to "Oferta",
                    "route" to "regla"
                )
            )
        }
    }
}
