package com.veldedex.coppelapp.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AccountItemBinding
import app.ui.binding.CategoriesBinding4
import app.ui.binding.CategoriesBinding5
import app.ui.binding.FinancialServicesBinding
import app.ui.binding.HomeBinding
import app.ui.binding.LoansCardBinding
import app.ui.binding.ModalBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.toDecimalNumberParser
import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.extension.orZero
import com.veldedex.coppelapp.extension.toDoubleOrZero
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.extension.getTagUrl
import com.veldedex.coppelapp.home.extension.onViewVisible
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.UserLoanMessages
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.home.view.adapter.CategoriesAdapter
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.workshops.viewmodel.WorkshopsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint

/**
 * Holds the home screen's optional sections. Each ViewStub-backed section gets its binding only
 * when that stub is inflated.
 */
@AndroidEntryPoint
class HomeFragment: Hilt_HomeFragment(), HomeAnalyticsEvents {

    private var isWalletActive: Boolean = false
    private var userType : Int = 0
    private var typeClient : Int = 0
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var workshopsViewModel: WorkshopsViewModel
    private lateinit var fragmentHomeBinding : HomeBinding
    private lateinit var storiesFragment : HomeStoriesFragment
    private lateinit var layoutDepartmentsHomeBinding : CategoriesBinding4
    private lateinit var layoutDepartmentsTopHomeBinding : CategoriesBinding5
    private lateinit var layoutAccountBannerBinding : AccountItemBinding
    private  lateinit var layoutLoansBannerBinding : LoansCardBinding
    private lateinit var layoutFinancialServicesBinding: FinancialServicesBinding
    private var financialServices : ArrayList<FinancialServices>? = null

    /**
     * A ViewStub can be inflated only once; calling this again after the stub is replaced throws
     * IllegalStateException.
     */
    private fun showFinancialServices() {
        fragmentHomeBinding.financialServicesStub.let {
            // The listener must be set before inflate(), which calls it synchronously; otherwise
            // layoutFinancialServicesBinding stays uninitialized when setScrollFinancialServices
            // reads it.
            it.setOnInflateListener { _, view ->
                layoutFinancialServicesBinding = FinancialServicesBinding.bind(view)
                setScrollFinancialServices()
            }
            it.inflate()
        }
    }

    private fun setScrollFinancialServices(){
        fragmentHomeBinding.homeScrollView.onViewVisible(layoutFinancialServicesBinding.financialServicesRecycler, true){
            // If the list has not arrived yet when the recycler becomes visible, no view_promotion
            // event is sent.
            financialServices?.let{
                sendFinancialServicesEC(it, "view_promotion", 2500L)
            }
        }
    }

    private fun setThirdPayment(jsonObject: JsonObject) {
        val tag = getString(R.string.functions_payment_third_party_protection_club)
        if (jsonObject.has(tag)) {
            // This only ever turns the flag on. A value other than 1, or a missing key, leaves any
            // earlier stored true in place.
            if (jsonObject.get(tag).asInt == 1)
                Helpers.setPrefeBool("thirdPaymentIsActive", true)
        }
    }

    private fun setTopCategories(categories: ArrayList<Category>) {
        // Either department layout may not be inflated yet, so each is filled only if its binding
        // exists. The cache below still runs when neither is.
        if (::layoutDepartmentsHomeBinding.isInitialized) {
            layoutDepartmentsHomeBinding.categoriesRecycler.apply {
                visibility = View.VISIBLE
                adapter = CategoriesAdapter((requireContext()), false,
                    this@HomeFragment).apply {
                    submitCategoryList(categories)
                }
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled=false
                // Keeps every category view cached, so horizontal scrolling never rebinds. For
                // example, 12 categories means 12 cached views.
                setItemViewCacheSize(categories.size)
            }
        }

        if (::layoutDepartmentsTopHomeBinding.isInitialized) {
            layoutDepartmentsTopHomeBinding.categoriesRecycler.apply {
                visibility = View.VISIBLE
                adapter = CategoriesAdapter((requireContext()), false,
                    this@HomeFragment).apply {
                    submitCategoryList(categories)
                }
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled=false
                setItemViewCacheSize(categories.size)
            }
        }

        // Stored categories are cleared first, so the saved set matches this list rather than
        // adding to it.
        homeViewModel.callDeleteCategories()
        categories.forEach {
            homeViewModel.callSaveCategories(
                Categories(it.uniqueID, it.thumbnail, it.name)
            )
            // Within each category, only the first brand is saved with the true flag.
            it.motorcycles.brands.forEachIndexed { index, brand ->
                workshopsViewModel.insertBrands(
                    Brands(brand.id, brand.img, brand.name, index == 0)
                )
            }
        }
    }

    private fun setUIByCustomerType() {
        // Nothing happens while isGuest has no value yet.
        homeViewModel.isGuest().value?.let { isGuest ->
            if (isGuest) {
                setGuestUserUI()
            } else {
                getLoginDataResponse()?.let { user ->
                    if (user.name.isNotEmpty() && user.email.isNotEmpty()) {
                        Helpers.setPrefe("cNombreCliente", user.name)
                        Helpers.setPrefe(getString(R.string.customer_email), user.email)
                    }
                    if (user.client > 0) {
                        Helpers.setPrefe("nCliente", user.client.toString())
                    }
                    // Any other clientType leaves userType at its previous value and shows no
                    // customer-specific UI.
                    when (user.clientType) {
                        1 -> {
                            setEmployeeUserUI()
                            userType = 1
                        }
                        2 -> {
                            setCreditUserUI()
                            userType = 2
                        }
                        3 -> {
                            setCashUserUI()
                            userType = 3
                        }
                        else -> { /** Do nothing **/
                        }
                    }
                }
            }
        }
    }

    private fun showBannerAccount() {
        fragmentHomeBinding.accountBannerStub.apply {
            setOnInflateListener { _, inflated ->
                layoutAccountBannerBinding = AccountItemBinding.bind(inflated)
                // typeClient and isWalletActive are read at inflate time; later changes do not
                // redo this.
                if (typeClient == 2 || typeClient == 3) {
                    if (isWalletActive) setBannerWallet()
                }
                layoutAccountBannerBinding.accountCard.setOnClickListener {
                    goToAccountOrWallet()
                    val pageName = getString(R.string.menu_option_wallet)
                    sendBasicTag(pageName, "", "", false)
                }
            }
            inflate()
        }
    }

    private fun showHomeStories(user: String) {
        // Ensures the stories child fragment is added only once per fragment instance, even if
        // this is called again.
        if (!::storiesFragment.isInitialized) {
            storiesFragment = HomeStoriesFragment()
            val bundle = Bundle().apply {
                putString("user", user)
            }
            storiesFragment.arguments = bundle

            childFragmentManager.beginTransaction()
                .replace(fragmentHomeBinding.homeStories.id, storiesFragment, "HomeStories")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit()
        }
    }

    private fun showLoanMaterialDialog(userLoanMessages: UserLoanMessages) {
        Helpers.setPrefeBool("splash", false)
        Helpers.setPrefeBool("loanAvailable", true)

        val promotionsView =
            layoutInflater.inflate(R.layout.layout_modal_loan, null).apply {
                val closeButton = findViewById<ImageButton>(R.id.modalCloseButton)
                val message = findViewById<TextView>(R.id.loanMessageText)
                val title = findViewById<TextView>(R.id.loanTittleText)
                val accept = findViewById<Button>(R.id.loansButton)
                // The dialog is not cancelable, so only the close and accept buttons dismiss it.
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setView(this)
                    .setCancelable(false)
                    .create()

                closeButton.setOnClickListener {
                    sendShowLoansModalTag(getString(R.string.close_modal_tag), userLoanMessages.loanModal)
                    dialog.dismiss()
                }

                accept.setOnClickListener {
                    sendShowLoansModalTag(getString(R.string.accept_modal_tag), userLoanMessages.loanModal)
                    dialog.dismiss()
                    val intent = Intent(requireContext(), LendsOnClickActivity::class.java)
                    // CLEAR_TOP reuses an existing LendsOnClickActivity in the task and finishes
                    // the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("lend", "")
                    startActivity(intent)
                }


                // The first string resource is the title and the last is the body; a single-item
                // list uses the same resource for both.
                title.text = getString(userLoanMessages.loanMessages.firstOrNull().orZero(),
                    userLoanMessages.userName,
                    userLoanMessages.loanModal.loanMaxLoanAmount.toDoubleOrZero().toString().toDecimalNumberParser()
                )
                message.text = getString(userLoanMessages.loanMessages.lastOrNull().orZero(),
                    userLoanMessages.loanModal.loanMaxTerm,
                    userLoanMessages.loanModal.loanBasePayment.toDoubleOrZero().toString().toDecimalNumberParser()
                )
                // The display event is sent before show(), so it is logged even if showing fails.
                sendShowLoansModalTag(getString(R.string.modal_tag), userLoanMessages.loanModal)
                dialog.show()
            }
    }

    private fun showLoansBanner() {
        fragmentHomeBinding.loansBannerStub.apply {
            setOnInflateListener { _, loansBanner ->
                layoutLoansBannerBinding = LoansCardBinding.bind(loansBanner)
                layoutLoansBannerBinding.cardView.setOnClickListener {
                    goToLoans()
                    sendBasicTag(getString(R.string.prestamos_title), "", "", false)
                }
            }
            inflate()
        }
    }

    private fun showLoginCard() {
        fragmentHomeBinding.loginCardStub.apply {
            setOnInflateListener { _, loginCard ->
                setLoginCardOnClickListeners(ModalBinding.bind(loginCard))
            }
            inflate()
        }
    }

    private fun showWallet(typeClient: Int) {
        when (typeClient) {
            // Only client types 2 and 3 get the wallet section; the financial recycler is started
            // with 4 here.
            2, 3 -> {
                initFinancialRecycler(4)
                setBannerAccount()
                initWalletNip()
            }
            else -> {/** Do nothing **/ }
        }
    }

    private fun tagHomeBanners(id: Int, name: String, component: String, event: String, label: String, promotionPosition: String) {
        // The position sent is one-based. For example, id 2 with component "carousel" and label
        // "promo" gives position 3 and the id "Home|carousel|promo_3".
        val position = id + 1
        val bundle = Bundle().apply {
            putString(getString(R.string.nav_route), "/home")
            putString(getString(R.string.nav_event_type), "i")
            putString(getString(R.string.component_promotion), promotionPosition)
            putString(getString(R.string.position_promotion), position.toString())
            putString(getString(R.string.creativity_promotion), "NA")
            putString(getString(R.string.text_promotion), name.getTagUrl())
            putString(getString(R.string.id_promotion), "Home|${component}|${label}_${position}")
            putString(getString(R.string.interaction_name), event)
        }
        sendToFirebase(getString(R.string.home), bundle)
    }

}
