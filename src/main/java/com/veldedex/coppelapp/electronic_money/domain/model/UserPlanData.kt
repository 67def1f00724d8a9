package model

/**
 * Whether the client's loyalty plan lets them pay with electronic money.
 */
data class UserPlanData(
    val isElectronicMoneyActive: Boolean = false
)
