/*
 * Catalogue endpoints of the backend stand-in (stands in for the app's remote REST servers on
 * this machine; see BackendServer for the start command): search and category listings with
 * facets, sorting and paging, suggestions, product detail, SKUs, carousels ("espots"), credit
 * quotes, size guides, stores, store availability, states/cities and workshops, all computed from
 * data/catalog.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.BackendServer.route;

final class CatalogApi {
    private CatalogApi() { }

    static void register() {
        route("POST", "findProductsBySearchTerm", r -> listing(r, false));
        route("POST", "findProductsByCategory", r -> listing(r, true));
        route("POST", "findSuggestions", CatalogApi::suggestions);
        route("POST", "searchBarEvents", r -> Json.ok(Json.obj("terms", Json.array(Data.content, "searchBarTerms"))));
        route("POST", "findProductById", CatalogApi::detail);
        route("POST", "findProductByPartNumber", CatalogApi::detail);
        route("POST", "getSkus", CatalogApi::skus);
        for (String e : new String[]{"findEspotCatalogEntry", "findEspotDepartments", "findEspotCatalogDynamics",
                "findEspotCart", "findEspotCampaign", "findEspotAnalytics", "findEspotProductView"}) {
            route("POST", e, CatalogApi::espot);
        }
        route("POST", "calculoPagoInicialEcommerce", CatalogApi::creditQuote);
        route("POST", "guiadeTallas", CatalogApi::sizeGuide);
        route("POST", "disponibilidadTienda", CatalogApi::storeAvailability);
        route("POST", "busquedaTienda", CatalogApi::findStores);
        route("POST", "consultarEstadosWS", r -> Json.ok(Json.obj("Estados", states())));
        route("POST", "getStores", CatalogApi::stores);
        route("POST", "consultarCiudades", CatalogApi::cities);
        route("POST", "busquedaTalleres", CatalogApi::workshops);
        // each product's pictures, at the addresses the catalogue names (a plain placeholder)
        for (JsonObject p : Data.products()) {
            for (JsonElement i : Json.array(p, "images")) route("GET", i.getAsString().replaceFirst("^https?://[^/]+/", ""), r -> PICTURE);
        }
        // and the departments' pictures that the top categories name
        for (JsonElement d : Json.array(Data.realtime, "lstTopCategories")) {
            for (String k : new String[]{"cImagen", "thumbnail", "banner"}) {
                route("GET", Json.str(d.getAsJsonObject(), k).replaceFirst("^https?://[^/]+/", ""), r -> PICTURE);
            }
        }
    }

    /** A grey bar, 64x1 (a wide, flat picture keeps the plain layouts' wrap_content image views low). */
    static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAAABCAAAAABLBvfLAAAADElEQVR4nGM4QCEAABibMAGYM3HuAAAAAElFTkSuQmCC");

    // ---- product shapes ----

    /** 2 clothes, 3 motorcycles and bikes, 1 the rest (the first digit the app reads as the product type). */
    static int productType(JsonObject p) {
        String c = Json.str(p, "categoryId");
        return c.startsWith("4") ? 2 : c.startsWith("6") ? 3 : 1;
    }

    static JsonArray prices(JsonObject p) {
        JsonArray a = new JsonArray();
        a.add(Json.obj("usage", "Display", "value", Json.integer(p, 0, "price")));
        a.add(Json.obj("usage", "Offer", "value", Json.integer(p, 0, "offerPrice")));
        return a;
    }

    /** The credit price as the app reads it: "biweekly payment/total on credit/number of biweekly payments". */
    static String creditText(JsonObject p) {
        int total = Json.integer(p, 0, "creditPrice"), periods = 24;
        return (int) Math.ceil(total / (double) periods) + "/" + total + "/" + periods;
    }

    static int stock(JsonObject p) {
        int n = 0;
        for (JsonElement s : Json.array(p, "skus")) n += Json.integer(s.getAsJsonObject(), 0, "stock");
        return n;
    }

    static JsonArray skuList(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonElement e : Json.array(p, "skus")) {
            JsonObject s = e.getAsJsonObject();
            int q = Json.integer(s, 0, "stock");
            a.add(Json.obj("availableQuantity", q, "inventoryStatus", q > 0 ? "Available" : "Unavailable",
                    "partNumber", Json.str(s, "partNumber"), "productId", Json.str(s, "id"), "size", Json.str(s, "size"),
                    "copy", q > 0 && q < 5 ? "Últimas piezas" : q == 0 ? "Agotado" : "", "copyColor", q < 5 ? "#E4002B" : "#000000"));
        }
        return a;
    }

    static JsonArray ribbons(JsonObject p) {
        JsonArray a = new JsonArray();
        int price = Json.integer(p, 0, "price"), offer = Json.integer(p, 0, "offerPrice");
        if (offer < price) a.add(Json.obj("background", "#FFE000", "color", "#000000", "name", Math.round(100.0 * (price - offer) / price) + "% desc."));
        return a;
    }

    /** A list entry in the form that CatalogEntry, CatalogEntryView and the carousels read. */
    static JsonObject entry(JsonObject p) {
        JsonObject seller = Data.seller(Json.str(p, "sellerId"));
        JsonArray skus = Json.array(p, "skus");
        boolean single = skus.size() <= 1;
        JsonObject first = Data.sku(p, null);
        boolean buyable = stock(p) > 0;
        return Json.obj("ribbons", ribbons(p), "name", Json.str(p, "name"), "partNumber", Json.str(p, "partNumber"),
                "pathImages", Json.array(p, "images"), "img", Json.array(p, "images"), "price", prices(p),
                "price_veldedex", creditText(p), "priceVeldedex", creditText(p),
                "uniqueID", Json.str(p, "id"), "uniqueId", Json.str(p, "id"), "hasSingleSKU", single,
                "singleSKUUniqueID", single ? Json.str(first, "id") : "", "parentUniqueID", Json.str(p, "id"),
                "singleSKUCatalogEntryID", single ? Json.str(first, "id") : "", "catEntField2", productType(p),
                "isMarketplace", p.get("marketplace").getAsBoolean(), "isMKP", p.get("marketplace").getAsBoolean(),
                "MP_seller_id", Json.str(p, "sellerId"), "MP_seller_name", seller == null ? "" : Json.str(seller, "name"),
                "buyeable", buyable, "buyable", buyable, "available", buyable, "principal", true,
                "shipping_tag", Json.str(p, "shippingTag"), "skus", skuList(p), "attributes", Json.array(p, "attributes"),
                "brand", Json.str(p, "brand"));
    }

    static JsonArray sellerDetails(JsonObject p) {
        JsonArray a = new JsonArray();
        JsonObject main = Data.seller(Json.str(p, "sellerId"));
        List<JsonObject> sellers = new ArrayList<>();
        if (main != null) sellers.add(main);
        if (p.get("marketplace").getAsBoolean()) {
            for (JsonElement e : Json.array(Data.catalog, "sellers")) if (e.getAsJsonObject() != main) sellers.add(e.getAsJsonObject());
        }
        int i = 0;
        for (JsonObject s : sellers) {
            int offer = Json.integer(p, 0, "offerPrice") + 150 * i;
            a.add(Json.obj("weightage", Json.str(s, "rating"), "condition", "Nuevo", "leadTimeToShip", Json.str(s, "leadTime"),
                    "offerPrice", String.valueOf(offer), "original_price", Json.str(p, "price"), "seller_name", Json.str(s, "name"),
                    "warranty_policy", Json.str(s, "warranty"), "SKU_partnumber", Json.str(p, "partNumber"),
                    "return_policy", Json.str(s, "returns"), "mpOfferId", "OF-" + Json.str(p, "id") + "-" + Json.str(s, "id"),
                    "seller_id", Json.str(s, "id"), "catentry_id", Json.str(p, "id")));
            i++;
        }
        return a;
    }

    /** The detail form that both product detail screens read (old Product and ProductDetailDTO). */
    static JsonObject detailOf(JsonObject p) {
        JsonObject o = entry(p);
        int price = Json.integer(p, 0, "price"), offer = Json.integer(p, 0, "offerPrice");
        o.addProperty("amountMin", Math.max(1, offer / 10));
        o.addProperty("categoryId", Json.str(p, "categoryId"));
        o.add("discount", offer < price ? Json.obj("percent", Math.round(100.0 * (price - offer) / price) + "%", "value", price - offer) : null);
        o.addProperty("longDescription", Json.str(p, "description"));
        o.addProperty("shippingTag", Json.str(p, "shippingTag"));
        o.addProperty("variableShippingTag", "");
        o.add("sellerDetails", sellerDetails(p));
        o.addProperty("url", "https://www.store.example/producto/" + Json.str(p, "partNumber"));
        o.addProperty("short_url", "https://www.store.example/p/" + Json.str(p, "id"));
        o.add("e-cash", Json.obj("cash", Json.money(p.get("eCash").getAsDouble()), "color", "#00A650"));
        o.addProperty("360_images", false);
        o.add("pathImages_360", new JsonArray());
        o.addProperty("mfeatures", false);
        o.addProperty("mfeatures_url", "");
        JsonArray related = new JsonArray();
        for (JsonObject q : Data.products()) {
            if (q != p && Json.str(q, "categoryId").charAt(0) == Json.str(p, "categoryId").charAt(0)) {
                related.add(Json.obj("name", Json.str(q, "name"), "price", prices(q), "img", Json.array(q, "images"),
                        "attributes", Json.array(q, "attributes"), "uniqueId", Json.str(q, "id"),
                        "MP_seller_id", Json.str(q, "sellerId"), "MP_seller_name", "", "isMKP", q.get("marketplace").getAsBoolean()));
            }
        }
        o.add("upsell", related);
        o.add("x-sell", related);
        return o;
    }

    // ---- search ----

    static List<JsonObject> matching(String words) {
        String[] terms = Data.norm(words).split("\\s+");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Data.products()) {
            String hay = Data.norm(Json.str(p, "name") + " " + Json.str(p, "brand") + " " + p.get("keywords").toString()
                    + " " + Json.str(p, "partNumber") + " " + categoryName(Json.str(p, "categoryId")));
            boolean all = true;
            for (String t : terms) {
                if (t.isEmpty()) continue;
                String stem = t.length() > 4 && t.endsWith("s") ? t.substring(0, t.length() - 1) : t;
                if (!hay.contains(stem)) { all = false; break; }
            }
            if (all) out.add(p);
        }
        return out;
    }

    static String categoryName(String id) {
        JsonObject c = Data.find(Json.array(Data.catalog, "categories"), "id", id);
        return c == null ? "" : Json.str(c, "name");
    }

    static List<JsonObject> inCategory(String id) {
        return Data.products().stream().filter(p -> {
            String c = Json.str(p, "categoryId");
            JsonObject cat = Data.find(Json.array(Data.catalog, "categories"), "id", c);
            return c.equals(id) || (cat != null && Json.str(cat, "parent").equals(id));
        }).collect(Collectors.toList());
    }

    /** findProductsBySearchTerm / findProductsByCategory: filter, facets, order, page. */
    static Object listing(BackendServer.Req r, boolean byCategory) {
        JsonObject b = r.obj();
        String term = decoded(Json.str(b, "searchTerm"));
        String cat = Json.str(b, "categoryId");
        List<JsonObject> found;
        if (byCategory || (!cat.isEmpty() && term.isEmpty())) found = inCategory(cat);
        else found = matching(term);
        JsonArray facets = facets(found);
        // facets chosen ("brand:X", "size:Y", "price:A-B"), several separated by | , or ;
        for (String f : Json.str(b, "facet").split("[|,;]")) {
            String[] kv = f.trim().split(":", 2);
            if (kv.length < 2) continue;
            String v = Data.norm(kv[1]);
            switch (kv[0]) {
                case "brand": found.removeIf(p -> !Data.norm(Json.str(p, "brand")).equals(v)); break;
                case "size": found.removeIf(p -> Json.array(p, "skus").asList().stream().noneMatch(s -> Data.norm(Json.str(s.getAsJsonObject(), "size")).equals(v))); break;
                case "category": found.removeIf(p -> !Json.str(p, "categoryId").equals(kv[1].trim())); break;
                case "price": {
                    String[] mm = kv[1].split("-");
                    double lo = Double.parseDouble(mm[0].trim()), hi = mm.length > 1 ? Double.parseDouble(mm[1].trim()) : Double.MAX_VALUE;
                    found.removeIf(p -> Json.dbl(p, 0, "offerPrice") < lo || Json.dbl(p, 0, "offerPrice") > hi);
                    break;
                }
                default:
            }
        }
        double min = Json.dbl(b, 0, "minPrice"), max = Json.dbl(b, Double.MAX_VALUE, "maxPrice");
        if (max <= 0) max = Double.MAX_VALUE;
        final double lo = min, hi = max;
        found.removeIf(p -> Json.dbl(p, 0, "offerPrice") < lo || Json.dbl(p, 0, "offerPrice") > hi);
        sort(found, Json.str(b, "orderBy"));
        int size = Math.max(1, Json.integer(b, 20, "pageSize")), page = Math.max(1, Json.integer(b, 1, "pageNumber"));
        int from = Math.min(found.size(), (page - 1) * size), to = Math.min(found.size(), from + size);
        JsonArray entries = new JsonArray();
        for (JsonObject p : found.subList(from, to)) entries.add(entry(p));
        JsonObject res = Json.obj("catalogEntryView", entries, "facetView", facets,
                "recordSetTotal", String.valueOf(found.size()), "recordSetCount", String.valueOf(to - from),
                "recordSetStartNumber", String.valueOf(from), "recordSetComplete", String.valueOf(to >= found.size()),
                "carouselName", term.isEmpty() ? categoryName(cat) : term, "formatType", "", "verMas", found.size() > to ? "1" : "0",
                "spellcheck", new JsonArray(), "similarProducts", "");
        if (found.isEmpty() && !term.isEmpty()) {
            // a word close to a known one is offered as the spelling check
            String best = closest(term);
            if (best != null) {
                JsonArray sc = new JsonArray();
                sc.add(best);
                res.add("spellcheck", sc);
                JsonArray alt = new JsonArray();
                for (JsonObject p : matching(best)) alt.add(entry(p));
                res.add("responseSpellCheck", Json.obj("catalogEntryView", alt, "recordSetTotal", String.valueOf(alt.size()),
                        "recordSetCount", String.valueOf(alt.size()), "recordSetComplete", "true", "recordSetStartNumber", "0"));
            }
        }
        return Json.ok(res);
    }

    /** A term as the store's search service reads it: percent-escapes decoded ("sillon%20reclinable"); a stray % stays. */
    static String decoded(String term) {
        try {
            return BackendServer.dec(term);
        } catch (IllegalArgumentException e) {
            return term;
        }
    }

    static String closest(String term) {
        String t = Data.norm(term);
        String best = null;
        int bestD = 3;
        for (JsonElement e : Json.array(Data.catalog, "suggestions")) {
            int d = distance(t, e.getAsString());
            if (d < bestD) { bestD = d; best = e.getAsString(); }
        }
        return best;
    }

    static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++)
                cur[j] = Math.min(Math.min(cur[j - 1] + 1, prev[j] + 1), prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            int[] t = prev; prev = cur; cur = t;
        }
        return prev[b.length()];
    }

    /** orderBy: 2 name, 3 price up, 4 price down, 5 newest (id down), else relevance (data order). */
    static void sort(List<JsonObject> l, String orderBy) {
        Comparator<JsonObject> c = null;
        switch (orderBy) {
            case "1": c = Comparator.comparing(p -> Json.str(p, "brand")); break;
            case "2": c = Comparator.comparing(p -> Json.str(p, "name")); break;
            case "3": c = Comparator.comparingDouble(p -> Json.dbl(p, 0, "offerPrice")); break;
            case "4": c = Comparator.comparingDouble((JsonObject p) -> Json.dbl(p, 0, "offerPrice")).reversed(); break;
            case "5": c = Comparator.comparing((JsonObject p) -> Json.str(p, "id")).reversed(); break;
            default:
        }
        if (c != null) l.sort(c);
    }

    static JsonArray facets(List<JsonObject> found) {
        Map<String, Integer> brands = new LinkedHashMap<>(), sizes = new LinkedHashMap<>(), cats = new LinkedHashMap<>();
        for (JsonObject p : found) {
            brands.merge(Json.str(p, "brand"), 1, Integer::sum);
            cats.merge(Json.str(p, "categoryId"), 1, Integer::sum);
            for (JsonElement s : Json.array(p, "skus")) {
                String z = Json.str(s.getAsJsonObject(), "size");
                if (!z.isEmpty()) sizes.merge(z, 1, Integer::sum);
            }
        }
        JsonArray a = new JsonArray();
        a.add(facet("Marca", "brand", brands, k -> k));
        a.add(facet("Categoría", "category", cats, CatalogApi::categoryName));
        if (!sizes.isEmpty()) a.add(facet("Talla", "size", sizes, k -> k));
        Map<String, Integer> ranges = new LinkedHashMap<>();
        for (JsonObject p : found) {
            double v = Json.dbl(p, 0, "offerPrice");
            ranges.merge(v < 1000 ? "0-999" : v < 5000 ? "1000-4999" : v < 10000 ? "5000-9999" : "10000-99999", 1, Integer::sum);
        }
        a.add(facet("Precio", "price", ranges, k -> "$" + k.replace("-", " a $")));
        return a;
    }

    private static JsonObject facet(String name, String key, Map<String, Integer> counts, java.util.function.Function<String, String> label) {
        JsonArray entries = new JsonArray();
        counts.forEach((k, n) -> entries.add(Json.obj("count", String.valueOf(n), "label", label.apply(k),
                "uniqueId", key + ":" + k, "value", key + ":" + k, "bSeleccionado", false)));
        return Json.obj("altName", name, "entry", entries, "name", name, "value", key, "bCollapse", true);
    }

    static Object suggestions(BackendServer.Req r) {
        JsonObject b = r.obj();
        String t = Data.norm(Json.str(b, "searchTerm"));
        int limit = Json.integer(b, 10, "limit");
        JsonArray words = new JsonArray(), cats = new JsonArray();
        if (!t.isEmpty()) {
            for (JsonElement e : Json.array(Data.catalog, "suggestions")) {
                String s = e.getAsString();
                if (s.startsWith(t) || s.contains(t)) {
                    if (words.size() < limit) words.add(Json.obj("frequency", String.valueOf(matching(s).size()), "term", s, "value", s));
                }
            }
            for (JsonElement e : Json.array(Data.catalog, "categories")) {
                JsonObject c = e.getAsJsonObject();
                if (Data.norm(Json.str(c, "name")).contains(t)) {
                    cats.add(Json.obj("term", Json.str(c, "name"), "fullPath", Json.str(c, "name"), "fullPathCategoryIds", Json.str(c, "id"),
                            "isTopCategory", String.valueOf(Json.str(c, "parent").isEmpty()), "value", Json.str(c, "id"), "frequency", "1"));
                }
            }
        }
        JsonArray view = new JsonArray();
        view.add(Json.obj("identifier", "Keyword", "entry", words));
        view.add(Json.obj("identifier", "Category", "entry", cats));
        return Json.ok(Json.obj("suggestionView", view));
    }

    static Object detail(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject p = Data.product(Json.str(b, "productId", "partNumber", "uniqueId", "uniqueID", "catentryId", "id"));
        if (p == null) return Json.error("-1", "El producto no está disponible");
        return Json.ok(detailOf(p));
    }

    static Object skus(BackendServer.Req r) {
        JsonObject p = Data.product(Json.str(r.obj(), "productId", "partNumber"));
        if (p == null) return Json.error("-1", "El producto no está disponible");
        JsonObject seq = new JsonObject();
        int i = 0;
        for (JsonElement s : Json.array(p, "skus")) seq.addProperty(Json.str(s.getAsJsonObject(), "size").isEmpty() ? String.valueOf(i) : Json.str(s.getAsJsonObject(), "size"), i++);
        return Json.ok(Json.obj("categoryId", Json.str(p, "categoryId"), "price_veldedex", creditText(p),
                "skus", skuList(p), "sequence", seq));
    }

    /** The carousels: an espot named in content.json lists its products; another espot is read as words. */
    static Object espot(BackendServer.Req r) {
        JsonObject b = r.obj();
        String name = Json.str(b, "espot", "type");
        List<JsonObject> list = new ArrayList<>();
        JsonObject product = Data.product(Json.str(b, "productId", "sku"));
        JsonObject named = Json.object(Data.content, "espots");
        if ("findEspotCart".equals(r.endpoint)) {
            // impulse carousel: what the cart does not hold yet, cheapest first
            JsonObject cart = Data.cart(Data.cartOwner(r));
            List<String> inCart = new ArrayList<>();
            for (JsonElement e : Json.array(cart, "items")) inCart.add(Json.str(e.getAsJsonObject(), "productId"));
            for (JsonObject p : Data.products()) if (!inCart.contains(Json.str(p, "id"))) list.add(p);
            list.sort(Comparator.comparingDouble(p -> Json.dbl(p, 0, "offerPrice")));
        } else if (product != null) {
            // product view: same department first, then the rest, never the product itself
            for (JsonObject p : Data.products()) if (p != product && productType(p) == productType(product)) list.add(p);
            for (JsonObject p : Data.products()) if (p != product && !list.contains(p)) list.add(p);
        } else if ("recommended".equals(name) && Data.clientByEmail(Json.str(b, "email")) != null) {
            // a client's recommendations: the predict service's personal picks from what they bought
            BackendServer.Req personal = new BackendServer.Req();
            personal.query.put("logic", "PERSONAL");
            personal.query.put("contact", Json.str(Data.clientByEmail(Json.str(b, "email")), "id"));
            for (JsonElement e : Json.array((JsonObject) SplashHomeApi.recommend(personal), "products")) {
                JsonObject p = Data.product(Json.str(e.getAsJsonObject(), "productId"));
                if (p != null) list.add(p);
            }
        } else if (named.has(name)) {
            for (JsonElement e : named.getAsJsonArray(name)) { JsonObject p = Data.product(e.getAsString()); if (p != null) list.add(p); }
        } else {
            list = matching(name.replaceAll("[_-]", " "));
            if (list.isEmpty()) {
                list = Data.products();
                list.sort(Comparator.comparingDouble(p -> -(Json.dbl(p, 0, "price") - Json.dbl(p, 0, "offerPrice")) / Json.dbl(p, 1, "price")));
            }
        }
        JsonArray entries = new JsonArray();
        for (JsonObject p : list.subList(0, Math.min(8, list.size()))) entries.add(entry(p));
        return Json.ok(Json.obj("catalogEntryView", entries, "carouselName", name.isEmpty() ? "Recomendados" : name.replace('_', ' '),
                "recordSetTotal", String.valueOf(entries.size()), "recordSetCount", String.valueOf(entries.size()),
                "recordSetComplete", "true", "recordSetStartNumber", "0", "formatType", "carousel", "verMas", "0",
                "carouselSpot", name, "storeId", Json.str(b, "storeId"), "timestamp", String.valueOf(System.currentTimeMillis()),
                "similarProducts", Json.str(b, "isSimilarProduct")));
    }

    /** Credit quote: price on credit over the terms the client's credit allows, with a down payment. */
    static Object creditQuote(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject client = Data.client(r);
        double credit = Json.dbl(b, 0, "iPrecioCredito", "iTotalCredito");
        double cash = Json.dbl(b, 0, "iPrecioContado", "iTotalContado");
        JsonObject p = Data.product(Json.str(b, "sCodigo"));
        if (credit <= 0 && p != null) credit = Json.dbl(p, 0, "creditPrice");
        if (cash <= 0 && p != null) cash = Json.dbl(p, 0, "offerPrice");
        if (credit <= 0) return Json.error("-1", "No se pudo calcular la cotización");
        int qty = Math.max(1, Json.integer(b, 1, "iCantidad"));
        credit *= qty;
        double available = client != null && client.get("credit").isJsonObject() ? Json.dbl(client.getAsJsonObject("credit"), 0, "available") : 5000;
        double down = Math.max(Json.dbl(b, 0, "iPagoInicialCliente"), Math.max(0, credit - available));
        double eMoney = Json.dbl(b, 0, "iPagoDineroElectronico");
        double financed = Math.max(0, credit - down - eMoney);
        int selected = Json.integer(b, 12, "iPlazo");
        JsonArray terms = new JsonArray();
        String name = client == null ? "" : Json.str(client, "firstName");
        JsonObject chosen = null;
        // each term carries the terms of every row, in months and in fortnights (PurchasePeriodsAdapter reads its row's)
        JsonArray mm = new JsonArray(), bw = new JsonArray();
        for (int months : new int[]{6, 12, 18, 24}) { mm.add(String.valueOf(months)); bw.add(String.valueOf(months * 2)); }
        for (int months : new int[]{6, 12, 18, 24}) {
            double monthly = Math.ceil(financed * (1 + 0.02 * months) / months);
            JsonObject t = Json.obj("iPlazoSeleccionado", String.valueOf(months), "idPlazo", String.valueOf(months),
                    "iDineroElectronicoUtilizado", Json.money(eMoney), "iAbono", Json.money(Math.ceil(monthly / 4.33)),
                    "sNombre", name, "tieneSaldoVencido", "0", "iPlazoQuincenal", bw, "iPlazoMensual", mm,
                    "iRestanteCredito", Json.money(Math.max(0, available - financed)), "isClientz", "0",
                    "saldoDEalafecha", Json.money(available), "dFechaAbonoMuebles", "2026-12-28",
                    "iPagoInicialPropuesto", Json.money(down));
            terms.add(t);
            if (months == selected || chosen == null) chosen = t;
        }
        JsonObject res = chosen.deepCopy();
        res.add("iPlazos", terms);
        res.addProperty("cantidad", Json.money(credit));
        res.addProperty("contado", Json.money(cash * qty));
        return Json.ok(res);
    }

    static Object sizeGuide(BackendServer.Req r) {
        JsonObject p = Data.product(Json.str(r.obj(), "partNumber"));
        if (p == null || productType(p) != 2) return Json.error("-1", "Este producto no tiene guía de tallas");
        JsonArray rows = new JsonArray();
        for (JsonElement e : Json.array(p, "skus")) {
            JsonObject s = e.getAsJsonObject();
            String z = Json.str(s, "size");
            double cm = z.matches("\\d+") ? Double.parseDouble(z) : 60 + 5 * rows.size();
            JsonArray items = new JsonArray();
            items.add(Json.obj("nombre", "Largo", "centimetros", Json.money(cm), "pulgadas", Json.money(cm / 2.54)));
            rows.add(Json.obj("talla", z, "tipos", items, "isChecked", false, "isAvailable", Json.integer(s, 0, "stock") > 0,
                    "partNumber", Json.str(s, "partNumber"), "productId", Json.str(s, "id")));
        }
        JsonArray cols = new JsonArray();
        cols.add(Json.obj("nombre", "Talla"));
        cols.add(Json.obj("nombre", "Largo"));
        JsonArray how = new JsonArray();
        how.add(Json.obj("nombre", "Largo", "descripcion", "Mide de talón a punta"));
        return Json.ok(Json.obj("instrucciones", Json.obj("urlimagen", "https://www.store.example/img/guia.png", "tipos", how),
                "tallas", rows, "columnas", cols));
    }

    static Object storeAvailability(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject p = Data.product(Json.str(b, "itemId", "partNumberItem"));
        if (p == null) return Json.error("-1", "Producto no encontrado");
        String city = Json.str(b, "cityId");
        JsonArray list = new JsonArray();
        JsonObject stock = Json.object(p, "storesStock");
        for (JsonElement e : Json.array(Data.catalog, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!city.isEmpty() && !city.equals(Json.str(s, "cityId"))) continue;
            list.add(Json.obj("domicilioTienda", Json.str(s, "address"), "existencia", String.valueOf(Json.integer(stock, 0, Json.str(s, "id"))),
                    "horario", Json.str(s, "schedule"), "nomTienda", Json.str(s, "name"), "numTienda", Json.str(s, "id"),
                    "telefonoTienda", Json.str(s, "phone")));
        }
        return Json.ok(Json.obj("response", list));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Store finder: by name, by city, nearest to the GPS point [lat, lng] first. */
    static Object findStores(BackendServer.Req r) {
        JsonObject b = r.obj();
        String name = Data.norm(Json.str(b, "nombre_tienda")), city = Data.norm(Json.str(b, "nombre_ciudad"));
        JsonArray gps = Json.array(b, "punto_gps");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Json.array(Data.catalog, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!name.isEmpty() && !Data.norm(Json.str(s, "name")).contains(name)) continue;
            if (!city.isEmpty() && !Data.norm(Json.str(s, "city")).contains(city)) continue;
            l.add(s);
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : l) {
            double lat = Json.dbl(s, 0, "lat"), lng = Json.dbl(s, 0, "lng");
            double d = gps.size() == 2 ? km(gps.get(0).getAsDouble(), gps.get(1).getAsDouble(), lat, lng) : 0;
            JsonArray loc = new JsonArray();
            loc.add(lat); loc.add(lng);
            out.add(Json.obj("phone", Json.str(s, "phone"), "nombre", Json.str(s, "name"), "horario", Json.str(s, "schedule"),
                    "ciudad", Json.str(s, "city"), "estado", Json.str(s, "state"), "loc", loc, "direccion", Json.str(s, "address"),
                    "score", "1", "distance", Json.money(d)));
        }
        List<JsonElement> sorted = new ArrayList<>(out.asList());
        sorted.sort(Comparator.comparingDouble(e -> Json.dbl(e.getAsJsonObject(), 0, "distance")));
        if (sorted.isEmpty()) return Json.ok(Json.obj("resultado", new JsonArray(), "errorCode", "-1", "userMessage", "No encontramos tiendas con esos datos"));
        return Json.ok(Json.obj("resultado", Json.arr(sorted)));
    }

    static JsonArray states() {
        JsonArray a = new JsonArray();
        for (JsonElement e : Json.array(Data.catalog, "states")) {
            JsonObject s = e.getAsJsonObject();
            a.add(Json.obj("nom_estado", Json.str(s, "name"), "num_estado", Json.str(s, "id"), "pais_id", "1",
                    "parent_geonode", "G" + Json.str(s, "id")));
        }
        return a;
    }

    /** The cities of a state (by stateId or the state's geonode), each with its default store. */
    static Object cities(BackendServer.Req r) {
        JsonObject b = r.obj();
        String state = Json.str(b, "stateId");
        if (state.isEmpty()) state = Json.str(b, "parentGeonode").replaceFirst("^G", "");
        JsonArray a = new JsonArray();
        for (JsonElement e : Json.array(Data.catalog, "cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!state.isEmpty() && !state.equals(Json.str(c, "stateId"))) continue;
            a.add(Json.obj("cityId", Json.str(c, "id"), "cityName", Json.str(c, "name"), "stateId", Json.str(c, "stateId"),
                    "storeId", defaultStore(Json.str(c, "id")), "geonodeId", "C" + Json.str(c, "id"), "regionTelcel", "R" + Json.str(c, "stateId")));
        }
        return Json.ok(a);
    }

    static String defaultStore(String cityId) {
        for (JsonElement e : Json.array(Data.catalog, "stores"))
            if (cityId.equals(Json.str(e.getAsJsonObject(), "cityId"))) return Json.str(e.getAsJsonObject(), "id");
        return Json.str(Json.array(Data.catalog, "stores").get(0).getAsJsonObject(), "id");
    }

    /** Pick-up stores of a city (cityVeldedex, or the city's geonode). */
    static Object stores(BackendServer.Req r) {
        JsonObject b = r.obj();
        String city = Json.str(b, "cityVeldedex");
        if (city.isEmpty()) city = Json.str(b, "geonodeId").replaceFirst("^C", "");
        JsonArray a = new JsonArray();
        for (JsonElement e : Json.array(Data.catalog, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!city.isEmpty() && !city.equals(Json.str(s, "cityId"))) continue;
            a.add(storeOut(s));
        }
        if (a.size() == 0) return Json.ok(Json.obj("stores", a, "errorCode", "-1", "userMessage", "No hay tiendas en esta ciudad"));
        return Json.ok(Json.obj("stores", a));
    }

    static JsonObject storeOut(JsonObject s) {
        return Json.obj("address", Json.str(s, "address"), "city", Json.str(s, "city"), "id", Json.str(s, "id"),
                "lalitud", Json.str(s, "lat"), "longitude", Json.str(s, "lng"), "name", Json.str(s, "name"),
                "phone", Json.str(s, "phone"), "schedule", Json.str(s, "schedule"), "state", Json.str(s, "state"),
                "pickUpStoreId", Json.str(s, "pickUpStoreId"));
    }

    /** Workshops of a brand (its number; 0 = all), by state/city, nearest to punto_gps [lat, lng] first. */
    static Object workshops(BackendServer.Req r) {
        JsonObject b = r.obj();
        int brand = Json.integer(b, 0, "brand");
        String state = Data.norm(Json.str(b, "estado")), city = Data.norm(Json.str(b, "ciudad"));
        JsonArray gps = Json.array(b, "punto_gps");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.array(Data.catalog, "workshops")) {
            JsonObject w = e.getAsJsonObject();
            if (brand != 0 && brand != Json.integer(w, -1, "brandId")) continue;
            if (!state.isEmpty() && !Data.norm(Json.str(w, "state")).equals(state)) continue;
            if (!city.isEmpty() && !Data.norm(Json.str(w, "city")).equals(city)) continue;
            double lat = Json.dbl(w, 0, "lat"), lng = Json.dbl(w, 0, "lng");
            double d = gps.size() == 2 ? km(gps.get(0).getAsDouble(), gps.get(1).getAsDouble(), lat, lng) : 0;
            JsonArray loc = new JsonArray();
            loc.add(lat); loc.add(lng);
            out.add(Json.obj("ciudad", Json.str(w, "city"), "direccion", Json.str(w, "address"), "distancia", Json.money(d),
                    "estado", Json.str(w, "state"), "horario", Json.str(w, "schedule"), "loc", loc, "mail", Json.str(w, "mail"),
                    "marca", Json.str(w, "brand"), "nombre", Json.str(w, "name"), "phone", Json.str(w, "phone"), "selected", false));
        }
        out.sort(Comparator.comparingDouble(o -> Json.dbl(o, 0, "distancia")));
        List<JsonElement> l = new ArrayList<>(out);
        return Json.ok(Json.arr(l));
    }
}
