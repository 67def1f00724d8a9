/*
 * Full-screen viewer for a product's images, configured by the is360Active, position and images
 * arguments. In normal mode a ViewPager and a horizontal thumbnail list stay in step, because
 * swipes and thumbnail taps both go through onImageSelected. That method moves the pager, updates
 * the adapter selection and refreshes the counter. In 360 mode the thumbnails and counter are
 * hidden, and horizontal drags step the pager one frame at a time in a loop.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.zoom

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ProductZoomBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.core.presentation.journal.JournalViewModel
import com.veldedex.coppelapp.features.product_detail.presentation.initZoomStateArray
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel

class ProductZoomFragment : Fragment(), ProductZoomEvents {
    private lateinit var zoomBinding: ProductZoomBinding

    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()

    private val journalViewModel by activityViewModels<JournalViewModel>()

    private lateinit var zoomAdapter: ProductZoomAdapter

    private var images: ArrayList<String> = arrayListOf()
    private var position: Int = 0
    private var is360Active: Boolean = false

    private var currentMoveValue: Float = 0f
    private var currentTimeRotation: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here because onViewCreated branches on is360Active. A missing boolean
        // or int falls back to false or 0, while missing images throws at !!.
        arguments?.let {
            is360Active = it.getBoolean("is360Active")
            position = it.getInt("position")
            images = it.getStringArrayList("images")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        zoomBinding = ProductZoomBinding.inflate(inflater, container, false)
        return zoomBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 360 event and view hiding run only once the product detail is loaded. zoomAdapter is
        // never created in this branch, which is why the pager gets no page-change listener in
        // this mode.
        if (is360Active) {
            productDetailViewModel.productDetail.value?.let {
                productDetailViewModel.sendPhotos360Interaction(it)
                setVisibilityViewsTypePhotos360()
            }
        } else {
            setZoomImagesAdapter()
            setCounterText(position)
        }
        setImagePagerAdapter()
        zoomBinding.backButton.setOnClickListener {
            onBackButton()
        }
    }

    private fun onBackButton() {
        if (is360Active) {
            productDetailViewModel.productDetail.value?.let {
                productDetailViewModel.sendPhotos360BackInteraction(it)
            }
        }
        requireActivity().onBackPressed()
    }

    private fun setImagePagerAdapter() {
        zoomBinding.imagePager.run {
            adapter = ImagePagerAdapter()
            // Keeps up to three pages on each side of the current one inflated, so nearby frames
            // are ready.
            offscreenPageLimit = 3
            // The start page is set before any listener is attached, so this call does not trigger
            // onImageSelected.
            setCurrentItem(position)
            if (is360Active) {
                setOnTouchListener()
            } else {
                setImagePagerListener()
            }
        }
    }

    private fun setImagePagerListener() {
        zoomBinding.imagePager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.i(javaClass.name, position.toString())
            }

            // Calling setCurrentItem from onImageSelected with the page already shown makes
            // ViewPager return early, so this does not loop.
            override fun onPageSelected(position: Int) {
                zoomBinding.imageList.scrollToPosition(position)
                onImageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.i(javaClass.name, state.toString())
            }
        })
    }

    private fun setOnTouchListener() {
        zoomBinding.imagePager.setOnTouchListener { _, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Each accepted move compares against the last recorded x, not the touch start.
                // Moves inside the 130 ms window leave x unchanged, so distance accumulates until
                // the next step.
                currentMoveValue = motionEvent.x
            }
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                zoomBinding.dragToRotateImage.visibility = View.GONE
                val currentTimeMillis = System.currentTimeMillis()
                // Change the 360 frame at most once every 130 ms while dragging
                if (currentTimeMillis - currentTimeRotation > 130L) {
                    // An increased x shows the next frame; otherwise the previous one is shown.
                    // For example, last x 100, now 140, 200 ms since the last step: the next frame
                    // is shown and x is stored as 140.
                    setCurrentItemViewPager(currentMoveValue < motionEvent.x)
                    currentTimeRotation = currentTimeMillis
                    currentMoveValue = motionEvent.x
                }
            }
            // Returning true consumes every event, so the pager's own swipe paging never runs in
            // 360 mode.
            true
        }
    }

    private fun setVisibilityViewsTypePhotos360() {
        zoomBinding.run {
            dragToRotateImage.visibility = View.VISIBLE
            counterText.visibility = View.GONE
            imageList.visibility = View.GONE
        }
    }

    private fun setZoomImagesAdapter() {
        zoomAdapter = ProductZoomAdapter(initZoomStateArray(position, images), this).apply {
            zoomBinding.imageList.run {
                layoutManager = setZoomImageLayoutManager()
                adapter = this@apply
                scrollToPosition(position)
            }
        }
    }

    private fun setZoomImageLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
    }

    /**
     * Shared by thumbnail taps and page changes, and it requires zoomAdapter, which exists only
     * outside 360 mode.
     */
    override fun onImageSelected(position: Int) {
        zoomBinding.imagePager.setCurrentItem(position)
        zoomAdapter.updateSelectedImage(position)
        setCounterText(position)
    }

    override fun onResume() {
        super.onResume()
        journalViewModel.hideActionBar.value = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        journalViewModel.hideActionBar.value = true
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * Steps one page without animation, wrapping at both ends. With 5 images, next from 4 gives 0,
     * and previous from 0 gives 5 - 1 = 4.
     */
    private fun setCurrentItemViewPager(isShowNext: Boolean) {
        with(zoomBinding.imagePager) {
            if (isShowNext) {
                setCurrentItem(
                    if (currentItem == (images.size) - 1) 0
                    else currentItem + 1,
                    false
                )
            } else {
                setCurrentItem(
                    (if (currentItem == 0) images.size
                    else currentItem) - 1,
                    false
                )
            }
        }
    }

    private fun setCounterText(position: Int) {
        zoomBinding.counterText.run{
            // The counter is 1-based: index 2 of 5 images passes 3 and 5 to the format string.
            text = getString(R.string.product_images_counter, position + 1, images.size)
        }
    }

    /**
     * Each page view is inflated on demand and added to the pager. That view is also the key
     * object, matched by identity in isViewFromObject and removed in destroyItem.
     */
    inner class ImagePagerAdapter: PagerAdapter() {
        override fun getCount(): Int {
            return images.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val mLayoutInflater: LayoutInflater = container.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val itemView: View = mLayoutInflater.inflate(R.layout.layout_image_product, null)
            val imageView = itemView.findViewById<View>(R.id.productImage) as ImageView
            ViewCompat.setTransitionName(imageView, position.toString())
            imageView.setImage(images[position])
            (container as ViewPager).addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (container as ViewPager).removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return  view === obj
        }
    }
}
