/*
 * Shows the dashboard screen by inflating its layout binding and returning the root view, with no
 * state beyond the binding.
 */
package com.veldedex.coppelapp.veldedex_max.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.DashboardMaxBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment() {

  private lateinit var binding: DashboardMaxBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Passing false leaves attaching the view to the fragment manager, which adds the returned
    // root to the container.
    binding = DashboardMaxBinding.inflate(inflater, container, false)

    return binding.root
  }
}
