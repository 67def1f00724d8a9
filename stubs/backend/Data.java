/*
 * Data set and in-memory state of the backend stand-in (stands in for the app's remote REST
 * servers on this machine; see BackendServer for the start command). The data set is the JSON
 * under stubs/backend/data/ (catalog.json, clients.json, content.json, realtime.json,
 * remoteconfig.json), read from
 * -Dbackend.data, else ./stubs/backend/data, else the class path's backend/data/. What the app
 * writes (sessions, carts, orders, addresses, saved items …) lives in the loaded objects while the
 * server runs; a restart starts from the files again.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Data {
    private Data() { }

    static JsonObject catalog, clients, content, realtime, remoteconfig;
    /** guest sessions' own records (addresses, orders …), found by id like clients */
    static final JsonArray guests = new JsonArray();
    /** session token -> client id ("" for a guest session) */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** cart owner (client id or guest token) -> cart object {orderId, items[]} */
    static final Map<String, JsonObject> carts = new ConcurrentHashMap<>();
    static final AtomicLong seq = new AtomicLong(700000);

    static synchronized void load() throws IOException {
        catalog = read("catalog.json");
        clients = read("clients.json");
        content = read("content.json");
        realtime = read("realtime.json");
        remoteconfig = read("remoteconfig.json");
        sessions.clear();
        carts.clear();
        while (guests.size() > 0) guests.remove(0);
    }

    private static JsonObject read(String name) throws IOException {
        String dir = System.getProperty("backend.data");
        File f = dir != null ? new File(dir, name) : new File("stubs/backend/data", name);
        if (f.isFile()) return JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
        InputStream in = Data.class.getResourceAsStream("/backend/data/" + name);
        if (in == null) throw new IOException("backend stand-in: data file not found: " + f);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static String next() { return String.valueOf(seq.incrementAndGet()); }

    // ---- catalogue ----

    static List<JsonObject> products() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Json.array(catalog, "products")) l.add(e.getAsJsonObject());
        return l;
    }

    /**
     * A product by its id (uniqueID), a SKU id, or its part number (of the product or a SKU), also
     * in the form of the store's links: pr-&lt;id&gt; for the store's products, pm-&lt;id&gt; for the marketplace's.
     */
    static JsonObject product(String key) {
        if (key == null || key.isEmpty()) return null;
        for (JsonObject p : products()) {
            if (key.equals(Json.str(p, "id")) || key.equalsIgnoreCase(Json.str(p, "partNumber"))) return p;
            String link = (p.get("marketplace").getAsBoolean() ? "pm-" : "pr-") + Json.str(p, "id");
            if (key.equalsIgnoreCase(link)) return p;
            for (JsonElement s : Json.array(p, "skus")) {
                JsonObject sk = s.getAsJsonObject();
                if (key.equals(Json.str(sk, "id")) || key.equalsIgnoreCase(Json.str(sk, "partNumber"))) return p;
            }
        }
        return null;
    }

    /** The SKU of a product that the key names, else its first SKU. */
    static JsonObject sku(JsonObject p, String key) {
        JsonArray skus = Json.array(p, "skus");
        for (JsonElement s : skus) {
            JsonObject sk = s.getAsJsonObject();
            if (key != null && (key.equals(Json.str(sk, "id")) || key.equalsIgnoreCase(Json.str(sk, "partNumber")))) return sk;
        }
        return skus.size() > 0 ? skus.get(0).getAsJsonObject() : new JsonObject();
    }

    static JsonObject seller(String id) { return find(Json.array(catalog, "sellers"), "id", id); }
    static JsonObject store(String id) { return find(Json.array(catalog, "stores"), "id", id); }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : a) {
            if (e.isJsonObject() && value.equalsIgnoreCase(Json.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static String norm(String s) {
        s = java.text.Normalizer.normalize(s == null ? "" : s, java.text.Normalizer.Form.NFD);
        return s.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    // ---- clients and sessions ----

    static List<JsonObject> clientList() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : Json.array(clients, "clients")) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject clientByEmail(String email) { return find(Json.array(clients, "clients"), "email", email); }
    static JsonObject clientById(String id) {
        JsonObject c = find(Json.array(clients, "clients"), "id", id);
        return c != null ? c : find(guests, "id", id);
    }

    /** A guest's record: no credit, no cards, no orders yet; its id is numeric like a client number. */
    static JsonObject newGuest() {
        String id = "8" + next();
        JsonObject g = Json.obj("id", id, "userId", "G" + id, "guest", true, "email", "", "firstName", "Invitado", "lastName", "",
                "secondLastName", "", "phone", "", "birthDate", "", "card", "", "clientType", 0, "digitalClient", false, "employee", false,
                "nip", "", "smsCode", "", "addresses", new JsonArray(), "cards", new JsonArray(), "credit", null,
                "loan", Json.obj("offer", false), "accounts", new JsonArray(), "movements", new JsonArray(),
                "wallet", Json.obj("eMoney", 0, "loyaltyPlan", false, "bankCards", new JsonArray(), "payAccount", Json.obj("verified", false)),
                "orders", new JsonArray(), "saved", new JsonArray(), "agreement", Json.obj("candidate", false));
        guests.add(g);
        return g;
    }

    static String newSession(String clientId) {
        String token = "tok-" + java.util.UUID.randomUUID();
        sessions.put(token, clientId == null ? "" : clientId);
        return token;
    }

    /** The signed-in client of the request's token (or of a client id/email in the body), else null. */
    static JsonObject client(BackendServer.Req r) {
        String id = sessions.get(r.token());
        if (id != null && !id.isEmpty()) return clientById(id);
        JsonObject b = r.obj();
        JsonObject c = clientById(Json.str(b, "cliente", "iCliente", "numCliente", "clientId", "clientNumber", "client", "idCliente", "customerNumber", "customerID", "numberClient"));
        if (c == null) c = find(Json.array(clients, "clients"), "userId", Json.str(b, "userId", "idUsuario", "user_id"));
        if (c == null) c = clientByEmail(Json.str(b, "email", "correo", "mail"));
        return c;
    }

    /** The owner key of the request's cart: the client's id, else the session token, else "guest". */
    static String cartOwner(BackendServer.Req r) {
        JsonObject c = client(r);
        if (c != null) return Json.str(c, "id");
        String t = r.token();
        return t.isEmpty() ? "guest" : t;
    }

    static JsonObject cart(String owner) {
        return carts.computeIfAbsent(owner, k -> Json.obj("orderId", next(), "buyerId", owner, "items", new JsonArray()));
    }

    /** A client's list under the key, created empty when absent (addresses, cards, orders …). */
    static JsonArray list(JsonObject client, String key) {
        if (!client.has(key) || !client.get(key).isJsonArray()) client.add(key, new JsonArray());
        return client.getAsJsonArray(key);
    }
}
