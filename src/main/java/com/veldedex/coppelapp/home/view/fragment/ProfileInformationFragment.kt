/*
 * Shows the account screen: a greeting with the user's first name, rows for personal information,
 * addresses and NIP/fingerprint, and a logout action. onViewCreated binds the views, registers the
 * LiveData observers and loads the stored profile, while onResume requests address and profile
 * validity checks whose results change the row icons. Each row opens its activity only when the
 * "bInvitado" preference is false, and sends a "miCuenta" analytics event first. Logout is a
 * chain: a progress dialog opens and logout is called; on success, analytics properties and the
 * SAS identity are cleared and a guest login starts, and the guest-login result closes the dialog
 * and restarts HomeActivity.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManagerEnum
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.Identifier.IdentifierActivity
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.ValidAllPersonContact
import com.veldedex.coppelapp.address.domain.model.AnalyticsData
import com.veldedex.coppelapp.address.model.data.remote.response.ValidAllPersonContactResponse
import com.veldedex.coppelapp.address.presentation.AddressActivity
import com.veldedex.coppelapp.address.presentation.AddressesViewModel
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity
import com.onesignal.OneSignal
import com.ralnoro.mkt.mobile.sdk.SASCollector

import dagger.hilt.android.AndroidEntryPoint

import org.json.JSONObject

@AndroidEntryPoint
class ProfileInformationFragment : Hilt_ProfileInformationFragment() {
    private lateinit var userNameText: TextView
    private lateinit var personalInformationLayout: LinearLayout
    private lateinit var addressLayout: LinearLayout
    private lateinit var nipFingerprintLayout: LinearLayout
    private val sessionViewModel by viewModels<SessionViewModel>()
    private lateinit var logOutText: TextView
    private lateinit var clientDataResponse: User
    /**
     * Assigned only by showCustomProgressDialog, so hideCustomProgressDialog must not run before a
     * dialog has been shown; observeLogout checks isInitialized for that reason.
     */
    private lateinit var dialogDetailFragment: DialogFragment
    /**
     * Assigned in onCreate only when an activity is attached, and scoped to this fragment through
     * ViewModelProvider(this).
     */
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private val userProfileViewModel by viewModels<UserProfileViewModel>()
    private lateinit var addressIcon: ImageView
    private lateinit var profileIcon: ImageView
    private val addressesViewModel by viewModels<AddressesViewModel>()

    /**
     * Holds the label of the last tapped option, which becomes the suffix of the analytics
     * interaction name, e.g. "Mi cuenta - Perfil".
     */
    private var interactionName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        }

        clientDataResponse = User()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.profile_information_fragment, container, false)
    }

    /**
     * The validity checks run again on every resume, so the address and profile icons are
     * recomputed each time the screen returns; the store id falls back to "" when the preference
     * is missing.
     */
    override fun onResume() {
        addressesViewModel.fetchValidAllPersonContact(
            ValidAllPersonContact(
                Helpers.getPrefe("storeid_default", "")
            )
        )

        userProfileViewModel.getValidProfile()

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the observers and listeners below, because they all touch the lateinit
        // views it assigns.
        initViews(view)
        observeUserProfileFromDB()
        observeValidAllPersonContact()
        observeLogout()
        fetchUserProfile()

        observeLoginGuest()

        // For guests the three rows are shown and logout is hidden, but tapping a row does nothing
        // because every listener checks the flag again.
        val noCliente = Helpers.getPrefeBool("bInvitado", false)

        if (noCliente) {
            personalInformationLayout.visibility = View.VISIBLE
            addressLayout.visibility = View.VISIBLE
            nipFingerprintLayout.visibility = View.VISIBLE
            logOutText.visibility = View.GONE
        }

        // Can also reveal the NIP row for logged-in clients of type 2, independent of the guest
        // branch above.
        setVisibleFingerPrint()

        personalInformationLayout.setOnClickListener {
            // The flag is read again at click time, so a preference change after the view was
            // created is respected.
            val noCliente = Helpers.getPrefeBool("bInvitado", false)

            if (!noCliente) {
                interactionName = "Perfil"
                sendAccountTagToFirebase(interactionName)

                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("pantalla", "estado_cuenta")
                // CLEAR_TOP closes any activities above an existing instance of ProfileActivity,
                // and NEW_TASK is added as well; the same pair is used for the other two rows.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        addressLayout.setOnClickListener {
            val noCliente = Helpers.getPrefeBool("bInvitado", false)

            if (!noCliente) {
                interactionName = "Direcciones"

                sendAccountTagToFirebase(interactionName)

                activity?.let {
                    // The analytics data tells AddressActivity that navigation came from the
                    // profile route.
                    val intent = AddressActivity.getIntent(
                        manageAnalyticsDataToAddress(),
                        it,
                        true,
                        false
                    )

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }

        nipFingerprintLayout.setOnClickListener {
            val noCliente = Helpers.getPrefeBool("bInvitado", false)

            if (!noCliente) {
                interactionName = "Huella digital"
                sendAccountTagToFirebase(interactionName)

                val intent = Intent(context, IdentifierActivity::class.java)
                intent.putExtra("pantalla", "estado_cuenta")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        logOutText.setOnClickListener {
            // Blocks repeated taps while logout is in flight; observeLogout makes the text
            // clickable again when any logout result arrives.
            logOutText.isClickable = false
            val textTitle = requireActivity().getString(R.string.titleSession)
            val textSubtitle = requireActivity().getString(R.string.subTitleSession)
            showCustomProgressDialog(textTitle, textSubtitle)

            interactionName = "Cerrar sesión"
            sendAccountCloseTagToFirebase(interactionName)
            sessionViewModel.callLogout()
        }
    }

    /**
     * Any guest-login emission, whatever its content, closes the logout dialog and restarts the
     * home screen.
     */
    private fun observeLoginGuest() {
        sessionViewModel.loginGuestLiveData.observe(viewLifecycleOwner) {
            hideCustomProgressDialog()
            goToHome()
        }
    }

    private fun observeUserProfileFromDB() {
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) { state ->
            state.getProfile?.let { getProfile ->

                var firstNameTrimed = getProfile.firstName.trim { it <= ' ' }.split(" ").firstOrNull() ?: ""

                // The name is trimmed of characters up to ' ', split on single spaces and reduced
                // to its first word. An empty name gives "", because split always returns at least
                // one element. A word longer than 13 characters is cut, e.g. "Maximilianoalberto"
                // (18) becomes "Maximilianoal...".
                if (firstNameTrimed.length > 13) {
                    firstNameTrimed = "${firstNameTrimed.substring(0, 13)}..."
                }

                // fromHtml followed by toString turns any markup or entities in the name into
                // plain text, giving e.g. "¿No eres Ana? ".
                userNameText.text = Html.fromHtml("¿No eres ${firstNameTrimed}? ",
                        Html.FROM_HTML_MODE_LEGACY).toString()
            }

            // Profile load errors are only printed; the greeting keeps its layout text.
            state.error?.let {
                it.printStackTrace()
            }
        }
    }

    private fun observeValidAllPersonContact() {
        addressesViewModel.validAllPersonContactLiveData.observe(viewLifecycleOwner) { data ->
            when (data) {
                is Result.Error -> data.error.printStackTrace()
                is Result.Loading -> {
                }
                is Result.Success -> {

                    // Only valid == 0 swaps in the new-address icon; any other value leaves the
                    // icon from the layout. The cast assumes the Success payload is a
                    // ValidAllPersonContactResponse.
                    if ((data.data as ValidAllPersonContactResponse).valid == 0) {
                        addressIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.ic_address_new_circle,
                            )
                        )
                    }
                }
            }
        }

        // A profile reported as not valid gets the failure icon.
        userProfileViewModel.getValidProfileLiveData.observe(viewLifecycleOwner) { state ->
            state.getValidProfile?.let { validProfile ->
                if (!validProfile.valid) {

                    profileIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_profile_account_failure,
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the analytics payload passed to AddressActivity, with the route string from resources
     * and event type "s".
     */
    private fun manageAnalyticsDataToAddress(): AnalyticsData {
        val navRouteString = getString(R.string.addressNavRouteProfile)

        return AnalyticsData().apply {
            navRoute = navRouteString
            navEventType = "s"
        }
    }

    /**
     * A non-null logoutDto continues the chain into a guest login and leaves the dialog open for
     * observeLoginGuest to close; a null logoutDto ends the chain here.
     */
    private fun observeLogout() {
        sessionViewModel.logoutLiveData.observe(viewLifecycleOwner) { state ->
            logOutText.isClickable = true

            state.logoutDto?.let {
                sessionViewModel.sessionAnalytics.sendLogoutSucceedAnalytics()
                clearContactProperties()
                detachIdentitySASCFromClient()
                sessionViewModel.callLoginGuest(
                    LoginGuestRequest()
                )
            }

            // The isInitialized guard keeps this from throwing when a result arrives before any
            // dialog was shown, such as a value LiveData delivers to a newly registered observer.
            if (state.logoutDto == null && ::dialogDetailFragment.isInitialized) {
                hideCustomProgressDialog()
            }
        }
    }

    private fun initViews(view: View) {
        userNameText = view.findViewById(R.id.userNameText)
        personalInformationLayout =
            view.findViewById(R.id.personalInformationLayout)
        addressLayout = view.findViewById(R.id.addressLayout)
        nipFingerprintLayout =
            view.findViewById(R.id.nipFingerprintLayout)
        logOutText = view.findViewById(R.id.logOutText)
        addressIcon = view.findViewById(R.id.addressIcon)
        profileIcon = view.findViewById(R.id.profileIcon)
    }


    /**
     * Each user property, and the "userId" preference, is overwritten with a single space rather
     * than removed.
     */
    private fun clearContactProperties(){
        val customerProperties = hashMapOf(
                MTPAnalyticsManagerEnum.userLogged to " ",
                MTPAnalyticsManagerEnum.clientNum to " ",
                MTPAnalyticsManagerEnum.userPawprint to " ",
                MTPAnalyticsManagerEnum.clientType to " ",
                MTPAnalyticsManagerEnum.geoActive to " ",
                MTPAnalyticsManagerEnum.userCity to " ",
                MTPAnalyticsManagerEnum.userState to " ",
                MTPAnalyticsManagerEnum.usrID to " ",
                MTPAnalyticsManagerEnum.loggedType to " "
        )

        Helpers.setPrefe("userId", " ")
        analyticsViewModel.setUserProperties(customerProperties)
    }

    /**
     * Detaches the SAS collector identity; the completion callback is empty, so the logout chain
     * does not wait for it.
     */
    private fun detachIdentitySASCFromClient(){
        SASCollector.getInstance().detachIdentity {
        }
    }

    private fun fetchUserProfile() {
        userProfileViewModel.getProfileDb()
    }

    /**
     * Parses the JSON stored under "cliente" with the shared Gson instance; the nullable result
     * lets callers handle an absent User.
     */
    private fun getUserData(): User? {
        val gson = Helpers.gson
        val clientdata = Helpers.getPrefe("cliente", "")
        return gson.fromJson(clientdata, User::class.java)

    }


    /**
     * Does nothing when the fragment is detached, in which case dialogDetailFragment stays
     * unassigned.
     */
    fun showCustomProgressDialog(title: String, message: String) {
        activity?.let {
            dialogDetailFragment = CustomProgressDialog.newInstance(title, message)
            dialogDetailFragment.show(it.supportFragmentManager, "dialog")
        }
    }

    /**
     * The safe call covers a DialogFragment whose dialog has not been created yet.
     */
    fun hideCustomProgressDialog() {
        dialogDetailFragment.dialog?.dismiss()
    }

    /**
     * Muestra el layout de NIP/huella si hay número de cliente y el cliente es de tipo 2
     */
    private fun setVisibleFingerPrint() {
        // clientType stays 0 when "cliente" is empty and becomes null when parsing yields no User.
        // The row is shown only when "nCliente" differs from "0", its default when missing, and
        // clientType is 2. The method never hides the row.
        var clientType: Int? = 0

        if (Helpers.getPrefe("cliente", "").isNotEmpty()) {
            clientType = getUserData()?.clientType
        }
        if (Helpers.getPrefe("nCliente", "0") != "0" )
            if (clientType == 2) {
                nipFingerprintLayout.visibility = View.VISIBLE
            }

    }

    /**
     * Sends the "miCuenta" analytics event for an account option.
     */
    private fun sendAccountTagToFirebase(fbType: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        // The stored city uses '+' for spaces, so "San+Luis" is sent as "San Luis".
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString("interaccion_nombre", "Mi cuenta - $fbType")
        analyticsViewModel.sendToFirebase("miCuenta", bundle)
    }

    /**
     * Sends the "miCuenta" analytics event for logout, including the client number.
     */
    private fun sendAccountCloseTagToFirebase(fbType: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString("interaccion_nombre", "Mi cuenta - $fbType")
        // The client number falls back to "NA" when the "nCliente" preference is empty or missing.
        if(Helpers.getPrefe("nCliente", "").isNotEmpty())
            bundle.putString("cliente_numero", Helpers.getPrefe("nCliente", ""))
        else
            bundle.putString("cliente_numero", "NA")
        analyticsViewModel.sendToFirebase("miCuenta", bundle)
    }

    /**
     * The tag lookup is asynchronous: product_name and product_image are deleted only if
     * product_name exists, and HomeActivity starts without waiting for that callback.
     */
    private fun goToHome(){
        Application.getInstance().removeTokenListener()
        OneSignal.getTags(
                object : OneSignal.OSGetTagsHandler {
                    override fun tagsAvailable(tags: JSONObject?) {
                        if (tags != null && tags.has("product_name")) {
                            OneSignal.deleteTag("product_name")
                            OneSignal.deleteTag("product_image")
                        }
                    }
                }
        )
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
}
