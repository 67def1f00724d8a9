/*
 * Flattens the nested response objects into the domain models, copying only the innermost fields.
 * Meta and error are not carried over.
 */
package mapper

import model.ElectronicMoneyData
import model.UserPlanData
import response.ElectronicMoneyResponse
import response.UserPlanResponse

/**
 * The electronic money amount ends up in the field named authorization.
 */
fun ElectronicMoneyResponse.toElectronicMoneyData(): ElectronicMoneyData =
    ElectronicMoneyData(
        authorization = data.response.electronicMoney,
        expirationDate = data.response.expirationDate
    )

fun UserPlanResponse.toUserPlanData(): UserPlanData =
    UserPlanData(
        isElectronicMoneyActive = data.response.active
    )
