/*
 * Builds a size table from the SizeGuide kept in the arguments and joins each guide row with the
 * matching sku of the product held in the activity-scoped ProductDetailViewModel.
 * populateTableContent turns the guide into a header row plus one row per size, carrying the sku's
 * selected flag and availability. These rows go to a SizesColumnAdapter. The centimeter and inch
 * buttons rebuild that adapter from the same rows with the other unit. A row selection arrives
 * through onSelectRowSize, which writes the choice back into the view model's skus and
 * onSkuChange.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.guides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SizeTableBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.extension.ButtonExtension
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.RowSizeItem
import com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto.SizeItem
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku
import com.veldedex.coppelapp.features.product_detail.domain.model.SizeGuide
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import com.veldedex.coppelapp.features.product_detail.presentation.getSkuEmpty

class SizesTableFragment : Fragment(), OnSelectRowSizeEvents {

    private lateinit var binding: SizeTableBinding

    /**
     * Shared with the activity, so productDetail, its skus and onSkuChange are the same objects
     * the product detail screen uses.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    /**
     * Set only in loadTableSizeGuide; the unit buttons read it, so they rely on a SizeGuide having
     * been loaded first.
     */
    private lateinit var rowSizeItemList: ArrayList<RowSizeItem>

    /**
     * Kept in the arguments, so a fragment the system recreates shows the same table.
     */
    private val sizeGuide get() = arguments?.getSerializable("sizeGuide") as SizeGuide?

    companion object {
        fun newInstance(sizeGuide: SizeGuide): SizesTableFragment =
            SizesTableFragment().apply { arguments = bundleOf("sizeGuide" to sizeGuide) }
    }

    /**
     * Returns the first sku whose size equals the row's abbreviated size. With no product, no skus
     * or no match, it returns the result of getSkuEmpty, whose fields then fill the row.
     */
    private fun getAvailableSku(size: String): ProductSku {
        productDetailViewModel.productDetail.value?.skus?.forEach { sku ->
            if(sku.size == size) {
                return sku
            }
        }
        return getSkuEmpty()
    }

    /**
     * Builds the header cells: the localized size label, then each column name. All three SizeItem
     * fields get the same text, so the header reads the same in inches and centimeters. With
     * columns Chest and Waist, the list is size label, Chest, Waist.
     */
    private fun getColumnNames(sizeGuide: SizeGuide, constantColumn: String): ArrayList<SizeItem> {
        val sizeList: ArrayList<SizeItem> = arrayListOf()
        sizeList.add(SizeItem(constantColumn, constantColumn, constantColumn))

        for ((index, _) in sizeGuide.columnSizeItemList.withIndex()) {
            sizeList.add(
                SizeItem(
                    sizeGuide.columnSizeItemList[index].columnName,
                    sizeGuide.columnSizeItemList[index].columnName,
                    sizeGuide.columnSizeItemList[index].columnName
                )
            )
        }

        // More than three header cells, meaning more than two guide columns, shows the slide
        // indicator. This uses binding, so it needs the view to exist.
        if (sizeList.size > 3) binding.slideIndicatorImage.visibility = View.VISIBLE
        return sizeList
    }

    private fun initListeners() {
        binding.centimetersButton.setOnClickListener { setCentimetersData() }
        binding.inchesButton.setOnClickListener { setInchesData() }
        // Returning false leaves the event to the horizontal scroll view, so it still scrolls. The
        // first move hides the indicator, and nothing shows it again; lifting the finger calls
        // performClick on the view.
        binding.tableHorizontalScroll.setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_UP -> v.performClick()
                MotionEvent.ACTION_MOVE -> binding.slideIndicatorImage.visibility = View.GONE
            }
            return@setOnTouchListener false
        }
    }

    /**
     * A new SizesColumnAdapter is created on each call, which is how switching units redraws the
     * table. An empty list leaves the current adapter in place.
     */
    private fun initSizeGuideRecycler(list: ArrayList<RowSizeItem>, isInches: Boolean) {
        if(list.isNotEmpty()) {
            binding.tableRecyclerView.apply {
                adapter = SizesColumnAdapter(
                    list,
                    isInches,
                    this@SizesTableFragment,
                )
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
            }
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SizeTableBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs once per view creation, so one divider is added per view. The table starts with
     * centimeter values.
     */
    private fun loadTableSizeGuide(sizeGuide: SizeGuide) {
        rowSizeItemList = populateTableContent(sizeGuide)
        val divider = DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL)
        binding.tableRecyclerView.addItemDecoration(divider)
        initSizeGuideRecycler(rowSizeItemList, false)
    }

    /**
     * Row 0 is the header, and each following row is a guide row with its abbreviated size as the
     * first cell. A row's selected flag and availability come from its matching sku. Availability
     * means inventoryStatus is exactly "Available".
     */
    private fun populateTableContent(sizeGuide: SizeGuide): ArrayList<RowSizeItem> {
        val rowSizeList: ArrayList<RowSizeItem> = arrayListOf()
        val constantColumn = getString(R.string.size)

        // The header row is marked unavailable, so SizesRowAdapter sets no click listener on its
        // cells.
        rowSizeList.add(
            RowSizeItem(
                constantColumn,
                getColumnNames(sizeGuide, constantColumn),
                isChecked = false,
                isAvailable = false,
                partNumber = constantColumn,
                productId = constantColumn
            )
        )

        for((index, _) in sizeGuide.rowSizeItemList.withIndex()) {

            val sku = getAvailableSku(sizeGuide.rowSizeItemList[index].abbreviatedSize)

            // Prepends the size cell to a copy, so the SizeGuide's own list stays as loaded and a
            // recreated view builds the same rows.
            val sizeItemList = ArrayList(sizeGuide.rowSizeItemList[index].sizeItemList)
            sizeItemList.add(
                0,
                SizeItem(
                    sizeGuide.rowSizeItemList[index].abbreviatedSize,
                    sizeGuide.rowSizeItemList[index].abbreviatedSize,
                    sizeGuide.rowSizeItemList[index].abbreviatedSize
                )
            )

            rowSizeList.add(
                RowSizeItem(
                    sizeGuide.rowSizeItemList[index].abbreviatedSize,
                    sizeItemList,
                    isChecked = sku.selected,
                    isAvailable = (sku.inventoryStatus == "Available"),
                    partNumber = sku.partNumber,
                    productId = sku.productId
                )
            )
        }
        return rowSizeList
    }

    /**
     * Both send methods do nothing while productDetail has no value.
     */
    private fun sendCentimetersInteraction() {
        productDetailViewModel.productDetail.value?.let {
            productDetailViewModel.sendSizesGuideCentimetersInteraction(it)
        }
    }
    private fun sendInchesInteraction() {
        productDetailViewModel.productDetail.value?.let {
            productDetailViewModel.sendSizesGuideInchesInteraction(it)
        }
    }

    /**
     * Reports the interaction, moves the selected state to this button, then rebuilds the table
     * from the same rows.
     */
    private fun setCentimetersData() {
        sendCentimetersInteraction()
        with(ButtonExtension) { binding.centimetersButton.setChangeSelectState(binding.inchesButton) }
        initSizeGuideRecycler(rowSizeItemList, false)
    }

    private fun setInchesData() {
        sendInchesInteraction()
        with(ButtonExtension) { binding.inchesButton.setChangeSelectState(binding.centimetersButton) }
        initSizeGuideRecycler(rowSizeItemList, true)
    }

    /**
     * Marks every sku of the current product whose size equals the row's abbreviated size as
     * selected and clears all others. This changes the sku objects inside productDetail in place.
     * Each match is pushed to onSkuChange, so if several skus share a size, the last one is the
     * final value. The rows built earlier are not rebuilt here.
     */
    private fun updateSizeSelected(sizeItem: RowSizeItem) {
        productDetailViewModel.productDetail.value?.skus?.forEach { sku ->
            if (sku.size == sizeItem.abbreviatedSize) {
                sku.selected = true
                productDetailViewModel.onSkuChange.value = sku
            } else {
                sku.selected = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    /**
     * This fragment is passed to each SizesColumnAdapter, and row selections arrive here.
     */
    override fun onSelectRowSize(sizeItem: RowSizeItem) {
        updateSizeSelected(sizeItem)
    }

    /**
     * Listeners are set before the table loads. Without a sizeGuide argument, no table is built
     * and rowSizeItemList stays unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // sizeGuide reads the arguments on each access, hence the separate null check and cast.
        if(sizeGuide != null) {
            loadTableSizeGuide(sizeGuide as SizeGuide)
        }
    }
}
