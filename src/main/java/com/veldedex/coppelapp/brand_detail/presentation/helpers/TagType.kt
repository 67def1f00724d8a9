/*
 * Distinguishes department landing tags from brand landing tags.
 */
package com.veldedex.coppelapp.brand_detail.presentation.helpers

enum class TagType {
    DepartmentLanding,
    BrandLanding
}
