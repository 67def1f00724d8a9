/*
 * Middle wrapper in the response nesting, so the payload is read as data.response.
 */
package com.veldedex.coppelapp.features.current_account.data.remote

data class ResponseDTO(
    val response: EmployeeInfoDTO
)
