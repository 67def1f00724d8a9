/*
 * Groups a LoanModal, a list of Int message entries and a user name; with the defaults, an
 * instance starts with an empty list and an empty name.
 */
package com.veldedex.coppelapp.home.model

data class UserLoanMessages(var loanModal: LoanModal = LoanModal(),
                            var loanMessages:ArrayList<Int> = arrayListOf(),
                            var userName:String = "") {
    override fun toString(): String {
        return "UserLoanMessages(loanModal=$loanModal, loanMessages=$loanMessages, userName=$userName)"
    }

}
