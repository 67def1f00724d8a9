/*
 * Shows the user's purchases for the account period in a card list, or an empty-state panel when
 * there are none. After the view is created, it binds its views, fills the period label from the
 * activity-shared AccountViewModel, then asks OrdersViewModel for orders dated by
 * AccountStatementTagsUtil. The order list is copied back into AccountViewModel.purchasesData,
 * turned into MovementsData rows for AccountMovementsAdapter, and summed into the payment label.
 * An order error or an empty or null list switches to the empty panel instead.
 */
package com.veldedex.coppelapp.account.presentation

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.AccountStatementTagsUtil
import com.veldedex.coppelapp.account.domain.model.MovementsData
import com.veldedex.coppelapp.extension.StringExtension.formatAsCurrency
import com.veldedex.coppelapp.orders.model.Order
import com.veldedex.coppelapp.orders.model.OrderBody
import com.veldedex.coppelapp.orders.viewmodel.OrdersViewModel
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountPurchasesFragment : Hilt_AccountPurchasesFragment() {

    /**
     * Scoped to the host activity, so purchasesData written here is seen by other screens of that
     * activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private lateinit var ordersViewModel: OrdersViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var accountStatementTag: AccountStatementTagsUtil
    private lateinit var purchasesCardView: MaterialCardView
    private lateinit var periodTextView: TextView
    private lateinit var monthlyPaymentText: TextView
    private lateinit var periodText: TextView
    private lateinit var emptyModalContainer: ConstraintLayout
    private lateinit var emptyModalTitleText: TextView
    private lateinit var emptyModalMessageText: TextView
    private lateinit var emptyModalIcon: ImageView
    private lateinit var purchasesRecyclerView: RecyclerView
    private lateinit var purchasesRecyclerCardView: MaterialCardView
    private var period: String = ""

    companion object {
        fun newInstance() =
            AccountPurchasesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orders and analytics view models also come from the activity's provider, so they
        // share state with sibling fragments.
        activity?.let {
            ordersViewModel = ViewModelProvider(it).get(OrdersViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            accountStatementTag = AccountStatementTagsUtil(analyticsViewModel, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_account_purchases, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because setupInfo and the observers write into the lateinit
        // views.
        initViews(view)
        setupInfo()
        getOrders()
    }

    private fun getOrders() {
        val parserCurrentDate = accountStatementTag.getParserCurrentDate()

        ordersViewModel.callOrdersList(OrderBody(parserCurrentDate))
        val ordersListLiveData = ordersViewModel.getOrdersList()
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // the view fields are never touched without a view.
        ordersListLiveData.observe(viewLifecycleOwner, Observer {

            accountViewModel.purchasesData.value = it

            // A null or empty list shows the empty panel and leaves the list cards hidden.
            if (it.isNullOrEmpty()) {
                showEmptyModal()
            } else {
                initOrderRecycler(it)
            }
        })

        val orderErrorLiveData = ordersViewModel.orderListError()
        // Any error emission shows the empty panel, whatever it carries.
        orderErrorLiveData.observe(viewLifecycleOwner, Observer {
            showEmptyModal()
        })
    }

    /**
     * Makes both cards visible before attaching data, which undoes any earlier showEmptyModal.
     */
    private fun initOrderRecycler(it: ArrayList<Order>) {
        purchasesCardView.visibility = View.VISIBLE
        purchasesRecyclerCardView.visibility = View.VISIBLE
        purchasesRecyclerView.adapter =
            AccountMovementsAdapter(purchasesRecyclerView.context, setMovementsList(it))
        purchasesRecyclerView.layoutManager =
            LinearLayoutManager(purchasesRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        purchasesRecyclerView.setHasFixedSize(true)
        // With nested scrolling off, the list does not send nested scroll events to its parent.
        purchasesRecyclerView.isNestedScrollingEnabled = false
    }

    private fun initViews(view: View) {
        purchasesCardView = view.findViewById(R.id.purchasesCardView)
        periodTextView = view.findViewById(R.id.periodTextView)
        monthlyPaymentText = view.findViewById(R.id.monthlyPaymentText)
        periodText = view.findViewById(R.id.periodText)
        emptyModalContainer = view.findViewById(R.id.emptyModalContainer)
        emptyModalTitleText = view.findViewById(R.id.emptyModalTitleText)
        emptyModalMessageText = view.findViewById(R.id.emptyModalMessageText)
        emptyModalIcon = view.findViewById(R.id.emptyModalIcon)
        purchasesRecyclerView = view.findViewById(R.id.purchasesRecyclerView)
        purchasesRecyclerCardView = view.findViewById(R.id.purchasesRecyclerCardView)
    }

    /**
     * Besides building the rows, this writes the summed total into monthlyPaymentText.
     */
    private fun setMovementsList(it: ArrayList<Order>): ArrayList<MovementsData> {
        val movementsDataArrayList = ArrayList<MovementsData>()
        var monthlyPayment = 0.0
        it.forEach { item ->
            MovementsData().apply {
                name = item.productName
                status = item.status
                // A total that does not parse as a number becomes 0.0 rather than failing; for
                // totals "1200.00", "abc" and "300.5" the rows hold 1200.0, 0.0 and 300.5 and the
                // sum is 1500.5.
                amount = item.total.toDoubleOrNull() ?: 0.0
                date = item.date
            }.also { movementsDataArrayList.add(it) }
            monthlyPayment += item.total.toDoubleOrNull() ?: 0.0
        }
        // Every ".00" in the formatted sum is removed, so a whole amount is shown without cents.
        monthlyPaymentText.text = monthlyPayment.formatAsCurrency().replace(".00", "")
        return movementsDataArrayList
    }

    private fun setupInfo() {
        // If no account statement is loaded yet, the period label and field stay unchanged.
        accountViewModel.accountStatement.value?.let {
            periodTextView.text = it.periodDate
            // Turns "al" into "-" and drops all spaces, so "01 Ene al 31 Ene" becomes
            // "01Ene-31Ene".
            period = it.periodDate.replace("al", "-").replace(" ", "")
        }
    }

    /**
     * Hides both list cards and shows the panel with the empty-purchases title, message and icon.
     */
    private fun showEmptyModal(){
        purchasesCardView.visibility = View.GONE
        emptyModalContainer.visibility = View.VISIBLE
        purchasesRecyclerCardView.visibility = View.GONE
        emptyModalTitleText.text = requireActivity().getString(R.string.account_empty_purchase_title)
        emptyModalMessageText.text = requireActivity().getString(R.string.account_empty_purchases_message)
        emptyModalIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_icon_empty_purchase))
    }
}
