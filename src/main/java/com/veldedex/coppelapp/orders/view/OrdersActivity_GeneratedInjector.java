/*
 * Declares the one method that injects an OrdersActivity.
 */
package com.veldedex.coppelapp.orders.view;

public interface OrdersActivity_GeneratedInjector {
    void injectOrdersActivity(OrdersActivity ordersActivity);
}
