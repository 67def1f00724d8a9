package com.veldedex.coppelapp.features.product_detail.presentation.buybox

import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.SellerDetails
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail

/**
 * Interface representing product buybox events and props.
 */
interface BuyboxEvents {

    /**
     * Describes a click event triggered in a particular purchase option.
     * @param sellerDetails Specific seller information.
     * @param productDetail Relevant product information.
     * */
    fun onSellerSelected(sellerDetails: SellerDetails, productDetail: ProductDetail)

    /**
     * Describes a click event triggered in more sellers option.
     * */
    fun onClickMoreSellers(productDetail: ProductDetail)

}
