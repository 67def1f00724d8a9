/*
 * Reads launch parameters from the hosting activity's intent and redirects to the screen they ask
 * for. onCreateView inflates the binding, then onViewCreated copies a fixed set of keys into a
 * fresh Bundle, filling in defaults for missing keys. The integer typeScreen picks the route: 2, 3
 * and 5 record a search type with Tracker and open the product list with that Bundle, 6 opens the
 * category list, and any other value leaves this screen showing. If the intent has no extras,
 * nothing navigates.
 */
package com.veldedex.coppelapp.product_list.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.MainFragmentBinding
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.safeNavigate

class ProductListMainFragment : Fragment() {

    /**
     * Assigned only in initViewBinding, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainFragmentBinding

    //region lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        initViewBinding(inflater, container)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, and reads the activity's intent again each time.
        getProductListArguments()
    }
    //endregion

    //region initiation
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    //endregion

    private fun getProductListArguments() {
        val bundle = Bundle()
        // The default 0 matches no branch in validateNavigationFlow, so a missing key means no
        // navigation.
        var typeScreen = 0
        // With null extras the let block is skipped, so the Bundle stays empty and
        // validateNavigationFlow is never called.
        requireActivity().intent.extras?.let { extras ->
            typeScreen = extras.getInt("typeScreen", 0)
            bundle.apply {
                putInt("typeScreen", extras.getInt("typeScreen", 0))
                // Missing string keys become "" (route becomes "NA"), so the target screen always
                // finds these keys present.
                putString("searchWord", extras.getString("searchWord", ""))
                putString("searchTerm", extras.getString("searchTerm", ""))
                putString("categoryName", extras.getString("categoryName", ""))
                putString("idSubcategory", extras.getString("idSubcategory", ""))
                putString("cTitulo", extras.getString("cTitulo", ""))
                putString("route", extras.getString("route", "NA"))
                putBoolean("isSimilarProduct", extras.getBoolean("isSimilarProduct", false))
            }
            // Called inside let, so it runs only when extras exist.
            validateNavigationFlow(typeScreen, bundle)
        }
    }

    private fun validateNavigationFlow(type: Int, bundle: Bundle?) {
        // For example, typeScreen 5 records "Palabra clave" and then opens the product list, while
        // 6 skips the tracker and opens the category list.
        when (type) {
            2-> {
                Tracker.setProductSearchType("Categoría")
                goProductListFragment(bundle = bundle)
            }
            3, 5->{
                Tracker.setProductSearchType("Palabra clave")
                goProductListFragment(bundle = bundle)
            }
            6->{
                goCategoryFragment()
            }
        }
    }

    //region navigation
    private fun goCategoryFragment() {
        findNavController().safeNavigate(
            resId = R.id.actionMainFragmentToCategoryListFragment,
        )
    }

    private fun goProductListFragment(bundle: Bundle?) {
        // A null bundle falls back to an empty one, so the destination always gets non-null args.
        findNavController().safeNavigate(
            resId = R.id.actionMainFragmentToProductListFragment,
            args = bundle ?: Bundle()
        )
    }
    //endregion
}
