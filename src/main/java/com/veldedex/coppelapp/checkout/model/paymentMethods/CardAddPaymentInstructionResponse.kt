/*
 * Turns the JSON body returned after adding a card payment instruction into a Serializable object.
 * The constructor reads the top-level strings through getNullable and the shipping cost through
 * getIntNullable. It then builds the errors list and the payment instruction list, and each
 * instruction gets its own address lines and name/value protocol data. All parsing shares one try
 * block in init, so the first exception stops the rest: fields assigned before it keep their
 * values, later lateinit strings stay unassigned and unparsed lists stay empty.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import android.util.Log
import com.veldedex.coppelapp.checkout.model.ErrorMembers
import com.veldedex.coppelapp.checkout.model.orderOverview.ProtocolData
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.Serializable

class CardAddPaymentInstructionResponse(jsonObject: JsonObject): Serializable {

    /**
     * Defaults to an empty list and is replaced only after the whole array has been parsed, so a
     * failing element leaves it empty rather than partly filled.
     */
    var paymentInstruction: List<PaymentInstructionMember> = arrayListOf()
    var errors: List<ErrorMembers> = arrayListOf()

    /**
     * These strings are assigned one after another in init; reading one that was never assigned,
     * because an earlier step threw, raises UninitializedPropertyAccessException.
     */
    lateinit var code: String
    lateinit var orderId: String
    lateinit var errorCode: String
    lateinit var reasonCode: String
    lateinit var userMessage: String

    /**
     * Stays 0 when the key is absent, null, blank or not a whole number, as worked out in
     * getIntNullable.
     */
    var shippingCost: Int = 0

    /**
     * The catch only prints the stack trace, so a malformed response still yields an object that
     * looks normal apart from its unset or default fields.
     */
    init { try{
        this.orderId     = jsonObject.getNullable(orderIdKey)
        this.errorCode   = jsonObject.getNullable(errorCodeKey)
        this.userMessage = jsonObject.getNullable(userMessageKey)
        this.code        = jsonObject.getNullable(codeKey)
        this.reasonCode  = jsonObject.getNullable(reasonCodeKey)
        this.shippingCost   = getIntNullable(jsonObject, shippingCostKey)
        // Errors are parsed before payment instructions; if the errors value is not an array, or
        // an entry is not an object, the exception also skips the payment instruction list.
        errors = if(jsonObject.has(errorsListKeys)) initArrayOfErrors(jsonObject.get(errorsListKeys).asJsonArray) else arrayListOf()
        paymentInstruction = if(jsonObject.has(paymentInstructionKey)) initArrayOfPaymentInstruction(jsonObject.get(paymentInstructionKey).asJsonArray) else arrayListOf()
    }catch (e: Exception){ e.printStackTrace() } }

    /**
     * Static values and key
     */
    companion object Companion{
        /**
         * Keys must match the response field names exactly, including billing_address_id and
         * xpaym_policyId; a mismatched key makes has() return false and makes getNullable look up
         * a field that is not there.
         */
        private const val orderIdKey = "orderId"
        private const val errorCodeKey = "errorCode"
        private const val userMessageKey = "userMessage"
        private const val codeKey = "code"
        private const val reasonCodeKey = "reasonCode"
        private const val shippingCostKey = "shippingCost"
        private const val addressLineKey = "addressLine"
        private const val billingAddressIdKey = "billing_address_id"
        private const val cityKey = "city"
        private const val countryKey = "country"
        private const val email1Key = "email1"
        private const val email2Key = "email2"
        private const val fax1Key = "fax1"
        private const val fax2Key = "fax2"
        private const val firstNameKey = "firstName"
        private const val lastNameKey = "lastName"
        private const val middleNameKey = "middleName"
        private const val nameKey = "name"
        private const val nickNameKey = "nickName"
        private const val payMethodIdKey = "payMethodId"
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
        private const val stateOrProvinceNameKey = "stateOrProvinceName"
        private const val xpaymPolicyIdKey = "xpaym_policyId"
        private const val protocolDataKey = "protocolData"
        private const val valueKey = "value"
        private const val errorsListKeys = "errors"
        private const val errorMessageKeys = "errorMessage"
        private const val errorParametersKeys = "errorParameters"
        private const val errorsKey = "errorKey"
        private const val paymentInstructionKey = "paymentInstruction"
    }

    /**
     * Get integer values from
     * @param [jsonObject]
     * @param [key] "key value"
     * @return [Int] "Value"
     */
    private fun getIntNullable(jsonObject: JsonObject, key: String): Int{
        // Checks run in order: missing key, JSON null, blank text, then parsing. For example,
        // absent gives 0, null gives 0, "  " gives 0, "7" or 7 gives 7, "7.00" gives 7, and ".0"
        // is empty after stripping and gives 0.
        return if( jsonObject[key] == null ) 0
        else
            if ( jsonObject.get(key).isJsonNull )
                0
            else
                try{
                    // A value that asString cannot convert, such as an object, throws here and is
                    // caught below, giving 0.
                    if( jsonObject.get(key).asString.trim().count() == 0 ) 0
                    else
                        if( jsonObject.get(key).asString.trim().replace(Regex("\\.0+$"),"").count() > 0 )
                            // Removing a trailing ".0" or ".00" lets a whole number sent as "12.0"
                            // parse as 12; other non-integer text such as "12.5" makes toInt
                            // throw and is logged, giving 0.
                            jsonObject.get(key).asString.trim().replace(Regex("\\.0+$"),"").toInt()
                        else
                            0
                }catch (e: Exception){
                    // Failures are only logged, so callers cannot tell a parse failure from a real
                    // 0.
                    Log.e("getIntNullable", e.localizedMessage ?: "")
                    0
                }
    }

    /**
     *  Convert [JsonArray] to ArrayList of addressList
     *  @param array Array to convert inn to arrayList
     */
    private fun initAddressList(array: JsonArray): List<String>{
        val addressList = mutableListOf<String>()
        // Each element is read with asString; an element that is an object throws, and the
        // exception propagates up to the init catch.
        for(element in 0 until array.size()){
            addressList.add(array[element].asString)
        }
        return addressList
    }

    /**
     *  Convert [JsonArray] to ArrayList of Errors
     *  @param array Array to convert inn to arrayList
     */
    private fun initArrayOfErrors(array: JsonArray): ArrayList<ErrorMembers>{
        val errorList: ArrayList<ErrorMembers> = arrayListOf()
        // An empty array skips the loop and returns an empty list.
        if(array.isJsonNull || array.size() > 0){
            array.forEach{
                // Each element must be a JSON object; otherwise asJsonObject throws and the init
                // catch leaves errors at its empty default.
                val errorCode    = it.asJsonObject.getNullable(errorCodeKey)
                val errorKey     = it.asJsonObject.getNullable(errorsKey)
                val errorMessage = it.asJsonObject.getNullable(errorMessageKeys)
                val errorParameters = it.asJsonObject.getNullable(errorParametersKeys)
                val model = ErrorMembers(errorCode, errorKey, errorMessage, errorParameters)
                errorList.add(model)
            }
        }
        return errorList
    }

    /**
     *  Convert [JsonArray] to ArrayList of paymentMethods
     *  @param array Array to convert inn to arrayList
     */
    private fun initArrayOfPaymentInstruction(array: JsonArray): ArrayList<PaymentInstructionMember>{
        val paymentMethodsList:ArrayList<PaymentInstructionMember> = arrayListOf()
        if(array.isJsonNull || array.size() > 0){
            array.forEach{
                // Each instruction starts with empty protocol data and address lines, replaced
                // only when its own key is present, so instructions without them still get empty
                // lists, never null.
                var protocolDataList: ArrayList<ProtocolData> = arrayListOf()
                var addressLine: List<String> = arrayListOf()

                if (it.asJsonObject.has(protocolDataKey)){
                    // A present key whose value is not an array makes asJsonArray throw,
                    // abandoning the whole instruction list.
                    val protocolDataArray = it.asJsonObject.get(protocolDataKey).asJsonArray
                   protocolDataList = initArrayOfProtocolData(protocolDataArray)
                }

                if (it.asJsonObject.has(addressLineKey)){
                    val addressLineArray = it.asJsonObject.get(addressLineKey).asJsonArray
                    addressLine = initAddressList(addressLineArray)
                }
                val piId       = it.asJsonObject.getNullable( piIdKey )
                val billingId  = it.asJsonObject.getNullable( billingAddressIdKey )
                val city       = it.asJsonObject.getNullable( cityKey )
                val country    = it.asJsonObject.getNullable( countryKey )
                val email1     = it.asJsonObject.getNullable( email1Key )
                val email2     = it.asJsonObject.getNullable( email2Key )
                val fax1       = it.asJsonObject.getNullable( fax1Key )
                val fax2       = it.asJsonObject.getNullable( fax2Key )
                val firstName  = it.asJsonObject.getNullable( firstNameKey )
                val lastName   = it.asJsonObject.getNullable( lastNameKey )
                val middleName = it.asJsonObject.getNullable( middleNameKey )
                val nickName   = it.asJsonObject.getNullable( nickNameKey )
                val payMethodId  = it.asJsonObject.getNullable( payMethodIdKey )
                val personTitle  = it.asJsonObject.getNullable( personTitleKey )
                val phone1       = it.asJsonObject.getNullable( phone1Key )
                val phone1Pub    = it.asJsonObject.getNullable( phone1PublishKey )
                val phone2       = it.asJsonObject.getNullable( phone2Key )
                val phone2Pub    = it.asJsonObject.getNullable( phone2PublishKey )
                val piAmount     = it.asJsonObject.getNullable( piAmountKey )
                val piCurrency   = it.asJsonObject.getNullable( piCurrencyKey )
                val piDescription = it.asJsonObject.getNullable( piDescriptionKey )
                val piLanguage    = it.asJsonObject.getNullable( piLanguageKey )
                val piStatus      = it.asJsonObject.getNullable( piStatusKey )
                val postalCode    = it.asJsonObject.getNullable( postalCodeKey )
                val stateName     = it.asJsonObject.getNullable( stateOrProvinceNameKey )
                val xpaymPolicyId = it.asJsonObject.getNullable( xpaymPolicyIdKey )

                // Arguments are positional, so their order must follow the
                // PaymentInstructionMember constructor; swapping two strings would still compile
                // but fill the wrong fields.
                val model = PaymentInstructionMember(
                   piId, billingId, city, country, email1, email2, fax1, fax2,
                    firstName, lastName, middleName, nickName, payMethodId, personTitle,
                    phone1, phone1Pub, phone2, phone2Pub, piAmount, piCurrency, piDescription,
                    piLanguage, piStatus, postalCode, stateName, xpaymPolicyId,
                    addressLine, protocolDataList
                )
                // Instructions keep the order in which they appear in the JSON array.
                paymentMethodsList.add(model)
            }
        }
        return paymentMethodsList
    }

    /**
     *  Convert [JsonArray] to ArrayList of ProtocolData
     *  @param array Array to convert inn to arrayList
     */
    private fun initArrayOfProtocolData(array: JsonArray): ArrayList<ProtocolData>{
        val protocolDataList: ArrayList<ProtocolData> = arrayListOf()
        // Each entry becomes one ProtocolData built from its name and value fields, in array
        // order.
        if(array.isJsonNull || array.size() > 0){
            array.forEach{
                val name  = it.asJsonObject.getNullable(nameKey)
                val value = it.asJsonObject.getNullable(valueKey)
                val model =  ProtocolData(name, value)
                protocolDataList.add(model)
            }
        }
        return protocolDataList
    }
}
