/*
 * Hosts the user-profile flow in one container, swapping fragments there by a screen number and
 * driving every server call through the shared view model. onCreate registers the observers, reads
 * the launch extras and shows the loader. It then opens password change directly or requests the
 * profile. A fetched profile is saved to the local database, and only that save's completion shows
 * the profile screen; a confirmed edit sends an update whose success fetches again. The stored
 * screenNumber decides what the save action and back navigation do, and isSaving decides whether
 * the save menu item is visible.
 */
package com.veldedex.coppelapp.user_profile.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager
import com.veldedex.coppelapp.Application.LoaderFragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.NetworkHelper
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.session.presentation.LoginModalActivity
import com.veldedex.coppelapp.user_profile.data.remote.request.ChangePasswordRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.presentation.ScreenNumber
import com.veldedex.coppelapp.user_profile.presentation.UserProfileConstants
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.veldedex.coppelapp.user_profile.presentation.change_password.ChangePasswordFragment
import com.veldedex.coppelapp.user_profile.presentation.edit_profile.EditProfileFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProfileActivityBinding

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    /**
     * Public and lateinit, so onCreate gives it an empty GetProfile before any request;
     * setProfileData replaces it with each fetched profile.
     */
    lateinit var userProfile: GetProfile
    lateinit var progressBar: ProgressBar
    private lateinit var fragmentManager: FragmentManager
    private lateinit var profileFragment: ProfileFragment
    private lateinit var editProfileFragment: EditProfileFragment
    private lateinit var changePasswordFragment: ChangePasswordFragment
    private lateinit var profileErrorFragment: ProfileErrorFragment
    private lateinit var loaderFragment: LoaderFragment
    /**
     * Last screen requested, read by doSaveProfile and backPressed. setError, setErrorMessage and
     * setChangePasswordError write it directly instead of going through goToSelectedScreen.
     */
    private var screenNumber = ScreenNumber.ProfileScreen.value
    private lateinit var activityPerfilBinding: ProfileActivityBinding
    /**
     * Read only in onPrepareOptionsMenu, and each change is followed by invalidateOptionsMenu so
     * the save item's visibility is rebuilt.
     */
    private var isSaving = false
    private var isEditing = false
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    private lateinit var shared: MTPAnalyticsManager
    /**
     * The next three fields come from the launch extras in initExtras and keep these defaults when
     * the intent has no extras.
     */
    private var goToChangePasswordFragment = false
    private var userEmail = ""
    private var temporalPassword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPerfilBinding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(activityPerfilBinding.root)
        shared = MTPAnalyticsManager.getInstance(this)
        // The observers are registered before any request is issued further down; they deliver
        // results once the activity is started.
        observeUpdateProfile()
        observeGetProfile()
        observeInsertProfile()
        observeChangePassword()
        initExtras()
        progressBar = activityPerfilBinding.progressBar.progressBar
        // Must be assigned before the first goToSelectedScreen call below, because the lateinit
        // field is read there.
        fragmentManager = supportFragmentManager
        val toolbar = activityPerfilBinding.toolbar.toolbarBase
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setSupportActionBar(this)
        }
        // supportActionBar is nullable, so each setting goes through a safe call and is skipped
        // when there is no action bar.
        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)
            this?.title = getString(R.string.personal_info_label)
        }
        // The loader fills the container until a request result or the change-password branch
        // replaces it.
        goToSelectedScreen(ScreenNumber.LoaderScreen.value)
        userProfile = GetProfile()
        // With goToChangePasswordFragment set, no profile is requested and the change-password
        // form is shown with the extras' email and password.
        if (goToChangePasswordFragment) {
            goToSelectedScreen(ScreenNumber.ChangePasswordScreen.value)
        } else {
            userProfileViewModel.getProfile(ConsultProfileRequest())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.perfil, menu)
        return true
    }

    /**
     * Runs again after each invalidateOptionsMenu call, so the save item follows the current
     * isSaving value.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val actionSaveProfile = menu.findItem(R.id.action_guardar_perfil)
        actionSaveProfile?.isVisible = isSaving
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Each handled branch returns true from inside the when; only unknown items reach the
        // superclass.
        return when (menuItem.itemId) {
            android.R.id.home -> {
                backPressed()
                return true
            }

            R.id.action_guardar_perfil -> {
                doSaveProfile()
                return true
            }

            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    private fun initExtras() {
        intent.extras?.let { extra ->
            goToChangePasswordFragment = extra.getBoolean("goToChangePasswordFragment", false)
            userEmail = extra.getString("userEmail", "")
            temporalPassword = extra.getString("temporalPassword", "")
        }
    }

    private fun observeUpdateProfile() {
        // A successful update starts a fresh fetch, which goes through observeGetProfile, the
        // database insert and finally the profile screen; an update error resets the flags in
        // setProfileError.
        userProfileViewModel.updateProfileLiveData.observe(this) { state ->
            state.editProfile?.let {
                userProfileViewModel.getProfile(ConsultProfileRequest())
            }
            state.error?.let {
                setProfileError(it.message.orEmpty())
            }
        }
    }

    private fun observeGetProfile() {
        // A fetch error's message is handed to setError, which treats it as an error code.
        userProfileViewModel.getProfileLiveData.observe(this) { state ->
            state.getProfile?.let {
                setProfileData(it)
            }
            state.error?.let {
                setError(it.message.orEmpty())
            }
        }
    }

    private fun observeChangePassword() {
        userProfileViewModel.changePasswordLiveData.observe(this) { state ->
            state.changePassword?.let {
                changePasswordSuccess()
            }
            state.error?.let { setChangePasswordError(it.message.orEmpty()) }
        }
    }

    private fun observeInsertProfile() {
        // The emitted value is ignored; any emission shows the profile screen.
        userProfileViewModel.insertProfileDbLiveData.observe(this) {
            goToSelectedScreen(ScreenNumber.ProfileScreen.value)
        }
    }

    /**
     * Each call builds a new fragment and replaces whatever is in the container.
     * commitAllowingStateLoss lets this run from observers and dialog callbacks even after the
     * activity state was saved, at the cost of the change possibly being lost on restore. A number
     * matching no branch is still stored but changes no fragment.
     */
    fun goToSelectedScreen(screenNumber: Int) {
        this.screenNumber = screenNumber
        when (screenNumber) {
            ScreenNumber.ProfileScreen.value -> {
                profileFragment = ProfileFragment()
                fragmentManager.beginTransaction().replace(R.id.contenido, profileFragment)
                    .commitAllowingStateLoss()
            }

            ScreenNumber.EditProfileScreen.value -> {
                editProfileFragment = EditProfileFragment()
                fragmentManager.beginTransaction().replace(R.id.contenido, editProfileFragment)
                    .commitAllowingStateLoss()
            }

            ScreenNumber.ChangePasswordScreen.value -> {
                changePasswordFragment = ChangePasswordFragment.newInstance(userEmail, temporalPassword)
                fragmentManager.beginTransaction().replace(R.id.contenido, changePasswordFragment)
                    .commitAllowingStateLoss()
                // Only this screen changes the centered toolbar title; manageEditChangeBackPressed
                // sets it back.
                activityPerfilBinding.toolbar.centerTitleToolbar.text = getString(R.string.toolbar_title_recovery_password)
            }

            ScreenNumber.ProfileErrorScreen.value -> {
                profileErrorFragment = ProfileErrorFragment()
                val args = Bundle()
                // This path always shows the service-unavailable text, whatever caused the error.
                args.putString("mensaje", getString(R.string.service_unavailable))
                profileErrorFragment.arguments = args
                fragmentManager.beginTransaction().replace(R.id.contenido, profileErrorFragment)
                    .commitAllowingStateLoss()
            }

            ScreenNumber.LoaderScreen.value -> {
                loaderFragment = LoaderFragment()
                fragmentManager.beginTransaction().replace(R.id.contenido, loaderFragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both keys are written on every return to the foreground; manageAnotherScreenBackPressed
        // writes false to the second key before finishing.
        Helpers.setPrefeBool("bMostrarBadge", false)
        Helpers.setPrefeBool("mostrar_titulo_toolbar", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three login-modal launches use LOGIN_MODAL_REQUEST; whatever resultCode comes back,
        // the activity opens HomeActivity and finishes.
        if (requestCode == UserProfileConstants.LOGIN_MODAL_REQUEST) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    private fun doSaveProfile() {
        // Only the edit and change-password screens react to save; on any other screen the action
        // does nothing.
        when (screenNumber) {
            ScreenNumber.EditProfileScreen.value -> {
                if (NetworkHelper.isNetworkConnected(this)) {
                    // When validar() returns true, focus moves to the fragment's focusView, which
                    // must be non-null here or the !! throws, and no dialog opens. When it returns
                    // false, the confirmation dialog opens.
                    if (editProfileFragment.validar())
                        editProfileFragment.focusView!!.requestFocus()
                    else
                        buildMaterialDialog()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.check_internet_connection),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            // Validation and any follow-up are left to the change-password fragment.
            ScreenNumber.ChangePasswordScreen.value -> changePasswordFragment.validatePassword()
        }
    }

    private fun buildMaterialDialog() {
        // The negative button only dismisses, leaving the edit screen and flags unchanged.
        MaterialDialog.Builder(this)
            .content(getString(R.string.user_profile_edit_message))
            .positiveText(getString(R.string.aceptar))
            .onPositive { _, _ ->
                callUpdateProfile()
                // The loader replaces the edit form right after the request starts; the result
                // comes back through observeUpdateProfile.
                goToSelectedScreen(ScreenNumber.LoaderScreen.value)
                isSaving = false
                isEditing = false
                invalidateOptionsMenu()
            }
            .negativeText(getString(R.string.cancelar))
            .show()
    }

    private fun callUpdateProfile() {
        userProfileViewModel.updateProfile(initUpdateProfileRequest())
    }

    /**
     * Copies six fields from the edit fragment's current data, calling getProfileData once per
     * field, and always sends opc_cplus as "0". It must run while the edit fragment is still in
     * place, before the loader replaces it.
     */
    private fun initUpdateProfileRequest(): EditProfileRequest {
        val editProfileRequest = EditProfileRequest()
        editProfileRequest.fec_nacimiento = editProfileFragment.getProfileData().fec_nacimiento
        editProfileRequest.firstName = editProfileFragment.getProfileData().firstName
        editProfileRequest.lastName = editProfileFragment.getProfileData().lastName
        editProfileRequest.gender = editProfileFragment.getProfileData().gender
        editProfileRequest.phone1 = editProfileFragment.getProfileData().phone1
        editProfileRequest.num_cliente = editProfileFragment.getProfileData().num_cliente
        editProfileRequest.opc_cplus = "0"
        return editProfileRequest
    }

    /**
     * The flags are reset and the menu rebuilt before branching, so the save item's state is
     * updated for every error code.
     */
    private fun setProfileError(errorCode: String) {
        isEditing = false
        isSaving = false
        invalidateOptionsMenu()
        // "-6" only shows a toast and leaves the current fragment as it is; "-10" asks the user to
        // log in again; any other code goes to the error screen.
        if (errorCode == "-6") {
            Toast.makeText(this, getString(R.string.session_ended_message), Toast.LENGTH_SHORT).show()
        } else if (errorCode == "-10") {
            val intent = Intent(this, LoginModalActivity::class.java)
            startActivityForResult(intent, UserProfileConstants.LOGIN_MODAL_REQUEST)
        } else {
            goToSelectedScreen(ScreenNumber.ProfileErrorScreen.value)
        }
    }

    /**
     * The fetched profile is not shown here; the profile screen appears only when
     * insertProfileDbLiveData emits after the database write.
     */
    private fun setProfileData(profile: GetProfile) {
        userProfile = profile
        userProfileViewModel.insertProfileDb(userProfile)
    }

    private fun setChangePasswordError(errorCode: String) {
        // screenNumber becomes the error screen's even on the "-10" path, where no fragment is
        // replaced, so later save and back handling act as if the error screen were showing.
        screenNumber = ScreenNumber.ProfileErrorScreen.value
        if (errorCode == "-10") {
            val intent = Intent(this, LoginModalActivity::class.java)
            startActivityForResult(intent, UserProfileConstants.LOGIN_MODAL_REQUEST)
        } else {
            goToSelectedScreen(ScreenNumber.ProfileErrorScreen.value)
        }
    }

    /**
     * Runs for any non-null changePassword value without inspecting it.
     */
    private fun changePasswordSuccess() {
        // After a successful change the user must log in again; the LOGIN_MODAL_REQUEST result then
        // sends them to HomeActivity.
        Toast.makeText(this@ProfileActivity, "La contraseña se ha cambiado", Toast.LENGTH_SHORT).show()
        val intent = Intent(this@ProfileActivity, LoginModalActivity::class.java)
        startActivityForResult(intent, UserProfileConstants.LOGIN_MODAL_REQUEST)
    }

    fun changePassword(newPassword: String) {
        userProfileViewModel.changePassword(ChangePasswordRequest(newPassword))
        // The result comes back through observeChangePassword; the loader screen stays until then.
        goToSelectedScreen(ScreenNumber.LoaderScreen.value)
    }

    override fun onBackPressed() {
        backPressed()
    }

    /**
     * On the edit or change-password screen, back goes to manageBackFromChangePassword when the
     * activity was opened directly for a password change, and otherwise to the profile screen.
     * Every other screen, including the loader and error screens, finishes the activity.
     */
    private fun backPressed() {
        if (screenNumber == ScreenNumber.EditProfileScreen.value || screenNumber == ScreenNumber.ChangePasswordScreen.value) {
            if (goToChangePasswordFragment) {
                manageBackFromChangePassword()
            } else {
                manageEditChangeBackPressed(screenNumber)
            }
        } else {
            manageAnotherScreenBackPressed()
        }
    }

    /**
     * Always rebuilds a new profile fragment rather than popping a back stack, since
     * goToSelectedScreen never adds transactions to one.
     */
    private fun manageEditChangeBackPressed(screenNumber: Int) {
        if (screenNumber == ScreenNumber.ChangePasswordScreen.value) {
            activityPerfilBinding.toolbar.centerTitleToolbar.text = getString(R.string.personal_info_label)
        }
        goToSelectedScreen(ScreenNumber.ProfileScreen.value)
        // Leaving edit or password change sets isEditing and clears isSaving, then rebuilds the
        // menu so the save item follows isSaving.
        isEditing = true
        isSaving = false
        invalidateOptionsMenu()
    }

    private fun manageAnotherScreenBackPressed() {
        // Writes false to the toolbar-title key set to true in onResume, then closes the activity.
        Helpers.setPrefeBool("mostrar_titulo_toolbar", false)
        finish()
    }

    private fun manageBackFromChangePassword() {
        // Logs a fixed analytics event with these four values before closing the activity, so back
        // from a directly opened password change never returns to the profile screen.
        userProfileViewModel.recoveryPasswordAnalytics(
            "/crea-nueva-contraseña",
            "i",
            "Regresar",
            "Correo",
        )
        finish()
    }

    /**
     * Public entry point with the same mapping as setError: "-150" gives the internet-connection
     * text, and any other code, for example "-180" or "-6", gives the service-unavailable text.
     */
    fun setErrorMessage(errorCode: String) {
        screenNumber = ScreenNumber.ProfileErrorScreen.value
        profileErrorFragment = ProfileErrorFragment()
        val args = Bundle()

        if (errorCode == "-150") {
            args.putString("mensaje", getString(R.string.check_internet_connection))
        } else if (errorCode == "-180") {
            args.putString("mensaje", getString(R.string.service_unavailable))
        } else {
            args.putString("mensaje", getString(R.string.service_unavailable))
        }
        profileErrorFragment.arguments = args
        // Replaces the container directly, so screenNumber was set by hand above.
        fragmentManager.beginTransaction().replace(R.id.contenido, profileErrorFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Called with the fetch error's message, compared as a code: "-150" shows the connection text,
     * anything else the service-unavailable text. It sets screenNumber itself, so back from this
     * screen finishes the activity.
     */
    private fun setError(message: String) {
        screenNumber = ScreenNumber.ProfileErrorScreen.value
        profileErrorFragment = ProfileErrorFragment()
        val args = Bundle()

        if (message == "-150") {
            args.putString("mensaje", getString(R.string.check_internet_connection))
        } else if (message == "-180") {
            args.putString("mensaje", getString(R.string.service_unavailable))
        } else {
            args.putString("mensaje", getString(R.string.service_unavailable))
        }
        profileErrorFragment.arguments = args
        fragmentManager.beginTransaction().replace(R.id.contenido, profileErrorFragment)
            .commitAllowingStateLoss()
    }
}
