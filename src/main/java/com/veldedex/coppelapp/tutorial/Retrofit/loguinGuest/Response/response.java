/*
 * Result of the guest login, holding the app string, the numeric cliente value and the token.
 */
package com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response;

public class response {

    public String app;
    public int cliente;
    public String token;

    /**
     * Copies all three values into the public fields with no checks, so app and token may be null
     * or empty.
     */
    public response(String app, int cliente, String token) {
        this.app = app;
        this.cliente = cliente;
        this.token = token;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public int getCliente() {
        return cliente;
    }

    public void setCliente(int cliente) {
        this.cliente = cliente;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
