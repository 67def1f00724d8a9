/*
 * Supplies the fixed strings that tag analytics events: nine user-attribute labels, an enum of
 * screens and an enum of in-screen interactions. Each enum constant stores one key and maps
 * itself, through parallel switch statements, to a route path, a section label and a
 * navigation-element label, and interactions add a navAction label. eventType returns one constant
 * string per enum. Nothing is computed or cached, so callers can read any value in any order
 * without setup. The interaction enum repeats the screen enum's key and route text as literals
 * instead of referring to it, so an edit to one enum usually needs a matching edit in the other.
 */
package com.veldedex.coppelapp.Analytics;

/**
 * Groups the label strings and the two enums under one outer class; it declares no constructor or
 * instance state, so only its static members and nested enums are of use to callers.
 */
public class MTPAnalyticsManagerEnum {

    /**
     * Each of the nine static strings here holds a fixed label, all in Spanish except this one.
     * None is final, so an assignment from any class changes the value every later reader sees,
     * and callers that compare against these fields get whatever value was assigned last.
     */
    public static String usrID = "usrId"; // User Id
    public static String userLogged = "logueado_usuario"; // User logged in
    public static String loggedType = "logueado_tipo"; // User logged in Tipo
    public static String clientNum = "cliente_numero"; // cliente_numero
    public static String clientType = "cliente_tipo"; // cliente_tipo
    public static String geoActive = "geo_act"; // geo_act
    public static String userState = "estado_nombre"; // estado_nombre
    public static String userCity = "ciudad_nombre"; // ciudad_nombre
    public static String userPawprint = "usuario_huella"; // usuario_huella

    /**
     * Lists every tracked screen. Each constant carries a snake_case key given at declaration, and
     * the methods below turn the constant into display and path text by switching on the constant
     * itself. Adding a screen therefore takes one new constant plus a new case in navElement,
     * route and section; a missing case does not fail to compile but silently yields the empty
     * string.
     */
    public enum MTPScreenview {
        splashInitialLoad("splash_carga_inicial"),
        login("login_ingreso"),
        createAccount("crear_cuenta_ingreso_datos"),
        searchByWord("busqueda_por_palabra"),
        productDescriptionAndCharacteristics("producto_descripcion_y_caracteristicas"),
        locationSelection("donde_te_encuentras_seleccion"),
        notificationsMain("notificaciones_principal"),
        offerMain("ofertas_principal"),
        outletMain("outlet_principal"),
        findYourStoreMap("ubica_tu_tienda_mapa"),
        findYourStoreList("ubica_tu_tienda_listado"),
        myAccountMain("mi_cuenta_principal"),
        myAccountInformation("mi_cuenta_informacion_personal"),
        myAccountOrders("mi_cuenta_mis_pedidos"),
        myAccountOrderDetail("mi_cuenta_mis_pedidos_detalle"),
        deliveryAddressMain("direcciones_de_entrega_principal"),
        deliveryAddressAdd("direcciones_de_entrega_agregar"),
        deliveryAddressEdit("direcciones_de_entrega_editar"),
        settingsMain("configuracion_principal"),
        requestCreditMain("solicitar_credito_principal"),
        requestCreditSent("solicitar_credito_solicitud_enviada"),
        requestCreditAwaitingResponse("solicitar_credito_esperando_respuesta"),
        requestCreditAuthorized("solicitar_credito_credito_autorizado"),
        customerServiceMain("servicio_al_cliente_principal"),
        customerServiceFAQ("servicio_al_cliente_preg_frec"),
        customerServiceFAQCategory("servicio_al_cliente_preg_frec_categoria"),
        customerServiceTermsAndConditions("servicio_al_cliente_tyc"),
        customerServicePrivacy("servicio_al_cliente_aviso_de_privacidad"),
        filterMain("filtrar_principal"),
        //cop1_carrito
        cop1CartMain("cop1_carrito_principal"),
        //cop2_entrega
        cop2DeliveryMain("cop2_entrega_principal"),
        cop2DeliveryAddAddress("cop2_entrega_domicilio_agregar"),
        cop2DeliveryEditAddress("cop2_entrega_domicilio_editar"),
        /**
         * The key for this tooltip screen ends in "tooltip_colonia", and its route and navElement
         * also carry the tooltip wording, so it is tracked as its own screen rather than as part
         * of the address form.
         */
        cop2DeliveryNeighborhood("cop2_entrega_domicilio_tooltip_colonia"),
        //cop3_forma_pago
        cop3PaymentMethodMain("cop3_fpago_principal"),
        cop3PaymentMethodChooseEstablishment("cop3_fpago_efectivo_elige_establec"),
        cop3PaymentMethodStartPaypal("cop3_fpago_paypal_iniciar"),
        cop3PaymentMethodStartVisa("cop3_fpago_visa_checkout_iniciar"),
        cop3PaymentMethodVisaInformation("cop3_fpago_visa_checkout_datos"),
        cop3PaymentMethodVisaCVV("cop3_fpago_visa_checkout_tooltip_cvv"),
        /**
         * Keys in this credit group are shortened well past the constant names, so a key cannot be
         * rebuilt from the name; the full wording lives only in navElement and route.
         */
        cop3PaymentMethodCrediVeldedexVerify("cop3_fpago_credcoppel_pagoini_verif"),
        cop3PaymentMethodCrediVeldedexInitialPaymentMethod("cop3_fpago_credcoppel_pagoini_sele_fp"),
        cop3PaymentMethodCrediVeldedexInitialPaymentVisaStart("cop3_fpago_credcoppel_pagoi_visaco_ini"),
        cop3PaymentMethodCrediVeldedexInitialPaymentVisaInfo("cop3_fpago_credcoppel_pagoi_visaco_da"),
        cop3PaymentMethodCrediVeldedexInitialPaymentPaypalStart("cop3_fpago_credcoppel_pagoi_paypal_i"),
        cop3PaymentMethodCrediVeldedexInitialCreditCardInfo("cop3_fpago_credcoppel_pagoi_tdctdd_datos"),
        cop3PaymentMethodCrediVeldedexNoInitialPaymentTerm("cop3_fpago_credcoppel_sinpagoi_pf_verif"),
        cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentSelectTerm("cop3_fpago_credcoppel_pagoi_pv_verif"),
        cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentPaymentMethod("cop3_fpago_credcoppel_pagoi_pv_sel_fp"),
        cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentChooseEstablishment("cop3_fpago_credcoppel_pagoi_pv_efe_eli_e"),


        /**
         * This block and the one above both start with cop3PaymentMethod, but section returns the
         * same "COP3-Forma de pago" for all of them, so only navElement and route tell the
         * variants apart in reports.
         */
        cop3PaymentMethodCashCrediVeldedexInfo("cop3_fpago_contado_credcoppel_ing_datos"),
        cop3PaymentMethodCashNoInitialPaymentCrediVeldedexFixedTermSelectTerm("cop3_fpago_cont_credcoppel_spi_pf_ver"),
        cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectTerm("cop3_fpago_cont_credcoppel_cpi_efe_pv_ve"),
        cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectPaymentMethod("cop3_fpago_cont_credcoppel_cpi_ef_pv_sfp"),
        cop3PaymentMethodCashWithInitialPaymentCashVariableTermChooseEstablishment("cop3_fpago_cont_credcoppel_cpi_efe_pv_ee"),
        cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardInfo("cop3_fpago_contycred_tdc_tdd_stg_datos"),
        cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardCVV("cop3_fpago_contycred_tdc_tdd_tooltip_cvv"),
        cop3PaymentMethodCashAndCreditCreditAndDebitCardWithSavedCardInfo("cop3_fpago_contycred_tdc_tdd_ctg_datos"),
        //cop4_resumen
        cop4SummaryMain("cop4_resumen_principal"),
        cop4SummaryChangeAddress("cop4_resumen_domicilio_cambiar"),
        /**
         * The semicolon ends the constant list; the field, constructor and methods after it are
         * shared by all the constants above.
         */
        cop4SummaryAddAddress("cop4_resumen_domicilio_agregar");


        /**
         * Set once per constant by the constructor and never changed, so keyString returns the
         * same text for the life of the program.
         */
        private final String key;

        /**
         * Java calls this once for each constant, with the argument from its declaration, when the
         * enum class loads; it cannot be called from elsewhere.
         */
        MTPScreenview(String key) { this.key = key; }

        /**
         * Returns the key exactly as declared. For cop3PaymentMethodMain that is
         * "cop3_fpago_principal", while route gives "/cop3-forma-pago/principal", so key and route
         * are not simple rewrites of each other.
         */
        public String keyString() {
            return key;
        }

        /**
         * Gives the display label for the screen within its section. Labels repeat across screens:
         * thirteen constants return "Principal", and both cop2DeliveryAddAddress and
         * cop4SummaryAddAddress return "Domicilio - Agregar". A report must pair this value with
         * section or route to identify one screen.
         */
        public String navElement() {
            switch (this){
                case splashInitialLoad:
                    return "Carga inicial";
                case login:
                    return "Ingreso";
                case createAccount:
                    return "Ingresa datos";
                case searchByWord:
                    return "Por palabra";
                // These cases fall through to a single return, so each main screen of a section
                // shares the label "Principal". A new main screen only needs its case added to
                // this group.
                case notificationsMain:
                case offerMain:
                case outletMain:
                case cop1CartMain:
                case cop2DeliveryMain:
                case cop3PaymentMethodMain:
                case cop4SummaryMain:
                case myAccountMain:
                case deliveryAddressMain:
                case settingsMain:
                case requestCreditMain:
                case customerServiceMain:
                case filterMain:
                    return "Principal";
                // From here on each case returns its own label, mostly the route segments in
                // readable form, for example "/mi-cuenta/mis-pedidos/detalle" becomes "Mis pedidos
                // - Detalle".
                case productDescriptionAndCharacteristics:
                    return "Descripción y características";
                case locationSelection:
                    return "Selección";
                case findYourStoreMap:
                    return "Mapa";
                case findYourStoreList:
                    return "Listado";
                case myAccountInformation:
                    return "Información personal";
                case myAccountOrders:
                    return "Mis pedidos";
                case myAccountOrderDetail:
                    return "Mis pedidos - Detalle";
                case deliveryAddressAdd:
                    return "Agregar";
                case deliveryAddressEdit:
                    return "Editar";
                case requestCreditSent:
                    return "Solicitud enviada";
                case requestCreditAwaitingResponse:
                    return "Esperando respuesta";
                case requestCreditAuthorized:
                    return "Crédito autorizado";
                case customerServiceFAQ:
                    return "Preguntas frecuentes";
                case customerServiceFAQCategory:
                    return "Preguntas frecuentes - Categoría";
                case customerServicePrivacy:
                    return "Aviso de privacidad";
                case customerServiceTermsAndConditions:
                    return "Términos y condiciones";
                case cop2DeliveryEditAddress:
                    return "Domicilio - Editar";
                case cop2DeliveryAddAddress:
                    return "Domicilio - Agregar";
                case cop2DeliveryNeighborhood:
                    return "Domicilio - Tooltip colonia";
                case cop3PaymentMethodChooseEstablishment:
                    return "Efectivo - Elige establecimiento";
                case cop3PaymentMethodStartPaypal:
                    return "Paypal - Iniciar";
                case cop3PaymentMethodStartVisa:
                    return "Visa checkout - Iniciar";
                case cop3PaymentMethodVisaInformation:
                    return "Visa checkout - Datos";
                case cop3PaymentMethodVisaCVV:
                    return "Visa checkout - Tooltip CVV";
                // The credit labels chain their steps with " - ", so the text grows with the depth
                // of the flow, for example "Crédito Veldedex - Pago inicial - Visa checkout -
                // Iniciar" for the start of card checkout on the initial-payment branch.
                case cop3PaymentMethodCrediVeldedexVerify:
                    return "Crédito Veldedex - Pago inicial - Verifica plazo de compra";
                case cop3PaymentMethodCrediVeldedexInitialPaymentMethod:
                    return "Crédito Veldedex - Pago inicial - Selecciona forma de pago";
                case cop3PaymentMethodCrediVeldedexInitialPaymentVisaStart:
                    return "Crédito Veldedex - Pago inicial - Visa checkout - Iniciar";
                case cop3PaymentMethodCrediVeldedexInitialPaymentVisaInfo:
                    return "Crédito Veldedex - Pago inicial - Visa checkout - Datos";
                case cop3PaymentMethodCrediVeldedexInitialPaymentPaypalStart:
                    return "Crédito Veldedex - Pago inicial - Paypal - Iniciar";
                case cop3PaymentMethodCrediVeldedexInitialCreditCardInfo:
                    return "Crédito Veldedex - Pago inicial - TDC TDD - Datos";
                // The label spells out "Plazo fijo", while route uses the short segment "pf" for
                // the same screen. The "Plazo variable" cases that follow pair with "pv" in the
                // same way.
                case cop3PaymentMethodCrediVeldedexNoInitialPaymentTerm:
                    return "Crédito Veldedex - Sin pago inicial - Plazo fijo - Verifica plazo compra";
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentSelectTerm:
                    return "Crédito Veldedex - Pago inicial - Plazo variable - Verifica plazo compra";
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentPaymentMethod:
                    return "Crédito Veldedex - Pago inicial - Plazo variable - Selecciona forma de pago";
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentChooseEstablishment:
                    return "Crédito Veldedex - Pago inicial - Plazo variable - Efectivo - Elige establecimiento";
                case cop3PaymentMethodCashCrediVeldedexInfo:
                    return "Contado - Crédito Veldedex - Ingresa datos";
                case cop3PaymentMethodCashNoInitialPaymentCrediVeldedexFixedTermSelectTerm:
                    return "Contado - Crédito Veldedex - Sin pago inicial - Plazo fijo - Verifica plazo compra";
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectTerm:
                    return "Contado - Crédito Veldedex - Con pago inicial en efectivo - Plazo variable - Verifica plazo compra";
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectPaymentMethod:
                    return "Contado - Crédito Veldedex - Con pago inicial en efectivo - Plazo variable - Selecciona forma de pago";
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermChooseEstablishment:
                    return "Contado - Crédito Veldedex - Con pago inicial en efectivo - Plazo variable - Elige establecimiento";
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardInfo:
                    return "Contado y crédito - TDC y TDD - Sin tarjeta guardada - Datos";
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardCVV:
                    return "Contado y crédito - TDC y TDD - Tooltip CVV";
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardWithSavedCardInfo:
                    return "Contado y crédito - TDC y TDD - Con tarjeta guardada - Datos";
                case cop4SummaryAddAddress:
                    return "Domicilio - Agregar";
                case cop4SummaryChangeAddress:
                    return "Domicilio - Cambiar";
                // Reached only by a constant that has no case above; it returns an empty string
                // rather than throwing, so a forgotten case shows up as blank report data, not as
                // a crash.
                default:
                    return "";
            }
        }
        /**
         * Returns the same literal for every screen constant, which separates these events from
         * the interaction enum, whose eventType returns "interaction".
         */
        public String eventType() {
            return "screenview";
        }
        /**
         * Builds the path-style name of the screen: the section as the first segment, then the
         * step, in lowercase with hyphens. For cop2DeliveryAddAddress it returns
         * "/cop2-entrega/domicilio/agregar", which shares its first segment with
         * cop2DeliveryMain's "/cop2-entrega/principal".
         */
        public String route() {
            switch (this){
                case splashInitialLoad:
                    return "/splash/carga-inicial";
                case login:
                    return "/login/ingreso";
                case createAccount:
                    return "/crear-cuenta/ingreso-datos";
                case searchByWord:
                    return "/busqueda/por-palabra";
                case productDescriptionAndCharacteristics:
                    return "/producto/descripcion-y-caracteristicas";
                case locationSelection:
                    return "/donde-te-encuentras/seleccion";
                case notificationsMain:
                    return "/notificaciones/principal";
                case offerMain:
                    return "/ofertas/principal";
                case outletMain:
                    return "/outlet/principal";
                case findYourStoreMap:
                    return "/ubica-tu-tienda/mapa";
                case findYourStoreList:
                    return "/ubica-tu-tienda/listado";
                case myAccountMain:
                    return "/mi-cuenta/principal";
                case myAccountInformation:
                    return "/mi-cuenta/informacion-personal";
                case myAccountOrders:
                    return "/mi-cuenta/mis-pedidos";
                case myAccountOrderDetail:
                    return "/mi-cuenta/mis-pedidos/detalle";
                case deliveryAddressMain:
                    return "/direcciones-de-entrega/principal";
                case deliveryAddressAdd:
                    return "/direcciones-de-entrega/agregar";
                case deliveryAddressEdit:
                    return "/direcciones-de-entrega/editar";
                case settingsMain:
                    return "/configuracion/principal";
                case requestCreditMain:
                    return "/solicitar-credito/principal";
                case requestCreditSent:
                    return "/solicitar-credito/solicitud-enviada";
                case requestCreditAwaitingResponse:
                    return "/solicitar-credito/esperando-respuesta";
                case requestCreditAuthorized:
                    return "/solicitar-credito/credito-autorizado";
                case customerServiceMain:
                    return "/servicio-al-cliente/principal";
                case customerServiceFAQ:
                    return "/servicio-al-cliente/preguntas-frecuentes";
                case customerServiceFAQCategory:
                    return "/servicio-al-cliente/preguntas-frecuentes/categoria";
                case customerServicePrivacy:
                    return "/servicio-al-cliente/aviso-de-privacidad";
                case customerServiceTermsAndConditions:
                    return "/servicio-al-cliente/terminos-y-condiciones";
                case filterMain:
                    return "/filtrar/principal";
                // The checkout routes take their first segment from the step prefix of the
                // constant name, cop1 to cop4, so reports can sort the steps by that prefix.
                case cop1CartMain:
                    return "/cop1-carrito/principal";
                case cop2DeliveryMain:
                    return "/cop2-entrega/principal";
                case cop2DeliveryEditAddress:
                    return "/cop2-entrega/domicilio/editar";
                case cop2DeliveryAddAddress:
                    return "/cop2-entrega/domicilio/agregar";
                case cop2DeliveryNeighborhood:
                    return "/cop2-entrega/domicilio/tooltip-colonia";
                case cop3PaymentMethodMain:
                    return "/cop3-forma-pago/principal";
                case cop3PaymentMethodChooseEstablishment:
                    return "/cop3-forma-pago/efectivo/elige-establecimiento";
                case cop3PaymentMethodStartPaypal:
                    return "/cop3-forma-pago/paypal/iniciar";
                case cop3PaymentMethodStartVisa:
                    return "/cop3-forma-pago/visa-checkout/iniciar";
                case cop3PaymentMethodVisaInformation:
                    return "/cop3-forma-pago/visa-checkout/datos";
                case cop3PaymentMethodVisaCVV:
                    return "/cop3-forma-pago/visa-checkout/tooltip-cvv";
                case cop3PaymentMethodCrediVeldedexVerify:
                    // Deeper credit paths add one segment per choice the user made, for example
                    // pago-inicial, then visa-checkout, then iniciar, so a path's length shows how
                    // far into the branch the screen sits.
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/verifica-plazo-compra";
                case cop3PaymentMethodCrediVeldedexInitialPaymentMethod:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/selecciona-forma-pago";
                case cop3PaymentMethodCrediVeldedexInitialPaymentVisaStart:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/visa-checkout/iniciar";
                case cop3PaymentMethodCrediVeldedexInitialPaymentVisaInfo:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/visa-checkout/datos";
                case cop3PaymentMethodCrediVeldedexInitialPaymentPaypalStart:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/paypal/iniciar";
                case cop3PaymentMethodCrediVeldedexInitialCreditCardInfo:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/tdc-tdd/datos";
                case cop3PaymentMethodCrediVeldedexNoInitialPaymentTerm:
                    return "/cop3-forma-pago/credito-veldedex/sin-pago-inicial/pf/verifica-plazo-compra";
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentSelectTerm:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/pv/verifica-plazo-compra";
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentPaymentMethod:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/pv/selecciona-forma-pago";
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentChooseEstablishment:
                    return "/cop3-forma-pago/credito-veldedex/pago-inicial/pv/efectivo/elige-establecimiento";

                // These paths insert "contado" before "credito-veldedex", and the card paths below
                // use "contado-y-credito", so they never collide with the credit-only paths above
                // even when the trailing segments match, as "verifica-plazo-compra" does.
                case cop3PaymentMethodCashCrediVeldedexInfo:
                    return "/cop3-forma-pago/contado/credito-veldedex/ingresa-datos";
                case cop3PaymentMethodCashNoInitialPaymentCrediVeldedexFixedTermSelectTerm:
                    return "/cop3-forma-pago/contado/credito-veldedex/sin-pago-inicial/pf/verifica-plazo-compra";
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectTerm:
                    return "/cop3-forma-pago/contado/credito-veldedex/con-pago-inicial-en-efectivo/pv/verifica-plazo-compra";
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectPaymentMethod:
                    return "/cop3-forma-pago/contado/credito-veldedex/con-pago-inicial-en-efectivo/pv/selecciona-forma-pago";
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermChooseEstablishment:
                    return "/cop3-forma-pago/contado/credito-veldedex/con-pago-inicial-en-efectivo/pv/elige-establecimiento";
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardInfo:
                    return "/cop3-forma-pago/contado-y-credito/tdc-tdd/sin-tarjeta-guardada/datos";
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardCVV:
                    return "/cop3-forma-pago/contado-y-credito/tdc-tdd/tooltip-cvv";
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardWithSavedCardInfo:
                    return "/cop3-forma-pago/contado-y-credito/tdc-tdd/con-tarjeta-guardada/datos";

                // cop4SummaryAddAddress repeats the "domicilio/agregar" ending of
                // cop2DeliveryAddAddress; the first segment is all that separates the two routes.
                case cop4SummaryMain:
                    return "/cop4-resumen/principal";
                case cop4SummaryAddAddress:
                    return "/cop4-resumen/domicilio/agregar";
                case cop4SummaryChangeAddress:
                    return "/cop4-resumen/domicilio/cambiar";
                // Same fallback as in navElement: a constant with no case returns the empty
                // string.
                default:
                    return "";
            }
        }
        /**
         * Maps each screen to its top-level group by stacking cases. For example, all four
         * myAccount constants fall through to "Mi cuenta", and every cop3PaymentMethod constant
         * listed returns "COP3-Forma de pago". Screens in one group share this value even where
         * their routes differ.
         */
        public String section() {
            switch (this){
                case splashInitialLoad:
                    return "Splash";
                case login:
                    return "Login";
                case createAccount:
                    return "Crear cuenta";
                case searchByWord:
                    return "Búsqueda";
                case productDescriptionAndCharacteristics:
                    return "Producto";
                case locationSelection:
                    return "Dónde te encuentras";
                case notificationsMain:
                    return "Notificaciones";
                case offerMain:
                    return "Ofertas";
                case outletMain:
                    return "Outlet";
                case findYourStoreMap:
                case findYourStoreList:
                    return "Ubica tu tienda";
                case myAccountMain:
                case myAccountInformation:
                case myAccountOrders:
                case myAccountOrderDetail:
                    return "Mi cuenta";
                case deliveryAddressMain:
                case deliveryAddressAdd:
                case deliveryAddressEdit:
                    return "Direcciones de entrega";
                case settingsMain:
                    return "Configuración";
                case requestCreditMain:
                case requestCreditSent:
                case requestCreditAwaitingResponse:
                case requestCreditAuthorized:
                    return "Solicitar crédito";
                case customerServiceMain:
                case customerServiceFAQ:
                case customerServiceFAQCategory:
                case customerServicePrivacy:
                case customerServiceTermsAndConditions:
                    return "Servicio al cliente";
                case filterMain:
                    return "Filtrar";
                // Checkout step labels use the form "COPn-Name" with a capital prefix. The
                // interaction enum's section returns identical strings, so renaming one here also
                // needs the matching literal changed there.
                case cop1CartMain:
                    return "COP1-Carrito";
                case cop2DeliveryMain:
                case cop2DeliveryEditAddress:
                case cop2DeliveryAddAddress:
                case cop2DeliveryNeighborhood:
                    return "COP2-Entrega";
                case cop3PaymentMethodMain:
                case cop3PaymentMethodChooseEstablishment:
                case cop3PaymentMethodStartPaypal:
                case cop3PaymentMethodStartVisa:
                case cop3PaymentMethodVisaInformation:
                case cop3PaymentMethodVisaCVV:
                case cop3PaymentMethodCrediVeldedexVerify:
                case cop3PaymentMethodCrediVeldedexInitialPaymentMethod:
                case cop3PaymentMethodCrediVeldedexInitialPaymentVisaStart:
                case cop3PaymentMethodCrediVeldedexInitialPaymentVisaInfo:
                case cop3PaymentMethodCrediVeldedexInitialPaymentPaypalStart:
                case cop3PaymentMethodCrediVeldedexInitialCreditCardInfo:
                case cop3PaymentMethodCrediVeldedexNoInitialPaymentTerm:
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentSelectTerm:
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentPaymentMethod:
                case cop3PaymentMethodCrediVeldedexVariableTermWithInitialPaymentChooseEstablishment:
                case cop3PaymentMethodCashCrediVeldedexInfo:
                case cop3PaymentMethodCashNoInitialPaymentCrediVeldedexFixedTermSelectTerm:
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectTerm:
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermSelectPaymentMethod:
                case cop3PaymentMethodCashWithInitialPaymentCashVariableTermChooseEstablishment:
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardInfo:
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardNoSavedCardCVV:
                case cop3PaymentMethodCashAndCreditCreditAndDebitCardWithSavedCardInfo:
                    return "COP3-Forma de pago";
                case cop4SummaryMain:
                case cop4SummaryAddAddress:
                case cop4SummaryChangeAddress:
                    return "COP4-Resumen";
                // Returns the empty string for a constant without a case, consistent with route
                // and navElement.
                default:
                    return "";
            }
        }

    }


    /**
     * Lists the tracked user actions on checkout screens. Each key is the key of the screen it
     * happens on, joined by a double underscore to a short action name. For example,
     * "cop1_carrito_principal__pagar" starts with the key of MTPScreenview.cop1CartMain. The
     * screen key is written out as a literal rather than taken from that constant.
     */
    public enum MTPSInteractions {
        //carrito
        productDetailRemoveFromCart("cop1_carrito_principal__producto_elimi"),
        productDetailVerDetalles("cop1_carrito_principal__ver_detalles"),
        /**
         * Although its name starts with productDetail, this constant's key, route and section all
         * point to the delivery screen cop2DeliveryMain, not the cart.
         */
        productDetailAgregarDireccion("cop2_entrega_principal__agregar_dir"),
        productDetailPagar("cop1_carrito_principal__pagar"),
        cartDisminuarCantidad("cop1_carrito_principal__prod_disminuir"),
        cartAumentarCantidad("cop1_carrito_principal__prod_aumentar"),
        /**
         * The only interaction on the summary step; its key prefix matches the key of
         * MTPScreenview.cop4SummaryMain.
         */
        resumenPrincipalConfirmarCompra("cop4_resumen_principal__confirmar_compra");

        /**
         * Holds the declared key unchanged, as in the screen enum; a key is not checked against
         * any screen key.
         */
        private final String key;

        /**
         * Runs once per constant at class load with the literal from its declaration.
         */
        MTPSInteractions(String key) { this.key = key; }

        /**
         * Returns the full compound key, screen part and action part together; callers that need
         * only the screen part must split on the double underscore themselves.
         */
        public String keyString() {
            return key;
        }

        /**
         * Every interaction constant reports this single literal, which is how these events differ
         * from screen events that share a route.
         */
        public String eventType() {
            return "interaction";
        }

        /**
         * Returns the route of the screen the action happens on, not a route of its own. The five
         * cart actions share "/cop1-carrito/principal", the same text
         * MTPScreenview.cop1CartMain.route returns, so a screen event and its interactions group
         * under one path.
         */
        public String route() {
            switch (this){

                case productDetailVerDetalles:
                case productDetailRemoveFromCart:
                case cartDisminuarCantidad:
                case cartAumentarCantidad:
                case productDetailPagar:
                    return "/cop1-carrito/principal";
                case productDetailAgregarDireccion:
                    return "/cop2-entrega/principal";
                case resumenPrincipalConfirmarCompra:
                    return "/cop4-resumen/principal";
                // A constant without a case gets the empty string, so a new interaction also needs
                // entries here, in section, in navElement and in navAction.
                default:
                    return "";
            }
        }

        /**
         * Mirrors route: each action takes the section of its screen, using the same literals as
         * MTPScreenview.section, for example "COP1-Carrito" for the cart actions.
         */
        public String section() {
            switch (this){

                case productDetailVerDetalles:
                case productDetailRemoveFromCart:
                case cartDisminuarCantidad:
                case cartAumentarCantidad:
                case productDetailPagar:
                    return "COP1-Carrito";
                case productDetailAgregarDireccion:
                    return "COP2-Entrega";
                case resumenPrincipalConfirmarCompra:
                    return "COP4-Resumen";
                default:
                    return "";
            }
        }
        /**
         * All seven constants return "Principal", since every tracked action occurs on a section's
         * main screen. The actions differ only in navAction and key.
         */
        public String navElement() {
            switch (this){

                case productDetailVerDetalles:
                case productDetailRemoveFromCart:
                case cartDisminuarCantidad:
                case cartAumentarCantidad:
                case productDetailPagar:
                case productDetailAgregarDireccion:
                case resumenPrincipalConfirmarCompra:
                    return "Principal";
                default:
                    return "";
            }
        }
        /**
         * Names the action itself and is the only method here with a separate value for each
         * constant. For cartAumentarCantidad it returns "Producto - aumentar cantidad", which
         * pairs with route "/cop1-carrito/principal" and navElement "Principal" to describe one
         * button press.
         */
        public String navAction() {
            switch (this){
                case productDetailVerDetalles:
                    return "Ver detalles";
                case productDetailRemoveFromCart:
                    return "Producto - Eliminar";
                case cartDisminuarCantidad:
                    return "Producto - disminuir cantidad";
                case cartAumentarCantidad:
                    return "Producto - aumentar cantidad";
                case productDetailPagar:
                    return "Pagar";
                case productDetailAgregarDireccion:
                    return "Agregar otra dirección";
                case resumenPrincipalConfirmarCompra:
                    return "Confirmar compra";

                // Fallback for a constant with no case: an empty action label rather than an
                // exception.
                default:
                    return "";
            }
        }

    }

}
