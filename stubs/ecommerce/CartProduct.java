// Stand-in for the product of an outside e-commerce tracking SDK (package ecommerce) that no
// registry serves. Only the members the app calls (Analytics/Tracker, checkout fragments).
package ecommerce;

public class CartProduct {
  private final String id;
  private final String name;
  private final String category;
  private final String brand;
  private final String variant;
  private final Price price;
  private final String sku;

  public CartProduct(String id, String name, String category, String brand, String variant,
      Price price, String sku) {
    this.id = id;
    this.name = name;
    this.category = category;
    this.brand = brand;
    this.variant = variant;
    this.price = price;
    this.sku = sku;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getCategory() {
    return category;
  }

  public String getBrand() {
    return brand;
  }

  public String getVariant() {
    return variant;
  }

  public Price getPrice() {
    return price;
  }

  public String getSku() {
    return sku;
  }
}
