/*
 * Holds the order id and item list together with an errors list, an error code and a userMessage,
 * all in one object.
 */
package com.veldedex.coppelapp.product.Retrofit.Carrito.Response;

import java.util.List;

public class response {

    /**
     * Nothing here enforces which of these fields are filled. Callers check errors, errorCode and
     * orderItem for null rather than assume any of them is set.
     */
    public List<orderItem> orderItem;
    public String orderId;
    public List<Errors> errors;
    public String errorCode;
    public String userMessage;

    /**
     * Stores both lists as passed, without copying, so the object shares them with whoever built
     * it.
     */
    public response(List<com.veldedex.coppelapp.product.Retrofit.Carrito.Response.orderItem> orderItem, String orderId, List<com.veldedex.coppelapp.product.Retrofit.Carrito.Response.Errors> errors, String errorCode, String userMessage) {
        this.orderItem = orderItem;
        this.orderId = orderId;
        this.errors = errors;
        this.errorCode = errorCode;
        this.userMessage = userMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<Errors> getErrors() {
        return errors;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<orderItem> getOrderItem() {
        return orderItem;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrors(List<Errors> errors) {
        this.errors = errors;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItem(List<orderItem> orderItem) {
        this.orderItem = orderItem;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
