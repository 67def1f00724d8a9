/*
 * Shows the customer's monthly account-statement summary and sends them on to payments, loans,
 * rewards, account detail and movements. The statement, the credit-info flag and the
 * payment-button text come from an activity-scoped AccountViewModel and fill the views once in
 * onViewCreated. LiveData observers on the profile, loan offer, rewards flag, agreement state and
 * customer balance then update the loan card, rewards button, agreement invitation and credit bar
 * as their results arrive. Sub-screens are opened by posting a fragment to the shared view model,
 * while payments and loans start their own activities. Each navigation and the initial load send
 * an analytics tag through AccountStatementTagsUtil, which onCreate must create before any of
 * these run.
 */
package com.veldedex.coppelapp.account.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.AccountStatementTagsUtil
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.commons.FirebaseState
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.ScreenShotUtils
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.extension.toDoubleOrZero
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationAccountStatusFragment
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.card.MaterialCardView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.apache.commons.lang3.time.DateUtils

/**
 * Every lateinit view field below is assigned in initViews, so none may be read before
 * onViewCreated; analyticsViewModel and accountStatementTag are the only ones assigned earlier, in
 * onCreate.
 */
class AccountFragment : Hilt_AccountFragment() {
    private lateinit var summaryCardView: MaterialCardView
    private lateinit var monthlyPaymentText: TextView
    private lateinit var payBeforeText: TextView
    private lateinit var totalDebtText: TextView
    private lateinit var payWithText: TextView
    private lateinit var paymentButton: Button
    private lateinit var downloadButton: CustomButton
    private lateinit var accountDetailButton: LinearLayout
    private lateinit var movementsButton: LinearLayout
    private lateinit var maxRewardsButton: LinearLayout
    private lateinit var accountStatementTag: AccountStatementTagsUtil
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var paymentDateLabel: TextView
    private lateinit var requestLendsTitle: TextView
    private lateinit var requestLendsButton: Button
    private lateinit var lendsCardView: MaterialCardView
    private lateinit var lendMessage: TextView
    private lateinit var emptyModalCard: MaterialCardView
    private lateinit var movementsUnderLine: View
    private lateinit var totalPaymentText: TextView
    private lateinit var creditInfoCardView: CardView
    private lateinit var tvUsedCreditQuantity: TextView
    private lateinit var tvAvailableCreditQuantity: TextView
    private lateinit var pbAvailable: ProgressBar
    private lateinit var layoutAgreement: FrameLayout
    /**
     * Read from the host activity's "agreements" intent extra; when true the fragment opens
     * account detail straight from onCreate.
     */
    private var isFromAgreement: Boolean = false

    /**
     * Activity-scoped view models are shared with the host activity and its other fragments;
     * veldedexMaxViewModel and paymentViewModel below live only as long as this fragment.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val loanModalViewModel: LoanModalViewModel by activityViewModels()
    private val userProfileViewModel: UserProfileViewModel by activityViewModels()
    private val veldedexMaxViewModel: VeldedexMaxViewModel by viewModels()
    private val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * The same value is passed to requestPermissions and compared in onRequestPermissionsResult,
     * which is how the result is matched to this request.
     */
    private var storagePermissionCode = 1
    /**
     * Bare number string sent with every analytics tag; it stays empty until setMonthlySummaryData
     * finds a non-empty statement, so onCreate's jump to detail reports an empty amount.
     */
    private var monthlyAmount: String = ""
    /**
     * Holds loanMaxAmount with commas removed; it is only filled when the profile observer fires,
     * and goToLends reports it.
     */
    private var loanAmount: String = ""
    /**
     * loanMaxAmount and loanMaxTerm are copied from a loan offer with a non-empty maximum and feed
     * the lends title and message.
     */
    private var loanMaxAmount: String = ""
    private var loanMaxTerm: String = ""

    /**
     * Interaction labels passed to the analytics tags; ACCOUNT_FRAGMENT also identifies this
     * screen to the shared view model and to the agreement analytics.
     */
    companion object {
        const val REQUEST_LENDS = "Solicitar préstamo"
        const val YOUR_MOVEMENTS = "Tus movimientos"
        const val PAY = "Pagar"
        const val ACCOUNTS_DETAILS = "Detalle de tus cuentas"
        const val MAX_REWARDS = "Recompensas Veldedex Max"
        const val CHAT_INTERACTION = "Comunicarte"
        const val RETURN_INTERACTION = "Regresar"
        const val CART_INTERACTION = "Carrito"
        const val ACCOUNT_FRAGMENT = "AccountFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // analyticsViewModel comes from the activity's provider, so the activity and its other
        // fragments share the same instance. Both fields are only assigned inside this block.
        activity?.let {
            analyticsViewModel =
                    ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            accountStatementTag = AccountStatementTagsUtil(analyticsViewModel, it)
        }


        // A missing intent or extras bundle leaves isFromAgreement false.
        val bundle: Bundle? = activity?.intent?.extras
        isFromAgreement =  bundle?.getBoolean("agreements") ?: false

        // This runs before any view exists. goToAccountDetail touches only the view model and
        // accountStatementTag, which is why it can be called this early.
        if (isFromAgreement){
            goToAccountDetail()
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound first because every later step writes to them. setMonthlySummaryData
        // runs before the click listeners are attached, so taps report the computed monthlyAmount.
        // The profile observer is registered before validateIfUserHasLends can trigger a profile
        // fetch.
        initViews(view)
        setMonthlySummaryData()
        observeUserProfileFromDB()
        observeAgreementActiveState()
        validateIfUserHasLends()
        validateIfMaxIsActive()
        // validateIfCreditInfoIsActive sets the card's base visibility; showCreditInformation then
        // runs and may hide it again for zero amounts or a balance error, but never makes it
        // visible.
        validateIfCreditInfoIsActive()
        showCreditInformation()

        // A non-empty copy from the shared view model replaces the layout's button text; null or
        // empty keeps the default.
        val paymentTextStatus = accountViewModel.paymentCopyButton.value
        if (!paymentTextStatus.isNullOrEmpty()) {
            paymentButton.text = paymentTextStatus
        }

        paymentButton.setOnClickListener { goToPayments() }
        downloadButton.setOnClickListener { validateStoragePermission() }
        requestLendsButton.setOnClickListener { goToLends() }
        maxRewardsButton.setOnClickListener { goToMaxRewards() }
        accountDetailButton.setOnClickListener { goToAccountDetail() }
        movementsButton.setOnClickListener { goToAccountMovements() }

        // Tells the host which screen is showing and sets its toolbar title.
        accountViewModel.openFragmentType.value = ACCOUNT_FRAGMENT
        accountViewModel.toolbarTitle.value =
                requireActivity().getString(R.string.account_statement_title_activity)
    }

    private fun initViews(view: View) {
        summaryCardView = view.findViewById(R.id.summaryCardView)
        monthlyPaymentText = view.findViewById(R.id.monthlyPaymentText)
        payBeforeText = view.findViewById(R.id.payBeforeText)
        totalDebtText = view.findViewById(R.id.totalDebtText)
        payWithText = view.findViewById(R.id.payWithText)
        paymentButton = view.findViewById(R.id.paymentButton)
        downloadButton = view.findViewById(R.id.downloadButton)
        accountDetailButton = view.findViewById(R.id.accountDetailButton)
        movementsButton = view.findViewById(R.id.movementsButton)
        maxRewardsButton = view.findViewById(R.id.maxRewardsButton)
        paymentDateLabel = view.findViewById(R.id.paymentDateLabel)
        requestLendsTitle = view.findViewById(R.id.requestLendsTitle)
        requestLendsButton = view.findViewById(R.id.requestLendsButton)
        lendsCardView = view.findViewById(R.id.lendsCardView)
        emptyModalCard = view.findViewById(R.id.emptyModalCard)
        movementsUnderLine = view.findViewById(R.id.movementsUnderLine)
        totalPaymentText = view.findViewById(R.id.totalPaymentText)
        lendMessage = view.findViewById(R.id.requestLendsMessage)
        creditInfoCardView = view.findViewById(R.id.creditInfoCardView)
        tvUsedCreditQuantity = view.findViewById(R.id.tv_used_credit_quantity)
        tvAvailableCreditQuantity = view.findViewById(R.id.tv_available_credit_quantity)
        pbAvailable = view.findViewById(R.id.progress_bar_available)
        layoutAgreement = view.findViewById(R.id.agreement_invitation_container)
    }

    /**
     * CLEAR_TOP reuses an existing PaymentActivity in the task and closes anything above it; the
     * tag is sent after the start call returns.
     */
    private fun goToPayments() {
        val intentGoToPayment = Intent(context, PaymentActivity::class.java)
        intentGoToPayment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentGoToPayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intentGoToPayment)
        accountStatementTag.accountTags("i", monthlyAmount, true, PAY,
                false, "")
    }

    /**
     * Same launch flags as payments. This is the only tag that passes true with loanAmount, which
     * is empty if the profile never loaded.
     */
    private fun goToLends() {
        val intentGoToLends = Intent(context, LendsActivity::class.java)
        intentGoToLends.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intentGoToLends.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intentGoToLends)
        accountStatementTag
                .accountTags("i", monthlyAmount, true, REQUEST_LENDS,
                        true, loanAmount)
    }

    /**
     * The rewards screen opens first. A missing or non-AccountStatement value sends no tag;
     * all-zero totals send the empty-account tag instead of the regular one.
     */
    private fun goToMaxRewards() {
        IntentUtils.intentToVeldedexMax(requireActivity())
        val statement: AccountStatement? =
                accountViewModel.accountStatement.value as? AccountStatement

        if (statement != null) {
            val isEmpty = isMovementsEmpty(statement)
            if (isEmpty) {
                accountStatementTag.emptyAccountFragmentTag("i", true, MAX_REWARDS)
            } else {
                accountStatementTag.accountTags("i", monthlyAmount, true, MAX_REWARDS, false, "")
            }
        }
    }


    private fun requestStoragePermission() {
        // If the user denied the permission before, a dialog explains the need and requests again
        // only on the positive button; otherwise the system prompt is shown directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            MaterialDialog.Builder(requireContext())
                    .title(R.string.share_order_title)
                    .content(R.string.share_order_content)
                    .positiveColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                    .positiveText(R.string.ok_permission)
                    .onPositive { _, _ ->
                        requestPermissions(
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                storagePermissionCode,
                        )
                    }
                    .negativeColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                    .negativeText(R.string.cancel_permission)
                    .onNegative { dialog: MaterialDialog?, _: DialogAction? -> dialog!!.dismiss() }
                    .show()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), storagePermissionCode)
        }
    }

    /**
     * Only results for storagePermissionCode are handled. An empty grantResults array, as when the
     * request is cancelled, is treated as a denial and shows the toast.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        if (requestCode == storagePermissionCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val screenShotUtils = ScreenShotUtils()
                // The same share path is taken as when the permission was already held, capturing
                // summaryCardView.
                screenShotUtils.shareScreenShot(requireActivity(), summaryCardView)
            } else {
                Toast.makeText(requireContext(), getString(R.string.permission_description), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fires after fetchUserProfile has asked for the stored profile, so loanMaxAmount is normally
     * already set from the loan offer; if it is still empty, the title is built from an empty
     * amount.
     */
    private fun observeUserProfileFromDB() {
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner, {
            val userProfileDb = it.getProfile
            if (userProfileDb != null) {
                loanAmount = StringExtension.toDecimalNumberParser(
                        loanMaxAmount
                )
                        .replace(",", "")

                // The HTML_MODE flag overload exists from API 24; older devices use the
                // single-argument form. The user's first name and the formatted maximum are bolded
                // into one title.
                requestLendsTitle.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml("<b>${userProfileDb.firstName}, ${requireActivity().getString(R.string.account_lends_title)}${StringExtension.toDecimalNumberParser(loanMaxAmount)} pesos </b>", Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml("<b>${userProfileDb.firstName}, ${requireActivity().getString(R.string.account_lends_title)}${StringExtension.toDecimalNumberParser(loanMaxAmount)} pesos </b>")
                }
                lendMessage.text =  (getString(R.string.account_lends_message, loanMaxTerm))
            }

            // An error is only printed. An emission may carry both a profile and an error, and
            // both branches run.
            it.error?.printStackTrace()
        })
    }

    private fun observeAgreementActiveState(){
        // Starts the agreement-state load and then observes the result; every emission is passed
        // to initInvitation.
        paymentViewModel.agreementActiveState()
        paymentViewModel.getAgreementActiveState().observe(viewLifecycleOwner, {
            initInvitation(it)
        })
    }
    private fun initInvitation(state: FirebaseState){
        // The invitation is shown only when loading has finished and active is true; false or null
        // leaves the container as it is.
        if(!state.isLoading && state.active != null){
            if (state.active){
                showPaymentAgreementInvitation()
            }
        }
    }

    private fun showPaymentAgreementInvitation(){
        accountViewModel.invitationScreenViewAnalytics(ACCOUNT_FRAGMENT)
        // replace swaps out any invitation already in the container, so repeated active emissions
        // do not stack copies.
        childFragmentManager.beginTransaction().replace(layoutAgreement.id, InvitationAccountStatusFragment()).commit()
    }

    /**
     * Reads the statement once, without observing it, so later changes to accountStatement do not
     * refresh these texts. A missing statement leaves the views at their layout defaults and sends
     * no tag.
     */
    private fun setMonthlySummaryData() {
        val statement: AccountStatement? =
                accountViewModel.accountStatement.value as? AccountStatement

        if (statement != null) {
            val isEmpty = isMovementsEmpty(statement)
            if (isEmpty) {
                showEmptyMovementsModal()
                accountStatementTag.emptyAccountFragmentTag("s", false, "")
            } else {
                // Strips ".00", "$" and "," from the formatted base payment; if formatAsCurrency
                // yields "$1,250.00", the tags receive "1250".
                monthlyAmount = StringExtension.formatAsCurrency(statement.totals.basePayment).replace(".00", "").replace("$", "").replace(",","")
                totalPaymentText.text =
                StringExtension.formatAsCurrency(statement.totals.minimum).replace(".00", "", false)
                monthlyPaymentText.text =
                StringExtension.formatAsCurrency(
                statement.totals.basePayment
                )
                .replace(".00", "", false)
                payBeforeText.text =
                StringExtension.getFormattedDate(statement.client.deadlineDate, "dd-MMM-yy")
                totalDebtText.text =
                StringExtension.formatAsCurrency(statement.totals.balance)
                        .replace(".00", "", false)
                payWithText.text =
                StringExtension.formatAsCurrency(statement.totals.payWith)
                .replace(".00", "", false)
                // split cuts on every "del" and only the first two pieces are used. The label
                // becomes the text before the first "del", then " del", a line break, and the
                // second piece trimmed. The range text must contain "del" for index 1 to exist.
                val stringSplitComa = statement.dataRange.split("del")
                paymentDateLabel.text = (stringSplitComa[0] + " del\n" + stringSplitComa[1].trim())

                accountStatementTag.accountTags(
                "s",
                monthlyAmount,
                false,
                "",
                false,
                ""
                )
            }
        }
    }


    private fun goToAccountMovements() {
        // Posting a new fragment instance to the shared view model leaves the screen swap to
        // whoever observes selectedFragment; the tag logic matches goToAccountDetail.
        accountViewModel.selectedFragment.value = AccountMovementsFragment()
        val statement: AccountStatement? =
                accountViewModel.accountStatement.value as? AccountStatement
        if (statement != null) {
            val isEmpty = isMovementsEmpty(statement)
            if (isEmpty) {
                accountStatementTag.emptyAccountFragmentTag("i", true, YOUR_MOVEMENTS)
            } else {
                accountStatementTag.accountTags("i", monthlyAmount, true, YOUR_MOVEMENTS, false, "")
            }
        }
    }

    private fun goToAccountDetail() {
        // Used both from the detail button and from onCreate. The fragment is posted before the
        // tag, so the screen changes even when no statement is loaded.
        accountViewModel.selectedFragment.value = AccountDetailFragment()
        val statement: AccountStatement? =
                accountViewModel.accountStatement.value as? AccountStatement

        if (statement != null) {
            val isEmpty = isMovementsEmpty(statement)
            if (isEmpty) {
                accountStatementTag.emptyAccountFragmentTag("i", true, ACCOUNTS_DETAILS)
            } else {
                accountStatementTag.accountTags("i", monthlyAmount, true, ACCOUNTS_DETAILS, false, "")
            }
        }
    }

    /**
     * Each total is truncated toward zero by toInt. A balance of 0.75 counts as zero, while 1.2
     * does not, so only totals below one peso in all three fields make the account empty.
     */
    private fun isMovementsEmpty(statement: AccountStatement): Boolean {
        return statement.totals.basePayment.toInt() == 0 &&
                statement.totals.balance.toInt() == 0 &&
                statement.totals.payWith.toInt() == 0
    }

    private fun showEmptyMovementsModal() {
        // The summary card and the empty card swap places. Share captures summaryCardView even
        // while it is hidden here.
        summaryCardView.visibility = View.GONE
        emptyModalCard.visibility = View.VISIBLE
    }

    private fun validateIfUserHasLends() {
        // Reads a stored boolean that defaults to false; when false the loan card is hidden and no
        // loan request is made.
        val hasPerson: Boolean = Helpers.getPrefeBool("bMostrarMensajePrestamo", false)
        if (hasPerson) {
            loanModalViewModel.initLoans()
            // Only an offer with a non-empty maximum shows the card and triggers the profile fetch
            // that builds its title; an empty maximum or an error hides it.
            loanModalViewModel.loansLiveData.observe(viewLifecycleOwner, object : Observer<Result<LoanModal>> {
                override fun onChanged(result: Result<LoanModal>) {
                    if (result is Result.Success) {
                        val loanModal: LoanModal = result.data
                        if (loanModal.loanMaxLoanAmount.length > 0) {
                            lendsCardView.visibility = View.VISIBLE
                            loanMaxAmount = loanModal.loanMaxLoanAmount
                            loanMaxTerm = loanModal.loanMaxTerm
                            fetchUserProfile()
                        } else {
                            lendsCardView.visibility = View.GONE
                        }
                    } else if (result is Result.Error) {
                        result.error
                        lendsCardView.visibility = View.GONE
                    } else if (result is Result.Loading) {
                        result.data
                    }
                }
            })
        } else {
            lendsCardView.visibility = View.GONE
        }
    }

    private fun validateIfMaxIsActive() {
        // Starts the flag load and then observes the flag; the rewards button and the underline
        // above it are always shown or hidden together.
        veldedexMaxViewModel.loadVeldedexMaxFlag()

        veldedexMaxViewModel.getFlagIsActive().observe(viewLifecycleOwner, { isFlagAvailable ->
            if (isFlagAvailable) {
                maxRewardsButton.visibility = View.VISIBLE
                movementsUnderLine.visibility = View.VISIBLE
            } else {
                maxRewardsButton.visibility = View.GONE
                movementsUnderLine.visibility = View.GONE
            }
        })
    }

    private fun validateIfCreditInfoIsActive() {
        // Only the exact string "1" shows the card; null or any other value hides it.
        val showCreditFlag = accountViewModel.showCreditInformation.value == "1"
        if (showCreditFlag) {
            creditInfoCardView.visibility = View.VISIBLE
        } else {
            creditInfoCardView.visibility = View.GONE
        }
    }

    /**
     * Returns true only when both amounts are exactly zero, which callers treat as nothing to
     * show.
     */
    private fun validateIfAccountHasValues(credit: Double, creditSpread: Double): Boolean {
        return (credit == 0.toDouble() && creditSpread == 0.toDouble())
    }

    /**
     * credit is the statement balance, and creditSpread starts at 0 until the customer balance
     * arrives. The first check therefore hides the card only for a zero balance; the observer
     * later redoes the check with the real spread.
     */
    private fun showCreditInformation() {
        var credit = 0.0
        var creditSpread = 0.0

        val statement: AccountStatement? =
                accountViewModel.accountStatement.value as? AccountStatement

        if (statement != null) {
            credit = statement.totals.balance
            if (validateIfAccountHasValues(credit, creditSpread)) {
                creditInfoCardView.visibility = View.GONE
            } else {
                showUsedCreditInformation(credit, creditSpread)
            }
        }

        // The lambda captures credit and creditSpread as local variables, so each emission updates
        // the spread and reuses the statement balance read above. A balance error hides the card,
        // even after a successful emission has shown its values.
        accountViewModel.customerBalanceLiveData.observe(viewLifecycleOwner, { customerBalanceState ->
            val customerBalance = customerBalanceState.customerBalance

            if (customerBalance != null) {
                creditSpread = customerBalance.creditSpread.toDoubleOrZero()
                if (validateIfAccountHasValues(credit, creditSpread)) {
                    creditInfoCardView.visibility = View.GONE
                } else {
                    showAvailableCreditInformation(credit, creditSpread)
                }
            }

            if (customerBalanceState.error != null) {
                creditInfoCardView.visibility = View.GONE
            }
        })
    }

    private fun showUsedCreditInformation(credit: Double, creditSpread: Double) {
        // The used amount is written here and the available amount in
        // showAvailableCreditInformation; both recompute the bar from the same two numbers, and
        // the later call wins.
        tvUsedCreditQuantity.text = StringExtension.formatAsCurrency(credit).replace(".00", "", false)
        pbAvailable.progress = calculatePercent(credit, creditSpread)
    }

    private fun showAvailableCreditInformation(credit: Double, creditSpread: Double) {
        tvAvailableCreditQuantity.text = StringExtension.formatAsCurrency(creditSpread).replace(".00", "", false)
        pbAvailable.progress = calculatePercent(credit, creditSpread)
    }

    /**
     * Gives the used share of credit plus spread as a whole percent. With credit 2500 and spread
     * 7500, sum is 10000 and the result is 25. With a spread of 0, sum equals credit and the
     * result is 100. A credit of 0 gives 0, and a negative spread that makes credit exceed sum
     * also leaves 0.
     */
    private fun calculatePercent(credit: Double, creditSpread: Double): Int {
        val sum = creditSpread + credit

        var result = 0.0

        if (credit > 0.0 && sum > 0.0) {

            if (sum == credit) {
                result = 100F.toDouble()
            } else {

                if (credit < sum){
                    result = (credit / sum) * 100
                }
            }
        }

        // roundToInt rounds half up, so 33.5 becomes 34.
        return result.roundToInt()
    }

    /**
     * With the permission already held, the summary card is shared at once; otherwise the request
     * flow runs, and a grant shares the same card from onRequestPermissionsResult.
     */
    private fun validateStoragePermission() {
        val permissionResult =
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            val screenShotUtils = ScreenShotUtils()
            screenShotUtils.shareScreenShot(requireActivity(), summaryCardView)
        } else {
            requestStoragePermission()
        }
    }

    /**
     * DateUtils.addMonths shifts today's date by months, moving backwards for a negative count,
     * and the result is formatted as day/abbreviated month/year with Mexican Spanish month names.
     * Any exception is printed and yields an empty string.
     */
    fun getDateReduceMonths(months: Int): String {
        var dateString = ""
        try {
            val date: Date? = DateUtils.addMonths(Date(), months)
            if (date == null) {
                dateString = ""
            } else {
                val sdfdate = SimpleDateFormat(
                        "dd/MMM/yyyy",
                        Locale("es", "MX")
                )
                dateString = sdfdate.format(date)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return dateString
    }

    /**
     * Works the same way as getDateReduceMonths: a positive count moves forward, and the same
     * format and locale apply.
     */
    fun getDateAddingMonths(months: Int): String {
        var dateString = ""
        try {
            val date: Date? = DateUtils.addMonths(Date(), months)
            if (date == null) {
                dateString = ""
            } else {
                val sdfdate = SimpleDateFormat(
                        "dd/MMM/yyyy",
                        Locale("es", "MX")
                )
                dateString = sdfdate.format(date)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return dateString
    }

    /**
     * Only asks for the stored profile; the result arrives through the observer in
     * observeUserProfileFromDB.
     */
    private fun fetchUserProfile() {
        userProfileViewModel.getProfileDb()
    }
}
