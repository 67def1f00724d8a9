package com.veldedex.coppelapp.user_profile.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.UnavailableServiceBinding

/**
 * Fragment to show when there is an exception in the context of profile information
 */
class ProfileErrorFragment : Fragment() {

    private lateinit var fragmentUnavailableServiceBinding: UnavailableServiceBinding

    /**
     * Override method that initializes the view binding and shows the message passed in the arguments
     *
     * @return A [View] of inflating view
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        fragmentUnavailableServiceBinding = UnavailableServiceBinding.inflate(inflater, container, false)
        // Without arguments the layout's default text stays; a missing "mensaje" key sets the text
        // to null, which shows nothing.
        if (arguments != null) {
            fragmentUnavailableServiceBinding
                    .messageTextView
                    .text = requireArguments().getString("mensaje")
        }
        return fragmentUnavailableServiceBinding.root
    }
}
