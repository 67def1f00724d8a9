/*
 * Supplies the fixed onboarding slides as a one-shot flow. The slide list is built from drawable
 * and string resources through the injected context, then emitted once as a success state with no
 * loading or error step.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import android.content.Context
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.domain.model.SliderVeldedexPay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetScreenSliderUseCase @Inject constructor(
    private val context: Context
) {

    /**
     * Builds three slides in display order; only the first has a title, and the other two pass an
     * empty title.
     */
    private fun setScrenSliderList(): List<SliderVeldedexPay> {
        return listOf(
            SliderVeldedexPay(
                R.drawable.image_slide_veldedex_pay_1,
                context.getString(R.string.veldedex_pay_title_onBoarding),
                context.getString(R.string.veldedex_pay_description_onBoarding_one)
            ),
            SliderVeldedexPay(
                R.drawable.image_slide_veldedex_pay_2,
                "",
                context.getString(R.string.veldedex_pay_description_onBoarding_two)
            ),
            SliderVeldedexPay(
                R.drawable.image_slide_veldedex_pay_3,
                "",
                context.getString(R.string.veldedex_pay_description_onBoarding_three)
            )
        )
    }

    /**
     * Each collection rebuilds the list and resolves the strings again, so a language change shows
     * up on the next collect.
     */
    operator fun invoke(): Flow<Resource<List<SliderVeldedexPay>>> = flow {
        emit(Resource.Success(setScrenSliderList()))
    }
}
