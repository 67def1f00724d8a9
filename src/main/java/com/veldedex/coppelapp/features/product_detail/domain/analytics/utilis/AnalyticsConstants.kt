/*
 * Holds the fixed strings for product detail screen analytics: event names, snake_case parameter
 * keys, default reply values, navigation paths, item list ids and readable interaction labels. It
 * has no methods. Callers read these values as the names and values of the analytics data they
 * build, so changing a string changes what gets recorded under that name.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis

object AnalyticsConstants {
    //response
    const val REPLY_DEFAULT_1 = "1"
    const val REPLY_DEFAULT_0 = "0"
    const val REPLY_DEFAULT_NA = "NA"
    const val REPLY_DEFAULT_PARTIAL = "Parcial"
    const val REPLY_DEFAULT_COP = "COP"
    const val REPLY_DEFAULT_YES = "Si"
    const val REPLY_DEFAULT_NO = "No"
    const val REPLY_DEFAULT_NAV_EVENT_TYPE_I = "i"
    const val REPLY_DEFAULT_NAV_EVENT_TYPE_S = "s"
    /**
     * This is the base route; NAV_RUTA_SIZES_GUIDE and NAV_RUTA_CREDIT_QUOTE below extend it with
     * one more path segment, so changing it without them splits the two into different trees.
     */
    const val REPLY_DEFAULT_NAV_RUTA = "/detalle-producto"
    const val REPLY_DEFAULT_CARD_CREDIT_VELDEDEX = "90001"
    const val REPLY_DEFAULT_SCREEN_NAME = "Detalle de producto"
    const val REPLY_DEFAULT_CURRENCY = "MXN"
    const val REPLY_DEFAULT_SCREEN_CLASS = "ProductDetailFragment"
    /**
     * The list ids end in a pipe so one more segment can follow directly. For example, appending
     * "123" to the carousel id gives "PDP|LP|123" without adding a separator.
     */
    const val REPLY_CAROUSEL_ITEM_LIST_ID = "PDP|LP|"
    const val REPLY_COMBO_ITEM_LIST_ID = "PDP|Combo|"
    const val REPLY_COMBO_LIST_NAME = "Compralos Juntos"

    //utils
    const val UTILS_ONE_SIZE = "Unitalla"
    const val UTILS_BRAND = "Marca"
    const val UTILS_MKP = "MKP"
    /**
     * The leading and trailing pipes let this piece sit between two other segments with no extra
     * separators, and the double pipe leaves one segment empty.
     */
    const val PREDICT_CAROUSEL_ID = "|Emarsys||LP|"

    //buybox
    const val BUYBOX_ITEM_LIST_ID = "PDP|BUYBOX|"
    const val BUYBOX_LIST_NAME = "Otros Vendedores"

    //URLS
    const val NAV_RUTA_SIZES_GUIDE = "/detalle-producto/encuentra-talla"
    const val NAV_RUTA_CREDIT_QUOTE = "/detalle-producto/calcular-pagos"

    /**
     * Event names are camelCase, while the parameter keys below are snake_case.
     */
    const val EVENT_PRODUCT_DETAIL = "detalleProducto"
    const val EVENT_CALCULATE_PAYMENTS = "calcularPagos"

    //Parameters
    const val PARAM_NAV_RUTA = "nav_ruta"
    const val PARAM_NAV_EVENT_TYPE = "nav_tipoevento"

    const val PARAM_NUMBER_CLIENT = "cliente_numero"
    const val PARAM_NUMBER_CLIENT_VELDEDEX = "cliente_numero"
    const val PARAM_PRODUCT_SKU = "prod_sku"
    const val PARAM_AVAILABLE_PERIOD = "plazo_disponible"
    const val PARAM_INITIAL_PAY = "pago_inicial"
    const val PARAM_STOCK = "stock"
    const val PARAM_CAROUSEL_PRODUCTS = "productos_carrusel"
    /**
     * Only the extra carousel keys carry a numeric suffix; the first carousel key has none.
     */
    const val PARAM_CAROUSEL_PRODUCTS2 = "productos_carrusel2"
    const val PARAM_CAROUSEL_PRODUCTS3 = "productos_carrusel3"
    const val PARAM_CAROUSEL_PRODUCTS4 = "productos_carrusel4"
    const val PARAM_CAROUSEL_ID = "carrusel_id"
    const val PARAM_CAROUSEL_NAME = "carrusel_nombre"
    const val PARAM_SIZES_GUIDE = "guia_tallas"
    const val PARAM_SIZE = "prod_talla"
    const val PARAM_CITY_NAME = "ciudad_nombre"
    const val PARAM_STATE_NAME = "estado_nombre"
    /**
     * These two keys differ only in their suffix, which separates available sizes from unavailable
     * ones.
     */
    const val PARAM_SIZE_AVAILABLE = "talla_DIS"
    const val PARAM_SIZE_NO_AVAILABLE = "talla_ND"

    const val PARAM_CLIENT_TYPE = "tipo_cliente"

    const val PARAM_PRODUCT_POSITION = "prod_posicion"
    const val PARAM_PRODUCT_PRICE = "prod_precio"
    const val PARAM_PRODUCT_DIS_PRICE = "prod_precio_desc"
    const val PARAM_PROD_EXISTENCIA = "prod_existencia"
    const val PARAM_REQUIRED_AMOUNT = "monto_requerido"
    const val PARAM_QUANTITY_PAY = "cantidad_pago"

    //Parameters add to cart
    const val PARAM_PRODUCT_NAME = "prod_nombre"
    const val PARAM_QUANTITY = "prod_cantidad"
    const val PARAM_CART_AMOUNT = "carrito_monto"
    const val PARAM_CART_ID = "carrito_id"

    //Parameters Buybox
    const val PARAM_SELLER_ID = "seller_id"
    const val PARAM_BUYBOX_ID = "buybox_id"
    const val PARAM_PRODUCT_SKU_BUYBOX = "prod_sku_bb"
    const val PARAM_SELLER_ID_BUYBOX = "seller_id_bb"

    //Parameters Combos
    const val PARAM_COMBO = "combo"
    const val PARAM_COMBO_ID = "combo_id"
    const val PARAM_PRODUCT_COMBO_LIST = "prod_lista_combo"
    const val PARAM_PRODUCT_COMBO_LIST_ADD_TO_CART = "prod_lista_combo_addtocart"
    const val PARAM_PRODUCT_SKU_COMBO = "prod_sku_combo"

    //Other
    const val PARAM_CALCULATE = "Calcular"

    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
    const val PARAM_MESSAGE_TEXT = "mensaje_texto"
    const val PARAM_SHORTAGE = "escazes"

    //Interaction names
    const val INTERACTION_MORE_BENEFITS = "Más sobre beneficios"

    /**
     * Each sizes-guide label starts with the text of INTERACTION_SIZES_GUIDE_SELECTION followed by
     * " - ".
     */
    const val INTERACTION_SIZES_GUIDE_GO_BACK_UP = "Encuentra tu talla - ¿Cómo tomarte las medidas? - Volver arriba"
    const val INTERACTION_SIZES_GUIDE_ADD_TO_CART = "Encuentra tu talla - Agregar al carrito"
    const val INTERACTION_SIZES_GUIDE_CENTIMETERS = "Encuentra tu talla - Centimetros"
    const val INTERACTION_SIZES_GUIDE_INCHES = "Encuentra tu talla - Pulgadas"
    const val INTERACTION_SIZES_GUIDE_SELECTION = "Encuentra tu talla"

    const val INTERACTION_CREDIT_QUOTE_SELECTION = "Calcular tus pagos a crédito"
    const val INTERACTION_CREDIT_ADD_TO_CART = "Cotizador - Agregar al carrito"

    const val INTERACTION_SELECT_PRODUCT_COMBO = "Selección de producto combo"
    const val INTERACTION_SELECT_PRODUCT_BUYBOX = "Selección de producto buybox"

    const val INTERACTION_GO_TO_PAY = "Ir a pagar"
    const val INTERACTION_ONE_CLICK_PURCHASE = "Compra en un sólo clic"
    /**
     * Labels for dialogs start with "Modal: ", which marks them apart from on-page interactions.
     */
    const val INTERACTION_CALCULATE_PAYMENT = "Modal: Estamos calculando tu nuevo abono"

    const val INTERACTION_KEEP_BUYING = "Seguir comprando"
    const val INTERACTION_GO_TO_HOME = "Regresar a home"
    const val INTERACTION_ADDED_TO_CART_MODAL = "Modal: Agregado al carrito"

    /**
     * This packs the section names and both actions into one pipe-separated string, while the
     * constants below give each section and action pair on its own.
     */
    var INTERACTION_CONTRACT_UNFOLD_INFORMATION = "Descripción|Características|Características del vendedor - Desplegar|Contraer"
    const val INTERACTION_DESCRIPTION_UNFOLD = "Descripción - Desplegar"
    const val INTERACTION_FEATURES_UNFOLD = "Características - Desplegar"
    const val INTERACTION_MANUFACTURES_UNFOLD = "Características del fabricante - Desplegar"
    const val INTERACTION_SHARED_PRODUCT = "Compartir producto"

    const val INTERACTION_DESCRIPTION_CONTRACT = "Descripción - Contraer"
    const val INTERACTION_FEATURES_CONTRACT = "Características - Contraer"
    const val INTERACTION_MANUFACTURES_CONTRACT = "Características del fabricante - Contraer"

    const val INTERACTION_IMAGE_SELECTION = "Selección de imagen principal"
    const val INTERACTION_PRODUCT_SELECTION = "Selección de producto"
    const val INTERACTION_MORE_SELLERS_BUYBOX = "Ver más vendedores"
    const val INTERACTION_SIMILAR_PRODUCTS = "Ver similares"
    const val INTERACTION_PHOTOS_360 = "Vista 360"
    const val INTERACTION_OPEN_PHOTOS_360 = "Abrir vista 360"
    const val INTERACTION_BACK = "Regresar"
    /**
     * The text equals INTERACTION_PHOTOS_360, then " - ", then INTERACTION_BACK.
     */
    const val INTERACTION_PHOTOS_360_BACK = "Vista 360 - Regresar"
    const val INTERACTION_AVAILABILITY_IN_STORE = "Disponibilidad en tienda"
    const val INTERACTION_PRINTING_PRODUCT_LIST = "Impresión del listado de producto"
    const val INTERACTION_PREDICT_ADD_TO_CART = "Carrusel Zenvoto -Agregar a carrito"
    const val INTERACTION_ADD_TO_CART = "Agregar al carrito"
    /**
     * The text extends INTERACTION_ADD_TO_CART with a suffix, so a prefix match on the plain label
     * also matches this one.
     */
    const val INTERACTION_ADD_TO_CART_COMBO = "Agregar al carrito con productos combo"
}
