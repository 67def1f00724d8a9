/*
 * Account endpoints of the backend stand-in (stands in for the app's remote REST servers on this
 * machine; see BackendServer for the start command): sign-in against data/clients.json (with a
 * captcha step after repeated failures), guest sessions, sign-out, password recovery with the
 * client's code, new accounts, profile read/edit, password change, account removal, addresses
 * (list, add, edit, delete, default) with the zip-code/neighbourhood/city look-ups, account
 * statement and balance, orders and their detail, the client's cards and credit flags.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.route;

/**
 * A non-instantiable holder of static request handlers. The handlers share two kinds of state: the
 * failures map below and the client, session, catalogue and order data reached through Data.
 * Handlers that go through withClient act on the session's client, while a few others find the
 * client by e-mail or id from the body first.
 */
final class AccountApi {
    private AccountApi() { }

    /** Failed sign-ins per e-mail; from the third the request must carry a captcha token. */
    static final Map<String, Integer> failures = new ConcurrentHashMap<>();

    /**
     * Binds each method and endpoint name to its handler through BackendServer.route. Each handler
     * takes the parsed request and returns the response object, built with Json.ok or Json.error.
     * Some address handlers also report errors inside Json.ok with an errorCode field. Two routes,
     * advertenciaInicioSesion and advertenciaInicioSesionWCS, share notice and differ only in the
     * list they append to.
     */
    static void register() {
        route("POST", "inicioSesion", AccountApi::login);
        route("POST", "loginGuest", AccountApi::loginGuest);
        route("GET", "logout", AccountApi::logout);
        route("POST", "getResource", AccountApi::resource);
        // Looks the client up by the e-mail in the body. The id comes back as null, inside a
        // successful response, when no client matches.
        route("POST", "customersZenvoto", r -> {
            JsonObject c = Data.clientByEmail(Json.str(r.obj(), "mail", "email"));
            return Json.ok(Json.obj("id", c == null ? null : Json.str(c, "id")));
        });
        route("POST", "advertenciaInicioSesion", r -> notice(r, "devicesWarned"));
        route("POST", "advertenciaInicioSesionWCS", r -> notice(r, "devices"));
        route("POST", "recuperarContrasena", AccountApi::recovery);
        route("POST", "loginRecoveryPassword", AccountApi::recoveryFinish);
        route("POST", "createMailAccountPass", AccountApi::createAccount);
        // The profile counts as valid only when both phone and birthDate are non-empty. A client
        // made by createAccount starts with both empty, so it stays invalid until editProfile
        // fills them.
        route("POST", "validProfile", r -> withClient(r, c -> Json.ok(Json.obj("valid", !Json.str(c, "phone").isEmpty() && !Json.str(c, "birthDate").isEmpty()))));
        route("POST", "consultaPerfil", r -> withClient(r, c -> Json.ok(profile(c))));
        route("POST", "actualizarPerfil", AccountApi::editProfile);
        route("POST", "cambiarPassword", AccountApi::changePassword);
        route("POST", "desligueCliente", AccountApi::removeClient);
        // Both token fields echo the request's own session token. The contact list is the output
        // of contacts(c), passed through Json.page with the request body.
        route("POST", "getAllPersonContact", r -> withClient(r, c -> Json.ok(Json.obj("WCToken", r.token(), "WCTrustedToken", r.token(), "contact", Json.page(contacts(c), r.obj())))));
        // Reports 1 when the client has at least one stored address and 0 otherwise, as a number
        // rather than a boolean.
        route("POST", "validAllPersonContacts", r -> withClient(r, c -> Json.ok(Json.obj("valid", Data.list(c, "addresses").size() > 0 ? 1 : 0))));
        route("POST", "findPersonContactById", AccountApi::findContact);
        route("POST", "addPersonContact", AccountApi::addContact);
        route("POST", "updatePersonContact", AccountApi::updateContact);
        route("POST", "deletePersonContact", AccountApi::deleteContact);
        route("POST", "consultarCodigoPostalWS", AccountApi::zipOf);
        route("POST", "consultarColoniasWS", AccountApi::neighborhoods);
        route("POST", "consultarCiudadesWS", AccountApi::citiesWS);
        route("POST", "consultarColoniaCiudadEstadoWS", AccountApi::byZip);
        route("POST", "estadoDeCuenta", AccountApi::statement);
        route("POST", "checkCustomerBalance", AccountApi::balance);
        route("POST", "obtenerPedidos", AccountApi::orders);
        route("POST", "obtenerInfoPedido", AccountApi::orderDetail);
        route("POST", "tarjetasCliente", AccountApi::clientCards);
        // Both flags depend only on whether the client's nip field is non-empty.
        route("POST", "infoEcommerce", r -> withClient(r, c -> Json.ok(Json.obj("fingerPrint", !Json.str(c, "nip").isEmpty(), "tieneHuellaReal", !Json.str(c, "nip").isEmpty()))));
        route("POST", "validatePunctuality", AccountApi::punctuality);
        route("GET", "infoEmpleado", AccountApi::employeeInfo);
    }

    /**
     * A lambda type for withClient. It is declared with throws Exception so the handlers wrapped
     * in it can throw checked exceptions.
     */
    interface ClientFn { Object apply(JsonObject c) throws Exception; }

    /** Runs fn for the signed-in client; a request without a valid session is refused. */
    static Object withClient(BackendServer.Req r, ClientFn fn) throws Exception {
        // The "-3" code is returned before fn runs, so the handlers passed in never see a null
        // client.
        JsonObject c = Data.client(r);
        if (c == null) return Json.error("-3", "Tu sesión expiró, vuelve a iniciar sesión");
        return fn.apply(c);
    }

    // ---- session ----

    static JsonObject user(JsonObject c, String token, JsonObject req) {
        // Builds the sign-in payload. device_id and id_dispositivo both echo the request's
        // id_dispositivo, and nombre joins first and last name with one space. The token is the
        // one just issued by Data.newSession.
        return Json.obj("app", Json.str(req, "app"), "cliente", Json.integer(c, 0, "id"), "device_id", Json.str(req, "id_dispositivo"),
                "id_dispositivo", Json.str(req, "id_dispositivo"), "digitalClient", c.get("digitalClient").getAsBoolean(),
                "email", Json.str(c, "email"), "nombre", Json.str(c, "firstName") + " " + Json.str(c, "lastName"),
                "tarjeta", Json.str(c, "card"), "tipoCliente", Json.integer(c, 0, "clientType"), "token", token,
                "userId", Json.str(c, "userId"), "mensaje", "Bienvenido");
    }

    /**
     * Checks run in this order: empty fields (-2), the captcha gate (-18), unknown e-mail (2010),
     * wrong password (2030). The failures map is keyed by the lower-cased, trimmed e-mail, so case
     * changes still count against the same entry.
     */
    static Object login(BackendServer.Req r) {
        JsonObject b = r.obj();
        String email = Json.str(b, "email").trim(), pass = Json.str(b, "password");
        if (email.isEmpty() || pass.isEmpty()) return Json.error("-2", "Escribe tu correo y tu contraseña");
        int failed = failures.getOrDefault(email.toLowerCase(), 0);
        // Example: two wrong passwords leave the count at 2, and a third try without a token gets
        // -18. A request refused here does not raise the count.
        if (failed >= 2 && Json.str(b, "token").isEmpty()) return Json.error("-18", "Confirma que no eres un robot");
        JsonObject c = Data.clientByEmail(email);
        if (c == null) {
            // An unknown e-mail is counted too, so repeated tries with a non-existent address also
            // reach the captcha step.
            failures.merge(email.toLowerCase(), 1, Integer::sum);
            return Json.error("2010", "No existe una cuenta con este correo");
        }
        if (!pass.equals(Json.str(c, "password"))) {
            failures.merge(email.toLowerCase(), 1, Integer::sum);
            return Json.error("2030", "La contraseña es incorrecta");
        }
        // The count is cleared only on a successful sign-in. An earlier failure streak therefore
        // carries over until the right password is given.
        failures.remove(email.toLowerCase());
        // The session maps the new token to the client's id. logout and removeClient later remove
        // entries from this same Data.sessions map.
        String token = Data.newSession(Json.str(c, "id"));
        return Json.ok(user(c, token, b));
    }

    /**
     * Creates a fresh guest record on every call, opens a session for it and creates or fetches
     * its cart. personalizationId carries the cart's orderId. The guest's userId is returned so
     * later calls can match it.
     */
    static Object loginGuest(BackendServer.Req r) {
        JsonObject g = Data.newGuest();
        String token = Data.newSession(Json.str(g, "id"));
        JsonObject cart = Data.cart(Json.str(g, "id"));
        return Json.ok(Json.obj("wcToken", token, "wcTrustedToken", token, "app", "android", "clientId", 0, "cliente", 0,
                "email", "", "deviceId", "", "name", "Invitado", "personalizationId", Json.str(cart, "orderId"), "status", true,
                "card", "", "clientType", 0, "token", token, "userId", Json.str(g, "userId")));
    }

    /** The app signs out through its client without a token (SessionApi.callLogout carries nothing): a token that comes is closed. */
    static Object logout(BackendServer.Req r) {
        // Data.sessions is keyed by token, so removing it ends that session only. Other sessions
        // of the same client stay open.
        if (!r.token().isEmpty()) Data.sessions.remove(r.token());
        return Json.ok(Json.obj("mensaje", "Sesión cerrada"));
    }

    /** The resource string that the app hands to its Firebase sign-in (a custom token is only Firebase's to mint). */
    static Object resource(BackendServer.Req r) {
        // the app asks with no e-mail before anyone signs in (splash, carousels): a guest's resource
        if (Json.str(r.obj(), "mail").isEmpty()) return Json.ok(Json.obj("resource", "res-guest"));
        // Signed-in resources are "res-" followed by the client's userId. A client with userId U7
        // gets "res-U7".
        JsonObject c = Data.clientByEmail(Json.str(r.obj(), "mail"));
        if (c == null) return Json.error("-1", "Correo no registrado");
        return Json.ok(Json.obj("resource", "res-" + Json.str(c, "userId")));
    }

    /**
     * Prefers the client named by email or logon_id in the body and falls back to the session's
     * client. Each call appends one device entry, with today's ISO date, to the list named by key.
     * Repeated warnings for the same device are stored again rather than merged.
     */
    static Object notice(BackendServer.Req r, String key) {
        JsonObject b = r.obj();
        JsonObject c = Data.clientByEmail(Json.str(b, "email", "logon_id"));
        if (c == null) c = Data.client(r);
        if (c == null) return Json.error("-1", "Correo no registrado");
        Data.list(c, key).add(Json.obj("device", Json.str(b, "id_dispositivo"), "name", Json.str(b, "nombre_dispositivo"),
                "city", Json.str(b, "ciudad"), "date", LocalDate.now().toString()));
        return Json.ok(Json.obj());
    }

    /**
     * An unknown e-mail is answered inside a successful envelope: errorCode 2010 plus an errors
     * array with _ERR_LOGONID_NOT_EXISTS. It does not use Json.error, as login does.
     */
    static Object recovery(BackendServer.Req r) {
        String email = Json.str(r.obj(), "email").trim();
        if (email.isEmpty()) return Json.error("-2", "Escribe tu correo");
        JsonObject c = Data.clientByEmail(email);
        if (c == null) return Json.ok(Json.obj("userId", "", "errorCode", "2010", "userMessage", "No existe una cuenta con este correo",
                "errors", Json.arr(java.util.List.of(Json.obj("errorCode", "2010", "errorKey", "_ERR_LOGONID_NOT_EXISTS", "errorMessage", "No existe una cuenta con este correo")))));
        // the temporary code sent by SMS/e-mail is the client's code of the data set
        c.addProperty("recoveryPending", true);
        // The recoveryPending flag is what recoveryFinish requires. Without calling this endpoint
        // first, no code is accepted.
        return Json.ok(Json.obj("userId", Json.str(c, "userId"), "errors", new JsonArray()));
    }

    /**
     * Checks run in this order: account exists, recovery pending and token equal to the client's
     * smsCode, new password at least 8 characters, confirmation equal. A password of exactly 8
     * characters passes the length check.
     */
    static Object recoveryFinish(BackendServer.Req r) {
        JsonObject b = r.obj();
        JsonObject c = Data.clientByEmail(Json.str(b, "email"));
        if (c == null) return Json.error("2010", "No existe una cuenta con este correo");
        if (!c.has("recoveryPending") || !Json.str(b, "token").equals(Json.str(c, "smsCode"))) return Json.error("-20", "El código no es correcto");
        String np = Json.str(b, "password");
        if (np.length() < 8) return Json.error("-21", "La contraseña debe tener al menos 8 caracteres");
        if (!np.equals(Json.str(b, "validatePassword"))) return Json.error("-22", "Las contraseñas no coinciden");
        c.addProperty("password", np);
        // The flag is cleared only after success. A wrong code or weak password can be retried
        // without asking for recovery again, and a finished recovery cannot be replayed.
        c.remove("recoveryPending");
        return Json.ok(Json.obj());
    }

    /**
     * Validation order: required fields (-2), e-mail shape (-13), duplicate e-mail (-10), password
     * length (-21). A taken e-mail is therefore reported even when the password is too short.
     */
    static Object createAccount(BackendServer.Req r) {
        JsonObject b = r.obj();
        String email = Json.str(b, "email").trim(), pass = Json.str(b, "password");
        if (email.isEmpty() || pass.isEmpty() || Json.str(b, "nombre").isEmpty()) return Json.error("-2", "Completa todos los campos");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Json.error("-13", "El correo no es válido");
        if (Data.clientByEmail(email) != null) return Json.error("-10", "Ya existe una cuenta con este correo");
        if (pass.length() < 8) return Json.error("-21", "La contraseña debe tener al menos 8 caracteres");
        // Data.next supplies the new id, and userId is that id with a "U" prefix. The record
        // starts as a digital client of type 3 with smsCode "000000", no credit, and empty
        // addresses, cards, accounts, orders and wallet lists. The other handlers read these
        // fields directly.
        String id = Data.next();
        JsonObject c = Json.obj("id", id, "userId", "U" + id, "email", email, "password", pass, "firstName", Json.str(b, "nombre"),
                "lastName", Json.str(b, "apellido"), "secondLastName", "", "gender", Json.str(b, "genero"), "phone", "", "birthDate", "",
                "card", "", "clientType", 3, "digitalClient", true, "employee", false, "nip", "", "smsCode", "000000",
                "addresses", new JsonArray(), "cards", new JsonArray(), "credit", null, "loan", Json.obj("offer", false),
                "accounts", new JsonArray(), "movements", new JsonArray(),
                "wallet", Json.obj("eMoney", 0, "loyaltyPlan", false, "bankCards", new JsonArray(), "afore", null, "payAccount", Json.obj("verified", false)),
                "orders", new JsonArray(), "saved", new JsonArray(), "agreement", Json.obj("candidate", false));
        // Appending to the shared clients array makes the account visible at once to
        // clientByEmail. A later createAccount with the same e-mail is refused with -10.
        Data.clients.getAsJsonArray("clients").add(c);
        return Json.ok(Json.obj("message", "Cuenta creada"));
    }

    // ---- profile ----

    static JsonObject profile(JsonObject c) {
        JsonArray attrs = new JsonArray();
        attrs.add(Json.obj("pProfileAttrKey", "num_cliente", "pProfileAttrValue", Json.str(c, "id")));
        attrs.add(Json.obj("pProfileAttrKey", "fec_nacimiento", "pProfileAttrValue", Json.str(c, "birthDate")));
        JsonObject primary = Data.find(Data.list(c, "addresses"), "primary", "true");
        // Most fields are fixed values. Only the name, e-mail, userId, gender, birth date, phone
        // and primary address come from the client record. valid depends on the phone alone,
        // unlike validProfile, which also needs a birth date.
        return Json.obj("gender", Json.str(c, "gender"), "lastName", Json.str(c, "lastName"), "receiveSMSNotification", "false",
                "primary", "true", "profileType", "C", "userId", Json.str(c, "userId"), "resourceId", "person/" + Json.str(c, "userId"),
                "passwordExpired", "0", "registrationStatus", "RegisteredPerson", "addressType", "ShippingAndBilling",
                "nickName", Json.str(c, "email"), "email1", Json.str(c, "email"), "attributes", attrs, "firstName", Json.str(c, "firstName"),
                "logonId", Json.str(c, "email"), "challengeQuestion", "", "checkoutProfileUrl", "", "registrationApprovalStatus", "Approved",
                "contactUrl", "", "distinguishedName", "uid=" + Json.str(c, "userId"), "addressId", primary == null ? "" : Json.str(primary, "id"),
                "receiveSMSPreference", new JsonArray(), "preferredCurrency", "MXN", "receiveEmailPreference", new JsonArray(),
                "registrationDateTime", "2024-01-01T00:00:00Z", "resourceName", "person", "organizationId", "-2001",
                "organizationDistinguishedName", "o=default", "lastUpdate", LocalDate.now().toString(), "accountStatus", "Enabled",
                "displayName", Json.str(c, "firstName") + " " + Json.str(c, "lastName"), "dateOfBirth", Json.str(c, "birthDate"),
                "phone1", Json.str(c, "phone"), "valid", !Json.str(c, "phone").isEmpty(), "copy", "");
    }

    static Object editProfile(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonObject b = r.obj();
            // Names are required and checked after trimming, so whitespace-only values are refused
            // with -2.
            if (Json.str(b, "firstName").trim().isEmpty() || Json.str(b, "lastName").trim().isEmpty()) return Json.error("-2", "Escribe tu nombre y apellidos");
            String phone = Json.str(b, "phone1");
            // A phone is optional, but when present it must be exactly ten digits. "6675550101"
            // passes; "667-555-0101" fails.
            if (!phone.isEmpty() && !phone.matches("\\d{10}")) return Json.error("-2", "El teléfono debe tener 10 dígitos");
            // linking a store credit (num_cliente, zero-padded): the number must name a credit whose holder was born on fec_nacimiento;
            // "-9" is the refusal the app counts as a failed try
            String linked = Json.str(b, "num_cliente");
            // Linking a credit takes this early branch and returns before any name, gender, phone
            // or birth date update below. A request that carries both a credit number and name
            // changes applies only the link.
            if (!linked.isEmpty()) {
                // Leading zeros are stripped before the lookup, so "0090004" finds client 90004.
                // The value stored in linkedCredit keeps the zeros as sent.
                JsonObject holder = Data.clientById(linked.replaceFirst("^0+", ""));
                if (holder == null || Json.object(holder, "credit").size() == 0 || !Json.str(b, "fec_nacimiento").equals(Json.str(holder, "birthDate")))
                    return Json.error("-9", "Los datos no corresponden a un crédito");
                c.addProperty("linkedCredit", linked);
                return Json.ok(Json.obj("userId", Json.str(c, "userId"), "mensaje", "Crédito registrado"));
            }
            // Names are always overwritten, trimmed. Gender, phone and birth date change only when
            // the request carries a non-empty value, so omitting them keeps the old ones.
            c.addProperty("firstName", Json.str(b, "firstName").trim());
            c.addProperty("lastName", Json.str(b, "lastName").trim());
            if (!Json.str(b, "gender").isEmpty()) c.addProperty("gender", Json.str(b, "gender"));
            if (!phone.isEmpty()) c.addProperty("phone", phone);
            if (!Json.str(b, "fec_nacimiento").isEmpty()) c.addProperty("birthDate", Json.str(b, "fec_nacimiento"));
            return Json.ok(Json.obj("userId", Json.str(c, "userId"), "mensaje", "Datos actualizados"));
        });
    }

    static Object changePassword(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            String p = Json.str(r.obj(), "password");
            // The new password needs at least 8 characters, one digit and one capital letter.
            // "Clave456" passes; "clave456" fails for lack of a capital.
            if (p.length() < 8 || !p.matches(".*\\d.*") || !p.matches(".*[A-Z].*")) return Json.error("-21", "La contraseña debe tener 8 caracteres, una mayúscula y un número");
            // The comparison is exact, so the same password with different letter case counts as
            // new.
            if (p.equals(Json.str(c, "password"))) return Json.error("-23", "La contraseña nueva debe ser distinta a la actual");
            c.addProperty("password", p);
            return Json.ok(Json.obj("userId", Json.str(c, "userId"), "mensaje", "Contraseña actualizada"));
        });
    }

    static Object removeClient(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            // The confirming e-mail is compared without regard to case.
            if (!Json.str(r.obj(), "des_correo").equalsIgnoreCase(Json.str(c, "email"))) return Json.error("-1", "El correo no corresponde a tu cuenta");
            // The client is removed from the shared array, and every session whose value is this
            // client's id is dropped. Tokens the client holds on other devices stop working as
            // well.
            Data.clients.getAsJsonArray("clients").remove(c);
            Data.sessions.values().removeIf(id -> id.equals(Json.str(c, "id")));
            return Json.ok(Json.obj("message", "Cuenta eliminada", "reason", Json.str(r.obj(), "idu_respuesta")));
        });
    }

    // ---- addresses ----

    static JsonObject contactOut(JsonObject a, JsonObject c) {
        // addressLine holds three entries in a fixed order: "street number" plus " int. N" when an
        // inner number exists, then the neighbourhood, then the between-streets text. For example,
        // Juárez with numbers 12 and 3 gives "Juárez 12 int. 3".
        JsonArray lines = new JsonArray();
        lines.add(Json.str(a, "street") + " " + Json.str(a, "extNumber") + (Json.str(a, "intNumber").isEmpty() ? "" : " int. " + Json.str(a, "intNumber")));
        lines.add(Json.str(a, "neighborhood"));
        lines.add(Json.str(a, "betweenStreets"));
        // neighborhoodId is the zip plus the neighbourhood's 1-based position in the catalogue's
        // list for that zip, such as "80000-2". It is empty when the stored name is not in the
        // catalogue.
        JsonObject nb = neighborhoodOf(Json.str(a, "zip"), Json.str(a, "neighborhood"));
        // email1 falls back to the client's e-mail, and phoneRecipient falls back to the address
        // phone, when the address has none of its own. primary is false when the field is missing.
        return Json.obj("addressId", Json.str(a, "id"), "addressLine", lines, "addressType", "ShippingAndBilling", "attributes", new JsonArray(),
                "city", Json.str(a, "city"), "cityId", Json.str(a, "cityId"), "cityName", Json.str(a, "city"), "country", "MX",
                "email1", Json.str(a, "email").isEmpty() ? Json.str(c, "email") : Json.str(a, "email"), "email2", "", "fax2", "", "firstName", Json.str(a, "name"), "lastName", Json.str(a, "lastName"),
                "internalOfficeAddress", "", "nameRecipient", Json.str(a, "name"), "surnameRecipient", Json.str(a, "lastName"),
                "phoneRecipient", Json.str(a, "recipientPhone").isEmpty() ? Json.str(a, "phone") : Json.str(a, "recipientPhone"), "neighborhood", Json.str(a, "neighborhood"),
                "neighborhoodId", nb == null ? "" : Json.str(nb, "num_colonia"), "nickName", Json.str(a, "alias"),
                "numExt", Json.str(a, "extNumber"), "numInt", Json.str(a, "intNumber"), "phone1", Json.str(a, "phone"),
                "phone1Type", "CEL", "phone1TypeB", "CEL", "phone1TypeDesc", "Celular", "phone2", "", "phone2Type", "",
                "primary", a.has("primary") && a.get("primary").getAsBoolean(), "referencias", Json.str(a, "reference"),
                "resourceId", "address/" + Json.str(a, "id"), "resourceName", "address", "state", Json.str(a, "state"),
                "stateId", Json.str(a, "stateId"), "stateName", Json.str(a, "state"), "street", Json.str(a, "street"),
                "street2", Json.str(a, "betweenStreets"), "zipCode", Json.str(a, "zip"),
                "valid", complete(a) ? 1 : 0);
    }

    /** An address can be delivered to when street, number, neighbourhood, zip code and phone are all filled. */
    static boolean complete(JsonObject a) {
        // A value made only of whitespace counts as empty. The recipient name is not checked here,
        // although fill requires it when saving.
        for (String k : new String[]{"street", "extNumber", "neighborhood", "zip", "phone"}) if (Json.str(a, k).trim().isEmpty()) return false;
        return true;
    }

    static JsonArray contacts(JsonObject c) {
        // Every stored address is converted with contactOut, in stored order.
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.list(c, "addresses")) out.add(contactOut(e.getAsJsonObject(), c));
        // a guest with no address yet: the guest's own contact, with no address (DeliveryDataFragment.contactHasAddress)
        if (out.size() == 0 && c.has("guest")) out.add(Json.obj("addressId", "", "addressLine", new JsonArray(), "firstName", Json.str(c, "firstName"),
                "lastName", Json.str(c, "lastName"), "email1", Json.str(c, "email"), "phone1", Json.str(c, "phone"), "nickName", "", "valid", 0));
        return out;
    }

    static Object findContact(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            // Looks the address up by id only, unlike update and delete, which try the alias
            // first.
            JsonObject a = Data.find(Data.list(c, "addresses"), "id", Json.str(r.obj(), "addressId"));
            return a == null ? Json.error("-1", "La dirección no existe") : Json.ok(contactOut(a, c));
        });
    }

    /** Reads PersonDeliveryAddress into the stored form; null when a required field is empty. */
    static String fill(JsonObject a, JsonObject d) {
        // Each pair maps the stored key to the key the app sends. Only keys present in d are
        // copied, so an edit that omits a field keeps its old value.
        String[][] map = {{"alias", "nickName"}, {"name", "firstName"}, {"lastName", "lastName"}, {"street", "street"},
                {"betweenStreets", "street2"}, {"intNumber", "numInt"}, {"extNumber", "numExt"}, {"neighborhood", "neighborhood"},
                {"zip", "zipCode"}, {"city", "city"}, {"state", "state"}, {"phone", "phone1"}, {"reference", "references"},
                {"email", "email1"}, {"recipientPhone", "phoneRecipient"}};
        for (String[] m : map) if (d.has(m[1])) a.addProperty(m[0], Json.str(d, m[1]));
        // the app sends the picked neighbourhood, city and state as "id@NAME"
        for (String k : new String[]{"neighborhood", "city", "state"}) a.addProperty(k, Json.str(a, k).replaceFirst("^[^@]*@", ""));
        // nameRecipient and surnameRecipient, when sent, take precedence over firstName and
        // lastName.
        if (!Json.str(d, "nameRecipient").isEmpty()) a.addProperty("name", Json.str(d, "nameRecipient"));
        if (!Json.str(d, "surnameRecipient").isEmpty()) a.addProperty("lastName", Json.str(d, "surnameRecipient"));
        // Required fields are checked after mapping. The first empty one is named in the message,
        // for example "Completa el campo zip".
        for (String k : new String[]{"street", "extNumber", "neighborhood", "zip", "name"})
            if (Json.str(a, k).trim().isEmpty()) return "Completa el campo " + k;
        // The zip code must exist in the catalogue. Its cityId and stateId are always taken from
        // the zip entry, replacing whatever ids the address held.
        JsonObject z = Data.find(Json.array(Data.catalog, "zipCodes"), "zip", Json.str(a, "zip"));
        if (z == null) return "El código postal no existe";
        JsonObject city = Data.find(Json.array(Data.catalog, "cities"), "id", Json.str(z, "cityId"));
        JsonObject state = Data.find(Json.array(Data.catalog, "states"), "id", Json.str(z, "stateId"));
        a.addProperty("cityId", Json.str(z, "cityId"));
        a.addProperty("stateId", Json.str(z, "stateId"));
        // A city or state that is empty or all digits is replaced by the catalogue name, so "25"
        // becomes the name of city 25. Any other text, sent as a name, is kept.
        if (Json.str(a, "city").isEmpty() || Json.str(a, "city").matches("\\d+")) a.addProperty("city", Json.str(city, "name"));
        if (Json.str(a, "state").isEmpty() || Json.str(a, "state").matches("\\d+")) a.addProperty("state", Json.str(state, "name"));
        return null;
    }

    /**
     * Errors here come back inside Json.ok with an errorCode field rather than through Json.error.
     * The alias check, -8, runs before fill, so a duplicate name is refused even when the rest of
     * the form is incomplete.
     */
    static Object addContact(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonObject d = Json.object(r.obj(), "data");
            JsonArray list = Data.list(c, "addresses");
            if (!Json.str(d, "nickName").isEmpty() && Data.find(list, "alias", Json.str(d, "nickName")) != null)
                return Json.ok(Json.obj("errorCode", "-8", "userMessage", "Ya tienes una dirección con ese nombre"));
            // The first address a client saves becomes primary. Later ones start as non-primary.
            JsonObject a = Json.obj("id", "A-" + Data.next(), "primary", list.size() == 0);
            String err = fill(a, d);
            if (err != null) return Json.ok(Json.obj("errorCode", "-2", "userMessage", err));
            // An unnamed address gets a numbered alias from the count before adding. With two
            // addresses stored, it becomes "Dirección 3".
            if (Json.str(a, "alias").isEmpty()) a.addProperty("alias", "Dirección " + (list.size() + 1));
            // For a guest, the address e-mail becomes the guest's own e-mail. contacts and
            // contactOut then show it.
            if (c.has("guest") && !Json.str(a, "email").isEmpty()) c.addProperty("email", Json.str(a, "email"));
            list.add(a);
            return Json.ok(contactOut(a, c));
        });
    }

    /** Edits the address named by nickName; addressType "primary"/"default" makes it the default one. */
    static Object updateContact(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonObject b = r.obj(), d = Json.object(b, "data");
            JsonArray list = Data.list(c, "addresses");
            // nickName is tried first as an alias and then as an address id.
            JsonObject a = Data.find(list, "alias", Json.str(b, "nickName"));
            if (a == null) a = Data.find(list, "id", Json.str(b, "nickName"));
            if (a == null) return Json.ok(Json.obj("errorCode", "-1", "userMessage", "La dirección no existe"));
            // fill runs on a copy. A validation failure leaves the stored address untouched, and
            // only a successful fill is copied back key by key.
            JsonObject copy = a.deepCopy();
            String err = fill(copy, d);
            if (err != null) return Json.ok(Json.obj("errorCode", "-2", "userMessage", err));
            for (String k : copy.keySet()) a.add(k, copy.get(k));
            // The type is matched on its Data.norm form. It is made default when it contains
            // primary, default or principal. All other addresses are cleared first, so exactly one
            // is primary afterwards.
            String type = Data.norm(Json.str(d, "addressType"));
            if (type.contains("primary") || type.contains("default") || type.contains("principal")) {
                for (JsonElement e : list) e.getAsJsonObject().addProperty("primary", false);
                a.addProperty("primary", true);
            }
            return Json.ok(contactOut(a, c));
        });
    }

    static Object deleteContact(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonArray list = Data.list(c, "addresses");
            JsonObject a = Data.find(list, "alias", Json.str(r.obj(), "nickName"));
            // Like update, the address is found by alias first and then by id.
            if (a == null) a = Data.find(list, "id", Json.str(r.obj(), "nickName"));
            if (a == null) return Json.ok(Json.obj("errorCode", "-1", "userMessage", "La dirección no existe"));
            list.remove(a);
            // When the deleted address was primary and others remain, the first remaining one
            // becomes primary. Deleting the last address leaves none.
            if (a.get("primary").getAsBoolean() && list.size() > 0) list.get(0).getAsJsonObject().addProperty("primary", true);
            return Json.ok(Json.obj());
        });
    }

    /**
     * Returns the first neighbourhood of the zip whose Data.norm form matches name, with its
     * 1-based position in num_colonia. A null name matches the first neighbourhood. It returns
     * null for an unknown zip or when no name matches.
     */
    static JsonObject neighborhoodOf(String zip, String name) {
        JsonObject z = Data.find(Json.array(Data.catalog, "zipCodes"), "zip", zip);
        if (z == null) return null;
        int i = 0;
        for (JsonElement n : Json.array(z, "neighborhoods")) {
            i++;
            if (name == null || Data.norm(n.getAsString()).equals(Data.norm(name)))
                return Json.obj("nom_colonia", n.getAsString(), "nom_coloniacoppel", n.getAsString().toUpperCase(),
                        "num_colonia", zip + "-" + i, "num_ciudad", Json.str(z, "cityId"), "num_codigopostal", zip);
        }
        return null;
    }

    /**
     * A reverse lookup. It returns the first catalogue zip whose neighbourhood list contains the
     * requested name, optionally limited to the city id in city. When none matches, it answers ok
     * with an empty zipCodeId and errorCode -1.
     */
    static Object zipOf(BackendServer.Req r) {
        JsonObject b = r.obj();
        for (JsonElement e : Json.array(Data.catalog, "zipCodes")) {
            JsonObject z = e.getAsJsonObject();
            if (!Json.str(b, "city").isEmpty() && !Json.str(b, "city").equals(Json.str(z, "cityId"))) continue;
            for (JsonElement n : Json.array(z, "neighborhoods"))
                if (Data.norm(n.getAsString()).equals(Data.norm(Json.str(b, "neighborhood")))) return Json.ok(Json.obj("zipCodeId", Json.str(z, "zip")));
        }
        return Json.ok(Json.obj("zipCodeId", "", "errorCode", "-1", "userMessage", "No encontramos el código postal"));
    }

    static Object neighborhoods(BackendServer.Req r) {
        JsonObject b = r.obj();
        String zip = Json.str(b, "codigoPostal"), city = Json.str(b, "ciudad");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(Data.catalog, "zipCodes")) {
            JsonObject z = e.getAsJsonObject();
            // An empty zip or "0" means no zip filter. Combined with an empty city, the result
            // lists every neighbourhood in the catalogue.
            if (!zip.isEmpty() && !"0".equals(zip) && !zip.equals(Json.str(z, "zip"))) continue;
            // the app names the city (ciudad = the city's name); an id is taken too
            JsonObject named = Data.find(Json.array(Data.catalog, "cities"), "id", Json.str(z, "cityId"));
            // The city filter accepts either the city's id or its name compared in Data.norm form.
            if (!city.isEmpty() && !city.equals(Json.str(z, "cityId")) && !Data.norm(city).equals(Data.norm(Json.str(named, "name")))) continue;
            for (JsonElement n : Json.array(z, "neighborhoods")) out.add(neighborhoodOf(Json.str(z, "zip"), n.getAsString()));
        }
        return Json.ok(Json.obj("Colonia", out));
    }

    static Object citiesWS(BackendServer.Req r) {
        String state = Json.str(r.obj(), "estado");
        // parentGeonode arrives as "G" plus the state id, the form byZip returns in
        // parent_geonode, so "G25" filters on state 25. An empty state lists every city.
        if (state.isEmpty()) state = Json.str(r.obj(), "parentGeonode").replaceFirst("^G", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.array(Data.catalog, "cities")) {
            JsonObject c = e.getAsJsonObject();
            if (state.isEmpty() || state.equals(Json.str(c, "stateId"))) out.add(Json.obj("nom_ciudad", Json.str(c, "name"), "num_ciudad", Json.str(c, "id")));
        }
        return Json.ok(Json.obj("Ciudad", out));
    }

    static Object byZip(BackendServer.Req r) {
        String zip = Json.str(r.obj(), "codigoPostal");
        JsonObject z = Data.find(Json.array(Data.catalog, "zipCodes"), "zip", zip);
        if (z == null) return Json.ok(Json.obj("ColoniaCiudadEstado", new JsonArray(), "errorCode", "-1", "userMessage", "El código postal no existe"));
        JsonObject city = Data.find(Json.array(Data.catalog, "cities"), "id", Json.str(z, "cityId"));
        JsonObject state = Data.find(Json.array(Data.catalog, "states"), "id", Json.str(z, "stateId"));
        JsonArray out = new JsonArray();
        for (JsonElement n : Json.array(z, "neighborhoods")) {
            // The names come from this same zip's list, so neighborhoodOf always finds them here
            // and the result is never null.
            JsonObject o = neighborhoodOf(zip, n.getAsString());
            o.addProperty("nom_ciudad", Json.str(city, "name"));
            o.addProperty("nom_estado", Json.str(state, "name"));
            o.addProperty("num_estado", Json.str(state, "id"));
            out.add(o);
        }
        return Json.ok(Json.obj("ColoniaCiudadEstado", out, "parent_geonode", "G" + Json.str(z, "stateId")));
    }

    // ---- statement, balance, orders ----

    static JsonObject accountOut(JsonObject a, String date) {
        // Several statement fields repeat the same values: compras, saldo and saldomesanterior are
        // all the balance, abonobase and minimo are both the minimum payment, and the remaining
        // amounts are zero.
        double bal = Json.dbl(a, 0, "balance"), min = Json.dbl(a, 0, "minPayment");
        return Json.obj("abonobase", min, "abonosdelmes", 0.0, "compras", bal, "interesadicional", 0.0, "minimo", min,
                "saldacon", Json.dbl(a, 0, "payoff"), "saldo", bal, "saldomesanterior", bal, "vencido", 0.0,
                "descripcion", Json.str(a, "name"), "fechacompra", cutDate(date), "fechacorte", cutDate(Json.str(a, "dueDate")),
                "fechaultimomovimiento", date, "nummescompra", 1.0, "nummesultimo", 1.0, "tipocuenta", 1.0, "isExpanded", true);
    }

    /** yyyy-MM-dd as the app reads the statement's dates: dd-MMM-yy (es-MX); empty stays empty. */
    static String cutDate(String iso) {
        // LocalDate.parse needs yyyy-MM-dd, so any other non-empty text throws
        // DateTimeParseException. The month comes out as the es-MX abbreviation, and the year as
        // two digits.
        return iso.isEmpty() ? iso : LocalDate.parse(iso).format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yy", new java.util.Locale("es", "MX")));
    }

    /** The statement of the client's accounts, grouped by kind, with their totals. */
    static Object statement(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonArray furniture = new JsonArray(), clothes = new JsonArray(), lends = new JsonArray(), services = new JsonArray();
            double bal = 0, min = 0, payoff = 0;
            // The period starts on the first day of the current month. The same date is used as
            // each account's purchase and last-movement date.
            String date = LocalDate.now().withDayOfMonth(1).toString();
            for (JsonElement e : Data.list(c, "accounts")) {
                JsonObject a = e.getAsJsonObject();
                String t = Json.str(a, "type");
                JsonObject o = accountOut(a, date);
                (t.equals("Ropa") ? clothes : t.equals("Prestamo") ? lends : t.equals("Muebles") ? furniture : services).add(o);
                // Totals add all accounts. Two accounts with balances 1000 and 500 give saldo and
                // compras of 1500.
                bal += Json.dbl(a, 0, "balance"); min += Json.dbl(a, 0, "minPayment"); payoff += Json.dbl(a, 0, "payoff");
            }
            // With no accounts the loop has added nothing, and the answer is codigo -1 instead of
            // an empty statement.
            if (Data.list(c, "accounts").size() == 0) return Json.ok(Json.obj("codigo", "-1", "mensaje", "No tienes cuentas activas"));
            // the app splits the range at its "del"
            String due = cutDate(Json.str(Json.object(c, "credit"), "paymentDue"));
            return Json.ok(Json.obj("cliente", Json.obj("fechacorte", due,
                            "nombre", Json.str(c, "firstName") + " " + Json.str(c, "lastName"), "numerocliente", Json.integer(c, 0, "id")),
                    "cuentas", Json.obj("mueble", furniture, "otro", new JsonArray(), "prestamo", lends, "ropa", clothes, "servicio", services),
                    "totales", Json.obj("abonobase", min, "abonosdelmes", 0.0, "compras", bal, "interesadicional", 0.0, "minimo", min,
                            "saldacon", payoff, "saldo", bal, "saldomesanterior", bal, "vencido", 0.0),
                    "rango_fecha", "Periodo del " + date + " al " + LocalDate.now(), "period", Json.str(r.obj(), "fecha")));
        });
    }

    /**
     * The client named by customerID is used first, without any session check. The session's
     * client is used only when that id matches no one.
     */
    static Object balance(BackendServer.Req r) {
        JsonObject c = Data.clientById(Json.str(r.obj(), "customerID"));
        if (c == null) c = Data.client(r);
        if (c == null) return Json.error("-1", "Cliente no encontrado");
        JsonObject cr = Json.object(c, "credit");
        // An empty credit object means no credit line. Both amounts are then "0.00" alongside
        // errorCode -1 inside a successful response.
        if (cr.size() == 0) return Json.ok(Json.obj("availableCredit", "0.00", "margenCredito", "0.00", "errorCode", "-1", "userMessage", "No tienes una línea de crédito"));
        return Json.ok(Json.obj("availableCredit", Json.money(Json.dbl(cr, 0, "available")), "margenCredito", Json.money(Json.dbl(cr, 0, "limit"))));
    }

    static Object orders(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            // the statement asks with its date (dd/MM/yy): the purchases made up to it; the orders screen sends none
            String until = Json.str(r.obj(), "fecha");
            JsonArray out = new JsonArray();
            for (JsonElement e : Data.list(c, "orders")) {
                JsonObject o = e.getAsJsonObject();
                // Dates compare as text, which orders correctly only because both sides are
                // yyyy-MM-dd. Orders dated after the cut-off are skipped, and those on the same
                // day are kept.
                if (!until.isEmpty() && Json.str(o, "date").compareTo(normDate(until)) > 0) continue;
                JsonArray items = Json.array(o, "items");
                JsonObject first = items.size() > 0 ? items.get(0).getAsJsonObject() : new JsonObject();
                JsonObject p = Data.product(Json.str(first, "productId"));
                // The image is the first image of the first item's product. mas_articulos counts
                // the further items, so three items give "2" and a single item gives "0".
                out.add(Json.obj("fecha", Json.str(o, "date"), "imagen", p == null ? "" : Json.array(p, "images").get(0).getAsString(),
                        "mas_articulos", items.size() > 1 ? String.valueOf(items.size() - 1) : "0", "nombre", Json.str(first, "name"),
                        "orderId", Json.str(o, "orderId"), "status", Json.str(o, "status"), "total", Json.money(Json.dbl(o, 0, "total"))));
            }
            // the app takes the list only when estatus is SUCCESS; an empty list shows its no-orders screen
            return Json.ok(Json.obj("estatus", "SUCCESS", "pedidos", out));
        });
    }

    /** dd/MM/yy, yyyyMMdd or yyyy-MM-dd as yyyy-MM-dd. */
    static String normDate(String s) {
        String[] p = s.split("/");
        // Three slash-separated parts are read as day/month/year and reordered into
        // year-month-day. A two-digit year gets a "20" prefix, and a four-digit one is kept.
        if (p.length == 3) return (p[2].length() == 2 ? "20" + p[2] : p[2]) + "-" + p[1] + "-" + p[0];
        // Eight digits are split 4-2-2 into year, month and day. Anything else is returned
        // unchanged.
        if (s.matches("\\d{8}")) return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6);
        return s;
    }

    static Object orderDetail(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonObject o = Data.find(Data.list(c, "orders"), "orderId", Json.str(r.obj(), "pedido"));
            if (o == null) {
                // the app reads an unknown order's code from data.response.pedido
                JsonObject e = Json.error("-1", "No encontramos el pedido");
                // The code is nested into the error's data.response object, as pedido. This relies
                // on Json.error having already built data.response.
                e.getAsJsonObject("data").getAsJsonObject("response").add("pedido", Json.obj("errorCode", "-1", "userMessage", "No encontramos el pedido"));
                return e;
            }
            JsonArray prods = new JsonArray();
            double subtotal = 0;
            JsonArray st = new JsonArray();
            // A single status entry, the order's own status. The same array instance is attached
            // to every product below.
            st.add(Json.obj("activo", 1, "estatus", Json.str(o, "status"), "orden", 1));
            for (JsonElement e : Json.array(o, "items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = Data.product(Json.str(it, "productId"));
                // The subtotal adds price times quantity for each item. Two items at 500 give a
                // subtotal of 1000.
                subtotal += Json.dbl(it, 0, "price") * Json.integer(it, 1, "qty");
                prods.add(Json.obj("cantidad", Json.str(it, "qty"), "codigo", p == null ? "" : Json.str(p, "partNumber"),
                        "estado_articulo", Json.str(o, "status"), "estatus_articulo", st, "imagen", p == null ? "" : Json.array(p, "images").get(0).getAsString(),
                        "mensaje", "", "nombre_articulo", Json.str(it, "name"), "precio_unitario", Json.money(Json.dbl(it, 0, "price")),
                        "fechaPromesa", LocalDate.parse(Json.str(o, "date")).plusDays(5).toString(), "talla", Json.str(it, "size"),
                        "vendido_por", p == null ? "" : Json.str(Data.seller(Json.str(p, "sellerId")), "name")));
            }
            JsonObject delivery = Json.object(o, "delivery");
            // An order with a delivery store is shipped as "tienda" with that store's name and
            // schedule. Without one it is "domicilio" with empty store fields.
            JsonObject store = Data.store(Json.str(delivery, "storeId"));
            JsonArray ship = new JsonArray();
            ship.add(Json.obj("contacto", Json.str(c, "firstName") + " " + Json.str(c, "lastName"), "direccion", Json.str(o, "address"),
                    "articulos_x_fecha", Json.arr(java.util.List.of(Json.obj("fecha_promesa_group", LocalDate.parse(Json.str(o, "date")).plusDays(5).toString(),
                            "estatus_tipo_entrega", Json.str(o, "status"), "articulos", prods))), "guias", new JsonArray(), "horario", store == null ? "" : Json.str(store, "schedule"),
                    "nombre_tienda", store == null ? "" : Json.str(store, "name"), "telefono", Json.str(c, "phone"), "tipo", store == null ? "domicilio" : "tienda"));
            // Shipping is the order total minus the item subtotal, never below zero, truncated to
            // whole units. A total of 1200 against a subtotal of 1000 gives 200. The promise date
            // is the order date plus five days, and the payment limit plus two days.
            double total = Json.dbl(o, 0, "total");
            return Json.ok(Json.obj("estatus", "SUCCESS", "pedido", Json.obj("abonoMuebles", 0, "abonoRopa", 0, "apematerno", Json.str(c, "secondLastName"),
                    "apepaterno", Json.str(c, "lastName").split(" ")[0], "caja", 0, "cancelados", Json.obj("titulo", "", "articulos", new JsonArray()),
                    "devueltos", Json.obj("titulo", "", "articulos", new JsonArray()), "cargoCuenta", 0, "correo", Json.str(c, "email"),
                    "descuentos", 0, "dineroelectronico", 0, "direccion", Json.str(o, "address"), "enganche", 0, "envios", ship,
                    "facturaMuebles", 0, "fechaLimitePago", LocalDate.parse(Json.str(o, "date")).plusDays(2).toString(), "fechaPedido", Json.str(o, "date"),
                    "fechaPromesa", LocalDate.parse(Json.str(o, "date")).plusDays(5).toString(), "foliorastreo", "TR" + Json.str(o, "orderId"),
                    "interes", 0, "nombrecliente", Json.str(c, "firstName") + " " + Json.str(c, "lastName"), "notaRopa", 0,
                    "numerocliente", Json.integer(c, 0, "id"), "numeroempleado", 0, "pedido", Json.integer(o, 0, "orderId"), "plazomuebles", 0,
                    "precioEnvio", (int) Math.max(0, total - subtotal), "precioFinal", (int) total, "referenciapago", "REF" + Json.str(o, "orderId"),
                    "subtotal", (int) subtotal, "telefonocliente", Json.str(c, "phone"), "tienda", store == null ? 0 : Json.integer(store, 0, "id"),
                    "tipoPago", Json.str(o, "payment"), "tipoPagoCorto", Json.str(o, "payment"))));
        });
    }

    /** The client's cards in the three forms the app reads (tarjetas list, with or without service flags). */
    static Object clientCards(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonArray out = new JsonArray();
            // A non-empty store card number adds a first entry of type credito_tienda with product
            // CRED and a fixed expiry. Its id is "T-" followed by the client id.
            if (!Json.str(c, "card").isEmpty())
                out.add(Json.obj("numProducto", "CRED", "expYear", "2030", "numCliente", Json.str(c, "id"), "numTarjeta", Json.str(c, "card"),
                        "expMonth", "12", "tipoTarjeta", "credito_tienda", "id_tarjeta", "T-" + Json.str(c, "id")));
            for (JsonElement e : Data.list(c, "cards")) {
                JsonObject k = e.getAsJsonObject();
                // Saved cards are shown masked, as twelve asterisks followed by the stored last
                // four digits. Their brand is sent as numProducto.
                out.add(Json.obj("numProducto", Json.str(k, "brand"), "expYear", Json.str(k, "expYear"), "numCliente", Json.str(c, "id"),
                        "numTarjeta", "************" + Json.str(k, "last4"), "expMonth", Json.str(k, "expMonth"), "tipoTarjeta", Json.str(k, "type"),
                        "id_tarjeta", Json.str(k, "id")));
            }
            return Json.ok(Json.obj("tarjetas", out, "errorServicio", false, "mensaje", ""));
        });
    }

    static Object punctuality(BackendServer.Req r) {
        // Like balance, the client in the body takes precedence over the session, and no session
        // is needed when the id matches.
        JsonObject c = Data.clientById(Json.str(r.obj(), "cliente"));
        if (c == null) c = Data.client(r);
        if (c == null) return Json.error("-1", "Cliente no encontrado");
        JsonObject cr = Json.object(c, "credit");
        if (cr.size() == 0) return Json.error("-2", "El cliente no tiene crédito");
        // A client is punctual only when the punctual flag is true and arrears are zero. Any
        // positive arrears give -5, even with the flag set.
        if (!cr.get("punctual").getAsBoolean() || Json.dbl(cr, 0, "arrears") > 0) return Json.error("-5", "Tienes pagos vencidos");
        return Json.ok(Json.obj("estatus", "1"));
    }

    static Object employeeInfo(BackendServer.Req r) throws Exception {
        return withClient(r, c -> {
            JsonObject info = Json.object(c, "employeeInfo");
            // An empty or missing employeeInfo object means the client is not an employee.
            if (info.size() == 0) return Json.error("-1", "No eres colaborador");
            // whole pesos: both current-account screens read the amounts with toIntOrNull
            return Json.ok(Json.obj("num_credito", String.valueOf(Math.round(Json.dbl(info, 0, "available"))),
                    "num_contado", String.valueOf(Math.round(Json.dbl(info, 0, "balance")))));
        });
    }
}
