/*
 * Turns stored preferences into a ClientType and emits it once as a Success from a cold flow. The
 * guest flag is checked first. Otherwise the JSON user saved under the cliente key is parsed, and
 * its clientType code picks the value.
 */
package com.veldedex.coppelapp.veldedex_max.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_max.presentation.ClientType
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.model.User
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class GetClientTypeUseCase @Inject constructor() {

  fun getClientType() = flow<Resource<ClientType>> {
    if (Helpers.getPrefeBool("bInvitado", false)) emit(Resource.Success(ClientType.GUEST))
    else {
      val user = if (Helpers.getPrefe("cliente", "").isNotEmpty()) loadUser() else null
      // Code 3 gives REGISTERED and 2 gives CREDIT. An empty cliente preference (null user) or any
      // other code, such as 1, falls through to ANOTHER.
      when (user?.clientType) {
        3 -> emit(Resource.Success(ClientType.REGISTERED))
        2 -> emit(Resource.Success(ClientType.CREDIT))
        else -> emit(Resource.Success(ClientType.ANOTHER))
      }
    }
  }

  private fun loadUser() =
    Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)

}
