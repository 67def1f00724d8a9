/*
 * Shows the furniture and service accounts from the account statement held in the activity-scoped
 * AccountViewModel. When services exist, it shows their summed amounts, the first service's
 * deadline and an expandable list; otherwise it shows an empty-state panel. onViewCreated fixes
 * the order of work: bind views, build the recycler and adapter, read the data, then decide
 * whether the protection club card is visible. Every value is read once from the current LiveData
 * `.value`, and nothing here observes later changes. The protection club card, when shown, opens
 * ProtectionClubActivity with extras built from the same view model and then records an analytics
 * tag.
 */
package com.veldedex.coppelapp.account.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.AccountStatementTagsUtil
import com.veldedex.coppelapp.extension.StringExtension.formatAsCurrency
import com.veldedex.coppelapp.extension.StringExtension.getFormattedDate
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.getDifferenceOfDays
import com.veldedex.coppelapp.account.data.remote.response.Furniture
import com.veldedex.coppelapp.payments.view.ProtectionClubActivity
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountServiceFragment : Hilt_AccountServiceFragment() {
    /**
     * Shared with the host activity, so statement and protection club data loaded elsewhere in
     * that activity are read here.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    private lateinit var periodTextView: TextView
    private lateinit var serviceCardView: MaterialCardView
    private lateinit var serviceRecyclerView: RecyclerView
    private lateinit var monthlyPaymentText: TextView
    private lateinit var payBeforeText: TextView
    private lateinit var totalDebtTextView: TextView
    private lateinit var payWithText: TextView
    private lateinit var protectionClubCardView: MaterialCardView
    private lateinit var periodText: TextView
    private lateinit var emptyModalContainer: ConstraintLayout
    private lateinit var emptyModalTitleText: TextView
    private lateinit var emptyModalMessageText: TextView
    private lateinit var emptyModalIcon: ImageView

    private lateinit var accountDetailAdapter: AccountDetailAdapter
    private lateinit var analyticsViewModel : AnalyticsViewModel
    private lateinit var accountStatementTag : AccountStatementTagsUtil

    /**
     * Holds the same Furniture objects given to the adapter, so the click handler's changes to
     * isExpanded live on the data objects. Stays empty if setupInfo finds no services.
     */
    private var services: List<Furniture> = listOf()


    companion object {
        fun newInstance() = AccountServiceFragment()
    }

    private fun initServiceRecycler() {
        val adapter = AccountDetailAdapter(requireActivity())
        // Example: with three items all expanded, tapping position 1 collapses item 1 and keeps
        // items 0 and 2 expanded. Tapping position 1 again expands it. Because the same mutated
        // list is resubmitted, notifyDataSetChanged makes every row rebind with the new flags.
        adapter.onItemClick = { position ->
            // Toggle the tapped item; every other item is reset to expanded
            services.forEachIndexed { index, furniture ->
                if (position == index) furniture.isExpanded = !furniture.isExpanded
                else furniture.isExpanded = true
            }
            accountDetailAdapter.submitList(services)
            accountDetailAdapter.notifyDataSetChanged()
        }
        // The click lambda reads this field, and it is assigned before the adapter is attached, so
        // no click can reach the lambda while the field is unset.
        accountDetailAdapter = adapter
        serviceRecyclerView.adapter = accountDetailAdapter
        serviceRecyclerView.layoutManager = LinearLayoutManager(
            serviceRecyclerView.context,
            RecyclerView.VERTICAL,
            false
        )
        serviceRecyclerView.setHasFixedSize(true)
        serviceRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Must run before any other helper: every lateinit view is assigned only here, and reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private fun initViews(view: View) {
        serviceCardView = view.findViewById(R.id.serviceCardView)
        periodTextView = view.findViewById(R.id.periodTextView)
        monthlyPaymentText = view.findViewById(R.id.monthlyPaymentText)
        payBeforeText = view.findViewById(R.id.payBeforeText)
        totalDebtTextView = view.findViewById(R.id.totalDebtTextView)
        payWithText = view.findViewById(R.id.payWithText)
        periodText = view.findViewById(R.id.periodText)
        emptyModalContainer = view.findViewById(R.id.emptyModalContainer)
        emptyModalTitleText = view.findViewById(R.id.emptyModalTitleText)
        emptyModalMessageText = view.findViewById(R.id.emptyModalMessageText)
        emptyModalIcon = view.findViewById(R.id.emptyModalIcon)
        protectionClubCardView = view.findViewById(R.id.protectionClubCardView)
        serviceRecyclerView = view.findViewById(R.id.serviceRecyclerView)
    }

    private fun onProtectionClubButtonWasPressed() {
        val intent =
            Intent(requireActivity(), ProtectionClubActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        accountViewModel.protectionClubDaysToExpire.value?.let {
            intent.putExtra("daysToExpire", it.toString())
        }
        accountViewModel.clubProtectionThirdPaymentIsActive.value?.let {
            intent.putExtra("thirdPaymentIsActive", it)
        }
        // Stays "0" in the analytics tag when no protection club data is loaded.
        var paymentId = "0"
        accountViewModel.protectionClubData.value?.let {
            // Same eligibility test as validateProtectionClubThirdAccount: at least one account, a
            // first-account expiration still in the future (day difference above 0) and
            // maximumMonths above 0. Only then is the whole data object sent as Gson JSON;
            // paymentId is taken either way.
            if(it.client.accounts.isNotEmpty() && getDifferenceOfDays(it.client.accounts[0].expirationDate) > 0L && it.client.accounts[0].maximumMonths > 0) {
                intent.putExtra("protectionClub", Helpers.gson.toJson(it))
            }
            paymentId = it.paymentId
        }
        startActivity(intent)
        // Sent after the activity is started, with "NA" in every slot except the payment id.
        accountStatementTag.protectionClubTag("NA", paymentId, "NA", "NA", "NA", "NA")
    }

    private fun setupInfo() {
        accountViewModel.accountStatement.value?.let { account ->
            periodTextView.text = account.periodDate
            // A null statement leaves every view untouched. An empty service list hides the cards
            // and shows the empty panel instead of the totals.
            if (account.accounts.services.isNotEmpty() == true) {
                sumTotals()
                services = account.accounts.services
                accountDetailAdapter.submitList(account.accounts.services)
                // The deadline comes from the first service only, even when several services have
                // different dates.
                payBeforeText.text =
                    account.accounts.services[0].deadlineDate.getFormattedDate("dd-MMM-yy")
            } else showEmptyModal()
        }
    }

    /**
     * Hides both cards so only the empty-state panel is visible.
     */
    private fun showEmptyModal() {
        serviceCardView.visibility = View.GONE
        protectionClubCardView.visibility = View.GONE
        emptyModalContainer.visibility = View.VISIBLE
        emptyModalTitleText.text = requireActivity().getString(R.string.account_empty_service_title)
        emptyModalMessageText.text = requireActivity().getString(R.string.account_service_message)
        emptyModalIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_icon_empty_service
            )
        )
    }

    private fun showProtectionClub() {
        protectionClubCardView.visibility = View.VISIBLE
        protectionClubCardView.setOnClickListener {
            onProtectionClubButtonWasPressed()
        }
    }

    /**
     * Example: balances 1500.00 and 250.50 sum to 1750.50. Each total is formatted, and any ".00"
     * in the text is then removed, so whole amounts are shown without cents while 1750.50 keeps
     * them.
     */
    private fun sumTotals() {
        accountViewModel.accountStatement.value?.let { account ->
            var totalBalance = 0.0
            var totalBasePayment = 0.0
            var totalPayWith = 0.0
            account.accounts.services.forEach {
                totalBalance += it.balance
                totalBasePayment += it.basePayment
                totalPayWith += it.payWith
            }
            monthlyPaymentText.text = totalBasePayment.formatAsCurrency().replace(".00","")
            totalDebtTextView.text = totalBalance.formatAsCurrency().replace(".00","")
            payWithText.text = totalPayWith.formatAsCurrency().replace(".00","")
        }
    }

    /**
     * A null flag leaves the card's visibility as set by the layout. False hides the card, and
     * true defers to the finer checks below.
     */
    private fun validateProtectionClub() {
        accountViewModel.isClubProtectionActive.value?.let {
            if (it) validateProtectionClubThirdAccount()
            else protectionClubCardView.visibility = View.GONE
        }
    }

    /**
     * The card is shown when the club data passes the eligibility test, and the method returns
     * early. Otherwise the third-payment flag decides: true shows the card, false hides it, and
     * null leaves it unchanged.
     */
    private fun validateProtectionClubThirdAccount() {
        accountViewModel.protectionClubData.value?.let {
            if(it.client.accounts.isNotEmpty() && getDifferenceOfDays(it.client.accounts[0].expirationDate) > 0L && it.client.accounts[0].maximumMonths > 0) {
                showProtectionClub()
                return
            }
        }
        accountViewModel.clubProtectionThirdPaymentIsActive.value?.let {
            if (it) showProtectionClub()
            else protectionClubCardView.visibility = View.GONE
        }
    }

    /**
     * Both helpers are created against the activity, so the tags go through the AnalyticsViewModel
     * instance the host activity shares.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            accountStatementTag = AccountStatementTagsUtil(analyticsViewModel,it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_account_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initServiceRecycler()
        // Has to follow initServiceRecycler because it submits the services to
        // accountDetailAdapter.
        setupInfo()
        // Runs after setupInfo, so an eligible protection club card can become visible again after
        // showEmptyModal hid it.
        validateProtectionClub()
    }
}
