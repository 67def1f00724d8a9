/*
 * Turns a checkout response, held as a Gson JsonObject, into a Serializable object with order
 * fields, errors, payment instructions and order items. All parsing happens in the constructor: it
 * reads the top-level strings first, then builds the three lists through private helpers, and the
 * payment-instruction helper in turn calls the protocol-data and address-line helpers for each
 * entry. Any exception is printed and swallowed, so a partly built object can come out.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

import com.veldedex.coppelapp.checkout.model.ErrorMembers
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentInstructionMember
import com.veldedex.coppelapp.retrofit.getNullable
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.io.Serializable

class CheckoutResponse(jsonObject: JsonObject) : Serializable {

    /**
     * JSON field names, matched exactly. errorMessageKey and errorMessageKeys are both
     * "errorMessage", so the top-level message and each error entry's message read the same name,
     * and errorCodeKey is reused inside error entries.
     */
    companion object {
        private const val orderIdKey = "orderId"
        private const val errorCodeKey = "errorCode"
        private const val errorMessageKey = "errorMessage"
        private const val buyerIdKey = "buyerId"
        private const val grandTotalKey = "grandTotal"
        private const val lastUpdateDateKey = "lastUpdateDate"
        private const val orderStatusKey = "orderStatus"
        private const val refundAmountKey = "refundAmount"
        private const val paymentInstructionKey = "paymentInstruction"
        private const val protocolDataKey = "protocolData"

        /**
         * Names read from each payment-instruction entry; they mix styles ("billing_address_id",
         * "xpaym_policyId"), so each must match the response exactly.
         */
        private const val piIdKey = "piId"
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
        private const val piLanguageKey = "piLanguage"
        private const val piStatusKey = "piStatus"
        private const val postalCodeKey = "postalCode"
        private const val stateOrProvinceNameKey = "stateOrProvinceName"
        private const val xpaymPolicyIdKey = "xpaym_policyId"
        private const val addressLineKey = "addressLine"

        /**
         * Names read from each entry of a payment instruction's protocolData array.
         */
        private const val valueKey = "value"
        private const val nameKey = "name"

        /**
         * Names read from each order item entry.
         */
        private const val orderItemKey = "orderItem"
        private const val createDateKey = "createDate"
        private const val orderItemPriceKey = "orderItemPrice"
        private const val partNumberKey = "partNumber"
        private const val productIdKey = "productId"
        private const val quantityKey = "quantity"
        private const val unitPriceKey = "unitPrice"
        private const val addressIdKey = "addressId"

        /**
         * Names read from each entry of the top-level errors array.
         */
        private const val errorsListKeys = "errors"
        private const val errorsKey = "errorKey"
        private const val errorMessageKeys = "errorMessage"
        private const val errorParametersKeys = "errorParameters"
        private const val errorBank = "errorBanco"
    }

    /**
     * The list fields start empty and keep that value if parsing fails before they are reassigned.
     */
    var paymentInstruction: List<PaymentInstructionMember> = arrayListOf()

    /**
     * Each lateinit field is set only in init. If an exception stops init before its assignment,
     * reading it later throws UninitializedPropertyAccessException.
     */
    lateinit var orderId: String

    lateinit var errorCode: String

    lateinit var errorMessage: String

    lateinit var buyerId: String

    lateinit var grandTotal: String

    lateinit var lastUpdateDate: String

    lateinit var orderStatus: String

    lateinit var refundAmount: String

    /**
     * The constructor never sets this field, so it stays "" unless assigned from outside.
     */
    var totalProductPrice: String = ""

    var errors: List<ErrorMembers> = arrayListOf()

    var orderItems: List<OrderItemCheckout> = arrayListOf()


    /**
     * Order matters: the scalars are read first, then errors, payment instructions and order
     * items. A failure at any step skips every later step. For example, a bad errors value leaves
     * paymentInstruction and orderItems empty.
     */
    init {
        try {
            orderId = jsonObject.getNullable(orderIdKey)
            errorCode = jsonObject.getNullable(errorCodeKey)
            errorMessage = jsonObject.getNullable(errorMessageKey)
            buyerId = jsonObject.getNullable(buyerIdKey)
            grandTotal = jsonObject.getNullable(grandTotalKey)
            lastUpdateDate = jsonObject.getNullable(lastUpdateDateKey)
            orderStatus = jsonObject.getNullable(orderStatusKey)
            refundAmount = jsonObject.getNullable(refundAmountKey)

            // has() is also true when the key holds an explicit JSON null. Gson's asJsonArray then
            // throws IllegalStateException, which the catch below absorbs.
            errors = if (jsonObject.has(errorsListKeys)) {
                val errorsMembers: JsonArray = jsonObject.get(errorsListKeys).asJsonArray
                initArrayOfErrors(errorsMembers)
            } else {
                arrayListOf()
            }

            paymentInstruction = if (jsonObject.has(paymentInstructionKey)) {
                val paymentInstructionMember: JsonArray = jsonObject.get(paymentInstructionKey).asJsonArray
                initArrayOfPaymentInstruction(paymentInstructionMember)
            } else {
                arrayListOf()
            }

            // Each JSON order item becomes one OrderItemCheckout in the same order; two objects
            // give a two-element list.
            orderItems = if (jsonObject.has(orderItemKey)) {
                val orderItemData: JsonArray = jsonObject.get(orderItemKey).asJsonArray
                initArrayOfOrderItem(orderItemData)
            } else {
                arrayListOf()
            }

        } catch (e: Exception) {
            // Failures are only logged, so callers get no signal and must cope with missing
            // lateinit values and empty lists.
            e.printStackTrace()
        }
    }

    /**
     * Converts each element with Gson's asString, so a numeric element 12 becomes "12".
     */
    private fun initAddressList(
        addressLine: JsonArray
    ): List<String> {

        return addressLine.map { it.asString }
    }

    /**
     * Builds one ErrorMembers per array element, in array order. A non-object element makes
     * asJsonObject throw, which ends the whole constructor's parsing.
     */
    private fun initArrayOfErrors(
        jsonArray: JsonArray
    )
            : ArrayList<ErrorMembers> {

        val arrayList = ArrayList<ErrorMembers>()

        // An empty array skips the loop and returns an empty list.
        if (jsonArray.isJsonNull || jsonArray.size() > 0) {

            for (item in jsonArray) {
                // The values are passed by position, so this argument order must match the
                // ErrorMembers constructor's parameter order.
                val errorsMembers = ErrorMembers(
                    item.asJsonObject.getNullable(errorCodeKey),
                    item.asJsonObject.getNullable(errorsKey),
                    item.asJsonObject.getNullable(errorMessageKeys),
                    item.asJsonObject.getNullable(errorParametersKeys),
                    item.asJsonObject.getNullable(errorBank)
                )

                arrayList.add(errorsMembers)
            }
        }

        return arrayList
    }

    /**
     * Same pattern as the error parser, producing OrderItemCheckout values from seven fields of
     * each item.
     */
    private fun initArrayOfOrderItem(
        jsonArray: JsonArray
    )
            : ArrayList<OrderItemCheckout> {


        val arrayList = ArrayList<OrderItemCheckout>()


        if (jsonArray.isJsonNull || jsonArray.size() > 0) {

            for (item in jsonArray) {
                // Positional arguments, starting with addressId. Reordering the keys here silently
                // swaps values between fields.
                val orderItem = OrderItemCheckout(
                    item.asJsonObject.getNullable(addressIdKey),
                    item.asJsonObject.getNullable(createDateKey),
                    item.asJsonObject.getNullable(orderItemPriceKey),
                    item.asJsonObject.getNullable(partNumberKey),
                    item.asJsonObject.getNullable(productIdKey),
                    item.asJsonObject.getNullable(quantityKey),
                    item.asJsonObject.getNullable(unitPriceKey)
                )

                arrayList.add(orderItem)
            }
        }


        return arrayList
    }


    /**
     * Builds one PaymentInstructionMember per entry. Each entry's nested protocolData and
     * addressLine arrays are parsed first and passed in as the last two arguments.
     */
    private fun initArrayOfPaymentInstruction(
        jsonArray: JsonArray
    )
            : ArrayList<PaymentInstructionMember> {


        val arrayList = ArrayList<PaymentInstructionMember>()


        if (jsonArray.isJsonNull || jsonArray.size() > 0) {

            for (piItem in jsonArray) {
                // These defaults are fresh for every entry, so an entry without protocolData or
                // addressLine gets empty lists and nothing from the previous entry.
                var protocolDataList: ArrayList<ProtocolData> = arrayListOf()
                var addressLineList: List<String> = arrayListOf()
                // As at the top level, a JSON null under either key makes asJsonArray throw and
                // aborts all remaining parsing.
                if (piItem.asJsonObject.has(protocolDataKey)) {
                    val protocolJsonArray: JsonArray = piItem.asJsonObject.get(protocolDataKey).asJsonArray
                    protocolDataList = initArrayOfProtocolData(protocolJsonArray)
                }

                if (piItem.asJsonObject.has(addressLineKey)) {
                    val addressJsonArray: JsonArray = piItem.asJsonObject.get(addressLineKey).asJsonArray
                    addressLineList = initAddressList(addressJsonArray)
                }

                // Twenty-six string fields are passed by position, followed by the two lists, so
                // this order must match the PaymentInstructionMember constructor exactly.
                val paymentInstructionMember = PaymentInstructionMember(
                    piItem.asJsonObject.getNullable(piIdKey),
                    piItem.asJsonObject.getNullable(billingAddressIdKey),
                    piItem.asJsonObject.getNullable(cityKey),
                    piItem.asJsonObject.getNullable(countryKey),
                    piItem.asJsonObject.getNullable(email1Key),
                    piItem.asJsonObject.getNullable(email2Key),
                    piItem.asJsonObject.getNullable(fax1Key),
                    piItem.asJsonObject.getNullable(fax2Key),
                    piItem.asJsonObject.getNullable(firstNameKey),
                    piItem.asJsonObject.getNullable(lastNameKey),
                    piItem.asJsonObject.getNullable(middleNameKey),
                    piItem.asJsonObject.getNullable(nickNameKey),
                    piItem.asJsonObject.getNullable(payMethodIdKey),
                    piItem.asJsonObject.getNullable(personTitleKey),
                    piItem.asJsonObject.getNullable(phone1Key),
                    piItem.asJsonObject.getNullable(phone1PublishKey),
                    piItem.asJsonObject.getNullable(phone2Key),
                    piItem.asJsonObject.getNullable(phone2PublishKey),
                    piItem.asJsonObject.getNullable(piAmountKey),
                    piItem.asJsonObject.getNullable(piCurrencyKey),
                    piItem.asJsonObject.getNullable(piDescriptionKey),
                    piItem.asJsonObject.getNullable(piLanguageKey),
                    piItem.asJsonObject.getNullable(piStatusKey),
                    piItem.asJsonObject.getNullable(postalCodeKey),
                    piItem.asJsonObject.getNullable(stateOrProvinceNameKey),
                    piItem.asJsonObject.getNullable(xpaymPolicyIdKey),
                    addressLineList,
                    protocolDataList
                )

                arrayList.add(paymentInstructionMember)
            }
        }
        return arrayList
    }

    /**
     * Turns each protocolData object into a ProtocolData holding its name and value. An array of
     * two objects yields two entries in the same order.
     */
    private fun initArrayOfProtocolData(
        jsonArray: JsonArray
    )
            : ArrayList<ProtocolData> {

        val arrayList = ArrayList<ProtocolData>()

        if (jsonArray.isJsonNull || jsonArray.size() > 0) {

            for (piItem in jsonArray) {

                // Name comes first and value second, the same positional order the ProtocolData
                // constructor must use.
                val blackBoxItem = ProtocolData(
                    piItem.asJsonObject.getNullable(nameKey),
                    piItem.asJsonObject.getNullable(valueKey)
                )

                arrayList.add(blackBoxItem)
            }
        }

        return arrayList
    }
}
