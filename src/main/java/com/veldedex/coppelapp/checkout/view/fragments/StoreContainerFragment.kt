/*
 * Hosts a two-tab pager for choosing a delivery store, with a map page and a list page, inside the
 * checkout activity. onCreate binds the shared CheckoutViewModel and the host activity.
 * onViewCreated later uses that activity to hide its home button, wire the tabs and report the
 * selected tab. The inner adapter serves the two child fragments created with this fragment.
 * onResume and onPause keep the activity's isStoreFragmentVisible flag matching whether this
 * screen is resumed.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.tabs.TabLayout
import tooltip.Tooltip

class StoreContainerFragment : Fragment() {

    /**
     * Created once per container instance and handed to the adapter. After a restore the pager may
     * show a different restored instance, which onPageSelected allows for.
     */
    private val mapStoreFragment = MapStoreFragment.newInstance()
    private val listStoreFragment = ListStoreFragment.newInstance()

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var mapListPagerAdapter: MapListPagerAdapter
    private lateinit var tabs: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var infoButton: ImageButton
    private lateinit var tvCity: TextView
    private lateinit var tooltip: Tooltip

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host must be a CheckoutActivity, or the cast throws. If no activity is attached,
        // both lateinit fields stay unset and later lifecycle methods fail when they read
        // checkoutActivity.
        activity?.let {
            checkoutViewModel = ViewModelProvider(it)[CheckoutViewModel::class.java]
            checkoutActivity = it as CheckoutActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_list_store, container, false)
    }

    override fun onPause() {
        super.onPause()
        checkoutActivity.isStoreFragmentVisible = false
    }

    override fun onResume() {
        // The flag is raised before super.onResume(), so it is already true while the resume pass
        // runs.
        checkoutActivity.isStoreFragmentVisible = true
        super.onResume()
        checkoutActivity.toolbarLabel?.text = getString(R.string.fragment_store_delivery_tittle)
        checkoutActivity.hideStepper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoButton = view.findViewById(R.id.infoButton)
        viewPager = view.findViewById(R.id.viewPager)
        tabs = view.findViewById(R.id.tabs)

        // Anchored to infoButton, so it must be built after the view lookups above.
        tooltip = Tooltip.Builder(infoButton)
                .setText(getText(R.string.tooltip_store))
                .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorToolTip))
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                .setCornerRadius(4.0f)
                .setTextSize(2.0f)
                .build()

        checkoutActivity.homeButton.visibility = View.GONE

        // The same button toggles the tooltip: a tap while it is shown dismisses it, otherwise it
        // shows.
        infoButton.setOnClickListener {
            if (tooltip.isShowing()) {
                tooltip.dismiss()
            } else {
                tooltip.show()
            }
        }

        tvCity = view.findViewById(R.id.tvCity)
        // Uses childFragmentManager so the pages are nested in this fragment and live within its
        // lifecycle.
        mapListPagerAdapter = MapListPagerAdapter(childFragmentManager) 
        viewPager.adapter = mapListPagerAdapter
        tabs.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                Log.d(javaClass.name, state.toString())
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.d(position.toString(), positionOffset.toString())
            }

            // Looks up the live MapStoreFragment among the child fragments first and falls back to
            // the field. Any page other than 0 marks the map as having lost focus, e.g. selecting
            // page 1 sets isFocusPageLost = true.
            override fun onPageSelected(position: Int) {
                (childFragmentManager.fragments.filterIsInstance<MapStoreFragment>().firstOrNull()
                        ?: mapStoreFragment).isFocusPageLost = position != 0
                // Reports the same screen path with a label naming the tab shown. Page 1 is the
                // list, and any other position is reported as the map.
                if (position == 1) {
                    checkoutActivity.deliveryDataFragment
                            .sendScreenAddressToFirebase("/co-datos-entrega/entrega-tienda","i","Tienda: Listado","","")
                } else {
                    checkoutActivity.deliveryDataFragment
                            .sendScreenAddressToFirebase("/co-datos-entrega/entrega-tienda","i","Tienda: Mapa","","")
                }
            }

        })

        // City and state come from stored preferences under these keys, with an empty default when
        // a key is absent.
        val city = Helpers.getPrefe("nom_ciudad", "")
        val state = Helpers.getPrefe("nom_estado", "")

        tvCity.text = "${getText(R.string.delivery_city_name)} $city, $state"

        hideMapIfVersionIsHuawei()

        checkoutActivity.isStoreFragmentVisible = true
    }

    private fun hideMapIfVersionIsHuawei() {
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, while the
     * other page stays at most STARTED.
     */
    inner class MapListPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Order fixes the tab indices: 0 is the map and 1 is the list, which onPageSelected and
         * getPageTitle rely on.
         */
        private val fragmentList = arrayListOf<Fragment>(mapStoreFragment, listStoreFragment)

        override fun getCount(): Int {
            return fragmentList.size

        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Only position 1 gets the list title, and every other position gets the map title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 1) {
                getString(R.string.tab_store_list)
            } else {
                getString(R.string.tab_store_map)
            }
        }
    }
}
