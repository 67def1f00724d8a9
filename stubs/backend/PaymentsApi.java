/*
 * Payment endpoints of the backend stand-in (stands in for the app's remote REST servers on this
 * machine; see BackendServer for the start command): the client's accounts to pay (own or a third
 * party's by client number), paying them by card (balances go down, a voucher folio is kept),
 * payment agreements (candidate, register, active, e-mail), the protection club (policies,
 * renewal payment), one-click purchase (quote and finish, which places an order), electronic
 * money and the loyalty plan, and the credit dashboard figures.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

import static backend.BackendServer.route;

final class PaymentsApi {
    private PaymentsApi() { }

    static void register() {
        route("POST", "consultarCuentas", PaymentsApi::accounts);
        route("POST", "finalizarAbono", PaymentsApi::pay);
        route("POST", "getAgreementCandidate", PaymentsApi::candidate);
        route("POST", "getActiveAgreement", PaymentsApi::activeAgreement);
        route("POST", "registerAgreement", PaymentsApi::registerAgreement);
        route("POST", "enviarMailEcommerce", PaymentsApi::mail);
        route("POST", "consultaCliente", PaymentsApi::protectionClub);
        route("POST", "finalizarRenovacionSeguro", PaymentsApi::protectionPay);
        route("POST", "consultQuickBuy", PaymentsApi::quickBuy);
        route("POST", "processQuickBuy", PaymentsApi::quickBuyFinish);
        route("POST", "processQuickBuyEmployee", PaymentsApi::quickBuyFinish);
        route("POST", "calculoPagoDineroEContado", PaymentsApi::electronicMoney);
        route("POST", "consultaUsuarioPlanLealtad", PaymentsApi::loyaltyPlan);
        route("POST", "usuarioPlanLealtad", PaymentsApi::subscription);
        route("POST", "obtenerDashboard", PaymentsApi::dashboard);
    }

    static int accountType(String t) {
        switch (t) { case "Ropa": return 1; case "Muebles": return 2; case "Prestamo": return 3; default: return 4; }
    }

    static JsonObject paymentOut(JsonObject a, int i, String clientId) {
        long bal = Math.round(Json.dbl(a, 0, "balance")), min = Math.round(Json.dbl(a, 0, "minPayment")), payoff = Math.round(Json.dbl(a, 0, "payoff"));
        return Json.obj("tipoCuenta", accountType(Json.str(a, "type")), "saldo", bal, "interesAdicional", 0, "abonoBase", min, "vencido", 0,
                "minimo", min, "bonificacion", bal - payoff, "interesPrimerMes", 0, "saldaCon", payoff, "fechaSaldaCon", Json.str(a, "dueDate"),
                "factura", 1000 + i, "importeVenta", bal, "fechaVenta", "2026-06-01", "descripcion", Json.str(a, "name"), "tienda", 101,
                "fechaUltimoMovimiento", LocalDate.now().minusDays(10).toString(), "fechaUltimaCompra", "2026-06-01", "plazo", 12,
                "tipoProducto", accountType(Json.str(a, "type")), "saldoTeorico", bal, "folioOrdenamiento", Json.str(a, "id"),
                "importePrestamo", "Prestamo".equals(Json.str(a, "type")) ? bal : 0, "flagCuentaPerdida", 0, "flagRefacturacion", 0,
                "modulo", i + 1, "folioModulo", i + 1, "numeroCliente", Long.parseLong(clientId), "saldoImporte", bal,
                "porcentajeinteres", 0, "saldomesAnterior", bal, "importeinterescuenta", 0, "tiendaFactura", 101, "importeFactura", bal,
                "caja", 1, "importeSaldaCon", payoff, "importeInteresCompra", 0, "usuarioSistema", 0, "numeroTienda", 101, "numeroCaja", 1,
                "token", 0, "area", 0, "minor", min, "major", bal, "payment", 0, "customPayment", 0);
    }

    /** A client number as typed: a number, so leading zeros don't count (the app asks for six digits at least). */
    static String clientNumber(String typed) {
        return typed.trim().replaceFirst("^0+(?=\\d)", "");
    }

    /** The accounts of the client given (a third party's when the number is not the session's). */
    static Object accounts(BackendServer.Req r) {
        String id = clientNumber(Json.str(r.obj(), "cliente"));
        JsonObject c = id.isEmpty() ? Data.client(r) : Data.clientById(id);
        if (c == null) return Json.error("-1", "El número de cliente no existe");
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : Data.list(c, "accounts")) if (Json.dbl(e.getAsJsonObject(), 0, "balance") > 0) out.add(paymentOut(e.getAsJsonObject(), i++, Json.str(c, "id")));
        // no account to pay is a refusal the app knows: meta ERROR with -10
        if (out.size() == 0) return Json.error("-10", "No hay cuentas por pagar");
        JsonObject cr = Json.object(c, "credit");
        String folio = "AB" + Data.next();
        // each folio pays once: finalizarAbono takes it off the client's open folios
        Data.list(c, "folios").add(folio);
        return Json.ok(Json.obj("cuentas", out, "folioAbono", folio, "estado", 0, "mensaje", "",
                "nombreCliente", Json.str(c, "firstName") + " " + Json.str(c, "lastName"), "numeroCliente", Json.integer(c, 0, "id"),
                "pagoMinimoConvenio", Json.money(Json.dbl(cr, 0, "minPayment") / 2), "puntualidad", cr.has("punctual") && cr.get("punctual").getAsBoolean() ? "A" : "C",
                "token", "tk" + folio));
    }

    /** Pays the accounts listed in abonos with the card; each balance goes down by its payment. */
    static Object pay(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = Data.clientById(Json.str(b, "numberClient"));
        if (c == null) c = Data.client(r);
        if (c == null) return Json.error("-1", "El número de cliente no existe");
        // a folio that consultarCuentas did not give this client, or one already paid: -12 makes the app ask for a new one
        String folio = Json.str(b, "folioAbono");
        if (!Data.list(c, "folios").contains(new com.google.gson.JsonPrimitive(folio))) return Json.error("-12", "El folio de abono " + folio + " no es válido");
        long amount = (long) Json.dbl(b, 0, "monto");
        if (amount <= 0) return Json.error("-2", "Escribe el monto a pagar");
        JsonObject card = Json.object(b, "tarjeta");
        String num = Json.str(card, "num_tarjeta").replaceAll("\\D", "");
        if (num.length() < 15 || Json.str(card, "cvv").length() < 3 || Json.str(card, "mes_expira").isEmpty() || Json.str(card, "anio_expira").isEmpty())
            return Json.error("-3", "Los datos de la tarjeta están incompletos");
        // a card the bank declines is a refusal (meta ERROR): -22 is the app's bank-decline code
        if (!CartCheckoutApi.luhn(num)) return Json.error("-22", "Tu banco rechazó el pago");
        long sum = 0;
        JsonArray paid = new JsonArray();
        for (JsonElement e : Json.array(b, "abonos")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject a = Data.find(Data.list(c, "accounts"), "id", Json.str(d, "folioOrdenamiento"));
            if (a == null) return Json.error("-5", "La cuenta " + Json.str(d, "folioOrdenamiento") + " no existe");
            long p = (long) Json.dbl(d, 0, "suPago");
            if (p > Math.round(Json.dbl(a, 0, "balance"))) return Json.error("-6", "El pago supera el saldo de " + Json.str(a, "name"));
            sum += p;
            paid.add(Json.obj("account", a, "amount", p));
        }
        if (sum != amount) return Json.error("-7", "El monto no coincide con la suma de los abonos");
        for (JsonElement e : paid) {
            JsonObject a = e.getAsJsonObject().getAsJsonObject("account");
            long p = e.getAsJsonObject().get("amount").getAsLong();
            a.addProperty("balance", Json.dbl(a, 0, "balance") - p);
            a.addProperty("payoff", Math.max(0, Json.dbl(a, 0, "payoff") - p));
            a.addProperty("minPayment", Math.max(0, Json.dbl(a, 0, "minPayment") - p));
            Data.list(c, "movements").add(Json.obj("date", LocalDate.now().toString(), "concept", "Abono app", "amount", (double) p, "account", Json.str(a, "id")));
        }
        JsonObject cr = Json.object(c, "credit");
        if (cr.size() > 0) {
            cr.addProperty("balance", Math.max(0, Json.dbl(cr, 0, "balance") - amount));
            cr.addProperty("available", Math.min(Json.dbl(cr, 0, "limit"), Json.dbl(cr, 0, "available") + amount));
        }
        Data.list(c, "folios").remove(new com.google.gson.JsonPrimitive(folio));
        JsonArray info = new JsonArray();
        info.add(Json.obj("folioAbono", folio, "numeroCliente", Json.integer(c, 0, "id")));
        return Json.ok(Json.obj("estado", 1, "token", Long.parseLong(Data.next()), "mensaje", "Pago aplicado", "id", folio,
                "fecha", LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), "solicitarPuntuacion", true, "modulosPendientes", new JsonArray(),
                "dataDineroElectronico", info));
    }

    static Object candidate(BackendServer.Req r) {
        JsonObject c = Data.clientById(Json.str(r.obj(), "clientId"));
        if (c == null) c = Data.client(r);
        if (c == null) return Json.error("-1", "Cliente no encontrado");
        JsonObject ag = Json.object(c, "agreement");
        if (!ag.has("candidate") || !ag.get("candidate").getAsBoolean()) return Json.ok(Json.obj("uuid", "", "accounts", new JsonArray(), "errorCode", -1));
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonElement e : Data.list(c, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!Json.str(a, "id").equals(Json.str(ag, "accountId"))) continue;
            long bal = Math.round(Json.dbl(a, 0, "balance"));
            out.add(Json.obj("accountType", accountType(Json.str(a, "type")), "additionalInterest", 0, "balance", bal,
                    "basePayment", Math.round(Json.dbl(a, 0, "minPayment")), "description", Json.str(a, "name"), "firstMonthInterest", 0,
                    "interestOverPurchase", 0, "overduePayment", Math.round(bal * Json.dbl(ag, 0, "discount")), "orderingFolio", i++));
        }
        String uuid = "AG-" + Json.str(c, "id") + "-" + Data.next();
        ag.addProperty("uuid", uuid);
        return Json.ok(Json.obj("uuid", uuid, "accounts", out));
    }

    static Object registerAgreement(BackendServer.Req r) {
        JsonObject b = r.obj();
        for (JsonObject c : Data.clientList()) {
            JsonObject ag = Json.object(c, "agreement");
            if (!Json.str(b, "uuid").equals(Json.str(ag, "uuid"))) continue;
            if (Json.dbl(b, 0, "paymentAmount") <= 0) return Json.error("-2", "Indica el monto del convenio");
            ag.add("active", Json.obj("accountType", 2, "description", "Convenio de pago", "agreementType", 1,
                    "agreementDate", LocalDate.now().toString(), "agreementPeriod", Json.integer(ag, 6, "months"),
                    "agreementAmount", (long) Json.dbl(b, 0, "paymentAmount"), "userCreatedAgreement", Json.integer(c, 0, "id"),
                    "expirationDate", Json.str(b, "expirationDate")));
            return Json.ok(Json.obj("status", true, "uuid", Json.str(ag, "uuid")));
        }
        return Json.ok(Json.obj("status", false, "uuid", Json.str(b, "uuid")));
    }

    static Object activeAgreement(BackendServer.Req r) {
        JsonObject c = Data.clientById(Json.str(r.obj(), "clientId"));
        if (c == null) c = Data.client(r);
        if (c == null) return Json.error("-1", "Cliente no encontrado");
        JsonObject active = Json.object(Json.object(c, "agreement"), "active");
        // no active agreement is a refusal (meta ERROR): on SUCCESS the app shows the agreement and parses its date
        if (active.size() == 0) return Json.error("-1", "No tienes un convenio activo");
        return Json.ok(Json.obj("agreement", active));
    }

    static Object mail(BackendServer.Req r) {
        JsonObject b = r.obj();
        if (!Json.str(b, "email").contains("@")) return Json.ok(Json.obj("mensaje", "Correo no válido", "errorCode", "-1"));
        JsonArray sent = Json.array(Data.content, "mailsSent");
        Data.content.add("mailsSent", sent);
        sent.add(b);
        return Json.ok(Json.obj("mensaje", "Correo enviado a " + Json.str(b, "email"), "errorCode", "0"));
    }

    // ---- protection club ----

    static Object protectionClub(BackendServer.Req r) {
        JsonObject c = Data.clientById(clientNumber(Json.str(r.obj(), "cliente")));
        // refusals are meta ERROR: the app reads data.response.errorCode only then (-1: no such client)
        if (c == null) return Json.error("-1", "El número de cliente no existe");
        JsonObject pol = Json.object(c, "protection");
        if (pol.size() == 0) {
            pol = Json.obj("folio", 880000 + Json.integer(c, 0, "id") % 1000, "expires", LocalDate.now().plusDays(20).toString(), "months", 12, "price", 49);
            c.add("protection", pol);
        }
        JsonArray acc = new JsonArray();
        acc.add(Json.obj("apellidomaternoadic", "", "apellidopaternoadic", "", "cantidadseguros", 1, "causacancelacionclub", 0, "claveconyugal", 0,
                "clavemovimiento", "A", "clavenoofrecer", "", "claveseguro", "CP", "cvesinbeneficiarios", 0, "edadAsegurado", 35,
                "fechaafiliacion", "2025-01-10", "fechacambiobeneficiario", "", "fechacancelacion", "", "fechanacimientoadicional", "",
                "fechanoofrecer", "", "fechaultimopago", Json.str(pol, "lastPaid"), "fechavencimiento", Json.str(pol, "expires"),
                "folio", pol.get("folio").getAsLong(), "maximoMeses", Json.integer(pol, 12, "months"), "nombreadicional", "",
                "numeroOrden", 1, "precioseguro", Json.obj("apoyoadicional", 0, "maximoseguros", 1, "montoseguro", 25000, "planseguro", "Básico", "precioseguro", Json.integer(pol, 49, "price")),
                "sexoadicional", "", "statusseguro", "V", "tienda", 101, "tipocancelacion", "", "tipocuenta", 5, "tiposeguro", 1));
        String folio = "CP" + Data.next();
        pol.addProperty("folioAbono", folio);
        return Json.ok(Json.obj("cliente", Json.obj("apellidomaterno", Json.str(c, "secondLastName"), "apellidopaterno", Json.str(c, "lastName").split(" ")[0],
                        "cuentas", acc, "fechaalta", "2020-01-01", "fechanacimiento", Json.str(c, "birthDate"), "nombre", Json.str(c, "firstName"),
                        "numero", Long.parseLong(Json.str(c, "id")), "puntualidad", "A", "sexo", Json.str(c, "gender").isEmpty() ? "" : Json.str(c, "gender").substring(0, 1)),
                "estado", 0, "folioAbono", folio, "mensaje", "", "tipoCliente", Json.integer(c, 0, "clientType"), "token", Long.parseLong(Data.next()), "code", 0));
    }

    static Object protectionPay(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = Data.clientById(clientNumber(Json.str(b, "cliente")));
        if (c == null || Json.object(c, "protection").size() == 0) return Json.error("-1", "Primero consulta tu póliza");
        String num = Json.str(b, "numtarjeta").replaceAll("\\D", "");
        if (num.length() < 15 || Json.str(b, "cvv").length() < 3) return Json.error("-3", "Los datos de la tarjeta están incompletos");
        if (!CartCheckoutApi.luhn(num)) return Json.error("-22", "Tu banco rechazó el pago");
        JsonObject pol = c.getAsJsonObject("protection");
        // the folio of the last consultaCliente pays once; -13 makes the app consult again and retry
        if (!Json.str(b, "folioAbono").equals(Json.str(pol, "folioAbono"))) return Json.error("-13", "El folio de abono no es válido");
        // the policy's abono (by its folio) carries the months paid: 1 up to the policy's maximum, at its monthly price
        int months = 0;
        for (JsonElement e : Json.array(b, "abonos"))
            if (Json.str(e.getAsJsonObject(), "folioSeguro").equals(Json.str(pol, "folio"))) months = Json.integer(e.getAsJsonObject(), 0, "mesesSeguro");
        if (months < 1 || months > Json.integer(pol, 12, "months")) return Json.error("-7", "Elige de 1 a " + Json.integer(pol, 12, "months") + " meses de tu póliza");
        if (Json.integer(b, 0, "monto") != months * Json.integer(pol, 49, "price")) return Json.error("-7", "El monto no corresponde a los meses elegidos");
        pol.remove("folioAbono");
        pol.addProperty("expires", LocalDate.parse(Json.str(pol, "expires")).plusMonths(months).toString());
        pol.addProperty("lastPaid", LocalDate.now().toString());
        return Json.ok(Json.obj("RespEstadoTA", 1, "aprobacion", 1, "authorizationCode", "AUT" + Data.next(), "estado", 0,
                "mensaje", "Renovación aplicada hasta " + Json.str(pol, "expires"), "token", Long.parseLong(Data.next()), "usuarioSistema", 1));
    }

    // ---- one-click purchase ----

    static Object quickBuy(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión para comprar en un clic");
        JsonObject p = Data.product(Json.str(b, "productId", "partNumber"));
        if (p == null) return Json.error("-1", "El producto no existe");
        JsonArray addrs = Data.list(c, "addresses");
        if (addrs.size() == 0) return Json.error("-9", "Agrega una dirección para comprar en un clic");
        JsonObject addr = Data.find(addrs, "primary", "true");
        if (addr == null) addr = addrs.get(0).getAsJsonObject();
        int qty = Math.max(1, Json.integer(b, 1, "quantity"));
        JsonObject sku = Data.sku(p, Json.str(b, "productId", "partNumber"));
        if (Json.integer(sku, 0, "stock") < qty) return Json.error("-2", "Por el momento no hay existencias");
        // a temporary cart of its own holds the product
        String owner = "quick-" + Json.str(c, "id");
        Data.carts.remove(owner);
        JsonObject cart = Data.cart(owner);
        cart.getAsJsonArray("items").add(Json.obj("orderItemId", Data.next(), "productId", Json.str(sku, "id"), "parentId", Json.str(p, "id"),
                "partNumber", Json.str(sku, "partNumber"), "quantity", qty, "createDate", LocalDateTime.now().toString()));
        cart.add("delivery", Json.obj("type", "home", "addressId", Json.str(addr, "id")));
        double credit = Json.dbl(p, 0, "creditPrice") * qty;
        JsonObject cr = Json.object(c, "credit");
        double down = cr.size() == 0 ? credit : Math.max(Json.dbl(b, 0, "iPagoInicialCliente"), Math.max(0, credit - Json.dbl(cr, 0, "available")));
        JsonArray plazos = CartCheckoutApi.terms();
        JsonObject a = AccountApi.contactOut(addr, c);
        return Json.ok(Json.obj("fechaEntrega", LocalDate.now().plusDays(4).toString(), "address", a,
                "pagoInicial", Json.obj("iAbono", Json.money(Math.ceil((credit - down) / 26)), "iPlazoQuincenal", plazos.get(1).getAsJsonObject().get("iPlazoQuincenal"),
                        // whole pesos: the app reads both with toInt()/toLong()
                        "iTotalCredito", String.valueOf(Math.round(credit)), "iPagoInicialPropuesto", String.valueOf(Math.round(down)), "plazos", plazos),
                "orderId", Json.str(cart, "orderId"), "temporaryCart", true));
    }

    static Object quickBuyFinish(BackendServer.Req r) throws Exception {
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión para comprar en un clic");
        String owner = "quick-" + Json.str(c, "id");
        JsonObject cart = Data.carts.get(owner);
        if (cart == null || !Json.str(r.obj(), "orderId").equals(Json.str(cart, "orderId"))) return Json.error("-1", "La compra expiró, vuelve a intentarlo");
        boolean employee = r.endpoint.equals("processQuickBuyEmployee");
        JsonObject pi = Json.object(r.obj(), "paymentInstruction");
        JsonObject card = Json.object(r.obj(), "secondPI");
        String method = employee ? "CreditoEmpleado" : !Json.str(pi, "iCliente", "iPlazo").isEmpty() ? "CreditoVeldedex" : "CyberSource";
        if (method.equals("CyberSource") && Json.str(card, "cybstoken", "lastFour").isEmpty()) return Json.error("-2", "Elige una forma de pago");
        // an initial payment is paid by card (secondPI) with its security code
        if (Json.dbl(r.obj(), 0, "pagoInicial") > 0 && (Json.str(card, "cybstoken", "lastFour").isEmpty() || Json.str(card, "securityCode").length() < 3))
            return Json.error("-2", "Elige una tarjeta para tu pago inicial");
        cart.add("payment", Json.obj("method", method, "piId", "PI" + Data.next(), "addressId", Json.str(pi, "addressId"),
                "initial", Json.str(r.obj(), "pagoInicial"), "term", Json.str(pi, "iPlazo")));
        // the order is placed as the normal checkout places it, from the temporary cart
        Object placed = CartCheckoutApi.placeOrder(r, owner);
        JsonObject res = (JsonObject) placed;
        if (!"SUCCESS".equals(Json.str(res.getAsJsonObject("meta"), "status"))) return placed;
        return Json.ok(Json.obj("orderId", Json.str(cart, "orderId")));
    }

    // ---- electronic money, loyalty plan, dashboard ----

    static Object electronicMoney(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = Data.client(r);
        // without a session header, the cart that numFolio names tells whose money it is
        if (c == null) for (java.util.Map.Entry<String, JsonObject> e : Data.carts.entrySet())
            if (Json.str(e.getValue(), "orderId").equals(Json.str(b, "numFolio"))) c = Data.clientById(e.getKey());
        if (c == null) return Json.error("-3", "Inicia sesión para ver tu dinero electrónico");
        JsonObject w = Json.object(c, "wallet");
        double bal = Json.dbl(w, 0, "eMoney");
        double use = Math.min(bal, Json.dbl(b, 0, "pagoDineroElectronico"));
        if (!(b.has("consultarPagoDE") && b.get("consultarPagoDE").getAsBoolean()) && use > 0) {
            w.addProperty("eMoney", bal - use);
            bal -= use;
        }
        JsonObject out = Json.obj("saldoDineroElectronico", Json.money(bal), "dineroElectronico", Json.money(bal), "balance", Json.money(bal),
                "pagoDineroElectronico", Json.money(use), "numFolio", Json.integer(b, 0, "numFolio"),
                "fechaVencimiento", Json.str(w, "eMoneyExpires"));
        JsonObject res = Json.ok(out);
        res.add("error", null);
        return res;
    }

    static Object loyaltyPlan(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión");
        JsonObject w = Json.object(c, "wallet");
        boolean in = w.has("loyaltyPlan") && w.get("loyaltyPlan").getAsBoolean();
        JsonObject cr = Json.object(c, "credit");
        JsonObject res = Json.ok(Json.obj("enrolled", in, "activo", in, "nivel", Json.str(cr, "level"), "puntos", Json.integer(cr, 0, "points"),
                "saldoDineroElectronico", Json.money(Json.dbl(w, 0, "eMoney"))));
        res.add("error", null);
        return res;
    }

    static Object subscription(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        if (c == null) {
            JsonObject e = Json.error("-3", "Inicia sesión");
            e.add("result", e.get("meta"));
            return e;
        }
        boolean in = Json.object(c, "wallet").has("loyaltyPlan") && Json.object(c, "wallet").get("loyaltyPlan").getAsBoolean();
        JsonObject meta = Json.meta("SUCCESS");
        return Json.obj("meta", meta, "result", meta, "data", Json.obj("active", in, "isActive", in, "status", in ? "ACTIVO" : "INACTIVO",
                "plan", Json.str(Json.object(c, "credit"), "level"), "response", Json.obj("active", in)));
    }

    static Object dashboard(BackendServer.Req r) {
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Inicia sesión");
        int n = 0;
        for (JsonElement e : Data.list(c, "movements")) if (Json.dbl(e.getAsJsonObject(), 0, "amount") > 0) n++;
        return Json.ok(Json.obj("dinero_electronico", Json.money(Json.dbl(Json.object(c, "wallet"), 0, "eMoney")), "num_abonos", String.valueOf(n)));
    }
}
