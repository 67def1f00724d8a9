/*
 * Wallet and credit endpoints of the backend stand-in (stands in for the app's remote REST
 * servers on this machine; see BackendServer for the start command): the store-credit balance and
 * movements, the wallet profile and credentials, the bank cards (pre-registration, SMS code sent,
 * re-sent and checked, sign-in, add card, balances and movements), the retirement-savings account
 * (SMS enrolment, balances), loans (offer, schedule, contracting, which adds the loan account),
 * and the pay service (questions, affiliates near the user, account check).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backend.BackendServer.route;

final class WalletApi {
    private WalletApi() { }

    static void register() {
        route("POST", "consultaSaldoCreditoVeldedex", WalletApi::creditBalance);
        route("POST", "consultaMovimientosCreditoVeldedex", WalletApi::creditMovements);
        route("POST", "PerfilEcommerceWallet", WalletApi::profile);
        route("POST", "setCredentialsWallet", WalletApi::setCredentials);
        route("POST", "setCredentialsAfore", WalletApi::setCredentials);
        route("POST", "setCredentialsBancoppel", WalletApi::setCredentialsBank);
        route("POST", "vaidaWalletAppVeldedex", WalletApi::validateWallet);
        route("POST", "bancoppelPreRegistro", WalletApi::preRegister);
        route("POST", "bancoppelRegistroSMS", WalletApi::sendSms);
        route("POST", "bancoppelReenvioSMS", WalletApi::sendSms);
        route("POST", "bancoppelConfirmacionSMS", WalletApi::confirmSms);
        route("POST", "bancoppelAutenticar", WalletApi::bankSignIn);
        route("POST", "bancoppelSetTokenSSO", r -> withClientOf(r, c -> Json.ok(Json.obj("codRetorno", "00000", "mensaje", "OK", "token", "sso-" + Data.next()))));
        route("POST", "bancoppelAgregarTarjeta", WalletApi::addBankCard);
        route("POST", "bancoppelSaldosCredito", r -> bankBalances(r, "credito"));
        route("POST", "bancoppelSaldosDebito", r -> bankBalances(r, "debito"));
        route("POST", "bancoppelMovimientosTarjetaCreditoB", r -> bankMovements(r, "credito"));
        route("POST", "bancoppelMovimientosTarjetaDebito", r -> bankMovements(r, "debito"));
        route("POST", "aforeEnvioSMS", WalletApi::aforeSms);
        route("POST", "aforeEnrolamiento", WalletApi::aforeEnrol);
        route("POST", "aforeValidaSMS", WalletApi::aforeValidate);
        route("POST", "aforeConsultaSaldos", WalletApi::aforeBalances);
        route("POST", "iniciarPrestamo", WalletApi::loanOffer);
        route("POST", "calcularCorrida", WalletApi::loanSchedule);
        route("POST", "finalizarPrestamo", WalletApi::loanFinish);
        route("POST", "frequentQuestion", WalletApi::questions);
        route("POST", "busquedaafiliados", WalletApi::affiliates);
        route("POST", "verifyAccountVeldedexPay", WalletApi::verifyAccount);
    }

    /** The client named in the body (cliente/numCteVeldedex …), or the session's when the body names none. */
    static JsonObject clientOf(BackendServer.Req r) {
        String id = Json.str(r.obj(), "cliente", "numCteVeldedex", "numeroClienteVeldedex", "strNumeroClienteVeldedex");
        return id.isEmpty() ? Data.client(r) : Data.clientById(id);
    }

    static Object withClientOf(BackendServer.Req r, AccountApi.ClientFn fn) throws Exception {
        JsonObject c = clientOf(r);
        if (c == null) return Json.error("-1", "Cliente no encontrado");
        return fn.apply(c);
    }

    static JsonObject wallet(JsonObject c) { return Json.object(c, "wallet"); }

    // ---- store credit ----

    static Object creditBalance(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject cr = Json.object(c, "credit");
            if (cr.size() == 0) return Json.ok(Json.obj("bError", true, "data", Json.obj(), "errorCode", "-1", "userMessage", "No tienes una línea de crédito"));
            String bal = Json.money(Json.dbl(cr, 0, "balance")), avail = Json.money(Json.dbl(cr, 0, "available"));
            JsonObject newForm = Json.obj("clientecandidato", "0", "imp_abonobase", Json.money(Json.dbl(cr, 0, "weeklyPayment")), "imp_bonificacion", "0.00",
                    "imp_interesadicional", "0.00", "imp_intprimermes", "0.00", "imp_intrimermesrest", "0.00", "imp_minimo", Json.money(Json.dbl(cr, 0, "minPayment")),
                    "imp_saldacon", Json.money(Json.dbl(cr, 0, "balance") * 0.95), "imp_saldaconcorte", Json.money(Json.dbl(cr, 0, "balance") * 0.97),
                    "imp_saldo", bal, "imp_saldoteorico", bal, "imp_vencido", Json.money(Json.dbl(cr, 0, "arrears")), "num_tipodecuenta", "1",
                    "saldocliente", bal,
                    // the older wallet screen reads the same object
                    "flaglineacreditoesp", "0", "linearealcredito", Json.money(Json.dbl(cr, 0, "limit")), "margencredito", avail);
            return Json.ok(Json.obj("bError", false, "data", newForm));
        });
    }

    static JsonObject row(JsonObject m, double running) {
        double a = Json.dbl(m, 0, "amount");
        // the app tells a purchase by an empty abono (then it reads compra)
        return Json.obj("abono", a > 0 ? Json.money(a) : "", "area", "1", "compra", a < 0 ? Json.money(-a) : "0.00",
                "descripcionmovimiento", Json.str(m, "concept"), "estado", 1, "factura", Json.str(m, "account"),
                "fechamovimiento", Json.str(m, "date"), "fechamovimientoformato", Json.str(m, "date"), "inicialciudad", "CUL",
                "interes", "0.00", "mensaje", "", "numerotienda", "101", "referencia", Json.str(m, "account"), "saldo", Json.money(running));
    }

    static Object creditMovements(BackendServer.Req r) throws Exception {
        // asked by the client number less its last (check) digit: the signed-in client's, if it is that one
        JsonObject c = Data.client(r), b = r.obj();
        String id = c == null ? "" : Json.str(c, "id");
        if (id.isEmpty() || !id.substring(0, id.length() - 1).equals(Json.str(b, "cliente"))) return Json.error("-1", "Cliente no encontrado");
        String from = AccountApi.normDate(Json.str(b, "dFechaInicio")), to = AccountApi.normDate(Json.str(b, "dFechaFin"));
        JsonArray rows = new JsonArray();
        double running = 0;
        for (JsonElement e : Data.list(c, "movements")) {
            JsonObject m = e.getAsJsonObject();
            String d = Json.str(m, "date");
            if (!from.isEmpty() && d.compareTo(from) < 0) continue;
            if (!to.isEmpty() && d.compareTo(to) > 0) continue;
            running -= Json.dbl(m, 0, "amount");
            rows.add(row(m, running));
        }
        return Json.ok(Json.obj("bError", false, "rows", rows));
    }

    // ---- wallet profile and credentials ----

    static JsonObject profileOf(JsonObject c) {
        return Json.obj("bClienteExiste", true, "correo", Json.str(c, "email"), "eficiencia", Json.object(c, "credit").size() > 0 ? "A" : "",
                "fechaNacimiento", Json.str(c, "birthDate"), "fechaUltimaCompra", Data.list(c, "orders").size() > 0 ? Json.str(Data.list(c, "orders").get(0).getAsJsonObject(), "date") : "",
                "flagAuditoria", "0", "nombre", Json.str(c, "firstName") + " " + Json.str(c, "lastName"), "numeroCliente", Json.str(c, "id"),
                "tieneHuella", Json.str(c, "nip").isEmpty() ? "0" : "1", "tipoCliente", Json.str(c, "clientType"));
    }

    static Object profile(BackendServer.Req r) {
        JsonObject c = clientOf(r);
        if (c == null) return Json.ok(Json.obj("bClienteExiste", false, "numeroCliente", Json.str(r.obj(), "cliente")));
        return Json.ok(profileOf(c));
    }

    static Object setCredentials(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject w = wallet(c);
            w.addProperty("registered", true);
            JsonObject afore = Json.object(r.obj(), "afore");
            if (afore.size() > 0) w.add("aforeCredentials", afore);
            JsonObject res = profileOf(c);
            res.add("cliente", Json.obj("cliente", Json.str(c, "id"), "afore", w.has("afore") && w.get("afore").isJsonObject() ? Json.str(w.getAsJsonObject("afore"), "account") : ""));
            return Json.ok(res);
        });
    }

    static Object setCredentialsBank(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject bank = Json.object(r.obj(), "bancoppel");
            if (Json.str(bank, "llave").isEmpty()) return Json.ok(Json.obj("bError", true));
            wallet(c).add("bankCredentials", bank);
            return Json.ok(Json.obj("bError", false));
        });
    }

    static Object validateWallet(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject w = wallet(c);
            JsonObject af = w.has("afore") && w.get("afore").isJsonObject() ? w.getAsJsonObject("afore") : null;
            JsonObject afore = af == null ? null : Json.obj("apellidoMat", Json.str(c, "secondLastName"),
                    "apellidoPat", Json.str(c, "lastName").split(" ")[0], "codigoSMSGenerado", "", "curp", "CURP" + Json.str(c, "id"), "existia", 1,
                    "fechaNac", Json.str(c, "birthDate"), "nombres", Json.str(c, "firstName"), "nss", "NSS" + Json.str(c, "id"),
                    "numeroClienteVeldedex", Json.str(c, "id"), "numeroTlf", Json.str(c, "phone"), "status", 1);
            JsonObject bank = Json.object(w, "bankCredentials");
            return Json.ok(Json.obj("cliente", Json.obj("cliente", Json.str(c, "id"), "afore", afore,
                    "bancoppel", bank.size() == 0 ? null : Json.obj("numero", Json.str(bank, "numCteBanVeldedex"), "llave", Json.str(bank, "llave"),
                            "numCteBanVeldedex", Json.str(bank, "numCteBanVeldedex"), "tarjetasActivas", String.valueOf(Json.array(w, "bankCards").size())),
                    "_id", "w" + Json.str(c, "id"))));
        });
    }

    // ---- bank cards ----

    static Object preRegister(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            if (Json.str(c, "phone").isEmpty()) return Json.ok(Json.obj("codRetorno", "00001", "mensaje", "Registra tu teléfono en tu perfil"));
            wallet(c).addProperty("bankStep", "pre");
            // no "error" key: the app goes on only when error is absent (null), then reads codRetorno (00001…00005 show mensaje)
            return Json.ok(Json.obj("codRetorno", "00000", "mensaje", "OK"));
        });
    }

    /** Sends (or re-sends) the SMS code to the client's phone; the code is the client's code of the data set. */
    static Object sendSms(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            String phone = Json.str(r.obj(), "telBancoppel");
            if (!phone.isEmpty() && !phone.equals(Json.str(c, "phone"))) return Json.ok(Json.obj("codRetorno", "00005", "mensaje", "El teléfono no corresponde al registrado"));
            if (Json.str(r.obj(), "password").isEmpty()) return Json.ok(Json.obj("codRetorno", "00006", "mensaje", "Escribe tu contraseña"));
            wallet(c).addProperty("bankStep", "sms");
            wallet(c).addProperty("smsTries", 0);
            return Json.ok(Json.obj("codRetorno", "00000", "mensaje", "Te enviamos un código por SMS", "datos", Json.obj("codigoSms", Json.str(c, "smsCode"))));
        });
    }

    static Object confirmSms(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject w = wallet(c);
            if (!"sms".equals(Json.str(w, "bankStep"))) return Json.ok(Json.obj("codRetorno", "00030", "mensaje", "Solicita primero el código"));
            int tries = Json.integer(w, 0, "smsTries") + 1;
            w.addProperty("smsTries", tries);
            if (!Json.str(r.obj(), "codigoSMS").equals(Json.str(c, "smsCode"))) {
                if (tries >= 3) { w.addProperty("bankStep", "pre"); return Json.ok(Json.obj("codRetorno", "00032", "mensaje", "Superaste los intentos, solicita otro código")); }
                return Json.ok(Json.obj("codRetorno", "00031", "mensaje", "El código no es correcto"));
            }
            w.addProperty("bankStep", "confirmed");
            return Json.ok(Json.obj("codRetorno", "00000", "mensaje", "Código confirmado"));
        });
    }

    static Object bankSignIn(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject w = wallet(c);
            if (!"confirmed".equals(Json.str(w, "bankStep")) && !w.has("bankCredentials"))
                return Json.ok(Json.obj("codRetorno", "00040", "mensaje", "Confirma primero el código SMS"));
            if (Json.str(r.obj(), "password").isEmpty() || !Json.str(r.obj(), "telBancoppel").equals(Json.str(c, "phone")))
                return Json.ok(Json.obj("codRetorno", "00041", "mensaje", "Los datos de acceso no son correctos"));
            String key = "llave-" + Data.next();
            JsonObject dato = Json.obj("llave", key, "numCteBanVeldedex", "B" + Json.str(c, "id"), "tarjetasActivas", String.valueOf(Json.array(w, "bankCards").size()));
            w.add("bankCredentials", dato);
            return Json.ok(Json.obj("codRetorno", "00000", "mensaje", "OK", "datos", dato));
        });
    }

    static boolean keyOk(JsonObject c, JsonObject b) {
        JsonObject cred = Json.object(wallet(c), "bankCredentials");
        return !Json.str(cred, "llave").isEmpty() && Json.str(cred, "llave").equals(Json.str(b, "llave"));
    }

    static Object addBankCard(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject b = r.obj();
            if (!keyOk(c, b)) return Json.ok(Json.obj("codRetorno", "00050", "mensaje", "Tu sesión del banco expiró"));
            String num = Json.str(b, "numTarjeta").replaceAll("\\D", "");
            if (num.length() != 16 || !CartCheckoutApi.luhn(num)) return Json.ok(Json.obj("codRetorno", "00051", "mensaje", "El número de tarjeta no es válido"));
            JsonArray cards = Json.array(wallet(c), "bankCards");
            wallet(c).add("bankCards", cards);
            for (JsonElement e : cards) if (Json.str(e.getAsJsonObject(), "number").endsWith(num.substring(12))) return Json.ok(Json.obj("codRetorno", "00005", "mensaje", "La tarjeta ya está registrada"));
            cards.add(Json.obj("id", "BC-" + Data.next(), "number", num.substring(0, 4) + "********" + num.substring(12), "type", num.startsWith("4") ? "debito" : "credito",
                    "balance", 0.0, "movements", new JsonArray()));
            return Json.ok(Json.obj("codRetorno", "00000", "mensaje", "Tarjeta agregada"));
        });
    }

    static JsonObject cardOut(JsonObject k) {
        // the app tells a credit card by a "C" in tipo
        return Json.obj("idTarjeta", Json.str(k, "id"), "numTarjeta", Json.str(k, "number"), "saldo", Json.money(Json.dbl(k, 0, "balance")), "tipo", Json.str(k, "type").toUpperCase());
    }

    static Object bankBalances(BackendServer.Req r, String type) throws Exception {
        return withClientOf(r, c -> {
            if (!keyOk(c, r.obj())) return Json.ok(Json.obj("codRetorno", false, "mensaje", "Tu sesión del banco expiró"));
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.array(wallet(c), "bankCards")) if (type.equals(Json.str(e.getAsJsonObject(), "type"))) out.add(cardOut(e.getAsJsonObject()));
            return Json.ok(Json.obj("codRetorno", true, "mensaje", "OK", "datos", Json.obj(type.equals("credito") ? "tarjetasCredito" : "tarjetasDebito", out)));
        });
    }

    static Object bankMovements(BackendServer.Req r, String type) throws Exception {
        JsonObject b = r.obj();
        JsonObject c = clientOf(r);
        JsonObject card = null;
        if (c == null) {
            // the debit call names no client: the card is found by id among all clients' cards
            for (JsonObject x : Data.clientList())
                for (JsonElement e : Json.array(wallet(x), "bankCards"))
                    if (Json.str(e.getAsJsonObject(), "id").equals(Json.str(b, "idTarjeta"))) { card = e.getAsJsonObject(); c = x; }
        }
        if (c == null) return Json.error("-1", "Cliente no encontrado");
        if (!keyOk(c, b)) return Json.ok(Json.obj("codRetorno", "00050", "mensaje", "Tu sesión del banco expiró"));
        for (JsonElement e : Json.array(wallet(c), "bankCards")) {
            JsonObject k = e.getAsJsonObject();
            if (!type.equals(Json.str(k, "type"))) continue;
            if (Json.str(b, "idTarjeta").isEmpty() || Json.str(k, "id").equals(Json.str(b, "idTarjeta"))) { card = k; break; }
        }
        if (card == null) return Json.ok(Json.obj("codRetorno", "00060", "mensaje", "La tarjeta no existe"));
        JsonArray moves = new JsonArray();
        for (JsonElement e : Json.array(card, "movements")) {
            JsonObject m = e.getAsJsonObject();
            // the app shows monto after its own sign, so it goes unsigned
            moves.add(Json.obj("descripcion", Json.str(m, "concept"), "fechaMovimiento", Json.str(m, "date"), "monto", Json.money(Math.abs(Json.dbl(m, 0, "amount")))));
        }
        JsonObject datos = Json.obj(type.equals("credito") ? "movimientosCredito" : "movimientosDebito", moves, "tarjeta", cardOut(card));
        return Json.ok(Json.obj("codRetorno", "00000", "mensaje", "OK", "datos", datos));
    }

    // ---- retirement savings ----

    static Object aforeSms(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            if (!Json.str(r.obj(), "telefono").equals(Json.str(c, "phone"))) return Json.ok(Json.obj("bError", true, "rows", new JsonArray()));
            wallet(c).addProperty("aforeStep", "sms");
            return Json.ok(Json.obj("bError", false, "rows", new JsonArray()));
        });
    }

    static Object aforeEnrol(BackendServer.Req r) throws Exception {
        return withClientOf(r, c -> {
            JsonObject b = r.obj();
            JsonObject w = wallet(c);
            boolean has = w.has("afore") && w.get("afore").isJsonObject();
            if (Json.str(b, "strCurp").length() < 10) return Json.ok(Json.obj("status", 0, "message", "La CURP no es válida", "existia", 0, "perteneceAfore", 0));
            w.addProperty("aforeCurp", Json.str(b, "strCurp"));
            w.addProperty("aforeStep", "sms");
            return Json.ok(Json.obj("apellidoMat", Json.str(b, "strApellidoMat"), "apellidoPat", Json.str(b, "strApellidoPat"), "codigoSMSGenerado", Json.str(c, "smsCode"),
                    "curp", Json.str(b, "strCurp"), "existia", has ? 1 : 0, "fechaNac", Json.str(b, "strFechaNac"), "message", "Te enviamos un código por SMS",
                    "nombres", Json.str(b, "strNombres"), "nss", has ? "NSS" + Json.str(c, "id") : "", "numeroClienteVeldedex", Json.str(c, "id"),
                    "numeroTlf", Json.str(b, "strTelefono"), "passwordHash", "", "perteneceAfore", has ? 1 : 0, "status", 1));
        });
    }

    static Object aforeValidate(BackendServer.Req r) {
        JsonObject b = r.obj();
        for (JsonObject c : Data.clientList()) {
            JsonObject w = wallet(c);
            if (!Json.str(b, "curp").equals(Json.str(w, "aforeCurp"))) continue;
            boolean ok = "sms".equals(Json.str(w, "aforeStep")) && Json.str(b, "codigosms").equals(Json.str(c, "smsCode"));
            if (ok) w.addProperty("aforeStep", "done");
            String msg = ok ? "Código confirmado" : "El código no es correcto";
            // the app reads status (0 = refused) and message; bError/mensaje are the same answer
            return Json.ok(Json.obj("bError", !ok, "rows", new JsonArray(), "mensaje", msg, "status", ok ? 1 : 0, "message", msg));
        }
        return Json.ok(Json.obj("bError", true, "rows", new JsonArray(), "mensaje", "Registra primero tu CURP", "status", 0, "message", "Registra primero tu CURP"));
    }

    static Object aforeBalances(BackendServer.Req r) {
        String curp = Json.str(r.obj(), "strcurp");
        for (JsonObject c : Data.clientList()) {
            JsonObject w = wallet(c);
            boolean has = w.has("afore") && w.get("afore").isJsonObject();
            // the curp that validaWalletAppVeldedex reports for an account held, or the one enrolled by SMS
            boolean mine = has && curp.equals("CURP" + Json.str(c, "id")) || curp.equals(Json.str(w, "aforeCurp")) && "done".equals(Json.str(w, "aforeStep"));
            if (curp.isEmpty() || !mine) continue;
            JsonObject af = has ? w.getAsJsonObject("afore") : Json.obj("balance", 0);
            // amounts in cents (the app divides by 100): retirement, voluntary, housing, then the total
            long total = Math.round(Json.dbl(af, 0, "balance") * 100);
            JsonArray saldos = new JsonArray();
            long[] parts = {total * 6 / 10, total * 3 / 10, total - total * 6 / 10 - total * 3 / 10, total};
            for (int i = 0; i < 4; i++)
                saldos.add(Json.obj("Aportacion", parts[i] / 10, "CodSubCuenta", i + 1, "Comision", parts[i] / 200, "IdCliente", Json.integer(c, 0, "id"),
                        "Rendimiento", parts[i] / 20, "Retiro", 0, "SaldoFinal", parts[i], "SaldoIni", parts[i] - parts[i] / 10 - parts[i] / 20 + parts[i] / 200));
            return Json.ok(Json.obj("periodoini", LocalDate.now().minusMonths(4).withDayOfMonth(1).toString(), "saldos", saldos,
                    "periodofin", LocalDate.now().withDayOfMonth(1).minusDays(1).toString()));
        }
        return Json.error("-1", "No encontramos tu cuenta de ahorro para el retiro");
    }

    // ---- loans ----

    static JsonArray offers(JsonObject c, JsonObject loan, long amount, int onlyTerm) {
        JsonArray out = new JsonArray();
        for (JsonElement t : Json.array(loan, "terms")) {
            int term = t.getAsInt();
            if (onlyTerm > 0 && term != onlyTerm) continue;
            double rate = Json.dbl(loan, 0.03, "rate");
            long total = Math.round(amount * (1 + rate * term / 2.0));
            long payment = (long) Math.ceil(total / (term * 2.0));
            out.add(Json.obj("bonificacion", 0, "saldaCon", total, "monto", amount, "major", total, "saldoNuevo", total, "puntosIniciales", 0, "estado", 1,
                    "token", 0, "numeroCiuda", 1, "usuarioSistema", 0, "numeroCliente", Long.parseLong(Json.str(c, "id")),
                    "prestamoMinimo", Json.integer(loan, 0, "minAmount"), "numeroTienda", 101, "area", 1, "importeEntregado", amount,
                    "puntajeFinal", 0, "numeroCaja", 1, "interes", total - amount, "minor", payment, "numeroDias", term * 15, "plazo", term,
                    "cantidadEntregar", amount, "prestamo", amount, "factorPrestamo", Math.round(rate * 1000), "montoTotalPrestar", total,
                    "abonoBase", payment, "formaEntrega", 1, "idRechazo", 0, "prestamoMaximo", Json.integer(loan, 0, "maxAmount")));
        }
        return out;
    }

    static Object loanOffer(BackendServer.Req r) {
        JsonObject c = clientOf(r);
        // refusals are meta ERROR with the codes LendsActivity tells apart: -12 guest, -11 no loan offer
        if (c == null || Json.integer(c, 0, "clientType") == 0) return Json.error("-12", "Inicia sesión para ver tu préstamo");
        JsonObject loan = Json.object(c, "loan");
        if (!loan.has("offer") || !loan.get("offer").getAsBoolean()) return Json.error("-11", "Por ahora no tienes un préstamo disponible");
        String folio = "PR" + Data.next();
        loan.addProperty("folio", folio);
        // each term is offered at the client's maximum (the app preselects the option whose amount is prestamoMaximo)
        long def = Json.integer(loan, 0, "maxAmount");
        JsonArray current = new JsonArray();
        int i = 0;
        for (JsonElement e : Data.list(c, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!"Prestamo".equals(Json.str(a, "type"))) continue;
            JsonObject o = PaymentsApi.paymentOut(a, i++, Json.str(c, "id"));
            o.addProperty("fechaPrestamo", "2026-06-01");
            o.add("CuentasDetalle", new JsonArray());
            current.add(o);
        }
        return Json.ok(Json.obj("estado", 1, "folioPrestamo", folio, "token", "tk" + folio, "cliente", Long.parseLong(Json.str(c, "id")), "mensaje", "",
                "prestamoMinimo", Json.integer(loan, 0, "minAmount"), "prestamoMaximo", Json.integer(loan, 0, "maxAmount"), "cantidad_default", def,
                "prestamosDisponibles", offers(c, loan, def, 0), "prestamoActual", current, "requisitos", Json.array(loan, "requirements")));
    }

    static String checkAmount(JsonObject loan, long amount) {
        if (amount < Json.integer(loan, 0, "minAmount")) return "El monto mínimo es $" + Json.integer(loan, 0, "minAmount");
        if (amount > Json.integer(loan, 0, "maxAmount")) return "El monto máximo es $" + Json.integer(loan, 0, "maxAmount");
        return null;
    }

    static Object loanSchedule(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = clientOf(r);
        if (c == null) return Json.error("-3", "Inicia sesión para ver tu préstamo");
        JsonObject loan = Json.object(c, "loan");
        if (!loan.has("offer") || !loan.get("offer").getAsBoolean()) return Json.error("-11", "Por ahora no tienes un préstamo disponible");
        long amount = (long) Json.dbl(b, 0, "monto");
        String err = checkAmount(loan, amount);
        if (err != null) return Json.error("-5", err);
        return Json.ok(Json.obj("estado", 1, "folioPrestamo", Json.str(loan, "folio"), "cliente", Long.parseLong(Json.str(c, "id")),
                "prestamoMinimo", Json.integer(loan, 0, "minAmount"), "prestamoMaximo", Json.integer(loan, 0, "maxAmount"), "cantidad_default", amount,
                "prestamosDisponibles", offers(c, loan, amount, Json.integer(b, 0, "plazo"))));
    }

    static Object loanFinish(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = clientOf(r);
        if (c == null) return Json.error("-3", "Inicia sesión para contratar tu préstamo");
        JsonObject loan = Json.object(c, "loan");
        if (!loan.has("offer") || !loan.get("offer").getAsBoolean()) return Json.error("-11", "Por ahora no tienes un préstamo disponible");
        if (!Json.str(b, "folioPrestamo").equals(Json.str(loan, "folio"))) return Json.error("-6", "La solicitud expiró, vuelve a empezar");
        long amount = (long) Json.dbl(b, 0, "monto");
        String err = checkAmount(loan, amount);
        if (err != null) return Json.error("-5", err);
        if (Json.str(b, "tarjeta", "id_tarjeta", "cuenta").isEmpty()) return Json.error("-7", "Elige la tarjeta donde recibirás el dinero");
        JsonArray o = offers(c, loan, amount, Json.integer(b, 12, "plazo"));
        if (o.size() == 0) return Json.error("-8", "El plazo elegido no está disponible");
        JsonObject chosen = o.get(0).getAsJsonObject();
        Data.list(c, "accounts").add(Json.obj("id", "PR-" + Data.next(), "type", "Prestamo", "name", "Préstamo " + LocalDate.now(),
                "balance", chosen.get("montoTotalPrestar").getAsLong(), "minPayment", chosen.get("abonoBase").getAsLong(),
                "payoff", chosen.get("montoTotalPrestar").getAsLong(), "dueDate", LocalDate.now().plusDays(15).toString()));
        loan.addProperty("offer", false);
        return Json.ok(Json.obj("estado", 1, "folioPrestamo", Json.str(loan, "folio"), "cliente", Long.parseLong(Json.str(c, "id")),
                "mensaje", "Tu préstamo de $" + amount + " fue depositado", "solicitarPuntuacion", true));
    }

    // ---- pay service ----

    static Object questions(BackendServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(Data.content, "questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray steps = new JsonArray();
            steps.add(Json.obj("step", Json.str(q, "answer")));
            out.add(Json.obj("actions", new JsonArray(), "active", 1, "id", Json.integer(q, 0, "id"), "internet", Json.obj("steps", steps, "title", "En línea"),
                    "negocios", Json.obj("steps", steps, "title", "En comercios"), "questions", Json.str(q, "question"), "title", Json.str(q, "question")));
        }
        return Json.ok(Json.obj("resultado", out, "seccion", Json.str(r.obj(), "seccion")));
    }

    /** Affiliates of the category (0 = all) in the city, nearest to the point first. */
    static Object affiliates(BackendServer.Req r) {
        JsonObject b = r.obj();
        int cat = Json.integer(b, 0, "categoryId"), city = Json.integer(b, 0, "city_id");
        double lat = Json.dbl(b, 0, "latitud"), lng = Json.dbl(b, 0, "longitud");
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonElement e : Json.array(Data.catalog, "affiliates")) {
            JsonObject a = e.getAsJsonObject();
            if (cat != 0 && cat != Json.integer(a, 0, "categoryId")) continue;
            if (city != 0 && city != Json.integer(a, 0, "cityId")) continue;
            double d = lat == 0 && lng == 0 ? 0 : CatalogApi.km(lat, lng, Json.dbl(a, 0, "lat"), Json.dbl(a, 0, "lng"));
            l.add(Json.obj("activo", 1, "calle", Json.str(a, "address"), "categoria", Json.str(a, "category"), "clave_categoria", "C" + Json.str(a, "categoryId"),
                    "codigo_postal", Json.str(a, "zip"), "colonia", Json.str(a, "neighborhood"), "distance", Math.round(d * 100) / 100.0,
                    "estado", Json.str(a, "state"), "franquicia", Json.str(a, "name"), "horario", "09:00 a 21:00", "id", Json.integer(a, 0, "num"),
                    "id_categoria", Json.integer(a, 0, "categoryId"), "id_estado", Json.integer(a, 0, "stateId"), "id_franquicia", Json.integer(a, 0, "num"),
                    "id_municipio", Json.integer(a, 0, "cityId"), "id_tipo_sucursal", 1, "latitud", Json.dbl(a, 0, "lat"), "longitud", Json.dbl(a, 0, "lng"),
                    "municipio", Json.str(a, "city"), "nombre", Json.str(a, "name"), "num_ext", "1", "num_int", "", "telefono", Json.str(a, "phone"),
                    "tipo_sucursal", "Sucursal"));
        }
        l.sort(java.util.Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        JsonArray names = new JsonArray();
        l.forEach(o -> names.add(Json.str(o, "nombre")));
        return Json.ok(Json.obj("affiliates", out, "resultado", names));
    }

    static Object verifyAccount(BackendServer.Req r) {
        JsonObject c = Data.clientByEmail(Json.str(r.obj(), "email_client"));
        if (c == null) return Json.error("-1", "No encontramos una cuenta con ese correo");
        JsonObject cr = Json.object(c, "credit");
        return Json.ok(Json.obj("creditAge", cr.size() > 0, "puntuality", cr.size() > 0 && cr.get("punctual").getAsBoolean() ? "A" : "C",
                "specialSituation", cr.size() > 0 && cr.get("locked").getAsBoolean(), "digitalClient", c.get("digitalClient").getAsBoolean()));
    }
}
