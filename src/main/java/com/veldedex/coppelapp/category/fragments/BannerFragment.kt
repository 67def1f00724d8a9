/*
 * Shows one banner image: newInstance puts the URL into the arguments bundle, which the system
 * keeps when it recreates the fragment. onCreateView then has Glide load that URL into the
 * inflated banner layout.
 */
package com.veldedex.coppelapp.category.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.BannerItemBinding
import com.bumptech.glide.Glide

/**
 * One page of the category banner pager: shows the image at the URL it was created with.
 */
class BannerFragment : Fragment() {

    companion object {
        private const val IMAGE_URL = "image_url"

        @JvmStatic
        fun newInstance(imageUrl: String): BannerFragment {
            val fragment = BannerFragment()
            fragment.arguments = Bundle().apply { putString(IMAGE_URL, imageUrl) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BannerItemBinding.inflate(inflater, container, false)
        // Glide.with(this) ties the request to this fragment's lifecycle, and missing arguments
        // give an empty URL, not null.
        Glide.with(this)
            .load(arguments?.getString(IMAGE_URL, "").orEmpty())
            .into(binding.bannerImage)
        return binding.root
    }
}
