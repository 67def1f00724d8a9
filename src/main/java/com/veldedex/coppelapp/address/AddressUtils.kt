/*
 * Top-level extension helpers for the address screens. Mappers turn neighborhood, city and state
 * models into DropDownData, with each name lowercased and then its first letter title-cased. The
 * TextInputLayout validators set or clear the layout's error and return whether the text passed,
 * and watchAndClearError clears that same error on the next edit. Route and analytics helpers
 * match the receiver against string resources. Request builders attach the stored store id, and
 * the cart helpers split SKUs and totals into marketplace and regular items for analytics.
 */
package com.veldedex.coppelapp.address

import android.text.Editable
import android.text.TextWatcher
import android.widget.ListAdapter
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.address.data.remote.request.DeletePersonContact
import com.veldedex.coppelapp.address.data.remote.request.FindPersonContactById
import com.veldedex.coppelapp.address.domain.model.AnalyticsSkus
import com.veldedex.coppelapp.address.domain.model.AnalyticsTotalPrice
import com.veldedex.coppelapp.address.domain.model.City
import com.veldedex.coppelapp.address.domain.model.ContactData
import com.veldedex.coppelapp.address.domain.model.DropDownData
import com.veldedex.coppelapp.address.domain.model.HoodData
import com.veldedex.coppelapp.address.presentation.address_details.DropDownAdapter
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.deliveryCity.model.State
import com.veldedex.coppelapp.extension.getDiscountPrice
import com.veldedex.coppelapp.extension.toSkuAnalyticFormat
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import java.util.regex.Pattern

/**
 * The id is the zip code, and the neighborhood and city ids travel in their own fields. Only the
 * first character is capitalized, so "SAN PEDRO" becomes "san pedro" and then "San pedro". A name
 * that starts with a digit is left as it is.
 */
fun List<HoodData>.hoodDataToDropDownDataList(): List<DropDownData> {
    return map { hoodData ->
        DropDownData(
            id = hoodData.zipCode,
            viewText = hoodData.neighborhoodName.lowercase(Locale.getDefault()).replaceFirstChar { name ->
                if (name.isLowerCase()) {
                    name.titlecase(Locale.getDefault())
                } else name.toString()
            },
            neighborhoodId = hoodData.neighborhoodId,
            cityId = hoodData.cityId
        )
    }
}

/**
 * Only id and viewText are set here, so the other DropDownData fields keep their defaults.
 */
fun List<City>.cityToDropDownDataList(): List<DropDownData> {
    return map { city ->
        DropDownData(
            id = city.cityId,
            viewText = city.cityName.lowercase(Locale.getDefault()).replaceFirstChar { name ->
                if (name.isLowerCase()) {
                    name.titlecase(Locale.getDefault())
                } else name.toString()
            }
        )
    }
}

/**
 * Uses the same name casing as the neighborhoods, and also carries the state's parent geo node for
 * later lookups.
 */
fun List<State>.stateToDropDownDataList(): List<DropDownData> {
    return map { state ->
        DropDownData(
            id = state.stateNumber,
            viewText = state.name.lowercase(Locale.getDefault()).replaceFirstChar { name ->
                if (name.isLowerCase()) {
                    name.titlecase(Locale.getDefault())
                } else name.toString()
            },
            parentLocation = state.parentGeoNode
        )
    }
}

/**
 * Blankness is checked first, so whitespace-only input gets the required-field message. The length
 * test is only a minimum: "1234" fails, while "12345", longer strings and non-digit strings all
 * pass.
 */
fun TextInputLayout.manageZipCodeDataError(textField: String): Boolean {
    return if (textField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else {
        if (textField.length < 5) {
            isErrorEnabled = true
            error = context.getString(R.string.five_digits_text_field)
            // This return exits the function directly and gives the same false value the
            // if-expression would.
            return false
        } else {
            isErrorEnabled = false
            error = null
            true
        }
    }
}

/**
 * Only spaces are removed before counting. "55 1234 567" counts 9 characters and fails, and "55
 * 1234 5678" counts 10 and passes. Dashes or other separators still count.
 */
fun TextInputLayout.managePhoneDataError(textsField: String): Boolean {
    return if (textsField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else {
        if (textsField.replace(" ", "").length < 10) {
            isErrorEnabled = true
            error = context.getString(R.string.input_ten_digits_phone_msg)
            return false
        } else {
            isErrorEnabled = false
            error = null
            true
        }
    }
}

fun TextInputLayout.manageNumberExtDataError(textField: String): Boolean {
    // The pattern is compiled on every call. The nested class [-] adds a literal hyphen to
    // letters, digits, ñ/Ñ, '#', '/' and whitespace, so "12-B" passes and "12.B" fails on the dot.
    val regularExpression = Pattern.compile("^[A-Za-z0-9ñÑ#/[-]\\s]*\$")
    return if (textField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else {
        if (!regularExpression.matcher(textField).matches()) {
            isErrorEnabled = true
            error = context.getString(R.string.validate_unit_number_warning)
            return false
        } else {
            isErrorEnabled = false
            error = null
            true
        }
    }
}

/**
 * validateLetters defaults to false, and then only blankness is checked. With it on, "José" passes
 * but "Juan2" fails because digits are outside the class.
 */
fun TextInputLayout.manageBasicDataError(
    textField: String,
    validateLetters: Boolean = false
): Boolean {
    val regularExpression = Pattern.compile("^[a-zA-ZÀ-ÿñÑ\\s]*\$")
    return if (textField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else if (validateLetters && !regularExpression.matcher(textField).matches()) {
        isErrorEnabled = true
        error = context.getString(R.string.input_only_letters)
        false
    } else {
        isErrorEnabled = false
        error = null
        true
    }
}

fun TextInputLayout.manageStreetDataError(textField: String): Boolean {
    // Unlike the unit-number rule, '#', '/', '-' and '.' are rejected here, so "Av. 5" fails on
    // the dot.
    val regularExpression = Pattern.compile("^[a-zA-Z0-9À-ÿñÑ\\s]*\$")
    return if (textField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else if (!regularExpression.matcher(textField).matches()) {
        isErrorEnabled = true
        error = context.getString(R.string.input_only_digits_and_letters)
        false
    } else {
        isErrorEnabled = false
        error = null
        true
    }

}

/**
 * Typed text can be non-blank without matching a dropdown entry, and the caller's isItemSelected
 * flag catches that case. A blank field reports the required-field error before the not-selected
 * one.
 */
fun TextInputLayout.manageStateDataError(textField: String, isItemSelected: Boolean): Boolean {
    return if (textField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else if (!isItemSelected) {
        isErrorEnabled = true
        error = context.getString(R.string.itemNotSelectedState)
        false
    } else {
        isErrorEnabled = false
        error = null
        true
    }
}

/**
 * Same two-step check as the state field, differing only in the not-selected message.
 */
fun TextInputLayout.manageCityDataError(textField: String, isItemSelected: Boolean): Boolean {
    return if (textField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else if (!isItemSelected) {
        isErrorEnabled = true
        error = context.getString(R.string.itemNotSelectedCity)
        false
    } else {
        isErrorEnabled = false
        error = null
        true
    }
}

/**
 * Same two-step check, using the neighborhood message.
 */
fun TextInputLayout.manageNeighborhoodDataError(textField: String, isItemSelected: Boolean): Boolean {
    return if (textField.isBlank()) {
        isErrorEnabled = true
        error = context.getString(R.string.thisFieldIsNeeded)
        false
    } else if (!isItemSelected) {
        isErrorEnabled = true
        error = context.getString(R.string.itemNotSelectedNeighborhood)
        false
    } else {
        isErrorEnabled = false
        error = null
        true
    }
}

/**
 * Adds a new listener on every call, so calling it twice on one field stacks two watchers. Any
 * text change, including setText from code, clears the layout's error.
 */
fun TextInputEditText.watchAndClearError(layout: TextInputLayout) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            layout.error = null
            layout.isErrorEnabled = false
        }
    })
}

/**
 * Swaps between an address list route and its matching new-address route. Checks run in order and
 * use substring matching, so the first resource found anywhere in the receiver decides the result.
 * A route that matches none of them comes back unchanged. The resources are read through the
 * Application singleton on each call.
 */
fun String.switchNavRoute(): String {
    val navRoute =
        if (contains(Application.getInstance().getString(R.string.addressNavRouteProfile))) {
            Application.getInstance().getString(R.string.addressNavRouteProfileNewAddress)
        } else if (contains(
                Application.getInstance().getString(R.string.addressNavRouteProfileNewAddress)
            )
        ) {
            Application.getInstance().getString(R.string.addressNavRouteProfile)
        } else if (contains(Application.getInstance().getString(R.string.addressNavRouteCheckout))) {
            Application.getInstance().getString(R.string.addressNavRouteCheckoutNewAddress)
        } else if (contains(
                Application.getInstance().getString(R.string.addressNavRouteCheckoutNewAddress)
            )
        ) {
            Application.getInstance().getString(R.string.addressNavRouteCheckout)
        } else this
    return navRoute
}

/**
 * Maps the current route to a screen name for analytics, in the same order-sensitive substring
 * style. An unmatched route yields the literal "NA".
 */
fun String.getFireBaseAddressesAnalyticsName(): String {
    val navRoute =
        if (contains(Application.getInstance().getString(R.string.addressNavRouteProfile))) {
            Application.getInstance().getString(R.string.my_account)
        } else if (contains(Application.getInstance().getString(R.string.addressNavRouteCheckout))) {
            Application.getInstance().getString(R.string.lbl_delivery_data)
        } else if (contains(
                Application.getInstance().getString(R.string.addressNavRouteOneClickPurchase)
            )
        ) {
            Application.getInstance().getString(R.string.addressOneClickPurchaseAnalytic)
        } else "NA"
    return navRoute
}

/**
 * The store id is read from the preference key "storeid_default", and the contact to delete is
 * identified by its nickname.
 */
fun ContactData.toDeletePersonContact(): DeletePersonContact {
    return DeletePersonContact(
        storeId = Helpers.getPrefe("storeid_default"),
        nickName = nickName
    )
}

/**
 * Same store id source as the delete request, but the lookup is keyed by addressId.
 */
fun ContactData.toFindPersonContactById(): FindPersonContactById {
    return FindPersonContactById(
        storeId = Helpers.getPrefe("storeid_default"),
        addressId = addressId
    )
}

/**
 * "12@Casa" gives ["12", "Casa"], while a string with no "@" gives a one-element list. Callers
 * must check the size before reading index 1.
 */
fun String.getIdAndName(): List<String> {
    return split("@")
}

/**
 * Each non-blank part number is formatted and followed by '|', so the built strings keep a
 * trailing pipe, for example "A|B|". Items with blank part numbers are skipped entirely.
 */
fun ArrayList<CartOrderItem>.getMkpAnalyticsFormat(): AnalyticsSkus {
    val skus = AnalyticsSkus()
    this.forEach { cartOrderItem ->
        if (cartOrderItem.catalogEntryView.partNumber.isNotBlank()) {
            if (cartOrderItem.catalogEntryView.isMarketplaceProduct) {
                skus.marketplaceProductList.append(cartOrderItem.catalogEntryView.partNumber.toSkuAnalyticFormat())
                skus.marketplaceProductList.append("|")
            } else {
                skus.productList.append(cartOrderItem.catalogEntryView.partNumber.toSkuAnalyticFormat())
                skus.productList.append("|")
            }
        }
    }
    return skus
}

/**
 * Unlike the SKU helper, items with blank part numbers still count here. Each item adds its
 * discounted unit price times mutableQuantity to one of the two totals. For example, a discounted
 * price of 150 with quantity 2 adds 300.
 */
fun ArrayList<CartOrderItem>.getVeldedexMkpTotalPrice(): AnalyticsTotalPrice {
    val data = AnalyticsTotalPrice()
    this.forEach { cartOrderItem ->
        if (cartOrderItem.catalogEntryView.isMarketplaceProduct) {
            data.marketplaceTotalPrice += (cartOrderItem.catalogEntryView.price.getDiscountPrice() * cartOrderItem.mutableQuantity)
        } else {
            data.totalPrice += (cartOrderItem.catalogEntryView.price.getDiscountPrice() * cartOrderItem.mutableQuantity)
        }
    }
    return data
}

/**
 * Returns null through the safe cast when the adapter is not a DropDownAdapter. Otherwise the
 * result is whatever getItemByText returns for the text.
 */
fun ListAdapter.castAndGetItem(itemSelected: String): DropDownData? {
    return (this as? DropDownAdapter)?.getItemByText(itemSelected)
}
