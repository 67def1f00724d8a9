/*
 * Models a JSON reply listing affiliate branches, nested as meta, then data, then response, which
 * holds the affiliate list and a list of result strings. SerializedName annotations map Spanish
 * JSON keys onto English property names.
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.response.affiliate_dto

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

/**
 * Default values let the whole tree be built with no arguments, ending in two empty lists.
 */
data class AffiliateResponseDTO(
    val meta: Meta = Meta(),
    val data: ResponseDTO = ResponseDTO()
) {
    data class ResponseDTO(
        val response: ResponseListDTO = ResponseListDTO()
    )

    /**
     * Both lists are mutable and start empty, so building this with its defaults gives an empty
     * affiliate list rather than null.
     */
    data class ResponseListDTO(
        var affiliates: ArrayList<AffiliateDTO> = arrayListOf(),
        @SerializedName("resultado")
        var result: ArrayList<String> = arrayListOf()
    )

    /**
     * Unlike the outer classes, no field here has a default, so building one in code needs every
     * value.
     */
    data class AffiliateDTO(
        @SerializedName("activo")
        var active: Int,
        @SerializedName("calle")
        var street: String,
        @SerializedName("categoria")
        var category: String,
        @SerializedName("clave_categoria")
        var categoryKey: String,
        @SerializedName("codigo_postal")
        var postalCode: String,
        @SerializedName("colonia")
        var suburb: String,
        var distance: Double,
        @SerializedName("estado")
        var state: String,
        @SerializedName("franquicia")
        var franchise: String,
        @SerializedName("horario")
        var schedule: String,
        var id: Int,
        @SerializedName("id_categoria")
        var categoryId: Int,
        @SerializedName("id_estado")
        var stateId: Int,
        @SerializedName("id_franquicia")
        var franchiseId: Int,
        @SerializedName("id_municipio")
        var municipalityId: Int,
        @SerializedName("id_tipo_sucursal")
        var branchOfficeTypeId: Int,
        @SerializedName("latitud")
        var latitude: Double,
        @SerializedName("longitud")
        var longitude: Double,
        @SerializedName("municipio")
        var municipality: String,
        @SerializedName("nombre")
        var name: String,
        @SerializedName("num_ext")
        var outdoorNumber: String,
        @SerializedName("num_int")
        var interiorNumber: String,
        @SerializedName("telefono")
        var phone: String,
        @SerializedName("tipo_sucursal")
        var typeBranchesOffice: String
    )

}
