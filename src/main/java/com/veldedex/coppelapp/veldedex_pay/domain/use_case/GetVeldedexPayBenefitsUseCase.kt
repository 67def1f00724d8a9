/*
 * Builds a fixed list of four Veldedex Pay benefits from drawable and string resources. It emits
 * that list as a single Success, with no Loading or Error state, because nothing is fetched.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import android.content.Context
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.domain.model.BenefitsVeldedexPay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.ArrayList
import javax.inject.Inject

class GetVeldedexPayBenefitsUseCase @Inject constructor(
    private val context: Context
) {
    /**
     * Each call reads the descriptions from the injected Context's resources. The link labels are
     * literal strings, not resources, so they stay the same in every locale.
     */
    private fun setBenefitsArrayList() = arrayListOf(
        BenefitsVeldedexPay(
            image = R.drawable.ic_veldedex_pay_benefit_icon_one,
            description = context.getString(R.string.veldedex_pay_first_benefit),
            link = "Ver comercios"
        ),
        BenefitsVeldedexPay(
            image = R.drawable.ic_veldedex_pay_benefit_icon_two,
            description = context.getString(R.string.veldedex_pay_second_benefit),
            link = "Ver ofertas"
        ),
        BenefitsVeldedexPay(
            image = R.drawable.ic_veldedex_pay_benefit_icon_three,
            description = context.getString(R.string.veldedex_pay_third_benefit),
            link = "Ver comercios"
        ),
        BenefitsVeldedexPay(
            image = R.drawable.ic_veldedex_pay_benefit_icon_four,
            description = context.getString(R.string.veldedex_pay_fourth_benefit),
            link = "Ver tiendas cerca"
        )
    )

    /**
     * The list is rebuilt on every collection, so each collector gets its own ArrayList.
     */
    operator fun invoke(): Flow<Resource<ArrayList<BenefitsVeldedexPay>>> = flow {
        emit(Resource.Success(setBenefitsArrayList()))
    }
}
