/*
 * Base for modal dialogs built on one shared layout. Subclasses supply the title, message, button
 * text and icon as resource ids, and may replace the title and message with literal strings or
 * hide the title and icon. onCreateView inflates the binding, and onViewCreated fills it and wires
 * both buttons to the caller's callbacks. onStart then widens the window.
 */
package com.veldedex.coppelapp.commons.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.ui.binding.ModalErrorBinding

abstract class CustomModalBaseFragment: DialogFragment() {

    /**
     * Set in onCreateView and first read in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ModalErrorBinding

    open val dialogUserTittle: String? = null

    /**
     * When non-null, replaces the dialogMessage resource and also hides the go-home button.
     */
    open val dialogUserMessage: String? = null

    open val manageTittle: Boolean = true

    open val manageIcon: Boolean = true

    /**
     * Any of these may stay null; the matching event then runs no caller code.
     */
    var onDismissDialog: (() -> Unit)? = null

    var onBackToHomeButton: (() -> Unit)? = null

    var onCloseButton: (() -> Unit)? = null

    // The same assignments, in call form: modal.setOnCloseButton { ... }.
    @JvmName("changeOnDismissDialog")
    fun setOnDismissDialog(listener: () -> Unit) {
        onDismissDialog = listener
    }

    @JvmName("changeOnBackToHomeButton")
    fun setOnBackToHomeButton(listener: () -> Unit) {
        onBackToHomeButton = listener
    }

    @JvmName("changeOnCloseButton")
    fun setOnCloseButton(listener: () -> Unit) {
        onCloseButton = listener
    }

    @get:StringRes
    abstract val dialogTittle: Int

    @get:StringRes
    abstract val dialogMessage: Int

    @get:StringRes
    abstract val dialogButtonText: Int

    @get:DrawableRes
    abstract val dialogIcon: Int

    /**
     * By default these return the open properties above; a non-null title or message wins over its
     * resource in onViewCreated.
     */
    open fun getFormattedTitle(): String? {
        return dialogUserTittle
    }

    open fun getFormattedMessage(): String? {
        return dialogUserMessage
    }

    open fun getFormattedShowTittle(): Boolean {
        return manageTittle
    }

    open fun getFormattedShowIcon(): Boolean {
        return manageIcon
    }

    private fun initViewBinding(
        inflater: LayoutInflater
    ): View {
        binding = ModalErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initViewBinding(layoutInflater)
    }

    // A dialog torn down with its screen (a turned phone) after the state was saved comes back
    // recreated, so only a dialog that is closed runs the caller's callback.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isStateSaved) onDismissDialog?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog's window exists, so it spans the full width and wraps
        // its content's height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTitle.text = getFormattedTitle() ?: getString(dialogTittle)
        binding.textMessageContent.text = getFormattedMessage() ?: getString(dialogMessage)

        // Checks the raw dialogUserMessage, not getFormattedMessage, so overriding only the method
        // keeps the button visible.
        if (dialogUserMessage != null)
            binding.buttonGoHome.visibility = View.GONE

        binding.buttonGoHome.text = getString(dialogButtonText)
        binding.errorIcon.setImageResource(dialogIcon)

        if (!getFormattedShowTittle())
            binding.textTitle.visibility = View.GONE

        if (!getFormattedShowIcon())
            binding.errorIcon.visibility = View.GONE

        // Clicks only invoke the callbacks; the dialog is not dismissed here.
        binding.buttonGoHome.setOnClickListener {
            onBackToHomeButton?.invoke()
        }

        binding.closeButton.setOnClickListener {
            onCloseButton?.invoke()
        }
    }
}
