/*
 * Runs an employee-credit quick purchase: it fills five price fields from a product offer,
 * requests that offer when none was loaded for the current view, and finishes the order on
 * request. State is shared through two activity-scoped view models: CheckoutViewModel fetches the
 * offer and reports its errors, while OnClickPurchaseViewModel holds the purchase, offer, product
 * and flags that other screens observe. Control goes from setViewCollaboratorUser to either cached
 * offer data or a network request, and the result comes back through the collaboratorOffer
 * observer. Later, a true doProcessCollaboratorBuy triggers the credit check and then the finish
 * call.
 */
package com.veldedex.coppelapp.onClickPurchase.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.employee.CollaboratorOfferRequest
import com.veldedex.coppelapp.checkout.model.employee.ProductOffer
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.model.CreditPaymentInstruction
import com.veldedex.coppelapp.onClickPurchase.model.FinishData
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchase
import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseFinishBody
import com.veldedex.coppelapp.onClickPurchase.viewmodel.OnClickPurchaseViewModel

class CollaboratorOnClickFragment: Fragment() {
    /**
     * Set in onCreate only when an activity is attached; otherwise any later access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickPurchaseViewModel: OnClickPurchaseViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Replaced by each showErrorAlert call, so it holds only the most recent alert.
     */
    private var bottomSheetErrorAlert: CustomBottomAlertFragment? = null

    /**
     * These five fields are bound in initViews and written only by setCollaboratorData.
     */
    private lateinit var availableEmployeeAmount: TextView
    private lateinit var discountEmployeeAvailable: TextView
    private lateinit var employeeSubTotal: TextView
    private lateinit var employeeDiscount: TextView
    private lateinit var employeeTotal: TextView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_on_click_collaborator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setViewCollaboratorUser()

        // Null offers are ignored. The offer is stored in employeeOfferData before the empty-total
        // check, so the buy step can still read it even when the error alert is shown instead of
        // the prices.
        checkoutViewModel.collaboratorOffer.observe(viewLifecycleOwner) {
            if (it != null) {
                onClickPurchaseViewModel.employeeOfferData.value = it
                if (it.productOfferDetail.total.isEmpty()) {
                    showErrorAlert(
                        getString(R.string.error_bottom_title),
                        getString(R.string.error_bottom_message)
                    )
                } else {
                    setCollaboratorData(it)
                }
            }
        }

        // Any emission raises showErrorService, whatever value it carries.
        checkoutViewModel.collaboratorError.observe(viewLifecycleOwner) {
            onClickPurchaseViewModel.showErrorService.value = true
        }

        // Finish the purchase only when the available employee credit covers the total
        onClickPurchaseViewModel.doProcessCollaboratorBuy.observe(viewLifecycleOwner) {
            if (it) {
                onClickPurchaseViewModel.employeeOfferData.value?.let { productOffer ->
                    if (productOffer.productOfferDetail.creditAmount.toDouble() < getTotalPurchase()) {
                        onClickPurchaseViewModel.errorProcessing.value = true
                    } else {
                        processQuickBuyEmployee()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The provider is scoped to the activity, so the host activity and sibling fragments
            // see the same instances.
            onClickPurchaseViewModel = ViewModelProvider(it)[OnClickPurchaseViewModel::class.java]
            checkoutViewModel = ViewModelProvider(it)[CheckoutViewModel::class.java]
        }
    }

    private fun initViews(view: View) {
        availableEmployeeAmount = view.findViewById(R.id.availableEmployeeAmount)
        discountEmployeeAvailable = view.findViewById(R.id.discountEmployeeAvailable)
        employeeSubTotal = view.findViewById(R.id.employeeSubTotal)
        employeeDiscount = view.findViewById(R.id.employeeDiscount)
        employeeTotal = view.findViewById(R.id.employeeTotal)
    }

    private fun setViewCollaboratorUser() {
        // Without a stored purchase nothing is shown and no offer is requested.
        onClickPurchaseViewModel.onClickPurchase.value?.let {
            initCollaboratorPurchase(it)
        }
    }

    private fun initCollaboratorPurchase(purchase: OnClickPurchase) {
        onClickPurchaseViewModel.quickBuyEmployeeData.value = purchase
        // A non-empty view name means an offer is already cached, so it is redrawn without a
        // network call. A null name runs neither branch.
        onClickPurchaseViewModel.actualViewName.value?.let {
            if (it.isNotEmpty()) {
                onClickPurchaseViewModel.employeeOfferData.value?.let {
                    setCollaboratorData(it)
                }
            } else {
                requestCollaboratorOffer()
            }
        }
    }

    /**
     * toDecimalNumberParser comes from StringExtension, which the with block brings into scope.
     * showResume is raised only after all five fields are written.
     */
    private fun setCollaboratorData(parsedJson: ProductOffer) {
        with(StringExtension) {
            availableEmployeeAmount.text = getString(
                R.string.price_text_template,
                parsedJson.productOfferDetail.creditAmount.toDecimalNumberParser()
            )
            discountEmployeeAvailable.text = getString(
                R.string.price_text_template,
                parsedJson.productOfferDetail.marginAmount.toDecimalNumberParser()
            )
            employeeSubTotal.text = getString(
                R.string.price_text_template,
                parsedJson.productOfferDetail.totalCash.toDecimalNumberParser()
            )
            employeeDiscount.text = getString(
                R.string.price_discount_text_template,
                parsedJson.productOfferDetail.totalDiscount.toDecimalNumberParser()
            )
            employeeTotal.text = getString(
                R.string.price_text_template,
                parsedJson.productOfferDetail.total.toDecimalNumberParser()
            )
        }
        onClickPurchaseViewModel.showResume.value = true
    }

    private fun requestCollaboratorOffer() {
        // Missing preferences fall back to "0" or an empty store id. The reply arrives through the
        // collaboratorOffer or collaboratorError observer registered in onViewCreated.
        val employeeRequest = CollaboratorOfferRequest().apply {
            numEmpleado = Helpers.getPrefe("nCliente", "0")
            pagoEmpleado = Helpers.getPrefe("nPagoValidacionCC", "0")
            storeId = Helpers.getPrefe("storeid_default", "")
        }

        checkoutViewModel.callCollaboratorOffer(employeeRequest)
    }

    private fun processQuickBuyEmployee() {

        // Raises the loading flag before the finish request is built and sent.
        onClickPurchaseViewModel.showLoadingGoTyPage.value = true

        // The credit, card and initial payment fields are blanked for an employee purchase. If no
        // offer is cached, FinishData keeps its default values.
        onClickPurchaseViewModel.dataToFinish.value = FinishData().apply {
            onClickPurchaseViewModel.employeeOfferData.value?.let {
                creditTotal = ""
                cardId = ""
                initialPayment = ""
                discountEmployee = it.productOfferDetail.totalDiscount
                totalCashEmployee = it.productOfferDetail.total
            }
        }

        // When quickBuyEmployeeData is null, the whole apply block is skipped and the body is sent
        // with its default fields.
        val orderFinishRequestOk = OnClickPurchaseFinishBody().apply {
            onClickPurchaseViewModel.quickBuyEmployeeData.value?.let {
                storeId = Helpers.getPrefe("storeid_default", "")
                orderId = it.orderId
                paymentInstruction = getPaymentInstructionEmployee()
                cityId = Helpers.getPrefe("num_ciudad", "")
                plataforma = "android"
                version = "7.7.1"
            }
        }
        onClickPurchaseViewModel.callOnClickPurchaseFinish(orderFinishRequestOk)

    }
    /**
     * Unit price times quantity. For example, priceDiscount "250.5" and quantity "2" give 501.0.
     * With no product data it returns 0.0, so any non-negative credit passes the check.
     */
    private fun getTotalPurchase(): Double =
        onClickPurchaseViewModel.productData.value?.let {
            val total = (it.priceDiscount.toDouble() * it.quantity.toInt())
            total.toDouble()
        } ?: 0.0

    /**
     * The alert is always created with false as its fourth argument; isCloseVisible only triggers
     * updateErrorSelectAddress after the alert is shown. Any exception from building or showing
     * the alert is printed and swallowed, so the screen simply stays without it.
     */
    private fun showErrorAlert(title: String, description :String, isButtonVisible: Boolean = false, isCloseVisible: Boolean = false) {
        try {
            bottomSheetErrorAlert = CustomBottomAlertFragment.newInstance( title, description, isButtonVisible, false)
            if (bottomSheetErrorAlert != null) {
                bottomSheetErrorAlert?.show(parentFragmentManager, bottomSheetErrorAlert?.tag)
            }
            if (isCloseVisible) {
                bottomSheetErrorAlert?.updateErrorSelectAddress(isCloseVisible)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If no purchase is stored, the instruction is returned with default values. Otherwise
     * addressId comes from the purchase's address, and ipAddress uses a fixed fallback when no
     * value is stored.
     */
    private fun getPaymentInstructionEmployee(): CreditPaymentInstruction {

        return CreditPaymentInstruction().apply {
            onClickPurchaseViewModel.quickBuyEmployeeData.value?.let {
                numEmpleado = Helpers.getPrefe("nCliente", "0")
                blackbox = getString(R.string.EMPLOYEE_BLACKBOX)
                IdPlayer = Helpers.getPrefe("pushUserId", "")
                FlagRiesgo = ""
                salechannel = "APP"
                typeservice = "VENTA"
                ipAddress = Helpers.getPrefe(
                    "find_ip",
                    "203.0.113.1"
                )
                payMethodIdWCS = "employeecredit"
                addressId = it.address.addressId
                userType = "R"
            }
        }
    }

}
