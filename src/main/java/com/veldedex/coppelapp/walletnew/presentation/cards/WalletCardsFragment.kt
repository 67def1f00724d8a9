/*
 * Shows the customer's wallet cards in a list and adds a Veldedex credit card once its balance
 * arrives. When the view is created, a new adapter and an empty account list are set up, the
 * balance is requested through the activity-scoped WalletViewModel for the current client number,
 * and the balance state is observed. A state that carries a balance hides the wait dialog, writes
 * the balance back to the view model, adds a card built from the ecommerce profile and sends an
 * arrival analytics event. Error and loading states show dialogs instead.
 */
package com.veldedex.coppelapp.walletnew.presentation.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.toDecimalNumberParser
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.walletnew.data.remote.request.GetVeldedexCreditBalanceRequest
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletMainAnalytics
import com.veldedex.coppelapp.walletnew.domain.model.WalletCardDTO
import com.veldedex.coppelapp.walletnew.presentation.VeldedexCreditBalanceState
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletCardsAdapter
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WalletCardsBinding

@AndroidEntryPoint
class WalletCardsFragment : Hilt_WalletCardsFragment() {

    private val walletViewModel: WalletViewModel by activityViewModels()
    private lateinit var binding: WalletCardsBinding
    /**
     * Replaced in every onViewCreated, so cards added to an earlier view's adapter do not carry
     * over.
     */
    private lateinit var walletCardsAdapter: WalletCardsAdapter
    /**
     * Appended to each time a card is shown, and reset when the view is created.
     */
    var accountList = ""

    companion object {
        fun newInstance() = WalletCardsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the observer is registered, because LiveData may deliver a cached state
        // at once and showVeldedexCreditCard needs the adapter.
        walletCardsAdapter = WalletCardsAdapter(requireContext())
        // Cleared together with the new adapter so the analytics list only names cards held by
        // that adapter.
        accountList = ""
        initGetCreditVeldedexBalance()
        initRecyclerCards()
    }

    private fun initGetCreditVeldedexBalance() {
        // The request is sent only if the client number already has a value; the observer below is
        // registered either way.
        walletViewModel.onClientNumberChange.value?.let {
            walletViewModel.getVeldedexCreditBalance(GetVeldedexCreditBalanceRequest(it))
        }
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // is not added twice when the view is recreated.
        walletViewModel.veldedexCreditBalanceState.observe(viewLifecycleOwner) {
            validateCreditVeldedexBalance(state = it)
        }
    }

    private fun initRecyclerCards() {
        binding.cardsRecycler.layoutManager = LinearLayoutManager(activity);
        binding.cardsRecycler.adapter = walletCardsAdapter;
        binding.cardsRecycler.isNestedScrollingEnabled = false;
        // Each list gets its own pool rather than one shared with other lists.
        val viewPool = RecyclerView.RecycledViewPool()
        binding.cardsRecycler.setRecycledViewPool(viewPool)
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        binding = WalletCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onErrorWallet() {
        // Closes any wait dialog first, so it is not left over the error message.
        hideLoadingDialog()
        onErrorDialogUserMessage(
            R.string.alertError,
            getString(R.string.messageError)
        )
    }

    private fun showVeldedexCreditCard(amountCreditVeldedex: String) {
        // With no ecommerce profile value, no card is added and no analytics event is sent. For
        // customer number 123, the account shows "NC: 123".
        walletViewModel.profileEcommerceWallet.value?.let {ecommerce->
            val amount = "$" + amountCreditVeldedex.toDecimalNumberParser()
            val customerNumber = "NC: ${ecommerce.customerNumber}"
            walletCardsAdapter.addCard(
                WalletCardDTO(
                    cartTypeNumber = 1,
                    cardType = "Crédito Veldedex",
                    cardBalance = amount,
                    account = customerNumber,
                    srcCard = R.drawable.ic_coppelcarddp,
                    data = "",
                    profileEcommerce = ecommerce,
                )
            )

            // Appended with no separator: two calls leave "Crédito VeldedexCrédito Veldedex", and
            // each call also adds another card.
            accountList += "Crédito Veldedex"
            //ANALYTICS
            val state = Helpers.getPrefe("nom_estado", "")
            // Stored city names have '+' in place of spaces, so "San+Luis" becomes "San Luis".
            val city = Helpers.getPrefe("nom_ciudad", "").replace("+"," ")
            val dataAnalytics = WalletMainAnalytics(
                "/mi-cartera", "s", state, city
            )

            val nclient = Helpers.getPrefe("nCliente", "")
            walletViewModel.sendArrivingWalletEvent(dataAnalytics, accountList, nclient)

            walletCardsAdapter.notifyDataSetChanged()
        }

    }
    /**
     * The balance is handled first, so a state with both a balance and an error shows the card and
     * then the error dialog. The loading dialog is reached only when the error is blank.
     */
    private fun validateCreditVeldedexBalance(state: VeldedexCreditBalanceState) {
        state.creditVeldedexBalace?.let {
            hideLoadingDialog()
            // Kept on the shared view model so other code using the same activity-scoped instance
            // can read the latest balance.
            walletViewModel.creditoVeldedexBalance.value = it
            showVeldedexCreditCard(amountCreditVeldedex = it.balance)
        }

        if (state.error.isNotBlank()) {
            onErrorWallet()
            // Returning here keeps a loading flag from opening the wait dialog over the error.
            return
        }
        if (state.isLoading) {
            onLoadingDialog(
                getString(R.string.wait_a_little),
                getString(R.string.almost_ready)
            )
        }
    }


}
