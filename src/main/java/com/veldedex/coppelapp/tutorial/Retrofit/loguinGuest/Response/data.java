/*
 * Wraps the response object that holds the guest login fields. Its single public field is mirrored
 * by a getter and a setter.
 */
package com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response;

public class data {

    public response response;

    public data(com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.response response) {
        this.response = response;
    }

    public com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.response getResponse() {
        return response;
    }

    public void setResponse(com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.response response) {
        this.response = response;
    }
}
