/*
 * Builds the loan landing page for guests from landing data loaded through the shared
 * LendsViewModel, and sends analytics events for the page load and for each user action. When the
 * view is created, the fragment asks the view model to load the landing and then observes the
 * result; each time data arrives, loadLanding fills in the texts, the image and three requirement
 * lists. The three requirement sections behave as an accordion: opening one collapses any other
 * that is open, and every open or close swaps the button icon and sends an event naming the
 * section title. The three Firebase helpers build bundles with the same route, state and city
 * fields, but each adds its own event type or interaction.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.NewGuestPrestamosBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.features.payment.presentation.guest.LandingTextAdapter
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.veldedex.coppelapp.payments.model.LandingsData
import com.veldedex.coppelapp.session.presentation.LoginActivity
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Guest fragment to show the landing page
 * Fragment principal del fragmento de invitados
 */
class GuestFragment : Fragment(), ExpandableLayout.OnExpansionUpdateListener {

    /**
     * Set only while the view exists; the binding getter throws once onDestroyView has cleared it.
     */
    private var _binding: NewGuestPrestamosBinding? = null
    private val binding get() = _binding!!

    private lateinit var lendsActivity: LendsActivity
    private lateinit var lendsViewModel: LendsViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be a LendsActivity, and the view models come from the
        // activity, so landing data and analytics state are shared with it.
        activity?.let {
            lendsActivity = it as LendsActivity
            lendsViewModel = ViewModelProvider(it)[LendsViewModel::class.java]
            analyticsViewModel = ViewModelProvider(it)[AnalyticsViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = NewGuestPrestamosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    //funcion principal del flujo
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load must be started before observing; the observer is tied to viewLifecycleOwner,
        // so it stops receiving updates once the view is destroyed and never touches a cleared
        // binding.
        lendsViewModel.callLandingsLends()
        lendsViewModel.getLandingsLends().observe(viewLifecycleOwner) { landingsData ->
            loadLanding(landingsData)
        }
        // Users who are already signed in do not need the login call to action, so the button is
        // hidden for them.
        if (!lendsActivity.isGuest) {
            binding.loginButton.visibility = View.GONE
        }
        // The click event is sent before LoginActivity starts, so the analytics event is recorded
        // even though the user leaves this screen.
        binding.loginButton.setOnClickListener {
            val appName = requireContext().getString(R.string.payment_login)
            sendFirebaseEvents(appName)
            startActivity(Intent(context, LoginActivity::class.java))
        }
        //Expand buttons
        binding.requirementsExpandable.setOnExpansionUpdateListener(this)
        binding.requirementsExpandable2.setOnExpansionUpdateListener(this)
        binding.requirementsExpandable3.setOnExpansionUpdateListener(this)
        // The plus/minus button and the title of each section both toggle that section. Sections
        // are indexed from 0: index 0 is the first section, 1 the second and 2 the third.
        binding.expandButtonRequirement1.setOnClickListener { expandRequirements(0) }
        binding.titleRequirements1.setOnClickListener { expandRequirements(0) }
        binding.expandButtonRequirement2.setOnClickListener { expandRequirements(1) }
        binding.titleRequirements2.setOnClickListener { expandRequirements(1) }
        binding.expandButtonRequirement3.setOnClickListener { expandRequirements(2) }
        binding.titleRequirements3.setOnClickListener { expandRequirements(2) }
    }

    /**
     * Metodo para construir el landing de prestamos
     */
    private fun loadLanding(landingsData: LandingsData) {
        // A load event is sent every time landing data arrives, so a second emission from the view
        // model sends a second event.
        sendFirebaseLoadLends()
        binding.title.text = landingsData.title
        binding.subtitle.text = landingsData.subtitle
        binding.loginButton.text = landingsData.buttonText1
        binding.titleRequirements1.text = landingsData.text1.title
        binding.containerScrollView.visibility = View.VISIBLE
        setImage(binding.image, landingsData.imageUrl, true)

        // Each RecyclerView gets a new LinearLayoutManager, because a layout manager that is
        // already attached to one RecyclerView cannot be attached to another.
        var layoutManager = LinearLayoutManager(context)
        binding.recyclerRequirements.layoutManager = layoutManager
        // Each section's description is split into separate rows by getListRequirements, and the
        // adapter shows one row per entry.
        binding.recyclerRequirements.adapter = LandingTextAdapter(
            getListRequirements(landingsData.text1.description),
        )

        layoutManager = LinearLayoutManager(context)
        binding.titleRequirements2.text = landingsData.text2.title
        binding.recyclerRequirements2.layoutManager = layoutManager
        binding.recyclerRequirements2.adapter = LandingTextAdapter(
            getListRequirements(landingsData.text2.description),
        )

        layoutManager = LinearLayoutManager(context)
        binding.titleRequirements3.text = landingsData.text3.title
        binding.recyclerRequirements3.layoutManager = layoutManager
        binding.recyclerRequirements3.adapter = LandingTextAdapter(
            getListRequirements(landingsData.text3.description),
        )

        binding.containerScrollView.visibility = View.VISIBLE
        // The scroll container and the login card are shown only after data has been bound, so the
        // user never sees an empty page.
        binding.loginCard.visibility = View.VISIBLE
    }

    /**
     * Method to show or hide the requirements
     * @param position position of the requirement to show or hide
     */
    @Suppress("MagicNumber")
    private fun expandRequirements(position: Int) {
        // Any position other than 0, 1 or 2 matches no branch, so nothing happens. Index 1 is
        // handled by validateRequirementOne and index 2 by validateRequirementThree.
        when (position) {
            0 -> {
                validateRequirement()
            }
            1 -> {
                validateRequirementOne()
            }
            2 -> {
                validateRequirementThree()
            }
        }
    }

    /**
     * Validate if the requirement is expanded or not and show or hide it
     */
    private fun validateRequirement() {
        // When the section is open, only that section closes. When it is closed, it opens and any
        // other open section collapses. For example, if section 2 is open and the user taps title
        // 1, section 1 expands with the minus icon, section 2 collapses, and its icon returns to
        // plus.
        if (binding.requirementsExpandable.isExpanded) {
            binding.expandButtonRequirement1.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_add,
                ),
            )
            binding.requirementsExpandable.collapse()
            val appName = getString(R.string.payment_deploy_close)
            // The open or close event carries the section title as the selected question.
            sendFirebaseDeployEvent(appName, binding.titleRequirements1.text.toString())
        } else {
            binding.expandButtonRequirement1.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_remove,
                ),
            )
            binding.requirementsExpandable.expand()
            val appName = getString(R.string.payment_deploy_open)
            sendFirebaseDeployEvent(appName, binding.titleRequirements1.text.toString())

            // The other sections are collapsed here without sending close events; only the section
            // the user tapped produces an event.
            if (binding.requirementsExpandable2.isExpanded) {
                binding.requirementsExpandable2.collapse()
                binding.expandButtonRequirement2.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_add,
                    ),
                )
            }

            if (binding.requirementsExpandable3.isExpanded) {
                binding.requirementsExpandable3.collapse()
                binding.expandButtonRequirement3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_add,
                    ),
                )
            }
        }
    }

    /**
     * Handles the second section (index 1) with the same accordion rule: closing affects only this
     * section, and opening it collapses the first and third.
     */
    private fun validateRequirementOne() {
        if (binding.requirementsExpandable2.isExpanded) {
            binding.expandButtonRequirement2.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_add,
                ),
            )
            binding.requirementsExpandable2.collapse()
            val appName = getString(R.string.payment_deploy_close)
            sendFirebaseDeployEvent(appName, binding.titleRequirements2.text.toString())
        } else {
            binding.expandButtonRequirement2.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_remove,
                ),
            )
            binding.requirementsExpandable2.expand()
            val appName = getString(R.string.payment_deploy_open)
            sendFirebaseDeployEvent(appName, binding.titleRequirements2.text.toString())
            // The icon is reset together with the collapse, so each button stays plus when its
            // section is closed and minus when it is open.
            if (binding.requirementsExpandable.isExpanded) {
                binding.requirementsExpandable.collapse()
                binding.expandButtonRequirement1.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_add,
                    ),
                )
            }

            if (binding.requirementsExpandable3.isExpanded) {
                binding.requirementsExpandable3.collapse()
                binding.expandButtonRequirement3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_add,
                    ),
                )
            }
        }
    }

    /**
     * Handles the third section (index 2); opening it collapses the first and second sections if
     * they are open.
     */
    private fun validateRequirementThree() {
        if (binding.requirementsExpandable3.isExpanded) {
            binding.expandButtonRequirement3.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_add,
                ),
            )
            binding.requirementsExpandable3.collapse()
            val appName = getString(R.string.payment_deploy_close)
            sendFirebaseDeployEvent(appName, binding.titleRequirements3.text.toString())
        } else {
            binding.expandButtonRequirement3.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_remove,
                ),
            )
            binding.requirementsExpandable3.expand()
            val appName = getString(R.string.payment_deploy_open)
            sendFirebaseDeployEvent(appName, binding.titleRequirements3.text.toString())
            if (binding.requirementsExpandable.isExpanded) {
                binding.requirementsExpandable.collapse()
                binding.expandButtonRequirement1.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_add,
                    ),
                )
            }

            if (binding.requirementsExpandable2.isExpanded) {
                binding.requirementsExpandable2.collapse()
                binding.expandButtonRequirement2.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_add,
                    ),
                )
            }
        }
    }

    /**
     * Expansion update callback; no action is needed here
     */
    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
    }

    /**
     * Builds an interaction event for opening or closing a section. appName holds the open or
     * close label, and questionSelected holds the section title.
     */
    private fun sendFirebaseDeployEvent(appName: String, questionSelected: String) {
        val bundle = Bundle()
        bundle.putString(getString(R.string.nav_route), getString(R.string.route_landing))
        bundle.putString(getString(R.string.nav_type_event), getString(R.string.type_event_i))
        // The state name is read from the preference stored under the tag_name key; if it is
        // missing, the value is an empty string.
        bundle.putString(
            getString(R.string.tag_state_name),
            Helpers.getPrefe(
                getString(
                    R.string.
                    tag_name,
                ),
                "",
            ),
        )
        // Plus signs in the stored city are replaced by spaces, so "San+Pedro" is sent as "San
        // Pedro".
        bundle.putString(
            getString(R.string.tag_city_name),
            Helpers.getPrefe(getString(R.string.tag_city), "").replace("+", " "),
        )

        bundle.putString(getString(R.string.question_selected), questionSelected)
        bundle.putString(getString(R.string.interaction_name), appName)
        analyticsViewModel.sendToFirebase(getString(R.string.loan), bundle)
    }

    /**
     * Builds an interaction event for the login button; it has the same fields as the deploy event
     * but no selected question.
     */
    private fun sendFirebaseEvents(appName: String) {
        val bundle = Bundle()
        bundle.putString(
            getString(R.string.nav_route),
            getString(R.string.route_landing),
        )
        bundle.putString(
            getString(R.string.nav_type_event),
            getString(R.string.type_event_i),
        )
        bundle.putString(
            getString(R.string.tag_state_name),
            Helpers.getPrefe(getString(R.string.tag_name), ""),
        )
        bundle.putString(
            getString(R.string.tag_city_name),
            Helpers.getPrefe(getString(R.string.tag_city), "").replace("+", " "),
        )
        bundle.putString(getString(R.string.interaction_name), appName)
        analyticsViewModel.sendToFirebase(getString(R.string.loan), bundle)
    }

    /**
     * Builds the page-load event. It uses the type_event_s event type instead of type_event_i and
     * has no interaction name.
     */
    private fun sendFirebaseLoadLends() {
        val bundle = Bundle()
        bundle.putString(
            getString(R.string.nav_route),
            getString(R.string.route_landing),
        )
        bundle.putString(
            getString(R.string.nav_type_event),
            getString(R.string.type_event_s),
        )
        bundle.putString(
            getString(R.string.tag_state_name),
            Helpers.getPrefe(getString(R.string.tag_name), ""),
        )
        bundle.putString(
            getString(R.string.tag_city_name),
            Helpers.getPrefe(getString(R.string.tag_city), "").replace("+", " "),
        )
        analyticsViewModel.sendToFirebase(getString(R.string.loan), bundle)
    }

    /**
     * Metodo para obtener los requerimientos de la landing de la cadena que recibe
     */
    private fun getListRequirements(text: String): ArrayList<String> {
        // The text is split on every dash. For example, "Edad-INE-Domicilio" gives three rows:
        // "Edad", "INE" and "Domicilio". A leading dash produces an empty first row, and text with
        // no dash produces a single row holding the whole text.
        val listRequirements = ArrayList<String>()
        val textSection = text.split("-")
        textSection.forEach { section ->
            listRequirements.add(section)
        }
        if (listRequirements.size == 0) {
            listRequirements.add(text)
        }
        return listRequirements
    }

    companion object {
        /**
         * Metodo que devuelve la instancia del fragmento de Guest
         */
        fun newInstance(): GuestFragment = GuestFragment()
    }
}
