package com.veldedex.coppelapp.veldedex_max.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.DashboardVeldedexMaxBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardFragment : Fragment() {

  private lateinit var binding: DashboardVeldedexMaxBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToParent is false because the fragment manager adds the returned view to the
    // container.
    binding = DashboardVeldedexMaxBinding.inflate(inflater, container, false)

    return binding.root
  }
}
