/*
 * Carries the contact fields that toContactData maps into ContactData, plus errorCode and
 * userMessage. Every property is mutable and defaults to an empty string, an empty list or false,
 * so an instance can be built with no arguments.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class UpdatePersonContactResponse(
    var addressId: String = "",
    var addressLine: List<String> = ArrayList(),
    var addressType: String = "",
    var attributes: List<UpdatePersonContactAttributes> = ArrayList(),
    var city: String = "",
    var country: String = "",
    var email1: String = "",
    var fax2: String = "",
    var firstName: String = "",
    var internalOfficeAddress: String = "",
    var lastName: String = "",
    var nickName: String = "",
    var phone1: String = "",
    var phone1Type: String = "",
    var phone2: String = "",
    var phone2Type: String = "",
    var primary: Boolean = false,
    var resourceId: String = "",
    var resourceName: String = "",
    var state: String = "",
    var zipCode: String = "",
    var errorCode: String = "",
    var userMessage: String = ""
)
