/*
 * Runs a four-page onboarding tutorial. A ViewPager shows step fragments from MyPagerAdapter, and
 * a row of dot ImageViews marks the current page. The title and message text change with each
 * selected page. onCreate must bind the views first and build the adapter before the dots, because
 * the dot count is read from the adapter. The skip button stores tutorial flags and opens
 * HomeActivity in place of this screen.
 */
package com.veldedex.coppelapp.tutorial.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.tutorial.view.fragments.StepFourFragment
import com.veldedex.coppelapp.tutorial.view.fragments.StepOneFragment
import com.veldedex.coppelapp.tutorial.view.fragments.StepThreeFragment
import com.veldedex.coppelapp.tutorial.view.fragments.StepTwoFragment

class Tutorial : AppCompatActivity() {

    /**
     * Index of the most recently selected page, written in onPageSelected; it is public, so other
     * classes can read it.
     */
    var pos = 0
    /**
     * Stays 0 until setUIPageViewController copies the adapter count into it, which is 4 with
     * MyPagerAdapter.
     */
    private var dotsCount: Int = 0
    private lateinit var messageText: TextView
    private lateinit var titleText: TextView
    private lateinit var skipButton: Button
    private lateinit var viewPager: ViewPager
    private lateinit var pagerIndicatorLinear: LinearLayout
    private lateinit var adapterViewPager: MyPagerAdapter
    private lateinit var dots: Array<ImageView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial_activity)

        initViews()

        setPreferences()

        setViewPagerAdapter()
        setUIPageViewController()
        setTypeFace()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // Resets every dot to the default drawable, then marks dot i, so exactly one dot is
            // selected; for example, selecting page 2 repaints dots 0, 1 and 3 as default and dot
            // 2 as selected. Indexes 0 to 3 each pick one step's title and message, and any other
            // index leaves the text as it was.
            override fun onPageSelected(i: Int) {
                for (j in 0 until dotsCount) {
                    dots[j].setImageDrawable(ContextCompat.getDrawable(this@Tutorial, R.drawable.tab_indicator_default))
                }
                dots[i].setImageDrawable(ContextCompat.getDrawable(this@Tutorial, R.drawable.tab_indicator_selected))
                pos = i

                when (i) {
                    0 -> {
                        titleText.text = getString(R.string.tutorial_step_one_title)
                        messageText.text = getString(R.string.tutorial_step_one_message)
                    }
                    1 -> {
                        titleText.text = getString(R.string.tutorial_step_two_title)
                        messageText.text = getString(R.string.tutorial_step_two_message)
                    }
                    2 -> {
                        titleText.text = getString(R.string.tutorial_step_three_title)
                        messageText.text = getString(R.string.tutorial_step_three_message)
                    }
                    3 -> {
                        titleText.text = getString(R.string.tutorial_step_four_title)
                        messageText.text = getString(R.string.tutorial_step_four_message)
                    }
                    else -> {}
                }

            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

        // The listener removes itself on the first layout pass, so requestLayout runs once; left
        // attached, it would fire again on every later layout.
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewPager.requestLayout()
            }
        })

        skipButton.setOnClickListener {
            goToHomeActivity()
        }


    }


    /**
     * Writes "-1" to both cart keys each time the tutorial activity is created.
     */
    private fun setPreferences() {
        Helpers.setPrefe("getCart", "-1")
        Helpers.setPrefe("getCart_cache", "-1")
    }


    /**
     * NEW_TASK together with CLEAR_TOP starts HomeActivity with the flags set just above. finish()
     * drops the tutorial, so Back does not return to it.
     */
    private fun goToHomeActivity() {
        Helpers.setPrefeBool("tutorial", true)
        val intentHome = Intent(this@Tutorial, HomeActivity::class.java)
        Helpers.setPrefeBool("openFromTutorial", true)
        Helpers.setPrefeBool("app_is_open_from_splash", true)
        intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intentHome)
        finish()
    }


    private fun setViewPagerAdapter() {
        adapterViewPager = MyPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapterViewPager
    }


    //typeface
    private fun setTypeFace() {
        // createFromAsset throws if the font file cannot be loaded; the catch keeps the default
        // typeface and only logs the stack trace.
        try {
            // Setea la fuente
            val typeFace = Typeface.createFromAsset(assets, "fonts/circularstd_book.otf")
            titleText.typeface = typeFace
            messageText.typeface = typeFace
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Builds one dot per adapter page, each with 4-pixel side margins. setMargins takes pixels,
     * not dp.
     */
    private fun setUIPageViewController() {
        dotsCount = adapterViewPager.count
        dots = Array(dotsCount) { ImageView(this) }

        //Paint dots default
        for (i in 0 until dotsCount) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_indicator_default))

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            params.setMargins(4, 0, 4, 0)

            pagerIndicatorLinear.addView(dots[i], params)
        }

        //Paint first dot selected
        dots[0].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_indicator_selected))
    }

    fun initViews() {
        skipButton = findViewById(R.id.skipButton)
        messageText = findViewById(R.id.messageText)
        titleText = findViewById(R.id.titleText)
        pagerIndicatorLinear = findViewById(R.id.viewPagerCountDots)
        viewPager = findViewById(R.id.vpPager)
    }

    /**
     * Has a fixed count of 4, which also sets the number of dots. getItem maps positions 0 to 3 to
     * the four step fragments, and any other position falls back to step four.
     */
    class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = 4

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> StepOneFragment.newInstance()
                1 -> StepTwoFragment.newInstance()
                2 -> StepThreeFragment.newInstance()
                3 -> StepFourFragment.newInstance()
                else -> StepFourFragment.newInstance()
            }
        }

        /**
         * Returns "Page 0" through "Page 3" for the four positions.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return "Page $position"
        }

    }

}
