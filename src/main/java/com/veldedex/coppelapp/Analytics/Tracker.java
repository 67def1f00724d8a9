/*
 * Holds process-wide static tracking values, such as product search type, order item id,
 * quantities, event names, brand, flow type, ordering filter and payment types. One screen sets
 * these values and another reads them later, and they persist until a setter overwrites them.
 * buildItems and getPriceFromOrdenItem turn cart order items into EnhancedCartItem objects with
 * unit prices. A lazily created instance wraps FirebaseAnalytics for direct logging, and nested
 * holders keep a contact number, a product price and product categories as static state as well.
 */
package com.veldedex.coppelapp.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.veldedex.coppelapp.checkout.model.cart.CartCatalogEntryView;
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem;
import com.veldedex.coppelapp.checkout.model.cart.CartPrice;
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart;
import com.veldedex.coppelapp.helpers.Helpers;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ecommerce.CartProduct;
import ecommerce.EnhancedCartItem;
import ecommerce.Price;

public class Tracker {

    private static String productSearchType = "";
    private static String orderItemId="";
    /**
     * Defaults to null until setQuantity runs, unlike the string fields initialised to "";
     * quantityInt starts at 0 and eventNameFA at null.
     */
    private static String quantity;
    private static int quantityInt;
    private static String eventNameEcomm  = "";
    private static MTPAnalyticsManagerEnum.MTPSInteractions eventNameFA ;
    private static String marca = "";
    private static String flowType = "";
    private static String setFiltroOrdernar = "";
    private static String tipoPago = "";
    private static String tipoPagoInicial = "";

    private FirebaseAnalytics mfirebaseAnalytics;
    private static Tracker tracker = null;

    private Tracker(Context context) {
        mfirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The first Context builds the instance; later calls return it and ignore their argument.
     */
    public static Tracker getInstance(Context context){
        if(tracker == null){
            tracker = new Tracker(context);
        }
        return tracker;
    }

    /**
     * E.g. ["Hogar", "Muebles"] gives "Hogar / Muebles", and an empty list gives "".
     */
    public static String formatCategories(ArrayList<String> categories){
        if (categories.size()>0){
            return TextUtils.join(" / ", categories);
        }else{
            return "";
        }
    }

    /**
     * Builds one EnhancedCartItem per order item; each Price carries the unit price from
     * getPriceFromOrdenItem, currency "MXN" and the cart's grand total, and the part number serves
     * as the product id.
     */
    public static ArrayList<EnhancedCartItem> buildItems(List<CartOrderItem> orderItems, ResponseCart dataCart){

        ArrayList<EnhancedCartItem> cartItems = new ArrayList<EnhancedCartItem>();
        Gson gson = new Gson();

        for (CartOrderItem orderItem: orderItems) {

            CartCatalogEntryView itemView = orderItem.getCatalogEntryView();

            EnhancedCartItem item = new EnhancedCartItem();

            Price price= new Price(getPriceFromOrdenItem(orderItem.getCatalogEntryView()), "MXN", 0.0, 0.0, dataCart.getGrandTotal());

            CartProduct CartProduct = new CartProduct(
                    orderItem.getCatalogEntryView().getPartNumber(),orderItem.getCatalogEntryView().getName(),
                    Helpers.getPrefe(orderItem.getCatalogEntryView().getPartNumber(),""), "",""
                    , price, orderItem.getCatalogEntryView().getPartNumber() );

            // Strips ".0" before parsing, so "2.0" becomes 2; a value like "2.5" makes parseLong
            // throw NumberFormatException.
            item.quantity = Long.parseLong(orderItem.getQuantity().replace(".0", ""));
            item.orderItemId = orderItem.getOrderItemId();
            item.product = CartProduct;

            cartItems.add(item);
        }



        return cartItems;
    }

    public static String getEventNameEcomm() {
        return eventNameEcomm;
    }

    public static MTPAnalyticsManagerEnum.MTPSInteractions getEventNameFA() {
        return eventNameFA;
    }

    /**
     * Joins ids with commas, e.g. "101,205"; an empty list gives "".
     */
    public static String getProductsId(ArrayList<EnhancedCartItem> productList){
        ArrayList<String> productsIds = new ArrayList<String>();
        for (EnhancedCartItem c: productList) {
            productsIds.add(String.valueOf(c.product.getId()));
        }

        return TextUtils.join(",",productsIds);
    }

    public static String getProductSearchType() {
        return productSearchType;
    }

    public static String getQuantity() {
        return quantity;
    }

    public static void setQuantity(String quantity) {
        Tracker.quantity = quantity;
    }

    public static void setEventNameEcomm(String eventNameEcomm) {
        Tracker.eventNameEcomm = eventNameEcomm;
    }

    public static void setEventNameFA(MTPAnalyticsManagerEnum.MTPSInteractions eventNameFA) {
        Tracker.eventNameFA = eventNameFA;
    }

    public static String getOrderItemId() {
        return orderItemId;
    }

    public static void setOrderItemId(String orderItemId) {
        Tracker.orderItemId = orderItemId;
    }

    public static void setProductSearchType(String productSearchType) {
        Tracker.productSearchType = productSearchType;
    }

    /**
     * Static holder, so one contact number is shared process-wide.
     */
    public static class contact {

        private static String number = "";

        public static String getNumber() {
            return number;
        }

        public static void setNumber(String number) {
            Tracker.contact.number = number;
        }

    }

    /**
     * priceProduct stays null until setPriceProduct runs.
     */
    public static class ItemProduct{
        private static Double priceProduct;



        public static Double getPriceProduct() {
            return priceProduct;
        }

        public static void setPriceProduct(Double priceProduct) {
            Tracker.ItemProduct.priceProduct = priceProduct;
        }

    }


    /**
     * Sends the Bundle unchanged, with no fields appended.
     */
    public void log(String event, Bundle params){
        mfirebaseAnalytics.logEvent(event, params);
    }

    public static Double getPriceFromOrdenItem(CartCatalogEntryView fromOrdenItem){
        int price=0;
        int offerPrice=0;

        // Later entries with the same usage overwrite earlier ones, and entries with an empty
        // value are skipped; with no match both prices stay 0, giving 0.0.
        for (CartPrice cartPrice : fromOrdenItem.getPrice()) {
            if (cartPrice.getUsage().contains("Display") && !cartPrice.getValue().isEmpty()) {
                // Removing ".00" then ".0" turns "1499.00" into "1499"; a price with other
                // decimals, such as "1499.50", makes parseInt throw NumberFormatException.
                price = Integer.parseInt(cartPrice.getValue().replace(".00", "").replace(".0",""));
            }
            if (cartPrice.getUsage().contains("Offer") && !cartPrice.getValue().isEmpty()) {
                offerPrice = Integer.parseInt(cartPrice.getValue().replace(".00", "").replace(".0",""));
            }
        }

        // The offer price is returned only when it is above 0 and strictly below price, e.g. 1299
        // against 1500 gives 1299.0. Equal values return price.
        return Double.parseDouble(offerPrice>0 && offerPrice<price?String.valueOf(offerPrice):String.valueOf(price));
    }

    public static String getMarca() {
        return marca;
    }

    public static void setMarca(String marca) {
        Tracker.marca = marca;
    }

    public static String getFlowType() {
        return flowType;
    }

    public static void setFlowType(String flowType) {
        Log.d("setFlowType", flowType);
        Tracker.flowType = flowType;
    }


    /**
     * Shared mutable state: clear() empties the list in place, so every holder of the reference
     * sees it empty, and partNumber is left as is.
     */
    public static class categoriesProduct{
        public static String partNumber;
        public static ArrayList<String> categories = new ArrayList<String>();
        public static void clear(){
            if(categories !=null){ categories.clear(); }
        }
    }

    public static String getSetFiltroOrdernar() {
        return setFiltroOrdernar;
    }

    public static void setSetFiltroOrdernar(String setFiltroOrdernar) {
        Tracker.setFiltroOrdernar = setFiltroOrdernar;
    }

    public static String getTipoPago() {
        return tipoPago;
    }

    public static void setTipoPago(String tipoPago) {
        // A null argument is stored as "", so getTipoPago never returns null.
        if (tipoPago!=null){
            Log.d("setTipoPago", tipoPago);
            Tracker.tipoPago = tipoPago;
        }else{
            Tracker.tipoPago = "";
        }

    }

    public static String getTipoPagoInicial() {
        return tipoPagoInicial;
    }

    public static void setTipoPagoInicial(String tipoPagoInicial) {
        Tracker.tipoPagoInicial = tipoPagoInicial;
    }

    public static int getQuantityInt() {
        return quantityInt;
    }

    public static void setQuantityInt(int quantityInt) {
        Log.d("setQuantity", String.valueOf(quantityInt));
        Tracker.quantityInt = quantityInt;
    }
}
