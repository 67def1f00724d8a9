/*
 * Holds fixed string values for sorting and paging: five filter ids, each paired by name with a
 * display label for the same order, and a default page size and page number, both stored as
 * strings.
 */
package com.veldedex.coppelapp.SubCategoria

object Constants {
    const val FILTER_ID_RELEVANCE = "13";
    const val FILTER_ID_BRANDS = "1";
    const val FILTER_ID_NAME = "2";
    const val FILTER_ID_PRICE_MAJOR_TO_MINOR = "3";
    const val FILTER_ID_PRICE_MINOR_TO_MAJOR = "4";

    const val LST_ORDER_ID_RELEVANCE = "Relevancia";
    const val LST_ORDER_ID_BRANDS = "Marcas";
    const val LST_ORDER_ID_NAME = "Nombre";
    const val LST_ORDER_ID_PRICE_MAJOR_TO_MINOR = "Mayor a menor";
    const val LST_ORDER_ID_PRICE_MINOR_TO_MAJOR = "Menor a Mayor";

    const val DEFAULT_PAGE_SIZE = "20";
    const val DEFAULT_PAGE_NUMBER = "1";
}
