package com.veldedex.coppelapp.user_profile.presentation.edit_profile

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.EditProfileBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.FocusTag
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern

/**
 * Fragment behind the profile-edit screen: it fills the form from the stored profile, tracks
 * keyboard visibility and leaves saving to EditProfileActivity, which can read the form through
 * getProfileData and validar.
 */
@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {

    private lateinit var fragmentEditarPerfilBinding: EditProfileBinding
    /**
     * Written only by the global layout listener installed in setRootView, on every layout pass.
     */
    private var isShowKeyboard = false
    /**
     * Public so the host can read it after validar, which leaves here the view of the last check
     * that failed.
     */
    var focusView: View? = null
    /**
     * lateinit: if activity is null in onCreateView it stays unassigned, and any later access
     * throws.
     */
    private lateinit var editProfileActivity: EditProfileActivity
    private val userProfileViewModel: UserProfileViewModel by viewModels()

    private val editTexts = ArrayList<EditText>()
    /**
     * Kept so onDestroyView can remove exactly the listener that setRootView added.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Read only when setEditTextsData builds the length filters, so changing it later does not
     * resize filters already set.
     */
    var maxLength = 50

    private fun fetchUserProfileFromDB() {
        userProfileViewModel.getProfileDb()
    }

    private fun observeUserProfileFromDB() {
        // Fills the form whenever the view model publishes a stored-profile result, for as long as
        // the fragment's view lifecycle is active.
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) {
            val getProfile = it.getProfile
            if (getProfile != null) {
                fragmentEditarPerfilBinding.nombreEditText.setText(getProfile.firstName)
                fragmentEditarPerfilBinding.apellidoEditText.setText(getProfile.lastName)
                // Any gender other than exactly "Male", including an empty value, checks the
                // female button.
                if (getProfile.gender == "Male") {
                    fragmentEditarPerfilBinding.masculinoRadioButton.isChecked = true
                } else {
                    fragmentEditarPerfilBinding.femeninoRadioButton.isChecked = true
                }
                // Strips the "@F", "@f", "@c" and "@C" markers, then trims characters up to and
                // including space; for example "5512345678 @C" becomes "5512345678".
                if (getProfile.phone1 != "") {
                    val phone = getProfile.phone1
                        .replace("@F", "")
                        .replace("@f", "")
                        .replace("@c", "")
                        .replace("@C", "")
                    fragmentEditarPerfilBinding.telefonoFijoEditText.setText(phone.trim { char -> char <= ' ' })
                }
            }

            // Checked separately from the profile, so a result carrying both fills the fields and
            // then switches screens.
            val error = it.error
            if (error != null) {
                editProfileActivity.loadSelectedScreen(3)
                error.printStackTrace()
            }
        }
    }

    private fun setEditTextsData() {
        // Each field is tagged with the id of its label under R.id.object_tag_focus; the phone
        // field gets no length filter here.
        fragmentEditarPerfilBinding.nombreEditText.setTag(
            R.id.object_tag_focus,
            FocusTag(R.id.nombreTextView)
        )
        fragmentEditarPerfilBinding.apellidoEditText.setTag(
            R.id.object_tag_focus,
            FocusTag(R.id.apellidoTextView)
        )
        fragmentEditarPerfilBinding.telefonoFijoEditText.setTag(
            R.id.object_tag_focus,
            FocusTag(R.id.telefonoFijoTextView)
        )

        editTexts.add(fragmentEditarPerfilBinding.nombreEditText)
        editTexts.add(fragmentEditarPerfilBinding.apellidoEditText)
        editTexts.add(fragmentEditarPerfilBinding.telefonoFijoEditText)
        fragmentEditarPerfilBinding.nombreEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        fragmentEditarPerfilBinding.apellidoEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        Helpers.onFocusEditText(editProfileActivity, editTexts)
    }

    private fun setRootView() {
        try {
            val activityRootView = editProfileActivity.findViewById<View>(android.R.id.content)
            // Example: if dpToPx(200F) returns 550, a 2000 px root over a 1400 px content view
            // gives 600 > 550, so the keyboard counts as shown.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    // The keyboard counts as shown when the content view is more than 200dp shorter than the root
                    isShowKeyboard =
                        activityRootView.rootView.height - activityRootView.height > Helpers.dpToPx(
                            200F
                        )
                }
            globalLayoutListener = listener
            activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        } catch (ex: Exception) {
            Log.e("error", ex.localizedMessage ?: "")
        }
    }

    /**
     * Builds the request from whatever is on screen: gender is "Female" only when the female
     * button is checked, so no selection also sends "Male", and the phone goes out as typed,
     * without the markers stripped on load.
     */
    fun getProfileData(): EditProfileRequest {
        val editProfileRequest = EditProfileRequest()
        editProfileRequest.firstName = fragmentEditarPerfilBinding.nombreEditText.text.toString()
        editProfileRequest.lastName = fragmentEditarPerfilBinding.apellidoEditText.text.toString()
        editProfileRequest.gender =
            if (fragmentEditarPerfilBinding.sexoRadioGroup.checkedRadioButtonId
                == R.id.femeninoRadioButton
            ) "Female"
            else "Male"
        editProfileRequest.phone1 = fragmentEditarPerfilBinding.telefonoFijoEditText.text.toString()
        return editProfileRequest
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because every step below reads the binding; setEditTextsData and
        // setRootView also need editProfileActivity assigned.
        fragmentEditarPerfilBinding = EditProfileBinding.inflate(inflater, container, false)
        if (activity != null) editProfileActivity = activity as EditProfileActivity
        Helpers.adjustFontScale(resources.configuration)
        observeUserProfileFromDB()
        fetchUserProfileFromDB()
        setEditTextsData()
        setRootView()
        fragmentEditarPerfilBinding.saveButton.setOnClickListener {
            editProfileActivity.saveEditedProfile()
        }
        return fragmentEditarPerfilBinding.root
    }

    override fun onDestroyView() {
        globalLayoutListener?.let {
            // Removes the listener from the same content view it was added to in setRootView.
            editProfileActivity.findViewById<View>(android.R.id.content).viewTreeObserver
                .removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        super.onDestroyView()
    }

    /**
     * Returns true when the form is invalid. Every check runs with no early return, so every
     * failing field gets its error, and focusView ends on the last failure.
     */
    fun validar(): Boolean {
        var cancel = false
        // Allows only ASCII letters and whitespace, so "José" fails; the empty string matches,
        // leaving empty input to the required-field checks.
        val editPassword: Pattern = Pattern.compile("^[a-zA-Z\\s]*$")
        if (!editPassword.matcher(fragmentEditarPerfilBinding.nombreEditText.text.toString())
                .matches()
        ) {
            fragmentEditarPerfilBinding.nombreEditText.error =
                "Caracteres no validos"
            focusView = fragmentEditarPerfilBinding.nombreEditText
            cancel = true
        }

        if (Helpers.isEmpty(fragmentEditarPerfilBinding.nombreEditText.text.toString())) {
            fragmentEditarPerfilBinding.nombreEditText.error = getString(R.string.required_field)
            focusView = fragmentEditarPerfilBinding.nombreEditText
            cancel = true
        }

        if (Helpers.isEmpty(fragmentEditarPerfilBinding.apellidoEditText.text.toString())) {
            fragmentEditarPerfilBinding.apellidoEditText.error = getString(R.string.required_field)
            focusView = fragmentEditarPerfilBinding.apellidoEditText
            cancel = true
        }

        if (!editPassword.matcher(fragmentEditarPerfilBinding.apellidoEditText.text.toString())
                .matches()
        ) {
            fragmentEditarPerfilBinding.apellidoEditText.error =
                "Caracteres no validos"
            // Unlike the other checks, this one points focusView at the label TextView rather than
            // the field.
            focusView = fragmentEditarPerfilBinding.apellidoTextView
            cancel = true
        }

        // A RadioGroup reports -1 when no button is checked.
        if (fragmentEditarPerfilBinding.sexoRadioGroup.checkedRadioButtonId == -1) {
            cancel = true
            focusView = fragmentEditarPerfilBinding.femeninoRadioButton
            Toast.makeText(
                editProfileActivity, getString(R.string.choose_gender_msg),
                Toast.LENGTH_SHORT
            )
                .show()
        }

        // Empty input skips this message, but the length check below still flags it because 0 <
        // 10.
        if (!Helpers.isValidCellPhone(fragmentEditarPerfilBinding.telefonoFijoEditText.text.toString())) {
            if (fragmentEditarPerfilBinding.telefonoFijoEditText.text.toString().isNotEmpty()
            ) {
                fragmentEditarPerfilBinding.telefonoFijoEditText.error =
                    getString(R.string.invalid_phone_msg)

                focusView = fragmentEditarPerfilBinding.telefonoFijoTextView
                cancel = true
            }
        }
        // Counts characters, not digits; for "12345" this message replaces the invalid-phone error
        // set above, since the later error assignment wins.
        if (fragmentEditarPerfilBinding.telefonoFijoEditText.text.toString().length < 10) {
            fragmentEditarPerfilBinding.telefonoFijoEditText.error =
                getString(R.string.input_ten_digits_phone_msg)
            focusView = fragmentEditarPerfilBinding.telefonoFijoEditText
            cancel = true
        }
        return cancel
    }
}
