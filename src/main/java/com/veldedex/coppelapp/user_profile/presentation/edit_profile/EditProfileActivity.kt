/*
 * Hosts a profile-editing screen that swaps fragments into one container and, once the user
 * confirms a save, runs a chain of view-model calls: update the profile, reload it, store it in
 * the local database, log in again, then return to ProfileActivity. Each step is started by the
 * LiveData observer of the step before it, so onCreate registers every observer before any screen
 * can trigger a call. numPant records which fragment is showing and gates saveEditedProfile. A
 * failed re-login leads to logout, which clears web storage and cookies; when logoutLiveData
 * emits, stored preferences are wiped and LoginActivity is started.
 */
package com.veldedex.coppelapp.user_profile.presentation.edit_profile

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.Application.LoaderFragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.helpers.Constants
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.NetworkHelper
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.veldedex.coppelapp.session.presentation.SessionViewModel
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileErrorFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CurrentAccountBinding

@AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity() {
    private lateinit var activityCuentaCorrienteBinding: CurrentAccountBinding
    lateinit var loaderFragment: LoaderFragment
    lateinit var progressBar: ProgressBar
    private lateinit var editProfileFragment: EditProfileFragment
    private lateinit var profileErrorFragment: ProfileErrorFragment

    /**
     * Screen shown: 1 editor, 3 error, 4 loader. It starts at 1 to match the fragment onCreate
     * loads, and only 1 lets saveEditedProfile act.
     */
    var numPant: Int = 1
    lateinit var dialog: ProgressDialog
    private lateinit var fragmentManager : FragmentManager

    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private val sessionViewModel: SessionViewModel by viewModels()
    //Session
    private fun doReLogin() {
        // The result arrives through loginLiveData and is handled in observeReLogin.
        sessionViewModel.callLoginRecaptcha(getLoginRequest())
    }

    //logout
    private fun clearCookies() {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // flush persists the cleared cookie store, so the removal is not held only in memory.
        CookieManager.getInstance().flush()
    }
    private fun goLogin() {
        // Order: mark the user as not logged in, close the progress dialog, clean each preference
        // key from Constants.getPrefeLogout(), then open LoginActivity and finish this activity.
        val prefesLogout = Constants.getPrefeLogout()

        Helpers.setPrefeBool("isLogged", false)
        if (dialog.isShowing) {
            dialog.dismiss()
        }

        for (s in prefesLogout) {
            Helpers.cleanPrefe(s)
        }

        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP removes the activities above an existing LoginActivity, so going back cannot
        // return to screens of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    //CallBacks
    private fun manageUpdateProfileError(codeError: String){
        // codeError is the error message text. "-150" shows the connection message, and "-180" or
        // any other value shows service unavailable. For example, a null message becomes "" and
        // takes the else branch.
        numPant = 3
        val message: String
        profileErrorFragment = ProfileErrorFragment()
        val bundle = Bundle()
        when(codeError){
            "-150" -> {
                //No Internet
                message = getString(R.string.check_internet_connection)
                bundle.putString("mensaje", message)
            }
            "-180" -> {
                message = getString(R.string.service_unavailable)
                bundle.putString("mensaje", message)
            }
            else -> {
                message = getString(R.string.service_unavailable)
                bundle.putString("mensaje", message)
            }
        }
        profileErrorFragment.arguments = bundle
        // commitAllowingStateLoss lets the replace run even if a callback arrives after the state
        // was saved. The change can then be lost if the activity is recreated.
        fragmentManager.beginTransaction().replace(
            R.id.contenido,
            profileErrorFragment
        ).commitAllowingStateLoss()

    }

    //ObserverLiveData
    private fun observeUpdateProfile(){
        // Chain after a successful save: reload the profile, store it in the database, log in
        // again, then return to ProfileActivity. Each step is started by the observer of the
        // previous one. A state held from before the activity was recreated has already started
        // its step; only its error is shown again.
        val handled = userProfileViewModel.updateProfileLiveData.value
        userProfileViewModel.updateProfileLiveData.observe(this){ state ->
            state.editProfile?.takeIf { state !== handled }?.let {
                userProfileViewModel.getProfile(ConsultProfileRequest())
            }

            state.error?.let {
                // Errors are not filtered by handled, so an error is shown again on every
                // redelivery.
                manageUpdateProfileError(it.message ?: "")
            }
        }
    }
    private fun observeLogout(){
        // Any emission, success or error, leads to goLogin; the value is never inspected.
        sessionViewModel.logoutLiveData.observe(this){
            goLogin()
        }
    }
    private fun observeReLogin(){
        // A state with neither an error nor a user does nothing.
        sessionViewModel.loginLiveData.observe(this){ state ->
            if (state.error != null) {
                //ERROR
                Toast.makeText(
                    this,
                    getString(R.string.session_ended_message),
                    Toast.LENGTH_SHORT
                ).show()
                logout()
            } else {
                state.user?.let { user ->
                    //logged
                    Helpers.setPrefeBool("abono", user.digitalClient)
                    Helpers.setPrefeBool("appFromLogin", true)
                    // A successful re-login ends the chain by returning to ProfileActivity.
                    back()
                    invalidateOptionsMenu()
                }
            }
        }
    }

    private fun observeGetProfile(){
        // Same skip-the-held-value pattern as observeUpdateProfile.
        val handled = userProfileViewModel.getProfileLiveData.value
        userProfileViewModel.getProfileLiveData.observe(this){ state ->
            state.getProfile?.takeIf { state !== handled }?.let {
                // Storing the profile makes insertProfileDbLiveData emit, which starts the
                // re-login.
                userProfileViewModel.insertProfileDb(it)
            }

            state.error?.let {
                //ERROR
                invalidateOptionsMenu()
                // Screen 3 always shows the generic service-unavailable message, not the
                // code-specific one.
                loadSelectedScreen(3)
            }
        }
    }

    private fun observeInsertProfile(){
        val handled = userProfileViewModel.insertProfileDbLiveData.value
        userProfileViewModel.insertProfileDbLiveData.observe(this){
            // Any new value, whatever its content, starts the re-login.
            if (it !== handled) doReLogin()
        }

    }


    //Methods
    fun back() {
        // Used by the system back button, the toolbar home button and a successful re-login.
        // CLEAR_TOP brings an existing ProfileActivity to the front, and finish closes this
        // screen.
        val intent = Intent(this, ProfileActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
    fun loadSelectedScreen(numPantalla: Int) {
        numPant = numPantalla
        // Other numbers only update numPant. For example, loadSelectedScreen(2) leaves the current
        // fragment in place and disables saving.
        when (numPantalla) {
            1 -> {
                // A new fragment is created on each call, so the form starts fresh.
                editProfileFragment = EditProfileFragment()
                fragmentManager.beginTransaction().replace(
                    R.id.contenido,
                    editProfileFragment
                ).commitAllowingStateLoss()
            }
            3 -> {
                profileErrorFragment = ProfileErrorFragment()
                val bundle = Bundle()
                bundle.putString("mensaje", getString(R.string.service_unavailable))
                profileErrorFragment.arguments = bundle
                fragmentManager.beginTransaction().replace(
                    R.id.contenido,
                    profileErrorFragment
                ).commitAllowingStateLoss()
            }
            // Shown while the save chain runs. It replaces the editor, so numPant leaves 1.
            4 -> {
                loaderFragment = LoaderFragment()
                fragmentManager.beginTransaction().replace(
                    R.id.contenido,
                    loaderFragment
                ).commitAllowingStateLoss()
            }
            else -> {}
        }
    }
    fun logout() {
        // When offline, only a toast appears and the session is kept.
        if (NetworkHelper.isNetworkConnected(this)) {
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            dialog.setMessage(getString(R.string.closing_session))
            dialog.isIndeterminate = true
            dialog.setCanceledOnTouchOutside(false)
            // Guards against showing a dialog that is already visible.
            if (!dialog.isShowing) {
                dialog.show()
            }
            sessionViewModel.callLogout()
            // Cookies are cleared right after the logout request starts, without waiting for its
            // reply.
            clearCookies()
        } else {
            Toast.makeText(
                this,
                getString(R.string.check_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    //Override
    override fun onBackPressed() {
        // Back always goes to ProfileActivity instead of the default back behaviour.
        back()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCuentaCorrienteBinding = CurrentAccountBinding.inflate(layoutInflater)

        setContentView(activityCuentaCorrienteBinding.root)

        progressBar = activityCuentaCorrienteBinding.progressBar.progressBar

        // The observers are registered before any save can start, so no step of the chain is
        // missed.
        observeUpdateProfile()
        observeLogout()
        observeReLogin()
        observeGetProfile()
        observeInsertProfile()


        // fragmentManager must be set before loadSelectedScreen(1), which uses it.
        fragmentManager = supportFragmentManager
        activityCuentaCorrienteBinding.toolbar.toolbarBase.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setSupportActionBar(activityCuentaCorrienteBinding.toolbar.toolbarBase)
        // goLogin and logout use dialog, so they rely on it being created here.
        dialog = ProgressDialog(this)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.personal_info_label)
        }
        loadSelectedScreen(1)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            back()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    //Pantalla edit
    fun saveEditedProfile() {
        // This gate makes a tap ignored while the loader or error screen shows. For example, after
        // confirming, numPant is 4.
        if (numPant == 1) {
            if (NetworkHelper.isNetworkConnected(this)) {
                // A true result is treated as a failed check. Focus moves to focusView, if it is
                // set, and nothing is sent.
                val resultSpinner: Boolean = editProfileFragment!!.validar()
                if (resultSpinner) {
                    if (editProfileFragment!!.focusView != null) {
                        editProfileFragment!!.focusView!!.requestFocus()
                    }
                } else {
                    // Only the positive button sends the update; the negative button just closes
                    // the dialog.
                    MaterialDialog.Builder(this)
                        .content(getString(R.string.user_profile_edit_message))
                        .positiveText(getString(R.string.aceptar))
                        .onPositive { materialDialog: MaterialDialog?, dialogAction: DialogAction? ->
                            userProfileViewModel.updateProfile(editProfileFragment.getProfileData())
                            // The loader replaces the editor right after the update is requested,
                            // and the observers carry the chain from here.
                            loadSelectedScreen(4)
                            invalidateOptionsMenu()
                        }
                        .negativeText(getString(R.string.cancelar))
                        .show()
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.check_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


}
