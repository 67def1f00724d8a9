/*
 * Top-level response: meta plus data, whose response field holds EmployeeInfoDTO.
 */
package com.veldedex.coppelapp.features.current_account.data.remote

import com.veldedex.coppelapp.retrofit.Meta

data class EmployeeInfoResponseDTO(
    val meta: Meta,
    val data: ResponseDTO
)
