package com.veldedex.coppelapp.helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The preference keys that hold the data of a signed-in session. Logging out (and starting a
 * guest session) removes each of them; every other preference survives.
 */
public class Constants {

    public static final List<String> prefeLogout = Collections.unmodifiableList(Arrays.asList(
            "token_inicio_sesion",
            "log",
            "cliente",
            "userPassword",
            "userId",
            "numCliente",
            "nCliente",
            "cNombreCliente",
            "emailCliente",
            "has_address",
            "addressId",
            "direccion_compra",
            "getCart",
            "getCart_cache",
            "lastNip",
            "cantidadPrestamo",
            "abono"
    ));

    public static ArrayList<String> getPrefeLogout() {
        return new ArrayList<>(prefeLogout);
    }
}
