/*
 * Loads the payment categories from the repository as a JSON array and exposes them as a flow of
 * loading, success or error states. Each array element is parsed into a category, and the first
 * one is marked selected. HTTP and I/O failures become error states rather than exceptions.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.domain.model.CategoriesVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository
import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.JsonArray
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetVeldedexPayCategoriesUseCase @Inject constructor(
    private val api: VeldedexPayRepository
) {


    /**
     * Each element is turned back into JSON text and parsed on its own; an empty array yields an
     * empty list.
     */
    private fun convertData(array: JsonArray): ArrayList<CategoriesVeldedexPay> {
        val data = arrayListOf<CategoriesVeldedexPay>()
        for(i in 0 until array.size()) {
            val section = Helpers.gson
                .fromJson(array[i].toString(), CategoriesVeldedexPay::class.java)
            // Marks only index 0 so the list begins with a default selection; for three elements,
            // only the first has isSelected true.
            if(i == 0) {
                section.isSelected = true
            }
            data.add(section)
        }
        return data
    }

    operator fun invoke(): Flow<Resource<ArrayList<CategoriesVeldedexPay>>> = flow {
        try {
            emit(Resource.Loading())
            val dataJack = api.callFirebaseVeldedexPayCategories()
            // A JSON null result is reported as an error with an empty message instead of being
            // parsed.
            if (!dataJack.isJsonNull) {
                val data = convertData(dataJack)
                emit(Resource.Success(data))
            } else {
                emit(Resource.Error(""))
            }
        } catch (e: HttpException) {
            // The HTTP error message falls back to empty text when the exception has none.
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException) {
            // I/O failures always give an empty message.
            emit(Resource.Error(""))
        }
    }
}
