/*
 * Holds the fully qualified BrandDetailViewModel class name as a string, which
 * BrandDetailViewModelKeyProvider reads.
 */
package com.veldedex.coppelapp.brand_detail.presentation;

public final class BrandDetailViewModelClass {
    public static String getViewModelClassName() {
        return "com.veldedex.coppelapp.brand_detail.presentation.BrandDetailViewModel";
    }
}
