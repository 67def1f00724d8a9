/*
 * Drives a landing screen whose content depends on the signed-in user's client type, using an
 * activity-scoped view model shared with other screens. On view creation it requests banner,
 * category and benefit data, renders each through LiveData observers and wires the buttons. On
 * every resume it re-reads the user and maps the client type to a profile string. That string is
 * held in userProfile and pushed to the view model's userType, and it decides where the login
 * button leads. It is also attached to every analytics event and navigation bundle. A category
 * tapped in the categories list is remembered and forwarded when the affiliates screen is opened.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.VerifyAccountRequest
import com.veldedex.coppelapp.veldedex_pay.domain.model.BannerVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.model.BenefitsVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.model.CategoriesVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.model.VerifyAccount
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.OnClickFilterAdapter
import com.veldedex.coppelapp.veldedex_pay.presentation.onboarding.KeepStateDialogFragment
import com.veldedex.coppelapp.features.product_detail.presentation.size.ProductSizeDecorator
import com.veldedex.coppelapp.session.domain.model.User
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HomeVeldedexPayBinding

/**
 * Veldedex Pay landing screen. It adapts the requirement texts, the login button and the
 * requirements card to the user's client type. It also keeps the last category picked so the
 * affiliates screen receives it.
 */
@AndroidEntryPoint
class HomeVeldedexPayFragment : Hilt_HomeVeldedexPayFragment(),
    OnClickAdapterEvents, OnClickFilterAdapter {

    /**
     * Scoped to the host activity, so the userType, toolbar and route values written here are
     * shared with other fragments of that activity.
     */
    private val veldedexPayViewModel: VeldedexPayViewModel by activityViewModels()
    /**
     * Empty until the user data arrives, so analytics sent before then carry the empty string;
     * only the exact value "Candidato" changes where the login button leads.
     */
    private var userProfile: String = ""
    private lateinit var binding: HomeVeldedexPayBinding
    /**
     * Filled from the fragment arguments before setDialogState reads it, so getExtrasParams must
     * run first.
     */
    private var showDialog: Boolean = false
    /**
     * Starts at 0 and is forwarded to the affiliates screen unchanged if no category was tapped.
     */
    private var categoryId: Int = 0
    private var positionCategory: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeVeldedexPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The user is re-read on each resume, not only when the view is created, so returning from
     * another screen can switch the layout to a new client type.
     */
    override fun onResume() {
        super.onResume()
        initUserProfileObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarListener()
        getExtrasParams()
        // Depends on showDialog, which getExtrasParams has just set.
        setDialogState()
        setBannerInformative()
        setCategories()
        getVeldedexPayBenefits()
        setClickButtons()
        veldedexPayViewModel.setRouteAnalytics.value = "/veldedex-pay/landing-veldedex-pay"
    }

    /**
     * A negative client type, or any value not listed below (for example 4 or 6), changes nothing
     * and leaves the previous profile and layout in place.
     */
    private fun getClientType(user: User) {
        if (user.clientType >= 0) {
            when (user.clientType) {
                0, 3 -> {
                    userProfile = "invitado"
                    veldedexPayViewModel.userType.value = userProfile
                    showUIGuest()
                    sendFirebaseAnalytics(userProfile)
                }
                1, 5 -> {
                    userProfile = "Colaborador"
                    veldedexPayViewModel.userType.value = userProfile
                    showUIEmployee()
                    sendFirebaseAnalytics(userProfile)
                }
                // Type 2 gets no profile here; it becomes "Candidato" only if the account check in
                // setUIUser passes, otherwise the default layout stays.
                2 -> getVerifyAccount(user.email)
            }
        }
    }

    private fun getVeldedexPayBenefits() {
        veldedexPayViewModel.getBenefitsVeldedexPay()
        // Observed with the view lifecycle, so a recreated view registers a fresh observer and the
        // old one goes away with the old view.
        veldedexPayViewModel.getBenefits.observe(viewLifecycleOwner) {
            setBenefitsRecycler(it)
        }
    }

    private fun getExtrasParams() {
        val bundleExtras = arguments
        // A missing argument bundle or key yields false, so the dialog is not shown.
        showDialog = bundleExtras?.getBoolean("hideDialogOnBoarding") ?: false
    }

    private fun getVerifyAccount(email: String) {
        veldedexPayViewModel.getVerifyAccount(VerifyAccountRequest(email))
        // This runs on every client-type-2 emission, and clearing earlier observers keeps it to
        // one setUIUser call per result instead of one per past request.
        veldedexPayViewModel.getVerifyAccount.removeObservers(viewLifecycleOwner)
        veldedexPayViewModel.getVerifyAccount.observe(viewLifecycleOwner) {
            setUIUser(it)
        }
    }

    private fun initUserProfileObserver() {
        veldedexPayViewModel.setRouteAnalytics.value = "/veldedex-pay/landing-veldedex-pay"
        validateUSerProfile()
    }

    /**
     * Candidates go to the requirements screen; every other profile, including the still-empty
     * one, opens the login flow with an empty bundle.
     */
    private fun navigateToLogin() {
        if (userProfile == "Candidato") {
            sendActionButtonFirebase("Consulta requisitos")
            veldedexPayViewModel.setIconsToolbar.value = "Consulta requisitos"
            val bundle = Bundle()
            bundle.putString("userProfileArg", userProfile)
            findNavController().safeNavigate(
                R.id.to_consultRequirementsFragment,
                bundle
            )
        } else {
            sendActionButtonFirebase("iniciar sesion")
            val bundle = Bundle()
            IntentUtils.intentToLogin(requireContext(), bundle)
        }
    }

    private fun navigateToMapAffiliates() {
        sendActionButtonFirebase("Ver tiendas cerca")
        val bundle = Bundle()
        bundle.putString("userProfileArg", userProfile)
        // Holds the category from the last onClickFilter call, or 0.
        bundle.putInt("categoryId", categoryId)
        IntentUtils.intentToAffiliates(requireContext(), bundle)
    }

    private fun navigateToQuestions() {
        sendActionButtonFirebase("Preguntas frecuentes")
        veldedexPayViewModel.setIconsToolbar.value = "Preguntas Frecuentes"
        val bundle = Bundle()
        bundle.putString("userProfileArg", userProfile)
        findNavController().safeNavigate(
            R.id.to_questionsFragment,
            bundle
        )
    }

    private fun navigateToRequirements() {
        sendActionButtonFirebase("¿Quieres usar Veldedex Pay?-Consulta requisitos")
        veldedexPayViewModel.setIconsToolbar.value = "Consulta requisitos"
        val bundle = Bundle()
        bundle.putString("userProfileArg", userProfile)
        findNavController().safeNavigate(
            R.id.to_consultRequirementsFragment,
            bundle
        )
    }

    /**
     * Each event is tagged with the landing route and whatever userProfile holds at click time.
     */
    private fun sendActionButtonFirebase(buttonName: String) {
        veldedexPayViewModel.sendIActionButtonName(
            buttonName,
            "/veldedex-pay/landing-veldedex-pay",
            userProfile
        )
    }

    private fun sendFirebaseAnalytics(userType: String) {
        veldedexPayViewModel.sendAccessViewInitial(
            userType,
            "/veldedex-pay/landing-veldedex-pay"
        )
    }

    private fun setBannerInformative() {
        veldedexPayViewModel.getBannerVeldedexPay()
        veldedexPayViewModel.getBanner.observe(viewLifecycleOwner) {
            setLoadBanner(it)
        }
    }

    /**
     * Called on each benefits emission, and each call replaces the adapter with one built from the
     * new list; this fragment receives that adapter's item click callbacks.
     */
    private fun setBenefitsRecycler(benefits: ArrayList<BenefitsVeldedexPay>) {
        binding.benefitsRecycler.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = BenefitsVeldedexPayAdapter(benefits, this@HomeVeldedexPayFragment)
            isNestedScrollingEnabled = false
            addItemDecoration(ProductSizeDecorator())
        }
    }

    private fun setCategories() {
        veldedexPayViewModel.getCategoriesVeldedexPay()
        veldedexPayViewModel.getCategories.observe(viewLifecycleOwner) {
            setLoadCategories(it)
        }
    }

    private fun setClickButtons() {
        binding.loginButton.setOnClickListener { navigateToLogin() }
        binding.questionCardButton.root.setOnClickListener { navigateToQuestions() }
        // Hides the requirements card only until a later candidate result, since showUICandidate
        // makes it visible again.
        binding.requirementsModalLayout.hideModalText.setOnClickListener {
            sendActionButtonFirebase("¿Quieres usar Veldedex Pay?-Ahora no")
            binding.requirementsModalLayout.cardView.visibility = View.GONE
        }
        binding.requirementsModalLayout.showRequirementsText.setOnClickListener { navigateToRequirements() }
        binding.affiliatesCardButton.root.setOnClickListener { navigateToMapAffiliates() }
    }

    /**
     * The dialog is attached to the activity's fragment manager under the tag "hideOnBoarding",
     * not to this fragment's child manager.
     */
    private fun setDialogState() {
        if (showDialog) {
            val keepOnBoarding = KeepStateDialogFragment()
            keepOnBoarding.show(
                requireActivity().supportFragmentManager,
                "hideOnBoarding"
            )
        }
    }

    private fun setLoadBanner(banner: BannerVeldedexPay) {
        binding.bannerLayout.apply {
            titleBannerText.text = banner.title
            descriptionBannerText.text = banner.description
            bannerImage.setImage(banner.image)
        }
    }

    private fun setLoadCategories(categories: ArrayList<CategoriesVeldedexPay>) {
        // An empty list leaves the recycler with whatever adapter it already had, or none.
        if (categories.isNotEmpty()) {
            binding.categoriesVeldedexPayRecycler.apply {
                adapter = CategoriesVeldedexPayAdapter(categories, this@HomeVeldedexPayFragment)
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
            }
        }
    }

    private fun setToolbarListener() {
        veldedexPayViewModel.isToolbarShowing.value = true
    }

    /**
     * A failed check leaves userProfile and the layout unchanged, so the screen keeps its default
     * look.
     */
    private fun setUIUser(verifyAccount: VerifyAccount) {
        if (validateTypeUserVeldedexPay(verifyAccount)) {
            userProfile = "Candidato"
            veldedexPayViewModel.userType.value = userProfile
            showUICandidate()
            sendFirebaseAnalytics(userProfile)
        }
    }

    /**
     * Besides the visibility changes, the login button text is swapped, and navigateToLogin then
     * routes by the "Candidato" profile.
     */
    private fun showUICandidate() {
        binding.loginButton.text = getString(R.string.veldedex_pay_title_button_requirements)
        binding.requirementsModalLayout.cardView.visibility = View.VISIBLE
        binding.containerRequirements.visibility = View.GONE
    }

    /**
     * Employees see only their own requirement line, and the buttonLoginCard view is hidden.
     */
    private fun showUIEmployee() {
        binding.requirementsText.text = getString(R.string.veldedex_pay_employee_indications_text)
        binding.requirementsLayout.accountRequirementText.visibility = View.GONE
        binding.requirementsLayout.activeRequirementText.visibility = View.GONE
        binding.requirementsLayout.clientDigitalRequirementText.visibility = View.GONE
        binding.requirementsLayout.financialRequirementText.visibility = View.GONE
        binding.requirementsLayout.requirementLoginText.visibility = View.GONE
        binding.requirementsLayout.requirementEmployeeText.visibility = View.VISIBLE
        binding.buttonLoginCard.visibility = View.GONE
    }

    private fun showUIGuest() {
        binding.requirementsModalLayout.cardView.visibility = View.GONE
        binding.loginButton.text = getString(R.string.init_session)
    }

    /**
     * The four clauses differ only in punctuality and situation, so the result equals creditAge
     * and not digitalClient and punctuality being "A" or "N"; situation never affects it. Example:
     * creditAge true, digitalClient false and punctuality "B" give false.
     */
    private fun validateTypeUserVeldedexPay(verifyAccount: VerifyAccount): Boolean {
        return (verifyAccount.creditAge && !verifyAccount.digitalClient &&
                verifyAccount.punctuality == "A" && verifyAccount.situation) ||
                (verifyAccount.creditAge && !verifyAccount.digitalClient && verifyAccount.punctuality == "A"
                        && !verifyAccount.situation) ||
                (verifyAccount.creditAge && !verifyAccount.digitalClient && verifyAccount.punctuality == "N"
                        && verifyAccount.situation) ||
                (verifyAccount.creditAge && !verifyAccount.digitalClient && verifyAccount.punctuality == "N"
                        && !verifyAccount.situation)
    }

    private fun validateUSerProfile() {
        veldedexPayViewModel.getUserData()
        // validateUSerProfile runs on each resume, and clearing old observers first stops one
        // emission from calling getClientType once per past resume.
        veldedexPayViewModel.getUserData.removeObservers(viewLifecycleOwner)
        veldedexPayViewModel.getUserData.observe(viewLifecycleOwner) { user ->
            user?.let {
                getClientType(it)
            }
        }
    }

    override fun onClickEventListener(position: Int) {
        //Unused
    }

    /**
     * Only stores the choice; nothing is reloaded until the affiliates button is pressed.
     */
    override fun onClickFilter(position: Int, categoryId: Int) {
        positionCategory = position
        this.categoryId = categoryId
    }
}
