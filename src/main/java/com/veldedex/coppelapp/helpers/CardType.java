package com.veldedex.coppelapp.helpers;

import java.util.regex.Pattern;

/**
 * Card brands, told apart by the number's prefix and length.
 */
public enum CardType {

    UNKNOWN(null),
    VISA("^4[0-9]{12}(?:[0-9]{3})?$"),
    MASTERCARD("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$"),
    AMERICAN_EXPRESS("^3[47][0-9]{13}$"),
    DINERS_CLUB("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"),
    DISCOVER("^6(?:011|5[0-9]{2})[0-9]{12}$"),
    JCB("^(?:2131|1800|35[0-9]{3})[0-9]{11}$");

    private final Pattern pattern;

    CardType(String pattern) {
        this.pattern = pattern == null ? null : Pattern.compile(pattern);
    }

    /**
     * The brand of the card number (digits only), or UNKNOWN.
     */
    public static CardType detect(String cardNumber) {
        for (CardType cardType : values()) {
            if (cardType.pattern != null && cardNumber != null
                    && cardType.pattern.matcher(cardNumber).matches()) {
                return cardType;
            }
        }
        return UNKNOWN;
    }
}
