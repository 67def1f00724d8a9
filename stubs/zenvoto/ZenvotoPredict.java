// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

import java.util.ArrayList;
import java.util.List;

/** Keeps what is tracked in memory and recommends nothing. */
public final class ZenvotoPredict {
  public interface ResultListener<T> {
    void onResult(ZenvotoResult<T> result);
  }

  private final List<String> events = new ArrayList<>();

  public void trackCart(List<? extends ZenvotoCartItem> items) { events.add("cart:" + items.size()); }

  public void trackPurchase(String orderId, List<? extends ZenvotoCartItem> items) { events.add("purchase:" + orderId); }

  public void trackItemView(String itemId) { events.add("view:" + itemId); }

  public void trackCategoryView(String categoryPath) { events.add("category:" + categoryPath); }

  public void trackSearchTerm(String searchTerm) { events.add("search:" + searchTerm); }

  public void trackRecommendationClick(ZenvotoProduct product) { events.add("click:" + product.getProductId()); }

  public void recommendProducts(ZenvotoLogic logic, List<?> filters, Integer limit, ResultListener<List<ZenvotoProduct>> listener) {
    listener.onResult(new ZenvotoResult<List<ZenvotoProduct>>(new ArrayList<ZenvotoProduct>(), null));
  }
}
