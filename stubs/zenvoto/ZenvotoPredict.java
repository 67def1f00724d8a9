// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; its recommendations come from the backend stand-in.
package zenvoto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps what is tracked in memory; recommendations come from the recommender address below, which
 * the hosts file points at the backend stand-in on this machine.
 */
public final class ZenvotoPredict {
  public interface ResultListener<T> {
    void onResult(ZenvotoResult<T> result);
  }

  static final String RECOMMENDER = "https://predict.example/recommend";

  private final List<String> events = new ArrayList<>();

  public void trackCart(List<? extends ZenvotoCartItem> items) { events.add("cart:" + items.size()); }

  public void trackPurchase(String orderId, List<? extends ZenvotoCartItem> items) { events.add("purchase:" + orderId); }

  public void trackItemView(String itemId) { events.add("view:" + itemId); }

  public void trackCategoryView(String categoryPath) { events.add("category:" + categoryPath); }

  public void trackSearchTerm(String searchTerm) { events.add("search:" + searchTerm); }

  public void trackRecommendationClick(ZenvotoProduct product) { events.add("click:" + product.getProductId()); }

  /** Asks for up to limit products of the logic (for the signed-in contact) on a thread of its own. */
  public void recommendProducts(ZenvotoLogic logic, List<?> filters, Integer limit, ResultListener<List<ZenvotoProduct>> listener) {
    new Thread(() -> {
      try {
        listener.onResult(new ZenvotoResult<List<ZenvotoProduct>>(fetch(logic, limit), null));
      } catch (IOException e) {
        listener.onResult(new ZenvotoResult<List<ZenvotoProduct>>(null, e));
      }
    }).start();
  }

  private static List<ZenvotoProduct> fetch(ZenvotoLogic logic, Integer limit) throws IOException {
    String url = RECOMMENDER + "?logic=" + logic.name + "&item=" + enc(logic.itemId)
        + "&contact=" + enc(ZenvotoClient.contact()) + "&limit=" + (limit == null ? "" : limit);
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    try (InputStream in = connection.getInputStream()) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
    } finally {
      connection.disconnect();
    }
    try {
      JSONArray items = new JSONObject(body.toString("UTF-8")).getJSONArray("products");
      List<ZenvotoProduct> products = new ArrayList<>();
      for (int i = 0; i < items.length(); i++) {
        JSONObject p = items.getJSONObject(i);
        products.add(new ZenvotoProduct(p.getString("productId"), p.getString("title"), p.getString("imageUrl"),
            (float) p.getDouble("price"), (float) p.getDouble("msrp"), new HashMap<String, String>()));
      }
      return products;
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }

  private static String enc(String value) throws IOException {
    return value == null ? "" : URLEncoder.encode(value, "UTF-8");
  }
}
