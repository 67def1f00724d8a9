/*
 * Runs a three-page loans tutorial in a ViewPager inside LendsActivity, with a row of dots that
 * tracks the current page. onCreate casts the host to LendsActivity and gets a fragment-scoped
 * AnalyticsViewModel. onViewCreated sets the host's fragment tag, logs a view event, wires the
 * next button and then builds the pager. initTutorialPager fills imageDots and installs the
 * adapter, registering this fragment as page listener. onPageSelected then repaints those same
 * dots, so the dots must exist before pages are reported.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.LoanSplashBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.splash.model.Slider

class TutorialFragment : Fragment(), ViewPager.OnPageChangeListener {

    private var _binding: LoanSplashBinding? = null
    /**
     * Highest page index selected so far; it only grows, so selecting pages 0, 2, 1 leaves it at
     * 2.
     */
    private var lastPageView = 0
    lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var lendsActivity: LendsActivity
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * One dot per slide, where index i is the dot for page i; onPageSelected indexes it directly
     * by page position.
     */
    private val imageDots: ArrayList<ImageView> = ArrayList()
    private val binding get() = _binding!!

    companion object {
        /**
         * The empty constructor lets the fragment manager re-create the page after a restore,
         * which is why the data lives in arguments.
         */
        class SlideFragment() : Fragment() {
            // The text and position go into the arguments, so a page that the pager brings back
            // from saved state shows the same slide.
            constructor(slide: Slider, position: Int) : this() {
                arguments = bundleOf("description" to slide.description, "position" to position)
            }
            /**
             * A missing description falls back to the default given here instead of failing.
             */
            private val slide get() = Slider(requireArguments().getString("description", ""))
            val position get() = requireArguments().getInt("position")

            override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View? {
                return inflater.inflate(R.layout.slide_layout, container, false)
            }

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                view.findViewById<TextView>(R.id.slide_description).text = slide.description
                // Each tutorial page shows its own illustration; the first one is the fallback
                when (position) {
                    1 -> view.findViewById<ImageView>(R.id.slide_image).background =
                        ContextCompat.getDrawable(requireActivity(), R.drawable.ic_lends_tutorial_two)
                    2 -> view.findViewById<ImageView>(R.id.slide_image).background =
                      ContextCompat.getDrawable(requireActivity(), R.drawable.ic_lends_tutorial_three)
                    else -> view.findViewById<ImageView>(R.id.slide_image).background =
                        ContextCompat.getDrawable(requireActivity(), R.drawable.ic_lends_tutorial_one)
                }
            }
        }
    }

    /**
     * The page count equals the slide list size, three here, and each page is built on demand from
     * its slide and position.
     */
    private class TutorialPagerAdapter(fragmentManager: FragmentManager, val slider: List<Slider>) :
        FragmentStatePagerAdapter(fragmentManager) {
        override fun getCount() = slider.size

        /**
         * A new SlideFragment is created whenever the state adapter needs a page it has dropped;
         * the position it receives picks the illustration.
         */
        override fun getItem(position: Int): Fragment = SlideFragment(slider[position], position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Requires a LendsActivity host, or the cast throws. With no activity attached, both
            // lateinit fields stay unset, and later use throws
            // UninitializedPropertyAccessException.
            lendsActivity = it as LendsActivity
            this.analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoanSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Guards against a page event arriving when no dots were built, for example if
        // initTutorialPager failed.
        if (imageDots.isEmpty()) return
        val sliderSize = imageDots.size
        // Every dot is reset first and then one is marked. With three dots and position 2, dots 0
        // and 1 show unselected and dot 2 shows selected.
        for (i in 0 until sliderSize) {
            imageDots[i].setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.nonselectedslide
                )
            )
        }
        imageDots[position].setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.selectedslide
            )
        )
        if (position > lastPageView) {
            lastPageView = position
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val tagNext = getString(R.string.route_information)
        // The host's tag is switched to the information route as soon as the tutorial is shown.
        lendsActivity.fragmentTag = tagNext
        // A false flag logs the plain view event. The click handler passes true, which adds the
        // interaction name.
        sendLendsTutorialTag(false)
        binding.nextButton.setOnClickListener {
            lendsActivity.setLendsFragment()
            sendLendsTutorialTag(true)
        }
        initTutorialPager()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun initTutorialPager() {
        try {
            val slider = ArrayList<Slider>()
            slider.add(Slider(requireActivity().getString(R.string.lends_tutorial_step_one)))
            slider.add(Slider(requireActivity().getString(R.string.lends_tutorial_step_two)))
            slider.add(Slider(requireActivity().getString(R.string.lends_tutorial_step_three)))
            if (slider.isNotEmpty()) {
                // imageDots is a field that survives view destruction, so without clearing it a
                // re-created view would hold stale dots plus new ones and indexes would drift.
                imageDots.clear()
                for (index in slider.indices) {
                    val imageView = ImageView(requireActivity())
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.nonselectedslide
                        )
                    )
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Values are raw pixels, 4 px on each side of every dot.
                    params.setMargins(4, 0, 4, 0)
                    binding.selectedItemLayout.addView(imageView, params)
                    imageDots.add(imageView)
                }

                // The pager starts on page 0, and no selection event is sent for it, so the first
                // dot is marked by hand.
                imageDots[0].setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.selectedslide
                    )
                )
                // Slide fragments are managed by this fragment's child manager.
                val supportFragmentManager = childFragmentManager
                pagerAdapter = TutorialPagerAdapter(supportFragmentManager, slider)
                binding.pager.run {
                    adapter = pagerAdapter
                    // This setter keeps a single listener, replacing any earlier one, so only this
                    // fragment receives page events.
                    setOnPageChangeListener(this@TutorialFragment)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun sendLendsTutorialTag(tag: Boolean) {
        val bundle = Bundle().apply {
            putString("nav_ruta", getString(R.string.route_information))
            putString("nav_tipoevento", "i")
            putString(getString(R.string.name_section), getString(R.string.how_works))
            // Uses the client value from the host's validateUserType result, converted to text.
            putString("cliente_numero", lendsActivity.validateUserType().client.toString())
            if (tag) {
                putString("interaccion_nombre", getString(R.string.tag_get_loan))
            }
        }
        // Every tutorial event goes out under the loan event name; only the bundle tells view and
        // click apart.
        analyticsViewModel.sendToFirebase(getString(R.string.loan), bundle)
    }
}
