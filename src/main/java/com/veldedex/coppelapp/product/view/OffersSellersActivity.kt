/*
 * Shows the sellers offering one product and lets the user add one seller's offer to the cart. The
 * product arrives as a JSON string in the "product" intent extra, and it fills the name, the image
 * and a list of sellers. Picking a seller passes its id to addProductToCart, which shows a
 * progress dialog, sends a ProductCart to CartViewModel and reacts to addToCartLiveData. On
 * success an inline bottom sheet expands with a Lottie check, and its buttons open
 * CheckoutActivity or close the screen. Errors show a bottom alert, and a "-10" error can log a
 * non-guest user out through SessionViewModel, whose result observeLogout handles.
 */
package com.veldedex.coppelapp.product.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.adapters.SellerListAdapter
import com.veldedex.coppelapp.product.model.Product
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import com.veldedex.coppelapp.product.model.SellerDetails
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

/**
 * The annotation lets Hilt inject this activity; sessionViewModel comes from viewModels() and
 * cartViewModel from ViewModelProvider, and both are scoped to this activity.
 */
@AndroidEntryPoint
class OffersSellersActivity : Hilt_OffersSellersActivity() {

    private lateinit var transparencyView: View
    private lateinit var offersToolbar: Toolbar
    private lateinit var offersImage: ImageView
    private lateinit var offersNameText: TextView
    private lateinit var bottomSheetAlert: View
    private lateinit var payButton: CardView
    private lateinit var keepBuyingLayout: LinearLayout
    private lateinit var offersRecycler: RecyclerView
    private lateinit var lottieAnimation: LottieAnimationView
    private lateinit var alertImage: ImageView
    private lateinit var titleModalText: TextView

    /**
     * Controls the inline sheet bottomSheetAlert: expanded by showSuccessModal and collapsed by
     * hideTranslucent.
     */
    private lateinit var bottomSheetBehaviorAlert: BottomSheetBehavior<View>
    private lateinit var bottomSheetErrorAlert: CustomBottomAlertFragment
    /**
     * Set only by showCustomProgressDialog, so hideCustomProgressDialog must run after at least
     * one show.
     */
    private lateinit var progressDialogFragment: DialogFragment
    private lateinit var cartViewModel: CartViewModel

    private lateinit var product: Product
    private lateinit var productOrderItem: ProductOrderItem
    private lateinit var productOrderList: ArrayList<ProductOrderItem>

    private val sessionViewModel: SessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers_sellers_prices)
        offersToolbar = findViewById(R.id.offersToolbar)
        offersImage = findViewById(R.id.offersImage)
        offersNameText = findViewById(R.id.offersNameText)
        transparencyView = findViewById(R.id.transparencyView)
        bottomSheetAlert = findViewById(R.id.offersBottomSheetAlert)
        payButton = findViewById(R.id.goPayButton)
        keepBuyingLayout = findViewById(R.id.keepBuyingButton)
        lottieAnimation = findViewById(R.id.completedAnimationView)
        alertImage = findViewById(R.id.alertImage)
        titleModalText = findViewById(R.id.titleMessageText)
        offersRecycler = findViewById(R.id.offersRecycler)
        // Registered before any add, so the logout that onInvalidPasswordError may start always
        // has an observer.
        observeLogout()
        bottomSheetErrorAlert = CustomBottomAlertFragment()
        bottomSheetBehaviorAlert = BottomSheetBehavior.from(bottomSheetAlert)
        payButton.setOnClickListener { goToCart() }
        keepBuyingLayout.setOnClickListener { goBack() }
        cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)
        productOrderItem = ProductOrderItem()
        productOrderList = arrayListOf()
        if (intent != null) {
            // Helpers.gson parses the JSON extra; the seller list, name and images all read from
            // this product.
            product = Helpers.gson.fromJson(intent.getStringExtra("product"), Product::class.java)
            initRecyclerSellers(product.sellerDetails)
            offersNameText.text = product.name
            // Every non-empty URL targets the same offersImage, and Glide drops the earlier
            // request on a reused target, so for ["", "a", "b"] image "b" is the one shown.
            for (url in product.pathImages) {
                if (url.isNotEmpty()) {
                    Glide.with(this).load(url)
                        .error(ContextCompat.getDrawable(application, com.veldedex.coppelapp.R.drawable.not_available))
                        .thumbnail(0.1f)
                        .into(offersImage)
                }
            }
        }
        setterDataToolbar()
    }

    private fun initRecyclerSellers(sellerList: ArrayList<SellerDetails>) {
        offersRecycler.layoutManager = LinearLayoutManager(offersRecycler.context, RecyclerView.VERTICAL, false)
        // The list does not take part in nested scrolling with a scrolling parent.
        offersRecycler.isNestedScrollingEnabled = false
        // The adapter gets the fragment manager and a callback; the string it passes back becomes
        // the productId of the cart request.
        offersRecycler.adapter = SellerListAdapter(offersRecycler.context, sellerList, supportFragmentManager) { addProductToCart(it) }
    }

    private fun addProductToCart(item: String) {
        showCustomProgressDialog(
            getString(R.string.its_almost_in_your_car),
            getString(R.string.wait_a_little)
        )
        // A new productOrderItem is made on every add with quantity fixed at "1", and
        // productOrderList holds only that item.
        productOrderItem = ProductOrderItem()
        productOrderItem.productId = item
        productOrderItem.quantity = "1"
        productOrderList = arrayListOf(productOrderItem)
        // Store id and city number come from saved preferences, and the last argument is an empty
        // string.
        val productCart = ProductCart(
            Helpers.getPrefe("storeid_default"),
            productOrderList,
            Helpers.getPrefe("num_ciudad"),
            ""
        )
        cartViewModel.callAddToCart(productCart)
        // The observer is attached only on the first add; later adds reuse it, so each new value
        // posted to addToCartLiveData runs this same handler.
        if (!cartViewModel.addToCartLiveData.hasObservers())
        cartViewModel.addToCartLiveData.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    showSuccessModal()
                }
                is Result.Error -> {
                    // An error whose message is null gets the generic alert. "-10" takes the session path,
                    // and any other message gets the generic alert.
                    when (result.error.message) {
                        null -> {
                            onErrorAddToCart(getString(R.string.messageError))
                        }
                        "-10" -> {
                            onInvalidPasswordError()
                        }
                        else -> {
                            onErrorAddToCart(getString(R.string.messageError))
                        }
                    }
                }
                is Result.Loading -> {
                    // Loading only reads result.data, so the progress dialog stays up until
                    // Success or Error arrives.
                    result.data
                }
            }
        }
    }

    private fun showCustomProgressDialog(
        title: String,
        description: String
    ) {
        // Each call builds a fresh dialog and replaces the field, showing it under the tag
        // "dialog".
        progressDialogFragment = CustomProgressDialog.newInstance(
            title,
            description
        )
        progressDialogFragment.show(supportFragmentManager, "dialog")
    }

    private fun hideCustomProgressDialog() {
        // The safe call does nothing when the fragment has no dialog yet.
        progressDialogFragment.dialog?.dismiss()
    }

    private fun showSuccessModal() {
        hideCustomProgressDialog()
        // A zero delay still defers the block to a later pass of the main loop, after the dismiss
        // call above has run.
        Handler(Looper.getMainLooper()).postDelayed({
            transparencyView.visibility = View.VISIBLE
            // Tapping the overlay only disables it; it stays visible until hideTranslucent
            // re-enables and hides it.
            transparencyView.setOnClickListener {
                transparencyView.isEnabled = false
            }
            bottomSheetBehaviorAlert.state = BottomSheetBehavior.STATE_EXPANDED
            showAnimationToAddCart()
        }, 0)
    }

    private fun showAnimationToAddCart() {
        // The static alert image is hidden so the Lottie check takes its place in the sheet.
        alertImage.visibility = View.GONE
        titleModalText.text = getString(R.string.added_to_cart)

        lottieAnimation.setAnimation(R.raw.checked_done)
        lottieAnimation.visibility = View.VISIBLE
        lottieAnimation.playAnimation()
    }

    private fun onErrorAddToCart(message: String) {
        hideCustomProgressDialog()
        // A new alert fragment is built for every error and shown under its own tag.
        bottomSheetErrorAlert = CustomBottomAlertFragment.newInstance(
            getString(R.string.alertError),
            message,
            false,
            false
        )
        bottomSheetErrorAlert.show(supportFragmentManager, bottomSheetErrorAlert.tag)
    }

    private fun onInvalidPasswordError() {
        // With "bInvitado" false or unset the user is logged out; a guest gets the generic alert
        // instead.
        if (!Helpers.getPrefeBool("bInvitado", false)) {
            sessionViewModel.callLogout()
        }else {
            onErrorAddToCart(getString(R.string.messageError))
        }
    }

    private fun observeLogout() {
        // A logoutDto gives the password-changed message and an error gives the generic one; if
        // both are set, both alerts are shown.
        sessionViewModel.logoutLiveData.observe(this) { result ->
            result.logoutDto?.let {
                onErrorAddToCart(getString(R.string.password_changed_error_msg))
            }
            result.error?.let {
                onErrorAddToCart(getString(R.string.messageError))
            }
        }
    }

    private fun goToCart() {
        hideTranslucent()
        // The "fromProduct" flag is saved before CheckoutActivity starts, and this activity then
        // finishes.
        Helpers.setPrefeBool("fromProduct", true)
        startActivity(Intent(this, CheckoutActivity::class.java))
        finish()
    }

    private fun goBack() {
        hideTranslucent()
        finish()
    }

    private fun hideTranslucent() {
        // Collapsing the sheet and re-enabling and hiding the overlay undo what showSuccessModal
        // set up.
        bottomSheetBehaviorAlert.state = BottomSheetBehavior.STATE_COLLAPSED
        transparencyView.isEnabled = true
        transparencyView.visibility = View.GONE
    }

    private fun setterDataToolbar() {
        setSupportActionBar(offersToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(applicationContext, R.drawable.ic_arrow_back))
            // The back arrow uses the same path as the system back button.
            offersToolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }
}
