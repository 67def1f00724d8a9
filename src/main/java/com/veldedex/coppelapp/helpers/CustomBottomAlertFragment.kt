/*
 * Shows a bottom-sheet alert with a title, a message and one button whose action depends on which
 * activity hosts it. A factory puts the texts and flags into the arguments bundle, and
 * onViewCreated reads them back and picks the button label. The click listener then tests the host
 * against four activity types in turn before dismissing. updateErrorSelectAddress sets a flag that
 * keeps the purchase host open on accept, and keeps both the purchase and lends hosts open on
 * cancel. updateContent needs onViewCreated to have run first, because the views and the dialog
 * are lateinit.
 */
package com.veldedex.coppelapp.helpers

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CustomBottomAlertFragment : BottomSheetDialogFragment() {
    private lateinit var titleTxt: TextView
    private lateinit var messageTxt: TextView
    private lateinit var closeDialogBtn: Button
    private lateinit var dialog: BottomSheetDialog
    /**
     * Only updateErrorSelectAddress sets this; it is not read from the arguments bundle.
     */
    private var errorSelectAddress: Boolean = false
    var isEditAddress = false
    var isBackToStartError = false
    /**
     * Read from the arguments in onViewCreated; when true, accepting in the checkout host pops the
     * back stack.
     */
    private var doBackStackOnAccept = false

    companion object {
        @JvmStatic
        fun newInstance(mTitle: String, mMsg: String, editAddress: Boolean, backToStartError: Boolean): CustomBottomAlertFragment {
            var frag = CustomBottomAlertFragment()
            var args: Bundle = Bundle()
            args.putString("title", mTitle)
            args.putString("message", mMsg)
            args.putBoolean("editAddress", editAddress)
            args.putBoolean("backToStartError", backToStartError)
            // frag is brand new here, so this always stores false; only visaFlowInstance can pass
            // true.
            args.putBoolean("doBackStackOnAccept", frag.doBackStackOnAccept)

            frag.arguments = args
            return frag
        }

        /**
         * Leaves editAddress and backToStartError out of the bundle, so getBoolean reads them as
         * false and the button gets the close label.
         */
        fun visaFlowInstance(title: String, message: String, doBackStackOnAccept: Boolean): CustomBottomAlertFragment {
            var frag = CustomBottomAlertFragment()
            var args: Bundle = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putBoolean("doBackStackOnAccept", doBackStackOnAccept)

            frag.arguments = args
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTxt = view.findViewById(R.id.titleTxt)
        closeDialogBtn = view.findViewById(R.id.closeDialogButton)
        messageTxt = view.findViewById(R.id.messageTxt)
        dialog = requireDialog() as BottomSheetDialog

        if (arguments != null) {
            titleTxt.text = arguments?.getString("title")
            messageTxt.text = arguments?.getString("message")
            isEditAddress = requireArguments().getBoolean("editAddress")
            isBackToStartError = requireArguments().getBoolean("backToStartError")
            doBackStackOnAccept = requireArguments().getBoolean("doBackStackOnAccept")

            // Edit wins over back-to-start, which wins over close; with both flags true the button
            // still shows the edit label.
            if (isEditAddress)
                closeDialogBtn.text = getString(R.string.edit)
            else if (isBackToStartError)
                closeDialogBtn.text = getString(R.string.back_to_start)
            else
                closeDialogBtn.text = getString(R.string.cerrar)
        }

        // Each host check runs independently and the sheet is then dismissed, except in the
        // checkout edit-address case, which returns early.
        closeDialogBtn.setOnClickListener {
            if (context is CheckoutActivity) {
                (context as CheckoutActivity).run {
                    if (isEditAddress) {
                        isNewAddress = false
                        // Editing the address leaves the alert open
                        return@setOnClickListener
                    } else {
                        // With both flags set, both steps run: first go home, then pop the back
                        // stack.
                        if (isBackToStartError) {
                            // Redirect to first screen loading
                            goToHomeActivity()
                        }
                        if (doBackStackOnAccept) {
                            parentFragmentManager.popBackStack()
                            doBackStackOnAccept = false
                        }
                    }
                }
            }

            if (context is OnClickPurchaseActivity) {
                (context as OnClickPurchaseActivity).run {
                    // The activity handles the edit here, and the sheet is still dismissed
                    // afterwards.
                    if (isEditAddress)
                        editAddress()
                    else {
                        // With an address-selection error the activity stays open and no tags are
                        // sent; otherwise it finishes, and isFirstError chooses which tag call
                        // reports the accept.
                        if (!errorSelectAddress) {
                            finish()
                            if (isFirstError) {
                                firstErrorTags(
                                    this@CustomBottomAlertFragment.getString(R.string.tag_thank_you_page_error_accept),
                                    true
                                )
                            } else {
                                arrivedThankYouPageTags(
                                    this@CustomBottomAlertFragment.getString(R.string.tag_thank_you_page_error_accept),
                                    true
                                )
                            }
                        }
                    }
                }
            }
            if (context is SubCategoriaActivity) {
                (context as SubCategoriaActivity).sendToFirebaseCloseAlertProductsNotFound()
            }
            // The lends host finishes on accept whatever errorSelectAddress holds, unlike in
            // onCancel.
            if (context is LendsOnClickActivity) {
                (context as LendsOnClickActivity).finish()
            }

            dismiss()
        }
    }

    /**
     * Runs when the sheet is cancelled, for example by back or an outside tap; dismiss() from the
     * button does not count as a cancel and does not come here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (context is OnClickPurchaseActivity && !errorSelectAddress) {
            (context as OnClickPurchaseActivity).finish()
        }
        if (context is LendsOnClickActivity && !errorSelectAddress) {
            (context as LendsOnClickActivity).finish()
        }
    }

    /**
     * Null texts become empty strings; any exception, such as touching the lateinit views before
     * onViewCreated, is logged instead of thrown.
     */
    fun updateContent(title: String?, message: String?) {
        try {
            titleTxt.text = title ?: ""
            messageTxt.text = message ?: ""

            dialog.show()
        } catch (err: Exception) {
            Log.e("updateContent", err.localizedMessage ?: "")
        }
    }

    fun updateErrorSelectAddress(errorSelectAddress: Boolean) {
        this.errorSelectAddress = errorSelectAddress
    }
}
