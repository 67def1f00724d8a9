/*
 * Shows an onboarding pager of slides fetched through the activity-scoped view model, with a row
 * of dot indicators rebuilt each time the slide list is emitted. The "position" and "count"
 * arguments are read first, then slides are requested and observed, and the current user type is
 * copied from the view model. Selecting a page swaps the decorative circle images, reports a
 * screen name to the view model and moves the selected dot. Scroll events on the third slide drive
 * a counter; when it hits a target, the fragment navigates home with the user type and shows the
 * toolbar again.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.onboarding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.veldedex_pay.domain.model.SliderVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.veldedex_pay.presentation.OnBoardingCountsEnum

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.OnBoardingBinding

@AndroidEntryPoint
class OnBoardingFragment : Hilt_OnBoardingFragment() {

    private lateinit var binding: OnBoardingBinding
    private lateinit var pagerAdapter: OnBoardingPagerAdapter
    private val veldedexPayViewModel: VeldedexPayViewModel by activityViewModels()
    /**
     * Compared with the DEFAULT_PAGE_VIEW screen value to decide whether the next scroll on slide
     * index 2 seeds the counter or adds to it. It is overwritten after seeding, so seeding happens
     * at most once.
     */
    private var lastCount: String = "0"
    /**
     * Taken from arguments. When it equals the COUNT_PAGE_VIEW screen value, selecting page 0
     * advances the pager automatically.
     */
    private var lastPositionView: String = "0"
    /**
     * Highest page index selected so far; it only grows.
     */
    private var lastPageView: Int = 0
    /**
     * Scroll counter; navigation fires when it equals SECOND_PAGE_VIEW.value.
     */
    private var count = 0
    private val imageDots = arrayListOf<ImageView>()
    /**
     * Kept so that a re-emitted slide list unregisters the previous callback before the new one is
     * added, which prevents duplicate page events.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var step: String = "1"
    private var userType: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnBoardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExtrasParams()
        getVeldedexPaySliders()
        // Reads the current value once; later changes are not picked up.
        initObservableProfileListener()
        // Shown again only when the scroll counter triggers navigation home.
        veldedexPayViewModel.isToolbarShowing.value = false
    }

    /**
     * Margins are set in pixels, not dp.
     */
    private fun addImageDots(): ImageView {
        val imageView = ImageView(requireActivity()).apply {
            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.nonselectedslide))
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(8, 0, 8, 0)
        binding.indicatorsLayout.addView(imageView, params)
        return imageView
    }

    /**
     * Posting with zero delay defers the page change until after the current page callback
     * returns. Example: startPosition 1 with 3 items passes the guard and moves to page 2.
     */
    private fun autoScrollEndPager(startPosition: Int) {
        val handlerScrool = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            binding.screenViewPager.currentItem = (startPosition + 1)
        }
        if (startPosition < (binding.screenViewPager.adapter?.itemCount ?: 0)) {
            handlerScrool.postDelayed(runnable, 0)
        }
    }

    private fun getVeldedexPaySliders() {
        veldedexPayViewModel.getSlidersVeldedexPay()
        // The observer is bound to the view lifecycle; each emission replaces the adapter and
        // rebuilds all dots.
        veldedexPayViewModel.getSliders.observe(viewLifecycleOwner) { slides ->
            setScreenViewPager(slides)
            setIndicatorPage()
        }
    }

    private fun getExtrasParams() {
        // Missing arguments or keys fall back to "0".
        lastPositionView = arguments?.getString("position") ?: "0"
        lastCount = arguments?.getString("count") ?: "0"
    }

    private fun initObservableProfileListener() {
        veldedexPayViewModel.userType.value?.let {
            userType = it
        }
    }

    /**
     * index must be below the dot count of four. Every dot is reset to unselected before one is
     * marked, so exactly one dot appears selected.
     */
    private fun setCurrentIndicatorPage(index: Int) {
        if (imageDots.isEmpty()) return
        for (item in imageDots) {
            item.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.nonselectedslide
                )
            )
        }
        imageDots[index].setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.selectedslidewhite
            )
        )
        if (index > lastPageView) {
            lastPageView = index
        }
    }

    private fun setIndicatorPage() {
        // Removing the old dots first keeps the row from growing on every emission.
        imageDots.forEach { binding.indicatorsLayout.removeView(it) }
        imageDots.clear()
        // The count is fixed at four dots, regardless of how many slides the list holds.
        for (index in 0 until 4) {
            imageDots.add(addImageDots())
        }

        // The first dot starts out selected because a new adapter shows page 0.
        imageDots.first().setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.selectedslidewhite
            )
        )
    }

    private fun setScreenViewPager(slidersList: List<SliderVeldedexPay>) {
        pagerAdapter = OnBoardingPagerAdapter(slidersList, requireContext())
        binding.screenViewPager.adapter = pagerAdapter
        // Must run before the register below so only one callback is active at a time.
        pageChangeCallback?.let { binding.screenViewPager.unregisterOnPageChangeCallback(it) }
        binding.screenViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires many times during a single drag, so the counter advances once per scroll
            // event, not once per page.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                validateStateFromPosition(position)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                validatePositionPage(position)
                setCurrentIndicatorPage(position)
            }
        }.also { pageChangeCallback = it })
    }

    private fun setSideCircleBlueLeft() {
        binding.circleBlueLeftImage.visibility = View.VISIBLE
        binding.circleYellowRightImage.visibility = View.VISIBLE
        binding.circleYellowLeftImage.visibility = View.GONE
        binding.circleBlueRightImage.visibility = View.GONE
    }

    private fun setSideCircleYellowLeft() {
        binding.circleBlueLeftImage.visibility = View.GONE
        binding.circleYellowRightImage.visibility = View.GONE
        binding.circleYellowLeftImage.visibility = View.VISIBLE
        binding.circleBlueRightImage.visibility = View.VISIBLE
    }

    /**
     * Pages 0 and 2 share the blue-left circle layout and page 1 uses yellow-left. Any other
     * position changes nothing and reports nothing.
     */
    private fun validatePositionPage(position: Int) {
        when (position) {
            0 -> {
                setSideCircleBlueLeft()
                veldedexPayViewModel.sendScreenSliders(OnBoardingCountsEnum.LAST_PAGE_VIEW.screen)
                if (lastPositionView == OnBoardingCountsEnum.COUNT_PAGE_VIEW.screen) {
                    autoScrollEndPager(lastPositionView.toInt())
                }
            }
            1 -> {
                setSideCircleYellowLeft()
                veldedexPayViewModel.sendScreenSliders(OnBoardingCountsEnum.COUNT_PAGE_VIEW.screen)
            }
            2 -> {
                setSideCircleBlueLeft()
                veldedexPayViewModel.sendScreenSliders(OnBoardingCountsEnum.SECOND_PAGE_VIEW.screen)
            }
        }
    }

    // Counts scrolls on the third slide and leaves the onboarding once the expected count is reached
    private fun validateStateFromPosition(position: Int) {
        // Only slide index 2 changes the counter. The first event seeds it from
        // LAST_PAGE_VIEW.value and later events add COUNT_PAGE_VIEW.value.
        if (position == 2) {
            if (lastCount == OnBoardingCountsEnum.DEFAULT_PAGE_VIEW.screen) {
                count = OnBoardingCountsEnum.LAST_PAGE_VIEW.value
                lastCount = OnBoardingCountsEnum.LAST_PAGE_VIEW.screen
            } else {
                count += OnBoardingCountsEnum.COUNT_PAGE_VIEW.value
            }
        }
        // Checked on every scroll event at any position, so navigation can fire again if further
        // events arrive while the counter still holds the target.
        if (count == OnBoardingCountsEnum.SECOND_PAGE_VIEW.value) {
            val bundle = Bundle()
            bundle.putBoolean("hideDialogOnBoarding", true)
            bundle.putString("userProfileArg", userType)
            safeNavigate(findNavController(), R.id.to_homeVeldedexPayFragment, bundle)
            veldedexPayViewModel.isToolbarShowing.value = true
        }
        step = position.toString()
    }

}
