/*
 * Builds a checkout response from a Gson JsonObject. The constructor first reads five top-level
 * string fields. Then, when they are present, it turns the "errors" array into ErrorMembers and
 * the "paymentInstruction" array into PaymentInstructionMember entries. Each payment instruction
 * element is unpacked with two helpers, one for its "protocolData" name/value pairs and one for
 * its "addressLine" strings. All JSON key names live in the companion object, and every parse step
 * runs inside one try block, so a failure partway keeps the fields already set and leaves empty
 * lists for the rest.
 */
package com.veldedex.coppelapp.checkout.model.employee

import com.veldedex.coppelapp.checkout.model.ErrorMembers
import com.veldedex.coppelapp.checkout.model.orderOverview.ProtocolData
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstructionMember
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

class EmployeePaymentInstruction(jsonObject: JsonObject) : Serializable {
    /**
     * Set from the top-level JSON in the constructor; being lateinit, reading one that was never
     * assigned because an earlier step threw raises UninitializedPropertyAccessException.
     */
    lateinit var code: String
    lateinit var errorCode: String
    lateinit var orderId: String
    lateinit var reasonCode: String
    lateinit var userMessage: String

    /**
     * These start as empty lists and are replaced only when the matching array key exists and its
     * parse finishes.
     */
    var paymentInstruction: List<PaymentInstructionMember>
    var errors: List<ErrorMembers>

    init {
        // Assigned before the try so both lists hold a value even if parsing throws on the very
        // first read.
        paymentInstruction = ArrayList()
        errors = ArrayList()

        try {
            orderId = getNullable(jsonObject, orderIdKey)
            errorCode = getNullable(jsonObject, errorCodeKey)
            userMessage = getNullable(jsonObject, userMessageKey)
            code = getNullable(jsonObject, codeKey)
            reasonCode = getNullable(jsonObject, reasonCodeKey)

            // Errors are parsed before payment instructions, so if this step throws (for example
            // "errors" is present but not an array, making asJsonArray throw), paymentInstruction
            // stays the empty list.
            if (jsonObject.has(errorsListKeys)) {
                errors = initArrayOfErrors(jsonObject.get(errorsListKeys).asJsonArray)
            }

            if (jsonObject.has(paymentInstructionKey)) {
                this.paymentInstruction =
                    initArrayOfPaymentInstruction(jsonObject.get(paymentInstructionKey).asJsonArray)
            }

        } catch (e: java.lang.Exception) {
            // Any exception, including one from a malformed element deep in a nested array, is
            // only logged; the object is still built with whatever was assigned before the throw.
            e.printStackTrace()
        }
    }

    /**
     * Copies each array element as a string, keeping order; an element that is not a JSON
     * primitive makes asString throw, which ends the constructor's try block.
     */
    private fun initAddressList(array: JsonArray): List<String> {
        val addressList: MutableList<String> = ArrayList()
        val size = array.size()
        for (i in 0 until size) {
            val address = array[i].asString
            addressList.add(address)
        }
        return addressList
    }

    /**
     * Builds one ErrorMembers per element, in array order, from its errorCode, errorKey,
     * errorMessage and errorParameters values; an empty array yields an empty list, and each
     * element must be a JSON object or asJsonObject throws.
     */
    private fun initArrayOfErrors(array: JsonArray): ArrayList<ErrorMembers> {
        val errorList = ArrayList<ErrorMembers>()

        if (array.isJsonNull || array.size() > 0) {
            for (element in array) {
                val errorCode = getNullable(element.asJsonObject, errorCodeKey)
                val errorKey = getNullable(element.asJsonObject, errorsKey)
                val errorMessage = getNullable(element.asJsonObject, errorMessageKeys)
                val errorParameters = getNullable(element.asJsonObject, errorParametersKeys)
                // Arguments are positional, so their order must match the ErrorMembers
                // constructor.
                errorList.add(ErrorMembers(errorCode, errorKey, errorMessage, errorParameters))
            }
        }
        return errorList
    }

    /**
     * Turns each element into a PaymentInstructionMember: the optional nested arrays are unpacked
     * first, then 26 scalar fields are read with getNullable.
     */
    private fun initArrayOfPaymentInstruction(array: JsonArray): ArrayList<PaymentInstructionMember> {
        val paymentInstructionList = ArrayList<PaymentInstructionMember>()
        if (array.isJsonNull || array.size() > 0) {
            for (element in array) {
                // Fresh lists per element, so one instruction's protocol data or address lines
                // never carry into the next; each stays empty when its key is missing.
                val protocolDataMembersList: ArrayList<ProtocolData> = ArrayList()
                var piAddress: List<String> = ArrayList()
                if (element.asJsonObject.has(protocolDataKey)) {
                    val jsonArray = element.asJsonObject.get(protocolDataKey).asJsonArray
                    protocolDataMembersList.addAll(initArrayOfProtocolData(jsonArray))
                }
                if (element.asJsonObject.has(addressLineKey)) {
                    val jsonArray = element.asJsonObject.get(addressLineKey).asJsonArray
                    // For example, addressLine ["Calle 1", "Int 2"] gives a piAddress of those two
                    // strings in that order.
                    piAddress = initAddressList(jsonArray)
                }

                // JSON keys are mixed in style, for example billing_address_id and xpaym_policyId,
                // as set in the companion object.
                val piId = getNullable(element.asJsonObject, piIdKey)
                val billingAddressID = getNullable(element.asJsonObject, billingAddressIdKey)
                val city = getNullable(element.asJsonObject, cityKey)
                val country = getNullable(element.asJsonObject, countryKey)
                val email1 = getNullable(element.asJsonObject, email1Key)
                val email2 = getNullable(element.asJsonObject, email2Key)
                val fax1 = getNullable(element.asJsonObject, fax1Key)
                val fax2 = getNullable(element.asJsonObject, fax2Key)
                val firstName = getNullable(element.asJsonObject, firstNameKey)
                val lastName = getNullable(element.asJsonObject, lastNameKey)
                val middleName = getNullable(element.asJsonObject, middleNameKey)
                val nickName = getNullable(element.asJsonObject, nickNameKey)
                val payMethodId = getNullable(element.asJsonObject, payMethodIdKey)
                val personTitle = getNullable(element.asJsonObject, personTitleKey)
                val phone1 = getNullable(element.asJsonObject, phone1Key)
                val phone1Publish = getNullable(element.asJsonObject, phone1PublishKey)
                val phone2 = getNullable(element.asJsonObject, phone2Key)
                val phone2Publish = getNullable(element.asJsonObject, phone2PublishKey)
                val piAmount = getNullable(element.asJsonObject, piAmountKey)
                val piCurrency = getNullable(element.asJsonObject, piCurrencyKey)
                val piDescription = getNullable(element.asJsonObject, piDescriptionKey)
                val piLanguage = getNullable(element.asJsonObject, piLanguageKey)
                val piStatus = getNullable(element.asJsonObject, piStatusKey)
                val postalCode = getNullable(element.asJsonObject, postalCodeKey)
                val stateOrProvinceName = getNullable(element.asJsonObject, stateOrProvinceNameKey)
                val xpaymPolicyId = getNullable(element.asJsonObject, xpaymPolicyIdKey)


                // Arguments go by position: piId first, then the 25 other scalars, with the
                // address list and the protocol data last, so any reordering of the
                // PaymentInstructionMember constructor must be mirrored here.
                paymentInstructionList.add(PaymentInstructionMember(piId,
                    billingAddressID,
                    city,
                    country,
                    email1,
                    email2,
                    fax1,
                    fax2,
                    firstName,
                    lastName,
                    middleName,
                    nickName,
                    payMethodId,
                    personTitle,
                    phone1,
                    phone1Publish,
                    phone2,
                    phone2Publish,
                    piAmount,
                    piCurrency,
                    piDescription,
                    piLanguage,
                    piStatus,
                    postalCode,
                    stateOrProvinceName,
                    xpaymPolicyId,
                    piAddress,
                    protocolDataMembersList))
            }
        }
        return paymentInstructionList
    }

    /**
     * Reads each element's "name" and "value" into a ProtocolData, preserving order; called only
     * for a payment instruction's "protocolData" array.
     */
    private fun initArrayOfProtocolData(array: JsonArray): ArrayList<ProtocolData> {
        val templateList = ArrayList<ProtocolData>()
        if (array.isJsonNull || array.size() > 0) {
            for (element in array) {
                val name = getNullable(element.asJsonObject, nameKey)
                val value = getNullable(element.asJsonObject, valueKey)
                templateList.add(ProtocolData(name, value))
            }
        }
        return templateList
    }

    /**
     * Key names must match the response JSON exactly, including case; some differ from their
     * constant names, e.g. errorsKey is "errorKey" while errorsListKeys is "errors".
     */
    companion object {
        private const val addressLineKey = "addressLine"
        private const val billingAddressIdKey = "billing_address_id"
        private const val cityKey = "city"
        private const val codeKey = "code"
        private const val countryKey = "country"
        private const val email1Key = "email1"
        private const val email2Key = "email2"
        private const val errorCodeKey = "errorCode"
        private const val errorMessageKeys = "errorMessage"
        private const val errorParametersKeys = "errorParameters"
        private const val errorsKey = "errorKey"
        private const val errorsListKeys = "errors"
        private const val fax1Key = "fax1"
        private const val fax2Key = "fax2"
        private const val firstNameKey = "firstName"
        private const val lastNameKey = "lastName"
        private const val middleNameKey = "middleName"
        private const val nameKey = "name"
        private const val nickNameKey = "nickName"
        private const val orderIdKey = "orderId"
        private const val payMethodIdKey = "payMethodId"
        private const val paymentInstructionKey = "paymentInstruction"
        private const val personTitleKey = "personTitle"
        private const val phone1Key = "phone1"
        private const val phone1PublishKey = "phone1Publish"
        private const val phone2Key = "phone2"
        private const val phone2PublishKey = "phone2Publish"
        private const val piAmountKey = "piAmount"
        private const val piCurrencyKey = "piCurrency"
        private const val piDescriptionKey = "piDescription"
        private const val piIdKey = "piId"
        private const val piLanguageKey = "piLanguage"
        private const val piStatusKey = "piStatus"
        private const val postalCodeKey = "postalCode"
        private const val protocolDataKey = "protocolData"
        private const val reasonCodeKey = "reasonCode"
        private const val stateOrProvinceNameKey = "stateOrProvinceName"
        private const val userMessageKey = "userMessage"
        private const val valueKey = "value"
        private const val xpaymPolicyIdKey = "xpaym_policyId"
    }
}
