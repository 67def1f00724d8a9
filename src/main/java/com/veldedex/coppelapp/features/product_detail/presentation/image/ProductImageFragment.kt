/*
 * Shows a product's image carousel with a share button and an optional link to 360 photos. The
 * parent fragment must implement ProductImageEvents; onViewCreated casts it and from then on it
 * receives image taps and 360 requests. initProductImageCarousel and getProductUrl both use the
 * binding, so they can only run after onCreateView. Sharing builds a dynamic link from the stored
 * url, reports the share through the activity-scoped view model, and opens a system chooser.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.image

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import com.veldedex.coppelapp.features.product_detail.presentation.initProductUrl
import com.veldedex.coppelapp.home.view.DynamicLinkBuilder
import app.ui.binding.ProductImageBinding
import com.veldedex.carouselview.CarouselViewListener

class ProductImageFragment : Fragment() {

    private var url: String = ""
    private var productName = ""
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance and
     * the same product detail.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    /**
     * Assigned in initViewBinding; any read before onCreateView throws.
     */
    private lateinit var imageBinding: ProductImageBinding

    lateinit var productImageEvents: ProductImageEvents

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if there is no parent fragment or the parent does not implement
        // ProductImageEvents.
        this.productImageEvents = parentFragment as ProductImageEvents
        productImageEvents.onViewCreated(true)
        imageBinding.shareButton.setOnClickListener { shareProduct() }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProductImageBinding.inflate(inflater, container, false).also {
            imageBinding = it
        }.root

    fun initProductImageCarousel(productImages: List<String>) {
        // Does nothing if the fragment is not attached yet, so an early call neither fills the
        // carousel nor sets up the 360 link.
        if (isFragmentAttachToActivity()) {
            initProductDetailObserve()
            imageBinding.productImageCarousel.apply {
                // The size bounds currentItem in onBindView, so productImages[currentItem] stays
                // in range.
                setSize(productImages.size)
                setResource(R.layout.layout_image_product)
                setCarouselViewListener(object : CarouselViewListener {
                    override fun onBindView(view: View?, currentItem: Int) {
                        view?.let {
                            val productImage = view.findViewById<ImageView>(R.id.productImage)
                            productImage.setImage(productImages[currentItem])
                            productImage.setOnClickListener {
                                // Briefly blocks repeated taps on the same image
                                productImage.isClickable = false
                                // The tap event is sent at once, while the view stays unclickable
                                // for 100 ms.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    productImage.isClickable = true
                                }, 100)
                                productImageEvents.onImageSelected(currentItem, productImages)
                            }
                        }
                    }
                })
                show()
            }
        }
    }

    private fun isFragmentAttachToActivity(): Boolean = isAdded && activity != null

    /**
     * Stores the values that shareProduct uses later, then reveals the share button.
     */
    fun getProductUrl(url: String, productName: String) {
        this.url = url
        this.productName = productName
        imageBinding.shareButton.visibility = View.VISIBLE
    }

    private fun initProductDetailObserve() {
        // Reads the detail once; if it is still null, the 360 link is never set up by this call.
        productDetailViewModel.productDetail.value?.let {
            getFlagPhotos360(it)
        }
    }

    private fun getFlagPhotos360(detail: ProductDetail) {
        // Requests the flag, then observes it; the observer ends with the view's lifecycle.
        productDetailViewModel.getFlagPhotos360()
        productDetailViewModel.getFlagPhotos360.observe(viewLifecycleOwner) { isVisiblePhotos360 ->
            setVisibilityPhotos360Text(isVisiblePhotos360, detail)
        }
    }

    private fun setVisibilityPhotos360Text(isVisiblePhotos360: Boolean, detail: ProductDetail) {
        // All three must hold; a null switchPhotos360 counts as off. For example, flag true and
        // switch true but an empty photos360 list hides the link.
        if (isVisiblePhotos360 && detail.switchPhotos360 == true && !detail.photos360.isNullOrEmpty()) {
            imageBinding.openPhotos360Text.visibility = View.VISIBLE
            imageBinding.openPhotos360Text.setOnClickListener {
                productImageEvents.onOpenPhotos360()
            }
        } else {
            imageBinding.openPhotos360Text.visibility = View.GONE
        }
    }

    private fun shareProduct() {
        val builder = DynamicLinkBuilder()
        // Builds the deep link from the product URL and adds fixed source, medium and campaign
        // labels.
        val uri = builder.buildDynamicLink(
            deepLink = Uri.parse(initProductUrl(url)),
            setSource = "PDP_pm-2639883",
            setMedium = "social",
            setCampaign = "compartir-app"
        )
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, uri.toString())
            type = "text/plain"
        }
        // The product name is the chooser's title.
        val shareIntent = Intent.createChooser(sendIntent, productName)
        // The share is reported only if a detail is loaded, but the chooser opens either way.
        productDetailViewModel.productDetail.value?.let { product ->
            productDetailViewModel.sendSharedProductInteraction(
                product
            )
        }
        startActivity(shareIntent)
    }
}
