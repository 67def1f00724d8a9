/*
 * Keeps one shared set of user attributes and sends them with every Firebase Analytics event
 * logged through logToFirebase. Callers pass maps keyed by MTPInformationFieldKey. The log methods
 * add navigation fields taken from the interaction or screenview enum, copy each entry into a
 * Bundle under the key's wire string and hand it to logToFirebase. logToFirebase appends the
 * notification flag, state and city, coordinates and zip code before sending. Setters update that
 * shared state and several also push the value as a Firebase user property, so setters must run
 * before the events that should carry the new values.
 */
package com.veldedex.coppelapp.Analytics;

import android.content.Context;
import android.os.Bundle;

import com.veldedex.coppelapp.Application.Application;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MTPAnalyticsManager extends Application {

    /**
     * keyString returns the label for each type, e.g. credit gives "Crédito".
     */
    public enum MTPUserType {
        collaborator("Colaborador"),
        cash("Contado"),
        credit("Crédito"),
        invited("Invitado");

        private String key;

        MTPUserType(String key) {
            this.key = key;
        }

        public String keyString() {
            return key;
        }
    }

    /**
     * Created on the first getInstance call; the Context passed on later calls is ignored.
     */
    private static MTPAnalyticsManager mAnalyticsManager = null;

    private MTPUserType userType;

    private String userID;

    private String customerID;

    private Boolean isReceivingNotifications;

    private String stateAndCity;

    private String coordinates;

    private String zipCode;

    private FirebaseAnalytics mfirebaseAnalytics;

    private Boolean isUserLogged;

    /**
     * These defaults are what logToFirebase appends until the setters run: notifications
     * "Desactivado", empty state, city and zip code, and coordinates "0, 0".
     */
    private MTPAnalyticsManager(Context context) {
        isUserLogged = false;
        customerID = "";
        userID = "";
        userType = MTPUserType.cash;
        isReceivingNotifications = false;
        stateAndCity = "";
        coordinates = "0, 0";
        zipCode = "";
        mfirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static MTPAnalyticsManager getInstance(Context context){
        if(mAnalyticsManager == null){
            mAnalyticsManager = new MTPAnalyticsManager(context);
        }
        return mAnalyticsManager;
    }


    /**
     * Wire names used both as Firebase user property names and as parameters appended to each
     * event; userID is only sent as a user property.
     */
    private enum MTPUserPropertyKey {
        userID("user_id"),
        isReceivingNotifications("pref_notificaciones_ofertas_campanas"),
        stateAndCity("pref_geo_estado_ciudad"),
        locationCoordinates("pref_geo_coordenadas"),
        zipCode("pref_geo_cp");
        private String name;

        MTPUserPropertyKey(String name) {
            this.name = name;
        }

        public String keyString() {
            return name;
        }
    }

    /**
     * Public so callers can key their field maps; keyString gives the parameter name written to
     * the Bundle, e.g. productID becomes "producto_id".
     */
    public enum MTPInformationFieldKey {
        navSection("nav_seccion"),
        navElement("nav_elemento"),
        navRoute("nav_ruta"),
        navEventType("nav_tipoevento"),
        navAction("nav_accion"),
        searchCategory("busqueda_categoria"),
        searchCategoryTopResults("busqueda_categoria_resultados_top"),
        searchWord("busqueda_palabra"),
        searchWordTopResults("busqueda_resultados_listado_top"),
        searchResultsNumber("busqueda_resultados_num"),
        searchTypeVisualization("busqueda_tipo_visualizacion"),
        cartAmount("carrito_monto"),
        cartProductsQuantity("carrito_productos_cantidad"),
        cartProductsLines("carrito_productos_lineas"),
        category1Name("categoria_n1_nombre"),
        category2Name("categoria_n2_nombre"),
        category3Name("categoria_n3_nombre"),
        purchaseStatus("compra_estatus"),
        purchaseMessage("compra_mensaje"),
        deliveryAddressesQuantity("dde_cantidad"),
        addressesNumber("domicilio_direcciones_numero"),
        faqCategory("faq_categoria"),
        filterCategorySection("filtrado_categoria_seccion"),
        filterProductID("filtrado_producto_id"),
        filterColor("filtro_color"),
        filterBrand("filtro_marca"),
        filterMaterial("filtro_material"),
        filterOrder("filtro_ordenar"),
        flowType("flujo_tipo"),
        geographicSearchQuery("geo_cadena_busqueda"),
        geographicCoordinates("geo_coordenadas"),
        geographicStateCity("geo_estado_ciudad"),
        purchaseMargin("margen_compra"),
        creditMargin("margen_credito"),
        notificationsOffersInCampainsSelected("notificacion_ofertas_campanas_seleccion"),
        notificationsExpirationPaymentSelected("notificacion_vencimiento_pago_seleccion"),
        initialPaymentAmount("pago_inicial_monto"),
        paymentType("pago_tipo"),
        orderCategoriesTerm("pedido_categorias_plazo"),
        orderNumber("pedido_numero"),
        orderProvisionalNumber("pedido_numero_pre"),
        ordersQuantity("pedidos_cantidad"),
        ordersMoreRecentDate("pedidos_fecha_mas_reciente"),
        ordersAmountTotalSum("pedidos_monto"),
        productSearchType("producto_busqueda_tipo"),
        productCategory("producto_categoria"),
        productExtras("producto_extras"),
        productID("producto_id"),
        productBrand("producto_marca"),
        productName("producto_nombre"),
        productPrice("producto_precio"),
        productVariant("producto_variante"),
        creditRequestID("solicitud_credito_id"),
        cardIssuer("tarjeta_emisor"),
        cardType("tarjeta_tipo"),
        cartId("carrito_id");
        private String key;

        MTPInformationFieldKey(String key) {
            this.key = key;
        }

        public String keyString() {
            return key;
        }
    }


    /**
     * Adds to the caller's Bundle in place; the appended keys replace any entries of the same name
     * already in it.
     */
    private void logToFirebase(String eventName, Bundle params) {
        if(isUserLogged) {
        } else {
        }

        // The Boolean is unboxed here, so a null stored by setIsReceivingNotifications makes this
        // throw NullPointerException.
        if(isReceivingNotifications) {
            params.putString(MTPUserPropertyKey.isReceivingNotifications.keyString(), "Activado");
        } else {
            params.putString(MTPUserPropertyKey.isReceivingNotifications.keyString(), "Desactivado");
        }

        params.putString(MTPUserPropertyKey.stateAndCity.keyString(), stateAndCity);
        params.putString(MTPUserPropertyKey.locationCoordinates.keyString(), coordinates);
        params.putString(MTPUserPropertyKey.zipCode.keyString(), zipCode);
        mfirebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Firebase user properties stay attached to the user for later events, unlike the per-event
     * parameters added in logToFirebase.
     */
    private void setGlobalProperty(MTPUserPropertyKey property, String value) {
        mfirebaseAnalytics.setUserProperty(property.keyString(), value);
    }

    /**
     * Writes the five navigation fields into the caller's map, overwriting any values the caller
     * put under those keys, so the map comes back changed; the event name is
     * interaction.keyString().
     */
    public void logFirebaseInteraction(MTPAnalyticsManagerEnum.MTPSInteractions interaction, HashMap<MTPInformationFieldKey, String> informationFields) {
        informationFields.put(MTPInformationFieldKey.navEventType, interaction.eventType());
        informationFields.put(MTPInformationFieldKey.navSection, interaction.section());
        informationFields.put(MTPInformationFieldKey.navElement, interaction.navElement());
        informationFields.put(MTPInformationFieldKey.navRoute, interaction.route());
        informationFields.put(MTPInformationFieldKey.navAction, interaction.navAction());

        // HashMap order is arbitrary, but the Bundle is keyed by name, so the order of puts does
        // not matter.
        Bundle params = new Bundle();
        for ( Map.Entry<MTPInformationFieldKey, String> entry : informationFields.entrySet()) {
            params.putString(entry.getKey().keyString(), entry.getValue());
        }
        logToFirebase(interaction.keyString(), params);
    }

    /**
     * Same as the interaction variant but with four navigation fields; navAction keeps whatever
     * the caller put in the map.
     */
    public void logFirebaseScreenview(MTPAnalyticsManagerEnum.MTPScreenview screenview, HashMap<MTPInformationFieldKey, String> informationFields) {
        informationFields.put(MTPInformationFieldKey.navEventType, screenview.eventType());
        informationFields.put(MTPInformationFieldKey.navSection, screenview.section());
        informationFields.put(MTPInformationFieldKey.navElement, screenview.navElement());
        informationFields.put(MTPInformationFieldKey.navRoute, screenview.route());

        Bundle params = new Bundle();
        for ( Map.Entry<MTPInformationFieldKey, String> entry : informationFields.entrySet()) {
            params.putString(entry.getKey().keyString(), entry.getValue());
        }
        logToFirebase(screenview.keyString(), params);
    }

    /**
     * Each map in the list gets the navigation fields and becomes its own Bundle. The Bundles are
     * sent as a parcelable list under "items", and the top-level Bundle holds only that list plus
     * the fields logToFirebase appends. An empty list still sends the event with an empty items
     * list.
     */
    public void logFirebaseScreenview(MTPAnalyticsManagerEnum.MTPScreenview screenview, ArrayList<HashMap<MTPInformationFieldKey, String>> itemsViewed) {
        HashMap<MTPInformationFieldKey, String> informationFields;
        ArrayList<Bundle> items = new ArrayList<>();
        for ( HashMap<MTPInformationFieldKey, String> item : itemsViewed ) {
            informationFields = item;
            informationFields.put(MTPInformationFieldKey.navEventType, screenview.eventType());
            informationFields.put(MTPInformationFieldKey.navSection, screenview.section());
            informationFields.put(MTPInformationFieldKey.navElement, screenview.navElement());
            informationFields.put(MTPInformationFieldKey.navRoute, screenview.route());

            Bundle params = new Bundle();
            for ( Map.Entry<MTPInformationFieldKey, String> entry : informationFields.entrySet()) {
                params.putString(entry.getKey().keyString(), entry.getValue());
            }
            items.add(params);
        }

        Bundle params = new Bundle();
        params.putParcelableArrayList("items", items);
        logToFirebase(screenview.keyString(), params);
    }

    /**
     * Sends the Bundle unchanged, without the notification and location fields that logToFirebase
     * adds.
     */
    public void logToGTM(String eventName, Bundle items) {
        mfirebaseAnalytics.logEvent(eventName, items);
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
        setGlobalProperty(MTPUserPropertyKey.locationCoordinates, coordinates);
    }


    /**
     * Only the exact empty string marks the user as logged out; any other value, null included,
     * marks them logged in because "".equals(null) is false.
     */
    public void setCustomerID(String customerID) {
        if ("".equals(customerID)) {
            setIsUserLogged(false);
        } else {
            setIsUserLogged(true);
        }
        this.customerID = customerID;
    }

    public void setIsReceivingNotifications(Boolean isReceivingNotifications) {
        this.isReceivingNotifications = isReceivingNotifications;
        // Only true is pushed as a user property; switching to false changes the value appended to
        // events but leaves the Firebase property as last set.
        if (isReceivingNotifications) {
            setGlobalProperty(MTPUserPropertyKey.isReceivingNotifications, "Activado");
        }
    }

    public void setIsUserLogged(Boolean isUserLogged) {
        this.isUserLogged = isUserLogged;
    }

    public void setStateAndCity(String stateAndCity) {
        this.stateAndCity = stateAndCity;
        setGlobalProperty(MTPUserPropertyKey.stateAndCity, stateAndCity);
    }

    public void setUserID(String userID) {
        this.userID = userID;
        setGlobalProperty(MTPUserPropertyKey.userID, userID);
    }

    /**
     * Stores the type only; nothing is sent to Firebase.
     */
    public void setUserType(MTPUserType userType) {
        this.userType = userType;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
        setGlobalProperty(MTPUserPropertyKey.zipCode, zipCode);
    }
}
