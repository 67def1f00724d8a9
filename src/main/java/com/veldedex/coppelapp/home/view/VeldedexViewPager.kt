package com.veldedex.coppelapp.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The app's ViewPager, declared in the checkout and wallet layouts; it pages like ViewPager.
 */
class VeldedexViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
