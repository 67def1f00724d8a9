/*
 * Shared string constants for the department screens: bundle argument keys, component type names,
 * destination kinds, layout names, a success status marker, an error key, and tag labels for
 * events and sections.
 */
package com.veldedex.coppelapp.category.department.presentation.helpers

object Constants {
    /**
     * Each ARGS_KEY_COMPONENT_* holds the same string as the COMPONENT_TYPE_* of the same name, so
     * any comparison between the two sets stays true only if both are edited together.
     */
    const val ARGS_KEY_DEPARTMENT_NAME = "department"
    const val ARGS_KEY_CATEGORY = "category"
    const val ARGS_KEY_COMPONENT_BRANDS = "brands"
    const val ARGS_KEY_COMPONENT_BANNERS = "banners"
    const val ARGS_KEY_COMPONENT_CATEGORIES = "categories"
    const val ARGS_KEY_COMPONENT_SUBCATEGORIES = "subcategories"
    const val ARGS_KEY_COMPONENT_PRODUCTS = "products"
    const val ARGS_KEY_COMPONENT_SIZES = "sizes"
    const val SUCCESS_RESPONSE_STATUS = "SUCCESS"
    const val COMPONENT_TYPE_BRANDS = "brands"
    const val COMPONENT_TYPE_BANNERS = "banners"
    const val COMPONENT_TYPE_CATEGORIES = "categories"
    const val COMPONENT_TYPE_SUBCATEGORIES = "subcategories"
    const val COMPONENT_TYPE_PRODUCTS = "products"
    const val COMPONENT_TYPE_SIZES = "sizes"
    /**
     * Companies has a type and a tag but no matching argument key.
     */
    const val COMPONENT_TYPE_COMPANIES = "companies"
    const val DESTINATION_TYPE_ID = "uniqueID"
    const val DESTINATION_TYPE_SEARCH = "searchTerm"
    const val DESTINATION_TYPE_BRAND = "brandID"
    const val PRODUCTS_VIEW_TYPE_GRID = "grid"
    const val PRODUCTS_VIEW_TYPE_LIST = "list"
    const val PRODUCTS_VIEW_TYPE_CAROUSEL = "carousel"
    const val CATEGORIES_ID_SEE_ALL = "see-all-categories"
    /**
     * This equals PRODUCTS_VIEW_TYPE_GRID, so the string alone cannot tell a product grid from a
     * category grid.
     */
    const val CATEGORIES_VIEW_TYPE_GRID = "grid"
    const val ERROR_DEFAULT = "error_default"
    const val DEPARTMENT_TAG_EVENT = "homeCategoria"
    const val DEPARTMENT_TAG_BASE_ID = "Home categorias"
    const val DEPARTMENT_TAG_BASE_ROUTE = "/home-categoria"
    const val TAG_BRANDS = "Marcas"
    const val TAG_BANNERS = "Promocionales"
    const val TAG_CATEGORIES = "Categorias"
    const val TAG_SUBCATEGORIES = "Subcategorias"
    const val TAG_COMPANIES = "Companias"
    const val TAG_SIZES = "Tallas"
}
