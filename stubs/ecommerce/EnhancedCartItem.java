// Stand-in for the cart line of an outside e-commerce tracking SDK (package ecommerce) that no
// registry serves. Only the members the app calls (Analytics/Tracker.buildItems fills it; the
// checkout fragments read it for their analytics events).
package ecommerce;

public class EnhancedCartItem {
  public long quantity;
  public String orderItemId;
  public CartProduct product;
}
