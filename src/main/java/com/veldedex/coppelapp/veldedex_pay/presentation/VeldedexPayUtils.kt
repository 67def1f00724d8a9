/*
 * Holds small helpers for the Veldedex Pay screens: a dp-to-pixel conversion, a routine that turns
 * chosen substrings of a TextView into clickable links, and a mapper from the account DTO to the
 * domain VerifyAccount.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.veldedex.coppelapp.veldedex_pay.data.remote.response.verify_dto.VerifyAccountDTO.AccountDTO
import com.veldedex.coppelapp.veldedex_pay.domain.model.VerifyAccount

/**
 * Scales by the display density and then truncates. For example, 16 dp at density 2.75 gives 44.0,
 * which becomes 44, and 1 dp at density 1.5 gives 1.5, which becomes 1.
 */
fun Int.dpToPixels(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Each link text is searched for starting just after the start of the previous match, so links
 * must be passed in the order they appear in the text. If a text is not found, indexOf returns -1
 * and setSpan throws for a negative start.
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }
            override fun onClick(view: View) {
                // Moves the selection back to index 0, which clears the highlight that
                // LinkMovementMethod leaves on the tapped span.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod, touches are never routed to the ClickableSpans, so the links
    // would not respond.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Copies the four account fields one to one, with no conversion.
 */
fun AccountDTO.toAccount(): VerifyAccount {
    return VerifyAccount(
        creditAge = this.creditAge,
        punctuality = this.punctuality,
        situation = this.situation,
        digitalClient = this.digitalClient
    )
}
