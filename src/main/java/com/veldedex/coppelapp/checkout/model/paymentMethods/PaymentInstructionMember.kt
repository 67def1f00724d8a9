/*
 * Holds one payment instruction's billing contact, address, amount and status fields as plain
 * strings, with address lines and protocol data as lists. Only piId is read-only. Every field
 * defaults to an empty string or empty list, so an instance can be built with no arguments and
 * filled in afterwards.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import com.veldedex.coppelapp.checkout.model.orderOverview.ProtocolData

/**
 * As a data class, equals, hashCode and copy use every constructor property, including both lists,
 * so two members differ when any field differs.
 */
data class PaymentInstructionMember(val piId:String = "",
                               var billing_address_id:String = "",
                               var city:String = "",
                               var country:String = "",
                               var email1:String = "",
                               var email2:String = "",
                               var fax1:String = "",
                               var fax2:String = "",
                               var firstName:String = "",
                               var lastName:String = "",
                               var middleName:String = "",
                               var nickName:String = "",
                               var payMethodId:String = "",
                               var personTitle:String = "",
                               var phone1:String = "",
                               var phone1Publish:String = "",
                               var phone2:String = "",
                               var phone2Publish:String = "",
                               var piAmount:String = "",
                               var piCurrency:String = "",
                               var piDescription:String = "",
                               var piLanguage:String = "",
                               var piStatus:String = "",
                               var postalCode:String = "",
                               var stateOrProvinceName:String = "",
                               var xpaym_policyId:String = "",
                               var addressLine:List<String> = ArrayList(),
                               var protocolData:List<ProtocolData> = ArrayList()) {
    // Only piId is returned, so printing or displaying a member shows its id alone, which is an
    // empty string by default.
    override fun toString() = piId
}
