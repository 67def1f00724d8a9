/*
 * Shows the electronic money amount and its expiry for the current checkout cart. When the view is
 * created, it reads the cart from the activity-scoped CheckoutViewModel and stores a total built
 * from the item prices. It then asks its own ViewModel to fetch electronic money for the cart's
 * order id. The result comes back through an observed state LiveData, and showMoney writes it into
 * the bound text views along with the stored total.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentElectronicMoneyBinding
import model.ElectronicMoneyData
import app.payment.ElectronicMoneyRequest

@AndroidEntryPoint
class ElectronicMoneyFragment : Hilt_ElectronicMoneyFragment() {
    companion object {
        fun newInstance() =
            ElectronicMoneyFragment()
    }

    private lateinit var binding: FragmentElectronicMoneyBinding

    private val viewModel: ElectronicMoneyViewModel by viewModels()

    /**
     * Scoped to the host activity, so this returns the same instance the activity and its other
     * fragments share, along with its cart.
     */
    private val checkoutViewModel: CheckoutViewModel by activityViewModels()

    private var cart: ResponseCart = ResponseCart()

    /**
     * Written only by calculateTotal and read by showMoney; getCart sets it before any request
     * starts.
     */
    private var total = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElectronicMoneyBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before the observer exists, but LiveData still delivers any value it
        // already holds once observeState registers.
        initData()
        observeState()
        setupListeners()
    }

    private fun setupListeners() {

    }

    private fun initData(){
        getCart()
    }

    private fun getCart() {
        val cart = checkoutViewModel.cart.value
        // If the shared cart has no value yet, no total is computed and no request is made.
        cart?.let {
            this.cart = it
            calculateTotal()
            // calculateTotal runs first so that total is ready before a response can reach
            // showMoney.
            val electronicMoneyRequest = ElectronicMoneyRequest(
                numFolio = this.cart.orderId.toInt()
            )
            viewModel.getElectronicMoney(electronicMoneyRequest)
        }
    }



    // Sums the integer part of the prices of all non-marketplace items
    private fun calculateTotal() {
        // Example: non-marketplace prices "199.90" and "50.00" give 199 + 50 = 249, and
        // marketplace items add nothing.
        var total = 0
        this.cart.orderItem.forEach { items ->
            if (!items.catalogEntryView.isMarketplaceProduct) {
                total += items.orderItemPrice.split(".").first().toInt()
            }
        }
        this.total = total
    }

    private fun observeState(){
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
        }
    }

    private fun onStateChanged(state: ElectronicMoneyState){
        // Several fields are checked in turn, but each state the ViewModel emits sets only one of
        // them.
        state.electronicMoney?.let {
            showMoney(it)
        }
        if (state.isLoading){

        }
        if (!state.error.isNullOrEmpty()){

        }
    }

    private fun showMoney(electronicMoney: ElectronicMoneyData){
        // Each amount is inserted into the R.string.money format string.
        binding.cantMoney.text = String.format(getString(R.string.money),electronicMoney.authorization)
        binding.cantDate.text = electronicMoney.expirationDate
        binding.cantRest.text = String.format(getString(R.string.money),total)
        binding.cantTotal.text = String.format(getString(R.string.money),total)
    }
}
