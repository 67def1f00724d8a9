package com.veldedex.coppelapp.checkout.view.fragments

/**
 * What CheckoutActivity.showErrorMessage does with the activity once the message is shown.
 * NONE keeps the checkout open.
 */
enum class CloseActivity {
    NONE
}
