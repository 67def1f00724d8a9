/*
 * Serves Boolean flags from Firebase Remote Config as a Resource flow. Construction starts a fetch
 * and activates once it completes; invoke reads only active values, so earlier calls see defaults
 * or previously activated values.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case

import com.veldedex.coppelapp.commons.Resource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetRemoteConfigUseCase @Inject constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {

    private fun getParamValue(key: String): Boolean {
        // An unknown key reads as false rather than failing.
        return firebaseRemoteConfig.getBoolean(key)
    }

    init {
        //Activa las configuraciones remotas
        firebaseRemoteConfig.fetch().addOnCompleteListener {
            // Activate runs even when the fetch fails, since a completion listener fires either
            // way.
            firebaseRemoteConfig.activate()
        }
    }

    operator fun invoke(functionality: String): Flow<Resource<Boolean>> = flow {
        try {
            val functionalityValue = getParamValue(functionality)
            emit(Resource.Success(functionalityValue))
        } catch (e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        }
    }

}
