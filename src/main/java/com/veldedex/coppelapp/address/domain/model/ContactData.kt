package com.veldedex.coppelapp.address.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One address (person contact) of the client, as the contact services answer it and as
 * AddressActivity hands it back to its caller. The constructor order is the one the
 * toContactData() builders pass positionally. valid is 1 for a complete address (0 shows the
 * incomplete mark); selected is the list screens' own mark; code is the result code the
 * checkout delivery screen reads.
 */
@Parcelize
data class ContactData(
    var addressId: String = "",
    var addressLine: List<String> = ArrayList(),
    var addressType: String = "",
    var attributes: List<ContactAttributesData> = ArrayList(),
    var city: String = "",
    var cityId: String = "",
    var cityName: String = "",
    var country: String = "",
    var email1: String = "",
    var email2: String = "",
    var fax2: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var neighborhood: String = "",
    var neighborhoodId: String = "",
    var nickName: String = "",
    var numExt: String = "",
    var numInt: String = "",
    var phone1: String = "",
    var phone1Type: String = "",
    var phone1Checked: String = "",
    var phone1TypeOriginal: String = "",
    var primary: Boolean = false,
    var resource: String = "",
    var state: String = "",
    var stateId: String = "",
    var stateName: String = "",
    var street: String = "",
    @SerializedName("referencias")
    var references: String = "",
    var zipCode: String = "",
    var _nickNameRequired: Boolean = false,
    var value: String = "",
    var internalOfficeAddressId: String = "",
    var internalOfficeAddressName: String = "",
    var phone2: String = "",
    var originalPriority: Int = 0,
    var street2: String = "",
    var phone1TypeB: String = "",
    var phone1TypeDesc: String = "",
    var nameRecipient: String = "",
    var surnameRecipient: String = "",
    var phoneRecipient: String = "",
    var valid: Int = 0,
    var selected: Boolean = false,
    var code: Int = 0
) : Parcelable {
    /** The services' name for the references field. */
    val referencias: String
        get() = references
}
