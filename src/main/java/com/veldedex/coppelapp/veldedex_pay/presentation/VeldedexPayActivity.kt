/*
 * Hosts the Veldedex Pay navigation graph and drives its shared toolbar from view-model LiveData.
 * onCreate first builds the binding and the NavController, then loads the user, may open
 * onboarding, and wires the toolbar, in that order. The user's clientType decides a profile
 * string; type 2 starts a remote account check whose result may set it to Candidato. That string
 * is kept in userProfile and sent with every toolbar analytics event, along with the route read
 * from VeldedexPayConstants.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ui.binding.VeldedexPayBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.VerifyAccountRequest
import com.veldedex.coppelapp.veldedex_pay.domain.model.VerifyAccount
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VeldedexPayActivity : Hilt_VeldedexPayActivity() {

    private lateinit var binding: VeldedexPayBinding
    /**
     * Assigned by initNavHost; every method that navigates assumes onCreate has already run that
     * step.
     */
    private lateinit var navController: NavController

    private val veldedexPayViewModel: VeldedexPayViewModel by viewModels()
    /**
     * Stays empty until the client type is resolved, so analytics events sent before then carry an
     * empty profile.
     */
    private var userProfile = ""
    /**
     * Keeps setupActionBarWithNavController to a single run, although setNavigationToolbar is
     * called again from onToolbarInteraction and onBackPressed.
     */
    private var isActionBarNavSetUp = false
    /**
     * Makes the setRouteAnalytics observer register once, however many toolbar clicks call
     * initObserveRouteAnalytics.
     */
    private var isRouteAnalyticsObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initNavHost, because the NavHostFragment is looked
        // up in the inflated layout. The NavController must exist before onboarding and toolbar
        // setup use it.
        initViewBinding()
        initNavHost()
        validateUSerProfile()
        initOnBoarding()
        setNavigationToolbar()
        toolbarInteraction()
        setToolbarStatusListener()
        setIconsToolbar()
    }

    /** OpenNavGraph's **/

    private fun initOnBoarding() {
        // Onboarding opens unless the hideOnBoarding preference is true; a missing preference
        // counts as false, so a first run shows it.
        if (!Helpers.getPrefeBool("hideOnBoarding", false)) {
            navController.safeNavigate(R.id.to_onBoardingFragment)
        }
    }

    /** Observers **/

    private fun setIconsToolbar() {
        veldedexPayViewModel.setIconsToolbar.observe(this) {
            switchIconsToolbar(it)
        }
    }

    private fun setToolbarStatusListener() {
        veldedexPayViewModel.isToolbarShowing.observe(this) {
            onToolbarInteraction(it)
        }
    }


    /** Private functions **/

    private fun switchIconsToolbar(element: String?) {
        // Only these two titles change the toolbar; any other value, including null, leaves it
        // untouched.
        when (element) {
            "Preguntas Frecuentes" -> {
                binding.toolbar.homeButton.isVisible = false
            }
            "Consulta requisitos" -> {
                binding.toolbar.also { toolbar ->
                    toolbar.homeButton.also { button ->
                        button.setImageResource(R.drawable.ic_close_black)
                        button.setOnClickListener {
                            //Firebase
                            sendFirebaseInteraction("Cerrar", initObserveRouteAnalytics())
                            // Closing the requirements screen goes up one level in the graph
                            // instead of going through onBackPressed.
                            navController.navigateUp()
                        }
                    }
                    toolbar.toolbar.title = getString(R.string.veldedex_pay_requirements_title_text)
                }
            }
        }
    }

    private fun initNavHost() {
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostVeldedexPay) as NavHostFragment
        navController = navHost.navController
    }

    private fun setNavigationToolbar() {
        binding.toolbar.also {
            setSupportActionBar(it.toolbar)
            it.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            initToolbarTittleAndButtons()
            if (!isActionBarNavSetUp) {
                NavigationUI.setupActionBarWithNavController(this, navController)
                isActionBarNavSetUp = true
            }
        }
    }

    private fun initToolbarTittleAndButtons() {
        binding.toolbar.apply {
            homeButton.apply {
                isVisible = true
                setImageResource(R.drawable.ic_help_veldedex)
            }
            // supportActionBar is only available after setSupportActionBar, which
            // setNavigationToolbar calls before reaching this.
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                title = getString(R.string.veldedex_pay_label)
            }
        }
    }

    private fun getClientType(user: User) {
        val clientType = user.clientType
        // Negative types are skipped, and 4 or anything above 5 matches no branch, so userProfile
        // stays empty. For example, 3 gives invitado, 5 gives Colaborador, and 2 waits for the
        // account check.
        if (clientType >= 0) {
            when (clientType) {
                0, 3 -> {
                    userProfile = "invitado"
                    veldedexPayViewModel.userType.value = userProfile
                }
                2 -> {
                    verifyAccountVeldedexPay(user.email)
                }
                1, 5 -> {
                    userProfile = "Colaborador"
                    veldedexPayViewModel.userType.value = userProfile
                }
            }
        }
    }

    private fun initViewBinding() {
        binding = VeldedexPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun onToolbarInteraction(showToolbar: Boolean) {
        binding.toolbar.also {
            if (showToolbar) {
                // Showing the toolbar reapplies the back arrow, help icon and Veldedex Pay title,
                // undoing what switchIconsToolbar or the help click changed.
                it.toolbar.isVisible = true
                it.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationToolbar()
                initToolbarTittleAndButtons()
            } else it.toolbar.isVisible = false
        }
    }

    private fun sendFirebaseInteraction(element: String, route: String) {
        veldedexPayViewModel.sendElementToolbar(element, route, userProfile)
    }

    /**
     * Returns the constant as it stands when read; the observer added on the first call keeps it
     * updated from setRouteAnalytics.
     */
    private fun initObserveRouteAnalytics(): String {
        if (!isRouteAnalyticsObserved) {
            veldedexPayViewModel.setRouteAnalytics.observe(this) {
                VeldedexPayConstants.VELDEDEX_PAY_ROUTE_TOOLBAR = it
            }
            isRouteAnalyticsObserved = true
        }
        return VeldedexPayConstants.VELDEDEX_PAY_ROUTE_TOOLBAR
    }


    private fun validateTypeUserVeldedexPay(verifyAccount: VerifyAccount): Boolean {
        // Taken together, the four clauses hold when creditAge is true, digitalClient is false and
        // punctuality is exactly A or N; situation may be either value. For example, creditAge
        // true, digitalClient false and punctuality B gives false.
        return (verifyAccount.creditAge && !verifyAccount.digitalClient && verifyAccount.punctuality == "A" && verifyAccount.situation
                || verifyAccount.creditAge && !verifyAccount.digitalClient && verifyAccount.punctuality == "A" && !verifyAccount.situation
                || verifyAccount.creditAge && !verifyAccount.digitalClient && verifyAccount.punctuality == "N" && verifyAccount.situation
                || verifyAccount.creditAge && !verifyAccount.digitalClient && verifyAccount.punctuality == "N" && !verifyAccount.situation)
    }

    private fun setUIUser(verifyAccount: VerifyAccount) {
        // When the check fails nothing changes, so a type-2 user keeps an empty profile and
        // userType is never set.
        if (validateTypeUserVeldedexPay(verifyAccount)) {
            userProfile = "Candidato"
            veldedexPayViewModel.userType.value = userProfile
        }
    }

    private fun toolbarInteraction() {
        binding.toolbar.also { toolbar ->
            toolbar.homeButton.also { helpButton ->
                helpButton.setOnClickListener {
                    //Firebase
                    sendFirebaseInteraction("Dudas", initObserveRouteAnalytics())
                    // The questions title and the hidden help button set here stay until
                    // onToolbarInteraction(true) or onBackPressed rebuilds the toolbar.
                    toolbar.toolbar.setTitle(R.string.veldedex_pay_title_questions)
                    helpButton.isVisible = false
                    navController.safeNavigate(R.id.to_questionsFragment)
                }
            }
            // Both this arrow and the android.R.id.home menu item log Regresar and then go through
            // the same onBackPressed path.
            toolbar.toolbar.setNavigationOnClickListener {
                //Firebase
                sendFirebaseInteraction("Regresar", initObserveRouteAnalytics())
                onBackPressed()
            }
        }
    }

    /** Event Handler's **/

    override fun onBackPressed() {
        val currentDestination = navController.currentDestination
        // At the graph's start destination, back closes the activity. Anywhere else it jumps to
        // the home fragment rather than popping one step, then rebuilds the toolbar and its click
        // listeners.
        if (currentDestination != null && navController.graph.startDestinationId == currentDestination.id)
            finish()
        else {
            navController.safeNavigate(R.id.to_homeVeldedexPayFragment)
            setNavigationToolbar()
            toolbarInteraction()
        }
    }

    /** Override functions **/

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                //Firebase
                sendFirebaseInteraction("Regresar", initObserveRouteAnalytics())
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Resolves the controller from the navHostVeldedexPay view instead of using the stored
        // field.
        val navController = Navigation.findNavController(this, R.id.navHostVeldedexPay)
        return navController.navigateUp()
    }

    /** Network Requests **/

    private fun verifyAccountVeldedexPay(email: String) {
        veldedexPayViewModel.getVerifyAccount(VerifyAccountRequest(email))
        // Removing earlier observers first leaves only one observer, even if getUserData emits
        // type 2 again and this method runs repeatedly.
        veldedexPayViewModel.getVerifyAccount.removeObservers(this)
        veldedexPayViewModel.getVerifyAccount.observe(this, { verifyAccount ->
            setUIUser(verifyAccount)
        })
    }

    /** Validations **/

    private fun validateUSerProfile() {
        veldedexPayViewModel.getUserData()
        // A null user is skipped, so no profile is set until a non-null User arrives.
        veldedexPayViewModel.getUserData.observe(this, { user ->
            if (user != null) getClientType(user)
        })
    }

}
