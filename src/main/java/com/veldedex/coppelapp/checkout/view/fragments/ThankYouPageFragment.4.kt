package com.veldedex.coppelapp.checkout.view.fragments

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.checkout.model.paymentMethods.CardAddPaymentInstructionResponse
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.payments.viewmodel.CreditViewModel
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// This file shows part 4 of 9 of the class ThankYouPageFragment. It holds the
// observers, the dialog and permission handling, and the preference resets.
// Members used here but declared in other parts:
// private fun bestSellerError()
// private fun getAddressesViewModel(): AddressesViewModel
// private fun getListProducts(list: List<CatalogEntry>): ArrayList<Parcelable>
// private fun getSessionViewModel(): SessionViewModel
// private fun getUserProfileViewModel(): UserProfileViewModel
// private fun initBestSellerCarousel(entry: ProductEntry)
// private fun initRecommendedExtraCarousel(entry: ProductEntry)
// private fun setFindOrderByIdData()
// fun getCheckoutActivity(): CheckoutActivity
@AndroidEntryPoint
class ThankYouPageFragment: Hilt_ThankYouPageFragment(), ProductCarouselAdapter.CarouselAdapterListener {

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var bestSellerRecycler: RecyclerView
    private lateinit var carouselTempRV: RecyclerView
    private lateinit var recommendedExtraContainer: LinearLayout
    private lateinit var creditViewModel: CreditViewModel

    private var bestSellerRecyclerIsVisible = false
    private var carouselTempRVIsVisible = false

    private lateinit var containerPayments: MaterialCardView
    private lateinit var containerCredit: MaterialCardView

    private var findOrderByIdData: CardAddPaymentInstructionResponse? = null
    /**
     * This request code is sent with both permission requests below, so a result handler can match
     * it.
     */
    private var storagePermissionCode = 0
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private fun loadCarouselTags(entry: ProductEntry) {
        val bundle = Bundle()
        bundle.putString("item_list_id", "Compra exitosa|LP|" + entry.carouselName)
        bundle.putString("item_list_name", "LP|" + entry.carouselName)
        // The items list comes from the carousel's catalog entries.
        bundle.putParcelableArrayList("items", getListProducts(entry.catalogEntryView))
        analyticsViewModel.sendToFirebase("view_item_list", bundle)
    }

    private fun numberToDecimalParser(number: Double?): String {
        return if (number != null) {
            val symbols = DecimalFormatSymbols(Locale.US)
            // Locale.US fixes "," for grouping and "." for decimals on any device. At most two
            // decimals are kept and trailing zeros are dropped, so 1234567.891 gives
            // "1,234,567.89" and 1500.0 gives "1,500". A null number gives an empty string.
            DecimalFormat("#,###,###.##", symbols).format(number)
        } else {
            ""
        }
    }

    private fun observeCallThirdAccountActive() {
        creditViewModel.callThirdCreditActive()
        val thirdFunctionActive = creditViewModel.thirdFunctionActive
        // The payments card is shown only while the flag is true. False hides it.
        thirdFunctionActive.observe(viewLifecycleOwner) {
            if (it)
                containerPayments.visibility = View.VISIBLE
            else
                containerPayments.visibility = View.GONE
        }
    }

    private fun observeDeleteAddressForGuest() {
        getAddressesViewModel().deletePersonContactLiveData.observe(viewLifecycleOwner) { }
    }

    private fun observeRegisterCredit() {
        val registerCredit = homeViewModel.registerCredit
        registerCredit.observe(viewLifecycleOwner) {
            if (it) {
                // On success the credit card is hidden for signed-in users, but guests still see
                // it. The GONE must come first so the guest check can override it.
                containerCredit.visibility = View.GONE
                if (getCheckoutActivity().isGuest()) {
                    containerCredit.visibility = View.VISIBLE
                }
            } else {
                containerCredit.visibility = View.VISIBLE
            }
        }
        val errorRegisterCredit = homeViewModel.errorRegisterCredit()
        // Any error emission falls back to showing the credit card.
        errorRegisterCredit.observe(viewLifecycleOwner) {
            containerCredit.visibility = View.VISIBLE
        }
    }


    private fun observeUserProfileFromDB() {
        // Registration is called only when first name, last name and phone1 are all non-blank
        // after trimming. Otherwise the credit card is shown. A null profile leaves visibility
        // unchanged, and an error is only printed.
        getUserProfileViewModel().getProfileDbLiveData.observe(viewLifecycleOwner) { state ->
            state.getProfile?.let { profile ->
                if (profile.firstName.trim().isNotEmpty() && profile.lastName.trim()
                        .isNotEmpty() && profile.phone1.trim().isNotEmpty()
                ) {
                    homeViewModel.callRegisterCredit()
                } else {
                    containerCredit.visibility = View.VISIBLE
                }
            }
            state.error?.printStackTrace()
        }
    }

    private fun onSuccessFindOrderById(findOrderByIdData: CardAddPaymentInstructionResponse) {
        // The response is stored in the field before setFindOrderByIdData() runs, so the field is
        // already set during that call.
        this.findOrderByIdData = findOrderByIdData
        setFindOrderByIdData()
    }

    // Sends the list tags of each carousel once, the first time it scrolls into view
    private fun carouselScrollListener(scrollBounds: Rect) =
        NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (carouselTempRV.getLocalVisibleRect(scrollBounds) && carouselTempRVIsVisible) {
                // If the carousel data has not arrived yet, no event is sent, and the flag stays
                // set so a later scroll can still send it.
                homeViewModel.recommendedExtra.value?.let { loadCarouselTags(it) }
                // Clearing the flag keeps later scroll events from sending the same list tags
                // again until the flag is set true again.
                carouselTempRVIsVisible = false
            }
            if (bestSellerRecycler.getLocalVisibleRect(scrollBounds) && bestSellerRecyclerIsVisible) {
                homeViewModel.bestSeller.value?.let { loadCarouselTags(it) }
                bestSellerRecyclerIsVisible = false
            }
        }

    private fun onFindOrderByIdResponse(response: CardAddPaymentInstructionResponse?) {
        // The progress dialog is hidden before the null check, so a null response still closes it.
        getCheckoutActivity().hideProgressDialog()
        if (response != null) {
            onSuccessFindOrderById(response)
        }
    }

    private fun onFindOrderByIdError(error: DataError) {
        // The error path also closes the progress dialog and otherwise does nothing.
        getCheckoutActivity().hideProgressDialog()
    }

    private fun reLogin() {
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setPrefeBool("checkGPSPosition", true)
        Helpers.setPrefeBool("bInvitado", true)
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
        Helpers.setPrefeBool("bMostrarVentanaLogin", true)
        // All preferences are written before the logout call starts.
        getSessionViewModel().callLogout()
    }

    private fun recommendedExtraError() {
        recommendedExtraContainer.visibility = View.GONE
    }

    private fun requestBestSellers() {
        // Missing store and city preferences become empty strings in the request.
        val storeId: String = Helpers.getPrefe("storeid_default", "")
        val cityNumber: String = Helpers.getPrefe("num_ciudad", "")
        val carrierLocation: String = Helpers.getPrefe("carrier_location")
        homeViewModel.callBestSeller(Carousel(storeId, "App_Mas_Vendido", cityNumber, "", carrierLocation))
        // The observer is attached after the call. LiveData hands its latest value to a new
        // observer, so a result posted before this line still reaches initBestSellerCarousel.
        val bestSeller = homeViewModel.bestSeller
        bestSeller.observe(viewLifecycleOwner) {
            initBestSellerCarousel(it)
        }
        val errorBestSeller = homeViewModel.errorBestSeller()
        errorBestSeller.observe(viewLifecycleOwner) {
            bestSellerError()
        }
    }

    private fun requestRecommendedExtra() {
        val storeId: String = Helpers.getPrefe("storeid_default", "")
        val cityNumber: String = Helpers.getPrefe("num_ciudad", "")
        val carrierLocation: String = Helpers.getPrefe("carrier_location")
        // Same preference defaults as the best-seller request. On error, the whole recommended
        // container is hidden.
        homeViewModel.callRecommendedExtra(Carousel(storeId, "App_recomendadosextra", cityNumber, "", carrierLocation))
        val recommendedExtra = homeViewModel.recommendedExtra
        recommendedExtra.observe(viewLifecycleOwner) {
            initRecommendedExtraCarousel(it)
        }
        val errorRecommendedExtra = homeViewModel.errorRecommendedExtra()
        errorRecommendedExtra.observe(viewLifecycleOwner) {
            recommendedExtraError()
        }
    }

    private fun requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                getCheckoutActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )) {
            //This is called if user has denied the permission before
            //In this case, a dialog explains why and asks for the permission again
            MaterialDialog.Builder(requireContext())
                .title(R.string.share_order_title)
                .content(R.string.share_order_content)
                .positiveColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .positiveText(R.string.ok_permission)
                .onPositive { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        storagePermissionCode
                    )
                }
                .negativeColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                .negativeText(R.string.cancel_permission)
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            //This is called the first time when we are asking for permission
            //Here the user is asked for the permission, the string array contains the permission
            //and the int parameter is the request code we are passing for permission
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                storagePermissionCode
            )
        }
    }

    private fun resetPreferences() {
        // Payment totals return to "0", the payment place to "NA", and the payment flags to false.
        Helpers.setPrefe("nPagoInicial", "0")
        Helpers.setPrefe("total_cargo_cuenta", "0")
        Helpers.setPrefe("nTotalCredito", "0")
        Helpers.setPrefe("ce_total_pago", "0")
        Helpers.setPrefe("cLugarPago", "NA")
        Helpers.setPrefeBool("bPagoInicial", false)
        Helpers.setPrefeBool("bTarjeta", false)
    }
}
