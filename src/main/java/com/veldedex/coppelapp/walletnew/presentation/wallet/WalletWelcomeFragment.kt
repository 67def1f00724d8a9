/*
 * Wallet welcome screen that is skipped once the user has moved past it. In onCreate a stored
 * boolean preference is checked, and if it is set the fragment navigates straight to the main
 * wallet. Otherwise the binding is inflated in onCreateView, and onViewCreated picks a visible
 * button from the stored client type before wiring the clicks. The main-wallet button saves that
 * preference and navigates. The credit-request button opens a URL from resources in a custom tab.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.walletnew.presentation.getUserData
import com.veldedex.coppelapp.walletnew.presentation.openChromeTabs
import app.ui.binding.WalletWelcomeBinding

class WalletWelcomeFragment : Fragment() {

    /**
     * Assigned in onCreateView; any use before then throws, and the click and visibility code
     * relies on onViewCreated running after it.
     */
    private lateinit var binding: WalletWelcomeBinding

    /**
     * Función para abrir el navegador y enviar al usuario a un sitio
     * @param url ubicación del sitio
     */

    private fun goToBrowser(url: String) {
        // The package is null when no suitable browser is found; it is then passed on as an empty
        // string.
        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
        openChromeTabs(packageName ?: "", url, requireContext(), requireActivity())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Defaults to false, so a first visit shows this screen; the main-wallet button is what
        // sets it to true.
        val hasSeenWalletBefore = Helpers.getPrefeBool("bPantallaWallet_Bienvenido", false)
        if (hasSeenWalletBefore) {
            findNavController().navigate(R.id.walletWelcome_to_walletMain)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateClientType()
        setOnClickListeners()
    }

    /**
     * Función para inicializar el ViewBinding
     */
    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewGroup {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = WalletWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Función que asigna los click listeners
     */
    private fun setOnClickListeners() {
        binding.apply {
            goToWalletMainButton.setOnClickListener {
                // The flag is stored before navigating, so any later visit is redirected in
                // onCreate.
                Helpers.setPrefeBool("bPantallaWallet_Bienvenido", true)
                findNavController().navigate(R.id.walletWelcome_to_walletMain)
            }

            goToRequestCreditButton.setOnClickListener {
                goToBrowser(requireContext().getString(R.string.my_credit_request))
            }

        }
    }

    /**
     * Función que determina que botón será visible según el tipo de usuario
     */
    private fun validateClientType() {
        // With no stored client the type becomes 0. With a stored client the type comes from
        // getUserData and is null when that user data or its type is null.
        val cliente = Helpers.getPrefe("cliente", "")
        val clientType: Int? = when {
            cliente.isNotEmpty() -> {
                getUserData()?.clientType
            }

            else -> 0
        }

        // Type 2 sees only the main-wallet button, while type 3 and null see only the
        // credit-request button. 0 or any other number matches no branch, so both buttons keep the
        // visibility set in the layout.
        when (clientType) {
            2 -> {
                binding.goToWalletMainButton.visibility = View.VISIBLE
                binding.goToRequestCreditButton.visibility = View.GONE
            }

            3 -> {
                binding.goToWalletMainButton.visibility = View.GONE
                binding.goToRequestCreditButton.visibility = View.VISIBLE
            }

            null -> {
                binding.goToWalletMainButton.visibility = View.GONE
                binding.goToRequestCreditButton.visibility = View.VISIBLE
            }
        }
    }

}
