/*
 * Shows a guest screen whose login button opens LoginActivity. onCreateView inflates the layout,
 * then onViewCreated binds the button, hides it when the "show_login_btn" argument is false, and
 * wires the click. A tap disables the button before launching login, and onResume turns it back on
 * when the screen returns. newInstance stores the flag and turns a null flag into true.
 */
package com.veldedex.coppelapp.account.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.session.presentation.LoginActivity

class AccountStatementGuestFragment : Fragment() {
    private lateinit var loginButton: Button

    private fun onLoginPressed() {
        // Disabling first means a second quick tap cannot start another LoginActivity.
        loginButton.isEnabled = false
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.new_estado_cuenta, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This re-enables the button that onLoginPressed disabled. The button is bound in
        // onViewCreated, which runs before onResume.
        loginButton.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginButton = view.findViewById(R.id.loginButton)

        // With no arguments, the button keeps the visibility set in the layout. A missing key
        // reads as true, which shows the button.
        arguments?.let { args ->
            if (args.getBoolean("show_login_btn", true)) {
                loginButton.visibility = View.VISIBLE
            } else {
                loginButton.visibility = View.GONE
            }
        }

        loginButton.setOnClickListener {
            onLoginPressed()
        }
    }

    companion object {

        fun newInstance(showLoginBtn: Boolean?): AccountStatementGuestFragment {
            return AccountStatementGuestFragment().apply {
                arguments = Bundle().apply {
                    // A null flag is stored as true, so newInstance(null) shows the login button.
                    putBoolean("show_login_btn", showLoginBtn ?: true)
                }
            }
        }

    }

}
