/*
 * Splash and home endpoints of the backend stand-in (stands in for the app's remote REST servers
 * on this machine; see BackendServer for the start command): the realtime-database exports that
 * the app reads as "<path>.json" files (feature flags, allowed versions, banners, sliders,
 * categories, departments, brands, offers, landings …, from data/realtime.json, one node per
 * path as the database's REST export gives it), the dictionary, the geolocation of the user's
 * city and store, the app rating, the predict SDK's recommendations (from the catalogue and
 * the clients' orders), and Remote Config's values (data/remoteconfig.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.route;

final class SplashHomeApi {
    private SplashHomeApi() { }

    static void register() {
        route("POST", "diccionario", r -> Json.ok(Json.object(Data.content, "dictionary")));
        route("POST", "geolocation", SplashHomeApi::geolocation);
        route("POST", "grabarPuntuacionApp", SplashHomeApi::rateApp);
        route("GET", "recommend", SplashHomeApi::recommend);
    }

    /** GET a/b/c.json: the node a → b → c of the realtime tree (JSON null when absent). */
    static Object export(BackendServer.Req r) {
        String path = r.endpoint.replaceFirst("\\.json$", "");
        JsonElement node = Data.realtime;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (node != null && node.isJsonObject()) node = node.getAsJsonObject().get(part);
            else if (node != null && node.isJsonArray() && part.matches("\\d+") && Integer.parseInt(part) < node.getAsJsonArray().size())
                node = node.getAsJsonArray().get(Integer.parseInt(part));
            else node = null;
            if (node == null) break;
        }
        return node == null ? JsonNull.INSTANCE : node;
    }

    /**
     * POST v1/projects/<project>/namespaces/<namespace>:fetch (Remote Config): the namespace's
     * values from data/remoteconfig.json, one node per namespace; none kept: NO_TEMPLATE.
     */
    static Object remoteConfig(BackendServer.Req r) {
        String namespace = r.endpoint.replaceFirst("^.*/namespaces/([^/]+):fetch$", "$1");
        JsonElement entries = Data.remoteconfig.get(namespace);
        if (entries == null || !entries.isJsonObject()) return Json.obj("state", "NO_TEMPLATE");
        return Json.obj("entries", entries, "state", "UPDATE");
    }

    /** The city and store nearest to the point; an unknown point (0, 0) gets the default store. */
    static Object geolocation(BackendServer.Req r) {
        JsonObject b = r.obj();
        double lat = Json.dbl(b, 0, "latitude"), lng = Json.dbl(b, 0, "longitude");
        JsonObject best = null;
        if (lat == 0 && lng == 0) {
            best = Data.store(Json.str(Json.object(Data.content, "dictionary"), "storeid_default"));
        } else {
            double bestD = Double.MAX_VALUE;
            for (JsonElement e : Json.array(Data.catalog, "stores")) {
                JsonObject s = e.getAsJsonObject();
                double d = CatalogApi.km(lat, lng, Json.dbl(s, 0, "lat"), Json.dbl(s, 0, "lng"));
                if (d < bestD) { bestD = d; best = s; }
            }
        }
        if (best == null) return Json.error("-1", "No se pudo ubicar tu ciudad");
        return Json.ok(Json.obj("cityId", Json.str(best, "cityId"), "cityName", Json.str(best, "city"), "cookie", "",
                "latitude", Json.str(best, "lat"), "longitude", Json.str(best, "lng"), "stateId", Json.str(best, "stateId"),
                "stateName", Json.str(best, "state"), "storeId", Json.str(best, "id"), "userIp", Json.str(b, "userIp"),
                "site2store", Json.str(best, "id"), "geonodeId", "C" + Json.str(best, "cityId"),
                "regionTelcel", "R" + Json.str(best, "stateId")));
    }

    /** Keeps each rating given and answers with the count and the average. */
    static Object rateApp(BackendServer.Req r) {
        JsonArray ratings = Json.array(Data.content, "ratings");
        Data.content.add("ratings", ratings);
        ratings.add(r.obj());
        double sum = 0;
        int n = 0;
        for (JsonElement e : ratings) {
            double v = Json.dbl(e.getAsJsonObject(), -1, "puntuacion", "rating", "score", "calificacion", "stars");
            if (v >= 0) { sum += v; n++; }
        }
        return Json.ok(Json.obj("guardado", true, "total", ratings.size(), "promedio", n == 0 ? "0" : Json.money(sum / n)));
    }

    /**
     * The predict SDK's recommendations (query: logic, item, contact, limit): HOME the catalogue by
     * units ordered, PERSONAL the contact's ordered categories less what it bought (else HOME's),
     * RELATED the item's category, ALSO_BOUGHT what was ordered with the item; never the item.
     */
    static Object recommend(BackendServer.Req r) {
        String logic = r.query.getOrDefault("logic", "HOME");
        JsonObject item = Data.product(r.query.get("item"));
        JsonObject contact = Data.clientById(r.query.get("contact"));
        Map<String, Integer> sold = new HashMap<>();
        Set<String> withItem = new HashSet<>(), bought = new HashSet<>(), categories = new HashSet<>();
        for (JsonObject c : Data.clientList()) {
            for (JsonElement o : Json.array(c, "orders")) {
                Set<String> ids = new HashSet<>();
                for (JsonElement i : Json.array(o.getAsJsonObject(), "items")) {
                    JsonObject p = Data.product(Json.str(i.getAsJsonObject(), "productId", "partNumber"));
                    if (p != null) ids.add(Json.str(p, "id"));
                }
                for (String id : ids) sold.merge(id, 1, Integer::sum);
                if (item != null && ids.contains(Json.str(item, "id"))) withItem.addAll(ids);
                if (c == contact) bought.addAll(ids);
            }
        }
        for (String id : bought) categories.add(Json.str(Data.product(id), "categoryId"));
        if (logic.equals("PERSONAL") && categories.isEmpty()) logic = "HOME";
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject p : Data.products()) {
            String id = Json.str(p, "id");
            boolean keep;
            switch (logic) {
                case "PERSONAL": keep = categories.contains(Json.str(p, "categoryId")) && !bought.contains(id); break;
                case "RELATED": keep = item != null && Json.str(p, "categoryId").equals(Json.str(item, "categoryId")); break;
                case "ALSO_BOUGHT": keep = withItem.contains(id); break;
                default: keep = true;
            }
            if (keep && (item == null || !id.equals(Json.str(item, "id")))) picked.add(p);
        }
        picked.sort(Comparator.comparingInt(p -> -sold.getOrDefault(Json.str(p, "id"), 0)));
        String max = r.query.getOrDefault("limit", "");
        int limit = max.matches("\\d+") ? Integer.parseInt(max) : picked.size();
        JsonArray products = new JsonArray();
        for (JsonObject p : picked.subList(0, Math.min(limit, picked.size()))) {
            JsonArray images = Json.array(p, "images");
            products.add(Json.obj("productId", Json.str(p, "partNumber"), "title", Json.str(p, "name"),
                    "imageUrl", images.size() > 0 ? images.get(0).getAsString() : "",
                    "price", Json.dbl(p, 0, "offerPrice", "price"), "msrp", Json.dbl(p, 0, "price")));
        }
        return Json.obj("products", products);
    }
}
