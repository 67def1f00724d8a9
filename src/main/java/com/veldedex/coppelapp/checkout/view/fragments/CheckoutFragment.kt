/*
 * Hosts a two-page tab pager holding a cart page and a saved-items page, and sends an analytics
 * bundle describing both lists whenever a tab is selected. The activity-scoped checkout view model
 * supplies live item counts that rewrite the tab titles, and also the cart and saved lists read
 * when the event is built. onCreate must obtain both view models before onViewCreated wires the
 * pager, tabs and observers. The binding exists only between onCreateView and onDestroyView.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CheckoutBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterFragment
import com.google.android.material.tabs.TabLayout

class CheckoutFragment : Fragment() {

    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private var mBinding: CheckoutBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, since
     * mBinding is null outside that window.
     */
    val binding: CheckoutBinding get() = mBinding!!

    private var checkoutActivity: CheckoutActivity? = null

    /**
     * Both pages are created once per CheckoutFragment and handed to the pager adapter, so the
     * adapter returns these same instances rather than building new ones.
     */
    private val saveForLaterFragment = SaveForLaterFragment.newInstance()
    private val cartFragment = CartFragment.newInstance()

    companion object {
        fun newInstance() = CheckoutFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { fragment ->
            checkoutViewModel = ViewModelProvider(fragment).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
            activity?.let {
                // The cast throws a ClassCastException if the host is not a CheckoutActivity.
                checkoutActivity = it as CheckoutActivity
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = CheckoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager makes the two pages children of this fragment, not of the activity.
        val fragmentAdapter = CheckoutPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = fragmentAdapter
        // Creates one tab per adapter page, titled from getPageTitle. The observers below then
        // overwrite those titles with counts.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                // Position 0 is the cart page because of the adapter's list order. Any other
                // position is reported as the saved page.
                if (selectedTab == 0) {
                    sendToFirebase("Carrito")
                } else {
                    sendToFirebase("Guardados")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Observing with viewLifecycleOwner stops updates at onDestroyView, before mBinding is
        // cleared. For example, a count of 3 gives the tab_cart_option text followed by " (3)".
        checkoutViewModel.totalItemsCart.observe(viewLifecycleOwner, { totalItems ->
            binding.tabLayout.getTabAt(0)?.text =
                getString(R.string.tab_cart_option) + " (${totalItems})"
        })

        checkoutViewModel.totalItemsSaveForLater.observe(viewLifecycleOwner, { totalItems ->
            binding.tabLayout.getTabAt(1)?.text =
                getString(R.string.tab_saved_option) + " (${totalItems})"
        })
    }

    private var selectedTab = 0
    fun sendToFirebase(interactionName: String) {
        val bundle = Bundle().apply {
            // An empty saved list is treated the same as null, so the "NA" defaults below are
            // kept.
            val list = if (!checkoutViewModel.saveForLaterList.value.isNullOrEmpty()) {
                checkoutViewModel.saveForLaterList.value
            } else {
                null
            }

            var strProducts = "NA"
            var strIdsGuard = "NA"
            var savedTotal = "NA"
            var quantity = "NA"

            if (!list.isNullOrEmpty()) {

                // These are switched from "NA" to numeric text so the loop can call toInt on them
                // and add to them.
                strIdsGuard = ""
                savedTotal = "0"
                quantity = "0"
                var firstFlag = true
                var firstFlagTwo = true

                // Each list stays under 100 characters; saved items that no longer fit go to a second list
                for (savedForLaterItem in list) {
                    // Adds quantity times the integer offer price. For example, saved items (qty
                    // 2, price "150") and (qty 1, price "99") give 399, and quantity ends at 3.
                    // Price text that is not an integer throws a NumberFormatException.
                    savedTotal =
                        (savedTotal.toInt() + (savedForLaterItem.quantity * savedForLaterItem.offerPrice.toInt())).toString()
                    quantity = (quantity.toInt() + (savedForLaterItem.quantity)).toString()
                    if (firstFlag) {
                        // Each entry is the part number with every "I" replaced by "P", cut before
                        // the first "-", followed by ":" and the quantity. For example, "IA-7"
                        // with qty 2 becomes "PA:2".
                        strIdsGuard += "${savedForLaterItem.partNumber.replace("I", "P").substringBefore("-")}:${savedForLaterItem.quantity}"
                        firstFlag = false
                    } else if ((strIdsGuard + ";${
                            savedForLaterItem.partNumber.replace(
                                "I",
                                "P"
                            ).substringBefore("-")
                        }:${savedForLaterItem.quantity}").length < 100
                    ) {
                        strIdsGuard += ";${
                            savedForLaterItem.partNumber.replace(
                                "I",
                                "P"
                            ).substringBefore("-")
                        }:${savedForLaterItem.quantity}"
                    } else if (firstFlagTwo) {
                        // An item only reaches this branch when it does not fit the first list. A
                        // later, shorter item can still be added to the first list. Items that fit
                        // neither list are dropped.
                        strProducts = "${
                            savedForLaterItem.partNumber.replace("I", "P").substringBefore("-")
                        }:${savedForLaterItem.quantity}"
                        firstFlagTwo = false
                    } else if ((strProducts + ";${
                            savedForLaterItem.partNumber.replace(
                                "I",
                                "P"
                            ).substringBefore("-")
                        }:${savedForLaterItem.quantity}").length < 100
                    ) {
                        strProducts += ";${
                            savedForLaterItem.partNumber.replace("I", "P").substringBefore("-")
                        }:${savedForLaterItem.quantity}"
                    }
                }
            }

            // A null cart falls back to a default-constructed ResponseCart, so the field reads
            // below never see a null cart.
            val cart = checkoutViewModel.cart.value ?: ResponseCart()

            val total = if (cart.saleResume.total.isNotEmpty()) {
                cart.saleResume.total
            } else {
                "NA"
            }

            val orderId = if (cart.orderId.isNotEmpty()) {
                cart.orderId
            } else {
                "NA"
            }

            var strIds = "NA"

            if (cart.orderItem.isNotEmpty()) {
                var firstFlag = true
                for (item in cart.orderItem) {
                    if (firstFlag) {
                        // Cart entries use the same part-number transform but carry no quantity.
                        // They are also kept under 100 characters, and items that do not fit are
                        // skipped, with no second list.
                        strIds = "${item.catalogEntryView.partNumber.replace("I", "P").substringBefore("-")}"
                        firstFlag = false
                    } else if ((strIds + ";${
                            item.catalogEntryView.partNumber.replace(
                                "I",
                                "P"
                            ).substringBefore("-")
                        }").length < 100
                    ) {
                        strIds += ";${
                            item.catalogEntryView.partNumber.replace("I", "P").substringBefore("-")
                        }"
                    }
                }
            }
            putString("nav_ruta", "/carrito")
            putString("nav_tipoevento", "i")
            putString("carrito_monto", total)
            putString("carrito_id", orderId)
            putString("guardado_monto", savedTotal)
            putString("prod_lista_guard", strIdsGuard)
            putString("prod_lista_guard2", strProducts)
            putString("prod_lista", strIds)
            putString("prod_cantidad", quantity)
            // The interaction key is added only when a name is given. The tab listener always
            // passes one.
            if (interactionName.isNotEmpty()) {
                putString("interaccion_nombre", interactionName)
            }
        }
        // All fields go out under the single event name "carrito".
        analyticsViewModel.sendToFirebase("carrito", bundle)
    }

    /**
     * Declared inner so it can reach the outer fragment's page instances and getString. With this
     * behavior flag, only the visible page is moved to RESUMED.
     */
    inner class CheckoutPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * This order fixes index 0 as the cart and index 1 as the saved list. The tab listener and
         * both count observers depend on that.
         */
        private val fragmentList: ArrayList<Fragment> = arrayListOf(cartFragment, saveForLaterFragment)

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Any position other than 0 gets the saved title, which matches the two-page list.
            return if (position == 0) {
                getString(R.string.tab_cart_option)
            } else {
                getString(R.string.tab_saved_option)
            }
        }
    }
}
