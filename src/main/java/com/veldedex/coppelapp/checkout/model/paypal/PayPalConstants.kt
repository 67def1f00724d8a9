/*
 * Holds the field prefixes for a PayPal name=value query string, so that a request is built by
 * appending each prefix and then its value. Most prefixes start with "&", so they can only follow
 * a pair that is already in the string.
 */
package com.veldedex.coppelapp.checkout.model.paypal

object PayPalConstants {
    //PayPal
    const val SIGNATURE = "&SIGNATURE="
    const val VERSION = "&VERSION="
    const val METHOD = "&METHOD="
    const val EMAIL = "&EMAIL="
    const val AUTHENTICATION_BASE_URL = "&authenticationBaseURL="
    const val INITIALIZATION_BASE_URL = "&initializationBaseURL="
    const val TIMEOUT = "&timeout="
    const val URL_BACK = "&urlback="
    /**
     * Has no leading "&", unlike its neighbours, so it can open the query string.
     */
    const val USER = "USER="
    const val PWD = "&PWD="
    const val LOGO_IMG = "&LOGOIMG="
    const val PAYMENT_ACTION = "&PAYMENTACTION="
    /**
     * Unlike the other prefixes, this one and the next carry their full value, so they are
     * appended as they are.
     */
    const val CANCEL_URL = "&CANCELURL=https://shop.example/paypal_cancel"
    const val RETURN_URL = "&RETURNURL=https://shop.example/paypal_return"
    const val ADD_ROVER_RIDE = "&ADDROVERRIDE="
    const val PAYMENT_REQUEST_0_AMT = "&PAYMENTREQUEST_0_AMT="
    const val PAYMENT_REQUEST_0_CURRENCY_CODE = "&PAYMENTREQUEST_0_CURRENCYCODE="
    const val PAYMENT_REQUEST_0_ITEM_AMT = "&PAYMENTREQUEST_0_ITEMAMT="
    const val PAYMENT_REQUEST_0_PAYMENT_ACTION = "&PAYMENTREQUEST_0_PAYMENTACTION="
    const val PAYMENT_REQUEST_0_CUSTOM = "&PAYMENTREQUEST_0_CUSTOM="
    const val PAYMENT_REQUEST_0_SHIP_TO_PHONE_NUM = "&PAYMENTREQUEST_0_SHIPTOPHONENUM="
    const val PAYMENT_REQUEST_0_SHIP_TO_NAME = "&PAYMENTREQUEST_0_SHIPTONAME="
    const val PAYMENT_REQUEST_0_SHIP_TO_STREET = "&PAYMENTREQUEST_0_SHIPTOSTREET="
    const val PAYMENT_REQUEST_0_SHIP_TO_CITY = "&PAYMENTREQUEST_0_SHIPTOCITY="
    const val PAYMENT_REQUEST_0_SHIP_TO_STATE = "&PAYMENTREQUEST_0_SHIPTOSTATE="
    const val PAYMENT_REQUEST_0_SHIP_TO_COUNTRY_CODE = "&PAYMENTREQUEST_0_SHIPTOCOUNTRYCODE="
    const val PAYMENT_REQUEST_0_SHIP_TO_ZIP = "&PAYMENTREQUEST_0_SHIPTOZIP="
    /**
     * These four have neither "&" nor "=", so the caller must add the separator, any suffix and
     * "=".
     */
    const val L_PAYMENT_REQUEST_0_NUMBER = "L_PAYMENTREQUEST_0_NUMBER"
    const val L_PAYMENT_REQUEST_0_QTY = "L_PAYMENTREQUEST_0_QTY"
    const val L_PAYMENT_REQUEST_0_AMT = "L_PAYMENTREQUEST_0_AMT"
    const val L_PAYMENT_REQUEST_0_DESC = "L_PAYMENTREQUEST_0_DESC"
    /**
     * These match the last path segments of CANCEL_URL and RETURN_URL, so they can identify which
     * redirect came back.
     */
    const val CANCEL = "paypal_cancel"
    const val RETURN = "paypal_return"
}
