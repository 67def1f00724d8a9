/*
 * Cart and checkout endpoints of the backend stand-in (stands in for the app's remote REST
 * servers on this machine; see BackendServer for the start command): the cart of each session
 * (add, list, change quantity, remove, count, inventory), save-for-later, delivery dates, pick-up
 * store, payment methods and payment instructions (cash, deposit, cards, credit, collaborator,
 * PayPal), pre-checkout checks, placing the order (kept and listed with the client's orders),
 * finding an order, saved cards, and the credit down-payment calculation.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

import static backend.BackendServer.route;

final class CartCheckoutApi {
    private CartCheckoutApi() { }

    /** Orders of guests (clients keep theirs under "orders"). */
    static final JsonArray guestOrders = new JsonArray();

    static void register() {
        route("POST", "addOrderItem", CartCheckoutApi::add);
        route("POST", "getCart", r -> Json.ok(cartPage(cartView(Data.cart(Data.cartOwner(r))), r.obj())));
        route("POST", "updateOrderItem", CartCheckoutApi::update);
        route("POST", "getCartQuantityProducts", r -> Json.ok(Json.obj("totalProductQuantity", String.valueOf(count(r)))));
        route("POST", "getQuantityProducts", r -> Json.ok(Json.obj("totalProductQuantity", count(r))));
        route("POST", "getInventorByUniqueId", CartCheckoutApi::inventory);
        route("POST", "saveForlater", CartCheckoutApi::saveForLater);
        route("POST", "findForlater", CartCheckoutApi::findForLater);
        route("POST", "getDeliveryDate", CartCheckoutApi::deliveryDate);
        route("POST", "saveSiteStore", CartCheckoutApi::siteToStore);
        route("POST", "cargosDeposito", r -> Json.ok(commissions()));
        route("POST", "getUsablePaymentInfo", CartCheckoutApi::paymentMethods);
        for (String e : new String[]{"addPaymentInstructionCash", "addPaymentInstructionDepositoBancario", "addPaymentInstructionAMEX",
                "addPaymentInstructionBanamex", "addPaymentInstructionCyberSource", "addPaymentInstructionCreditoEmpleado",
                "addPaymentInstructionCreditoVeldedex", "addPaymentInstructionPayPal"}) {
            route("POST", e, CartCheckoutApi::paymentInstruction);
        }
        route("POST", "preCheckout", CartCheckoutApi::preCheckout);
        for (String e : new String[]{"cashCheckout", "checkoutDepositoBancario", "checkoutPayPal", "checkoutAMEX",
                "checkoutCyberSource", "creditoVeldedexCheckout", "checkoutCreditoEmpleado"}) {
            route("POST", e, CartCheckoutApi::checkout);
        }
        route("POST", "findOrderById", CartCheckoutApi::findOrder);
        route("POST", "paypalPaymentStructure", CartCheckoutApi::paypalStructure);
        route("GET", "nvp", CartCheckoutApi::paypalSetExpressCheckout);
        route("GET", "checkoutnow", CartCheckoutApi::paypalCheckoutNow);
        route("POST", "cardList", CartCheckoutApi::cardList);
        route("POST", "deleteCard", CartCheckoutApi::deleteCard);
        route("POST", "deleteToken", CartCheckoutApi::deleteToken);
        route("POST", "calculoPagoInicial", CartCheckoutApi::downPayment);
        route("POST", "ofertaEmpleado", CartCheckoutApi::employeeOffer);
    }

    // ---- cart ----

    static JsonArray items(JsonObject cart) { return cart.getAsJsonArray("items"); }

    static int count(BackendServer.Req r) {
        int n = 0;
        for (JsonElement e : items(Data.cart(Data.cartOwner(r)))) n += Json.integer(e.getAsJsonObject(), 0, "quantity");
        return n;
    }

    static Object add(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject cart = Data.cart(Data.cartOwner(r));
        JsonArray added = new JsonArray();
        JsonArray in = Json.array(b, "orderItem");
        if (in.size() == 0) return Json.error("-1", "No se indicó ningún producto");
        for (JsonElement e : in) {
            JsonObject it = e.getAsJsonObject();
            String key = Json.str(it, "productId", "partNumber");
            JsonObject p = Data.product(key);
            if (p == null) return Json.error("-1", "El producto " + key + " no existe");
            JsonObject sku = Data.sku(p, key);
            int qty = Math.max(1, Json.integer(it, 1, "quantity"));
            JsonObject line = line(cart, Json.str(sku, "id"));
            int want = qty + (line == null ? 0 : Json.integer(line, 0, "quantity"));
            if (want > Json.integer(sku, 0, "stock"))
                return Json.error("-2", "Por el momento no hay existencias suficientes de " + Json.str(p, "name"));
            if (line == null) {
                line = Json.obj("orderItemId", Data.next(), "productId", Json.str(sku, "id"), "parentId", Json.str(p, "id"),
                        "partNumber", Json.str(sku, "partNumber"), "quantity", 0, "createDate", LocalDateTime.now().toString());
                items(cart).add(line);
            }
            line.addProperty("quantity", want);
            added.add(Json.obj("productId", Json.str(sku, "id"), "quantity", String.valueOf(want), "orderItemId", Json.str(line, "orderItemId"),
                    "catEnfield2", String.valueOf(CatalogApi.productType(p)), "partNumber", Json.str(sku, "partNumber")));
        }
        return Json.ok(Json.obj("orderItem", added, "orderId", Json.str(cart, "orderId"), "errors", new JsonArray()));
    }

    static JsonObject line(JsonObject cart, String skuId) {
        for (JsonElement e : items(cart)) if (skuId.equals(Json.str(e.getAsJsonObject(), "productId"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject lineById(JsonObject cart, String orderItemId) {
        for (JsonElement e : items(cart)) if (orderItemId.equals(Json.str(e.getAsJsonObject(), "orderItemId"))) return e.getAsJsonObject();
        return null;
    }

    /** Quantities given per orderItemId (or SKU); 0 removes the line. */
    static Object update(BackendServer.Req r) {
        JsonObject cart = Data.cart(Data.cartOwner(r));
        for (JsonElement e : Json.array(r.obj(), "orderItem")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject line = lineById(cart, Json.str(it, "orderItemId"));
            if (line == null) line = line(cart, Json.str(it, "productId"));
            if (line == null) continue;
            int qty = Json.integer(it, 0, "quantity");
            if (qty <= 0) { items(cart).remove(line); continue; }
            JsonObject p = Data.product(Json.str(line, "productId"));
            if (qty > Json.integer(Data.sku(p, Json.str(line, "productId")), 0, "stock"))
                return Json.error("-2", "Por el momento no hay existencias suficientes de " + Json.str(p, "name"));
            line.addProperty("quantity", qty);
        }
        return Json.ok(cartView(cart));
    }

    static double unitPrice(JsonObject p) { return Json.dbl(p, 0, "offerPrice"); }

    static JsonObject cartView(JsonObject cart) {
        JsonArray out = new JsonArray();
        double subtotal = 0, list = 0;
        int qty = 0;
        for (JsonElement e : items(cart)) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = Data.product(Json.str(l, "productId"));
            JsonObject sku = Data.sku(p, Json.str(l, "productId"));
            int q = Json.integer(l, 1, "quantity");
            qty += q;
            subtotal += q * unitPrice(p);
            list += q * Json.dbl(p, 0, "price");
            JsonObject entry = CatalogApi.entry(p);
            JsonArray attrs = new JsonArray();
            for (JsonElement a : Json.array(p, "attributes")) {
                JsonArray v = new JsonArray();
                v.add(Json.str(a.getAsJsonObject(), "values"));
                attrs.add(Json.obj("name", Json.str(a.getAsJsonObject(), "name"), "values", v));
            }
            if (!Json.str(sku, "size").isEmpty()) {
                JsonArray v = new JsonArray();
                v.add(Json.str(sku, "size"));
                attrs.add(Json.obj("name", "Talla", "values", v));
            }
            entry.add("attributes", attrs);
            entry.addProperty("copy", Json.integer(sku, 0, "stock") < 5 ? "Últimas piezas" : "");
            entry.addProperty("copyColor", "#E4002B");
            entry.addProperty("partNumber", Json.str(sku, "partNumber"));
            int stock = Json.integer(sku, 0, "stock");
            out.add(Json.obj("createDate", Json.str(l, "createDate"), "currency", "MXN", "lastUpdateDate", Json.str(l, "createDate"),
                    "orderItemId", Json.str(l, "orderItemId"), "orderItemInventoryStatus", stock >= q ? "Available" : "Unavailable",
                    "orderItemPrice", String.format(java.util.Locale.ROOT, "%.5f", q * unitPrice(p)), "orderItemStatus", "P", "quantity", String.valueOf(q),
                    "discountApplied", Json.money(q * (Json.dbl(p, 0, "price") - unitPrice(p))), "size", Json.str(sku, "size"),
                    "CatalogEntryView", entry, "parentId", Json.str(p, "id"), "productId", Json.str(sku, "id"),
                    "partNumber", Json.str(sku, "partNumber"), "unitPrice", Json.money(unitPrice(p)),
                    "rangeDeliveryDate", deliveryRange(p)));
        }
        double shipping = subtotal == 0 || subtotal >= 999 ? 0 : 99;
        return Json.obj("buyerId", Json.str(cart, "buyerId"), "grandTotal", Json.money(subtotal + shipping),
                "lastUpdateDate", LocalDateTime.now().toString(), "orderId", Json.str(cart, "orderId"), "orderItem", out,
                // the app reads the summary's amounts as whole pesos (String.toInt); amountMin is the free-shipping
                // threshold and amountLimit the least total the cart pays (whole pesos)
                "saleResume", Json.obj("discount", String.valueOf(Math.round(list - subtotal)), "subtotal", String.valueOf(Math.round(list)), "total", String.valueOf(Math.round(subtotal + shipping)),
                        "amountMin", 999, "shippingCost", (int) shipping, "shippingTag", shipping == 0 ? "Envío gratis" : ""),
                "orderStatus", "P", "recordSetComplete", "true", "recordSetCount", String.valueOf(out.size()),
                "recordSetStartNumber", "0", "recordSetTotal", String.valueOf(out.size()), "shipAsComplete", "true",
                "totalAdjustment", Json.money(list - subtotal), "totalProductPrice", Json.money(subtotal),
                "totalProductQuantity", String.valueOf(qty), "amountLimit", "100",
                "shippingCopyCost", shipping == 0 ? "Gratis" : "$" + Json.money(shipping));
    }

    /** The cart's lines of the page asked for (pageNumber, pageSize); totals stay the whole cart's. */
    static JsonObject cartPage(JsonObject view, JsonObject req) {
        JsonArray all = Json.array(view, "orderItem"), page = Json.page(all, req);
        int size = Json.integer(req, 0, "pageSize"), start = size <= 0 ? 0 : (Math.max(1, Json.integer(req, 1, "pageNumber")) - 1) * size;
        view.add("orderItem", page);
        view.addProperty("recordSetCount", String.valueOf(page.size()));
        view.addProperty("recordSetStartNumber", String.valueOf(start));
        view.addProperty("recordSetComplete", String.valueOf(start + page.size() >= all.size()));
        return view;
    }

    static String deliveryRange(JsonObject p) {
        JsonObject s = Data.seller(Json.str(p, "sellerId"));
        int lead = s == null ? 3 : Json.integer(s, 3, "leadTime");
        return LocalDate.now().plusDays(lead) + " - " + LocalDate.now().plusDays(lead + 3);
    }

    static Object inventory(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(r.obj(), "skus")) {
            JsonObject p = Data.product(e.getAsString());
            if (p == null) continue;
            JsonObject sku = Data.sku(p, e.getAsString());
            int q = Json.integer(sku, 0, "stock");
            out.add(Json.obj("availableQuantity", String.valueOf(q), "copy", q == 0 ? "Agotado" : q < 5 ? "Últimas piezas" : "",
                    "copyColor", "#E4002B", "uniqueID", e.getAsString()));
        }
        return Json.ok(Json.obj("skus", out));
    }

    // ---- save for later (signed-in clients) ----

    static Object saveForLater(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión para guardar productos");
        JsonArray saved = Data.list(c, "saved");
        JsonArray ids = new JsonArray();
        for (JsonElement e : Json.array(r.obj(), "item")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = Data.product(Json.str(it, "productId", "partNumber"));
            if (p == null) continue;
            String sku = Json.str(Data.sku(p, Json.str(it, "partNumber", "productId")), "id");
            int q = Json.integer(it, 1, "quantity");
            JsonObject found = null;
            for (JsonElement s : saved) if (sku.equals(Json.str(s.getAsJsonObject(), "skuId"))) found = s.getAsJsonObject();
            if (q <= 0) { if (found != null) saved.remove(found); continue; }
            if (found == null) { found = Json.obj("productId", Json.str(p, "id"), "skuId", sku, "qty", q); saved.add(found); }
            else found.addProperty("qty", q);
            ids.add(sku);
        }
        return Json.ok(Json.obj("products", ids));
    }

    static Object findForLater(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión para ver tus productos guardados");
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.list(c, "saved")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject p = Data.product(Json.str(s, "productId"));
            if (p == null) continue;
            JsonObject o = CatalogApi.entry(p);
            o.addProperty("categoryId", Json.str(p, "categoryId"));
            o.addProperty("giftListItemID", Json.str(s, "skuId"));
            o.addProperty("quantity", Json.str(s, "qty"));
            JsonArray prices = new JsonArray();
            for (JsonElement pr : CatalogApi.prices(p))
                prices.add(Json.obj("usage", Json.str(pr.getAsJsonObject(), "usage"), "value", Json.str(pr.getAsJsonObject(), "value")));
            o.add("price", prices);
            out.add(o);
        }
        return Json.ok(Json.obj("products", out));
    }

    // ---- delivery ----

    static Object deliveryDate(BackendServer.Req r) {
        JsonObject b = r.obj();
        boolean pickup = !Json.str(b, "storeNumber").isEmpty();
        JsonArray dates = new JsonArray(), per = new JsonArray();
        LocalDate latest = LocalDate.now();
        JsonArray asked = Json.array(b, "orderItem");
        if (asked.size() == 0) {
            for (JsonElement e : items(Data.cart(Data.cartOwner(r))))
                asked.add(Json.obj("partNumber", Json.str(e.getAsJsonObject(), "partNumber"), "quantity", Json.str(e.getAsJsonObject(), "quantity")));
        }
        for (JsonElement e : asked) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = Data.product(Json.str(it, "partNumber"));
            if (p == null) continue;
            JsonObject s = Data.seller(Json.str(p, "sellerId"));
            int lead = (s == null ? 3 : Json.integer(s, 3, "leadTime")) + (pickup ? 2 : 0);
            LocalDate d = LocalDate.now().plusDays(lead);
            if (d.isAfter(latest)) latest = d;
            int stock = Json.integer(Data.sku(p, Json.str(it, "partNumber")), 0, "stock");
            per.add(Json.obj("partNumber", Json.str(it, "partNumber"), "fechaEntrega", d.toString(),
                    "disponible", stock >= Json.integer(it, 1, "quantity") ? 1 : 0));
        }
        for (int i = 0; i < 3; i++) dates.add(latest.plusDays(i).toString());
        return Json.ok(Json.obj("fechaEntrega", latest.toString(), "lstFechasEntrega", dates, "fechasItems", per));
    }

    static Object siteToStore(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject store = Data.store(Json.str(b, "storeNumber"));
        if (store == null) return Json.error("-1", "Selecciona una tienda válida");
        if (Json.str(b, "nameRecipient").isEmpty()) return Json.error("-1", "Indica quién recoge el pedido");
        JsonObject cart = Data.cart(Data.cartOwner(r));
        if (!Json.str(b, "emailClient").isEmpty()) cart.addProperty("guestEmail", Json.str(b, "emailClient"));
        cart.add("delivery", Json.obj("type", "store", "storeId", Json.str(store, "id"), "recipient",
                Json.str(b, "nameRecipient") + " " + Json.str(b, "surnameRecipient"), "phone", Json.str(b, "phoneRecipient")));
        return Json.ok(Json.obj("orderId", Json.str(cart, "orderId"), "storeNumber", Json.str(store, "id")));
    }

    // ---- payment ----

    static JsonObject commissions() {
        String due = LocalDate.now().plusDays(2).toString();
        return Json.obj("oxxo_dias", "2", "oxxo_fecha", due, "oxxo_comision", "12.00", "oxxo_maximo", "10000.00", "oxxo_minimo", "10.00",
                "_7eleven_comision", "10.00", "_7eleven_maximo", "10000.00", "_7eleven_minimo", "10.00", "_7eleven_dias", "2", "_7eleven_fecha", due,
                "farmacias_comision", "8.00", "farmacias_maximo", "5000.00", "farmacias_minimo", "10.00", "farmacias_dias", "2", "farmacias_fecha", due,
                "bancos_comision", "0.00", "bancos_maximo", "50000.00", "bancos_minimo", "1.00", "bancos_dias", "3", "bancos_fecha", LocalDate.now().plusDays(3).toString());
    }

    static Object paymentMethods(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        JsonArray pay = new JsonArray();
        pay.add(Json.obj("paymentMethodName", "Tarjeta de débito o crédito", "description", "Visa, Mastercard", "xumet_attrPageName", "card_payment", "xumet_policyId", "CyberSource"));
        pay.add(Json.obj("paymentMethodName", "American Express", "description", "Tarjeta AMEX", "xumet_attrPageName", "card_payment", "xumet_policyId", "AMEX"));
        pay.add(Json.obj("paymentMethodName", "Efectivo", "description", "Paga en tiendas de conveniencia", "xumet_attrPageName", "cash_payment", "xumet_policyId", "Cash"));
        pay.add(Json.obj("paymentMethodName", "Depósito bancario", "description", "Paga en tu banco", "xumet_attrPageName", "cash_payment", "xumet_policyId", "DepositoBancario"));
        if (c != null && c.get("credit").isJsonObject())
            pay.add(Json.obj("paymentMethodName", "Crédito", "description", "Paga en abonos", "xumet_attrPageName", "veldedex_credit_payment", "xumet_policyId", "CreditoVeldedex"));
        if (c != null && c.has("employee") && c.get("employee").getAsBoolean())
            pay.add(Json.obj("paymentMethodName", "Colaborador", "description", "Descuento por nómina", "xumet_attrPageName", "customer_number_payment", "xumet_policyId", "CreditoEmpleado"));
        return Json.ok(Json.obj("payments", pay, "credit_id", c == null ? "" : Json.str(c, "id")));
    }

    static String method(String endpoint) {
        String m = endpoint.replaceFirst("^addPaymentInstruction", "").replaceFirst("(?i)checkout", "").replace("cash", "Cash");
        return m.isEmpty() ? "Cash" : m;
    }

    /** Records the payment method (with its amount and address) on the cart and answers the instruction. */
    static Object paymentInstruction(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject cart = Data.cart(Data.cartOwner(r));
        if (items(cart).size() == 0) return Json.error("-1", "Tu carrito está vacío");
        String m = method(r.endpoint);
        JsonObject c = Data.client(r);
        if (m.equals("AMEX") || m.equals("Banamex") || m.equals("CyberSource")) {
            String num = Json.str(b, "cardNumber").replaceAll("\\D", "");
            if (num.isEmpty() && !Json.str(b, "cybstoken", "token", "cardToken").isEmpty()) num = "0000";
            if (num.isEmpty() || Json.str(b, "expirationMonth", "expirationYear").isEmpty() && num.length() > 4)
                return refusal("-1", "Completa los datos de la tarjeta");
            if (num.length() > 4 && !luhn(num)) return refusal("-1", "El número de tarjeta no es válido");
            JsonObject saved = c == null ? null : Data.find(Data.list(c, "cards"), "token", Json.str(b, "cybstoken"));
            // a saved card pays with the token its list gave (the card's account)
            if ("true".equals(Json.str(b, "isSavedCard")) && saved == null) return refusal("-1", "La tarjeta no existe");
            // a card of the card form that the client keeps (save): its token joins the saved cards
            if (c != null && "true".equals(Json.str(b, "save")) && saved == null)
                keepCard(c, b, Json.str(b, "cybstoken"), Json.str(b, "cardBrand").toUpperCase(), Json.str(b, "lastFour"));
            if (c != null && b.has("saveCard") && b.get("saveCard").getAsBoolean() && num.length() > 4)
                keepCard(c, b, "tkn-" + Data.next(), num.startsWith("3") ? "AMEX" : num.startsWith("5") ? "MASTERCARD" : "VISA", num.substring(num.length() - 4));
        }
        if (m.equals("CreditoVeldedex")) {
            c = creditHolder(r);
            if (c == null || !c.get("credit").isJsonObject()) return Json.error("-4", "Necesitas una cuenta de crédito para pagar así");
            JsonObject cr = c.getAsJsonObject("credit");
            if (cr.get("locked").getAsBoolean()) return Json.error("-5", "Tu crédito está bloqueado");
            double total = Json.dbl(cartView(cart), 0, "grandTotal") - Json.dbl(b, 0, "pagoInicial");
            if (total > Json.dbl(cr, 0, "available")) return Json.error("-6", "El monto supera tu crédito disponible");
        }
        if (m.equals("CreditoEmpleado") && (c == null || !c.has("employee") || !c.get("employee").getAsBoolean()))
            return Json.error("-7", "El número de colaborador no es válido");
        // PayPal pays only with the token it approved for this cart and its payer
        JsonObject pp = Json.object(cart, "paypal");
        if (m.equals("PayPal") && (Json.str(pp, "payerId").isEmpty() || !Json.str(b, "paypal_token").equals(Json.str(pp, "token"))
                || !Json.str(b, "payerid").equals(Json.str(pp, "payerId"))))
            return Json.error("-9", "PayPal no autorizó el pago");
        // what pagoEmpleado leaves on the account must fit the purchase margin, as the offer reckons it
        if (m.equals("CreditoEmpleado")) {
            double total = Json.dbl(cartView(cart), 0, "grandTotal");
            if (total - employeeDiscount(total) - Json.dbl(b, 0, "pagoEmpleado") > Json.dbl(Json.object(c, "employeeInfo"), 0, "available"))
                return Json.error("-8", "Tu margen de compra no alcanza");
        }
        // the initial payment of a credit purchase is an instruction of its own: the order stays on credit
        JsonObject before = Json.object(cart, "payment");
        if (!m.equals("CreditoVeldedex") && Json.str(before, "method").equals("CreditoVeldedex") && Json.dbl(before, 0, "initial") > 0) {
            before.addProperty("initialMethod", m);
            return Json.ok(orderView(r, cart, cartView(cart), c));
        }
        String piId = "PI" + Data.next();
        cart.add("payment", Json.obj("method", m, "piId", piId, "addressId", Json.str(b, "addressId"), "holder", c == null ? "" : Json.str(c, "id"),
                "initial", Json.str(b, "pagoInicial", "pagoEmpleado"), "term", Json.str(b, "iPlazo"),
                "last4", Json.str(b, "cardNumber").length() >= 4 ? Json.str(b, "cardNumber").substring(Json.str(b, "cardNumber").length() - 4) : ""));
        if (!Json.str(b, "addressId").isEmpty() && !cart.has("delivery"))
            cart.add("delivery", Json.obj("type", "home", "addressId", Json.str(b, "addressId")));
        return Json.ok(orderView(r, cart, cartView(cart), c));
    }

    /** Adds a card to the client's saved cards under its token, with the expiry of the request. */
    static void keepCard(JsonObject c, JsonObject b, String token, String brand, String last4) {
        Data.list(c, "cards").add(Json.obj("id", "C-" + Data.next(), "token", token, "brand", brand, "last4", last4,
                "holder", Json.str(c, "firstName").toUpperCase(), "expMonth", Json.str(b, "expirationMonth"),
                "expYear", Json.str(b, "expirationYear"), "type", "credito"));
    }

    /** A refusal of a card or an order as the app reads it there: the errors list (errorMessage) beside errorCode/userMessage. */
    static JsonObject refusal(String code, String message) {
        JsonObject o = Json.error(code, message);
        JsonObject in = o.getAsJsonObject("data").getAsJsonObject("response");
        in.addProperty("errorMessage", message);
        JsonArray errors = new JsonArray();
        errors.add(Json.obj("errorCode", code, "errorKey", "_ERR_PAYMENT", "errorMessage", message, "errorParameters", ""));
        in.add("errors", errors);
        return o;
    }

    static boolean luhn(String n) {
        int sum = 0;
        boolean alt = false;
        for (int i = n.length() - 1; i >= 0; i--) {
            int d = n.charAt(i) - '0';
            if (alt) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
            alt = !alt;
        }
        return sum % 10 == 0;
    }

    /** The order form that checkout, payment-instruction and find-order answers share. */
    static JsonObject orderView(BackendServer.Req r, JsonObject cart, JsonObject view, JsonObject client) {
        JsonObject pay = Json.object(cart, "payment");
        JsonObject addr = null;
        if (client != null) addr = Data.find(Data.list(client, "addresses"), "id", Json.str(Json.object(cart, "delivery"), "addressId"));
        if (addr == null && client != null && Data.list(client, "addresses").size() > 0) addr = Data.list(client, "addresses").get(0).getAsJsonObject();
        JsonArray lines = new JsonArray();
        for (JsonElement e : Json.array(view, "orderItem")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(Json.obj("addressId", addr == null ? "" : Json.str(addr, "id"), "createDate", Json.str(l, "createDate"),
                    "orderItemPrice", Json.str(l, "orderItemPrice"), "partNumber", Json.str(l, "partNumber"),
                    "productId", Json.str(l, "productId"), "quantity", Json.str(l, "quantity"), "unitPrice", Json.str(l, "unitPrice"),
                    "name", Json.str(Json.object(l, "CatalogEntryView"), "name")));
        }
        JsonArray addressLine = new JsonArray();
        if (addr != null) addressLine.add(Json.str(addr, "street") + " " + Json.str(addr, "extNumber") + ", " + Json.str(addr, "neighborhood"));
        JsonArray protocol = new JsonArray();
        protocol.add(Json.obj("name", "payment_method", "value", Json.str(pay, "method")));
        protocol.add(Json.obj("name", "initial_payment", "value", Json.str(pay, "initial")));
        JsonArray pi = new JsonArray();
        if (pay.size() > 0) {
            pi.add(Json.obj("piId", Json.str(pay, "piId"), "billing_address_id", addr == null ? "" : Json.str(addr, "id"),
                    "city", addr == null ? "" : Json.str(addr, "city"), "country", "MX",
                    "email1", client == null || Json.str(client, "email").isEmpty() ? Json.str(cart, "guestEmail") : Json.str(client, "email"), "email2", "", "fax1", "", "fax2", "",
                    "firstName", client == null ? "" : Json.str(client, "firstName"), "lastName", client == null ? "" : Json.str(client, "lastName"),
                    "middleName", "", "nickName", "", "payMethodId", Json.str(pay, "method"), "personTitle", "",
                    "phone1", client == null ? "" : Json.str(client, "phone"), "phone1Publish", "", "phone2", "", "phone2Publish", "",
                    "piAmount", Json.str(view, "grandTotal"), "piCurrency", "MXN", "piDescription", Json.str(pay, "method"),
                    "piLanguage", "-5", "piStatus", "Pending", "postalCode", addr == null ? "" : Json.str(addr, "zip"),
                    "stateOrProvinceName", addr == null ? "" : Json.str(addr, "state"), "xpaym_policyId", Json.str(pay, "method"),
                    "addressLine", addressLine, "protocolData", protocol));
        }
        return Json.obj("orderId", Json.str(cart, "orderId"), "buyerId", client == null ? "guest" : Json.str(client, "userId"),
                "grandTotal", Json.str(view, "grandTotal"), "lastUpdateDate", LocalDateTime.now().toString(),
                "orderStatus", Json.str(cart, "status").isEmpty() ? "P" : Json.str(cart, "status"), "refundAmount", "0.00",
                "shippingCost", Json.str(Json.object(view, "saleResume"), "shippingCost"),
                "paymentInstruction", pi, "orderItem", lines, "errors", new JsonArray());
    }

    /** Before the order: a cart with items, in stock, with somewhere to deliver. */
    static Object preCheckout(BackendServer.Req r) {
        JsonObject cart = Data.cart(Data.cartOwner(r));
        JsonArray errors = new JsonArray();
        if (items(cart).size() == 0) errors.add(Json.obj("errorCode", "-1", "errorKey", "EMPTY_CART", "errorMessage", "Tu carrito está vacío", "errorParameters", ""));
        for (JsonElement e : items(cart)) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = Data.product(Json.str(l, "productId"));
            if (Json.integer(Data.sku(p, Json.str(l, "productId")), 0, "stock") < Json.integer(l, 1, "quantity"))
                errors.add(Json.obj("errorCode", "-2", "errorKey", "NO_STOCK", "errorMessage", "Sin existencias: " + Json.str(p, "name"), "errorParameters", Json.str(l, "partNumber")));
        }
        String addressId = Json.str(r.obj(), "addressId");
        if (!addressId.isEmpty()) cart.add("delivery", Json.obj("type", "home", "addressId", addressId));
        if (errors.size() > 0) {
            JsonObject res = Json.obj("orderId", Json.str(cart, "orderId"), "errorCode", "-1", "errors", errors);
            return Json.envelope("ERROR", Json.obj("response", res));
        }
        return Json.ok(Json.obj("orderId", Json.str(cart, "orderId"), "errors", errors));
    }

    /** Places the order: the cart becomes an order of the client (or guest), stock goes down, a new cart starts. */
    static Object checkout(BackendServer.Req r) { return placeOrder(r, Data.cartOwner(r)); }

    static Object placeOrder(BackendServer.Req r, String owner) {
        JsonObject b = r.obj();
        JsonObject cart = Data.cart(owner);
        if (!Json.str(b, "orderId").isEmpty() && !Json.str(b, "orderId").equals(Json.str(cart, "orderId")))
            return refusal("-1", "La orden " + Json.str(b, "orderId") + " no corresponde a tu carrito");
        if (items(cart).size() == 0) return refusal("-1", "Tu carrito está vacío");
        if (Json.object(cart, "payment").size() == 0) return refusal("-2", "Elige una forma de pago");
        String m = Json.str(Json.object(cart, "payment"), "method");
        if (r.endpoint.equals("checkoutAMEX") && Json.str(b, "pay_data_cc_cvc").isEmpty())
            return refusal("-3", "Escribe el código de seguridad de tu tarjeta");
        JsonObject client = Data.client(r);
        JsonObject view = cartView(cart);
        for (JsonElement e : items(cart)) {
            JsonObject l = e.getAsJsonObject();
            JsonObject sku = Data.sku(Data.product(Json.str(l, "productId")), Json.str(l, "productId"));
            sku.addProperty("stock", Json.integer(sku, 0, "stock") - Json.integer(l, 0, "quantity"));
        }
        JsonObject holder = Data.clientById(Json.str(Json.object(cart, "payment"), "holder"));
        if (holder != null && m.equals("CreditoVeldedex")) {
            JsonObject cr = holder.getAsJsonObject("credit");
            double amount = Json.dbl(view, 0, "grandTotal") - Json.dbl(Json.object(cart, "payment"), 0, "initial");
            cr.addProperty("available", Json.dbl(cr, 0, "available") - amount);
            cr.addProperty("balance", Json.dbl(cr, 0, "balance") + amount);
        }
        cart.addProperty("status", m.equals("Cash") || m.equals("DepositoBancario") ? "W" : "M");
        JsonObject res = orderView(r, cart, view, client);
        JsonObject order = Json.obj("orderId", Json.str(cart, "orderId"), "date", LocalDate.now().toString(),
                "status", m.equals("Cash") || m.equals("DepositoBancario") ? "Pendiente de pago" : "Confirmado",
                "total", Json.dbl(view, 0, "grandTotal"), "payment", m, "view", res,
                "address", res.getAsJsonArray("paymentInstruction").size() > 0 ? res.getAsJsonArray("paymentInstruction").get(0).getAsJsonObject().getAsJsonArray("addressLine").toString() : "",
                "delivery", Json.object(cart, "delivery"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : Json.array(view, "orderItem")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(Json.obj("productId", Json.str(l, "parentId"), "name", Json.str(Json.object(l, "CatalogEntryView"), "name"),
                    "qty", Json.integer(l, 1, "quantity"), "price", Json.dbl(l, 0, "unitPrice"), "size", Json.str(l, "size")));
        }
        order.add("items", lines);
        (client != null ? Data.list(client, "orders") : guestOrders).add(order);
        Data.carts.remove(owner);
        if ("Cash".equals(m)) res.addProperty("referencia", "REF" + Json.str(cart, "orderId"));
        return Json.ok(res);
    }

    static JsonObject orderById(BackendServer.Req r, String id) {
        JsonObject c = Data.client(r);
        JsonArray all = new JsonArray();
        if (c != null) all.addAll(Data.list(c, "orders"));
        all.addAll(guestOrders);
        // a guest's order is found by its number after the guest's session has ended
        for (JsonElement g : Data.guests) all.addAll(Data.list(g.getAsJsonObject(), "orders"));
        return Data.find(all, "orderId", id);
    }

    static Object findOrder(BackendServer.Req r) {
        String id = Json.str(r.obj(), "orderId");
        JsonObject o = orderById(r, id);
        if (o != null && o.has("view")) return Json.ok(o.get("view"));
        JsonObject cart = Data.cart(Data.cartOwner(r));
        if (id.equals(Json.str(cart, "orderId"))) return Json.ok(orderView(r, cart, cartView(cart), Data.client(r)));
        return Json.error("-1", "No encontramos la orden " + id);
    }

    /** The PayPal express-checkout order of the cart: its lines and amounts, return/cancel addresses. */
    static Object paypalStructure(BackendServer.Req r) {
        JsonObject cart = Data.cart(Data.cartOwner(r));
        if (items(cart).size() == 0) return Json.error("-1", "Tu carrito está vacío");
        JsonObject v = cartView(cart);
        JsonObject client = Data.client(r);
        JsonArray lines = new JsonArray();
        for (JsonElement e : Json.array(v, "orderItem")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(Json.obj("L_PAYMENTREQUEST_0_NAME", Json.str(Json.object(l, "CatalogEntryView"), "name"),
                    "L_PAYMENTREQUEST_0_AMT", (int) Math.round(Json.dbl(l, 0, "unitPrice")), "L_PAYMENTREQUEST_0_QTY", Json.integer(l, 1, "quantity")));
        }
        int total = (int) Math.round(Json.dbl(v, 0, "grandTotal"));
        JsonObject order = Json.obj("ADDROVERRIDE", 1, "CANCELURL", "https://shop.example/paypal_cancel", "EMAIL", client == null ? "" : Json.str(client, "email"),
                "METHOD", "SetExpressCheckout", "PAYMENTACTION", "Sale", "PAYMENTREQUEST_0_AMT", total, "PAYMENTREQUEST_0_CURRENCYCODE", "MXN",
                "PAYMENTREQUEST_0_CUSTOM", Json.str(cart, "orderId"), "PAYMENTREQUEST_0_ITEMAMT", total, "PAYMENTREQUEST_0_PAYMENTACTION", "Sale",
                "RETURNURL", "https://shop.example/paypal_return", "VERSION", 124, "timeout", 10000,
                "initializationBaseURL", "https://www.paypal.com/nvp");
        return Json.ok(Json.obj("items", lines, "orden", order));
    }

    /** PayPal's SetExpressCheckout (name=value GET with the order's fields): a token for the cart that PAYMENTREQUEST_0_CUSTOM names, at its total. */
    static Object paypalSetExpressCheckout(BackendServer.Req r) {
        // Real PayPal's SetExpressCheckout first checks the caller's API credentials (USER, PWD,
        // SIGNATURE) and fails without them. This stub ignores those fields. It accepts any
        // request whose METHOD is SetExpressCheckout, as long as PAYMENTREQUEST_0_CUSTOM names an
        // orderId among the carts held in memory and PAYMENTREQUEST_0_AMT, rounded to whole pesos,
        // equals that cart's rounded grandTotal.
        JsonObject q = new JsonObject();
        r.query.forEach(q::addProperty);
        JsonObject cart = null;
        for (JsonObject k : Data.carts.values()) if (Json.str(k, "orderId").equals(Json.str(q, "PAYMENTREQUEST_0_CUSTOM"))) cart = k;
        String answer;
        if (cart == null || !Json.str(q, "METHOD").equals("SetExpressCheckout")) answer = "ACK=Failure&L_ERRORCODE0=10001&L_LONGMESSAGE0=Orden%20no%20encontrada";
        else if (Math.round(Json.dbl(cartView(cart), 0, "grandTotal")) != Math.round(Json.dbl(q, -1, "PAYMENTREQUEST_0_AMT")))
            answer = "ACK=Failure&L_ERRORCODE0=10413&L_LONGMESSAGE0=El%20monto%20no%20coincide%20con%20la%20orden";
        else {
            String token = "EC-" + Data.next();
            cart.add("paypal", Json.obj("token", token, "returnUrl", Json.str(q, "RETURNURL")));
            // A real successful SetExpressCheckout answer also carries TIMESTAMP, CORRELATIONID
            // and BUILD. This stub sends only TOKEN, ACK and VERSION, and echoes VERSION as the
            // request gave it.
            answer = "TOKEN=" + token + "&ACK=Success&VERSION=" + Json.str(q, "VERSION");
        }
        return new BackendServer.Page(200, "text/plain; charset=utf-8", answer, null);
    }

    /** PayPal's approval page for a token issued above: the payer goes back to the return address with the token and a PayerID. */
    static Object paypalCheckoutNow(BackendServer.Req r) {
        // Real PayPal shows the payer a page to log in and approve the payment, or to cancel back
        // to CANCELURL. This stub shows no page and never cancels. For a token it issued, it
        // answers a 302 straight to the stored return address with token and PayerID. The first
        // approval fixes the PayerID, and later visits reuse it.
        String token = r.query.getOrDefault("token", "");
        for (JsonObject cart : Data.carts.values()) {
            JsonObject pp = Json.object(cart, "paypal");
            if (token.isEmpty() || !token.equals(Json.str(pp, "token"))) continue;
            if (Json.str(pp, "payerId").isEmpty()) pp.addProperty("payerId", "PAYER" + Data.next());
            String back = Json.str(pp, "returnUrl") + (Json.str(pp, "returnUrl").contains("?") ? "&" : "?") + "token=" + token + "&PayerID=" + Json.str(pp, "payerId");
            return new BackendServer.Page(302, "text/html; charset=utf-8", "<a href=\"" + back + "\">Continuar</a>", back);
        }
        return new BackendServer.Page(404, "text/html; charset=utf-8", "<p>Este pago de PayPal no existe o ya expiró</p>", null);
    }

    // ---- saved cards ----

    static JsonObject cardOut(JsonObject k) {
        return Json.obj("expirationMonth", Json.str(k, "expMonth"), "firstSix", Json.str(k, "brand").equals("VISA") ? "400012" : "520400",
                "issuerName", "Banco Ejemplo", "issuerId", "B01", "cardBrand", Json.str(k, "brand"), "cardHolderName", Json.str(k, "holder"),
                "paymentMethod", Json.str(k, "type"), "cardId", Json.str(k, "id"), "thumbnail", "https://www.store.example/img/" + Json.str(k, "brand").toLowerCase() + ".png",
                "lastFour", Json.str(k, "last4"), "expirationYear", Json.str(k, "expYear").replaceFirst("^20(\\d\\d)$", "$1"), "account", Json.str(k, "token"),
                "token", Json.str(k, "token"), "selected", false);
    }

    static Object cardList(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión para ver tus tarjetas");
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.list(c, "cards")) out.add(cardOut(e.getAsJsonObject()));
        return Json.ok(Json.obj("userId", Json.str(c, "userId"), "cards", out));
    }

    static Object deleteCard(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión para borrar tarjetas");
        JsonObject k = Data.find(Data.list(c, "cards"), "id", Json.str(r.obj(), "cardId"));
        if (k == null) return Json.error("-1", "La tarjeta no existe");
        Data.list(c, "cards").remove(k);
        return Json.ok(Json.obj("delete", "true"));
    }

    /** Drops a card token: the card form's own (a guest's, or one not saved) is the tokenizer's to forget; a saved card's leaves the list. */
    static Object deleteToken(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        String token = Json.str(r.obj(), "cybstoken");
        if (token.isEmpty()) return Json.error("-1", "La tarjeta no existe");
        JsonObject k = c == null ? null : Data.find(Data.list(c, "cards"), "token", token);
        if (k != null) Data.list(c, "cards").remove(k);
        return Json.ok(Json.obj("delete", "true"));
    }

    // ---- credit and collaborator ----

    /**
     * Whose store credit pays: the signed-in client's, or the one named by the customer number and birth date
     * (dd/MM/yyyy) that the customer-number screen sends (iCliente, leading zeros aside); null when they don't match.
     */
    static JsonObject creditHolder(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        String number = Json.str(r.obj(), "iCliente").replaceFirst("^0+", "");
        if (number.isEmpty() || c != null && number.equals(Json.str(c, "id"))) return c;
        JsonObject holder = Data.clientById(number);
        String[] birth = Json.str(r.obj(), "fechaNacimiento").split("/");
        if (holder == null || birth.length != 3 || !Json.str(holder, "birthDate").equals(birth[2] + "-" + birth[1] + "-" + birth[0])) return null;
        return holder;
    }

    /** Down payment and terms of the cart on the client's credit. */
    static Object downPayment(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = creditHolder(r);
        // a customer number and birth date that name no client: the code the customer-number screen reads for it
        if (c == null && !Json.str(b, "iCliente").isEmpty())
            return Json.ok(Json.obj("code", "-1", "message", "Sin crédito", "errorCode", "ERRORCLIENTE", "userMessage", "El número de cliente o la fecha de nacimiento no coinciden"));
        if (c == null || !c.get("credit").isJsonObject()) return Json.ok(Json.obj("code", "-1", "message", "Sin crédito", "errorCode", "-1", "userMessage", "No tienes una línea de crédito"));
        JsonObject cr = c.getAsJsonObject("credit");
        JsonObject cart = Data.cart(Data.cartOwner(r));
        // one-click quotes its own temporary cart, which the request names by orderId
        JsonObject quick = Data.carts.get("quick-" + Data.cartOwner(r));
        if (quick != null && Json.str(b, "orderId").equals(Json.str(quick, "orderId"))) cart = quick;
        double total = Json.dbl(cartView(cart), 0, "grandTotal");
        double available = Json.dbl(cr, 0, "available");
        double initial = Json.dbl(b, -1, "iPagoInicialCliente");
        double proposed = Math.max(0, total - available);
        if (initial < proposed) initial = proposed;
        double eMoney = Json.dbl(b, 0, "iPagoDE");
        double financed = Math.max(0, total - initial - eMoney);
        int term = Json.integer(b, -1, "iPlazo");
        JsonArray plazos = terms();
        JsonObject credit = Json.obj("adeudo", Json.money(Json.dbl(cr, 0, "balance")), "clientZ", "0", "dFechaAbonoMuebles", Json.str(cr, "paymentDue"),
                "dFechaAbonoRopa", Json.str(cr, "paymentDue"), "iAbonoMuebles", String.valueOf(Math.round(Json.dbl(cr, 0, "weeklyPayment"))), "iAbonoRopa", String.valueOf(Math.round(Json.dbl(cr, 0, "weeklyPayment") / 2)),
                "iDineroElectronicoUtilizado", Json.money(eMoney), "iNuevoAbonoRopa", Json.money(Json.dbl(cr, 0, "weeklyPayment") / 2 + financed / 52),
                "iPagoInicialPropuesto", String.valueOf((long) Math.ceil(proposed)), "iPlazoSeleccionado", String.valueOf(term > 0 ? term : 12),
                "iRestanteCredito", String.valueOf((long) Math.max(0, available - financed)), "lPlazos", Json.obj("Plazo", plazos),
                "sApMaterno", Json.str(c, "secondLastName"), "sApPaterno", Json.str(c, "lastName").split(" ")[0], "sNombre", Json.str(c, "firstName"),
                "saldoDEalafecha", String.valueOf((long) Json.dbl(Json.object(c, "wallet"), 0, "eMoney")), "veldedexPlus", 0, "codeMarketplace", "",
                "cantidadMaximaPagar", (int) total, "cantidadMinimaPagar", (int) Math.ceil(proposed), "cantidadTotalContadoOrdenMarketPlace", "0.00",
                "iAbonoQuincenalVeldedexPay", "0.00", "dFechaAbonoVeldedexPay", "", "messageMarketplace", "", "message", "");
        // the app takes the figures only when the inner code is "SUCCESS"; it reads the proposed
        // initial payment, the credit left, the electronic-money balance and (one-click) the furniture and
        // clothes payments as whole pesos (String.toInt)
        return Json.ok(Json.obj("data", Json.obj("datos1", credit), "code", "SUCCESS", "message", "OK"));
    }

    /** The collaborator's discount on a total, in whole pesos (the offer's and the instruction's). */
    static double employeeDiscount(double total) {
        return Math.round(total * Json.dbl(Json.object(Data.content, "employeeOffer"), 0.1, "discount"));
    }

    /** Each credit term as the app reads it: its months (sent back as iPlazo) and its count of fortnightly payments. */
    static JsonArray terms() {
        JsonArray plazos = new JsonArray();
        for (int m : new int[]{6, 12, 18, 24})
            plazos.add(Json.obj("iPlazoMensual", String.valueOf(m), "iPlazoQuincenal", String.valueOf(m * 2)));
        return plazos;
    }

    static Object employeeOffer(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject emp = null;
        // the app sends the employee number or the collaborator's client number
        for (JsonObject c : Data.clientList())
            if (c.has("employeeInfo") && (Json.str(b, "numEmpleado").equalsIgnoreCase(Json.str(c, "employeeNumber")) || Json.str(b, "numEmpleado").equals(Json.str(c, "id")))) emp = c;
        if (emp == null) return Json.ok(Json.obj("codigo", "-1", "mensaje", "El número de colaborador no es válido", "dato", Json.obj()));
        JsonObject info = emp.getAsJsonObject("employeeInfo");
        // the request names no order: while one-click's temporary cart stands, the offer is for it
        JsonObject cart = Data.carts.get("quick-" + Data.cartOwner(r));
        double total = Json.dbl(cartView(cart != null ? cart : Data.cart(Data.cartOwner(r))), 0, "grandTotal");
        double discount = employeeDiscount(total);
        double sale = total - discount;
        double pay = Json.dbl(b, 0, "pagoEmpleado");
        double margin = Json.dbl(info, 0, "available");
        boolean can = sale - pay <= margin;
        // the app reads the marketplace total with five decimals, and the sale, discount and credit margin as whole pesos
        return Json.ok(Json.obj("codigo", "SUCCESS", "mensaje", can ? "" : "Tu margen de compra no alcanza", "dato", Json.obj("totalMarketplace", "0.00000",
                "datosDescuento", Json.obj("iCargoCuentaCorriente", Json.money(Math.max(0, sale - pay)), "iEmpleado", Json.str(emp, "employeeNumber"),
                        "iMargenCompra", Json.money(margin), "iMargenCredito", String.valueOf((long) Json.dbl(info, 0, "creditLimit")),
                        "iPagoMuebles", Json.money(sale / 24), "iPagoRequerido", Json.money(Math.max(0, sale - margin)), "iPagoRopa", "0.00",
                        "iPuedeComprar", can ? "1" : "0", "iTotalContado", Json.money(total), "iTotalDescuento", String.valueOf((long) discount), "iTotalVenta", String.valueOf((long) sale)))));
    }
}
