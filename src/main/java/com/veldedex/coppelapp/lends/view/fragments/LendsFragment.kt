/*
 * Drives the loan amount screen, where the user picks an amount with a seek bar or by typing, and
 * picks a term from a row of tabs built from the host activity's term list. Changing the amount
 * sends the shared `lends` request to `LendsViewModel.calculateLends`, which shows a progress
 * dialog. The `lendsCalculated` observer then hides the dialog, stores the new term list in
 * `LendsActivity` and redraws the tabs and the payment summary. Term position, minimum amount and
 * flags are shared with `LendsActivity`, while `maxAmount`, `selectedTerm` and `selectedAmount`
 * follow the active tab. The continue button checks the amount against `minAmount..maxAmount` and
 * posts a `LendRequired`. It then opens the card or no-card screen.
 */
package com.veldedex.coppelapp.lends.view.fragments

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.TextViewFont
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.lends.model.LendRequired
import com.veldedex.coppelapp.lends.model.Lends
import com.veldedex.coppelapp.lends.model.LendsTerm
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import app.ui.binding.LoanAmountBinding

/**
 * Fragment que muestra los montos de cada prestamo
 * y el monto seleccionado por el usuario
 *
 * Utiliza binding para inicializar y obtener las vistas
 */
class LendsFragment : Fragment() {
    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView so the
     * fragment holds no views after they are destroyed.
     */
    private var _binding: LoanAmountBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code may use it.
     */
    private val binding get() = _binding!!

    //ViewModels
    private lateinit var lendsViewModel : LendsViewModel
    /**
     * Shared with the host activity through ViewModelProvider in onCreate, so events sent here go
     * through the same instance as other screens of LendsActivity.
     */
    lateinit var analyticsViewModel: AnalyticsViewModel

    //Variables
    private lateinit var lendsActivity : LendsActivity
    /**
     * Formatted text of the amount the user last committed. It falls back to `quantity` when typed
     * input is out of range, and setAmountAndPeriodSelected re-reads it after stripping symbols.
     */
    private var selectedAmount = ""
    private var tabOne : TextView? = null
    private var tabTwo : TextView? = null
    private var tabThree : TextView? = null
    /**
     * Text the ticker held when it gained focus, saved before the field is emptied, and restored
     * when typed input is empty or out of range.
     */
    private var quantity =""
    /**
     * Term in months of the active tab, taken from `plazo` and sent as `term` in LendRequired.
     */
    private var selectedTerm = 0
    /**
     * Loan ceiling of the active term (`prestamo`), used as the seek bar max and as the upper
     * bound of every amount range check.
     */
    private var maxAmount : Long = 0
    /**
     * Request object reused for each calculation: client, folio and token are copied once in
     * onViewCreated, and only `monto` changes afterwards.
     */
    private val lends = Lends()
    /**
     * Index into `lendsActivity.lendsTermList` of the active tab, restored from
     * `lendsActivity.termPosition` when the view is created.
     */
    private var selectedPositionTerm : Int  = 0
    /**
     * Term lengths as strings, mirroring `lendsActivity.lendsTermList` in the same order.
     * setUpIcons reads it to know how many tabs to draw.
     */
    private val lendsTerms = ArrayList<String>()
    /**
     * Performance trace started in onCreate and stopped in onResume, so it measures the time from
     * fragment creation until the screen resumes.
     */
    val myTrace: Trace = Firebase.performance.newTrace("LendsFragment")

    companion object{
        fun newInstance():LendsFragment{
            return LendsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the trace here so that the inflation and setup in onCreateView and onViewCreated
        // fall inside the measured span.
        myTrace.start()

        this.activity?.let {
            // Casts the host to LendsActivity, so the fragment only works inside that activity. If
            // `activity` is null, the lateinit fields stay unset and later access throws.
            lendsActivity = it as LendsActivity
            // Uses the activity as ViewModel owner, so loan data, calculations and the
            // required-loan value are shared with the other fragments of the flow.
            lendsViewModel = ViewModelProvider(it).get(LendsViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        myTrace.stop()
    }

    /**
     * Funciones principales o del ciclo de vida del fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = LoanAmountBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentTag = getString(R.string.route_tag_simulator)
        // Stores this screen's route tag in the activity, which keeps the route of the fragment
        // currently shown.
        lendsActivity.fragmentTag = fragmentTag
        val lendsResponse = lendsViewModel.lends().value

        // Sends the screen-view analytics event only when the loan offer is already loaded, with
        // its folio, minimum, maximum and client number.
        if (lendsResponse != null) {
            val analyticsData = Bundle()
            analyticsData.putString(getString(R.string.nav_route), getString(R.string.route_tag_simulator))
            analyticsData.putString(getString(R.string.nav_type_event), getString(R.string.type_event_s))
            analyticsData.putString(getString(R.string.loans_id), lendsResponse.folioPrestamo)
            analyticsData.putString(getString(R.string.loan_minimum), lendsResponse.prestamoMinimo.toString())
            analyticsData.putString(getString(R.string.loan_maximum), lendsResponse.prestamoMaximo.toString())
            analyticsData.putString(getString(R.string.number_client), lendsResponse.cliente.toString())
            val screen = getString(R.string.loan)
            analyticsViewModel.sendToFirebase(screen,analyticsData)
        }

        binding.termsLayout.visibility = View.GONE
        binding.continueButton.setOnClickListener {
            //Comprobar que seleccionaron un periodo y que cantidad ingresó
            val previousLendRequired = lendsViewModel.lendRequired.value
            validateLendsTermsSelected()
            val lendsResponse = lendsViewModel.lends().value
            if (lendsResponse != null) {
                val lendRequired = lendsViewModel.lendRequired.value
                // Uses reference inequality (!==): validateLendsTermsSelected assigns a fresh
                // LendRequired only when the amount passed validation, so a failed check sends no
                // interaction event.
                if (lendRequired != null && lendRequired !== previousLendRequired) {
                    val analyticsData = Bundle()
                    analyticsData.putString(getString(R.string.nav_route), getString(R.string.route_tag_simulator))
                    analyticsData.putString(getString(R.string.nav_type_event), getString(R.string.type_event_i))
                    analyticsData.putString(getString(R.string.loans_id), lendsResponse.folioPrestamo)
                    analyticsData.putString(getString(R.string.loan_minimum), lendsResponse.prestamoMinimo.toString())
                    analyticsData.putString(getString(R.string.loan_maximum), lendsResponse.prestamoMaximo.toString())
                    analyticsData.putString(getString(R.string.number_client), lendsResponse.cliente.toString())
                    analyticsData.putString(getString(R.string.loan_amount), lendRequired.amount)
                    analyticsData.putString(getString(R.string.loan_terms), lendRequired.term.toString() + " " + getString(R.string.months))
                    analyticsData.putString(getString(R.string.interaction_name), getString(R.string.interaction_continue))
                    val screen = getString(R.string.loan)
                    analyticsViewModel.sendToFirebase(screen,analyticsData)
                }
            }
        }

        // Copies the identifying fields of the loaded offer into the request object. Every later
        // calculateLends call reuses them and only sets `monto`.
        lendsViewModel.lends().value?.let{
            lends.cliente = it.cliente
            lends.folioPrestamo = it.folioPrestamo
            lends.token = it.token
        }

        // Each calculation result replaces the activity's term list, refills `lendsTerms` and
        // redraws the tabs. The dialog shown by showProgressDialog is closed here, and observing
        // with viewLifecycleOwner stops updates once the view is destroyed.
        lendsViewModel.lendsCalculated().observe(viewLifecycleOwner, { lendsDetail ->
            lendsActivity.hideCustomProgressDialog()
            lendsActivity.setLendsTermList(lendsDetail)
            lendsTermDetail()
            initLendsTerms()
        })

        //Obtener la posicion del modelo lends
        selectedPositionTerm = lendsActivity.termPosition
        // Must run before initSeekBar, because it sets `maxAmount` from the last term, and
        // initSeekBar uses that value as the bar's max and starting progress.
        setSelectedAmounts()
        hideKeyBoard()
        initSeekBar()
        initTabs()
        lendsViewModel.lends().value?.let {
            if (!lendsActivity.lendsTermList.isNullOrEmpty())
                // The ticker shows the selected term's `monto_seleccionado`, while the seek bar
                // position comes from `prestamosDisponibles` at the same index.
                binding.tickerView.setText(lendsActivity.lendsTermList[selectedPositionTerm].monto_seleccionado)
            if (!it.prestamosDisponibles.isNullOrEmpty())
                binding.amountSeekBar.progress = it.prestamosDisponibles[selectedPositionTerm].prestamoMaximo.toInt()
            selectedAmount = binding.tickerView.text.toString()
        }

        // When `lendsTerms` has not been filled yet, this only clears the tab container.
        // initLendsTerms on the next line fills the list and draws the tabs.
        setUpIcons(selectedPositionTerm)
        initLendsTerms()
        setAmountAndPeriodSelected(selectedPositionTerm)
        setLendsData()
        initTickerView()

        // Resets the activity's completion flag each time this screen is built.
        if (lendsActivity.flowDone) {
           lendsActivity.flowDone = false
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun hideKeyBoard(){
        try {
            val imm = lendsActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the ticker's window token, so it needs the binding to be alive. Failures are
            // printed and ignored.
            imm.hideSoftInputFromWindow(binding.tickerView.windowToken, 0)
        }
        catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds `lendsTerms` from the activity list, redraws the tabs for the current position, and
     * then reads that position's term into `selectedTerm`.
     */
    private fun initLendsTerms(){
        lendsTermDetail()
        setUpIcons(selectedPositionTerm)

        if (!lendsActivity.lendsTermList.isNullOrEmpty()){
            selectedTerm = lendsActivity.lendsTermList[selectedPositionTerm].plazo
        }
    }

    private fun initSeekBar(){
        setSeekBarStyle()
        binding.amountSeekBar.max = maxAmount.toInt()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // SeekBar.min exists only from API 26. On older versions the lower bound comes from
            // the clamp in onProgressChanged.
            binding.amountSeekBar.min = lendsActivity.minAmount.toInt()

        binding.amountSeekBar.progress = maxAmount.toInt()

        // Adds 100 to the current progress. The bar clamps progress to its max, so right after the
        // line above the value stays at `maxAmount`.
        binding.amountSeekBar.incrementProgressBy(100)

        binding.amountSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?){}
            // The calculation runs only when the drag ends, using the text onProgressChanged wrote
            // into the ticker. An empty ticker requests a calculation with monto 0, and
            // selectedAmount becomes "0".
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.tickerView.text?.let { view ->
                    if (view.toString().trim().isEmpty()) {
                        lends.monto = 0
                        showProgressDialog()
                        lendsViewModel.calculateLends(lends)
                        selectedAmount = "0"
                    } else {
                        var newSelectedAmount = view.toString().trim()
                        showProgressDialog()
                        // Converts the formatted ticker text to a number through the helper, and
                        // the result becomes the request amount.
                        val amount = Utilities.parsearStringANumero(newSelectedAmount)
                        newSelectedAmount = view.toString().trim()
                        lends.monto = amount.toLong()
                        lendsViewModel.calculateLends(lends)
                        selectedAmount = newSelectedAmount
                    }
                }
            }

            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Clamps any value under the minimum back to it, both on screen and on the bar.
                // This is the only lower bound on devices older than API 26.
                if (i < lendsActivity.minAmount.toInt()){
                    binding.tickerView.setText("$" + Utilities.DecimalNumberParser(lendsActivity.minAmount.toDouble()))
                    binding.amountSeekBar.progress = lendsActivity.minAmount.toInt()
                }else{
                    // Integer division rounds down to a multiple of 100, for example i = 1,250
                    // gives 1,200. Writing the text triggers the TextWatcher below.
                    val newQuantity : Int = ((i)/100)*100
                    binding.tickerView.setText("$" + Utilities.DecimalNumberParser(newQuantity.toDouble()))
                }
                // Clears any range error and drops focus so the focus listener does not store this
                // programmatic text as `quantity`.
                binding.tickerView.error = null
                binding.tickerView.clearFocus()
                hideKeyBoard()
            }
        })
    }

    private fun initTabs(){
        // Each tab inflates the same custom_tab layout and must be a TextViewFont, otherwise the
        // cast throws.
        tabOne = LayoutInflater.from(lendsActivity).inflate(R.layout.custom_tab, null) as TextViewFont
        tabTwo = LayoutInflater.from(lendsActivity).inflate(R.layout.custom_tab, null) as TextViewFont
        tabThree = LayoutInflater.from(lendsActivity).inflate(R.layout.custom_tab, null) as TextViewFont
    }

    private fun initTickerView(){
        // On focus the current amount is saved to `quantity` and the field is emptied, so the user
        // types a new number from scratch.
        binding.tickerView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                quantity = binding.tickerView.text.toString()
                binding.tickerView.setText("")
            }
        }
        binding.tickerView.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onChangedTickerView(s,before)
            }
        })

        // Treats releasing the back key while the keyboard is open as confirming the typed amount.
        // It moves focus away, hides the keyboard and runs the calculation, and returning false
        // leaves the back event unconsumed.
        binding.tickerView.setKeyImeChangeListener { keyCode, event ->
            if(keyCode== KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP){
                try {
                    binding.continueButton.requestFocus()
                    binding.tickerView.clearFocus()
                    hideKeyBoard()
                    calculateBonusOnType()
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }
            false
        }

        // The keyboard's done action also confirms the amount. Returning false lets the editor's
        // default handling of the action continue.
        binding.tickerView.setOnEditorActionListener { _, keyCode, _ ->
            if (keyCode == EditorInfo.IME_ACTION_DONE) {
              calculateBonusOnType()
            }
            false
        }
    }

    private fun lendsTermDetail(){
        // Cleared first so repeated calls after each calculation do not append duplicate terms.
        lendsTerms.clear()
        for(items in lendsActivity.lendsTermList){
            lendsTerms.add(items.plazo.toString())
        }
    }

    /**
     * Range-checks the ticker while the user types. `before == 0` means characters were only
     * added, and `before == 1` with more than three characters means one was deleted or replaced.
     * With min 1,000 and max 5,000, typing "6000" shows the error and leaves `selectedAmount` at
     * the saved `quantity`.
     */
    private fun onChangedTickerView(sequence: CharSequence, before: Int) {
        binding.tickerView.text?.let { editable ->
            val quatityWithout = editable.toString().replace("$", "").replace(",", "").replace(" ", "")
            if (before == 0 && sequence.length > 0) {
                // Both bounds are inclusive. `toLong` throws a NumberFormatException if anything
                // other than digits remains after stripping "$", commas and spaces.
                if (quatityWithout.toLong() in lendsActivity.minAmount..maxAmount) {
                    binding.tickerView.setSelection(editable.length)
                    selectedAmount = editable.toString()
                } else {
                    binding.tickerView.error = getString(R.string.error_quantity)
                    binding.tickerView.setSelection(editable.length)

                    selectedAmount = quantity
                }
            } else if (sequence.length > 3 && before == 1) {
                if (quatityWithout.toLong() in lendsActivity.minAmount..maxAmount) {
                    selectedAmount = editable.toString()
                } else {
                    binding.tickerView.error = getString(R.string.error_quantity)

                    selectedAmount = quantity
                }
                binding.tickerView.setSelection(editable.length)
            }
        }
    }

    /**
     * Commits a typed amount: it is checked against the range, the seek bar is moved to it, and a
     * calculation is requested. An empty field restores the text saved on focus.
     */
    private fun calculateBonusOnType(){
        binding.tickerView.text?.let { editableText ->

            val quantityEdited = editableText.toString().replace("$", "").replace(",", "").replace(" ", "")

            if (quantityEdited.isNotEmpty()) {

                // Verificar que el monto ingresado esté dentro del rango permitido
                if (quantityEdited.toLong() in lendsActivity.minAmount..maxAmount) {
                    // Enviar al ViewModel para que calcule los prestamos del monto ingresado
                    val monto = editableText.toString()
                        .replace("$", "")
                        .replace(",", "")
                        .replace(" ", "")
                        .toLong()

                    selectedAmount = editableText.toString()
                    // At exactly the minimum, progress is set one higher. With min 1,000 the bar
                    // gets 1,001, and onProgressChanged rounds that down and shows 1,000.
                    if (monto == lendsActivity.minAmount){
                        binding.amountSeekBar.progress = monto.toInt() + 1
                    }else{
                        binding.amountSeekBar.progress = monto.toInt()
                    }
                    showProgressDialog()
                    // Rounds down to a multiple of 100, the same step the seek bar uses, for
                    // example 2,345 is sent as 2,300.
                    lends.monto = (monto / 100) * 100
                    lendsViewModel.calculateLends(lends)
                } else {
                    binding.tickerView.error = getString(R.string.error_quantity)
                    // Invalid input restores the amount saved on focus, and the error stays
                    // visible until the next valid change clears it.
                    binding.tickerView.setText(quantity)
                    binding.tickerView.setSelection(binding.tickerView.length())
                }
            } else {
                binding.tickerView.setText(quantity)
            }
        }
    }

    /**
     * Applies the term at `position`: its `prestamo` becomes the new ceiling, and its `plazo`
     * becomes the selected term. An out-of-range position keeps the previous values.
     */
    private fun setAmountAndPeriodSelected(position: Int){
        if (lendsActivity.lendsTermList.size > position) {
            maxAmount = lendsActivity.lendsTermList[position].prestamo
            selectedTerm = lendsActivity.lendsTermList[position].plazo
        }

        binding.maximumAmountText.text = "$" + Utilities.DecimalNumberParser(maxAmount.toDouble())
        // Progress set above this max is clamped by the bar, and the resulting onProgressChanged
        // call rewrites the ticker text with the clamped value.
        binding.amountSeekBar.max = maxAmount.toInt()

        if (selectedAmount.isNotEmpty()) {
            // Dots are stripped as well as "$" and commas. The seek bar is moved to the stored
            // amount unless that number equals 400.
            if (selectedAmount
                    .replace(".", "")
                    .replace("$", "")
                    .replace(",", "").trim().toLong() != 400L){
                binding.amountSeekBar.progress = selectedAmount
                    .replace(".", "")
                    .replace("$", "")
                    .replace(",", "").trim().toInt()
            }

            // If the stored amount exceeds the new term's ceiling, the calculation uses the ticker
            // text instead. For example, 8,000 with a new max of 5,000: the bar was clamped to
            // 5,000, and onProgressChanged wrote 5,000 into the ticker.
            if (selectedAmount
                    .replace(".", "")
                    .replace("$", "")
                    .replace(",", "").trim().toLong() > maxAmount) {
                showProgressDialog()
                val amount = Utilities.parsearStringANumero(binding.tickerView.text.toString().trim())
                lends.monto = amount.toLong()
                lendsViewModel.calculateLends(lends)
                selectedAmount = binding.tickerView.text.toString()
            }
        }
    }

    private fun setLendsData(){
        lendsViewModel.lends().value?.let {
            // Only the first entry of `prestamoActual` is shown. With no current loan, the
            // container keeps the visibility set by the layout.
            if (it.prestamoActual.isNotEmpty()) {
                binding.lendsActiveContainer.visibility = View.VISIBLE
                binding.lendNumberText.text = it.prestamoActual[0].factura.toString()
                binding.lendDateText.text = Utilities.parsearFecha(it.prestamoActual[0].fechaPrestamo)
                binding.reLoanText.text = "$" + Utilities.DecimalNumberParser(it.prestamoActual[0].saldo.toDouble())
                binding.paymentText.text = "$" + Utilities.DecimalNumberParser(it.prestamoActual[0].saldaCon.toDouble())
            }
        }
    }

    private fun setSeekBarStyle(){
        //Colorear el fondo y el Thumb
        binding.amountSeekBar.thumbTintList = ContextCompat.getColorStateList(requireActivity(), R.color.AmarilloVeldedex)
        binding.amountSeekBar.progressTintList = ContextCompat.getColorStateList(requireActivity(), R.color.white)

        try {
            //Cambio de forma y color
            val oval = RoundRectShape(floatArrayOf( 30F , 30F , 30F , 30F, 30F , 30F, 30F , 30F),null, null)
            val shapeDrawable = ShapeDrawable(oval)
            shapeDrawable.paint.color = ContextCompat.getColor(requireActivity(), R.color.AmarilloVeldedex)

            // Above API 23 the thumb is 60 px square, otherwise 30 px. If styling throws, the
            // error is printed and the default thumb is kept.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                shapeDrawable.intrinsicHeight = 60
                shapeDrawable.intrinsicWidth = 60

            }else{
                shapeDrawable.intrinsicHeight = 30
                shapeDrawable.intrinsicWidth = 30
            }


            binding.amountSeekBar.thumb = shapeDrawable

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a tab label whose leading space is covered by a calendar icon, which is white on the
     * active tab and blue otherwise. Bounds must be set before the ImageSpan can draw the
     * drawable.
     */
    private fun getTextTab(active :Boolean, gender: String ): CharSequence {
        var dw = ContextCompat.getDrawable(lendsActivity , R.drawable.ic_calendar_blue)

        if (active){
            dw = ContextCompat.getDrawable(lendsActivity , R.drawable.ic_calendar_white)
        }

        dw!!.setBounds(0, 0, dw.intrinsicWidth + 0, dw.intrinsicHeight + 0)
        // Replace the leading blank space with the image icon
        val sb = SpannableString(" $gender")
        sb.setSpan(ImageSpan(dw), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return sb
    }

    /**
     * Converts a formatted money string to a Long, for example "$1,250" becomes 1250. Any other
     * character left over makes `toLong` throw.
     */
    private fun removeCharsFromString(value: String) : Long{
        return value.replace("$", "")
            .replace(" ", "")
            .replace(",", "")
            .trim().toLong()
    }


    private fun setTerms(term : LendsTerm){
        // An empty ticker, such as after the focus listener clears it, leaves the previously shown
        // new-loan amount in place.
        if (binding.tickerView.text.toString().isNotEmpty()){
            binding.termsContainer.newLoanTextView.text = binding.tickerView.text.toString()
        }
        binding.termsContainer.newBalanceTextView.text = term.nuevo_saldo
        binding.termsContainer.interestToPayTextView.text = term.interes_a_pagar
        binding.termsContainer.totalPaymentTextView.text = term.total_pagar
        binding.termsContainer.monthlyPaymentTextView.text = term.pago_mensual

        // The previous loan row is shown only when cantidad_a_entregar is not "0", and hidden
        // otherwise.
        if(term.cantidad_a_entregar != "0") {
            binding.termsContainer.previousLoanContainer.visibility = View.VISIBLE
            binding.termsContainer.loanPreviousTextView.text = term.prestamo_anterior
            binding.termsContainer.activeLoanView.visibility = View.VISIBLE
        } else {
            binding.termsContainer.previousLoanContainer.visibility = View.GONE
            binding.termsContainer.activeLoanView.visibility = View.GONE
        }
    }

    /**
     * Redraws the whole term row on each call: one tab per entry of `lendsTerms`. The tab at
     * `position` is highlighted and also drives the payment summary and amount limits.
     */
    private fun setUpIcons(position: Int){
        /**
         * Esta función crea los periodos dinamicos dependiendo del tamaño del array de lendsTerms
         */
       binding.tabContainer.removeAllViews()

        if(lendsTerms.isNotEmpty()) {

            val totalSize = lendsTerms.size
            val displayMetrics = DisplayMetrics()
            lendsActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Each tab gets an equal share of the screen width minus 12 dp. For example, 1,080 px
            // and 3 terms give 360 px minus 12 dp converted to pixels.
            var viewSize = (displayMetrics.widthPixels / totalSize).toFloat()

            viewSize = (viewSize - Utilities.convertDpToPixel(12f, lendsActivity))

            lendsTerms.forEach {

                val wee = LayoutInflater.from(lendsActivity)
                    .inflate(R.layout.prestamo_tab_plazo, null) as LinearLayout
                // `indexOf` returns the first match, so if two terms have the same length, both
                // tabs map to the first index.
                val activeItem = lendsTerms.indexOf(it)

                val active: Boolean = activeItem == position

                val tabText = wee.findViewById<TextView>(R.id.tabTextPlazo)
                tabText.text = getTextTab(active, " " + it + " " + getString(R.string.term_month))

                if (active) {
                    binding.termsLayout.visibility = View.VISIBLE
                    //Setear valores de Pagos
                    setTerms(lendsActivity.lendsTermList[position])
                    setAmountAndPeriodSelected(activeItem)

                    val tabBackground = wee.findViewById<View>(R.id.tabBackgroundPlazo)
                    tabBackground.background =
                        ContextCompat.getDrawable(lendsActivity, R.drawable.bg_plazo_prestamo_active)
                    val tabItemText = wee.findViewById<TextView>(R.id.tabTextPlazo)
                    tabItemText.setTextColor(ContextCompat.getColor(lendsActivity, R.color.white))

                }

                val parms = LinearLayout.LayoutParams(viewSize.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                wee.layoutParams = parms

                // A tap stores the index both in the activity and here, and then redraws the row
                // with that tab active. Clicking during a redraw is safe because this listener
                // captured `activeItem` by value.
                wee.setOnClickListener {
                    if (lendsActivity.lendsTermList.isNotEmpty()) {
                        binding.termsLayout.visibility = View.VISIBLE
                        setTerms(lendsActivity.lendsTermList[activeItem])
                    }
                    lendsActivity.termPosition = activeItem
                    selectedPositionTerm = activeItem
                    setUpIcons(activeItem)

                    setAmountAndPeriodSelected(activeItem)
                }
                //Agregar al contenedor de plazos
                binding.tabContainer.addView(wee)
            }
        }
    }

    private fun showProgressDialog(){
        //Llamar al método para mostrar el open dialog
        lendsActivity.showCustomProgressDialog("", getString(R.string.loading_text))
    }

    /**
     * Función directa que valida si ingresaron una cantidad y seleccionaron un plazo en el Tab
     */
    private fun validateLendsTermsSelected(){
        // Posts a LendRequired only when the amount is non-empty and within
        // `minAmount..maxAmount`. Otherwise it sets an error on the ticker and stays on this
        // screen.
        binding.tickerView.text?.let { view ->
            val quantityText = view.toString().replace("$", "").replace(",", "").replace(" ", "").replace(".","")
            //Validar cantidad
            var maxPlazo = 0
            if (quantityText.isNotEmpty()) {
                if (quantityText.toLong() in lendsActivity.minAmount..maxAmount) {
                    //Obtener plazo maximo
                    if(lendsTerms[0].isNotEmpty())
                        // The longest term is the largest numeric entry, for example
                        // ["12","18","24"] gives 24, and it is sent as `maxTerm`.
                        maxPlazo = lendsTerms[0].toInt()

                    for (item in lendsTerms) {
                        if (item.toInt() > maxPlazo)
                            maxPlazo = item.toInt()
                    }

                    val maxLoan = lendsViewModel.lends().value?.prestamoMaximo

                    //Enviar obj de solicitud
                    lendsActivity.selectedLendAmount = quantityText.toLong()

                    // The interest, total and payment values come from the active tab's strings,
                    // converted to numbers by removeCharsFromString.
                    lendsViewModel.lendRequired.value = LendRequired(
                        amount = quantityText,
                        term = selectedTerm,
                        interest = removeCharsFromString(lendsActivity.lendsTermList[selectedPositionTerm].interes_a_pagar),
                        total = removeCharsFromString(lendsActivity.lendsTermList[selectedPositionTerm].total_pagar),
                        payment = removeCharsFromString(lendsActivity.lendsTermList[selectedPositionTerm].pago_mensual),
                        maxAmount = maxLoan.toString(),
                        maxTerm = maxPlazo.toString())

                    validateSelectedLends()
                } else {
                    binding.tickerView.error = getString(R.string.error_quantity)
                }
            } else {
                binding.tickerView.error = getString(R.string.add_quantity)
            }
        }
    }

    /**
     * Función directa que muestra la pantalla de tarjetas o la de sin tarjetas
     * dependiendo de si el usuario ya tiene tarjetas o no
     */
    private fun validateSelectedLends(){
        // Setting this flag stops setSelectedAmounts from resetting the term and ceiling to the
        // last entry when the user returns to this screen. Nothing navigates while the cards are
        // not loaded.
        lendsActivity.isDepositInfoPressed = true
        lendsViewModel.cards().value?.let {
            if (it.tarjetas.isEmpty()) {
                lendsActivity.setNoCardsFragment()
            } else if (it.tarjetas.isNotEmpty()) {
                lendsActivity.setCardFragment()
            }
        }
    }

    private fun setSelectedAmounts(){
        // On the first visit, the defaults are the last term in the list and its ceiling. After
        // the user has continued once, the stored values are kept.
        if (!lendsActivity.lendsTermList.isNullOrEmpty()){
            if (!lendsActivity.isDepositInfoPressed){
                lendsActivity.isDepositInfoPressed = false
                selectedTerm = lendsActivity.lendsTermList[lendsActivity.lendsTermList.size-1].plazo
                maxAmount = lendsActivity.lendsTermList[lendsActivity.lendsTermList.size-1].prestamo
            }
        }

        //Seteamos los valores a mostrar de montos de prestamo
        binding.maximumAmountText.text = "$" + maxAmount
        binding.minimumAmountText.text = "$" + lendsActivity.minAmount

    }


}
