/*
 * Top-level shape of the guest login reply, pairing a data payload with a meta block. Both fields
 * are public and also reachable through getters and setters.
 */
package com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response;

public

class LoginGuestResponse {

    public data data;
    public meta meta;

    /**
     * Stores both parts unchecked, so either can be null.
     */
    public LoginGuestResponse(com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.data data, com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.meta meta) {
        this.data = data;
        this.meta = meta;
    }

    public com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.data getData() {
        return data;
    }

    public void setData(com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.data data) {
        this.data = data;
    }

    public com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.meta getMeta() {
        return meta;
    }

    public void setMeta(com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.meta meta) {
        this.meta = meta;
    }
}
