/*
 * Provides create-account helpers: a password check built from three string rules, a TextView
 * extension that builds a terms-and-privacy sentence with two tappable parts, and a mapper from
 * the response DTO to the domain model. The text builder appends each piece and then spans the
 * range it just added, found by subtracting that piece's length from the current end.
 */
package com.veldedex.coppelapp.create_account.presentation

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.haveCaps
import com.veldedex.coppelapp.commons.haveNumber
import com.veldedex.coppelapp.commons.haveValidLength
import com.veldedex.coppelapp.create_account.data.remote.response.CreateAccountResponseDto
import com.veldedex.coppelapp.create_account.domain.model.CreateAccount

/**
 * Returns true only if all three checks pass. Because && stops at the first false result, later
 * checks are skipped once one fails.
 */
fun isValidPassword(password: String): Boolean {
    return (password.haveValidLength()
            && password.haveCaps()
            && password.haveNumber())
}

fun TextView.setTermsAndConditionsText(
    termsConditionsClickListener: () -> Unit,
    privacyClickListener:() -> Unit

) {
    val spannableString = SpannableStringBuilder(Application.getInstance().getString(R.string.txtAceptoLos))
    spannableString.append(Application.getInstance().getText(R.string.create_account_term))

    // The span ends at the builder's current length and starts at that length minus the term
    // text's length, so only the term is clickable. For example, with a length of 30 and a 10-char
    // term, the span covers 20 to 30.
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            termsConditionsClickListener()
        }
    }, (spannableString.length - Application.getInstance().getText(R.string.create_account_term).length), spannableString.length, 0)

    spannableString.append(Application.getInstance().getString(R.string.txtY))
    spannableString.setSpan(ForegroundColorSpan(Color.BLACK),spannableString.length - Application.getInstance().getString(R.string.txtY).length,spannableString.length, 0)

    spannableString.append(Application.getInstance().getString(R.string.create_account_politics))

    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            privacyClickListener()
        }
    }, (spannableString.length - Application.getInstance().getString(R.string.create_account_politics).length), spannableString.length, 0)
    // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun CreateAccountResponseDto.CreateAccountDto.toCreateAccount(): CreateAccount {
    return CreateAccount(status)
}
