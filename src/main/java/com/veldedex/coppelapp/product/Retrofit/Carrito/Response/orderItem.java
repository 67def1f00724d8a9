/*
 * Describes one order line, with product id, quantity, order-item id, catEnfield2 and part number,
 * all as strings.
 */
package com.veldedex.coppelapp.product.Retrofit.Carrito.Response;

public class orderItem {

    public String productId;
    /**
     * Quantity is text, so arithmetic needs parsing first. For example, "2" becomes 2 through
     * Integer.parseInt, while null or "2.0" would throw NumberFormatException.
     */
    public String quantity;
    public String orderItemId;
    public String catEnfield2;
    public String partNumber;

    /**
     * Argument order matters here. All five parameters are String, so swapped arguments compile
     * without any error.
     */
    public orderItem(String productId, String quantity, String orderItemId, String catEnfield2, String partNumber) {
        this.productId = productId;
        this.quantity = quantity;
        this.orderItemId = orderItemId;
        this.catEnfield2 = catEnfield2;
        this.partNumber = partNumber;
    }

    public String getCatEnfield2() {
        return catEnfield2;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getProductId() {
        return productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setCatEnfield2(String catEnfield2) {
        this.catEnfield2 = catEnfield2;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
