/*
 * Shows a set of banners in an auto-playing carousel and reports views and taps. onViewCreated
 * reads the BannersComponent parceled under the "banners" argument. setBanners then configures the
 * carousel with one card per banner and logs a view_promotion event. Each image tap goes to the
 * listener given through setOnClickBannerEvent, along with the banner's index and this fragment's
 * position. The binding lives in bindingBase from onCreateView, and onPause turns autoplay off.
 */
package com.veldedex.coppelapp.category.department.presentation.component_banners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.binding.BannersBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment
import com.google.android.material.card.MaterialCardView
import com.veldedex.carouselview.CarouselViewListener

class ComponentBannersFragment : ComponentFragment() {

    /**
     * Read at tap time, so a listener set after the carousel is bound still receives taps; while
     * it is null, taps do nothing.
     */
    private var onClickBannerListener: OnClickBannerEvent? = null

    /**
     * Throws if read before onCreateView sets bindingBase.
     */
    private val binding get() = bindingBase!! as BannersBinding

    /**
     * Nothing is sent for an empty list, or when dynamicTags is null.
     */
    private fun logBannersImpression(banners: List<Banner>, position: Int) {
        if (banners.isEmpty()) {
            return
        }
        dynamicTags?.let {
            analyticsViewModel.sendToFirebase(
                event = "view_promotion",
                bundle = it.getBannersImpressionParams(
                    banners = banners,
                    componentIndex = position
                )
            )
        }
    }

    private fun setBanners(banners: List<Banner>?) {
        // A null or empty list leaves the carousel untouched, so nothing is shown or logged.
        if (banners.isNullOrEmpty()) {
            return
        }
        // Any exception from setup or logging is printed and dropped; if setup throws, the
        // impression is not logged.
        runCatching {
            binding.carouselBanners.apply {
                setSize(banners.size)
                setResource(R.layout.item_banner)
                setCarouselViewListener(object : CarouselViewListener {
                    override fun onBindView(view: View?, position: Int) {
                        // The listener captures the whole list, so position indexes straight into
                        // it.
                        val banner: Banner = banners[position]
                        val card: MaterialCardView = view!!.findViewById(R.id.cardBanner)
                        val imageBanner: ImageView = view.findViewById(R.id.imageBanner)
                        // Each card takes 90% of the screen width
                        val params = card.layoutParams
                        // screenWidthDp is in dp, so multiplying by density gives pixels: 400 dp
                        // at density 2.5 gives 400 × 0.9 × 2.5 = 900 px.
                        params.width =
                            (this@apply.resources.configuration.screenWidthDp * .9 * this@apply.resources.displayMetrics.density).toInt()
                        card.layoutParams = params
                        imageBanner.setOnClickListener {
                            onClickBannerListener?.onClickBanner(
                                banner = banner,
                                bannerIndex = position,
                                position = this@ComponentBannersFragment.position
                            )
                        }
                        // Loads the banner's image into the card and shows the not_available
                        // drawable if loading fails.
                        Glide.with(this@apply.context)
                            .load(banner.image)
                            .error(ContextCompat.getDrawable(
                                    this@apply.context,
                                    R.drawable.not_available
                                )
                            ).into(imageBanner)
                    }
                })
                setIndicatorUnselectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.boton_off
                    )
                )
                // A single banner hides the page indicator.
                hideIndicator(banners.size == 1)
                show()
                setAutoPlay(true)
                visibility = View.VISIBLE
            }
            // Logged once per setBanners call, after the carousel setup finishes.
            logBannersImpression(
                banners = banners,
                position = this@ComponentBannersFragment.position
            )
        }.exceptionOrNull()?.printStackTrace()
    }

    private fun setUi(bannersComponent: BannersComponent?) {
        bannersComponent?.let {
            setBanners(banners = it.banners)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingBase = BannersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.carouselBanners.setAutoPlay(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments; a missing "banners" entry just
        // leaves the carousel unset.
        setUi(
            bannersComponent = requireArguments().getParcelable("banners")
        )
    }

    fun setOnClickBannerEvent(onClickBannerListener: OnClickBannerEvent) {
        this.onClickBannerListener = onClickBannerListener
    }
}
