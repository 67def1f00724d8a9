/*
 * Carries a contact's address, name, phone and email fields plus errorCode and userMessage in one
 * mutable data class, which toContactData turns into domain ContactData.
 */
package com.veldedex.coppelapp.address.data.remote.response

/**
 * Every property has a default (an empty string, an empty list or false), so an instance can be
 * built with no arguments.
 */
data class AddPersonContactResponse (

    var addressId: String = "",

    var addressLine: List<String> = ArrayList(),

    var addressType: String = "",

    var attributes: List<AddPersonContactAttributes> = ArrayList(),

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

    var userMessage: String = "",

    )
