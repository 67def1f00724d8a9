/*
 * JSON helpers of the backend stand-in (stands in for the app's remote REST servers on this
 * machine; see BackendServer for the start command): the envelope that the app's response classes
 * read ({"meta":{"status":…},"data":{"response":…}}) and small readers for request bodies.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

final class Json {
    private Json() { }

    static JsonObject meta(String status) {
        JsonObject m = new JsonObject();
        m.addProperty("status", status);
        m.addProperty("time_elapsed", "0.01");
        m.addProperty("id_transaction", UUID.randomUUID().toString());
        return m;
    }

    /** {"meta":{"status":"SUCCESS"},"data":{"response":response}} */
    static JsonObject ok(Object response) {
        JsonObject data = new JsonObject();
        data.add("response", tree(response));
        return envelope("SUCCESS", data);
    }

    /** {"meta":{"status":"SUCCESS"},"data":data} for replies that keep their fields in data. */
    static JsonObject okData(JsonObject data) { return envelope("SUCCESS", data); }

    static JsonObject envelope(String status, JsonObject data) {
        JsonObject o = new JsonObject();
        o.add("meta", meta(status));
        o.add("data", data);
        return o;
    }

    /** A refusal: meta.status ERROR, errorCode/userMessage both in data and in data.response. */
    static JsonObject error(String code, String message) {
        JsonObject inner = new JsonObject();
        inner.add("errorCode", num(code));
        inner.addProperty("userMessage", message);
        JsonObject data = inner.deepCopy();
        data.add("response", inner);
        return envelope("ERROR", data);
    }

    /** A numeric code as a JSON number when it is one (it reads into Int and String fields alike). */
    static JsonElement num(String code) {
        try { return new JsonPrimitive(Long.parseLong(code)); } catch (NumberFormatException e) { return new JsonPrimitive(code); }
    }

    static JsonElement tree(Object o) {
        if (o == null) return com.google.gson.JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return BackendServer.GSON.toJsonTree(o);
    }

    /** obj(k1, v1, k2, v2 …): a JsonObject from pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add(String.valueOf(kv[i]), tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** The first of the keys that the object holds as a non-empty value, as a string, else "". */
    static String str(JsonObject o, String... keys) {
        if (o == null) return "";
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e == null || e.isJsonNull()) continue;
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (!s.isEmpty()) return s;
        }
        return "";
    }

    static int integer(JsonObject o, int dflt, String... keys) {
        String s = str(o, keys);
        try { return s.isEmpty() ? dflt : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return dflt; }
    }

    static double dbl(JsonObject o, double dflt, String... keys) {
        String s = str(o, keys).replace(",", "").replace("$", "");
        try { return s.isEmpty() ? dflt : Double.parseDouble(s); } catch (NumberFormatException e) { return dflt; }
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The page of a list that the request's pageNumber (from 1) and pageSize name; the whole list when it names no size. */
    static JsonArray page(JsonArray all, JsonObject req) {
        int size = integer(req, 0, "pageSize"), number = Math.max(1, integer(req, 1, "pageNumber"));
        if (size <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) out.add(all.get(i));
        return out;
    }

    /** Money as the app shows it in string fields: 2 decimals. */
    static String money(double v) { return String.format(java.util.Locale.US, "%.2f", v); }
}
