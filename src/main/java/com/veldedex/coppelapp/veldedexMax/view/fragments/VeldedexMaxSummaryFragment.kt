/*
 * Shows the benefits summary screen inside the VeldedexMax host activity, choosing which section
 * and buttons are visible from the stored client's clientType and wiring each button to navigation
 * plus an analytics event. onCreate gets a fragment-scoped analytics model and the activity-scoped
 * VeldedexMax model, and keeps the host cast to VeldedexMaxActivity. onViewCreated then logs a
 * screen event, binds the views, applies visibility and sets the listeners. The rewards button
 * only changes shared state on the activity's model. Login, account creation and credit
 * registration start another screen and finish the host, while the apply button opens a URL.
 */
package com.veldedex.coppelapp.veldedexMax.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.veldedexMax.view.VeldedexMaxActivity
import com.veldedex.coppelapp.veldedexMax.viewModel.VeldedexMaxViewModel
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.session.domain.model.User

class VeldedexMaxSummaryFragment: Fragment() {

    private lateinit var veldedexMaxViewModel: VeldedexMaxViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var veldedexMaxActivity: VeldedexMaxActivity
    private lateinit var rewardsButton: CustomButton
    private lateinit var invitedContainer: LinearLayout
    private lateinit var loginButton: CustomButton
    private lateinit var registrerButton: CustomButton
    private lateinit var countedContainer: LinearLayout
    private lateinit var applyButton: CustomButton
    private lateinit var registrerCreditButton: CustomButton

    companion object {
        /**
         * Bundle key set to true in the extras passed to the login and account-creation flows
         * launched from this screen.
         */
        private const val IS_FROM_VELDEDEX_MAX = "isFromVeldedexMax"
    }

    /**
     * Reads the client JSON stored under the preference key "cliente" and parses it with the
     * shared Gson into User; onViewCreated treats a null result as having no client data.
     */
    private fun getLoginDataResponse(): User? {
        return Helpers.gson.fromJson(
            Helpers.getPrefe("cliente", ""),
            User::class.java
        )
    }

    /**
     * Opens the credit URL from string resources with the cached host activity as context, so it
     * relies on onCreate having set veldedexMaxActivity.
     */
    private fun goToRequestCredit() {
        val url = getString(R.string.VELDEDEX_CREDIT_URL)
        Utilities.openUrl(url, veldedexMaxActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.also {
            // The analytics model is scoped to this fragment, but the VeldedexMax model is scoped to
            // the activity, so its state is shared with the host and its other fragments.
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
            veldedexMaxViewModel = ViewModelProvider(it).get(VeldedexMaxViewModel::class.java)
            // The cast requires the host to be VeldedexMaxActivity, and any other host throws
            // ClassCastException here; if no activity is attached, both models and this field stay
            // uninitialized and later access throws UninitializedPropertyAccessException.
            veldedexMaxActivity = it as VeldedexMaxActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_veldedex_max_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Screen event with event type "s", sent each time the view is created and before any view
        // is bound.
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/landing-beneficios-veldedex-max")
        bundle.putString("nav_tipoevento", "s")
        analyticsViewModel.sendToFirebase("coppelmax", bundle)

        rewardsButton = view.findViewById(R.id.rewardsButton)
        invitedContainer = view.findViewById(R.id.invitedContainer)
        countedContainer = view.findViewById(R.id.countedContainer)
        loginButton = view.findViewById(R.id.loginButton)
        registrerButton = view.findViewById(R.id.registrerButton)

        applyButton = view.findViewById(R.id.applyButton)
        registrerCreditButton = view.findViewById(R.id.registrerCreditButton)

        // The invited section is the default and the checks below can hide it. For example,
        // clientType 3 shows countedContainer and hides invited, clientType 2 shows rewardsButton
        // and hides invited, and a null user or any other type leaves the invited section visible;
        // other views keep their layout visibility.
        invitedContainer.visibility = View.VISIBLE
        val user: User? = getLoginDataResponse()
        user?.also {
            if (it.clientType == 3) {
                countedContainer.visibility = View.VISIBLE
                invitedContainer.visibility = View.GONE
            }
            if (it.clientType == 2) {
                rewardsButton.visibility = View.VISIBLE
                invitedContainer.visibility = View.GONE
            }
        }

        rewardsButton.setOnClickListener {
            // Sets selected on the activity-scoped model, so observers of that model in the host
            // or sibling fragments see the change; this fragment does no navigation itself.
            veldedexMaxViewModel.selected.value = true

            val bundle2 = Bundle()
            bundle2.putString("nav_ruta", "/landing-beneficios-veldedex-max")
            bundle2.putString("nav_tipoevento", "i")
            bundle2.putString("interaccion_nombre", "Ver recompensas")
            analyticsViewModel.sendToFirebase("coppelmax", bundle2)
        }

        loginButton.setOnClickListener {
            // Nothing happens if the fragment is detached; otherwise the login screen gets the
            // flag bundle, and the host is finished so it no longer stays in the task.
            activity?.also {
                IntentUtils.intentToLogin(
                    it,
                    Bundle().also {
                        it.putBoolean(IS_FROM_VELDEDEX_MAX, true)
                    }
                )
                veldedexMaxActivity.finish()
            }
        }

        registrerButton.setOnClickListener {
            activity?.also {
                IntentUtils.intentToCreateAccount(
                    it,
                    Bundle().also {
                        it.putBoolean(IS_FROM_VELDEDEX_MAX, true)
                    }
                )
                veldedexMaxActivity.finish()

                // This event is still sent after finish() because finishing the activity does not
                // stop the running listener.
                var bundle = Bundle()
                bundle.putString("nav_ruta", "/landing-veldedex-max")
                bundle.putString("nav_tipoevento", "i")
                bundle.putString("cliente_numero", "<<Número de cliente>>")
                bundle.putString("interaccion_nombre", "Modal: Registra tu crédito veldedex - Registrar")
                analyticsViewModel.sendToFirebase("veldedexMax", bundle)
            }
        }

        applyButton.setOnClickListener {
            // The host is not finished here, unlike with the other navigation buttons, so this
            // screen remains underneath the opened page.
            goToRequestCredit()

            val bundle2 = Bundle()
            bundle2.putString("nav_ruta", "/landing-recompensas-veldedex-max")
            bundle2.putString("nav_tipoevento", "i")
            bundle2.putString("interaccion_nombre", "<<Pregunta seleccionada>> - Solicita tu crédito veldedex")
            analyticsViewModel.sendToFirebase("coppelmax", bundle2)
        }

        registrerCreditButton.setOnClickListener {

            // Uses the cached veldedexMaxActivity with no activity null check, passes "from" set
            // to "coppelmax", and then finishes the host after starting the modal.
            Intent(veldedexMaxActivity, RegisterCreditVeldedexModalActivity::class.java).apply {
                this.putExtra("from", "coppelmax")
                startActivity(this)
            }

            veldedexMaxActivity.finish()

            val bundle2 = Bundle()
            bundle2.putString("nav_ruta", "/landing-veldedex-max")
            bundle2.putString("nav_tipoevento", "i")
            bundle2.putString("interaccion_nombre", "Modal: Registra tu crédito veldedex")
            analyticsViewModel.sendToFirebase("veldedexMax", bundle2)
        }
    }
}
