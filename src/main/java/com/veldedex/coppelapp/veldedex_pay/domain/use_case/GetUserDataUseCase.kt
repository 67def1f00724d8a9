/*
 * Reads the stored session user from preferences and emits it once as a success state.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetUserDataUseCase @Inject constructor() {

    /**
     * When nothing is stored, the empty default parses to null under Gson, hence the nullable
     * return.
     */
    private fun getInformationUserData(): User? {
        val data = Helpers.getPrefe("cliente", "")
        return Helpers.gson.fromJson(data, User::class.java)
    }

    operator fun invoke(): Flow<Resource<User?>> = flow {
        emit(Resource.Success(getInformationUserData()))
    }
}
