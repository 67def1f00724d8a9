/*
 * Carries loan figures as text, plus an error code and user message; every field has a default.
 */
package com.veldedex.coppelapp.home.model

data class LoanModal(
    var loanId: String = "",
    var loanMaxBalance: String = "",
    var loanBasePayment: String = "",
    var loanMaxInterest: String = "",
    var loanClientId: String = "",
    var loanMaxTerm: String = "",
    var loanMaxLoanAmount: String = "",
    var codeError: Int = 0,
    var userMessage: String = ""
)
