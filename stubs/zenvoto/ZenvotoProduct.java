// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

import java.util.Map;

public final class ZenvotoProduct {
  private final String productId;
  private final String title;
  private final String imageUrl;
  private final Float price;
  private final Float msrp;
  private final Map<String, String> customFields;

  public ZenvotoProduct(String productId, String title, String imageUrl, Float price, Float msrp, Map<String, String> customFields) {
    this.productId = productId;
    this.title = title;
    this.imageUrl = imageUrl;
    this.price = price;
    this.msrp = msrp;
    this.customFields = customFields;
  }

  public String getProductId() { return productId; }
  public String getTitle() { return title; }
  public String getImageUrl() { return imageUrl; }
  public Float getPrice() { return price; }
  public Float getMsrp() { return msrp; }
  public Map<String, String> getCustomFields() { return customFields; }
}
