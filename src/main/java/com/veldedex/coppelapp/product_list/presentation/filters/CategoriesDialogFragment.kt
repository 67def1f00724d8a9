/*
 * Shows a bottom sheet with one chip per Entry, each labeled with the entry's label and count,
 * plus the sum of all counts. The categories and a CategoriesListener come from the three-argument
 * constructor. After recreation they come instead from the arguments bundle and the parent
 * fragment in onCreate. onViewCreated builds the chips and the total. Tapping a chip highlights
 * it, then after half a second reports the entry through the listener and dismisses the sheet, and
 * each dismissal also calls dismissCategories.
 */
package com.veldedex.coppelapp.product_list.presentation.filters

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.product_list.domain.model.Entry
import com.veldedex.coppelapp.product_list.presentation.CategoriesListener
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CategoriesBottomSheetBinding

@AndroidEntryPoint
class CategoriesDialogFragment : Hilt_CategoriesDialogFragment {

    /**
     * Sum of the entries' counts, added to while the chips are built and then shown by
     * loadTotalProducts.
     */
    private var totalProducts: Int = 0

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter works only
     * inside that window.
     */
    private var _binding: CategoriesBottomSheetBinding? = null

    private lateinit var activityContext: Context
    private lateinit var categoriesListener: CategoriesListener
    private lateinit var listCategories: ArrayList<Entry>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogRounded)
        // A sheet that the system recreates with the empty constructor takes its categories from
        // the arguments and its listener from ProductListFragment, which shows it.
        if (!::categoriesListener.isInitialized) {
            categoriesListener = parentFragment as CategoriesListener
            listCategories = requireArguments().getSerializable("listCategories") as ArrayList<Entry>
        }
    }

    /**
     * The fragment manager recreates the sheet with this constructor. It leaves activityContext
     * uninitialized; onCreate sets categoriesListener and listCategories.
     */
    constructor()

    constructor(
        activityContext: Context,
        categoriesListener: CategoriesListener,
        listCategories: ArrayList<Entry>
    ) {
        this.activityContext = activityContext
        this.categoriesListener = categoriesListener
        this.listCategories = listCategories
        // The list is also stored in the arguments so that the no-argument path in onCreate can
        // read it back after the system recreates the sheet.
        arguments = bundleOf("listCategories" to listCategories)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CategoriesBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: CategoriesBottomSheetBinding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChipsCategories()
        // Must run after loadChipsCategories, which is what fills totalProducts.
        loadTotalProducts()
    }

    private fun loadChipsCategories() {
        var count: Int
        listCategories.forEach {
            loadChipItem(it)
            // Each count is converted with toInt and added. Entries with counts 4 and 7 leave
            // totalProducts at 11.
            count = it.count.toInt()
            totalProducts += count
        }
    }

    private fun loadTotalProducts() {
        val strTotalProducts = totalProducts.toString()
        binding.productsTotalTexView.text = strTotalProducts
    }

    private fun loadChipItem(entry: Entry) {
        val chip = Chip(requireActivity(), null, R.style.Widget_MaterialComponents_Chip_Action)
        var strLabel = entry.label
        val strCount = entry.count.toString()
        // Produces labels of the form "label (count)", so an entry labeled Shoes with count 12
        // reads "Shoes (12)".
        strLabel += " ($strCount)"
        chip.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        chip.text = strLabel
        chip.setTextAppearanceResource(R.style.ChipTextStyle_Categories)
        chip.setChipBackgroundColorResource(R.color.backgroundChip)
        chip.chipIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_check_blue_24dp)
        // The check icon is attached up front but hidden. selectCategory shows it only while the
        // chip is highlighted.
        chip.isChipIconVisible = false
        binding.categoriesChipGroup.addView(chip)

        chip.setOnClickListener {
            selectCategory(entry, chip)
        }
    }

    private fun selectCategory(entry: Entry, chip: Chip) {
        chip.setChipBackgroundColorResource(R.color.colorLightBlueContainer)
        chip.isChipIconVisible = true
        // The 500 ms delay keeps the highlighted chip and its check icon on screen before the
        // listener is told. Afterwards the chip is reset to its normal look and the sheet closes.
        Handler(Looper.getMainLooper()).postDelayed({
            categoriesListener.selectCategory(entry)
            chip.isChipIconVisible = false
            chip.setChipBackgroundColorResource(R.color.backgroundChip)
            this.dismiss()
        }, 500)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one that follows a selection. In that case the
        // listener receives dismissCategories after selectCategory.
        categoriesListener.dismissCategories()
    }
}
