package com.veldedex.coppelapp.features.product_detail.presentation.combo

import com.veldedex.coppelapp.features.product_detail.domain.model.ProductCombo

/**
 * Esta clase es la encagrada de realiza el estado de la funcionalidad de combo
 *
 * @param isLoading parametro tipo booleano que dice si esta en estado de carga.
 * @param productCombo parametro que tiene toda la lista de productos combo del producto principal
 * @param error mensaje de error posible.
 */

data class ProductComboState(
    val isLoading: Boolean = false,
    val productCombo: ProductCombo? = null,
    val error: String = ""
)
