package model

/**
 * The client's electronic money: the amount that can be used and the date it expires.
 */
data class ElectronicMoneyData(
    val authorization: String = "",
    val expirationDate: String = ""
)
