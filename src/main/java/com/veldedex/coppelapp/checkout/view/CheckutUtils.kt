/*
 * Top-level checkout helpers: one rewrites an SKU prefix, one reports guest or registered client
 * type from a stored preference, and one drops a builder's last character.
 */
package com.veldedex.coppelapp.checkout.view

import com.veldedex.coppelapp.helpers.Helpers

fun getSku(sku: String): String {

    val sbSku = sku.split("-")
    var stringSku = ""

    // Only the first two dash-separated parts are used: "IR-123" gives "PR-123", "IM-5" gives
    // "PM-5", "XX-9" gives "MKP-9", and "123" with no dash gives "NA".
    if (sbSku.getOrNull(1) != null) {
        stringSku = if (sbSku[0] == "IR") {
            "PR-${sbSku[1]}"
        } else if (sbSku[0] == "IM") {
            "PM-${sbSku[1]}"
        } else {
            "MKP-${sbSku[1]}"
        }
    } else {
        stringSku = "NA"
    }
    return stringSku
}

fun getTypeClient(): String {
    var type = ""
    // A true guest flag gives "G", and false or an unset preference gives "R".
    val clientNotSignedUp = Helpers.getPrefeBool("bInvitado", false)

    type = if (clientNotSignedUp) {
        "G"
    } else {
        "R"
    }
    return type
}

fun removeLastChar(str: StringBuilder): String {
    var replaceString = ""
    // An empty builder yields an empty string, while "a,b," yields "a,b".
    if (str.isEmpty()){
        replaceString =  "$str".replace("", "")
    }
    else{
        replaceString =  "$str".substring(0, str.length - 1)
    }

    return replaceString
}
