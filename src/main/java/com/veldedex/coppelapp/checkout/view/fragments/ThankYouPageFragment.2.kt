package com.veldedex.coppelapp.checkout.view.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.checkout.model.DataDeliveryItems
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.store.StoresMembers
import com.veldedex.coppelapp.checkout.view.adapters.CartOrderOverviewAdapter
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.view.DynamicLinkBuilder
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Type
import java.util.ArrayList

@AndroidEntryPoint
class ThankYouPageFragment: FusedLocationFragment(), ProductCarouselAdapter.CarouselAdapterListener {

    /// UI Elements
    private lateinit var bestSellerText: TextView
    private lateinit var primaryAddressTxt: TextView
    private lateinit var storeAddressTxt: TextView

    private lateinit var toAddressRecyclerView: RecyclerView
    private lateinit var toStoreRecyclerView: RecyclerView

    private lateinit var sendToAddressCard: LinearLayout
    private lateinit var sendToStoreCard: LinearLayout

    private lateinit var storeNameTxt: TextView
    private lateinit var storeSchedulerTxt: TextView
    private lateinit var storePhoneTxt: TextView
    private lateinit var personWhoReceivesStoreTxt: TextView
    private lateinit var personReceiveStoreLayout: LinearLayout
    private lateinit var personReceiveAddressLayout: LinearLayout
    private lateinit var minPaymentTextView: TextView
    private lateinit var minPaymentFurnitureTextView: TextView

    private lateinit var shareTicketByAddress: CustomButton
    private lateinit var shareTicketByStore: CustomButton

    // Data
    private lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * lateinit: reading it before assignment throws.
     */
    private lateinit var getCart: ResponseCart

    // Carousel
    private lateinit var bestSellerRecycler: RecyclerView
    private lateinit var bestSellerCarouselContainer: LinearLayout
    private lateinit var bestSellerSkeleton: LinearLayout

    private lateinit var carouselTempTitle: TextView
    private lateinit var carouselTempRV: RecyclerView
    private lateinit var carouselTempRVLayout: LinearLayout
    private lateinit var carouselTempSkeletonLayout: LinearLayout

    private lateinit var sellerProductAdapter: ProductCarouselAdapter
    private lateinit var recommendedProductAdapter: ProductCarouselAdapter
    private lateinit var clothesArray: ArrayList<CartOrderItem>
    private lateinit var furnitureArray: ArrayList<CartOrderItem>
    private lateinit var marketplaceArray: ArrayList<CartOrderItem>
    /**
     * Resolved on first use and scoped to this fragment.
     */
    private val userProfileViewModel: UserProfileViewModel by lazy {
        ViewModelProvider(this).get(UserProfileViewModel::class.java)
    }

    private fun goToCreditRequirements() {
        Utilities.openUrl(
            getString(R.string.VELDEDEX_CREDIT_URL),
            context
        )
    }

    private fun goToLoans() {
        val intent = Intent(context, LendsActivity::class.java)
        val bundle = Bundle()
        // Loans and payments are opened with the same "isFromTyPage" flag.
        bundle.putBoolean("isFromTyPage", true)
        intent.putExtras(bundle)
        startActivity(intent)
        // The event is tagged only after startActivity returns without throwing.
        genericEventTags("Préstamos")
    }

    private fun goToPayments() {
        val intent = Intent(context, PaymentActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("isFromTyPage", true)
        intent.putExtras(bundle)
        startActivity(intent)
        genericEventTags("Abonos")
    }

    private fun goToReviewApp(context: Context) {
        // The market scheme needs a store app; if none can handle it, the web URL is opened
        // instead. The fallback start is not caught.
        val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }

    private fun goToShareApp() {
        // Any failure while building the link or starting the share is logged and swallowed; the
        // event is tagged only after the share starts.
        try{
            lateinit var dynamicLink: Uri
            val dynamicLinkBuilder : DynamicLinkBuilder = DynamicLinkBuilder()
            dynamicLink = dynamicLinkBuilder.buildDynamicLink(
                Uri.parse("https://www.store.example"),
                "thkp_compra", "social", "compartir-app"
            )
            val sendIntent: Intent = Intent().apply{
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                putExtra(Intent.EXTRA_TEXT, getString(R.string.download_app_veldedex) + "\n" + dynamicLink)
            }
            startActivity(sendIntent)
            genericEventTags("Compartir app")
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage ?: "")
        }
    }

    // Init best seller information
    private fun initBestSellerCarousel(carouselData: ProductEntry) {
        bestSellerText.text = carouselData.carouselName.replace("\n", "")
        if (carouselData.verMas.isNotEmpty()) {
            bestSellerText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_baseline_arrow_forward_24, 0)

            bestSellerText.setOnClickListener {
                checkoutActivity.goToSearchTerm(carouselData.verMas)
            }
        }
        bestSellerText.text = carouselData.carouselName
        bestSellerSkeleton.visibility = View.GONE
        bestSellerCarouselContainer.visibility = View.VISIBLE
        sellerProductAdapter = ProductCarouselAdapter(carouselData, "Compra exitosa",null,this)

        // The skeleton is hidden and the container shown even when the cart is null; the adapter
        // is attached only when it is not.
        if(checkoutViewModel.cart.value != null) {
            bestSellerRecycler.adapter = sellerProductAdapter

            bestSellerRecycler.layoutManager = LinearLayoutManager(checkoutActivity, RecyclerView.HORIZONTAL,false)
            // The parent view does the vertical scrolling; this list stays horizontal only.
            bestSellerRecycler.isNestedScrollingEnabled = false
            // The cache holds as many views as there are entries, so scrolling back never rebinds
            // a card.
            bestSellerRecycler.setItemViewCacheSize(carouselData.catalogEntryView.size)
        }
    }

    /**
     * Each item lands in exactly one list: marketplace first, then any part number containing "IM"
     * (case-sensitive, anywhere) as furniture, the rest as clothes. Items are appended, so calling
     * this twice duplicates them, and all three lists must be assigned beforehand.
     */
    private fun initClothesAndFurnitureData(cartItems: ArrayList<CartOrderItem>) {
        if(cartItems.isNotEmpty()) {
            for (itemOrder: CartOrderItem in cartItems) {
                if (itemOrder.catalogEntryView.isMarketplaceProduct) {
                    marketplaceArray.add(itemOrder)
                } else {
                    if (!itemOrder.catalogEntryView.isMarketplaceProduct &&
                        itemOrder.catalogEntryView.partNumber.contains("IM")) {
                        furnitureArray.add(itemOrder)
                    } else {
                        clothesArray.add(itemOrder)
                    }
                }
            }
        }
    }

    //Init recommended products section
    private fun initRecommendedExtraCarousel(carouselInfo: ProductEntry) {
        carouselTempTitle.text = carouselInfo.carouselName.replace("\n", "")
        if (carouselInfo.verMas.isNotEmpty()) {
            carouselTempTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_baseline_arrow_forward_24, 0)

            carouselTempTitle.setOnClickListener {
                checkoutActivity.goToSearchTerm(carouselInfo.verMas)
            }
        }
        carouselTempTitle.text = carouselInfo.carouselName
        carouselTempSkeletonLayout.visibility = View.GONE
        carouselTempRVLayout.visibility = View.VISIBLE
        recommendedProductAdapter = ProductCarouselAdapter(carouselInfo, "Compra exitosa",null,this)

        // Same rule as the best-seller carousel: views are revealed regardless, but the adapter is
        // attached only with a cart.
        if(checkoutViewModel.cart.value != null) {
            carouselTempRV.adapter = recommendedProductAdapter
            carouselTempRV.layoutManager = LinearLayoutManager(checkoutActivity, RecyclerView.HORIZONTAL,false)
            carouselTempRV.isNestedScrollingEnabled = false
            carouselTempRV.setItemViewCacheSize(carouselInfo.catalogEntryView.size)
        }
    }

    private fun initRecyclerViews() {
        // A TypeToken keeps the generic List<DataDeliveryItems> type, which erasure would
        // otherwise lose for Gson.
        val itemsType: Type = object : TypeToken<List<DataDeliveryItems>>() {}.type
        val deliveryItemsList:List<DataDeliveryItems> = Gson().fromJson(Helpers.getPrefe("deliveryItems"),itemsType)
        // Both cards receive the same delivery list.
        initToAddressRecyclerView(deliveryItemsList)
        initToStoreRecyclerView(deliveryItemsList)
    }

    private fun initToAddressRecyclerView(deliveryItemsList:List<DataDeliveryItems>) {
        // The card is shown only when there are products to send to an address.
        if (checkoutActivity.toAddressProductsList.isNotEmpty()){
            sendToAddressCard.visibility = View.VISIBLE
            toAddressRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toAddressRecyclerView.adapter = CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toAddressProductsList, deliveryItemsList)
            toAddressRecyclerView.isNestedScrollingEnabled = false
        } else {
            sendToAddressCard.visibility = View.GONE
        }
    }

    private fun initToStoreRecyclerView(deliveryItemsList:List<DataDeliveryItems>) {
        /// Set Initial Store Information
        try {
            // Any missing pref, parse error or null field is only printed, leaving the store texts
            // as they were; the store product list below still runs.
            val storeData: StoresMembers = Gson().fromJson<StoresMembers>(Helpers.getPrefe("selectedStore",""), StoresMembers::class.java)
            storeNameTxt.text = storeData.name
            storeAddressTxt.text = storeData.address
            storeSchedulerTxt.text = storeData.schedule
            // Multiple phones come separated by ";" and are shown space-separated, e.g. "111;222"
            // becomes "111 222".
            storePhoneTxt.text = storeData.phone.replace(";", " ")
            // Validate if is a Store person receiving
            if (Helpers.getPrefe("person_picker_store", "").trim().isNotEmpty()) {
                personReceiveStoreLayout.visibility = View.VISIBLE
                personWhoReceivesStoreTxt.text = Helpers.getPrefe("person_picker_store", "")
            } else {
                personReceiveStoreLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        /// Store Products
        if (checkoutActivity.toStoreProductsList.isNotEmpty()){
            sendToStoreCard.visibility = View.VISIBLE
            toStoreRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            toStoreRecyclerView.adapter = CartOrderOverviewAdapter(requireActivity(), checkoutActivity.toStoreProductsList, deliveryItemsList)
            toStoreRecyclerView.isNestedScrollingEnabled = false
        } else {
            sendToStoreCard.visibility = View.GONE
        }
    }

    private fun initViewObjects() {
        // The activity's order overview is hidden while this page shows; the payment texts and
        // share buttons are always visible here.
        checkoutActivity.setOrderOverviewVisible(false)
        primaryAddressTxt.visibility = View.GONE
        personReceiveAddressLayout.visibility = View.GONE

        minPaymentTextView.visibility = View.VISIBLE
        minPaymentFurnitureTextView.visibility = View.VISIBLE

        shareTicketByAddress.visibility = View.VISIBLE
        shareTicketByStore.visibility = View.VISIBLE
    }
}
