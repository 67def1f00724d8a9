/*
 * Shows one workshop's details from a SearchWorkshops passed in the arguments under "workshop",
 * and wires its two buttons to a host listener and to a maps intent. onCreateView inflates the
 * binding, onViewCreated fills it, and onDestroyView drops it, so binding can only be read between
 * those calls. Both button handlers send an analytics event through whichever listener
 * getWorkshopListener finds. The call button also passes the split phone numbers to that listener,
 * while the directions button opens the map itself.
 */
package com.veldedex.coppelapp.workshops.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.workshops.model.SearchWorkshops
import com.veldedex.coppelapp.workshops.model.WorkshopListener
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.FragmentWorkshopBinding as WorkshopBinding

class WorkshopFragment : Fragment() {

    private var _binding: WorkshopBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    /**
     * Holds a default SearchWorkshops until onViewCreated replaces it with the one from the
     * arguments.
     */
    var searchWorkshops: SearchWorkshops = SearchWorkshops()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WorkshopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while it sits
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments nothing is bound; a bundle that lacks "workshop" throws at the !!.
        arguments?.let { bundle ->
            val workshops = bundle.getParcelable<SearchWorkshops>("workshop")!!
            searchWorkshops = workshops

            binding.workshopName.text = with(StringExtension) { workshops.name.capitalizeWords() }

            // An empty distance hides the label, and the analytics labels below write NA in its
            // place.
            if (workshops.distance.isEmpty()) {
                binding.distanceText.visibility = View.GONE
            } else {
                binding.distanceText.visibility = View.VISIBLE
                binding.distanceText.text = workshops.distance
            }

            binding.addressText.text = with(StringExtension) { workshops.address.capitalizeWords() }
            binding.scheduleText.text = with(StringExtension) { workshops.schedule.capitalizeWords() }
            binding.callButton.setOnClickListener {
                // One field may hold several numbers, e.g. "5551/5552" becomes two entries handed
                // to callPhone.
                val listIdWorkshops = workshops.phone.split("/")
                getWorkshopListener()?.callPhone(ArrayList(listIdWorkshops))
                getWorkshopListener()?.sendFirebaseSelectWorkshop(
                    getString(R.string.tag_workshop_route),
                    "${getString(R.string.tag_select_workshop)} : ${getString(R.string.tag_call)}",
                    "${workshops.name}|${if (workshops.distance.isEmpty()) "NA" else workshops.distance}"
                )
            }
            binding.howArrivedButton.setOnClickListener {
                getWorkshopListener()?.sendFirebaseSelectWorkshop(
                    getString(R.string.tag_workshop_route),
                    "${getString(R.string.tag_select_workshop)}:${getString(R.string.tag_arrived)}",
                    "${workshops.name}|${if (workshops.distance.isEmpty()) "NA" else workshops.distance}"
                )
                // loc is read as latitude at index 0 and longitude at index 1, and each element
                // must be a Number or the cast throws.
                IntentUtils.intentFindStoreInGoogleMaps(
                    requireContext(),
                    LatLng(
                        (workshops.loc[0] as Number).toDouble(),
                        (workshops.loc[1] as Number).toDouble()
                    )
                )
            }
        }
    }

    private fun getWorkshopListener(): WorkshopListener? {
        // The host activity wins over the parent fragment; with neither, the button handlers skip
        // every listener call.
        return when {
            context is WorkshopListener -> {
                context as WorkshopListener
            }
            parentFragment is WorkshopListener -> {
                parentFragment as WorkshopListener
            }
            else -> null
        }
    }
}
