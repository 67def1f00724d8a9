/*
 * Returns the fully qualified name of OffersDetailViewModel as a fixed string, which
 * OffersDetailViewModelKeyProvider uses as the key.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail;

public final class OffersDetailViewModelClassName {
    public static String getClassName() {
        return "com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailViewModel";
    }
}
